/*
 * Keeps a list of severity filter entries, one per severity level, built from the shared topology
 * settings for the current color scheme, and keeps the filter display in step with later settings
 * changes. initSeverityFilter loads the scheme on first use through updateScheme, builds the
 * display from the cached list and registers as an observer of the settings. update then either
 * rebuilds the list and filter objects or only recolors the existing objects, and refreshes the
 * display. close unregisters and drops all cached state, and the scheme is the only state this
 * class adds to the serialized stream.
 */
package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsFilterInfo;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * A top-level infrastructure filter class that is controlled by severities
 */
public abstract class IhsASeverityFilter extends IhsAFilterDisplay implements IhsISerializable, Observer
{
	//private constants
	private static final String copyright = "Licensed Materials-Property Sample Corp\n5697-GEM\n(c)Sample Corp 1997,2001\nAll rights reserved";
	private static final String CLASS_NAME = "IhsASeverityFilter";
	//RAS constants
	private static final String RASconstructor1 = CLASS_NAME+":"+"IhsASeverityFilter()";
	private static final String RASinitSeverityFilter = CLASS_NAME+":"+"()";
	private static final String RASupdate = CLASS_NAME+":"+"update(observable, arg)";
	private static final String RASupdateColors = CLASS_NAME+":"+"updateColors";
	private static final String RASupdateScheme = CLASS_NAME+":"+"updateScheme";
	private static final String RASsetScheme = CLASS_NAME+":"+"setScheme(aScheme)";
	private static final String RASclose = CLASS_NAME+":"+"close()";

	/*Private or protected instance variables */
	private IhsTopologySettings topoSettings_;
	/**
	 * Scheme name read from the settings; null until the first updateScheme or setScheme, which is
	 * what initSeverityFilter tests to skip reloading.
	 */
	private String scheme_;
	/**
	 * Settings property name used with the scheme in every color lookup; set from scheme_ by
	 * setPropName.
	 */
	protected String propName_;
	/**
	 * Cached entries from getSeverityList(String), highest severity first; replaced by
	 * updateScheme, not edited in place.
	 */
	private Vector sevList_;

	/*****************************************************************
	* Constructor 
	*/

	public IhsASeverityFilter()
	{
		if (IhsRAS.traceOn(64, 16))
			IhsRAS.methodEntryExit(RASconstructor1);
	}

	/*****************************************************************
	* Close
	*/
	public void close()
	{
		if (IhsRAS.traceOn(64, 2))
			IhsRAS.methodEntryExit(RASclose, this.toString());
		// The superclass is closed first, then this object stops observing the settings so no
		// update arrives after the fields below are cleared.
		super.close();
		getTopologySettings().deleteObserver(this);
		// Clearing the cached settings means a later getTopologySettings call fetches them again
		// from the application manager.
		topoSettings_ = null;
		scheme_ = null;
		propName_ = null;
		sevList_ = null;
	}

	/**
	 * get the name of the filter property
	 * @return property name
	 */
	public String getPropName()
	{
		return propName_;
	}

	/**
	 * get the current scheme
	 * @return the scheme
	 */
	public String getScheme()
	{
		return scheme_;
	}

	/**
	 * get the cached severity filter information
	 * @return severity information
	 */
	public Vector getSeverityList()
	{
		return sevList_;
	}

	/**
	 * get the severity filter information based on scheme
	 * @return severity information
	 */
	public Vector getSeverityList(String aScheme)
	{
		Vector tmpList = new Vector();
		IhsTopologyColor currentColor = null;
		// The loop runs from startVal down to 0, so NV6000 gives 8 entries (7..0), NGMF gives 11
		// (10..0) and any other scheme 9 (8..0); a null aScheme fails at the equals call.
		int startVal = 8;
		String val = null;

		if (aScheme.equals("NV6000"))
		{
			startVal = 7;
		}
		else if (aScheme.equals("NGMF"))
		{
			startVal = 10;
		}

		for (int i = startVal; i >= 0; i--)
		{
			//get abbreviated severity values
			currentColor =
				(IhsTopologyColor) getTopologySettings().getMappedPropertyObject(getPropName(), i, getScheme());
			val = currentColor.getAbbreviatedStatusText();
			tmpList.addElement(new IhsFilterInfo(i, 0, 1, val, currentColor.getStatusText(), currentColor.getColor()));
		}

		return tmpList;
	}

	/**
	 * get the topology settings object
	 * @return topo settings object
	 */
	protected IhsTopologySettings getTopologySettings()
	{
		// Fetched lazily once from the application manager and reused by every later lookup and
		// observer call.
		if (topoSettings_ == null)
			topoSettings_ = IhsJavaApplicationManager.getJavaAppManager().getTopologySettings();
		return topoSettings_;
	}

	/**
	 * initialize severity filter
	 */
	public void initSeverityFilter()
	{
		// A non-null scheme, set by an earlier call or by readObject, skips reloading the scheme
		// and the severity list.
		if (scheme_ == null)
		{ //no need to repeatedly initialize
			updateScheme();
		}
		initFilterDisplay(sevList_);
		getTopologySettings().addObserver(this);
		if (IhsRAS.traceOn(64, 256))
			IhsRAS.methodEntryExit(RASinitSeverityFilter);
	}

	/****************************************************************************************
	 * serializable methods for IhsISerializable
	 *********************************************************************************
	 */
	public void readObject(IhsObjInputStream aStream) throws IhsCouldNotDeserializeEx, IOException
	{
		super.readObject(aStream);
		// Read after the superclass state, matching the order writeObject uses; setScheme also
		// sets the property name.
		setScheme(aStream.readString());
	}

