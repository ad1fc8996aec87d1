/*
 * Writes serialized objects to a file, replacing it; FileObjectRead reads them back in order.
 */
package fwgeneral;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class FileObjectWrite {

	ObjectOutputStream objectOutputStream;

	public FileObjectWrite(String strFilePath) throws IOException {

		// Creates or empties the file and writes the stream header now; missing folders are not
		// made.
		objectOutputStream = new ObjectOutputStream(new FileOutputStream(strFilePath));
	}

	// writeObject
	public void writeObject(Object object) throws IOException {

		objectOutputStream.writeObject(object);
	}

	// flush
	public void flush() throws IOException {

		objectOutputStream.flush();
	}

	// close
	public void close() throws IOException {

		objectOutputStream.close();
	}
}
