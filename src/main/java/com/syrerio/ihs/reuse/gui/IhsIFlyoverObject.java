package com.syrerio.ihs.reuse.gui;

/**
 * Interface for classes that represent objects that may have flyovers.
 **/
public interface IhsIFlyoverObject
{
   /**
    * Implementers return a non-null empty string, not null, when there is nothing to show, since
    * only the empty string carries that meaning.
    */
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   /**
    * Get the flyover label for this Flyover object. This string will be 
    * displayed in a message line whenthe cursor passes over this object's 
    * visible graphics or stays incache (in the case of an amorphous object 
    * like a TreeNode) for more than a certain period of time. A non-null empty 
    * string means no flyover to display.
    */
   public String getFlyoverLabel(); 
};
