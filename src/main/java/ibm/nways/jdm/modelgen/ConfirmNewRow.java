package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.common.OID;

/**
 * A row taken as new: if the agent no longer has it, it is dropped again.
 */
class ConfirmNewRow extends ConfirmRowChange {
	ConfirmNewRow(LocalModel table, ModelInfo info, InstrumentationContext ctx, OID oid,
			SnmpInstrumentation instr) {
		super(table, info, ctx, oid, instr);
	}

	public void process() {
		if (!rowExists())
			instr.rowDeleted(table, oid);
	}
}
