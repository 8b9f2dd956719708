package com.ibm.eNetwork.ECL.xfer3270;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSNotify;
import com.ibm.eNetwork.ECL.HftpConstants;
import com.ibm.eNetwork.ECL.Xfer3270Intf;
import com.ibm.eNetwork.ECL.tn3270.DS3270;
import com.ibm.eNetwork.ECL.xfer.FileTransferHostDirectoryInterface;
import com.ibm.eNetwork.ECL.xfer.XferBase;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class Xfer3270 extends XferBase implements Xfer3270Intf, ECLPSNotify, HftpConstants, ECLConstants {

   private DS3270 ds;
   private ECLPS ps;
   private String className = getClass().getName();

   private boolean bProcessingDirectoryData=false;

   private byte [] receivedData;
   private byte [] savedUploadBuffer;
   private Vector directoryVector;
   private FileTransferHostDirectoryInterface hostDirStatusIndicator;
   private Vector MORE;
   private int notifyCount;
   private int savedBufferLength;
   private long dataBytesSent;

   private String pE;
   private String pL;
   private String thisLineOne;
   private String previousLineOne;

   private boolean option_BLANK = false;
   private boolean option_UNICODE = false;

   private int crlfBytes = 1;
   private int unicodeType;

   /**
    * The flags are found by plain substring search, so "APPEND" or "NEW" can match inside a longer
    * word. " SO" needs a leading space so that "NOSO" does not also set option_SO.
    */
   private void setOptionFlags(String optionString) {
      option_ASCII = false;
      option_SO = false;
      option_NOSO = false;
      option_BLANK = false;
      option_USER=false;
      option_APPEND=false;
      option_NEW=false;
      option_UNICODE = false;

      if (optionString.indexOf("ASCII")>-1) option_ASCII=true;
      if (optionString.indexOf(" SO")>-1) option_SO=true;
      if (optionString.indexOf("NOSO")>-1) option_NOSO=true;
      if (optionString.indexOf("BLANK")>-1) option_BLANK=true;
      if (optionString.indexOf("USER")>-1) option_USER=true;
      if (optionString.indexOf("APPEND")>-1) option_APPEND=true;
      if (optionString.indexOf("NEW")>-1) option_NEW=true;
      int nIndex = optionString.indexOf("UNICODE");
      // UNICODE only takes effect in a DBCS session. When UNICODE is absent, unicodeType and
      // crlfBytes are left as they were.
      if (nIndex>-1 && (currentCodePage.IsDBCSsession() == true) ) {
         String s2 = "";
         option_UNICODE = true;
         int lpar = optionString.indexOf('(',nIndex);
         int rpar = optionString.indexOf(')',nIndex);
         if (lpar>nIndex && rpar>lpar) {s2 = optionString.substring(lpar+1,rpar);}
         // Only a UTF8 or UTF-8 qualifier inside the parentheses selects type 1 with a 1-byte line
         // end. Any other form, including no parentheses, selects type 0 with 2 bytes.
         if (s2.indexOf("UTF8")>-1 || s2.indexOf("UTF-8")>-1) {
            unicodeType = 1;
            crlfBytes = 1;
         } else {
            unicodeType = 0;
            crlfBytes = 2;
         }
      }
   }

   /** Replaces the first $ in the host file name with the character that the
    * session code page maps x5B to, unless that character is $ itself.
    */
   private String adjustDollarSign(String hostFileName) {
      String tempHostFileName = hostFileName;
      char x5B;

      // Only the first $ is replaced; any later ones are kept.
      int i1 = tempHostFileName.indexOf('$');
      if (i1 == -1) return tempHostFileName;

      // Asks the session code page which character single-byte 0x5B (91) maps to.
      x5B = (char)(theSession.getCodePage().sb2uni( (short) 91));
      if ( x5B == (short)'$') return tempHostFileName;

      String leftSide = tempHostFileName.substring(0,i1);
      String rightSide = tempHostFileName.substring(i1+1);
      tempHostFileName = leftSide+x5B+rightSide;

      return tempHostFileName;
   }

   /**
    * Host data escapes 0xFF by doubling it, and the FF EF pair ends the record. For example, bytes
    * 01 FF 02 go out as 01 FF FF 02 FF EF, which is 6 bytes, with i=3 and j=1.
    */
   private void doubleFoxFoxAndSend(byte [] buffer, int length) {
      String savedMethod = Method;
      // room for every byte doubled plus the two-byte FF EF trailer
      byte [] outBuffer = new byte[2*length+2];
      int i = 0, j;
      byte foxFox = (byte) 0xff;

      // j counts the extra 0xFF bytes inserted so far, so i+j is always the next free output slot.
      for (i=0,j=0 ; i<length ; i++) {
         outBuffer[i+j] = buffer[i];
         if (buffer[i] == foxFox) {
            outBuffer[i+1+j] = foxFox;
            j++;
         }
      }
      if (bXferDebug) {
         Method = "doubleFoxFoxAndSend";
         annunciate(3,"FOXFOXFIX i = "+length+" j = "+i);
      }
      outBuffer[i+j] = foxFox;
      outBuffer[i+1+j] = (byte) 0xef;
      if (bXferDebug) {
         annunciate(3, "Sending buffer to the host, Total Sent: "+(dataBytesSent));
         Method = savedMethod;
      }
      // This equals the sent length i+j+2. The buffer and its length are kept so the same bytes
      // can be sent again.
      savedBufferLength = i+1+j+1;
      savedUploadBuffer = outBuffer;
      ds.send(outBuffer, i+j+2);
   }

   /**
    * Only the first bufferSize characters are changed, so that bufferSize must not exceed the
    * array length.
    */
   private void nullsToSpaces(char [] charBuffer, int bufferSize) {
      for (int i=0; i<bufferSize; i++) {
         if ((short) charBuffer[i] == (short) 0) charBuffer[i] = ' ';
      }
   }

   public String getHostFileName(String inputHostFileName, int environment) {
      if (bXferDebug) {
         Method = "getHostFileName";
         annunciate(3,"ENTRY/EXIT");
      }
      String hostFileName="";
      // The tokenizer never returns empty tokens. Input that is empty or holds only delimiters
      // makes nextToken throw NoSuchElementException in cases 0 and 2.
      StringTokenizer stRead = new StringTokenizer(inputHostFileName,". \t");

      switch (environment) {
         // Gives "name type", each part cut to 8 characters, with NONE for a missing type. For
         // example, "myfile.text" gives "myfile text". Any tokens after the second are dropped.
         case 0:
            String filename, filetype;

            filename = stRead.nextToken();
            filetype = "";
            if (stRead.hasMoreTokens()) filetype = stRead.nextToken();
            if (filename.length() > 8) filename = filename.substring(0,8);
            if (filetype.length() > 8) filetype = filetype.substring(0,8);
            if (filename.equals("") | filename.startsWith(" ")) filename = "NONE";
            if (filetype.equals("") | filetype.startsWith(" ")) filetype = "NONE";
            hostFileName =filename+" "+filetype;
            break;
         // Joins every node with dots, each cut to 8 characters. For example, "verylongname.x"
         // gives "verylong.x".
         case 1:
            while (stRead.hasMoreTokens()) {
               if (!hostFileName.equals("")) hostFileName = hostFileName.concat(".");
               String node = stRead.nextToken();
               if (node.length()>8) node = node.substring(0,8);
               hostFileName = hostFileName.concat(node);
            }
            break;
         // Keeps only the first token, cut to 8 characters.
         case 2:
            String s1 = stRead.nextToken();
            if (s1.length()>8) {
               hostFileName = s1.substring(0,8);
            } else {
               hostFileName = s1;
            }
            break;
         default:
            if (bXferDebug) annunciate(10,"Invalid environment specified");
            break;
      }
      return hostFileName;
   }

   public String getLocalFileName(String inputHostFileName, int env) {
      if (bXferDebug) {
         {Method = "getLocalFileName"; annunciate(3,"ENTRY/EXIT");}
      }
      String localFileName="";
      switch (env) {

         case 0:
            // Needs two space-separated tokens, or nextToken throws. Anything after the second
            // token is ignored.
            StringTokenizer st = new StringTokenizer(inputHostFileName," ");
            String fn = st.nextToken();
            String ft = st.nextToken();
            if (fn.equals("") | fn.startsWith(" ")) fn = "NONE";
            if (ft.equals("") | ft.startsWith(" ")) ft = "NNE";
            localFileName = fn+"."+ft;
            break;

         case 1:
            String inHostFileName = inputHostFileName;
            inHostFileName = inHostFileName.trim();
            int lastCharAt = inHostFileName.length() - 1;
            // Strips one pair of enclosing single quotes (char 39). The input needs at least 2
            // characters for this to apply.
            if (lastCharAt > 0 && inHostFileName.charAt(0)==(char) 39 && inHostFileName.charAt(lastCharAt) == (char) 39) {
               inHostFileName = inHostFileName.substring(1,lastCharAt);
            }
            localFileName = inHostFileName;
            break;

         default:
            if (bXferDebug) annunciate(10,"Invalid host environment");
            break;
      }
      return localFileName;
   }

   /**
    * Maps a state code to a label used in debug output. Codes that are not listed, such as 13, 17,
    * 18 and 20, print as UnknownState.
    */
   public String stateIs(int actualState) {
      switch (actualState) {
         case 0: return " Idle ";
         case 1: return " W4DirectoryList ";
         case 2: return " W4GetFile ";
         case 3: return " W4PutFile ";
         case 4: return " W4RPqDLN ";
         case 5: return " W4RPqULN ";
         case 6: return " W4Open4DL ";
         case 7: return " W4Open4UL ";
         case 8: return " W4SetCursorAndGet ";
         case 9: return " W4CmsDirInfo ";
         case 10: return " W4TSOdirInfo ";
         case 11: return " W4CICSdirInfo ";
         case 12: return " W4Data ";
         case 14: return " W4Close ";
         case 15: return " W4OpenMsg ";
         case 16: return " W4Msg ";
         case 19: return " UploadComplete ";
         case 21: return " Quiting ";
         case 22: return " ProcessingDirInfo ";
         default: return " UnknownState ";
      }
   }

   private void sendVmCommand(String CommandString) {
      String savedMethod;

      if (bXferDebug) {
         savedMethod = Method;
         Method = "sendVmCommand";
         annunciate(3,"Command sent to host: "+CommandString);
         Method = savedMethod;
      }
      try {
         // The leading [right][backtab] moves the cursor to the start of the input field, and the
         // first [eraseeof] clears old text. The trailing [eraseeof] removes anything left after
         // the command before [enter].
         ps.SendKeys("[right][backtab][eraseeof]"+CommandString+"[eraseeof][enter]");
      } catch (Exception e) {
         annunciate(1,"Exception caught from ps.SendKeys in sendVmCommand");
      }
   }

   private void sendClear() {
      String savedMethod;
      if (bXferDebug) {
         savedMethod = Method;
         Method = "sendClear";
         annunciate(3, "ENTRY/EXIT");
         Method = savedMethod;
      }
      try {
         ps.SendKeys("[clear]");
      } catch (Exception e){
         annunciate(1,"Exception caught from ps.SendKeys in sendClear");
      }
   }

   public void timeOut() {
      // Unregisters first so no further screen events arrive once the timeout has been handled.
      ps.UnregisterPSEvent(this);
      super.timeOut();
   }

   private void unexpectedCall() {
      String msg = " This method should not be called in state " + state + ".";
      if (bXferDebug) annunciate(3,msg);
   }

   private void annunciate1() {
      if (bXferDebug) annunciate(3,"????Not expected to be called in this state???");
   }

   /**
    * A 0xFF in buffer matches any byte in terms, so 0xFF acts as a wildcard. Both arrays must hold
    * at least length bytes.
    */
   boolean structuredFieldIs(byte [] buffer, byte [] terms, int length) {
      for (int i=0; i<length; i++) {
         if (buffer[i] != terms[i] && buffer[i] != (byte) 0xff) return false;
      }
      return true;
   }

   /**
    * Reads two bytes at offset as an unsigned big-endian value in the range 0..65535. For example,
    * 0x01 0x2C gives 1*256 + 44 = 300.
    */
   private int convertTwoByteToShort(int offset) {
      int number1 = (int) receivedData[offset];
      int number2 = (int) receivedData[offset+1];
      // Java bytes are signed, so values from 0x80 to 0xFF come back negative and are shifted up
      // by 256.
      if (number1<0) number1 = (number1 + 256);
      if (number2<0) number2 = (number2 + 256);
      return ( (number1)*256 + number2);
   }

   /**
    * Called on each screen update while registered. Any error unregisters, resets state to 0 and
    * calls myNotify so the waiting thread wakes up.
    */
   public void NotifyEvent(ECLPS ps)
   {
      String savedMethod = Method;

      if (bXferDebug) { Method = "NotifyEvent"; annunciate(1,"ENTRY"); }

      boolean bReady=false;
      boolean bMore=false;
      boolean bCompleteDirectoryData=false;

      notifyCount++;
      int nIndex=0, nLine=0;
      int nSize = ps.GetCols();
      int nRow = ps.GetRows();

      StringBuffer sb = new StringBuffer();

      char [] szText = new char[81];

      try {
         // The first 80 characters of the screen serve as a page signature. foundMore compares
         // them with the last page so the same screen is not read twice.
         ps.GetString(szText,80);
         thisLineOne = new String(szText,0,80);
      } catch (ECLErr ex) {
         ex.printStackTrace();
         pL = " :08";
         pE = "ECL0126";
         ps.UnregisterPSEvent(this);
         if (bXferDebug) annunciate(1,"EXCEPTION during ps.GetScreen(): "+ex);
         logRASObj.logMessage(className+pL,3,nls.get("ECL0126",pL));
         logRASObj.logException(className+pL,ex);
         state = 0;
         myNotify();
         return;
      } // try-catch

      thisLineOne = new String(szText,0,80);

      switch (state)
      {
         case 9:
            if (bProcessingDirectoryData) {
               // Check for MORE found on the screen
               bMore = foundMore(ps, nRow);
               // foundMore and foundReady report failure only by setting pE. This check therefore
               // relies on pE being null when the listing starts.
               if (pE!=null) {
                  ps.UnregisterPSEvent(this);
                  myNotify();
                  return;
               }
               // Check for READY found on the screen
               bReady = foundReady(ps, nRow);
               if (pE!=null) {
                  ps.UnregisterPSEvent(this);
                  myNotify();
                  return;
               }

               if (bMore | bReady) {
                  // The timer is stopped while the page is read, then restarted only if another
                  // page is requested.
                  myTimer.cancelTimer();

                  if (bXferDebug) annunciate(3,"MORE or READY found: Processing a page of DIR data.");
                  hostDirStatusIndicator.setStatus(3);
                  char sz[];

                  try {
                     sz = new char[ps.GetSize()];
                     nIndex = ps.GetScreen(sz,ps.GetSize(),1);
                  } catch (ECLErr ex) {
                     ex.printStackTrace();
                     pL = " :13";
                     pE = "ECL0126";
                     ps.UnregisterPSEvent(this);
                     if (bXferDebug) annunciate(1,"EXCEPTION during ps.GetScreen(): "+ex);
                     logRASObj.logMessage(className+pL,3,nls.get("ECL0126",pL));
                     logRASObj.logException(className+pL,ex);
                     state = 0;
                     myNotify();
                     return;
                  } // try-catch

                  if (bXferDebug) annunciate(3,"Received screen buffer of length "+nIndex);

                  nullsToSpaces(sz, nIndex);

                  // The last row is skipped, and reading stops at a "Ready;" line. Row n starts at
                  // n*nSize; with 80 columns, row 2 starts at 160.
                  for (nLine=0; nLine<(nRow-1); nLine++) {
                     sb = new StringBuffer();
                     sb.append(sz, nLine*nSize, nSize);

                     if (sb.toString().startsWith("Ready;")) break;

                     if (bXferDebug) annunciate(10,"Line No.: "+nLine+" "+sb);
                     directoryVector.addElement(sb.toString());
                  } // for

                  // Completion is flagged here, but myNotify is called only after the switch so
                  // the waiter sees the whole directory.
                  if (bReady) {
                     if (bXferDebug) annunciate(3,"READY FOUND Finished processing DIR");
                     try {
                        bProcessingDirectoryData=false;
                        ps.SendKeys("[clear]");
                        ps.UnregisterPSEvent(this);
                        if (bXferDebug) annunciate(1,"READY FOUND! UNREGISTER for PS Event Posting");
                        hostDirStatusIndicator.setStatus(4);
                        processCompletedDirectoryData();
                     } catch (Exception ex) {
                        ex.printStackTrace();
                        pE = "ECL0126";
                        pL = " :23";
                        ps.UnregisterPSEvent(this);
                        if (bXferDebug) annunciate(1,"EXCEPTION during completion of dir processing: "+ex);
                        logRASObj.logMessage(className+pL,3,nls.get(pE,pL));
                        logRASObj.logException(className+pL,ex);
                        state = 0;
                        myNotify();
                        return;
                     } // try-catch
                     bCompleteDirectoryData=true;
                  } else {
                     // Clearing the screen makes the host show the next page, which raises another
                     // NotifyEvent.
                     if (bXferDebug) annunciate(3," Sending clear screen to host to get more data");
                     try {
                        hostDirStatusIndicator.setStatus(2);
                        myTimer.startTimer();
                        ps.SendKeys("[clear]");
                     } catch (Exception ex) {
                        ex.printStackTrace();
                        pE = "ECL0126";
                        pL = " :30";
                        ps.UnregisterPSEvent(this);
                        if (bXferDebug) annunciate(1,"Exception trying to clear screen: "+ex);
                        logRASObj.logMessage(className+pL,3,nls.get(pE,pL));
                        logRASObj.logException(className+" :5",ex);
                        state = 0;
                        myNotify();
                        return;
                     } // try-catch
                  }
               } else {
                  if (bXferDebug) annunciate(3,"MORE or READY Count: "+notifyCount+" "+stateIs(state));
               }
            } // if (bProcessingDirectoryData)
            break;

         case 10:
            if (bXferDebug) annunciate(3,"W4TSOdirInfo being processed");
            if (bProcessingDirectoryData) {
               // Check for MORE found on the screen
               bMore = foundMore(ps, nRow);
               if (pE!=null) {
                  ps.UnregisterPSEvent(this);
                  myNotify();
                  return;
               }
               // Check for READY found on the screen
               bReady = foundReady(ps, nRow);
               if (pE!=null) {
                  ps.UnregisterPSEvent(this);
                  myNotify();
                  return;
               }
               if (bMore | bReady) {
                  myTimer.cancelTimer();
                  hostDirStatusIndicator.setStatus(3);
                  if (bXferDebug) annunciate(1,"*** or READY Found: Processing a page of DIR data.");

                  char szTOP[];

                  try {
                     szTOP = new char[ps.GetSize()];
                     nIndex = ps.GetScreen(szTOP,ps.GetSize(),1);
                  } catch (ECLErr ex) {
                     ex.printStackTrace();
                     pE = "ECL0126";
                     pL = " :40";
                     ps.UnregisterPSEvent(this);
                     if (bXferDebug) annunciate(1,"EXCEPTION during ps.GetScreen(): "+ex);
                     logRASObj.logMessage(className+pL,3,nls.get(pE,pL));
                     logRASObj.logException(className+" :6",ex);
                     state = 0;
                     myNotify();
                     return;
                  } // try-catch

                  if (bXferDebug) annunciate(3,"Received screen buffer of length "+nIndex);

                  nullsToSpaces(szTOP, nIndex);

                  for (nLine=0; nLine<(nRow-1); nLine++)
                  {
                     sb = new StringBuffer();
                     sb.append(szTOP, nLine*nSize, nSize);

                     if (sb.toString().startsWith("Ready;")) break;
                     if (bXferDebug) annunciate(3,"Line No.: "+nLine+" "+sb);
                     directoryVector.addElement(sb.toString());
                  }

                  if (bReady) {
                     if (bXferDebug) annunciate(3,"READY FOUND: Finished processing DIR");
                     try {
                        bProcessingDirectoryData=false;
                        ps.SendKeys("[clear]");
                        ps.UnregisterPSEvent(this);
                        if (bXferDebug) annunciate(3,"UNREGISTER for PS Event Posting");
                        hostDirStatusIndicator.setStatus(4);
                        processCompletedTSODirectoryData();
                     } catch (Exception ex) {
                        ex.printStackTrace();
                        pE = "ECL0126";
                        pL = " :50";
                        ps.UnregisterPSEvent(this);
                        if (bXferDebug) annunciate(1,"EXCEPTION during completion of dir processing: "+ex);
                        logRASObj.logMessage(className+pL,3,nls.get(pE,pL));
                        logRASObj.logException(className+pL,ex);
                        state = 0;
                        myNotify();
                        return;
                     } // try-catch
                     bCompleteDirectoryData=true;
                  } else {
                     try {
                        hostDirStatusIndicator.setStatus(2);
                        myTimer.startTimer();
                        ps.SendKeys("[clear]");
                     } catch (Exception ex) {
                        ex.printStackTrace();
                        pE = "ECL0126";
                        pL = " :60";
                        ps.UnregisterPSEvent(this);
                        if (bXferDebug) annunciate(1,"Exception trying to clear screen: "+ex);
                        logRASObj.logMessage(className+pL,3,nls.get(pE,pL));
                        logRASObj.logException(className+pL,ex);
                        state = 0;
                        myNotify();
                        return;
                     } // try-catch
                  }
               } else {
                  if (bXferDebug) annunciate(3,"NO MORE OR READY FOUND");
               }
            }
            break;

            default:
               if (bXferDebug) annunciate(3,"NotifyEvent after registration resigned. Count: "+notifyCount+" "+stateIs(state));
               break;
      }

      if (bCompleteDirectoryData) {
         if (bXferDebug) annunciate(3,"Notify All Issued");
         myNotify();
      }

      if (bXferDebug) {
         annunciate(1,"EXIT");
         Method = savedMethod;
      }
   }

   /**
    * Returns true when any MORE marker is on screen and this page's first line differs from the
    * last page counted. A repeated first line counts as no new page.
    */
   private boolean foundMore(ECLPS ps, int nRow) {
      boolean bFoundX;
      String savedMethod = Method;

      Enumeration te = MORE.elements();

      while (te.hasMoreElements()) {
         String sz = (String) te.nextElement();
         try {
            if (bXferDebug) annunciate(3,"Beginning search for the MORE key");
            bFoundX = (ps.SearchText(sz,2) > 0);
            if (bFoundX) {
               if (thisLineOne.equals(previousLineOne)) return false;
               previousLineOne = thisLineOne;
               if (bXferDebug) annunciate(3,"Completed search for the More key");
               return true;
            }
         } catch (Exception ex) {
            ex.printStackTrace();
            if (bXferDebug) {
               Method = "foundMore";
               annunciate(1,"EXCEPTION at location 10");
               Method = savedMethod;
            }
            pE = "ECL0126";
            pL = " :70";
            logRASObj.logMessage(className+pL,3,nls.get(pE,pL));
            logRASObj.logException(className+pL,ex);
         }
      } // while

      return false;
   }

}
