package ibm.cics.jgate.client;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.MissingResourceException;

/**
 * CicsCp is a special type of GatewayRequest used to determine the client
 * and server code pages and the return codes describing how they were
 * obtained.
 */
public class CicsCpRequest extends GatewayRequest {
	/** Class version */
	public static String CLASS_VERSION = "1.6";

	/** Define type for superclass */
	private static final String OUR_TYPE = "CicsCp";

	/** Constants to define Cics Request return codes */

	/** Normal completion */
	public static final int CODEPAGE_NORMAL = 0;
	/** Codepage not available */
	public static final int CODEPAGE_NOT_AVAILABLE = 1;
	/** NLS not supported */
	public static final int NLS_NOT_SUPPORTED = 2;
	/** No encoding class */
	public static final int NO_ENCODING_CLASS = 3;
	/** Operating system is OS/390 */
	public static final int OPSYS_OS390 = 4;
	/** Operating system is not recognised */
	public static final int OPSYS_NOT_RECOGNISED = 5;
	/** Unable to resolve codepage */
	public static final int CODEPAGE_ERR = 6;

	/**
	 * Define an array of return code strings
	 */
	private static String[] strRc = { "CODEPAGE_NORMAL",
			"CODEPAGE_NOT_AVAILABLE", "NLS_NOT_SUPPORTED", "NO_ENCODING_CLASS",
			"OPSYS_OS390", "OPSYS_NOT_RECOGNISED", "CODEPAGE_ERR" };

	/** String used to signify that a codepage has not been determined */
	protected final static String strUNKNOWN = "unknown";

	/** String used to signify that the return code is out of range */
	private final static String strOutOfRange = "Return Code Out of Range";

	/* Declare datamembers to store returned data */

	/** Client Codepage */
	protected String strClientCodePage = strUNKNOWN;

	/** Server Codepage */
	protected String strServerCodePage = strUNKNOWN;

	/** Client Return Code - error is in client */
	protected int iClientRc;

	/** Server Return Code - error is in server */
	protected int iServerRc;

	/** Resource Bundle file name */
	private static final String RBBASENAME = "ibm.cics.jgate.client.CicsResourceBundle";

	/** Resource Bundle declaration */
	protected static ResourceWrapper rbDefault;

	/** Create the Resource Bundle */
	static {
		if (T.bDebug)
			T.in(null, "CicsCpRequest: static initializer");
		// A missing bundle is traced and rethrown, so initializing this class fails and no request
		// can be created.
		try {
			rbDefault = ResourceWrapper.getBundle(RBBASENAME);
		} catch (MissingResourceException e) {
			T.ex(null, e);
			throw e;
		}
	}

	/**
	 * Default constructor for the class; creates a request of type "CicsCp".
	 */
	public CicsCpRequest() {
		super(OUR_TYPE);
		T.out(this, "CicsCpRequest");
	}

	/** Retrieves the CodePage of the client. */
	public String getClientCp() {
		T.in(this, "getClientCp");
		return strClientCodePage;
	}

	/** Retrieves the CodePage of the server. */
	public String getServerCp() {
		T.in(this, "getServerCp");
		return strServerCodePage;
	}

	/**
	 * Return the overall return code of the request. If it is not
	 * CODEPAGE_NORMAL, check the client and server return codes for details.
	 * 
	 * @return the overall (<code>int</code>) return code.
	 * 
	 * @see        #getClientRc()
	 * @see        #getServerRc()
	 */
	public int getRc() {
		// The overall code comes from the superclass; the client and server codes read from the
		// stream are kept separately.
		int iRc = super.getRc();
		T.out(this, "getRc", iRc);
		return iRc;
	}

	/**
	 * Returns the <code>int</code> return code from the client.
	 */
	public int getClientRc() {
		T.out(this, "getClientRc", iClientRc);
		return iClientRc;
	}

	/**
	 * Returns the symbolic name of the client return code, or
	 * "Return Code Out of Range" if it has none.
	 */
	public String getClientRcString() {
		String strRet = strOutOfRange;
		// Codes index strRc, whose order must follow the constants 0 to 6; a negative code or one
		// of 7 or more gets the out-of-range text.
		if (iClientRc >= 0 && iClientRc < strRc.length) {
			strRet = strRc[iClientRc];
		}
		T.out(this, "getClientRcString", strRet);
		return strRet;
	}

	/**
	 * Returns the <code>int</code> return code from the server.
	 */
	public int getServerRc() {
		T.out(this, "getServerRc", iServerRc);
		return iServerRc;
	}

	/**
	 * Returns the symbolic name of the server return code, or
	 * "Return Code Out of Range" if it has none.
	 */
	public String getServerRcString() {
		String strRet = strOutOfRange;
		if (iServerRc >= 0 && iServerRc < strRc.length) {
			strRet = strRc[iServerRc];
		}
		T.out(this, "getServerRcString", strRet);
		return strRet;
	}

	/**
	 * Reads the return codes and the length-prefixed code page names
	 * from the stream.
	 */
	public void readObject(DataInputStream dis) throws IOException {
		T.in(this, "readObject");

		// Stream layout: client code, server code, then a length and the client code page, then a
		// length and the server code page. Fields already read keep their new values if a later
		// read fails.
		try {
			iClientRc = dis.readInt();
			iServerRc = dis.readInt();
			int iSize = dis.readInt();
			strClientCodePage = readPaddedString(dis, iSize);

			iSize = dis.readInt();
			strServerCodePage = readPaddedString(dis, iSize);
		} catch (IOException e) {
			T.ex(this, e);
			String s = ClientMessages.getMessage(rbDefault, 19, e);
			// The failure is rethrown as a new IOException with message 19; the original exception
			// is not attached as its cause.
			throw new IOException(s);
		}
	}
} // end of class CicsCpRequest
