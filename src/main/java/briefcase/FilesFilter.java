/*
 * Narrows a directory listing to regular files, rejecting names that contain a tilde, compiled
 * .class files, and the folder-info file name given at construction.
 */
package briefcase;

import java.io.File;
import java.io.FilenameFilter;

class FilesFilter implements FilenameFilter {
	
	String strFolderInfoFile;
	
	FilesFilter(String strFolderInfoFile){
		
		this.strFolderInfoFile = strFolderInfoFile;
	}

	public boolean accept(File dir, String strFileName) {
	
		File filePath = new File(dir.getPath() + File.separator + strFileName);

		if(!filePath.isFile()) {
			
			return false;
		}
		
		if(strFileName.indexOf("~") >= 0 ||
				strFileName.endsWith(".class") ||
				strFileName.equals(strFolderInfoFile)) {
			
			return false;
		}
		return true;
	}
}
