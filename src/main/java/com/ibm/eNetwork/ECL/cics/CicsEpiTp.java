/*
 * Runs a terminal session against a CICS server through a Java gateway using EPI requests rather
 * than a byte stream, feeding each received screen into the session's 3270 datastream and
 * presentation space. initialize() opens the gateway, adds a terminal and starts a first
 * transaction. After that, one EPIRequest object serves reads, replies, end-transaction and
 * terminal deletion. execute() alternates getNextEvent() and receive() until close() clears the
 * gateway field. receive() sets the flags epiReplyEnabled, epiTransActive and termActive, which
 * send() and close() wait on. terminate() tidies the screen, indicators and thread-manager job
 * once per registration.
 */
package com.ibm.eNetwork.ECL.cics;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.ECL.tn3270.PS3270;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import ibm.cics.jgate.client.EPIRequest;
import ibm.cics.jgate.client.JavaGateway;

import java.io.IOException;

import netscape.security.PrivilegeManager;

/**
 *  ECL Cics EPI Transport sublayer
 * Emulates a real terminal connection by interfacing the CICS EPI Java Gateway
 * directly
 */

public class CicsEpiTp extends Transport
{

  static final String copyright = "Licensed Materials - Property of IBM\n"
      				+ "5648-D70\n"
      				+ "(C)Copyright IBM Corp. 1997, 2000 All Rights Reserved\n"
	  			+ "US Government Users Restricted Rights - Use, duplication\n"
      				+ "or disclosure restricted by GSA ADP Schedule Contract with\n"
	  			+ "IBM Corp.\n\n";  	

  //--------------------------------------------------------------------------------
  // CICS AID codes
  //--------------------------------------------------------------------------------
  public static final short	 AID_NONE		= (short) 0x2D;
  public static final short	 AID_CLEAR		= (short) 0x5F;
  public static final short	 AID_ENTER		= (short) 0x27;
  public static final short	 AID_SYSREQ 	= (short) 0x30;	// system request
  public static final short	 AID_PA1		= (short) 0x25;	// program access key 1
  public static final short	 AID_PA2		= (short) 0x3E;	// program access key 2
  public static final short	 AID_PA3		= (short) 0x2C;	// program access key 3

  /**
   * Values for PF1 to PF24 are not in numeric order: PF11, PF12, PF22, PF23 and PF24 fall outside
   * the 0x31 to 0x3A run used by PF1 to PF10.
   */
  public static final short	 AID_PF1		= (short) 0x31;	
  public static final short	 AID_PF2		= (short) 0x32;	
  public static final short	 AID_PF3		= (short) 0x33;	
  public static final short	 AID_PF4		= (short) 0x34;	
  public static final short	 AID_PF5		= (short) 0x35;	
  public static final short	 AID_PF6		= (short) 0x36;	
  public static final short	 AID_PF7		= (short) 0x37;	
  public static final short	 AID_PF8		= (short) 0x38;	
  public static final short	 AID_PF9		= (short) 0x39;	
  public static final short	 AID_PF10		= (short) 0x3A;	
  public static final short	 AID_PF11		= (short) 0x23;	
  public static final short	 AID_PF12		= (short) 0x40;	
  public static final short	 AID_PF13		= (short) 0x41;	
  public static final short	 AID_PF14		= (short) 0x42;	
  public static final short	 AID_PF15		= (short) 0x43;	
  public static final short	 AID_PF16		= (short) 0x44;	
  public static final short	 AID_PF17		= (short) 0x45;	
  public static final short	 AID_PF18		= (short) 0x46;	
  public static final short	 AID_PF19		= (short) 0x47;	
  public static final short	 AID_PF20		= (short) 0x48;	
  public static final short	 AID_PF21		= (short) 0x49;	
  public static final short	 AID_PF22		= (short) 0x5B;	
  public static final short	 AID_PF23		= (short) 0x2E;	
  public static final short	 AID_PF24		= (short) 0x3C;	

  //--------------------------------------------------------------------------------
  // Member Variable Declarations
  //--------------------------------------------------------------------------------
  private  JavaGateway			jgaConnection;
  /**
   * Request used by the reader loop; once initialize() succeeds, the three fields below refer to
   * this same object.
   */
  private	EPIRequest				epiReqRcv;
  private	EPIRequest				epiReqSnd;
  private	EPIRequest				epiReqCls;
  private	EPIRequest				epiReqEndTran;

