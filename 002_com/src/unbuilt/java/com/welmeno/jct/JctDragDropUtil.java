package com.welmeno.jct;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.Serializable;

/**
 * Is a utility class.<p>
 *
 * This class provides a drop area for DnD util use.
 */

public class JctDragDropUtil implements Serializable
{
/***************************************************************************
 *	Constants.
 ***************************************************************************/

 private static int STATE_NONE = 0;
 private static int STATE_MOUSE_ENTERED = 1;
 private static int STATE_DRAG_ENABLED = 2;

/***************************************************************************
 *	Instance Variables.
 ***************************************************************************/

 private JctDropArea ivOwner;
 private int ivState = STATE_NONE;
 private boolean ivDragMode = false;

 /**
  * The owner is also cast to Component and Container, so it must be both.
  */
 public JctDragDropUtil(JctDropArea pOwner)
  {
   ivOwner = pOwner;
  }

/**
 * Test the given point for a component hit.
 */
  
 private Component childHitTest(int pX, int pY, Point pChildXY)
  {
  // Translate the clicked point to the coordinates of the root container.
     Component comp = (Component) ivOwner;
     // Stops at the root without adding the root's own bounds, so the result is in root
     // coordinates. An owner at (10,10) inside a panel at (20,0) maps point (1,1) to (31,11).
     int tX = pX, tY = pY;
     while(comp.getParent() != null)
      {
       Rectangle r = comp.bounds();
       tX += r.x;
       tY += r.y;
       comp = comp.getParent();
      }
    
  // Now find the child under this position.
     Component child = JctDrawUtil.iterativeHitTest(tX,
                                                    tY,
                                                    (Container) comp,
                                                    pChildXY);
     // May be null or a component that is not a drop area; callers test with instanceof.
     return child;
  }

 /**
  * Returns the same flag as isDragMode.
  */
 public boolean getDragMode()
  {
   return ivDragMode;
  }

 public boolean isDragMode()
  {
   return ivDragMode;
  }

/**
 * MouseListener method used for component registration.
 */

 public void mouseClicked(MouseEvent pEvent)
  {
  }

/**
 * MouseListener method used for component registration.
 */

 public void mouseDragged(MouseEvent pEvent)
  {
  // If there is an active drag operation, then drag notification
  // and drop notification are sent from this point.
 
     if (JctManager.getManager().isDragActive())
      {
       // The hit test fills childXY, and that point is passed on to the drop area.
       Point childXY = new Point(0, 0);
       Component hit = childHitTest(pEvent.getX(),
                                    pEvent.getY(),
                                    childXY);

      // Before entering the target, the source must be notified first.

         if (hit instanceof JctDropArea &&
             JctManager.getManager().getTarget() != hit)
          {
           // When the hit drop area differs from the target, the old target, if any, is sent 4
           // with zero coordinates before the new one gets 3. The manager's target changes only
           // afterwards.
           if (JctManager.getManager().getTarget() != null)
            ((JctDropArea) JctManager.getManager().getTarget()).
             dragAndDrop(JctManager.getManager().getDragged(),
                         4,
                         0, 0);

           ((JctDropArea) hit).dragAndDrop(JctManager.getManager().getDragged(),
                                           3,
                                           childXY.x,
                                           childXY.y);
           // Done after both notifications, so getTarget still names the previous target during
           // them.
           updateComponent(hit);
          }
         else
          if (hit instanceof JctDropArea)
           {
            ((JctDropArea) hit).dragAndDrop(JctManager.getManager().getDragged(),
                                            1,
                                            childXY.x,
                                            childXY.y);
           }
         
      // Also update drag mouse position no matter where you are.

         updateManager(pEvent.getX(),
                       pEvent.getY());
      }
  }

/**
 * MouseListener method used for component registration.
 */

 public void mouseEntered(MouseEvent pEvent)
  {
  // Send the mouse position to the manager.
  
     if (JctManager.getManager().isDragActive())
      {
       // Entering only reports the position; target changes happen in mouseMoved and mouseDragged.
       updateManager(pEvent.getX(),
                     pEvent.getY());

       Component target = JctManager.getManager().getTarget();
      }
  }

/**
 * MouseListener method used for component registration.
 */

