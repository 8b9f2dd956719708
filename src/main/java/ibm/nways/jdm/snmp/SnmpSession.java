/*
 * Manages a session with one SNMP agent: a static table shares one SnmpSocket per resolved agent
 * address, counts its users and releases it when the count reaches zero. Requests go through the
 * session's current socket, and timeoutReceived and dataReceived track consecutive timeouts.
 * Enough timeouts run switchDest, which either holds transmit_state at TIMEOUT until a timer calls
 * wakeUp, asks a custom BackupAlgorithm for an address, or starts an ActiveSwitcher thread that
 * probes the primary and every backup address. A completed switch swaps the socket, flags each
 * PollingDriver through anyChanges, and notifies the SessionObservable and AddressChangeListeners.
 * Pollers are grouped into one PollingDriver per polling interval.
 */
package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.AddressChangeEvent;
import ibm.nways.jdm.common.AddressChangeListener;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.Queue;
import ibm.nways.jdm.common.Timer;
import ibm.nways.jdm.common.TimerService;
import ibm.nways.jdm.common.Wakeable;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/*
 * This is the defining class for a session with a particular
 * SNMP agent. It is used as follows:
 *
 * 1. create an instance of the session using SnmpSession.open():
 *
 *    SnmpSession mysess = SnmpSession.open("host name");
 *
 * 2. change any relevant session attributes:
 *
 *    mysess.changeTimeout(800);
 *    mysess.changeCommName("private");
 *    mysess.changeSetCommName("private");
 *    mysess.changeRetries(5);
 *
 * 3. create a PDU using mysess.makePDU() or create one yourself, then
 *    add a varbind for the mib variable whose value is to be
 *    retrieved:
 *
 *    SnmpPDU  mypdu = mysess.makePDU();
 *    mypdu.addVarBind("1.2.3.4.5.6.0");
 *
 * 4. send the PDU using mysess.send(<pdu>):
 *
 *    SnmpPDU result1 = mysess.send(mypdu);
 *
 * 5. when done, close the session using
 *
 *    mysess.close();
 *
 */
public class SnmpSession extends SnmpTarget implements Wakeable
{
	/**
	 * One-byte payload of the marker packet sent to a socket's local port when that socket is
	 * dropped from the agents table.
	 */
	static private byte timeoutData[] = new byte[1];
	private static Hashtable  agents = new Hashtable();	// sockets keyed by agent address
	/**
	 * Every session built by a constructor is added here and removed again by close.
	 */
	protected static Vector sessions = new Vector();
	protected int traceLevel;
	protected StringBuffer traceBuffer = null;
	protected String currentHostname;
	protected String primaryAddress;
	protected SessionInfo securityInfo;
	protected int retries;	// how many retrys can be performed
	protected int timeout;	// how long to wait for response to send req
	protected int remotePort;	// the destination port number
	protected SnmpSocket socket;	// the local socket used
	protected SnmpStatistics stats;
	protected boolean closed;
	/**
	 * Created lazily on the first add; maps an Integer polling interval to the one PollingDriver
	 * that serves all pollers with that interval.
	 */
	protected Hashtable pollDrivers;
	/**
	 * Random per-session value from the constructors, copied by the copy constructor and zeroed by
	 * cancelRedShift; it can only be cancelled while no pollers are registered.
	 */
	protected int redshift;
	public final static String DEFAULT_COMM_NAME = "public";
	public final static String DEFAULT_SET_COMM = "public";
	public final static int DEFAULT_RETRIES = 3;
	public final static int DEFAULT_TIMEOUT = 1000; // msec
	public final static int DEFAULT_REMOTEPORT = 161;
	private static DatagramSocket timeoutSock = null;
	private static InetAddress localAddr = null;
	private SessionObservable watchMe = null;
	/**
	 * With the default of 1, timeoutReceived calls switchDest on the second consecutive timeout,
	 * because the count must exceed this value.
	 */
	private int max_consecutive_timeouts = 1;
	// transmit states
	protected static final int SEND = 0;
	protected static final int TIMEOUT = 1;
	/**
	 * Set to TIMEOUT when there is no backup to switch to. wakeUp, dataReceived and community-name
	 * changes set it back to SEND.
	 */
	protected int transmit_state = SEND;
	/**
	 * Period passed to TimerService.scheduleWakeUp before wakeUp restores the SEND state.
	 */
	private int createTimeoutPeriod = 4000;
	private Timer createTimeoutPeriodTimer = null;

	/**
	 * Consecutive timeouts on the current destination; reset by dataReceived, by a switch in
	 * switchDest and by a successful ActiveSwitcher switch.
	 */
	private int timeoutCount = 0;

	private Vector backupAddresses = null;
	private Object backupAddressLock = new Object();
	/**
	 * Index into backupAddresses of the address the round-robin switch tries next; a value equal
	 * to the list size means the primary comes next.
	 */
	private int nextBackup = 0;
	private BackupAlgorithm customBackupAlgorithm = null;
	/**
	 * Set whenever the socket has been moved to another address; it is never cleared in this
	 * class.
	 */
	protected boolean switchedDestination = false;
	protected Vector addressChangeListeners = null;
	protected Object addressChangeLock = new Object();
	/**
	 * True while an ActiveSwitcher thread runs, so switchDest never starts a second one; the
	 * thread clears it when it finishes.
	 */
	private boolean switching = false;
	/**
	 * Chooses the probing ActiveSwitcher over the round-robin walk in switchDest; nothing in this
	 * class changes it.
	 */
	private boolean useActiveSwitcher = true;


	    /*
	     * Sends a test request to the primary and every backup address and
	     * switches the session to the first one that answers.
	     */
	    static class ActiveSwitcher extends Thread implements Snmp_callback
	    {
		private final SnmpSession owner;
		private SnmpSession session;
		/**
		 * Index of the first address that answered: 0 is the primary and i+1 is
		 * backupAddresses[i]. -1 means none has answered yet.
		 */
		private int foundOne;
		/**
		 * Replies that carried one of the listed error statuses; once this reaches numSends, the
		 * waiting thread is woken with no address found.
		 */
		private int numBads;
		private int numSends;

