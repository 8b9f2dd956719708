package com.welmeno.jct;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;

/**
 * Jct3DPanel implements a panel with 3D edges and may optionally contain a
 * caption, and implements setting the widths and modes of bevel, inner and
 * outer borders.
 **/
public class Jct3DPanel extends JctPanel {

	public final static int MODE_LOWERED
										= 1;
	public final static int MODE_RAISED
										= 2;

	/* Modes for caption placement. */
	public final static int CAPTION_CENTER
										= 1;
	public final static int CAPTION_TOP
										= 2;
	public final static int CAPTION_LEFT
										= 3;
	public final static int CAPTION_RIGHT
										= 4;

	private String ivCaption;

	/***
	 * Constructor with 3D panel.
	 **/
	public Jct3DPanel() {
		super(true);
		init();
		setBackground(SystemColor.control);
	}

	/***
	 * Constructor for 3D panel.
	 * @param  mode          Mode passed to the base panel.
	 **/
	Jct3DPanel(int mode) {
		super(mode);
		init();
	}

	public Jct3DPanel(
		int wBevelOuter,
		int wBevelOuterMode,
		int wBevelInner,
		int wBevelInnerMode,
		int wFlat,
		String caption) {

		super(true);
		// The panel background is set to the system control color.
		init();

		ivBorderW = wFlat;
		ivBevelOuterW = wBevelOuterMode;
		ivBevelInnerW = wBevelInnerMode;

		ivBevelOuter = wBevelOuter;
		ivBevelInner = wBevelInner;

		ivCaptionMode = CAPTION_CENTER;
		ivCaption = caption;
	}

	/***
	 * Constructor for 3D panel with caption.
	 * 
	 * @param  caption       Caption to place in panel.
	 **/
	public Jct3DPanel(String caption) {
		super(true);
		init();

		ivCaption = caption;
		ivCaptionMode = CAPTION_CENTER;
	}

	private void init() {
		setBackground(SystemColor.control);
	}

	public void setWBevelOuter(int val) {
		ivBevelOuterW = val;
		repaint(10);
	}

	public int getWBevelOuter() {
		return ivBevelOuterW;
	}

	public int getWBevelInner() {
		return ivBevelInnerW;
	}

	public void setWBevelInner(int val) {
		ivBevelInnerW = val;
		repaint(10);
	}

	public void setModeBevelOuter(int mode) {
		ivBevelOuter = mode;
		repaint(10);
	}

	public int getModeBevelOuter() {
		return ivBevelOuter;
	}

	public int getModeBevelInner() {
		return ivBevelInner;
	}

	public void setModeBevelInner(int mode) {
		ivBevelInner = mode;
		repaint(10);
	}

	public void setWFlat(int width) {
		ivBorderW = width;
		repaint(10);
	}

	public int getWFlat() {
		return ivBorderW;
	}

	public String getCaption() {
		return ivCaption;
	}

	public void setCaption(String newCaption) {
		ivCaption = newCaption;
		repaint(10);
	}

	/***
	 * This method is used for panel insets calculation.
	 * @return Insets Insets for panel.
	 **/
	public Insets insets() {

		int wpad = 0;
		updateCaptionExtent();

		// Example with the defaults (flat 0, outer 1, inner 0): wpad = 1 on every side.
		wpad = ivBorderW + ivBevelOuterW + ivBevelInnerW;

		if (ivCaption != null && !(ivCaption.equals("")) && ivCaptionMode == CAPTION_TOP)
			return new Insets(ivRectText.y + ivRectText.height + wpad, wpad, wpad, wpad);
		else
			return new Insets(wpad, wpad, wpad, wpad);
	}

	/**
	 * Draws the text, embossed when the panel is disabled.
	 */
	private void drawBoxString(Graphics g, String text, int x, int y) {

		// When disabled, the text is drawn in the shadow color and again one pixel lower-right in
		// the highlight color, giving an embossed look.
		if (!isEnabled()) {

			g.setColor(getShadowColor());
			g.drawString(text, x, y);
			g.setColor(getHighlightColor());
			g.drawString(text, x + 1, y + 1);

		} else
			g.drawString(text, x, y);
	}

