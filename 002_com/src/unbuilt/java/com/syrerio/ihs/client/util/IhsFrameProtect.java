package com.syrerio.ihs.client.util;

import java.awt.Cursor;
import java.awt.Frame;

/**
 * A mutex that protects access to a [UI] frame.  Access protection is
 * a software-only implementation.  Access is "blocked" by changing the
 * cursor.  It is the application's responsibility to test for exclusive
 * access before performing a task or initiating an operation.
 *
 * <p>
 * Note:  This may not work.  There are too many users of the cursor.
 * Note:  Warning.  Print a warning message if is protected/unprotect called,
 * and the mutex is not in a valid state.
 *
 */
public class IhsFrameProtect extends IhsAMultipleUseAction {
	private static final String COPYRIGHT =
		"Licensed Materials-Property of Sample Company\n" + "5697-ENV\n" + "(c)Sample Company 1997,2002\n" + "All rights reserved";

	private Frame frame_;
	private Cursor cursorAtStart_;

	/**
	 * Not to be used.
	 */
	private IhsFrameProtect() {
	}

	/**
	 * Constructor,
	 *
	 * @param frame The frame to protect
	 */
	public IhsFrameProtect(Frame frame) {
		frame_ = frame;
	}

	/**
	 * Cleanup for garbage collection.
	 */
	protected void close() {
		// After close, startAction and stopAction would dereference a null frame, so the object
		// must not be protected again.
		frame_ = null;
		cursorAtStart_ = null;
	}

	/**
	 * Return frame that this object protects.
	 *
	 * @return Frame The frame
	 */
	public final Frame getFrame() {
		return frame_;
	}

	/**
	 * Return true if this frame is protected, otherwise
	 * return false.
	 *
	 * @return boolean If this frame is protected
	 */
	public final boolean isProtected() {
		return isStarted();
	}

	/**
	 * Protect this frame.  Access is "blocked" by changing the cursor.
	 */
	public final void protect() {
		start();
	}
	/**
	 * Change the cursor to the busy sign.
	 */
	protected void startAction() {
		// The current cursor must be saved before the wait cursor is set. Reversing the two would
		// make stopAction restore the wait cursor.
		cursorAtStart_ = frame_.getCursor();
		frame_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}
	/**
	 * Restore the cursor to its original form.
	 */
	protected void stopAction() {
		// This restores whichever cursor was active when protection started, not a default cursor.
		frame_.setCursor(cursorAtStart_);
	}

	/**
	 * Unconditionally keep unprotecting this frame until the frame
	 * is in an unprotected state.  The correct use for this is to
	 * be able to create a temporary [use], and to insure the frame
	 * is in an unprotected state after the temporary [use] terminates.
	 *
	 */
	public final void unconditionallyUnprotect() {
		// The loop ends only once isStarted() reports false, so it depends on stop() eventually
		// clearing that state.
		while (isProtected()) {
			unprotect();
		}
	}
	/**
	 * [Complete] protection of this frame.  Restore the cursor to its
	 * original form.
	 */
	public final void unprotect() {
		stop();
	}
}
