/*
 * Builds a status bar of four labels chained through three nested split panes: the first pane
 * splits label 1 from the second pane, the second splits label 2 from the third, and the third
 * splits labels 3 and 4. The parent frame size is stored once at construction. setBarFont applies
 * a font to all four labels and then calls setHeight with a height derived from the font size.
 * setHeight resizes the bar and each pane to fractions of that stored width and places every
 * divider at a fixed proportion. The four setStatusTextArea methods each replace the text of one
 * label and then trace the call.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

/**
 * A status bar that shows four text areas, laid out in nested split panes, along the bottom of a frame.
 */
public class IhsJStatusBar extends IhsJPanel {

    private static final String CLASS_NAME = "IhsJStatusBar";
    private static final String RASconstructor = CLASS_NAME + ":" + CLASS_NAME;
    private static final String RASsetStatusTextArea1 = CLASS_NAME + ":" + "setStatusTextArea1";
    private static final String RASsetStatusTextArea2 = CLASS_NAME + ":" + "setStatusTextArea2";
    private static final String RASsetStatusTextArea3 = CLASS_NAME + ":" + "setStatusTextArea3";
    private static final String RASsetStatusTextArea4 = CLASS_NAME + ":" + "setStatusTextArea4";
    private static final String RASsetBarFont = CLASS_NAME + ":" + "setBarFont";
    private static final String RASsetHeight = CLASS_NAME + ":" + "setHeight";
    private static final String RASsetHeight2 = CLASS_NAME + ":" + "setHeight(int)";

    private IhsJLabel statusTextArea1_ = new IhsJLabel(" ");
    private IhsJLabel statusTextArea2_ = new IhsJLabel(" ");
    private IhsJLabel statusTextArea3_ = new IhsJLabel(" ");
    private IhsJLabel statusTextArea4_ = new IhsJLabel(" ");

    private IhsJSplitPane jSplitPane1_;
    private IhsJSplitPane jSplitPane2_;
    private IhsJSplitPane jSplitPane3_;

    /**
     * Replaced by the constructor argument. Nothing in this class updates it later, so resizing
     * the frame does not change the widths that setHeight uses.
     */
    private Dimension parentFrameDimension_ = new Dimension(0, 0);

    public IhsJStatusBar(Dimension parentFrameDimension) {
        super();

        boolean ON = IhsRAS.traceOn(64, 16);
        long nInTime = 0;

        if (ON) {
            nInTime = IhsRAS.methodEntry(RASconstructor,
                                         IhsRAS.toString(parentFrameDimension));
        }

        parentFrameDimension_ = parentFrameDimension;

        jSplitPane1_ = new IhsJSplitPane();
        jSplitPane2_ = new IhsJSplitPane();
        jSplitPane3_ = new IhsJSplitPane();

        // The nesting means each inner pane lives in the right half of its parent. That is why
        // setHeight gives pane 2 two thirds of the width and pane 3 one third.
        jSplitPane1_.setLeftComponent(statusTextArea1_);
        jSplitPane1_.setRightComponent(jSplitPane2_);

        jSplitPane2_.setLeftComponent(statusTextArea2_);
        jSplitPane2_.setRightComponent(jSplitPane3_);

        jSplitPane3_.setLeftComponent(statusTextArea3_);
        jSplitPane3_.setRightComponent(statusTextArea4_);

        jSplitPane1_.setContinuousLayout(true);
        jSplitPane2_.setContinuousLayout(true);
        jSplitPane3_.setContinuousLayout(true);

        // With BorderLayout, an add with no constraint goes to the center, so the outer split pane
        // fills the whole bar.
        setLayout(new BorderLayout());
        add(jSplitPane1_);

        if (ON) {
            IhsRAS.methodExit(RASconstructor, nInTime);
        }
    }

    /**
     * Description - sets the font of the four status text areas and sizes the bar to fit it.
     *
     * @param font
     *            the font
     */
    public final void setBarFont(Font font) {
        boolean ON = IhsRAS.traceOn(64, 2);
        long nInTime = 0;

        if (ON) {
            nInTime = IhsRAS.methodEntry(RASsetBarFont, IhsRAS.toString(font));
        }

        // A null font is ignored entirely, leaving the labels, the bar font and the height
        // unchanged.
        if (font != null) {
            statusTextArea1_.setFont(font);
            statusTextArea1_.repaint();
            statusTextArea2_.setFont(font);
            statusTextArea2_.repaint();
            statusTextArea3_.setFont(font);
            statusTextArea3_.repaint();
            statusTextArea4_.setFont(font);
            statusTextArea4_.repaint();
            // The height is the font size plus 2. For example, a 12-point font gives a bar 14
            // pixels high.
            setHeight(font.getSize() + 2);
            super.setFont(font);
        }

        if (ON) {
            IhsRAS.methodExit(RASsetBarFont, nInTime);
        }
    }

