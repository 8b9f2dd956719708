/*
 * Adds V3 setup on top of SnmpV1API. Every initialize overload ends in the three-argument form,
 * which defaults to an empty address and port 7777. That form starts the V1 layer, creates the
 * authentication and privacy engines and the timers, and keeps a copy of any context engine id it
 * is given. Once initialization has succeeded, a later call returns at once and ignores its
 * arguments.
 */
package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.TimerService;

import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class SnmpAPI extends SnmpV1API {
	static int unknownEngineIds = 0;
	static int inAsnParseErrors = 0;
	static int unknownUserNames = 0;
	static int wrongDigests = 0;
	static int authProto = 1;
	static int privProto = 1;
	static byte[] localEngineId = null;
	static SnmpV3Auth authEngine = null;
	static SnmpV3Priv privEngine = null;
	static SnmpV3Timers localTimers;

	private SnmpAPI() {
	}

	public synchronized static void initialize() throws SnmpSocketException,
			Exception {
		initialize("", null, 7777);
	}

	public synchronized static void initialize(int snmpPort)
			throws SnmpSocketException, Exception {
		initialize("", null, snmpPort);
	}

	public synchronized static void initialize(String snmpIP)
			throws SnmpSocketException, Exception {
		initialize(snmpIP, null, 7777);
	}

	public synchronized static void initialize(String snmpIP, byte[] contextEngineId,
			int snmpPort) throws SnmpSocketException, Exception {

		if (initialized) {
			return;
		}
		// Failures in the V1 setup propagate directly; only a SocketException from the steps below
		// is caught.
		SnmpV1API.initialize(snmpIP, snmpPort, false);
		try {
			authEngine = Usm.createAuthEngine(authProto);
			privEngine = Usm.createPrivEngine(privProto);
			localTimers = new SnmpV3Timers(0, 0);

			if (contextEngineId != null) {
				// Copying the array keeps later changes by the caller from altering the stored
				// engine id.
				localEngineId = new byte[contextEngineId.length];
				System.arraycopy(contextEngineId, 0, localEngineId, 0,
						contextEngineId.length);
			} else {
				// the engine id built here is not stored; localEngineId stays unset
				try {
					byte[] address = InetAddress.getLocalHost().getAddress();
					byte[] engineId = new byte[12];
					engineId[3] = 2;
					engineId[8] = address[0];
					engineId[9] = address[1];
					engineId[10] = address[2];
					engineId[11] = address[3];
				} catch (UnknownHostException e) {
					byte[] engineId = new byte[0];
				}

			}
			initialized = true;
		} catch (SocketException e) {
			// On a socket failure, the timer service and tracer are stopped if they are running,
			// and initialized stays false, so a later call starts again from the beginning.
			if (TimerService.isReady()) {
				TimerService.terminate();
				Thread.yield();
			}
			if (SnmpTracer.isReady()) {
				SnmpTracer.terminate();
				Thread.yield();
			}
			throw new SnmpSocketException(e.getMessage());
		}
	}

	public synchronized static void initialize(byte[] contextEngineId)
			throws SnmpSocketException, Exception {
		initialize("", contextEngineId, 7777);
	}
}
