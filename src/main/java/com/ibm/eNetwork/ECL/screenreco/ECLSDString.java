/*
 * ECLSDString describes text expected on an emulator screen, either at an absolute row and column
 * or anywhere inside a rectangle. Create fills it from a table of attribute strings, records each
 * bad or missing value through SetError instead of stopping, and then hands the table to the base
 * class for the shared flags. Format writes it back as an XML string tag, leaving out default
 * values, and the base class appends optional and invertmatch and closes the tag. clone copies
 * every field into a fresh instance.
 */
package com.ibm.eNetwork.ECL.screenreco;

import java.util.Hashtable;
import java.util.Vector;

/**
 * ECLSDString -- 
 *
 * An ECLSDString represents a string within
 * a terminal emulator screen
 **/
public class ECLSDString extends ECLScreenDescriptor
{
    /**
     * ECL string constructor
     **/
    public ECLSDString ()
    {
        // The defaults srow 1, scol 1, erow -1 and ecol -1 mean the whole screen, and
        // entirePSCoord checks for exactly these values.
        stringType = STRING_INRECT;

        /* use defaults */
        caseSense   = false;
        srow        =  1;
        scol        =  1;
        erow        = -1;
        ecol        = -1;

        /* string */
        text    = "";
    }

    public ECLSDString (String v, int row, int col, boolean sensitive, boolean opt)
    {
        // The base constructor sets optional and clears match, while invert keeps its default of
        // false.
        super(opt);

        // erow and ecol stay 0 here, but Format never writes them for an absolute string.
        stringType  = STRING_ABSOLUTE;
        caseSense   = sensitive;

        srow = row;
        scol = col;
        text = v;
    }

    public ECLSDString (String v, int sr, int sc, int er, int ec, boolean sensitive, boolean opt)
    {
        super(opt);

        stringType  = STRING_INRECT;
        caseSense   = sensitive;

        srow = sr;
        scol = sc;
        erow = er;
        ecol = ec;

        text = v;
    }

    /*
     * Format - returns the screen descriptor as it is represented
     * in XML
     */
    public String Format (int numSpaces, boolean includeAllParameters)
    {
        // For a default-constructed object whose text is A<B, only value is written, so the result
        // is <string value="A&lt;B" /> once the base class closes the tag.
        String s = "<string ";

        /* the text */
        if (( text != null && text.length() != 0 ) || includeAllParameters)
            s += "value=\"" + escapeChars(text) + "\" ";

        /* the rectangle */
        if ((srow != 0 && !entirePSCoord()) || includeAllParameters)
            s += "row=\"" + srow + "\" ";
        
        // A coordinate is left out when it is 0 or when the whole-screen defaults are in place,
        // unless includeAllParameters is set.
        if ((scol != 0 && !entirePSCoord()) || includeAllParameters)
            s += "col=\"" + scol + "\" ";

        // erow and ecol belong only to a rectangle, so they are skipped for an absolute string
        // even when every parameter is requested.
        if (stringType == STRING_INRECT)
        {
            if ((erow != 0 && !entirePSCoord()) || includeAllParameters)
                s += "erow=\"" + erow + "\" ";
        
            if ((ecol != 0 && !entirePSCoord()) || includeAllParameters)
                s += "ecol=\"" + ecol + "\" ";
        }

        /* case sensitivity */
        if (caseSense || includeAllParameters) 
            s += "casesense=\"" + caseSense + "\" ";

        // The base overload appends optional and invertmatch when needed and then adds the closing
        // "/>".
        return Format(numSpaces, includeAllParameters, s);
    }

    /*
     * GetStringType
     */    
    public int GetStringType ()
    {
        return stringType;
    }

    /*
     * SetStringType
     */    
    public void SetStringType (int t)
    {
        stringType = t;
    }

    /*
     * GetSRow
     */
    public int GetSRow ()
    {
        return srow;
    }

    /*
     * SetSRow
     */
    public void SetSRow (int row)
    {
        srow = row;
    }

    /*
     * GetSCol
     */
    public int GetSCol ()
    {
        return scol;
    }

    /*
     * SetSCol
     */    
    public void SetSCol (int col)
    {
        scol = col;
    }

    /*
     * GetERow
     */    
    public int GetERow ()
    {
        return erow;
    }

    /*
     * SetERow
     */    
    public void SetERow (int row)
    {
        erow = row;
    }

    /*
     * GetECol
     */    
    public int GetECol ()
    {
        return ecol;
    }

    /*
     * SetECol
     */    
    public void SetECol (int col)
    {
        ecol = col;
    }
    
    /*
     * GetString
     */
    public String GetString ()
    {
        return text;
    }

    /*
     * SetString
     */
    public void SetString (String v)
    {
        text = v;
    }
    /*
     * IsCaseSense
     */
    public boolean IsCaseSense ()
    {
        return caseSense;
    }

    /*
     * SetCaseSense
     */
    public void SetCaseSense (boolean sense)
    {
        caseSense = sense;
    }

    /**
     * These are the codes that getFormatAsString turns into names.
     */
    protected final static int ECLSD_STR_ONLYVALUE = 3003;
    protected final static int ECLSD_STR_SROW = 3004;  
    protected final static int ECLSD_STR_SROWCOL = 3005;  
    protected final static int ECLSD_STR_SALL = 3006;       
    protected final static int ECLSD_STR_EROW         = 3007;
    protected final static int ECLSD_STR_EROWCOL      = 3008;
    protected final static int ECLSD_STR_EALL         = 3009;


