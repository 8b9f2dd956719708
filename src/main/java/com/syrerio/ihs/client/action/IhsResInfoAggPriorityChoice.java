package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.nls.IhsResInfoProp;
import com.syrerio.ihs.reuse.jgui.IhsJChoice;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Choice that displays all possible resource aggregation priority
 * levels.
 */
public class IhsResInfoAggPriorityChoice extends IhsJChoice
{
   private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved"; 

   private static final String CLASS_NAME =
                          "IhsResInfoAggPriorityChoice";

   /** The constructor */
   private static final String RAScon =
                          CLASS_NAME + ":IhsResInfoAggPriorityChoice";
   /** The selectAggPriority method */
   private static final String RASselect =
                          CLASS_NAME + ":selectAggPriority";
   /** The selectedAggPriority method */
   private static final String RASselected =
                          CLASS_NAME + ":selectedAggPriority";

   // Possible priority levels
   public final static int DUIXC_AGGPRI_USE_DRT = -2;    // use default priority
   public final static int DUIXC_AGGPRI_NEVER   = -1;    // ignore resource
   public final static int DUIXC_AGGPRI_NONCRIT =  0;    // lowest priority
   public final static int DUIXC_AGGPRI_MAX     =  9;    // highest priority

   /**
    * Any priority outside min_ to max_ is replaced by 0, the non-critical level.
    */
   private final static int CORRECT_TO_VALUE = DUIXC_AGGPRI_NONCRIT;

   private boolean includeResTypeDefault_;
   private boolean initialPriorityCorrected_;
   /**
    * This start value is never used for range checks, because the constructor always overwrites
    * min_ with -2 or -1 before selecting anything.
    */
   private int min_ = DUIXC_AGGPRI_MAX;
   private int max_ = DUIXC_AGGPRI_MAX;
   private int defaultPriority_ = DUIXC_AGGPRI_USE_DRT;
   private int choiceOffset_ = 0;

   /**
    * The constructor.
    * @param priority the priority
    * @param includeResTypeDefault to enable resource type default or not
    */
   public IhsResInfoAggPriorityChoice(int priority,
                                      boolean includeResTypeDefault)
   {
      boolean trcOn = IhsRAS.traceOn(1, 16);
      long methToken = 0;

      if (trcOn)
      {
         methToken = IhsRAS.methodEntry(RAScon, IhsRAS.toString(priority),
                                        IhsRAS.toString(includeResTypeDefault));
      }

      includeResTypeDefault_ = includeResTypeDefault;

      // Add the priority values
      if (includeResTypeDefault_)
      {
         // With the resource type default item, list index 0 means priority -2. For example,
         // priority 3 is at index 5.
         min_ = DUIXC_AGGPRI_USE_DRT;
         addItem(IhsResInfoProp.get().getText("RI_Agg_Pr_Default"));
      }
      else
      {
         // Without the default item, -2 falls outside the range and is corrected to 0. Here
         // priority 3 is at index 4.
         min_ = DUIXC_AGGPRI_NEVER;
      }

      // Items must stay in ascending priority order, from -1 (Ignore) through 0 to 9. The index
      // arithmetic assumes one item per value with no gaps.
      addItem(IhsResInfoProp.get().getText("RI_Agg_Pr_Ignore"));
      addItem(IhsResInfoProp.get().getText("RI_Agg_Pr_No_levels"));
      addItem(IhsResInfoProp.get().getText("RI_Agg_Pr_One_level"));
      addItem(IhsResInfoProp.get().getText("RI_Agg_Pr_Two_levels"));
      addItem(IhsResInfoProp.get().getText("RI_Agg_Pr_Three_levels"));
      addItem(IhsResInfoProp.get().getText("RI_Agg_Pr_Four_levels"));
      addItem(IhsResInfoProp.get().getText("RI_Agg_Pr_Five_levels"));
      addItem(IhsResInfoProp.get().getText("RI_Agg_Pr_Six_levels"));
      addItem(IhsResInfoProp.get().getText("RI_Agg_Pr_Seven_levels"));
      addItem(IhsResInfoProp.get().getText("RI_Agg_Pr_Eight_levels"));
      addItem(IhsResInfoProp.get().getText("RI_Agg_Pr_Nine_levels"));
      // min_ must be set before this line and before selectAggPriority runs. The offset is 2 with
      // the default item and 1 without it.
      choiceOffset_ = Math.abs(min_);

      // select the provided priority
      selectAggPriority(priority);

      if (trcOn)
      {
         IhsRAS.methodExit(RAScon, methToken, toString());
      }
   }  /* end of constructor */

