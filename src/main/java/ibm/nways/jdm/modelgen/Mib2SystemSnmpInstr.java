package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.InstrumentationMapper;
import java.io.Serializable;

/**
 * A hand-made model class (no generated one exists): the MIB-II system group of an SNMP agent.
 * Made by LocalModel as "ibm.nways.jdm.modelgen.Mib2System" + "Snmp" + "Instr"; its one INFO
 * group "System" holds the six scalars.
 */
public class Mib2SystemSnmpInstr extends SnmpInstrumentation {
	static final String[] ITEMS = { "sysDescr", "sysObjectID", "sysUpTime", "sysContact", "sysName", "sysLocation" };

	/** Each item is one SNMP value. */
	static final InstrumentationMapper ONE_VALUE = new InstrumentationMapper() {
		public Serializable[] toInstr(Serializable compound) {
			return new Serializable[] { compound };
		}

		public Serializable fromInstr(Serializable[] atoms) {
			return atoms[0];
		}
	};

	public Mib2SystemSnmpInstr() {
		metadataPool.put("_Class_", new ModelclassMetadata(false, false, false, LocalModel.NO_STATUS_FOR_ME, false, null, null));
		metadataPool.put("_INFO.System", new InfoMetadata(ITEMS, null, false));
		for (int i = 0; i < ITEMS.length; i++)
			metadataPool.put(ITEMS[i], new SnmpInstrMetaData(new String[] { "1.3.6.1.2.1.1." + (i + 1) }, null, ONE_VALUE));
	}
}
