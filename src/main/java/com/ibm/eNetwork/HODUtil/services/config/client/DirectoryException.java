package com.ibm.eNetwork.HODUtil.services.config.client;

import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.io.Serializable;

/**
 * Exceptions thrown by Directory objects.
 */
public class DirectoryException extends Exception implements Serializable{
	/**
	 * Name of the message file passed to NCoDMsgLoader. The EX_ constants are keys looked up in
	 * it.
	 */
	private static final String MSG_FILE = "cfgdir";

	/**		
	 * The reference to the exception message for a duplicate configuration name. 
	 */
	public static final String EX_DUP_CONFIG               = "EX_DUP_CONFIG";
	
	/**		
	 * The reference to the exception message for a duplicate group name. 
	 */
	public static final String EX_DUP_GROUP                = "EX_DUP_GROUP";
	
	/**		
	 * The reference to the exception message for a duplicate user name. 
	 */
	public static final String EX_DUP_USER                 = "EX_DUP_USER";

	/**		
	 * The reference to the exception message for a group still active.
	*/
	public static final String EX_GROUP_NOT_EMPTY          = "EX_GROUP_NOT_EMPTY";

	/**		
	 * The reference to the exception message indicating a failure in the network. 
	 */
	public static final String EX_NETWORK_FAILURE          = "EX_NETWORK_FAILURE";
	
	/**		
	 * The reference to the exception message when no such configuration exists. 
	 */
	public static final String EX_NO_CONFIG                = "EX_NO_CONFIG";
	
	/**		
	 * The reference to the exception message when an absent DN suffix is detected. 
	 */
	public static final String EX_NO_DN_SUFFIX             = "EX_NO_DN_SUFFIX";
	
	/**		
	 * The reference to the exception message when an absent group is detected. 
	 */
	public static final String EX_NO_GROUP                 = "EX_NO_GROUP";
	
	/**		
	 * The reference to the exception message when no required schema is defined. 
	 */
	public static final String EX_NO_REQUIRED_SCHEMA       = "EX_NO_REQUIRED_SCHEMA";
	
	/**		
	 * The reference to the exception message when the TCP/IP Application does not exist. 
	 */
	public static final String EX_NO_TCPIP_APPL            = "EX_NO_TCPIP_APPL";
	
	/**		
	 * The reference to the exception message an absent TCP/IP Host is detected. 
	 */
	public static final String EX_NO_TCPIP_HOST            = "EX_NO_TCPIP_HOST";
	
	/**		
	 * The reference to the exception message when a reference to a non-existent user is detected. 
	 */
	public static final String EX_NO_USER                  = "EX_NO_USER";
	
	/**		
	 * The reference to the exception message which reports failure of multi-folder changes. 
	 */
	public static final String EX_MULTI_PART_ACTION_FAILED = "EX_MULTI_PART_ACTION_FAILED";
	
	/**		
	 * The reference to the exception message which reports failure of an operation on a user. 
	 */
	public static final String EX_OPERATION_FAILED         = "EX_OPERATION_FAILED";
	
	/**		
	 * The reference to the exception message when an invalid password is supplied. 
	 */
	public static final String EX_PASSWORD_INVALID         = "EX_PASSWORD_INVALID";
	
	/**		
	 * The reference to the exception message which indicates that reading of directory failed. 
	 */
	public static final String EX_READ_ERROR               = "EX_READ_ERROR";
	
	/**		
	 * The reference to the exception message indicating failed user authentication. 
	 */
	public static final String EX_USER_AUTH_REJECT         = "EX_USER_AUTH_REJECT";
	
	/**		
	 * The reference to the exception message which indicates that writing to the directory failed. 
	 */
	public static final String EX_WRITE_ERROR              = "EX_WRITE_ERROR";
	
	/**		
	 * The reference to the exception message which indicates that a group list was invalid. 
	 */
	public static final String EX_GROUPLIST_INVALID        = "EX_GROUPLIST_INVALID";

	/**
	 * Identifies an error returned by Configuration Services.
	 * @see Constants
	 */
	private int rc;	
	
	/**
	 * The server fields stay null until their setters are called. isServerInfoIncluded reports
	 * whether either one was set.
	 */
	private String serverStackTrace;
	private String serverMessage;
	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds. Changing it
	 * makes earlier serialized forms fail with InvalidClassException.
	 */
	static final long serialVersionUID=-3815804296867126974L;

