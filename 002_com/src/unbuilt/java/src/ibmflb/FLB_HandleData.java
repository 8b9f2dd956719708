/*
 * Reads framed messages from the host socket on its own thread and acts on each one by its leading
 * int function code. Text records are unpacked, decrypted if needed and decoded with the host code
 * page. They are then either taken as control commands, which switch the target component or start
 * and end sessions, or appended to a panel or to the log. When the loop stops, endSess disposes
 * the tabs and closes the application's socket. Before that, delay shows the termination and posts
 * the logoff event, but only after a stream failure or a task-end command.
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
import java.text.Format;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  Handler for incoming data.
 *  Each incoming message is evaluated by this class and appropriate actions are taken.
 *
 */
public class FLB_HandleData implements Runnable {
   
    private FLB_NVClient theAppl;
    private Socket server;
    public FLB_FlScrControlPanel thePanel = null;
    /**
     * Decoder created when the first 0x12 message arrives; while encrpti is set and this is still
     * null, a text record stops the loop.
     */
    private Cdmf security;
    /**
     * Short name of the component that text is routed to; it starts as the resource value for
     * "NCCF" and is rewritten by control commands.
     */
    private String theComp;
    private FLB_FlScrControlPanel nccfPanel = null;
    /**
     * Shared with the application; delay posts it so that waiters on logoff resume.
     */
    public FLB_Synch logoffFinishedEcb;
    /**
     * Autostart sessions captured at LOGON and read later by the Sleeper thread.
     */
    private Vector startSessions;

    public FLB_HandleData(FLB_NVClient theAppl, Socket server){
	this.server = server;
	this.theAppl = theAppl;
	this.logoffFinishedEcb = theAppl.logoffFinishedEcb;
	this.theComp = (String)theAppl.FLBrb.handleGetObject("NCCF");
    }
    //
    // End the session
    //
    public void endSess() {
	// Tabs are disposed and logoff disabled before the application's server_ socket is closed; a
	// failing close is ignored.
	this.theAppl.disposeTabs();
	this.theAppl.logoffDisable();

	try {
	    this.theAppl.server_.close();
	} catch (IOException ex) {}
    }
	/**
	 * Delay for a period of time before informing the
	 * user that the session is terminated
	 */
	public void delay() {
		    // Blocks the calling thread for 6 seconds under a wait cursor. logonFinished is reset,
		    // the ecb posted and LOGONFAILURE fired whether or not a panel exists.
		    if (this.thePanel != null)
		        this.thePanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		    try {
		       Thread.sleep(6000); // 6 secs.
		    }
		    catch (InterruptedException ex) {}

		    if (this.thePanel != null) {
		    this.thePanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		    this.thePanel.mouseSavTyp = this.thePanel.getCursor().getType();
			this.thePanel.endMsg("Terminated");
		    }

			this.theAppl.logonFinished = false;
			this.logoffFinishedEcb.ecbPost(0);
			this.theAppl.fireEvent(this.theAppl.LOGONFAILURE);
	}

