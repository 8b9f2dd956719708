package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.Jct3DPanel;
import com.welmeno.jct.JctCanvas;
import com.welmeno.jct.JctManager;
import com.welmeno.jct.JctPassThroughAdapter;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

/**
 * An image button of fixed size.
 *
 * <p>Present an image-button and define callback handlers
 * to run a particular method when this button is pressed.
 *
 * <p>
 * The image is displayed on a double-buffered JctCanvas.
 */

public class IhsFrozenButton extends Jct3DPanel implements IhsIButton
{
  private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n0000-000\n(c)Example Corp\nAll rights reserved";

  private final static String CLASS_NAME    = "IhsFrozenButton";
  private final static String RASconstructor1  = CLASS_NAME+
    ":IhsFrozenButton(caption, imageButtonHandler)";
  private final static String RASconstructor2  = CLASS_NAME+
    ":IhsFrozenButton(caption, image, forceButtonSize, forceImageSize,"+
                     "STYLE_Val, imageButtonHandler)";
  private final static String RASconstructor3  = CLASS_NAME+
    ":IhsFrozenButton(caption, image, forceButtonSize, forceImageSize,"+
                     "STYLE_Val, toolTip, fullHelp, contextHelp, "+
                     "imageButtonHandler, fSuppressButtonDown)";
  private final static String RASconstructor4  = CLASS_NAME+
    ":IhsFrozenButton(caption, image, forceButtonSize, forceImageSize,"+
                     "STYLE_Val, toolTip, fullHelp, contextHelp, "+
                     "imageButtonHandler, fSuppressButtonDown, borderWidth)";
  private final static String RASclose          = CLASS_NAME+":close()";

  private final static int BORDER_WIDTH = 2;

  private IhsIImageButtonHandler imageButtonHandler_ = null;

  private boolean fBorder_   = true;
  private boolean fPaint_    = true;

  /**
   * Set by a non-popup mouse press and read on release to decide whether the handler runs.
   */
  private boolean   callHandler_      = false;
  private int       bufferWidth_      = 0;
  /**
   * Stays BORDER_WIDTH (2) unless the constructor taking borderWidth sets it; initButton reads it
   * for the layout gaps and the image clamp.
   */
  private int       borderWidth_      = BORDER_WIDTH;
  private Color     borderColor_      = Color.black;
  /**
   * Only the image constructors create the canvas. After the caption-only constructor it is null,
   * so setImage needs an image constructor and getCanvas returns null.
   */
  private JctCanvas canvas_           = null;

  /**
   * Set to forceButtonSize by initButton; while null, the superclass decides the minimum and
   * preferred size.
   */
  private Dimension size_             = null;
  /**
   * Built in the field initializer, which runs after super() and before each constructor body, so
   * the adapter already exists when the constructors and initButton register it.
   */
  private RMouseAdapter myMouseAdapter_ = new RMouseAdapter(this);

  private final static String RASdrawBorder    = CLASS_NAME+":drawBorder(g, loc)";

  /**
   * Constructor, which only has a text-caption instead of an image.
   *
   * @param szCaption   Text to appear on the button.
   * @param imageButtonHandler  The handler that will run if this button is pressed.
   */

  public IhsFrozenButton (String szCaption,
                          IhsIImageButtonHandler imageButtonHandler)
  {
    super (BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH, 0 ,0, szCaption);

    setLayout ( new FlowLayout (FlowLayout.LEFT, BORDER_WIDTH, BORDER_WIDTH ));

    imageButtonHandler_ = imageButtonHandler;

    // The caption-only button listens on the panel itself; the image constructors register this
    // adapter on the canvas instead.
    addMouseListener (myMouseAdapter_);

    if (IhsRAS.traceOn (64, 16))
      IhsRAS.methodEntryExit (RASconstructor1, IhsRAS.toString (szCaption),
                                               IhsRAS.toString (imageButtonHandler));
  }

