package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.CodePage;

import org.ohio.iOhioField;
import org.ohio.iOhioPosition;

/**
 * class ECLField - an object representing a emulator screen field
 ** getStart()
 ** getEnd()
 ** getLength()
 ** getAttribute()
 ** isModified()
 ** isProtected()
 ** isNumeric()
 ** isHighIntensity()
 ** isPenSelectable()
 ** isHidden()
 ** getString()
 ** setString()
 ** getData()
 ** getOhioVersion()
 ** getVendorName()
 ** getVendorProductVersion()
 ** getVendorObject()
 ** getTraceLevel()
 ** setTraceLevel()
 */

public class ECLField implements ECLConstants, iOhioField
{
	private  boolean numeric;
	private  boolean displayable;
	private  boolean mdt;
	private  boolean prot;
	private  boolean highIntensity;
	private  boolean penDetectable;
	protected  int StartPos;
	protected  int StartRow;
	protected  int StartCol;
	protected  int EndPos;
	protected  int EndRow;
	protected  int EndCol;
	protected  int FieldLen;
	protected  int SesType;
	private char FieldAttribute;
	private boolean DBCSsession;
	private CodePage codepage;
	private char [] TextPlane;
	private char [] RawTextPlane;
	private char [] ColorPlane;
	private char [] ExfieldPlane;
	private char [] DBCSPlane;
	private char [] GridPlane;
	private ECLPS ps;
	//Trace
	protected  String className = this.getClass().getName();
   protected  static boolean trace = false;
   protected  ECLLogInterface logRASObj;
	private static int traceLevel = 0;

	protected ECLField(ECLPS oec, 
							char [] textPlane,
							char [] rawPlane,
							char [] colorPlane,
							char [] exPlane,
							char [] dbcsPlane,
							char [] gridPlane )
	{
		init_RAS(oec.session);
		ps = oec;
		codepage = ps.getCodePage();
		DBCSsession = codepage.IsDBCSsession();
		StartPos = 0;
		StartRow = 0;
		StartCol = 0;
		EndPos = 0;
		EndRow = 0;
		EndCol = 0;
		FieldLen = 0;
		FieldAttribute = 0;
		SesType = 0;
		// The planes are held by reference, so reads see whatever the presentation space currently
		// holds in them.
		TextPlane = textPlane;
		RawTextPlane = rawPlane;
		ColorPlane = colorPlane;
		ExfieldPlane = exPlane;
		DBCSPlane = dbcsPlane;
		GridPlane = gridPlane;
	}

	/**
	 * Decodes the attribute into the six flags according to SesType, so SesType must be set before
	 * this is called. For SesType values other than 1, 2 and 4 the flags keep whatever they held
	 * before.
	 */
	protected void setFieldAttribute(char attr)
	{
		FieldAttribute = attr;
		if (SesType == 1 || SesType == 4)
		  {
	       // Only the low byte is kept and bits 0xc0 are forced on, so GetAttribute returns the
	       // adjusted value; for example 0x2C is stored as 0xEC.
	       FieldAttribute &= 0xff;
		    FieldAttribute |= 0xc0;
		    numeric = (FieldAttribute & 0x10) == 0x10;
		    prot = (FieldAttribute & 0x20) == 0x20;
		    boolean highIntense = (FieldAttribute & 8) == 8;
		    boolean penDetect   = (FieldAttribute & 4) == 4;

		    // Bits 8 and 4 combine: both set means hidden, 8 alone means high intensity, and
		    // exactly one set means pen-detectable. With 0xEC both are set, so the field is
		    // protected and hidden but neither high intensity nor pen-detectable.
		    displayable = !(highIntense && penDetect);
		    highIntensity = (highIntense && !penDetect);
		    penDetectable = (highIntense ^ penDetect);
		    mdt   = (FieldAttribute & 1) == 1;
	   }
		else if (SesType == 2)
	      {
			// Bits 1 to 3 form a three-bit code, and the codes 0x04, 0x06, 0x0a and 0x0e mark a
			// numeric field. In this branch the attribute is stored without masking.
			short fa = (short) (FieldAttribute & 0x000e);
			numeric = ((fa == 0x04) || (fa == 0x06) ||
						  (fa == 0x0a) || (fa == 0x0e));
			prot = (FieldAttribute & 0x20) == 0x20;
			displayable = (FieldAttribute & 0x40) == 0x40;
			highIntensity = (FieldAttribute & 0x10) == 0x10;
			penDetectable = false;
			mdt = (FieldAttribute & 0x01) == 0x01;
		 }
   }