	/**
	 * refresh the filter
	 */
	public void refresh()
	{
		filterContainer_.refresh();
	}

	/**
	 * set the name of the filter property from the current scheme
	 */
	public void setPropName(String aScheme)
	{
		// The choice comes from scheme_, not the parameter, so scheme_ must be set first, and a
		// null scheme_ throws NullPointerException here; every scheme other than NGMF and TEC gets
		// the last property name.
		if (scheme_.equals("NGMF"))
		{
			propName_ = "T120";
		}
		else if (scheme_.equals("TEC"))
		{
			propName_ = "T121";
		}
		else
		{
			propName_ = "T122";
		}
	}

	/**
	 * set the current scheme and the matching property name
	 */
	public void setScheme(String aScheme)
	{
		boolean traceOn = IhsRAS.traceOn(64, 2);
		// When tracing is on, methodEntry returns a start value that is handed back to methodExit.
		long pTime = 0;
		if (traceOn)
			pTime = IhsRAS.methodEntry(RASsetScheme, aScheme);

		scheme_ = aScheme;
		setPropName(scheme_);

		if (traceOn)
			IhsRAS.methodExit(RASsetScheme, pTime);
	}

	/**
	 * react to topology settings changes
	 */
	public void update(Observable o, Object arg)
	{
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long pTime = 0;
		if (traceOn)
			pTime = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o), IhsRAS.toString(arg));

		// Any other argument type is ignored apart from tracing.
		if (arg instanceof IhsTopologySettingsUpdate)
		{
			boolean doUpdate = false;
			// The checks are ranked: a scheme change wins over a color change, which wins over a
			// filter change, so only one branch runs per notification.
			if (((IhsTopologySettingsUpdate) arg).colorSchemeChanged())
			{
				if (IhsRAS.traceOn(64, 32))
					IhsRAS.trace(RASupdate, "Received an IhsTopologySettingsUpdate...scheme changed");
				updateScheme();
				// updateScheme must rebuild sevList_ before the filter objects are recreated from
				// it.
				createAllFilterObjects(sevList_);
				doUpdate = true;
			}
			else
			{
				if (((IhsTopologySettingsUpdate) arg).colorsChanged())
				{
					if (IhsRAS.traceOn(64, 32))
						IhsRAS.trace(RASupdate, "Received an IhsTopologySettingsUpdate...colors changed");
					// A color change alters only the look of existing filter objects, so the list
					// and objects are kept.
					updateColors();
					doUpdate = true;
				}
				else
				{
					if (((IhsTopologySettingsUpdate) arg).filtersChanged())
					{
						if (IhsRAS.traceOn(64, 32))
							IhsRAS.trace(RASupdate, "Received an IhsTopologySettingsUpdate...filters changed");
						updateScheme();
						createAllFilterObjects(sevList_);
						doUpdate = true;
					}
				}
			}
			// Redraw only when one of the three kinds of change was handled.
			if (doUpdate)
				refresh();
		}
		if (traceOn)
			IhsRAS.methodExit(RASupdate, pTime);
	}

	/**
	 * update the color list (causes redraw of filter!)
	 */
	public void updateColors()
	{
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long pTime = 0;
		if (traceOn)
			pTime = IhsRAS.methodEntry(RASupdateColors);

		IhsTopologyColor currentColor = null;
		// Keys are Integer severity levels, the same values used as the index in the color lookup.
		Hashtable aTable = getFilterTable();
		Enumeration e = aTable.keys();
		while (e.hasMoreElements())
		{
			Integer n = (Integer) e.nextElement();
			IhsIFilterObject aFilterObject = (IhsIFilterObject) aTable.get(n);
			//update cache information
			currentColor =
				(IhsTopologyColor) getTopologySettings().getMappedPropertyObject(propName_, n.intValue(), scheme_);
			aFilterObject.setColor(currentColor.getColor());
			aFilterObject.setLabel(currentColor.getAbbreviatedStatusText());
			// Each object gets the color, abbreviated label and full status text, the same three
			// values getSeverityList puts into each entry.
			aFilterObject.setFlyover(currentColor.getStatusText());
		}

		if (traceOn)
			IhsRAS.methodExit(RASupdateColors, pTime);
	}

	/**
	 * update the scheme list (causes redraw of filter! and reset of severity cache!)
	 */
	public void updateScheme()
	{
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long pTime = 0;
		if (traceOn)
			pTime = IhsRAS.methodEntry(RASupdateScheme);

		// setScheme sets the property name before the list is built, because getSeverityList looks
		// up colors with both.
		String curScheme = getTopologySettings().getProperty("T104");
		setScheme(curScheme);
		// The old Vector is emptied, not only replaced, so any caller still holding it from
		// getSeverityList() sees it empty.
		if (sevList_ != null)
			sevList_.removeAllElements();
		sevList_ = getSeverityList(curScheme);

		if (traceOn)
			IhsRAS.methodExit(RASupdateScheme, pTime);
	}

	/**
	 * serialize to a stream
	 * @param aStream stream
	 * @exception IhsCouldNotSerializeEx stream written incompletely
	 */
	public void writeObject(IhsObjOutputStream aStream) throws IhsCouldNotSerializeEx, IOException
	{
		super.writeObject(aStream);
		// Written after the superclass state, the order in which readObject reads it back.
		aStream.writeString(scheme_);
	}

}
