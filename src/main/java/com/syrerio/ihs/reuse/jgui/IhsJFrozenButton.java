package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * This class represents a clickable button composed of a image canvas that has an image
 * passed as an argument. An IhsIJImageButtonHandler which implements the buttonDown() so that the
 * caller will get notification of when the button is clicked.
 *
 * @see IhsIJImageButtonHandler
 */
public class IhsJFrozenButton extends IhsJPanel implements IhsIJButton
{
  private static final String COPYRIGHT = "Licensed Materials-Property of Acme\n5697-ENV\n(c)Acme Ltd. 1997,2003\nAll rights reserved";

  /**
    * class name constant used for tracing
    */
  private static final String CLASS_NAME = "IhsJFrozenButton";

  /**
    * RAS constants used for tracing
    */

  private static final String RASconstructor1 = CLASS_NAME + ":IhsJFrozenButton(buttonImage, buttonSize, imageSize, toolTip, buttonHandler)";
  private static final String RASconstructor2 = CLASS_NAME + ":IhsJFrozenButton(buttonImage, buttonSize, imageSize, toolTip, buttonHandler, borderWidth)";
  private static final String RASclose = CLASS_NAME + ":close()";

  // The width of the raised beveled border
  private static final int BORDER_WIDTH = 2;

  /**
   * Constructor for a buttonImage.
   * <p>
   * @param buttonImage image used for button image (only should contain one image and not a sequence)
   * @param buttonSize Dimension size of the button, which gets set using setSize()
   * @param toolTip short description of button use
   * @param buttonHandler object used to activate on button click
   */
  public IhsJFrozenButton(Image buttonImage, Dimension buttonSize, Dimension imageSize, String toolTip, IhsIJImageButtonHandler buttonHandler)
  {
    // Delegates with the default border width of 2. The trace below runs after the delegated
    // constructor has traced, so one construction logs two entries.
    this(buttonImage, buttonSize, imageSize, toolTip, buttonHandler, BORDER_WIDTH);

    if (IhsRAS.traceOn(64, 16))
      IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(buttonImage), IhsRAS.toString(buttonSize), IhsRAS.toString(imageSize));
    return;
  }

  /**
   * Constructor for a buttonImage.
   * <p>
   * @param buttonImage image used for button image (only should contain one image and not a sequence)
   * @param buttonSize Dimension size of the button, which gets set using setSize()
   * @param toolTip short description of button use
   * @param buttonHandler object used to activate on button click
   * @param borderWidth width of the beveled edge around the button frame
   */
  public IhsJFrozenButton(Image buttonImage, Dimension buttonSize, Dimension imageSize, String toolTip, IhsIJImageButtonHandler buttonHandler, int borderWidth_)
  {
    // Must be set before initButton, which reads borderWidth_ for the layout gaps and for the
    // image size limit. The field initializer has already set it to BORDER_WIDTH; this value
    // replaces it.
    this.borderWidth_ = borderWidth_;

    // By this point the field initializers have run, so myMouseAdapter_ already exists when
    // initButton registers it on the canvas.
    initButton(imageSize, buttonSize, toolTip, buttonImage, buttonHandler);

    if (IhsRAS.traceOn(64, 16))
      IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(buttonImage), IhsRAS.toString(buttonSize), IhsRAS.toString(imageSize));
    return;
  }

  /**
   * Frees resources no longer needed by this object.
   */
  public void close()
  {
    if (IhsRAS.traceOn(64, 2))
        IhsRAS.methodEntryExit(RASclose, this.toString());

    // Drops this button's reference to the caller's handler and removes the image canvas.
    imageButtonHandler_ = null;
    removeAll();

    return;
  }

  /**
   * Returns the desired preferred size of this button
   * <p>
   * @return Dimension of the preferred size of button
   */
  public Dimension getPreferredSize()
  {
     // Falls back to the panel's computed size only until initButton stores the button size. After
     // that, the stored Dimension is returned, which is the caller's own object.
     return (size_ == null) ? (super.getPreferredSize()) : (size_);
  }

  /**
   * Returns the desired minimum size of this button
   * <p>
   * @return Dimension of the minimum size of button
   */
  public Dimension getMinimumSize()
  {
     return (size_ == null) ? (super.getMinimumSize()) : (size_);
  }

  /**
   * Changes the image being drawn in the button
   * <p>
   * @param newimage The new image to be drawn
   */
  public void setImage(Image newImage)
  {
    // The canvas repaints itself with the new image, drawn into its existing size.
    canvas_.setImage(newImage);
  }

  /**
   * Does nothing; the border width is fixed at construction.
   */
   public void setBorderWidth(int borderWidth)
   {
     // Ignored on purpose: the layout gaps and image limit were computed from borderWidth_ at
     // construction.
     return;
   }

  /**
   * Returns the border width.
   */
   public int getBorderWidth()
   {
     return borderWidth_;
   }

  //****************************************************************************
  //  Private Data
  //****************************************************************************
  private IhsIJImageButtonHandler imageButtonHandler_ = null;
  /**
   * A non-popup press sets this to true. A popup trigger or the next release sets it back to
   * false.
   */
  private boolean callHandler_ = false;

  private int borderWidth_ = BORDER_WIDTH;

  private IhsJImageCanvas canvas_ = null;
  private Dimension size_ = null;

  //****************************************************************************
  //  Private Methods
  //****************************************************************************
  private RMouseAdapter myMouseAdapter_ =  new RMouseAdapter(this);

  /**
   * Inner class for adapting mouse events
   */
  static class RMouseAdapter extends MouseAdapter
  {

    /**
     * RAS constants used for tracing.
     */
    private static final String RASRMouseAdapter = "IhsJFrozenButton.RMouseAdapter";
    private static final String RASmouseClicked = RASRMouseAdapter + ":mouseClicked(MouseEvent)";
    private static final String RASmousePressed = RASRMouseAdapter + ":mousePressed(MouseEvent)";
    private static final String RASmouseReleased = RASRMouseAdapter + ":mouseReleased(MouseEvent)";

    /**
     * Object that is the owning class
     */
    private final IhsJFrozenButton owner;

    /**
     * Constructor for the adapter
     */
    RMouseAdapter(IhsJFrozenButton owner_)
    {
      super();
      owner = owner_;
      return;
    }


    /**
     * Shows the popup menu if the event is a popup trigger.
     * <p>
     * @param me MouseEvent
     * @see IhsIJImageButtonHandler
     * @see IhsJPopupMenu
     */
    public void mouseClicked(MouseEvent me)
    {
      boolean tracing_ = IhsRAS.traceOn(64, 2);
      long t =0;;
      if (tracing_)
        t = IhsRAS.methodEntry(RASmouseClicked, IhsRAS.toString(me));

      // The popup trigger is checked on click, press and release because platforms differ in which
      // mouse event reports it.
      if (me.isPopupTrigger() == true)
        owner.showPopup(me);

      if (tracing_)
        IhsRAS.methodExit(RASmouseClicked, t);

      return;
    }

    public void mousePressed(MouseEvent me)
    {
      boolean tracing_ = IhsRAS.traceOn(64, 2);
      long t =0;;
      if (tracing_)
        t = IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(me));

      // A press that is not a popup trigger only arms the handler. The handler is called on
      // release.
      if (me.isPopupTrigger() == true)
      {
        owner.callHandler_ = false;
        owner.showPopup(me);
      }
      else
      {
        // call the callback on the mouse click
        owner.callHandler_ =true;
      }

      if (tracing_)
        IhsRAS.methodExit(RASmousePressed, t);
    }

    public void mouseReleased(MouseEvent me)
    {
      boolean tracing_ = IhsRAS.traceOn(64, 2);
      long t =0;;
      if (tracing_)
        t = IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(me));

      if (me.isPopupTrigger() == true)
      {
        owner.callHandler_ = false;
        owner.showPopup(me);
      }
      else
      {
        if (owner.callHandler_ == true)
        {
          owner.callHandler_ = false;
          // The handler gets the button itself, not the event.
          if (me.getComponent().contains(me.getPoint()))
            owner.imageButtonHandler_.buttonDown(owner);
        }
      }

      if (tracing_)
        IhsRAS.methodExit(RASmouseReleased, t);
    }

  }


  /*
   * Initialize the button.
   * It will get assigned the image that is passed in, with a border around the image.
   */
  private void initButton(Dimension buttonImageSize, Dimension size,
                          String toolTip, Image buttonImage, IhsIJImageButtonHandler ibh)
  {
    // The FlowLayout gaps equal the border width, so the canvas sits borderWidth_ in from the
    // bevel on each side.
    setLayout(new FlowLayout(FlowLayout.LEFT, borderWidth_, borderWidth_));

    //make sure the button can fit the image with the border
    if (buttonImageSize.height > size.height - borderWidth_ * 4)
      buttonImageSize.height = size.height - borderWidth_ * 4;

    // This keeps room for the border on both sides. Example: a 24x24 button with border 2 limits
    // the image to 16x16. The caller's imageSize object is changed in place.
    if (buttonImageSize.width > size.width - borderWidth_ *4)
      buttonImageSize.width = size.width - borderWidth_ * 4;

    canvas_ = new IhsJImageCanvas(buttonImage, buttonImageSize);
    add(canvas_);

    // The listener is on the canvas, not the panel, so presses on the beveled edge outside the
    // image are not seen.
    canvas_.addMouseListener(myMouseAdapter_);

    this.size_ = size;

    imageButtonHandler_ = ibh;

    setToolTipText(toolTip);

    // The raised outer bevel and lowered inner bevel give the fixed, framed look. They do not
    // change on press.
    Border border = BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
                                                       BorderFactory.createLoweredBevelBorder());
    setBorder(border);

    return;
  }


  //method that will bring up a edit-style popup
  private void showPopup(MouseEvent me)
  {
    // A new, empty menu is made on every trigger, and the handler decides what goes in it.
    IhsJPopupMenu popup = new IhsJPopupMenu();
    //the handler places the menu using the mouse event's location
    imageButtonHandler_.showPopup(popup, me);
  }


} //IhsJFrozenButton
