/*
 * Turns an incoming VT host stream into screen, terminal and printer actions, and encodes outgoing
 * characters for the Telnet transport. receiveData walks the buffer one character at a time with
 * forward(). The sequence objects share the same buffer, index and c fields: they call forward,
 * reverse and currentCharacter to pull in parameter bytes. The mode field switches between plain
 * data and ESC, CSI or DCS collection. Control characters start a sequence, and processSequence
 * feeds each later byte to the current Sequence until it completes and runs. A worker thread
 * started by the constructor replays locally echoed sends through receiveData, and dispose stops
 * that thread.
 */
package com.ibm.eNetwork.ECL.vt;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.PSVTBIDIServices;
import com.ibm.eNetwork.ECL.Telnet;
import com.ibm.eNetwork.ECL.vt.bidi.PSVTBIDI;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

/**
 * The DS class for the VT terminal.
 */

public class DSVT extends DataStream implements VTConstants, VTCharSet, Runnable
{
  // Instance variables

  // Buffer Variables
  private short[] buffer;
  /**
   * startIndex and stopIndex bound the window being parsed, with stopIndex exclusive; index is the
   * position of c.
   */
  private int startIndex;
  private int stopIndex;
  /**
   * The current character, set only by forward and reverse, and read by sequences through
   * currentCharacter.
   */
  private short c;
  private int index;
  private int length;

  // Mode Variables
  private static final int M_DATA = 0;
  private static final int M_ESC  = 1;
  private static final int M_CSI  = 2;
  private static final int M_DCS  = 3;

  /**
   * Holds one of the M_ values and persists across receiveData calls, so a sequence split between
   * two buffers carries on in the next call.
   */
  private int mode;

  // Sequence Variables
  private Sequence currentSeq;
  private ESCSequence escSeq;
  private DCSSequence dcsSeq;
  private CSISequence csiSeq;

  // Misc variables
  private Telnet tn;
  private VTTerminal terminal;
  private PDVT printer;
  private PSVT vtPS;
  /**
   * Starting capacity of sendToHost and localEchoSend; send replaces either array with a larger
   * one when a call needs more room.
   */
  private static int SEND_BUFFER_SIZE = 256;
  byte sendToHost[];
  short localEchoSend[];
  Thread localEchoThread;
  /**
   * FIFO of copied short arrays waiting to be echoed, guarded by its own monitor and drained by
   * run.
   */
  Vector localEchoQueue;
  PSVTBIDIServices service;

	/**
	 * create the DSVT instance.
	 */
  public DSVT(ECLSession s, ECLPS p, VTTerminal terminal)
  {
    super(s,p);
    // telnetTerminalType returns null for terminal types it does not map.
    tn = new Telnet(telnetTerminalType(terminal),s,p,this);

    s.setTransport(tn);

    vtPS = (PSVT)getPS();
    this.terminal = terminal;

    printer = vtPS.getPD();
    service = vtPS.GetPSVTBIDIServices();

    // vtPS and terminal must already be assigned here, because loadSequences reads vtPS and passes
    // both to the sequence constructors; it returns null if a class cannot be loaded or built.
    mode = M_DATA;
    currentSeq = null;

    // Load the ESC sequence.
    escSeq = (ESCSequence)loadSequences(0);
    // Load the CSI sequence.
    csiSeq = (CSISequence)loadSequences(1);
    // Load the DCS sequence.
    dcsSeq = (DCSSequence)loadSequences(2);

    sendToHost = new byte[SEND_BUFFER_SIZE];
    localEchoSend = new short[SEND_BUFFER_SIZE];

    localEchoThread = new Thread(this);
    localEchoQueue = new Vector();
    // The thread is started only after the queue exists, because run synchronizes on
    // localEchoQueue straight away.
    localEchoThread.start();
  }

  public void run()
  {
    short buf[];
    Object lock = null;

    try
    {
      // Runs until interrupted: wait throws InterruptedException when dispose interrupts the
      // thread, which ends the loop.
      while (true)
      {
        // wait on incoming data
        synchronized ( localEchoQueue )
        {
          while(localEchoQueue.isEmpty())
            localEchoQueue.wait();
          buf = (short[])localEchoQueue.firstElement();
          // buf is the head element, so this removes exactly that array, since arrays compare by
          // identity.
          localEchoQueue.removeElement(buf);
        }
        // Parsing happens outside the queue lock, so send can keep queuing while an echo is
        // processed; receiveData is synchronized against other callers.
        receiveData(buf,0,buf.length);
      }
    } catch(InterruptedException e){
      return;
    }
  }
  
