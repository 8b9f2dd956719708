package com.syrerio.ihs.client.view;

import com.welmeno.jct.JctMsgBoxActionEvent;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsCPEAction;
import com.syrerio.ihs.client.commondefs.IhsMonitorCountUpdate;
import com.syrerio.ihs.client.commondefs.IhsPendingViewUpdate;
import com.syrerio.ihs.client.commondefs.IhsStatusUpdate;
import com.syrerio.ihs.client.commondefs.IhsViewUpdate;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.viewframe.IhsViewNotebook;
import com.syrerio.ihs.client.viewframe.IhsViewNotebookArea;
import com.syrerio.ihs.client.viewframe.IhsViewPageArea;
import com.syrerio.ihs.client.viewmenu.IhsMenuInfo;
import com.syrerio.ihs.client.viewmenu.IhsTopContextMenu;
import com.syrerio.ihs.reuse.gui.IhsIActionObject;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.gui.IhsPopupMenu;
import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.gui.IhsUserInhibitor;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Observable;

import javax.swing.SwingUtilities;

/**
 * Steady-state controller of a monitored view. It is responsible for setting up and
 * executing a <code>{@link IhsVCRequestPendingState}</code>.
 */
public class IhsVCMonitorSteadyState extends IhsAViewController implements ActionListener, ItemListener
{
   private static final String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n" +
                                           "(c)Tivoli Systems 1997,2001\nAll rights reserved";
   private static final String CLASS_NAME = "IhsVCMonitorSteadyState";

   // RAS World Constants
   private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME + "(view)";

   /**
    * Static, so shared by every controller; only rightMouseSingleClick updates it.
    */
   static private int lastX_ = 0;
   static private int lastY_ = 0;

   private static final String RASupdate = CLASS_NAME + ":update(o, arg)";
   private static final String RASupdateOnEventQueue = CLASS_NAME + ":updateOnEventQueue(o, arg)";
   private static final String RASleftMouseDouble = CLASS_NAME
                                                    + ":leftMouseDoubleClick(object, event, x, y)";
   private static final String RASrightMouseSingle = CLASS_NAME
                                                     + ":rightMouseSingleClick(object, event, x, y)";
   private static final String RASmyKeyDown = CLASS_NAME + ":myKeyDown(event, key)";
   private static final String RASdisableUpdates = CLASS_NAME + ":disableUpdates()";
   private static final String RASexecuteAction = CLASS_NAME + ":executeAction(action)";
   private static final String RASexecuteAction2 = CLASS_NAME + ":executeAction(action,resList)";
   private static final String RAScreatePopUp = CLASS_NAME + ":createPopUp(IhsMenu)";

   protected IhsAAction action_;
   protected IhsActionList actionList_;
   protected IhsDisplayableList selectedDispList_;
   protected IhsDisplayableList dispList_;
   protected IhsMenu menuList_;
   private MouseEvent popupEvent_ = null;

   private static final String RASitemSelected = CLASS_NAME + ":itemSelected(anItem)";
   private static final String RASjctMsgBoxAction = CLASS_NAME + ":jctMsgBoxAction(evt)";

   /**
    * Constructor for IhsVCMonitorSteadyState.
    * 
    * @param view The associated view
    */
   public IhsVCMonitorSteadyState(IhsAView view)
   {
      super(view);

      if (IhsRAS.traceOn(512, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(view));
      }

      // A new steady state always leaves the view unprotected; viewRefresh protects it again.
      view.setProtected(false);
   }

   /**
    * We should only get one of these for AWT.
    * 
    * @param event The ActionEvent
    */
   public void actionPerformed(ActionEvent event)
   {
      // Assumes every action event comes from a MenuItem; any other source fails the cast.
      itemSelected((MenuItem) event.getSource());
   }

   /**
    * Marks the view model complete and notifies the view manager.
    */
   protected final void completeViewRefresh()
   {
      // Marks the model complete before the manager is told the update is done.
      view_.getViewModel().setComplete(true);
      view_.getViewManager().clearMessage();
      view_.getViewManager().viewUpdateComplete(view_);
   }

