/*
 * Tests the lab-generation app end to end on a project that setUp deletes and rebuilds under the
 * Documents folder. The rebuilt Lab.java declares four components, and setUp then opens
 * CreateJavaCodeAndSpecsApp. openComponentTable walks the steps a user takes: the button, the
 * confirm dialog, the file chooser, then Finished on the instructions frame. It returns the table
 * of the JavaCodeAndSpecsMake window, and clickAllRows empties that table by clicking row 0 again
 * and again. Lab.txt is then compared line for line with the expected specs.
 */
package ixrivia;

import static fwgeneral.swing.SwingTestAux.answer;
import static fwgeneral.swing.SwingTestAux.choose;
import static fwgeneral.swing.SwingTestAux.click;
import static fwgeneral.swing.SwingTestAux.find;
import static fwgeneral.swing.SwingTestAux.findAll;
import static fwgeneral.swing.SwingTestAux.findWindow;
import static fwgeneral.swing.SwingTestAux.onEdt;
import static fwgeneral.swing.SwingTestAux.run;
import static fwgeneral.swing.SwingTestAux.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fwgeneral.FileUtility;
import fwgeneral.swing.SwingTestAux;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CreateLabTest {

	/**
	 * Each line is one declaration inside the Lab constructor body, tab-indented like the lines
	 * writeLab puts around it.
	 */
	static final String strComponents = "\t\tJScrollBar scrollBarSpeed = new JScrollBar();\n"
			+ "\t\tJLabel labEValSpeed = new JLabel(\"labEVal = \");\n"
			+ "\t\tJLabel labelTitle = new JLabel(\"Title\");\n"
			+ "\t\tJButton buttonGo = new JButton(\"Go\");\n";
	/**
	 * Lab.txt expected once every Create New Lab row is clicked, one "< Type> name" line per row
	 * in table order. scrollBarSpeed appears twice, first as a JEconLabScrollBar named
	 * econBarSpeed, and labEValSpeed gets no line of its own.
	 */
	static final String strSpecsOfComponents = "< JEconLabScrollBar> econBarSpeed\n< JLabel> labelTitle\n"
			+ "< JScrollBar> scrollBarSpeed\n< JButton> buttonGo\n";

	CreateJavaCodeAndSpecsApp app;
	File fileJava;
	File fileSpecs;

	@BeforeEach
	void setUp() throws Exception {
		// Deleting the whole project makes each test start with no Lab.txt, which
		// cancelAndCloseWriteNothing relies on.
		File fileProject = new File(FileUtility.getDocumentsPath(), "Eclipse/LabProj");
		FileUtility.deleteDirectory(fileProject.getPath());
		fileJava = new File(fileProject, "src/labpkg/Lab.java");
		fileSpecs = new File(fileProject, "src/labpkg/Lab.txt");
		writeLab(strComponents);
		// The frame is built on the event thread through onEdt, and run then shows it there.
		app = onEdt(CreateJavaCodeAndSpecsApp::new);
		run(() -> app.setVisible(true));
	}

	@AfterEach
	void tearDown() {
		SwingTestAux.disposeAll();
	}

	// writeLab - the lab's java file with the components
	void writeLab(String strLabComponents) throws Exception {
		// mkdirs is needed because setUp has just deleted the project tree.
		fileJava.getParentFile().mkdirs();
		Files.writeString(fileJava.toPath(), "package labpkg;\n\nimport javax.swing.*;\n\npublic class Lab extends JFrame {\n"
				+ "\tpublic Lab() {\n\t\tJPanel contentPane = new JPanel();\n" + strLabComponents
				+ "\t}\n}\n");
	}

	// openComponentTable - the button, Yes, the lab's file and Finished, as a user goes; the table of components
	JTable openComponentTable(String strButton) {
		click(find(app.getContentPane(), JButton.class, strButton));
		answer("Ecilpse Project and Package", "Yes");
		choose(fileJava);
		// The wait ends only once the instructions contain the chosen file's path, not merely once
		// the frame shows, so they belong to this choice.
		waitFor("instructions", () -> app.detachedFrame.isShowing()
				&& app.detachedFrame.dialogue.getText().contains("Eclipse/LabProj/src/labpkg/Lab.java"));
		click(app.detachedFrame.buttonFinished);
		return find(findWindow(JavaCodeAndSpecsMake.class).getContentPane(), JTable.class, null);
	}

	// rows - the table's rows as "type name text"
	List<String> rows(JTable table) {
		return onEdt(() -> {
			List<String> listRows = new ArrayList<String>();
			for (int i = 0; i < table.getRowCount(); i++) {
				// The cells are joined by string concatenation, so a null cell reads "null" and an
				// empty one leaves a trailing space. For example, "JScrollBar scrollBarSpeed null"
				// and "JComboBox comboBoxSize ".
				listRows.add(table.getValueAt(i, 0) + " " + table.getValueAt(i, 1) + " " + table.getValueAt(i, 2));
			}
			return listRows;
		});
	}

	// clickAllRows - clicks the first row until none is left; then the app comes back
	void clickAllRows(JTable table) {
		// The loop ends only when the table has no rows left, so it relies on each click removing
		// the clicked row.
		while (onEdt(table::getRowCount) > 0) {
			run(() -> {
				Rectangle rectangle = table.getCellRect(0, 0, true);
				// The event is built by hand and passed straight to the table's mouse listeners,
				// at a point 2 pixels inside cell (0, 0) so that its coordinates fall in row 0.
				MouseEvent event = new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
						rectangle.x + 2, rectangle.y + 2, 1, false);
				for (MouseListener listener : table.getMouseListeners()) {
					listener.mouseClicked(event);
				}
			});
		}
		waitFor("app back", app::isShowing);
	}

	// Create New Lab: a row for each component the specs need; once all are clicked, Lab.txt lists them by type
	@Test
	void createNewLabWritesTheSpecsOfTheClickedComponents() throws Exception {
		// A stale spec line is written first, and the exact comparison below shows that Create New
		// Lab replaces the file rather than appending to it.
		Files.writeString(fileSpecs.toPath(), "< JButton> buttonOld\n");
		JTable table = openComponentTable("Create New Lab");

		assertEquals(List.of("JEconLabScrollBar scrollBarSpeed labEVal = ", "JLabel labelTitle Title",
				"JScrollBar scrollBarSpeed null", "JButton buttonGo Go"), rows(table));
		clickAllRows(table);
		assertEquals(strSpecsOfComponents, Files.readString(fileSpecs.toPath()));
	}

	// Append Existing Lab: only the new components and the proposed search box come up, the specs keep their lines;
	// once every component is in the specs, a message says so
	@Test
	void appendExistingLabAddsTheNewComponentsToTheSpecs() throws Exception {
		Files.writeString(fileSpecs.toPath(), strSpecsOfComponents);
		// Lab.java gains four declarations. The expected rows below list three of them, plus a
		// JEconLabSearch row for scrollBarSpeed.
		writeLab(strComponents + "\t\tJCheckBox checkBoxShow = new JCheckBox(\"Show\");\n"
				+ "\t\tJLabel labelNote = new JLabel(\"Note\");\n\t\tJButton buttonNext = new JButton(\"Next\");\n"
				+ "\t\tJComboBox<String> comboBoxSize = new JComboBox<String>();\n");
		JTable table = openComponentTable("Append Existing Lab");

		assertEquals(List.of("JEconLabSearch scrollBarSpeed null", "JLabel labelNote Note", "JCheckBox checkBoxShow Show",
				"JComboBox comboBoxSize "), rows(table));
		clickAllRows(table);
		// The original lines stay first, and the new ones follow in table order, with the search
		// row named econMsgSpeed.
		assertEquals(strSpecsOfComponents + "< JEconLabSearch> econMsgSpeed\n< JLabel> labelNote\n< JCheckBox> checkBoxShow\n"
				+ "< JComboBox> comboBoxSize\n",
				Files.readString(fileSpecs.toPath()));

		// A second append with nothing changed finds every component already in the specs.
		click(find(app.getContentPane(), JButton.class, "Append Existing Lab"));
		answer("Ecilpse Project and Package", "Yes");
		choose(fileJava);
		waitFor("instructions", app.detachedFrame::isShowing);
		click(app.detachedFrame.buttonFinished);
		// answer hands back the dialog's message, which must name the lab's java file.
		assertTrue(answer("No New Components", "OK").contains("Lab.java"));
		waitFor("app back", app::isShowing);
	}

	// Cancel in the file chooser and File > Close bring the app back with nothing written
	@Test
	void cancelAndCloseWriteNothing() throws Exception {
		click(find(app.getContentPane(), JButton.class, "Create New Lab"));
		answer("Ecilpse Project and Package", "Yes");
		// choose with no file cancels the chooser, and the app must come back without any table.
		choose();
		waitFor("app back", app::isShowing);

		JTable table = openComponentTable("Create New Lab");
		assertFalse(rows(table).isEmpty());
		JavaCodeAndSpecsMake make = findWindow(JavaCodeAndSpecsMake.class);
		JMenuItem menuItemClose = make.getJMenuBar().getMenu(0).getItem(0);
		assertEquals("Close", menuItemClose.getText());
		click(menuItemClose);
		waitFor("app back", app::isShowing);
		assertFalse(make.isShowing());
		// setUp deleted the project, so Lab.txt must still be absent after Close.
		assertFalse(fileSpecs.exists());
	}

	// The components palette opens with its sample components
	@Test
	void paletteShowsItsComponents() {
		CreateJavaCodeComponents palette = onEdt(CreateJavaCodeComponents::new);
		run(() -> palette.setVisible(true));

		String strTexts = onEdt(() -> SwingTestAux.texts(palette.getContentPane()));
		// The (?m)^\n pattern removes empty lines, so components whose text is empty don't shift
		// the expected list. The single scroll bar is counted separately below.
		assertEquals("labEVal = \nlabel\ncheckBox\nradioButton\nbutton\nlabEMsg\ngraph\n", strTexts.replaceAll("(?m)^\n", ""));
		assertEquals(1, onEdt(() -> findAll(palette.getContentPane(), JScrollBar.class).size()));
	}
}
