package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.util.IhsJFrameProtect;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Cursor;

/**
 * Protects an IhsSDSessionDataFrame while an action runs: on start some menu items
 * are disabled and the session data table is disabled with a wait cursor, on stop
 * they are enabled again.
 */
class IhsProtectSDF extends IhsJFrameProtect
{
	private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
	private static final String CLASS_NAME = "IhsProtectSDF";
	
	/**
	 * RAS resource names.
	 */
	private static final String RASstartAction = CLASS_NAME + ":startAction";
	private static final String RASstopAction = CLASS_NAME + ":stopAction";
	
	/**
	 * Kept as the concrete frame type so its table, menu items and status line can be reached; the
	 * superclass gets the same object.
	 */
	private IhsSDSessionDataFrame frame_;
	
	/**
	 * Constructor - instantiate an IhsProtectSDF.
	 * @param aFrame the frame to be protected.
	 */
	IhsProtectSDF(IhsSDSessionDataFrame aFrame) {
		super(aFrame);
		
		frame_ = aFrame;
	}
	
	protected final void startAction()
	{
		boolean tflag = IhsRAS.traceOn(16, 2);
		long st = 0;
		if (tflag) st = IhsRAS.methodEntry(RASstartAction);

		// The superclass protection runs first, then the frame-specific disabling; stopAction
		// keeps the same order on the way back.
		super.startAction();
		// disable some menu bar items.
		frame_.enableMenuItems(1005);
		
		// disable the session data table.
		if (frame_.sessDataJTable_ !=  null) {
			// The table can be null, so only an existing table is disabled and given the wait
			// cursor; stopAction restores both under the same check.
			frame_.sessDataJTable_.setEnabled(false);
			frame_.sessDataJTable_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
		}
		if (tflag) IhsRAS.methodExit(RASstartAction, st);
	}
	
	protected final void stopAction()
	{
		boolean tflag = IhsRAS.traceOn(16, 2);
		long st = 0;
		if (tflag) st = IhsRAS.methodEntry(RASstopAction);

		super.stopAction();
		// enable some menu bar items...assuming we have a session.
		if (frame_.isClientUp()) frame_.enableMenuItems(1004);

		// enable the session data table.
		if (frame_.sessDataJTable_ !=  null) {
			frame_.sessDataJTable_.setEnabled(true);
			frame_.sessDataJTable_.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		// Without a client session the menu items stay disabled and the status line is left as it
		// was.
		if (frame_.isClientUp()) frame_.setStatusMsg ("             ");
		if (tflag) IhsRAS.methodExit(RASstopAction, st);
	}
} // end class IhsProtectSDF
