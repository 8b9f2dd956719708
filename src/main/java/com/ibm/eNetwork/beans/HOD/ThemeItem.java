package com.ibm.eNetwork.beans.HOD;

/**
 * This class has information about context menu items at various menu levels.<p>
 *
 */

public class ThemeItem {

	/**
	 * Values are stored as given, with no checks. The fields are public, so callers can change
	 * them later.
	 */
	public ThemeItem(short propId, short propType, short propLevel,
					 String propLabel, String propHelp, String propImageFileName,
					 String propLabelLong, String propShortcutKey) {
		type = propType;
		level = propLevel;
		id = propId;
		label = propLabel;
		help = propHelp;
		imageName = propImageFileName;
		labelLong = propLabelLong;
		shortcutKey = propShortcutKey;
	}
	
	public short type, level, id;
	public String label, help, imageName, labelLong, shortcutKey;
}
