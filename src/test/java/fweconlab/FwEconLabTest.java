/*
 * Tests JEconLabDialogue's markup. The text is set on the event thread, then the test checks the
 * visible text and the colour and bold attributes at chosen offsets of the styled document.
 */
package fweconlab;

import static fwgeneral.swing.SwingTestAux.onEdt;
import static fwgeneral.swing.SwingTestAux.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import javax.swing.JScrollPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

class FwEconLabTest {

	@Nested
	class JEconLabDialogueTest {

		// `RED and `BLK colour, `BLD toggles bold, `0x2022 puts a bullet; no markup is shown
		@Test
		void appliesMarkupAndHidesIt() {
			JEconLabDialogue dialogue = onEdt(() -> new JEconLabDialogue(new JScrollPane()));
			// run sets the text on the event thread and waits, so the reads below see the finished
			// document.
			run(() -> dialogue.setDialogueText("`RED`BLDTitle`BLD`BLK\n`0x2022 item `BLDbold`BLD."));
			String strText = onEdt(dialogue::getText);
			StyledDocument document = dialogue.getStyledDocument();
			// All codes are removed, and `0x2022 becomes the bullet character U+2022.
			assertEquals("Title\n\u2022 item bold.", strText);
			AttributeSet attributesTitle = document.getCharacterElement(0).getAttributes();
			assertEquals(Color.red, StyleConstants.getForeground(attributesTitle));
			assertTrue(StyleConstants.isBold(attributesTitle));
			// The offsets come from "Title\n• item bold.": 0 is "T", 8 is "i" of item, 13 is "b"
			// of bold and 17 is the final ".". Item is black and plain because `BLK and the second
			// `BLD follow the title.
			AttributeSet attributesItem = document.getCharacterElement(8).getAttributes();
			assertEquals(Color.black, StyleConstants.getForeground(attributesItem));
			assertFalse(StyleConstants.isBold(attributesItem));
			assertTrue(StyleConstants.isBold(document.getCharacterElement(13).getAttributes()));
			assertFalse(StyleConstants.isBold(document.getCharacterElement(17).getAttributes()));
		}
	}
}
