/*
 * Carries one asynchronous request as an integer request type plus an untyped response object,
 * parameter object and up to four method-argument objects, all fixed at construction because the
 * class has no setters. Every shorter constructor delegates to the seven-argument one and fills
 * the arguments it lacks with null, so the getter for an argument that was never passed returns
 * null. What each request type means, and how the objects are used, is decided by the code that
 * reads the getters.
 */
package com.syrerio.ihs.client.view;

public class IhsAsynchReq {

  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME = "IhsAsynchReq";

  private static final String RASconstructor1 = CLASS_NAME + ":IhsAsynchReq(requestType, responseObject, paramObject)";
  private static final String RASconstructor2 = CLASS_NAME + ":IhsAsynchReq(requestType, responseObject, paramObject, methodParmObj1";
  private static final String RASconstructor3 = CLASS_NAME + ":IhsAsynchReq(requestType, responseObject, paramObject, methodParmObj1, methodParmObj2";
  private static final String RASconstructor4 = CLASS_NAME + ":IhsAsynchReq(requestType, responseObject, paramObject, methodParmObj1, methodParmObj2, methodParmObj3";
  private static final String RASconstructor5 = CLASS_NAME + ":IhsAsynchReq(requestType, responseObject, paramObject, methodParmObj1, methodParmObj2, methodParmObj3, methodParmObj4";

  /**
   * Any int is accepted with no range check and is returned unchanged by getRequestType.
   */
  private int requestType_;
  /**
   * The response and parameter objects are stored as plain Object, so callers must cast what
   * getResponseObj and getParmObj return to the type they expect.
   */
  private Object responseObject_;
  private Object paramObject_;
  //objects to be passed as parms on a method call
  private Object methodParmObj1_ = null;
  private Object methodParmObj2_ = null;
  private Object methodParmObj3_ = null;
  private Object methodParmObj4_ = null;

  public IhsAsynchReq (int requestType, Object responseObject, Object paramObject) {

  	// Delegating first means the seven-argument constructor stores every field and writes its own
  	// trace entry; with tracing on, this constructor then writes a second entry under its own
  	// name.
  	this(requestType, responseObject, paramObject, null, null, null, null);

    if (com.syrerio.ihs.reuse.ras.IhsRAS.traceOn(512, 16))
    {
      com.syrerio.ihs.reuse.ras.IhsRAS.methodEntryExit(RASconstructor1,
				com.syrerio.ihs.reuse.ras.IhsRAS.toString(requestType),
				com.syrerio.ihs.reuse.ras.IhsRAS.toString(responseObject),
				com.syrerio.ihs.reuse.ras.IhsRAS.toString(paramObject));
    }
  }

  public IhsAsynchReq (int requestType, Object responseObject, Object paramObject, Object methodParmObj1) {

  	// The three trailing nulls mean getMethodParmObj2, 3 and 4 return null for a request built
  	// this way.
  	this(requestType, responseObject, paramObject, methodParmObj1, null, null, null);

    if (com.syrerio.ihs.reuse.ras.IhsRAS.traceOn(512, 16))
    {
      com.syrerio.ihs.reuse.ras.IhsRAS.methodEntryExit(RASconstructor2,
				com.syrerio.ihs.reuse.ras.IhsRAS.toString(requestType),
				com.syrerio.ihs.reuse.ras.IhsRAS.toString(responseObject),
				com.syrerio.ihs.reuse.ras.IhsRAS.toString(paramObject),
				com.syrerio.ihs.reuse.ras.IhsRAS.toString(methodParmObj1));
    }
  }

  public IhsAsynchReq (int requestType, Object responseObject, Object paramObject, Object methodParmObj1, Object methodParmObj2) {

  	this(requestType, responseObject, paramObject, methodParmObj1, methodParmObj2, null, null);

    if (com.syrerio.ihs.reuse.ras.IhsRAS.traceOn(512, 16))
    {
      com.syrerio.ihs.reuse.ras.IhsRAS.methodEntryExit(RASconstructor3,
				com.syrerio.ihs.reuse.ras.IhsRAS.toString(requestType),
				com.syrerio.ihs.reuse.ras.IhsRAS.toString(responseObject),
				com.syrerio.ihs.reuse.ras.IhsRAS.toString(paramObject),
				com.syrerio.ihs.reuse.ras.IhsRAS.toString(methodParmObj1));
    }
  }

  public IhsAsynchReq (int requestType, Object responseObject, Object paramObject, Object methodParmObj1, Object methodParmObj2, Object methodParmObj3) {

  	this(requestType, responseObject, paramObject, methodParmObj1, methodParmObj2, methodParmObj3, null);

    if (com.syrerio.ihs.reuse.ras.IhsRAS.traceOn(512, 16))
    {
      com.syrerio.ihs.reuse.ras.IhsRAS.methodEntryExit(RASconstructor4,
				com.syrerio.ihs.reuse.ras.IhsRAS.toString(requestType),
				com.syrerio.ihs.reuse.ras.IhsRAS.toString(responseObject),
				com.syrerio.ihs.reuse.ras.IhsRAS.toString(paramObject),
				com.syrerio.ihs.reuse.ras.IhsRAS.toString(methodParmObj1));
    }
  }

  /**
   * This is the only constructor that assigns fields, and every other constructor passes through
   * it, so a new field set here is set on every construction path.
   */
  public IhsAsynchReq (int requestType, Object responseObject, Object paramObject, Object methodParmObj1, Object methodParmObj2, Object methodParmObj3, Object methodParmObj4) {
    requestType_ = requestType;
    responseObject_ = responseObject;
    paramObject_ = paramObject;
    methodParmObj1_ = methodParmObj1;
    methodParmObj2_ = methodParmObj2;
    methodParmObj3_ = methodParmObj3;
    methodParmObj4_ = methodParmObj4;

    if (com.syrerio.ihs.reuse.ras.IhsRAS.traceOn(512, 16))
    {
      com.syrerio.ihs.reuse.ras.IhsRAS.methodEntryExit(RASconstructor5,
				com.syrerio.ihs.reuse.ras.IhsRAS.toString(requestType),
				com.syrerio.ihs.reuse.ras.IhsRAS.toString(responseObject),
				com.syrerio.ihs.reuse.ras.IhsRAS.toString(paramObject),
				com.syrerio.ihs.reuse.ras.IhsRAS.toString(methodParmObj1));
    }
  }

  /**
   * Each method-argument getter returns null when the chosen constructor did not take that
   * argument; for example, the three-argument constructor leaves all four null.
   */
  public final Object getMethodParmObj1() {
    return methodParmObj1_;
  }

  public final Object getMethodParmObj2() {
    return methodParmObj2_;
  }

  public final Object getMethodParmObj3() {
    return methodParmObj3_;
  }

  public final Object getMethodParmObj4() {
    return methodParmObj4_;
  }

  public final Object getParmObj() {
    return paramObject_;
  }

	public final int getRequestType() {
		return requestType_;
	}

	public final Object getResponseObj() {
		return responseObject_;
	}
}
