package com.ibm.eNetwork.HOD.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageObserver;
import java.awt.image.RGBImageFilter;
import java.util.Vector;

/**
 * A button drawn on a Canvas from an image, optional text and style bits. It registers itself as
 * its own mouse, focus, component and image listener.
 */
public class ImageButton extends Canvas implements MouseListener, KeyListener, FocusListener, ImageObserver, ComponentListener {
  /** @hide */
  final static String copyright =
     "Licensed Materials - Property of Example Corp.\n" +
     "5648-D70\n" +
     "(C)Copyright Example Corp. 1996, 2000 All Rights Reserved\n" +
     "US Government Users Restricted Rights - Use, duplication\n" +
     "or disclosure restricted by GSA ADP Schedule Contract with\n" +
     "Example Corp.\n\n";

  /**
   * Style definition
   */
  public static final int BORDER_NONE        = 1;    // No border
  /**
   * Style definition
   */
  public static final int BORDER_3D          = 2;    // 3-D border
  /**
   * Style definition
   */
  public static final int BORDER_FLYOVER     = 4;    // Draw border on flyover
  /**
   * Style definition
   */
  public static final int SHOWTEXT           = 8;    // Draw and use the button text
  /**
   * Style definition for NORMAL mode.
   */
  public static final int NORMAL             = 0;    // Button operates as a normal button
  /**
   * Style definition
   */
  public static final int STICKY             = 16;   // Button operates as a sticky button
  /**
   * Style definition
   */
  public static final int STATIC             = 32;   // Button does not change appearance
  /**
   * Style definition
   */
  public static final int HELP_FLYOVER       = 64;
  /**
   * Style definition
   */
  public static final int TEXT_SOUTH         = 128;
  /**
   * Style definition
   */
  public static final int TEXT_NORTH         = 256;
  /**
   * Style definition
   */
  public static final int TEXT_EAST          = 512;
  /**
   * Style definition
   */
  public static final int TEXT_WEST          = 1024;

  /**
   * StickyState definition
   */
  public static final int STICKY_UP          = 1;    // Sticky button is currently UP
  /**
   * StickyState definition
   */
  public static final int STICKY_DOWN        = 2;    // Sticky button is currently DOWN

  // Instance variables for the basic button and image.

  private Image image;
  /**
   * Built on the first disabled paint and cleared by setImage, so it always matches the current
   * image.
   */
  private Image imageGray;      // Offscreen we create for the disabled image
  /**
   * Not cleared by setImage, but always rebuilt together with imageGray.
   */
  private Image imageWhite;     // Offscreen we create for the disabled image
  private int style;
  private String buttonAction;
  private String buttonText;
  private String buttonHelp;
  private boolean imgSizeReady;
  private boolean imgBitsReady;
  private int imgWidth;
  private int imgHeight;
  private int imageX;
  private int imageY;
  private int scaledImgWidth;
  private int scaledImgHeight;

  // Inner classes to create the disabled image.

  /**
   * It is used by the ImageButton class to convert images for use with
   * disabled buttons.
   *
   * Do not use this image filter directly.
   *
   * @see com.ibm.eNetwork.HOD.awt.ImageButton
   * @exclude docFile
   * @hide
   */
  public static class GrayImageFilter extends RGBImageFilter {
    private ImageButton owner;

    public GrayImageFilter(ImageButton owner) {
      this.owner = owner;
      // The result depends only on the colour and not on x or y, so the palette of an indexed
      // image can be filtered instead of every pixel.
      canFilterIndexColorModel = true;
    }

    /**
     * Input alpha is discarded: every output pixel is opaque, either control gray or mid gray.
     */
    public int filterRGB(int x, int y, int rgb) {

      switch (rgb & 0x00ffffff) {
        case 0x00c0c0c0: // control color -- no change
        case 0x00ffff00: // colored text -- ignore
        case 0x00ffffff: // Text color
          rgb = 0xffc0c0c0; // Use the control color instead
          break;

        default:  // Everything else is gray'ed.
          rgb = 0xff808080;
      }
      return rgb;
    }
  }

