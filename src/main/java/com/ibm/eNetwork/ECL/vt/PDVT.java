package com.ibm.eNetwork.ECL.vt;

import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.VTPrinterEvent;
import com.ibm.eNetwork.ECL.event.VTPrinterListener;
import com.ibm.eNetwork.ECL.print.PDConstants;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PortInUseException;
import com.ibm.eNetwork.ECL.print.Printer;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
*  Printer Driver 
*  <p>
*   This provides functionality that relates to the PS for printing.  
*/

public class PDVT extends Printer implements PDConstants, VTConstants 
{
   private PSVT ps;
   private VTTerminal terminal;
   private PDT pdt;
   private ECLSession session;
   private Properties config;
   private Sequence currentSeq;
   private boolean isOpen = false;
   private boolean printer_error;
   /**
    * SEND_BUFFER_SIZE is static, so it is set when the class loads, before any instance
    * initializer runs; that is why this array gets 256 bytes even though the constant is declared
    * further down.
    */
   private byte controlString[] = new byte[SEND_BUFFER_SIZE];
   /**
    * Number of bytes used in controlString, from 0 to SEND_BUFFER_SIZE.
    */
   private int csCount;
   private boolean usePdt = false;
   private Vector listeners;

   String printerName;
   public String className = this.getClass().getName();

   // Size of the buffer used to collect control string characters
   // before they are sent to the printer.
   private static int SEND_BUFFER_SIZE = 256;

    /**
     * Constructor navigates to parent to get a handle to STE.
     *
     * @param s ECL session 
     * @param ps Presentation space
     * @param t VT terminal object
     * @param pdt PDT
     */
    PDVT(ECLSession s, PSVT ps, VTTerminal t, PDT pdt)
    {
      // Navigate via parent to get access to STE interface
      // to TE and LU.
      super(s, ps, pdt);
      
      this.session = s;
      this.ps = ps;
      this.terminal = t;
      this.pdt = pdt;
      config = session.getProperties();
      // reset() runs before listeners is created. That works only because isOpen is still false
      // here, so close() returns before it reaches notifyVTPrinterListeners().
      reset();      
      listeners = new Vector();
    }

    public void reset()
    {
      // Close the printer
      close();
      // reset() clears any earlier write or close error along with the open state.
      printer_error = false;
      isOpen = false;

      // Reset the printer status (48 = ok) if it was previously in the
      // error state (49).
      if(terminal.getPrinterPortStatus() == 49)
      {
         // Reset printer status
         terminal.setPrinterPortStatus((byte)48);
      }

      // Turn off the printer related terminal modes.
      terminal.setModeOff(24);
      terminal.setModeOff(25);
    }

    /**
     * Return flag indicating whether printer is open.
     * @return boolean success value
     */
    public boolean isOpen()
    {
      return(isOpen);
    }

    /**
     * Close the print session.  This calls STE printer object to close sessions.
     *<p>
     * Nothing is done when the printer is not open.
     * @return boolean open state after closing
     */
    public synchronized boolean close()
    {
      // Close printer if open
      //
      if(isOpen)
      {
         // Control string bytes that have not been sent yet are dropped on close.
         csCount = 0;
         
         // A failed closePrinter() is logged, and the close still completes: isOpen goes false,
         // status goes to 48 and the "closed" event fires.
         try
         {
            super.closePrinter();
         }
         catch(IOException e)
         {
            printer_error = true;
            logRASObj.logMessage(className,1,ECLConnection.
                         msgLoader.getRASMsg("KEY_PRINTER_ERROR",
                                            printerName));
            logRASObj.logException(className, e);
            if(trace)
            {
               logRASObj.traceMessage(className + ".close IO Exception closing printer.");
            }
         }

         isOpen = false;
     
         // Set printer status device driver to ready.
         terminal.setPrinterPortStatus((byte)48);
        
         // Allow time for device driver to update status by
         // forcing a 500 millisecond delay.
         try
         {
            // close() is synchronized, so this sleep keeps the monitor, and open(), close() and
            // notifications on this object wait up to 500 ms. An interrupt only ends the wait
            // early.
            Thread.sleep(500);
         }
         catch(InterruptedException e){}

         // Fire off a VTPrinter "closed" event
         notifyVTPrinterListeners(printerName, 2);          
      }

      // After close() this is always false, whether or not the printer was open.
      return(isOpen);
    }

