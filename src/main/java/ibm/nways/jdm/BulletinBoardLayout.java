/*
 * Leaves every child component at its current location and only resizes it. Children are set to
 * their preferred size, except SelectionBox instances, which keep whatever bounds they already
 * have. The minimum and preferred sizes are the union of the visible children's rectangles
 * together with the origin. No per-component state is kept, so the add and remove hooks do
 * nothing.
 */
package ibm.nways.jdm;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;

// <p> This class leaves each component at its own location and sizes it
// to its preferred size. The layout size is the union of the bounds
// of all visible components.<br>

public class BulletinBoardLayout implements LayoutManager {

    // Constructors
    public BulletinBoardLayout() {
    }

    // Methods

    public void addLayoutComponent(String s, Component c) {
    }

    public void layoutContainer(Container c) {
        for (int i = c.getComponentCount() - 1; i >= 0; i--) {
            Component comp = c.getComponent(i);
            Point loc = comp.getLocation();
            Dimension size = comp.getPreferredSize();
            // SelectionBoxes are left as they are
            if (!(comp instanceof SelectionBox)) {
                // Only the size changes here; the position comes from the component's own
                // location.
                comp.setBounds(loc.x, loc.y, size.width, size.height);
            }
        }
    }

    public Dimension minimumLayoutSize(Container c) {
        // Starting from an empty rectangle at (0,0) keeps the origin inside the result. For
        // example, a single visible child at (10,20) with a minimum size of 100x30 gives a union
        // of (0,0,110,50) and a size of 110x50.
        Rectangle bounds = new Rectangle(0, 0);
        for (int i = c.getComponentCount() - 1; i >= 0; i--) {
            Component comp = c.getComponent(i);
            // Hidden children count toward neither layout size, though layoutContainer still
            // resizes them.
            if (comp.isVisible()) {
                Dimension compPreferredSize = comp.getMinimumSize();
                Rectangle compBounds = new Rectangle(comp.getLocation());
                compBounds.width = compPreferredSize.width;
                compBounds.height = compPreferredSize.height;
                bounds = bounds.union(compBounds);
            }
        }
        return bounds.getSize();
    }

    public Dimension preferredLayoutSize(Container c) {
        Rectangle bounds = new Rectangle(0, 0);
        for (int i = c.getComponentCount() - 1; i >= 0; i--) {
            Component comp = c.getComponent(i);
            if (comp.isVisible()) {
                Dimension compPreferredSize = comp.getPreferredSize();
                Rectangle compBounds = new Rectangle(comp.getLocation());
                compBounds.width = compPreferredSize.width;
                compBounds.height = compPreferredSize.height;
                bounds = bounds.union(compBounds);
            }
        }
        // An empty container, or one with only hidden children, yields 0x0.
        return bounds.getSize();
    }

    /**
     * Nothing needs to be removed, because every method reads the container's children directly.
     */
    public void removeLayoutComponent(Component c) {
    }
}
