/*
 * Walks the user through putting a runnable jar on a Unix or test server, sharing its progress
 * through fields: the constructor shows export steps in the detached frame and opens a file
 * selector, whose result comes back through selectedFilePaths. While bProjectFilePath is true,
 * that result fills in the project name and reveals the edit fields. Continue then stamps lTime,
 * shows Ant build steps and writes an InstallerSpecs source file. Once
 * checkInstallerJarCreationTime finds an installer jar newer than lTime, serverSetup collects
 * from/to path pairs in vecFiles, writes the HTML page and either uploads at once or first reopens
 * the selector for auxiliary files; report then shows the outcome and disposes the frame.
 */
package ixrivia;

import fweconlab.EconLabJarInstallerUtility;

import fwgeneral.Clipboard;
import fwgeneral.DateTimeAux;
import fwgeneral.FileAsciiWrite;
import fwgeneral.FileUtility;
import fwgeneral.swing.JFileSelector;
import fwgeneral.swing.JFileSelectorInterface;
import fwgeneral.swing.JWindowUtility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class JarInstallerServerUploadNew extends JFrame implements JFileSelectorInterface{

	private static final long serialVersionUID = 1L;
	
	private JPanel contentPane;
	/**
	 * Shown in the window title only.
	 */
	String strVersion = "2025.03.14";
	CreateJavaCodeAndSpecsApp parent;
	/**
	 * Used both as the package line of the generated InstallerSpecs source and as its folder under
	 * src.
	 */
	String strSpecsFilePackage = "ixrivia";
	JTextArea textArea;
	JLabel labelProjectNameHeader;	
	JLabel labelHtmlBrowserTabHeader;	
	JLabel labelHtmlHeaderTitleHeader;	
	private JTextField textFieldProjectName;
	private JTextField textFieldBrowserTab;
	private JTextField textFieldHeaderTitle;
	JLabel labelSourceProjectFilePath;
	JLabel labelServerBaseDirectory;					// Server Directory //
	JLabel labelUnixOrTestServer;						// Server type //
	JScrollPane scrollPane;	
	String[] strInstructions;
	JButton buttonContinue;
	JarInstallerServerAux installerAux;
	/**
	 * Picks the server label, the server directory and which branch report takes.
	 */
	boolean bUnixServer;
	/**
	 * Tells selectedFilePaths which selection is returning: true for the main jar path, false for
	 * the auxiliary files chosen after serverSetup.
	 */
	boolean bProjectFilePath;
	/**
	 * Taken when Continue is pressed; the installer jar must be modified after this moment to
	 * count as freshly built.
	 */
	long lTime;
	String strProjectName;
	JFileSelector fileSelector;
	/**
	 * From/to path pairs to upload; serverSetup adds the project jar pair first, which report
	 * relies on by reading element 0.
	 */
	Vector<String[]> vecFiles = new Vector<String[]>(0);
	/**
	 * Set in serverSetup to the source jar path and "-1", then passed unchanged to each upload
	 * call.
	 */
	String[] strSpecs;
	String strEclipseDirectory;
	/**
	 * Built in serverSetup and read again by report for the clipboard message and link file.
	 */
	String strHtmlFileLink;
	JarDetachedFrame detachedFrame;
	
	/**
	 * Callback from JFileSelector; a null array means the selector was cancelled, and the selector
	 * is disposed on every path through the method.
	 */
	public void selectedFilePaths(String[] strFilePaths) {
		
		if(strFilePaths == null) {							// Cancel button //
			fileSelector.dispose();
			return;
		}
		
		if(bProjectFilePath) {							// Main Jar file //
			
			// Only the first path is used, since the main jar is picked in single-selection mode.
			String strProjectFilePath = strFilePaths[0];
			
			initializeLabels(strProjectFilePath);
			
		}
		else {

			// Get auxillary files //
			
			if(strFilePaths != null) {
				// Auxiliary pairs join the jar, installer and HTML work already queued, so one
				// upload call sends them all.
				JarInstallerServerUpload.insertAuxDirFilesIntoVector(installerAux, strFilePaths, vecFiles);	
			}
			
			// Upload all files //						
			JarInstallerServerUpload.uploadFiles(installerAux, vecFiles, strSpecs);
			
			// Runs only after an upload in this branch; a cancelled auxiliary selection ends
			// without upload or report.
			report();
			
		}
		
		fileSelector.dispose();
	}

	public JarInstallerServerUploadNew(CreateJavaCodeAndSpecsApp parent, boolean bUnixServer, JarDetachedFrame detachedFrame) {		
		
		this.parent = parent;
		this.bUnixServer = bUnixServer;
		this.detachedFrame = detachedFrame;
		
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 660, 368);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// Null layout, so every component below relies on its absolute bounds.
		contentPane.setLayout(null);
		setContentPane(contentPane);
		setTitle("Jar Installer Server Setup" + " - Version: " + strVersion);
		
		scrollPane = new JScrollPane();
		scrollPane.setBounds(10, 184, 631, 104);
		contentPane.add(scrollPane);
		
		textArea = new JTextArea();
		scrollPane.setViewportView(textArea);
		
		labelProjectNameHeader = new JLabel("Jar File Name");
		labelProjectNameHeader.setHorizontalAlignment(SwingConstants.RIGHT);
		labelProjectNameHeader.setBounds(10, 85, 109, 16);
		contentPane.add(labelProjectNameHeader);
		
		textFieldProjectName = new JTextField();
		textFieldProjectName.setColumns(10);
		textFieldProjectName.setBounds(131, 81, 266, 26);
		contentPane.add(textFieldProjectName);
		
		JButton buttonSourceProjectFilePath = new JButton("Jar File Path");
		buttonSourceProjectFilePath.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {				
				getSourceProjectFilePath();
				// Each click shows the frame first and then opens a new single-selection selector,
				// so the callback again takes the main jar branch while bProjectFilePath is still
				// true.
				fileSelector = new JFileSelector(JarInstallerServerUploadNew.this, JarInstallerServerUploadNew.this, "O", "java");
				fileSelector.setPartialDirectory("Eclipse");
			}
		});
		buttonSourceProjectFilePath.setBounds(10, 47, 166, 29);
		contentPane.add(buttonSourceProjectFilePath);
		
		labelSourceProjectFilePath = new JLabel("");
		labelSourceProjectFilePath.setBounds(177, 52, 464, 16);
		contentPane.add(labelSourceProjectFilePath);
		
		labelHtmlBrowserTabHeader = new JLabel("Browser Tab");
		labelHtmlBrowserTabHeader.setHorizontalAlignment(SwingConstants.RIGHT);
		labelHtmlBrowserTabHeader.setBounds(10, 120, 109, 16);
		contentPane.add(labelHtmlBrowserTabHeader);
		
		textFieldBrowserTab = new JTextField();
		textFieldBrowserTab.setColumns(10);
		textFieldBrowserTab.setBounds(131, 115, 510, 26);
		contentPane.add(textFieldBrowserTab);
		
		labelHtmlHeaderTitleHeader = new JLabel("Header Title");
		labelHtmlHeaderTitleHeader.setHorizontalAlignment(SwingConstants.RIGHT);
		labelHtmlHeaderTitleHeader.setBounds(10, 150, 109, 16);
		contentPane.add(labelHtmlHeaderTitleHeader);
		
		textFieldHeaderTitle = new JTextField();
		textFieldHeaderTitle.setColumns(10);
		textFieldHeaderTitle.setBounds(131, 145, 510, 26);
		contentPane.add(textFieldHeaderTitle);
		
		buttonContinue = new JButton("Continue");
		buttonContinue.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				createInstallerSpecsQuery();
			}
		});
		buttonContinue.setBounds(264, 298, 102, 29);
		Font font = buttonContinue.getFont();
		font = new Font(font.getFontName(), Font.BOLD, font.getSize());
		buttonContinue.setForeground(Color.BLACK);
		buttonContinue.setFont(font);		
		contentPane.add(buttonContinue);
		
		labelUnixOrTestServer = new JLabel("New label");
		labelUnixOrTestServer.setBounds(499, 14, 142, 16);
		contentPane.add(labelUnixOrTestServer);
		
		labelServerBaseDirectory = new JLabel("Server Base Directory: ");
		labelServerBaseDirectory.setHorizontalAlignment(SwingConstants.LEFT);
		labelServerBaseDirectory.setBounds(10, 14, 477, 16);
		contentPane.add(labelServerBaseDirectory);
		
		if(bUnixServer)
			labelUnixOrTestServer.setText("Unix Server");
		else
			labelUnixOrTestServer.setText("Test Server");
		
