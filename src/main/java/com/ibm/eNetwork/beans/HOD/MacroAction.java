package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;
import com.ibm.eNetwork.beans.HOD.macro.parser.MacroParsable;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base for every macro action. Subclasses override execute, format, setAttributes and clone. The
 * base versions do nothing, return placeholder text, or return null or the current parse event, so
 * a subclass that skips one gets that behavior.
 */
public abstract class MacroAction
   implements Serializable, MacroParsable, HODConstants
{
  /**
    * The Macro object that contains this action
    */
  protected Macro mMacro;

  /**
    * A reference to the ECLSession associated with this action
    */
  protected ECLSession mECLSession;

  /**
    * A reference to the PS associated with this action
    */
  protected ECLPS mPS;

  /**
    * A list of the runtime listeners
    */
  protected Vector mRuntimeListeners;

  /**
    * A reference to the HODNLS, which looks up values from the HOD_NLS
    * properties file.  This NLS object refers to the hod NLS domain.
    */
  protected NCoDMsgLoader nls;

  /**
    * The MacroParseEvent object that is created and used during
    * the parsing of a macro.
    */
  protected MacroParseEvent mPE;

  /**
   * Line number of this action within the macro source. It is -1 until setLineNum is called, and
   * clone copies it to the copy.
   */
  protected int mLineNum;


  /**
   * Creates a new MacroAction object.
   */
  protected MacroAction()
  {
    nls = new NCoDMsgLoader("hod");
    mLineNum = -1;
  }

  /**
    * This method is used to execute the desired actions
    * defined in the MacroAction, such as macro events.
    */
  public void execute()
  {}


  /**
    * This method is used to implementing the halt functionality in case
    * anything specific needs to be done.
    */
  public void halt()
  {}

  /**
    * This method is used to set the reference to the Macro object that
    * contains this action
    *
    * @param macro The macro object containing this action
    */
  public void setOwner( Macro macro )
  {
    // A null owner is ignored, so the action keeps any owner it already had.
    if ( macro != null )
    {
      mMacro = macro;
    }
  }

  /**
    * This method clones the current MacroAction object
    *
    * @return A clone of the current MacroAction object
    */
  public Object clone()
  {
    // Subclasses return a copy; this base version returns null.
    return null;
  }


  /**
    * This method sets the Vector of runtime listeners
    *
    * @param listeners The Vector of runtime listeners
    */
  public void setRuntimeListeners( Vector listeners )
  {
    // A null list is ignored. Only the reference is stored, so an action and its clones share the
    // same listener Vector.
    if ( listeners != null )
    {
      mRuntimeListeners = listeners;
    }
  }

  /**
    * This method is used to set the ECLSession
    *
    * @param eclSession The ECLSession
    */
  public void setECLSession( ECLSession eclSession )
  {
    // The PS is fetched from the session here and cached. A null session leaves both the session
    // and the PS unchanged.
    if ( eclSession != null )
    {
      mECLSession = eclSession;
      mPS = eclSession.GetPS();
    }
  }


  /**
    * This method is used to create all the formatted XML tags
    * that make up the string representation of this action.  This
    * includes the nested tags.
    *
    * @param level Used to track the children's visited level, so that formatting level can be used.
    * @param includeDefaults Used when including defaults, since these are currently excluded from being stored with the macro to save space.
    *
    * @return Returns the formatted string representing this action
    */
  public String format( int level, boolean includeDefaults )
  {
    return "unknown action";
  }

  /**
    * This method is used to set the attributes of this action from the external
    * ml representation of the macro.
    *
    * @param attributes A Hashtable containing the XML attributes for this
    *         XML tag.
    */
  public MacroParseEvent setAttributes( Hashtable attributes )
     throws MacroException
  {
    // Returns the parse event built by setError, or null when no error has been recorded.
    return mPE;
  }


  /**
    * This method is used to set the stats (error or warning) of the macro.
    * If necessary, it creates a MacroParseEvent object.  This is used to
    * track / report errors for multiple actions, even when an error is found, so
    * that all the problems with a macro can be seen at once.
    *
    * @param statString The string representing this action
    */
  public void setError( String statString )
  {
    // The event is created on the first error and reused afterwards, so all errors from one parse
    // collect in one event. mPE stays null while parsing succeeds.
    if ( mPE == null )
    {
      mPE = new MacroParseEvent( mMacro );
    }
    MacroParseStat mps = new MacroParseStat();
    mps.setLineText( statString );
    mps.setSuccess( false );
    // Requires an owner: both the new event and this message come from mMacro, so setOwner must be
    // called before any error is recorded.
    mps.setStatMessage( mMacro.nls.get( "KEY_MACRO" ) );
    mPE.setStatus( true );
    mPE.addParseStat( mps );
  }

  /**
    * This method is used to compare the stored value of a macro action with
    * a macro action parsed during runtime for validation purposes.
    *
    * @param action The action to compare against
    * @param pw The log for messages
    *
    * @return Boolean value indicating whether the two macro actions match
    */
  protected boolean equals( MacroAction action, PrintWriter pw )
  {
    boolean result = true;

    // Both sides are formatted with defaults included, so attributes left out of stored XML
    // because they hold defaults still take part in the comparison.
    String mas1 = format( 0, true );
    String mas2 = action.format( 0, true );

    result = mas1.equals( mas2 );

    if ( result == false )
    {
                // pw is only written on a mismatch, but then it must not be null.
                pw.write( "Comparison Failed \n" + format( 0, true ) +
              "\n" + action.format( 0, true ) );
    }
    return result;
  }

  protected void setLineNum( int num)
  {
        mLineNum = num;
  }
  protected int getLineNum()
  {
        return mLineNum;
  }
  
  /**
   * This method takes a string as input, and replaces the predefined characters 
   * with the equivalent predefined entities.
   *
   * @param value The string to be transformed.
   * 
   * @return The transformed string.
   */
  public static String escapeChars( String value )
  {
     
     // Pass the string thru to check for reserved characters
     if ( value == null )
     {
        // null input returns null.
        return value;
     }
     if ( (value.indexOf("&")==-1) && 
        (value.indexOf("<")==-1) && 
        (value.indexOf(">")==-1) && 
        (value.indexOf("\"")==-1) && 
        (value.indexOf("'")==-1) )
     {
        // When no reserved character is present, the same String instance is returned unchanged.
        return value;
     }
     
     // Each reserved character is replaced by its entity in one pass, so an entity written here
     // is never escaped again: "<a&b>" becomes "&lt;a&amp;b&gt;".
     StringBuffer retValue = new StringBuffer(value.length());
     for ( int i = 0; i < value.length(); i++ )
     {
        char c = value.charAt(i);
        switch ( c )
        {
           case '&':  retValue.append("&amp;");  break;
           case '<':  retValue.append("&lt;");   break;
           case '>':  retValue.append("&gt;");   break;
           case '"':  retValue.append("&quot;"); break;
           case '\'': retValue.append("&apos;"); break;
           default:   retValue.append(c);
        }
     }
     return retValue.toString();
  }

}