    public void run() {
    	FLB_FlScrControlPanel old_panel = null;
	boolean tskend = false;
	DataInputStream dataReader;

	try {
	    BufferedInputStream insk = new BufferedInputStream(server.getInputStream());
	    dataReader = new DataInputStream(insk);
	} catch (IOException ex) {
	    return;
	}
	// Panels are looked up by component name and may be null here.
	thePanel = (FLB_FlScrControlPanel)theAppl.compList.get(theComp);
	nccfPanel = (FLB_FlScrControlPanel)theAppl.compList.get((String)
		theAppl.FLBrb.getString("NCCF"));

	try {
	    while (true) {
		// Each message starts with a 4-byte big-endian function code, which is traced before
		// dispatch.
		int fct = dataReader.readInt();
		Integer fcti = new Integer(fct);
		Object[] tp = {fcti};
		theAppl.traceObj.traceRecord(7, tp);
		//
		// Handle Normal message received
		//
		if (fct == 0x03 | fct == 0x0d | fct == 0x16) {
		    String ted = "";
		    short reclen, len, prot;
		    byte attr, etyp;
		    int i;

		    // len is the text length, reclen the whole record length including the header, and
		    // prot the offset of the text from the record start.
		    len = dataReader.readShort();
		    reclen = dataReader.readShort();
		    attr = dataReader.readByte();
		    etyp = dataReader.readByte();
		    prot = dataReader.readShort();
		    // Example: reclen 40, prot 8, len 32 passes, but prot 10 with len 32 fails because 42
		    // > 40. readShort is signed, so a reclen above 32767 reads negative and is rejected.
		    if (reclen < 8 || len < 0 || prot < 8 || prot + len > reclen) {
			throw new IOException("Invalid record length");
		    }
		    // data1 holds the record without its header; data rebuilds the whole record only so it
		    // can be traced.
		    byte data1[] = new byte[reclen - 8];
		    dataReader.readFully(data1, 0, reclen - 8);
		    byte data[] = new byte[reclen];
		    data[0] = (byte)(len >>> 8);
		    data[1] = (byte)(len);
		    data[2] = (byte)(reclen >>> 8);
		    data[3] = (byte)(reclen);
		    data[4] = attr;
		    data[5] = etyp;
		    data[6] = (byte)(prot >>> 8);
		    data[7] = (byte)prot;

		    for (i = 8; i < reclen; i++)
			data[i] = data1[i - 8];

		    Object[] tp1 = {data};
		    theAppl.traceObj.traceRecord(7, tp1);

		    if (this.theAppl.encrpti) {
			byte[] decoded;
			int diff;

			// The text sits at prot - 8 in data1 because data1 omits the 8 header bytes.
			byte[] cipherd = new byte[len];

			for (i = 0; i < len; i++)
			   cipherd[i] = data1[i + prot - 8];

			// Only whole 8-byte blocks are decoded: with len 21, diff is 16 and the last 5 bytes
			// stay as received.
			diff = cipherd.length % 8;
			diff = cipherd.length - diff;
			decoded = new byte[diff];

			for (i = 0; i < diff; i++)
			   decoded[i] = cipherd[i];

			if (this.security != null) {
			   if (decoded.length > 0)
			   {
			      // The bytes are converted to an int array for decode and converted back
			      // afterwards.
			      FLB_IntegerArray ia =
				    new FLB_IntegerArray(decoded);
			      ia.setArray(this.security.decode(ia.getArray()));
			      decoded = ia.getBytes();
			   }
			}
			else  {
			    System.out.println((String)
				    this.theAppl.FLBrb.handleGetObject("No inbound encryption"));
			    // Leaves the loop; endSess follows, with no delay unless a task end was seen.
			    break;
			}

			for (i = 0; i < diff; i++)
			   cipherd[i] = decoded[i];

			// The plaintext is written back into data1 in place, so the trace and the string
			// decoding below see decrypted bytes.
			for (i = 0; i < len; i++)
			   data1[i + prot - 8] = cipherd[i];
		    }

		    Object[] tp2 = {data1};
		    theAppl.traceObj.traceRecord(0, tp2);

		    try {
			// If the host code page is unsupported, ted stays empty.
			ted = new String(data1, prot - 8, len, theAppl.hostCodePage);
		    } catch (UnsupportedEncodingException oex) {}

		//
		// Handle control messages received
		//
		    if (ted != null) {
			// Control message: code 13 text starting with the BNH166I resource value. The first
			// token is skipped, the second is the command, and an optional third replaces theComp
			// unless theComp holds the "&&&&&&&&" resource value.
			if (ted.startsWith((String)this.theAppl.FLBrb.handleGetObject("BNH166I")) & fct == 0x0d) {
			    String cmd = "", sid;
			    StringTokenizer st = new StringTokenizer(ted," ");

			    cmd = st.nextToken();
			    cmd = st.nextToken();

			    if (st.hasMoreTokens()) {
				if (!theComp.equals((String)
					theAppl.FLBrb.handleGetObject("&&&&&&&&")))
					{
				   sid = st.nextToken();
				   theComp = sid;
					}
			    }

			    // An unknown component resets theComp to the "&&&&&&&&" resource value and drops
			    // the command.
			    if (cmd.equals((String)theAppl.FLBrb.handleGetObject("START")))  {
				thePanel = (FLB_FlScrControlPanel)theAppl.compList.get(theComp);

				if (thePanel == null) {
			           theComp = (String)theAppl.FLBrb.handleGetObject("&&&&&&&&");
				   continue;
				}

				thePanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				thePanel.mouseSavTyp = thePanel.getCursor().getType();

				continue;
			    }

			    // Routing returns to the first panel that received text and to the NCCF component.
			    if (cmd.equals((String)theAppl.FLBrb.handleGetObject("END"))) {
				thePanel = old_panel;
				theComp = (String)theAppl
					.FLBrb.handleGetObject("NCCF");
				continue;
			    }

			    // Sets tskend so that delay runs after the loop. If no panel has received text
			    // yet, a logon-failure box with the user ID is shown. The loop then ends.
			    if (cmd.equals((String)theAppl.FLBrb.handleGetObject("TASKEND"))) {
			    	tskend = true;
				if (old_panel != null) {
				    thePanel = old_panel;
				    thePanel.start = false;
				}
				else {
				    FLB_FlScrControlPanel
					    savePanel = thePanel;
				    Format mf = new java.text.MessageFormat(
					    (String)theAppl.FLBrb.handleGetObject("FailureMsg"));
				    Object[] lo = {theAppl.getUserId()};
				    JctMsgBox mb = new JctMsgBox(
					    FLB_Util.getFrame(theAppl),
					    mf.format(lo),
					    (String)theAppl.FLBrb.handleGetObject("Logon Failure"),
					    (Image)theAppl.gifTable.get("Error"),
					    1, true);
					mb.setVisible(true);
				}
				theComp = (String)theAppl
					.FLBrb.handleGetObject("NCCF");
				break;

			    }

			    // Only a named session other than NCCF or the "&&&&&&&&" value is ended abnormally
			    // and has its sessionDown event posted.
			    if (cmd.equals((String)theAppl.FLBrb.handleGetObject("SESSEND"))) {
				if (!theComp.equals((String)theAppl.FLBrb.handleGetObject("NCCF")) &&
                                    !theComp.equals((String)theAppl.FLBrb.handleGetObject("&&&&&&&&"))) {

				    theAppl.abnEnd(theComp);
				    FLB_SessionInfo info = theAppl.theSessMgr.getInfobyShort(theComp);
				    info.sessionDown.ecbPost(0);
				}

				continue;
			    }

			    if (cmd.equals((String)theAppl.FLBrb.handleGetObject("SESSNA"))) {
				JctMsgBox mb = new JctMsgBox(
					FLB_Util.getFrame(theAppl), (String)
					theAppl.FLBrb.handleGetObject("Full screen command"),
					(String)theAppl.FLBrb.handleGetObject("Warning"),
					(Image)theAppl.gifTable.get("Error"),
					1, true);
				    mb.setVisible(true);

				continue;
			    }

			    // Enables the logoff controls and fires LOGON. With takeover logon, autostart
			    // sessions are rolled after a 10-second wait on a Sleeper thread; otherwise they
			    // are rolled at once on this thread.
			    if (cmd.equals(theAppl.FLBrb.getString("LOGON"))) {
				if (!theAppl.logoff.isEnabled()) {
				    theAppl.logoff.setEnabled(true);
				    theAppl.choice.setEnabled(true);
				}
				    theAppl.fireEvent(theAppl.LOGON);
				    startSessions = theAppl.theSessMgr.getAutostarts();

				if (startSessions.size() > 0 && theAppl.takeoverLogon == true) {
				    Sleeper sl = new Sleeper();
				    Thread sleeperThread = null;
				    sleeperThread = new Thread(sl);
				    sl.initVariables(10000, sleeperThread);
				    sleeperThread.start();
				}
				else {
				    Enumeration e = startSessions.elements();
				    FLB_SessionInfo sinfo = null;

				    while (e.hasMoreElements()) {
					sinfo = (FLB_SessionInfo)e.nextElement();
				        theAppl.roll(sinfo);
				    }
				}
				continue;
			    }

			    // For the remaining commands, the current tab's caption finds its panel, and that
			    // session's changeSession flag (true by default) decides whether FOCUS is
			    // honoured.
			    JctTab tab = theAppl.tabPanel.getCurrentTabControl();
			    String compName = null;
			    FLB_FlScrControlPanel matchingPanel = null;
			    boolean changeSession = true;

			    if (tab != null) {
			    	compName = tab.getCaption();
			    }

			    if (compName != null) {
			        matchingPanel = getMatchingPanel(compName);
			    }

			    if (matchingPanel != null && matchingPanel.sessInfo != null) {
			    	changeSession = matchingPanel.sessInfo.getChangeSession();
			    }

                            // Brings the NCCF frame to front, or selects its tab if it has no
                            // frame, then gives keyboard focus to the first panel's screen.
                            if (cmd.equals(theAppl.FLBrb.getString("FOCUS")) &&
		    		changeSession == true) {
		    	        if (thePanel != null) {
		    	            FLB_Frame nccf = (FLB_Frame)theAppl.theFrames.get(theAppl.FLBrb.getString("NCCF"));
		    	            JctTab tab1 = (JctTab)theAppl.tabList.get(theAppl.FLBrb.getString("NCCF"));

                                    if (nccf != null)  {
                                        JctManager.getManager().bringToFront(nccf);
                                    }
				    else if (tab1 != null) {
					theAppl.tabPanel.setCurrentTab(tab1);
				    }

                                    if (old_panel != null)
                                        old_panel.sessScreen.requestFocus();
                                }
			    }
				// Any control command not matched above is ignored.
				continue;
			}

			// The first non-control text fixes old_panel; if there is no panel at that point, the
			// application quits.
			if (old_panel == null) {
	                    old_panel = thePanel;
			    if (thePanel == null) {
				theAppl.quit();
			    }
	                }

			// Code 13 text goes to the current panel with data1 bytes 35 to 37 as extra arguments,
			// so at least 38 body bytes are needed.
			if (fct == 13) {
			    if (thePanel != null && data1.length > 37) {
				thePanel.appendText(ted,
					(int)data1[35],
					(int)data1[36],
					(int)data1[37],
					reclen, data1, prot);
			    }
			}

			// Code 3 text is written to the log panel with a timestamp.
			if (fct == 3)
			    if (theAppl.logpanel != null) {
				theAppl.logpanel.appendLog(Calendar.getInstance().getTime()+ " " + ted);
				}

			// On the NCCF component, text containing the DSI020I resource value marks logon
			// finished and enables logoff.
			if (theComp.equals((String)theAppl.FLBrb.handleGetObject("NCCF"))  &&  fct == 0xd)
			    if (ted.indexOf((String)theAppl.FLBrb.handleGetObject("DSI020I")) != -1)  {
				    theAppl.logonFinished = true;

				if (!theAppl.logoff.isEnabled()) {
				    theAppl.logoff.setEnabled(true);
				    theAppl.choice.setEnabled(true);
				}
			    }

			// Code 22 text other than the expected literal logs off and reports an encryption
			// failure.
			if (fct == 22 && !ted.equals("ENCMENCM")) {
			    theAppl.logoffSelected();
			    Format mf = new java.text.MessageFormat(
				    (String)theAppl.FLBrb.handleGetObject("EncryFailMsg"));
			    Object[] lo = {theAppl.getUserId()};
			    JctMsgBox mb = new JctMsgBox(FLB_Util.getFrame(theAppl),
					mf.format(lo),
					(String)theAppl.FLBrb.handleGetObject("Logon Failure"),
					(Image)theAppl.gifTable.get("Error"),
					1, true);
				    mb.setVisible(true);
			}
		    }
		}
		else if (fct == 0x12) {
		    // 0x12 without encryption configured exits with status 1.
		    if (!this.theAppl.encrpt) {
			System.out.println((String)this.theAppl.FLBrb.handleGetObject("No encryption active"));
			this.theAppl.getExitHandler().exit(1);
		    }
		    else {
			if (this.theAppl.encrpti == false) {
			    this.security = new Cdmf(this.theAppl.keyO);
			    this.theAppl.encrpti = true;
			}
			short len = dataReader.readShort();
			short reclen = dataReader.readShort();
			byte data[] = new byte[4];
			data[0] = (byte)(len >>> 8);
			data[1] = (byte)(len);
			data[2] = (byte)(reclen >>> 8);
			data[3] = (byte)(reclen);

			Object[] tp5 = {data};
			theAppl.traceObj.traceRecord(7, tp5);

			// encrpti was set just above, so the decoder is rebuilt from keyO on every such
			// message.
			if (theAppl.encrpti)
			    this.security = new Cdmf(this.theAppl.keyO);
			else {
			    System.out.println((String)this.theAppl.FLBrb.handleGetObject("No outbound encryption"));
			    break;
			}
		    }
		}
		else if (fct == 0x01) {
		    // Code 1 carries a 4-byte header whose reclen includes those 4 bytes; the body is read
		    // and only traced.
		    short len = dataReader.readShort();
		    short reclen = dataReader.readShort();
		    if (reclen < 4) {
			throw new IOException("Invalid record length");
		    }
		    byte data1[] = new byte[reclen-4];

		    dataReader.readFully(data1, 0, reclen-4);

		    byte data[] = new byte[reclen];
		    data[0] = (byte)(len >>> 8);
		    data[1] = (byte)(len);
		    data[2] = (byte)(reclen >>> 8);
		    data[3] = (byte)(reclen);

		    for (int i = 4; i < reclen; i++)
			      data[i] = data1[i - 4];

		    Object[] tp2 = {data};
		    theAppl.traceObj.traceRecord(7, tp2);
		}
		else if (fct == 0x15) {
		   // Code 0x15 carries only a 4-byte header, which is traced before the encryption failure
		   // is shown.
		   short len = dataReader.readShort();
		   short reclen = dataReader.readShort();

		   byte data[] = new byte[4];
		   data[0] = (byte)(len >>> 8);
		   data[1] = (byte)(len);
		   data[2] = (byte)(reclen >>> 8);
		   data[3] = (byte)(reclen);

		   Object[] tp2 = {data};
		   theAppl.traceObj.traceRecord(7, tp2);
		   Format mf = new java.text.MessageFormat(
			   (String)theAppl.FLBrb.handleGetObject("EncryFailMsg"));
		   Object[] lo = {theAppl.getUserId()};
		   JctMsgBox mb = new JctMsgBox(FLB_Util.getFrame(theAppl),
				mf.format(lo),
				(String)theAppl.FLBrb.handleGetObject("Logon Failure"),
				(Image)theAppl.gifTable.get("Error"),
				1, true);
				mb.setVisible(true);
		}
		else {
		    // Unknown codes are printed and the loop carries on with the next read.
		    Format mf = new java.text.MessageFormat(
			    (String)theAppl.FLBrb.handleGetObject("Bad function code"));
		    Integer nx = new Integer(fct);
		    Object[] lo = {nx};
		    System.out.println(mf.format(lo));
		}
	    }
	    // Reached only through a break; delay runs only if a task end was seen.
	    if (tskend) {
		delay();
	tskend = false;
            }
	    endSess();
	} catch (IOException outex) {
	    // Any read failure, including end of stream at readInt or a rejected length, delays and
	    // then ends the session.
	    delay();
	    endSess();
	}
  }


