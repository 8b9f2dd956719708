/*
 * Declares a manager of request threads that java.util.Observer objects can register with, plus
 * calls named for a request thread starting or stopping and for cancelling them.
 */
package com.syrerio.ihs.client.view;

import java.util.Observer;

/**
* Interface for manager of request threads.
*/

public interface IhsIRequestThreadManager
{
    static final String COPYRIGHT = "Licensed Materials-Property Acme Software\n"
            + "5697-GEM\n" + "(c)Acme Software 1997,2001\n" + "All rights reserved";
    
	void addObserver(Observer obj);

	void cancelRequestThreads();

	void deleteObserver(Observer obj);

	void rtStarted();

	void rtStopped();	 
}
