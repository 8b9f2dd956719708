/*
 * An EventProcessor that also exposes a Rule through getRule; RmiRule implements it and
 * IDtp.addOrReplaceRule accepts it.
 */
package com.ibm.distman.nhd.dtp;

import com.ibm.correlator.engine.Event;
import com.ibm.correlator.engine.EventList;
import com.ibm.correlator.engine.EventProcessor;
import com.ibm.correlator.engine.Rule;

public interface IRemoteRule
    extends EventProcessor
{
    public abstract Rule getRule();
    public abstract void processEvent(Event event);
    public abstract void processEvents(EventList eventlist);
}
