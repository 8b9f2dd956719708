/*
 * Extends the AWT text field with two remembered strings, a default value and a reset value, and
 * with focus-driven selection. Every constructor starts both values at null and attaches an
 * RFocusAdapter, which selects all the text when focus arrives and clears the selection when it
 * leaves. setDefaultValue and setResetValue store the values; defaultValue and resetValue copy
 * them back into the field, and isChangedTrimmed compares the current text with the reset value.
 * The setters must therefore be called before the matching restore or compare method, because
 * those methods assert or dereference the stored value.
 */
package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * A TextField that keeps a default and a reset value and highlights
 * its text while it has the focus.
 */

public class IhsTextField extends TextField implements IhsIManagedComponent
{

  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\nAll rights reserved";

  private static final String CLASS_NAME = "IhsTextField";

  private static final String RASconstructor1 = CLASS_NAME + ":IhsTextField()";
  private static final String RASconstructor2 = CLASS_NAME + ":IhsTextField(label)";
  private static final String RASconstructor3 = CLASS_NAME + ":IhsTextField(label, state)";
  private static final String RASconstructor4 = CLASS_NAME + ":IhsTextField(label, state, group)";

  private static final String RASgetTextTrimmed = CLASS_NAME + ":getTextTrimmed";
  private static final String RASdefaultValue   = CLASS_NAME + ":defaultValue";
  private static final String RASresetValue     = CLASS_NAME + ":resetValue";
  private static final String RASsetDefaultValue= CLASS_NAME + ":setDefaultValue";
  private static final String RASsetResetValue1 = CLASS_NAME + ":setResetValue(text)";
  private static final String RASsetResetValue2 = CLASS_NAME + ":setResetValue()";

  private static final String RASisChangedTrimmed = CLASS_NAME + ":isChangedTrimmed";

  /**
   * Both start as null in every constructor and are replaced only through the setters.
   */
  private String                     defaultText_;
  private String                     resetText_;

  public IhsTextField()
  {
    super();
    defaultText_ = null;
    resetText_   = null;
    // Each instance gets its own adapter, bound to this field.
    addFocusListener(new RFocusAdapter(this));

    if( IhsRAS.traceOn(64, 16) )
    {
      IhsRAS.methodEntryExit(RASconstructor1
                             ,toString()
                             );
    }
  }

  public IhsTextField(int numChars)
  {
     super(numChars);
     defaultText_ = null;
     resetText_   = null;
     addFocusListener(new RFocusAdapter(this));

     if( IhsRAS.traceOn(64, 16) )
     {
        IhsRAS.methodEntryExit(RASconstructor3
           ,toString()
           );
     }
  }

  public IhsTextField(String text)
  {
    super(text);
    defaultText_ = null;
    resetText_   = null;
    addFocusListener(new RFocusAdapter(this));

    if( IhsRAS.traceOn(64, 16) )
    {
      IhsRAS.methodEntryExit(RASconstructor2
                             ,toString()
                             );
    }
  }

  public IhsTextField(String text, int numChars)
  {
    super(text, numChars);
    defaultText_ = null;
    resetText_   = null;
    addFocusListener(new RFocusAdapter(this));

    if( IhsRAS.traceOn(64, 16) )
    {
      IhsRAS.methodEntryExit(RASconstructor4
                             ,toString()
                             );
    }
  }

  public void defaultValue()
  {
    boolean xtrace = IhsRAS.traceOn(64, 2);
    long t = 0;
    if( xtrace )
    {
      t = IhsRAS.methodEntry(RASdefaultValue
                             ,toString()
                             );
    }

    // Requires that setDefaultValue has already supplied a non-null value before that value is
    // written into the field.
    IhsAssert.notNull(defaultText_);

    setText(defaultText_);

    if( xtrace )
    {
      IhsRAS.methodExit(RASdefaultValue
                        ,t
                        ,toString()
                        );
    }
  }

  public String getTextTrimmed()
  {
    boolean xtrace = IhsRAS.traceOn(64, 2);
    long t = 0;
    if( xtrace )
    {
      t = IhsRAS.methodEntry(RASgetTextTrimmed
                             ,toString()
                             );
    }

    // Removes leading and trailing whitespace from the text as it stands; for example, "  abc "
    // gives "abc".
    String txt = (super.getText()).trim();

    if( xtrace )
    {
      IhsRAS.methodExit(RASgetTextTrimmed
                        ,t
                        ,IhsRAS.toString(txt)
                        );
    }

    return txt;
  }

