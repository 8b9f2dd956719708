package com.ibm.eNetwork.ECL.print;

/**
 * The port is already open; the message names the application that owns it.
 */
public class PortInUseException extends Exception
{
  public PortInUseException(String owner)
  {
    super(owner);
  }
}
