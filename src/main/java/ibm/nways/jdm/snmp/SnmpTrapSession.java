package ibm.nways.jdm.snmp;

import java.io.IOException;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Date;

/**
 * This Class is used for sending an encoded SnmpTrap packet to a manager.
 * The user may use the static method open of SnmpTrapSession to create a way to send traps.
 * There should be one instance of SnmpTrapSession for each manager where traps will be sent.
 */
 
public class SnmpTrapSession extends SnmpTarget 
{
  /**
   * A level of 0 with a null buffer means no session trace is active.
   */
  protected int traceLevel;
	protected StringBuffer traceBuffer = null;
	
  /**
   * 
   * @param host Internet address of the host to be targetted by this SnmpTarget object.
   * @param port Port number of the host to be targetted by this SnmpTarget object.
   */

  protected SnmpTrapSession( String host, int port ) throws SnmpUnknownHostException
  {
  	// Resolves the host in SnmpTarget. An unknown host throws before the session exists.
  	super( host, port );
  	this.traceBuffer = null;
  	this.traceLevel = 0;
  }

	/**
	 * appends <code>msg</code> to a the buffer created when <code>startSessionTrace()</code>
	 * was called with a valid StringBuffer. The message will not be stored if the buffer was not
	 * created.
	 */
	public void appendToSessionTraceBuffer(String msg) {
		if (traceBuffer != null && msg != null)
			traceBuffer.append(msg);
	}

	/**
	 * Affects only send(pdu); the other send overloads take their own port.
	 */
	public void changeRemotePort(int sender_port) {
		port = sender_port;
	}                
 
/**
 * Releases this session's use of the shared trap socket.
 * The socket is closed once no trap sessions remain.
 */

  public void close()
  {
  	// Each call lowers the shared trap session count. Call it once per session, because the socket
  	// shared with other sessions closes when the count reaches zero.
  	SnmpV1API.terminateTraps();
  }
   
	/**
	 * Returns the <code>traceLevel</code> that was passed to <code>startSessionTrace()</code>,
	 * or 0 if no session trace is active.
	 */
	public int getSessionTraceLevel() {
		return traceLevel;
	}

/**
 * Creates a new SnmpTrapSession that directs its traps to the default SNMP
 * trap port (port 162) on the host specified in <code>hostname</code>.
 * <p>
 * The API must already be initialized; <code>open()</code> tries to create a socket for
 * use by this session.
 * 
 * @param	hostname the name of the host to which this session's traps are to
 *           be addressed
 * @return		the newly created SnmpTrapSession
 */

	public static SnmpTrapSession open(String hostname) throws SnmpUnknownHostException, SnmpSocketException
	{

		return open(hostname, 162);

	}

/**
 * Creates a new SnmpTrapSession that directs its traps to the port specified
 * by <code>remote_port</code> on the host specified by
 * <code>hostname</code>.
 * <p>
 * The API must already be initialized; <code>open()</code> tries to create a socket for
 * use by this session.
 * <p>
 * 
 * @param hostname the name of the host to which this session's traps are to
 *           be addressed
 * @param remote_port the remote port to which this session's traps are to be addressed
 * @return		the newly created SnmpTrapSession
 */

	public static SnmpTrapSession open(String hostname, int remote_port) throws SnmpUnknownHostException, SnmpSocketException
	{
		// initialize() must have completed first, or no trap session can be opened.
		if (!SnmpV1API.initialized) {
			throw new SnmpSocketException("SnmpAPI not available");
		}
		try {
			// Creates the shared socket on first use and raises the session count. Each open()
			// must be balanced by one close().
			SnmpV1API.initializeTraps();
		} catch (Exception e) {
			throw new SnmpSocketException(e.getMessage());
		}
		SnmpTrapSession session;
		try {
			session = new SnmpTrapSession( hostname, remote_port );
		} catch (SnmpUnknownHostException e) {
			SnmpV1API.terminateTraps();
			throw e;
		}
		return session;
	}

/**
 * Sends the passed <code>SnmpTrap</code> PDU.  The trap is encoded using a call to the
 * <code>SnmpTrap.encode()</code> method and sent out on the shared trap datagram socket
 * to the host and port of this trap session.
 * 
 * @param pdu the SnmpTrap PDU to be sent
 */

  public void send( SnmpTrap pdu ) throws IOException
  {
    PrintStream file = SnmpV1API.getTraceFile();

    // Tracing happens before the socket check, so a trap is traced even when sending then fails.
    if ( file != null )
      file.println( "==> Sending Trap at " + new Date() + "\n" + pdu.toString() );
    
    // The socket is null before any open() and after the last session closed it.
    if ( SnmpV1API.trapSocket != null )
    {
      byte[] trap = pdu.encode(null);
      DatagramPacket packet = new DatagramPacket( trap, trap.length, destination, this.port );
      SnmpV1API.trapSocket.send( packet );
    }
    else
        throw new SnmpSocketException("SnmpAPI traps not available");
   } // end of send( pdu )


	/**
	 * Sends a trap packet (<code>pdu</code>) to port 162 of the host specified by <code>IPaddr_string</code>.
	 * 
	 * @param pdu of the SnmpTrap to send
	 * @param IPaddr_string the destination host
	 */
	public void send(SnmpTrap pdu, String IPaddr_string) throws SnmpUnknownHostException, IOException {
		send(pdu, IPaddr_string, 162);
	}

	/**
	 * Sends a trap packet (<code>pdu</code>) to the host specified by <code>IPaddr_string</code>
	 * on port <code>alt_port</code>.
	 * 
	 * @param pdu
	 * @param IPaddr_string the destination host
	 * @param alt_port the destination port to be used
	 */
	public void send(SnmpTrap pdu, String IPaddr_string, int alt_port) throws SnmpUnknownHostException, IOException {
		PrintStream file = SnmpV1API.getTraceFile();

		if (file != null)
			file.println("==> Sending Trap at " + new Date() + "\n" + pdu.toString());

		if (SnmpV1API.trapSocket != null) {
			InetAddress Address;
			try {
				// A resolution failure is rethrown as SnmpUnknownHostException without the
				// original message.
				Address = InetAddress.getByName(IPaddr_string);
			} catch (Exception e) {
				throw new SnmpUnknownHostException();
			}
			byte trap[] = pdu.encode(null);
			DatagramPacket packet = new DatagramPacket(trap, trap.length, Address, alt_port);
			SnmpV1API.trapSocket.send(packet);
		} else
			throw new SnmpSocketException("SnmpAPI traps not available");
	}

	public void startSessionTrace(int traceLevel, StringBuffer traceBuffer) {
		// Needs a positive level and a buffer. Otherwise the call changes nothing, and an active
		// trace keeps running.
		if (traceLevel > 0 && traceBuffer != null) {
			Date d = new Date();
			this.traceLevel = traceLevel;
			this.traceBuffer = traceBuffer;
			this.traceBuffer.append("*** Starting trace for this session at " + d + "\n");
		}
	}

	/**
	 * Returns null when no trace is active. Either way, the session afterwards has no trace.
	 */
	public String stopAndReturnSessionTrace() {
		String tempTrace = null;
		if (traceBuffer != null) {
			Date d = new Date();
			traceBuffer.append("*** Stopping trace for this session at " + d + "\n");
			tempTrace = traceBuffer.toString();
			traceLevel = 0;
			traceBuffer = null;
		}
		return tempTrace;
	}


}
