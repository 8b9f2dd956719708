package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseList;
import com.syrerio.ihs.reuse.proxy.IhsANotification;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * This is the notification message for a command response.
 */
public class IhsCmdRspListNotif extends IhsANotification
{

  /** The command response list to display */
  private IhsCommandResponseList cmdRspList_ = null;

  private static final String CLASS_NAME =
    "IhsCmdRspListNotif"; // RAS

  /*---------------------------------------------------------------
   *  Method constants and variables
   * -------------------------------------------------------------*/
  // RAS strings
  private static final String RASreadObject =
    CLASS_NAME + ":readObject";
  private static final String RASwriteObject =
    CLASS_NAME + ":writeObject";
  private static final String RASprocessNotif =
    CLASS_NAME + ":processNotif";
  
  /**
   * Construct a command response notification.
   * Used only by deserialize method.
   */
  public IhsCmdRspListNotif()
  {
  }

  /**
   * Construct the command notification to move the list from the 
   * server to the client over the network. 
   * @param aCmdRspList The list of responses from the command.
   */
  public IhsCmdRspListNotif(IhsCommandResponseList aCmdRspList)
  {
    // The no-argument constructor leaves this null until readObject fills it.
    cmdRspList_ = aCmdRspList;
  }

  /**
   * Get the command response list.
   * @return The list of command responses.
   */
  public IhsCommandResponseList getCmdRspList()
  {
    return cmdRspList_;
  }

  /**
   * Process the command notification. 
   */
  public void processNotif()
  {
    // The flag is captured once so the entry and exit trace records pair up.
    boolean trace =
      IhsRAS.traceOn(128, 2);

    long rasSeqNum = -1; // RAS
    if (trace)
      rasSeqNum = IhsRAS.methodEntry(RASprocessNotif, toString());

    // The list is appended to the shared command response area. If no list was ever set, null is
    // passed in.
    IhsCommandResponseArea cmdRspArea =
      IhsCommandResponseArea.getCommandResponseArea();
    cmdRspArea.add(cmdRspList_);

    if (trace)
      IhsRAS.methodExit(RASprocessNotif, rasSeqNum);
  }

  /**
   * Deserialize the notification from the input stream. 
   */
  public void readObject(IhsObjInputStream aStream)
    throws IhsCouldNotDeserializeEx, IOException
  {
    boolean trace =
      IhsRAS.traceOn(128, 2);

    long rasSeqNum = -1; // RAS
    if (trace)
      rasSeqNum = IhsRAS.methodEntry(RASreadObject, toString());

    // Superclass state is read first, then the list. This must mirror writeObject.
    super.readObject(aStream);
    cmdRspList_ = (IhsCommandResponseList) aStream.readAnObject();

    if (trace)
      IhsRAS.methodExit(RASreadObject, rasSeqNum, toString());
  }

  /**
   * Set the command response list in the notification.
   * @param aCmdRspList The list of command responses.
   */
  public void setCmdRspList(IhsCommandResponseList aCmdRspList)
  {
    cmdRspList_ = aCmdRspList;
  }

  /**
   * Serialize the notification to the output stream. 
   */
  public void writeObject(IhsObjOutputStream aStream)
    throws IhsCouldNotSerializeEx, IOException
  {
    boolean trace =
      IhsRAS.traceOn(128, 2);

    long rasSeqNum = -1; // RAS
    if (trace)
      rasSeqNum = IhsRAS.methodEntry(RASwriteObject);

    // The write order must match readObject: superclass state, then the list.
    super.writeObject(aStream);
    aStream.writeAnObject(cmdRspList_);

    if (trace)
      IhsRAS.methodExit(RASwriteObject, rasSeqNum);
  }

}
