/*
 * Drives the 5250 side of a Telnet connection on top of NVT: it answers NEW-ENVIRON SEND requests
 * with device and printer user variables, and wraps NVT-mode input into records for the data
 * stream. At construction getHostDeviceOptions reads session properties into fields and picks a
 * session group. That group selects the table of variables that Process_SB_NEW_ENVIRONMENT_SEND
 * reports through insertVariable, growing its reply with growBuffer, while process_SB routes
 * incoming subnegotiations by option index. When options 0 and 25 are not both in state 9,
 * process_outbound queues a leading positioning record, the processed input and a trailing record
 * through SendToDS, then flush sends a header holding the total length followed by the queue.
 * aQueue and total_length are shared by SendToDS and flush, and address1st must be called before
 * address2nd because it wraps CursorPos.
 */
package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.NVT;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.util.Properties;
import java.util.Vector;

// NVT5250 Telnet subnegotiation support
public class NVT5250 extends NVT
{
    static final String copyright = "Licensed Materials - Property of Example Corp.\n5648-D70\n(C)Copyright Example Corp. 1996, 2000 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";
	/**
	 * Pending outbound records in arrival order: SendToDS appends one aQueueElement per call and
	 * flush removes them from the front, so records reach the data stream in the order they were
	 * queued.
	 */
	Vector aQueue = new Vector();
    /**
     * Running sum of the lengths queued through SendToDS; flush adds its own 10-element header to
     * it, writes the total as a high and a low byte, and resets it to 0 after draining aQueue.
     */
    int total_length;

	// max number of NEW_ENVIRONMENT user variable
    static final int MAX_USERVAR = 18;
	// NEW_ENVIRONMENT user variable index
    static final int NE_DEVNAME        = 0;
    static final int NE_KBDTYPE        = 1;
    static final int NE_CODEPAGE       = 2;
    static final int NE_CHARSET		    = 3;
    static final int NE_IBMMSGQNAME     = 4;
    static final int NE_IBMMSGQLIB     = 5;
    static final int NE_IBMFONT        = 6;
    static final int NE_IBMFORMFEED    = 7;
    static final int NE_IBMBUFFERSIZE  = 8;
    static final int NE_IBMTRANSFORM   = 9;
    static final int NE_IBMMFRTYPMDL   = 10;
    static final int NE_IBMPPRSRC1     = 11;
    static final int NE_IBMPPRSRC2     = 12;
    static final int NE_IBMENVELOP     = 13;
    static final int NE_IBMASCII899    = 14;
    static final int NE_IBMWSCSTNAME   = 15;
    static final int NE_IBMWSCSTLIB    = 16;
    static final int NE_IBMIGCFEAT	= 17;

	// NEW_ENVIRONMENT user variable table based on session group
	// see NE_ definition
    static final int[] userVarDSPSB       =	{NE_DEVNAME, NE_KBDTYPE, NE_CODEPAGE, NE_CHARSET};
    static final int[] userVarDSPDB       =	{NE_DEVNAME, NE_KBDTYPE, NE_CODEPAGE, NE_CHARSET};
    static final int[] userVarPRTSB       =	{NE_DEVNAME, NE_IBMMSGQNAME, NE_IBMMSGQLIB,
							NE_IBMFONT, NE_IBMFORMFEED, NE_IBMBUFFERSIZE, NE_IBMTRANSFORM};
    static final int[] userVarPRTDB       =	{NE_DEVNAME, NE_IBMMSGQNAME, NE_IBMMSGQLIB,
							NE_IBMFORMFEED, NE_IBMIGCFEAT, NE_IBMTRANSFORM};
    static final int[] userVarPRTSBHPT  =	{NE_DEVNAME, NE_IBMMSGQNAME, NE_IBMMSGQLIB,
							NE_IBMFONT, NE_IBMBUFFERSIZE, NE_IBMTRANSFORM,
							NE_IBMMFRTYPMDL, NE_IBMPPRSRC1, NE_IBMPPRSRC2, NE_IBMENVELOP,
							NE_IBMASCII899,
							NE_IBMWSCSTNAME, NE_IBMWSCSTLIB};
    static final int[] userVarPRTDBHPT  =	{NE_DEVNAME, NE_IBMMSGQNAME, NE_IBMMSGQLIB,
							NE_IBMFONT, NE_IBMBUFFERSIZE, NE_IBMTRANSFORM,
							NE_IBMMFRTYPMDL, NE_IBMPPRSRC1, NE_IBMPPRSRC2, NE_IBMENVELOP,
							NE_IBMWSCSTNAME, NE_IBMWSCSTLIB};