    /**
     * Open a print session.  This calls the STE printer object to open
     * the session.
     *<p>
     * This checks the printDestination property to decide whether
     * a printer or a file is the target.
     *<p>
     * @return boolean success value
     */
    public synchronized boolean open()
    {
      boolean printerOrFile;
      String s = (String) config.get("printDestination");

      // An already open printer returns at once, without reading the config again, so printerName
      // keeps its earlier value.
      if(isOpen)
         return(true);


      // Only SESSION_ON selects a printer; any other value selects a file.
      printerOrFile = (s.equals(ECLSession.SESSION_ON)) ? false : true;

      // Setup printername
      if(printerOrFile == false)
      {
         printerName = config.getProperty("printerName", "");
      }
      else
      {
         printerName = config.getProperty("printFileName", "");
      }


      // A missing or empty name falls back to "default.prn" for both a printer and a file.
      if(printerName == null || printerName.length() == 0)
         printerName = "default.prn";


      // Every failure path below leaves isOpen false, sets status 49 and fires event 4; only a
      // successful open fires event 1.
      try
      {
         // Try to open printer or file 
         isOpen = super.openPrinter();

         // Check key printer open indicator to see if should start printing
         if(isOpen == false)
         {
            // Set printer status device driver to error.
            terminal.setPrinterPortStatus((byte)49);

            // Fire off a VTPrinter "error opening" event to any listeners
            notifyVTPrinterListeners(printerName, 4);

            if(trace)
            {
               logRASObj.traceMessage(className + ".open STE Java interface could not open printer = " + printerName);
            }
         }

         else
         {
            terminal.setPrinterPortStatus((byte)48);

            // Fire off a VTPrinter "opened" event
            notifyVTPrinterListeners(printerName, 1);          
         }
      }

      catch(IOException e)
      {
         // Set printer status device driver to error.
         terminal.setPrinterPortStatus((byte)49);
         
         // Fire off a VTPrinter "error opening" event
         notifyVTPrinterListeners(printerName, 4);

         if(trace)
         {
            logRASObj.traceMessage(className +
                                   ".open IO Exception opening printer = " +
                                   printerName);
         }
      }

      catch(PortInUseException e)
      {
         // Set printer status device driver to error.
         terminal.setPrinterPortStatus((byte)49);

         // Fire off a VTPrinter "error opening" event
         notifyVTPrinterListeners(printerName, 4);

         if(trace)
         {
            logRASObj.traceMessage(className +
                                   ".open Port In Use Exception, printer = " +
                                   printerName);
         }
      }

      return(isOpen);
    }

    /**
     * Send the screen out on to the printer. The VFD attribute will be sent
     * after the characters are sent to the printer.
     * <p>
     * Converts to single byte characters from the screen information.
     * <p>
     * Will send ctrl-m at the end of the line.
     *
     * @param row row
     * @param vfd attribute
     */
   public void printLine(int row, int vfd)
   {
     // Compute the sizes for the active screen area. The line is
     // read starting from column 1.
     int width = ps.GetSizeCols();
     // Sized width+1 for the GetScreen call below.
     char[] oneLine = new char[width+1];

     // toSingleByte can turn one char into two bytes (ESC plus the 7-bit form), and CR and VFD add
     // 2 more. With width 80 that is 80*2+2 = 162 bytes, which is the worst case.
     int bufferSize = (width * 2) + 2;
     byte[] printable = new byte[bufferSize];

     // Sanity check on row.  If row outside possible range, assume 1.
     if( (row < 1) || (row > terminal.maxRows()) )
     {
        row = 1;
     }

     // Get the correct line out of the pres. space.
     try
     {
        // Rows and columns are 1-based; the whole row is read from column 1.
        ps.GetScreen(oneLine, width+1, row, 1, width, 1);
     }
     catch(ECLErr e)
     {
        logRASObj.logException(className, e);
        if(trace)
        {
           logRASObj.traceMessage(className + ".printLine Exception accessing TEXT_PLANE.");
        }
        // If the screen cannot be read, nothing is printed for the line, not even the CR.
        return;
     }

     // Convert to single byte
     int newLength = toSingleByte(oneLine, width, printable, bufferSize);

     // Append the <CR>.
     printable[newLength] = 13;
     // CR and VFD always go after the converted text, even when the text converts to 0 bytes.
     newLength++;

     // Append VFD.
     printable[newLength] = (byte)vfd;
     newLength++;

     // Send the data to the printer.
     write(printable, 0, newLength);
     
     return;
   }

