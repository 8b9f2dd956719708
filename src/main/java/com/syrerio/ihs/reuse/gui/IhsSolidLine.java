package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

/**
 * Draws a solid or dashed line with optional arrow heads.
 * @see
 *     IhsALine
 */
public final class IhsSolidLine extends IhsALine {
	private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
	private final static String CLASS_NAME = "IhsSolidLine";

	public final static double DASH_SEGMENT_LENGTH = 6.0; // the dash length
	public final static double DASH_SEGMENT_GAP = 6.0; // the distance between dashes

	public final static int ARROW_HEAD_RADIUS = 3; // used to calculate the width of the arrow
	public final static int ARROW_HEAD_WIDTH = 6; // used to calculate the width of the arrow
	public final static int ARROW_HEAD_LENGTH = 10; // the length of a normal arrow head
	private final static String RASconstructor = "IhsSolidLine:IhsSolidLine()";
	private final static String RASdraw = "IhsSolidLine:draw(g, context)";
	private final static String RASdrawDashed = "IhsSolidLine:drawDashed(g, pos1, pos2)";
	private final static String RASdrawArrow = "IhsSolidLine:drawArrow(g, pos1, pos2)";
	private final static String RASdrawLine = "IhsSolidLine:drawLine(g, pos1, pos2, lineWidth)";

	/**
	 * This is compared with the squared distance left to draw, so dashing stops once 10 pixels or
	 * less remain.
	 */
	private final static int CRITERIA_1 = 100; // this is used to prevent going over
	/**
	 * This is compared with the x plus y distance from a dash end to the endpoint. A remainder
	 * under 10 stops the loop.
	 */
	private final static int CRITERIA_2 = ARROW_HEAD_LENGTH; // used to stop when the last dash reaches the end
	private int thickness_; // the thickness of the line

	/** The default constructor */
	public IhsSolidLine() {
		super("IhsSolidLine");
	}

	//////////////// draw() ///////////////////////////////////////////////////////////////////////////
	/** Draw the object based on the line context passed. */
	public void draw(Graphics g, IhsILineContext context) {
		boolean isTracing = IhsRAS.traceOn(64, 256);
		long rasToken = isTracing ? IhsRAS.methodEntry(RASdraw, IhsRAS.toString(g), IhsRAS.toString(context)) : 0;

		IhsAssert.notNull(context);

		// draw only if there is a graphics context
		if (g != null) {

		// get the theCoordinates
		IhsPosition pos1 = context.getPos1();
		IhsPosition pos2 = context.getPos2();
		// save the line thickness
		thickness_ = context.getLineThickness();

		// get the line data
		int theStyle = context.getLineStyle();
		int theDirection = context.getLineDirection();
		Color oldColor = g.getColor();

		// set the new color
		g.setColor(context.getLineColor());

		// style 0 is a solid line, style 1 a dashed line
		if (theStyle == 0) {

			drawLine(g, pos1, pos2, thickness_);
		} else if (theStyle == 1) {
			drawDashed(g, pos1, pos2);
		}

		// direction 3 draws arrow heads at both ends
		if ((theDirection == 1) || (theDirection == 3)) {
			// drawArrow puts the tip at its first argument, so direction 1 marks pos2 and
			// direction 2 marks pos1. Arrows are drawn for any style, including a style that draws
			// no line.
			drawArrow(g, pos2, pos1);
		}

		if ((theDirection == 2) || (theDirection == 3)) {
			drawArrow(g, pos1, pos2);
		}

		// put the color back
		g.setColor(oldColor);
		}

		if (isTracing) {
			IhsRAS.methodExit(RASdraw, rasToken);
		}
	}

