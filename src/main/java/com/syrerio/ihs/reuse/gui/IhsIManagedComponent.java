package com.syrerio.ihs.reuse.gui;

/**
 * Interface for managed components (those that have a default and reset value)
 **/
public interface IhsIManagedComponent
{
   /**
    * Two separate targets: defaultValue restores the component's default, and resetValue restores
    * its reset value. The two values may differ.
    */
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   /**
    * Set the value of the component to it's default value. 
    */
   public void defaultValue();
   /**
    * Set the value of the component to it's reset value.
    */
   public void resetValue();
};
