/*
 * Shows a view model's resources as a sortable, filterable table inside an
 * IhsDetailsViewContainer, and turns mouse, drag-and-drop, selection, status-color and save events
 * into updates of that table. On refresh, resources are cloned from the view model into
 * resourceList_. filter() then drops filtered entries, and sort() orders the rest and calls
 * fillViewContainer() to rebuild the container's rows. Add and remove calls keep
 * addedResourceList_ and deletedResourceList_ as pending changes, which updateViewModel later
 * writes back to the model. The mouse handlers share dragEventCount_ and dragItem_: a single left
 * press resets both, later drags pick and move a label, and the release finishes with it.
 */
package com.syrerio.ihs.client.view;

import com.welmeno.jct.JctNode;
import com.welmeno.jct.JctViewContainer;
import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.viewframe.IhsViewPageArea;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.gui.IhsContainerLabel;
import com.syrerio.ihs.reuse.gui.IhsIDraggable;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

public class IhsDetailsView extends IhsAView
{
	private static final String COPYRIGHT      = "Licensed Materials-Property Sample Corp\n" +
												 "5697-GEM\n" +
												 "(c)Sample Corp 1997,2001\n" +
												 "All rights reserved";
  private static final String CLASS_NAME = "IhsDetailsView";

  /**
   * Each RAS constant joins the class name with a method signature text and is passed to IhsRAS
   * when tracing is on, so that entry and exit records of one method carry the same identifier.
   */
  private static final String RASconstructor1 = CLASS_NAME + ":" +
	  "IhsDetailsView(viewModel, viewMgr, threadMgr, flyoverHandler, controllerMgr, viewParent, viewSettings)";
  private static final String RASconstructor2 = CLASS_NAME + ":" +
	  "IhsDetailsView(aView)";  
  private static final String RASconstructor3 = CLASS_NAME + ":" +
	  "IhsDetailsView(viewModel, viewMgr, threadMgr, flyoverHandler, viewParent, viewSettings)";	  
  private static final String RASrefresh = CLASS_NAME + ":" +
	  "refresh()";
  private static final String RASrefreshPrompt = CLASS_NAME + ":" +
	  "refresh(isPromptForSave)";
  private static final String RASdisplay = CLASS_NAME + ":" +
	  "display()";
  private static final String RASdisplayQuick = CLASS_NAME + ":" +
	  "displayQuick()";
  private static final String RASupdateViewModel = CLASS_NAME + ":" +
	  "()";
  private static final String RASaddResource = CLASS_NAME + ":" +
	  "addResource(aResource)";
  private static final String RASremoveResource = CLASS_NAME + ":" +
	  "removeResource(aResource)";
  private static final String RASdropAction = CLASS_NAME + ":" +
	  "dropAction(dragItem, dropx, dropy, deltax, deltay)";
  private static final String RASdropSymbol = CLASS_NAME + ":" +
	  "dropSymbol(symbol)";
  private static final String RASdropLabel2 = CLASS_NAME + ":" +
	  "dropLabel(containerLabel)";
  private static final String RASlocateSymbolByDisplayId = CLASS_NAME + ":" +
	  "locateSymbolByDisplayId(anId)";
  private static final String RASlocateSymbolByResourceId = CLASS_NAME + ":" +
	  "locateSymbolByResourceId(anId)";
  private static final String RASlocateSymbolsByResourceId = CLASS_NAME + ":" +
	  "locateSymbolsByResourceId(resourceId)";
  private static final String RASgetTextFromDisplayable = CLASS_NAME + ":" +
	  "getTextFromDisplayable(displayable)";
  private static final String RASgetSelectedResources = CLASS_NAME + ":" +
      "getSelectedResources()";
  private static final String RASgetSelectedDisplayables = CLASS_NAME + ":" +
	  "getSelectedDisplayables()";      
  private static final String RASselectAll = CLASS_NAME + ":" +
	  "selectAll()";
  private static final String RASunSelectAll = CLASS_NAME + ":" +
  	  "unSelectAll()";
  private static final String RASchangeSymbolType = CLASS_NAME + ":" +
	  "changeSymbolType(symbolType)";
  private static final String RASchangeStatusColors = CLASS_NAME + ":" +
      "changeStatusColors()";
  private static final String RASchangeStatusColors2 = CLASS_NAME + ":" +
      "changeStatusColors(updatedResources)";      
  private static final String RASchangeDetailsViewLabelFont = CLASS_NAME + ":" +
      "(aFont)";
  private static final String RASchangeDisplayColumns = CLASS_NAME + ":" +
      "changeDisplayColumns(aList)"; 
  private static final String RASsetBackground = CLASS_NAME + 
  "setBackground:(aColor)";
  private static final String RASsetForeground = CLASS_NAME + 
  "setForeground:(aColor)";
  private static final String RASpaint = CLASS_NAME + ":" + 
  "paintG(g)";
  private static final String RASleftMouseUp = CLASS_NAME + ":" +
      "leftMouseUp(object, event, x, y)";
  private static final String RASgetNearestEndPoint = CLASS_NAME + ":" +
  "getNearestEndPoint(object,x,y)";
  private static final String RASleftMouseDrag = CLASS_NAME + ":" +
      "leftMouseDrag(object, event, x, y)";
  private static final String RASclose = CLASS_NAME + ":" +
      "close(saveChanges, promptForChanges)";
   
  // used to preserve MouseEvent passed to mousePressed in a final variable
  private MouseEvent finEvent_ = null;
  
  private static final String RASmousePressed = CLASS_NAME + ":" +
  "mousePressed(event)";
  private static final String RASmouseReleased = CLASS_NAME + ":" +
  "mouseReleased(event)";
  private static final String RASmouseDragged = CLASS_NAME + ":" +
  "mouseDragged(event)";    
  private static final String RASselectAllNodeSymbols = CLASS_NAME + ":" +
  "selectAllNodeSymbols()";
  private static final String RASselectAllLinkSymbols = CLASS_NAME + ":" +
  "selectAllLinkSymbols()";
  
  /**
   * Holds the table of symbols and detail labels; created hidden in the main constructor and set
   * to null by close when changes are discarded, which is why several methods check it for null
   * first.
   */
  private IhsDetailsViewContainer detailsViewContainer_ = null;

  /**
   * Filled lazily by getDetailsSettings from the global topology settings and then reused; close
   * sets it back to null.
   */
  private IhsDetailsSettings detailsSettings_ = null;

  // cached lists of resources
  private IhsResourceList resourceList_         = null;
  /**
   * The sorted, unfiltered subset of resourceList_ that the container shows. filter() replaces it
   * with a new list on every call, so it is never shared with the model's list. resourceList_
   * above stays null until the first refresh copies the model.
   */
  private IhsResourceList filteredResourceList_ = null;
  /**
   * Resources added since the last refresh that updateViewModel pushes to the model; refresh
   * clears it, and removeResource takes an entry back out so an add followed by a remove leaves
   * nothing pending here.
   */
  private IhsResourceList addedResourceList_    = new IhsResourceList();
  /**
   * Resources removed since the last refresh; updateViewModel marks each one hidden-deleted, and a
   * later addResource of the same resource cancels the entry.
   */
  private IhsResourceList deletedResourceList_  = new IhsResourceList();  

