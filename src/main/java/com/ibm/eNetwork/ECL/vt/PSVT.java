package com.ibm.eNetwork.ECL.vt;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.awt.Point;
import java.util.Hashtable;
import java.util.Properties;

/**
 * This class defines the VT Presentation space.
 * A PS is a presentation model corresponding to a changeable 2-dimensional
 * array of characters, represented by a character plane, attribute plane,
 * color plane and update plane. The size of these planes determines the
 * size of the device model displayed on the screen.
 */
public class PSVT extends ECLPS implements VTConstants {
  // Local constants used in cursor move methods.
  /**
   * Defines a cursor move to the left
   */
       protected static final int MOVE_LEFT  = 1;
  /**
   * Defines a cursor move to the right
   */
       protected static final int MOVE_RIGHT = 2;
  /**
   * Defines a cursor move up
   */
       protected static final int MOVE_UP    = 3;
  /**
   * Defines a cursor move down
   */
       protected static final int MOVE_DOWN  = 4;
  /**
   * Defines a scroll of the region contents down
   */
 private static final int SCROLL_DOWN = 6;
 /**
  * Defines a scroll of the region contents up
  */
 private static final int SCROLL_UP   = 7;

  /** The terminal instance associated with this PS */
      protected VTTerminal       terminal;
  /** The output buffer */
      protected VTBuffer         transmitBuffer;
  /** The printer instance associated with this PS */
      protected PDVT             printer;
  /** Keypad keys mapped to application mode values */
  private Hashtable keypadAppMode;
  /** Keypad keys mapped to numeric mode values */
  private Hashtable keypadNumMode;
  /** Indicates we are in AutoWrap State */
      protected boolean          inAutoWrapState;

  /**
   * Used to indicate that we're in the middle of executing History Beginning or History End
   */
  public boolean inSearch = false;

  /**
   * Indicates that we moved to a different device model and both DSs need to be synchronized.
   */
  public boolean updatePageChange = false;

  /**
   * Used in updates to avoid scrolling when a cursor move sets the cursor on a protected position.
   */
  public boolean updateIfPageChange = false;

  /**
   * Updates the entire screen.
   */
  public boolean updateAllScreen = false;

  /** Value marking a tab stop in the tab settings */
  private static final short TAB = 1;
  /** Tab stops, one entry per column */
  private short[] tabSettings;
  /** Maximum number of columns holding tab stops */
  protected static final int MAX_TABSIZE = 132;

  /**
   * PSVT constructor. Creates the base presentation space for VT device
   * type. This class also creates an output stream and a printer object
   * that are used in sending data to the host system.
   * @param session the parent {@link ECLSession} object
   */
  public PSVT(ECLSession session) {
    super(session);

    // The terminal must exist before the printer and the data stream are created, because both
    // receive it.
    terminal       = new VTTerminal(session);
    initializePrinter(session, this, terminal);
    aDS            = new DSVT(session, this, terminal);
    session.setDS(aDS);
    
    transmitBuffer = new VTBuffer();
    initializeKeypadTables();
    inAutoWrapState = false;

    // The tab array must be allocated before initializeTabs, which indexes it.
    tabSettings = new short[MAX_TABSIZE];
    initializeTabs(true);

    eraseScreen(true);

    initHistoryWindow();
  }

  /**
   * Locks the keyboard.
   * @param lockType The keyboard lock state.
   */
  public void lockKeyboard(int lockType) {
    super.lockKeyboard(lockType);
  }

  /**
   * Unlocks the keyboard after a one-time lock.
   */
  public void unlockKeyboard() {
    super.unlockKeyboard();
  }

  /**
   * Initializes the presentation space.
   */
  public void init() {
    super.init();
  }

  /**
   * Resets session information.
   */
  protected void sessionReset() {
    terminal.reset();
    printer.reset();
    initializeTabs(true);
    eraseScreen(true);
    setCursorToHomePosition();
    // History is reset last, so whatever eraseScreen copied into history is cleared.
    initHistoryWindow();
  }

  /**
   * Initializes history window
   */
  public void initHistoryWindow() {
    super.initHistoryWindow(); // initializes base History Buffer variables

    // Get the property SESSION_HISTORY
    Properties properties = session.getProperties();
    // A missing SESSION_HISTORY property reads as false, which leaves history off.
    Boolean bHis=new Boolean(properties.getProperty("SESSION_HISTORY"));
    if(bHis.booleanValue()) {
      
      // History enabled
      Integer size_k = new Integer(properties.getProperty("SESSION_HISTORY_SIZE"));
      // The size property is in kilobytes, so "32" gives 32768 chars per plane.
      historySize =  size_k.intValue() *1024;

      // The planes are allocated only once. Later calls, such as a session reset, reuse and clear
      // them.
      if(historyHostPlane==null) {
        // Create historyPlanes
        historyHostPlane             = new char[historySize];
        historyTextPlane             = new char[historySize];
        historyColorPlane            = new char[historySize];
        historyColorAttributesPlane  = new char[historySize];
        historyFieldPlane            = new char[historySize];
        historyExfieldPlane          = new char[historySize];
        historyUpdatePlane           = new char[historySize];
        // The DBCS and grid planes exist only for DBCS sessions. Every use of them checks
        // DBCSsession.
        if (DBCSsession) {
          historyDBCSPlane           = new char[historySize];
          historyGridPlane           = new char[historySize];
        }
      }

      // Gets here when creating history planes the first time
      // or resetting
      for(int i=0;i<(historySize); i++) {
        historyHostPlane[i] = 0;
        historyTextPlane[i] = 0;
        historyColorPlane[i] = 0;
        historyColorAttributesPlane[i] = 0;
        historyFieldPlane[i] = 0;
        historyExfieldPlane[i] = 0;
        historyUpdatePlane[i] = 0;
        if (DBCSsession) {
          historyDBCSPlane[i] = 0;
          historyGridPlane[i] = 0;
        }
      }
    } // History enabled
  }

  /**
   * Sets the cursor at the specified presentation space position.
   * @param  pos  The cursor position <code>1 <= pos <= Size</code>
   * @throws ECLErr This method can throw an {@link ECLErr} with the following
   * error messages.
   * <ul>
   *   <li>ECL0010 - The pos parameter is out of valid values range.
   * </ul>
   */
  synchronized public void SetCursorPos(int pos) throws ECLErr {
    if (traceLevel >= 1)
      logRASObj.traceEntry(className, "SetCursorPos", String.valueOf(pos));
    // Positions are 1-relative and must lie within the current Size; anything else raises ECL0010
    // before any key is sent.
    if (pos < 1 || pos > Size)
      throw new ECLErr(className + ":1", "ECL0010", "1", String.valueOf(pos));

    // The move is computed from the current cursor, one cursor key per row or column crossed.
    cursorToRowCol(GetCursorRow(), GetCursorCol(),
                   super.ConvertPosToRow(pos), super.ConvertPosToCol(pos));
    if (traceLevel >= 1)
      logRASObj.traceExit(className, "SetCursorPos", "");
  }

  /**
   * Sets the cursor at the specified presentation space position.
   * @param  y  The cursor row position <CODE>1 <= y <= Rows</CODE>
   * @param  x  The cursor column position <CODE>1 <= x <= Columns</CODE>
   * @throws ECLErr This method can throw an {@link ECLErr} with the following
   * error messages.
   * <ul>
   *   <li>ECL0010 - The pos parameter is out of valid values range.
   * </ul>
   */
  synchronized public void SetCursorPos(int y, int x) throws ECLErr {
    if (traceLevel >= 1)
      logRASObj.traceEntry(className, "SetCursorPos",
                           String.valueOf(y) + ", " + String.valueOf(x));
    this.SetCursorPos(super.ConvertRowColToPos(y, x));
    if (traceLevel >= 1)
      logRASObj.traceExit(className, "SetCursorPos", "");
  }

  /**
   * Sends a key or keys to the host system. 
   * This method will move the cursor to the specified position and
   * then send the keys or keyword through the program IO stream.
   * Key words are delimited in one set of brackets as in "[clear]".
   * @param  key The key or keys (keywords) to be sent to the host
   * @param  pos The presentation space position <code>1 <= pos <= Size</code>
   * @throws ECLErr This method can throw an {@link ECLErr} with the following
   * error messages.
   * <ul>
   *   <li>ECL0010 - The pos parameter is out of valid values range.
   * </ul>
   */
  synchronized public void SendKeys(String key, int pos) throws ECLErr {
    if (traceLevel >= 1)
      logRASObj.traceEntry(className, "SendKeys",
                           String.valueOf(key) + ", " + String.valueOf(pos));
    this.SetCursorPos(pos);
    super.SendKeys(key);
    if (traceLevel >= 1)
      logRASObj.traceExit(className, "SendKeys", "");
  }

  /**
   * Sets the (ASCII) string at the specified presentation space position.
   * @param  text The string to be inserted in the PS
   * @param  pos  The presentation space position <code>1 <= pos <= Size</code>
   * @throws ECLErr This method can throw an {@link ECLErr} with the following
   * error messages.
   * <ul>
   *   <li>ECL0010 - The pos parameter is out of valid values range.
   * </ul>
   */
  synchronized public void SetText(String text, int pos) throws ECLErr {
    if (traceLevel >= 1)
      logRASObj.traceEntry(className, "SetText",
                           String.valueOf(text) + ", " + String.valueOf(pos));
    StringBuffer buffer    = new StringBuffer();

    super.ConvertPosToRow(pos);

    // Convert line feeds to the [enter] function and double the
    // brackets so they are not taken as keywords
    int length = text.length();

    // A newline becomes the [enter] keyword and each bracket is doubled so it is sent as text.
    // Example: "a[b]" followed by a newline becomes "a[[b]][enter]".
    for(int i = 0; i < length; i++) {
      char character = text.charAt(i);
      if (character == '\n')
        buffer.append("[enter]");
      else {
        buffer.append(character);
        if (character == '[' || character == ']')
          buffer.append(character);
      }
    }

    this.SendKeys(buffer.toString(),pos);
    if (traceLevel >= 1)
      logRASObj.traceExit(className, "SetText", "");
  }

