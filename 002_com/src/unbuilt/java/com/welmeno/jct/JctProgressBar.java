package com.welmeno.jct;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;

/**
 * Draws a bar filled in proportion to the value within min..max. As a Runnable, each run() call
 * moves an animated value by a tenth of the range.
 */
public class JctProgressBar extends JctPanel implements Runnable {
    // MODE
    public final static int MODE_HASHED = 1;
    public final static int MODE_SOLID = 2;

    // ORNT
    public final static int ORNT_VERTICAL = 1;
    public final static int ORNT_HORIZONTAL = 2;

    private int ivAnimVal;
    private boolean ivAnim = false;
    private int ivMax = 100; // Max value.
    private int ivMin = 0; // Min value.
    private int ivValue = 50; // Current value.
    private Color ivColor = Color.blue; // Color.
    private String ivPostString = ""; // Postfix of value.
    private String ivPreString = ""; // Prefix of value.
    private boolean ivNumberDisplay = true; // Show the number or not.
    private int ivFillMode = MODE_SOLID;
    private Dimension ivForceSize = new Dimension(100, 30);// Default size of bar.
    private int ivOrientation = ORNT_HORIZONTAL;
    // --------------------------------------------------------------------------------
    public JctProgressBar() {
        super(true);
        init();
    }
    // --------------------------------------------------------------------------------
    public JctProgressBar(Color col, int min, int max, int value, String preString,
            String postString) {
        // Unlike setValue, this constructor does not check that value lies within min..max.
        super(true);
        init();
        ivMin = min;
        ivMax = max;
        ivValue = value;
        ivColor = col;
        ivPostString = postString;
        ivPreString = preString;
    }

    /**
     * Draws strips 8 pixels thick with a 1 pixel gap, so a new strip starts every 9 pixels.
     * Horizontal strips run right from x. Vertical strips start at y + height and step upward
     * while the offset is positive.
     */
    private void fillHatched(Graphics g, int x, int y, int width, int height) {
        g.setPaintMode();
        g.setColor(ivColor);

        int hatchSize = 8;
        int hatchSpace = 1;

        if (ivOrientation == ORNT_HORIZONTAL) {
            int steps = width / (hatchSize + hatchSpace);
            int XPos = 0;

            while (XPos < width) {
                g.fillRect(x + XPos, y, Math.min(hatchSize, width - XPos), height);
                XPos += hatchSpace + hatchSize;
            }
        } else if (ivOrientation == ORNT_VERTICAL) {
            int steps = height / (hatchSize + hatchSpace);
            int YPos = height;

            while (YPos > 0) {
                g.fillRect(x, y + YPos - Math.min(hatchSize, YPos), width,
                        Math.min(hatchSize, YPos));
                YPos -= hatchSpace + hatchSize;
            }
        }
    }
    /**
     * Gets the color of the bar.
     *
     * @return Color The color of the filled part of the bar.
     */

    public Color getColor() {
        return ivColor;
    }
    /**
     * Gets the fill mode, used in drawing the progress bar.
     *
     * @return int MODE_val The fill mode.
     */

    public int getFillMode() {
        return ivFillMode;
    }
    /**
     * Gets the size got forcing.
     *
     * @return Dimension The dimension to be forced on the progress bar.
     */

    public Dimension getForceSize() {
        return ivForceSize;
    }
    /**
     * Gets the maximum value of progress.
     *
     * @return int The maximum value of progress.
     */

    public int getMaximum() {
        return ivMax;
    }
    /**
     * Gets the minimum value of progress.
     *
     * @return int The minimum value of progress.
     */

    public int getMinimum() {
        return ivMin;
    }
    /**
     * Returns true if the actual progress value should be displayed.
     *
     * @return boolean True if the number is being displayed.
     */

    public boolean getNumberDisplayed() {
        return ivNumberDisplay;
    }
    /**
     * Gets the orientation of the progress bar.
     *
     * @return int The orientation of the bar.
     */

    public int getOrientation() {
        return ivOrientation;
    }
    /**
     * Returns the string following the actual progress value.
     *
     * @return String The string that follows the value.
     */