  /**
   * Counts mouseDragged events since the last single left press; drags act only once it exceeds 1,
   * so the first drag event after a press is ignored.
   */
  private int dragEventCount_ = 0;

  /**
   * The label currently being dragged; set by mouseDragged or leftMouseDrag, and cleared by a
   * single left press, by leftMouseUp after a label drop, and by close.
   */
  private Component dragItem_ = null;

  /**
   * Result of the last setAlertBeepAndOutline scan; beep reads it right after that scan.
   */
  private boolean alertBeepAndOutlineEnabled_ = false;

  /**
   * Stored and returned as given; nothing else in this class reads it.
   */
  private String wwwTable_ = null;

  // column headers of the link endpoints
  private static final String ENDPOINT1 = "Endpoint 1";
  /**
   * Compared with the trimmed text of the clicked column's header label in getNearestEndPoint to
   * decide which end of a link to report.
   */
  private static final String ENDPOINT2 = "Endpoint 2";

// =========================================
// constructors                              
// =========================================

  public IhsDetailsView(IhsAView aView)
  {
    // Builds a new view on the same model, managers, parent and settings as an existing view, but
    // with a fresh controller manager of its own.
    this(aView.getViewModel(),
         aView.getViewManager(),
         aView.getRequestThreadManager(),
         aView.getFlyoverHandler(),
         new IhsViewControllerManager(),
		 aView.getViewParent(),
         aView.getViewSettings());
    // The settings object now belongs to this view, so the source view's reference to it is
    // cleared once the delegated constructor has used it.
    aView.setViewSettings(null);
    // Remembers what was selected in the source view; the first refresh that reloads the list
    // reselects these and then clears them.
    setInitSelectedDisplayables(aView.getSelectedDisplayables());
    if (IhsRAS.traceOn(512, 16))
      IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(this));
  }

  public IhsDetailsView(IhsViewModel        viewModel,
                        IhsIViewManager     viewManager,
                        IhsIRequestThreadManager threadManager,
                        IhsIFlyoverHandler  flyoverHandler,
                        IhsAView         viewParent,  
                        IhsViewSettings     viewSettings)
  {                      
    // Same as the main constructor, except that a new IhsViewControllerManager is supplied instead
    // of a caller's.
    this(viewModel, viewManager, threadManager, flyoverHandler,  new IhsViewControllerManager(), viewParent, viewSettings);
                        
    if (IhsRAS.traceOn(512, 16))
      IhsRAS.methodEntryExit(RASconstructor3, IhsRAS.toString(this));                 
  }

  public IhsDetailsView(IhsViewModel        viewModel,
                        IhsIViewManager     viewManager,
                        IhsIRequestThreadManager threadManager,
                        IhsIFlyoverHandler  flyoverHandler,
                        IhsAViewControllerManager controllerManager,
                        IhsAView         viewParent,  
                        IhsViewSettings     viewSettings)
  {
    // The base class stores the model and managers first, so that getViewSettings and
    // getTopologySettings below can be used.
    super(viewModel, viewManager, threadManager, flyoverHandler, controllerManager, viewParent, viewSettings);
    // Marks the view with its type code; the value is handed to the base class as is.
    setViewType(2);
    setLayout(new BorderLayout());

    // The container must exist before setFont, setForeground and setBackground run, because the
    // overrides in this class forward each change to it.
    detailsViewContainer_ = new IhsDetailsViewContainer(this);
    // Stays hidden until display or displayQuick first fills it and makes it visible.
    detailsViewContainer_.setVisible(false);
    add("Center", detailsViewContainer_);

    Font font = (Font)getTopologySettings().getPropertyObject("T120");
    
    // Makes the details view font the same as the current topology view's text.
    setFont(font);
    detailsViewContainer_.setFont(font);

    // Goes through this class's overrides, so the colors reach both the view and the container.
    setForeground(getViewSettings().getLabelColor());
    setBackground(getViewSettings().getBackgroundColor());

    if (IhsRAS.traceOn(512, 16))
      IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
  }  
  
