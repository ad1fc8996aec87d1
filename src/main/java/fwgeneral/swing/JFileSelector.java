package fwgeneral.swing;

import fwgeneral.FileUtility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A window holding a file chooser; the chosen paths go to the selector interface.
 * strMode: "O" one file, "M" several files, "D" one folder.
 */
public class JFileSelector extends JFrame {

	private static final long serialVersionUID = 1L;

	JFileChooser fileChooser;
	JFileSelectorInterface selectorInterface;

	public JFileSelector(JFrame parent, JFileSelectorInterface selectorInterface, String strMode, String strExtension) {

		this.selectorInterface = selectorInterface;
		setTitle("Select");

		// Opens in Documents.
		fileChooser = new JFileChooser(FileUtility.getDocumentsPath());
		// Any mode other than "M" allows one selection, and any mode other than "D" selects files.
		fileChooser.setMultiSelectionEnabled(strMode.equals("M"));
		if (strMode.equals("D")) {
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		}
		if (strExtension != null) {
			// The extension is given without its dot, such as "txt"; null shows all files.
			fileChooser.setFileFilter(new FileNameExtensionFilter(strExtension + " files", strExtension));
		}
		fileChooser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The chooser reports APPROVE_SELECTION for Open and CANCEL_SELECTION for Cancel.
				selected(event.getActionCommand().equals(JFileChooser.APPROVE_SELECTION));
			}
		});
		setContentPane(fileChooser);
		pack();
		setLocationRelativeTo(parent);
		setVisible(true);
	}

	// selected - hands the chosen paths, or null on Cancel, to the selector interface, and closes
	private void selected(boolean bApproved) {

		String[] strFilePaths = null;
		if (bApproved) {
			// A single choice is wrapped in an array, so the interface always gets a String[].
			File[] files = fileChooser.isMultiSelectionEnabled() ? fileChooser.getSelectedFiles()
					: new File[] {fileChooser.getSelectedFile()};
			strFilePaths = new String[files.length];
			for (int i = 0; i < files.length; i++) {
				strFilePaths[i] = files[i].getPath();
			}
		}
		// The answer goes out before the window closes. Closing the window by its frame button
		// calls nothing.
		selectorInterface.selectedFilePaths(strFilePaths);
		dispose();
	}

	// setDirectory - moves the chooser to the folder
	public void setDirectory(String strDirectory) {

		fileChooser.setCurrentDirectory(new File(strDirectory));
	}

	// setPartialDirectory - moves the chooser to a folder under Documents
	public void setPartialDirectory(String strSubdirectory) {

		// "Labs" gives Documents/Labs/.
		setDirectory(FileUtility.constructDirectory(FileUtility.getDocumentsPath(), strSubdirectory));
	}
}