	public void printAll(Graphics g) {
		super.printAll(g);
	}

	public void print(Graphics g) {
		super.print(g);
	}

	public void paint(Graphics g) {
		super.paint(g);
	}

	/**
	 * Paints the bevels and the caption onto the given graphics.
	 */
	public void paintG(Graphics g) {
		super.paintG(g);

		g.setColor(Color.lightGray);

		Dimension rect = size();
		updateCaptionExtent();

		// With a top caption, the bevels start at the caption's vertical middle, so the frame line
		// runs through the text.
		int dy = 0;
		if (ivCaptionMode == CAPTION_TOP)
			dy = ivRectText.y + (ivRectText.height / 2);

		// If a mode is neither raised nor lowered, bUp keeps its previous value. The outer bevel
		// then draws lowered, and the inner bevel follows the outer.
		boolean bUp = false;

		if (ivBevelOuter == MODE_RAISED)
			bUp = true;
		else if (ivBevelOuter == MODE_LOWERED)
			bUp = false;

		// Each pass draws one 1-pixel rectangle inset by xxx, so the width is the number of nested
		// rectangles.
		for (int xxx = 0; xxx < ivBevelOuterW; xxx++)
			JctDrawUtil.draw3DRect(
				g,
				xxx,
				0 + xxx + dy,
				rect.width - 1 - 2 * xxx,
				rect.height - 1 - 2 * xxx - dy,
				getHighlightColor(),
				getShadowColor(),
				bUp);

		if (ivBevelInner == MODE_RAISED)
			bUp = true;
		else if (ivBevelInner == MODE_LOWERED)
			bUp = false;

		// Inner bevels begin after the outer bevel and the flat border. The flat border band
		// itself is left unpainted.
		for (int xxx = ivBevelOuterW + ivBorderW; xxx < ivBevelInnerW + ivBevelOuterW + ivBorderW; xxx++)
			JctDrawUtil.draw3DRect(
				g,
				xxx,
				0 + xxx + dy,
				rect.width - 1 - 2 * xxx,
				rect.height - 1 - 2 * xxx - dy,
				getHighlightColor(),
				getShadowColor(),
				bUp);

		if (ivCaption != null && !(ivCaption.equals(""))) {

			g.setColor(Color.black);

			if (ivCaptionMode == CAPTION_TOP) {

				// Clears the bevel lines behind the caption, widened by the text insets, before
				// the text is drawn.
				g.setColor(getActualBackground());
				g.fillRect(
					ivRectText.x - ivInsetText.left,
					ivRectText.y - ivInsetText.top,
					ivRectText.width + ivInsetText.right + ivInsetText.left,
					ivRectText.height + ivInsetText.bottom + ivInsetText.top);

				g.setColor(getForeground());

				drawBoxString(g, ivCaption, ivRectText.x, ivRectText.y + ivRectText.height);

			}
			else if (
				ivCaptionMode == CAPTION_CENTER
					|| ivCaptionMode == CAPTION_LEFT
					|| ivCaptionMode == CAPTION_RIGHT) {
				g.setColor(getForeground());

				// The baseline sits at 5/6 of the text height. Example: height 12 at y 40 gives a
				// baseline at 50.
				drawBoxString(g, ivCaption, ivRectText.x, ivRectText.y + ((int) (ivRectText.height * .8333333333333334)));
			}

		}

	}

	public void setCaptionMode(int mode) {
		ivCaptionMode = mode;
		repaint(10);
	}

	public int getCaptionMode() {
		return ivCaptionMode;
	}

