package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.gui.IhsActionToolBarButton;

/**
 * A view tool bar object.
 * This IhsToolBarHolder contains the view buttons.
 *
 */
class IhsViewToolBar extends IhsToolBarHolder
{
    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsViewToolBar";
    private static final String RASconstructor1 = "IhsViewToolBar:IhsViewToolBar(theFlyoverPanel, toolbar)";

    /** toolbar this object belongs to */
    private IhsToolBar toolbar_ = null;

    //
    // Buttons that go in the toolbar
    //
    private IhsActionToolBarButton showIconsButton_ = null;
    private IhsActionToolBarButton showNodeLabelsButton_ = null;
    private IhsActionToolBarButton showLinkLabelsButton_ = null;
    private IhsActionToolBarButton showDetailsButton_ = null;
    private IhsActionToolBarButton refreshNowButton_ = null;
    private IhsActionToolBarButton savePositionsButton_ = null;
    private IhsActionToolBarButton zoomInButton_ = null;
    private IhsActionToolBarButton zoomOutButton_ = null;
    private IhsActionToolBarButton undoZoomButton_ = null;
    private IhsActionToolBarButton zoomFitButton_ = null;
    private IhsActionToolBarButton cycleViewsButton_ = null;

    /**
     * Create the toolbar object.
     * @param flyoverPanel <i>flyoverPanel</i> used for displaying flyover text
     * @param toolbar keeps track of the buttons in this area
     * @param mode the current mode
     */
    public IhsViewToolBar(IhsViewMsgArea flyoverPanel, IhsToolBar toolbar, IhsMode mode)
    {
        // pointer to the toolbar this object belongs to
        toolbar_ = toolbar;

        // create the buttons
        showIconsButton_ = createButton(calcFlyoverLabel(IhsNLSText.getNLSText("ShowIconsMenu")),
                                        IhsToolBar.HIDE_ICONS, toolbar, flyoverPanel,
                                        45);
        // The buttons are created in one order and added in another; the add order alone sets
        // their order on screen.
        showNodeLabelsButton_ = createButton(calcFlyoverLabel(IhsNLSText.getNLSText("ShowNodeLabelsMenu")),
                                             IhsToolBar.HIDE_NODE_LABELS, toolbar, flyoverPanel,
                                             46);
        showLinkLabelsButton_ = createButton(calcFlyoverLabel(IhsNLSText.getNLSText("ShowLinkLabelsMenu")),
                                             IhsToolBar.HIDE_LINK_LABELS, toolbar, flyoverPanel,
                                             53);
        showDetailsButton_    = createButton(calcFlyoverLabel(IhsNLSText.getNLSText("ShowAsDetailsMenu")),
                                             IhsToolBar.DETAILS_TOPO, toolbar, flyoverPanel,
                                             47);

        refreshNowButton_   = createButton(calcFlyoverLabel(IhsNLSText.getNLSText("RefreshNowMenu")),
                                              IhsToolBar.REFRESH_NOW, toolbar, flyoverPanel,
                                              44);
        // The save-positions button is created for every user but only added for users with
        // administrator access.
        savePositionsButton_   = createButton(calcFlyoverLabel(IhsNLSText.getNLSText("SavePositionsMenu")),
                                              IhsToolBar.SAVE_VIEW, toolbar, flyoverPanel,
                                              48);
        zoomInButton_ = createButton(calcFlyoverLabel(IhsNLSText.getNLSText("ZoomInMenu")),
                                     IhsToolBar.ZOOM_IN, toolbar, flyoverPanel,
                                     42);
        zoomOutButton_ = createButton(calcFlyoverLabel(IhsNLSText.getNLSText("ZoomOutMenu")),
                                      IhsToolBar.ZOOM_OUT, toolbar, flyoverPanel,
                                      43);
        undoZoomButton_ = createButton(calcFlyoverLabel(IhsNLSText.getNLSText("UndoZoomMenu")),
                                       IhsToolBar.UNDO_ZOOM, toolbar, flyoverPanel,
                                       52);
        zoomFitButton_ = createButton(calcFlyoverLabel(IhsNLSText.getNLSText("ZoomFitMenu")),
                                      IhsToolBar.ZOOM_FIT, toolbar, flyoverPanel,
                                      41);
        cycleViewsButton_ = createButton(calcFlyoverLabel(IhsNLSText.getNLSText("CycleViews")),
                                      IhsToolBar.CYCLE_VIEWS, toolbar, flyoverPanel,
                                      93);

        // add them to the panel
        add(showIconsButton_);
        add(showNodeLabelsButton_);
        add(showLinkLabelsButton_);
        add(zoomInButton_);
        add(zoomOutButton_);
        add(undoZoomButton_);
        add(zoomFitButton_);
        add(showDetailsButton_);
        add(refreshNowButton_);
        // The same button list and order are built again in setMode; keep both in step.
        if(IhsClient.getEUClient().hasAdministratorAccess())
            add(savePositionsButton_);
        add(cycleViewsButton_);
    }

    /**
     * Set the tool tip of the details button for the given view mode.
     * @param viewMode 0 offers the details view, any other value the topology view
     */
    public void setDetailsButton(int viewMode)
    {
        String caption;
        // A viewMode of 0 offers the details view; any other value offers the topology view.
        if (viewMode==0)
            caption = calcFlyoverLabel(IhsNLSText.getNLSText("ShowAsDetailsMenu"));
        else
            caption = calcFlyoverLabel(IhsNLSText.getNLSText("ShowAsTopologyMenu"));
        // Only the tool tip changes; the button and its action stay the same.
        showDetailsButton_.setToolTip(caption);
    }

    /**
     * Change the set of toolbar buttons being displayed for the specified new mode.
     * @param mode the mode for which the toolbar buttons should be changed
     */
    public void setMode(IhsMode mode)
    {
        // The set of buttons does not depend on mode. removeAll clears the old order and drops the
        // save-positions button when administrator access is no longer held.
        removeAll();
        add(showIconsButton_);
        add(showNodeLabelsButton_);
        add(showLinkLabelsButton_);
        add(zoomInButton_);
        add(zoomOutButton_);
        add(undoZoomButton_);
        add(zoomFitButton_);
        add(showDetailsButton_);
        add(refreshNowButton_);
        if(IhsClient.getEUClient().hasAdministratorAccess())
            add(savePositionsButton_);
        add(cycleViewsButton_);
    }
}
