/*
 * Supplies the Delete entry of the edit menu. The entry appears only in views whose type is 0. It
 * is enabled only when the memoized list holds exactly one displayable, none counted as a
 * resource, and that displayable reports itself deleteable. Applying it hands the memoized
 * displayables to the view for deletion.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsDisplayableList;
import com.syrerio.ihs.client.view.IhsIDisplayable;
import com.syrerio.ihs.client.view.IhsMemoizedDisplayableList;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsDeleteMenuItem extends IhsAEditMenuItem
{
    private static final String    COPYRIGHT   =
        "Licensed Materials-Property Acme Corp\n" + "5697-GEM\n"
        + "(c)Acme Corp 1997,2001\n" + "All rights reserved";

    private static final String    CLASS_NAME  = "IhsDeleteMenuItem";

    private final String RASshouldMenuItemAppear  =
        CLASS_NAME + ":shouldMenuItemAppear";
    private final String RASisMenuItemValid  =
        CLASS_NAME + ":isMenuItemValid";
    private static final String RASapplyEditMenuItem  =
        CLASS_NAME + ":applyEditMenuItem";

    protected void applyEditMenuItem(IhsMenuInfo menuInfo)
    {
        // Tracing is checked once per call; the handle from methodEntry goes back to methodExit so
        // the two trace records pair up.
        boolean rt = IhsRAS.traceOn(512, 2);
        long rc = 0;
        if (rt == true)
            rc = IhsRAS.methodEntry(RASapplyEditMenuItem, IhsRAS.toString(menuInfo));

        IhsMemoizedDisplayableList resources = menuInfo.getMemoDispList();
        IhsAView view = menuInfo.getView();

        // Every displayable in the memoized list is passed on; validity is not checked again here,
        // so the list is deleted exactly as given.
        view.deleteDisplayables(resources.getDisplayableList());

        if (rt == true)
            IhsRAS.methodExit(RASapplyEditMenuItem, rc);
    }

    protected com.syrerio.ihs.reuse.gui.IhsMenuItem createMenuItem()
    {
        IhsMenuItem menuItem = new IhsMenuItem(com.syrerio.ihs.client.nls.IhsNLSText.getNLSText("Delete"),
                "com.syrerio.ihs.client.help.IhsEUCHelp",
                com.syrerio.ihs.client.help.IhsEUCHelp.PDDelete);

        return menuItem;
    }

    protected boolean isMenuItemValid(IhsMenuInfo menuInfo)
    {
        boolean rt = IhsRAS.traceOn(512, 2);
        long rc = 0;
        if (rt == true)
            rc = IhsRAS.methodEntry(RASisMenuItemValid);

        boolean valid = false;

        IhsMemoizedDisplayableList memoList = menuInfo.getMemoDispList();

        // Both counts must line up, for example total 1 with 0 resources passes on to the
        // deleteable check, while total 1 with 1 resource, or total 2, leaves the item disabled.
        if (memoList.getNumTotal() == 1)
        {
            if (memoList.getNumResources() == 0)
            {
                IhsDisplayableList displayableList = memoList.getDisplayableList();
                // Index 0 is read only after the total count has been found to be exactly 1.
                IhsIDisplayable displayable = displayableList.getDisplayable(0);

                if (displayable.isDeleteable())
                {
                    valid = true;
                }
            }
        }

        if (rt == true)
            IhsRAS.methodExit(RASisMenuItemValid, rc, valid?"true":"false");

        return valid;
    }

    protected boolean shouldMenuItemAppear(IhsMenuInfo menuInfo)
    {
        boolean rt = IhsRAS.traceOn(512, 2);
        long rc = 0;
        if (rt == true)
            rc = IhsRAS.methodEntry(RASshouldMenuItemAppear);

        boolean shouldAppear;

        // Only view type 0 shows the entry; every other type hides it.
        if (menuInfo.getView().getViewType() == 0)
        {
            shouldAppear = true;
        }
        else
        {
            shouldAppear = false;
        }

        if (rt == true)
            IhsRAS.methodExit(RASshouldMenuItemAppear,
                              rc,
                              shouldAppear?"true":"false");

        return shouldAppear;
    }

    public String toString()
    {
        // The class name wraps the superclass text so trace output shows both layers.
        StringBuffer buffer =
            new StringBuffer(300).append(CLASS_NAME).append("[base={").append(
                super.toString()).append("}]");

        return new String(buffer);
    }
}
