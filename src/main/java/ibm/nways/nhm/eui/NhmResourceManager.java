package ibm.nways.nhm.eui;

import ibm.nways.analysis.dpCommon.DpResourceInstance;

import java.util.Date;

/**
 * Any class which implements the Resource class (that is used to allow multiple
 * instances to access a resource here.
 */

public interface NhmResourceManager {

	public String dpGetResourceType();

	public String dpGetHostname();

	public String dpGetDeviceType();

	/**
	 * Selects one of possibly several instances of the type from dpGetResourceType.
	 */
	public DpResourceInstance dpGetResourceInstance();

	public Date dpGetStartTime();

	public Date dpGetEndTime();
}