// =========================================
//                                          
// public methods                           
//                                          
// =========================================
  public void addResource(IhsAResource aResource)
  {
    // The trace flag is read once so that entry and exit are logged as a pair; stckframe stays 0
    // when tracing is off.
    boolean on = IhsRAS.traceOn(512, 2);
    long stckframe = on ? IhsRAS.methodEntry(RASaddResource, IhsRAS.toString(aResource)) : 0;
    // resourceList_ must already be set by a refresh; before that, adding to it fails.
    IhsAssert.notNull(aResource);
    
    // After the resource is added, filter() rebuilds the filtered list, sorts it and refills the
    // container, and displayQuick then shows it.
    resourceList_.addElement(aResource);
    filter();
    displayQuick();
    // Pending-change bookkeeping: removing then adding the same resource leaves it only in
    // addedResourceList_. For example, deleted [A] followed by addResource(A) gives added [A] and
    // deleted [].
    addedResourceList_.addElement(aResource);
    if (deletedResourceList_.contains(aResource))
    {
      deletedResourceList_.remove(aResource);
    }      

    if (on)
      IhsRAS.methodExit(RASaddResource, stckframe);
  }


  public void beep(IhsResourceList updatedResources)
  {
    // Beeps only when topology property T129 is the string "1"; any other value skips both the
    // scan and the beep.
    if (IhsTopologyInterface.getTopologyInterface().getTopologySettings().getProperty("T129").equals("1"))
    {
      if (updatedResources != null)
      {
        // With a list of updates, the beep depends on the status-change scan. With null, it beeps
        // unconditionally.
        setAlertBeepAndOutline(updatedResources);
        if (isAlertBeepAndOutlineEnabled())
        Toolkit.getDefaultToolkit().beep();
      } 
      else
        Toolkit.getDefaultToolkit().beep();
    }
  } 


  public synchronized void changeDetailsViewLabelFont(Font aFont)
  {
    // Sets the font on the view and on the container, then redisplays so the rows take the new
    // font.
    setFont(aFont);
    if (detailsViewContainer_ != null)
    {
      detailsViewContainer_.setFont(aFont);
    }
    displayQuick();
    if (IhsRAS.traceOn(512, 256))
      IhsRAS.methodEntryExit(RASchangeDetailsViewLabelFont, IhsRAS.toString(aFont));
  }


  public void changeDisplayColumns(IhsFieldList aList)
  {
    boolean on = IhsRAS.traceOn(512, 2);
    long stckframe = on ? IhsRAS.methodEntry(RASchangeDisplayColumns, IhsRAS.toString(aList)) : 0;
    // Rebuilds the container's rows from the current filtered list; aList is only traced here.
    fillViewContainer();

    if (on)
      IhsRAS.methodExit(RASchangeDisplayColumns, stckframe);
  }


  public void changeStatusColors() {
    boolean on = IhsRAS.traceOn(512, 2);
    long stckframe = on ? IhsRAS.methodEntry(RASchangeStatusColors) : 0;
    IhsDetailsContainerSymbol symbol;
    Color symbolColor = null;
    String statusText = null;
    IhsTopologyColor topoColor = null;
    IhsTopologySettings topoSettings = getTopologySettings();
    // Change In Resource
    Enumeration eList = detailsViewContainer_.getNodeList().elements();
    while (eList.hasMoreElements())
    {
      symbol = (IhsDetailsContainerSymbol)eList.nextElement();
      // The mapped property for each base status must be an IhsTopologyColor; any other result
      // makes the cast or getColor fail.
      topoColor = (IhsTopologyColor)topoSettings.getMappedPropertyObject(symbol.getResource().getBaseStatus());
      symbolColor = topoColor.getColor();
      statusText = topoColor.getStatusText();

      // Only the symbol and its detail labels are changed in place; the container is not rebuilt,
      // unlike the other overload.
      symbol.setStatus(symbolColor);
      // Change the severity in this label, if it is in a column
      if (symbol.isSeverityColumn())
        symbol.setText(statusText);
      

     // Change the status color for those details containers related to this symbol
     for (int i = 0; i < symbol.getNumDetails(); i++)
     {
       // Detail slots may be empty, so null labels are skipped.
       IhsContainerLabel detailLabel = (IhsContainerLabel)symbol.getDetailAt(i);
       if (detailLabel != null)
       {
         detailLabel.setColor(symbolColor);
         // Change the severity in this label, if it is in a column
         if (detailLabel.isSeverityColumn())
           detailLabel.setText(statusText);
       }
     }  // for: details per symbol
  }  // while: symbols in this resource list

  if (on)
    IhsRAS.methodExit(RASchangeStatusColors, stckframe);
} // end changeStatusColors


  public void changeStatusColors(IhsResourceList updatedResources) {
    boolean on = IhsRAS.traceOn(512, 2);
    long stckframe = on ? IhsRAS.methodEntry(RASchangeStatusColors2, IhsRAS.toString(updatedResources)) : 0;
    IhsAResource updatedResource = null;
    IhsDetailsContainerSymbol symbol = null;
    Vector symbols = null;
    // save time by storing something we access a lot
    IhsTopologySettings topoSettings = getTopologySettings();
    // Change the status color for those details containers related to this symbol
    // An enumeration of the new status
    Enumeration enumUpdatedResources = updatedResources.elements();
    // Only resources in the updated list are looked at; each may match several symbols, and all of
    // them are recolored.
    while (enumUpdatedResources.hasMoreElements())
    {
      updatedResource = (IhsAResource)enumUpdatedResources.nextElement();
      // Change In Resource
      symbols = locateSymbolsByResourceId(updatedResource.getResourceId());
      // locateSymbolsByResourceId returns an empty vector rather than null, so an unknown resource
      // just leaves the loop body unused.
      if (symbols != null)
      {
        // The color is set in the loop's update clause, so each symbol is recolored right after
        // the body assigns it. For two matches, the steps are: assign the first, color it, assign
        // the second, color it.
        for (Enumeration eList = symbols.elements(); 
             eList.hasMoreElements();
             symbol.setStatus( ((IhsTopologyColor)topoSettings.getMappedPropertyObject(updatedResource.getBaseStatus())).getColor() ))
        {
          symbol = (IhsDetailsContainerSymbol)eList.nextElement();
        }  
    }  
  }  // while: resources in this view 
  // this is a "dumb" draw that destroys the containers and new ones must be built!
  fillViewContainer();

  if (on)
    IhsRAS.methodExit(RASchangeStatusColors2, stckframe);
} // end changeStatusColors


  public void changeSymbolType(int shape)
  {
    boolean on = IhsRAS.traceOn(512, 2);
    long stckframe = on ? IhsRAS.methodEntry(RASchangeSymbolType, IhsRAS.toString(shape)) : 0;

    // for each symbol on this view
    for (Enumeration e = detailsViewContainer_.getNodeList().elements();
         e.hasMoreElements();)
    {
      IhsContainerSymbol symbol = (IhsContainerSymbol)e.nextElement();
      // 0 switches each symbol to an image, 1 to a shape; any other value leaves the symbols as
      // they are.
      switch(shape)
      {
        case 0: // image
          symbol.setImage(true);
          symbol.setShape(null);
          break;
        case 1: // shape
          symbol.setShape();
          symbol.setImage(null);
          break;
      } // end switch
    } // end for
    if (on)
      IhsRAS.methodExit(RASchangeSymbolType, stckframe);
  } // end changeSymbolType


  public void close(boolean saveChanges, boolean promptForChanges)
  {
    boolean on = IhsRAS.traceOn(512, 2);
    long stckframe = on ? IhsRAS.methodEntry(RASclose, IhsRAS.toString(saveChanges), IhsRAS.toString(promptForChanges)): 0;
    
    // When saving, the base class handles the whole close, and this view's fields are left as they
    // are.
    if (saveChanges) 
	{
      super.close(saveChanges, promptForChanges); // do base class first
    }
    else // don't save changes
    {
      // Children are removed and the container closed before the fields are cleared, then the base
      // class is closed without saving or prompting. After this, methods that use the container or
      // the resource lists would fail.
      removeAll();
      if (detailsViewContainer_ != null)
      {
        detailsViewContainer_.close();
      }
      // set attributes to null to free memory
	  detailsViewContainer_ = null;
      detailsSettings_ = null;

      // the Details View owns its own lists
	  resourceList_ = null;
      filteredResourceList_ = null;
      addedResourceList_    = null;
      deletedResourceList_  = null;
      
	  dragItem_ = null;

      super.close(false, false); // do base class last
    }
    if (on)
      IhsRAS.methodExit(RASclose, stckframe);
  } // end close


  public void disableSubset()
  {
    // Does nothing unless the model is currently a subset. Otherwise it unhides temporarily hidden
    // items, leaves subset mode and keeps the present selection so that refresh can reselect it.
    if (getViewModel().isViewSubset())
    {
      setAllHiddenTemp(false);
      getViewModel().setInSubset(false);
      setInitSelectedDisplayables(getSelectedDisplayables());
      refresh();
    }
  }


  public void display()
  {
    boolean on = IhsRAS.traceOn(512, 1);
    long stckframe = on ? IhsRAS.methodEntry(RASdisplay) : 0;
    
    // display and displayQuick share the refresh and show steps; only display sets the
    // display-called flag that paintG checks before reporting the view as complete.
    if (detailsViewContainer_ != null)
    {
      setDisplayCalled(true);  // used to bracket the native drawing thread
      detailsViewContainer_.detailsRefresh();

      detailsViewContainer_.setVisible(true);
    }
    if (on)
      IhsRAS.methodExit(RASdisplay, stckframe);
  }


  public void displayQuick()
  {
    boolean on = IhsRAS.traceOn(512, 1);
    long stckframe = on ? IhsRAS.methodEntry(RASdisplayQuick) : 0;
    // Skips the display-called flag, so repaints after this call do not trigger
    // viewDisplayComplete.
    if (detailsViewContainer_ != null)
    {
      detailsViewContainer_.detailsRefresh();
      detailsViewContainer_.setVisible(true);
    }
    if (on)
      IhsRAS.methodExit(RASdisplayQuick, stckframe);
  }


  public boolean dropAction(IhsIDraggable dragItem, boolean currentlyIsCopy, int dropx, int dropy,
                            int deltax, int deltay)
  {
    boolean on = IhsRAS.traceOn(512, 2);
    long stckframe = on ? IhsRAS.methodEntry(RASdropAction, IhsRAS.toString(dragItem), IhsRAS.toString(currentlyIsCopy),
                                             IhsRAS.toString(dropx), IhsRAS.toString(dropy), IhsRAS.toString(deltax),
                                             IhsRAS.toString(deltay)) : 0;
    // Only node symbols and details container labels are handled; any other dragged item returns
    // false with no message.
    boolean handled = false;
    // Read once before the type checks; when the view cannot be saved, a dropped symbol or label
    // only brings up the authority message.
    boolean isSaveable = isSaveable();

    // drops are only accepted when the view may be saved
    if (dragItem instanceof IhsNodeSymbol)
    {
	  if (!isSaveable)
	  {
		IhsCommonMB.illegalDropAuthority();
	  }
	  else
	  {
        handled = dropSymbol((IhsNodeSymbol)dragItem, currentlyIsCopy);
	  }
    }
    else if (dragItem instanceof IhsDetailsContainerLabel)
    {
	  if (!isSaveable)
	  {
		IhsCommonMB.illegalDropAuthority();
	  }
	  else
	  {
        handled = dropLabel((IhsDetailsContainerLabel)dragItem, currentlyIsCopy);
      }
	}

	// mark the view as edited if the drop was handled
    if (handled) setEdited(true);
    
    if (on)
      IhsRAS.methodExit(RASdropAction, stckframe, IhsRAS.toString(handled));

    return handled;
  }


  public boolean dropLabel(IhsDetailsContainerLabel containerLabel, boolean isCopy)
  {
    boolean on = IhsRAS.traceOn(512, 2);
    long stckframe = on ? IhsRAS.methodEntry(RASdropLabel2, IhsRAS.toString(containerLabel)) : 0;

    // verify label has been assigned
    IhsAssert.notNull(containerLabel);

    boolean handled = false;

    // cast the drop target to the container, test whether we dropped object here or from elsewhere
    IhsDetailsView view = (IhsDetailsView)containerLabel.getParent();

    // if label from another view complain
    if (view != this)
    {
      IhsCommonMB.illegalDropOtherView();
    }

    if (on)
      IhsRAS.methodExit(RASdropLabel2, stckframe, IhsRAS.toString(handled));

    return handled;
  }


  public boolean dropSymbol(IhsNodeSymbol symbol, boolean isCopy)
  {
    boolean on = IhsRAS.traceOn(512, 2);
    long stckframe = on ? IhsRAS.methodEntry(RASdropSymbol, IhsRAS.toString(symbol)) : 0;

    // verify that label has been assigned
    IhsAssert.notNull(symbol);

    boolean handled = false;

    // cast the drop target to a view, test whether we dropped object in this view
    // or from somewhere else
    IhsAView view = (IhsAView)symbol.getParent();

    // if symbol from another view complain
    if (view != this)
    {
      IhsCommonMB.illegalDropOtherView();
    }

    if (on)
      IhsRAS.methodExit(RASdropSymbol, stckframe, IhsRAS.toString(handled));

    return handled;
  }


  public void exposeResource(IhsAResource aResource)
  {
    // Requires the container; after a close without saving it is null.
    detailsViewContainer_.exposeResource(aResource);
  }


  public synchronized void fillViewContainer()
  {
    // Rebuilds the rows from filteredResourceList_, so filter or sort must have set that list
    // first.
    detailsViewContainer_.refreshListData(filteredResourceList_);
  }


  public synchronized void filter()
  {
    // The list is replaced rather than emptied, so any reference a caller holds to the old one is
    // not changed. If resourceList_ or the view manager is null, the result is an empty list.
    filteredResourceList_ = new IhsResourceList();
    IhsAResource resource = null;
    IhsIViewManager viewManager = getViewManager();
    if (resourceList_ != null && viewManager!=null) {
      for (Enumeration e = resourceList_.elements();
       e.hasMoreElements();) {
        resource = (IhsAResource)e.nextElement();
        // Null entries and resources the view manager reports as filtered are dropped; for
        // example, [A, null, B] with B filtered gives [A].
        if((resource != null) && (!viewManager.isFiltered(resource))) {
          filteredResourceList_.addElement(resource);
        }
      }
    }
    // sort also refills the container, so callers of filter need no separate fillViewContainer.
    sort();
  }


  public void flagToForceWriteToWebServer()
  {
    // allow update to web server even if no changes made
    detailsViewContainer_.flagToForceWriteToWebServer();
  }

  public Component getClickedComponent(){
  	Component comp = null;
  	
  	IhsDetailsContainerSymbol nodeClicked = 
  		(IhsDetailsContainerSymbol)(detailsViewContainer_.getDetailsNodeClicked());
  	
  	// Returns null when no node was clicked.
  	if (nodeClicked != null){  		
  		int columnNum = detailsViewContainer_.getDetailsColumnClicked();
  		
  		// A column above 0 returns the detail component that was hit. Otherwise a new label is
  		// built around the clicked node symbol, with this view as its parent so that dropLabel
  		// accepts it here.
  		if (columnNum > 0){ // Clicked on a detail
  			comp = detailsViewContainer_.getLastDetailsComponentClicked();
  		} else {            // Clicked on symbol 
  			IhsDetailsContainerLabel ll = 
  				new IhsDetailsContainerLabel("", nodeClicked, false, false, null, null);
  			ll.setParent(this);  
  			comp = ll;		
  		}
  	}
  	
  	return comp;
  }
  
  public IhsDetailsSettings getDetailsSettings()
  {
    // get details settings for this view if not yet defined
    if (detailsSettings_ == null)
    {
      // Taken from the global topology settings on the first call only; later calls return the
      // cached object.
      detailsSettings_ = IhsTopologyInterface.getTopologyInterface().getTopologySettings().getDetailsSettings();
    }
    return detailsSettings_;
  }

  public final String getKeyForColumnClicked()
  {
    return detailsViewContainer_.getKeyForColumnClicked();
  }
