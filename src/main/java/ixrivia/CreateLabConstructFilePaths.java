package ixrivia;

import fwgeneral.FileUtility;

class CreateLabConstructFilePaths
{
  String strJavaFilePath;
  String strLabName;

  CreateLabConstructFilePaths(String strJavaFilePath)
  {
    this.strJavaFilePath = strJavaFilePath;
    // The file name without its extension: Lab1.java gives Lab1.
    strLabName = FileUtility.getFileName(strJavaFilePath);
  }

  // getSpecsTextFilePath - the lab's specs file, <Lab>.txt beside <Lab>.java
  protected String getSpecsTextFilePath()
  {
    return FileUtility.constructFilePath(
      FileUtility.getFileDirectory(strJavaFilePath), strLabName, "txt");
  }

  // getTempUneditedSpecsTextFilePath - a copy of the specs as they stand
  // before this pass
  protected String getTempUneditedSpecsTextFilePath()
  {
    // In the system temp folder, for example Lab1Unedited.txt; the path is the same each time for
    // the same lab.
    return FileUtility.constructFilePath(System.getProperty("java.io.tmpdir"),
      strLabName + "Unedited", "txt");
  }
}
