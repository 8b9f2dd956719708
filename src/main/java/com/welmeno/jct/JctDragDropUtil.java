/*
 * Mouse handling for a drop area that runs drag and drop through the shared JctManager. In drag
 * mode, a single press starts a drag with the owner as source and sends the owner a begun event.
 * Drags and moves hit test from the top-level container. When the drop area under the pointer
 * changes, the old target gets a leave event, the new one an enter event, and the manager's target
 * is switched. A release sends a drop event to the manager's current target and ends the drag.
 */
package com.welmeno.jct;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.Serializable;

public class JctDragDropUtil implements Serializable
{

   public JctDragDropUtil(JctDropArea ivOwner)
    {
      this.ivOwner = ivOwner;
    }

   /**
    * A press starts a drag only while this is true; moves, drags and releases do not check it.
    */
   public void setDragMode(boolean ivDragMode)
      {
         this.ivDragMode = ivDragMode;
      }

   public boolean getDragMode()
      {
         return this.ivDragMode;
      }

   public boolean isDragMode()
      {
         return this.ivDragMode;
      }

   public void mouseClicked(MouseEvent evt)
    {
    }

   public void mousePressed(MouseEvent evt)
    {
       // Presses during any active drag are ignored, so no second drag starts on top of the first.
       if(JctManager.getManager().isDragActive() == true)
          {
             return;
          }
       if(evt.getClickCount() == 1)
         {
           if(ivDragMode == true)
            {
             // The begun event is sent with position 0,0, not the press point.
             JctManager.getManager().beginDrag((Component) ivOwner, evt.getX(), evt.getY(), (Component) ivOwner);
               ivOwner.dragAndDrop(JctManager.getManager().getDragged(), JctDragDropEvent.EVT_DRAG_BEGUN, 0,0);
            }
         }
    }

   public void mouseReleased(MouseEvent evt)
    {
       if(JctManager.getManager().isDragActive() == false)
          {
             return;
          }
       Point si = new Point(0,0);
       // childHitTest fills si, whose x and y become the drop coordinates; its returned component
       // is ignored and the drop goes to the manager's current target.
       childHitTest(evt.getX(), evt.getY(), si);
       Component tgl = JctManager.getManager().getTarget();
       // A null or non drop area target gets no drop event, but the drag still ends below.
       if(tgl instanceof JctDropArea)
          ((JctDropArea)tgl).dragAndDrop(JctManager.getManager().getDragged(),JctDragDropEvent.EVT_DRAG_DROP,si.x,si.y);

       this.ivState = STATE_NONE;
       JctManager.getManager().endDrag();
    }

   public void mouseEntered(MouseEvent evt)
       {
          if(JctManager.getManager().isDragActive() == true)
            {
             this.updateManager(evt.getX(), evt.getY());
             if(JctManager.getManager().getTarget() != ivOwner)
               {
               }
            }
       }

   public void mouseExited(MouseEvent evt)
       {
       }

   public void mouseDragged(MouseEvent evt)
       {
          if(JctManager.getManager().isDragActive() == true)
            {
               Point si = new Point(0,0);
               Component tt = childHitTest(evt.getX(), evt.getY(), si);
               // Example: dragging from area A into B sends A a leave at 0,0 and B an enter at si,
               // then makes B the target; later drags inside B send over events.
               if((tt instanceof JctDropArea) && (JctManager.getManager().getTarget() != tt))
                 {
                     // leave the previous drop area, enter the new one
                     if(JctManager.getManager().getTarget() != null)
                        ((JctDropArea) JctManager.getManager().getTarget()).dragAndDrop(JctManager.getManager().getDragged(),JctDragDropEvent.EVT_DRAG_LEAVE,0,0);
                          ((JctDropArea) tt).dragAndDrop(JctManager.getManager().getDragged(),JctDragDropEvent.EVT_DRAG_ENTER,si.x,si.y);
                      this.updateComponent(tt);
                 }
               else
               if (tt instanceof JctDropArea)
               {
                   ((JctDropArea) tt).dragAndDrop(JctManager.getManager().getDragged(),JctDragDropEvent.EVT_DRAG_OVER,si.x,si.y);

               }
             // Runs after the enter, leave or over events, so listeners see the previous pointer
             // position in the manager.
             this.updateManager(evt.getX(), evt.getY());
            }
       }

   public void mouseMoved(MouseEvent evt)
       {
         if(JctManager.getManager().isDragActive() == true)
           {
               Point si = new Point(0,0);
               Component tt = childHitTest(evt.getX(), evt.getY(), si);
               if((tt instanceof JctDropArea) && (JctManager.getManager().getTarget() != tt))
                 {
                     if(JctManager.getManager().getTarget() != null)
                          ((JctDropArea) JctManager.getManager().getTarget()).dragAndDrop(JctManager.getManager().getDragged(),JctDragDropEvent.EVT_DRAG_LEAVE,0,0);
                          ((JctDropArea) tt).dragAndDrop(JctManager.getManager().getDragged(),JctDragDropEvent.EVT_DRAG_ENTER,si.x,si.y);
                      this.updateComponent(tt);
                 }
           }
           // Unlike the drag handler, this call sits outside the active check and runs on every
           // move.
           this.updateManager(evt.getX(), evt.getY());
       }

   // Translate to the top-level container and hit test its children from there
   private Component childHitTest(int ivX, int ivY, Point ivSI)
   {
      int x2 = ivX;
      int y2 = ivY;
      Component current = (Component) this.ivOwner;
      // Stops before adding the top-level bounds, so the point ends relative to it: owner at 10,20
      // in a panel at 5,5 in a frame turns 3,4 into 18,29.
      while(current.getParent() != null)
         {
            Rectangle r = current.bounds();
            x2+=r.x;
            y2+=r.y;
            current = current.getParent();
         }
      Component h = JctDrawUtil.iterativeHitTest(x2,y2,(Container)current, ivSI);
      return h;      
   }


   private void updateManager(int x, int y)
    {
      if(JctDrawUtil.isParentSpace(x,y,(Container) this.ivOwner) == true)
        JctManager.getManager().updateMousePos(x,y,(Component) this.ivOwner);
    }

   private void updateComponent(Component ivComponent)
    {
      JctManager.getManager().setTarget((Component) ivComponent);
    }

    private int ivState = STATE_NONE;
    private boolean ivDragMode = false;
    private JctDropArea ivOwner;

    private static int STATE_NONE          = 0;
    private static int STATE_MOUSE_ENTERED = 1;
    private static int STATE_DRAG_ENABLED  = 2;
}
