/*
 * Implements one notebook tab page that manages a set of views. It builds views from view models,
 * or reuses open views that have the same view id, and records them on a shared open-view stack.
 * It shows the current view inside a display container wrapped in two splitter panels. It keeps
 * the frame title, info area, menus, filter bar and the available-view tree in step with whichever
 * view is current. Views report back through the view-manager and stack-handler callbacks
 * (viewUpdateComplete, viewStatusComplete, viewDisplayComplete, deleteView, saveViewComplete), and
 * flags set in one callback are consumed in a later one. currentView_ is changed under
 * methodLock_. All output goes to the tear-away frame when the notebook is torn away, and to the
 * main view frame otherwise. Closing sets a closing flag first, closes every view last to first,
 * and then drops all references, either at once or from a polling thread once pending closes
 * finish.
 */
package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.welmeno.jct.JctPanel;
import com.welmeno.jct.JctTab;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsLocateResource;
import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsViewUpdateNotif;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsBusinessViewModel;
import com.syrerio.ihs.client.view.IhsDetailsView;
import com.syrerio.ihs.client.view.IhsIRequestThreadManager;
import com.syrerio.ihs.client.view.IhsIViewManager;
import com.syrerio.ihs.client.view.IhsIViewStackHandler;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.client.view.IhsViewList;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.view.IhsViewModelList;
import com.syrerio.ihs.client.view.IhsViewSettings;
import com.syrerio.ihs.client.view.IhsViewStack;
import com.syrerio.ihs.client.view.IhsViewTimer;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverObject;
import com.syrerio.ihs.reuse.gui.IhsISplitterPanel;
import com.syrerio.ihs.reuse.gui.IhsPrintThread;
import com.syrerio.ihs.reuse.gui.IhsSplitterPanel;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.ras.IhsPerfTimer;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Tab page that acts as the view manager, view-stack handler, flyover handler, splitter owner and
 * message-box listener for every view it shows, and observes its view frame for settings changes.
 */
