/*
 * Parses a text launch row definition one line at a time and turns the stored values into one
 * delimited record. Callers pass each line to parseAndSet, which sorts out blank lines, comment
 * lines starting with '*', and BEGIN_ROW and END_ROW markers, and otherwise takes the text after
 * the first colon and stores it in the field whose keyword the line contains. Each call returns a
 * status code, so the caller decides how to handle errors. buildTBSMLaunchRow then joins a fixed
 * target and protocol with the stored fields, with a NUL character after each one and CRLF at the
 * end.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsPlatform;

/**
 * Data structure class which represents an individual launch row
 */

public class IhsTBSMLaunchRow
{

private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n" +
                                "5697-ENV\n" +
                                "(c)Example Corp. 1997,2003\n" +
                                "All rights reserved";

private static final String CLASS_NAME = "IhsTBSMLaunchRow";
/**
 * Method identifiers passed to the trace calls when tracing is enabled.
 */
private static final String RASTBSMLaunchRow = CLASS_NAME + ":" + "IhsTBSMLaunchRow";
private static final String RASparseAndSet = CLASS_NAME + ":" + "parseAndSet(String)";
private static final String RASparseDataLine = CLASS_NAME + ":" + "parseDataLine(String)";
/**
 * TBSM Constructor
 */
public IhsTBSMLaunchRow() {
    // Entry is traced only when this trace level is on, so building a row costs nothing extra
    // otherwise.
    if(IhsRAS.traceOn(1, 16))
        IhsRAS.methodEntryExit(RASTBSMLaunchRow, toString());
}

/**
 * Parses one line of a launch row definition and stores its value.
 * Returns one of the line status codes below.
 */
public int parseAndSet(String line) {

    boolean trace = IhsRAS.traceOn(1, 2);
    long t = 0;
    if (trace)
        t = IhsRAS.methodEntry(RASparseAndSet);

    // Trimming first lets indented lines and markers match, and the marker checks below ignore
    // case.
    line = line.trim();

     if (line.equals("")) {
        return BLANK;
    }
    if (line.startsWith("*")) {
        return COMMENT;
    }
    if (line.equalsIgnoreCase("BEGIN_ROW")) {
        return IhsTBSMLaunchRow.BEGIN_ROW;
    }
    if (line.equalsIgnoreCase("END_ROW")) {
        return IhsTBSMLaunchRow.END_ROW;
    }

    // A line with no colon yields null here, so "MIN_PORT 80" is rejected as BAD_NO_DELIM before
    // any keyword is looked at.
    String value = parseDataLine(line);

    if (value == null)
    {
        return BAD_NO_DELIM;
    }

    // The keyword may appear anywhere in the line, value included, and the checks run in a fixed
    // order, so the first keyword found wins. For example, "MIN_PORT: 1000" stores "1000" in
    // minPort_.
    if (line.indexOf(PLATFORM) != -1)
    {
        if (value.equals(""))
        {
            return BAD_REQ_BLANK;
        }
        platform_ = value;
    }
    else if (line.indexOf(MIN_PORT) != -1)
    {
        if (value.equals(""))
        {
            return BAD_REQ_BLANK;
        }
        // isInteger accepts an empty string, so the blank check just above is what makes this port
        // required.
        if (isInteger(value))
        {
            minPort_ = value;
        }
        else
        {
            return BAD_NOT_INT;
        }

    }
    else if (line.indexOf(MAX_PORT) != -1)
    {

        if (value.equals(""))
        {
            return BAD_REQ_BLANK;
        }
        if (isInteger(value))
        {
            maxPort_ = value;
        }
        else
        {
            return BAD_NOT_INT;
        }

    }
    else if (line.indexOf(WAIT_TIME) != -1)
    {
        // WAIT_TIME may be empty. An empty value is stored as a single space so it still fills its
        // slot in the built record.
        if (isInteger(value))
        {
            waitTime_ = value;
            if (waitTime_.equals(""))
            {
                waitTime_ = " ";
            }
        }
        else
        {
            return BAD_NOT_INT;
        }
    }
    else if (line.indexOf(RETRY_COUNT) != -1)
    {
        if (isInteger(value))
        {
            retryCount_ = value;
            if (retryCount_.equals(""))
            {
                retryCount_ = " ";
            }
        }
        else
        {
            return BAD_NOT_INT;
        }
    }
    else if (line.indexOf(PROGRAM_NAME) != -1)
    {
        if (value.equals(""))
        {
            return BAD_REQ_BLANK;
        }
        programName_ = value;
    }
    else if (line.indexOf(PROGRAM_DATA) != -1)
    {
        if (value.equals(""))
        {
            return BAD_REQ_BLANK;
        }

       programData_ = value;
        // On UNIX the display from the TCONSOLE_DISPLAY system property is added, so a value
        // "xterm" becomes "xterm,$DISPLAY=" followed by that property.
        if(IhsPlatform.isUNIX()){
            String disp = ",$DISPLAY=" + IhsTBSMLaunchRow.DISPLAY;
            programData_ = programData_ + disp;
        }

    }
    else {
        // If no keyword matches, no field changes and the caller gets BAD_NO_KEY.
        return BAD_NO_KEY;
    }

    if (trace)
        IhsRAS.methodExit(RASparseAndSet, t);

    return LINE_OK;

}
/************************************************************************************
* returns  platform
************************************************************************************/
public String getPlatform()
{
    return platform_;
}
/************************************************************************************
* returns null or the parsed data
************************************************************************************/
private String parseDataLine(String line)
{
    boolean trace = IhsRAS.traceOn(1, 4);
    long t = 0;
    if (trace)
        t = IhsRAS.methodEntry(RASparseDataLine);

    String returnValue = null;
    // Only the first colon splits the line, so "PROGRAM_DATA: a:b" yields "a:b".
    int index = line.indexOf(DELIMITER);
    if (index > -1)
    {
        returnValue = line.substring(index + 1).trim();
    }

    if (trace)
        IhsRAS.methodExit(RASparseDataLine, t);

    return returnValue;
}
/*****************************************************************************
* ensures this is an integer
*****************************************************************************/
private boolean isInteger(String s)
{
    // parseInt throws for non-digits and for values outside the int range, so "12x" and
    // "99999999999" both return false.
    try {
        // An empty value is allowed here; callers that require a value check for it first.
        if (s.length() > 0)
            Integer.parseInt(s);
        return true;
    }catch(NumberFormatException ex){
        return false;
    }
}
/****************************************************************************
* builds the string for a TBSM launch row
***************************************************************************/
public String buildTBSMLaunchRow()
{

    // Produces TBSM, platform, Sockets, min port, max port, wait, retries, program name and data
    // in that order, each followed by NUL, then CRLF; unset fields give a single space.
    return TARGET +
            NULL +
            platform_ +
            NULL +
            PROTOCOL +
            NULL +
            minPort_ +
            NULL +
            maxPort_ +
            NULL +
            waitTime_ +
            NULL +
            retryCount_ +
            NULL +
            programName_ +
            NULL +
            programData_ +
            NULL + ENDROW;

}
//************************************* Constants ************************************/

public final static String DISPLAY = System.getProperty("TCONSOLE_DISPLAY");

public final static String PROTOCOL = "Sockets";
/**
 * The octal escape is the NUL character that separates fields in the built row.
 */
public final static String NULL = "\000";
public final static String ENDROW = "\r\n";
public final static String DELIMITER = ":";

public final static String PLATFORM = "PLATFORM";
public final static String MIN_PORT = "MIN_PORT";
public final static String MAX_PORT = "MAX_PORT";
public final static String WAIT_TIME = "WAIT_TIME";
public final static String RETRY_COUNT = "RETRY_COUNT";
public final static String PROGRAM_NAME = "PROGRAM_NAME";
public final static String PROGRAM_DATA = "PROGRAM_DATA";

/**
 * Status codes below 1000 mean the line was accepted; codes from 1001 up name the reason it was
 * rejected.
 */
public final static int BEGIN_ROW = 0;
public final static int LINE_OK = 1;
public final static int COMMENT = 2;
public final static int END_ROW = 3;
public final static int BLANK = 4;


public final static String TARGET = "TBSM";


public final static int BAD_NO_KEY = 1001;
public final static int BAD_NOT_INT = 1002;
public final static int BAD_NO_DELIM = 1003;
public final static int BAD_REQ_BLANK = 1004;
public final static int BAD_GENERIC = 1005;

//************************************ Variables *************************************/

private String platform_ = " ";
/**
 * Every field starts as a single space, so a row built before all keywords are parsed still has
 * one slot for each field.
 */
private String minPort_ = " ";
private String maxPort_ = " ";
private String waitTime_ = " ";
private String retryCount_ = " ";
private String programName_ = " ";
private String programData_ = " ";
}
