/*
 * Runs the remote configuration check in the background, showing a start message and then a done
 * message. A RemoteException is only printed, so the done message always follows.
 */
package ibm.nways.jdm;

import java.rmi.RemoteException;

class CheckConfigThread extends Thread
{
	RemoteModel remoteModel;
	BrowserApplet browser;
	String startMsg;
	String doneMsg;

	public CheckConfigThread(RemoteModel rm,BrowserApplet b,String s1,String s2)
	{
		this.remoteModel=rm;
		this.browser=b;
		this.startMsg=s1;
		this.doneMsg=s2;
	}

	public void run()
	{
		browser.displayMsg(startMsg);
		try	{
			remoteModel.checkConfig();
		}
		 catch(RemoteException ex)
		 {
			 ex.printStackTrace();
		 }
		browser.displayMsg(doneMsg);
	}
}
