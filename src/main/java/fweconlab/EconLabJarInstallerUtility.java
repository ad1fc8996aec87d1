package fweconlab;

import fwgeneral.FileUtility;
import fwgeneral.swing.JWindowUtility;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;

/**
 * Where the labs' jars are on the lab web server and on the test server, and how they are run.
 * The web server's base url is the setting econlab.serverlink, by default this machine.
 */
public class EconLabJarInstallerUtility {

	static String strServerSubdirectory = "econlab";
	static String strServerTestSubdirectory = "JarServerDirectory";

	// getServerUnixLink - the web server's base url
	public static String getServerUnixLink() {

		return System.getProperty("econlab.serverlink", "http://localhost:8000");
	}

	// getServerSubdirectory - the server's sub-folder holding the labs
	public static String getServerSubdirectory() {

		return strServerSubdirectory;
	}

	// constructFilePathLink - for "J", the project jar's url on the web server, or its path on the test server
	public static String constructFilePathLink(boolean bUnixServer, String strProjectName, String strType) {

		String strFileNameExt = strProjectName + ".jar";
		if (bUnixServer) {
			// Always uses forward slashes, whatever the system separator. For example, project
			// Lab1 gives <base>/econlab/Lab1/Lab1.jar.
			return getServerUnixLink() + "/" + strServerSubdirectory + "/" + strProjectName + "/" + strFileNameExt;
		}
		// The test server is a folder on the local disk:
		// Documents/JarServerDirectory/<project>/<project>.jar.
		String strTestDirectory = FileUtility.constructDirectory(FileUtility.getDocumentsPath(), strServerTestSubdirectory);
		return FileUtility.constructFilePath(FileUtility.constructDirectory(strTestDirectory, strProjectName), strFileNameExt);
	}

	// isJarOnUnixServer - whether the jar answers on the web server
	public static boolean isJarOnUnixServer(String strProjectName, String strJarName) {

		try {
			String strLink = getServerUnixLink() + "/" + strServerSubdirectory + "/" + strProjectName + "/" + strJarName + ".jar";
			HttpURLConnection connection = (HttpURLConnection) new URL(strLink).openConnection();
			// HEAD asks only for the status, so the jar itself is not downloaded.
			connection.setRequestMethod("HEAD");
			// A redirect or any status other than 200 counts as absent.
			return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			// Any failure, such as a malformed url or no connection, also counts as absent.
			return false;
		}
	}

	// getWindowPath - the jar or the class folder from which the frame's class was loaded
	public static String getWindowPath(JFrame frame) {

		try {
			File file = new File(frame.getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
			// When the class was loaded from a class folder, the path ends with the separator,
			// like the other folder paths here.
			if (file.isDirectory()) {
				return FileUtility.constructDirectory(file.getPath(), "");
			}
			return file.getPath();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// runJar - starts java -jar on the jar with the arguments after it; waits for it when bWait
	public static void runJar(String[] strJarPathAndArguments, boolean bWait) {

		List<String> listCommand = new ArrayList<String>();
		// Uses the java of the running installation, so the child runs on the same Java.
		listCommand.add(FileUtility.constructFilePath(System.getProperty("java.home"), "bin/java"));
		listCommand.add("-jar");
		listCommand.addAll(Arrays.asList(strJarPathAndArguments));
		try {
			// inheritIO sends the child's output to this process's console, so nothing here has to
			// drain it.
			Process process = new ProcessBuilder(listCommand).inheritIO().start();
			if (bWait) {
				process.waitFor();
			}
		} catch (Exception e) {
			// Failing to start or to wait is shown in a dialog, not thrown.
			JWindowUtility.reportException("EconLabJarInstallerUtility.runJar", e);
		}
	}
}
