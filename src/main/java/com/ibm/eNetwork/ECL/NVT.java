/*
 * Converts outbound NVT (ASCII) bytes into a stream of EBCDIC characters, control values and
 * two-byte cursor addresses, and passes it to the data stream in chunks of up to 512 values.
 * Printable bytes go through the AtoE table. Backspace, line feed, vertical tab, form feed,
 * carriage return and tab are expanded by a small state machine that tracks CursorPos on a
 * base_cols by base_rows screen. reset turns NVT mode on for the presentation space, and
 * process_outbound turns it off and zeroes the cursor.
 */
package com.ibm.eNetwork.ECL;

public abstract class NVT extends Telnet
{
 static final String copyright =
    "Licensed Materials - Property of Example Corp" + "\n" +
    "5648-D70" + "\n" +
    "(C)Copyright Example Corp. 1996, 2000 All Rights Reserved" + "\n" +
    "US Government Users Restricted Rights - Use, duplication" + "\n" +
    "or disclosure restricted by GSA ADP Schedule Contract with" + "\n" +
    "Example Corp." + "\n" + "\n";

 // A to E translation array, interpret params from DataStream as EBCDIC
 short AtoE[] = new short[96];

 // The printable ASCII characters 0x20-0x7E as EBCDIC (code page 037) bytes, one char per byte
 String AtoEData = printableAsEBCDIC();
 /**
  * Linear screen offset, row * base_cols + column; with 80 columns, row 2 column 5 is 165.
  */
 protected int CursorPos;
 protected int base_cols = 80;
 protected int base_rows = 24;

 protected boolean nvtConnReadyEvt = false;

 /**
  * Length of each output chunk handed to SendToDS.
  */
 private static final short NVTSIZE = 512;

 public static final short FUNCTION_TRACE = 1;
 public static final short DEBUG_TRACE = 2;

 public NVT( String theDSName,
             ECLSession aSess,
             ECLPS aPS,
             DataStream aDS)
 {
   super(theDSName, aSess, aPS, aDS);

   // Fills indices 0..94, one for each printable byte 32..126, so a printable byte b maps to
   // AtoE[b - 32].
   for (int ad = 0; ad < 95; ad++)
   {
     AtoE[ad] = (short)((short)AtoEData.charAt(ad) & 0xFF);
   }
 }

 /**
  * Encodes bytes 32..126 as ISO-8859-1 text, re-encodes that text with the IBM037 charset, and
  * reads the result back as ISO-8859-1 so that each char holds exactly one EBCDIC byte value.
  */
 private static String printableAsEBCDIC()
 {
   byte ascii[] = new byte[95];
   for (int c = 0; c < 95; c++)
     ascii[c] = (byte)(c + 32);
   return new String(new String(ascii, java.nio.charset.StandardCharsets.ISO_8859_1)
     .getBytes(java.nio.charset.Charset.forName("IBM037")), java.nio.charset.StandardCharsets.ISO_8859_1);
 }

 public void reset()
 {
   // Clears the first-data flag so the next outbound data reports the comm status again.
   nvtConnReadyEvt = false;
   CursorPos = 0;

   aPS.setNVTmode(true);

   super.reset();
 }

 protected void process_outbound( short b[],
                                  int start,
                                  int end)
 {
   super.process_outbound(b,start,end);

   CursorPos = 0;

   aPS.setNVTmode(false);
 }

 protected abstract void NVT_initialize_outbound();

