/*
 * Holds a fixed table of the user-status columns a view can show, and reads the matching cell
 * value from an IhsUserStatusDetail. The static block fills the table once, when the class loads.
 * It gives each of six keys an attribute type, a header text from resource properties and an
 * ascending sort order. getValue and getAttribute are used as a pair, as the quick sort does:
 * getValue supplies two cell objects and getAttribute(column).compare orders them, so each key's
 * value type must match its attribute.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.commondefs.IhsAColumnAttrib;
import com.syrerio.ihs.client.commondefs.IhsColumnDateAttrib;
import com.syrerio.ihs.client.commondefs.IhsColumnIntegerAttrib;
import com.syrerio.ihs.client.commondefs.IhsColumnStringAttrib;
import com.syrerio.ihs.client.commondefs.IhsColumnValue;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.nls.IhsListSuspendedResourceProp;
import com.syrerio.ihs.client.nls.IhsResInfoProp;

import java.util.Enumeration;
import java.util.Hashtable;

public class IhsUserStatusDetailColumnValues {

	//I18NOK:DEFINITION
	public static final String MASK = "user_status_mask";
	public static final String VALUE = "user_status_value";
	public static final String OPERATOR = "user_status_operator";
	public static final String TIMESTAMP = "user_status_timestamp";
	public static final String NOTE = "user_status_note";
	public static final String RESUME = "user_status_resume_method";
	public static final String NOTE_TIMESTAMP = "user_status_note_timestamp";
	public static final String NOTE_OPERATOR = "user_status_note_operator";

	/**
	 * Keyed by the column constants; NOTE_TIMESTAMP and NOTE_OPERATOR are never put, so only six
	 * keys exist.
	 */
	private static Hashtable attribTable_;
	static {
		attribTable_ = new Hashtable();
		attribTable_.put(MASK,
				new IhsColumnValue(new IhsColumnIntegerAttrib(), IhsResInfoProp.get().getText("RI_Column_UserStatus_Mask"), new IhsSortOrder(IhsSortOrder.ASC)));
		attribTable_.put(VALUE, new IhsColumnValue(new IhsColumnIntegerAttrib(), IhsResInfoProp.get().getText("RI_Column_Value"), new IhsSortOrder(IhsSortOrder.ASC)));
		attribTable_.put(OPERATOR, new IhsColumnValue(new IhsColumnStringAttrib(), IhsResInfoProp.get().getText("RI_Column_Operator"), new IhsSortOrder(IhsSortOrder.ASC)));
		attribTable_.put(NOTE, new IhsColumnValue(new IhsColumnStringAttrib(), IhsResInfoProp.get().getText("RI_Column_Note"), new IhsSortOrder(IhsSortOrder.ASC)));
		attribTable_.put(TIMESTAMP, new IhsColumnValue(new IhsColumnDateAttrib(), IhsResInfoProp.get().getText("RI_Column_Timestamp"), new IhsSortOrder(IhsSortOrder.ASC)));
		attribTable_.put(RESUME, new IhsColumnValue(new IhsColumnStringAttrib(), IhsListSuspendedResourceProp.get().getText("RESUME_COLUMN"), new IhsSortOrder(IhsSortOrder.ASC)));
	}

	/**
	 * Enumerates the six keys in Hashtable order, which is unspecified and need not match
	 * declaration order.
	 */
	public static Enumeration getAllColumns() {
		return attribTable_.keys();
	}

	/**
	 * The key must be one of the six in the table; any other key makes get return null, and the
	 * next call then throws NullPointerException. The same holds for the three lookups below.
	 */
	public static IhsAColumnAttrib getAttribute(String key) {
		IhsColumnValue value = (IhsColumnValue) attribTable_.get(key);
		return value.getAttribute();
	}

	public static String getColumnHeader(String key) {
		IhsColumnValue value = (IhsColumnValue) attribTable_.get(key);
		return value.getColumnHeader();
	}

	public static int getColumnSize(String key) {
		IhsColumnValue value = (IhsColumnValue) attribTable_.get(key);
		return value.getColumnSize();
	}

	public static IhsSortOrder getSortOrder(String key) {
		IhsColumnValue value = (IhsColumnValue) attribTable_.get(key);
		return value.getSortOrder();
	}

	/**
	 * Returns a boxed Integer for MASK and VALUE, an IhsDate for TIMESTAMP and strings for the
	 * rest, fitting each column's attribute; any other key, including NOTE_TIMESTAMP and
	 * NOTE_OPERATOR, yields null.
	 */
	public static Object getValue(IhsUserStatusDetail detail, String key) {
		Object aValue = null;
		if (key.equals(MASK)) {
			aValue = new Integer(detail.getMask());
		} else if (key.equals(VALUE)) {
			aValue = new Integer(detail.getValue());
		} else if (key.equals(OPERATOR)) {
			aValue = detail.getOperator();
		} else if (key.equals(TIMESTAMP)) {
			aValue = detail.getTimestampAsDate();
		} else if (key.equals(NOTE)) {
			aValue = detail.getNote();
		} else if (key.equals(RESUME)) {
			// The automatic text when value and mask share a bit, for example value 0x5 with mask
			// 0x4; otherwise the manual text.
			aValue = detail.getResumeString();
		}
		return aValue;
	}
}
