package com.welmeno.jct;

import java.awt.Menu;
import java.awt.MenuBar;

/*!
    This is the Welmeno Jct menu bar class.

    @see JctMenu
    @see JctMenuItem
*/
public class JctMenuBar extends MenuBar
{

    /**
        Constructs a menubar
    */
    public JctMenuBar()
    {
        super();
    }

    /**
        Gets the menu based on its caption
        @param caption the caption of the menu
        @return the menu object, null if none with that caption exists
    */
    public Menu getMenu(String caption)
    {
        for (int index = 0; index < countMenus(); index++)
        {
            Menu menu = getMenu(index);
            // This overloads getMenu(int) and matches on the visible label. The first match wins.
            if (menu.getLabel().equals(caption))
            {
                return menu;
            }
        }
        return null;
    }

    /**
        Gets the menu based on its corresponding name
        @param name the name of the menu
        @return the menu associated with that name, null if none is found
    */
    public Menu getMenuByName(String name)
    {
        if (name == null)
        {
            throw new IllegalArgumentException("Menu name may not be null");
        }
        for (int index = 0; index < countMenus(); index++)
        {
            Menu menu = getMenu(index);
            // A plain Menu answers with its AWT component name, while a JctMenu answers with its
            // tag.
            if (menu.getName().equals(name))
            {
                return menu;
            }
        }
        return null;
    }

    /**
        Removes all the menus in the MenuBar
    */
    public void removeAll()
    {
        while (getMenuCount() > 0)
        {
            // The count is read again on each pass, and index 0 is removed until nothing remains.
            remove(0);
        }
    }
}
