package com.ibm.eNetwork.ECL.vt;

/** This is the ESC sequence.
 */
public class ESCSequence extends Sequence
{
  /**
   * Constructor.
   */
  public ESCSequence(PSVT vtPSValue, DSVT vtDSValue, VTTerminal terminalValue)
  {
    super(vtPSValue, vtDSValue, terminalValue);
    type = "ESC";
  }

  public void init()
  {
    super.init();
  }

  public int add(short c) throws SeqException
  {
    int mode = 0;

    // ESC and CAN abort with id 1. SUB shows an inverted question mark, then aborts the same way.
    if (c == 0x1b || c == 0x18) // ESC or CAN
    {
      cancel();
      throw new SeqException(1);
    }
    else if (c == 0x1a) // SUB
    {
      cancel();
      vtPS.addCharacter((char)0x00bf);  // inverted question mark
      throw new SeqException(1);
    }
    else if (c == 0x5b) // '['
    {
      cancel();
      mode = 0x9b;
    }
    else if (c == 0x50) // 'P'
    {
      cancel();
      mode = 0x90;    // Device Control String
    }

    // Bytes below 0x20 or above 0x7f are neither stored nor rejected.
    if (mode == 0)
    {
      if (c>=0x20 && c<=0x2f) // INTERMEDIATE
      {
        // Checked before adding: an intermediate is refused once the buffer holds four or more
        // entries.
        if (buffer.size()>3)
          throw new SeqException(2);
        addIntermediate(c);
      }
      else if (c>=0x30 && c<=0x7f) // FINAL
          addFinal(c);
    }
    return mode;
  }

  public void execute() throws SeqException
  {
    int size = buffer.size();

    if (isComplete())
    {
      // In printer mode only ESC X runs, so the printer can be switched off. Other sequences are
      // passed to the printer.
      if (!terminal.isModeOn(25) || (size == 1 && finalCharacter() == 0x58)) // 'X'
      {
        // Processing receive sequence here.

        if (size == 1)
          executeESC_F();
        else if (size == 2)
          executeESC_I_F();
        else
          executeESC_DSCS();
      }
      else // send sequence to the printer
        printer.writeSequence();
    }
  }

  public short[] toShortArray()
  {
    return toShortArray((short)0x1b);
  }

  /**
  * Private methods
  */
  private void executeESC_F() throws SeqException
  {
    short firstChar = finalCharacter();

    switch (firstChar)
    {
      case 0x37: // '7'
        // Save cursor - DECSC
        terminal.saveCursor();
        break;
      case 0x38: // '8'
        // Restore cursor - DECRC
        terminal.restoreCursor();
        break;
      case 0x3c: // '<'
        // ANSI mode
        terminal.setModeOff(5);
        break;
      case 0x3d: // '='
        // Alternate Keypad Mode ( change key codes )
        // DECPAM (DEC private)
        terminal.setModeOn(22);
        break;
      case 0x3e: // '>'
        // Numeric Keypad Mode
        // DECPNM (DEC private)
        terminal.setModeOff(22);
        break;
      case 0x41: // A ( CUU - VT100)
        // Cursor Up - CUU
        vtPS.cursorUp(1);
        break;
      case 0x42: // B ( CUD - VT100 )
        // Cursor Down - CUD
        vtPS.cursorDown(1);
        break;
      case 0x43: // C ( CUF - VT100 )
        // cursor Right - CUF
        vtPS.cursorRight(1);
        break;
      // ESC < clears mode 5. While mode 5 is on, D moves left and H homes the cursor instead of
      // IND/HTS.
      case 0x44: // D
        // Linefeed - IND
        if (terminal.isModeOn(5))
          vtPS.cursorLeft(1);
        else
          vtPS.nextLine(false);
        break;
      case 0x45: // E
        // Next Line - NEL
        vtPS.nextLine(true);
        break;
      case 0x46: // F (ANSI private), G0 in graphics mode
        terminal.specialGraphicsOn();
        break;
      case 0x47: // G (ANSI private), G0 out of graphics mode
        terminal.specialGraphicsOff();
        break;
      case 0x48: // H
        // Tab Set - HTS
        if (terminal.isModeOn(5))
          vtPS.setCursorToHomePosition();
        else
          vtPS.setTab();
        break;
      case 0x49: // I
        // Reverse Index - RI
        vtPS.previousLine();
        break;
      case 0x4a: // J
        // Erase Screen from Cursor - ED
        vtPS.eraseScreenFromCursor(true);
        break;
      case 0x4b: // K
        // Erase Line from Cursor - EL(Partial)
        vtPS.eraseLineFromCursor(true);
        break;
      case 0x4d: // M
        // Reverse Index - RI
        vtPS.previousLine();
        break;
      case 0x4e: // N ( SS2 - VT200)
        // Single Shift 2 - SS2
        terminal.setGL(2,true);
        break;
      case 0x4f: // O ( SS3 - VT200)
        // Single Shift 3 - SS3
        terminal.setGL(3,true);
        break;
      case 0x56: // V
        // Print cursor line ( some VTs use CSI 3 ] )
        vtPS.printCursorLine();
        break;
      case 0x57: // W
        // Printer Port on
        if (terminal.getPrinterPortStatus() != 48)
          return;

        if (terminal.isModeOn(24))
        {
          terminal.setModeOff(24);
          printer.close();
        }
        terminal.setModeOn(25);
        printer.open();
        break;
      case 0x58: // X
        // Printer port off
        terminal.setModeOff(25);
        printer.close();
        break;
      case 0x59: // Y (VT 52)
        // Cursor Address
        directCursorAddress();
        break;
      case 0x5a: // Z ( DA - VT100)
        // Primary Device Attributes
        primaryDAResponse();
        break;
      case 0x5d: // ] print screen
        vtPS.printScreen();
        break;
      case 0x5e: // ^ (ANSI mode)
        //open the control channel printer
        printer.open();
        terminal.setModeOn(24);
        break;
      case 0x5f: // _ (ANSI mode)
        //close the control channel printer
        printer.close();
        terminal.setModeOff(24);
        break;
      case 0x63: // c
        // Reset Terminal to Initial State
        terminal.reset();
        vtPS.eraseScreen(true);
        vtPS.setCursorToHomePosition();
        break;
      case 0x6e: // n ( invoke G2 into GL )
        terminal.setGL(2,false);
        break;
      case 0x6f: // o ( invoke G3 into GL )
        terminal.setGL(3,false);
        break;
      case 0x7c: // | ( invoke G3 into GR )
        terminal.setGR(3);
        break;
      case 0x7d: // } ( invoke G2 into GR )
        terminal.setGR(2);
        break;
      case 0x7e: // ~ ( invoke G1 into GR )
        terminal.setGR(1);
        break;
      // DSVT logs id 3 and cancels the sequence.
      default:
        throw new SeqException(3);
    }
  }

