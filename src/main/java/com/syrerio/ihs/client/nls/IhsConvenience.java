package com.syrerio.ihs.client.nls;

import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.Collator;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

//-----------------------------------------------------------------------
//	IhsConvenience is an internationalized convenience class.
//		An instance of this class should be used for all date/time
//		formatting in other classes that predominantly deal in
//		other kinds of objects.
//-----------------------------------------------------------------------
public class IhsConvenience
{
// ---------------------------------------------------
//						STATICS 
// ---------------------------------------------------
private static final String COPYRIGHT =
"Licensed Materials-Property Example Vendor\n" +
"5697-GEM\n" +
"(c)Example Vendor 1997,2001\n" +
"All rights reserved";
private static final String CLASS_NAME = "IhsConvenience";
private static final String RAScon = CLASS_NAME + ":IhsConvenience";
private static final String RASftz = CLASS_NAME + ":formatTZ";
private static final String RASvfp = CLASS_NAME + ":validateFormatPattern";
private static final String RASodf = CLASS_NAME + ":overrideDefaultFormat";

static private IhsConvenience IhsConvenience_=null;

// ---------------------------------------------------
//						DATA MEMBERS 
// ---------------------------------------------------
//
private static char hexDigit[]={
	'0','1','2','3','4','5','6','7',
	'8','9','A','B','C','D','E','F'
}; 
//
//------------------------------------------------------
//  Here are three formatters as members of the class.
//         Time,Date,Date+Time
//------------------------------------------------------
private SimpleDateFormat dfD_= (SimpleDateFormat)
 					DateFormat.getDateInstance(DateFormat.SHORT);
/**
 * The casts assume the default locale yields SimpleDateFormat instances. Any other DateFormat
 * subclass throws ClassCastException at construction.
 */
private SimpleDateFormat dfT_= (SimpleDateFormat)
 					DateFormat.getTimeInstance(DateFormat.MEDIUM);
private SimpleDateFormat dfDT_=(SimpleDateFormat)
	DateFormat.getDateTimeInstance(
							DateFormat.SHORT,DateFormat.MEDIUM);
//
//	Default patterns, restored when an override is null.
//
private String pD_ = dfD_.toLocalizedPattern();
private String pT_ = dfT_.toLocalizedPattern();
private String pDT_= dfDT_.toLocalizedPattern();
//
// ---------------------END DATA MEMBERS---------------------
//	
private IhsConvenience()
{
	// Field initializers have already run, so pD_, pT_ and pDT_ hold the locale patterns before
	// adjustment. A null override later restores these and adjusts them again.
	validateFormatPatterns();
	if(IhsRAS.traceOn(256,144))
	{
		IhsRAS.methodEntryExit(RAScon,this.toString());
	}
}
//-----------------------------------------------------------------------
// Sorts strings in a Vector, by the collation of the default locale.
// An insertion sort.
//-----------------------------------------------------------------------
public final static Vector collate(Enumeration enumeration)
{
	// Builds a new Vector and only reads the input. Each string goes before the first element it
	// does not exceed, so duplicates are kept and a later equal string lands ahead of earlier
	// ones. A non-String element throws ClassCastException. Example: adding "b" to [a, c] skips a,
	// then inserts at index 1.
	String tempString    = null;
	String base          = null;
	Vector sortedVector  = new Vector();
	Collator localeInfo  = Collator.getInstance(Locale.getDefault());
	boolean done         = false;
	boolean copied       = false;
	int     index        = 0;
	int     swapCheck    = 0;

	while(enumeration.hasMoreElements())
	{
		tempString = (String)enumeration.nextElement();
		done   = false;
		copied = false;
		index  = 0;
		while(!done)
		{
			if ((sortedVector.size() == 0) || 
				(index==sortedVector.size()))
			{
				sortedVector.addElement(tempString);
				copied = true;
			}
			else
			{  
				base=(String)sortedVector.elementAt(index);
				swapCheck=localeInfo.compare(tempString,base); 
				if (swapCheck > 0) 
				{
					// tempString is higher => it continues on
					index++;
				}
				else
				{
					sortedVector.insertElementAt(tempString,index);
					copied=true;
				}
			}		
			// copied is set only by an add or an insert, so the inner loop ends after exactly one
			// insertion.
			if ((index <= sortedVector.size()) && (copied == true))
			{
				done=true;
			}
		}
	}
	return sortedVector;
}
//-----------------------------------------------------------------------
public final static Vector collate(Vector v)
{	
	return collate(v.elements()); 
}
//-----------------------------------------------------------------------
// Converts all characters outside printable ASCII, except for tab,
// cr and lf, to \\uxxxx escape sequences and appends a newline.
//-----------------------------------------------------------------------
public static final byte[] convertToEscSequenceUnicode(byte[] b){
	if(b!=null) {
	   ByteArrayOutputStream o = new ByteArrayOutputStream();
	   PrintStream p = new PrintStream(o);
	   String s = new String(b); 
	   int n = s.length();
	   char c=0;
	   for(int i=0;i<n;i++){
		  c = s.charAt(i);
		  switch(c) {
		     case '\\':
				p.write('\\'); 
				break;
			case '\r':
   				p.write('\r'); 
   				break;
			case '\n':
				p.write('\n');
				break;
			case '\t':
				p.write('\t');
				break;
			default:
		    	if(c>=32&&c<127){
		    	   p.write(c);
		    	}else{
                   if(IhsRAS.traceOn(256, 128))
                   {
                      IhsRAS.trace(CLASS_NAME+":convertToEscSequenceUnicode doing conversion:",
                          (String.valueOf((char)c)));
                  }
                  p.write('\\'); 
                  p.write('u');
                  // Four nibbles from high to low, so 0x20AC gives 2, 0, A, C.
                  p.write(toHex((c>>12)&0x0F));
                  p.write(toHex((c>> 8)&0x0F));
                  p.write(toHex((c>> 4)&0x0F));
                  p.write(toHex( c&0x0F));
               }
		  }
		}
		p.write('\n');
		b = o.toByteArray();
	}
	return b;
}
//-----------------------------------------------------------------------
//  Formats the date with the given formatter.
//  The formatted date+time is returned
//-----------------------------------------------------------------------
private final String formatTZ(DateFormat f,Date d)
{
	long idnumNLMF = 0L;
	boolean traceEnabled = false;
	// The trace check is made once, so an exit record is written only when an entry was.
	if(IhsRAS.traceOn(256,384))
	{
		traceEnabled=true;
		idnumNLMF=IhsRAS.methodEntry(RASftz,f.toString(),d.toString());
	}
	String s=f.format(d);
	if(traceEnabled)
	{	
		IhsRAS.methodExit(RASftz,idnumNLMF,s);
	}
	return s;
}
//-----------------------------------------------------------------------
//			I M P L E M E N T A T I O N    
//-----------------------------------------------------------------------
public static IhsConvenience get()
{
	// The first call also reads the settings and may change the default time zone.
	if(IhsConvenience_==null) IhsConvenience_= new IhsConvenience();
	return IhsConvenience_;
}
//-----------------------------------------------------------------------
//		D A T E    A N D    T I M E     -     S E R V I C E S 
//-----------------------------------------------------------------------
//	
public final String getNLSDate(IhsDate idate)
{
	return getNLSDate(idate.getTime());
}
public final String getNLSDate(Date d)
{
	return formatTZ(dfD_,d);
}
//
//	Time + Date
//
public final String getNLSDateAndTime(IhsDate idate)
{
	return getNLSDateAndTime(idate.getTime());
}
public final String getNLSDateAndTime(Date d)
{
	return formatTZ(dfDT_,d);
}
//
//	Time
//
public final String getNLSTime(IhsDate idate)
{
	return getNLSTime(idate.getTime());
}
public final String getNLSTime(Date d)
{
	return formatTZ(dfT_,d);
}
//-----------------------------------------------------------------------
//  Change the date or time pattern from the default.
//  A null parm restores the default pattern.
//-----------------------------------------------------------------------
public final void overrideDefaultFormat(String newD,String newT,String newDT)
{
	final String methodEntry = RASodf;
	long idnumNLMF = 0L;
	boolean traceEnabled = false;

	if(IhsRAS.traceOn(256,130))
	{
		traceEnabled = true;
		idnumNLMF = IhsRAS.methodEntry(methodEntry,IhsRAS.toString(newD),
									IhsRAS.toString(newT),
									IhsRAS.toString(newDT),this.toString());
	}
	// An invalid pattern throws IllegalArgumentException and leaves the formatters before it
	// already changed.
	dfD_.applyLocalizedPattern(newD==null  ?pD_ :newD);
	dfT_.applyLocalizedPattern(newT==null  ?pT_ :newT);
	dfDT_.applyLocalizedPattern(newDT==null?pDT_:newDT);
	// Overrides go through the same letter adjustment and time zone update as the defaults.
	validateFormatPatterns();
	if(traceEnabled)
	{
		IhsRAS.methodExit(methodEntry,idnumNLMF,this.toString());
	}
}
//-----------------------------------------------------------------------
//  Convenience method to replace a substring
//  replaceSubstring(where,"yyy","xxx");  //Change yyy to xxx
//-----------------------------------------------------------------------
public final static String replaceSubstring(String s,String toReplace,String withReplacement)
{
	// Replaces from the last match backward. Each search starts just before the previous match.
	// Example: "aXbXc" with X to YY gives "aYYbYYc".
	// An empty toReplace returns s unchanged.
	String temp=s;
	int eos=s.length();
	int bosbeyond=s.lastIndexOf(toReplace);
	while(bosbeyond>-1 && bosbeyond < eos)
	{
		eos = bosbeyond;
		temp = new StringBuffer(s.substring(0,eos)).
					 append(withReplacement).
					 append(temp.substring(eos+toReplace.length())).toString();
		bosbeyond = temp.lastIndexOf(toReplace,eos-1);
	}
	return temp;
}
//-----------------------------------------------------------------------
private static char toHex(int nibble){
	// The mask keeps the index within 0 to 15.
	return hexDigit[nibble&0xF];
}
//-----------------------------------------------------------------------
//  For debugging purposes
//-----------------------------------------------------------------------
public final String toString()
{
	StringBuffer buffer = new StringBuffer(500);
	buffer.append("IhsConvenience").append("[dfT=").append(dfT_.toString()).
			append("\ndfD=").append(dfD_.toString()).
			append("\ndfDT=").append(dfDT_.toString()).
			append("\npT=\"").append(pT_).
			append("\" pD=\"").append(pD_).
			append("\" pDT=\"").append(pDT_).append("\"]");
	return buffer.toString();
}

//-----------------------------------------------------------------------
//  validateFormatPattern
//  Applies the time zone from the settings and fixes the date and time
//    patterns that are obtained from LocalizedPattern.
//    Some of the single letter areas are really
//				two adjacent identical letters.
//-----------------------------------------------------------------------
private final void validateFormatPattern(SimpleDateFormat which)
{
	long idnumNLMF = 0L;
	boolean traceEnabled = false;
	if(IhsRAS.traceOn(256,160))
	{ traceEnabled = true;
		idnumNLMF=IhsRAS.methodEntry(RASvfp,which.toString());
	}
	SimpleDateFormat temp=null;
	//--------------
	// Time zone from the settings, if one is set
	//--------------
	String tz=null;
	    // The settings are read afresh on every call, three times per construction or override. A
	    // non-empty value replaces the default time zone of the whole JVM, and an unknown ID
	    // becomes GMT.
	    tz=IhsSettings.getFreshSettings().getProperty("C34");
	int indexOf=0;
	if (tz!=null&&tz.equals("")==false) 
			 TimeZone.setDefault(TimeZone.getTimeZone(tz));
	which.setTimeZone(TimeZone.getDefault());
	//--------------
	String s=which.toLocalizedPattern();
	String result=s;
	String result2=result;
	// These checks match only where the localized letters equal the standard ones. An 'h' without
	// "hh" gets a second 'h', so "h:mm:ss a" becomes "hh:mm:ss a"; 'H' is not touched.
	if(result2.indexOf('h')>-1&&result2.indexOf("hh")==-1)
	{
		result=new StringBuffer(result2.substring(0,result2.indexOf('h'))).append('h').append(result2.substring(result2.indexOf('h'))).toString();
	}
	result2 = result;
	// Without "yyyy", "yy" is inserted before the first 'y'. So "M/d/yy" becomes "M/d/yyyy", and a
	// lone "y" becomes "yyy".
	if(result2.indexOf('y')>-1&&result2.indexOf("yyyy")==(int)-1)
	{
		result=new StringBuffer(result2.substring(0,result2.indexOf('y'))).
				append("yy").append(result2.substring(result2.indexOf('y'))).toString();
	}
	result2=result;
	// "aa" without "aaaa" becomes "aaaa"; a single 'a' is left as it is.
	if(result2.indexOf("aa")>-1&&result2.indexOf("aaaa")==-1)
	{
		result=new StringBuffer(result2.substring(0,result2.indexOf("aa"))).
			append("aa").append(result2.substring(result2.indexOf("aa"))).toString();
	}
	which.applyLocalizedPattern(result);
	if(traceEnabled)
	{	
		IhsRAS.methodExit(RASvfp,idnumNLMF,which.toString());
	}
}
//-----------------------------------------------------------------------
//  Validates the patterns of all three formatters.
//-----------------------------------------------------------------------
private final void validateFormatPatterns()
{
	validateFormatPattern(dfD_);
	validateFormatPattern(dfT_);
	validateFormatPattern(dfDT_);
}
}
