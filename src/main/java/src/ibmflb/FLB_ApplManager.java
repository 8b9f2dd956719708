/*
 * Loads plug-in applications by class name or takes ready instances, and binds each to a screen
 * panel's emulator session. Start requests run on a StartAppl thread, which fetches the panel's
 * ECLSession and calls init on the application. The manager keeps a shared Vector of HACLApp
 * panel/application pairs and registers itself as listener on each application. Entries leave the
 * list when a panel is disposed or when an application reports that it is closing.
 */
package src.ibmflb;

import com.ibm.eNetwork.ECL.ECLSession;
import com.welmeno.jct.JctMsgBox;

import java.awt.Image;
import java.util.Vector;

public class FLB_ApplManager implements FLB_NVApplListener {

	/**
	 * Holds HACLApp records. Caller threads, StartAppl threads and listener callbacks all add to
	 * or remove from this list.
	 */
	private Vector appls=new Vector();

	private FLB_NVClient theAppl;

	public FLB_ApplManager(FLB_NVClient theAppl) {
		this.theAppl = theAppl;
	}

	/**
	 * Returns at once; class loading and init run on a new StartAppl thread.
	 */
	void startAppl(String strAppl, FLB_FlScrControlPanel thePanel, boolean load) {

		new StartAppl(strAppl, thePanel, load).start();
	}

	/**
	 * Runs on the StartAppl thread. A null panel returns silently. With load true the class comes
	 * from loadClass(strAppl, true); otherwise it comes from loadGenericClass. A null class also
	 * returns without a message.
	 */
	void startAppl_(String strAppl, FLB_FlScrControlPanel thePanel, boolean load) {

		if (thePanel == null) {
			return;
		}

		FLB_NVApplInterface inAppl;
		Class NVClass = null;
		ECLSession eclSession = null;

		FLB_ClassLoader cl = new FLB_ClassLoader(theAppl);
		NVClass = null;
		try {
			if (load) {
				NVClass = cl.loadClass(strAppl, true);
			} else {
				NVClass = cl.loadGenericClass(strAppl);
			}
			if (NVClass == null) {
				return;
			}
			eclSession = thePanel.sessScreen.getECLSession();

			inAppl = (FLB_NVApplInterface)NVClass.newInstance();
			if ((inAppl == null) || !(inAppl instanceof FLB_NVApplInterface))
			{
				return;
			}
			// The record is added before init, so an applClosing call made during init can already
			// find it.
			appls.addElement(new HACLApp(thePanel, inAppl));
			
			inAppl.addListener(this);

			inAppl.init(eclSession);
		} catch (Throwable e) {
			String msg = (String) theAppl.FLBrb.handleGetObject("HACLerr");
			String src = (String) theAppl.FLBrb.handleGetObject("HACL");
			Image icon = (Image) theAppl.gifTable.get("Question");
			JctMsgBox msgBox = new JctMsgBox(theAppl.applFrame, msg, src, icon, 1, true);
			msgBox.setVisible(true);
			return;
		}

	}
	
	/**
	 * Registers the instance on the caller's thread and returns true; only init is deferred to the
	 * thread. A null instance returns false.
	 */
	boolean startAppl(FLB_NVApplInterface inAppl, FLB_FlScrControlPanel thePanel) {
		
		if ((inAppl == null) || !(inAppl instanceof FLB_NVApplInterface))
		{
			return false;
		}
		appls.addElement(new HACLApp(thePanel, inAppl));
		inAppl.addListener(this);
		new StartAppl(inAppl, thePanel).start();

		return true;
	}

	void dispose(FLB_FlScrControlPanel thePanel)
	{
		
		// Works on a copy because removeElement changes appls during the loop. Panels are matched
		// by identity.
		Vector vApps = (Vector)appls.clone();
		
		for (int i=0; i < vApps.size(); i++) {
			HACLApp app = (HACLApp)vApps.elementAt(i);
			if ((app != null) && (app.thePanel == thePanel)) {
				FLB_NVApplInterface inAppl = (FLB_NVApplInterface)app.inAppl;
				try {
					// A failing closeDown is ignored, so the panel's other applications are still
					// closed and removed.
					inAppl.closeDown();
				} catch (Throwable t) {;}
				try {
					// Remove by identity; indices shift after each removal
					appls.removeElement(app);
				} catch (Exception e) {;}
			}
		}
	}
	
	/**
	 * Called by an application that is closing. It detaches this listener and drops every record
	 * holding that instance.
	 */
	public void applClosing(FLB_NVApplInterface inAppl) 
	{
		Vector vApps = (Vector)appls.clone();
		
		for (int i=0; i < vApps.size(); i++) {
			HACLApp app = (HACLApp)vApps.elementAt(i);
			if ((app != null) && (app.inAppl == inAppl)) {
				try {
					inAppl.removeListener(this);
				} catch (Throwable t) {;}
				appls.removeElement(app);
			}
		}
	}
	
	/**
	 * A null inAppl selects the class-name path. Otherwise the thread only initialises the
	 * instance it was given.
	 */
	public class StartAppl extends Thread {

		private String strAppl = null;

		private FLB_FlScrControlPanel thePanel = null;
		
		private FLB_NVApplInterface inAppl = null;

		boolean load;
		
		public StartAppl(String strAppl, FLB_FlScrControlPanel thePanel, boolean load) {
			this.strAppl = strAppl;
			this.thePanel = thePanel;
			this.load = load;
		}

		public StartAppl(FLB_NVApplInterface inAppl, FLB_FlScrControlPanel thePanel) {
			this.inAppl = inAppl;
			this.thePanel = thePanel;
		}
		
		public void run() 
		{
			if (this.inAppl == null) {
				startAppl_(strAppl, thePanel, load);
			} else {
				// This path dereferences thePanel without the null check that startAppl_ makes.
				ECLSession eclSession = thePanel.sessScreen.getECLSession();

				inAppl.init(eclSession);
			}
		}

	}

	/**
	 * Pairs a panel with one application, so dispose and applClosing can match on either one by
	 * identity.
	 */
	public class HACLApp {

		public FLB_FlScrControlPanel thePanel = null;
		
		public FLB_NVApplInterface inAppl = null;
		
		public HACLApp(FLB_FlScrControlPanel thePanel, FLB_NVApplInterface inAppl) 
		{
			this.thePanel = thePanel;
			this.inAppl = inAppl;
		}
	}
}
