/*
 * Builds, once at class load, a single shared template record with six service-point columns and
 * exposes static lookups over it by slot name. Each slot pairs a name constant with a column value
 * holding a localized header, an ascending sort order and a default width. The static block fills
 * the record before any static method can run, so every accessor sees all six slots. Callers pass
 * one of the public name constants to the getters, which fetch the slot and read the matching part
 * of its column value.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsColumnStringAttrib;
import com.syrerio.ihs.client.commondefs.IhsColumnValue;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.nls.IhsIPSD;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsAttribute;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

public class IhsIPSDServPtsStaticRec
{
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Vendor"
			+ "\n"
			+ "5697-GEM"
			+ "\n"
			+ "(c)Example Vendor 1997,2001"
			+ "\n"
			+ "All rights reserved";

	private static final String CLASS_NAME = "IhsIPSDServPtsStaticRec";

	/**
	 * Slot-name keys used both to register each column in the static block and to look it up in
	 * the getters below.
	 */
	public static final String SERVICE_POINT = "Service_Point";
	public static final String SYSTEM = "System";
	public static final String HOST_NAME = "Host_Name";
	public static final String IP_ADDRESS = "IP_Address";
	public static final String NV_DOMAIN = "NV_Domain";
	public static final String MVS_PROCEDURE = "MVS_Procedure";

	/**
	 * Service-point type value that IhsIPSDSessDataCmd compares against, case-sensitively, to
	 * choose its collection command.
	 */
	public static final String TN3270_SERVICE_POINT_TYPE = "TN3270";

	private static final String RASformatBaseSlots = CLASS_NAME + ":formatBaseSlots()";
	private static final String RASgetColumnName = CLASS_NAME + ":getColumnName";
	private static final String RASgetColumnSize = CLASS_NAME + ":getColumnSize";
	private static final String RASgetSortOrder = CLASS_NAME + ":getSortOrder";

	/**
	 * Shared template record; it is filled only by the static block below and never replaced.
	 */
	private static IhsIPSDServPtsRec staticServPtsRec_ = new IhsIPSDServPtsRec(null, 0, null);

	/**
	 * Default widths passed as each column's size, so getColumnSize(HOST_NAME) returns 190 and
	 * getColumnSize(SYSTEM) returns 58.
	 */
	private static final int SERVICE_POINT_DEFAULT_COLUMN_SIZE = 88;
	private static final int SYSTEM_DEFAULT_COLUMN_SIZE = 58;
	private static final int HOST_NAME_DEFAULT_COLUMN_SIZE = 190;
	private static final int IP_ADDRESS_DEFAULT_COLUMN_SIZE = 90;
	private static final int NV_DOMAIN_DEFAULT_COLUMN_SIZE = 110;
	private static final int MVS_PROCEDURE_DEFAULT_COLUMN_SIZE = 110;

	/**
	 * Headers are read from the text bundle once, at class load, so they keep the text current at
	 * that moment.
	 */
	static
	{
		IhsTextBundle ihsIPSDNlsText_ = IhsIPSD.get();

		staticServPtsRec_.addSlot(new IhsAttribute(SERVICE_POINT, new IhsColumnValue(new IhsColumnStringAttrib(), ihsIPSDNlsText_.getText("SpServicePointCol"), new IhsSortOrder(IhsSortOrder.ASC), SERVICE_POINT_DEFAULT_COLUMN_SIZE)));

		staticServPtsRec_.addSlot(new IhsAttribute(SYSTEM, new IhsColumnValue(new IhsColumnStringAttrib(), ihsIPSDNlsText_.getText("SpSystemCol"), new IhsSortOrder(IhsSortOrder.ASC), SYSTEM_DEFAULT_COLUMN_SIZE)));

		staticServPtsRec_.addSlot(new IhsAttribute(HOST_NAME, new IhsColumnValue(new IhsColumnStringAttrib(), ihsIPSDNlsText_.getText("SpHostNameCol"), new IhsSortOrder(IhsSortOrder.ASC), HOST_NAME_DEFAULT_COLUMN_SIZE)));

		staticServPtsRec_.addSlot(new IhsAttribute(IP_ADDRESS, new IhsColumnValue(new IhsColumnStringAttrib(), ihsIPSDNlsText_.getText("SpIpAddressCol"), new IhsSortOrder(IhsSortOrder.ASC), IP_ADDRESS_DEFAULT_COLUMN_SIZE)));

		staticServPtsRec_.addSlot(new IhsAttribute(NV_DOMAIN, new IhsColumnValue(new IhsColumnStringAttrib(), ihsIPSDNlsText_.getText("SpNetViewDomainCol"), new IhsSortOrder(IhsSortOrder.ASC), NV_DOMAIN_DEFAULT_COLUMN_SIZE)));

		staticServPtsRec_.addSlot(new IhsAttribute(MVS_PROCEDURE, new IhsColumnValue(new IhsColumnStringAttrib(), ihsIPSDNlsText_.getText("SpMvsProcedureCol"), new IhsSortOrder(IhsSortOrder.ASC), MVS_PROCEDURE_DEFAULT_COLUMN_SIZE)));
	}

	private IhsIPSDServPtsStaticRec()
	{
	}

	/**
	 * Delegates to the template record's formatSlots with true; the returned enumeration comes
	 * entirely from that method.
	 */
	public static Enumeration formatBaseSlots()
	{
		if (IhsRAS.traceOn(16, 256))
			IhsRAS.methodEntryExit(RASformatBaseSlots);

		return staticServPtsRec_.formatSlots(true);
	}

	/**
	 * The assertion fails for a name that was never registered, instead of letting the cast below
	 * fail later.
	 */
	public static String getColumnName(String fullSlotName_)
	{
		String rc = null;

		IhsAttribute attr = getSlotValue(fullSlotName_);
		IhsAssert.notNull(attr);

		rc = ((IhsColumnValue) attr.getValue()).getColumnHeader();

		if (IhsRAS.traceOn(16, 256))
		{
			IhsRAS.methodEntryExit(RASgetColumnName, IhsRAS.toString(fullSlotName_), IhsRAS.toString(rc));
		}

		return rc;
	}

	/**
	 * The slot's value is cast to IhsColumnValue, which holds for all six registered slots.
	 */
	public static int getColumnSize(String fullSlotName_)
	{
		int rc = 0;

		IhsAttribute attr = getSlotValue(fullSlotName_);

		rc = ((IhsColumnValue) attr.getValue()).getColumnSize();

		if (IhsRAS.traceOn(16, 256))
		{
			IhsRAS.methodEntryExit(RASgetColumnSize, IhsRAS.toString(fullSlotName_), String.valueOf(rc));
		}

		return rc;
	}

	/**
	 * Every getter in this class goes through this lookup, so all share the same template record.
	 */
	public static IhsAttribute getSlotValue(String fullSlotName_)
	{
		return staticServPtsRec_.getSlotValue(fullSlotName_);
	}

	/**
	 * Every registered column starts with an ascending sort order, so this returns that order
	 * unless something has changed the shared record.
	 */
	public static IhsSortOrder getSortOrder(String fullSlotName_)
	{
		IhsSortOrder rc = null;

		IhsAttribute attr = getSlotValue(fullSlotName_);

		rc = ((IhsColumnValue) attr.getValue()).getSortOrder();

		if (IhsRAS.traceOn(16, 256))
		{
			IhsRAS.methodEntryExit(RASgetSortOrder, IhsRAS.toString(fullSlotName_), IhsRAS.toString(rc));
		}

		return rc;
	}
}