   /**
   * It is used by the ImageButton class to convert images for use with
   * disabled buttons.
   *
   * Do not use this image filter directly.
   *
   * @see com.ibm.eNetwork.HOD.awt.ImageButton
   * @exclude docFile
   * @hide
   */
  public static class WhiteImageFilter extends RGBImageFilter {
    private ImageButton owner;

    public WhiteImageFilter(ImageButton owner) {
      this.owner = owner;
      canFilterIndexColorModel = true;
    }

    /**
     * Control-gray pixels pass through unchanged, alpha included; all others become opaque white.
     * paint draws this copy one pixel down and right of the gray one.
     */
    public int filterRGB(int x, int y, int rgb) {

      switch (rgb & 0x00ffffff) {
        case 0x00c0c0c0: // control color -- keep.
          break;
        default:  // Everything else is white.
          rgb = 0xffffffff;
          break;
      }
      return rgb;
    }
  }

  // Instance variables needed by this class.

  private boolean pressed = false;
  private boolean tracking = false;
  private boolean stickyDown = false;
  private Vector actionListeners = new Vector();

  // These values are pre-calculated when the image or font changes.

  private boolean calcRequired = true;
  private Font font;
  private FontMetrics metrics;
  private int textX;
  private int textY;
  private static Font defaultFont = null;
  /**
   * Pixel padding shared by getMinimumSize and calcPositions; static, so every button uses the
   * same values.
   */
  private static int horzPad = 2;
  private static int vertPad = 2;
  private static int bordPad = 2;


  ImageButtonGroup ibGroup;
  private boolean toggleState = false; // true if down, tostate is TRUE false if up.
  private Image unselectedImage;
  private Image selectedImage;
  private boolean haveFocus;
  private boolean isFocusTraversable;


   /**
   * Instantiate a new ImageButton object.
   * <p>
   * In most cases, the user will use the default font and minimum size
   *
   * @param image java.awt.Image object
   *
   * @param action Action name
   */

  public ImageButton(Image image, String text, String action, String help, Font font, int style) {
      // Save constructor data and create defaults as needed.
      addComponentListener(this);
      // Nulls become empty strings so stringWidth and drawString always get text.
      buttonText = (text != null) ? text : "";
      buttonHelp = (help != null) ? help : "";
      buttonAction = (action != null) ? action : "";
      // setFont and setImage must run before init, because getMinimumSize reads metrics and the
      // image size.
      setFont(font);
      setImage(image);
      setStyle(style);
      // Replaces the vector made by the field initializer.
      actionListeners = new Vector(1);
      addMouseListener(this);
      init();
      addFocusListener(this);
  }

  /**
   * Instantiate a new ImageButton object.
   * <p>
   *
   * @param image java.awt.Image object
   *
   * @param action Action name
   */

  public ImageButton(Image image, String text, String action, String help, Font font, int style,  Dimension Size) {
      this(image, text, action, help, font, style);
      // Nonzero values replace the loaded image size in getImageWidth and getImageHeight; zero
      // keeps the loaded size.
      scaledImgWidth=Size.width;
      scaledImgHeight=Size.height;
      addFocusListener(this);
  }


  /**
   * To get focus traversable behaviour.
   * <P>
   * @param traversable Keyboard focus
   */
  public void setFocusTraversable(boolean traversable) {
        // The key listener is attached only while traversable, so the space key acts only then.
        isFocusTraversable =traversable;
        if(isFocusTraversable) {
           addKeyListener(this);
        }else{
           removeKeyListener(this);
        }
  }

  /**
   * To check if Focus is traversable.
   *
   * @return True if focus can be traversed to the component , false if not.
   */
  public boolean isFocusTraversable() {
    return isFocusTraversable;
  }

  /**
   * @exclude
   */
  public ImageButton(Image unselectedImage, Image s, boolean status, ImageButtonGroup group) {
    // Toggle buttons default to no border.
    this(unselectedImage, s, status, group, BORDER_NONE);
  }

