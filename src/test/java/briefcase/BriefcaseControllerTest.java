package briefcase;

import static fwgeneral.swing.SwingTestAux.answer;
import static fwgeneral.swing.SwingTestAux.choose;
import static fwgeneral.swing.SwingTestAux.click;
import static fwgeneral.swing.SwingTestAux.onEdt;
import static fwgeneral.swing.SwingTestAux.run;
import static fwgeneral.swing.SwingTestAux.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import fwgeneral.ColorAux;
import fwgeneral.FileUtility;
import fwgeneral.swing.SwingTestAux;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.AbstractButton;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BriefcaseControllerTest {

	/**
	 * Folders are listed between separators, e.g. /alpha/ on Unix.
	 */
	static final String S = File.separator;

	/**
	 * JUnit makes a new folder per test and removes it afterwards; it is typed in as the USB
	 * volume.
	 */
	@TempDir
	File fileUSB;
	BriefcaseView v;

	@AfterEach
	void tearDown() {
		// Waits for the task thread before disposing, so no work runs on into the next test.
		waitFor("the work to end", () -> !busy());
		SwingTestAux.disposeAll();
	}

	// The volume typed in the volume box has its briefcase folders listed, and gets a BriefcaseUSBInfo folder when it has none
	@Test
	void listsTheBriefcaseFoldersOfTheVolume() {
		new File(fileUSB, "BriefcaseUSBInfo/beta").mkdirs();
		new File(fileUSB, "BriefcaseUSBInfo/alpha").mkdirs();
		open();
		// alpha is listed before beta, although beta was made first.
		assertEquals(List.of(S + "alpha" + S, S + "beta" + S), onEdt(this::names));
		File fileStick = new File(fileUSB, "stick");
		fileStick.mkdir();
		// Choosing a volume without a BriefcaseUSBInfo folder creates an empty one.
		run(() -> v.comboBoxVolume.setSelectedItem(fileStick.getPath()));
		assertTrue(new File(fileStick, "BriefcaseUSBInfo").isDirectory());
		assertEquals(List.of(), onEdt(this::names));
	}

	// Add Folder lists the chosen folder's folders and files, and OK copies them with the info file to the USB
	@Test
	void addFolderCopiesTheChosenFolderToTheUSB() throws Exception {
		File fileFolder = folder("bcAdd", "a.txt", "sub/b.txt");
		open();
		String strOutput = add(fileFolder);
		for (String strLine : new String[] {"Folder Briefcase: bcAdd", "Copy: a.txt", "Folder Create: bcAdd" + S + "sub", "Copy: b.txt"}) {
			assertTrue(strOutput.contains(strLine), strOutput);
		}
		assertEquals("b.txt", Files.readString(usb("bcAdd/sub/b.txt").toPath()));
		assertTrue(usb("bcAdd/a.txt").isFile());
		// The info file takes the folder's time; the later tests set times relative to it.
		assertEquals(fileFolder.lastModified(), bfc("bcAdd"));
		assertEquals(List.of(S + "bcAdd" + S), onEdt(this::names));
	}

	// A selected folder lists the newer side's operations, a backward update in red, and the radio buttons switch the direction
	@Test
	void selectedFolderListsTheOperationsOfTheNewerSide() throws Exception {
		File fileFolder = folder("bcSel", "a.txt", "b.txt");
		open();
		add(fileFolder);
		long lBfc = bfc("bcSel");
		// The folder is made 60 s older than the info file, beyond the 2000 ms tolerance, so the
		// USB side is taken and the newer a.txt shows as a backward update.
		new File(fileFolder, "a.txt").setLastModified(lBfc + 60000);
		fileFolder.setLastModified(lBfc - 60000);
		String strOutput = select("bcSel");
		assertTrue(onEdt(v.radioButtonFromUSB::isSelected));
		assertEquals(v.radioButtonFromUSB.getText(), onEdt(v.buttonOK::getText));
		assertTrue(strOutput.contains("Update: a.txt") && !strOutput.contains("b.txt"), strOutput);
		assertEquals(ColorAux.red, colour("Update: a.txt"));
		// Switching to the HD side lists the same update in green and relabels OK.
		assertTrue(list(v.radioButtonFromHD).contains("Update: a.txt"));
		assertEquals(ColorAux.darkGreen, colour("Update: a.txt"));
		assertEquals(v.radioButtonFromHD.getText(), onEdt(v.buttonOK::getText));
	}

	// Cancel drops the listed operations, OK carries them out and the folder then shows as synchronized
	@Test
	void okCarriesTheOperationsOutAndCancelDropsThem() throws Exception {
		File fileFolder = folder("bcOk", "a.txt");
		open();
		add(fileFolder);
		write(fileFolder, "c.txt");
		assertTrue(select("bcOk").contains("Copy: c.txt"));
		press(v.buttonCancel);
		assertFalse(usb("bcOk/c.txt").exists());
		assertTrue(select("bcOk").contains("Copy: c.txt"));
		press(v.buttonOK);
		assertTrue(usb("bcOk/c.txt").isFile());
		// After OK the info file's time matches the folder's again.
		assertEquals(bfc("bcOk"), fileFolder.lastModified());
		assertTrue(select("bcOk").contains("Folder(s) synchronized."));
	}

	// Check All shows the list's folders in turn, the next one after each folder's Cancel or OK
	@Test
	void checkAllGoesThroughEveryFolder() throws Exception {
		File fileFirst = folder("bcAll1", "a.txt");
		File fileSecond = folder("bcAll2", "b.txt");
		open();
		add(fileFirst);
		add(fileSecond);
		write(fileFirst, "c.txt");
		write(fileSecond, "d.txt");
		// Check All shows the first folder; its Cancel brings up the second.
		assertTrue(list(v.buttonCheckAll).contains("Copy: c.txt"));
		assertTrue(list(v.buttonCancel).contains("Copy: d.txt"));
		press(v.buttonOK);
		// OK on the last folder ends the round, leaving the output empty.
		assertEquals("", onEdt(this::text));
		assertTrue(onEdt(v.buttonCheckAll::isVisible));
		assertFalse(usb("bcAll1/c.txt").exists());
		assertTrue(usb("bcAll2/d.txt").isFile());
	}

	// Remove Folder shows the author's advice to delete the folder on the USB, and removes nothing
	@Test
	void removeFolderShowsTheAdvice() throws Exception {
		File fileFolder = folder("bcRem", "a.txt");
		open();
		add(fileFolder);
		select("bcRem");
		click(v.buttonRemoveFolder);
		String strTexts = answer("Remove Folder Info", "OK");
		assertTrue(strTexts.contains("Delete the folder directly in the USB."), strTexts);
		assertTrue(usb("bcRem/a.txt").isFile());
	}

	// Rule: the HD side is taken when its folder is at most 2000 ms older than the USB's info file, else the USB side
	@Test
	void directionFollowsTheTimesWithinTheTolerance() throws Exception {
		File fileFolder = folder("bcTol", "a.txt");
		open();
		add(fileFolder);
		long lBfc = bfc("bcTol");
		// Each difference is from the info file's time after Add Folder: -2000 takes the HD side,
		// -2001 the USB side and +2001 the HD side.
		for (long lDiff : new long[] {-2000, -2001, 2001}) {
			fileFolder.setLastModified(lBfc + lDiff);
			select("bcTol");
			assertEquals(lDiff != -2001, onEdt(v.radioButtonFromHD::isSelected), "HD minus USB " + lDiff);
			press(v.buttonOK);
		}
	}

	// Rule: a file deleted on the HD is a red Delete, a new sub-folder a Create with its files; OK does them on the USB
	@Test
	void deletedFileIsARedDeleteAndNewSubFolderACreate() throws Exception {
		File fileFolder = folder("bcDel", "a.txt", "b.txt");
		open();
		add(fileFolder);
		new File(fileFolder, "b.txt").delete();
		write(fileFolder, "sub/c.txt");
		String strOutput = select("bcDel");
		// The new sub-folder is a Create, and one warning is counted.
		assertTrue(strOutput.contains("Folder Create: bcDel" + S + "sub") && strOutput.contains("Warnings=1"), strOutput);
		assertEquals(ColorAux.red, colour("Delete: b.txt"));
		assertEquals(ColorAux.darkGreen, colour("Copy: c.txt"));
		press(v.buttonOK);
		assertFalse(usb("bcDel/b.txt").exists());
		assertTrue(usb("bcDel/sub/c.txt").isFile());
	}

	// Rule: hidden files are counted but shown only with "Report hidden files"; a folder named bin is hidden, not one holding the letters
	@Test
	void hiddenFilesAreCountedButShownOnlyWhenAsked() throws Exception {
		File fileFolder = folder("bcHid", "a.txt");
		open();
		add(fileFolder);
		// .classpath is hidden, c.txt is not.
		write(fileFolder, ".classpath");
		write(fileFolder, "c.txt");
		String strHidden = select("bcHid");
		assertTrue(strHidden.contains("Copy: c.txt") && !strHidden.contains(".classpath")
				&& strHidden.contains("Visible operations=1      Hidden operations=1"), strHidden);
		press(v.buttonCancel);
		run(() -> v.checkBoxReportHiddenFiles.setSelected(true));
		String strAll = select("bcHid");
		assertTrue(strAll.contains("Copy: .classpath") && strAll.contains("Visible operations=2      Hidden operations=0"), strAll);
		press(v.buttonCancel);
		run(() -> v.checkBoxReportHiddenFiles.setSelected(false));
		// The bin folder's file stays hidden, while cabinet, holding the letters bin, is listed.
		write(fileFolder, "bin/b.txt");
		write(fileFolder, "cabinet/d.txt");
		String strFolders = select("bcHid");
		assertTrue(strFolders.contains("Copy: d.txt") && !strFolders.contains("b.txt"), strFolders);
	}

	// Fault: the operations dropped with Cancel must stay dropped when the next Add Folder is OKed
	@Test
	void cancelledOperationsStayDroppedAfterAddFolder() throws Exception {
		File fileFolder = folder("bcCan", "a.txt");
		File fileOther = folder("bcCan2", "b.txt");
		open();
		add(fileFolder);
		write(fileFolder, "c.txt");
		select("bcCan");
		press(v.buttonCancel);
		add(fileOther);
		// The cancelled Copy must not be carried out by OK in Add Folder.
		assertFalse(usb("bcCan/c.txt").exists(), "Add Folder carried out the cancelled Copy of c.txt");
	}

	// Fault: a copy that fails aborts the update, so the folder's operations are listed again
	@Test
	void failedCopyAbortsTheUpdate() throws Exception {
		File fileFolder = folder("bcFail", "sub/a.txt");
		open();
		add(fileFolder);
		// With the USB's sub folder gone, the copy of sub/c.txt fails.
		FileUtility.deleteDirectory(usb("bcFail/sub").getPath());
		write(fileFolder, "sub/c.txt");
		select("bcFail");
		click(v.buttonOK);
		// The two error dialogs come in this order.
		answer("Exception", "OK");
		answer("updateFolder()", "OK");
		assertTrue(select("bcFail").contains("Copy: c.txt"));
	}

	// Fault: a sub-folder that cannot be read does not stop Add Folder (not shown to root, who reads any folder)
	@Test
	void unreadableSubFolderDoesNotStopAddFolder() throws Exception {
		File fileFolder = folder("bcLock", "a.txt", "locked/b.txt");
		File fileLocked = new File(fileFolder, "locked");
		fileLocked.setReadable(false);
		try {
			// Root can still list the folder, so the test is skipped then.
			assumeTrue(fileLocked.list() == null);
			open();
			assertTrue(add(fileFolder).contains("Copy: a.txt"));
		} finally {
			// Readable again, so the next run can delete the folder.
			fileLocked.setReadable(true);
		}
	}

	// open - starts the program and types the USB folder in the volume box
	void open() {
		v = onEdt(BriefcaseController::new).v;
		run(() -> v.comboBoxVolume.setSelectedItem(fileUSB.getPath()));
	}

	// add - adds the folder with Add Folder and OK, giving the operations listed
	String add(File fileFolder) {
		click(v.buttonAddFolder);
		// Waits for the work the click starts before answering the folder chooser.
		output("Visible operations=");
		choose(fileFolder);
		// The folder must hold a file, or no Copy line ever shows.
		String strOutput = output("Copy: ");
		press(v.buttonOK);
		return strOutput;
	}

	// select - selects the folder in the list as the mouse does, giving the operations listed
	String select(String strFolderName) {
		run(() -> {
			v.listFolderNames.setSelectedValue(S + strFolderName + S, false);
			// Selecting alone lists nothing; the list's listeners get the release a mouse would
			// send.
			MouseEvent event = new MouseEvent(v.listFolderNames, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false);
			for (MouseListener listener : v.listFolderNames.getMouseListeners()) {
				listener.mouseReleased(event);
			}
		});
		return output("Visible operations=");
	}

	// list - clicks the button, giving the operations listed
	String list(AbstractButton button) {
		click(button);
		return output("Visible operations=");
	}

	// press - clicks the button and waits for its work to end
	void press(AbstractButton button) {
		click(button);
		waitFor("the work to end", () -> !busy());
	}

	// output - the output once the work has ended with the text in it
	String output(String strText) {
		// Waits for idle as well as the text, so the output is taken only once the work has ended.
		return waitFor(strText, () -> !busy() && text().contains(strText) ? text() : null);
	}

	// colour - the colour of the text in the output
	Color colour(String strText) {
		// The colour at the text's first place in the output.
		return onEdt(() -> StyleConstants.getForeground(v.textPaneOutput.getStyledDocument().getCharacterElement(text().indexOf(strText)).getAttributes()));
	}

	// text - the output
	String text() {
		StyledDocument document = v.textPaneOutput.getStyledDocument();
		try {
			return document.getText(0, document.getLength());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	// names - the folders in the list
	List<String> names() {
		return IntStream.range(0, v.listFolderNames.getModel().getSize()).mapToObj(v.listFolderNames.getModel()::getElementAt).toList();
	}

	// busy - true while the program works on its own thread
	static boolean busy() {
		// Any live TaskThread counts, whichever view started it.
		return Thread.getAllStackTraces().keySet().stream().anyMatch(BriefcaseView.TaskThread.class::isInstance);
	}

	// folder - a new folder under Documents with the files
	static File folder(String strName, String... strFiles) throws Exception {
		// The folders go under Documents, not the temporary folder, and are deleted first so a
		// former run leaves nothing in them.
		File fileFolder = new File(FileUtility.getDocumentsPath(), strName);
		FileUtility.deleteDirectory(fileFolder.getPath());
		for (String strFile : strFiles) {
			write(fileFolder, strFile);
		}
		return fileFolder;
	}

	// write - a file named strFile in the folder, holding its name
	static void write(File fileFolder, String strFile) throws Exception {
		File file = new File(fileFolder, strFile);
		file.getParentFile().mkdirs();
		// Each file holds its own name, e.g. b.txt holds "b.txt", which the copy test reads back.
		Files.writeString(file.toPath(), file.getName());
	}

	// usb - the file or folder in the USB briefcase
	File usb(String strPath) {
		return new File(fileUSB, "BriefcaseUSBInfo/" + strPath);
	}

	// bfc - the time of the folder's info file on the USB
	long bfc(String strFolderName) {
		return usb(strFolderName + "/BriefcaseUSBInfo.bfc").lastModified();
	}
}