    public String getPostString() {
        return ivPostString;
    }
    /**
     * Gets the string preceding the actual progress value. Default is an empty string.
     *
     * @return String The string preceding the value.
     */

    public String getPreString() {
        return ivPreString;
    }
    /**
     * Returns the current value of progress.
     *
     * @return int The current value of progress.
     */

    public int getValue() {
        return ivValue;
    }
    // --------------------------------------------------------------------------------
    private void init() {
        setBackground(SystemColor.control);
    }
    /**
     * Returns true if the actual progress value should be displayed.
     *
     * @return boolean True means the number is being displayed.
     */

    public boolean isNumberDisplayed() {
        return ivNumberDisplay;
    }
    // --------------------------------------------------------------------------------
    // Overrides from Component
    // Returns a minimum size for the progress bar that is 0, 0.
    public Dimension minimumSize() {
        // A zero minimum lets layouts shrink the bar completely; paintG then draws nothing.
        return new Dimension(0, 0);
    }
    /**
     * Paints the progress bar.
     *
     * @param g Graphics to be used for the painting.
     */

    public void paintG(Graphics g) {
        int ivFlat = 2;
        int ivInner = 1;
        int ivBorder = ivFlat + ivInner;

        super.paintG(g);

        Dimension d = size();

        if ((d.width == 0) || (d.height == 0)) {
            return;
        }

        Dimension textCaptionSize =
                JctDrawUtil.getTextExtent(this, String.valueOf(ivValue));
        Dimension textPostSize = JctDrawUtil.getTextExtent(this, ivPostString);
        Dimension textPreSize = JctDrawUtil.getTextExtent(this, ivPreString);
        int textTotalWidth =
                textCaptionSize.width + textPostSize.width + textPreSize.width;
        // This gives the filled width. With min 0, max 200, value 50 and width 100, xPos is 25. If
        // min equals max, the float division does not throw: 0/0 is NaN, which casts to 0.
        int xPos =
                (int) (((float) d.width) * ((float) (ivValue - ivMin) / (ivMax
                        - ivMin)));
        // Measured from the top, so the vertical fill grows upward. With height 40 at 25%, yPos is
        // 30.
        int yPos =
                d.height
                - (int) (((float) d.height) * ((float) (ivValue - ivMin) / (ivMax
                        - ivMin)));


		g.setColor(Color.white);
		// Clears the interior inside the 3 pixel border (2 flat plus 1 inner).
		g.fillRect(ivBorder, ivBorder, d.width - (2 * ivBorder),
				   d.height - (2 * ivBorder));
        g.setColor(ivColor);

        // Prefix, number and postfix sit side by side around the center. Adding a quarter of the
        // text height to the half height roughly centers the baseline.
        if ((ivPreString != null) && (!ivPreString.equals(""))) {
            g.drawString(ivPreString, (d.width / 2) - (textTotalWidth / 2),
                    (d.height / 2) + (textPreSize.height / 4));
        }

        if (ivNumberDisplay) {
            g.drawString(String.valueOf(ivValue),
                    (d.width / 2) - (textTotalWidth / 2) + textPreSize.width,
                    (d.height / 2) + (textCaptionSize.height / 4));
        }

        if ((ivPostString != null) && (!ivPostString.equals(""))) {
            g.drawString(ivPostString,
                    (d.width / 2) - (textTotalWidth / 2) + textCaptionSize.width
                    + textPreSize.width,
                    (d.height / 2) + (textPostSize.height / 4));
        }

        g.setColor(Color.white);
        // In XOR mode with ivColor, white pixels become ivColor and ivColor text becomes white.
        // This keeps the text readable both over the fill and over the empty part.
        g.setXORMode(ivColor);

        Rectangle fillRect = null;

        if (ivOrientation == ORNT_HORIZONTAL) {
		    // The 3 pixel border is taken off both sides: xPos 25 gives a width of 19. A negative
		    // width draws nothing.
		    fillRect = new Rectangle(ivBorder, ivBorder, xPos - (2 * ivBorder),
					     d.height - ( 2 * ivBorder));
		}
		else {
		    fillRect = new Rectangle(ivBorder, ivBorder + yPos,
					     d.width - (2 * ivBorder),
				             d.height - (yPos + (2 * ivBorder)));
		}

        if (ivFillMode == MODE_SOLID) {
            g.fillRect(fillRect.x, fillRect.y, fillRect.width,
                    fillRect.height);
        } else {
            fillHatched(g, fillRect.x, fillRect.y, fillRect.width,
                    fillRect.height);
        }

        // Leaves XOR mode so the frame is painted with normal colors.
        g.setPaintMode();

	Rectangle rect = new Rectangle(0, 0, d.width, d.height);
        g.setColor(Color.lightGray);

       	JctDrawUtil.draw3dFrame2(g, rect, 1, 0, 1, ivInner, ivFlat,
			 getHighlightColor(), getShadowColor());
    }
    // --------------------------------------------------------------------------------
    // The preferred size is the forced size.
    public Dimension preferredSize() {
        // Returns a copy, so callers cannot change the stored forced size through it.
        return new Dimension(ivForceSize.width, ivForceSize.height);
    }
    // --------------------------------------------------------------------------------
    // Implementation of the Runnable interface.
    public void run() {
        // Does nothing while hidden. The first call only resets to min; later calls add a tenth of
        // the range and wrap to min after passing max. The += truncates to int, so a range below
        // 10 never advances.
        if (isVisible()) {
            if (!ivAnim) {
                ivAnim = true;
                ivAnimVal = ivMin;
            } else {
                ivAnimVal += (.1 * (ivMax - ivMin));

                if (ivAnimVal > ivMax) {
                    ivAnimVal = ivMin;
                }

                setValue(ivAnimVal);
            }
        }
    }
    /**
     * Sets the color of the bar.
     *
     * @param Color The color of the filled part of the bar.
     */