// Initialization //

		setVisibles(false);
		getEclipseDirectory();
		buttonSourceProjectFilePath.setVisible(true);
		
		Dimension dimDetachedFrame = new Dimension(640, 250);
		detachedFrame.setDialogue(dimDetachedFrame, strMessageJarNew);
		detachedFrame.setVisible(true);		
		// Set before the selector opens so its first callback is treated as the main jar choice.
		bProjectFilePath = true;
		fileSelector = new JFileSelector(this, this, "O", "java");				// Select file //
		fileSelector.setPartialDirectory("Eclipse");
		
		JWindowUtility.center(fileSelector);
		JWindowUtility.center(this);
		
	}

	/**
	 * As an instance field initializer this is assigned before the constructor body runs, so it is
	 * ready when the constructor passes it to the detached frame.
	 */
	String strMessageJarNew = 
			"1. Select Java file\n" + 
			"2. Run the Java file\n" +
			"3. Right click Java file\n"  +
			"4. Click Export\n" + 
			"5. Click Runnable File\n" + 
			"6. Fill in Runnable Jar File Specifications";
	
	/**
	 * Despite its name, it only shows and centers this frame and lets other windows rise above it;
	 * it reads no path.
	 */
	protected void getSourceProjectFilePath() {

		setVisible(true);
		JWindowUtility.center(this);
		setAlwaysOnTop(false);
	}
	
	/**
	 * If the path from getWindowPath ends in ".jar", its parent folder is kept, e.g.
	 * "/a/b/Tool.jar" gives "/a/b"; otherwise everything from the first "/bin/" on is cut, e.g.
	 * "/a/proj/bin/ixrivia/" gives "/a/proj".
	 */
	private void getEclipseDirectory() {
		
		strEclipseDirectory = "";
		String strJarUtility = EconLabJarInstallerUtility.getWindowPath(this);
		String strSeparator = File.separator;

		if(strJarUtility.endsWith(".jar")) {
			strEclipseDirectory = strJarUtility.substring(0, strJarUtility.lastIndexOf(strSeparator));
		}
		else {
			String strBinSubdirectory = strSeparator + "bin" + strSeparator;
			strEclipseDirectory = strJarUtility.substring(0, strJarUtility.indexOf(strBinSubdirectory));
		}
	}	

	private void initializeLabels(String strProjectFilePath) {
		
		strProjectName = FileUtility.getFileName(strProjectFilePath);
		
		// A test-server setup is refused when the project is already on the Unix server; returning
		// here leaves the edit fields hidden and installerAux unset.
		if((!bUnixServer)&&(EconLabJarInstallerUtility.isJarOnUnixServer(strProjectName, strProjectName))) {
			JWindowUtility.reportMessage("Error", strProjectName + " is setup on the Unix server. You cannot proceed.\n\n" +
					"To do so, would corrupt the update procedure.");
			return;
		}
			
		labelSourceProjectFilePath.setText(strProjectFilePath);
		textFieldProjectName.setText(strProjectName);  
		
		// Rebuilt in checkInstallerJarCreationTime before each file time check.
		installerAux = new JarInstallerServerAux(strProjectName, bUnixServer);
		labelServerBaseDirectory.setText(JarInstallerServerAux.getServerDirectory(bUnixServer));			
		setVisibles(true);

		textFieldBrowserTab.setText(strProjectName + " Installer");
		textFieldHeaderTitle.setText("Installation Instructions for " + strProjectName);
		textArea.setText("Change the brower tab and/or header title if desired.");
		getSourceProjectFilePath();
		
	}
	
	/**
	 * Toggles the edit fields, text area and Continue button together; the path button and server
	 * labels are not touched.
	 */
	private void setVisibles(boolean bVisible) {		

		scrollPane.setVisible(bVisible);
		labelProjectNameHeader.setVisible(bVisible);
		labelHtmlBrowserTabHeader.setVisible(bVisible);
		labelHtmlHeaderTitleHeader.setVisible(bVisible);
		textFieldProjectName.setVisible(bVisible);
		textFieldBrowserTab.setVisible(bVisible);
		textFieldHeaderTitle.setVisible(bVisible);
		buttonContinue.setVisible(bVisible);
	}
	
	protected void createInstallerSpecsQuery() {
			
		// Stamped before the specs file is written, so only a jar built after this point passes
		// the time check.
		lTime = DateTimeAux.getTime();
				
		// Keeps the last path component, e.g. "/a/b/JarInstaller" gives "JarInstaller", to name
		// the folder in the steps.
		String strJarInstallerDirectory = strEclipseDirectory.substring(strEclipseDirectory.lastIndexOf(File.separator) + 1);
		String strInstructionNewJarFile = "1. Select the " + strJarInstallerDirectory + " directory.\n" +
								"2. Strike the key F5\n" +							           
								"3. Right click on Installer.xml\n" +
								"4. Click Run As\n" +								
								"5. Click 1 Ant Build\n";
								
		Dimension dimDetachedFrame = new Dimension(300, 175);
		detachedFrame.setDialogue(dimDetachedFrame, strInstructionNewJarFile);
		detachedFrame.setTitle("Creating Jar and Xml Files");		
		detachedFrame.setVisible(true);
		
		// Create InstallerSpecs file //
		
		createInstallerSpecsFile();		
		
	}

	
