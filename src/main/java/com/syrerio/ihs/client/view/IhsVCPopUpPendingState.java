/*
 * Controller state that a view holds while a popup menu waits for its action list. The constructor
 * protects the view and keeps the menu, displayables, endpoint id and triggering mouse event. When
 * getActionListCompleted receives the response, it builds a view menu if there are no displayables
 * and a resource menu otherwise. It then installs a new IhsVCMonitorSteadyState as the view's
 * controller through transitionToSteadyState and setNewController. It gives that controller the
 * menu, action list, displayables and mouse event, and asks it to show the popup.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.viewmenu.IhsMenuInfo;
import com.syrerio.ihs.client.viewmenu.IhsTopContextMenu;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.MouseEvent;

public class IhsVCPopUpPendingState extends IhsAViewController
{
	private static final String COPYRIGHT = "Licensed Materials-Property "
			+ "Sample Vendor\n" + "5697-GEM\n"
			+ "(c)Sample Vendor 1997,2001\n" + "All rights reserved";

	private static final String CLASS_NAME = "IhsVCPopUpPendingState";

	// RAS strings
	private static final String RASconstructor1 = "IhsVCPopUpPendingState:IhsVCPopUpPendingState(aView, aMenuList, anActionList, aDispList, MouseEvent)";

	private static final String RASactionListComplete = "IhsVCPopUpPendingState:getActionListCompleted(returnObj, nullParms)";
	private static final String RAStransitionToSteadyState = "IhsVCPopUpPendingState:transitionToSteadyState()";
	private static final String RASsetNewController = "IhsVCPopUpPendingState:setNewController";

	private IhsActionListResponse actionListResponse_;
	private IhsActionList actionList_;
	private IhsAAction action_;
	private IhsResourceActionUtility resourceActionUtility_;
	private IhsDisplayableList selectedDisplayableList_;

	private IhsMenu menuList_;
	private IhsDisplayableList dispList_;
	private String endPointId_;

	/**
	 * The mouse event that opened the popup, handed on unchanged to the steady-state controller
	 * before it creates the popup.
	 */
	private MouseEvent popupEvent_ = null;

	public IhsVCPopUpPendingState(IhsAView aView, IhsMenu aMenuList,
			IhsActionList anActionList, IhsDisplayableList aDispList,
			String currentEPId, MouseEvent mouseE)
	{
		super();
		boolean rasOn = IhsRAS.traceOn(512, 18);
		long stackKey = 0;
		if (rasOn)
			stackKey = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(aView),
					IhsRAS.toString(aMenuList), IhsRAS.toString(anActionList),
					IhsRAS.toString(aDispList));

		// view_ is assigned here rather than through the superclass constructor, because super()
		// takes no view.
		view_ = aView;
		menuList_ = aMenuList;
		actionList_ = anActionList;
		resourceActionUtility_ = IhsResourceActionUtility
				.getResourceActionUtility();
		dispList_ = aDispList;
		endPointId_ = currentEPId;
		popupEvent_ = mouseE;

		// Protect View
		view_.setProtected(true);

		if (rasOn)
			IhsRAS.methodExit(RASconstructor1, stackKey);
	}

	/*
	 * Called when the action list request has completed.
	 * The returnObj is an IhsActionListResponse.
	 */

	public final void getActionListCompleted(Object returnObj, Object nullParms)
	{
		boolean rasOn = IhsRAS.traceOn(512, 2);
		long stackKey = 0;
		if (rasOn)
			stackKey = IhsRAS.methodEntry(RASactionListComplete, IhsRAS
					.toString(returnObj));

		// The cast requires an IhsActionListResponse; any other object throws ClassCastException
		// here, before the controller is switched.
		actionListResponse_ = (IhsActionListResponse) returnObj;

		// Update the action list
		actionList_ = actionListResponse_.getActionList();

		// Build the popup menu
		IhsMenu viewMenu = null;

		// Without displayables the popup is for the view itself
		if (dispList_ == null)
			viewMenu = getViewMenu();
		else
			viewMenu = getResourceMenu();

		// The steady-state controller is installed first, then filled with the menu, actions,
		// displayables and event, and createPopUp runs last, so the popup is built by the new
		// controller with all of its data already set.
		IhsVCMonitorSteadyState monitorSteadyState = transitionToSteadyState();
		monitorSteadyState.setMenuList(viewMenu);
		monitorSteadyState.setActionList(actionList_);
		monitorSteadyState.setDisplayableList(dispList_);
		monitorSteadyState.setPopupEvent(popupEvent_);
		monitorSteadyState.createPopUp(viewMenu);

		if (rasOn)
			IhsRAS.methodExit(RASactionListComplete, stackKey);
	}

	private IhsMenu getResourceMenu()
	{

		boolean updtState = true;
		// A customized view passes updtState false into IhsMenuInfo; every other view passes true.
		if (actionListResponse_.isCustomizedView())
		{
			updtState = false;
		}
		// The displayables are wrapped in an IhsMemoizedDisplayableList before they are passed to
		// the menu info.
		IhsMenuInfo menuInfo = new IhsMenuInfo(view_, new IhsMemoizedDisplayableList(
				dispList_), updtState);
		// Starts from the action menu for the response's action list; the shared top context menu
		// then updates it with the menu info, and its result replaces the original menu.
		IhsMenu topContextMenu = actionListResponse_
				.getActionMenu().getActionMenu(actionListResponse_.getActionList());
		topContextMenu = IhsTopContextMenu.getSingleton().updateMenu(menuInfo,
				topContextMenu);
		return topContextMenu;

	}

	private IhsMenu getViewMenu()
	{
		IhsMenu topContextMenu = actionListResponse_.getActionMenu()
				.getActionMenu(actionListResponse_.getActionList());
		// The view's own settings menu follows the actions, after a separator.
		topContextMenu.appendWithSeparator(view_.getViewSettings().getMenu());
		return topContextMenu;
	}

	public final boolean popUpPending()
	{
		// Always true for this state, while the popup's action list is outstanding.
		return true;
	}

	private final synchronized void setNewController(IhsAViewController newController)
	{
		boolean rasOn = IhsRAS.traceOn(512, 4);
		long stackKey = 0;
		if (rasOn)
			stackKey = IhsRAS.methodEntry(RASsetNewController);

		// If the view has no current controller, nothing is installed and newController is
		// dropped.
		if (view_.getController() != null)
		{
			synchronized (view_.getController())
			{
				// The controller is set before notifyAll, so the swap stays in place even when
				// notifyAll throws and the exception is only logged.
				view_.setController(newController);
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
		}

		if (rasOn)
			IhsRAS.methodExit(RASsetNewController, stackKey);

	}

	public final String toString()
	{
		StringBuffer s = new StringBuffer();

		s.append(CLASS_NAME + "[");
		s.append("super=" + super.toString());
		// Only the superclass text and the menu list appear; "null" is printed when no menu was
		// given.
		s.append(", MenuList = " + ((menuList_ == null) ? "null" : menuList_.toString()));

		s.append("]");

		return s.toString();
	}

	protected final synchronized IhsVCMonitorSteadyState transitionToSteadyState()
	{
		IhsVCMonitorSteadyState newCont = null;
		boolean rasOn = IhsRAS.traceOn(512, 4);
		long stackKey = 0;
		if (rasOn)
			stackKey = IhsRAS.methodEntry(RAStransitionToSteadyState,
					IhsRAS.toString(dispList_));

		newCont = new IhsVCMonitorSteadyState(view_);
		setNewController(newCont);

		if (rasOn)
			IhsRAS.methodExit(RAStransitionToSteadyState, stackKey);

		return newCont;
	}
} // end class IhsVCPopUpPendingState
