package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.gui.IhsALine;
import com.syrerio.ihs.reuse.gui.IhsAShape;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.gui.IhsILineContext;
import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.gui.IhsRubberbandLine;
import com.syrerio.ihs.reuse.gui.IhsSelectDragCanvas;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Defines a connection between two nodes/segments.
 */
public final class IhsLinkSymbol extends IhsADisplayableSymbol
                                 implements IhsILineContext, IhsIResourceSymbol
{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
                                          "5697-GEM\n" +
                                          "(c)Example Corp 1997,2001\n" +
                                          "All rights reserved";

  private static final String CLASS_NAME = "IhsLinkSymbol";

  // RAS macros
  private static final String RASconstructor0        = CLASS_NAME + ":" + "IhsLinkSymbol(link, line, symbol1, symbol2, font, truncateType, flyoverHandler)";
  private static final String RASconstructor1        = CLASS_NAME + ":" + "IhsLinkSymbol(link, symbol1, symbol2, font, truncateType, flyoverHandler)";
  private static final String RASsetFiltered         = CLASS_NAME + ":" + "setFiltered(isFiltered)";
  private static final String RASpaint               = CLASS_NAME + ":" + "paint(g)";
  private static final String RASgetCenter           = CLASS_NAME + ":" + "getCenter()";
  private static final String RASgetModelCenter      = CLASS_NAME + ":" + "getModelCenter()";
  private static final String RASshowLineSelect      = CLASS_NAME + ":" + "showLineSelect(g)";
  private static final String RASdisconnect          = CLASS_NAME + ":" + "disconnect()";
  private static final String RASisNearLine          = CLASS_NAME + ":" + "isNearLine(x, y)";
  private static final String RASsetStatus           = CLASS_NAME + ":" + "setStatus(color)";
  private static final String RAScheckParallelLinks  = CLASS_NAME + ":" + "checkParallelLinks(symbolSize)";
  private static final String RASgetTerminalEnd1     = CLASS_NAME + ":" + "getTerminalEndPointSymbol1()";
  private static final String RASgetTerminalEnd2     = CLASS_NAME + ":" + "getTerminalEndPointSymbol2()";
  private static final String RASisOver              = CLASS_NAME + ":" + "isOver(x, y)";
  private static final String RASbend                = CLASS_NAME + ":" + "bend(tackpointsymbol)";
  private static final String RASunbend              = CLASS_NAME + ":" + "unbend(tackpointsymbol)";
  private static final String RASmyMouseDrag         = CLASS_NAME + ":" + "myMouseDrag(event, x, y)";
  private static final String RASmyMouseUp           = CLASS_NAME + ":" + "myMouseUp(event, x, y, drop)";
  private static final String RASsetFlyoverMode      = CLASS_NAME + ":" + "setFlyoverMode(isFlyover)";
  private static final String RASsetSegmentFlyoverMode=CLASS_NAME + ":" + "setFlyoverMode(isFlyover)";
  private static final String RASdrawStatusFlag      = CLASS_NAME + ":" + "drawStatusFlag(g)";
  private static final String RASdrawAggregation     = CLASS_NAME + ":" + "drawAggregation(g)";
  private static final String RASputModifierOnThisSegment=CLASS_NAME + ":" + "putModifierOnThisSegment()";
  private static final String RASgetFlagPosition     = CLASS_NAME + ":" + "getFlagPosition(size)";
  private static final String RASgetAggregationPosition=CLASS_NAME + ":" + "getAggregationPosition(size)";
  private static final String RASgetModifierSize     = CLASS_NAME + ":" + "getModifierSize()";

  // maximum distance away from the line to say it is on the line.
  public static final int MAX_SELECT_DISTANCE = 6;
  public static final int DEFAULT_LINE_THICKNESS = 2;
  public static final int MIN_LINE_THICKNESS = 1;
  public static final int MAX_LINE_THICKNESS = 4;

  /**
   * Pixel tolerance within which a line counts as vertical or horizontal in isNearLine.
   */
  private static final int ALMOST_STRAIGHT = 10;

  // The underlying line connecting the two symbols.
  // Stored here because this symbol IS a line context.
  // Because it is a line context, all operations on the
  // u/l line are forwarded by this symbol.
  private IhsALine line_;

  private IhsADisplayableSymbol symbol1_;  // NOTE: These can be internal nodes
  private IhsADisplayableSymbol symbol2_;

  private Color lineColor_;
  private int lineThickness_;
  private int lineStyle_;

  /**
   * Non-null means this link belongs to a parallel group. It holds the shared list, including this
   * symbol, and switches on the end point offset.
   */
  private IhsLinkSymbolList parallelLinks_;
  /**
   * Position in the parallel group; 0 is the core and is drawn without offset.
   */
  private int parallelCount_;
  private IhsPosition parallelOffset_; // how much to add to the center
  private boolean bShowConnection_;

  // true if out of filter, else false.
  private boolean isFiltered_;

  // true if filtering UI, else false for viewing UI.
  private boolean isFilterMode_;

  /**
   * Created on the first drag event; the two bands share the pointer as their moving end.
   */
  private IhsRubberbandLine rubberbandLine1_;
  private IhsRubberbandLine rubberbandLine2_;

  // forget drawing, need to set canvas size to be small to allow
  // the lines to be ctrl selected.
  private static int CANVAS_WIDTH                     = 10;
  private static int CANVAS_HEIGHT                    = 10;

  private Color       xorModeColor_;

  // number of end points of this line that are tack points
  // (non-zero if this is a section of a segmented line).
  private int tackPointCount_;

  // Symbol representing the monitor monitor count object for this link.
  private IhsMonitorCountSymbol countSymbol1_;
  private IhsMonitorCountSymbol countSymbol2_;

  /**
   * Connects two given node symbols with a line
   *
   * @param IhsLink the link connecting two nodes.
   * @param IhsADisplayableSymbol one of the node symbols.
   * @param IhsADisplayableSymbol one of the node symbols.
   * @param Font used to display label of the line.
   * @param IhsIFlyoverHandler needed when user moves mouse over
   *        link symbol.
   */
  public IhsLinkSymbol(IhsLink pObject, IhsADisplayableSymbol symbol1,
                       IhsADisplayableSymbol symbol2, Font font,
                       int truncateType, IhsIFlyoverHandler flyoverHandler)
  {
    this(pObject, null, symbol1, symbol2, font, truncateType, flyoverHandler);
  }

  /**
   * Connects two nodes or a segment and a node if the passed in line
   * is non-null or uses a geometric line between the two nodes if line
   * is null.
   *
   * @param IhsLink link displayed.
   * @param IhsALine a broken line connecting the two node symbols.
   * @param IhsADisplayableSymbol one of the node symbols.
   * @param IhsADisplayableSymbol second node symbol on line.
   * @param Font label font for the line.
   * @param IhsIFlyoverHandler needed to create flyover window.
   */
  protected IhsLinkSymbol(IhsLink pObject, IhsALine line, IhsADisplayableSymbol symbol1,
                          IhsADisplayableSymbol symbol2, Font font, int truncateType,
                          IhsIFlyoverHandler flyoverHandler)
  {
    super(pObject, new Dimension(CANVAS_WIDTH, CANVAS_HEIGHT), flyoverHandler);

    line_ = null;
    symbol1_ = null;
    symbol2_ = null;

    lineColor_ = Color.black;
    lineThickness_ = DEFAULT_LINE_THICKNESS;
    lineStyle_ = 0;
    parallelLinks_ = null;
    parallelCount_ = 0;
    parallelOffset_ = new IhsPosition(0, 0, 0);

    bShowConnection_ = true;
    isFiltered_ = false;
    isFilterMode_ = false;

    rubberbandLine1_ = null;
    rubberbandLine2_ = null;

    xorModeColor_ = Color.black;

    tackPointCount_ = 0;
    countSymbol1_ = null;
    countSymbol2_ = null;

    IhsAssert.isTrue(symbol1 instanceof IhsIEndPointSymbol && symbol2 instanceof IhsIEndPointSymbol);

    IhsResourceType  linkType;
    linkType  = pObject.getResourceType();

    IhsAssert.notNull(linkType);

    // If there is no broken linke, get a geometric line.
    if (line == null)
    {
      IhsAssert.isTrue(linkType.getGeometric() instanceof IhsALine);
      line = (IhsALine)linkType.getGeometric();
    }

    // Must run before any isSegment() test below, because tackPointCount_ is counted there.
    initLinkSymbol(line, symbol1, symbol2);

    setXORModeColor(xorModeColor_);

    // don't create link lable here if this is just a segment
    // the label will be constructed on one of the terminal link symbols
    if ((!isSegment()) || (symbol1_ instanceof IhsNodeSymbol))
    {
      createLabel(pObject.getName(), font , truncateType, pObject.getLabelPosition());
    }

    if ( (pObject.getMonitorCount1() != null) && ( (!isSegment()) || (symbol1_ instanceof IhsNodeSymbol) ))
    {
      countSymbol1_ = new IhsMonitorCountSymbol(pObject.getMonitorCount1(), this, (IhsNodeSymbol)symbol1_, font, truncateType, flyoverHandler);
    }
    if ( (pObject.getMonitorCount2() != null) && ( (!isSegment()) || (symbol2_ instanceof IhsNodeSymbol) ) )
    {
      countSymbol2_ = new IhsMonitorCountSymbol(pObject.getMonitorCount2(), this, (IhsNodeSymbol)symbol2_, font, truncateType, flyoverHandler);
    }

    // The scheme property is read with default 2 and bounds 1 and 4. It overrides the default
    // assigned above.
    lineThickness_ = IhsTopologyInterface.getTopologyInterface().getSchemeProperties().getNumeric("line_thickness", DEFAULT_LINE_THICKNESS, MIN_LINE_THICKNESS, MAX_LINE_THICKNESS);

    if (IhsRAS.traceOn(512, 16))
    {
      IhsRAS.methodEntryExit(RASconstructor0,
                             IhsRAS.toString(this));
    }
  }

  /**
   * Create a new segmented line symbol that replaces some part a this link symbol
   *
   * @param new end point symbol
   * @return new link symbol connecting the two end points.
   */
  public IhsLinkSymbol bend(IhsTackPointSymbol symbol)
  {
    boolean bInfo   = IhsRAS.traceOn(512, 2);
    IhsRAS.traceOn(512, 32);
    long    start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASbend, IhsRAS.toString(symbol));
    }

    // create a new link
    IhsLink newLink = new IhsLink((IhsLink)getDisplayable());

    // set up the end point of the new link and line
    newLink.setEndPoint1Id(symbol.getDisplayable().getDisplayId());

    // save the label
    IhsLabelSymbol label = getLabel();

    if (label!=null)
    {
      // reset the label at its current location
      IhsPosition ip = label.myGetLocation();
      label.mySetLocation((int)ip.x,(int)ip.y);
    }

    // End 2 moves to the new segment. Its count symbol is dropped here, and the new symbol's
    // constructor rebuilds it when that end is a node.
    if (countSymbol2_ != null)
    {
      ((IhsView)getParent()).remove(countSymbol2_);
      countSymbol2_ = null;
    }

    // add the new symbol as an endpoint for this link
    symbol.addLinkSymbol(this);

    // remove this link from the old end point symbol
    ((IhsIEndPointSymbol)symbol2_).removeLinkSymbol(this);

    // create a new link symbol between the new tackpoint symbol and old endpoint
    IhsView                  view = (IhsView) getParent();
    // Its symbol 1 is a tack point, so the constructor creates no label for it; the existing label
    // is handed over below.
    IhsLinkSymbol     newLinkSymbol = new IhsLinkSymbol(newLink,
                                                        symbol,
                                                        symbol2_,
                                                        view.getFont(),
                                                        view.getViewSettings().getLabelTruncate(),
                                                        getFlyoverHandler());

    newLinkSymbol.setLabel(label);
    newLinkSymbol.setLineColor(this.getLineColor());
    newLinkSymbol.setLineStyle(this.getLineStyle());

    // now connect this symbol to the new tackpoint symbol
    setEndPointSymbol2(symbol);
    ((IhsLink)getDisplayable()).bend(symbol.getDisplayable().getDisplayId());

    // handle selection stuff
    select();
    newLinkSymbol.selectSegment();
    ((IhsView)getParent()).addSelectedSymbol(newLinkSymbol);

    // clear the parallel links of both segments
    setParallelLinks(null);
    newLinkSymbol.setParallelLinks(null);

    if (bInfo)
    {
      IhsRAS.methodExit(RASbend, start);
    }

    return newLinkSymbol;
  }

  /**
   * Spreads the links of a parallel group to alternating sides of the core link, which keeps count
   * 0 and no offset. Odd counts shift by a positive amount and even counts by a negative one:
   * counts 1, 2, 3, 4 give +1, -1, +2 and -2 steps. For a modifier 20 wide and thickness 2, the
   * step is 20/5 + 2/2 = 5, so count 3 gives +10.
   */
  public final void calcParallelOffset(Dimension modifierSize)
  {
    if (parallelCount_ > 0)
    {
      int         offsetAmount = 0;
      int         incAmount  = ((modifierSize.width / 5) + (lineThickness_ / 2));

      if ((parallelCount_ % 2) != 0)
      {
        int num = (parallelCount_ + 1) / 2;
        offsetAmount = num * incAmount;
      }
      else
      {
        int num = parallelCount_ / 2;
        offsetAmount = (num * incAmount) * (-1);
      }
      // now make sure it isn't bigger than half of the modifer size.
     if (offsetAmount > (modifierSize.width / 2))
     {
       offsetAmount = modifierSize.width / 2;
     }
     else if (offsetAmount < -(modifierSize.width / 2))
     {
       offsetAmount = -(modifierSize.width / 2);
     }

     // now sort out which direction the line is going.
     double slope = IhsALine.calcSlope(symbol1_.getCenter(), symbol2_.getCenter());
     // Lines steeper than slope 2 are shifted only in x, and lines flatter than 0.5 only in y. The
     // other component of parallelOffset_ keeps whatever it held before; it starts at 0.
     if ((slope == 12345.12345) ||
         (Math.abs(slope)>2))
     {
       // vertical line just shift in x
       parallelOffset_.x = offsetAmount;
     }
     else
     if ((slope == 0.0) || (Math.abs(slope) < 0.5))
     {
       // horizontal line, just shift in y
       parallelOffset_.y = offsetAmount;
     }
     else // it's a mixed line determine how to shift in x and y
     {
       boolean slopeIsNegative = false;
       if (offsetAmount < 0)
       {
         slopeIsNegative = true;
       }

       // Splits the offset equally over x and y so the diagonal shift has about the offset's
       // length. For offset 10, 100/2 = 50 and sqrt gives 7. The square is divided as an int
       // before sqrt, and squaring drops the sign, which is restored below.
       int adjusted = (int)(Math.sqrt(offsetAmount*offsetAmount / 2));

       if (slopeIsNegative)
       {
         adjusted = adjusted * -1;
       }

       if (slope > 0.0)
       {
         parallelOffset_.x    = adjusted;
         parallelOffset_.y   = (adjusted * -1);
       }
       else
       {
         parallelOffset_.x   = (adjusted * -1);
         parallelOffset_.y   = (adjusted * -1);
       }
     }
    }
  }

