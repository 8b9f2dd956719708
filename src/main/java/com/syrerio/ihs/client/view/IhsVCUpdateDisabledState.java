/*
 * Controller state for a view whose updates are switched off. The constructor protects the view
 * unless it is an IhsTreeView. enableUpdates ends the state by installing a new
 * IhsVCMonitorSteadyState as the view's controller.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsVCUpdateDisabledState extends IhsAViewController
{
	private static final String COPYRIGHT = "Licensed Materials-Property "
			+ "Sample Vendor\n" + "5697-GEM\n"
			+ "(c)Sample Vendor 1997,2001\n" + "All rights reserved";

	private static final String CLASS_NAME = "IhsVCUpdateDisabledState";

	// RAS strings
	private static final String RASconstructor1 = "IhsVCUpdateDisabledState:IhsVCUpdateDisabledState(view)";

	private static final String RASenableUpdates = "IhsVCUpdateDisabledState:enableUpdates()";
	private static final String RAStransitionToSteadyState = "IhsVCUpdateDisabledState:transitionToSteadyState";

	/**
	 * Public constructor
	 */
	public IhsVCUpdateDisabledState(IhsAView view)
	{
		super(view);
		// If it's a TreeView then leave it unprotected.
		if (!(view instanceof IhsTreeView))
			view.setProtected(true);

		if (IhsRAS.traceOn(512, 16))
			IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(view));
	}

	/**
	 * Enabling updates does nothing but leave this state; the protection set in the constructor is
	 * not reset here.
	 */
	public void enableUpdates()
	{
		boolean rasOn = IhsRAS.traceOn(512, 2);
		long stackKey = 0;
		if (rasOn)
			stackKey = IhsRAS.methodEntry(RASenableUpdates);

		// Change the state to Steady state        
		transitionToSteadyState();

		if (rasOn)
			IhsRAS.methodExit(RASenableUpdates, stackKey);

		return;
	}

	/**
	 * Switches the view's controller to the monitor steady state.
	 */
	protected void transitionToSteadyState()
	{
		boolean rasOn = IhsRAS.traceOn(512, 4);
		long stackKey = 0;
		if (rasOn)
			stackKey = IhsRAS.methodEntry(RAStransitionToSteadyState);

		IhsVCMonitorSteadyState newCont = new IhsVCMonitorSteadyState(view_);
		// The swap runs while holding the monitor of the controller being replaced. setController
		// runs before notifyAll, so a suppressed IllegalMonitorStateException still leaves the new
		// controller in place.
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
