/*
 * A frame that routes observers in two directions. IhsIPopUp observers go to a separate observable
 * that is fed by mouse events; all other observers go to the base frame's observable. setBounds
 * records the requested position. On the first move, if the frame has landed at a negative
 * coordinate, the requested-minus-actual offset is stored and exposed through getCorrection.
 * Pressing the mouse, or leaving the frame through its 25-pixel border band, notifies the pop-up
 * observers with the MouseEvent. close unhooks the listeners and drops this state before the base
 * close runs.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.util.IhsObservable;
import com.syrerio.ihs.reuse.gui.IhsIPopUp;
import com.syrerio.ihs.reuse.gui.IhsIPopUpContainer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This pop up container differs from the 'real' Swing JPopUpContainer
 */
public class IhsJPopUpContainerFrame extends IhsJBaseFrame implements IhsIPopUpContainer
{
  private static final String COPYRIGHT =
      "Licensed Materials-Property Tivoli Systems\n"
          + "5697-GEM\n" + "(c)Tivoli Systems 1997,2001\n"
          + "All rights reserved";
  private static final int MARGIN = 25;
  private static final int ADJUSTMENT = 0;
  private static final int BROWSER_ADJUSTMENT = 10;
  /**
   * Holds only IhsIPopUp observers, kept apart from the base observable so that mouse
   * notifications reach pop-ups alone.
   */
  private IhsObservable popUpObservableObj_ = new IhsObservable();
  /**
   * x and y hold the requested position minus the actual one. height is set only in browser mode.
   * width stays 0.
   */
  private Rectangle correctRect_ = new Rectangle(0, 0, 0, 0);
  private Dimension lastSize_ = null;
  private int requestX_ = 0;
  private int requestY_ = 0;
  /**
   * Stays true until the first componentMoved or mouseEntered event, so the correction is computed
   * at most once. setFirstWindowMove re-arms it.
   */
  private boolean isFirstWindowMove_ = true;

  private RComponentAdapter compAdapter_ = null;
  private RMouseAdapter mouseAdapter_ = null;
  private RMouseMotionAdapter mouseMotionAdapter_ = null;

  /**
   * constructor for IhsJPopUpContainerFrame.
   */
  public IhsJPopUpContainerFrame()
  {
    this("");

  }

  /**
   * constructor for IhsJPopUpContainerFrame.
   */
  public IhsJPopUpContainerFrame(String s)
  {
    super(s);
    compAdapter_ = new RComponentAdapter(this);
    this.addComponentListener(compAdapter_);

    mouseAdapter_ = new RMouseAdapter(this);
    this.addMouseListener(mouseAdapter_);

    mouseMotionAdapter_ = new RMouseMotionAdapter(this);
    this.addMouseListener(mouseMotionAdapter_);
  }

  public void addObserver(java.util.Observer observer)
  {
    if (observer instanceof IhsIPopUp)
    {
      popUpObservableObj_.addObserver(observer);
    }
    else
    {
      super.addObserver(observer);
    }
  }

  /**
   * Stores the offset between the requested location and the actual one.
   */
  public void calcCorrection(int x, int y)
  {

    int scrReqX;
    int scrReqY;

    scrReqX = requestX_;
    scrReqY = requestY_;

    // Example: a request for (10, 20) that lands at (-5, -8) gives a correction of x = 15, y = 28.
    correctRect_.x = scrReqX - x;
    correctRect_.y = scrReqY - y;
  }

  public void close()
  {
    removeComponentListener(compAdapter_);
    compAdapter_ = null;

    this.removeMouseListener(mouseAdapter_);
    mouseAdapter_ = null;

    this.removeMouseListener(mouseMotionAdapter_);
    mouseMotionAdapter_ = null;

    // Guarded because close sets this field to null.
    if (popUpObservableObj_ != null)
    {
      popUpObservableObj_.deleteObservers();
      popUpObservableObj_ = null;
    }
    correctRect_ = null;
    lastSize_ = null;

    super.close();
  }

