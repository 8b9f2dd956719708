package com.welmeno.jct;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**              The JctBufferedScroll class
	A panel with scrollbars that is capable of drawing a section
	of a target viewport into a buffered image and rendering that
	second image on the screen after scrolling.  This panel
	contains a 'buffered into' JctOwnerDrawPanel.
*/
class JctBufferedScroll extends Panel implements JctOwnerDrawable, JctPassThroughOwner
{
	// Buffer
	private transient Image ivBuffImage;
	private Rectangle ivLastViewportRendered;

	// Scrollbars
	private JctScrollbar ivVScroll;
	private JctScrollbar ivHScroll;

	// Buffered drawing objects
	private JctOwnerDrawPanel ivInnerPanel;
	private Rectangle ivVirtual = new Rectangle(0,0,200,200);
	private Rectangle ivViewPort = new Rectangle();

	// Log
	private JctTrace ivTrace = new JctTrace(this,false);

	//Reference back to the owner that serves this JctBufferedScroll
	JctBufferedScrollOwner ivOwner;

	//Pass-thru event handler
	JctPassThroughAdapter ivPassThrough;

	// Watch for scrollbar being turned off
	private boolean ivScrollActive=true;

	/**
		Constructs an empty ScrollPanel.
	*/
	public JctBufferedScroll(JctBufferedScrollOwner aOwner)
	{
		//Let the superclass complete
		super();

		//Save reference
		ivOwner = aOwner;

		//Init the class
		init();
	}
	/**
		Handles adjustment events forwarded by the IAdjustmentAdapter.
	*/
	void adjustmentValueChangedStub(AdjustmentEvent event)
	{
		scrollUpdate();
		repaint(100);
	}
	/**
		Moves the specified rectangle completely into the viewport,
		if possible.
	*/
	public void expose(Rectangle aRect)
	{
		//Get the input
		int newX;
		int newY;

		//Move horizontally
		if(aRect.x < ivViewPort.x)
			newX = aRect.x;
		else
		{
			if((aRect.x + aRect.width) > (ivViewPort.x + ivViewPort.width))
				newX = aRect.x + aRect.width - ivViewPort.width;
			else
				newX = ivViewPort.x;
		}

		//Move vertically
		if(aRect.y < ivViewPort.y)
			newY = aRect.y;
		else
		{
			if((aRect.y + aRect.height) > (ivViewPort.y + ivViewPort.height))
				newY = aRect.y + aRect.height - ivViewPort.height;
			else
				newY = ivViewPort.y;
		}

		//Move the viewport
		moveViewport(newX,newY);
	}
	/**
		Gets the horizontal scrollbar controlling the scrollpanel.
	*/
	public JctScrollbar getHScroll()
	{
		return ivHScroll;
	}
	/**
		Gets the Panel that is buffered into.
	*/
	public Container getInnerPanel()
	{
		return ivInnerPanel;
	}

