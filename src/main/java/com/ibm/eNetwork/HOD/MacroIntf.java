/*
 * Declares what a macro component offers: its macro manager, manager and button-text visibility, a
 * parent frame, and starting, playing, recording, stopping and pausing macros.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.beans.HOD.intf.MacroManagerIntf;

import java.awt.Frame;

public interface MacroIntf
{
	public MacroManagerIntf getMacroManager();

	public void setButtonTextVisible(boolean visible);

	public void setFrame(Frame frame);

	public boolean isManagerVisible();

	public void setManagerVisible(boolean isVisible);

	public void autoStart(String qualifier);

	/**
	 * Declared with a checked Exception, so every caller must catch or rethrow it.
	 */
	public void startMacro(String id) throws Exception;

	public void play();
	public void record();
	public void stop();
	public void pause();

	public void dispose();

	public void playMacro(String siService);
}