//-----------------------------------------------------------------------------
//  Find the other links that join the same end points in both
//  directions and set them up as parallel lines.
//-----------------------------------------------------------------------------
  public final void checkParallelLinks(Dimension modifierSize)
  {
    IhsAssert.notNull(modifierSize);

    // Runs only once per symbol; after this link has joined a group, later calls do nothing.
    if (parallelLinks_ == null)
    {
      // get the list of links coming from the parent and see if it contains
      // parallel links. If it does then add it to the parallel list and set
      // up the parallel count.

      IhsLinkSymbolList parallelSymbols = null;
      IhsLinkSymbolList parent = ((IhsIEndPointSymbol)symbol1_).getLinkSymbolList();

      if (parent != null)
      {
        IhsLinkSymbol parallelLinkSymbol = null;

        for (int i = 0; i < parent.size(); i++)
        {
          parallelLinkSymbol = parent.getAt(i);
          // This scans only the links at the symbol 1 end. isParallel also needs the same symbol
          // 2, so that is enough to find every parallel link.
          if ((parallelLinkSymbol != this) && (isParallel(parallelLinkSymbol)))
          {
            // oh the fun, it is a parallel link,
            // get the symbols parallel links symbols,

            parallelSymbols = parallelLinkSymbol.getParallelLinks();

            // if the this symbol is the first parallel found
            // then make it the "core"
            // make a new list and set the count to 0.

            if (parallelSymbols == null)
            {
              parallelSymbols = new IhsLinkSymbolList(10,10);
              parallelLinkSymbol.setParallelCount(0);
              parallelSymbols.add(parallelLinkSymbol);
              parallelLinkSymbol.setParallelLinks(parallelSymbols);
            }
          }
        } // end for loop

        if (parallelSymbols != null)
        {
          // This symbol's count is the group size before it is appended. The core has 0, the next
          // link 1, then 2, and so on.
          int number = parallelSymbols.size();

          // update the parallel count to include this symbol.
          setParallelCount(number);

          // add to the list appear after the last one
          // in the list, this is so that when the parallel
          // symbols are asked to update themselves the new one
          // is updated last, thereby saving an iteration.

          parallelSymbols.add(this);
          parallelLinks_ = parallelSymbols;
        }
      }
    }
  }

