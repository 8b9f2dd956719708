package com.syrerio.ihs.reuse.gui;

import java.awt.Rectangle;
import java.util.Observer;

/**
 * Interface implemented by any container class that can contain a 
 * component which generates a popup. (i.e. Frame, Window, Panel, etc)  
 **/
public interface IhsIPopUpContainer
{
   /**
    * addObserver and deleteObserver have the same signatures as in java.util.Observable, so a
    * container that extends Observable already provides them. getCorrection gives the offset of a
    * popup's upper left corner relative to the container.
    */
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   /**
    * Add an observer to this object.  Observers can be added to
    * synchronize activities between this object and other Observers.
    * 
    *@param   popUp  The observer to be added.  
    */
   public void addObserver(Observer popUp);

   /**
    * This method returns the location of the upper left corner of the popup 
    * relative to the location of the container. 
    * ie. a popup shown at the location of (0,0) minus correction.
    */
   public Rectangle getCorrection();   

   /**
    * Delete an observer from this object.
    * 
    *@param   togo  The observer to be removed.  
    */
   public void deleteObserver(Observer togo);
}
