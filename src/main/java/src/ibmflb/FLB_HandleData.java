/*
 * Runs as a reader thread on the host socket. Each record starts with an int function code, and
 * run() reads the header and payload that code implies, traces the raw record, decrypts and
 * converts its text, then either acts on a percolator command or hands the text to a screen panel
 * or the log panel. The fields theComp and thePanel select the target screen across records. The
 * field security is created by a code 18 record, and decryption of codes 3, 13 and 22 needs it.
 * When the loop ends by a break or an IOException, delay() and endSess() reset logon state and
 * close the application socket; Sleeper defers autostart sessions after a takeover logon.
 */
package src.ibmflb;

import com.welmeno.jct.JctManager;
import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctTab;

import java.awt.Cursor;
import java.awt.Image;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Construct with the applet and its socket, then run on its own thread; the constructor only
 * copies references and looks up the NCCF resource name.
 */
public class FLB_HandleData implements Runnable
{

private FLB_NVClient theAppl;
private Socket server;
/**
 * Panel that code 13 text is appended to; START, END and TASKEND switch it, it may be null, and
 * delay() sets its cursor and end message.
 */
public FLB_FlScrControlPanel thePanel = null;
/**
 * Decoder built from theAppl.keyO on a code 18 record; encrypted text arriving while it is still
 * null stops the read loop.
 */
private Cdmf security;
/**
 * Resource name of the current target component; it starts as the NCCF value, a command line's
 * third token can replace it, and END and TASKEND reset it.
 */
private String theComp;
private FLB_FlScrControlPanel nccfPanel = null;
/**
 * Event block taken from the applet so delay() can post logoff completion to whoever waits on it.
 */
public FLB_Synch logoffFinishedEcb;


public FLB_HandleData(FLB_NVClient theApplet, Socket s)
{
  server = s;
  theAppl = theApplet;
  logoffFinishedEcb = theAppl.logoffFinishedEcb;
  theComp = (String)theAppl.FLBrb.handleGetObject("NCCF");
}


/**
 * Autostart sessions fetched on LOGON; kept as a field because a Sleeper reads it later from its
 * own thread, so a newer LOGON can replace the list it rolls.
 */
private Vector startSessions;


/**
 * Tears down after the read loop: tabs first, then the logoff controls, then the applet's socket
 * theAppl.server_ rather than this class's server field; a close failure is ignored.
 */
public void endSess()
{
  theAppl.disposeTabs();

  theAppl.logoffDisable();

  try
  {
    theAppl.server_.close();
  }

  catch (IOException e)
  {
  }
} //rof endSess

/**
 * Shows a wait cursor for six seconds before restoring it, then marks logon unfinished, posts
 * logoffFinishedEcb with 0 and fires LOGONFAILURE; run() calls it before endSess() after a TASKEND
 * or an IOException.
 */
public void delay()
{
   if (thePanel != null)
   thePanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
   
   try{ Thread.sleep(6000); }
     
   catch(InterruptedException e){ }
   
   
   if (thePanel != null)
   {
    thePanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    // mouseSavTyp is kept in step with the restored default cursor.
    thePanel.mouseSavTyp = thePanel.getCursor(). getType();

   thePanel.endMsg("Terminated");
   }

  theAppl.logonFinished = false;

  logoffFinishedEcb.ecbPost(0);


  theAppl.fireEvent (FLB_NVClient.LOGONFAILURE);

}



/**
 * One record is read per loop pass until a break or an IOException; end of stream raises
 * EOFException, an IOException, so a closed connection also goes through delay() and endSess().
 */
public void run()
{
  String srcText = null;
  FLB_FlScrControlPanel saveCss = null;
  DataInputStream inStream = null;
  BufferedInputStream bufInStream = null;
  boolean remCode = false;

/* create the data input stream from the socket */
  try
  {
    bufInStream = new BufferedInputStream(server.getInputStream());
    inStream = new DataInputStream(bufInStream);
  }

  catch (IOException ioe)
  {
    // Without a stream nothing can be read, so the thread ends here without calling delay() or
    // endSess().
    return;
  }

/* read and process incoming data */
  try
  {
	  // The initial target panel is the one registered under theComp, which holds the NCCF
	  // resource name.
	  thePanel = (FLB_FlScrControlPanel)theAppl.compList.get(theComp);
	  
	  /* get the nccf panel */

	  nccfPanel = (FLB_FlScrControlPanel)theAppl.compList.get(theAppl.FLBrb.getString("NCCF"));
      
      int len;
      
      mainloop: while (true)
      {    		  
          // Each record begins with a 4-byte big-endian function code that decides which header,
          // if any, follows.
          int fc = inStream.readInt();
          
          Integer code = new Integer (fc);
            
          Object obj[] =
          {
              code
              };
          
          theAppl.traceObj.traceRecord (7,obj);
        /* handle data or error */
        if (fc == 3 || (fc == 13) || (fc == 22))
        {
        	  srcText = "";
        	  
      	    /* read the header info which is the first 8 bytes */
            short seq = inStream.readShort();
            short length = inStream.readShort();
            byte sdarq = inStream.readByte();
            byte sdawca = inStream.readByte();
            short dataOff = inStream.readShort();

            // Rejects headers whose text would not fit: length 40, dataOff 12 and seq 20 pass
            // since 12+20=32 is at most 40, while seq 30 gives 42 and throws, ending the loop
            // through the IOException handler.
            if (length < 8 || seq < 0 || dataOff < 8 || dataOff + seq > length)
                throw new IOException("Malformed data buffer header");

            // buffer holds only the bytes after the header, so record offset dataOff is buffer
            // index dataOff-8.
            byte[] buffer = new byte[length - 8];
           
            /* read the rest of the receive buffer */
            
            inStream.readFully(buffer, 0, length - 8);
                       
            // Rebuild the full record, header included and big-endian, so the trace shows the
            // bytes as received.
            byte[] completeBuff = new byte[length];
            
            completeBuff[0] = (byte) (seq >>> 8);
            completeBuff[1] = (byte) (seq);
            completeBuff[2] = (byte) (length >>> 8);
            completeBuff[3] = (byte) (length);
            completeBuff[4] = sdarq;
            completeBuff[5] = sdawca;
            completeBuff[6] = (byte) (dataOff >>> 8);
            completeBuff[7] = (byte) (dataOff);
            
            for (int i = 8; i < length; i++)
            	completeBuff[i] = buffer[i-8];
            
            Object obj1[] =
            {
                completeBuff
                };           
            
            theAppl.traceObj.traceRecord (7,obj1);
                       
            // Only the text span is decrypted, and only in whole 8-byte blocks: with seq 20 the
            // remainder is 4 and cdmfLength 16, so bytes 0-15 are decoded and the last 4 stay as
            // received.
            if (theAppl.encrpti)
            {
            	byte theText[] = new byte[seq];

            	for (int i = 0; i < seq; i++)
            		theText[i] = buffer[i+dataOff-8];
            	            		
                len = theText.length;

                int remainder = len % 8;
                int cdmfLength = len - remainder;
                
                byte[] cdmfBuffer = new byte[cdmfLength];

                for (int i = 0; i < cdmfLength; i++)
                	cdmfBuffer[i] = theText[i];
                
      	      	// Encrypted text that arrives before any code 18 record has created security stops
      	      	// the loop.
      	      	if  (security == null)
      	      	{
      	      		System.out.println((String)theAppl.FLBrb.handleGetObject("No inbound encryption"));
                    break mainloop;
      	      	}
      	      	else
      	      	{   	
                  if (cdmfBuffer.length > 0)
                  {
                	    // FLB_IntegerArray packs the bytes into ints for security.decode and
                	    // unpacks the result; a text shorter than 8 bytes skips decoding.
                	    FLB_IntegerArray cdmfArray = new FLB_IntegerArray(cdmfBuffer);
                	    int codeArray[] = cdmfArray.getArray();
                	    int plainArray[] = security.decode(codeArray);
                	    cdmfArray.setArray(plainArray);
                	    byte[] plainBplain = cdmfArray.getBytes();                	    
               
                	    cdmfBuffer = plainBplain;
                  }
      	      	}

                // Copy the decoded blocks into theText, then all of theText back into buffer at
                // its original offset, so the conversion below sees plain text.
                for (int i = 0; i < cdmfLength; i++)
                	theText[i] = cdmfBuffer[i];
           
                for (int i = 0; i < seq; i++)
                	buffer[i+dataOff-8] = theText[i];
                
            }
            
            Object obj0[] =
            {
            		buffer
            };
            
            // The payload is traced after decryption, apart from the raw record traced above.
            theAppl.traceObj.traceRecord (0,obj0);

            /* convert the string from the host code page to the client code page */
            
            try
            {
            	// Decode seq bytes starting at the text offset, using the applet's host code page.
            	srcText = new String(buffer, dataOff - 8, seq, theAppl.hostCodePage);
            }
            
            catch (UnsupportedEncodingException e)
            {
            	System.out.println(theAppl.hostCodePage + " codepage not found.");
            	srcText = null;
            }
            
            // An unknown code page leaves srcText null, and the record is dropped with no further
            // handling.
            if (srcText == null)
        	  continue;
              
            // Percolator command path, taken only for code 13 text that starts with the BNH166I
            // resource text; tokens are separated by spaces: message id, command op, then an
            // optional target name.
            if (srcText.startsWith((String)theAppl.FLBrb.handleGetObject("BNH166I")) & fc == 13)
            {
              String fields = "";
              StringTokenizer txSt = new StringTokenizer(srcText, " ");

              txSt.nextToken (); // Skip the first token
              fields = txSt.nextToken (); // Next percolator command op

              // Once a failed START has set theComp to the &&&&&&&& resource value, later target
              // names are ignored until END or TASKEND restore the NCCF value.
              if (txSt.hasMoreTokens() && !theComp.equals((String)theAppl.FLBrb.handleGetObject("&&&&&&&&")))
                  theComp = txSt.nextToken (); // Target component name (frame name)

              /* process percolator start */

              if (fields.equals((String)theAppl.FLBrb.handleGetObject("START")))
              {
                  // START switches output to the named panel; if none is registered, thePanel
                  // becomes null, theComp takes the &&&&&&&& value and the line is skipped.
                  thePanel = (FLB_FlScrControlPanel)theAppl.compList.get(theComp);
                  if (thePanel == null)
                  {
                    theComp = (String)theAppl.FLBrb.handleGetObject("&&&&&&&&");
                    continue;
                  }
                  /* restore the default cursor on the target screen */
                  thePanel.setCursor (new Cursor(Cursor.DEFAULT_CURSOR));
                  thePanel.mouseSavTyp = thePanel.getCursor(). getType();
              }
              else if (fields.equals((String)theAppl.FLBrb.handleGetObject("END"))) //process END
              {
                  // END returns output to the panel saved at the first data record and resets the
                  // target to NCCF.
                  thePanel = saveCss; //recover original screen
                  theComp = (String)theAppl.FLBrb.handleGetObject("NCCF");
              }
              else if (fields.equals((String)theAppl.FLBrb.handleGetObject("TASKEND"))) //process taskend
              {
                // TASKEND makes delay() run before endSess() and always leaves the loop; with no
                // saved panel, meaning no data record was seen yet, a logon failure is shown for
                // the current user id.
                remCode = true;

                if (saveCss != null) //saved css exists
                {
                  thePanel = saveCss;
                  thePanel.start = false;
                }
                else
                  {
                    FLB_FlScrControlPanel fp = thePanel;

                    MessageFormat mf = new MessageFormat((String)theAppl.FLBrb.handleGetObject("FailureMsg"));
                    Object temp1[] =
                    {
                        theAppl.getUserId()
                      };
                    new JctMsgBox(FLB_Util.getFrame(theAppl),
                                  mf.format(temp1),
                                  (String)theAppl.FLBrb.handleGetObject("Logon Failure"),
                                  (Image)theAppl.gifTable.get("Error"), 1,true).setVisible(true);
                  }
                  theComp = (String)theAppl.FLBrb.handleGetObject("NCCF");
                  // a task end stops reading
                  break mainloop;
              }
              else if (fields.equals((String)theAppl.FLBrb.handleGetObject("SESSEND")))
              {
                //if no session tab exists then do nothing
                if (!theComp.equals((String)theAppl.FLBrb.handleGetObject("NCCF")) & !theComp.equals((String)theAppl.FLBrb.handleGetObject("&&&&&&&&")))
                {
                   // SESSEND ends the session of the current target and posts its sessionDown
                   // event; it does nothing while the target is NCCF or the &&&&&&&& value.
                   theAppl.abnEnd (theComp);

                   theAppl.theSessMgr.getInfobyShort(theComp).sessionDown.ecbPost(0);
                }

              }
              else if (fields.equals((String)theAppl.FLBrb.handleGetObject("SESSNA"))) //handle full screen command
              {
                // SESSNA only shows a warning box about a full screen command.
                new JctMsgBox(FLB_Util.getFrame(theAppl),
                              (String)theAppl.FLBrb.handleGetObject("Full screen command"),
                              (String)theAppl.FLBrb.handleGetObject("Warning"),
                              (Image)theAppl.gifTable.get("Error"), 1,true).setVisible(true);
              }
              else if (fields.equals(theAppl.FLBrb.getString("LOGON"))) //handle Logon message
              {
					// enable the logoff button and the session choice

					if (!theAppl.logoff.isEnabled())
					{
						// LOGON enables logoff and session choice if they are still disabled,
						// fires LOGON, then starts the autostart sessions.
						theAppl.logoff.setEnabled(true);

						theAppl.choice.setEnabled (true);
					}
					theAppl.fireEvent (FLB_NVClient.LOGON);
                    startSessions = theAppl.theSessMgr.getAutostarts();
                    
                    // With autostarts on a takeover logon, rolling is put off 10000 ms on a
                    // Sleeper thread; otherwise each session is rolled at once on this thread.
                    if ((startSessions.size() > 0) && (theAppl.takeoverLogon))
                    {
                    	Sleeper sl = new Sleeper();
                        Thread t = null;
                        t = new Thread(sl);
            	        sl.initVariables (10000, t);
                     	t.start ();
                    }
                    else
                    {
                    Enumeration starts = startSessions.elements();
                      while (starts.hasMoreElements())
                      {
                          FLB_SessionInfo tmpF = (FLB_SessionInfo)starts.nextElement();
                          theAppl.roll(tmpF);
                    	}
                    }
              }
              else
              {
            	      
                  // Any other op looks up the panel of the visible tab by its caption; bringFront
                  // stays true unless that panel has session info, in which case getChangeSession
                  // decides.
                  JctTab flTab = theAppl.tabPanel.getCurrentTabControl();
                  String name = null;
                  FLB_FlScrControlPanel fpref = null;
                  boolean bringFront = true;
                  if (flTab != null)
                	  name = flTab.getCaption();
                  if (name != null)
                    fpref = getMatchingPanel(name);
                  if (fpref != null)
                	  if (fpref.sessInfo != null)
                    bringFront = fpref.sessInfo.getChangeSession();
                  if (fields.equals(theAppl.FLBrb.getString("FOCUS")))
                  {
                	  FLB_Frame bckf;
                	  JctTab bckTab = null;
                	  // If user is a on a different session and change session
                	  //is allowed, bring NCCF to the front.
                    if (bringFront && thePanel != null)
                    {
                      /* pop up the original screen */

                      bckf = (FLB_Frame)theAppl.theFrames.get(theAppl.FLBrb.getString("NCCF"));
                      // FOCUS brings the NCCF frame forward if one exists, else selects the NCCF
                      // tab, then gives focus to the saved panel's screen.
                      bckTab = (JctTab)theAppl.tabList.get(theAppl.FLBrb.getString("NCCF"));
                      if (bckf != null)
                      	JctManager. getManager().bringToFront(bckf);
                      else if (bckTab != null)
                    	      theAppl.tabPanel.setCurrentTab(bckTab);
                      if (saveCss != null)
                        saveCss.sessScreen.requestFocus();
                    }
                  }
              }
          } /* end of if bracket */

          /* if we get here then it was a normal data buffer */

          else
          {
                  // For records that are not commands, the first one fixes saveCss as the panel
                  // END and TASKEND return to; if no panel exists at that point, the applet quits.
                  if (saveCss == null)
                  {
                    saveCss = thePanel;
                    if (thePanel == null)
                      theAppl.quit();
                  }

                 if (fc == 13 && thePanel != null)
                  {
                      // Code 13 text goes to the panel with buffer bytes 35-37, which are record
                      // bytes 43-45, so a shorter buffer is rejected as malformed.
                      if (buffer.length < 38)
                          throw new IOException("Malformed data buffer");
                      thePanel.appendText(srcText, buffer[35], buffer[36], buffer[37], seq, buffer, dataOff);
                  }
                  // Code 3 text is written to the log panel after the current time.
                  if (fc == 3 && theAppl.logpanel != null)
                      theAppl.logpanel.appendLog(Calendar.getInstance().getTime()+" "+srcText);

				  // A code 13 line containing the DSI020I resource text while the target is NCCF
				  // marks the logon finished and enables logoff and session choice.
				  if (theComp.equals((String)theAppl.FLBrb.handleGetObject("NCCF")) && fc == 13)
                      	if (srcText.indexOf((String)theAppl.FLBrb.handleGetObject("DSI020I")) != -1)
					{
						theAppl.logonFinished = true;
                        if (!theAppl.logoff.isEnabled())
						    {
						            theAppl.logoff.setEnabled(true);
                                    theAppl.choice.setEnabled (true);
						    }
					}

                if (fc == 22)
                {
                	// Code 22 text is compared with ENCMENCM; any other text logs off and reports
                	// an encryption failure for the user id.
                	if (!srcText.equals("ENCMENCM"))
                	{
                      theAppl.logoffSelected();
                      MessageFormat frr = new MessageFormat((String)theAppl.FLBrb.handleGetObject("EncryFailMsg"));
                      Object temp1[] =
                    {
                        theAppl.getUserId()
                        };

                     new JctMsgBox(FLB_Util.getFrame(theAppl),
                                    frr.format(temp1),
                                    (String)theAppl.FLBrb.handleGetObject("Logon Failure"),
                                    (Image)theAppl.gifTable.get("Error"), 1,true).setVisible(true);
                	}
                }

                  continue;
          }
        }

              else if (fc == 1)
              {
                // Code 1 has a 4-byte header, and its length-4 following bytes are read only so
                // the record can be traced.
                short seq = inStream.readShort();
                short length = inStream.readShort();
                if (length < 4)
                    throw new IOException("Malformed data buffer header");
                byte[] buffer1 = new byte[length - 4];
                /* read the rest of the receive buffer */
                inStream.readFully(buffer1, 0, length - 4);
                
                byte[] completeBuff = new byte[length];
                
                completeBuff[0] = (byte) (seq >>> 8);
                completeBuff[1] = (byte) (seq);
                completeBuff[2] = (byte) (length >>> 8);
                completeBuff[3] = (byte) (length);
                
                for (int i = 4; i < length; i++)
                	completeBuff[i] = buffer1[i-4];
                	
                Object obj1[] =
                {
                     completeBuff
                     };           
                
                theAppl.traceObj.traceRecord (7,obj1);
              }

              else if (fc == 21)
              {
                // Code 21 carries only the 4-byte header; it is traced and shown as an encryption
                // failure, and reading goes on.
                short seq = inStream.readShort();
                short length = inStream.readShort();

                byte[] completeBuff = new byte[4];

                completeBuff[0] = (byte) (seq >>> 8);
                completeBuff[1] = (byte) (seq);
                completeBuff[2] = (byte) (length >>> 8);
                completeBuff[3] = (byte) (length);

                Object obj1[] =
                {
                     completeBuff
                     };

                theAppl.traceObj.traceRecord (7,obj1);

                MessageFormat frr = new MessageFormat((String)theAppl.FLBrb.handleGetObject("EncryFailMsg"));
                Object temp1[] =
                {
                    theAppl.getUserId()
                    };

                new JctMsgBox(FLB_Util.getFrame(theAppl),
                              frr.format(temp1),
                              (String)theAppl.FLBrb.handleGetObject("Logon Failure"),
                              (Image)theAppl.gifTable.get("Error"), 1,true).setVisible(true);
               }

              else
              {
                  if (fc == 18)
                  {
                    // Code 18 requires encryption enabled on the applet; otherwise the exit
                    // handler is asked to exit with status 1.
                    if (!theAppl.encrpt)
                    {
                      System.out.println((String)theAppl.FLBrb.handleGetObject("No encryption active"));
                 	  theAppl.getExitHandler().exit(1);
                      continue;
                    }

                    if (!theAppl.encrpti)
                    {
                      // Building the decoder and setting encrpti makes later codes 3, 13 and 22 go
                      // through decryption.
                      security = new Cdmf (theAppl.keyO);
                       theAppl.encrpti = true;
                    }

                    short seq = inStream.readShort();
                    short length = inStream.readShort();

                    byte[] completeBuff = new byte[4];
                    
                    completeBuff[0] = (byte) (seq >>> 8);
                    completeBuff[1] = (byte) (seq);
                    completeBuff[2] = (byte) (length >>> 8);
                    completeBuff[3] = (byte) (length);

                    Object obj1[] =
                    {
                         completeBuff
                         };           
                    
                    theAppl.traceObj.traceRecord (7,obj1);                   

                    if (theAppl.encrpti)
                    {
                      // security is rebuilt from keyO on each code 18 record that gets this far.
                      security = new Cdmf (theAppl.keyO);
                    }
                    else
                    {
                        System.out.println((String)theAppl.FLBrb.handleGetObject("No outbound encryption"));
                        break mainloop;
                    }
                }
                  else
                  {
                    // Any other code is printed with its value, and the next pass reads the next
                    // int from the stream.
                    MessageFormat mf = new MessageFormat((String)theAppl.FLBrb.handleGetObject("Bad function code"));
                    Object temp1[] =
                    {
                         new Integer(fc)
                         };
                    System.out.println(mf.format (temp1));
                  }
              }
        }//END WHILE
      // Only TASKEND sets remCode, so only that path waits in delay(); other breaks go straight to
      // endSess().
      if (remCode)
        delay();

      /* at this point we got off the loop so close the socket and get outa here */

      endSess();
    }

   catch (IOException ioe)
   {
    // A read failure, a malformed header or end of stream runs delay() and then endSess().
    delay();

	endSess();
   }
}

/**
 * Scans compList values in order and returns the first control panel whose theExternalComp equals
 * inNM, or null when none matches or the list is empty.
 */
private FLB_FlScrControlPanel getMatchingPanel(String inNM)
{
	FLB_FlScrControlPanel theControlPanel = null;

	Enumeration lst = theAppl.compList.elements();

    while(lst.hasMoreElements())
    {
    	Object ob = lst.nextElement();

    	if (ob instanceof FLB_FlScrControlPanel)
    	{
    		if  (((FLB_FlScrControlPanel)ob).theExternalComp.equals(inNM))
    		{
    			theControlPanel = (FLB_FlScrControlPanel)ob;
				break;
    		}
    	}
    }

	return theControlPanel;
} //rof getMatchingPanel

    /**
     * Defers rolling startSessions; initVariables must be called with the wait time and the thread
     * that runs this object before that thread is started.
     */
    class Sleeper implements Runnable
    {

       
       private long wt_ = 0;
       private Thread sleeperThread_ = null;
       private int lpcnt = 0;

      public void initVariables (int wtime, Thread sleeperThread)
      {
         wt_ = wtime;

         sleeperThread_ = sleeperThread;

      } //roof initVariables
      
      public void run ()
      {

         try
         {
            // sleep is static and pauses the running thread, which here is the sleeper thread
            // itself; an interrupt is printed and the sessions are then rolled early.
            sleeperThread_.sleep (wt_);
         }
         catch (InterruptedException e)
         {
            System.out.println(e);
         }

        // startSessions is read from the outer object when the wait ends, not when the timer was
        // set.
        Enumeration starts = startSessions.elements();
        while (starts.hasMoreElements())
        {
            FLB_SessionInfo tmpF = (FLB_SessionInfo)starts.nextElement();
            theAppl.roll(tmpF);
        }
     } //rof run

    } //end of class Sleeper
}