    /*
     * getFormatAsString - returns the name of the format flag
     * above that is currently set, or an empty string if none is.
     */
    protected String getFormatAsString ( )
    {
        String s = "";

        // Any value of mFormat outside these seven codes gives the empty string.
        if (mFormat == ECLSD_STR_ONLYVALUE)
          s = "ECLSD_STR_ONLYVALUE";

        else if (mFormat == ECLSD_STR_SROW)
          s = "ECLSD_STR_SROW";

        else if (mFormat == ECLSD_STR_SROWCOL)
          s = "ECLSD_STR_SROWCOL";

        else if (mFormat == ECLSD_STR_SALL)
          s = "ECLSD_STR_SALL";

        else if (mFormat == ECLSD_STR_EROW)
          s = "ECLSD_STR_EROW";

        else if (mFormat == ECLSD_STR_EROWCOL)
          s = "ECLSD_STR_EROWCOL";

        else if (mFormat == ECLSD_STR_EALL)
          s = "ECLSD_STR_EALL";

        return s;
    }

    /*
     * getFormat
     */
    protected int getFormat ( )
    {
        return mFormat;
    }

    /**
     * A value of 1 means text at a single position, and 2 means text anywhere in a rectangle.
     */
    public static final int STRING_ABSOLUTE = 1;
    public static final int STRING_INRECT = 2;

    private int stringType;

    private int srow;
    private int scol;
    private int erow;
    private int ecol;

    private String text;
    private boolean caseSense;
    private int mFormat;

	/*
	 * Create - fills in this ECLSDString object from a table
	 * of attribute values
	 */
	public Vector Create (Hashtable ht)
	{
		// This flag is set once a row is given. A column then becomes required, and if no erow is
		// present the string is treated as absolute.
		boolean completedAbsoluteString = false;

		/* default to a string within a rectangle */
		stringType = STRING_INRECT;

        /* row */
        try
        {
			// A number that fails to parse adds an error and leaves the field at its previous
			// value, and parsing continues.
			String val = (String)ht.get("row");
			if( val != null )
			{
				srow = Integer.valueOf(val);
				completedAbsoluteString = true;
			}
        }
        catch (NumberFormatException nfe)
        {
			SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <string> -> row -> " + nls.get("KEY_MP_HOD_NFE"));
        }

        /* col */
        try
        {
			String val = (String)ht.get("col");
			if( val != null )
				scol = Integer.valueOf(val);
			else if( completedAbsoluteString == true )
				SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <string> -> col");
        }
        catch (NumberFormatException nfe)
        {
			SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <string> -> col -> " + nls.get("KEY_MP_HOD_NFE"));
        }

        /* erow and ecol */
		String erowVal = (String)ht.get("erow");
		// For example, {row 3, col 5, value X} gives an absolute string at 3,5. Adding erow 4 and
		// ecol 9 gives a rectangle from 3,5 to 4,9. An erow without an ecol records a
		// required-parameter error.
		if( erowVal != null )
		{
			try
			{
				erow = Integer.valueOf(erowVal);
			}
			catch (NumberFormatException nfe)
			{
				SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <string> -> erow -> " + nls.get("KEY_MP_HOD_NFE"));
			}

			/* ecol is required along with erow */
			String ecolVal = (String)ht.get("ecol");
			if( ecolVal != null )
			{
				try
				{
					ecol = Integer.valueOf(ecolVal);
					stringType = STRING_INRECT;
				}
				catch (NumberFormatException nfe)
				{
					SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <string> -> ecol -> " + nls.get("KEY_MP_HOD_NFE"));
				}
			}
			else
				SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <string> -> ecol");
		}
		else if( completedAbsoluteString == true  )
			stringType = STRING_ABSOLUTE;

		/* string data */
		String val = (String)ht.get("value");
		// value is required, and if it is missing an error is recorded and text keeps its earlier
		// value.
		if( val != null )
			text = val;
		else
			SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <string> -> value");

		/* case sensitivity */
		val = (String)ht.get("casesense");
		if( val != null )
		{
			// Only true or false, in any letter case, is accepted. Anything else records an error
			// and leaves caseSense unchanged.
			if( val.equalsIgnoreCase("true") || val.equalsIgnoreCase("false") )
				caseSense = new Boolean(val).booleanValue();	
			else
				SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <string> -> casesense -> " + nls.get("KEY_MP_HOD_TFE"));
		}

		// The base class parses optional and invertmatch and returns the shared error vector. The
		// result is null if neither level recorded an error.
		return super.Create(ht);
	}

	/*
	 * clone
	 */
	public Object clone ( )
	{
		// clone starts from the whole-screen defaults, then overwrites each coordinate and the
		// type, so none of the defaults carry over. The match flag is copied along with optional
		// and invert.
		ECLSDString t = new ECLSDString();

		t.SetOptional(optional);
		t.SetMatch(match);
		t.SetInvertMatch(invert);

		t.SetStringType(stringType);
		t.SetSRow(srow);
		t.SetSCol(scol);
		t.SetERow(erow);
		t.SetECol(ecol);

		t.SetString(text);

		t.SetCaseSense(caseSense);

		return t;
	}

    /**
     * entirePSCoord - are we checking the entire screen?
     * 
     * @return boolean
     */
    private boolean entirePSCoord()
    {
        boolean retVal = false;

        // Only the exact defaults of the no-arg constructor, on a rectangle, count as the entire
        // screen.
        if (stringType == STRING_INRECT && srow == 1 && scol == 1 && erow == -1 && ecol == -1)
            retVal = true;

        return retVal;
    }
}
