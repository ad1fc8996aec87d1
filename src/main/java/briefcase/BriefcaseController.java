/*
 * Holds the settings and shared state for copying a named folder between the user's Documents
 * folder and a folder under a fixed root on a USB volume. The constructor picks a default volume
 * path by platform, then builds a BriefcaseModel and a BriefcaseView, and both receive this
 * controller. Most protected methods pass straight through to one of those two objects, so each
 * reaches the other through this class. Path getters rebuild their results from the current volume
 * path and folder name on every call, and the four path vectors are shared by reference.
 */
package briefcase;

import fwgeneral.FileUtility;

import java.awt.EventQueue;
import java.util.Vector;

public class BriefcaseController {
	
	BriefcaseView v;
	BriefcaseModel m;
	
	final String strVersion = "2024.09.23";

	final String strUSBBriefcaseRootFolderName = "BriefcaseUSBInfo";
	final String strUSBBriefcaseFolderInfoFileNameExt = "BriefcaseUSBInfo.bfc";
	final long lTimeTolerance = 2000;	

	String strUSBBriefcaseRootFolderPath;
	String strBriefcaseInfoFolderPath;
	String strHDBriefcaseFolderPath;
	String strFolderName;
	String strUSBVolumePath;
	
	boolean bFromHD;						// true if we are copying from HD to USB; false if copying from USB to HD
	boolean bDeleteExistingFolder;			// true if we are copying from HD to USB and want to delete and recreate leaf folder
	
	long lHDMinusUSBModifiedTime;

	/**
	 * Each list starts empty; the setters below swap in a new Vector rather than copying into this
	 * one, and the getters hand out the live object, so changes made through a returned reference
	 * show up here.
	 */
	Vector<String>vecDeleteFiles = new Vector<String>();
	Vector<String>vecDeleteFolders = new Vector<String>();
	Vector<String>vecCreateFolders = new Vector<String>();
	Vector<String>vecCopyFiles =  new Vector<String>();
	
	public BriefcaseController() {
		
		// Runs before the model and view are built, so strUSBVolumePath already holds a value if
		// either constructor asks for a USB path.
		setDefaultUSBVolumePath();
        
        m = new BriefcaseModel(this);
		// The model is assigned first, so if the view's constructor calls back into a method that
		// forwards to the model, that field is already set.
		v = new BriefcaseView(this);
	}
	
	
	/**
	 * Chooses by platform only; outside Mac the drive letter is fixed and must be overridden
	 * through setUSBVolumePath.
	 */
	private void setDefaultUSBVolumePath() {
		
		if(FileUtility.isOSMac()) {
			strUSBVolumePath = "/Volumes/ESD-USB";												// Mac
		}
		else {
			strUSBVolumePath = "e:"; 							// windows where e should be replaced by appropriate a - z letter
		}
	}
	
	
	protected String getVersion() {
		
		return strVersion;
	}
	
	protected void setUSBVolumePath(String strUSBVolumePath) {
		
		this.strUSBVolumePath = strUSBVolumePath;
	}
	
	protected String getHDVolumePath() {
		
		String strHDVolumePath = FileUtility.getDocumentsPath();
		return strHDVolumePath;
	}
	
	protected long getlTimeTolerance() {
		
		return lTimeTolerance;
	}

	protected String getUSBBriefcaseRootFolderPath() {
		
		// Recomputed and cached on every call, so a change made with setUSBVolumePath takes effect
		// the next time any USB path is asked for.
		strUSBBriefcaseRootFolderPath =  FileUtility.constructDirectory(strUSBVolumePath, strUSBBriefcaseRootFolderName);
		return strUSBBriefcaseRootFolderPath;
	}
	
	protected String getHDBriefcaseRootFolderPath() {
		
		// Unlike the USB side, no subfolder is added: the HD root is the Documents path itself.
		String strHDBriefcaseRootFolderPath = getHDVolumePath();
		return strHDBriefcaseRootFolderPath;
	}
	
	protected String getStrFolderName() {
		
		return strFolderName;
	}
	
	protected void setStrFolderName(String strFolderName) {
		
		this.strFolderName = strFolderName;
	}
	
	protected String getUSBBriefcaseFolderPath() {
		
		// Depends on setStrFolderName having been called first; strFolderName starts out null.
		String strUSBBriefcaseFolderPath = FileUtility.constructDirectory(getUSBBriefcaseRootFolderPath(), strFolderName);
		return strUSBBriefcaseFolderPath;
	}
	
