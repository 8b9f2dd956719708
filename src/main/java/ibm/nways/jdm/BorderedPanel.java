package ibm.nways.jdm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

// <p> The BorderedPanel class is a general purpose class which 
// provides a containment panel with a border. User can
// specify gap, thickness, border color and contents of the panel.<br>

public class BorderedPanel extends Panel {
    // Instance Variables
    private int thickness;
    private int gap;
    private Color color;
    private Component contents;

    // Constructors
    public BorderedPanel(Component contents, int width, int gap, Color color) {
        this.thickness = width;
        this.gap = gap;
        this.color = color;
        setLayout(new BorderLayout());
        setContents(contents);
    }

    // Methods
    public Component getContents() {
        return contents;
    }

    /**
     * Keeps the contents clear of the drawn border on every side. For example, thickness 2 and gap
     * 3 give an inset of 5.
     */
    public Insets getInsets() {
        return new Insets(thickness + gap, thickness + gap, thickness + gap, thickness + gap);
    }

    public void paint(Graphics g) {
        int x = 0;
        int y = 0;
        int width = getSize().width;
        int height = getSize().height;
        g.setColor(color);
        // Each pass draws one raised 3D rectangle a pixel further in on every side. Thickness N
        // therefore gives N nested outlines, and 0 draws none.
        for (int i = thickness; i > 0; i--) {
            g.draw3DRect(x, y, width - 1, height - 1, true);
            x++;
            y++;
            width -= 2;
            height -= 2;
        }
        // The border is painted first so that children paint over it.
        super.paint(g);
    }

    /**
     * Holds at most one component, in the centre. Null leaves the panel empty.
     */
    public void setContents(Component contents) {
        if (this.contents != null) {
            remove(this.contents);
        }
        this.contents = contents;
        if (this.contents != null) {
            add("Center", this.contents);
        }
    }
}