  /**
   * Kept separately from the superclass copy so the CICS server name, OIA and comm-status calls
   * can reach the ECLSession API.
   */
  private ECLSession						session;
  /**
   * Empty string is what initialize() passes to addTerminal when the session names no specific
   * server.
   */
  private String								cicsServer = "";
  private String								terminalType;
  /**
   * Both stay empty; addTerminal receives them as given.
   */
  private String								deviceType = "";
  private String								netName = "";
  /**
   * Set only by an EPI_EVENT_CONVERSE in receive() and cleared by each send(), so send() can reply
   * at most once per converse event.
   */
  private boolean							epiReplyEnabled = false;	// control receipt of EPIEventSend
  /**
   * True from a successful addTerminal until EPI_EVENT_END_TERM arrives; close() polls it to know
   * the terminal was deleted.
   */
  private boolean							termActive = false;		// connection status
  /**
   * Set at the start of close() so terminate() does not call close() again while a close is
   * already running.
   */
  private boolean							closeInProcess = false;
  /**
   * Pseudo-conversational transaction id from the last EPI_EVENT_END_TRAN, trimmed, or null when
   * blank; send() uses it to start the next transaction.
   */
  private String							transId;
  /**
   * Makes the comm-status ready signals fire only on the first screen after connecting;
   * terminate() resets it.
   */
  private boolean							connReadyEvt = false;
  /**
   * Scratch strings for trace output only, overwritten on each event.
   */
  private String								strRC;
  private String								strEvent;
  private String								strMessage;
  private String								strEndReason;
  /**
   * Same presentation space as the ps constructor argument, but typed as PS3270 so the
   * keyboard-unlock overload taking a code is available.
   */
  private PS3270							ps;


  /**
   * The ps argument is used only to turn off NVT mode; the field of the same name is filled from
   * ds.getPS() instead.
   */
  public CicsEpiTp(String terminalType, ECLSession passedSession, ECLPS ps, DataStream ds) 
  {
	  super(passedSession, ps, ds);
	  session = passedSession;
	  this.terminalType = terminalType;
	  CLASS_NAME = "CicsEpiTP";

	  // A server name of a single blank or "DEFAULT" becomes the empty string, so both fall back
	  // to the gateway's default server.
	  cicsServer = session.GetCICSServer();
	  if (cicsServer.equals(" ") || cicsServer.equals("DEFAULT"))
		  cicsServer = "";
	
	  ps.setNVTmode(false);
	  this.ps = (PS3270) ds.getPS();
		
	  init_tpN(4);
  }


  //--------------------------------------------------------------------------------
  // close()
  //--------------------------------------------------------------------------------
  public void close() {
		
	  // Builds the reply for ending an active transaction: the PF3 AID followed by two 0x20 bytes;
	  // with size 4, only the first four bytes, ending in one zero, go out.
	  byte[]	  data = new byte[7];
	  data[0] = (byte) AID_PF3;
	  data[1] = 0x20;
	  data[2] = 0x20;
	  data[3] = 0;
	  data[4] = 0;
	  data[5] = 0;
	  data[6] = 0;
	  int	size = 4;

	  // Set before any gateway call so that a terminate() triggered by the END_TERM event during
	  // this close does not re-enter close().
	  closeInProcess = true;
	  
	  if (jgaConnection != null) {	// prevents recursive looping
		 if (termActive)	{
		 	try{
				// A running transaction is first ended with the PF3 reply, then given 500 ms
				// before the terminal is deleted.
				if (epiTransActive)	{
					epiReqEndTran.sendReply(data, size);
					jgaConnection.flow(epiReqEndTran);
					Thread.sleep(500);
				}
				// Deleting the terminal makes the gateway deliver EPI_EVENT_END_TERM to the reader
				// thread, which clears termActive.
				epiReqCls.delTerminal();
				jgaConnection.flow(epiReqCls);
					
				// Waits up to 20 x 100 ms = 2 s for receive() to see END_TERM; it continues
				// regardless once the count runs out.
				int count = 20;
				while (termActive && (count-- > 0) )
					Thread.sleep(100);	// allow time for terminal to be deleted

			}
			catch (java.io.IOException    ioe_instr) {
				if (trace)
					logRASObj.traceMessage("---TNCICS: close() encountered IOExeception(1). CicsEpiTp::initializeEPI()");
			}
			catch (InterruptedException e)
			{}

			// Still active here means the END_TERM event never arrived within the wait; the
			// connection is closed anyway.
			if (termActive)	{
				System.out.println("---TNCICS: close() EPI_EVENT_END_TERM not complete.");		
				if (trace)
					logRASObj.traceMessage("---TNCICS: close() EPI_EVENT_END_TERM not complete. CicsEpiTp::initializeEPI()");
			}			 
		}	

		try {
			jgaConnection.close();
			// Nulling the field ends the while loop in execute() on its next check and makes later
			// close() calls no-ops.
			jgaConnection = null;
		} catch (java.io.IOException    ioe_instr) {
			if (trace)
				logRASObj.traceMessage("---TNCICS: close() encountered IOExeception(2). CicsEpiTp::initializeEPI()");
		}
	  }
  }


