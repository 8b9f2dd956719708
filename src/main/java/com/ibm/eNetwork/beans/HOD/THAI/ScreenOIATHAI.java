/*
 * Shows "TH" in OIA columns 34 and 35 while the national layer flag is set and blanks them
 * otherwise. All other OIA updates go to the base class; init forces one update of that flag.
 */
package com.ibm.eNetwork.beans.HOD.THAI;

import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenOIA;

import java.awt.Color;

public class ScreenOIATHAI extends ScreenOIA {

  private Color fg = customBlue;
  private Color bg = Color.black;

  public ScreenOIATHAI(Screen s, String resources, String keyboardTable) {
    this(s, resources, keyboardTable, null);
  }

  public ScreenOIATHAI(Screen s, String resources, String keyboardTable, ColorRemapModel cRM) {

    super(s, resources, keyboardTable, cRM);
  }

  public void init(Screen s) {

    super.init(s);
    // With oiaFlags 0, this draws the blank marker.
    update(0, 0x1000000, null);
  }

  /**
   * The marker is handled here only when exactly 0x1000000 changed; a combined change goes to the
   * base class.
   */
  public synchronized void update(int oiaFlags, int changedFlags, String oiaText) {

    // 0x1000000 is the OIA flag of the national (Thai) layer, shown in columns 34-35
    if (changedFlags == 0x1000000) {
      if ((oiaFlags & 0x1000000) == 0x1000000) { // Cross-over (TH)
        insertString("TH", 34, 35);
      } else {
        insertString("  ", 34, 35);
      }
      draw(34, 35, fg, bg);
    } else {
      super.update(oiaFlags, changedFlags, oiaText);
    }
  }

}
