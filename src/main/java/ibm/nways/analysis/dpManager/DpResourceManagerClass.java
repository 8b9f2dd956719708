/*
 * A serializable DpResourceManager whose host, device type, resource type and resource instance
 * are fixed at construction. The host is stored as its resolved IP address text when the lookup
 * works, and as the given string after an UnknownHostException. The community name getter returns
 * null and dpSetState does nothing.
 */
package ibm.nways.analysis.dpManager;

import ibm.nways.analysis.dpCommon.DpNullResourceManagerException;
import ibm.nways.analysis.dpCommon.DpResourceInstance;
import ibm.nways.analysis.dpCommon.DpResourceManager;
import ibm.nways.analysis.dpCommon.DpResourceState;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class DpResourceManagerClass implements DpResourceManager, Serializable {

	private String hostname;
	private String deviceType;
	private String resourceType;
	
	private DpResourceInstance dpRi;
	
	public DpResourceManagerClass(String host, String deviceType, String resourceType, DpResourceInstance dpri) {
		try {
			this.hostname = InetAddress.getByName(host).getHostAddress();
		}  
		catch (UnknownHostException e) {
			e.printStackTrace();
			this.hostname = host;
		}
		this.deviceType = deviceType;
		this.resourceType = resourceType;
		this.dpRi = dpri;
	}	
	public String dpGetCommunityName() { return null; }

	public String dpGetDeviceType() { return deviceType; }

	public String dpGetHostname() { return hostname; }

	public DpResourceInstance dpGetResourceInstance() { return dpRi; }

	public String dpGetResourceType() { return resourceType; }
	public void dpSetState(DpResourceState state) throws DpNullResourceManagerException {}
	
	/**
	 * Shows only the host address and the resource type, each followed by a newline.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(hostname + "\n");
		sb.append(resourceType + "\n");
		return sb.toString();
	}
}