  //--------------------------------------------------------------------------------
  //	initialize() 
  //--------------------------------------------------------------------------------
  public synchronized int initialize()
  {
	  // Returns 0 on success, -1 if the gateway connection fails, -3 if addTerminal fails, -2 if
	  // the first transaction fails, -5 on I/O failure after connecting, and -6 on a
	  // NullPointerException.
	  oia = session.GetOIA();
	  int rc = 0;

	  // Empty transaction id for the first epiStartTran() on the connection
	  String firstTransId = "";	
	  // First request sent after adding the terminal: the ENTER AID, two 0x20 bytes, then the four
	  // letters C, E, C, I, all 7 bytes sent.
	  byte[] startData = new byte[7];
	  startData[0] = (byte) AID_ENTER;
	  startData[1] = 0x20;
	  startData[2] = 0x20;
	  startData[3] = (byte) 'C';
	  startData[4] = (byte) 'E';
	  startData[5] = (byte) 'C';
	  startData[6] = (byte) 'I';
	  int startSize = 7; 
	  
	  // Clears state from any earlier connection so a re-initialized transport starts with no
	  // reply pending and no transaction or terminal active.
	  epiReplyEnabled = false;
	  epiTransActive  = false;
	  termActive   = false;
	  closeInProcess = false;

	  // Permission calls for two different browser security models; any failure, such as the class
	  // not being present, is ignored and the connect is tried anyway.
	  try{
		  PolicyEngine.assertPermission(PermissionID.NETIO);
		  PrivilegeManager.enablePrivilege("UniversalConnect"); 
	  }
       catch  (Exception ex)
       	{}
       
	  try {
		  oia.setDoNotEnter(9, 657);
		  oia.setReadyConnect(1, "M");
		  oia.setReadyConnect(2, String.valueOf(session.GetName()));
		  oia.setReadyConnect(6, "?");
	  
		  if (trace)
			  logRASObj.traceMessage("ECLOIA stuff completed. CicsEpiTp::initializeEPI()");

		  if (trace)
			  logRASObj.traceMessage("Waiting to establish CICS Gateway connection," 
				  	+ " host = " + host 
				  	+ ", port = " + port
				  	+ " CicsEpiTp::initializeEPI()");

		  // Connect to the CICS Gateway for J
		  jgaConnection = new JavaGateway(host, port);
		  
		  if (trace)
			  logRASObj.traceMessage("Successfully created CICS Gateway connection. CicsEpiTp::initializeEPI()");
 	  }
 	  catch (java.io.IOException  ioe_instr)
 	  {
		oia.setDoNotEnter(9, 659);
		if (trace)
			logRASObj.traceMessage("---TNCICS: Failed to connect to gatewayt " + host
		  		+ ", CicsEpiTp::initialize()");  
		rc = -1;
 	  }

	// Add terminal and get first screen
 	if (rc == 0) {
		oia.setReadyConnect(5, "p");
		try
		{
			oia.setDoNotEnter(9, 658);
			
			if (trace)
				logRASObj.traceMessage("---TNCICS: Waiting to add terminal. ",
			  	"CicsEpiTp::initialize()");

			// A new terminal is added only when the gateway connected (rc still 0); both the flow
			// return code and the CICS return code must be 0 to go on.
			epiReqRcv = EPIRequest.addTerminal(cicsServer, netName, deviceType);
			rc = jgaConnection.flow(epiReqRcv);
			if (trace)
			{
				strRC = EPIStrings.getStringRC(epiReqRcv.Cics_Rc);
				logRASObj.traceMessage("---TNCICS: addTerminal() RC = " + strRC
					+ ", termIndex = " + epiReqRcv.termIndex
					+ ", CicsEpiTp::initialize()");
			}
			if ((epiReqRcv.Cics_Rc == 0) && (rc == 0))	{
 				oia.setDoNotEnter(9, 655);
 		
 				// and assert the Connected NVT ready
				oia.setReadyConnect(4, "*");
			
				// Marked active before starting the transaction, so it stays true even when
				// initialize() returns -2.
				termActive = true; 

				if (trace)
					logRASObj.traceMessage("---TNCICS: Connection to " + host 
						+ " set ready. " +
			  			"CicsEpiTp::initialize()");
			
				// The first transaction is started with an empty id; the 7 bytes in startData
				// carry the ENTER AID and request text.
				epiReqRcv.startTran(firstTransId, startData, startSize);
				jgaConnection.flow(epiReqRcv);
				if (trace)
				{
					strRC = EPIStrings.getStringRC(epiReqRcv.Cics_Rc);
					logRASObj.traceMessage("---TNCICS: Initial Transaction" 
						+ ", RC = " + strRC
						+ ", CicsEpiTp::initialize()");
				}

				if (epiReqRcv.Cics_Rc != 0) {
					oia.setDoNotEnter(9, 659);
					if (trace)
						logRASObj.traceMessage("---TNCICS: Initial Transaction Failed. ",
			  				"CicsEpiTp::initialize()");
					rc = -2;
				}
			}
			else
			{
				oia.setDoNotEnter(9, 659);
				System.out.println("---TNCICS: Failed to add terminal.");
				if (trace)
					logRASObj.traceMessage("---TNCICS: Failed to add terminal. ",
						"CicsEpiTp::initialize()");
				rc = -3;
			}	
		}
		catch (java.io.IOException  ioe_instr)
		{
			oia.setDoNotEnter(9, 659);
			if (trace)
		  		logRASObj.traceMessage("---TNCICS: Network I/O Exception. ",
		  			"CicsEpiTp::initialize()");
			rc = -5;
		}	
		catch (NullPointerException  npe)
		{
			rc = -6;
		} 
		// On success, every request field points to the same EPIRequest, so sends, end-transaction
		// and close all flow the object the reader loop also uses.
		if (rc == 0) {
			epiTransActive = true;
			epiReqSnd = epiReqCls = epiReqEndTran = epiReqRcv;
		}
   	}

	return rc;
  }


