package com.welmeno.jct;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.Scrollbar;

/**
 * A border-layout panel with a toolbar on the north, a status bar on the south and a vertical
 * scrollbar on the east.
 */
public class JctCommonPanel extends JctPanel {

    // Sub-components of the panel.
    private Scrollbar ivVScroll, ivHScroll;
    private JctToolBar ivToolBar;
    private JctStatusBar ivStatusBar;
    private JctStatusPanel ivFirstStatus;

// Constructor Methods ---------------------------------------------------------
/**
 *  Construct the panel with buffer mode 1 and a border layout.
 */
public JctCommonPanel() {

    super(false);

    setBufferMode(1);
    setLayout(new BorderLayout());
    build();
}

// Specialized Methods ---------------------------------------------------------
/**
 *  This code will assemble and finish the common operations.
 */
private void build() {

//------------------------------------------------------------------------------
    // Create the scroll bars.
    ivVScroll = new Scrollbar(Scrollbar.VERTICAL, 50, 50, 0, 100);
    // Both bars start hidden. Only the vertical one is added to this panel; getHScroll returns a
    // bar that is not placed here.
    ivHScroll = new Scrollbar(Scrollbar.HORIZONTAL, 50, 50, 0, 100);

    // Hide the scrollbars.
    ivVScroll.hide();
    ivHScroll.hide();

    // Setup the toolbar and status bar objects.
    ivToolBar = new JctToolBar();
    ivStatusBar = new JctStatusBar();

    // Setup the first status panel.
    ivFirstStatus = new JctStatusPanel("Test");

    // The status bar is wrapped in its own border-layout panel and sits on its north side.
    Panel bottomPanel = new Panel();
    bottomPanel.setLayout(new BorderLayout());
    bottomPanel.add("North", ivStatusBar);

    // Now add the items to the status bar.
    ivStatusBar.add(ivFirstStatus);

    // Configure the PMF template.
    add("North", ivToolBar);
    add("South", bottomPanel);
    // Being hidden, the bar takes no space until it is shown.
    add("East", ivVScroll);
//------------------------------------------------------------------------------

}

// ---------------------------------------------------------------------------
// Method: getHScroll
// Description: Returns the horizontal scroll bar.
// Parameters: none
public Scrollbar getHScroll() {

//------------------------------------------------------------------------------
    return ivHScroll;
//------------------------------------------------------------------------------

}

// ---------------------------------------------------------------------------
// Method: getStatusBar
// Description: Returns the status bar associated with this class.
// Parameters: none
public JctStatusBar getStatusBar() {

//------------------------------------------------------------------------------
    return ivStatusBar;
//------------------------------------------------------------------------------

}

public JctStatusPanel getStatusPanel() {

//------------------------------------------------------------------------------
    return ivFirstStatus;
//------------------------------------------------------------------------------

}

// ---------------------------------------------------------------------------
// Method: getToolBar
// Description: Returns the toolbar of this class.
// Parameters: none
public JctToolBar getToolBar() {

//------------------------------------------------------------------------------
    return ivToolBar;
//------------------------------------------------------------------------------

}

// ---------------------------------------------------------------------------
// Method: getVScroll
// Description: Returns the vertical scroll bar.
// Parameters: none
public Scrollbar getVScroll() {

//------------------------------------------------------------------------------
    return ivVScroll;
//------------------------------------------------------------------------------

}

}