	// user variable token
	static final String[] userVarString =
    {
        "DEVNAME",      
        "KBDTYPE",  
        "CODEPAGE",     
        "CHARSET",
        "IBMMSGQNAME",      
        "IBMMSGQLIB",  
        "IBMFONT",      
        "IBMFORMFEED",
        "IBMBUFFERSIZE",    
        "IBMTRANSFORM",
        "IBMMFRTYPMDL",      
        "IBMPPRSRC1",
        "IBMPPRSRC2",       
        "IBMENVELOPE",
        "IBMASCII899",
		"IBMWSCSTNAME",
		"IBMWSCSTLIB",
		"IBMIGCFEAT"
	};

	// NEW_ENVIRONMENT options values
	private int sessionGroup;
	/**
	 * Values of sessionGroup, set once by getHostDeviceOptions; the single- or double-byte member
	 * of each pair follows the code page, and the HPT pair is chosen when hostPrintTransform is
	 * "true".
	 */
	static final int SESS_DSPSB		= 0;
	static final int SESS_DSPDB		= 1;
	static final int SESS_PRTSB		= 2;
	static final int SESS_PRTDB		= 3;
	static final int SESS_PRTSBHPT	= 4;
	static final int SESS_PRTDBHPT	= 5;
    /**
     * Values read by getHostDeviceOptions and written as USERVAR values by insertVariable; fields
     * the session type does not read stay null or false, and insertVariable skips null strings for
     * some of the variables.
     */
    private String devName;
    private String queName;		
	private String codePage;	
	private String charSet;
	private String libName;		
	private String fontName;	
	private boolean bHostTransform=false;	
	private boolean bUseCustObj=false;	
	private String prtModel;	
	/**
	 * Single bytes built by convertStringToByte from two hex characters; 0 when the property is
	 * absent.
	 */
	private byte drawer1;
	private byte drawer2;
	private byte envelope;
	private boolean bASCII899=false;
	private String cobjName;
	private String clibName;
	/**
	 * Set only for double-byte sessions whose code page reports one of the four regions checked in
	 * getHostDeviceOptions; otherwise null.
	 */
	private String IGCFeature;
	/**
	 * Becomes true once insertVariable writes a non-null DEVNAME value, and gates
	 * displayWorkstationID.
	 */
	private boolean bDevNameSent = false;

	// Debug message types
    public static final short FUNCTION_TRACE = 0x0001;
    public static final short DEBUG_TRACE = 0x0002;

	//******************************************************************
	// constructors
	//******************************************************************

    public NVT5250(String sessionName, ECLSession eclSession, ECLPS ps, DataStream ds)
    {
        // Field initializers run after this returns, then getHostDeviceOptions reads the inherited
        // sessionType, so the options are in place before any subnegotiation reply is built.
        super(sessionName, eclSession, ps, ds);

		// process customize options
		getHostDeviceOptions(eclSession);

        StatusDisplay(FUNCTION_TRACE, "NVT5250 Exit");
    }

	//******************************************************************
	// getHostDeviceOptions()
	// to retrieve options from host definition
	//******************************************************************

