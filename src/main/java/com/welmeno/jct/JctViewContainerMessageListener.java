package com.welmeno.jct;

public interface JctViewContainerMessageListener extends JctListener
{

	/**
	 * Receives a view container message event.
	 */
	public void jctViewContainerMessage( JctViewContainerMessageEvent pEvent );

}
