/*
 * A column without a positive display width gets an equal share of the header's width;
 * setColumnDisplayWidth grows the width array when a higher column is set.
 */
package jclass.bwt;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCHeader, the row of column titles of a
 * multi-column list, with the display width of each column.
 */
public class JCHeader extends JCContainer {
    String[] labels;
    int[] widths;

    public JCHeader(String[] labels) {
        this.labels = labels;
        widths = new int[labels.length];
    }

    public void setColumnDisplayWidth(int col, int width) {
        if (col >= widths.length) {
            int[] w = new int[col + 1];
            System.arraycopy(widths, 0, w, 0, widths.length);
            widths = w;
        }
        widths[col] = width;
        repaint();
    }

    Dimension naturalSize() {
        FontMetrics fm = getFontMetrics(getFont());
        return new Dimension(100, (fm != null ? fm.getHeight() : 14) + 6);
    }

    public void paint(Graphics g) {
        int x = 0;
        FontMetrics fm = g.getFontMetrics();
        Dimension d = getSize();
        for (int i = 0; i < labels.length; i++) {
            int w = widths.length > i && widths[i] > 0 ? widths[i] : d.width / labels.length;
            g.setColor(getBackground());
            g.fill3DRect(x, 0, w, d.height, true);
            g.setColor(getForeground());
            g.drawString(labels[i], x + 4, (d.height - fm.getHeight()) / 2 + fm.getAscent());
            x += w;
        }
    }
}
