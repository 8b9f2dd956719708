/*
 * Runs an external remote-control program as an application managed by IhsJavaApplicationManager.
 * The target host comes from the "hbHostname" field of the first resource in the command
 * parameters. The constructor registers with the manager to receive notices. setInitialValues with
 * command parameters sets the target, and run calls startup, which executes "ihsmrmcl" with that
 * host and posts the first chunk of its output to the command response area. A shutdown notice
 * passed to update removes this application from the manager.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.util.IhsResourceUtil;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.Observable;
import java.util.Vector;

public class IhsstartRC implements IhsIJavaApplication
{
	private final static String
    COPYRIGHT =
        "Licensed Materials-Property "
            + "Acme Software\n5697-GEM\n(c)Acme Software "
            + "1997,2001\nAll rights reserved";
    private final static String CLASS_NAME = "IhsstartRC";

    private final static String RASsetInitialValues =
        CLASS_NAME + ":setInitialValues";
    private final static String RASrun = CLASS_NAME + ":run";
    final static String RASupdate = CLASS_NAME + ":update";

    private Thread thread_;
    /**
     * The manager is a shared singleton; the constructor adds this object as its observer so that
     * update receives shutdown notices.
     */
    private IhsJavaApplicationManager appMgr_ = null;

	/**
	 * Stays null until setInitialValues sees a non-empty resource list; a null element in the exec
	 * array makes exec throw, and the catch in startup reports that as an error message.
	 */
	String target;

	public IhsstartRC()
	{
		appMgr_ = IhsJavaApplicationManager.getJavaAppManager();
		appMgr_.addObserver( this );
	}

    // ----------------------------------------------------------------
    // closeApp method - handles actual shutdown of the app mgr off
    // of either a notify or a forced shutdown
    // ----------------------------------------------------------------
    private void closeApp()
    {
        // Removes this application from the manager's set of running applications.
        appMgr_.removeJavaApplication( this );
    }

    // ---------------------------------------------------
    // getThread method to return this main thread
    // ---------------------------------------------------
    public Thread getThread()
    {
        return thread_;
    }

    // --------------------------------------------------------------------------
    // handleNotify method - notifications are ignored.
    // --------------------------------------------------------------------------
    public void handleNotify( Object a )
    {
    }

    // ------------------------------------------------------
    // method run
    // ------------------------------------------------------
    public void run()
    {
        startup();
    }

    // -----------------------------------------------------------------
    // setInitialValues method - nothing to set for this overload
    // -----------------------------------------------------------------
    public void setInitialValues(
        IhsAAction action,
        IhsAJavaApplInitialData iajad,
        IhsResourceList rl )
    {
	}

	public void setInitialValues(
		IhsAJavaApplInitialData iajad,
		IhsCmdParameters cp )
	{
		Vector vR = cp.getResInfoList();

		// With no resources, the method returns and leaves target unchanged.
		if( vR.size() == 0 )
		{
			return ;
		}
		else
		{
			IhsResInfo res = (IhsResInfo)vR.firstElement();
			String targetRC = res.getString( "hbHostname" );
			target = targetRC;
			// The resource lookup's result is not kept; only the host name is stored.
			IhsResourceUtil.getResource( targetRC );
		}
	}

    // ----------------------------------------------------------------
    // setThread method used by whoever starts us up
    // ----------------------------------------------------------------
    public void setThread( Thread t )
    {
        thread_ = t;
    }

	public void startup()
	{
		IhsCommandResponseArea cra = IhsCommandResponseArea.getCommandResponseArea();
		Runtime r = Runtime.getRuntime();
		Process p = null;
		// An argument array with no shell, so the host name reaches the program as one argument
		// even if it contains spaces.
		String cmds[] = new String[] { "ihsmrmcl", target };
		try
		{
		    p = r.exec( cmds );
		    InputStream is = p.getInputStream();
		    String cmdLine;
		    byte[] buff = new byte[1000];
		    int numRead = -1;
		    try
		    {
		        // A single read of at most 1000 bytes: only the first chunk of output appears,
		        // decoded with the platform's default charset, and a read of 0 or -1 adds nothing.
		        numRead = is.read( buff );
		        if( numRead > 0 )
		        {
		            cmdLine = new String( buff, 0, numRead );
							IhsMessage msg = new IhsMessage(cmdLine);
							cra.add(msg);
						}
					} catch( IOException e )
					{
						e.printStackTrace( System.err );
					}
				} catch (Exception ex)
				{
					// Any failure in starting the program, including a null target, becomes a
					// visible message instead of propagating.
					IhsMessage msg = new IhsMessage("Error: Trying to Run Remote Control, Exception = "+ex.toString());	
					cra.add(msg);
				}
				finally
				{
					// Closes only the child's standard input, and only when exec produced a
					// process.
					if( p != null )
					{
						try
						{
							p.getOutputStream().close();
						} catch( IOException e )
						{
							e.printStackTrace( System.err );
						}
					}
				}
			}

	// --------------------------------------------------------------------------
	// update method - checks whether the update object passed in is a
	// shutdown notification from <code>IhsJavaApplicationManager</code>.
	// --------------------------------------------------------------------------
	public void update( Observable o, Object a )
	{
		// Only a shutdown notice triggers removal; other notices are ignored.
		if( a instanceof IhsShutdownUpdate )
        {
            // this is the end of the line for us
            closeApp();
        }

    }

} // ends class definition for IhsstartRC
