/*
 * Holds the project name and server kind read by the installer.
 */
package ixrivia;

public class InstallerSpecs
{
  public static String strProjectName = "";

  public static boolean bUnixServer = true;
}
