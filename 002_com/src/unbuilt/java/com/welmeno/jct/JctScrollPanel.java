/*
 * Shows one JctScrollable in a center panel, with a vertical and a horizontal scrollbar beside it
 * in a BorderLayout. Adding a JctScrollable through add makes it the scrollable. layout sizes both
 * bars from its virtual and displayed sizes. A move of either bar reaches
 * adjustmentValueChangedStub through the inner adapter, which scrolls the content by the negated
 * bar values. adjustmentValueChangedStub and setScrollPosition expect a scrollable to be set.
 */
package com.welmeno.jct;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.Serializable;

public class JctScrollPanel extends JctPanel {
// Used to scroll vertically.
private JctScrollbar ivVScroll;
// Used to scroll horizontally.
private JctScrollbar ivHScroll;
// The scrollable comp.
private JctScrollable ivScrollable;
// The panel.
private JctPanel ivCenterPanel;

// If true makes the scrollable fit into the center panel.
private boolean ivFitMode = false;
// ----------------------------------------------------------------------------------------------
// Just creates a simple panel
public JctScrollPanel() {
    super(false);
    // Set my own layout.
    super.setLayout(new BorderLayout());

    // Both bars start hidden with a placeholder range of 0 to 100. layout later passes each bar to
    // JctDrawUtil.updateScrollBar with the scrollable's sizes.
    ivVScroll = new JctScrollbar(Scrollbar.VERTICAL, 0, 1, 0, 100);
    ivHScroll = new JctScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 100);
    ivVScroll.hide();
    ivHScroll.hide();

    // One shared listener serves both bars, because the stub reads both values whichever bar
    // moved.
    IAdjustmentAdapter adjust = new IAdjustmentAdapter();
    ivVScroll.addAdjustmentListener(adjust);
    ivHScroll.addAdjustmentListener(adjust);

    super.add("East", ivVScroll);
    super.add("South", ivHScroll);

