package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsObservable;
import com.syrerio.ihs.reuse.gui.IhsIManagedComponent;
import com.syrerio.ihs.reuse.gui.IhsNumericKeyListener;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Observer;

import javax.swing.SwingConstants;

/**
 * This class defines a spin button which contains a text field that will display numerical
 *  values. The numerical values are kept between the high and the low limits but can also be
 *  selected directly.   A label shows the limits, the initial value and, if set, the default
 *  value.
 */
public class IhsJSpinButtonText extends IhsJPanel implements IhsIManagedComponent
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Sample Vendor\n" +
      "5697-GEM\n" +
      "(c)Sample Vendor 1997,2001\n" +
      "All rights reserved";

   /**
    * -9999 serves both as "no default" (NO_DEFAULT) and as getInt's result for unparsable or
    * out-of-range text. So -9999 can never be a real default and cannot be told apart from bad
    * input.
    */
   public static final int INVALID_NUMBER = -9999; // if -9999, default value has NOT been set

   private static final String CLASS_NAME = "IhsJSpinButtonText";
   private static final String RASgetTextInt = "IhsJSpinButtonText:getText()";
   private static final String RAdjustmentAdapterClass = "IhsJSpinButtonText.RAdjustmentAdapter";
   private static final String RASadjustmentValueChanged =
      "IhsJSpinButtonText.RAdjustmentAdapter.adjustmentValueChanged(AdjustmentEvent)";
   private static final String RASclose = "IhsJSpinButtonText:close()";

   private IhsNumericKeyListener numKeyListener_ = null;
   private RAdjustmentAdapter adjAdapter_ = null;
   private IhsJSpinButton sb_ = null;
   private IhsJTextField tf_ = null;
   private IhsObservable observable_ = null;
   private IhsJLabel label_ = null;

   private boolean percentMin_ = false;   // min value is diplayed with percent
   private boolean percentMax_ = false;   // max value is diplayed with percent
   private boolean percentInit_ = false;   // initial value is diplayed with percent
   private boolean percentDef_ = false;   // default value is diplayed with percent

   private int num_ = 0;        // number between min_ and max_ assigned by defaults
   private int initial_ = 0;   // initial value of num_ 
   private int default_ = INVALID_NUMBER;   // must be between min_ and max_ 
   private int max_ = 0;        // number between initMin_ and initMax_ 
   private int min_ = 0;        // number between initMin_ and initMax_
   /**
    * The amount each spin event moves the text value, for unit and block events alike.
    */
   private int step_ = 1;

   /**
    * These are the limits that resetValue and defaultValue restore; setInitialValues copies the
    * current limits into them.
    */
   private int initMin_ = 0;
   private int initMax_ = 0;

   private static final int WIDTH = 4;
   private static final int NO_DEFAULT = INVALID_NUMBER;

   /**
    * Constructs a new spin button with default values. 
    * <p><b> Invariants:<br>
    *    - Minimum value is 0<br>
    *    - Maximum value is 0<br>
    *    - Initial value is 0<br>
    *    - Default value is INVALID_NUMBER<br>
    *    - Block increment is 1</b>
    *
    * @exception    NumberFormatException Thrown if the value is not a valid number
    */
   public IhsJSpinButtonText() throws NumberFormatException
   {
      // Arguments are (initial, max, min, step), with max before min. All zeros give the range
      // 0..0 with step 1.
      this(0, 0, 0, 1);
   }

   /**
      Constructs a new spin button with specified initial, minimum, maximum,
      and default block increment values.
      <p><b> Invariants:<br>
      - Default value is INVALID_NUMBER
      @param initial    Initial value of text field 
      @param max        Initial maximum value of spin button
      @param min        Initial minimum value of spin button 
      @param step       Block increment
   
   	@exception    NumberFormatException If a string cannot be converted into a valid number
   */
   public IhsJSpinButtonText(int initial, int max, int min, int step) throws NumberFormatException
   {
      observable_ = new IhsObservable();

      num_ = initial;
      initial_ = initial;
      max_ = max;
      initMax_ = max;
      min_ = min;
      initMin_ = min;
      step_ = step;

      // Both length arguments are the longer character count of max and min as text; for example,
      // max 100 and min -5 give 3.
      tf_ =
         new IhsJTextFieldWithLimit(
            Integer.toString(initial),
            Math.max(Integer.toString(max).length(), Integer.toString(min).length()),
            Math.max(Integer.toString(max).length(), Integer.toString(min).length()));
      tf_.setBackground(Color.white);
      numKeyListener_ = new IhsNumericKeyListener();
      tf_.addKeyListener(numKeyListener_);

      // create spin button created as vertical
      sb_ = new IhsJSpinButton(IhsJSpinButton.MODE_VERTICAL, min, max, initial);
      // The spin button's own value moves by its unit increment of 1 or by step_. The adapter
      // ignores that value, and setText re-syncs it to the text value after every event.
      sb_.setRangeMode(true); // no roll over
      sb_.setBlockIncrement(step_);

      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();

      constraints.fill = GridBagConstraints.NONE;
      constraints.anchor = GridBagConstraints.WEST;

      // text field
      constraints.insets = new Insets(1, 0, 1, 1);
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      this.setLayout(gridbag);
      gridbag.setConstraints(tf_, constraints);
      this.add(tf_);

      // spin button
      constraints.weightx = 0;
      constraints.insets = new Insets(1, 1, 1, 1);
      gridbag.setConstraints(sb_, constraints);
      this.add(sb_);

      // description label
      constraints.insets = new Insets(1, 2, 1, 1);
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      // getSpinButtonDescription reads the fields assigned above, so the label must be built after
      // them.
      label_ = new IhsJLabel(getSpinButtonDescription(), SwingConstants.CENTER);
      gridbag.setConstraints(label_, constraints);
      this.add(label_);

      // Registered last, once tf_ and sb_ exist, because every event writes to both through
      // setText.
      adjAdapter_ = new RAdjustmentAdapter();
      sb_.addAdjustmentListener(adjAdapter_);

   }

   /**
    * Adds an Observer to the object.  
    *
    * @param observer   New Observer added to the object
    */
   public void addObserver(Observer observer)
   {
      observable_.addObserver(observer);
   }

   /**
    * Removes a change from the object.
    */
   public void clearChanged()
   {
      observable_.clearChanged();
   }

   /**
    * Removes all class listeners and sets the class members to null so the garbage
    * collector can reclaim the memory.
    */
   public void close()
   {
      if (IhsRAS.traceOn(64, 512))
      {
         IhsRAS.methodEntryExit(RASclose, this.toString());
      }

      // After this, the fields the other methods use are null, so any further call such as
      // setText, getInt or countObservers throws a NullPointerException.
      sb_.removeAdjustmentListener(adjAdapter_);

      sb_ = null;
      tf_ = null;

      observable_.deleteObservers();
      observable_ = null;
      label_ = null;
      numKeyListener_ = null;
      adjAdapter_ = null;

   }; // close

   /**
    * Returns the number of components in the Observer array.
    */
   public int countObservers()
   {
      return observable_.countObservers();
   }
   // respond to the decrement button

   /**
    * Returns the value of the text field decreased by the block increment value,
    * or the unchanged value if that would go below the minimum.
    * 
    * @return       New value of text field
    */
   public int decrement()
   {
      int min = getInt();

      // Stays on the current value rather than stopping at min_ when a full step does not fit:
      // value 3, min 0 and step 5 return 3. For bad text getInt yields INVALID_NUMBER, which is
      // returned as is, and setText then clamps it to min_ whenever min_ is above -9999.
      return (min - step_ < min_) ? min : min - step_;
   }

   /**
    * Sets the value of the text field to the default value.
    */
   public void defaultValue()
   {
      // Restores the default together with the initial limits, not the current ones. Does nothing
      // while no default is set.
      if (getDefault() != NO_DEFAULT)
         resetValues(getDefault(), getInitialMax(), getInitialMin());
   }

   /**
    * Removes an Observer from the array of Observers.
    * 
    * @param observer   Removed Observer
    */
   public void deleteObserver(Observer observer)
   {
      observable_.deleteObserver(observer);
   }

   /**
    * Removes Observers from the array of Observers.
    */
   public void deleteObservers()
   {
      observable_.deleteObservers();
   }

   /**
    * Returns the default value.
    *
    * @return   The default value
    */
   public int getDefault()
   {
      return default_;
   }

   /**
    * Returns the initial value.
    *
    * @return   The initial value
    */
   public int getInitial()
   {
      return initial_;
   }

   /**
    * Returns the initial maximum value.
    * 
    * @return   The initial maximum value
    */
   public int getInitialMax()
   {
      return initMax_;
   }

   /**
    * Returns the initial minimum value.
    * 
    * @return   The initial minimum value
    */
   public int getInitialMin()
   {
      return initMin_;
   }

   /**
    * Returns the text field value. Tries to convert its string value to an integer.
    *
    * @return    The text field value
    */
   public int getInt()
   {
      int value = 0;

      try
      {
         // Trimmed here, unlike in setText(String), which rejects surrounding spaces.
         value = Integer.parseInt(tf_.getText().trim());
      }
      catch (NumberFormatException ex1)
      {
         value = INVALID_NUMBER;
      } 

      // Checked against the current limits, so text that was valid can read as INVALID_NUMBER
      // after setMin or setMax narrows the range.
      if (value < min_ || value > max_)
      {
         value = INVALID_NUMBER;
      }

      return value;
   }

   /**
    * Returns the maximum value.
    *
    * @return   The maximum value
    */
   public int getMax()
   {
      return max_;
   }

   /**
    * Returns the minimum value.
    */
   public int getMin()
   {
      return min_;
   }

   /**
    * Returns true if default value is shown in percent.
    * 
    * @return    True if default value is shown in percent
    */
   public boolean getPercentDef()
   {
      return percentDef_;
   }

   /**
    * Returns true if initial value is shown in percent.
    *
    * @return    True if initial value is shown in percent
    */
   public boolean getPercentInit()
   {
      return percentInit_;
   }

   /**
    * Returns true if maximum value is shown in percent.
    * 
    * @return    True if maximum value is shown in percent
    */
   public boolean getPercentMax()
   {
      return percentMax_;
   }

   /**
    * Returns true if minimum value is shown in percent.
    * 
    * @return   True if minimum value is shown in percent
    */
   public boolean getPercentMin()
   {
      return percentMin_;
   }

   /**
    * Returns the spin button.
    * 
    * @return    The spin button
    */
   public IhsJSpinButton getSpinButton()
   {
      return sb_;
   }

   /**
    * Returns the description of the spin button.
    * 
    * @return    The description of the spin button
    */
   protected String getSpinButtonDescription()
   {
      // Builds, for example, "0..100%  [50, 10]  " for min 0, max 100 with percent, initial 50 and
      // default 10. The default part is left out while it equals NO_DEFAULT.
      String min = new String(Integer.toString(min_));

      if (percentMin_)
      {
         min = min.concat("%");
      }

      min = min.concat(".." + max_);

      if (percentMax_)
      {
         min = min.concat("%");
      }

      min = min.concat("  [" + initial_);

      if (percentInit_)
      {
         min = min.concat("%");
      }

      if (default_ != NO_DEFAULT)
      {
         min = min.concat(", " + default_);

         if (percentDef_)
         {
            min = min.concat("%");
         }
      }

      min = min.concat("]  ");

      return min;
   }

   /**
    * return the spin button text 
    **/
   public String getText()
   {
      return (tf_.getText());
   }

   /**
    * Return the text field 
    */
   public IhsJTextField getTextField()
   {
      return tf_;
   }

   /**
   Returns true if this object was changed.
   
   @return true if this object has changed
   */
   public boolean hasChanged()
   {
      return (observable_.hasChanged());
   }

   // respond to the increment button

   /**
    * Returns the value of the text field increased by the block increment value,
    * or the unchanged value if that would go above the maximum.
    * 
    * @return    The new value of the text field
    */
   public int increment()
   {
      int min = getInt();

      // Same rule at the top: value 98, max 100 and step 5 return 98. For bad text, INVALID_NUMBER
      // + step_ comes back, and setText clamps it up to min_ whenever min_ is larger.
      return (min + step_ > max_) ? min : min + step_;
   }

   /**
    * Notifies observers if this object has changed.
    */
   public void notifyObservers()
   {
      observable_.notifyObservers();
   }

   /**
    * Notifies observers with an argument if this object has changed.
    * 
    * @param arg    Object argument
    */
   public void notifyObservers(Object arg)
   {
      observable_.notifyObservers(arg);
   }

   /**
    * Updates the initial value for this object.
    */
   public void resetValue()
   {
      resetValues(getInitial(), getInitialMax(), getInitialMin());
   }

   /**
    * Updates the values of this object.
    * 
    * @param num    New text field value
    * @param max    New maximum value
    * @param min    New minimum value
    */
   public final void resetValues(int num, int max, int min)
   {
      num_ = num;
      max_ = max;
      min_ = min;

      // max_ and min_ are assigned first because setText clamps against them. setText may change
      // num_, so sb_ receives the clamped value. For example, resetValues(150, 100, 0) shows 100
      // and sets the spin value to 100.
      setText(num_);
      sb_.setMinimum(min_);
      sb_.setMaximum(max_);

      sb_.setValue(num_);

      updateLimits();

   } // resetValues 

   /**
    * Updates the values of this object.
    * 
    * @param initial    New initial value
    * @param num        New text field value
    * @param max        New maximum value
    * @param min        New minimum value
    */
   public final void resetValues(int initial, int num, int max, int min)
   {
      initial_ = initial;
      resetValues(num, max, min);
   }

   /**
    * Updates the values of this object.
    * 
    * @param def        New default value
    * @param initial    New initial value
    * @param num        New text field value
    * @param max        New maximum value
    * @param min        New minimum value
    */
   public final void resetValues(int def, int initial, int num, int max, int min)
   {
      default_ = def;
      initial_ = initial;
      resetValues(num, max, min);
   }

   /**
    * Sets the object as changed.
    */
   public void setChanged()
   {
      observable_.setChanged();
   }

   /**
    * Sets the new default.
    * 
    * @param def    New default value
    */
   public void setDefault(int def)
   {
      default_ = def;
      updateLimits();
   }

   /**
    * Sets the editor for the text field.
    * 
    * @param flag   true if it is editable
    */
   public void setEnabled(boolean flag)
   {
      // The text field is made read-only rather than disabled.
      tf_.setEditable(flag);
      label_.setEnabled(flag);
      super.setEnabled(flag);
   }

   /**
    * Sets the new initial value.
    * 
    * @param initial    New initial value
    */
   public final void setInitial(int initial)
   {
      initial_ = initial;
      // The label shows initial_, so it is rebuilt.
      updateLimits();
   }

   /**
    * Sets the new initial maximum value.
    * 
    * @param initMax   New initial maximum value
    */
   public void setInitialMax(int initMax)
   {
      initMax_ = initMax;
   }

   /**
    * Sets the new initial minimum value.
    * 
    * @param initMin   New initial minimum value
    */
   public void setInitialMin(int initMin)
   {
      initMin_ = initMin;
   }

   /**
    * Resets the initial values to be the current values in the text field.
    */
   public final void setInitialValues()
   {
      initial_ = num_;
      initMin_ = min_;
      initMax_ = max_;
      updateLimits();

   } // setInitialValues

   /**
    * Sets the new maximum value.
    * 
    * @param    max New maximum value
    */
   public void setMax(int max)
   {
      // The current text is not re-clamped to the new limit; only the spin button and the label
      // change.
      max_ = max;
      sb_.setMaximum(max_);
      updateLimits();

   }

   /**
    * Sets the minimum value.
    * 
    * @param    min New minimum value
    */
   public final void setMin(int min)
   {
      // As with setMax, the current text is left as it is.
      min_ = min;
      sb_.setMinimum(min_);
      updateLimits();

   }

   /**
    * Sets the default value to percent.
    * 
    * @param percent    True makes the default value a percent
    */
   public void setPercentDef(boolean percent)
   {
      percentDef_ = percent;
   }

   /**
    * Sets the initial value to percent.
    *
    * @param percent    True makes the initial value a percent
    */
   public void setPercentInit(boolean percent)
   {
      percentInit_ = percent;
   }

   /**
    * Sets the maximum value to percent.
    * 
    * @param percent    True makes the maximum value a percent
    */
   public void setPercentMax(boolean percent)
   {
      percentMax_ = percent;
   }

   /**
    * Sets the minimum value to percent.
    * 
    * @param percent    True makes the minimum value a percent
    */
   public void setPercentMin(boolean percent)
   {
      percentMin_ = percent;
   }

   /**
    * Sets the specified value in the text field.
    * 
    * @param text   The specified text field value
    */
   public void setText(int text)
   {
      setText(Integer.toString(text));
   }

   /**
    * Sets the specified string value in the text field.
    * 
    * @param text   The specified text field string value
    */
   public void setText(String text)
   {
      int newValue = 0;
      boolean goodValue = true;

      try
      {
         // No trimming here: " 5" fails to parse and empties the field.
         newValue = Integer.parseInt(text);
      }
      catch (NumberFormatException ex1)
      {
         goodValue = false;

         if (IhsRAS.traceOn(1, 34))
         {
            System.out.println(" Invalid value in text field: Expecting number ");
         }
      }

      finally
      {
         // Runs after the catch, so both bad and good input reach it. Bad input clears the field
         // and turns it red. Out-of-range input is clamped, so "250" with max 100 shows "100", and
         // num_ and sb_ follow the shown value.
         tf_.setBackground(Color.white);
         if (!goodValue)
         {
            tf_.setText("");
            tf_.setBackground(Color.red);
         }
         else if (newValue <= max_ && newValue >= min_)
         { // valid entry
            tf_.setText(text);
            sb_.setValue(newValue);
            num_ = newValue;
         }
         else if (newValue < min_)
         {
            tf_.setText(Integer.toString(min_));
            sb_.setValue(min_);
            num_ = min_;
         }
         else if (newValue > max_)
         {
            tf_.setText(Integer.toString(max_));
            sb_.setValue(max_);
            num_ = max_;
         }

      }

   }
   // helper methods  
   //  create label showing new min and max value

   private final void updateLimits()
   {
      label_.setText(getSpinButtonDescription());
   }

   class RAdjustmentAdapter implements AdjustmentListener
   {

      /**************************************************************
      *  Class constructor
      ***************************************************************/
      public RAdjustmentAdapter()
      {
      }

      ;

      /**************************************************************
      *  When an decrement or increment event comes from the spin bar, this
      *  will be call and change the position in text area. The new
      *  position will be updated in the next entry.
      *
      *  @param     e    AdjustmentEvent
      *
      ***************************************************************/
      public void adjustmentValueChanged(AdjustmentEvent e)
      {
         boolean trace = IhsRAS.traceOn(64, 2);
         long methodTime = 0;

         if (trace)
         {
            methodTime = IhsRAS.methodEntry(RAdjustmentAdapterClass + ".adjustmentValueChanged(AdjustmentEvent)", IhsRAS.toString(e));
         }

         int val;

         // Only events from a spin button are handled. The value carried by the event is ignored,
         // and the text value is stepped by step_ instead.
         if (e.getSource() instanceof IhsJSpinButton)
         {
            switch (e.getAdjustmentType())
            {
               // Block and unit events are handled alike: every step is step_, so the spin
               // button's switch to block increments has no effect here.
               case AdjustmentEvent.BLOCK_DECREMENT :
                  val = decrement();
                  setText(val);
                  break;

               case AdjustmentEvent.BLOCK_INCREMENT :
                  val = increment();
                  setText(val);
                  break;

               case AdjustmentEvent.UNIT_DECREMENT :
                  val = decrement();
                  setText(val);
                  break;

               case AdjustmentEvent.UNIT_INCREMENT :
                  val = increment();
                  setText(val);
                  break;
            }
         }
         if (trace)
         {
            IhsRAS.methodExit(RAdjustmentAdapterClass + ".adjustmentValueChanged(AdjustmentEvent)", methodTime);
         }

      }

   }
}