/************************************************************************************
 * method: getMinimumSize
 * 
 * description:
 * This method returns the recommended minimum size for this view.
 *
 * @return - the view size.
 ***********************************************************************************/
  public Dimension getMinimumSize() 
  { 
  	// Same value as getPreferredSize, so layout managers get one fixed size for the view.
  	return getViewSize(); 
  }
/************************************************************************************
 * method: getNearestEndPoint
 * 
 * description:
 * This method returns the resource id of the link endpoint shown in the clicked
 * column, if that column is an endpoint column.
 * 
 * @param x - the mouse x coordinates.
 * @param y - the mouse y coordinates.
 *
 * @return  - the resource id of the endpoint, or an empty string.
 ***********************************************************************************/
  public String getNearestEndPoint(Object source,int x,int y)
  {  
  	boolean on = IhsRAS.traceOn(512, 2);
	long stckframe = on ? 
						IhsRAS.methodEntry(RASgetNearestEndPoint, IhsRAS.toString(source),
						IhsRAS.toString(x), IhsRAS.toString(y)) : 0;
  	// Returns the empty string when the clicked column's header is not a Label or its trimmed text
  	// matches neither endpoint name.
  	String endPoint = "";
  	int columnClicked = getViewContainer().getDetailsColumnClicked();
  	String headerLabel = "";
  	
  	// Get the header of the clicked column.  If it is an EndPoint header, use the 
  	// appropriate resource to tell the caller which endpoint.
  	Component comp = getViewContainer().getDetailsColumnHeader(columnClicked);
  	
  	if (comp instanceof Label){
		headerLabel = (((Label) comp).getText()).trim();
	
		if (headerLabel.equals(ENDPOINT1)){
			// When an endpoint column was clicked, the clicked node's user data must be an IhsLink
			// whose endpoint is an IhsAResource, or the casts fail.
			endPoint = 
				((IhsAResource)((IhsLink)(getViewContainer().getDetailsNodeClicked()).getUserData()).
				getEndPoint1()).getResourceId();
		} else if (headerLabel.equals(ENDPOINT2)){
			endPoint = 
				((IhsAResource)((IhsLink)(getViewContainer().getDetailsNodeClicked()).getUserData()).
				getEndPoint2()).getResourceId();		
		}
  	}
  		
    if (on)
        IhsRAS.methodExit(RASgetNearestEndPoint, stckframe, IhsRAS.toString(endPoint));
        
	return endPoint;  	
  }  