		ActiveSwitcher(SnmpSession o, SnmpSession s)
		{
		    owner = o;
		    foundOne = -1;
		    numBads = 0;
		    numSends = 0;
		    session = s;
		}

		/**
		 * Runs under this object's monitor, so it cannot run before run() has sent all probes and
		 * released the monitor in wait(). Example: with a primary and two backups, numSends is 3.
		 * If the first good reply carries user_data 2, foundOne becomes 2 and run() picks
		 * backupAddresses[1].
		 */
		public synchronized void handle_response(int request_id, SnmpMetaPDU pdu, SnmpSession session, Object user_data)
		{
		   // Once an address index has been recorded, later replies are ignored.
		   if (foundOne >= 0) return;
		   System.out.println("In active Switcher callback+++++++++++++++");
		   // The four listed status codes count as a failed probe; any other status counts as an
		   // answer.
		   switch (((SnmpPDU)pdu).errorStatus)
		   {
			case 100:
			case 101:
			case 102:
			case 103:
				// count this address as a bad one
			    System.out.println("In active Switcher callback -- bad +++++++++++++++");
			    numBads++;
			    break;
			default:
			    System.out.println("In active Switcher callback -- good +++++++++++++++");
			    // remember the index of the address that answered and wake up the switcher
			    foundOne = ((Integer)user_data).intValue();
			    notifyAll();
			    break;
		   }
		   // Wakes the waiting thread when every probe sent so far has failed, so run() finishes
		   // with foundOne still -1.
		   if ((numBads >= numSends))
		   {
			notifyAll();
		   }
		   
		}

		
		/**
		 * Probes every known address, switches to the first that answers and always clears the
		 * session's switching flag when it finishes. When there are no backups, it instead enters
		 * the TIMEOUT state.
		 */
		public void run()
		{
		    String newAddress=null, tmp = null;
		    // Each getSocket call below adds a use to a shared socket, so all probe sockets are
		    // collected here and released once probing is over.
		    Vector tsocks = new Vector();
		    setName("ActiveSwitcher"+session.primaryAddress);
		    System.out.println("In active Switcher");
		    if (session.backupAddresses != null)
		    {
                        try {
				SessionInfo cinfo=null, cinfotmp=null;
				synchronized(session.backupAddressLock)
				{
					// One test PDU is reused for every address; operation 0 and a single varbind
					// make up the probe.
					SnmpPDU tmppdu = (SnmpPDU)session.makePDU();
					tmppdu.operation = 0;
					// True for every session that is not an SnmpV3Session; for those sessions the
					// community string is written into the PDU for each address.
					boolean pdutype = (session instanceof SnmpV3Session)?false:true; 
					tmppdu.addVarBind("1.3.6.1.2.1.1.2.0");
					SnmpSocket tsock = SnmpSession.getSocket(session.primaryAddress);
					tsocks.addElement(tsock);
					cinfotmp = (SessionInfo)session.getSecurityInfoForAddress(session.primaryAddress);
					if (pdutype)
					{
					    tmppdu.communityString = ((SessionInfoCommString)cinfotmp).getCommunityNameOctet;
					    // Need to save copy
					    cinfo = session.securityInfo;
					    session.securityInfo = null; //hide it from the socket's send()
					}
					else session.securityInfo = cinfotmp; 
					// Holding this monitor while sending keeps handle_response from running, and
					// from calling notifyAll, until wait() releases it; this prevents a missed
					// wake-up.
					synchronized(this)
					{
					    System.out.println("Sending test to "+session.primaryAddress);
					    // The Integer user data is the address index that handle_response stores
					    // in foundOne; 0 marks the primary.
					    tsock.send(session, tmppdu, null, this, new Integer(0), true);
					    numSends++;
					    if (pdutype) session.securityInfo = cinfo; 
					    int sz = session.backupAddresses.size();
					    for (int i = 0; i < sz; i++)
					    {
						tmp = (String)session.backupAddresses.elementAt(i);
						tsock = SnmpSession.getSocket(tmp);
						tsocks.addElement(tsock);
						cinfotmp = (SessionInfo)session.getSecurityInfoForAddress(tmp);
						if (pdutype)
						{
						    tmppdu.communityString = ((SessionInfoCommString)cinfotmp).getCommunityNameOctet;
						    cinfo = session.securityInfo; 
						    session.securityInfo = null; 
						}
						else session.securityInfo = cinfotmp; 
						System.out.println("Sending test to "+tmp);
						// Backup i is tagged i+1, so a foundOne above 0 maps back to
						// backupAddresses[foundOne-1].
						tsock.send(session, tmppdu, null, this, new Integer(i+1), true);
						numSends++;
						if (pdutype) session.securityInfo = cinfo;
					    }
					    // Returns after the first good reply or after every probe has failed.
					    wait();
					}
					// If no address answered, the session keeps its current socket and address.
					if (foundOne >= 0)
					{
					    System.out.println("Found one = "+foundOne);
					    if (foundOne == 0)
					    {
						newAddress = session.primaryAddress;
						session.nextBackup = 0;
					    }
					    else 
					    {
						 newAddress = (String)session.backupAddresses.elementAt(foundOne-1);
						 session.nextBackup = foundOne; // equals index of newAddress+1
					    }
					    session.switchedDestination = true;
					}
				}
                        }
			catch (Exception e) 
			{
                        	System.out.println ("SnmpSession:Switch to backup failed");
				e.printStackTrace();
			}			
                     	
			// Releases the probe sockets only after the switch decision; a socket that the session
			// goes on to use stays open through its other uses.
			for (int i = 0; i < tsocks.size(); i++)
			    SnmpSession.releaseSocket((SnmpSocket)tsocks.elementAt(i));
                    	// Poll drivers are flagged whether or not a switch happened.
                    	if (session.pollDrivers != null)
                    	{
                        	synchronized (session.pollDrivers) 
                        	{
                        		Enumeration en = session.pollDrivers.elements();
                            		while (en.hasMoreElements()) 
                            		{
                                		PollingDriver sp = (PollingDriver) en.nextElement();
                                		sp.anyChanges = true;
                            		}
                        	}
                    	}
			// newAddress is non-null only when a probe answered in this run; the flag alone may be
			// left over from an earlier switch.
			if (session.switchedDestination && newAddress != null)
			{
	 		 SnmpSocket tmpS = session.socket;
	 		 try
			 {
				// The new socket is obtained before the old one is released. When both addresses
				// resolve to the same agent, the shared socket's use count therefore never drops
				// to zero.
				session.socket = SnmpSession.getSocket(newAddress);
				tmpS.closedSession(session);
				SnmpSession.releaseSocket(tmpS);
			 }
			 catch (Exception e)
			 {
			    session.socket = tmpS; // restore the old socket
			    session.switching = false;
			    return;
			 }
			 System.out.println("+++++++++++ SnmpSession: Switching to backup: new addr="+newAddress);
			 if (session.watchMe != null)
			     session.watchMe.parmsChanged(session);

			Enumeration en = null;
			synchronized (session.addressChangeLock)
			{
			    if (session.addressChangeListeners != null)
				    en = session.addressChangeListeners.elements();
			}
			if (en != null)
			{
			    // The event carries the old hostname, so currentHostname is updated only after
			    // every listener has been called.
			    AddressChangeEvent ev = new AddressChangeEvent(this, session.currentHostname, newAddress);
			    while (en.hasMoreElements())
			    {
				try {
					AddressChangeListener acl = (AddressChangeListener) en.nextElement();
					acl.ipAddressChanged(ev);
				    }
				catch (Exception e)
				{
				    System.out.println("Recovered from following exception:");
				    e.printStackTrace();
				}
			    }
			}
	     		 // Updates the session's address, security info and timeout count only after the
	     		 // socket swap has succeeded.
	     		 session.currentHostname = newAddress;
	     		 session.securityInfo = (SessionInfo)session.getSecurityInfoForAddress(newAddress);
			 session.timeoutCount = 0;
			}
		     }
		    else
		    {
			// No backups set, we'll just wait for createTimeoutPeriod to expire
			session.transmit_state = TIMEOUT;
			// Set up a timer to reset the transmit state
			session.createTimeoutPeriodTimer = TimerService.scheduleWakeUp(session.createTimeoutPeriod, session, null);
		    }
			// Also reached after a failed probe run, so a later timeout can start a new switcher.
			session.switching = false;
		}
	    }


