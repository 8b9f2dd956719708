/*
 * Draws the bidirectional indicators in the operator information area. init pushes a starting set
 * of BIDI states through update. update sends each mask to a case that writes a short marker into
 * fixed OIA columns and repaints only those columns. Masks it does not handle go to the
 * superclass. Colors are re-read through setColorArrayBIDI on every update this class handles, so
 * drawing always uses the model's current OIA colors.
 */
package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenOIA;

import java.awt.Color;

public class ScreenOIABIDI extends ScreenOIA {
  private Color fg = ScreenOIA.customBlue;
  private Color bg = Color.black;
  private Color rowColColor = Color.white;
  private Color colorDoNotEnter = Color.white;
  private Color cWhite = Color.white;
  private Color cBlack = Color.black;
  private Color cRed = Color.red;
  private Color cBlue = Color.blue;
  private Color cYellow = Color.yellow;

  public ScreenOIABIDI(Screen screen, String ses, String key) {
    this(screen, ses, key, null);
  }

  public ScreenOIABIDI(Screen screen, String ses, String key, ColorRemapModel colorRemap) {
    super(screen, ses, key, colorRemap);
  }

  @Override
  public void init(Screen screen) {
    super.init(screen);
    // For sessions whose type is not "3", the s-punct and b-punct indicators start cleared, which
    // draws "S>" at 63-64 and "=>" at 35-36.
    if (screen.getSessionType().equals("3") != true) {
      update(0, 0x00800000, null);
      update(0, 0x02000000, null);
    }
    update(0, 0x01000000, null);
    // This passes the swap bit as set, so oiaMssg can be null here: the swap case only reads the
    // message when the bit is clear.
    update(0x20000000, 0x20000000, null);

    if (("1".equals(sessType) || "4".equals(sessType)) && CodePage.isARABICCodePage(codePage) == true) {
      update(0x10000000, 0x10000000, null);
    }
    // The boundary update runs before b-punct, so for a non-Arabic code page b-punct's "=>" is the
    // last value written to columns 35-36.
    if ("3".equals(sessType) && CodePage.isBIDICodePage(codePage) == true) {
      update(0, 0x40000000, null);
      update(0, 0x02000000, null);
    }
  }

