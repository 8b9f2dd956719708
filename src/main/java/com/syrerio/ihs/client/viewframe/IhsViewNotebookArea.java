package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctPanel;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsBusinessViewModel;
import com.syrerio.ihs.client.view.IhsIRequestThreadManager;
import com.syrerio.ihs.client.view.IhsIViewManager;
import com.syrerio.ihs.client.view.IhsViewList;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.view.IhsViewModelList;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.util.Observable;
import java.util.Observer;

/**
 * This panel displays the current view notebook.
 *
 */
final public class IhsViewNotebookArea
   extends JctPanel
   implements IhsIViewManager, Observer, ImageObserver
{

   private final static String COPYRIGHT =
   "Licensed Materials-Property Example Corp\n"
   + "5697-GEM\n"
   + "(c)Example Corp 1997,2001\n"
   + "All rights reserved";

   private final static String CLASS_NAME = "IhsViewNotebookArea";

   /**
    * Labels for IhsRAS tracing. Each is the class name and the method signature joined by a colon,
    * for example "IhsViewNotebookArea:close(void)".
    */
   static private final String RASconstructor1= CLASS_NAME + ":" + "IhsViewNotebookArea";
   static private final String RASupdate = CLASS_NAME + ":" + "update(o, arg)";
   static private final String RASaddViews = CLASS_NAME + ":" + "addViews(aViewModelList, a ParentView)";
   static private final String RASaddViews2 = CLASS_NAME + ":" + "addViews(aViewModelList, a ParentView, fNotebookCurrent, fCurrent, listPos)";
   static private final String RASaddViews3 = CLASS_NAME + ":" + "addViews(aViewModelList, a ParentView, fNotebookCurrent, fGetView, bounds)";
   static private final String RASaddView = CLASS_NAME + ":" + "addView(aViewModel, aParentView)";
   static private final String RASsaveViewComplete = CLASS_NAME + ":" + "saveViewComplete(view)";
   static private final String RASdeleteView = CLASS_NAME + ":" + "deleteView(view)";
   static private final String RASclose = CLASS_NAME + ":" + "close(void)";
   static private final String RASdeleteViews = CLASS_NAME + ":" + "deleteViews(viewList)";
   static private final String RASviewUpdateComplete = CLASS_NAME + ":" + "viewUpdateComplete(view)";
   static private final String RASviewDisplayComplete = CLASS_NAME + ":" + "viewDisplayComplete(view)";
   static private final String RASviewStatusComplete = CLASS_NAME + ":" + "viewStatusComplete(view)";
   static private final String RASsetCurrentNotebook = CLASS_NAME + ":" + "setCurrentNotebook(viewNotebook)";
   static private final String RASisFiltered = CLASS_NAME + ":" + "isFiltered(resource)";
   static private final String RASupdateLayout = CLASS_NAME + ":" + "updateLayout(void)";
   static private final String RASstuffInFilterBar = CLASS_NAME + ":" + "stuffInFilter()";
   static private final String RASpopOutNotebook = CLASS_NAME + ":" + "popOutNotebook()";
   static private final String RASpopOutNotebook1 = CLASS_NAME + ":" + "popOutNotebook(viewNotebook)";
   static private final String RASpopOutNotebook2 = CLASS_NAME + ":" + "popOutNotebook(viewNotebook, bounds)";
   static private final String RASpopInNotebook = CLASS_NAME + ":" + "popInNotebook(notebook)";
   static private final String RASgetView = CLASS_NAME + ":" + "getView(resource, parentView)";
   static private final String RASgetDefaultActionView = CLASS_NAME + ":" + "getDefaultActionView(resource, parentView)";
   static private final String RASsetCurrentView = CLASS_NAME + ":" + "setCurrentView(view)";
   
   // Object used to lock methods
   private Object methodLock_ = new Object();
   private IhsIRequestThreadManager theThreadManager_ = null;
   private IhsIFlyoverHandler theFlyoverHandler_ = null;

   /**
    * Notebook shown in this panel, or null when there is none. Its filter area is held in
    * resourceFilterArea_.
    */
   private IhsViewNotebook currentNotebook_ = null;
   private IhsViewFrame theViewFrame_ = null;
   private IhsViewArea theViewArea_ = null;
   private IhsOpenViewList openViewList_ = null;
   private IhsResourceFilterArea resourceFilterArea_ = null;
   private boolean fTearAway_ = false;
   /**
    * Set by updateLayout while filters are shown. stuffInFilterBar adds to it only while it is
    * set, and close and deleteView clear it.
    */
   private IhsResourceFilterAreaContainer resourceFilterAreaContainer_ = null;
   /**
    * One-shot flag read by saveViewComplete, which resets it after closing the notebook.
    */
   private boolean closeViewNotebookAfterSave_ = false;
   private Image backgroundImage_ = null;

   /**
    * Handshake flag between the two methods. imageUpdate sets it when ALLBITS arrives, and
    * drawScaledImage waits for it and then clears it again.
    */
   private boolean   isScalingComplete_ = false;

   static private final String RAScreateNotebook = CLASS_NAME + ":" + "createNotebook(businessViewModel, aViewModelList, aParentView, fGetView)";
   static private final String RASimageUpdate = CLASS_NAME + ":" + "imageUpdate()";
   static private final String RASdrawScaledImage = CLASS_NAME + ":" + "drawScaledImage(g image x y width height)";

   /**
    * Constructor for the ViewNotebookArea
    */
   public IhsViewNotebookArea (IhsViewFrame viewFrame,
                               IhsViewArea viewArea,
                               IhsIRequestThreadManager requestThreadManager,
                               IhsIFlyoverHandler flyoverHandler,
                               IhsOpenViewList openViewList,
                               Image backgroundImage)
   {
      // Make this panel double buffered
      super(true);    
      boolean traceOn = IhsRAS.traceOn(1024, 16);
      // Entry is recorded only when tracing is on. The returned value is handed back to methodExit
      // to close the trace.
      long entry = traceOn ? IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(viewFrame),
                                                IhsRAS.toString(requestThreadManager),
                                                IhsRAS.toString(flyoverHandler)) : 0L;

      // Save the request thread manager
      theThreadManager_ = requestThreadManager;
      theFlyoverHandler_ = flyoverHandler;
      theViewFrame_ = viewFrame;
      theViewArea_ = viewArea;
      openViewList_ = openViewList;

      // Light gray background
      setBackground(Color.lightGray);

      // turn tile mode on or off based on product property
      if (IhsProduct.getBoolean("Tile_Viewarea_Background", false) == true)
      {
         // Tile mode is decided once, here. paintG reads the same property on every paint and
         // draws the image scaled only when tiling is off.
         setBackgroundTileMode(true);
         setBackgroundTile(backgroundImage, null, new Point(0,0));
      }
      // Kept even in tile mode, for use by paintG.
      backgroundImage_ = backgroundImage;

      setLayout(new BorderLayout());

      // Registers for frame changes and shutdown notices; close removes the registration again.
      theViewFrame_.addObserver(this);
      if (traceOn)
      {
         IhsRAS.methodExit(RASconstructor1, entry, IhsRAS.toString(this));
      }
   }

   /**
    * Not used by this view manager; always returns null.
    *
    * @param aViewModel contains information about the view to be added
    * @param aParentView the parent view of the view to be added
    */
   
   public IhsAView addView(IhsViewModel aViewModel, IhsAView aParentView)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long entry = traceOn ? IhsRAS.methodEntry(RASaddView, IhsRAS.toString(aViewModel),
                                                IhsRAS.toString(aParentView)) : 0L;
      if (traceOn)
      {
         IhsRAS.methodExit(RASaddView, entry, null);
      }
      return null;
   }

   /**
    * Adds the view notebooks described in the view model list to
    * the work panel.
    *
    * @param aViewModelList is the list of view models describing the pages on the notebook
    * @param a ParentView is the view that gave rise to the notebook
    */
   public IhsViewList addViews(IhsViewModelList aViewModelList,
                               IhsAView aParentView)
   {
      if (IhsRAS.traceOn(1024, 2))
      {
         IhsRAS.methodEntryExit(RASaddViews, IhsRAS.toString(aViewModelList), IhsRAS.toString(aParentView));
      }
      // Defaults: the notebook becomes current, current is true, there are no bounds so it is not
      // torn away, and the list position is -1.
      return addViews(aViewModelList, aParentView, true, true, (Rectangle)null, -1);
   }


   /**
    * Adds the view notebooks described in the view model list to
    * the work panel.
    *
    * @param aViewModelList is the list of view models describing the pages on the notebook
    * @param a ParentView is the view that gave rise to the notebook
    * @param fNotebookCurrent, if true the new notebook will be current,
    *                          if false keep current notebook unchanged
    */
   public IhsViewList addViews(IhsViewModelList aViewModelList,
                               IhsAView aParentView,
                               boolean fNotebookCurrent,
                               boolean current,
                               int listPos)
   {
      if (IhsRAS.traceOn(1024, 2))
      {
         IhsRAS.methodEntryExit(RASaddViews2, IhsRAS.toString(aViewModelList), IhsRAS.toString(aParentView),
                                IhsRAS.toString(current), IhsRAS.toString(listPos));
      }
      // No bounds, so the notebook stays in this panel.
      return addViews(aViewModelList, aParentView, fNotebookCurrent, current, (Rectangle)null, listPos);
   }

   /**
    * Adds the view notebooks described in the view model list to
    * the work panel.
    *
    * @param aViewModelList is the list of view models describing the pages on the notebook
    * @param a ParentView is the view that gave rise to the notebook
    * @param fNotebookCurrent, if true the new notebook will be current,
    *                          if false keep current notebook unchanged
    * @param bounds, if non-null this notebook is initialized as tear away and its
    *                location is set to bounds
    */
   public IhsViewList addViews(IhsViewModelList aViewModelList,
                               IhsAView aParentView,
                               boolean fNotebookCurrent,
                               boolean current,
                               Rectangle bounds,
                               int listPos)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long entry = traceOn ? IhsRAS.methodEntry(RASaddViews3, IhsRAS.toString(aViewModelList),
                                                IhsRAS.toString(aParentView), IhsRAS.toString(current),
                                                IhsRAS.toString(bounds), IhsRAS.toString(listPos)) : 0L;
      IhsViewNotebook viewNotebook = null;
      IhsViewList returnViewList = new IhsViewList();
      // All notebook creation runs under methodLock_. The list must hold at least one element,
      // since its first element is examined before anything else.
      synchronized(methodLock_)
      {
         //
         // get the view model list for this view notebook (i.e. remove
         // the first view model and send the rest of the view models to
         // the view page area to be attached to the notebook page
         if (aViewModelList.elementAt(0) instanceof IhsBusinessViewModel)
         {
            // Create this view notebook, update it with data from the server
            if (IhsRAS.traceOn(1024, 32))
            {
               IhsRAS.trace(RASaddViews, "element0 of VML is IhsBusinessViewModel: " + IhsRAS.toString(aViewModelList.elementAt(0)));
            }
            // The business view model is taken off the front of the caller's list. From here on,
            // both the list passed to createNotebook and the caller's own list hold only the page
            // view models.
            IhsBusinessViewModel theBusinessViewModel = (IhsBusinessViewModel) aViewModelList.elementAt(0);
            aViewModelList.removeElementAt(0);
            viewNotebook = createNotebook(theBusinessViewModel, 
                                          aViewModelList, 
                                          aParentView, 
                                          current, 
                                          listPos);
            // With no bounds, the notebook is made current only when fNotebookCurrent is set. With
            // bounds, it is torn away and made current in its own frame instead. No bounds with
            // fNotebookCurrent false leaves it neither current nor torn away.
            if ( bounds == null && fNotebookCurrent == true)
            {
               setCurrentNotebook(viewNotebook);
            }
            else if (bounds != null)
            {
               popOutNotebook(viewNotebook, bounds);

               // Set this notebook as the current one in the frame
               viewNotebook.setNotebookCurrent(true);

               // Enable tab events
               viewNotebook.enableTabEvents();
            }

            // Attach the notebook to its tree node if the node has no view yet
            IhsTreeNode treeNode = getTreeNode(viewNotebook);
            // An existing view on the node is kept; only a node without a view gets this notebook.
            if (treeNode != null && treeNode.getView() == null)
            {
               treeNode.setView(viewNotebook);
            }
            

            // update the new view page
            if (theBusinessViewModel.isComplete())
            {
               // refresh the view page area of this notebook
               viewNotebook.refresh();

               // enable future updates
               viewNotebook.enableUpdates();

               // Signal that update is complete
               viewUpdateComplete(viewNotebook);
            }
            else
            {
               // enable future updates
               viewNotebook.enableUpdates();
            }

            if (IhsRAS.traceOn(1024, 32))
            {
               IhsRAS.trace(RASaddViews2, "currentNotebook_=" + IhsRAS.toString(currentNotebook_));
            }
         }
         else if (!(aViewModelList.elementAt(0) instanceof IhsBusinessViewModel))
         {
            // The first view model is read without removing it, so the list reaches createNotebook
            // unchanged.
            IhsViewModel vm = aViewModelList.getAt(0);
            if (IhsRAS.traceOn(1024, 32))
            {
               IhsRAS.trace(RASaddViews, "element0 of VML is NOT IhsBusinessViewModel: " + IhsRAS.toString(aViewModelList.elementAt(0)));
            }

            // Placeholder business view model that carries the first view model's initiator and
            // mode.
            IhsBusinessViewModel theBusinessViewModel = new IhsBusinessViewModel("Null view Model");
            theBusinessViewModel.setInitiator(vm.getInitiatorAction(), vm.getInitiatorResourceId(), vm.getInitiatorResourceName(), vm.getInitiatorResourceDisplayId(), vm.getInitiatorResourceType());
            theBusinessViewModel.setMode(vm.getMode());

            // current and listPos are not given to the notebook here. They go to the page area's
            // addView below.
            viewNotebook = createNotebook(theBusinessViewModel, 
                                          aViewModelList, 
                                          aParentView, 
                                          false, 
                                          -1);
            if (IhsRAS.traceOn(1024, 32))
            {
               IhsRAS.trace(RASaddViews, "currentNotebook_=" + IhsRAS.toString(currentNotebook_));
            }

            // Check if this notebook is tear away
            if (bounds == null && fNotebookCurrent == true)
            {
               // Set this notebook to be the current one
               setCurrentNotebook(viewNotebook);
            }
            else if (bounds != null)
            {
               // Tear the notebook away into a frame at the given bounds
               popOutNotebook(viewNotebook, bounds);

               // Set this notebook as the current one in the frame
               viewNotebook.setNotebookCurrent(true);

               // Enable tab events
               viewNotebook.enableTabEvents();
            }

            // Attach the notebook to its tree node if the node has no view yet
            IhsTreeNode treeNode = getTreeNode(viewNotebook);
            if (treeNode != null && treeNode.getView() == null)
            {
               treeNode.setView(viewNotebook);
            }
            
            // A page without tabs must be added first, because the view is placed into the
            // notebook's current page area.
            viewNotebook.addViewPageWithNoTabs();
            IhsViewPageArea viewPageArea = viewNotebook.getCurrentViewPageArea();
            viewPageArea.addView(vm,
                              null,
                              listPos,
                              viewNotebook.isCurrent(),
                              viewPageArea.getViewType());

            // enable future updates
            viewNotebook.enableUpdates();

            // Signal that update is complete
            viewNotebook.refreshComplete();

         } //end else (not businessview model)
      
         // The returned list always holds exactly the one notebook created here.
         returnViewList.addElement(viewNotebook);
      } // end of lock
      if (traceOn)
      {
         IhsRAS.methodExit(RASaddViews3, entry, IhsRAS.toString(returnViewList));
      }
      return returnViewList;
   }

   /**
    * This method is needed to fulfill the IhsIViewManager interface contract, it does not
    * apply to the ViewArea and therefore has no functionality.
    */
   public boolean changeViewType(IhsAView view, int viewType)
   {
      return false;
   }

   /**
    * This method is needed to fulfill the IhsIViewManager interface contract, it does not
    * apply to the ViewArea and therefore has no functionality.
    */
   public boolean checkForDescendants(IhsAView view, boolean viewHasDescendents)
   {
      return false;
   }

   /**
    * Clears the message shown in the view message area.
    */
   public void clearMessage()
   {
      theViewFrame_.getViewMsgArea().clearMessage();
   }

   /**
    * This method is called by the view frame to let the work panel that is should
    * close itself and do any cleanup.
    */
   public void close()
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long entry = traceOn ? IhsRAS.methodEntry(RASclose) : 0L;
      // The observer is removed before theViewFrame_ is cleared, since this is the last use of
      // that reference. After close, methods that use the frame must not be called.
      theViewFrame_.deleteObserver(this);
      theThreadManager_ = null;;
      theFlyoverHandler_ = null;
      theViewFrame_ = null;
      theViewArea_ = null;
      openViewList_ = null;
      resourceFilterAreaContainer_ = null;
      removeAll();
      if (traceOn)
      {
         IhsRAS.methodExit(RASclose, entry);
      }
   }

   /**
    * This method is needed to fulfill the IhsIViewManager interface contract, it does not
    * apply to the ViewArea and therefore has no functionality.
    */
   public boolean closeViewAndDescendants(IhsAView view, boolean isLogicalDelete, boolean isAction)           
   {
      // Return true to represent that the close routine is finished
      return true;
   }

   /**
    * This method creates a notebook
    *
    * @param aBusinessViewModel is the business task model associated with this notebook
    * @param aViewModelList is the a collection of view models
    * @param aParentView is the view that gave rise to the notebook
    * @param current is passed on to the new notebook
    * @param listPos is the list position passed on to the new notebook
    */
   private IhsViewNotebook createNotebook(IhsBusinessViewModel aBusinessViewModel,
                                          IhsViewModelList aViewModelList,
                                          IhsAView aParentView,
                                          boolean current,
                                          int listPos)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 4);
      long entry = traceOn ? IhsRAS.methodEntry(RAScreateNotebook, IhsRAS.toString(aBusinessViewModel),
                                                IhsRAS.toString(aViewModelList), IhsRAS.toString(aParentView),
                                                IhsRAS.toString(current), IhsRAS.toString(listPos)) : 0L;
      IhsViewNotebook viewNotebook = new IhsViewNotebook(aBusinessViewModel, 
                                                         this, 
                                                         theThreadManager_, 
                                                         theFlyoverHandler_,
                                                         aViewModelList,
                                                         aParentView,
                                                         theViewFrame_,
                                                         openViewList_,
                                                         current,
                                                         listPos);
      // Tab handles follow the view frame's setting at the time the notebook is created.
      viewNotebook.setTabHandlesVisible(theViewFrame_.areTabsDisplayed());

      if (traceOn)
      {
         IhsRAS.methodExit(RAScreateNotebook, entry, IhsRAS.toString(viewNotebook));
      }
      return viewNotebook;
   }

   /**
    * This method will delete this view
    *
    * @param aView is the view we should delete
    */
   public void deleteView(IhsAView theView)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long entry = traceOn ? IhsRAS.methodEntry(RASdeleteView, IhsRAS.toString(theView)) : 0L;
      // Deleting the current notebook also drops the filter container and this panel's children.
      // Any other view only loses its tree node link.
      if (currentNotebook_ == theView)
      {
         setCurrentNotebook(null);
         resourceFilterAreaContainer_ = null;
         removeAll();
      }

      IhsAvailableViewTreeArea viewTree = theViewFrame_.getViewArea().getAvailableViewTreeArea();

      // Detach the view from its tree node
      IhsTreeNode treeNode = getTreeNode(theView);
      // The node is detached only while it still refers to this view, so a node already showing
      // another view is left alone.
      if (treeNode != null && treeNode.getView() == theView)
      {
         treeNode.setView(null);
      }
      if (traceOn)
      {
         IhsRAS.methodExit(RASdeleteView, entry);
      }
   }

   /**
    * This method is needed to fulfill the IhsIViewManager interface contract, it does not
    * apply to the ViewArea and therefore has no functionality.
    */
   public void deleteViews(IhsViewList viewList)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long entry = traceOn ? IhsRAS.methodEntry(RASdeleteViews, IhsRAS.toString(viewList)) : 0L;
      if (traceOn)
      {
         IhsRAS.methodExit(RASdeleteViews, entry);
      }
   }

   /**
    * This method is needed to fulfill the IhsIViewManager interface contract.
    */
   public void editActionComplete(IhsAView aView)
   {
   }

   /**
    * This method returns true/false depending on if we should close
    * the entire view notebook after a save or not.  In the case of
    * a tear away notebook this should be set to true so that when the
    * entire notebook is saved it also close.
    */
   public boolean getCloseViewNotebookAfterSave()
   {
      return closeViewNotebookAfterSave_;
   }

   /**
    * Paints the image scaled to the given rectangle and does not return until it has been drawn
    * completely. This method and imageUpdate are both synchronized on this panel, so wait()
    * releases the monitor that imageUpdate needs in order to set the flag and call notify.
    */
   private synchronized void drawScaledImage(Graphics graphics, Image image, int x, int y,
                                            int width, int height)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 4);
      long entry = traceOn ? IhsRAS.methodEntry(RASdrawScaledImage, IhsRAS.toString(graphics),
                                                IhsRAS.toString(image), IhsRAS.toString(x), IhsRAS.toString(y),
                                                IhsRAS.toString(width), IhsRAS.toString(height)) : 0L;

      // Check to see if image has been loaded
      if (!graphics.drawImage(image, x, y, width, height, this)) {

           // Wait here until image.ImageUpdate() is called to signal load complete
           while (!isScalingComplete_) {
                try {
                     // Interruption is ignored. The loop ends only after imageUpdate has set
                     // isScalingComplete_, so the thread keeps waiting for ALLBITS, ERROR or ABORT.
                     wait();
                } catch (InterruptedException ie){
                }
           }

           // Trigger redraw
           graphics.drawImage(image, x, y, width, height, this);
           // The flag is cleared after the second draw. The next paint that finds the image
           // unfinished then waits again instead of passing straight through.
           isScalingComplete_ = false;
      }
      if (traceOn)
      {
         IhsRAS.methodExit(RASdrawScaledImage, entry);
      }
   }


   /**
    * This method returns the current view notebook 
    */
   public final IhsViewNotebook getCurrentNotebook()
   {
      return currentNotebook_;
   }

   /**
    * This method is needed to fulfill the IhsIViewManager interface contract;
    * it always returns null.
    *
    * @param resource the resource instance for which a view should be
    *        returned
    * @return null
    */
   public IhsAView getDefaultActionView(IhsAResource aResource, IhsAView parentView)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long entry = traceOn ? IhsRAS.methodEntry(RASgetDefaultActionView, IhsRAS.toString(aResource),
                                                IhsRAS.toString(parentView)) : 0L;
      if (traceOn)
      {
         IhsRAS.methodExit(RASgetDefaultActionView, entry);
      }
      return null;
   }      

   /**
    * This method returns the frame associated with this view manager:
    * the tear away frame of the current notebook if there is a current
    * notebook with such a frame, otherwise the view frame.
    */
   public Frame getFrame()
   {
      IhsViewNotebook currentNotebook = getCurrentNotebook();
      if (currentNotebook != null && currentNotebook.getTearAwayFrame() != null)
      {
         return currentNotebook.getTearAwayFrame();
      }
      return theViewFrame_;
   }

   /**
    * This method returns the filter area associated with the
    * current view notebook this view manager it responsible for
    */
   public final IhsResourceFilterArea getResourceFilterArea()
   {
      return resourceFilterArea_;
   }

   /**
    * This method will get the appropriate tree node which is
    * related to the passed view.
    *
    * @param view The view for which a tree node is requested.
    */
   private IhsTreeNode getTreeNode(IhsAView view)
   {
      IhsAvailableViewTreeArea treeArea = theViewFrame_.getViewArea().getAvailableViewTreeArea();
      return treeArea.getTreeNode(view);   
   }

   /**
    * This method is needed to fulfill the IhsIViewManager interface contract;
    * it always returns null.
    *
    * @param A resource instance, for which a view should be returned
    * @param aParent The parent view for this view
    * @return null
    */
   public IhsAView getView(IhsAResource aResource, IhsAView thisParent)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long entry = traceOn ? IhsRAS.methodEntry(RASgetView, IhsRAS.toString(aResource),
                                                IhsRAS.toString(thisParent)) : 0L;
      if (traceOn)
      {
         IhsRAS.methodExit(RASgetView, entry);
      }
      return null;
   }

   /**
    * The display size is this panel's current size.
    */
   public Dimension getViewDisplaySize() {
      return getSize();
   }

   /**
    * This method returns the view frame of this area.
    */
   public final IhsViewFrame getViewFrame()
   {
      return theViewFrame_;
   }

   public final IhsViewList getViewList()
   {
      // this is not applicable to a work panel
      return null;
   }

   /**
    * This method handles the specified message
    *
    * @param message - the message that we want to set on the view message area
    */
   public void handleMessage(String message)
   {
      theViewFrame_.getViewMsgArea().setMessage(message);
   }

   /**
    * This method should be implemented by the object using the view manager, the view manager will
    * inquire if the current user has authority to perform an operation
    */
   public boolean hasAuthority(int type)
   {
      boolean returnCode = false;

      // Only type 0 is recognised, and it needs both administrator access and a server connection.
      // Any other type returns false.
      if ( type == 0 )
      {
         returnCode = IhsClient.getEUClient().hasAdministratorAccess()
                      && IhsClient.getEUClient().serverConnected();
      }

      return returnCode;
   }

   /**
    * Must receive this notification in order to handle
    * multi-pass image scaling (when using Toolkit.getImage())
    */
   public synchronized boolean imageUpdate(Image img, int infoflags,
                                                int x,int y, int width,int height) {

        boolean traceOn = IhsRAS.traceOn(1024, 256);
        long entry = traceOn ? IhsRAS.methodEntry(RASimageUpdate, IhsRAS.toString(img), IhsRAS.toString(infoflags),
                                                  IhsRAS.toString(x), IhsRAS.toString(y), IhsRAS.toString(width),
                                                  IhsRAS.toString(height)) : 0L;
        
        // Check for ImageObserver.ALLBITS to terminate
        boolean stillLoading = true;
        if (!isScalingComplete_) {
            // ALLBITS means the image is now complete, and ERROR or ABORT means it never will be.
            // Setting the flag and calling notify releases the thread waiting in drawScaledImage.
            // Returning false tells the image producer that this observer needs no further
            // updates. While the flag is already set, the method keeps returning true.
            if ((infoflags & (ImageObserver.ALLBITS | ImageObserver.ERROR | ImageObserver.ABORT)) != 0) {
                 isScalingComplete_ = true;
                 notify();
                 stillLoading = false;
            }
        }
        if (traceOn)
        {
           IhsRAS.methodExit(RASimageUpdate, entry, IhsRAS.toString(stillLoading));
        }
        return stillLoading;
   }

   /**
    * No resource is filtered out by this view manager.
    *
    * @param aResource - A resource for which filtering decision should occur
    * @return always true
    */
   public final boolean isFiltered(IhsAResource aResource)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long entry = traceOn ? IhsRAS.methodEntry(RASisFiltered, IhsRAS.toString(aResource)) : 0L;
      boolean displayResource = true;
      
      if (traceOn)
      {
         IhsRAS.methodExit(RASisFiltered, entry, IhsRAS.toString(displayResource));
      }
      return displayResource;
   }

   /**
    * This method paints the panel and, when tiling is off, the scaled
    * background image.
    */
   public void paintG(Graphics g)
   {
      super.paintG(g);

      // draw the scaled background image when tile mode is off
      if (IhsProduct.getBoolean("Tile_Viewarea_Background", false) == false && g != null)
      {
         // The image is scaled to the panel's current size, and the call blocks until it is fully
         // drawn.
         drawScaledImage(g, backgroundImage_, 0, 0, getSize().width, getSize().height);
      }
   }

   /**
    * This method can be used to pop a notebook back in.
    *
    */
   public final void popInNotebook(IhsViewNotebook viewNotebook)
   {
      // Moves a torn away notebook back into this area and makes it current. A null notebook, or
      // one that is not torn away, is ignored.
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long entry = traceOn ? IhsRAS.methodEntry(RASpopInNotebook, IhsRAS.toString(viewNotebook)) : 0L;

      // If notebook does not exist or is not torn away return
      if(viewNotebook == null || viewNotebook.isTearAway() == false)
      {
         if (traceOn)
         {
            IhsRAS.methodExit(RASpopOutNotebook, entry);
         }
         return;
      }

      // Set this notebook as not tear away
      viewNotebook.setTearAway(false);

      // dispose of the frame
      viewNotebook.getTearAwayFrame().close();

      // Set this notebook to the current one in this frame
      setCurrentNotebook(viewNotebook);

      // Refresh the info area from the current view page
      viewNotebook.getCurrentViewPageArea().updateInfoArea();

      // set the parent frame ref to null
      viewNotebook.setTearAwayFrame(null);

      // Add the view notebook to the parent frame
      viewNotebook.framedBy(theViewFrame_);
      // This runs after setTearAway(false), because switchToNotebookMode changes the frame mode
      // only for a notebook that is not torn away.
      switchToNotebookMode(viewNotebook);

      if (traceOn)
      {
         IhsRAS.methodExit(RASpopOutNotebook, entry);
      }
   }

   /**
    * This method can be used to pop a notebook out of this view area.
    *
    */
   public final void popOutNotebook()
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long entry = traceOn ? IhsRAS.methodEntry(RASpopOutNotebook) : 0L;
      // With no current notebook this does nothing.
      popOutNotebook(currentNotebook_);
      if (traceOn)
      {
         IhsRAS.methodExit(RASpopOutNotebook, entry);
      }
   }

   /**
    * This method can be used to pop a notebook out of this view area.
    *
    * @param aViewNotebook is the notebook we would like to pop out
    */
   public final void popOutNotebook(IhsViewNotebook viewNotebook)
   {
      // Moves the notebook into its own frame, sized from this panel. A null notebook, or one
      // already torn away, is ignored. When the notebook was current, the next view in this frame,
      // if any, becomes current.
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long entry = traceOn ? IhsRAS.methodEntry(RASpopOutNotebook1, IhsRAS.toString(viewNotebook)) : 0L;

      // If notebook does not exist or is already torn away return
      if(viewNotebook == null || viewNotebook.isTearAway() == true)
      {
         if (traceOn)
         {
            IhsRAS.methodExit(RASpopOutNotebook1, entry);
         }
         return;
      }

      // Set this notebook as torn away
      viewNotebook.setTearAway(true);

      // Get the size from this panel
      Dimension viewAreaSize = getSize();

      // Add the frame insets to the size
      theViewFrame_.addFrameInsetsTo(viewAreaSize);
      // The top inset is added once more, on top of the frame insets, to make room for the tab
      // area. For example, a top inset of 30 adds another 30 to the height.
      viewAreaSize.height += theViewFrame_.getInsets().top;  // Tab area

      // Remove this view notebook from the view notebook area
      if(currentNotebook_ == viewNotebook) removeAll();

      // Create the tear away frame for the notebook
      IhsNotebookFrame viewNotebookFrame = new IhsNotebookFrame(theViewFrame_.getTitle(), viewNotebook,
                 viewNotebook.getResourceFilterArea(), viewAreaSize);
      // The new frame starts in the same mode as the view frame.
      viewNotebookFrame.setCurrentMode(theViewFrame_.getCurrentMode());
      viewNotebook.setTearAwayFrame(viewNotebookFrame);

      // removeNotebook(true) also asks the open view list for the next view to make current in
      // this area.
      if (currentNotebook_ == viewNotebook) removeNotebook(true);
      if (traceOn)
      {
         IhsRAS.methodExit(RASpopOutNotebook1, entry);
      }
   }


   /**
    * Tears the notebook away into a frame placed at the given bounds. viewNotebook must not be
    * null. Unlike the one-argument form, this one does not copy the frame mode. A notebook that is
    * already torn away is left as it is.
    */
   public final void popOutNotebook(IhsViewNotebook viewNotebook, Rectangle bounds)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long entry = traceOn ? IhsRAS.methodEntry(RASpopOutNotebook2, IhsRAS.toString(viewNotebook),
                                                IhsRAS.toString(bounds)) : 0L;

      // Set this notebook as torn away
      if(viewNotebook.isTearAway() == false)
      {
         viewNotebook.setTearAway(true);

         // Remove this view notebook from the view notebook area
         if(currentNotebook_ == viewNotebook) removeAll();

         // Place the notebook in its own frame at the given bounds
         viewNotebook.setTearAwayFrame(new IhsNotebookFrame(theViewFrame_.getTitle(), 
                                                      viewNotebook,
                                                      viewNotebook.getResourceFilterArea(), 
                                                      bounds));

         if (currentNotebook_ == viewNotebook) removeNotebook(true);
      }
      if (traceOn)
      {
         IhsRAS.methodExit(RASpopOutNotebook2, entry);
      }
   }

   /**
    * This method will remove the current notebook from this view notebook area.
    */
   public void removeCurrentNotebook()
   {
      if (currentNotebook_ != null) 
      {
         removeAll();
         // With false, no next view is chosen, so the area stays empty and the frame title is
         // cleared.
         removeNotebook(false);
      }
   }

   /**
    * This method can be used to remove a notebook because of the fact that we
    * have popped a notebook out of this view area.
    */
   private void removeNotebook(boolean fNotifyOpenViewList)
   {
      // Reset the info area to indicate that we are now at a new page
      currentNotebook_.getCurrentViewPageArea().updateInfoArea();

      // Reset current notebook
      currentNotebook_ = null;
      // currentNotebook_ is cleared directly rather than through setCurrentNotebook. The old
      // notebook is therefore not marked non-current and keeps its tab events, and a following
      // setCurrentNotebook call sees no previous notebook and enables printing. Callers reach this
      // method only with a current notebook, which the first statement uses.
      resourceFilterArea_ = null;

      // Clear the information area and repaint
      theViewFrame_.getViewInfoArea().clearInfoArea();
      theViewFrame_.getViewInfoArea().repaintAll();

      // If there is another view in the view frame we can make it current
      IhsAView nextViewInFrame = null;
      // Only a pop out asks the open view list for a successor. removeCurrentNotebook passes
      // false, so the area is left empty and the frame title is cleared.
      if( fNotifyOpenViewList)
         nextViewInFrame = openViewList_.nextViewInFrame();

      // If we found a next view in this frame make this notebook current
      if (nextViewInFrame != null)
      {
         // Get the view notebook associated with this view, make it
         // the current one and switch to its mode
         IhsViewPageArea viewPageArea = (IhsViewPageArea) nextViewInFrame.getViewManager();
         // The next view's manager is taken to be a page area. Its notebook becomes current and
         // sets the frame mode.
         IhsViewNotebook viewNotebook = (IhsViewNotebook) viewPageArea.getViewNotebook();
              
         setCurrentNotebook(viewNotebook);
         switchToNotebookMode(viewNotebook);
      }
      else theViewFrame_.setFrameWindowTitle("");
   }

   /**
    * This method may be invoked to cause the child views to save themselves.
    */
   public void saveAll() {
      // Requires a current notebook.
      getCurrentNotebook().saveAll();
   }

   /**
    * This method is notification that the specified view has been saved.
    */
   public void saveViewComplete(IhsAView view)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long entry = traceOn ? IhsRAS.methodEntry(RASsaveViewComplete, IhsRAS.toString(view)) : 0L;
      // The frame is told about the save before any close.
      theViewFrame_.saveViewComplete(view);
      // The close flag is one-shot. When it is set, the saved view is treated as a notebook and
      // closed, and then the flag is reset for the next save.
      if (getCloseViewNotebookAfterSave())
      {
         ((IhsViewNotebook)view).close();
         setCloseViewNotebookAfterSave(false);
      }
      if (traceOn)
      {
         IhsRAS.methodExit(RASsaveViewComplete, entry);
      }
   }

   /**
    * This method can be used to indicate wether or not this work panel
    * is connected to the server or not.
    */
   public boolean serverConnected()
   {
      return(IhsClient.getEUClient().serverConnected());
   }

   /**
    * This method is used to indicate that we should close the view
    * notebook after the save completes.  This needs to be set to
    * false after it is used, so that it will be enabled again for
    * the next save operation.
    *
    * @param closeNotebook is a boolean that indicates if we should
    *        close the notebook after a save operation.
    */
   public void setCloseViewNotebookAfterSave(boolean closeNotebook)
   {
      closeViewNotebookAfterSave_ = closeNotebook;
   }

   /**
    * This method can be used to set the current notebook for this frame
    */
   public final void setCurrentNotebook(IhsViewNotebook viewNotebook)
   {
      // Passing the notebook that is already current does nothing, not even a relayout.
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long entry = traceOn ? IhsRAS.methodEntry(RASsetCurrentNotebook, IhsRAS.toString(viewNotebook)) : 0L;

      // Set this notebook as the current notebook
      if(viewNotebook != currentNotebook_)
      {
         // If there is a current notebook set it to non current and
         // disable tab events.
         if (currentNotebook_ != null)
         {
            if (IhsRAS.traceOn(1024, 32))
            {
               IhsRAS.trace(RASsetCurrentNotebook, "oldNotebook_=" + IhsRAS.toString(currentNotebook_));
            }
            // The outgoing notebook stops being current and stops receiving tab events before the
            // new one takes over.
            currentNotebook_.setNotebookCurrent(false);
            currentNotebook_.disableTabEvents();
         }
         else if (viewNotebook != null)
         {
            // Printing is enabled only on the change from no notebook to a notebook. Switching
            // between two notebooks leaves it as it is.
            theViewFrame_.enablePrint(true);
         }

         currentNotebook_ = viewNotebook;
         boolean titleDisplayed = false;
         if (currentNotebook_ != null)
         {
            // store off the new filter panel container
            resourceFilterArea_ = currentNotebook_.getResourceFilterArea();
            IhsViewPageArea viewPageArea = currentNotebook_.getCurrentViewPageArea();
            if (viewPageArea != null)
            {
               // The page area sets the frame title. Without a page area, the title is reset
               // below.
               viewPageArea.setFrameWindowTitle();
               titleDisplayed = true;
            }

            // If there is a current notebook set it to current and
            // enable tab events
            currentNotebook_.setNotebookCurrent(true);
            currentNotebook_.enableTabEvents();
            // The layout is rebuilt only for a non-null notebook, since updateLayout needs one.
            updateLayout();
         }
         else
         {
            resourceFilterArea_ = null;
            // Clearing to null disables printing and leaves the frame title to be cleared below.
            theViewFrame_.enablePrint(false);
         }

         if (!titleDisplayed)
         {
            theViewFrame_.setFrameWindowTitle(null);
         }
      }
      if (traceOn)
      {
         IhsRAS.methodExit(RASsetCurrentNotebook, entry);
      }
   }


   /**
    * This method is needed to fulfill the IhsIViewManager interface contract, it does not
    * apply to the ViewArea and therefore has no functionality.
    */
   public void setCurrentView(IhsAView aView)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long entry = traceOn ? IhsRAS.methodEntry(RASsetCurrentView, IhsRAS.toString(aView)) : 0L;
      if (traceOn)
      {
         IhsRAS.methodExit(RASsetCurrentView, entry);
      }
   }

   public void setZoomOn(boolean a) {}

   /**
    * This method can be used to add a filter panel container to this
    * work panel if and only if this work panel DOES NOT contain any
    * filtering widgets and it wants to stuff its widgets into the
    * frame's filter bar.
    */
   public void stuffInFilterBar(IhsViewNotebook viewNotebook)      
   {
      IhsResourceFilterArea filterArea = (IhsResourceFilterArea) viewNotebook.getResourceFilterArea();
         
      // The filter area is added only when it has no parent yet and updateLayout has created a
      // container. Otherwise nothing happens.
      if (filterArea != null && filterArea.getParent() == null && resourceFilterAreaContainer_ != null)
      {
         resourceFilterAreaContainer_.add(filterArea, BorderLayout.SOUTH);
         validate();
      }
   }

   /**
    * Switches the view frame to the notebook's mode, passing along the current view of its current
    * page, if any. Modes are compared by id. A torn away notebook, a null mode or a mode that is
    * already active leaves the frame unchanged.
    */
   private void switchToNotebookMode(IhsViewNotebook viewNotebook)
   {
      IhsMode mode = viewNotebook.getViewModel().getMode();

      if (!viewNotebook.isTearAway())
      {
         // if the mode of the view is not null, and we're not 
         // already in that mode, toggle to it
         if ( (mode != null) && (mode.getId() != this.theViewFrame_.getCurrentMode().getId()) )
         {
            IhsAView view = null;
            if (viewNotebook.getCurrentViewPageArea() != null)
            {
               view = viewNotebook.getCurrentViewPageArea().getCurrentView();
            }
            theViewFrame_.switchModes(mode, view, false, false );
         }
      }
   }


   public void symbolSelected(IhsAView aView)
   {
   }



   /**
    * Update this area base on changes that may have occured in the frame or modes
    * @param o the observable object
    * @param arg an arguement describing the change
    */
   public void update(Observable o, Object arg)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long entry = traceOn ? IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o), IhsRAS.toString(arg)) : 0L;
      // if the change is in response to the frame
      if (arg == theViewFrame_)
      {
         // The frame notifies with itself as the argument. The layout is rebuilt only when the
         // current notebook's recorded filter state differs from the frame's.
         if (currentNotebook_ != null && currentNotebook_.isFilterDisplayed() != theViewFrame_.isFilterDisplayed())
         {
            updateLayout();
         }
      }
      else if (arg instanceof IhsShutdownUpdate)
      {
         // A shutdown notice closes this area, which also unregisters it from the frame.
         close();
      }
      if (traceOn)
      {
         IhsRAS.methodExit(RASupdate, entry);
      }
   }

