package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;

/**
 * abstract data stream layer class
 */
public class DataStream
{
    static final String copyright =
"Licensed Materials - Property of IBM\n" +
"5648-D70\n" +
"(C)Copyright IBM Corp. 1996, 2000 All Rights Reserved\n" +
"US Government Users Restricted Rights - Use, duplication\n" +
"or disclosure restricted by GSA ADP Schedule Contract with\n" +
"IBM Corp.\n\n";

	private ECLPS		psBase;
	protected Transport	aTransport;
    protected ECLSession    session;

	public
	boolean			unlock_pending;
	protected Xfer3270Intf hftp;
	protected int		iHostTransferState;

	/**
	 * Indexed 0 to 5. Entries 2 to 5 carry the model number of their own index, so termtab[4] is
	 * "IBM-3278-4-E", and both 0 and 1 give "DUMB".
	 */
	protected static String[]	termtab = { "DUMB", "DUMB", "IBM-3278-2-E", "IBM-3278-3-E", "IBM-3278-4-E", "IBM-3278-5-E" };

	protected static boolean	trace = false;

	private static	int		CLASS_ID;
	private static	String  CLASS_NAME = "DataStream";
	/**
	 * Holds the runtime class name, so a subclass reports its own name rather than CLASS_NAME.
	 */
	public  String	className = getClass().getName();

    // trace facilities
    protected ECLLogInterface logRASObj;
    protected static int    traceLevel;

    public
    DataStream( ECLSession session, ECLPS ps ) {
        this.session = session;
		// The session must be non-null, since the log is named from session.GetName(). psBase is
		// not yet set during this call.
		init_RAS( session );
		psBase = ps;
	}

    public ECLPS getPS() { return psBase; }

	public static boolean debugOn() { return trace; }
	protected void dispose() {}

	// psBase termination
	protected void terminate() {
		psBase.terminate();
	}

	// if unlock has not yet receive, set up pending flag
	// this method is for tn3270 to override its behavior
	public void setToInitState() {}
	public boolean unlockPending() { return unlock_pending; }

	//////////////////////////////////////
	// for outbounds
	//////////////////////////////////////
	public void send( byte[] data, int datalen ) {
        // With no listener, data goes straight to aTransport, which this class never assigns. With
        // a listener it goes to sendData, which does nothing here unless a subclass overrides it.
        if ( session.tListener == null )
            // not in callback mode
			aTransport.send( data, datalen );
		else
            // in callback mode
            sendData( false, data, datalen );
	}

	protected void sendData( boolean use_tt, byte[] data, int datalen ) {}

	//////////////////////////////////////
	// for file transfer
	//////////////////////////////////////
	public void setHostTransferState( int state, Xfer3270Intf h ) {
		hftp = h;
		setHostTransferState( state );
	}

	public void setHostTransferState( int st ) {
		iHostTransferState = st;
	}

	//////////////////////////////////////
	// for VT fonts
	//////////////////////////////////////
	public void setScrSizetoDefault( boolean b ) {}

	//////////////////////////////////////
	// for telnet and tcp/ip
	//////////////////////////////////////
	public void connectionReset() {}

	//////////////////////////////////////
	// for inbounds
	//////////////////////////////////////
	public int receive( short[] intArray, int origin, int datalen ) {
		int startPtr = origin;
		// The returned origin is where the next call starts. The base receiveData consumes nothing
		// and hands origin back unchanged.
		origin = receiveData( intArray, origin, datalen );
		return origin;
	}

	protected int receiveData( short[] intArray, int origin, int datalen ) {
		return origin;
	}

	public void endOfData() {
		// terminate any suceeding activities
		// here
		setToInitState();
		// State is reset before the presentation space ends its record. The subclass endOfRecord
		// hook runs last, after the flag below is set.
		psBase.endOfRecord();

		// Either way unlock_pending is true after this.
		if ( ! unlockPending() )
			unlock_pending = true;

		endOfRecord();
	}

	public void endOfRecord() {}

	public void sendMouseAid ( int aid, char[] cArray, int cursorPos ) {}

    /**
	 * Constructors for RAS2
     */
    private void init_RAS( ECLSession session )
    {
        // get log
        logRASObj = ECLTrace.CreateLog( "Host Access Class Library",
                        ECLSession.SESSION_TRACE_DS,
                        session.GetName() );
    }

    /**
     * Respond to a set trace request
     */
    public static void setTraceLevel( int level )
    {
        traceLevel = level;
		// Any level of 1 or more turns tracing on; 0 or below turns it off. The fields are static,
		// so this applies to every DataStream at once.
		trace = traceLevel >= 1;
    }

    /**
     * Respond to a get trace request
     */
    public static int getTraceLevel()
    {
        return traceLevel;
    }

	public byte[] getBytesFromString( String s ) {
		// don't care about getBytes since Unicode
		byte[] ret_byte = new byte[ s.length() ];

		for ( int strindex = 0; strindex < s.length(); strindex++ )
			ret_byte[ strindex ] = (byte ) s.charAt( strindex );

		return ret_byte;
	}
}
