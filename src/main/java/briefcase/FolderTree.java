package briefcase;

import fwgeneral.FileUtility;

import java.io.File;
import java.util.Vector;

class FolderTree {
	
	String strMainFolderPath;
		
	Vector<String> vectorFolderPaths = new Vector<String>(0);
	
	/**
	 * The length of the Documents path is cut off the front of each path, so strMainFolderPath
	 * must lie under the Documents folder.
	 */
	public String[] getFolderNames(String strMainFolderPath) {
				
		String[] strFolderPaths = getFolderPaths(strMainFolderPath);
		String[] strFolderNames = new String[strFolderPaths.length];
		
		for (int i = 0; i < strFolderNames.length; i++) {
			
			strFolderNames[i] = strFolderPaths[i].substring(FileUtility.getDocumentsPath().length());
		}

		return strFolderNames;
	}
	
	
	private String[] getFolderPaths(String strMainFolderPath) {
		
		// The vector is a field that is reused across calls, so it is cleared here.
		vectorFolderPaths.clear();
		// The last character is dropped on the assumption that it is a trailing separator, so
		// "docs/" becomes "docs". The argument must not be empty.
		vectorFolderPaths.addElement(strMainFolderPath.substring(0, strMainFolderPath.length() - 1));
		
		addSubDirectoriesToVector(strMainFolderPath);
		
		String[] strFolderPaths = new String[vectorFolderPaths.size()];
		
		for (int i = 0; i < vectorFolderPaths.size(); i++) {

			strFolderPaths[i] = vectorFolderPaths.elementAt(i);
		}
		
		return strFolderPaths;		
	}
	
	
	private void addSubDirectoriesToVector(String strMainDirectory) {
		
		File fileMainSubDirectories = new File(strMainDirectory);

		if (fileMainSubDirectories.exists() && fileMainSubDirectories.isDirectory()) {
			
			recursiveDirectories(fileMainSubDirectories.listFiles(), 0, 0);
		}
	}
	
	
	/**
	 * This is a depth-first walk, so each folder is listed before its subfolders. listFiles
	 * returns null for unreadable entries, hence the guard.
	 */
	private void recursiveDirectories(File[] fileDirectoryArray, int iIndex, int iLevel) {
		
		if (fileDirectoryArray == null) {
		
			return;
		}
		
		for (; iIndex < fileDirectoryArray.length; iIndex++) {
			
			if (fileDirectoryArray[iIndex].isDirectory()) {
				
				vectorFolderPaths.addElement(fileDirectoryArray[iIndex].getPath());
				recursiveDirectories(fileDirectoryArray[iIndex].listFiles(), 0, iLevel + 1);
			}
		}
	}	
}