/************************************************************************************
 * method: getPreferredSize
 * 
 * description:
 * This method returns the preferred size for the view.  This is taken from
 * the getViewSize method.
 *
 * @return - the view size.
 ***********************************************************************************/
  public Dimension getPreferredSize() 
  { 
  	return getViewSize(); 
  }

  public IhsDisplayableList getSelectedDisplayables()
  {
    IhsResourceList resourceList = null;
    boolean on = IhsRAS.traceOn(512, 2);
    long stckframe = on ? IhsRAS.methodEntry(RASgetSelectedDisplayables) : 0;

    // Both selection getters take the selected resources from the container and return null when
    // the container is gone.
    if (detailsViewContainer_ != null)
    {
      resourceList = detailsViewContainer_.getSelectedResources();
    }

    return resourceList;
  }
  

   public IhsResourceList getSelectedResources()
   {
    IhsResourceList resourceList = null;
    boolean on = IhsRAS.traceOn(512, 2);
    long stckframe = on ? IhsRAS.methodEntry(RASgetSelectedResources) : 0;

    if (detailsViewContainer_ != null)
    {
      resourceList = detailsViewContainer_.getSelectedResources();
    }

    return resourceList;
  } 
  
  
	public String getTextFromDisplayable(IhsIDisplayable theDisplayable) {
	    boolean on = IhsRAS.traceOn(512, 2);
	    long stckframe = on ? IhsRAS.methodEntry(RASgetTextFromDisplayable, IhsRAS.toString(theDisplayable)) : 0;
	
	  	String text = null;
	  	// Looks up the symbol by display id and returns its caption, or null when no symbol in the
	  	// container has that id.
	  	JctNode theNode = locateSymbolByDisplayId(theDisplayable.getDisplayId());
	
	  	if (theNode != null) {
	    	text = theNode.getCaption();
	  	}
	  	
	    if (on) IhsRAS.methodExit(RASgetTextFromDisplayable, stckframe, IhsRAS.toString(text));
	    
	  	return text;
 }

  // used to get color or fonts
  public IhsTopologySettings getTopologySettings()
  {
    // The topology interface contains this information, so get it from there
    IhsTopologySettings settings = IhsTopologyInterface.getTopologyInterface().getTopologySettings();
    // Read from the global topology interface on every call, unlike the cached details settings.
    return settings;
  }

  
  public IhsResourceList getTreeViewList(String anId)
  {
    // Returns a new aggregate list over the model's current resource list and the given id on each
    // call.
    return new IhsAggregateList(getViewModel().getResourceList(), anId);
  }
  
  
  public IhsDetailsViewContainer getViewContainer()
  {
	return detailsViewContainer_;
  }  

  
  public String getWWWTable()
  {
	return wwwTable_;
  }

  
  public boolean hasServerActions()
  {
	// Delegates to the base class's connection-dependent check.
	return hasServerActionsIfConnected();
  }

  
  public boolean isAlertBeepAndOutlineEnabled()
  {
    return alertBeepAndOutlineEnabled_;
  }

  
  public final boolean isDetailsColumnClickHeader()
  {
	boolean yes = false;
	String columnName = getKeyForColumnClicked();

	// True when the clicked column's key is among all the sort fields of the details settings;
	// indexOf gives -1 for a key that is not there.
	if (getDetailsSettings().getSortFields().getAllFields().indexOf(columnName) > -1)
	{
	  yes = true;
	}
	return yes;
  }

   
  public final boolean isDragInProgress()
  {
    // True from the second drag event after a single left press; for example, press (0), drag (1)
    // gives false and another drag (2) gives true.
    return (dragEventCount_ > 1);
  }


  private boolean isMultipleSelectable(IhsAResource resource,
                                       IhsDetailsContainerSymbol labelContainer)
  {
    // The type is read from the symbol's own resource. The callers pass that same resource as
    // resource, so all three checks concern one resource.
    IhsResourceType resourceType = labelContainer.getResource().getResourceType();

    if (!resource.isHidden() && !labelContainer.isFiltered() && !resourceType.isNull())
    {
      return true;
    }
    return false;
  }


  private boolean leftMouseDrag(Object aObject, MouseEvent event, int x, int y)
  {
	boolean on = IhsRAS.traceOn(512, 4);
	long stckframe = on ? IhsRAS.methodEntry(RASleftMouseDrag, IhsRAS.toString(aObject),
                                             IhsRAS.toString(event), IhsRAS.toString(x), IhsRAS.toString(y)) : 0;

    boolean handled = false;

    // Clicks on the view itself and non-label objects are ignored; only a details container label
    // can be moved.
    if (aObject != null && aObject != this)
    {
      if (aObject instanceof IhsDetailsContainerLabel)
      {
        // accepts mouse position for moving label around
        IhsDetailsContainerLabel containerLabel = (IhsDetailsContainerLabel)aObject;
        handled = containerLabel.myMouseDrag(event, x, y);

        if (handled)
        {
          // Kept so that later mouseDragged events keep moving the same label instead of asking
          // getClickedComponent again.
          dragItem_ = containerLabel;
        }
      }
    }

    if (on)
      IhsRAS.methodExit(RASleftMouseDrag, stckframe, IhsRAS.toString(handled));

    return handled;
  }


  private boolean leftMouseUp(Object aObject, MouseEvent event, int x, int y)
  {
    boolean on = IhsRAS.traceOn(512, 4);
    long stckframe = on ? IhsRAS.methodEntry(RASleftMouseUp, IhsRAS.toString(aObject),
                                             IhsRAS.toString(event), IhsRAS.toString(x), IhsRAS.toString(y)) : 0;

    boolean handled = false;

    // object was selected for drag
    if (aObject != null)
    {
      // Any non-null object counts as handled, including the view itself; a label's own mouse-up
      // result then replaces that value.
      handled = true;
      if (aObject != this)
      {
        if (aObject instanceof IhsDetailsContainerLabel)
        {
          IhsDetailsContainerLabel containerLabel = (IhsDetailsContainerLabel)aObject;

          // probes view to see if objects found to pass dragged information on to
          // (copy/move) option currently set to copy
          handled = containerLabel.myMouseUp(event, x, y, true);

          // get rid of local reference to last dragged object
          dragItem_ = null;
        }
      }
    }

    // Re-enables the updates that mouseDragged turned off once a drag started; this runs even when
    // no object was given.
    enableUpdates();

    if (on)
      IhsRAS.methodExit(RASleftMouseUp, stckframe, IhsRAS.toString(handled));

    return handled;
  }


  public Object locateObject(int x, int y)
  {
    // Defaults to the view itself when the container is missing or the hit test finds no node;
    // both branches below return the node that was hit.
    Object object = this;

    JctNode graphicalElement = null;
    // Make sure the view container is initiated
    if (detailsViewContainer_ != null) {
      graphicalElement = detailsViewContainer_.hitTest(x, y);
    }
    // get the dragable object according to hit-test
    if (graphicalElement != null)
    {
	  if (graphicalElement.getSelected())
      {
        object = graphicalElement;
	  }
      else
      {
        // set control to label for drag action
        object = graphicalElement;
	  }
	}
    return object;
  }


  /**
   * method: locateSymbolByDisplayId
   * <p>
   * description:
   * <p>
   * 
   * @param anId - the Display Id of the resource to find.
   * @return - an IhsDetailsContainerSymbol containing the Details Container Symbol for the resource.
   ***********************************************************************************/

  public IhsDetailsContainerSymbol locateSymbolByDisplayId(String anId)
  {
    boolean on = IhsRAS.traceOn(512, 2);
    long stckframe = on ? IhsRAS.methodEntry(RASlocateSymbolByDisplayId, anId) : 0;

    // Stops at the first symbol whose resource has this display id; the container must exist,
    // since it is not checked for null here.
    IhsAssert.notNull(anId);

    IhsDetailsContainerSymbol foundSymbol = null;

    for (Enumeration e = detailsViewContainer_.getNodeList().elements();
         e.hasMoreElements();)
    {
      IhsDetailsContainerSymbol symbol = (IhsDetailsContainerSymbol)e.nextElement();
      if (symbol.getResource().getDisplayId().equals(anId))
      {
        // found target, get out of search loop
        foundSymbol = symbol;
        break;
      }
    }

    if (on)
      IhsRAS.methodExit(RASlocateSymbolByDisplayId, stckframe);
    return foundSymbol;
  }


  public IhsDetailsContainerSymbol locateSymbolByResourceId(String anId)
  {
    boolean on = IhsRAS.traceOn(512, 2);
    long stckframe = on ? IhsRAS.methodEntry(RASlocateSymbolByResourceId, anId) : 0;

     // verify id has been assigned
    IhsAssert.notNull(anId);

    // Linear search over the node list that returns the first match; locateSymbolsByResourceId
    // returns every match.
    IhsDetailsContainerSymbol foundSymbol = null;

    for (Enumeration e = detailsViewContainer_.getNodeList().elements();
         e.hasMoreElements();)
    {
      IhsDetailsContainerSymbol symbol = (IhsDetailsContainerSymbol)e.nextElement();
      if (symbol.getResource().getResourceId().equals(anId))
      {
        // found target, get out of search loop
        foundSymbol = symbol;
        break;
      }
    }

    if (on)
      IhsRAS.methodExit(RASlocateSymbolByResourceId, stckframe);
    return foundSymbol;
  }


  public Vector locateSymbolsByResourceId(String resourceId)
  {
    boolean on = IhsRAS.traceOn(512, 2);
    long stckframe = on ? IhsRAS.methodEntry(RASlocateSymbolsByResourceId, IhsRAS.toString(resourceId)) : 0;
    IhsAssert.notNull(resourceId);

    int estimatedSize = 10;
    // Returns an empty vector, never null, when the container is gone or no symbol matches.
    Vector foundSymbols = new Vector(estimatedSize);

	if (detailsViewContainer_ != null)
	{
      Enumeration enumSymbols = detailsViewContainer_.getNodeList().elements();
      IhsDetailsContainerSymbol symbol = null;
      while (enumSymbols.hasMoreElements())
      {
        symbol = (IhsDetailsContainerSymbol)enumSymbols.nextElement();
        if (symbol.getResource().getResourceId().equals(resourceId))
        {
          foundSymbols.addElement(symbol); 
        }
      }
    }

    if (on)
      IhsRAS.methodExit(RASlocateSymbolsByResourceId, stckframe);
    return foundSymbols;
  }


  /**
   * method: mouseDragged
   * <p>
   * description:
   * <p>
   * 
   * @param event - the occuring mouse event.
   ***********************************************************************************/

	public void mouseDragged(MouseEvent event) 
	{
		// Counted before any checks, so drags with other buttons also raise the count that
		// isDragInProgress reads.
		dragEventCount_++;

		// Everything should be under mouse button 1
		if (IhsAWTUtility.isButton1(event))
		{
			// A pending popup suppresses dragging, and only events from the container itself move
			// anything.
			if (!getController().popUpPending()) {
				if (dragEventCount_ > 1) {
					if ((event.getSource() instanceof IhsDetailsViewContainer)) { 
						// Updates are turned off for the length of the drag; leftMouseUp turns
						// them back on.
						if (isEnableUpdates())
						{
							disableUpdates();
						}
						if (dragItem_ != null) {
							leftMouseDrag(dragItem_, event, event.getX(), event.getY());
						} else {
							// The first real drag picks its item from the last click; for a click
							// in column 0 that is a new label wrapping the node symbol.
							dragItem_ = getClickedComponent();
							leftMouseDrag(dragItem_, event, event.getX(), event.getY());
						}
					}
				}
			}
		}
	}
  
