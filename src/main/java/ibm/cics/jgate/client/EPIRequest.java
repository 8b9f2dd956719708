/*
 * Builds one EPI request and holds its reply for exchange with a gateway, using a single object
 * for both directions. A caller sets Call_Type and that call's input fields through a constructor,
 * a static factory or a setter such as startTran or getEvent, and writeObject then serialises
 * Call_Type followed by those fields. The reply fills the same public fields in one of two ways:
 * readObject decodes it from a stream, or setContentsFromPartner copies it from another
 * EPIRequest, and both branch on Call_Type in the same way. The fields data and size are shared
 * across the phases, so their meaning depends on whether a request has been written or a reply has
 * been read. Codes are turned into names for trace output, and the messages come from a resource
 * bundle that is loaded once for the class.
 */
package ibm.cics.jgate.client;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.MissingResourceException;
import java.util.Vector;

/*------------------------------------------------------------------*/
/* Represents an EPI request to be sent to the CICS Client Gateway. */
/*------------------------------------------------------------------*/
public class EPIRequest extends GatewayRequest
{
    public static String CLASS_VERSION = "1.10.1.7";

	/**
	 * Every constructor passes this tag to GatewayRequest, so every request built here carries the
	 * same type.
	 */
	private static final String OUR_TYPE = "EPI";
	
	// Command for communication with CICS
	public static final int EPI_INITIALIZE = 1;
	/**
	 * No command has the value 2. astrCall_Type keeps a placeholder at that index so that each
	 * code still indexes its own name.
	 */
	public static final int EPI_LIST_SYSTEMS = 3;
	public static final int EPI_ADD_TERMINAL = 4;
	public static final int EPI_INQUIRE_SYSTEM = 5;
	public static final int EPI_DEL_TERMINAL = 6;
	public static final int EPI_START_TRAN = 7;
	public static final int EPI_REPLY = 8;
	public static final int EPI_ATI_STATE = 9;
	public static final int EPI_SENSE_CODE = 10;
	public static final int EPI_GET_EVENT = 11;
	public static final int EPI_GET_SYS_ERROR = 12;

	// Maximum field lengths
	public static final int EPI_SYSTEM_MAX = 8;
	/**
	 * readEPIListSystems and copyEPIListSystems add one byte to the system and description
	 * lengths, so each list entry takes 9 + 61 = 70 bytes.
	 */
	public static final int EPI_DESCRIPTION_MAX = 60;
	public static final int EPI_NETNAME_MAX = 8;
	public static final int EPI_TRANSID_MAX = 4;
	public static final int EPI_ABEND_MAX = 4;
	public static final int EPI_DEVTYPE_MAX = 16;
	public static final int EPI_ERROR_MAX = 60;

	// Terminal index values
	public static final int EPI_TERM_INDEX_NONE = 0xFFFF; // No terminal index
	public static final int EPI_MIN_TERMINDEX = 0; 

	// Terminal capability flags
	public static final int EPI_ERRLASTLINE = 1;
	public static final int EPI_ERRINTENSIFY = 1;
	public static final int EPI_HILIGHT = 1;
	public static final int EPI_COLOR = 1;
	public static final int EPI_PRINTER = 1;

	// Return codes
	public static final int EPI_NORMAL = 0; 
	/**
	 * Each return code is also its index in astrCics_Rc, so the constants and that table must stay
	 * in the same order.
	 */
	public static final int EPI_ERR_NOT_INIT = 1; 
	public static final int EPI_ERR_BAD_INDEX = 2; 
	public static final int EPI_ERR_FAILED = 3; 
	public static final int EPI_ERR_VERSION = 4; 
	public static final int EPI_ERR_IS_INIT = 5; 
	public static final int EPI_ERR_NO_SYSTEMS = 6;
	public static final int EPI_ERR_MORE_SYSTEMS = 7;
	public static final int EPI_ERR_MAX_TERMS = 8;
	public static final int EPI_ERR_SYSTEM = 9;
	public static final int EPI_ERR_TRAN_ACTIVE = 10; 
	public static final int EPI_ERR_NO_DATA = 11; 
	public static final int EPI_ERR_TTI_ACTIVE = 12;
	public static final int EPI_ERR_ATI_ACTIVE = 13; 
	public static final int EPI_ERR_NO_CONVERSE = 14; 
	public static final int EPI_ERR_ATI_STATE = 15; 
	public static final int EPI_ERR_NO_EVENT = 16; 
	public static final int EPI_ERR_MORE_EVENTS = 17; 
	public static final int EPI_ERR_MORE_DATA = 18;
	public static final int EPI_ERR_WAIT = 19;
	public static final int EPI_ERR_SERVER_DOWN = 20;
	public static final int EPI_ERR_SENSE_CODE = 21; 
	public static final int EPI_ERR_SECURITY = 22;
    public static final int EPI_ERR_IN_CALLBACK = 23;
	public static final int EPI_ERR_NULL_PARM = 24;

	// Events that occur from EPI_GET_EVENT
	public static final int EPI_NOEVENT = 0;
	/**
	 * Event values index astrEvent directly in getEventString, so new events must be appended to
	 * both lists together.
	 */
	public static final int EPI_EVENT_SEND = 1;
	public static final int EPI_EVENT_CONVERSE = 2;
	public static final int EPI_EVENT_END_TRAN = 3;
	public static final int EPI_EVENT_START_ATI = 4;
	public static final int EPI_EVENT_END_TERM = 5;
	public static final int EPI_EVENT_HELP = 6;