   /**
    * Create a Menu in a popup menu and pop it up where the popup event took place.
    * 
    * @param menuList The menu to show in the pop up.
    * 
    * @see com.syrerio.ihs.client.viewmenu.IhsMenuInfo
    */
   public void createPopUp(IhsMenu menuList)
   {
      boolean traceOn = IhsRAS.traceOn(512, 2);
      long tid = 0;

      if (traceOn)
      {
         tid = IhsRAS.methodEntry(RAScreatePopUp);
      }

      IhsPopupMenu popupMenu = new IhsPopupMenu();
      MouseEvent popupEvent = popupEvent_;
      Component parent = view_.getViewManager().getFrame();

      if (parent != null)
      {
         // View contained in viewManager or notebook
         IhsPopupMenu oldPopupMenu = view_.getPopUpMenu();

         // Only one popup stays attached to the frame: the old one is removed and closed before
         // the new one is added.
         if (oldPopupMenu != null)
         {
            // existing popup is unbound
            oldPopupMenu.getParent().remove(oldPopupMenu);
            oldPopupMenu.close();
            oldPopupMenu = null;
            view_.setPopUpMenu(null);
         }

         parent.add(popupMenu);
         view_.setPopUpMenu(popupMenu);
      }
      else
      {
         // View is tear away view
         view_.add(popupMenu);
      }

      popupMenu.setMenu(menuList, this);
      // Needs popupEvent_ from rightMouseSingleClick or setPopupEvent; coordinates are relative to
      // the event's source component.
      popupMenu.show((Component) popupEvent.getSource(), popupEvent.getX(), popupEvent.getY());

      if (traceOn)
      {
         IhsRAS.methodExit(RAScreatePopUp, tid);
      }
   }

   /**
    * Decides whether a default action may run: the resource must be non-null with a non-null
    * resource type, and views of type 1 also need the resource's own default-action flag.
    */
   private boolean defaultActionAllowed(IhsAResource resource)
   {
      boolean allowed = true;

      // can I execute a DefaultAction on this View
      if (allowed && resource == null)
      {
         allowed = false;
      }

      // A null resource already set allowed to false, so the short-circuit keeps this call from
      // running on null.
      if (allowed && resource.getResourceType().isNull())
      {
         allowed = false;
      }

      // Only views of type 1 check the per-resource flag; every other view type allows any typed
      // resource.
      if (allowed && view_.getViewType() == 1)
      {
         if (!resource.getIsDefaultActionAllowed())
         {
            allowed = false;
         }
      }

      return allowed;
   }

   /**
    * Place the Controller In Update Disabled State
    */
   public void disableUpdates()
   {
      boolean traceOn = IhsRAS.traceOn(512, 2);
      long tid = 0;

      if (traceOn)
      {
         tid = IhsRAS.methodEntry(RASdisableUpdates);
      }

      transitionToUpdatesDisabledState();

      if (traceOn)
      {
         IhsRAS.methodExit(RASdisableUpdates, tid);
      }
   }

