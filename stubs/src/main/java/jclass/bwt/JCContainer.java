package jclass.bwt;

import java.awt.Dimension;
import java.awt.Panel;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCContainer, the base of the kit's containers and
 * widgets; it keeps a preferred size set in pixels and a user-data object.
 */
public class JCContainer extends Panel {
    private Dimension prefSize;
    private Object userData;

    public void setPreferredSize(int width, int height) {
        prefSize = new Dimension(width, height);
        invalidate();
    }

    public Dimension getPreferredSize() {
        return prefSize != null ? new Dimension(prefSize) : naturalSize();
    }

    /** The size the widget wants when none was set. */
    Dimension naturalSize() {
        return super.getPreferredSize();
    }

    public Dimension getMinimumSize() {
        return getComponentCount() > 0 ? super.getMinimumSize() : getPreferredSize();
    }

    /** The font, or the default dialog font while none is set or inherited. */
    public java.awt.Font getFont() {
        java.awt.Font f = super.getFont();
        return f != null ? f : new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12);
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object data) {
        userData = data;
    }

    /** Paints off screen first, so custom-drawn widgets do not flicker. */
    public void update(java.awt.Graphics g) {
        java.awt.Dimension d = getSize();
        if (d.width <= 0 || d.height <= 0 || getComponentCount() > 0) {
            super.update(g);
            return;
        }
        java.awt.Image buf = createImage(d.width, d.height);
        java.awt.Graphics bg = buf.getGraphics();
        bg.setColor(getBackground());
        bg.fillRect(0, 0, d.width, d.height);
        bg.setFont(getFont());
        bg.setColor(getForeground());
        paint(bg);
        bg.dispose();
        g.drawImage(buf, 0, 0, null);
    }
}
