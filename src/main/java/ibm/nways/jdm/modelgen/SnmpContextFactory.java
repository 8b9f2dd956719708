package ibm.nways.jdm.modelgen;

/**
 * The device server's "instrumentationFactories" service: the SNMP context of a managed address,
 * given bare or as "snmp address:port readCommunity writeCommunity" (the polling server's form).
 * What the context leaves out is the one kept for the address (SnmpSessionFactory's per-device
 * parameters, the SNMPv3 start-up definitions), else 161 and "public".
 */
public class SnmpContextFactory implements InstrumentationContextFactory {

	public String getName() {
		return "instrumentationFactories";
	}

	public void start() {
	}

	public void shutdown() {
	}

	public InstrumentationContext getInstrumentationContext(String managedAddr) {
		String[] f = managedAddr.startsWith("snmp ") ? managedAddr.substring(5).split("[ :]") : new String[] { managedAddr };
		try {
			return new SnmpInstrContext(f[0], f.length > 1 ? Integer.parseInt(f[1]) : -1, f.length > 2 ? f[2] : null,
					f.length > 3 ? f[3] : null);
		} catch (Exception e) {
			throw new IllegalArgumentException("no SNMP context for " + managedAddr + ": " + e, e);
		}
	}
}
