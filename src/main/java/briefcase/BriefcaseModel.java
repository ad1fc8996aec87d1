package briefcase;

import fwgeneral.DateTimeAux;
import fwgeneral.FileObjectRead;
import fwgeneral.FileObjectWrite;
import fwgeneral.FileUtility;
import fwgeneral.swing.JWindowUtility;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class BriefcaseModel {
		
	// references to other objects
	BriefcaseController controller;
	
	// vectors to be constructed
	Vector<String> vecCreateFolders = new Vector<String>(); // from HD
	/**
	 * The vectors only grow while they are built and are emptied by clearVectors. Each String[]
	 * entry is {folder sub path, file name}.
	 */
	Vector<String> vecDeleteFolders = new Vector<String>(); // from USB
	Vector<String[]> vecDeleteFiles = new Vector<String[]>(); // from USB
	Vector<String[]> vecCopyFiles = new Vector<String[]>(); // from HD

	// branching depending on the direction between HD and USB
	String strFromRootFolderPath = "";
	/**
	 * Parallel arrays: strFromFileNameExts[i] and lFromFileTimes[i] belong to folder
	 * strFromFolderNames[i] and have the same length. The To arrays follow the same rule.
	 */
	String[] strFromFolderNames = new String[0]; // HD or USB
	String[][] strFromFileNameExts = new String[0][];
	long[][] lFromFileTimes = new long[0][];
	String strToRootFolderPath = "";
	String[] strToFolderNames = new String[0]; // HD or USB
	String[][] strToFileNameExts = new String[0][];
	long[][] lToFileTimes = new long[0][];

	// general
	boolean bUpdateBriefcaseFolderInfoOK = true;
	int iProgressBarMax = 0;
	int iProgressBarValue = 0;
	
	FilesFilter filterFiles;

	public BriefcaseModel(BriefcaseController controller) {

		this.controller = controller;
		filterFiles = new FilesFilter(controller.getUSBBriefcaseFolderInfoFileNameExt());

	}

	protected void checkForFolderRootDirectory() {

		String strBriefcaseRootDirectory = controller.getUSBBriefcaseRootFolderPath();
        boolean bNewBriefcaseFile = !FileUtility.isDirectory(strBriefcaseRootDirectory);

		// for now we will make the file if it does not exist
		if (bNewBriefcaseFile) {
			FileUtility.createDirectory(strBriefcaseRootDirectory);
		}
	}
	

	protected void createNewBriefcaseFolder() {
		
		String strUSBBriefcaseFolderPath = controller.getUSBBriefcaseFolderPath();
		
		boolean bUSBFolderExists = FileUtility.isDirectory(strUSBBriefcaseFolderPath);
		
    	if (bUSBFolderExists) {
    		// An existing USB briefcase is never overwritten by this path.
    		JWindowUtility.reportMessage(strUSBBriefcaseFolderPath, "Briefcase already exists");
    		strUSBBriefcaseFolderPath = null;
    		return;
    	}
	
    	// A new briefcase always copies from the HD to the USB.
    	controller.setbFromHD(true);

		String strNewHardDriveFolderPath = controller.getHDBriefcaseFolderPath();	

		// make sure the path is a directory
    	if (!FileUtility.isDirectory(strNewHardDriveFolderPath)) {
    		JWindowUtility.reportMessage("createNewBriefcaseFolder", strNewHardDriveFolderPath + " is NOT a directory.");		
    		strNewHardDriveFolderPath = null;
    		return;
    	}
    			

		getHDInfo();
		
		getUSBInfo();
	
		constructFolderAndFileVectors();

	}
	


	/**
	 * The read fills From and To under the current direction before the flag changes. Emptying
	 * From then makes constructRemoveVectors queue every To folder and its files for deletion.
	 */
	protected void setRemoveFolderInfo() {

		readAndSetFileInfo();
		
       	controller.setbFromHD(false);
    	strFromFolderNames = new String[0];
    	constructRemoveVectors();
    	controller.setupScreen();

	}

	protected void readAndSetFileInfo() {

		getHDInfo();
		
		getUSBInfo();
	

	}
	
	
	private void getHDInfo() {
		
		// contruct directory tree for the briefcase folder
		FolderTree folderTree = new FolderTree();
		String[] strHardDriveFolderNames = folderTree.getFolderNames(controller.getHDBriefcaseFolderPath());	
		
		String strBriefcaseFolderNameSubPath = FileUtility.constructDirectory(FileUtility.getDocumentsPath(), strHardDriveFolderNames[0]);
		
		// replace the folder name string
		replace(strHardDriveFolderNames);

		// sort the folder names
		sortArray(strHardDriveFolderNames);
		
		// store the briefcase folder information for the selected folder
		String[][] strHardDriveFileNameExts = new String[strHardDriveFolderNames.length][];
		long[][] lHardDriveFileTimes = new long[strHardDriveFolderNames.length][];

		for (int i = 0; i < strHardDriveFolderNames.length; i++) {
			
			// Folder names are taken relative to the Documents path.
			strBriefcaseFolderNameSubPath = FileUtility.constructDirectory(FileUtility.getDocumentsPath(), strHardDriveFolderNames[i]);
		
			String[] strFileNameExts = FileUtility.getList(strBriefcaseFolderNameSubPath, filterFiles);
			
			strFileNameExts = eliminateDotUnderScoreFiles(strFileNameExts);
			
			if (strFileNameExts.length > 0) {
				strHardDriveFileNameExts[i] = strFileNameExts;
			}
			else {
				strHardDriveFileNameExts[i] = new String[0];
			}
			
			// sort directories and files
			this.sortArray(strHardDriveFileNameExts[i]);
			
			lHardDriveFileTimes[i] = new long[strHardDriveFileNameExts[i].length];
			
			for (int j = 0; j < strHardDriveFileNameExts[i].length; j++) {
				
				this.sortArray(strHardDriveFileNameExts[i]);
				
				String strFilePath = FileUtility.constructFilePath(strBriefcaseFolderNameSubPath, strHardDriveFileNameExts[i][j]);
				
				lHardDriveFileTimes[i][j] = FileUtility.lastModified(strFilePath);
			}
		}
		
		
		if (controller.isbFromHD()) {
			strFromRootFolderPath = controller.getHDBriefcaseRootFolderPath();
			strFromFolderNames = strHardDriveFolderNames;
			strFromFileNameExts = strHardDriveFileNameExts;
			lFromFileTimes = lHardDriveFileTimes;
		}
		else {
			strToRootFolderPath = controller.getHDBriefcaseRootFolderPath();
			strToFolderNames = strHardDriveFolderNames;
			strToFileNameExts = strHardDriveFileNameExts;
			lToFileTimes = lHardDriveFileTimes;
		}
		
	}
	
	private String[] eliminateDotUnderScoreFiles(String[] strFileNameExts) {

		Vector<String> vecTemp = new Vector<String>(0);
		for (int i = 0; i < strFileNameExts.length; i++) {
			// macOS writes "._" companion files on volumes that are not native to it. They are
			// left out so they are never compared, copied or recorded.
			if (!strFileNameExts[i].startsWith("._")) {
				vecTemp.addElement(strFileNameExts[i]);
			}
		}
		
		String[] strTemp = new String[vecTemp.size()];
		for (int i = 0; i < vecTemp.size(); i++) {
			strTemp[i] = vecTemp.elementAt(i);
		}
		
		return strTemp;
	}


	// construct USB folder and file info
	private void getUSBInfo() {
								
		// get folder info -- then copy folders and files that are different or not present in the briefcase folder
		String strUSBBriefcaseFolderInfoFilePath = FileUtility.constructFilePath(controller.getUSBBriefcaseFolderPath(), controller.getUSBBriefcaseFolderInfoFileNameExt());

		String[] strBriefcaseFolderNames = new String[0];
		// With no info file the folder list stays empty, so these placeholder rows are never
		// indexed.
		String[][] strBriefcaseFileNameExts = new String[3][0];
		long[][] lBriefcaseFileTimes = new long[3][0];
		
		if (FileUtility.isFile(strUSBBriefcaseFolderInfoFilePath)) {
			
			// get directory information on the briefcase
			try {
				
				// read the Briefcase folder
				FileObjectRead fileRead = new FileObjectRead(strUSBBriefcaseFolderInfoFilePath);
				// The info file holds the folder name array, then for each folder its name array
				// and its time array, in that order. updateBriefcaseFolderInfoFile writes this
				// layout and both sides must stay in step.
				strBriefcaseFolderNames = (String[]) fileRead.readObject();	
				this.replace(strBriefcaseFolderNames);

				// declare left length of array for data on the states of files in each directory
				strBriefcaseFileNameExts = new String[strBriefcaseFolderNames.length][];
				lBriefcaseFileTimes = new long[strBriefcaseFolderNames.length][];
				
				for (int i = 0; i < strBriefcaseFolderNames.length; i++) {
				
					strBriefcaseFileNameExts[i] = (String[]) fileRead.readObject();		
					lBriefcaseFileTimes[i] = (long[]) fileRead.readObject();		
				
				}
				
				fileRead.close();
				
			} catch(Exception e) {
				JWindowUtility.reportException("BriefcaseInfo.getUSBInfo()", e);
				// After a failed read only the folder names are reset. No loop indexes the file
				// arrays past the folder count, so partly read arrays are never reached.
				strBriefcaseFolderNames = new String[0];
			}
			
		}
		
		if (controller.isbFromHD()) {
			strToRootFolderPath = controller.getUSBBriefcaseRootFolderPath();
			strToFolderNames = strBriefcaseFolderNames;
			strToFileNameExts = strBriefcaseFileNameExts;
			lToFileTimes = lBriefcaseFileTimes;
		}
		else {
			strFromRootFolderPath = controller.getUSBBriefcaseRootFolderPath();
			strFromFolderNames = strBriefcaseFolderNames;
			strFromFileNameExts = strBriefcaseFileNameExts;
			lFromFileTimes = lBriefcaseFileTimes;
		}
		
		// Emptying the From side makes every To folder and file unmatched, so the vectors hold
		// only deletions and nothing is created or copied.
		if (controller.isbDeleteExistingFolder()) {
			strFromFolderNames = new String[0];
			strFromFileNameExts = new String[0][0];
			lFromFileTimes = new long[0][0];
		}
		
	}

	

	
	// folder and files in the "To" folder that do not exist in the "From" folder are deleted
    protected void constructFolderAndFileVectors() {
		
		String strFolderName = controller.getStrFolderName();
		
		// Without a selected folder name no vectors are built.
		if (strFolderName == null) {
			return;
		}

		// For USB to HD the target folder under Documents must exist before copying into it.
		if (!controller.isbFromHD()) {
			// create folder in the document directory
			String strHDFolderPath = FileUtility.constructDirectory(FileUtility.getDocumentsPath(), strFolderName);
			boolean bHDFolderExists = FileUtility.isDirectory(strHDFolderPath);
			
			if (!bHDFolderExists) {
				FileUtility.createDirectory(strHDFolderPath);
			}
		}
		
	    controller.writeDirInfoToTextArea("Briefcase", controller.getStrFolderName());

	    constructFolderVectors();
	}
	
	private void constructFolderVectors() {
		
		// Flags the To folders that matched a From folder. Any left false after the first loop are
		// deleted in the second loop.
		boolean[] bToFilesInFromBriefcase = new boolean[this.strToFolderNames.length];
		
		// 	Loop through the folders in the folders in the hard drive briefcase folder
		//	Delete those that are not in the briefcase folder
		// 	Create those not in the hard drive briefcase folder if they are in the briefcase folder
		
		controller.setProgressBarMax(strFromFolderNames.length + bToFilesInFromBriefcase.length);
		controller.setProgressBarValue(0);
		
		iProgressBarValue = 0;
		
		// check which of the folders and files in the To briefcase folder have
		// corresponding files in the From briefcase folder
		for (int iFromFolder = 0; iFromFolder < strFromFolderNames.length; iFromFolder++) {

			// increment progress bar value
			iProgressBarValue++;
			controller.setProgressBarValue(iProgressBarValue);
			
			
			
			// loop through the To folders and determine whether the corresponding From
			// folder exists
			boolean bInToFolders = false;
			
			int iToFolder = 0;
			for (iToFolder = 0; iToFolder < strToFolderNames.length; iToFolder++) {
				
				if (strFromFolderNames[iFromFolder].equals(strToFolderNames[iToFolder])) {

					// set flag indicating that this From directory is also in the To briefcase folder
					bInToFolders = true;
					// set flag indicating that this To directory is also in the From briefcase folder
					bToFilesInFromBriefcase[iToFolder] = true;
					
					// check for files that are to be deleted or copied
					constructFileVectors(iFromFolder, iToFolder);
					// Only the first To folder with an equal name is paired.
					break;
				}
			}
			
			// if iFromFolder is not in the To briefcase folder, add it to the list of
			// folders to be created
			if (!bInToFolders) {
		    	controller.writeDirInfoToTextArea("Create", strFromFolderNames[iFromFolder]);
		    	
				vecCreateFolders.addElement(strFromFolderNames[iFromFolder]);
				
				// mark all files in this From folder for copying
				for (int iFromFile = 0; iFromFile < this.strFromFileNameExts[iFromFolder].length; iFromFile++) {
					
					if (!isDirectoryOrFileExcluded(strFromFolderNames[iFromFolder], strFromFileNameExts[iFromFolder][iFromFile])) {
					
						controller.writeFileInfoToTextArea("Copy", strFromFolderNames[iFromFolder], strFromFileNameExts[iFromFolder][iFromFile], lFromFileTimes[iFromFolder][iFromFile]);
						
						String[] strFolderFile = new String[2];
						strFolderFile[0] = strFromFolderNames[iFromFolder];
						strFolderFile[1] = strFromFileNameExts[iFromFolder][iFromFile];
						vecCopyFiles.addElement(strFolderFile);
						
					}
				}
			}
		}
		
		// check that each folder in the To briefcase folder has a corresponding folder
		// in the From briefcase folder; if not, flag it to be deleted from the To
		// briefcase folder
		for (int iToFolder = 0; iToFolder < bToFilesInFromBriefcase.length; iToFolder++) {

			// increment progress bar value
			iProgressBarValue++;
			controller.setProgressBarValue(iProgressBarValue);

			
			if (bToFilesInFromBriefcase[iToFolder] == false) {

		    	controller.writeDirInfoToTextArea("Delete", strToFolderNames[iToFolder]);
		    	
				vecDeleteFolders.addElement(strToFolderNames[iToFolder]);
				
				// mark all files in this To briefcase folder for deletion
				for (int iToFile = 0; iToFile < this.strToFileNameExts[iToFolder].length; iToFile++) {
					
					controller.writeFileInfoToTextArea("Delete", strToFolderNames[iToFolder], strToFileNameExts[iToFolder][iToFile], lToFileTimes[iToFolder][iToFile]);
					
					String[] strFolderFile = new String[2];
					strFolderFile[0] = strToFolderNames[iToFolder];
					strFolderFile[1] = strToFileNameExts[iToFolder][iToFile];
					vecDeleteFiles.addElement(strFolderFile);
				}
			}
		}
		
		if (controller.isbDeleteExistingFolder()) {
			strFromFolderNames = new String[0];
			strFromFileNameExts = new String[0][0];
			lFromFileTimes = new long[0][0];
		}
	
	}

	/**
	 * Same as constructFolderVectors except that unmatched From folders are neither created nor
	 * copied. Only matches and deletions are recorded.
	 */
	private void constructRemoveVectors() {
		
		boolean[] bToFilesInFromBriefcase = new boolean[this.strToFolderNames.length];
		
		controller.setProgressBarMax(strFromFolderNames.length + bToFilesInFromBriefcase.length);
		controller.setProgressBarValue(0);
		
		iProgressBarValue = 0;
		
		// check which of the folders and files in the To briefcase folder have
		// corresponding files in the From briefcase folder
		for (int iFromFolder = 0; iFromFolder < strFromFolderNames.length; iFromFolder++) {

			// increment progress bar value
			iProgressBarValue++;
			controller.setProgressBarValue(iProgressBarValue);
			
			
			
			// loop through the To folders and determine whether the corresponding From
			// folder exists
			int iToFolder = 0;
			for (iToFolder = 0; iToFolder < strToFolderNames.length; iToFolder++) {
				
				if (strFromFolderNames[iFromFolder].equals(strToFolderNames[iToFolder])) {

					// set flag indicating that this To directory is also in the From briefcase folder
					bToFilesInFromBriefcase[iToFolder] = true;
					
					// check for files that are to be deleted or copied
					constructFileVectors(iFromFolder, iToFolder);
					break;
				}
			}
			
		}
		
		// check that each folder in the To briefcase folder has a corresponding folder
		// in the From briefcase folder; if not, flag it to be deleted from the To
		// briefcase folder
		for (int iToFolder = 0; iToFolder < bToFilesInFromBriefcase.length; iToFolder++) {

			// increment progress bar value
			iProgressBarValue++;
			controller.setProgressBarValue(iProgressBarValue);

			
			if (bToFilesInFromBriefcase[iToFolder] == false) {

		    	controller.writeDirInfoToTextArea("Delete", strToFolderNames[iToFolder]);
		    	
				vecDeleteFolders.addElement(strToFolderNames[iToFolder]);
				
				// mark all files in this To briefcase folder for deletion
				for (int iToFile = 0; iToFile < this.strToFileNameExts[iToFolder].length; iToFile++) {
					
					controller.writeFileInfoToTextArea("Delete", strToFolderNames[iToFolder], strToFileNameExts[iToFolder][iToFile], lToFileTimes[iToFolder][iToFile]);
					
					String[] strFolderFile = new String[2];
					strFolderFile[0] = strToFolderNames[iToFolder];
					strFolderFile[1] = strToFileNameExts[iToFolder][iToFile];
					vecDeleteFiles.addElement(strFolderFile);
				}
			}
		}
		
		if (controller.isbDeleteExistingFolder()) {
			strFromFolderNames = new String[0];
			strFromFileNameExts = new String[0][0];
			lFromFileTimes = new long[0][0];
		}
	
	}

	/**
	 * Compares one matched folder pair file by file. A From file with no equal name in the To
	 * folder is queued for copying, one whose time differs beyond the tolerance is queued as an
	 * update, and To files no From file matched are queued for deletion. Names must match exactly,
	 * including case.
	 */
	private void constructFileVectors(int iFromFolder, int iToFolder) {

		// loop through the files in the From briefcase folder, copying those
		// that are not in the To briefcase folder or are different
		
		boolean[] bToFilesInFromBriefcase = new boolean[this.strToFileNameExts[iToFolder].length];
		
		for (int iFromFile = 0; iFromFile < this.strFromFileNameExts[iFromFolder].length; iFromFile++) {
			
			if (isDirectoryOrFileExcluded(strFromFolderNames[iFromFolder], strFromFileNameExts[iFromFolder][iFromFile])) {
				continue;
			}
			
			// check if the iFromFile file is in the ToBriefcase folder
			boolean bInToFiles = false;
			
			for (int iToFile = 0; iToFile < this.strToFileNameExts[iToFolder].length; iToFile++) {

				controller.setProgressBarValue(iProgressBarValue);
				
				if (this.strFromFileNameExts[iFromFolder][iFromFile].equals(this.strToFileNameExts[iToFolder][iToFile])) {
					
					// set flag indicating that this iToFile file is also in the From briefcase folder
					bToFilesInFromBriefcase[iToFile] = true;

					bInToFiles = true;
					
					long lMilliSecondsDiff = lFromFileTimes[iFromFolder][iFromFile] - this.lToFileTimes[iToFolder][iToFile];
					
					// get the tolerance in the time difference
					long lTimeDiffCriterion = controller.getlTimeTolerance();
						
					// copy if the times differ by more than the tolerance
					if (Math.abs(lMilliSecondsDiff) > lTimeDiffCriterion) {
						
						controller.writeFileInfoToTextArea("Update", strFromFolderNames[iFromFolder], strFromFileNameExts[iFromFolder][iFromFile], lFromFileTimes[iFromFolder][iFromFile], lToFileTimes[iToFolder][iToFile]);
						
						String[] strFolderFile = new String[2];
						strFolderFile[0] = strFromFolderNames[iFromFolder];
						strFolderFile[1] = strFromFileNameExts[iFromFolder][iFromFile];
						
						vecCopyFiles.addElement(strFolderFile);
					}
				
					break;
				}
			}
			
			// since iFromFile is not in the To briefcase folder, flag it for copying
			
		
			if (!bInToFiles) {
				controller.writeFileInfoToTextArea("Copy", strFromFolderNames[iFromFolder], strFromFileNameExts[iFromFolder][iFromFile], lFromFileTimes[iFromFolder][iFromFile]);
				String[] strFolderFile = new String[2];
				strFolderFile[0] = strFromFolderNames[iFromFolder];
				strFolderFile[1] = strFromFileNameExts[iFromFolder][iFromFile];
				vecCopyFiles.addElement(strFolderFile);
			}
		}
		
		// check to see which files in the ToBriefcase folder are not in this From briefcase
		// folder they are flagged for possible deletion
		for (int iToFile = 0; iToFile < bToFilesInFromBriefcase.length; iToFile++) {
			
			if (bToFilesInFromBriefcase[iToFile] == false) {
				
				controller.writeFileInfoToTextArea("Delete", strToFolderNames[iToFolder], strToFileNameExts[iToFolder][iToFile], lToFileTimes[iToFolder][iToFile]);
				
				String[] strFolderFile = new String[2];
				strFolderFile[0] = strToFolderNames[iToFolder];
				strFolderFile[1] = strToFileNameExts[iToFolder][iToFile];
				vecDeleteFiles.addElement(strFolderFile);
			}
		}
		
	}
	
	private boolean isDirectoryOrFileExcluded(String strToFolderDirectory, String strToFileNameExt) {
		
		// exclusion test; the result is currently overridden so nothing is excluded
		boolean bDirectoryOrFileExcluded = strToFileNameExt.indexOf(".class") >= 0
				|| strToFileNameExt.indexOf(".classpath") >= 0
				|| strToFileNameExt.indexOf(".project") >= 0
				|| strToFileNameExt.indexOf(".recommenders") >= 0
				|| strToFileNameExt.indexOf(".DS_Store") >= 0
				|| strToFolderDirectory.indexOf(".metadata") >= 0
				;
		
		bDirectoryOrFileExcluded = false;
			
		return bDirectoryOrFileExcluded;
		
	}
	

	protected void updateFoldersAndFiles() {

		// This local shadows the field. Zero queued actions returns before the bar or the info
		// file are touched.
		int iProgressBarMax = vecDeleteFolders.size() + vecDeleteFiles.size() + vecCreateFolders.size() + vecCopyFiles.size();

		if (iProgressBarMax == 0) {
			return;
		}
	
		controller.setProgressBarMax(iProgressBarMax);
		iProgressBarValue = 0;
		
		// delete files from the To briefcase folder
		for (int i = 0; i < vecDeleteFiles.size(); i++) {
			
			String[] strFolderFile = vecDeleteFiles.elementAt(i);
			String strFolderSubPath = strFolderFile[0];
			String strFileNameExt = strFolderFile[1];
			
			String strToFolderPath = FileUtility.constructDirectory(strToRootFolderPath, strFolderSubPath);
			String strToFilePath = FileUtility.constructFilePath(strToFolderPath, strFileNameExt);

			if (FileUtility.isFile(strToFilePath)) {
				FileUtility.deleteFile(strToFilePath);
			}
			iProgressBarValue++;
			controller.setProgressBarValue(iProgressBarValue);

		}

		// delete folders from the To briefcase folder
		for (int i = vecDeleteFolders.size() - 1; i >= 0; i--) {
			
			String strSubFolderPath = vecDeleteFolders.elementAt(i);
			String strFolderPath = FileUtility.constructDirectory(this.strToRootFolderPath, strSubFolderPath);

			FileUtility.deleteDirectory(strFolderPath);
			
			iProgressBarValue++;
			controller.setProgressBarValue(iProgressBarValue);

		}

		// create any new folders in the To briefcase folder -- files will be copied below
		for (int i = 0; i < vecCreateFolders.size(); i++) {
			
			String strSubFolderPath = vecCreateFolders.elementAt(i);
			String strFolderPath = FileUtility.constructDirectory(strToRootFolderPath, strSubFolderPath);

			FileUtility.createDirectory(strFolderPath);

			iProgressBarValue++;
			controller.setProgressBarValue(iProgressBarValue);

		}
		
		// copy files to the To briefcase folder
		for (int i = 0; i < vecCopyFiles.size(); i++) {
			
			
			String[] strFolderFile = vecCopyFiles.elementAt(i);
			String strFolderSubPath = strFolderFile[0];
			String strFileNameExt = strFolderFile[1];
			
			String strFromFolderPath = FileUtility.constructDirectory(strFromRootFolderPath, strFolderSubPath);
			String strToFolderPath = FileUtility.constructDirectory(strToRootFolderPath, strFolderSubPath);
			
			String strFromFilePath = FileUtility.constructFilePath(strFromFolderPath, strFileNameExt);
			String strToFilePath = FileUtility.constructFilePath(strToFolderPath, strFileNameExt);
			
			// copy non Briefcase files
			boolean bTest = strFileNameExt.endsWith(".bfc") || strFileNameExt.endsWith(".DS_Store");
			if (!bTest 
					&& FileUtility.isFile(strFromFilePath)) {
				
				
		    	
				if (strFileNameExt.equals(strFileNameExt)) {

					try {
						FileUtility.copyFile(strFromFilePath, strToFilePath);
					} catch (Exception e) {
						// One failed copy skips writing the info file and setting the times below.
						// The flag is reset after the report so the next update starts clean.
						bUpdateBriefcaseFolderInfoOK = false;
						JWindowUtility.reportException("updateFoldersAndFiles()", e);
						e.printStackTrace();
					}
				}
			}
			
			
			iProgressBarValue++;
			controller.setProgressBarValue(iProgressBarValue);

		}
		
		// after briefcase has been updated, we set the briefcase info file
		if (bUpdateBriefcaseFolderInfoOK) {
			if (controller.isbFromHD()) {
				controller.setProgressBarValue(iProgressBarValue);
			}
			setHDAndUSBTimes();
		}
		else {
			JWindowUtility.reportMessage("updateFolder()", "As a consequence of the encountered error(s), this update was aborted.");
			bUpdateBriefcaseFolderInfoOK = true;
		}
		
		clearVectors();
		
	}
	
	protected void clearVectors() {

		vecDeleteFolders.clear();
		vecDeleteFiles.clear();
		vecCreateFolders.clear();
		vecCopyFiles.clear();

	}
	
	private void setHDAndUSBTimes() {
		
		// Deleting a folder leaves no info file to stamp.
		if (controller.isbDeleteExistingFolder())
			return;
		
		// add briefcase folder and synch times
		String strUSBBriefcaseFolderPath = controller.getUSBBriefcaseFolderPath();

		// update hard drive briefcase folder and briefcase file for the folders and files
		this.updateBriefcaseFolderInfoFile(strUSBBriefcaseFolderPath);

		// round the current time to the seconds level
		// set the last modified times in the BriefcaseInfo file on the USB and the HD briefcase folder
	
		long lCurrentTime = DateTimeAux.getTime();
		// extract integer number of seconds
		lCurrentTime = lCurrentTime / 1000;
		// convert to milliseconds with integer number of seconds
		lCurrentTime *= 1000;
		
		// first set USB Briefcase Info File last modified time
		String strUSBBriefcaseFolderInfoFileNameExt = FileUtility.constructFilePath(controller.getUSBBriefcaseFolderPath(),
				controller.getUSBBriefcaseFolderInfoFileNameExt());
		
		FileUtility.setLastModified(strUSBBriefcaseFolderInfoFileNameExt, lCurrentTime);
		
		// The value is read back from the file and used for the HD folder, so both carry whatever
		// precision the USB file system stored.
		long lUSBLastModified = FileUtility.lastModified(strUSBBriefcaseFolderInfoFileNameExt);
		
		// set the HD Briefcase folder time to that of the USB Briefcase info file
		String strHDFolderPath = controller.getHDBriefcaseFolderPath();
		
		FileUtility.setLastModified(strHDFolderPath, lUSBLastModified);
		
		// verify that time get set for the HD
		long lHDLastModified = FileUtility.lastModified(strHDFolderPath);
		
		// verify that the USB and HD times are equal
		lUSBLastModified = FileUtility.lastModified(strUSBBriefcaseFolderInfoFileNameExt);
		
		if (lHDLastModified != lUSBLastModified) {
			
			String str = "HD Last Modified = " + lHDLastModified + "\n"
					+ "USB Last Modified = " + lUSBLastModified;
			
			JWindowUtility.reportMessage("Last Modified Times Unequal", str);
		}

	}

	protected long getHDMinusUSBTime() {
		
		// check for changed folders and files based on last modified times
		String strUSBBriefcaseFolderInfoFileNameExt = FileUtility.constructFilePath(controller.getUSBBriefcaseFolderPath(),
				controller.getUSBBriefcaseFolderInfoFileNameExt());
		
		long lBriefcaseFolderTime = FileUtility.lastModified(strUSBBriefcaseFolderInfoFileNameExt);
		
		String strHardDriveSubFolderPath = controller.getHDBriefcaseFolderPath();

		long lHardDriveFolderTime = FileUtility.lastModified(strHardDriveSubFolderPath);

		// Positive means the HD folder changed after the USB info file was last stamped.
		long lHDMinusUSBTime = lHardDriveFolderTime - lBriefcaseFolderTime;
		
		String str = lHardDriveFolderTime + " HD  ";
		int[] iDateAndTimes = DateTimeAux.getDateAndTime(lHardDriveFolderTime);
		str += (iDateAndTimes[0] + " " + iDateAndTimes[1] + " " + iDateAndTimes[2]
				  + "    " + iDateAndTimes[3] + " " + iDateAndTimes[4] + " " + iDateAndTimes[5]);
		System.out.println(str);

		str = lBriefcaseFolderTime + " USB ";
		iDateAndTimes = DateTimeAux.getDateAndTime(lBriefcaseFolderTime);
		str += (iDateAndTimes[0] + " " + iDateAndTimes[1] + " " + iDateAndTimes[2]
				  + "    " + iDateAndTimes[3] + " " + iDateAndTimes[4] + " " + iDateAndTimes[5]);
		System.out.println(str);

		return lHDMinusUSBTime;
		
	}
	
	
	private void sortArray (String[] strArray) {

		char cBackSlash = '\\';
		char cSlash = '/';
		
		// Backslashes become '/' before sorting so the order is the same whatever separator the
		// names carry. Afterwards they are turned into the platform separator.
		for (int i = 0; i < strArray.length; i++) {
			strArray[i] = strArray[i].replace(cBackSlash, cSlash);
		}
	
		// sort files
		List<String> list = Arrays.asList(strArray);
		Collections.sort(list, String.CASE_INSENSITIVE_ORDER);

		
		for (int i = 0; i < strArray.length; i++) {
			strArray[i] = strArray[i].replace(cSlash, File.separatorChar);
		}
	}
	
	private void replace (String[] strArray) {

		char cBackSlash = '\\';
		char cSlash = '/';
		
		// Both separator styles end up as the platform separator. This makes folder names read
		// from the info file comparable with names listed from disk.
		for (int i = 0; i < strArray.length; i++) {
			strArray[i] = strArray[i].replace(cBackSlash, cSlash);
			strArray[i] = strArray[i].replace(cSlash, File.separatorChar);
		}
		
	}
			
	private void updateBriefcaseFolderInfoFile(String strBriefcaseSubFolderPath) {

		// Writing happens only for HD to USB and only when the From side holds folders.
		if (strFromFolderNames.length == 0) {
			return;
		}
		
		String strBriefcaseFolderInfoFilePath = FileUtility.constructFilePath(strBriefcaseSubFolderPath, controller.getUSBBriefcaseFolderInfoFileNameExt());

		try {

			if (controller.isbFromHD()) {

				FileObjectWrite filewrite = new FileObjectWrite(strBriefcaseFolderInfoFilePath);

				String strHDFolderPath = FileUtility.constructDirectory(controller.getHDBriefcaseRootFolderPath(),
						controller.getStrFolderName());

				// contruct directory tree for the briefcase folder
				FolderTree directoryTree = new FolderTree();
				String[] strHardDriveFolderNames = directoryTree.getFolderNames(strHDFolderPath);

				// sort the folder names
				sortArray(strHardDriveFolderNames);

				// remove terminal separator from paths
				for (int i = 0; i < strHardDriveFolderNames.length; i++) {
					// A trailing separator is removed so names written here match names listed on
					// the other side.
					if (strHardDriveFolderNames[i].endsWith(File.separator)) {
						strHardDriveFolderNames[i] = strHardDriveFolderNames[i].substring(0,
								strHardDriveFolderNames[i].length() - 1);
					}
				}

				filewrite.writeObject(strHardDriveFolderNames);

				// strFromFileNameExts is indexed by this fresh listing. It holds only while the HD
				// tree has the same folders, in the same sorted order, as when getHDInfo ran.
				for (int i = 0; i < strHardDriveFolderNames.length; i++) {
					// update the briefcase info file directories and files on the Briefcase
					sortArray(strFromFileNameExts[i]);
					filewrite.writeObject(strFromFileNameExts[i]);
					// These are the HD times read before copying. Later runs compare them with the
					// HD files in constructFileVectors.
					filewrite.writeObject(lFromFileTimes[i]);
				}

				filewrite.flush();
				filewrite.close();
			}
			
		} catch(Exception ex) {
			JWindowUtility.reportException("setBriefcaseFolderInfo", ex);

		}
	
	
	}
	
	
	protected String[] getBriefcaseFolderNames() {
	
		String strBriefcaseMasterInfoFileFolder = controller.getUSBBriefcaseRootFolderPath();

		String[] strBriefcaseFileNames = FileUtility.getListOfDirectories(strBriefcaseMasterInfoFileFolder);
		for (int i = 0; i < strBriefcaseFileNames.length; i++) {
			// Each name is wrapped in separators, e.g. "Work" becomes "/Work/" on Unix.
			strBriefcaseFileNames[i] = File.separator + strBriefcaseFileNames[i] + File.separator;
		}

		return strBriefcaseFileNames;
	}

	
}