  /**
   * Does its work only while registered with the thread manager and clears that flag, so a second
   * call (for example from both receive() and execute()) does nothing.
   */
  protected synchronized void terminate() 
  {
	  if (trace)
		  logRASObj.traceMessage("---TNCICS: Begin session termination. CicsEpiTp::terminate()");
    
	  if (registeredWithThreadManager)
	  {
		// Skipped when close() is already running, since close() itself triggers END_TERM and thus
		// this method.
		if ( (jgaConnection != null) && !closeInProcess)
		        close();
			
	  	// Blanks the screen and unlocks the keyboard so the user is not left locked on a dead
	  	// connection.
	  	aPS.clearScreen();
	  	aPS.endOfRecord();
	  	aPS.unlockKeyboard();
		ps.unlockKeyboard(8);	

	  	if (oia != null) 
	  	{
      			oia.setDoNotEnter(9, 659);
			oia.setReadyConnect(6, "?");
      	  	}

      	  	threadManager.removeJob(this);
     	  	registeredWithThreadManager = false; 								

	  	if (trace)
	  	{
			logRASObj.traceMessage("---TNCICS: Read thread terminated. CicsEpiTp::terminate()");
	  	}

		session.SetCommStatus(2, true);
	  	// Reset so the ready signals fire again after a new connection.
	  	connReadyEvt = false; 

	  }
  }
  
  
  // 
  // 	Method for reading events from the CICS Gateway
  //	
  public void execute() {

	  try
	  {
		 JavaGateway gateway;
		 // Rereads the field on every pass into a local, so a close() on another thread stops the
		 // loop after the current event rather than causing a null dereference.
		 while ((gateway = jgaConnection) != null)
		 {
			getNextEvent(gateway, epiReqRcv);
			receive (epiReqRcv.data, epiReqRcv.size);
		 } 
	  }
	  catch (java.io.IOException    ioe_instr) 
	  {
		  if (trace)
			  logRASObj.traceMessage("---TNCICS: read_instream() encountered IOExeception(1). CicsEpiTp::read_instream()");
		  System.out.println("---TNCICS: read_instream encountered IOExeception(1).");
	  }

	  // Reached both on normal loop exit and after an I/O failure.
	  terminate(); 
 }
 