	//////////////// drawArrow() ///////////////////////////////////////////////////////////////////////////
	// the drawArrow() draws a filled arrow head with its tip at pos1, pointing away from pos2
	private void drawArrow(Graphics g, IhsPosition pos1, IhsPosition pos2) {
		boolean isTracing = IhsRAS.traceOn(64, 256);
		long rasToken = isTracing ? IhsRAS.methodEntry(RASdrawArrow, IhsRAS.toString(g), IhsRAS.toString(pos1),
		IhsRAS.toString(pos2)) : 0;

		IhsAssert.notNull(pos1);
		IhsAssert.notNull(pos2); // we'll draw from pos1 to pos2

		// create new positions which will be the base corners of the arrow
		IhsPosition relativePos1 = new IhsPosition(0, 0, 0);
		IhsPosition relativePos2 = new IhsPosition(0, 0, 0);

		// determine the offsets for the arrow (create the RADIUS and LENGTH variables)
		int offsetWidth = ARROW_HEAD_RADIUS + (thickness_ - 1);
		int offsetLength = ARROW_HEAD_LENGTH + (thickness_ - 1);

		int[] ax = new int[3]; // an array of x-coordinate for the arrow head
		int[] ay = new int[3]; // an array of y-coordinate for the arrow head

		// begin the coordinate creation
		// check the slope
		if (pos1.x == pos2.x) {

			// determine where to draw the base corners of the arrow
			if (pos1.y < pos2.y) {
				relativePos1.x = pos1.x - offsetWidth;
				relativePos1.y = pos1.y + offsetLength;
				relativePos2.x = pos1.x + offsetWidth;
				relativePos2.y = pos1.y + offsetLength;
			} else {
				relativePos1.x = pos1.x - offsetWidth;
				relativePos1.y = pos1.y - offsetLength;
				relativePos2.x = pos1.x + offsetWidth;
				relativePos2.y = pos1.y - offsetLength;
			}

		} else if (pos1.y == pos2.y) {

			// determine where to draw the base corners of the arrow
			if (pos1.x < pos2.x) {
				relativePos1.x = pos1.x + offsetLength;
				relativePos1.y = pos1.y + offsetWidth;
				relativePos2.x = pos1.x + offsetLength;
				relativePos2.y = pos1.y - offsetWidth;
			} else {
				relativePos1.x = pos1.x - offsetLength;
				relativePos1.y = pos1.y + offsetWidth;
				relativePos2.x = pos1.x - offsetLength;
				relativePos2.y = pos1.y - offsetWidth;
			}
		} else {

			double newSlope = 0.0;
			IhsPosition arrowPoint;
			double theSlope = calcSlope(pos1, pos2);
			double yIntercept = calcYIntercept(theSlope, pos1);

			arrowPoint = calcEndPoint(pos1, theSlope, yIntercept, offsetLength);

			// When pos1 lies right of pos2, the point is reflected through pos1, giving (2*pos1.x
			// - x, 2*pos1.y - y).
			if (pos1.x > pos2.x) {
				if (theSlope > 0) { // if it is positive, we have to revert back to the negative
					arrowPoint.x = pos1.x - (arrowPoint.x - pos1.x);
					arrowPoint.y = pos1.y - (arrowPoint.y - pos1.y);
				} else { // if it is negative, we have to revert back to the positive
					arrowPoint.x = pos1.x - (arrowPoint.x - pos1.x);
					arrowPoint.y = pos1.y + (pos1.y - arrowPoint.y);
				}
			}

			// determine the slope of the base of the arrow
			newSlope = (theSlope != 0.0) ? (newSlope - (1.0 / theSlope)) : newSlope;

			// determine where to draw the base corners of the arrow
			relativePos1 = calcEndPoint(arrowPoint, newSlope, (arrowPoint.y - (newSlope * arrowPoint.x)), offsetWidth);
			// relativePos2 mirrors relativePos1 through arrowPoint, so the base is centred on the
			// line.
			relativePos2.x = arrowPoint.x - (relativePos1.x - arrowPoint.x);
			relativePos2.y = arrowPoint.y - (relativePos1.y - arrowPoint.y);
		}

		// create the x- and y- pos's for the polygon
		ax[0] = pos1.x;
		ax[1] = relativePos1.x;
		ax[2] = relativePos2.x;
		ay[0] = pos1.y;
		ay[1] = relativePos1.y;
		ay[2] = relativePos2.y;

		// create and Draw the polygon
		g.fillPolygon(new Polygon(ax, ay, 3));

		if (isTracing) {
			IhsRAS.methodExit(RASdrawArrow, rasToken);
		}
	} // drawArrow

