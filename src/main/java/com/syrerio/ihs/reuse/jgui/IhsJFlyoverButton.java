package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverObject;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Button that reports mouse enter, move and exit to an IhsIFlyoverHandler so the handler can show
 * or clear its caption.
 */
public class IhsJFlyoverButton extends IhsJExpandableButton implements IhsIFlyoverObject
{
    private static final String COPYRIGHT = "Licensed Materials-Property of Sample Vendor\n" + "5697-ENV\n" + "(c)Sample Vendor 1997,2003\n"
            + "All rights reserved";

    private static final String CLASS_NAME = "IhsJFlyoverButton";

    private static final String RASconstructor = CLASS_NAME + ":"
            + CLASS_NAME + "(buttonImage, buttonSize, toolTip, buttonHandler, borderWidth)";

    /**
     * Constructor with image and dimensions
     *
     * @param caption		the caption to be used in the flyover (<code>String</code>)
     * @param buttonImage	the image to be painted on the button (<code>Image</code>)
     * @param buttonSize	the requested size (<code>Dimension</code>)
     * @param toolTip		the tool tip text for this button
     * @param buttonHandler	the interface that defines the method to handle operation of this button
     * @param flyoverPanel	the interface that handles the flyover for this button
     * @param borderWidth		the width of the border to be used
     */
    public IhsJFlyoverButton(String caption, Image buttonImage, Dimension buttonSize, String toolTip,
            IhsIJImageButtonHandler buttonHandler, IhsIFlyoverHandler  flyoverPanel, int borderWidth)
    {
        super(buttonImage, buttonSize, toolTip, buttonHandler, false, borderWidth);
        // Field initializers have already run, including theCaption_ = null, so these assignments
        // are kept.
        theCaption_ = caption;
        theFlyoverPanel_ = flyoverPanel;

        // The adapter fields are initialized after the superclass constructor returns and before
        // this point. They are null during super(...), but set here.
        addMouseListener(myMouseAdapter_);
        addMouseMotionListener(myMouseMotionAdapter_);

        // Trace when we exit the method
        if (IhsRAS.traceOn(64, 16))
        {
            IhsRAS.methodEntryExit(RASconstructor);
        }
    }

    /**
     * Return the caption that is stored for this button
     *
     * @return the text for the flyover
     */
    public String getFlyoverLabel()
    {
        // The caption is returned only while the mouse is over the button. Otherwise the empty
        // string is returned, so a handler called on exit gets "".
        return ((haveMouse_)? getCaption(): NULL_STRING);
    }

    /**
     * Return the stored caption
     *
     * @return the caption
     */
    public String getCaption()
    {
        return theCaption_;
    }

    /**
     * Returns the flyover panel for this button
     *
     * @return the flyover panel
     */
    public IhsIFlyoverHandler getFlyoverPanel()
    {
        return theFlyoverPanel_;
    }

    /**
     * Sets the flyover panel to be used by this button
     *
     * @param flyoverPanel the flyover panel
     */
    public void setFlyoverPanel(IhsIFlyoverHandler flyoverPanel)
    {
        theFlyoverPanel_ = flyoverPanel;
    }

    // Class to handle mouse events for the button
    private static final String RASRMouseAdapter = CLASS_NAME
            + ".RMouseAdapter";

    private static final String RASmouseEntered = RASRMouseAdapter
            + ":" + "mouseEntered(MouseEvent)";

    private static final String RASmouseExited = RASRMouseAdapter
            + ":" + "mouseExited(MouseEvent)";

    /**
     * Static nested adapter; all button state is reached through outerButton.
     */
    protected static class RMouseAdapter extends MouseAdapter
    {
        private final IhsJFlyoverButton outerButton;

        protected RMouseAdapter(IhsJFlyoverButton outerClass)
        {
            outerButton = outerClass;
        }

        /**
         * event handler for mouse entered events
         *
         * @param evt the event we are handling
         */
        public void mouseEntered(MouseEvent evt)
        {
            // Trace when we enter the method
            long RASentry = 0;
            boolean traceMethod = IhsRAS.traceOn(64, 2);
            if (traceMethod)
            {
                RASentry = IhsRAS.methodEntry(RASmouseEntered, IhsRAS.toString(evt));
            }

            outerButton.haveMouse_ = true;
            // haveMouse_ is set before the handler call, so the handler sees the caption from
            // getFlyoverLabel.
            if (outerButton.theFlyoverPanel_ != null) outerButton.theFlyoverPanel_.handleFlyover((IhsIFlyoverObject) outerButton);

            // Trace when we exit the method
            if (traceMethod)
            {
                IhsRAS.methodExit(RASmouseEntered, RASentry);
            }
        }

        /**
         * event handler for mouse exited event
         *
         * @param evt the event we are handling
         */
        public void mouseExited(MouseEvent evt)
        {
            // Trace when we enter the method
            long RASentry = 0;
            boolean traceMethod = IhsRAS.traceOn(64, 2);
            if (traceMethod)
            {
                RASentry = IhsRAS.methodEntry(RASmouseExited, IhsRAS.toString(evt));
            }

            // Exits reported for any other source are ignored and leave haveMouse_ unchanged.
            if (evt.getSource() == outerButton)
            {
                outerButton.haveMouse_ = false;
                if (outerButton.theFlyoverPanel_ != null) outerButton.theFlyoverPanel_.handleFlyover((IhsIFlyoverObject) outerButton);
            }

            // Trace when we exit the method
            if (traceMethod)
            {
                IhsRAS.methodExit(RASmouseExited, RASentry);
            }
        }
    }

    // Class to handle mouse motion events for the button
    private static final String RASRMouseMotionAdapter = CLASS_NAME
            + ".RMouseMotionAdapter";

    private static final String RASmouseMoved = RASRMouseMotionAdapter
            + ":" + "mouseMoved(MouseEvent)";

    protected static class RMouseMotionAdapter extends MouseMotionAdapter
    {
        private final IhsJFlyoverButton outerButton;

        protected RMouseMotionAdapter(IhsJFlyoverButton outerClass)
        {
            outerButton = outerClass;
        }

        /**
         * event handler for mouse moved events
         *
         * @param evt the event we are handling
         */
        public void mouseMoved(MouseEvent evt)
        {
            // Trace when we enter the method
            long RASentry = 0;
            boolean traceMethod = IhsRAS.traceOn(64, 2);
            if (traceMethod)
            {
                RASentry = IhsRAS.methodEntry(RASmouseMoved, IhsRAS.toString(evt));
            }

            // Every move sets haveMouse_ again and calls the handler again. The handler is
            // therefore called many times while the pointer stays on the button.
            outerButton.haveMouse_ = true;
            if (outerButton.theFlyoverPanel_ != null) outerButton.theFlyoverPanel_.handleFlyover((IhsIFlyoverObject) outerButton);
            // Trace when we exit the method
            if (traceMethod)
            {
                IhsRAS.methodExit(RASmouseMoved, RASentry);
            }

        }
    }

    // Member Variables
    private boolean haveMouse_ = false;

    /**
     * Null means no flyover; every adapter checks before calling.
     */
    private IhsIFlyoverHandler theFlyoverPanel_ = null;

    private String theCaption_ = null;

    // Listeners that track the mouse for the flyover
    private RMouseAdapter myMouseAdapter_ = new RMouseAdapter(this);

    private RMouseMotionAdapter myMouseMotionAdapter_ = new RMouseMotionAdapter(this);

    /**
     * Value of getFlyoverLabel while the mouse is away.
     */
    private static final String NULL_STRING = "";
}