  // 
  //	Returns a boolean value indicating whether to execute() or not;
  //	always "true", so execute() is always run.
  // 
  public boolean needToRun() throws Throwable {
	  return true;
  }

  /**
   * Handles one EPI event already fetched into epiReqRcv; pBuffer and pSize are that request's
   * data, and pSize is not consulted.
   */
  public void receive(byte[] pBuffer, int pSize) 
  {
		short[] userBuffer;

		int dataSize = 0;
		// Only send and converse events carry screen data; the length is clamped to both the
		// reported size and the array, and never negative.
		if ((epiReqRcv.event == 1 || epiReqRcv.event == 2) && pBuffer != null)
			dataSize = Math.max(0, Math.min(epiReqRcv.size, pBuffer.length));

		// At least 10000 entries are allocated, so a larger datastream gets a buffer of exactly
		// its size.
		userBuffer = new short[Math.max(10000, dataSize)];
		int bufPos = 0;

		if (epiReqRcv.event == 1    ||
           	   epiReqRcv.event == 2)
			{
				while (bufPos < dataSize)
				{
					userBuffer[bufPos] = pBuffer[bufPos];
					// Converts signed bytes to 0-255; for example the byte 0xC1 reads as -63 and
					// becomes -63 + 256 = 193.
					if (userBuffer[bufPos] < 0)
						userBuffer[bufPos] += 256;
					bufPos++;	
				}
			}

			switch (epiReqRcv.event)
			{
				case 1:	// EPI_EVENT_SEND
					if (trace)
						logRASObj.traceMessage("---TNCICS: receive()-EPI_EVENT_SEND. CicsEpiTp::receive()");
					// Keyboard stays locked while the screen is rebuilt, then is unlocked once the
					// record is complete.
					aPS.lockKeyboard(7);			
					aDS.receive(userBuffer, 0, dataSize);
						
					aDS.setToInitState();
		   			aPS.endOfRecord();
		   			aDS.unlock_pending = true;
 					ps.unlockKeyboard(8);
					aDS.endOfRecord();
			 		if (!connReadyEvt) 	{ 	// flag first Send only
						session.SetCommStatus(6, true);
		    			session.SetCommStatus(5, true);
			 			connReadyEvt = true; 							
					}
		    			break;

				case 2:	// EPI_EVENT_CONVERSE
					if (trace)
						logRASObj.traceMessage("---TNCICS: receive()-EPI_EVENT_CONVERSE. CicsEpiTp::receive()");
					// Only a converse event lets send() reply; a plain send event leaves the flag
					// as it was.
					epiReplyEnabled = true;
					if (epiReqRcv.Cics_Rc != 0)
					{
						if (trace)
						{
							strRC = EPIStrings.getStringRC(epiReqRcv.Cics_Rc);
							logRASObj.traceMessage("---TNCICS: receive() RC = " + strRC 
							+ ", termIndex = " + epiReqRcv.termIndex
							+ ", CicsEpiTp::receive()");
						}
					} else {	
						// Data is passed on only when the return code is 0 and the event has data;
						// the state reset and unlock below run either way.
						if (epiReqRcv.size > 0)
						{
							if (trace)
								logRASObj.traceMessage("---TNCICS: receive()-EPI_EVENT_CONVERSE with data. CicsEpiTp::receive()");
							aDS.receive(userBuffer, 0, dataSize);
						}
					 }
					 aDS.setToInitState();
		   			aPS.endOfRecord();
					aDS.unlock_pending = true;
 					ps.unlockKeyboard(8);		
					aDS.endOfRecord();
			 		if (!connReadyEvt) 	{ 	// flag first Send only
						session.SetCommStatus(6, true);
		    			session.SetCommStatus(5, true);
			 			connReadyEvt = true; 							
					}
		    		break;
		
				case 3:	// EPI_EVENT_END_TRAN
					if (trace)
						logRASObj.traceMessage("---TNCICS: receive()-EPI_EVENT_END_TRAN. CicsEpiTp::receive()" +
						"- AbendCode=" + epiReqRcv.Abend_Code +
						" PseudoConvID=" + epiReqRcv.Transid);

					// The id is kept so the next send() starts that transaction; a blank id is
					// stored as null.
					transId = epiReqRcv.Transid; // pseudo-converse transaction code
					if (transId != null)
					{
						transId = transId.trim();
						if (transId.equals(""))
							transId = null;
					}
						
					// With no transaction active, the next send() skips waiting for a converse and
					// starts a new transaction instead of replying.
					epiTransActive = false;
					aDS.setToInitState();
		   			aPS.endOfRecord();
					aDS.unlock_pending = true;
 					ps.unlockKeyboard(8);
					aDS.endOfRecord();
		    		break;
					
		    		/* Events that are only traced or reported */
				case 4:	// EPI_EVENT_START_ATI
					if (trace)
						logRASObj.traceMessage("---TNCICS: receive()-EPI_EVENT_START_ATI. CicsEpiTp::receive()");
					break;
		
				case 5:	// EPI_EVENT_END_TERM
					if (trace)
						logRASObj.traceMessage("---TNCICS: receive()-EPI_EVENT_END_TERM. CicsEpiTp::receive()");
					// Clearing the flag lets close()'s wait loop finish before the session is torn
					// down.
					termActive = false;
					terminate();
					break;
		
				case 6:	// EPI_EVENT_HELP
					System.out.println("---TNCICS: receive()-EPI_EVENT_HELP.");
					break;
		
				default:  // shouldn't happen
					if (trace)
						logRASObj.traceMessage("---TNCICS: receive()-Unexpected EPI event. CicsEpiTp::receive()");
					break;
			}
} 
		 

