/*
 * Combines a length-limited numeric text field, a spin button and a label into one row that edits
 * an integer within a min..max range. Spin-button clicks go through RAdjustmentAdapter, which
 * reads the text via getInt, steps it with increment or decrement, and writes it back with
 * setText. setText clamps the value and keeps the text field, the spin button and num_ in step.
 * The label shows the range, the initial value and any default, and updateLimits refreshes it when
 * they change. Observer calls are only passed on to an IhsObservable; nothing here marks it
 * changed or notifies it.
 */
package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctSpinButton;
import com.syrerio.ihs.client.util.IhsObservable;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Observer;

public class IhsSpinButtonText extends Panel implements IhsIManagedComponent {

   private static final String CLASS_NAME = "IhsSpinButtonText"; 

   private static final String RASgetTextInt = CLASS_NAME + ":getText()";
   private static final String RAdjustmentAdapterClass = CLASS_NAME + ".RAdjustmentAdapter";
   private static final String RASadjustmentValueChanged = RAdjustmentAdapterClass + ".adjustmentValueChanged(AdjustmentEvent)";
   private static final String RASclose = CLASS_NAME + ":close()";

   private IhsNumericKeyListener numKeyListener_ = null;
   private RAdjustmentAdapter adjAdapter_ = null;
   private JctSpinButton sb_ = null;
   private TextField tf_ = null;
   private IhsObservable observable_ = null;
   private Label label_ = null;

   /**
    * Last value accepted by setText after clamping; resetValues and setInitialValues read it,
    * while getInt reads the text field instead.
    */
   private int num_ = 0; 
   private int initial_ = 0;   // NOT the default value see default_
   /**
    * NO_DEFAULT has the same value as INVALID_NUMBER, so a default of -9999 counts as no default:
    * defaultValue does nothing and the label leaves it out.
    */
   private int default_ = NO_DEFAULT; 
   private int max_ = 0;
   private int min_ = 0;
   private int step_ = 1;
   /**
    * Range restored by resetValue and defaultValue; setMin and setMax do not change it.
    */
   private int initMin_ = 0;
   private int initMax_ = 0;

   private static final int WIDTH = 4;
   /**
    * Returned by getInt for text that is not an integer or that lies outside min..max.
    */
   public static final int INVALID_NUMBER = -9999;
   private static final int NO_DEFAULT = -9999;

