package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLPSGraphicsListener;

import java.awt.Color;
import java.awt.Component;

/**
 * Graphics services for a presentation space built on AWT types: painting goes through the
 * Component set here, and mouse presses arrive by row and column with a click count.
 */
public interface ECLPSGraphicsServices {

   /**
    * Method:      setVisualComponent
    *
    * Description: Sets which visual representation (Component) will be
    *              used to paint each point in the Presentation Space.
    */
   public void setVisualComponent( Component visualComponent );

   /**
    * Method:      setGraphicColor
    *
    * Description: Sets the graphic color array used for the drawn
    *              Lines and Paths.
    **/
   public void setGraphicColor( Color[] graphicColors );

   /**
    * Method:      mousePressed
    *
    * Description: Handles a mouse click at the given row and column of
    *              the Presentation Space.
    */
   public void mousePressed(int row, int col, int clicks);

   /**
    * Method:      addGraphicsListener
    *
    * Description: Adds the specified PS graphics listener to receive PS
    *              graphics events.
    */
   public void addGraphicsListener(ECLPSGraphicsListener psl);

   /**
    * Method:      removeGraphicsListener
    *
    * Description: Removes the specified PS graphics listener so it no
    *              longer receives PS graphics events.
    */
   public void	removeGraphicsListener(ECLPSGraphicsListener listener);
}
