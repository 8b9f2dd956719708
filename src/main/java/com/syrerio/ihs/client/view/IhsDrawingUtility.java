package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * This is a utility class that handles some of the drawing of the common
 * symbols that may adorn the primary symbol used for resource.
 * 
 */

public class IhsDrawingUtility {
	private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n5697-GEM\n(c)Sample Vendor 1997,2001\nAll rights reserved";
	private static final String CLASS_NAME = "IhsDrawingUtility";

	/**
	 * Only static methods; no instances are made.
	 */
	private IhsDrawingUtility() {
	}

	public static final String SKEME_KEY_FLAG_SIZE = "flag_size";
	public static final int DEFAULT_FLAG_SIZE = 8;
	public static final int MIN_FLAG_SIZE = 3;
	public static final int MAX_FLAG_SIZE = 20;
	/**
	 * Shared by all callers and set through setFlagSizeReqForDrawing. Flags narrower than this are
	 * filled solid in the flag colour instead of white with a coloured banner.
	 */
	private static int flagSizeReqForDrawing_ = DEFAULT_FLAG_SIZE;

	public static final String SKEME_KEY_FLAG_AGG_TH = "flag_agg_threshold";
	public static final int DEFAULT_FLAG_AGG_TH = 6;
	public static final int MIN_FLAG_AGG_TH = 0;
	public static final int MAX_FLAG_AGG_TH = 20;
	/**
	 * Upper bound on modifier size in getModifierSize once the proportional size is at or below
	 * it.
	 */
	private static int flagAggThreshold_ = DEFAULT_FLAG_AGG_TH;

	public static final String RASdrawAggregation1 = CLASS_NAME
			+ ":drawAggregation(g, r, allow)";
	public static final String RASdrawFlag1 = CLASS_NAME
			+ ":drawFlag(g, r, tiny, flags)";
	public static final String RASgetModifierSize = CLASS_NAME
			+ ":getModifierSize";
	public static final String RASgetAggregationPosition = CLASS_NAME
			+ ":getAggregationPosition";
	public static final String RASgetFlagPosition = CLASS_NAME
			+ ":getFlagPosition";
	public static final String RASdrawAggregation2 = CLASS_NAME
			+ ":drawAggregation(g, position, size)";
	public static final String RASdrawFlag2 = CLASS_NAME
			+ ":drawFlag(g, position, size, flags)";
	public static final String RASmodifierShouldBeDrawn = CLASS_NAME
			+ ":modifierShouldBeDrawn";

	private static int MIN_SIZE_TO_DRAW_MODIFIER = 3;

	/**
	 * drawAggregation a logical symbol to the given Graphics context.	 */
	public static void drawAggregation(Graphics g, Point loc, Dimension sze) {
		// Trace strings are built only when tracing is on.
		boolean doTrace = IhsRAS.traceOn(512, 256);
		long returnToken = 0;

		if (doTrace) {
			returnToken = IhsRAS.methodEntry(RASdrawAggregation2, IhsRAS
					.toString(g), IhsRAS.toString(loc), IhsRAS.toString(sze));
		}

		// A null Graphics, or a width below MIN_SIZE_TO_DRAW_MODIFIER, draws nothing.
		if (g != null && modifierShouldBeDrawn(sze)) {

			// The caller's colour is saved here and restored at the end.
			Color prevColor = g.getColor();
			int xpos = loc.x;
			int ypos = loc.y;
			int w = sze.width;
			int h = sze.height;

			g.setColor(Color.black);
			g.drawRect(xpos, ypos, w, h);

			g.setColor(Color.white);
			g.fillRect(xpos + 1, ypos + 1, w - 2, h - 2);

			g.setColor(Color.black);
			// Both arms of the plus sign are inset by a quarter of the width. For w = 8, each arm
			// runs from 2 to 6.
			int dx = w / 4;
			g.drawLine(xpos + dx, ypos + h / 2, xpos + w - dx, ypos + h / 2);
			g.drawLine(xpos + w / 2, ypos + dx, xpos + w / 2, ypos + h - dx);
			g.setColor(prevColor);
		}

		if (doTrace) {
			IhsRAS.methodExit(RASdrawAggregation2, returnToken);
		}
		return;
	}

	/**
	 * drawAggregation a logical symbol to the given Graphics context. Location
	 * and size is specified by the location and size of the specified
	 * rectangle. If the size of the rectangle is zero, then the location is
	 * being used as the center of the aggregation symbol.	 */
	public static void drawAggregation(Graphics g, Rectangle r, boolean allow) {
		boolean doTrace = IhsRAS.traceOn(512, 256);
		long returnToken = 0;

		if (doTrace) {
			returnToken = IhsRAS.methodEntry(RASdrawAggregation1, IhsRAS
					.toString(g), IhsRAS.toString(r), IhsRAS.toString(allow));
		}

		Dimension size = getModifierSize(r.getSize(), allow);
		Point pos = getAggregationPosition(size, r);
		drawAggregation(g, pos, size);

		if (doTrace) {
			IhsRAS.methodExit(RASdrawAggregation1, returnToken);
		}
		return;
	}