	/**
	 * Builds a session that shares the other session's socket and adds a use to that socket under
	 * the agents lock. It gets its own copy of the security info, fresh statistics and no pollers.
	 */
	protected SnmpSession(SnmpSession sess)
	{
		traceLevel = sess.traceLevel;
		traceBuffer = sess.traceBuffer;
		canReplayMessages = sess.canReplayMessages;
		securityInfo = (SessionInfo)sess.securityInfo.clone();
		currentHostname = sess.currentHostname;
		primaryAddress = sess.primaryAddress;
		retries = sess.retries;
		timeout = sess.timeout;
		remotePort = sess.remotePort;
		socket = sess.socket; // the local socket used
		stats = new SnmpStatistics();
		pollDrivers = null;
		closed = false;
		redshift = sess.redshift;
		synchronized (agents)
		{
		    socket.useCount++;
		}
		synchronized (sessions)
		{
			sessions.addElement(this);
		}
	}

	/**
	 * The socket passed in already counts this session as a user, because open obtains it through
	 * getSocket.
	 */
	protected SnmpSession(String hostname, String communityName, String setCommunityName,
		int retries, int timeout, int port, SnmpSocket socket)
	{
		traceLevel = 0;
		traceBuffer = null;
		canReplayMessages = true;
		securityInfo = new SessionInfoCommString(communityName, setCommunityName);
		currentHostname = hostname;
		primaryAddress = hostname;
		this.retries = retries;
		this.timeout = timeout;
		this.remotePort = port;
		this.socket = socket;
		stats = new SnmpStatistics();
		pollDrivers = null;
		closed = false;
		// Yields a whole multiple of 100 from 100 to 59900; for example, a random value of 0.5
		// gives (int)(300.5) = 300, so redshift is 30000.
		redshift = ((int)((Math.random() * (double)599) + (double)1) * 100);
		synchronized (sessions)
		{
			sessions.addElement(this);
		}
	}

	protected SnmpSession(String hostname, OctetString communityName, OctetString setCommunityName,
		int retries, int timeout, int port, SnmpSocket socket)
	{
		traceLevel = 0;
		traceBuffer = null;
		canReplayMessages = true;
		securityInfo = new SessionInfoCommString(communityName, setCommunityName);
		currentHostname = hostname;
		primaryAddress = hostname;
		this.retries = retries;
		this.timeout = timeout;
		this.remotePort = port;
		this.socket = socket;
		stats = new SnmpStatistics();
		pollDrivers = null;
		closed = false;
		redshift = ((int)((Math.random() * (double)599) + (double)1) * 100);
		synchronized (sessions)
		{
			sessions.addElement(this);
		}
	}


	/**
	 * Pollers with the same interval share one PollingDriver. For example, two pollers at interval
	 * 5000 both go to the driver stored under key 5000.
	 */
	public void add(AbstractSnmpPoller p, Object userData)
	{
		// lazy Hashtable allocation style
		synchronized (this)
		{
			// Synchronizing on this lets concurrent first calls create only one table before the
			// table itself is used as the lock.
			if (pollDrivers == null) pollDrivers = new Hashtable();
		}

		PollingDriver sp = null;
		Integer key = new Integer(p.interval.interval);

        synchronized (pollDrivers)
        {
            sp = (PollingDriver) pollDrivers.get(key);
    		if (sp == null)
    		{
    			sp = new PollingDriver(this, p.interval.interval);
    			pollDrivers.put(key, sp);
    		}
        }
		sp.add(p, userData);
	}


