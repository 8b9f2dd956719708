/*
 * Forwards performance events from PollingService as SNMP traps. start() initializes the SNMP API
 * from a startup directory, opens a trap session on the local host, builds a GMT zone and
 * registers this remote object for events. PollingService then calls updateEvent with a Vector of
 * PerformanceEvents, and each one becomes an enterprise-specific trap. Each trap carries a binary
 * timestamp, a text timestamp and the resource name. shutdown() unregisters and closes the
 * session, and updateEvent relies on start() having set session and gmt.
 */
package ibm.nways.perfhook;

import ibm.nways.analysis.dpCommon.DataPoint;
import ibm.nways.analysis.dpCommon.PerformanceEvent;
import ibm.nways.analysis.dpManager.AppletNotifyInterface;
import ibm.nways.analysis.dpManager.PollingService;
import ibm.nways.analysis.dpManager.dpServerImpl;
import ibm.nways.jdm.JdmServerImpl;
import ibm.nways.jdm.NwaysProperties;
import ibm.nways.jdm.Service;
import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.TimeTicks;
import ibm.nways.jdm.snmp.SnmpAPI;
import ibm.nways.jdm.snmp.SnmpTrap;
import ibm.nways.jdm.snmp.SnmpTrapSession;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.Vector;

public class ModelListener extends UnicastRemoteObject 
                                  implements Service, AppletNotifyInterface { 

    SnmpTrapSession session;
    /**
     * enterprise is stamped on every trap; the other three are the varbind OIDs for the binary
     * time, the text time and the resource name.
     */
    OID enterprise = new OID("1.3.6.1.4.1.2.6.141.1.1");
    OID timestamp = new OID("1.3.6.1.4.1.2.6.141.2.1.1.0");
    OID timestamp2 = new OID("1.3.6.1.4.1.2.6.141.2.1.2.0");
    OID resource = new OID("1.3.6.1.4.1.2.6.141.2.1.3.0");
    OctetString defaultCommunity = new OctetString("public", true);
    /**
     * Every trap's own timestamp is zero ticks; the event time travels in the varbinds instead.
     */
    TimeTicks defaultTime = new TimeTicks(0L);
    String[] ids;
    SimpleTimeZone gmt;

    public ModelListener() throws RemoteException {
    }
    public String getName() {
        return "EventListener";
    }
    public void shutdown() {
        dpServerImpl perMan = (PollingService)JdmServerImpl.getSingleton().getService("PollingService");
        try {
            perMan.unregisterForEvents(this);
        } catch(Exception e) {}
        try {
            if (session != null) {
                session.close();
                session = null;
            }
        } catch(Exception e) {}
    }
    public void start() {
        try {
            String fileSep = System.getProperty("file.separator");
            String ppath = System.getProperty("PropertyFile");
            String fileloc = new String();
            int n;
            // The startup directory sits beside the file named by the PropertyFile property, e.g.
            // conf/a.props gives conf/startup/. Without the property the path is the relative
            // startup/.
            if(ppath!=null) {
                n = ppath.lastIndexOf(fileSep);
                fileloc = ppath.substring(0,n+1);
            }
            SnmpAPI.initialize(fileloc+"startup"+fileSep);
            session = SnmpTrapSession.open(
                InetAddress.getLocalHost().getHostAddress() );

            //GMT zone used for the trap timestamps
            ids = TimeZone.getAvailableIDs(0);
            // Offset 0 with no daylight rules, so the calendar below reports GMT fields; only the
            // ID's name is taken from ids[0].
            gmt = new SimpleTimeZone(0,ids[0]);

            ((PollingService)JdmServerImpl.getSingleton().getService("PollingService")).registerForEvents(this);
        } catch(Exception e) {e.printStackTrace();}
    }
    public void updateEvent(Vector perfEvents) throws RemoteException {
        int i;
        PerformanceEvent pe;
 
        int a;
        Calendar calendar = new GregorianCalendar(gmt);
        a = calendar.get(Calendar.HOUR_OF_DAY);

        for(i=0; i<perfEvents.size(); i++) {
            pe = (PerformanceEvent)perfEvents.elementAt(i);

            SnmpTrap st = new SnmpTrap();
            st.enterprise = enterprise;
            st.communityString = defaultCommunity;
            st.timeStamp = defaultTime;
            // Generic trap 6 is the SNMP enterprise-specific type, so the event cause becomes the
            // specific trap number.
            st.genericTrap = 6;
            st.specificTrap = pe.getCause();
            st.agentAddr = new IPAddress(pe.getHostname());
            long etime = pe.getEventTime();
            // Eight octets laid out like the first eight of SNMPv2 DateAndTime: two-byte year
            // (high byte then low), one-based month, day, hour, minute, second and tenths of a
            // second, all in GMT. For example, a millisecond field of 987 yields 9.
            byte ts[] = new byte[8];
                        
            Date d = new Date(etime);
            calendar.setTime(d);
            int x = calendar.get(Calendar.YEAR);
            int x2 = calendar.get(Calendar.MILLISECOND);
            ts[0] = (byte)(x>>8);
            ts[1] = (byte)(x & 0x000000ff);
            x = calendar.get(Calendar.MONTH);
            ts[2] = (byte)(x + 1);
            ts[3] = (byte)calendar.get(Calendar.DATE);
            ts[4] = (byte)calendar.get(Calendar.HOUR_OF_DAY);
            ts[5] = (byte)calendar.get(Calendar.MINUTE);
            ts[6] = (byte)calendar.get(Calendar.SECOND);
            ts[7] = (byte)(x2 / 100);

            st.addVarBind(timestamp, new OctetString(ts));

            // This text comes from Date.toString(), so it is in the JVM's default zone, not GMT.
            Date fancyDate = new Date(etime);
            OctetString placeStamp = new OctetString(fancyDate.toString(),true);

            st.addVarBind(timestamp2, placeStamp);
                                    


            // When the first history point has a non-empty ID it is appended after a dot, e.g.
            // identifier res with ID 3 gives res.3.
            String rn = pe.getIdentifier();
            Vector dataPoints = pe.getHistory();
            if (dataPoints != null && dataPoints.size()>0) {
                String iid = ((DataPoint)dataPoints.elementAt(0)).getID();
                if (iid != null && iid.length()>0) {
                    rn += "."+iid;
                }
            }
            st.addVarBind(resource, new OctetString(rn, true));

            // Send failures are ignored, so one bad trap does not stop the rest of the batch.
            try {
                session.send(st);
            }
            catch(Exception se) {}
        }
    }
}