	// Reason for ending (valid for EPI_EVENT_END_TERM only)
	public static final int EPI_END_SIGNOFF = 1;
	/**
	 * Stored in endReason when a GET_EVENT reply carries EPI_EVENT_END_TERM.
	 */
	public static final int EPI_END_SHUTDOWN = 2;
	public static final int EPI_END_OUTSERVICE = 3;
	public static final int EPI_END_UNKNOWN = 4;
	public static final int EPI_END_FAILED = 5;

	// ATI states
	public static final int EPI_ATI_ON = 1;
	/**
	 * Sent as atiState on an EPI_ATI_STATE request, and read back into atiState from the reply.
	 */
	public static final int EPI_ATI_HOLD = 2;
	public static final int EPI_ATI_QUERY = 3;

	// GET_EVENT wait state
	public static final int EPI_WAIT = 1;
	/**
	 * Written as an int after the callback flag on an EPI_GET_EVENT request.
	 */
	public static final int EPI_NOWAIT = 2;

	// Sense codes
	public static final int EPI_SENSE_OPCHECK = 1;
	/**
	 * senseCode is written only for an EPI_SENSE_CODE request, and no method here assigns it, so a
	 * caller sets the field directly before writing.
	 */
	public static final int EPI_SENSE_REJECT = 2;

	/*--------------------------------------------------------------*/
	/* Fields in request and reply                                  */
	/*--------------------------------------------------------------*/
	public int Call_Type;
	public String Server; // Input to EPI_ADD_TERMINAL, returned from EPI_INQUIRE_SYSTEM
	public int Cics_Rc; // Returned in each call
	/**
	 * Written by every request type except LIST_SYSTEMS and ADD_TERMINAL, and refilled from
	 * ADD_TERMINAL and GET_EVENT replies.
	 */
	public int termIndex;
	public String deviceType; // Input to EPI_ADD_TERMINAL

	/**
	 * Only the getEvent overloads, and getEventWithCallback called with a null callback, change
	 * this value.
	 */
	public int waitState = EPI_NOWAIT;   // Default to no wait.
	public int atiState;		// Set or returned by EPI_ATI_STATE.

    // Return values from EPI_ADD_TERMINAL
	public String netName;
	public int numLines; 		// Length of Terminal screen in lines.
	public int numColumns;		// Width of Terminal screen in chars.
	public int maxData;			// Max length of data on a GET_EVENT.
	public int errLastLine;		// Are error messages on last line?
	public int errIntensify; 	// Is last error line to be intensified?
	public int errColor;		// Is the last error line to be colored?
	public int errHilight;		// Is the last error line to be highlighted?
	public int hilight;			// Is this a hilight device?
	public int color;			// Is color allowed?
	public int printer;			// A printer not terminal?

	// Return values from EPI_GET_EVENT
	public int event;
	public int endReason;

	// EPI_EVENT_START_ATI
	public String Transid; // Also used on EPI_START_TRAN

	// EPI_EVENT_END_TRAN
	public String Abend_Code; // Returned if Abend code is set.
	
	// Data sent on EPI_START_TRAN and EPI_REPLY, returned by EPI_GET_EVENT.
	public byte[] data;	
	/**
	 * On START_TRAN and REPLY this is the number of bytes of data to send. On a GET_EVENT request
	 * it holds the maximum data length. After a GET_EVENT reply it is the size the gateway
	 * reports, which may differ from data.length.
	 */
	public int size;

	// List of servers from EPI_LIST_SYSTEMS.
	public Vector SystemList = new Vector();

	// Request values from EPI_LIST_SYSTEMS.
	public int maxNumServers;
	/**
	 * numServersKnown comes from the reply or the partner. numServersReturned is computed from the
	 * data length, not read from the stream.
	 */
	public int numServersKnown;
	public int numServersReturned;

	// EPI System Error return values.
	public int cause;
	public int value;
	public String msg;

	public int senseCode;

	/**
	 * Read only from a partner request in copyEPIListSystems, where it becomes numServersKnown.
	 */
	protected int		iNumOfSystems;

	/*--------------------------------------------------------------*/
	/* Internal state                                               */
	/*--------------------------------------------------------------*/
	protected boolean bCallbackExists = false;
	/**
	 * Scratch flag in readEPIEvent that holds each presence boolean just before the string it
	 * guards is read.
	 */
	protected boolean bVariableExists = false;

	/*--------------------------------------------------------------*/
	/* Private constants                                            */
	/*--------------------------------------------------------------*/
	private static final String[] astrCall_Type =
	{
		"EPI_UNKNOWN_CALL_TYPE",	// Illegal value - invalid type
		"EPI_INITIALIZE",
		"EPI_UNKNOWN_CALL_TYPE",	// Illegal value - invalid type
		"EPI_LIST_SYSTEMS",
		"EPI_ADD_TERMINAL",
		"EPI_INQUIRE_SYSTEM",
		"EPI_DEL_TERMINAL",
		"EPI_START_TRAN",
		"EPI_REPLY",
		"EPI_ATI_STATE",
		"EPI_SENSE_CODE",
		"EPI_GET_EVENT",
		"EPI_GET_SYS_ERROR"
	};

	private static final String strINVALID_CALL = astrCall_Type[0];

	private static final String[] astrEvent =
	{
		"EPI_NOEVENT",
		"EPI_EVENT_SEND",
		"EPI_EVENT_CONVERSE",
		"EPI_EVENT_END_TRAN",
		"EPI_EVENT_START_ATI",
		"EPI_EVENT_END_TERM",
		"EPI_EVENT_HELP"
	};