  public void deleteObserver(java.util.Observer observer)
  {
    if (observer instanceof IhsIPopUp)
    {
      popUpObservableObj_.deleteObserver(observer);
    }
    else
    {
      super.deleteObserver(observer);
    }
  }

  public Rectangle getCorrection()
  {
    return correctRect_;
  }

  public boolean runningInBrowser()
  {
    return false;
  }

  public void setBounds(int x, int y, int width, int height)
  {
    // These values are read later by calcCorrection when the first move arrives.
    requestX_ = x;
    requestY_ = y;
    super.setBounds(x, y, width, height);
  }

  public void setFirstWindowMove(boolean state)
  {
    isFirstWindowMove_ = state;
  }

  public void setVisible(boolean tf)
  {
    // runningInBrowser returns false here, so only an overriding subclass gets a height
    // correction. Example: a font height of 15 gives a height of 25.
    super.setVisible(tf);
    // in a browser the height correction is one text line plus an adjustment
    if (runningInBrowser())
    {
      FontMetrics fm = getFontMetrics(this.getFont());
      int h = fm.getHeight();
      correctRect_.height = h + BROWSER_ADJUSTMENT;
    }
  }

  protected static class RComponentAdapter extends ComponentAdapter
  {
	private final IhsJPopUpContainerFrame frame;
  	protected RComponentAdapter(IhsJPopUpContainerFrame f)
  	{
  		frame = f;
  	}

    public void componentMoved(ComponentEvent e)
    {
      if (frame.isFirstWindowMove_ == true)
      {
        Point requestBounds = ((Component) e.getSource()).getLocation();
        // The offset is recorded only when the frame ends up at a negative x or y. Either way, the
        // first-move flag is cleared.
        if ((requestBounds.x < 0) || (requestBounds.y < 0))
        {
          frame.calcCorrection(requestBounds.x, requestBounds.y);
        }
        frame.isFirstWindowMove_ = false;
      }
    }
  }

  protected static class RMouseAdapter extends MouseAdapter
  {
    
    private final IhsJPopUpContainerFrame frame;
    protected RMouseAdapter(IhsJPopUpContainerFrame f)
    {
    	frame = f;
    }

    /**
     * Entering the window ends the first window move handling.
     */
    public void mouseEntered(MouseEvent e)
    {
      // Entering the frame stops any later move from computing a correction.
      if (frame.isFirstWindowMove_ == true)
      {
        frame.isFirstWindowMove_ = false;
      }
    }
  } // End inner class for RMouseAdapter.

  protected static class RMouseMotionAdapter extends MouseAdapter
  {
    private final IhsJPopUpContainerFrame frame;
    protected RMouseMotionAdapter(IhsJPopUpContainerFrame f)
    {
    	frame = f;
    }

    public void mouseExited(MouseEvent e)
    {
      // Acts only when pop-up observers exist and the event comes from the frame itself.
      if ((frame.popUpObservableObj_.countObservers() > 0)
              && (e.getSource() == frame))
      {
        // Example: for a 300-pixel-wide frame, an exit at x between 26 and 274 (with y likewise
        // strictly inside the margin) is ignored. An exit at x = 10 notifies the observers.
        if ((e.getX() > MARGIN)
                && (e.getX() < frame.getSize().width - MARGIN)
                && (e.getY() > MARGIN)
                && (e.getY() < frame.getSize().height - MARGIN))
        {
          return;

        } // Mouse is inside the popup window.
        else
          // Mouse is outside the popup window
        {
          frame.popUpObservableObj_.setChanged();
          frame.popUpObservableObj_.notifyObservers(e);
        }
      }
    } // end mouseExited(MouseEvent)

    public void mousePressed(MouseEvent e)
    {
      // Every press notifies the pop-up observers with the event, as long as at least one is
      // registered.
      if (frame.popUpObservableObj_.countObservers() > 0)
      {
        frame.popUpObservableObj_.setChanged();
        frame.popUpObservableObj_.notifyObservers(e);
      }
    }

  } // End inner class for RMouseMotionAdapter.
} // end class
