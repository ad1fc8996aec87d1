/*
 * Tests JTextPaneOutput. A pane is built on the event thread; tabs, colour and bold are set
 * between appends; and character and paragraph attributes are returned from the styled document to
 * be checked off the event thread.
 */
package fwgeneral.swing;

import static fwgeneral.swing.SwingTestAux.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import javax.swing.JScrollPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.TabSet;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

class FwSwingTest {

	@Nested
	class JTextPaneOutputTest {

		// appended text takes the colour and boldness set before it; every paragraph gets the tabs
		@Test
		void appendTakesCurrentAttributesAndTabs() {
			// Building, appending and reading attributes run in one onEdt call, so the pane is
			// only touched on the event thread.
			AttributeSet[] attributes = onEdt(() -> {
				JTextPaneOutput textPane = new JTextPaneOutput(new JScrollPane());
				textPane.setTabs(new int[] {50, 120});
				textPane.setForegroundColor(Color.red);
				textPane.setBold(true);
				textPane.append("R\t");
				textPane.setForegroundColor(Color.blue);
				textPane.setBold(false);
				textPane.append("B\nC");
				// In "R\tB\nC", offset 0 is R (red, bold) and offset 2 is B (blue, plain). Offset
				// 4 is C, in a second paragraph made by the later append, which shows the tabs
				// reach new paragraphs too.
				return new AttributeSet[] {textPane.getStyledDocument().getCharacterElement(0).getAttributes(),
						textPane.getStyledDocument().getCharacterElement(2).getAttributes(),
						textPane.getStyledDocument().getParagraphElement(4).getAttributes()};
			});
			assertEquals(Color.red, StyleConstants.getForeground(attributes[0]));
			assertTrue(StyleConstants.isBold(attributes[0]));
			assertEquals(Color.blue, StyleConstants.getForeground(attributes[1]));
			assertFalse(StyleConstants.isBold(attributes[1]));
			TabSet tabSet = StyleConstants.getTabSet(attributes[2]);
			assertEquals(2, tabSet.getTabCount());
			// Tab index 1 is the second stop, so its position is 120 as a float.
			assertEquals(120f, tabSet.getTab(1).getPosition());
		}
	}
}
