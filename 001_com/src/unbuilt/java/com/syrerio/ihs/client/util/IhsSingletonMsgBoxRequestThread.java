package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.view.IhsARequestThread;
import com.syrerio.ihs.client.view.IhsAsynchReq;
import com.syrerio.ihs.client.view.IhsIRequestThreadManager;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Request thread that answers SHOW_MSGBOX requests by running each message box on a thread of its
 * own.
 */
public class IhsSingletonMsgBoxRequestThread extends IhsARequestThread
{
    private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n5697-GEM\n(c)Sample Vendor 1997,2001\nAll rights reserved";

    // ----------------------------------------------------------------
    // RAS definitions
    // ----------------------------------------------------------------
    private static final String CLASS_NAME          = "IhsSingletonMsgBoxRequestThread";
    private static final String RASconstructor1	    = "IhsSingletonMsgBoxRequestThread:IhsSingletonMsgBoxRequestThread()";
    private static final String RASconstructor2	    = "IhsSingletonMsgBoxRequestThread:IhsSingletonMsgBoxRequestThread(threadManager)";

    private static final String RASexecuteRequest   = "IhsSingletonMsgBoxRequestThread:executeRequest(request)";

    // ----------------------------------------------------------------
    // Class constants
    // ----------------------------------------------------------------
    public static final int	SHOW_MSGBOX	= 0;

    // ----------------------------------------------------------------
    // Constructor
    // ----------------------------------------------------------------
    public IhsSingletonMsgBoxRequestThread ()
    {
      super();

      if	(IhsRAS.traceOn(256, 16))
      {
    	  IhsRAS.methodEntryExit (RASconstructor1);
      }
    }

    public IhsSingletonMsgBoxRequestThread
      (IhsIRequestThreadManager threadManager
       )
    {
      super (threadManager);

      if	(IhsRAS.traceOn(256, 16))
      {
      	IhsRAS.methodEntryExit
      	  (RASconstructor2,
      	   IhsRAS.toString(threadManager)
      	   );
      }
    }

    // ----------------------------------------------------------------
    // Overrides
    // ----------------------------------------------------------------
    public void executeRequest (final IhsAsynchReq asynchRequest)
    {
	// Other request types do nothing beyond the trace below.
	if	(asynchRequest.getRequestType() == SHOW_MSGBOX)
	{
	    // The request must carry the box as parameter 1 and its data as parameter 2. Any other
	    // types fail the casts with a ClassCastException.
	    final IhsSingletonBaseMessageBoxWithHelp mbox =
	      (IhsSingletonBaseMessageBoxWithHelp)asynchRequest.getMethodParmObj1();
	    final IhsMessageBoxData mbData =
	      (IhsMessageBoxData)asynchRequest.getMethodParmObj2();
	    // Showing blocks until the box is closed. A separate thread keeps this request thread free
	    // for later requests. The new thread takes its daemon status from the thread that creates
	    // it.
	    Thread messageBoxThread = new Thread (new Runnable()
	    {
		public void run()
		{
		    // Register the msgBox dialog
		    IhsMsgDlgUtil.register (mbox, mbData);

		    // As a convenience, access the cursor agents for the
		    // current msgDialog
		    IhsCursorAgent[] cursorAgents =
		      IhsMsgDlgUtil.getCursorAgents (mbox);

		    // For the primary parameter's session, do BUSY CursorAgent
		    if	(cursorAgents[IhsMsgDlgUtil.PRIMARY_CA] != null)
		    {
			cursorAgents[IhsMsgDlgUtil.PRIMARY_CA].doBusyThenDefault();
		    }

		    // For the secondary parameter's session, do SEP BUSY CursorAgent
		    if	(cursorAgents[IhsMsgDlgUtil.SECONDARY_CA] != null)
		    {
			cursorAgents[IhsMsgDlgUtil.SECONDARY_CA].doBusyThenDefault();
		    }

		    // The busy cursor covers adding the spacer and placing the box. It is reset to default
		    // just before the box appears.
		    IhsBusyCursor.showBUSYCursor(mbox);

		    // Conditionally add a centered spacer
		    if	(mbData.isAddSpacer())
		    {
			mbData.addSpacer();
		    }

		    // For the primary parameter's session, also do DEFAULT CursorAgent.
		    if	(cursorAgents[IhsMsgDlgUtil.PRIMARY_CA] != null)
		    {
			cursorAgents[IhsMsgDlgUtil.PRIMARY_CA].doDefault();
		    }

		    // For the secondary parameter's session, also do DEFAULT CursorAgent.
		    if	(cursorAgents[IhsMsgDlgUtil.SECONDARY_CA] != null)
		    {
			cursorAgents[IhsMsgDlgUtil.SECONDARY_CA].doDefault();
		    }

		    IhsBusyCursor.showDEFAULTCursor(mbox);
		    if (mbData.isDoCenter())
		    {
			// Centering happens before showing, so the box first appears in its final place.
			mbox.center();
		    }

		    mbox.setVisible(true); // Blocks until closed

		    IhsBusyCursor.unPopupPointer(mbox);

		    // Conditionally remove the spacer
		    if	(mbData.isAddSpacer())
		    {
			// Tested on the same flag as the addSpacer above, so the data ends up without the
			// spacer it was given.
			mbData.removeSpacer();
		    }

		    // For the primary parameter's session, also do ROOT
		    // CursorAgent. Since there is a different model for
		    // these, don't use doRoot.
		    if	(cursorAgents[IhsMsgDlgUtil.PRIMARY_CA] != null)
		    {
			// done() closes out the cursor-agent calls made before the box was shown.
			cursorAgents[IhsMsgDlgUtil.PRIMARY_CA].done();
		    }

		    // For the secondary parameter's session, also do
		    // ROOT CursorAgent. See above.
		    if	(cursorAgents[IhsMsgDlgUtil.SECONDARY_CA] != null)
		    {
			cursorAgents[IhsMsgDlgUtil.SECONDARY_CA].done();
		    }

		    // Remove the registration for the current dialog
		    IhsMsgDlgUtil.unregister (mbox);

		    // Dispose the dialog
		    mbox.disposeDestroy();
		}
	    });
	    // After the box closes, disposeDestroy leaves it unusable, so each box object serves one
	    // request only.
	    messageBoxThread.start();
	}
	// Do tracing "after the fact" because the method could be
	// long-running.
	if	(IhsRAS.traceOn(256, 2))
	{
	    IhsRAS.methodEntryExit
	      (RASexecuteRequest,
	       IhsRAS.toString(asynchRequest)
	       );
	}
    }

    // Make a daemon
    public synchronized void start()
    {
	// setDaemon must come before super.start(); calling it on a started thread throws
	// IllegalThreadStateException.
	if	((!isDaemon()) &&
		 (!getThreadGroup().isDaemon()))
	{
	    setDaemon (true);
	}
	// Normal behavior
	super.start();
    }

    public String toString()
    {
	StringBuffer sb = new StringBuffer(400);
	sb.append (CLASS_NAME)
	  .append ("[super=")
	  .append (super.toString())
	  .append ("]")
	  ;
	return sb.toString();
    }
}