	/**
	 * Expects at least one poller, because p[0] is read first. A mixed-interval array is rejected
	 * before anything is added.
	 */
	public void add(AbstractSnmpPoller p[], Object userData) throws Exception
	{
		// lazy Hashtable allocation style
		synchronized (this)
		{
			if (pollDrivers == null) pollDrivers = new Hashtable();
		}

		// first make sure that all pollers use the same polling interval

		boolean failed = false;
		int snmp = p[0].interval.interval;
		int i = 1;
		while (failed == false && i < p.length)
		{
			if (snmp != p[i].interval.interval) failed = true;
			else i++;
		}
		if (failed == true) throw new Exception("all pollers in the array must have the same polling interval");

		// now add them all to a single PollingDriver since they have
		// the same interval.


		PollingDriver sp = null;
		Integer key = new Integer(p[0].interval.interval);

		synchronized (pollDrivers)
		{
			sp = (PollingDriver) pollDrivers.get(key);
			if (sp == null)
			{
				sp = new PollingDriver(this, snmp);
				pollDrivers.put(key, sp);
			}
		}

		// synchronize on the PollingDriver so that when it runs the pollers
		// in the background, the PollingDriver will have to await for this
		// block of pollers to be added all at once.
		synchronized (sp)
		{
			for (i = 0; i < p.length; i++) sp.add(p[i], userData);
		}
	}

	/**
	 * Ignores a listener that is already registered, so each listener is notified once per switch.
	 */
	public void addAddressChangeListener(AddressChangeListener l)
	{
		synchronized (addressChangeLock)
		{
			if (addressChangeListeners == null) addressChangeListeners = new Vector();
			if (!addressChangeListeners.contains(l)) addressChangeListeners.addElement(l);
		}
	}

	/**
	 * Duplicate addresses are ignored. The first address added also resets nextBackup to 0.
	 */
	public void addBackupAddress(String backup)
	{
		synchronized (backupAddressLock)
		{
			if (backupAddresses == null)
			{
				// Lazy init
				backupAddresses = new Vector();
				backupAddresses.addElement(backup);
				nextBackup = 0;
			}
			else
			{
				int idx = backupAddresses.indexOf(backup);
				if (idx < 0) backupAddresses.addElement(backup);
			}
		}
	}

	/**
	 * Holds the lock across the whole batch; addBackupAddress takes the same lock again, which
	 * Java monitors allow.
	 */
	public void addBackupAddresses(Vector backups)
	{
		if (backups == null) return;
		int sz = backups.size();
		synchronized (backupAddressLock)
		{
			for (int i = 0; i < sz; i++)
			{
				addBackupAddress((String)backups.elementAt(i));
			}
		}
	}

	/**
	* appendToSessionTraceBuffer, public API to append text to the trace buffer
	*
	*/
	public void appendToSessionTraceBuffer(String msg)
	{
		if ((traceBuffer != null) && (msg != null))
		{
			traceBuffer.append(msg);
		}
	}

        /**
         * Call this method to cancel red shift. It must be called
         * prior to adding any pollers to this Snmp Session.
 	 * Calling this after pollers have been added will generate an exception.
         *
         */
        public synchronized void cancelRedShift() throws Exception
        {
           // Cancelling is only allowed while no PollingDriver exists.
           if (pollDrivers == null || pollDrivers.size()==0)
           {
                redshift = 0;
                if (watchMe != null)
                {
                        watchMe.parmsChanged(this);
                }
           }
           else throw new Exception("red shift cannot be cancelled once pollers have been added");
        }


	// If the target is not an SNMPv1 or SNMPv2 connection, then this will be ignored.
	public void changeCommName(OctetString commName)
	{
		if (!(securityInfo instanceof SessionInfoCommString)) return;
		// Setting the same name again does nothing: observers are not notified and the transmit
		// state is not reset.
		if (commName.equals(((SessionInfoCommString)securityInfo).get_getCommunityNameOctet())) return;
		((SessionInfoCommString)securityInfo).set_getCommunityName(commName);
		// Notifies observers, returns the session to the SEND state and flags every poll driver.
		completeChange();
	}

	// If the target is not an SNMPv1 or SNMPv2 connection, then this will be ignored.
	public void changeCommName(String commName)
	{
		if (!(securityInfo instanceof SessionInfoCommString)) return;
		if (commName.equals(((SessionInfoCommString)securityInfo).getCommunityName)) return;
		((SessionInfoCommString)securityInfo).set_getCommunityName(commName);
		completeChange();
	}


    /**
     * You can change the maximum number of timeouts before attempting backup algs
     *
     * @param val the max consecutive timeouts before switching to backup address
     */
	public void changeMaxconsecutiveTimeouts(int val)
	{
		// Any value is accepted here, unlike setMaxTimeouts, and observers are notified.
		max_consecutive_timeouts = val;
		if (watchMe != null) watchMe.parmsChanged(this);
	}



	public void changeRemotePort(int port)
	{
		remotePort = port;
		if (watchMe != null) watchMe.parmsChanged(this);
	}

	public void changeRetries(int n)
	{
		retries = n;
		if (watchMe != null) watchMe.parmsChanged(this);
	}

	// If the target is not an SNMPv1 or SNMPv2 connection, then this will be ignored.
	public void changeSetCommName(OctetString setCommName)
	{
		if (!(securityInfo instanceof SessionInfoCommString)) return;
		if (setCommName.equals(((SessionInfoCommString)securityInfo).get_setCommunityNameOctet())) return;
		((SessionInfoCommString)securityInfo).set_setCommunityName(setCommName);
		if (watchMe != null) watchMe.parmsChanged(this);
		// Unlike changeCommName, this does not flag the poll drivers; it only notifies observers
		// and resets the transmit state.
		transmit_state = SEND;
	}

