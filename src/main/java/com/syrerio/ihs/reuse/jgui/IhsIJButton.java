package com.syrerio.ihs.reuse.jgui;

import java.awt.Image;
import java.awt.Point;

/**
 * interface to appear like an AWT or javax.swing Button
 *
 */
public interface IhsIJButton {


   /**
    * Interface fields are always public, static and final, so every implementer inherits this
    * constant unless it declares its own field with the same name.
    */
   public static final String COPYRIGHT =
      "Licensed Materials-Property of Example Corp.\n"
      + "5697-ENV\n"
      + "(c)Example Corp. 1997,2003\n"
      + "All rights reserved";


   /**
    * set the image of a button
    * @param image image to set
    */
   public void setImage(Image image);

   /**
    * set the width of the border
    * @param width new width
    */
   public void setBorderWidth(int width);

   /**
    * get the current border width
    * @return the current width
    */
   public int getBorderWidth();

   /**
    * set the visible state of the button
    * @param b is the button visibility state
    */
   public void setVisible(boolean b);


   /**
    * get the location of the button
    * @return Point specifying the location of the button
    * @see java.awt.Component#getLocation()
    */
   public Point getLocation();


  /**
    * forces immediate destruction of object and reclamation of resource and memory.<br>
    */
  public void close();

} // end IhsIJButton interface
