package ibm.nways.jdm.modelgen;

/**
 * The device server's "instrumentationFactories" service: the SNMP context of a managed address.
 * The agent's port and communities are the ones kept for the address (SnmpSessionFactory's
 * per-device parameters, the SNMPv3 start-up definitions), else 161 and "public".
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
		try {
			return new SnmpInstrContext(managedAddr, -1, null, null);
		} catch (Exception e) {
			throw new IllegalArgumentException("no SNMP context for " + managedAddr + ": " + e, e);
		}
	}
}
