package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

/**
 * An extension of JctPanel that contains a set of status panels.
 */
public class IhsStatusRegion extends JctPanel  {

    private final static String COPYRIGHT =
		"Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    /**
     * The constructor.
     * @param statuses the status panels
     * @param axisLength the length of the axis (i.e. a vertical or horizontal line)
     * which separates the status region from other panels
     */
    public IhsStatusRegion(Vector statuses, int axisLength) {
	super();
	statusPanels_ = statuses;
	GridBagLayout layout = new GridBagLayout();
	GridBagConstraints constraints = new GridBagConstraints();
	setLayout(layout);
        int lim = 0;
        // every panel but the last takes one cell and an equal
        // share of the extra width.
        constraints.weightx = 1.0;
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.gridwidth = 1;
        // A gridheight of 0 equals GridBagConstraints.REMAINDER, so each panel spans the remaining
        // rows.
        constraints.gridheight = 0;
	// The loop stops one short of the last panel. The vector must hold at least one panel, or
	// elementAt(lim) below throws.
	for (lim=0; lim < statuses.size()-1; lim++) {
	    Component c = (Component) statuses.elementAt(lim);
	    layout.setConstraints(c, constraints);
	    add(c);
	}
	// turn on the REMAINDER bit to make the last panel
	// take up the rest of the space in the container
        constraints.gridwidth = GridBagConstraints.REMAINDER;
	// After the loop, lim equals statuses.size()-1, which is the index of the last panel.
	layout.setConstraints((Component) statuses.elementAt(lim), constraints);
	add((Component) statuses.elementAt(lim));
    }
    /**
     * Free up resources and prepare to be collected.
     */
    public void close()
    {
	// Both the reference to the status vector and the child components are dropped.
	statusPanels_=null;
	removeAll();
    }
    private Vector   statusPanels_ = new Vector();
    private int	     myHeight_ = 0;

} // end class IhsStatusRegion
