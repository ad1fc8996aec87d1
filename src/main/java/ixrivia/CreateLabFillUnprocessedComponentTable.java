package ixrivia;

import fwgeneral.FileAsciiRead;
import fwgeneral.Split;
import fwgeneral.swing.JWindowUtility;

import java.util.Vector;

/**
 * Builds the rows of not-yet-specified components of one type by comparing the generic component
 * list with the names already listed in the unedited specs text file.
 */
class CreateLabFillUnprocessedComponentTable
{
  String[] strComponentTypes;
  CreateLabConstructFilePaths filePaths;
  String[][] strGenericComponentInfo;

  /**
   * Each strGenericComponentInfo row is read as {type, name, text}, so every row needs at least
   * three entries.
   */
  CreateLabFillUnprocessedComponentTable(String[] strComponentTypes,
    CreateLabConstructFilePaths filePaths, String[][] strGenericComponentInfo)
  {
    this.strComponentTypes = strComponentTypes;
    this.filePaths = filePaths;
    this.strGenericComponentInfo = strGenericComponentInfo;
  }

  // constructComponentArray
  protected String[][] constructComponentArray(String strComponentType)
  {
    String[][] strComponentsWithSpecs =
      getComponentsWithSpecs(strComponentType);
    // JEconLabScrollBar and JEconLabSearch are both built on a plain JScrollBar, so both are
    // matched against the JScrollBar rows.
    String strGenericComponentType = "";
    if (strComponentType.equals("JEconLabScrollBar") ||
        strComponentType.equals("JEconLabSearch"))
    {
      strGenericComponentType = "JScrollBar";
    }
    else
    {
      strGenericComponentType = strComponentType;
    }

    Vector<String[]> vectorArray = new Vector<String[]>(0);
    String[] strSpecs = new String[3];
    for (int i = 0; i < strGenericComponentInfo.length; i++)
    {
      // don't include a search box if for the previous and next buttons
      if (
        strGenericComponentInfo[i][1].endsWith("buttonPrevious") ||
          strGenericComponentInfo[i][1].endsWith("buttonNext"))
      {
        continue;
      }

      // add component if it is NOT already specified in the text specification
      // file. Assume the specified components are okay.
      if (
        strGenericComponentInfo[i][0].equals(strGenericComponentType))
      {
        // strSpecs is the row itself, not a copy, so writing strSpecs[2] below also changes
        // strGenericComponentInfo.
        strSpecs = strGenericComponentInfo[i];
        if (strComponentType.equals("JEconLabScrollBar"))
        {
          // For a scroll bar, column 2 becomes the text of its labEVal label, or null if there is
          // no such label.
          strSpecs[2] = getScrollBarLabelText(strGenericComponentInfo[i][1]);
        }
        else if (strComponentType.equals("JEconLabSearch"))
        {
          // in order to make sure that you have the correct name of the search
          // box for this scroll bar, look it up
          strSpecs[2] = getScrollBarSearchLabelName(
            strGenericComponentInfo[i][1]);
        }
        // One matching name in the specs file is enough to drop the row.
        for (int j = 0; j < strComponentsWithSpecs.length; j++)
        {
          String strTest = strComponentsWithSpecs[j][1];
          if (
            strComponentType.equals("JEconLabScrollBar") ||
              strComponentType.equals("JEconLabSearch"))
          {
            // since a JEconLabScrollBar creates a JScrollBar, the test string
            // must be the JScrollBar
            strTest =
              CreateLabUtility.getComponentPrefix("JScrollBar") +
                CreateLabUtility.getComponentSuffix(
                  strComponentsWithSpecs[j][1]);
          }

          if (strGenericComponentInfo[i][1].equals(strTest))
          {
            // set specs to null if no need to add it
            strSpecs = null;
            break;
          }
        }
      }
      else
      // no need to add it
      {
        strSpecs = null;
      }

      // if not specified already, add it
      if (strSpecs != null)
      {
        if (strComponentType.equals("JEconLabSearch"))
        {
          boolean bDisplay =
            shouldSearchComponentBeDisplayed(strSpecs, strComponentsWithSpecs);
          if (bDisplay)
          {
            vectorArray.addElement(strSpecs);
          }
        }
        else if (strComponentType.equals("JLabel"))
        {
          // add to table only label and graph types
          if (strSpecs[1].startsWith("label") || strSpecs[1].startsWith("graph"))
          {
            vectorArray.addElement(strSpecs);
          }
        }
        else
        {
          vectorArray.addElement(strSpecs);
        }
      }
    }

    String[][] strComponentArray =
      CreateLabUtility.convertVectorToString(vectorArray);
    return strComponentArray;
  }

