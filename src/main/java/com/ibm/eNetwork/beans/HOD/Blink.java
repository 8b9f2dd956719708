package com.ibm.eNetwork.beans.HOD;

import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Every blinkTime ms (500) calls blink on each registered ScreenText, alternating the displayRound
 * flag between calls.
 */
public class Blink extends Thread
{

   int   blinkTime = 500;
   boolean  displayRound = true;

   Graphics graphic;
   RasterFont rf;
   int   sizeAscent;
   Hashtable   screenTexts = new Hashtable();

   /**
    * The thread starts from the constructor. A failure to set the name is ignored.
    */
   Blink()
   {
      // Set the thread name if possible.
      //
      try { setName("Blinker Thread"); }
      catch (Exception e) {}

      start();
   }

   // registerScreenText
   //    -register a screen text with the blinker so that this
   //     screenText can be blinked
   //
   synchronized void registerScreenText(ScreenText parent)
   {
   if (screenTexts.get(parent) == null)
            screenTexts.put(parent, parent );
   }

   // deRegisterScreenText
   //    -un-register a screen text with the blinker so that this
   //     screenText can no longer be blinked
   //
   synchronized void deRegisterScreenText(ScreenText parent)
   {
      screenTexts.remove(parent);
   }

   // run
   //    -run implementation for thread
   //
   public synchronized void    run()
   {
      while (true)
      {

         try
         {
      wait(blinkTime);
         }
         catch (InterruptedException ex)
         {
         }

         // Once we wait, call update and then toggle the current
         // display state
         //
         update();

         displayRound = !displayRound;
      }
   }

   // update
   //    -update the state of the blinking screen
   //
   private void update()
   {
      Enumeration e = screenTexts.elements();
      while (e.hasMoreElements())
      {
         ScreenText parent = (ScreenText)e.nextElement();

         // An exception from one screen text is printed and does not stop the others from
         // blinking.
         try
         {
      parent.blink(displayRound);
         }
         catch(Exception e1)
         {
      System.out.println("Received exception in update");
         }
      }
   }
};
