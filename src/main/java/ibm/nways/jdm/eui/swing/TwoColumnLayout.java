/*
 * Sizes and places a container's children as label and value pairs: each child at an even index
 * goes in the left column and the next child sits beside it. The preferred and minimum sizes share
 * one measuring pass. layoutContainer first finds the widest left child so that every right child
 * starts at the same x. A hidden child counts as zero size but keeps its slot, so the pairing
 * never shifts.
 */
package ibm.nways.jdm.eui.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays components out in rows of two, in the order they were added: a label in the left column
 * and its value in the right one. The left column is as wide as its widest component; each row is
 * as high as the taller of its pair.
 */
public class TwoColumnLayout implements LayoutManager {

    private int hgap = 5;
    private int vgap = 5;

    /**
     * Constraints are ignored; placement comes only from the order of the children.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, false);
    }

    /**
     * Example: pairs (40x10, 60x20) and (30x15, 0x0) with zero insets give width 40+5+60 = 105 and
     * height (20+5)+(15+5) = 45, so the gap after the last row is counted too.
     */
    private Dimension layoutSize(Container parent, boolean preferred) {
        synchronized (parent.getTreeLock()) {
            int n = parent.getComponentCount();
            int left = 0, right = 0, height = 0;
            for (int i = 0; i < n; i += 2) {
                Dimension l = size(parent.getComponent(i), preferred);
                Dimension r = (i + 1 < n) ? size(parent.getComponent(i + 1), preferred) : new Dimension(0, 0);
                left = Math.max(left, l.width);
                right = Math.max(right, r.width);
                height += Math.max(l.height, r.height) + vgap;
            }
            Insets in = parent.getInsets();
            return new Dimension(in.left + left + hgap + right + in.right, in.top + height + in.bottom);
        }
    }

    private static Dimension size(Component c, boolean preferred) {
        if (!c.isVisible()) {
            return new Dimension(0, 0);
        }
        return preferred ? c.getPreferredSize() : c.getMinimumSize();
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            int n = parent.getComponentCount();
            Insets in = parent.getInsets();
            int left = 0;
            for (int i = 0; i < n; i += 2) {
                left = Math.max(left, size(parent.getComponent(i), true).width);
            }
            int rightX = in.left + left + hgap;
            int y = in.top;
            for (int i = 0; i < n; i += 2) {
                Component l = parent.getComponent(i);
                Component r = (i + 1 < n) ? parent.getComponent(i + 1) : null;
                Dimension ld = size(l, true);
                Dimension rd = (r != null) ? size(r, true) : new Dimension(0, 0);
                int h = Math.max(ld.height, rd.height);
                // Each child gets its own preferred size, not stretched to the row height or to
                // the column width.
                l.setBounds(in.left, y, ld.width, ld.height);
                if (r != null) {
                    r.setBounds(rightX, y, rd.width, rd.height);
                }
                y += h + vgap;
            }
        }
    }
}
