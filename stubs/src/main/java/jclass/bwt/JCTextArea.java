package jclass.bwt;

import java.awt.Dimension;
import java.awt.TextArea;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCTextArea, an AWT text area that also takes its
 * preferred size in pixels.
 */
public class JCTextArea extends TextArea {
    private Dimension prefSize;

    public JCTextArea() {
    }

    public JCTextArea(String text, int rows, int columns) {
        super(text, rows, columns);
    }

    public void setPreferredSize(int width, int height) {
        prefSize = new Dimension(width, height);
        invalidate();
    }

    public Dimension getPreferredSize() {
        return prefSize != null ? new Dimension(prefSize) : super.getPreferredSize();
    }
}