	private static final String strINVALID_EVENT = astrEvent[0];

	// e.g. Cics_Rc = EPI_ERR_NULL_PARM
	private static final String[] astrCics_Rc =
	{
		"EPI_NORMAL",
		"EPI_ERR_NOT_INIT",
		"EPI_ERR_BAD_INDEX",
		"EPI_ERR_FAILED",
		"EPI_ERR_VERSION",
		"EPI_ERR_IS_INIT",
		"EPI_ERR_NO_SYSTEMS",
		"EPI_ERR_MORE_SYSTEMS",
		"EPI_ERR_MAX_TERMS",
		"EPI_ERR_SYSTEM",
		"EPI_ERR_TRAN_ACTIVE",
		"EPI_ERR_NO_DATA",
		"EPI_ERR_TTI_ACTIVE",
		"EPI_ERR_ATI_ACTIVE",
		"EPI_ERR_NO_CONVERSE ", // Note trailing space
		"EPI_ERR_ATI_STATE",
		"EPI_ERR_NO_EVENT",
		"EPI_ERR_MORE_EVENTS",
		"EPI_ERR_MORE_DATA",
		"EPI_ERR_WAIT",
		"EPI_ERR_SERVER_DOWN",
		"EPI_ERR_SENSE_CODE",
		"EPI_ERR_SECURITY",
		"EPI_ERR_IN_CALLBACK",
		"EPI_ERR_NULL_PARM"
	};

	/**
	 * Returned when the magnitude of Cics_Rc is 25 or more, which is past the end of astrCics_Rc.
	 */
	private static final String strINVALID_CICS_RC = "EPI_UNKNOWN_CICS_RC";

	/*--------------------------------------------------------------*/
	/* NLS support                                                  */
	/*--------------------------------------------------------------*/
	private static final String RBBASENAME = "ibm.cics.jgate.client.CicsResourceBundle";
	/**
	 * Shared by every instance for trace messages, and set once by the static initializer below.
	 */
	private static ResourceWrapper rbDefault = null;

	static
	{
		// Loads the message bundle when the class is initialised. A missing bundle is traced and
		// rethrown, so class initialisation fails and no EPIRequest can be created.
		if (T.bDebug) T.in(null, "EPIRequest: static initializer");
		try
		{
		    rbDefault = ResourceWrapper.getBundle(RBBASENAME);
		}
		catch (MissingResourceException e)
		{
		    T.ex((Object)null, e);
		    throw e;
		}
	}

	/*--------------------------------------------------------------*/
	/* Constructors                                                 */
	/*--------------------------------------------------------------*/
	public EPIRequest()
	{
		// Leaves Call_Type at 0, which writeObject rejects, so a setter or factory must choose a
		// call type before the request is written.
		super(OUR_TYPE);
		if (T.bDebug) T.in(this, "CT1()");
	}

	public EPIRequest(int ct)
	{
		super(OUR_TYPE);
		if (T.bDebug) T.in(this, "CT2()", new Integer(ct));
		Call_Type = ct;
	}

	public EPIRequest(int ct, int iTermIndex)
	{
		super(OUR_TYPE);
		if (T.bDebug) T.in(this, "CT3()", new Integer(ct), new Integer(iTermIndex));
		Call_Type = ct;
		termIndex = iTermIndex;
	}
	
	/*--------------------------------------------------------------*/
	/* Static factory methods for building requests                  */
	/*--------------------------------------------------------------*/
	public static EPIRequest listSystems(int maxSystems)
	{
        // Sets only the call type and the server limit. SystemList and the counts are filled when
        // the reply is read.
        if (T.bDebug) T.in((Object)null, "EPIRequest: listSystems()", new Integer(maxSystems));
		EPIRequest r = new EPIRequest();
		r.Call_Type = EPIRequest.EPI_LIST_SYSTEMS;
		r.maxNumServers = maxSystems;
		return r;
	}

	public static EPIRequest addTerminal(String s, String nn, String dt)
	{
        // The three strings are written later as fixed-width padded fields of 8, 8 and 16
        // characters.
        if (T.bDebug) T.in((Object)null, "EPIRequest: addTerminal()", s, nn, dt);
		EPIRequest r = new EPIRequest();
		r.Call_Type = EPIRequest.EPI_ADD_TERMINAL;
		r.Server = s;
		r.netName = nn;
		r.deviceType = dt;
		return r;
	}

