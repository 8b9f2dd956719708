/*
 * Dispatch message that refreshes the status of every row held by the table model; it does nothing
 * if the model has no rows.
 */
package ibm.nways.jdm.modelgen;

class RefreshTableMonitorRequest extends MonitorRequest
{
    RefreshTableMonitorRequest(LocalModel locmod)
    {
	super(locmod);
    }

    public void dispatch()
    {
	if (locmod.rows == null)
	    return;

	// An exception from any row ends the loop, so the rows after it are not refreshed in this
	// pass.
	try
	{
	    for (int i = 0; i < locmod.rows.size(); i++)
	    {
		LocalModel row = (LocalModel) locmod.rows.getValueAt(i);

		row.refreshStatus();
            }
	}
	catch (Exception e)
	{

	    e.printStackTrace();
	}
    }
}
