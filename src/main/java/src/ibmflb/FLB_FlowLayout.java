package src.ibmflb;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * FlowLayout whose preferred height covers all rows when wrapped at the container's current width.
 */
class FLB_FlowLayout extends FlowLayout
{
    public Dimension preferredLayoutSize(Container target)
    {
        /* Figure out the height required to place all of the components
        when they are wrapped at the current width of the container.
        */
        Insets insets = target.getInsets();
        // Example: width 300, insets 0, hgap 5 gives maxwidth 290. Components 200 and 150 wide go
        // on separate rows, since 200 + 150 > 290.
        int maxwidth  = target.getSize().width -
        (insets.left + insets.right + getHgap()*2);

        int count     = target.getComponentCount();
        int totalheight= insets.top + getVgap();
        int rowwidth  = 0;
        int rowhigh   = 0;

        // The width is taken from FlowLayout, the height is computed here.
        Dimension dim = super.preferredLayoutSize(target);
        for (int i = 0; i < count; i++) {
            Component m = target.getComponent(i);
            // Invisible components take no space.
            if (!m.isVisible()) continue;
            Dimension d = m.getPreferredSize();

            // The first component of a row is always placed, even if wider than maxwidth.
            if (rowwidth != 0 && rowwidth + d.width > maxwidth) {
                // Next row
                totalheight += getVgap() + rowhigh;
                rowwidth  = d.width;
                rowhigh   = d.height;
            }
            else {
                // Continue the same row
                if (rowwidth > 0)
                    rowwidth += getHgap();
                rowwidth += d.width;
                rowhigh   = Math.max(rowhigh, d.height);
            }
        } // Next component
        // Adds the last row, which the loop never closes.
        dim.height = totalheight + (rowhigh + getVgap() + insets.bottom);
        return dim;
  }
}
