package fwgeneral;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.JFrame;

/**
 * Text onto the system clipboard.
 */
public class Clipboard {

	// copyText - puts the text on the system clipboard
	public static void copyText(JFrame frame, String strText) {

		// With a null owner, nothing is notified when other contents replace this text.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(strText), null);
	}
}
