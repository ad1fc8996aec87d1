/*
 * Holds the static prompts used while creating a lab: one yes/no box that ends the whole program
 * when answered No, and two builders that return instruction text for the caller to display, with
 * no state kept between calls.
 */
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
    // Only NO_OPTION stops the process; any other returned value lets the caller go on to the next
    // step.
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
    // Joined with forward slashes from the three arguments, so project P, package q and lab name
    // Lab give a path ending in /P/src/q/Lab.java.
    String strJavaFilePath =
      "Eclipse/" + strProjectName + "/src/" + strPackageName + "/" + strLabName +
        ".java";
    // The lab name is inserted into steps 2 to 4 so every step names the same file whose full path
    // is shown in step 1.
    String strInstructionCopyComponents =
      "  1. Open the following files in `BLDEclipse`BLD with `BLDWindowBuilder`BLD:\n" +
        "          `BLD" + strJavaFilePath + "`BLD\n" + "     and \n" +
        "          `BLD" + strLabComponentsFilePath + "`BLD\n" +
        "  2. Copy the components you want from `BLDCreateLabComponents.java`BLD and " +
        "paste them into `BLD" + strLabName + ".java`BLD.\n" +
        "  3. Rename the new `BLD" + strLabName +
        ".java`BLD components. Do not disturb the component's prefix\n"
        + "  4. Save `BLD" + strLabName + ".java`BLD.";
    return strInstructionCopyComponents;
  }

  // instructionProcessComponents
  protected static String instructionProcessComponents()
  {
    // Takes no arguments, so the same text comes back on every call.
    String strAddComponents =
      "`RED`BLDFor each row: Check the component specifications.`BLD`BLK\n" +
        "  1. `BLDif correct`BLD:\n" + "       `0x2022 Click on the row" +
        " (this row will disappear).\n" +
        "  2. `BLDif incorrect`BLD:\n" + "        `0x2022 Click the File menu item and " +
        "then click on Close.\n" + "        `0x2022 Return to Eclipse and delete the component.\n";
    return strAddComponents;
  }
}