	/**
	 * drawFlag a logical symbol to the given Graphics context.	 */
	public static void drawFlag(Graphics g, Point loc, Dimension sze, long flags) {
		boolean doTrace = IhsRAS.traceOn(512, 256);
		long returnToken = 0;

		if (doTrace) {
			returnToken = IhsRAS.methodEntry(RASdrawFlag2, IhsRAS.toString(g),
					IhsRAS.toString(loc), IhsRAS.toString(sze));
		}

		if (g != null && modifierShouldBeDrawn(sze)) {

			// -----------------------------------------------------------------
			// Get flag color
			// -----------------------------------------------------------------
			Color flagColor = IhsTopologyInterface.getTopologyInterface()
					.getViewCache().getUserStatusList().getFlagColor(flags);

			Color prevColor = g.getColor();
			int xpos = loc.x;
			int ypos = loc.y;
			int w = sze.width;
			int h = sze.height;

			// -----------------------------------------------------------------
			// Draw flag
			// -----------------------------------------------------------------

			if (w >= flagSizeReqForDrawing_)
				g.setColor(Color.white);
			else
				g.setColor(flagColor);

			// background of flag: white, or the flag color when it is too small
			Polygon poly1 = new Polygon();
			poly1.addPoint(xpos, ypos);
			poly1.addPoint(xpos + w, ypos);
			poly1.addPoint(xpos + w, ypos + h);
			poly1.addPoint(xpos, ypos + h);
			g.fillPolygon(poly1);

			// black outline around the flags
			g.setColor(Color.black);
			Polygon poly2 = new Polygon();
			poly2.addPoint(xpos, ypos);
			poly2.addPoint(xpos + w, ypos);
			poly2.addPoint(xpos + w, ypos + h);
			poly2.addPoint(xpos, ypos + h);
			g.drawPolygon(poly2);

			// interior of flag in user selectable flag color
			if (w >= flagSizeReqForDrawing_) {
				g.setColor(flagColor);
				Polygon poly = new Polygon();
				int y = 2;
				if (w < 10) {
					// Banner of the flag: for w = 8 and h = 8 it spans x + 2 to x + 7 and y + 2 to
					// y + 5. From width 10, its top is one pixel lower.
					poly.addPoint(xpos + w / 5 + 1, ypos + y);
					poly.addPoint(xpos + w - w / 5, ypos + y);
				} else {
					poly.addPoint(xpos + w / 5 + 1, ypos + y + 1);
					poly.addPoint(xpos + w - w / 5, ypos + y + 1);
				}
				poly.addPoint(xpos + w - w / 5, ypos + h * 3 / 5 + 1);
				poly.addPoint(xpos + w / 5 + 1, ypos + h * 3 / 5 + 1);
				g.fillPolygon(poly);
				g.setColor(flagColor);
				// Flag pole along the banner's left edge, from y + 2 down to y + h - 2.
				g.drawLine(xpos + w / 5 + 1, ypos + y, xpos + w / 5 + 1, ypos
						+ h - y);
			}
			g.setColor(prevColor);
		}

		if (doTrace) {
			IhsRAS.methodExit(RASdrawFlag2, returnToken);
		}
		return;
	}

	/**
	 * Draw the flag symbol to the graphics context using
	 * the specified rectangle to determine the size and location.	 */
	public static void drawFlag(Graphics g, Rectangle r, boolean tiny,
			long flags) {
		boolean doTrace = IhsRAS.traceOn(512, 256);
		long returnToken = 0;

		if (doTrace) {
			returnToken = IhsRAS.methodEntry(RASdrawFlag1, IhsRAS.toString(g),
					IhsRAS.toString(r), IhsRAS.toString(tiny), IhsRAS
							.toString(flags));
		}

		Dimension size = getModifierSize(r.getSize(), tiny);
		Point pos = getFlagPosition(size, r);
		drawFlag(g, pos, size, flags);

		if (doTrace) {
			IhsRAS.methodExit(RASdrawFlag1, returnToken);
		}
		return;
	}

