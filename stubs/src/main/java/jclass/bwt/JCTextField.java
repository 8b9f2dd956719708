package jclass.bwt;

import java.awt.Dimension;
import java.awt.TextField;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCTextField, an AWT text field that also takes
 * its preferred size in pixels.
 */
public class JCTextField extends TextField {
    private Dimension prefSize;

    public JCTextField() {
    }

    public void setPreferredSize(int width, int height) {
        prefSize = new Dimension(width, height);
        invalidate();
    }

    public Dimension getPreferredSize() {
        return prefSize != null ? new Dimension(prefSize) : super.getPreferredSize();
    }
}