 protected void NVT_process_outbound( short b[],
                                      int start,
                                      int end)
 {
   StatusDisplay(FUNCTION_TRACE,
                 "NVT_process_outbound Entry");

   short[] NVTData;

   // Init state of parsing data is 0

   int PosPtr = start;
   // Parsing state for multi-value expansions, declared outside the chunk loop so that a sequence
   // cut off by a full 512-value chunk resumes in the next one.
   int ControlProc = 0;
   int TabColumn = 0;
   int SavedCursor = 0;
   int HTMode = 0;

   // The first time data is sent, set state
   if(nvtConnReadyEvt==false)
   {
     // Reported only once per reset, on the first data processed.
     session.SetCommStatus(5,true);
     nvtConnReadyEvt=true;
   }
   
   while (PosPtr != end)
   {
     NVTData = new short[NVTSIZE];

     // Number of bytes placed in NVTData
     int ControlCounter = 0;

     // Until its final state, a control sequence does not advance PosPtr, so the same input byte
     // is revisited once for each output value.
     while (PosPtr < end &&
            ControlCounter < NVTData.length)
     {
       // Printable ASCII 32..126 is translated and moves the cursor by one, NUL is skipped, and
       // any other byte falls to the default and is dropped.
       if (b[PosPtr] > 31 && b[PosPtr] < 127)
       {
         NVTData[ControlCounter++] = AtoE[b[PosPtr++] - 32];

         CursorPos++;
         continue;
       }

       if(b[PosPtr] == 0)
       {
         PosPtr++;
         continue;
       }

       switch(b[PosPtr])
       {
         // Backspace moves the cursor back one, then over three passes emits 0x11 and the new
         // position's high and low bytes.
         case (0x08) : switch(ControlProc)
                          {
                            case 0 : CursorPos--;
                                     NVTData[ControlCounter++]=0x11;
                                     ControlProc = 1;
                                     break;

                            case 1 : NVTData[ControlCounter++] =
                                                  address1st();
                                     ControlProc = 2;
                                     break;

                            case 2 : NVTData[ControlCounter++] =
                                                  address2nd();
                                     ControlProc = 0;
                                     PosPtr++;
                                     break;
                          }
                          break;

            // 10 = LF, 11 = VT, 12 = FF all handled via below code.
         case (0x0A) :
         case (0x0B) :
         case (0x0C) : switch(ControlProc)
                          {
                            // Line feed, vertical tab and form feed behave the same. With 80
                            // columns and 24 rows, cursor 85 becomes (85+80)%1920 = 165, and the
                            // output is 0x11, address 160 (the row start), 80 values of 0x40, then
                            // 0x11 and address 165. On the last row the modulo wraps to the top,
                            // so 1900 becomes 60.
                            case 0: CursorPos = ((CursorPos +
                                                  base_cols) %
                                                 ( base_cols *
                                                   base_rows));
                                    TabColumn = 0;

                                    SavedCursor = CursorPos;
                                    NVTData[ControlCounter++]=0x11;
                                    ControlProc = 1;
                                    break;

                            case 1 : CursorPos = (CursorPos -
                                                  (CursorPos %
                                                   base_cols));
                                     NVTData[ControlCounter++] =
                                                   address1st();
                                     ControlProc = 2;
                                     break;

                            case 2 : NVTData[ControlCounter++] =
                                                   address2nd();
                                     ControlProc = 3;
                                     // Restores the advanced position once the row-start address
                                     // is out, so states 5 and 6 address the original column
                                     // again.
                                     CursorPos = SavedCursor;
                                     break;

                            case 3 : if ( TabColumn < base_cols )
                                     {
                                       NVTData[ControlCounter++] = 0x40;
                                       TabColumn++;
                                     }
                                     else
                                     {
                                       // Once the row is filled, continue re-enters the loop on
                                       // the same byte without emitting anything and goes straight
                                       // to state 4.
                                       ControlProc = 4;
                                       continue;
                                     }

                                     break;

                            case 4 : NVTData[ControlCounter++]=0x11;
                                     ControlProc = 5;
                                     break;

                            case 5 : NVTData[ControlCounter++] =
                                                   address1st();
                                     ControlProc = 6;
                                     break;

                            case 6 : NVTData[ControlCounter++] =
                                                   address2nd();
                                     ControlProc = 0;
                                     PosPtr++;
                                     break;
                          }
                          break;

            // Carriage Return
         case (0x0D) : switch(ControlProc)
                         {
                           // For example, 165 becomes 160, which is emitted as 0x11 followed by
                           // that address.
                           case 0 : CursorPos = (CursorPos -
                                                 (CursorPos %
                                                  base_cols));
                                    NVTData[ControlCounter++]=0x11;
                                    ControlProc = 1;
                                    break;

                           case 1: NVTData[ControlCounter++] =
                                                 address1st();
                                    ControlProc = 2;
                                    break;

                           case 2: NVTData[ControlCounter++] =
                                                 address2nd();
                                    ControlProc = 0;
                                    PosPtr++;
                                    break;
                         }
                         break;

            // Horizontal Tab
         case (0x09) :
                         // Each pass emits one 0x40 and advances the cursor until it reaches a
                         // multiple of 8, and then the tab is consumed. From 5 it emits three
                         // values and stops at 8. From 8, HTMode is still 0, so the cursor
                         // advances to 16.
                         if (CursorPos % 8 == 0 && HTMode == 1)
                         {
                           HTMode = 0;
                           PosPtr++;
                         }
                         else
                         {
                           NVTData[ControlCounter++] = 0x40;
                           CursorPos++;
                           HTMode = 1;
                         }
                         break;

         default : PosPtr++;
       }
     }
     // Sends only the filled part of the chunk.
     SendToDS(NVTData, 0, ControlCounter);
   }

   StatusDisplay(FUNCTION_TRACE,
                 "NVT_process_outbound Exit");
   return;
 }

 protected abstract void NVT_terminate_outbound();

 /**
  * For cursor 300, address1st gives 1 and address2nd gives 44.
  */
 protected short address1st()
 {
   return(short)((CursorPos >> 8) & 0xFF);
 }

 protected short address2nd()
 {
   return (short)(CursorPos & 0xFF);
 }

 protected void SendToDS( short bData[],
                          int start,
                          int end)
 {
   aDS.receive(bData, start, end);
 }

 /**
  * Its body is empty, so the trace calls in NVT_process_outbound produce nothing unless a subclass
  * overrides it.
  */
 public void StatusDisplay( int RASLevel,
                            String Text)
 {
 }
}
