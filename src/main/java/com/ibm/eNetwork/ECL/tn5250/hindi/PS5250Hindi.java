package com.ibm.eNetwork.ECL.tn5250.hindi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSHindiServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.hindi.ECLOIAHindi;
import com.ibm.eNetwork.ECL.hindi.PSUpdateHindi;
import com.ibm.eNetwork.ECL.tn5250.FFT5250;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HOD.common.CodePage;

public class PS5250Hindi extends PSNVT5250 implements ECLPSHindiServices {
  public static final int LATIN = 0, NATIONAL = 1;

  public int layer = LATIN;
  public boolean charKey = false;

  public PS5250Hindi(ECLSession s) {
    super(s);
  }

  public FFT5250 fft = super.fft;

  public synchronized ECLPSUpdate GetScreen(int _start, int length, int _style) throws ECLErr {
    int _end = _start + length - 1;
    if (_start > GetSize() || _start < 1) {
      throw new ECLErr(className + ":GetScreen():1", "ECL0010", "'position'", _start + "");
    }
    if (_end > GetSize() || length < 0) {
      throw new ECLErr(className + ":GetScreen():2", "ECL0010", "'length'", length + "");
    }
    return new PSUpdateHindi(_start, _end, (short) _style, this);
  }

  public int GetHindiCursorCol(int x, int y) {
    int pos = rowColToPos(y, x);
    return HindiPlane[pos];
  }

  public int GetNormalCursorCol(int x, int y) {
    int pos = rowColToPos(y, x);
    while (HindiPlane[pos] < x) {
      pos++;
    }
    return (pos % Columns) + 1;
  }

  public byte GetHindiCursorLevel(int x, int y) {
    char level = 0;
    int pos = rowColToPos(y, x);
    level = TextPlane[pos];
    return CodePage.getHindiCharLevel(level);
  }

  public ECLPSHindiServices GetPSHindiServices() {
    return this;
  }

  protected synchronized int copyRect(char[] buffer, int h1, int v1, int h2, int v2) {
    int tmpV;
    if (h1 > h2) {
      // swap h1 and h2
      tmpV = h1;
      h1 = h2;
      h2 = tmpV;
    }
    if (v1 > v2) {
      // swap v1 and v2
      tmpV = v1;
      v1 = v2;
      v2 = tmpV;
    }
    int deltaX = h2 - h1 + 1;
    int deltaY = v2 - v1 + 1;
    int y;
    int tmpPos = 0;
    int i;
    char t;
    try {
      // h1..h2 are the rows, v1..v2 the columns
      for (y = h1 - 1; y <= h2 - 1; y++) {
        i = y * Columns + v1 - 1;
        // Check in all host col's in the Hindi plane for corresponding Normal col
        while (HindiPlane[i] < v1) i++;
        while (HindiPlane[i] <= v2) {
          t = TextPlane[i];
          if (t == 0) t = ' ';
          if ((ExfieldPlane[i++] & 8) != 8) t = ' ';
          buffer[tmpPos++] = t;
          if (HindiPlane[i - 1] >= Columns) break;
        }
        buffer[tmpPos++] = '\n';
      }
      buffer[tmpPos] = 0;
      return tmpPos;
    } catch (ArrayIndexOutOfBoundsException e) {
      System.out.println(getClass().getName() + " (copyRect) : buffer size is not sufficient");
      return tmpPos;
    }
  }

  protected void clearRect(int h1, int v1, int h2, int v2) {
    Field5250 currField = null;
    char ch = 0;
    // h1..h2 are the rows, v1..v2 the columns
    int i = (h1 - 1) * Columns + v1 - 1;
    while (HindiPlane[i] < v1) i++;
    currField = fft.getField(i);
    for (int y = h1 - 1; y < h2; y++) {
      i = y * Columns + v1 - 1;
      // Check in all host col's in the Hindi plane for corresponding Normal col
      while (HindiPlane[i] < v1) i++;
      while (HindiPlane[i] <= v2) {
        if (currField == null) {
          currField = fft.getField(++i);
          continue;
        }
        if (currField.isOutOfField(i)) {
          if (moveCursorWithMandFillCheck(i - 1, i, false)) {
            currField = fft.getField(i + 1);
            if (currField == null) {
              i++;
              continue;
            }
          } else {
            cursorSBA = currField.getStartPos();
            setErrorCode((short) 20);
            return;
          }
        }
        if (currField.isByPassField()) {
          i++;
          continue;
        }
        if (currField.isDigitsOnlyField() || currField.isSignedNumericField()) ch = 0;
        else ch = (char) '\u0020';
        char hostChar = HostPlane[i];
        switch (hostChar) {
          case '\u000e':
          case '\u000f':
          case '\u0000':
          case '@':
            break;
          default:
            int tempSBA = cursorSBA;
            cursorSBA = i;
            inputChar(currField, ch);
            cursorSBA = tempSBA;
        }
        if (HindiPlane[i] >= Columns) break;
        i++;
      }
    }
    dispatcher.dispatchEvent(new ECLPSEvent(this));
  }

  protected boolean keyDown(int ch, boolean isChar) {
    boolean flag = true;
    if (isChar) {
      charKey = true;
      flag = super.keyDown(ch, isChar);
    } else {
      charKey = false;
      switch (ch) {
        // layer switch keys
        case 63657:
        case 63690:
          keyProcessed = false;
          error_code = 0;
          if (locked || error_help_mode) return true;
          if ((session.GetOIA().GetStatusFlags() & 0x400) == 0x400)
            session.GetOIA().clearDoNotEnter();
          if (error_mode) {
            clearErrorMode();
          }
          if (ch == 63690) {
            switchToLatinLayer();
          } else {
            switchToHindiLayer();
          }
          break;

        default:
          flag = super.keyDown(ch, isChar);
          break;
      }
    }
    return flag;
  }

  public void setLayer(int layer) {
    this.layer = layer;
    ((ECLOIAHindi) session.GetOIA()).setHindiMode(71, this.layer == NATIONAL);
  }

  public int getLayer() {
    return layer;
  }

  public void switchToLatinLayer() {
    setLayer(LATIN);
  }

  public void switchToHindiLayer() {
    setLayer(NATIONAL);
  }
}
