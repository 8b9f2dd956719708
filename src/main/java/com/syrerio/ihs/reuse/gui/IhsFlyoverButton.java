package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.net.URL;

/**
 * This button tells its flyover handler when the cursor enters, moves over or leaves it, so the
 * handler can show or clear the caption.
 */
public class IhsFlyoverButton extends IhsExpandableButton implements IhsIFlyoverObject
{

  /**
  * Copyright marker
  */
  private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

  /**
  * name of the class used for logging purposes
  */
  private static final String CLASS_NAME = "IhsFlyoverButton";

  /**
  * RAS tracing constants
  */
  private static final String RASRMouseAdapter = CLASS_NAME + ".RMouseAdapter";
  private static final String RASmouseEntered = CLASS_NAME + ".RMouseAdapter:mouseEntered(MouseEvent)";
  private static final String RASmouseExited = CLASS_NAME + ".RMouseAdapter:mouseExited(MouseEvent)";

  private static final String RASRMouseMotionAdapter = CLASS_NAME + ".RMouseMotionAdapter";
  private static final String RASmouseMoved = CLASS_NAME + ".RMouseMotionAdapter:mouseMoved(MouseEvent)";

  private static final String NULL_STRING = "";
  /**
   * This is true from enter or move until exit, and it decides whether getFlyoverLabel returns the
   * caption.
   */
  private boolean haveMouse_ = false;

  private IhsIFlyoverHandler theFlyoverPanel_ = null;
  private String theCaption_ = null;

  private RMouseAdapter myMouseAdapter_ = new RMouseAdapter(this);
  private RMouseMotionAdapter myMouseMotionAdapter_ = new RMouseMotionAdapter(this);

  public IhsFlyoverButton(String aCaption, Image aPressedImage, int aPressedImageWidth, String aText,
                          URL aClickedSound, URL aNotClickedSound, IhsIImageButtonHandler aParent, IhsIFlyoverHandler aFlyoverPanel)
  {
    // The caption is kept in this class; the superclass receives null as its first argument.
    super(null, aPressedImage, aPressedImageWidth, aText, aClickedSound, aNotClickedSound, aParent);
    theFlyoverPanel_ = aFlyoverPanel;
    theCaption_ = aCaption;

    addMouseListener(myMouseAdapter_);
    addMouseMotionListener(myMouseMotionAdapter_);
  }

  public IhsFlyoverButton(String aCaption, Image aPressedImage, Dimension aPressedImageSize, int aImageAboveTextFlag,
    String aText, URL aClickedSound, URL aNotClickedSound,
    IhsIImageButtonHandler aParent, IhsIFlyoverHandler aFlyoverPanel,
    int aPlacement)
  {
    super(null, aPressedImage, aPressedImageSize,
      aImageAboveTextFlag, aText, aClickedSound, aNotClickedSound, aParent, false,
      aPlacement);

    theFlyoverPanel_ = aFlyoverPanel;
    theCaption_ = aCaption;

    addMouseListener(myMouseAdapter_);
    addMouseMotionListener(myMouseMotionAdapter_);
  }

  /**
  * Get the button Caption.
  *
  * @return String - the caption
  */
  public String getCaption()
  {
    return theCaption_;
  }

  /**
  * Get the caption if the mouse pointer is over the object. Otherwise, return an empty string.
  *
  * @return String - the Caption
  */
  public String getFlyoverLabel()
  {
    // An empty string rather than null lets a handler set the text directly, which clears the
    // display.
    return haveMouse_ ? getCaption() : NULL_STRING;
  }

  /**
  * Get flyover panel.
  *
  * @return IhsIFlyoverHandler - the flyover panel object
  */
  public IhsIFlyoverHandler getFlyoverPanel()
  {
    return theFlyoverPanel_;
  }

  /**
  * Set the button Caption. This will replace the existing caption.
  *
  * @param String - the caption for the button
  */
  public void setCaption(String aCaption)
  {
    // The panel is not refreshed here; the new caption appears on the next enter or move.
    theCaption_ = aCaption;
  }

  /**
  * Set the flyover panel. This will replace the existing panel.
  *
  * @param IhsIFlyoverHandler the flyover panel object
  */
  public void setFlyoverPanel(IhsIFlyoverHandler aFlyoverPanel)
  {
    theFlyoverPanel_ = aFlyoverPanel;
  }

  /**
  * Mouse listener updating the flyover when the cursor enters or leaves the button
  */
  protected static class RMouseAdapter extends MouseAdapter
  {
    private final IhsFlyoverButton button;

    protected RMouseAdapter(IhsFlyoverButton aButton)
    {
      super();
      button = aButton;
    }

    /**
    * Cursor entered flyover button boundary.
    *
    * @param MouseEvent - the mouse event
    */
    public void mouseEntered(MouseEvent e)
    {
      boolean tracing = IhsRAS.traceOn(64, 2);
      long mId = 0L;

      if (tracing)
        mId = IhsRAS.methodEntry(RASmouseEntered, IhsRAS.toString(e));

      // This is set before the handler runs, because the handler reads getFlyoverLabel.
      button.haveMouse_ = true;

      // use the flyover panel handler if it has been set
      if (button.theFlyoverPanel_ != null)
        button.theFlyoverPanel_.handleFlyover(button);

      if (tracing)
        IhsRAS.methodExit(RASmouseEntered, mId);
    }


    public void mouseExited(MouseEvent e)
    {
      boolean tracing = IhsRAS.traceOn(64, 2);
      long mId = 0L;

      if (tracing)
        mId = IhsRAS.methodEntry(RASmouseExited, IhsRAS.toString(e));

      // Only an exit from this button clears the flag and updates the handler.
      if (e.getSource() == button)
      {
        button.haveMouse_ = false;

        // use the flyover panel handler if it has been set
        if (button.theFlyoverPanel_ != null)
          button.theFlyoverPanel_.handleFlyover(button);
      }

      if (tracing)
        IhsRAS.methodExit(RASmouseExited, mId);
    }
  }

  protected static class RMouseMotionAdapter extends MouseMotionAdapter
  {
    private final IhsFlyoverButton button;

    protected RMouseMotionAdapter(IhsFlyoverButton aButton)
    {
      super();
      button = aButton;
    }

    /**
    * Cursor moved within flyover button boundary.
    *
    * @param MouseEvent - the mouse event
    */
    public void mouseMoved(MouseEvent e)
    {
      boolean tracing = IhsRAS.traceOn(64, 2);
      long mId = 0L;

      if (tracing)
        mId = IhsRAS.methodEntry(RASmouseMoved, IhsRAS.toString(e));

      // The handler is called on every move, so the caption is shown again even if the panel was
      // changed after entry.
      button.haveMouse_ = true;

      // use the flyover panel handler if it has been set
      if (button.theFlyoverPanel_ != null)
      {
        button.theFlyoverPanel_.handleFlyover(button);
      }

      if (tracing)
        IhsRAS.methodExit(RASmouseMoved, mId);
    }
  }
}
