/*
 * A synchronized list of IhsPerfItem entries keyed by flow name, where add, remove and lookup each
 * hold the list's lock.
 */
package com.syrerio.ihs.reuse.ras;

import java.util.Vector;

public class IhsPerfItemList extends Vector
{
private final static String COPYRIGHT =
   "Licensed Materials-Property Example Vendor\n"+
   "5697-GEM\n"+
   "(c)Example Vendor 1997,2001\n"+
   "All rights reserved";


// class IhsPerfItemList
//================================

public IhsPerfItemList(int initialCapacity, int capacityIncrement)
{
   super(initialCapacity, capacityIncrement);
}


public synchronized void add(IhsPerfItem perfItem)
{
   addElement(perfItem);
}


public synchronized IhsPerfItem findPerfItem(String flowName)
{
   int cnt = this.size();
   boolean found = false;
   IhsPerfItem result = null;

   // The scan stops at the first item whose flow name equals the argument, so if a name was added
   // twice the earlier item is returned; with no match the result stays null.
   for (int i=0; i < cnt && found==false; i++) {
      IhsPerfItem perfItem = (IhsPerfItem) this.elementAt(i);
      if (perfItem.getFlowName().equals(flowName)) {
         result = perfItem;
         found = true;
      }
   }

   return result;
}


public synchronized void remove(IhsPerfItem perfItem)
{
   removeElement(perfItem);
}


} // end class IhsPerfItemList
