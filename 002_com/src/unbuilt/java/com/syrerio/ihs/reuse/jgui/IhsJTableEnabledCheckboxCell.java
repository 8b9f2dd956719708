/*
 * Models a table cell that carries two flags, whether the checkbox is enabled and whether it is
 * checked, and keeps them in the superclass text as one of four fixed codes. setEnabled and
 * setState update the flags and re-encode them, setText parses a code back into the flags, and
 * getText reports an empty string instead of the code. setDefaultValue and setResetValue record
 * snapshots that defaultValue and resetValue later restore, so a snapshot must be recorded before
 * it is restored. stateChanged compares the checked flag with the reset snapshot.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.gui.IhsIManagedComponent;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsJTableEnabledCheckboxCell extends IhsJTableCell implements IhsIManagedComponent
{
   private static final String CLASS_NAME = "IhsJTableEnabledCheckboxCell";
   private static final String RASdefaultValue     = CLASS_NAME + ":defaultValue";
   private static final String RASresetValue       = CLASS_NAME + ":resetValue";
   private static final String RASsetDefaultValue  = CLASS_NAME + ":setDefaultValue";
   private static final String RASsetResetValue1   = CLASS_NAME + ":setResetValue(enabled, state)";
   private static final String RASsetResetValue2   = CLASS_NAME + ":setResetValue()";
   private static final String RASstateChanged     = CLASS_NAME + ":stateChanged";

   /**
    * The four codes pair the enabled flag with the checked flag; buildJTableCheckboxString
    * produces them and setText reads them back, so the two must stay in step.
    */
   private static final String ENABLED_TRUE_CON    = "enabled true";
   private static final String ENABLED_FALSE_CON   = "enabled false";

   private static final String DISABLED_TRUE_CON   = "disabled true";
   private static final String DISABLED_FALSE_CON  = "disabled false";

   /**
    * Current flags; the encoded text is rebuilt from both of them whenever either one changes.
    */
   private boolean enabled_ = false;
   private boolean state_ = false;

   /**
    * The *Set_ flags record whether a snapshot exists; defaultValue and resetValue assert on them
    * before restoring.
    */
   private boolean defaultSet_ = false;
   private boolean defaultEnabled_ = false;
   private boolean defaultState_ = false;

   private boolean resetSet_ = false;
   private boolean resetEnabled_ = false;
   private boolean resetState_ = false;

/**
 * setEnabled runs first and always writes the text, so a new cell holds a valid code even when
 * state is false and setState then skips its update.
 */
public IhsJTableEnabledCheckboxCell(boolean enabled, boolean state)
{
   super("");
   setEnabled(enabled);
   setState(state);
}

/**
 * Maps the pair to a code, e.g. enabled false and state true gives "disabled true".
 */
public static String buildJTableCheckboxString(boolean enabled, boolean state)
{
      String temp =  new String (enabled ?
                                  (state ?
                                   ENABLED_TRUE_CON :
                                   ENABLED_FALSE_CON) :
                                  (state ?
                                   DISABLED_TRUE_CON :
                                   DISABLED_FALSE_CON));
      return temp;
}


/**
 * Restores both flags from the setDefaultValue snapshot; tracing runs only when IhsRAS.traceOn
 * reports it, and the value methodEntry returns is handed back to methodExit.
 */
public void defaultValue()
{
   boolean IhsRas = IhsRAS.traceOn(64, 2);

   long RASt = 0;
   if (IhsRas) RASt = IhsRAS.methodEntry(RASdefaultValue, toString());

   IhsAssert.isTrue(defaultSet_);

   setEnabled(defaultEnabled_);
   setState(defaultState_);

   if (IhsRas) IhsRAS.methodExit(RASdefaultValue, RASt, toString());
}

public boolean getEnabled()
{
   return enabled_;
}

public boolean getState()
{
   return state_;
}

/**
 * Always empty, so anything reading the cell's text sees no checkbox code; the renderer reads
 * getState instead.
 */
public String getText()
{
   return new String("");
}

public void resetValue()
{
   boolean IhsRas = IhsRAS.traceOn(64, 2);

   long RASt = 0;
   if (IhsRas) RASt = IhsRAS.methodEntry(RASresetValue, toString());

   IhsAssert.isTrue(resetSet_);

   setEnabled(resetEnabled_);
   setState(resetState_);

   if (IhsRas) IhsRAS.methodExit(RASresetValue, RASt, toString());
}

public void setDefaultValue(boolean enabled,
                            boolean state)
{
   boolean IhsRas = IhsRAS.traceOn(64, 2);

   long RASt = 0;
   if (IhsRas)RASt = IhsRAS.methodEntry(RASsetDefaultValue,toString(), IhsRAS.toString(enabled), IhsRAS.toString(state));

   defaultSet_ = true;
   defaultEnabled_ = enabled;
   defaultState_ = state;

   if (IhsRas) IhsRAS.methodExit(RASsetDefaultValue,RASt,toString());
}

public void setEnabled(boolean enabled)
{
   enabled_ = enabled;

   super.setText(buildJTableCheckboxString(getEnabled(), getState()));
}

/**
 * Takes the current flags as the reset snapshot, so stateChanged then reports false until the
 * checked flag moves.
 */
public void setResetValue()
{
   boolean IhsRas = IhsRAS.traceOn(64, 2);

   long RASt = 0;
   if (IhsRas)RASt = IhsRAS.methodEntry(RASsetResetValue2);

   setResetValue(getEnabled(), getState());

   if (IhsRas) IhsRAS.methodExit(RASsetResetValue2, RASt);
}

public void setResetValue(boolean enabled,
                          boolean state)
{
   boolean IhsRas = IhsRAS.traceOn(64, 2);

   long RASt = 0;
   if (IhsRas)RASt = IhsRAS.methodEntry(RASsetResetValue1, toString(), IhsRAS.toString(enabled), IhsRAS.toString(state));

   resetSet_ = true;
   resetEnabled_ = enabled;
   resetState_ = state;

   if (IhsRas) IhsRAS.methodExit(RASsetResetValue1, RASt, toString());
}

/**
 * The text is rewritten only when the checked flag actually changes.
 */
public void setState(boolean selected)
{
   if (state_ != selected)
   {
      state_ = selected;

      super.setText(buildJTableCheckboxString(getEnabled(), getState()));
   }
}

/**
 * Text that matches none of the four codes is ignored and leaves both flags as they were; a null
 * text throws NullPointerException from equals.
 */
public void setText( String text )
{
   if (text.equals(ENABLED_TRUE_CON))
   {
      setEnabled(true);
      setState(true);
   }
   else if (text.equals(ENABLED_FALSE_CON))
   {
      setEnabled(true);
      setState(false);
   }
   else if (text.equals(DISABLED_TRUE_CON))
   {
      setEnabled(false);
      setState(true);
   }
   else if (text.equals(DISABLED_FALSE_CON))
   {
      setEnabled(false);
      setState(false);
   }
}

public boolean stateChanged()
{
   boolean IhsRas = IhsRAS.traceOn(64, 2);
   long RASt = 0;
   if (IhsRas) RASt = IhsRAS.methodEntry(RASstateChanged, toString());

   // Only the checked flag counts, not the enabled flag; resetState_ starts false, so before any
   // reset snapshot this simply returns the current state.
   boolean changed = (resetState_ != getState());

   if (IhsRas) IhsRAS.methodExit(RASstateChanged, RASt,
                                  IhsRAS.toString(changed) );
   return (changed);
}

}
