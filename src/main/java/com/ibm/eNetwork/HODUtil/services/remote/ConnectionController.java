package com.ibm.eNetwork.HODUtil.services.remote;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * One client connection of a remote object server: the object streams over its socket
 * (set up as the client's, with the RMIL header) and the end of each reply.
 */
public class ConnectionController
{
  private Socket socket;
  private ObjectOutputStream out;
  private ObjectInputStream in;

  public ConnectionController(Socket socket) throws IOException
  {
    this.socket = socket;
    out = Common.setupOutputStream(socket.getOutputStream());
    in = Common.setupInputStream(socket.getInputStream());
  }

  public ObjectInputStream getObjIn()
  {
    return in;
  }

  public ObjectOutputStream getObjOut()
  {
    return out;
  }

  /** Ends the reply to one request: everything written goes to the client now. */
  public void writeEOR() throws IOException
  {
    out.flush();
  }

  /** Serves the connection's requests for the server until the client closes it. */
  public void serve(ServerIntf server) throws IOException
  {
    try {
      Common.serverAction(server, this);
    }
    finally {
      close();
    }
  }

  public void close()
  {
    try {
      socket.close();
    }
    catch (IOException e) {
    }
  }
}
