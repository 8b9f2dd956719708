/*
 * Lays out the event viewer's severity and status filter displays and relays between them and the
 * viewer frame. It holds the shared event filter and counters, which both displays read back when
 * they are built, so those fields are set before the displays are created. A click on a filter
 * button flips that filter's bit in the shared filter and asks the frame to re-filter, while
 * updateCounts pushes new counters to both displays. close releases the displays and all
 * references.
 */
package com.syrerio.ihs.client.eviewer;

import com.welmeno.jct.Jct3DPanel;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.tecevent.IhsTECEventCounters;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.util.Vector;

public class IhsEVToolbar extends Jct3DPanel {

//---------------------------------------------------------
// Class specific data
//---------------------------------------------------------
	private static final String COPYRIGHT =
		"Licensed Materials-Property Tivoli Systems\n" +
		"5697-GEM\n" +
		"(c)Tivoli Systems 1997,2001\n" +
		"All rights reserved";

	private static final String CLASS_NAME = "IhsEVToolbar";
	private static final String RASconstructor = CLASS_NAME + ":" + CLASS_NAME;
	private static final String RASupdateCounts = CLASS_NAME + ":updateCounts";
	private static final String RASupdateStatusFilter = CLASS_NAME + ":updateStatusFilter";
	private static final String RASupdateSeverityFilter = CLASS_NAME + ":updateSeverityFilter";

   private IhsEventViewerFrame eventFrame_;
	private IhsEVSeverityFilter severityFilters_;
	private IhsEVStatusFilter statusFilters_;
	private Component statusFilterContainer_;
	private Component severityFilterContainer_;
	/**
	 * One filter object shared with the frame: updates change its bits in place and then hand the
	 * same instance to the frame.
	 */
	private IhsEventFilter eventFilter_;
	private IhsTECEventCounters eventCounters_;
	private Vector sevList_, statusList_;
	private String scheme_;
//---------------------------------------------------------
//Creates the toolbar with the status and severity filters.
//---------------------------------------------------------
IhsEVToolbar(IhsEventViewerFrame aFrame, IhsEventFilter filter, IhsTECEventCounters cnts)
{
	super();
	boolean condition = IhsRAS.traceOn(16, 16);
	long timer = 0;

	// logMethodEntry
	if (condition) { timer = IhsRAS.methodEntry(RASconstructor, IhsRAS.toString(aFrame),
																						  IhsRAS.toString(filter),
																						  IhsRAS.toString(cnts)); }
	// These must be assigned before the displays below are built, because their constructors read
	// the filter and counters back through the getters.
	eventFrame_ = aFrame;
	eventFilter_ = filter;
	eventCounters_ = cnts;
   scheme_ = IhsJavaApplicationManager.getJavaAppManager().getTopologySettings().getProperty("T104");
   severityFilters_ = new IhsEVSeverityFilter(this);
   statusFilters_ = new IhsEVStatusFilter(this);

   setLayout(new BorderLayout());

   // Status filters take the centre; severity filters go to the west edge through
   // addSeverityFilter, which also lays out and repaints.
   add(statusFilters_.getFilterContainer(), BorderLayout.CENTER);
	addSeverityFilter(severityFilters_.getFilterContainer());

   if(condition) { IhsRAS.methodExit(RASconstructor, timer); }
}

/** 
 * Add the severity filter panel.
 */
public void addSeverityFilter( Component c )
{
	// Any earlier severity container is removed so that a repeat call leaves only the new
	// component on the west edge.
	if( severityFilterContainer_ != null )
	{
		remove( severityFilterContainer_ );
	}
	
	// Nothing is added once close has cleared the severity display.
	if( severityFilters_ != null )
	{
		severityFilterContainer_ = c;
		add( BorderLayout.WEST, severityFilterContainer_ );
		// Invalidate followed by validate recomputes the layout right away for the changed child,
		// and repaint redraws it.
		invalidate();
		validate();
		repaint();
	}
}

/**
 * Each display is closed before its reference is dropped; after this, setFont and the update
 * methods would fail on the null fields.
 */
public final void close() 
{
	eventFrame_ = null;
   severityFilters_.close(); 
   severityFilters_ = null;
      
   statusFilters_.close();
   statusFilters_ = null;
   
	statusFilterContainer_ = null;
	severityFilterContainer_ = null;
	eventFilter_ = null;
	eventCounters_ = null;
	sevList_ = null;
	statusList_ = null;
   scheme_ = null;
} 

public final IhsTECEventCounters getEventCounter()
{
   return( eventCounters_ );
}

public final IhsEventFilter getEventFilter()
{
   return( eventFilter_ );
}

/**
* set the Font style for components in this frame
*
*/
public final void setFont( Font font )
{
// set the font on both filter displays and revalidate

   severityFilters_.setFont(font);
   statusFilters_.setFont(font);
   
   validate();
}

/**
 * The new counters are stored first so getEventCounter returns them, then forwarded to both
 * displays.
 */
public final void updateCounts(IhsTECEventCounters aCounts)
{
   boolean condition = IhsRAS.traceOn(16, 2);
   long timer = 0;
  
   if(condition) { 
	   timer = IhsRAS.methodEntry(RASupdateCounts, IhsRAS.toString(aCounts)); 
   }
   
   eventCounters_ = aCounts;
   severityFilters_.updateCounts(aCounts);
   statusFilters_.updateCounts(aCounts);
   
   if(condition) { 
	   IhsRAS.methodExit(RASupdateCounts, timer); 
   }

}

/**
 * The XOR flips only the bit for aId: a set SEVERITY_FILTERS[aId] bit is cleared and a clear one
 * is set, leaving other severities unchanged; aId must be a valid index into SEVERITY_FILTERS.
 */
public final void updateSeverityFilter(int aId)
{
   boolean condition = IhsRAS.traceOn(16, 258);
   long timer = 0;
  
   if(condition) { timer = IhsRAS.methodEntry(RASupdateSeverityFilter, IhsRAS.toString(aId)); }

   // Update the specified filter and set it
   eventFilter_.setSeverityFilter(
		eventFilter_.getSeverityFilter() ^ IhsEventFilter.SEVERITY_FILTERS[aId] );
	// The frame re-applies the changed filter; the same instance that was just modified is passed.
	eventFrame_.filterStatus( eventFilter_ );
   
   if(condition) { IhsRAS.methodExit(RASupdateSeverityFilter, timer, IhsRAS.toString(eventFilter_)); }

}

/**
 * Same toggle as updateSeverityFilter, applied to the status mask; aId is the status display's
 * entry position, 0 to 2.
 */
public final void updateStatusFilter(int aId)
{
   boolean condition = IhsRAS.traceOn(16, 258);
   long timer = 0;
  
   if(condition) { timer = IhsRAS.methodEntry(RASupdateStatusFilter, IhsRAS.toString(aId)); }
   
   // Update the specified filter and set it
   eventFilter_.setStatusFilter(
		eventFilter_.getStatusFilter() ^ IhsEventFilter.STATUS_FILTERS[aId]);
	eventFrame_.filterStatus( eventFilter_ );
   
   if(condition) { IhsRAS.methodExit(RASupdateStatusFilter, timer, IhsRAS.toString(eventFilter_)); }

}
}
