package ibm.nways.jdm.snmp;

import java.io.IOException;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;

/**
 * This is used to select a specific recipient for trap notifications. It allows only the sending of SNMP traps.
 * <P>
 * An SnmpTarget has a one-to-one mapping
 * with an IP address and a port, and is reference counted
 * through its use count.
 */
public class SnmpTarget {
	// The targets and ports to which this request is directed
	protected InetAddress destination;
	protected int port;
	// Can this session push out messages on demand
	protected boolean canReplayMessages;
	int useCount = 0;

	protected SnmpTarget() {
	}

	/**
	 * Creates a target for the given host and port.
	 * <pre>
	 * Format: "hostname" or "IP address"
	 * </pre>
	 * @param strhostname the host name or IP address of the recipient
	 * @param remotePort the port of the recipient
	 */
	protected SnmpTarget(String strhostname, int remotePort)
		throws SnmpUnknownHostException {

		try {
			destination = InetAddress.getByName(strhostname);
		} catch (UnknownHostException e) {
			throw new SnmpUnknownHostException();

		}
		this.port = remotePort;
		useCount = 1;
	}

	public void close() {
		this.useCount--;
		SnmpV1API.terminateTraps();
	}

	/**
	 * Sends a <tt>SnmpTrap</tt> object to this SnmpTarget
	 */
	public void send(SnmpTrap aTrap) throws IOException {

		PrintStream traceFile = SnmpV1API.getTraceFile();
		if (traceFile != null) {
			traceFile.println(
				"==> Sending Trap at "
					+ new Date()
					+ "\n"
					+ aTrap.toString());
		}
		if (SnmpV1API.trapSocket != null) {
			byte[] aPacket = aTrap.encode(null);
			DatagramPacket aDatagram =
				new DatagramPacket(aPacket, aPacket.length, destination, port);
			SnmpV1API.trapSocket.send(aDatagram);
		} else
			throw new SnmpSocketException("SnmpAPI traps not available");
	}

	/**
     * Sends the trap to the given host on port 162.
     * @param destination the name of the destination host
     */
	public void send(
		SnmpTrap aTrap, 
		String destination)throws SnmpUnknownHostException, IOException {
			send(aTrap, destination, 162);
		}

	/**
	 * Sends this Trap to the specified machine to the specified port.
	 * @param destination the name of the destination host
	 * @param remotePort the destination port
	 */
	public void send(SnmpTrap aTrap, String destination, int remotePort)

		throws SnmpUnknownHostException, IOException {

		PrintStream traceFile = SnmpV1API.getTraceFile();
		if (traceFile != null) {
			traceFile.println(
				"==> Sending Trap at "
					+ new Date()
					+ "\n"
					+ aTrap.toString());
		}
		if (SnmpV1API.trapSocket != null) {
			InetAddress dontWant = null;
			try {
				dontWant = InetAddress.getByName(destination);
			} catch (Exception e) {
				throw new SnmpUnknownHostException();

			};
			byte[] aPacket = aTrap.encode(null);
			DatagramPacket aDatagram =
				new DatagramPacket(aPacket, aPacket.length, dontWant, remotePort);
			SnmpV1API.trapSocket.send(aDatagram);
		} else
			throw new SnmpSocketException("SnmpAPI traps not available");
	}

};
