package com.ibm.eNetwork.HOD.awt.statusbar;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

//==========================================================
//  StatusBarImage
//==========================================================
/**
 * This represents a single image in a StatusBar, like an
 * icon, a check mark, or something similar.<br><br>
 * 
 * The main point of this class is to be an invisible Component 
 * that always knows how big it can be rendered.
 */
class StatusBarImage
    extends Canvas
{
    //-----------------
    //  data members
    //-----------------
    
    // this is all the info needed to paint the image correctly
    private Image image;
    // the most recently requested image, which may still be loading
    private Image pendingImage;
    /**
     * The cached size is only meaningful while image is non-null.
     */
    private int width, height; 
    
    // We need to have a reference to our StatusBar so that we
    // know when the component changes size.
    private StatusBar statusBar;
    
    //-------------------
    //  StatusBarImage
    //-------------------   
    /**
     * Constructs a StatusBarImage that will not display an image.
     */
    protected StatusBarImage()
    {
	this(null);
    }
    
    /**
     * Constructs a StatusBarImage that will render the given
     * image when painted.
     */
    protected StatusBarImage(Image i)
    {
	super();
	setImage(i);
    }
    
    /**
     * This method sets this StatusBarImage to render itself
     * with the given Image object.  The image can be changed by
     * setting it to another Image object; a null image is ignored.
     */
    protected void 
    setImage(Image image)
    {
	// A null image is ignored and the current image stays.
	if(image == null) return;
	
	// Throw away any image we previously had
	pendingImage = image;
	this.image = null;
	// prepareImage() returns true only when the image is fully loaded. Otherwise image stays null,
	// with size 0x0 and nothing painted, until imageUpdate() receives ALLBITS.
	if(prepareImage(image, this))
	{
	    width = image.getWidth(this);
	    height = image.getHeight(this);
	    this.image = image;

	    if(statusBar != null)
	    {
		statusBar.componentChanged(this);
	    }
	}
    }
    
    /**
     * This component's parent StatusBar must be set when
     * using this component to make sure that the StatusBar
     * knows when the size of this component changes.
     *
     * @param statusBar component's parent StatusBar
     */	
    protected void 
    setStatusBar(StatusBar statusBar)
    {
	this.statusBar = statusBar;
    }
    
    //--------------
    //  ImageCanvas
    //--------------
    
    /**
     * Renders the image into the given Graphics context,
     * with no averaging.
     */
    public void 
    paint(Graphics g)
    {
	if (image == null) return;
	
	Dimension size = getSize();
	// Centres the image. A 30-wide component and a 16-wide image give x = 15 - 8 = 7.
	int x = (size.width / 2) - (width / 2);
	int y = (size.height / 2) - (height / 2);
	g.drawImage(image, x, y, this);
    }
    
    /**
     * Returns a dimension object based on the layout preferred size
     * of the image in the label.
     */
    public Dimension 
    getMinimumSize()
    {
	return getPreferredSize();
    }
    
    /**
     * Returns a dimension object based on the layout preferred size
     * of the image in the label.
     */
    public Dimension 
    getPreferredSize()
    {
	// A missing or still-loading image takes no space.
	if (image == null) return new Dimension(0, 0);
	return new Dimension(this.width, this.height);
    }
    
    /**
     * Takes over the image once it is completely loaded and stops
     * further updates.
     */
    public boolean 
    imageUpdate(Image img, int infoflags, int x, int y, int w, int h)
    {
	// Since we prepared the image, we know that we don't need to do any real
	// work until we get the ImageObserver.ALLBITS flag.
	if((infoflags & ImageObserver.ALLBITS) != 0)
	{
	    // An image that has since been replaced by setImage() is not taken over.
	    if(img != pendingImage) return false;
	    // This can be called from an image loading thread, not the event thread.
	    width = img.getWidth(this);
	    height = img.getHeight(this);
	    image = img;
	    
	    if(statusBar != null)
	    {
		statusBar.componentChanged(this);
	    }
	    
	    // Returning false tells the image producer no further updates are needed.
	    return false;
	}
	
	return true;
    }
}