  private void putonLocalEchoQueue(short buf[],int start, int stop)
  {
      // The range is copied because send reuses its localEchoSend array on every call.
      short localEchoBuf[] = new short[stop-start];
      System.arraycopy(buf, start, localEchoBuf, 0, localEchoBuf.length);

      synchronized( localEchoQueue )
      {
        localEchoQueue.addElement(localEchoBuf);
        // Wakes the single consumer thread blocked in run.
        localEchoQueue.notify();

      }
     
  }

  public synchronized int receiveData(short[] buffer, int start, int stop)
  {
    this.buffer = buffer;
    startIndex = start;
    stopIndex = stop;
    // Starts one before start so that the first forward lands on start.
    index = startIndex - 1;
    // In a BIDI session every call sets updateIfPageChange; an array holding only a BEL (7)
    // instead sets updatePageChange and clears updateIfPageChange. The check uses the whole
    // array's length, not stop-start.
    if (vtPS.getCodePage().IsBIDIsession())
    {
       vtPS.updateIfPageChange = true;
       boolean tempPageChange = true;
       if (tempPageChange != false)
       {
          if(buffer.length == 1)
          {
            if(buffer[0] == 7)
            {
                vtPS.updatePageChange = true;
                vtPS.updateIfPageChange = false;
            }
          }
       }
    }

   try
   {
    if (traceLevel>=3)
      logRASObj.traceEntry(className,
          "receiveData",
          "Data Length="+Integer.toString(stop-start));

      // Precedence reads as (!mode3 && !mode2) || mode21. When true, the caller's array is changed
      // in place, e.g. 0xC1 becomes 0x41.
      if (!terminal.isModeOn(3) &&
          !terminal.isModeOn(2) || terminal.isModeOn(21))
        ignoreBit8(buffer,start,stop);

    // Codes 0-31, 127 and 128-159 are controls while in data mode; inside a sequence every
    // character goes to processSequence, which handles controls itself.
    while (forward())
    {
      switch (mode)
      {
        case M_DATA:
          if ((c>=0 && c<=31) ||
              (c==127) ||
              (c>=128 && c <= 159))
            processControlCharacter();
          else
            processNormalCharacter();
            break;

        case M_ESC:
        case M_CSI:
        case M_DCS:
            processSequence();
            break;
      }
    }
  }
  catch (Exception e)
  {
      // An exception stops parsing of this buffer, but the printer flush and endOfRecord below
      // still run.
      e.printStackTrace();
  }

    // Mode 25 is switched on by ESC W and off by ESC X; the pending printer sequence is flushed at
    // the end of each buffer.
    if (terminal.isModeOn(25))
      printer.writeSequence();

    vtPS.endOfRecord();

    if (traceLevel>=3)
      logRASObj.traceExit(className,
          "receiveData",
          "Stop Index="+Integer.toString(index));

    // After a full pass forward has set index to stopIndex; after an exception it is the position
    // of the failing character.
    return index;
  }

  /**
   * send a string to host.
   */
  public void send(String s)
  {
    int len = s.length();

    short buffer[] = new short[len];

    for (int i=0; i<len; i++)
      buffer[i] = (short)s.charAt(i);

    // Strings are sent without local echo.
    send(buffer,0,len, false);
  }

  /**
   * send 16-bit data stream to host.
   */
  public void send(short[] buffer, int start, int stop, boolean localEcho)
  {
     // In a BIDI session a lone 'n' or 'N' sets inSearch, and the three characters 0x9b '5' '~' or
     // 0x9b '6' '~' set updateIfPageChange.
     if (vtPS.getCodePage().IsBIDIsession())
    {
            if( (buffer.length == 1) && (buffer[0] == 110))// n
            {
                    vtPS.inSearch = true;
            }
            else if( (buffer.length == 1) && (buffer[0] == 78))// N
            {
                    vtPS.inSearch = true;
            }
            else if( (buffer.length == 3)&& (buffer[0] == 155) && ((buffer[1] == 53) || (buffer[1] == 54))&& (buffer[2] == 126))
            {
                 vtPS.updateIfPageChange = true;
            }
    }
    int i=0,j=start;
    int count = stop-start;
    // Worst case is two bytes per character, because a C1 control can expand to ESC plus one byte.
    int byteCount = count*2;//assume every char is converted into 2 byte from 1 byte

    if (traceLevel>=3)
      logRASObj.traceEntry(className,
          "send",
          "Data Length="+Integer.toString(stop-start));

    if (byteCount > sendToHost.length)
      sendToHost = new byte[byteCount];

    while (count>0)
    {
        // toSingleByte returns -1 for characters it cannot map, and those are dropped from the
        // output.
        short ch = terminal.toSingleByte((char)buffer[j]) ;
        if (ch != -1)
        {
          // Without mode 3 (set by ESC SP G), C1 codes other than 0x9c are sent in 7-bit form. For
          // example CSI 0x9b becomes ESC then 0x9b-0x40=0x5b ('[').
          if (!terminal.isModeOn(3) &&
              ch>=0x80 && ch<=0x9f &&
              ch != 0x9c)
          {
            sendToHost[i++] = 0x1b; // ESC
            ch -= 0x40;
          }
          sendToHost[i++] = (byte)(0xff&ch);
        }

      count--;
      j++;
    }

    // Only the i bytes actually produced are sent.
    tn.send(sendToHost,i);

    // Echo happens only when the caller asks for it and mode 8 is off.
    if (!terminal.isModeOn(8) && localEcho)
    {
        if (byteCount > localEchoSend.length)
        localEchoSend=new short[byteCount];

        for(int b=0;b<i;b++)
        {
            // Bytes are widened back to unsigned, e.g. (byte)0x9b is -101, and adding 256 gives
            // 155.
            short val =  (short)sendToHost[b];
            if(val < 0) val+=256;
                localEchoSend[b]=val;
         }

         putonLocalEchoQueue(localEchoSend,0,i);
    }

    if (traceLevel>=3)
      logRASObj.traceExit(className,"send","");
  }

