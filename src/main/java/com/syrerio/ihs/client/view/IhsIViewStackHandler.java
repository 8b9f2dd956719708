/*
 * Receives a single callback carrying the IhsAView that was selected.
 */
package com.syrerio.ihs.client.view;

public interface IhsIViewStackHandler
{
    static final String COPYRIGHT = "Licensed Materials-Property Acme Software\n" +
									"5697-GEM\n(c)Acme Software 1997,2001\n" +
									"All rights reserved";
    
	public void viewSelected(IhsAView view);
}