	//////////////// drawDashed() ///////////////////////////////////////////////////////////////////////////
	// the drawDashed() will draw repeating dashes on the specified line
	private void drawDashed(Graphics g, IhsPosition pos1, IhsPosition pos2) {
		boolean isTracing = IhsRAS.traceOn(64, 256);
		long rasToken = isTracing ? IhsRAS.methodEntry(RASdrawDashed, IhsRAS.toString(g), IhsRAS.toString(pos1),
		IhsRAS.toString(pos2)) : 0;

		double theSlope = 0.0;
		double yIntercept = 0.0;
		IhsPosition newPos1 = null;
		IhsPosition newPos2 = null;
		IhsPosition startPos = null;
		IhsPosition endPos = null;

		// switch the direction if necessary (we have to add to x for each y)
		// check the slope
		if (pos1.x == pos2.x) {
			theSlope = 12345.12345; // marker value for a vertical line
			yIntercept = 0.0;

			// The endpoints are ordered so dashing always runs the same way: from the smaller y on
			// vertical lines, and from the smaller x otherwise. On a negative slope the larger y
			// is also the smaller x.
			if (pos1.y < pos2.y) {
				startPos = new IhsPosition(pos1);
				endPos = new IhsPosition(pos2);
			} else {
				startPos = new IhsPosition(pos2);
				endPos = new IhsPosition(pos1);
			}
		} else if (pos1.y == pos2.y) {
			theSlope = 0.0;
			yIntercept = pos1.y;

			if (pos1.x < pos2.x) {
				startPos = new IhsPosition(pos1);
				endPos = new IhsPosition(pos2);
			} else {
				startPos = new IhsPosition(pos2);
				endPos = new IhsPosition(pos1);
			}
		} else {
			theSlope = calcSlope(pos1, pos2);
			yIntercept = calcYIntercept(theSlope, pos1);

			if (theSlope > 0) {
				if (pos1.x < pos2.x) {
					startPos = new IhsPosition(pos1);
					endPos = new IhsPosition(pos2);
				} else {
					startPos = new IhsPosition(pos2);
					endPos = new IhsPosition(pos1);
				}
			} else {
				if (pos1.y > pos2.y) {
					startPos = new IhsPosition(pos1);
					endPos = new IhsPosition(pos2);
				} else {
					startPos = new IhsPosition(pos2);
					endPos = new IhsPosition(pos1);
				}
			}
		}

		// set the new positions
		newPos1 = startPos; // these are copies, so the parameters are not changed
		newPos2 = endPos;

		boolean done = false;
		int divider = 1;

		// reset the differential counter before drawing the dashes
		setDiffCounttoZero();

		while (!done) {
			// determine if we need to draw another
			if (((newPos1.x - newPos2.x) * (newPos1.x - newPos2.x)) + ((newPos1.y - newPos2.y) * (newPos1.y - newPos2.y)) <= CRITERIA_1) {
				break;
			}

			IhsPosition dashPos = calcEndPoint(newPos1, theSlope, yIntercept, divider, DASH_SEGMENT_LENGTH);

			// draw a part of the line
			drawLine(g, newPos1, dashPos, thickness_);

			// determine if we need to draw another dash
			if ((Math.abs(dashPos.x - newPos2.x) + Math.abs(dashPos.y - newPos2.y)) < CRITERIA_2) {
				break;
			}

			// calculate the next spot to dashisize
			newPos1 = calcEndPoint(dashPos, theSlope, yIntercept, divider, DASH_SEGMENT_LENGTH);

			// advance to the next dash
			divider++;
		}

		if (isTracing) {
			IhsRAS.methodExit(RASdrawDashed, rasToken);
		}
	}

	//////////////// drawLine() ///////////////////////////////////////////////////////////////////////////
	// the drawLine() will draw a solid line based on the passed parameters
	private void drawLine(Graphics g, IhsPosition pos1, IhsPosition pos2, int lineWidth) {
		boolean isTracing = IhsRAS.traceOn(64, 256);
		long rasToken = isTracing ? IhsRAS.methodEntry(RASdrawLine,
		IhsRAS.toString(g), IhsRAS.toString(pos1), IhsRAS.toString(pos2)) : 0;

		// check to see if I have a regular line or one which is square at a perpendicular slope
		if (lineWidth == 1) {
			// Width 1 uses the plain drawLine. Wider lines are a filled four-sided polygon offset
			// by half the width on each side.
			g.drawLine(pos1.x, pos1.y, pos2.x, pos2.y);
		} else {
			// begin by creating a line that is perpendicular to 1-2 with starting points at 1 and 2
			double perpendicular = lineWidth / 2.0;
			// y2y1 holds the x difference and x2x1 the y difference.
			double y2y1 = pos2.x - pos1.x;
			double x2x1 = pos2.y - pos1.y;
			double theta;
			int perpX = 0;
			int perpY = 0;

			// A vertical line is widened along x only and a horizontal one along y only. The cast
			// truncates, so width 3 gives an offset of 1 on each side.
			if (y2y1 == 0) {
				perpX = (int) perpendicular;
			} else if (x2x1 == 0) {
				perpY = (int) perpendicular;
			} else {
				// The offset (-perpX, +perpY) is perpendicular to the line. From (0,0) to (4,4) at
				// width 4, theta is 45 degrees and perpX and perpY round to 1, giving corners
				// (-1,1), (3,5), (5,3) and (1,-1).
				theta = Math.atan(y2y1 / x2x1);
				perpX = (int) Math.round(perpendicular * Math.cos(theta));
				perpY = (int) Math.round(perpendicular * Math.sin(theta));
			}

			int ax[] = new int[4];
			int ay[] = new int[4];

			ax[0] = pos1.x - perpX;
			ax[1] = pos2.x - perpX;
			ax[2] = pos2.x + perpX;
			ax[3] = pos1.x + perpX;

			ay[0] = pos1.y + perpY;
			ay[1] = pos2.y + perpY;
			ay[2] = pos2.y - perpY;
			ay[3] = pos1.y - perpY;

			// draw the polygon
			g.fillPolygon(ax, ay, 4);
		}

		if (isTracing) {
			IhsRAS.methodExit(RASdrawLine, rasToken);
		}
	}
} // IhsSolidLine
