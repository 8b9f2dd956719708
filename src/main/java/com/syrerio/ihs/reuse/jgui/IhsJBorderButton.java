package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.view.IhsIViewButtonHandler;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

/**
 * class to contain an {@link IhsJExpandableButton} or subclass thereof inside a border
 * a label can be added under the button
 *
 */
public class IhsJBorderButton extends IhsJExpandableButton {
    private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp.\n" + "5697-ENV\n" + "(c)Example Corp. 1997,2003\n" + "All rights reserved";

    private static final String CLASS_NAME = "IhsJBorderButton";

    /**
     * SOLID border
     */
    public static final int SOLID = 0;
    /**
     * DASHED border
     */
    public static final int DASHED = 1;

    /**
     * One dash period is DASH_SIZE + DASH_GAP = 8 pixels. drawLine includes both end points, so
     * each dash covers 6 pixels and leaves a 2-pixel gap.
     */
    private final int DASH_SIZE = 5;
    private final int DASH_GAP = 3;

    private static final String RASconstructor1 = CLASS_NAME + ":IhsJBorderButton(caption, buttonImage, borderButtonSize, toolTip, borderWidth, bufferWidth, buttonHandler)";
    private static final String RASconstructor2 = CLASS_NAME + ":IhsJBorderButton(caption, buttonImage, buttonSize, toolTip, borderWidth, bufferWidth, buttonHandler, fSupressDown)";
    private static final String RAShighlightButton = CLASS_NAME + "highlightButton" + ":()";
    private static final String RASunhighlightButton = CLASS_NAME + "unHighlightButton" + ":()";
    private static final String RASpaintComponent = CLASS_NAME + "paintComponent" + ":(g)";
    private static final String RASresize = CLASS_NAME + ":setSize(theNewBorderButtonSize)";
    private static final String RASclose = CLASS_NAME + ":close()";

    private int borderWidth_ = 2;
    private int bufferWidth_ = 2;

    private Dimension borderButtonSize_ = null;

    private boolean fHighlighted_ = false;
    private boolean fDisplayLabel_ = false;
    private String caption_ = null;

    private int captionHeight_ = 0;
    private int captionWidth_ = 0;

    private Color borderColor_ = Color.black;

    private int borderType_ = SOLID;

    /**
      * constructor
      * @param caption is a String containing text for label
      * @param buttonImage is an Image to use
      * @param borderButtonSize specifying the size for this button including border
      * @param toolTip is the balloon text for the button
      * @param borderWidth pixel width specifying borderWidth for this button
      * @param bufferWidth pixel width specifying bufferWidth for this button
      * @param buttonHandler specifies who to notify in case button has actions
      */
    public IhsJBorderButton(String caption, Image buttonImage, Dimension borderButtonSize, String toolTip, int borderWidth, int bufferWidth, IhsIViewButtonHandler buttonHandler) {
        this(caption, buttonImage, borderButtonSize, toolTip, borderWidth, bufferWidth, buttonHandler, false);

        if (IhsRAS.traceOn(64, 16))
            IhsRAS.methodEntryExit(RASconstructor1);

    } // end basic constructor method

    /**
      * constructor
      * @param caption_ is a String containing text for label
      * @param buttonImage is an Image to use
      * @param borderButtonSize_ specifying the size for this button including border
      * @param toolTip is the balloon text for the button
      * @param borderWidth pixel width specifying borderWidth for this button
      * @param bufferWidth pixel width specifying bufferWidth for this button
      * @param buttonHandler specifies who to notify in case button has actions
      * @param fSupressDown for disabling pushbutton action until buttonUp occurs
      */
    public IhsJBorderButton(String caption_, Image buttonImage, Dimension borderButtonSize_, String toolTip, int borderWidth, int bufferWidth, IhsIViewButtonHandler buttonHandler, boolean fSupressDown) {
        // The parameter names shadow the fields. The assignments below therefore need "this.", and
        // before them the fields still hold their initial values.
        super(buttonImage, borderButtonSize_, toolTip, buttonHandler, fSupressDown, -1);

        // must set layout before adding button here
        setLayout(new FlowLayout(FlowLayout.CENTER, borderWidth + bufferWidth, borderWidth + bufferWidth));

        this.caption_ = caption_;
        this.borderButtonSize_ = borderButtonSize_;

        setBorderW(borderWidth, bufferWidth);

        // Calls this class's override, which stores the size and passes it to the superclass.
        setSize(borderButtonSize_);

        if (IhsRAS.traceOn(64, 16))
            IhsRAS.methodEntryExit(RASconstructor2);

    } // end new constructor method

