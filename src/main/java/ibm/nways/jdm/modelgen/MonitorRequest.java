/*
 * Base for dispatch messages that act on one LocalModel; subclasses supply dispatch and all share
 * priority 5.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.DispatchMessage;

abstract class MonitorRequest implements DispatchMessage
{
    protected LocalModel locmod;

    MonitorRequest(LocalModel locmod)
    {
	this.locmod = locmod;
    }

    // Each subclass must implement this
    public abstract void dispatch();

    public int getPriority()
    {
	return 5;
    }
}