  /**
   * Advance one single-byte character.
   */
  public boolean forward()
  {
    boolean success = false;

    // Once the window is exhausted, index is pinned to stopIndex and c keeps its last value.
    if (index+1 < stopIndex)
    {
      c = buffer[index+1];
      --length;
      ++index;
      success = true;
    }
    else
      index = stopIndex;
    return success;
  }

  public boolean isVTControlChar()
  {
    boolean ret = false;

    // Inside a DCS every byte, controls included, belongs to the sequence.
    if (mode == M_DCS)
      return false;

    // Only these C0 codes interrupt a sequence; any other control byte, including C1 codes, is
    // passed to the sequence's add.
    switch (c)
    {
      case 0x00: // null
      case 0x05: // enquiry
      case 0x07: // bell
      case 0x08: // backspace
      case 0x09: // Tab
      case 0x0A: // linefeed
      case 0x0B: // VT ( same as LF)
      case 0x0C: // FF (same as LF)
      case 0x0D: // carriage return
      case 0x0E: // shift out
      case 0x0F: // shift in
      case 0x11: // Xon
      case 0x13: // Xoff
      case 0x18: // Cancel
      case 0x1A: // Substitute
      case 0x1B: // Escape
      case 0x7F: // delete character
        ret = true;
        break;
    }
    return ret;
  }

  /**
   * Backup one character.
   */
  public boolean reverse()
  {
    boolean success = false;

    // Cannot step back before startIndex; directCursorAddress uses this to give back a byte it
    // does not consume.
    if (index-1>=startIndex)
    {
      c = buffer[index-1];
      ++length;
      --index;
      success = true;
    }
    return success;
  }

  /**
   * Return the current 16-bit character.
   */
  public short currentCharacter()
  {
    return c;
  }

  private char processNormalCharacter()
  {
    if (traceLevel>=3)
      logRASObj.traceEntry(className,
          "processNormalCharacter",
          "Character="+Integer.toHexString(c));

    // In an Arabic session with mode 21, VT_SAL and VT_SLL switch the keyboard layer and are still
    // displayed like any other character.
    if (vtPS.getCodePage().IsArabic())
    {
      if (terminal.isModeOn(21))
      {

    if(c == PSVTBIDI.VT_SAL)
      {
    vtPS.switchToBidiLayer();
    }
      else if(c == PSVTBIDI.VT_SLL)
      {
    vtPS.switchToLatinLayer();
      }
      }
    }

    char unicodeChar = terminal.toUnicode(c);

    // While mode 25 is on, the raw code goes to the printer instead of the screen.
    if (!terminal.isModeOn(25))
    {
      // add to the presentation space
      vtPS.addCharacter(unicodeChar);
    }
    else
      printer.write(c);
    if (traceLevel>=3)
      logRASObj.traceExit(className,
          "processNormalCharacter",
      "");
    return unicodeChar;
  }

  private void processControlCharacter()
  {
    if (c <= 127)
      processC0();
    else
      processC1();
  }