  /**
   * Sets a rectangular block of the given text at the specified position in PS
   * @param  text    The text to be inserted
   * @param  y       The presentation space &quot;y&quot; position to be set
   * @param  x       The presentation space &quot;x&quot; position to be set
   * @param  width   The width of the text block
   * @param  height  The maximum height (number of lines) of the text
   * @throws ECLErr  If setting the text fails.
   */
  protected int pasteRect(String text, int y, int x, int width, int height) throws ECLErr {
    if (traceLevel >= 1)
      logRASObj.traceEntry(className, "SetScreenRect",
                           String.valueOf(text) + ", " +
                           String.valueOf(y)    + ", " +
                           String.valueOf(x)    + ", " +
                           String.valueOf(width)+ ", " +
                           String.valueOf(height));
    int newPasteLevel = 0;
    String text2 = null;

    // handle tabs
    text2 = session.getProperties().getProperty("pasteTabOptions");
    // Tabs in the pasted text are handled by the superclass according to the pasteTabOptions
    // property before the text is sent as keys.
    text2 = super.handleTabs(text, text2);

    this.SetText(text2, super.ConvertRowColToPos(y, x));

    if (traceLevel >= 1)
      logRASObj.traceExit(className, "SetScreenRect", "");
    return newPasteLevel;
  }

  /**
   * Places the cursor at the specified position by sending cursor keys.
   * @param curRow    The current row
   * @param curCol    The current column
   * @param targetRow The row to which to move
   * @param targetCol The column to which to move
   */
  protected void cursorToRowCol(int curRow, int curCol, int targetRow, int targetCol) {
    int i;
    int j;

    // The cursor is moved by sending cursor keys through keyDown, vertical steps first, so the
    // host moves the cursor. While the keyboard is locked the keys are not sent and the cursor
    // stays where it was.
    if (targetRow < curRow) {
      j = curRow - targetRow;
      for (i = 0; i < j; i++)
        this.keyDown(1004, false); // cursor up
    }
    else if (targetRow > curRow) {
      j = targetRow - curRow;
      for (i = 0; i < j; i++)
        this.keyDown(1005, false); // cursor down
    }

    if (targetCol < curCol) {
      j = curCol - targetCol;
      for (i = 0; i < j; i++)
        this.keyDown(1006, false); // cursor left
    }
    else if (targetCol > curCol) {
      j = targetCol - curCol;
      for (i = 0; i < j; i++)
        this.keyDown(1007, false); // cursor right
    }
  }

  /**
   * Sets the screen size for VT
   * @param size The new screen size.
   */
  public void setSize(int size) {
    super.setSize(size);
  }

  /**
   * Sets the column size
   * @param columns   The column size to be set. Either 80 or 132
   */
  protected void setColumnSize(int columns) {
    // Get current screen size.
    int modelNumber = Model;

    // Select correct model number.
    if (columns == 80) {
      // A row count not listed here keeps the current Model, so the column change does nothing.
      switch (Rows) {
        case 24:
          modelNumber = 2;
          break;
        case 36:
          modelNumber = 7;
          break;
        case 48:
          modelNumber = 9;
          break;
        case 72:
          modelNumber = 11;
          break;
        case 144:
          modelNumber = 13;
          break;
      }

      // Check for any overlay.
      if (GetCursorCol() > 80)
        setCursorPosition(rowColToPos(GetCursorRow(), 80));

      // Reset screen size.
      super.setSize(modelNumber);
    }
    else if (columns == 132) {
      // A row count not listed here keeps the current Model, so the column change does nothing.
      switch (Rows) {
        case 24:
          modelNumber = 6;
          break;
        case 36:
          modelNumber = 8;
          break;
        case 48:
          modelNumber = 10;
          break;
        case 72:
          modelNumber = 12;
          break;
        case 144:
          modelNumber = 14;
          break;
      }

      // Reset screen size.
      super.setSize(modelNumber);
    }
  }

  /**
   * Sets the row size in VT
   * @param rows   The row size to be set.  Either 24, 36, 48, 72 or 144.
   */
  protected void setRowSize(int rows) {
    // Get current screen size.
    int modelNumber = Model;

    // Save the terminal data.  We need to restore it later.
    int topMargin    = terminal.topMargin();
    // The margins and the old row count are read before setSize, because the resize changes Rows
    // and the terminal's limits.
    int bottomMargin = terminal.bottomMargin();
    int maxRows      = terminal.maxRows();

    // Select correct model number.
    switch (rows) {
      case 24:
        if (Columns == 80)
          modelNumber = 2;
        else
          modelNumber = 6;
        break;
      case 36:
        if (Columns == 80)
          modelNumber = 7;
        else
          modelNumber = 8;
        break;
      case 48:
        if (Columns == 80)
          modelNumber = 9;
        else
          modelNumber = 10;
        break;
      case 72:
        if (Columns == 80)
          modelNumber = 11;
        else
          modelNumber = 12;
        break;
      case 144:
        if (Columns == 80)
          modelNumber = 13;
        else
          modelNumber = 14;
        break;
    }

    // Reset screen size.
    super.setSize(modelNumber);

    // Check for any overlay.
    if (GetCursorRow() > Rows)
      setCursorPosition(rowColToPos(Rows, Columns));

    // Now don't let the margins get out of bounds.
    // If the top margin is greater than the new number
    // of rows reset it to the first line.
    if (topMargin > rows)
      topMargin = 1;

    // Don't let bottom margin get bigger than rows
    if (bottomMargin > rows)
      bottomMargin = rows;
    else {
      // Keep the same distance from the last line as before.
      int delta = maxRows - bottomMargin;
      // The bottom margin keeps its distance from the last row. maxRows was read before the
      // resize. Example: 24 rows with bottom margin 20 become 36 rows with bottom margin 32. If
      // that would not stay below the top margin, the bottom margin becomes the last row.
      bottomMargin = rows - delta;
      if(bottomMargin <= topMargin)
        bottomMargin = rows;
    }

    // Now restore the terminal data
    terminal.setMargins(topMargin, bottomMargin, false);

  }

  /**
   * Handles key press events. This method differentiates between
   * keypad keys and other keys to send the proper code to the host.
   * @param key The key's scan code.
   * @param isVirtualCode Indicates if this a PC virtual (special) key.
   * @return false if the keyboard is locked, true otherwise.
   */
  protected boolean keyDown(int key, boolean isVirtualCode) {
    if (traceLevel >= 3)
      logRASObj.traceEntry(className,
                           "keyDown",
                           (new StringBuffer("Key=")).append(Integer.toString(key)).toString());
    boolean success = true;
    DSVT    dsObj   = (DSVT) super.aDS;
    // The buffer is cleared on every call, so bytes from an earlier key are never sent again.
    transmitBuffer.clear();

    // While locked, nothing is sent and false is returned.
    if (!locked) {
      if(isVirtualCode) {
        // Virtual codes are sent as they are, without any mode handling.
        transmitBuffer.add(key);
      }
      else {
        switch (key) {
          // The backspace mode chooses which of the two codes is sent.
          case 8: // backspace
            // Depends on the backspace mode
            if (terminal.isModeOn(26))
              transmitBuffer.add(8);
            else
              transmitBuffer.add(127);

            break;
          case 9: // tab
            transmitBuffer.add(9);
            break;
          case 10: // enter
            // Send carriage return and line feed, plus another
            // line feed when the new line mode is on
            transmitBuffer.add(13);
            transmitBuffer.add(10);

            // New line mode adds one more line feed after the CR LF.
            if (terminal.isModeOn(9))
              transmitBuffer.add(10);

            break;
          case 27: // escape
            transmitBuffer.add(27);
            break;
          case 127:
          case 1000:
          case 1001:
          case 1002:
          case 1003:
          case 63735:
            // Make sure the edit keypad is enabled.
            if (terminal.isModeOn(1))
              transmitEditKey(key);
            break;
          case 1004:
          case 1005:
          case 1006:
          case 1007:
            transmitCursorKey(key);
            break;
          case 1008:
          case 1009:
          case 1010:
          case 1011:
          case 63701:
          case 63702:
          case 63703:
          case 63704:
          case 63705:
          case 63706:
          case 63707:
          case 63708:
          case 63709:
          case 63710:
          case 63711:
          case 63712:
          case 63713:
          case 63714:
            transmitKeypadKey(key);
            break;
          case 1013:
          case 1014:
          case 1015:
          case 1016:
          case 1017:
          case 1018:
          case 1019:
          case 63719:
          case 63720:
          case 63721:
          case 63722:
          case 63723:
          case 63724:
          case 63725:
          case 63726:
            transmitFunctionKey(key);
            break;
          default:
            // Unsupported keys leave the buffer empty, so nothing is sent.
            notSupported();
            break;
        } // switch
      } // not virtual key
    } // not locked
    else
      success = false;

    int sendLen = transmitBuffer.size();
    // An empty buffer is not sent, so keys that produce no bytes do not reach the data stream.
    if( sendLen != 0) {
      dsObj.send(transmitBuffer.toShortArray(), 0, sendLen, true);
    }

    if (traceLevel >= 3)
      logRASObj.traceExit(className,
                          "keyDown",
                          (new StringBuffer("return=")).append(success).toString());
    return success;
  }

  /**
   * Handles a cursor key press event.
   * @param key The key code.
   */
  protected void transmitCursorKey(int key) {
    // 7-bit mode uses ESC, otherwise a single 8-bit introducer is sent
    if (terminal.isModeOn(5))
      transmitBuffer.add(27);
    else if (terminal.isModeOn(10))
      transmitBuffer.add(143);
    else
      transmitBuffer.add(155);

    switch (key) {
      case 1004: // up
        transmitBuffer.add((int) 0x41);
        break;
      case 1005: // down
        transmitBuffer.add((int) 0x42);
        break;
      case 1006: // left
        transmitBuffer.add((int) 0x44);
        break;
      case 1007: // right
        transmitBuffer.add((int) 0x43);
        break;
    }
  }

