package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.IhsJSortColumnsPanel;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Sort Fields Panel class.
 * Displays order of sorted fields, and allows a user to choose a new field to sort on.
 *
 */
public class IhsIPSDSessDataSortColumnsPanel extends IhsJSortColumnsPanel
{


	private static final String COPYRIGHT =
		"Licensed Materials-Property Sample Vendor\n" +
		"5697-GEM\n" +
		"(c)Sample Vendor 1997,2001\n" +
		"All rights reserved";

	///////////////////////
	//  Constants
	///////////////////////
	private static final String CLASS_NAME = "IhsIPSDSessDataSortColumnsPanel";

	///////////////////////
	//	RAS Hooks
	///////////////////////
	private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME + "(aSettings)";


	/**
	 * Constructor.
	 */
	public IhsIPSDSessDataSortColumnsPanel( IhsDetailsSettings aSettings)
	{
		super( aSettings);

		if ( IhsRAS.traceOn( 16, 16))
		{
			IhsRAS.methodEntryExit( RASconstructor1, IhsRAS.toString( aSettings));
		} // end if

	} // end constructor

	/**
	 * Return the field's label.
	 */
	public final String getFieldLabel( String fieldName)
	{
		// Labels come from the same column names the session data record uses, so both stay
		// consistent.
		return IhsIPSDSessDataStaticRec.getColumnName( fieldName);

	} // end getFieldLabel

	/**
	 * Returns a new sort field list.
	 */
	public final IhsSortFieldList getNewFieldList()
	{
		// A new list is returned on each call, so a caller can fill it without affecting any other
		// list.
		return new IhsIPSDSessDataSortFieldList();

	} // end getNewFieldList

}
