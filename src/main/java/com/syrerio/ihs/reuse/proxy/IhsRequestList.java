/*
 * A synchronized list of IhsARequest entries that callers add, look up and remove. Each lookup
 * scans in insertion order while holding the list's lock. findPartnerRequests collects every entry
 * whose target host name equals the given one into a new list. The two findRequest methods return
 * the first entry that matches a correlator or a thread, or null if none matches.
 */
package com.syrerio.ihs.reuse.proxy;

import java.util.Vector;

public class IhsRequestList extends Vector
{
private final static String COPYRIGHT =
   "Licensed Materials-Property Example Vendor\n"+
   "5697-GEM\n"+
   "(c)Example Vendor 1997,2001\n"+
   "All rights reserved";


// class IhsRequestList
//==========================

public IhsRequestList(int initialCapacity, int capacityIncrement)
{
   super(initialCapacity, capacityIncrement);
}


public synchronized void add(IhsARequest req)
{
   addElement(req);
}


public synchronized IhsRequestList findPartnerRequests(String hostName )
{
   int cnt = this.size();
   IhsARequest req = null;
   IhsRequestList result= new IhsRequestList(10, 10);

   for (int i=0; i < cnt; i++) {
      req = (IhsARequest) this.elementAt(i);
      // A null hostName argument matches no entry, because equals is called on each request's own
      // host name.
      if (req.getTargetHostName().equals(hostName))
         result.add(req);
   }
   return result;
}


public synchronized IhsARequest findRequest(int correlator)
{
   int cnt = this.size();
   boolean found = false;
   IhsARequest result = null;

   // The found flag ends the scan at the first match, so with duplicate correlators the request
   // added earliest is returned.
   for (int i=0; i < cnt && found == false; i++) {
      IhsARequest req = (IhsARequest) this.elementAt(i);
      if (req.getCorrelator() == correlator) {
         result = req;
         found = true;
      }
   }

   return result;
}


public synchronized IhsARequest findRequest(Thread thread)
{
   int cnt = this.size();
   boolean found = false;
   IhsARequest result = null;

   for (int i=0; i < cnt && found == false; i++) {
      IhsARequest req = (IhsARequest) this.elementAt(i);
      // Threads are compared by identity.
      if (req.getThread() == thread) {
         result = req;
         found = true;
      }
   }

   return result;
}


public synchronized void remove(IhsARequest req)
{
   removeElement(req);
}


} // end class IhsRequestList
