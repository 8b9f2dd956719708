/*
 * Presents a view's resources as a tabbed notebook, with one tab for each node resource in the
 * view model's resource list, and keeps the tabs' caption and background colours in step with each
 * resource's status. refresh rebuilds the tab set from the model. It reuses existing tabs through
 * a map from resource id to tab and hands tabs whose resources are gone to the subclass's
 * removeTab. Tab lookup and selection work on an IhsTabPanel and run under the AWT tree lock.
 * Subclasses supply tab creation, tab removal and tab switching, and must place the panel with
 * addNotebook.
 */
package com.syrerio.ihs.client.view;

import com.welmeno.jct.JctTab;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.gui.IhsITabPanel;
import com.syrerio.ihs.reuse.gui.IhsTabPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
* Basic template for all notebook style views.  Handles all methods and
* behaviors common to all notebook views.  
*/

public abstract class IhsANotebookView extends IhsAView implements IhsITabPanel 

{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp"
	                                    + "\n5697-GEM\n"
                                        + "(c)Example Corp 1997,2001\n"
                                        + "All rights reserved";

  /**
   * Trace labels of the form "ClassName:method(args)", passed to IhsRAS entry and exit tracing so
   * each trace record names its method.
   */
  private static final String CLASS_NAME                 = "IhsANotebookView";
  private static final String RASconstructor1            = CLASS_NAME+":"+CLASS_NAME+"()";
  private static final String RAStabSwitched             = CLASS_NAME+":tabSwitched(anEvent, x, y)";
  private static final String RASgetTabResource          = CLASS_NAME+":getTabResource()";
  private static final String RASchangeStatusColors      = CLASS_NAME+":changeStatusColors(updatedResources)";
  private static final String RASrefreshPrompt           = CLASS_NAME+":refresh(isPromptForSave)";
  private static final String RASrefresh                 = CLASS_NAME+":refresh()";
  /**
   * Resources that the last refresh gave a tab to, in tab order. oneTimeUpdateStatus recolours
   * them, and each refresh replaces the list rather than adding to it.
   */
  private              IhsResourceList oneTimeUpdateActionResList_ = new IhsResourceList();
  private static final String RASdisableEvents           = CLASS_NAME+":disableTabEvents()";
  private static final String RASenableEvents            = CLASS_NAME+":enableTabEvents()";
  private static final String RASsetCurrentTab           = CLASS_NAME+":setCurrentTab()";
  private static final String RASgetTabIndex             = CLASS_NAME+":getTabIndex(tab)";
  private static final String RASgetTab                  = CLASS_NAME+":getTab(index)";
  private static final String RASgetCurrentTabIndex      = CLASS_NAME+":getCurrentTabIndex()";
  private static final String RASsetCurrentTab2          = CLASS_NAME+":setCurrentTab(tab)";
  private static final String RASgetTab2                 = CLASS_NAME+":getTab(label)";
  private static final String RASnumOfTabs               = CLASS_NAME+":numOfTabs()";
  private static final String RASgetCurrentTab           = CLASS_NAME+":getCurrentTab()";
  private static final String RASgetTabResource2         = CLASS_NAME+":getTabResource(tab)";
  private static final String RASclose                   = CLASS_NAME+":close()";
  
  /**
   * The tab panel holding the JctTab components. It is set to null by close, after which every
   * guarded accessor falls back to null, 0 or -1.
   */
  private IhsTabPanel      myNotebook_ = null;
  /**
   * Maps a resource id to the tab showing that resource. refresh rebuilds it, and close discards
   * it.
   */
  private Hashtable      resourceToTabTbl_ = new Hashtable();
  
/**
*  Constructs an IhsANotebookView.
*
* @param viewModel The business model.
* @param viewManager The IhsIViewManager this view registers with.
* @param anRThreadManager The IhsIRequestThreadManager used for this view
* @param gui The flyover handler
* @param parentView <code>IhsAView</code>
* @param aControllerManager The IhsANVControllerManager used for this view
*
* @see IhsAView
* @see IhsIViewManager
* @see IhsBusinessViewModel
*
*/

public IhsANotebookView (IhsBusinessViewModel   viewModel, 
                         IhsIViewManager        viewManager,
                         IhsIRequestThreadManager anRThreadManager,
                         IhsIFlyoverHandler     gui,
                         IhsAView               parentView,
                         IhsANVControllerManager aControllerManager) 