	// If the target is not an SNMPv1 or SNMPv2 connection, then this will be ignored.
	public void changeSetCommName(String setCommName)
	{
		if (!(securityInfo instanceof SessionInfoCommString)) return;
		if (setCommName.equals(((SessionInfoCommString)securityInfo).setCommunityName)) return;
		((SessionInfoCommString)securityInfo).set_setCommunityName(setCommName);
		if (watchMe != null) watchMe.parmsChanged(this);
		transmit_state = SEND;
	}

	public void changeTimeout(int seconds)
	{
		timeout = seconds;
		if (watchMe != null) watchMe.parmsChanged(this);
	}

	public void clearBackupAlgorithm()
	{
	    customBackupAlgorithm = null;
	    return;
	}

	/**
	 * Removes a use from the shared socket. Only when this was the last use is the socket removed
	 * from the table, with a marker packet sent to its local port.
	 */
	public void close()
	{
		InetAddress tmp = socket.getIpAddress();
		synchronized (agents)
		{
		    closed = true;
		    // The use count is decremented only if the socket's address is still a key in agents.
		    if (agents.containsKey(tmp))
		    {
			socket.useCount--;
			if (socket.useCount > 0)
			{
			    socket.closedSession(this);
			}
			else
			{
			    agents.remove(tmp);
			    // send a marker packet to the socket's local port so its reader wakes up
			    DatagramPacket p = new DatagramPacket(timeoutData, timeoutData.length, localAddr, socket.getLocalPort());
			    try
			    {
				if (timeoutSock != null) timeoutSock.send(p);
			    }
			    catch (IOException e)
			    {
				System.out.println("SnmpSession.close - IO error");
			    }
			    socket.closedSession(this);
			}
		    }
		}
		synchronized (sessions)
		{
			sessions.removeElement(this);
		}
		// Statistics observers are dropped after the session leaves the sessions list.
		stats.deleteObservers();
    }

	/**
	 * Shared tail of the changeCommName variants.
	 */
	private void completeChange()
	{
		if (watchMe != null) watchMe.parmsChanged(this);
		transmit_state = SEND;

		if (pollDrivers == null) return;
		synchronized (pollDrivers)
		{
			Enumeration en = pollDrivers.elements();
			while (en.hasMoreElements())
			{
				PollingDriver sp = (PollingDriver) en.nextElement();
				sp.anyChanges = true;
			}
		}
	}

	/**
	 * Any received data clears the timeout count and TIMEOUT state, and cancels a pending timer so
	 * that wakeUp will not fire later.
	 */
	protected void dataReceived()
	{
		timeoutCount = 0;
		transmit_state = SEND;
		if (createTimeoutPeriodTimer != null)
		    {
			TimerService.cancelWakeUp(createTimeoutPeriodTimer);
			createTimeoutPeriodTimer = null;
		    }

	}

	/**
	 * Version 2 security info gives an SnmpV2PDU and any other version gives an SnmpPDU; with no
	 * security info nothing is decoded and null is returned.
	 */
	public SnmpPDU decodeMessage(byte data[], int length)
	{
		if (securityInfo == null) return null;
		if (securityInfo.version == 2) return (SnmpPDU)new SnmpV2PDU(data, length);
		else return new SnmpPDU(data, length);
	}



	public Vector getBackupAddresses()
	{
		return backupAddresses;
	}

	public String getCommName()
	{
		if (!(securityInfo instanceof SessionInfoCommString)) return "";
		return ((SessionInfoCommString)securityInfo).get_getCommunityName();
	}

	public OctetString getCommNameOctet()
	{
		if (!(securityInfo instanceof SessionInfoCommString)) return null;
		return ((SessionInfoCommString)securityInfo).get_getCommunityNameOctet();
	}

	/**
	 * Address of the socket in use, which can differ in form from getIpAddress, which returns the
	 * hostname string as given.
	 */
	public String getCurrentAddress()
	{
		return (socket.getIpAddress().getHostAddress());
	}

	public InetAddress getInetAddress()
	{
		return socket.getIpAddress();
	}

	public String getIpAddress()
	{
		return currentHostname;
	}

	/**
	 * Synchronized so that concurrent first calls share one observable.
	 */
	public final synchronized SessionObservable getObservable()
	{
		if (watchMe == null) watchMe = new SessionObservable();
		return watchMe;
	}

	public String getPrimaryIpAddress()
	{
		return primaryAddress;
	}

	public int getRemotePort()
	{
		return remotePort;
	}

	public int getRetries()
	{
		return retries;
	}

	public SessionInfo getSecurityInfo()
	{
		return securityInfo;
	}

	// Always returns the current security info, whatever the address
	private SessionInfo getSecurityInfoForAddress(String addr)
	{
		System.out.println("SnmpSession: returning old securityInfo after address change");
		return securityInfo;
	}

	/**
	* getSessionTraceLevel, return the trace level
	*
	*/
	public int getSessionTraceLevel()
	{
		return traceLevel;
	}

	public String getSetCommName() {
		if (!(securityInfo instanceof SessionInfoCommString)) return "";
		return ((SessionInfoCommString)securityInfo).get_setCommunityName();
	}

	public OctetString getSetCommNameOctet() {
		if (!(securityInfo instanceof SessionInfoCommString)) return null;
		return ((SessionInfoCommString)securityInfo).get_setCommunityNameOctet();
	}


	public final SnmpStatistics getSnmpStats()
	{
		return stats;
	}

	/**
	 * Removes a use from the socket. It is dropped from the table only when no uses remain and the
	 * table still maps its address to this very socket.
	 */
	private static void releaseSocket(SnmpSocket s)
	{
		synchronized (agents)
		{
		    s.useCount--;
		    if (s.useCount > 0 || agents.get(s.getIpAddress()) != s) return;
		    agents.remove(s.getIpAddress());
		    if (timeoutSock == null) return;
		    // The marker goes from timeoutSock to the socket's local port on the local host
		    // address.
		    DatagramPacket p = new DatagramPacket(timeoutData, timeoutData.length, localAddr, s.getLocalPort());
		    try
		    {
			timeoutSock.send(p);
		    }
		    catch (IOException e)
		    {
			System.out.println("SnmpSession.releaseSocket - IO error");
		    }
		}
	}