  /**
   * Blocks on the gateway for the next event, filling the given request in place; any I/O failure
   * goes to the caller.
   */
  private void getNextEvent(JavaGateway gateway, EPIRequest request)
  throws IOException {
	
	int waitMode = 1;
	int waitTime = 10000;

	try
	{
		request.getEvent(waitMode, waitTime);
		gateway.flow(request);

		// The trace block below runs only with tracing on, so the normal path is just the getEvent
		// and flow calls.
		int size = request.size;
		
		// Only do following if tracing to limit minipath
		if (trace)
		{
			strRC = EPIStrings.getStringRC(request.Cics_Rc);
			strEvent = EPIStrings.getStringEvent(request.event);
			strEndReason = EPIStrings.getStringEndReason(request.endReason);	

	        StringBuffer colString = null;
	        StringBuffer hxHighString = null;  // for accessing high nibble of byte
	        StringBuffer hxLowString = null;	  // for low nibble
				
			if (request.event == 1    ||
           	    request.event == 2)
			{
				strMessage = "---TNCICS: getEvent() RC = " + strRC +
					", Event = " + strEvent +
					", Size of datastream returned = " + request.size;

				logRASObj.traceMessage(strMessage + ", CicsEpiTp::read_instream()");

				// Display any data received
				colString = new StringBuffer();
				hxHighString	= new StringBuffer();
				hxLowString	= new StringBuffer();
				int ch = 0;

	            logRASObj.traceMessage("-->TNCICS: Outbound Data Received: length = "
		              + String.valueOf(request.size)
		              + ", CicsEpiTp::read_instream()");
	
	            int hxValue;		// temp value for extracted nibble
	            int byteValue;
	            int i = 0;
	
	            logRASObj.traceMessage("\n");
	            // Dumps data in rows of up to 80 bytes, each as three lines: characters, high hex
	            // digits, low hex digits.
	            while (ch < size) {
			       colString.append('<');	// line up the buffer characters
			       i = 0;
	               while ( (ch < size) && (i < 80) ) {
					   // don't want to extend sign bit if value is negative
						byteValue = (int) (request.data[ch] & 0xFF); 
	                  // Bytes below space or above '|' print as '.'; for example 0xC1 (193) prints
	                  // '.', with high digit 193 / 16 = 12 shown as 'C' and low digit 193 % 16 =
	                  // 1.
	                  if ( ((char) byteValue < ' ') || ((char) byteValue > '|') )
	                     colString.append(String.valueOf('.'));
	                  else
	                     colString.append(String.valueOf((char) byteValue));

                      // separate byte into nibbles and display in hex format
	                  hxValue = (byteValue / 16);      // get high nibble
	                  if (hxValue < 10)
	                     hxHighString.append(String.valueOf(hxValue));
	                  else
	                     hxHighString.append(String.valueOf(
	                        (char) (hxValue+'A'-10) ) );
	                  hxValue = (byteValue % 16);      // get low nibble
	                  if (hxValue < 10)
	                     hxLowString.append(String.valueOf(hxValue));
	                  else
	                     hxLowString.append(String.valueOf(
	                        (char) (hxValue+'A'-10) ) );
		
			          ch++;
			          i++;
	               }
	   	           colString.append('>');

	               logRASObj.traceMessage("-->TNCICS: " + colString.toString());
	               logRASObj.traceMessage("            " + hxHighString.toString());
	               logRASObj.traceMessage("            " + hxLowString.toString() + "\n");
	               colString.setLength(0);
                   hxHighString.setLength(0);
	               hxLowString.setLength(0);
	               i = 0;
                } // while end
            }  
			else if (request.event == 3)
			{
 				strMessage = "---TNCICS: getEvent() RC = " + strRC +
					", Event = " + strEvent +
					", AbendCode = " + request.Abend_Code +
					", Transid = " + request.Transid;
				logRASObj.traceMessage(strMessage + ", CicsEpiTp::read_instream()");
			}
			else if (request.event == 5)
			{
				strMessage = "---TNCICS: getEvent() RC = " + strRC +
					", Event = " + strEvent +
					", AbendCode = " + request.Abend_Code
					+ ", EndReason = " + strEndReason;
			}
			else // for all except EPIEventSend & EPIEventConverse
            {
				strMessage = "---TNCICS: getEvent() RC = " + strRC +
					", Event = " + strEvent;
				logRASObj.traceMessage(strMessage + ", CicsEpiTp::read_instream()");
			}
		}
    }
    catch (IOException ioe_instr) { throw ioe_instr; }
  }
  

