package com.syrerio.ihs.client.util;

/**
 * List of menu items.
 */
class IhsBdMenuList extends IhsATaggedObjectList {
    // ---- CONSTANTS ----

    private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n"
            + "5697-ENV\n" + "(c)Example Corp. 1997,2002\n" + "All rights reserved";
    private static final String CLASS_NAME = "IhsBdMenuList";

    // ---- METHODS ----

    /**
     * Adds a menu item bundle object to the list.
     * 
     * @param e
     *            New menu item object.
     */
    public synchronized final void add(IhsBdMenu e) {
        // Typed entry point, so the cast in find holds for anything added through here.
        super.add(e);
    }

    /**
     * Finds the menu bundle object associated to a tag.
     * 
     * @param tag
     *            The tag of the menu item to find.
     * @return The corresponding menu item's object.
     */
    public synchronized final IhsBdMenu find(String tag) {
        // Throws ClassCastException if something other than an IhsBdMenu is stored under the tag.
        return (IhsBdMenu) super.findObject(tag);
    }
}