	/*-----------------------------------------------------------------*/
	/* Read event data back depending on event type                    */
	/*-----------------------------------------------------------------*/
	private void readEPIEvent(DataInputStream dis)
		throws IOException
	{
		// Called by readObject once termIndex and event have been read, and consumes exactly the
		// bytes that this event type carries. The reads must match the sender's field order, or
		// every later read is shifted.
		if (T.bDebug) T.in(this, "readEPIEvent()", dis);

		if (T.bTrace) T.traceln(ClientMessages.getMessage(rbDefault, 53, getEventString()));

        switch(event)
        {
			case EPI_EVENT_END_TRAN:
		        // END_TRAN sends a boolean before each 4-byte field. A false flag means that field
		        // is absent, and it is set to null rather than read.
		        bVariableExists = dis.readBoolean();
		        if (bVariableExists) Transid = readPaddedString(dis, 4); else Transid = null;
		        bVariableExists = dis.readBoolean();
		        if (bVariableExists) Abend_Code = readPaddedString(dis, 4); else Abend_Code = null;
		        break;
            case EPI_EVENT_HELP:
            case EPI_EVENT_SEND :
            case EPI_EVENT_CONVERSE :
				// The reported size is clamped to zero if negative. The byte count that follows on
				// the stream is separate, and it alone decides how many bytes are read.
				size = dis.readInt();
				if(size < 0) size = 0;

				if (T.bTrace) T.traceln(ClientMessages.getMessage(rbDefault, 58, size));
				
				// Example: size 1920 with data_size 0 gives an empty array, while size stays 1920.
				int data_size = dis.readInt();
				if(data_size > 0)
				{
			       	data = readBytes(dis, data_size);
				}
				else
				{
					data = new byte[0];
				}
				break;
            case EPI_EVENT_START_ATI :
				// Unlike END_TRAN, the transaction id here has no presence flag before it.
				Transid = readPaddedString(dis, EPI_TRANSID_MAX);
                break;
            case EPI_EVENT_END_TERM :
				endReason = dis.readInt();
				break;
			// Any other event, including EPI_NOEVENT, reads nothing more from the stream.
			default :
				if (T.bTrace) T.traceln(ClientMessages.getMessage(rbDefault, 82));
        }

		if (T.bDebug) T.out(this, "readEPIEvent()");
	}

	/*-----------------------------------------------------------------*/
	/* Read length bytes, growing the buffer as the data arrives.      */
	/*-----------------------------------------------------------------*/
	private static byte[] readBytes(DataInputStream dis, int length)
		throws IOException
	{
		// Reads in chunks of at most 8192 bytes, so a large declared length is not allocated in
		// one step. For example, length 20000 reads chunks of 8192, 8192 and 3616. readFully fails
		// with EOFException if the stream ends before length bytes arrive.
		byte[] buffer = new byte[Math.min(length, 8192)];
		ByteArrayOutputStream bos = new ByteArrayOutputStream(buffer.length);
		int remaining = length;
		while (remaining > 0)
		{
			int chunk = Math.min(remaining, buffer.length);
			dis.readFully(buffer, 0, chunk);
			bos.write(buffer, 0, chunk);
			remaining -= chunk;
		}
		return bos.toByteArray();
	}

	private void copyEPIEvent(EPIRequest req)
		throws Exception
	{
		// Mirrors readEPIEvent for the partner path. Strings go through trimString, so a blank
		// transaction id or abend code becomes null.
		if (T.bDebug) T.in(this, "copyEPIEvent()", req);

        switch(event)
        {
			case EPI_EVENT_END_TRAN:
				if(req.Transid == null)
				{
					Transid = null;
				}
				else
				{
					Transid = trimString(req.Transid);
				}
				if(req.Abend_Code == null)
				{
					Abend_Code = null;
				}
				else
				{
					Abend_Code = trimString(req.Abend_Code);
				}
		        break;
            case EPI_EVENT_HELP :
            case EPI_EVENT_SEND :
            case EPI_EVENT_CONVERSE :
				// The partner's size is clamped to zero as on the stream path, but no length check
				// ties it to data.
				size = req.size;
				if(size < 0) size = 0;

				if (T.bTrace) T.traceln(ClientMessages.getMessage(rbDefault, 58, size));
				
				// A null partner array leaves this object's data unchanged. A non-null one is
				// shared by reference, not copied.
				if(req.data != null)
				{
					data = req.data;
				}
				break;
            case EPI_EVENT_START_ATI :
				// trimString returns null for a null or blank partner value, so Transid may be
				// null here.
				Transid = trimString(req.Transid);
                break;
            case EPI_EVENT_END_TERM :
				endReason = req.endReason;
				break;
			default :
				if (T.bTrace) T.traceln(ClientMessages.getMessage(rbDefault, 82));
        }

		if (T.bDebug) T.out(this, "copyEPIEvent()");
	}

	private void readEPIListSystems(DataInputStream dis)
		throws IOException
	{
		// Reads the known-systems count, then a byte count, then fixed 70-byte entries. Each entry
		// adds two elements to SystemList, the name and then the description.
		if (T.bDebug) T.in(this, "readEPIListSystems()", dis);

		//
		//----- Read and split in pieces of 9 and 61 bytes
		//
        String strAux = null;
        int i = 0;

        try
        {
        	// Any IOException in this block, including a short stream, is rethrown as a new
        	// IOException built from message 55.
        	numServersKnown = dis.readInt();
			int data_size = dis.readInt();

			// Cleared before filling, so a reused request does not keep names from an earlier
			// reply.
			SystemList.removeAllElements();

			// We get the number of systems returned and the data.
			if(data_size > 0)
			{
				// Integer division gives whole entries only. For example, 150 bytes gives 2
				// entries, and the 10 bytes left over are never read from the stream.
				numServersReturned = data_size / ((EPI_SYSTEM_MAX + 1) + (EPI_DESCRIPTION_MAX + 1)); // Add 1 to each for null term.

				for(i=0; i<numServersReturned; i++)
				{
					// Extract data in order
					strAux = readPaddedString(dis, EPI_SYSTEM_MAX + 1);
					SystemList.addElement(strAux);
					if (T.bDebug) T.ln(this, "System = {0}", "\""+strAux+"\"");

					strAux = readPaddedString(dis, EPI_DESCRIPTION_MAX + 1);
					SystemList.addElement(strAux);
					if (T.bDebug) T.ln(this, "Description = {0}", "\""+strAux+"\"");
				}
			}
			else
			{
				numServersReturned = 0;
			}
		}
        catch(IOException e)
		{
			T.ex(this, e);
			String strMsg = ClientMessages.getMessage(null, 55, e);
			throw new IOException(strMsg);
        }

		if (T.bTrace) T.traceln(ClientMessages.getMessage(rbDefault, 62, numServersKnown, numServersReturned));
		if (T.bDebug) T.out(this, "readEPIListSystems()");
	}
	