	/**
	 * A field with a nonzero length returns the position just before StartPos, while a zero-length
	 * field returns StartPos itself.
	 */
	protected  int getStartFieldPos()
	{
		if (FieldLen == 0)
			return StartPos;
		return ( StartPos - 1);
	}

	private void init_RAS(ECLSession ses)
	{
		this.logRASObj = ECLTrace.CreateLog( "Host Access Class Library",
				 ECLSession.SESSION_TRACE_FIELD,
				 new StringBuffer("Session").append(ses.GetName()).toString());
	}



	/* -----------------------------
      OHIO functions start here.
     -----------------------------*/

	/*
	 * Get the start position of this iOhioField.
	 */
	public int GetStart ()
	{
		if (trace)
			logRASObj.traceEntry(className,"GetStart","");
        if (trace)
			logRASObj.traceEntry(className,"GetStart",String.valueOf(StartPos));
		return StartPos;
	}

	public int GetStartRow ()
	{
		if (trace)
			logRASObj.traceEntry(className,"GetStartRow","");
		if (trace)
			logRASObj.traceExit(className,"GetStartRow",String.valueOf(StartRow));
		return StartRow;
	}

	public int GetStartCol() {
		if (trace)
			logRASObj.traceEntry(className,"GetStartRow","");
		if (trace)
			logRASObj.traceExit(className,"GetStartRow",String.valueOf(StartCol));
		return StartCol;
	}

	/* Get the end position of this iOhioField.
 	*/

	public int GetEnd (){
		if (trace)
			logRASObj.traceEntry(className,"GetEnd","");
 		if (trace)
 			logRASObj.traceExit(className,"GetEnd",String.valueOf(EndPos));
		return EndPos;
	}

	public int GetEndRow (){
		if (trace)
 			logRASObj.traceEntry(className,"GetEndRow","");
 		if (trace)
 			logRASObj.traceExit(className,"GetEndRow",String.valueOf(EndRow));
		return EndRow;
	}

	public int GetEndCol (){
		if (trace)
 			logRASObj.traceEntry(className,"GetEndCol","");
 		if (trace)
 			logRASObj.traceExit(className,"GetEndCol",String.valueOf(EndCol));
		return EndCol;
	}

	/* <strong>Get length of this iOhioField.</strong>
 	*/

	public final int GetLength()
	{
		if (trace)
			logRASObj.traceEntry(className,"GetLength","");
		if (trace)
			logRASObj.traceExit(className,"GetLength",String.valueOf(FieldLen));
		return FieldLen;
	}

	/* Get this iOhioField as character data.
 	* @param dest Character string destination buffer.
 	   @param length Length of destination buffer.
 	   @param type Type of buffer to retrieve data.
 	   @return Number of characters copied.
 	*/

	public  int GetScreen( char [] dest,
									int length,
									int type)
									throws ECLErr
	{
		// Copies up to min(dest.length, length, FieldLen) cells of the plane chosen by type and
		// returns that count. Outside a DBCS session types 4 and 8 return 0 and leave dest
		// untouched, type 32 zero-fills, and any other type throws ECL0010.
		int start;
		int len;
		if (trace)
			    logRASObj.traceEntry(className,"GetScreen",String.valueOf(type) );
		// StartPos counts from 1 while the planes are indexed from 0.
		start = StartPos-1;

		if (dest == null)
			throw new ECLErr(className+":10",
								  "ECL0011",
								  String.valueOf(1));
      if ( length <= 0)
			throw new ECLErr(className+":1",
								  "ECL0010",
								  String.valueOf(2), String.valueOf( length));
		len = Math.min(Math.min(dest.length, length), FieldLen ) ;

		switch(type)
		{
		case 1:
			copyPlane(TextPlane,start,dest,len);
			// The terminator goes at index len unless dest is no longer than len, in which case it
			// replaces the last copied character. Callers that need every character size dest one
			// larger.
			dest[ Math.min(dest.length-1, len ) ] = 0;
			break;
		case 2:
			copyPlane(ColorPlane,start,dest,len);
			break;
		case  4:
			if (DBCSsession)
			  {
				copyPlane(DBCSPlane, start, dest,len);
			  }
			else
					len = 0;
			break;
		case 8:
			if (DBCSsession)
			  {
				copyPlane(GridPlane, start, dest,len);
			  }
			else
					len = 0;
			break;
		case 32:
			for ( int index = 0; index < len; index++)
				dest[index] = '\0';
			break;
		case 256:
			copyPlane(RawTextPlane,start, dest,len);
			break;
		default:
			throw new ECLErr(className+":1",
								  "ECL0010",
								  String.valueOf(3), String.valueOf( type));
		}
		if ( trace )
			    logRASObj.traceExit(className, "GetScreen", String.valueOf( dest ) );
		return( len );
	}

