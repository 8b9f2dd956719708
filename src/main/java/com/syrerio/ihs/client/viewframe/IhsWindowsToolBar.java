package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.gui.IhsActionToolBarButton;

/**
 * A Windows tool bar object.
 * This IhsToolBarHolder contains the buttons for closing views.
 */
class IhsWindowsToolBar extends IhsToolBarHolder
{
    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsWindowsToolBar";
    private static final String RASconstructor1 = "IhsWindowsToolBar:IhsWindowsToolBar(theFlyoverPanel, toolbar)";

    /** toolbar this object belongs to */
    private IhsToolBar toolbar_ = null;

    /**
     * Create the windows toolbar object.
     * @param flyoverPanel <i>flyoverPanel</i> used for displaying flyover text
     * @param toolbar keeps track of the buttons in this area
     * @param mode the current mode
     */
    public IhsWindowsToolBar(IhsViewMsgArea flyoverPanel, IhsToolBar toolbar, IhsMode mode)
    {
        // Only the toolbar reference is kept; the three buttons are reachable only as children of
        // this panel.
        toolbar_ = toolbar;

        //
        // create the buttons
        //
        IhsActionToolBarButton closeThisButton= createButton(calcFlyoverLabel(IhsNLSText.getNLSText("CloseViewMenu")),
                                                 IhsToolBar.CLOSE_VIEW,
                                                 toolbar,
                                                 flyoverPanel,
                                                 49);
        IhsActionToolBarButton closeDescendantButton= createButton(calcFlyoverLabel(IhsNLSText.getNLSText("CloseDescendantViews")),
                                                 IhsToolBar.CLOSE_DESCENDANT_VIEWS,
                                                 toolbar,
                                                 flyoverPanel,
                                                 96);
        IhsActionToolBarButton closeAllButton= createButton(calcFlyoverLabel(IhsNLSText.getNLSText("CloseAllViews")),
                                                 IhsToolBar.CLOSE_ALL,
                                                 toolbar,
                                                 flyoverPanel,
                                                 95);

        //
        // add them to the panel
        //
        add(closeThisButton);
        add(closeDescendantButton);
        add(closeAllButton);
    }
}