//-----------------------------------------------------------------------------
//  Disconnects this line symbol from all of its attached symbols.
//-----------------------------------------------------------------------------
  public final void disconnect()
  {
    ((IhsIEndPointSymbol)symbol1_).removeLinkSymbol(this);
    ((IhsIEndPointSymbol)symbol2_).removeLinkSymbol(this);
  }

//-----------------------------------------------------------------------------
//  Draw an aggregation symbol on the first segment of the link.
//-----------------------------------------------------------------------------
  protected void drawAggregation(Graphics g)
  {
    boolean bInfo   = IhsRAS.traceOn(512, 256);

    long start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASdrawAggregation, IhsRAS.toString(g));
    }

    if (putModifierOnThisSegment())
    {
      Dimension sz = getModifierSize();
      Point            center = getAggregationPosition(sz);
      IhsDrawingUtility.drawAggregation(g, center, sz);
    }

    if (bInfo)
    {
      IhsRAS.methodExit(RASdrawAggregation, start);
    }
  }

  /**
   * Draw the status flag over the link if a flag has been set on it.
   */
  protected void drawStatusFlag(Graphics g)
  {
    boolean bInfo   = IhsRAS.traceOn(512, 256);

    long    start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASdrawStatusFlag, IhsRAS.toString(g));
    }

    // Is the status depicted on this link.
    if (putModifierOnThisSegment())
    {
      Dimension sz = getModifierSize();
      Point              flagPos = getFlagPosition(sz);
      IhsDrawingUtility.drawFlag(g, flagPos, sz, getResource().getUserStatus());
    }

    if (bInfo)
    {
      IhsRAS.methodExit(RASdrawStatusFlag, start);
    }
  }

//-----------------------------------------------------------------------------
//  Return the best place to put the aggrgation depending upon what type the
//  current segement is.
//-----------------------------------------------------------------------------
  protected Point getAggregationPosition(Dimension size)
  {
    boolean bInfo   = IhsRAS.traceOn(512, 256);

    long    start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASgetAggregationPosition, IhsRAS.toString(size));
    }

    Point      center = new Point();

    // With no positive width, the position comes from the canvas bounds instead of the line
    // center.
    if (width_ <= 0)
    {
      center.x = x_ + width_ + size.width / 2;
      center.y = y_ + height_ + size.height / 2;
    }
    else
    {
      IhsPosition pos = getCenter();
      center.x = pos.x - (size.width / 2);
      // Example: size 12x12, center (50,50). The aggregation goes to (44, 50+6-3) = (44,53), below
      // the line.
      center.y = pos.y + (size.height / 2) - 3;  // so it is below the line
    }

    if (bInfo)
    {
      IhsRAS.methodExit(RASgetAggregationPosition, start, IhsRAS.toString(center));
    }

    return (center);
  }

//-----------------------------------------------------------------------------
//  Return the center of the line connecting the two symbols.
//-----------------------------------------------------------------------------
  public IhsPosition getCenter()
  {
    boolean bInfo   = IhsRAS.traceOn(512, 256);
    long    start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASgetCenter);
    }

    IhsPosition     pos1   = getEndPoint1();
    IhsPosition     pos2   = getEndPoint2();
    IhsPosition     offset = getLineOffset(pos1, pos2);
    // Midpoint as the smaller coordinate plus half the difference; ints truncate. Example: (10,40)
    // and (30,20) give (20,30).
    IhsPosition     center = new IhsPosition(((Math.abs(pos2.x - pos1.x)) / 2) + offset.x,
                                         ((Math.abs(pos2.y - pos1.y)) / 2) + offset.y, 0);

    if (bInfo)
    {
      IhsRAS.methodExit(RASgetCenter, start, IhsRAS.toString(center));
    }

    return (center);
  }

  /**
   * Returns an ordered link symbol list of all the segments
   * connecting to this segment; including this segment.
   */
  public IhsLinkSymbolList getConnectedSegments()
  {
    IhsLinkSymbolList lst = new IhsLinkSymbolList(5,5);

    if (isSegment())
    {
      IhsADisplayableSymbol ts1 = getTerminalEndPointSymbol1();
      IhsLinkSymbolList allTS1 = ((IhsIEndPointSymbol)ts1).getLinkSymbolList();
      IhsLinkSymbol ls = null;

      // Picks the first link at terminal end 1 with the same resource id; that is the first
      // segment of this line.
      for (int i=0;i<allTS1.size();i++)
      {
        ls = allTS1.getAt(i);

        if (ls.getResource().getResourceId().equals(getResource().getResourceId()))
        {
          lst.add(ls);
          break;
        }
      }

      // Walks from the terminal symbol 1 end along symbol 2 through each tack point. Each tack
      // point is expected to hold exactly two links, at indices 0 and 1; the one that is not the
      // current segment is taken. The result is ordered from the terminal end 1 to the terminal
      // end 2.
      while ((ls != null) && (ls.getEndPointSymbol2() instanceof IhsTackPointSymbol))
      {
        IhsTackPointSymbol tps = (IhsTackPointSymbol)ls.getEndPointSymbol2();
        allTS1 = tps.getLinkSymbolList();

        if (allTS1.getAt(1) != ls)
        {
          ls = allTS1.getAt(1);
        }
        else
        {
          ls = allTS1.getAt(0);
        }

        lst.add(ls);
      }
    }
    else
    {
      lst.add(this);
    }

    return lst;
  }

//-----------------------------------------------------------------------------
//  Return the position of an end point of the line, shifted by the
//  parallel offset if this is a parallel link.
//-----------------------------------------------------------------------------
  public IhsPosition getEndPoint1()
  {
    IhsPosition pos = symbol1_.getCenter();

    // The same offset is added to both ends, so a parallel link is translated as a whole and keeps
    // its slope.
    if (parallelLinks_ != null)
    {
      pos = new IhsPosition(pos.x+parallelOffset_.x, pos.y+parallelOffset_.y, 0);
    }
    return pos;
  }

  public IhsPosition getEndPoint2()
  {
    IhsPosition pos = symbol2_.getCenter();

    if (parallelLinks_ != null)
    {
      pos = new IhsPosition(pos.x+parallelOffset_.x, pos.y+parallelOffset_.y, 0);
    }
    return pos;
  }

//-----------------------------------------------------------------------------
//  Returns the symbols at the ends of this line.
//-----------------------------------------------------------------------------
  public final IhsADisplayableSymbol getEndPointSymbol1()
  {
    return symbol1_;
  }

  public final IhsADisplayableSymbol getEndPointSymbol2()
  {
    return symbol2_;
  }

