package fwgeneral;

import fwgeneral.swing.JWindowUtility;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtility {

	// getDocumentsPath - the user's Documents folder, ending with the separator
	public static String getDocumentsPath() {

		// Built, not checked, so the folder may not exist.
		return constructDirectory(System.getProperty("user.home"), "Documents");
	}

	// getDesktopPath - the user's Desktop folder, ending with the separator, or null when there is none
	public static String getDesktopPath() {

		String strDesktopPath = constructDirectory(System.getProperty("user.home"), "Desktop");
		// Unlike Documents, Desktop is checked on disk.
		if (!isDirectory(strDesktopPath)) {
			return null;
		}
		return strDesktopPath;
	}

	// constructDirectory - joins a directory and a sub-directory into one path ending with the separator
	public static String constructDirectory(String strDirectory, String strSubdirectory) {

		// The sub-directory loses its leading separators so no doubled separator appears. The
		// directory keeps its own, which keeps a root such as /home. For example, ("/a/", "/b/")
		// gives /a/b/.
		String strSubpath = trimSeparators(strSubdirectory, true);
		String strPath = trimSeparators(strDirectory, false);
		// An empty sub-directory only adds the trailing separator.
		if (!strSubpath.equals("")) {
			strPath += File.separator + strSubpath;
		}
		return strPath + File.separator;
	}

	// constructFilePath - joins a directory and a file name with its extension
	public static String constructFilePath(String strDirectory, String strFileNameExt) {

		// ("/a/", "x.txt") gives /a/x.txt.
		return trimSeparators(strDirectory, false) + File.separator + trimSeparators(strFileNameExt, true);
	}

	// constructFilePath - joins a directory, a file name and an extension
	public static String constructFilePath(String strDirectory, String strFileName, String strExtension) {

		// The extension is given without its dot: ("/a", "Lab", "txt") gives /a/Lab.txt.
		return constructFilePath(strDirectory, strFileName + "." + strExtension);
	}

	// trimSeparators - removes the trailing separators and, when asked, the leading ones
	private static String trimSeparators(String strPath, boolean bLeading) {

		int iBegin = 0;
		int iEnd = strPath.length();
		while (bLeading && iBegin < iEnd && isSeparator(strPath.charAt(iBegin))) {
			iBegin++;
		}
		// Stops at iBegin, so a path of separators only becomes empty; constructDirectory("/", "")
		// then gives just the separator.
		while (iEnd > iBegin && isSeparator(strPath.charAt(iEnd - 1))) {
			iEnd--;
		}
		return strPath.substring(iBegin, iEnd);
	}

	// isSeparator - true for a slash or the system's separator
	private static boolean isSeparator(char cChar) {

		// A slash counts on every system, so paths written with / also work where the separator
		// differs.
		return cChar == '/' || cChar == File.separatorChar;
	}

	// getFileDirectory - the folder holding the file, ending with the separator
	public static String getFileDirectory(String strFilePath) {

		return constructDirectory(new File(strFilePath).getParent(), "");
	}

	// getFileName - the file's name without its folder and extension
	public static String getFileName(String strFilePath) {

		String strFileNameExt = new File(strFilePath).getName();
		int iDot = strFileNameExt.lastIndexOf(".");
		// iDot > 0 keeps a leading dot: ".profile" stays whole, and "a.b.txt" gives "a.b".
		if (iDot > 0) {
			strFileNameExt = strFileNameExt.substring(0, iDot);
		}
		return strFileNameExt;
	}

	// isFile
	public static boolean isFile(String strPath) {

		return new File(strPath).isFile();
	}

	// isDirectory
	public static boolean isDirectory(String strPath) {

		return new File(strPath).isDirectory();
	}

	// createDirectory - creates the folder with its missing parents
	public static boolean createDirectory(String strPath) {

		// Also false when the folder already exists.
		return new File(strPath).mkdirs();
	}

	// deleteFile
	public static boolean deleteFile(String strPath) {

		return new File(strPath).delete();
	}

	// deleteDirectory - deletes the folder and everything it still holds
	public static boolean deleteDirectory(String strPath) {

		// listFiles gives null for a missing folder or a plain file; then only the final delete
		// runs.
		File[] files = new File(strPath).listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory()) {
				// Results of the inner deletes are ignored, so anything left makes the final
				// delete fail.
				deleteDirectory(files[i].getPath());
			}
			else {
				files[i].delete();
			}
		}
		return new File(strPath).delete();
	}

	// lastModified - the time in ms, 0 when the file is missing
	public static long lastModified(String strPath) {

		return new File(strPath).lastModified();
	}

	// setLastModified
	public static boolean setLastModified(String strPath, long lTime) {

		return new File(strPath).setLastModified(lTime);
	}

	// getList - the names in the folder that the filter accepts
	public static String[] getList(String strDirectory, FilenameFilter filter) {

		String[] strNames = new File(strDirectory).list(filter);
		if (strNames == null) {
			// Empty rather than null when the folder is missing or unreadable.
			return new String[0];
		}
		return strNames;
	}

	// getListOfDirectories - the names of the sub-folders
	public static String[] getListOfDirectories(String strDirectory) {

		return getList(strDirectory, new FilenameFilter() {
			public boolean accept(File dir, String strName) {
				return new File(dir, strName).isDirectory();
			}
		});
	}

	// copyFile - copies, replacing, and keeps the source's last-modified time
	public static void copyFile(String strFromPath, String strToPath) throws Exception {

		// COPY_ATTRIBUTES keeps the modified time. The target folder must already exist.
		Files.copy(new File(strFromPath).toPath(), new File(strToPath).toPath(),
				StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
	}

	// copyFileFromWeb - downloads the url into the file
	public static void copyFileFromWeb(String strUrl, String strToPath) {

		try (InputStream inputStream = new URL(strUrl).openStream()) {
			// Overwrites any earlier file.
			Files.copy(inputStream, new File(strToPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (Exception e) {
			// A failure is shown in a dialog, not thrown.
			JWindowUtility.reportException("FileUtility.copyFileFromWeb " + strUrl, e);
		}
	}

	// isOSMac
	public static boolean isOSMac() {

		// Compared in lower case, so "Mac OS X" matches.
		return System.getProperty("os.name").toLowerCase().startsWith("mac");
	}
}