   /**
    * Whether or not to send data to PDT for filtering.
    *<p>
    * The flag is only stored; it does not change how data is written.
    *
    * @param b boolean whether to use PDT
    */
   public void usePDT(boolean b)
   {
      this.usePdt = b;
   }

    /**
     * Init internal control string buffer
     */
    public void initCS()
    {
       csCount = 0;
    }

    /**
     * Add the single character from sequence to internal buffer.
     * <p>
     * This method prevents NUL, XON or XOFF from being added to the
     * internal buffer.  These are elements of the control string that
     * must not be printed, so they would affect output if part of the
     * control string.
     *
     * @param ch character
     */
    public void addChar(int ch)
    {
       // Don't let the buffer go over the size.
       if(csCount >= SEND_BUFFER_SIZE)
       {
          // Bytes past 256 are dropped without notice until writeSequence() or initCS() clears the
          // buffer.
          return;
       }

       // Don't allow any character you shouldn't send down a printer.
       if((ch == 0) || (ch == 17) || (ch == 19))
       {
          return;
       }
       
       // The cast keeps only the low 8 bits of ch.
       controlString[csCount++] = (byte)ch;
    }

    /**
     * Write the control string to the LU it is associated with
     */
    public boolean writeSequence()
    {
      boolean sent = false;

      // An empty control string sends nothing and returns false.
      if(csCount != 0)
      {
         sent = write(controlString, 0, csCount);         
      }

      // The buffer is cleared even when the write fails or the printer is closed, so a control
      // string is never retried.
      csCount = 0;
      return(sent);
    }

    /**
     * Write out a byte to the printer
     *
     * @param ch character
     * @return boolean success
     */
    public boolean write(int ch)
    {
      byte[] data = new byte[1];

      // The same NUL/17/19 filter as addChar(); such bytes are not written and the result is
      // false.
      if((ch == 0) || (ch == 17) || (ch == 19))
      {
         return(false);
      }

      data[0] = (byte)ch;
      return(write(data, 0, 1));
    }

    /**
     * Write out a string of data to the printer.
     *
     * @param data byte array to write
     * @param off start offset
     * @param len length depth
     * @return boolean success value
     */
    public boolean write(byte[] data, int off, int len)
    {
      // While the printer is closed this returns false, with no status change and no event.
      boolean sent = false;

      // Write only if printer open
      if(isOpen)
      {
         try
         {
            ste.sendData(data, off, len);

            // Counted as sent once sendData() returns without an IOException.
            sent = true;

            // Set printer status device driver to okay, because
            // at least some data has been transferred.
            if(terminal.getPrinterPortStatus() == 49)
            {
               // Event 3 fires only on the change from 49, so later successful writes fire
               // nothing.
               terminal.setPrinterPortStatus((byte)48);

               // Fire off a VTPrinter event for port ok again
               notifyVTPrinterListeners(printerName, 3);
            }

            // At trace level 3 every byte written is dumped through traceFormat().
            if(traceLevel == 3)
            {
               traceFormat(data, off, len, "write()");
            }

         }
         catch(IOException e)
         {
            // If IOException occurs trying to write data to the printer,
            // set status to error.
            terminal.setPrinterPortStatus((byte)49);
            
            // Fire off a VTPrinter error event
            notifyVTPrinterListeners(printerName, 4);

            if(trace)
            {
               logRASObj.traceMessage(className + ".write IO Exception sending data to printer.");
            }

         }
      }
      return(sent);
    }

    /**
     * Convert the data in the table to the single byte set as defined by
     * the terminal.
     */
    public int toSingleByte(char[] h, int len, byte[] l, int bufferSize)
    {
      int p = 0;
      short sb;
      int l_index = 0;

      // len counts input chars still to convert; bufferSize bounds output bytes. Input past a full
      // output is ignored.
      while(len > 0 && l_index < bufferSize)
      {
         sb = terminal.toSingleByte(h[p]);
         // -1 means there is no single-byte form; the char is dropped, so the output can be
         // shorter than the input.
         if(sb != -1)
         {
            // Outside 8-bit mode, C1 control characters are sent
            // as their 7-bit ESC equivalents.
            //
            if(terminal.isModeOn(3) == false &&
               sb >= 0x80 && sb <= 0x9f)
            {
               l[l_index] = (byte)27;
               l_index++;

               // Example: 0x9B becomes ESC followed by 0x9B - 0x40 = 0x5B.
               sb -= 0x40;
            }

            l[l_index] = (byte)(0xff & sb);
            l_index++;

         }
         len--;
         p++;
      }

      // Returns the number of bytes written to l, not the number of chars consumed.
      return(l_index);
    }

