package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.view.IhsIViewButtonHandler;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Dimension;

/**
 * <p>
 * Title:        The IhsBorderButton adds a Border around an IhsButton.
 * </p>
 *
 * <p>
 * Description:  Our new IhsBorderButton is a container with an Ihs Button inside. 
 * This button will be painted slightly different depending on the state of the button.
 * We accomplish the different states by setting the color of the graphics prior
 * to calling drawBorder and drawLabel.  When the button is highlighted, the border
 * is painted in the border color, otherwise it is painted in the background color.
 * </p>
 */
public class IhsBorderButton
                                        extends      IhsExpandableButton
                                
{
	private static final java.lang.String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final java.lang.String CLASS_NAME = "IhsBorderButton";
    
    /** <p>Represents that this is a solid line type border (continuous).</p>
     * <p>Default value for border line type.</p>*/
    public static final int SOLID = 0;
    /** <p>Represents that this is a dashed line type border.</p>*/
    public static final int DASHED = 1;

    /**
     * A dash pattern repeats every DASH_SIZE + DASH_GAP = 8 pixels. drawLine includes both end
     * points, so a dash of length 5 covers 6 pixels and leaves a 2-pixel visible gap.
     */
    private final int     DASH_SIZE = 5; // size of the dash 
    private final int     DASH_GAP  = 3; // gap between dashes

    //Default border size
    private int borderWidth_ = 2;               // border width

    //The buffer width is the area that is without color between the border and 
    //  the button.
    private int bufferWidth_ = 2;              // buffer width

    /**
     * Outer size of the whole component, including border and buffer. The inner button gets what
     * is left after calcSize subtracts them.
     */
    private Dimension borderButtonSize_ = null;

    /** <p>true = highlighted, false = not highlighted</p> */
    private boolean fHighlighted_ = false;
    /**
     * Set only by calcSize. It is false whenever the last size calculation found no font, no
     * caption or too little room for the caption.
     */
    private boolean fDisplayLabel_ = false;
    private String caption_ = null;
    /**
     * Both caption measures are in pixels from the font metrics of the last calcSize.
     * captionWidth_ keeps its old value whenever the label is not displayed.
     */
    private int    captionHeight_ = 0;
    private int    captionWidth_  = 0;
    private Color  borderColor_ = Color.black;
    private int borderType_ = SOLID;


    // Constants for Reliability, Availability, Serviceability
	private   static final String RASconstructor1           = "IhsBorderButton:IhsBorderButton(caption,buttonImage,borderButtonSize,STYLE_Val,toolTip,fullHelp,contextHelp,borderWidth,bufferWidth,viewButtonHandler)";
    private   static final String RAScalcSize               = "IhsBorderButton:calcSize()";
	private   static final String RASaddButton              = "IhsBorderButton:addButton()";
    private   static final String RAShighlightButton        = "IhsBorderButtonhighlightButton:()";
    private   static final String RASunhighlightButton      = "IhsBorderButtonunHighlightButton:()";
    private   static final String RASresize                 = "IhsBorderButton:setSize(theNewBorderButtonSize)";
    private   static final String RASclose                  = "IhsBorderButton:close()";
    private   static final String RASdrawBorder             = "IhsBorderButton:drawBorder(g, loc)";
    private   static final String RASpaintG                 = "IhsBorderButtonpaintG:(g)";
	private   static final String RASdrawLabel              = "IhsBorderButton:drawLabel(g, loc)";


	/**
	 * <p>This constructor is used to create a button that has a border around 
	 * it. The border can change color without changing the color of the 
	 * inner button, which is used to show different states.</p>
	 * 
	 * <p>This constructor creates a new button and sets the size of the button.
	 * The inner button is not initialized here.</p>
	 *
	 * @param caption String: Caption
	 * @param buttonImage Image: Button Image
	 * @param borderButtonSize Dimension: Total Button Size
	 * @param STYLE_Val int: sizing style of the button
	 * @param tooltip String
	 * @param fullHelp URL
	 * @param contextHelp URL
	 * @param borderWidth int
	 * @param bufferWidth int
	 * @param viewButtonHandler IhsIViewButtonHandler
	*/
	public IhsBorderButton( java.lang.String                         caption
						  , java.awt.Image                           buttonImage
						  , java.awt.Dimension                       borderButtonSize
						  , int                                      STYLE_Val
						  , java.lang.String                         tooltip
						  , java.net.URL                             fullHelp
						  , java.net.URL                             contextHelp
						  , int                                      borderWidth
						  , int                                      bufferWidth
						  , IhsIViewButtonHandler                     viewButtonHandler)
    {
    	// Delegates with initButton false, so the inner button is not created by this constructor.
    	// getButton() stays null until addButton runs, and until then paintG skips the border and
    	// label.
    	this(   caption
				  , buttonImage
				  , borderButtonSize
				  , STYLE_Val
				  , tooltip
				  , fullHelp
				  , contextHelp
				  , borderWidth
				  , bufferWidth
				  , viewButtonHandler
                  , false);

        // Constructor Enter RAS
        if(IhsRAS.traceOn(64, 16))
        IhsRAS.methodEntryExit(RASconstructor1);
    }

    public IhsBorderButton( java.lang.String                         caption
							 , java.awt.Image                           buttonImage
							 , java.awt.Dimension                       borderButtonSize
							 , int                                      STYLE_Val
							 , java.lang.String                         tooltip
							 , java.net.URL                             fullHelp
							 , java.net.URL                             contextHelp
							 , int                                      borderWidth
							 , int                                      bufferWidth
							 , IhsIViewButtonHandler                    viewButtonHandler
							 , boolean                                  initButton)
    {
    	// The inner button gets a null caption because this class draws the caption itself in
    	// drawLabel, below the button.
    	super( null
			 , buttonImage
			 , borderButtonSize
			 , STYLE_Val
			 , tooltip
			 , fullHelp
			 , contextHelp
			 , viewButtonHandler
			 , initButton
			 , -1);   // no button width padding
        //The buffer size is the size between the border and the button.
        //  This makes the whole border button larger than the inner button
        setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, borderWidth + bufferWidth, borderWidth + bufferWidth));

        // The FlowLayout gaps of borderWidth + bufferWidth place the inner button that far inside
        // the edges, which is the room drawBorder paints into. caption_ and the widths are stored
        // before setSize because the size calculation it leads to reads caption_, borderWidth_ and
        // bufferWidth_.
        caption_ = caption;
        borderButtonSize_ = borderButtonSize;
        setBorder(borderWidth, bufferWidth);
        //The sizes are calculated in set size so we have to set this
        //  size first, then it will calculate the button size
        setSize(borderButtonSize);

        // Constructor Enter RAS
        if(IhsRAS.traceOn(64, 16))
        IhsRAS.methodEntryExit(RASconstructor1);
    }

	/**
	 * addButton - A helper method used to create the inner button and add 
	 * it to this container.
	*/
	protected void addButton()
	{
		// RAS ENTER
		boolean traceOn = IhsRAS.traceOn(64, 4);
    	long eventId = traceOn ?
    				IhsRAS.methodEntry(RASaddButton) :
    				0;
        // The button is registered with setButton before it is added, so getButton() is already
        // non-null once it is part of the container.
        IhsIButton b = createButton();
        setButton(b);
        this.add((java.awt.Component)b);
        // RAS EXIT
    	if(traceOn)
    	IhsRAS.methodExit(RASaddButton, eventId);
	}

    /**
    * <p>
    * Calculate the size of our button, the label, the icon and the 
    * inner buffer size.
    * </p>
    */
	protected void calcSize()
	{
		// RAS ENTER
		boolean traceOn = IhsRAS.traceOn(64, 4);
    	long eventId = traceOn ?
    				IhsRAS.methodEntry(RAScalcSize) :
    				0;
    	// The inner area is the component size less border and buffer on both sides. For 50x40
    	// with border 2 and buffer 2 it is 42x32. A component smaller than 2 * (border + buffer)
    	// yields negative values here.
    	java.awt.Dimension s = size();
        // Reset first, so that a resize to a smaller size, or a missing font, hides a caption that
        // was shown before.
        fDisplayLabel_ = false;
		int height = s.height - borderWidth_ * 2 - bufferWidth_ * 2;
        int width  = s.width  - borderWidth_ * 2 - bufferWidth_ * 2;
        java.awt.Font          font = getFont();

        java.awt.FontMetrics   fontMetrics = null;
        if(font != null)
        {
            fontMetrics = getFontMetrics(getFont());
        }

       	if(fontMetrics != null)
       	{
            captionHeight_ = fontMetrics.getHeight();    

           // The caption is shown only when one text line is shorter than a third of the inner
           // height. With 32 pixels the limit is 10 (integer division), so a 13-pixel font hides
           // the label.
           if((caption_ != null) && (captionHeight_ < height/3))
            {
               // Both dimensions of the inner button shrink by the caption height, not by the
               // caption width. For example, 42x32 with a 9-pixel font gives a 33x23 button.
               captionWidth_ = fontMetrics.stringWidth(caption_);
                //If the string height is less than one third of the button height
                //  the we can use the height -string height as the maximum height and
                //  the width-string height as the max width
               setButtonSize(width  - captionHeight_, height - captionHeight_);
               fDisplayLabel_ = true;
            }
        }
        if(fDisplayLabel_ == false)
        {
           setButtonSize(width, height);
        }

		// RAS EXIT
    	if(traceOn)
    	IhsRAS.methodExit(RAScalcSize, eventId);
    }

	/**
	 * <p>Closes the IhsBorderButton. This method only updates the RAS trace.</p>
	*/
	public void close()
	{
	    if(IhsRAS.traceOn(64, 2))
    	{
    	    IhsRAS.methodEntryExit(RASclose, toString());
    	}

	}

	/**
	 * <p>Draws a border around the inner button.</p>
	 * 
	 * <p>This method determines whether we need to draw a solid border or a 
	 * dashed border and calls the appropriate method. It also updates the 
	 * RAS trace point.</p>
	 * 
	 * <p>This method is called from the paintG method.</p>
	 *
	 * @param g Graphics
	 * @param loc Point
	*/
	private void drawBorder(java.awt.Graphics g, java.awt.Point loc)
	{
		boolean traceOn = IhsRAS.traceOn(64, 4);
	    long ras_id = traceOn ? IhsRAS.methodEntry(RASdrawBorder, IhsRAS.toString(g)) : 0L;

		// Any borderType_ other than SOLID or DASHED draws no border at all, though the trace
		// still runs.
		if(borderType_ == IhsBorderButton.SOLID)
			drawSolidBorder(g, loc);
		else if(borderType_ == IhsBorderButton.DASHED)
		    drawDashedBorder(g, loc);

	    if(traceOn)
	    {
	    	IhsRAS.methodExit(RASdrawBorder, ras_id);
	    }
    }

	/**
	 * <p>Draws a dashed border around the button. The dashed border is drawn 
	 * at the parameters specified by the local variables, such as 
	 * DASH_SIZE, DASH_GAP, borderWidth_, bufferWidth_, and the inner button size. 
	 * This method draws all of the dashes at once.</p>
	 *
	 * @param g Graphics
	 * @param loc Point
	*/
	private void drawDashedBorder(java.awt.Graphics g, java.awt.Point loc)
	{
 	    // All coordinates are relative to loc, the inner button's top-left corner. The border
 	    // reaches bufferWidth_ + borderWidth_ pixels outside it on every side. Each pass of j
 	    // draws one more line one pixel further inward, so borderWidth_ lines make up the border's
 	    // thickness.
 	    int i, j, dash_size;
    
	    //Draw the horrizontal dotted lines (make sure to draw up to but not through the last dash)
	    for(j = 0; j < borderWidth_; j++)
	        for(i = -1 * (bufferWidth_ + borderWidth_); i < getButtonSize().width + (bufferWidth_ + borderWidth_); i += (DASH_SIZE + DASH_GAP))
	        {
	            // The last dash is shortened so it ends on the final pixel of the outer edge.
	            // Example: width 20, border 2 and buffer 2 give an edge from loc.x - 4 to loc.x +
	            // 23. Dashes start at -4, 4, 12 and 20, and the one at 20 is cut to 24 - 1 - 20 =
	            // 3, so it ends at loc.x + 23.
	            dash_size = (i < (getButtonSize().width + (bufferWidth_ + borderWidth_)) - (DASH_SIZE + DASH_GAP) - 1) ?
			        DASH_SIZE :  //If we have room to draw to the end of the border do so.
			            getButtonSize().width + (bufferWidth_ + borderWidth_) - 1 - i;  //otherwise draw to the border
      
	            g.drawLine( loc.x + i
			              , loc.y - (bufferWidth_ + borderWidth_) + j
				          , loc.x + i + dash_size
				          , loc.y - (bufferWidth_ + borderWidth_) + j);

	            // The "- j - 1" puts the outermost bottom line on the last pixel row inside the
	            // outer height, mirroring the top line.
	            g.drawLine( loc.x + i
	    	              , loc.y + getButtonSize().height + (bufferWidth_ + borderWidth_) - j - 1
		        		  , loc.x + i + dash_size
		        		  , loc.y + getButtonSize().height + (bufferWidth_ + borderWidth_) - j - 1);
	        }
	    //Draw the right and left Vertical dotted lines (make sure to draw up to but not through the last dash)
	    for(j = 0; j < borderWidth_; j++)
	        for(i = -1 * (bufferWidth_ + borderWidth_); i < getButtonSize().height + (bufferWidth_ + borderWidth_); i += (DASH_SIZE + DASH_GAP))
	        {
	            dash_size = (i < (getButtonSize().height + (bufferWidth_ + borderWidth_)) - (DASH_SIZE + DASH_GAP) - 1) ?
			        DASH_SIZE : //If we have room to draw to the end of the border do so.
			        getButtonSize().height + (bufferWidth_ + borderWidth_) - 1 - i; //otherwise draw to the border

	            g.drawLine( loc.x - (bufferWidth_ + borderWidth_) + j
			              , loc.y + i
	  				      , loc.x - (bufferWidth_ + borderWidth_) + j
	   				      , loc.y + i + dash_size);

	   		    // Same "- j - 1" rule as the bottom line, so the right edge mirrors the left edge.
	   		    g.drawLine( loc.x + getButtonSize().width + (bufferWidth_ + borderWidth_) - j - 1
			              , loc.y + i
					      , loc.x + getButtonSize().width + (bufferWidth_ + borderWidth_) - j - 1
					      , loc.y + i + dash_size);
	        }
	 }

	/**
	 * <p>Draws a label at the size that is specified by the local and system
	 * variables, such as size(), and getFont().</p>
	 * 
	 * <p>This method centers the text that is in the variable 'caption', in 
	 * the center of the computed box. It draws the text at the position that 
	 * is at the Max Descent to the bottom of the button.</p>
	 * 
	 * <p>This method is called from the paintG method.</p>
	 *
	 * @param g Graphics
	*/
	private void drawLabel(java.awt.Graphics g)
	{
		boolean traceOn = IhsRAS.traceOn(64, 4);
    	long ras_id = traceOn ? IhsRAS.methodEntry(RASdrawLabel, IhsRAS.toString(g), IhsRAS.toString(caption_)) : 0L;

	    //This centers the text in the middle of the box that is the size of the whole button
	    int startX = (size().width/2) - (captionWidth_/2);
        // Centering uses the whole component width, not the inner button width. captionWidth_
        // comes from the calcSize that set fDisplayLabel_, which is the only case in which this
        // method is reached.
        if(startX < 0)
        {
            startX = 0; //If the string width is now larger than the width of the button
            //draw the string over the entire button
        }
	    // The baseline sits the font's maximum descent above the bottom edge, so descenders end on
	    // the component's last row, inside the strip freed by shrinking the inner button.
	    g.drawString(caption_, startX, size().height - getFontMetrics(getFont()).getMaxDescent());

    	if(traceOn)
    	{
        	IhsRAS.methodExit(RASdrawLabel, ras_id);
    	}
	}

	/**
	 * <p>Draws a  solid (continuous) border around the button.</p>
	 * 
	 * <p>The solid border is drawn at the size that is specified by the local
	 * variables, such as borderWidth_, bufferWidth_, and the inner 
	 * button size.</p>
	 * 
	 * <p>It is called from the drawBorder method.</p>
	 *
	 * @param g Graphics
	 * @param loc Point
	*/
	private void drawSolidBorder(java.awt.Graphics g, java.awt.Point loc)
	{
	    // drawRect with width w covers w + 1 pixels, hence the - 1. Each pass j moves one pixel
	    // inward on every side, hence the j * 2. For a 20-pixel button with border 2 and buffer 2,
	    // pass 0 gets width 27 and covers loc.x - 4 to loc.x + 23, matching the dashed border.
	    for(int j = 0; j < borderWidth_; j++)
		    g.drawRect( loc.x - (bufferWidth_ + borderWidth_) + j
			          , loc.y - (bufferWidth_ + borderWidth_) + j
				      , getButtonSize().width - j * 2 - 1 + (bufferWidth_ + borderWidth_) * 2
					  , getButtonSize().height - j * 2 - 1 + (bufferWidth_ + borderWidth_) * 2);
    }

	/**
	 * <p>The getBorderButtonSize method is used to gather the size of 
	 * borderButtonSize_.</p>
	 *
	 * @return Dimension
	*/
	public java.awt.Dimension getBorderButtonSize()
	{
		// Returns the same Dimension object last passed to the constructor or setSize.
		return borderButtonSize_;
	}

	/**
	 * <p>The highlightButton method sets the fHighlighted to "true" and calls repaint().</p>
	 * 
	 * <p>While highlighted, the border is painted in the border color.</p>
	*/
	public synchronized void highlightButton()
	{
    	// RAS ENTER
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long eventId = traceOn ? IhsRAS.methodEntry(RAShighlightButton) : 0;

        // Only the flag changes here; the border color takes effect when the repaint reaches
        // paintG.
        fHighlighted_ = true;
        repaint();

		// RAS EXIT
		if(traceOn)
		{
		    IhsRAS.methodExit(RAShighlightButton, eventId);
		}

	}

	/**
	 * <p>The paintG method paints the border and the label around the inner 
	 * button, then paints the button itself by calling the super class.</p>
	 *
	 * @param g Graphics
	*/
	public void paintG(java.awt.Graphics g)
	{
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long eventId = traceOn ? IhsRAS.methodEntry(RASpaintG, IhsRAS.toString(g)) : 0;

        // Before addButton has run there is no inner button and no location to draw around, so
        // only super.paintG runs.
        if(getButton() != null)// Button may have not been created yet
		{
    		// When not highlighted, the border is drawn in the background color, which paints over
    		// a border left by an earlier highlighted paint.
    		if(fHighlighted_)
    		{
    			g.setColor(borderColor_);
        	}
    		else
    		{
    			g.setColor(getBackgroundColor());
    		}
            //draw the border
    		drawBorder(g, getButton().getLocation());
            if(fDisplayLabel_)
            {
                // g still holds the border color set above, so the label color is set explicitly.
                g.setColor(java.awt.Color.black);
                drawLabel(g);
            }
        }

        //paint the button
        super.paintG(g);

		// RAS EXIT
		if(traceOn)
		{
		    IhsRAS.methodExit(RASpaintG, eventId);
		}

    }

	/**
	 * <p>The setBorder method sets the sizes of the variables, borderWidth_
	 * and bufferWidth_, which are used to size the inner border correctly.</p>
	 *
	 * @param borderWidth int
	 * @param bufferWidth int
	*/
	public void setBorder(int borderWidth, int bufferWidth)
	{
	    // Only stores the widths; nothing is recalculated or repainted here.
	    borderWidth_ = borderWidth;
        bufferWidth_ = bufferWidth;
    }

	/**
	 * <p>The setBorderColor method sets the color of the border that we want
	 * to show around a specific button.</p>
	 *
	 * @param borderColor Color
	*/
	public void setBorderColor(Color borderColor)
	{
		borderColor_ = borderColor;
	}
	
	/**
	 * <p>The setBorderType method sets the type of border that we want to show 
	 * around a specific button. The types are SOLID and DASHED.</p>
	 *
	 * @param borderType int
	*/
	public void setBorderType(int borderType)
	{
		// Values other than SOLID and DASHED are stored as given and make drawBorder draw nothing.
		borderType_ = borderType;
	}

    /** 
    * <p>
    * Sets the size of the border button.  
    * Used to set the size of the button.
    * recalculates the sizes of the components.
    * </p>
    *
    * @see java.awt.Component#setSize(java.awt.Dimension)
    */
    public void setSize(java.awt.Dimension theNewBorderButtonSize)
    {
    	// RAS ENTER
    	boolean traceOn = IhsRAS.traceOn(64, 2);
    	long eventId = traceOn ?
    				IhsRAS.methodEntry(RASresize, IhsRAS.toString(theNewBorderButtonSize)) :
    				0;

        //we call set border here to force recalculation
        //  setSize is also called from intialization
		borderButtonSize_ = theNewBorderButtonSize;
	    setBorder(borderWidth_, bufferWidth_);

        // borderButtonSize_ is updated before super.setSize, so getBorderButtonSize already
        // reports the new size while the superclass handles the resize.
        super.setSize(theNewBorderButtonSize);

		// RAS EXIT
		if(traceOn)
		{
		    IhsRAS.methodExit(RASresize, eventId);
		}
    }

    /**
    * <p>
    * Un-Highlights the button.  This is a call to undo highlightButton
    * and just turns off the turned on flag and repaints.
    * </p>
    **/
	public synchronized void unHighlightButton()
	{
    	// RAS ENTER
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long eventId = traceOn ? IhsRAS.methodEntry(RASunhighlightButton) : 0;

        fHighlighted_ = false;
        repaint();

		if(traceOn)
		{
		    IhsRAS.methodExit(RASunhighlightButton, eventId);
		}
    }
}
