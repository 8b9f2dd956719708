/*
 * Sizes and centers AWT windows on the default screen, whose size is read once when the class
 * loads. The center overloads turn a size request into a Dimension and then a top-left Point
 * before moving the window. Requests can be absolute, percentage pairs, or low- and
 * high-resolution pairs chosen by screen width. Percentages outside 10 to 100 fall back to 50.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.reuse.util.IhsNumeric;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * A utility class containing methods for operating on the desktop.
 */
//
//	LIMITATION:  Not Dual Display Mode compliant.  Only the default
//	screen size is taken into account.
//
public class IhsDesktop {
	private static final String COPYRIGHT =
		"Licensed Materials-Property of Sample Company\n" + "5697-ENV\n" + "(c)Sample Company 1997,2002\n" + "All rights reserved";

	public static final int MIN_PERCENT_WIDTH = 10;
	public static final int MAX_PERCENT_WIDTH = 100;
	private static final int DEF_PERCENT_WIDTH = 50;

	public static final int MIN_PERCENT_HEIGHT = 10;
	public static final int MAX_PERCENT_HEIGHT = 100;
	private static final int DEF_PERCENT_HEIGHT = 50;

	private static final int LOW_RES_WIDTH = 800;

	private static final Toolkit toolkit_ = Toolkit.getDefaultToolkit();
	/**
	 * Captured once at class initialization, so a later change to the screen resolution is not
	 * seen by any method here.
	 */
	private static final Dimension dimension_ = toolkit_.getScreenSize();

	private IhsDesktop() {//	To prevent instantiation
	}

	public static final void beep() {
		toolkit_.beep();
	}

	/**
	 * Keeps the window's current size and only moves it, so the window should already be sized or
	 * packed.
	 */
	public static final Window center(Window window) {
		Dimension winSize = window.getSize();
		Point posCenter = centerPosition(winSize);
		window.setLocation(posCenter.x, posCenter.y);
		return window;
	}

	public static final Window center(Window window, int widthPercent, int heightPercent) {
		Dimension size = percentageSize(widthPercent, heightPercent);
		return center(window, size);
	}

	public static final Window center(Window window, int lowResWidth, int lowResHeight, int highResWidth, int highResHeight) {
		Dimension winSize = percentageSize(lowResWidth, lowResHeight, highResWidth, highResHeight);
		return center(window, winSize);
	}

	public static final Window center(
		Window window,
		IhsTextBundle nls,
		String keyLowResWidth,
		String keyLowResHeight,
		String keyHighResWidth,
		String keyHighResHeight) {
		int lrW = IhsNumeric.parse(nls.getText(keyLowResWidth), DEF_PERCENT_WIDTH);
		int lrH = IhsNumeric.parse(nls.getText(keyLowResHeight), DEF_PERCENT_HEIGHT);
		int hrW = IhsNumeric.parse(nls.getText(keyHighResWidth), DEF_PERCENT_WIDTH);
		int hrH = IhsNumeric.parse(nls.getText(keyHighResHeight), DEF_PERCENT_HEIGHT);

		return center(window, lrW, lrH, hrW, hrH);
	}

	public static final Window center(Window window, Dimension size) {
		Point posCenter = centerPosition(size);
		// setBounds both resizes and moves, unlike the single-argument overload, which only moves.
		window.setBounds(posCenter.x, posCenter.y, size.width, size.height);
		return window;
	}

	public static final Point centerPosition(Dimension winSize) {
		// Example: screen 1024 wide, window 600 wide gives x = 212. A window wider than the screen
		// is pinned to 0, keeping its left edge visible instead of using a negative offset.
		int x = (winSize.width > width() ? 0 : (width() - winSize.width) / 2);
		int y = (winSize.height > height() ? 0 : (height() - winSize.height) / 2);

		return new Point(x, y);
	}

	public static final int height() {
		return dimension_.height;
	}

	public static final boolean isLowResolution() {
		// The boundary is inclusive, so an 800-pixel-wide screen counts as low resolution.
		return width() <= LOW_RES_WIDTH;
	}

	public static final Dimension percentageSize(int widthPercent, int heightPercent) {
		// Out-of-range values are replaced rather than clamped: 5 becomes 50, not 10, while 100 is
		// kept.
		if (widthPercent < MIN_PERCENT_WIDTH || widthPercent > MAX_PERCENT_WIDTH) {
			widthPercent = DEF_PERCENT_WIDTH;
		}
		if (heightPercent < MIN_PERCENT_HEIGHT || heightPercent > MAX_PERCENT_HEIGHT) {
			heightPercent = DEF_PERCENT_HEIGHT;
		}

		// Multiplying before dividing keeps integer precision: 1024 * 60 / 100 = 614, whereas 60 /
		// 100 first would give 0.
		Dimension size = new Dimension(width() * widthPercent / 100, height() * heightPercent / 100);
		return size;
	}

	public static final Dimension percentageSize(int lowResWidth, int lowResHeight, int highResWidth, int highResHeight) {
		return (isLowResolution()
			? percentageSize(lowResWidth, lowResHeight)
			: percentageSize(highResWidth, highResHeight));
	}

	public static final int width() {
		return dimension_.width;
	}
}