  {
    // The last superclass argument is passed as null for every notebook view.
    super (viewModel, viewManager,
           anRThreadManager,
           gui ,aControllerManager,
           parentView, null );

    // BorderLayout lets refresh put the panel back under "Center" after rebuilding its tabs.
    this.setLayout(new BorderLayout());
    // The panel is created but not added to this view here; addNotebook places it.
    this.myNotebook_ = new IhsTabPanel(this);
    this.setViewType(3);
    
    // Entry and exit are traced together, since the constructor has no separate exit point worth
    // timing.
    if (IhsRAS.traceOn(512, 16))
        IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this), IhsRAS.toString(myNotebook_), IhsRAS.toString(viewModel), IhsRAS.toString(viewManager));

}
  
/**
* Adds the container that holds the notebook.
* @param constraint the location to add this container to
*/
protected final void addNotebook( String constraint)

 {
   if (myNotebook_ != null)
     {
       // The constraint is a BorderLayout position such as "Center".
       add(myNotebook_, constraint);
     }

}
/**
* Adds a tab to the notebook.
*/

protected final void addTab(Component aTab)

  {
    if (myNotebook_ != null)
    {
      // New tabs go at the end, so a tab's index is its position in the order of these calls.
      myNotebook_.add(aTab);
    }
  }

/**
* Sets the colors of the tabs to match the status of the given resources.
*/
public void changeStatusColors (IhsResourceList updatedResources)
{
  boolean trcOn = IhsRAS.traceOn(512, 2);          
  long t=0;
  if (trcOn)
  {
    t = IhsRAS.methodEntry(RASchangeStatusColors);
  }
  
  // Settings are read once per call and decide which statuses count as good and which colour each
  // other status maps to.
  IhsTopologySettings ts = IhsTopologyInterface.getTopologyInterface().getTopologySettings();
  if (updatedResources != null)
  {
    IhsAResource tmpresource =null;
    JctTab tmptab = null;
    for (int i=0; i<updatedResources.size(); i++ )
    {
      tmpresource = (IhsAResource)updatedResources.getAt(i);
      // Tabs are found by caption, which refresh sets to the resource name. A resource with no
      // matching tab is skipped.
      tmptab = getTab(tmpresource.getName());
      if (tmptab != null)
      {
        // A good status, or a base status equal to 20, restores the default system control
        // colours. Any other status uses the colour the settings map to that status.
        if (ts.isStatusGood(tmpresource.getBaseStatus()) || (tmpresource.getBaseStatus() ==  20))
        {
          tmptab.setCaptionColor(SystemColor.controlText);
          tmptab.setBackground(SystemColor.control);
          tmptab.repaint();
        }
        else
        {
           IhsTopologyColor ihsc = (IhsTopologyColor)ts.getMappedPropertyObject(tmpresource.getBaseStatus());
           tmptab.setCaptionColor(ihsc.getColor());
           tmptab.setBackground(ihsc.getColor());
           tmptab.repaint();
        }
      
        // Each matched tab is made visible whatever its status.
        tmptab.setTabVisible(true);
      }
    }
  }

if (trcOn)
  {
    IhsRAS.methodExit(RASchangeStatusColors, t);
  }
}

/**
* Closes this view and frees objects.
*/

public void close()
  
  {
    if (IhsRAS.traceOn(512, 2))
      IhsRAS.methodEntryExit(RASclose,toString());
    if (myNotebook_ != null)
      {
       // The panel is closed under the same lock that the lookup methods hold while reading its
       // components.
       synchronized (IhsRAS.getAwtTreeLock()) {
         myNotebook_.close();
       }
     
      }
    myNotebook_ = null;
    resourceToTabTbl_.clear();
    resourceToTabTbl_ = null;
    super.close();
  }

