package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;

/**
 * A Unique version of IhsJAAR which is also authoritative
 * for processing its reply.  This abstract class assigns a reply class a
 * unique identity.  The problem being that a reply could be returned to
 * the wrong actionable in the case where two or more instances of the
 * actionable class exist, each requiring a unique reply.
 *
 */

public abstract class IhsJAAR_AReply {
	//
	//	REVIEW:  Consider modifying this into a true replacement for
	//	IhsJAAR.  Before doing this, consider if this model is more
	//	desireable than the current model.
	//
	//	NOTE:  The term "reply reference" is used in an attempt
	//	to make it clear how the focal role of this object,
	//	and to help the design sink in.
	//

	private static final String COPYRIGHT =
		"Licensed Materials-Property of Sample Company\n" + "5697-ENV\n" + "(c)Sample Company 1997,2002\n" + "All rights reserved";

	private static final String CLASS_NAME = "IhsJAAR_AReply";

	private static final String RAScon =
		CLASS_NAME + ":" + "IhsJAAR_AReply";

	//
	//	Counter used to assign an identity to an object.  The identity
	//	field is instance.  The Counter is static (class-based).
	//
	private static int nextIAm_ = 1;

	public IhsJAAR_AReply(Frame frame) {
		frame_ = frame;

		if (IhsRAS.traceOn(256, 16)) {
			IhsRAS.methodEntryExit(RAScon, toString());
		}
	}

	/**
	 * Process the exception thrown by the actionable indicated by the
	 * AA parameter.  This is extremely asynchronous.
	 *
	 * @param action - The actionable
	 * @param ex -  The exception thrown
	 */
	public abstract void handleException(IhsAAction action, Exception ex);

	/**
	 * Process the reply returned by the actionable indicated by the
	 * AA parameter.  This is extremely asynchronous.
	 *
	 * @param action  The actionable
	 * @param response  The response produced by the actionable
	 */
	public abstract void handleReply(IhsAAction action, IhsActionResponse response);

	/**
	 * Return the associated AWT frame.  This may be of benefit to
	 * the GUI, when the GUI needs to parent and AWT window.  It will
	 * also allow visual changes in the GUI to occur on the AWT thread.
	 *
	 * @return The GUI frame
	 */
	public final Frame getFrame() {
		return frame_;
	}

	/**
	 * Returns the assigned identity of this reply reference.
	 *
	 * @return the identity
	 */
	public final int getIAm() {
		// The identity lets a reply be matched to the instance that asked for it when several
		// instances of one actionable class exist.
		return iAm_;
	}

	/**
	 * Returns a String describing the object.
	 *
	 * @return a String
	 */
	public String toString() {
		// getFrame() is dereferenced here, so toString needs a non-null frame, including during
		// the constructor trace.
		String result = new StringBuffer("IhsJAAR_AReply[").append("IAm=").append(Integer.toString(getIAm())).append(",").append("frame=").append(getFrame().toString()).append("]").toString();
		return result;
	}
	private Frame frame_;
	/**
	 * Field initialisers run before the constructor body, so the identity is assigned before the
	 * trace calls toString. Each new instance takes the next counter value (1, 2, 3 and so on),
	 * shared across all subclasses.
	 */
	private int iAm_ = nextIAm_++;

}
