/*
 * Copies files to the server from a vector of {from, to} path pairs. insertAuxDirFilesIntoVector
 * adds pairs that point into the AuxDir folder beside the project's jar on the server, and
 * uploadFiles copies every pair in the vector, in order.
 */
package ixrivia;

import fwgeneral.FileUtility;
import fwgeneral.swing.JWindowUtility;

import java.io.File;
import java.util.Vector;

public class JarInstallerServerUpload {

	// uploadFiles - copies each {from, to} pair to the server, creating the folders
	protected static void uploadFiles(JarInstallerServerAux installerAux, Vector<String[]> vecFiles, String[] strSpecs) {

		// Each pair is tried on its own, so a failing copy is reported and the loop goes on with
		// the next pair.
		for (int i = 0; i < vecFiles.size(); i++) {
			String[] strFromToFilePaths = vecFiles.elementAt(i);
			try {
				// The target's folder is created first, so the files of a new lab land in folders
				// that exist.
				FileUtility.createDirectory(FileUtility.getFileDirectory(strFromToFilePaths[1]));
				FileUtility.copyFile(strFromToFilePaths[0], strFromToFilePaths[1]);
			} catch (Exception e) {
				JWindowUtility.reportException("JarInstallerServerUpload.uploadFiles " + strFromToFilePaths[0], e);
			}
		}
	}

	// insertAuxDirFilesIntoVector - adds a pair for each chosen file into the lab's AuxDir
	protected static void insertAuxDirFilesIntoVector(JarInstallerServerAux installerAux, String[] strFilePaths, Vector<String[]> vecFiles) {

		// constructFilePath("J") gives <server>/<project>/<project>.jar, so its folder plus
		// "AuxDir" is <server>/<project>/AuxDir/.
		String strProjectDirectory = FileUtility.getFileDirectory(installerAux.constructFilePath("J"));
		String strAuxDirectory = FileUtility.constructDirectory(strProjectDirectory, "AuxDir");
		for (int i = 0; i < strFilePaths.length; i++) {
			// Only the file name is kept. Two chosen files with the same name from different
			// folders get the same target, and the later copy replaces the earlier.
			String strToFilePath = FileUtility.constructFilePath(strAuxDirectory, new File(strFilePaths[i]).getName());
			vecFiles.addElement(new String[] {strFilePaths[i], strToFilePath});
		}
	}
}
