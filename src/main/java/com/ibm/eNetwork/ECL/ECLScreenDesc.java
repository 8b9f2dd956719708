package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.xml.nano.NanoParser;

import java.io.Serializable;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;

/**
 * Describes a host screen by a list of descriptors (strings, attributes,
 * cursor position, OIA status, field counts and custom recognition objects)
 * used for screen recognition. The descriptors can be added one by one or
 * read from an XML description or from a list of method calls.
 */

public class ECLScreenDesc implements Serializable {

static final String copyright =
"Licensed Materials - Property of Acme Systems\n" + 
"5648-D70\n" +
"(C)Copyright Acme Systems Inc. 1996, 2000 All Rights Reserved\n" +
"US Government Users Restricted Rights - Use, duplication\n" +
"or disclosure restricted by GSA ADP Schedule Contract with\n" +
"Acme Systems Inc.\n\n";

protected String className = getClass().getName();
protected static boolean registered = false;
protected static boolean trace = false;
protected static ECLLogInterface logRASObj = null;
private boolean mTransient;
/** The session will look at the Screen (as a whole picture)
looking for its Descriptor.*/
protected final static int IN_RECT = 1;
/** The descriptor pattern must match a location exactly */
protected final static int EXACT = 2;


/** ECLScreenDescriptor used to indicate that the OIA
    description should not be examined*/
public static final int DONTCARE = 0;

/** ECLScreenDescriptor used to indicate that the value
    should not be inhibited*/

public static final int NOTINHIBITED = 1;


protected boolean useText;
protected boolean useAttrib;
protected boolean useCursor;
protected boolean useOIAInhibitStatus = true;
protected boolean useNumFields;
protected boolean useNumInputFields;
protected boolean useCustom;
protected boolean active = true;

protected Vector descriptors;
protected String name;
protected boolean match;



// HOD Parsing
class XmlErrHandler implements ErrorHandler {

  /**
   * Warnings are printed only and do not update mLC.
   */
  public void warning(SAXParseException ex) {
    ex.printStackTrace();
  }

  public void error(SAXParseException ex) {
    // Errors do not stop parsing. The line of the last error or fatal error is kept in mLC.
    mLC = ex.getLineNumber();
    ex.printStackTrace();
  }

  public void fatalError(SAXParseException ex) {
    mLC = ex.getLineNumber();
    ex.printStackTrace();
  }
}

class XmlDocHandler implements DocumentHandler {

   /**
    * Cache the document locator to get line numbers of errors later
    */   
   Locator locator;
   boolean parsing = false;
   public void setDocumentLocator(Locator locator) {   
      this.locator = locator;   
   }
   /**
    * Resets the parsing state at the beginning of a document.
    */   
   public void startDocument() {
      // Resets parsing so a new document must open a description element again before descriptors
      // are built.
      parsing = false;
   }
   /**
    * Called when the document is finished; nothing to do here.
    */   
   public void endDocument() { }
   /**
    * Called at the beginning of every element. Collects the
    * element's attributes and, once inside a description element,
    * creates and adds the matching descriptor.
    */   
   public void startElement(String name, AttributeList attributes) {   
      // mHT is replaced at every element, so it holds only the current element's attributes when
      // Create reads them.
      mHT = new Hashtable();
      int line = locator.getLineNumber();
      int attrCount = attributes.getLength();
      for(int i=0; i < attrCount; i++) {
         String aname = attributes.getName(i);
         String value = attributes.getValue(i);
         mHT.put(aname,value);
      }

	  // Names match case-insensitively. Once a description element is seen, parsing stays on for
	  // the rest of the document; elements before it are ignored.
	  if( name.equalsIgnoreCase("description") )
	  {
		 parsing = true;
	  }

	  if(parsing)
	  {
		ECLScreenDescriptor desc = null;
	    if( name.equalsIgnoreCase("attrib") )
	    {
			desc = new ECLSDAttrib();
	    }
	    else if( name.equalsIgnoreCase("oia") )
	    {
			desc = new ECLSDOIA();
        }
	    else if( name.equalsIgnoreCase("string") )
	    {
			desc = new ECLSDString();
	    }
	    else if( name.equalsIgnoreCase("customreco") )
	    {
	 		desc = new ECLSDCustom();
	    }
	    else if( name.equalsIgnoreCase("cursor") )
	    {
			desc = new ECLSDCursor();
	    }
	    else if( name.equalsIgnoreCase("numfields") )
	    {
			desc = new ECLSDFields();
	    }
	    else if( name.equalsIgnoreCase("numinputfields") )
	    {
			desc = new ECLSDInputFields();
	    }

		// Unknown element names produce no descriptor. Because AddDescriptor is used, an oia or
		// cursor element replaces the existing one, including the default OIA descriptor.
		if( desc != null )
		{
			desc.Create(mHT);
			AddDescriptor(desc);
		}
	  }

   }   
   /**
    * Called at the end of every element; nothing to do here.
    */   
   public void endElement(String name) { 
   }   
   /**
    * We don't use this method.
    */   
   public void characters(char ch[], int start, int length) {
   }   
   /**
    * Whitespace is ignored.
    */   
   public void ignorableWhitespace(char ch[], int start, int length) { }   
   /**
    * Processing instructions are ignored.
    */   
   public void processingInstruction(String target, String data) { }

}


protected XmlDocHandler docHandler;
protected XmlErrHandler errHandler;
protected Hashtable mHT;
protected int mLC;
    private static int traceLevel;

   /**
    * setTraceLevel
    */
   public static void setTraceLevel(Integer tval)
   {
	  // Trace is static and shared by all instances; any level of 1 or more turns it on. tval must
	  // not be null.
	  traceLevel = tval.intValue();
      trace = (traceLevel >= 1);
   }