	///////////////////////////////////////////////////////////////////////////////
	public DirectoryException () 
	///////////////////////////////////////////////////////////////////////////////
	{

	} // DirectoryException
	
	
	/**
	 * Creates a directory exception object using a message key name.
	 * @param s Message key name.
	*/
	///////////////////////////////////////////////////////////////////////////////
	public DirectoryException (String s) 
	///////////////////////////////////////////////////////////////////////////////
	{
		// The Throwable message holds a key name, not display text. getMessage translates it.
		super(s);
	} // DirectoryException


	/**
	 * Creates a directory exception object using an error code.
	 * @param error Error code associated with the exception.
	 */
	///////////////////////////////////////////////////////////////////////////////
	public DirectoryException (int error) 
	///////////////////////////////////////////////////////////////////////////////
	{

		// No key is stored here, so getKeyName and getMessage both return "" and only getRC
		// carries information.
		rc = error;

	} // DirectoryException


	/**
	 * Creates a directory exception object using an error code and an error description.
	 * @param error Message key name of the error.
	 * @param rc Error code associated with the exception.
	 */
	///////////////////////////////////////////////////////////////////////////////
	public DirectoryException (String error, int rc) 
	///////////////////////////////////////////////////////////////////////////////
	{
		// error is stored as the key name, alongside the numeric code.
		super (error);

		this.rc = rc;

	} // DirectoryException
	
	/**
	 * Returns the number of the error code
	 * @return the return code
	 */
	///////////////////////////////////////////////////////////////////////////////
	public int getRC () {
		///////////////////////////////////////////////////////////////////////////////

		return (rc);

	} // getRC

	/**
	 * Returns the message key name
	 * @return the message key name
	 */
	///////////////////////////////////////////////////////////////////////////////
	public String getKeyName () {
		///////////////////////////////////////////////////////////////////////////////

		String keyName = super.getMessage ();
		// A missing key is reported as "", so getKeyName never returns null.
		if (keyName == null)
			keyName = "";

		return ( keyName);

	} // getKeyName


	/**
	 * Returns the message in the language defined for this session.
	 *
	 * @return the message in language defined for the session for the message key name
	 */
	///////////////////////////////////////////////////////////////////////////////
	public String getMessage () {
		///////////////////////////////////////////////////////////////////////////////
		String retMessage="", keyName;

		// super.getMessage is read because this class overrides getMessage. Throwable.toString and
		// getLocalizedMessage go through the override, so they show the translated text, not the
		// key.
		keyName = super.getMessage ();
		if (keyName==null || keyName.equals(""))
			return retMessage;
		// A loader is created on every call. With no key, the method returns "" without creating
		// one.
		retMessage = new NCoDMsgLoader(MSG_FILE).get (keyName);
		return ( retMessage);

	} // getMessage
	
	//-------------------------------------
	// Set String text describing the cause of the exception.
	///////////////////////////////////////////////////////////////////////////////
	public void setServerMessage(String message) {
	///////////////////////////////////////////////////////////////////////////////
		this.serverMessage = message;
	}	//setServerMessage
	
	//-------------------------------------
	// Set String text describing the full stack trace at the server,
	// where this exception was instantiated.
	///////////////////////////////////////////////////////////////////////////////
	public void setServerStackTrace(String stackTrace) {
	///////////////////////////////////////////////////////////////////////////////
		this.serverStackTrace = stackTrace;
	}	//setServerStackTrace

	//-------------------------------------
	// Retrieve String text describing the cause of the exception.
	///////////////////////////////////////////////////////////////////////////////
	public String getServerMessage() {
	///////////////////////////////////////////////////////////////////////////////
		return serverMessage;
	}	//getServerMessage

	//-------------------------------------
	// Retrieve String text describing the full stack trace at the server,
	// where this exception was instantiated.
	///////////////////////////////////////////////////////////////////////////////
	public String getServerStackTrace() {
	///////////////////////////////////////////////////////////////////////////////
		return serverStackTrace;
	}	//getServerStackTrace

	// Answers whether this exception information includes server message and stack info.
	///////////////////////////////////////////////////////////////////////////////
	public boolean isServerInfoIncluded () {
		///////////////////////////////////////////////////////////////////////////////

		if (serverMessage == null && serverStackTrace == null)
			return (false);

		// Either field being set is enough to count as included.
		return (true);

	} // isServerInfoIncluded


	//--------------------------------------------------------------------------------------
} //class
