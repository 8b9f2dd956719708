/*
 * Base for menu items that edit a view. The subclass supplies the edit itself, and this class
 * reports each finished edit to the view's manager.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.view.IhsAView;

abstract public class IhsAEditMenuItem extends IhsAListeningMenuItem 
{
    private static final String   COPYRIGHT     = 
   	    "Licensed Materials-Property Example Vendor\n" +
   	    "5697-GEM\n"+
   	    "(c)Example Vendor 1997,2001\n"+
   	    "All rights reserved";

    private static final String CLASS_NAME = "IhsAEditMenuItem";
 
    protected abstract void applyEditMenuItem(IhsMenuInfo menuInfo);
    
    /**
     * The edit runs first, and editActionComplete is called afterwards with the view taken from
     * the same menu info.
     */
    protected void applyMenuItem(IhsMenuInfo menuInfo)
    {
        applyEditMenuItem(menuInfo);
        IhsAView theView = menuInfo.getView();
        theView.getViewManager().editActionComplete(theView);
    }
    
    public String toString()
    {
    	StringBuffer ret = new StringBuffer(300);
    	ret.append(CLASS_NAME)
    	   .append("[base={").append(super.toString()).append("}]");
    	  return new String(ret);
    }
}