    /**
     * Adds a listener if it is not registered yet.
     *
     * @param l listener
     */
    public void addVTPrinterListener(VTPrinterListener l)
    {
       // contains() compares with equals(), so a listener is registered at most once.
       if(listeners.contains(l) == false)
       {
          listeners.addElement(l);
       }
    }

    /**
     * Removes an element from the vector.  Uses reference checking
     * to verify the element to be removed.
     *
     * @param l listener
     */
    public void removeVTPrinterListener(VTPrinterListener l)
    {
       // Removing a listener that was never added does nothing.
       if(listeners != null)
       {
          listeners.removeElement(l);
       }
    }

    // Fire off the printer event to the Vector of registered listeners
    synchronized void notifyVTPrinterListeners(String printerName, int type)
    {
       // Listeners are notified from a copy, so one may add or remove listeners during the
       // callback without disturbing this loop.
       Vector lv = (Vector)listeners.clone();

       VTPrinterEvent ve = new VTPrinterEvent(className, printerName, type);
       Object obj;

       for(Enumeration e = lv.elements(); e.hasMoreElements();)
       {
          obj = e.nextElement();
          ((VTPrinterListener)obj).VTPrinterNotification(ve);
       }
    }


  /**
    * Trace out the data sent to the printer, as printable characters
    * followed by the high and low hex nibbles of each byte.
    *
    * @param data bytes to trace
    * @param off index of the first byte
    * @param len index at which tracing stops
    * @param methodName method name
    */
   protected synchronized void traceFormat(byte[] data, int off, int len, String methodName)
   {
      StringBuffer asciiData = new StringBuffer();
      StringBuffer highNibble = new StringBuffer();
      StringBuffer lowNibble = new StringBuffer();

      logRASObj.traceMessage(className + "." + methodName +
                             " Output to printer:");

      // Bytes placed on the current trace group, at most 80.
      int newLen = 0;
      int byte1;
      int  nibble;
      char c;

      // len is used as an end index, not a count; the two are the same only when off is 0.
      while(off < len)
      {
         asciiData.append('<');

         // Put no more than 80 chars on a line
         while(off < len && newLen < 80)
         {
            byte1 = data[off];

            // Convert to unsigned.
            if(byte1 < 0)  byte1 += 256;

            // byte1 is now 0..255; for example, -1 became 255.
            c = (char)byte1;

            // Display only printable characters
            if(c < 32 || c > 124)
            {
               asciiData.append('.');
            }
            else
            {
               asciiData.append(c);
            }

            // Hex digits of the high and low nibble.
            nibble = byte1 / 16;
            if(nibble < 10)
            {
               highNibble.append((char)(nibble + '0'));
            }
            else
            {
               // 10 + 55 = 65 is 'A', and 15 gives 'F'. For example, 0xC3 shows 'C' as the high
               // digit and '3' as the low one.
               highNibble.append((char)(nibble + 55));
            }

            nibble = byte1 % 16;
            if(nibble < 10)
            {
               lowNibble.append((char)(nibble + '0'));
            }
            else
            {
               lowNibble.append((char)(nibble + 55));
            }

            newLen++;
            off++;
         }

         // Append close formatting character and send
         // formatted data to trace
         asciiData.append('>');


         logRASObj.traceMessage("        " + asciiData.toString());
         logRASObj.traceMessage("   High =" + highNibble.toString());
         logRASObj.traceMessage("   Low  =" + lowNibble.toString());
         logRASObj.traceMessage("    ");

         asciiData.setLength(0);
         highNibble.setLength(0);
         lowNibble.setLength(0);
         // Each group holds up to 80 bytes; 200 bytes trace as groups of 80, 80 and 40.
         newLen = 0;
      }
   }

    protected void setLUType()
    {
       return;
    }


   /**
    * Method has no function for VT type sessions, so the returned
    * value here is meaningless.
    *
    * @return index into the list of product-specific (unique to host type)
    * list of all print services.
    */
   protected int getPrintHostDataIndex()
   {
      return(0);
   }
}
