/*
 * Mutable static colors shared by the widgets; reassigning one affects components styled
 * afterward.
 */
package ibm.nways.jdm.eui.swing;

import java.awt.Color;

public class JmaColors {

    public static Color textText = Color.black;
    public static Color background = Color.white;
    public static Color foreground = Color.black;

}