    private void getHostDeviceOptions(ECLSession eclSession)
    {
        // The code page decides between the single- and double-byte groups and, for double-byte
        // sessions, IGCFeature.
        CodePage myCodePage = eclSession.getCodePage();
		boolean bIsDBCSSession = myCodePage.IsDBCSsession();

		// Upper-cased copy of the workstation ID; null stays null and later means no DEVNAME value
		// is written.
		devName = eclSession.GetWorkstationID();
		if ( devName != null )
			devName = devName.toUpperCase();

		// printer session
		if ( sessionType == 6 )
		{
			queName = eclSession.getProperties().getProperty("messageQueue");
			libName = eclSession.getProperties().getProperty("messageLibrary");
			// Printer sessions start in a plain printer group; the check below moves them to the
			// HPT group when host print transform is on.
			sessionGroup = (bIsDBCSSession?SESS_PRTDB:SESS_PRTSB);

			Properties myProperties = eclSession.getProperties();
			fontName = myProperties.getProperty("hostFont");
			// Only the exact string "true" turns host print transform on; any other value keeps
			// the plain printer group.
			bHostTransform = myProperties.getProperty("hostPrintTransform").equals("true");
			if ( bHostTransform )
			{
				sessionGroup = (bIsDBCSSession?SESS_PRTDBHPT:SESS_PRTSBHPT);
				// With a customizing object the model is sent as *WSCST plus the object and
				// library names; without one the configured printer model is sent, the object name
				// is *NONE and clibName stays null.
				bUseCustObj = myProperties.getProperty("useCustomizingObject").equals("true");
				if ( bUseCustObj )
				{
					prtModel = "*WSCST";
					cobjName = myProperties.getProperty("customizingObject");
					clibName = myProperties.getProperty("customizingLibrary");
				}
				else
				{
					prtModel = myProperties.getProperty("printerModel");	
					cobjName = "*NONE";
				}
				// IBMASCII899 is only read for single-byte sessions; double-byte sessions leave it
				// false.
				if ( !bIsDBCSSession )
					bASCII899 = myProperties.getProperty("asciiCodePage899").equals("true");
				// Each tray property is parsed as two hex digits, e.g. "1B" gives 0x1B; see
				// convertStringToByte.
				drawer1 = convertStringToByte(myProperties.getProperty("drawer1"));
				drawer2 = convertStringToByte(myProperties.getProperty("drawer2"));
				envelope = convertStringToByte(myProperties.getProperty("envelopeHopper"));
			}
		}
		else
		{
			String sRet[] = new String[2];
			// Element 0 is taken as the character set and element 1 as the code page; only display
			// sessions fill these, so printer sessions leave codePage and charSet null.
			String myHostCodePageInfo[] = eclSession.getCodePage().getHostCodePage_CharSet();
			charSet = myHostCodePageInfo[0];
			codePage = myHostCodePageInfo[1];
			sessionGroup = (bIsDBCSSession?SESS_DSPDB:SESS_DSPSB);
		}
		
		// Regions other than the four checked leave IGCFeature null.
		if ( bIsDBCSSession )
		{
			if (myCodePage.IsJapan()) 
                IGCFeature="2424J0";
            else if (myCodePage.IsKorea()) 
                IGCFeature="2424K0";
            else if (myCodePage.IsChina()) 
                IGCFeature="2424S0";
            else if (myCodePage.IsTaiwan()) 
                IGCFeature="2424C0";
		}

        StatusDisplay(DEBUG_TRACE,
                              "getHostDeviceOptions : sessionGroup=" + sessionGroup		// int
                                + " devName=" + devName 		// String
                                + " codePage=" + codePage		// String
                                + " charSet=" + charSet			// String
                                + " queName=" + queName			// String
                                + " libName=" + libName			// String
                                + " fontName=" + fontName		// String
                                + " bHostTransform=" + bHostTransform 	// boolean
                                + " prtModel=" + prtModel		// String
                                + " drawer1=" + drawer1			// byte
                                + " drawer2=" + drawer2			// byte
                                + " envelope=" + envelope		// byte
								+ " bASCII899=" + bASCII899		// boolean
                                + " cobjName=" + cobjName		// String
                                + " clibName=" + clibName		// String
                                + " IGCFeature=" + IGCFeature	// String
        );
    }

	//******************************************************************
	// process_outbound
	// Pass the user inputs from the input buffer to the DS
	//******************************************************************

    protected void process_outbound(short[] buffer, int start, int length)
    {
        StatusDisplay(FUNCTION_TRACE, "process_outbound Entry");

		// Options 0 and 25 in state 9: use the inherited processing
		if ( optstate[0] == 9
		     && optstate[25] == 9 )
		{
			// Shows the workstation ID only in the inherited path; displayWorkstationID itself
			// returns unless DEVNAME was sent during negotiation.
			displayWorkstationID();

			super.process_outbound(buffer, start, length);
		}
		else
		{
			// We are in the NVT mode
			// lock the keyboard
			aPS.lockKeyboard(8);

			// initialize
			NVT_initialize_outbound();

			// Input processing runs between the two positioning records, so whatever it queues
			// through SendToDS lands between them in aQueue.
			NVT_process_outbound(buffer, start, length);

			// The trailing record must be queued before the queue is flushed, because flush fixes
			// the header length from total_length and then drains the queue.
			NVT_terminate_outbound();

			// send the queued data to the DS
			flush();

            process_EOR( true );
		}

        StatusDisplay(FUNCTION_TRACE, "process_outbound Exit");
    }

	//******************************************************************
	// NVT_initialize_outbound
	//******************************************************************

    protected void NVT_initialize_outbound()
    {
      // Builds up to 11 elements: 7 for the fixed prefix and the current position, plus 4 more
      // when the position is 0.
      short SBA[];
      int offset=0;
        StatusDisplay(FUNCTION_TRACE, "NVT_initialize_outbound Entry");

        SBA=new short[11];

        SBA[offset++]=0x04;
        SBA[offset++]=0x11;
        SBA[offset++]=0x00;
        SBA[offset++]=0x08;
        SBA[offset++]=0x11;

        // address1st must run before address2nd because it wraps CursorPos into the screen first;
        // e.g. with 24 rows and 80 columns, CursorPos 85 gives row 2 and column 6, both one-based.
        SBA[offset++]= address1st();
        SBA[offset++]= address2nd();

        // Tested after address1st has wrapped CursorPos, so a position equal to base_rows *
        // base_cols (1920 on a 24 x 80 screen) also takes this branch; the repeated address is
        // then row 1, column 1.
        if( CursorPos == 0 )
        {
            SBA[offset++]=0x40;
            SBA[offset++]=0x11;
            SBA[offset++]= address1st();
            SBA[offset++]= address2nd();
        }

        // Queues the record; when the extra block is skipped, offset is 7 and the last 4 slots of
        // the array are left out.
        SendToDS(SBA, 0, offset );

        StatusDisplay(FUNCTION_TRACE, "NVT_initialize_outbound Exit");
    }

