package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.gui.IhsIManagedComponent;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JPasswordField;
import javax.swing.text.Document;

/**
 * A customized JPasswordField.
 * Looks like a Text Field except that all the characters
 * are echoed as * for security purposes.
 * This class should be used to accept passwords for widgets.
 * 
 * @see        javax.swing.JPasswordField
 * 
 */ 

public class IhsJPasswordField extends JPasswordField implements IhsIManagedComponent {

   private static final String COPYRIGHT =
"Licensed Materials-Property Sample Vendor\n" +
"5697-GEM\n" +
"(c)Sample Vendor 1997,2001\n" +
"All rights reserved";
   private static final String CLASS_NAME = "IhsJPasswordField";
     // Trace strings
   
   private static final String RASdefaultValue =
      "IhsJPasswordField:defaultValue";
   private static final String RASresetValue =
      "IhsJPasswordField:resetValue";
   private static final String RASsetDefaultValue =
      "IhsJPasswordField:setDefaultValue";
   private static final String RASsetResetValue1 =
      "IhsJPasswordField:setResetValue(text)";
   private static final String RASsetResetValue2 =
      "IhsJPasswordField:setResetValue()";

   // attributes
   private String defaultText_ = null;
   /**
    * defaultText_ and resetText_ stay null until setDefaultValue or setResetValue is called.
    * defaultValue and resetValue assert on them, so set them before calling either.
    */
   private String resetText_ = null;
   
   /**
    * Constructors.
    * Each constructor enables paste and installs a focus listener that
    * selects all text on focus gain and removes the selection on focus loss.
    */

   /**
    * Constructs a new IhsJPasswordField object.
    */
   public IhsJPasswordField() {

      super();
      // Make sure the paste menu item is enabled for this Class
      IhsLookAndFeel.enablePaste(this);
      // Selecting all text on focus gain means typing after tabbing in replaces the whole password
      // rather than appending to it.
      addFocusListener (new RFocusAdapter(this));
      return;
   }

   /**
    * Constructs a new IhsJPasswordField object.
    * @param columns-The number of columns.
    */
   public IhsJPasswordField(int columns) {

      super(columns);
      // Make sure the paste menu item is enabled for this Class
      IhsLookAndFeel.enablePaste(this);
      addFocusListener (new RFocusAdapter(this));
      return;
   }

   /**
    * Constructs a new IhsJPasswordField object.
    * @param text-The text string
    */
   public IhsJPasswordField(String text) {
      super(text);
      // Make sure the paste menu item is enabled for this Class
      IhsLookAndFeel.enablePaste(this);
      addFocusListener (new RFocusAdapter(this));
      return;
   }

   /**
    * Constructs a new IhsJPasswordField object.
    * @param text-The text string
    * @param columns-The number of columns
    */
   public IhsJPasswordField(String text, int columns) {
      super(text, columns);
      // Make sure the paste menu item is enabled for this Class
      IhsLookAndFeel.enablePaste(this);
      addFocusListener (new RFocusAdapter(this));
      return;
   }

   /**
    * Constructs a new IhsJPasswordField object.
    * Hook in a predefined model.
    * @param doc-Document object
    * @param text-The text string
    * @param columns-The number of columns
    */
   public IhsJPasswordField(Document doc, String text,
                            int columns) {
      super(doc, text, columns);

      // Make sure the paste menu item is enabled for this Class
      IhsLookAndFeel.enablePaste(this);
      addFocusListener (new RFocusAdapter(this));
      return;
   }

   /**
    * Set the JPasswordField with default text value.
    */
   public void defaultValue() {
      // The flag is read once so the entry and exit trace calls stay paired even if tracing
      // changes during the call. startTime only holds a value when the flag was set.
      boolean traceOn = IhsRAS.traceOn(64, 2);
      long startTime = 0;

      if (traceOn) {
         startTime = IhsRAS.methodEntry(RASdefaultValue, this.toString());
      }

      // Calling this before setDefaultValue leaves defaultText_ null and fails this check. An
      // empty string passes and clears the field.
      IhsAssert.notNull(defaultText_);

      setText(defaultText_);

      if (traceOn) {
         IhsRAS.methodExit(RASdefaultValue, startTime, this.toString());
      }
      return;
   }

   /**
    * Return the text value of this component.
    *
    * @return Returns a String
    */
   public String getText() {

      // Builds the text from getPassword, so callers of getText, including setResetValue(), get
      // the typed characters rather than the echo characters. An empty field gives an empty
      // string.
      return new String(getPassword());
   }

   /**
    * Reset the component to the reset value.
    */
   public void resetValue() {
      boolean traceOn = IhsRAS.traceOn(64, 2);
      long startTime = 0;

      if (traceOn) {
         startTime = IhsRAS.methodEntry(RASresetValue, this.toString());
      }

      // As in defaultValue, setResetValue must have run first or this check fails.
      IhsAssert.notNull(resetText_);
      
      setText(resetText_);

      if (traceOn) {
         IhsRAS.methodExit(RASresetValue, startTime, this.toString());
      }
      return;
   }

   /**
    * Set the default text value.
    *
    * @param t
    */
   public void setDefaultValue(String t) {
      boolean traceOn = IhsRAS.traceOn(64, 2);
      long startTime = 0;

      if (traceOn) {
         startTime =
            IhsRAS.
            methodEntry(RASsetDefaultValue, this.toString()); 
      }

      // Null is accepted here but makes a later defaultValue fail its check.
      this.defaultText_ = t;

      if (traceOn) {
         IhsRAS.methodExit(RASsetDefaultValue, startTime, this.toString());
      }
      return;
   }

   /**
    * Take current contents of the field as the reset text value.
    */
   public void setResetValue() {
      boolean traceOn = IhsRAS.traceOn(64, 2);
      long startTime = 0;

      if (traceOn) {
         startTime = IhsRAS.methodEntry(RASsetResetValue2);
      }
      // Goes through the overridden getText, so a later resetValue restores exactly what the field
      // holds now.
      setResetValue(getText());

      if (traceOn) {
         IhsRAS.methodExit(RASsetResetValue2, startTime);
      }
      return;
   }

   /**
    * Set the reset text value.
    *
    */
   public void setResetValue(String t) {
      boolean traceOn = IhsRAS.traceOn(64, 2);
      long startTime = 0;

      if (traceOn) {
         startTime =
            IhsRAS.
            methodEntry(RASsetResetValue1, this.toString()); 
      }

      // Null is accepted here but makes a later resetValue fail its check.
      resetText_ = t;

      if (traceOn) {
         IhsRAS.methodExit(RASsetResetValue1, startTime, this.toString());
      }
      return;
   }

   /**
    * toString
    *
    * @return Returns a String
    */
   public String toString() {

      final StringBuffer sb = new StringBuffer(100);

      sb.append(CLASS_NAME).append("[base={").append(super.toString()).append(
         "} dText=").append(defaultText_ == null ? "null" : "********").append(
         " rText=").append(resetText_ == null ? "null" : "********").append("]");
      return new String(sb);
   }
   /**
    * Local event handlers.
    */
/* ----------------------------------------------------------------------- */

   // focus listeners
   protected static class RFocusAdapter extends FocusAdapter {
      private final IhsJPasswordField password;

      protected RFocusAdapter (IhsJPasswordField p) {
         password = p;
      }

      public void focusGained(FocusEvent e) {
         password.selectAll();
      }

      public void focusLost(FocusEvent e) {
            // select(0, 0) collapses the selection to the start, so leaving the field removes the
            // highlight set on focus gain.
            password.select(0, 0);
      }
   }
}
