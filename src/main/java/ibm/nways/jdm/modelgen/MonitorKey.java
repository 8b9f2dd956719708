package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.snmp.SnmpSession;

import java.io.Serializable;

/**
 Class MonitorKey encapsulates the hashtable key type and equals()
 method needed to identify an existing row ConfigMonitor that needs
 to be shared between a model object and another model or partial
 model object that is going to use it.   
 */
class MonitorKey
{
    public LocalModel locmod;

    public Serializable[] indexes;

    protected String key;

    /**
     * Key format is type.address followed by .index for each index. For example, type T, address A
     * and indexes 3 and 7 give "T.A.3.7". Null indexes add nothing.
     */
    public MonitorKey(LocalModel  locmod, Serializable[] indexes)
    {
	this.locmod = locmod;

	this.indexes = indexes;

	String indexString = "";

	if (indexes != null)
	    for (int i = 0; i < indexes.length; i++)
		indexString += "." + indexes[i];

	String address = locmod.getContext().getAddress(); // for local

	// An SNMP context with a session uses the session's primary IP address, so models sharing that
	// address share a key.
	if ( locmod.getContext() instanceof SnmpInstrContext ) {
	    SnmpSession s =                                   
		((SnmpInstrContext)locmod.getContext()).getSession();
	    if ( s!=null )
		address = s.getPrimaryIpAddress();
	}

	key = locmod.getInstrType() + "." + address + indexString;
    }


    /**
     * Equality and hash use only the key string, never locmod.
     */
    public boolean equals(Object other)
    {
        boolean equal = false;

        if (other instanceof MonitorKey) {

            MonitorKey mi = (MonitorKey) other;

            equal = key.equals(mi.key);
        }

        return equal;
    }


    public int hashCode()
    {
        return key.hashCode();
    }
}