	//******************************************************************
	// NVT_terminate_outbound
	// Cleanup
	//******************************************************************

    protected void NVT_terminate_outbound()
    {
      int   offset=0;
      short SBA[];

        StatusDisplay(FUNCTION_TRACE, "NVT_terminate_outbound Entry");

        // Three elements: a marker and the one-based row and column of the cursor after the input
        // was processed.
        SBA=new short[3];

        SBA[offset++]=0x13;
        SBA[offset++] = address1st();
        SBA[offset++] = address2nd();

        SendToDS(SBA, 0, offset);

        // Wraps the cursor back into the screen for later calls; address1st has already done this,
        // so the value does not change here.
        CursorPos = (CursorPos % (base_rows * base_cols) );

		StatusDisplay(DEBUG_TRACE,"CursorPos="+CursorPos);

        StatusDisplay(FUNCTION_TRACE, "NVT_terminate_outbound Exit");
    }

	//******************************************************************
	// SendToDS
	// Build queue
	//******************************************************************

    protected void SendToDS(short[] command, int StartPosition, int length)
    {
        StatusDisplay(FUNCTION_TRACE, "SendToDS Entry");

		// Adds this record's length to the header total that flush will write.
		total_length += length;
		aQueue.addElement(new aQueueElement(command, StartPosition, length));

        StatusDisplay(FUNCTION_TRACE, "SendToDS Exit");
    }

	//******************************************************************
	// address1st
	//******************************************************************

    protected short address1st()
    {
		// Row is CursorPos / base_cols + 1 after wrapping, masked to one byte, so a row above 255
		// would wrap within the byte.
		CursorPos = (CursorPos % (base_rows * base_cols) );
        return ((short) (((CursorPos) /base_cols + 1) & 
						0xff));
    }

	//******************************************************************
	// address2nd
	//******************************************************************

    protected short address2nd()
    {
        // Column is CursorPos % base_cols + 1; it reads CursorPos as left by address1st, which
        // must be called first.
        return ((short) ((CursorPos % base_cols + 1) & 
						0xff));
    }

	//******************************************************************
	// flush
	// Flush the queue to the DS
	//******************************************************************

    private void flush()
    {
      short[] WTD;
        StatusDisplay(FUNCTION_TRACE, "flush Entry");

        /* build the header sent ahead of the queued data */
        WTD = new short[10];
		// The header counts itself: with 10 queued elements the total is 20, so WTD[0] is 0x00 and
		// WTD[1] is 0x14.
		total_length += WTD.length;

        WTD[0] = (short) ((total_length >> 8) & 0xff);
        WTD[1] = (short) (total_length & 0xff);
        WTD[2] = (short) 0x12;
        WTD[3] = (short) 0xa0;
        WTD[4] = (short) 0x00;
        WTD[5] = (short) 0x00;
        WTD[6] = (short) 0x04;
        WTD[7] = (short) 0x00;
        WTD[8] = (short) 0x00;
        WTD[9] = (short) 0x02;

        // The header goes to the data stream before any queued record.
        aDS.receive(WTD, 0, WTD.length);

		while ( !aQueue.isEmpty() )
		{
			// Takes from the front so records go out in the order SendToDS queued them.
			aQueueElement element = (aQueueElement) aQueue.firstElement();
			aQueue.removeElement(element);

			// For debugging
			StatusDisplay(DEBUG_TRACE,"flush 0" + element.start + " " + element.length);
	
			aDS.receive(element.buffer, element.start, element.length);

			// For debugging
			StatusDisplay(DEBUG_TRACE,"flush 1");
		}

		// Reset so the next outbound pass starts its count from zero.
		total_length = 0;

        StatusDisplay(FUNCTION_TRACE, "flush Exit");
    }

	//******************************************************************
	// process_SB
	//******************************************************************

