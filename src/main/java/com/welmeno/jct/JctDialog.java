package com.welmeno.jct;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;

/**
 * A Dialog Allows The Programmer To Implement A Modal Dialog Box. As Always,
 * The Dialog Is Initially Not Visible, And Layout Of Components Is Done Using The
 * Default Java Layout Managers.
 *  
 */

public class JctDialog extends Dialog
{

   /**
	* Construct A Dialog With The Specified Owner Frame And Modality
	* 
	* @param ivOwner
	*                   Owner Frame
	* 
	*  
	*/

   public JctDialog(Frame ivOwner, boolean ivModal)
   {
      super(ivOwner, ivModal);
   }

   /**
	* Construct A Non Modal Dialog With The Specified Owner Frame And Title
	* 
	* @param ivOwner
	*                   Owner Frame
	*               
	* @param ivTitle
	*                   Title Of Dialog
	* 
	*  
	*/

   public JctDialog(Frame ivOwner, String ivTitle)
   {
      super(ivOwner, ivTitle);
   }

   /**
	* Construct A Dialog With The Specified Owner Frame, Title And Modality
	* 
	* @param ivOwner
	*                   Owner Frame
	*               
	* @param ivTitle
	*                   Title Of Dialog
	* 
	*  
	*/

   public JctDialog(Frame ivOwner, String ivTitle, boolean ivModal)
   {
      super (ivOwner, ivTitle, ivModal);
   }

   /**
	* Arrange Components In Dialog And Put In Middle Of Parent Frame.  (Does
	* Not Perform A Show )
	* 
	* @see Window#pack()
	* 
	*  
	*/

   public void packInParent()
   {
      // Packing first makes getSize return the packed size used for centering.
      pack();
      Rectangle pRect = getParent().getBounds();
      Dimension oDim = getSize();
      // Centers on the parent. A parent at (100,100) sized 400x300 and a 200x100 dialog give
      // (100+200-100, 100+150-50) = (200,200).
      move(pRect.x+pRect.width/2 - oDim.width/2, pRect.y+pRect.height/2 - oDim.height/2);
   }

	/**
	* Is The Dialog Actually Displayed On The Screen
	* 
	*  
	* @see Component#isShowing() 
	* 
	*/

   public boolean isShowing()
   {
      // Reports plain visibility, whatever the showing state of the parent.
      return isVisible();
   }

}