   public static Integer getTraceLevel()
   {
	  return new Integer(traceLevel);
   }

private void init_RAS()
{
   // Each constructor reassigns this static log, which every instance shares.
   logRASObj = ECLTrace.CreateLog("Host Access Class Library",
      ECLSession.SESSION_TRACE_SD, "scd" );
}



/**
* Default Constructor.
*/
public ECLScreenDesc(){

    init_RAS();

	// Every description starts with one NOTINHIBITED OIA descriptor. Adding a DONTCARE OIA
	// descriptor replaces it, because only one OIA descriptor is kept.
	descriptors = new Vector(0);
	// By default make the oia screen descriptor "not inhibited".
	AddOIAInhibitStatus(NOTINHIBITED);
	active=true;
	if(trace)
	  logRASObj.traceExit(className,"ECLScreenDesc", toString());
}

public void dispose(){
}

/**
 * Constructor that takes an XML definition String or a list of method calls.
 * @see #parseHOD3
 * @see #parseHOD4
 */
public ECLScreenDesc(String hll){
   init_RAS();

	active=true;
	// The handlers are inner-class instances bound to this object, so parsing through them fills
	// this object's mHT, mLC and descriptors.
	docHandler = new XmlDocHandler();
	errHandler = new XmlErrHandler();
	// The vector must exist before the default OIA descriptor is added and before either parser
	// runs. A string whose first non-blank character is '<' is always treated as XML. Otherwise
	// the parser is chosen by plain substring search: any of the listed method names selects
	// parseHOD3, and anything else is treated as XML.
	descriptors = new Vector(0);
	// By default make the oia screen descriptor "not inhibited".
	AddOIAInhibitStatus(NOTINHIBITED);

   //use hll3 parsing if the input string contains a method call
   if (!hll.trim().startsWith("<")&&
       (hll.indexOf("AddCursorPos")!=-1||
       hll.indexOf("AddOIAInhibitStatus")!=-1||
       hll.indexOf("Clear")!=-1||
       hll.indexOf("AddNumFields")!=-1||
       hll.indexOf("AddNumInputFields")!=-1||
       hll.indexOf("AddAttrib")!=-1||
       hll.indexOf("AddStringInRect")!=-1||
       hll.indexOf("AddString")!=-1))
      parseHOD3(hll);
   //otherwise, use hll4
   else
      parseHOD4(hll);

	if(trace)
	  logRASObj.traceExit(className,"ECLScreenDesc", toString());
}


/** Returns a string containing a description of this object.  
*/

public String toString()
{
	String result;
	String line;
	String ls = System.getProperty("line.separator");
	String indent = "     ";
	result = "";
	ECLScreenDescriptor sd;

	// The output looks like "<description>", then one indented Format(0, true) line per descriptor
	// in list order, then "</description>", each followed by the platform line separator.
	StringBuffer sb = new StringBuffer("");
	String head = "<description>";
	sb.append(head+ls);
	for(int i = 0; i < descriptors.size(); i++)
	{
		sd = (ECLScreenDescriptor)descriptors.elementAt(i);
  	        line = sd.Format(0, true);
		sb.append(indent+line+ls);	
	}
	head = "</description>";
	sb.append(head+ls);
	result = new String(sb);
	return result;
}



/**
    * Clears the screen descriptor by removing all
    * current screen descriptors and AddOIAInhibitStatus(NOTINHIBITED)
    */
public void Clear(){
   descriptors.removeAllElements();
   // By default make the oia screen descriptor "not inhibited".
   AddOIAInhibitStatus(NOTINHIBITED);
   // The flags are reset after the default OIA descriptor is added, so useOIAInhibitStatus is set
   // to true again below to match the descriptor that remains.
   useText = false;
   useAttrib = false;
   useCursor = false;
   useOIAInhibitStatus = true;
   useNumFields = false;
   useNumInputFields = false;
}


   /**
    * Adds a cursor position descriptor
    * to the screen descriptor.
    * @param r The presentation space row
    * @param c The presentation space column
    */
   public synchronized void AddCursorPos(int r, int c)
   {
	if(trace)
	   logRASObj.traceEntry(className,"AddCursorPos", String.valueOf(r)+", "+String.valueOf(c));
	AddCursorPos(r, c, false);
	if(trace)
	   logRASObj.traceExit(className,"AddCursorPos", "");
   }
   /**
    * Adds a cursor position descriptor
    * to the screen descriptor.
    * @param r The presentation space row
    * @param c The presentation space column
    * @param onOff Specifies whether the pattern matching is
    * on or off.
    */


   public synchronized void AddCursorPos(int r, int c, boolean onOff)
   {

	if(trace)
	   logRASObj.traceEntry(className,"AddCursorPos", String.valueOf(r)+
   ", "+String.valueOf(c)+","+onOff);
	ECLScreenDescriptor sd = new ECLSDCursor(r, c, onOff);
   	AddDescriptor(sd);
	if(trace)
	   logRASObj.traceExit(className,"AddCursorPos", "");
   }


   /**
    * Adds an attribute descriptor.
    * @param attrib The presentation space attribute character
    * constant that indicates what character attribute to look for.
    * @param r The presentation space row for this descriptor.
    * @param c The presentation space column for this descriptor.
    * @param ctlWord Indicates the control plane to use, one of
    * the values returned by StringToPlane.
    */
   public synchronized void AddAttrib(char attrib, int r, int c, int ctlWord){

	if(trace)
	   logRASObj.traceEntry(className,"AddAttrib", String.valueOf(r)+
      ", "+String.valueOf(c)+", "+String.valueOf(ctlWord));
	AddAttrib(attrib, r, c, ctlWord, false);
	if(trace)
	   logRASObj.traceExit(className,"AddAttrib", "");
   }


   /**
    * Adds an attribute descriptor.
    * @param attrib The presentation space attribute character
    * constant that indicates what character attribute to look for.
    * @param r The presentation space row for this descriptor.
    * @param c The presentation space column for this descriptor.
    * @param ctlWord Indicates the control plane to use, one of
    * the values returned by StringToPlane.
    * @param onOff Specifies whether the pattern matching is
    * on or off.
    */
   public synchronized void AddAttrib(char attrib, int r, int c, int ctlWord, boolean onOff){

	if(trace)
	   logRASObj.traceEntry(className,"AddAttrib", String.valueOf(r)+
   ", "+String.valueOf(c)+", "+String.valueOf(ctlWord)+","+onOff);

        // Attribute descriptors are appended directly without going through AddDescriptor, so
        // several can coexist. The flag must still be set because GetSDAttribs returns null while
        // it is false.
        useAttrib = true;
	ECLSDAttrib a = new ECLSDAttrib(attrib, r, c, ctlWord, onOff);
  	descriptors.addElement(a);
	if(trace)
	   logRASObj.traceExit(className,"AddAttrib", "");
   }

