/*
 * Fetches a project jar onto the client machine and can launch it. Started with no arguments, it
 * shows a frame prefilled with the project name; pressing Install asks where to put the jar,
 * fetches it, stamps its time and offers to run it. Started with two or more arguments, the
 * constructor deletes and refetches the jar at the first path, runs it with the first two paths,
 * then exits. The static path fields carry the target between main, the constructor and the copy
 * methods, so strClientProjectFilePath must be set before copyProjectFile runs.
 */
package ixrivia;

import fweconlab.EconLabJarInstallerUtility;

import fwgeneral.DateTimeAux;
import fwgeneral.FileUtility;
import fwgeneral.swing.JWindowUtility;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class Installer
  extends JFrame
{

  private static final long serialVersionUID = 1L;

  private JPanel contentPane;

  String strVersion = "2023.07.17";

  JTextField textFieldProjectName;

  /**
   * Set from the first argument in update mode, or by install from the chosen directory; null here
   * means no update was requested.
   */
  static String strClientProjectFilePath = null;

  /**
   * Passed as the second argument when the refreshed jar is run in update mode.
   */
  static String strClientInstallerFilePath = null;

  /**
   * Folder created under the user's documents directory and used whenever the desktop is not
   * chosen.
   */
  private static String strClientJarNondefaultSubdirectory = "JarClientDirectory";

  /**
   * Set only when a desktop path exists and the location prompt is answered; otherwise it stays
   * false and the success message names the documents folder.
   */
  boolean bProjectOnDesktop;

  String strProjectName;

  /**
   * Launch the application.
   */
  public static void main(String[] args)
  {
    // Both paths are taken only when at least two arguments are given; a single argument is
    // ignored and the frame opens for a normal install.
    if (args.length > 1)
    {
      strClientProjectFilePath = args[0];
      strClientInstallerFilePath = args[1];
    }
    EventQueue.invokeLater(new Runnable()
    {
      public void run()
      {
        try
        {
          Installer frame = new Installer();
          frame.setVisible(true);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    });

  }

  /**
   * Create the frame.
   */
  public Installer()
  {
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    setBounds(100, 100, 682, 300);
    contentPane = new JPanel();
    contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
    contentPane.setLayout(null);
    setContentPane(contentPane);

    JLabel labelProjectNameHeader = new JLabel("Project");
    labelProjectNameHeader.setHorizontalAlignment(SwingConstants.RIGHT);
    labelProjectNameHeader.setBounds(10, 14, 203, 16);
    contentPane.add(labelProjectNameHeader);

    textFieldProjectName = new JTextField();
    textFieldProjectName.setBounds(225, 9, 449, 26);
    contentPane.add(textFieldProjectName);
    textFieldProjectName.setColumns(10);

    // Prefilled from InstallerSpecs; the user may edit it before pressing Install.
    strProjectName = InstallerSpecs.strProjectName;
    textFieldProjectName.setText(strProjectName);

    JButton buttonInstall = new JButton("Install");
    buttonInstall.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        install();
      }
    });
    buttonInstall.setBounds(276, 48, 117, 29);
    contentPane.add(buttonInstall);

    setTitle("Installer" + " - Version: " + strVersion);
    JWindowUtility.center(this);

    // Runs before the frame is made visible, so in update mode the process exits without ever
    // showing it.
    checkForUpdate();

  }

  // checkForUpdate
  private void checkForUpdate()
  {
    // Update mode uses the configured name, not the text field, to build the download link.
    strProjectName = InstallerSpecs.strProjectName;
    // when started with a client project path, replace that project and exit
    if (strClientProjectFilePath == null)
    {
      return;
    }
    update();
    System.exit(0);
  }

  // install
  private void install()
  {
    // The field's text decides both the download link and the local jar file name.
    strProjectName = textFieldProjectName.getText();
    strClientProjectFilePath = getClientProjectFilePath(strProjectName);
    copyProjectFile();
    // No file after copying ends the handler with the frame still open.
    if (!FileUtility.isFile(strClientProjectFilePath))
    {
      return;
    }
    String strMessage =
      strProjectName + " has been stored on your ";
    if (bProjectOnDesktop)
    {
      strMessage += "desktop.\n\n";
    }
    else
    // bProjectOnDesktop = false
    {
      strMessage += "Documents directory:\n" + "   " +
        FileUtility.getFileDirectory(strClientProjectFilePath) +
        "\n\n";
    }
    int iReply =
      JWindowUtility.optionBox(this, "Installation Successful",
        strMessage + "Do you want to run the application?", "Yes No",
        JOptionPane.YES_OPTION);
    if (iReply == JOptionPane.YES_OPTION)
    {
      // Launched with only its own path, unlike update, which also passes the installer path.
      EconLabJarInstallerUtility.runJar(
        new String[] { strClientProjectFilePath }, false);
    }
    // Exits whether or not the jar was launched.
    System.exit(0);
  }

  // getClientProjectFilePath
  private String getClientProjectFilePath(String strProjectName)
  {
    String strClientJarDirectory =
      getClientInstallationDirectory(strProjectName);
    // Joins the chosen directory, the project name and the jar extension into the target path.
    String strClientProjectFilePath =
      FileUtility.constructFilePath(strClientJarDirectory, strProjectName,
        "jar");
    return strClientProjectFilePath;
  }

  // getClientInstallationDirectory
   private String getClientInstallationDirectory(String strProjectName)
   {
    // The documents folder is the default and is created here even when the desktop is chosen
    // afterwards.
    String strClientInstallationDirectory = getClientDocumentsJarDirectory();
    String strClientDesktopDirectory = FileUtility.getDesktopPath();
    // With no desktop path the user is not asked and the documents folder is used.
    if (strClientDesktopDirectory != null)
    {
     int iReply = JWindowUtility.optionBox(this,
       "Choose Installation Location", "Would you like to install " +
        strProjectName + " on your desktop?", "Yes No",
        JOptionPane.YES_OPTION);
      bProjectOnDesktop = (iReply == JOptionPane.YES_OPTION);
      if (bProjectOnDesktop)
      {
        strClientInstallationDirectory = strClientDesktopDirectory;
      }
    }
   return strClientInstallationDirectory;
   }
   
   
  // getClientDocumentsJarDirectory
  public String getClientDocumentsJarDirectory()
  {
    String strClientDocumentsJarDirectory =
      FileUtility.constructDirectory(FileUtility.getDocumentsPath(),
        strClientJarNondefaultSubdirectory);
    if (!FileUtility.isDirectory(strClientDocumentsJarDirectory))
    {
      FileUtility.createDirectory(strClientDocumentsJarDirectory);
    }
    return strClientDocumentsJarDirectory;

  }
  

  // update
  private void update()
  {
    try
    {
      // Removes the existing jar before copying so the new copy replaces it.
      FileUtility.deleteFile(strClientProjectFilePath);
      copyProjectFile();

      // Hands both the jar path and the installer path to the refreshed jar.
      EconLabJarInstallerUtility.runJar(new String[] { strClientProjectFilePath,
        strClientInstallerFilePath }, false);
    }
    catch (Exception e)
    {
      JWindowUtility.reportException(
        "Installer.update\n" + "    strClientProjectFilePath: " +
          strClientProjectFilePath + "\n" + "    strClientInstallerFilePath: " +
          strClientInstallerFilePath,
        e);
    }

  }

  // copyProjectFile
  private void copyProjectFile()
  {
    copyProjectFileFromServerToClient(strClientProjectFilePath);
    // Stamps the local jar with the current time, marking when it was fetched.
    long lDownloadTime = DateTimeAux.getTime();
    FileUtility.setLastModified(strClientProjectFilePath, lDownloadTime);
  }

  // copyProjectFileFromServerToClient
  public void copyProjectFileFromServerToClient(
    String strClientJarFilePath)
  {
    // The link form depends on the server flag; a Unix server is read over the web, otherwise the
    // link is copied as a file path.
    String strFilePathLink =
      EconLabJarInstallerUtility.constructFilePathLink(
        InstallerSpecs.bUnixServer, strProjectName, "J");
    if (InstallerSpecs.bUnixServer)
    {
      FileUtility.copyFileFromWeb(strFilePathLink, strClientJarFilePath);
    }
    else
    {
      try
      {
        FileUtility.copyFile(strFilePathLink,
          strClientJarFilePath);
      }
      catch (Exception e)
      {
        JWindowUtility
          .reportException(null,
            "Installer.copyJarFileFromServerToClient",
            e);
      }
    }
  }
}