    protected short process_SB(short Option, short[] Buffer,
                               int bufferStart, int bufferLength)
    {
        // Stays 0 unless option 0 maps an option code below.
        short OptionResponse = (short) 0; 
        StatusDisplay(FUNCTION_TRACE, 
								"process_SB in NVT5250");

        switch ( (short) Option )
        {
			// Option codes other than 24 and 39 leave the response at 0.
			case 0:
				// option code to option index:
				// 24 (TERMINAL-TYPE) -> 1, 39 (NEW-ENVIRON) -> 9
                switch ( Buffer[bufferStart] )
                {
					case 24:
						OptionResponse = 1;
						break;
					case 39:
						OptionResponse = 9;
						break;
				}
                break;
            case 1:
                switch ( Buffer[bufferStart] )
                {
                    case 0:
                        // The callee adds bufferStart back to this length to find its end, so
                        // bufferLength here is used as an end index into Buffer, not as a count.
                        Process_SB_TERMINAL_TYPE_IS( Buffer, bufferStart,
                                                        bufferLength - bufferStart );
                        break;
                    case 1:
                        Process_SB_TERMINAL_TYPE_SEND( Buffer, bufferStart,
                                                            bufferLength - bufferStart );
                        break;
                    default:
                        break;
                }
                break;
			// The first byte selects IS or SEND; other sub-commands are ignored.
			case 9:
                switch ( Buffer[bufferStart] )
                {
                    case 0:
						Process_SB_NEW_ENVIRONMENT_IS( Buffer, bufferStart,
                                                        bufferLength - bufferStart );
                        break;
                    case 1:
                        Process_SB_NEW_ENVIRONMENT_SEND( Buffer, bufferStart,
                                                        bufferLength - bufferStart );
                        break;
                    default:
                        break;
		        }
		        break;
        }

        return OptionResponse;
    }

	//******************************************************************
	// Process_SB_NEW_ENVIRONMENT_SEND
	//******************************************************************