    /**
    * sets border width and buffer size
    * @param borderWidth_ specifying border width
    * @param bufferWidth_ specifying buffer width
    */
    public void setBorderW(int borderWidth_, int bufferWidth_) {
        this.borderWidth_ = borderWidth_;
        this.bufferWidth_ = bufferWidth_;
    } // end setBorderW method

    /**
      * highlights a button by drawing a border around it
      */
    public synchronized void highlightButton() {
        boolean fTrace = IhsRAS.traceOn(64, 2);
        long requestId = 0;
        if (fTrace)
            requestId = IhsRAS.methodEntry(RAShighlightButton);

        // Only the flag is set here; the border colour is chosen at paint time.
        fHighlighted_ = true;
        repaint();

        if (fTrace)
            IhsRAS.methodExit(RAShighlightButton, requestId);
    } // end highlightButton method

    /**
      * unhighlights a button by erasing the border
      */
    public synchronized void unHighlightButton() {
        boolean fTrace = IhsRAS.traceOn(64, 2);
        long requestId = 0;
        if (fTrace)
            requestId = IhsRAS.methodEntry(RASunhighlightButton);

        fHighlighted_ = false;
        repaint();

        if (fTrace)
            IhsRAS.methodExit(RASunhighlightButton, requestId);
    } // end unHighlightButton method

    /**
      * called by repaint by AWT thread.
      * @param g Graphics for painting this component
      */
    public void paintComponent(Graphics g) {
        boolean fTrace = IhsRAS.traceOn(64, 2);
        long requestId = 0;
        if (fTrace)
            requestId = IhsRAS.methodEntry(RASpaintComponent, IhsRAS.toString(g));

        super.paintComponent(g);

        if (getButton() != null) { // border based on button's location, which can change ...
            if (fHighlighted_) {
                // When not highlighted, the border is drawn in the background colour, so painting
                // over it erases a highlight drawn earlier.
                g.setColor(borderColor_);
            } else {
                g.setColor(this.getBackgroundColor());
            }

            // The border is placed from the button's current location on every paint, so it
            // follows the button when the layout moves it.
            Point location = getButton().getLocation();
            drawBorder(g, location); // make the border slightly larger than the image is...

            // add label, if it fits

            if (fDisplayLabel_) {
                // fDisplayLabel_ is true only when calcSize found a font and room for the caption.
                g.setColor(Color.black);
                drawLabel(g);
            }
        }

        if (fTrace)
            IhsRAS.methodExit(RASpaintComponent, requestId);
    } // end paintComponent method

    /**
      * @return IhsJBorderButton object dimensions including border
      */
    public Dimension getBorderButtonSize() {
        return borderButtonSize_;
    }

    /**
      * changes size of this borderbutton object
      * @param theNewBorderButtonSize specifying the new size
      */
    public void setSize(Dimension theNewBorderButtonSize) {
        boolean fTrace = IhsRAS.traceOn(64, 2);
        long requestId = 0;
        if (fTrace)
            requestId = IhsRAS.methodEntry(RASresize, IhsRAS.toString(theNewBorderButtonSize));

        borderButtonSize_ = theNewBorderButtonSize;
        setBorderW(borderWidth_, bufferWidth_);

        // borderButtonSize_ is updated before the superclass resize, so code run from
        // super.setSize already sees the new size.
        super.setSize(borderButtonSize_);

        if (fTrace)
            IhsRAS.methodExit(RASresize, requestId);
    } // end setSize method

    /**
      * sets the type of border - either SOLID or DASHED
      * @param borderType_ specifying the type of border
      */
    public void setBorderType(int borderType_) {
        this.borderType_ = borderType_;
    } // end setBorderType method

    /**
      * sets the border color of this borderButton
      * @param borderColor_ Color specifying the color of the border
      */
    public void setBorderColor(Color borderColor_) {
        this.borderColor_ = borderColor_;
    } // end setborderColor method

