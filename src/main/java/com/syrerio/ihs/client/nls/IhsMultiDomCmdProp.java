/*
 * Provides a single cached instance, created on the first get() call, that reports the fixed
 * bundle name IhsMultiDomCmdPropX, along with twelve string keys whose values equal their field
 * names.
 */
package com.syrerio.ihs.client.nls;

public class IhsMultiDomCmdProp extends IhsTextBundle {
	private static final String COPYRIGHT = "Licensed Materials-Property of Acme Systems\n5697-ENV\n(c)Acme Systems 1997,2003\nAll rights reserved";

	public static IhsMultiDomCmdProp get() {
		if (IhsMultiDomCmdProp_ == null) {
			IhsMultiDomCmdProp_ = new IhsMultiDomCmdProp();
		}
		return IhsMultiDomCmdProp_;
	}

	public String getBundleName() {
		return bundleName_;
	}

	private static IhsMultiDomCmdProp IhsMultiDomCmdProp_ = null;
	private static final String bundleName_ = "IhsMultiDomCmdPropX";

	/**
	 * The keys are compile-time constants, so callers get the literal copied in when compiled; a
	 * changed value reaches them only after they are recompiled.
	 */
	public static final String DialogTitle = "DialogTitle";
	public static final String CommandBoxTitle = "CommandBoxTitle";
	public static final String KnownString = "KnownString";
	public static final String SelectString = "SelectString";
	public static final String OwnerNameColumn = "OwnerNameColumn";
	public static final String RepStatusColumn = "RepStatusColumn";
	public static final String TimeColumn = "TimeColumn";
	public static final String ResourceName = "ResourceName";
	public static final String CalculatedStatus = "CalculatedStatus";
	public static final String SendButton = "SendButton";
	public static final String CancelButton = "CancelButton";
	public static final String HelpButton = "HelpButton";
}