    protected void Process_SB_NEW_ENVIRONMENT_SEND(short[] Buffer, int bufferStart, int bufferLength)
    {
		int offset;
		int i;
		int index;
		int varNum;
		int j;
		// Starting capacity; growBuffer replaces the array when a variable or echoed byte would
		// not fit.
		byte[] userVarReply = new byte[1030];
		int userVarTable[];

        if ( Transport.trace )
        {
            logRASObj.traceMessage("<--" + tpN
                            + ": Response      IAC SB NEW ENVIRONMENT IS.... IAC SE ");
        }

		offset = 0;

		// 1. Construct IAC SB NEW_ENVIRONMENT_OPTION IS
		userVarReply[offset++] = (byte) 0xFF;	// IAC
		userVarReply[offset++] = (byte) 0xFA;	// SB
		userVarReply[offset++] = 0x27;		// NEW-ENVIRON
		userVarReply[offset++] = 0x00;		// IS

		// 2. For each entry in the USER_VARIABLE table, send a
		// user value based on the options.
		switch ( sessionGroup )
		{
			case SESS_DSPSB:
				userVarTable = userVarDSPSB;
				break;
			case SESS_DSPDB:
				userVarTable = userVarDSPDB;
				break;
			case SESS_PRTSB:
				userVarTable = userVarPRTSB;
				break;
			case SESS_PRTDB:
				userVarTable = userVarPRTDB;
				break;
			case SESS_PRTSBHPT:
				userVarTable = userVarPRTSBHPT;
				break;
			case SESS_PRTDBHPT:
				userVarTable = userVarPRTDBHPT;
				break;
			// Any unknown group falls back to the single-byte display table.
			default:
				userVarTable = userVarDSPSB;
				break;
		};

		// Number of variables this group may report.
		varNum = userVarTable.length;

		// room needed by one inserted variable: USERVAR, name, VALUE, value
		int maxVarLen = 0;
		// Longest variable name; with the names in userVarString this is 13, for IBMBUFFERSIZE.
		for ( i = 0; i < MAX_USERVAR; i++ )
			maxVarLen = Math.max(maxVarLen, userVarString[i].length());
		String[] userVarValues = {devName, codePage, charSet, queName, libName,
							fontName, prtModel, cobjName, clibName, IGCFeature};
		// A floor of 3 covers the fixed three-character KBDTYPE and IBMBUFFERSIZE values and the
		// one- or two-byte tray and flag values.
		int maxValueLen = 3;
		for ( i = 0; i < userVarValues.length; i++ )
		{
			if ( userVarValues[i] != null )
				maxValueLen = Math.max(maxValueLen, userVarValues[i].length());
		}
		// Adds one byte each for the USERVAR and VALUE markers; e.g. a longest value of 10
		// characters reserves 13 + 10 + 2 = 25 bytes per inserted variable, since insertVariable
		// writes without checking room.
		maxVarLen += maxValueLen + 2;

		// for debugging
		StatusDisplay(DEBUG_TRACE,"userVarTable count="+varNum);

		// Buffer[bufferStart] is the SEND sub-command, so scanning starts after it; bytes that are
		// neither VAR nor USERVAR fall through the switch and are skipped.
		index = bufferStart+1;
		while ( index < (bufferStart + bufferLength) )
		{
			switch ( Buffer[index] )
			{
				case 0x00:	// VAR
					// A VAR request is echoed back as VAR plus its name, with no VALUE after it.
					userVarReply = growBuffer(userVarReply, offset, 1);
					userVarReply[offset++] = 0x00;
					index++;
					if ( index < (bufferStart + bufferLength)
						&& Buffer[index] != 0x00 
						&& Buffer[index] != 0x03
						&& Buffer[index] != 0xFF )
					{
						while ( index < (bufferStart + bufferLength)
							&& Buffer[index] != 0x01
							&& Buffer[index] != 0x00 
							&& Buffer[index] != 0x03 
							&& Buffer[index] != 0xFF )
						{
							userVarReply = growBuffer(userVarReply, offset, 1);
							userVarReply[offset++] = (byte) Buffer[index++];
						}
					}
					// Steps back so the outer index++ lands on the delimiter that stopped the
					// copy, letting the next pass handle it.
					index--;
					break;
				case 0x03:	// USERVAR
					index++;
					if ( index < (bufferStart + bufferLength)
						&& Buffer[index] != 0x00 
						&& Buffer[index] != 0x03
						&& Buffer[index] != 0xFF )
					{
						boolean bFound = false;
						// Compares only the known name's length, so a requested name that starts
						// with a known name also matches; the first matching name ends the search
						// whether or not the session table holds it.
						for ( i = 0; i < MAX_USERVAR; i++ )
						{
							int userVarLen = 
								userVarString[i].length();
							byte[] uservar = 
								userVarString[i].getBytes();
							int uservar_match = 1;
							for ( j = 0; j < userVarLen; j++ )
							{
								if ( index + j >= bufferStart + bufferLength
									|| uservar[j] != Buffer[index+j] )
								{
									uservar_match = 0;
									break;
								}
							}
							if ( uservar_match == 0 )
								continue;
							// user variable match VAR in the 
							// user variable table
							for ( j = 0; j < varNum; j++ )
							{
								// A known name is answered only if this session group lists it;
								// otherwise bFound stays false and the name is echoed below.
								if ( userVarTable[j] == i )  
								{
									// insert the var
									userVarReply = growBuffer(userVarReply, offset, maxVarLen);
									// index is left on the name's first byte; the outer loop then
									// steps through the name bytes one per pass, which the switch
									// ignores.
									offset = insertVariable(i, userVarReply, offset);
									bFound = true;
									break;
								}
							}
							break;
						}
						// Echoes USERVAR and the requested name with no VALUE, covering unknown
						// names and names outside this group's table.
						if ( !bFound )
						{
							// USER_VARIABLE is not in the var table:
							// echo its name back as a USERVAR.
							userVarReply = growBuffer(userVarReply, offset, 1);
							userVarReply[offset++] = 0x03;
							while ( index < (bufferStart + bufferLength)
								&& Buffer[index] != 0x01 
								&& Buffer[index] != 0x00
								&& Buffer[index] != 0x03 
								&& Buffer[index] != 0xFF )
							{
								userVarReply = growBuffer(userVarReply, offset, 1);
								userVarReply[offset++] = (byte) Buffer[index++];
							}
							// As for VAR, steps back onto the delimiter that ended the name.
							index--;
						}
					}
					else
					{
						// No variable specified
						// send the whole table
						for ( j=0; j<varNum; j++ )
						{
							// A bare USERVAR returns every variable of the group in table order;
							// IBMWSCSTLIB adds nothing when no customizing object is used.
							userVarReply = growBuffer(userVarReply, offset, maxVarLen);
							offset = insertVariable(userVarTable[j], userVarReply, offset);
						}
						// Steps back so the delimiter that followed USERVAR is examined on the
						// next pass.
						index--;
					}
					break;
            }
			index++;
        }

		// add IAC, SE
		userVarReply = growBuffer(userVarReply, offset, 2);
		userVarReply[offset++] = (byte) 0xFF;	// IAC
		userVarReply[offset++] = (byte) 0xF0;	// SE
	
		// send with binary mode switched off
		boolean bBinary = binary;
		// The saved flag is restored after the send, so later traffic keeps the session's binary
		// setting.
		binary = false;

        super.send(userVarReply, offset);

		binary = bBinary;
    }

	//******************************************************************
	// growBuffer
	// returns buf, or a larger copy of it holding offset + needed bytes
	//******************************************************************

	private byte[] growBuffer(byte[] buf, int offset, int needed)
	{
		// Keeps the array when offset + needed fits; otherwise it grows to at least double, e.g.
		// length 1030, offset 1029 and needed 25 give 2060, and only the bytes written so far are
		// copied.
		if ( offset + needed <= buf.length )
			return buf;
		byte[] newBuf = new byte[Math.max(buf.length * 2, offset + needed)];
		System.arraycopy(buf, 0, newBuf, 0, offset);
		return newBuf;
	}

	//******************************************************************
	// insertVariable
	// index is the position from the userVarString array to put into
	// buf[] whatever it is specified for that position
	//******************************************************************

