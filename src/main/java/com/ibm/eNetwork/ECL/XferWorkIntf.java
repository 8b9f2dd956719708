/*
 * Contract for a file-transfer worker: send and receive files, cancel, and register listeners.
 * Also covers host, user, password, account and port settings, host and PC code pages, timeout,
 * the clear flag, and disposal.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLXferListener;

public interface XferWorkIntf
{
	void SendFile(String source, String dest, String setting) throws ECLErr;

	void ReceiveFile(String source, String dest, String setting) throws ECLErr;

	void Cancel();

	void RegisterXferEvent( ECLXferListener listener);

	void UnregisterXferEvent( ECLXferListener listener);

	void SetXferHostUsrPwd(String host, String usr, String pwd, String acct, int port);

	Integer getTraceLevel();

	void dispose();

	void SetCodePage(String codepage);

	String GetCodePage();

	String[] ListCodePages();

	void SetPCCodePage(String pcCodePage);

	String GetPCCodePage();

	String[] ListPCCodePages();

	void SetTimeout(int timeout);

	int GetTimeout();

	void SetClear(boolean clear);

	boolean IsClear();

    ECLSession GetParent();

    ECLXferBIDIServices GetECLXferBIDIServices();
}