	private void copyEPIListSystems(EPIRequest req)
		throws IOException
	{
		if (T.bDebug) T.in(this, "copyEPIListSystems()", req);

        //
        //----- Split in pieces of 9 and 61 bytes
        //
        String strAux = null;
        int offset = 0;
        int i = 0;

		byte bUseData[] = null;
		int iUseDataSize = 0; 
        try
        {
        	// Uses at most size bytes of the partner's data. If size is at least data.length, the
        	// whole array is used as it is; otherwise the first size bytes are copied out.
        	numServersKnown = req.iNumOfSystems;
            // Use only the first size bytes of the partner's data array.
			if((numServersKnown > 0) && (req.data != null) && (req.size > 0))
	        {
				// Example: size 140 with a 200-byte array uses 140 bytes, which is 2 entries, and
				// the last 60 bytes are ignored.
				if(req.size >= req.data.length)
				{
					iUseDataSize = req.data.length;
					bUseData = req.data;
				}
				else
				{
					iUseDataSize = req.size;
					bUseData = new byte[req.size];
					System.arraycopy(req.data, 0, bUseData, 0, req.size);
				}
	        }
	        else
	        {
	        	iUseDataSize = 0;
	        }

			SystemList.removeAllElements();

			// We get the number of systems returned and the data.
			if(iUseDataSize > 0)
			{
				// Same 70-byte entry layout as the stream path, with an offset that advances
				// through the array in place of reads.
				numServersReturned = iUseDataSize / ((EPI_SYSTEM_MAX + 1) + (EPI_DESCRIPTION_MAX + 1)); // Add 1 to each for null term.

				offset = 0;
				for(i=0; i<numServersReturned; i++)
				{
					// Extract data in order
					strAux = new String(bUseData, 0, offset, EPI_SYSTEM_MAX + 1).trim();
					SystemList.addElement(strAux);
					offset += EPI_SYSTEM_MAX + 1;
					if (T.bDebug) T.ln(this, "System = {0}", "\""+strAux+"\"");

					strAux = new String(bUseData, 0, offset, EPI_DESCRIPTION_MAX + 1).trim();
					SystemList.addElement(strAux);
					offset += EPI_DESCRIPTION_MAX + 1;
					if (T.bDebug) T.ln(this, "Description = {0}", "\""+strAux+"\"");
				}
			}
			else
			{
				numServersReturned = 0;
			}
		}
        catch(Exception e)
		{
			T.ex(this, e);
			String strMsg = ClientMessages.getMessage(null, 61, e);
			throw new IOException(strMsg);
        }

		if (T.bTrace) T.traceln(ClientMessages.getMessage(rbDefault, 62, numServersKnown, numServersReturned));
		if (T.bDebug) T.out(this, "copyEPIListSystems()");
	}
	
	/*-----------------------------------------------------------------*/
	/* Copy reply contents from a partner request instead of a stream. */
	/*-----------------------------------------------------------------*/
	protected void setContentsFromPartner(GatewayRequest partnerRequest)
		throws IOException
	{
		if (T.bDebug) T.in(this, "setContentsFromPartner()", partnerRequest);

		// The cast is outside the try, so the partner must be an EPIRequest.
		EPIRequest req = (EPIRequest)partnerRequest;
		try
		{
			Call_Type = req.Call_Type;
			Cics_Rc = req.Cics_Rc;
			if (T.bTrace) T.traceln(ClientMessages.getMessage(rbDefault, 57, getCallTypeString(), getCicsRcString()));
			// Branches on the same call types as readObject, but copies fields where readObject
			// reads them and trims the strings.
			switch(Call_Type)
			{
				case EPI_GET_EVENT :
					termIndex = req.termIndex;
					event = req.event;

					if (T.bTrace)
					{
						T.traceln(ClientMessages.getMessage(rbDefault, 52, termIndex));
						T.traceln(ClientMessages.getMessage(rbDefault, 53, getEventString()));
					}

					copyEPIEvent(req);			
					break;

				case EPI_ADD_TERMINAL :
					termIndex = req.termIndex;
					netName = trimString(req.netName);
					numLines = req.numLines; 			
					numColumns = req.numColumns;		
					maxData = req.maxData;			
					errLastLine = req.errLastLine;		
					errIntensify = req.errIntensify; 	
					errColor = req.errColor;		
					errHilight = req.errHilight;		
					hilight = req.hilight;			
					color = req.color;			
					printer = req.printer;			

					if (T.bTrace)
					{
						T.traceln(ClientMessages.getMessage(rbDefault, 52, termIndex));
					}
					break;

				case EPI_LIST_SYSTEMS :
					copyEPIListSystems(req);
					break;

				case EPI_INQUIRE_SYSTEM :
					Server = trimString(req.Server);
					break;

				case EPI_ATI_STATE :
					atiState = req.atiState;
					break;

				case EPI_GET_SYS_ERROR :
					cause = req.cause;
					value = req.value;
					msg = trimString(req.msg);
					break;

				case EPI_START_TRAN :
				case EPI_SENSE_CODE :
				case EPI_DEL_TERMINAL :
				case EPI_REPLY :
					// No data to set in object for these.
					break;

				// This IOException is caught by the catch below and wrapped again with message 61,
				// as every other failure in the block is.
				default :
					String strMsg = ClientMessages.getMessage(rbDefault, 81);
					if (T.bTrace) T.traceln(strMsg);
					throw new IOException(strMsg);
			}
		}
		catch(Exception e)
		{
			T.ex(this, e);
			String strMsg = ClientMessages.getMessage(null, 61, e);
			throw new IOException(strMsg);
		}

		if (T.bDebug) T.out(this, "setContentsFromPartner()");
	}

