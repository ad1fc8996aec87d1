package fwgeneral.swing;

/**
 * Gets the chosen paths from JFileSelector, or null on Cancel.
 */
public interface JFileSelectorInterface {

	// selectedFilePaths - the chosen paths, null on Cancel
	public void selectedFilePaths(String[] strFilePaths);
}
