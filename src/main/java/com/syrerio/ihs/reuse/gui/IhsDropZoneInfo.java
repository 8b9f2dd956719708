/*
 * Holds a drop zone with a point in root coordinates and converts that point into the drop zone's
 * own coordinates by walking its parent chain.
 */
package com.syrerio.ihs.reuse.gui;

import java.awt.Component;
import java.awt.Point;
import java.util.Stack;

public class IhsDropZoneInfo {
   private static final
      String COPYRIGHT =
         "Licensed Materials-Property Example Corp\n" +
         "5697-GEM\n" +
         "(c)Example Corp 1997,2001\n" +
         "All rights reserved";


  public IhsIDropZone dropzone;// the dropzone
  public int rootx;            // root x
  public int rooty;            // root y
  public int dzx;              // dropzone x
  public int dzy;              // dropzone y

  public IhsDropZoneInfo(IhsIDropZone dropzone, int rootx, int rooty,
    int dzx, int dzy)
  {
    this.dropzone = dropzone;
    this.rootx = rootx;
    this.rooty = rooty;
    this.dzx = dzx;
    this.dzy = dzy;
  }

  /**
   * calculates the relative dropzone xy position.
   */
  public void calculateDropZoneXY(Component targetContainer)
  {
    // Collects the dropzone and every ancestor with the topmost pushed last, so popping yields
    // them from the top down.
    Stack stack = new Stack();
    Component uiparent;
    Component uicomp;
    Point retPoint;

    stack.push(dropzone);
    // dropzone must be a Component, or this cast throws.
    uiparent = ((Component)dropzone).getParent();

    while (uiparent != null)
    {
      stack.push(uiparent);
      uiparent = uiparent.getParent();
    }

    // The topmost ancestor is discarded because rootx and rooty are already relative to it.
    stack.pop();
    dzx = rootx;
    dzy = rooty;
    // Each remaining location is subtracted in turn, ending with the dropzone's own; root
    // (100,50), a panel at (10,5) and a dropzone at (20,10) give dz (70,35).
    while (!stack.isEmpty())
    {
      uicomp = (Component)stack.pop();
      retPoint = (uicomp).getLocation();
      dzx = dzx - retPoint.x;
      dzy = dzy - retPoint.y;
    }
  }

  public String toString()
  {
    StringBuffer retVal = new StringBuffer("DZInfo: ");

    retVal.append(dropzone.toString());
    retVal.append("root x&y = (");
    retVal.append(Integer.toString(rootx)).append(", ").
      append(Integer.toString(rooty)).append(")  dz x&y = (").
      append(Integer.toString(dzx)).append(", ").
      append(Integer.toString(dzy)).append(")");
    return retVal.toString();
  }
}
