/*
 * Holds the column settings for the Service Point details table: which fields are displayed
 * (property key "D1") and how rows are sorted (key "D0"). loadDefaultProperties starts from the
 * generic defaults and adds this table's two field strings. The getDefault methods build fresh
 * lists from those defaults. getDisplayFields and getSortFields build from the current properties
 * and cache the result in the inherited displayFields_ and sortFields_.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Properties;

/**
 * Session Data Service Point Details setting class for Configuration object.
 */
public class IhsIPSDServPtsDetailsSettings extends IhsDetailsSettings

{
	/**
	 * Copyright string
	 */
	private final static String COPYRIGHT  = "Licensed Materials-Property Acme Software\n"
	                                             + "5697-GEM\n"
	                                             + "(c)Acme Software 1997,2001\n"
	                                             + "All rights reserved";

	/**
	 * Default fields to view
	 */
	public static String DEFAULT_SORT_FIELDS = "+Service_Point +NV_Domain";

	/**
	 * Display fields are joined by "+" in column order, while sort fields each carry a leading "+"
	 * and are separated by spaces.
	 */
	public static String DEFAULT_DISPLAY_FIELDS = "Service_Point+System+Host_Name+IP_Address+NV_Domain+MVS_Procedure";

	private final static String CLASS_NAME = "IhsIPSDServPtsDetailsSettings";

	private final static String RASconstructor = CLASS_NAME + ":IhsIPSDServPtsDetailsSettings";

	private final static String RASloadDefaultProperties = CLASS_NAME + ":loadDefaultProperties()";

	/**
	 * Constructor
	 */
	public IhsIPSDServPtsDetailsSettings()
	{
		super();

		if (IhsRAS.traceOn(16, 16))
		{
			IhsRAS.methodEntryExit(RASconstructor);
		}
	}

	/**
	 * Get the default display fields.
	 */
	public final IhsFieldList getDefaultDisplayFields()
	{
		// Built from the default "D1" value rather than any saved setting, and a new list is made
		// on every call.
		return new IhsIPSDServPtsDisplayFieldList(getDefaultProperty("D1"));
	}

	/**
	 * Get the default sort fields
	 */
	public final IhsSortFieldList getDefaultSortFields()
	{
		return new IhsIPSDServPtsSortFieldList(getDefaultProperty("D0"));
	}

	/**
	 * Get display fields.
	 */
	public final IhsFieldList getDisplayFields()
	{
		// Built on the first call from the current "D1" property and then reused. A later change
		// to "D1" is not seen here until displayFields_ is set back to null.
		if (displayFields_ == null)
		{
			displayFields_ = new IhsIPSDServPtsDisplayFieldList(getProperty("D1"));
		}

		return displayFields_;
	}

	/**
	 * Get sort fields
	 */
	public final IhsSortFieldList getSortFields()
	{
		// Same lazy caching as getDisplayFields, but keyed on "D0" and held in sortFields_.
		if (sortFields_ == null)
		{
			sortFields_ = new IhsIPSDServPtsSortFieldList(getProperty("D0"));
		}

		return sortFields_;
	}

	/**
	 * Load and return default properties.
	 *
	 * @see #reusableLoadDefaultProperties()
	 */
	public final Properties loadDefaultProperties()
	{
		boolean tracePath = IhsRAS.traceOn(16, 2);

		// traceVar is obtained only when tracing is on and is handed back to methodExit; it stays
		// 0 otherwise.
		long traceVar = (tracePath) ? IhsRAS.methodEntry(RASloadDefaultProperties) : 0;

		// Start with generic properties
		Properties properties = IhsDetailsSettings.reusableLoadDefaultProperties();

		// Put Service Point defaults
		properties.put("D0", DEFAULT_SORT_FIELDS);

		// Written after the generic defaults are loaded, so these values replace any "D0" or "D1"
		// entries those defaults contain.
		properties.put("D1", DEFAULT_DISPLAY_FIELDS);

		if (tracePath)
		{
			IhsRAS.methodExit(RASloadDefaultProperties, traceVar, IhsRAS.toString(properties));
		}

		return properties;
	}

}
