package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is an action which writes a trace message.  It holds 
 * the type of trace and the String message of the trace.
 *
 */
public class MacroActionTrace extends MacroAction implements Serializable
{
   
   /**
    * The trace message is written to the HOD trace when the macro
    * trace level is high enough.
    */
   public static final int TRACE_HOD = 1;

   /**
    * The trace message is sent as a trace event to the runtime listeners.
    */
   public static final int TRACE_USER = 2;

   /**
    * The trace message is written to standard output.
    */
   public static final int TRACE_SYSOUT = 3;

   // ----------------------------------------------------------------------
   // PRIVATE MEMBERS
   // ----------------------------------------------------------------------
   private int       mTraceType;
   private String    mTraceData;   //the trace message text
   
   // ----------------------------------------------------------------------
   // CONSTRUCTORS
   // ----------------------------------------------------------------------

   // ---------------------------------------------------------------------
   /**
    * Constructor of this class.
    */
   public MacroActionTrace()
   {
      super();
      // By default a new trace goes to the HOD trace with an empty message.
      mTraceType = TRACE_HOD;    //default to a HOD trace
      mTraceData = new String("");
   }
   

   // ---------------------------------------------------------------------
   /**
    * Constructor of this class.
    */
   public MacroActionTrace(String traceData, int traceType)
   {
      super();
      mTraceType = traceType;
      mTraceData = traceData;
   }

   // ----------------------------------------------------------------------
   // PUBLIC METHODS (OVERRIDE MacroAction METHODS)
   // ----------------------------------------------------------------------

   /**
    * Formats this action into a String suitable for writing to a
    * macro file.
    */
   public String format(int indent, boolean forceFullWrite)
   {
      String temp = "<trace ";

      // Any type other than the three constants writes no type attribute, and reading that text
      // back records a missing-type error.
      if (mTraceType == TRACE_HOD)
      {
         temp += "type=\"HODTRACE\" ";
      }
      else if (mTraceType == TRACE_USER)
      {
         temp += "type=\"USER\" ";
      }
      else if (mTraceType == TRACE_SYSOUT)
      {
         temp += "type=\"SYSOUT\" ";
      }

      temp += "value=\""+escapeChars(mTraceData)+"\" ";

      // The message is always written, even when empty. This produces a double space before the
      // close, e.g. <trace type="USER" value="x"  />.
      temp += " />";
      return temp;
   }

   // ---------------------------------------------------------------------
   /**
    * Executes the trace Action. The trace message is written according
    * to the trace type.
    */
   public void execute()
   {
      switch (mTraceType)
      {
         case TRACE_HOD:
            // HOD trace messages appear only at macro trace level 2 or higher. Below that level
            // the action does nothing.
            if (mMacro.traceLevel >= 2)
            {
               mMacro.traceMessage("Trace fired from macro trace action. Data is: ");
               mMacro.traceMessage("  "+mTraceData);
            }
            break;

         case TRACE_USER:
            fireTraceEvent();
            break;

         // Covers TRACE_SYSOUT and also any unrecognised type value, so those messages go to
         // standard output.
         default:
            System.out.println(mTraceData);
      }
   }

   // ---------------------------------------------------------------------
   /**
    * Returns the trace Action's trace type.
    * <UL>
    * <LI>TRACE_HOD: The message is written to the HOD trace.
    * <LI>TRACE_USER: The message is sent as a trace event to the runtime
    * listeners.
    * <LI>TRACE_SYSOUT: The message is written to standard output.
    * </UL>
    */
   public int getTraceType()
   {
      return mTraceType;
   }


   // ---------------------------------------------------------------------
   /**
    * Sets the trace Action's trace type.
    * <UL>
    * <LI>TRACE_HOD: The message is written to the HOD trace.
    * <LI>TRACE_USER: The message is sent as a trace event to the runtime
    * listeners.
    * <LI>TRACE_SYSOUT: The message is written to standard output.
    * </UL>
    */
   public void setTraceType(int traceType)
   {
      mTraceType = traceType;
   }

   // ---------------------------------------------------------------------
   /**
    * Returns the trace Action's String data.
    */
   public String getTraceData()
   {
      return mTraceData;
   }

   // ---------------------------------------------------------------------
   /**
    * Sets the trace Action's String data.
    */
   public void setTraceData(String traceData)
   {
      mTraceData = traceData;
   }

   /**
    * Fire runtime trace event.
    */
   private void fireTraceEvent()
   {
      Vector  listeners;

      if (mRuntimeListeners == null)
      {
         // With no runtime listeners, a user trace is dropped silently.
         return;     // Skip, nothing to do
      }

      synchronized (this)
      {
         // Listeners are copied under the lock so they can change during dispatch. Each listener,
         // called from last to first, receives its own event.
         listeners = (Vector)mRuntimeListeners.clone();
      }

      for (int i = listeners.size()-1; i >= 0; i--)
      {
         ((MacroRuntimeListener)listeners.elementAt(i)).macroTraceEvent(new MacroTraceEvent(mMacro, mTraceType, mTraceData));
      }
   }


   //---------------------------------------------------------------------
   /**
    * Sets the attributes for this action.
    */
   public MacroParseEvent setAttributes(Hashtable attributes) throws MacroException
   {
      String value = (String)attributes.get("value");
      if (value == null)
      {
         // A missing value leaves an empty message and records a required-parameter error.
         mTraceData = "";
         setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <trace> -> value");
      }
      else
      {
         mTraceData = value;
      }

      value = (String)attributes.get("type");
      if (value != null)
      {
         if (value.equalsIgnoreCase("HODTRACE"))
         {
            mTraceType = TRACE_HOD;
         }
         else if (value.equalsIgnoreCase("USER"))
         {
            mTraceType = TRACE_USER;
         }
         else if (value.equalsIgnoreCase("SYSOUT"))
         {
            mTraceType = TRACE_SYSOUT;
         }
         else
         {
            // An unknown type records an error and keeps the earlier type (TRACE_HOD for a new
            // action).
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <trace> -> type -> " + nls.get("KEY_MP_TTE"));
         }
      }
      else
      {
         setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <trace> -> type");
      }
      return mPE;
   }

   /**
    * Compares to see if two trace Actions are equal (not as part of a list)
    * @return true if the two are equal.
    */
   boolean equals(MacroActionTrace m,
         PrintWriter writer)
   {
      return super.equals(m, writer);
   }

   /**
    * Clones this action.  
    */
   public Object clone()
   {
      // Starts from the TRACE_HOD default with an empty message, then copies the real type and
      // message.
      MacroActionTrace action = new MacroActionTrace();
      action.setLineNum(mLineNum);
      action.setRuntimeListeners(mRuntimeListeners);
      action.setECLSession(mECLSession);
      action.setOwner(mMacro);
      action.setTraceType(mTraceType);
      action.setTraceData(mTraceData);
      return action;
   }
}
