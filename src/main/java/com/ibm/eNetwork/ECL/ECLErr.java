package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;

import java.util.Vector;

/**
 * Exception class for ECL libraries.<br>
 * A RAS message number will be associated with the exception, and the
 * description will be retrieved from the message file at report time.
 */
public class ECLErr extends Exception
{
    private String location;
    private String msgNum;
    private int reasonCode;
    private Vector inserts;
    private String msgText;

    /**
     * Logging here resolves and caches the message text at once, so ECLConnection.msgLoader must
     * be usable whenever a logging ECLErr is built.
     */
    public ECLErr( String location, String msgNum )
    {
        this.location = location;
        this.msgNum = msgNum;
        log();
    }

    public ECLErr( String location, String msgNum, String inserts, String inserts2,
            boolean doLog )
    {
        this.location = location;
        this.msgNum = msgNum;
        this.inserts = new Vector();
        this.inserts.addElement( inserts );
        this.inserts.addElement( inserts2 );
        // With doLog false, the text is looked up only on the first GetMsgText call.
        if ( doLog )
            log();
    }

    public ECLErr( String location, String msgNum, String inserts )
    {
        this.location = location;
        this.msgNum = msgNum;
        this.inserts = new Vector();
        this.inserts.addElement( inserts );
        log();
    }

    public ECLErr( String location, String msgNum, String inserts, String inserts2 )
    {
        this.location = location;
        this.msgNum = msgNum;
        this.inserts = new Vector();
        this.inserts.addElement( inserts );
        this.inserts.addElement( inserts2 );
        log();
    }

    public ECLErr( String location, String msgNum, String inserts, String inserts2,
            String inserts3 )
    {
        this.location = location;
        this.msgNum = msgNum;
        this.inserts = new Vector();
        this.inserts.addElement( inserts );
        this.inserts.addElement( inserts2 );
        this.inserts.addElement( inserts3 );
        log();
    }

	public ECLErr( String location, String msgNum, int RC )
	{
		this.location = location;
		this.msgNum = msgNum;
		// Assigned before log() because the text is cached there; a reason code set later would
		// never appear.
		reasonCode = RC;
		log();
	}

	public ECLErr( String location, String msgNum, String inserts, int RC )
	{
		this.location = location;
		this.msgNum = msgNum;
		reasonCode = RC;
        this.inserts = new Vector();
        this.inserts.addElement( inserts );
		log();
	}

    /**
     * Get the message number for this RAS message.<br>
     * Note: The message number is only 4 digits and only the last four
     * characters of the message number string are relevent.
     * @return  the RAS message number
     */
    public int GetMsgNumber()
    {
        // Reads characters 3 to 6 and ignores the rest, so "ECL0042" gives 42. A string shorter
        // than 7 characters, or non-digits in that range, throws.
        return Integer.parseInt( msgNum.substring( 3, 7 ) );
    }

	protected int GetReasonCode()
	{
		return reasonCode;
	}

    /**
     * Get the message text for this message.
     */
    public String GetMsgText()
    {
        // The first result is cached and returned on every later call.
        if ( msgText != null )
            return msgText;

        // if length of msgNum > 10, this is actually the msg text
        // return the msgNum as the text
        if ( msgNum.length() > 10 )
        {
            msgText = msgNum;
            return msgText;
        }

        // At most three inserts are passed to the loader; any more are ignored.
        if ( inserts == null )
            msgText = ECLConnection.msgLoader.getRASMsg(msgNum );
        else if ( inserts.size() == 1 )
            msgText = ECLConnection.msgLoader.getRASMsg(msgNum,
                                           (String)inserts.elementAt( 0 ) );
        else if ( inserts.size() == 2 )
            msgText = ECLConnection.msgLoader.getRASMsg(msgNum,
                                           (String)inserts.elementAt( 0 ),
                                           (String)inserts.elementAt( 1 ) );
        else if ( inserts.size() >= 3 )
            msgText = ECLConnection.msgLoader.getRASMsg(msgNum,
                                           (String)inserts.elementAt( 0 ),
                                           (String)inserts.elementAt( 1 ),
                                           (String)inserts.elementAt( 2 ) );

        // A reason code of 0 adds nothing. A code of 7 appends the text for key "ECL0007".
        if ( reasonCode != 0 )
            msgText += "  " + 
                ECLConnection.msgLoader.get( "ECL" +  formatString( reasonCode,
                                                          4, '0' ) );

        return msgText;
    }

	// left-pads the number with the given character up to the given width
	private String formatString( int R, int I, char C ) 
	{
	  String Buff = String.valueOf( R );
	  int Buff_len = Buff.length();
	  StringBuffer sb = new StringBuffer();

	  // A number already at or past the width comes back unpadded, so 12345 at width 4 stays
	  // "12345".
	  if( Buff_len >= I )
		return Buff.toString();

	  for( int idx = I; Buff_len < idx; idx-- )
		sb.append( C );

	  sb.append( Buff );
	  return sb.toString();
	}




    /**
     * Log this message
     */
    private void log()
    {
        // get log
        ECLLogInterface aLog = ECLTrace.CreateLog( "Host Access Class Library",
                                         ECLSession.SESSION_TRACE_ERR,
                                         "err" );

        // Logged at level 3 under the fixed name "err".
        aLog.logMessage( location, 3, GetMsgText() );
    }
}
