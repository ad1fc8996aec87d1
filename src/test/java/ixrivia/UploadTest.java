/*
 * Tests the three upload paths of CreateJavaCodeAndSpecsApp, with the server folder redirected to
 * a temporary directory. Lab jars are plain text files written under the Documents project folder
 * as <name>/<name>.jar. serverFile maps a lab's file to its place under econlab/ in the server
 * folder. The new-lab flow takes two Finished presses with an ant build of Installer.xml between
 * them. The first press writes InstallerSpecs.java, and the second uploads the jar, the installer,
 * the page and the AuxDir files.
 */
package ixrivia;

import static fwgeneral.swing.SwingTestAux.answer;
import static fwgeneral.swing.SwingTestAux.choose;
import static fwgeneral.swing.SwingTestAux.click;
import static fwgeneral.swing.SwingTestAux.find;
import static fwgeneral.swing.SwingTestAux.findWindow;
import static fwgeneral.swing.SwingTestAux.onEdt;
import static fwgeneral.swing.SwingTestAux.run;
import static fwgeneral.swing.SwingTestAux.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fwgeneral.FileUtility;
import fwgeneral.swing.SwingTestAux;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.lang.ProcessBuilder.Redirect;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UploadTest {

	@TempDir
	Path pathServer;

	CreateJavaCodeAndSpecsApp app;
	/**
	 * Lab jars are written beneath this folder, one subfolder per project.
	 */
	File fileEclipse = new File(FileUtility.getDocumentsPath(), "Eclipse");

	@BeforeEach
	void setUp() {
		// This field is static, so it must be set before the app is built, and each test points it
		// at its own TempDir.
		CreateJavaCodeAndSpecsApp.strServerUnixDirectoryWindow = pathServer.toString();
		app = onEdt(CreateJavaCodeAndSpecsApp::new);
		run(() -> app.setVisible(true));
	}

	@AfterEach
	void tearDown() {
		SwingTestAux.disposeAll();
	}

	// writeJar - a lab jar of the bytes
	File writeJar(String strProjectName, String strBytes) throws Exception {
		File fileJar = new File(fileEclipse, strProjectName + "/" + strProjectName + ".jar");
		fileJar.getParentFile().mkdirs();
		Files.writeString(fileJar.toPath(), strBytes);
		return fileJar;
	}

	// serverFile - a file of the lab's folder on the server
	File serverFile(String strProjectName, String strFileNameExt) {
		return pathServer.resolve("econlab/" + strProjectName + "/" + strFileNameExt).toFile();
	}

	// ant - makes Installer.jar anew, as the instructions ask
	void ant() throws Exception {
		// Deleting the jar first means the upload can only pick up a jar built here.
		new File("Installer.jar").delete();
		// Runs ant in the working directory with output discarded, and the test fails unless ant
		// exits with 0.
		assertEquals(0, new ProcessBuilder("ant", "-q", "-f", "Installer.xml").redirectOutput(Redirect.DISCARD).start().waitFor());
	}

	// chooseJarForNewLab - Upload New Lab and the jar chosen: the upload window
	JarInstallerServerUploadNew chooseJarForNewLab(File fileJar) {
		click(find(app.getContentPane(), JButton.class, "Upload New Lab"));
		choose(fileJar);
		return findWindow(JarInstallerServerUploadNew.class);
	}

	// Upload New Lab: jar, Finished, ant, Finished: the server holds the lab's jar, installer and page, with AuxDir files
	@Test
	void uploadNewLabPublishesJarInstallerAndPage() throws Exception {
		File fileJar = writeJar("UpLab", "lab bytes");
		File fileAux = new File(fileJar.getParentFile(), "data.txt");
		Files.writeString(fileAux.toPath(), "aux");
		JarInstallerServerUploadNew upload = chooseJarForNewLab(fileJar);
		// The tab-text field starts as "<name> Installer", and its new value must become the
		// page's title.
		run(() -> find(upload.getContentPane(), JTextField.class, "UpLab Installer").setText("Tab Text"));

		File fileSpecs = new File("src/ixrivia/InstallerSpecs.java");
		// The generated specs source is deleted so that the wait below can see the first Finished
		// write it again.
		fileSpecs.delete();
		click(app.detachedFrame.buttonFinished);
		waitFor("installer specs", fileSpecs::isFile);
		ant();
		// The second Finished, after the build, starts the upload, which then asks about AuxDir
		// files.
		click(app.detachedFrame.buttonFinished);
		answer("AuxDir Files", "Yes");
		choose(fileAux);
		String strReport = answer("Setup Successful", "OK");

		// The link is checked in three places: the report, UpLabServerLink.txt beside the jar, and
		// the system clipboard.
		String strLink = "http://localhost:8000/econlab/UpLab/UpLab.html";
		assertTrue(strReport.contains(strLink), strReport);
		assertEquals(strLink, Files.readString(new File(fileJar.getParentFile(), "UpLabServerLink.txt").toPath()));
		assertEquals(strLink, Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		assertEquals("lab bytes", Files.readString(serverFile("UpLab", "UpLab.jar").toPath()));
		assertEquals("aux", Files.readString(serverFile("UpLab", "AuxDir/data.txt").toPath()));
		String strHtml = Files.readString(serverFile("UpLab", "UpLab.html").toPath());
		assertTrue(strHtml.contains("<title>Tab Text</title>") && strHtml.contains("<h1>Installation Instructions for UpLab</h1>")
				&& strHtml.contains("/econlab/UpLab/UpLabInstaller.jar\">UpLabInstaller</a>"), strHtml);
		// With a null parent the loader can't fall back to the test classpath, so both classes
		// must come from the uploaded installer jar.
		try (URLClassLoader loader = new URLClassLoader(new URL[] {serverFile("UpLab", "UpLabInstaller.jar").toURI().toURL()}, null)) {
			assertEquals("UpLab", loader.loadClass("ixrivia.InstallerSpecs").getField("strProjectName").get(null));
			loader.loadClass("ixrivia.Installer");
		}
	}

	// Upload New Lab: Finished before ant asks for the step again, and after ant goes on; with the Jar File Name emptied, the
	// "Missing info" message comes instead and nothing is uploaded
	@Test
	void uploadNewLabWithoutNameReportsMissingInfo() throws Exception {
		JarInstallerServerUploadNew upload = chooseJarForNewLab(writeJar("MissLab", "lab bytes"));
		// The Jar File Name field is found by its text, the project name, and emptying it must
		// lead to Missing info at the end.
		run(() -> find(upload.getContentPane(), JTextField.class, "MissLab").setText(""));

		click(app.detachedFrame.buttonFinished);
		// The title check confirms that the frame now shows the build step's instructions.
		waitFor("ant instructions", () -> app.detachedFrame.isShowing() && app.detachedFrame.getTitle().startsWith("Creating"));
		click(app.detachedFrame.buttonFinished);
		// Finished pressed before the build gives an Error, and Continue dismisses it.
		answer("Error", "Continue");
		ant();
		answer("Error", "Continue");
		assertTrue(answer("Missing info", "OK").contains("Server file not specified"));
		// With the name missing, nothing reaches the server folder.
		assertFalse(serverFile("MissLab", "MissLab.jar").exists());
	}

	// Upload Appended Lab: the server's lab jar is replaced; a lab not on the server gets the message instead
	@Test
	void uploadAppendedLabReplacesOnlyALabOnTheServer() throws Exception {
		File fileServerJar = serverFile("ApLab", "ApLab.jar");
		fileServerJar.getParentFile().mkdirs();
		// An older jar is put on the server so that the replacement can be told apart by its
		// bytes.
		Files.writeString(fileServerJar.toPath(), "old bytes");
		File fileJar = writeJar("ApLab", "new bytes");

		click(find(app.getContentPane(), JButton.class, "Upload Appended Lab"));
		choose(fileJar);
		assertTrue(answer("Upload Appended Lab", "OK").contains("has been replaced"));
		assertArrayEquals(Files.readAllBytes(fileJar.toPath()), Files.readAllBytes(fileServerJar.toPath()));

		click(find(app.getContentPane(), JButton.class, "Upload Appended Lab"));
		// NoLab has no server folder, so the app must refuse and create nothing.
		choose(writeJar("NoLab", "new bytes"));
		assertTrue(answer("Upload Appended Lab", "OK").contains("Upload it as a new lab first"));
		assertFalse(serverFile("NoLab", "NoLab.jar").exists());
	}
}