	private int insertVariable(int index, byte[] buf, int offset)
	{
		int i;

		// Returning offset unchanged writes nothing, not even the USERVAR marker, yet the caller
		// still counts the variable as handled.
		if ( !bUseCustObj && index == NE_IBMWSCSTLIB )	// not include NE_IBMWSCSTLIB if bUseCustObj is false.
			return offset;

		// The caller must have reserved room, since nothing here checks bounds; name and value
		// characters are cast to byte, keeping the low 8 bits of each char.
		buf[offset++] = 0x03;	// USERVAR

		for ( i = 0; i < userVarString[index].length(); i++ )
			buf[offset++] = (byte) userVarString[index].charAt(i);

		buf[offset++] = 0x01;	// VALUE

		switch ( index )
		{
			case NE_DEVNAME:
				StatusDisplay(DEBUG_TRACE,"DEVNAME=" + devName);
				if ( devName != null )
				{
					for ( int i1 = 0; i1 < devName.length(); i1++ )
						buf[offset++] = (byte) devName.charAt(i1);
					bDevNameSent = true;
				}
				break;
			case NE_KBDTYPE:
				// KBDTYPE is always sent as three spaces.
				String kbdType = "   ";
				StatusDisplay(DEBUG_TRACE,"KBDTYPE=" + kbdType);
				for ( int i1 = 0; i1 < kbdType.length(); i1++ )
					buf[offset++] = (byte) kbdType.charAt(i1);
				break;
			case NE_CODEPAGE:
				StatusDisplay(DEBUG_TRACE,"CODEPAGE=" + codePage);
				// codePage and charSet are not null-checked; they are set only for display
				// sessions, whose tables are the only ones listing them.
				for ( int i1 = 0; i1 < codePage.length(); i1++ )
					buf[offset++] = (byte) codePage.charAt(i1);
				break;
			case NE_CHARSET:
				StatusDisplay(DEBUG_TRACE,"CHARSET=" + charSet);
				for ( int i1 = 0; i1 < charSet.length(); i1++ )
					buf[offset++] = (byte) charSet.charAt(i1);
				break;
			case NE_IBMMSGQNAME:
				StatusDisplay(DEBUG_TRACE,"IBMMSGQNAME=" + queName);
				if ( queName != null )
				{
					for ( int i1 = 0; i1 < queName.length(); i1++ )
						buf[offset++] = (byte) queName.charAt(i1);
				}
				break;
			case NE_IBMMSGQLIB:
				StatusDisplay(DEBUG_TRACE,"IBMMSGQLIB=" + libName);
				if ( libName != null )
				{
					for ( int i1 = 0; i1 < libName.length(); i1++ )
						buf[offset++] = (byte) libName.charAt(i1);
				}
				break;
			case NE_IBMFONT:
				StatusDisplay(DEBUG_TRACE,"IBMFONT=" + fontName);
				if ( fontName != null )
				{
					for ( int i1 = 0; i1 < fontName.length(); i1++ )
						buf[offset++] = (byte) fontName.charAt(i1);
				}
				break;
			case NE_IBMFORMFEED:
				// IBMFORMFEED is sent as its name and VALUE with an empty value.
				StatusDisplay(DEBUG_TRACE,"IBMFORMFEED");
				break;
			case NE_IBMBUFFERSIZE:
				String bufferSize = "768";
				StatusDisplay(DEBUG_TRACE,"IBMBUFFERSIZE=" + bufferSize);
				for ( int i1 = 0; i1 < bufferSize.length(); i1++ )
					buf[offset++] = (byte) bufferSize.charAt(i1);
				break;
			case NE_IBMTRANSFORM:
				StatusDisplay(DEBUG_TRACE,"IBMTRANSFORM=" + bHostTransform);
				// Flags are sent as the character '1' or '0'.
				buf[offset++] = (bHostTransform?(byte)'1':(byte)'0');
				break;
			case NE_IBMMFRTYPMDL:
				StatusDisplay(DEBUG_TRACE,"IBMMFRYPMDL=" + prtModel);
				if ( prtModel != null )
				{
					// Copies the model up to the first underscore, e.g. "ABC_X" sends ABC; *WSCST
					// has none and is sent whole.
					for ( int i1 = 0; i1 < prtModel.length(); i1++ )
					{
						if ( prtModel.charAt(i1) == '_' )
						{
							break;
						}
						buf[offset++] = (byte) prtModel.charAt(i1);
					}
				}
				break;
			// values 0x00-0x03 are preceded by ESC (0x02), 0xFF is doubled
			case NE_IBMPPRSRC1:
				StatusDisplay(DEBUG_TRACE,"IBMPPRSRC1=" + drawer1);
				// drawer1 is a signed byte, so 0xFF is -1 and fails the escape test; e.g. 0x01 is
				// sent as 02 01, 0xFF as FF FF and 0x1B as 1B alone.
				if ( drawer1 >= 0x00 && drawer1 <= 0x03 )
					buf[offset++] = 0x02;
				buf[offset++] = drawer1;
				if ( drawer1 == (byte) 0xFF )
					buf[offset++] = drawer1;
				break;
			case NE_IBMPPRSRC2:
				StatusDisplay(DEBUG_TRACE,"IBMPPRSRC2=" + drawer2);
				if ( drawer2 >= 0x00 && drawer2 <= 0x03 )
					buf[offset++] = 0x02;
				buf[offset++] = drawer2;
				if ( drawer2 == (byte) 0xFF )
					buf[offset++] = drawer2;
				break;
			case NE_IBMENVELOP:
				StatusDisplay(DEBUG_TRACE,"IBMENVELOPE=" + envelope);
				if ( envelope >= 0x00 && envelope <= 0x03 )
					buf[offset++] = 0x02;
				buf[offset++] = envelope;
				if ( envelope == (byte) 0xFF )
					buf[offset++] = envelope;
				break;
			case NE_IBMASCII899:
				StatusDisplay(DEBUG_TRACE,"IBMASCII899=" + bASCII899);
				buf[offset++] = (bASCII899?(byte)'1':(byte)'0');
				break;
			case NE_IBMWSCSTNAME:
				StatusDisplay(DEBUG_TRACE,"IBMWSCSTNAME=" + cobjName);
				if ( cobjName != null )
				{
					for ( int i1 = 0; i1 < cobjName.length(); i1++ )
						buf[offset++] = (byte) cobjName.charAt(i1);
				}
				break;
			case NE_IBMWSCSTLIB:
				StatusDisplay(DEBUG_TRACE,"IBMWSCSTLIB=" + clibName);
				if ( clibName != null )
				{
					for ( int i1 = 0; i1 < clibName.length(); i1++ )
						buf[offset++] = (byte) clibName.charAt(i1);
				}
				break;
			case NE_IBMIGCFEAT:
				StatusDisplay(DEBUG_TRACE,"IBMIGCFEAT=" + IGCFeature);
				// IGCFeature is not null-checked; IBMIGCFEAT appears only in the double-byte
				// printer table.
				for ( int i1 = 0; i1 < IGCFeature.length(); i1++ )
					buf[offset++] = (byte) IGCFeature.charAt(i1);
				break;
		}

		return offset;
	}

