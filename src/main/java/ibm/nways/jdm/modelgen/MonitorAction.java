package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.snmp.PollingAction;

public class MonitorAction implements PollingAction
{
	// this object will be the LocalModel object
	public void handle(Object obj, Object[] queryTag, Object[] instrResponse, long responseTime)
	{
		LocalModel lm = (LocalModel) obj;
		lm.packageResults(lm, queryTag, instrResponse, responseTime);
	}
}
