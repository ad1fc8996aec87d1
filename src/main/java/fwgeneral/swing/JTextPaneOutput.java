package fwgeneral.swing;

import java.awt.Color;
import java.util.Arrays;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;

/**
 * A text pane in a scroll pane whose appended text takes the current colour, boldness and tabs.
 */
public class JTextPaneOutput extends JTextPane {

	private static final long serialVersionUID = 1L;

	/**
	 * Character attributes are for text yet to come; paragraph attributes carry the tabs.
	 */
	SimpleAttributeSet attributesText = new SimpleAttributeSet();
	SimpleAttributeSet attributesParagraph = new SimpleAttributeSet();

	public JTextPaneOutput(JScrollPane scrollPane) {

		scrollPane.setViewportView(this);
	}

	// setFontFamily - the font of the text appended next
	public void setFontFamily(String strFontFamily) {

		StyleConstants.setFontFamily(attributesText, strFontFamily);
	}

	// setTabs - left tabs at the positions
	public void setTabs(int[] iPositions) {

		String[] strAlignments = new String[iPositions.length];
		Arrays.fill(strAlignments, "l");
		setTabs(iPositions, strAlignments);
	}

	// setTabs - tabs at the positions with the alignments "l", "c" or "r"
	public void setTabs(int[] iPositions, String[] strAlignments) {

		TabStop[] tabStops = new TabStop[iPositions.length];
		for (int i = 0; i < iPositions.length; i++) {
			int iAlignment = TabStop.ALIGN_LEFT;
			// Anything other than "c" or "r" gives a left tab. strAlignments must be at least as
			// long as iPositions.
			if (strAlignments[i].equals("c")) {
				iAlignment = TabStop.ALIGN_CENTER;
			}
			else if (strAlignments[i].equals("r")) {
				iAlignment = TabStop.ALIGN_RIGHT;
			}
			tabStops[i] = new TabStop(iPositions[i], iAlignment, TabStop.LEAD_NONE);
		}
		StyleConstants.setTabSet(attributesParagraph, new TabSet(tabStops));
		// Applies at once to the text already there.
		setParagraphs();
	}

	// setForegroundColor - the colour of the text appended next
	public void setForegroundColor(Color color) {

		StyleConstants.setForeground(attributesText, color);
	}

	// setBold - the boldness of the text appended next
	public void setBold(boolean bBold) {

		StyleConstants.setBold(attributesText, bBold);
	}

	// append - adds the text at the end in the current attributes
	public void append(String str) {

		StyledDocument document = getStyledDocument();
		try {
			document.insertString(document.getLength(), str, attributesText);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		// Re-applied after each append so new paragraphs get the tabs too.
		setParagraphs();
	}

	// setText - replaces the text by str in the current attributes
	@Override
	public void setText(String str) {

		// Clears, then adds the text in this pane's attributes instead of the default ones.
		super.setText("");
		append(str);
	}

	// setParagraphs - puts the tabs on every paragraph
	private void setParagraphs() {

		// false merges into each paragraph's attributes instead of replacing them.
		getStyledDocument().setParagraphAttributes(0, getStyledDocument().getLength(), attributesParagraph, false);
	}
}
