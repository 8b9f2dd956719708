package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.CommEvent;

/**
 * What the FileTransfer bean asks of its work object (ft.FileTransferWork,
 * loaded by name).
 */
public interface FTWorkIntf
{
  void dispose();

  void setHostType(String type);

  void setCodePage(String codePage);

  void setButtonTextVisible(boolean state);

  void CommEvent(CommEvent evt);

  String getDefaultMode(String type);

  boolean getClearValue(String type);

  String getOptions(String type, String mode, String direction);
}
