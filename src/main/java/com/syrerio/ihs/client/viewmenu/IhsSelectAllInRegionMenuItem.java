/*
 * Edit-menu item that selects every symbol inside the view's rubberband region. It shows only on
 * views of type 0 that allow multi-select. It is enabled only while a rubberband is selected.
 * Applying it calls selectSymbolsInRubberband, and only on a type 0 view.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsSelectAllInRegionMenuItem extends IhsAEditMenuItem
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";


  // *******************************************************
  // RAS strings
  // *******************************************************
  private static final String CLASS_NAME                = "IhsSelectAllInRegionMenuItem";
  private static final String RASshouldMenuItemAppear    = CLASS_NAME + ":" + "shouldMenuItemAppear";
  private static final String RASisMenuItemValid         = CLASS_NAME + ":" + "isMenuItemValid";
  private static final String RASapplyEditMenuItem      = CLASS_NAME + ":" + "applyEditMenuItem";

  // ************************************************************
  protected void applyEditMenuItem(IhsMenuInfo menuInfo)
  // ************************************************************
  {
    // When tracing is off, traceStartTime stays 0 and is used only under the same flag.
    boolean doTrace = IhsRAS.traceOn(512, 2);
    long traceStartTime = doTrace ? IhsRAS.methodEntry(RASapplyEditMenuItem, IhsRAS.toString(menuInfo)) : 0;
    
    IhsAView view = menuInfo.getView();
    
    
        // if the view is a graphview
    if(view.getViewType() == 0)
    {
      // The cast assumes a view of type 0 is an IhsView. On any other type, applying the item does
      // nothing.
      IhsView graphView = (IhsView)view;
      graphView.selectSymbolsInRubberband();
    }	
    
    if (doTrace)
    {
      IhsRAS.methodExit(RASapplyEditMenuItem, traceStartTime);
    }
  }

  // ************************************************************
  protected IhsMenuItem createMenuItem()
  // ************************************************************
  {
    // The label comes from the NLS key SelectAllInRegionMenu. The help is found through the
    // IhsEUCHelp class name and its PDSelectAllInRegion key.
    IhsMenuItem menuItem = new IhsMenuItem(IhsNLS.get().getText("SelectAllInRegionMenu"),
                                             "com.syrerio.ihs.client.help.IhsEUCHelp",
                                             IhsEUCHelp.PDSelectAllInRegion);
    return menuItem;
  }

  // ************************************************************
  protected boolean isMenuItemValid(IhsMenuInfo menuInfo)
  // ************************************************************
  {
    boolean validMenuItem = false;
    boolean doTrace = IhsRAS.traceOn(512, 2);
    long traceStartTime = doTrace ? IhsRAS.methodEntry(RASisMenuItemValid) : 0;
    
    // The cast requires the view held by menuInfo to be an IhsView. No view-type check is made
    // here.
    IhsView view = (IhsView)menuInfo.getView();
    
    // Enabled only while a rubberband selection exists on the view.
    if(view.rubberbandSelected())
    {
      validMenuItem = true;
    }
    
    if (doTrace)
    {
      IhsRAS.methodExit(RASisMenuItemValid, traceStartTime, validMenuItem?"true":"false");
    }
    
    return validMenuItem;
  }

  // ************************************************************
  protected boolean shouldMenuItemAppear(IhsMenuInfo menuInfo)
  // ************************************************************
  {
    IhsAView view = menuInfo.getView();
    // Stays false unless the view is type 0 and multi-select is on. For example, a type 0 view
    // without multi-select hides the item.
    boolean appear = false;

      // if the view is a graphview and multi select is set
      // this item can appear
    if(view.getViewType() == 0)
    {
      if(view.isMultiSelect())
      {
        appear = true;
      }
    }
	
    // Entry and exit are traced in one call after the decision, recording only the result.
    if (IhsRAS.traceOn(512, 2))
    {
      IhsRAS.methodEntryExit(RASshouldMenuItemAppear, appear ? "true" : "false");
    }
    return appear;
  }

  //***************************************************************
  // toString (for RAS support)
  //***************************************************************
  public String toString()
  //***************************************************************
  {
    // Used for trace output. The value 300 is only the initial buffer capacity.
    StringBuffer buf = new StringBuffer(300);
      buf.append(CLASS_NAME)
         .append("[base={").append(super.toString())
         .append("}]");
      return new String(buf);
  }
  
} // end of IhsSelectAllInRegionMenuItem
