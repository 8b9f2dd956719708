package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.commondefs.IhsAObserverUpdate;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

/**
 * <p>Update object to keep track of changes that have occurred.</p>
 */
public class IhsEVSettingsUpdate extends IhsAObserverUpdate
{
   private static final String COPYRIGHT =
         "Licensed Materials-Property Sample Corp\n" +
         "5697-GEM\n(c)Sample Corp 1997,2001\n" +
         "All rights reserved";

   private static final String CLASS_NAME = "IhsEVSettingsUpdate";
   private static final String RASconstructor1 = CLASS_NAME + ":IhsEVSettingsUpdate()";

   // Data Members
   private Vector changedProperties_;

   /**
    * Constructor.
    */
   public IhsEVSettingsUpdate()
   {
      // The vector is created here, so the query methods never see a null list.
      reset();

      if(IhsRAS.traceOn(16, 16))
         IhsRAS.methodEntryExit(RASconstructor1);
   } // Constructor


   /**
    * <p>Returns true if any property has been marked as changed.</p>
    * @return TRUE if any property has been marked as changed.
    */
   public final boolean isPropertyChanged()
   {
      return(changedProperties_.size() > 0);
   } // isPropertyChanged


   /**
    * <p>Checks whether the specified property has been marked as changed.</p>
    * @param property - String containing property to check.
    * @return TRUE if the property has been marked as changed.
    */
   public final boolean isPropertyChanged(String property)
   {
      return(changedProperties_.contains(property));
   } // isPropertyChanged


   /**
    * <p>Clears all changed properties.</p>
    */
   public final void reset()
   {
      // This replaces the list with a new, empty one rather than clearing it.
      changedProperties_ = new Vector();
   } // reset


   /**
    * <p>Marks the specified property as changed.</p>
    * @param property String containing property to set.
    */
   public final void setPropertyChanged(String property)
   {
      // Duplicates are not filtered. Marking the same property twice stores it twice, which only
      // grows the size that isPropertyChanged() compares against zero.
      changedProperties_.addElement(property);
   } // setPropertyChanged
} // IhsEVSettingsUpdate
