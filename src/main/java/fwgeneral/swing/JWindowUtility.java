package fwgeneral.swing;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JOptionPane;

public class JWindowUtility {

	// center - centres the window on the screen
	public static void center(Window window) {

		// A null reference component centres on the screen.
		window.setLocationRelativeTo(null);
	}

	// constructTitle - "Name - Version: version - path"
	public static String constructTitle(String strName, String strVersion, String strPath) {

		return strName + " - Version: " + strVersion + " - " + strPath;
	}

	// optionBox - a modal choice among the space-separated buttons; answers the index of the one pressed
	public static int optionBox(String strTitle, String strMessage, String strButtons, int iDefault) {

		return optionBox(null, strTitle, strMessage, strButtons, iDefault);
	}

	// optionBox - a modal choice over the parent
	public static int optionBox(Component parent, String strTitle, String strMessage, String strButtons, int iDefault) {

		// Split on single spaces, so a button label cannot hold a space; iDefault must index one
		// of the labels.
		String[] strOptions = strButtons.split(" ");
		// Gives -1 when the dialog is closed without pressing a button.
		return JOptionPane.showOptionDialog(parent, strMessage, strTitle, JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, strOptions, strOptions[iDefault]);
	}

	// reportMessage - a modal message
	public static void reportMessage(String strTitle, String strMessage) {

		JOptionPane.showMessageDialog(null, strMessage, strTitle, JOptionPane.INFORMATION_MESSAGE);
	}

	// reportException - a modal message of where and what
	public static void reportException(String strWhere, Exception exception) {

		reportException(null, strWhere, exception);
	}

	// reportException - a modal message of where and what, over the parent
	public static void reportException(Component parent, String strWhere, Exception exception) {

		// The exception appears as its toString: class and message.
		JOptionPane.showMessageDialog(parent, strWhere + "\n\n" + exception, "Exception", JOptionPane.ERROR_MESSAGE);
	}

	// beep
	public static void beep() {

		Toolkit.getDefaultToolkit().beep();
	}

	// beep - iTimes beeps
	public static void beep(int iTimes) {

		// A count of 0 or less gives no beep.
		for (int i = 0; i < iTimes; i++) {
			beep();
		}
	}
}
