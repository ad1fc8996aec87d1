package ixrivia;

import fwgeneral.swing.JWindowUtility;

import javax.swing.JOptionPane;

class CreateLabInstructions
{
  // instructionCheckForProjectAndPackage
  protected static void instructionCheckForProjectAndPackage()
  {
    int iOption =
      JWindowUtility.optionBox("Ecilpse Project and Package",
        "Have you created a Ecilpse project and package for the lab?" +
          "\nIf not, click No. Then go to Eclipse and do so.",
        "Yes No", JOptionPane.YES_OPTION);
    if (iOption == JOptionPane.NO_OPTION)
    {
      System.exit(0);
    }
  }

  // instructionCopyComponents
  protected static String instructionCopyComponents(
    String strProjectName, String strPackageName, String strLabName)
  {
    String strLabComponentsFilePath =
      "Eclipse/CreateLabApp/src/createlabapp/CreateLabComponents.java";
    String strJavaFilePath =
      "Eclipse/" + strProjectName + "/src/" + strPackageName + "/" + strLabName +
        ".java";
    String strInstructionCopyComponents =
      "  1. Open the following files in " + '\u0060' + "BLDEclipse" + '\u0060' +
        "BLD with " + '\u0060' + "BLDWindowBuilder" + '\u0060' + "BLD:\n" + "          " +
        '\u0060' + "BLD" + strJavaFilePath + '\u0060' + "BLD\n" + "     and \n" +
        "          " + '\u0060' + "BLD" + strLabComponentsFilePath +
        '\u0060' + "BLD\n" +
        "  2. Copy the components you want from " + '\u0060' +
        "BLDCreateLabComponents.java" + '\u0060' + "BLD and " +
        "paste them into " + '\u0060' + "BLD" + strLabName + ".java" + '\u0060' + "BLD.\n" +
        "  3. Rename the new " + '\u0060' + "BLD" + strLabName +
        ".java" + '\u0060' + "BLD components. Do not disturb the component's prefix\n"
        + "  4. Save " + '\u0060' + "BLD" + strLabName + ".java" + '\u0060' + "BLD.";
    return strInstructionCopyComponents;
  }

  // instructionProcessComponents
  protected static String instructionProcessComponents()
  {
    String strAddComponents =
      '\u0060' + "RED" + '\u0060' + "BLDFor each row: Check the component specifications." +
        '\u0060' + "BLD" + '\u0060' + "BLK\n" +
        "  1. " + '\u0060' + "BLDif correct" + '\u0060' + "BLD:\n" + "       " + '\u0060' + "0x2022 Click on the row" +
        " (this row will disappear).\n" +
        "  2. " + '\u0060' + "BLDif incorrect" + '\u0060' + "BLD:\n" + "        " + '\u0060' + "0x2022 Click the File menu item and " +
        "then click on Close.\n" + "        " + '\u0060' + "0x2022 Return to Eclipse and delete the component.\n";
    return strAddComponents;
  }
}
