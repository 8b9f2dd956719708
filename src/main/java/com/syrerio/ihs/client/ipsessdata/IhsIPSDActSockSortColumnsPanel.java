package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.IhsJSortColumnsPanel;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Sort columns panel of the active sockets view. Field labels and the field list come from the
 * active sockets record definitions.
 */
public class IhsIPSDActSockSortColumnsPanel
	extends
		IhsJSortColumnsPanel
{

private static final String COPYRIGHT =
		"Licensed Materials-Property Sample Vendor\n"
				+"5697-GEM\n"
				+"(c)Sample Vendor 1997,2001\n"
				+"All rights reserved";

private static final String CLASS_NAME = "IhsIPSDActSockSortColumnsPanel";

private final static String RASconstructor1 =
	CLASS_NAME + ":" + CLASS_NAME + "(aSettings)";

/**
  * define a constructor which takes a parent settings object.
 *
 * @param aSettings is the parent settings object.
 */
public IhsIPSDActSockSortColumnsPanel(IhsDetailsSettings aSettings)
{
	// The superclass constructor must run first, so tracing follows construction.
	super(aSettings);
	boolean		bTrace;				//	flag used to control RAS activity

	//	setup RAS environment
	bTrace = IhsRAS.traceOn( 16, 16 );
	if ( bTrace )
	{
		IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(aSettings));
	}
}

/**
 * Retrieves the label information for the specified field.
 *
 * @param aField is the field we want information on.
 *
 * @return the string to be displayed in the panel for this field.
 */
public final String getFieldLabel(String aField)
{
	return(IhsIPSDActSockStaticRec.getColumnName(aField));
}

/**
  * Returns the IhsSortFieldList object to be used by this panel.
 *
 * @return the field list object to use.
 */
public final IhsSortFieldList getNewFieldList()
{
	// Each call returns a new, separate list.
	return( new IhsIPSDActSockSortFieldList() );
}
}