	/* Get this iOhioField as characters; in a DBCS session each
	* double-byte character is copied once.
  	*/

	public synchronized int GetString( char [] dest,
												  int length)
												  throws ECLErr
										{
		char [] buf1;
		int len = 0;
		int sdlen = 0;

		if (trace)
			    logRASObj.traceEntry(className,"GetString","");

		if (dest == null)
			throw new ECLErr(className+":10",
								  "ECL0011",
								  String.valueOf(1));
		if ( length <= 0)
			throw new ECLErr(className+":1","ECL0010",
									String.valueOf(2),
									String.valueOf( length));
		buf1 = new char [dest.length];
		if (DBCSsession)
	    {
		    try
	        {
				  // If GetScreen fails, the error is only logged and sdlen stays 0, so dest gets
				  // just a terminator and 0 is returned.
				  sdlen = GetScreen(buf1, length, 1 );
		    }
		    catch ( ECLErr ohioErr ) {
				logRASObj.logException( className+".GetString()", ohioErr );
			}

		    // A double-byte character fills two cells of the text plane, so its second cell is
		    // skipped and the character is copied once. Cells A, D, D, B with D double-byte give
		    // A, D, B and a length of 3.
		    for (int i = 0; i < sdlen; )
		      {
				dest[len] = buf1[i];
				if (CodePage.IsDBCSChar(buf1[i]))
				    i++;
				i++;
				len++;
			 }
			dest[Math.min(dest.length-1, len)] = 0;
		}
		else
	    {
			try
			    {
					len = GetScreen(dest, length, 1 );
				}
				catch ( ECLErr ohioErr ) {
					logRASObj.logException( className+".GetString()", ohioErr );
				}
		 }
		if (trace)
		    logRASObj.traceExit(className,"GetString","");
		return(len);
   }


	/**
	 * Copies len cells starting at start, wrapping to cell 0 past the end of the presentation
	 * space. With GetSize() 1920, start 1910 and len 20, cells 1910 to 1919 are copied and then
	 * cells 0 to 9.
	 */
	private  void copyPlane(char [] Src,
                          int start,
                          char [] dest,
                          int len)
   {
		if ( trace )
	      {
			logRASObj.traceEntry( className, "copyPlane", "");
		}

		int last = ps.GetSize() - 1;
		if ( (start + len) > last )
		  {
			// When start + len equals GetSize() exactly, second is 0 and the wrap adds nothing.
			int first = (last - start) + 1;
			int second = len - first;
			System.arraycopy( Src, start, dest, 0, first );
			System.arraycopy( Src, 0, dest,first, second );
		}
		else {
			System.arraycopy( Src, start, dest, 0, len );
		}

		if ( trace )
			logRASObj.traceExit( className, "copyPlane", "");
	}


	/* Set this iOhioField to be the specified Java String.
 	* @param text String to set field to.
 	* @throws  ECLErr if the field is protected.
 	* The string will be truncated if greater than the field length.
   */

	public void SetText(String txt)
											  throws ECLErr
	{
		// Throws ECL0003 for a protected field and NullPointerException for a null txt, and text
		// longer than FieldLen is cut to that length. Errors from the presentation space are
		// logged, not thrown.
		String text = null;

		if (trace)
			logRASObj.traceEntry(className,"SetText",txt);
		if (IsProtected())
			throw new ECLErr(className+":2","ECL0003",
								  String.valueOf(StartPos));

		text = txt.substring(0, Math.min( txt.length(),FieldLen));

		try
	    {
				// Clearing the whole field first keeps old characters from showing past the end of
				// shorter text.
				ps.setToNull(StartPos-1, EndPos-1);
				ps.SetText(text, StartPos);
		}
		catch (ECLErr ohioErr) {
			logRASObj.logException( className+".SetText(String)", ohioErr );
		}
		if (trace)
			logRASObj.traceExit(className, "SetText","");
	}