//-----------------------------------------------------------------------------
//  Return the best place to put the flag depending upon what type the
//  current segement is.
//-----------------------------------------------------------------------------
  protected Point  getFlagPosition(Dimension size)
  {
    boolean bInfo   = IhsRAS.traceOn(512, 256);

    long    start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASgetFlagPosition, IhsRAS.toString(size));
    }

    Point      center = new Point();

    if (width_ <= 0)
    {
      center.x = x_ + width_ + size.width / 2;
      center.y = y_ - height_ + size.height / 2;
    }
    else
    {
      IhsPosition pos = getCenter();
      center.x = pos.x - (size.width / 2);
      // Example: size 12x12, center (50,50). The flag goes to (44, 50-12-6+3) = (44,35), above the
      // line.
      center.y = pos.y - size.height - (size.height / 2) + 3;  // so it is above the line
    }

    if (bInfo)
    {
      IhsRAS.methodExit(RASgetFlagPosition, start, IhsRAS.toString(center));
    }

    return (center);
  }

  public String getFlyoverLabel()
  {
    return IhsFlyoverUtil.getFlyoverLabel(this, getResource());
  }

  public Image getImage()
  {
    return (null);
  }

//-----------------------------------------------------------------------------
//  Returns the color that is used to render the line.
//-----------------------------------------------------------------------------
  public final Color getLineColor()
  {
    return lineColor_;
  }

//-----------------------------------------------------------------------------
// returns the direction of the line: 0 => no direction
// 1 => left to right, 2 => right to left, 3 => bi-directional
//-----------------------------------------------------------------------------
  public final int    getLineDirection()
  {
    int      direction = getLink().getDirection();

	// A segment between two tack points never draws an arrow. An end segment keeps only the arrow
	// that points at its node. For example, direction 3 becomes 1 when the node is at end 2 and 2
	// when it is at end 1.
	if (isSegment())
	{
	  if (tackPointCount_ == 2)
	  {
	    direction = 0;
	  }
	  else
	  {
		  // a segmented line can have only one lead pointing to a node.
		  // if that lead has already been drawn then the direction
		  // of it should be set to none. Otherwise it should be set
		  // such that it points to the node.
		  switch( direction ) {
		  case 1:
			direction =  (getEndPointSymbol1() instanceof IhsTackPointSymbol)?1:0;
			break;
		  case 2:
            		direction = (getEndPointSymbol1() instanceof IhsTackPointSymbol)?0:2;
			break;
		  case 3:
			direction = (getEndPointSymbol1() instanceof IhsTackPointSymbol)?1:2;
			break;
		  }
	  }
	}
	return direction;
  }

//-----------------------------------------------------------------------------
//  Returns the smaller x and the smaller y of the two positions.
//-----------------------------------------------------------------------------
  private IhsPosition getLineOffset(IhsPosition pos1, IhsPosition pos2)
  {
    IhsPosition offset = new IhsPosition(0, 0, 0);

    if (pos1.x > pos2.x)
    {
      offset.x = pos2.x;
    }
    else
    {
      offset.x = pos1.x;
    }
    if (pos1.y > pos2.y)
    {
      offset.y = pos2.y;
    }
    else
    {
      offset.y = pos1.y;
    }

    return offset;
  }

//-----------------------------------------------------------------------------
//  Returns the style that is used to render the line.
//-----------------------------------------------------------------------------
  public final int getLineStyle()
  {
    return lineStyle_;
  }

//-----------------------------------------------------------------------------
//  Returns the line thickness of the link symbol.
//-----------------------------------------------------------------------------
  public final int getLineThickness()
  {
    return lineThickness_;
  }

//-----------------------------------------------------------------------------
//  Get the IHS link object that is the context for this object.
//-----------------------------------------------------------------------------
  public final IhsLink getLink()
  {
    return (IhsLink) getDisplayable();
  }

//-----------------------------------------------------------------------------
//  All annotations must fit into a box this wide for the tick to
//  hookup to the symbol above
//-----------------------------------------------------------------------------
  public final int getMaxLabelWidth()
  {
    Dimension      size = symbol1_.getSize();
    // Example: a symbol 1 width of 32 allows labels up to 96 wide.
    return (size.width * 3);
  }

//-----------------------------------------------------------------------------
//  Return the model center of the line connecting the two symbols.
//-----------------------------------------------------------------------------
  public IhsPosition getModelCenter()
  {
    boolean bInfo   = IhsRAS.traceOn(512, 256);

    long    start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASgetModelCenter);
    }
    IhsAssert.notNull(symbol1_, "Can't calculate center without end points.");
    IhsAssert.notNull(symbol2_, "Can't calculate center without end points.");

    // Uses the end symbols' model centers, so the parallel offset is not applied here.
    IhsPosition     pos1   = getModelEndPoint1();
    IhsPosition     pos2   = getModelEndPoint2();

    IhsPosition     offset = getLineOffset(pos1, pos2);
    IhsPosition     center = new IhsPosition(((Math.abs(pos2.x - pos1.x)) / 2) + offset.x,
                                              ((Math.abs(pos2.y - pos1.y)) / 2) + offset.y, 0);


    if (bInfo)
    {
      IhsRAS.methodExit(RASgetModelCenter, start, IhsRAS.toString(center));
    }

    return (center);
  }

  private IhsPosition getModelEndPoint1()
  {
    return symbol1_.getModelCenter();
  }

  private IhsPosition getModelEndPoint2()
  {
    return symbol2_.getModelCenter();
  }

//-----------------------------------------------------------------------------
//  Determine what the modifier size should be.  We don't want all
//  links to have modifiers the same size as nodes so we use the
//  max of the two and then scale it down.
//-----------------------------------------------------------------------------
  protected Dimension getModifierSize()
  {
    boolean bInfo   = IhsRAS.traceOn(512, 256);

    long    start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASgetModifierSize);
    }

    int      tmp1;
    int      tmp2;
    Dimension sz = new Dimension();

    tmp1 = symbol1_.getSize().width;
    tmp2 = symbol2_.getSize().width;
    // Takes the larger width and the larger height independently: 32x24 and 40x16 give 40x24
    // before scaling.
    sz.width = (tmp1 > tmp2 ? tmp1 : tmp2);
    tmp1 = symbol1_.getSize().height;
    tmp2 = symbol2_.getSize().height;
    sz.height = (tmp1 > tmp2 ? tmp1 : tmp2);
    sz = IhsDrawingUtility.getModifierSize(sz, true);

    if (bInfo)
    {
      IhsRAS.methodExit(RASgetModifierSize, start, IhsRAS.toString(sz));
    }

    return sz;
  }

  public final IhsMonitorCountSymbol getMonitorCountSymbol1()
  {
    return countSymbol1_;
  }

  public final IhsMonitorCountSymbol getMonitorCountSymbol2()
  {
    return countSymbol2_;
  }

  /**
   * For a segment, return the end point symbol that is a node symbol,
   * or null if neither is.  Otherwise return the end point symbol
   * closest to the point (x,y) if the point is near the line, else null.
   */
  public IhsADisplayableSymbol getNearestEndPoint(int x, int y)
  {
    IhsADisplayableSymbol ds = null;

    if (isSegment())
    {
      if (symbol1_ instanceof IhsNodeSymbol)
      {
        ds = symbol1_;
      }
      else if (symbol2_ instanceof IhsNodeSymbol)
      {
        ds = symbol2_;
      }
    }
    else if (isNearLine(x,y))
    {
      IhsPosition pos1 = getEndPoint1();
      IhsPosition pos2 = getEndPoint2();

      double distance1;
      double distance2;

      distance1 = (pos1.x-x) * (pos1.x-x) + (pos1.y-y) * (pos1.y-y);
      distance2 = (pos2.x-x) * (pos2.x-x) + (pos2.y-y) * (pos2.y-y);

      // Compares squared distances, so no sqrt is needed. A tie returns symbol 1. For a segment,
      // the node end is returned whatever x and y are.
      if (distance1 > distance2)
      {
        ds = symbol2_;
      }
      else
      {
        ds = symbol1_;
      }
    }
    return(ds);
  }

//-----------------------------------------------------------------------------
//  Returns the number of links that join the same end points in both
//  directions (poor man's solution to parallel lines).
//  This is NOT the total number of links.
//-----------------------------------------------------------------------------
  public final int getParallelCount()
  {
    return parallelCount_;
  }

