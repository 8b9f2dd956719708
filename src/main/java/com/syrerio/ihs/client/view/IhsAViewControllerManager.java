/*
 * Routes every controller call to whichever controller object is current, so the view's behaviour
 * changes by swapping that object. Each public state is identified by the class of the current
 * controller. Subclasses choose the first controller in setInitialController during construction
 * and change state with setController. Most forwarders synchronize on the manager, whose monitor
 * is also the one IhsAViewController.update waits on.
 */
package com.syrerio.ihs.client.view;

import com.welmeno.jct.JctMsgBoxActionEvent;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Observable;

public abstract class IhsAViewControllerManager extends IhsAViewController {
	private static final String COPYRIGHT = "Licensed Materials-Property Acme Software\n"
			+ "5697-GEM\n(c)Acme Software 1997,2001\nAll rights reserved";

	// RAS Elements..
	private static final String CLASS_NAME = "IhsAViewControllerManager";

	private static final String RASconstructor1 = CLASS_NAME
			+ ":IhsAViewControllerManager()";

	private static final String RASconstructor2 = CLASS_NAME
			+ ":IhsAViewControllerManager(view)";

	// View Controller State Enumeration..
	public static final int UndefinedState = 0;

	public static final int MonitorSteadyState = 1;

	public static final int PopUpPendingState = 2;

	public static final int RequestPendingState = 3;

	public static final int UpdateDisabledState = 4;

	/**
	 * Null until setInitialController or setController assigns it; apart from
	 * executeActionCompleted, the forwarders dereference it without a null check.
	 */
	protected IhsAViewController currentController_;

	/**
	 * Sets no view and no initial controller, so a controller must be set before any call that
	 * dereferences currentController_.
	 */
	public IhsAViewControllerManager() {
		super();

		if (IhsRAS.traceOn(512, 16)) {
			IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
		}
	}

	public IhsAViewControllerManager(IhsAView view) {
		super(view);

		boolean fTrace = IhsRAS.traceOn(512, 16);

		long lMethodEntry = 0;
		if (fTrace) {
			lMethodEntry = IhsRAS.methodEntry(RASconstructor2, IhsRAS
					.toString(view));
		}

		// Runs during construction, so the subclass override executes before the subclass's field
		// initializers.
		setInitialController(view);

		if (fTrace) {
			IhsRAS.methodExit(RASconstructor2, lMethodEntry, IhsRAS
					.toString(this));
		}
	}

	/**
	 * Holding the manager's lock serializes forwarded calls with getCurrentControllerState and
	 * with controllers waiting on this monitor.
	 */
	public final synchronized void disableUpdates() {
		currentController_.disableUpdates();
	}

	public final synchronized void enableUpdates() {
		currentController_.enableUpdates();
	}

	public final synchronized void executeAction(IhsAAction action) {
		currentController_.executeAction(action);
	}

	public final synchronized void executeAction(IhsAAction action,
			IhsResourceList resourceList) {
		currentController_.executeAction(action, resourceList);
	}

	public final synchronized void executeActionCompleted(Object object,
			Object requestObject) {

		// No controller may be set yet..
		if (currentController_ != null) {
			currentController_.executeActionCompleted(object, requestObject);
		}
	}

	public final synchronized void executeDefaultAction(
			IhsAResource resourceClicked) {
		currentController_.executeDefaultAction(resourceClicked);
	}

	public final synchronized void executeDefaultActionCompleted(Object object,
			Object requestObject) {
		currentController_.executeDefaultActionCompleted(object, requestObject);
	}

	public final synchronized void getActionListCompleted(Object response,
			Object requestParam) {
		currentController_.getActionListCompleted(response, requestParam);
	}

	public final synchronized int getCurrentControllerState() {

		// For example, a current IhsVCRequestPendingState gives 3; a null controller or an
		// unlisted class gives UndefinedState (0).
		if (currentController_ instanceof IhsVCMonitorSteadyState) {
			return MonitorSteadyState;
		} else if (currentController_ instanceof IhsVCPopUpPendingState) {
			return PopUpPendingState;
		} else if (currentController_ instanceof IhsVCRequestPendingState) {
			return RequestPendingState;
		} else if (currentController_ instanceof IhsVCUpdateDisabledState) {
			return UpdateDisabledState;
		} else {
			return UndefinedState;
		}
	}

	public final synchronized IhsAView getView() {
		// Answers with the current controller's view, not this object's own view_ field.
		return currentController_.getView();
	}

	public final synchronized void jctMsgBoxAction(JctMsgBoxActionEvent arg0) {
		currentController_.jctMsgBoxAction(arg0);
	}

	public final synchronized boolean leftMouseDoubleClick(Object whatClick, MouseEvent event, int x,
			int y) {
		return currentController_.leftMouseDoubleClick(whatClick, event, x, y);
	}

	public final synchronized boolean leftMouseSingleClick(Object whatClick, MouseEvent event, int x,
			int y) {
		return currentController_.leftMouseSingleClick(whatClick, event, x, y);
	}

	public final synchronized boolean myKeyDown(KeyEvent event, int key) {
		return currentController_.myKeyDown(event, key);
	}

	/**
	 * Unlike the other forwarders, this one takes no lock.
	 */
	public final boolean popUpPending() {
		return currentController_.popUpPending();
	}

	public final synchronized boolean rightMouseSingleClick(Object whatClick, MouseEvent event, int x,
			int y) {
		return currentController_.rightMouseSingleClick(whatClick, event, x, y);
	}

	/**
	 * Changes state by replacing the delegate; it neither locks nor calls notifyAll on this
	 * object.
	 */
	public final void setController(IhsAViewController controller) {
		currentController_ = controller;
	}

	public abstract void setInitialController(IhsAView view);


	public String toString() {
		StringBuffer buffer = new StringBuffer(200);
		buffer.append(getClass().getName()).append("[");
		// The state appears as its number, for example "state=1" for the steady state.
		buffer.append("state=").append(getCurrentControllerState()).append(" ");
		buffer.append("cntlr{");
		if (currentController_ == null) {
			buffer.append("null");
		} else {
			buffer.append(currentController_.toString());
		}
		buffer.append("}");
		buffer.append("]");
		return buffer.toString();
	}

	/**
	 * The observer notification is handed to the current controller while the manager's lock is
	 * held.
	 */
	public final synchronized void update(Observable o, Object arg) {
		currentController_.update(o, arg);
	}
}
