package ibm.nways.analysis.dpCommon;

import java.util.Vector;

/**
 * This class collects hostnames and key/node description pairs.
 * The key and node description pair are always added together in the
 * string format: key=nodedescription
 * For Example: if the key is "entity" and the node description is "node01"
 *     the vector will reflect an element that looks like the following:
 *     entity=node01
 */
public class DpNodeDescriptions extends java.util.Vector
{
  
   /**
    * adds the hostname
    * @param String hostname (SNMP system.Entity.EntPhysical.name value)
    */
   public void dpAddHostname(String aString)
   {
      this.addElement(aString);
   }

   /**
    * Adds the key id and node descriptor together
    * @param String key (SNMP system.Entity.EntPhysical.index)
    * @param String node descriptor (SNMP system.Entity.EntPhysical.description)
    */
   public void dpAddNodeDescriptor(String key, String nodeDescriptor)
   {
      String tempString = new String(key + "=" + nodeDescriptor);
      this.addElement(tempString);
   }
}