  private void processC0()
  {
    if (traceLevel>=3)
      logRASObj.traceEntry(className,
          "processC0",
          "C0 Control Code="+Integer.toHexString(c));

    // While mode 25 is on, every C0 except ESC is passed raw to the printer. ESC still starts a
    // sequence, so ESC X can end printer mode.
    if (terminal.isModeOn(25) && c!=0x1b) // ESC
    {
      printer.write(c);
      return;
    }
    else
      switch (c)
      {
        // C0 codes not listed below, such as 0x00, 0x11 and 0x7f, are ignored.
        case 0x05: // enquiry
          send(terminal.answerBackMessage());
          break;
        case 0x07: // bell
          vtPS.ringBell(true);
          break;
        case 0x08: // backspace
       {
        // With BIDI services, backspace moves left in left-to-right mode and right otherwise.
        if (service!= null) {
           if (service.GetCursorDirection().equals("CURSOR_LEFTTORIGHT"))
            vtPS.cursorLeft(1);
           else
            vtPS.cursorRight(1);
       }
       else
           vtPS.cursorLeft(1);
       }
      break;
        case 0x09: // Tab
          vtPS.nextTab();
          break;
        case 0x0A: // linefeed
        case 0x0B: // VT
        case 0x0C: // FF
          // With mode 9 on, linefeed, VT and FF call nextLine(true), the same call used for NEL.
          if (terminal.isModeOn(9))
            vtPS.nextLine(true);
          else
            vtPS.nextLine(false);

          // Mode 24 is turned on by ESC ^, which opens the control channel printer; the printed
          // row is the cursor row minus one after the move.
          if (terminal.isModeOn(24))
          {
            // printLine
            printer.printLine(vtPS.GetCursorRow()-1,c);
          }
          break;
        case 0x0D: // Carriage Return
          vtPS.carriageReturn();
          break;
        case 0x0E: // shift out
          terminal.setGL(1,false); // set G1
          break;
        case 0x0F: // shift in
          terminal.setGL(0,false); // set G0
          break;
        case 0x1A: // Substitute
          vtPS.addCharacter((char)0x00bf);  // inverted question mark
          break;
        case 0x1b: // ESC
          mode = M_ESC;
          escSeq.init();
          currentSeq = escSeq;
          if (terminal.isModeOn(25))
            printer.addChar(c);
          break;
      }

    if (traceLevel>=3)
      logRASObj.traceExit(className,
          "processC0",
      "");
  }

  private void processC1()
  {
    if (traceLevel>=3)
      logRASObj.traceEntry(className,
          "processC1",
          "C0 Control Code="+Integer.toHexString(c));

    // CSI and DCS are still recognized while mode 25 is on; every other C1 code goes to the
    // printer.
    if (terminal.isModeOn(25) &&
        c!=0x9b && // CSI
        c!=0x90)   // DCS
    {
      printer.write(c);
      return;
    }
    else
      switch (c)
      {
        case 0x84: // index - IND
          vtPS.nextLine(false);
          break;
        case 0x85: // Next Line - NEL
          vtPS.nextLine(true);
          break;
        case 0x88: // Tab Set - HTS
          vtPS.setTab();
          break;
        case 0x8d: // Reverse Index - RI
          vtPS.previousLine();
          break;
        case 0x8e: // Single Shift 2 - SS2
          terminal.setGL(2,true);
          break;
        case 0x8f: // Single Shift 3 - SS3
          terminal.setGL(3,true);
          break;
        case 0x90: // DCS
          mode = M_DCS;
          dcsSeq.init();
          currentSeq = dcsSeq;
          if (terminal.isModeOn(25))
            printer.addChar(c);
          break;
        case 0x9b: // CSI
          mode = M_CSI;
          csiSeq.init();
          currentSeq = csiSeq;
          if (terminal.isModeOn(25))
            printer.addChar(c);
          break;
      }

    if (traceLevel>=3)
      logRASObj.traceExit(className,
          "processC1",
          "");
  }