    public void setColor(Color col) {
        ivColor = col;
        repaint(10);
    }
    /**
     * Sets the fill mode, used in drawing the progress bar.
     *
     * @param int MODE_val The fill mode.
     */

    public void setFillMode(int MODE_val) {
        ivFillMode = MODE_val;
        repaint(10);
    }
    /**
     * Sets the size got forcing.
     *
     * @param Dimension The dimension to be forced on the progress bar.
     */

    public void setForceSize(Dimension dim) {
        // Stored as given; nothing is repainted or invalidated here.
        ivForceSize = dim;
    }
    /**
     * Sets the maximum value of progress.
     *
     * @param int The maximum value of progress.
     */

    public void setMaximum(int val) {
        // Does not clamp the current value; the same holds for setMinimum.
        ivMax = val;
        repaint(10);
    }
    /**
     * Sets the minimum value of progress.
     *
     * @param int The minimum value of progress.
     */

    public void setMinimum(int val) {
        ivMin = val;
        repaint(10);
    }
    /**
     * Determines if the actual progress value should be displayed or not.
     *
     * @param boolean If true, the number is being displayed.
     */

    public void setNumberDisplayed(boolean val) {
        ivNumberDisplay = val;
        repaint(10);
    }
    /**
     * Sets the orientation of the progress bar.
     *
     * @param int The orientation of the bar.
     */

    public void setOrientation(int ORNT_val) {
        ivOrientation = ORNT_val;
        repaint();
    }
    /**
     * Sets the string appendet after the actual progress value.
     *
     * @param String The string that follows the value.
     */

    public void setPostString(String val) {
        ivPostString = val;
        repaint(10);
    }
    /**
     * Sets the string inserted before the actual progress value. Initially it is an empty string.
     *
     * @param String The string preceding the value.
     */

    public void setPreString(String val) {
        ivPreString = val;
        repaint(10);
    }
    /**
     * Sets the current value of progress.
     *
     * @param val int The current value of progress.
     */

    public void setValue(int val) {
        // Rejects values outside min..max. On an exception the value is unchanged and nothing is
        // repainted.
        if (val < ivMin) {
            throw new IllegalArgumentException("Progress value < min:" + val);
        } else if (val > ivMax) {
            throw new IllegalArgumentException("Prgoress Value > max:" + val);
        } else {
            ivValue = val;
        }

        repaint(10);
    }
}
