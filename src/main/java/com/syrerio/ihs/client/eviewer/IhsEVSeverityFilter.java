package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.tecevent.IhsTECEventCounters;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.util.IhsFilterInfo;
import com.syrerio.ihs.reuse.gui.IhsASeverityFilter;
import com.syrerio.ihs.reuse.gui.IhsFilterToolbar;
import com.syrerio.ihs.reuse.gui.IhsIFilterContainer;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

/**
 * <P>This class contains the overrides for the IhsASeverityFilter
 * abstract class.
 * @see IhsASeverityFilter
 * @see IhsEventFilter
 */
public class IhsEVSeverityFilter extends IhsASeverityFilter
{
   private static final String COPYRIGHT =
         "Licensed Materials-Property Sample Corp\n" +
         "5697-GEM\n(c)Sample Corp 1997,2001\n" +
         "All rights reserved";

   private static final String CLASS_NAME = "IhsEVSeverityFilter";
   private static final String RASconstructor = CLASS_NAME + ":IhsEVSeverityFilter";

   private IhsEVToolbar  toolbar_;


   /**
    * Constructor.
    * @see IhsASeverityFilter
    */
   public IhsEVSeverityFilter( IhsEVToolbar toolbar )
   {
      boolean traceOn = IhsRAS.traceOn(16, 16);
      long methodToken = 0;
      if(traceOn)
         methodToken = IhsRAS.methodEntry(RASconstructor, IhsRAS.toString(toolbar));

      toolbar_ = toolbar;

      initSeverityFilter();

      if(traceOn) IhsRAS.methodExit(RASconstructor, methodToken);
   } // Constructor
   public final void close()
   {
      // After close() the toolbar is null, so methods that use it must not be called again.
      toolbar_ = null;
      super.close();
   }

   /**
    * Returns the filter object.
    * @return IhsIFilterContainer.
    */
   public final IhsIFilterContainer createFilterContainer(int s)
   {
      // Every filter container is a toolbar bound to this filter.
      return( new IhsFilterToolbar(this, s) );
   } // createFilterContainer


   /**
    * <P>returns the filter container and field filter
    * @return IhsFilterToolbar
    */
   public final IhsFilterToolbar getFilterContainer()
   {
      return( (IhsFilterToolbar )filterContainer_ );
   } // getFilterContainer