  /**
   * Linear scan of compList that skips non-panel entries and returns the first panel whose
   * theExternalComp equals the caption, or null.
   */
  private FLB_FlScrControlPanel getMatchingPanel(String compName) {
      FLB_FlScrControlPanel mPanel = null;
      Enumeration e = theAppl.compList.elements();
      Object testObj = null;

      while (e.hasMoreElements()) {
          testObj = e.nextElement();
	  if (testObj instanceof FLB_FlScrControlPanel &&
	      ((FLB_FlScrControlPanel)testObj).theExternalComp.equals(compName)) {
	      mPanel = (FLB_FlScrControlPanel)testObj;
	      break;
	  }
      }

      return mPanel;
   }

   /**
    * Waits wt_ milliseconds, then rolls each session in the enclosing startSessions; an interrupt
    * is printed and the rolling still goes ahead.
    */
   class Sleeper implements Runnable {
   private long  wt_ = 0;
   private Thread sleeperThread_ = null;
   private int lpcnt = 0;

   public void initVariables(int wt, Thread sleeperThread) {
      this.wt_ = wt;
      this.sleeperThread_ = sleeperThread;
   }

   public void run() {

     try {
         Thread.sleep(this.wt_);
      }

     catch (InterruptedException ex) {
         System.out.println(ex);
      }

     Enumeration e = startSessions.elements();
     FLB_SessionInfo sinfo = null;

     while (e.hasMoreElements()) {
	 sinfo = (FLB_SessionInfo)e.nextElement();
         theAppl.roll(sinfo);
     }


   }
 }
}
