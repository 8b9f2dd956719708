package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Implements most of the logic for a line representation. The only logic omitted is the draw method for
 * the line representation to be used.
 */

public abstract class IhsALine extends IhsAShape {

    /**
     * Holds the copy write string.
     */
    private static final String COPYRIGHT = "Licensed Materials-Property Example "
      + "Vendor\n5697-GEM\n" + "(c)Example Vendor 1997,2001\nAll rights " + "reserved";

    /**
     * Holds the class name.
     */
    private static final String CLASS_NAME = "IhsALine";

    /**
     * Denotes an undefined slope.
     */
    public final static double SLOPE_UNDEFINED = 12345.12345;

    /**
     * Holds the RAS string for the method.
     */
    private static final String RAScalcSlope = "IhsALine:calcSlope(pos1, pos2)";

    /**
     * Holds the RAS string for the method.
     */
    private static final String RAScalcYIntercept = "IhsALine:calcYIntercept(m, pos)";

    /**
     * Holds the RAS string for the method.
     */
    private static final String RAScalcLength = "IhsALine:calcLength(pos1, pos2)";

    /**
     * Holds the RAS string for the method.
     */
    private static final String RAScalcEndPoint = "IhsALine:calcEndPoint(pos, m, b, length)";

    /**
     * Holds the RAS string for the method.
     */
    private static final String RAScalcEndPoint2 = "IhsALine:calcEndPoint(pos, m, b, count, length)";

    /**
     * Holds the RAS string for the method.
     */
    private static final String RASbounds = "IhsALine:getBounds(pos1, pos2)";

    /**
     * Step multiplier shared by successive calls of the counting calcEndPoint.
     */
    private static int num = 1;

    /**
     * Initializes an IhsALine instance.
     */
    public IhsALine() {
      super();
    }

    /**
     * Initializes an IhsALine instance.
     * 
     * @param id the shape id
     */
    public IhsALine(String id) {
      super(id);
    }

    /**
     * calcEndPoint.
     * 
     * @param start the start position
     * @param slope the slope
     * @param yIntercept the yIntercept
     * @param length the line length
     * @return the endPoint
     */
    public static IhsPosition calcEndPoint(final IhsPosition start, final double slope,
      final double yIntercept, final double length) {

      boolean traceOn = IhsRAS.traceOn(64, 256);
      long rasToken = 0;
      if (traceOn) {
        rasToken = IhsRAS.methodEntry(RAScalcEndPoint, IhsRAS.toString(start),
          IhsRAS.toString(slope), IhsRAS.toString(yIntercept), IhsRAS.toString(length));
      }

      IhsPosition endPoint = new IhsPosition(0, 0, 0);

      // SLOPE_UNDEFINED is an exact sentinel from calcSlope(). A real slope equal to it would also
      // be treated as vertical. For a vertical line, y moves by the truncated length, so a
      // negative length moves toward smaller y.
      if (slope == SLOPE_UNDEFINED) {
        // vertical line

        endPoint.x = start.x;
        endPoint.y = start.y + (int) (length);

      }
      else
      if (slope == 0) {
        // horizontal line

        endPoint.x = start.x + (int) (length);
        endPoint.y = start.y;

      }
      else {
        // determine the start point using the line equation provided
        // as well as one relationship between the start point and the
        // end point
        double xStart = start.x;
        double yStart = start.y;
        double xEnd = 0.0;
        double yEnd = 0.0;

        // deltaX^2 + deltaY^2 = length^2 (relationship for x and y)
        // y - yStart = m(x - xStart) (line equation)

        double deltaX = Math.sqrt(length * length / (slope * slope + 1));

        // deltaX is always positive, need to check if negative
        if (length < 0) {
          // The sign of length picks the x direction. For example, slope 1, intercept 0, length 10
          // from (0,0) gives deltaX = sqrt(100/2) ≈ 7.07 and an end point of (7,7).
          deltaX = -deltaX;
        }

        xEnd = deltaX + xStart;
        // y comes from y = m*x + b, so yIntercept must be the one computed for start, as
        // calcYIntercept() does.
        yEnd = slope * xEnd + yIntercept;

        // The casts truncate toward zero instead of rounding.
        endPoint.x = (int) xEnd;
        endPoint.y = (int) yEnd;

      }

      if (traceOn) {
        IhsRAS.methodExit(RAScalcEndPoint, rasToken, IhsRAS.toString(endPoint));
      }

      return endPoint;
    }

