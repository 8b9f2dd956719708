package com.syrerio.ihs.client.cmdtree;

import com.welmeno.jct.JctPanel;

import java.awt.Graphics;
import java.awt.ScrollPane;

/**
 * Create a scrolling panel.
 * 
 * Contains: IhsCT2ScrollPanel - Creates a JctPanel that scrolls vertically
 * 
 */
class IhsCT2ScrollPanel extends ScrollPane {

    /** panel */
    private JctPanel panel = null;

    /** Constructor. */
    public IhsCT2ScrollPanel() {
        super(ScrollPane.SCROLLBARS_AS_NEEDED);

        panel = new JctPanel();

        add("Center", panel);

        validate();

        // Each scroll arrow step moves 15 pixels.
        getVAdjustable().setUnitIncrement(15);
    }

    /**
     * Called by the awt when the component needs to be laid out.
     */
    public synchronized void doLayout() {
        // Sizes the panel to its preferred size before the scroll pane lays it out, so the
        // scrollable area follows the content.
        panel.setSize(panel.getPreferredSize().width, panel.getPreferredSize().height);
        super.doLayout();
    }

    /**
     * Gets the panel
     * 
     * @return JctPanel the panel.
     */
    public JctPanel getPanel() {
        return panel;
    }

    /**
     * Paints the panel.
     */
    public void update(Graphics g) {
        // Paints without first clearing the background, which the default update would do.
        paint(g);
    }
}
