/*
 * Converts a point given in a component's coordinates by walking up its parent chain and adding
 * each passed component's location. findContainer does the walk toward a given ancestor, or toward
 * the root when that ancestor is null, and returns the reached container with the shifted point.
 * The two findRootContainer variants build on it, and toString formats the stored pair.
 */
package com.syrerio.ihs.reuse.gui;

// -------------------------------------------------------------------------------------------------
// Normalized component class.  Contains a component and a point relative to the root container.
// -------------------------------------------------------------------------------------------------
public class IhsNormalizedComponent {
    //------------------------------------------------------------------------------
    public java.awt.Component component;
    public java.awt.Point point;
    //------------------------------------------------------------------------------
    public IhsNormalizedComponent(java.awt.Component c, int x, int y) {
        this.point = new java.awt.Point(x, y);
        this.component = c;
    }
    //------------------------------------------------------------------------------
    public static IhsNormalizedComponent findContainer(java.awt.Component c,
            int x, int y, java.awt.Component top) {
        IhsNormalizedComponent normalized = null;
        java.awt.Component child = c;
        java.awt.Component parent = child;
        // The walk stops on reaching top or running out of parents, so c itself being top returns
        // (top, x, y) unchanged, and a top that is not an ancestor ends at the root.
        while ((parent != top) && (parent != null)) {
            child = parent;
            java.awt.Point childLocation = child.getLocation();
            parent = child.getParent();
            // The location of the component whose parent is top (or the root) is not added. For
            // example, c at (5,3) in panel A in top, with x=1, y=1, gives (top, 6, 4).
            if (parent != top) {
                x += childLocation.x;
                y += childLocation.y;
            } else {
                child = (parent != null) ? parent : child;
            }
        }
        // When the walk ends, child is top, or the root when top is null.
        if ((top == null) || ((child == top))) {
            // A null c with a null top still yields an object holding a null component.
            normalized = new IhsNormalizedComponent(child, x, y);
        }
        return normalized;
    }
    //------------------------------------------------------------------------------
    public static IhsNormalizedComponent findRootContainer(java.awt.Component c, int x, int y) {
        return findContainer(c, x, y, null);
    }
    //------------------------------------------------------------------------------
    public static java.awt.Container findRootContainer(java.awt.Component c) {
        // Starting from 0,0 makes the point unused here, so only the reached component matters.
        IhsNormalizedComponent normalized = findRootContainer(c, 0, 0);
        // The root must be a Container, otherwise the cast throws.
        return (normalized != null) ? (java.awt.Container)normalized.component : null;
    }
    //------------------------------------------------------------------------------
    public String toString() {
        // Null members are printed as placeholders instead of throwing.
        String s = "IhsNormalizedComponent = [ ";
        if (component != null)
            s += component.toString();
        else
            s += "[component=null]";
        if (point != null)
            s += point.toString();
        else
            s += "[point=null]";
        return s;
    }
    //------------------------------------------------------------------------------
}