	private String trimString(String origString)
	{
		// Returns null for a null input or a string of only whitespace, so callers test for null
		// and never for empty.
		if (T.bDebug) T.in(this, "trimString()", origString);
		
		String returnString = null;
		if(origString != null)
		{
			returnString = origString.trim();
			if(returnString.length() == 0)
			{
				returnString = null;
			}	
		}

		if (T.bDebug)
		{
			if(returnString == null)
			{
				T.out(this, "trimString() = null");
			}
			else
			{
				T.out(this, "trimString()", "\""+returnString+"\"");
			}	
		}
		return returnString;
	}
	
	/*-----------------------------------------------------------------*/
	/* Clamp size to the length of the data array.                     */
	/*-----------------------------------------------------------------*/
	protected void validateSize()
	{
		// Called before data is written, so that write(data, 0, size) never runs past the array.
		// For example, size 100 with a 40-byte array becomes 40. Negative sizes are not handled
		// here; writeObject zeroes them first.
		if (T.bDebug) T.in(this, "validateSize()");

		if(data == null)
		{
			size = 0;
		}
		else if(size > data.length)
		{
			size = data.length; 
			if (T.bTrace) T.traceln(ClientMessages.getMessage(rbDefault, 56));
		}
	}

	/*-----------------------------------------------------------------*/
	/* Essential accessors                                             */
	/*-----------------------------------------------------------------*/
	public int getCallType()
	{
		if (T.bDebug) T.out(this, "getCallType()", Call_Type);
		return Call_Type;
	}

	public String getCallTypeString()
	{
		// Example: Call_Type 7 gives "EPI_START_TRAN". 13 or above gives the name at index 0.
		String str = astrCall_Type[0];	// Default for invalid calls.
		if (Call_Type < astrCall_Type.length) str = astrCall_Type[Call_Type];
		if (T.bDebug) T.out(this, "getCallTypeString()", str);
		return str;
	}

	// Gateway return code, or the CICS return code if the gateway call succeeded.
	public int getRc()
	{
		// A non-zero code from GatewayRequest takes priority. Cics_Rc is reported only when the
		// gateway step itself returned 0.
		int returnRc = 0;
		returnRc = super.getRc();

		if(returnRc == 0)
		{
			returnRc = Cics_Rc;
		}

		if (T.bDebug) T.out(this, "getRc()", returnRc);
		return returnRc;
	}

	// EPI error.
	public int getCicsRc()
	{
		if (T.bDebug) T.out(this, "getCicsRc()", Cics_Rc);
		return Cics_Rc;
	}

	public String getCicsRcString()
	{
		String str = strINVALID_CICS_RC;

		// Negative return codes are looked up by magnitude.
		int iIndex = Math.abs(Cics_Rc);
			
		// Example: -3 and 3 both map to "EPI_ERR_FAILED".
		if (iIndex < astrCics_Rc.length) str = astrCics_Rc[iIndex];
		if (T.bDebug) T.out(this, "getCicsRcString()", str);
		return str;
	}

	public int getEvent()
	{
		if (T.bDebug) T.out(this, "getEvent()", event);
		return event;
	}

	public String getEventString()
	{
		String str = strINVALID_EVENT;
		// Values of 7 or above fall back to "EPI_NOEVENT", the same string as a real EPI_NOEVENT.
		if (event < astrEvent.length) str = astrEvent[event];
		if (T.bDebug) T.out(this, "getEventString()", str);
		return str;
	}

	public void setCallback(Callbackable call)
	{
		if (T.bDebug) T.in(this, "setCallback()", call);
		super.setCallback(call);
		// writeObject sends this flag on EPI_GET_EVENT, so the gateway learns whether a callback
		// is registered.
		bCallbackExists = (call != null);
	}
	
	public boolean isCallback()
	{
		if (T.bDebug) T.out(this, "isCallback()", bCallbackExists);
		return bCallbackExists;
	}

	/*-----------------------------------------------------------------*/
	/* Inquire the system to which the terminal is connected.          */
	/*-----------------------------------------------------------------*/
	public void inquireSystem()
	{
		if (T.bDebug) T.in(this, "inquireSystem()");
		// This overload keeps whatever termIndex is already set, for example one from a previous
		// ADD_TERMINAL reply.
		Call_Type = EPI_INQUIRE_SYSTEM;
	}
	public void inquireSystem(int index)
	{
		if (T.bDebug) T.in(this, "inquireSystem()", new Integer(index));
		Call_Type = EPI_INQUIRE_SYSTEM;
		termIndex = index;
	}

	/*-----------------------------------------------------------------*/
	/* Set or query the ATI state: ON, HOLD or QUERY.                  */
	/*-----------------------------------------------------------------*/
	public void atiState(int state)
	{
		if (T.bDebug) T.in(this, "atiState()", new Integer(state));
		Call_Type = EPI_ATI_STATE;
		// Without an index, the current termIndex is written with the state.
		atiState = state;
	}
	
