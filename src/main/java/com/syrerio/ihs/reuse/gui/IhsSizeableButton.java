package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctButton;

import java.awt.Dimension;

public class IhsSizeableButton extends JctButton {
   private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
   private static final String CLASS_NAME = "IhsSizeableButton";

  private static final String RASconstructor1 = "IhsSizeableButton:IhsSizeableButton(void)";
  private static final String RASresize       = "IhsSizeableButton:IhsSizeableButton()";

   /**
    * This stays null until setSize(Dimension) is called. Both size getters return it as is, null
    * included.
    */
   Dimension theSize_ = null;
   
  /** The constructor for the button which allows its size to be specified (by a call to the setSize () method on this button)
   * @param s the text for the button's label
   */
   public IhsSizeableButton(String s) {

	   super(s);
	   
  }

  /**
   * Returns the minimum size of this button
   *
   * @return The minimum size of this button.
   */
  public Dimension getMinimumSize () {
	  return theSize_;
  }
  
  /**
   * Returns the preferred size of this button
   *
   * @return The preferred size of this button.
   */
  public Dimension getPreferredSize () {
	  return theSize_;
  }
  
  /**
	   * sets the size reported as the minimum and preferred size of this button
	   *
	   */
  public void setSize(Dimension theSize) {
	  
		// This only records the size the getters report, and the superclass setSize is not called.
		// The getters hand out this same object, so later changes to it also change the reported
		// size.
		theSize_= theSize;
  }

 
}
