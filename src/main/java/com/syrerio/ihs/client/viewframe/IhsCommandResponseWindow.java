/*
 * A pop-up button whose pop-up lists three fixed lines of command response text. The constructor
 * stores the view frame, the parent component and a fixed size, which is reported as both minimum
 * and preferred size. createWindow overrides the superclass hook and builds an IhsPopUp over the
 * parent from getMenu(), with a plain 12-point font, no selection and no gap between labels,
 * stretched to the width of the parent's own container. close drops the stored view frame and
 * parent. IhsRAS tracing wraps the constructor, close and finalize.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.reuse.gui.IhsPopUp;
import com.syrerio.ihs.reuse.gui.IhsPopUpButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;

public class IhsCommandResponseWindow extends IhsPopUpButton {

    /**
     * @serial  The copyright for this class.
     */
    private static final String COPYRIGHT =
        "Licensed Materials-"
            + "Property of Acme\n5697-B83\n(C)Copyright Acme Ltd 1997\n"
            + "(C)Copyright Zenith Labs,an Acme Co 1997\n"
            + "All rights reserved\nUS Government Users Restricted Rights-Use,"
            + "duplication or\ndisclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Ltd";
    private static final String CLASS_NAME = "IhsCommandResponseWindow";

    // MethodNames for RAS
    private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME + "()";
    private static final String RASclose = CLASS_NAME + ":close(void)";
    private static final String RASfinalize = CLASS_NAME + ":finalize()";

    private IhsViewFrame theViewFrame_;
    private Component myParent_;
    private int myHeight_;
    private int myWidth_;

    private static final int SPACE_BETWEEN_LABELS = 0;
    private static final int FONT_SIZE = 12;
    private static final String FONT_TYPE = "Helvetica";

    /*

    This method creates the instance of an IhsCommandResponseWindow()

    */
    public IhsCommandResponseWindow(IhsViewFrame theViewFrame, Component parent, int width, int height) {
        super(theViewFrame, "", false, true, true, false);
        add("Command Completed Succesfully");
        add("This is the Command Response Window");
        add("It contains all the Command Responses");
        theViewFrame_ = theViewFrame;
        myWidth_ = width;
        myHeight_ = height;
        myParent_ = parent;

        if (IhsRAS.traceOn(1024, 16))
            IhsRAS.methodEntryExit(RASconstructor1, toString(), IhsRAS.toString(theViewFrame));
    }

    /* Define the minimum size of the window */
    public Dimension minimumSize() {
        // Minimum and preferred size both return the constructor's width and height, so layout
        // sees one fixed size.
        return new Dimension(myWidth_, myHeight_);
    }

    /* Define the preferred size of the window. */
    public Dimension preferredSize() {
        return new Dimension(myWidth_, myHeight_);
    }

    /*

    	This method builds a string describing an IhsCommandResponseWindow.

    */
    public String toString() {
        return new StringBuffer().append("IhsCommandResponseWindow[super=").append(super.toString()).append(
            "]").toString();
    }

    /* Override method in PopUpButton class */
    protected Window createWindow() {
        IhsPopUp myWindow = null;

        myWindow = new IhsPopUp(myParent_, this, 0, 0, getMenu(), true);
        myWindow.setFont(new Font(FONT_TYPE, Font.PLAIN, FONT_SIZE));
        myWindow.setFitWithinView(false);
        myWindow.setSelectionEnabled(false);
        myWindow.setLabelSpacing(SPACE_BETWEEN_LABELS);
        // Remeasuring comes after the font and label spacing are set, so the measurement uses
        // them.
        myWindow.remeasure();
        // Width comes from the parent's container, so myParent_ must be non-null and already
        // placed in a container; once close has nulled it, this call cannot succeed.
        myWindow.setWidth(myParent_.getParent().size().width);
        myWindow.show();
        return myWindow;
    }

    /*

    	This method closes the instance of an IhsCommandResponseWindow()

    */
    public void close() {

        final boolean rasEnabled = IhsRAS.traceOn(1024, 2);
        // The trace flag is read once, so the exit record is written only when an entry was made
        // and its id is available.
        final long methodId = rasEnabled ? IhsRAS.methodEntry(RASclose) : 0L;

        // Clearing both references lets the view frame and parent be reclaimed while this button
        // is still referenced.
        theViewFrame_ = null;
        myParent_ = null;

        if (rasEnabled)
            IhsRAS.methodExit(RASclose, methodId);
    }

    public void finalize() {

        if (IhsRAS.traceOn(1024, 512))
            IhsRAS.methodEntryExit(RASfinalize);

        // Any Throwable from the superclass finalize is swallowed, so finalize never throws.
        try {
            super.finalize();
        } catch (Throwable t) {
        }
    }

}
