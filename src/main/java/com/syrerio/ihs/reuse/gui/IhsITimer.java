package com.syrerio.ihs.reuse.gui;

/**
 * Interface that an Object can implement for timer callbacks.
 **/
public interface IhsITimer
{
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   /**
    * Takes no arguments, so an object running several timers cannot tell from this call which one
    * finished.
    */
   public void timerFinished();
}
