package com.ibm.eNetwork.HODUtil.services.admin;

import java.util.StringTokenizer;

/**
 * <p>Support class for Network Services Manager commands data. Contains functions to
 * parse a command string into its component parts and then populate the specific
 * items associated with the command. Once data is parsed or explicitly set, it can
 * then be formatted and externalized as a string for transmission across the network.<p>
 */
public class NSMCommand implements NSMConstants
{
	/**
	 * Name of the service that has executed this command
	 */
	public String serviceName;

	/**
	 * User identification associated with the user executing this command
	 */
	public String userid;

	/**
	 * Password associated with the user identification executing this command
	 */
	public String password;

	/**
	 * Sole parameter associated with the command to be executed.
	 */
	public String command;

	/**
	 * Arguments associated with the command to be executed.
	 */
	public String[] cmdArgs;

	/**
	 * Unique command byte associated with the command string
	 */
	public int cmdByte;

	/**
	 * Response resulting from execution of this command
	 */
	public String response;

	/**
	 * Unique response byte associated with the response string
	 */
	public int rspByte;

	/**
	 * Return code resulting from execution of this command
	 */
	public int returnCode;

	/**
	 * Trace command byte associated with the command string
	 */
	public int traceCommand;

	/**
	 * This is the chunk size splitString uses for long strings.
	 */
	private static final int MAX_STR_LENGTH = 16384;

	/**
	 * Constructor for an empty NSMCommand object
	 */
	public NSMCommand()
	{
		serviceName = null;
		userid = "Guest";
		password = "********";
		command = "";
		cmdArgs = null;
		response = "";
		rspByte = 0;
	} // NSMCommand()

	/**
	 * Constructor for an NSMCommand object with a command string passed
	 * @param cmdString String containing the operation that will be passed to the interface
	 */
	public NSMCommand(String cmdString)
	{
		serviceName = null;
		userid = "Guest";
		password = "********";
		command = cmdString;
		// cmdString must not be null, because getCmdByte calls trim on it.
		cmdArgs = stringToArgs(command);
		cmdByte = getCmdByte(command);
		response = "";
		rspByte = 0;
	} // NSMCommand()

	/**
	 * Constructor for an NSMCommand object with a command byte passed
	 * @param cmdByte Unique command byte corresponding to the requested operation
	 */
	public NSMCommand(int cmdByte)
	{
		serviceName = null;
		userid = "Guest";
		password = "********";
		// An unknown byte sets the command text to "INVALID COMMAND".
		command = getCmdString(cmdByte);
		cmdArgs = null;
		this.cmdByte = cmdByte;
		response = "";
		rspByte = 0;
	} // NSMCommand()

	/**
	 * Constructor for an NSMCommand object with a command string and service name passed
	 * @param cmdString String containing the operation that will be passed to the interface
	 * @param serviceName String containing name of the service associated with the operation
	 */
	public NSMCommand(String cmdString, String serviceName)
	{
		userid = "Guest";
		password = "********";
		command = cmdString;
		cmdByte = getCmdByte(command);
		cmdArgs = stringToArgs(command);
		response = "";
		rspByte = 0;
		this.serviceName = serviceName;
	} // NSMCommand()

	/**
	 * Constructor for an NSMCommand object with a command byte and service name passed
	 * @param cmdByte Unique command byte corresponding to the requested operation
	 * @param serviceName String containing name of the service associated with the operation
	 */
	public NSMCommand(int cmdByte, String serviceName)
	{
		userid = "Guest";
		password = "********";
		command = getCmdString(cmdByte);
		cmdArgs = null;
		this.cmdByte = cmdByte;
		response = "";
		rspByte = 0;
		this.serviceName = serviceName;
	} // NSMCommand()

	// Member functions

	/**
	 * Converts a response string into the unique status byte corresponding to that string
	 * @param cmdString String containing the operation that will be passed to the interface
	 * @return Response String converted to a unique byte identifier
	 */
	public int getRspByte(String cmdString)
	{
		if (cmdString == null)
			return NSM_STATUS_UNKNOWN;

		// Matching ignores case and surrounding whitespace.
		if (cmdString.trim().equalsIgnoreCase(NSM_STARTED))
			return NSM_SERVER_UP;
		if (cmdString.trim().equalsIgnoreCase(NSM_STOPPED))
			return NSM_SERVER_DOWN;

		return NSM_STATUS_UNKNOWN;
	}

