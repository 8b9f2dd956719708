package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;

/**
 * IhsJExpandableButton.java
 *
 * A button that can expand with resizing.
 *
 * dependencies:
 *   o IhsIJImageButtonHandler
 *   o IhsJImageButton
 */
public class IhsJExpandableButton extends IhsJPanel implements IhsIJImageButtonHandler, IhsIJButton
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property of IBM\n5697-ENV\n" +
    "(c)IBM Corp. 1997,2003\n" + "All rights reserved";

  /** RAS: class name */
  private static final String CLASS_NAME = "IhsJExpandableButton";
  /** RAS: method name, constructor */
  private static final String RASconstructor =
    IhsJExpandableButton.CLASS_NAME + ":IhsJExpandableButton(buttonImage, buttonSize, toolTip, buttonHandler, fSuppressDown, borderWidth)";
  /** RAS: method name, buttonDown() */
  private static final String RASbuttonDown =
    IhsJExpandableButton.CLASS_NAME + ":buttonDown(imageButton)";
  /** RAS: method name, setSize() */
  private static final String RASresize =
    IhsJExpandableButton.CLASS_NAME + ":setSize(theNewBorderButtonSize)";
  /** RAS: method name, refresh() */
  private static final String RASrefresh =
    IhsJExpandableButton.CLASS_NAME + ":refresh()";
  /** RAS: method name, setButtonSize() */
  private static final String RASsetButtonSize =
    IhsJExpandableButton.CLASS_NAME + ":setButtonSize(width, height)";
  /** RAS: method name, close() */
  private static final String RASclose =
    IhsJExpandableButton.CLASS_NAME + ":close()";

  /**
   * Basic constructor
   * @param  buttonImage_ image to display on the button
   * @param  buttonSize_ width and height of button
   * @param  toolTip_   tool tip of the button
   * @param  buttonHandler_ handler instance
   * @param  fSuppressDown_ use a frozen button
   * @param borderWidth_  width of border around button if set
   */
  public IhsJExpandableButton(
    Image buttonImage_, Dimension buttonSize_,
    String toolTip_, IhsIJImageButtonHandler buttonHandler_,
    boolean fSuppressDown_, int borderWidth_)
  {
    // Fields are assigned after super() and before any layout can run.
    super();
    // preserve constructor parms:
    this.buttonImage_ = buttonImage_;
    this.buttonSize_ = buttonSize_;
    this.toolTip_ = toolTip_;
    this.buttonHandler_ = buttonHandler_;
    this.fSuppressDown_ = fSuppressDown_;
    this.borderWidth_ = borderWidth_;

    this.setLayout(new BorderLayout());
		// When no size is passed, getPreferredSize derives one from the parent.
		if (buttonSize_ != null)
		{
			size_ = buttonSize_;
		}
    // Defaults to the system control colour until setBackgroundColor is called.
    parentBackgroundColor_ = SystemColor.control;

    // CONSTRUCTOR Ras - trace
    if (IhsRAS.traceOn(64, 16))
    {
      IhsRAS.methodEntryExit(IhsJExpandableButton.RASconstructor);
    }
  }



	/**
	 * Returns minimum size
	 * @return minimum size
	 */
	public Dimension getMinimumSize()
	{
		// Minimum equals preferred, so layouts do not shrink the button below its computed size.
		return getPreferredSize();
	}

	/**
	 * @return preferred size
	 */
	public Dimension getPreferredSize()
	{

		// With no fixed size, the result is a square on the parent's smaller side: parent 80x30
		// gives 30x30. Equal sides return the parent size as is. The component must already have a
		// parent here.
		Dimension s= size_; // either set, or calc'd below

		if (s == null)
		{
			s = getParent().getSize();
			if (s.height < s.width)
			{
				s = new Dimension(s.height, s.height);
			}
			else if (s.width < s.height)
			{
				s = new Dimension(s.width, s.width);
			}
		}
		return s;
	}

  /**
   * @return parent background color
   */
  public Color getBackgroundColor()
  {
    return parentBackgroundColor_;
  }

  /**
   * sets the background color to set
   * @param parentBackgroundColor_ what to set background to
   */
  public void setBackgroundColor(Color parentBackgroundColor_)
  {
  this.parentBackgroundColor_ = parentBackgroundColor_;
    // Applies the colour to the panel itself as well as storing it.
    this.setBackground(parentBackgroundColor_);
  }

  /**
   * returns current button image
   *
   * @return button image
   */
  public Image getImage()
  {
    return buttonImage_;
  }

  /**
   * sets button image to new image
   *
   * @param buttonImage_ The buttonImage to set
   */
  public void setImage(Image buttonImage_)
    {
       this.buttonImage_ = buttonImage_;
       // Before the first layout there is no button; the stored image is used when it is created.
       if (button_ != null)
          button_.setImage(buttonImage_);
    }

  /**
   * returns handle to button (if button exists yet)
   *
   * @return handle to button
   */
  public IhsIJButton getButton()
  {
    return button_;
  }

  /**
   * returns button size
   *
   * @return button size
   */
  public Dimension getButtonSize()
  {
    return buttonSize_;
  }

  /**
   * returns image size
   *
   * @return image size
   *
   */
  public Dimension getImageSize()
  {
    return imageSize_;
  }

    /**
     * Standard layout override; sizes the panel and creates the button if needed
     */
    public synchronized void doLayout()
    {
    // Goes through the overridden setSize, which rebuilds an existing button when the size
    // differs.
    if ((size_ == null) || !getSize().equals(size_))
    {
           setSize(getPreferredSize());
    }

      if (button_ == null)
      {
        // calcSize must run before addButton: createButton reads buttonSize_ and imageSize_, which
        // setButtonSize fills in.
        calcSize();
        addButton();
      }

      super.doLayout();
    }

  /**
   * get width of border around button
   *
   * @return width of border
   */
  public int getBorderWidth()
  {
  	// Once a button exists, its width is reported; before that, the stored value, where -1 means
  	// none was given.
  	int x = 0;
  	if (button_ != null)
  	{
  		x = button_.getBorderWidth();
  	}
  	else
  	{
  		x = borderWidth_;
  	}
  	return x;
  }

  /**
   * set width of border around button
   *
   * @param borderWidth_ The width of border around button to set
   */
  public void setBorderWidth(int borderWidth_)
  {
  	if (button_ != null)
  	{
  		button_.setBorderWidth(borderWidth_);
  	}
  	this.borderWidth_ = borderWidth_;

  }
	/**
	 * The mouse has been pressed on the button. Forward to the button handler.
	 */
	public void buttonDown(IhsIJButton imageButton)
	{
		// The handler receives this panel, not the inner image button.
		long l = 0;
		boolean b = IhsRAS.traceOn(64, 2);
		if (b)
		{
			l = IhsRAS.methodEntry(RASbuttonDown, IhsRAS.toString(imageButton));
		}
		if (buttonHandler_ != null)
		{
			buttonHandler_.buttonDown(this);
		}
		if (b)
		{
			IhsRAS.methodExit(RASbuttonDown, l);
		}
	}
	/**
	 * The user has requested a popup menu be activated. Nothing is done here.
	 */
	public void showPopup(com.syrerio.ihs.reuse.jgui.IhsJPopupMenu popup, MouseEvent m)
	{
	}

  /**
  * Resizes the component to the specified width and height. The button is only
  * recreated if the new size differs from the button's size
  * @param theNewBorderButtonSize the size to set the button
  */

  public void setSize(Dimension theNewBorderButtonSize)
  {
    long l = 0;
    boolean b;
    b = IhsRAS.traceOn(64, 2);
    if (b)
    {
      l = IhsRAS.methodEntry(RASresize, IhsRAS.toString(theNewBorderButtonSize));
    }

    // The panel is resized first. The button is rebuilt only when the new size differs from its
    // current size: a 20x20 button given 30x30 is replaced, while an equal size keeps it.
    super.setSize(theNewBorderButtonSize);

    boolean bhAlive = (button_ != null);
    if (!bhAlive)
    {
      // do nothing
    }
    else if ((theNewBorderButtonSize.height != ((Component) button_).getSize().height)
      || (theNewBorderButtonSize.width != ((Component) button_).getSize().width))
    {
      // if the size has changed, remove the old button
      remove((Component) button_);
      // Clearing button_ first makes getBorderWidth and createButton work from stored values, not
      // the old button.
      button_ = null;

      // size_ changes only when a button is rebuilt; before the first button exists it keeps its
      // old value. It is set before calcSize, which reads it.
      size_ = theNewBorderButtonSize;

      // + add a button with the new size
      calcSize();
      addButton();
      button_.setVisible(true);
    }
    if (b)
    {
      IhsRAS.methodExit(RASresize, l);
    }
  }


  /**
  * Cause refresh of the object to be done: repaints if a button exists.
  */
  public synchronized void refresh()
  {
    long l = 0;
    boolean b;
    b = IhsRAS.traceOn(64, 2);
    if (b)
    {
      l = IhsRAS.methodEntry(RASrefresh);
    }

    // if we don't have a button - do nothing
    if (button_ != null)
      repaint();

    if (b)
    {
      IhsRAS.methodExit(RASrefresh, l);
    }
  }

  /**
  *  set button size
  * @param width width of the button
  * @param height height of the button
  */
  public synchronized void setButtonSize(int width, int height)
  {
    long l = 0;
    boolean b;
    b = IhsRAS.traceOn(64, 4);
    if (b)
    {
      l = IhsRAS.methodEntry(RASsetButtonSize, IhsRAS.toString(width), IhsRAS.toString(height));
    }
    // createButton passes both buttonSize_ and imageSize_ to the new button.
    this.buttonSize_ = new Dimension(width, height);

	if (getBorderWidth() == 0)
	{
	    // NO border on button - do NOT back off the image button:
	      imageSize_ =
	        new Dimension(buttonSize_.width, buttonSize_.height);
	}
	else
	{
	    // image takes the full button size as well:
	      imageSize_ =
	        new Dimension(
	        buttonSize_.width,
	          buttonSize_.height
	        );

	}

    if (b)
    {
      IhsRAS.methodExit(RASsetButtonSize, l);
    }
  }

  /**
   * close and free all resources
   */

  public void close()
    {
       boolean b;
       b = IhsRAS.traceOn(64, 2);
       if (b)
       {
          IhsRAS.methodEntryExit(RASclose, toString());
       }
       if (button_ != null)
       {
          button_.close();
       }
       // With button_ cleared, a later doLayout would build a new button. Clearing the handler
       // stops buttonDown from forwarding.
       button_ = null;
       buttonHandler_ = null;
       this.removeAll();
    }

  private Dimension buttonSize_ = null;   // passed in preferred size of button:
  private Dimension size_ = null;   // size of this panel
  private IhsIJButton button_ = null; // reference to button displayed
  private Dimension imageSize_ = null;  // image size
  private Image buttonImage_ = null; // image to display
  private String toolTip_ = null;  // tool tip to use for button
  private IhsIJImageButtonHandler buttonHandler_ = null;
  private Color parentBackgroundColor_ = null;
  private boolean fSuppressDown_ = false;
  /**
   * -1 means no width was given; createButton then leaves the button's own default.
   */
  private int borderWidth_ = -1;

  private static int BUTTON_WIDTH_ADJUSTMENT = 5;

  private static int NO_BORDER_ADJUSTMENT = 1;

  /** RAS: method name, calcSize() */
  private static final String RAScalcSize =
    IhsJExpandableButton.CLASS_NAME + ":calcSize()";

  /**
   * Calculate the button size = same as the panel size
   */
  protected void calcSize()
  {
    long l = 0;
    boolean b = IhsRAS.traceOn(64, 4);
    if (b)
    {
      l = IhsRAS.methodEntry(RAScalcSize);
    }
    // A fixed or previously recorded size_ takes precedence over the current bounds.
    int h = size_ != null ? size_.height : getSize().height;
    int w = size_ != null ? size_.width : getSize().width;

    setButtonSize(w, h);

    if (b)
    {
		  IhsRAS.methodExit(RAScalcSize, l);
    }

  }

  /** RAS: method name, addButton() */
  private static final String RASaddButton =
    IhsJExpandableButton.CLASS_NAME + ":addButton()";

  /**
   * Add the button to the panel
   */
  protected void addButton()
  {
    long l = 0;
    boolean b = IhsRAS.traceOn(64, 4);
    if (b)
    {
      l = IhsRAS.methodEntry(RASaddButton);
    }
    // createButton also assigns button_ itself; the assignment here repeats it.
    button_ = createButton();
    this.add((Component) button_, BorderLayout.CENTER);
    if (b)
    {
      IhsRAS.methodExit(RASaddButton,  l);
    }
  }

  /**
   * Only replaces the reference; the component is neither added to nor removed from the panel.
   */
  protected void setButton(IhsIJButton button_)
  {
	  this.button_ = button_;
  }

  /** RAS: method name, createButton() */
  private static final String RAScreateButton =
    IhsJExpandableButton.CLASS_NAME + ":createButton";

  /**
   * Creates the image button
   */
  protected IhsIJButton createButton()
  {
    long l = 0;
    boolean b = IhsRAS.traceOn(64, 4);
    if (b)
    {
      l = IhsRAS.methodEntry(RAScreateButton);
    }
    	    // button_ is null whenever this runs from addButton, so getBorderWidth returns the
    	    // stored width. Frozen wins over width; 0 gives a borderless button; any other value,
    	    // -1 included, gives an image button.
    	    if (fSuppressDown_)
    	    {
      		button_ =	new IhsJFrozenButton(
      				buttonImage_, buttonSize_,
        			imageSize_, toolTip_, this);
    	    }
    	    else if (getBorderWidth() == 0)
  		    {
		  	    button_ = new IhsJBorderlessButton(
        			buttonImage_, buttonSize_,
        			imageSize_, toolTip_, this);
      	}
      	else
      	{
		  	    button_ = new IhsJImageButton(
	        			buttonImage_, buttonSize_,
        				imageSize_, toolTip_, this);
      	}
      	// Only an explicitly given width overrides the width the new button starts with.
      	if (borderWidth_ != -1)
      	{
      		button_.setBorderWidth(borderWidth_);
      	}
    if (b)
    {
      IhsRAS.methodExit(RAScreateButton,  l, IhsRAS.toString(button_));
    }
      return button_;
    }

}
