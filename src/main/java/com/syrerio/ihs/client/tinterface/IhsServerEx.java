package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.reuse.proxy.IhsASerializableException;

/**
 This class represents errors received from the server.  Attached
 to this exception is a String error description.  The description
 is a result of a downlevel translation <i>if</i> the translation is
 enabled.
 */
public class IhsServerEx extends IhsASerializableException
{
	/**
	 * This string only carries the product notice and plays no part in the exception.
	 */
	private final static String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";

	/**
	 Construct an IhsServerEx with no specified message.

	 */
	public IhsServerEx() { super(); }

	/**
	 Construct an IhsServerEx with the specified exception code.

	 @param    exceptionId       an id that represents server message details.  The
	 id must be >= first id, and <= the last id.
	 */
	public IhsServerEx(int exceptionId) {
		// No range check is made. An id outside getFirstID() to getLastID() is stored as given.
		super();
		setID(exceptionId);
	}

	/**
	 Construct an IhsServerEx with the specified exception code and host name.

	 @param    exceptionId       an id that represents server message details.  The
	 id must be >= first id, and <= the last id.
	 @param    hostName      The address.
	 */
	public IhsServerEx(int exceptionId, String hostName) {
		// The host name goes to the superclass. This class keeps only the id.
		super(hostName);
		setID(exceptionId);
	}

	/**
	 Construct an IhsServerEx with the specified exception code and message.

	 @param    exceptionId       an id that represents server message details.
	 @param    hostName      The address.
	   @param    messageText   The error message text
	 */

	public IhsServerEx(int exceptionId, String hostName, String messageText) {
		super(hostName, messageText);
		setID(exceptionId);
	}

	/**
	 Construct an IhsServerEx with the specified exception code and message.

	 @param    exceptionId       an id that represents server message details.
	 @param    hostName      The address.
	   @param    messageText   The error message text
	   @param    explanation       Error explanation
	 */
	public IhsServerEx(int exceptionId, String hostName, String messageText, String explanation) {
		super(hostName, messageText, explanation);
		setID(exceptionId);
	}

	/**
	 Construct an IhsServerEx with the specified exception code and message.

	 @param    exceptionId       an id that represents server message details.
	 @param    hostName      The address.
	   @param    messageText   The error message text
	   @param    explanation       Error explanation
	   @param    threadName        Name of thread pool which generated the exception
	 */
	public IhsServerEx(int exceptionId, String hostName, String messageText, String explanation,
		String threadName) {
		super(hostName, messageText, explanation, threadName);
		setID(exceptionId);
	}