    /**
      * @return caption on this button
      */
    public String getCaption() {
        return caption_;
    } // end getCaption method

    /**
      * @param caption_ is the text for the caption on this button
      */
    public void setCaption(String caption_) {
        this.caption_ = caption_;
    } // end setCaption method

    /**
      * traces the close; this object holds no resources to release.<br>
      */
    public void close() {

        if (IhsRAS.traceOn(64, 2))
            IhsRAS.methodEntryExit(RASclose, toString());

    } // end close method

    private static final String RAScalcSize = CLASS_NAME + ":calcSize()";
    private static final String RASaddButton = CLASS_NAME + ":addButton()";
    private static final String RASdrawBorder = CLASS_NAME + ":drawBorder(g, loc)";
    private static final String RASdrawLabel = CLASS_NAME + ":drawLabel(g, loc)";

    /**
      * @protected
      * positions button and label within this object's dimensions
      */
    protected void calcSize() {
        boolean fTrace = IhsRAS.traceOn(64, 4);
        long requestId = 0;
        if (fTrace)
            requestId = IhsRAS.methodEntry(RAScalcSize);

        Dimension size = getSize();

        // for label processing.
        fDisplayLabel_ = false;

        // size includes border & buffer
        int height = size.height - (borderWidth_ * 2) - (bufferWidth_ * 2);
        // Inner area after border and buffer on both sides. A 60 by 60 button with border 2 and
        // buffer 2 leaves 52 by 52.
        int width = size.width - (borderWidth_ * 2) - (bufferWidth_ * 2);
        Font dispFont = getFont(); // could be null
        FontMetrics fontMetrics = null;
        if (dispFont != null)
            fontMetrics = getFontMetrics(getFont());

        // Without a font there are no metrics, so no label is shown and the button takes the whole
        // inner area.
        if (fontMetrics != null) {
            // get initial desired label height
            captionHeight_ = fontMetrics.getHeight();

            // test for presence of label before calculating button size
            if (caption_ != null) {
                // show the label only if it takes less than a third of the height
                if (captionHeight_ < height / 3) {
                    captionWidth_ = fontMetrics.stringWidth(caption_);

                    // allocate label at BOTTOM of this component,
                    // reducing button size by size of label.
                    setButtonSize(width - captionHeight_, height - captionHeight_);
                    fDisplayLabel_ = true;
                }
            }
        }

        // check for no label
        if (!fDisplayLabel_) {
            setButtonSize(width, height);
        }

        if (fTrace)
            IhsRAS.methodExit(RAScalcSize, requestId);
    } // end calcSize method

    /**
      * @protected
      * adds the contained button at proper place
      */
    protected void addButton() {
        boolean fTrace = IhsRAS.traceOn(64, 4);
        long requestId = 0;
        if (fTrace)
            requestId = IhsRAS.methodEntry(RASaddButton);

        // createButton must return a Component, or the cast below throws ClassCastException.
        IhsIJButton b = createButton();
        // Registered before add, so getButton already returns it during the layout and paint that
        // add may trigger.
        setButton(b);
        add((Component) b);

        if (fTrace)
            IhsRAS.methodExit(RASaddButton, requestId);
    } // end addButton method

    /**
      * @param g Graphics, loc points location to draw border
      * draws an appropriate border around the contained button
      */
    private void drawBorder(Graphics g, Point loc) {
        boolean fTrace = IhsRAS.traceOn(64, 4);
        long requestId = 0;
        if (fTrace)
            requestId = IhsRAS.methodEntry(RASdrawBorder, IhsRAS.toString(g));

        // A border type other than SOLID or DASHED draws no border.
        if (this.borderType_ == SOLID)
            drawSolidBorder(g, loc);
        else if (this.borderType_ == DASHED)
            drawDashedBorder(g, loc);

        if (fTrace)
            IhsRAS.methodExit(RASdrawBorder, requestId);
    } // end drawBorder method

