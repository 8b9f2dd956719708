package com.ibm.eNetwork.ECL.vt;

/**
* CSISequence
*
*/

public class CSISequence extends Sequence
{
  /**
  * CSISequence
  *
  */
  
  public CSISequence(PSVT newVTPS, DSVT newVTDS, VTTerminal t)
  {
    super(newVTPS,newVTDS,t);
    type="CSI";
  }


  
  public void init()
  {
    super.init();
  }

  /**
   * Any abort throws SeqException: code 1 follows cancel(), and code 2 marks a character that is
   * out of place.
   */
  public int add(short ch) throws SeqException
  {
    // ESC or CAN abandons the sequence without displaying anything.
    if ((ch==0x1b)||(ch==0x18))
    {
      cancel();
      throw new SeqException(1);
    }
    else if (ch==0x1a)
    {
      cancel();
      vtPS.addCharacter('\u00bf');	// undisplayable character should be displayed as an inverted question mark
      throw new SeqException(1);
    }
    else if ((ch>=0x0020)&&(ch<=0x002f))	// intermediate characters are 20-2F
    {
      // Only one intermediate is accepted; a second one throws.
      if (numOfIntermediates!=0)
        throw new SeqException(2);
      else
        addIntermediate(ch);
        
    }
    else if ((ch>=0x0030)&&(ch<=0x0039))	// parameter value characters
    {
      // Parameter digits are rejected once an intermediate has been seen, so intermediates must
      // come last.
      if (numOfIntermediates!=0)
        throw new SeqException(2);
      else
        parameterValue(ch);
    }
    else if (ch==';')	                    // end parameter specifier
    {
      endParameter(true);
    }
    else if (ch<=0x003f)				// private specific characters
    {
      // Any other value up to 0x3F reaches here, such as '?' in ESC [ ? 25 h. It marks the
      // sequence private only while the buffer is still empty.
      if (buffer.size()!=0)
        throw new SeqException(2);
      else
        privateSequence=true;
    }
    else if ((ch>=0x0040)&&(ch<=0x007f)) // the final command character
    {
      endParameter(false);
      addFinal(ch);
    }
    else
      throw new SeqException(2);

    return 0;
  }

  /**
  * execute
  *
  */ 

  public void execute ()
  { 
    if (isComplete())
    {
      if (isPrivate())
        executePrivate();
      else
        executeAnsi();
    }
  }

  /**
  * toShortArray
  *
  */ 

  public short[] toShortArray()
  {
    // 155 is 0x9B, the 8-bit C1 CSI introducer.
    return toShortArray((short) 155);
  }


  /**
  * executePrivate
  *
  */ 
  