  /**
   * Constructor for a IhsButton with an image button.
   *
   * <p>The image size is reduced, if needed, so that it fits inside the
   * button and its border.
   *<p>
   * @param szCaption   Text to appear on the button.
   * @param image   Image for this button.
   * @param forceButtonSize Force this size of the button.
   * @param forceImageSize  Size to force the image.
   * @param nStyle  Style for this IhsButton.
   * @param imageButtonHandler  The Handler that will run if this button is pressed.
   *
   */
  public IhsFrozenButton (String szCaption,
                          Image   image,
                          Dimension forceButtonSize,
                          Dimension forceImageSize,
                          int nStyle,
                          IhsIImageButtonHandler imageButtonHandler)
  {
    super (BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH, 0 ,0, szCaption);

    initButton (forceImageSize,forceButtonSize,null,image,imageButtonHandler);

    if (IhsRAS.traceOn (64, 16))
        IhsRAS.methodEntryExit (RASconstructor2, IhsRAS.toString (szCaption),
                                                 IhsRAS.toString (image),
                                                 IhsRAS.toString (forceButtonSize),
                                                 IhsRAS.toString (forceImageSize));
  }

  /**
   * Constructor for a IhsButton with an image button.
   *
   * <p>The image size is reduced, if needed, so that it fits inside the
   * button and its border.
   *<p>
   * @param szCaption         Text to appear on the button.
   * @param image             Image for this button.
   * @param forceButtonSize   Force this size of the button.
   * @param forceImageSize    Size to force the image.
   * @param imageButtonHandler  The Handler that will run if this button is pressed.
   * @param szToolTip       Text for the tool tip to be shown when mouse over; null = no tool tip
   * @param fullHelp        Help file (not used)
   * @param contextHelp     URL into help file page (not used)
   * @param nStyle            Style for this IhsButton.
   *
   */
  public IhsFrozenButton (String szCaption,
                          Image   image,
                          Dimension forceButtonSize,
                          Dimension forceImageSize,
                          int nStyle,
                          String szToolTip,
                          URL fullHelp,
                          URL contextHelp,
                          IhsIImageButtonHandler imageButtonHandler)
  {
    // Delegates with BORDER_WIDTH, so with tracing on two constructor traces are written,
    // RASconstructor4 first and then this one.
    this(szCaption, image, forceButtonSize, forceImageSize, nStyle,
       szToolTip, fullHelp, contextHelp, imageButtonHandler,
       BORDER_WIDTH);

    if (IhsRAS.traceOn (64, 16))
        IhsRAS.methodEntryExit (RASconstructor3, IhsRAS.toString (szCaption),
                                                 IhsRAS.toString (image),
                                                 IhsRAS.toString (forceButtonSize),
                                                 IhsRAS.toString (forceImageSize));
  }
  /**
   * Constructor for a IhsButton with an image button.
   *
   * <p>The image size is reduced, if needed, so that it fits inside the
   * button and its border.
   *<p>
   * @param caption         Text to appear on the button.
   * @param image             Image for this button.
   * @param forceButtonSize   Force this size of the button.
   * @param forceImageSize    Size to force the image.
   * @param imageButtonHandler  The Handler that will run if this button is pressed.
   * @param toolTip       Text for the tool tip to be shown when mouse over; null = no tool tip
   * @param fullHelp        Help file (not used)
   * @param contextHelp     URL into help file page (not used)
   * @param style            Style for this IhsButton.
   * @param borderWidth size of border around button
   *
   */
  public IhsFrozenButton (String caption,
                    Image   image,
                    Dimension forceButtonSize,
                    Dimension forceImageSize,
                    int style,
                    String toolTip,
                    URL fullHelp,
                    URL contextHelp,
                    IhsIImageButtonHandler imageButtonHandler,
                    int borderWidth)
  {
    super (BORDER_WIDTH, borderWidth, BORDER_WIDTH, 0 ,0, caption);

    // Must come before initButton, which uses borderWidth_ for the layout gaps and for shrinking
    // the image.
    borderWidth_ = borderWidth;
    initButton (forceImageSize, forceButtonSize, toolTip, image, imageButtonHandler);

    if (IhsRAS.traceOn (64, 16))
      IhsRAS.methodEntryExit (RASconstructor4, IhsRAS.toString (caption),
                                               IhsRAS.toString (image),
                                               IhsRAS.toString (forceButtonSize),
                                               IhsRAS.toString (forceImageSize));
  }

