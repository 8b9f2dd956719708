package ibm.nways.analysis.dpCommon;

import ibm.nways.analysis.dpManager.DpResourceManagerClass;
import ibm.nways.analysis.dpManager.dpServerImpl;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * This class encapsulates the filtering mechanism on PerformanceEvent
 * objects.
 */

public class EventFilter
implements Serializable
{

   /**
    * Parameter used with filtering methods to determine how filters
    * should be applied as conditionals in a boolean expression.
    */
   public static final int AND = 1;

   /**
    * Parameter used with filtering methods to determine how filters
    * should be applied as conditionals in a boolean expression. 
    * AND1 is used for events which do not have a polled object instance.
    * There are no events which currently use AND1.
    */
   public static final int AND1 = 2;

   /**
    * Paramter used with filtering methods to determine how filters should
    * be applied as conditionals in a boolean expression.   
    * This is a default logic, which means that all filters are ORed together.
    */
   public static final int OR = 4;

   /**
    * Flag used with filtering methods to determine how filters
    * should be applied as conditionals in a boolean expression.
    * This is a default logic, which means that all filters are ORed together.
    */
   private int logic = OR;

   /**
    * Mask which should match exactly with the events to be filtered.
    */
   private int causeMask = 0;

   /**
    * Name of an event to be filtered.   This is a symbolic name and
    * not a polled object instance identifier
    */
   private String name;

   /**
    * Hostname of an event to be filtered.   This can also be specified
    * as an IP address.
    */
   private String hostname;

   /**
    * Specifies a time based filter with a beginning time specified
    * in number of milliseconds since January 1, 1970.  
    * A default value of -1 means that this filter has not been set.
    */
   private long begin = -1;

   /**
    * Specifies a time based filter with an ending time specified 
    * in number of milliseconds since January 1, 1970.
    * A default value of -1 means that this filter has not been set.
    */
   private long end = -1;

   /**
    * String representation of the table index of the polled object instance
    * we want to use on the filtering process.
    */
   private String tableIndex = null;
 
   /**
    * Polled Object Instance to be used in the filtering process.
    */   
   private PollingObjectInstance thePOI;
   
   /**
    * Resource Manager to be used in the filtering process.
    */
   private DpResourceManagerClass theResource;

   /**
    * Constructs a filter with a begin time and an empty end time,
    * between which PerformanceEvent objects are expected to fall.
    */
   public EventFilter(Integer aCause,
                      PollingObjectInstance aPoi,
                      long startTime,
                      int aLogic)
   {
      // both the filter logic and filter selector must
      // be specified in the initial event processing
      logic = aLogic;
      begin = startTime;
      if (aCause != null)
         causeMask = aCause.intValue();
      else
         // No cause specify.  This a filter for all
         // resource change events
         causeMask = 0;
      convertToIPAddress(aPoi);
      thePOI = aPoi;
   }

   public EventFilter(Integer aCause, PollingObjectInstance aPoi,
		      long startTime, long endTime, String index, int aLogic)
   {
      // both the filter logic and filter selector must
      // be specified in the initial event processing
      logic = aLogic;
      begin = startTime;
      end = endTime;
      tableIndex = index;
      if (aCause != null)
	 causeMask = aCause.intValue();
      else
	 // No cause specify.  This a filter for all
	 // resource change events
	 causeMask = 0;
 
      convertToIPAddress(aPoi);
      thePOI = aPoi;
   }

   public EventFilter(Integer aCause,
                      PollingObjectInstance aPoi,
		      long startTime, String index, int aLogic)
   {
      // both the filter logic and filter selector must
      // be specified in the initial event processing
      logic = aLogic;
      begin = startTime;
      tableIndex = index;
      if (aCause != null)
	 causeMask = aCause.intValue();
      else
	 // No cause specify.  This a filter for all
	 // resource change events
	 causeMask = 0;

      convertToIPAddress(aPoi);
      thePOI = aPoi;
   }

   public EventFilter(Integer aCause, 
                      DpResourceManagerClass aResource,
                      long startTime, int aLogic)
   {
      // both the filter logic and filter selector must
      // be specified in the initial event processing
      logic = aLogic;
      begin = startTime;
      if (aCause != null)
         causeMask = aCause.intValue(); 
      else
         // No cause specify.  This a filter for all
         // resource change events
         causeMask = 0;
      theResource = aResource;
   
   }


   /**
    * Constructs a filter, set with default parameter values and with
    * empty begin and end times, between which PerformanceEvent objects 
    * are expected to fall.
    */
   public EventFilter(Integer aCause,
                      String aName,
                      String aHostname)
   {
      if (aCause != null)
         causeMask = aCause.intValue();
      else
         // No cause specify.  This a filter for all
         // resource change events
         causeMask = 0;
      name = aName;
      hostname = aHostname;
   }

   /**
    * Constructs a filter, set with default parameter values and with
    * empty begin and end times, between which PerformanceEvent objects 
    * are expected to fall.
    */
   public EventFilter(Integer aCause,
                      String aName,
                      String aHostname,
                      int aLogic)
   {
      // only the filter logic must be specified in the 
      // initial event processing
      if (aCause != null)
         causeMask = aCause.intValue();
      else
         // No cause specify.  This a filter for all
         // resource change events
         causeMask = 0;
      name = aName;
      hostname = aHostname;
      logic = aLogic;
   }

   /**
    * Constructs a filter with begin and end times, between which
    * PerformanceEvent objects are expected to fall.
    */
   public EventFilter(Integer aCause,
		      String aName,
		      String aHostname, 
		      long startTime,
		      long endTime)
   {
      if (aCause != null)
         causeMask = aCause.intValue();
      else
         // No cause specify.  This a filter for all
         // resource change events
         causeMask = 0;
      name = aName;
      hostname = aHostname; 
      begin = startTime;
      end = endTime;
   }  


   /**
    * Converts the hostname string of an input POI into the corresponding IP
    * address format.
    */
   private void convertToIPAddress(PollingObjectInstance aPoi)
   {
      String aHostname = null;
      try {
         InetAddress aDevice = InetAddress.getByName(aPoi.getHostname());
         aHostname = aDevice.getHostAddress();
      }
      catch (UnknownHostException e) {
	e.printStackTrace();
	aHostname = aPoi.getHostname();
      }
      
      // Set the actual IP address in the PollingObjectInstnace
      // object
      aPoi.setHostname(aHostname);
   }


   public boolean filter(PerformanceEvent event)
   {
      return filter(event, null);
   }

   /**
    * Filters an input PerformanceEvent object based on the desired filter logic.
    * The logic may be set to AND1 which ands together the filter cause,
    * hostname and name,
    * or AND (the filter used when the PollingObjectInstance is non-null)
    * which ands together the filter cause, POI or resource, and time.
    * OR ors together all filters.
    */
   public boolean filter(PerformanceEvent event, dpServerImpl server)
   {
      boolean result = false;
      if (logic == AND)
      {
         result = ((filterCauseMask(event) != false) &&
            ((filterPOI(event) != false) ||
	    (filterResource(event, server) != false)) &&
            (filterTime(event) != false));
      } 
      else if (logic == AND1)
      {
         result = ((filterCauseMask(event) != false) &&
            (filterHostname(event) != false) &&
	    (filterName(event) != false));
      }
      else if (logic == OR)
      {
         result = ((filterCauseMask(event) != false) ||
		(filterPOI(event) != false) ||
		(filterResource(event, server) != false) ||
		(filterName(event) != false) ||
		(filterHostname(event) != false) ||
		(filterTime(event) != false) ||
		(filterStartTime(event) != false));
      }
      return result;
   }


   /**
    * Filters an event based on the cause mask of the input EventFilter object.
    */
   private boolean filterCauseMask(PerformanceEvent event)
   {
      boolean result = false;
      if (causeMask != 0 &&
          (causeMask & event.getCause()) != 0)
         result = true;
      return result;
   }


   /**
    * Filters an event based on the hostname of the input EventFilter object.
    */
   private boolean filterHostname(PerformanceEvent event)
   {
      boolean result = false;

      if (hostname != null &&
          hostname.equals(event.getHostname()) != false)
         result = true;
      return result;
   }

   /**
    * Filters an event based on the table index.
    * -- NOTE -- This currently ONLY compares the first element
    * in the event history vector against the index.
    */     
    private boolean filterIndex(PerformanceEvent event)
    {
	boolean result = false;
	if (tableIndex == null) {
	    // the user did not specifiy any index string,
	    // so match only non-indexed objects
	    if (event.getHistory() != null && !event.getHistory().isEmpty() &&
		((DataPoint) (event.getHistory().firstElement())).getID() == null)
		result = true;
	}
	else if (event.getHistory() == null)
	    result = false;
	else if (event.getHistory().firstElement() == null)
	    result = false;
	else if (((DataPoint)event.getHistory().firstElement()).getID() == null)
	    result = false;
	else if (((DataPoint)event.getHistory().firstElement()).getID().equals(tableIndex))
		result = true;
	return result;
    }


   /**
    * Filters an event based on the name of the input EventFilter object.
    */
   private boolean filterName(PerformanceEvent event)
   {
      boolean result = false;
      if (name != null &&
          name.equals(event.getEventName()) != false)
         result = true;
      return result;
   }


   /**
    * Filters an event based on the PollingObjectInstance of the input 
    * EventFilter object, then on its table index.
    */
   private boolean filterPOI(PerformanceEvent event)
   {
      boolean result = false;
      if (thePOI != null &&
          event != null &&
          event.equalsPollingObjectInstance(thePOI) != false)
	result = filterIndex(event);
          
     return result;
   }

   private boolean filterResource(PerformanceEvent event, dpServerImpl server)
   {
   //only resource change events should use this method
   boolean result = false;
   
   //need the server impl to get the ResourceInstance
   if (server != null && theResource != null)
   {
    //Get resource instance from the server
    ResourceInstance rinst = null;
    try
      {
        rinst = server.getResourceInstance(theResource);
      }
    catch(Exception e)
       {
      e.printStackTrace();
       }
    if(rinst != null)
       {
	if ((rinst.getHostname().equals(event.getHostname())))
	{
           //Now we have the matching host need to check the
           //Module Instance
	    if ((rinst.getDefinition().getDefinitionVector().indexOf(event.getIdentifier())) != -1)
	      {
	    result = true;
	      }
        }

       }
   else System.out.println("Resource Instance was null");
   }
   
   return result;
   }
     

   /**
    * Filters an event based on the start time of the input EventFilter object.
    */
   private boolean filterStartTime(PerformanceEvent event)
   {
     boolean result = false;
     if (begin > -1 &&
         event.getEventTime() >= begin)
     {
        result = true;
     }

     return result;
   }


   /**
    * Filters an event based on the start and end times of the input 
    * EventFilter object.
    */
   private boolean filterTime(PerformanceEvent event)
   {
   boolean result = false;
   if (end < 0)
   {
      if (begin < 0 ||
         event.getEventTime() >= begin)
         result = true;
   }
   else
       if (begin > -1 &&
          event.getEventTime() >= begin &&
          event.getEventTime() <= end)
         result = true;
    
       return result;
   }

   /**
    * Return the begin time, used in the event filter.
    */
   public long getBeginTime()
   {
      return begin;
   }


   /**
    * Return the cause mask
    */
   public int getCauseMask()
   {
      return causeMask;
   }

   /**
    * Return the end time, used by the event filter
    */
    public long getEndTime()
   {
      return end;
   }  

   /**
    * Returns the name of the PollingObjectInstance, if one is specified.
    * If the PollingObjectInstance is non-null then its name is returned;
    * otherwise, the value of the filter Name field is returned.   
    */
   public String getEventName()
   {
      if (thePOI != null)
         return thePOI.getIdentifier();
      else
         return name;
   }

   /**
    * Returns the hostname of the PollingObjectInstance, if one is specified.
    * If the PollingObjectInstance is non-null then its hostname is returned;
    * otherwise, the value of the filter Hostname field is returned.   
    */
   public String getHostname()
   {
      if (thePOI != null)
         return thePOI.getHostname();
      else
         return hostname;
   }


   public String getIndexString()
   {
      return tableIndex;
   }


   /**
    * Returns the index of the PollingObjectInstance, if one is specified.
    * This method should be used only after calls to getEventName and/or
    * getHostname.   
    */
   public long getPOIIndex()
   {
      long val = -1;
      if (thePOI != null)
         val = thePOI.getIndex();
      return val;
   }

   public DpResourceManagerClass getResourceManager()
   {
      return theResource;
   }

   public void setIndexString(String index)
   {
      this.tableIndex = index;
   }

   public String toString()
   {
      StringBuffer answer = new StringBuffer("Event Filter: \n");

      if (logic == OR)
           answer.append("Logic is OR");
      else if (logic == AND)
	  answer.append("Logic is AND");
      else if (logic == AND1)
	  answer.append("Logic is AND1");

      answer.append("\nCause mask is: ").append(causeMask);

      answer.append("\nBegin Time is: ").append(begin);
         
      answer.append("\nEnd Time is: ").append(end);
         
      answer.append("\n");
      if (thePOI != null)
      {
          answer.append(thePOI.toString());
      }
      if (theResource != null)
         answer.append(theResource.toString());

      return answer.toString();
   }

}
