package com.syrerio.ihs.client.action;

import java.awt.Label;

/**
 * Cell of the list of suspended resources that keeps the resource of its row, so getResInfoAt can
 * map the cell back to it.
 */
class IhsListSuspendedResourceGridLabel extends Label
                                        implements IhsIResInfoGridComponent
{
	private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
	"5697-GEM\n" +
	"(c)Example Corp 1997,2001\n" +
	"All rights reserved";

	private IhsResInfo resInfo_ = null;

	IhsListSuspendedResourceGridLabel(String s, IhsResInfo resInfo) {
		super(s);
		resInfo_ = resInfo;
	}

	public IhsResInfo getResInfo() {
		return resInfo_;
	}
}