/**
 * Each pass recomputes the installer jar path and compares its modification time with lTime; any
 * reply other than YES_OPTION ends the wait without server setup.
 */
protected void checkInstallerJarCreationTime() {

		
		// Find and compare time to lTime //
		
		while(true) {
			installerAux = new JarInstallerServerAux(strProjectName, bUnixServer);
			String strInstallerFilePath = FileUtility.constructFilePath(strEclipseDirectory, installerAux.getFWFileNameExt("I"));
			long lInstallerFileTime = FileUtility.lastModified(strInstallerFilePath);							// Installer file time //		
			// Strictly newer is required, so a jar with exactly the lTime timestamp is rejected.
			if(lInstallerFileTime > lTime) {
				serverSetup();
				return;
			}
			else {
				JWindowUtility.beep();
				if(JWindowUtility.optionBox("Error", "You must complete this step", "Continue Exit", JOptionPane.NO_OPTION) != JOptionPane.YES_OPTION) {
					return;
				}
			}
		}
	}

	/**
	 * The local strProjectName and lTime shadow the fields, so the field lTime set by
	 * createInstallerSpecsQuery stays unchanged; the name comes from the editable field, not the
	 * chosen file.
	 */
	private void createInstallerSpecsFile() {
		
		String strProjectName = textFieldProjectName.getText();
		long lTime = DateTimeAux.getTime();
		int[] iDate = DateTimeAux.getDate(lTime);
		
		// The date is written month/day/year from iDate indices 1, 2 and 0.
		String strSpecsFileText = "// InstallerSpecs.java. " + iDate[1] + "/" + iDate[2] + "/" + iDate[0] + ".\n";
		strSpecsFileText += "package " + strSpecsFilePackage + ";\n";
		strSpecsFileText += "public class InstallerSpecs {\n";
		strSpecsFileText += "	static public String strProjectName = " + "\"" + strProjectName + "\"" + ";\n";
		
		strSpecsFileText += "	static public boolean bUnixServer = " + bUnixServer + ";\n";
		
		strSpecsFileText += "}\n";
			
		// Written to strEclipseDirectory/src/ixrivia/InstallerSpecs.java, replacing the class the
		// installer build compiles in.
		String strInstallerSpecsFilePath  = FileUtility.constructFilePath(strEclipseDirectory + "/src/" + strSpecsFilePackage,"InstallerSpecs.java");

		try {
			FileAsciiWrite faw = new FileAsciiWrite(strInstallerSpecsFilePath);
			faw.write(strSpecsFileText);
			faw.flush();
			faw.close();
		} catch (Exception e) {
			// A write failure is reported but not rethrown; the build steps were already shown.
			JWindowUtility.reportException("JarServerSetup.createInstallerSpecsFile()", e);
		}
			
	}

	
	public void serverSetup() {
		
		// The label is filled only by initializeLabels, so an empty text means no jar was
		// accepted.
		String strSourceFilePath = labelSourceProjectFilePath.getText();
		String strServerClientFileName = textFieldProjectName.getText();
		
		String strMissingInfo = "";
		if(strSourceFilePath.equals("")) {
			strMissingInfo += "\n\tFile path not specified.";
		}
		if(strServerClientFileName.equals("")) {
			strMissingInfo += "\n\tServer file not specified.";
		}
		
		if(!strMissingInfo.equals("")) {
			JWindowUtility.optionBox(this, "Missing info", "The following information is missing" + strMissingInfo, "OK", JOptionPane.OK_OPTION);
			return;
		}
		
		serverSetup(strSourceFilePath, strServerClientFileName);
		
	}
	
	
	/**
	 * Order matters: the project jar pair must be added first because report reads vecFiles
	 * element 0 as the source jar.
	 */
	private void serverSetup(String strSourceFilePath, String strServerClientFileName) {
			
		// Stored in a field so the auxiliary-file callback can upload with the same specs later.
		strSpecs = new String[] {strSourceFilePath, "-1"};
		
		// Project Jar File //
		
		String strServerProjectFilePath = installerAux.constructFilePath("J");	
		String[] strProjectFileFromToFilePaths = {strSourceFilePath, strServerProjectFilePath};
		vecFiles.addElement(strProjectFileFromToFilePaths);
		
		// Installer Jar File //
				
		String strFWInstallerJarPath = FileUtility.constructFilePath(strEclipseDirectory, installerAux.getFWFileNameExt("I"));
		String strServerInstallerPath = installerAux.constructFilePath("I");
		
		String[] strInstallerFromToFilePaths = {strFWInstallerJarPath, strServerInstallerPath};
		vecFiles.addElement(strInstallerFromToFilePaths);
		
		// Html File: Make a copy of FW Html File, change text and copy it to the server //
				
// Copy FW Html File //
				
		String strHtmlTemplateFilePath = FileUtility.constructFilePath(strEclipseDirectory, installerAux.getFWFileNameExt("H"));			
				
		// Create destination and link file path;
				
		String strProjectName = textFieldProjectName.getText();		
		String strServerSubdirectory = EconLabJarInstallerUtility.getServerSubdirectory();
		
		// With server subdirectory "sub" and project "Tool", the page link ends in
		// "/sub/Tool/Tool.html" and the installer link in "/sub/Tool/ToolInstaller.jar".
		String strHtmlSubdirectory = strServerSubdirectory + "/" + strProjectName;
		String strHtmlDirectory = FileUtility.constructDirectory(JarInstallerServerAux.getServerDirectory(bUnixServer), strProjectName);				
		String strHtmlFilePath = FileUtility.constructFilePath(strHtmlDirectory, strProjectName + ".html");
		
		String strServerUnixLink = EconLabJarInstallerUtility.getServerUnixLink();

		strHtmlFileLink = strServerUnixLink + "/" + strHtmlSubdirectory + "/" + strProjectName + ".html";		
		String strInstallerLink = strServerUnixLink + "/" +  strHtmlSubdirectory + "/" + strProjectName + "Installer.jar";
		
		// Four replacement values in this order: browser tab, header title, installer link and the
		// installer base name.
		String[] strHtmlReplacements = {textFieldBrowserTab.getText(), textFieldHeaderTitle.getText(), strInstallerLink, strProjectName + "Installer"};		 
		JarInstallerServerCopyHtmlFile.writeReplacementFile(strHtmlTemplateFilePath, strHtmlFilePath, strHtmlReplacements);
				
		Clipboard.copyText(this, strHtmlFileLink);

		setAlwaysOnTop(false);
		// Cleared before the selector opens so its callback takes the upload branch instead of
		// reinitializing labels.
		bProjectFilePath = false;
		int iReplyAuxDirFiles = JWindowUtility.optionBox(this, "AuxDir Files", "Do you want to download auxillary files?", "Yes No", JOptionPane.NO_OPTION);
		if(iReplyAuxDirFiles == JOptionPane.YES_OPTION) {
			// Multi-selection with no extension filter, starting in the source jar's folder.
			fileSelector = new JFileSelector(this, this, "M", null);		// Multiple selection //
			String strSourceFileDirectory = FileUtility.getFileDirectory(strSourceFilePath);
			fileSelector.setDirectory(strSourceFileDirectory);
		}
		else {
			// Upload files //
				
			JarInstallerServerUpload.uploadFiles(installerAux, vecFiles, this.strSpecs);
			report();
		}		
	}		
	
	public void report() {
		
		long lUploadTime = DateTimeAux.getTime();
		String strMessage = "Setup Time: " + DateTimeAux.formatDateAmerican(lUploadTime) + " " + DateTimeAux.formatTimeAmPm(lUploadTime) + "\n\n";
		String strProjectName = textFieldProjectName.getText();
		
		if(bUnixServer) {
			
			// Element 0 is the project jar pair, so the link file sits beside the source jar, e.g.
			// "/x/Tool.jar" gives "/x/ToolServerLink.txt".
			String[] strProjectInfo = vecFiles.elementAt(0); 
			String strProjectJarPath = strProjectInfo[0];
			String strReportFile = strProjectJarPath.substring(0, strProjectJarPath.lastIndexOf(".")) + "ServerLink.txt";
			try {
				FileAsciiWrite faw = new FileAsciiWrite(strReportFile);
				faw.write(strHtmlFileLink);
				faw.flush();
				faw.close();
			} catch (Exception e) {				
				// A failed write is only printed; the message below still names the file.
				e.printStackTrace();
			}
			strMessage +=	"You have installed the " + strProjectName + " on the Unix server.\n\n" +
				"You must provide the client with the following url link to the installer file:\n" +
				"    " + strHtmlFileLink + "\n" +
				"This link has been copied to your clipboard and also stored in the file:\n" +
				"    " + strReportFile;
		}
		else {
			strMessage += "You have installed the " + strProjectName + " server in Test mode.\n\n" + 
				"To test the installation, you must double click on the\n" +
				"installer jar file, Installer.jar. It is in your directory:\n" +
				"     /Documents/JarServerDirectory/" + strProjectName + "/" + strProjectName + "Installer.jar.";
		}
		
		// The frame is hidden and disposed only after the user confirms this message.
		JWindowUtility.optionBox(this, "Setup Successful", strMessage, "OK", JOptionPane.OK_OPTION);
		setVisible(false);
		dispose();
	}	

		
}