  /**
   * Trims both the reset value and the current text before comparing them, so a reset value of
   * "abc" and a current text of " abc " count as unchanged, while "abd" counts as changed;
   * resetText_ must already be set, since it is dereferenced without a null check.
   */
  public boolean isChangedTrimmed()
  {
    boolean xtrace = IhsRAS.traceOn(64, 2);
    long t = 0;
    if( xtrace )
    {
      t = IhsRAS.methodEntry(RASisChangedTrimmed
                             ,toString()
                             );
    }

    // The changed is the opposite of equals.
    boolean changed = !(resetText_.trim().equals(getText().trim()));

    if( xtrace )
    {
      IhsRAS.methodExit(RASisChangedTrimmed
                        ,t
                        ,IhsRAS.toString(changed)
                        );
    }

    return changed;
  }

  public void resetValue()
  {
    boolean xtrace = IhsRAS.traceOn(64, 2);
    long t = 0;
    if( xtrace )
    {
      t = IhsRAS.methodEntry(RASresetValue
                             ,toString()
                             );
    }

    // resetValue needs a prior setResetValue call; the assertion guards against the null starting
    // value.
    IhsAssert.notNull(resetText_);

    setText(resetText_);

    if( xtrace )
    {
      IhsRAS.methodExit(RASresetValue
                        ,t
                        ,toString()
                        );
    }
  }

  /** set the default value for the text field
    */
  public void setDefaultValue(String text)
  {
    boolean xtrace = IhsRAS.traceOn(64, 2);
    long t = 0;
    if( xtrace )
    {
      t = IhsRAS.methodEntry(RASsetDefaultValue
                             ,toString()
                             ,IhsRAS.toString(text)
                             );
    }
    defaultText_ = text;
    if( xtrace )
    {
      IhsRAS.methodExit(RASsetDefaultValue
                        ,t
                        ,toString()
                        );
    }
  }

  /**
   * Snapshots the current text through setResetValue(String), so a later isChangedTrimmed call
   * reports false until the text changes by more than surrounding whitespace.
   */
  public void setResetValue()
  {
    boolean xtrace = IhsRAS.traceOn(64, 2);
    long t = 0;
    if( xtrace )
    {
      t = IhsRAS.methodEntry(RASsetResetValue2);
    }
    setResetValue(getText());
    if( xtrace )
    {
      IhsRAS.methodExit(RASsetResetValue2
                        ,t
                        );
    }
  }


  /**
   * Stores the value as given, including null, which would make resetValue's assertion and
   * isChangedTrimmed fail.
   */
  public void setResetValue(String text)
  {
    boolean xtrace = IhsRAS.traceOn(64, 2);
    long t = 0;
    if( xtrace )
    {
      t = IhsRAS.methodEntry(RASsetResetValue1
                             ,toString()
                             ,IhsRAS.toString(text)
                             );
    }
    resetText_ = text;
    if( xtrace )
    {
      IhsRAS.methodExit(RASsetResetValue1
                        ,t
                        ,toString()
                        );
    }
  }

  /**
   * Used as the trace argument by the methods above; it shows the base component's state along
   * with both stored values.
   */
  public String toString()
  {
    StringBuffer str = new StringBuffer(100);
    str.append(CLASS_NAME)
       .append("[base={")
       .append(super.toString())
       .append("} dText=")
       .append(IhsRAS.toString(defaultText_))
       .append(" rText=")
       .append(IhsRAS.toString(resetText_))
       .append("]")
       ;
    return new String(str);
  }

  /**
   * Holds the field it serves rather than reading the event source, so each adapter is tied to one
   * field.
   */
  protected static class RFocusAdapter extends FocusAdapter
  {
    private final IhsTextField textField;

    protected RFocusAdapter(IhsTextField tf)
    {
      textField = tf;
    }

    public void focusGained(FocusEvent event)
    {
      // Highlight on gain
      textField.selectAll();
    }

    /**
     * select(0,0) collapses the selection to the start, so no text stays highlighted once focus
     * moves elsewhere.
     */
    public void focusLost(FocusEvent event)
    {
      // Unhighlight on lost
      textField.select(0,0);
    }
  }
}
