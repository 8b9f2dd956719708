package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsFilterInfo;

/**
 * Owns the rows of a filter frame. createFilterObject adds one row for each IhsFilterInfo, and
 * refresh updates every row's persistent state and count.
 */
public interface IhsIFilterContainer
{
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   /**
    *Delete the frame.
    */
   public abstract void close();
   /**
    *Create an IhsFilterObject (a new row in the filter frame).
    */
   IhsIFilterObject createFilterObject(IhsFilterInfo d);
   /**
    *Update all the filter object's persistent states and refresh the filter frame. Show changes in counts.
    */
   void refresh();
};