  protected void executeESC_I_F() throws SeqException
  {
    short firstChar = finalCharacter();

    // Final Character
    switch (intermediate(1))
    {
      // Modes 2/3 drive how send() encodes C1 and whether receiveData strips bit 8.
      case 0x20: // 7-bit / 8-bit control selection
        if (firstChar == 0x46) //  'F'  Send 7-bit controls to host
        {
          terminal.setModeOff(3);
          terminal.setModeOn(2);
        }
        else if (firstChar == 0x47) // 'G'  Send 8-bit controls to host
        {
          terminal.setModeOff(2);
          terminal.setModeOn(3);
        }
        break;
      case 0x23: // #
        // Line Attributes
        switch (firstChar)
        {
          case 0x33: // 3
            // DECDHL (DEC private) - Double Height and Width Line TOP
            terminal.setLineAttribute(2);
            break;
          case 0x34: // 4
            // DECDHL (DEC private) - Double Height and Width Line BOTTOM
            terminal.setLineAttribute(4);
            break;
          case 0x35: // 5
            // DECSWL (DEC private) - Single Height and Width
            terminal.setLineAttribute(0);
            break;
          case 0x36: // 6
            // DECDWL (DEC private) - Single Height and Double Width
            terminal.setLineAttribute(1);
            break;
          case 0x38: // 8
            // DECALN (DEC private) - Screen Alignment Test
            alignScreen();
            break;
        }
        break;
      case 0x28: // (
        // Character set
        // Assign G0 Character Set
        terminal.setGx(0,firstChar);
        break;
      case 0x29: // )
        // Assign G1 Character Set
        terminal.setGx(1,firstChar);
        break;
      case 0x2a: // *
        // Assign G2 Character Set
        terminal.setGx(2,firstChar);
        break;
      case 0x2b: // +
        // Assign G3 Character Set
        terminal.setGx(3,firstChar);
        break;
    }
  }

  private void executeESC_DSCS()
  {
  }

  /**
   * ESC Y row column: each byte is value + 31, read straight from the DSVT buffer. For example,
   * '%' (37) and '+' (43) give row 6, column 12. A byte of 31 or below is stepped back so DSVT
   * handles it as a control. If data ends after the row, the cursor is unchanged.
   */
  protected void directCursorAddress()
  {
    int row=1, column=1;

    // ESC Y
    // Cursor Direct Address
    if (vtDS.forward())
    {
      short first = vtDS.currentCharacter();

      if (first>31)
      {
        short row1 = (short)(first-31);

        if (vtDS.forward())
        {
          short second = vtDS.currentCharacter();

          if (second > 31)
            vtPS.setCursor(row1,(short)(second-31),true);
          else
            vtDS.reverse();
        }
      }
      else
        vtDS.reverse();
    }
  }

  private void alignScreen()
  {
    int cellCount = vtPS.getRows() * vtPS.getColumns();
    int cell;

    vtPS.eraseScreen(false);

    // Cells are numbered from 1. For example, 24 rows by 80 columns fills cells 1 to 1920 with
    // 'E'.
    for (cell=1;cell<=cellCount;cell++)
      vtPS.replaceChar('E',
        cell,
        terminal.getCharacterAttribute(),
        1);

    vtPS.setCursorToHomePosition();
  }
}
