package ibm.cics.jgate.client;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Gateway that picks the real implementation: a local gateway if the
 * destination resolves to this host, otherwise the gateway class for the
 * configured network protocol.
 */
public class AutoJavaGateway extends JavaGatewayInterface {
	/** Class version */
	public static String CLASS_VERSION = "1.5";

	/** Declare monitor for synchronising network protocol settings */
	private static Object objNetworkProtocolMonitor = new Object();

	/** Store the default network protocol to use */
	private static String strNetworkProtocol = "tcp";

	/**
	 * Class constructor.
	 */
	AutoJavaGateway() {
		// Instances only choose a gateway in realInstance; open, flow and close always throw.
		T.in(this, "AutoJavaGateway");
	}

	/** open - should never be called */
	synchronized void open() throws IOException {
		T.in(this, "open - SHOULD NEVER BE CALLED");
		throw new IOException(ClientMessages.getMessage(null, 58));
	}

	/** flow - should never be called */
	int flow(GatewayRequest aRequest) throws IOException {
		T.in(this, "flow - SHOULD NEVER BE CALLED");
		throw new IOException(ClientMessages.getMessage(null, 58));
	}

	/** close - should never be called */
	synchronized void close() throws IOException {
		T.in(this, "close - SHOULD NEVER BE CALLED");
		throw new IOException(ClientMessages.getMessage(null, 58));
	}

	/**
	 * Create an "actual" instance of the appropriate subclass of
	 * JavaGatewayInterface
	 */
	JavaGatewayInterface realInstance(String aURL, int aPort, String aTpn,
			String anSnaServer, boolean bJlog) throws IOException {
		T.in(this, "realInstance", aURL, new Integer(aPort), aTpn, anSnaServer,
				new Boolean(bInitialFlow));

		boolean bUseNetworkProtocol;
		try {
			InetAddress ipLocalhost = InetAddress.getLocalHost();
			T.ln(this, "localhost = {0}", ipLocalhost);

			// A remote address equal to any address of this host's name counts as local.
			InetAddress ipaLocals[] = InetAddress.getAllByName(ipLocalhost
					.getHostName());

			if (T.bDebug) {
				for (int k = 0; k < ipaLocals.length; k++) {
					T.ln(this, "Local [{0}] = {1}", new Integer(k),
							ipaLocals[k]);
				}
			}

			InetAddress ipaRemotes[] = InetAddress.getAllByName(aURL);

			bUseNetworkProtocol = true;
			for (int j = 0; j < ipaRemotes.length; j++) {
				T.ln(this, "Remote [{0}] = {1}", new Integer(j), ipaRemotes[j]);
				byte b[] = ipaRemotes[j].getAddress();
				if (b[0] == 127 && b[1] == 0 && b[2] == 0 && b[3] == 1) {
					T.ln(this, "Matched address ({0}) to localhost (127.0.0.1)",
							ipaRemotes[j]);
					bUseNetworkProtocol = false;
					// The local gateway gets an empty URL instead of the host name.
					aURL = "";
					break;
				}
				int i = 0;
				while (i < ipaLocals.length) {
					if (ipaLocals[i].equals(ipaRemotes[j])) {
						T.ln(this,
								"Matched address ({0}) to localhost ({1})",
								ipaRemotes[j], ipaLocals[i]);
						bUseNetworkProtocol = false;
						aURL = "";
						break;
					}
					i++;
				}

				// Stop at the first remote address found to be local; the inner break only leaves
				// the scan of local addresses.
				if (!bUseNetworkProtocol) {
					break;
				}
			}
		} catch (Exception e) { // Including UnknownHostExceptions
			// Any failure here, including a host that cannot be resolved, ends as an IOException
			// with message 58.
			T.ex(this, e);
			throw new IOException(ClientMessages.getMessage(null, 58)); // Unknown host
		}

		if (T.bDebug) {
			T.ln(this, "Use network protocol = {0}", new Boolean(
					bUseNetworkProtocol));
			T.ln(this, "IP address = {0}", aURL);
		}

		JavaGatewayInterface gw = null;
		JavaGatewayInterface gwActual = null;
		if (!bUseNetworkProtocol) {
			// Use local gateway protocol.
			gwActual = new LocalJavaGateway();
		} else {
			String strNetProtocol;
			synchronized (objNetworkProtocolMonitor) {
				// Copied under the monitor so the rest of this method sees one value even if
				// setNetworkProtocol runs meanwhile.
				strNetProtocol = strNetworkProtocol;
			}
			T.ln(this, "Network protocol = {0}", strNetProtocol);

			// The "auto" protocol cannot be resolved to a gateway class
			if (strNetProtocol.equals("auto")) {
				// "auto" names no gateway class, so it is refused here rather than loaded.
				throw new IOException(ClientMessages.getMessage(null, 58));
			}

			// Load correct class
			String strClassName;
			try {
				StringBuffer gw_name = new StringBuffer(80);
				gw_name.append(strNetProtocol);
				// E.g. "tcp" becomes "ibm.cics.jgate.client.TcpJavaGateway". An empty protocol
				// fails at setCharAt and is reported like an unknown class, with message 65.
				gw_name.setCharAt(0, Character.toUpperCase(gw_name.charAt(0)));
				gw_name.insert(0, "ibm.cics.jgate.client.");
				gw_name.append("JavaGateway");
				strClassName = gw_name.toString();

				Class gwClass = Class.forName(strClassName);
				// The class must be a JavaGatewayInterface with a no-argument constructor callable
				// from here; otherwise the result is message 65.
				gwActual = (JavaGatewayInterface) gwClass.newInstance();
			} catch (Exception e) { // E.g., ClassNotFoundException
				T.ex(this, e);
				// Error occurred, invalid protocol
				throw new IOException(ClientMessages.getMessage(null, 65,
						strNetProtocol));
			}
		}
		// Return gateway to caller
		gw = gwActual.realInstance(aURL, aPort, aTpn, anSnaServer, bJlog);

		T.out(this, "realInstance", gw);
		return gw;
	}

	/**
	 * Set the default network protocol. Anything from the first ':' onwards
	 * is ignored and the name is stored in lower case.
	 * 
	 * @param aNetworkProtocol
	 *            The default network protocol.
	 * @see #getNetworkProtocol()
	 */
	public static void setNetworkProtocol(String aNetworkProtocol) {
		T.in(null, "setNetworkProtocol", aNetworkProtocol);

		// E.g. "TCP:abc" is stored as "tcp". Null throws here; an empty or unknown name is
		// accepted and only fails later in realInstance.
		int nIndex = aNetworkProtocol.indexOf(':');
		String str;
		if (nIndex == -1) {
			str = aNetworkProtocol;
		} else {
			str = aNetworkProtocol.substring(0, nIndex);
		}

		String strNetProtocol = str.toLowerCase();

		// Now set value
		T.ln(null, "New auto: network protocol = {0}", strNetProtocol);

		synchronized (objNetworkProtocolMonitor) {
			strNetworkProtocol = strNetProtocol;
		}

		T.out(null, "setNetworkProtocol");
	}

	/**
	 * Get the network protocol currently in use.
	 * 
	 * @see #setNetworkProtocol(String)
	 */
	public static String getNetworkProtocol() {
		String strNetProtocol;
		synchronized (objNetworkProtocolMonitor) {
			strNetProtocol = strNetworkProtocol;
		}

		T.out(null, "getNetworkProtocol", strNetProtocol);
		return strNetProtocol;
	}
} // end of class AutoJavaGateway
