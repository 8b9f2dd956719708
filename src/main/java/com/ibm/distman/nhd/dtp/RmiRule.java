/*
 * Serializable IRemoteRule that pairs a Rule with an ISnmpTrapProcessor and a cookie object. The
 * processor is either passed in directly or looked up by name through Naming.lookup. Each event's
 * "_snmpTrap" item is cast to SnmpTrap and sent to processSnmpTrap with the cookie; any
 * RemoteException is printed and swallowed.
 */
package com.ibm.distman.nhd.dtp;

import com.ibm.correlator.engine.Event;
import com.ibm.correlator.engine.EventList;
import com.ibm.correlator.engine.Rule;

import ibm.nways.jdm.snmp.SnmpTrap;

import java.io.Serializable;
import java.rmi.Naming;
import java.rmi.RemoteException;

public class RmiRule
    implements IRemoteRule, Serializable
{

    public RmiRule(Rule rule1, ISnmpTrapProcessor isnmptrapprocessor, Object obj)
    {
        m_rule = null;
        m_proxy = null;
        m_cookie = null;
        m_rule = rule1;
        m_cookie = obj;
        m_proxy = isnmptrapprocessor;
    }

    public RmiRule(Rule rule1, String s, Object obj)
        throws RmiRuleException
    {
        m_rule = null;
        m_proxy = null;
        m_cookie = null;
        m_rule = rule1;
        m_cookie = obj;
        try
        {
            m_proxy = (ISnmpTrapProcessor)Naming.lookup(s);
        }
        catch(Exception exception)
        {
            // Any lookup failure, including a bound object that is not an ISnmpTrapProcessor,
            // becomes RmiRuleException carrying only the cause's message.
            throw new RmiRuleException((new StringBuilder()).append("RmiRuleException: ").append(exception.getMessage()).toString());
        }
    }

    public Object getCookie()
    {
        return m_cookie;
    }

    public Rule getRule()
    {
        return m_rule;
    }

    public void processEvent(Event event)
    {
        try
        {
            // An item under "_snmpTrap" that is not an SnmpTrap throws ClassCastException out of
            // this method; only RemoteException is caught.
            m_proxy.processSnmpTrap((SnmpTrap)event.getItem("_snmpTrap"), getCookie());
        }
        catch(RemoteException remoteexception)
        {
            remoteexception.printStackTrace();
        }
    }

    public void processEvents(EventList eventlist)
    {
        // Events are sent from the last index down to 0; a RemoteException for one event is
        // printed and the loop continues.
        for(int i = eventlist.size() - 1; i >= 0; i--)
            try
            {
                m_proxy.processSnmpTrap((SnmpTrap)eventlist.eventAt(i).getItem("_snmpTrap"), getCookie());
            }
            catch(RemoteException remoteexception)
            {
                remoteexception.printStackTrace();
            }

    }

    private Rule m_rule;
    private ISnmpTrapProcessor m_proxy;
    private Object m_cookie;
}
