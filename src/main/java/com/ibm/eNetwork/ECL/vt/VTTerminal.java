/*
 * Keeps the state of a VT terminal emulation: a mode bit set, four character-set registers G0 to
 * G3 with GL, GR and single-shift pointers, an outgoing transmit register, character and line
 * attributes, scrolling margins and a saved-cursor snapshot. The constructor calls init, which
 * lays down defaults and then lets overrideWithConfig apply the session properties on top, so
 * configuration always wins over defaults. Incoming bytes are decoded by toUnicode through the
 * single-shift or GL register for values up to 127 and through GR above that, while outgoing
 * characters go only through the transmit register. Line attributes are written straight into the
 * planes of the PSVT presentation space obtained from the session.
 */
package com.ibm.eNetwork.ECL.vt;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;

import java.util.BitSet;
import java.util.Properties;

public class VTTerminal
implements VTConstants, VTCharSet
{
  /**
   * Used as the class tag in every trace entry and exit call; getClass() reports the runtime
   * class, so a subclass shows its own name.
   */
  public String className = getClass().getName();
  
  /**
   * Property keys and the values overrideWithConfig recognises; values are compared ignoring case,
   * and any other value leaves the default in place.
   */
  static final String TERMINAL_TYPE = "SESSION_VT_TERMINAL_TYPE";
  static final String VT220_7 = "1";
  static final String VT220_8 = "2";
  static final String VT100 = "3";
  static final String VT52 = "4";
  static final String SCREEN_SIZE = "SESSION_PS_SIZE";
  static final String R24_C80 = "2";
  static final String R24_C132 = "6";
  static final String R36_C80 = "7";
  static final String R36_C132 = "8";
  static final String R48_C80 = "9";
  static final String R48_C132 = "10";
  static final String R72_C80 = "11";
  static final String R72_C132 = "12";
  static final String R144_C80 = "13";
  static final String R144_C132 = "14";
  static final String NEW_LINE = "SESSION_VT_NEW_LINE";
  static final String CRLF = ECLSession.SESSION_VT_NEW_LINE_CRLF;
  static final String CR = ECLSession.SESSION_VT_NEW_LINE_CR;
  static final String KEYPAD = "SESSION_VT_KEYPAD";
  static final String KEYPAD_NORMAL = ECLSession.SESSION_VT_KEYPAD_NORM;
  static final String KEYPAD_APP = ECLSession.SESSION_VT_KEYPAD_APPL;
  static final String CURSOR = "SESSION_VT_CURSOR";
  static final String CURSOR_NORMAL = ECLSession.SESSION_VT_CURSOR_NORM;
  static final String CURSOR_APP = ECLSession.SESSION_VT_CURSOR_APPL;
  static final String AUTO_WRAP = "SESSION_VT_AUTOWRAP";
  static final String AUTOWRAP_OFF = ECLSession.SESSION_VT_AUTOWRAP_OFF;
  static final String AUTOWRAP_ON = ECLSession.SESSION_VT_AUTOWRAP_ON;
  static final String REVERSE_SCREEN = "SESSION_VT_REVERSE_SCREEN";
  static final String SCREEN_REVERSED = ECLSession.SESSION_VT_SCREEN_REVERSED;
  static final String SCREEN_NORMAL = ECLSession.SESSION_VT_SCREEN_NORMAL;
  static final String LOCAL_ECHO = "SESSION_VT_LOCAL_ECHO";
  static final String LOCAL_ECHO_OFF = ECLSession.SESSION_VT_LOCAL_ECHO_OFF;
  static final String LOCAL_ECHO_ON = ECLSession.SESSION_VT_LOCAL_ECHO_ON;
  static final String BACKSPACE_ACTION = "SESSION_VT_BACKSPACE";
  static final String DELETE = ECLSession.SESSION_VT_BACKSPACE_DELETE;
  static final String BACKSPACE = ECLSession.SESSION_VT_BACKSPACE_NORM;
  static final String ANSWERBACKMSG = "SESSION_VT_ANS_BACK_MSG";
  static final String CODEPAGE = "SESSION_CODE_PAGE";
  static final String CP1100 = "1100";
  static final String CP1101 = "1101";
  static final String CP1102 = "1102";
  static final String CP1103 = "1103";
  static final String CP1104 = "1104";
  static final String CP1105 = "1105";
  static final String CP1106 = "1106";
  static final String CP1011 = "1011";
  static final String CP1012 = "1012";
  static final String CP1020 = "1020";
  static final String CP1021 = "1021";
  static final String CP1023 = "1023";
  static final String CP874 = "874";
  static final String CP916 = "916";
  static final String CP1134 = "1134";
  static final String CP1349 = "1349";
  static final String CP449 = "449";
  static final String CP1089 = "1089";
  
  public static final int CHARSET_7BIT = 7;
  public static final int CHARSET_8BIT = 8;
  
  private ECLSession session;
  /**
   * Cast from the session's presentation space, so the session must supply a PSVT; tracing, sizes
   * and planes all go through it.
   */
  private PSVT vtPS;
  /**
   * One bit per mode number; bits 2 to 5 hold the terminal type and are kept mutually exclusive by
   * setModeOn.
   */
  private BitSet mode;
  
  private int currentTermType;
  
  /**
   * Rebuilt on every init, so designations never survive a reset; gl and gr point into this array,
   * so changing a register's set through setGx also changes what gl or gr decodes when they point
   * at it.
   */
  private VTRegister[] Gx;
  private VTRegister gl;
  /**
   * G0's set from before specialGraphicsOn, put back by specialGraphicsOff.
   */
  private int savedGLCharacterSet;
  /**
   * Non-null only after setGL with single shift; toUnicode prefers it over gl until mode 23 is
   * turned off or a reset runs.
   */
  private VTRegister ssGL;
  private VTRegister gr;
  /**
   * Created once in the constructor and never replaced by reset, so its set carries over a reset
   * unless the configured code page sets it again.
   */
  private VTRegister transmitRegister;
  /**
   * The set the transmit register returns to when set78bitMode switches to 8 bits; zero means none
   * was recorded and 127 is used instead.
   */
  private int savedTRCharacterSet;
  /**
   * Low byte holds the character attribute bits; setLineAttributeRow writes the line attribute
   * into the byte above.
   */
  private int charAttribute;
  /**
   * One-based rows, changed only by setMargins when the pair is valid.
   */
  private int topMargin;
  private int bottomMargin;
  private int maxRows;
  private int maxColumns;
  private static final int BITSET_SIZE = 32;
  
  /**
   * The set chosen by configuration, set78bitMode or changeCharSet; setGx accepts it even while
   * mode 21 blocks other sets.
   */
  private int configCharSet;
  
  /**
   * Starts at 48 from the constructor; only stored and returned here.
   */
  private byte PrinterPortStatus;
  /**
   * Set by saveCursor and cleared by init, so a reset makes restoreCursor fall back to home
   * position.
   */
  private boolean saveDone;
  private BitSet savedMode;
  private int savedRow;
  private int savedCol;
  private int savedCharAttribute;
  private VTRegister savedGL;
  private VTRegister savedGR;
  private boolean savedWrapState;
  
  /**
   * Values of flg for clearLineAttribute: whole screen, up to the cursor, or from the cursor on.
   */
  static final int CLR_LINE_ATTRIBUTE_ALL = 0;
  static final int CLR_LINE_ATTRIBUTE_TO_CURSOR = 1;
  static final int CLR_LINE_ATTRIBUTE_FROM_CURSOR = 2;
  
  /**
   * Order matters: vtPS must be set before init because tracing and setMargins use it, and the
   * transmit register and mode set must exist because init and overrideWithConfig write to them.
   * Terminal type 2 is only a default that the configured type can replace.
   */
  public VTTerminal(ECLSession session)
  {
    this.session = session;
    this.vtPS = ((PSVT)this.session.GetPS());
    
    this.transmitRegister = new VTRegister();
    this.transmitRegister.setCharacterSet(66);
    
    this.mode = new BitSet(32);
    init(2);
    this.PrinterPortStatus = 48;
  }
  
  /**
   * Turns on the terminal type and bit 20, clears bits 7, 10, 15, 16, 21 and 22, builds fresh
   * registers with G0 as GL and G2 as GR, clears attributes, resets margins to the full screen and
   * finally applies configuration.
   */
  private void init(int termType)
  {
    setModeOn(termType);
    setModeOn(20);
    
    setModeOff(7);
    setModeOff(15);
    setModeOff(16);
    setModeOff(22);
    setModeOff(10);
    
    this.Gx = new VTRegister[4];
    this.Gx[0] = new VTRegister();
    this.Gx[0].setRegisterId(0);
    this.Gx[0].setCharacterSet(66);
    this.Gx[0].setInvokedThrough(1);
    
    this.Gx[1] = new VTRegister();
    this.Gx[1].setRegisterId(1);
    this.Gx[1].setCharacterSet(66);
    this.Gx[1].setInvokedThrough(0);
    
    // Mode 21 starts off; the code page branch of overrideWithConfig may turn it back on.
    setModeOff(21);
    
    this.Gx[2] = new VTRegister();
    this.Gx[2].setRegisterId(2);
    this.Gx[2].setCharacterSet(60);
    this.Gx[2].setInvokedThrough(2);
    
    this.Gx[3] = new VTRegister();
    this.Gx[3].setRegisterId(3);
    this.Gx[3].setCharacterSet(60);
    this.Gx[3].setInvokedThrough(0);
    
    this.gl = this.Gx[0];
    this.gr = this.Gx[2];
    // Starting equal to G0's set makes a specialGraphicsOff without a prior specialGraphicsOn
    // leave G0 unchanged.
    this.savedGLCharacterSet = this.gl.characterSet();
    
    this.saveDone = false;
    
    // The mask is 255 ^ 0xFF = 0, so the whole attribute word, line attribute byte included,
    // becomes zero.
    clearCharacterAttribute(255);
    
    // Zero for both margins selects rows 1 to maxRows without moving the cursor.
    setMargins(0, 0, false);
    
    overrideWithConfig(this.session.getProperties());
  }
  
  public boolean isModeOn(int index)
  {
    return this.mode.get(index);
  }
  
  /**
   * Turning on any of bits 2 to 5 first clears bits 1 to 5 and records the index as the terminal
   * type; bits 2 and 3 also turn bit 1 on. Example: setModeOn(4) leaves only bit 4 of that group
   * on, while setModeOn(3) leaves bits 1 and 3 on.
   */
  public void setModeOn(int index)
  {
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceEntry(this.className, "setModeOn", "Mode turned ON=" + Integer.toString(index));
    }
    switch (index)
    {
    case 1: 
      break;
    case 2: 
    case 3: 
    case 4: 
    case 5: 
      this.mode.clear(1);
      this.mode.clear(2);
      this.mode.clear(3);
      this.mode.clear(4);
      this.mode.clear(5);
      this.currentTermType = index;
    }
    this.mode.set(index);
    if ((index == 2) || (index == 3)) {
      this.mode.set(1);
    }
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceExit(this.className, "setModeOn", "");
    }
  }
  
  /**
   * Clearing bit 2 or 3 also clears bit 1, and clearing bit 23 drops the single-shift register;
   * currentTermType is not changed.
   */
  public void setModeOff(int index)
  {
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceEntry(this.className, "setModeOff", "Mode turned OFF=" + Integer.toString(index));
    }
    this.mode.clear(index);
    if ((index == 2) || (index == 3)) {
      this.mode.clear(1);
    } else if ((index == 23) && 
      (this.ssGL != null)) {
      this.ssGL = null;
    }
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceExit(this.className, "setModeOff", "");
    }
  }
  
  public void setLineAttribute(int value)
  {
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceEntry(this.className, "setLineAttribute", "Character attributes set=" + Integer.toHexString(value));
    }
    setLineAttributeRow(this.vtPS.GetCursorRow(), value);
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceExit(this.className, "setLineAttribute", "");
    }
  }
  
  /**
   * Row is one-based and values below 1 become 1; rows past the screen are not clamped, so callers
   * must stay within it.
   */
  public void setLineAttributeRow(int row, int value)
  {
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceEntry(this.className, "setLineAttribute", "Character attributes set=" + Integer.toHexString(value));
    }
    int cols = maxColumns();
    if (row < 1) {
      row = 1;
    }
    // Planes are row-major, so row 3 of an 80-column screen starts at cell 160.
    int index = cols * (row - 1);
    // The value goes into the high byte of each extended-field cell while the low byte is kept.
    char attr = (char)(value << 8);
    // The line value also replaces the high byte of the current attribute word, leaving its low
    // byte.
    this.charAttribute = (this.charAttribute & 0xFF | value << 8);
    for (int i = 0; i < cols; i++)
    {
      this.vtPS.ExfieldPlane[(index + i)] = ((char)(this.vtPS.ExfieldPlane[(index + i)] & 0xFF | attr));
      // A 1 in the update plane marks the cell for redraw.
      this.vtPS.UpdatePlane[(index + i)] = '\001';
      // index2 - index equals cols / 2 + i, so only the right half of the row is blanked: with 80
      // columns, i from 0 to 39 clears cells 40 to 79 of the row.
      int index2 = index + cols / 2 + i;
      if (index2 - index < cols)
      {
        this.vtPS.TextPlane[index2] = '\000';
        this.vtPS.ColorPlane[index2] = '\000';
        this.vtPS.ColorAttributesPlane[index2] = '\000';
      }
    }
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceExit(this.className, "setLineAttribute", "");
    }
  }
  
  void doClearLineAttribute(int row)
  {
    setLineAttributeRow(row, 0);
  }
  
  /**
   * Clears line attributes over a row range chosen by flg; the current row is included only in the
   * cases below. Example, row 5 of 80 columns: flg 1 ends at row 4 unless the cursor is in column
   * 40, then at row 5; flg 2 starts at row 5 only if the cursor is in column 1, else at row 6. Any
   * other flg does nothing.
   */
  void clearLineAttribute(int row, int flg)
  {
    int rows = this.vtPS.getRows();
    int cols = this.vtPS.getColumns();
    int col = this.vtPS.GetCursorCol();
    
    int start = 1;
    int end = 1;
    switch (flg)
    {
    case 0: 
      start = 1;
      end = rows;
      break;
    case 1: 
      start = 1;
      end = row - (col == cols / 2 ? 0 : 1);
      break;
    case 2: 
      start = row + (col == 1 ? 0 : 1);
      end = rows;
      break;
    default: 
      return;
    }
    for (int i = start; i <= end; i++) {
      doClearLineAttribute(i);
    }
  }
  
  /**
   * Bits accumulate by OR; only clearCharacterAttribute removes them.
   */
  public void setCharacterAttribute(int value)
  {
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceEntry(this.className, "setCharacterAttribute", "Character attributes set=" + Integer.toHexString(value));
    }
    this.charAttribute |= value;
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceExit(this.className, "setCharacterAttribute", "");
    }
  }
  
  public int getCharacterAttribute()
  {
    return this.charAttribute;
  }
  
  /**
   * The mask is value ^ 0xFF, which also clears every bit above the low byte: value 0x01 gives
   * mask 0xFE, clearing bit 0 and the line attribute byte.
   */
  public void clearCharacterAttribute(int value)
  {
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceEntry(this.className, "clearCharacterAttribute", "Character attributes cleared=" + Integer.toHexString(value));
    }
    this.charAttribute &= (value ^ 0xFF);
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceExit(this.className, "clearCharacterAttribute", "");
    }
  }
  
  /**
   * Zero means default: top 0 becomes 1 and bottom 0 becomes maxRows. The pair is applied only
   * when bottom is within the screen and top is above bottom; otherwise the old margins stay and
   * the cursor is not homed. Example: 5 and 5 is rejected, 0 and 0 on 24 rows gives 1 to 24.
   */
  public void setMargins(int top, int bot, boolean homeCursor)
  {
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceEntry(this.className, "setMargins", "Top=" + Integer.toString(top) + " Bottom=" + Integer.toString(bot) + (homeCursor ? " set cursor to home." : " don't change cursor."));
    }
    int max = maxRows();
    int rtop = top;
    int rbot = bot;
    if (top == 0) {
      rtop = 1;
    }
    if (bot == 0) {
      rbot = max;
    }
    if ((rbot <= max) && (rtop <= rbot - 1))
    {
      this.topMargin = rtop;
      this.bottomMargin = rbot;
      if (homeCursor) {
        this.vtPS.setCursorToHomePosition();
      }
    }
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceExit(this.className, "setMargins", "");
    }
  }
  
  public int maxColumns()
  {
    return this.vtPS.GetSizeCols();
  }
  
  public int maxRows()
  {
    return this.vtPS.GetSizeRows();
  }
  
  public int topMargin()
  {
    return this.topMargin;
  }
  
  public int bottomMargin()
  {
    return this.bottomMargin;
  }
  
  /**
   * While mode 21 is on, only configCharSet, 48 or 60 may be designated; anything else is dropped
   * after a trace entry. Example: with configCharSet 65 and mode 21 on, setGx(1, 66) changes
   * nothing. gx must be 0 to 3.
   */
  public void setGx(int gx, int characterSet)
  {
    if ((isModeOn(21)) && (characterSet != this.configCharSet) && (characterSet != 48) && (characterSet != 60))
    {
      if (ECLPS.traceLevel >= 2) {
        this.vtPS.logRASObj.traceEntry(this.className, "setGx", "GX Index=" + Integer.toString(gx) + " to final character=" + Integer.toString(characterSet) + " failed because a different" + " national language is already set" + " and national mode is on.");
      }
    }
    else
    {
      if (ECLPS.traceLevel >= 2) {
        this.vtPS.logRASObj.traceEntry(this.className, "setGx", "GX Index=" + Integer.toString(gx) + " to final character=" + Integer.toString(characterSet));
      }
      this.Gx[gx].setCharacterSet(characterSet);
      if (ECLPS.traceLevel >= 2) {
        this.vtPS.logRASObj.traceExit(this.className, "setGx", "");
      }
    }
  }
  
  /**
   * With single shift the register is stored as ssGL and mode 23 set, leaving gl as it was;
   * otherwise gl is pointed at the register.
   */
  public void setGL(int gx, boolean ss)
  {
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceEntry(this.className, "setGL", "GL set to GX index=" + Integer.toString(gx) + " single shift is " + (ss ? "on." : "off."));
    }
    if (ss)
    {
      this.ssGL = this.Gx[gx];
      setModeOn(23);
    }
    else
    {
      this.gl = this.Gx[gx];
    }
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceExit(this.className, "setGL", "");
    }
  }
  
  public void setGR(int gx)
  {
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceEntry(this.className, "setGR", "GR set to GX index=" + Integer.toString(gx));
    }
    this.gr = this.Gx[gx];
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceExit(this.className, "setGR", "");
    }
  }
  
  /**
   * Remembers GL's set unless it already is 48, so repeated calls keep the first saved set; the
   * special set is written into G0.
   */
  public void specialGraphicsOn()
  {
    int characterSet = this.gl.characterSet();
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceEntry(this.className, "specialGraphicsOn", "");
    }
    if (characterSet != 48)
    {
      this.savedGLCharacterSet = characterSet;
      this.Gx[0].setCharacterSet(48);
    }
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceExit(this.className, "specialGraphicsOn", "");
    }
  }
  
  public void specialGraphicsOff()
  {
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceEntry(this.className, "specialGraphicsOff", "");
    }
    // After restoring, the saved value is set equal to G0's set, so a second call changes nothing.
    this.Gx[0].setCharacterSet(this.savedGLCharacterSet);
    this.savedGLCharacterSet = this.Gx[0].characterSet();
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceExit(this.className, "specialGraphicsOff", "");
    }
  }
  
  public int terminalType()
  {
    return this.currentTermType;
  }
  
  public void reset()
  {
    reset(this.currentTermType);
  }
  
  /**
   * init receives termType but the configured terminal type, if any, replaces it. The transmit
   * register, savedTRCharacterSet, configCharSet and printer status survive, while registers and
   * the saved cursor are discarded.
   */
  public void reset(int termType)
  {
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceEntry(this.className, "reset", "terminal type=" + Integer.toString(termType));
    }
    // All mode bits and the single shift are cleared before init applies the defaults.
    this.mode.clear();
    this.ssGL = null;
    init(termType);
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceExit(this.className, "reset", "");
    }
  }
  
  public String answerBackMessage()
  {
    // Read from the session properties on each call; null when the property is not set.
    return this.session.getProperties().getProperty("SESSION_VT_ANS_BACK_MSG");
  }
  
  /**
   * Values up to 127, negatives included, go through the single-shift register if set, else GL;
   * larger values lose bit 7 and go through GR, so 0xC1 is decoded by GR as 0x41.
   */
  public char toUnicode(short b)
  {
    if (b <= 127) {
      return this.ssGL == null ? this.gl.toUnicode(b) : this.ssGL.toUnicode(b);
    }
    return this.gr.toUnicode((short)(b & 0x7F));
  }
  
  public short toSingleByte(char ch)
  {
    // Depends only on the transmit register, not on the GL or GR designations.
    return this.transmitRegister.toSingleByte(ch);
  }
  
  public void saveCursor()
  {
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceEntry(this.className, "saveCursor", "");
    }
    this.saveDone = true;
    this.savedRow = this.vtPS.GetCursorRow();
    this.savedCol = this.vtPS.GetCursorCol();
    this.savedCharAttribute = this.charAttribute;
    // Cloned so later mode changes don't alter the snapshot; gl and gr are kept as references.
    this.savedMode = (BitSet)this.mode.clone();
    this.savedGL = this.gl;
    this.savedGR = this.gr;
    this.savedWrapState = this.vtPS.getAutoWrapState();
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceExit(this.className, "saveCursor", "");
    }
  }
  
  /**
   * Restores position, attributes, wrap state and only mode bits 23, 16 and 15; other bits stay as
   * they are. saveDone stays true, so a second restore repeats the same snapshot. Without a save,
   * the cursor goes to 1,1 and attributes and those three bits are cleared.
   */
  public void restoreCursor()
  {
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceEntry(this.className, "restoreCursor", "");
    }
    if (this.saveDone)
    {
      this.vtPS.setCursor(this.savedRow, this.savedCol, false);
      this.charAttribute = this.savedCharAttribute;
      this.vtPS.setAutoWrapState(this.savedWrapState);
      if (this.savedMode.get(23)) {
        this.mode.set(23);
      } else {
        this.mode.clear(23);
      }
      if (this.savedMode.get(16)) {
        this.mode.set(16);
      } else {
        this.mode.clear(16);
      }
      if (this.savedMode.get(15)) {
        this.mode.set(15);
      } else {
        this.mode.clear(15);
      }
    }
    else
    {
      this.vtPS.setCursor(1, 1, false);
      this.charAttribute = 0;
      this.mode.clear(23);
      this.mode.clear(16);
      this.mode.clear(15);
    }
    this.savedGL = null;
    this.savedGR = null;
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceExit(this.className, "restoreCursor", "");
    }
  }
  
  /**
   * Bits 26 and 8 are turned on as defaults first, then each property changes state only for its
   * two recognised values. Terminal types 1 to 4 map to mode bits 2 to 5; screen size "2" clears
   * bit 12 and "6" sets it, other sizes leave it.
   */
  private void overrideWithConfig(Properties config)
  {
    setModeOn(26);
    setModeOn(8);
    
    String termType = config.getProperty("SESSION_VT_TERMINAL_TYPE");
    if (termType != null)
    {
      int termId = -1;
      if (termType.equalsIgnoreCase(VT220_7)) {
        termId = 2;
      } else if (termType.equalsIgnoreCase(VT220_8)) {
        termId = 3;
      } else if (termType.equalsIgnoreCase(VT100)) {
        termId = 4;
      } else if (termType.equalsIgnoreCase(VT52)) {
        termId = 5;
      }
      if (termId != -1) {
        setModeOn(termId);
      }
    }
    String screen = config.getProperty("SESSION_PS_SIZE");
    if (screen != null) {
      if (screen.equalsIgnoreCase("2")) {
        setModeOff(12);
      } else if (screen.equalsIgnoreCase("6")) {
        setModeOn(12);
      }
    }
    String newLine = config.getProperty("SESSION_VT_NEW_LINE");
    if (newLine != null) {
      if (newLine.equalsIgnoreCase(CRLF)) {
        setModeOn(9);
      } else if (newLine.equalsIgnoreCase(CR)) {
        setModeOff(9);
      }
    }
    String keypad = config.getProperty("SESSION_VT_KEYPAD");
    if (keypad != null) {
      if (keypad.equalsIgnoreCase(KEYPAD_APP)) {
        setModeOn(22);
      } else if (keypad.equalsIgnoreCase(KEYPAD_NORMAL)) {
        setModeOff(22);
      }
    }
    String cursor = config.getProperty("SESSION_VT_CURSOR");
    if (cursor != null) {
      if (cursor.equalsIgnoreCase(CURSOR_APP)) {
        setModeOn(10);
      } else if (cursor.equalsIgnoreCase(CURSOR_NORMAL)) {
        setModeOff(10);
      }
    }
    String autoWrap = config.getProperty("SESSION_VT_AUTOWRAP");
    if (autoWrap != null) {
      if (autoWrap.equalsIgnoreCase(AUTOWRAP_ON)) {
        setModeOn(16);
      } else if (autoWrap.equalsIgnoreCase(AUTOWRAP_OFF)) {
        setModeOff(16);
      }
    }
    String reverse = config.getProperty("SESSION_VT_REVERSE_SCREEN");
    if (reverse != null) {
      if (reverse.equalsIgnoreCase(SCREEN_REVERSED)) {
        setModeOn(14);
      } else if (reverse.equalsIgnoreCase(SCREEN_NORMAL)) {
        setModeOff(14);
      }
    }
    String localEcho = config.getProperty("SESSION_VT_LOCAL_ECHO");
    if (localEcho != null) {
      // Inverted: local echo on clears bit 8 and off sets it.
      if (localEcho.equalsIgnoreCase(LOCAL_ECHO_ON)) {
        setModeOff(8);
      } else if (localEcho.equalsIgnoreCase(LOCAL_ECHO_OFF)) {
        setModeOn(8);
      }
    }
    String backspaceAction = config.getProperty("SESSION_VT_BACKSPACE");
    if (backspaceAction != null) {
      if (backspaceAction.equalsIgnoreCase(BACKSPACE)) {
        setModeOn(26);
      } else if (backspaceAction.equalsIgnoreCase(DELETE)) {
        setModeOff(26);
      }
    }
    String codePage = config.getProperty("SESSION_CODE_PAGE");
    if (codePage != null)
    {
      // -1 means no change to G0 or configCharSet.
      int finalChar = -1;
      if (codePage.equalsIgnoreCase("1100"))
      {
        setModeOff(21);
        finalChar = 66;
      }
      else if (codePage.equalsIgnoreCase("874"))
      {
        setModeOff(21);
        finalChar = 79;
        this.transmitRegister.setCharacterSet(79);
        this.Gx[2].setCharacterSet(95);
      }
      else if ((codePage.equalsIgnoreCase("916")) || (codePage.equalsIgnoreCase("1349")))
      {
        int finalChar2;
        if (codePage.equalsIgnoreCase("916")) {
          finalChar2 = 127;
        } else {
          finalChar2 = 62;
        }
        // With bit 4 on, G0 uses 66 and G1 and the transmit register use 63, mode 21 goes on, and
        // the set is kept in savedTRCharacterSet for set78bitMode; otherwise the set is used
        // directly. G2 receives it either way.
        if (isModeOn(4))
        {
          this.savedTRCharacterSet = finalChar2;
          finalChar = 66;
          setModeOn(21);
          this.Gx[1].setCharacterSet(63);
          this.transmitRegister.setCharacterSet(63);
        }
        else
        {
          setModeOff(21);
          finalChar = finalChar2;
          this.transmitRegister.setCharacterSet(finalChar2);
        }
        this.Gx[2].setCharacterSet(finalChar2);
      }
      else if (codePage.equalsIgnoreCase("1089"))
      {
        if (isModeOn(4))
        {
          finalChar = 66;
          this.Gx[1].setCharacterSet(78);
          this.transmitRegister.setCharacterSet(78);
        }
        else
        {
          setModeOff(21);
          finalChar = 94;
          this.transmitRegister.setCharacterSet(94);
          this.Gx[2].setCharacterSet(94);
        }
      }
      else
      {
        // Mode 21 goes on even for an unrecognised code page, which leaves finalChar at -1 and G0
        // and configCharSet unchanged.
        setModeOn(21);
        if (codePage.equalsIgnoreCase("1101")) {
          finalChar = 65;
        } else if (codePage.equalsIgnoreCase("1102")) {
          finalChar = 52;
        } else if (codePage.equalsIgnoreCase("1103")) {
          finalChar = 67;
        } else if (codePage.equalsIgnoreCase("1104")) {
          finalChar = 82;
        } else if (codePage.equalsIgnoreCase("1105")) {
          finalChar = 69;
        } else if (codePage.equalsIgnoreCase("1106")) {
          finalChar = 72;
        } else if (codePage.equalsIgnoreCase("1011")) {
          finalChar = 75;
        } else if (codePage.equalsIgnoreCase("1012")) {
          finalChar = 89;
        } else if (codePage.equalsIgnoreCase("1020")) {
          finalChar = 81;
        } else if (codePage.equalsIgnoreCase("1021")) {
          finalChar = 61;
        } else if (codePage.equalsIgnoreCase("1023")) {
          finalChar = 90;
        } else if (codePage.equalsIgnoreCase("1134"))
        {
          finalChar = 66;
          this.Gx[1].setCharacterSet(63);
          this.transmitRegister.setCharacterSet(63);
        }
        else if (codePage.equalsIgnoreCase("449"))
        {
          int finalChar3 = 78;
          
          finalChar = 66;
          this.Gx[1].setCharacterSet(finalChar3);
          this.transmitRegister.setCharacterSet(finalChar3);
        }
      }
      if (finalChar != -1)
      {
        // configCharSet is assigned before setGx so the mode 21 check accepts it; example: "1101"
        // turns mode 21 on and setGx(0, 65) succeeds because 65 equals configCharSet.
        this.configCharSet = finalChar;
        setGx(0, finalChar);
      }
    }
  }
  
  public byte getPrinterPortStatus()
  {
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceEntry(this.className, "getPrinterPortStatus", "");
    }
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceExit(this.className, "getPrinterPortStatus", "");
    }
    return this.PrinterPortStatus;
  }
  
  public void setPrinterPortStatus(byte status)
  {
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceEntry(this.className, "getPrinterPortStatus", "");
    }
    this.PrinterPortStatus = status;
    if (ECLPS.traceLevel >= 2) {
      this.vtPS.logRASObj.traceExit(this.className, "getPrinterPortStatus", "");
    }
  }
  
  /**
   * Acts only when the transmit set is 62, 63 or 127. A value of 8 clears mode 21 and restores the
   * saved set, or 127, into the transmit register and G2; any other value turns mode 21 on, saves
   * the current set unless it is 63, and loads 63 into G1 and the transmit register with 66 in G0.
   * Example: transmit 62, call 7 saves 62; then 8 restores 62.
   */
  public void set78bitMode(int bitsetting)
  {
    int termReg = this.transmitRegister.characterSet();
    if ((termReg == 62) || (termReg == 63) || (termReg == 127))
    {
      int finalChar = -1;
      if (bitsetting == 8)
      {
        setModeOff(21);
        if (this.savedTRCharacterSet != 0) {
          finalChar = this.savedTRCharacterSet;
        } else {
          finalChar = 127;
        }
        this.transmitRegister.setCharacterSet(finalChar);
        this.Gx[2].setCharacterSet(finalChar);
      }
      else
      {
        setModeOn(21);
        if (termReg != 63) {
          this.savedTRCharacterSet = termReg;
        }
        finalChar = 66;
        this.Gx[1].setCharacterSet(63);
        this.transmitRegister.setCharacterSet(63);
      }
      this.configCharSet = finalChar;
      setGx(0, finalChar);
    }
  }
  
  /**
   * 0 selects 62 and 1 selects 127; other ids are ignored. configCharSet is updated before setGx
   * so the designation passes even while mode 21 is on.
   */
  public void changeCharSet(int charSetId)
  {
    int[] char7bitSets = { 62, 127 };
    if ((charSetId < 0) || (charSetId > 1)) {
      return;
    }
    int gxItem = char7bitSets[charSetId];
    this.transmitRegister.setCharacterSet(gxItem);
    this.Gx[2].setCharacterSet(gxItem);
    
    this.configCharSet = gxItem;
    setGx(0, gxItem);
  }
  
  /**
   * True only when the transmit register holds set 127.
   */
  public boolean isISOCharSet()
  {
    return this.transmitRegister.characterSet() == 127;
  }
}
