package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Properties;

/**
 * This class manages the SD fields that are going to display
 * on the details fields and session data table.
 * And it knows how to get the default settings information
 * when it needs to create the panel field list.
 */
public class IhsSDDetailsSettings extends IhsDetailsSettings
{
	private static final String COPYRIGHT  = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
	
	private static final String CLASS_NAME = "IhsSDDetailsSettings";
	
	/**
	 * DEFAULT_SORT_FIELDS and DEFAULT_DISPLAY_FIELDS are the default values that
	 * appear in the column on the details settings panel.
	 */
	public static String DEFAULT_SORT_FIELDS = "+End_Date +End_Time +Start_Date +Start_Time";
	/**
	 * Sort fields are separated by spaces and each carries a '+' prefix; display fields are joined
	 * by '+'. These are not final, so a reassignment is seen by later calls to
	 * loadDefaultProperties.
	 */
	public static String DEFAULT_DISPLAY_FIELDS = "Pri_Name+Pri_Type+Pri_Domain+Sec_Name+Sec_Type+Sec_Domain+Start_Date+Start_Time+End_Date+End_Time+Sense_Code+Reason_Code+Pri_Take_Give+Sec_Take_Give+DLUS_DLUR+Ep_Chg+Appl_Lu_Recovery+XRF+PCID";
	/**
	 * RAS constants
	 */
	private static final String RASconstructor = CLASS_NAME + ":IhsSDDetailsSettings";
	private static final String RASloadDefaultProperties = CLASS_NAME + ":loadDefaultProperties()";

	public IhsSDDetailsSettings()
	{
		if (IhsRAS.traceOn(16, 16))
			IhsRAS.methodEntryExit(RASconstructor);
	}

	/**
	 * Gets this format's default field list.
	 *
	 * @return IhsFieldList
	 */
	public final IhsFieldList getDefaultDisplayFields()
	{
		// The defaults are rebuilt on every call and not cached, unlike getDisplayFields and
		// getSortFields.
		return new IhsSDDisplayFieldList( getDefaultProperty( "D1" ) );
	}

	/**
	 * Gets this format's default sort field list.
	 *
	 * @return IhsSortFieldList
	 */
	public final IhsSortFieldList getDefaultSortFields()
	{
		return new IhsSDSortFieldList( getDefaultProperty( "D0" ) );
	}

	/**
	 * Gets this format's field list.
	 *
	 * @return IhsFieldList
	 */
	public final IhsFieldList getDisplayFields()
	{
		// Built once from the current D1 property and then cached, so later changes to D1 are not
		// seen while displayFields_ is non-null.
		if ( displayFields_ == null )
		{
			displayFields_ = new IhsSDDisplayFieldList( getProperty( "D1" ) );
		}

		return displayFields_;
	}

	/**
	 * Gets this format's sort field list.
	 *
	 * @return IhsSortFieldList
	 */
	public final IhsSortFieldList getSortFields()
	{
		// Cached like displayFields_, but built from the D0 property.
		if ( sortFields_ == null )
		{
			sortFields_ = new IhsSDSortFieldList( getProperty( "D0" ) );
		}

		return sortFields_;
	}

	/**
	 * Builds the default properties, adding the default sort and
	 * display fields.
	 */
	public final Properties loadDefaultProperties()
	{
		Properties lDefaultProperties = reusableLoadDefaultProperties();
		// D0 holds the sort fields and D1 the display fields; both getter pairs above rely on
		// these keys.
		lDefaultProperties.put("D0", DEFAULT_SORT_FIELDS);
		lDefaultProperties.put("D1", DEFAULT_DISPLAY_FIELDS);
		return lDefaultProperties;
	}

} // end IhsSDDetailsSettings
