package fwgeneral;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class FileAsciiRead {

	BufferedReader reader;

	public FileAsciiRead(String strFilePath) throws IOException {

		// FileReader uses the platform's default charset. The file stays open until close.
		reader = new BufferedReader(new FileReader(strFilePath));
	}

	// readLine - the next line, null at the end
	public String readLine() throws IOException {

		return reader.readLine();
	}

	// close
	public void close() throws IOException {

		reader.close();
	}
}
