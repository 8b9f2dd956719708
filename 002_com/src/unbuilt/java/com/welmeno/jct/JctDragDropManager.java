/*
 * Tracks one mouse-driven drag at a time through a single shared instance. beginDrag records the
 * source component, the item and the press point, sets the current target and frame, and sums
 * bounds up the parent chain into a desktop offset; when the animation flag is set, it also shows
 * a window that follows the pointer. While a drag is active, the mouse listener methods update the
 * target and frame, and mouseReleased clears the drag state. beginDrag must therefore run first,
 * or every listener returns early.
 */
package com.welmeno.jct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;

/**
 * This is a singleton class. It managed a drag-and-drop operation.
 */

public class JctDragDropManager implements MouseListener, MouseMotionListener, Serializable
{
 
/***************************************************************************
 *	Other Variables.
 ***************************************************************************/

 private static JctDragDropManager ivManager =
  new JctDragDropManager();

 private boolean ivDragActive = false;

 private Component ivDragSource;

 private Object ivDragItem;

 private Point ivDragSourceLocation =
  new Point(0, 0);

 private Frame ivLatestFrame;

 private Component ivLatestComponent;

 private Window ivDragWindow;

 private Point ivOriginToDeskDelta =
  new Point(0, 0);

 private Point ivMouseOffset =
  new Point(5, 5);

 private boolean ivWinAnimate = false;

 private JctDragDropManager()
  {
  }

/**
 * Begin the drag and drop process.
 */

 public void beginDrag(MouseEvent pDragEvent, Object pItem)
  {
   // A second beginDrag during an active drag is ignored, so the first source and item are kept
   // until mouseReleased.
   if (ivDragActive)
     return;

   ivDragSource = (Component) pDragEvent.getSource();
   ivDragItem = pItem;
   ivDragSourceLocation.x = pDragEvent.getX();
   ivDragSourceLocation.y = pDragEvent.getY();
   ivDragActive = true;

   Frame f = JctDrawUtil.getParentFrame(ivDragSource);

   setTarget(ivDragSource);
   setFrame(f);

   // Adds each ancestor's bounds offset, from the source up to the top-level window, to get the
   // source origin in desktop terms. For example, a source at (10,20) in a panel at (5,5) in a
   // frame at (100,50) gives (115,75).
   int dstX = 0, dstY = 0;
   for(Component comp = ivDragSource;
       comp != null;
       comp = comp.getParent())
    {
     Rectangle r = comp.bounds();
     dstX += r.x;
     dstY += r.y;
    }

   ivOriginToDeskDelta.x = dstX;
   ivOriginToDeskDelta.y = dstY;

   if (ivWinAnimate)
    {
     ivDragWindow = new Window(f);
     ivDragWindow.setBackground(Color.red);

     Dimension sourceDim = ivDragSource.size();

     // The window is placed at the origin plus the press point plus the (5,5) mouse offset, so it
     // sits just below and right of the pointer, with the source's size.
     ivDragWindow.reshape(ivOriginToDeskDelta.x + pDragEvent.getX() + ivMouseOffset.x,
                          ivOriginToDeskDelta.y + pDragEvent.getY() + ivMouseOffset.y,
                          sourceDim.width, sourceDim.height);
     ivDragWindow.show();
    }
  }

 public static JctDragDropManager getDragDropManager()
  {
   return ivManager;
  }

 public void mouseClicked(MouseEvent pEvent)
  {
  }

 public void mouseDragged(MouseEvent pEvent)
  {
   JctDebugFrame.out.println("JctDragDropManager: Drag =>" + pEvent.getSource());

   if (!ivDragActive)
     return;

   if (ivLatestComponent != null)
    {
     int orgX = pEvent.getX(),
         orgY = pEvent.getY();
     Component comp;

     for(comp = (Component) pEvent.getSource();
         comp != null;
         comp = comp.getParent())
      {
       Rectangle r = comp.bounds();
       orgX += r.x;
       orgY += r.y;
      }

     int dstX = 0, dstY = 0;
     for(comp = ivLatestComponent;
         comp != null;
         comp = comp.getParent())
      {
       Rectangle r = comp.bounds();
       dstX += r.x;
       dstY += r.y;
      }
    }
   
   // Drag events report points relative to the pressed component, which is the drag source, so the
   // origin delta stored by beginDrag turns them into desktop coordinates.
   int deskX = pEvent.getX() + ivOriginToDeskDelta.x + ivMouseOffset.x,
       deskY = pEvent.getY() + ivOriginToDeskDelta.y + ivMouseOffset.y;

   if (ivDragWindow != null && ivWinAnimate)
     ivDragWindow.move(deskX, deskY);
  }

 public void mouseEntered(MouseEvent pEvent)
  {
   if (!ivDragActive)
     return;

   // Only a change of component resets the target and sends the enter notice. The frame is then
   // re-read from the current target and replaced only if it differs.
   if (pEvent.getSource() != ivLatestComponent)
    {
     setTarget((Component) pEvent.getSource());
     notifyDragEnter((Component) pEvent.getSource(),
                     pEvent.getX(),
                     pEvent.getY());
    }

   Frame f = JctDrawUtil.getParentFrame(ivLatestComponent);

   if (f != ivLatestFrame)
     setFrame(f);
  }

 public void mouseExited(MouseEvent pEvent)
  {
   if (!ivDragActive)
     return;

   // Leaving a component leaves no target or frame until the next mouseEntered.
   setTarget(null);
   setFrame(null);

   notifyDragLeave((Component) pEvent.getSource(),
                   pEvent.getX(),
                   pEvent.getY());
  }

 public void mouseMoved(MouseEvent pEvent)
  {
  }

 public void mousePressed(MouseEvent pEvent)
  {
  }

 public void mouseReleased(MouseEvent pEvent)
  {
   if (!ivDragActive)
     return;

   // Clearing the flag lets the next beginDrag start. The source location and origin delta are not
   // reset here because beginDrag overwrites them.
   ivDragActive = false;
   ivDragSource = null;
   ivDragItem = null;
   ivLatestFrame = null;
   ivLatestComponent = null;

   if (ivDragWindow != null && ivWinAnimate)
    {
     ivDragWindow.hide();
     ivDragWindow.dispose();
    }
  }

 private void notifyDragEnter(Component pComponent, int pX, int pY)
  {
  }

 private void notifyDragLeave(Component pComponent, int pX, int pY)
  {
  }

 private void setFrame(Frame pFrame)
  {
   ivLatestFrame = pFrame;
  }

 private void setTarget(Component pTarget)
  {
   ivLatestComponent = pTarget;
  }

 /**
  * Uses the same ancestor-bounds summation as beginDrag, but starts from the given point and
  * returns a new Point.
  */
 private Point translateToDesktop(int pX, int pY, Component pComp)
  {
   Point trans = new Point(pX, pY);

   for(Component comp = pComp;
       comp != null;
       comp = comp.getParent())
    {
     Rectangle r = comp.bounds();
     trans.x += r.x;
     trans.y += r.y;
    }

   return trans;
  }
}