	/* Set a DBCS String through SetText().
 	* @param text String to set this iOhioField to.
 	* @throws ECLErr if the field is protected.
 	* In a DBCS session each double-byte character is doubled before
	* being passed to SetText().
 	*/

	public void SetString(String text)
												  throws ECLErr
	{
		// Each double-byte character is written twice so it fills its two cells, the reverse of
		// what GetString does. Outside a DBCS session the text passes through unchanged.
		String text2 = null;

		if (ps.getCodePage().IsDBCSsession() )
		  {
			int len = text.length();
		  	StringBuffer strb = new StringBuffer();
	    	for (int i = 0; i < len; i++)
			  {
	        	strb.append(text.charAt(i));
	        	if (ps.getCodePage().IsDBCSChar(text.charAt(i)))
					strb.append(text.charAt(i));
	    	}
	    	text2 = new String(strb);
	   		SetText(text2);

		 }
		 else
	     {
				SetText(text);
		 }
	}

	/* Check if this iOhioField has been modified.
	* @return <i>true</i> if this iOhioField has been modified;
 	* <i>false</i> if not.
   */

	public final boolean IsModified()
	{
		if (trace)
			    logRASObj.traceEntry(className,"IsModified","");
		if (trace)
			    logRASObj.traceExit(className,"IsModified",String.valueOf(mdt));
		return mdt;
	}

	/* Check if this iOhioField is protected(i.e. read-only).
 	* @return <i>true</i> if this iOhioField is protected;
 	* <i>false</i> if not.
 	*/

	public final boolean IsProtected()
	{
		if (trace)
   		    logRASObj.traceEntry(className,"IsProtected","");
		if (trace)
			    logRASObj.traceExit(className,"IsProtected",String.valueOf(prot));
		return prot;
   }


	/* Check if this iOhioField is defined as numeric.
 	* @return <i>true</i> if this iOhioField is numeric;
 	* <i>false</i> if not.
 	*/

	public boolean IsNumeric()
	{
		if (trace)
			logRASObj.traceEntry(className,"IsNumeric","");
		if (trace)
			logRASObj.traceExit(className,"IsNumeric",String.valueOf( numeric));
		return numeric;
	}


	/* Check if this iOhioField is defined as high-intensity.
   * @return <i>true</i> if this iOhioField is high-intensity;
	* <i>false</i> if not.
   */

	public boolean IsHighIntensity()
	{
		if (trace)
			logRASObj.traceEntry(className,"IsHighIntensity","");
		if (trace)
			logRASObj.traceExit(className,"IsHighIntensity",String.valueOf(highIntensity));
		return highIntensity;
	}


	/* Check if this iOhioField is defined as pen-selectable.
   * @return <i>true</i> if this iOhioField is pen-selectable;
	* <i>false</i> if not. */

	public final boolean IsPenDetectable()
	{
		// Only SesType 1 reports the pen flag, and every other type, including 4, returns false.
		boolean flag = false;
		if (trace)
			logRASObj.traceEntry(className,"IsPenDetectable","");
		if (SesType == 1)
		  {
			if (trace)
				logRASObj.traceExit(className,"IsPenDetectable",String.valueOf(penDetectable));
			return penDetectable;
		}
		if (trace)
			logRASObj.traceExit(className,"IsPenDetectable",String.valueOf(flag));
		return flag;
	}

	/* Check if this iOhioField is defined as displayable.
		* @return <i>true</i> if this iOhioField is displayable;
		* <i>false</i> if not.
		*/
	public final boolean IsDisplay()
	{
		if (trace)
			logRASObj.traceEntry(className,"IsDisplay","");
		if (trace)
			logRASObj.traceExit(className,"IsDisplay",String.valueOf(displayable));
		return displayable;
	}


	/**
		* Get iOhioField attribute byte for this iOhioField.
		* @see iOhioPresentationSpace#getAttribute
		*/

	public final short GetAttribute()
	{
		if (trace)
			    logRASObj.traceEntry(className,"GetAttribute","");
		if (trace)
			    logRASObj.traceExit(className,"GetAttribute",String.valueOf(FieldAttribute));
		return (short)FieldAttribute;
	}


	/* <strong>Get starting iOhioPosition of this iOhioField.</strong>
   * @return iOhioPosition of the start of this iOhioField.
   */