    ivCenterPanel = new JctPanel(false);
    ivCenterPanel.setLayout(null);
    super.add("Center", ivCenterPanel);
    setBufferMode(1);
}
// ----------------------------------------------------------------------------------------------
// A JctScrollable becomes the scrollable; other components are added normally.
public Component add(Component comp) {
    // The bars and the center panel are excluded, so they are never moved into the center panel.
    // Any other component goes to this panel through super.add, and with BorderLayout and no
    // constraint that is the center region.
    boolean JctScrollable = (comp instanceof JctScrollable);
    boolean validComponent =
        ((comp != ivHScroll) & (comp != ivVScroll) & (comp != ivCenterPanel));

    if (validComponent && JctScrollable) {
        setScrollable((JctScrollable) comp);

        return comp;
    } else {
        return super.add(comp);
    }
}
// ----------------------------------------------------------------------------------------------
void adjustmentValueChangedStub(AdjustmentEvent e) {
    // The bar values are negated, so a horizontal value of 30 and a vertical value of 0 give
    // scroll(-30, 0).
    ivScrollable.scroll(-ivHScroll.getValue(), -ivVScroll.getValue());
}
// ----------------------------------------------------------------------------------------------
public boolean getFitMode() {
    return isFitMode();
}
// ----------------------------------------------------------------------------------------------
public Point getScrollPosition() {
    return new Point(ivHScroll.getValue(), ivVScroll.getValue());
}
// ----------------------------------------------------------------------------------------------
public JctScrollable getScrollable() {
    return ivScrollable;
}
// ----------------------------------------------------------------------------------------------
public boolean isFitMode() {
    return ivFitMode;
}
// ----------------------------------------------------------------------------------------------
// Updates the scroll bars from the scrollable's virtual and displayed sizes,
// or hides them if there is no scrollable.
public void layout() {
    // This lays the panel out before the scrollable's sizes are read. The call at the end places
    // the parts again once the bars have been updated.
    super.layout();

    if (ivScrollable != null) {
        Dimension virtualSize = ivScrollable.getVirtualSize();
        Dimension displayedSize = ivScrollable.getDisplaySize();
        JctDrawUtil.updateScrollBar(this, ivVScroll, 0, virtualSize.height,
                displayedSize.height);
        JctDrawUtil.updateScrollBar(this, ivHScroll, 0, virtualSize.width,
                displayedSize.width);
        // The line step is a fifth of the visible extent and the page step is the other four
        // fifths, so a width of 200 gives 40 and 160. Integer division makes the line step 0 for
        // widths under 5.
        ivHScroll.setLineIncrement(displayedSize.width / 5);
        ivHScroll.setPageIncrement(displayedSize.width
                - (displayedSize.width / 5));
        ivVScroll.setLineIncrement(displayedSize.height / 5);
        ivVScroll.setPageIncrement(displayedSize.height - (displayedSize.height / 5));

        // Content fits horizontally: reset the horizontal position.
        if ((virtualSize.width <= displayedSize.width)) {
            // A programmatic setValue fires no AdjustmentEvent, so scroll is called here directly
            // and keeps the vertical offset.
            ivHScroll.setValue(0);
            ivScrollable.scroll(0, -ivVScroll.getValue());
        }

        // Content fits vertically: reset the vertical position.
        if ((virtualSize.height <= displayedSize.height)) {
            ivVScroll.setValue(0);
            ivScrollable.scroll(-ivHScroll.getValue(), -ivVScroll.getValue());
        }


    } else {
        // With no scrollable there is nothing to scroll, so both bars are hidden.
        ivHScroll.hide();
        ivVScroll.hide();
    }

    super.layout();
}
// ----------------------------------------------------------------------------------------------
public void setBackground(Color col) {
    // ivCenterPanel stays null until the constructor assigns it, so any call made earlier reaches
    // only super.
    if (ivCenterPanel != null) {
        ivCenterPanel.setBackground(col);
    }

    super.setBackground(col);
}
// ----------------------------------------------------------------------------------------------
// If true makes the scrollable fit into the center panel.
public void setFitMode(boolean val) {
    // Fit mode switches the center panel between a 1x1 GridLayout, which stretches the scrollable
    // to fill it, and no layout, where the scrollable keeps its own bounds. invalidate then
    // validate applies the change at once.
    ivFitMode = val;

    if (ivFitMode) {
        ivCenterPanel.setLayout(new GridLayout(1, 1));
    } else {
        ivCenterPanel.setLayout(null);
    }

    invalidate();
    validate();
}
// ----------------------------------------------------------------------------------------------
public void setForeground(Color col) {
    if (ivCenterPanel != null) {
        ivCenterPanel.setForeground(col);
    }

    super.setForeground(col);
}
// ----------------------------------------------------------------------------------------------
public void setLayout(LayoutManager layout) {
    // Ignored so the layout set in the constructor is kept.
}
// ----------------------------------------------------------------------------------------------
public void setScrollPosition(int x, int y) {
    // Only a showing bar takes the requested value. A hidden bar keeps its value, for example 0
    // after layout found that the content fits.
    if (ivHScroll.isShowing()) {
        ivHScroll.setValue(x);
    }

    if (ivVScroll.isShowing()) {
        ivVScroll.setValue(y);
    }

    ivScrollable.scroll(-ivHScroll.getValue(), -ivVScroll.getValue());
}
// ----------------------------------------------------------------------------------------------
// Sets the scrollable in the center panel.
// If panel is null, the center panel is left empty.
public void setScrollable(JctScrollable panel) {
    // Emptying the center panel first means it holds at most one scrollable, and a null panel
    // leaves it empty. The closing validate runs layout again, which resizes the bars for the new
    // content.
    ivCenterPanel.removeAll();
    ivScrollable = panel;

    if (panel != null) {
        ivScrollable = panel;
        ivCenterPanel.add((Component) panel);
        ((Component) panel).invalidate();
        ((Component) panel).validate();
    }

    invalidate();
    validate();
}
/**
 * Forwards each bar adjustment to the enclosing panel's stub.
 */
class IAdjustmentAdapter implements AdjustmentListener, Serializable {
public IAdjustmentAdapter() {
}

public void adjustmentValueChanged(AdjustmentEvent e) {
    adjustmentValueChangedStub(e);
}
}
}
