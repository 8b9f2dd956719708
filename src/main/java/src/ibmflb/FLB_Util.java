/*
 * Static helpers for AWT code: finding the Frame that encloses a component, setting a cursor from
 * a type constant, and blocking until an image has loaded.
 */
package src.ibmflb;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;

/***************************************************************************/
/*      Segment Name:   Source code for general utility routines           */
/*                                                                         */
/*                                                                         */
/***************************************************************************/
public class FLB_Util {

   /***************************************************************************/
   /* get frame cantainer for comp                                            */
   /***************************************************************************/
   public static Frame getFrame(Component comp) {

      Component next = comp;
      // The component itself counts if it is a Frame.
      if (next instanceof Frame)
      {
         return (Frame) next;
      }

      // Walks up the parent chain; null means no Frame ancestor, as for a component not yet added
      // to any window.
      while (true)
      {
         next = next.getParent();
         if (next == null)
         {
            return null;
         }
         if (next instanceof Frame)
         {
            return (Frame) next;
         }

      }
   }

   /***************************************************************************/
   /* set cursor on a component                                               */
   /***************************************************************************/
   public static void setCursor(int cursor, Component comp) {
      // cursor is a Cursor type constant such as Cursor.WAIT_CURSOR.
      comp.setCursor(new Cursor(cursor));
   }


   /***************************************************************************/
   /* Wait for image before continuing                                        */
   /***************************************************************************/
   public static void waitForImage(Image imgObj, MediaTracker mtObj) {

      try

      {
         // The image is registered under ID 0, and the wait covers every image the tracker holds
         // under that ID; an interruption ends the wait silently.
         mtObj.addImage(imgObj, 0);
         mtObj.waitForID(0);

      }
      catch (InterruptedException e) {
      }
   }
}
