package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctPanel;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsLocateResource;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsAvailViewAction;
import com.syrerio.ihs.client.action.IhsGetLimboViewAction;
import com.syrerio.ihs.client.action.IhsLocateResourceAction;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.client.view.IhsContainerSymbol;
import com.syrerio.ihs.client.view.IhsIRequestThreadManager;
import com.syrerio.ihs.client.view.IhsIRequestThreadUser;
import com.syrerio.ihs.client.view.IhsIViewManager;
import com.syrerio.ihs.client.view.IhsNode;
import com.syrerio.ihs.client.view.IhsResourceType;
import com.syrerio.ihs.client.view.IhsTreeView;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.client.view.IhsViewList;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.view.IhsViewModelList;
import com.syrerio.ihs.client.view.IhsViewTimer;
import com.syrerio.ihs.reuse.gui.IhsITearable;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsRequestProcessingInterruptedEx;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Hashtable;

final public class IhsAvailableViewTreeArea extends JctPanel implements
    IhsIViewManager,
    IhsIRequestThreadUser,
    IhsITearable
{
   private static final String COPYRIGHT = "Licensed Materials-Property Example Systems\n5697-GEM\n(c)Example Systems 1997,2001\nAll rights reserved";
   private static final String CLASS_NAME         = "IhsAvailableViewTreeArea";

   private static final String RASconstructor1    = CLASS_NAME + ":" + "IhsAvailableViewTreeArea(threadMgr, viewNotebookArea)";
   private static final String RASgetInitialTreeView = CLASS_NAME + ":" + "getInitialTreeView(void)";
   private static final String RASprocessTreeView = CLASS_NAME + ":" + "processTreeView(aTreeViewActionResponseObj)";
   private static final String RASaddView = CLASS_NAME + ":" + "addView(aViewModel, aParentView)";
   private static final String RASaddLocatedResource = CLASS_NAME + ":" + "addLocatedResource(IhsViewModel)";
   private static final String RASaddViews = CLASS_NAME + ":" + "addViews(viewModelList, parentView)";
   private static final String RASdeleteView = CLASS_NAME + ":" + "deleteView(view)";
   private static final String RASdeleteViews = CLASS_NAME + ":" + "deleteViews(viewList)";
   private static final String RASviewUpdateComplete   = CLASS_NAME + ":" + "viewUpdateComplete(view)";
   private static final String RASdisplay = CLASS_NAME + ":" + "display(void)";
   private static final String RASisFiltered = CLASS_NAME + ":" + "isFiltered(resource)";

   private static final String RASviewDisplayComplete   = CLASS_NAME + ":" + "viewDisplayComplete(view)";
   private static final String RASviewStatusComplete   = CLASS_NAME + ":" + "viewStatusComplete(view)";
   private static final String RASexecuteActionCompleted = CLASS_NAME + ":" + "executeActionCompleted(responseInfo, paramObject)";
   private static final String RASgetActionListComplete = CLASS_NAME + ":" + "getActionListComplete(returnedObject, paramObj)";
   private static final String RASexecuteDefaultActionCompleted = CLASS_NAME + ":" + "executeDefaultActionCompleted(responseInfo, paramObject)";

   private static final String RASreturnToFrame = CLASS_NAME + ":" + "returnToFrame(boolean)";
   private static final String RAScompleteSerialization = CLASS_NAME + ":" +"completeSerialization()";

   private static final String RASgetView = CLASS_NAME + ":" + "getView(resource, parentView)";
   private static final String RASgetDefaultActionView = CLASS_NAME + ":" + "getDefaultActionView(resource, parentView)";
   private static final String RASsetCurrentView = CLASS_NAME + ":" + "setCurrentView(view)";
   private static final String RASsetModelMode = CLASS_NAME + ":" + "setModelModel(isBusinessModelMode)";
   private static final String RASclose = CLASS_NAME + ":" + "close(void)";

   private static final int   BORDER_SIZE          = 1;

   private static final Color MODEL_VIEW_BACKGROUND = new Color(255, 255, 225);

   private IhsAvailableViewTree currentTree_ = null;
   private IhsViewTreeThread myRequestThread_ = null;
   private IhsIRequestThreadManager threadMgr_ = null;
   private IhsViewNotebookArea viewNotebookArea_ = null;
   private IhsViewFrame theViewFrame_ = null;
   private Color backgroundColor_ = null;
   private boolean isRefreshCompleted_ = false;
   private boolean isSerializationNeeded_ = false;
   private boolean isFirstTimeDisplayingTree_ = true;
   private IhsMode currentMode_ = null;
   /**
    * Holds one tree per mode, filled lazily by addView. close sets it to null.
    */
   private Hashtable viewTreeTbl_ = new Hashtable(5);
   private boolean togglingTrees_ = false;
   /**
    * Guards isRefreshCompleted_ and isSerializationNeeded_ across completeSerialization and
    * viewDisplayComplete.
    */
   private final Object refreshCompletedLock = new Object();
   private boolean isInitialized_ = false;

   //-------------------------------------------------------------------------
   // Creates the tree and does setup that must happen before the tree can be
   // requested and displayed
   //-------------------------------------------------------------------------
   public IhsAvailableViewTreeArea(
      IhsViewFrame viewFrame,
      IhsIRequestThreadManager thrdMgr,
      IhsViewNotebookArea viewNotebookArea,
      Color backgroundColor)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 16);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASconstructor1,
            IhsRAS.toString(thrdMgr),
            IhsRAS.toString(viewNotebookArea));

      // The constructor does not request a tree; getInitialTreeView must be called afterwards.
      theViewFrame_ = viewFrame;
      threadMgr_ = thrdMgr;
      viewNotebookArea_ = viewNotebookArea;
      backgroundColor_ = backgroundColor;
      // The same color is applied to each tree as addView creates it.
      setBackground(backgroundColor);
      setLayout(new BorderLayout());

      if (traceOn)
         IhsRAS.methodExit(RASconstructor1, ras_call_id, IhsRAS.toString(this));
   }

   //-------------------------------------------------------------------------
   // Adds a locate resource node to the currently displayed tree
   //-------------------------------------------------------------------------
   public IhsAResource addLocatedResource(IhsViewModel locatedTreeViewModel)
   {
      // Precondition: only located view models may be passed.
      IhsAssert.isTrue(locatedTreeViewModel.getIsLocatedViewModel());
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASaddLocatedResource,
            IhsRAS.toString(locatedTreeViewModel));

      // A current tree must exist, since getView() is dereferenced below and its model is cast to
      // IhsTreeViewModel. That holds for every tree processTreeView installs.
      IhsAResource locatedTreeNode = null;

      // get the current tree view model and the locate resource root node
      IhsTreeViewModel currentTreeViewModel =
         (IhsTreeViewModel)getView().getViewModel();
      IhsTreeNode root = IhsLocateResource.getTreeNode();

      // Get the name of the xxxIhsResultBuilder used to get the locate resource
      // response limbo view and use that to name the locate resource node.
      IhsAAction actionObj = locatedTreeViewModel.getInitiatorAction();
      String theName = null;
      // The node name comes from the initiating action only for locate or limbo-view actions. Any
      // other action, or a null name from those, falls through to the initiator-resource branch.
      if (actionObj instanceof IhsLocateResourceAction)
         theName = IhsLocateResource.getTreeNodeName(((IhsLocateResourceAction)actionObj).getLocateResourceData(), locatedTreeViewModel);
      else if (actionObj instanceof IhsGetLimboViewAction)
         theName = ((IhsGetLimboViewAction)actionObj).getLocateResourceData();

      if (theName != null)
      {
         // Create the LocatedNodeRT root node using theName
         locatedTreeNode = IhsTreeViewModel.newTreeNode(theName, root, new IhsResourceType("IhsLocatedNodeRT"));

         // Set the annotation into the newly created node
         locatedTreeNode.setData1(locatedTreeViewModel.getAnnotation());
      }
      else
      {
         IhsAResource initiatorResource = locatedTreeViewModel.getInitiatorResource();
         IhsAssert.notNull(initiatorResource);

         // the initiator resource's parent resource will be the root
         initiatorResource.setParentResourceId(root.getResourceId());

         String resourceId = locatedTreeViewModel.getDescriptor();
         locatedTreeNode = IhsTreeViewModel.newTreeNode(resourceId, initiatorResource);
      }

      // Both branches end here, so the model's initiator always points at the node just created.
      locatedTreeViewModel.setInitiator(actionObj, locatedTreeNode);

      if (traceOn)
         IhsRAS.methodExit(RASaddLocatedResource, ras_call_id,
            IhsRAS.toString(locatedTreeViewModel));

      return locatedTreeNode;
   }

   //-------------------------------------------------------------------------
   // Adds a view for a tree
   //-------------------------------------------------------------------------
   public IhsAView addView(IhsViewModel aViewModel, IhsAView aParentView)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASaddView,
            IhsRAS.toString(aViewModel),
            IhsRAS.toString(aParentView));

      IhsAvailableViewTree treeView =
         new IhsAvailableViewTree(theViewFrame_, aViewModel, this, threadMgr_,
            theViewFrame_.getFlyoverPanel(),null,null,null);
      // The tree is keyed by currentMode_, not by the model's own mode, so currentMode_ must
      // already hold the requested mode; getInitialTreeView and setMode set it before requesting.
      // Hashtable rejects a null key, so a null currentMode_ throws here. A second tree for the
      // same mode replaces the first in the table.
      viewTreeTbl_.put(currentMode_, treeView);
      treeView.setBackground(backgroundColor_);

      // The old tree is detached and currentTree_ now refers to the new tree.
      if (currentTree_ != null)
         remove(currentTree_);
      currentTree_ = treeView;
      add(treeView, BorderLayout.CENTER);
      treeView.setIsCurrent(true);

      if (aViewModel.isComplete())
      {
         treeView.refresh();
         // viewUpdateComplete calls display, which acts on currentTree_, and that is already the
         // new tree at this point.
         viewUpdateComplete(treeView);
      }

      // Updates are enabled only after the tree is in the panel and any initial refresh has run.
      treeView.enableUpdates();

      if (traceOn)
         IhsRAS.methodExit(RASaddView, ras_call_id,
            IhsRAS.toString(treeView));

      return treeView;
   }

   //-------------------------------------------------------------------------
   // Adds the views of the given list to the page of their initiator resource
   //-------------------------------------------------------------------------
   public IhsViewList addViews(IhsViewModelList viewModelList,
                               IhsAView parentView)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASaddViews, IhsRAS.toString(viewModelList),
            IhsRAS.toString(parentView));

      IhsViewList viewList = null;

      // for the mode from the current treeview, represented by
      // a tree and find the symbol, if any, in that tree whose
      // resource id is that of the initiator resource of the first
      // view model. If no tree symbol is found, then the initiator resource
      // newly located and has only a limbo view.
      // Extract the first view model in the list of view models
      IhsViewModel viewModel = viewModelList.getAt(0);

      // This is null when there is no current tree or the id is not in it. That is only allowed
      // for a located view model, since the other branch dereferences the symbol.
      IhsContainerSymbol resourceSymbol = getTreeSymbol(viewModel.getInitiatorResourceDisplayId());

      IhsAResource initiatorResource = null;
      if (viewModel.getIsLocatedViewModel())
         initiatorResource = addLocatedResource(viewModel);
      else
         initiatorResource = resourceSymbol.getResource();

      // A tab node adds to its own page with no parent view. A tree node whose tab has a page adds
      // there, with the tab's view as parent. A tree node without one goes to the notebook area.
      // Any other resource type adds nothing.
      if (initiatorResource instanceof IhsTabNode)
      {
         IhsTabNode tabNode = (IhsTabNode)initiatorResource;
         tabNode.getViewPageArea().addViews(viewModelList, null);
      }
      else
      {
         if (initiatorResource instanceof IhsTreeNode)
         {
            IhsTabNode tabNode = ((IhsTreeNode)initiatorResource).getTab();
            if (tabNode != null && tabNode.getViewPageArea() != null)
            {
               IhsViewNotebook viewNotebook = tabNode.getViewPageArea().getViewNotebook();
               // The tab is switched only when its page is not already current.
               if (viewNotebook.getCurrentViewPageArea() != tabNode.getViewPageArea())
                  tabNode.getViewPageArea().getViewNotebook().setCurrentTab(tabNode.getViewPageArea());

                // addViews will display the new viewnotebook page
               tabNode.getViewPageArea().addViews(viewModelList, tabNode.getView());
            }
            else
            {
               // Anchor is not a tab
               viewNotebookArea_.addViews(viewModelList, null);
            }
         }
      }

      if (traceOn)
         IhsRAS.methodExit(RASaddViews, ras_call_id,
            IhsRAS.toString(viewList));

      return viewList;
   }

   //-------------------------------------------------------------------------
   // Changes the view type for the given view.
   //-------------------------------------------------------------------------
   public boolean changeViewType(IhsAView aView, int newViewType)
   {
      return false;
   }

   //-------------------------------------------------------------------------
   // Determines if the given view contains any descendants who's state
   // have been edited.
   //-------------------------------------------------------------------------
   public boolean checkForDescendants(IhsAView aView,
      boolean checkCloseFlag)
   {
      return false;
   }

   //-------------------------------------------------------------------------
   // Clears the message from the message area.
   //-------------------------------------------------------------------------
   public void clearMessage()
   {
      theViewFrame_.getViewMsgArea().clearMessage();
   }

   //-------------------------------------------------------------------------
   // Terminate the viewing area. The view is being deleted and this class is
   // being destroyed.
   //-------------------------------------------------------------------------
   public void close()
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = traceOn ? IhsRAS.methodEntry(RASclose) : 0;

      // Every cached tree, not only the displayed one, is closed before the table is dropped.
      Enumeration e = viewTreeTbl_.elements();
      while ( e.hasMoreElements())
      {
         IhsTreeView aView = (IhsTreeView)e.nextElement();
         aView.close();
      }

      // This requires getInitialTreeView to have run, since that is where myRequestThread_ is
      // created.
      myRequestThread_.destroy();
      myRequestThread_ = null;
      threadMgr_ = null;
      viewNotebookArea_ = null;
      theViewFrame_ = null;
      backgroundColor_ = null;
      currentTree_ = null;
      currentMode_ = null;
      // After this, lookups that check viewTreeTbl_ for null fall back to currentTree_, also null,
      // and return null. setMode, setTreeRootIcon and setTreeRootLabel must not be called after
      // close.
      viewTreeTbl_ = null;

      removeAll();

      if (traceOn)
         IhsRAS.methodExit(RASclose, ras_call_id);
   }

   //-------------------------------------------------------------------------
   // Close the given view and possibly its descendants. The current
   // state of the view should be saved.
   //-------------------------------------------------------------------------
   public boolean closeViewAndDescendants(IhsAView aView,
      boolean checkSaveFlag, boolean closeDataSets)
   {
      return true;
   }

   //-------------------------------------------------------------------------
   // The restore of the Java Client Frame is deferred until the tree
   // display is completed.
   //-------------------------------------------------------------------------
   public void completeSerialization()
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = traceOn ? IhsRAS.methodEntry(RAScompleteSerialization) : 0;

      // Once the tree display is complete, restore the Java Client Frame;
      // otherwise remember that it still has to be done.
      synchronized (refreshCompletedLock)
      {
         // isRefreshCompleted_ is only ever set to true. Once the first display has completed,
         // every later call restores at once. Before that, the restore is deferred and
         // viewDisplayComplete runs it.
         if (isRefreshCompleted_)
         {
            theViewFrame_.restore();
            isSerializationNeeded_ = false;
         }
         else
            isSerializationNeeded_ = true;
      }

      if (traceOn)
         IhsRAS.methodExit(RAScompleteSerialization, ras_call_id);
   }

   //-------------------------------------------------------------------------
   // Deletes the giving view.
   //-------------------------------------------------------------------------
   public void deleteView(IhsAView aView)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASdeleteView, IhsRAS.toString(aView));

      if (traceOn)
         IhsRAS.methodExit(RASdeleteView, ras_call_id);
   }

   //-------------------------------------------------------------------------
   // Deletes a list of views.
   //-------------------------------------------------------------------------
   public void deleteViews(IhsViewList anIhsViewList)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASdeleteViews,
            IhsRAS.toString(anIhsViewList));

      if (traceOn)
         IhsRAS.methodExit(RASdeleteViews, ras_call_id);
   }

   //-------------------------------------------------------------------------
   // Displays the view.
   //-------------------------------------------------------------------------
   public void display()
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0 ;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASdisplay);

      if (currentTree_ != null)
         currentTree_.display();

      // AWT containers must be validated after components are added or removed before the change
      // is laid out. This is the step that does it after a tree is added or swapped.
      validate();

      if (traceOn)
         IhsRAS.methodExit(RASdisplay,ras_call_id) ;
   }

   //-------------------------------------------------------------------------
   // Edit of a view is complete.
   //-------------------------------------------------------------------------
   public void editActionComplete(IhsAView aView)
   {
   }

   //-------------------------------------------------------------------------
   // Called by the IhsViewTreeThread as part of execution of an action
   // that has been completed by an xxxIhsResultBuilder class. An action
   // response is processed as a tree view; interruption and sending errors
   // are printed and shown in the message area.
   //-------------------------------------------------------------------------
   public void executeActionCompleted(Object responseInfo,
      Object paramObject)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASexecuteActionCompleted,
            IhsRAS.toString(responseInfo), IhsRAS.toString(paramObject));

      IhsActionResponse treeViewActionResponseObj = null;

      // Only an IhsActionResponse is processed. The two exception types are reported, and any other
      // value, including null, is dropped.
      if( responseInfo instanceof IhsActionResponse )
         treeViewActionResponseObj = (IhsActionResponse)responseInfo;
      else if( responseInfo instanceof IhsRequestProcessingInterruptedEx ||
               responseInfo instanceof IhsErrorSendingToPartnerEx )
      {
         System.out.println("MJRNOTE "+responseInfo);
         togglingTrees_ = false;
         handleMessage(responseInfo.toString());
      }

      if( treeViewActionResponseObj != null )
         processTreeView(treeViewActionResponseObj);

      if (traceOn)
         IhsRAS.methodExit(RASexecuteActionCompleted, ras_call_id);
   }


   //-------------------------------------------------------------------------
   // Called by the IhsViewTreeThread as part of execution of a default action
   // that has been completed by an xxxIhsResultBuilder class.
   //-------------------------------------------------------------------------
   public void executeDefaultActionCompleted(Object responseInfo,
      Object paramObject)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASexecuteDefaultActionCompleted,
            IhsRAS.toString(responseInfo), IhsRAS.toString(paramObject));


      if (traceOn)
         IhsRAS.methodExit(RASexecuteDefaultActionCompleted, ras_call_id);
   }

   //-------------------------------------------------------------------------
   // Called by the IhsViewTreeThread when getting a list of actions has
   // completed. Nothing is done for the tree area.
   //-------------------------------------------------------------------------
   public void getActionListCompleted(Object returnedObject,
      Object paramObj)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASgetActionListComplete,
            IhsRAS.toString(returnedObject), IhsRAS.toString(paramObj));

      if (traceOn)
         IhsRAS.methodExit(RASgetActionListComplete, ras_call_id);
   }

   //-------------------------------------------------------------------------
   // Gets a corresponding node, in the current tree, for the given
   // action node in another view.
   //-------------------------------------------------------------------------
   public IhsTreeNode getDefaultActionTreeNode(String treeNodeId,
      IhsAView targetView)
   {
      IhsTreeNode treeNode = null;
      IhsMode mode = null;
      IhsAvailableViewTree availableViewTree = null;

      if (targetView.getViewModel() != null)
         mode = targetView.getViewModel().getMode();
      // The mode-based lookups share this order: the tree for the view's mode first, then the
      // current tree. They return null only when neither exists.
      if (viewTreeTbl_ != null && mode != null)
         availableViewTree = (IhsAvailableViewTree)viewTreeTbl_.get(mode);
      if (availableViewTree == null && currentTree_ != null)
         availableViewTree = currentTree_;

      if (availableViewTree != null)
         treeNode = availableViewTree.getDefaultActionTreeNode(treeNodeId, targetView);

      return treeNode;
   }
   //-------------------------------------------------------------------------
   // Gets a corresponding list view for the given resource of another view.
   //-------------------------------------------------------------------------
   public IhsAView getDefaultActionView(IhsAResource resource,
      IhsAView parentView)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASgetDefaultActionView,
            IhsRAS.toString(resource), IhsRAS.toString(parentView));

      if (traceOn)
         IhsRAS.methodExit(RASgetDefaultActionView, ras_call_id);

      return null;
   }

   //-------------------------------------------------------------------------
   // Gets the viewing area's frame.
   //-------------------------------------------------------------------------
   public Frame getFrame()
   {
      return theViewFrame_;
   }

   //-------------------------------------------------------------------------
   // Requests the tree for the frame's current mode.
   //-------------------------------------------------------------------------
   public void getInitialTreeView()
   {
      // This must run once before setMode or close, because it sets currentMode_ and creates
      // myRequestThread_, and both rely on them. The tree arrives later through
      // executeActionCompleted and processTreeView.
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASgetInitialTreeView);

      // get the default mode
      currentMode_ = theViewFrame_.getCurrentMode();

      // create the new thread for this class
      myRequestThread_ = new IhsViewTreeThread(threadMgr_);

      // create an IhsAvailViewAction for the root of the current mode
      IhsAvailViewAction aTreeViewAction = new IhsAvailViewAction(currentMode_.getRootId());
      // The mode goes on the action and stays in currentMode_, under which addView files the
      // returned tree.
      aTreeViewAction.setMode(currentMode_);

      if (traceOn)
         IhsRAS.trace(RASgetInitialTreeView,
            "aTreeViewAction=" + IhsRAS.toString(aTreeViewAction));

      // execute the IhsAvailViewAction on this thread
      myRequestThread_.executeAction(aTreeViewAction, null, this, null);

      if (traceOn)
         IhsRAS.methodExit(RASgetInitialTreeView, ras_call_id);
   }

   //-------------------------------------------------------------------------
   // Gets the parent tree node for a given tree node.
   //-------------------------------------------------------------------------
   public IhsTreeNode getParentTreeNode(IhsNode aTreeNode)
   {
      // Only the current tree is searched, whatever mode the node came from.
      if (currentTree_ != null)
         return (IhsTreeNode)currentTree_.getViewModel().getResourceList().
            findResource(aTreeNode.getParentResourceId());
      else
         return null;
   }

   //-------------------------------------------------------------------------
   // Gets the tree node for a given view.
   //-------------------------------------------------------------------------
   public IhsTreeNode getTreeNode(IhsAView aView)
   {
      IhsTreeNode treeNode = null;
      IhsAvailableViewTree availableViewTree = null;
      IhsMode mode = null;

      if (aView.getViewModel() != null)
         mode = aView.getViewModel().getMode();
      if (mode != null && viewTreeTbl_ != null)
         availableViewTree = (IhsAvailableViewTree)viewTreeTbl_.get(mode);
      if (availableViewTree == null && currentTree_ != null)
         availableViewTree = currentTree_;

      if (availableViewTree != null)
         treeNode = availableViewTree.getTreeNode(aView);

      return treeNode;
   }

   //-------------------------------------------------------------------------
   // Gets a tree node for a given resource id. This assumes
   // that the mode of the tree from which the tree node is
   // the current tree because the caller did not specify the
   // mode.
   //-------------------------------------------------------------------------
   public IhsTreeNode getTreeNode(String resourceId)
   {
      return getTreeNode(resourceId, currentTree_);
   }

   //-------------------------------------------------------------------------
   // Gets a tree node for a given resource id. A view object
   // needs to be passed in order to determine the mode of the view. The
   // retrieved tree node must be in the tree displayed in the given view's
   // mode.
   //-------------------------------------------------------------------------
   public IhsTreeNode getTreeNode(String resourceId, IhsAView aView)
   {
      IhsTreeNode treeNode = null;
      IhsMode mode = null;
      IhsAvailableViewTree availableViewTree = null;

      if (aView.getViewModel() != null)
         mode = aView.getViewModel().getMode();
      if (viewTreeTbl_ != null && mode != null)
         availableViewTree = (IhsAvailableViewTree)viewTreeTbl_.get(mode);
      if (availableViewTree == null && currentTree_ != null)
         availableViewTree = currentTree_;

      if (availableViewTree != null)
         treeNode = availableViewTree.getTreeNode(resourceId, aView);

      return treeNode;
   }

   //-------------------------------------------------------------------------
   // Gets a tree node for a given resource id. A possible treeView object
   // needs to be passed in order to determine the mode of the view and
   // then used to find the view's corresponding tree node. The retrieved
   // tree node must be in the given tree.
   //-------------------------------------------------------------------------
   public IhsTreeNode getTreeNode(String resourceId,
      IhsAvailableViewTree tree)
   {
      IhsTreeNode treeNode = null;
      // A missing tree, model or resource list yields null. The cast assumes the resource list
      // holds IhsTreeNode objects.
      if (tree != null)
         if (tree.getViewModel() != null)
            if (tree.getViewModel().getResourceList() != null)
               treeNode = (IhsTreeNode)tree.getViewModel().getResourceList().findResource(resourceId);
      return treeNode;
   }

   //-------------------------------------------------------------------------
   // Gets a tree node for a given resource id. A mode object
   // needs to be passed in order to determine the tree view from which
   // the tree node is retrieved.
   //-------------------------------------------------------------------------
   public IhsTreeNode getTreeNode(String resourceId, IhsMode mode)
   {
      IhsAvailableViewTree availableViewTree = null;
      if (viewTreeTbl_ != null && mode != null)
         availableViewTree = (IhsAvailableViewTree)viewTreeTbl_.get(mode);
      // currentTree_ may itself be null; getTreeNode(String, IhsAvailableViewTree) returns null
      // for that.
      if (availableViewTree == null)
         availableViewTree = currentTree_;

      return getTreeNode(resourceId, availableViewTree);
   }

   //-------------------------------------------------------------------------
   // Gets a tree node that matches the given tree node name.
   //-------------------------------------------------------------------------
   public IhsTreeNode getTreeNodeByName(String treeNodeName, IhsMode mode)
   {
      IhsAvailableViewTree availableViewTree = null;
      IhsTreeNode treeNode = null;


      if (viewTreeTbl_ != null && mode != null)
         availableViewTree = (IhsAvailableViewTree)viewTreeTbl_.get(mode);
      if (availableViewTree == null && currentTree_ != null)
         availableViewTree = currentTree_;

      if (availableViewTree != null)
         treeNode = availableViewTree.getTreeNodeByName(treeNodeName);

      return treeNode;
   }