/**
 * Creates a tab with the given caption. refresh passes the resource's position in the model's
 * resource list as the index, which can differ from the tab's position in the panel.
 */
public abstract JctTab createTab(String sLabel, int        iIndex);

/**
 *  Disables the tab events of the notebook.
 */

public void disableTabEvents() {
	boolean trcOn = IhsRAS.traceOn(512, 2);
    long t=0;
    if (trcOn) {
    	t = IhsRAS.methodEntry(RASdisableEvents);
    }
    if (myNotebook_ != null) {
    	// Delegates to the panel; this view keeps no event state of its own.
    	myNotebook_.disableEvents();
    }
    if (trcOn) {
    	IhsRAS.methodExit(RASdisableEvents, t);
    }
}

/**
 *  Enables the tab events of the notebook.
 *
 */

public void enableTabEvents() {
	boolean trcOn = IhsRAS.traceOn(512, 2);
    long t=0;
    if (trcOn) {
    	t = IhsRAS.methodEntry(RASenableEvents);
    }
    if (myNotebook_ != null) {
    	myNotebook_.enableEvents();
    }
    if (trcOn) {
    	IhsRAS.methodExit(RASenableEvents, t);
    }
}

public JctTab getCurrentTab() {
	boolean trcOn = IhsRAS.traceOn(512, 2);
    long t=0;
    if (trcOn) {
    	t = IhsRAS.methodEntry(RASgetCurrentTab);
    }
    JctTab currentTab = null;
    if (myNotebook_ != null) {
      // The count and the current index are read under one lock so that the tab list cannot change
      // between the two reads.
      synchronized (IhsRAS.getAwtTreeLock()) {
    	int iCount = myNotebook_.getComponentCount();
    	// Stays at -1 when there are no tabs, so the check below fails and null is returned.
    	int iCurrentIndex = -1;
    	if (iCount > 0) {
    		iCurrentIndex = myNotebook_.getCurrentTab();
    	}
    	// For example, with 3 tabs and current index 1, component 1 is returned; with 0 tabs the
    	// result is null.
    	if ((iCount > 0) && (iCount > iCurrentIndex)) {
    		currentTab =  (JctTab)myNotebook_.getComponent(iCurrentIndex);
    	}
      }
    }
    if (trcOn) {
    	IhsRAS.methodExit(RASgetCurrentTab, t, IhsRAS.toString(currentTab));
    }
    return currentTab;
}

public int getCurrentTabIndex()
  
  {
    boolean trcOn = IhsRAS.traceOn(512, 2);          
    long t=0;
    if (trcOn)
    {
      t = IhsRAS.methodEntry(RASgetCurrentTabIndex);
    }
    // Returns 0 both when the first tab is current and when there are no tabs or no panel, so
    // callers cannot tell these cases apart from the result alone.
    int currentTab = 0;
    if (myNotebook_ != null)
      {
     synchronized (IhsRAS.getAwtTreeLock()) {
       if (myNotebook_.getComponentCount() > 0)
          currentTab = myNotebook_.getCurrentTab();
   
      }
      }
 
    if (trcOn)
    {
      IhsRAS.methodExit(RASgetCurrentTabIndex, t, IhsRAS.toString(currentTab));
    }
    return currentTab;
}

private IhsTabPanel getNotebook () { return myNotebook_; };

/**
 * Returns the tab that was current before the last tab switch.
 * @return com.welmeno.jct.JctTab
 */
public JctTab getPreviousTab()
  
{
  // The index comes from the panel's record of the tab before the last switch and is resolved with
  // getTab(int).
  return getTab(myNotebook_.getTabIndexBeforeSwitched());
}
public IhsDisplayableList getSelectedDisplayables()
  
  {
    // Notebook views offer no displayable selection, so null is returned rather than an empty
    // list.
    return null;
  }
public IhsResourceList getSelectedResources()

  {
    IhsResourceList resourceList  = new IhsResourceList();
    // The selection is the resource behind the current tab, so the list holds at most one entry
    // and is empty when there is none.
    IhsAResource    currentResource              = getTabResource();
    if (currentResource != null)
      {
        resourceList.add(currentResource);
      }
    return resourceList;
  }