	/**
		Get the state of the scrolling bars.
	*/
	public boolean getScrollbarsActive()
	{
		return ivScrollActive;
	}
	/**
		Gets the vertical scrollbar controlling the scrollpanel.
	*/
	public JctScrollbar getVScroll()
	{
		return ivVScroll;
	}
	/**
		Gets the viewable area of the scrollable region
	*/
	public Rectangle getViewport()
	{
		return ivViewPort;
	}
	/**
		Returns the size of the visible area not consumed by the scroll bars of Buffered scroll
	*/
	public Dimension getVisibleSize()
	{
		return ivInnerPanel.getSize();
	}
	/**
		Initializes the object.
	*/
	private void init()
	{
		//Set the layout and create the children
		setLayout(new BorderLayout());
		ivVScroll = new JctScrollbar(Scrollbar.VERTICAL);
		ivVScroll.setMaximum(ivVirtual.height);
		ivVScroll.setLineIncrement(50);
		ivVScroll.setPageIncrement(50);
		ivVScroll.setValue(0);
		ivVScroll.addAdjustmentListener(new IAdjustmentAdapter());
		ivHScroll = new JctScrollbar(Scrollbar.HORIZONTAL);
		ivHScroll.setMaximum(ivVirtual.width);
		ivHScroll.setLineIncrement(50);
		ivHScroll.setPageIncrement(50);
		ivHScroll.setValue(0);
		ivHScroll.addAdjustmentListener(new IAdjustmentAdapter());
		ivInnerPanel = new JctOwnerDrawPanel(this);
		ivInnerPanel.setLayout(null);

		//Intercept all events
		ivPassThrough = new JctPassThroughAdapter(this);
		ivInnerPanel.addMouseListener(ivPassThrough);
		ivInnerPanel.addMouseMotionListener(ivPassThrough);
		ivInnerPanel.addKeyListener(ivPassThrough);
		ivInnerPanel.addFocusListener(ivPassThrough);

		//Add the components and run
		add("Center",ivInnerPanel);
		add("East",ivVScroll);
		add("South",ivHScroll);
		ivInnerPanel.invalidate();
	}
	/**
		Lays out the container. This method changes the
		layout-related information, and therefore,
		invalidates the component hierarchy.
	*/
	public synchronized void layout(){
	    super.layout();
	    Dimension currentSize = getSize();

	    if(ivBuffImage==null)
		    ivBuffImage = createImage(currentSize.width,currentSize.height);
	    else
	    {
	        //If this view has changed extent, recreate the buffered image to match
	        if( (ivBuffImage.getWidth(this) != currentSize.width) ||
	                (ivBuffImage.getHeight(this) != currentSize.height))
	        {
	            ivBuffImage.flush();
	            ivBuffImage = createImage(currentSize.width,currentSize.height);
	        }
	    }

        updateViewPort();
	    updateScrollbars();
	    super.layout();
	}
	/**
		Moves the viewport to the (x,y) coordinates in the
		scrollable area.
	*/
	public synchronized void moveViewport(int x, int y)
	{
		ivHScroll.setValue(x - ivVirtual.x);
		ivVScroll.setValue(y - ivVirtual.y);
		scrollUpdate();
		repaint(10);	//just in case
	}
    /**
        This method is used to draw upon the context Graphics
        object the contents for this owner drawn window.  If
        necessary, the minX and minY values are the coordinates
        the graphics is translated by in order to allow for
        drawing offscreen images.

        This method requires the caller to use the translate
        method of the graphics if necessary.  This method assumes
        that the graphics is ready to be drawn to at coordinate
        (0,0).
    */
    public void ownerDraw(Graphics g2d, Component component)
    {
		//Callback
		ivOwner.beforePaint(this);

		//Determ the clipping area
	    int clipX = ivViewPort.x;
	    int clipY = ivViewPort.y;
	    int clipWidth = ivViewPort.width;
	    int clipHeight = ivViewPort.height;
		Rectangle clipArea = new Rectangle(clipX,clipY,clipWidth,clipHeight);

		//Clip off any region that is still in the buffer; if both directions moved, all is redrawn
		if(ivLastViewportRendered != null
			&& (ivLastViewportRendered.x == ivViewPort.x || ivLastViewportRendered.y == ivViewPort.y))
		{
			//Logic for x direction
			Rectangle r = ivLastViewportRendered.intersection(ivViewPort);
			if(ivLastViewportRendered.x < ivViewPort.x)
				clipArea.reshape(r.x + r.width,ivViewPort.y,
					ivViewPort.width - r.width,ivViewPort.height);
			else if ((ivLastViewportRendered.x + ivLastViewportRendered.width) >
					(ivViewPort.x + ivViewPort.width))
				//Indicates right side is still there
				clipArea.reshape(ivViewPort.x,ivViewPort.y,
					ivViewPort.width - r.width,ivViewPort.height);
			else if(ivLastViewportRendered.y < ivViewPort.y)
				//Indicates bottom still there
				clipArea.reshape(ivViewPort.x,r.y + r.height,
					ivViewPort.width,ivViewPort.height - r.height);
			else if((ivLastViewportRendered.y + ivLastViewportRendered.height) >
				(ivViewPort.y + ivViewPort.height))
			    //Indicates bottom still there
			    clipArea.reshape(ivViewPort.x,ivViewPort.y,
					ivViewPort.width,ivViewPort.height - r.height);
		}

		//Now copy that part we don't need to redraw of the existing image
		Rectangle copyFrom = new Rectangle(ivViewPort.x,ivViewPort.y,
			ivViewPort.width,ivViewPort.height);
		if(ivLastViewportRendered!=null)
			g2d.drawImage(ivBuffImage,ivLastViewportRendered.x-ivViewPort.x,
				ivLastViewportRendered.y-ivViewPort.y,this);

		//Draw the clipped area into the offscreen buffer
		g2d.setClip(clipArea.x - ivViewPort.x,clipArea.y - ivViewPort.y,
			clipArea.width,clipArea.height);
		g2d.translate(clipArea.x - ivViewPort.x,clipArea.y - ivViewPort.y);
		g2d.translate(-clipArea.x,-clipArea.y);
		ivOwner.paintSection(clipArea,g2d);
		g2d.translate(ivViewPort.x,ivViewPort.y);

		//Update the rendered rectangle
	    if(ivLastViewportRendered==null)
			ivLastViewportRendered = new Rectangle(ivViewPort.x,ivViewPort.y,
				ivViewPort.width,ivViewPort.height);
	    else
			ivLastViewportRendered.reshape(ivViewPort.x,ivViewPort.y,
				ivViewPort.width,ivViewPort.height);

		//Now draw the new buffered image into the screen image
		Graphics g = ivBuffImage.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0,0,ivBuffImage.getWidth(this),ivBuffImage.getHeight(this));
		g.drawImage(ivInnerPanel.getBufferImage(),0,0,this);
		g.dispose();