  /**
   * @exclude
   */
  public ImageButton(Image unselectedImage, Image s, boolean status, ImageButtonGroup group, int style) {
      // Save constructor data and create defaults as needed.
      this(unselectedImage, null, null, null, null, style);
      // setInternalToggleState swaps between these two images.
      this.unselectedImage = unselectedImage;
      this.selectedImage = s;
      ibGroup = group;

      // An initially selected button goes through its group, so any earlier selection there is
      // cleared.
      if (status == true) {
	  if (ibGroup != null) {
	      ibGroup.setSelectedImageButton(this);
	  } else {
	      setToggleState(status);
	  }
      }
  }


/**
 * Initialize the button, called by the constructor
 */

public void init() {
  setBackground(SystemColor.control);
  // Sizing needs metrics and the image size, both set before init runs.
  setSize(getMinimumSize());
  calcRequired = true;
}


public Dimension getMinimumSize() {
  // Example: image 16x16, text 40 wide, font height 13, SHOWTEXT on: w = max(16, 41) = 41 and h =
  // 16 + 14 = 30. Padding adds 2*2 + 2*2 + 1 = 9, giving 50x39. Without SHOWTEXT the result is
  // 25x25.
  int tw = metrics.stringWidth(buttonText) + 1;
  int th = metrics.getHeight() + 1;
  int w = getImageWidth();
  int h = getImageHeight();

  if ((style & SHOWTEXT) != 0) {
    w = Math.max(w, tw);  // Maximum text and image widths.
    h = h + th;           // Add text and image heights.
  }
  w += (horzPad*2) + (bordPad*2) + 1;
  h += (vertPad*2) + (bordPad*2) + 1;

  return new Dimension(w, h);
}

public Dimension getPreferredSize() {
  return getMinimumSize();
}


private void calcPositions() {
  // The flag is cleared first: with no font or image the old positions stay until the next change
  // sets the flag again.
  calcRequired = false;
  if (font == null || image == null)
      return;

  Dimension size = getSize();
  // Works in last-pixel coordinates, one less than the size.
  size.setSize(size.width-1, size.height-1);

  if ((style & SHOWTEXT) != 0) {
    // Text is centred horizontally; textY is the baseline, padded up from the bottom.
    textX = (size.width/2) - (metrics.stringWidth(buttonText)/2)-1;
    textY = size.height - vertPad - bordPad;
    // Centres the image in the space left above the text line.
    imageY = (((size.height - metrics.getHeight() - vertPad - bordPad)
               / 2) - (getImageHeight() / 2)) + vertPad + bordPad;
  } else {
    imageY = (size.height/2) - (getImageHeight()/2);
  }

  imageX = (size.width/2) - (getImageWidth()/2)-1;
}


/**
 * Sets the font to be used for any text displayed by this control.
 * <p>
 * View the javadoc for {@link java.awt.Component#setFont(java.awt.Font)} for additional help.
 * <p>
 *
 * @param font Font to be used
 */

public void setFont(Font font) {
  this.font = font;
  if (this.font == null) {
    // The default font is shared by all buttons. It starts at 10 points and becomes 12 if its line
    // height is under 13 pixels.
    if (defaultFont == null) {
      defaultFont = new Font("Dialog",Font.PLAIN,10);
      if (getFontMetrics(defaultFont).getHeight() < 13)
        defaultFont = new Font("Dialog",Font.PLAIN,12);
    }
    this.font = defaultFont;
  }
  super.setFont(this.font);
  // metrics must follow the font, since sizing and text placement read it.
  metrics = getFontMetrics(this.font);
  calcRequired = true;
  invalidate();
}

/**
 * Sets the style of the button.
 * This may be one or more of the
 * following:
 * <code><pre>
 * com.ibm.eNetwork.HOD.awt.ImageButton.BORDER_NONE
 *        No border displayed around the button
 * com.ibm.eNetwork.HOD.awt.ImageButton.BORDER_3D
 *        3-D border displayed around the button
 * <p>
 * com.ibm.eNetwork.HOD.awt.ImageButton.BORDER_FLYOVER
 *        Border displayed around the button when the mouse flys over it
 * <p>
 * com.ibm.eNetwork.HOD.awt.ImageButton.SHOWTEXT
 *        The button text is displayed under the image
 * <p>
 * com.ibm.eNetwork.HOD.awt.ImageButton.NORMAL
 *        The button operates normally
 * <p>
 * com.ibm.eNetwork.HOD.awt.ImageButton.STICKY
 *        The button operates in a 'sticky' mode, meaning the button
 *        remains down after the user pushes it. This enables it to be used
 *        as an on-off switch.
 * <p>
 * com.ibm.eNetwork.HOD.awt.ImageButton.STATIC
 *        This button does not change its appearance when the mouse moves
 *        over it or when it is pushed.
 * <p>
 * com.ibm.eNetwork.HOD.awt.ImageButton.HELP_FLYOVER
 *        Not supported at this time
 * </pre></code>
 * @param style Style desired.
 */

public void setStyle(int style) {
  this.style = style;
  // At least one border bit and one text-position bit are always set, defaulting to BORDER_3D and
  // TEXT_SOUTH. NORMAL is 0 and adds no bit.
  if ((this.style & (BORDER_NONE | BORDER_3D | BORDER_FLYOVER)) == 0)
    this.style |= BORDER_3D;
  if ((this.style & (TEXT_SOUTH | TEXT_NORTH | TEXT_EAST | TEXT_WEST)) == 0)
    this.style |= TEXT_SOUTH;
  calcRequired = true;
  invalidate();
}

/**
 * Gets the style of the button.
 * This may be one or more of the
 * following:
 * <code><pre>
 * com.ibm.eNetwork.HOD.awt.ImageButton.BORDER_NONE
 *        No border displayed around the button
 * com.ibm.eNetwork.HOD.awt.ImageButton.BORDER_3D
 *        3-D border displayed around the button
 * <p>
 * com.ibm.eNetwork.HOD.awt.ImageButton.BORDER_FLYOVER
 *        Border displayed around the button when the mouse flys over it
 * <p>
 * com.ibm.eNetwork.HOD.awt.ImageButton.SHOWTEXT
 *        The button text is displayed under the image
 * <p>
 * com.ibm.eNetwork.HOD.awt.ImageButton.NORMAL
 *        The button operates normally
 * <p>
 * com.ibm.eNetwork.HOD.awt.ImageButton.STICKY
 *        The button operates in a 'sticky' mode, meaning the button
 *        remains down after the user pushes it. This enables it to be used
 *        as an on-off switch.
 * <p>
 * com.ibm.eNetwork.HOD.awt.ImageButton.STATIC
 *        This button does not change its appearance when the mouse moves
 *        over it or when it is pushed.
 * <p>
 * com.ibm.eNetwork.HOD.awt.ImageButton.HELP_FLYOVER
 *        Not supported at this time
 * </pre></code>
 * @return style Style currently in use
 */

public int getStyle() {
    return style;
}

/**
 * If true, the button text is drawn. It may be
 * one of the following values:
 * <pre><code>
 * false
 *      Text is not displayed.
 * true
 *      Text is displayed.
 * </code></pre>
 * @param shouldShow Indicator as to if the text should be shown.
 */

public void showText(boolean shouldShow) {
  if (shouldShow)
    style |= SHOWTEXT;
  else
    style &= ~SHOWTEXT;
  calcRequired = true;
  invalidate();
}

/**
 * Gets the action command string for the button.
 * <p>
 * The action command string is the String
 * associated with the Button.
 *
 * @return Current button action string
 */

public String getActionCommand() {
  return buttonAction;
}

/**
 * Sets the action command string for the button.
 * <p>
 * The action command string is the String
 * associated with the Button.
 *
 * @param action New button action string
 */

public void setActionCommand(String action) {
  buttonAction = action;
}

/**
 * Gets the label text of the button.
 *
 * @return String The text defining the button, may be null.
 */

public String getLabel() {
  return buttonText;
}

/**
 * Sets the label text of the button.
 * <p>
 * If the label text is set to null, the caller
 * thereafter is responsible for laying out the
 * ImageButton manually after changing other
 * ImageButton attributes.
 *
 * @param buttonLabel The label text
 */

public void setLabel(String buttonLabel) {
  buttonText = (buttonLabel != null) ? buttonLabel : "";
  calcRequired = true;
  invalidate();
}

/**
 * Sets the state of a sticky button.
 * This method is useful when operating with a
 * STICKY style image button.
 * <p>
 * @param Value - Constant used to indicate what the new STICKY state should be.
 * <p>
 * STICKY_UP - Moves the sticky image to the up position.
 * <p>
 * STICKY_DOWN - Changes to the down position.
 */

public void setStickyState(int Value) {
  if (Value == STICKY_DOWN)
    stickyDown = true;
  else
    stickyDown = false;
  // The drawn pressed state follows the sticky state.
  pressed = stickyDown;
  calcRequired = true;
  repaint();
}

/**
 * Gets the state of a STICKY button.
 * <p>
 * This method is useful when operated with a
 * STICKY style image button.
 * <p>
 * @return int This constant is used to indicate the current STICKY state.
 * <p>
 * STICKY_UP - The sticky up state.
 * <p>
 * STICKY_DOWN - The sticky down state.
 */

public int getStickyState() {
  if (stickyDown)
    return STICKY_DOWN;
  else
    return STICKY_UP;
}


public boolean getToggleState() {
  	return toggleState;
}

/**
 * Within a group the argument is not used: this button becomes the group's selection.
 */
public void setToggleState(boolean tostate) {

  if (ibGroup != null) {
    ibGroup.setSelectedImageButton(this);
  } else {
    setInternalToggleState(tostate);
  }
}

synchronized void setInternalToggleState(boolean tostate) {
  // No change means no image reload and no repaint.
  if (toggleState == tostate) {
      return;
  }
  toggleState = tostate;

  if (toggleState) {
      changeImage(selectedImage);
  } else {
      changeImage(unselectedImage);
  }
}

/**
 * Set the primary image to display on the button.
 * <p>
 * In most cases, the caller will need to
 * call Applet.setBackground
 * before invoking this method, so the GIF can
 * make good use of the transparency features.
 *
 * @param newImage java.awt.Image object
 */

public void setImage(Image newImage) {

  image = newImage;
  // A null imageGray makes paint rebuild both disabled copies from the new image.
  imageGray = null;   // Erase last one so a new one will be made.
  imgSizeReady = false;
  imgBitsReady = false;
  imgWidth = 0;
  imgHeight = 0;

  // Holds the same lock as imageUpdate, so loader callbacks cannot interleave with this check of
  // the load flags.
  synchronized(this) {
    // First, start loading the image, returns true if already loaded
    if (prepareImage(image, this)) {
      imgBitsReady = true;
      imgSizeReady = true;
    } else {
      /** Not loaded, check flags now. It may have completed already. */
      int infoFlags = checkImage(image, this);

      /** A complete frame or the entire image has been loaded. */
      if ((infoFlags & (ImageObserver.FRAMEBITS | ImageObserver.ALLBITS))!=0) {
        imgSizeReady = true;
        imgBitsReady = true;
      } else
        /** Size is already known. */
        if ((infoFlags & (ImageObserver.WIDTH | ImageObserver.HEIGHT)) == (ImageObserver.WIDTH | ImageObserver.HEIGHT)) {
          imgSizeReady = true;
        }
    }
  }

  if (imgSizeReady == true) {
    imgHeight = image.getHeight(this);
    imgWidth = image.getWidth(this);
  } else {
    // A 16x16 placeholder used for sizing until imageUpdate reports the real size.
    imgHeight = 16;     // Assume a default size
    imgWidth = 16;
    /** Treat the size as known; imageUpdate supplies the real one later. */
    imgSizeReady = true;
  }

  calcRequired = true;
}

/**
 * For stateless buttons, this function allows you to simply change the
 * image. This causes the button to be repainted.
 * <p>
 *
 * @param newImage java.awt.Image object
 */

public void changeImage(Image newImage) {
   // setImage does not repaint, so this does.
   setImage(newImage);
   repaint();
}

/**
 * If the button is made to be disabled, using the
 * Component.enable dynamic, a 'grayed-out' image of this
 * button will be drawn for better readability.
 *
 * @param ena true if enabled, false if disabled
 */

public void setEnabled(boolean ena) {
  super.setEnabled(ena);
  repaint();
}


/**
 * Gets the help text associated with the button.
 *
 * @return buttonHelp The button help action string.
 */
public String getHelpText() {
   return buttonHelp;
}


/**
 * Override update() to simply call paint().
 * @param g Graphics object
 */

public void update(Graphics g) {
  paint(g);
}

/**
 * Override paint() to paint the button on the screen.
 * This method draws the button labels and image.
 * @param g Graphics object
 */

public void paint(Graphics g) {
  int ox, oy;

  // Positions are computed lazily because resizes only set calcRequired.
  if (calcRequired)
    calcPositions();

  Dimension size = getSize();

  // A pressed button draws its contents one pixel down and right.
  if (pressed) {
    ox = 1;
    oy = 1;
  } else
    ox = oy = 0;

  // Draw the background color and 3D button.

  g.setColor(SystemColor.control);
  g.fillRect(0, 0, size.width, size.height);

  // Paint the outside border.

  if ((style & BORDER_NONE) == 0) {
    // Pressed: dark top-left and light bottom-right edges give a sunken look, and a sticky-down
    // button also gets a lighter fill. The else branch reverses the colours for a raised look.
    if (pressed) {
      if (stickyDown) {
        g.setColor(SystemColor.controlLtHighlight);
        g.fillRect(0, 0, size.width, size.height);
      }

      g.setColor(SystemColor.controlDkShadow);
      g.drawLine(0, 0, 0, size.height-1);
      g.drawLine(0, 0, size.width-1, 0);
      g.setColor(SystemColor.controlShadow);
      g.drawLine(1, 1, 1, size.height-2);
      g.drawLine(1, 1, size.width-2, 1);
      g.setColor(SystemColor.controlHighlight);
      g.drawLine(1, size.height-2, size.width-2, size.height-2);
      g.drawLine(size.width-2, size.height-2, size.width-2, 1);
      g.setColor(SystemColor.controlLtHighlight);
      g.drawLine(0, size.height-1, size.width-1, size.height-1);
      g.drawLine(size.width-1, size.height-1, size.width-1, 0);
    } else {
     g.setColor(SystemColor.controlLtHighlight);
     g.drawLine(0, 0, 0, size.height-1);
     g.drawLine(0, 0, size.width-1, 0);
     g.setColor(SystemColor.controlHighlight);
     g.drawLine(1, 1, 1, size.height-2);
     g.drawLine(1, 1, size.width-2, 1);
     g.setColor(SystemColor.controlShadow);
     g.drawLine(1, size.height-2, size.width-2, size.height-2);
     g.drawLine(size.width-2, size.height-2, size.width-2, 1);
     g.setColor(SystemColor.controlDkShadow);
     g.drawLine(0, size.height-1, size.width-1, size.height-1);
     g.drawLine(size.width-1, size.height-1, size.width-1, 0);
    }
  }

  // Draw the button text.

  if ((style & SHOWTEXT) != 0) {
    // Disabled text is drawn twice, a light copy one pixel down and right under a shadow-coloured
    // copy, for an etched look.
    if (isEnabled()) {
      g.setColor(SystemColor.controlText);
      g.drawString(buttonText, textX+1+ox, textY+oy);
    } else {
      g.setColor(SystemColor.controlLtHighlight);     // Draw text white for 3D view.
      g.drawString(buttonText, textX+2+ox, textY+1+oy);
      g.setColor(SystemColor.controlShadow);
      g.drawString(buttonText, textX+1+ox, textY+oy);
    }
  }

  // Draw the image.

  if (image != null && imgBitsReady) {
    if (isEnabled())
      g.drawImage(image, imageX+1+ox, imageY+oy, getImageWidth(), getImageHeight(), this);
    else {
      // Create the second image, the gray colored one.

      if (imageGray == null) {
        // Gray and white copies are made once per image, on the first paint while disabled.
        GrayImageFilter grayFilter = new GrayImageFilter(this);
	WhiteImageFilter whiteFilter = new WhiteImageFilter(this);
        imageGray = createImage(new FilteredImageSource(image.getSource(), grayFilter));
	imageWhite = createImage(new FilteredImageSource(image.getSource(), whiteFilter));
      }
      g.drawImage(imageWhite, imageX+2+ox, imageY+oy+1, getImageWidth(), getImageHeight(), this);
      g.drawImage(imageGray, imageX+1+ox, imageY+oy, getImageWidth(), getImageHeight(), this);
    }
  }
  // Indicate availability of focus
  if (isFocusTraversable  && haveFocus) {
    // The focus box is inset 2 pixels from each edge.
    Rectangle focusRect= new Rectangle(2, 2, getSize().width-6, getSize().height-6);
    Color fc = Color.black;
    g.setColor(fc);
    BorderPanel.drawDottedBox(g, (focusRect));
  }
 }

/**
 * Get the width of the image, either the actual width or
 * the scaled width, depending on which method was used to
 * construct the button.
 *
 * @return Pixel width of the image.
 */
protected int getImageWidth() {
  // Zero means no scaled size was given.
  if (scaledImgWidth == 0)
    return imgWidth;
  return scaledImgWidth;
}

/**
 * Get the height of the image, either the actual height or
 * the scaled height, depending on which method was used to
 * construct the button.
 *
 * @return Pixel height of the image.
 */

protected int getImageHeight() {
  if (scaledImgHeight == 0)
    return imgHeight;
  return scaledImgHeight;
}

/**
 * Register to receive ActionEvents from the button when it is pressed.
 * <p>
 * The registered receivers will get a
 * call every time the button is clicked,
 * either by the user or by the AWT.
 *
 * @param listener Object to receive the events
 */

public synchronized void addActionListener(ActionListener listener) {
  actionListeners.addElement(listener);
}

/**
 * Removes the specified object from the current list of
 * Objects receiving ActionEvents from the button.
 *
 * @param listener Object to receive the events
 */

public synchronized void removeActionListener(ActionListener listener) {
  actionListeners.removeElement(listener);
}

/**
 * Fire the current list of ActionListeners.
 *
 * @param event Event object to distribute
 */

protected void FireAction(ActionEvent event) {

  /** Make a local copy, because the target may remove itself as we fire */
  Vector listeners;
  synchronized (this) {
    // Cloned under the lock; the listeners are then called without it, so they may add or remove
    // listeners. The last one registered is called first.
    listeners = (Vector)actionListeners.clone();
  }

  // The ActionEvent is generated. So call the actuator.

  for (int i=listeners.size()-1; i >= 0; i--)
    ((ActionListener)listeners.elementAt(i)).actionPerformed(event);
}

/**
 * Part of the AWT ImageObserver interface.
 */

public synchronized boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
  // Returns false to stop further updates after ALLBITS, ERROR or ABORT, and true otherwise, so
  // frames keep arriving.
  if ((infoflags & ImageObserver.WIDTH) != 0 && (infoflags & ImageObserver.HEIGHT) != 0) {
    imgSizeReady = true;
    imgHeight = height;
    imgWidth = width;
    calcRequired = true;
    invalidate();
    repaint();
  }

