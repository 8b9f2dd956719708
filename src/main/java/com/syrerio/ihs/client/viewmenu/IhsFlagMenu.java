/*
 * Builds a menu holding one IhsFlagMenuItem for each flag menu scheme in the view cache, and
 * decides whether the menu as a whole should show for the current view and selection. The
 * constructor reads the scheme list once and adds the items in list order.
 * shouldMenuComponentAppear runs a chain of checks in a fixed order, and the first check that
 * fails hides the menu. If every check passes, the menu shows when at least one selected resource
 * is suspendable. Each item then decides separately whether it is valid.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsFlagMenuScheme;
import com.syrerio.ihs.client.view.IhsMemoizedDisplayableList;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Flag Resource menu.
 */
public class IhsFlagMenu extends IhsAListeningMenu
{
    private static final String COPYRIGHT =
        "Licensed Materials-Property Example Corp\n" +
        "5697-GEM\n" +
        "(c)Example Corp 1997,2001\n" +
        "All rights reserved";

    //******************************************************************************************
    // RAS strings
    //******************************************************************************************
    private static final String CLASS_NAME = "IhsFlagMenu";
    private static final String RASconstructor           = CLASS_NAME + ":" + "IhsFlagMenu";
    private static final String RASshouldMenuComponentAppear = CLASS_NAME + ":" + "shouldMenuComponentAppear";
    
    
//******************************************************************************************
    /**
     * Constructor.
     */
    public IhsFlagMenu()
//******************************************************************************************
    {
        // When tracing is off, traceStartTime stays 0. It is only passed to methodExit under the
        // same doTrace flag.
        boolean doTrace = IhsRAS.traceOn(512, 16);
        long traceStartTime = doTrace ? IhsRAS.methodEntry(RASconstructor) : 0;
        
      // ---------------------------------------------------------------
      // Add menu items for various flag resource functions
      // ---------------------------------------------------------------
        
        Enumeration e = IhsViewCache.getViewCache().getFlagMenuSchemeList().elements();
        // Adds one item per scheme. An empty scheme list gives a menu with no items.
        while(e.hasMoreElements())
        {
            // The cast requires every element of the scheme list to be an IhsFlagMenuScheme. Any
            // other type throws ClassCastException here.
            IhsFlagMenuScheme fms = (IhsFlagMenuScheme)e.nextElement();
            this.add(new IhsFlagMenuItem(fms));
        }

        if(doTrace)
        {
            IhsRAS.methodExit(RASconstructor, traceStartTime, this.toString());
        }
    }


    //*********************************************************
    // shouldMenuComponentAppear
    //*********************************************************
    /**
     * This method is called to determine if this menu (containing 
     * the scheme menu items) should appear at all.
     */
    public boolean shouldMenuComponentAppear(IhsMenuInfo menuInfo) 
    //*********************************************************
    {
        boolean doTrace = IhsRAS.traceOn(512, 2);
        long traceStartTime = doTrace ? IhsRAS.methodEntry(RASshouldMenuComponentAppear, 
                                                           this.toString(), 
                                                           IhsRAS.toString(menuInfo)) : 0;
        
        // Starts true so that the final else-if branch runs when no earlier check matched. That
        // branch resets the value to false and sets it back to true only when it finds a
        // suspendable resource.
        boolean result = true;
        IhsAView view  = menuInfo.getView();
        // mdl is fetched up front but is first used only after the view checks pass.
        IhsMemoizedDisplayableList mdl = menuInfo.getMemoDispList();
        
	// Branches are tried top to bottom and the first match decides the result. Later checks rely
	// on earlier ones, for example the resource loop only runs once the selection is known to be
	// non-empty and free of null entries.
	if (view == null)
	{
	    // no activation
	    result = false;
	}
	else if (!menuInfo.allowServerActions())
	{
	    // not in action mode
	    result = false;
	}
        else if(view.getViewType() == 5)
        {
            // not on this view type
	    result = false;
        }	
        else if(view.getViewType() == 4)
        {
            // not on this view type
	    result = false;
        }	
        else if(view.getViewType() == 1)
        {
            // not on this view type
	    result = false;
        }	
        else if(mdl.getNumTotal() == 0)
        {
            // nothing selected
	    result = false;
        }
		else if (mdl.getNumNull() != 0)
		{
			// selection contains null entries
			result = false;
		}
		else if (mdl.getNumResources() != mdl.getNumTotal()) 
		{
            // Any selected displayable that is not a resource hides the menu. For example, with 3
            // entries of which 2 are resources, the counts are 2 and 3, so the result is false.
            result = false;
        }
		else if (result)
        {
            // Reset so that only a suspendable resource can make the menu appear.
            result = false;
            
		  // ---------------------------------------------------------------
          // Flag must appear if ONE of the selected resources can be 
          // suspended. 
		  // ---------------------------------------------------------------

            Vector resourceList = mdl.getResourceList();
            // The loop stops at the first match. With three resources where only the second is
            // suspendable, it returns true at i=1.
            for(int i=0; i<resourceList.size(); i++)
            {
                // Elements of the resource list are cast to IhsAResource.
                IhsAResource res = (IhsAResource)resourceList.elementAt(i);
                if(res.getIsSuspendable())
                {
                    // One suspendable resource is enough, so the break skips the rest of the list.
                    result = true;
                    break;
                }                
            }
        }

        if(doTrace)
        {
            IhsRAS.methodExit(RASshouldMenuComponentAppear, traceStartTime, result ? "true" : "false");
        }
        return result;
    }


    //*********************************************************
    // toString
    //*********************************************************
    public String toString()
    //*********************************************************
   {
        // Used for trace output. The value 300 is only the initial buffer capacity.
        StringBuffer buf = new StringBuffer(300);
        buf.append(CLASS_NAME)
           .append("[base={").append(super.toString())
           .append("}]");
        return new String(buf);
    }

}

// end of IhsFlagMenu
