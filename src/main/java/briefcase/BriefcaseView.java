/*
 * Presents the Swing window that keeps folders on the hard drive and on a removable volume in
 * step, and hands each user action to a worker thread. Button, list and radio-button listeners
 * store a task code in the shared field iTask and start a new TaskThread, whose run method
 * dispatches on that code to calls on the controller. The inner BriefcaseOutput class writes the
 * per-file and per-folder operation lines, counts visible, hidden and warning operations, and then
 * moves and relabels the OK button for the chosen direction. A Check All pass walks the sorted
 * folder-name array one entry at a time, and each OK or Cancel advances it to the next folder.
 */
package briefcase;

import fwgeneral.ColorAux;
import fwgeneral.FileObjectRead;
import fwgeneral.FileUtility;
import fwgeneral.FormattedOutput;
import fwgeneral.Sorters;
import fwgeneral.swing.JDisappearingMessage;
import fwgeneral.swing.JFileSelector;
import fwgeneral.swing.JFileSelectorInterface;
import fwgeneral.swing.JTextPaneOutput;
import fwgeneral.swing.JWindowUtility;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * View portion of the Briefcase model-view-controller (MVC), 
 * containing graphical user interface (GUI).
 */
public class BriefcaseView extends JFrame implements JFileSelectorInterface {
		
	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	/**
	 * Set once by the constructor; every list, sync and update call goes through it.
	 */
	BriefcaseController controller;

	JList<String> listFolderNames;
	JFileSelector fileSelector;
	JButton	buttonAddFolder;
	JButton	buttonRemoveFolder;
	JButton buttonCheckAll;
	JButton	buttonOK;
	JButton	buttonCancel;
	JRadioButton	radioButtonFromHD;
	JRadioButton	radioButtonFromUSB;
	/**
	 * Horizontal position of OK as laid out in the constructor; setButtonOKInitial moves OK back
	 * here after setHDUSBOKButtons has shifted it under a radio button.
	 */
	int     iInitialButtonOKX;
	JCheckBox checkBoxReportHiddenFiles;
	JTextPaneOutput textPaneOutput;
	JTextPaneOutput textPaneOutputHeader;
	JProgressBar progressBar;
	FileObjectRead fileread;
	long lDateBriefcase;
       
	/**
	 * @param strFilePaths returned from the file selector
	 */
	@Override
	public void selectedFilePaths (String strFilePaths[]) {

		// A null result from the selector is treated as a cancelled selection: the window is reset
		// and the folder list reloaded without creating anything.
		if (strFilePaths == null) {
			initialize();
			populateFolderNameList();
			return;
		}

		//Remove HD path leaving the Briefcase sub-folder of the Document folder:
		String strHDVolumePath = controller.getHDVolumePath ();
		// Keeps only the part of the chosen path after the volume prefix. For example, with a
		// volume path of "/Vol" (4 characters), "/Vol/Docs/A" becomes "/Docs/A". This relies on
		// the chosen path starting with that prefix.
		String strFolderName = strFilePaths[0].substring(strHDVolumePath.length());
 
		controller.setStrFolderName(strFolderName);
		controller.createNewBriefcaseFolder ();

		// The selector is closed only after the controller has been given the new folder name.
		fileSelector.dispose ();
		buttonCancel.setVisible(true);
	}

	boolean bUpdateBriefcaseFolderInfoOK = true;
	String   strFolderNames[] = new String[0];
	String strHDDocumentsPath = FileUtility.getDocumentsPath ();
	/**
	 * Task code read by TaskThread.run: -1 or 0 list a folder, 1 add, 2 check all, 3 sync from HD,
	 * 4 sync from USB, 5 OK, 6 cancel. It is shared by all threads, so it must be set before start
	 * is called.
	 */
	int iTask;
	/**
	 * True while a Check All pass is running. It makes OK and Cancel advance to the next folder
	 * instead of resetting the window.
	 */
	boolean bCheckAllFired;
	/**
	 * Position in strFolderNames of the folder being checked during Check All.
	 */
	int     iCheckAllIndex;
	boolean bAllFoldersInSync = true;

	String strFromFolderDirectory;

	BriefcaseOutput briefcaseOutput = new BriefcaseOutput ();
	/**
	 * Not started in this class; the Remove Folder listener only calls one of its methods directly
	 * on the event thread.
	 */
	TaskThread      taskThread = new TaskThread();
	
	JComboBox<String> comboBoxVolume;
	JLabel labelProgress;
	private final ButtonGroup buttonGroup = new ButtonGroup();
	
	int iMaxValue;

