/*
 * Lays children out in a grid where column widths and row heights come only from visible children,
 * though layoutContainer still places hidden children in their slots; the preferred size is also
 * the minimum size, and a column count below 1 becomes 1.
 */
package jclass.bwt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCAlignerLayout lays children out in rows of
 * numColumns (default 2: a label then its field); each column is as wide as its widest child, the
 * last column stretches to the container's width, each row is as tall as its tallest child.
 */
public class JCAlignerLayout implements LayoutManager {
    private final int columns, hgap, vgap;

    public JCAlignerLayout() {
        this(2, 5, 5);
    }

    public JCAlignerLayout(int columns, int hgap, int vgap) {
        this.columns = Math.max(1, columns);
        this.hgap = hgap;
        this.vgap = vgap;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    private int[][] sizes(Container parent) {
        int n = parent.getComponentCount();
        int rows = (n + columns - 1) / columns;
        int[] colW = new int[columns], rowH = new int[rows];
        for (int i = 0; i < n; i++) {
            Component c = parent.getComponent(i);
            if (!c.isVisible()) continue;
            Dimension d = c.getPreferredSize();
            colW[i % columns] = Math.max(colW[i % columns], d.width);
            rowH[i / columns] = Math.max(rowH[i / columns], d.height);
        }
        return new int[][] {colW, rowH};
    }

    public Dimension preferredLayoutSize(Container parent) {
        int[][] s = sizes(parent);
        Insets in = parent.getInsets();
        int w = in.left + in.right, h = in.top + in.bottom;
        for (int i = 0; i < s[0].length; i++) w += s[0][i] + (i > 0 ? hgap : 0);
        for (int i = 0; i < s[1].length; i++) h += s[1][i] + (i > 0 ? vgap : 0);
        return new Dimension(w, h);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        int[][] s = sizes(parent);
        Insets in = parent.getInsets();
        int[] x = new int[columns];
        int cx = in.left;
        for (int c = 0; c < columns; c++) {
            x[c] = cx;
            cx += s[0][c] + hgap;
        }
        int lastW = Math.max(s[0][columns - 1], parent.getSize().width - in.right - x[columns - 1]);
        int y = in.top;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            int c = i % columns, r = i / columns;
            if (c == 0 && r > 0) y += s[1][r - 1] + vgap;
            Component comp = parent.getComponent(i);
            int w = c == columns - 1 ? lastW : s[0][c];
            Dimension d = comp.getPreferredSize();
            comp.setBounds(x[c], y + (s[1][r] - Math.min(d.height, s[1][r])) / 2, w, Math.min(d.height, s[1][r]));
        }
    }
}
