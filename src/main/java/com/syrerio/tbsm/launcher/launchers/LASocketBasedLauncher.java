package com.syrerio.tbsm.launcher.launchers;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.Socket;

/**
 * An base class for launchers based on a TCP socket connection.
 * 
 */
public class LASocketBasedLauncher
    extends LAConnectionBasedLauncher
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Systems\n"
      + "5698-PFW\n"
      + "(C)Copyright by Example Systems, an Example Corp Company 2000.\n"
      + "All Rights Reserved.\n"
      + "US Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract "
      + "with Example Corp.";

    // the client socket for writing the launch data
  private Socket socket_;

  // the data stream
private OutputStreamWriter writer_;

   /**
    * Closes the launch communication channel.
    */
  protected void close()
  {
    if (writer_ != null)
    {
      try
      {
        writer_.close();
      }
      catch (IOException exc)
      {
      }
    }

    if (socket_ != null)
    {
      try
      {
        socket_.close();
      }
      catch (IOException exc)
      {
      }
    }

    writer_ = null;
    socket_ = null;
  }

  /**
   * Opens a socket connection.
   *
   * @param port the port on which to open the connection
   */
  protected void open(int port) 
    throws IOException {
    close();
    InetAddress addr = InetAddress.getLocalHost();
    socket_ = new Socket(addr, port);
    writer_ = new OutputStreamWriter(socket_.getOutputStream(), "UTF8");
  }
  
  /**
   * Writes the launch data to the socket.
   *
   * @param launchData the data to write.
   * 
   * @exception IOException if an error occurs.
   */
  protected int write(String launchData)
    throws IOException
  {
      // write the data to the socket
    writer_.write(launchData);
    writer_.flush();

      // get the response code
    int responseCode = 0;
    DataInputStream is = new DataInputStream(socket_.getInputStream());
    responseCode = is.readInt();

    try
    {
      is.close();
    }
    catch (IOException exc)
    {
    }

    return responseCode;
  }
}
