package com.syrerio.ihs.reuse.gui;

import java.util.Observer;

/**
 * Interface used by any object that can process a popup
 * generated on any window component. 
 **/
public interface IhsIPopUp extends Observer
{
   /**
    * Adds no methods of its own; implementers receive popup notifications through Observer.update.
    */
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";
}
