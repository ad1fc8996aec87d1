/*
 * Maps each lab component kind to the Swing base type it creates and the prefix its variable names
 * carry, and offers lookups over that one table: distinct base types, name validation, prefix by
 * kind, and suffix by stripping a known prefix. Prefix and suffix together let callers rename a
 * component across kinds, e.g. the JScrollBar prefix plus the suffix of econBarPrice gives
 * scrollBarPrice. Two small helpers turn a vector of rows into an array and split a path on the
 * platform separator.
 */
package ixrivia;

import fwgeneral.Split;

import java.io.File;
import java.util.Vector;

class CreateLabUtility
{
  /**
   * Each row is base type, kind, name prefix. Lookups stop at the first matching row, so row order
   * decides the answer whenever a kind or prefix could match more than one row.
   */
  static String[][] strAllEconLabTypesAndPrefixes =
    { {"JEconLabScrollBar", "JEconLabScrollBar", "econBar"},
        {"JEconLabSearch", "JEconLabSearch", "econMsg"},
        {"JLabel", "JEconLabBarLabel", "labEVal"},
        {"JLabel", "JEconLabMsgLabel", "labEMsg"},
        {"JScrollBar", "JScrollBar", "scrollBar"},
        {"JLabel", "JLabel", "lbl"},
        {"JCheckBox", "JCheckBox", "chckbx"},
        {"JComboBox", "JComboBox", "comboBox"},
        {"JRadioButton", "JRadioButton", "rdbtn"},
        {"JButton", "JButton", "btn"},
        {"JLabel", "JGraph", "graph"}
    };

  // getAllComponentTypes
  protected static String[] getAllComponentTypes()
  {
    Vector<String> vecAllComponentTypes = new Vector<String>(0);
    // Keeps first-seen order while dropping repeats; JLabel, the base type of four rows, appears
    // once, giving eight types in all.
    for (int i = 0; i < strAllEconLabTypesAndPrefixes.length; i++)
    {
      String strComponentType = strAllEconLabTypesAndPrefixes[i][0];
      for (int j = 0; j < vecAllComponentTypes.size(); j++)
      {
        if (strComponentType.equals(vecAllComponentTypes.elementAt(j)))
        {
          // Nulling the local marks a duplicate so the add below is skipped.
          strComponentType = null;
          break;
        }
      }
      if (strComponentType != null)
      {
        vecAllComponentTypes.addElement(strComponentType);
      }
    }

    String[] strAllComponentTypes = new String[vecAllComponentTypes.size()];
    for (int i = 0; i < strAllComponentTypes.length; i++)
    {
      strAllComponentTypes[i] = vecAllComponentTypes.elementAt(i);
    }

    return strAllComponentTypes;
  }

  // isComponentNameValid
  static boolean isComponentNameValid(String[] strGenericComponentInfo)
  {
    boolean bValid = false;
    for (int i = 0; i < strAllEconLabTypesAndPrefixes.length; i++)
    {
      // Both the base type and the name prefix must match one row, so {JLabel, graphCost} is valid
      // through the graph row while {JButton, lblX} matches no row and is invalid.
      if (strGenericComponentInfo[0]
        .equals(strAllEconLabTypesAndPrefixes[i][0]) &&
        strGenericComponentInfo[1]
          .startsWith(strAllEconLabTypesAndPrefixes[i][2]))
      {
        bValid = true;
        break;
      }
    }
    return bValid;
  }

  // getComponentPrefix
  protected static String getComponentPrefix(String strComponentType)
  {
    String strComponentPrefix = null;
    for (int i = 0; i < strAllEconLabTypesAndPrefixes.length; i++)
    {
      // Matches the kind column, not the base type, so JLabel yields lbl and JEconLabBarLabel
      // yields labEVal; a kind not in the table returns null.
      if (strComponentType.equals(strAllEconLabTypesAndPrefixes[i][1]))
      {
        strComponentPrefix = strAllEconLabTypesAndPrefixes[i][2];
        break;
      }
    }

    return strComponentPrefix;
  }

  // getComponentSuffix
  protected static String getComponentSuffix(String strComponentName)
  {
    String strComponentSuffix = null;
    for (int i = 0; i < strAllEconLabTypesAndPrefixes.length; i++)
    {
      // Returns what follows the first matching prefix, e.g. econBarPrice gives Price; a name
      // starting with no known prefix returns null.
      if (
        strComponentName.startsWith(strAllEconLabTypesAndPrefixes[i][2]))
      {
        strComponentSuffix =
          strComponentName
            .substring(strAllEconLabTypesAndPrefixes[i][2].length());
        break;
      }
    }

    return strComponentSuffix;
  }

  // convertVectorToString
  protected static String[][] convertVectorToString(Vector<String[]> vector)
  {
    // Rows are stored by reference in vector order; an empty vector gives a zero-length array.
    String[][] strVector = new String[vector.size()][];
    for (int i = 0; i < vector.size(); i++)
    {
      strVector[i] = vector.elementAt(i);
    }
    return strVector;
  }

  // fileSeparatorSplit
  protected static String[] fileSeparatorSplit(String strPath)
  {
   String[] strPathVec=null;
   char[] cPath = strPath.toCharArray();
   // Replaces the platform separator with a slash before handing the path to Split.toString with a
   // slash delimiter, so a path written with backslashes splits the same way as one written with
   // slashes.
   for (int i=0;i<strPath.length();i++){
    if (cPath[i]==File.separatorChar){
     cPath[i]='/';
    }
   }
   String strPathConverted = String.valueOf(cPath);
   strPathVec = Split.toString(strPathConverted,"/");

   return strPathVec;
  }
}