	// Gets the SnmpSocket associated with this address, or creates a new one if the
	// specified one does not exist
	protected static SnmpSocket getSocket(String dest) throws SnmpUnknownHostException, SnmpSocketException
	{
		InetAddress hiy;
		SnmpSocket s = null;
		try {
			// Resolution happens before the lock is taken; an unknown name becomes
			// SnmpUnknownHostException.
			hiy = InetAddress.getByName(dest);
		}
		// catch and throw our own exception
		catch (UnknownHostException e1)
		{
		    throw new SnmpUnknownHostException();
		}
		synchronized (agents)
		{
		    s = (SnmpSocket)agents.get(hiy);
		    if (s != null)
		    {
			// Each use must be matched by a later releaseSocket or close.
			s.useCount++;
		    }
		    else
		    {
			s = new SnmpSocket(hiy);
			synchronized (s)
			{
			    s.start();
			    // wait here for thread to start creating its socket
			    try
			    {
				// Blocks, still holding agents, until the new socket thread calls notify on s; the
				// socket is then put in the table.
				s.wait();
			    }
			    catch (Exception e)
			    {
				System.out.println("Error starting socket.....");
				e.printStackTrace();
			    }
			}
			agents.put(hiy, s);
		    }
		}
		return s;
    }


	public int getTimeout()
	{
		return timeout;
	}

	public int getVersion() {
		return securityInfo.version;
	}

 	/**
 	 * Sets up the local address and the datagram socket used for marker packets. An unknown local
 	 * host leaves both null without throwing, so validateInfo retries on the next open; a socket
 	 * error is thrown.
 	 */
 	private static synchronized void initCommonStuff() throws SnmpUnknownHostException, SnmpSocketException {
		try {
			localAddr = InetAddress.getLocalHost();
			timeoutSock = new DatagramSocket();
		}
		catch (UnknownHostException e1)
		{
			System.out.println("SnmpSession: unknown host exception consumed: fix me!!!!!");
			localAddr = null;
			timeoutSock = null;
		}
		catch (SocketException e2)
		{
			localAddr = null;
			timeoutSock = null;
			throw new SnmpSocketException(e2.getMessage());
		}
	}

	/**
	 * Runs the same switch logic as a run of timeouts, without touching the timeout count first.
	 */
	public void invalidateCurrentDestination()
	{
		switchDest();
	}


	public boolean isBackupAddress(String addr)
	{
		synchronized (backupAddressLock)
		{
			if (backupAddresses == null) return false;
			else
			{
				int idx = backupAddresses.indexOf(addr);
				if (idx < 0) return false;
				else return true;
			}
		}
	}

	protected boolean isSwitching() {
		return switching;
	}

	/**
	 * Chooses the PDU class by security version in the same way as decodeMessage.
	 */
	public SnmpPDU makePDU()
	{
		if (securityInfo != null)
		{
			if (securityInfo.version == 2)
				return new SnmpV2PDU();
			else return new SnmpPDU();
		}
		return new SnmpPDU();
	}

	public SnmpPDU makePDU(SnmpPDU pdu)
	{
		if (securityInfo != null)
		{
			if (securityInfo.version == 2)
				return (SnmpV2PDU)new SnmpV2PDU((SnmpV2PDU)pdu);
			else return (SnmpPDU)new SnmpPDU(pdu);
		}
		return (SnmpPDU)new SnmpPDU(pdu);
	}

	/**
	 * Uses the default community names, retries, timeout and port.
	 */
	public static SnmpSession open(String hostname) throws SnmpUnknownHostException, SnmpSocketException
	{
		 return open(hostname, DEFAULT_COMM_NAME, DEFAULT_SET_COMM, DEFAULT_RETRIES, DEFAULT_TIMEOUT, DEFAULT_REMOTEPORT);
	}

	public static SnmpSession open(String hostname, OctetString commName, OctetString setCommName, int retries, int timeout, int port) throws SnmpUnknownHostException, SnmpSocketException
	{
		// validateInfo either throws or returns true, so the null branch is not reached in the
		// code shown.
		if (validateInfo(hostname))
		{
			SnmpSocket s = getSocket(hostname);
			return new SnmpSession(hostname, commName, setCommName, retries, timeout, port, s);
		}
		else
		{
		 	return null;
 		}
	}

	public static SnmpSession open(String hostname, String commName) throws SnmpUnknownHostException, SnmpSocketException
	{
		 return open(hostname, commName, DEFAULT_SET_COMM, DEFAULT_RETRIES, DEFAULT_TIMEOUT, DEFAULT_REMOTEPORT);
	}

	public static SnmpSession open(String hostname, String commName, String setCommName) throws SnmpUnknownHostException, SnmpSocketException
	{
		return open(hostname, commName, setCommName, DEFAULT_RETRIES, DEFAULT_TIMEOUT, DEFAULT_REMOTEPORT);
 	}

	public static SnmpSession open(String hostname, String commName, String setCommName, int retries, int timeout, int port) throws SnmpUnknownHostException, SnmpSocketException
	{
		if (validateInfo(hostname))
		{
			SnmpSocket s = getSocket(hostname);
			return new SnmpSession(hostname, commName, setCommName, retries, timeout, port, s);
		}
		else return null;
	}


	/**
	 * The poller's interval selects its driver; the driver is dropped once it holds no pollers, so
	 * a later add creates a fresh one.
	 */
	public void remove(AbstractSnmpPoller p)
	{
		Integer key = new Integer(p.interval.interval);
		// no pollers have been added yet
		if (pollDrivers == null) return;
		synchronized (pollDrivers)
		{
			PollingDriver sp = (PollingDriver) pollDrivers.get(key);
			if (sp != null)
			{
				sp.remove(p);
				if (sp.count() == 0)
				{
					pollDrivers.remove(key);
				}
			}
		}
	}