  /**
   * Clears the handler and removes all children, including the canvas and any popup menus added by
   * showPopup; canvas_ still refers to the removed canvas.
   */
  public void close ()
  {
    if (IhsRAS.traceOn (64, 2))
      IhsRAS.methodEntryExit (RASclose, toString ());

    /* Drop references so they can be collected. */
    imageButtonHandler_ = null;
    removeAll ();
  }

  public int getBorderWidth ()
  {
    return borderWidth_;
  }

  public JctCanvas getCanvas ()
  {
    return this.canvas_;
  }

  /**
   * A forced button size fixes both minimum and preferred size. The stored Dimension itself is
   * returned, so changing that object changes the layout size.
   */
  public java.awt.Dimension getMinimumSize ()
  {
    java.awt.Dimension d = null;
    if (size_ == null) d = super.getMinimumSize ();
    else d = size_;
    return d;
  }

  /**
   * Same rule as getMinimumSize: the forced size if set, otherwise the superclass size.
   */
  public java.awt.Dimension getPreferredSize ()
  {
    java.awt.Dimension d = null;
    if (size_ == null) d = super.getPreferredSize ();
    else d = size_;
    return d;
  }

  public int getState ()
  {
    return 0;
  }

  /**
   * Common setup for the image constructors.
   */

  private void initButton (Dimension forceImageSize,
                           Dimension forceButtonSize,
                           String    szToolTip,
                           Image     image,
                           IhsIImageButtonHandler imageButtonHandler)
  {

    // Disabled first so a null tool tip leaves nothing for the mouse adapter to show; only a
    // non-null tool tip enables it at the end.
    setToolTipEnabled (false); /* Off until a tool tip is given. */

    // forceImageSize and forceButtonSize must not be null, as both are dereferenced below.
    setLayout (new FlowLayout (FlowLayout.LEFT, borderWidth_, borderWidth_));

    /* Don't let the image be bigger than the button less its border. */
    if (forceImageSize.height > (forceButtonSize.height - (borderWidth_*4)))
     forceImageSize.height = forceButtonSize.height - (borderWidth_*4);
    // Same clamp for width. Both adjustments write into the caller's forceImageSize object, not a
    // copy. Example: a 32-wide button with border 2 allows at most 32 - 8 = 24.
    if (forceImageSize.width > (forceButtonSize.width - (borderWidth_*4)))
     forceImageSize.width = forceButtonSize.width - (borderWidth_*4);

    // The canvas gets the clamped image size.
    canvas_ = new JctCanvas (image,forceImageSize);
    canvas_.setBufferMode (1);
    add (canvas_);
    new JctPassThroughAdapter(this).addSource(canvas_);
    // For image buttons this is the only registration of myMouseAdapter_, so presses and popup
    // triggers reach the handler through the canvas.
    canvas_.addMouseListener(myMouseAdapter_);

    // Stored by reference and used as both minimum and preferred size.
    size_ = forceButtonSize;
    imageButtonHandler_ = imageButtonHandler;
    if (szToolTip != null) {
        setToolTip (szToolTip);
        setToolTipEnabled (true);
     }
  }

  public void setBorderWidth (final int bw)
  {
  }

  public void setImage (Image image)
  {
    canvas_.setImage (image);
  }

  public void setPaint (boolean flag)
  {
    fPaint_ = flag;
  }

  public void setState (int state)
  {
  }

