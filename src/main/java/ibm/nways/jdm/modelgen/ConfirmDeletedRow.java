package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.common.OID;

/**
 * A row taken as deleted: if the agent still has it, it is brought back.
 */
class ConfirmDeletedRow extends ConfirmRowChange {
	ConfirmDeletedRow(LocalModel table, ModelInfo info, InstrumentationContext ctx, OID oid,
			SnmpInstrumentation instr) {
		super(table, info, ctx, oid, instr);
	}

	public void process() {
		if (rowExists())
			instr.newRowAdded(table, info);
	}
}
