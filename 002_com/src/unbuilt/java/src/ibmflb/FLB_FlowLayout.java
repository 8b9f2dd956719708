/*
 * A FlowLayout whose preferred height comes from wrapping the visible components at the
 * container's current width, so a container can grow taller when they spill onto extra rows; the
 * preferred width stays the superclass value.
 */
package src.ibmflb;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

class FLB_FlowLayout extends FlowLayout {

    public Dimension preferredLayoutSize(Container target)
    {
	Insets insets = target.getInsets();
	int maxwidth = target.getSize().width -
	    (insets.left + insets.right + getHgap()*2);
	int nmembers = target.getComponentCount();
	int x = 0, y = insets.top + getVgap();
	int rowh = 0, start = 0;
	int i = 0;
	Dimension ds = super.preferredLayoutSize(target);
	for (i = 0 ; i < nmembers ; i++) {
	    Component m = target.getComponent(i);
	    if (m.isVisible()) {
		Dimension d = m.getPreferredSize();
		// A component starts a new row when it would pass maxwidth, unless it is first in its row;
		// with maxwidth 100, hgap 5 and widths 60 and 60, the second starts row two.
		if ((x == 0) || ((x + d.width) <= maxwidth)) {
		    if (x > 0) {
			x += getHgap();
		    }
		    x += d.width;
		    rowh = Math.max(rowh, d.height);
		} else {
		    y += getVgap() + rowh;
		    x = d.width;
		    rowh = d.height;
		    start = i;
		}
	    }
	}
	ds.height = y + rowh + getVgap() + insets.bottom;
	return ds;
    }
}
