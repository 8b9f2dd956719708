package com.ibm.eNetwork.ECL.print;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An open port, as CommPortIdentifier.openPort gives it: data is written to its output stream,
 * and closePort gives the port back.
 */
public abstract class CommPort
{
  protected CommPortIdentifier identifier;

  protected CommPort(CommPortIdentifier identifier)
  {
    this.identifier = identifier;
  }

  public String getName()
  {
    return identifier.getName();
  }

  public abstract OutputStream getOutputStream() throws IOException;

  public abstract void closePort();
}