	/**
	 * The interval check runs before the null check, so a mixed array throws even when no pollers
	 * were ever added.
	 */
	public void remove(AbstractSnmpPoller p[]) throws Exception
	{
		Integer key = new Integer(p[0].interval.interval);

		// first make sure that all pollers use the same polling interval
		boolean failed = false;
		int snmp = p[0].interval.interval;
		int i = 1;
		while (failed == false && i < p.length)
		{
			if (snmp != p[i].interval.interval) failed = true;
			else i++;
		}
		if (failed == true) throw new Exception("all pollers in the array must have the same polling interval");

		// no pollers have been added yet
		if (pollDrivers == null) return;

		// now remove them all from the single PollingDriver for that interval

		synchronized (pollDrivers)
		{
			PollingDriver sp = (PollingDriver) pollDrivers.get(key);
			if (sp != null)
			{
				// synchronize on the PollingDriver so that when it runs the pollers
				// in the background, the PollingDriver will have to await for this
				// block of pollers to be removed all at once.
				synchronized(sp)
				{
					for (i = 0; i < p.length; i++) sp.remove(p[i]);
				}
				if (sp.count() == 0)
				{
					pollDrivers.remove(key);
				}
			}
		}
	}

    public void removeAddressChangeListener(AddressChangeListener l)
	{
		synchronized (addressChangeLock)
		{
			if (addressChangeListeners != null)
			{
				if (addressChangeListeners.contains(l))
				    {
					addressChangeListeners.removeElement(l);
				    }
			}
		}
	}



	/**
	 * Keeps nextBackup on the same pending entry. For example, with [A,B,C] and nextBackup 2 (C
	 * next), removing A gives [B,C] and nextBackup 1, still C.
	 */
	public void removeBackupAddress(String backup)
	{
		synchronized (backupAddressLock)
		{
			if (backupAddresses != null)
			{
				int idx = backupAddresses.indexOf(backup);
				if (idx < 0) return;
				if (idx < nextBackup) nextBackup--;
				backupAddresses.removeElementAt(idx);
			}
		}
	}

	/**
	 * Empties the list but keeps the Vector, so switchDest does not treat the session as having no
	 * backups.
	 */
	public void removeBackupAddresses()
	{
		synchronized (backupAddressLock)
		{
			if (backupAddresses != null)
			{
				backupAddresses.removeAllElements();
				nextBackup = 0;
			}
		}
	}

	/**
	 * The response is taken from a private Queue given only to this request, so the result of
	 * another request cannot land there.
	 */
	public SnmpPDU send(SnmpPDU pdu)
	{
		SnmpPDU response = null;
		Queue q = new Queue(true);
		send(pdu, q);
		response = (SnmpPDU) q.dequeue();
		return response;
	}

	public void send(SnmpPDU pdu, Queue dest)
	{
		socket.send(this, pdu, dest, null, null, false);
	}

	public void send(SnmpPDU pdu, Snmp_callback cback, Object uddata)
	{
		socket.send(this, pdu, null, cback, uddata, false);
	}

	public void send(SnmpPDU pdu, DatagramPacket userEncodedPDU, Queue dest)	{
		socket.send(this, pdu, userEncodedPDU, dest, null, null);
	}

	public void send(SnmpPDU pdu, DatagramPacket userEncodedPDU, Snmp_callback cback, Object uddata)	{
		socket.send(this, pdu, userEncodedPDU, null, cback, uddata);
	}

	public SnmpV2PDU send(SnmpV2PDU pdu)
	{
		SnmpV2PDU response = null;
		Queue q = new Queue(true);
		send(pdu, q);
		response = (SnmpV2PDU) q.dequeue();
		return response;
	}

	/**
	 * Null entries in the array are skipped.
	 */
	public void send(SnmpPDU pdus[], Queue dest)
	{
		int size = pdus.length;
		for (int i = 0; i < size; i++)
		{
			if (pdus[i] != null)
			    socket.send(this, pdus[i], dest, null, null, false);
		}
	}

	public void send(SnmpPDU pdus[], DatagramPacket userEncodedPDU[], Queue dest)
	{
		int size = pdus.length;
		for (int i = 0; i < size; i++)
		{
			if (pdus[i] != null)
			    socket.send(this, pdus[i], userEncodedPDU[i], dest, null, null);
		}
	}

	public void send(SnmpPDU pdus[], DatagramPacket userEncodedPDU[], Snmp_callback cback, Object uddata)
	{
		int size = pdus.length;
		for (int i = 0; i < size; i++)
		{
			if (pdus[i] != null)
			    socket.send(this, pdus[i], userEncodedPDU[i], null, cback, uddata);
		}
	}

	/**
	 * Obtains the new socket before releasing the old one; if getSocket fails, the exception is
	 * printed and the session keeps its old socket and hostname.
	 */
	public void setAddress(String address)
	{
		try {
			switchedDestination = true;
			SnmpSocket oldSocket = socket;
			socket = getSocket(address);
			oldSocket.closedSession(this);
			releaseSocket(oldSocket);
			// Changing the address invalidates all queries pending to old
			if (pollDrivers != null)
			{
				synchronized (pollDrivers)
				{
					Enumeration en = pollDrivers.elements();
					while (en.hasMoreElements())
					{
						PollingDriver sp = (PollingDriver) en.nextElement();
						// note: tell every driver to resync its clock!
						sp.anyChanges = true;
					}
				}
			}
			currentHostname = address;
			if (watchMe != null) watchMe.parmsChanged(this);
		}
		catch (Exception e)
		{
		    e.printStackTrace();
		}
	}

	public void setBackupAlgorithm(BackupAlgorithm backup)
	{
	    customBackupAlgorithm = backup;
	}

	/**
	 * Values of zero or below are ignored.
	 */
	public void setMaxTimeouts(int m)
	{
		if (m > 0) max_consecutive_timeouts = m;
	}

	public void setVersion(int version)
	{
		securityInfo.version = version;
		if (watchMe != null) watchMe.parmsChanged(this);
	}

