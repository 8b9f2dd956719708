package com.ibm.eNetwork.HODUtil.services.licUseMgmt;

import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HODUtil.services.config.client.DirImplLDAP;
import com.ibm.eNetwork.HODUtil.services.config.client.DirImplOOCS;
import com.ibm.eNetwork.HODUtil.services.config.client.DirImplRemote;
import com.ibm.eNetwork.HODUtil.services.config.client.Directory;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryException;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryInfo;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryIntf;
import com.ibm.eNetwork.HODUtil.services.config.client.LDAPDirInfo;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.net.InetAddress;
import java.net.UnknownHostException;

import netscape.security.PrivilegeManager;

public class HODLicenseContext implements Runnable, HODLicense {

	private static String server;
	private static int port = 0;
	private static String id;
	private transient Directory dir;
	private transient DirectoryIntf dirImpl;

	private static long checkInterval = 10;
	private static int sessionCount = 0;
	private static int threadStarted = 0;

	private static Object lock = null;
	private static boolean isBeeRunning = false;
	private static HODLicenseContext hod = null; // the HOD thread context

	private static Thread tHOD = null;
	private static boolean time2QuitHOD = false;
	private static boolean wait4LockHOD = true;

	private Thread tDBX; // the debug thread
	private boolean time2QuitDBX = false;
	private boolean wait4LockDBX = true; // This thread should not do anything initially

	private static final boolean fDebug = false;

	private LicenseClientMgr licClientMgr;

	public static synchronized HODLicenseContext instance(String s,
	                                                      int p,
	                                                      String i,
	                                                      LicenseClientMgr lcm) {
		// Every caller counts as one HOD session, but only the first call (or the first after the
		// thread ended) creates a context and thread; terminate(true) takes the count back down.
		++sessionCount;
		if (hod == null) {
			/*---------------------------------------------- Create the HOD thread ----*/
			hod = new HODLicenseContext(s, p, i, new Boolean(true), lcm);
		}
		return hod;
	}

	public HODLicenseContext(String s, int p, String i, Boolean h, LicenseClientMgr lcm) {

		// Without capability 17 the object stays empty and no thread is started.
		if (!PkgCapability.hasSupport(17)) {
		    return; //Should not be here anyways
		}

		// These fields are static, so each new context redirects the check-ins of every context to
		// this server, port and id.
		server = s;
		port = p;
		id = i;
		if (lock == null) {
			lock = new Object();
		}

		try {
			dir = Directory.getActiveDirectory();

			if (dir.getDirInfo() instanceof LDAPDirInfo) {
				dirImpl = new DirImplLDAP((LDAPDirInfo) dir.getDirInfo());
			}
			else {
				dirImpl = new DirImplOOCS((DirectoryInfo) dir.getDirInfo());
			}
			((DirImplRemote) dirImpl).setToOtherHost(server, port);
		}
		catch (Exception e) {
			e.printStackTrace();
			// The thread is still started, so it runs even when the directory could not be set up.
			dir = null;
		}
		licClientMgr = lcm;
		startThread(h.booleanValue());
	}

	private void startThread(boolean hod) {
		++threadStarted;
		if (hod) {
			tHOD = new Thread(this, "HOD Lic-hod" + threadStarted);
			tHOD.start();
		}
		else {
			tDBX = new Thread(this, "HOD Lic-dbx" + threadStarted);
			tDBX.start();
		}
	}

	/**
	 * The spawned LicenseContext thread waits until it may run, then issues license checkins,
	 * sleeping for the check interval between them, until it is told to quit, the check interval
	 * drops to 0 or (for the HOD thread) no sessions are left.
	 */
	public void run() {
		boolean fHOD; // TRUE for the HOD thread, FALSE for the HOD debug thread
		Thread t = Thread.currentThread();

		// A zero interval left by an earlier thread ends its loop at once, so a fresh thread
		// starts again from 10 minutes when no thread holds the turn.
		if (!isBeeRunning && checkInterval <= 0) {
			checkInterval = 10;
		}

		// The role of this thread is decided by identity, so tHOD must be assigned before the
		// thread starts.
		fHOD = (t == tHOD);
		if (fHOD) {
			time2QuitHOD = false;
			wait4LockHOD = true;
		}
		else {
			time2QuitDBX = false;
			wait4LockDBX = true;
		}

		wait4Lock(fHOD);
		doCheckin(fHOD);

		if (fHOD) {
			// Clearing the shared context lets the next instance() call build a new context and
			// thread.
			hod = null;
		}
	}

	// --------------------------------------------------------------------------
	// Can I start ???
	// Each thread (HOD and debug) will execute the first checkin before
	// it goes to sleep for the defined amount of time. Hence this thread
	// must be allowed to run immediately. Otherweise, it will wait until
	// it receives a notify() to proceed. Only one thread is allowed to
	// continue and it must leave this function without a wait() in order
	// to let the other thread continue.
	// --------------------------------------------------------------------------
	private void wait4Lock(boolean fHOD) {
		Thread t = Thread.currentThread();

		// isBeeRunning is the turn passed between the HOD and debug threads: the first thread
		// takes it without waiting, and any later one waits on lock until startNewBee clears it or
		// its quit flag is set.
		if (!isBeeRunning) {
			isBeeRunning = true;
			if (fHOD) {
				wait4LockHOD = false;
			}
			else {
				wait4LockDBX = false;
			}

		}
		else {
			synchronized (lock) {

				if (fHOD) {
					while (isBeeRunning && !time2QuitHOD) {
						try {
							lock.wait();
						}
						catch (InterruptedException xc) {
						}
					}

					// A thread woken to quit leaves without taking the turn, and doCheckin then
					// ends at once.
					if (!time2QuitHOD) {

						isBeeRunning = true;
						wait4LockHOD = false;
					}

				}
				else {
					while (isBeeRunning && !time2QuitDBX) {

						try {
							lock.wait();
						}
						catch (InterruptedException xc) {
						}
					}

					if (!time2QuitDBX) {

						isBeeRunning = true;
						wait4LockDBX = false;
					}
				}
			}
		}
	}