//-------------------------------------------------------------------------
   // Gets the tree symbol for a given tree node.
   //-------------------------------------------------------------------------
   public IhsContainerSymbol getTreeSymbol(IhsAResource aTreeNode)
   {
      if (currentTree_ != null)
         return currentTree_.getContainer().getSymbol(aTreeNode);
      else
         return null;
   }

   //-------------------------------------------------------------------------
   // Gets the tree symbol for a given resource display id.
   //-------------------------------------------------------------------------
   public IhsContainerSymbol getTreeSymbol(String resourceDisplayId)
   {
      if (currentTree_ != null)
         return currentTree_.getContainer().getSymbol(resourceDisplayId);
      else
         return null;
   }

   //-------------------------------------------------------------------------
   // Gets the currently displayed tree.
   //-------------------------------------------------------------------------
   public IhsAvailableViewTree getView()
   {
      return currentTree_;
   }

   //-------------------------------------------------------------------------
   // Gets a corresponding view for the given resource of another view.
   //-------------------------------------------------------------------------
   public IhsAView getView(IhsAResource resource, IhsAView parentView)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASgetView,
            IhsRAS.toString(resource), IhsRAS.toString(parentView));

      if (traceOn)
         IhsRAS.methodExit(RASgetView, ras_call_id);

      return null;
   }

   //-------------------------------------------------------------------------
   // Gets the tree of the given mode, or the current tree if no mode is
   // given.
   //-------------------------------------------------------------------------
   public IhsAvailableViewTree getView(IhsMode mode)
   {
      IhsAvailableViewTree availableViewTree = null;
      // Unlike the getTreeNode lookups, a mode with no tree yields null here rather than the
      // current tree.
      if (mode == null)
         availableViewTree = getView();
      else if (viewTreeTbl_ != null)
         availableViewTree = (IhsAvailableViewTree)viewTreeTbl_.get(mode);
      return availableViewTree;
   }

   //-------------------------------------------------------------------------
   // Gets the viewing area's display area.
   //-------------------------------------------------------------------------
   public Dimension getViewDisplaySize()
   {
      return getSize();
   }

   //-------------------------------------------------------------------------
   // Gets the viewing area's view list. Not applicable for tree views.
   //-------------------------------------------------------------------------
   public IhsViewList getViewList()
   {
      return null;
   }

   //-------------------------------------------------------------------------
   // Displays the given message in the message area on the frame.
   //-------------------------------------------------------------------------
   public void handleMessage(String msgStr)
   {
      theViewFrame_.getViewMsgArea().setMessage(msgStr);
   }

   //-------------------------------------------------------------------------
   // Only role 1 is granted, and only to a connected administrator.
   //-------------------------------------------------------------------------
   public boolean hasAuthority(int role)
   {
      boolean authorityExists = false;
      if (role == 1)
         authorityExists = IhsClient.getEUClient().hasAdministratorAccess() &&
            IhsClient.getEUClient().serverConnected();
      return authorityExists;
   }

   //-------------------------------------------------------------------------
   // Determines if the given tree node is filtered out or not. A node is
   // filtered out when it does not appear in the current tree; it acts
   // as if it is not part of the tree.
   //-------------------------------------------------------------------------
   public boolean isFiltered(IhsAResource aTreeNode)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASisFiltered,
            IhsRAS.toString(aTreeNode));

      boolean isIt = false;

      if (traceOn)
         IhsRAS.methodExit(RASisFiltered, ras_call_id, IhsRAS.toString(isIt));

      // The current implementation does not support tree filtering
      return isIt;
   }

   //-------------------------------------------------------------------------
   // Processes the response of a tree view request: reports a non-zero
   // reason code and wraps the returned view model in a tree view model
   // that becomes the current tree.
   //-------------------------------------------------------------------------
   public void processTreeView(IhsActionResponse aTreeViewActionResponseObj)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASprocessTreeView,
            IhsRAS.toString(aTreeViewActionResponseObj));

      // check the reason code and issue an appropriate message
      int reasonCode = aTreeViewActionResponseObj.getReasonCode();
      // A non-zero reason code is shown but does not stop processing; a returned model list is
      // still turned into a tree.
      if (reasonCode != 0)
         IhsMessageBox.rcOkMessage(reasonCode, RASprocessTreeView, false);

      IhsViewModelList aTreeViewModelList = aTreeViewActionResponseObj.getViewModelList();
      if (aTreeViewModelList != null)
      {
         // wrap seed tree view model with tree model
         IhsViewCache viewCache = IhsViewCache.getViewCache();
         // Only the first view model of the response is used.
         IhsViewModel viewModelparm = aTreeViewModelList.getAt(0);
         viewCache.removeViewModel(viewModelparm);

         IhsTreeViewModel treeViewModel = new IhsTreeViewModel(viewModelparm);
         viewCache.addViewModel(treeViewModel);
         // The semaphore is released only after the seed model has been removed and the tree model
         // added, so the swap in the cache is complete when it is given back.
         viewCache.getSemaphore().release();
         // release the resources held by the seed view model
         viewModelparm.getResourceList().removeAllElements();
         // addView makes the new tree current.
         addView(treeViewModel, null);
      }
      if (traceOn)
         IhsRAS.trace(RASprocessTreeView, "aTreeViewModelList.elementAt(0)=" +
            IhsRAS.toString((aTreeViewModelList == null) ? "null" : aTreeViewModelList.elementAt(0)));

      if (traceOn)
         IhsRAS.methodExit(RASprocessTreeView, ras_call_id);
   }

   //-------------------------------------------------------------------------
   // This returns the tree back to its current window position.
   //-------------------------------------------------------------------------
   public void reDisplayTree()
   {
      // RETURN tree to tree area
      if (currentTree_ != null)
         currentTree_.display();
   }

   //-------------------------------------------------------------------------
   // The tree view is brought back into the Java Client Frame area.
   //-------------------------------------------------------------------------
   final public void returnToFrame(boolean refresh)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASreturnToFrame, IhsRAS.toString(refresh));


      IhsViewArea area = theViewFrame_.getViewArea();
      // Only a torn-away tree is popped back in; otherwise the call does nothing. The refresh flag
      // reaches the frame before the pop-in.
      if (area.isTreeTearAway())
      {
         theViewFrame_.setTreeDisplayed(refresh);
         area.popInTreeArea();
      }

      if (traceOn)
         IhsRAS.methodExit(RASreturnToFrame, ras_call_id);
   }

   //-------------------------------------------------------------------------
   // Saves all the views.
   //-------------------------------------------------------------------------
   public void saveAll()
   {
      // Only the displayed tree is saved, and one must exist.
      getView().save();
   }

   //-------------------------------------------------------------------------
   // Save of a view is complete.
   //-------------------------------------------------------------------------
   public void saveViewComplete(IhsAView aView)
   {
   }

   //-------------------------------------------------------------------------
   // Whether there is a server that was previously conneected.
   //-------------------------------------------------------------------------
   public boolean serverConnected()
   {
      return IhsClient.getEUClient().serverConnected();
   }

   //-------------------------------------------------------------------------
   // Changes the currently active view to be the given view.
   //-------------------------------------------------------------------------
   public void setCurrentView(IhsAView aView)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASsetCurrentView,
            IhsRAS.toString(aView));

      if (traceOn)
         IhsRAS.methodExit(RASsetCurrentView, ras_call_id);
   }

   //-------------------------------------------------------------------------
   // Sets whether the business or the technical model tree is what
   // should be displayed.
   //-------------------------------------------------------------------------
   public void setMode(IhsMode aMode)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASsetModelMode,
            IhsRAS.toString(aMode));

      // The flag stays set until the new tree is shown. switchTree clears it for a cached tree.
      // For a requested tree, viewDisplayComplete clears it after opening the view. Either way
      // openViewForTree runs once per toggle.
      togglingTrees_ = true;
      // Assigned before the request so addView files the returned tree under the new mode.
      currentMode_ = aMode;

      // see if tree view with this new mode already exists in the table
      IhsAvailableViewTree treeView = (IhsAvailableViewTree)viewTreeTbl_.get(aMode);
      // A tree is requested only once per mode; toggling back reuses the cached tree without a new
      // request. This needs getInitialTreeView to have run, since it creates myRequestThread_, and
      // close not to have run, since it sets viewTreeTbl_ to null.
      if (treeView == null)
      {
         // create an IhsAvailViewAction for the root of the new mode
         IhsAvailViewAction aTreeViewAction = new IhsAvailViewAction(currentMode_.getRootId());
         aTreeViewAction.setMode(currentMode_);

         if (traceOn)
            IhsRAS.trace(RASsetModelMode,
               "aTreeViewAction=" + IhsRAS.toString(aTreeViewAction));

         // execute the IhsAvailViewAction on this thread
         myRequestThread_.executeAction(aTreeViewAction, null, this, null);
      }
      else
      {
         switchTree(treeView);
      }

      if (traceOn)
         IhsRAS.methodExit(RASsetModelMode, ras_call_id);
   }

   //-------------------------------------------------------------------------
   // Sets this tree area's tree root icon to the parameter.
   //-------------------------------------------------------------------------
   public void setTreeRootIcon(Image aTreeRootIcon)
   {
      Enumeration e = viewTreeTbl_.elements();
      while ( e.hasMoreElements())
      {
         IhsTreeView aView = (IhsTreeView)e.nextElement();
         aView.setTreeRootIcon(aTreeRootIcon);
      }
   }

   //-------------------------------------------------------------------------
   // Sets this tree area's tree root label to the parameter.
   //-------------------------------------------------------------------------
   public void setTreeRootLabel(String aTreeRootLabel)
   {
      Enumeration e = viewTreeTbl_.elements();
      while ( e.hasMoreElements())
      {
         IhsTreeView aView = (IhsTreeView)e.nextElement();
         aView.setTreeRootLabel(aTreeRootLabel);
      }
   }

   //-------------------------------------------------------------------------
   // Set the zoom flag -- not supported.
   //-------------------------------------------------------------------------
   public void setZoomOn(boolean flag)
   {
   }

   //-------------------------------------------------------------------------
   // For this method to be invoked, there will have been a currently
   // selected tree and the user toggled to a different mode.
   //-------------------------------------------------------------------------
   private void switchTree(IhsTreeView aView)
   {
      // currentTree_ must not be null here. The old tree is removed before the reference is
      // replaced, so only one tree sits in the center.
      remove(currentTree_);
      currentTree_ = (IhsAvailableViewTree)aView;
      currentTree_.refresh();
      add(aView, BorderLayout.CENTER);
      // display() ends with validate(), which lays out the panel again after the component swap.
      display();
      theViewFrame_.openViewForTree();
      // Cleared here, so a display completion triggered by display() above does not call
      // openViewForTree a second time.
      togglingTrees_ = false;
   }


   //-------------------------------------------------------------------------
   // Selection of a symbol on a view is complete.
   //-------------------------------------------------------------------------
   public void symbolSelected(IhsAView aView)
   {
   }

   //-------------------------------------------------------------------------
   // An action on an view is complete.
   //-------------------------------------------------------------------------
   public void viewActionComplete(IhsAView aView)
   {
   }

   //-------------------------------------------------------------------------
   // Called by IhsAvailableViewTree when the refresh of the displayed view is
   // complete.
   //-------------------------------------------------------------------------
   public void viewDisplayComplete(IhsAView aView)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASviewDisplayComplete,
            IhsRAS.toString(aView));

      // Both flags are read and written under this lock, so a completeSerialization call cannot
      // interleave with the display completing and the pending restore being checked. Java
      // monitors are reentrant, so the nested call to completeSerialization, which locks the same
      // object, does not block.
      synchronized (refreshCompletedLock)
      {
         // Signal that the refresh of the displayed view is complete.
         isRefreshCompleted_ = true;

         // Serialize the java client frame now that the display has completed.
         if (this.isSerializationNeeded_)
            completeSerialization();

         // clientReady and the initial focus request happen only on the first completed display;
         // later displays skip them.
         if (this.isFirstTimeDisplayingTree_)
         {
            IhsViewTimer.getTimer().clientReady();
            aView.requestFocus();
            isFirstTimeDisplayingTree_ = false;
         }

         // Every completed display clears protection on the view, not only the first.
         aView.setProtected(false);
         // keep the first window move from triggering a refresh
         theViewFrame_.setFirstWindowMove(false);

         // the user toggled trees, so open the appropriate view
         if (togglingTrees_)
         {
            theViewFrame_.openViewForTree();
            togglingTrees_ = false;
         }
      }

      if (traceOn)
         IhsRAS.methodExit(RASviewDisplayComplete, ras_call_id);
   }

   //-------------------------------------------------------------------------
   // Not implemented.
   //-------------------------------------------------------------------------
   public void viewEdited(boolean updFlag, IhsAView aView)
   {
   }

   //-------------------------------------------------------------------------
   // Displays the given view once its status is complete.
   //-------------------------------------------------------------------------
   public void viewStatusComplete(IhsAView aView)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASviewStatusComplete,
            IhsRAS.toString(aView));
      aView.display();

      if (traceOn)
         IhsRAS.methodExit(RASviewStatusComplete, ras_call_id);
   }

   //-------------------------------------------------------------------------
   // Called by the IhsAvailableViewTree when a tree refresh is complete.
   //-------------------------------------------------------------------------
   public void viewUpdateComplete(IhsAView aView)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ras_call_id = 0;
      if (traceOn)
         ras_call_id = IhsRAS.methodEntry(RASviewUpdateComplete,
            IhsRAS.toString(aView));

      // Set once on the first completed update and never cleared by this class.
      if (!isInitialized_)
         isInitialized_ = true;
      display();

      if (traceOn)
         IhsRAS.methodExit(RASviewUpdateComplete, ras_call_id);
   }
}
