package com.ibm.eNetwork.beans.HOD.macro.parser;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import java.util.Hashtable;

/**
 * A part of a macro (screens, screen, actions, next screens, descriptors) that the macro parser
 * builds from a tag's attributes and writes back as macro text.
 */
public interface MacroParsable
{
  /**
   * The part as macro text at the given indent level; includeDefaults also writes attributes that
   * have their default values.
   */
  public String format (int level, boolean includeDefaults);

  /**
   * Sets the part from a tag's attributes; the returned event tells what went wrong, or is null.
   */
  public MacroParseEvent setAttributes (Hashtable attributes) throws MacroException;

  /**
   * Records a parse error against this part.
   */
  public void setError (String message);

  public void setOwner (Macro macro);
}
