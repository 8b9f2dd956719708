package com.syrerio.ihs.reuse.ras;

import java.util.Vector;

// class IhsPerformance
public class IhsPerformance
{
private final static String COPYRIGHT =
   "Licensed Materials-Property Example Vendor\n"+
   "5697-GEM\n"+
   "(c)Example Vendor 1997,2001\n"+
   "All rights reserved";


// class IhsPerformance
//================================

// implemented as a singleton object
public static IhsPerformance  thePerfObj_ = null;

private IhsPerfItemList perfItemList_ = null;

private IhsPerformance()
{
   perfItemList_ = new IhsPerfItemList(10, 10);
}


// convenience wrapper calls other endMeasurement including the toStdout parm
public static final long endMeasurement(long startTime, String flowName)
{
    // Prints each invocation to stdout by default.
    return endMeasurement(startTime, flowName, true);
}


// Ends measurement of a flow, returns elapsedT. toStdout is flag to print
// the flow's measurement to stdout.
public static final long endMeasurement(long startTime, String flowName, boolean toStdout) 
{
   // Wall-clock milliseconds since startMeasurement. For example, a start of 1000 and an end of
   // 1250 give 250.
   long endTime = System.currentTimeMillis();
   long elapsedT = endTime - startTime;

   IhsPerfItemList list = getPerformance().getPerfItemList();
   // Items are keyed by flow name. The first end of a flow creates its item, and later ends
   // accumulate into that item.
   IhsPerfItem item;
   synchronized (list) {
      item = list.findPerfItem(flowName);
      if (item == null) {
         // flow name is new
         item = new IhsPerfItem(flowName);
         list.add(item);
      }
   }
   item.setFlowInvocationData(elapsedT, toStdout);

   return elapsedT;
}


private final IhsPerfItemList getPerfItemList()
{
   return perfItemList_;
}


// retrieves Object ref, create if not yet existent
public final static synchronized IhsPerformance getPerformance()
{
   // Created on first use; later calls return the same instance.
   if (thePerfObj_ == null)
      thePerfObj_ = new IhsPerformance();
   return thePerfObj_;
}


public static void printStatistics()
{
   // get perf statistics set before

   Vector list = IhsPerformance.getPerformance().getPerfItemList();
   int cnt = list.size();

   IhsPerfItem item = null;

   System.out.println("Flow statistics:");
   for (int i=0; i<cnt; i++) {
      // Every listed item has a count of at least 1, because an item is added only right before
      // its first invocation data is set. Items print in the order their flows were first
      // measured.
      item = (IhsPerfItem) list.elementAt(i);
      System.out.println(".....".concat(item.toString()));
   }
}


// remember timestamp of a flow's start  
public final static long startMeasurement()
{
   // just return the timestamp
   return System.currentTimeMillis();
}


} // end class IhsPerformance
