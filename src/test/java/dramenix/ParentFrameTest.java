/*
 * Tests, by pressing the shown windows' buttons, that the intermediate frame's Write Message fills
 * and shows the parent's detached dialog. Each test builds a ParentFrame on the event thread,
 * presses buttons through SwingTestAux, waits for windows to show, and reads bounds and styled
 * text on the event thread. tearDown disposes every window so that each test starts with none
 * open.
 */
package dramenix;

import static fwgeneral.swing.SwingTestAux.onEdt;
import static fwgeneral.swing.SwingTestAux.press;
import static fwgeneral.swing.SwingTestAux.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fwgeneral.swing.SwingTestAux;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ParentFrameTest {

	@AfterEach
	void tearDown() {
		SwingTestAux.disposeAll();
	}

	// Write Message shows the detached dialog at the intermediate frame's right edge with the message marked up; Close Detached Frame closes it
	@Test
	void writeMessageShowsDetachedDialogAtIntermediateFrame() throws Exception {
		ParentFrame parentFrame = onEdt(ParentFrame::new);
		press(parentFrame.getContentPane(), "Initialize Detached Frame");
		press(parentFrame.getContentPane(), "Initialize Intermediate Frame");
		// The supplier returns null until the frame shows, which keeps waitFor polling.
		IntermediateFrame intermediateFrame = waitFor("intermediate frame", () -> parentFrame.intermediateFrame.isShowing() ? parentFrame.intermediateFrame : null);
		press(intermediateFrame.getContentPane(), "Write Message");
		// press waits for the button's work on the event thread, so the field holds the dialog
		// once Write Message has run.
		DetachedDialog dialog = parentFrame.detachedDialog;
		waitFor("detached dialog", dialog::isShowing);

		Rectangle rectFrame = onEdt(intermediateFrame::getBounds);
		Rectangle rectDialog = onEdt(dialog::getBounds);
		// The right edges and tops must match. For example, a frame at x 100 with width 400 ends
		// at 500, so a dialog 300 wide must sit at x 200 at the frame's y.
		assertEquals(rectFrame.x + rectFrame.width, rectDialog.x + rectDialog.width);
		assertEquals(rectFrame.y, rectDialog.y);
		StyledDocument document = dialog.dialogue.getStyledDocument();
		String strText = onEdt(() -> dialog.dialogue.getText());
		assertTrue(strText.startsWith("Adding new components:\n  1. If you have"), strText);
		// No backtick may remain, so every markup code must have been consumed rather than shown.
		assertFalse(strText.contains("`"), strText);
		// Offset 0 is the title's first character, which is red and bold. The numbered line is
		// black and plain, and "Eclipse" is bold.
		AttributeSet attributesTitle = document.getCharacterElement(0).getAttributes();
		assertEquals(Color.red, StyleConstants.getForeground(attributesTitle));
		assertTrue(StyleConstants.isBold(attributesTitle));
		AttributeSet attributesLine = document.getCharacterElement(strText.indexOf("1. If")).getAttributes();
		assertEquals(Color.black, StyleConstants.getForeground(attributesLine));
		assertFalse(StyleConstants.isBold(attributesLine));
		assertTrue(StyleConstants.isBold(document.getCharacterElement(strText.indexOf("Eclipse")).getAttributes()));

		press(dialog.getContentPane(), "Close Detached Frame");
		// Closing is confirmed by polling until the dialog no longer shows.
		waitFor("detached dialog closed", () -> !dialog.isShowing());
	}

	// Write Message before Initialize Detached Frame creates the detached dialog and shows the message in it
	@Test
	void writeMessageBeforeInitializeDetachedFrameShowsIt() {
		ParentFrame parentFrame = onEdt(ParentFrame::new);
		// Initialize Detached Frame is skipped, so Write Message itself must create the dialog.
		press(parentFrame.getContentPane(), "Initialize Intermediate Frame");
		press(parentFrame.intermediateFrame.getContentPane(), "Write Message");
		waitFor("detached dialog", () -> parentFrame.detachedDialog.isShowing());
		assertTrue(onEdt(() -> parentFrame.detachedDialog.dialogue.getText()).startsWith("Adding new components:"));
	}
}