	/*
	 * Create the frame.
	 */
	public BriefcaseView (BriefcaseController controller) {

		this.controller = controller;	// assign for access elsewhere

		setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
		setBounds (100, 100, 728, 532);
		contentPane = new JPanel ();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// With no layout manager, every component below is placed by the fixed pixel bounds passed
		// to setBounds.
		contentPane.setLayout (null);
		setContentPane (contentPane);

		JScrollPane scrollPaneFolders = new JScrollPane();
		scrollPaneFolders.setBounds(12, 6, 184, 152);
		contentPane.add(scrollPaneFolders);

		listFolderNames = new JList<String>();
		listFolderNames.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				// The list is disabled until initialize re-enables it, so a second click cannot
				// start a competing task while this folder is being compared.
				listFolderNames.setEnabled(false);

				iTask = -1;
				TaskThread task = new TaskThread();
				task.start();
			}
		});

		scrollPaneFolders.setViewportView(listFolderNames);

		JScrollPane scrollPaneOutput = new JScrollPane ();
		scrollPaneOutput.setBounds (12, 194, 680, 296);
		contentPane.add(scrollPaneOutput);
		
		buttonAddFolder = new JButton("Add Folder");
		buttonAddFolder.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				// Runs first on the event thread to open the folder selector. The started thread
				// then runs TaskThread's own method of the same name, not this outer one.
				buttonAddFolderFired();
				iTask = 1;
				TaskThread task = new TaskThread();
				task.start();
			}
		});

		buttonRemoveFolder = new JButton("Remove Folder");
		buttonRemoveFolder.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				// Only shows an information dialog; no task code is set and no thread is started.
				taskThread.buttonRemoveFolderFired();
			}
		});
		buttonRemoveFolder.setBounds(340, 56, 135, 25);
		contentPane.add(buttonRemoveFolder);
		buttonAddFolder.setBounds(200, 56, 135, 25);
		contentPane.add(buttonAddFolder);

		buttonCheckAll = new JButton ("Check All");
		buttonCheckAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				iTask = 2;
				TaskThread task = new TaskThread ();
				task.start();
			}
		});
		buttonCheckAll.setBounds(521, 43, 113, 25);
		contentPane.add(buttonCheckAll);
		
		// Character code placed between "HD" and "USB" in the label of the first direction button.
		char cUnicodeRightArrow = 0x2B95;
		String strUnicodeRightArrow = String.valueOf(cUnicodeRightArrow);
		
		String strRadioButtonFromHDText =    "HD " + strUnicodeRightArrow + " USB" ;
		radioButtonFromHD = new JRadioButton (strRadioButtonFromHDText );
		radioButtonFromHD.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				iTask = 3;
				TaskThread task = new TaskThread ();
				task.start();
			}
		});
		// Both direction buttons share one ButtonGroup, so selecting one clears the other.
		buttonGroup.add(radioButtonFromHD);
		radioButtonFromHD.setBounds(466, 80, 113, 23);
		contentPane.add(radioButtonFromHD);
		
		char cUnicodeLeftArrow = 0x2B05;
		String strUnicodeLeftArrow = String.valueOf(cUnicodeLeftArrow);
		
		String strRadioButtonFromUSBText = "HD " + strUnicodeLeftArrow + " USB" ;
		radioButtonFromUSB = new JRadioButton (strRadioButtonFromUSBText );
		radioButtonFromUSB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				iTask = 4;
				TaskThread task = new TaskThread ();
				task.start();
			}
		});
		buttonGroup.add(radioButtonFromUSB);
		radioButtonFromUSB.setBounds(587, 80, 113, 23);
		contentPane.add(radioButtonFromUSB);
		buttonOK = new JButton ("OK");
		buttonOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				iTask = 5;
				TaskThread task = new TaskThread ();
				task.start();
			}
		});
		buttonOK.setOpaque (false);
		buttonOK.setBounds (521, 106, 113, 25);
		contentPane.add(buttonOK);
		
		Rectangle rectangleButtonOK = buttonOK.getBounds();
		// The position is saved right after the initial setBounds so that later moves by
		// setHDUSBOKButtons can be undone.
		iInitialButtonOKX = rectangleButtonOK.x;
		buttonOK.setBounds(rectangleButtonOK);
		
		buttonCancel = new JButton ("Cancel");
		buttonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			
				iTask = 6;
				TaskThread task = new TaskThread ();
				task.start();
			}
		});
		buttonCancel.setBounds(521, 135, 113, 25);
		contentPane.add (buttonCancel);
		buttonCancel.setOpaque(false);
		
		checkBoxReportHiddenFiles = new JCheckBox ("Report hidden files");
		checkBoxReportHiddenFiles.setHorizontalAlignment(SwingConstants.CENTER);
		checkBoxReportHiddenFiles.setBounds(539, 6, 165, 25);
		contentPane.add(checkBoxReportHiddenFiles);

		progressBar = new JProgressBar();
		progressBar.setBounds(221, 93, 214, 25);
		contentPane.add(progressBar);

		textPaneOutput = new JTextPaneOutput (scrollPaneOutput);
		textPaneOutput.setFont (new Font ("Tahoma", Font.PLAIN, 12));
		textPaneOutput.setFontFamily("Dialog");
		textPaneOutput.paint(textPaneOutput.getGraphics());
		
		//Set tabs for operation columns:
		int iTabs[]  ={350, 510};		
		textPaneOutput.setTabs(iTabs);

		JScrollPane scrollPaneOutputHeader = new JScrollPane();
		scrollPaneOutputHeader.setBounds(12, 166, 680, 25);
		contentPane.add(scrollPaneOutputHeader);
				
		textPaneOutputHeader = new JTextPaneOutput (scrollPaneOutputHeader);
		textPaneOutputHeader.setFont (new Font ("Tahoma", Font.BOLD, 12));
		textPaneOutputHeader.setFontFamily("Dialog");
		textPaneOutputHeader.paint(textPaneOutput.getGraphics());

		// Header tab stops, each paired with an alignment code in strHeaderTabs at the same index.
		int iHeaderTabs[]  ={250, 410, 510};
		String strHeaderTabs[]  =   {"l", "c", "l"};
		textPaneOutputHeader.setTabs(iHeaderTabs, strHeaderTabs);
		
		labelProgress = new JLabel();
		labelProgress.setHorizontalAlignment(SwingConstants.CENTER);
		labelProgress.setBounds(221, 126, 214, 16);
		contentPane.add(labelProgress);
		
		this.comboBoxVolume = new JComboBox<String>();
		comboBoxVolume.setEditable (true);
		// Choosing or typing a different volume updates the controller's USB path and immediately
		// reloads the folder names for that volume.
		comboBoxVolume.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				setUSBVolumePath();
				populateFolderNameList();
			}
		});
		comboBoxVolume.setBounds(208, 6, 336, 25);
		contentPane.add(comboBoxVolume);

		// Default volume choices depend on the operating system; the combo box is editable, so
		// other paths can be typed in.
		if (FileUtility.isOSMac ()) {
			comboBoxVolume.addItem("/Volumes/Samsung USB");
			comboBoxVolume.addItem("/Volumes/ESD-USB");		
		} else {
			comboBoxVolume.addItem("e:");
			comboBoxVolume.addItem("f:");
		}
		
		//Set window title
		setTitle (JWindowUtility.constructTitle("Briefcase", controller.getVersion(), strHDDocumentsPath));		
		JWindowUtility.center (this);			

		// The controls are put in their idle state and the list is filled before the frame becomes
		// visible.
		initialize();
		populateFolderNameList();	
		setVisible (true);
	}
	
	protected void setUSBVolumePath () {
		
		controller.setUSBVolumePath((String) comboBoxVolume.getSelectedItem());
	}

	protected void setFromHDTrue () {
		controller.setbFromHD(true);
	}

	/**
	 * Reset buttons, output panes and progress display to the initial state.
	 */
	protected void initialize() {
		// Everything is hidden first, and only the three controls usable when no folder is
		// selected are shown again.
		hideButtons ();

		checkBoxReportHiddenFiles.setVisible(true);
		buttonAddFolder.setVisible(true);
		buttonCheckAll.setVisible(true);

		textPaneOutputHeader.setText("");
		textPaneOutput.setText("");
		progressBar.setVisible(false);
		labelProgress.setVisible(false);
		listFolderNames.setEnabled(true);
		listFolderNames.clearSelection();
		// Clears the counters and the remembered current folder, so the next output starts with
		// fresh totals and prints its first folder line.
		briefcaseOutput.initializeNbrs();
	}

	private void hideButtons() {
		checkBoxReportHiddenFiles.setVisible(false);
		buttonAddFolder.setVisible(false);
		buttonCheckAll.setVisible(false);

		buttonRemoveFolder.setVisible(false);
		radioButtonFromHD.setVisible (false);
		radioButtonFromUSB.setVisible (false);
		buttonOK.setVisible (false);
		buttonCancel.setVisible (false);
		progressBar.setVisible(false);
		labelProgress.setVisible(false);
	}

	protected void populateFolderNameList() {

		// Called before the names are read, so the controller has its root folder in place before
		// getBriefcaseFolderNames runs.
		controller.checkForRootFolder ();	

		strFolderNames = controller.getBriefcaseFolderNames ();
		// Check All indexes this sorted array, so the list and strFolderNames must stay in the
		// same order.
		Sorters.sortArray (strFolderNames);
		listFolderNames.setListData(strFolderNames);

		radioButtonFromHD.setVisible (false);
		// The OK button goes back to its original horizontal position while both direction buttons
		// are hidden and turned black again.
		briefcaseOutput.setButtonOKInitial();
		radioButtonFromHD.setForeground(ColorAux.black);

		radioButtonFromUSB.setVisible (false);
		radioButtonFromUSB.setForeground(ColorAux.black);
		
		requestFocus();
	}

	private void buttonAddFolderFired() {
	
		progressBar.setValue(0);
		progressBar.setVisible(true);

		// Resets the controller so a new folder is added without deleting an existing one, and so
		// no earlier folder name is carried over.
		controller.setbDeleteExistingFolder (false);
		controller.setStrFolderName(null);
		fileSelector = new JFileSelector (this, this, "D", null);
	}

	protected void setProgressBarMax(int iMaxValue) {
		// Stored for setProgressBarValue, which divides by it to work out the percentage.
		this.iMaxValue = iMaxValue;
		progressBar.setMaximum(iMaxValue);
	}
	
	protected void setProgressBarValue(int iValue) {
		
		progressBar.setValue(iValue);
		// For example, iValue 1234 with iMaxValue 5000 gives dPercent 24.68, and the label reads
		// value of maximum with commas, then the percent. Because this is double arithmetic, a
		// maximum of 0 yields an infinite or NaN percent instead of an exception.
		double dPercent = 100.0 * iValue / iMaxValue;
		String strMaxValue = FormattedOutput.encode(iMaxValue);
		strMaxValue = FormattedOutput.insertCommas(strMaxValue);
		String strValue = FormattedOutput.encode(iValue);
		strValue = FormattedOutput.insertCommas(strValue);
		String strPercent = FormattedOutput.encode(dPercent, 1);
		labelProgress.setText(
				strValue + " of " + strMaxValue +
				": " + strPercent + "%");
	}

	/**
	 * Runs the task selected by iTask on a separate thread.
	 */
	class TaskThread extends Thread {

		@Override
		public void run() {

			// Every task starts from an empty output pane. The progress widgets are hidden again
			// once the dispatched method returns.
			textPaneOutput.setText("");
			labelProgress.setVisible(true);

			if (iTask == -1) listFolderFired ();
			else if (iTask == 0) listFolderFired ();
			else if (iTask == 1) buttonAddFolderFired ();
			else if (iTask == 2) buttonCheckAllFired ();
			else if (iTask == 3) buttonFromHDFired ();
			else if (iTask == 4) buttonFromUSBFired ();
			else if (iTask == 5) buttonOKFired ();
			else if (iTask == 6) {
				// Cancel hides the progress label before it runs, because it does no comparison.
				labelProgress.setVisible(false);
				buttonCancelFired ();
			}

			progressBar.setVisible(false);
			labelProgress.setVisible(false);
		}

		private void buttonRemoveFolderFired() {
			JWindowUtility.reportMessage("Remove Folder Info",
				"While this is not the best solution. I believe it is the safest:" +
				"\n    Delete the folder directly in the USB."	+
				"\n" +
				"\nCode to do some more elegantly is (commented out) at the end" +
				"\nof BriefcaseModel.java.");
		}

		protected void buttonAddFolderFired() {
			
			// A newly added folder is always copied from the hard drive, so the direction is
			// forced to HD before the vectors are built.
			controller.setbFromHD(true);
					
			hideButtons ();
			listFolderNames.setEnabled(false);

			buttonOK.setVisible (true);

			buttonOK.setVisible (true);

			// Builds the folder and file work lists for the folder named in selectedFilePaths. The
			// summary is then written from whatever counters those calls have set.
			controller.constructFolderAndFileVectors ();
			briefcaseOutput.writeOperationsAndWarnings();
		}

		private void setOKCancelButtons() {

			buttonOK.setVisible (true);
			// With nothing to do, only OK remains, so the user can acknowledge the result.
			if (briefcaseOutput.getNbrOperations() == 0) {
				buttonCancel.setVisible (false);
			} else {
				buttonCancel.setVisible (true);
			}
		}

		public void buttonCheckAllFired() {
			
			progressBar.setValue(0);
			progressBar.setVisible(true);

			bCheckAllFired = true;
			iCheckAllIndex = 0;
			// Starts the pass at the first folder. Each later folder is reached through checkAll
			// when OK or Cancel is pressed.
			listFolderNames.setSelectedIndex(iCheckAllIndex);
			
			listFolderFired ();

			briefcaseOutput.initializeNbrs();
		}

		protected void buttonFromHDFired () {

			controller.setbFromHD(true);

			hideButtons ();
			progressBar.setValue(0);
			progressBar.setVisible(true);
			labelProgress.setVisible(true);
			labelProgress.setText("");
			
			// The from/to folder information is set on the controller before the vectors are built
			// from it.
			controller.setFromToFolderFileInfo ();
			controller.constructFolderAndFileVectors ();
			// Checked after the vectors are built. If no visible operation was counted, the folder
			// name is written so the pane is not left empty.
			if (briefcaseOutput.getNbrVisibleOperations() == 0) {
				textPaneOutput.setText("Briefcase: " + controller.getStrFolderName() + "\n");
			}

			briefcaseOutput.writeOperationsAndWarnings();
			setOKCancelButtons ();

			// Counters are cleared after the summary is written, so the next folder or direction
			// starts from zero.
			briefcaseOutput.initializeNbrs();
		}

		protected void buttonFromUSBFired() {

			// Same sequence as buttonFromHDFired, but with the USB side as the source.
			controller.setbFromHD(false);
			hideButtons ();
			progressBar.setValue(0);
			progressBar.setVisible(true);
			labelProgress.setVisible(true);
			labelProgress.setText("");
			
			controller.setFromToFolderFileInfo ();
			controller.constructFolderAndFileVectors ();
			if (briefcaseOutput.getNbrVisibleOperations() == 0) {
				textPaneOutput.setText("Briefcase: " + controller.getStrFolderName() + "\n");
			}

			briefcaseOutput.writeOperationsAndWarnings();
			setOKCancelButtons ();

			briefcaseOutput.initializeNbrs();
		}

		private void buttonOKFired() {

			progressBar.setValue(0);
			progressBar.setVisible(true);
			labelProgress.setVisible(true);
			
			// Applies the operations built by the last comparison. Afterwards the window either
			// moves on to the next Check All folder or goes back to idle.
			controller.updateFoldersAndFiles ();
			
			labelProgress.setVisible(false);
			progressBar.setVisible(false);
			listFolderNames.clearSelection();
			if (bCheckAllFired) {
				checkAll ();
			} else {
				initialize ();
				populateFolderNameList();
			}
		}

		private void buttonCancelFired() {
			
			// Cancelling any folder marks the run as not fully in sync.
			bAllFoldersInSync = false;
			
			listFolderNames.clearSelection();
			listFolderNames.clearSelection();
			// The pending work lists are discarded, so a later OK cannot apply them.
			controller.clearVectors ();

			if (bCheckAllFired) {
				checkAll ();
			} else {
				initialize();
			}
		}
		
		private void checkAll () {
			// Moves the index forward before testing it. For example, with three folders, indexes
			// 1 and 2 are listed in turn, and reaching 3 ends the pass and resets the window.
			iCheckAllIndex++;

			if (bCheckAllFired) {
				if (iCheckAllIndex < strFolderNames.length) {
					listFolderNames.setSelectedIndex(iCheckAllIndex);
					listFolderFired ();
					return;
				} else {
					bCheckAllFired = false; // end check all
					initialize ();
				}
			}
		}

		protected void listFolderFired() {

			hideButtons ();
			
			String strFolderName = "";
			
			// During Check All the name comes from the sorted array at the current index, not from
			// the list selection. If the list has no selection, the controller keeps its previous
			// folder name.
			if (bCheckAllFired) {
				strFolderName = strFolderNames[iCheckAllIndex];
			} else {
				strFolderName = listFolderNames.getSelectedValue();
			}
			if (strFolderName != null) {
				controller.setStrFolderName(strFolderName);
			}

			// Chooses the default direction from the time difference. If its absolute value is
			// within the tolerance, or the difference is positive, HD is the source; otherwise USB
			// is. For example, with tolerance 2000, differences of -1500 and 4000 both pick HD,
			// while -5000 picks USB.
			long    lHDMinusUSBTime = controller.lHDMinusUSBTime();
			long    lTimeTolerance = controller.getlTimeTolerance();
			if (Math.abs (lHDMinusUSBTime) <= lTimeTolerance) {
				buttonFromHDFired();
				radioButtonFromHD.setSelected(true);	
			} else if (lHDMinusUSBTime > 0L) {
				buttonFromHDFired();
				radioButtonFromHD.setSelected(true);	
			} else {
				buttonFromUSBFired();
				radioButtonFromUSB.setSelected(true);	
			}

			buttonRemoveFolder.setVisible(true);
		}
	}

	/**
	 * BriefcaseOutput outputs <operations>=<nbr> messages.
	 */
	class BriefcaseOutput {

		/**
		 * Four blanks used to indent file lines beneath their folder line.
		 */
		final String strIndentBlanks = "    ";
		String       strIndent = "";

		/**
		 * The last folder path printed. A folder line is written only when a path differs from
		 * this one, so consecutive files share a single heading.
		 */
		String strToFolderPathCurrent = ""; //Use to detect change of operating folder.

		boolean bMetaDirectoryExcluded;

		/**
		 * The visible and hidden counts together decide whether the folder is reported as
		 * synchronized and whether Cancel is offered.
		 */
		int     iNbrOfVisibleOperations = 0;
		int     iNbrOfHiddenOperations = 0;
		int     iNbrOfWarnings = 0;
		int 	iNbrOfDS_StoreFiles = 0;

		boolean bUpdateWarning = false;

		DateFormat dateFormatDate;
		DateFormat dateFormatTime;
		/**
		 * Number of beeps sounded when a summary has at least one warning.
		 */
		int        iNbrOfBeeps = 3;
		int iMaximumValue;

		BriefcaseOutput () {

			dateFormatDate = DateFormat.getDateInstance(DateFormat.SHORT);			
			dateFormatTime = DateFormat.getTimeInstance(DateFormat.SHORT);			
		}

		/**
		 * @param strTypeOfOperation: Create, Delete
		 * @param strToDirectoryPath: from HD, to USB
		 */
		protected void writeDirInfoToTextArea (String strTypeOfOperation, String strToDirectoryPath) {

			// Only Create and Delete are counted. Other operation names still print a folder line
			// but do not change any counter.
			boolean bCreateOrDelete = strTypeOfOperation.equals("Create") ||
					strTypeOfOperation.equals("Delete");

			boolean bMetaDirectoryExcluded = isMetaDirectoryExcluded(strToDirectoryPath);
			
			// An excluded directory counts as hidden and prints nothing, so it also leaves
			// strToFolderPathCurrent unchanged.
			if (bMetaDirectoryExcluded) {
				if (bCreateOrDelete) {
					iNbrOfHiddenOperations++;
				}
				return;
			} else {
				if (bCreateOrDelete) {
					iNbrOfVisibleOperations++; 
				}
			}

			//Only display folder line if change of folder.
			if (!strToDirectoryPath.equals(strToFolderPathCurrent)) {
				writeLineToTextArea("Folder " + strTypeOfOperation + ": " + strToDirectoryPath);
				strToFolderPathCurrent = strToDirectoryPath;
			}
		}

		/**
		 * @param strTypeOfOperation: Create, Delete,
		 * @param strToFolderPath: from HD, to USB
		 * @param strToFileNameExt
		 * @param lDate
		 */
		protected void writeFileInfoToTextArea (String strTypeOfOperation, String strToFolderPath,
				String strToFileNameExt, long lDate) {

			//Determine if file or folder is filtered out due to hidden or meta directory.
			boolean bMetaDirectoryOrFileExcluded = 
					isMetaDirectoryOrFileExcluded (strToFolderPath, strToFileNameExt);

			// Files filtered by their folder or their extension are counted as hidden and produce
			// no line.
			if (bMetaDirectoryOrFileExcluded) {
				iNbrOfHiddenOperations++;
				return;

			} else {
				iNbrOfVisibleOperations++;
			}

			//Only display folder line if change of folder.
			if (!strToFolderPath.equals(strToFolderPathCurrent)) {
				writeLineToTextArea("Folder Update: " + strToFolderPath);
				strToFolderPathCurrent = strToFolderPath;
			}

			if (!bMetaDirectoryOrFileExcluded) {

				String strToFileLine = "";
				// A Delete line uses two tabs, so its single date falls under the second tab stop;
				// other operations put the date at the first stop.
				if (strTypeOfOperation.equals("Delete")) {
					strToFileLine = 
							strIndentBlanks + strTypeOfOperation + ": " + 
									strToFileNameExt + "\t\t" +
									dateAndTimeToString(lDate);

				} else {
					strToFileLine = 
							strIndentBlanks + strTypeOfOperation + ": " + 
									strToFileNameExt + "\t" +
									dateAndTimeToString(lDate);					
				}	
				writeLineToTextArea (strToFileLine);
			}		
		}

		/**
		 * @param strTypeOfOperation: Create, Delete, Update
		 * @param strToFolderPath: from HD, to USB
		 * @param strToFileNameExt
		 * @param lDateFrom
		 * @param lDateTo
		 */
		protected void writeFileInfoToTextArea (String strTypeOfOperation, String strToFolderPath,
				String strToFileNameExt, long lDateFrom, long lDateTo) {

			//Determine if file or folder is filtered out due to hidden or meta directory.
			bMetaDirectoryExcluded = 
					isMetaDirectoryOrFileExcluded (strToFolderPath, strToFileNameExt);

			// Among excluded files, names ending in .DS_Store have their own counter and are not
			// added to the hidden count.
			if (bMetaDirectoryExcluded) {
				if (strToFileNameExt.endsWith(".DS_Store")) {
					iNbrOfDS_StoreFiles++;
				} else {
					iNbrOfHiddenOperations++;
				}
				return;

			} else {
				iNbrOfVisibleOperations++;
			}

			// When the source date is earlier than the target date, the update would replace a
			// newer file with an older one, so the line is colored red and counted as a warning.
			// Otherwise it is dark green.
			if (lDateFrom < lDateTo) {
				textPaneOutput.setForegroundColor(ColorAux.red);	
				textPaneOutputHeader.setForegroundColor(ColorAux.red);	
				bUpdateWarning = true;
				iNbrOfWarnings++;
			} else {
				textPaneOutput.setForegroundColor(ColorAux.darkGreen);
				textPaneOutputHeader.setForegroundColor(ColorAux.darkGreen);		
			}

			//Only display folder line if change of folder.
			if (!strToFolderPath.equals(strToFolderPathCurrent)) {
				writeLineToTextArea("Folder Update: " + strToFolderPath);
				strToFolderPathCurrent = strToFolderPath;
			}

			String strUpdateLine = "";
			// Dates are always printed with the hard-drive date first: source then target when
			// copying from HD, target then source when copying from USB.
			if (controller.isbFromHD()) {
				strUpdateLine = 
						strIndentBlanks + strTypeOfOperation + ": " + 
								strToFileNameExt + "\t" +
								dateAndTimeToString(lDateFrom) + "\t" +
								dateAndTimeToString(lDateTo);
			} else {
				strUpdateLine = 
						strIndentBlanks + strTypeOfOperation + ": " + 
								strToFileNameExt + "\t" +
								dateAndTimeToString(lDateTo) + "\t" +
								dateAndTimeToString(lDateFrom);					
			}	
			writeLineToTextArea (strUpdateLine);
	}

		/** 
		 * @param strLine for output
		 */
		private void writeLineToTextArea(String strLine) {

			String strFolder = "Folder ";
			boolean bFolder = strLine.startsWith(strFolder);

			if (bFolder) {
				// Excluded folder lines are dropped here as well, in case a caller did not filter
				// them.
				if (isMetaDirectoryExcluded(strLine)) {
					return;
				}
				int iNbrOfIndents =  calNbrOfFileSeparators(strLine) -2;
				strIndent = "";
				for (int i=0; i < iNbrOfIndents; i++) {
					strIndent += strIndentBlanks;
				}
			} else {
				//Ignore lines with a tab followed by a dot.
				if (strLine.indexOf("\t.") >= 0) {
					return;
				}
			}

			String strTypeOfOperation = "";
			// The operation name is the text between the first blank and the first colon. For
			// "Folder Create: /a/" it is "Create". For an indented file line the leading blanks
			// are included, which setLineColor ignores because it searches with indexOf.
			int iBeginningIndex = strLine.indexOf(" ") +1;
			int iEndingIndex =    strLine.indexOf(":");
			strTypeOfOperation = strLine.substring(iBeginningIndex, iEndingIndex);

			// Lines containing "Update:" keep the color already set by the five-argument
			// writeFileInfoToTextArea, instead of taking a color from setLineColor.
			if (strLine.indexOf("Update:") < 0) {
				setLineColor (strTypeOfOperation);
			}

			// A line ending in a separator is taken to be a top-level folder heading. Its path
			// becomes the header pane text, followed by hard-drive and briefcase columns and
			// arrows showing the direction, and the output pane is cleared.
			if (strLine.endsWith(File.separator)) {
				String strHeaderLine = "Briefcase " + strLine.substring(strLine.indexOf(File.separator));
				if (controller.isbFromHD()) {
					char cRightArrow = 0x2B95;
					String strRightArrow = String.valueOf(cRightArrow);
					String strRightArrows = strRightArrow + "  " + strRightArrow + "  " + strRightArrow;
					strHeaderLine += "\tHard Drive\t" + strRightArrows + "\tBriefcase";
				} else {
					char cLeftArrow = 0x2B05;
					String strLeftArrow = String.valueOf(cLeftArrow);
					String strLeftArrows = strLeftArrow + "  " + strLeftArrow + "  " + strLeftArrow;
					strHeaderLine += "\tHard Drive\t" + strLeftArrows + "\tBriefcase";
				}

				textPaneOutputHeader.setBold(true);
				textPaneOutputHeader.setForegroundColor(ColorAux.black);
				textPaneOutputHeader.setText(strHeaderLine);

				textPaneOutput.setText("");
			} else {
				// All other lines are indented by one extra block of four blanks.
				strLine = strIndentBlanks + strLine;
			}

			textPaneOutput.append(strLine + "\n");
			textPaneOutput.setBold(false);

			// The warning flag applies only to the line just written.
			bUpdateWarning = false;
		}


		/**
		 * @param strToFolderPath
		 * @param strToFileNameExt
		 * @return true if directory or file is hidden or a meta data file and the meta selection is
		 * hidden, so not to choose the file or directory.
		 */
		private boolean isMetaDirectoryOrFileExcluded (String strToFolderPath, String strToFileNameExt) {

			//Determine if file or folder is filtered out due to hidden or meta directory.
			boolean bDirectoryExcluded = isMetaDirectoryExcluded(strToFolderPath);

			// These extensions are treated as generated or metadata files, like hidden
			// directories.
			boolean bFileExtExcluded = strToFileNameExt.endsWith(".class") ||
					strToFileNameExt.endsWith(".metadata") ||
					strToFileNameExt.endsWith(".classpath") ||
					strToFileNameExt.endsWith(".project") ||
					strToFileNameExt.endsWith(".DS_Store");

			// Items are hidden only while "Report hidden files" is unchecked; checking it makes
			// every item visible and counted as visible.
			if ( (bDirectoryExcluded || bFileExtExcluded) && 
					(!checkBoxReportHiddenFiles.isSelected()) ) {
				return true;
			}		

			return false;
		}

		/**
		 * @param strToFolderPath
		 * @return True if directory is to be excluded (hidden)
		 */
		private boolean isMetaDirectoryExcluded(String strToFolderPath) {
			
			// A path is excluded if it holds a separator followed by a dot, or a bin folder
			// anywhere. Appending a separator lets "/p/bin" match as well as "/p/bin/x".
			boolean bDirectoryExcluded = 
					strToFolderPath.indexOf(File.separator + ".") >= 0 ||
					strToFolderPath.endsWith(File.separator + "bin" + File.separator) ||
					(strToFolderPath + File.separator).indexOf(File.separator + "bin" + File.separator) >= 0;
	
			if (bDirectoryExcluded && 
					(!checkBoxReportHiddenFiles.isSelected()) ) {
				return true;
			}
			return false;
		}
		
		/**
		 * @param lDate
		 * @return the date and time in short format, separated by a blank.
		 */
		public String dateAndTimeToString (long lDate) {
			
			// The long value is passed to java.util.Date as milliseconds since the epoch, and
			// short date and time are formatted in the default locale.
			Date date = new Date(lDate);			
			String strDateAndTime = dateFormatDate.format(date) + 
					  " " +
					  dateFormatTime.format(date);
			return strDateAndTime;
		}

		/**
		 * @param strLine
		 * @return number of file separators in strLine.
		 */
		public int calNbrOfFileSeparators(String strLine) {

			int iNbrOfFileSeparators = 0;
			char[] chrLine = strLine.toCharArray();
			for (int i=0; i< chrLine.length; i++) {

				if (chrLine[i] == File.separatorChar) {
					iNbrOfFileSeparators++;
				}
			}
			return iNbrOfFileSeparators;
		}

		/**
		 * @param strTypeOfOperation: Copy, Create, Delete, Update
		 */
		private void setLineColor(String strTypeOfOperation) {

			textPaneOutput.setForegroundColor(ColorAux.darkGreen);

			// Checked in order: a pending update warning, then a type containing Remove, then one
			// containing Delete. Each of these adds one warning and turns the line red.
			if (bUpdateWarning) {
				bAllFoldersInSync = false;
				iNbrOfWarnings++;
				textPaneOutput.setForegroundColor(ColorAux.red);

			} else if (strTypeOfOperation.indexOf("Remove") >= 0) {
				iNbrOfWarnings++;
				textPaneOutput.setForegroundColor(ColorAux.red);
				
			} else if (strTypeOfOperation.indexOf("Delete") >= 0) {
				iNbrOfWarnings++;
				textPaneOutput.setForegroundColor(ColorAux.red);
			}
		}

		protected void writeOperationsAndWarnings () {

			String strLine = 
					"Visible operations=" + iNbrOfVisibleOperations + "      " +
					"Hidden operations=" + iNbrOfHiddenOperations + "      " +
					"Warnings=" + iNbrOfWarnings + "      " +
					".DS_Store files=" + iNbrOfDS_StoreFiles + "\n";

			textPaneOutput.append(strLine);
			if (iNbrOfWarnings > 0) {
				JWindowUtility.beep (iNbrOfBeeps);
				// The summary warns by sound and by a message that is shown for 3000 milliseconds.
				new JDisappearingMessage (controller.v, 3000L, "Warning: Be check the operations to be certain they are correct.");
			}

			// The OK button is moved under the radio button for the current direction before the
			// zero-operation case can move it back.
			setHDUSBOKButtons ();
			
			int iNumberOfOperations = (iNbrOfVisibleOperations + iNbrOfHiddenOperations);
			
			// With no visible or hidden operations the folder counts as synchronized: both
			// direction buttons and Cancel are hidden, and OK returns to its original place and
			// label.
			if (iNumberOfOperations == 0) {

				radioButtonFromHD.setVisible(false);
				setButtonOKInitial ();

				radioButtonFromUSB.setVisible(false);
				buttonOK.setText("OK");
				buttonOK.setForeground(ColorAux.black);
				buttonCancel.setVisible(false);
				textPaneOutput.append("Folder(s) synchronized.\n");
				
				String strHeaderLine = textPaneOutputHeader.getText();
				// Cuts the header after its last separator, dropping the direction columns. For
				// example, "Briefcase /Docs/A/" followed by tab columns becomes "Briefcase
				// /Docs/A/", as long as no separator appears in those columns.
				strHeaderLine = strHeaderLine.substring(0, (strHeaderLine.lastIndexOf (File.separator)) +1);
				textPaneOutputHeader.setBold(true);
				textPaneOutputHeader.setForegroundColor(ColorAux.darkGreen);
				textPaneOutputHeader.setText(strHeaderLine);

			} else {
				radioButtonFromHD.setVisible (true);
				radioButtonFromUSB.setVisible (true);
				buttonCancel.setVisible (true);
			}

			buttonOK.setVisible(true);

			labelProgress.setForeground(ColorAux.black);
			labelProgress.setFont (new Font ("Tahoma", Font.PLAIN, 13));
		}

		private void setHDUSBOKButtons() {
			
			String strHDUSBText = "";
			
			// The active direction's radio button turns red, and OK takes over its text and
			// horizontal position, so the button shows which way the copy will go.
			if (controller.isbFromHD()) {
				radioButtonFromHD.setForeground(ColorAux.red);
				radioButtonFromUSB.setForeground(ColorAux.black);		
				strHDUSBText = radioButtonFromHD.getText();
				
				Rectangle rectangleRadioButtonHD = radioButtonFromHD.getBounds();			
				int iXComponent = rectangleRadioButtonHD.x;			
				Rectangle rectangleButtonOK = buttonOK.getBounds();			
				rectangleButtonOK.x = iXComponent;
				buttonOK.setBounds(rectangleButtonOK);
				
			} else {
				radioButtonFromUSB.setForeground(ColorAux.red);
				radioButtonFromHD.setForeground(ColorAux.black);	
				strHDUSBText = radioButtonFromUSB.getText();

				Rectangle rectangleRadioButtonUSB = radioButtonFromUSB.getBounds();			
				int iXComponent = rectangleRadioButtonUSB.x;			
				Rectangle rectangleButtonOK = buttonOK.getBounds();			
				rectangleButtonOK.x = iXComponent;
				buttonOK.setBounds(rectangleButtonOK);
		}

			buttonOK.setForeground(ColorAux.red);
			buttonOK.setText(strHDUSBText);
		}

		protected void setButtonOKInitial () {
	
			// Only x is reset; width, height and y keep their current values.
			Rectangle rectangleButtonOK = buttonOK.getBounds();			
			rectangleButtonOK.x = iInitialButtonOKX;
			buttonOK.setBounds(rectangleButtonOK);
		}

		/**
		 * Counts visible and hidden operations; .DS_Store files and warnings are not included.
		 */
		protected int getNbrOperations() {
			return iNbrOfVisibleOperations + iNbrOfHiddenOperations;
		}
	
		protected int getNbrVisibleOperations() {
			return iNbrOfVisibleOperations;
		}

		private void initializeNbrs () {
			
			iNbrOfVisibleOperations = 0;
			iNbrOfHiddenOperations = 0;
			iNbrOfDS_StoreFiles = 0;
			iNbrOfWarnings = 0;
			bUpdateWarning = false;
			// Clearing the current folder ensures the first line written after a reset prints its
			// folder heading.
			strToFolderPathCurrent = "";
		}
	}
}
