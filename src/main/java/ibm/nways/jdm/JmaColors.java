/*
 * Holds three shared AWT colors in mutable static fields, initially null.
 */
package ibm.nways.jdm;

import java.awt.Color;

public class JmaColors {
	public static Color textText;
	public static Color background;
	public static Color foreground;
}
