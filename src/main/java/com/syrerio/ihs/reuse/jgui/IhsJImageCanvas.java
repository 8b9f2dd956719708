package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsAssert;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.ImageObserver;

/**
 * The IhsJImageCanvas class is derived from the IhsJPanel class. Its
 * purpose is to display an image in a panel. The image may be scaled
 * to fit in the panel.
 *
 * The image is not fully loaded until the MediaTracker (mediaTracker_)
 * waitForID() method is called. When the image is fully loaded, it is
 * scaled if necessary and drawn. The size of the image in pixels is
 * calculated if it was not specified. getMinimumSize() and
 * getPreferredSize() return the size of the canvas, so the canvas may
 * be sized by the layout manager.
 */

public class IhsJImageCanvas extends IhsJPanel
{
// Data used to load and display the image
    private Image image_ = null;
    private Dimension size_ = new Dimension(0,0); // Image default size
    /**
     * Every instance adds its image under id 0 and removes it after waiting. So waitForID(0) waits
     * for all images currently added to this shared tracker, not only this one.
     */
    protected static MediaTracker mediaTracker_ = null;
    private boolean isScalingComplete_;

/**
 * Constructor for an IhsJImageCanvas where the size of the image
 * canvas will be the natural size of the image.
 */
    public IhsJImageCanvas(Image image)
    {
        this(image, new Dimension(0,0));
    }

/**
 * Constructor for an IhsJImageCanvas where the canvas size is specified.
 *
 * The parameter width and height are in pixels.
 */
    public IhsJImageCanvas(Image image, Dimension canvasSize)
    {
        IhsAssert.notNull(image);
        IhsAssert.notNull(canvasSize);

        isScalingComplete_ = false;

// If size is specified on the constructor, use it. Otherwise, the
// default (size 0,0) is used so that after the image is loaded, the
// size may be figured out and set.
        if (canvasSize.width > 0 && canvasSize.height > 0)
        {
            // The caller's Dimension is stored, not copied, and
            // getMinimumSize()/getPreferredSize() return that same object.
            size_ = canvasSize;
        }

        image_ = image;

// The MediaTracker is a static field shared by all instances of this class.
        if (mediaTracker_ == null)
        {
            mediaTracker_ = new MediaTracker(this);
        }

// Wait for the icon image to load.
        try
        {
            mediaTracker_.addImage(image_, 0);
            mediaTracker_.waitForID(0);

// If size was not specified on the constructor, calculate it. Sizes are
// in pixels.
            if (canvasSize.width == 0 && canvasSize.height == 0)
            {
                size_.width = image.getWidth(this);
                size_.height = image.getHeight(this);
            }
        }
        catch (InterruptedException e)
        {
            // If the wait is interrupted, size_ stays at the given size or 0x0.
            System.out.println("Error - image not loaded");
        }
        mediaTracker_.removeImage(image_, 0);

        this.setSize(size_);

    }

    protected synchronized void drawScaledImage(Graphics g, Image image, int x, int y, int width, int height)
    {
// If the image is not yet complete, wait until imageUpdate reports it and draw again.
        if (!g.drawImage(image, x, y, width, height, this))
        {
//wait for notify
            while (!isScalingComplete_)
                try
                {
                    // wait() releases this monitor, so the synchronized imageUpdate can run and
                    // notify. An interrupt ends the wait and the interrupt status is kept.
                    this.wait();
                }
                catch (InterruptedException e)
                {
                    Thread.currentThread().interrupt();
                    break;
                }
            g.drawImage(image, x, y, width, height, this);
        }
    }

/**
 * The method getImage returns the image_ data.
 */
    public Image getImage()
    {
        return image_;
    }

/**
 * Over rides getMinimumSize() method in Container class. Returns the size of the IhsJImageCanvas in pixels.
 *
 * @return Dimension Returns a Dimension object with the width and height of the
 * canvas in pixels as the instance variables.
 */
    public Dimension getMinimumSize()
    {
        return size_;
    }

/**
 * Over rides the getPreferredSize() over ride in Container class. Returns the size of the IhsJImageCanvas in pixels.
 *
 * @return Dimension Returns a Dimension object with the width and height of the
 * canvas in pixels as the instance variables.
 */
    public Dimension getPreferredSize()
    {
        return size_;
    }

    /**
     * Returning false after ALLBITS, ERROR or ABORT tells the image producer that this observer
     * needs no further updates.
     */
    public synchronized boolean imageUpdate(Image img, int flags, int x, int y, int w, int h)
    {
        boolean ret = true;

/* wait until the scaling is done */
        if (!isScalingComplete_ && ((flags & (ImageObserver.ALLBITS | ImageObserver.ERROR | ImageObserver.ABORT)) != 0))
        {
            isScalingComplete_ = true;
            this.notify();
            ret = false;
        }
        return ret;
    }

/**
 * Paints the IhsJImageCanvas panel and image.
 */
    public void paint(Graphics g)
    {
// paint the canvas background color
        g.setColor(this.getBackground());
        // The whole component is filled because the image may cover less than the canvas size.
        g.fillRect(0, 0, this.getSize().width, this.getSize().height);

// paint the image with any scaling that needs to be done
        drawScaledImage(g, image_, 0, 0, size_.width, size_.height);
    }

    public void paintNoScale(Graphics g)
    {
// paint the canvas background color
        super.paint(g);

// paint the image at its natural size
        drawScaledImage(g, image_, 0, 0, image_.getWidth(this), image_.getHeight(this));
    }

/**
 * The method setImage sets the image_ instance variable to the value of
 * the image parameter.
 *
 * @param image the image for the image canvas.
 */
    public void setImage(Image image)
    {
        image_ = image;
        synchronized (this) { isScalingComplete_ = false; }
        this.repaint();
    }

    public void update(Graphics g)
    {
        // Calls paint directly, because paint fills the background itself.
        paint(g);
    }
}
