/*
 * Background thread that calls ping on its spin button about every 150 ms, passing the pressed
 * button, until terminate sets the volatile ivDone flag that the loop checks before each ping.
 * Exceptions from ping or sleep, including interruption, are printed and the loop keeps going;
 * terminate ignores its argument.
 */
package com.syrerio.ihs.reuse.jgui;

import java.awt.Component;
import java.io.Serializable;

class IhsJSpinButtonTimer extends Thread implements Serializable
{
   private volatile boolean ivDone = false;
   private IhsJSpinButton ivSpinButton;
   private Component ivComp;
   
   public IhsJSpinButtonTimer(IhsJSpinButton button,Component comp)
   {
      ivSpinButton = button;
      ivComp = comp;
   }  
    
   //--------------------------------------------------------------------------
   // Ping the spin button every 150 ms until terminated
   //--------------------------------------------------------------------------
   public void run()
   {
        while (!ivDone)
        {
      	   try  
            { 
     	         ivSpinButton.ping(ivComp);
     	         Thread.sleep(150);
     	    }
           	catch (Exception e)
           	{
           		e.printStackTrace(System.out);
           	}
        }
   }
    
   public void terminate(Component comp)
   {
      ivDone = true;
   }
}
