package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctPanel;
import com.welmeno.jct.JctTab;
import com.syrerio.ihs.client.action.IhsDefaultAction;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsViewUpdateNotif;
import com.syrerio.ihs.client.view.IhsANotebookView;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsBusinessViewModel;
import com.syrerio.ihs.client.view.IhsDisplayableList;
import com.syrerio.ihs.client.view.IhsIRequestThreadManager;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.view.IhsViewModelList;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.gui.IhsITearable;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsBinarySemaphore;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * This class is a JCT Notebook subclass that is directly inserted into an IHS
 * JCT Frame window or a JCT Tearaway Frame.  It contains one or more instances
 * of IhsViewPageArea.
 *
 * <p>There are two types of notebooks:<UL>
 * <Li>Networking, which has no resources and only one tab.
 * <Li>Resource Notebooks, which act upon a resource.</UL>
 */
public final class IhsViewNotebook extends IhsANotebookView
   implements IhsITearable, Observer {

   // RAS constants
   private static final String CLASS_NAME = "IhsViewNotebook";

   private static final String RASconstructor1 =         "IhsViewNotebook:IhsViewNotebook(viewModel, viewMgr, threadManager, " +
                                                         "flyoverHandler, initialViewModelList, parentView, theViewFrame)";

   private static final String RASswitchTab =            "IhsViewNotebook:switchTab(MouseEvent, x, y)";
   private static final String RASsetTabHandlesVisible = "IhsViewNotebook:setTabHandlesVisible(boolean)";
   private static final String RASsetCurrentTab0 =       "IhsViewNotebook:setCurrentTab(IhsViewPageArea)";
   private static final String RASsetCurrentTab1 =       "IhsViewNotebook:setCurrentTab(int)";
   private static final String RASsetCurrentTab2 =       "IhsViewNotebook:setCurrentTab(JctTab)";
   private static final String RASgetCurrentViewPageArea = "IhsViewNotebook:getCurrentViewPageArea();";
   private static final String RASgetPreviousViewPageArea = "IhsViewNotebook:getPreviousViewPageArea();";
   private static final String RASgetViewPageArea =      "IhsViewNotebook:getViewPageArea(label)";
   private static final String RASgetViewPageArea2 =     "IhsViewNotebook:getViewPageArea(index)";

   private static final String RASaddViewPageWithNoTabs = "IhsViewNotebook:addViewPageWithNoTabs(void)";
   private static final String RAScreateTab =            "IhsViewNotebook:createTab(tabLabel)";
   private static final String RASrefresh =              "IhsViewNotebook:refresh(void)";
   private static final String RAScreateInitialView =    "IhsViewNotebook:createInitialView()";
   private static final String RASreturnToFrame =        "IhsViewNotebook:returnToFrame(boolean)";
   private static final String RASsetTearAway =          "IhsViewNotebook:setTearAway()";
   private static final String RASisTearAway =           "IhsViewNotebook:isTearAway()";
   private static final String RASclose =                "IhsViewNotebook:close()";
   private static final String RASclose1 =               "IhsViewNotebook:close(boolean)";

   private static final String RASsaveAll =              "IhsViewNotebook:saveAll()";
   private static final String RASsaveRes =              "IhsViewNotebook:saveResource";

   // Lock mechanism used to insure certain operations are used one-at-a-time
   private IhsBinarySemaphore tabMutex_ = new IhsBinarySemaphore();
   /**
    * Serialises getViewPageArea(String) and refreshComplete on this notebook.
    */
   private Object methodLock_ = new Object();

   // viewModelList to use for the initial view to be displayed when this tab
   // is created.
   private IhsViewModelList initialViewModelList_ = null;

   // The view that this current tab is a child of.
   private IhsAView parentView_ = null;

   // If not null, this is the IhsViewFrame that contains this notebook.
   private IhsViewFrame theViewFrame_ = null;

   // Request thread manager.
   private IhsIRequestThreadManager rtManager_ = null;

   // List of all opened resource viewers
   private IhsOpenViewList openViewList_ = null;

   // The notebook area that manages this notebook.
   private IhsViewNotebookArea viewMgr_ = null;

   // If not null, this is the Frame that contains a tear away notebook
   private IhsNotebookFrame tearAwayFrame_ = null;

   // Indicates whether or not the notebook has been torn away.
   private boolean fTearAway_ = false;

   // Indicates if the notebook is still getting its first view.
   private boolean fGetView_ = false;

   // Whether the resource filter bar is displayed.
   private boolean isFilterDisplayed_ = true;

   // Position of this notebook in a view model list.
   private int listPos_ = -1;

   // Define the filter for the resource list being displayed
   private IhsResourceFilterArea resourceFilterArea_ = null;

   // Frame/Panel of this class.
   private JctPanel container_ = new JctPanel();

   // Contains the previous resource list for the notebook prior to any changes.
   private IhsTreeResourceList prevTreeResourceList_ = null;

   ////////////////////////////////
   // Begin IhsViewNotebook class
   ////////////////////////////////

   public IhsViewNotebook(IhsBusinessViewModel viewModel, IhsViewNotebookArea viewMgr, IhsIRequestThreadManager threadManager,
                          IhsIFlyoverHandler flyoverHandler, IhsViewModelList initialViewModelList,
                          IhsAView parentView, IhsViewFrame theViewFrame, IhsOpenViewList openViewList,
                          boolean fGetView, int listPos) {
      super(viewModel, viewMgr, threadManager, flyoverHandler, null, new IhsNVControllerManager());
      viewMgr_ = viewMgr;

      boolean trace = IhsRAS.traceOn(1024, 16);
      long startTime = 0;

      if (trace) {
         startTime = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(viewModel),
                                        IhsRAS.toString(viewMgr), IhsRAS.toString(threadManager),
                                        IhsRAS.toString(flyoverHandler),
                                        IhsRAS.toString(initialViewModelList),
                                        IhsRAS.toString(parentView));
      }

      initialViewModelList_ = initialViewModelList;
      parentView_ = parentView;
      openViewList_ = openViewList;
      fGetView_ = fGetView;
      listPos_ = listPos;

      // Initialize the Resource Filter Area--this determines which objects in the resource
      // list are to be displayed.
      resourceFilterArea_ = new IhsResourceFilterArea(viewMgr, this);

      // Take the filter bar setting from the view frame.
      theViewFrame_ = theViewFrame;
      // theViewFrame must not be null: it is read here and observed below.
      isFilterDisplayed_ = theViewFrame_.isFilterDisplayed();
      container_.setLayout(new BorderLayout());

      // Listen to the frame for changes in tab visibility.
      framedBy(theViewFrame_);

      if (trace) {
         IhsRAS.methodExit(RASconstructor1, startTime, IhsRAS.toString(this));
      }
   }

   /**
    * Adds a single view page to the notebook with the tab handles hidden.
    */
   public void addViewPageWithNoTabs() {
      boolean trace = IhsRAS.traceOn(1024, 2);
      long startTime = 0;

      if (trace)
         startTime = IhsRAS.methodEntry(RASaddViewPageWithNoTabs);

      // The only page gets an empty label and index 0.
      IhsViewPageArea theViewPage = new IhsViewPageArea("", this, 0, theViewFrame_, getRequestThreadManager(),
                                                        getFlyoverHandler(), openViewList_);
      theViewPage.updateLayout();

      if (IhsRAS.traceOn(1024, 32)) {
         IhsRAS.trace(RASaddViewPageWithNoTabs, "theViewPage=" + IhsRAS.toString(theViewPage));
      }

      // Handles are hidden through the superclass, which skips this class's networking-notebook
      // rules.
      super.setTabHandlesVisible(false);
      addTab(theViewPage);
      // Goes through the page overload, so the page is marked current and sets the frame title.
      setCurrentTab(0);
      // Placed in the centre of the container's BorderLayout.
      addNotebook("Center");

      invalidate();
      validate();
      // The notebook area is told only after layout has been validated.
      getViewManager().viewUpdateComplete(this);

      if (trace)
         IhsRAS.methodExit(RASaddViewPageWithNoTabs, startTime);
   }

   /*
    * Signals that this model is no longer needed and can release its resources.
    *
    * This is the model's last operation.
    */
   public void close() {
      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodEntryExit(RASclose, toString());

      close(false);
   }

   /**
    * Signals that this model is no longer needed and can release its resources.
    * Pages that finish closing on other threads are waited for in the
    * background before the tree view is refreshed.
    *
    * This is the model's last operation.
    *
    * @param fForce passed on to the close of each view page.
    */
   public void close(boolean fForce) {
      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodEntryExit(RASclose1, toString(), IhsRAS.toString(fForce));

      // Stop listening to the Frame window (either a JCT window or a viewFrame)
      if (fTearAway_) {
         tearAwayFrame_.deleteObserver(this);
         tearAwayFrame_.close();
      }
      else {
         theViewFrame_.deleteObserver(this);
      }

      int numTabs = numOfTabs();

      // Allow missing resources to be displayed in the TreeView.
      updateTreeView(false);

      if (isNetworkingNotebook())
         numTabs = 1;

      // Close one page per tab. A networking notebook always closes exactly one page, the page
      // added by addViewPageWithNoTabs, whatever numOfTabs reports. Each page's close returns a
      // thread that is still finishing the close, or null when nothing is pending.
      Thread pendingClosingThread[] = new Thread[numTabs];
      IhsNPendingCloseWatcher pendingClosingWatcher = null;
      boolean pendingClosingOperations = false;
      for (int i = 0; i < pendingClosingThread.length; i++) {
         pendingClosingThread[i] = getViewPageArea(i).close(false, fForce);
         if (!pendingClosingOperations)
            pendingClosingOperations = (pendingClosingThread[i] != null);
      }

      // If any page is still closing, the tree view is refreshed only after all of those threads
      // end. Otherwise it is refreshed now. theViewFrame_ is kept after close for this refresh,
      // and the watcher clears it once the refresh is done.
      if (pendingClosingOperations) {
         // Wait for the pending closes in the background.
         pendingClosingWatcher = new IhsNPendingCloseWatcher(this, pendingClosingThread);
         // A daemon thread, so a watcher still waiting on slow closes does not keep the JVM alive.
         pendingClosingWatcher.setDaemon(true);
         pendingClosingWatcher.start();
      }
      else {
         refreshTreeView();
      }

      removeAll();
      initialViewModelList_ = null;
      parentView_ = null;
      rtManager_ = null;
      openViewList_ = null;
      viewMgr_ = null;
      tearAwayFrame_ = null;
      resourceFilterArea_.close();
      resourceFilterArea_ = null;
      container_ = null;

      // The superclass close runs last, because the steps above still use the view model and the
      // pages.
      super.close();
   }

   /**
    * Creates an IhsView for the initial tab.
    */
   public void createInitialView() {
      boolean trace = IhsRAS.traceOn(1024, 2);
      long startTime = 0;

      if (trace)
         startTime = IhsRAS.methodEntry(RAScreateInitialView);

      if (IhsRAS.traceOn(1024, 32)) {
         IhsRAS.trace(RAScreateInitialView, "initialViewModelList_=" + IhsRAS.toString(initialViewModelList_));
      }

      // Only a notebook with resources runs a default action. The first-view flag is cleared in
      // either case.
      if (getViewModel().getResourceList().size() > 0) {
         IhsViewPageArea theViewPage = getCurrentViewPageArea();
         if (theViewPage != null) {
            // Force this tab's filter text to be put into the filter bar.
            theViewPage.setStuffInFilterBar(true);
            theViewPage.forceViewTreeUpdate();
         }

         // Execute the default action for the initial resource in the notebook.
         getTabResource();
         getController().executeDefaultAction(getTabResource());
      }

      // The first view has been requested.
      fGetView_ = false;

      if (trace)
         IhsRAS.methodExit(RAScreateInitialView, startTime);
   }

   /**
    * This method must be implemented for the IhsNotebookView and it creates the view page.
    *
    * @param tabLabel is the label for the tab.
    * @param tabIndex is the index of this new tab.
    */
   public JctTab createTab(String tabLabel, int tabIndex) {
      boolean trace = IhsRAS.traceOn(1024, 2);
      long startTime = 0;

      if (trace)
         startTime = IhsRAS.methodEntry(RAScreateTab, IhsRAS.toString(tabLabel));

      IhsViewPageArea theViewPage = new IhsViewPageArea(tabLabel, this, tabIndex, theViewFrame_,
                                                        getRequestThreadManager(),
                                                        getFlyoverHandler(), openViewList_);

      theViewPage.updateLayout();

      if (trace)
         IhsRAS.methodExit(RAScreateTab, startTime, IhsRAS.toString(theViewPage));

      return theViewPage;
   }

   /**
    * Finds an open view that was opened for the resource by its default action.
    *
    * @param resourceId is the resource id.
    * @return the open view, or null if there is none.
    */
   private IhsAView findInOpenViewList(String resourceId) {
      // The loop stops at the first match. Only views opened by a default action on this resource
      // id count.
      IhsAView theView = null;
      int size = openViewList_.elementCount();
      for (int i = 0; i < size && theView == null; i++) {
         IhsAView view = openViewList_.elementAt(i);
         IhsViewModel theViewModel = view.getViewModel();

         // Disregard logs, statistics, etc.
         if (theViewModel.getInitiatorResourceId().equals(resourceId)
             && (theViewModel.getInitiatorAction() instanceof IhsDefaultAction))
            theView = view;
      }
      return theView;
   }

   /**
    * Stops listening to the view frame and starts listening to the tear away frame.
    */
   public final void framedBy(IhsNotebookFrame theFrame) {
      // The notebook observes only one frame at a time. The view frame is detached before the
      // tear-away frame is attached, so tab visibility follows only the tear-away frame.
      theViewFrame_.deleteObserver(this);

      theFrame.addObserver(this);
      setTabHandlesVisible(theFrame.areTabsDisplayed());
   }

   /**
    * Starts listening to the ViewFrame and takes over its tab visibility.
    */
   public final void framedBy(IhsViewFrame theFrame) {
      // Tab visibility is taken from the frame now, not only when the frame next notifies.
      theFrame.addObserver(this);
      setTabHandlesVisible(theFrame.areTabsDisplayed());
   }

   /**
    * This method returns the container of this notebook.
    *
    * @return JctPanel containing the current notebook.
    */
   public JctPanel getContainer() {
      return container_;
   }

   /**
    * Gets the IhsViewPageArea of the current selected tab.  This may be null.
    *
    * @return IhsViewPageArea - the selected tab.
    */
   public IhsViewPageArea getCurrentViewPageArea() {
      IhsViewPageArea theViewPage = (IhsViewPageArea)super.getCurrentTab();
      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodEntryExit(RASgetCurrentViewPageArea, IhsRAS.toString(theViewPage));
      return theViewPage;
   }

   /**
    * Gets the IhsViewPageArea for the last selected tab.
    *
    * @return IhsViewPageArea - the last selected tab.
    */
   public IhsViewPageArea getPreviousViewPageArea() {
      IhsViewPageArea theViewPage = (IhsViewPageArea)super.getPreviousTab();
      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodEntryExit(RASgetPreviousViewPageArea, IhsRAS.toString(theViewPage));
      return theViewPage;
   }

   /**
    * Return the resourceFilterArea that belongs to this notebook.
    *
    * @return resourceFilterArea entry panel.
    */
   public final IhsResourceFilterArea getResourceFilterArea() {
      return resourceFilterArea_;
   }

   /**
    * Gets the frame if this notebook is a torn-away notebook.  Otherwise,
    * returns null.
    *
    * @return IhsNotebookFrame the Frame that is being used for this
    *         notebook.
    */
   public final IhsNotebookFrame getTearAwayFrame() {
      return tearAwayFrame_;
   }

   /**
    * Gets the tree node that is associated with this <code>IhsViewModel</code>.
    *
    * @param theViewModel The view model.
    * @return The tree node for the resource associated with the
    *         specified view model.
    */
   private IhsTreeNode getTreeNode(IhsViewModel theViewModel) {
      return theViewFrame_.getViewArea().getAvailableViewTreeArea().getTreeNode(theViewModel.getInitiatorResourceId(),
                                                                               theViewModel.getMode());
   }

   /**
    * Gets the appropriate tab for the specified tab index.
    *
    * @param tabIndex the index of the tab.
    * @return the view page.
    */
   public IhsViewPageArea getViewPageArea(int tabIndex) {
      boolean trace = IhsRAS.traceOn(1024, 2);
      long startTime = 0;

      if (trace)
         startTime = IhsRAS.methodEntry(RASgetViewPageArea2, IhsRAS.toString(tabIndex));

      IhsViewPageArea theViewPage = (IhsViewPageArea)super.getTab(tabIndex);

      if (trace)
         IhsRAS.methodExit(RASgetViewPageArea, startTime, IhsRAS.toString(theViewPage));

      return theViewPage;
   }

   /**
    * Gets the tab with the given label and grabs a lock for the tabMutex_ semaphore.
    * The lock is released by refreshComplete().
    * Postcondition: Semaphore is in a locked state.
    *
    * @param tabLabel the label of the tab.
    * @return the view page.
    */
   public IhsViewPageArea getViewPageArea(String tabLabel) {
      // Returns with tabMutex_ held, even when no tab has the label and null is returned. Every
      // call must be followed by refreshComplete, or the next caller blocks in acquire. acquire
      // runs before methodLock_ is taken, since refreshComplete needs that lock to release.
      tabMutex_.acquire();
      synchronized (methodLock_) {
         boolean trace = IhsRAS.traceOn(1024, 2);
         long startTime = 0;

         if (trace)
            startTime = IhsRAS.methodEntry(RASgetViewPageArea, IhsRAS.toString(tabLabel));

         IhsViewPageArea theViewPage = (IhsViewPageArea)super.getTab(tabLabel);

         if (trace)
            IhsRAS.methodExit(RASgetViewPageArea, startTime, IhsRAS.toString(theViewPage));

         return theViewPage;
      }
   }

   /**
    * The user wants to hide the resource filter bar for this notebook.
    */
   public final void hideFilter() {
      // The flag is set before the layout update, which reads it.
      setFilterDisplayed(false);

      if (isTearAway()) {
         // Tell the frame that it should hide the resource filter bar.
         getTearAwayFrame().updateLayout();
      }
      else {
         // Let the notebook area update its layout.
         viewMgr_.updateLayout();
      }
   }

   /**
    * Signals if the model is empty or not.
    *
    * @return true: this model is defunct and should not be used further.
    */
   public final boolean isClosed() {
      // The notebook counts as closed once it has no view model.
      return (getViewModel() == null);
   }

   /**
    * A dummy notebook is a networking notebook.
    *
    * @return True if the notebook is a dummy.
    */
   public final boolean isDummyNotebook() {
      return isNetworkingNotebook();
   }

   /**
    * Get the value of the boolean for the resource filter area's visibility
    * for the notebook.
    *
    * @return true if the resource filter area is to be visible in the panel.
    */
   public final boolean isFilterDisplayed() {
      return isFilterDisplayed_;
   }

   /**
    * Determines if the notebook has values in its resource list.  If not, there is nothing
    * to retrieve.
    *
    * @return True if the notebook has no resources.
    */
   public final boolean isNetworkingNotebook() {
      Vector resources = null;
      IhsViewModel theModel = getViewModel();
      if (theModel != null)
         resources = theModel.getResourceList();
      // A missing view model counts as no resources, so after close the notebook reports itself as
      // networking.
      return ((resources == null) || (resources.size() == 0));
   }

   /**
    * Returns true if this notebook has been torn away.
    *
    * @return Return true if this notebook has been torn away.
    */
   public final boolean isTearAway() {
      return fTearAway_;
   }

   /**
    * Requests that the view contained in this view area refresh itself.
    */
   public void refresh() {
      long startTime = 0;
      boolean trace = IhsRAS.traceOn(1024, 2);
      if (trace)
         startTime = IhsRAS.methodEntry(RASrefresh);

      // Stays protected until refreshComplete is called.
      setProtected(true);
      super.refresh();

      IhsViewPageArea theCurrentTab = getCurrentViewPageArea();
      // A current tab that still has no view puts the notebook back into the "waiting for its
      // first view" state (see retrieveFirstView).
      if ((theCurrentTab != null) && (theCurrentTab.getCurrentView() == null)) {
         if (!fGetView_)
            fGetView_ = true;
      }

      // Lay out the notebook again.
      invalidate();
      validate();
   }

   /**
    * Refresh has been completed.  Unlock the notebook.
    * Postcondition: Semaphore is in an unlocked state.
    */
   public final void refreshComplete() {
      // Ends the protected state set by refresh and releases the semaphore taken in
      // getViewPageArea(String). These run under methodLock_, so they never interleave with a
      // tab lookup in progress.
      synchronized (methodLock_) {
         setProtected(false);
         tabMutex_.release();
      }
   }

   /**
    * Forces the available view tree's model to refresh and notifies the
    * topology interface of the view update.
    */
   private void refreshTreeView() {
      // theViewFrame_ may already be null after a background close completes.
      if (theViewFrame_ != null) {
         IhsAvailableViewTreeArea ihsViewTree = theViewFrame_.getViewArea().getAvailableViewTreeArea();
         // Nothing to refresh or report when the tree area has no view.
         if (ihsViewTree.getView() != null) {
            IhsViewModel theModel = ihsViewTree.getView().getViewModel();
            theModel.forceRefresh();

            IhsViewUpdateNotif ihsViewUpdateNotif = new IhsViewUpdateNotif(theModel.getViewId());
            IhsTopologyInterface.getTopologyInterface().handleNotify(ihsViewUpdateNotif);
         }
      }
   }

   /**
    * Method to remove a view page
    *
    * @param theTab the view page to remove.
    * @param fRemovingMultipleViews passed on when the page's view is deleted.
    */
   protected void removeTab(JctTab theTab, boolean fRemovingMultipleViews) {
      IhsViewPageArea theViewPage = (IhsViewPageArea)theTab;

      // The tree node of the page's view is no longer permanent.
      IhsAResource theNode = theViewFrame_.getViewArea().getAvailableViewTreeArea().getTreeNode(theViewPage.getCurrentView());
      if (theNode != null)
         theNode.setIsPermanent(false);

      if (theViewPage.getCurrentView() != null)
         theViewPage.deleteView(theViewPage.getCurrentView(), fRemovingMultipleViews);
      // The page is closed even when it had no view.
      theViewPage.close();
   }

   /**
    * Determines if this notebook is still getting its first view.
    *
    * @return True if the notebook is has not gotten any view information.
    */
   public final boolean retrieveFirstView() {
      return fGetView_;
   }

   /**
    * Returns a torn away notebook to the notebook area, or closes it.
    *
    * @param reOpenPerspective true to pop the notebook back in, false to close it.
    */
   public final void returnToFrame(boolean reOpenPerspective) {
      boolean trace = IhsRAS.traceOn(1024, 2);
      long startTime = 0;

      if (trace)
         startTime = IhsRAS.methodEntry(RASreturnToFrame, IhsRAS.toString(reOpenPerspective));

      // Does nothing unless the notebook is torn away. A torn-away notebook is either popped back
      // in or closed.
      if (fTearAway_) {
         if (reOpenPerspective) {
            viewMgr_.popInNotebook(this);
         }
         else {
            close();
         }
      }

      if (trace)
         IhsRAS.methodExit(RASreturnToFrame, startTime);
   }

   /**
    * Save all view models associated with the aggregate resource.
    *
    * @param theViewModel The root resource of the aggregate structure.
    */
   private void saveAggregateViewModels(IhsViewModel theViewModel) {
      IhsDisplayableList resourceList = theViewModel.getDisplayableList();
      IhsMode theMode = theViewModel.getMode();
      int size = resourceList.size();
      for (int i = 0; i < size; i++) {
         if (resourceList.getDisplayable(i) instanceof IhsAResource) {
            IhsAResource theResource = (IhsAResource)resourceList.getDisplayable(i);

            // If the "displayable" is also an aggregate, save the view model, then
            // save the view models that make up the aggregate below it.
            if (theResource.isAggregate()) {
               // Nested aggregates are saved depth first. Each level uses the mode of the model
               // that contains it.
               IhsViewModel aggregateModel = saveResource(theResource, theMode);
               if (aggregateModel != null)
                  saveAggregateViewModels(aggregateModel);
            }
         }
      }
   }

   /**
    * Method to save all data.
    */
   public void saveAll() {
      // Save each resource that makes up this view.
      IhsViewModel theViewModel = getViewModel();
      // Each resource is saved before its aggregate children, and the notebook's own model is
      // saved last.
      IhsMode theMode = theViewModel.getMode();
      IhsDisplayableList resourceList = theViewModel.getDisplayableList();
      int size = resourceList.size();
      for (int i = 0; i < size; i++) {
         if (resourceList.getDisplayable(i) instanceof IhsAResource) {
            IhsAResource currObjResource = (IhsAResource)resourceList.getDisplayable(i);

            // Save the displayable resource of the aggregate.
            IhsViewModel currModel = saveResource(currObjResource, theMode);

            // Save all of the aggregate's view models
            if (currModel != null)
               saveAggregateViewModels(currModel);
         }
      }

      // Save the notebook's view model.
      save();
   }

   /**
    * Saves the open view or the cached view model of the resource.
    *
    * @return The view model associated with the resource
    *         that was saved.  Null if there is none.
    */
   private IhsViewModel saveResource(IhsAResource theResource, IhsMode theMode) {
      IhsViewModel theViewModel = null;

      // Try to save data associated with the current resource type.
      IhsAView theView = findInOpenViewList(theResource.getResourceId());
      // An open view is saved in preference to a cached model. If none is open, only the first
      // cached model found for a default action in this mode is saved. Null is returned when
      // neither exists, and the caller then does not recurse.
      if (theView != null) {
         if (IhsRAS.traceOn(1024, 32))
            IhsRAS.trace(RASsaveRes, "Found open view, saving: " + theView.getViewModel().getViewId());
         theView.save();
         theViewModel = theView.getViewModel();
      }
      else {
         IhsDefaultAction theAction = new IhsDefaultAction();
         theAction.setMode(theMode);
         IhsViewModelList viewModelList = IhsViewCache.getViewCache().getViewModelList().findViewModels(theAction,
                                                                                                        theResource.getResourceId());
         if (viewModelList != null) {
            if (viewModelList.size() > 0) {
               // Save one view model of a given type.
               theViewModel = viewModelList.first();
               if (IhsRAS.traceOn(1024, 32))
                  IhsRAS.trace(RASsaveRes, "Found view model, saving: " + theViewModel.getViewId());
               theViewModel.save();
            }
         }
      }

      return theViewModel;
   }

   public final void setCurrentTab(int newIndex) {
      // An index with no tab gives null, which the JctTab overload ignores.
      setCurrentTab(getTab(newIndex));

      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodEntryExit(RASsetCurrentTab1, IhsRAS.toString(newIndex));
   }

   public final void setCurrentTab(JctTab newSelection) {
      // A null selection is ignored. View pages go through the page overload so their current
      // state and title are kept in step.
      if (newSelection != null) {
         if (newSelection instanceof IhsViewPageArea)
            setCurrentTab((IhsViewPageArea)newSelection);
         else
            super.setCurrentTab(newSelection);
      }

      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodEntryExit(RASsetCurrentTab2);
   }

   /**
    * Sets a new tab in foreground.
    *
    * @param newSelectedPage the view page to bring to the front.
    */
   public void setCurrentTab(IhsViewPageArea newSelectedPage) {
      boolean trace = IhsRAS.traceOn(1024, 2);
      long startTime = 0;

      if (trace)
         startTime = IhsRAS.methodEntry(RASsetCurrentTab0, IhsRAS.toString(newSelectedPage));

      IhsViewPageArea theOldPage = getCurrentViewPageArea();

      // Reselecting the current page does nothing, so pages are told only about real changes.
      if (theOldPage != newSelectedPage) {
         super.setCurrentTab(newSelectedPage);

         // Inform the new and old view page areas that they are the current and no
         // long the current pages, respectively.
         setCurrentViewPageAreaAsCurrent(theOldPage);
      }

      if (trace)
         IhsRAS.methodExit(RASsetCurrentTab0, startTime, IhsRAS.toString(newSelectedPage));
   }

   /**
    * Marks the old view page as not current and the current view page as current.
    *
    * @param theViewPage The old view page area.  Set it not current.
    */
   private void setCurrentViewPageAreaAsCurrent(IhsViewPageArea theViewPage) {
      // The old page is cleared before the new page is set. If the same page is passed in, it ends
      // up marked current.
      if (theViewPage != null)
         theViewPage.setIsCurrent(false);

      IhsViewPageArea theCurrentPage = getCurrentViewPageArea();
      if (theCurrentPage != null) {
         theCurrentPage.setIsCurrent(true);

         // Since the current viewPage has changed, the title bar will change.
         theCurrentPage.setFrameWindowTitle();
      }
      else {
         // Clear the title bar.
         theViewFrame_.setFrameWindowTitle(null);
      }
   }

   /**
    * @param showViewBarsForNotebook the boolean for the resource filter area's
    *                                visibility for the notebook.
    */
   public final void setFilterDisplayed(boolean showViewBarsForNotebook) {
      isFilterDisplayed_ = showViewBarsForNotebook;
   }

   /**
    * Sets whether the notebook is still requesting its first view.
    *
    * @param fGetView true if the first view is still to be retrieved.
    */
   public final void setFirstView(boolean fGetView) {
      fGetView_ = fGetView;
   }

   /**
    * Signals whether this notebook and its current view page are the current ones.
    *
    * @param selectNotebook determines if this notebook is the current one.
    */
   public void setNotebookCurrent(boolean selectNotebook) {
      IhsViewPageArea theViewPage = getCurrentViewPageArea();

      // A notebook with no current page only changes its own current state.
      if (theViewPage != null)
         theViewPage.setIsCurrent(selectNotebook);

      setIsCurrent(selectNotebook);
   }

   /**
    * Set the resourceFilterArea entry panel.
    *
    * @param theResourceFilterArea the notebook's resourceFilterArea entry panel.
    */
   public final void setResourceFilterArea(IhsResourceFilterArea theResourceFilterArea) {
      resourceFilterArea_ = theResourceFilterArea;
   }

   /**
    * Shows or hides the tab handles.  A networking notebook only hides them,
    * and only while its view model is incomplete.
    */
   public void setTabHandlesVisible(boolean tabHandlesVisible) {
      // A notebook with resources follows the request. A networking notebook never shows handles
      // through here. It hides them only while its view model is incomplete, and once the model is
      // complete every call is ignored.
      if (!isNetworkingNotebook())
         super.setTabHandlesVisible(tabHandlesVisible);
      else if (!tabHandlesVisible && !getViewModel().isComplete())
         super.setTabHandlesVisible(tabHandlesVisible);

      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodEntryExit(RASsetTabHandlesVisible, IhsRAS.toString(tabHandlesVisible));
   }

   /**
    * @param popOut boolean indicating if the notebook has been selected for tearaway.
    */
   public final void setTearAway(boolean popOut) {
      fTearAway_ = popOut;
   }

   /**
    * @param theFrame specifies the frame that was successfully opened.
    */
   public final void setTearAwayFrame(IhsNotebookFrame theFrame) {
      tearAwayFrame_ = theFrame;
   }

   /**
    * The user wants to display the resource filter bar for this notebook.
    */
   public final void showFilter() {
      setFilterDisplayed(true);

      if (isTearAway()) {
         // Tell the frame that it should display the resource filter bar.
         getTearAwayFrame().updateLayout();
      }
      else {
         // Let the notebook area update its layout.
         viewMgr_.updateLayout();
      }
   }

   /*
    * Puts this notebook's filter into the filter bar of its frame.
    */
   public void stuffInFilterBar() {
      if (isTearAway()) {
         // Ask the tear away for its filter bar.
         getTearAwayFrame().stuffInFilterBar();
      }
      else {
         // updating the view bar which is associated with the current notebook tab.
         viewMgr_.stuffInFilterBar(this);
      }
   }

   /**
    * This routine is invoked when a different tab is selected. The new tab becomes
    * the current tab.
    *
    * @param event the MouseEvent that caused the table change.
    * @param x the x coordinate of the tab chosen.
    * @param y the y coordinate of the tab chosen.
    */
   public void switchTab(MouseEvent event, int x, int y) {
      boolean trace = IhsRAS.traceOn(1024, 2);
      long startTime = 0;

      if (trace)
         startTime = IhsRAS.methodEntry(RASswitchTab, IhsRAS.toString(event), IhsRAS.toString(x), IhsRAS.toString(y));

      // Force the view notebook's previous focus to be deactivated and the current one to be activated.
      setCurrentViewPageAreaAsCurrent(getPreviousViewPageArea());

      if (trace)
         IhsRAS.methodExit(RASswitchTab, startTime);
   }

   /**
    * Handles a notification from an observed object.
    *
    * @param o the Observable object.
    * @param arg the notification argument.
    */
   public void update(Observable o, Object arg) {
      // Superclass handling runs first for every notification, frame or not.
      super.update(o, arg);

      // A frame notifies when the visibility of its tabs changes.
      if (arg instanceof IhsViewFrame) {
         IhsViewFrame theFrame = (IhsViewFrame)arg;
         setTabHandlesVisible(theFrame.areTabsDisplayed());
      }
      else if (arg instanceof IhsNotebookFrame) {
         IhsNotebookFrame nbFrame = (IhsNotebookFrame)arg;
         setTabHandlesVisible(nbFrame.areTabsDisplayed());
      }
   }

   /**
    * Updates the tree view with the resource list of this notebook.
    *
    * @param insert determines if the resources are to be added or removed.
    */
   public void updateTreeView(boolean insert) {
      IhsAvailableViewTreeArea ihsViewTree = theViewFrame_.getViewArea().getAvailableViewTreeArea();
      IhsAView theTreeView = null;

      IhsNotebookFrame nbFrame = getTearAwayFrame();
      if (nbFrame != null) {
         // A torn-away notebook uses the tree view for its frame's current mode. Otherwise the
         // mode comes from the notebook's own view model.
         theTreeView = ihsViewTree.getView(nbFrame.getCurrentMode());
      }
      else {
         theTreeView = ihsViewTree.getView(getViewModel().getMode());
      }

      if (theTreeView != null) {
         IhsTreeViewModel ihsTreeNodeModel = (IhsTreeViewModel)theTreeView.getViewModel();
         // Tree nodes built from the resource list are linked by position: the i-th node to the
         // i-th tab. The resource list order must match the tab order.
         IhsTreeNode parent = getTreeNode(getViewModel());

         // First get the proper notebook resource list.
         IhsResourceList nbResourceList = getViewModel().getResourceList();

         // Convert this resource list to a TreeResourceList.
         IhsTreeResourceList nbTreeResourceList = new IhsTreeResourceList();
         nbTreeResourceList.add(nbResourceList, true, false);

         // Link each tab node to its view page and to the notebook's tree node.
         for (int i = 0; i < nbTreeResourceList.size(); i++) {
            ((IhsTabNode)nbTreeResourceList.getAt(i)).setViewPageArea(getViewPageArea(i));
            ((IhsTabNode)nbTreeResourceList.getAt(i)).setParentResource(parent);
         }

         // The same tree resource list is passed in different argument positions to insert or to
         // remove.
         if (insert) {
            if (ihsTreeNodeModel != null) {
               ihsTreeNodeModel.updateView(null, nbTreeResourceList, null, nbTreeResourceList, true, this);
            }
         }
         else {
            if (ihsTreeNodeModel != null) {
               ihsTreeNodeModel.updateView(null, null, nbTreeResourceList, null, true, this);
            }
         }
      }
   }

   //////////////////////////////
   // End IhsViewNotebook class
   //////////////////////////////

   //////////////////////////////
   // Begin IhsNPendingCloseWatcher class
   //////////////////////////////
   private static class IhsNPendingCloseWatcher extends Thread {
      private final IhsViewNotebook owner;
      Thread pendingClosingThread_[] = null;

      IhsNPendingCloseWatcher(IhsViewNotebook owner, Thread pendingClosingThread[]) {
         super("IhsNPendingCloseWatcher Thread");

         this.owner = owner;
         this.pendingClosingThread_ = pendingClosingThread;
      }

      /**
       * Waits for every pending close in order, skipping null entries (pages that closed at once).
       * An interrupt does not end the wait: the loop joins again while the thread is alive. Only
       * then is the tree view refreshed and the frame reference dropped.
       */
      public void run() {
         for (int i = 0; i < pendingClosingThread_.length; i++) {
            Thread currThread = pendingClosingThread_[i];

            while (currThread != null && currThread.isAlive()) {
               try {
                  currThread.join();
               }
               catch (InterruptedException ex) {}
            }
         }
         owner.refreshTreeView();

         // This is the notebook's last use of the view frame. refreshTreeView null-checks it, so
         // later calls do nothing.
         owner.theViewFrame_ = null;
      }
   }
   //////////////////////////////
   // End IhsNPendingCloseWatcher class
   //////////////////////////////
}
