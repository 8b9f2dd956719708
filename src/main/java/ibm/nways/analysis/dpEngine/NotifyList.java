package ibm.nways.analysis.dpEngine;

import ibm.nways.analysis.dpCommon.HistoryEvent;
import ibm.nways.analysis.dpCommon.PerformanceEvent;

import java.io.Serializable;
import java.util.Vector;

/**
 * Thread that forwards queued events. While sendEvents is false, events are only queued, the queue
 * is trimmed from the front, and each add or loop pass retries reconnect.
 */
public class NotifyList extends Thread
{
    private Vector list = new Vector();
    private boolean sendEvents = true;
    
    //Add an event to the list and notify any threads waiting that they can wake up to look at the contents
    public synchronized void addEvent(Serializable event)
    {
        if (!sendEvents)
        {
            //trying to reconnect
            if ( DpInterfaceImpl.reconnect() )
                sendEvents = true;
        }
        
        //If not forwarding, cap the list size at the last 'X' events.
        if (!sendEvents)
        {
            // Drops one oldest event per add, and only once the size already exceeds the limit.
            // With a limit of 100 the list stays at 101 after each add.
            if (list.size() > DpInterfaceImpl.maxNotifyListSize)
            {
                list.removeElementAt(0);
            }
        }
        
        list.addElement(event);
        
        // Events queued while not forwarding wait for run's timed wait to expire instead.
        if (sendEvents) // Only notify if we are forwarding
            notifyAll();
    }
    
    public void run()
    {
        //Take the event from the front of the queue and send it
        while (!isInterrupted()) {
            
            //--
            //Wait to be notified that there is an event to send.
            //NB.We only get notified if we are in forwarding mode.
            //--
            int listSize = 0;
            synchronized(this) {
            	if (list.size() == 0)
            	{
                	try
                	{
                    	// The wait is bounded by heartbeatTimeout, so reconnect is still retried
                    	// when no notify arrives.
                    	wait(DpInterfaceImpl.heartbeatTimeout);
                	}
                	catch (InterruptedException e){ Thread.currentThread().interrupt(); }
            	}
                        
            	//sleep 1 second
            	try
            	{
                	// The monitor is held during this sleep, so addEvent callers block for that
                	// second.
                	Thread.sleep(1000);
            	}
            	catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            	catch (Exception e) {}
            
            	if (!sendEvents)
            	{
                	//trying to reconnect
                	if ( DpInterfaceImpl.reconnect() )
                    	sendEvents = true;
            	}
                    
            	listSize = list.size();
            }
            // sendEvents takes the result of the latest send, so one failure switches the list to
            // queue-only mode.
            if (sendEvents && listSize != 0)
            {
                if (listSize == 1)
                {
                    Object obj = list.elementAt(0);
                    if (obj instanceof PerformanceEvent)
                    {
                        sendEvents = DpInterfaceImpl.sendNotification((PerformanceEvent)obj);
                    }
                    else if (obj instanceof HistoryEvent)
                    {
                        sendEvents = DpInterfaceImpl.sendHistoryEvent((HistoryEvent)obj);
                    }
                    else if (obj instanceof Vector)
                    {
                        //Vector of fatal error/change of status messages
                        
                        Vector v = (Vector)obj;
                        int numEvents = v.size();
                        for (int i=0; i<numEvents; i++)
                        {
                            // Each send overwrites sendEvents, so only the last message in the
                            // vector decides the mode.
                            sendEvents = DpInterfaceImpl.sendHistoryEvent((DpNode)v.elementAt(i));
                        }
                    }
                    else
                    {
                        sendEvents = DpInterfaceImpl.sendHistoryEvent((DpNode)(obj));
                    }
                    list.removeElementAt(0);
                }
                else
                {
                    // Extract the current list and replace it with a new empty queue
                    // so that synchronisation is not problematic
                    Vector eventList;
                    // Swapping in a fresh vector lets addEvent keep queuing while this batch is
                    // sent.
                    synchronized(this) {
                        eventList = list;
                        list = new Vector();
                    }
                    
                    //we take any fatal error of change of status messages out of the list
                    int i = 0;
                    // Non-PerformanceEvent items are sent one at a time and removed in place, so i
                    // advances only past PerformanceEvents. Those remaining go in one
                    // sendNotifications call.
                    while (i<eventList.size())
                    {
                        if( !(eventList.elementAt(i) instanceof PerformanceEvent) )
                        {
                            if ((eventList.elementAt(i) instanceof HistoryEvent))
                                sendEvents = DpInterfaceImpl.sendHistoryEvent((HistoryEvent)eventList.elementAt(i));
                            else if (eventList.elementAt(i) instanceof Vector)
                            {
                                //Vector of fatal error/change of status messages
                                Vector v = (Vector)eventList.elementAt(i);
                                int numEvents = v.size();
                                for (int j=0; j<numEvents; j++)
                                {
                                    sendEvents = DpInterfaceImpl.sendHistoryEvent((DpNode)v.elementAt(j));
                                }
                            }
                            else
                                sendEvents = DpInterfaceImpl.sendHistoryEvent((DpNode)eventList.elementAt(i));
                            eventList.removeElementAt(i);
                        }
                        else
                        {
                            if ( eventList.elementAt(i) instanceof Vector )
                            {
                                //Vector of fatal error/change of status messages
                                
                                Vector v = (Vector)eventList.elementAt(i);
                                int numEvents = v.size();
                                for (int j=0; j<numEvents; j++)
                                {
                                    sendEvents = DpInterfaceImpl.sendHistoryEvent((DpNode)v.elementAt(j));
                                }
                            }
                            else
                                i++;
                        }
                    }
                    
                    if (eventList.size() > 0) // list still has events to send
                    {
                        sendEvents = DpInterfaceImpl.sendNotifications(eventList);
                        // The batch is cleared once delivered or while events are turned off, otherwise it is
                        // put back at the front of the queue, which is capped as while not forwarding.
                        if (sendEvents || !DpInterfaceImpl.sendEvents)
                            eventList.removeAllElements();
                        else
                            synchronized(this) {
                                list.addAll(0, eventList);
                                while (list.size() > DpInterfaceImpl.maxNotifyListSize)
                                    list.removeElementAt(0);
                            }
                    }
                }
            }
        }
    }
    
    public void terminate()
    {
        interrupt();
    }
}