  protected void executePrivate()
  {
    // If parameter is missing, then a default is used
    int parm1                                   = 0;
    int parm2                                   = 0;
    boolean parm1Missing                        = false;
    boolean parm2Missing                        = false;

    // parameter() gives -1 for an absent parameter. A missing first parameter becomes 1, so checks
    // that treat "missing" like 0 must also test parm1Missing.
    if ((parm1=parameter(1))==-1)
    {
      parm1Missing=true;
      //in case parm is missing it's value = 1
      parm1=1;
    }

    if ((parm2=parameter(2))==-1)
    {
      int row                                   = 1;
      int col                                   = 1;
      parm2Missing=true;
    }

    // Mode 25 is turned on by CSI 5 i in executeAnsi. While it is on, every private sequence, ?4i
    // included, is copied to the printer and not executed.
    if (terminal.isModeOn(25))
    {
      // We put a copy of this sequence into the buffer. That was all.
      printer.writeSequence();
      return;
    }

    switch (finalCharacter())
    {
      case 'c' :   //secondary device attribute
	 // Only a missing or explicit 0 parameter gets an answer; any other value is ignored.
	 if ((parm1Missing) || (parm1 == 0))
           secondaryDAResponse();
         break;
      
      case 'i' :   //media copy
        // A missing parameter arrives here as 1, so a bare ?i prints the cursor line.
        if (parm1==1)
        {
          // print cursor line
          vtPS.printCursorLine();
        }
        else if (parm1==4)
        {
          // printer controller mode off
          printer.close();
          // Mode 24 tracks the printer opened by ?5i; CSI 5 i turns it off and closes that printer
          // before turning on mode 25.
          terminal.setModeOff(24);
        }
        else if (parm1==5)
        {
          // printer controller mode on
          printer.open();
          terminal.setModeOn(24);
        }
        break;
      
      case 'h' :   //SM
        switch (parm1)
        {
          // A missing parameter also lands here as 1.
          case 1: // cursor keys: application
            terminal.setModeOn(10);
            break;
          case 3: // mode number 3: (132) column mode
            terminal.setModeOn(12);
            // init() runs after setColumnSize so it sees the new width; the screen is erased only
            // afterwards.
            vtPS.setColumnSize(132);
            vtPS.init();
            vtPS.eraseScreen(true);
            /*
             * Changing columns set the margins to default values, make sure internal
             * table reflect this.
             */
            terminal.setMargins(0, 0, true);
            break;
          case 4: // mode number 4: jump scroll
            terminal.setModeOn(13);
            break;
          case 5: // mode number 5: reverse video
            vtPS.setScreenReversedVideo(true);
            break;
          case 6: // mode number 6: origin
            terminal.setModeOn(15);
            //todo - set cursor to upper left margin??
            vtPS.setCursorToHomePosition();
            break;
          case 7: // mode number 7: autowrap
            terminal.setModeOn(16);
            break;
          case 8: // mode number 8: autorepeat - to be implemented
            terminal.setModeOn(17);
            break;
          case 18: // automatic printing of screens
            terminal.setModeOn(18);
            break;
          case 19: // screen print - print only scrolling region
            terminal.setModeOn(19);
            break;
          case 25: // cursor visibility
            terminal.setModeOn(20);
            vtPS.showCursor(true);
            break;
          case 42: // data manipulation - to be implemented
            terminal.setModeOn(21);
            break;
          default:
            break;
        }
        break;

      case 'l' :   //RM
        switch (parm1)
        {
          case 1: // cursor keys: normal cursor mode
            terminal.setModeOff(10);
            break;
          case 2: // mode number 2: ANSI Mode
            terminal.setModeOn(5);
            break;
          case 3: // mode number 3: 80 column mode
            terminal.setModeOff(12);
            vtPS.setColumnSize(80);
            vtPS.init();
            vtPS.eraseScreen(true);
            /*
             * Make sure internal margin values reflect default settings.
             */
            terminal.setMargins(0, 0, true);
            break;
          case 4: // mode number 4: smooth scroll - to be implemented
            terminal.setModeOff(13);
            break;
          case 5: // mode number 5: normal video
            vtPS.setScreenReversedVideo(false);
            break;
          case 6: // mode number 6: origin
            terminal.setModeOff(15);
            //todo - set cursor to upper left screen??
            vtPS.setCursorToHomePosition();
            break;
          case 7: // mode number 7: autowrap
            terminal.setModeOff(16);
            break;
          case 8: // mode number 8: autorepeat - to be implemented
            terminal.setModeOff(17);
            break;
          case 18: // automatic printing of screens
            terminal.setModeOff(18);
            break;
          case 19: // screen print - print only scrolling region
            terminal.setModeOff(19);
            break;
          case 25: // cursor invisible
            terminal.setModeOff(20);
            vtPS.showCursor(false);
            break;
          case 42: // data manipulation - to be implemented
            terminal.setModeOff(21);
            break;
          default:
            break;
        }
        break;
        
      case 'n' :
        reportStatus(parm1);
        break;
        
      case 'J' :
        // Takes the same values as the ANSI 'J' and 'K' below, but the calls here pass false.
        if ((parm1Missing) || (parm1== 0))
        {
          vtPS.eraseScreenFromCursor(false);
        }
        else if (parm1==1)
        {
          vtPS.eraseScreenToCursor(false);
        }
        else if (parm1==2) 
        {
          vtPS.eraseScreen(false);
        }
        break;
      case 'K' :
        if ((parm1Missing) || (parm1==0))
        {
          vtPS.eraseLineFromCursor(false);
        }
        else if (parm1==1)
        {
          vtPS.eraseLineToCursor(false);
        }
        else if (parm1==2) 
        {
          vtPS.eraseLine(false);
        }
        break;

      default :
        break;
    }
  }
  