   /**
    * Adds the number of fields to look for in the screen descriptor.
    * @param n The number of fields to look for.
    */
   public synchronized void AddNumFields(int n){

	if(trace)
	   logRASObj.traceEntry(className,"AddNumFields", String.valueOf(n));
	AddNumFields(n, false);
	if(trace)
	   logRASObj.traceExit(className,"AddNumFields", "");
   }

   /**
    * Adds the number of fields to look for in the screen descriptor.
    * @param n The number of fields to look for.
    * @param onOff Specifies whether the pattern matching is
    * on or off.
    */
   public synchronized void AddNumFields(int n, boolean onOff){

	if(trace)
	   logRASObj.traceEntry(className,"AddNumFields", String.valueOf(n)+","+onOff);
	ECLScreenDescriptor sd = new ECLSDFields(n, onOff);
   	AddDescriptor(sd);
	if(trace)
	   logRASObj.traceExit(className,"AddNumFields", "");
   }


   /**
    * Adds the number of input fields to look for in the screen descriptor.
    * @param n The number of input fields to look for.
    */
   public synchronized void AddNumInputFields(int n){

	if(trace)
	   logRASObj.traceEntry(className,"AddNumInputFields", String.valueOf(n));
	AddNumInputFields(n, false);
	if(trace)
	   logRASObj.traceExit(className,"AddNumInputFields", "");
   }

   /**
    * Adds the number of input fields to look for in the screen descriptor.
    * @param n The number of input fields to look for.
    * @param onOff Specifies whether the pattern matching is
    * on or off.
    */
   public synchronized void AddNumInputFields(int n, boolean onOff){

	if(trace)
	   logRASObj.traceEntry(className,"AddNumInputFields", String.valueOf(n)+","+onOff);
	ECLScreenDescriptor sd = new ECLSDInputFields(n, onOff);
   	AddDescriptor(sd);
	if(trace)
	   logRASObj.traceExit(className,"AddNumInputFields", "");
   }

   /**
    * Adds a status of the OIA to look for in the screen descriptor.
    * @param status The status to look for.
    */
   public synchronized void AddOIAInhibitStatus(int status){

	if(trace)
	   logRASObj.traceEntry(className,"AddOIAInhibitStatus", String.valueOf(status));
	AddOIAInhibitStatus(status, false);
	if(trace)
	   logRASObj.traceExit(className,"AddOIAInhibitStatus", "");
   }

   /**
    * Adds a status of the OIA to look for in the screen descriptor.
    * @param status The status to look for.
    * @param onOff Specifies whether the pattern matching is
    * on or off.
    */
   public synchronized void AddOIAInhibitStatus(int status, boolean onOff){

	if(trace)
	   logRASObj.traceEntry(className,"AddOIAInhibitStatus", String.valueOf(status)+","+onOff);
	ECLScreenDescriptor sd = new ECLSDOIA(status, onOff);
   	AddDescriptor(sd);
	if(trace)
	   logRASObj.traceExit(className,"AddOIAInhibitStatus", "");
   }

  /**
    * Adds the SBCS string to the screen descriptor.
    * @param ws The string to match on.
    */
   public synchronized void AddString(String ws){

	if(trace)
	   logRASObj.traceEntry(className,"AddString", ws);
        // The string is searched within the rectangle (1,1,-1,-1) with the case flag true.
        AddStringInRect(ws,1,1, -1, -1, true);
	if(trace)
	   logRASObj.traceExit(className,"AddString", "");
   }


   /**
    * Adds the SBCS string to the screen descriptor.
    * @param ws The string to match on.
    * @param r Specifies a start row to match on.
    * @param c Specifies a start column to match on.
    */
   public synchronized void AddString(String ws, int r, int c){

	if(trace)
	   logRASObj.traceEntry(className,"AddString", ws, String.valueOf(r)+", "+
         String.valueOf(c));
	AddString(ws, r, c, true);
	if(trace)
	   logRASObj.traceExit(className,"AddString", "");
   }


   /**
    * Add  SBCS strings to the screen descriptor.
    * @param ws The string to match on.
    * @param r Specifies a start row to match on.
    * @param c Specifies a start column to match on.
    * @param ignoreCase If true the pattern comparison
    * ignores case.
    */
   public synchronized void AddString(String ws, int r, int c, boolean ignoreCase){

	if(trace)
	   logRASObj.traceEntry(className,"AddString", ws, String.valueOf(r)+", "+
         String.valueOf(c)+", "+String.valueOf(ignoreCase));
        AddString(ws, r, c, ignoreCase, false);
	if(trace)
	   logRASObj.traceExit(className,"AddString", "");
   }

   /**
    * Add  SBCS strings to the screen descriptor.
    * @param ws The string to match on.
    * @param r Specifies a start row to match on.
    * @param c Specifies a start column to match on.
    * @param ignoreCase If true the pattern comparison
    * ignores case.
    * @param onOff Enables or Disables this descriptor.
    */
   public synchronized void AddString(String ws, int r, int c, boolean ignoreCase, boolean onOff){
	
	if(trace)
	   logRASObj.traceEntry(className,"AddString", ws, String.valueOf(r)+", "+
         String.valueOf(c)+", "+String.valueOf(ignoreCase));
	// Appended directly like attributes, so several strings can coexist. useText must be true for
	// GetSDStrings to see them.
	useText = true;
	ECLSDString ss = new ECLSDString(ws, r, c, ignoreCase, onOff);
	descriptors.addElement(ss);
	if(trace)
	   logRASObj.traceExit(className,"AddString", "");
   }