   /**
    * <p>Returns the list of severities that applies to the specifed
    * severity list scheme. This list is selectable by the user in
    * the filter GUI. It is populated with counts from the event
    * counters object.</p>
    * @param scheme the severity list scheme.
    * @return Vector of IhsFilterInfo objects
    */
   public final Vector getSeverityList(String scheme)
   {

      // Builds the list in the order 7 down to 0, then 8. The NV6000 scheme drops 7, 5, 3 and 1,
      // giving 6, 4, 2, 0, 8; other schemes give nine entries.
      IhsTECEventCounters sv       = toolbar_.getEventCounter();
      IhsEventFilter      eventFilter     = toolbar_.getEventFilter();
      Vector svList   = new Vector();
      IhsTopologyColor      ts       = null;

      // ---------------------------------------
      // Put the severities 7 down to 0 into the severity list
      // ---------------------------------------
      for (int i = 7; i >= 0; i--)
      {
         // The colour and text follow getScheme(), while which entries are included and which
         // counts are used follow the scheme argument. The lookup also runs for entries that are
         // then skipped.
         ts = (IhsTopologyColor)getTopologySettings().getMappedPropertyObject(getPropName(), i, getScheme());

         //-----------------------------------
         // For the NV6000 scheme the odd-numbered severities
         // are not displayed.
         //-----------------------------------
         if (  scheme.equals("NV6000") &&
             ((i == 7)  ||
            (i == 5) ||
          (i == 3)    ||
        (i == 1)))
      {
         continue;
      }
      else
      {
         int severityCount = -1;
         if (scheme.equals("NV6000"))
         {
            // NV6000 counts come from their own counter set; severity 8 below always uses
            // getSeverity(8) in both schemes.
            severityCount = sv.getNV6KSeverity(i);
         }
         else
         {
            severityCount = sv.getSeverity(i);
         }
         // The filter is on when the severity's bit is set in the event filter's mask.
         // SEVERITY_FILTERS is indexed by severity 0 through 8.
         boolean filterOn  = ((eventFilter.getSeverityFilter()
                             & IhsEventFilter.SEVERITY_FILTERS[i]) == 0) ?
                              false : true;

         IhsFilterInfo filterInfo = new IhsFilterInfo( i,
                                                  severityCount,
                                                  filterOn ? IhsFilterInfo.FILTER_STATE_ON : IhsFilterInfo.FILTER_STATE_OFF,
                                                  ts.getAbbreviatedStatusText(),
                                                  ts.getStatusText(),
                                                  ts.getColor() );
         svList.addElement(filterInfo);
      }
      } // for

      // ---------------------------------------
      // Add severity 8, shown for every scheme
      // ---------------------------------------
      ts = (IhsTopologyColor)getTopologySettings().
             getMappedPropertyObject(propName_, 8, getScheme());
      boolean filterOn  = ((eventFilter.getSeverityFilter()
                          & IhsEventFilter.SEVERITY_FILTERS[8]) == 0) ?
                           false : true;
      IhsFilterInfo filterInfo = new IhsFilterInfo(
                                       8,
                                       sv.getSeverity( 8 ),
                                       filterOn ? IhsFilterInfo.FILTER_STATE_ON : IhsFilterInfo.FILTER_STATE_OFF,
                                       ts.getAbbreviatedStatusText(),
                                       ts.getStatusText(),
                                       ts.getColor() );

      svList.addElement(filterInfo);
      return svList;
   } // getSeverityList


   /**
    * <p> ItemListener for mouse clicks on severity filter.
    * <p> Changes filter setting in event filter object.
    * </P>
    * @param severity, the severity number in question.
    * @see IhsEventFilter
    */
   public final void objectClicked( int severity )
    {
      toolbar_.updateSeverityFilter( severity );
   } // objectclicked


   /**
    * <P>Refresh (repaint) this filter.
    * </P>
    */
   public final void refresh()
    {
      super.refresh();
      // The container is re-added to the toolbar on every refresh.
      toolbar_.addSeverityFilter(getFilterContainer());
   } // refresh


   /**
    * <P>Sets the name of the property. The given name is ignored and
    * a fixed property name is always used.
    * </P>
    * @param propName a String that contains the property name.
    */
   public final void setPropName(String propName)
   {
      // The given name is discarded; the property name is always this fixed value.
      this.propName_ = "T121";
   } // setPropName


   /**
    * Severity filter update.
    * </P>
    * @see #update
    */
   public final void update( Observable ob, Object arg )
   {
      super.update(ob, arg);
      // The toolbar is laid out again after the base update, because the filter's contents may
      // have changed size.
      toolbar_.invalidate();
      toolbar_.validate();
   }



   /**
    * Update the event counts kept by the severity filter.
    */
   public final void updateCounts( IhsTECEventCounters changedCounters )
   {
      // This walks the list kept by the base class and uses each entry's id as the severity number
      // for the counter lookup, with the scheme in effect now.
      Enumeration enu = getSeverityList().elements();
      IhsFilterInfo filterInfo = null;
      while (enu.hasMoreElements())
      {
         filterInfo = (IhsFilterInfo)enu.nextElement();
         if (getScheme().equals("NV6000"))
         {
        filterInfo.setCount( changedCounters.getNV6KSeverity( filterInfo.getId() ) );
         }
         else
         {
        filterInfo.setCount( changedCounters.getSeverity( filterInfo.getId() ) );
         }
         setCount(filterInfo);
      }
      // The container is repainted once, after every count has been set.
      getFilterContainer().refresh();
   } // updateCounts


} // IhsEVSeverityFilter