//-----------------------------------------------------------------------------
//  Returns the list of all parallel lines.
//-----------------------------------------------------------------------------
  public final IhsLinkSymbolList getParallelLinks()
  {
    return parallelLinks_;
  }

  public final IhsPosition getPos1()
  {
    IhsPosition pos = null;

    // Directions 2 and 3 point at end 1, so that end is moved from the symbol center to the
    // symbol's attach point. Otherwise the plain (parallel-shifted) center is used.
    switch( getLineDirection() ) {
      case 0:
	case 1:
	default:
	  pos = getEndPoint1();
	  break;

	case 2:
	case 3:
	  pos = ((IhsIEndPointSymbol)symbol1_).findAttachPoint( getEndPoint1(), getEndPoint2() );
          break;
    }

    return pos;
  }

  public final IhsPosition getPos2()
  {
    IhsPosition pos = null;

    // Directions 1 and 3 point at end 2, so that end uses the attach point of symbol 2.
    switch( getLineDirection() ) {
      case 0:
	case 2:
	default:
	  pos = getEndPoint2();
	  break;

	case 1:
	case 3:
	  pos = ((IhsIEndPointSymbol)symbol2_).findAttachPoint( getEndPoint2(), getEndPoint1() );
          break;
    }

    return pos;
  }

  public final IhsAResource getResource()
  {
    return (IhsAResource) getDisplayable();
  }

  // Returns the underlying geometric shape of this symbol.
  public IhsAShape getShape()
  {
    return (line_);
  }

  /**
   * Return the terminal end point symbol at the symbol 1 end of the line,
   * following the tack points of a segmented line.
   */
  public final IhsADisplayableSymbol getTerminalEndPointSymbol1()
  {
    boolean bInfo   = IhsRAS.traceOn(512, 256);

    long    start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASgetTerminalEnd1);
    }

    IhsADisplayableSymbol ds = symbol1_;

    if (isSegment() && (symbol1_ instanceof IhsTackPointSymbol))
    {
      IhsLinkSymbol ls = null;
      IhsTackPointSymbol tps = (IhsTackPointSymbol)symbol1_;
      IhsLinkSymbolList lst = tps.getLinkSymbolList();

      for (int i=0; i<lst.size(); i++)
      {
        ls = lst.getAt(i);
        if (ls != this)
        {
          ds = ls.getTerminalEndPointSymbol1();
          break;
        }
      }
    }

    if (bInfo)
    {
      IhsRAS.methodExit(RASgetTerminalEnd1, start);
    }

    return(ds);
  }

  /**
   * Return the terminal end point symbol at the symbol 2 end of the line,
   * following the tack points of a segmented line.
   */
  public final IhsADisplayableSymbol getTerminalEndPointSymbol2()
  {
    boolean bInfo   = IhsRAS.traceOn(512, 256);

    long    start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASgetTerminalEnd2);
    }

    IhsADisplayableSymbol ds = symbol2_;

    if (isSegment() && (symbol2_ instanceof IhsTackPointSymbol))
    {
      IhsLinkSymbol ls = null;
      IhsTackPointSymbol tps = (IhsTackPointSymbol)symbol2_;
      IhsLinkSymbolList lst = tps.getLinkSymbolList();

      for (int i=0; i<lst.size(); i++)
      {
        ls = lst.getAt(i);
        if (ls != this)
        {
          ds = ls.getTerminalEndPointSymbol2();
          break;
        }
      }
    }

    if (bInfo)
    {
      IhsRAS.methodExit(RASgetTerminalEnd2, start);
    }

    return(ds);
  }

//-----------------------------------------------------------------------------
//  Common set up of the line and its end point symbols.
//-----------------------------------------------------------------------------
  private void initLinkSymbol(IhsALine line, IhsADisplayableSymbol symbol1,
                              IhsADisplayableSymbol symbol2)
  {
    IhsAssert.notNull(line);
    IhsAssert.notNull(symbol1);
    IhsAssert.notNull(symbol2);

    line_ = line;
    symbol1_ = symbol1;
    symbol2_ = symbol2;

    ((IhsIEndPointSymbol)symbol1_).addLinkSymbol(this);
    ((IhsIEndPointSymbol)symbol2_).addLinkSymbol(this);

    if (symbol1_ instanceof IhsTackPointSymbol)
    {
      tackPointCount_++;
    }

    if (symbol2_ instanceof IhsTackPointSymbol)
    {
      tackPointCount_++;
    }
  }

  public final boolean isBothEndPointsDisplayable()
  {
    // Checks the direct end symbols, which may be tack points.
    return (symbol1_.isDisplayable() && symbol2_.isDisplayable());
  }

  public final boolean isBothTerminalEndPointsDisplayable()
  {
    IhsADisplayableSymbol ts1 = getTerminalEndPointSymbol1();
    IhsADisplayableSymbol ts2 = getTerminalEndPointSymbol2();

    return (ts1.isDisplayable() && ts2.isDisplayable());
  }

//-----------------------------------------------------------------------------
//  Link is only displayable if displayableSymbo_ is true and both
//  end point symbols are displayable.
//-----------------------------------------------------------------------------
  public final boolean isDisplayable()
  {
    // Uses the terminal end points, not the direct ones. Tack points are shown only while the line
    // is selected (see selectSegment), so an interior segment still displays when the nodes at
    // both far ends do.
    boolean displayable = super.isDisplayable();

    if (displayable)
    {
      displayable = isBothTerminalEndPointsDisplayable();
    }
    return displayable;
  }

  /**
   * returns a nonzero integer if the composite status flags on the view in the
   * UserStatusList and the user status of the associated resource have a common bit set.
   */
  public int  isDrawStatusFlag()
  {
    // Nonzero when any bit is shared, e.g. 0b0110 & 0b0011 = 0b0010.
    int                  flag              = (int) (IhsTopologyInterface.getTopologyInterface().getViewCache()
                                                    .getUserStatusList().getCompositeOnView() &
                                                    getResource().getUserStatus());

    return (flag);
  }

//-----------------------------------------------------------------------------
//  Returns true if this symbol was found to be "out of filter".
//-----------------------------------------------------------------------------
  public final boolean isFiltered()
  {
    return isFiltered_;
  }

//-----------------------------------------------------------------------------
//  Determine if the mouse point (x,y) is within MAX_SELECT_DISTANCE pixels
//  of the line connecting the symbols.  Returns true if it is and false
//  if not.
//-----------------------------------------------------------------------------
  public boolean isNearLine(int x, int y)
  {
    boolean bInfo   = IhsRAS.traceOn(512, 256);
    long start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASisNearLine, IhsRAS.toString(x), IhsRAS.toString(y));
    }

    boolean           inside = false;
    IhsPosition position1 = getEndPoint1();
    IhsPosition position2 = getEndPoint2();

    // End points within 10 pixels in x are treated as a vertical line. Only the x distance to end
    // 1 and the y range are tested. Example: ends (100,10) and (104,90) accept (106,50).
    if (Math.abs(position1.x - position2.x) <= ALMOST_STRAIGHT)
    {
      // line is vertical.
      if ((Math.abs(x - position1.x) <= MAX_SELECT_DISTANCE) &&
          (((y>=position1.y) && (y<=position2.y)) ||
           ((y>=position2.y) && (y<=position1.y))))
      {
        inside = true;
      }
    }
    else
    if (Math.abs(position1.y - position2.y) <= ALMOST_STRAIGHT)
    {
      // line is horizontal.
      if ((Math.abs(y - position1.y) <= MAX_SELECT_DISTANCE) &&
          (((x>=position1.x) && (x<=position2.x)) ||
           ((x>=position2.x) && (x<=position1.x))))
      {
        inside = true;
      }
    }
    else
    if (((x>=position1.x) && (x<=position2.x)) ||
        ((x>=position2.x) && (x<=position1.x)))
    {
      // point is between the x coordinates
      // make sure it is also between the y's.
      if (((y>=position1.y) && (y<=position2.y)) ||
          ((y>=position2.y) && (y<=position1.y)))
      {
        // Create a perpendicular through the click point to the line,
        // get the intersection, and see how close they really are.

        double yi;
        double indent;

        double clickPointX  = x;
        double clickPointY = y;
        double point1X = position1.x;
        double point2X = position2.x;
        double point1Y = position1.y;

        // The earlier branches ensure both |dx| and |dy| exceed ALMOST_STRAIGHT here. So the slope
        // is finite and nonzero, and -1/slope is defined.
        double slope = ((point1Y - position2.y)/(point1X - point2X));
        double lineOffset = point1Y - (slope * point1X);
        indent = 0.0;

        // avoid divide by zero if the line is horizontal
        if (slope != 0.0)
        {
          indent = -1/slope;
        }

        double pointOffset = (clickPointY - (indent * clickPointX));
        if (indent==slope)
        {
          indent = indent +0.0000001;
        }

        // now that we know the slopes of the line and its perpendicular,
        // lets find the point of their intersection (xi,yi)

        double xi = (pointOffset - lineOffset) / (slope - indent);
        yi = (indent * xi) + pointOffset;

        double distance = Math.sqrt(((clickPointX - xi)*(clickPointX - xi)) + ((clickPointY - yi)*(clickPointY - yi)));

        if (distance <= MAX_SELECT_DISTANCE)
        {
          inside = true;
        }
      }
    }

    if (bInfo)
    {
      IhsRAS.methodExit(RASisNearLine, start, IhsRAS.toString(inside));
    }

    return (inside);
  }