  /** The entire image has been loaded. Save some graphics here and exit. */
  if ((infoflags & ImageObserver.ALLBITS) != 0) {
    imgBitsReady = true;
    imgSizeReady = true;
    imgHeight = height;
    imgWidth = width;
    repaint();

    if (imgSizeReady)
      return false;
  }

  if ((infoflags & ImageObserver.FRAMEBITS) != 0) {
    imgBitsReady = true;    // A complete frame is available.
    imgSizeReady = true;
    imgHeight = height;
    imgWidth = width;
    repaint();
    // Keeps updates coming for images with more than one frame.
    return true;
  }

  if ((infoflags & ImageObserver.ERROR) != 0 || (infoflags & ImageObserver.ABORT) != 0)
    return false;

  return true;
}

/**
 * Part of the AWT ComponentListener interface.
 * componentMoved, componentShown, and componentHidden are essentially a No-Op.
 */
public void componentMoved(ComponentEvent e) {}
public void componentShown(ComponentEvent e) {}
public void componentHidden(ComponentEvent e) {}

/**
 * Part of the AWT ComponentListener interface.
 * The component has been resized. Recalculate and repaint.
 */
public void componentResized(ComponentEvent e) {
  // Positions depend on the size, so they are recomputed at the next paint.
  calcRequired = true;
  repaint();
}


