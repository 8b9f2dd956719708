/*
 * Dispatch message that asks the model's instrumentation to refresh its monitor for the model's
 * indexes and context; exceptions are printed, not rethrown.
 */
package ibm.nways.jdm.modelgen;

class RefreshMonitorRequest extends MonitorRequest
{
    RefreshMonitorRequest(LocalModel locmod)
    {
	super(locmod);
    }

    public void dispatch()
    {
	try
	{
	    locmod.instr.refreshMonitor(locmod,
		locmod.getIndexes(), locmod.context);
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}
    }
}
