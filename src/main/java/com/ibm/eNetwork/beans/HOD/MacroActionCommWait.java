package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLCommNotify;
import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Hashtable;

/**
 * All action instances with names of the form MacroActionXXXXX are
 * instances of a particular type of macro action created by the Macro
 * runtime engine to implement the functionality XXXXX.
 *
 */

public class MacroActionCommWait extends MacroAction
{
  /**
    * The connection status this action waits for
    */
  private int mConnType;

  /**
    * The timeout in milliseconds, -1 to wait without limit
    */
  private int mTimeout;

  /**
    * variables needed for COMW type of connection status updates
    */
  private volatile int mStatusFromEvent;
  /**
   * Set by halt to end a wait early, and cleared at the start of each execute.
   */
  private volatile boolean mWaitNoMore;
  private CommListener commListener;

  /**
   * Creates a new MacroActionCommWait object.
   */

  public MacroActionCommWait()
  {
    // By default the action waits for code 5, written as CONNECTION_READY, with no time limit.
    mConnType = 5;
    mTimeout = -1;
    commListener = new CommListener();
  }

  /**
    * This constructor creates a comm wait action for the given status and timeout.
    *
    * @param wait_type the connection status to wait for
    * @param time_out the timeout in milliseconds, -1 to wait without limit
    */
  public MacroActionCommWait( int wait_type, int time_out )
  {
    mConnType = wait_type;
    mTimeout = time_out;
    commListener = new CommListener();
  }

  /**
    * This method is used to execute the comm wait functionality.
    */
  public void execute()
  {
    // Cleared first so a halt from an earlier run does not cut this one short.
    mWaitNoMore = false;
    if(!waitForConnection())
    {
        // On a timeout, halt or error, the macro is stopped before the error event fires.
        mMacro.stop();
        mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_COMMWAIT_FALSE"), 8);
    }
  }

  /**
    * This method is used to implementing the halt functionality in case
    * anything specific needs to be done.
    */
  public void halt()
  {
    // halt only sets the flag. The waiting loop polls it, so a wait ends at most about one second
    // later.
    synchronized(this) {
        mWaitNoMore = true;
        notify();
    }
  }

  /**
    * This method sets the connection status to wait for
    *
    * @param wait_type the connection status
    */
  public void setWaitType( int wait_type )
  {
    mConnType = wait_type;
  }

  /**
    * This method gets the connection status to wait for
    *
    * @return the connection status
    */
  public long getWaitType()
  {
    // The int field is widened to long.
    return mConnType;
  }

  /**
    * This method sets the time out value
    *
    * @param time_out the timeout in milliseconds
    */
  public void setTimeout( int time_out )
  {
    mTimeout = time_out;
  }

  /**
    * This method gets the time out value for an action
    *
    * @return the time out value
    */
  public long getTimeout()
  {
    return mTimeout;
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
    String retVal = "<commwait ";

    // Codes 0 to 7 match the names parsed in setAttributes. Any other code leaves the value
    // attribute out.
    if ( mConnType == 0 )
    {
      retVal += ( " value=" + "\"CONNECTION_INIT\"" );
    }
    else if ( mConnType == 1 )
    {
      retVal += ( " value=" + "\"CONNECTION_PND_INACTIVE\"" );
    }
    else if ( mConnType == 2 )
    {
      retVal += ( " value=" + "\"CONNECTION_INACTIVE\"" );
    }
    else if ( mConnType == 3 )
    {
      retVal += ( " value=" + "\"CONNECTION_PND_ACTIVE\"" );
    }
    else if ( mConnType == 4 )
    {
      retVal += ( " value=" + "\"CONNECTION_ACTIVE\"" );
    }
    else if ( mConnType == 5 )
    {
      retVal += ( " value=" + "\"CONNECTION_READY\"" );
    }
    else if ( mConnType == 6 )
    {
      retVal += ( " value=" + "\"CONNECTION_DEVICE_NAME_READY\"" );
    }
    else if ( mConnType == 7 )
    {
      retVal += ( " value=" + "\"CONNECTION_WORKSTATION_ID_READY\"" );
    }

    // By default only a positive timeout is written, so -1 (no limit) and 0 are omitted.
    if ( mTimeout > 0 || includeDefaults )
    {
      retVal += ( " timeout=\"" + mTimeout + "\"" );
    }


    retVal += ( " />" );

    return retVal;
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
    // Parse the "value" attribute
    String tempVal = ( String ) attributes.get( "value" );

    // value is required and matched case-insensitively. An unknown or missing name records an
    // error and keeps the current status code.
    if ( tempVal != null )
    {
      // Convert the integer from text
      if ( tempVal.equalsIgnoreCase( "CONNECTION_INIT" ) )
      {
        mConnType = 0;
      }
      else if ( tempVal.equalsIgnoreCase( "CONNECTION_PND_INACTIVE" ) )
      {
        mConnType = 1;
      }
      else if ( tempVal.equalsIgnoreCase( "CONNECTION_INACTIVE" ) )
      {
        mConnType = 2;
      }
      else if ( tempVal.equalsIgnoreCase( "CONNECTION_PND_ACTIVE" ) )
      {
        mConnType = 3;
      }
      else if ( tempVal.equalsIgnoreCase( "CONNECTION_ACTIVE" ) )
      {
        mConnType = 4;
      }
      else if ( tempVal.equalsIgnoreCase( "CONNECTION_READY" ) )
      {
        mConnType = 5;
      }
      else if ( tempVal.equalsIgnoreCase( "CONNECTION_DEVICE_NAME_READY" ) )
      {
        mConnType = 6;
      }
      else if ( tempVal.equalsIgnoreCase( "CONNECTION_WORKSTATION_ID_READY" ) )
      {
        mConnType = 7;
      }
      else
      {
        setError( nls.get( "KEY_ERROR" ) + " -- " +  //NLS
                  nls.get( "KEY_INVALID_PARM" ) + //NLS
                  ": <actions> -> <commwait> -> " + mMacro.nls.get( "KEY_MP_COMMWAIT_INV" ) );
      }
    }
    else
    {
      setError( nls.get( "KEY_ERROR" ) + " -- " +  //NLS
                nls.get( "KEY_INVALID_PARM" ) + //NLS
                ": <actions> -> <commwait> -> " + mMacro.nls.get( "KEY_MP_COMMWAIT_NEED" ) );
    }

    // Parse the "timeout" attribute
    tempVal = ( String ) attributes.get( "timeout" );

    // timeout is optional. When it is missing or not an integer, the previous value, -1 by
    // default, stays.
    if ( tempVal != null )
    {
      // Convert the integer from text
      try
      {
        mTimeout = Integer.valueOf( tempVal ).intValue();
      }
      catch ( NumberFormatException nfe )
      {
        // record an error, the value which must be an integer is not
        setError( nls.get( "KEY_ERROR" ) + " -- " +  //NLS
                  nls.get( "KEY_INVALID_PARM" ) + //NLS
                  ": <actions> -> <commwait> -> value" + " -> " + nls.get( "KEY_MP_HOD_NFE" ) ); //NLS
      }
    }

    return mPE;
  }

