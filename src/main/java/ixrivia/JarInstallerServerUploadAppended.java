/*
 * Replaces the jar of a lab already on the server. The constructor opens a jar selector with this
 * object as its callback. selectedFilePaths takes the project name from the chosen file, checks
 * that the server already holds that project's jar, and then copies the chosen jar over it and
 * reports the path.
 */
package ixrivia;

import fwgeneral.FileUtility;
import fwgeneral.swing.JFileSelector;
import fwgeneral.swing.JFileSelectorInterface;
import fwgeneral.swing.JWindowUtility;

import java.util.Vector;

public class JarInstallerServerUploadAppended implements JFileSelectorInterface {

	boolean bUnixServer;

	public JarInstallerServerUploadAppended(boolean bUnixServer) {

		this.bUnixServer = bUnixServer;
		JFileSelector fileSelector = new JFileSelector(null, this, "O", "jar");
		fileSelector.setPartialDirectory("Eclipse");
		JWindowUtility.center(fileSelector);
	}

	// selectedFilePaths - replaces the lab's jar on the server when the lab is set up there
	public void selectedFilePaths(String[] strFilePaths) {

		// A null array ends the work with nothing copied and no message.
		if (strFilePaths == null) {
			return;
		}

		// The name comes from the file name without its extension: "Supply.jar" gives "Supply".
		// That name picks both the server folder and the jar inside it.
		String strProjectName = FileUtility.getFileName(strFilePaths[0]);
		JarInstallerServerAux installerAux = new JarInstallerServerAux(strProjectName, bUnixServer);
		String strServerProjectFilePath = installerAux.constructFilePath("J");

		// A missing jar stops the upload, so this path never creates a new lab folder on the
		// server.
		if (!FileUtility.isFile(strServerProjectFilePath)) {
			JWindowUtility.reportMessage("Upload Appended Lab", strProjectName + " is not set up on the server.\n\n" +
					"Upload it as a new lab first.");
			return;
		}

		Vector<String[]> vecFiles = new Vector<String[]>(0);
		vecFiles.addElement(new String[] {strFilePaths[0], strServerProjectFilePath});
		// A single pair is built here, aiming the chosen jar at the existing server jar's path.
		JarInstallerServerUpload.uploadFiles(installerAux, vecFiles, null);
		JWindowUtility.reportMessage("Upload Appended Lab", strProjectName + " has been replaced on the server:\n" +
				"    " + strServerProjectFilePath);
	}
}
