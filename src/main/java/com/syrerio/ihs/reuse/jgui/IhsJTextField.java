package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.gui.IhsIManagedComponent;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * The following extended attributes have been added:
 * <br>
   1) defaultText_
   <br>
 * The following methods have been added:
 *            <br>
 *            1) defaultValue
 *            <br>
 *            2) isChangedTrimmed
 *            <br>
 *            3) resetValue
 *            <br>
 *            4) setDefaultValue
 *            <br>
 *            5) setResetValue
 *            <br>
 *            6) paste override
 *            <br>
 *            7) constructor override - to add focus listener.
 *            <br>
 */
public class IhsJTextField extends JTextField implements IhsIManagedComponent
{
   private final static String COPYRIGHT =
   "Licensed Materials-Property Tivoli Systems\n" +
   "5697-GEM\n" +
   "(c)Tivoli Systems 1997,2001\n" +
   "All rights reserved";


   private final static String CLASS_NAME = "IhsJTextField";


   private final static String RASresetValue = CLASS_NAME + ":resetValue";
   private final static String RASsetDefaultValue = CLASS_NAME + ":setDefaultValue";
   private final static String RASsetResetValue1 = CLASS_NAME + ":setResetValue(text)";
   private final static String RASsetResetValue2 = CLASS_NAME + ":setResetValue()";
   private final static String RASdefaultValue = CLASS_NAME + ":defaultValue";
   private final static String RASisChangedTrimmed = CLASS_NAME + ":isChangedTrimmed";


   /**
    * Null until setDefaultValue is called. defaultValue() requires a non-null value.
    */
   private String defaultText_ = null;
   /**
    * Null until either setResetValue overload is called. resetValue() and isChangedTrimmed() both
    * depend on it being set.
    */
   private String resetText_ = null;


   /**
    * Selects all text when focus arrives, so typing replaces the whole value, and drops the
    * selection when focus leaves.
    */
   protected static class RFocusAdapter extends FocusAdapter
   {
      private final IhsJTextField textField;


         protected RFocusAdapter(IhsJTextField component)
            {
               textField = component;
            }


         public void focusGained(FocusEvent e)
            {
               textField.selectAll();
            }


         public void focusLost(FocusEvent e)
            {
               // select(0, 0) leaves no selection and moves the caret to the start of the text.
               textField.select(0, 0);
            }
   }


   // Constructor


   public IhsJTextField()
      {
         super();
         // Binds the Ctrl-C/Ctrl-Insert and Ctrl-V/Shift-Insert keys while this field has focus.
         IhsLookAndFeel.enableCopyAndPaste(this);
         addFocusListener(new RFocusAdapter(this));
      }



   public IhsJTextField(int columns)
      {
         super (columns);
         IhsLookAndFeel.enableCopyAndPaste(this);
         addFocusListener(new RFocusAdapter(this));
      }



   public IhsJTextField(String text)
      {
         super(text);
         IhsLookAndFeel.enableCopyAndPaste(this);
         addFocusListener(new RFocusAdapter(this));
      }



   public IhsJTextField(String text, int columns)
      {
         super(text, columns);
         IhsLookAndFeel.enableCopyAndPaste(this);
         addFocusListener(new RFocusAdapter(this));
      }



   public IhsJTextField (Document doc, String text, int columns)
      {
         // Unlike the other constructors, this one adds no RFocusAdapter, so focus changes do not
         // select or clear the text.
         super(doc, text, columns);
         IhsLookAndFeel.enableCopyAndPaste(this);
      }



   /**
    * Set the textfield with the default value. A null value for the default
    *         text cause an assertion to fail. The text of the textfield is set
    *         to the default value.
    */
   public void defaultValue()
      {
         // The trace flag is read once, so entry and exit are logged as a pair even if tracing is
         // switched during the call.
         final boolean traceOn = IhsRAS.traceOn (64, 2);
         final long methodEntryToken = traceOn ? IhsRAS.methodEntry(RASdefaultValue, toString ()) : 0;

         IhsAssert.notNull(defaultText_);
         setText(defaultText_);

         if (traceOn)
            {
               IhsRAS.methodExit(RASdefaultValue, methodEntryToken,
                  toString ());
            }
      }



