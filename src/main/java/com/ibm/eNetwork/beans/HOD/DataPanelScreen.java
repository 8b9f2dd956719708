/*
 * Builds the screen setting rows for a device type code. "5" gets graphics and PA1/PA2 visibility
 * switches, "6" gets only graphics visibility, and any other code gets font, cursor and 3D
 * settings plus light-pen mode unless the code is "3". Every type ends with the OIA visibility
 * switch. setProperties fills in a plain font style when none is set, before the superclass
 * applies the properties.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.util.Properties;

public class DataPanelScreen extends DataPanel implements PropertyChangeListener {

public DataPanelScreen(String deviceType, Environment env) {
	super(env);
	if (deviceType.equals("5")) {
		addData(new DataBoolean("KEY_HPRINT_GRAPHICS_VISIBLE", "graphicsVisible", "KEY_YES", "KEY_NO", env));	
		addData(new DataBoolean("KEY_PRINT_SHOW_PA1", "pa1KeyVisible", "KEY_YES", "KEY_NO", env));
		addData(new DataBoolean("KEY_PRINT_SHOW_PA2", "pa2KeyVisible", "KEY_YES", "KEY_NO", env));		

	} else if (deviceType.equals("6")) {	
		addData(new DataBoolean("KEY_HPRINT_GRAPHICS_VISIBLE", "graphicsVisible", "KEY_YES", "KEY_NO", env));	
	
	} else {
		addData(new DataChoice("KEY_FONT_NAME", "fontName", Screen.listFontNames("037"), false, env));
		addData(new DataChoice("KEY_FONT_STYLE", "fontStyle", Screen.fontStyleMap(), false, false, env));
		addData(new DataBoolean("KEY_CURSOR_STYLE", "blockCursor", "KEY_BLOCK_CURSOR", "KEY_UNDER_CURSOR", env));
		addData(new DataBoolean("KEY_3D_EFFECT", "3D", "KEY_YES", "KEY_NO", env));
		if (!deviceType.equals("3")) addData(new DataBoolean("KEY_TOGGLE_LIGHT_PEN_MODE", "lightPenMode", "KEY_YES", "KEY_NO", env));
	}	
	addData(new DataBoolean("KEY_OIA_VISIBLE", "OIAVisible", "KEY_YES", "KEY_NO", env));
}

public void setProperties(Properties p) {
	// Font.PLAIN is 0, so a missing fontStyle becomes "0".
	if (p.getProperty("fontStyle") == null) p.put("fontStyle", Integer.toString(Font.PLAIN));
	super.setProperties(p);
}
}