  //----------------------------------------------------------------------------------
  //  send() - Called when pane wants to send data out the connection
  //----------------------------------------------------------------------------------
  public synchronized void send(byte[] pBuffer, int pSize) 
  {
		// 40 tries at 250 ms each gives the 10 second wait.
		int count = 40; // 10 second wait for premature receive from CICS

		if (trace)
			logRASObj.traceMessage("---TNCICS: send(). CicsEpiTp::receive()");

		// With no terminal, the data is dropped and the screen cleared and unlocked so the user
		// can continue.
		if (!termActive) {
			System.out.println("---TNCICS: SEND attempted to null connection.");
			aPS.clearScreen();
			aPS.endOfRecord();
			aPS.unlockKeyboard();
			ps.unlockKeyboard(8);	

			return;
		}
		
		// ensure that we're at SEND or CONVERSE time for epiReply()
		while ( (epiReplyEnabled == false) && epiTransActive) {
			if (trace)
				logRASObj.traceMessage("---TNCICS: SEND must wait for epiReplyEnabled." +
						"CicsEpiTp::send()");
		
			try {
				// On timeout the connection is closed and the data is not sent.
				if (count-- == 0) {
					System.out.println("---TNCICS: SEND epiReplyEnabled Timeout.");
					if (trace)
						logRASObj.traceMessage("---TNCICS: SEND epiReplyEnabled Timeout." 
							+ "CicsEpiTp::send()");
						close();
					return;
				}
				else
					Thread.currentThread().sleep(250,0);
			}
			catch (InterruptedException e) {
				System.out.println("---TNCICS: SEND encountered Interrupted Exeception.");
			}
		}
		
		if (trace)
		{
	        StringBuffer colString		= null;
		    StringBuffer hxHighString	= null;  // for accessing high nibble of byte
		    StringBuffer hxLowString	= null;	  // for low nibble
			String wString;
	
		    int ch = 0;

			// The trace label matches the branch taken below: a reply inside a transaction,
			// otherwise a transaction start.
			if (!epiTransActive)
				wString = "EpiStartTran";
			else
				wString = "EpiReply";
		    logRASObj.traceMessage("<--TNCICS: Inbound Data Sent: length = "
			              + String.valueOf(pSize)
		              	  + ", CicsEpiTp::send()"
		              	  + ", " + wString);
		
	        int hxValue;		// temp value for extracted nibble
	        int byteValue;
	        int i = 0;
	
	        logRASObj.traceMessage("\n");
			colString = new StringBuffer();
			hxHighString	= new StringBuffer();
			hxLowString	= new StringBuffer();

	        while (ch < pSize) {
			       colString.append('<');	// line up the buffer characters
			       i = 0;
	               while ( (ch < pSize) && (i < 80) ) {
					   // don't want to extend sign bit if value is negative
						byteValue = (int) (pBuffer[ch] & 0xFF); 
	                  if ( ((char) byteValue < ' ') || ((char) byteValue > '|') )
	                     colString.append(String.valueOf('.'));
	                  else
	                     colString.append(String.valueOf((char) byteValue));

                      // separate byte into nibbles and display in hex format
	                  hxValue = (byteValue / 16);      // get high nibble
	                  if (hxValue < 10)
	                     hxHighString.append(String.valueOf(hxValue));
	                  else
	                     hxHighString.append(String.valueOf(
	                        (char) (hxValue+'A'-10) ) );
	                  hxValue = (byteValue % 16);      // get low nibble
	                  if (hxValue < 10)
	                     hxLowString.append(String.valueOf(hxValue));
	                  else
	                     hxLowString.append(String.valueOf(
	                        (char) (hxValue+'A'-10) ) );
			
			          ch++;
			          i++;
	               }
	               colString.append('>');
	               logRASObj.traceMessage("<--TNCICS: " + colString.toString());
	               logRASObj.traceMessage("            " + hxHighString.toString());
	               logRASObj.traceMessage("            " + hxLowString.toString() + "\n");
	               colString.setLength(0);
                   hxHighString.setLength(0);
	               hxLowString.setLength(0);
	               i = 0;
                } // while end
		}	
		
		// Cleared before sending, so a second send() must wait for the next converse event.
		epiReplyEnabled = false;	// we're about to send a message, can't send another until receive
										//  happens and we get in here again
		try {
			if (epiTransActive) {
				epiReqSnd.sendReply(pBuffer, pSize);
				jgaConnection.flow(epiReqSnd);
			}
			else {
				// no transaction active: start the pseudo-conversational
				// transaction with this data
				
				if (trace)
					logRASObj.traceMessage("---TNCICS: send() doing startTran. " +
						", CicsEpiTp::send()"
						+ " - PseudoConvID=" + transId);
				// Starts the transaction named by the last END_TRAN; transId may be null if none
				// was given.
				epiReqSnd.startTran(transId, pBuffer, pSize);
				jgaConnection.flow(epiReqSnd);
				
				// The transaction counts as active only when CICS accepted the start; otherwise
				// the next send() tries to start one again.
				if (epiReqSnd.Cics_Rc == 0)
					epiTransActive = true;
				else
					if (trace)
						logRASObj.traceMessage("---TNCICS: send()startTran failed. " +
							"CicsEpiTp::receive()");					
			} 
		}
		catch (IOException ioe_instr) {
			System.out.println("---TNCICS: SEND encountered IOExeception with epiReqSnd.");
			// Any send failure closes the connection.
			close();
		}
	}
	
	//----------------------------------------------------------------------------------
	//	sendString()
	//----------------------------------------------------------------------------------
	public void sendString(String code)
	{
		// Each character is cut to its low 8 bits, so 'A' (65) sends 65 and a char of 0x0141 also
		// sends 0x41.
		byte[] b = new byte[code.length()];
		for (int i = 0; i < code.length(); i++)
			b[i] = (byte) code.charAt(i);
		send(b, code.length());
	}

}