  /**
  * executeAnsi
  *
  */ 
  
  public void executeAnsi()
  { 
    // The single intermediate, if any; the 'q', 'p' and '|' cases branch on it.
    short interchar                             = intermediate(1);
    
    // If parameter is missing, then a default is used
    int parm1                                   = 0;
    int parm2                                   = 0;
    boolean parm1Missing                        = false;
    boolean parm2Missing                        = false;

    if ((parm1 = parameter(1)) == -1)
    {
      parm1Missing = true;
      //in case parm is missing it's value = 1
      parm1 = 1;
    }

    if ((parm2 = parameter(2)) == -1)
    {
      parm2Missing=true;
      //in case parm is missing it's value =1
      parm2 = 1;
    }
    
    // While printer controller mode (25) is on, everything except CSI 4 i is copied to the
    // printer. CSI 4 i must still run so that the mode can end.
    if (terminal.isModeOn(25)
      && !((finalCharacter() == 'i') && (parm1 == 4)))
    {
      // If we are printing and are not to terminate the printing
      // then this is all we do. We put a copy of this sequence
      // into the printer buffer. That was all.
      printer.writeSequence();
      return;
    }

    switch (finalCharacter())
    {
      case 'c' :   //primary device attribute
        if ((parm1Missing) || (parm1 == 0))
          primaryDAResponse();
        break;
        
      case 'n' : // status reporting
        reportStatus(parm1);
        break;
        
      case 'i' :   //media copy
        if ((parm1Missing) || (parm1 == 0))
        {
          // print screen
          vtPS.printScreen();
        }
        else if (parm1==4)
        {
          // printer controller mode off
          terminal.setModeOff(25);
          printer.close();
        }
        else if ((parm1==5) && (terminal.getPrinterPortStatus()==48))
        {
          // only when the printer port reports ready
          // flush any buffered print work to be safe.
          if (terminal.isModeOn(24))
          {
            // Mode 24 is switched off here, so it is never left on when mode 25 is turned on.
            terminal.setModeOff(24);
            printer.close();
          }
          // printer controller mode on
          terminal.setModeOn(25);
          printer.open();
        }
        break;
        
      case 'h' :   //SM
        switch (parm1)
        {
          case 2: // keyboard lock
            terminal.setModeOn(6);
            vtPS.lockKeyboard(7);
            break;
          case 4: // insert mode
            terminal.setModeOn(7);
            vtPS.setInsertMode(true);
            break;
          case 12: // send/receive
            terminal.setModeOn(8);
            break;
          case 20: // newline
            terminal.setModeOn(9);
            break;
          default:
            break;
        }
        break;

      case 'l' :   //RM
        switch (parm1)
        {
          case 2: // keyboard lock
            terminal.setModeOff(6);
            vtPS.unlockKeyboard();
            break;
          case 4: // insert mode
            terminal.setModeOff(7);
            vtPS.setInsertMode(false);
            break;
          case 12: // send/receive
            terminal.setModeOff(8);
            break;
          case 20: // newline
            terminal.setModeOff(9);
            break;
          default:
            break;
        }
        break;
        
      case 'm' : // set character attributes
        // No parameters at all clears every attribute (mask 255).
        if (numOfParameters==0)
        {
          terminal.clearCharacterAttribute(255);
        }
        else
        {
          // m  may specify multiple attributes, we need to check them all
          for (int i=1;i<=numOfParameters;i++)
          {
            // switch based on character attributes
            switch(parameter(i))
            {
              // Parameters apply left to right, so "1;0" ends with no attributes while "0;1"
              // leaves bold. Each "off" code clears the flag its "on" code sets, e.g. 1 and 22
              // both use 2. Unlisted values are ignored.
              case 0 :   // Turn off all character attributes
              case 99 :  // same as zero
                terminal.clearCharacterAttribute(255);
                break;

              case 1 :   // Bold or increased intensity
                terminal.setCharacterAttribute(2);
                break;

              case 4 :   // Underscore
                terminal.setCharacterAttribute(4);
                break;

              case 5 :   // Blinking
                terminal.setCharacterAttribute(8);
                break;

              case 7 :   // Reverse video
                terminal.setCharacterAttribute(16);
                break;

              case 22:   // Normal intensity
                terminal.clearCharacterAttribute(2);
                break;

              case 24 :  // Underscore off
                terminal.clearCharacterAttribute(4);
                break;

              case 25 :  // Blink off
                terminal.clearCharacterAttribute(8);
                break;

              case 27 :  // Reverse video off
                terminal.clearCharacterAttribute(16);
                break;

            }

          }
        }

        break;
        
      // Set Margins
      // Note: parm1=top margin row
      // parm2=bottom margin row
      case 'r':
      {
	// Missing margins become 0, not the general default of 1. 0,0 is what the column and row
	// changes pass to restore the default margins.
	int top = parm1;
	int bot = parm2;

        //if parameters are not present, set them to default values
        if (parm1Missing)
          top = 0;
        if (parm2Missing)
          bot = 0;

        // The last argument is true only in origin mode (15).
        if (terminal.isModeOn(15))
          terminal.setMargins(top, bot, true);
        else
          terminal.setMargins(top, bot, false);
        break;
      }
      
      case 'q' :
        if (interchar == '\"')
        {
          // VT220
          if (parm1==2)
          {
            // VT compaitable character attribute for backward compatibility
            terminal.clearCharacterAttribute(1);
          }
          else if (parm1==1)
          {
            // protected q
            terminal.setCharacterAttribute(1);
          }
          else if ((parm1==0) || (parm1Missing))
          {
            // unprotected q
            terminal.clearCharacterAttribute(1);
          }
        }
        break;
      
      case 'p' :
        // '!' is a soft reset. '"' selects a conformance level: 61 needs parm2 absent; 62 with
        // parm2 of 2, 0 or absent sets mode 3; 62;1 sets mode 2. Other combinations change
        // nothing.
        if (interchar == '!')
        {
          // soft reset
          terminal.reset();
        }
        else if (interchar == '\"')
        {

          //device conformance level
          if ((parm1==61) && (parm2Missing))
          {
	    // turn the mode on to the correct state
            terminal.setModeOn(4);
	  }
          else if ((parm1==62) && ((parm2==2)||(parm2Missing)||(parm2==0)))
          {
	    // turn the mode on to the correct state
            terminal.setModeOn(3);
           }
          else if ((parm1==62) && (parm2==1))
          {
	    // turn the mode on to the correct state
            terminal.setModeOn(2);
           }
        }

        break;

        //Select number of rows per screen.
        case 't' :
	  // A missing row count reaches setRowSize as 1. Margins return to their defaults after
	  // init().
	  vtPS.setRowSize(parm1);
          vtPS.init();
          terminal.setMargins(0, 0, false);
          break;
	    
        case 'y' :
          if(parm1 == 4)//perform selftest...
            break;
        case '|' :
          switch (interchar)
          {
	      //Select this setup to select either 80 or 132 columns.
	    case '$' :
	      // Only 132, 80, 0 or a missing parameter have any effect. Unlike ?3h, the screen is not
	      // erased and margins are reset with false.
	      if(parm1==132)
              {
                vtPS.setColumnSize(132);
                vtPS.init();
                terminal.setMargins(0, 0, false);
              }
              else if ((parm1==80)||(parm1Missing)||(parm1 == 0))
              {
                vtPS.setColumnSize(80);
                vtPS.init();
                terminal.setMargins(0, 0, false);
              }
              break;
	    default:
              break;
          }
          break;
        
      case 'X' :   // erase characters
        // Here and in the cursor and line cases below, a missing count becomes 1, so CSI A moves
        // one row; an explicit 0 is passed through as 0.
        vtPS.deleteLineCharacter(parm1,false);
        break;
        
      case 'H' :   // move cursor
      case 'f' :   // move cursor
        // Both coordinates default to 1, so a bare CSI H moves to row 1, column 1.
        vtPS.setCursor(parm1,parm2,true);
        break;
        
      case 'J' :
        if ((parm1Missing) || (parm1== 0))
          vtPS.eraseScreenFromCursor(true);
        else if (parm1==1)
          vtPS.eraseScreenToCursor(true);
        else if (parm1==2)
          vtPS.eraseScreen(true);
        break;
      case 'K' :
        if ((parm1Missing) || (parm1==0))
          vtPS.eraseLineFromCursor(true);
        else if (parm1==1)
          vtPS.eraseLineToCursor(true);
        else if (parm1==2)
          vtPS.eraseLine(true);
        break;
      case 'g' :
        // 0 or a missing parameter calls clearTab(false), 3 calls clearTab(true), and other values
        // do nothing.
        if ((parm1Missing) || (parm1==0))
          vtPS.clearTab(false);
        else if (parm1==3)
          vtPS.clearTab(true);
        break;
      
      case 'A' :
        vtPS.cursorUp(parm1);
        break;
      
      case 'B' :
        vtPS.cursorDown(parm1);
        break;
        
      case 'C' :
        vtPS.cursorRight(parm1);
        break;
      
      case 'D' :
        vtPS.cursorLeft(parm1);
        break;
      
      case 'P' :
        // delete character(s)
        vtPS.deleteLineCharacter(parm1,true);
        break;
      
      case 'L' : 
        vtPS.insertLine(parm1) ;
        break;
      
      case 'M' : 
        vtPS.deleteLine(parm1) ;
        break;
            
      case '@': //insert character
        vtPS.insertLineCharacter(' ',parm1);
        break;

      default :
        break;
    }
  }