	/**
	 * return the start point for the aggregation symbol given the base
	 * rectangle and the size of the aggregation symbol.	 */
	public static Point getAggregationPosition(Dimension size, Rectangle r) {
		boolean doTrace = IhsRAS.traceOn(512, 256);
		long returnToken = 0;

		if (doTrace) {
			returnToken = IhsRAS.methodEntry(RASgetAggregationPosition, IhsRAS
					.toString(size), IhsRAS.toString(r));
		}

		Point p = new Point();

		// With zero or negative width, r.x and r.y are the centre of the symbol. Otherwise the
		// symbol sits in the bottom-right corner inside r.
		if (r.width <= 0) {
			p.x = r.x - size.width / 2;
			p.y = r.y - size.height / 2;
		} else {
			p.x = r.x + r.width - size.width;
			p.y = r.y + r.height - size.height;
		}

		if (doTrace) {
			IhsRAS.methodExit(RASgetAggregationPosition, returnToken, IhsRAS
					.toString(p));
		}
		return p;
	}

	/**
	 * return the start point for the flag symbol given the base rectangle and
	 * the size of the flag symbol.	 */
	public static Point getFlagPosition(Dimension size, Rectangle r) {
		boolean doTrace = IhsRAS.traceOn(512, 256);
		long returnToken = 0;

		if (doTrace) {
			returnToken = IhsRAS.methodEntry(RASgetFlagPosition, IhsRAS
					.toString(size), IhsRAS.toString(r));
		}

		Point p = new Point();

		// A zero or negative width makes the point (r.x + r.width, r.y + r.height) the reference,
		// and the flag starts half a size below and to the right of it. For a point at (100,50)
		// and size 6, the flag starts at (103,53), while getAggregationPosition centres its symbol
		// on the point at (97,47).
		if (r.width <= 0) {
			p.x = r.x + r.width + size.width / 2;
			p.y = r.y + r.height + size.height / 2;
		} else {
			p.x = r.x;
			p.y = r.y;
		}

		if (doTrace) {
			IhsRAS.methodExit(RASgetFlagPosition, returnToken, IhsRAS
					.toString(p));
		}
		return p;
	}

	/**
	 * return the size of the aggregation symbol, given a reference size and if
	 * it is a tiny one.	 */
	public static Dimension getModifierSize(Dimension baseSize, boolean tiny) {
		boolean doTrace = IhsRAS.traceOn(512, 256);
		long returnToken = 0;

		if (doTrace) {
			returnToken = IhsRAS.methodEntry(RASgetModifierSize, IhsRAS
					.toString(baseSize), IhsRAS.toString(tiny));
		}

		// Only the width is used, and the result is always square. Unless tiny, widths below 30
		// are raised to 30, so the first size is at least 30 / 5 + 2 = 8.
		int smallestDim = baseSize.width;
		if (!tiny && smallestDim < 30)
			smallestDim = 30;

		Dimension size = new Dimension();
		size.width = smallestDim / 5 + 2;
		size.height = smallestDim / 5 + 2;

		// A proportional size at or below the threshold is replaced by half the width, capped at
		// the threshold, so small symbols get relatively larger modifiers that never exceed it.
		// With threshold 6, tiny width 20 gives 6, then 10, capped to 6. Tiny width 10 gives 4,
		// then 5.
		if (size.width <= flagAggThreshold_) {
			size.width = smallestDim / 2;
			size.height = smallestDim / 2;
			if (size.width > flagAggThreshold_) {
				size.width = flagAggThreshold_;
				size.height = flagAggThreshold_;
			}
		}

		if (doTrace) {
			IhsRAS.methodExit(RASgetModifierSize, returnToken, IhsRAS
					.toString(size));
		}
		return size;
	}

	/**
	 * Determine if the size of the modifier symbol is large enough to warrant
	 * drawing it.	 */
	private static boolean modifierShouldBeDrawn(Dimension sze) {
		boolean doTrace = IhsRAS.traceOn(512, 256);
		long returnToken = 0;

		if (doTrace) {
			returnToken = IhsRAS.methodEntry(RASmodifierShouldBeDrawn, IhsRAS
					.toString(sze));
		}

		boolean b = (sze.width >= MIN_SIZE_TO_DRAW_MODIFIER);

		if (doTrace) {
			IhsRAS.methodExit(RASmodifierShouldBeDrawn, returnToken, IhsRAS
					.toString(b));
		}
		return b;
	}

	/**
	 * Aggregation threshold density setting.	 */
	public static void setFlagAggThreshold(int n) {
		flagAggThreshold_ = n;
	}

	/**
	 * Flag display setting, if icon size is less than this value, drawFlag will
	 * not draw white inside as a transparent block as it may cause some flags
	 * to be invisible if the flag color is white.	 */
	public static void setFlagSizeReqForDrawing(int n) {
		flagSizeReqForDrawing_ = n;
	}
}