//-----------------------------------------------------------------------------
//  Returns true if the x,y position is over the symbol's bounds,
//  or if the line is near the mouse position (as determined by
//  isNearLine).
//-----------------------------------------------------------------------------
  public final boolean isOver(int x, int y)
  {
    boolean bInfo   = IhsRAS.traceOn(512, 256);

    long    start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASisOver, IhsRAS.toString(x), IhsRAS.toString(y));
    }

    boolean over = false;

    if (isDisplayable())
    {
      over = super.isOver(x, y);

      if (over == false)
      {
        // The x and y coordinates may also fall on the link,
        // though not within the link bounds.
        over = isNearLine(x, y);
      }
    }

    if (bInfo)
    {
      IhsRAS.methodExit(RASisOver, start, IhsRAS.toString(over));
    }

    return over;
  }

//-----------------------------------------------------------------------------
//  Determines if this line between the same points as the link
//  passed in.
//-----------------------------------------------------------------------------
  public final boolean isParallel(IhsLinkSymbol link)
  {
    IhsAssert.notNull(link);

    // Matches in either orientation, so links drawn from A to B and from B to A both count as
    // parallel.
    return ((symbol1_ == link.getEndPointSymbol1()) &&
            (symbol2_ == link.getEndPointSymbol2())) ||

           ((symbol1_ == link.getEndPointSymbol2()) &&
            (symbol2_ == link.getEndPointSymbol1()));
  }

  public final boolean isSegment()
  {
    return (tackPointCount_>0);
  }

//-----------------------------------------------------------------------------
//  Check if we want to display this link.
//-----------------------------------------------------------------------------
  public final boolean isShowConnection()
  {
    return (bShowConnection_);
  }

//-----------------------------------------------------------------------------
// This handles rubber band lines when one of the line is being dragged.
//-----------------------------------------------------------------------------
  public boolean myMouseDrag(MouseEvent event, int mx, int my)
  {
    boolean bInfo   = IhsRAS.traceOn(64, 256);
    long    start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASmyMouseDrag, IhsRAS.toString(event), IhsRAS.toString(mx), IhsRAS.toString(my));
    }
    int    button = 0;

    boolean dragging = super.myMouseDrag(event, mx, my);

    if (!isDragInProgress())
    {
      // The first drag event anchors one rubber band at each (parallel-shifted) end. Later events
      // stretch both to the pointer, showing the line bent there.
      rubberbandLine1_ = new IhsRubberbandLine(getParent());
      rubberbandLine2_ = new IhsRubberbandLine(getParent());
      rubberbandLine1_.setAnchor(getEndPoint1().x, getEndPoint1().y);
      rubberbandLine2_.setAnchor(getEndPoint2().x, getEndPoint2().y);
    }
    else
    {
      rubberbandLine1_.stretch(event.getX(), event.getY());
      rubberbandLine2_.stretch(event.getX(), event.getY());
    }
    if (bInfo)
    {
      IhsRAS.methodExit(RASmyMouseDrag, start, IhsRAS.toString(dragging));
    }

    return dragging;
  }

  public boolean myMouseUp(MouseEvent event, int x, int y, boolean isOver)
  {
    boolean bInfo   = IhsRAS.traceOn(64, 2);
    long    start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASmyMouseUp, IhsRAS.toString(event), IhsRAS.toString(x), IhsRAS.toString(y), IhsRAS.toString(isOver));
    }

    // Either rubber band can still be null if no drag event preceded the mouse-up.
    if (rubberbandLine1_ != null)
    {
      rubberbandLine1_.setEnd(event.getX(), event.getY());
    }

    if (rubberbandLine2_ != null)
    {
      rubberbandLine2_.setEnd(event.getX(), event.getY());
    }


    boolean dragging = super.myMouseUp(event, x, y, isOver);

    if (bInfo)
    {
      IhsRAS.methodExit(RASmyMouseUp, start, IhsRAS.toString(dragging));
    }
    return (dragging);
  }

  /**
   * All shapes need a paint method.  Just call shape's paint specifying
   * this symbol as the line context.
   */
  public void paint(Graphics g)
  {
    boolean bInfo   = IhsRAS.traceOn(512, 256);

    long    start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASpaint, IhsRAS.toString(g));
    }

    if (g != null && isDisplayable())
    {
      // draw the link
      line_.draw(g, this);

      // see if we need to draw selection handles for this line symbol
      if (isSelectedState())
      {
        showLineSelect(g);
      }

      // paint the monitor count objects
      if (countSymbol1_ != null)
      {
        countSymbol1_.paint(g);
      }

      if (countSymbol2_ != null)
      {
        countSymbol2_.paint(g);
      }

      // In filter mode only the line, selection handles and count symbols are drawn. The modifiers
      // and label are drawn after the line so they sit on top of it.
      if (!isFilterMode_)
      {
        // for aggregate resources, draw the aggregation symbol too
        if ( (getResource().isAggregate()) && (getResource().isDisplayedAsAggregate()))
        {
          drawAggregation(g);
        }

        // if we want to draw the status flag
        if (isDrawStatusFlag() != 0)
        {
          drawStatusFlag(g);
        }

        // paint the label unless it is expanded
        IhsLabelSymbol label = getLabel();

        // An expanded label is not painted by this symbol.
        if ((label != null) && (!label.isExpanded()))
        {
          label.paint(g);
        }
      }
    }

    if (bInfo)
    {
      IhsRAS.methodExit(RASpaint, start);
    }
  }

//-----------------------------------------------------------------------------
//  Determine whether or not this link should display the modifiers
//  (aggregation, status flag): only the first of the connected segments does.
//-----------------------------------------------------------------------------
  protected boolean putModifierOnThisSegment()
  {
    boolean bInfo   = IhsRAS.traceOn(512, 256);

    long     start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASputModifierOnThisSegment, toString());
    }

    IhsLinkSymbolList lst = getConnectedSegments();

    // Only the first segment in connected order draws the flag and aggregation, so a segmented
    // line shows them once. An unsegmented link gets the list [this] and always draws them.
    boolean put = lst.getAt(0) == this;

    if (bInfo)
    {
      IhsRAS.methodExit(RASputModifierOnThisSegment, start, IhsRAS.toString(put));
    }
    return (put);
  }

  /**
   * Put the simulated selection marks on the kids, then add the selection area to the
   * selection list.
   */
  public void select()
  {
    if (!isSelectedState())
    {
      // Every segment of the line is marked and added to the view's selection list. An unsegmented
      // link is only marked here.
      if (isSegment())
      {
        IhsLinkSymbolList lst = getConnectedSegments();

        for (int i=0;i<lst.size();i++)
        {
          IhsLinkSymbol ls = lst.getAt(i);
          ls.selectSegment();
          ((IhsView)getParent()).addSelectedSymbol(ls);
        }
      }
      else
      {
        selectSegment();
      }
    }
  }