		//Callback
		ivOwner.afterPaint(this);
    }
	/**
		Method that is used by intermediate classes to re-route receipt of
		an event.
	*/
	public void processPTEvent(AWTEvent event)
	{
		processEvent(event);
	}
	/**
		Causes the inner panel to re-paint, but as a result, also
		repaints the containing panel.
	*/
	public void repaint()
	{
		ivInnerPanel.repaint();
		super.repaint();
	}
	/**
		Causes the inner panel to re-paint, but as a result, also
		repaints the containing panel.
	*/
	public void repaint(int x, int y, int width, int height)
	{
		ivInnerPanel.repaint(x,y,width,height);
		super.repaint(x,y,width,height);
	}
	/**
		Causes the inner panel to re-paint, but as a result, also
		repaints the containing panel.
	*/
	public void repaint(long tm)
	{
		ivInnerPanel.repaint(tm);
		super.repaint(tm);
	}
	/**
		Causes the inner panel to re-paint, but as a result, also
		repaints the containing panel.
	*/
	public void repaint(long tm, int x, int y, int width, int height)
	{
		ivInnerPanel.repaint(tm,x,y,width,height);
		super.repaint(tm,x,y,width,height);
	}
	/**
		Updates the viewport as a result of scrolling.
	*/
	private void scrollUpdate(){
		updateViewPort();
	}
	/**
		Sets the enabled state of the scrollbars.
	*/
	public void setScrollbarsActive(boolean aFlag)
	{
		ivScrollActive = aFlag;
	}
	/**
		Sets the virtual size of the scrollable region
	*/
	public synchronized void setVirtualArea(int x, int y, int width, int height)
	{
		ivVirtual.x = x;
		ivVirtual.y = y;
		ivVirtual.width = width;
		ivVirtual.height = height;

		updateScrollbars();
		updateViewPort();
		validate();
		repaint(10);
	}
	/**
		Updates the scrollbar objects to visually reflect the
		viewable area of the viewport relative to the virtual area.
	*/
	private void updateScrollbar(JctScrollbar theScrollbar,int virtualSize,
		int viewSize)
	{
		if(virtualSize > viewSize)
		{
			int range = virtualSize - viewSize;
			if (ivScrollActive)
				theScrollbar.setVisible(true);
			theScrollbar.setMaximum(range);
			theScrollbar.setVisibleAmount((int)(range * ((float)viewSize/(float)virtualSize)));
			theScrollbar.setLineIncrement(viewSize / 4);
			theScrollbar.setPageIncrement(viewSize / 2);
		}
		else
		{
			if(theScrollbar.isShowing())
				invalidate();
			theScrollbar.setVisible(false);
			theScrollbar.setValue(0);
		}
	}
	/**
		Resizes the scrollbars appropriately defending, as needed, the
		visability of the scrollbars.
	*/
	private void updateScrollbars()
	{
		//Insure that if the scrollbar is now disabled,
		// it is hidden when returning from this method
		if (!ivScrollActive) {
			if (ivHScroll.isShowing()) {
				ivHScroll.setVisible(false);
			}
			if (ivVScroll.isShowing())
				ivVScroll.setVisible(false);
		}

		//Compute whether we will need scrolling
		Dimension visSize = getSize();
		boolean needHScroll = false;
		boolean needVScroll = false;

		//Degrade the visable size by the size of the
		// scrollers
		int vScrollWidth = ivVScroll.preferredSize().width;
		int hScrollHeight = ivHScroll.preferredSize().height;

		if (ivScrollActive) {	// only degrade by region consumed by scrollers if we are active

			// Determine which scrollers are needed; a needed scroller
			// takes space from the other dimension

			if (ivVirtual.width > visSize.width) {
				// Horizontal scrolling is needed
				needHScroll = true;
				if (ivVirtual.height > (visSize.height-hScrollHeight)) {
					// The horizontal scroller leaves too little height,
					// so we need vertical scrolling as well
					needVScroll = true;
				} else {
					// we dont need vertical scrolling
					needVScroll = false;
				}
			} else if (ivVirtual.height > visSize.height) {
				// Vertical scrolling is needed
				needVScroll = true;
				if (ivVirtual.width > (visSize.width-vScrollWidth)) {
					// No room left, so we need horizontal scrolling as well
					needHScroll = true;
				} else {
					// We don't need horizontal scrolling
					needHScroll = false;
				}
			}

			// Heres where we actually degrade the window as necessary
			if (needHScroll)
				visSize.height -= hScrollHeight;

			if (needVScroll)
				visSize.width -= vScrollWidth;
		}

		//Update the scrollbars as needed
		updateScrollbar(ivHScroll,ivVirtual.width,visSize.width);
		updateScrollbar(ivVScroll,ivVirtual.height,visSize.height);
	}
	/**
		Adjusts the view port in order to adjust the child panel
		in so that it is clipped when scrolling and displays the correct
		contents.
	*/
	private void updateViewPort()
	{
		//Set the view port values
		Dimension visSize = getSize();
		ivViewPort.x = ivHScroll.getValue() + ivVirtual.x;
		ivViewPort.y = ivVScroll.getValue() + ivVirtual.y;
		ivViewPort.width = Math.min(visSize.width,ivVirtual.width);
		ivViewPort.height = Math.min(visSize.height,ivVirtual.height);
	}
	/**
		Forwards adjustment events to the enclosing scroll panel.
	*/
	class IAdjustmentAdapter implements AdjustmentListener {
		public void adjustmentValueChanged(AdjustmentEvent event)
		{
			JctBufferedScroll.this.adjustmentValueChangedStub(event);
		}
	}
}  //End of JctBufferedScroll class.
