/*
 * Checkbox that shows fly-over text through its parent NhmPanel. It listens to its own mouse
 * events. A move while inactive hands the panel this checkbox and the pointer position. A press,
 * drag or exit hands the panel nulls. The flyOverActive flag stops either call from repeating, and
 * getFlyOverText supplies the text given at construction.
 */
package ibm.nways.nhm.eui;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import jclass.bwt.JCCheckbox;

public class
   NhmCheckbox
   extends JCCheckbox
   implements MouseListener,
              MouseMotionListener
{
   private String	text;
   private NhmPanel	parent;
   private boolean	flyOverActive = false;

   public
   NhmCheckbox(
      NhmPanel myparent,
      String mytext
      )
   {
      super( );
      parent = myparent;
      text   = mytext;
      addMouseListener(this);
      addMouseMotionListener(this);
   }

   public
   boolean
   getFlyOverActive(
      )
   {
      return(flyOverActive);
   }

   public
   String
   getFlyOverText(
      )
   {
      return(text);
   }

   public
   void
   mouseClicked(
      MouseEvent e
      )
   {
   }

   public
   void
   mouseDragged(
      MouseEvent e
      )
   {
      stopFlyOver( );
   }

   public
   void
   mouseEntered(
      MouseEvent e
      )
   {
   }

   public
   void
   mouseExited(
      MouseEvent e
      )
   {
      stopFlyOver( );
   }

   public
   void
   mouseMoved(
      MouseEvent e
      )
   {
      startFlyOver(e.getPoint( ) );
   }

   public
   void
   mousePressed(
      MouseEvent e
      )
   {
      stopFlyOver( );
   }

   public
   void
   mouseReleased(
      MouseEvent e
      )
   {
   }

   private
   void
   startFlyOver(
      Point pos
      )
   {
      // Only the first move after a stop reports to the panel; later moves keep the original
      // position until a press, drag or exit.
      if (! flyOverActive)
      {
         parent.setButtonWithFlyOver(this, pos);
         flyOverActive = true;
      }
   }

   private
   void
   stopFlyOver(
      )
   {
      if (flyOverActive)
      {
         parent.setButtonWithFlyOver(null, null);
         flyOverActive = false;
      }
   }
}