	/**
	 * Converts a command string into the unique byte corresponding to that command
	 * @param cmdString String containing the operation that will be passed to the interface
	 * @return Command String converted to a unique byte identifier
	 */
	public int getCmdByte(String cmdString)
	{
		// Any text other than START, STOP or STATUS, including service-specific commands, maps to
		// NSM_SERVICE_COMMAND (99).
		if (cmdString.trim().equalsIgnoreCase(NSM_START_STRING))
			return NSM_START_BYTE;
		else if (cmdString.trim().equalsIgnoreCase(NSM_STOP_STRING))
			return NSM_STOP_BYTE;
		else if (cmdString.trim().equalsIgnoreCase(NSM_STATUS_STRING))
			return NSM_STATUS_BYTE;
		else
			return NSM_SERVICE_COMMAND;
	}

	/**
	 * Converts a command byte into the string corresponding to the given byte
	 * @param cmdByte Unique command byte corresponding to the requested operation
	 * @return Unique command byte converted to a unique string
	 */
	public String getCmdString(int cmdByte)
	{
		switch (cmdByte)
		{
			case NSM_START_BYTE :
				return NSM_START_STRING;

			case NSM_STOP_BYTE :
				return NSM_STOP_STRING;

			case NSM_STATUS_BYTE :
				return NSM_STATUS_STRING;

			default :
				return NSM_INVALID_COMMAND;
		}
	}

	/** Private function to convert a string to an argument list */
	private String[] stringToArgs(String argString)
	{
		String[] theStrings = null;
		String token;

		if (argString == null)
			return theStrings;

		// create a tokenizer with the default whitespace delimiters
		StringTokenizer tokenizer = new StringTokenizer(argString);
		// An empty or all-blank string gives a zero-length array. Only null gives null.
		int numTokens = tokenizer.countTokens();
		theStrings = new String[numTokens];
		for (int i = 1; i <= numTokens; i++)
		{
			token = tokenizer.nextToken();
			theStrings[i - 1] = new String(token);
		}

		return theStrings;
	}

	/**
	 * Converts a trace command string into the unique byte corresponding to that command
	 * @param cmdString String containing the operation that will be passed to the interface
	 * @return Command String converted to a unique byte identifier
	 */
	public int getTraceByte(String cmdString)
	{
		// The result is 1 for start, 2 for stop, 3 for status and 0 otherwise. isTraceCommand
		// treats any value above 0 as a trace command.
		if (cmdString.trim().equalsIgnoreCase(NSM_START_TRACE))
			return NSM_TRACE_ON;
		else if (cmdString.trim().equalsIgnoreCase(NSM_STOP_TRACE))
			return 2;
		else if (cmdString.trim().equalsIgnoreCase(NSM_TRACE_STATUS))
			return 3;
		else
			return 0;
	} // getTraceByte

	/**
	 * Return TRUE if this was a trace command
	 */
	 public boolean isTraceCommand()
	 {
	 	if (traceCommand > 0)
	 		return true;
	 	return false;
	 }


	// End Member functions

