package ibm.nways.jdm.modelgen;

import java.io.Serializable;

/**
 * What a client may learn of a model's SNMP context: the agent address, port and community.
 */
public class ContextData implements Serializable {
	public String address;
	public int port;
	public String community;

	public ContextData(String address, int port, String community) {
		this.address = address;
		this.port = port;
		this.community = community;
	}
}
