package com.syrerio.ihs.client.util;

import com.welmeno.jct.JctGrid;
import com.welmeno.jct.JctViewContainer;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;

/**
*<p>The <i>IhsJctUtil</i> object is a collection of utility 
* functions for JCT Browser object management.</p>
*/

public class IhsJctUtil {

  private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2002\nAll rights reserved";

  private static final String CLASS_NAME = "IhsJctUtil"; //$NON-NLS-1$

  public static final String STANDARDTABLE_SELECTED = "standardTable.selected"; //$NON-NLS-1$
  public static final String STANDARDTABLE_BACKGROUND = "standardTable.background"; //$NON-NLS-1$
  
  private static final String RASgetSelectedColor = "IhsJctUtil:getSelectedColor"; //$NON-NLS-1$
  private static final String RASgetBackgroundColor = "IhsJctUtil:getBackgroundColor"; //$NON-NLS-1$
  private static final String RASgetNoSelectionColor = "IhsJctUtil:getNoSelectionColor"; //$NON-NLS-1$
  private static volatile Color selectedColor_ = null;
  private static Color backgroundColor_ = null;
  private static final Color defaultBackgroundColor_ = Color.white;
  private static final Color defaultSelectedColor_ = Color.black;
  private static final Color noSelectionColor_ = Color.white;

   /**
    * Read once from the scheme properties, with white passed as the default. The method is
    * synchronized and rechecks for null, so concurrent first calls assign only once.
    */
   private static synchronized void determineBackgroundColor() {
     if (backgroundColor_ == null) {
       backgroundColor_ = IhsTopologyInterface.getTopologyInterface().getSchemeProperties().getColor(
                             STANDARDTABLE_BACKGROUND, defaultBackgroundColor_);
     }
   }

   private static synchronized void determineSelectedColor() {
     if (selectedColor_ == null) {
       Color color = IhsTopologyInterface.getTopologyInterface().getSchemeProperties().getColor(
                           STANDARDTABLE_SELECTED, defaultSelectedColor_);
        // A selection colour equal to the no-selection colour (white) would leave selected rows
        // looking unselected, so light gray is used instead.
        if ( color.equals(noSelectionColor_) ) {
           color = Color.lightGray;
        }
        selectedColor_ = color;
     }
  }
   
  /**
  * <p>Get the JCT color standard used for item background.</p> 
  * @return a <i>Color</i> object
  */

  public static Color getBackgroundColor() {
    boolean tracingFlag = IhsRAS.traceOn(256, 2);
    long inAt = 0L;

    // The entry trace shows the cached value, which is null before the first lookup.
    if (tracingFlag)
      inAt = IhsRAS.methodEntry(RASgetBackgroundColor, IhsRAS.toString( backgroundColor_) );

    if (backgroundColor_ == null)
      determineBackgroundColor();

    if (tracingFlag)
       IhsRAS.methodExit(RASgetBackgroundColor, inAt, IhsRAS.toString(backgroundColor_));

    return backgroundColor_;
  }

  
  /**
   * The background argument is only traced; white is always returned.
   */
  public static Color getNoSelectionColor(Color background) {
    if (IhsRAS.traceOn(256, 2)) {
      IhsRAS.methodEntryExit(RASgetNoSelectionColor, IhsRAS.toString(background), IhsRAS.toString(noSelectionColor_));
    }
     return noSelectionColor_;
  }


  /**
  * <p>Get the JCT color standard used for selection.</p>
  * @return a <i>Color</i> object
  */
  
  public static Color getSelectedColor() {
    boolean tracingFlag = IhsRAS.traceOn(256, 2);
    long inAt = 0L;

    if (tracingFlag)
      inAt = IhsRAS.methodEntry(RASgetSelectedColor, IhsRAS.toString( selectedColor_) );

    if (selectedColor_ == null)
      determineSelectedColor();

    if (tracingFlag)
       IhsRAS.methodExit(RASgetSelectedColor, inAt, IhsRAS.toString(selectedColor_));

    return selectedColor_;
  }


  
  /**
  * This method sets the background and no-selection color of a JCT table
  * to defaults.
  * @param <i>control</i> the control to which the color will be set
  */

   public static void setNoSelectTableColors( JctGrid control) {
        // Selection is drawn in white whatever the table background is, so on a white background
        // selected items look the same as the rest.
        control.setSelectedColor( getNoSelectionColor( getBackgroundColor() ) );
        control.setBackground( getBackgroundColor() );
   } 
   
   
      /**
   * This method sets the background and no-selection color of a JCT table
   * to defaults.
   * @param <i>control</i> the control to which the color will be set
   */

    public static void setNoSelectTableColors( JctViewContainer control) {
         control.setSelectedColor( getNoSelectionColor( getBackgroundColor() ) );
         control.setBackground( getBackgroundColor() );
    }

  /**
  * This method sets the background and selection color of a JCT table to defaults.
  * @param <i>control</i> the control to which the color will be set
  */

   public static void setTableColors( JctGrid control) {
        control.setSelectedColor( getSelectedColor() );
        control.setBackground( getBackgroundColor() );
   } 
   
   
      /**
   * This method sets the background and selection color of a JCT table to defaults.
   * @param <i>control</i> the control to which the color will be set
   */

    public static void setTableColors( JctViewContainer control) {
         control.setSelectedColor( getSelectedColor() );
         control.setBackground( getBackgroundColor() );
    }     

}
