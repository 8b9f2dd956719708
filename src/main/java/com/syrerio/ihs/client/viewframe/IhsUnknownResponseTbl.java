package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Represents a table of response info.
 *
 * 
 */
class IhsUnknownResponseTbl
               {
   private static final String COPYRIGHT     = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";
   private static final String CLASS_NAME    = "IhsUnknownResponseTbl";
   private static final String RAScon        = CLASS_NAME + ":IhsUnknownResponseTbl";
   private static final String RASadd        = CLASS_NAME + ":add";
   private static final String RASgwc        = CLASS_NAME + ":getWithCorrelator";
   private static final String RASg1rwc      = CLASS_NAME + ":getFirstResponseWithCorrelator";
   private static final String RASprwc       = CLASS_NAME + ":purgeResponseWithCorrelator";
   private static final String RASsarr       = CLASS_NAME + ":setAllResponsesBeenReceived";

   /**
    * Starts at -1 so the first add, at size 1, always sets it. It is a high-water mark and never
    * drops, even after remove.
    */
   private int maxItems_ = -1;
   
                             /////////////////////////////
                             // table of unknown responses    Key  => Correlator  (Integer)
                             //                               Item => IhsUnknownResponseItem
                             /////////////////////////////
   private Hashtable table_ = new Hashtable(701);

/**
 * Construct an IhsUnknownResponseTbl object.
 *
**/
IhsUnknownResponseTbl()
{
    if (IhsRAS.traceOn(1024, 16))
    {
        IhsRAS.methodEntryExit(RAScon, this.toString());
    }
}
/**
 * Add additional responses to the unknown response table.
 *
 * @param     response [in] - additional responses to add
 *
**/
final synchronized void add(IhsResponse response)
{
    IhsUnknownResponseItem info = null;
    
		// make the key
    Integer key = makeKey(response.getCorrelator());

		// get corresponding info item. if none exists, create a new item.
    info = findItem(key);
    // The first response for a correlator creates the item, which stores that response itself;
    // later responses are appended to it.
    if (info == null)
    {
      IhsUnknownResponseItem newInfo = new IhsUnknownResponseItem(response);
      // Hashtable locks each single call, but find-then-put is atomic only against other methods
      // synchronized on this table.
      table_.put(key, newInfo);
    }
    else
    {
			// add the response to the existing info item
      info.add(response);
    }

	// track max growth
	int size = table_.size();
	if (size > maxItems_)
	{
		maxItems_ = size;
	}
 
    if (IhsRAS.traceOn(1024, 256))
    {
        IhsRAS.methodEntryExit(RASadd, IhsRAS.toString(response), this.toString());
    }
}
/**
 * Enumerate elements of the response hashtable
 *
 * @return    Enumeration
 *
 **/
final Enumeration elements()
{
		// Enumerates the live table, not a copy, and does not take this object's lock.
		return table_.elements();
}
/**
 * Find an unknown response item by correlator.
 *
 * @param     correlator [in] - the correlator
 *
 * @return    the unknown response info item
 *
**/
final synchronized IhsUnknownResponseItem findItem(int correlator)
{
    // everything's keyed by int information wrapper
    java.lang.Integer key = makeKey(correlator);

    return findItem(key);
}
/**
 * Find an unknown response item based on correlator in the response table.
 *
 * @param     key [in] - corrleator key
 *
 * @return    the unknown response info item
 *
**/
private final IhsUnknownResponseItem findItem(Integer key)
{
    return (IhsUnknownResponseItem)table_.get(key);
}
/**
 * Create a key "thing" from a correlator.
 *
 * @param     correlator [in] - the correlator
 *
 * @return    the key
 *
**/
private final Integer makeKey(int correlator)
{
    // A new Integer every time; Hashtable matches keys by value, so lookups find items stored
    // under another instance.
    return new Integer(correlator);
}
/**
 * Remove an info item by correlator.
 *
 * @param     correlator [in] - correlator associated with the unknown responses we wish to get
 *
 * @return    the removed item; null if not found (no match)
 *
**/
final synchronized IhsUnknownResponseItem remove(int correlator)
{
    // Returns null when no item is stored for the correlator.
    return (IhsUnknownResponseItem)table_.remove(makeKey(correlator));
}
/**
 * Remove an info item by correlator.
 *
 * @param     info [in] - value to remove (key will be derived)
 *
 * @return    the removed item; null if not found (no match)
 *
**/
final IhsUnknownResponseItem remove(IhsUnknownResponseItem info)
{
    // Removes whatever is stored under this item's correlator, even if it is a different instance.
    return (IhsUnknownResponseItem)remove(info.getCorrelator());
}
/**
 * String representation.
 *
 * @return    String
 *
 **/
public final String toString()
{
    StringBuffer buf = new StringBuffer(200);
    // Example: IhsUnknownResponseTbl[items=3 max=5]; max reads -1 until the first add.
    buf.append(CLASS_NAME).append("[")
       .append("items=").append(table_.size()).append(" ")
       .append("max=").append(maxItems_)
       .append("]");
    return buf.toString();
}
}
