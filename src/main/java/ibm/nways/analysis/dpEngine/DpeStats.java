package ibm.nways.analysis.dpEngine;

import ibm.nways.jdm.snmp.FullSnmpStats;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/**
 * Snapshot of one DPE's activity for a single report. SNMP totals are stored as the change since
 * the previous report when one exists, otherwise as running totals.
 */
public class DpeStats implements Serializable {

	// fields
	public String hostname ;

	public long date ;					// when was this snapshot taken 

	public int totalPDUs ;				// aggregated stats from nodes 
	public int totalSentVars ;			// aggregated stats from nodes 
	public int totalReceivedVars ;		// aggregated stats from nodes

	public int healthCounter ;			// basic how healthy counters 

	public Vector nodes ;				// counters for each node 

	public long totalMemory ;			// Vm total memory 
	public long freeMemory ;			// Vm free memory 

	public DpeCounters counters ;		// DPE counters 

	public boolean fullInterval ;		// did the collection cover a full interval?

	// constructor
	public DpeStats(String hostname,
					long date,
					FullSnmpStats snmpCur,
					FullSnmpStats snmpCountersAtLastDisplay,
					int healthCounter,
					Vector nodes,
					long totalMemory,
					long freeMemory,
					DpeCounters counters,
					boolean fullInterval) {

		this.hostname = hostname ;
		this.date = date ;

		// if we have snapshot of counters from previous report time, 
		// record difference in counters (delta)
		if (snmpCountersAtLastDisplay != null) {
			// Delta since the last report. For example, sends of 1500 now and 1200 at the last
			// report give totalPDUs = 300. The subtraction is plain int arithmetic.
			this.totalPDUs =
				snmpCur.sends - snmpCountersAtLastDisplay.sends;
			this.totalSentVars =
				snmpCur.varbindsSent - snmpCountersAtLastDisplay.varbindsSent;
			this.totalReceivedVars =
				snmpCur.varbindsRecv - snmpCountersAtLastDisplay.varbindsRecv;
		} else {
			// this is first report, just record current snapshot
			this.totalPDUs = snmpCur.sends ;
			this.totalSentVars = snmpCur.varbindsSent ;
			this.totalReceivedVars = snmpCur.varbindsRecv ;
		}

		this.healthCounter = healthCounter ;

		// The Vector reference itself is kept, so later changes to it by the caller show up here.
		this.nodes = nodes ;

		this.totalMemory = totalMemory ;
		this.freeMemory = freeMemory ;

		this.counters = counters ;

		this.fullInterval = fullInterval ;
	}

	// accessors
	public long getDate() { return this.date ; }

	public long getFreeMemory() { return this.freeMemory ; }

	public int getHealthCounter() { return this.healthCounter ; }

	public String getHostname() { return this.hostname ; }

	public Vector getNodes() { return this.nodes ; }

	public long getTotalMemory() { return this.totalMemory ; }


	/**
	 * Expects counters and nodes to be non-null and every element of nodes to be a NodeStats.
	 * Otherwise this throws.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer("DPE statistics:\n") ;
		int i ; 
		NodeStats n ;

		buf.append("DPE on host: ") ;
		buf.append(this.hostname) ;
		buf.append("\nat time : ") ;
		buf.append((new Date(this.date)).toString()) ;
		buf.append("\n healthCounter (50=perfect, -50=overload) = ") ;
		buf.append(this.healthCounter) ;
		buf.append("\n") ;

		buf.append("\n DPE counters : ") ;
		buf.append(this.counters.toString()) ;

		buf.append("\n SNMP counters: ") ;
		buf.append(this.totalPDUs) ;		buf.append("  PDUs sent, ") ;
		buf.append("\n    ") ;
		buf.append(this.totalSentVars) ;	buf.append(" MIB variables requested, ") ;
		buf.append(this.totalReceivedVars) ;buf.append(" MIB variables received.\n") ;

		buf.append("full interval? : ") ;
		buf.append(this.fullInterval) ;
		buf.append("\n") ;

		/* now for the node driver counters */
		for (i = 0; i < this.nodes.size() ; i++) {
			n = (NodeStats)this.nodes.elementAt(i) ;
			buf.append(" ") ;
			buf.append(n.ipAddress) ;
			buf.append("\n") ;
			buf.append("   minRsp=") ;
			buf.append(n.minRspTime) ;
			buf.append("   maxRsp=") ;
			buf.append(n.maxRspTime) ;
			buf.append("   timeouts=") ;
			buf.append(n.timeouts) ;
			buf.append("   sends=") ;
			buf.append(n.sends) ;
			buf.append("   retries=") ;
			buf.append(n.retries) ;
			buf.append("\n") ;
		}

		/* and Java Virtual Machine statistics */ 
		buf.append((new StringBuffer("Total Memory:")).append(this.totalMemory).toString()) ;
		buf.append((new StringBuffer("\nFree  Memory:")).append(this.freeMemory).toString()) ;

		return(buf.toString()) ;
	}
}
