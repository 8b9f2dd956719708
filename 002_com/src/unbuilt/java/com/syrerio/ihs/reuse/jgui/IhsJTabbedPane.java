/*
 * Thin JTabbedPane subclass; the no-argument constructor keeps Swing's default of tabs along the
 * top.
 */
package com.syrerio.ihs.reuse.jgui;

import javax.swing.JTabbedPane;

public class IhsJTabbedPane extends JTabbedPane {

    /**
     * Class Constructor
     */
    public IhsJTabbedPane() {}
    
    public IhsJTabbedPane(int tabPlacement) {
        super(tabPlacement);
    }


}
