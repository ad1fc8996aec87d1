/*
 * Buffered text writer that first creates the file's missing parent folders; text reaches disk
 * only on flush or close.
 */
package fwgeneral;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileAsciiWrite {

	BufferedWriter writer;

	public FileAsciiWrite(String strFilePath) throws IOException {

		// Made absolute so a bare file name still has a parent folder.
		new File(strFilePath).getAbsoluteFile().getParentFile().mkdirs();
		writer = new BufferedWriter(new FileWriter(strFilePath));
	}

	// write
	public void write(String str) throws IOException {

		writer.write(str);
	}

	// flush
	public void flush() throws IOException {

		writer.flush();
	}

	// close
	public void close() throws IOException {

		writer.close();
	}
}