   /**
    * Determine if the text of the textfield differs from the reset value.
    * @return boolean Returns true if the text of the textfield has changed.
    *          The comparison for these values is to first
    *          trim the values of any leading and trailing white space and then
    *          compare the current text to the reset value. A true return is the
    *          result of a current and reset value that are not the same. A
    *          current and reset value that are equal returns false.
    */
   public boolean isChangedTrimmed()
      {
         final boolean traceOn = IhsRAS.traceOn (64, 2);
         final long methodEntryToken = traceOn ? IhsRAS.methodEntry(RASisChangedTrimmed, toString ()) : 0;

         // Whitespace is kept in both values and dropped only for this comparison. A reset value
         // of " abc " and text "abc" give false. This throws NullPointerException if no reset
         // value has been set.
         final boolean rc = !resetText_.trim().equals(getText().trim());

         if (traceOn)
            {
               IhsRAS.methodExit(RASisChangedTrimmed, methodEntryToken,
                  IhsRAS.toString (rc));
            }

         return rc;
      }



   /**
    * Method that controls pasting of data into the component. The call to super:paste is only
    *                  made if the textfield is editable.
    */
   public void paste()
      {
         // Ctrl-V and Shift-Insert reach this method through DefaultEditorKit.PasteAction, so this
         // check covers both keyboard and programmatic pastes.
         if (isEditable())
            super.paste();
      }



   /**
    * Set the textfield with the reset value.
    */
   public void resetValue()
      {
         final boolean traceOn = IhsRAS.traceOn (64, 2);
         final long methodEntryToken = traceOn ? IhsRAS.methodEntry(RASresetValue, toString ()) : 0;

         IhsAssert.notNull(resetText_);
         setText(resetText_);

         if (traceOn)
            {
               IhsRAS.methodExit(RASresetValue, methodEntryToken,
                  toString ());
            }
      }



   /**
    * Sets the default text of the text field
    * @param value The default text value.
    */
   public void setDefaultValue(String value)
      {
         final boolean traceOn = IhsRAS.traceOn (64, 2);
         final long methodEntryToken = traceOn ? IhsRAS.methodEntry(RASsetDefaultValue, toString (),
            IhsRAS.toString (value)) : 0;

         // Null is accepted here; the failure is deferred until defaultValue() is called.
         defaultText_ = value;

         if (traceOn)
            {
               IhsRAS.methodExit(RASsetDefaultValue, methodEntryToken,
                  toString ());
            }
      }



   /**
    * Set the reset value to the textfields current text.
    */
   public void setResetValue()
      {
         final boolean traceOn = IhsRAS.traceOn (64, 2);
         final long methodEntryToken = traceOn ? IhsRAS.methodEntry(RASsetResetValue2) : 0;
         // Takes a snapshot of the current text, whitespace included, as the baseline for
         // isChangedTrimmed().
         setResetValue(getText());

         if (traceOn)
            {
               IhsRAS.methodExit(RASsetResetValue2, methodEntryToken);
            }
      }



   /**
    * Set the reset value with the incoming parameter.
    * @param text
    */
   public void setResetValue(String text)
      {
         final boolean traceOn = IhsRAS.traceOn (64, 2);
         final long methodEntryToken = traceOn ? IhsRAS.methodEntry(RASsetResetValue1, toString (),
            IhsRAS.toString (text)) : 0;
         // Null is accepted. After that, isChangedTrimmed() throws and resetValue() fails its
         // assertion until a non-null value is set.
         resetText_ = text;

         if (traceOn)
            {
               IhsRAS.methodExit(RASsetResetValue1, methodEntryToken, toString ());
            }
      }
}