	protected String getHDBriefcaseFolderPath() {
		
		// Also stores the result in strHDBriefcaseFolderPath, overwriting it on each call.
		strHDBriefcaseFolderPath = FileUtility.constructDirectory(FileUtility.getDocumentsPath(), strFolderName); 
		return strHDBriefcaseFolderPath;
	}
	
	protected String getUSBBriefcaseFolderInfoFileNameExt() {
		
		return strUSBBriefcaseFolderInfoFileNameExt;
	}
	
	protected long lHDMinusUSBTime() {
		
		// Comes from the model on each call; no copy is kept here.
		return m.getHDMinusUSBTime();
	}
	
	protected boolean isbFromHD() {
		
		return bFromHD;
	}
	
	protected void setbFromHD(boolean bFromHD) {
		
		this.bFromHD = bFromHD;
	}
	
	protected Vector<String> getVecDeleteFiles(){

		return vecDeleteFiles;
	}

	protected void setVecDeleteFiles(Vector<String> vecDeleteFiles) {

		this.vecDeleteFiles = vecDeleteFiles;
	}

	protected Vector<String> getVecDeleteFolders(){

		return vecDeleteFolders;
	}

	protected void setVecDeleteFolders(Vector<String> vecDeleteFolders) {

		this.vecDeleteFolders = vecDeleteFolders;
	}

	protected Vector<String> getVecCreateFolders(){

		return vecCreateFolders;
	}

	protected void setVecCreateFolders(Vector<String> vecCreateFolders) {

		this.vecCreateFolders = vecCreateFolders;
	}

	protected Vector<String> getVecCopyFiles(){

		return vecCopyFiles;
	}

	protected void setVecCopyFiles(Vector<String> vecCopyFiles) {

		this.vecCopyFiles = vecCopyFiles;
	}

	protected void checkForRootFolder() {
		
		m.checkForFolderRootDirectory();
	}
	
	protected void setRemoveFolderFileInfo() {
		
		m.setRemoveFolderInfo();
	}

	protected void setFromToFolderFileInfo() {
		
		m.readAndSetFileInfo();
	}
	
	protected void constructFolderAndFileVectors() {
		
		m.constructFolderAndFileVectors();
	}
	
	protected void createNewBriefcaseFolder() {
		
		m.createNewBriefcaseFolder();
	}

	protected boolean isbDeleteExistingFolder() {
		
		return bDeleteExistingFolder;
	}

	protected void setbDeleteExistingFolder(boolean bDeleteExistingFolder) {
		
		this.bDeleteExistingFolder = bDeleteExistingFolder;
	}

	protected void updateFoldersAndFiles() {
		
		m.updateFoldersAndFiles();
	}

	protected void clearVectors() {
		
		m.clearVectors();
	}

	protected String[] getBriefcaseFolderNames() {
			
		return m.getBriefcaseFolderNames();
	}
	
	protected void writeDirInfoToTextArea(String strMessage, String strFolder) {
		
		v.briefcaseOutput.writeDirInfoToTextArea(strMessage, strFolder );
	}
	
	protected void writeFileInfoToTextArea(String strMessage, String strFolder, String strFile, long lFileDate) {
		
		v.briefcaseOutput.writeFileInfoToTextArea(strMessage, strFolder, strFile, lFileDate);
	}

	/**
	 * Overload for a pair of dates, one from each side of the copy, as opposed to the single-date
	 * version above.
	 */
	protected void writeFileInfoToTextArea(String strMessage, String strFolder, String strFile, long lFileFromDate, long lFileToDate) {
		
		v.briefcaseOutput.writeFileInfoToTextArea(strMessage, strFolder, strFile, lFileFromDate, lFileToDate);
	}

	protected void setupScreen() {
		
		v.populateFolderNameList();
	}

	protected void initialize() {
		
		v.initialize();
	}

	protected void setProgressBarMax(int iMax) {
		
		v.setProgressBarMax(iMax);
	}
	
	protected void setProgressBarValue(int iValue) {
		
		v.setProgressBarValue(iValue);
	}
	

	public static void main(String[] args) {
		
		// Builds the controller on the Swing event dispatch thread, as Swing requires; any
		// construction failure is only printed.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				
				try {
					new BriefcaseController();
				} 
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

}
