package jclass.bwt;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCLabel, a one-line text label.
 */
public class JCLabel extends JCContainer {
    private String text;

    public JCLabel(String text) {
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
        repaint();
    }

    public String getText() {
        return text;
    }

    Dimension naturalSize() {
        FontMetrics fm = getFontMetrics(getFont());
        if (fm == null || text == null)
            return super.naturalSize();
        return new Dimension(fm.stringWidth(text) + 8, fm.getHeight() + 4);
    }

    public void paint(Graphics g) {
        if (text == null)
            return;
        FontMetrics fm = g.getFontMetrics();
        g.setColor(isEnabled() ? getForeground() : java.awt.Color.gray);
        g.drawString(text, 4, (getSize().height - fm.getHeight()) / 2 + fm.getAscent());
    }
}
