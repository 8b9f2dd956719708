package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.gui.IhsIManagedComponent;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import javax.swing.JComboBox;

/**
 * THIS CLASS IS PROVIDED AS AN ALTERNATIVE TO FUNCTION OFFERED BY THE AWT CHOICE CLASS.
  *
  */

public class IhsJChoice extends IhsJComboBox implements IhsIManagedComponent
{
   private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n" +
                                           "5697-ENV\n" +
                                           "(c)Example Corp. 1997,2002\n" +
                                           "All rights reserved";

   private static final String CLASS_NAME              = "IhsJChoice";

   private static final String RASconstructor          = CLASS_NAME + ":IhsJChoice";
   private static final String RASdefaultValue         = CLASS_NAME + ":defaultValue";
   private static final String RASresetValue           = CLASS_NAME + ":resetValue";
   private static final String RASsetDefaultValue      = CLASS_NAME + ":setDefaultValue";
   private static final String RASsetResetValue1       = CLASS_NAME + ":setResetValue(position)";
   private static final String RASsetResetValue2       = CLASS_NAME + ":setResetValue()";
   private static final String RASisChanged            = CLASS_NAME + ":isChanged";

   /**
    * These flags record whether a position was ever stored. Position 0 is a valid index, so it
    * cannot mean "not set"; defaultValue and resetValue assert on the flags instead.
    */
   private boolean     defaultSet_    = false;
   private int         defaultPosition_ = 0;
   private boolean     resetSet_      = false;
   private int         resetPosition_ = 0;

   public IhsJChoice()
   {
      if (IhsRAS.traceOn(64, 16))
         IhsRAS.methodEntryExit(RASconstructor,this.toString());
   }

   /**
    * Resets the content to the position saved by the last call to setDefaultValue
    */

   public void defaultValue()
   {
      final String M = RASdefaultValue;
      boolean   on = IhsRAS.traceOn(64, 2);
      long       t = on ? IhsRAS.methodEntry(M,this.toString()) : 0L;

      // Precondition: setDefaultValue must have been called first.
      IhsAssert.isTrue(defaultSet_);
      setSelectedIndex(defaultPosition_);

      if (on) IhsRAS.methodExit(M,t,this.toString());
   }

   /**
    * @return     true if the current selection is different than the reset position.
    */

   public boolean isChanged()
   {
      final String M = RASisChanged;
      boolean   on = IhsRAS.traceOn(64, 2);
      long       t = on ? IhsRAS.methodEntry(M, this.toString()) : 0L;

      // resetSet_ is not checked, so before any setResetValue call this compares against 0. With
      // nothing selected the index is -1, which counts as changed.
      boolean   changed = (getSelectedIndex() != resetPosition_);

      if (on) IhsRAS.methodExit(M, t, IhsRAS.toString(changed) );
      return (changed);
   }

   /**
    * Resets the content to the position saved by the last call to setResetValue
    */

   public void resetValue()
   {
      final String M = RASresetValue;
      boolean   on = IhsRAS.traceOn(64, 2);
      long       t = on ? IhsRAS.methodEntry(M,this.toString()) : 0L;

      IhsAssert.isTrue(resetSet_);
      setSelectedIndex(resetPosition_);

      if (on) IhsRAS.methodExit(M,t,this.toString());
   }

   /**
    * Marks the position specified as the default value.
    * @param value  Indicates the positon in the list menu to be the default value.
    */

   public void setDefaultValue(int value)
   {
      final String M = RASsetDefaultValue;
      boolean   on = IhsRAS.traceOn(64, 2);
      long       t = on ? IhsRAS.methodEntry(M,this.toString(),IhsRAS.toString(value)) : 0L;

      // The value is not range-checked here. An out-of-range index only surfaces when defaultValue
      // passes it to setSelectedIndex, which throws IllegalArgumentException.
      defaultSet_     = true;
      defaultPosition_ = value;

      if (on) IhsRAS.methodExit(M,t,this.toString());
   }

   /**
    * Marks the current selection value as the reset position.
    */

   public void setResetValue()
   {
      final String M = RASsetResetValue2;
      boolean   on = IhsRAS.traceOn(64, 2);
      long       t = on ? IhsRAS.methodEntry(M) : 0L;

      // With nothing selected this stores -1. resetValue later passes that to setSelectedIndex,
      // which clears the selection.
      setResetValue(getSelectedIndex());

      if (on) IhsRAS.methodExit(M,t);
   }

   /**
    * Marks the value specified as the reset value.
    * @param value   Indicates the position in the menu list to be the reset value.
    */

   public void setResetValue(int value)
   {
      final String M = RASsetResetValue1;
      boolean   on = IhsRAS.traceOn(64, 2);
      long       t = on ? IhsRAS.methodEntry(M,this.toString(),IhsRAS.toString(value)) : 0L;

      resetSet_     = true;
      resetPosition_ = value;

      if (on) IhsRAS.methodExit(M,t,this.toString());
   }

   /**
    * Debugging aid
    */

   public String toString()
   {
      StringBuffer s = new StringBuffer(100);

      // Trace calls in this class pass this string, so it is only built when tracing is on.
      s.append(CLASS_NAME)
      .append("[")
      .append("base={").append(super.toString()).append("} ")
      .append("dSet=" ).append(IhsRAS.toString(defaultSet_))       .append(" ")
      .append("dPos=" ).append(IhsRAS.toString(defaultPosition_))  .append(" ")
      .append("rSet=" ).append(IhsRAS.toString(resetSet_))         .append(" ")
      .append("rPos=" ).append(IhsRAS.toString(resetPosition_))
      .append("]");

      return (new String(s));
   }
}
