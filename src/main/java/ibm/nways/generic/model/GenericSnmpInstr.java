package ibm.nways.generic.model;

import ibm.nways.jdm.modelgen.ComponentMetadata;
import ibm.nways.jdm.modelgen.LocalModel;
import ibm.nways.jdm.modelgen.ModelclassMetadata;
import ibm.nways.jdm.modelgen.SnmpInstrumentation;

/**
 * The model class of a generic SNMP device, "ibm.nways.generic.model.Generic" (the device
 * browser's and the polling server's model): its components are the MIB-II system group
 * ("System"), the interfaces table ("Interfaces") and the device's performance component
 * ("_Performance").
 */
public class GenericSnmpInstr extends SnmpInstrumentation {
	static final String[][] COMPONENTS = { { "System", "ibm.nways.jdm.modelgen.Mib2System" },
			{ "Interfaces", "ibm.nways.jdm.modelgen.Mib2IfTable" }, { "_Performance", "ibm.nways.perfhook.Perf" } };

	public GenericSnmpInstr() {
		metadataPool.put("_Class_", new ModelclassMetadata(false, false, false, LocalModel.NO_STATUS_FOR_ME, false, null, null));
		for (int i = 0; i < COMPONENTS.length; i++)
			metadataPool.put("_COMPONENT." + COMPONENTS[i][0], new ComponentMetadata(COMPONENTS[i][0], COMPONENTS[i][1],
					false, false, false, false, false, false, false, null, null, null));
	}
}
