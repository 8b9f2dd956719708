package com.ibm.eNetwork.beans.HOD.THAI;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIANotify;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.keyremap.KeyFilter;

import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

/**
 * Layer selection follows OIA flag 0x1000000: NotifyEvent tracks its changes and initOIA reads its
 * initial value.
 */
public class KeyMapTHAI extends KeyFilter implements ECLOIANotify {

  /* Thai character classes used in ThaiCharType */
  public static final byte NON = 1;
  public static final byte CONS = 2;
  public static final byte LV = 3;
  public static final byte FV1 = 4;
  public static final byte FV2 = 5;
  public static final byte FV3 = 6;
  public static final byte BV1 = 7;
  public static final byte BV2 = 8;
  public static final byte BD = 9;
  public static final byte TONE = 10;
  public static final byte AD1 = 11;
  public static final byte AD2 = 12;
  public static final byte AD3 = 13;
  public static final byte AV1 = 14;
  public static final byte AV2 = 15;
  public static final byte AV3 = 16;

  /* Character class of each character in the Unicode range 0x0E00 - 0x0E5F */
  public static byte[] ThaiCharType = {
  /* E00 */NON, CONS, CONS, CONS, CONS, CONS, CONS, CONS,
  /* E08 */CONS, CONS, CONS, CONS, CONS, CONS, CONS, CONS,
  /* E10 */CONS, CONS, CONS, CONS, CONS, CONS, CONS, CONS,
  /* E18 */CONS, CONS, CONS, CONS, CONS, CONS, CONS, CONS,
  /* E20 */CONS, CONS, CONS, CONS, FV3, CONS, FV3, CONS,
  /* E28 */CONS, CONS, CONS, CONS, CONS, CONS, CONS, NON,
  /* E30 */FV1, AV2, FV1, FV1, AV1, AV3, AV2, AV3,
  /* E38 */BV1, BV2, BD, NON, NON, NON, NON, NON,
  /* E40 */LV, LV, LV, LV, LV, FV2, NON, AD2,
  /* E48 */TONE, TONE, TONE, TONE, AD1, AD1, NON, NON,
  /* E50 */NON, NON, NON, NON, NON, NON, NON, NON,
  /* E58 */NON, NON, NON, NON, NON, NON, NON, NON
  };

  /**
   * Sequence state for isValidThaiSequence (0 to 4). It lives across key presses, and a rejected
   * character leaves it unchanged.
   */
  private byte currentState;

  /**
   * Stays true until a key event's source yields an OIA, so the lookup is retried on every key
   * press until then.
   */
  protected boolean registerOIA = true;
  protected ECLOIA oia;

  // Values for layer
  public static final int LATIN = 0;
  public static final int NATIONAL = 1;

  // Values related to keys which are pressed together with SHIFT
  public static final int NO_SHIFT = 0;
  public static final int SHIFT = 1;

  // Values for the CapsLock status
  public static final int CAPS_LOCK_UNDEFINED = -1;
  public static final int CAPS_LOCK_OFF = 0;
  public static final int CAPS_LOCK_ON = 1;

  // capsLockStatus is tracked internally because the platform does not
  // report the CapsLock state.
  public int capsLockStatus = CAPS_LOCK_OFF;

  // layer indicates the active layer which is specific for National keys
  public int layer = LATIN;

  /**
   * Remapped character kept from keyPressed for the following keyTyped; 0 means that keyTyped is
   * dropped.
   */
  private char saveKeyChar;

  /*
   * A keyboard table to get a character being typed by the entered key code. The table entry is a three-dimensional
   * array of char. The first dimension of the array means whether the SHIFT key is pressed or not. The second dimension
   * means the active layer. The order of the second dimension must be LATIN->NATIONAL. The third dimension means the
   * current state related to CapsLock status.
   * 
   * char table[ SHIFT/NO_SHIFT ][ LATIN/NATIONAL ][0/1]
   */
  private Hashtable keyboardTable;

  /*
   * CachedKey keeps the result of the last key lookup so that a key pressed repeatedly is not looked up and checked
   * against the CapsLock state again.
   */
  class CachedKey {
    private int keyCode = 0;
    private int keyModifiers;
    private char keyChar = 0;
    boolean inTable;
    private char charTyped;

    void put(int symbol, int m, char c, boolean inTbl, char ct) {
      keyCode = symbol;
      keyModifiers = m;
      keyChar = c;
      inTable = inTbl;
      charTyped = ct;
    }

    /**
     * Clearing only keyCode makes the next lookup for any nonzero key code miss.
     */
    void reset() {
      keyCode = 0;
    }

    boolean is(int symbol, int m, char c) {
      if (keyCode == symbol && keyModifiers == m && keyChar == c) {
        return true;
      }
      return false;
    }

    boolean getInTable() {
      return inTable;
    }