  /**
    * Adds the SBCS string to the screen descriptor.
    * @param ws The string to match on.
    * @param top Specifies the top row of the rectangle.
    * @param left Specifies the left column of the rectangle.
    * @param bottom Specifies the bottom row of the rectangle.
    * @param right Specifies the right column of the rectangle.
    */
   public synchronized void AddStringInRect(String ws, int top, int left, int bottom, int right){
	if(trace)
	   logRASObj.traceEntry(className,"AddStringInRect", ws,
	      String.valueOf(top)+", "+
         String.valueOf(left)+", "+
         String.valueOf(bottom)+", "+
         String.valueOf(right));
	AddStringInRect(ws, top, left, bottom, right, true);
	if(trace)
	   logRASObj.traceExit(className,"AddStringInRect", "");
   }

  /**
    * Adds the SBCS string to the screen descriptor.
    * @param ws The string to match on.
    * @param top Specifies the top row of the rectangle.
    * @param left Specifies the left column of the rectangle.
    * @param bottom Specifies the bottom row of the rectangle.
    * @param right Specifies the right column of the rectangle.
    * @param caseSenstive Specifies the case sensitivity.
    */
   public synchronized void AddStringInRect(String ws, int top, int left, int bottom, int right, boolean caseSenstive){
	if(trace)
	   logRASObj.traceEntry(className,"AddStringInRect", ws,
	      String.valueOf(top)+", "+
         String.valueOf(left)+", "+
         String.valueOf(bottom)+", "+
         String.valueOf(right)+", "+
         String.valueOf(caseSenstive));
	AddStringInRect(ws, top, left, bottom, right, caseSenstive, false);
	if(trace)
	   logRASObj.traceExit(className,"AddStringInRect", "");
   }

  /**
    * Adds a SBCS string to the screen descriptor.
    * @param ws The string to match on.
    * @param top Specifies the top row of the rectangle.
    * @param left Specifies the left column of the rectangle.
    * @param bottom Specifies the bottom row of the rectangle.
    * @param right Specifies the right column of the rectangle.
    * @param caseSenstive Specifies the case sensitivity.
    * @param onOff Enables or Disables this descriptor.
    */
   public synchronized void AddStringInRect(String ws, int top, int left, int bottom, int right, boolean caseSenstive, boolean onOff){
	if(trace)
	   logRASObj.traceEntry(className,"AddStringInRect", ws,
	      String.valueOf(top)+", "+
         String.valueOf(left)+", "+
         String.valueOf(bottom)+", "+
         String.valueOf(right)+", "+
         String.valueOf(caseSenstive));
	// Same rule as AddString: appended directly, and useText must be set or GetSDStrings returns
	// null.
	useText = true;
	ECLSDString ss = new ECLSDString(ws, top, left, bottom, right, caseSenstive, onOff);
	descriptors.addElement(ss);
	if(trace)
	   logRASObj.traceExit(className,"AddStringInRect", "");
   }



  /**
    * Sets the listener of the custom recognition descriptor with the given id.
    * @param listener The listener to set.
    * @param id Specifies the id of the custom reco object
    */
   public synchronized void SetCustomListener(ECLCustomRecoListener listener, String id){
	if(trace)
	   logRASObj.traceEntry(className,"AddCustom", "");
   	// Does nothing when no custom descriptor carries this id.
   	ECLSDCustom sdc = GetSDCustom(id);
   	if( sdc != null )
	 	sdc.SetListener(listener);
	if(trace)
	   logRASObj.traceExit(className,"AddCustom", "");
  }


  /**
    * Adds a custom recognition descriptor.
    * @param listener The listener of the custom reco object
    * @param id Specifies the id of the custom reco object
    */
   public synchronized void AddCustom(ECLCustomRecoListener listener, String id){
	if(trace)
	   logRASObj.traceEntry(className,"AddCustom", "");
   	AddCustom(listener, id, false);
	if(trace)
	   logRASObj.traceExit(className,"AddCustom", "");
  }

  /**
    * Adds a custom recognition descriptor.
    * @param listener The listener of the custom reco object
    * @param id Specifies the id of the custom reco object
    * @param onOff Specifies whether the pattern matching is
    * on or off.
    */
   public synchronized void AddCustom(ECLCustomRecoListener listener, String id, boolean onOff){
	if(trace)
	   logRASObj.traceEntry(className,"AddCustom", "");
	// Custom descriptors accumulate. GetSDCustom and GetSDCustom(id) search only while useCustom
	// is true.
	useCustom = true;
	ECLSDCustom a = new ECLSDCustom(listener, id, onOff);
	descriptors.addElement(a);
	if(trace)
	   logRASObj.traceExit(className,"AddCustom", "");
  }

  /**
    * Adds any type of descriptor to the screen descriptor.
    * Cursor, field count, input field count and OIA descriptors
    * replace an existing descriptor of the same type.
    * @param b The screen descriptor to add.
    */
   public synchronized void AddDescriptor(ECLScreenDescriptor b){

	ECLScreenDescriptor sd;
	ECLSDCursor cursor;
	sd = null;
	// Cursor, field-count, input-field-count and OIA descriptors are kept to at most one of each:
	// an earlier one of the same type is removed before the new one is appended. String, attribute
	// and custom descriptors accumulate instead.
	if( b instanceof ECLSDCursor){
		cursor = GetSDCursor();
		if(cursor != null)
			RemoveDescriptor(cursor);
	   // The flag is set after RemoveDescriptor because RemoveDescriptor clears it. Setting it
	   // first would leave it false, and GetSDCursor would then return null while a cursor
	   // descriptor is in the list.
	   useCursor = true;
	}
	if( b instanceof ECLSDFields){
		ECLSDFields fields = GetSDFields();
		if(fields != null)
			RemoveDescriptor(fields);
	   useNumFields = true;
	}
	if( b instanceof ECLSDInputFields){
		ECLSDInputFields inputfields = GetSDInputFields();
		if(inputfields != null)
			RemoveDescriptor(inputfields);
	   useNumInputFields = true;
	}
	if( b instanceof ECLSDOIA){
		ECLSDOIA oia = GetSDOIA();
		if(oia != null)
			RemoveDescriptor(oia);
	   useOIAInhibitStatus = true;
	}
	if( b instanceof ECLSDString){
	   useText = true;
	}
	if( b instanceof ECLSDAttrib){
	   useAttrib = true;
	}
	if( b instanceof ECLSDCustom){
	   useCustom = true;
	}
	sd = b;
  	descriptors.addElement(sd);
   }

