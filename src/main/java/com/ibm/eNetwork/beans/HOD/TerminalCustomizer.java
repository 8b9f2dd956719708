/*
 * Session customizer that also adds the screen to its session data panels.
 */
package com.ibm.eNetwork.beans.HOD;

public class TerminalCustomizer extends SessionCustomizer
{
	public TerminalCustomizer()
	{
		addScreen();
	}
}
