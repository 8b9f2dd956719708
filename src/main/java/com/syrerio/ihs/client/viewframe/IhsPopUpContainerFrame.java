package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.util.IhsObservable;
import com.syrerio.ihs.reuse.gui.IhsIPopUp;
import com.syrerio.ihs.reuse.gui.IhsIPopUpContainer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Observer;

/**
 * This frame sends IhsIPopUp observers to its own observable. It also tracks how far the window's
 * reported position is from the position last requested.
 */
public class IhsPopUpContainerFrame extends IhsBaseFrame implements IhsIPopUpContainer {

    private static final String COPYRIGHT =
        "Licensed Materials-Property Tivoli Systems" +
        "\n" + "5697-GEM" +
        "\n" + "(c)Tivoli Systems 1997,2001" +
        "\n" + "All rights reserved";

    /**
     * This is the width of the band along each edge in which a mouse exit is passed on to popups.
     */
    private static final int MARGIN = 25;     // pixels
    private static final int ADJUSTMENT = 0;
    private static final int BROWSER_ADJUSTMENT = 10;

    /**
     * This is kept apart from the inherited observers, so only popups see mouse presses and exits.
     */
    private IhsObservable popUpObservableObj_ = new IhsObservable();

    // this rectangle represents the difference between the correct
    // display location of the window and its X and Y position.
    private Rectangle correctRect_ = new Rectangle(0, 0, 0, 0);

    private Dimension lastSize_ = null;

    // The most recent x, y coordinates requested in a call to setBounds.
    // used to calculate the correction.
    private int requestX_ = 0;
    private int requestY_ = 0;

    // True until the window has been moved or entered for the first time.
    private boolean isFirstWindowMove_ = true;

    // Adapters kept as fields so that close() can remove them.

    private RComponentAdapter compAdapter_ = null;
    private RMouseAdapter mouseAdapter_ = null;
    private RMouseMotionAdapter mouseMotionAdapter_ = null;

    /**
     * The adapters are static and hold an explicit frame reference, which close() drops by
     * removing them.
     */
    static protected class RComponentAdapter extends ComponentAdapter {

        private final IhsPopUpContainerFrame frame;

        protected RComponentAdapter(IhsPopUpContainerFrame frame) {
            this.frame = frame;
        }

        public void componentMoved(ComponentEvent cEvent)
        {
            // Only the first move counts, and only a negative x or y sets a correction. Otherwise
            // the correction stays zero.
            if (frame.isFirstWindowMove_)
            {
                Point location = ((Component)cEvent.getSource()).getLocation();

                if ((location.x < 0) || (location.y < 0))
                {
                    frame.calcCorrection(location.x, location.y);
                }

                frame.isFirstWindowMove_ = false;
            }
        }
    };

    static protected class RMouseAdapter extends MouseAdapter {

        private final IhsPopUpContainerFrame frame;

        protected RMouseAdapter(IhsPopUpContainerFrame frame) {
            this.frame = frame;
        }

        /**
         * Entering the window before any move also ends the first-move window, so a later move
         * computes no correction.
         */
        public void mouseEntered(MouseEvent arg1)
        {
            if (frame.isFirstWindowMove_)
            {
                frame.isFirstWindowMove_ = false;
            }
        }
    };

    static protected class RMouseMotionAdapter extends MouseAdapter {

        private final IhsPopUpContainerFrame frame;

        protected RMouseMotionAdapter(IhsPopUpContainerFrame frame) {
            this.frame = frame;
        }

        public void mouseExited(MouseEvent theEvent)
        {
            //
            // Notify the observers if the mouse leaves near an edge
            // of the frame.
            //

            if ((frame.popUpObservableObj_.countObservers() > 0) &&
                (theEvent.getSource() == frame)                  &&
                ((theEvent.getX() <= MARGIN)                     ||
                 (theEvent.getX() >= (frame.getSize().width - MARGIN))       ||
                 (theEvent.getY() <= MARGIN)                     ||
                 (theEvent.getY() >= (frame.getSize().height - MARGIN))))
            {
                frame.popUpObservableObj_.setChanged();
                frame.popUpObservableObj_.notifyObservers(theEvent);
            }
        }

