package com.welmeno.jct;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.Serializable;

// Helper class to make event information easily accessible.
// The viewport and point are only filled in when the event
// comes from a MultiPanelScroll.
class JctEventInfo implements Serializable
{
   public JctEventInfo(MouseEvent e, JctGrid grid)
   {
      int x = e.getX();
      int y = e.getY();
      Object source = e.getSource();
      // Only a MultiPanelScroll source fills these fields. For any other source the viewport and
      // cell viewport stay null and the point stays at (0,0).
      if (source instanceof MultiPanelScroll)
      {
         MultiPanelScroll ep = (MultiPanelScroll)source;
         ivViewport = ep.getViewport();
         // Turns a visible position into a virtual one. A click at (10,5) with the viewport at
         // (100,40) gives (110,45).
         ivPoint.x = x + ivViewport.x;
         ivPoint.y = y + ivViewport.y;
         ivCellsViewport = grid.areaToCells(ivViewport);
      }
   }

   public java.awt.Rectangle getViewport()
   {
      return ivViewport;
   }

   public JctCellRectangle getCellViewport()
   {
      return ivCellsViewport;
   }

   public Point getPoint()
   {
      return ivPoint;
   }

   private Point ivPoint = new Point(0, 0);
   private java.awt.Rectangle ivViewport;
   private JctCellRectangle ivCellsViewport;
}
