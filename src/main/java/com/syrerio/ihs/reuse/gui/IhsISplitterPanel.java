package com.syrerio.ihs.reuse.gui;

public interface IhsISplitterPanel
{
   /**
    * The resized IhsSplitterPanel itself is passed in, so one listener can follow several
    * splitters through their divider positions.
    */
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   /**
    * Method to be called when the splitter bar is resized by the user.
    * 
    * @param splitter the IhsSplitterPanel which has been resized
    * @param divider the position of the divier line
    */
   public void splitterResized(IhsSplitterPanel splitter, int divider);
}