  /**
    * Removes a descriptor from the screen descriptor.
    * @param b The screen descriptor to remove.
    */
   public synchronized void RemoveDescriptor(ECLScreenDescriptor b){
	Vector v;
	if( b instanceof ECLSDCursor)
	   useCursor = false;
	if( b instanceof ECLSDFields)
	   useNumFields = false;
	if( b instanceof ECLSDInputFields)
	   useNumInputFields = false;
	if( b instanceof ECLSDOIA)
	   useOIAInhibitStatus = false;
	if( b instanceof ECLSDString){
	   v = GetSDStrings();
 	   // The count is taken before removeElement, so a size of 1 means b is the last descriptor of
 	   // its kind and the flag can be cleared.
 	   if( v!= null && v.size() == 1)
	      useText = false;
	}
	if( b instanceof ECLSDAttrib){
	   v = GetSDAttribs();
 	   if( v!= null && v.size() == 1)
	      useAttrib = false;
	}
	if( b instanceof ECLSDCustom){
	   v = GetSDCustom();
 	   if( v!= null && v.size() == 1)
	      useCustom = false;
        }

  	descriptors.removeElement(b);
   }

  /**
    * get all descriptors for the screen descriptor.
    * @return a vector of ECLScreenDescriptor
    */
    public synchronized Vector GetDescriptors(){
	// This is the live list. Adding or removing through it bypasses the use flags kept by
	// AddDescriptor and RemoveDescriptor.
	return descriptors;
   }


  /**
    * Set all descriptors for the screen descriptor.
    * @param sd A vector of descriptors
    */
   public synchronized void SetDescriptors(Vector sd){
	ECLScreenDescriptor d;
	useText = false;
	useAttrib = false;
	useCursor = false;
	// The OIA flag starts true even when sd holds no OIA descriptor. In that case GetSDOIA
	// searches the list and returns null.
	useOIAInhibitStatus = true;
	useNumFields = false;
	useNumInputFields = false;
	useCustom = false;

	for(int i = 0; i < sd.size(); i++)
	{
		d = (ECLScreenDescriptor)sd.elementAt(i);
		if(d instanceof ECLSDCursor)
		   useCursor = true;
		else if(d instanceof ECLSDString)
		   useText = true;
		else if(d instanceof ECLSDCustom)
		  useCustom = true;
		else if(d instanceof ECLSDAttrib)
		  useAttrib = true;
		else if(d instanceof ECLSDFields)
		  useNumFields = true;
		else if(d instanceof ECLSDInputFields)
		  useNumInputFields = true;
		else if(d instanceof ECLSDOIA)
		  useOIAInhibitStatus = true;
	}
	// The caller's vector is kept as is, not copied. Later changes to it affect this description
	// without updating the use flags, and the one-per-type rule of AddDescriptor is not applied.
	descriptors = sd;
   }


  /**
    * Gets the ECLSDCursor from the Screen Descriptor.
    * @return the cursor descriptor.
    */
   public synchronized ECLSDCursor GetSDCursor(){
	ECLSDCursor temp = null;
	// Returns null whenever useCursor is false, even if a cursor descriptor is in the list. The
	// other single-descriptor getters follow the same rule.
	if( useCursor)
	   for(int i = 0; i < descriptors.size(); i++){
		ECLScreenDescriptor dsc = (ECLScreenDescriptor)descriptors.elementAt(i);
		if( dsc instanceof ECLSDCursor)
		   return (ECLSDCursor)dsc;
	   }
	return temp;
   }


  /**
    * Gets the ECLSDFields from the Screen Descriptor.
    * @return the fields descriptor.
    */
   public synchronized ECLSDFields GetSDFields(){
	ECLSDFields temp = null;
	if( useNumFields)
	   for(int i = 0; i < descriptors.size(); i++){
		ECLScreenDescriptor dsc = (ECLScreenDescriptor)descriptors.elementAt(i);
		if( dsc instanceof ECLSDFields)
		   return (ECLSDFields)dsc;
	   }
	return temp;
   }

  /**
    * Gets the ECLSDInputFields from the Screen Descriptor.
    * @return the inputfields descriptor.
    */
   public synchronized ECLSDInputFields GetSDInputFields(){
	ECLSDInputFields temp = null;
	if( useNumInputFields)
	   for(int i = 0; i < descriptors.size(); i++){
		ECLScreenDescriptor dsc = (ECLScreenDescriptor)descriptors.elementAt(i);
		if( dsc instanceof ECLSDInputFields)
		   return (ECLSDInputFields)dsc;
	   }
	return temp;
   }


  /**
    * Gets the ECLSDOIA from the Screen Descriptor.
    * @return the oia descriptor.
    */
   public synchronized ECLSDOIA GetSDOIA(){
	ECLSDOIA temp = null;
	if( useOIAInhibitStatus)
	   for(int i = 0; i < descriptors.size(); i++){
		ECLScreenDescriptor dsc = (ECLScreenDescriptor)descriptors.elementAt(i);
		if( dsc instanceof ECLSDOIA)
		   return (ECLSDOIA)dsc;
	   }
	return temp;
   }

  /**
    * Gets all ECLSDAttrib from the Screen Descriptor.
    * @return the attrib descriptors.
    */
   public synchronized Vector GetSDAttribs(){

   	Vector v;
	// Returns null, not an empty vector, while useAttrib is false; callers must check for null.
	// GetSDStrings and GetSDCustom behave the same way.
	if( useAttrib){
		v = new Vector(0);
	   	for(int i = 0; i < descriptors.size(); i++){
			ECLScreenDescriptor dsc = (ECLScreenDescriptor)descriptors.elementAt(i);
			if( dsc instanceof ECLSDAttrib)
		   	v.addElement(dsc);
	   	}
	}
	else
	   v = null;
	return v;
   }