   /**
    * Correct the priority, if necessary.
    * @param priority the priority value
    * @return The corrected priority value
    */
   private int getCorrectedPriority(int priority)
   {
      int rc = priority;

      if ((priority < min_) ||
          (priority > max_))
      {
         rc = CORRECT_TO_VALUE;
      }
      return rc;
   }  /* end of getCorrectedPriority */

   /**
    * If the initial priority was corrected.
    * @return true if the initial priority was corrected and false otherwise
    */
   public final boolean initialPriorityCorrected()
   {
      return initialPriorityCorrected_;
   }  /* end of initialPriorityCorrected */

   /**
    * Select the provided priority.
    * @param priority the priority value
    */
   public final void selectAggPriority(int priority)
   {
      boolean trcOn = IhsRAS.traceOn(1, 2);
      long methToken = 0;

      if (trcOn)
      {
         methToken = IhsRAS.methodEntry(RASselect, IhsRAS.toString(priority));
      }

      // Correct, if necessary, the provided priority
      int correctedPriority = getCorrectedPriority(priority);
      // The flag reflects the latest call, not only the value passed to the constructor.
      if (correctedPriority == priority)
      {
         initialPriorityCorrected_ = false;
      }
      else
      {
         initialPriorityCorrected_ = true;
      }

      // Calculate the list index
      int index = correctedPriority + choiceOffset_;

      // Select it
      setSelectedIndex(index);
      // The reset value is an index, not a priority.
      setResetValue(index);

      // Correct, if necessary, the default priority and set the
      // default value
      defaultPriority_ = getCorrectedPriority(defaultPriority_);
      setDefaultValue(defaultPriority_ + choiceOffset_);

      if (trcOn)
      {
         IhsRAS.methodExit(RASselect, methToken, toString(),
                           IhsRAS.toString(index));
      }
   }  /* end of selectAggPriority */

   /**
    * Get the selected priority value.
    * @return The selected priority
    */
   public final int selectedAggPriority()
   {
      int index = getSelectedIndex();

      // Subtract the difference between lowest possible
      // priority value (-2 including resType default)
      // and the list index (0).
      int selectedAggPriority = index - choiceOffset_;

      if (IhsRAS.traceOn(1, 2))
      {
         IhsRAS.methodEntryExit(RASselected, IhsRAS.toString(index),
                                IhsRAS.toString(selectedAggPriority),
                                toString());
      }

      return selectedAggPriority;
   }  /* end of selectedAggPriority() */

   /**
    * Add or remove the 'No Data Available' choice from this choice.
    * @param addIt If you add it or not
    */
   public final void setNoDataAvailableChoice(boolean addIt)
   {
      // Work out if the 'No Data Available' choice is in the list
      boolean gotIt = false;
      // Items are matched by their displayed text, and every item must be a String for the cast
      // below.
      for (int i = 0; i < getItemCount(); i++)
      {
         String aString = (String)getItemAt(i);
         if (aString.equals(IhsResInfoProp.get().getText("RI_NO_DATA_AVAILABLE")))
         {
            gotIt = true;
            break;
         }
      }

      // If already there and you want it gone, remove it.
      if (gotIt)
      {
         if (!addIt)
         {
            removeItem(IhsResInfoProp.get().
                          getText("RI_NO_DATA_AVAILABLE"));
         }
      }
      else
      {
         // If not there and you want it, add it
         if (addIt)
         {
            addItem(IhsResInfoProp.get().
                          getText("RI_NO_DATA_AVAILABLE"));
            // Adding the item also selects it, which replaces the previous priority selection.
            setSelectedItem(IhsResInfoProp.get().
                          getText("RI_NO_DATA_AVAILABLE"));
         }
      }
   }  /* end of setNoDataAvailableChoice */

   /**
    * Output the object as a string.
    * @return The object as a string
    */
   public final String toString()
   {
      StringBuffer buffer = new StringBuffer(CLASS_NAME);

      buffer.append("[base={");
      buffer.append(super.toString());
      buffer.append("}");
      buffer.append(" DRT?=");
      buffer.append(IhsRAS.toString(includeResTypeDefault_));
      buffer.append(", corrected=");
      buffer.append(IhsRAS.toString(initialPriorityCorrected_));
      buffer.append(", offset=");
      buffer.append(IhsRAS.toString(choiceOffset_));
      buffer.append(", min=");
      buffer.append(IhsRAS.toString(min_));
      buffer.append(", max=");
      buffer.append(IhsRAS.toString(max_));
      buffer.append("]");

      return buffer.toString();
   }  /* end of toString */
}
