package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.snmp.PollingAction;
import ibm.nways.jdm.snmp.PollingFilter;
import ibm.nways.jdm.snmp.PollingPreFilter;
import java.io.Serializable;

/**
 * A poll result handed to the dispatch queue: pre-filter, then filter, then action, with the
 * model as user data (the order the pollers use).
 */
class HandleRequest extends AbstractHandleRequest {
	private PollingAction action;
	private PollingFilter filter;
	private PollingPreFilter preFilter;
	private LocalModel model;
	private Serializable[] newValues;
	private Serializable[] oldValues;
	private long time;

	public HandleRequest(PollingAction action, PollingFilter filter, PollingPreFilter preFilter,
			LocalModel model, Serializable[] newValues, Serializable[] oldValues, long time) {
		this.action = action;
		this.filter = filter;
		this.preFilter = preFilter;
		this.model = model;
		this.newValues = newValues;
		this.oldValues = oldValues;
		this.time = time;
	}

	public void dispatch() {
		if (preFilter != null)
			preFilter.preHandle(model, newValues, oldValues, time);
		if (filter == null || filter.evaluate(model, newValues, oldValues, time)) {
			if (action != null)
				action.handle(model, newValues, oldValues, time);
		}
	}
}