    /**
     * The codes run without gaps from 1 to 57. getFirstID() and getLastID() return the two end
     * constants, so adding a code above 57 means updating getLastID() as well.
     */
    static final public int CQEXC_SERV_INT_ERR = 1;
    static final public int  CQEXC_BAD_SIGNON   = 2;
    static final public int CQEXC_USER_DOES_NOT_EXIST = 3;
    static final public int CQEXC_USER_NO_ADMIN_AUTH = 4;
    static final public int CQEXC_FILE_NOT_FOUND = 5;
    static final public int CQEXC_NO_READ_FILE   = 6;
    static final public int CQEXC_NO_WRITE_FILE  = 7;
    static final public int CQEXC_TEC_ACCESS     = 8;
    static final public int CQEXC_OPER_VIEW_NOT_AUTH_FOR_MD = 9;
    static final public int CQEXC_ROOT_NODE_NOT_AUTH_FOR_MD = 10;
    static final public int CQEXC_OPER_RES_NOT_AUTH_FOR_MD  = 11;
    static final public int CQEXC_OPER_LOGGED_OFF = 12;
    static final public int CQEXC_FAILED_SPAN_CHECK  = 13;
    static final public int CQEXC_PCLID_SIGNED_OFF = 14;
    static final public int CQEXC_RES_NOT_AUTH = 15;
    static final public int CQEXC_VIEW_NOT_FOUND = 16;
    static final public int CQEXC_RODM_VIEW_CREATE_FAILED = 17;
    static final public int CQEXC_LAYOUT_PARMS_INVALID   = 18;
    static final public int CQEXC_BAD_RODM_OBJS = 19;
    static final public int CQEXC_VIO_MISSING   = 20;
    static final public int CQEXC_LAYOUT_FAILED = 21;
    static final public int CQEXC_OUT_OF_MEMORY = 22;
    static final public int CQEXC_UNKNOWN_ERC = 23;
    static final public int CQEXC_NV_ID_NOT_VALID = 24;
    static final public int CQEXC_LOCATE_FAILED = 25;
    static final public int CQEXC_BASIC_CL_DATA_ERR = 26;
    static final public int CQEXC_DELETE_RES_ERR        = 27;
    static final public int CQEXC_NO_VIEW               = 28;
    static final public int CQEXC_CLOSE_VIEW_ERR        = 29;
    static final public int CQEXC_DELETE_VIEW_ERR       = 30;
    static final public int CQEXC_SAVE_VIEW_ERR         = 31;
    static final public int CQEXC_NO_DELETE_FILE        = 32;
    static final public int CQEXC_NETCONV_DOWN          = 33;
    static final public int CQEXC_NPDA_ERROR            = 34;
    static final public int CQEXC_GMFHS_ERROR            = 35;
    static final public int CQEXC_SCOPE_CHECKER_NOT_AVAIL  = 36;
    static final public int CQEXC_DATA_ELEMENT_MISSING = 37;
    static final public int CQEXC_SCOPE_CHECKER_NORESP = 38;
    static final public int CQEXC_AGGREGATE_ALREADY_CREATED = 39;
    static final public int CQEXC_AGGREGATE_DELETED = 40;
    static final public int CQEXC_NO_NULL_OPID = 41;
    static final public int CQEXC_SERVER_TIMEOUT_NV  = 42;
    static final public int CQEXC_NV_ID_NOT_LOGGED_ON = 43;
    static final public int CQEXC_MON_QUERY_FAILED = 44;
    static final public int CQEXC_AGGREGATE_ALREADY_CREATED_WITH_RESOURCES = 45;
    static final public int CQEXC_SIGNON_PROD_INCOMPATIBILITY = 46;
    static final public int CQEXC_NV_DOWNLEVEL_NO_NETWORK_VIEWS = 47;
    static final public int CQEXC_MD_NOT_SUPPORTED_ON_CUSTVIEWS= 48;
    static final public int CQEXC_SM_USER_NOT_LOGGED_ON = 49;
    static final public int CQEXC_SM_NO_USERS_LOGGED_ON = 50;
    static final public int CQEXC_OPER_RES_NOT_AUTH_FOR_VIEW = 51;
    static final public int CQEXC_OPER_VIEW_NOT_AUTH_FOR_VIEW = 52;
    static final public int CQEXC_ROOT_NODE_NOT_AUTH_FOR_VIEW  = 53;
    static final public int CQEXC_OPER_LOGGED_OFF_SILENTSPAN = 54;
	static final public int CQEXC_RES_NOT_AUTH_SILENTSPAN  = 55;
	static final public int CQEXC_NO_RES_OK_FOR_PROCESSING  = 56;
	static final public int CQEXC_ROOT_NODE_NOT_AUTH_SILENTSPAN = 57;


	/**
	 This call gets the lowest ID value we expect to see from
	 the server.
	 */
	public static final int getFirstID() {
		// Must stay the lowest code, which is 1.
		return CQEXC_SERV_INT_ERR;
	}

	/**
	 This call gets the highest ID value we expect to see from
	 the server.
	 */
	public static final int getLastID() {
		// Must stay the highest code, which is 57 here. A new last code has to be returned here,
		// or callers checking the range will reject it.
		return CQEXC_ROOT_NODE_NOT_AUTH_SILENTSPAN;
	}

	/**
	 This is an IhsServerEx defined static function that determines if
	 the passed exception is an IhsServerEx of the passed server
	 id type.

	 @param exception A IhsServerEx or unknown type.
	 @param id An id
	 @return true If the passed exception is an IhsServerEx and
	   the given ID's are the same.

	 */
	static public final boolean isException(IhsASerializableException exception, int id) {
		// The result is false for null and for any other exception type. Otherwise only the id is
		// compared, so the host name and message text play no part.
		boolean value = false;

		// With a null exception the method returns false rather than failing.
		if( exception != null )
			if( exception instanceof IhsServerEx )
				value = ((IhsServerEx) exception).getID() == id;

		return value;
	}
}
