package com.syrerio.ihs.pfdk.uil.sftable;

import java.util.EventObject;

/**
 * Event sent by a filter (UilAbstractFilter) to its IUilFilterListeners when its state or
 * criteria change; the source is the filter.
 */
public class UilFilterEvent extends EventObject
{
	public UilFilterEvent(Object source)
	{
		super(source);
	}
}
