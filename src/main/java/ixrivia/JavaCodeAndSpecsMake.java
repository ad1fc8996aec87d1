/*
 * Builds or extends a lab's specs text file from the components its java file creates. The
 * constructor opens a java-file selector. selectedFilePaths records the chosen file and shows copy
 * instructions in the detached frame. setupFilesAndInitialize, which needs strJavaFilePath set
 * first, saves the current or empty specs to a temp file, scans the code for "name = new Type("
 * creations and lists the unprocessed ones in a table. Each click on a row accepts it. After the
 * last row, writeSpecs rebuilds the specs from the temp file plus the accepted names, and close
 * hands control back to the parent app.
 */
package ixrivia;

import fweconlab.JEconLabDialogue;

import fwgeneral.FileAsciiRead;
import fwgeneral.FileAsciiWrite;
import fwgeneral.FileUtility;
import fwgeneral.swing.JFileSelector;
import fwgeneral.swing.JFileSelectorInterface;
import fwgeneral.swing.JWindowUtility;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class JavaCodeAndSpecsMake
  extends JFrame
  implements JFileSelectorInterface
{
  private static final long serialVersionUID = 1L;

  CreateJavaCodeAndSpecsApp parent;
  /**
   * True keeps the existing specs and adds to them; false starts from empty specs.
   */
  boolean bAppend;
  JarDetachedFrame detachedFrame;
  /**
   * Set only by selectedFilePaths. If setupFilesAndInitialize ran before it,
   * CreateLabConstructFilePaths would get null.
   */
  String strJavaFilePath;
  CreateLabConstructFilePaths filePaths;
  DefaultTableModel tableModel;
  /**
   * Accepted {type, name} pairs in click order; writeSpecs groups them by type.
   */
  Vector<String[]> vecAcceptedComponents = new Vector<String[]>(0);

  public JavaCodeAndSpecsMake(CreateJavaCodeAndSpecsApp parent, boolean bAppend,
    JarDetachedFrame detachedFrame)
  {
    this.parent = parent;
    this.bAppend = bAppend;
    this.detachedFrame = detachedFrame;

    CreateLabInstructions.instructionCheckForProjectAndPackage();
    JFileSelector fileSelector = new JFileSelector(parent, this, "O", "java");
    fileSelector.setDirectory(CreateJavaCodeAndSpecsApp.getStartDirectory());
    JWindowUtility.center(fileSelector);
  }

  // selectedFilePaths - the lab's java file; Cancel brings the app back
  public void selectedFilePaths(String[] strFilePaths)
  {
    if (strFilePaths == null)
    {
      parent.quitClasses();
      return;
    }
    strJavaFilePath = strFilePaths[0];
    // The path is read as <project>/<folder>/<package>/<Lab>.java. For example
    // ".../Econ/src/market/Supply.java" gives lab "Supply", package "market" and project "Econ". A
    // path with fewer than four parts throws an index exception.
    String[] strPathVec = CreateLabUtility.fileSeparatorSplit(strJavaFilePath);
    String strLabName = FileUtility.getFileName(strJavaFilePath);
    String strPackageName = strPathVec[strPathVec.length - 2];
    String strProjectName = strPathVec[strPathVec.length - 4];

    // Only the instructions show here; the table waits for setupFilesAndInitialize.
    detachedFrame.setDialogue(new Dimension(640, 250),
      CreateLabInstructions.instructionCopyComponents(strProjectName,
        strPackageName, strLabName));
    detachedFrame.setVisible(true);
  }

  // setupFilesAndInitialize - lists the components that are not yet in the
  // specs
  protected void setupFilesAndInitialize()
  {
    // filePaths must exist before copyUneditedSpecs, which reads the specs and temp paths from it.
    filePaths = new CreateLabConstructFilePaths(strJavaFilePath);
    Vector<String[]> vecRows = new Vector<String[]>(0);
    try
    {
      // The specs are saved to the temp file first, because writeSpecs later writes over the specs
      // file and must read the old content from elsewhere.
      copyUneditedSpecs();
      String[] strComponentTypes = CreateLabUtility.getAllComponentTypes();
      CreateLabFillUnprocessedComponentTable fillTable =
        new CreateLabFillUnprocessedComponentTable(strComponentTypes,
          filePaths, readJavaComponents());
      for (int i = 0; i < strComponentTypes.length; i++)
      {
        // the rows of the scroll bar passes are the same arrays: copy them
        String[][] strComponents =
          fillTable.constructComponentArray(strComponentTypes[i]);
        for (int j = 0; j < strComponents.length; j++)
        {
          // A row keeps the type and the component array's columns 1 and 2, shown under Name and
          // Text.
          vecRows.addElement(new String[] { strComponentTypes[i],
            strComponents[j][1], strComponents[j][2] });
        }
      }
    }
    catch (Exception e)
    {
      JWindowUtility.reportException(
        "JavaCodeAndSpecsMake.setupFilesAndInitialize()", e);
      // Any read or copy failure ends the session without a table.
      parent.quitClasses();
      return;
    }

    // Every component of the file is already processed, so no table is shown.
    if (vecRows.size() == 0)
    {
      JWindowUtility.reportMessage("No New Components",
        "The specs already hold every component of " + strJavaFilePath);
      parent.quitClasses();
      return;
    }
    showComponentTable(vecRows);
  }

  // copyUneditedSpecs - the existing specs for Append, empty specs for Create
  private void copyUneditedSpecs()
    throws Exception
  {
    String strSpecsFilePath = filePaths.getSpecsTextFilePath();
    String strTempFilePath = filePaths.getTempUneditedSpecsTextFilePath();
    // Append without an existing specs file falls through to an empty temp file, the same as
    // Create.
    if (bAppend && FileUtility.isFile(strSpecsFilePath))
    {
      FileUtility.copyFile(strSpecsFilePath, strTempFilePath);
    }
    else
    {
      // The writer is opened and closed at once, so the temp file is created with nothing written
      // to it.
      new FileAsciiWrite(strTempFilePath).close();
    }
  }

  // readJavaComponents - {Type, name, first string argument or ""} for each
  // "name = new Type(...)" of the java file
  private String[][] readJavaComponents()
    throws Exception
  {
    StringBuilder strJavaCode = new StringBuilder();
    FileAsciiRead fileRead = new FileAsciiRead(strJavaFilePath);
    String strLine;
    try
    {
      // The whole file is joined with "\n", so the pattern also matches a creation that spans
      // several lines.
      while ((strLine = fileRead.readLine()) != null)
      {
        strJavaCode.append(strLine).append("\n");
      }
    }
    finally
    {
      fileRead.close();
    }

    // Group 1 is the variable, group 2 the type; an optional "<...>" is skipped; group 3 is the
    // content of a first string-literal argument. `label = new JLabel("Price")` gives {"JLabel",
    // "label", "Price"}, and `list = new Vector<String>(0)` gives {"Vector", "list", ""}.
    Pattern pattern = Pattern.compile(
      "(\\w+)\\s*=\\s*new\\s+(\\w+)\\s*(?:<[^>]*>)?\\s*\\(\\s*(?:\"([^\"]*)\")?");
    Matcher matcher = pattern.matcher(strJavaCode);
    Vector<String[]> vecComponents = new Vector<String[]>(0);
    while (matcher.find())
    {
      // Group 3 is null when the first argument is not a string literal.
      String strText = (matcher.group(3) == null) ? "" : matcher.group(3);
      vecComponents.addElement(
        new String[] { matcher.group(2), matcher.group(1), strText });
    }
    return CreateLabUtility.convertVectorToString(vecComponents);
  }

  // showComponentTable - the rows to accept, under the instructions
  private void showComponentTable(Vector<String[]> vecRows)
  {
    setTitle("Components of " + FileUtility.getFileName(strJavaFilePath));
    // The close box goes through close(), so quitClasses also runs when the user closes the window
    // early.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent event)
      {
        close();
      }
    });

    JMenuBar menuBar = new JMenuBar();
    JMenu menuFile = new JMenu("File");
    JMenuItem menuItemClose = new JMenuItem("Close");
    menuItemClose.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        close();
      }
    });
    menuFile.add(menuItemClose);
    menuBar.add(menuFile);
    setJMenuBar(menuBar);

    JScrollPane scrollPaneInstructions = new JScrollPane();
    scrollPaneInstructions.setPreferredSize(new Dimension(560, 150));
    JEconLabDialogue dialogue = new JEconLabDialogue(scrollPaneInstructions);
    dialogue.setDialogueText(CreateLabInstructions.instructionProcessComponents());
    getContentPane().add(scrollPaneInstructions, BorderLayout.NORTH);

    tableModel = new DefaultTableModel(new String[] { "Type", "Name", "Text" }, 0)
    {
      private static final long serialVersionUID = 1L;

      // Read-only cells make a click select a row to accept instead of starting an edit.
      public boolean isCellEditable(int iRow, int iColumn)
      {
        return false;
      }
    };
    for (int i = 0; i < vecRows.size(); i++)
    {
      tableModel.addRow(vecRows.elementAt(i));
    }
    JTable table = new JTable(tableModel);
    table.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent event)
      {
        int iRow = table.rowAtPoint(event.getPoint());
        // rowAtPoint gives -1 for a click below the last row, and that click is ignored.
        if (iRow >= 0)
        {
          acceptRow(iRow);
        }
      }
    });
    JScrollPane scrollPaneTable = new JScrollPane(table);
    scrollPaneTable.setPreferredSize(new Dimension(560, 200));
    getContentPane().add(scrollPaneTable, BorderLayout.CENTER);

    pack();
    JWindowUtility.center(this);
    setVisible(true);
  }

  // acceptRow - the row's component goes into the specs; after the last row
  // the specs are written
  private void acceptRow(int iRow)
  {
    // The values are read before removeRow, because removing a row shifts the indices of the rows
    // below it.
    vecAcceptedComponents.addElement(new String[] {
      (String) tableModel.getValueAt(iRow, 0),
      (String) tableModel.getValueAt(iRow, 1) });
    tableModel.removeRow(iRow);
    // The specs are written only after every row is accepted. Closing earlier writes nothing and
    // leaves the specs file as it was.
    if (tableModel.getRowCount() == 0)
    {
      writeSpecs();
      close();
    }
  }

  // writeSpecs - the unedited specs and a "< Type> names" line for each type
  // accepted
  private void writeSpecs()
  {
    try
    {
      // The temp copy is the source, because the specs file itself is the target being rewritten.
      FileAsciiRead fileRead =
        new FileAsciiRead(filePaths.getTempUneditedSpecsTextFilePath());
      FileAsciiWrite fileWrite =
        new FileAsciiWrite(filePaths.getSpecsTextFilePath());
      String strLine;
      while ((strLine = fileRead.readLine()) != null)
      {
        fileWrite.write(strLine + "\n");
      }
      fileRead.close();

      String[] strComponentTypes = CreateLabUtility.getAllComponentTypes();
      // Lines follow the order of getAllComponentTypes, not click order, and a type with no
      // accepted names gets no line. For example, accepting "a" and then "b" of one type gives "<
      // Type> a b".
      for (int i = 0; i < strComponentTypes.length; i++)
      {
        String strNames = "";
        for (int j = 0; j < vecAcceptedComponents.size(); j++)
        {
          String[] strComponent = vecAcceptedComponents.elementAt(j);
          if (strComponent[0].equals(strComponentTypes[i]))
          {
            strNames += " " + getSpecsName(strComponent[0], strComponent[1]);
          }
        }
        if (!strNames.equals(""))
        {
          fileWrite.write("< " + strComponentTypes[i] + ">" + strNames + "\n");
        }
      }
      fileWrite.flush();
      fileWrite.close();
    }
    catch (Exception e)
    {
      // A failure here is only reported; close still runs afterwards in acceptRow.
      JWindowUtility.reportException("JavaCodeAndSpecsMake.writeSpecs()", e);
    }
  }

  // getSpecsName - the econ scroll bar and search components go by their
  // specs prefix, the others by their own name
  private String getSpecsName(String strComponentType, String strComponentName)
  {
    if (strComponentType.equals("JEconLabScrollBar") ||
      strComponentType.equals("JEconLabSearch"))
    {
      return CreateLabUtility.getComponentPrefix(strComponentType) +
        CreateLabUtility.getComponentSuffix(strComponentName);
    }
    return strComponentName;
  }

  // close - the window goes and the app comes back
  private void close()
  {
    // Reached from the Close menu item, the window's close box, or the last accepted row.
    dispose();
    parent.quitClasses();
  }
}
