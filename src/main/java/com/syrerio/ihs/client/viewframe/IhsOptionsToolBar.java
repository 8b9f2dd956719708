/*
 * Builds the options section of a toolbar. The constructor creates four action buttons with
 * createButton, which this class inherits. Each button gets a flyover label taken from localized
 * text, a toolbar constant, the owning toolbar and the flyover panel. The buttons are kept in
 * fields so that setMode can clear the holder and add the same four objects again in the same
 * order.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.gui.IhsActionToolBarButton;

/**
 * This class contains the options menu portion of the toolbar.
 */

class IhsOptionsToolBar extends IhsToolBarHolder {

    private static final String COPYRIGHT =
        "Licensed Materials-Property Tivoli Systems" +
        "\n" + "5697-GEM" +
        "\n" + "(c)Tivoli Systems 1997,2001" +
        "\n" + "All rights reserved";

    private static final String CLASS_NAME = "IhsOptionsToolBar";

    //----------------------------------------------------------
    //
    // RAS global strings

    private static final String RASconstructor1 =
        CLASS_NAME + ":" +
        "IhsOptionsToolBar(theFlyoverPanel," + " " + "toolbar)";

    //----------------------------------------------------------
    //
    // Private instance variables

    private IhsToolBar                  toolbar_           = null;

    private IhsActionToolBarButton      settingsButton_    = null;

    private IhsActionToolBarButton      viewListButton_    = null;
    private IhsActionToolBarButton      filterButton_      = null;
    private IhsActionToolBarButton      cmdRspButton_      = null;

public IhsOptionsToolBar(IhsViewMsgArea theFlyoverPanel,
                         IhsToolBar toolbar,
                         IhsMode ctxMode)

{
    super();

    //----------------------------------------------------------
    //
    // Create buttons from icons and put them in the subMenu

    toolbar_ = toolbar;

    String label;

    // calcFlyoverLabel turns the localized menu text into the flyover label for the button.
    label = calcFlyoverLabel(IhsNLSText.getNLSText("SettingsMenu"));
    // The trailing number is passed through to createButton unchanged, and each button gets its
    // own value.
    settingsButton_ = createButton(label, IhsToolBar.DEF_SETTINGS,
                                   toolbar_, theFlyoverPanel, 80);

    label = calcFlyoverLabel(IhsNLSText.getNLSText("DisplayViewListMenu"));
    viewListButton_= createButton(label, IhsToolBar.HIDE_VIEW_BAR,
                                  toolbar_, theFlyoverPanel, 62);

    label = calcFlyoverLabel(IhsNLSText.getNLSText("DisplayFilterMenu"));
    filterButton_ = createButton(label, IhsToolBar.HIDE_FILTER_BAR,
                                 toolbar_, theFlyoverPanel, 65);

    label = calcFlyoverLabel(IhsNLSText.getNLSText("DisplayCmdRspMenu"));
    cmdRspButton_= createButton(label, IhsToolBar.HIDE_CONSOLE,
                                toolbar_, theFlyoverPanel, 64);

    //----------------------------------------------------------
    //
    // Create full menu

    add(settingsButton_);

    // The order of these add calls sets the order of the buttons in the holder: settings, view
    // list, filter, command response.
    add(viewListButton_);
    add(filterButton_);
    add(cmdRspButton_);

}

/**
 * Because the buttons live in fields, setMode works only if the constructor has already created
 * them.
 */
public void setMode(IhsMode ctxMode)
{
    //----------------------------------------------------------
    //
    // Repopulate the toolbar; the same buttons are used in every mode.

    removeAll();

    // removeAll runs first, so the holder ends with exactly these four buttons. Anything else
    // added to it before is dropped.
    add(settingsButton_);

    add(viewListButton_);
    add(filterButton_);
    add(cmdRspButton_);

}

}