        /**
         * Every press is forwarded while at least one popup observes.
         */
        public void mousePressed(MouseEvent theEvent)
        {
            // Notify the observers when the mouse is pressed.

            if (frame.popUpObservableObj_.countObservers() > 0)
            {
                frame.popUpObservableObj_.setChanged();
                frame.popUpObservableObj_.notifyObservers(theEvent);
            }
        }
    };


   /**
    *
    * Create the frame.
    *
    */

    public IhsPopUpContainerFrame()
    {
        // An empty title is used.
        this("");
    }

   /**
    *
    * Create the frame with the given title.
    *
    */

    public IhsPopUpContainerFrame(String title)
    {
        super(title);

        compAdapter_ = new RComponentAdapter(this);
        addComponentListener(compAdapter_);

        mouseAdapter_ = new RMouseAdapter(this);
        addMouseListener(mouseAdapter_);

        mouseMotionAdapter_ = new RMouseMotionAdapter(this);
        addMouseListener(mouseMotionAdapter_);
    }

   /**
    * Add the observer.
    *
    */

    public void addObserver(Observer newObserver)
    {
        // Popups go to the separate observable; every other observer goes to the inherited one.
        if (newObserver instanceof IhsIPopUp)
        {
            popUpObservableObj_.addObserver(newObserver);
        }
        else
        {
            super.addObserver(newObserver);
        }
    }

   /**
    * This method calculates the correction between the requested
    * location and the current location of the window.
    * <P>
    */

    public void calcCorrection(int currentX, int currentY)
    {
        // The correction is the requested position minus the current one. For example, a request
        // of (100, 50) with the window at (-4, -23) gives a correction of (104, 73).
        correctRect_.x = requestX_ - currentX;
        correctRect_.y = requestY_ - currentY;
    }

    public void close()
    {
        // The listeners are removed before the fields are cleared, so the adapters no longer hold
        // this frame.
        removeComponentListener(compAdapter_);
        compAdapter_ = null;

        removeMouseListener(mouseAdapter_);
        mouseAdapter_ = null;

        removeMouseListener(mouseMotionAdapter_);
        mouseMotionAdapter_ = null;

        // After this, addObserver and deleteObserver must not be given a popup, and getCorrection
        // returns null.
        if (popUpObservableObj_ != null)
        {
            popUpObservableObj_.deleteObservers();
            popUpObservableObj_ = null;
        }

        correctRect_ = null;
        lastSize_ = null;

        super.close();
    }

   /**
    * Delete the observer.
    *
    */

    public void deleteObserver(Observer newObserver)
    {
        if (newObserver instanceof IhsIPopUp)
        {
            popUpObservableObj_.deleteObserver(newObserver);
        }
        else
        {
            super.deleteObserver(newObserver);
        }
    }

   /**
    * This method gets the correction as a rectangle.
    *
    * @return The correction.
    */

    public Rectangle getCorrection()
    {
        return(correctRect_);
    }

   /**
    * This method tells whether this client is running inside of a browser;
    * it always returns false.
    *
    */
    public boolean runningInBrowser() {
        return false;
   }

/**
 * This method records the requested location and sets the bounds.
 *
 * @param x        The requested X position.
 * @param y        The requested Y position.
 * @param width    The width of the popup.
 * @param height   The height of the pop up.
 */
public void setBounds(int x, int y, int width, int height)
{
    // The request is recorded before the move, so the first componentMoved compares against this
    // position.
    requestX_ = x;
    requestY_ = y;

    super.setBounds(x, y, width, height);
}

   /**
    * This method sets the boolean isFirstWindowMove_ to the
    * passed value.
    *
    * @param newState The new value for isFirstWindowMove_ boolean.
    */
    public void setFirstWindowMove(boolean newState) {
        // Passing true re-arms the correction for the next move.
        isFirstWindowMove_ = newState;
   }

   /**
    * Shows or hides the frame.  When running in a browser the
    * height of the correction is set from the font height.
    *
    * @param visible The visibility of the frame.  True is visible.
    * @see  Component
    */
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);

        // This block runs only if a subclass makes runningInBrowser return true. The correction
        // height is then the font height plus 10 pixels.
        if (runningInBrowser())
        {
            correctRect_.height = getFontMetrics(getFont()).getHeight() + BROWSER_ADJUSTMENT;
        }
    }
}
