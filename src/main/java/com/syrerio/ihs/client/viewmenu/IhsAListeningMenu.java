/*
 * Groups listening menu components, which may be items, separators or other groups, and keeps them
 * in the order they were added. When a menu is built, addToMenu asks each member whether it should
 * appear for the given menu info and lets only those members add themselves. A group nested in
 * another group therefore filters its own members in turn. Whether the group as a whole appears is
 * left to subclasses.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Menu component that groups other listening menu components.
 */
public abstract class IhsAListeningMenu implements IhsIListeningMenuComponent
{
	private   static final String COPYRIGHT     = 
		 "Licensed Materials-Property Example Vendor\n" +
		 "5697-GEM\n"+
		 "(c)Example Vendor 1997,2001\n"+
		 "All rights reserved";
	
	private static final String CLASS_NAME = "IhsAListeningMenu";
    /**
     * Members in insertion order; separators are stored here as ordinary members alongside the
     * items.
     */
    private Vector listeningMenuComps_ = new Vector();
    
    private static final String RASadd         = CLASS_NAME + ":add";
    private static final String RASaddSeparator= CLASS_NAME + ":addSeparator";
    private static final String RASaddToMenu   = CLASS_NAME + ":addToMenu";
    
    /**
     * Adds a component to this menu group.
     * @param listeningMenuComponent the component to add
     */
    public void add(IhsIListeningMenuComponent listeningMenuComponent)
    {
        // The trace check comes first so that the toString argument strings are built only while
        // tracing is on.
        final boolean tracing  = IhsRAS.traceOn(512, 2);
        final long    tracerId = (tracing) ?
                IhsRAS.methodEntry(RASadd,
                        toString(),
                        IhsRAS.toString(listeningMenuComponent)) : 0L;
        listeningMenuComps_.addElement(listeningMenuComponent);
        if (tracing)
            IhsRAS.methodExit(RASadd, tracerId);
    }
    
    /**
     * Adds a separator to this menu group.
     */
    public void addSeparator()
    {
        final boolean tracing  = IhsRAS.traceOn(512, 2);
        final long    tracerId = (tracing) ?
                IhsRAS.methodEntry(RASaddSeparator,
                        toString()) : 0L;
        // A separator goes into the same list, so it keeps its position among the items and is
        // offered to addToMenu like any other member.
        listeningMenuComps_.addElement(new IhsListeningSeparator());
        if (tracing)
            IhsRAS.methodExit(RASaddSeparator, tracerId);
    }
    
    /**
     * Adds each contained component that should appear to the given menu.
     * @param menu the menu to add the components to
     * @param menuInfo information about the menu being built
     */
    public void addToMenu(IhsMenu menu, IhsMenuInfo menuInfo)
    {	
        final boolean tracing  = IhsRAS.traceOn(512, 2);
        final long    tracerId = (tracing) ?
                IhsRAS.methodEntry(RASaddToMenu,
                        toString(),
                        IhsRAS.toString(menu),
                        IhsRAS.toString(menuInfo)) : 0L;
        for (Enumeration myEnum = listeningMenuComps_.elements(); myEnum.hasMoreElements();)
        {
            IhsIListeningMenuComponent listeningMenuComponent = (IhsIListeningMenuComponent)myEnum.nextElement();
            // Each member decides for itself whether it appears; a member that does not appear
            // adds nothing, not even a placeholder.
            if (listeningMenuComponent.shouldMenuComponentAppear(menuInfo))
                listeningMenuComponent.addToMenu(menu, menuInfo);
        }
        
        if (tracing)
            IhsRAS.methodExit(RASaddToMenu, tracerId, IhsRAS.toString(menu));
    }
    
    
    public abstract boolean shouldMenuComponentAppear(IhsMenuInfo menuInfo);
    
    public String toString()
    {
    	StringBuffer ret = new StringBuffer(300);
    	ret.append("IhsAListeningMenu")
    	   .append("[listMenu=")
    	   .append(IhsRAS.toString(listeningMenuComps_))
    	   .append("]");
    	   return ret.toString();
    }
}