	public void atiState(int index, int state)
	{
		if (T.bDebug) T.in(this, "atiState()", new Integer(index), new Integer(state));
		Call_Type = EPI_ATI_STATE;
		termIndex = index;
		atiState = state;
	}

	/*-----------------------------------------------------------------*/
	/* Start a transaction                                             */
	/*-----------------------------------------------------------------*/
	public void startTran(String transid, byte[] data, int size)
	{
		if (T.bDebug) T.in(this, "startTran()", transid, data, new Integer(size));
		Call_Type = EPI_START_TRAN;
		this.Transid = transid; 
		// The array is stored by reference, so changes to it before writeObject are sent. size is
		// clamped to data.length only when the request is written.
		this.data = data;
		this.size = size;
	}	

	public void startTran(int index, String transid, byte[] data, int size)
	{
		if (T.bDebug) T.in(this, "startTran()", new Integer(index), transid, data, new Integer(size));
		Call_Type = EPI_START_TRAN;
		this.termIndex = index;
		this.Transid = transid; 
		this.data = data;
		this.size = size;
	}	
	
	/*-----------------------------------------------------------------*/
	/* Reply to a send data event by the host program.                 */
	/*-----------------------------------------------------------------*/
	public void sendReply(byte[] data, int size)
	{
		if (T.bDebug) T.in(this, "sendReply()", data, new Integer(size));
		Call_Type = EPI_REPLY;
		this.data = data;
		// Like startTran, this stores the caller's array and size; validateSize clamps them when
		// the request is written.
		this.size = size;
	}	

	public void sendReply(int index, byte[] data, int size)
	{
		if (T.bDebug) T.in(this, "sendReply()", new Integer(index), data, new Integer(size));
		Call_Type = EPI_REPLY;
		this.termIndex = index;
		this.data = data;
		this.size = size;
	}	

	/*-----------------------------------------------------------------*/
	/* Get an event from the host program - basis of asynch comms.     */
	/*-----------------------------------------------------------------*/
	public void getEvent(int waitState, int maxData)
	{
		if (T.bDebug) T.in(this, "getEvent()", new Integer(waitState), new Integer(maxData));
		Call_Type = EPI_GET_EVENT;
		this.waitState = waitState;
		// size here means the maximum data the caller will accept, and the reply overwrites it
		// with the actual event size.
		this.size = maxData;
	}
	
	public void getEvent(int index, int waitState, int maxData)
	{
		if (T.bDebug) T.in(this, "getEvent()", new Integer(index), new Integer(waitState), new Integer(maxData));
		Call_Type = EPI_GET_EVENT;
		this.termIndex = index;
		this.waitState = waitState;
		this.size = maxData;
	}
	
	public void getEventWithCallback(int maxData, Callbackable callback)
	{
		if (T.bDebug) T.in(this, "getEventWithCallback()", new Integer(maxData), callback);
		Call_Type = EPI_GET_EVENT;
		this.size = maxData;

		// With no callback the wait state is forced to EPI_WAIT. With a callback, waitState keeps
		// its earlier value, which is EPI_NOWAIT unless a getEvent overload changed it.
		if (callback == null)
		{
			waitState = EPI_WAIT;
		}
		setCallback(callback);
		
	}
	
	public void getEventWithCallback(int index, int maxData, Callbackable callback)
	{
		if (T.bDebug) T.in(this, "getEventWithCallback()", new Integer(index), new Integer(maxData), callback);
		Call_Type = EPI_GET_EVENT;
		this.termIndex = index;
		this.size = maxData;

		if (callback == null)
		{
			waitState = EPI_WAIT;
		}
		setCallback(callback);
		
	}

	/*-----------------------------------------------------------------*/
	/* Get extended system error information.                          */
	/*-----------------------------------------------------------------*/
	public void getSysError()
	{
		if (T.bDebug) T.in(this, "getSysError()");
		Call_Type = EPI_GET_SYS_ERROR;
	}
	
	public void getSysError(int index)
	{
		if (T.bDebug) T.in(this, "getSysError()", new Integer(index));
		Call_Type = EPI_GET_SYS_ERROR;
		this.termIndex = index;
	}
	
	/*-----------------------------------------------------------------*/
	/* Remove a terminal from CICS.                                    */
	/*-----------------------------------------------------------------*/
	public void delTerminal()
	{
		if (T.bDebug) T.in(this, "delTerminal()");
		Call_Type = EPI_DEL_TERMINAL;
	}

	public void delTerminal(int index)
	{
		if (T.bDebug) T.in(this, "delTerminal()", new Integer(index));
		Call_Type = EPI_DEL_TERMINAL;
		this.termIndex = index;
	}

