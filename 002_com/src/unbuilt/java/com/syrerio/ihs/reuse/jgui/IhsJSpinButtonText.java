/*
 * Combines a numeric text field, a vertical IhsJSpinButton and a label describing the range into
 * one panel that edits a bounded integer. The text field holds the value. Spin-button adjustment
 * events reach RAdjustmentAdapter, which reads the field through getInt, steps it by step_ within
 * min_..max_ via increment or decrement, and writes it back with setText, which clamps it and
 * keeps num_ and the spin button in step. The initial, default and initial-bound fields hold a
 * baseline that resetValue and defaultValue restore through resetValues, and updateLimits rewrites
 * the label whenever the bounds or initial value change. The observer methods only forward to a
 * private IhsObservable, and close must come last because it nulls the parts every other method
 * uses.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsObservable;
import com.syrerio.ihs.reuse.gui.IhsIManagedComponent;
import com.syrerio.ihs.reuse.gui.IhsNumericKeyListener;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

public class IhsJSpinButtonText extends IhsJPanel implements IhsIManagedComponent
{      
   private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2002\nAll rights reserved";
   /**
    * Sentinel that getInt returns for text that does not parse or lies outside min_..max_;
    * NO_DEFAULT reuses it to mark default_ as unset.
    */
   public static final int INVALID_NUMBER = -9999;

   // class/method constants for RAS
   private static final String CLASS_NAME="IhsJSpinButtonText";

   // Assign static final strings for RAS
   private static final String RASgetTextInt = CLASS_NAME+":getText()";
   /**
    * Trace names for RAdjustmentAdapter.adjustmentValueChanged and close, passed to the IhsRAS
    * calls in those methods.
    */
   private static final String RAdjustmentAdapterClass =
            CLASS_NAME+".RAdjustmentAdapter";
   private static final String RASadjustmentValueChanged =
            RAdjustmentAdapterClass+".adjustmentValueChanged(AdjustmentEvent)";
   private static final String RASclose = CLASS_NAME+":close()";
  
	private IhsNumericKeyListener numKeyListener_ = null;
   private RAdjustmentAdapter adjAdapter_ = null;
   private IhsJSpinButton sb_ = null;   
   private IhsJTextField tf_ = null;	
	private IhsObservable observable_ = null;
	private IhsJLabel label_ = null;

   // Private variables to indicate when the Min, Max, Initial, or Default values
   // are (not) percentages
   private boolean percentMin_ = false;
   private boolean percentMax_ = false;
   private boolean percentInit_ = false;
   private boolean percentDef_ = false;

   // Private variables to indicate the initial, minimum, maximum, and default value
   private int num_= 0;
   private int initial_= 0;
   private int default_= INVALID_NUMBER;
   private int max_ = 0;
   private int min_ = 0;
   /**
    * Amount that increment and decrement move the value; the constructor also gives it to the spin
    * button as its block increment.
    */
   private int step_= 1;
   private int initMin_ = 0;
   private int initMax_ = 0;

   private static final int WIDTH = 4;
   private static final int NO_DEFAULT = INVALID_NUMBER;
   
	public IhsJSpinButtonText() throws NumberFormatException
	{
		// Empty range 0..0 with step 1; resetValues can widen it later.
		this(0,0,0,1);
	}
                
	public IhsJSpinButtonText(int num,int max,int min, int step) throws NumberFormatException
	{
		observable_ = new IhsObservable();
		
      num_ = num;
      initial_ = num;			
      max_ = max;
      initMax_ = max;
      min_ = min;
      initMin_ = min;
      step_ = step;

      // set up the component and add to the GridBagLayout
		tf_ = new IhsJTextFieldWithLimit(Integer.toString(num),Math.max(Integer.toString(max).length(),Integer.toString(min).length()),Math.max(Integer.toString(max).length(),Integer.toString(min).length()));
		tf_.setBackground(Color.white);
		((Component)tf_).addKeyListener(numKeyListener_ = new IhsNumericKeyListener());
		sb_ = new IhsJSpinButton(IhsJSpinButton.MODE_VERTICAL,min, max, num);
		// In range mode the spin button clamps its own value to min..max and sends no event once
		// it is at the limit it is moving toward.
		sb_.setRangeMode(true);
		// A held press switches to block steps, so the block size is set to step as well; the
		// adapter ignores the event value anyway and steps by step_.
		sb_.setBlockIncrement(step);
                
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();

		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(1, 0, 1, 1);
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;

		setLayout(gb);

		// The text field takes the spare horizontal space (weightx 1), the spin button takes none,
		// and the label ends the row through REMAINDER.
		gb.setConstraints(tf_, constraints);
		add(tf_);
		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 1, 1, 1);
		gb.setConstraints(sb_, constraints);
		add(sb_);
		constraints.insets = new Insets(1, 2, 1, 1);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		// Built after all value fields are set, so the first description already shows the
		// constructor's range and initial value.
		label_ = new IhsJLabel(getSpinButtonDescription(), 0);
		gb.setConstraints(label_, constraints);
		add(label_);

      // The listener is attached last, once every component its handler touches exists.
      adjAdapter_ = new RAdjustmentAdapter();
		sb_.addAdjustmentListener(adjAdapter_);
      gb = null;
      constraints = null;
   }
        
	/**
	 * Observers go on the private IhsObservable; nothing in this class calls setChanged or
	 * notifyObservers itself, so observers hear only what callers announce through the forwarding
	 * methods.
	 */
	public void addObserver(Observer observer)
	{
		observable_.addObserver(observer);
	}		
        
   public void clearChanged()
	{
		observable_.clearChanged();
	}
        
   /**
    * close method
    *
    * cleanly remove listeners, unregister content and set objects to null.
    *
    */
   public void close()
   {
      final String RASmethod = new String(RASclose);
      
      /* >>>>trace */if(IhsRAS.traceOn(64,512))IhsRAS.methodEntryExit(RASmethod,toString());/* end>>>> */
      
      // remove the adjustmentListener
      sb_.removeAdjustmentListener(adjAdapter_);
      // set ivars to null
      sb_ = null;
      // After this point getInt, setText, the observer methods and the others that use these
      // fields throw NullPointerException, so close must be the last call.
      tf_ = null;
      // Observers are detached before the reference is dropped so the observable no longer holds
      // them.
      observable_.deleteObservers();
      observable_ = null;
      label_ = null;
      numKeyListener_ = null;
      adjAdapter_ = null;
   }
        
	public int countObservers()
	{
		return observable_.countObservers();
	}

   /**
    * Returns the value one step lower without touching the field; the caller writes it back. If
    * the step would pass min_, the current value comes back unchanged: with min 0, step 5 and text
    * 3 the result is 3. Unreadable text yields INVALID_NUMBER, which normally lies below min_, so
    * it is returned as is and setText clamps it to min_.
    */
   public int decrement()
	{
		int newValue = 0;
		int current = getInt();

		if (current - step_ < min_) {
			newValue = current;
		} else {
			newValue = (current -= step_);
		}
		return newValue;
	}

   public void defaultValue()
   {
      // Does nothing while no default is set; otherwise it restores the default together with the
      // initial bounds, not the current ones.
      if (getDefault() != NO_DEFAULT)
         resetValues(getDefault(),getInitialMax(),getInitialMin());
   }

	public void deleteObserver(Observer observer)
	{
		observable_.deleteObserver(observer);
	}

	public void deleteObservers()
	{
		observable_.deleteObservers();
	}

   public int getDefault()
   {
      return default_;
   }

   public int getInitial()
   {
      return initial_;
   }

   public int getInitialMax()
   {
      return initMax_;
   }

   public int getInitialMin()
   {
      return initMin_;
   }
   
   /**
    * Reads the field itself rather than num_, so the result reflects typing that has not yet
    * passed through setText. Surrounding spaces are trimmed: " 42 " gives 42, while "abc", or 150
    * with max 100, gives INVALID_NUMBER.
    */
   public int getInt()
	{
      // check to make sure characters entered can be converted to a number
      int n=0;
      try
      { 
         n = Integer.parseInt(tf_.getText().trim());
      }
      catch (NumberFormatException e)
      {
         n = INVALID_NUMBER;
      }
      if (n<min_ || n>max_)
         n=INVALID_NUMBER;
      return n;
	}
   
   public int getMax()
   {
      return max_;
   }

   public int getMin()
   {
      return min_;
   }

   public boolean getPercentDef()
   {
      return percentDef_;
   }

   public boolean getPercentInit()
   {
      return percentInit_;
   }

   public boolean getPercentMax()
   {
      return percentMax_;
   }

   public boolean getPercentMin()
   {
      return percentMin_;
   }

   public IhsJSpinButton getSpinButton()
   {
      return sb_;
   }
	
   /** 
    * return the description of the Spin Button
    */
   protected String getSpinButtonDescription()
   {
      // With min 0, max 100 and percentMax_, initial 10 and default 20, the result is "0..100%
      // [10, 20]  "; the default part is left out while default_ is NO_DEFAULT.
      String outString = new String(Integer.toString(min_));
      if (percentMin_)
         outString = outString.concat("%");
      outString = outString.concat(".."+max_);
      if (percentMax_)
         outString = outString.concat("%");
      outString = outString.concat("  ["+initial_);
      if (percentInit_)
         outString = outString.concat("%");
      if (default_ != NO_DEFAULT)
      {
         outString = outString.concat(", "+default_);
         if (percentDef_)
            outString = outString.concat("%");
      }
      outString = outString.concat("]  ");
      return outString;
   }

	public String getText()
	{		
      return tf_.getText();
	}
        
   public IhsJTextField getTextField()
	{
		return tf_;
	}
        
	public boolean hasChanged()
	{
		return observable_.hasChanged();
	}
        
	/**
	 * Mirror of decrement: adds step_ unless that passes max_, so with max 10, step 3 and text 9
	 * the value stays 9. For unreadable text the sum with INVALID_NUMBER usually still lies below
	 * min_, and setText then clamps it up to min_.
	 */
	public int increment()
	{		
		int newValue = 0;
		int current = getInt();

		if (current + step_ > max_) {
			newValue = current;
		} else {
			newValue = (current += step_);
		}
		return newValue;
	}

	public void notifyObservers()
	{
		observable_.notifyObservers();
	}
        
	public void notifyObservers(Object obj)
	{
		observable_.notifyObservers(obj);
	}

   public void resetValue()
   {
      // Restores the baseline captured by the constructor, setInitialValues or the initial-value
      // setters.
      resetValues(getInitial(), getInitialMax(), getInitialMin());
   }
        
   public final void resetValues(int num, int max, int min)
   {
      // The bounds are stored before setText so that its range check and clamping use the new
      // range; setText may then pull num_ into that range.
      num_ = num;
      max_ = max;
      min_ = min;
		setText(num);
		sb_.setMinimum(min);
		sb_.setMaximum(max);
		// Uses num_ rather than num so that the spin button matches the clamped text.
		sb_.setValue(num_);
      updateLimits();
   }
        
	public final void resetValues(int initial, int num, int max, int min)
	{
      // initial_ is set before delegating so that the label refresh at the end shows it.
      initial_ = initial;
      resetValues(num,max,min);
	}

   public final void resetValues(int aDefault, int initial, int num, int max, int min)
	{
      // default_ is also set before delegating, so passing NO_DEFAULT here removes the default
      // from the label.
      default_ = aDefault;
      initial_ = initial;
      resetValues(num,max,min);
	}

   public void setChanged()
	{
		observable_.setChanged();
	}

   public void setDefault(int def)
   {
      // The label is not refreshed here; it picks up the new default at the next updateLimits
      // call.
      default_ = def;
   }

   public void setEnabled(boolean isEnabled)
   {
      // The field becomes read-only rather than disabled; the spin button's setEnabled toggles
      // both of its buttons, and its mouse adapter starts no repeat timer while they are disabled.
      tf_.setEditable(isEnabled);
      label_.setEnabled(isEnabled);
      super.setEnabled(isEnabled);   
      getSpinButton().setEnabled(isEnabled);   
   }

   public final void setInitial(int initial)
   {
      initial_ = initial;
      updateLimits();
   }

   public void setInitialMax(int max)
   {
      // The initial bounds are used only by resetValue and defaultValue; they change neither the
      // live range nor the label.
      initMax_ = max;
   }

   public void setInitialMin(int min)
   {
      initMin_ = min;
   }

   public final void setInitialValues()
   {
      // Snapshots the current value and range as the baseline that resetValue later restores.
      initial_ = num_;
      initMin_ = min_;
      initMax_ = max_;
      updateLimits();
   }   

   public void setMax(int aMax)
   {
      // The current text is not re-clamped, so if it now lies above the bound, getInt reports
      // INVALID_NUMBER until setText runs.
      max_ = aMax;
      sb_.setMaximum(max_);
      updateLimits();
   }

   public final void setMin(int aMin)
   {
      // As with setMax, text now below the bound reads as INVALID_NUMBER until setText runs.
      min_ = aMin;
      sb_.setMinimum(min_);
      updateLimits();
   }

   public void setPercentDef(boolean percentDef)
   {
      percentDef_ = percentDef;
   }

   public void setPercentInit(boolean percentInit)
   {
      percentInit_ = percentInit;
   }

   public void setPercentMax(boolean percentMax)
   {
      percentMax_ = percentMax;
   }

   public void setPercentMin(boolean percentMin)
   {
      percentMin_ = percentMin;
   }

	public void setText(int num)
	{
		String s = Integer.toString(num);
		setText(s);
	}
        
   public void setText(String s)
   {  
      // set the text field. If it cannot be converted to a numeric value or if
      // the numeric value entered exceeds the max or min - simply reset it's
      // value
      int n=0;
      // Integer.parseInt does not trim, so " 5" is rejected here even though getInt accepts it.
      boolean bOk = true;
      try	{
        n = Integer.parseInt(s);
      }
      catch (NumberFormatException e) {
       	bOk = false;
         // This might be a valid format - but it is definitely not a valid number
         // Print a trace message
         if(IhsRAS.traceOn(1, 34)) {
            System.out.println(" Invalid value in text field: Expecting number ");
         }

      }
      finally {
         // All branching happens in finally, once parse success or failure is known; white is
         // restored first so that a field left red by earlier bad input clears on the next valid
         // value.
         tf_.setBackground(Color.white);
         if (!bOk) {
            // Unparsable input blanks the field and marks it red, while num_ and the spin button
            // keep their previous values.
            tf_.setText("");
            tf_.setBackground(Color.red);
         }
         else if( (n <= max_) && (n >= min_) ){
            tf_.setText(s);
   			sb_.setValue(n);
            num_ = n;
         }
         // clamp num_, the text field and the spin button to the min or max value
         else if (n < min_)
         {
            // With min 0 and max 100, "-7" becomes "0" and "250" becomes "100", and num_ and the
            // spin button are set to match.
            tf_.setText(Integer.toString(min_));
            sb_.setValue(min_);
            num_ = min_;
         }
         else if (n > max_)
         {
            tf_.setText(Integer.toString(max_));
            sb_.setValue(max_);
            num_ = max_;
         }
      }
 	}

   /**
    * update the label of the Spin Button
    */
   private final void updateLimits()
   {
      // The only place the label changes; it is called from resetValues, setInitial,
      // setInitialValues, setMax and setMin.
      label_.setText(getSpinButtonDescription());
   }

   
   // Adjustment listener that updates the text field when the spin button is pressed
	
	class RAdjustmentAdapter implements AdjustmentListener {
      /**
       * An inner class, so its handler can call the enclosing increment, decrement and setText.
       */
      public RAdjustmentAdapter() {}

        public void adjustmentValueChanged(AdjustmentEvent event)
   	{
          final String RASmethod = new String(RASadjustmentValueChanged);
          // The trace flag is read once so that the entry and exit calls always pair up.
          boolean rasEnabled=IhsRAS.traceOn(64,2);
          /* >>>>trace */ long time = rasEnabled?IhsRAS.methodEntry(RASmethod,IhsRAS.toString(event)):(long)0; /* end>>>> */
        	// Unit and block events are handled alike: the event's value is ignored, and the field
        	// is stepped by step_ from its own text and written back through setText.
        	if (event.getSource() instanceof IhsJSpinButton)
        	{
            switch (event.getAdjustmentType())
           	{
              case AdjustmentEvent.UNIT_INCREMENT:
            	{
               	int val = increment(); // update the text field
               	setText(val);
           	    break;
            	}
               
              case AdjustmentEvent.UNIT_DECREMENT:
               {
                  int val = decrement(); // update the text field
                  setText(val);
                  break;
               }
               case AdjustmentEvent.BLOCK_DECREMENT:
               {
                  int val = decrement(); // update the text field
                  setText(val);
                  break;
               }
               case AdjustmentEvent.BLOCK_INCREMENT:
           	{
               	int val = increment(); // update the text field
                  setText(val);
                  
               	break;
           	}
          }
        }
     if(rasEnabled)IhsRAS.methodExit(RASmethod,time);

    }
   } // end class RAdjustmentAdapter	
}
