/*
 * Shows three status filter buttons (open, acknowledged, closed), each with an abbreviated label,
 * a full flyover text and the event count for that status. At construction it reads the owning
 * toolbar's current filter and counters to build the button list. Clicks are passed back to the
 * toolbar as status toggles, and updateCounts refreshes the counts in place. The toolbar must
 * already hold its filter and counters before this object is built.
 */
package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tecevent.IhsTECEventCounters;
import com.syrerio.ihs.client.util.IhsFilterInfo;
import com.syrerio.ihs.reuse.gui.IhsAFilterDisplay;
import com.syrerio.ihs.reuse.gui.IhsFilterToolbar;
import com.syrerio.ihs.reuse.gui.IhsIFilterContainer;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

public class IhsEVStatusFilter extends IhsAFilterDisplay 
{
   //--------------------------------------------------------------------------
   // Class specific data
   //--------------------------------------------------------------------------
   private static final String COPYRIGHT =
   "Licensed Materials-Property Tivoli Systems\n" +
   "5697-GEM\n" +
   "(c)Tivoli Systems 1997,2001\n" +
   "All rights reserved";
    
   private static final String CLASS_NAME = "IhsEVStatusFilter";
   private static final String RASconstructor = CLASS_NAME + ":" + CLASS_NAME + "(aToolbar)";
   
   /**
    * Owning toolbar: the source of the filter and counters and the receiver of clicks; cleared by
    * close.
    */
   private IhsEVToolbar toolbar_;
   /**
    * The three entries built at construction; updateCounts changes their counts instead of
    * rebuilding them, so it needs this list until close.
    */
   private Vector statusList_;
   /**
    * Both static arrays are indexed 0 to 2, the same position used for the counter status index
    * and for STATUS_FILTERS in getStatusList; they are filled once, when the class loads, from the
    * NLS text.
    */
   private static String[] statusLabels_ = new String[3];
   static
   {
	   statusLabels_[0] = new String(IhsNLSText.getNLSText("OpenAbbrev"));
	   statusLabels_[1] = new String(IhsNLSText.getNLSText("AcknowledgedAbbrev"));
	   statusLabels_[2] = new String(IhsNLSText.getNLSText("ClosedAbbrev"));
   }
   private static String[] statusFlyovers_;
   static
   {
	   statusFlyovers_ = new String[3];
	   statusFlyovers_[0] = new String(IhsNLSText.getNLSText("Open"));
	   statusFlyovers_[1] = new String(IhsNLSText.getNLSText("Acknowledged"));
	   statusFlyovers_[2] = new String(IhsNLSText.getNLSText("Closed"));
   }

   
IhsEVStatusFilter(IhsEVToolbar toolbar)
{
   toolbar_ = toolbar;
   
   // toolbar_ must be assigned first because getStatusList reads the filter and counters through
   // it; the resulting list then seeds the inherited display.
   statusList_ = getStatusList();
   initFilterDisplay(statusList_);
   
   if(IhsRAS.traceOn(16, 16))
      IhsRAS.methodEntryExit(RASconstructor);
}

/**
 * References are dropped before the superclass close; updateCounts cannot be used afterwards
 * because statusList_ is null.
 */
public final void close() 
{
	toolbar_ = null;
	statusList_ = null;
   super.close(); 
} 

/**
 * getFilterContainer casts filterContainer_ back to IhsFilterToolbar, so the container type
 * created here must stay IhsFilterToolbar.
 */
public IhsIFilterContainer createFilterContainer(int alignment)
{
   return(new IhsFilterToolbar(this, alignment));
}

public final IhsFilterToolbar getFilterContainer()
{
   return((IhsFilterToolbar)filterContainer_);
}

/**
 * For each position 0 to 2, the entry is on when the filter's status bitmask has that position's
 * STATUS_FILTERS bit set; for example, a mask holding only STATUS_FILTERS[1] turns on the
 * acknowledged entry and leaves the other two off. Each entry's id is its position.
 */
public Vector getStatusList()
{
   Vector v = new Vector();
   
   IhsFilterInfo fi = null;
   IhsTECEventCounters cnt = toolbar_.getEventCounter();
   boolean onValue;
   IhsEventFilter ef = toolbar_.getEventFilter();
   for(int pos = 0; pos < 3; pos++)
   {
      onValue = ((ef.getStatusFilter() & IhsEventFilter.STATUS_FILTERS[pos]) != 0);
     
      v.addElement(new IhsFilterInfo( 
                                     pos, 
                                     cnt.getStatus(pos), 
                                     onValue ? IhsFilterInfo.FILTER_STATE_ON : IhsFilterInfo.FILTER_STATE_OFF, 
                                     statusLabels_[pos],
                                     statusFlyovers_[pos],
                                     null));
   }
   return(v);
}

/**
 * The id is the entry's position, which the toolbar uses as the STATUS_FILTERS index to toggle.
 */
public void objectClicked(int aId)
{
   toolbar_.updateStatusFilter( aId );
}

/**
 * Each entry's count is looked up by its id, pushed to the display, and the container is refreshed
 * once after all three.
 */
public final void updateCounts( IhsTECEventCounters cnts )
{
   IhsFilterInfo fi;
   for(Enumeration e = statusList_.elements(); e.hasMoreElements(); )
   {
      fi = (IhsFilterInfo)e.nextElement();
      fi.setCount(cnts.getStatus(fi.getId()));
      setCount(fi);
   }
   getFilterContainer().refresh();
}

}
