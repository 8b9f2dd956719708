/*
 * Builds severity filter buttons from the user status list and keeps them in step with topology
 * settings. getSeverityList fills userStatusList_ with the statuses that match a per-product mask,
 * and updateFilterCount later reads that same list to push counts onto the buttons. Button clicks
 * go to the resource filter area. Settings updates either repaint the buttons or rebuild them.
 * close releases every held reference, including the status list.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsAWeightedObjectList;
import com.syrerio.ihs.client.util.IhsFilterInfo;
import com.syrerio.ihs.client.view.IhsAStatus;
import com.syrerio.ihs.client.view.IhsUserStatus;
import com.syrerio.ihs.reuse.gui.IhsASeverityFilter;
import com.syrerio.ihs.reuse.gui.IhsFilterButton;
import com.syrerio.ihs.reuse.gui.IhsFilterToolbar;
import com.syrerio.ihs.reuse.gui.IhsIFilterContainer;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsNumeric;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

/**
 *
 * Severity filter built from the user status list.<p>
 *
 */
public class IhsUserStatusFilter extends IhsASeverityFilter
                                 {
                                     
	private static final String      COPYRIGHT           = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";
	private static final String      CLASS_NAME          = "IhsUserStatusFilter";
    private static final String      RASconstructor      = CLASS_NAME +":IhsUserStatusFilter";
    private static final String      RASclose            = CLASS_NAME + ":close()";
	private IhsResourceFilterArea    resourceFilterArea_ = null;
	private IhsResourceFilterToolbar container_          = null;
	private IhsTopologySettings      topoSettings_       = null;
    private Vector userStatusList_ = new Vector();

    public IhsUserStatusFilter(IhsResourceFilterArea resourceFilterArea)
    {
	    boolean       traceOn     = IhsRAS.traceOn(16, 16);
		long          tod         = 0;
		if(traceOn) tod = IhsRAS.methodEntry(RASconstructor);
		
		resourceFilterArea_ = resourceFilterArea;
		initSeverityFilter();
	    if(traceOn) IhsRAS.methodExit(RASconstructor,tod);
    }  
    public void close()
    {
        if(IhsRAS.traceOn(1024, 2))IhsRAS.methodEntryExit(RASclose,toString());
        super.close();
		resourceFilterArea_ = null;
		container_ = null;
		topoSettings_ = null;
        userStatusList_ = null;
    }       	
	public IhsIFilterContainer createFilterContainer(int orientation)
	{
	    // The toolbar is created only on the first call, so the orientation passed on later calls
	    // is ignored and the same container is returned.
	    if(container_ == null)
		{
		    container_ = new IhsResourceFilterToolbar(this, orientation, resourceFilterArea_);
		}
		return(container_);
	}
  public IhsFilterToolbar getFilterContainer()
  {
    return((IhsFilterToolbar)filterContainer_);
  }
    /**
     * Load a set of objects whose class extends IhsAStatus into a filter.<p>
     */
    public Vector getSeverityList(String pname)
    {
        String ret = null;
        int fltmsk = 0;
        String delim = "";
	    IhsTopologySettings t = getTopologySettings();
		IhsTopologyInterface ho = IhsTopologyInterface.getTopologyInterface();
		ho.getViewCache().getUserStatusList();
		// The product name picks which settings property holds the mask. Any other name prints
		// "Error" and leaves ret null, so the list comes back unchanged.
		if (pname.equals("NV6000")) 
		{
		      ret = t.getProperty("T113");
		}
		else if (pname.equals("NGMF")) 	
		{
		      ret = t.getProperty("T111");
    }
		else if (pname.equals("TEC")) 
		{
		      ret = t.getProperty("T112");
		}
    else
    { System.out.println("Error");}
    
    IhsAWeightedObjectList usL = ho.getViewCache().getUserStatusList();
    
		if(ret != null && !ret.equals(""))
        {
            try
            {
              	// If parsing fails, fltmsk stays 0, no status passes the bit test below, and
              	// nothing is added.
              	fltmsk = IhsNumeric.parse(ret);
            }
            catch (NumberFormatException e)
            {
              	System.out.println("Problem turning the default filter mask into an integer");
            }
            // i counts every status in weight order, not just the kept ones, so each filter id is
            // the status's position in that order. For example, with mask 5 (binary 101) and
            // status values 1, 2 and 4, only the entries at positions 0 and 2 are kept, with ids 0
            // and 2.
            Enumeration iter = usL.byWeight();
		      	int i = 0;
				while(iter.hasMoreElements())
                {
					IhsAStatus ssi = (IhsUserStatus)iter.nextElement();
					if((ssi.getValue() & fltmsk) != 0)
					{
						// Entries are appended to userStatusList_ as it stands. Nothing in this
						// method empties it first.
						userStatusList_.addElement( new IhsFilterInfo( i, 0, 1, ssi.getAbrevLabel(), ssi.getLabel(), Color.lightGray ));
					}
          i++;
        }
        }
		else
        {
           delim = "0";
		}
	
		return userStatusList_;
	}

	public void objectClicked(int filterId)
	{
		resourceFilterArea_.updateUserStatusFilter(filterId);
	}
  public void refresh()
  {
  }
	public void update(Observable observed, Object message)
	{
		if(message instanceof IhsTopologySettingsUpdate)
		{
			// A color change only needs a repaint. A filter or color-scheme change rebuilds the
			// buttons, so the old components are cleared before super.update runs.
			if(((IhsTopologySettingsUpdate)message).colorsChanged())
			{
			    super.update(observed, message);
				((IhsResourceFilterToolbar)getFilterContainer()).repaintAll();
			}
			else if (((IhsTopologySettingsUpdate)message).filtersChanged() ||
			((IhsTopologySettingsUpdate)message).colorSchemeChanged())
			{
				((IhsResourceFilterToolbar)getFilterContainer()).clearComponents();
				super.update(observed, message);
				// After the buttons are rebuilt, the area refreshes its user filter and drops the
				// cached criteria status vector. It then marks the button set changed and re-lays
				// itself out with invalidate and validate.
				resourceFilterArea_.updateUserFilter();
                resourceFilterArea_.flushCriteriaBaseStatusVector();
				resourceFilterArea_.setButtonSetChanged(true);
				resourceFilterArea_.invalidate();
				resourceFilterArea_.validate();
			}
		}
	}
	
	/**
	 * API to update the count in the UserStatusFilter.
	 *
	 */
    public void updateFilterCount(Vector filterCountList)
    {
        // loop through "filters" that I have in this case user status objects
        for(int i=0;i<userStatusList_.size();i++)
        {
            // get the information (id and button)
            int cid = ((IhsFilterInfo)userStatusList_.elementAt(i)).getId();
            // cid is used as the index into both filterCountList and filterObjects_. Both must
            // therefore be ordered by the same weight-order positions that getSeverityList
            // assigned as ids.
            int count = ((Integer)filterCountList.elementAt(cid)).intValue();
            IhsFilterButton fbut = (IhsFilterButton)filterObjects_.get(cid);
            fbut.setCount(count);
            //use these methods to ensure that the button actually is updated
            // (that the cursor is updated and that the correct count string length
            // is passed to the button)
            fbut.invalidate();
            fbut.validate();
            fbut.repaint();
        }
    }
}
