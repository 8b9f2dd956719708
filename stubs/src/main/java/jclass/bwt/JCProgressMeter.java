package jclass.bwt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCProgressMeter, a bar filled to value percent
 * with a label drawn over it.
 */
public class JCProgressMeter extends JCContainer {
    private int value;
    private String label;
    private Color barColor = Color.blue;

    public void setBarColor(Color c) {
        barColor = c;
        repaint();
    }

    public void setLabel(String label) {
        this.label = label;
        repaint();
    }

    public void setValue(int value) {
        this.value = Math.max(0, Math.min(100, value));
        repaint();
    }

    public int getValue() {
        return value;
    }

    Dimension naturalSize() {
        return new Dimension(150, 22);
    }

    public void paint(Graphics g) {
        Dimension d = getSize();
        g.setColor(getBackground());
        g.draw3DRect(0, 0, d.width - 1, d.height - 1, false);
        g.setColor(barColor);
        g.fillRect(2, 2, (d.width - 4) * value / 100, d.height - 4);
        if (label != null) {
            FontMetrics fm = g.getFontMetrics();
            g.setColor(Color.black);
            g.drawString(label, (d.width - fm.stringWidth(label)) / 2, (d.height - fm.getHeight()) / 2 + fm.getAscent());
        }
    }
}
