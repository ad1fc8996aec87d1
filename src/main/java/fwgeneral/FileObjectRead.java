/*
 * Reads serialized objects from a file in written order; past the last one, readObject throws
 * EOFException.
 */
package fwgeneral;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class FileObjectRead {

	ObjectInputStream objectInputStream;

	public FileObjectRead(String strFilePath) throws IOException {

		// Reads the stream header now, so a file without one fails here.
		objectInputStream = new ObjectInputStream(new FileInputStream(strFilePath));
	}

	// readObject - the next object of the file
	public Object readObject() throws IOException, ClassNotFoundException {

		return objectInputStream.readObject();
	}

	// close
	public void close() throws IOException {

		objectInputStream.close();
	}
}
