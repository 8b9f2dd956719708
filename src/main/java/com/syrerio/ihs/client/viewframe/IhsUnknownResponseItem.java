package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 *  A class that represents an unknown response.
 *
 * 
 */
class IhsUnknownResponseItem
{
    private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsUnknownResponseItem";
    private static final String RAScon   = CLASS_NAME + ":IhsUnknownResponseItem";
    private static final String RASadd  = CLASS_NAME + ":addResponse";
    private static final String RASaddC = CLASS_NAME + ":addCommand";

    private int        correlator_ = 0;            // a correlator
    private boolean    complete_   = false;        // has the unknown response been completed w/ a terminal result kind?
    private long       msLastAdd_  = 0;            // time in ms of the last add
    private IhsCommandResponseList responses_ = new IhsCommandResponseList();

/**
 * Construct an IhsUnknownResponseItem object.
 *
 * @param     response [in] - an unknown response to create an unknown response item from
 *
**/
IhsUnknownResponseItem(IhsResponse response)
{
    // The correlator comes from the first response and is never changed afterwards; the table keys
    // this item by the same value.
    correlator_ = response.getCorrelator();
    // Goes through add so the first response also sets the last-add timestamp and, if it is
    // complete, the complete flag.
    add(response);
    
    if (IhsRAS.traceOn(1024, 16))
    {
        IhsRAS.methodEntryExit(RAScon, this.toString());
    }
}
/**
 * Add a command to the response list before any response.
 *
 * @param     command [in] -  A command that would have generated this response
 *
 * @return    this IhsUnknownResponse object.
 *
**/
final IhsUnknownResponseItem add(IhsCommand command)
{
    // The trace check is read once so the entry and exit traces always come in pairs.
    boolean     traceOn    = IhsRAS.traceOn(1024, 2);
    long        startTime  = 0;

    if (traceOn) { startTime = IhsRAS.methodEntry(RASaddC, IhsRAS.toString(command), this.toString()); }
  
    // insert the command at the beginning
    getResponses().insertAt(command, 0);
    
    if (traceOn) { IhsRAS.methodExit(RASaddC, startTime, this.toString()); }

    return this;
}
/**
 * Add additional responses to the unknown response item.
 *
 * @param     response [in] - additional responses to add
 *
 * @return    this IhsUnknownResponseItem object.
 *
**/
final IhsUnknownResponseItem add(IhsResponse response)
{
    boolean     traceOn         = IhsRAS.traceOn(1024, 2);
    long        startTime       = 0;

    if (traceOn) { startTime = IhsRAS.methodEntry(RASadd, IhsRAS.toString(response), this.toString()); }

    // The timestamp is refreshed for every response, complete or not, so getLastAddTimestamp
    // reflects the latest arrival.
    updateLastAddTimestamp();

    // check to see if the unknown item is complete based on this response
    if (response.isComplete()) 
    {
      // Once set, complete_ is never cleared in this class, and later responses are still
      // appended.
      setComplete();
    }

    // add the response
    getResponses().add(response);
    
    if (traceOn) { IhsRAS.methodExit(RASadd, startTime, this.toString()); }

    return this;
} 
/**
 * Mark the last response as complete. 
 *
 * @return    self
 *
**/
final synchronized IhsUnknownResponseItem ensureLastResponseIsComplete()
{
	// shouldn't be null -- but just in case... ;)
	IhsCommandResponse last = getResponses().last();

	// With no last entry the call does nothing and still returns this.
	if (last != null)
	{
		// mark page done 
		last.setIsComplete(true);  
	}

    return this;
}
/**
 * Get the unknown response correlator.
 *
 * @return    int - The unique correlator
 *
**/
final int getCorrelator()
{
    return correlator_;
}
/**
 * Get the timestamp of when the last result was added.
 *
 * @return    long - millis (System.currentTimeMillis())
 *
**/
final long getLastAddTimestamp()
{
    return msLastAdd_;
}
/**
 * Get the unknown reponse associated with this IhsUnknownResponseItem object.
 *
 * @return    IhsCommandResponseList
 *
**/
final IhsCommandResponseList getResponses()
{
    return responses_;
}
/**
 * Has the unknown response item been marked with a result kind indicating the last
 * result has been completed?
 *
 * @return    boolean - true if marked complete; else false
 *
**/
final boolean isComplete()
{
    return complete_;
}
/**
 * Mark the response obtained as being complete.  At this point no more responses should.
 * be added.
 *
 * @return    self
 *
**/
final IhsUnknownResponseItem setComplete()
{
    // Only sets the flag; unlike ensureLastResponseIsComplete, no response in the list is marked.
    complete_ = true;
    return this;
}
/**
 * toString()
 *
**/
public final String toString()
{
    StringBuffer buf = new StringBuffer(400);
    // Example output: IhsUnknownResponseItem[corr=5 comp?=false msLast=1000 rsp=2].
    buf.append(CLASS_NAME).append("[")
       .append("corr=").append(getCorrelator()).append(" ")
       .append("comp?=").append(isComplete()).append(" ")
       .append("msLast=").append(msLastAdd_).append(" ")
       .append("rsp=").append(getResponses().size())
       .append("]");
    return buf.toString();
}
/**
 * Update the last add timestamp.
 *
**/
private final IhsUnknownResponseItem updateLastAddTimestamp()
{
    // Wall-clock milliseconds, so the value moves if the system clock is changed.
    msLastAdd_ = System.currentTimeMillis();
    return this;
}
}
