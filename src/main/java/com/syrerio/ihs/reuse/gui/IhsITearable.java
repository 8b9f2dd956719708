package com.syrerio.ihs.reuse.gui;

/**
 * Interface for components that can be torn off and returned to their frame.
 **/
public interface IhsITearable
{
   /**
    * A single entry point whose boolean tearOff argument covers both the true and false cases.
    */
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   /**
    * Take the appropriate action for when the component is returned to its frame.
    */
   public abstract void returnToFrame(boolean tearOff);
}
