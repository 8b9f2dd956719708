package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctStatusPanel;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverObject;
import com.syrerio.ihs.reuse.gui.IhsLabelCanvas;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

/**
 * A message area panel.
 * Contains the message area used for flyovers, etc.
 */
public class IhsViewMsgArea extends JctStatusPanel implements IhsIFlyoverHandler
{
    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsViewMsgArea";

    private static final String RASconstructor1 = "IhsViewMsgArea:IhsViewMsgArea()";
    private static final String RASclose        = "IhsViewMsgArea:close(void)";
    private static final String RASfinalize     = "IhsViewMsgArea:finalize()";

    /** thread which is responsible for handling clear-message timeouts */
    private IhsViewMsgAreaThread myThread_ = null;
    /**
     * Number of setMessage calls not yet matched by clearMessage; it never drops below zero.
     */
    private int msgCount_ = 0;

    /** label canvas that contains the current text */
    private IhsLabelCanvas label_ = new IhsLabelCanvas("", 0 );

    /**
     * Create the view message area.
     * @param name the name of this panel
     * @param size the initial minimum size of this panel
     */
    public IhsViewMsgArea(String name, Dimension size)
    {
        super(name, size);

        // Create the thread (request handler)
        myThread_ = new IhsViewMsgAreaThread();
        setLayout(new BorderLayout());
        label_.setVerticalPad(0);
        add(label_, java.awt.BorderLayout.CENTER);
    }

    /**
     * Clear the current flyover.
     * This happens after the mouse has moved off an object.
     */
    public void clearFlyover()
    {
        // An empty text is set here, while the timer thread blanks the caption with a single
        // space.
        label_.setText("");
        repaintAll();
    }

    /**
    * Remove a message from the view.
    * This only happens if <code>setMessage</code> hasn't been called again.
    */
    public void clearMessage()
    {
        // Update number of outstanding messages
        if (msgCount_ > 0)
        {
            // A clearMessage with no outstanding message is ignored.
            msgCount_--;

            // If all outstanding messages have been cleared, start a timer to
            // clear the viewMsgArea.
            if (msgCount_ == 0)
            {
                // The clear timer starts only when the last outstanding message is cleared; a
                // later setMessage cancels it.
                myThread_.clearMessage(this);
            }
        }
    }

    /**
     * Destroy this message area and all contained elements.
     */
    public void close()
    {
		boolean bTraceIt = IhsRAS.traceOn(1024, 2);
        long joinPoint = 0;
        if (bTraceIt) joinPoint = IhsRAS.methodEntry(RASclose);

		// Shutdown the request handler
		myThread_.destroy();
		// The thread and the label are released here, so no other method of this panel may be
		// called after close.
		myThread_ = null;

		// Recover all objects
		label_ = null;
		removeAll();

		if (bTraceIt) IhsRAS.methodExit(RASclose,joinPoint);
    }

    /**
     * Trace the finalization of this message area.
     */
    public void finalize()
    {
        // Any Throwable from super.finalize is swallowed so finalization goes on.
        if (IhsRAS.traceOn(1024, 512)) IhsRAS.methodEntryExit(RASfinalize);

        try
        {
            super.finalize();
        }
        catch (Throwable e)
        {
            // nothing, just keep going
        }
    }

    /**
     * Handle flyover support.
     * Shows the flyover label of the given object.
     * @param fObject IhsIFlyoverObject to process.
     */
    public void handleFlyover(IhsIFlyoverObject fObject)
    {
        label_.setText(fObject.getFlyoverLabel());
        repaintAll();
    }

    /**
     * Set the current caption (for flyover).
     * @param caption the new caption; set visible immediately.
     */
    public void setCaption(String caption)
    {
        label_.setText(caption);
        repaintAll();
    }

    /**
     * Set the font.
     * @param f the font to display
     */
    public void setFont(Font f)
    {
        label_.setFont(f);
        // The label draws the text, so it gets the font as well as the panel.
        super.setFont(f);
    }

    /**
     * Set a message into the view.
     * @param msg a string containing the message
     */
    public void setMessage(String msg)
    {
        // Count first, show the text, then cancel the timer so a clear already waiting does not
        // blank this new message.
        msgCount_++;                  // increment number of outstanding messages

        setCaption(msg);

        myThread_.cancelTimer();      // cancel any pending timer
    }

}
