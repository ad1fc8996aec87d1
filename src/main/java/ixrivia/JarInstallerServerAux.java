package ixrivia;

import fweconlab.EconLabJarInstallerUtility;

import fwgeneral.FileUtility;

public class JarInstallerServerAux {

	String strProjectName;
	boolean bUnixServer;

	public JarInstallerServerAux(String strProjectName, boolean bUnixServer) {

		this.strProjectName = strProjectName;
		this.bUnixServer = bUnixServer;
	}

	// getServerDirectory - the server folder holding the labs: the mounted web server's or the test server's
	protected static String getServerDirectory(boolean bUnixServer) {

		// Off the Unix server the labs go to a JarServerDirectory folder under the test directory.
		if (!bUnixServer) {
			return FileUtility.constructDirectory(CreateJavaCodeAndSpecsApp.strServerFWTestDirectory, "JarServerDirectory");
		}
		String strServerUnixDirectory = CreateJavaCodeAndSpecsApp.strServerUnixDirectoryWindow;
		// A Mac reaches the mounted server by the Mac form of the path; any other OS keeps the
		// Windows form.
		if (FileUtility.isOSMac()) {
			strServerUnixDirectory = CreateJavaCodeAndSpecsApp.strServerUnixDirectoryMac;
		}
		return FileUtility.constructDirectory(strServerUnixDirectory, EconLabJarInstallerUtility.getServerSubdirectory());
	}

	// getFWFileNameExt - the framework's installer jar ("I") or html template ("H") in the project folder
	protected String getFWFileNameExt(String strType) {

		// Any type other than "I" gives the html template.
		if (strType.equals("I")) {
			return "Installer.jar";
		}
		return "Installer.html";
	}

	// constructFilePath - the path on the server of the project jar ("J") or of its installer jar ("I")
	protected String constructFilePath(String strType) {

		// Both jars sit in a folder named after the project; e.g. project Lab1 gives
		// Lab1/Lab1.jar, or Lab1/Lab1Installer.jar for "I".
		String strFileName = strProjectName;
		if (strType.equals("I")) {
			strFileName += "Installer";
		}
		String strProjectDirectory = FileUtility.constructDirectory(getServerDirectory(bUnixServer), strProjectName);
		return FileUtility.constructFilePath(strProjectDirectory, strFileName, "jar");
	}
}
