package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * A menu item that is enabled only while a constraint value lies between
 * a minimum and a maximum value.
 */

public class  IhsJConstrainedMenuItem extends IhsJMenuItem
{
   private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n" +
                                           "5697-ENV\n" +
                                           "(c)Example Corp. 1997,2002\n" +
                                           "All rights reserved";

   private static final String CLASS_NAME = "IhsJConstrainedMenuItem";

   private static final String RASconst1 = CLASS_NAME + ":IhsJConstrainedMenuItem";
   private static final String RASconst2 = CLASS_NAME + ":IhsJConstrainedMenuItem(html)";
   private static final String RASconst3 = CLASS_NAME + ":IhsJConstrainedMenuItem(group,key)";

   /**
    * The minimum is fixed at 1 and has no setter; the maximum comes from the constructor. The
    * range is inclusive: a constraintValue of 3 enables for 1, 2 and 3 and disables for 0 or 4. A
    * maximum below 1 never enables.
    */
   private int     minConstraintValue_ = 1;
   private int     maxConstraintValue_;

   /**
    * Creates an <code>IhsJConstrainedMenuItem</code> of the specified
    * <code>label</code>, and whose setEnabled() method can be controlled
    * with a single <code>constraintValue</code>.
    *
    * @param label the text of the item.
    * @param constraintValue a value that controls the enabled state for
    * this item.
    */

    public IhsJConstrainedMenuItem(String label, int constraintValue)
   {
      // The delegated constructor already writes its own trace record, so this path produces two
      // entries.
      this(label, null, constraintValue);
      if (IhsRAS.traceOn(64, 16))
         IhsRAS.methodEntryExit(RASconst1,IhsRAS.toString(label),IhsRAS.toString(constraintValue));
   }

    /**
     * Create a menu item where the HTML file and jump anchor are both identified together.
      * @param label     Label for the menu item.
      * @param htmlAndAnchor   Path to the HTML file and the named jump
     * anchor, if any.
     * @param constraintValue  A value that controls the enabled state for this item.
      */

    public IhsJConstrainedMenuItem(String label, String htmlAndAnchor, int constraintValue)
   {
      super(label,htmlAndAnchor);
      maxConstraintValue_ = constraintValue;
      if (IhsRAS.traceOn(64, 16))
         IhsRAS.methodEntryExit(RASconst2,IhsRAS.toString(label),IhsRAS.toString(htmlAndAnchor),IhsRAS.toString(constraintValue));
   }

    /**
     * Create a menu item with a helpGroup/helpKey value.
     *
     * @param label     Label for the menu item.
     * @param helpGroup   The component help group to which this menu option
     * corresponds
     * @param helpKey    The component help key to which this menu option corresponds
     * @param constraintValue A value that controls the enabled state for this item.
      */

    public IhsJConstrainedMenuItem(String label, String helpGroup, String helpKey, int constraintValue)
   {
      super(label,helpGroup, helpKey);
      maxConstraintValue_ = constraintValue;
      if (IhsRAS.traceOn(64, 16))
         IhsRAS.methodEntryExit(RASconst3,IhsRAS.toString(label),IhsRAS.toString(helpGroup),IhsRAS.toString(helpKey),IhsRAS.toString(constraintValue));
   }

    /**
    * Turns on the menu item if the constraint value falls between the minimum and
    * maximum values, otherwise turns it off.
    *
    * @param constraintValue  Current value to check
    */

   public   void  conditionallyEnable(int constraintValue)
   {
      // Each call overwrites the enabled state, so the last value checked wins.
      setEnabled(wouldEnable(constraintValue));
   }

   /**
    * Checks if the constrainValue falls in between the minumum and maximum constraints
    * for this menu item.
    *
    * @param constraintValue    Value to check.
    * @return        true if the item would be enabled.
    */

   public   boolean  wouldEnable(int constraintValue)
   {
      return ((constraintValue >= minConstraintValue_) &&
          (constraintValue <= maxConstraintValue_));
   }
}
