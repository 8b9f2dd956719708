/*
 * Client-side proxy for OvTrapHandlerInterface that sends each call through the RemoteRef held by
 * RemoteStub. When the static block finds RemoteRef's four-argument invoke and every interface
 * Method, calls go through it with a per-method hash. Otherwise they use newCall, invoke and done
 * with an operation number and interfaceHash, writing arguments and reading results by hand. In
 * every method, RuntimeException and RemoteException pass through unchanged, and startTrapHandler
 * and stopTrapHandler also pass DBAccessException through. Any other checked exception is wrapped
 * in UnexpectedException.
 */
package ibm.nways.jdm;

public final class OvTrapHandler_Stub extends java.rmi.server.RemoteStub implements ibm.nways.jdm.OvTrapHandlerInterface,
		java.rmi.Remote {
	
	/**
	 * Same value as the skeleton's; only the newCall path sends it.
	 */
	private static final long interfaceHash = -8317553140256123078L;

	/**
	 * Array positions are the operation numbers 0 to 4 that the newCall path passes and the
	 * skeleton's switch expects.
	 */
	private static final java.rmi.server.Operation[] operations = {
	    new java.rmi.server.Operation("boolean deregisterForTraps(ibm.nways.jdm.OvRemoteTrapListenerInterface)"),
	    new java.rmi.server.Operation("java.lang.String getVersion()"),
	    new java.rmi.server.Operation("boolean registerForTraps(ibm.nways.jdm.OvRemoteTrapListenerInterface)"),
	    new java.rmi.server.Operation("void startTrapHandler()"),
	    new java.rmi.server.Operation("void stopTrapHandler()")
	};
	

	/**
	 * Decided once when the class loads and read by every remote method.
	 */
	private static boolean useNewInvoke;
	private static java.lang.reflect.Method deregisterForTrapsMethod;
	private static java.lang.reflect.Method getVersionMethod;
	private static java.lang.reflect.Method registerForTrapsMethod;
	private static java.lang.reflect.Method startTrapHandlerMethod;
	private static java.lang.reflect.Method stopTrapHandlerMethod;
	/**
	 * Class objects cached by the static block; each null check fills a field the first time it is
	 * needed.
	 */
	static java.lang.Class remoteRefClass;
	static java.lang.Class remoteClass;
	static java.lang.Class methodClass;
	static java.lang.Class objectArrayClass;
	static java.lang.Class listenerInterfaceClass;
	static java.lang.Class trapHandlerInterfaceClass;
	static {
		try {
			java.lang.Class supCl;
			if (remoteRefClass != null) supCl = remoteRefClass;
			else supCl = remoteRefClass = ibm.nways.jdm.OvTrapHandler_Stub.classForName("java.rmi.server.RemoteRef");
			java.lang.Class[] types = new java.lang.Class[4];
			if (remoteClass != null) types[0] = remoteClass; else types[0] = remoteClass = ibm.nways.jdm.OvTrapHandler_Stub.classForName("java.rmi.Remote");
			if (methodClass != null) types[1] = methodClass; else types[1] = methodClass = ibm.nways.jdm.OvTrapHandler_Stub.classForName("java.lang.reflect.Method");
			if (objectArrayClass != null) types[2] = objectArrayClass; else types[2] = objectArrayClass = ibm.nways.jdm.OvTrapHandler_Stub.classForName("[Ljava.lang.Object;");
			// The fourth parameter is the primitive long that carries the method hash.
			types[3] = java.lang.Long.TYPE;
			// Throws NoSuchMethodException when RemoteRef lacks invoke(Remote, Method, Object[],
			// long); the catch then leaves useNewInvoke false and the Method fields null, and only
			// the reflective path reads those fields.
			supCl.getMethod("invoke", types);
			// Set before the Method lookups; if any of them fails, the catch sets it back to
			// false.
			useNewInvoke = true;
			if (trapHandlerInterfaceClass != null) supCl = trapHandlerInterfaceClass; else supCl = trapHandlerInterfaceClass = ibm.nways.jdm.OvTrapHandler_Stub.classForName("ibm.nways.jdm.OvTrapHandlerInterface");
			// A one-element parameter type list for the two listener methods; the no-argument
			// methods use an empty array.
			if (listenerInterfaceClass != null) types = new java.lang.Class[] { listenerInterfaceClass }; else types = new java.lang.Class[] { listenerInterfaceClass = ibm.nways.jdm.OvTrapHandler_Stub.classForName("ibm.nways.jdm.OvRemoteTrapListenerInterface") };
			deregisterForTrapsMethod = supCl.getMethod("deregisterForTraps", types);
			if (trapHandlerInterfaceClass != null) supCl = trapHandlerInterfaceClass; else supCl = trapHandlerInterfaceClass = ibm.nways.jdm.OvTrapHandler_Stub.classForName("ibm.nways.jdm.OvTrapHandlerInterface");
			types = new java.lang.Class[] { };
			getVersionMethod = supCl.getMethod("getVersion", types);
			if (trapHandlerInterfaceClass != null) supCl = trapHandlerInterfaceClass; else supCl = trapHandlerInterfaceClass = ibm.nways.jdm.OvTrapHandler_Stub.classForName("ibm.nways.jdm.OvTrapHandlerInterface");
			if (listenerInterfaceClass != null) types = new java.lang.Class[] { listenerInterfaceClass }; else types = new java.lang.Class[] { listenerInterfaceClass = ibm.nways.jdm.OvTrapHandler_Stub.classForName("ibm.nways.jdm.OvRemoteTrapListenerInterface") };
			registerForTrapsMethod = supCl.getMethod("registerForTraps", types);
			if (trapHandlerInterfaceClass != null) supCl = trapHandlerInterfaceClass; else supCl = trapHandlerInterfaceClass = ibm.nways.jdm.OvTrapHandler_Stub.classForName("ibm.nways.jdm.OvTrapHandlerInterface");
			types = new java.lang.Class[] { };
			startTrapHandlerMethod = supCl.getMethod("startTrapHandler", types);
			if (trapHandlerInterfaceClass != null) supCl = trapHandlerInterfaceClass; else supCl = trapHandlerInterfaceClass = ibm.nways.jdm.OvTrapHandler_Stub.classForName("ibm.nways.jdm.OvTrapHandlerInterface");
			types = new java.lang.Class[] { };
			stopTrapHandlerMethod = supCl.getMethod("stopTrapHandler", types);
		} catch (java.lang.NoSuchMethodException e) {
			useNewInvoke = false;
		}
	}
	
	private static final long serialVersionUID = 2;
	
	/**
	 * A missing class becomes NoClassDefFoundError, an Error the static block's catch does not
	 * handle, so class initialization fails instead of falling back to the older path.
	 */
	static java.lang.Class classForName(String name) {
		try {
			return java.lang.Class.forName(name);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
	
	// constructors
	public OvTrapHandler_Stub() {
		super();
	}
	/**
	 * Stores ref, the RemoteRef that every remote method here sends its call through.
	 */
	public OvTrapHandler_Stub(java.rmi.server.RemoteRef ref) {
		super(ref);
	}

	// methods from remote interfaces
	
	// implementation of deregisterForTraps(OvRemoteTrapListenerInterface)
	public boolean deregisterForTraps(ibm.nways.jdm.OvRemoteTrapListenerInterface $param_OvRemoteTrapListenerInterface_1)
			throws java.rmi.RemoteException
	{
		try {
			if (useNewInvoke) {
				// The long is the method hash the skeleton maps to operation 0; the boolean comes
				// back boxed as a Boolean.
				Object $result = ref.invoke(this, deregisterForTrapsMethod, new java.lang.Object[] {$param_OvRemoteTrapListenerInterface_1}, -5290598102538172644L);
				return ((Boolean) $result).booleanValue();
			} else {
				// Older path: operation 0 plus interfaceHash identify the method, and the argument
				// is written by hand.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 0, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject($param_OvRemoteTrapListenerInterface_1);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				// invoke sends the call and waits for the reply; done in the finally below ends
				// the call even if reading the result fails.
				ref.invoke(call);
				try {
					java.io.ObjectInput in = call.getInputStream();
					return in.readBoolean();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (java.lang.RuntimeException e) {
			// Catch order matters: the MarshalException and UnmarshalException thrown above are
			// RemoteExceptions and pass through here, so only other checked exceptions reach the
			// wrapping clause.
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}
	
	// implementation of getVersion()
	public java.lang.String getVersion()
			throws java.rmi.RemoteException
	{
		try {
			if (useNewInvoke) {
				// No arguments, so null is passed instead of an argument array.
				Object $result = ref.invoke(this, getVersionMethod, null, -8081107751519807347L);
				return (java.lang.String) $result;
			} else {
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 1, interfaceHash);
				ref.invoke(call);
				try {
					java.io.ObjectInput in = call.getInputStream();
					// readObject can also throw ClassNotFoundException, hence the extra catch
					// compared with the boolean methods.
					Object $result = in.readObject();
					return (java.lang.String) $result;
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}
	
	// implementation of registerForTraps(OvRemoteTrapListenerInterface)
	public boolean registerForTraps(ibm.nways.jdm.OvRemoteTrapListenerInterface $param_OvRemoteTrapListenerInterface_1)
			throws java.rmi.RemoteException
	{
		try {
			if (useNewInvoke) {
				// Same as deregisterForTraps except for the hash, which the skeleton maps to
				// operation 2.
				Object $result = ref.invoke(this, registerForTrapsMethod, new java.lang.Object[] {$param_OvRemoteTrapListenerInterface_1}, -1305573603944452721L);
				return ((Boolean) $result).booleanValue();
			} else {
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 2, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject($param_OvRemoteTrapListenerInterface_1);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				try {
					java.io.ObjectInput in = call.getInputStream();
					return in.readBoolean();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}
	
	// implementation of startTrapHandler()
	public void startTrapHandler()
			throws ibm.nways.jdm.DBAccessException, java.rmi.RemoteException
	{
		try {
			if (useNewInvoke) {
				// A void method: the returned value is ignored.
				ref.invoke(this, startTrapHandlerMethod, null, 1071446279301888366L);
			} else {
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 3, interfaceHash);
				// Nothing to read, so done follows invoke directly.
				ref.invoke(call);
				ref.done(call);
			}
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (ibm.nways.jdm.DBAccessException e) {
			// DBAccessException is declared by the interface, so it is rethrown as is instead of
			// being wrapped.
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}
	
	// implementation of stopTrapHandler()
	public void stopTrapHandler()
			throws ibm.nways.jdm.DBAccessException, java.rmi.RemoteException
	{
		try {
			if (useNewInvoke) {
				ref.invoke(this, stopTrapHandlerMethod, null, 5817963522750995647L);
			} else {
				// Operation 4 must match the skeleton's stopTrapHandler case.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 4, interfaceHash);
				ref.invoke(call);
				ref.done(call);
			}
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (ibm.nways.jdm.DBAccessException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}
}
