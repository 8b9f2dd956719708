package com.syrerio.ihs.reuse.ras;

// class IhsPerfItem
// keeps track of an Ihs flow's performance 
class IhsPerfItem
{
private final static String COPYRIGHT =
   "Licensed Materials-Property Example Vendor\n"+
   "5697-GEM\n"+
   "(c)Example Vendor 1997,2001\n"+
   "All rights reserved";


// class IhsPerfItem
//==============================

public IhsPerfItem(String flowName)
{
   flowName_ = flowName;
   count_ = 0; 
}


public final String getFlowName()
{
   return flowName_;
}


// add data of flow invocation
// only way to set IhsPerfItem's data.
public synchronized void setFlowInvocationData(long elapsedT, boolean toStdout) 
{
   // Runs under this item's lock, so count, total, min and max change together. count_ is raised
   // before the average below, so that division is by at least 1.
   count_++;

   totalTime_ += elapsedT;  // cumulate time of invocation
   // The first invocation (count_ == 1) sets the minimum, and a stored 0 maximum stands for
   // "no value yet", so the first invocation sets both the minimum and the maximum.
   if (elapsedT < minTime_ || count_ == 1)  // new minimum ?
      minTime_ = elapsedT;
   if (elapsedT > maxTime_ || maxTime_ == 0)  // new maximum ?
      maxTime_ = elapsedT;

   // log flow's elapsed time
   if (toStdout)
      System.out.println("..."+Thread.currentThread().getName()+" "+IhsRAS.currentTime()+" Flow:"+flowName_+" "+elapsedT+"ms"+", "+count_+"@"+totalTime_/count_+"ms");
}


// get perf data of one flow
public synchronized String toString()
{
   // avg uses integer division. For example, a total of 10 ms over 3 calls shows 3ms.
   return "Flow: "+flowName_+","+
          "cnt="+count_+","+
          "min="+minTime_+"ms,"+
          "max="+maxTime_+"ms,"+
          "avg="+(count_ == 0 ? 0 : totalTime_/count_)+"ms";
}


private String flowName_ = null;

// elapsed times of this flow's invocations
private long   count_      = 0L; // counts invocations
private long   totalTime_ = 0L; // cumulative time of all flow's invocations
private long   minTime_   = 0L; // min time of flow's elapsed times
private long   maxTime_   = 0L; // max time of flow's elapsed times


} // end class IhsPerfItem
