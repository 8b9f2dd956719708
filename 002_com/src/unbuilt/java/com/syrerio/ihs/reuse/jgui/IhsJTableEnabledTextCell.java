/*
 * Models a table cell holding text plus an enabled flag, storing both in the superclass text as a
 * 10-character prefix, "enabled---" or "disabled--", followed by the text. setText and setEnabled
 * rebuild the prefixed string, and getText strips the prefix to return the payload alone.
 * setDefaultValue and setResetValue store text snapshots that defaultValue and resetValue restore
 * through setText, and isChangedTrimmed compares the current text with the reset snapshot,
 * ignoring surrounding whitespace.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.gui.IhsIManagedComponent;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsJTableEnabledTextCell extends IhsJTableCell implements IhsIManagedComponent
{
   private static final String CLASS_NAME = "IhsJTableEnabledTextCell";
   private static final String RASgetTextTrimmed   = CLASS_NAME + ":getTextTrimmed";
   private static final String RASdefaultValue     = CLASS_NAME + ":defaultValue";
   private static final String RASresetValue       = CLASS_NAME + ":resetValue";
   private static final String RASsetDefaultValue  = CLASS_NAME + ":setDefaultValue";
   private static final String RASsetResetValue1   = CLASS_NAME + ":setResetValue(text)";
   private static final String RASsetResetValue2   = CLASS_NAME + ":setResetValue()";
   private static final String RASisChangedTrimmed = CLASS_NAME + ":isChangedTrimmed";

   /**
    * Both prefixes are 10 characters long; getText relies on that equal length to strip either
    * one.
    */
   private static final String ENABLED             = "enabled---";
   private static final String DISABLED            = "disabled--";

   /**
    * Snapshots stay null until their setters run; defaultValue, resetValue and isChangedTrimmed
    * need them set.
    */
   private String defaultText_ = null;
   private String resetText_ = null;

   private boolean enabled_ = false;

/**
 * enabled_ must be set before setText, which reads it through getEnabled to choose the prefix.
 */
public IhsJTableEnabledTextCell(boolean enabled, String text)
{
   super("");

   enabled_ = enabled;
   super.setText(buildJTableEnabledString(enabled, text));

   setText(text);
}

/**
 * For example true and "abc" give "enabled---abc"; a null text gives "enabled---null" through
 * string concatenation.
 */
public static String buildJTableEnabledString(boolean enabled, String text)
{
      String temp =  new String (enabled ?
                                  ENABLED + text :
                                  DISABLED + text);
      return temp;
}

public void defaultValue()
{
   boolean IhsRas = IhsRAS.traceOn(64, 2);

   long RASt = 0;
   if (IhsRas) RASt = IhsRAS.methodEntry(RASdefaultValue, toString());

   IhsAssert.notNull(defaultText_);
   setText(defaultText_);

  if (IhsRas) IhsRAS.methodExit(RASdefaultValue, RASt, toString());
}

public boolean getEnabled()
{
   return enabled_;
}

public String getText()
{
   String temp = super.getText();

   // Both prefixes have the same length, so either one is stripped here
   return temp.substring(ENABLED.length());
}

public String getTextTrimmed()
{
   boolean IhsRas = IhsRAS.traceOn( 64, 2 );
   long inAt = 0;
   if (IhsRas) inAt = IhsRAS.methodEntry(RASgetTextTrimmed, toString());

   // Trims the payload only, after the prefix has been removed.
   String text =  getText().trim();

   if (IhsRas) IhsRAS.methodExit (RASgetTextTrimmed, inAt, IhsRAS.toString(text));
   return text;
}

public boolean isChangedTrimmed()
{
   boolean IhsRas = IhsRAS.traceOn(64, 2);
   long RASt = 0;
   if (IhsRas) RASt = IhsRAS.methodEntry(RASisChangedTrimmed, toString());

   // For example a reset text "ab " and a current text "ab" compare equal after trimming, so the
   // result is false; a null resetText_ throws NullPointerException here.
   boolean changed = ((!resetText_.trim().equals(getText().trim())
                     ));

   if (IhsRas) IhsRAS.methodExit(RASisChangedTrimmed, RASt,
                                  IhsRAS.toString(changed) );
   return (changed);
}

public void resetValue()
{
   boolean IhsRas = IhsRAS.traceOn(64, 2);

   long RASt = 0;
   if (IhsRas) RASt = IhsRAS.methodEntry(RASresetValue, toString());

   IhsAssert.notNull(resetText_);
   setText(resetText_);

  if (IhsRas) IhsRAS.methodExit(RASresetValue, RASt, toString());
}

public void setDefaultValue(String text)
{
   boolean IhsRas = IhsRAS.traceOn(64, 2);

   long RASt = 0;
   if (IhsRas)RASt = IhsRAS.methodEntry(RASsetDefaultValue,toString(), IhsRAS.toString(text));

   defaultText_ = text;

   if (IhsRas) IhsRAS.methodExit(RASsetDefaultValue,RASt,toString());
}

/**
 * getText returns the old payload, so only the prefix changes, e.g. "enabled---abc" becomes
 * "disabled--abc".
 */
public void setEnabled(boolean enabled)
{
   enabled_ = enabled;

   super.setText(buildJTableEnabledString(getEnabled(), getText()));
}

/**
 * Snapshots the payload without its prefix, so resetValue later reapplies it under whatever
 * enabled flag is current at that time.
 */
public void setResetValue()
{
   boolean IhsRas = IhsRAS.traceOn(64, 2);

   long RASt = 0;
   if (IhsRas)RASt = IhsRAS.methodEntry(RASsetResetValue2);

   setResetValue(getText());

   if (IhsRas) IhsRAS.methodExit(RASsetResetValue2, RASt);
}

public void setResetValue(String text)
{
   boolean IhsRas = IhsRAS.traceOn(64, 2);

   long RASt = 0;
   if (IhsRas)RASt = IhsRAS.methodEntry(RASsetResetValue1, toString(), IhsRAS.toString(text));

   resetText_ = text;

   if (IhsRas) IhsRAS.methodExit(RASsetResetValue1, RASt, toString());
}

/**
 * Keeps the current enabled flag and replaces only the payload.
 */
public void setText(String text )
{
   super.setText(buildJTableEnabledString(getEnabled(), text ));
}
}