  boolean equals( MacroActionCommWait action, PrintWriter pw )
  {
    boolean result = true;
    // Uses the base comparison of fully formatted XML.
    result = super.equals( action, pw );
    return result;
  }


  /**
    * This method clones the current MacroAction object
    *
    * @return A clone of the current MacroAction object
    */
  public Object clone()
  {
    // Status code and timeout are copied. The constructor gives each copy its own listener, so
    // copies never share one.
    MacroActionCommWait clone = new MacroActionCommWait();

    clone.setLineNum(getLineNum());
    clone.setRuntimeListeners( mRuntimeListeners );
    clone.setECLSession( mECLSession );
    clone.setOwner( mMacro );

    clone.setWaitType( mConnType );
    clone.setTimeout( mTimeout );

    return clone;
  }

  // check status by registering.
  private boolean waitForConnection()
  {
     boolean status = false;
     try
     {
         // Registers on the owning macro's session, not on mECLSession. Status updates reach
         // mStatusFromEvent through the listener.
         mMacro.eclSess.RegisterCommEvent(commListener, true);
         // With -1, checks once a second until the status matches or halt is called, with no time
         // limit.
         if (mTimeout == -1)
            while ((mConnType != mStatusFromEvent) && !mWaitNoMore)
            {
                Thread.sleep(1000);
            }
         else
         {
            // Other timeouts split into whole seconds and a remainder: 2500 gives up to two
            // 1-second sleeps, then 500 ms. Each sleep is preceded by a check, so the wait ends
            // early on a match or halt. A timeout of 0 or any other negative skips sleeping and
            // checks once.
            long seconds = (mTimeout / 1000);
            long ms = (mTimeout % 1000);
            long i;
            for (i=0; i<seconds; i++)
                if ((mConnType != mStatusFromEvent) && !mWaitNoMore)
                    Thread.sleep(1000);
                else
                    break;
            if ((mConnType != mStatusFromEvent) && (ms > 0) && !mWaitNoMore)
                Thread.sleep(ms);
         }
         // Success depends only on the last status reported, checked after waiting.
         if(mConnType == mStatusFromEvent)
            status = true;
     }
     catch ( InterruptedException e ) {
        // An interrupted sleep counts as failure. Other exceptions are logged and also leave the
        // result false.
        status = false;
     }
     catch (Exception e)
     {
        mMacro.logExceptionEntry("MacroActionCommWait.waitForConnection(): " + //NLS
                                 mMacro.nls.get("KEY_M_INTERAL_ERR"), //NLS
                                 e, 8);
     }
     finally
     {
        try
        {
            mMacro.eclSess.UnregisterCommEvent(commListener);
        }
        catch (Exception e)
        {
        }
     }
     return status;
  }

  /************************************************************
   * This class implements the ECLCommNotify methods so we can check
   * connection status...
   ************************************************************/
  class CommListener implements ECLCommNotify
  {
    /**
     * Keeps the latest comm status for the polling loop in waitForConnection.
     */
    public void NotifyEvent(ECLConnection connection, boolean isStatus)
    {
        mStatusFromEvent = connection.GetCommStatus();
    }
    public void NotifyError(ECLConnection connection, ECLErr err)
    {
        mMacro.logExceptionEntry("MacroActionCommWait.ECLCommNotify: " + //NLS
                                 mMacro.nls.get("KEY_M_INTERAL_ERR"), //NLS
                                 err, 8);
    }
    /**
     * Stop events are ignored.
     */
    public void NotifyStop(ECLConnection connection, int event)
    {
    }
  }
}
