package com.welmeno.jct;

import java.awt.MenuItem;

/**
   The Welmeno Jct menu item class. The main purpose is to assign a name to each
   menu item.
*/

/*!
This is the Welmeno Jct menu item class. This class is extremely simple. It is
essentially a menu item class that lets you associate a name with a menu option.

<P>
Instead of creating a plain menu item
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

@see JctMenu
*/
public class JctMenuItem extends MenuItem
{
    private String ivName;

    /**
        The constructor requires the following name, caption.
        <P>
        @param name the name of the menu item (to match it with other menu items)
        @param caption the caption of the menu item
    */
    public JctMenuItem(String name, String caption)
    {
        super(caption);
        ivName = name;
    }

    /**
        Returns the name of the menu item (such as Edit, Debug, etc ..).
        Its purpose is to associate different menu items together
        among different windows.
        @return the corresponding name of the menu item

    */
    public String getName()
    {
        // This overrides MenuComponent.getName. JctMenu.getMenuItem matches against this value.
        return ivName;
    }
}