  /**
   * Handles a keypad key press event.
   * @param key The key code.
   */
  private void transmitKeypadKey (int key) {
    boolean ansi = terminal.isModeOn(5); // is ANSI on
    boolean appMode = terminal.isModeOn(22);
    int val = 0;

    switch (key) {
      case 1008:
      case 1009:
      case 1010:
      case 1011:

        switch (key) {
          case 1008:
            val = 0x50;
            break;
          case 1009:
            val = 0x51;
            break;
          case 1010:
            val = 0x52;
            break;
          case 1011:
            val = 0x53;
            break;
        }
  
        // These four keys send their introducer and code whether or not the keypad is in
        // application mode.
        if (ansi)
          transmitBuffer.add(27); 
        else
          transmitBuffer.add(143); 

        transmitBuffer.add(val);
    
      break; 
  
      default:
        // Every code that reaches this branch must be in both keypad tables. A missing entry would
        // make the lookup return null and the unboxing throw.
        if (appMode) {
          if (ansi) {
            transmitBuffer.add(27); 
            transmitBuffer.add((int) 0x3f);
          }
          else
            transmitBuffer.add(143); 
  
          transmitBuffer.add(getKeypadAppModeValue(key));
        }
        else {
          transmitBuffer.add(getKeypadNumModeValue(key));
          // Keypad enter also sends a line feed in new line mode
          if (key == 63703 && terminal.isModeOn(9))
            transmitBuffer.add(10);
        }
    }
  }

  /**
   * Handles an edit key press event.
   * @param key The key code.
   */
  private void transmitEditKey(int key) {
    // Edit keys always use the same 8-bit introducer and the same final byte, whatever the 7-bit
    // mode.
    transmitBuffer.add(155); 

    switch (key) {
      case 127:
        transmitBuffer.add((int) 0x33);
        break;
      case 1000:
        transmitBuffer.add((int) 0x34);
        break;
      case 1001:
        transmitBuffer.add((int) 0x31);
        break;
      case 1002:
        transmitBuffer.add((int) 0x35);
        break;
      case 1003:
        transmitBuffer.add((int) 0x36);
        break;
      case 63735:
        transmitBuffer.add((int) 0x32);
        break;
    }
  
    transmitBuffer.add((int) 0x7e);
  }

  /**
   * Handles function key presses.
   * @param key The key code.
   */
  private void transmitFunctionKey(int key)
  {
    if(terminal.isModeOn(1)) {
      // Use the remapped sequences if present, otherwise the defaults
      switch (key) {
        // Codes 1013 to 1019 use remapped slots 0 to 6. Codes 63726 down to 63719 use slots 7 to
        // 14, in reverse order.
        case 1013:
      if(transmitBuffer.keysRemapped)
      transmitBuffer.add(transmitBuffer.remappedBuffers[0]);
      else
      transmitBuffer.add(VTConstants.F6DEFAULTRESPONSE);
      break;
        case 1014:
      if(transmitBuffer.keysRemapped)
      transmitBuffer.add(transmitBuffer.remappedBuffers[1]);
      else
      transmitBuffer.add(VTConstants.F7DEFAULTRESPONSE);
      break;
        case 1015:
      if(transmitBuffer.keysRemapped)
      transmitBuffer.add(transmitBuffer.remappedBuffers[2]);
      else
      transmitBuffer.add(VTConstants.F8DEFAULTRESPONSE);
      break;
        case 1016:
      if(transmitBuffer.keysRemapped)
      transmitBuffer.add(transmitBuffer.remappedBuffers[3]);
      else
      transmitBuffer.add(VTConstants.F9DEFAULTRESPONSE);
      break;
        case 1017:
      if(transmitBuffer.keysRemapped)
      transmitBuffer.add(transmitBuffer.remappedBuffers[4]);
      else
      transmitBuffer.add(VTConstants.F10DEFAULTRESPONSE);
      break;
        case 1018:
      if(transmitBuffer.keysRemapped)
      transmitBuffer.add(transmitBuffer.remappedBuffers[5]);
      else
      transmitBuffer.add(VTConstants.F11DEFAULTRESPONSE);
      break;
        case 1019:
      if(transmitBuffer.keysRemapped)
      transmitBuffer.add(transmitBuffer.remappedBuffers[6]);
      else
      transmitBuffer.add(VTConstants.F12DEFAULTRESPONSE);
      break;
        case 63719:
      if(transmitBuffer.keysRemapped)
      transmitBuffer.add(transmitBuffer.remappedBuffers[14]);
      else
      transmitBuffer.add(VTConstants.F20DEFAULTRESPONSE);
      break;
        case 63720:
      if(transmitBuffer.keysRemapped)
      transmitBuffer.add(transmitBuffer.remappedBuffers[13]);
      else
      transmitBuffer.add(VTConstants.F19DEFAULTRESPONSE);
      break;
        case 63721:
      if(transmitBuffer.keysRemapped)
      transmitBuffer.add(transmitBuffer.remappedBuffers[12]);
      else
      transmitBuffer.add(VTConstants.F18DEFAULTRESPONSE);
      break;
        case 63722:
      if(transmitBuffer.keysRemapped)
      transmitBuffer.add(transmitBuffer.remappedBuffers[11]);
      else
      transmitBuffer.add(VTConstants.F17DEFAULTRESPONSE);
      break;
        case 63723:
      if(transmitBuffer.keysRemapped)
      transmitBuffer.add(transmitBuffer.remappedBuffers[10]);
      else
      transmitBuffer.add(VTConstants.F16DEFAULTRESPONSE);
      break;
        case 63724:
      if(transmitBuffer.keysRemapped)
      transmitBuffer.add(transmitBuffer.remappedBuffers[9]);
      else
      transmitBuffer.add(VTConstants.F15DEFAULTRESPONSE);
      break;
        case 63725:
      if(transmitBuffer.keysRemapped)
      transmitBuffer.add(transmitBuffer.remappedBuffers[8]);
      else
      transmitBuffer.add(VTConstants.F14DEFAULTRESPONSE);
      break;
        case 63726:
      if(transmitBuffer.keysRemapped)
      transmitBuffer.add(transmitBuffer.remappedBuffers[7]);
      else
      transmitBuffer.add(VTConstants.F13DEFAULTRESPONSE);
      break;
      }
    }
    else { // Ignore the keys except a few control codes
      // With the edit keypad off, only these three keys send a single control code; the other
      // function keys send nothing.
      switch (key) {
        case 1018:
          transmitBuffer.add(27);
          break;
        case 1019:
          transmitBuffer.add(8);
          break;
        case 63726:
          transmitBuffer.add(10);
          break;
      }
    }
  }

  /**
   * Handles end of record. The Data Stream calls this method
   * after processing each incoming host input.
   */
  public void endOfRecord() {
    // If mode lockAfterReply is off then unlock keyboard.
    if(!terminal.isModeOn(6)) {
      // The keyboard is unlocked before the superclass handles the end of record, unless the
      // lock-after-reply mode is on.
      super.unlockKeyboard();
    }

    super.endOfRecord();
  }

  /**
   * Adds a character to the display presentation space. This method
   * adds Latin characters only.
   * @param character The character to be added.
   */
  public void addCharacter(char character) {
    if (traceLevel >= 3)
      logRASObj.traceEntry(className, "addCharacter",  Integer.toString((int) character));
    boolean restrict  = false;
    boolean scroll    = false;

    int curRow        = GetCursorRow();
    int curCol        = GetCursorCol();
    int topMargin     = terminal.topMargin();
    int bottomMargin  = terminal.bottomMargin();
    int maxColumns    = terminal.maxColumns();

    boolean autoWrap  = terminal.isModeOn(16);
    int lastPosition;

    // Determine wrapping and scrolling based on whether the current
    // cursor row is in or out of the margins.
    if( (curRow >= topMargin) && (curRow <= bottomMargin) ) {
      // Inside the margins, moving past the bottom margin scrolls the region. Outside the margins,
      // the cursor is clamped at the last row and nothing scrolls.
      scroll = true;
      restrict = true;
      // The end position for insert mode is one past the last column of the bottom margin row.
      // Outside the margins it is one past the end of the cursor row.
      lastPosition = rowColToPos(bottomMargin, maxColumns) + 1;
    } else {
      lastPosition = rowColToPos(curRow, maxColumns) + 1;
    }

    // Check for autowrap
    if (inAutoWrapState && autoWrap) {
      // Wrapping is deferred. The previous character left the cursor on the last column, and the
      // wrap happens only now that another character arrives. If autowrap mode is off, the state
      // stays set and later characters overwrite the last column.
      adjustToPosition(curRow, curCol + 1, scroll, autoWrap, restrict, true);
      // The cursor may have moved to column 1 of the next row or scrolled, so the local copies are
      // reloaded.
      curRow = GetCursorRow();
      curCol = GetCursorCol();
      // If in printer mode print the completed line
      if (terminal.isModeOn(24))
        printer.printLine(curRow - 1, '\n');
    }

    // See if in insert/replace mode
    if (insertMode)
    {
      // insert
      insertChar(character, cursorSBA + 1, terminal.getCharacterAttribute(), 1, lastPosition);
    } // insert
    else
    {
      // replace
      replaceChar(character, cursorSBA + 1, terminal.getCharacterAttribute(), 1);
    } // else

    // At the last column enter the auto wrap state instead of moving the cursor
    if (curCol == maxColumns)
      inAutoWrapState = true;
    else
      adjustToPosition(curRow, curCol + 1, scroll, autoWrap, restrict, true);

    // Reset NUMERIC/COMMA mode.
    terminal.setModeOff(23);

    if (traceLevel >= 3)
      logRASObj.traceExit(className, "addCharacter",  (inAutoWrapState) ? "Autowrap On" : "Autowrap Off");
  }