final public class IhsViewPageArea extends JctTab
                                   implements IhsIViewManager,
                                              IhsIViewStackHandler,
                                              IhsIFlyoverHandler,
                                              IhsISplitterPanel,
                                              JctMsgBoxActionListener,
                                              Observer
{
   //-----------------------------------------------------
   // RAS Constants
   //-----------------------------------------------------
   private final static String COPYRIGHT    =
      "Licensed Materials-Property Acme Corp\n" +
      "5697-GEM\n" +
      "(c)Acme Corp 1997,2001\n" +
      "All rights reserved";
   /**
    * Prefix of every RAS label below; each label is "IhsViewPageArea:<method>" and is the name
    * passed to IhsRAS entry, exit and trace calls.
    */
   private final static String CLASS_NAME = "IhsViewPageArea";
   private static final String RASconstructor1 = 
      CLASS_NAME + ":" + "IhsViewPageArea";
   private static final String RASupdate = 
      CLASS_NAME + ":" + "update(o, arg)";
   private static final String RASsplitterResized = 
      CLASS_NAME + ":" + "splitterResized(splitterPanel, newSize)";
   private static final String RASsetCurrent = 
      CLASS_NAME + ":" + "setIsCurrent(fCurrent)";
   private static final String RASclearView = 
      CLASS_NAME + ":" + "clearView()";
   private static final String RASsetCurrentView = 
      CLASS_NAME + ":" + "setCurrentView(newCurrentView)";
   private static final String RASsetViewCurrent = 
      CLASS_NAME + ":" + "setViewCurrent(newCurrentView)";
   private static final String RASaddViews = 
      CLASS_NAME + ":" + "addViews(aViewModelList, aParentView)";
   private static final String RASaddViews2 = 
      CLASS_NAME + ":" + "addViews(aViewModelList, aParentView, fCurrent, listPos)";
   private static final String RASaddView = 
      CLASS_NAME + ":" + "addView(aViewModel, aParentView)";
   private static final String RASaddView2 = 
      CLASS_NAME + ":" + "addView(aViewModel, aParentView, stackPos)";
   private static final String RASaddView3 =
      CLASS_NAME + ":" + "addView(aViewModel, aParentView, stackPos, fCurrent, fAddToStack)";
   private static final String RASgetViewAndDescendantsList = 
      CLASS_NAME + ":" + "getViewAndDescendantsList(view)";
   private static final String RAScloseViewAndDescendants = 
      CLASS_NAME + ":" + "closeViewAndDescendants(view)";
   private static final String RAScheckForDescendants = 
      CLASS_NAME + ":" + "checkForDescendants(view, boolean)";
   private static final String RASdeleteView2 = 
      CLASS_NAME + ":" + "deleteView";
   private static final String RASdeleteViews = 
      CLASS_NAME + ":" + "deleteViews(viewList)";
   private static final String RASviewUpdateComplete = CLASS_NAME + ":" + "viewUpdateComplete(view)";   
   private static final String RASviewStatusComplete = CLASS_NAME + ":" + "viewStatusComplete(view)";
   private static final String RASviewDisplayComplete = CLASS_NAME + ":" + "viewDisplayComplete(view)";
   private static final String RASisFiltered = CLASS_NAME + ":" + "isFiltered(resource)";
   private static final String RASviewSelected = CLASS_NAME + ":" + "viewSelected(aView)";
   private static final String RASupdateLayout = CLASS_NAME + ":" + "updateLayout";
   private static final String RASgetView = CLASS_NAME + ":" + "getView(resource, parentView)";
   private static final String RASgetDefaultActionView = CLASS_NAME + ":" + "getDefaultActionView(resource, parentView)";
   private static final String RASchangeViewType = CLASS_NAME + ":" + "changeViewType(view, viewType)";
   private static final String RASclose = CLASS_NAME + ":" + "close()";
   private static final String RASclose1 = CLASS_NAME + ":" + "close(boolean)";
   private static final String RASclose2 = CLASS_NAME + ":" + "close(boolean, boolean )";
   private static final String RASjctMsgBoxAction = CLASS_NAME + ":" + "jctMsgBoxAction(evt)";
   private static final String RASsaveViewComplete = CLASS_NAME + ":" + "saveViewComplete(view)";
   private static final String RASprintComponents = CLASS_NAME + ":" + "printComponents(Component, Frame)";
   private static final String RASdetermineLayoutValues = CLASS_NAME + ":" + "determineLayoutValues(void)";
   private static final String RAScreateView = CLASS_NAME + ":" + "createView(aViewModel, aParentView, viewType)";
   
   //-----------------------------------------------------
   // Method Sync lock
   //-----------------------------------------------------
   private Object methodLock_     = new Object();
          
   //-----------------------------------------------------
   // Private Constants
   //-----------------------------------------------------
   private static final int SPLITTER_WIDTH         = 5;
   
   //-----------------------------------------------------
   // Private Attributes
   //-----------------------------------------------------
   private IhsIRequestThreadManager theThreadManager_ = null;
   /**
    * Flyover handler of the main frame; the flyover methods use it only when the notebook is not
    * torn away.
    */
   private IhsIFlyoverHandler theFlyoverHandler_      = null;
   /**
    * Views added through addViews; it is returned to callers, pruned by deleteView and used by
    * close as the default list of views to close. It is never cleared here, so successive addViews
    * calls accumulate into the same list.
    */
   private IhsViewList listOfIndiscriminableViews_    = new IhsViewList();
   /**
    * View placed in displayContainer_, or null when there is none; addView, setViewCurrent and
    * deleteView write it while holding methodLock_.
    */
   private IhsAView currentView_                      = null;
   private IhsViewFrame theViewFrame_                 = null;
   private IhsViewNotebook viewNotebook_              = null;   
   /**
    * Open-view stack shared with the rest of the frame and supplied by the constructor; used for
    * reuse lookup, stack position, highlighting and choosing the next view after a delete.
    */
   private IhsOpenViewList openViewList_              = null;
   /**
    * Outer splitter; it is added to the tab's center only when the first view is shown, and it
    * holds viewSplitterPanel_ only while a view is current (see updateLayout).
    */
   private IhsSplitterPanel splitterPanel_            = null;
   /**
    * Holds at most one child, the current view, at BorderLayout.CENTER; setViewCurrent empties it
    * before adding the new view.
    */
   private JctPanel displayContainer_                 = new JctPanel();
   /**
    * Set each time a view is swapped into the display; the next viewUpdateComplete validates the
    * tab once and clears it.
    */
   private boolean fDirty_                            = true;
   /**
    * Set by updateTreeView and forceViewTreeUpdate, and consumed by viewDisplayComplete or
    * deleteView, which refresh the tree and then clear both tree flags.
    */
   private boolean fRefreshViewTree_                  = false;
   /**
    * Set by setIsCurrent to the new current state; viewDisplayComplete repaints the tree only if a
    * full tree refresh has not already cleared it.
    */
   private boolean fReDisplayViewTree_                = false;
   /**
    * Starts true so that the first displayed view fills the notebook's filter bar exactly once;
    * viewDisplayComplete then resets it.
    */
   private boolean fStuffInFilterBar_                 = true;
   /**
    * Set whenever a view is pushed onto the open-view stack; viewDisplayComplete then redraws the
    * whole stack and clears it.
    */
   private boolean fRedrawNeeded_                     = false;
   /**
    * Number of 'S' and 'V' entries in the layout string, computed by determineLayoutValues.
    */
   private int numberOfAreas_                         = 0;
   private int defaultViewType_                       = 0;
   /**
    * First 'S' or 'V' in the layout string, or ' ' if there is none; recomputed by
    * determineLayoutValues.
    */
   private Character firstPaneIdentifier_             = null;
   /**
    * View whose type change is waiting for the save prompt; jctMsgBoxAction and saveViewComplete
    * resume the change with newViewType_.
    */
   private IhsAView viewToChange_                     = null;
   /**
    * Replacement view built by changeViewType; while stayWithCurView_ is true, deleteView picks it
    * as the next view.
    */
   private IhsAView newView_                          = null;
   private int newViewType_                           = 0;
   /**
    * Set once by close and never reset in this class; while it is true, title, menu, info-area,
    * next-view and notebook-close work in deleteView and elsewhere is skipped.
    */
   private boolean isClosing_                         = false;
   /**
    * True only while changeViewType closes the old view and makes the replacement current; it
    * stops deleteView and setViewCurrent from unmarking, retitling or re-adding panels in between.
    */
   private boolean stayWithCurView_                   = false;
   private IhsSplitterPanel viewSplitterPanel_        = null;
   /**
    * Lets the first viewDisplayComplete after construction call oneTimeUpdateStatus, and then it
    * is cleared.
    */
   private boolean wasJustConstructed_                = true;
   /**
    * Static, so one setting governs every page; setViewCurrent asks the frame for focus only while
    * it is true.
    */
   private static boolean focusStealingAllowed_       = true;
   /**
    * Working copies filled by setListOfViews: a snapshot of the open-view stack and the views
    * collected for closing. Both are null until setListOfViews runs, so it must come before
    * getViewAndDescendantsList or anyChangedViews.
    */
   private Vector tempOpenViewList_                   = null;
   private Vector listOfViewsToClose_                 = null;
   

   
   //-----------------------------------------------------
   // Constructor:  This is where this tabbed panel is 
   // constructed.  This view manager is responsible for 
   // all the views on this tab.
   //-----------------------------------------------------
   //******************************************************
   public IhsViewPageArea(String label,
                          IhsViewNotebook viewNotebook,
                          int number,
                          IhsViewFrame aViewFrame,
                          IhsIRequestThreadManager aThreadManager,
                          IhsIFlyoverHandler aFlyoverHandler,
                          IhsOpenViewList theOpenViewList)
   //******************************************************
   {
      // The label is the tab text; each traced method reads the trace level once and passes the
      // value returned by methodEntry back to methodExit as ps.
      super(label);
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(aViewFrame),
            IhsRAS.toString(aThreadManager), IhsRAS.toString(aFlyoverHandler));

      viewNotebook_   = viewNotebook;
      theThreadManager_ = aThreadManager;      
      theViewFrame_ = aViewFrame;
      theFlyoverHandler_ = aFlyoverHandler;
      openViewList_ = theOpenViewList;
      
      // BorderLayout lets splitterPanel_ fill the whole tab once it is added at CENTER.
      setLayout(new BorderLayout());
      
      // The display container shows the current view in its center.
      displayContainer_.setLayout(new BorderLayout());
      
      // Inner splitter that reports resizes back to this page and wraps the display container; the
      // view is reached through displayContainer_ inside it.
      viewSplitterPanel_ = new IhsSplitterPanel(this,
                                                1,
                                                SPLITTER_WIDTH);
      viewSplitterPanel_.add(displayContainer_);

      viewSplitterPanel_.setSplitterAbsoluteMode(true,
                                                 2,
                                                 0);
                                                 
      // Outer splitter; it is not added to the tab here, because addView or setViewCurrent adds it
      // when the first view is shown.
      splitterPanel_ = new IhsSplitterPanel(this,
                                            1,
                                            SPLITTER_WIDTH);                                                 
      splitterPanel_.setSplitterAbsoluteMode(true,
                                             2,
                                             0);
      // Observe the view frame for settings changes.
      theViewFrame_.addObserver(this);

      if (traceOn)
         IhsRAS.methodExit(RASconstructor1, ps, IhsRAS.toString(this));
   }   

   //******************************************************
   public IhsAView addView(IhsViewModel aViewModel,
                           IhsAView aParentView)  
   //******************************************************
   {
      
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASaddView, IhsRAS.toString(aViewModel),
                     IhsRAS.toString(aParentView));
                                               
      // Pushes onto the top of the stack (stackPos -1), makes the view current and uses the page
      // default view type, defaultViewType_, which starts at 0.
      IhsAView aView = addView(aViewModel, 
                               aParentView,
                               -1,
                               true,
                               getViewType());


      if (traceOn)
         IhsRAS.methodExit(RASaddView, ps, IhsRAS.toString(aView));

      return aView;
   }

   //******************************************************
   public IhsAView addView(IhsViewModel aViewModel,
                           IhsAView aParentView,
                           int stackPos,
                           boolean fCurrent,
                           int theViewType)
   //******************************************************
   {
      
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASaddView2, IhsRAS.toString(aViewModel),
                     IhsRAS.toString(aParentView),IhsRAS.toString(stackPos),
                     IhsRAS.toString(fCurrent));
               
      // Same as the full form but without stored view settings, so the view is built from its
      // model alone.
      IhsAView aView = addView(aViewModel, aParentView,
                               stackPos, fCurrent, theViewType, null);


      if (traceOn)
         IhsRAS.methodExit(RASaddView, ps, IhsRAS.toString(aView));

      return aView;
   }

   //******************************************************
   public IhsAView addView(IhsViewModel aViewModel,
                           IhsAView aParentView,
                           int stackPos,
                           boolean fCurrent,
                           int theViewType,
                           IhsViewSettings ivSets)
   //******************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASaddView3, IhsRAS.toString(aViewModel),
                     IhsRAS.toString(aParentView),IhsRAS.toString(stackPos),
                     IhsRAS.toString(fCurrent));
      
                               
      IhsAView aView = null;
      // Any type other than 0 marks the stack entry icon-only; for example, type 2 gives true and
      // type 0 gives false.
      boolean iconOnly = (theViewType != 0);

      // Reuse an open view with the same view id, if there is one.
      aView = openViewList_.findViewWithTheSameViewId(aViewModel);

      // A new view is created only when no open view has the same view id; adding the same model
      // twice brings back the existing view instead of a duplicate.
      if (aView == null)
      {
         aView = createView(aViewModel,
                            aParentView,
                            theViewType,
                            ivSets);
      }                               

      // determine if this view was added in the open view list
      int foundAtPos = openViewList_.search(aView);
      // -1 means the view is not yet on the stack; a reused view is already there and keeps its
      // position and icon state.
      if (foundAtPos == -1)
      {
      // this is a new view, add it to the open view list
         if (stackPos == -1)
         {
            // Pushing on top flags a full stack redraw, which viewDisplayComplete performs;
            // inserting at an explicit position does not set the flag.
            openViewList_.push(aView);
            fRedrawNeeded_ = true;
         }   
         else 
         {
            openViewList_.add(aView, stackPos);
         }   
         // The icon-only flag is set only for views newly placed on the stack.
         openViewList_.setIconOnly(aView, iconOnly);
      }   

      // setCurrentView swaps the view into the display, carries over the tab's current state and
      // re-enables updates.
      if (fCurrent)
         setCurrentView(aView);
         
      else
      {
         // if no view is current then set the
         // first one to current
         if (currentView_ == null)
         {   
            // First view on a page that was not asked to be current: it still fills the display,
            // but it is marked not current.
            synchronized (methodLock_)
            {
               currentView_ = aView;
               aView.setIsCurrent(false);
            }
            displayContainer_.add(currentView_, BorderLayout.CENTER);
            // currentView_ must already be set when updateLayout runs, or the inner view splitter
            // would not be added to the outer one.
            add(splitterPanel_, BorderLayout.CENTER);
            updateLayout();
            validate();
            aView.enableUpdates();
         }   
         else   
         {
            // Views added in the background start updating but stay out of the display container.
            aView.enableUpdates();
         }   
      }   
      
      if (traceOn)
         IhsRAS.methodExit(RASaddView2, ps, IhsRAS.toString(aView));

      return aView;
   }   

   //******************************************************
   public IhsViewList addViews(IhsViewModelList aViewModelList,
                               IhsAView aParentView)
   //******************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASaddViews, IhsRAS.toString(aViewModelList),
                                              IhsRAS.toString(aParentView));

      // A list holding only a business view model goes to the notebook's own view manager with no
      // parent, and this page adds nothing.
      if (aViewModelList.elementAt(0) instanceof IhsBusinessViewModel  &&
          aViewModelList.size() == 1)
      {   
         getViewNotebook().getViewManager().addViews(aViewModelList, 
                                                     null);                                              
      }   
      else
      {                                             
         // Otherwise the first model becomes current and goes on top of the stack with the page
         // default type.
         addViews(aViewModelList,
                  aParentView,
                  true,
                  -1,
                  -1,
                  getViewType());
      }
      
      if (traceOn)
         IhsRAS.methodExit(RASaddViews, ps, IhsRAS.toString(listOfIndiscriminableViews_));

      // Returns this page's accumulated list, which also contains views from earlier calls.
      return listOfIndiscriminableViews_;   
   }

   //******************************************************
   public IhsViewList addViews(IhsViewModelList aViewModelList,
                               IhsAView aParentView,
                               boolean fCurrent,
                               int listPos,
                               int stackPos,
                               int viewType)
   //******************************************************
   {
      
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASaddViews2, IhsRAS.toString(aViewModelList),
                                               IhsRAS.toString(aParentView),
                                               IhsRAS.toString(fCurrent),
                                               IhsRAS.toString(stackPos));

      IhsViewModel aViewModel = null;
      IhsNotebookFrame aTearAwayFrame = null;
      IhsAView aView = null;

      // If the list starts with a business view model,
      // remove it.

      if (aViewModelList.elementAt(0) instanceof IhsBusinessViewModel)
      {
         // The caller's list is changed in place; for example, [B, V1, V2] becomes [V1, V2], and
         // V1 is the view that becomes current.
         aViewModelList.removeElementAt(0);
      }   

      aViewModel = (IhsViewModel)aViewModelList.elementAt(0);
      // A located view model is registered with the available-view tree before its view is built.
      if (aViewModel.getIsLocatedViewModel())
      {
         theViewFrame_.getViewArea().getAvailableViewTreeArea().addLocatedResource(aViewModel);
      }   
      
      // In a torn-away notebook the model adopts that frame's current mode, so the view opens in
      // the mode the frame shows.
      aTearAwayFrame = viewNotebook_.getTearAwayFrame();
      if (aTearAwayFrame != null)
         aViewModel.setMode(aTearAwayFrame.getCurrentMode());

      // Only the first model goes through addView, which means reuse lookup, the open-view stack
      // and becoming current.
      aView = addView(aViewModel, aParentView,
                      stackPos, fCurrent, viewType, null);

      if (IhsRAS.traceOn(1024, 32))
         IhsRAS.trace(RASaddViews, "addedView=" +
                          IhsRAS.toString(aView));
      listOfIndiscriminableViews_.addElement(aView);

      // The remaining views are not current; they are
      // created hidden.
      for (int i = 1; i < aViewModelList.size(); i++)
      {
         // Every further model gets a freshly created view that is hidden and not placed on the
         // open-view stack; with three models, one view is shown and two are hidden.
         aView = createView((IhsViewModel)aViewModelList.elementAt(i),
                            aParentView,
                            viewType,
                            null);
         aView.setVisible(false);
         aView.enableUpdates();
         listOfIndiscriminableViews_.addElement(aView);
      }                                          
      
      if (IhsRAS.traceOn(1024, 32))
         IhsRAS.trace(RASaddViews, "listOfIndiscriminableViews_=" +
                          IhsRAS.toString(listOfIndiscriminableViews_));

      if (traceOn)
         IhsRAS.methodExit(RASaddViews2, ps, IhsRAS.toString(listOfIndiscriminableViews_));

      return listOfIndiscriminableViews_;   
   }

   //**********************************************
   public boolean anyChangedViews()
   //**********************************************
   {
      int i = 0;
      boolean fSaveAll = false;
      IhsAView aView = null;
      
      // Stops at the first collected view that wants saving before close; an empty list gives
      // false.
      while (i < listOfViewsToClose_.size())
      {
         aView = (IhsAView)listOfViewsToClose_.elementAt(i);
         if (aView.shouldSaveBeforeClose())
         {
            fSaveAll = true;
            break;
         }   
         i++;
      }
      return fSaveAll;
   } 
   
   //******************************************************
   public boolean changeViewType(IhsAView view,
                                 int newViewType)
   //******************************************************                                                                 
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASchangeViewType, IhsRAS.toString(view),
                                 IhsRAS.toString(newViewType));

      boolean didSomething = false;
      boolean viewIsCurrent = false;
      
      // Computed before the comparison so the stack entry's icon state matches the requested type.
      boolean iconOnly = (newViewType != 0);
      // Asking for the type the view already has does nothing and returns false.
      if (view.getViewType() != newViewType)
      {
         didSomething = true;
         
         // An edited saveable view is not converted yet: the prompt's answer resumes the change
         // through jctMsgBoxAction or saveViewComplete, and the method still returns true.
         if (view.isSaveable() && view.isEdited())
         {
            // If this view is editable (like a rules view), we
            // want to give the user an option to save.
            viewToChange_ = view;
            newViewType_ = newViewType;
            IhsCommonMB.viewSaveChanges(view.getName(), this);
         }
         else
         {   
            // Clearing the pending change keeps a later saveViewComplete for this view from
            // converting it a second time.
            viewToChange_ = null;
            newViewType_ = 0;
            // The old view is hidden before its replacement is built from it.
            view.setVisible(false);
            IhsAView theNewView = null;
   
            // Type 0 maps to IhsView and type 2 to IhsDetailsView, each constructed from the old
            // view.
            switch (newViewType)
            {
               case 0:
                  theNewView = new IhsView(view);
                  break;
   
               case 2:
                  theNewView = new IhsDetailsView(view);
                  break;

               default:
                  break;
            }
                  
            // If the tree node shows the old view, point it
            // at the new view.
            IhsTreeNode aNode = getTreeNode(view);
            // Only a tree node that still points at the old view is repointed, so a node owned by
            // another view is left alone.
            if (aNode != null &&
                aNode.getView() == view)
            {
               aNode.setView(theNewView);
            }
                  
            // The replacement rebuilds its content the first time it is shown.
            theNewView.setRefreshNeeded(true);
                        
            // The icon flag is set on the old entry before switchView puts the new view in its
            // place on the stack.
            openViewList_.setIconOnly(view, iconOnly);
            openViewList_.switchView(view, theNewView);
            openViewList_.refresh(view);   

            // Read before close, because deleteView clears the current view during the close.
            viewIsCurrent = view.isCurrent();
            
            // stayWithCurView_ tells deleteView to switch to
            // the new view while the old one is closed.
            stayWithCurView_ = true;
            // While stayWithCurView_ is true, deleteView takes newView_ as the next view and skips
            // retitling and choosing another view.
            newView_ = theNewView;
            view.close(theNewView);
            
            // setViewCurrent sees stayWithCurView_ and neither unmarks the old view nor re-adds
            // the splitter.
            if (viewIsCurrent)
               setCurrentView(theNewView);
                        
            // The frame switches its view-type controls only for the two types this page builds.
            if (newViewType == 2 ||
                newViewType == 0)
            {
               getViewFrame().viewSwitch(newViewType);
            }

            // reset the remembered settings.
            stayWithCurView_ = false;
         }
      }

      if (traceOn)
         IhsRAS.methodExit(RASchangeViewType, ps);
      return didSomething;
   }
      
   //******************************************************
   public boolean checkForDescendants(IhsAView theParentView,
                                      boolean closeAllFamily)
   //******************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      if (traceOn)
         IhsRAS.methodEntry(RAScheckForDescendants, IhsRAS.toString(theParentView));

      boolean foundAFamilyMember = false;
      int       openViewListSize = 0;
      
      openViewListSize = (openViewList_.elementCount());
      int i = 0;

      // With closeAllFamily false, the method returns true at the first view whose parent is
      // theParentView. With true, it closes every such child and returns false. For example,
      // parent P with children A and B: check mode returns true at A; close mode closes A,
      // restarts, then closes B.
      while (i < openViewListSize) 
      {
         IhsAView aView;
         aView = (IhsAView)openViewList_.elementAt(i++);
         if (aView.getViewParent() == theParentView)
         {
            if (!closeAllFamily)
            {
               foundAFamilyMember = true;
               break;
            }
            else
            {
               // The nested call passes false, so it only looks for grandchildren and closes
               // nothing.
               checkForDescendants(aView, false);
               aView.close();
               // The list has changed - start again from the beginning.
               openViewListSize = (openViewList_.elementCount());
               // Closing may shrink the stack, so the size is re-read and the scan restarts from
               // index 0.
               i = 0;               
            }   
         }
      }

      return foundAFamilyMember;
   }

   //******************************************************
   public void clearFlyover()
   //******************************************************
   {   
      // Goes to the torn-away frame's flyover panel, or else to the handler given to the
      // constructor.
      if (viewNotebook_.isTearAway())
         viewNotebook_.getTearAwayFrame().getFlyoverPanel().clearFlyover();
      else
         theFlyoverHandler_.clearFlyover();
   }

   //******************************************************
   public void clearMessage()
   //******************************************************
   {   
      // Only the torn-away path checks the frame and message area for null.
      if (viewNotebook_.isTearAway())
      {   
         if (viewNotebook_.getTearAwayFrame() != null &&
             viewNotebook_.getTearAwayFrame().getViewMsgArea() != null)
             
            viewNotebook_.getTearAwayFrame().getViewMsgArea().clearMessage();
      }   
      else
         
         theViewFrame_.getViewMsgArea().clearMessage();
   }

   //******************************************************
   public void clearView()
   //******************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASclearView);

      // Clears the title and forgets the current view; the display container and lock are left
      // untouched.
      setFrameWindowTitle("");
      currentView_ = null;
   
      if (traceOn)
         IhsRAS.methodExit(RASclearView, ps);

   }

   //******************************************************
   public void close()
   //******************************************************
   {
      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodEntryExit(RASclose, toString());       

      // Full close: the tree is cleared and views close normally.
      close(true, false);
   }

   //******************************************************
   public void close(boolean fClearTree)
   //******************************************************
   {
      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodEntryExit(RASclose1, toString(), IhsRAS.toString(fClearTree));
      
      close(fClearTree, false);
   }
               

   //******************************************************
   public Thread close(boolean fClearTree, boolean fDoQuickie)
   //******************************************************
   {      
      // Returns the thread that finishes the close when some view still has a close pending, and
      // null otherwise.
      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodEntryExit(RASclose2, toString(), IhsRAS.toString(fClearTree),
                                IhsRAS.toString(fDoQuickie));       
      
      IhsAView currentView = null;
      IhsViewList theViewList = null;
      boolean closePending = false;
      
      currentView =  currentView_;
      // Menus are rebuilt for the current view before teardown, while the frame references are
      // still set.
      viewActionComplete(currentView);
      
      // The page stops observing settings, and removeAll takes the splitter out of the tab, so a
      // later update call finds no components and does nothing.
      theViewFrame_.deleteObserver(this);
      splitterPanel_.close();
      
      // Remove all child components.
      removeAll();

      Thread closingThread = null;
      
      // When the shared stack already has a close-all pending, no view is closed here and null is
      // returned.
      if (!openViewList_.isCloseAllPending())
      {
         // start of close procedure
         setIsClosing();

         // Close the views, last one first.
                 
         theViewList = getCompleteViewList();
         
         // Views close from the highest index down, so [A, B, C] closes C, B, A. If a close
         // removes the view from this same list (getCompleteViewList may return
         // listOfIndiscriminableViews_, which deleteView edits), the lower indices stay valid.
         int i = theViewList.size() - 1;
         while (i >= 0)
         {
            IhsAView theView = (IhsAView)theViewList.elementAt(i);
            // The quick path closes each view with both flags false.
            if (fDoQuickie)
               theView.close(false, false);
            else
               theView.close();

            // The result stays true once any view reports a pending close.
            closePending = ((closePending || theView.isClosePending()) ? true : false);
            i--;
         }
         
         if (!closePending)
         {
            // With no pending close, the tree is refreshed and references dropped only when
            // fClearTree is true; otherwise the fields stay set.
            if (fClearTree)
            {   
               refreshTreeView();
               nullAllAttributes();
            }
         }
         else
         {
            // If any close is pending, a background thread polls the views and drops the
            // references when all have finished; the tree is not refreshed on this path.
            IhsNViewClosesPendingThenRefreshTree closingRunnable = 
                                  new IhsNViewClosesPendingThenRefreshTree(theViewList);
   
            closingThread = new Thread(closingRunnable);
            closingThread.start();                                  
         }
      }
      return closingThread;
   }

   //******************************************************
   public boolean closeViewAndDescendants(IhsAView theParentView,
                                          boolean fClearTree,
                                          boolean fDoQuickie)
   //******************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      if (traceOn)
         IhsRAS.methodEntry(RAScloseViewAndDescendants, IhsRAS.toString(theParentView));

      int openViewListSize = (openViewList_.elementCount());
      boolean closed = true;
      int i = 0;

      // Depth first: each child's descendants are closed before the child itself, and the flags
      // are passed down unchanged.
      while (i < openViewListSize) 
      {
         IhsAView aView;
         aView = (IhsAView)openViewList_.elementAt(i++);
         if (aView.getViewParent() == theParentView)
         {
            // close its kids
            closeViewAndDescendants(aView, fClearTree, fDoQuickie);
            
         // then close it
            aView.close(fClearTree, fDoQuickie);
            // The close may remove entries, so the size is re-read and the scan restarts; the
            // method always returns true.
            openViewListSize = (openViewList_.elementCount());
            i = 0;               
         }
      }

      return closed;
   }

   //******************************************************
   private IhsAView createView(IhsViewModel aViewModel,
                               IhsAView aParentView,
                               int viewType,
                               IhsViewSettings ivSets)
   //******************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      IhsAView aView = null;
      
      if (traceOn)
         ps = IhsRAS.methodEntry(RAScreateView, IhsRAS.toString(aViewModel),
                                 IhsRAS.toString(aParentView));

      // View types 4 and 5 are kept as requested.  Otherwise the
      // model's designated open view decides; if none is set, the
      // topology setting T144 chooses the default.
      
      if (viewType != 4      &&
                      viewType != 5)
      {
         // Types 4 and 5 pass through as requested. Otherwise a model open view of 0 uses topology
         // setting T144 ("1" gives 0, anything else gives 2), and 1 or 2 force types 0 or 2. Other
         // values keep the passed type. For example, open view 0 with T144 "0" gives type 2.
         if (aViewModel.getOpenView() == 0)
         {
            if (IhsTopologyInterface.getTopologyInterface().getTopologySettings().getProperty("T144").equals("1"))
            {
               viewType = 0;
            }
            else
            {
               viewType = 2;
            }
         }
         else if (aViewModel.getOpenView() == 1)
         {
            viewType = 0;
         }
         else if (aViewModel.getOpenView() == 2)
         {
            viewType = 2;
         }
      }      
                                        
      // Only types 0 and 2 build a view; any other type, including 4 and 5, returns null.
      switch (viewType)
      {                               
         case 0:
            // Each view gets this page both as its view manager and as its stack handler, plus the
            // thread manager, parent view and optional settings.
            aView = new IhsView(aViewModel,
                             this, theThreadManager_, this,
                                     aParentView, ivSets);
            break;

         case 2:
            aView = new IhsDetailsView(aViewModel,
                             this, theThreadManager_, this,
                                     aParentView, ivSets);
            // A details view is displayed as soon as it is built.
            aView.display();            
            break;

         default:
            break;
      }

      if (traceOn)
         IhsRAS.methodExit(RAScreateView, ps, IhsRAS.toString(aView));
                                                                        
      return aView;
   }                          

   //******************************************************
   public void deleteView(IhsAView aView)
   //******************************************************
   {   
      // Deleting through this form always updates the current view and the menus.
      deleteView(aView, true);
   
   }   
   
   //******************************************************
   public void deleteView(IhsAView aView, boolean updateCurrent)
   //******************************************************
                          
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASdeleteView2, IhsRAS.toString(aView),
                                                         IhsRAS.toString(updateCurrent));
      // The whole delete runs under methodLock_, so it cannot interleave with the currentView_
      // changes in addView and setViewCurrent.
      synchronized (methodLock_)
      {   
         IhsAView aNewView = null;
         IhsOpenViewList theOpenViewList = getOpenViewList();
         
         
         // The open-view list is null after nullAllAttributes, and then the stack work is skipped.
         if (theOpenViewList != null)
         {
            // First, redirect all views which are sourced from this view
            IhsAView viewParent = aView.getViewParent();
            // Children of the deleted view are re-parented to its own parent; deleting B from A ->
            // B -> C leaves C under A.
            int i = 0;
            int iSize = theOpenViewList.elementCount();
            IhsAView child = null;
            for (i = 0; i < iSize; i++)
            {
               child = (IhsAView) theOpenViewList.elementAt(i);
               if (child.getViewParent() == aView)
                  child.setViewParent(viewParent);
            }
            
            // Now remove the view from the open views list
            theOpenViewList.removeElement(aView);
         }
                  
         // Detaches the view from its tree node and removes non-permanent nodes.
         updateTreeView(aView, false);

         if (listOfIndiscriminableViews_.size() > 0)
         {
            listOfIndiscriminableViews_.remove(aView);
         }
         
         // The next view is newView_ during a type change, the next view in this notebook
         // otherwise, and null while closing.
         if (stayWithCurView_)
            aNewView = newView_;
         else if (!isClosing() && viewNotebook_ != null && theOpenViewList != null)
            aNewView = theOpenViewList.nextViewInNotebook(viewNotebook_);
         
         // With updateCurrent false, only the stack, tree and notebook-close handling below run.
         if (updateCurrent)
         {
            // If this is not delete all end processing
            // then make sure the current view is really
            // current.
            if (theOpenViewList != null                         &&
                !theOpenViewList.isCloseAllPending() &&
                aView == currentView_)
            {
               // Applies only when the deleted view was current and no close-all is pending.
               currentView_ = null;
               aView.setIsCurrent(false);
               // Retitling, clearing the info area and selecting another view happen only for the
               // notebook in front, outside close and type change.
               if (viewNotebook_ != null && 
                   viewNotebook_.isCurrent() &&
                   !isClosing() &&
                   !stayWithCurView_)
               {
                  setFrameWindowTitle("");
                  updateViewInfoArea(aView);
                  
                  IhsAView theNextView = aNewView;
                  // If this notebook has no other view and is not torn away, any view in the frame
                  // is chosen.
                  if (theNextView == null &&
                      !viewNotebook_.isTearAway())
                  {
                     theNextView = theOpenViewList.nextViewInFrame();
                  }   
   
                  if (theNextView != null)
                  {                                                                                                              
                     // Selection goes through the frame's view area, which makes the chosen view
                     // current, and the area is then repainted.
                     theViewFrame_.getViewArea().viewSelected(theNextView);
                     theViewFrame_.getViewArea().repaintAll();
                  }   
               }   
            }  
         
            // When no view is left in a notebook that is not torn away,
            // disable printing and rebuild the menus.
            if (viewNotebook_ != null && 
                !viewNotebook_.isTearAway() &&
                !isClosing() && 
                aNewView == null)
            {
               // When nothing is left to show in a docked notebook, printing is disabled and the
               // view and edit menus are rebuilt.
               theViewFrame_.enablePrint(false);
               theViewFrame_.buildViewMenu();
               theViewFrame_.buildEditMenu();
            }  
         }
            
         if (!isClosing())
         {   
            // An emptied notebook closes, unless its model is being saved; then the close is
            // deferred until the save ends.
            if (viewNotebook_ != null && aNewView == null)
            {
               if (viewNotebook_.getViewModel().isSaveInProgress())
               {
                  ((IhsViewNotebookArea)viewNotebook_.getViewManager()).setCloseViewNotebookAfterSave(true);
               }   
               else
               {   
                  viewNotebook_.close();
               }   
            }   
            else 
            {
               // If a view is still left, any tree refresh that was waiting is done now, unless a
               // close-all is pending.
               if (fRefreshViewTree_ && !theOpenViewList.isCloseAllPending())
               {
                  refreshTreeView();
                  fReDisplayViewTree_ = false;
                  fRefreshViewTree_ = false;
               }
            }   
         }
         // The stack is redrawn after each single delete, but not during close-all.
         if (theOpenViewList != null &&
             !theOpenViewList.isCloseAllPending())
         {
            theOpenViewList.redraw();
         }
      }
      

      if (traceOn)
         IhsRAS.methodExit(RASdeleteView2, ps);
   }                          

   //******************************************************
   public void deleteViews(IhsViewList aViewList)
   //******************************************************
   {   
      synchronized (methodLock_) 
      {
         boolean traceOn = IhsRAS.traceOn(1024, 2);
         long ps = 0;
         if (traceOn)
            ps = IhsRAS.methodEntry(RASdeleteViews, IhsRAS.toString(aViewList));
                                    
         if (traceOn)
            IhsRAS.methodExit(RASdeleteViews, ps);
      }
   }   

   //******************************************************
   private void determineLayoutValues()
   //******************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASdetermineLayoutValues);

      String theOrder = null;
      Character layoutElement = null;
      numberOfAreas_ = 0;
      firstPaneIdentifier_ = null;
      int i = 0;

      // The layout string comes from the frame that shows this notebook.
      if (viewNotebook_.isTearAway())
         theOrder = viewNotebook_.getTearAwayFrame().getLayoutSettings();
      else         
         theOrder = theViewFrame_.getLayoutSettings();
            
      // Find out which view pane is first in the order and how many
      // view pane there are.

      firstPaneIdentifier_ = new Character(' ');   
      // ' ' marks that no pane letter has been seen yet.
      if (IhsRAS.traceOn(1024, 32))
         IhsRAS.trace(RASdetermineLayoutValues, "theOrder=" +
                          IhsRAS.toString(theOrder));
      
      // Counts every 'S' and 'V' and keeps the first one; "TSV" gives 'S' with two areas, and ""
      // gives ' ' with zero.
      while (i < theOrder.length() )
      {
         layoutElement = new Character(theOrder.charAt(i));
         if (layoutElement.charValue() == 'S' ||
             layoutElement.charValue() == 'V')
         {
            if (firstPaneIdentifier_.charValue() == ' ')
               firstPaneIdentifier_ = layoutElement;
            numberOfAreas_++;
         }
         i++;
      }
   
      if (traceOn)
         IhsRAS.methodExit(RASdetermineLayoutValues, ps);
   }   

   //**********************************************
   public String determineUniqueViewName(IhsAView aView)
   //**********************************************
   {   
      StringBuffer theViewName = new StringBuffer(100);
      
      // A null notebook or view gives "".
      if ((viewNotebook_ != null) &&
          (aView != null))
      {   
         String notebookDescriptor = viewNotebook_.getViewModel().getDescriptor();
         String viewDescriptor = aView.getViewModel().getDescriptor();
         
         int nbDescriptorLen = notebookDescriptor.length();
         int viewDescriptorLen = viewDescriptor.length();
         
         // Notebook "Net" with view "Host" gives "Net - Host"; equal descriptors give just "Net";
         // an empty notebook descriptor gives "Host".
         if (nbDescriptorLen > 0)
            theViewName.append(notebookDescriptor);
            
         if ((nbDescriptorLen > 0) &&
             (viewDescriptorLen > 0) &&
             (!notebookDescriptor.equals(viewDescriptor)))
            theViewName.append(" - ");
            
         if ((viewDescriptor.length() > 0) &&
              (!notebookDescriptor.equals(viewDescriptor)))
            theViewName.append(viewDescriptor);
      }
      return theViewName.toString();
   }

   //*******************************************************************
   public void editActionComplete(IhsAView aView)
   //*******************************************************************
   {
      // get the view frame to do the enabling and disabling
      if (viewNotebook_.isTearAway())
         viewNotebook_.getTearAwayFrame().buildEditMenu();
      else
         theViewFrame_.buildEditMenu();
   }
   
   //******************************************************
   public void filterView()
   //******************************************************
   {
      // Re-applies the filter and redisplays quickly; does nothing when no view is current.
      if (currentView_ != null)
      {
         currentView_.filter();
         currentView_.displayQuick();
      }
   }   

   //******************************************************
   public void forceViewTreeUpdate()
   //******************************************************
   {
      // The refresh itself waits until the next viewDisplayComplete or deleteView.
      fRefreshViewTree_ = true;
   }   

   //******************************************************
   private IhsViewList getCompleteViewList()
   //******************************************************
   {
      // The default is listOfIndiscriminableViews_ itself, not a copy.
      IhsViewList theViewList = getViewList();
      
      IhsViewNotebook theNotebook = getViewNotebook();
      // For a networking notebook, the list is rebuilt from the shared stack when the stack is
      // non-empty and its size differs. The rebuilt list keeps only views whose manager is this
      // page.
      if (theNotebook.isNetworkingNotebook() )
      {
         // get the views shown on the frame
         // find out which ones belong to this 
         // page area.
         
         IhsViewStack theStack = getOpenViewList();
         // Locks the stack so its size and elements stay consistent while it is copied.
         synchronized( theStack )
         {   
            int theStackSize = theStack.elementCount();
            if (theStackSize > 0 &&
                theStackSize != theViewList.size())
            {
               theViewList = new IhsViewList(theStackSize, 1);
               IhsAView aView;
               // Walks from the top index down, so the result is in reverse stack order.
               for(int i = theStackSize -1; i >= 0; i--)
               {
                  aView = (IhsAView)theStack.elementAt(i);
                  if (this == aView.getViewManager())
                  {
                     theViewList.add(aView);
                  }   
               }
            }   
         }
      }
      
      return theViewList;
   }

   //******************************************************
   final public IhsAView getCurrentView()
   //******************************************************
   {
    return currentView_;
   }

   //******************************************************
   private IhsTreeNode getDefaultActionTreeNode(IhsAResource aResource,
                                                IhsAView datumParentView)
   //******************************************************
   {
      // Looks up the default-action node by resource id within the given parent view's context.
      return (theViewFrame_.getViewArea().getAvailableViewTreeArea().getDefaultActionTreeNode(
                                               aResource.getResourceId(),
                                               datumParentView));
   }

   //******************************************************
   public IhsAView getDefaultActionView(IhsAResource aResource,
                                        IhsAView datumParentView)
   //******************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASgetDefaultActionView, IhsRAS.toString(aResource),
                                                                 IhsRAS.toString(datumParentView));

      IhsAView aView = null;
      // Returns the view attached to that node, or null when there is no node.
      IhsTreeNode aNode = getDefaultActionTreeNode(aResource, datumParentView);
      if (aNode != null)
      {
         aView = aNode.getView();
      }
      
      if (traceOn)
         IhsRAS.methodExit(RASgetDefaultActionView, ps, IhsRAS.toString(aView));

      return aView;
   }

   //*******************************************************************
   final public int getDefaultViewType()
   //*******************************************************************
   {
      return defaultViewType_;
   }

   //******************************************************
   public Frame getFrame()
   //******************************************************
   {
      Frame aFrame = null;
      
      // Used for focus requests: the torn-away frame when the notebook is torn away, the main
      // frame otherwise.
      if (getViewNotebook().isTearAway() )
         aFrame = getViewNotebook().getTearAwayFrame();
      else
         aFrame = theViewFrame_;
         
      return aFrame;         
   }

   //******************************************************
   final public IhsOpenViewList getOpenViewList()
   //******************************************************
   {
      return openViewList_;
   }

   //******************************************************
   private IhsTreeNode getTreeNode(IhsAResource aResource,
                                   IhsAView datumParentView)
   //******************************************************
   {
      // Looks up the node by resource id and datum parent view in the available-view tree.
      return(theViewFrame_.getViewArea().getAvailableViewTreeArea().getTreeNode(
                                               aResource.getResourceId(),
                                               datumParentView));
   }
   

   //******************************************************
   private IhsTreeNode getTreeNode(IhsAView theView)
   //******************************************************
   {
      IhsTreeNode aNode = null;
      IhsAvailableViewTreeArea theTree = 
                   theViewFrame_.getViewArea().getAvailableViewTreeArea();
      // Looks up the node that shows this view.
      aNode = theTree.getTreeNode(theView);
      return aNode;      
   }
   
   //******************************************************
   public IhsAView getView(IhsAResource aResource,
                           IhsAView datumParentView)
   //******************************************************                               

   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASgetView, IhsRAS.toString(aResource),
                                             IhsRAS.toString(datumParentView));
   
      IhsAView aView = null;
      IhsTreeNode aNode = getTreeNode(aResource, datumParentView);
      if (aNode != null)
      {
         aView = aNode.getView();
      }

      if (traceOn)
         IhsRAS.methodExit(RASgetView, ps, IhsRAS.toString(aView));
   
      return aView;
   }

   //******************************************************
   public Vector getViewAndDescendantsList(IhsAView theParentView)
   //******************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      if (traceOn)
         IhsRAS.methodEntry(RAScloseViewAndDescendants, IhsRAS.toString(theParentView));

      int i = 0;
      int iSize = (tempOpenViewList_.size());
      IhsAView aView = null;
      
      // Moves descendants of theParentView from tempOpenViewList_ to listOfViewsToClose_, children
      // before parents. For example, P -> A -> B adds B and then A.
      while (i < iSize)
      {
         aView = (IhsAView)tempOpenViewList_.elementAt(i++);
         if (aView.getViewParent() == theParentView)
         {
            // collect its kids first
            getViewAndDescendantsList(aView);

            // then move it to the list of views to close
            if(tempOpenViewList_.contains(aView))
            {   
               // The contains check keeps a view from being moved twice if it was already
               // collected.
               tempOpenViewList_.removeElement(aView);
               listOfViewsToClose_.addElement(aView);
            }               
            // Removal shifts the snapshot, so the scan restarts from index 0 with the new size.
            iSize = (tempOpenViewList_.size());
            i = 0;               
         }
      }

      // Returns the shared collection list, which includes the top view if setListOfViews seeded
      // it.
      return listOfViewsToClose_;
   }

   //******************************************************
   public Dimension getViewDisplaySize()
   //******************************************************
   {
      return displayContainer_.getSize();
   }

   //******************************************************
   public IhsViewFrame getViewFrame()
   //******************************************************
   {
      return(theViewFrame_);
   }

   //******************************************************
   public IhsViewList getViewList()
   //******************************************************
   {
     // The indiscriminable view list is all the views that appear
     // to be one, but are not directly related.
      return listOfIndiscriminableViews_;
   }

   //******************************************************
   final public IhsViewNotebook getViewNotebook()
   //******************************************************
   {
      return viewNotebook_;
   }

   //******************************************************
   public int getViewType()
   //******************************************************
   {
      return getDefaultViewType();
   }

   //******************************************************
   public void handleFlyover(IhsIFlyoverObject aFlyoverObject)
   //******************************************************
   {
      if (viewNotebook_.isTearAway())
         viewNotebook_.getTearAwayFrame().getFlyoverPanel().handleFlyover(aFlyoverObject);
      else
      {
         theFlyoverHandler_.handleFlyover(aFlyoverObject);
      }   
   }   

   //******************************************************
   public void handleMessage(String theMsg)
   //******************************************************
   {
      if (viewNotebook_.isTearAway())
      {
         viewNotebook_.getTearAwayFrame().getViewMsgArea().setMessage(theMsg);
      }   
      else
      {   
         theViewFrame_.getViewMsgArea().setMessage(theMsg);
      }   
   }   

   //**********************************************
   public boolean hasAuthority(int authLevel)
   //**********************************************
   {
      boolean fAuth = false;
      
      // Levels 0 and 1 require administrator access and a connected server; any other level gives
      // false.
      switch(authLevel)
      {
          case 0:
          case 1:
             fAuth = IhsClient.getEUClient().hasAdministratorAccess() && 
                     IhsClient.getEUClient().serverConnected();
             break;
             
          default:
              break;
      }
      return fAuth;
   }

   //******************************************************
   private void highlight(IhsViewStack openViewList,
                          IhsAView aView, boolean fHighlight, boolean fCurrent)
   //******************************************************
   {
      if (fHighlight)
      {
         // Highlighting a non-current view stores red with type 1. The entry is visibly
         // highlighted only if alerts are enabled or it has updates not yet shown.
         if (!fCurrent)
         {   
            // remember color and type
            openViewList.setHighlightColor(aView, Color.red);      
            openViewList.setHighlightType(aView, 1);

            if (aView.isAlertBeepAndOutlineEnabled() ||
                aView.isUpdatedNotRefreshed())
               openViewList.highlight(aView);
         }
         else
         {
             // The current view is always highlighted with type 0: red if it has unshown updates,
             // black otherwise.
             if (aView.isUpdatedNotRefreshed())
            {   
               openViewList.setHighlightColor(aView, Color.red);      
            }
            else
            {
               openViewList.setHighlightColor(aView, Color.black);
            }         
            
            openViewList.setHighlightType(aView, 0);
            openViewList.highlight(aView);
         }   
      }
      else if (aView.isUpdatedNotRefreshed())
      {
         // When unmarking, a view with unshown updates stays red with type 1, and any other view
         // loses its highlight.
         openViewList.setHighlightColor(aView, Color.red);
         openViewList.setHighlightType(aView, 1);
         openViewList.highlight(aView);
      }
      else
      {   
         openViewList.unHighlight(aView);
      }
   }

   //******************************************************
   private boolean isClosing()
   //******************************************************
   {
      return isClosing_;
   }

   //******************************************************
   public boolean isFiltered(IhsAResource aResource)
   //******************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASisFiltered, IhsRAS.toString(aResource));
      
      // Delegates to the notebook's resource filter area.
      boolean fResult = viewNotebook_.getResourceFilterArea().isFiltered(aResource);

      if (traceOn)
         IhsRAS.methodExit(RASisFiltered, ps, IhsRAS.toString(fResult));
                                                                      
      return fResult;
   }   

   //******************************************************
   public static boolean isFocusStealingAllowed()
   //******************************************************
   {
      return focusStealingAllowed_;
   }

   //******************************************************
   public void jctMsgBoxAction(JctMsgBoxActionEvent evt)
   //******************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASjctMsgBoxAction, IhsRAS.toString(evt));

      // Sub-type 1 is a button press whose topic is the IhsJButton; the label decides between
      // saving and discarding.
      if (evt.getSubType() == 1)
      {
         String label = ((IhsJButton)evt.getTopic()).getText();

         if (IhsMessageBox.doesButtonLabelMapToID(label, 1))
         {
            // Saving finishes later in saveViewComplete, which resumes the type change.
            viewToChange_.save();
         }
         else if (IhsMessageBox.doesButtonLabelMapToID(label, 2))
         {
            // Discarding clears the edited flag first, so the rerun of changeViewType converts the
            // view without prompting again.
            viewToChange_.setEdited(false);
            updateViewInfoArea(currentView_);
            
            changeViewType(viewToChange_, newViewType_);
         }
      }
      else if (evt.getSubType() == 2)
      {
         // Sub-type 2 saves as well.
         viewToChange_.save();
      }

      if (traceOn)
         IhsRAS.methodExit(RASjctMsgBoxAction, ps);
   }
      
   //**********************************************
   private void nullAllAttributes()
   //**********************************************
   {
      // Drops every reference after close; afterwards, methods that dereference these fields
      // without null checks cannot be used on this page.
      viewNotebook_ = null;
      theThreadManager_ = null;
      theFlyoverHandler_ = null;
      listOfIndiscriminableViews_ = null;
      displayContainer_ = null;
      theViewFrame_ = null;
      openViewList_ = null;
      splitterPanel_ = null;
      methodLock_ = null;
      currentView_ = null;
      viewToChange_ = null;
      viewSplitterPanel_ = null;                
   }

   //******************************************************
   public void print(Frame ancestorFrame)
   //******************************************************
   {
      boolean traceOn = IhsRAS.traceOn(512, 1);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASprintComponents);
      
      // Printing of the current view runs on its own thread, and this method returns at once.
      new IhsPrintThread(getCurrentView(), ancestorFrame).start();

      if (traceOn)
         IhsRAS.methodExit(RASprintComponents, ps);
   }

   //******************************************************
   private void refreshTreeView()
   //******************************************************
   {
      // Does nothing once attributes have been nulled.
      if (theViewFrame_ != null)
      {
         IhsAView currentTopologyTreeView = null;
         IhsAvailableViewTreeArea theTree = 
            theViewFrame_.getViewArea().getAvailableViewTreeArea();
         if (theTree != null)
         {   
            currentTopologyTreeView = theTree.getView();
            // In a torn-away notebook the current view's model is put into the frame's mode. The
            // refresh is skipped when the tree's view is not the one for that mode.
            IhsNotebookFrame theTearAwayFrame = viewNotebook_.getTearAwayFrame();
            if (theTearAwayFrame != null)
            {
               IhsMode currentMode = theTearAwayFrame.getCurrentMode();
      
               if (currentView_ != null)
                  currentView_.getViewModel().setMode(currentMode);
      
               if (currentTopologyTreeView != theTree.getView(currentMode))
                  currentTopologyTreeView = null;
            }               
         }   
   
         if (currentTopologyTreeView != null)
         {   
            IhsViewModel theTreeModel = currentTopologyTreeView.getViewModel();
            // Forces the tree model to refresh, then tells the topology interface that this view
            // id was updated.
            theTreeModel.forceRefresh();
            
            // Tell the topology interface that the tree view was updated.
            IhsViewUpdateNotif notify = new IhsViewUpdateNotif(theTreeModel.getViewId());
            IhsTopologyInterface.getTopologyInterface().handleNotify(notify);
         }   
      }   
   }

   //******************************************************
   private void repaintTreeView()
   //******************************************************
   {
      // Repaints the tree without reloading its model.
      theViewFrame_.getViewArea().getAvailableViewTreeArea().reDisplayTree();
   }   

   //******************************************************
   public void saveAll()
   //******************************************************
   {
      // Saves through the notebook's view manager, then saves the tree area.
      getViewNotebook().getViewManager().saveAll();
      getViewFrame().getViewArea().getAvailableViewTreeArea().saveAll();
   }   

   //*******************************************************************
   public void saveViewComplete(IhsAView aView)
   //*******************************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASsaveViewComplete, IhsRAS.toString(aView));
         
      // Only the save of the view awaiting a type change resumes it. changeViewType converts the
      // view directly only if the view no longer reports edits; otherwise it prompts again.
      if (viewToChange_ != null && aView == viewToChange_)
      {      
         updateViewInfoArea(currentView_);
         changeViewType(viewToChange_, newViewType_);                           
      }   
      
      // Every save is reported to the frame, whether or not a type change was waiting.
      theViewFrame_.saveViewComplete(aView);

      if (traceOn)
         IhsRAS.methodExit(RASsaveViewComplete, ps);
   }   

   //**********************************************
   public boolean serverConnected()
   //**********************************************
   {
      return IhsClient.getEUClient().serverConnected();
   }

   //******************************************************
   public void setCurrentView(IhsAView newCurrentView)
   //******************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASsetCurrentView, IhsRAS.toString(stayWithCurView_),
                                                    IhsRAS.toString(newCurrentView));

      IhsViewModel aViewModel = newCurrentView.getViewModel();
      
      // Only tree view models are locked; other views switch without a lock.
      if (aViewModel instanceof IhsTreeViewModel)
      {
         // Hold the tree view model's lock while switching views.
         synchronized (aViewModel)
         {
            setViewCurrent(newCurrentView);
         }         
      }
      else
      {
         setViewCurrent(newCurrentView);
      }
            
      if (traceOn)
         IhsRAS.methodExit(RASsetCurrentView, ps);
   }   

   //******************************************************
   public static void setFocusStealingAllowed(boolean isAllowed)
   //******************************************************
   {
      // Affects every page, because the flag is static.
      focusStealingAllowed_ = isAllowed;
   }

   //******************************************************
   final public void setFrameWindowTitle()
   //******************************************************
   {
      setFrameWindowTitle(getCurrentView());
   }   

   //*******************************************************************
   private void setFrameWindowTitle(IhsAView aView)
   //*******************************************************************
   {
      // The title is built from the notebook and view descriptors.
      String theNewTitle = determineUniqueViewName(aView);
      setFrameWindowTitle(theNewTitle);
   }   

   //**********************************************
   private void setFrameWindowTitle(String title)
   //**********************************************
   {
      // While closing, the title always goes to the main frame, even for a torn-away notebook.
      if (!isClosing() && viewNotebook_.isTearAway())
         viewNotebook_.getTearAwayFrame().setFrameWindowTitle(title);
      else
         theViewFrame_.setFrameWindowTitle(title);
   }   

   //**********************************************
   private void setIsClosing()
   //**********************************************
   {
      // Never reset here; deleteView and the info and menu methods test it through isClosing.
      isClosing_ = true;
   }   

   //******************************************************
   public void setIsCurrent(boolean fCurrent)
   //******************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASsetCurrent, IhsRAS.toString(fCurrent));

      // With no current view nothing happens, not even the menu rebuild.
      if (currentView_ != null)
      {
         // When the state does not change, the view updates are skipped, but the menus below are
         // still rebuilt.
         if (currentView_.isCurrent() == fCurrent)
         {
            // no need to recalc or anything like that 
            // if we are not changing the value of current
         }   
         else
         {
            currentView_.setIsCurrent(fCurrent);

            // We only really want to redisplay the view tree
            // if we are setting the tab current.
            fReDisplayViewTree_ = fCurrent;
               
            // On becoming current, a complete and visible view is shown at once.
            if (fCurrent)
            {   
               // Show the view now if its model is complete and
               // the view is visible.
               if (currentView_.getViewModel().isComplete() && 
                   currentView_.isVisible())
               {
                  // A view needing a refresh goes through viewUpdateComplete, which also updates
                  // the tree, the info area and the stack; otherwise the view is only filtered,
                  // displayed and counted.
                  if (currentView_.isRefreshNeeded())
                  {
                     currentView_.refresh();
                     viewUpdateComplete(currentView_);
                  }
                  else
                  {   
                     currentView_.filter();
                     currentView_.display();
                     updateFilterCount(currentView_);
                  }   
               }

               // Only views already on the stack are highlighted.
               if (openViewList_.search(currentView_) != -1)
               {
                  highlight(openViewList_, currentView_, true, true);
               }   
                                
               updateViewInfoArea(currentView_);
            }
            else
            {
            // if the view has been added to the open views list
               if (openViewList_.search(currentView_) != -1)
               {
                  highlight(openViewList_, currentView_, false, true);
               }
            }

            if (IhsRAS.traceOn(1024, 32))
            {
               IhsRAS.trace(RASsetCurrent, "fCurrent=" +
                                IhsRAS.toString(fCurrent),
                                "currentView_=" +
                                IhsRAS.toString(currentView_));
            }
         }
      
         // Menus are rebuilt whenever the page is not closing. For the main frame, becoming
         // current also syncs the view-type controls for types 0 and 2.
         if (!isClosing())
         {   
            IhsNotebookFrame aFrame = null;

            if (viewNotebook_ != null && viewNotebook_.isTearAway())
            {
               aFrame = viewNotebook_.getTearAwayFrame();
               aFrame.buildViewMenu();
               aFrame.buildEditMenu();
            }
            else
            {      
               theViewFrame_.buildViewMenu();
               theViewFrame_.buildEditMenu();
               if (fCurrent)
               {
                  
                  int viewType = currentView_.getViewType();
                  if (viewType == 2 ||
                      viewType == 0)
                  {                           
                     theViewFrame_.viewSwitch(viewType);
                  }
               }
            }      
         }
      }
      
      if (traceOn)
         IhsRAS.methodExit(RASsetCurrent, ps);
   }   
                    
   //******************************************************
   public void setListOfViews(IhsAView topView, boolean fIncludeTopLevelParent)
   //******************************************************
   {
      // Takes a snapshot of the stack so getViewAndDescendantsList can remove entries without
      // touching the real stack. It also starts an empty collection list.
      tempOpenViewList_ = new Vector(5);
      listOfViewsToClose_ = new Vector(5);
      
      IhsAView aView = null;

      int i = 0;
      while (i < openViewList_.elementCount())
      {
         aView = (IhsAView)openViewList_.elementAt(i);
         tempOpenViewList_.addElement(aView);
         i++;
      }
      // For example, with stack [P, A, B] and topView P included, the collection list starts as
      // [P].
      if (fIncludeTopLevelParent)
         listOfViewsToClose_.addElement(topView);
      
      return;
   }   

   //******************************************************
   public void setStuffInFilterBar(boolean fSetStuffInFilterBar)
   //******************************************************
   {
      // Lets the next viewDisplayComplete fill the filter bar again.
      fStuffInFilterBar_ = fSetStuffInFilterBar;
   }

   //*******************************************************************
   public void setViewCurrent(IhsAView newCurrentView)
   //*******************************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      // The outgoing view is remembered before the lock, to decide later whether the splitter must
      // be added.
      IhsAView previousView = currentView_;
      // Stays true when there was no previous view or it is the same view. Otherwise it takes the
      // outgoing view's state, so the new view inherits the tab's current status.
      boolean previousViewIsCurrent = true;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASsetViewCurrent, IhsRAS.toString(stayWithCurView_),
                                                    IhsRAS.toString(previousView),
                                                    IhsRAS.toString(newCurrentView));

      // Hold off updates of the view while it is switched in.

      newCurrentView.disableUpdates();
      // The lock covers the switch of currentView_, so deleteView and addView see either the old
      // view or the new one.
      synchronized (methodLock_)
      {
         // if the view is not already current
         if (newCurrentView != currentView_)
         {
            if (currentView_ != null)
            {
               previousViewIsCurrent = currentView_.isCurrent();
               // Unmarking the outgoing view updates its stack highlight; during a type change
               // this is skipped.
               if (!stayWithCurView_)
					{
	               setIsCurrent(false);
					}
            }   

            // currentView_ must point at the new view before the title is built from it.
            currentView_ = newCurrentView;
            setFrameWindowTitle(currentView_);

            // Focus goes to the containing frame only while focus stealing is allowed.
            if (IhsViewPageArea.isFocusStealingAllowed())
            {
               Frame theFrame = getFrame();
               theFrame.requestFocus();
            }
         }
      }   
      
      // Construct the display and set it to the given view.
      displayContainer_.removeAll();
      // Marks the tab for one validate on the next viewUpdateComplete.
      fDirty_ = true;
      
      displayContainer_.add(newCurrentView, BorderLayout.CENTER);   
		// The splitter is added only for the first view ever shown, and not during a type change.
		if (previousView == null && !stayWithCurView_)
      {
         add(splitterPanel_, BorderLayout.CENTER);
         updateLayout();
         validate();
      }          
 
      // Marks the new view current or not and rebuilds the menus.
      setIsCurrent(previousViewIsCurrent);
      // Re-lays out the container around its new child.
      displayContainer_.invalidate();
      displayContainer_.validate();
      // Updates were turned off at the start and are turned back on once the view is in place.
      currentView_.enableUpdates();
      
      if (traceOn)
         IhsRAS.methodExit(RASsetViewCurrent, ps, IhsRAS.toString(previousViewIsCurrent));
      
   }
         
   //******************************************************
   public void setZoomOn(boolean fOn)
   //******************************************************
   {
   }

   //*******************************************************************
   public void splitterResized(IhsSplitterPanel aSplitterPanel,
                               int diffInPixels)                                         
   //*******************************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASsplitterResized, IhsRAS.toString(aSplitterPanel),
                                 IhsRAS.toString(diffInPixels));
      if (traceOn)
         IhsRAS.methodExit(RASsplitterResized, ps);
   }   

   //**********************************************
   public void symbolSelected(IhsAView aView)
   //**********************************************
   {
      // The selection has changed; rebuild the menus so that
      // actions such as cut/copy/paste are enabled correctly.
      
      // get the view frame to do the enabling and disabling
      if (viewNotebook_.isTearAway())
      {
         // Rebuilding both menus lets the edit actions follow the new selection.
         viewNotebook_.getTearAwayFrame().buildEditMenu();
         viewNotebook_.getTearAwayFrame().buildViewMenu();
      }   
      else
      {
         theViewFrame_.buildEditMenu();
         theViewFrame_.buildViewMenu();
      }						
   }

   //**********************************************
   public void update(Observable o, Object theModel)
   //**********************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o), IhsRAS.toString(theModel));
      
      // Settings changes matter only after the splitter has been added and before close removes
      // it; anything other than IhsSettings is ignored.
      if (getComponentCount() > 0)
      {            
         if (theModel instanceof IhsSettings)
         {   
            updateLayout();        
            validate();
         }   
      }

      if (traceOn)
         IhsRAS.methodExit(RASupdate, ps);
         
   }

   //**********************************************
   public void updateFilterCount(){
   //**********************************************   
      updateFilterCount(currentView_);
   }
   
   //**********************************************
   private void updateFilterCount(IhsAView theView){
   //**********************************************   
      IhsViewModel viewModel = theView.getViewModel();
      // Status counts for selectors 0 and 1 are passed on as the overall and filtered counts.
      Vector theCounts = viewModel.getStatusCounts(0);
      Vector theFilteredCounts = viewModel.getStatusCounts(1);
      
      viewNotebook_.getResourceFilterArea().updateFilterCount(theCounts, theFilteredCounts);
   }
   
   //**********************************************
   public void updateInfoArea(){
   //**********************************************
      if (currentView_ != null){
         // Does nothing when no view is current.
         updateViewInfoArea(currentView_);
      }
   }
   
   //******************************************************
   public void updateLayout()
   //******************************************************
   {                                                 
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASupdateLayout);
         
      // get rid of the view splitter window.
      splitterPanel_.remove(viewSplitterPanel_);
      
      // The inner splitter is always removed first, so adding it back below never leaves two
      // copies; the layout values are recomputed in between.
      determineLayoutValues();
      if (IhsRAS.traceOn(1024, 32))
         IhsRAS.trace(RASupdateLayout, "firstPaneIdentifier_=" +
                          IhsRAS.toString(firstPaneIdentifier_));
      
      // Without a current view the outer splitter stays empty.
      if (currentView_ != null)
      {   
         // Only show the view splitter when there is a current view.
         splitterPanel_.add(viewSplitterPanel_);
         splitterPanel_.setSplitterAbsoluteMode(true,
                                 2,
                                 0);
      }      
      
      if (traceOn)
         IhsRAS.methodExit(RASupdateLayout, ps);

   }

   //******************************************************
   private void updateTreeView(IhsAView aView, boolean fOp)
   //******************************************************
   {
      IhsAvailableViewTreeArea aTree = 
         theViewFrame_.getViewArea().getAvailableViewTreeArea();

      // Works only when the tree has a view for this view's mode; otherwise nothing happens.
      IhsAView topologyTreeView = aTree.getView(aView.getViewModel().getMode());
      IhsTreeNode theDestination = null;
      
      //Perform this operation only on the topology view
      if (topologyTreeView != null)
      {      
         IhsResourceList  aResourceList  = null;
         IhsTreeResourceList tempTreeResourceList  = null;
         IhsTreeResourceList theTreeResourceList   = null;
   
        // navigate to the location in the tree if one exists
         
         theDestination = getTreeNode(aView);
         // When no node shows this view, a delete returns at once and an add builds a new node.
         if (theDestination == null)
         {                 
            // If this is a delete - then ignore it.
            if (!fOp)
               return;
               
            // This is an add operation.
            IhsViewModel ivm = aView.getViewModel();
               
            IhsTreeNode ahostNode = null;
            
            // For a located model the node is the initiator resource, parented under the locate
            // host node. The host node is added too when the tree does not show it yet.
            if (ivm.getIsLocatedViewModel())
            {
               theDestination = (IhsTreeNode)ivm.getInitiatorResource();

               IhsAResource hostResource = IhsLocateResource.getTreeNode();
               theDestination.setParentResource(hostResource);

               // Add the host node too when the tree does not show it yet.
               if (aTree.getTreeSymbol(hostResource.getDisplayId()) == null)
               {
                  ahostNode = (IhsTreeNode)hostResource;
               }   
            }
            else
            {
               // Otherwise a new node takes the descriptor, or the initiator name when the
               // descriptor is null. It is parented under the node of the view that opened it.
               String displayName = ivm.getDescriptor();
               if (displayName == null)
                  displayName = ivm.getInitiatorResourceName();
               IhsAResource initiatorResource = ivm.getInitiatorResource();
               theDestination = IhsTreeViewModel.newTreeNode(displayName, initiatorResource);
               IhsAView initiatorResourceView = ivm.getInitiatorResourceView();
               if (initiatorResourceView != null)
               {
                  theDestination.setParentResource(getTreeNode(initiatorResourceView));
               }
               
               IhsViewFrame theViewFrame = getViewFrame();
               IhsMode currentMode = theViewFrame.getCurrentMode();
               // In mode 5 the node is not permanent, so it is removed when its view closes.
               if (currentMode.getId() == 5)
               {
                  theDestination.setIsPermanent(false);
               }
               // The initiator no longer maps the default-action view once a node has been built
               // for this view.
               if (initiatorResource.getMapsDefaultActionView())
               {
                  initiatorResource.setMapsDefaultActionView(false);
               }
            }
               
            // Only newly built nodes go into the add list; an existing node is updated with an
            // empty list.
            aResourceList = new IhsResourceList();
            aResourceList.add(theDestination);

            if (ahostNode != null)
            {   
               aResourceList.add(ahostNode);
            }   
         }

         IhsAssert.notNull(theDestination);
         if (!fOp)
         {
            // Only detach the node if it still shows this view.
            if (theDestination.getView() != aView)
               return;

            // The node gives up its view, and a permanent node stays in the tree.
            theDestination.setView(null);
            if (theDestination.getIsPermanent())
            {   
               return;
            }
         }
         else
         {
            // Adding attaches the view and unhides the node.
            theDestination.setView(aView);
            theDestination.setHiddenSecure(false);
         }
         
         theTreeResourceList = new IhsTreeResourceList();
         if (aResourceList != null)
            theTreeResourceList.add(aResourceList, false, false);
         
         IhsTreeViewModel theTreeViewModel =
            (IhsTreeViewModel)topologyTreeView.getViewModel();
                                                   
         // For an add, the same nodes are passed in two argument positions, and the second list is
         // a copy.
         tempTreeResourceList = new IhsTreeResourceList(theTreeResourceList);
         if (fOp)
         {
            theTreeViewModel.updateView(null,
                                        theTreeResourceList, null,
                                        tempTreeResourceList,
                                        false /* force refresh */,
                                        aView);
         } else {
            
            // For a delete, a non-permanent node is passed in the third argument position.
            if (!theDestination.getIsPermanent())
               theTreeResourceList.add(theDestination);

            theTreeViewModel.updateView(null, null, theTreeResourceList,
                                        null, false, aView);
         }
         // The tree is refreshed later, in viewDisplayComplete or deleteView.
         fRefreshViewTree_ = true;
      }
   }

   //******************************************************
   private void updateViewInfoArea(IhsAView aView)
   //******************************************************
   {   
         
      // The current view was just set
      // so set the status.
      if (!isClosing())
      {   
         // Nothing is shown while closing.
         IhsViewInfoArea theNotebookFrameViewInfoArea = null;
         IhsNotebookFrame aFrame = null;
      
         // A torn-away frame that has no info area is skipped.
         if (viewNotebook_.isTearAway())
         {
            aFrame = viewNotebook_.getTearAwayFrame();
            if (aFrame != null)
            {
               theNotebookFrameViewInfoArea = aFrame.getViewInfoArea();
            }
         }
         else
         {      
            theNotebookFrameViewInfoArea = theViewFrame_.getViewInfoArea();
         }      
         
         if (theNotebookFrameViewInfoArea != null)
         {   
            // A current view fills the name, edited state, resource count, last update,
            // span-restricted flag and subset flag. deleteView calls this after unmarking, so it
            // clears the area.
            if (aView.isCurrent())
            {         
               theNotebookFrameViewInfoArea.setViewName(aView.getViewModel().getInitiatorResourceName());
            
               theNotebookFrameViewInfoArea.setModified(aView.isEdited());
            
               theNotebookFrameViewInfoArea.setNumOfRes(aView.getNumberOfResources());
            
               theNotebookFrameViewInfoArea.setLastUpdated(aView.getLastUpdate());
            
               theNotebookFrameViewInfoArea.setSpanRestricted(
                               aView.getViewModel().isExposeSpanRestricted());
            
               theNotebookFrameViewInfoArea.setSubsetted(
                                      aView.getViewModel().isViewSubset());
                        
               theNotebookFrameViewInfoArea.repaintAll();
            }
            else
            {                              
               theNotebookFrameViewInfoArea.clearInfoArea();
               theNotebookFrameViewInfoArea.repaintAll();
            }
         }
      }   
   }
   
   //******************************************************
   public void viewActionComplete(IhsAView aView)
   //******************************************************
   {
      // get the view frame to do the enabling and disabling
		if (viewNotebook_ != null && viewNotebook_.isTearAway())
		   viewNotebook_.getTearAwayFrame().buildViewMenu();
		else if (theViewFrame_ != null)
         theViewFrame_.buildViewMenu();
   }

   //******************************************************
   public void viewDisplayComplete(IhsAView aView)
   //******************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASviewDisplayComplete, IhsRAS.toString(aView));
         
      // Ends the pending view-request timing, and also the performance timing when performance
      // tracing is on.
      IhsViewTimer.getTimer().endViewRequest();

      if (IhsRAS.getPerformActive() == true)
         IhsPerfTimer.getTimer().endTiming(
                                1, null);
      
      // A current view missing from the stack is pushed, which flags a redraw, and is highlighted;
      // a non-current view only has its entry refreshed.
      if (aView.isCurrent())
      {
         // if this view is not on the open views list
         // add it.
         if (openViewList_.search(aView) == -1)
         {
            openViewList_.push(aView);
            fRedrawNeeded_ = true;
            highlight(openViewList_, aView, true, true);           
         }   
         else
         {
            highlight(openViewList_, aView, true, true);           
            openViewList_.refresh(aView);
         }   
      }   
      else 
         openViewList_.refresh(aView);
               
      // If a view was just added or deleted, we will need to
      // redraw the view list in any case.
      if (fRedrawNeeded_)
      {
         // A full redraw also resets every entry to not icon-only.
         openViewList_.setAllIconOnly(false);
         openViewList_.redraw();
         fRedrawNeeded_ = false;
         
      }

      // If someone updated the tree view - then refresh the tree.
      if (fRefreshViewTree_)
      {
         // A full tree refresh also clears the redisplay request, so the tree is never both
         // refreshed and repainted.
         refreshTreeView();
         fReDisplayViewTree_ = false;
         fRefreshViewTree_ = false;
      }

      // Otherwise redisplay the view tree if requested.
      if (fReDisplayViewTree_)
      {
         // The tree is repainted when the tab was made current and no full refresh ran.
         repaintTreeView();
         fReDisplayViewTree_ = false;
      }
      
      // The filter bar is filled once, by the first view displayed.
      if (fStuffInFilterBar_)
      {
         viewNotebook_.stuffInFilterBar();
         setStuffInFilterBar(false);
      }
      
      // A view that is onscreen should no longer be
      // protected.
      aView.setProtected(false);
      
      // The notebook's one-time status update runs on the first display after construction.
      if (wasJustConstructed_)
      {
         wasJustConstructed_ = false;
         viewNotebook_.oneTimeUpdateStatus();
      }      

      if (traceOn)
         IhsRAS.methodExit(RASviewDisplayComplete, ps);
   }


   //******************************************************
   public void viewEdited(boolean fEdited, IhsAView aView)
   //******************************************************
   {
      // Update the info area and the view menu enablement.
      updateViewInfoArea(aView);
      
      if (!isClosing())
      {
         // Menus are rebuilt only while the page is not closing.
         if (viewNotebook_.isTearAway())
            viewNotebook_.getTearAwayFrame().buildViewMenu();
         else      
            theViewFrame_.buildViewMenu();
      }   
   }


   //******************************************************
   public void viewSelected(IhsAView aView)
   //******************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASviewSelected, IhsRAS.toString(aView));

      // A view that is already current only takes the focus; any other view is made current.
      if (currentView_ == aView)
      {   
         // already current - just request focus.
         aView.requestFocus();
      }
      else
      {   
         // different view - make it current.
         setCurrentView(aView);
      }   

      // Give the focus to the frame.
      Frame theFrame = getFrame();
      // The frame gets focus here even when focus stealing is off.
      theFrame.requestFocus();

      if (traceOn)
         IhsRAS.methodExit(RASviewSelected, ps);
   }

   //******************************************************
   public void viewStatusComplete(IhsAView aView)
   //******************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASviewStatusComplete, IhsRAS.toString(aView));

      // A non-current view on the stack is highlighted as not current and its entry refreshed; a
      // non-current view not on the stack is ignored.
      if (!aView.isCurrent())
      {
         if (openViewList_.search(aView) > -1)
         {      
            highlight(openViewList_, aView, true, false);
            openViewList_.refresh(aView);
         }   
      }
      else
      {
         // Update the filter counts and show the view
         updateFilterCount(aView);
         // A current view gets new counts, a redisplay and an info-area update.
         aView.display();
      
         updateViewInfoArea(aView);
      }   
      
      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodExit(RASviewStatusComplete, ps);
   }
   
   //******************************************************
   public void viewUpdateComplete(IhsAView aView)
   //******************************************************
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long ps = 0;
      if (traceOn)
         ps = IhsRAS.methodEntry(RASviewUpdateComplete, IhsRAS.toString(aView));
         
      // Attaches or adds the view's tree node before anything is displayed.
      updateTreeView(aView, true);
      
      // Validates the tab once after each view switch.
      if (fDirty_)
      {
         fDirty_ = false;
         validate();
      }   

      // A current view is displayed, counted, shown in the info area and refreshed on the stack.
      if (aView.isCurrent())
      {
         aView.display();         
         updateFilterCount(aView);
         updateViewInfoArea(aView);

         openViewList_.refresh(aView);
         
         // Update the frame title if the view name has changed.
         String theNewName = determineUniqueViewName(aView);
         // Compared with the main frame's title; when the view's descriptor changes, the title is
         // rebuilt.
         String theOrigName = theViewFrame_.getTitle();

         if (!theNewName.equals(theOrigName))
         {
            setFrameWindowTitle(aView);
         }   
         
      }
      else
      {   
         // if the view is not current - but is on the open views list
         if (openViewList_ != null &&
             openViewList_.search(aView) > -1)
         {           
            // A non-current view on the stack is highlighted and refreshed without being
            // displayed.
            highlight(openViewList_, aView, true, false);
            openViewList_.refresh(aView);
         }
      }   

      if (traceOn)
         IhsRAS.methodExit(RASviewUpdateComplete, ps);
   }
   
   //***********************************************************
   private class IhsNViewClosesPendingThenRefreshTree implements Runnable
   //*************************************************************
   {
      /**
       * Views the close loop asked to close; the thread watches them until none has a close
       * pending.
       */
      private IhsViewList listOfClosingViews_ = null;
      
      /**
       * Keeps a reference to the list rather than copying it.
       */
      public IhsNViewClosesPendingThenRefreshTree(
         IhsViewList theClosingViews)
      {
         super();
         listOfClosingViews_ = theClosingViews;
      }   
      
      /**
       * Runs on its own thread and finally drops the outer page's references from that thread.
       */
      public void run()
      {
         // Starts true so that the loop sleeps and checks at least once.
         boolean closePending = true;
         
         // Poll until no view has a close pending.
         while (closePending)
         {
            try
            {
            // Checks every 300 ms. Any exception, including an interruption, is ignored and the
            // loop keeps polling.
            Thread.sleep(300);
            closePending = false;
            // Scans from the last view down and stops at the first one still pending, so one
            // pending view keeps the loop going.
            for (int i = listOfClosingViews_.size() - 1; i >= 0 && !closePending; i--)
            {
               closePending = ((IhsAView)listOfClosingViews_.elementAt(i)).isClosePending();
            }
            }catch(Exception e){}
         }             

         // All pending closes are done.
         
         nullAllAttributes();
      }
   }

}