/**
* Returns the tab with the given index.
*/
public JctTab getTab( int index)

  {
    boolean trcOn = IhsRAS.traceOn(512, 2);
    long t=0;
    if (trcOn)
    {
      t = IhsRAS.methodEntry(RASgetTab,IhsRAS.toString(index));
    }
    
    JctTab retTab = null;
    if (myNotebook_ != null)
      {
     synchronized (IhsRAS.getAwtTreeLock()) {
        // Indexes at or past the tab count yield null instead of reaching getComponent.
        if (index < numOfTabs())
          {
            retTab =  (JctTab)myNotebook_.getComponent(index);
          }
      }
      }
      if (trcOn)
    {
      IhsRAS.methodExit(RASgetTab,t, IhsRAS.toString(retTab));
    }
    return retTab;
  }
/**
* Returns the tab with the given label.
*/
public JctTab getTab( String label)

  {
    boolean trcOn = IhsRAS.traceOn(512, 2);
    long t=0;
    if (trcOn)
    {
      t = IhsRAS.methodEntry(RASgetTab2,IhsRAS.toString(label));
    }
    
    JctTab retTab = null;
    if (myNotebook_ != null)
      {
        synchronized (IhsRAS.getAwtTreeLock()) {
          int  numOfTabs = myNotebook_.getComponentCount();
          // The scan runs from the last tab to the first and stops at the first caption equal to
          // the label. If captions repeat, the tab with the highest index wins.
          for (int i=numOfTabs - 1;  retTab == null && i >= 0 ; i--)
          {
            retTab = (JctTab)myNotebook_.getComponent(i);
            if (IhsRAS.traceOn(512, 32))
            {
              IhsRAS.trace(RASgetTab, "caption="+IhsRAS.toString(retTab.getCaption()), "numOfTabs="+IhsRAS.toString(numOfTabs));
            }
            
            if ( retTab.getCaption().equals(label) == false)
              {
                retTab = null;
              }
        
          }
        }
      }
      if (trcOn)
    {
      IhsRAS.methodExit(RASgetTab2,t, IhsRAS.toString(retTab));
    }
    return retTab;
  }
  
  /**
 * Returns the tab that is mapped to the given resource id.
 * 
 * @param resourceName the resource id
 */
public JctTab getTabByResourceId(String resourceName)
  
{
  JctTab retObject = null;
  if(resourceToTabTbl_!= null)
  {
    // Returns null for an unknown id, and also after close has discarded the map.
    retObject = (JctTab)resourceToTabTbl_.get(resourceName);
  }
  
  return retObject;
}

public boolean getTabHandlesVisible()

{
  boolean visible = false;
  if (myNotebook_ != null) {
    visible = myNotebook_.getTabHandlesVisible();
  }
  return visible;
}
   
/**
* Returns the index of an specified tab. Returns -1 if this tab cannot be found.
*/
public int                getTabIndex(JctTab tab)
  
  {
    boolean trcOn = IhsRAS.traceOn(512, 2);
    long t=0;
    if (trcOn)
    {
    	t = IhsRAS.methodEntry(RASgetTabIndex);
    }
    int index = -1;
    if (myNotebook_ != null)
      {
	    synchronized (IhsRAS.getAwtTreeLock()) {
	      // The empty loop walks back from the last tab and compares references, not captions. It
	      // ends on the matching index, or on -1 if the tab is not in this panel.
	      for (index = myNotebook_.getComponentCount() - 1; 
	               index >= 0 && tab != myNotebook_.getComponent(index); index--);
	    }
      }
    if (trcOn)
    {
    	IhsRAS.methodExit(RASgetTabIndex, t, IhsRAS.toString(index));
    }
    return index;
  }
