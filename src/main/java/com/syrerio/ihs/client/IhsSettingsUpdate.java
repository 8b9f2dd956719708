package com.syrerio.ihs.client;

import com.syrerio.ihs.client.commondefs.IhsAObserverUpdate;

/**
 * This class is an observer update payload for settings changes.
 *
 */
public class IhsSettingsUpdate extends IhsAObserverUpdate
	{
	//-- Constants

	private final static String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";

}
