package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.gui.IhsALine;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.Font;

/**
 * A label symbol showing the value of a monitor count next to a node or link symbol.
 *
 * @see com.syrerio.ihs.client.view.IhsMonitorCountList IhsMonitorCountList
 * @see com.syrerio.ihs.client.view.IhsMonitorCount IhsMonitorCount
 *
 */
public class IhsMonitorCountSymbol extends IhsLabelSymbol {
  private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n"
      + "(c)Acme Corp 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME = "IhsMonitorCountSymbol";

  private static final String RASconstructor0 = CLASS_NAME
      + ":IhsMonitorCountSymbol(name, symbol1, symbol2, font, "
      + "truncateType, flyoverHandler)";

  private static final String RASconstructor1 = CLASS_NAME
      + ":IhsMonitorCountSymbol(name, symbol, font, "
      + "truncateType, flyoverHandler)";

  private static final String RASmyGetLocation = CLASS_NAME + ":myGetLocation()";

  /**
   * The monitor count shown by this symbol.
   */
  IhsMonitorCount count_ = null;

  /**
   * The end node symbol whose size offsets the label along a link.
   */
  IhsNodeSymbol    endNode_ = null;

  /**
   * Constructs and initializes an IhsMonitorCountSymbol.
   * 
   * @param count IhsMonitorCount
   * @param nodeSymbol IhsADisplayableSymbol
   * @param endNode IhsNodeSymbol
   * @param font Font
   * @param truncateType int
   * @param flyoverHandler IhsIFlyoverHandler
   */

  public IhsMonitorCountSymbol(IhsMonitorCount count, IhsADisplayableSymbol nodeSymbol,
      IhsNodeSymbol endNode, Font font, int truncateType, IhsIFlyoverHandler flyoverHandler) {
    // The label text is the count's value at the moment the symbol is constructed.
    super(count.getValue(), nodeSymbol, font, truncateType, flyoverHandler);

    count_ = count;
    endNode_ = endNode;

  } // end constructor

  /**
   * Constructs and initializes an IhsMonitorCountSymbol.
   *
   * @param count IhsMonitorCount
   * @param labelSymbol IhsADisplayableSymbol
   * @param font Font
   * @param truncateType int
   * @param flyoverHandler IhsIFlyoverHandler
   */
  public IhsMonitorCountSymbol(IhsMonitorCount count, IhsADisplayableSymbol labelSymbol, Font font,
      int truncateType, IhsIFlyoverHandler flyoverHandler) {
    // endNode is null in this form, so it suits only non-link parents. For a link parent,
    // myGetLocation reads endNode_'s size.
    this(count, labelSymbol, null, font, truncateType, flyoverHandler);
  } // END constructor

  /**
   * Get label for monitor count icon
   *
   * @return String 
   */
  public final String getFlyoverLabel() {
    String label = count_.getName() + " " + count_.getArgs();

    return label;
  }

  /**
   * Get IhsMonitorCount
   * 
   * @return IhsMonitorCount
   */
  public final IhsMonitorCount getMonitorCount() {
    return count_;
  }

  /**
   * Get which end node of the link the monitor count relates to
   *
   * @return int 
   */
  public final int getWhichEndNode() {
    return count_.getWhichEndNode();
  }

  /**
   * Return the location of the monitor count symbol
   *
   * @return IhsPosition
   */
  public IhsPosition myGetLocation() {
    boolean traceOn = IhsRAS.traceOn(64, 256);
    long start = (traceOn) ? IhsRAS.methodEntry(RASmyGetLocation) : 0;

    IhsADisplayableSymbol parent = null;
    IhsPosition loc = null;

    parent = getSymbol();
    IhsPosition dp = getDragPosition();

    // On a node the label is centred under the node's own label, or under the node itself if it
    // has none. With centre (100,50), height 20, no drag, width_ 40 and label space 4, the
    // location is (80,64).
    if (parent != null) {
      if (parent instanceof IhsNodeSymbol) {
        IhsLabelSymbol parentLabel = parent.getLabel();

        if (parentLabel == null) {
          IhsPosition parentCenter = parent.getCenter();
          Dimension parentSize = parent.getSize();
          loc = new IhsPosition(parentCenter.x + dp.x - width_ / 2, parentCenter.y + dp.y
              + parentSize.height / 2 + getLabelSpace(), 0);
        } else {
          IhsPosition parentCenter = parentLabel.getCenter();
          Dimension parentSize = parentLabel.getSize();
          loc = new IhsPosition(parentCenter.x + dp.x - width_ / 2, parentCenter.y + dp.y
              + parentSize.height / 2 + getLabelSpace(), 0);
        }
      } else if (parent instanceof IhsLinkSymbol) {
        IhsLinkSymbol parentLinkSymbol = (IhsLinkSymbol) parent;
        IhsPosition parentEnd1 = parentLinkSymbol.getEndPoint1();
        IhsPosition parentEnd2 = parentLinkSymbol.getEndPoint2();
        // On a link the label is pushed along the line from the chosen end by the end node's
        // width, so that it clears the node symbol.
        double endNodeWidth = endNode_.getSize().width;
        double m = IhsALine.calcSlope(parentEnd1, parentEnd2);
        double b = IhsALine.calcYIntercept(m, parentEnd1);
        // Anything other than END_POINT_1, including END_POINT_NONE, anchors the label at end
        // point 2.
        IhsPosition labelSourcePoint = (getWhichEndNode() == IhsMonitorCount.END_POINT_1) ? parentEnd1
            : parentEnd2;
        IhsPosition labelLinkIntersect = IhsALine.calcEndPoint(labelSourcePoint, m, b,
            endNodeWidth);
        // Have to pick the intersection point that lies between the link's end points.
        if ( (labelLinkIntersect.x > parentEnd1.x && labelLinkIntersect.x > parentEnd2.x)
            || (labelLinkIntersect.x < parentEnd1.x && labelLinkIntersect.x < parentEnd2.x)
            || (labelLinkIntersect.y > parentEnd1.y && labelLinkIntersect.y > parentEnd2.y)
            || (labelLinkIntersect.y < parentEnd1.y && labelLinkIntersect.y < parentEnd2.y)) {
          // The first point lay outside the box spanned by the two end points, so the step is
          // taken the other way to stay on the link.
          labelLinkIntersect = IhsALine.calcEndPoint(labelSourcePoint, m, b, -endNodeWidth);
        }
        // The label is centred horizontally on the point and sits one label height above it.
        loc = new IhsPosition(labelLinkIntersect.x + dp.x - width_ / 2, labelLinkIntersect.y
            + dp.y - height_, 0);

      } else {
        loc = super.myGetLocation();
      }
    } else {
      // Without a parent symbol the superclass placement is used.
      loc = super.myGetLocation();
    }

    if (traceOn) {
      IhsRAS.methodExit(RASmyGetLocation, start, IhsRAS.toString(loc));

    }
    return loc;
  }

}
// ---  End Of IhsMonitorCountSymbol.java ---
