package com.ibm.eNetwork.beans.HOD;

import java.util.Properties;
import java.util.Vector;

/**
 * Where MacroManager keeps its macros: each macro is a Properties set (its name and text), stored,
 * read, listed and removed by name.
 */
public interface MacroIOProvider
{
  public void putMacro (Properties macro);

  public Properties getMacro (String name);

  public void removeMacro (String name);

  public Vector listMacros ();
}
