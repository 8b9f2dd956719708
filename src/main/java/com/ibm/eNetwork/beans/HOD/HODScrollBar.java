package com.ibm.eNetwork.beans.HOD;

import java.awt.Scrollbar;

/**
 * Create a HOD scroll bar container .
 */

public class HODScrollBar extends Scrollbar
{
   /**
    * Contructs a HODScrollBar of given attributes.
    *
    * @param		orientation	Scrollbar orientation.
    * @param		value	initial value.
    * @param		visible	visible amount.
    * @param		minimum	minimum value.
    * @param		maximum	maximum value.
    */
   public HODScrollBar(int orientation, int value, int visible, int minimum , int maximum)
   {
      super(orientation, value, visible, minimum, maximum);
   }

   /**
    * returns the width of the user scroll bar
    */
   public int getWidth()
   {
      int width = this.getSize().width;
      // Before layout the size is 0, so the default width is returned.
      if (width <= 0)
		  // use default size for our VA implementation
	  width = DEFAULT_WIDTH;
      return width;
   }

	//updateSize() recomputes the scroll bar range and value
	//whenever the number of history rows or screen rows changes.
   public void updateSize(int numHistRows, int numRows, int visibleRows)
   {
      int tempValue, extent=0, max, min;

      // Simplifies to numHistRows + numRows; e.g. 100 history rows and 24 screen rows give a max
      // of 124.
      max = numHistRows + (numRows - visibleRows) + visibleRows;//set up the region
      min = 0;

      if(max > 0)      //make scrollbar available
	 extent = visibleRows;

      // When history grows from 80 to 100 rows, the value moves up by 20.
      if (histRows != numHistRows) //there is a change in history
      {
	 //compute the new direction value
	 if (histRows < numHistRows)
	     tempValue = getValue() + (numHistRows - histRows);
	 else
	    tempValue = getValue() - (histRows - numHistRows);
      }
      else
	 tempValue = getValue();

      // An out-of-range value is reset to numHistRows - extent.
      if (tempValue > max)
	 tempValue = numHistRows - extent;

      histRows = numHistRows;
      maximum = max;

      setValues(tempValue, extent, min, max);
   }

   public int getPosition()
   {
      // 0 when the value equals the history row count; e.g. value 100 with 100 history rows gives
      // 0.
      return (getValue() - histRows);
   }

   /** width of the scroll bar in pixels */
   static final public int DEFAULT_WIDTH = 15;

   //number of history rows
   private int histRows;
   // scroll bar max
   private int maximum;
   // scroll bar visible rows
   private int visible;

}
