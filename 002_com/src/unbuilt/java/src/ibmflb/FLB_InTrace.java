package src.ibmflb;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;

/**
 * Writes optional trace records to FLB_TRACE.DAT in theDatDir. Each record category is switched on
 * by one option letter given to the constructor.
 */
public class FLB_InTrace
{
    /*    
     Instance Variables - Control which traces will be done, and will be filled out 
     */
    public FLB_NVClient theAppl;    // Ptrs
    private Boolean Trace_encr = new Boolean(false); // Trace encrypted and unencrypted data
    private Boolean Trace_hod = new Boolean(false); // Trace Hod specific stuff
    private Boolean Trace_tcp = new Boolean(false); // Trace Tcp specific stuff
    private Boolean Trace_fssession = new Boolean(false); // Full screen session stuff
    /**
     * Both stay null when the constructor receives NODIAG or DIAGNOSE.
     */
    private Boolean filesOpened; // True if no problem opened trace files
    private Boolean optionsOK; // True if valid command line passed to trace_option
    // Files for writing traces
    private File mainTrace; // Opened when option indicates
    private PrintWriter traceOut; // Writer for the trace file
    private int traceCnt; // Overall count of traces
    // Constants that control what is done in traceRecord method
    public static final int UNENCRYPTED_IN = 0;
    public static final int UNENCRYPTED_OUT = 1;
    public static final int ENCRYPTED_IN = 2;
    public static final int ENCRYPTED_OUT = 3;
    public static final int HOD_IN = 4;
    public static final int HOD_OUT = 5;
    public static final int TCP_OUT = 6;
    public static final int TCP_IN = 7;

    // The following constants are used for tracing the life cycle of a full screen session.
    public static final int FSSESSION_INIT = 8;
    public static final int FSSESSION_FINISHED = 9;
    public static final int HOD_INIT = 10;
    public static final int HOD_FINISHED = 11;

    /**
     * Constructor FLB_InTrace.  This object controls what traces will be done and provides method to do them.
     * @param theAppl a pointer to the FLBClient 
     * @param traceOpts Indicates what traces are wanted (at most 4 letters)
     * H     -- Host On Demand Specific stuff for HOD & FLB interface
     * T     -- Tcp traces
     * E     -- Encrypted & unencrypted data traces
     * F     -- Full screen HOD life span traces
     * NODIAG or DIAGNOSE -- no traces are set up
     */

    public FLB_InTrace(FLB_NVClient theAppl, String traceOpts)
    {
        // Do this section only if Traces are wanted
        if (!traceOpts.equals("NODIAG") && !traceOpts.equals("DIAGNOSE"))
        {
        // NODIAG and DIAGNOSE are compared before upper-casing, so only those exact spellings skip
        // setup. In that case theAppl, traceOut and the flags keep their initial values.
        boolean filesOK = true; // Local flag, indicates trace file was opened
        boolean traceOK = true; // Local flag, indicates trace opts is OK (Not necessarily file ops)
        this.theAppl = theAppl; // Set applet pointer
        traceCnt = 0; // Initialize trace count
        String opt = traceOpts.toUpperCase(); // Trace options, Make upper case

    	// At most four letters are accepted, and duplicates are allowed. An empty string passes
    	// with no category on but still opens the file. A letter other than H, T, E or F rejects
    	// the options, though flags set by earlier letters stay set.
    	if (opt.length() <= 4)
	{
	try
	{
	    for (int i = 0; i < opt.length(); i++)
	    { // Check each option
		switch (opt.charAt(i))
		{
		    case 'H':
			Trace_hod = new Boolean(true);
			break;
		    case 'T':
			Trace_tcp = new Boolean(true);
			break;
		    case 'E':
			Trace_encr = new Boolean(true);
			break;
                    case 'F':
                        Trace_fssession = new Boolean(true);
                        break;
		    default:
			traceOK = false;
		        break;
		}
	    }
	} 
	catch (Exception ex)
	{
	    traceOK = false;
	}
	}
	else traceOK = false;
	if (traceOK)
	{// We want to open file
	    try
	    {
		// FileWriter truncates any existing FLB_TRACE.DAT, so each instance starts a new file.
		mainTrace = new File(this.theAppl.theDatDir + this.theAppl.fileSep + "FLB_TRACE.DAT");
		traceOut = new PrintWriter(new BufferedWriter(new FileWriter(mainTrace)));
	    } 
	    catch (Exception fnfe)
	    {
		System.out.println("Couldn't create trace file.");
		filesOK = false;
	    }
	} 
	else
	{
	    System.out.println("Invalid trace options " + opt + " passed.");
	    filesOK = false;
	}
        filesOpened = new Boolean(filesOK); // Indicate whether the trace file was opened
        optionsOK = new Boolean(traceOK); // Set optionsOK flag
        }
    }

