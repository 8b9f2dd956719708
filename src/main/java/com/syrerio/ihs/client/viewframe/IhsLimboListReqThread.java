package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsLocateResource;
import com.syrerio.ihs.client.action.IhsGetLimboViewAction;
import com.syrerio.ihs.client.action.IhsLocateResourceAction;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsAViewControllerManager;
import com.syrerio.ihs.client.view.IhsNode;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.view.IhsViewModelList;

import java.awt.Frame;

/**
 * Worker that opens the choose-views dialog for a limbo list. When the dialog closes, it requests
 * each selected view and then releases the server's limbo list.
 */
public class IhsLimboListReqThread extends Thread {
	private final static String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n" + //$NON-NLS-1$
			"5697-GEM\n" + //$NON-NLS-1$
			"(c)Tivoli Systems 1997,2001\n" + //$NON-NLS-1$
			"All rights reserved"; //$NON-NLS-1$

	private final static String CLASS_NAME = "IhsLimboListReqThread"; //$NON-NLS-1$

	private final static String RASconstructor = "IhsLimboListReqThread:IhsLimboListReqThread(frame, viewModelList, aParentView)";

	private Frame frame_;

	private IhsViewModelList viewModelList_;

	private boolean serverLimboListDestroyed_ = false;

	private IhsChooseViewsDialog chooseViewsDialog_;

	private IhsAView aParentView_;

	private int reasonCode_;