  @Override
  public synchronized void update(int code, int mask, String oiaMssg) {
    // if not a bidi related update, let the superclasses handle it
    if ((mask & ~0x7fe0) != mask) {
      super.update(code, mask, oiaMssg);
      return;
    }

    // make sure we're using the current colors
    setColorArrayBIDI ();

    setBackground (bg);
    setForeground (fg);

    // The switch matches exact masks, so a mask that combines several BIDI bits falls to the
    // default case.
    switch (mask) {
      case 0x00800000:
        // handle the s-punct update
        if ((code & 0x00800000) == 0x00800000)
          insertString("<S", 63, 64);
        else
          insertString("S>", 63, 64);

        draw(63, 64, fg, bg);
        break;

      case 0x01000000:
        // handle the m-punct update
        if ((code & 0x01000000) == 0x01000000) {

          if (CodePage.isARABICCodePage(codePage))
            insertString("\uFEC9", 34, 34);
          else
            insertString("H", 34, 34);
        }
        else
          insertString("E", 34, 34);

        draw(34, 34, fg, bg);
        break;

      case 0x02000000:
        // handle the b-punct update
        if (CodePage.isARABICCodePage(codePage) && (("3").equals(sessType))) {
          if ((code & 0x02000000) == 0x02000000)
            insertString("CH", 49, 50);
          else
            insertString("  ", 49, 50);

          draw(49, 50, fg, bg);
        }
        else {
          String boundaryStr;
          if (("3").equals(sessType) != true && (code & 0x40000000) == 0x40000000)
            boundaryStr = "\u25AC";
          else
            boundaryStr = "=";

          if ((code & 0x02000000) == 0x02000000)
            insertString("<" + boundaryStr, 35, 36);
          else
            insertString(boundaryStr + ">", 35, 36);

          draw(35, 36, fg, bg);
        }
        break;

      case 0x04000000:
        // handle the arrows update
        if ((code & 0x04000000) == 0x04000000)
          insertString("\u2190", 38, 38);
        else
          insertString(" ", 38, 38);

        if ((code & 0x04000000) == 0x04000000)
          insertString("\u2192", 39, 39);
        else
          insertString(" ", 39, 39);

        draw(38, 39, fg, bg);
        break;

      case 0x08000000:
        // handle the N update
        if ((code & 0x08000000) == 0x08000000)
          insertString("N", 40, 40);
        else
          insertString(" ", 40, 40);

        draw(40, 40, fg, bg);
        break;

      case 0x10000000:
        // handle the P update
        if ((code & 0x10000000) == 0x10000000)
          insertString("P", 37, 37);
        else
          insertString(" ", 37, 37);

        draw(37, 37, fg, bg);
        break;

      case 0x20000000:
        // handle the swap update
        if (screen.getSessionType().equals("3") == true || CodePage.isARABICCodePage(codePage) == false)
          break;

        String swapStr = "\uFECD"; // default shape

        if ((code & 0x20000000) == 0x20000000)
          // use the swap character to indicate insert mode
          swapStr = "\uFE81";
        else {
          // When the swap bit is clear, oiaMssg must be non-null. An empty message leaves sceCU at
          // 1, which keeps the default shape.
          char sceCU = 1;

          if (oiaMssg.length() > 0)
            sceCU = oiaMssg.charAt(0);

          switch(sceCU) {
            case 3: // Final
              swapStr = "\uFECF";
              break;

            case 4: // Medial
              swapStr = "\uFED0";
              break;

            case 5: // Leading
              swapStr = "\uFECE";
              break;
          }
        }

        // no swap character for 3270
        if (screen.getSessionType().equals("3") == true)
          swapStr = " ";

        insertString(swapStr, 65, 65);
        draw(65, 65, fg, bg);
        break;

      case 0x40000000:
        // handle the boundary update
        if ("3".equals(sessType)) {
          // show a reverse I or else a reversed V with an = depending on the boundary
          if ((code & 0x40000000) == 0x40000000) {
            if (CodePage.isARABICCodePage(codePage) != true) {
              insertString("I", 46, 46);
              insertString("  ", 35, 36);
              draw(35, 36, fg, bg);
            }

            insertString("S>", 63, 64);
            draw(63, 64, fg, bg);
          }
          else if (CodePage.isARABICCodePage(codePage) != true) {
            insertString("V", 46, 46);
            insertString("=>", 35, 36);
            draw(35, 36, fg, bg);
            insertString("  ", 63, 64);
            draw(63, 64, fg, bg);
          }
          else {
            insertString("S>", 63, 64);
            draw(63, 64, fg, bg);
          }

          if (CodePage.isARABICCodePage(codePage) != true)
            draw(46, 46, fg, bg);

        }
        else {
          // This builds the same marker as the non-Arabic b-punct branch, taking the direction
          // from the 0x02000000 bit of code.
          String boundaryStr;
          if ((code & 0x40000000) == 0x40000000)
            boundaryStr = "\u25AC";
          else
            boundaryStr = "=";

          if ((code & 0x02000000) == 0x02000000)
            insertString("<" + boundaryStr, 35, 36);
          else
            insertString(boundaryStr + ">", 35, 36);

          draw(35, 36, fg, bg);
        }
        break;

      default:
        // if not something I can handle, then let the superclass
        // handle the token
        super.update(code, mask, oiaMssg);
        break;
    }
  }

  /**
   * Reads OIA color slots 0-4 from the remap model when one exists. Without a model, the previous
   * values are kept. fg and bg are then always taken from the blue and black slots.
   */
  public void setColorArrayBIDI () {
	  if (model != null) {
		  this.cBlue = model.getOIAColor(0);
		  this.cWhite = model.getOIAColor(1);
		  this.cYellow = model.getOIAColor(2);
		  this.cRed = model.getOIAColor(3);
		  this.cBlack = model.getOIAColor(4);
	  }
        fg           = cBlue;
        bg           = cBlack;
        rowColColor  = cWhite;
        colorDoNotEnter = cWhite;
  }
}
