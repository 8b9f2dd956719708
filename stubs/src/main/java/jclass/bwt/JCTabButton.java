package jclass.bwt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCTabButton, one tab of a JCTabManager with its
 * label, its page (which may be given later) and a user-data object.
 */
public class JCTabButton extends JCContainer {
    private final String label;
    Component page;
    boolean current;

    JCTabButton(String label, Component page) {
        this.label = label;
        this.page = page;
        setBackground(Color.lightGray);
    }

    public String getLabel() {
        return label;
    }

    public Component getPage() {
        return page;
    }

    /** Gives the tab its page; the manager shows it when the tab is current. */
    public void setPage(Component page) {
        JCTabManager m = (JCTabManager) getParent();
        this.page = page;
        if (m != null)
            m.pageChanged(this);
    }

    Dimension naturalSize() {
        FontMetrics fm = getFontMetrics(getFont());
        return new Dimension((fm != null ? fm.stringWidth(label) : 60) + 20, (fm != null ? fm.getHeight() : 14) + 10);
    }

    public void paint(Graphics g) {
        Dimension d = getSize();
        int top = current ? 0 : 3;
        g.setColor(getBackground());
        g.fillRect(1, top + 1, d.width - 2, d.height - top);
        g.setColor(Color.white);
        g.drawLine(0, d.height - 1, 0, top + 3);
        g.drawLine(0, top + 3, 3, top);
        g.drawLine(3, top, d.width - 4, top);
        g.setColor(Color.darkGray);
        g.drawLine(d.width - 4, top, d.width - 1, top + 3);
        g.drawLine(d.width - 1, top + 3, d.width - 1, d.height - 1);
        if (!current) {
            g.setColor(Color.white);
            g.drawLine(0, d.height - 1, d.width, d.height - 1);
        }
        FontMetrics fm = g.getFontMetrics();
        g.setColor(getForeground() != null ? getForeground() : Color.black);
        g.drawString(label, (d.width - fm.stringWidth(label)) / 2, top + (d.height - top - fm.getHeight()) / 2 + fm.getAscent());
    }
}