/*****************************************************************************
 * method: mousePressed
 * <p>
 * description:
 * <p>
 * 
 * @param event - the occuring mouse event.
 ***************************************************************************/

	public void mousePressed(MouseEvent event) {

    // save event object in a final variable
    finEvent_ = new MouseEvent((Component)event.getSource(),event.getID(),
                                          event.getWhen(),event.getModifiers(),
                                          event.getX(),event.getY(),
                                          event.getClickCount(),event.isPopupTrigger());
                                          
    // Only a single left click resets the drag state; a double left click goes to the base class,
    // and left presses with higher click counts are not passed on.
    boolean on = IhsRAS.traceOn(512, 2);
    long stckframe = on ? IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(event)) : 0;

    if (IhsAWTUtility.isButton1(event)) {
      if (event.getClickCount() == 1) {
        dragEventCount_ = 0;
        dragItem_ = null;
      } else if(event.getClickCount() == 2) {
        // pass double-click on to the base class
        super.mousePressed(event);
      }

	  // Code to get the details view to have right-click menus.
    } else if (IhsAWTUtility.isButton3(event) && 
              (event.getSource() == this || event.getSource() == detailsViewContainer_)) {

      // The copied event is captured as a final local so the anonymous Runnable can read it, and
      // the popup request runs on its own thread instead of the event dispatch thread.
      final MouseEvent popEvent = finEvent_;
      Thread popUpThread = new Thread(new Runnable() {
        public void run() {
          getController().rightMouseSingleClick(locateObject(popEvent.getX(), popEvent.getY()),
                                                popEvent,
                                                popEvent.getX(), popEvent.getY());        
        }
      });
      popUpThread.start();	

	} else if (!isProtected())
    {
      // pass other mouse presses on to the base class if view not protected
      super.mousePressed(event);
	}
	
	if (on)
		IhsRAS.methodExit(RASmousePressed, stckframe);
  }

  /**
   * method: mouseReleased
   * <p>
   * description:
   * <p>
   * 
   * @param event - the occuring mouse event.
   ***********************************************************************************/

	public void mouseReleased(MouseEvent event) {
		boolean on = IhsRAS.traceOn(512, 2);
		long stckframe = on ? IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(event)) : 0;

		// A left release, or any release with Control held, finishes a pending drag or click on
		// the stored drag item or, if there is none, on the clicked component.
		if (IhsAWTUtility.isButton1(event) || event.isControlDown()) {
			//reset drag event count
			dragEventCount_ = 0;

			if (dragItem_ != null) {
				leftMouseUp(dragItem_, event, event.getX(), event.getY());
			} else {
				leftMouseUp(getClickedComponent(), event, event.getX(), event.getY());
			}
		}

		// Runs for every release, after this view's own handling.
		super.mouseReleased(event);

		if (on)
			IhsRAS.methodExit(RASmouseReleased, stckframe);
	}
  
  
  public void paintG(Graphics g)
  {
    boolean on = IhsRAS.traceOn(512, 256);
    long stckframe = on ? IhsRAS.methodEntry(RASpaint, IhsRAS.toString(g)) : 0;

	super.paintG(g);
    // After display has run, each paint reports the view as complete.
    if(isDisplayCalled())
    {
      viewDisplayComplete();
    }

	if (on)
      IhsRAS.methodExit(RASpaint, stckframe);
  }


  public void printAction(Frame frame)
  {
    // Prints only the container, not the view's other children.
    printComponents(detailsViewContainer_, frame, true);
  }


  public void refresh()
  {
    // The no-argument form asks the user to save pending edits first.
    refresh(true);
  }


  public void refresh(boolean isPromptForSave) {
    boolean on = IhsRAS.traceOn(512, 2);
    long stckframe = on ? IhsRAS.methodEntry(RASrefreshPrompt) : 0;
    // A view that is not current is only flagged for a later refresh and keeps its present data.
    if (isCurrent())
	{
	  setRefreshNeeded(false);
	  // With unsaved edits, a saveable view and prompting on, the user is asked about saving and
	  // the reload does not happen in this call.
	  if (isEdited() && isSaveable() && isPromptForSave)
	  {
        // tell user the view has been modified and provide choice on saving
        IhsCommonMB.viewSaveChanges(getName(), this);
      }
	  else
	  {
	    getViewSettings().resetViewProperties(false);

	    setEdited(false);

	    // Column sizes are stored before the reload rebuilds the container, and the pending add
	    // and delete lists are dropped because the reload starts again from the model.
	    saveColumnInfo();
	    addedResourceList_.removeAllElements();
        deletedResourceList_.removeAllElements();

        // A clone, so addResource and removeResource change only this view's list and never the
        // model's.
        resourceList_ = (IhsResourceList)getViewModel().getResourceList().clone();

        filter();
        // update viewPageArea information (assumes view is open)
	    if (getViewManager() instanceof IhsViewPageArea)
        {
          ((IhsViewPageArea)getViewManager()).updateInfoArea();
        }
        
        // if this view is part of a subset then reselect the items that were originally selected
        if (getInitSelectedDisplayables() != null)
        {
          // The reselection happens once; clearing the saved list stops later refreshes from
          // repeating it.
          selectDisplayables(getInitSelectedDisplayables());
          setInitSelectedDisplayables(null);
        }
      }
    }
    else
    {
      setRefreshNeeded(true);
    }

    if (on)
	    IhsRAS.methodExit(RASrefreshPrompt, stckframe);
	}


  public void removeResource(IhsAResource aResource)
  {
    boolean on = IhsRAS.traceOn(512, 2);
    long stckframe = on ? IhsRAS.methodEntry(RASremoveResource, IhsRAS.toString(aResource)) : 0;
    IhsAssert.notNull(aResource);

    // Requires that a refresh has set resourceList_. The filtered list and the display are rebuilt
    // before the pending-change lists are updated.
    resourceList_.remove(aResource);
    filter();
    displayQuick();
    // Adding then removing the same resource leaves it only in deletedResourceList_. For example,
    // added [A] followed by removeResource(A) gives added [] and deleted [A].
    deletedResourceList_.addElement(aResource);
    if (addedResourceList_.contains(aResource))
    {
      addedResourceList_.remove(aResource);
    }

    if (on)
      IhsRAS.methodExit(RASremoveResource, stckframe);
  }


  private final void saveColumnInfo()
  {
    if (detailsViewContainer_ != null)
    {
      detailsViewContainer_.saveColumnSizes();
	}
  }


  /**
   * method: selectAll
   * <p>
   * description:  This method selects all the resources in the details view.
   * <p>
   ***********************************************************************************/
  public void selectAll() {
    boolean on = IhsRAS.traceOn(512, 2);
    long stckframe = on ? IhsRAS.methodEntry(RASselectAll) : 0;
    
    // Selection is set in the container as a whole; no single symbol is visited here.
    detailsViewContainer_.setAllSelected(true);
    
    if (on)
      IhsRAS.methodExit(RASselectAll, stckframe);
  }

  public void unSelectAll() {
      boolean on = IhsRAS.traceOn(512, 2);
      long stckframe = on ? IhsRAS.methodEntry(RASunSelectAll) : 0;

      detailsViewContainer_.setAllSelected(false);

      if (on)
        IhsRAS.methodExit(RASunSelectAll, stckframe);
    }
  /**
   * method: selectAllLinkSymbols
   * <p>
   * description:  Selects all the link symbols in the details view.
   * <p>
   ***********************************************************************************/
  public void selectAllLinkSymbols() {
    int order=0;
    Enumeration e =	detailsViewContainer_.getNodeList().elements();
    IhsAResource resource = null;
    IhsDetailsContainerSymbol symbol = null;

    // Any prior selection is cleared first, so afterwards only links that can be selected are
    // selected.
    unSelectAll();

    // The loop bound comes from the node list's size while the enumeration moves on, so the list
    // must not change during the loop.
    for(order=0;order<detailsViewContainer_.getNodeList().size();order++)
    {
        symbol = (IhsDetailsContainerSymbol)e.nextElement();//get symbol ordered(0,1,2,3..)
        resource = symbol.getResource();
        if(isMultipleSelectable(resource,symbol))
        {
            if(resource instanceof IhsLink)
            {
                symbol.setSelected(true);
            }
        }
     }
  }

  /**
   * method: selectAllNodeSymbols
   * <p>
   * description:  Select all the node symbols in the details view.
   * <p>
   ***********************************************************************************/
  public void selectAllNodeSymbols() {
    int order=0;
    Enumeration e =	detailsViewContainer_.getNodeList().elements();
    IhsAResource resource = null;
    IhsDetailsContainerSymbol symbol = null;
    // Same steps as selectAllLinkSymbols, keeping IhsNode resources instead of IhsLink ones.
    unSelectAll();
    for(order=0;order<detailsViewContainer_.getNodeList().size();order++)
    {
        symbol = (IhsDetailsContainerSymbol)e.nextElement();//get symbol ordered(0,1,2,3..)
        resource = symbol.getResource();
        if(isMultipleSelectable(resource,symbol))
        {
            if(resource instanceof IhsNode)
            {
                symbol.setSelected(true);
            }
        }
     }
}  
  
  public void selectDisplayables(IhsDisplayableList displayables)
  {  
    Enumeration e = displayables.elements();
    IhsDetailsContainerSymbol symbol = null;
    String displayId = null;
    JctViewContainer viewContainer = null;
    while (e.hasMoreElements())
    {
      IhsIDisplayable displayable = (IhsIDisplayable)e.nextElement();
      // Only resources are matched by display id; other displayables are skipped.
      if (displayable instanceof IhsAResource)
      {
        displayId = ((IhsAResource)displayable).getDisplayId();
        symbol = locateSymbolByDisplayId(displayId);
        if (symbol != null)
        {
          symbol.setSelected(true);
          // Only the container of the last symbol selected is refreshed, once after the loop; if
          // nothing matched, nothing is refreshed.
          viewContainer = symbol.getContainer();
        }
      }
    }
    // refresh view so the selection is shown
    if (viewContainer != null) 
      viewContainer.refresh();
    
  } 


  public void selectResources(IhsResourceList resources)
  {
    // Unlike selectDisplayables, no refresh follows, so the new selection shows only on the
    // container's next redraw.
    Enumeration e = resources.elements();
    IhsAResource resource = null;
    IhsDetailsContainerSymbol symbol = null;
    String displayId = null;
    while (e.hasMoreElements())
    {
      resource = (IhsAResource)e.nextElement();
      displayId = resource.getDisplayId();
      symbol = locateSymbolByDisplayId(displayId);
      if (symbol != null)
      {
        symbol.setSelected(true);
      }
    }
  }


  public void setAlertBeepAndOutline(IhsResourceList updatedResources) {

    // The flag is cleared first and set only by a qualifying resource, so an empty list leaves it
    // false.
    alertBeepAndOutlineEnabled_ = false;
    boolean statusGood;
    boolean baseStatusUpdated = false;
    boolean userStatusUpdated = false;
    IhsTopologySettings topoSettings = IhsTopologyInterface.getTopologyInterface().getTopologySettings();
    for (int i = 0; i < updatedResources.size(); i++) {

      // The first resource that qualifies stops the scan. A base-status change without a
      // user-status change qualifies when the status is good and T139 is "1", or bad and T140 is
      // "1". A user-status change qualifies when T141 is "1".
      statusGood = topoSettings.isStatusGood(updatedResources.getAt(i).getBaseStatus());

      baseStatusUpdated = updatedResources.getAt(i).isBaseStatusUpdated();
      userStatusUpdated = updatedResources.getAt(i).isUserStatusUpdated();

      String soundForGoodStatus = topoSettings.getProperty("T139");
      String soundForBadStatus  = topoSettings.getProperty("T140");
      String soundForUserStatus = topoSettings.getProperty("T141");

      // A resource with both status kinds updated falls to the user-status branch; for example, a
      // bad base status with T140 "1" but T141 "0" does not qualify.
      if (baseStatusUpdated && !userStatusUpdated) {
        if ( (statusGood && soundForGoodStatus.equals("1")) || (!statusGood && soundForBadStatus.equals("1") )) {
            alertBeepAndOutlineEnabled_ = true;
            break;
          }
      } else if (userStatusUpdated && soundForUserStatus.equals("1")) {
          alertBeepAndOutlineEnabled_ = true;
          break;
        } 
    }
  }
  
  public synchronized void setBackground(Color aColor)
  {
    // Applied to the view and also to the container when it exists; the null check covers calls
    // made after close.
    super.setBackground(aColor);
    if (detailsViewContainer_ != null)
    {
      detailsViewContainer_.setBackground(aColor);
    }
    if (IhsRAS.traceOn(512, 256))
      IhsRAS.methodEntryExit(RASsetBackground, IhsRAS.toString(aColor));
  }
  

  public synchronized void setForeground(Color aColor)
  {
    // Mirrors setBackground for the label color.
    super.setForeground(aColor);
    if (detailsViewContainer_ != null)
    {
      detailsViewContainer_.setForeground(aColor);
    }
    if (IhsRAS.traceOn(512, 256))
      IhsRAS.methodEntryExit(RASsetForeground, IhsRAS.toString(aColor));
  }


  public void setWWWTable(String theTable)
  {
    wwwTable_ = theTable;
  }


  public synchronized void sort()
  {
    // Column sizes are stored before fillViewContainer rebuilds the rows, then the list is ordered
    // by the view settings' sort fields.
    saveColumnInfo();
    filteredResourceList_.sort(getViewSettings().getSortFields());
	fillViewContainer();
  }


  public void updateViewModel()
  {
    boolean on = IhsRAS.traceOn(512, 2);
    long stckframe = on ? IhsRAS.methodEntry(RASupdateViewModel) : 0;
    
    // Deleted resources are only marked hidden-deleted; they are not passed to the model's
    // updateView.
    for (Enumeration e = deletedResourceList_.elements();
         e.hasMoreElements();)
    {
      IhsAResource aResource = (IhsAResource)e.nextElement();
	  aResource.setHiddenDeleted(true);
    }

    IhsViewModel viewModel = getViewModel();
    // Only the added resources are passed; the other lists are null and the view is not being
    // closed.
    viewModel.updateView(null,  /* updatedeNodes */
                         addedResourceList_,
                         null,  /* updatedResourcesAffected */
                         null,  /* deletedNodes */
                         false); /* viewToBeClosed */

    IhsViewSettings settings = getViewSettings();
    // Colors are stored as decimal strings of their packed RGB integer; for example, opaque white
    // gives getRGB() of -1, stored as "-1".
    viewModel.setBackgroundColor(Integer.toString(settings.getBackgroundColor().getRGB()));
    viewModel.setForegroundColor(Integer.toString(settings.getLabelColor().getRGB()));

    if (on)
      IhsRAS.methodExit(RASupdateViewModel, stckframe);
  }
} // end IhsDetailsView