    /**
     * Checks traceOK flag which is set to True by containing method
     * @return True if file opened, False otherwise
     */
    public boolean traceFilesOpened()
    {
	return filesOpened != null && filesOpened.booleanValue();
    }

    /**
     * Builds passes in trace options
     * @return A String containing a letter for each trace option that is true. eg. "TE"
     */
    public String getTraceOpts()
    {
	// Letters come out in the fixed order T, H, E, F, whatever order they were given in; for
	// example "EH" yields "HE".
	String opts = new String(); // Put all supplied trace options into resultant string
	if (Trace_tcp.booleanValue()) opts = opts.concat("T");
	if (Trace_hod.booleanValue()) opts = opts.concat("H");
	if (Trace_encr.booleanValue()) opts = opts.concat("E");
	if (Trace_fssession.booleanValue()) opts = opts.concat("F");
	return opts;
    }

    /**
     * Performs traces wanted by Client.  User controls what traces are performed.  
     * @param traceType  Identifies the type of trace specified
     * @param traceInfo  Parameter that passes in the data to trace. section.
     */

    public void traceRecord(int traceType, Object[] traceInfo)
    {

	// traceInfo[0] is a byte[] for the encrypted, unencrypted, HOD and TCP_OUT types. HOD_IN adds
	// a component String at [1], and HOD_OUT also adds an Integer length at [2]. TCP_IN takes an
	// Integer or a byte[], and the four life-cycle types take a component String. Types whose flag
	// is off, and unknown types, write nothing and do not advance traceCnt.
	String theTraceString; // Local, used to trace a String
	int localTrace = traceType; // Local copy of the traceType passed in
	Object localTraceInfo[] = traceInfo; // Local copy of the traceInfo
	int theTraceLen;

	// Write a trace record for the given record type if its trace option is on

	switch (localTrace)
	{
	    case UNENCRYPTED_IN:
		if (Trace_encr.booleanValue()) // Indicates whether Encryption trace should be performed
		{
		    byte[] theUnEnTrace = (byte []) localTraceInfo[0]; // Get the record
		    traceCnt += 1; // Up the trace count
		    traceOut.println("Record#: " + traceCnt + " Type: " + "Unencrypted in.  Time: " + theAppl.dateFormat.format(Calendar.getInstance().getTime()));
		    fmtEBCdata(theUnEnTrace); // Print it           
		}
		break;

	    case UNENCRYPTED_OUT:
		if (Trace_encr.booleanValue()) // Indicates whether Encryption trace should be performed
		{
		    byte[] theUnEncTrace = (byte []) localTraceInfo[0]; // Get the record
		    traceCnt += 1; // Up the trace count
		    traceOut.println("Record#: " + traceCnt + " Type: " + "Unencrypted out. Time: " + theAppl.dateFormat.format(Calendar.getInstance().getTime()));
		    fmtEBCdata(theUnEncTrace); // Print it           
		}
		break;

	    case ENCRYPTED_IN:
		if (Trace_encr.booleanValue()) // Indicates whether Encryption trace should be performed
		{
		    byte[] theEncTrace = (byte []) localTraceInfo[0]; // Get the record
		    traceCnt += 1; // Up the trace count
		    traceOut.println("Record#: " + traceCnt + " Type: " + "Encrypted in. Time: " + theAppl.dateFormat.format(Calendar.getInstance().getTime()));
		    fmtEBCdata(theEncTrace); // Print it           
		}
		break;

	    case ENCRYPTED_OUT:
		if (Trace_encr.booleanValue()) // Indicates whether Encryption trace should be performed
		{
		    byte[] theEnTrace = (byte []) localTraceInfo[0]; // Get the record
		    traceCnt += 1; // Up the trace count
		    traceOut.println("Record#: " + traceCnt + " Type: " + "Encrypted out. Time: " + theAppl.dateFormat.format(Calendar.getInstance().getTime()));
		    fmtEBCdata(theEnTrace); // Print it           
		}
		break;

	    case HOD_IN:
		if (Trace_hod.booleanValue()) // Indicates whether HOD trace should be performed         
		{
		    byte[] theHodTrace = (byte []) localTraceInfo[0]; // Get the record   
		    theTraceString = (String) localTraceInfo[1];
		    traceCnt += 1; // Up the trace count
		    traceOut.println("Record#: " + traceCnt + " Type: " + "HOD in. Comp: " + theTraceString + " Time: " + theAppl.dateFormat.format(Calendar.getInstance().getTime()));
		    fmtEBCdata(theHodTrace); // Print HOD record
		}
		break;

	    case HOD_OUT:
		if (Trace_hod.booleanValue()) // Indicates whether HOD trace should be performed         
		{
		    byte[] theHodTrace = (byte []) localTraceInfo[0]; // Get the record   
		    theTraceString = (String) localTraceInfo[1];
		    theTraceLen = ((Integer) localTraceInfo[2]).intValue();
		    traceCnt += 1; // Up the trace count
		    traceOut.println("Record#: " + traceCnt + " Type: " + "HOD out.  Comp: " + theTraceString + " Len: " + theTraceLen + " Time: " + theAppl.dateFormat.format(Calendar.getInstance().getTime()));
		    fmtEBCdata(theHodTrace); // Print HOD record

		}
		break;
	    case TCP_OUT:
		if (Trace_tcp.booleanValue()) // Indicates whether Tcp trace should be performed
		{
		    byte[] theTcpTrace = (byte []) localTraceInfo[0]; // Get the record
		    traceCnt += 1; // Up the trace count
		    traceOut.println("Record#: " + traceCnt + " Type: " + "TCP out. Time: " + theAppl.dateFormat.format(Calendar.getInstance().getTime()));
		    fmtEBCdata(theTcpTrace); // Print Tcp record
		}
		break;

	    case TCP_IN:
		if (Trace_tcp.booleanValue()) // Indicates whether Tcp trace should be performed         
		{
		    traceCnt += 1; // Up the trace count
		    traceOut.println("Record#: " + traceCnt + " Type: " + "TCP in. Time: " + theAppl.dateFormat.format(Calendar.getInstance().getTime()));
		    if (localTraceInfo[0] instanceof Integer) // Here local is a 4 byte int
		    {
			// An Integer is printed as eight upper-case hex digits; for example 0x1A2B becomes
			// 00001A2B. Negative values already give eight digits, so -1 prints FFFFFFFF.
			theTraceString = Integer.toHexString(((Integer) localTraceInfo[0]).intValue());
			for (int b = theTraceString.length(); b < 8; b++)
			{ // Make it 8 hex digits long
			    theTraceString = new String("0" + theTraceString);
			}
			theTraceString = theTraceString.toUpperCase();
			traceOut.println(theTraceString);
			// checkError flushes the writer, so records reach the file without a close.
			traceOut.checkError();
		    } 
		    else fmtEBCdata((byte[]) localTraceInfo[0]);
		}
		break;

            case FSSESSION_INIT:
                if (Trace_fssession.booleanValue()) // Indicates whether full screen session trace should be performed
                {
                    theTraceString = (String) localTraceInfo[0];
                    traceCnt += 1;
                    traceOut.println("Record#: " + traceCnt + " Type: " + "Full Screen Session Initialization Started. Time: " + theAppl.dateFormat.format(Calendar.getInstance().getTime()));
                    traceOut.println("Component: " + theTraceString);
                    traceOut.println();
                    traceOut.checkError();
                }
                break;

            case FSSESSION_FINISHED:
                if (Trace_fssession.booleanValue()) // Indicates whether full screen session trace should be performed
                {
                    theTraceString = (String) localTraceInfo[0];
                    traceCnt += 1;
                    traceOut.println("Record#: " + traceCnt + " Type: " + "Full Screen Initialization Completed. Time: " + theAppl.dateFormat.format(Calendar.getInstance().getTime()));
                    traceOut.println("Component: " + theTraceString);
                    traceOut.println();
                    traceOut.checkError();
                }
                break;

            case HOD_INIT:
                if (Trace_fssession.booleanValue()) // Indicates whether full screen session trace should be performed
                {
                    theTraceString = (String) localTraceInfo[0];
                    traceCnt += 1;
                    traceOut.println("Record#: " + traceCnt + " Type: " + "Host on Demand Bean Initialization Started. Time: " + theAppl.dateFormat.format(Calendar.getInstance().getTime()));
                    traceOut.println("Component: " + theTraceString);
                    traceOut.println();
                    traceOut.checkError();
                }
                break;

            case HOD_FINISHED:
                if (Trace_fssession.booleanValue()) // Indicates whether full screen session trace should be performed
                {
                    theTraceString = (String) localTraceInfo[0];
                    traceCnt += 1;
                    traceOut.println("Record#: " + traceCnt + " Type: " + "Host on Demand Initialization Completed. Time: " + theAppl.dateFormat.format(Calendar.getInstance().getTime()));
                    traceOut.println("Component: " + theTraceString);
                    traceOut.println();
                    traceOut.checkError();
                }
                break;

	}
    }