  /**
    * Gets all ECLSDStrings from the Screen Descriptor.
    * @return the string descriptors.
    */
   public synchronized Vector GetSDStrings(){

   	Vector v;
	if( useText){
		v = new Vector(0);
	   	for(int i = 0; i < descriptors.size(); i++){
			ECLScreenDescriptor dsc = (ECLScreenDescriptor)descriptors.elementAt(i);
			if( dsc instanceof ECLSDString)
		   	v.addElement(dsc);
	   	}
	}
	else
	   v = null;
	return v;
   }

  /**
    * Gets all ECLSDCustom from the Screen Descriptor.
    * @return the custom descriptors.
    */
   public synchronized Vector GetSDCustom(){

   	Vector v;
	if( useCustom){
		v = new Vector(0);
	   	for(int i = 0; i < descriptors.size(); i++){
			ECLScreenDescriptor dsc = (ECLScreenDescriptor)descriptors.elementAt(i);
			if( dsc instanceof ECLSDCustom)
		   	v.addElement(dsc);
	   	}
	}
	else
	   v = null;
	return v;
   }

  /**
    * Gets the ECLSDCustom.
    * @param id The String with the ECLSDCustom's id.
    * @return the custom descriptor with this id, or null.
    */
   public synchronized ECLSDCustom GetSDCustom(String id){

	if( useCustom){
		Vector v;
		ECLSDCustom sdc = null;
		v = GetSDCustom();
		// v is non-null here because useCustom is true. id must not be null. sdc is reset on every
		// miss, so the method returns null when no id matches.
		for(int i = 0; i < v.size(); i++){
		    sdc = (ECLSDCustom)v.elementAt(i);
		    if(id.equals(sdc.GetID()))
			break;
		    sdc = null;
	   	}
		return sdc;
	}
	return null;
   }

  /**
    * Gets the descriptors iterator.
    * @return an enumeration of the all descriptors.
    */
   public synchronized Enumeration Descriptors(){
	// The enumeration runs over the live vector, not a snapshot.
	return descriptors.elements();
   }



   /**
    * Assigns a name to this descriptor
    * @param name A unique name to idenify this descriptor
    */
   public void SetName(String name){
	this.name = name;
   }

   /**
    * Retrieves this descriptor's name
    * @return  A unique name to idenify this descriptor
    */
   public String GetName(){
	return name;
   }
   public void SetTransient(boolean indicator) {
      mTransient = indicator;
   }
   public boolean IsTransient() {
      return mTransient;
   }
   /**
    * Returns a value indicating whether this object
    * has been matched successfully
    * @return  value of type boolean
    */
    public boolean IsMatch(){
	return match;
   }

   /**
    * Sets the value indicating whether this object
    * has been matched successfully
    * @param match
    */
   protected void SetMatch(boolean match){
	this.match = match;
   }

   /**
    * Sets the active property
    * @param enable specifies whether the
    * screen descriptor is active
    */
   public void SetActive(boolean enable){
	if(trace)
	   logRASObj.traceEntry(className,"setActive", new Boolean(enable));
	active = enable;
	if(trace)
	   logRASObj.traceExit(className,"setActive", "");
   }

   /**
    * Retrieves the active property
    * @return active
    */
    public boolean IsActive(){
	return active;
   }

   /**
    * converts a String type to a char type attribute
    */
   public static char StringToAttrib(String strAttrib){
	char result;
	int c;
	// A value containing "x" is read as hex after the x, otherwise as decimal. Both "0x20" and
	// "32" give 32. Non-numeric text throws NumberFormatException, and the cast keeps only the low
	// 16 bits.
	if( (c = strAttrib.indexOf("x")) == -1)
	   result =(char)  Integer.parseInt(strAttrib);
	else
	   result =(char)  Integer.parseInt(strAttrib.substring(c+1, strAttrib.length()), 16);
	return result;
   }


   /**
    * converts a char attribute character to a String
    */
   public static String AttribToString(char c){
	String result;
	// AttribToString(32) gives "0x20", which StringToAttrib reads back as 32.
	result = "0x"+Integer.toHexString((int)c);
	return result;
   }

   /**
    * converts a plane name to its plane value, or -1 if unknown
    */

   public static int StringToPlane(String s){

	// Names are matched exactly and case-sensitively. Any other name gives -1.
	int result = -1;
	if( s.equals("TEXT_PLANE" ) )
	   result = 1;
	else if( s.equals("FIELD_PLANE") )
	   result = 16;
	else if( s.equals("EXFIELD_PLANE") )
	   result = 32;
	else if( s.equals("COLOR_PLANE") )
	   result = 2;
	else if( s.equals("DBCS_PLANE") )
	   result = 4;
	else if( s.equals("GRID_PLANE") )
	   result = 8;
	return result;
   }

   /**
    * converts a plane value to its name, or an empty String if unknown
    */
   public static String PlaneToString(int n){
	// This is the inverse of StringToPlane. A value with no name gives the empty string.
	String s = new String("");
	if( n == 1)
	   s = "TEXT_PLANE";
	else if( n == 16 )
	   s = "FIELD_PLANE";
	else if( n == 32 )
	   s = "EXFIELD_PLANE";
	else if( n == 2 )
	   s = "COLOR_PLANE";
	else if( n == 4 )
	   s = "DBCS_PLANE";
	else if( n == 8 )
	   s = "GRID_PLANE";
	return s;
   }

   /**
    * invokes one of the Add... methods or Clear, written as a method call
    * with its arguments, e.g. AddCursorPos(23,36);
    *
    * @param methodAll String of a method name and its argument(s)
    *
    * @exception NoSuchElementException
    * @exception NumberFormatException
   **/

