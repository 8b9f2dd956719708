/*
 * Shows an image with no border and reports a mouse click anywhere on it to the image button
 * handler. The constructor sizes the canvas, sets the tooltip, stores the handler and registers a
 * nested mouse adapter. The adapter calls the handler's buttonDown with this button. After close
 * clears the handler, clicks are ignored.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class IhsJBorderlessButton extends IhsJImageCanvas implements IhsIJButton {
  private static final String CLASS_NAME =
      "IhsJBorderlessButton";
  private static final String RASconstructor =
    CLASS_NAME + ":IhsJBorderlessButton(buttonImage, buttonSize, imageSize, "
    + "toolTip, buttonHandler)";
  private static final String RASclose =
      CLASS_NAME + ":close()";
  private IhsIJImageButtonHandler imageButtonHandler_;

  public IhsJBorderlessButton(Image buttonImage, Dimension buttonSize,
         Dimension imageSize, String toolTip, IhsIJImageButtonHandler imageButtonHandler) {
    super(buttonImage, imageSize);
    setSize(buttonSize);
    setToolTipText(toolTip);
    imageButtonHandler_ = imageButtonHandler;
    // The field initializer for myMouseAdapter_ runs after the super constructor and before this
    // body, so the adapter is already built here.
    addMouseListener(myMouseAdapter_);
    if(IhsRAS.traceOn(64, 16)) {
      IhsRAS.methodEntryExit(RASconstructor, IhsRAS.toString(buttonImage),
            IhsRAS.toString(buttonSize), IhsRAS.toString(imageSize));
    }
  }

  public void close() {
    if(IhsRAS.traceOn(64, 2)) {
      IhsRAS.methodEntryExit(RASclose, toString());
    }
    // mouseClicked checks this field for null, so once it is cleared later clicks reach no
    // handler.
    imageButtonHandler_ = null;
  }

  /** The following two methods are stubs. This button has no border,
    * so its border width is always zero.
    */
 public void setBorderWidth(int width) {}
 public int getBorderWidth() {return 0;}

  private RMouseAdapter myMouseAdapter_ = new RMouseAdapter(this);
  /**
   * Static, so it reaches the button only through the reference passed to its constructor.
   */
  static class RMouseAdapter extends MouseAdapter {
    private final IhsJBorderlessButton borderlessButton;
    private static final String RASRMouseAdapter =
        CLASS_NAME + ".RMouseAdapter";
    private static final String RASmouseClicked =
          CLASS_NAME + ".RMouseAdapter:mouseClicked(MouseEvent)";

    RMouseAdapter(IhsJBorderlessButton borderlessButton) {
      this.borderlessButton = borderlessButton;
    }

    public void mouseClicked(MouseEvent e) {
      // Read once, so the entry and exit trace calls stay paired even if tracing is switched
      // during the call.
      boolean traceOn = IhsRAS.traceOn(64, 2);
      long traceStart = 0;

      if(traceOn) {
        traceStart = IhsRAS.methodEntry(RASmouseClicked, IhsRAS.toString(e));
      }
      if (borderlessButton.imageButtonHandler_ != null)
        borderlessButton.imageButtonHandler_.buttonDown(borderlessButton);
      if(traceOn) {
        IhsRAS.methodExit(RASmouseClicked, traceStart);
      }
    }
  }
}
