package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctMsgBox;
import com.syrerio.ihs.client.view.IhsAsynchReq;
import com.syrerio.ihs.client.view.IhsTimerThread;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Class that creates a thread for viewframe tasks.
 *
 * 
 */
public class IhsVFTimerThread extends IhsTimerThread
                              {
 	private static final String COPYRIGHT      = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";
	private static final String CLASS_NAME     = "IhsVFTimerThread";
    private static final String RASconstructor1= CLASS_NAME + ":IhsVFTimerThread(viewFrame)";
    private static final String RASexecuteRequest= CLASS_NAME + ":executeRequest(request)";

    private IhsViewFrame viewFrame_ = null;

    /**
     * The only request type handled in executeRequest; every other type goes only to
     * super.executeRequest.
     */
    private static final int DISPLAY_MSG_BOX    = -1;

    /**
     * A message box stays up for 8000 ms (8 seconds) unless the timer is cancelled.
     */
    private static final int WAIT_INTERVAL = 8000; // 8 seconds

/**
 * Constructor
 *
 * @param     viewFrame [in] - The view frame
 *
**/
public IhsVFTimerThread(IhsViewFrame viewFrame)
{
    super();
    setWaitInterval(WAIT_INTERVAL);
	viewFrame_ = viewFrame;
    if(IhsRAS.traceOn(512, 16))IhsRAS.methodEntryExit(RASconstructor1,IhsRAS.toString(viewFrame));
}
/**
 * Displays the passed message box with a timed close.
 *
 * @param  msgBox [in] - Message box to display
 *
 * @return    void
 *
**/
public final void displayMsgBox(JctMsgBox msgBox)
{
	// While the timer is set, this call shows nothing and queues nothing, so only one box is timed
	// at a time.
	if (!isTimerSet())
	{
		addRequest(new IhsAsynchReq(DISPLAY_MSG_BOX, null, null, msgBox));
	}
}
/**
 * Process the request. 
 *
 * @param     request [in] - the request to process
 *
 * @return    void
 *
**/
public void executeRequest(IhsAsynchReq request)
{
	boolean traceOn       = IhsRAS.traceOn(512, 256);
	long    startTime     = 0;

	Object cmdRsp = null;

	if (traceOn) startTime = IhsRAS.methodEntry(RASexecuteRequest, IhsRAS.toString(request));

	// request has been canceled -- don't bother porcessing...
	if (!isCanceled())
	{
		switch (request.getRequestType())
		{
			//////////////////////////////////
			// display the msg box for a set length of time
			//////////////////////////////////

			case DISPLAY_MSG_BOX:
			{
				// get the msg box
				JctMsgBox msgBox     = (JctMsgBox)request.getMethodParmObj1();
				msgBox.setVisible(true);

				// start timer, waiting for it to expire
				startTimer();
				// Blocks this thread until the timer expires or is cancelled.
				waitOnTimer();

				// timer expired (not cancelled) -- remove (close) msg box from view
				if (!isCanceled())
				{
					// On cancel the box is not disposed here and stays visible.
					msgBox.dispose();
				}

				break;
			}
		}
	}

	// always call, even when the request was canceled
	super.executeRequest(request);

	if (traceOn) IhsRAS.methodExit(RASexecuteRequest, startTime, IhsRAS.toString(cmdRsp), IhsRAS.toString(request.getParmObj()));
}
}
