package ibm.nways.jdm;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

// <p> The Banner class provides the banner image across the top of the
// JMA browser applet window.<br>

public class Banner extends Canvas {
    // Instance Variables
    private Image leftImage;
    private Image rightImage;
    private Image fillImage;

    // Constructors
    public Banner(Image l, Image f, Image r) {
        leftImage = l;
        fillImage = f;
        rightImage = r;
    }

    // Methods
    public Dimension getPreferredSize() {
        // The preferred width is the left and right images only, with no fill. The height comes
        // from the left image alone.
        Dimension preferredSize = new Dimension(leftImage.getWidth(this) + rightImage.getWidth(this), leftImage.getHeight(this));
        return preferredSize;
    }

    public void paint(Graphics g) {
        int fillWidth = fillImage.getWidth(this);
        int rightWidth = rightImage.getWidth(this);
        Rectangle bounds = new Rectangle(getSize());
        int xpos = bounds.x;
        g.drawImage(leftImage, xpos, bounds.y, this);
        xpos += leftImage.getWidth(this);
        // the fill width is not positive while the image is still loading
        while (fillWidth > 0 && xpos < bounds.width - rightWidth) {
            g.drawImage(fillImage, xpos, bounds.y, this);
            xpos += fillWidth;
        }
        // Drawn last so it covers any fill tile that ran past the right image's left edge.
        g.drawImage(rightImage, bounds.x + bounds.width - rightWidth, bounds.y, this);
    }
}
