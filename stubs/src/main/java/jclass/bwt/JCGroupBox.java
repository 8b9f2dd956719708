/*
 * The top inset is one font line plus 2 pixels, which leaves room for the title; the other insets
 * are 8 pixels.
 */
package jclass.bwt;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCGroupBox, a container drawn with an etched
 * frame and a title; its children stack in one column.
 */
public class JCGroupBox extends JCContainer {
    private String title;

    public JCGroupBox(String title) {
        this.title = title;
        setLayout(new GridLayout(0, 1));
    }

    public void setTitle(String title) {
        this.title = title;
        repaint();
    }

    public Insets getInsets() {
        FontMetrics fm = getFontMetrics(getFont());
        int th = fm != null ? fm.getHeight() : 14;
        return new Insets(th + 2, 8, 8, 8);
    }

    public void paint(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        int top = fm.getHeight() / 2;
        java.awt.Dimension d = getSize();
        g.setColor(getBackground().darker());
        g.drawRect(2, top, d.width - 5, d.height - top - 3);
        g.setColor(getBackground().brighter());
        g.drawRect(3, top + 1, d.width - 5, d.height - top - 3);
        if (title != null && title.length() > 0) {
            g.setColor(getBackground());
            g.fillRect(8, 0, fm.stringWidth(title) + 6, fm.getHeight());
            g.setColor(isEnabled() ? getForeground() : java.awt.Color.gray);
            g.drawString(title, 11, fm.getAscent());
        }
        super.paint(g);
    }
}
