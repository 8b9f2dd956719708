/*
 * Holds one set of SNMP settings for a host, where -1 or null marks a field as unset. update
 * copies from another instance only the fields still unset, so when several instances are merged
 * in turn the first value seen for each field wins. filled reports true only once all ten fields
 * have a value. Because -1 is the unset marker, a real value of -1 cannot be told apart from a
 * missing one.
 */
package com.syrerio.net.snmpcli;

public class SnmpInfo implements Cloneable {

    // NetView Source Control
    static final String sClassRevision =
        "@(#)61 1.2 src/com/syrerio/net/discovery/ipdiscovery/SnmpInfo.java, net_Discovery, quanta_dev 12/16/98 16:16:03";

        public long pingTimeout = -1;
	public int pingRetry = -1;
	public long statusPollInterval = -1;
	public String getCommunityName = null;

	public int snmpTimeout = -1;
        public int snmpRetry = -1;
        public long systemPollInterval = -1;
        public String setCommunityName = null;

        public int remotePort = -1;
        public String proxy = null;

	public boolean filled() {
    	return pingTimeout != -1 &&
     	pingRetry != -1 &&
    	statusPollInterval != -1 &&
    	getCommunityName != null &&
    	snmpTimeout != -1 &&
    	snmpRetry != -1 &&
    	systemPollInterval != -1 &&
	setCommunityName != null &&
        remotePort != -1 &&
        proxy != null;
    	}

	public void update(SnmpInfo info) {
    	if (pingTimeout == -1)
        	pingTimeout = info.pingTimeout;
	if (pingRetry == -1)
        	pingRetry = info.pingRetry;
	if (statusPollInterval == -1)
        	statusPollInterval = info.statusPollInterval;
	if (getCommunityName == null)
        	getCommunityName = info.getCommunityName;
        if(setCommunityName == null)
                setCommunityName = info.setCommunityName;

	if (snmpTimeout == -1)
        	snmpTimeout = info.snmpTimeout;
	if (snmpRetry == -1)
        	snmpRetry = info.snmpRetry;
	if (systemPollInterval == -1)
        	systemPollInterval = info.systemPollInterval;

        if (remotePort == -1)
                remotePort = info.remotePort;
        if (proxy == null)
                proxy = info.proxy;
    	}
}