	public iOhioPosition getStart() {
        if (trace)
			logRASObj.traceEntry(className,"getStart","");
        if (trace)
			logRASObj.traceExit(className,"getStart","");
		return(new iOhioPosition(GetStartRow(), GetStartCol()));
	}

    /* <strong>Get ending iOhioPosition of this iOhioField.</strong>
     * @return iOhioPosition of the end of this iOhioField.
     */

	public iOhioPosition getEnd()
   {
        if (trace)
			logRASObj.traceEntry(className,"getEnd","");
        if (trace)
			logRASObj.traceExit(className,"getEnd","");
		return(new iOhioPosition(GetEndRow(), GetEndCol()));
	}

	/**
		* Get length of this iOhioField.
		* @return Length of this iOhioField.
		*/

	public int getLength()
	{
        if (trace)
		   logRASObj.traceEntry(className,"getLength","");
        if (trace)
		   logRASObj.traceExit(className,"getLength",String.valueOf(FieldLen));
		return FieldLen;
	}

	/**
		* Get iOhioField attribute byte for this iOhioField.
		* @see iOhioPresentationSpace#getAttribute
		*/

	public int getAttribute()
	{
        if (trace)
			logRASObj.traceEntry(className,"getAttribute","");
        if (trace)
			logRASObj.traceExit(className,"getAttribute",String.valueOf(GetAttribute()));
		return GetAttribute();
	}

	/* Check if this iOhioField has been modified.
		* @return <i>true</i> if this iOhioField has been modified;
		* <i>false</i> if not.
	    */

    public boolean isModified()
	{
        if (trace)
			logRASObj.traceEntry(className,"isModified","");
        if (trace)
			logRASObj.traceExit(className,"isModified",String.valueOf(IsModified()));
		return IsModified();
	}

	 /* Check if this iOhioField is protected(i.e. read-only).
		* @return <i>true</i> if this iOhioField is protected;
		* <i>false</i> if not.
		*/

	  public boolean isProtected()
      {
          if (trace)
			logRASObj.traceEntry(className,"isProtected","");
          if (trace)
			logRASObj.traceExit(className,"isProtected",String.valueOf(IsProtected()));
		  return IsProtected();
	  }


	/**
		* Check if this iOhioField is defined as numeric.
		* @return <i>true</i> if this iOhioField is numeric;
		* <i>false</i> if not.
		*/

	public boolean isNumeric()
	{
        if (trace)
			logRASObj.traceEntry(className,"isNumeric","");
        if (trace)
			logRASObj.traceExit(className,"isNumeric",String.valueOf(IsNumeric()));
		return IsNumeric();
	}


	/** Check if this iOhioField is defined as high-intensity.
		* @return <i>true</i> if this iOhioField is high-intensity;
		* <i>false</i> if not.
		*/

	public boolean isHighIntensity()
	{
        if (trace)
			logRASObj.traceEntry(className,"isHighIntensity","");
        if (trace)
			logRASObj.traceExit(className,"isHighIntensity",String.valueOf(IsHighIntensity()));
		return IsHighIntensity();
	}


	/** Check if this iOhioField is defined as pen-selectable.
		* @return <i>true</i> if this iOhioField is pen-selectable;
		* <i>false</i> if not.
		*/

	public boolean isPenSelectable()
	{
        if (trace)
			logRASObj.traceEntry(className,"isPenSelectable","");
        if (trace)
			logRASObj.traceExit(className,"isPenSelectable",String.valueOf(IsPenDetectable()));
		return IsPenDetectable();
	}


	/* Check if this iOhioField is defined as not displayable.
		* @return <i>true</i> if this iOhioField is hidden;
		* <i>false</i> if it is displayable.
		*/

	public boolean isHidden()
	{
        if (trace)
			logRASObj.traceEntry(className,"isHidden","");
        if (trace)
			logRASObj.traceExit(className,"isHidden",String.valueOf(!IsDisplay()));
		// Hidden is the inverse of displayable.
		if (IsDisplay())
            return false;
		else
			return true;
	}


	/* <strong>Get this iOhioField as a Java String.</strong>
		* @return Field text as String or null if no text was read.
		*/