    char getCharTyped() {
      return charTyped;
    }
  }

  CachedKey cachedKey = new CachedKey();

  /**
   * Constructor: Sets up the keyboard table. The file names are not used.
   * 
   * @param fileName file name for Latin keys
   * @param scsFileName file name for National keys
   */
  public KeyMapTHAI(String fileName, String scsFileName) {
    super();
    try {
      initKeyboardTable();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Set up the keyboardTable which is specific to the Thai PC keyboard
   */
  public void initKeyboardTable() {

    int[] keyCodes = ThaiKeyboard.keyCodes();
    char[][][][] keyChars = ThaiKeyboard.keyChars();

    // Capacity equals the number of key codes and the load factor is 1.0, so filling the table
    // does not rehash.
    keyboardTable = new Hashtable(keyCodes.length, (float) 1.0);
    for (int i = 0; i < keyCodes.length; i++) {
      // keyCodes and keyChars are parallel arrays: keyChars[i] belongs to keyCodes[i].
      keyboardTable.put(new Integer(keyCodes[i]), keyChars[i]);
    }
  }

  /*
   * Checks whether the character may follow the previously typed ones.
   * currentState: 0 = no pending sequence, 1 = after a consonant, 2 = after BV1/AV1,
   * 3 = after BV2/AV2, 4 = after AV3.
   */
  private boolean isValidThaiSequence(char ch) {
    byte ct = NON;

    // Characters outside 0x0E00-0x0E5F count as NON, so for example a Latin letter is always
    // accepted and resets the state.
    if (ch >= 0xe00 && ch <= 0xe5f) {
      ct = ThaiCharType[ch - 0xe00];
    }
    // Characters which can stand on their own reset the sequence state.
    if (ct == NON || ct == LV || ct == FV1 || ct == FV2 || ct == FV3) {
      currentState = 0;
      return true;
    }

    if (ct == CONS) {
      currentState = 1;
      return true;
    }

    // With state 0, any dependent mark is rejected, for example a tone mark with no consonant
    // before it.
    switch (currentState) {
    case 1: // after a consonant
      if (ct == BV1 || ct == AV1) {
        currentState = 2;
        return true;
      }
      if (ct == BV2 || ct == AV2) {
        currentState = 3;
        return true;
      }
      if (ct == AV3) {
        currentState = 4;
        return true;
      }
      if (ct == AD2 || ct == AD3 || ct == BD) {
        currentState = 0;
        return true;
      }
      // After a consonant, a TONE or AD1 falls through to the check after the switch and is
      // accepted.
      break;
    case 2: // BV1/AV1 may be followed by TONE or AD1
      // BV1/AV1 falls through to the TONE/AD1 check below.
      break;
    case 3: // BV2/AV2 must be followed by TONE
      if (ct == TONE) {
        currentState = 0;
        return true;
      }
      // else
      return false;
    case 4: // AV3 must be followed by TONE or AD2
      if (ct == TONE || ct == AD2) {
        currentState = 0;
        return true;
      }
      // else
      return false;
    default:
      return false;
    }
    if (ct == TONE || ct == AD1) {
      currentState = 0;
      return true;
    }
    // else
    return false;
  }

  /**
   * Called by the Component (TextField, TextArea) when its superclass processes KeyEvent.
   * 
   * OVERRIDE from KeyFilter Make Thai sequence correctness
   * 
   * @param event Key event.
   * 
   */
  public void keyPressed(KeyEvent event) {

    if (registerOIA) {
      Object o = event.getSource();
      if (o instanceof SessionInterface) {
        oia = ((SessionInterface) o).getECLSession().GetOIA();
      } else if (o instanceof ScreenText) {
        oia = ((ScreenText) o).ps.GetParent().GetOIA();
      }
      if (oia != null) {
        initOIA(oia);
        registerOIA = false;
      }
    }
    // Pass the key on only if getChar accepts it; otherwise the following
    // keyTyped is dropped as well.
    if (getChar(event)) {
      // getChar has already replaced the event's key char, so this stores the remapped character.
      saveKeyChar = event.getKeyChar();
      super.keyPressed(event);
    } else saveKeyChar = 0;
    return;
  }

  /*
   * Get a character entered with the key specified by the event. Modifier keys which a user pushed are attached to the
   * event.
   */
  public boolean getChar(KeyEvent event) {
    char ch;
    // Keys pressed with modifiers other than SHIFT are not remapped.
    int modifiers = event.getModifiers();
    // Keys with Ctrl, Alt or Meta are passed on unchanged and are not sequence checked.
    if ((modifiers & ~InputEvent.SHIFT_MASK) != 0) {
      return true;
    }

    // The CapsLock key toggles the internally tracked CapsLock status.
    int keyCode = event.getKeyCode();
    if (keyCode == KeyEvent.VK_CAPS_LOCK) {
      // Toggles 0 and 1. The status is never set to CAPS_LOCK_UNDEFINED, which would give 2 here.
      capsLockStatus = CAPS_LOCK_ON - capsLockStatus;
      // The cached character depends on the CapsLock state, so it must be looked up again.
      cachedKey.reset();
      return true;
    }
    // Get a character entered with the key specified by the event
    char keyChar = event.getKeyChar();
    char[][][] entry = null;
    boolean inTable = false;
    if (cachedKey.is(keyCode, modifiers, keyChar)) {
      inTable = cachedKey.getInTable();
      ch = cachedKey.getCharTyped();
    } else {
      entry = (char[][][]) keyboardTable.get(new Integer(keyCode));

      ch = 0;
      if (entry != null) {
        // Only 0 or SHIFT_MASK can reach here, because other modifiers returned early.
        int shift = (modifiers == 0) ? NO_SHIFT : SHIFT;
        // Derive the CapsLock status from the character delivered by the platform;
        // if it matches both states the status stays unchanged.
        int caps = CAPS_LOCK_UNDEFINED;
        // Column 0 of an entry is the character without CapsLock and column 1 with it. A key whose
        // keyChar matches both columns leaves the status unchanged.
        if (keyChar == entry[shift][0][0] || keyChar == entry[shift][1][0]) {
          caps = CAPS_LOCK_OFF;
        }
        if (keyChar == entry[shift][0][1] || keyChar == entry[shift][1][1]) {
          caps = (caps == CAPS_LOCK_UNDEFINED) ? CAPS_LOCK_ON : CAPS_LOCK_UNDEFINED;
        }
        if (caps != CAPS_LOCK_UNDEFINED) {
          capsLockStatus = caps;
        }

        // The result always comes from column 0 of the active layer. CapsLock only swaps the case
        // of ASCII letters, for example 'a' gives 'A', and Thai characters stay as they are.
        ch = entry[shift][layer][0];
        if (capsLockStatus == CAPS_LOCK_ON) {
          if (ch >= 'a' && ch <= 'z') {
            ch -= 'a' - 'A';
          } else if (ch >= 'A' && ch <= 'Z') {
            ch += 'a' - 'A';
          }
        }
        inTable = true;
      }
      // Remember the result for repeated presses of the same key.
      cachedKey.put(keyCode, modifiers, keyChar, inTable, ch);
    }

    // Check Thai sequence validity
    if (inTable) {
      // Only table keys are sequence checked. A rejected key beeps, and both its keyPressed and
      // keyTyped are dropped.
      if (!isValidThaiSequence(ch)) {
        Toolkit.getDefaultToolkit().beep();
        return false;
      }
      event.setKeyChar(ch);
      // A 0 entry means the key types nothing in this layer. It has already passed the check as
      // NON, which reset the state to 0.
      if (ch == 0) {
        return false;
      }
    }
    return true;
  }

  /**
   * Sets the mode of this keySequence to be able to recognize national keys.
   * 
   * @param layer indicates the active layer which is specific for National keys (LATIN / NATIONAL)
   */
  public void setLayer(int layer) {
    this.layer = layer;
  }

  /**
   * Returns the mode of this KeyMap to be able to recognize national keys
   * 
   * @return The active layer which is specific for National keys (LATIN / NATIONAL)
   */
  public int getLayer() {
    return layer;
  }

  public void NotifyEvent(ECLOIA oia, int oiaFlags, int changedFlags, String oiaText) {
    // 0x1000000 is the OIA flag of the national (Thai) layer
    if ((changedFlags & 0x1000000) != 0) {
      if ((oiaFlags & 0x1000000) == 0x1000000) {
        setLayer(NATIONAL);
      } else {
        setLayer(LATIN);
      }
      cachedKey.reset();
    }
  }

  /**
   * Stop notify routine.
   */
  public void NotifyStop(ECLOIA arg0, int arg1) {
  }

  /**
   * Error notify routine.
   */
  public void NotifyError(ECLOIA arg0, ECLErr arg1) {
  }

  public void keyTyped(KeyEvent ke) {

    if (saveKeyChar == 0) {
      return;
    }
    ke.setKeyChar(saveKeyChar);

    super.keyTyped(ke);
    // Cleared so a keyTyped with no accepted keyPressed before it is dropped.
    saveKeyChar = 0;
    return;
  }

  /**
   * Sets the initial layer from the OIA and registers for OIA events.
   * 
   */

  void initOIA(ECLOIA oia) {

    int state = oia.GetStatusFlags();
    // Only switches to NATIONAL; a clear flag leaves the current layer.
    if ((state & 0x1000000) == 0x1000000) {
      setLayer(NATIONAL);
    }
    // From here on, NotifyEvent keeps the layer in step with the OIA.
    oia.RegisterOIAEvent(this);
  }

}
