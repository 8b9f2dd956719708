package com.ibm.eNetwork.beans.HOD.macro.ui;

import java.util.EventListener;

/**
 * Told by a macro editor field (MacroGUITextField) that its value is final, with the field's id,
 * so the panel can store it in the macro.
 */
public interface MacroGUIUpdateListener extends EventListener
{
  public void commitData (int fieldId);
}
