package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Class "IhsTackPointSymbol" is a symbol which has no pixels of it's own, yet
 * represents a point along a link symbol, which can be used to bend a link, i.e.
 * to make the link go from one place to another via the tackpoint's location on
 * the map.
 *
 */
public final class IhsTackPointSymbol extends IhsADisplayableSymbol
  implements IhsIEndPointSymbol {
  static final private String      COPYRIGHT           = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved" ;

  static final private String      CLASS_NAME             = "IhsTackPointSymbol";
  static final private String      RASconstructor1        = CLASS_NAME + ":IhsTackPointSymbol(tackpoint)";
  static final private String      RASaddLinkSymbol       = CLASS_NAME + ":addLinkSymbol(linkSymbol)";
  static final private String      RASremoveLinkSymbol    = CLASS_NAME + ":removeLinkSymbol(linkSymbol)";
  static final private String      RASfindAttachPoint     = CLASS_NAME + ":findAttachPoint(pos1, pos2)";

  // list of IhsLinkSymbol objects for a link
  private IhsLinkSymbolList        linkSymbols_           = new IhsLinkSymbolList(20, 10);

  // How large we need our memory image to be
  // in order to render this symbol.
  private static final int CANVAS_WIDTH = 10;
  private static final int CANVAS_HEIGHT = 10;
  private static final int VISIBLE_WIDTH = 5;
  private static final int VISIBLE_HEIGHT = 5;


/**
 * Constructor for IhsTackPointSymbol.
 * @param tackPoint IhsTackPoint
 */
public IhsTackPointSymbol(IhsTackPoint tackPoint) {
  // The canvas is 10x10, while only a 5x5 square is drawn on it.
  super(tackPoint, new Dimension(CANVAS_WIDTH, CANVAS_HEIGHT), null);
  if (IhsRAS.traceOn(512, 16))
    IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(tackPoint));
}


/**
 * Add a link symbol to the endpoint.
 * @param linkSymbol IhsLinkSymbol
 */
final public void addLinkSymbol(IhsLinkSymbol linkSymbol) {
  linkSymbols_.add(linkSymbol);
  if (IhsRAS.traceOn(512, 2))
    IhsRAS.methodEntryExit(RASaddLinkSymbol, IhsRAS.toString(linkSymbol));
}


/**
 * Removes a tackpoint by removing it from one of the link symbols.
 */
public IhsLinkSymbol delete() {
  // Expects at least two link symbols, the links on either side of this tack point.
  IhsLinkSymbolList linkList = getLinkSymbolList();
  IhsLinkSymbol linkSymA = linkList.getAt(0);
  IhsLinkSymbol linkSymB = linkList.getAt(1);

  IhsLinkSymbol returnedLinkSym = null;
  IhsLinkSymbol delLinkSym      = null;

  // find the link symbol close to beginning
  if (linkSymA.getEndPointSymbol1() == this) {
    delLinkSym = linkSymB;
  } else if (linkSymB.getEndPointSymbol1() == this) {
    delLinkSym = linkSymA;
  } else {
    System.out.println("Error!! IhsTackPointSymbol.delete: " +
                       "Tackpoint=" + this +
                       " is not the first end point of "+
                       "any of its link symbols.");
  }
 
  returnedLinkSym = delLinkSym.unbend(this);
  return returnedLinkSym;
}


/**
 * Links always attach at the centre, whatever positions are passed in, so a bent link passes
 * exactly through the tack point.
 */
public IhsPosition findAttachPoint(IhsPosition lastAttachPos, IhsPosition destPos) {
  return getCenter();
}


/**
 * Returns the list of IhsLinkSymbol objects for this endpoint.
 * @return IhsLinkSymbolList
 */
final public IhsLinkSymbolList getLinkSymbolList() {
  return linkSymbols_;
}


/**
 * Gets the tackPoint for this TackPointSymbol.
 * @return tackPoint
 */
final public IhsTackPoint getTackPoint() {
  return (IhsTackPoint) getDisplayable();
}


public void paint(Graphics g) {
  super.paint(g);
  if ((g != null) && isDisplayable()) {
    Color oldColor = g.getColor();
    g.setColor(Color.darkGray);
    // ONLY draw the image if displayable...
    IhsPosition aCenter = getCenter();
    // Subtracting 2 centres the 5-pixel square on the symbol. A centre of (50,50) fills x and y 48
    // to 52.
    g.fillRect(aCenter.x - 2, aCenter.y - 2, VISIBLE_WIDTH, VISIBLE_HEIGHT);
    g.setColor(oldColor);
  }
}


/**
 * Remove a link symbol from the endpoint.
 * @param linkSymbol IhsLinkSymbol
 */
final public void removeLinkSymbol(IhsLinkSymbol linkSymbol) {
  linkSymbols_.remove(linkSymbol);
  if (IhsRAS.traceOn(512, 2))
    IhsRAS.methodEntryExit(RASremoveLinkSymbol, IhsRAS.toString(linkSymbol));
}


/**
 * A tack point is drawn only while it is selected. The guard skips a repeated select.
 */
public void select() {
  if (!isSelectedState()) {
    super.select();
    if (! isDisplayable()) {
      setDisplayable(true);
    }
  }
}


/**
 * Hides the tack point again when it is unselected.
 */
public void unselect() {
  if (isSelectedState()) {
    super.unselect();
    if (isDisplayable()) {
      setDisplayable(false);
    }
  }
}
}
