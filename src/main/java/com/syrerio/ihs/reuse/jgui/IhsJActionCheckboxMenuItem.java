/*
 * Pairs a checkbox menu item with an IhsActionNotify built from the caller's notification id, and
 * getActionNotify returns that same object on every call.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.gui.IhsActionNotify;
import com.syrerio.ihs.reuse.gui.IhsIActionObject;

public  class IhsJActionCheckboxMenuItem extends IhsJCheckboxMenuItem implements IhsIActionObject
{
    /**
     * Both constructors assign it, so it is never null once construction finishes.
     */
    private IhsActionNotify actionNotify_ = null;

    public IhsJActionCheckboxMenuItem(String label, int notificationId)
    {
        super(label);
        actionNotify_ = new IhsActionNotify(notificationId);
    }

    public IhsJActionCheckboxMenuItem(String label, int notificationId, String helpGroup, String helpKey)
    {
        super(label, helpGroup, helpKey);
        actionNotify_ = new IhsActionNotify(notificationId);
    }

    public IhsActionNotify getActionNotify()
    {
        return actionNotify_;
    }       // getActionNotify

}
