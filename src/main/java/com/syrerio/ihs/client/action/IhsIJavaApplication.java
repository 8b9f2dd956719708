/*
 * Defines an application that runs as a Runnable and observes others as an Observer. It receives
 * its starting data through one of two setInitialValues overloads and exposes its thread along
 * with a notification hook.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.view.IhsResourceList;

import java.util.Observer;

public interface IhsIJavaApplication extends Runnable, Observer
{
	static String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
	"5697-GEM\n" +
	"(c)Example Corp 1997,2001\n" +
	"All rights reserved";

	public void setInitialValues( IhsAAction action,
								  IhsAJavaApplInitialData data,	  
								  IhsResourceList rl);

	public void setInitialValues(IhsAJavaApplInitialData data, IhsCmdParameters com);
	
	public Thread getThread();
	
	public void setThread(Thread thread);
	
	public void handleNotify(Object notificationObject);
}
