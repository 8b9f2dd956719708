package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsObservable;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.Rectangle;
import java.util.Observer;

/**
 * Keeps IhsIPopUp observers apart from other observers. Only they are notified of mouse down and
 * of mouse exits near an edge.
 */
public class IhsPopUpContainerFrame
    extends IhsObservableFrame
    implements IhsIPopUpContainer {

  private final static String COPYRIGHT =
      "Licensed Materials-Property of Example Corp\n" +
      "5697-B83\n" +
      "(C)Copyright Example Corp 1997\n" +
      "(C)Copyright Sample Labs,an Example Corp Co 1997\n" +
      "All rights reserved\n" +
      "US Government Users Restricted Rights-Use,duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Example Corp";

  /**
   * Width in pixels of the band along each edge where a mouse exit notifies pop-ups.
   */
  private final static int MARGIN = 25;
  private final static int ADJUSTMENT = 4;
  private final static int BROWSER_ADJUSTMENT = 10;

  public IhsPopUpContainerFrame() {

    super("");
  }

  public IhsPopUpContainerFrame(String title) {

    super(title);
  }

  /**
   * NOTE: IF THIS CODE EVER CHANGES WE MUST UPDATE THE ADJUSTMENT VARIABLE TO
   * THE CORRECT DATA.
   */
  public void show() {

    super.show();
    if (runningInBrowser()) {
      // runningInBrowser() is always false in this class, so this runs only where a subclass
      // overrides it. Only the height is set here; x and y come from calcCorrection.
      correctRect_.height = getFontMetrics(getFont()).getHeight() + BROWSER_ADJUSTMENT;
    }

  }

  public void reshape(int x, int y, int width, int height) {

    // The requested origin is kept so the first WINDOW_MOVED event can be compared with where the
    // frame actually landed.
    requestX_ = x;
    requestY_ = y;
    super.reshape(x, y, width, height);
  }

  public void calcCorrection(int x, int y) {

    // Correction is requested minus reported position, with ADJUSTMENT added to y. For example,
    // requested (100,100) and reported (96,80) give (4,24).
    correctRect_.x = requestX_ - x;
    correctRect_.y = requestY_ - y + ADJUSTMENT;
  }

  public boolean runningInBrowser() {

    return false;
  }

  /*
   * Returns the correction used when positioning pop-ups in this frame.
   */
  public Rectangle getCorrection() {

    // The live rectangle is returned, so callers see later corrections, and any change they make
    // alters this frame's correction.
    return correctRect_;
  }

  public void addObserver(Observer o) {

    // if the observer being added is an IhsIPopUp instance then add it to the
    // pop-up observable ELSE add the observer via the super.addObserver().

    if (o instanceof IhsIPopUp)
      popUpObservableObj_.addObserver (o);
    else
      super.addObserver(o);
  }

  public void deleteObserver(Observer o) {

    if (o instanceof IhsIPopUp)
      popUpObservableObj_.deleteObserver (o);
    else
      super.deleteObserver(o);
  }

  /**
   * If the first window move hasn't happened yet
   *
   * @param firstWindowMove
   *          boolean
   */
  public void setFirstWindowMove(boolean firstWindowMove) {
    isFirstWindowMove_ = firstWindowMove;
  }

  public boolean handleEvent(Event event) {

    // check if this is the first window move event.
    // (should be window move event)
    if ( (event.id == Event.WINDOW_MOVED) && (isFirstWindowMove_)) {
      calcCorrection(event.x, event.y);
      isFirstWindowMove_ = false;
    }
    else {
      // if the mouse enters before the first window move event
      // then stop waiting for it
      if (event.id == Event.MOUSE_ENTER && isFirstWindowMove_) {
        isFirstWindowMove_ = false;

      }
    }
    // pop-ups are notified on mouse down, or when the mouse leaves
    // the frame near one of its edges
    if (popUpObservableObj_.countObservers() > 0) {
      // && binds tighter than ||, so MOUSE_DOWN qualifies from any target, while MOUSE_EXIT must
      // target this frame.
      if ( (event.id == Event.MOUSE_DOWN) ||
          (event.id == Event.MOUSE_EXIT) && (event.target == this)) {
        if (event.id == Event.MOUSE_EXIT) {
          // Only exits within MARGIN of an edge notify; in a 400-wide frame that means x <= 25 or
          // x >= 375.
          if (!((event.x > MARGIN)
            && (event.x < size().width - MARGIN)
            && (event.y > MARGIN)
            && (event.y < size().height - MARGIN))) {
            popUpObservableObj_.setChanged();
            popUpObservableObj_.notifyObservers(event);
          }
        }
        else {
          popUpObservableObj_.setChanged();
          popUpObservableObj_.notifyObservers(event);
        }
      }
    }

    // Pop-up notification never consumes the event; it is always passed on.
    return (super.handleEvent(event));
  }

  // Data Members
  private IhsObservable popUpObservableObj_ = new IhsObservable();
  private Rectangle correctRect_ = new Rectangle(0, 0, 0, 0);
  private Dimension lastSize_;
  private int requestX_;
  private int requestY_;
  private boolean isFirstWindowMove_ = true;

}
