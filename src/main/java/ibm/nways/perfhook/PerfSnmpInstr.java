/*
 * Supplies SNMP instrumentation for one model class: the constructor registers a single
 * class-level metadata entry, the status mapper is named by a string, and the monitor hooks do no
 * work.
 */
package ibm.nways.perfhook;

import ibm.nways.jdm.modelgen.ModelclassMetadata;
import ibm.nways.jdm.modelgen.SnmpInstrumentation;

public class PerfSnmpInstr extends SnmpInstrumentation {

	// Constructor

	public PerfSnmpInstr() {
		// The constructor is the only place this entry is added, under the key "_Class_".
		metadataPool.put("_Class_", new ModelclassMetadata(false, false, false, 1, false, null, null));
	}

	public String getStatusMapperClassName() {
		// The mapper is given as a fully qualified class name, not an instance.
		return "ibm.nways.perfhook.ActionPerf";
	}

	/**
	 * All three monitor hooks ignore their arguments and return at once.
	 */
	public void refreshMonitor(ibm.nways.jdm.modelgen.LocalModel gcImpl, java.io.Serializable[] identifier, ibm.nways.jdm.modelgen.InstrumentationContext context)
		{
		}

	public void startMonitor(ibm.nways.jdm.modelgen.LocalModel gcImpl, java.io.Serializable[] identifier, ibm.nways.jdm.modelgen.InstrumentationContext context)
		{
		}

	public void stopMonitor(ibm.nways.jdm.modelgen.LocalModel gcImpl, java.io.Serializable[] identifier, ibm.nways.jdm.modelgen.InstrumentationContext context)
		{
		}

}
