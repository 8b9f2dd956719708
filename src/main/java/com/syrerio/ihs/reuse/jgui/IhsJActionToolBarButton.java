package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.gui.IhsActionNotify;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;

import java.awt.Dimension;
import java.awt.Image;

/**
 * subclass of IhsJFlyoverButton with contained IhsActionNotify
 */
public class IhsJActionToolBarButton
       extends
          IhsJFlyoverButton
{
  /**
   * This class does not implement IhsIActionObject; callers reach the notifier only through this
   * concrete type.
   */
  private static final String COPYRIGHT =
        "Licensed Materials-Property of Example Corp.\n"
        + "5697-ENV\n"
        + "(c)Example Corp. 1997,2003\n"
        + "All rights reserved";

  private static final String CLASS_NAME = "IhsJActionToolBarButton";
  
  /**
    * constructor
    * @param text is the text after the image
    * @param image is the button image
    * @param size is the button size
    * @param toolTip is the balloon text
    * @param bHandler is the button callback object
    * @param flyover is the flyover callback object
    * @param buttonID is the button id
    * @param action is the action id to set
    */
  public IhsJActionToolBarButton(String text, Image image, Dimension size, String toolTip, IhsIJImageButtonHandler bHandler, IhsIFlyoverHandler flyover, int buttonID, int action)
  {
    super(text, image, size, toolTip, bHandler, flyover, buttonID);
    // Set after the flyover button is fully built, so the superclass constructor cannot see the
    // notifier.
    actionNotify_ = new IhsActionNotify(action);
  } // end constructor

/**
 * @return the contained action notifier
 */
  public IhsActionNotify getActionNotify()
  {
    // Never null after construction.
    return actionNotify_;
  } // end getActionNotify method
      
  /** action object */
  private IhsActionNotify actionNotify_ = null;

} // end IhsJActionToolBarButton class