	/**
	 * Parses a string and sets the component parts of the command object
	 * Sets the cmdByte for the operation and parses the command string
	 * into its component parts for later use or modification
	 * <br>Sample format as follows:
    	<br>	\\?cmd=xxxx\\?service=xxxx\\?userid=xxxx\\##=xxxx\\#rc=xxxx\\#rspByte=xxxx\\?rsp=xxxx\\EEOODD\\
	 * @param comString String containing a concatenated structure of all command components
	 */
	public void parse(String comString)
	{
		// All fields are reset first. Parsing stops silently at the first failure, which keeps the
		// fields read so far and the defaults for the rest.
		serviceName = null;
		userid = "Guest";
		password = "********";
		command = "";
		cmdByte = 0;
		cmdArgs = null;
		response = "";
		rspByte = 0;
		returnCode = 0;
		traceCommand = 0;

		if (comString == null)
			return;

		try
		{
  			// \\?cmd=START\\?service=NTSERVICEAPI\\?userid=userid\\##=password\\#rc=0\\#rspByte=3\\?rsp=STATUS UNKNOWN\\EEOODD\\
  			// Parse into individual tokens
  			StringTokenizer parser = new StringTokenizer(comString, "\\", true);
  			String temp;
  			// Delimiters are returned as tokens, so each field is preceded by a "\" token that
  			// must be skipped.
  			parser.nextToken();
  			// "?cmd="
  			temp = parser.nextToken();
  			// Prefixes are cut by fixed length and never checked, so fields must arrive in exactly
  			// the order toString writes them. A backslash inside any value except the response
  			// shifts every later field.
  			command = temp.substring(5);
  			cmdByte = getCmdByte(command);
  			cmdArgs = stringToArgs(command);
  			traceCommand = getTraceByte(command);
  			parser.nextToken();
  			temp = parser.nextToken();
  			// "?service="
  			serviceName = temp.substring(9);
  			parser.nextToken();
  			temp = parser.nextToken();
  			// "?userid="
    		userid = temp.substring(8);
  			parser.nextToken();
  			temp = parser.nextToken();
  			// "##="
  			password = temp.substring(3);
  			// Parse the return code and response byte line
  			parser.nextToken();
  			temp = parser.nextToken();
  			// "#rc=" is on this token. Later on is "#rspByte="
  			String temp2 = temp.substring(4);
  			try
  			{
    			returnCode = Integer.parseInt(temp2);
  			}
			catch (Exception ex)
			{
				// A return code that is not numeric is treated as success.
				returnCode = NSM_SUCCESS;
			} // End try
			// Only process the rspByte if there was no error, otherwise
			// set it to -1 for UNKNOWN STATUS without needing to check it
			// and parse it at all.
  			parser.nextToken();
  			temp = parser.nextToken();
  			String temp3 = temp.substring(9);
  			// On any non-zero return code, rspByte becomes -1 and its text is never parsed.
  			if (returnCode == NSM_SUCCESS)
  			{
  				try
  				{
					rspByte = Integer.parseInt(temp3);
  				}
				catch (Exception ex)
				{
					rspByte = 0;
				} // End try
			}
			else
				rspByte = -1;
			// Parse the response data
  			parser.nextToken();
  			temp = parser.nextToken();
  			// "?rsp=" begins this string. Need to check the count of tokens.
  			// Response is delimited by the "\" character so it may be spread over multiple tokens.
  			response = temp.substring(5);
  			// This takes into account the three tokens remaining (\, EOD string and \)
  			int numLeft = parser.countTokens() - 3;
  			for (int i = numLeft; i > 0; i--)
  			{
    			temp = parser.nextToken();
				response += temp;
			} // End for(i)
			// Reset the byte for status if necessary
  			if (cmdByte == NSM_STATUS_BYTE && returnCode == NSM_SUCCESS)
  				rspByte = getRspByte(response);

		}
		catch (Exception ex)
		{
		} // End try
	} // End parse

	/**
	 * Returns a string containing the concatenated structure of all command components
	 * <br>Sample format as follows:
    	<br>	\\?cmd=xxxx\\?service=xxxx\\?userid=xxxx\\##=xxxx\\#rc=xxxx\\#rspByte=xxxx\\?rsp=xxxx\\EEOODD\\
	 */
	public String toString()
	{
		// parse depends on this exact field order. A null serviceName is written as "null".
		return "\\?cmd="+ command + "\\?service="+ serviceName + "\\?userid="+ userid + "\\##="+ password + "\\#rc="+ returnCode + "\\#rspByte="+ rspByte + "\\?rsp="+ response + "\\EEOODD\\";
	} // End toString

	/**
	 * Function to split a given string into a string array.
	 * @param inString The string that is to be split
	 */
	public static String[] splitString(String inString)
	{
		int inLength = inString.length();
		// This computes the chunk count rounded up. With 16384 characters there is one chunk, and
		// with 16385 there are two. An empty string gives (−1)/16384 + 1 = 1 chunk, because
		// integer division truncates toward zero.
		int numStrings = (inLength - 1) / MAX_STR_LENGTH + 1;
		if (numStrings <= 1)
			numStrings = 1;

		int beginIndex = 0;
		String[] outStrings = new String[numStrings];
		for (int i = 0; i < (numStrings - 1); i++)
		{
			outStrings[i] = inString.substring(beginIndex, beginIndex + MAX_STR_LENGTH);
			beginIndex += MAX_STR_LENGTH;
		} // End for(i)
		// do the last one
		outStrings[numStrings - 1] = inString.substring(beginIndex);
		return outStrings;
	} // End splitString

	/**
	 * Function to combine a given string array into a single string.
	 * @param inStrings The strings that are to be combined
	 */
	public static String combineStrings(String[] inStrings)
	{
		// A single element is returned as it is. Null elements are appended as the text "null".
		if (inStrings.length <= 0)
			return "";
		else if (inStrings.length == 1)
			return inStrings[0];

		String outStr = "";
		for (int i = 0; i < inStrings.length; i++)
			outStr += inStrings[i];

		return outStr;
	} // End combineStrings



} // End NSMCommand class
