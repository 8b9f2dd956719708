package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.SpecialValue;
import java.io.Serializable;

/**
 * A row change seen in a table walk, checked again against the agent a while later (the
 * instrumentation's wakeUp calls process()).
 */
abstract class ConfirmRowChange {
	protected LocalModel table;
	protected ModelInfo info;
	protected InstrumentationContext ctx;
	protected OID oid;
	protected SnmpInstrumentation instr;

	ConfirmRowChange(LocalModel table, ModelInfo info, InstrumentationContext ctx, OID oid,
			SnmpInstrumentation instr) {
		this.table = table;
		this.info = info;
		this.ctx = ctx;
		this.oid = oid;
		this.instr = instr;
	}

	/** True when the agent still answers for the row's status items. */
	protected boolean rowExists() {
		String[] items = instr.getSnmpStatusItemIds();
		if (items == null || items.length == 0)
			return true;
		ModelInfo probe = new ModelInfo();
		for (int i = 0; i < items.length; i++)
			probe.add(items[i]);
		try {
			Serializable[] indexes = instr.getIndexFromInfo(info);
			instr.get(probe, table, indexes, ctx);
		} catch (Exception e) {
			return true;
		}
		for (int i = 0; i < items.length; i++) {
			Serializable v = probe.get(items[i]);
			if (v != null && !(v instanceof SpecialValue))
				return true;
		}
		return false;
	}

	public abstract void process();
}