/**
* Returns the IhsDisplayableResource that is mapped to the current tab
*/
public IhsAResource getTabResource()

  {
    boolean trcOn = IhsRAS.traceOn(512, 2);
    long t=0;
    if (trcOn)
    {
      t = IhsRAS.methodEntry(RASgetTabResource);
    }
    // Resolves the current tab positionally: the current tab index is used as the index into the
    // model's resource list. This relies on tab i showing resource i.
    Vector  resources        = getViewModel().getResourceList();
    IhsAResource  foundDisplayableResource = null;
    Object        obj        = null;
    if (resources.size() > 0)
      {
       if (myNotebook_ != null)
       {
         int currentTabIndex = 0;
         obj = resources.elementAt(myNotebook_.getCurrentTab());
       }
       // The result stays null when there is no panel or when the list element is not an
       // IhsAResource.
       if (obj instanceof IhsAResource)
       {
         foundDisplayableResource = (IhsAResource)obj;
       }
      }
    if (trcOn)
    {
      IhsRAS.methodExit(RASgetTabResource, t, IhsRAS.toString(foundDisplayableResource));
    }
    return foundDisplayableResource;
}

/**
* Returns the IhsDisplayableResource that is mapped to a given
* tab.
*/
public IhsAResource getTabResource(JctTab tab)

{
  boolean trcOn = IhsRAS.traceOn(512, 2);
  long t=0;
  if (trcOn)
  {
    t = IhsRAS.methodEntry(RASgetTabResource2, IhsRAS.toString(tab));
  }
  
  int index = 0;
  Vector  resources        = getViewModel().getResourceList();
  IhsAResource  foundDisplayableResource = null;
  Object        obj        = null;
  if (resources.size() > 0)
    {
      // As in getTabResource(), the tab's panel index is used directly as the position in the
      // model's resource list.
      obj = resources.elementAt(getTabIndex(tab));
      if (obj instanceof IhsAResource)
        {
          foundDisplayableResource = (IhsAResource)obj;
        }
    }
    if (trcOn)
    {
      IhsRAS.methodExit(RASgetTabResource2, t, IhsRAS.toString(foundDisplayableResource));
    }
   return foundDisplayableResource;
}
/**
* Returns the number of tabs existing in this notebook
*/
public int numOfTabs()
  
  {
    if (IhsRAS.traceOn(512, 2))
      IhsRAS.methodEntryExit(RASnumOfTabs);
    if (myNotebook_ != null)
      {
       // Counts every component of the panel, each of which is treated as a JctTab elsewhere in
       // this class.
       return myNotebook_.getComponentCount();
      }
    else
      {
        return 0;
      }
 
}
/**
  * Updates the status colors for this view once, using the resources
  * collected during refresh.
  */	
  
public void oneTimeUpdateStatus() {
    if(oneTimeUpdateActionResList_!= null)
    {
      // Uses the list built by the most recent refresh, so calling this again without a refresh
      // recolours the same tabs.
      changeStatusColors((IhsResourceList)oneTimeUpdateActionResList_);
    }
  }
  
