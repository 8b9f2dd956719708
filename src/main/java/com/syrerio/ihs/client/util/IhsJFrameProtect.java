package com.syrerio.ihs.client.util;

import java.awt.Cursor;
import java.awt.Frame;

import javax.swing.JFrame;

/**
 * Shows the wait cursor on a frame while protected and restores the earlier cursor when
 * unprotected.
 */
public class IhsJFrameProtect extends IhsAMultipleUseAction {

	  private static final String COPYRIGHT =
	     "Licensed Materials-Property Example Corp\n" +
	     "5697-GEM\n" +
	     "(c)Example Corp 1997,2001\n" +
	     "All rights reserved";

	// JFrame this Action is protecting	  
	private JFrame frame_;

	//  Cursor at start of protection
	private Cursor cursorAtStart_;
	
	//private constructor
	private IhsJFrameProtect(){};
	
	public IhsJFrameProtect(JFrame frame){
		
		//Hold reference to frame
		frame_ = frame;
		
	}//end constructor
	
	// release references held by this action
	protected void close() {
		frame_ = null;
		cursorAtStart_ = null;
	}

	public final Frame getFrame() {
		return frame_;
	}

	public final boolean isProtected() {
		return isStarted();
	}

	public final void protect() {
		start();
	}

	protected void startAction() {
       
		// Saved before the wait cursor is set so stopAction can put back the same cursor.
		cursorAtStart_ = frame_.getCursor();
		
		frame_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	protected void stopAction() {
		
		frame_.setCursor(cursorAtStart_);
		
	}

	public final void unconditionallyUnprotect() {
		
		// Keeps calling unprotect until isProtected reports false.
		while(isProtected())
			unprotect();
	
	}

	public final void unprotect() {
		
		stop();
		
	}

}
