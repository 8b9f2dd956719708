package com.ibm.eNetwork.beans.HOD;

/**
 * An error a macro met while recording, playing or parsing; the message tells what it was.
 */
public class MacroException extends Exception
{
  public MacroException (String message)
  {
    super(message);
  }
}