	//******************************************************************
	// Process_SB_NEW_ENVIRONMENT_IS
	//******************************************************************

    protected void Process_SB_NEW_ENVIRONMENT_IS( short[] Buffer, 
                            int bufferStart, int bufferLength)
	{
	}

	//******************************************************************
	// convertStringToByte
	//******************************************************************

	private byte convertStringToByte(String str)
	{
		// A missing property gives 0.
		if ( str == null )
			return 0x00;

		// Reads exactly the first two characters as hex digits, high nibble first, so the string
		// needs at least two characters.
		byte ret[] = new byte[2];

		for ( int i = 0; i < 2; i++ )
		{
			ret[i] = (byte) str.charAt(i);
			// Digits keep their low nibble; any other character becomes its low nibble plus 9, so
			// 'A' or 'a' gives 10 and 'F' gives 15.
			if ( ret[i] >= '0' && ret[i] <= '9' )
				ret[i] &= 0x0f;
			else
				ret[i] = (byte) ((ret[i] & 0x0f) + 0x09);
			// The first digit moves into the high nibble; 'F' gives 0xF0, which is negative as a
			// byte.
			if ( i == 0 )
				ret[i] <<= 4;
		}

		// Example: "1B" gives 0x10 | 0x0B = 0x1B; the cast keeps the low 8 bits even when ret[0]
		// is negative.
		return (byte) (ret[0] | ret[1]);
	}

	/**
	 * Being private, it is reached only from the inherited outbound path; it pushes the
	 * workstation ID to the session only for sessionType 2 with a non-empty name that went out in
	 * a DEVNAME reply.
	 */
	private void displayWorkstationID()
	{
		// Display the workstation ID with comm status 7
		if ( sessionType != 2
			|| devName == null
			|| devName.equals("")
			|| !bDevNameSent )			// do not display when no DEVNAME sent.
			return;

		session.SetWorkstationID(devName);
		session.SetCommStatus(7, true);
	}

	//******************************************************************
	// StatusDisplay - For debugging.
	//******************************************************************

    public void StatusDisplay(int severity, String message)
    {
        // Only severity 3 writes to the console; FUNCTION_TRACE and DEBUG_TRACE are 1 and 2, so
        // none of the calls in this class print.
        if ( severity == 3 )
		{
            // Write to the console
            System.out.println("NVT5250 : " + message);
		}
    }

}