//-----------------------------------------------------------------------------
//  Mark the line segement as selected.
//-----------------------------------------------------------------------------
  public void selectSegment()
  {
    if (!isSelectedState())
    {
      // select the displayable area of the symbol and set selected flag to true
      super.select(true);

      if (isSegment())
      {
        IhsSelectDragCanvas ts1 = getEndPointSymbol1();
        IhsSelectDragCanvas ts2 = getEndPointSymbol2();

        // Tack points are shown while their segment is selected and hidden again by
        // unselectSegment.
        if (ts1 instanceof IhsTackPointSymbol)
        {
          ts1.setDisplayable(true);
        }
        if (ts2 instanceof IhsTackPointSymbol)
        {
          ts2.setDisplayable(true);
        }
      }

      if (countSymbol1_ != null)
      {
        countSymbol1_.select(true);
      }

      if (countSymbol2_ != null)
      {
        countSymbol2_.select(true);
      }

    }
  }

  /**
   * set this symbol displayable and all other segments connected on this canvas
   */
  public void setDisplayable(boolean bDisplay)
  {
     // All connected segments are shown or hidden together so a segmented line appears or
     // disappears as one.
     if (isDisplayable() != bDisplay)
     {
       if (isSegment())
       {
         IhsLinkSymbolList lst = getConnectedSegments();

         for (int i=0;i<lst.size();i++)
         {
           IhsLinkSymbol ls = lst.getAt(i);
           ls.setSegmentDisplayable(bDisplay);
         }
       }
       else
       {
         setSegmentDisplayable(bDisplay);
       }
     }
  }

//-----------------------------------------------------------------------------
//  Set an end point symbol and recount the tack points.
//-----------------------------------------------------------------------------
  public final void setEndPointSymbol1(IhsADisplayableSymbol sym)
  {
    IhsAssert.isTrue(sym instanceof IhsIEndPointSymbol);
    symbol1_ = sym;

    // Recounted from scratch so isSegment() follows the new end. The symbols' link lists are not
    // changed here.
    tackPointCount_ = 0;

    if (symbol1_ instanceof IhsTackPointSymbol)
    {
      tackPointCount_++;
    }

    if (symbol2_ instanceof IhsTackPointSymbol)
    {
      tackPointCount_++;
    }
  }

  public final void setEndPointSymbol2(IhsADisplayableSymbol sym)
  {
    IhsAssert.isTrue(sym instanceof IhsIEndPointSymbol);
    symbol2_ = sym;

    tackPointCount_ = 0;

    if (symbol1_ instanceof IhsTackPointSymbol)
    {
      tackPointCount_++;
    }

    if (symbol2_ instanceof IhsTackPointSymbol)
    {
      tackPointCount_++;
    }
  }

//-----------------------------------------------------------------------------
//  Sets whether or not this symbol was determined to be "out of filter"
//  during filtering operation.
//  If true then draw the line dotted, else draw it solid.
//-----------------------------------------------------------------------------
  public void setFiltered(boolean filtered)
  {
    boolean   bInfo   = IhsRAS.traceOn(512, 256);
    long start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASsetFiltered, IhsRAS.toString(filtered));
    }

    // The filter mode is only reset when the filtered state changes. The line style is set on
    // every call: 1 when filtered, 0 otherwise.
    if (isFiltered_ != filtered)
    {
      isFiltered_ = filtered;
      isFilterMode_ = filtered;
    }

    if (filtered)
    {
    	setLineStyle(1);
    }
    else
    {
    	setLineStyle(0);
    }

    if (bInfo)
    {
      IhsRAS.methodExit(RASsetFiltered, start);
    }
  }

  /**
   * Set this line, label, count and segments to expanded
   * state.
   * Don't paint ancillary stuff (flag, aggregation) if this
   * is filter mode.
   */
  public boolean setFlyoverMode(boolean aMode)
  {
    boolean bInfo    = IhsRAS.traceOn(512, 2);
    boolean changed  = false;
    long    start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASsetFlyoverMode, IhsRAS.toString(aMode));
    }

    if (isDisplayable())
    {
      if (isSegment())
      {
        IhsLinkSymbolList lst = getConnectedSegments();

        for (int i=0;i<lst.size();i++)
        {
          IhsLinkSymbol ls = lst.getAt(i);
          boolean b = ls.setSegmentFlyoverMode(aMode);
          changed = b || changed;
        }
      }
      else
      {
        changed = setSegmentFlyoverMode(aMode);
      }
    }

    // The label's flyover is set even when the link is not displayable.
    if (getLabel() != null)
    {
      getLabel().setFlyover(aMode);
    }

    if (bInfo)
    {
      IhsRAS.methodExit(RASsetFlyoverMode, start, IhsRAS.toString(changed));
    }

    return changed;
  }

  public void setImage(boolean show)
  {
  }

  public void setImage(Image image)
  {
  }

  public final void setLineColor(Color color)
  {
    lineColor_ = color;
  }

  public final void setLineStyle(int style)
  {
    lineStyle_ = style;
  }

//-----------------------------------------------------------------------------
//  1 is the thinnest and 4 is the thickest.
//-----------------------------------------------------------------------------
  public final void setLineThickness(int thickness)
  {
    lineThickness_ = thickness;
  }

  /**
   * Set the monitor count symbol at end point 1.
   */
  public final void setMonitorCountSymbol1(IhsMonitorCountSymbol ms)
  {
    countSymbol1_ = ms;
  }

  /**
   * Set the monitor count symbol at end point 2.
   */
  public final void setMonitorCountSymbol2(IhsMonitorCountSymbol ms)
  {
    countSymbol2_ = ms;
  }

//-----------------------------------------------------------------------------
//  Set the correct value for the number of parallel links.
//-----------------------------------------------------------------------------
  public final void setParallelCount(int count)
  {
    parallelCount_ = count;
  }

//-----------------------------------------------------------------------------
//  Set the correct value for the parallel links.
//-----------------------------------------------------------------------------
  public final void setParallelLinks(IhsLinkSymbolList list)
  {
    parallelLinks_ = list;
  }

  /**
   * set just this segment displayable
   */
  public void setSegmentDisplayable(boolean bDisplay)
  {
     if (isDisplayable() != bDisplay)
     {
       super.setDisplayable(bDisplay);
     }
  }

  /**
   * Called for each link symbol to update itself.
   * Updates the filter mode and the expanded state of the
   * label and count symbols of this segment.
   */
  public boolean setSegmentFlyoverMode(boolean aMode)
  {
    boolean bInfo    = IhsRAS.traceOn(512, 2);
    boolean changed  = false;
    long    start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASsetSegmentFlyoverMode, IhsRAS.toString(aMode));
    }

    if (isDisplayable())
    {
      // Flyover on takes a filtered link out of filter mode so paint draws its flag, aggregation
      // and label. Flyover off puts it back.
      if (aMode)
      {
        if (isFiltered_ && isFilterMode_)
        {
          isFilterMode_ = false;
          changed = true;
        }
      }
      else
      {
        if (isFiltered_ && !isFilterMode_)
        {
          isFilterMode_ = true;
          changed = true;
        }
      }

      IhsLabelSymbol ls = getLabel();

      // Each part is touched only when its state differs, so the result is true only if something
      // actually changed.
      if ((ls!=null) && (ls.isExpanded() != aMode))
      {
        ls.setExpanded(aMode);
        changed = true;
      }

      if ((countSymbol1_!=null) && (countSymbol1_.isExpanded() != aMode))
      {
        countSymbol1_.setExpanded(aMode);
        changed = true;
      }

      if ((countSymbol2_!=null) && (countSymbol2_.isExpanded() != aMode))
      {
        countSymbol2_.setExpanded(aMode);
        changed = true;
      }
    }

    if (bInfo)
    {
      IhsRAS.methodExit(RASsetSegmentFlyoverMode, start, IhsRAS.toString(changed));
    }

    return changed;
  }

  public void setShape()
  {
  }

  public void setShape(IhsAShape shape)
  {
  }

//-----------------------------------------------------------------------------
//  Specifies whether or not a connection should be displayed for this link.
//-----------------------------------------------------------------------------
  public final void setShowConnection(boolean bShow)
  {
    bShowConnection_ = bShow;
  }

