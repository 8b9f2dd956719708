/*
 * Routes screen-recognition events from a dispatcher queue to one listener, which is cast to
 * ECLRecoNotify, and treats each event's source as the ECLScreenDesc it concerns. addEvent queues
 * stop events ahead of everything else and filters repeated recognition events, then signals the
 * shared thread manager. processEvent later picks the listener callback from the event's runtime
 * type.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

class RecoEventHandler extends EventHandler
{	

	public RecoEventHandler(Object listener, EventDispatcher notifier)
	{
		super(listener, notifier);
		
	}

	protected boolean processEvent(ECLEvent evnt)
	{
		
		ECLScreenRecoEvent recoEvnt;
		ECLScreenDesc curs;

		try
		{
			// If the source is not an ECLScreenDesc, the cast fails and curs stays null, so the
			// listener still gets called but with a null descriptor.
			curs = ((ECLScreenDesc)evnt.GetSource()); 
		}
		catch(Exception exc)
		{
			curs = null;
			System.out.println("Exception at top of PSEH.processEvent()");
		}

		ECLRecoNotify screenListener = (ECLRecoNotify)listener;	
	
		if (evnt instanceof ECLScreenRecoEvent)
		{
			recoEvnt = (ECLScreenRecoEvent)evnt;

			if(screenListener == null)
				System.out.println(this.toString()+"screenListener is null");
			try
			{
				screenListener.NotifyEvent(recoEvnt.ps, curs);
			}
			catch(Exception exceptionVal)
			{
				System.out.println(this.toString()+"RecoEventHandler took an Exception!");
				exceptionVal.printStackTrace();
			}
		}
		else if (evnt instanceof ECLScreenRecoErrorEvent)
		{
			ECLScreenRecoErrorEvent errEvnt = (ECLScreenRecoErrorEvent)evnt;

			// NotifyError has no null check or catch of its own, so a null listener or a listener
			// exception propagates to the caller.
			screenListener.NotifyError(errEvnt.ps, curs, errEvnt.errorEvent());
		
		}
		else if (evnt instanceof ECLStopEvent)
		{
			screenListener.NotifyStop(curs, 0);
		}
		
		
		// Returns false for every event type handled here.
		return false;
	}

	public synchronized void addEvent(ECLEvent evnt)
	{
		if (evnt instanceof ECLStopEvent)
		{
			// Index 0 puts a stop event ahead of every reco event still waiting in the queue.
			eventQ.insertElementAt(evnt, 0);
		}
		else if (evnt instanceof ECLScreenRecoEvent )
		{
			
			// A reco event is queued when the queue is empty, or when its toString() differs from
			// that of the last queued event; otherwise it is dropped.
			if (eventQ.size() != 0 )
			{
				ECLEvent event = (ECLEvent)eventQ.lastElement();

			
				if ( !(event.toString()).equals(evnt.toString()) )
					eventQ.addElement((ECLScreenRecoEvent) evnt);
			}
			else
			eventQ.addElement((ECLScreenRecoEvent) evnt);

		}

		// The thread manager is signalled for every call, including dropped duplicates and event
		// types that were never queued.
		EventHandler.eventHandlerThreadManager.addEvent();
	}


	}
