package com.ibm.eNetwork.beans.HOD.event;

/**
 * Data passing between a session and its transport: type is "send", "receive", "start" or "stop"; the first length bytes of the buffer are the data.
 */
public class TransportEvent extends HODEvent
{
  private String type;
  private byte[] buffer;
  private int length;

  public TransportEvent (Object source, String type, byte[] buffer, int length)
  {
    super(source);
    this.type = type;
    this.buffer = buffer;
    this.length = length;
  }

  public String getType ()
  {
    return type;
  }

  public byte[] getBuffer ()
  {
    return buffer;
  }

  public int getLength ()
  {
    return length;
  }
}
