package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.util.IhsATaggedObjectList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Hashtable;

/**
  A list of status mappings
*/

public final class IhsStatusMappingList extends IhsATaggedObjectList {

    private static final String COPYRIGHT =
      "Licensed Materials-Property Example Software Co\n" +
      "5697-GEM\n" +
      "(c)Example Software Co 1997,2001\n" +
      "All rights reserved";

   private IhsStatusSchemeList ssList_ = null;         // The status scheme list associated with the mappings
   private Hashtable byValue_= new Hashtable();       // A convenience index by mapped-from status value, into our superclass' table indexed by tag

   public IhsStatusMappingList (IhsStatusSchemeList ssList) {
      super();
      ssList_ = ssList;
   }


   /**
   * Add a status mapping to the list.
   * @param sm object to add
   */
   public void add(IhsStatusMapping sm) {
      super.add(sm);
      byValue_.put(generateByValueKey(sm.getStatusMappingFor().getStatusValue())
                     , sm);
   }


   /**
    * Find the status mapping that matches a status
    * @param statValue the value to match
    *
    * @return  the mapping (may be null)
   */
   public final IhsStatusMapping findMapping(int statValue) {
      return (IhsStatusMapping) byValue_.get(generateByValueKey(statValue));
   }


   /**
    * Calculate the index key.
    * @param statValue for mapping
    *
    * @return  the index key
   */
   private final Integer generateByValueKey(int statValue) {
      return new Integer(statValue);
   }


   /**
    @return status scheme list
   */
   private final IhsStatusSchemeList getStatusSchemeList() {
   return ssList_;
   }


   /**
    Format constructed description
    @param compact description style parameter
    @return formatted description
    */
   public String toString(boolean compact) {
   StringBuffer buff = new StringBuffer(compact
         ? 2000
         : 200);
   buff.append(super.toString(compact));
   buff.append(" ssList=");
   buff.append(IhsRAS.toString(getStatusSchemeList()));

   buff.append("]");

   return new String(buff);
   }
}
