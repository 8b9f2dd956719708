package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Describes a <code>IhsMenuItem</code>
 */
public abstract class IhsAListeningMenuItem implements IhsIListeningMenuComponent
{
	private static final String          COPYRIGHT     = 
		     "Licensed Materials-Property Example Vendor\n" +
		     "5697-GEM\n"+
		     "(c)Example Vendor 1997,2001\n"+
		     "All rights reserved";
	private static final String   CLASS_NAME=             "IhsAListeningMenuItem";
    
    private static final String RASshouldMenuComponentAppear = CLASS_NAME + ":shouldMenuComponentAppear";
    private static final String RASgetMenuItem               = CLASS_NAME + ":getMenuItem";

    /**
     * Adds the menu item of this component to the given menu.
     * @param menu the menu to add the item to
     * @param menuInfo information about the menu being built
     */
    public void addToMenu(IhsMenu menu, IhsMenuInfo menuInfo)
    {
        //Add the menuItem
        IhsMenuItem menuItem = getMenuItem(menuInfo);
        // createMenuItem may return null, and then nothing is added to the menu.
        if (menuItem != null)
            menu.add(menuItem);
    }
    
    /**
     * Performs the action of this menu item.
     */
    protected abstract void applyMenuItem(IhsMenuInfo menuInfo);
    
    /**
     * Creates the menu item.
     */
    protected abstract IhsMenuItem createMenuItem();
    
    /**
     * Creates the menu item; it is enabled and runs applyMenuItem only if it is valid.
     */
    private IhsMenuItem getMenuItem(final IhsMenuInfo menuInfo)
    {
        // A new item is built on each call. The listener captures this menuInfo, so a click acts
        // on the info from when the menu was built, not from click time.
        final boolean tracing  = IhsRAS.traceOn(512, 4);
        final long    tracerId = (tracing) ?
                IhsRAS.methodEntry(RASgetMenuItem,
                        IhsRAS.toString(menuInfo)) : 0L;
        IhsMenuItem  menuItem = null;
        menuItem = createMenuItem();
        if (menuItem != null)
        {
            if (isMenuItemValid(menuInfo))
            {
                menuItem.setEnabled(true);
                menuItem.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent args)
                    {
                        applyMenuItem(menuInfo);
                    }
                });
            }
            else
            {
                // Invalid items are still returned, but disabled and with no listener, so they
                // show greyed out and clicking them does nothing.
                menuItem.setEnabled(false); 
            }
        }
        if (tracing)
            IhsRAS.methodExit(RASgetMenuItem, tracerId, IhsRAS.toString(menuItem));
        return menuItem;
    }
    
    /**
     * make sure that the list meets all of the criterea to enable this menuItem
     * @return true if all of the criteria are met
     */
    protected abstract boolean isMenuItemValid(IhsMenuInfo menuInfo);
    
    /**
     * If we are not a popup, we should appear if we should appear
     * If we are a popup, we should appear if we should appear and are valid
     * @return true if this component should be added to the menu
     */
    public boolean shouldMenuComponentAppear(IhsMenuInfo menuInfo)
    {
        final boolean tracing  = IhsRAS.traceOn(512, 2);
        final long    tracerId = (tracing) ?
                IhsRAS.methodEntry(RASshouldMenuComponentAppear,
                        IhsRAS.toString(menuInfo)) : 0L;
        // Popup menus leave invalid items out instead of disabling them. For popups
        // isMenuItemValid runs here and again in getMenuItem with the same menuInfo.
        boolean shouldComponentAppear = false;
        //If we should appear
        if (shouldMenuItemAppear(menuInfo))
        {
            //If we are a popup, appear only if we are valid
            if (menuInfo.isPopup())
                shouldComponentAppear = isMenuItemValid(menuInfo);
            //Otherwise, we should be here
            else
                shouldComponentAppear = true;
        }
        if (tracing)
            IhsRAS.methodExit(RASshouldMenuComponentAppear, tracerId, (shouldComponentAppear) ? "true":"false");
        return shouldComponentAppear;
    }
    
    /**
     * @return true if this item should appear in the menu
     */
    protected abstract boolean shouldMenuItemAppear(IhsMenuInfo menuInfo);
    
    public String toString()
    {
      return CLASS_NAME;
    }
}