    /**
     * calcEndPoint.
     * 
     * @param start the start position
     * @param slope the slope
     * @param yIntercept the yIntercept
     * @param count of num of chars
     * @param length the line length
     * @return the endPoint
     */
    public static IhsPosition calcEndPoint(final IhsPosition start, final double slope,
      final double yIntercept, int count, final double length) {

      boolean traceOn = IhsRAS.traceOn(64, 256);
      long rasToken = 0;
      if (traceOn) {
        rasToken = IhsRAS.methodEntry(RAScalcEndPoint2, IhsRAS.toString(start),
          IhsRAS.toString(slope), IhsRAS.toString(yIntercept), IhsRAS.toString(length));
      }

      IhsPosition endPoint = new IhsPosition(0, 0, 0);

      if (slope == SLOPE_UNDEFINED) {
        // vertical line

        endPoint.x = start.x;
        endPoint.y = start.y + (int) (length);

      }
      else
      if (slope == 0) {
        // horizontal line

        endPoint.x = start.x + (int) (length);
        endPoint.y = start.y;
      }

      else {
        // determine the start point using the line equation provided
        // as well as one relationship between the start point and the
        // end point
        double xStart = (double) start.x;
        double yStart = (double) start.y;
        double xEnd = 0.0;
        double yEnd = 0.0;

        // deltaX^2 + deltaY^2 = length^2 (relationship for x and y)
        // y - yStart = m(x - xStart) (line equation)

        double deltaX = Math.sqrt((length * length / (slope * slope + 1)));
        // num is static, so it is shared by every caller and thread. It carries over between calls
        // until it is reset at the else branch below or by setDiffCounttoZero().
        double xx = deltaX * num;

        // This branch handles deltaX below 0.5, which means a steep line. x advances only once the
        // accumulated step rounds up. For example, with deltaX 0.3 the first call keeps x and sets
        // num to 2; the second call gets xx = 0.6, moves x by 0.6 and resets num to 1.
        if (Math.round(deltaX) == 0) {
          if (Math.round(xx - Math.floor(xx)) == 0) {
            xEnd = xStart;
            num++;
          }
          else {
            xEnd = deltaX * (num) + xStart;
            num = 1;
          }

          // In this branch y moves by the full truncated length, increasing for a positive slope,
          // and the line equation is not used.
          if (slope > 0) {
            yEnd = yStart + (int) length;
          }
          else {
            yEnd = yStart - (int) length;
          }
          endPoint.x = (int) Math.round(xEnd);
          endPoint.y = (int) (yEnd);

        }
        else if (deltaX < 1 && deltaX >= 0.5) {
          // This case is for deltaX in [0.5, 1), where count scales the step. With deltaX 0.6 and
          // count 2, 1.2 has fraction 0.2, which rounds to 0, so x moves by 0.2. With count 3, 1.8
          // has fraction 0.8, so x moves by 1.
          if (Math.round(deltaX * count - Math.floor(deltaX * count)) == 0) {
            double xx1;
            xx1 = (deltaX * count - Math.floor(deltaX * count));
            xEnd = xStart + xx1;
            yEnd = slope * xEnd + yIntercept;
            endPoint.x = (int) Math.round(xEnd);
            endPoint.y = (int) Math.round(yEnd);
          }
          else {
            xEnd = xStart+1;
            yEnd = slope * xEnd + yIntercept;
            endPoint.x = (int) (Math.round(xEnd));
            endPoint.y = (int) yEnd;
          }
        }
        else {

          // This is the general case for deltaX of at least 1. Unlike the other method, x is
          // rounded here but y is still truncated. Here, length is never negated, so x always
          // increases.
          xEnd = deltaX + xStart;
          yEnd = slope * xEnd + yIntercept;

          endPoint.x = (int) Math.round(xEnd);
          endPoint.y = (int) yEnd;
        }
      }

      if (traceOn) {
        IhsRAS.methodExit(RAScalcEndPoint2, rasToken, IhsRAS.toString(endPoint));
      }

      return endPoint;
    }

