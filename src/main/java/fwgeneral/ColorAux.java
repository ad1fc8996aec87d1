/*
 * Named colour constants: three reuse AWT's, and darkGreen is RGB (0, 128, 0).
 */
package fwgeneral;

import java.awt.Color;

public class ColorAux {

	public static final Color black = Color.black;
	public static final Color red = Color.red;
	public static final Color white = Color.white;
	public static final Color darkGreen = new Color(0, 128, 0);
}
