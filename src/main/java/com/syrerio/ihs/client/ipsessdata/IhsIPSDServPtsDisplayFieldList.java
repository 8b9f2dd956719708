/*
 * Lists the fields shown as columns for Service Point records. It can be built from a field
 * string, from a Vector, or empty so that fields can be added one by one. initAllFields fills
 * allFields_ with every slot that IhsIPSDServPtsStaticRec.formatBaseSlots enumerates, forming the
 * full set of fields available to display.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Display field list for session data Service Point records.
 */
public class IhsIPSDServPtsDisplayFieldList extends IhsFieldList

{
	/**
	 * Copyright string
	 */
	private final static String COPYRIGHT  = "Licensed Materials-Property Acme Software\n"
	                                             + "5697-GEM\n"
	                                             + "(c)Acme Software 1997,2001\n"
	                                             + "All rights reserved";

	private final static String CLASS_NAME = "IhsIPSDServPtsDisplayFieldList";

	private final static String RASconstructor1 = CLASS_NAME + ":IhsIPSDServPtsDisplayFieldList(String)";
	private final static String RASconstructor2 = CLASS_NAME + ":IhsIPSDServPtsDisplayFieldList(Vector)";
	private final static String RASconstructor3 = CLASS_NAME + ":IhsIPSDServPtsDisplayFieldList()";

	private final static String RASinitAllFields = CLASS_NAME + ":initAllFields()";

	/**
	 * Constructor
	 */
	public IhsIPSDServPtsDisplayFieldList(String fields)

	{
		// The string, such as the default
		// "Service_Point+System+Host_Name+IP_Address+NV_Domain+MVS_Procedure", goes to the
		// superclass unchanged.
		super(fields);

		if (IhsRAS.traceOn(16, 16))
		{
			IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(fields));
		}
	}

	/**
	 * Constructor
	 */
	public IhsIPSDServPtsDisplayFieldList(Vector fields)
	{
		super(fields);

		if (IhsRAS.traceOn(16, 16))
		{
			IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(fields));
		}
	}

	/**
	 * Constructor
	 */
	public IhsIPSDServPtsDisplayFieldList()
	{
		// Starts with no fields, and the caller adds them itself, as saveColumnOrder does with
		// addElement.
		super();

		if (IhsRAS.traceOn(16, 16))
		{
			IhsRAS.methodEntryExit(RASconstructor3);
		}
	}

	/**
	 * Initialize the list of all fields.
	 */
	protected void initAllFields()
	{
		// Appends each slot in enumeration order to whatever allFields_ already holds, since
		// nothing is cleared first.
		Enumeration allFields = IhsIPSDServPtsStaticRec.formatBaseSlots();

		while (allFields.hasMoreElements())
		{
			allFields_.addElement(allFields.nextElement());
		}

		// The trace is written once, after the loop finishes, rather than around the work.
		if (IhsRAS.traceOn(16, 2))
		{
			IhsRAS.methodEntryExit(RASinitAllFields);
		}
	}
}