   /**
    * Fires an action.
    */
   public final void executeAction(IhsAAction action)
   {
      boolean traceOn = IhsRAS.traceOn(512, 2);
      long tid = 0;

      if (traceOn)
      {
         tid = IhsRAS.methodEntry(RASexecuteAction, IhsRAS.toString(action));
      }

      // Stored even when null; a null action sends nothing and keeps this state.
      action_ = action;

      if (action_ != null)
      {
         transitionToRequestPending();

         view_.getRequestThread().executeAction(action_, null, view_.getController(), null);
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASexecuteAction, tid);
      }
   }

   /**
    * Fires an action. The object upon which the action is fired is specified by the resList passed in.
    */
   public final void executeAction(IhsAAction action, IhsResourceList resList)
   {
      boolean traceOn = IhsRAS.traceOn(512, 2);
      long tid = 0;

      if (traceOn)
      {
         tid = IhsRAS.methodEntry(RASexecuteAction2, IhsRAS.toString(action));
      }

      action_ = action;

      if (action_ != null)
      {
         // Parent views are set before the request so the resources refer to this view when the
         // reply is handled.
         setParentViewForResources(resList, view_);
         transitionToRequestPending();

         // The request uses resList, while transitionToRequestPending builds the pending state's
         // list from dispList_.
         view_.getRequestThread().executeAction(action_, resList, view_.getController(), null);
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASexecuteAction2, tid);
      }
   }

   /**
    * Execute the default action associated with this resource. The view of the default action is given by the
    * Resource.
    * 
    * @param resource IhsAResource fired upon to execute the default action
    */
   public void executeDefaultAction(IhsAResource resource)
   {
      if (defaultActionAllowed(resource))
      {
         // Execute DefaultAction
         IhsAView defView = view_.getViewManager().getDefaultActionView(resource, view_);

         // A missing view or one of type 4 is fetched from the server, but only while connected.
         if (((defView == null) || (defView.getViewType() == 4))
                  && view_.getViewManager().serverConnected())
         {
            // fetch view from server
            view_.getViewManager().handleMessage(IhsNLSText.getNLSText("RetrievingView"));
            // The controller is switched before the request, so view_.getController() below passes
            // the pending state, and the reply goes to that state rather than to this one.
            transitionToRequestPending();
            // Set before the request is sent so the retrieved view is taken as this resource's
            // default action view, with this view as its parent.
            resource.setMapsDefaultActionView(true); 
            resource.setParentView(view_);        
            //Always use 'this' view identifier for view retrieval.
            view_.getRequestThread().executeDefaultAction(view_.getViewModel().getViewId(), resource,
                     view_.getController());
         }
         else if (defView != null)
         {
            // found view, prepare for use
            if (defView instanceof IhsViewNotebook)
            {
               IhsViewNotebook notebView = (IhsViewNotebook) defView;
               IhsViewNotebookArea notebArea = (IhsViewNotebookArea) notebView.getViewManager();
               // A docked notebook is brought to the front of its area; a torn-away notebook is
               // not made current, and its own frame gets the focus instead.
               if (notebArea.getCurrentNotebook() != notebView && !notebView.isTearAway())
               {
                  notebArea.setCurrentNotebook(notebView);
               }
               else if (notebView.isTearAway())
               {
                  notebView.getTearAwayFrame().requestFocus();
               }
            }
            else
            {
               if (defView.getViewManager() != null)
               {
                  if (defView.getViewManager() instanceof IhsViewPageArea)
                  {
                     IhsViewPageArea pageArea = (IhsViewPageArea) defView.getViewManager();
                     // The page inside the notebook is selected first, then the notebook holding
                     // that page is brought forward the same way as above.
                     defView.getViewManager().setCurrentView(defView);
                     IhsViewNotebook notebView = pageArea.getViewNotebook();
                     IhsViewNotebookArea notebArea = (IhsViewNotebookArea) notebView.getViewManager();
                     if (notebArea.getCurrentNotebook() != notebView && !notebView.isTearAway())
                     {
                        notebArea.setCurrentNotebook(notebView);
                     }
                     else if (notebView.isTearAway())
                     {
                        notebView.getTearAwayFrame().requestFocus();
                     }
                  }
               }
               else
               {
                  // A view with no manager of its own is shown through this view's manager.
                  view_.getViewManager().setCurrentView(defView);
               }
            }
         }
      }
   }

   /**
    * Gets the position of the last mouse press event on this view window.
    * 
    * @return IhsPosition of last mouse press event
    */
   public static IhsPosition getLastMousePress()
   {
      // Holds the last right click in any view, since the coordinates are static; the third value
      // is always -1.
      return new IhsPosition(lastX_, lastY_, -1);
   }

   /**
    * Respond to a message from a menu.
    * 
    * @param anItem The MenuItem which fired the event
    */
   protected final void itemSelected(MenuItem anItem)
   {
      boolean traceOn = IhsRAS.traceOn(512, 4);
      long tid = 0;

      if (traceOn)
      {
         tid = IhsRAS.methodEntry(RASitemSelected, IhsRAS.toString(anItem));
      }

      if (actionList_ != null)
      {
         IhsAAction act = null;

         // This is a popup, so figure out which item was selected.
         if ((anItem instanceof IhsMenuItem) && !(anItem instanceof CheckboxMenuItem))
         {
            IhsMenuItem selected = (IhsMenuItem) anItem;

            // An index below 0 means the item has no action in the list, so the selection falls
            // through to the view. Items other than plain IhsMenuItem leave action_ as it was
            // before.
            if (selected.getIndex() > -1)
            {
               action_ = actionList_.findAction(selected.getIndex());
            }
            else
            {
               action_ = null;
            }
         }

         // handle the selected action or send to view to process
         if (action_ != null)
         {
            if (action_ instanceof IhsCPEAction)
            {
               // Confirmed actions are not sent here; jctMsgBoxAction sends them once the box
               // reports button 1.
               if (((IhsCPEAction) action_).isVerifyNeeded())
               {
                  // Wrapped in an IhsMenuItem only to get the plain label for the confirmation
                  // text.
                  IhsMenuItem menuItem = new IhsMenuItem(anItem.getLabel());
                  IhsCommonMB.confirmResourceAction(menuItem.getPlainLabel(), this);
               }
               else
               {
                  sendActionRequest();
               }
            }
            else if (action_ != null)
            {
               sendActionRequest();
            }
         }
         else if (anItem instanceof IhsIActionObject)
         {
            // Give the view a chance to process selection
            view_.processMenuSelection(((IhsIActionObject) anItem).getActionNotify(), dispList_);
         }
         else
         {
            IhsViewSettings vs = view_.getViewSettings();
            if (vs != null)
            {
               vs.processMenuSelection(anItem);
            }
         }
      }
      else
      {
         // No action list: let the view and its settings process the selection.
         if ((dispList_ != null) && (anItem instanceof IhsIActionObject))
         {
            view_.processMenuSelection(((IhsIActionObject) anItem).getActionNotify(), dispList_);
         }

         // The settings see every selection in this branch, including ones the view just
         // processed.
         view_.getViewSettings().processMenuSelection(anItem);
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASitemSelected, tid);
      }
   }

   /**
    * CheckBoxMenuItems used for Options menu on a view will need this method.
    * 
    * @param event ItemEvent for a menu item selection.
    */
   public void itemStateChanged(ItemEvent event)
   {
      // Checkbox items skip the index lookup in itemSelected and go to the view or its settings.
      itemSelected((CheckboxMenuItem) event.getSource());
   }

   /**
    * This method is called when a button is pushed in a message dialog. This method should be overriden in
    * derived classes which have MessageBoxes.
    * 
    * @param evt JctMsgBoxActionEvent which defines information required about the dialog.
    */
   public void jctMsgBoxAction(JctMsgBoxActionEvent evt)
   {
      boolean traceOn = IhsRAS.traceOn(512, 2);
      long tid = 0;

      if (traceOn)
      {
         tid = IhsRAS.methodEntry(RASjctMsgBoxAction, IhsRAS.toString(evt));
      }

      Object source = evt.getSource();

      if (source instanceof IhsMessageBoxWithHelp)
      {
         IhsMessageBoxWithHelp mb = (IhsMessageBoxWithHelp) source;

         // Only the confirmation box opened by itemSelected is handled; any other box is ignored.
         if (mb.getMBData().idEquals("ConfirmResAction"))
         {
            // Subtype 1 carries the pressed button as its topic; ID 1 sends the pending action_,
            // ID 2 only closes the box.
            if (evt.getSubType() == 1)
            {
               String buttonLabel = ((IhsJButton) evt.getTopic()).getText();

               if (IhsMessageBox.doesButtonLabelMapToID(buttonLabel, 1))
               {
                  mb.dispose();
                  sendActionRequest();
               }
               else if (IhsMessageBox.doesButtonLabelMapToID(buttonLabel, 2))
               {
                  mb.dispose();
               }
            }

            // Subtype 2 closes the box without sending.
            if (evt.getSubType() == 2)
            {
               mb.dispose();
            }
         }
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASjctMsgBoxAction, tid);
      }
   }

   /**
    * Pass Mouse Double-Click event to the Nearest Symbol.
    * 
    * @param object The object that was clicked on
    * @param event The MouseEvent
    * @param x Mouse x position
    * @param y Mouse y position
    * 
    * @return boolean whether this action was executed
    */
   public boolean leftMouseDoubleClick(Object object, MouseEvent event, int x, int y)
   {
      boolean traceOn = IhsRAS.traceOn(512, 2);
      long tid = 0;

      if (traceOn)
      {
         tid = IhsRAS.methodEntry(RASleftMouseDouble, IhsRAS.toString(object),
                  IhsRAS.toString(event), IhsRAS.toString(x), IhsRAS.toString(y));
      }

      boolean handled = false;

      if (object instanceof IhsIResourceSymbol)
      {
         // A double click on a resource symbol counts as handled even if its default action is not
         // allowed; the view sees only other objects.
         executeDefaultAction(((IhsIResourceSymbol) object).getResource());
         handled = true;
      }

      if (!handled)
      {
         handled = view_.leftMouseDoubleClick(object, event, x, y);
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASleftMouseDouble, tid, IhsRAS.toString(handled));
      }

      return handled;
   }

   /**
    * Pass the KeyDown event to the Selected Symbol and process the delete key.
    * 
    * @param event KeyEvent for the key down.
    * @param key Key that was typed.
    * 
    * @return boolean True if the keyDown is handled.
    */
   public boolean myKeyDown(KeyEvent event, int key)
   {
      boolean traceOn = IhsRAS.traceOn(512, 2);
      long tid = 0;

      if (traceOn)
      {
         tid = IhsRAS.methodEntry(RASmyKeyDown, IhsRAS.toString(event), IhsRAS.toString(key));
      }

      boolean handled = false;
      IhsViewSettings vs = null;

      switch (key)
      {
         case KeyEvent.VK_DELETE:
         {
            handled = true;

            IhsDisplayableList selectedDisp = view_.getSelectedDisplayables();
            IhsMemoizedDisplayableList disp = new IhsMemoizedDisplayableList(selectedDisp);

            // Deletes only when exactly one displayable is selected and it is not a resource. The
            // key is reported as handled even when nothing is deleted.
            if (disp.getNumTotal() == 1 && disp.getNumResources() == 0)
            {
               // delete any displayables from view.
               view_.deleteDisplayables(disp.getDisplayableList());
            }

            break;
         }
         default:
         {
            break;
         }
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASmyKeyDown, tid, IhsRAS.toString(handled));
      }

      return handled;
   }

   /**
    * Pass Mouse Click Event to the Nearest Symbol.
    * 
    * @param object The object that was clicked on
    * @param event The MouseEvent
    * @param x Mouse x position
    * @param y Mouse y position
    * 
    * @return boolean whether this action was executed
    */
   public boolean rightMouseSingleClick(Object object, MouseEvent event, int x, int y)
   {
      boolean traceOn = IhsRAS.traceOn(512, 2);
      long tid = 0;

      if (traceOn)
      {
         tid = IhsRAS.methodEntry(RASrightMouseSingle, IhsRAS.toString(object),
                  IhsRAS.toString(event), IhsRAS.toString(x), IhsRAS.toString(y));
      }

      boolean handled = false;

      // Stored before the transition because createPopUp places the menu using this event.
      popupEvent_ = event;
      lastX_ = x;
      lastY_ = y;

      if (object != null)
      {
         IhsDisplayableList selectedDisp = null;
         String endPoint = "";

         // A click on the view background passes a null selection and an empty end point.
         if (object != view_)
         {
            selectedDisp = getSelectedDisplayables(object);
            endPoint = view_.getNearestEndPoint(object, x, y);
         }

         handled = transitionToPopupPending(popupEvent_, selectedDisp, endPoint);
      }

      if (!handled)
      {
         handled = view_.rightMouseSingleClick(object, event, x, y);
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASrightMouseSingle, tid, IhsRAS.toString(handled));
      }

      return handled;
   }

   /**
    * Sends the current action_ for dispList_. The pending state is set first, so the callback
    * controller passed below is that pending state.
    */
   private void sendActionRequest()
   {
      transitionToRequestPending();

      IhsResourceList resList = null;

      if (dispList_ != null)
      {
         // Null when no displayables are set; setParentViewForResources then does nothing.
         resList = new IhsResourceList(dispList_);
      }

      setParentViewForResources(resList, view_);
      view_.getRequestThread().executeAction(action_, resList, view_.getController(), null);
   }

   /**
    * Set the list of actions for this view.
    * 
    * @param actLst IhsActionList of actions
    */
   public void setActionList(IhsActionList actLst)
   {
      actionList_ = actLst;
   }

   /**
    * Sets the list of Displayables/Resources selected for the action that is about to be fired.
    * 
    * @param selList IhsDisplayableList of selected displayables
    */
   public void setDisplayableList(IhsDisplayableList selList)
   {
      dispList_ = selList;
   }

   /**
    * Sets the menuList
    * 
    * @param value The menuList to set
    */
   public void setMenuList(IhsMenu value)
   {
      menuList_ = value;
   }

   /**
    * Take any resources in the list and set the parent view to the given view.
    * 
    * @param resList List of IhsAResources
    * @param newView View to set for the resources
    */
   private final void setParentViewForResources(IhsResourceList resList, IhsAView newView)
   {
      // A null or empty list is a no-op.
      if ((resList != null) && (resList.size() > 0))
      {
         for (Enumeration e = resList.elements(); e.hasMoreElements();)
         {
            IhsAResource resource = (IhsAResource) e.nextElement();
            resource.setParentView(newView);
         }
      }
   }

   /**
    * Specify the MouseEvent which should be used for popping up menus. The MouseEvent can then be used to get
    * the (x,y) coordinates of the pop up.
    * 
    * @param mouseEvent The MouseEvent which has the (x,y) coordinates
    */
   public void setPopupEvent(MouseEvent mouseEvent)
   {
      popupEvent_ = mouseEvent;
   }

   /**
    * Transition from the view steady state to a popup state. The state pops up a menu with the correct list of
    * filtered choices based on the displayable list given. The choices are a combination of Options and Actions
    * for SubTopo views
    * 
    * @return boolean true = new state handled transition; false = new state did not
    */

   protected boolean transitionToPopupPending(MouseEvent event, IhsDisplayableList dispList,
            String endPoint)

   {
      int x = event.getX();
      int y = event.getY();
      IhsPosition position = null;
      IhsPopupMenu popupMenu;
      IhsVCPopUpPendingState newState;
      IhsMenuInfo menuInfo;

      this.selectedDispList_ = dispList;

      // we have the memoized dispList inside view so use it for determining if all items are resource
      IhsMemoizedDisplayableList memDispList = new IhsMemoizedDisplayableList(this.selectedDispList_);

      // Example: 3 selected, 3 resources, 0 null, connected: actions are requested from the
      // server. 3 selected with only 2 resources: the menu is built locally in the next branch.
      if ((memDispList.getNumResources() != 0)
               && (memDispList.getNumResources() == memDispList.getNumTotal())
               && (memDispList.getNumNull() == 0) && view_.getViewManager().serverConnected())
      {
         //server actions exist for each resource 
         newState = new IhsVCPopUpPendingState(view_, null, null, memDispList.getDisplayableList(),
                  endPoint, event);

         // Switched before the request so the action list reply reaches the popup state, which
         // then shows the menu.
         view_.setController(newState);

         // Always use 'this' view identifier when retrieving actions
         // for display on this views popup menu. 
         view_.getRequestThread().getActionList(view_.getViewModel().getViewId(),
                  memDispList.getResourceList(), endPoint, view_.getViewModel().getMode(), newState);
      }
      else if (memDispList.getNumTotal() != 0)
      {
         // resources contained in this list have been viewed before and server actions have been obtained

         setDisplayableList(memDispList.getDisplayableList());

         // setDisplayableList above makes an action picked from this menu apply to these
         // displayables.
         menuInfo = new IhsMenuInfo(view_, memDispList, false);

         IhsMenu menu = IhsTopContextMenu.getSingleton().updateMenu(menuInfo);

         createPopUp(menu);
      }
      else if (view_.hasServerActions())
      {
         // resources contained in this list have not been viewed before, get the server actions for the list

         newState = new IhsVCPopUpPendingState(view_, view_.getViewSettings().getMenu(), null, null,
                  endPoint, event);
         view_.setController(newState);

         // Always use 'this' views viewId for action retrieval.
         view_.getRequestThread().getActionList(view_.getViewModel().getViewId(), null, endPoint,
                  view_.getViewModel().getMode(), newState);
      }
      else
      {
         // Nothing selected and no server actions: the settings menu is shown at once.
         createPopUp(view_.getViewSettings().getMenu());
      }

      // Always true, so rightMouseSingleClick hands a click to the view only when the object is
      // null.
      return true;
   }

   /**
    * Transition from the current view steady state to the request pending state.
    */
   protected void transitionToRequestPending()
   {
      IhsResourceList resList = null;

      if (dispList_ != null)
      {
         resList = new IhsResourceList(dispList_);
      }

      // The pending state receives action_ and a resource list built from dispList_ at this
      // moment.
      IhsVCRequestPendingState pendingState = new IhsVCRequestPendingState(view_, action_, resList);

      view_.setController(pendingState);
   }

   /**
    * Transition from the view steady state to a updates disabled state.
    */
   protected void transitionToUpdatesDisabledState()
   {
      IhsVCUpdateDisabledState disabledState = new IhsVCUpdateDisabledState(view_);

      view_.setController(disabledState);
   }

   /**
    * This method is invoked by the observable request thread when an update is received. The update is moved
    * to the Swing event queue so that it may update the GUI.
    * 
    * @param request Observable request thread
    * @param obj Object which can be IhsViewUpdate, IhsPendingViewUpdate, IhsStatusUpdate or
    * IhsMonitorCountUpdate
    */
   public void update(Observable request, Object obj)
   {
      boolean traceOn = IhsRAS.traceOn(512, 2);
      long tid = 0;

      if (traceOn)
      {
         tid = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(request), IhsRAS.toString(obj));
      }

      // Moving this code to the event queue.
      MyRunnable runner = new MyRunnable(obj, request);
      // update is called on the request thread, so the work is queued for the Swing event dispatch
      // thread, where GUI state may be changed. invokeLater returns at once and runs queued
      // updates in the order they were posted.
      SwingUtilities.invokeLater(runner);

      if (traceOn)
      {
         IhsRAS.methodExit(RASupdate, tid);
      }
   }

   /**
    * This method is invoked by the MyRunnable object created in the {@link #update} method when an update is
    * received and must be processed in the event queue.
    * 
    * @param request Observable request thread
    * @param obj Object which can be IhsViewUpdate, IhsPendingViewUpdate, IhsStatusUpdate or
    * IhsMonitorCountUpdate
    */
   public void updateOnEventQueue(Observable request, Object obj)
   {
      boolean traceOn = IhsRAS.traceOn(512, 2);
      long tid = 0;

      if (traceOn)
      {
         tid = IhsRAS.methodEntry(RASupdateOnEventQueue, IhsRAS.toString(request),
                  IhsRAS.toString(obj));
      }

      IhsViewUpdate vUpdate = null;
      IhsPendingViewUpdate vwPendUpdate = null;
      IhsStatusUpdate sUpdate = null;
      IhsMonitorCountUpdate cUpdate = null;

      // Updates that arrive after the view model is gone are dropped, including the web refresh
      // flag below.
      if (view_.getViewModel() != null)
      {
         // if we have a valid view
         if (obj instanceof IhsViewUpdate)
         {
            vUpdate = (IhsViewUpdate) obj;
            viewRefresh(vUpdate);
            // Must follow viewRefresh: it marks the model complete, so the next IhsViewUpdate
            // takes the already-complete branch in viewRefresh instead of completing the view
            // again.
            completeViewRefresh();
         }
         else
         {
            if (obj instanceof IhsPendingViewUpdate)
            {
               vwPendUpdate = (IhsPendingViewUpdate) obj;

               // refresh the view that we ignored earlier
               if (view_.isEdited() && view_.isSaveable())
               {
                  view_.refresh(true);
               }
            }
            else
            {
               if (obj instanceof IhsStatusUpdate)
               {
                  sUpdate = (IhsStatusUpdate) obj;
                  IhsResourceList changedResList = sUpdate.getUpdatedResources();

                  view_.changeStatusColors(changedResList);

                  view_.setAlertBeepAndOutline(changedResList);

                  IhsAView sourceView = view_.getViewParent();

                  // Same beep rule as viewRefresh, but only for the resources whose status
                  // changed.
                  if (sourceView == null || sourceView.isBeepEnabled() == true)
                  {
                     view_.beep(changedResList);
                  }

                  // If the view is filtered, we need to update the filtered list.
                  view_.filter();

                  // And view can be updated from the filtered list.
                  view_.getViewManager().viewStatusComplete(view_);
               }
               else
               {
                  if (obj instanceof IhsMonitorCountUpdate)
                  {
                     cUpdate = (IhsMonitorCountUpdate) obj;
                     view_.updateMonitorCounts(cUpdate.getMonitorCountList());
                  }
               }
            }
         }
         // Checked for every update type that reaches a live view model, not only full view
         // updates.
         if (view_.webServerFileExists())
         {
            view_.setWebRefreshNeeded(true);
         }
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASupdateOnEventQueue, tid);
      }
   }

   /**
    * Given a new view which has been retrieved from the server, generate the information in it, setup it's menu,
    * and update the super class.
    * 
    * @param updt IhsViewUpdate view model from actual param
    */
   protected final void viewRefresh(IhsViewUpdate updt)
   {
      view_.getViewManager().handleMessage(IhsNLSText.getNLSText("FormattingView"));

      // Set for the refresh that follows; the constructor clears it when a steady state is
      // created.
      view_.setProtected(true);

      // inhibit user input for a limited time
      IhsUserInhibitor.getSingleton().inhibitTimed(true);

      // The first update completes the view. Later ones refresh it only with auto refresh on or an
      // override; otherwise the view is flagged as updated but not refreshed.
      if (!view_.getViewModel().isComplete())
      {
         // Complete the view object
         view_.refresh();
      }
      else
      {
         // it's already complete, so set our updated view
         // wait for user to ask for the view or process update
         // if auto refresh is set or the update overrides it,
         // refresh it
         if ((view_.getViewSettings() != null && view_.getViewSettings().isAutoRefresh())
                  || updt.getOverrideRefresh())
         {
            view_.refresh();
         }
         else
         {
            view_.setUpdatedNotRefreshed(true);
         }

         IhsAView sourceView = view_.getViewParent();

         // Beeps unless the parent view has beeping turned off; a view with no parent always
         // beeps. Null means no specific changed resources.
         if (sourceView == null || sourceView.isBeepEnabled() == true)
         {
            view_.beep(null);
         }

      } // else/if complete
   } // viewRefresh

   /**
    * Carries one update and its source to the event dispatch thread for updateOnEventQueue.
    */
   class MyRunnable implements Runnable
   {
      Object obj_;
      Observable request_;

      public MyRunnable(Object objX, Observable requestX)
      {
         obj_ = objX;
         request_ = requestX;
      }

      public void run()
      {
         IhsVCMonitorSteadyState.this.updateOnEventQueue(request_, obj_);
      }
   }
}
