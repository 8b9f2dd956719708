package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Parent class for all screen recognition descriptor objects
 */
public abstract class ECLScreenDescriptor implements Serializable, HODConstants
{
    protected boolean optional;
    protected boolean match;
    protected boolean invert;

    /**
     * constructor
     */
    protected ECLScreenDescriptor ()
    {
        optional = false;
        match = false;
        invert = false;
    }

	/**
	 * Every descriptor instance gets its own message loader, which is used to build localized
	 * error texts.
	 */
	protected NCoDMsgLoader nls = new NCoDMsgLoader("hod");

	/**
	 * mCS stays null until the first error, so a null result from Create means no errors.
	 */
	protected Vector mCS;

	private int mFormat;

    /**
     * constructor
     */
    protected ECLScreenDescriptor (boolean opt)
    {
        // invert is not assigned here and keeps the field default of false.
        optional = opt;
        match = false;
    }

    /**
     * Format - appends the common attributes to the given XML fragment and closes the tag
     * @param numSpaces int the number of spaces
     * @param keepAllParameters boolean whether to keep all parameters or not
     * @param s String the descriptor-specific part of the tag
     * @return String the descriptor in XML format
     */
    protected String Format (int numSpaces, boolean keepAllParameters, String s)
    {   
        /* optional */
        if (optional || keepAllParameters)
            s += "optional=\"" + optional + "\" ";
    
        /* invert */
        if (invert || keepAllParameters)
            s += "invertmatch=\"" + invert + "\" ";
        
        // The tag is closed here, so nothing can be added to s after this call.
        s += "/>";

		return s;
    }

    /**
     * Format - returns the XML representation of this descriptor
     * @param numSpaces int the number of spaces
     * @param keepAllParameters boolean whether to keep all parameters or not
     * @return String the descriptor in XML format
     */
    public String Format (int numSpaces, boolean keepAllParameters)
    {
    	// This is the default for descriptors with no own representation. Subclasses build their
    	// tag text and pass it to the three-argument Format.
    	return "";
    }

	/**
	 * Fills in the common attributes of this descriptor from a table of attribute values
	 *
	 * @param ht	the attribute values, keyed by attribute name
	 * @return Vector the errors found so far, or null if there are none
	 */
	public Vector Create (Hashtable ht)
	{
		String val = (String)ht.get("optional");
		if( val != null )
		{
			// Only "true" or "false" in any case is accepted. Any other value records an error and
			// leaves optional unchanged.
			if( val.equalsIgnoreCase("true") || val.equalsIgnoreCase("false") )
				optional = new Boolean(val).booleanValue();
			else
				SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <descriptor> -> optional -> " + nls.get("KEY_MP_HOD_TFE"));
		}

		val = (String)ht.get("invertmatch");
		if( val != null )
		{
			if( val.equalsIgnoreCase("true") || val.equalsIgnoreCase("false") )
				invert = new Boolean(val).booleanValue();
			else
				SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <descriptor> -> invertmatch -> " + nls.get("KEY_MP_HOD_TFE"));
		}

		// This returns the errors collected by this and any subclass Create, or null if none were
		// recorded.
		return mCS;
	}

    /**
     * isOptional
     * @return boolean
     */
    public boolean IsOptional()
    {
        return optional;
    }

    /**
     * setOptional
     * @param opt boolean
     */
    public void SetOptional(boolean opt)
    {
        optional = opt;
    }

    /**
     * isMatch
     * 
     * during parsing, true if this descriptor matches
     * 
     * @return boolean
     */
    public boolean IsMatch()
    {
        return match;
    }

    /**
     * setMatch
     * 
     * during parsing the the match field
     * 
     * @param val boolean
     */
    public void SetMatch(boolean val)
    {
        match = val;
    }

    /**
     * isInvertMatch
     * 
     * @return boolean
     */
    public boolean IsInvertMatch()
    {
        return invert;
    }

    /**
     * setInvertMatch
     * 
     * @param val boolean
     */
    public void SetInvertMatch(boolean val)
    {
        invert = val;
    }

    /**
     * SetError -- set an error on this instance
     * @param err the error string
     */
    protected void SetError ( String err )
    {
        // A null message is ignored and does not create the list.
        if( err == null ) return;
        
        /* has an object been created? */
        if( mCS == null )
        	mCS = new Vector(0);

        mCS.addElement(err);
    }
    
    public void SetParseFormat(int format)
    {
        mFormat = format;
    }

    public int GetParseFormat()
    {
        return mFormat;
    }

	public String escapeChars (String original)
	{
		String mProv = original;
		int amp = original.indexOf("&");
		int lt = original.indexOf("<");
		int gt = original.indexOf(">");
		int quot = original.indexOf("\"");
		int apos = original.indexOf("'");

		// When none of the five characters is present, the same string is returned.
		if( amp == -1 && lt == -1 && gt == -1 && quot == -1 && apos == -1 ) return original;

		// Ampersands are escaped first so that the "&" inside entities added by the later steps is
		// not escaped again. For example, "<" becomes "&lt;" and not "&amp;lt;".
		if( amp > -1 )
		{
			// StringTokenizer returns the text between ampersands and each ampersand itself, and the
			// loop puts "&amp;" in place of each ampersand. For example, "a&&b" gives "a&amp;&amp;b".
			StringTokenizer st = new StringTokenizer(mProv, "&", true);
			String escaped = "";
			while( st.hasMoreElements() )
			{
				String s = (String)st.nextElement();
				if( s.equals("&") )
					escaped += "&amp;";
				else
					escaped += s;
			}

			mProv = escaped;
		}

		if( lt > -1 )
		{
			StringTokenizer st = new StringTokenizer(mProv, "<", true);
			String escaped = "";
			while( st.hasMoreElements() )
			{
				String s = (String)st.nextElement();
				if( s.equals("<") )
					escaped += "&lt;";
				else
					escaped += s;
			}

			mProv = escaped;
		}

		if( gt > -1 )
		{
			StringTokenizer st = new StringTokenizer(mProv, ">", true);
			String escaped = "";
			while( st.hasMoreElements() )
			{
				String s = (String)st.nextElement();
				if( s.equals(">") )
					escaped += "&gt;";
				else
					escaped += s;
			}

			mProv = escaped;
		}

		if( quot > -1 )
		{
			StringTokenizer st = new StringTokenizer(mProv, "\"", true);
			String escaped = "";
			while( st.hasMoreElements() )
			{
				String s = (String)st.nextElement();
				if( s.equals("\"") )
					escaped += "&quot;";
				else
					escaped += s;
			}

			mProv = escaped;
		}

		if( apos > -1 )
		{
			StringTokenizer st = new StringTokenizer(mProv, "'", true);
			String escaped = "";
			while( st.hasMoreElements() )
			{
				String s = (String)st.nextElement();
				if( s.equals("'") )
					escaped += "&apos;";
				else
					escaped += s;
			}

			mProv = escaped;
		}

		return mProv;
	}

	/*
	 * clone -- every subclass should implement a clone method.
	 */
	public Object clone ( )
	{
		// This returns null unless a subclass overrides it.
		return null;
	}
}