    /**
     * calcLength.
     * 
     * @param pos1 the first point position
     * @param pos2 the second point position
     * @return the length
     */
    public static double calcLength(IhsPosition pos1, IhsPosition pos2) {
      boolean traceOn = IhsRAS.traceOn(64, 256);
      long rasToken = 0;
      if (traceOn) {
        rasToken = IhsRAS.methodEntry(RAScalcLength, IhsRAS.toString(pos1), IhsRAS.toString(pos2));
      }

      double length = 0.0;

      double x1 = pos1.x;
      double y1 = pos1.y;
      double x2 = pos2.x;
      double y2 = pos2.y;

      // Euclidean distance, so (0,0) and (3,4) give 5.0. The result never depends on point order.
      length = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));

      if (traceOn) {
        IhsRAS.methodExit(RAScalcLength, rasToken, IhsRAS.toString(length));
      }

      return length;
    }

    /**
     * calcSlope.
     * 
     * @param pos1 the first point position
     * @param pos2 the second point position
     * @return the slope
     */
    public static double calcSlope(IhsPosition pos1, IhsPosition pos2) {
      boolean traceOn = IhsRAS.traceOn(64, 256);
      long rasToken = 0;
      if (traceOn) {
        rasToken = IhsRAS.methodEntry(RAScalcSlope, IhsRAS.toString(pos1), IhsRAS.toString(pos2));
      }

      double m = 0.0;

      // Equal x is tested first, so identical points yield SLOPE_UNDEFINED rather than 0.
      if (pos1.x == pos2.x) {
        m = SLOPE_UNDEFINED;
      }
      else
      if (pos1.y == pos2.y) {
        m = 0.0;
      }
      else {
        // Swapping the points flips the sign of both the numerator and the denominator, so the
        // slope is the same either way. For example, (0,0) and (2,4) give 2.0.
        m = ((double) pos1.y - pos2.y) / ((double) pos1.x - pos2.x);
      }

      if (traceOn) {
        IhsRAS.methodExit(RAScalcSlope, rasToken, IhsRAS.toString(m));
      }

      return m;
    }

    /**
     * calcYIntercept.
     * 
     * @param m the slope
     * @param start the initial position
     * @return the Y intercept
     */
    public static double calcYIntercept(final double m, final IhsPosition start) {
      boolean traceOn = IhsRAS.traceOn(64, 256);
      long rasToken = 0;
      if (traceOn) {
        rasToken = IhsRAS.methodEntry(RAScalcYIntercept, IhsRAS.toString(m), IhsRAS.toString(start));
      }

      double b = 0.0;

      // A vertical line gets 0. The calcEndPoint methods ignore the intercept in that case.
      if (m == SLOPE_UNDEFINED) {
        // vertical lines do not have a y intercept
        b = 0.0;
      }
      else {
        // b = y - mx
        b = start.y - m * start.x;
      }

      if (traceOn) {
        IhsRAS.methodExit(RAScalcYIntercept, rasToken, IhsRAS.toString(b));
      }

      return b;
    }

    /**
     * The draw method draws the line using the context to define the details of the graphics, ie color, start
     * position etc.
     * 
     * @param gc the graphics context
     * @param ctx the line context
     */
    public abstract void draw(final Graphics gc, final IhsILineContext ctx);

    /**
     * @param g graphics
     * @param ctx context
     */
    public void draw(Graphics g, IhsIShapeContext ctx) {
      // ctx must be non-null even when g is null and nothing gets drawn.
      IhsAssert.notNull(ctx);

      if (g != null) {

        // The caller's colour is saved and restored at the end, so drawing leaves the Graphics
        // colour unchanged.
        Color origColor = g.getColor();
        g.setColor(ctx.getShapeColor());
        Rectangle b = ctx.getShapeBounds();

        // line is drawn from bottom left to upper right

        // main
        g.drawLine(b.x, b.y + b.height + 1, b.x + b.width + 1, b.y);

        // handles
        g.fillRect(b.x, b.y + b.height - 3, 5, 5);

        // A 5x5 handle at the upper-right end. Offsetting it by 3 makes it overlap the line end,
        // matching the lower-left handle above.
        g.fillRect(b.x + b.width - 3, b.y, 5, 5);

        g.setColor(origColor);

      }
    }

    /**
     * Convenience method to get the bounding box for the specified shape. This class keeps no reference to
     * the rectangle it returns.
     * 
     * @return Rectangle  a rectangle representing this shapes bounds.
     * @param origin :
     *            the shapes origin
     * @param end the end point
     */
    public static Rectangle getBounds(final IhsPosition origin, final IhsPosition end) {

      long rasToken = 0;
      boolean traceOn = IhsRAS.traceOn(64, 256);
      if (traceOn) {
        rasToken = IhsRAS.methodEntry(RASbounds, IhsRAS.toString(origin), IhsRAS.toString(end));
      }

      Rectangle bounds = new Rectangle(0, 0, 0, 0);

      if (origin.x <= end.x) {
        bounds.x = origin.x;
      }
      else {
        bounds.x = end.x;
      }

      if (origin.y <= end.y) {
        bounds.y = origin.y;
      }
      else {
        bounds.y = end.y;
      }

      // Width and height are absolute differences, so they are zero for a horizontal or vertical
      // line. For example, (10,5) and (4,9) give x 4, y 5, width 6, height 4.
      bounds.width = Math.abs(origin.x - end.x);
      bounds.height = Math.abs(origin.y - end.y);

      if (traceOn) {
        IhsRAS.methodExit(RASbounds, rasToken, IhsRAS.toString(bounds));
      }

      return bounds;

    }

    /**
     * Resets the step multiplier used by the counting calcEndPoint.
     */
    public static void setDiffCounttoZero() {
      // Puts num back to its starting value of 1, not zero, so the next steep-line call in
      // calcEndPoint() starts a fresh accumulation.
      num = 1;
    }
}