   public synchronized void CallFromString(String methodAll) throws NoSuchElementException, NumberFormatException {

	// With " (" as delimiters the first token is the bare method name. For "AddCursorPos(23,36);"
	// the first token is "AddCursorPos" and the remaining text is left for the argument readers.
	StringTokenizer st = new StringTokenizer(methodAll, " (");
	String meth = st.nextToken();


	// Matching uses indexOf, so order matters. "AddStringInRect" has to be tested before
	// "AddString", because "AddString" is contained in it and would otherwise claim those calls.
	if( meth.indexOf("AddCursorPos") != -1)
	   callAddCursorPos(st);
	else if( meth.indexOf("AddOIAInhibitStatus") != -1)
	   callAddOIAInhibitStatus(st);
	else if( meth.indexOf("Clear") != -1)
	   callClear();
	else if( meth.indexOf("AddNumFields") != -1)
	   callAddNumFields(st);
	else if( meth.indexOf("AddNumInputFields") != -1)
	   callAddNumInputFields(st);
	else if( meth.indexOf("AddAttrib") != -1)
	   callAddAttrib(st);
	else if( meth.indexOf("AddStringInRect") != -1)
	   callAddStringInRect(st, methodAll);
	else if( meth.indexOf("AddString") != -1)
	   callAddString(st, methodAll);

	else{
		// An unrecognised method name throws NoSuchElementException. When called from parseHOD3,
		// that is printed and the remaining lines are still processed.
		throw new NoSuchElementException();
	}
  }

  private void callAddCursorPos( StringTokenizer st)throws NoSuchElementException, NumberFormatException {
	// nextToken with a delimiter argument changes the tokenizer's delimiters for later calls too.
	// For "AddCursorPos(23,36);" this reads "23", and the next call with " ,);" reads "36".
	Integer argr = Integer.valueOf(getNextParm(st, " (,"));
	Integer argc = Integer.valueOf(getNextParm(st, " ,);"));
   	AddCursorPos(argr.intValue(), argc.intValue());
  }

  private void callAddOIAInhibitStatus( StringTokenizer st)throws NoSuchElementException, NumberFormatException {
	String argstat = getNextParm(st, " ();");
	// NOTINHIBITED is found by indexOf, so a qualified form such as "ECLScreenDesc.NOTINHIBITED"
	// is accepted. DONTCARE must appear exactly as "DONTCARE".
	if(argstat.indexOf("NOTINHIBITED") != -1)
	   AddOIAInhibitStatus(NOTINHIBITED);
	else if(argstat.equals("DONTCARE"))
	   AddOIAInhibitStatus(DONTCARE);
	else
   	   throw new NoSuchElementException();
  }

  private void callClear(){
   	Clear();
  }

  private void callAddNumFields( StringTokenizer st)throws NoSuchElementException, NumberFormatException {

	Integer argv = Integer.valueOf(getNextParm(st, " ();"));
   	AddNumFields(argv.intValue());
  }

  private void callAddNumInputFields( StringTokenizer st)throws NoSuchElementException, NumberFormatException {
	Integer argv = Integer.valueOf(getNextParm(st, " ();"));
   	AddNumInputFields(argv.intValue());
  }

  private void callAddAttrib( StringTokenizer st)throws NoSuchElementException, NumberFormatException {

   	String argstr = getNextParm(st, " (,);");
	char attr = StringToAttrib(argstr);
	// The one-argument getNextParm keeps the " (,);" delimiters set by the previous call.
	// "AddAttrib(0x20, 5, 10, FIELD_PLANE);" yields "0x20", "5", "10" and "FIELD_PLANE". An
	// unknown plane name is passed on as -1.
	Integer argr = Integer.valueOf(getNextParm(st));
	Integer argc = Integer.valueOf(getNextParm(st));
	String plane = getNextParm(st);

   	AddAttrib(attr, argr.intValue(), argc.intValue(), StringToPlane(plane));
  }


 private void callAddString( StringTokenizer allStrings, String ws)throws NoSuchElementException, NumberFormatException {
	int braceStart, braceEnd;
	braceStart = ws.indexOf("\"");
  	braceEnd = ws.lastIndexOf("\"");
	// The text between the first and the last double quote is the string to match, so quotes
	// inside it are kept. If there is no quote, substring gets -1 and throws
	// StringIndexOutOfBoundsException; parseHOD3 catches that with its other exceptions.
	String allArgs = ws.substring(braceStart+1, braceEnd);
	// braceEnd+2 skips the closing quote and the one character after it. For 'AddString("Logon",
	// 1, 2);' the rest is " 1, 2);", giving tokens "1" and "2". For 'AddString("Logon");' only ";"
	// remains, which gives no tokens.
	StringTokenizer st = new StringTokenizer(ws.substring(braceEnd+2, ws.length()), " ,);");
	int count = st.countTokens();

	// No tokens adds the string for the whole screen. Two tokens add it at row and column with the
	// ignoreCase flag true. Three tokens add a row, a column and a boolean parsed with Boolean,
	// where anything other than "true" in any case counts as false.
	if(count == 0)
 	   AddString(allArgs);
	else if(count == 1){
	    Integer argr = Integer.valueOf(getNextParm(st));
	    Integer argc = Integer.valueOf(getNextParm(st));
	     AddString(allArgs, argr.intValue(), argc.intValue());
	}
	else if(count == 2){
	    Integer argr = Integer.valueOf(getNextParm(st));
	    Integer argc = Integer.valueOf(getNextParm(st));
	     AddString(allArgs, argr.intValue(), argc.intValue(), true);
	}
	else if(count == 3){
	    Integer argr = Integer.valueOf(getNextParm(st));
	    Integer argc = Integer.valueOf(getNextParm(st));
	    boolean arg3 = ((new Boolean(getNextParm(st))).booleanValue());
	     AddString(allArgs, argr.intValue(), argc.intValue(), arg3);
	}

	else
	   throw new NoSuchElementException();

  }


