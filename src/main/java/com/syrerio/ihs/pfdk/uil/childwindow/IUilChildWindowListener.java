package com.syrerio.ihs.pfdk.uil.childwindow;

import java.util.EventListener;

/**
 * Listener of a UilChildWindow: told when the child window is closed by its (return) key action
 * or cancelled.
 */
public interface IUilChildWindowListener extends EventListener
{
	void UilChildWindowClosing(UilChildWindowEvent event);

	void UilChildWindowCancelled(UilChildWindowEvent event);
}