  /**
   * Creates a fresh menu on every trigger and adds it to this panel before the handler shows it;
   * imageButtonHandler_ must not be null.
   */
  private void showPopup(MouseEvent e)
  {
    IhsPopupMenu popupMenu = new IhsPopupMenu();
    add(popupMenu);
    imageButtonHandler_.showPopup(popupMenu, e);
  }

  /**
   * Static, so it reaches the button only through frozenButton; one instance serves whichever of
   * panel or canvas it is registered on.
   */
  static class RMouseAdapter extends MouseAdapter {

    private final static String RASRMouseAdapter = CLASS_NAME+".RMouseAdapter";
    private final static String RASmouseClicked  = RASRMouseAdapter+":mouseClicked(MouseEvent)";
    private final static String RASmousePressed  = RASRMouseAdapter+":mousePressed(MouseEvent)";
    private final static String RASmouseReleased = RASRMouseAdapter+":mouseReleased(MouseEvent)";
    private final static String RASmouseEntered  = RASRMouseAdapter+":mouseEntered(MouseEvent)";
    private final static String RASmouseExited   = RASRMouseAdapter+":mouseExited(MouseEvent)";

    private final IhsFrozenButton frozenButton;

    RMouseAdapter(IhsFrozenButton frozenButton) {
      this.frozenButton = frozenButton;
    }

    public void mouseClicked (MouseEvent e)
    {
      boolean traceOn = IhsRAS.traceOn (64, 2);
      long entry = traceOn?IhsRAS.methodEntry (RASmouseClicked,IhsRAS.toString (e)):0;

      // AWT platforms differ in which mouse event reports the popup trigger, so clicked, pressed
      // and released all check it.
      if (e.isPopupTrigger()) frozenButton.showPopup(e);

      if (traceOn) IhsRAS.methodExit (RASmouseClicked, entry);
    }

    public void mouseEntered (MouseEvent e)
    {
      boolean traceOn = IhsRAS.traceOn (64, 2);
      long    entry   = traceOn?IhsRAS.methodEntry (RASmouseEntered,IhsRAS.toString (e)):0;

      if (frozenButton.isToolTipEnabled()) {
        // Shown and hidden only while tool tips are enabled, which initButton does only for a
        // non-null tool tip.
        JctManager.getManager().showTooltip(e.getX(), e.getY(), frozenButton, frozenButton.getToolTip());
      }

      if (traceOn) IhsRAS.methodExit (RASmouseEntered, entry);
    }

    public void mouseExited (MouseEvent e)
    {
     boolean traceOn = IhsRAS.traceOn (64, 2);
     long    entry   = traceOn?IhsRAS.methodEntry (RASmouseExited,IhsRAS.toString (e)):0;

     if (frozenButton.isToolTipEnabled()) {
        JctManager.getManager().hideTooltip(frozenButton);
      }

     if (traceOn) IhsRAS.methodExit (RASmouseExited, entry);
    }

    public void mousePressed (MouseEvent e)
    {
      boolean traceOn = IhsRAS.traceOn (64, 2);
      long entry = traceOn?IhsRAS.methodEntry (RASmousePressed,IhsRAS.toString (e)):0;

      // A popup press never arms the handler; any other press sets callHandler_ for the release.
      if (e.isPopupTrigger()) frozenButton.showPopup(e);
      else frozenButton.callHandler_ = true;

      if (traceOn) IhsRAS.methodExit (RASmousePressed, entry);
    }

    public void mouseReleased (MouseEvent e)
    {
      boolean traceOn = IhsRAS.traceOn (64, 2);
      long entry = traceOn?IhsRAS.methodEntry (RASmouseReleased,IhsRAS.toString (e)):0;

      if (e.isPopupTrigger()) frozenButton.showPopup(e);
      else {
        // The handler runs on release, not on press, and only once a non-popup press has set
        // callHandler_.
        if (frozenButton.callHandler_) {
          frozenButton.callHandler_ = false;
          frozenButton.imageButtonHandler_.buttonDown(frozenButton);
        }
      }
      if (traceOn) IhsRAS.methodExit (RASmouseReleased, entry);
    }
  }
}
