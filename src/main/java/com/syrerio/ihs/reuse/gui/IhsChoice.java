package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * IhsChoice extends java.awt.Choice so that an application can set
 * default and reset values for a Choice. This provides a way to
 * detect changes in a Choice's value by polling, or to ask a Choice to
 * set its value back to its default value or to its reset value.
 */
public class IhsChoice extends java.awt.Choice implements IhsIManagedComponent {


  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n" + "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";

  private static final String CLASS_NAME  = "IhsChoice";

  // Trace constants for methods and parameters.
  private static final String RASconstructor = CLASS_NAME + ":" + CLASS_NAME;
  private static final String RASdefaultValue        = CLASS_NAME + ":defaultValue";
  private static final String RASresetValue          = CLASS_NAME + ":resetValue";
  private static final String RASsetDefaultValue     = CLASS_NAME + ":setDefaultValue";
  private static final String RASsetResetValue1       = CLASS_NAME + ":setResetValue(position)";
  private static final String RASsetResetValue2      = CLASS_NAME + ":setResetValue()";
  private static final String RASisChanged = CLASS_NAME + ":isChanged";

  // The IhsChoice's default value.
  private boolean defaultSet_ = false;
  /**
   * Meaningful only once defaultSet_ is true.
   */
  private int     defaultPosition_ = 0;

  // The IhsChoice's reset value-the value to go to on a reset.
  private boolean resetSet_ = false;
  /**
   * isChanged compares against this even before resetSet_ is true, so until a reset value is set
   * the baseline is index 0.
   */
  private int     resetPosition_ = 0;


  /***************************************************************************************
   * Construct an IhsChoice by calling Choice().
   **************************************************************************************/
  public IhsChoice()
  {
    super();

    // toString runs only when tracing is on, so the string is not built otherwise.
    if (IhsRAS.traceOn(64, 16))
    {
      IhsRAS.methodEntryExit(RASconstructor, toString());
    }
  }


  /*******************************************************************************************
   * Reset the Choice to its default value.
   ******************************************************************************************/
  @Override
  public void defaultValue()
  {
    boolean rasOn = IhsRAS.traceOn(64, 2);
    long rasToken = rasOn ? IhsRAS.methodEntry(RASdefaultValue, toString()) : 0;

    // setDefaultValue must have been called first.
    IhsAssert.isTrue(defaultSet_);

    // The position is not range-checked when stored. AWT's select throws IllegalArgumentException
    // if it is negative or not below the item count.
    select(defaultPosition_);

    if (rasOn)
    {
      IhsRAS.methodExit(RASdefaultValue, rasToken, toString());
    }
  }


  /*******************************************************************************************
   * Returns true if the Choice's current value is different than its reset value.
   ******************************************************************************************/
  public boolean isChanged()
  {
    boolean rasOn = IhsRAS.traceOn(64, 2);
    long rasToken = rasOn ? IhsRAS.methodEntry(RASisChanged, toString()) : 0;
    boolean result = false;

    // getSelectedIndex is -1 when the Choice is empty, so an empty Choice with reset position 0
    // reports a change.
    if (getSelectedIndex() != resetPosition_)
    {
      result = true;
    }

    if (rasOn)
    {
      IhsRAS.methodExit(RASisChanged, rasToken, IhsRAS.toString(result));
    }

    return result;
  }


  /*******************************************************************************************
   * Reset the Choice to its reset value.
   ******************************************************************************************/
  @Override
  public void resetValue()
  {
    boolean rasOn = IhsRAS.traceOn(64, 2);
    long rasToken = rasOn ? IhsRAS.methodEntry(RASresetValue, toString()) : 0;

    // setResetValue must have been called first.
    IhsAssert.isTrue(resetSet_);

    select(resetPosition_);

    if (rasOn)
    {
      IhsRAS.methodExit(RASresetValue, rasToken, toString());
    }
  }


  /*******************************************************************************************
   * Sets the Choice's default value.
   *
   * @param	position  position to be used
   ******************************************************************************************/
  public void setDefaultValue(int position)
  {
    boolean rasOn = IhsRAS.traceOn(64, 2);
    long rasToken = rasOn ? IhsRAS.methodEntry(RASsetDefaultValue, toString(), IhsRAS.toString(position)) : 0;

    defaultSet_ = true;

    defaultPosition_ = position;

    if (rasOn)
    {
      IhsRAS.methodExit(RASsetDefaultValue, rasToken, toString());
    }
  }


  /*******************************************************************************************
   * Set the reset value of the Choice to this choice's selected position.
   ******************************************************************************************/
  public void setResetValue()
  {
    boolean rasOn = IhsRAS.traceOn(64, 2);
    long rasToken = rasOn ? IhsRAS.methodEntry(RASsetResetValue2) : 0;

    // Stores whatever index is selected now. That is -1 when nothing is selected.
    setResetValue(getSelectedIndex());

    if (rasOn)
    {
      IhsRAS.methodExit(RASsetResetValue2, rasToken);
    }
  }


  /*******************************************************************************************
   * Sets the Choice's reset value to the specified position.
   *
   * @param	position  position to be used
   ******************************************************************************************/
  public void setResetValue(int position)
  {
    boolean rasOn = IhsRAS.traceOn(64, 2);
    long rasToken = rasOn ? IhsRAS.methodEntry(RASsetResetValue1, toString(), IhsRAS.toString(position)) : 0;

    resetSet_ = true;

    resetPosition_ = position;

    if (rasOn)
    {
      IhsRAS.methodExit(RASsetResetValue1, rasToken, toString());
    }
  }


  /*******************************************************************************************
   *  Get the contents of the IhsChoice as a String.
   *
   *  @return String representation of this IhsChoice
   ******************************************************************************************/
  @Override
  public String toString()
  {
    // 100 is only an initial capacity; the buffer grows as needed.
    StringBuffer result = new StringBuffer(100);

    // Used in trace entries, so it includes both the default and the reset state.
    result.append(CLASS_NAME).append("[").append("base={").append(super.toString()).append("}").append(" dSet=")
      .append(IhsRAS.toString(defaultSet_)).append(" dPos=").append(IhsRAS.toString(defaultPosition_)).append(" rSet=")
      .append(IhsRAS.toString(resetSet_)).append(" rPos=").append(IhsRAS.toString(resetPosition_)).append("]");

    return new String(result);
  }
}