    /**
      * @param g Graphics
      * draws label under the component
      */
    private void drawLabel(Graphics g) {
        boolean fTrace = IhsRAS.traceOn(64, 4);
        long requestId = 0;
        if (fTrace)
            requestId = IhsRAS.methodEntry(RASdrawLabel, IhsRAS.toString(g), IhsRAS.toString(caption_));


        // Centres the caption. A caption wider than the component is clamped to start at x = 0
        // rather than a negative x.
        int labelX = getSize().width / 2 - captionWidth_ / 2;
        if (labelX < 0)
            labelX = 0;

        // The baseline sits max descent above the bottom edge, so descenders stay inside the
        // component.
        g.drawString(caption_, labelX, getSize().height - getFontMetrics(getFont()).getMaxDescent());

        if (fTrace)
            IhsRAS.methodExit(RASdrawLabel, requestId);
    } // end drawLabel method

    /**
      * @param g Graphics, loc points location to draw border
      * draws solid border around the contained button
      */
    private void drawSolidBorder(Graphics g, Point loc) {
        // Solid line borders
        int k;
        // Each layer k is inset one pixel more than the last, giving a border borderWidth_ pixels
        // thick.
        for (k = 0; k < borderWidth_; k++) {
            // drawRect covers width + 1 pixels, hence the -1. For a 36-pixel-wide button with
            // border 2 and buffer 2, layer 0 starts at loc.x - 4 and covers 44 pixels, through
            // loc.x + 39.
            g.drawRect(loc.x - (bufferWidth_ + borderWidth_) + k, loc.y - (bufferWidth_ + borderWidth_) + k, getButtonSize().width - k * 2 - 1 + (bufferWidth_ + borderWidth_) * 2, getButtonSize().height - k * 2 - 1 + (bufferWidth_ + borderWidth_) * 2);
        }
    } // end drawSolidBorder method

    /**
      * @param g Graphics, loc points location to draw border
      * draws dashed border around the contained button
      */
    private void drawDashedBorder(Graphics g, Point loc) {
        // Dashed lines
        int x, y, k;
        for (k = 0; k < borderWidth_; k++) { // size of horizontal border kth layer
            // Dashes start at the outer edge and step by 8 pixels.
            for (x = -(bufferWidth_ + borderWidth_); x < (getButtonSize().width + (bufferWidth_ + borderWidth_)); x += (DASH_SIZE + DASH_GAP)) {
                int dashSize;
                // The last dash is shortened to end exactly at the outer edge. For width 36 with
                // border plus buffer 4, the edge is 39: x = 36 gives a 3-pixel dash, and x = 28
                // keeps 5.
                if (x >= getButtonSize().width + (bufferWidth_ + borderWidth_) - (DASH_SIZE + DASH_GAP) - 1)
                    dashSize = getButtonSize().width + (bufferWidth_ + borderWidth_) - 1 - x;
                else
                    dashSize = DASH_SIZE;

                // top border
                g.drawLine(loc.x + x, loc.y - (bufferWidth_ + borderWidth_) + k, loc.x + x + dashSize, loc.y - (bufferWidth_ + borderWidth_) + k);
                // bottom border
                g.drawLine(loc.x + x, (loc.y + getButtonSize().height + (bufferWidth_ + borderWidth_)) - k - 1, loc.x + x + dashSize, (loc.y + getButtonSize().height + (bufferWidth_ + borderWidth_)) - k - 1);
            }
        }

        for (k = 0; k < borderWidth_; k++) { // size of vertical border kth layer
            for (y = -(bufferWidth_ + borderWidth_); y < (getButtonSize().height + (bufferWidth_ + borderWidth_)); y += (DASH_SIZE + DASH_GAP)) {
                int dashSize;
                // Same clipping as the horizontal pass, measured against the button height.
                if (y >= getButtonSize().height + (bufferWidth_ + borderWidth_) - (DASH_SIZE + DASH_GAP) - 1)
                    dashSize = getButtonSize().height + (bufferWidth_ + borderWidth_) - 1 - y;
                else
                    dashSize = DASH_SIZE;

                // left border
                g.drawLine(loc.x - (bufferWidth_ + borderWidth_) + k, loc.y + y, loc.x - (bufferWidth_ + borderWidth_) + k, loc.y + y + dashSize);
                // right border
                g.drawLine(loc.x + getButtonSize().width + (bufferWidth_ + borderWidth_) - k - 1, loc.y + y, loc.x + getButtonSize().width + (bufferWidth_ + borderWidth_) - k - 1, loc.y + y + dashSize);
            }
        }

    } // end drawDashedBorder method

} // end IhsJBorderButton class
