package ibm.nways.analysis.dpCommon;

import java.io.Serializable;
import java.util.Vector;

/**
 * PollingConfig -- used for passing SNMP polling of device.
 * which devices to be polled
 *
 */

public class PollingConfig
    implements Serializable
{

    /**
     * List of supported SysOids
     */
    public Vector sysOidsToPoll = new Vector();

    /**
     * This vector keeps track of all destination IP addresses to poll.
     */
    public Vector nodesToPoll = new Vector();
                                                        
    /**
     * This vector keeps track of all destination IP addresses NOT to poll.
     */
    public Vector nodesNotToPoll = new Vector();
                                                        
    /**
     * Add to list of devices not to be polled
     */  
    public void addNodeNotToPoll(String ip) {
          // An IP is moved out of the other list first, so these add methods never leave it in
          // both lists or listed twice.
          if(nodesToPoll.contains(ip))
             nodesToPoll.removeElement(ip);
          if(!nodesNotToPoll.contains(ip))
             nodesNotToPoll.addElement(ip);
    }
  
    /**
     * Add to list of devices to be polled
     */  
    public void addNodeToPoll(String ip) {
          if(nodesNotToPoll.contains(ip))
             nodesNotToPoll.removeElement(ip);
          if(!nodesToPoll.contains(ip))
             nodesToPoll.addElement(ip);
    }
  
    /**
     * Add to list of sysOids to be polled
     */  
    public void addSysOidToPoll(String oid) {
          if(!sysOidsToPoll.contains(oid))
             sysOidsToPoll.addElement(oid);
    }
  
    /**
     * Returns if we should poll device
     */  
    public boolean pollDevice(String destMgmtIP) {
          // Only the argument is trimmed, so stored entries must already be trimmed to match. A
          // null IP throws.
          if (nodesToPoll.contains(destMgmtIP.trim()) && !nodesNotToPoll.contains(destMgmtIP.trim()))
            return true;          
          else 
            return false;
    }
  
    /**
     * Returns if we should poll device
     */  
    public boolean pollDevice(String sysOid, String destMgmtIP) {
          // An explicit node to poll always wins; otherwise a listed sysOid polls unless the IP is
          // excluded. Both arguments must be non-null.
          if ((sysOidsToPoll.contains(sysOid.trim()) && !nodesNotToPoll.contains(destMgmtIP.trim())) ||
              nodesToPoll.contains(destMgmtIP.trim()))
            return true;          
          else 
            return false;
    }
   
   
    /**
     * Removes node not to poll.
     */  
    public void removeNodeNotToPoll(String destMgmtIP) {
          // Removes only the first matching entry.
          nodesNotToPoll.removeElement(destMgmtIP);
    }
  
    /**
     * Removes node to poll
     */  
    public void removeNodeToPoll(String destMgmtIP) {
          nodesToPoll.removeElement(destMgmtIP);
    }
  
 
}