	/*-----------------------------------------------------------------*/
	/* Write object data according to request type                     */
	/*-----------------------------------------------------------------*/
	public void writeObject(DataOutputStream dos)
		throws IOException
	{
		if (T.bDebug) T.in(this, "writeObject()", dos);
		
		// A negative size is zeroed before any branch uses it, which is what allows validateSize
		// to handle only the upper bound.
		if(size < 0) size = 0;
       	if (T.bTrace)
       	{
       		T.traceln(ClientMessages.getMessage(rbDefault, 51, getCallTypeString()));
    		T.traceln(ClientMessages.getMessage(rbDefault, 52, termIndex));
       	}

		// The call type goes out first in every case, even the default one, so it is already on
		// the stream when an unknown type throws.
		dos.writeInt(Call_Type);

		switch(Call_Type)
		{
			case EPI_INQUIRE_SYSTEM :
			case EPI_DEL_TERMINAL :
			case EPI_GET_SYS_ERROR :
				dos.writeInt(termIndex);
				break;

			case EPI_SENSE_CODE :
				dos.writeInt(termIndex);
				dos.writeInt(senseCode);
				break;
		
			case EPI_ATI_STATE :
				dos.writeInt(termIndex);
				dos.writeInt(atiState);
				break;

			case EPI_LIST_SYSTEMS :
				if (T.bTrace)
				{
					T.traceln(ClientMessages.getMessage(rbDefault, 60, maxNumServers));
				}
				dos.writeInt(maxNumServers);
				break;

			case EPI_ADD_TERMINAL :
				if (T.bTrace)
				{
					T.traceln(ClientMessages.getMessage(rbDefault, 54, Server, netName, deviceType));
				}
				// writeBytes sends only the low eight bits of each character.
				dos.writeBytes(toPaddedString(Server, EPI_SYSTEM_MAX));
				dos.writeBytes(toPaddedString(netName, EPI_NETNAME_MAX));
				dos.writeBytes(toPaddedString(deviceType, EPI_DEVTYPE_MAX));
				break;

			case EPI_START_TRAN :
				if (T.bTrace)
				{
					T.traceln(ClientMessages.getMessage(rbDefault, 55, Transid));
				}
				// Clamps size before it is written, so the length on the stream always matches the
				// number of bytes that follow.
				validateSize();
				dos.writeInt(termIndex);
				dos.writeBytes(toPaddedString(Transid, EPI_TRANSID_MAX));
				dos.writeInt(size);
				if (size > 0) dos.write(data, 0, size);
				break;

			case EPI_REPLY :
				validateSize();
				dos.writeInt(termIndex);
				dos.writeInt(size);
				if (size > 0) dos.write(data, 0, size);
				break;

			case EPI_GET_EVENT :

				// 0xFFFF, which is 65535, is only traced here. It is still written as the terminal
				// index.
				if((termIndex == EPI_TERM_INDEX_NONE) && (T.bTrace))
				{
					T.traceln(ClientMessages.getMessage(rbDefault, 83));
				}
				
				dos.writeInt(termIndex);
		
				// The order is index, callback flag, wait state, then the maximum data length.
				dos.writeBoolean(bCallbackExists);
				dos.writeInt(waitState);
				dos.writeInt(size);
				break;

			// Covers EPI_INITIALIZE, 0 and any other code not listed above.
			default :
				String strMsg = ClientMessages.getMessage(rbDefault, 81);
				if (T.bTrace) T.traceln(strMsg);
				throw new IOException(strMsg);
		}
		if (T.bDebug) T.out(this, "writeObject()");
	}	

	/*-----------------------------------------------------------------*/
	/* Read object data according to response type                     */
	/*-----------------------------------------------------------------*/
	public void readObject(DataInputStream dis)
		throws IOException
	{
		if (T.bDebug) T.in(this, "readObject()", dis);

		try
		{
			// The reply opens with the call type and the CICS return code, and the type then
			// chooses which fields follow.
			Call_Type = dis.readInt();
			Cics_Rc = dis.readInt();
			if (T.bTrace) T.traceln(ClientMessages.getMessage(rbDefault, 57, getCallTypeString(), getCicsRcString()));
			switch(Call_Type)
			{
				case EPI_GET_EVENT :
					termIndex = dis.readInt();
					event = dis.readInt();
					readEPIEvent(dis);
					break;

				case EPI_ADD_TERMINAL :
					termIndex = dis.readInt();
					// The fields after this must be read in this exact order, since the stream has
					// no field tags.
					netName = readPaddedString(dis, EPI_NETNAME_MAX);
					numLines = dis.readInt(); 			
					numColumns = dis.readInt();		
					maxData = dis.readInt();			
					errLastLine = dis.readInt();		
					errIntensify = dis.readInt(); 	
					errColor = dis.readInt();		
					errHilight = dis.readInt();		
					hilight = dis.readInt();			
					color = dis.readInt();			
					printer = dis.readInt();			
					break;

				case EPI_LIST_SYSTEMS :
                	readEPIListSystems(dis);
					break;

				case EPI_INQUIRE_SYSTEM :
					Server = readPaddedString(dis, EPI_SYSTEM_MAX);
					break;

				case EPI_ATI_STATE :
					atiState = dis.readInt();
					break;

				case EPI_GET_SYS_ERROR :
					cause = dis.readInt();
					value = dis.readInt();
					msg = readPaddedString(dis, EPI_ERROR_MAX);
					break;

				case EPI_START_TRAN :
				case EPI_SENSE_CODE :
				case EPI_DEL_TERMINAL :
				case EPI_REPLY :
					// No data to read in for these.
					break;

				// The catch below also catches this exception and rethrows it with message 55.
				default :
					String strMsg = ClientMessages.getMessage(rbDefault, 81);
					if (T.bTrace) T.traceln(strMsg);
					throw new IOException(strMsg);
			}
		}
        catch(IOException e)
		{
			// Wrapping replaces the original exception with a new IOException that carries only
			// the formatted message.
			T.ex(this, e);
			String strMsg = ClientMessages.getMessage(null, 55, e);
			throw new IOException(strMsg);
        }

		// Traced even for call types whose reply leaves termIndex untouched, so the value may be
		// the one set on the request.
		if (T.bTrace) T.traceln(ClientMessages.getMessage(rbDefault, 52, termIndex));
		if (T.bDebug) T.out(this, "readObject()");
	}
}