    /**
     * Delegates with the flag false, and the trace entry is written after the resize has happened.
     */
    public void setHeight(int newStatusBarHeight) {
        setHeight(newStatusBarHeight, false);
        if (IhsRAS.traceOn(64, 2)) {
            IhsRAS.methodEntryExit(RASsetHeight2,
                                   IhsRAS.toString(newStatusBarHeight));
        }
    }

    /**
     * Sizes the bar and its split panes to the parent frame width and places the dividers.
     */
    private void setHeight(int newStatusBarHeight, boolean outputAreasOnly) {
        if (IhsRAS.traceOn(64, 4)) {
            IhsRAS.methodEntryExit(RASsetHeight, IhsRAS.toString(newStatusBarHeight), IhsRAS.toString(outputAreasOnly));
        }

        // A negative height skips all sizing. Zero is accepted and collapses the bar.
        if (newStatusBarHeight >= 0) {
            setSize(parentFrameDimension_.width, newStatusBarHeight);
            jSplitPane1_.setSize(parentFrameDimension_.width, newStatusBarHeight);
            // Worked example for a frame 900 wide: pane 1 gets 900, pane 2 gets 600 and pane 3
            // gets 300. Integer division truncates, so 901 wide would give 600 and 300.
            jSplitPane2_.setSize(parentFrameDimension_.width * 2 / 3, newStatusBarHeight);
            jSplitPane3_.setSize(parentFrameDimension_.width / 3, newStatusBarHeight);

            final double statusTextArea1DefaultScale = 0.24;
            final double statusTextArea2DefaultScale = 0.36;
            final double statusTextArea3DefaultScale = 0.74;

            // The dividers are fractions of each pane's own width. With the 900 example they land
            // at 216 in pane 1, 216 in pane 2 and 222 in pane 3. Labels 1 to 4 therefore get
            // roughly 216, 216, 222 and 78 pixels.
            jSplitPane1_.setDividerLocation(statusTextArea1DefaultScale);
            jSplitPane2_.setDividerLocation(statusTextArea2DefaultScale);
            jSplitPane3_.setDividerLocation(statusTextArea3DefaultScale);
        }
    }

    /**
     * Description - sets the String in the Text Area.
     *
     * @param statusText
     *            Status String
     */
    public final void setStatusTextArea1(String statusText) {
        // Only this label's text changes. The pane sizes and dividers are not recomputed, so long
        // text is clipped to the label's current width.
        statusTextArea1_.setText(statusText);
        if (IhsRAS.traceOn(64, 2)) {
            IhsRAS.methodEntryExit(RASsetStatusTextArea1,
                                   IhsRAS.toString(statusText));
        }
    }

    /**
     * Description - sets the String in the Text Area.
     *
     * @param statusText
     *            Status String
     */
    public final void setStatusTextArea2(String statusText) {
        statusTextArea2_.setText(statusText);
        if (IhsRAS.traceOn(64, 2)) {
            IhsRAS.methodEntryExit(RASsetStatusTextArea2,
                                   IhsRAS.toString(statusText));
        }
    }

    /**
     * Description - sets the String in the Text Area.
     *
     * @param statusText
     *            Status String
     */
    public final void setStatusTextArea3(String statusText) {
        statusTextArea3_.setText(statusText);
        if (IhsRAS.traceOn(64, 2)) {
            IhsRAS.methodEntryExit(RASsetStatusTextArea3,
                                   IhsRAS.toString(statusText));
        }
    }

    /**
     * Description - sets the String in the Text Area.
     *
     * @param statusText
     *            Status String
     */
    public final void setStatusTextArea4(String statusText) {
        statusTextArea4_.setText(statusText);
        if (IhsRAS.traceOn(64, 2)) {
            IhsRAS.methodEntryExit(RASsetStatusTextArea4,
                                   IhsRAS.toString(statusText));
        }
    }
}
