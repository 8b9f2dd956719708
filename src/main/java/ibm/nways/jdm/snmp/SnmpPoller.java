package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.OID;

// Class for one specific polling operation, i.e. polling a number
// of OIDs during a specified interval and performing a given number
// of actions if the values polled match the filter(s).
public class SnmpPoller extends AbstractSnmpPoller {


    protected OID[] oids;

    protected PollingAction action;
    protected PollingFilter filter;

    protected PollingPreFilter prefilter;

    protected boolean keepOldValues;

    // Constructors.  
    public SnmpPoller(PollingInterval period, String[] strOids, boolean keepOldValues,
                      PollingAction action, PollingFilter filter, 
                      PollingPreFilter preFilter) {
        super(period);

        // Construct the OIDs.
        this.oids = new OID[strOids.length];
        for(int i=0; i<oids.length; i++) 
            oids[i] = new OID(strOids[i]);

        this.keepOldValues = keepOldValues; 
        this.action = action;
        this.filter = filter;

        this.prefilter = preFilter;
    }


    // Access routines.
    public PollingAction getAction() { 
	return action; 
    }

    /**
     * Get the polling filter
     */
    public PollingFilter getFilter() { 
	return filter; 
    }

    public PollingInterval getInterval() { 
	return interval; 
    }

    public PollingPreFilter getPreFilter() {
	return prefilter;
    }

    // Mutators.
    public void setAction(PollingAction newAction) {
	action = newAction;
    }

    public void setFilter(PollingFilter newFilter) {
	filter = newFilter;
    }

    public void setInterval(PollingInterval newInterval) {
	interval = newInterval;
    }

    public void setPreFilter(PollingPreFilter preFilter) {
	prefilter = preFilter;
    }
}
