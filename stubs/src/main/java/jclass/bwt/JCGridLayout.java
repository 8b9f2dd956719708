package jclass.bwt;

import java.awt.GridLayout;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCGridLayout, a grid of equal cells (rows,
 * columns, horizontal and vertical gap), as the AWT GridLayout lays it out.
 */
public class JCGridLayout extends GridLayout {
    public JCGridLayout(int rows, int cols, int hgap, int vgap) {
        super(rows, cols, hgap, vgap);
    }
}
