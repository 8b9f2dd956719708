/*
 * Shows or blanks a two-character Hindi marker at OIA columns 34 to 35 for one status value; every
 * other status goes to the parent update.
 */
package com.ibm.eNetwork.beans.HOD.hindi;

import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenOIA;

import java.awt.Color;

public class ScreenOIAHindi extends ScreenOIA {

	private Color fg = customBlue;
	private Color bg = Color.black;

	// constructor without a color remap model
	public ScreenOIAHindi(Screen sc, String infFontS, String errFontS) {
		this(sc, infFontS, errFontS, null);
	}

	public ScreenOIAHindi(Screen sc, String infFontS, String errFontS, ColorRemapModel crm) {
		super(sc, infFontS, errFontS, crm);
	}

	public void init(Screen sc) {
		super.init(sc);

		// With hSession 0 the bit test below fails, so the marker cells start blank.
		update(0, 16777216, null);
	}

	public synchronized void update(int hSession, int stat, String msg) {
		// 0x1000000 marks the Hindi indicator in the OIA
		if (stat == 16777216) {
			// For this status, hSession is read as flags; the marker shows only when that bit is
			// set.
			if ((hSession & 0x1000000) == 16777216)
				insertString("HI",34,35);
			else
				insertString("  ",34,35);
				
			draw(34, 35, fg, bg);
		} else {
			super.update(hSession, stat, msg);
		}
	}
}