	public String getString()
	{
		// The extra slot takes the terminator so that no field character is lost. Null is returned
		// when nothing was read, which covers a zero-length field and a logged error.
		char [] buf = new char[FieldLen + 1];
            String text = null;
		int len = 0;
		if (trace)
            logRASObj.traceEntry(className,"getText","");
		try
	    {
			len = GetScreen(buf, FieldLen, 1);
		}
		catch (ECLErr ohioErr) {
			logRASObj.logException( className+".getText()", ohioErr );
        }
		if (len > 0) {
			char [] buf2 = new char[FieldLen];
			System.arraycopy(buf, 0, buf2, 0, FieldLen );
			text = new String(buf2);
		}
	   if (trace)
            logRASObj.traceExit(className,"getText",text);
		return(text);
	}


	/* Set this iOhioField with the specified Java String.
	* @param text String to set this iOhioField to.
	* Errors from SetText() are logged, not thrown.
	*/

	public void setString(String text)
	{
		if (trace)
            logRASObj.traceEntry(className,"setText",text);
		try
		{
			SetText(text);
		}
		catch (ECLErr ohioErr) {
			logRASObj.logException( className+".setText()", ohioErr );
		}
		if (trace)
            logRASObj.traceExit(className,"setText","");
    }


	/**
		* <strong>Get data for this iOhioField.</strong>
		* @return Data in this iOhioField.
		*/

	public char [] getData( int type )
   {
		// Mapping type 8 to 32 returns a zero-filled buffer even in a DBCS session. If GetScreen
		// throws, the error is logged and the buffer comes back all zeros.
		char [] buf;

		// grid data is returned as a null-filled buffer
		if ( type == 8 )
			type = 32;

		// Type 1 needs one extra slot for the terminator that GetScreen writes, and the copy below
		// drops it.
		if ( type == 1 )
	   	buf = new char[ FieldLen+1];
		else {
			buf = new char[ FieldLen];
		}

		if (trace)
            logRASObj.traceEntry(className,"getData",String.valueOf(type));
		try
		{
			GetScreen(buf, FieldLen, type);
		}
		catch (ECLErr ohioErr) {
			logRASObj.logException( className+".getData()", ohioErr );
        }

		if (trace)
            logRASObj.traceExit(className,"getData",String.valueOf(buf));

		if ( type == 1 )
		  {
			char [] buf2 = new char[FieldLen];
			System.arraycopy(buf, 0, buf2, 0, FieldLen);
			return(buf2);
		  }
		else {
			return(buf);
		  }
	}


   /**
		* Returns string with the OHIO version supported.
		* @return "OHIO 1.0".
		*/

	public String getOhioVersion()
   {
		if (trace)
            logRASObj.traceEntry(className,"getOhioVersion","");
		String version = "OHIO 1.0";
		if (trace)
            logRASObj.traceExit(className,"getOhioVersion",version);
		return(version);
	}


   /**
		* Returns string with vendor name (implementor).
		* @return "IBM".
		*/

	public String getVendorName()
	{
		if (trace)
            logRASObj.traceEntry(className,"getVendorName","");
		String vendor = "IBM";
		if (trace)
            logRASObj.traceExit(className,"getVendorName",vendor);
		return(vendor);
	}


 /**
		* Returns string with vendor's product name, Host On-Demand.
		* @return "Host On-Demand 4.0".
		*/

	public String getVendorProductVersion()
	{
		if (trace)
            logRASObj.traceEntry(className,"getVendorProductVersion","");
		String product = "Host On-Demand 4.0";
		if (trace)
            logRASObj.traceExit(className,"getVendorProductVersion",product);
		return(product);
	}


	/**
		* Returns this field object.
		*/

	public Object getVendorObject()
	{
	   if (trace)
               logRASObj.traceEntry(className,"getVendorObject","");
		if (trace)
            logRASObj.traceExit(className,"getVendorObject", String.valueOf(this));
	   return(this);
    }

	/**
		* Sets the trace level for all fields; tracing is on at level 1 or higher.
		*/

   public static void setTraceLevel(Integer newTraceLevel)
   {
        // The level and the flag are static, so this changes tracing for every field at once. A
        // null argument throws NullPointerException.
        ECLField.traceLevel = newTraceLevel.intValue();
        ECLField.trace = (ECLField.traceLevel >= 1) ? true : false;
   }

	/**
		* Gets the trace level for all fields.
		*/
   public static Integer getTraceLevel()
   {
        Integer traceLevelInteger = new Integer( ECLField.traceLevel );
        return ( traceLevelInteger );
	}

}