/**
 * Rebuilds this panel's children from scratch: the current notebook in the center and, when the
 * frame shows filters, the filter container in the south. currentNotebook_ is used after the null
 * check, and resourceFilterArea_ is used when filters are shown, so both must be set before
 * calling. setCurrentNotebook sets them just before it calls here.
 */
public final void updateLayout()
{
   boolean traceOn = IhsRAS.traceOn(1024, 2);
   long entry = traceOn ? IhsRAS.methodEntry(RASupdateLayout) : 0L;
   // remove all children
   removeAll();

   // add current notebook to center
   if (currentNotebook_ != null)
   {
      add(currentNotebook_, BorderLayout.CENTER);
   } else {
      System.out.println("IhsViewNotebookArea: no current notebook!!!!\n\n"+this);
   }

   // if the filter area should be displayed
   if (theViewFrame_.isFilterDisplayed())
   {
      // check to see if we already have an existing filter area container
      resourceFilterAreaContainer_ =
         (IhsResourceFilterAreaContainer) resourceFilterArea_.getParent();

      // Only a filter area without a parent gets a new container. Otherwise the existing parent is
      // reused, which the cast above requires to be an IhsResourceFilterAreaContainer.
      if (resourceFilterAreaContainer_ == null)
      {
         resourceFilterAreaContainer_ = 
            new IhsResourceFilterAreaContainer(resourceFilterArea_);
      }

      // add the filter area container to the south
      add(resourceFilterAreaContainer_, BorderLayout.SOUTH);
      // tell the area to refresh itself
      resourceFilterArea_.refresh();
   }

   // Records the filter state this layout was built for. update() compares it with the frame's
   // state to decide whether a rebuild is needed.
   currentNotebook_.setFilterDisplayed(theViewFrame_.isFilterDisplayed());

   validate();
   if (traceOn)
   {
      IhsRAS.methodExit(RASupdateLayout, entry);
   }
}
   /**
    * This method is needed to fulfill the IhsIViewManager interface contract.
    */
   public void viewActionComplete(IhsAView aView)
   {
   }
                                
   /**
    * This method is notification that the specified view has been displayed.
    */
   public void viewDisplayComplete(IhsAView view)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long entry = traceOn ? IhsRAS.methodEntry(RASviewDisplayComplete, IhsRAS.toString(view)) : 0L;
      if (traceOn)
      {
         IhsRAS.methodExit(RASviewDisplayComplete, entry);
      }
   }

   /**
    * This method is needed to fulfill the IhsIViewManager interface contract, it does not
    * apply to the ViewArea and therefore has no functionality.
    */
   public void viewEdited(boolean edited, IhsAView aView)
   {
   }

   /**
    * This method is notification that the specified view has been updated with a new status.
    */
   public void viewStatusComplete(IhsAView view)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long entry = traceOn ? IhsRAS.methodEntry(RASviewStatusComplete, IhsRAS.toString(view)) : 0L;
      ((IhsAView)view).display();
      if (traceOn)
      {
         IhsRAS.methodExit(RASviewStatusComplete, entry);
      }
   }

   /**
    * Determine here what to do when the view has been updated
    * @param theView is the view that has been initially updated
    */
   public void viewUpdateComplete(IhsAView view) 
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long entry = traceOn ? IhsRAS.methodEntry(RASviewUpdateComplete, IhsRAS.toString(view)) : 0L;
      // The view is cast before the instanceof check, so it must be an IhsViewNotebook.
      IhsViewNotebook notebook = (IhsViewNotebook)view;
      if (view.isCurrent() && view instanceof IhsViewNotebook)
      {
         notebook.display();
         // Validates whichever container holds the notebook: its tear away frame or this panel.
         if (notebook.isTearAway())
         {
            notebook.getTearAwayFrame().validate();
         }
         else
         {
            validate();
         }
      }

      if (notebook.retrieveFirstView())
      {
         notebook.createInitialView();
      }

      // refreshComplete runs whether or not the notebook is current.
      notebook.refreshComplete();
      if (traceOn)
      {
         IhsRAS.methodExit(RASviewUpdateComplete, entry);
      }
   }
}