    /**
    *  reportStatus
    *
    *  @param   parm1  the status to be reported.
    *		current status codes are: 5 - terminal status.
    *						6 - cursor position.
    *						15- printer status.
    *						25- UDK lock status.
    *						26- keyboard language status.
    */
  protected void reportStatus(int parm1)
  {
    // Codes not listed send no reply.
    switch (parm1)
    {
    case 5: // terminal status
      short[] tStatus =
	{(short) 155,
	 '0',       // Terminal OK
	 'n'};
      vtDS.send(tStatus, 0, tStatus.length, false);
      break;
    case 6: // cursor position
      int row = vtPS.GetCursorRow();
      if (terminal.isModeOn(15)) {
        // In origin mode the row is reported relative to the top margin: cursor row 7 with top
        // margin 5 reports 7 - (5 - 1) = 3.
        row -= (terminal.topMargin() - 1);
      }
      String rowStr = Integer.toString(row);
      String colStr = Integer.toString(vtPS.GetCursorCol());
      int rowLen = rowStr.length();
      int colLen = colStr.length();
      // The three extra slots hold CSI, ';' and 'R'. For example, row 12 and column 40 give CSI
      // '1' '2' ';' '4' '0' 'R', which is seven shorts.
      short[] rep = new short[3 + rowLen + colLen];
      rep[0] = (short) 155;
      int pos = 1;
      int i;
      for (i = 0; i < rowLen; i++)
      {
	rep[pos] = (short) rowStr.charAt(i);
	pos += 1;
      }
      rep[pos] = ';';
      pos += 1;
      for (i = 0; i < colLen; i++)
      {
	rep[pos] = (short) colStr.charAt(i);
	pos += 1;
      }
      rep[pos] = 'R';
      vtDS.send(rep, 0, rep.length, false);
      break;
    case 15: // printer status
      // The port status goes out as one raw code unit between "?1" and 'n'.
      short[] reply = {(short) 155, '?', '1',
		       (short) terminal.getPrinterPortStatus(),  'n'};
      vtDS.send(reply, 0, reply.length, false);
      break;
    case 25: // UDK lock status
      short[] msg = {(short) 155, '?', '2',  '0', 'n'};
      vtDS.send(msg, 0, msg.length, false);
      break;
    case 26: // keyboard language status
      short[] status26 = {(short) 155, '?', '2', '7', ';', '1', 'n'};
      vtDS.send(status26, 0, status26.length, false);
      break;
    }

  }


}