	/**
	 * Tracing starts only with a positive level and a buffer; otherwise the current trace settings
	 * stay as they are.
	 */
	public void startSessionTrace( int levelOfDetail, StringBuffer b )
	{
		if (levelOfDetail > 0 && b != null)
		{
			Date date = new Date();
			traceLevel = levelOfDetail;
			traceBuffer = b;
			traceBuffer.append( new StringBuffer("*** Starting trace for this session at ").append(date).append("\n").toString() );
		}
	}

	/**
	 * Returns null when no trace is running; otherwise it returns the whole buffer and turns
	 * tracing off.
	 */
	public String stopAndReturnSessionTrace()
	{
		String msg=null;
		if (traceBuffer != null)
		{
			Date date = new Date();
			traceBuffer.append( new StringBuffer("*** Stopping trace for this session at ").append(date).append("\n").toString() );
			msg = traceBuffer.toString();
			traceLevel = 0;
			traceBuffer = null;
		}
		return msg;
	}

	/*
	* switchDest - Called when a timeout event occurs on the current address.
	*  Performs Backup switch by changing SnmpSocket socket
	*  and address Strings.
	*/
    private void switchDest()
	{
		// With no backups and no custom algorithm, sends are held in TIMEOUT until the timer calls
		// wakeUp.
		if (backupAddresses == null && customBackupAlgorithm == null)
		    {
			// No backups: wait for createTimeoutPeriod to expire
			transmit_state = TIMEOUT;
			// Set up a timer to reset the transmit state; dataReceived cancels it
			createTimeoutPeriodTimer = TimerService.scheduleWakeUp(createTimeoutPeriod, this, null);
		    }
		else
		    {
			String newAddress=null;
			timeoutCount = 0;
			if (customBackupAlgorithm != null)
			    {
				try {
					// The custom algorithm's address is resolved before the old socket is
					// released, so a failure returns here with the old socket still in use and no
					// listeners notified.
					newAddress = customBackupAlgorithm.getBackupAddress();
					SnmpSocket newSocket = getSocket(newAddress);
                    			socket.closedSession(this);
					releaseSocket(socket);
					socket = newSocket;
					switchedDestination = true;
				} catch (Exception e) {
						System.out.println ("SnmpSession:Switch to backup failed");
						e.printStackTrace();
						return;
				}
			    }
			else
			    {
				if (useActiveSwitcher)
				{
				    // The switcher thread does the socket swap and notifications itself, so this
				    // method returns at once, even when a switcher is already running.
				    if (!switching)
				    {
					switching = true;
				    	(new ActiveSwitcher(this, this)).start();
				    }
				    return;
				}
				else
				try {
					synchronized (backupAddressLock)
					{
						// go to the next available backupAddress
						if (nextBackup >= backupAddresses.size())
						{
							// exhausted the list of anything to try!
							// go to the beginning/primary and start again
							newAddress = primaryAddress;
							nextBackup = 0;
						}
						else
						{
							newAddress = (String)backupAddresses.elementAt(nextBackup++);
						}
					}
                    			SnmpSocket oldSocket = socket;
                    			socket.closedSession(this);
					socket = getSocket(newAddress);
					releaseSocket(oldSocket);
					switchedDestination = true;
				} catch (Exception e) {
						System.out.println ("SnmpSession:Switch to backup failed");
						e.printStackTrace();
				}
			    }

                    	// Changing the address invalidates all queries pending to old
                    	if (pollDrivers != null)
                    	{
                        	synchronized (pollDrivers)
                        	{
                            		Enumeration en = pollDrivers.elements();
                            		while (en.hasMoreElements())
                            		{
                                		PollingDriver sp = (PollingDriver) en.nextElement();
                                		// note: tell every driver to resync its clock!
                                		sp.anyChanges = true;
                            		}
                        	}
                    	}
			System.out.println("+++++++++++ SnmpSession: Switching to backup: new addr="+newAddress);
			if (watchMe != null)
			    watchMe.parmsChanged(this);

			// The listener Vector is read under the lock, but listeners are called outside it so
			// that a listener can add or remove listeners.
			Enumeration en = null;
			synchronized (addressChangeLock)
			{
			    if (addressChangeListeners != null)
				    en = addressChangeListeners.elements();
			}
			if (en != null)
			{
			    // The event pairs the previous hostname with the new address before
			    // currentHostname is overwritten.
			    AddressChangeEvent ev = new AddressChangeEvent(this, currentHostname, newAddress);
			    while (en.hasMoreElements())
			    {
				try {
					AddressChangeListener acl = (AddressChangeListener) en.nextElement();
					acl.ipAddressChanged(ev);
				    }
				catch (Exception e)
				{
				    System.out.println("Recovered from following exception:");
				    e.printStackTrace();
				}
			    }
			}
	     		currentHostname = newAddress;
	     		securityInfo = (SessionInfo)getSecurityInfoForAddress(newAddress);
		    }
	}

	/**
	 * Example: with max_consecutive_timeouts at 1, the first timeout sets the count to 1 and
	 * nothing happens; the second makes it 2 and switchDest runs.
	 */
	protected void timeoutReceived()
	{
		timeoutCount++;
		if (timeoutCount > max_consecutive_timeouts) switchDest();
	}

	/**
	 * Sets up the shared local address and marker socket on first use; it throws when the SNMP API
	 * is not initialized.
	 */
	protected static boolean validateInfo(String hostname) throws SnmpSocketException, SnmpUnknownHostException
	{
		// make sure the SNMP API is available
		if (SnmpV1API.initialized != true)
		{
			throw new SnmpSocketException("SnmpAPI is not available");
		}

		if (localAddr == null) initCommonStuff();
		return true;
	}



	/**
	* Resets the transmit state once the create timeout period has expired
	*
	* @param data not used
	*/
	public void wakeUp(Object data)
	{
		transmit_state = SEND;
		createTimeoutPeriodTimer = null;
	}
}
