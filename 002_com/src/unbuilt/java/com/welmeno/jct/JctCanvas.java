package com.welmeno.jct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.SystemColor;
import java.awt.image.ImageObserver;

/**
 * Draws a single image at the top-left corner, either at its natural size, at a fixed stretch
 * size, or stretched to the component.
 */
public class JctCanvas extends JctPanel {

    // Working for the canvas section.
    private transient Image ivImage;
    /**
     * Takes precedence over ivStretchToFit in both painting and preferred size.
     */
    private Dimension ivStretchSize;
    private boolean ivStretchToFit = false;
    private Color ivBackground = SystemColor.window;

// Constructor Methods ---------------------------------------------------------
public JctCanvas() {

    super(true);
}

public JctCanvas(Image image) {

    super(true);
    ivImage = image;
    if (ivImage != null)
        checkImage(image, this);
}

public JctCanvas(Image image, Dimension stretchSize) {

    super(true);
    ivImage = image;
    if (ivImage != null)
        checkImage(image, this);

    ivStretchSize = stretchSize;
}

public JctCanvas(Image image, boolean stretchToFit) {

    super(true);
    ivImage = image;
    if (ivImage != null)
        checkImage(image, this);

    ivStretchToFit = stretchToFit;
}

/**
 *  For preferredSize to work correctly we must ensure that the image is loaded.
 */
public void ensureImageLoaded() {

//------------------------------------------------------------------------------
    if (ivImage == null) return;
    // Blocks the calling thread until the image has loaded or failed; preferredSize calls this, so
    // layout can wait on it. An interrupt is printed and ignored.
    MediaTracker track = new MediaTracker(this);
    track.addImage(ivImage, 0);

    try { track.waitForAll(); } catch (Exception e) {
        e.printStackTrace(System.out);
    }
//------------------------------------------------------------------------------

}

/**
 *  This method is modified so that the 'canvas' itself will render the background
 *  in a proper way.
 */
public Color getActualBackground() {

//------------------------------------------------------------------------------
    return ivBackground;
//------------------------------------------------------------------------------

}

public Image getImage() {

//------------------------------------------------------------------------------
    return ivImage;
//------------------------------------------------------------------------------

}

/**
 *  Override the imageUpdate with a better version.
 */
public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {

//------------------------------------------------------------------------------
    if ((flags & ImageObserver.FRAMEBITS) == 0 &&
        (flags & ImageObserver.ALLBITS) == 0) return true;

    // The picture is now available, repaint everything.
    repaint();
    // Partial updates are skipped above, so repaints happen only per complete frame or image.
    // Returning true keeps updates coming, so animated images repaint on each frame.
    return true;
//------------------------------------------------------------------------------

}

/**
 * The canvas never shrinks below its image size, and this can block while the image loads.
 */
public Dimension minimumSize() {

//------------------------------------------------------------------------------
    return preferredSize();
//------------------------------------------------------------------------------

}

/**
 *  Custom paint of the image to the panel.
 */
public void paintG(Graphics g) {

//------------------------------------------------------------------------------
    paintG(g, this);
//------------------------------------------------------------------------------

}

public void paintG(Graphics g, Component comp) {

//------------------------------------------------------------------------------
    Dimension d = size();

    if (ivImage != null) {

        // A fixed stretch size wins over stretch-to-fit; otherwise the image is drawn at its
        // natural size.
        if (ivStretchSize != null)
            g.drawImage(ivImage, 0, 0, ivStretchSize.width, ivStretchSize.height, comp);
        else if (ivStretchToFit)
            g.drawImage(ivImage, 0, 0, d.width, d.height, comp);
        else
            g.drawImage(ivImage, 0, 0, comp);

    }
//------------------------------------------------------------------------------

}

/**
 *  Preferred size.
 */
public Dimension preferredSize() {

//------------------------------------------------------------------------------
    // Default preferred size.
    Dimension prefSize = new Dimension(32, 32);

// Note: This might cause a problem for the case where the image
//       cannot load and would always have to take 32, 32.

    // Check the state of the image, and set the preferred size of the image.
    if (ivStretchSize != null) {
        // A stretch size is used without waiting for the image to load.
        prefSize.width = ivStretchSize.width;
        prefSize.height = ivStretchSize.height;
    }
    else {

        ensureImageLoaded();
        // A height of -1 means the size is still unknown, for example after a failed load, so the
        // 32x32 default stays.
        if (ivImage != null && ivImage.getHeight(this) != -1) {
            prefSize.width = ivImage.getWidth(this);
            prefSize.height = ivImage.getHeight(this);
        }
    }

    // All done, return the size.
    return prefSize;
//------------------------------------------------------------------------------

}

/**
 * Only stores the color returned by getActualBackground; the component's own background is not
 * changed.
 */
public void setBackground(Color col) {

//------------------------------------------------------------------------------
    ivBackground = col;
//------------------------------------------------------------------------------

}

/**
 *  Marks the image and repaints the data being shown.
 */
public void setImage(Image image) {

//------------------------------------------------------------------------------
    ivImage = image;
    repaint(10);
//------------------------------------------------------------------------------

}

/**
 *  Marks the image and repaints the data being shown.  This version of the method also
 *  sets the remapping or 'stretch' size.
 */
public void setImage(Image image, Dimension size) {

//------------------------------------------------------------------------------
    // Set Image and remap (stretch) size.
    setImage(image);
    // The stretch size is set after setImage, so two repaints are requested.
    ivStretchSize = size;
    repaint(10);
//------------------------------------------------------------------------------

}

/**
 *  Only sets the image 'Stretch' size.
 */
public void setImageStretch(Dimension size) {

//------------------------------------------------------------------------------
    // Only set the stretch of the image.
    ivStretchSize = size;
//------------------------------------------------------------------------------

}

}