  /**
   * Moves the cursor up one line. If the cursor is inside the margins and
   * reaches the top margin, a scroll down is performed. If the cursor is
   * outside the margins, it does not go past row 1.
   */
  public void previousLine() {
    if(traceLevel >= 2)
      logRASObj.traceEntry(className, "previousLine", "");
    int topMargin       = terminal.topMargin();
    int bottomMargin    = terminal.bottomMargin();

    int curRow          = GetCursorRow();
    int curCol          = GetCursorCol();

    // Cursor inside margins
    if(curRow >= topMargin && curRow <= bottomMargin)
      adjustToPosition(curRow - 1, curCol, true, false, true, true);
    else
      adjustToPosition(curRow - 1, curCol, false, false, false, true);

    if(traceLevel >= 2)
      logRASObj.traceExit(className, "previousLine", "");
  }

  /**
   * Move the cursor to the next line. If the cursor row is inside of the
   * margins and the cursor is on the bottom margin, a scroll up is performed.
   * If the cursor is outside of the margins, it does not go past the last row.
   * @param doReturn &lt;true&gt; if the &lt;CR&gt; command should also be executed
   */
  public void nextLine(boolean doReturn) {
    if (traceLevel >= 3)
      logRASObj.traceEntry(className, "nextLine", (doReturn) ? "CR=true" : "CR=false");
    int topMargin       = terminal.topMargin();
    int bottomMargin    = terminal.bottomMargin();

    int curRow          = GetCursorRow();
    int curCol          = GetCursorCol();

    // Cursor inside margins
    if(curRow >= topMargin && curRow <= bottomMargin)
      adjustToPosition(curRow + 1, curCol, true, false, true, true);
    else
      adjustToPosition(curRow + 1, curCol, false, false, false, true);

    if (doReturn)
      carriageReturn();

    if (traceLevel >= 3)
    logRASObj.traceExit(className, "nextLine", "");
  }


