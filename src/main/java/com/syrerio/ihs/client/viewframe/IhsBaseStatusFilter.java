/*
 * Drives the base status severity filter for the resource filter area. getSeverityList turns a
 * per-source flag string from the topology settings into IhsFilterInfo entries, one for each
 * status that is switched on. updateFilterCount puts per-status counts on the filter buttons, and
 * clicks and settings changes are passed on to the owning area. The toolbar container is created
 * once and then reused. close releases the area, container, settings and list, so the area-based
 * methods need it to come last.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsFilterInfo;
import com.syrerio.ihs.reuse.gui.IhsASeverityFilter;
import com.syrerio.ihs.reuse.gui.IhsFilterButton;
import com.syrerio.ihs.reuse.gui.IhsFilterToolbar;
import com.syrerio.ihs.reuse.gui.IhsIFilterContainer;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

public class IhsBaseStatusFilter extends IhsASeverityFilter
{

	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
	private static final String CLASS_NAME = "IhsBaseStatusFilter";
	private static final String RASconstructor =
		"IhsBaseStatusFilter:IhsBaseStatusFilter";
	private static final String RASclose = "IhsBaseStatusFilter:close()";

	private IhsResourceFilterArea resourceFilterArea_;
	private IhsResourceFilterToolbar container_;
	private IhsTopologySettings topoSettings_ = null;
	private Vector baseStatusList_ = new Vector();
	
	public IhsBaseStatusFilter(IhsResourceFilterArea area)
	{
		// The trace flag is read once, so the entry and exit records are written only as a pair.
		boolean trace = IhsRAS.traceOn(256, 16);
		long time = 0;
		
		if (trace) {
			time = IhsRAS.methodEntry(RASconstructor);
		}
		
		resourceFilterArea_ = area;
		// The area is stored before initSeverityFilter runs, so createFilterContainer can use it
		// if initialization calls it.
		initSeverityFilter();
		
		if (trace) {
			IhsRAS.methodExit(RASconstructor, time);
		}
		
	}


	public void close()
	{
      	if (IhsRAS.traceOn(1024, 2))
         {
            IhsRAS.methodEntryExit(RASclose, toString());
         }

		// The base class closes first, while the fields it may still reach are set; they are
		// cleared only afterwards.
		super.close();

		resourceFilterArea_ = null;
		container_ = null;
		topoSettings_ = null;
		baseStatusList_ = null;
	}

	public IhsIFilterContainer createFilterContainer(int orientation)
	{
		// The toolbar is built only on the first call, and later calls return it whatever
		// orientation they pass.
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
	
	public Vector getSeverityList(String propFile)
	{
		String s = null;

		IhsTopologySettings settings = getTopologySettings();

		IhsTopologyInterface.getTopologyInterface().getViewCache().getBaseStatusList();
		
		// Each source name selects one settings key whose value is the on/off string for that
		// source's statuses.
		if(propFile.equals("NV6000"))
		{
			s = settings.getProperty("T116");
		}
		else if(propFile.equals("NGMF"))
		{
			s = settings.getProperty("T114");
		}
		else if(propFile.equals("TEC"))
		{
			s = settings.getProperty("T115");
		}
		else
		{
			System.out.println("Error");
		}

		// Each '1' in the property string marks a status shown in the filter
		for(int i = 0; i < s.length(); i++)
		{
			// The position of each '1' is the status index, so "0110" adds entries for indexes 1
			// and 2 only.
			if(s.charAt(i) == '1')
			{
				IhsTopologyColor color = (IhsTopologyColor)settings.getMappedPropertyObject(getPropName(), i, propFile);
				IhsFilterInfo info = new IhsFilterInfo(i, 0, 1, color.getAbbreviatedStatusText(), color.getStatusText(), color.getColor());
				baseStatusList_.addElement(info);
			}
		}

		// The field vector itself is returned, not a copy, and entries are appended to it on each
		// call.
		return(baseStatusList_);
	}

	public void objectClicked(int obj)
	{
		resourceFilterArea_.updateBaseStatusFilter(obj);
	}

	
	/**
	 * Refreshes any contents in the Filter that are time sensitive.
	 */
	public void refresh()
	{
		return;
	}

	public void update(Observable obj, Object arg)
	{
		// Only settings updates are handled; any other argument is ignored.
		if(arg instanceof IhsTopologySettingsUpdate)
		{	
			// A color change only repaints the buttons. A filter or scheme change clears the
			// toolbar components before the base update, then has the area rebuild its base
			// filter, flush its criteria, mark its buttons changed and lay itself out again.
			if(((IhsTopologySettingsUpdate)arg).colorsChanged())
			{
				super.update(obj, arg);
	
				((IhsResourceFilterToolbar)getFilterContainer()).repaintAll();
			}
			else if(((IhsTopologySettingsUpdate)arg).filtersChanged() || ((IhsTopologySettingsUpdate)arg).colorSchemeChanged())
			{
				((IhsResourceFilterToolbar)getFilterContainer()).clearComponents();
				
				super.update(obj, arg);
				
				resourceFilterArea_.updateBaseFilter();
				resourceFilterArea_.flushCriteriaBaseStatusVector();
				resourceFilterArea_.setButtonSetChanged(true);
				resourceFilterArea_.invalidate();
				resourceFilterArea_.validate();
			}
		}
	}

	public void updateFilterCount(Vector baseCountVector)
	{
		IhsTopologySettings settings = getTopologySettings();

		// Every count is reset to zero first, so the results reflect only this vector and not
		// earlier calls.
		Enumeration enum1 = filterObjects_.keys();
		while(enum1.hasMoreElements())
		{
			((IhsFilterButton)filterObjects_.get((enum1.nextElement()))).setCount(0);
		}

		for(int i = 0; i < baseCountVector.size(); i++)
		{
			// Each entry is mapped through its color to a scheme index that picks the button.
			// Entries sharing an index add up: counts 3 and 4 both at index 2 give that button 7.
			IhsTopologyColor color = (IhsTopologyColor)settings.getMappedPropertyObject(i);
			int location = color.getIndexIntoScheme();
			
			enum1 = filterObjects_.keys();
			while(enum1.hasMoreElements())
			{
				Integer indexNum = (Integer)enum1.nextElement();
				
				if(indexNum.intValue() == location)
				{
					int value = ((Integer)baseCountVector.elementAt(i)).intValue();
					IhsFilterButton button = ((IhsFilterButton)filterObjects_.get(indexNum));
					button.setCount(button.getCount()+value);
					button.invalidate();
					button.validate();
					button.repaint();
				}
			}
		}
	}
}