	// --------------------------------------------------------------------------
	// Checks in repeatedly, waiting the check interval in between, until the
	// check interval drops to 0 or the thread is told to quit.
	// --------------------------------------------------------------------------
	private void doCheckin(boolean fHOD) {
		if (!fHOD) {// This is the Debug Session. Check in so long as no one tells you to go home
			while ((checkInterval > 0) && !time2QuitDBX) {
				doOneCheckin();
				if (checkInterval <= 0) // has that last doOneCheckin set the CheckInterval to 0?
					return; // Then go home
				if (!time2QuitDBX) {
					doOneWait();
				}
			}
		}
		else { // This is the HOD session.
			while ((checkInterval > 0) && !time2QuitHOD) {

				// When the last session closed while this thread was waiting, it stops without a
				// further check-in.
				if (sessionCount <= 0) { // no sessions left
					return;
				}

				doOneCheckin();

				if (checkInterval <= 0) // has that last doOneCheckin set the CheckInterval to 0?
					return; // Then go home

				if (sessionCount <= 0) {
					return; // No waiting !!!
				}

				if (!time2QuitHOD) {
					doOneWait();
				}
			}
		}
	}

	// --------------------------------------------------------------------------
	// Checks the license in for this host and takes over the check interval
	// returned by the directory.
	// --------------------------------------------------------------------------
	private void doOneCheckin() {
		// get InetAddr
		InetAddress inetAddr = null;
		String localAddr = "";

		try {
			PrivilegeManager.enablePrivilege("UniversalConnect");
			PolicyEngine.assertPermission(PermissionID.NETIO);
			inetAddr = InetAddress.getLocalHost();
			localAddr = inetAddr.getHostAddress();
		}
		catch (UnknownHostException ex) {
		}
		catch (Exception e) {
		}

		localAddr = localAddr.trim();

		// On a loopback address a check-in needs a user id; with an id the empty address is sent
		// instead of the loopback one.
		if (localAddr.equals("127.0.0.1")) {
			if (id.equals("")) {
				return; // IP address is 127.0.0.1, and user id is not provided, so should not checkout license
			}
			else {
				localAddr = "";
			}
		}

		String checkinInfo;

		checkinInfo = "";
		try {
			checkinInfo = dirImpl.licenseCheckInfo(id, localAddr);
		}
		catch (DirectoryException e) {
			e.printStackTrace();
		}

			int checkinInt;

			// The reply starts with the interval in minutes, e.g. "15 Remote=No" gives 15; a
			// negative value keeps the old interval and 0 ends the check-in loop.
			if (checkinInfo.indexOf(" ") > 0)
				checkinInt = Integer.valueOf(checkinInfo.substring(0, checkinInfo.indexOf(" "))).intValue();
			else
				checkinInt = Integer.valueOf(checkinInfo).intValue();

			// Continue only if the returned value has a valid integer...
			if (checkinInt >= 0) {
				checkInterval = checkinInt;
			}
	}

	private void doOneWait() {
		synchronized (this) {
			try {
				// Minutes to milliseconds, e.g. 10 gives 600000; terminate ends the wait early by
				// notifying this same object.
				this.wait(checkInterval * 60 * 1000);
			}
			catch (InterruptedException xc) {
			}
		}
	}

	/**
	 * Terminate
	 * 
	 * Stops one of the running threads. If fHOD then the HOD thread will stop once no HOD sessions are left,
	 * otherwise the HOD debug thread will stop.
	 * 
	 * @param fHOD
	 */
	public void terminate(boolean fHOD) {
			if (!PkgCapability.hasSupport(17)) {
			    return; //Should not be here anyways
			}
		if (fHOD) {
			--sessionCount;
			if (sessionCount > 0) {
				return; // There are still open HOD sessions. Good by. The last one who leaves will turn off the light.
			}
			else { // there are no more HOD sessions. Good by thread. It's time you go to sleep
				time2QuitHOD = true;
				
				if (licClientMgr != null) {
					licClientMgr.setDirNull();
				}

				/*--------------------------------------------------------------------------------
				 * If the HOD thread still waits for the lock, wake it so that it quits. Otherwise
				 * hand the lock on and wake the HOD thread from its wait.
				 *--------------------------------------------------------------------------------*/
				if (wait4LockHOD) {
					synchronized (lock) {
						lock.notifyAll();
					}
					return;
				}
				else {
					// HOD thread is NOT waiting...
					startNewBee(); // Notify the other Thread. It's time !!!
									// But we must immediately go and finish

					if (tHOD.isAlive()) {
						// For the HOD thread, hod is the object it waits on in doOneWait.
						synchronized (hod) {
							hod.notify();
						}
					}
					return;
				}
			}
		}
		else {
			time2QuitDBX = true;
			// If we are still waiting, then we can just leave.

			if (wait4LockDBX) {
				synchronized (lock) {
					lock.notifyAll();

				}
				return;
			}
			else {
				startNewBee(); // Notify the other Thread. It's time !!!

				if (tDBX.isAlive()) {
					synchronized (this) {
						this.notify();
					}

				}
				return;
			}
		}
	}

	/**
	 * Clears the turn under the lock and wakes one waiting thread to take it.
	 */
	private void startNewBee() {
		synchronized (lock) {
			isBeeRunning = false;
			lock.notify();
		}
	}
}
