package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.InstrumentationMapper;
import ibm.nways.jdm.snmp.SnmpMetaPDU;

/**
 * A hand-made model class: the MIB-II interfaces table (ifTable), one row per interface, indexed
 * by ifIndex. Its INFO group "Interfaces" holds the columns shown.
 */
public class Mib2IfTableSnmpInstr extends SnmpInstrumentation {
	static final String[] ITEMS = { "ifIndex", "ifDescr", "ifType", "ifMtu", "ifSpeed", "ifPhysAddress",
			"ifAdminStatus", "ifOperStatus" };

	public Mib2IfTableSnmpInstr() {
		metadataPool.put("_Class_", new ModelclassMetadata(true, false, false, LocalModel.NO_STATUS_FOR_ME, false, null, null));
		metadataPool.put("_INFO.Interfaces", new InfoMetadata(ITEMS, null, true));
		for (int i = 0; i < ITEMS.length; i++)
			metadataPool.put(ITEMS[i], new SnmpInstrMetaData(null, new String[] { "1.3.6.1.2.1.2.2.1." + (i + 1) },
					Mib2SystemSnmpInstr.ONE_VALUE));
	}

	public String[] getIndexNames() {
		return new String[] { "ifIndex" };
	}

	/** The column a walk of the table follows: every row has an ifIndex. */
	public String getTrustedColumn() {
		return "1.3.6.1.2.1.2.2.1.1";
	}

	public int[] getVarsPerIndex() {
		return new int[] { 1 };
	}

	public InstrumentationMapper[] getIndexMappers() {
		return new InstrumentationMapper[1];
	}

	public int[] getIndexTypes() {
		return new int[] { SnmpMetaPDU.INTEGER_TYPE };
	}
}
