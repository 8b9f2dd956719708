package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.reuse.gui.IhsUserInhibitor;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * A Class of <CODE>IhsIViewController</CODE> method implementations which represent the
 * controller behavior while a request is pending.
 */
public class IhsVCRequestPendingState extends IhsAViewController implements IhsIRequestThreadUser
{
	private static final String COPYRIGHT = "Licensed Materials-Property "
			+ "Sample Vendor\n" + "5697-GEM\n"
			+ "(c)Sample Vendor 1997,2001\n" + "All rights reserved";

	private static final String CLASS_NAME = "IhsVCRequestPendingState";

	// RAS strings
	private static final String RASconstructor1 = "IhsVCRequestPendingState:IhsVCRequestPendingState(view)";

	private static final String RASexecuteDefaultActionCompleted = "IhsVCRequestPendingState:executeDefaultActionCompleted(responseInfo, paramObject)";
	private static final String RASexecuteActionCompleted = "IhsVCRequestPendingState:executeActionCompleted(responseInfo, paramObject)";

	// Instance variables
	protected IhsAAction action_;
	protected IhsResourceActionUtility resourceActionUtility_;
	protected IhsResourceList resourceList_;
	protected IhsResourceList selectedResourceList_;
	private static final String RAStransitionToSteadyState = "IhsVCRequestPendingState:transitionToSteadyState";

	/**
	 * Public constructor
	 * <p>
	 * @param  aView   the view being controlled
	 * @param  action  the action whose request is pending
	 * @param  rl      the resources the action applies to
	 */
	public IhsVCRequestPendingState(IhsAView aView, IhsAAction action, IhsResourceList rl)
	{
		super(aView);
		boolean rasOn = IhsRAS.traceOn(512, 18);
		long stackKey = 0;
		if (rasOn)
			stackKey = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(aView),
					IhsRAS.toString(action), IhsRAS.toString(rl));

		action_ = action;
		resourceActionUtility_ = IhsResourceActionUtility.getResourceActionUtility();
		resourceList_ = rl;

		// Protect View
		aView.setProtected(true);

		// Besides protecting the view, user input is inhibited on a timer while the request is
		// pending.
		IhsUserInhibitor.getSingleton().inhibitTimed(true);

		if (rasOn)
			IhsRAS.methodExit(RASconstructor1, stackKey, IhsRAS.toString(this));
	}

	/*
	 * Called when the action request has completed.
	 * The returnObj is an IhsActionResponse or an IhsASerializableException.
	 */
	public void executeActionCompleted(Object returnObj, Object nullParms)
	{
		boolean rasOn = IhsRAS.traceOn(512, 2);
		long stackKey = 0;
		if (rasOn)
			stackKey = IhsRAS.methodEntry(RASexecuteActionCompleted, IhsRAS
					.toString(returnObj), IhsRAS.toString(nullParms));

		// The controller switches before the result is handled. Processing the response therefore
		// happens with the steady-state controller installed, not this pending one.
		transitionToSteadyState();

		if (returnObj instanceof IhsActionResponse)
		{
			// A response whose action did not start is dropped without any message.
			if (((IhsActionResponse) returnObj).actionStartedOK())
				((IhsActionResponse) returnObj).processResultingAction(action_, resourceList_,
						view_, true);
		}
		else if (returnObj instanceof IhsASerializableException)
		{
			// An exception returned by the request is shown to the user in a message box over the
			// view's frame.
			IhsMessageBox.exOkMessage(view_.getViewManager().getFrame(),
					(Exception) returnObj, RASexecuteActionCompleted, true);
		}

		// This runs for every outcome, including a null or unrecognised returnObj, which is
		// otherwise ignored.
		view_.getViewManager().clearMessage();

		if (rasOn)
			IhsRAS.methodExit(RASexecuteActionCompleted, stackKey);

	}

	/*
	 * Called when the default action request has completed; handled the
	 * same way as executeActionCompleted.
	 */
	public void executeDefaultActionCompleted(Object returnObj,
			Object nullParms)
	{
		boolean rasOn = IhsRAS.traceOn(512, 2);
		long stackKey = 0;
		if (rasOn)
			stackKey = IhsRAS.methodEntry(RASexecuteDefaultActionCompleted, IhsRAS
					.toString(returnObj), IhsRAS.toString(nullParms));

		// Default-action results follow exactly the same path as ordinary action results.
		executeActionCompleted(returnObj, nullParms);

		if (rasOn)
			IhsRAS.methodExit(RASexecuteDefaultActionCompleted, stackKey);
	}

	/**
	 * Switches the view's controller to the monitor steady state.
	 */
	protected synchronized void transitionToSteadyState()
	{
		boolean rasOn = IhsRAS.traceOn(512, 4);
		long stackKey = 0;
		if (rasOn)
			stackKey = IhsRAS.methodEntry(RAStransitionToSteadyState);

		IhsVCMonitorSteadyState newCont = new IhsVCMonitorSteadyState(view_);
		// The view must already have a controller, or this throws before the new state is
		// installed. The swap is made while holding the outgoing controller's monitor, and a
		// failed notify is logged and suppressed.
		synchronized (view_.getController())
		{
			view_.setController(newCont);

			try
			{
				view_.getController().notifyAll();
			}
			catch (IllegalMonitorStateException e)
			{
				IhsRAS.error(RAStransitionToSteadyState,
						"Caught and suppressed IllegalMonitorStateException",
						IhsRAS.toString(e));
				e.printStackTrace();
			}
		}

		if (rasOn)
			IhsRAS.methodExit(RAStransitionToSteadyState, stackKey);
		return;
	}
}
