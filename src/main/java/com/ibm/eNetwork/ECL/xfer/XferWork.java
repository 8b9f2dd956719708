package com.ibm.eNetwork.ECL.xfer;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.ECLXfer;
import com.ibm.eNetwork.ECL.ECLXferBIDIServices;
import com.ibm.eNetwork.ECL.XferWorkIntf;
import com.ibm.eNetwork.ECL.event.ECLXferEvent;
import com.ibm.eNetwork.ECL.event.ECLXferListener;
import com.ibm.eNetwork.ECL.xfer3270.Xfer3270;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

/**
 * The transfer object behind ECLXfer (loaded by name): keeps the transfer
 * settings (code pages, timeout, clear) and hands SendFile and ReceiveFile to
 * the engine of the session type, an IND$FILE PUT or GET through the 3270
 * DFT engine. Progress events of the engine go to the registered listeners
 * with the ECLXfer as their source.
 */
public class XferWork implements XferWorkIntf, ECLXferListener {

	protected String className = getClass().getName();
	/** code page of the transfer (host and PC code page), made by initPCCodePage */
	protected CodePage cp;

	protected ECLXfer xferParent;
	protected ECLSession session;
	protected URL codeBase;

	private XferBase engine;
	private Vector listeners = new Vector();
	private String hostCodePage;
	private String pcCodePage;
	private int timeout;
	private boolean clear = true;

	public XferWork(ECLXfer pp, ECLSession se, URL url, Integer i) {
		xferParent = pp;
		session = se;
		codeBase = url;
	}

	/**
	 * Makes the transfer code page, from the session's (or SetCodePage's) host code
	 * page, and applies the PC code page chosen with SetPCCodePage.
	 */
	protected void initPCCodePage() {
		if (cp == null) {
			if (hostCodePage == null || Integer.parseInt(hostCodePage) == session.GetCodePage())
				cp = new CodePage(session, true);
			else
				cp = new CodePage(Integer.parseInt(hostCodePage), 0);
		}
		if (pcCodePage != null && !pcCodePage.equals(cp.getPCCodePage()))
			cp.setPCCodePage(pcCodePage);
	}

	private XferBase getEngine() throws ECLErr {
		if (engine == null) {
			if (session.GetConnType() != ECLSession.SESSION_TYPE_3270)
				throw new ECLErr(className + ":1", "ECL0001");
			engine = new Xfer3270(session, codeBase);
		}
		initPCCodePage();
		engine.setCodePage(cp);
		engine.setClear(clear);
		return engine;
	}

	public void SendFile(String source, String dest, String setting) throws ECLErr {
		((Xfer3270) getEngine()).putFile("IND$FILE PUT", source, dest, timeout, setting == null ? "" : setting, this);
	}

	public void ReceiveFile(String source, String dest, String setting) throws ECLErr {
		((Xfer3270) getEngine()).getFile("IND$FILE GET", dest, source, timeout, setting == null ? "" : setting, this);
	}

	public void Cancel() {
		if (engine != null)
			engine.cancelTransfer();
	}

	public void RegisterXferEvent(ECLXferListener listener) {
		if (!listeners.contains(listener))
			listeners.addElement(listener);
	}

	public void UnregisterXferEvent(ECLXferListener listener) {
		listeners.removeElement(listener);
	}

	/** The engine's events, passed on with the ECLXfer as source. */
	public void XferNotifyEvent(ECLXferEvent event) {
		ECLXferEvent e = new ECLXferEvent(xferParent, event.GetUnitsDone(), event.GetUnitsToDo(),
				event.GetSourceFile(), event.GetTargetFile(), event.IsReceive(), event.GetType());
		Vector v = (Vector) listeners.clone();
		for (int i = 0; i < v.size(); i++)
			((ECLXferListener) v.elementAt(i)).XferNotifyEvent(e);
	}

	/** The 3270 transfer runs in the logged-on session and takes no separate logon. */
	public void SetXferHostUsrPwd(String host, String usr, String pwd, String acct, int port) {
	}

	public Integer getTraceLevel() {
		return XferBase.getTraceLevel();
	}

	public void dispose() {
		if (engine != null) {
			engine.quit();
			engine = null;
		}
		listeners.removeAllElements();
	}

	public void SetCodePage(String codepage) {
		hostCodePage = codepage;
		cp = null;
	}

	public String GetCodePage() {
		if (hostCodePage != null)
			return hostCodePage;
		initPCCodePage();
		return cp.getCodePage();
	}

	/** the host code pages of the session type */
	public String[] ListCodePages() {
		Properties map = CodePage.codePagesMap(Integer.toString(session.GetConnType()));
		TreeSet set = new TreeSet();
		for (Enumeration e = map.elements(); e.hasMoreElements();)
			set.add(e.nextElement());
		return (String[]) set.toArray(new String[set.size()]);
	}

	public void SetPCCodePage(String pcCodePage) {
		this.pcCodePage = pcCodePage;
		if (cp != null)
			initPCCodePage();
	}

	public String GetPCCodePage() {
		initPCCodePage();
		return cp.getPCCodePage();
	}

	public String[] ListPCCodePages() {
		initPCCodePage();
		return cp.listPCCodePage();
	}

	public void SetTimeout(int timeout) {
		this.timeout = timeout;
	}

	public int GetTimeout() {
		return timeout;
	}

	public void SetClear(boolean clear) {
		this.clear = clear;
	}

	public boolean IsClear() {
		return clear;
	}

	public ECLSession GetParent() {
		return session;
	}

	public ECLXferBIDIServices GetECLXferBIDIServices() {
		return null;
	}
}