	/**
	 * Utility method that calculates the text caption placement according to the
	 * caption mode inside the 3DPanel.
	 **/
	private void updateCaptionExtent() {
		Dimension rect = size();

		int dX = 0;

		int dY = 0;

		// An empty caption leaves ivRectText as the last call set it.
		if (ivCaption != null && !(ivCaption.equals(""))) {

			Dimension dTextSize = JctDrawUtil.getTextExtent(this, ivCaption);

			// A top caption is placed at fixed x 20 and y 0.
			if (ivCaptionMode == CAPTION_TOP)
				ivRectText.reshape(
					20,
					dY,
					dTextSize.width,
					dTextSize.height);
			else {
				int xStartPoint = 0;

				// Example: width 200 and text width 60 give x 70 centered, 2 left, or 138 right.
				// An unknown mode leaves x at 0.
				if (ivCaptionMode == CAPTION_CENTER)
					xStartPoint = ((rect.width / 2) - (dTextSize.width / 2)) + dX;
				else if (ivCaptionMode == CAPTION_LEFT)
					xStartPoint = dX + ivSidePad;
				else if (ivCaptionMode == CAPTION_RIGHT)
					xStartPoint = (rect.width - dTextSize.width) - dX - ivSidePad;

				ivRectText.reshape(
					xStartPoint,
					(rect.height / 2) - (dTextSize.height / 2) + dY - ivInsetText.top,
					dTextSize.width,
					dTextSize.height);

			}

		}
	}

	/***
	 * This method is used for panel minimum size calculation.
	 * @return Dimension minimum size for panel.
	 **/
	public Dimension minimumSize() {

		Dimension rDim;

		rDim = getMinSpace();
		Dimension rDimSuper = super.minimumSize();
		rDim.width = Math.max(rDim.width, rDimSuper.width);
		rDim.height = Math.max(rDim.height, rDimSuper.height);
		return rDim;
	}

	/***
	 * This method returns the minimum space requirements for panel.
	 * @return Dimension minimum size for panel.
	 **/
	private Dimension getMinSpace() {

		updateCaptionExtent();

		Dimension rDim;
		// Example with the defaults and a 50x12 caption in centered mode: width 2+2+2+50+10 = 66,
		// height 0+0+2+12+3 = 17.
		int width = 2 * (ivBorderW + ivBevelOuterW + ivBevelInnerW);

		if (ivCaption != null && ivCaption.length() > 0) {
			width += ivInsetText.left + ivInsetText.right + ivRectText.width + 10;
			if (ivCaptionMode == CAPTION_TOP)
				width += ivRectText.x;

			width = Math.max(width, ivRectText.width);
		}

		if (ivCaption == null || ivCaption.length() == 0)
			rDim = new Dimension(width, 2 * (ivBorderW + ivBevelOuterW + ivBevelInnerW));
		else
			rDim =
				new Dimension(
					width,
					ivInsetText.top
						+ ivInsetText.bottom
						+ 2 * (ivBorderW + ivBevelOuterW + ivBevelInnerW)
						+ ivRectText.height
						+3);
		// A new Dimension is built on each call, so minimumSize and preferredSize can modify it.
		return rDim;
	}

	/***
	 * This method is used for panel preferred size calculation.
	 * @return Dimension preferred size for panel.
	 **/
	public Dimension preferredSize() {

		Dimension rDim;

		rDim = getMinSpace();
		Dimension rDimSuper = super.preferredSize();
		// The result is never smaller than the size the base panel computes.
		rDim.width = Math.max(rDim.width, rDimSuper.width);
		rDim.height = Math.max(rDim.height, rDimSuper.height);
		return rDim;
	}

	private int ivCaptionMode = CAPTION_CENTER;
	private Rectangle ivRectText = new Rectangle();
	private Insets ivInsetText = new Insets(0, 2, 0, 2);
	private int ivBorderW = 0;
	private int ivBevelOuterW = 1;
	private int ivBevelInnerW = 0;

	private int ivBevelOuter = MODE_RAISED; // mode for the external bevel
	private int ivBevelInner = MODE_LOWERED; // mode for the internal bevel
	private boolean ivButtonMode = false;
	private int ivSidePad = 2;
}