	/**
	 * viewModelList_ must hold at least one entry, because its first element supplies the limbo
	 * handle that is released at the end.
	 */
	public IhsLimboListReqThread (Frame frame, IhsViewModelList viewModelList, IhsAView aParentView, int reasonCode)
	{
		this.frame_ = frame;
		this.viewModelList_ = viewModelList;
		this.aParentView_ = aParentView;
		this.reasonCode_ = reasonCode;
	}
	/**
	 * Runs at most once per instance because of the flag. It sends a get-limbo-view action that
	 * carries only the limbo handle taken from element 0, with no initial resources.
	 */
	private void destroyServerLimboList ()
	{
		if (false == serverLimboListDestroyed_)
		{
			IhsGetLimboViewAction destroyLimboAction = null;
			IhsViewModel tempVM = new IhsViewModel("0");
			tempVM.setLimboHandle( viewModelList_.getAt(0).getLimboHandle());
	        destroyLimboAction = new IhsGetLimboViewAction(tempVM);
			destroyLimboAction.enableLocalProcessing(IhsClient.getEUClient().handleLocally()||IhsClient.getEUClient().inDemoMode());
			executeAction(destroyLimboAction,null);
			serverLimboListDestroyed_ = true;
		}
	}
	/**
	 * Requests the selected views before releasing the limbo list, so that every view request is
	 * queued ahead of the release action for the same handle.
	 */
	public void dialogClosing()
	{
		getViews();
		destroyServerLimboList();
	}
	/**
	 * Blocks until the controller reaches state 1, then runs the action once. Each retry waits on
	 * the manager's monitor, so only a notify on that object wakes it. Interrupts are ignored and
	 * the loop keeps waiting. aParentView_ must not be null here.
	 */
	private void executeAction(IhsGetLimboViewAction getLimboViewAction, IhsResourceList initialResourceList)
	{
		boolean executed = false;
		// build IhsGetLimboAction and execute it
		IhsAViewControllerManager vemgr = aParentView_.getController();
		// synch on vcmanager and wait until the controller is ready for an action (state 1)
		while (executed == false)
		{
			synchronized (vemgr)
			{
				if (vemgr.getCurrentControllerState() == 1)
				{
        			aParentView_.getController().executeAction(getLimboViewAction, initialResourceList);
					executed = true;
				}
				else
				{
					try
					{
						vemgr.wait();
					} catch (InterruptedException e) {};
				}
			}
		
		}
		
		
	}
	/**
	 * chooseViewsDialog_ must already have been set by showLimboList. A null selection sends
	 * nothing.
	 */
	private void getViews()
	{
		// get list of views selected
    	IhsViewModelList selViews = chooseViewsDialog_.getSelectedViews();
				IhsGetLimboViewAction getLimboViewAction = null;
		if (selViews != null)
		{
			//loop thru selected views
				IhsViewModel viewModel = null;
				IhsAResource aResource = null;
				for(int jLoop = 0; jLoop < selViews.size(); jLoop++)
				{
					// build a getLimboView
					viewModel = selViews.getAt(jLoop);
					getLimboViewAction = new IhsGetLimboViewAction(viewModel); // by ref
					getLimboViewAction.enableLocalProcessing(IhsClient.getEUClient().handleLocally()||IhsClient.getEUClient().inDemoMode());
					IhsResourceList initialResourceList = new IhsResourceList();
					// get initiator's resource id
					String resourceId = viewModel.getInitiatorResourceId();
					IhsAResource initResource = null;
					// Without a parent view or an initiator id, no resource is looked up, so the
					// located-view branch below is taken.
					if (resourceId != null && resourceId.length() != 0 && aParentView_ != null)
					{
							IhsViewModel parentList = aParentView_.getViewModel();
    						initResource = parentList.getResourceList().findResource(resourceId);
					}
					// if locateResourceAction
					if (initResource == null)
					{
						// With no copy of the initiator in the parent view, the view model has to
						// come from a locate request. Its initiator action is cast to the locate
						// action.
						IhsAssert.isTrue(viewModel.getIsLocatedViewModel());
						//
						// If we do not have a copy of the resource in this view
						// somehow (e.g. the node has been demand=no), then we must
						// use the original locate information as was done in the
						// original locate resource request.  Since viewModel
						// doesn't contain this information, we can get it from the
						// initiator action.
						//
	                    String nodeName = ((IhsLocateResourceAction) viewModel.getInitiatorAction()).getLocateResourceData();

						String name = IhsLocateResource.getTreeNodeName(nodeName, viewModel);

						getLimboViewAction.setLocateResourceData(name);
					}
					else
					{
						// is initiator a node or treenode
						IhsAResource dupResource = null;
						// The resource is copied so that renaming it and giving it a new display
						// id leave the parent view's resource unchanged.
						if (initResource instanceof IhsNode) {
							dupResource = new IhsNode((IhsNode)initResource); // get a copy/clone 
						} else {
						    IhsAssert.isTrue(initResource instanceof IhsTreeNode);
        				    dupResource = new IhsTreeNode((IhsTreeNode) initResource); // get a copy/clone
						}
						dupResource.setName(viewModel.getDescriptor());			
						dupResource.setDisplayId(IhsViewModel.getNextDisplayId());
						// add to resourcelist	
						initialResourceList.add(dupResource);
					}
					// make call to view controller
					executeAction(getLimboViewAction, initialResourceList);
				}// next selected view model
    			}	
	} // end of getViews
	public void run()
	{
	
		IhsAnimationWindow animWindow = null;

		// The frame must be a view frame or a notebook frame. The notebook path reaches the view
		// frame through the notebook's view manager.
		Object anObject = frame_;

		if (anObject instanceof IhsViewFrame) 
		{
			animWindow = ((IhsViewFrame) anObject).getControlArea().getRTStatusArea().getAnimationWindow();
		}
		else if (anObject instanceof IhsNotebookFrame) 
		{
			anObject = ((IhsNotebookFrame) anObject).getViewNotebook().getViewManager();

			anObject = ((IhsViewNotebookArea) anObject).getViewFrame();

			animWindow = ((IhsViewFrame) anObject).getControlArea().getRTStatusArea().getAnimationWindow();
		}
		// Cancel on the animation window stays disabled while the dialog is being started, and is
		// enabled again once the start call returns.
		animWindow.setCancelEnabled(false);
		showLimboList();
		animWindow.setCancelEnabled(true);
	}
	private void showLimboList()
	{
		chooseViewsDialog_ = IhsChooseViewsDialogManager.getSingleton().getDialog(aParentView_, viewModelList_,this, reasonCode_); // start dialog	
	}
}
