package com.syrerio.ihs.client.util;

import java.awt.Frame;

/**
 * A frame that can be protected through an IhsFrameProtect,
 * whose protector may be replaced. */

public abstract class IhsAProtectedFrame extends Frame
{
	private static final String COPYRIGHT =
			"Licensed Materials-Property of Sample Vendor\n"
					+ "5697-ENV\n"
					+ "(c)Sample Vendor 1997,2002\n"
					+ "All rights reserved";

	private IhsFrameProtect protecter_ = new IhsFrameProtect(this);

	/**
	 * Constructor for IhsAProtectedFrame
	 */
	public IhsAProtectedFrame(String title)
	{
		super(title);
	}

	/**
	 * This frame has closed.  Clean up any resources used by this frame
	 */
	public void close()
	{
		// The protector is closed once and then dropped. After close, isProtected, protect,
		// unprotect and setProtector must not be called, since they use protecter_ without a null
		// check.
		if (protecter_ != null)
		{
			protecter_.close();
			protecter_ = null;
		}
	}

	/**
	 * Returns the protector for this frame.
	 * 
	 * @return the protector for this frame.
	 *  
	 */
	public final IhsFrameProtect getProtecter()
	{
		return protecter_;
	}

	public final boolean isProtected()
	{
		return protecter_.isStarted();
	}

	/**
	 * Protects this frame through its protector.
	 */
	public final void protect()
	{
		protecter_.protect();
	}

	/**
	 * Requests the focus and brings this frame to the front.
	 */
	public void requestFocus()
	{
		// toFront also raises the frame, not just its focus.
		super.requestFocus();
		toFront();
	}

	/**
	 * Specifies a nonstandard protector for this frame.
	 * All protection by the current protector is removed first.
	 * 
	 * @param newProtecter the new IhsFrameProtect for this class.
	 */
	public final void setProtector(IhsFrameProtect newProtecter)
	{
		// The old protector is fully unprotected but not closed before it is replaced.
		unconditionallyUnprotect();
		protecter_ = newProtecter;
	}

	/**
	 * Calls unprotect repeatedly until the protector no longer reports started. This undoes any
	 * number of earlier protect calls.
	 */
	public final void unconditionallyUnprotect()
	{
		while (isProtected()) {
			unprotect();
		}
	}

	/**
	 * Unprotects this frame through its protector.
	 */
	public final void unprotect()
	{
		protecter_.unprotect();
	}
}
