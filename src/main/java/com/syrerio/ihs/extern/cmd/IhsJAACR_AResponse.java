package com.syrerio.ihs.extern.cmd;

import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Asynchronous Command Response handler.  Abstract entity whose subclasses
 * contain the processing to execute when a Java-based <b><i>Exit Name</i></b>
 * completes.  This class represents the Client side response processing class
 * for sending shell commands to the server for execution.
 *
 */
public abstract class IhsJAACR_AResponse {
	////////////////////// CONSTANTS //////////////////////////////
	private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n" +
	"5697-GEM\n" +
	"(c)Acme Corp 1997,2001\n" +
	"All rights reserved";
	private static final String CLASS_NAME = "IhsJAACR_AResponse";
	private static final String RAScon = CLASS_NAME + ":IhsJAACR_AResponse";
	////////////////////// INSTANCE VARIABLES //////////////////////////////
	private Object userData1_;
	private Object userData2_;
	private Object userData3_;
	private Object userData4_;
	/**
	 * Set once in the constructor and never changed, so it identifies this handler for its whole
	 * life.
	 */
	private int iAm_;
	/**
	 * Shared by all instances and starting at 1, so handlers get 1, 2, 3 and so on in construction
	 * order; 0 is not assigned unless the counter wraps past Integer.MAX_VALUE.
	 */
	private static int nextIAm_ = 1;
	////////////////////// CONSTRUCTORS //////////////////////////////
	////////////////////////////////////////////////////////////////////////////////
	/**
	* <b><i>IhsJAACR_AResponse</i></b> constructor that configures the object.
	* This method calls the 4-argument
	* {@link #IhsJAACR_AResponse(Object, Object, Object, Object) IhsJAACR_AResponse constructor}
	* with <i>null</i> user data. </p>
	* 
	*/
	public IhsJAACR_AResponse() {
		// All four user data values are null, so the getters return null.
		this(null, null, null, null);
	}	
	////////////////////////////////////////////////////////////////////////////////
	/**
	* <b><i>IhsJAACR_AResponse</i></b> constructor that configures the object.  If tracing is
	* enabled, an entry/exit trace record containing the
	* <i>toString()</i> form of this object is written.  The <i>iAm</i> unique identifier
	* value is assigned to the object.
	* <p><b>Usage Notes:</b></p><ul><ul>
	* <li>No checking is performed on any of the input objects.</li>
	* </ul></ul></p>
	* 
	* @param userData1 Object that provides user-defined context.</p>
	* @param userData2 Object that provides user-defined context.</p>
	* @param userData3 Object that provides user-defined context.</p>
	* @param userData4 Object that provides user-defined context.</p>
	*/
	public IhsJAACR_AResponse (Object userData1, Object userData2, Object userData3, Object userData4) {
		// Setup the object.
		userData1_ = userData1;
		userData2_ = userData2;
		userData3_ = userData3;
		userData4_ = userData4;
		// Assign the unique request identifier.
		synchronized (IhsJAACR_AResponse.class) {
			iAm_ = nextIAm_++;
		}
		// Trace if enabled.
		if (IhsRAS.traceOn(256, 16))
			IhsRAS.methodEntryExit(RAScon, toString());
	}	
	////////////////////////////////////////////////////////////////////////////////
	/**
	* Produces the response when the request is handled locally.
	* The default implementation returns the given command parameters unchanged.
	*/
    public com.syrerio.ihs.client.action.IhsCmdParameters generateLocalResponse(com.syrerio.ihs.client.action.IhsCmdParameters cmdParms) {
      // The request object itself is returned, so handleResponse receives the same instance that
      // send filled with exitName, exitTimeout and syncRspToConsoleCmd.
      return (cmdParms);
    }
	////////////////////// PUBLIC METHODS //////////////////////////////
	/**
	* @return The unique identifier for this instance of the
	* <b><i>IhsJAACR_AResponse</i></b>.
	*/
	public final int getIAm() {
		// Fixed at construction; two handlers share a value only if the counter has wrapped.
		return iAm_;
	}
	////////////////////////////////////////////////////////////////////////////////
	/**
	* Gets the <i>userData1</i> object associated with the object.
	* This <i>userData1</i> represents user-defined contextual data.
	* @return Object associated with <i>userData1</i>.
	*/
	public final Object getUserData1() {
		return userData1_;
	}
	////////////////////////////////////////////////////////////////////////////////
	/**
	* Gets the <i>userData2</i> object associated with the object.
	* The specified <i>userData2</i> represents user-defined
	* contextual data.
	* @return Object associated with <i>userData2</i>.
	*/
	public final Object getUserData2() {
		return userData2_;
	}
	////////////////////////////////////////////////////////////////////////////////
	/**
	* Gets the <i>userData3</i> object associated with the object.
	* The specified <i>userData3</i> represents user-defined
	* contextual data.
	* @return Object associated with <i>userData3</i>.
	*/
	public final Object getUserData3() {
		return userData3_;
	}
	////////////////////////////////////////////////////////////////////////////////
	/**
	* Gets the <i>userData4</i> object associated with the object.
	* This <i>userData4</i> represents user-defined contextual data.
	* @return Object associated with <i>userData4</i>.
	*/
	public final Object getUserData4() {
		return userData4_;
	}
	////////////////////////////////////////////////////////////////////////////////
	/**
	* Handles an <b><i>Exception</i></b> raised while the request was processed.
	* Each subclass must provide an implementation of <i>handleException()</i>.
	* @param e Thrown <i>Exception</i> to be handled.
	*/
	public abstract void handleException (Exception e);
	////////////////////////////////////////////////////////////////////////////////
	/**
	* Subclasses override this method to provide their command response
	* handling activity.</p>
	* <p>Use care when implementing this method because it operates in the
	* context of the requesting thread.</p>
	* @param cmdParms <b><i>Command Parameters</i></b> related to the response
	* handling
	*/
	public abstract void handleResponse (IhsCmdParameters cmdParms);
	////////////////////////////////////////////////////////////////////////////////
	/**
	* @return The <i>String</i> representation of this object, a trace
	* representation suitable for debugging and diagnostic output.
	*/
	public String toString() {
		// This runs from the constructor when tracing is on, so a subclass override sees its own
		// fields before its constructor body has set them.
		StringBuffer sb = new StringBuffer(200);
		sb.append(CLASS_NAME).append("[")
		.append("IAm=").append(getIAm())
		.append(", uData1=").append(IhsRAS.toString(getUserData1()))
		.append(", uData2=").append(IhsRAS.toString(getUserData2()))
		.append(", uData3=").append(IhsRAS.toString(getUserData3()))
		.append(", uData4=").append(IhsRAS.toString(getUserData4()))
		.append("]");
		return new String(sb);
	}	
}