/**
 * Part of the AWT MouseListener interface.
 */

public void mouseClicked(MouseEvent e) {
}
/**
 * Part of the AWT MouseListener interface.
 */

public void mouseEntered(MouseEvent e) {

  // Enter and exit matter only while a press is being tracked; returning over the button shows it
  // pressed again.
  if (tracking == false)
      return;

  if ((style & STICKY) != 0) {
    // For sticky buttons this shows the state a release would produce.
    pressed = (stickyDown == false);
  } else {
    pressed = true;
  }
  repaint();
}

/**
 * Part of the AWT MouseListener interface.
 * This method is called when the user
 * moves the mouse button out of the area bounded
 * by the container.
 */

public void mouseExited(MouseEvent e) {
  if (tracking == false)
    return;

  if ((style & STICKY) != 0) {
    pressed = stickyDown;
  } else {
    pressed = false;
  }
  repaint();
}

/**
 * This method is called when the user clicks on the object.
 * It changes the appearance of the 3D button, then caches
 * the fact that the MouseDown occurred inside tha bounds of
 * the object.
 */

public void mousePressed(MouseEvent e) {

  if (isEnabled() == false)
    return;

  // A STATIC button ignores presses, so it never tracks or fires.
  if ((style & STATIC) != 0)
    return;

  // Only presses inside the bounds start tracking.
  Dimension size = getSize();

  // Determine if the mouse pressed was inside the clickable region of the button or not.

  if (e.getX() < size.width && e.getY() < size.height &&
      e.getX() >= 0 &&  e.getY() >= 0) {
    // The mouse button was pressed. Depress the button image.
    if ((style & STICKY) != 0)
      pressed = (stickyDown == false);
    else
      pressed = true;
    tracking = true;
    repaint();
  }
}

