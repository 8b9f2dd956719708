package com.syrerio.ihs.reuse.gui;

/**
 * Handler interface for classes that need to handle flyover events.
 **/
public interface IhsIFlyoverHandler
{
   /**
    * The handler receives the object itself and reads its flyover label; clearFlyover empties the
    * display.
    */
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   /**
    * Clear the flyover display. 
    */  
   public void clearFlyover();

   /**
    * Handle a flyover event.
    */
   public void handleFlyover(IhsIFlyoverObject object);
}
