package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This class represents a clickable button composed of a image canvas that has an image
 * passed as an argument. An IhsIJImageButtonHandler which implements the buttonDown() so that the
 * caller will get notification of when the button is clicked.
 *
 * @see IhsIJImageButtonHandler
 */

public class IhsJImageButton extends IhsJImageCanvas implements IhsIJButton
{
  private static final String COPYRIGHT = "Licensed Materials-Property of Acme\n5697-ENV\n(c)Acme Ltd. 1997,2003\nAll rights reserved";

  /**
    * class name constant used for tracing
    */
  private static final String CLASS_NAME = "IhsJImageButton";

  /**
    * RAS constants used for tracing
    */

  private static final String RASconstructor = CLASS_NAME + ":IhsJImageButton(buttonImage, buttonSize, imageSize, toolTip, buttonHandler)";
  private static final String RASclose = CLASS_NAME + ":close()";

  /**
   * Constructor for a buttonImage.
   * <p>
   * @param buttonImage image used for button image (only should contain one image and not a sequence)
   * @param buttonSize Dimension size of the button, which gets set using setSize()
   * @param imageSize Dimension size of the image used in the button, which is scaled
   * @param toolTip short description of button use
   * @param buttonHandler object used to activate on button click
   */
  public IhsJImageButton(Image buttonImage, Dimension buttonSize, Dimension imageSize, String toolTip, IhsIJImageButtonHandler buttonHandler)
  {
    // The canvas loads and waits for the image here. Its preferred size is imageSize, so under a
    // layout manager the image size decides the layout, not buttonSize.
    super(buttonImage, imageSize);
    setToolTipText(toolTip);

    // buttonSize only sets the current bounds, which a parent layout may later replace.
    setSize(buttonSize);

    imageButtonHandler_ = buttonHandler;

    // The field initializers ran after the super call returned, so the adapter already exists
    // here.
    addMouseListener(myMouseAdapter_);

    if (IhsRAS.traceOn(64, 16))
      IhsRAS.methodEntryExit(RASconstructor, IhsRAS.toString(buttonImage), IhsRAS.toString(buttonSize), IhsRAS.toString(imageSize));
    return;

  }

  /**
   * Frees resources no longer needed by this object.
   */
  public void close()
  {
    if (IhsRAS.traceOn(64, 2))
        IhsRAS.methodEntryExit(RASclose, this.toString());

    // Drops this button's reference to the caller's handler.
    imageButtonHandler_ = null;
    removeAll();

    return;
  }


  /**
   * Does nothing.
   */
  public void setState(int state)
  {
    // This button keeps no state; the value is ignored.
    return;
  }

  // Stub function
  public int getState()
  {
    // There is no state to report, so this is always 0.
    return 0;
  }

  /**
   * Does nothing.
   */
   public void setBorderWidth(int borderWidth)
   {
     return;
   }

  /**
   * Always returns 0.
   */
   public int getBorderWidth()
   {
     return 0;
   }

  /**
   * Nothing is cached, so there is nothing to mark for redrawing.
   */
  public void setDirty()
  {
    return;
  }


  //****************************************************************************
  //  Private Data
  //****************************************************************************

  private IhsIJImageButtonHandler imageButtonHandler_ = null;
  /**
   * Starts true, so the first release calls the handler even without a button-1 press. After that,
   * only a button-1 press arms it again.
   */
  private boolean callHandler_ = true;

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
    private static final String RASRMouseAdapter = "IhsJImageButton.RMouseAdapter";
    private static final String RASmousePressed = RASRMouseAdapter + ":mousePressed(MouseEvent)";
    private static final String RASmouseReleased = RASRMouseAdapter + ":mouseReleased(MouseEvent)";

    /**
     * Object that is the owning class
     */
    private final IhsJImageButton owner;

    /**
     * Constructor for the adapter
     */
    RMouseAdapter(IhsJImageButton owner_)
    {
      super();
      owner = owner_;
      return;
    }


    public void mousePressed(MouseEvent me)
    {
      boolean tracing_ = IhsRAS.traceOn(64, 2);
      long t =0;;
      if (tracing_)
        t = IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(me));

      // Only button 1 arms the handler. Other buttons leave the flag as it is.
      if (IhsAWTUtility.isButton1(me))
       owner.callHandler_ = true;

      if (tracing_)
        IhsRAS.methodExit(RASmousePressed, t);

      return;
    }

    public void mouseReleased(MouseEvent me)
    {
      boolean tracing_ = IhsRAS.traceOn(64, 2);
      long t =0;;
      if (tracing_)
        t = IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(me));

      if (owner.callHandler_ == true)
      {
        // Cleared before the call, so if the handler throws, the same press will not fire it
        // again.
        owner.callHandler_ = false;

        IhsIJImageButtonHandler handler = owner.imageButtonHandler_;
        if (handler != null)
          handler.buttonDown(owner);
      }

      if (tracing_)
        IhsRAS.methodExit(RASmouseReleased, t);

      return;
    }

  }

 } //IhsJImageButton