//-----------------------------------------------------------------------------
//  Set the color of the link to the color passed in, or to the
//  configured link condition color if that setting is enabled and
//  the base status of the link is good.
//-----------------------------------------------------------------------------
  public void setStatus(Color color)
  {
    IhsTopologySettings settings = IhsTopologyInterface.getTopologyInterface().getTopologySettings();

    // When the setting is on and the base status is good, a color read from the settings replaces
    // the one passed in. Integer.parseInt throws NumberFormatException if that property is not a
    // number.
    if (settings.getProperty("T133").equals("1")
        && settings.isStatusGood(getResource().getBaseStatus()))
    {
      color = new Color(Integer.parseInt(settings.getProperty("T132")));
    }
    setLineColor(color);
    if (IhsRAS.traceOn(512, 2))
    {
      IhsRAS.methodEntryExit(RASsetStatus, IhsRAS.toString(color));
    }
  }

//-----------------------------------------------------------------------------
//  Draw the selection handles at the ends of the line and, if it is not
//  a segment, at its center.
//-----------------------------------------------------------------------------
  public void showLineSelect(Graphics g)
  {
    boolean bInfo    = IhsRAS.traceOn(512, 2);
    long    start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASshowLineSelect, IhsRAS.toString(g));
    }

    Dimension selectCanvas = new Dimension(5, 5);

    if (g != null)
    {
      IhsPosition cornerPos1 = getPos1();
      IhsPosition cornerPos2 = getPos2();

      g.setColor(getBorderColor());

      // Handles are 5x5 and centered on the point, with 5/2 = 2: an end at (100,40) gives a rect
      // at (98,38).
      IhsPosition      selectPoint = new IhsPosition(cornerPos1.x - (selectCanvas.width / 2),
                                               cornerPos1.y - (selectCanvas.height / 2), 0);
      g.fillRect(selectPoint.x, selectPoint.y, selectCanvas.width, selectCanvas.height);

      selectPoint = new IhsPosition(cornerPos2.x - (selectCanvas.width / 2),
                                cornerPos2.y - (selectCanvas.height / 2), 0);

      g.fillRect(selectPoint.x, selectPoint.y, selectCanvas.width, selectCanvas.height);

      // Only an unsegmented link gets a center handle.
      if (!isSegment())
      {
        cornerPos1 = getCenter();
        selectPoint = new IhsPosition(cornerPos1.x - (selectCanvas.width / 2),
                                cornerPos1.y - (selectCanvas.height / 2), 0);

        g.fillRect(selectPoint.x, selectPoint.y, selectCanvas.width, selectCanvas.height);
      }
    }

    if (bInfo)
    {
      IhsRAS.methodExit(RASshowLineSelect, start);
    }
  }

  /**
   * remove the tackpoint symbol and create the segment a line connecting the
   * endpoints
   */
  public IhsLinkSymbol unbend(IhsTackPointSymbol symbol)
  {
    boolean bInfo   = IhsRAS.traceOn(512, 2);
    IhsRAS.traceOn(512, 32);
    long start = 0;

    if (bInfo)
    {
      start = IhsRAS.methodEntry(RASunbend, IhsRAS.toString(symbol));
    }

    IhsLinkSymbolList lst = symbol.getLinkSymbolList();

    IhsLinkSymbol newLinkSymbol = null;

    // Assumes the tack point holds exactly two links and that this symbol ends at it with end 2.
    // The other link's end 2 becomes this symbol's end 2, and the other link is returned.
    if (lst.getAt(0) == this)
    {
      newLinkSymbol = lst.getAt(1);
    }
    else
    {
      newLinkSymbol = lst.getAt(0);
    }

    getLink().unbend(newLinkSymbol.getLink().getEndPoint2Id());

    // fix up the end point symbols
    this.setEndPointSymbol2(newLinkSymbol.getEndPointSymbol2());

    // Add the link symbol to the end point symbol
    ((IhsIEndPointSymbol)newLinkSymbol.getEndPointSymbol2()).addLinkSymbol(this);

    // fix up the count symbols
    IhsMonitorCountSymbol cs = newLinkSymbol.getMonitorCountSymbol2();

    if (cs != null)
    {
      // Count symbol 2 moves from the removed segment to this one and takes over this symbol's
      // selection state.
      this.countSymbol2_ = cs;

      cs.setSymbol(this);
      newLinkSymbol.setMonitorCountSymbol2(null);
      cs.select(this.isSelectedState());
    }

    IhsLabelSymbol label = getLabel();

    if (label!=null)
    {
      // reset the label at its current location
      IhsPosition ip = label.myGetLocation();
      label.mySetLocation((int)ip.x,(int)ip.y);
    }

    if (bInfo)
    {
      IhsRAS.methodExit(RASunbend, start);
    }

    return newLinkSymbol;
  }

  /**
   * Take off all the simulated selection marks and remove the selection area
   * from the selection list.
   */
  public void unselect()
  {
    if (isSelectedState())
    {
      if (isSegment())
      {
        IhsLinkSymbolList lst = getConnectedSegments();

        for (int i=0;i<lst.size();i++)
        {
          IhsLinkSymbol ls = lst.getAt(i);
          ls.unselectSegment();
          ((IhsView)getParent()).removeSelectedSymbol(ls);
        }
      }
      else
      {
        unselectSegment();
      }
    }
  }

//-----------------------------------------------------------------------------
//  Take of the simulated selection markjs
//-----------------------------------------------------------------------------
  public void unselectSegment()
  {
    if (isSelectedState())
    {
      // unselect the displayable area of the symbol and set selected flag to false
      super.select(false);

      if (isSegment())
      {
        IhsSelectDragCanvas ts1 = getEndPointSymbol1();
        IhsSelectDragCanvas ts2 = getEndPointSymbol2();

        if (ts1 instanceof IhsTackPointSymbol)
        {
          ts1.setDisplayable(false);
        }
        if (ts2 instanceof IhsTackPointSymbol)
        {
          ts2.setDisplayable(false);
        }
      }

      if (countSymbol1_!=null)
      {
        countSymbol1_.select(false);
      }

      if (countSymbol2_!=null)
      {
        countSymbol2_.select(false);
      }
    }
  }

/**
 * Update the monitor count symbol at the end node named by the monitor count.
 *
 * @param IhsMonitorCount object containing updates
 */
 public final void updateMonitorCount(IhsMonitorCount mc)
 {
   boolean newSymbol = false;

   IhsView v = (IhsView)getParent();

   IhsNodeSymbol ns = null;

   IhsMonitorCountSymbol cs;

   // Any value other than 1 is treated as end 2.
   if (mc.getWhichEndNode() == 1)
   {
     cs = countSymbol1_;

     if (getEndPointSymbol1() instanceof IhsNodeSymbol)
     {
       ns = (IhsNodeSymbol)getEndPointSymbol1();
     }
   }
   else
   {
     cs = countSymbol2_;

     if (getEndPointSymbol2() instanceof IhsNodeSymbol)
     {
       ns = (IhsNodeSymbol)getEndPointSymbol2();
     }
   }

   // Count symbols exist only at ends that are nodes; for a tack point end nothing changes.
   if (ns!=null)
   {
     if (mc!=null && mc.isSelected())
     {
       if (cs==null)
       {
         // need to create the symbol
         newSymbol = true;
       }
       else if (mc.getName().equals(cs.getMonitorCount().getName()) && mc.getArgs().equals(cs.getMonitorCount().getArgs()))
       {
         // update existing symbol
         cs.setText(mc.getValue());
       }
       else
       {
         // need to recreate symbol, monitor has changed
         newSymbol = true;
       }
     }
     else if (cs!=null)
     {
       // symbol needs to be deleted
       v.remove(cs);
       cs = null;
     }

     if (newSymbol)
     {
       if (cs!=null)
       {
         // delete this symbol
         v.remove(cs);
         cs = null;
       }

       // With no value no new symbol is made, and the end is left without a count symbol.
       if (mc.getValue() != null)
       {
           cs = new IhsMonitorCountSymbol(mc, this, ns, v.getFont(), v.getViewSettings().getLabelTruncate(), getFlyoverHandler());

           v.addMonitorCount(cs);
       }
     }

     if (mc.getWhichEndNode() == 1)
     {
       countSymbol1_ = cs;
     }
     else
     {
       countSymbol2_ = cs;
     }

   }
 }

}