/**
* Called to cause a data refresh for this view.
*/

  public void refresh()
    {
      boolean trcOn = IhsRAS.traceOn(512, 3);
      long t=0;
      if (trcOn)
      {
        t = IhsRAS.methodEntry(RASrefresh);
      }
      
      Object currentTabObject = null;
      IhsResourceList resourceList = getViewModel().getResourceList();
      IhsTabPanel notebook = this.getNotebook();
      // The component tree lock is taken before this view's monitor. The monitor is the same one
      // tabSwitched synchronizes on, so a tab-switch notification cannot run in the middle of a
      // rebuild.
      synchronized(this.getTreeLock())
      {
        synchronized(this)
        {
          if (resourceList.size() > 0)
          {
            // The current tab is captured before its tabs are removed. The rebuild later matches
            // it by caption to restore the selection.
            JctTab currentTab = getCurrentTab();
            if (notebook != null)
            {
              if (notebook.getComponentCount() > 0 )
              {
                Component component = null;
                // Every tab is detached from the panel first. The tabs still exist and may be
                // reused below.
                Component[] components = notebook.getComponents();
                // remove the tabs in reverse order
                for (int i=components.length - 1; i >= 0; i--)
                  {
                    component = components[i];
                    notebook.remove(component);
                  }
               }
            }
      
              // The snapshot holds every previously mapped tab. Each reused tab is taken out of
              // it, so whatever remains afterwards belongs to resources that no longer get a tab.
              Hashtable cutTable = (Hashtable)resourceToTabTbl_.clone();
              resourceToTabTbl_.clear();
              oneTimeUpdateActionResList_ = new IhsResourceList();
              
                
              String parentResourceName = getViewModel().getInitiatorResourceId();
      
              if (notebook != null)
              {
                // The panel is detached from the view while tabs are added and put back under
                // "Center" once the rebuild is done.
                remove(notebook);
                JctTab newTab = null;
                JctTab returnTab = null;
                JctTab currentTab2 = null;
                Object  obj       = null;
                IhsAResource  resource = null;
                boolean alreadyHaveCurrent = false;
                int size = resourceList.size();
                for(int index=0; index < size; index++)
                {
                  resource = (IhsAResource)resourceList.getAt(index);
                  obj = (IhsAResource)resource;
      
                  String tabId = ((IhsAResource)resource).getName();
                  // Tabs are matched by resource id, while captions show the resource name. A
                  // renamed resource therefore keeps its tab and only gets a new caption.
                  String resourceId = ((IhsAResource)resource).getResourceId();
                  ((IhsAResource)resource).setParentResourceId(parentResourceName);
      
                  // Only IhsNode resources get a tab. Other entries still receive the parent
                  // resource id but are otherwise skipped.
                  if (obj instanceof IhsNode)
                    {
                      returnTab = (JctTab)cutTable.get(resourceId);
                      if (returnTab != null)
                        {
                          newTab = returnTab;
                          cutTable.remove(resourceId);
                          if (newTab.getCaption().equals(tabId) == false)
                            {
                              newTab.setCaption(tabId);
                            }
                        }
                      else
                        {
                          newTab = createTab(tabId, index);
                        }
                      notebook.add(newTab);
                      resourceToTabTbl_.put(resourceId, newTab);
                      // The resource of the tab just placed is queued for oneTimeUpdateStatus.
                      oneTimeUpdateActionResList_.add(resource);
                      // Only the first tab whose caption equals the old current tab's caption
                      // becomes current, at its new position. For example, if the old tabs were A,
                      // B, C with B current and the new list is D, B, then B becomes current at
                      // index 1.
                      if ((alreadyHaveCurrent == false) && (currentTab != null) &&
                                                  ((currentTab.getCaption().equals(tabId) == true)))
                        {
                          alreadyHaveCurrent = true;
                          notebook.setCurrentTab(notebook.getComponentCount() - 1);
                        }
                    }
                }
               newTab = null;
               currentTab2 = null;
              }
            add(notebook, "Center");
            JctTab refTab = null;
            // Continuing that example, A and C are left in the snapshot and go to removeTab, and
            // the flag tells the subclass whether the tab was the one current before the rebuild.
            if (cutTable.size() > 0)
              {
                Enumeration elemsToRemove = cutTable.elements();
                while (elemsToRemove.hasMoreElements())
                  {
                    refTab = (JctTab)elemsToRemove.nextElement();
                    removeTab(refTab, (refTab == currentTab));
                  }
                cutTable.clear();
              }
            cutTable = null;
  
          } 
        else
          {
            // With an empty resource list, every tab is detached and handed to removeTab, which is
            // never told it held the current tab, and the view then closes itself.
            if (notebook != null) {
              if (notebook.getComponentCount() > 0 )
              {
                Component component = null;
                Component[] components = notebook.getComponents();
                // remove the tabs in reverse order
                for (int i=components.length - 1; i >= 0; i--)
                  {
                    component = components[i];
                    notebook.remove(component);
                  }
               
                for (int i=components.length - 1; i >= 0; i--)
                  {
                  removeTab((JctTab)components[i], false);
                  }
   
                components = null;
              }
               
            }
          
          resourceToTabTbl_.clear();
          close();
          }
        }
      }
  
      if (trcOn)
      {
        IhsRAS.methodExit(RASrefresh, t);
      }
    return;

  
}

