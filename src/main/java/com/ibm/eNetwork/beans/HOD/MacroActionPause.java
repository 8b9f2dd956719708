package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Hashtable;

// ***********************************************************************

/**
 * This class is an action which causes the macro to pause for a
 * fixed amount of time.
 *
 */
public class MacroActionPause extends MacroAction
{
   
   // ----------------------------------------------------------------------
   // PRIVATE MEMBERS
   // ----------------------------------------------------------------------
   private long mTimeout;
   
   // ----------------------------------------------------------------------
   // CONSTRUCTORS
   // ----------------------------------------------------------------------
   
   /**
    * Constructor of this class.
    */
   public MacroActionPause()
   {
      super();
      
      //Timeout defaults to 10 seconds
      mTimeout = 10000;
   }
   
   
   /**
    * Constructor of this class.
    */
   public MacroActionPause(long timeout)
   {
      super();
      
      mTimeout = timeout;
   }
   
   // ----------------------------------------------------------------------
   // PUBLIC METHODS (OVERRIDE MacroAction METHODS)
   // ----------------------------------------------------------------------
   
   //---------------------------------------------------------------------
   /**
    * Executes the pause Action. The current thread waits for the
    * timeout in milliseconds, or until halt is called.
    */
   public void execute()
   {
      try 
      {
         // wait throws IllegalArgumentException for a negative timeout, so a negative value read
         // from a macro fails here at run time. wait(0) would wait without end, so a zero timeout
         // skips it and returns at once.
         synchronized(this)
         {
            if (mTimeout != 0)
               this.wait(mTimeout);
         }
      } 
      catch (InterruptedException e) 
      {
         // An interrupt ends the pause early and is only logged. The thread's interrupt status is
         // cleared when the exception is thrown and is not set again here.
         mMacro.logExceptionEntry(
               "MacroActionPause.execute(): " + mMacro.nls.get("KEY_M_INTERAL_ERR"),
               e,
               8);
      }
   }
   
   
   //---------------------------------------------------------------------
   /**
    * Notifies a thread waiting on this action.
    */
   public void halt()
   {
      // Ends the wait of a pause running in execute.
      synchronized(this)
      {
         this.notify();
      }
   }
   
   //---------------------------------------------------------------------
   /**
    * Sets the pause time for this action, in milliseconds.
    */
   public void setTimeout(long timeout)
   {
      mTimeout = timeout;
   }
   
   
   //---------------------------------------------------------------------
   /**
    * Returns the pause time for this action, in milliseconds.
    */
   public long getTimeout()
   {
      return mTimeout;
   }
   
   
   //---------------------------------------------------------------------
   /**
    * Formats this action into a String suitable for writing to a macro file.
    * @return The formatted String.
    */
   public String format(int indent, boolean forceFullWrite)
   {
      // indent and forceFullWrite are ignored; the value attribute is always written, e.g. <pause
      // value="10000" />.
      String returnString = new String("<pause value=\"" + mTimeout + "\" />");
      return returnString;
   }
   
   
   //---------------------------------------------------------------------
   /**
    * Sets the attributes for this action.
    */
   public MacroParseEvent setAttributes(Hashtable attributes) throws MacroException
   {
      String value = (String)attributes.get("value");
      if (value != null)
      {
         try 
         {
            // The value is parsed as decimal milliseconds, e.g. "1500" gives a 1.5 second pause.
            // If parsing fails, the previous timeout stays in effect (10000 for a new action).
            mTimeout = Long.valueOf(value);
         } 
         catch (NumberFormatException | NullPointerException nfe) 
         {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <pause> -> value -> " + nls.get("KEY_MP_HOD_NFE"));
         }
      }
      return mPE;
   }
   
   
   /**
    * Compares to see if two pause Actions are equal (not as part of a list)
    * @return true if the two are equal.
    */
   boolean equals(MacroActionPause m,
         PrintWriter writer)
   {
      return super.equals(m, writer);
   }
   
   /**
    * Clones this action.  
    */
   public Object clone()
   {
      // Starts from the 10000 default, which setTimeout then replaces.
      MacroActionPause action = new MacroActionPause();
      action.setLineNum(mLineNum);
      action.setRuntimeListeners(mRuntimeListeners);
      action.setECLSession(mECLSession);
      action.setOwner(mMacro);
      action.setTimeout(mTimeout);
      
      return action;
   }

}