 public void mouseExited(MouseEvent pEvent)
  {
  }

/**
 * MouseListener method used for component registration.
 */

 public void mouseMoved(MouseEvent pEvent)
  {
  // This will test to see if entered notification should be sent.
  // However, entered notification goes to target.  So if there is
  // no active drag...well you get the point.
    
     if (JctManager.getManager().isDragActive())
      {
       // Unlike mouseDragged, moving over the current target sends nothing. The position update
       // after this block runs even when no drag is active.
       Point childXY = new Point(0, 0);
       Component hit = childHitTest(pEvent.getX(),
                                    pEvent.getY(),
                                    childXY);
      // Before entering the target, the source must be notified first.

         if (hit instanceof JctDropArea &&
             JctManager.getManager().getTarget() != hit)
          {
           if (JctManager.getManager().getTarget() != null)
            ((JctDropArea) JctManager.getManager().getTarget()).
             dragAndDrop(JctManager.getManager().getDragged(),
                         4,
                         0, 0);

           ((JctDropArea) hit).dragAndDrop(JctManager.getManager().getDragged(),
                                           3,
                                           childXY.x,
                                           childXY.y);
           updateComponent(hit);
          }
      }
         
  // Also update drag mouse position no matter where you are.
  
     updateManager(pEvent.getX(),
                   pEvent.getY());
  }

/**
 * MouseListener method used for component registration.
 */

 public void mousePressed(MouseEvent pEvent)
  {
  // This will trigger the start of a drag operation.
    
     if (!JctManager.getManager().isDragActive())
      {
       // Only a single-click press starts a drag; double clicks are ignored.
       if (pEvent.getClickCount() != 1)
         return;

       // Drag mode starts false, so nothing starts until setDragMode(true). The owner is both
       // source and initial target.
       if (ivDragMode)
        {
        // The target and source must be set correctly by
        // beginning the drag.
        
           JctManager.getManager().beginDrag((Component) ivOwner,
                                             pEvent.getX(),
                                             pEvent.getY(),
                                             (Component) ivOwner);

        // Now it is necessary to send the actual pick up message.
        
           ivOwner.dragAndDrop(JctManager.getManager().getDragged(),
                               5,
                               0, 0);
        }
      }
  }

/**
 * MouseListener method used for component registration.
 */

 public void mouseReleased(MouseEvent pEvent)
  {
  // The point is where the drop should be done.
    
     if (JctManager.getManager().isDragActive())
      {
      // Determine what is directly under the mouse.
      
         Point childXY = new Point(0, 0);

         // The hit component is discarded; only childXY is used. The drop goes to the manager's
         // target, not necessarily to what is under the mouse.
         childHitTest(pEvent.getX(),
                      pEvent.getY(),
                      childXY);
         
      // If it is a drop target, then send it.  Notice that the component may not
      // be the drop target...depends on the manger.
      
         Component comp = JctManager.getManager().getTarget();

         // A null or non-drop-area target gets no drop, yet the drag still ends below.
         if (comp instanceof JctDropArea)
           ((JctDropArea) comp).dragAndDrop(JctManager.getManager().getDragged(),
                                            2,
                                            childXY.x,
                                            childXY.y);
         
      // Indicate drag is over.

         ivState = STATE_NONE;
         // Runs on every release during a drag, whether or not a drop was sent.
         JctManager.getManager().endDrag();
      }
  }

 public void setDragMode(boolean pVal)
  {
   ivDragMode = pVal;
  }

/**
 * Update the target component of the drag operation.
 */

 private void updateComponent(Component pComponent)
  {
   JctManager.getManager().setTarget(pComponent);
  }

/**
 * Update the mouse point in the manager.
 */

  private void updateManager(int pX, int pY)
  {
   // The position is sent only when isParentSpace accepts the point for the owner.
   if (JctDrawUtil.isParentSpace(pX, pY, (Container) ivOwner))
     JctManager.getManager().updateMousePos(pX,
                                            pY,
                                            (Component) ivOwner);
  }
}
