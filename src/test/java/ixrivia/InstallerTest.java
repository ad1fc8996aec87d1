/*
 * Tests Installer against a local HTTP server that serves files from a temporary folder. setUp
 * builds a runnable InLab.jar with LabMain as its main class and keeps the jar's bytes. It then
 * starts the server on a free loopback port and points the econlab.serverlink property at it. When
 * LabMain runs, it writes its arguments to a <jar>.ran file beside its own jar, which tells a test
 * that the downloaded jar was launched and with which arguments. One test installs through the
 * window, and the other calls Installer.main with an existing client jar.
 */
package ixrivia;

import static fwgeneral.swing.SwingTestAux.answer;
import static fwgeneral.swing.SwingTestAux.click;
import static fwgeneral.swing.SwingTestAux.find;
import static fwgeneral.swing.SwingTestAux.onEdt;
import static fwgeneral.swing.SwingTestAux.run;
import static fwgeneral.swing.SwingTestAux.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fwgeneral.FileUtility;
import fwgeneral.swing.SwingTestAux;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InstallerTest {

	/**
	 * Server root: request paths resolve against it, so /econlab/InLab/InLab.jar maps to the jar
	 * that setUp writes.
	 */
	@TempDir
	Path pathServer;

	HttpServer server;
	/**
	 * The jar's bytes as served, compared with the copy the installer writes.
	 */
	byte[] bytesLabJar;

	@BeforeAll
	static void forbidExit() {
		SwingTestAux.forbidExit();
	}

	// setUp - the lab web server serving a runnable InLab.jar
	@BeforeEach
	void setUp() throws Exception {
		File fileJar = pathServer.resolve("econlab/InLab/InLab.jar").toFile();
		fileJar.getParentFile().mkdirs();
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "ixrivia.LabMain");
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(fileJar.toPath()), manifest);
				InputStream classStream = getClass().getResourceAsStream("LabMain.class")) {
			jar.putNextEntry(new JarEntry("ixrivia/LabMain.class"));
			classStream.transferTo(jar);
		}
		bytesLabJar = Files.readAllBytes(fileJar.toPath());

		// Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// substring(1) drops the leading slash, so the path resolves inside pathServer instead
			// of as an absolute path.
			File file = pathServer.resolve(exchange.getRequestURI().getPath().substring(1)).toFile();
			// A missing file gets 404 with length -1, which means no body. A found file's length
			// is sent before its bytes.
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, file.isFile() ? file.length() : -1);
			if (file.isFile()) {
				try (OutputStream out = exchange.getResponseBody()) {
					Files.copy(file.toPath(), out);
				}
			}
			exchange.close();
		});
		server.start();
		// Set for each test because each server gets a new port.
		System.setProperty("econlab.serverlink", "http://127.0.0.1:" + server.getAddress().getPort());
		// These static fields outlive a test, so setUp and tearDown reset them.
		Installer.strClientProjectFilePath = null;
	}

	@AfterEach
	void tearDown() {
		server.stop(0);
		InstallerSpecs.strProjectName = "";
		SwingTestAux.disposeAll();
	}

	// Install: the lab's jar comes from the web server into Documents/JarClientDirectory, and Yes runs it
	@Test
	void installDownloadsTheLabAndRunsIt() throws Exception {
		new File(System.getProperty("user.home"), "Desktop").mkdirs();
		File fileClientJar = new File(FileUtility.getDocumentsPath(), "JarClientDirectory/InLab.jar");
		// The old jar and its marker are deleted so that the byte comparison and the wait below
		// reflect only this run.
		fileClientJar.delete();
		new File(fileClientJar.getPath() + ".ran").delete();
		Installer installer = onEdt(Installer::new);
		run(() -> installer.setVisible(true));
		run(() -> find(installer.getContentPane(), JTextField.class, null).setText("InLab"));

		click(find(installer.getContentPane(), JButton.class, "Install"));
		answer("Choose Installation Location", "No");
		// Yes on the success dialog starts the lab, and the message must name the install folder.
		assertTrue(answer("Installation Successful", "Yes").contains("JarClientDirectory"));

		assertArrayEquals(bytesLabJar, Files.readAllBytes(fileClientJar.toPath()));
		// The marker appears only when LabMain runs from this downloaded jar, because it is placed
		// beside the jar LabMain was loaded from.
		waitFor("lab run", () -> new File(fileClientJar.getPath() + ".ran").isFile());
	}

	// Installer with a client jar (in a folder with a space) and an installer jar: the client jar is replaced
	// from the server and started
	@Test
	void updateReplacesTheClientJarAndStartsIt() throws Exception {
		InstallerSpecs.strProjectName = "InLab";
		// The folder name contains a space, so the client path must reach the launched jar intact.
		File fileClientJar = pathServer.resolve("my client/InLab.jar").toFile();
		fileClientJar.getParentFile().mkdirs();
		Files.writeString(fileClientJar.toPath(), "old lab");

		// The first argument is the client jar to replace. The .ran check below shows that the
		// second reaches the lab as its arguments.
		Installer.main(new String[] {fileClientJar.getPath(), "installer.jar"});

		File fileRan = new File(fileClientJar.getPath() + ".ran");
		// The wait is for a nonzero length rather than for the file to exist, so the text is there
		// before it is read.
		waitFor("lab run", () -> fileRan.length() > 0);
		assertArrayEquals(bytesLabJar, Files.readAllBytes(fileClientJar.toPath()));
		assertEquals("installer.jar", Files.readString(fileRan.toPath()));
	}
}

/**
 * The lab of the tests' jar: writes its arguments beside its jar, in <jar>.ran.
 */
class LabMain {

	/**
	 * The jar path comes from the class's code source, so the marker lands beside whichever jar
	 * ran, for example "my client/InLab.jar.ran". Arguments are joined with single spaces.
	 */
	public static void main(String[] args) throws Exception {
		String strJarPath = new File(LabMain.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		Files.writeString(Path.of(strJarPath + ".ran"), String.join(" ", args));
	}
}