  /**
   * Move the cursor left.
   * @param count  The number of places to move
   * @return Point
   */
  public Point cursorLeft(int count) {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className, "cursorLeft", Integer.toString(count));
    Point tmpPoint = cursorMove(MOVE_LEFT, count, true);
    if (traceLevel >= 2)
      logRASObj.traceExit(className, "cursorLeft", "");
    return tmpPoint;
  }

  /**
   * Move the cursor right.
   * @param count  The number of places to move
   * @return Point
   */
  public Point cursorRight(int count) {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className, "cursorRight", Integer.toString(count));
    Point tmpPoint = cursorMove(MOVE_RIGHT, count, true);
    if (traceLevel >= 2)
      logRASObj.traceExit(className, "cursorRight", "");
    return tmpPoint;
  }

  /**
   * Move the cursor up.
   * @param count  The number of places to move
   */
  public Point cursorUp(int count) {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className, "cursorUp", Integer.toString(count));
    Point tmpPoint = cursorMove(MOVE_UP, count, true);
    if (traceLevel >= 2)
      logRASObj.traceExit(className, "cursorUp", "");
    return tmpPoint;
  }

  /**
   * Move the cursor down.
   * @param count  The number of places to move
   */
  public Point cursorDown(int count) {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className, "cursorDown", Integer.toString(count));
    Point tmpPoint = cursorMove(MOVE_DOWN, count, true);
    if (traceLevel >= 2)
      logRASObj.traceExit(className, "cursorDown", "");
    return tmpPoint;
  }

  /**
   * Performs a tab forward to the next tab stop
   */
  public void nextTab() {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className, "nextTab", "");
    int   maxColumns = terminal.maxColumns();

    int   oldRow  = GetCursorRow();
    int   i       = GetCursorCol() + 1;
    int   j       = rowColToPos(oldRow, i);
    int   k       = rowColToPos(oldRow, maxColumns);
    boolean done  = false;

    while (!done) {
      // isTab gets a 1-relative position while j is the plane index of column i. Example: with the
      // default stops at columns 1, 9, 17, a cursor in column 3 stops at column 9.
      if (i <= maxColumns && isTab(j + 1)) {
        done = true;
        setCursorPosition(j);
        continue;
      }
      // When no stop is found before the end of the row, j runs one past the last column. The
      // cursor is then set back to the last column.
      if (j <= k) {
        j++;
        i++;
        continue;
      }
      // at right margin, go to last column
      setCursorPosition(j - 1);
      done = true;
    } // while

    if (traceLevel >= 2)
      logRASObj.traceExit(className, "nextTab", "");
  }

  /**
   * This method sets a tab at the current cursor position
   */
  public void setTab() {
    setTabflag(GetCursorPos());
  }

  /**
   * This method sets a tab at a specified position
   * @param pos  The position to set the tab
   */
  public void setTab(int pos) {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className, "setTab", ("At Position " + Integer.toString(pos)));
    setTabflag(pos);
    if (traceLevel >= 2)
      logRASObj.traceExit(className, "setTab", "");
  }

  /**
   * This method clears the tab at a specified position
   * @param pos   The position to clear the tab
   */
  public void clearTab(int pos) {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className, "clearTab", ("At Position " + Integer.toString(pos)));

    clearTabflag(pos);

    if (traceLevel >= 2)
      logRASObj.traceExit(className, "clearTab", "");
  }

  /**
   * This method clears all tabs or the tab at
   * the current cursor position
   * @param  all  true = clear all tabs
   * false = clear tab at current cursor position
   */
  public void clearTab(boolean all) {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className, "clearTab", (all ? "Clear All Tabs" : "At Position " + Integer.toString(GetCursorPos())));

    if (all) {
      initializeTabs(false);
    }
    else {
      clearTabflag(GetCursorPos());
    }


    if (traceLevel >= 2)
      logRASObj.traceExit(className, "clearTab", "");
  }

  /**
   * This method sets or clears all tabs based on the initTabs parameter
   * @param initTabs true = set stops in all positions mod 8
   * false = clear all stops
   */
  public void initializeTabs(boolean initTabs) {
    int maxSize = tabSettings.length;
    // With initTabs, the stops go at columns 1, 9, 17 and so on up to 129, because indexes 0, 8,
    // 16, ... map to columns 1, 9, 17, ... The array covers MAX_TABSIZE columns whatever the
    // current width.
    for(int i = 0; i < maxSize; i++)
      if(initTabs && (i % 8 == 0)) {
        // Set the tab stops at all columns mod 8
        tabSettings[i] = (short) TAB;
      } else {
        // Clear all other stops
        tabSettings[i] = (short) 0;
      }
  }

  /**
   * This method clears a tab at the position.
   * @param pos  The position to clear the tab
   */
  private void clearTabflag(int pos) {
    GetSizeCols();
    int myCol;
    try {
      // Tab stops are kept per column, not per position. A position that cannot be converted falls
      // back to column 1.
      myCol = ConvertPosToCol(pos);
    }
    catch(Exception e1) {
      // default is first column
      myCol = 1;
    }
    tabSettings[myCol - 1] = (short) 0;
  }

  /**
   * This method sets a tab at the position.
   * @param pos  The position to set the tab
   */
  private void setTabflag(int pos) {
    GetSizeCols();
    int myCol;

    try {
      myCol = ConvertPosToCol(pos);
    }
    catch(Exception e1) {
      // default is first column
      myCol = 1;
    }
    tabSettings[myCol - 1] = (short) TAB;
  }

  /**
   * This method tests whether a tab stop is set at the column of the position.
   * @param pos   The position to check
   * @return true if tab is set at that position
   */
  private boolean isTab(int pos) {
    boolean bTab = false;

    int myCol = 1;
    try {
      // Only the column of pos counts, so a stop applies to every row.
      myCol = ConvertPosToCol(pos);
    }
    catch(Exception e1) {
      // default is first column
      myCol = 1;
    }
    if(tabSettings[myCol - 1] == (short) TAB) {
      bTab = true;
    }
    return bTab;
  }

  /**
   * Sets the cursor to the home position.
   * Used to initialize the cursor position.
   */
  public void setCursorToHomePosition() {
    if(traceLevel >= 2) 
      logRASObj.traceEntry(className, "setCursorToHomePosition", "");
    setCursor(1,1, true);
    
    if(traceLevel >= 2) 
      logRASObj.traceExit(className, "setCursorToHomePosition", "");
  }

  /**
   *  This method overrides the default behavior of ECLPS
   *  to clear inAutoWrapState before moving the cursor.
   */
  public void setCursorPosition(int pos) {
    // Every cursor placement through this method drops the pending wrap. Otherwise the next
    // character would wrap from the new place.
    inAutoWrapState = false;
    super.setCursorPosition(pos);
  }

  /**
   * Sets the cursor at the specified row and column.
   * @param row  The cursor row position to be set (1 - model row size)
   * @param col  The cursor column position to be set (1 - model column size)
   * @param isAbsolute  Position relative to the margins when origin mode is on
   */
  public void setCursor(int row, int col, boolean isAbsolute) {

    if (traceLevel >= 3)
      logRASObj.traceEntry(className, "setCursor", (new StringBuffer("Row=")).append(Integer.toString(row)).append("Col=").append(Integer.toString(col)).toString());

    int newRow;
    int newCol;
    int topMargin;
    int numRows;
    int maxRows     = terminal.maxRows();
    int maxColumns  = terminal.maxColumns();

    // A parameter of 0 means 1. checkParm only clamps the upper bound, so this is the only low-end
    // guard.
    if (row == 0)
      row = 1;
    if (col == 0)
      col = 1;

    // Any explicit cursor placement cancels a pending wrap.
    inAutoWrapState = false;

    if (isAbsolute && terminal.isModeOn(15)) {
      // Origin mode: rows are relative to the margins.
      topMargin       = terminal.topMargin();
      numRows         = terminal.bottomMargin() - topMargin + 1;

      // In origin mode the row is relative to the top margin and clamped to the region. Example:
      // margins 5 to 20 with row 3 give row 7; row 30 is clamped to 16 and gives row 20.
      newRow = topMargin + checkParm(numRows, row) - 1;
      newCol = checkParm(maxColumns, col);
    }
    else {
      newRow  = checkParm(maxRows, row);
      newCol  = checkParm(maxColumns, col);
    }

    // Stay on the used half of a double width line
    if ((super.ExfieldPlane[rowColToPos(newRow, newCol)] >> 8 & 0xff) > 0) {
      // On a double width line only the left half of the columns is used. Example: with 80 columns
      // a column past 40 becomes 40.
      if(newCol > maxColumns/2) {
        newCol = checkParm(maxColumns, maxColumns/2);
      }
    }

    int tmpPosition = rowColToPos(newRow, newCol);
    setCursorPosition(tmpPosition);

    // The cursor and the position are kept at the same place.
    setPosition(tmpPosition);

    if (traceLevel >= 3)
      logRASObj.traceExit(className, "setCursor", "");
  }

  /**
   * Clears the screen.
   * @param clearNonDestructive If true, non-destructive characters are
   * erased as well.
   */
  public void eraseScreen(boolean clearNonDestructive) {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className, "eraseScreen", (clearNonDestructive ? "Include Non-Eraseable" : "Only Eraseable"));
    int maxColumns = terminal.maxColumns();
    // The whole screen is copied to history before it is erased.
    copyToHistory(1, terminal.maxRows());
    erase(clearNonDestructive, 1, 1, terminal.maxRows(), maxColumns);

    // Clear line attributes for all lines.
    terminal.clearLineAttribute(0, 0);

    if (traceLevel >= 2)
      logRASObj.traceExit(className, "eraseScreen", "");
  }

  /**
   * Erases screen region from the beginning of the screen to the current
   * cursor position.
   * @param clearNonDestructive <code>true</code> indicates that non-destructive
   * characters are also erased.
   */
  public void eraseScreenToCursor(boolean clearNonDestructive) {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className, "eraseScreenToCursor", (clearNonDestructive ? "Include Non-Eraseable" : "Only Eraseable"));
    int curRow      = GetCursorRow();
    int curCol      = GetCursorCol();
    erase(clearNonDestructive, 1, 1, curRow, curCol);

    // Clear line attributes for all lines above the cursor.
    terminal.clearLineAttribute(curRow, 1);

    if (traceLevel >= 2)
      logRASObj.traceExit(className, "eraseScreenToCursor", "");
  }

  /**
   * Erases screen region from the current cursor position to the
   * end of the screen.
   * @param clearNonDestructive <code>true</code> indicates that non-destructive
   * characters are also erased.
   */
  public void eraseScreenFromCursor(boolean clearNonDestructive) {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className, "eraseScreenFromCursor", (clearNonDestructive ? "Include Non-Eraseable" : "Only Eraseable"));
    int maxRows     = terminal.maxRows();
    int maxColumns  = terminal.maxColumns();
    int curRow      = GetCursorRow();
    int curCol      = GetCursorCol();
    erase(clearNonDestructive, curRow, curCol, maxRows, maxColumns);

    // Clear line attributes for all lines below and including
    // the cursor row.
    terminal.clearLineAttribute(curRow, 2);

    if (traceLevel >= 2)
      logRASObj.traceExit(className, "eraseScreenFromCursor", "");
  }

  /**
   * Erases the line that contains the cursor.
   * @param clearNonDestructive <code>true</code> indicates that non-destructive
   * characters are also erased.
   */
  public void eraseLine(boolean clearNonDestructive) {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className, "eraseLine", (clearNonDestructive ? "Include Non-Eraseable" : "Only Eraseable"));
    int curRow     = GetCursorRow();
    int maxColumns = terminal.maxColumns();

      erase(clearNonDestructive, curRow, 1,  curRow, maxColumns);

    if (traceLevel >= 2)
      logRASObj.traceExit(className, "eraseLine", "");
  }

  /**
   * Operates like <b>eraseScreenToCursor</b> but relative to the current line.
   * @param clearNonDestructive <code>true</code> indicates that non-destructive
   * characters are also erased.
   */
  public void eraseLineToCursor(boolean clearNonDestructive) {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className, "eraseLineToCursor", (clearNonDestructive ? "Include Non-Eraseable" : "Only Eraseable"));
    int curRow      = GetCursorRow();
    int curCol      = GetCursorCol();

    erase(clearNonDestructive, curRow, 1, curRow, curCol);

    if (traceLevel >= 2)
      logRASObj.traceExit(className, "eraseLineToCursor", "");
  }

  /**
   * Operates like <b>eraseScreenFromCursor</b> but relative to the current line.
   * @param clearNonDestructive <code>true</code> indicates that non-destructive
   * characters are also erased.
   */
  public void eraseLineFromCursor(boolean clearNonDestructive) {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className, "eraseLineFromCursor", (clearNonDestructive ? "Include Non-Eraseable" : "Only Eraseable"));
    int curRow      = GetCursorRow();
    int curCol      = GetCursorCol();
    int maxColumns  = terminal.maxColumns();

    erase(clearNonDestructive, curRow, curCol, curRow, maxColumns);

    if (traceLevel >= 2)
      logRASObj.traceExit(className, "eraseLineFromCursor", "");
  }

  /**
   * Inserts blanks at the cursor position within the current line.
   * @param  character  Character is ignored
   * @param  count      Number of times to be inserted
   */
  public void insertLineCharacter(char character, int count) {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className, "insertLineCharacter", (new StringBuffer("Character to insert=")).append(Integer.toString((int) character)).append(" ").append(Integer.toString(count)).append(" times.").toString());
  int maxColumns = terminal.maxColumns();

    int curCol      = GetCursorCol();
    int bottomPos   = rowColToPos(GetCursorRow(), maxColumns) + 1;

    // A count of 0 means 1. The count is then capped to the cells left on the line. Example:
    // column 75 of 80 allows at most 6.
    if(count == 0) count = 1;

    int y = count;

    int i2 = maxColumns - curCol + 1;
    if (y > i2)
      y = i2;

    // The character parameter is ignored; blanks with shade 0 are always inserted. The shift stops
    // at the end of the cursor line.
    insertChar(' ', GetCursorPos(), 0, y, bottomPos);

    if (traceLevel >= 2)
      logRASObj.traceExit(className, "insertLineCharacter", "");
  }

  /**
   * Deletes characters at the cursor position within the current line.
   * @param y The number of characters to delete
   * @param z <code>true</code> indicates that the rest of the line
   * is shifted left after the deletion.
   */
  public void deleteLineCharacter(int y, boolean z) {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className, "deleteLineCharacter", (new StringBuffer("Delete ").append(Integer.toString(y)).append(" characters and ").append((z ? "reformat." : "no reformat.")).toString()));

    int maxColumns = terminal.maxColumns();

    int curCol  = GetCursorCol();
    int bottomPos   = rowColToPos(GetCursorRow(), maxColumns) + 1;

    // A count of 0 means 1, capped to the cells from the cursor to the end of the line.
    if(y == 0) y = 1;

    int i2 = maxColumns - curCol + 1;
    if (y > i2) y = i2;

    // Non-eraseable cells are deleted too. Whether the rest of the line moves left is decided by
    // z.
    deleteChar(GetCursorPos(), y,
                true, z, bottomPos);

    if (traceLevel >= 2)
      logRASObj.traceExit(className, "deleteLineCharacter", "");
  }

  /**
   * Inserts blank lines at the cursor row, shifting the following lines
   * down within the scrolling region. The cursor moves to column 1.
   * @param count The number of lines to insert.
   */
  public void insertLine(int count) {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className, "insertLine", (new StringBuffer("Insert ").append(Integer.toString(count)).append(" lines.").toString()));

    int topMargin    = terminal.topMargin();
    int bottomMargin = terminal.bottomMargin();
    int curRow       = GetCursorRow();

    int y = count;

    if(y == 0) y=1;

    // Lines are inserted only when the cursor is inside the scrolling region, and the count is
    // capped to the rows from the cursor to the bottom margin. In every case the cursor returns to
    // column 1.
    if(curRow >= topMargin && curRow <= bottomMargin) {
      int z = bottomMargin - curRow + 1;
      if (y > z) {
        performScroll(curRow, bottomMargin, SCROLL_DOWN, (bottomMargin - curRow + 1));
      }
      else {
        performScroll(curRow, bottomMargin, SCROLL_DOWN, y);
      }
    }

    setCursor(curRow, 1, false);

    if (traceLevel >= 2)
      logRASObj.traceExit(className, "insertLine", "");
  }

  /**
   * Removes lines starting at the cursor row and shifts the following
   * lines up within the scrolling region, filling the bottom with blank
   * lines. The cursor moves to column 1.
   * @param count Number of lines to delete.
   */
  public void deleteLine(int count) {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className, "deleteLine", (new StringBuffer("Delete ").append(Integer.toString(count)).append(" lines.").toString()));

    int topMargin   = terminal.topMargin();
    int bottomMargin = terminal.bottomMargin();
    int curRow   = GetCursorRow();
    int y = count;

    if(y == 0) y=1;

    // Lines are deleted only when the cursor is inside the scrolling region, and the count is
    // capped as for insertLine. In every case the cursor returns to column 1.
    if(curRow >= topMargin && curRow <= bottomMargin) {
      int z = bottomMargin - curRow + 1;
      if (y > z)
        performScroll(curRow, bottomMargin, SCROLL_UP, (bottomMargin - curRow + 1));
      else
        performScroll(curRow, bottomMargin, SCROLL_UP, y);
    }

    setCursor(curRow, 1, false);

    if (traceLevel >= 2)
      logRASObj.traceExit(className, "deleteLine", "");
  }

  /**
   * Sets the cursor insert mode for character entry
   * @param insertMode true for insert mode false otherwise
   */
  public void setInsertMode(boolean insertMode) {
    if (traceLevel >= 2)
      logRASObj.traceEntry(className, "setInsertMode", (insertMode ? "Insert Mode" : "Replace Mode"));

    ECLOIA oia = this.session.GetOIA();

    this.insertMode = insertMode;
    oia.setMode(18, this.insertMode); // insert mode indicator

    if (traceLevel >= 2)
      logRASObj.traceExit(className, "setInsertMode", "");
  }

  /**
   * Gets the state of the auto wrap telnet flag
   * @return the state of the auto wrap flag
   */
  public boolean getAutoWrapState() {
    return inAutoWrapState;
  }

  /**
   * Sets the state of the auto wrap telnet flag
   * @param state the state of the auto wrap flag
   */
  public void setAutoWrapState(boolean state)
  {
    // Setting this directly controls whether the next character wraps before it is written.
    inAutoWrapState = state;
  }

  /**
   * Handles carriage return by moving the cursor to the first column
   * of the current row.
   */
  public void carriageReturn() {
    if (traceLevel >= 3)
      logRASObj.traceEntry(className, "carriageReturn", "");

    setCursor(GetCursorRow(), 1, false);

    if (traceLevel >= 3)
      logRASObj.traceExit(className, "carriageReturn", "");
  }

  /**
   * Special method for VT presentation which overrides superclass
   * showCursor
   * @param enabled true if showing the cursor
   */
  public void showCursor(boolean enabled) {
    // Every call dispatches a presentation space event, whatever the value of enabled.
    dispatcher.dispatchEvent(new ECLPSEvent(this));
  }

  /**
   * Moves the cursor by the specified amount and in the specified direction,
   * keeping it within the margins.
   * @param direction   The direction to move the cursor
   * @param count       The number of place to move (positve value)
   * @param setCursor   Actually set the cursor if true else just compute position
   * @return the point where the cursor should be set
   */
  protected Point cursorMove(int direction, int count, boolean setCursor) {
    int curRow = GetCursorRow();
    int curCol = GetCursorCol();
    int adjustedRow = curRow;
    int adjustedCol = curCol;

    // Make sure we move at least 1
    if(count == 0)
      count = 1;

    switch(direction) {
      case MOVE_LEFT:
        adjustedCol = curCol - count;
        break;
      case MOVE_RIGHT:
        adjustedCol = curCol + count;
        break;
      case MOVE_UP:
        adjustedRow = curRow - count;
        break;
      case MOVE_DOWN:
        adjustedRow = curRow + count;
        break;
    }

    // Cursor moves clamp to the margins and never wrap or scroll. A count of 0 has already been
    // treated as 1.
    return adjustToPosition(adjustedRow, adjustedCol, true, false, false, setCursor);
  }

  /**
   * Repositions the cursor as specified with parameters. This method is used
   * by all other methods that must adjust the position to account for wrapping
   * (both vertical and horizontal).
   * @param row           the row to adjust
   * @param col           the col to adjust
   * @param useMargins    indicates whether to take into account margins
   * @param allowWrap     indicates whether columns past the line ends wrap to the adjacent row
   * @param allowScroll   indicates whether to scroll when moving above/below the margins
   * @param allowMovement indicates to actually update the PS (and the DS)
   * @return the adjusted row/col
   */
  private Point adjustToPosition(int row, int col, boolean useMargins, boolean allowWrap, boolean allowScroll, boolean allowMovement) {
    int newRow = row;
    int newCol = col;

    // Load values
    int tmpMaxCol = terminal.maxColumns();
    int tmpMaxRow = terminal.maxRows();

    int topMargin     = 1;
    int bottomMargin  = tmpMaxRow;

    if(useMargins) {
      topMargin     = terminal.topMargin();
      bottomMargin  = terminal.bottomMargin();
    }

    // Wrap the cursor row-wise
    if(newCol < 1) {
      // With wrapping, a column past the left edge moves to the end of the previous row. Without
      // it, the column is clamped to 1.
      if(allowWrap) {
        newCol = tmpMaxCol - newCol;
        newRow--;
      }
      else
        newCol = 1;
    }
    else if(newCol > tmpMaxCol) {
      // Wrapping moves the cursor at most one row. Example: column 81 of 80 becomes column 1 of
      // the next row.
      if(allowWrap) {
        newCol -= tmpMaxCol;
        newRow++;
      }
      else
        newCol = tmpMaxCol;
    }

    // and line-wise
    if(newRow < topMargin) {
      // At most one line is scrolled, however far the row lies beyond the margin. The row is then
      // clamped to the margin either way.
      if(allowScroll) {
        performScroll(topMargin, bottomMargin, SCROLL_DOWN,1);
      }
      newRow = topMargin;
    }
    else if(newRow > bottomMargin) {
      if(allowScroll) {
        performScroll(topMargin, bottomMargin, SCROLL_UP,1);
      }
      newRow = bottomMargin;
    }
    // The Point holds the row in x and the column in y. Callers must read it that way, as
    // setCursor below does.
    Point tmpPoint = new Point(newRow, newCol);
    // When allowMovement is false, only the position is computed and neither the cursor nor the
    // planes change.
    if(allowMovement)
      setCursor(tmpPoint.x, tmpPoint.y, false);

    return tmpPoint;
  }

  /**
   * This method scrolls the area between top and bottom by numLines lines
   * @param top     The top of the scroll page
   * @param bottom  The bottom of the scroll page
   * @param direction Whether the page is scrolling up or down
   * @param numLines The number of lines to scroll
   */
  private void performScroll(int top, int bottom, int direction, int numLines) {
    int maxColumns  = terminal.maxColumns();
    int regionSize  = bottom - top + 1;
    int bottomPos   = rowColToPos(bottom, maxColumns) + 1;

    // Never scroll more than the total height of the region
    if(numLines > regionSize)
      numLines = regionSize;

    // The rows leaving the region are copied to history before deleteChar overwrites them.
    // Reversing these steps would store the lines that replaced them.
    if (direction == SCROLL_UP) {
      // Add the lines scrolled off to the history window
      copyToHistory(top, numLines);

      // Both positions are 1-relative and inclusive, so the count covers whole lines. Example: top
      // 5, numLines 2, 80 columns gives 160 cells.
      int oldPos = rowColToPos(top,1) + 1;
      int newPos = rowColToPos((top + numLines - 1), maxColumns) + 1;

      int tempDeleteCount = newPos - oldPos + 1;

      // Deleting with shiftLeft pulls the lines below up to bottomPos, and blank lines fill the
      // bottom of the region.
      deleteChar(oldPos, tempDeleteCount, true, true, bottomPos); 
    }
    else { // scroll down
      int oldPos = rowColToPos(top,1) + 1;
      int newPos = rowColToPos((top + numLines - 1), maxColumns) + 1;

      int tempDeleteCount = newPos - oldPos + 1;

      // Blanks are inserted at the top of the region. Lines pushed past bottomPos are lost and do
      // not go to history.
      insertCharsWithScroll(' ', oldPos, 0, tempDeleteCount, bottomPos); 
    } 
  }

  /**
   * Erases the region from one position to another in the 2D plane.
   * If a field attribute is non-destructive and non-destructive is not
   * requested it is not erased.
   * The scrolling region is ignored on the erase.
   * @param includeNonEraseable   <code>false</code> indicates fields are
   * not cleared if the field attribute is non-destructive.
   * @param y start row
   * @param x start column
   * @param z end row
   * @param v end column
   */
  protected void erase(boolean includeNonEraseable, int y, int x, int z, int v) {

    int startPos;
    int deleteCount;
    int bottomPos;

    bottomPos   = rowColToPos(terminal.maxRows(), terminal.maxColumns()) + 1;
    startPos    = rowColToPos(y,x) + 1;
    // Both ends are inclusive 1-relative positions. Example: with 80 columns, erasing row 1
    // columns 1 to 80 gives a count of 80. bottomPos is the end of the whole screen, so the erase
    // ignores the scrolling region.
    deleteCount = rowColToPos(z,v) + 1 - startPos + 1;

    // shiftLeft is false, so erasing never moves text; it only blanks the range.
    deleteChar(startPos,deleteCount, includeNonEraseable, false, bottomPos);

  }

  /**
   * Makes sure parameter is not out of bounds.
   * Sets value to limit if it surpasses it (i.e. margins)
   * otherwise leaves the value alone.
   * @param limit Maximum value of this parameter.
   * @param num The number to check.
   */
  protected int checkParm(int limit, int num) {
    // Only the upper bound is enforced; callers deal with values below 1.
    int value = num;
    if (value > limit) {
      value = limit;
    }
    return value;
  }

  /**
   * Gets the application mode keypad value of a key.
   * @param key The key to probe.
   */
  private int getKeypadAppModeValue(int key) {
    // Keys are stored as hex strings, so lookups must use Integer.toHexString as well.
    return ((Integer) keypadAppMode.get(Integer.toHexString(key))).intValue();
  }

  /**
   * Gets the numeric mode keypad value of a key.
   * @param key The key to probe.
   */
  private int getKeypadNumModeValue(int key) {
    return ((Integer) keypadNumMode.get(Integer.toHexString(key))).intValue();
  }

  /**
   * Initalizes a look-up table for all application and numeric key codes.
   */
  private void initializeKeypadTables() {
    // Both tables hold the same key set. transmitKeypadKey relies on that for every keypad code
    // other than 1008 to 1011.
    keypadAppMode = new Hashtable();
    keypadNumMode = new Hashtable();

    // Application Mode.
    keypadAppMode.put(Integer.toHexString(63714), new Integer(0x70));
    keypadAppMode.put(Integer.toHexString(63713), new Integer(0x71));
    keypadAppMode.put(Integer.toHexString(63712), new Integer(0x72));
    keypadAppMode.put(Integer.toHexString(63711), new Integer(0x73));
    keypadAppMode.put(Integer.toHexString(63710), new Integer(0x74));
    keypadAppMode.put(Integer.toHexString(63709), new Integer(0x75));
    keypadAppMode.put(Integer.toHexString(63708), new Integer(0x76));
    keypadAppMode.put(Integer.toHexString(63707), new Integer(0x77));
    keypadAppMode.put(Integer.toHexString(63706), new Integer(0x78));
    keypadAppMode.put(Integer.toHexString(63705), new Integer(0x79));
    keypadAppMode.put(Integer.toHexString(63701), new Integer(0x6D));
    keypadAppMode.put(Integer.toHexString(63702), new Integer(0x6C));
    keypadAppMode.put(Integer.toHexString(63704), new Integer(0x6E));
    keypadAppMode.put(Integer.toHexString(63703), new Integer(0x4D));

    // Numeric mode.
    keypadNumMode.put(Integer.toHexString(63714), new Integer(0x30));
    keypadNumMode.put(Integer.toHexString(63713), new Integer(0x31));
    keypadNumMode.put(Integer.toHexString(63712), new Integer(0x32));
    keypadNumMode.put(Integer.toHexString(63711), new Integer(0x33));
    keypadNumMode.put(Integer.toHexString(63710), new Integer(0x34));
    keypadNumMode.put(Integer.toHexString(63709), new Integer(0x35));
    keypadNumMode.put(Integer.toHexString(63708), new Integer(0x36));
    keypadNumMode.put(Integer.toHexString(63707), new Integer(0x37));
    keypadNumMode.put(Integer.toHexString(63706), new Integer(0x38));
    keypadNumMode.put(Integer.toHexString(63705), new Integer(0x39));
    keypadNumMode.put(Integer.toHexString(63701), new Integer(0x2D));
    keypadNumMode.put(Integer.toHexString(63702), new Integer(0x2C));
    keypadNumMode.put(Integer.toHexString(63704), new Integer(0x2E));
    keypadNumMode.put(Integer.toHexString(63703), new Integer(0x0D));
  }

  /**
   * Inserts a character into a VT plane, shifting the rest of the
   * cursor line to the right.
   * @param character The character to insert
   * @param position The absolute, 1-relative position
   * @param shade The shading of the character
   * @param count The number of times to insert
   * @param bottomPos Mark the bottom of the screen
   */
  public void insertChar(char character, int position, int shade, int count, int bottomPos) {

    int tempPos;
    int repeatCount;
    int screenStart = position - 1;
    int screenEnd = bottomPos - 1;
    int maxColumns = terminal.maxColumns();

    repeatCount = count;

    if (repeatCount > (screenEnd - screenStart + 1)) {
      repeatCount = (screenEnd - screenStart + 1);
    }

    // tempCount is how many cells to the right of the cursor survive the shift. Example: 80
    // columns, cursor in column 75, count 3 gives 80 - 75 - 3 + 1 = 3 cells moved; the last 3
    // cells of the line fall off. The cursor column is used rather than position, so position must
    // be on the cursor line.
    int tempCount = maxColumns - GetCursorCol() - repeatCount + 1;
    // tempPos starts at the last cell of the line and walks left. Copying right to left means each
    // source cell is read before it is overwritten.
    tempPos = screenStart + (maxColumns - GetCursorCol());

    // Shift the rest of the line to the right, starting at its end
    for (int i = 0; i < tempCount; i++, tempPos--) {
      super.TextPlane[tempPos] = super.TextPlane[tempPos - repeatCount];  
      super.UpdatePlane[tempPos] = (char) 0x01;

      super.ColorPlane[tempPos] = super.ColorPlane[tempPos - repeatCount];
      super.ColorAttributesPlane[tempPos] = super.ColorAttributesPlane[tempPos - repeatCount];

      super.ExfieldPlane[tempPos] = super.ExfieldPlane[tempPos - repeatCount];
    }

    // The gap opened by the shift is filled with the inserted character, capped to repeatCount.
    replaceChar(character, position, shade, repeatCount);
  }

  /**
   * Deletes characters from the VT plane.
   * @param screenStart   The (absolute) starting position.
   * @param numChars   Number of characters to delete.
   * @param includeNonEraseable   <code>true</code> indicates that non-eraseable
   * characters are deleted as well.
   * @param shiftLeft   <code>true</code> indicates that rest of the
   * characters should shift left after deletion.
   * @param bottomPosition   Ending position for erase.
   */
  public void deleteChar(int screenStart, int numChars, boolean includeNonEraseable,
                         boolean shiftLeft, int bottomPosition) { // deleteChar
    int i;
    int tempPos;
    int deleteCount;
    int screenEnd       = bottomPosition - 1;
    int startPos        = screenStart - 1;
    char archar         = toCharAttribute(0);
    char colorattr      = toColorAttribute(0);
    char colorAttrattr  = toColorAttributeAttribute(0);

    // make sure count to delete < end -start
    deleteCount = numChars;
    // The count is capped so it never runs past bottomPosition. Example: startPos 100 and
    // screenEnd 109 allow at most 10 cells.
    if (deleteCount > (screenEnd - startPos + 1))
      deleteCount = (screenEnd - startPos + 1);

    tempPos = startPos;

    // Shift left.
    if (shiftLeft) {
      // With shiftLeft, the cells after the deleted run move left over it, up to screenEnd.
      // Example: startPos 0, screenEnd 79, deleteCount 5 moves 75 cells. The blanking loop then
      // clears the last 5 cells, since tempPos has reached 75.
      i = screenEnd - startPos - deleteCount + 1;
    }
    else {
      // Without shiftLeft nothing moves; the deleted run itself is blanked in place.
      i = 0;
    }

    for (int j = 0; j < i; j++, tempPos++) {
      super.TextPlane[tempPos] = super.TextPlane[tempPos + deleteCount];
      super.UpdatePlane[tempPos] = (char) 0x01;

      super.ColorPlane[tempPos] = super.ColorPlane[tempPos + deleteCount];
      super.ColorAttributesPlane[tempPos] = super.ColorAttributesPlane[tempPos + deleteCount];

      super.ExfieldPlane[tempPos] = super.ExfieldPlane[tempPos + deleteCount];
    } // for

    // Delete specified number of characters.
    for (int j = 0; j < deleteCount; j++, tempPos++) {
      // A cell whose extended field low 3 bits are all set is left as it is unless
      // includeNonEraseable is true. toCharAttribute produces that pattern when attribute bit 0x01
      // is set.
      if (!includeNonEraseable && (((super.ExfieldPlane[tempPos] & 7) == (char)7))) {

        continue; // for
      } // if

      super.TextPlane[tempPos] = 32;
      super.UpdatePlane[tempPos] = (char) 0x01;

      super.ColorPlane[tempPos] = colorattr;
      super.ColorAttributesPlane[tempPos] = colorAttrattr;

      int fld;
      // The high byte of the extended field is kept and only the low byte is reset. setCursor
      // reads that high byte for the double width line check.
      fld = super.ExfieldPlane[tempPos] & 0xff00;
      fld += archar;
      super.ExfieldPlane[tempPos] = (char) fld;
    }
  } // deleteChar

  /**
   * Replaces characters in the VT plane.
   * @param character The character to write
   * @param position The absolute, 1-relative position
   * @param shade The character attribute
   * @param count The number of times to write the character
   */
  public void replaceChar(char character, int position, int shade, int count) {
    int startPos        = position - 1;
    int screenEnd       = Size - 1;
    // Shade bit 0x02 selects the color and color attribute values. The other bits go into the low
    // byte of the extended field.
    char archar         = toCharAttribute(shade);
    char colorattr      = toColorAttribute(shade);
    char colorAttrattr  = toColorAttributeAttribute(shade);

    int repeatCount = count;
    // Writing stops at the end of the presentation space (Size), not at a margin.
    if (repeatCount > (screenEnd - startPos + 1))
      repeatCount = (screenEnd - startPos + 1);

    for (int i = 0; i < repeatCount; i++) {
      super.TextPlane[startPos + i] = character;
      super.UpdatePlane[startPos + i] = (char) 0x01;
      super.ColorPlane[startPos + i] = colorattr;
      super.ColorAttributesPlane[startPos + i] = colorAttrattr;
      // The high byte of the extended field is kept, so line attributes survive a character write.
      super.ExfieldPlane[startPos + i] = (char) (super.ExfieldPlane[startPos + i] & 0xff00 | archar);
    }
  }

  /**
   * Tells whether the screen is in reverse video.
   * @return true if the screen is reversed
   */
  public boolean isScreenReversed() {
    return terminal.isModeOn(14);
  }

  /**
   * Sets or resets reverse video for the whole screen.
   * @param reversed true to reverse the screen
   */
  public void setScreenReversedVideo(boolean reversed) {
    if (reversed)
      terminal.setModeOn(14);
    else
      terminal.setModeOff(14);
    fillUpdatePlane();
  }

  /**
   * Maps a VT character attribute to a color plane value.
   * @param attribute The VT character attribute
   */
  private char toColorAttribute(int attribute) {
    int color;
    if ((attribute & 2) == 2)
      color = 4;
    else
      color = 2;
    return (char) color;
  }

  /**
   * Maps a VT character attribute to a color attributes plane value.
   * @param attribute The VT character attribute
   */
  private char toColorAttributeAttribute(int attribute) {
    int value;
    if ((attribute & 2) == 2)
      value = 1;
    else
      value = 0;
    return (char) value;
  }

  /**
   * Maps a VT character attribute to the low byte of the extended field plane.
   * @param attribute The VT character attribute
   */
  private char toCharAttribute(int attribute) {
    char value = '\b';
    // The base value is 8. Bit 0x01 sets the low 3 bits, which marks the cell as non-eraseable for
    // deleteChar. Example: attribute 0x09 gives 0x4F.
    if ((attribute & 1) == 1)
      value |= 7;
    if ((attribute & 8) == 8)
      value |= 0x40;
    if ((attribute & 0x10) == 0x10)
      value |= 0x80;
    if ((attribute & 4) == 4)
      value |= 0x20;
    return value;
  }

  /**
   * Inserts the specified characters into the character plane shifting the
   * buffer contents down to the bottom position to make room.
   * @param c The character to insert
   * @param position The position to insert them
   * @param shade The shading of the characters
   * @param count The number of times to insert the characters
   * @param bottomPos The end of the screen or scroll region
   */
  public void insertCharsWithScroll(char c, int position, int shade, int count, int bottomPos) {

    int repeatCount;
    int tempPos;
    int screenStart = position - 1;
    int screenEnd = bottomPos - 1;

    repeatCount = count;

    if (repeatCount > (screenEnd - screenStart + 1)) {
      repeatCount = (screenEnd - screenStart + 1);
    }

    tempPos = screenEnd;

    // Everything from position to the bottom, less the inserted count, is shifted right, starting
    // at the bottom cell. This way each source cell is read before it is overwritten.
    int tempCount = bottomPos - position - repeatCount + 1;

    // Shift the contents to the right, starting at the bottom
    for (int i = 0; i < tempCount; i++, tempPos--) {
      super.TextPlane[tempPos] = super.TextPlane[tempPos - repeatCount];  
      super.UpdatePlane[tempPos] = (char) 0x01;

      super.ColorPlane[tempPos] = super.ColorPlane[tempPos - repeatCount];
      super.ColorAttributesPlane[tempPos] = super.ColorAttributesPlane[tempPos - repeatCount];

      super.ExfieldPlane[tempPos] = super.ExfieldPlane[tempPos - repeatCount];
    }

    replaceChar(c, position, shade, repeatCount);
  }

  /**
   * Handle history window lines being added by scrolling
   * @param startRow The top of the scroll region
   * @param rowsScrolled The number of rows that will scroll
   */
  public void copyToHistory(int startRow, int rowsScrolled) {
    int i;
    int toCopy;
    int firstWrapRows;
    int secondWrapRows = 0;
    // Each history row takes a fixed 132-char slot, whatever the screen width. Only the first
    // Columns chars of a slot are written, so an 80-column row leaves 52 chars of its slot
    // untouched.
    int end2ndIndx = 132;  // row stride in the history planes
  
    if (historySize <= 0) 
      return;
  
    toCopy = Columns;
  
    // If the scrolled rows would run past the end of the history planes, the copy is split. The
    // rows that still fit are written at historyCurrent and the rest restart at index 0. Example:
    // a 32 KB history gives historySize 32768. With historyCurrent 32700 and 2 rows, 32700 + 264 >
    // 32768 and safeFit is 68.
    if ((historyCurrent + (rowsScrolled * end2ndIndx)) > historySize ) { 
      // Wrap the history plane to the top
      historybWrap = true;
      int safeFit = (historySize - historyCurrent);
      // A tail shorter than one 132-char slot is never used. In the example above, safeFit 68 <
      // 132, so both rows go to the top of the planes.
      if (safeFit < end2ndIndx) { 
        // Not even one whole line fits before the end of the plane.
        firstWrapRows = 0;
        secondWrapRows = rowsScrolled;
      } else { 
        firstWrapRows = (safeFit / end2ndIndx);
        secondWrapRows = rowsScrolled - firstWrapRows;
      }
    } else { // Whole history page fits before the end of the plane.
      firstWrapRows = rowsScrolled; 
    }
  
    if (firstWrapRows != 0) {
      for (i = (startRow - 1); i < (startRow - 1 + firstWrapRows); i++) { 
        int currentIndx = (i * toCopy);
        for (int j = 0; j < toCopy; j++) {
          historyHostPlane[historyCurrent + j] = HostPlane[j + currentIndx];  
          // Empty (zero) text cells are stored as blanks, so history text has no holes.
          if (TextPlane[j + currentIndx] == 0) {
            historyTextPlane[historyCurrent + j] = 0x20;	
          } else {
            historyTextPlane[historyCurrent + j] = TextPlane[j + currentIndx];  
          }
          historyColorPlane[historyCurrent + j] = ColorPlane[j + currentIndx];  
          // The color attributes value 1 becomes 3 in history; every other value becomes 2.
          if (ColorAttributesPlane[j + currentIndx] == 1) { 
            historyColorAttributesPlane[historyCurrent + j] = 3;  
          } else {
            historyColorAttributesPlane[historyCurrent + j] = 2;  
          }
          historyFieldPlane[historyCurrent + j] = FieldPlane[j + currentIndx];  
          historyExfieldPlane[historyCurrent + j] = ExfieldPlane[j + currentIndx];  
          // Every copied cell is marked as updated so the history view repaints it.
          historyUpdatePlane[historyCurrent + j] = 1;
          if (DBCSsession) {
            historyDBCSPlane[historyCurrent + j] = DBCSPlane[j + currentIndx];  
            historyGridPlane[historyCurrent + j] = GridPlane[j + currentIndx];  
          }
        }
        // Advancing by the slot width rather than by Columns keeps every history row on a 132-char
        // boundary.
        historyCurrent += end2ndIndx;
      }
    }
  
    if (secondWrapRows != 0) { // in wrap
      // The second part always starts at the top of the history planes, overwriting the oldest
      // rows.
      historyCurrent = 0;
      for (i = (startRow + firstWrapRows - 1); i < (startRow - 1 + firstWrapRows + secondWrapRows); i++) { 
        int currentIndx = (i * toCopy);
        for (int j = 0; j < toCopy; j++) {
          historyHostPlane[historyCurrent + j] = HostPlane[j + currentIndx];  
          if (TextPlane[j + currentIndx] == 0) {
            historyTextPlane[historyCurrent + j] = 0x20;	
          } else {
            historyTextPlane[historyCurrent + j] = TextPlane[j + currentIndx];  
          }
          historyColorPlane[historyCurrent + j] = ColorPlane[j + currentIndx];  
          if (ColorAttributesPlane[j + currentIndx] == 1) { 
            historyColorAttributesPlane[historyCurrent + j] = 3;  
          } else {
            historyColorAttributesPlane[historyCurrent + j] = 2;  
          }
          historyFieldPlane[historyCurrent + j] = FieldPlane[j + currentIndx];  
          historyExfieldPlane[historyCurrent + j] = ExfieldPlane[j + currentIndx];  
          historyUpdatePlane[historyCurrent + j] = 1;
          if (DBCSsession) {
            historyDBCSPlane[historyCurrent + j] = DBCSPlane[j + currentIndx];  
            historyGridPlane[historyCurrent + j] = GridPlane[j + currentIndx];  
          }
        }
        historyCurrent += end2ndIndx;
      }
    }
  
    // Once the planes have wrapped, the oldest row is the one just after the newest, so historyTop
    // follows historyCurrent on every later copy.
    if (historybWrap) 
      historyTop = historyCurrent;
  }

  /**
   * Prints the line where the cursor is
   */
  public void printCursorLine() {
    int     currentRow  = GetCursorRow();
    // The printer is opened and closed here only if it was not already open, so an open print job
    // stays open.
    boolean isOpen      = printer.isOpen();
    if(!isOpen)
      printer.open();
    printer.printLine(currentRow, '\n');
    if(!isOpen)
      printer.close();
  }

  /**
   * Prints the scrolling region or screen, depending
   * on the print screen setting
   */
  public void printScreen() {
    int startRow = 1;
    int endRow = terminal.maxRows();
    boolean isOpen = printer.isOpen();

    if(!isOpen)
      printer.open();

    // Print only the scrolling region unless the full screen extent is set
    if (!terminal.isModeOn(19)) {
      // Without the full screen extent mode only the rows between the margins are printed.
      startRow = terminal.topMargin();
      endRow = terminal.bottomMargin();
    }

    for(int i = startRow; i <= endRow; i++) {
      printer.printLine(i, '\n');
    }
    if(!isOpen)
      printer.close();
  }

  /**
   * Sets up the printer code page and the PDT and creates the printer.
   */
  public void initializePrinter(ECLSession session, ECLPS ps, VTTerminal terminal) {
    PDT pdt = null;
    Properties properties = session.getProperties();
    boolean retval = false;
    CodePage codePage = session.getCodePage();
    //set printerCodePage
    String printerCodePage = properties.getProperty("printerFontCodePage", null);
    // The printer code page is taken from the property if valid, otherwise from the code page
    // default, otherwise "850".
    if (printerCodePage == null || !codePage.isValidPCCodePage(printerCodePage)) {
      printerCodePage = codePage.getDefaultPrinterCodePage();
      if (printerCodePage == null) {
        printerCodePage = "850";
      }
    }
    codePage.setPCCodePage(printerCodePage);

    String pdtName = properties.getProperty("PDTFile", "");
    // An empty or single-space PDT name means the default PDT.
    if (pdtName != null && (pdtName.equals(" ") || pdtName.equals("")))
      pdtName = null;
    if (pdtName != null) {
      //create a PDT based on the name passed
      try {
        pdt = PDT.createPDT(pdtName, codePage, properties);
        retval = true;
      } 
      catch (Exception e) {
        if (trace)
          logRASObj.logException(className, e);
        e.printStackTrace();
        logRASObj.traceMessage(className + ".initializePrinter Error creating PDT.");
        // If the PDT cannot be created, the port status is set and the default PDT is used
        // instead.
        terminal.setPrinterPortStatus((byte) 0x33);
        pdt = new PDT();
      }
    } 
    else {
      pdt = new PDT(); //create the default PDT
    }

    printer = new PDVT(session, (PSVT) ps, terminal, pdt);
    // usePDT is true only when a named PDT file was loaded.
    printer.usePDT(retval);
  } //initializePrinter

  /**
   * Gets the PDVT printer object for this session.
   */
  public PDVT getPD() {
    return printer;
  }
}
