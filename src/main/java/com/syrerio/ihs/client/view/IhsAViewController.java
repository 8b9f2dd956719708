/*
 * Base controller for a view. It supplies no-op defaults for action callbacks, passes mouse clicks
 * to the view, and works out which displayables a click applies to. Subclasses act as the states
 * of an IhsAViewControllerManager. update blocks the calling thread until the view's manager is in
 * the steady state, then schedules the view's own update on the Swing event thread.
 */
package com.syrerio.ihs.client.view;

import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Observable;

import javax.swing.SwingUtilities;

public abstract class IhsAViewController implements IhsIRequestThreadUser,
		JctMsgBoxActionListener {
	private static final String COPYRIGHT = "Licensed Materials-Property Acme Software\n"
			+ "5697-GEM\n(c)Acme Software 1997,2001\nAll rights reserved";

	// Key Code combinations..
	public static final int KEY_ENTER = KeyEvent.VK_ENTER;

	// RAS Elements..
	private static final String CLASS_NAME = "IhsAViewController";

	private static final String RASconstructor1 = CLASS_NAME
			+ ":IhsAViewController()";

	private static final String RASconstructor2 = CLASS_NAME
			+ ":IhsAViewController(view)";

	private static final String RASsetView = CLASS_NAME + ":setView(view)";

	private static final String RASgetSelectedDisplayables = CLASS_NAME
			+ ":getSelectedDisplayables(object)";

	private static final String RASupdate = CLASS_NAME + ":update(o, arg)";

	/**
	 * Assigned by the view constructor, which asserts that it is non-null, or by setView; the
	 * no-argument constructor leaves it null.
	 */
	protected IhsAView view_;

	protected IhsAViewController() {
		super();

		if (IhsRAS.traceOn(512, 16)) {
			IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
		}
	}

	public IhsAViewController(IhsAView view) {
		super();

		IhsAssert.notNull(view);

		view_ = view;

		if (IhsRAS.traceOn(512, 16)) {
			IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(this));
		}
	}

	public void disableUpdates() {
		// by default do nothing..
	}

	public void enableUpdates() {
		// by default do nothing..
	}

	public void executeAction(IhsAAction action) {
		// by default do nothing..
	}

	public void executeAction(IhsAAction action, IhsResourceList resourceList) {
		// by default do nothing..
	}

	public void executeActionCompleted(Object response, Object requestParam) {
		// by default do nothing..
	}

	public void executeDefaultAction(IhsAResource resourceClicked) {
		// by default do nothing..
	}

	public void executeDefaultActionCompleted(Object object,
			Object requestObject) {
		// by default do nothing..
	}

	public void getActionListCompleted(Object response, Object requestParam) {
		// by default do nothing..
	}

	/**
	 * Returns null unless the click was on a displayable symbol. A selected symbol yields the
	 * view's whole selection, and an unselected one yields a new list holding only that symbol's
	 * displayable.
	 */
	public IhsDisplayableList getSelectedDisplayables(Object whereClick) {
		boolean fTraceAPI = IhsRAS.traceOn(512, 2);

		long lMethodEntry = 0;
		if (fTraceAPI) {
			lMethodEntry = IhsRAS.methodEntry(RASgetSelectedDisplayables,
					IhsRAS.toString(whereClick));
		}
		IhsDisplayableList selectedList = null;
		if (whereClick instanceof IhsIDisplayableSymbol) {
			IhsIDisplayableSymbol symbolClicked = (IhsIDisplayableSymbol) whereClick;

			if (symbolClicked.isSelectedState()) {
				// The whole selection is taken from the view..
				selectedList = view_.getSelectedDisplayables();
			} else {
				selectedList = new IhsDisplayableList();
				selectedList.add(symbolClicked.getDisplayable());
			}
		}

		if (fTraceAPI) {
			IhsRAS.methodExit(RASgetSelectedDisplayables, lMethodEntry, IhsRAS
					.toString(selectedList));
		}

		return selectedList;
	}

	public IhsAView getView() {
		return view_;
	}

	public void jctMsgBoxAction(JctMsgBoxActionEvent arg0) {
		// Not yet defined at this level..
		return;
	}

	// view events get thrown to the view
	public boolean leftMouseDoubleClick(Object whatClick, MouseEvent event, int x, int y) {
		return view_.leftMouseDoubleClick(whatClick, event, x, y);
	}

	// view events get thrown to the view
	public boolean leftMouseSingleClick(Object whatClick, MouseEvent event, int x, int y) {
		return view_.leftMouseSingleClick(whatClick, event, x, y);
	}

	/**
	 * Default key handling consumes nothing.
	 */
	public boolean myKeyDown(KeyEvent event, int y) {
		return false;
	}

	public boolean popUpPending() {
		return false;
	}

	// view events get thrown to the view
	public boolean rightMouseSingleClick(Object whatClick, MouseEvent event, int x, int y) {
		return view_.rightMouseSingleClick(whatClick, event, x, y);
	}

	/**
	 * Unlike the constructor, this accepts null without an assertion.
	 */
	public void setView(IhsAView view) {
		view_ = view;

		if (IhsRAS.traceOn(512, 2)) {
			IhsRAS.methodEntryExit(RASsetView, IhsRAS.toString(view));
		}
	}

	public void tabSwitched(MouseEvent event, int x, int y) {
	}

	/**
	 * Meant to be called off the Swing thread, because it may block on the manager's monitor until
	 * the state changes.
	 */
	public void update(final Observable o, final Object arg) {
		boolean fTrace = IhsRAS.traceOn(512, 2);

		long lMethodEntry = 0;
		if (fTrace) {
			lMethodEntry = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o),
					IhsRAS.toString(arg));
		}
		// The manager is both the lock and the wait condition, and its own synchronized methods
		// share this monitor.
		IhsAViewControllerManager mgr = view_.getController();
		// Wait until the manager reaches the steady state, then update..
		while (true) {
			synchronized (mgr) {
				// The state is read again under the lock after every wake-up or interrupt, so the
				// loop ends only when the steady state is actually observed.
				if (mgr.getCurrentControllerState() != IhsAViewControllerManager.MonitorSteadyState) {
					try {
						// Waiting on the event dispatch thread would block Swing event handling,
						// so an error is logged and a stack trace printed, but the wait still goes
						// ahead.
						if (SwingUtilities.isEventDispatchThread()) {
							String msg = "Should not perform a 'wait' on Event Queue thread";
							new Exception(msg).printStackTrace();
							IhsRAS.error(RASupdate, msg);
						}

						mgr.wait();
					} catch (InterruptedException e) {
						// Check the state again..
					}

				} else {
					// Update the "local" view checking if the model is null..
					Runnable doSwingUpdate = new Runnable() {
						public final void run() {

							if (IhsAViewController.this.view_.getViewModel() != null) {

								IhsAViewController.this.view_.update(o, arg);
							}

						}

					};
					SwingUtilities.invokeLater(doSwingUpdate);
					// Exactly one view update is posted for each call.
					break;
				}
			}
		}

		if (fTrace) {
			IhsRAS.methodExit(RASupdate, lMethodEntry);
		}
	}
}
