package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctStatusPanel;
import com.syrerio.ihs.client.view.IhsAsynchReq;
import com.syrerio.ihs.client.view.IhsTimerThread;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Clear the view message area after a timeout period.
 */
public class IhsViewMsgAreaThread extends IhsTimerThread
{

    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsViewMsgAreaThread";

    private static final String RASconstructor1   = "IhsViewMsgAreaThread:IhsViewMsgAreaThread()";
    private static final String RASexecuteRequest = "IhsViewMsgAreaThread:executeRequest(request)";

    // request type on the request queue: clear the message area
    private static final int CLEAR_MESSAGE = -1;

    // time (msec) which governs how long to leave a message on the screen
	private static final int WAIT_INTERVAL = 1000;

	/**
	 * Create the new thread.
	 */
	public IhsViewMsgAreaThread()
	{
		super();
		// A cleared message stays on screen for at least 1000 msec before it is blanked.
		setWaitInterval(WAIT_INTERVAL);
        if (IhsRAS.traceOn(512, 16))
        {
            IhsRAS.methodEntryExit(RASconstructor1,IhsRAS.toString(this));
        }
	}

    /**
     * Submit a request to clear the message area.
     * Place a timeout on the request queue to cause the message area to be cleared.
     */
    public final synchronized void clearMessage(IhsViewMsgArea msgArea)
    {
		// While a timer is set, further calls add nothing, so at most one clear request waits at a
		// time.
		if (! isTimerSet())
		{
			startTimer();
			addRequest(new IhsAsynchReq(CLEAR_MESSAGE, msgArea, null));
		}
    }

    /**
     * Process a client request that came in from another thread.
     * Dispatch according to the <i>req.getRequestType</i>
     * @param req client request descriptor
     */
    public void executeRequest(IhsAsynchReq req)
    {
        boolean bTraceIt = IhsRAS.traceOn(512, 256);
        long joinPoint = 0;
        Object returnObject = null;
        if (bTraceIt) joinPoint = IhsRAS.methodEntry(RASexecuteRequest, IhsRAS.toString(req));

		// A cancelled request leaves the caption as it is but still reaches super.executeRequest
		// below.
		if (! isCanceled())
		{
	        switch (req.getRequestType())
	        {
			// The response object is the message area, a JctStatusPanel, so its setCaption
			// override runs. It is only blanked when waitOnTimer returns false.
			case CLEAR_MESSAGE:
				// blank the caption depending on the outcome of the timer wait
				if (! waitOnTimer())
				{
					((JctStatusPanel) req.getResponseObj()).setCaption(" ");
				}
				break;
	
	          default:
				break;
	        }
		}
		// Every request is passed on, whatever its type and whether or not it was cancelled.
		super.executeRequest(req);
        if (bTraceIt) IhsRAS.methodExit(RASexecuteRequest,joinPoint,IhsRAS.toString(returnObject),IhsRAS.toString(req.getParmObj()));
    }

}
