/*
 * Callback notified through filterChanged when a filter changes; it extends EventListener so
 * instances can be held in a Swing EventListenerList, as UilAbstractFilter does.
 */
package com.syrerio.ihs.pfdk.uil.sftable;

import java.util.EventListener;

public interface IUilFilterListener extends EventListener
{
	static final String COPYRIGHT="Licensed Materials - Property of Example Systems\n5698-PFW\n(C)Copyright by Example Systems, an Example Company 1999.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	void filterChanged(UilFilterEvent filterEvent);
}