/**
* Called to cause a data refresh for this view.
*/

public void refresh(boolean promptForSave)

{
  // The prompt flag is ignored; both overloads rebuild in the same way.
  refresh();
}

/**
 * Called for each tab that a refresh drops. The flag is true when that tab was current before the
 * rebuild.
 */
protected abstract void removeTab(JctTab theTab, boolean currentTab);

/**
* Select all menu item.
*/

public void selectAll() 
{
}

/**
* Selects a list of IhsDisplayableResources
*/
public void selectDisplayables(IhsDisplayableList resources)
  
  {
   
  }

/**
* Selects a list of IhsResources
*/

public void selectResources( IhsResourceList resources)

  {
  
  }
public void setCurrentTab( int index)
  
  {
    boolean trcOn = IhsRAS.traceOn(512, 2);
    long t=0;
    if (trcOn)
    {
      t = IhsRAS.methodEntry(RASsetCurrentTab,IhsRAS.toString(index));
    }
    
    // Both overloads share setCurrentTabImpl, so they apply the same range and no-change checks.
    setCurrentTabImpl(index);
    if (trcOn)
    {
      IhsRAS.methodExit(RASsetCurrentTab,t, IhsRAS.toString(index));
    }
  }
public void setCurrentTab( JctTab tab)

  {
    boolean trcOn = IhsRAS.traceOn(512, 2);
    long t=0;
    if (trcOn) {
    	t = IhsRAS.methodEntry(RASsetCurrentTab2,IhsRAS.toString(tab));
    }
    
    // An index is first found by reference comparison in getTabIndex, which gives -1 for a tab not
    // in this panel.
    setCurrentTabImpl(getTabIndex(tab));
    if (trcOn)
    {
    	IhsRAS.methodExit(RASsetCurrentTab2,t);
    }
  }
/**
* Set the current tab for the notebook
*/
private void setCurrentTabImpl( int tab)

  {
    if (myNotebook_ != null)
      {
       synchronized (IhsRAS.getAwtTreeLock()) {
         int numTabs = myNotebook_.getComponentCount();
         // Switching is skipped when there are no tabs, when the index is at or past the tab
         // count, or when the tab is already current, so a redundant call does not lay out the
         // panel again.
         if (numTabs > 0 &&
             (tab < numTabs) && 
               (tab != getCurrentTabIndex()))
           {
             myNotebook_.setCurrentTab(tab);
             // Validation lays out the panel again so that the newly current tab is shown.
             myNotebook_.validate();
           }
       }
      }
}

public void setEdited(boolean edited) {
      super.setEdited(edited);
      
      // Whatever value is passed in, the model's view-edited flag is cleared, so this call never
      // leaves the model marked as edited.
      this.getViewModel().setViewEdited(false);
}

/**
* Turns the tab handles on or off
*/

public void setTabHandlesVisible (boolean toBeVisible)

{
   if (myNotebook_ != null) {
    myNotebook_.setTabHandlesVisible(toBeVisible);
   }
}

/**
 * Subclasses implement the response to a tab change from the old selected index to the new one.
 */
public abstract void switchTab(MouseEvent e, int selected, int selectedOld);

/**
* Called when the current tab has changed.  Calls the controller.
*/
public synchronized void tabSwitched(MouseEvent anEvent, int x, int y)

{
   boolean trcOn = IhsRAS.traceOn(512, 2);
   long t=0;
   if (trcOn){
      t = IhsRAS.methodEntry(RAStabSwitched,IhsRAS.toString(anEvent));
   }
   
   // The controller decides what a tab switch does. Synchronizing on this view keeps that call
   // from overlapping a refresh.
   this.getController().tabSwitched(anEvent, x, y);
   if (trcOn){
      IhsRAS.methodExit(RAStabSwitched,t);
   }
}

public String toString()

  {
    // The superclass description is wrapped, so traces show both this class name and the
    // superclass state.
    return  CLASS_NAME + "[super=" + super.toString() + "]";
 }

/**
* All Unselect all menu item.
*/

public void unSelectAll()

{
}

}
