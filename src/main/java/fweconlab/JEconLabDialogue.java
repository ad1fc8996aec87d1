package fweconlab;

import java.awt.Color;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * A styled text pane in a scroll pane showing text with the markup:
 * `RED and `BLK set the colour, `BLD turns bold on or off, `0xHHHH puts that character.
 */
public class JEconLabDialogue extends JTextPane {

	private static final long serialVersionUID = 1L;

	/**
	 * The one marker character that starts every markup code.
	 */
	final char cMark = '`';

	public JEconLabDialogue(JScrollPane scrollPane) {

		setEditable(false);
		scrollPane.setViewportView(this);
	}

	// setDialogueText - shows the text with its markup applied
	public void setDialogueText(String strText) {

		SimpleAttributeSet attributes = new SimpleAttributeSet();
		StringBuilder strBuilder = new StringBuilder();
		// Clears first, so each call replaces the text rather than adding to it.
		setText("");

		int i = 0;
		while (i < strText.length()) {
			char cChar = strText.charAt(i);
			// The text after the current character, used to look ahead for a code.
			String strRest = strText.substring(i + 1);
			if (cChar == cMark && (strRest.startsWith("RED") || strRest.startsWith("BLK") || strRest.startsWith("BLD"))) {
				// Text gathered so far goes out in the old attributes before they change.
				appendText(strBuilder, attributes);
				if (strRest.startsWith("RED")) {
					StyleConstants.setForeground(attributes, Color.red);
				}
				else if (strRest.startsWith("BLK")) {
					StyleConstants.setForeground(attributes, Color.black);
				}
				else {
					// `BLD toggles, so a pair of `BLD markers brackets one bold run.
					StyleConstants.setBold(attributes, !StyleConstants.isBold(attributes));
				}
				// Skips the marker and its three letters.
				i += 4;
			}
			else if (cChar == cMark && strRest.matches("(?s)0x[0-9a-fA-F]{4}.*")) {
				strBuilder.append((char) Integer.parseInt(strRest.substring(2, 6), 16));
				// Skips the marker, the 0x and four hex digits; for example, `0x0041 puts A.
				i += 7;
			}
			else {
				// A marker that starts no known code is shown as it stands.
				strBuilder.append(cChar);
				i++;
			}
		}
		appendText(strBuilder, attributes);
		setCaretPosition(0);
	}

	// appendText - adds the gathered text in the attributes and empties the builder
	private void appendText(StringBuilder strBuilder, SimpleAttributeSet attributes) {

		StyledDocument document = getStyledDocument();
		try {
			// A copy is inserted because the set keeps changing after this insert.
			document.insertString(document.getLength(), strBuilder.toString(), attributes.copyAttributes());
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		strBuilder.setLength(0);
	}
}
