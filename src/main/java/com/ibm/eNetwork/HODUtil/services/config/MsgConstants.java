package com.ibm.eNetwork.HODUtil.services.config;

/**
 * This interface contains the message key constants used in the message files
 * for localization support.
 */
////////////////////////////////////////////////////////////////////////////////////////////////////
public interface MsgConstants{

  // Informational
	public static final String copyright="Licensed Materials - Property of Samplesoft\n" +
		"5648-D70\n" +
		"(C)Copyright Samplesoft 1996, 2000 All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication\n" +
		"or disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Samplesoft.\n\n";

	/************************************************************
	 * Configuration Services                                   *
	 ************************************************************/

	public final static String CONFIG_SERVICES = "ConfigServices";
	/**
	 * Prefix of every message code below; changing it renames all nineteen keys at once, so each
	 * key must still match its stored message entry.
	 */
	public final static String CONFIG_CORRELATOR = "CFG";

	// CFG00xx: message codes
	public final static String 	CS_FILE_OPEN_ERROR          = CONFIG_CORRELATOR + "0001"   ;
	/**
	 * Numbers are zero-padded to four digits and assigned in order with no gaps or repeats; the
	 * last word of each name (ERROR, WARNING, INF) marks the kind of message and is not part of
	 * the key.
	 */
	public final static String 	CS_FILE_CLOSE_ERROR         = CONFIG_CORRELATOR + "0002"   ;
	public final static String 	CS_FILE_RECEIVE_ERROR  		= CONFIG_CORRELATOR + "0003"   ;
	public final static String 	CS_FILE_SEND_ERROR   		= CONFIG_CORRELATOR + "0004"   ;
	public final static String 	CS_FILE_DOES_NOT_EXIST_ERROR= CONFIG_CORRELATOR + "0005"   ;
	public final static String 	CS_FILE_CORRUPTED_ERROR     = CONFIG_CORRELATOR + "0006"   ;
	public final static String 	CS_INPUT_PARAMETER_ERROR    = CONFIG_CORRELATOR + "0007"   ;
	public final static String 	CS_FUNCTION_NOT_SUPPORTED_ERROR    = CONFIG_CORRELATOR + "0008"   ;
	public final static String 	CS_KEYWORD_DOES_NOT_EXIST_ERROR    = CONFIG_CORRELATOR + "0009"   ;
	public final static String 	CS_KEYWORD_VALUE_ERROR    = CONFIG_CORRELATOR + "0010"   ;
	public final static String 	CS_INCORRECT_DATA_ERROR    = CONFIG_CORRELATOR + "0011"   ;
	public final static String 	CS_SOCKET_ACCEPT_ERROR    = CONFIG_CORRELATOR + "0012"   ;
	public final static String 	CS_CLOSE_SOCKET_ERROR    = CONFIG_CORRELATOR + "0013"   ;
	public final static String 	CS_OPEN_STREAM_ERROR    = CONFIG_CORRELATOR + "0014"   ;
	/**
	 * From here the codes change from errors to warnings (0015, 0016), followed by informational
	 * messages (0017 to 0019).
	 */
	public final static String 	CS_UNAUTHORIZED_USER_WARNING    = CONFIG_CORRELATOR + "0015"   ;
	public final static String 	CS_REMOTE_CLIENT_WARNING    = CONFIG_CORRELATOR + "0016"   ;
	public final static String 	CS_OPENING_LOCKED_FOLDER_INF    = CONFIG_CORRELATOR + "0017"   ;
	public final static String 	CS_BAD_PARMS_INF    = CONFIG_CORRELATOR + "0018"   ;
	/**
	 * The highest code in use is 0019, so CFG0020 is the next unused key.
	 */
	public final static String 	CS_CONFIG_SERVER_STARTED_INF = CONFIG_CORRELATOR + "0019"   ;

}