    /**
     * Writes the data as hex, followed by its text in the host code page.
     */
    public void fmtEBCdata(byte[] recData) // Local byte array for printing
    {
	// The hex dump prints two upper-case digits per byte, with a space after every 4 bytes and a
	// line break after every 32. The text that follows is decoded with hostCodePage, falling back
	// to the platform default, and is wrapped at 71 characters.
	int recLen = recData.length; // Length of the response
	byte[] theTrace4bytes = recData; // Local copy of the data
	String theTraceString; // Local string, holds the hex of one byte
	String theText;
	try
	{    // Chars are printed using hostCodePage
	    theText = new String(recData, theAppl.hostCodePage);
	} 
	catch (UnsupportedEncodingException uee)
	{
	    System.out.println(theAppl.hostCodePage + " codepage not found.");
	    theText = new String(recData); // Just use default encoding
	}
	// textLen counts decoded characters, which can differ from recLen when the code page maps
	// several bytes to one character.
	int textLen = theText.length();
	for (int i = 0; i < recLen; i++)
	{
	    int theHexTrace = theTrace4bytes[i];
	    // Bytes are signed, so 256 is added to negatives; 0xF1 arrives as -15 and prints as F1.
	    if (theHexTrace < 0) theHexTrace += 256;
	    theTraceString = Integer.toHexString(new Integer(theHexTrace)); // Convert to hex Str
	    // Values below 16 get a leading zero, so 5 prints as 05.
	    if (theTraceString.length() == 1) theTraceString = new String("0" + theTraceString);
	    theTraceString = theTraceString.toUpperCase();
	    try
	    {
		traceOut.print(theTraceString.charAt(0));
		traceOut.print(theTraceString.charAt(1));
	    } 
	    catch (Exception sError)
	    {
		System.out.println("Printing error.");
	    }
	    // When the length is a multiple of 32, this line and the next both break, leaving a blank
	    // line. An empty array prints no hex lines.
	    if (i + 1 == recLen) traceOut.println();
	    if ((i + 1) % 32 == 0) traceOut.println();
	    else
	    {
		if ((i + 1) % 4 == 0) traceOut.print(' ');
	    }
	}
	traceOut.checkError();
	traceOut.println();
	for (int i = 0; i < textLen; i++)
	{// Take the response data and prepare it to be traced
	    try
	    {
		traceOut.print(theText.charAt(i));
	    } 
	    catch (Exception sError)
	    {
		System.out.println("Printing error in string");
	    }
	    // The else keeps a final character at a multiple of 71 from getting two breaks.
	    if (i + 1 == textLen) traceOut.println();
	    else if ((i + 1) % 71 == 0) traceOut.println();
	}
	traceOut.println();
	traceOut.checkError();
    }

}    // End FLB_InTrace