/**
 *  If the cursor is located on the button when
 *  the button is released, an ActionEvent is sent to registered receivers.
 */

public void mouseReleased(MouseEvent e) {

  if (isEnabled() == false)
    return;

  if (tracking == false)
    return;

  // Tracking is cleared before any listener runs.
  tracking = false;

  Dimension size = getSize();

  if (e.getX() < size.width && e.getY() < size.height &&
      e.getX() >= 0 && e.getY() >= 0) {

    if ((style & STICKY) != 0) {
      // A sticky button changes state only on a release inside the bounds.
      stickyDown = (stickyDown == false);
      pressed = stickyDown;
    } else {
      // The mouse button was released. Un depress the button.
      pressed = false;
    }
    // Repaints before firing, so the new state is shown even while listeners run.
    repaint();

    // The mouse button was released inside the button's clickable region.
    // An ActionEvent is generated.

    FireAction(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, buttonAction));
      return;
  }

  // The mouse button was released. Un pressed the button.

    if ((style & STICKY) != 0) {
      // A release outside restores the look and fires no action.
      pressed = stickyDown;
    } else {
      pressed = false;
    }
    repaint();
  }

  public Dimension getInsets() {
    return new Dimension(0, 0);
  }
  public void focusGained(FocusEvent e) {
      if (isFocusTraversable) {
         haveFocus = true;
         repaint();
      }else{
         // A button that is not traversable passes focus on.
         this.transferFocus();
      }
  }

  public void focusLost(FocusEvent e) {
     if (!isFocusTraversable)
        return;
      haveFocus = false;
      repaint();
  }
  public void keyPressed(KeyEvent e) {
  if (e.getKeyCode() == KeyEvent.VK_SPACE ) {
      // Space is turned into a press at 0,0, which is inside the bounds, so the enabled and STATIC
      // checks still apply.
      this.mousePressed( new MouseEvent(this,
 	MouseEvent.MOUSE_PRESSED, 0L, 0, 0, 0, 1, false));
  }
 }
 public void keyReleased(KeyEvent e) {
  if (e.getKeyCode() == KeyEvent.VK_SPACE) {
     // The matching release at 0,0 fires the action, as a click inside would.
     this.mouseReleased( new MouseEvent(this,
	MouseEvent.MOUSE_RELEASED, 0L, 0, 0, 0, 1, false));
  }
 }
 public void keyTyped(KeyEvent e) {}
}
