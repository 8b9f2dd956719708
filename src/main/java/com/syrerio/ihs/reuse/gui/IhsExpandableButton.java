package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctToolTipContainer;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.net.URL;

/**
 * Container holding a single inner button that fills it. The button is rebuilt whenever the
 * container's size changes, and the settings kept here are handed to each rebuild.
 */
public class IhsExpandableButton 
		   extends JctToolTipContainer 
		   implements IhsIImageButtonHandler, IhsIButton 
{
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Corp\n" +
		"5697-GEM\n" +
		"(c)Example Corp 1997,2001\n" +
		"All rights reserved";
			  
	private final static String CLASS_NAME   = "IhsExpandableButton";
	private final static String RASconstructor1         = CLASS_NAME +
		":IhsExpandableButton(caption,buttonImage,borderButtonSize,STYLE_Val,toolTip,fullHelp,contextHelp,borderWidth,bufferWidth,viewButtonHandler)";
	private final static String RASbuttonDown           = CLASS_NAME + ":buttonDown(imageButton)";
	private final static String RASresize               = CLASS_NAME + ":setSize(theNewBorderButtonSize)";
	private final static String RASrefresh              = CLASS_NAME + ":refresh()";
	private final static String RASsetButtonSize        = CLASS_NAME + ":setButtonSize(width, height)";
	private final static String RASclose                = CLASS_NAME + ":close()";

	private Dimension        buttonSize_  = null;
	private Dimension        size_        = null;
	private IhsIButton    button_      = null;
	private Dimension        imageSize_   = null;
	private String           caption_     = null;
	private Image            buttonImage_ = null;
	private int              STYLE_Val_   = 0;
	private String           toolTip_     = null;
	private URL              fullHelp_    = null;
	private URL              contextHelp_ = null;
	private IhsIImageButtonHandler buttonHandler_;
	private Color parentBackgroundColor_ = null;
	private boolean       fSuppressDown_ = false;
	private int           borderWidth_   = -1; 
	private static int BUTTON_WIDTH_ADJUSTMENT = 5;
	private static int NO_BORDER_ADJUSTMENT = 1;

	private final static String RAScalcSize             = CLASS_NAME + ":calcSize()";
	private final static String RASaddButton            = CLASS_NAME + ":addButton()";
	private final static String RAScreateButton         = CLASS_NAME + ":createButton";
/**
 * IhsExpandableButton constructor comment.
 */
public IhsExpandableButton(String caption, Image buttonImage, 
						   int style, String toolTip, URL fullHelp, 
						   URL contextHelp, IhsIImageButtonHandler buttonHandler)
{
	// No fixed size, down effect kept, and border width -1, which leaves the inner button's own
	// border width in place.
	this (caption, buttonImage, null, style, toolTip, 
		  fullHelp, contextHelp, buttonHandler, false, -1);
}
/**
 * IhsExpandableButton constructor comment.
 */
public IhsExpandableButton(String caption, Image buttonImage, 
						   Dimension size, int style, String toolTip, 
						   URL fullHelp, URL contextHelp, 
						   IhsIImageButtonHandler buttonHandler)
{
	this (caption, buttonImage, size, style, toolTip, 
		  fullHelp, contextHelp, buttonHandler, false, -1);

	// Trace entry to the constructor.
	if (IhsRAS.traceOn(64, 16))
	   IhsRAS.methodEntryExit(RASconstructor1);
}
/**
 * IhsExpandableButton constructor comment.
 */
public IhsExpandableButton(String caption, Image buttonImage, 
						   Dimension size, int style, String toolTip, 
						   URL fullHelp, URL contextHelp, 
						   IhsIImageButtonHandler buttonHandler,
						   boolean fSuppressDown,
						   int borderWidth)
{
	super();

	// Remember the parameters.
	caption_        = caption;
	buttonImage_    = buttonImage;
	buttonSize_     = size;
	STYLE_Val_      = style;
	toolTip_        = toolTip;
	fullHelp_       = fullHelp;
	contextHelp_    = contextHelp;
	buttonHandler_  = buttonHandler;
	fSuppressDown_  = fSuppressDown;
	// -1 means no border width was given; in that case the width is not passed on to the inner
	// button.
	borderWidth_	= borderWidth;

	// Layout the button.
	setLayout(new BorderLayout());

	// size_ is the default size of the button as provided at the
	// time the button was created. When laying out this component, the
	// button object placed here will be sized to fill the entire container.
	if (buttonSize_ != null) {

	   // Remember the requested size of the button.
	   size_ = buttonSize_;
	}
	// Starts from the system control color until setBackgroundColor is called.
	parentBackgroundColor_ = SystemColor.control;

	// Trace entry to the constructor.
	if (IhsRAS.traceOn(64, 16))
	   IhsRAS.methodEntryExit(RASconstructor1);
}
protected void addButton() 
{
	long   t   = -1;

	// Trace entry to method.
	boolean traceOn = IhsRAS.traceOn(64, 4);
	if (traceOn)
	   t = IhsRAS.methodEntry(RASaddButton);

	// Create the button. 
	button_ = createButton();
   
	// Add the button. (Add to center area of border layout.)
	add((Component) button_, BorderLayout.CENTER);

	// Trace exit from method.
	if (traceOn)
	   IhsRAS.methodExit(RASaddButton, t);
}
public void buttonDown(IhsIButton imageButton) 
{
	long   t   = -1;

	// Trace method entry.
	boolean traceOn = IhsRAS.traceOn(64, 2);
	if (traceOn)
	   t = IhsRAS.methodEntry(RASbuttonDown, 
							  IhsRAS.toString(imageButton));

	// The handler receives this wrapper rather than the inner button, so it sees the same object
	// across rebuilds.
	if (buttonHandler_ != null) {

	   // Pass the call along to ther button handler.
	   buttonHandler_.buttonDown(this);
	}

	// Trace method exit.
	if (traceOn)
	   IhsRAS.methodExit(RASbuttonDown, t);
}
protected void calcSize()
{
	long   t   = -1;

	// Trace entry to method.
	boolean traceOn = IhsRAS.traceOn(64, 4);
	if (traceOn)
	   t = IhsRAS.methodEntry(RAScalcSize);

	// Do we have an absolute size for the button?
	int height = (size_ != null) ? size_.height : getSize().height;
	int width  = (size_ != null) ? size_.width : getSize().width;
	// Sets buttonSize_ and imageSize_, which createButton passes to the new button.
	setButtonSize(width, height);

	// Trace exit from method.
	if (traceOn)
	   IhsRAS.methodExit(RAScalcSize, t);
}
/**
 * Closes and removes the inner button and drops the handler, so later presses reach no handler.
 */
public void close() 
{
	// Trace entry to method.
	if (IhsRAS.traceOn(64, 2))
	   IhsRAS.methodEntryExit(RASclose,
							  toString());

	if (button_ != null)
	   button_.close();
	button_ = null;
	buttonHandler_ = null;

	// Get rid of the buttons contained within this component.
	removeAll();
}
protected IhsIButton createButton() 
{
	// Create the button for this component.

	long   t   = -1;

	// Trace entry to method.
	boolean traceOn = IhsRAS.traceOn(64, 4);
	if (traceOn)
	   t = IhsRAS.methodEntry(RAScreateButton);

	// A suppressed down effect takes precedence over a zero border width. On the paths in this
	// class button_ is null here, so getBorderWidth returns borderWidth_, and the default -1 gives
	// an IhsImageButton.
	if (fSuppressDown_) {

	   // ...create a button that does not implement a down effect.
	   button_ = new IhsFrozenButton(caption_, buttonImage_, 
									 buttonSize_, imageSize_, 
									 STYLE_Val_, toolTip_, 
									 fullHelp_, contextHelp_,
									 this);
					 
	} else if (getBorderWidth() == 0) {

	   button_ = new IhsBorderlessButton(caption_, buttonImage_, 
										 buttonSize_, imageSize_, 
										 STYLE_Val_, toolTip_, 
										 fullHelp_, contextHelp_, 
										 this);
	} else {

	   button_ = new IhsImageButton(caption_, buttonImage_, 
									buttonSize_, imageSize_, 
									STYLE_Val_, toolTip_, 
									fullHelp_, contextHelp_, 
									this);
	}

	// Only an explicitly given width overrides the border the button was built with.
	if (borderWidth_ != -1)
	   button_.setBorderWidth(borderWidth_);

	// Trace exit from method.
	if (traceOn)
	   IhsRAS.methodExit(RAScreateButton, t, IhsRAS.toString(button_));

	return button_;
}
/**
 * First corrects the container's size, which may rebuild an existing button through setSize. Then
 * it creates the button on the first layout.
 */
public synchronized void doLayout() 
{
	// Is the container still the correct size? 
	if ((size_ == null) || (! getSize().equals(size_))) {
	   
	   // No. For some reason we have the wrong size. Take the default
	   // size of the button parent and scale if necessary.
	   setSize(getPreferredSize());
	}

	// Rebuild the layout of the button, if necessary.
	if (button_ == null) {

	   // Must run before addButton, which builds the button from buttonSize_ and imageSize_.
	   calcSize();	
	   addButton();
	}

	// Let AWT finish the layout.
	super.doLayout();
}
public Color getBackgroundColor() 
{
	return parentBackgroundColor_;
}
public int getBorderWidth() 
{
	// Reports the live button's width once one exists; otherwise it returns the width last
	// requested, which may be -1.
	int borderWidth = 0;;

	// Pass the call along to the button object, if it has been instantiated.
	if (button_ != null) {

	   borderWidth = button_.getBorderWidth();

	} else {

	   // Return the specified width of the border.
	   borderWidth = borderWidth_;
	}

	return borderWidth;
}
public IhsIButton getButton() 
{
	return button_;
}
public Dimension getButtonSize() 
{
	return buttonSize_;
}
public String getCaption() 
{
	return caption_;
}
public   URL getContextHelp() 
{
	return contextHelp_;
}
public   URL getFullHelp() 
{
	return fullHelp_;
}
public Image getImage() 
{
	return buttonImage_;
}
public Dimension getImageSize() 
{
	return imageSize_;
}
/**
 * Same as the preferred size, so layouts do not shrink the button below it.
 */
public Dimension getMinimumSize() 
{
	return getPreferredSize();
}
public Dimension getPreferredSize() 
{
	Dimension preferredSize = size_;

	// Without a requested size the button needs a parent. It becomes a square on the parent's
	// shorter side, e.g. a 200 by 30 parent gives 30 by 30.
	if (preferredSize == null) {

	   // If we do not have a set height for this component, 
	   // then set it to match the parent.
	   Dimension parentSize = getParent().getSize();
	   preferredSize = parentSize;

	   if (parentSize.height < parentSize.width) {

		   // Resize the button to match the height of the parent view.
		   preferredSize = new Dimension(parentSize.height, parentSize.height);

	   } else if (parentSize.width < parentSize.height) {

		   // Resize the button to match the width of the parent view..
		   preferredSize = new Dimension(parentSize.width, parentSize.width);
	   }
	}
	return preferredSize;
}
public int getState() 
{
	// Default state when no button has been created.
	int state = 2;

	if (button_ != null) 
	{
		// Simply pass the request along to the button object.
		state = button_.getState();
	}
	return state;
}
public int getStyle() 
{
	return STYLE_Val_;
}
public String getToolTip() 
{
	return toolTip_;
}
public synchronized void refresh() 
{
	long   t   = -1;

	// Trace entry to method.
	boolean traceOn = IhsRAS.traceOn(64, 2);
	if (traceOn)
	   t = IhsRAS.methodEntry(RASrefresh);

	// Nothing to repaint before the inner button exists.
	if (button_ != null) {

	   setDirty();
	   repaintAll();
	}

	// Trace exit from method.
	if (traceOn)
	   IhsRAS.methodExit(RASrefresh, t);
}
public void setBackgroundColor(Color aColor) 
{
	// Remember the background color of the parent view.
	parentBackgroundColor_ = aColor;

	// Register the color with the component.
	setBackground(aColor);
}
/**
 * The width is kept so that a button created later gets it too.
 */
public void setBorderWidth(int width) 
{
	// Pass the call along to the button if it has been created.
	if (button_ != null)
	   button_.setBorderWidth(width);

	// Save the requested border width.
	borderWidth_ = width;
}
protected void setButton(IhsIButton theValue) 
{
	button_ = theValue;
}
/**
 * The image size always equals the button size, with or without a border.
 */
public synchronized void setButtonSize(int width, int height) 
{
	long   t   = -1;

	// Trace entry to method.
	boolean traceOn = IhsRAS.traceOn(64, 4);
	if (traceOn)
	   t = IhsRAS.methodEntry(RASsetButtonSize,
							  IhsRAS.toString(width), 
							  IhsRAS.toString(height));

	// Remember the size of the button.
	buttonSize_ = new Dimension(width, height);

	// Do we have a border?
	if (getBorderWidth() == 0) {
	
	   // No.
	   
	   // ..make sure the image size is the space allocated for the button.
	   imageSize_ = new Dimension(buttonSize_.width, buttonSize_.height);

	} else {

	   // ..make sure the image size is the space allocated for the button.
	   imageSize_ = new Dimension(buttonSize_.width, buttonSize_.height);
	}

	// Trace exit from method.
	if (traceOn)
	   IhsRAS.methodExit(RASsetButtonSize, t);
}
/**
 * Caption, style and help are read only when a button is created, so changes here reach the next
 * rebuild, not the current button.
 */
public void setCaption(String caption) 
{
	caption_ = caption;
}
public   void setContextHelp(URL contextHelp) 
{
	contextHelp_ = contextHelp;
}
public   void setFullHelp(URL fullHelp) 
{
	fullHelp_ = fullHelp;
}
/**
 * The image and the tool tip, unlike the caption, also go straight to the current button.
 */
public void setImage(Image image) 
{
	buttonImage_ = image;

	if (button_ != null) {

	   button_.setImage(image);
	}
}
public void setSize(Dimension theNewBorderButtonSize) 
{
	long   t   = -1;

	// Trace entry to method.
	boolean traceOn = IhsRAS.traceOn(64, 2);
	if (traceOn)
	   t = IhsRAS.methodEntry(RASresize,
							  IhsRAS.toString(theNewBorderButtonSize));

	// Actually resize the component.
	super.setSize(theNewBorderButtonSize);

	// The button is rebuilt only when the new size differs from the inner button's current size.
	if (button_ != null) {
   
		// Has the size changed?
		if ((theNewBorderButtonSize.height != ((Component) button_).getSize().height) ||
					  (theNewBorderButtonSize.width != ((Component) button_).getSize().width)) {
		 
			// Yes.
			
			// Turn off the tool tip if it is a frozen button.
			if (button_ instanceof IhsFrozenButton) {
				((IhsFrozenButton) button_).setToolTipEnabled(false);
			}

			// The old frozen button's tool tip is turned off before it is removed; the
			// replacement's tool tip is turned on after it is added.
			remove((Component) button_);
			button_= null;

			// Recorded before calcSize, which sizes the new button from size_, and so that the
			// next doLayout finds the container at size_ and does not resize it again.
			size_ = theNewBorderButtonSize;

			calcSize();
			addButton();

			// addButton always sets button_, so it is non-null here.
			button_.setVisible(true);
   
			// Turn on the tool tip if it is a frozen button.
			if ((button_ != null) && (button_ instanceof IhsFrozenButton)) {
			   ((IhsFrozenButton) button_).setToolTipEnabled(true);
			}
		}
	}

	// Trace exit from method.
	if (traceOn)
	   IhsRAS.methodExit(RASresize, t);
}
public void setState(int state) 
{
	if (button_ != null)
	{
		// Simply pass the request along to the button object.
		button_.setState(state);
	}
}
public void setStyle(int style) 
{
	STYLE_Val_ = style;
}
public void setToolTip(String toolTip) 
{
	toolTip_ = toolTip;

	if (button_ != null) {

	   button_.setToolTip(toolTip);
	}
}
public void showPopup(IhsPopupMenu popupMenu, MouseEvent e) 
{
}
}
