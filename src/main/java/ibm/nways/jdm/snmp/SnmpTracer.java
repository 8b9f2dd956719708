package ibm.nways.jdm.snmp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * The SnmpTracer is a thread that receives "start" and "stop" commands over UDP to switch SNMP tracing on and off. 
 */
class SnmpTracer extends Thread {

	private static boolean started = false;
	private static boolean running = false;
	private static DatagramSocket sock;
	private static SnmpTracer inst = null;

	private SnmpTracer() {
	}

	public static synchronized void initialize(int aPort) throws SocketException {
		// The idea here is if the tracer is started - once - then nothing else will be done.
		// The SnmpTracer accepts packets on the given UDP port.

		if (started)
			return;

		sock = new DatagramSocket(aPort);

		inst = new SnmpTracer(); //construct the tracer
		inst.start();
		Thread.yield();
	}

	protected static boolean isReady() {
		return started;
	}

	// The stop request is only honoured when it comes from this host.
	private static boolean isLocalSender(DatagramPacket pkt) {
		InetAddress from = pkt.getAddress();
		if (from == null)
			return false;
		if (from.isLoopbackAddress() || from.isAnyLocalAddress())
			return true;
		try {
			return NetworkInterface.getByInetAddress(from) != null;
		} catch (SocketException e) {
			return false;
		}
	}

	public void run() {
		if (sock == null)
			return;
		byte[] buffer = new byte[10];
		started = true;
		running = true;
		synchronized (getClass()) {
			System.out.println("SNMP tracer service is ready.");
		}
		while (running) {
			// Construct a datagram packet to receive a command

			DatagramPacket pkt = new DatagramPacket(buffer, buffer.length);
			try {
				sock.receive(pkt);
				byte[] opts = pkt.getData();
				if (opts[0] == (byte) 0 && isLocalSender(pkt)) {
					//  Close the socket and stop the run loop.
					synchronized (this) {
						running = false;
						sock.close();
					}
				} else {
					byte[] anOctetStr = new byte[pkt.getLength()];
					for (int i = 0; i < anOctetStr.length; i++) {
						anOctetStr[i] = opts[i];
					} //end for
					String aCmd = new String(anOctetStr, 0, anOctetStr.length);

					if (aCmd.equals("start")) {
						SnmpV1API.startTrace(System.out);
					} else if (aCmd.equals("stop")) {
						SnmpV1API.stopTrace();
					} else {
						System.err.println(
							"Do what? - <" + aCmd + ">, length = " + aCmd.length());
					} //end if
				} //end if-else
			} catch (IOException e) {
				System.err.println(
					"SnmpTracer::run - error on receive - " + e.toString());
			}
		}
	} //end run

	protected static void terminate() {
		// send a poison pill to make the tracer thread stop. 
		byte[] poisonPill = new byte[1];

		poisonPill[0] = 0;
		// nothing to stop when tracing was never started
		if (sock == null)
			return;
		try {
			DatagramPacket pkt =
				new DatagramPacket(
					poisonPill,
					poisonPill.length,
					InetAddress.getLocalHost(),
					sock.getLocalPort());
			DatagramSocket sock = new DatagramSocket();
			try {
				sock.send(pkt);
			} finally {
				sock.close();
			}
		} catch (Exception e) {
			System.err.println(
				"Error trying to stop tracing: " + e.toString());
		}
		started = false;
		running = false;
	}

};
