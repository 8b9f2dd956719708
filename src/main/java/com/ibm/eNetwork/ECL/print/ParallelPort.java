package com.ibm.eNetwork.ECL.print;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A printer port: its output goes to the device named by the port (e.g. LPT1, /dev/lp0).
 */
public class ParallelPort extends CommPort
{
  private OutputStream out;

  public ParallelPort(CommPortIdentifier identifier)
  {
    super(identifier);
  }

  public synchronized OutputStream getOutputStream() throws IOException
  {
    if (out == null)
      out = new FileOutputStream(getName());
    return out;
  }

  public synchronized void closePort()
  {
    try
    {
      if (out != null)
        out.close();
    }
    catch (IOException e)
    {
    }
    out = null;
    identifier.closePort();
  }
}