 private void callAddStringInRect( StringTokenizer allStrings, String ws)throws NoSuchElementException, NumberFormatException {
	int braceStart, braceEnd;
	braceStart = ws.indexOf("\"");
  	braceEnd = ws.lastIndexOf("\"");

	String allArgs = ws.substring(braceStart+1, braceEnd);
	StringTokenizer st = new StringTokenizer(ws.substring(braceEnd+2, ws.length()), " ,);");

	int count = st.countTokens();

	// All four rectangle bounds are read before the count is checked, so fewer than four tokens
	// throws NoSuchElementException here. 'AddStringInRect("Menu", 1, 1, 24, 80, false);' gives a
	// count of 5.
	Integer argt = Integer.valueOf(getNextParm(st));
	Integer argl = Integer.valueOf(getNextParm(st));
	Integer argb = Integer.valueOf(getNextParm(st));
	Integer argr = Integer.valueOf(getNextParm(st));

	if(count == 4)
 	 AddStringInRect(allArgs, argt.intValue(),
			 	  argl.intValue(),
			 	  argb.intValue(),
			 	  argr.intValue());
	else if(count == 5){
	    boolean arg5 = ((new Boolean(getNextParm(st))).booleanValue());
	    AddStringInRect(allArgs, argt.intValue(),
		 		     argl.intValue(),
		 		     argb.intValue(),
		 		     argr.intValue(),
		 		     arg5);
	}
	else
  	    throw new NoSuchElementException();
   }

/*
 * clone
 * @return Object
 * Creates a copy of the current screen description
 */
public Object clone()
{
	// The default constructor builds a fresh RAS log and descriptor vector. The doc and error
	// handlers assigned below are shared with this object and stay bound to it, so parsing through
	// them writes to the original, not the copy.
	ECLScreenDesc copy = new ECLScreenDesc();
	((ECLScreenDesc)copy).className = className;
	((ECLScreenDesc)copy).SetTransient(IsTransient());
	((ECLScreenDesc)copy).useText = useText;
	((ECLScreenDesc)copy).useAttrib = useAttrib;
	((ECLScreenDesc)copy).useCursor = useCursor;
	((ECLScreenDesc)copy).useOIAInhibitStatus = useOIAInhibitStatus;
	((ECLScreenDesc)copy).useNumFields = useNumFields;
	((ECLScreenDesc)copy).useNumInputFields = useNumInputFields;
	((ECLScreenDesc)copy).useCustom = useCustom;
	((ECLScreenDesc)copy).active = active;
	((ECLScreenDesc)copy).match = match;
	((ECLScreenDesc)copy).name = name;
	((ECLScreenDesc)copy).mLC = mLC;
	((ECLScreenDesc)copy).docHandler = docHandler;
	((ECLScreenDesc)copy).errHandler = errHandler;

	((ECLScreenDesc)copy).mTransient = mTransient;
	// This vector replaces the one built by the default constructor, so the copy loses that
	// default OIA descriptor and keeps only the cloned ones. SetDescriptors below recomputes every
	// use flag from the contents, overriding the flags copied above.
	Vector tempDescriptors = new Vector(0);

	ECLScreenDescriptor sd;
	// Each descriptor is cast to its own type before it is cloned.
	int size = descriptors.size();
	for (int i=0; i < size; i++) {
		sd = (ECLScreenDescriptor)descriptors.elementAt(i);
		// Null entries are skipped, and only the seven known descriptor types are cloned; an entry
		// of any other type is not copied.
		if (sd != null) {
			if ( sd instanceof ECLSDString)
				tempDescriptors.addElement((ECLSDString)(((ECLSDString)sd).clone()));
			else if ( sd instanceof ECLSDCursor)
				tempDescriptors.addElement((ECLSDCursor)(((ECLSDCursor)sd).clone()));
			else if ( sd instanceof ECLSDAttrib)
				tempDescriptors.addElement((ECLSDAttrib)(((ECLSDAttrib)sd).clone()));
			else if ( sd instanceof ECLSDFields)
				tempDescriptors.addElement((ECLSDFields)(((ECLSDFields)sd).clone()));
			else if ( sd instanceof ECLSDInputFields)
				tempDescriptors.addElement((ECLSDInputFields)(((ECLSDInputFields)sd).clone()));
			else if ( sd instanceof ECLSDOIA)
				tempDescriptors.addElement((ECLSDOIA)(((ECLSDOIA)sd).clone()));
			else if ( sd instanceof ECLSDCustom)
				tempDescriptors.addElement((ECLSDCustom)(((ECLSDCustom)sd).clone()));
		}
	}
	((ECLScreenDesc)copy).SetDescriptors(tempDescriptors);
	((ECLScreenDesc)copy).mHT = null;
	return copy;
}

/**
 * Used when calling methods from a String to extract arguments.
 */
protected String getNextParm(StringTokenizer st)
{
   return (st.nextToken().trim());
}


/**
 * Used when calling methods from a String to extract arguments.
 */
protected String getNextParm(StringTokenizer st, String delim)
{
   // The new delimiters stay in effect for later nextToken calls on st.
   return (st.nextToken(delim).trim());
}

/**
 * Parses a definition String made of method calls, one per line.
 */
protected void parseHOD3(String hll)
{
    // Each line holds one method call. The catch is inside the loop, so one bad line is reported
    // and skipped without losing the others.
    java.util.StringTokenizer st = new java.util.StringTokenizer(hll, "\n\r");
    while (st.hasMoreTokens() )
    {
      try
      {
        String token = st.nextToken();
         CallFromString(token);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    } // while
}


/**
 * Parses an XML definition String.
 */
protected void parseHOD4(String hll)
{
  try{

      // assign handler and parse the description
      NanoParser sp = new NanoParser();
      // Both handlers must be set before parse, or descriptors and error lines are not collected.
      sp.setErrorHandler(errHandler);
      sp.setDocumentHandler(docHandler);

      // Exceptions are printed and swallowed. Descriptors added before a failure stay in place,
      // along with the default OIA descriptor.
      sp.parse(new InputSource(new StringReader(hll)));
  }
  catch(Exception e)
  {
     e.printStackTrace();
  }
}

} // end ECLScreenDesc
