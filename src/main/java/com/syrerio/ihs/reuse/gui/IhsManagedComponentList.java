/*
 * Groups managed components so they can be defaulted or reset as one. The list is a Vector of
 * IhsIManagedComponent and is itself a managed component, so lists can be nested inside other
 * lists. defaultValue and resetValue forward the call to each element in insertion order; a nested
 * list then forwards it to its own elements in turn. Each public method is wrapped in optional
 * IhsRAS entry/exit tracing.
 */
package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Used to group IhsIManagedComponent components that
 * have the same default or reset behaviour.
 * When the default or reset action is requested on the list,
 * all components in it are set to their default or reset values.
 */
public class IhsManagedComponentList
   extends Vector
   implements IhsIManagedComponent
{

   private static final String COPYRIGHT =
      "Licensed Materials-Property Example Vendor\n" +
      "5697-GEM\n" +
      "(c)Example Vendor 1997,2001\n" +
      "All rights reserved";

   private static final String CLASS_NAME = "IhsManagedComponentList";

   private static final String RASadd = CLASS_NAME + ":" + "add";
   private static final String RASdefaultValue = CLASS_NAME + ":" +
                                                 "defaultValue";
   private static final String RASresetValue = CLASS_NAME + ":" + "resetValue";

   /**
    * Typed entry point; the inherited Vector add methods also accept non-components, and such an
    * element makes the cast in defaultValue or resetValue throw ClassCastException.
    */
   public void add(IhsIManagedComponent component)
   {
      boolean traceOn = IhsRAS.traceOn(64, 2);
      long rasToken = 0;
      if (traceOn)
      {
         // The whole list's toString is traced on entry and again on exit, so the trace shows the
         // contents before and after the append.
         rasToken = IhsRAS.methodEntry(RASadd, toString(), IhsRAS.toString(
                                       component));
      }
      // Appends at the end, so the component is visited last by later defaultValue and resetValue
      // calls; duplicates are kept and visited once per entry.
      addElement(component);
      if (traceOn)
      {
         IhsRAS.methodExit(RASadd, rasToken, toString());
      }
   }

   public void defaultValue()
   {
      boolean traceOn = IhsRAS.traceOn(64, 2);
      long rasToken = 0;
      if (traceOn)
      {
         rasToken = IhsRAS.methodEntry(RASdefaultValue, toString());
      }
      IhsIManagedComponent mc;
      // Visits elements in insertion order; an empty list does nothing, and a nested list recurses
      // into its own elements.
      for (Enumeration e = elements(); e.hasMoreElements(); )
      {
         mc = (IhsIManagedComponent)e.nextElement();
         mc.defaultValue();
      }
      if (traceOn)
      {
         IhsRAS.methodExit(RASdefaultValue, rasToken);
      }
   }

   //
   // METHODS
   // -------------------------------------------------------------------
   //  (+)  Interface
   //        IhsIManagedComponent
   // =================================================================
   public void resetValue()
   {
      boolean traceOn = IhsRAS.traceOn(64, 2);
      long rasToken = 0;
      if (traceOn)
      {
         rasToken = IhsRAS.methodEntry(RASresetValue, toString());
      }
      IhsIManagedComponent mc;
      // Same traversal as defaultValue, calling resetValue on each element instead.
      for (Enumeration e = elements(); e.hasMoreElements(); )
      {
         mc = (IhsIManagedComponent)e.nextElement();
         mc.resetValue();
      }
      if (traceOn)
      {
         IhsRAS.methodExit(RASresetValue, rasToken);
      }
   }
}
