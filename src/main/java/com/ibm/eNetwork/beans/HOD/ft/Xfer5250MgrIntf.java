package com.ibm.eNetwork.beans.HOD.ft;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;

/**
 * The OS/400 transfer manager (ft.ft5250.XferMgr, loaded by name by
 * FileTransferWork): the separator of host file names and the logon to the
 * host's transfer server, directly or through a proxy.
 */
public interface Xfer5250MgrIntf
{
  String getSeparator();

  char getSeparatorChar();

  /** Logs on; returns the host connection handed to the list editors, null when refused. */
  Object initLogin(ECLSession session, String dstAddr, String userID, String password,
                   String proxyAddr, int proxyPort) throws ECLErr;
}
