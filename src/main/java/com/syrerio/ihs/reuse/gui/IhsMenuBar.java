package com.syrerio.ihs.reuse.gui;

import java.awt.MenuBar;

/**
 *
 *
 * <pre>
 * All menu bars should be created using this class to ensure viewer
 * managed attributes are managable.
 * </pre>
 */
public class IhsMenuBar {

    private static final String COPYRIGHT
        = "Licensed Materials-Property Example Vendor\n"
        + "5697-GEM\n"
        + "(c)Example Vendor 1997,2001\n"
        + "All rights reserved";

    private static final String CLASS_NAME = "IhsMenuBar";

    /**
     * This class wraps an AWT MenuBar and is not one itself. Callers attach the object from
     * getMenuBar.
     */
    private MenuBar mb_ = null;

    public IhsMenuBar() {
        mb_ = new MenuBar();
    } 

    /**
     * @param menu IhsMenu
     **/
    public void add(IhsMenu menu) {
        mb_.add(menu);
    } 

    public void close() {
        // After close, getMenuBar returns null and add or remove throw NullPointerException.
        mb_ = null;
    } 

    /**
     * @return MenuBar 
     **/
    public MenuBar getMenuBar() {
        return mb_;
    } 

    /**
     * @param menu IhsMenu
     **/
    public void remove(IhsMenu menu) {
        mb_.remove(menu);
    } 
}
