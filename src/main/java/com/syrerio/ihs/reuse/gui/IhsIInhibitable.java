package com.syrerio.ihs.reuse.gui;

/**
 * Interface which declares that a GUI component can be inhibited (disabled).
 */
public interface IhsIInhibitable
{
   /**
    * Inhibited and disabled are the same state here. isInhibited returning true means disabled,
    * and setInhibited(false) enables the component again.
    */
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   /**
    * Determine the inhibited (disabled) state of this component.
    * @returns true if inhibited (disabled)
    */
   boolean isInhibited();
   
   /**
    * Inhibit/Enable the component.
    * @param flag  true -> inhibit the compoenent, false -> enable the component
    */
   void setInhibited(boolean flag);
}
