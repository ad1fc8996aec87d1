/*
 * Fills an html template and writes the result to the html file. The template is read line by
 * line, and each "XXXX" found is replaced by the next replacement in array order, so one counter
 * runs across the whole file. Any failure is shown in a window rather than thrown.
 */
package ixrivia;

import fwgeneral.FileAsciiRead;
import fwgeneral.FileAsciiWrite;
import fwgeneral.swing.JWindowUtility;

import java.util.regex.Matcher;

public class JarInstallerServerCopyHtmlFile {

	static final String strPlaceholder = "XXXX";

	// writeReplacementFile - writes the template with its placeholders replaced, in order, by the replacements
	protected static void writeReplacementFile(String strTemplateFilePath, String strHtmlFilePath, String[] strReplacements) {

		try {
			FileAsciiRead fileRead = new FileAsciiRead(strTemplateFilePath);
			FileAsciiWrite fileWrite = new FileAsciiWrite(strHtmlFilePath);
			int iReplacement = 0;
			String strLine;
			while ((strLine = fileRead.readLine()) != null) {
				// One line may hold several placeholders. Once the replacements run out, the
				// remaining placeholders stay as written: with replacements {"a", "b"}, the line
				// "XXXX-XXXX-XXXX" becomes "a-b-XXXX".
				while (strLine.contains(strPlaceholder) && iReplacement < strReplacements.length) {
					// quoteReplacement keeps a "$" or "\" in a replacement literal, which
					// replaceFirst would otherwise read as a group reference.
					strLine = strLine.replaceFirst(strPlaceholder, Matcher.quoteReplacement(strReplacements[iReplacement++]));
				}
				fileWrite.write(strLine + "\n");
			}
			fileRead.close();
			fileWrite.flush();
			fileWrite.close();
		} catch (Exception e) {
			JWindowUtility.reportException("JarInstallerServerCopyHtmlFile.writeReplacementFile", e);
		}
	}
}
