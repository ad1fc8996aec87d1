/*
 * Drives ParentFrame with SwingTestAux helpers that press buttons by their text, run reads on the
 * event thread and poll until a condition holds. The first test initializes both child frames,
 * then writes a message twice. Each pass checks where the detached frame sits, its text and the
 * style of its first character, and then closes it with Finished or with Cancel. The second test
 * shows that Write Message also works when the detached frame was never initialized. tearDown
 * calls SwingTestAux.disposeAll after each test.
 */
package galdarel;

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

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ParentFrameTest {

	@AfterEach
	void tearDown() {
		SwingTestAux.disposeAll();
	}

	// Write Message shows the detached frame at the intermediate frame's right edge with the message marked up; Finished and Cancel close it
	@Test
	void writeMessageShowsDetachedFrameClosedByFinishedAndCancel() {
		ParentFrame parentFrame = onEdt(ParentFrame::new);
		press(parentFrame.getContentPane(), "Initialize Detached Frame");
		press(parentFrame.getContentPane(), "Initialize Intermediate Frame");
		// The lambda yields null until the intermediate frame is showing, so the wait ends by
		// handing back the frame itself.
		IntermediateFrame intermediateFrame = waitFor("intermediate frame", () -> parentFrame.intermediateFrame.isShowing() ? parentFrame.intermediateFrame : null);
		DetachedFrame frame = parentFrame.detachedFrame;
		// Both passes use the same detached frame, so the Cancel pass also checks that the frame
		// opens again after Finished has closed it.
		for (String strButton : new String[] {"Finished", "Cancel"}) {
			press(intermediateFrame.getContentPane(), "Write Message");
			waitFor("detached frame", frame::isShowing);
			Rectangle rectFrame = onEdt(intermediateFrame::getBounds);
			Rectangle rectDetached = onEdt(frame::getBounds);
			// The right edges must match, not the left ones. For example, an intermediate frame at
			// x 100 with width 400 ends at 500, so a 300-wide detached frame must sit at x 200.
			assertEquals(rectFrame.x + rectFrame.width, rectDetached.x + rectDetached.width);
			assertEquals(rectFrame.y, rectDetached.y);
			String strText = onEdt(() -> frame.dialogue.getText());
			assertTrue(strText.startsWith("Adding new components:\n  1. If you have"), strText);
			// No backquote of the marked-up message may reach the displayed text.
			assertFalse(strText.contains("`"), strText);
			// Character element 0 is the first character of the title line, which must come out
			// red and bold.
			AttributeSet attributesTitle = frame.dialogue.getStyledDocument().getCharacterElement(0).getAttributes();
			assertEquals(Color.red, StyleConstants.getForeground(attributesTitle));
			assertTrue(StyleConstants.isBold(attributesTitle));
			press(frame.getContentPane(), strButton);
			waitFor("detached frame closed by " + strButton, () -> !frame.isShowing());
		}
	}

	// Write Message before Initialize Detached Frame creates the detached frame and shows the message in it
	@Test
	void writeMessageBeforeInitializeDetachedFrameShowsIt() {
		ParentFrame parentFrame = onEdt(ParentFrame::new);
		press(parentFrame.getContentPane(), "Initialize Intermediate Frame");
		// detachedFrame is read only after this press, because Write Message is what must create
		// and show it.
		press(parentFrame.intermediateFrame.getContentPane(), "Write Message");
		waitFor("detached frame", () -> parentFrame.detachedFrame.isShowing());
		assertTrue(onEdt(() -> parentFrame.detachedFrame.dialogue.getText()).startsWith("Adding new components:"));
	}
}