  private boolean processSequence()
  {
    boolean ret = false;
    try
    {
      // While mode 25 is on, each sequence byte is also collected by the printer.
      if (terminal.isModeOn(25))
        printer.addChar(c);

      if (!isVTControlChar())
      {
        // add returns 0 to keep collecting, or 0x90 or 0x9b when the ESC sequence's add sees 'P'
        // or '[' and the sequence turns into DCS or CSI.
        switch (currentSeq.add(c))
        {
        case 0: // sequence still in process mode
          // A sequence that is not yet complete, or not permitted, leaves mode unchanged so later
          // bytes keep feeding it.
          if (currentSeq.isComplete() &&
              currentSeq.permission())
          {
            if (traceLevel>=1)
              logRASObj.traceEntry(currentSeq.getClass().getName(),
                  "execute",
                  currentSeq.toString());
            currentSeq.execute();
            if (traceLevel>=1)
              logRASObj.traceExit(currentSeq.getClass().getName(),
                  "execute",
                  "");
            mode = M_DATA;
          }
          break;
        case 0x90: // DCS
          mode = M_DCS;
          dcsSeq.init();
          currentSeq = dcsSeq;
          break;
        case 0x9b: // CSI
          mode = M_CSI;
          csiSeq.init();
          currentSeq = csiSeq;
          break;
        }
      }
      else
        processControlCharacter();
    }
    catch (SeqException e)
    {
      if (terminal.isModeOn(25))
        printer.writeSequence();

      switch (e.id())
      {
        // Id 1 comes from CAN, SUB or ESC inside ESCSequence.add, which has already cancelled the
        // sequence.
        case 1: // CAN OR SUB
          mode = M_DATA;
          currentSeq = null;
          break;
        // Other ids, such as 2 for too many intermediates or 3 for an unknown ESC final, are
        // logged; the sequence is cancelled and the method returns true.
        default:
          logRASObj.logMessage(className+":2",
            3,
          ECLConnection.msgLoader.getRASMsg("ECL0076",
          currentSeq.toString()+Integer.toHexString(c)));
            mode = M_DATA;

            currentSeq.cancel();
            ret = true;
            currentSeq = null;
          break;
      }
    }
    return ret;
  }

  /**
   * Ignores the 8th bit when appliable.
   */
  public void ignoreBit8(short[] buffer, int i, int j)
  {
    // stop is exclusive; every value except 0xff keeps only its low seven bits, so 0x1c1 also
    // becomes 0x41.
    for (int k=i; k<j; k++)
      if (buffer[k] != 0xff)
        buffer[k] &= 0x7f;
  }

  private String telnetTerminalType(VTTerminal terminal)
  {
      String type = null;

      // Types 1-3 map to vt220, 4 to vt100 and 5 to vt52; any other type gives null.
      switch (terminal.terminalType())
      {
          case 4:
              type = new String("vt100");
              break;
          case 1:
          case 2:
          case 3:
              type = new String("vt220");
              break;
      case 5:
              type = new String("vt52");
              break;
      }

      return type;
  }

  protected void dispose()
  {
    // The interrupt breaks run out of wait; the thread is joined for up to 200 ms, then stopped
    // whether or not it has finished.
    localEchoThread.interrupt();

    try
    {
      localEchoThread.join(200);
    } catch (InterruptedException e) {}

    localEchoThread.stop();
  }

  private Sequence loadSequences(int type)
  {
    String classPackage = "com.ibm.eNetwork.ECL.vt.";
    String seqTypes[] = { "ESCSequence",
                          "CSISequence",
                          "DCSSequence"
                        };

    // Builds names such as com.ibm.eNetwork.ECL.vt.CSISequence, or
    // com.ibm.eNetwork.ECL.vt.bidi.CSISequenceBIDI in a BIDI session.
    boolean bidiflag = vtPS.getCodePage().IsBIDIsession();
    StringBuffer className = new StringBuffer(classPackage);

    Sequence sequence = null;

    if (bidiflag)
      className.append("bidi.");

    className.append(seqTypes[type]);

    if (bidiflag)
      className.append("BIDI");

    try
    {
      // Load the class
      Class c = Class.forName(className.toString());

      // Constructor arguments
      Object initArg[] = new Object[3];

         initArg[0] = vtPS;
      initArg[1] = this;
      initArg[2] = terminal;

      // The first public constructor is used, and it is expected to take (PSVT, DSVT, VTTerminal)
      // as ESCSequence's does.
      Constructor psConstructor[] = c.getConstructors();

      try
      {
        switch (type)
        {
          case 0:
            sequence = (ESCSequence)psConstructor[0].newInstance(initArg);
            break;
          case 1:
            sequence = (CSISequence)psConstructor[0].newInstance(initArg);
            break;
          case 2:
            sequence = (DCSSequence)psConstructor[0].newInstance(initArg);
            break;
        }
      }
      catch (IllegalAccessException iae1)
      {
           System.out.println("fatal error in loadSequences 1 : psConstructor[0].newInstance(initArg)");
      }
      catch (InstantiationException iae2)
      {
           System.out.println("fatal error in loadSequences 2 : psConstructor[0].newInstance(initArg)");
      }
      catch (InvocationTargetException iae3)
      {
           System.out.println("fatal error in loadSequences 3 : psConstructor[0].newInstance(initArg)");
      }
    }
    catch (ClassNotFoundException e)
    {
         System.out.println("fatal error in loadSequences : Class.forName(className.toString())");
    }

    // Null when loading or construction failed; the failure is only printed to standard output.
    return sequence;
  }
}