  /**
   * A search box is offered only when its scroll bar is already in the specs file as a
   * JEconLabScrollBar.
   */
  private boolean
    shouldSearchComponentBeDisplayed(
      String[] strSpecs, String[][] strComponentsWithSpecs)
  {
    // get existing scroll bar array
    String[][] strJEconScrollBarsWithSpecs =
      getComponentsWithSpecs("JEconLabScrollBar");
    // make sure the scroll bar exists
    boolean bScrollBarSet = false;
    for (int i = 0; i < strJEconScrollBarsWithSpecs.length; i++)
    {
      // Built from the generic scroll bar name, e.g. "scrollBarPrice" gives "econBarPrice".
      String strScrollBarTest =
        CreateLabUtility.getComponentPrefix("JEconLabScrollBar") +
          CreateLabUtility.getComponentSuffix(strSpecs[1]);
      // if the scroll bar exists, then you want to display the search component
      if (strScrollBarTest.equals(strJEconScrollBarsWithSpecs[i][1]))
      {
        bScrollBarSet = true;
        break;
      }
    }
    if (!bScrollBarSet)
    {
      return false;
    }

    // make sure there isn't a specified search box for this scroll bar yet
    boolean bSearchSet = false;
    for (int i = 0; i < strComponentsWithSpecs.length; i++)
    {
      // if true, a search component is already specified for this scroll bar
      if (
        strComponentsWithSpecs[i][1].substring(6).equals(
          strSpecs[1].substring(9)))
      {
        // therefore, do not add this component to the table of values
        bSearchSet = true;
        break;
      }
    }
    boolean bDisplay = (bScrollBarSet && !bSearchSet);
    return bDisplay;
  }

  /**
   * Returns the text, not the name, of the matching labEVal label; null if there is none.
   */
  private String getScrollBarLabelText(String strScrollBar)
  {
    String strText = null;
    String strBarValueLabelName =
      CreateLabUtility.getComponentPrefix("JEconLabBarLabel") +
        CreateLabUtility.getComponentSuffix(strScrollBar);
    for (int i = 0; i < strGenericComponentInfo.length; i++)
    {
      if (strGenericComponentInfo[i][1].equals(strBarValueLabelName))
      {
        strText = strGenericComponentInfo[i][2];
        break;
      }
    }

    return strText;
  }

  /**
   * Returns the name, not the text, of the matching labEMsg label; null if there is none.
   */
  private String getScrollBarSearchLabelName(String strScrollBar)
  {
    String strLabel = null;
    String strBarMessageLabelName =
      CreateLabUtility.getComponentPrefix("JEconLabMsgLabel") +
        CreateLabUtility.getComponentSuffix(strScrollBar);
    for (int i = 0; i < strGenericComponentInfo.length; i++)
    {
      if (strGenericComponentInfo[i][1].equals(strBarMessageLabelName))
      {
        strLabel = strGenericComponentInfo[i][1];
        break;
      }
    }

    return strLabel;
  }

  // getComponentsWithSpecs
  protected String[][] getComponentsWithSpecs(String strComponentType)
  {
    Vector<String[]> vectorComponentsWithSpecs = new Vector<String[]>(0);
    try
    {
      FileAsciiRead fileReader =
        new FileAsciiRead(filePaths.getTempUneditedSpecsTextFilePath());
      String strLine = "";
      String[][] strWithSpecsComponentsTypeName;
      while ((strLine = fileReader.readLine()) != null)
      {
        strWithSpecsComponentsTypeName = getWithSpecsComponentsTypeName(strLine);
        for (int i = 0; i < strWithSpecsComponentsTypeName.length; i++)
        {
          // see if this is the right type of component you are looking for
          if (strWithSpecsComponentsTypeName[i][0].equals(strComponentType))
          {
            String[] strSpecs =
              new String[] { strWithSpecsComponentsTypeName[i][0],
                strWithSpecsComponentsTypeName[i][1] };
            vectorComponentsWithSpecs.addElement(strSpecs);
          }
        }
      }
      fileReader.close();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      JWindowUtility.reportException(
        "Error: CreateLabCopyFiles.fromUneditedToEditedSpecsText()", e);
    }
    String[][] strComponentsWithSpecs =
      CreateLabUtility.convertVectorToString(vectorComponentsWithSpecs);
    return strComponentsWithSpecs;
  }

  // getWithSpecsComponentsTypeName
  private String[][] getWithSpecsComponentsTypeName(String strLine)
  {

    String[][] strWithSpecsComponentsTypeName = new String[0][2];
    String strTrim = strLine.trim();
    String[] strVector = Split.toString(strTrim, " ");
    // Blank or one-token lines give an empty array.
    if (strVector.length < 2)
    {
      return strWithSpecsComponentsTypeName;
    }

    for (int i = 0; i < strComponentTypes.length; i++)
    {

      if (strVector[1].equals(strComponentTypes[i] + ">"))
      {
        strWithSpecsComponentsTypeName =
          new String[strVector.length - 2][2];
        for (int j = 2; j < strVector.length; j++)
        {
          strWithSpecsComponentsTypeName[j - 2][0] = strComponentTypes[i];
          strWithSpecsComponentsTypeName[j - 2][1] = strVector[j];
        }
        return strWithSpecsComponentsTypeName;
      }
    }
    return strWithSpecsComponentsTypeName; // this is an illegal line of
                                           // (original) specifications
  }

}
