package com.welmeno.jct;

import java.awt.Menu;
import java.awt.MenuItem;

/**
   The Welmeno Jct menu class. The main purpose is to assign a name to each
   menu.
   */

/*!
This is the Welmeno Jct menu class. This class is extremely simple. It is
essentially a menu class that lets you associate a name with a menu.

<P>
Instead of creating a plain menu
<PRE>
Menu editMenu = new Menu("Edit");
MenuItem cutMI = new MenuItem("Cut");
editMenu.add(cutMI);
</PRE>

you can create a named one
<PRE>
JctMenu m = new JctMenu("JctEdit", "Edit");    // Tagged "JctEdit" and labeled "Edit"
JctMenuItem jmi = new JctMenuItem("JctCut", "Cut"); // Tagged "JctCut" and labeled "Cut"
</PRE>

@see JctMenuItem
*/
public class JctMenu extends Menu
{
    private String  ivName;

    /**
        Creates a new menu with the corresponding caption and name
        @param name the name of the menu (to match it with other menus or anything)
        @param cap the caption of the menu

    */
    public JctMenu(String name, String cap)
    {
        super(cap);
        ivName      = name;
    }

    /**
        Gets one of the submenu menu items based on it corresponding name
        @param menuName the name of the menu item to find
        @return the menu item with that corresponding name, null if none is found

    */
    public MenuItem getMenuItem(String menuName)
    {
        // Only JctMenuItem entries are matched; plain MenuItems are skipped. The first match wins,
        // and a null menuName matches nothing.
        for (int index = 0; index < getItemCount(); index++)
        {
            MenuItem item = getItem(index);
            if (item instanceof JctMenuItem)
            {
                if (((JctMenuItem)item).getName().equals(menuName))
                {
                    return item;
                }
            }
        }
        return null;
    }

    /**
        The name of the menu
        @return the name of the menu
    */
    public String getName()
    {
        // This overrides MenuComponent.getName, so it returns the tag passed to the constructor
        // instead of the AWT name.
        return ivName;
    }
}
