/*
 * Shows a small launcher window whose four buttons start one of three helper tasks: building Java
 * code and specs for a new or an appended lab, or uploading a new or an appended lab to the
 * server. Each button first clears all three helper references, so at most one is live, and
 * nextClasses advances whichever one that is. One JarDetachedFrame is created with the window and
 * passed to the code builder and the new-lab uploader. quitClasses drops the helpers and shows the
 * window again, which the builder buttons hide.
 */
package ixrivia;

import fwgeneral.FileUtility;
import fwgeneral.swing.JWindowUtility;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class CreateJavaCodeAndSpecsApp extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;

	String strVersion = "2025.03.13";
	
	/**
	 * Computed once at class load from the Documents path; the getters below return these same
	 * strings.
	 */
	static String strDocumentsPath = FileUtility.getDocumentsPath();
	static String strStartDirectory = FileUtility.constructDirectory(strDocumentsPath, "/Eclipse/");
	static String strTemplateFolderPath = FileUtility.constructDirectory(strDocumentsPath, "Eclipse/IxriVia");
	
	protected static String strServerUnixDirectoryMac = "/Volumes/webuser/www/html";
	protected static String strServerUnixDirectoryWindow = "W:\\www\\html";
	protected static String strServerFWTestDirectory = FileUtility.getDocumentsPath();

	JarDetachedFrame detachedFrame;
	
	JavaCodeAndSpecsMake javaCodeAndSpecsMake;
	JarInstallerServerUploadNew jarInstallerServerUploadNew;
	JarInstallerServerUploadAppended jarInstallerServerUploadAppended;
	
	/**
	 * Tells nextClasses whether the live new-lab upload has yet to run its first step.
	 */
	boolean bFirstUploadNewCall;
	
	public static void main(String[] args) {
		
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					CreateJavaCodeAndSpecsApp frame = new CreateJavaCodeAndSpecsApp();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	public CreateJavaCodeAndSpecsApp() {
	
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); 
		setTitle("Create Java Code and Specs App - Version: " + strVersion);
		setBounds(100, 100, 560, 480);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// With no layout manager, every component needs the explicit setBounds given below.
		contentPane.setLayout(null);
		setContentPane(contentPane);
		
		JButton buttonCreateNewLab = new JButton("Create New Lab");
		buttonCreateNewLab.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				createNewJavaCodeAndSpecs();
			}
		});
		buttonCreateNewLab.setBounds(41, 34, 174, 29);
		contentPane.add(buttonCreateNewLab);
		
		JButton buttonExistingLab = new JButton("Append Existing Lab");
		buttonExistingLab.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				createAppendedJavaCodeAndSpecs();
			}
		});
		buttonExistingLab.setBounds(315, 34, 174, 29);
		contentPane.add(buttonExistingLab);
			
		JButton buttonUploadNewLab = new JButton("Upload New Lab");
		buttonUploadNewLab.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				uploadNewLabToServer();
			}
		});
		buttonUploadNewLab.setBounds(41, 105, 174, 29);
		contentPane.add(buttonUploadNewLab);
		
		JButton buttonUploadAppendedLab = new JButton("Upload Appended Lab");
		buttonUploadAppendedLab.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				uploadAppendedLabToServer();
			}
		});
		buttonUploadAppendedLab.setBounds(315, 105, 174, 29);
		contentPane.add(buttonUploadAppendedLab);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(27, 149, 500, 276);
		contentPane.add(scrollPane);
		
		JTextArea textArea = new JTextArea();
		scrollPane.setViewportView(textArea);
				
		// Help text listing the component name prefixes and the spec notation codes;
		// CreateJavaCodeComponents lays out one sample of each of these kinds.
		String strPrefixesAndSuffixes = "Prefixes:"
			+ "\n" + "   JLabel: labelXXXX"
			+ "\n" + "   JLabel: labelGraphXXXX"
			+ "\n" + "   JButton: buttonXXXX"
			+ "\n" + "   JCheckBox: checkBoxXXXX"
			+ "\n" + "   JRadioButton: radioButtonXXXX"
			+ "\n" + "   JComboBoxl: comboBoxXXXX"
			+ "\n" + "   JScrollBar: scrollBarXXXX"
			+ "\n" + "      JLabel: labEValXXXX"
			+ "\n" + "      JLabel: labEValXXXX"
			+ "\n" + "         scrollbar XXXX's must be the same in " 
			+ "\n" + "         both the java and txt files."
			+ "\n";
		
		String strSpecsNotation = "Specs Notation:"
			+ "\n" + "   JScrollBar"
			+ "\n" + "      B: Both scrollbar and label visible"
			+ "\n" + "      S: Scrollbar only visible" 
			+ "\n" + "      L: Label only visible"
			+ "\n" + "      N: Neither visible"
			+ "\n" + "      -: No change from previous problem"
			+ "\n" 
			+ "\n" + "   Other components: xyz"
			+ "\n" + "      x: Visible (TF-)"
			+ "\n" + "      y: Enable (TF-)"
			+ "\n" + "      z: Set (TF-)"
			+ "\n" + "      -: No change from previous problem";
				
		textArea.setText(strPrefixesAndSuffixes + "\n\n" + strSpecsNotation);
		// Setting the text leaves the caret at the end; moving it back to the start keeps the
		// scroll pane showing the top of the help.
		textArea.setCaretPosition(1);
				
        JLabel labelAddComponents = new JLabel("Add Components");
        labelAddComponents.setFont(new Font("Lucida Grande", Font.BOLD, 13));
        labelAddComponents.setHorizontalAlignment(SwingConstants.CENTER);
        labelAddComponents.setBounds(41, 6, 448, 16);
        contentPane.add(labelAddComponents);
        
        JLabel labelUploadLab = new JLabel("Upload Lab");
        labelUploadLab.setHorizontalAlignment(SwingConstants.CENTER);
        labelUploadLab.setFont(new Font("Lucida Grande", Font.BOLD, 13));
        labelUploadLab.setBounds(41, 77, 448, 16);
        contentPane.add(labelUploadLab);
        
        // One shared frame for the whole session; nextClasses disposes it when a step finishes.
        detachedFrame = new JarDetachedFrame(this);
		  
		JWindowUtility.center(this);
	}
	
	
	protected static String getStartDirectory() {
		
		return strStartDirectory;
	}
	
	protected static String getTemplateFolderPath() {
		
		return strTemplateFolderPath;
	}
	
	
	protected void createNewJavaCodeAndSpecs() {
		
		nullClasses();
		
		// Hidden while the builder works; quitClasses is what brings the window back.
		setVisible(false);
		javaCodeAndSpecsMake = new JavaCodeAndSpecsMake(this, false, detachedFrame);
	}
	
	protected void createAppendedJavaCodeAndSpecs() {
		
		nullClasses();
		
		setVisible(false);
		// The true flag selects append mode; createNewJavaCodeAndSpecs passes false.
		javaCodeAndSpecsMake = new JavaCodeAndSpecsMake(this, true, detachedFrame);
	}
	

	private void uploadNewLabToServer() {
		
		nullClasses();
		
		boolean bUnixServer = true;
		// Unlike the builder paths, the window stays visible during an upload.
		jarInstallerServerUploadNew = new JarInstallerServerUploadNew(this, bUnixServer, detachedFrame);
		// Set after the uploader exists, so the next nextClasses call runs its first step, the
		// specs query.
		bFirstUploadNewCall = true;
	}

	
	private void uploadAppendedLabToServer() {
		
		nullClasses();
		
		boolean bUnixServer = true;
		// This uploader gets neither this window nor detachedFrame, so nothing in nextClasses
		// drives it beyond disposing the frame.
		jarInstallerServerUploadAppended = new JarInstallerServerUploadAppended(bUnixServer);
	}
	
	
	private void nullClasses() {
		
		javaCodeAndSpecsMake = null;
		jarInstallerServerUploadNew = null;
		jarInstallerServerUploadAppended = null;	
	}
	
	
	protected void nextClasses() {
		
		// Worked cases: with the builder live, it sets up files and the frame is disposed; with a
		// new-lab upload live, the first call runs createInstallerSpecsQuery and returns early,
		// leaving the frame open, and each later call checks the jar creation time and then
		// disposes; otherwise the frame is just disposed.
		if(javaCodeAndSpecsMake != null) {

			javaCodeAndSpecsMake.setupFilesAndInitialize();
		}
		else if(jarInstallerServerUploadNew != null) {
		
			if(bFirstUploadNewCall) {
				
				jarInstallerServerUploadNew.createInstallerSpecsQuery();
				bFirstUploadNewCall = false;
				return;
			}
			else {
				
				jarInstallerServerUploadNew.checkInstallerJarCreationTime();
			}
		}
		
		detachedFrame.dispose();
	}
	
	protected void quitClasses() {
		
		nullClasses();
		setVisible(true);
	}
}