  public IhsSpinButtonText() throws NumberFormatException {
    this(0,0,0,1);
  }
  public IhsSpinButtonText(int v, int h, int l, int i) throws NumberFormatException {

    super();

    observable_ = new IhsObservable();

    // The values are stored as given; v is not clamped into l..h here, unlike in setText.
    num_ = v;
    initial_ = v;
    max_ = h;
    initMax_ = h;
    min_ = l;
    initMin_ = l;
    step_ = i;

    // The field accepts as many characters as the longer of the maximum and minimum as text, e.g. a
    // maximum of 250 and a minimum of -5 allow 3.
    tf_ = new IhsTextFieldWithLimit("" + v, Math.max(("" + h).length(), ("" + l).length()), Math.max(("" + h).length(), ("" + l).length()));
    numKeyListener_ = new IhsNumericKeyListener();
    tf_.addKeyListener(numKeyListener_);

    sb_ = new JctSpinButton(2, l, h, v);
    sb_.setRangeMode(true);
    // The adjustment listener below moves the value by step_ for unit and block events alike.
    sb_.setBlockIncrement(i);     

// Use a constraint based box bag layout
    GridBagLayout grid = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets(1,0,1,1);
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 1;
    constraints.weighty = 1;

    this.setLayout(grid);

    grid.setConstraints(tf_, constraints);
    this.add(tf_);

    constraints.weightx = 0;
    constraints.insets = new Insets(1,1,1,1);
    grid.setConstraints(sb_, constraints);
    this.add(sb_);

    constraints.insets = new Insets(1,2,1,1);
    constraints.gridwidth = GridBagConstraints.REMAINDER; // last in row
    label_ = new Label(getSpinButtonDescription(), Label.LEFT);
    grid.setConstraints(label_, constraints);
    this.add(label_);

    adjAdapter_ = new RAdjustmentAdapter();
    sb_.addAdjustmentListener(adjAdapter_);

    constraints = null;
    grid = null;
  }
//============================================================
// public methods
//============================================================
  public void addObserver(Observer o) {
    observable_.addObserver(o);
  }
  public void clearChanged() {
    observable_.clearChanged();
  }
  /**
   * Drops the listener and every part; afterwards any method that uses tf_, sb_, label_ or
   * observable_ throws NullPointerException.
   */
  public void close() {

    boolean trace = IhsRAS.traceOn(64, 512);

    if (trace) {
      IhsRAS.methodEntryExit(RASclose, toString());
    }

    sb_.removeAdjustmentListener(adjAdapter_);
    sb_ = null;

    tf_ = null;

    observable_.deleteObservers();
    observable_ = null;

    label_ = null;

    numKeyListener_ = null;
    adjAdapter_ = null;
  }
  public int countObservers() {
    return observable_.countObservers();
  }
  /**
   * Returns the stepped-down value without applying it; a step that would pass min_ returns the
   * current value, so with min 0 and step 5, 3 gives 3 and 8 gives 3. Invalid text reads as -9999,
   * which is returned as is and then clamped to min_ by setText.
   */
  public int decrement() {
    int i = getInt();
    if ((i - step_) < min_) return i;
    return i - step_;
  }
  /**
   * Restores the default value together with the initial range and keeps initial_; without a
   * default it does nothing.
   */
  public void defaultValue() {
    if (getDefault() != NO_DEFAULT)
      resetValues(getDefault(),getInitialMax(),getInitialMin());
  }
  public void deleteObserver(Observer o) {
    observable_.deleteObserver(o);
  }
  public void deleteObservers() {
    observable_.deleteObservers();
  }
  public int getDefault() {
    return default_;
  }
  public int getInitial() { 
    return initial_;
  }
  public int getInitialMax() {
    return initMax_;
  }
  public int getInitialMin() {
    return initMin_;
  }
  /**
   * Parses the trimmed text, so " 12 " gives 12, while "abc", or 15 with a max of 10, gives
   * INVALID_NUMBER.
   */
  public int getInt() {
// return the value from the text field or INVALID_NUMBER
    int data = 0; 
    try {
      data = Integer.parseInt(tf_.getText().trim());
    } catch (NumberFormatException e) {
      data = INVALID_NUMBER; 
    }
    if (data < min_ || data > max_) data = INVALID_NUMBER;
    return data;
  }
  public int getMax() {
    return max_;
  }
  public int getMin() {
    return min_;
  }
  public JctSpinButton getSpinButton() {
    return sb_;
  }
  /**
   * With min 0, max 10, initial 5 and default 3 this gives "0..10  [5, 3]  ", and without a
   * default "0..10  [5]  ".
   */
  protected String getSpinButtonDescription() {
    String aString = "";

    if (default_ != NO_DEFAULT) {
      aString = min_ + ".." + max_ + "  [" + initial_ + ", " + default_ + "]  ";
    } else {
      aString = min_ + ".." + max_ + "  [" + initial_ + "]  ";
    }

    return aString;
  }
  public String getText() {
    return tf_.getText();
  }
  public TextField getTextField() {
    return tf_;
  }
  public boolean hasChanged() {
    return observable_.hasChanged();
  }
  /**
   * Works like decrement but upward. Invalid text reads as -9999, so with max 10 and step 1 it
   * returns -9998, which setText then raises to min_.
   */
  public int increment() {
    int i = getInt();
    if ((i + step_) > max_) return i;
    return i + step_;
  }
  public void notifyObservers() {
    observable_.notifyObservers();
  }
  public void notifyObservers(Object o) {
    observable_.notifyObservers(o);
  }
  public void resetValue() {
    resetValues(getInitial(),
               getInitialMax(),
               getInitialMin());
  }
  /**
   * The range and num_ are set before setText so the text is clamped against the new range.
   * setText sets the spin button value before its limits change, so sb_.setValue runs again once
   * the new limits are in place, using num_ as clamped.
   */
  public final void resetValues(int current, int high, int low) {
    num_ = current;
    max_ = high;
    min_ = low;

    setText(current);
    sb_.setMinimum(low);
    sb_.setMaximum(high);
    sb_.setValue(num_);
    updateLimits();
  }
  public final void resetValues(int initial, int current, int high, int low) {
    initial_ = initial;
    resetValues(current, high, low);
  }
  /**
   * Sets the default and the initial value; the label shows both through the updateLimits call in
   * resetValues.
   */
  public final void resetValues(int default1, int initial, int current, int high, int low) {
    default_ = default1;
    initial_ = initial;
    resetValues(current, high, low);
  }
  public void setChanged() {
    observable_.setChanged();
  }
  public void setDefault(int val) {
    default_ = val;
  }
  /**
   * The text field is made read-only rather than disabled.
   */
  public void setEnabled(boolean b) {
    tf_.setEditable(b);
    label_.setEnabled(b); 
    super.setEnabled(b);
  }
// sets the initial value shown in the label
  public final void setInitial(int current) {
    initial_ = current;
    updateLimits();
  }
  public void setInitialMax(int val) {
    initMax_ = val;
  }
  public void setInitialMin(int val) {
    initMin_ = val;
  }
  /**
   * Takes the current value and range as the new initial state that resetValue restores.
   */
  public final void setInitialValues() {
    initial_ = num_;
    initMin_ = min_;
    initMax_ = max_;
    updateLimits();
  }
  /**
   * Only the limits change; the value shown is not clamped again until the next setText.
   */
  public void setMax(int val) {
    max_ = val;
    sb_.setMaximum(max_);
    updateLimits();
  }
  /**
   * As with setMax, the current value stays even if it is now below the new minimum.
   */
  public final void setMin(int val) {
    min_ = val;
    sb_.setMinimum(min_);
    updateLimits();
  }
  public void setText(int val) {
    setText(Integer.toString(val));
  }
  /**
   * Non-numbers clear the field and turn it red. Numbers are clamped to min_..max_, then shown in
   * the field, set on the spin button and stored in num_.
   */
  public void setText(String str) {
    int data = 0; 
    boolean success = true; 
    try {
      data = Integer.parseInt(str);
    } catch (NumberFormatException e) {
      success = false; 
      if (IhsRAS.traceOn(1, 34)) {
        System.out.println(" Invalid value in text field: "
                        + "Expecting number ");
      }
    } finally {
      // Clears any earlier red marking before the outcome is applied.
      tf_.setBackground(null);
      if (success == false) {
        tf_.setText("");
        tf_.setBackground(Color.red);
      } else if (data <= max_ && data >= min_) {
        tf_.setText(str);
        sb_.setValue(data);
        num_ = data;
      } else if (data < min_) {
        tf_.setText(Integer.toString(min_));
        sb_.setValue(min_);
        num_ = min_;
      } else if (data > max_) {
        tf_.setText(Integer.toString(max_));
        sb_.setValue(max_);
        num_ = max_;
      }
    }
  }
//============================================================
// private methods 
//============================================================
  private final void updateLimits() {
// change the numbers on the label
    label_.setText(getSpinButtonDescription());
  }
//============================================================
// inner classes 
//============================================================
  class RAdjustmentAdapter implements AdjustmentListener {
  public RAdjustmentAdapter() {
    super();
  }
  /**
   * Only events from a JctSpinButton are handled; unit and block events both step by step_, and
   * other adjustment types leave the value unchanged.
   */
  public void adjustmentValueChanged(AdjustmentEvent e) {
    boolean trace = IhsRAS.traceOn(64, 2);
    long rasToken = 0L;

    if (trace) {
      rasToken = IhsRAS.methodEntry((RAdjustmentAdapterClass + ".adjustmentValueChanged(AdjustmentEvent)"), IhsRAS.toString(e));
    }
    
    Object source = e.getSource();
    int val = 0;
    if (source instanceof JctSpinButton) { 
      switch (e.getAdjustmentType()) {
        case AdjustmentEvent.BLOCK_DECREMENT:
          val = decrement();
          setText(val); 
         break;
        case AdjustmentEvent.BLOCK_INCREMENT:
	  val = increment();
	  setText(val); 
         break;
        case AdjustmentEvent.UNIT_DECREMENT:
          val = decrement();
          setText(val); 
         break;
        case AdjustmentEvent.UNIT_INCREMENT:
          val = increment();
          setText(val); 
         break;
      }
    }
   
    if (trace) {
      IhsRAS.methodExit((RAdjustmentAdapterClass + ".adjustmentValueChanged(AdjustmentEvent)"), rasToken);
    }
  }
  }
}
