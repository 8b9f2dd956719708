/*
 * Forwards LogInterface calls from a client to a remote LogService and returns each deserialized
 * reply. At class load, a static initializer checks whether RemoteRef offers invoke(Remote,
 * Method, Object[], long) and looks up a reflective Method for each of the seven operations. When
 * that succeeds, every call goes through that single invoke, passing boxed arguments and a
 * per-method hash. Otherwise each call uses the stepwise protocol: newCall with an operation index
 * and the interface hash, write the arguments, invoke, read the result, then done. The indices,
 * per-method hashes and argument order must match LogService_Skel's dispatch.
 */
package ibm.nways.ras;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class LogService_Stub
    extends RemoteStub
    implements LogInterface, java.rmi.Remote {
    /**
     * Position in this table is the operation index sent by newCall on the stepwise path, in the
     * same order as the skeleton's table.
     */
    private static final Operation[] operations = {
	new Operation("ibm.nways.ras.MessageLog getMsgLog(int)"),
	new Operation("ibm.nways.ras.MessageLog getMsgLog(int, int)"),
	new Operation("ibm.nways.ras.MessageLog getMsgLog(int, int, int)"),
	new Operation("ibm.nways.ras.TraceLog getTrcLog(int)"),
	new Operation("ibm.nways.ras.TraceLog getTrcLog(int, int)"),
	new Operation("ibm.nways.ras.TraceLog getTrcLog(int, int, int)"),
	new Operation("void process(com.ibm.ras.RASIEvent)")
    };
    
    /**
     * Sent with every stepwise call; the skeleton throws SkeletonMismatchException when it differs
     * from its own value.
     */
    private static final long interfaceHash = 7861100192885234379L;
    /**
     * Fixes the serialization identifier of stub instances that are serialized and passed between
     * VMs.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Decided once in the static initializer: true only if the invoke overload and all seven
     * LogInterface methods were found.
     */
    private static boolean useNewInvoke;
    /**
     * Reflective handles for the invoke path, read only when useNewInvoke is true; the numeric
     * suffix matches the operation index.
     */
    private static java.lang.reflect.Method $method_getMsgLog_0;
    private static java.lang.reflect.Method $method_getMsgLog_1;
    private static java.lang.reflect.Method $method_getMsgLog_2;
    private static java.lang.reflect.Method $method_getTrcLog_3;
    private static java.lang.reflect.Method $method_getTrcLog_4;
    private static java.lang.reflect.Method $method_getTrcLog_5;
    private static java.lang.reflect.Method $method_process_6;
    
    /**
     * Class cache: each field is filled on first use by a null-check-then-assign expression in the
     * static initializer.
     */
    private static Class remoteRefClass;
    private static Class remoteClass;
    private static Class methodClass;
    private static Class objectArrayClass;
    private static Class logInterfaceClass;
    private static Class rasIEventClass;
    
    static {
	// If RemoteRef lacks the four-argument invoke, getMethod throws NoSuchMethodException and
	// control jumps to the catch before useNewInvoke is set. A later lookup failure also reaches
	// the catch, which resets the flag to false.
	try {
	    // the reflective invoke is only used when RemoteRef offers it
	    Class $remoteRef = (remoteRefClass != null) ? remoteRefClass : (remoteRefClass = loadClass("java.rmi.server.RemoteRef"));
	    Class $remote = (remoteClass != null) ? remoteClass : (remoteClass = loadClass("java.rmi.Remote"));
	    Class $method = (methodClass != null) ? methodClass : (methodClass = loadClass("java.lang.reflect.Method"));
	    // Array classes are loaded by their descriptor name; this one is Object[].
	    Class $objectArray = (objectArrayClass != null) ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;"));
	    
	    // The lookup is only a probe: its result is discarded, and only whether it throws matters.
	    $remoteRef.getMethod("invoke", new Class[] {
		$remote,
		$method,
		$objectArray,
		long.class
	    });
	    useNewInvoke = true;
	
	    // Each method is looked up by exact parameter types, so a signature change in LogInterface
	    // disables the reflective path for all calls.
	    Class $LogInterface = (logInterfaceClass != null) ? logInterfaceClass : (logInterfaceClass = loadClass("ibm.nways.ras.LogInterface"));
	
	    $method_getMsgLog_0 = $LogInterface.getMethod("getMsgLog",
		new Class[] {
		    int.class
		});
	    $method_getMsgLog_1 = $LogInterface.getMethod("getMsgLog",
		new Class[] {
		    int.class,
		    int.class
		});
	    $method_getMsgLog_2 = $LogInterface.getMethod("getMsgLog",
		new Class[] {
		    int.class,
		    int.class,
		    int.class
		});
	    $method_getTrcLog_3 = $LogInterface.getMethod("getTrcLog",
		new Class[] {
		    int.class
		});
	    $method_getTrcLog_4 = $LogInterface.getMethod("getTrcLog",
		new Class[] {
		    int.class,
		    int.class
		});
	    $method_getTrcLog_5 = $LogInterface.getMethod("getTrcLog",
		new Class[] {
		    int.class,
		    int.class,
		    int.class
		});
	    // RASIEvent is loaded by name. A missing class raises NoClassDefFoundError, which the
	    // catch below does not handle, so stub class initialization fails.
	    $method_process_6 = $LogInterface.getMethod("process",
		new Class[] {
		    (rasIEventClass != null) ? rasIEventClass : (rasIEventClass = loadClass("com.ibm.ras.RASIEvent"))
		});
	} catch (java.lang.NoSuchMethodException e) {
	    // Every method then falls back to the stepwise newCall protocol.
	    useNewInvoke = false;
	}
    }
    
    public LogService_Stub() {
	super();
    }
    
    /**
     * All calls are routed through this remote reference.
     */
    public LogService_Stub(RemoteRef ref) {
	super(ref);
    }
    
    /**
     * Turns the checked ClassNotFoundException into an Error so it can be thrown from inside the
     * initializer's expressions.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }
    
    // implementation of getMsgLog(int) method
    public MessageLog getMsgLog(int maxSize)
	throws java.rmi.RemoteException
    {
	
	try {
	    if (useNewInvoke) {
		// Wraps the int in an Integer for the Object[] argument list. The long value is the method
		// hash the skeleton maps to case 0.
		Object $result = ref.invoke(this, $method_getMsgLog_0,
		    new Object[] {
			new Integer(maxSize)
		    },
		    2142502456220222805L);
		return ((MessageLog) $result);
	    } else {
		// Stepwise path: operation index 0 plus the interface hash select getMsgLog(int) in the
		// skeleton.
		RemoteCall theCall =
		    ref.newCall(this, operations, 0, interfaceHash);
		
		try {
		    ObjectOutput out = theCall.getOutputStream();
		    // Written as a raw int; the skeleton reads exactly one int for this operation.
		    out.writeInt(maxSize);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		
		// Sends the call and waits for the reply; an exception from the remote method surfaces
		// here.
		ref.invoke(theCall);
		
		MessageLog $result;
		try {
		    ObjectInput in = theCall.getInputStream();
		    $result = (MessageLog) in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    // Called in finally so the call is ended even when reading the result fails.
		    ref.done(theCall);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    } // LogService_Stub.getMsgLog(int)
    
    // implementation of getMsgLog(int, int) method
    public MessageLog getMsgLog(int maxSize, int dayInterval)
	throws java.rmi.RemoteException
    {
	
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getMsgLog_1,
		    new Object[] {
			new Integer(maxSize),
			new Integer(dayInterval)
		    },
		    -8640511113747306387L);
		// A reply of another type fails this cast with ClassCastException, which the
		// RuntimeException clause rethrows as is.
		return ((MessageLog) $result);
	    } else {
		RemoteCall theCall =
		    ref.newCall(this, operations, 1, interfaceHash);
		
		try {
		    ObjectOutput out = theCall.getOutputStream();
		    // Written in the order maxSize, then dayInterval; the skeleton reads them back in the
		    // same order.
		    out.writeInt(maxSize);
		    out.writeInt(dayInterval);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		
		ref.invoke(theCall);
		
		MessageLog $result;
		try {
		    ObjectInput in = theCall.getInputStream();
		    $result = (MessageLog) in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(theCall);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    } // LogService_Stub.getMsgLog(int, int)
    
    // implementation of getMsgLog(int, int, int) method
    public MessageLog getMsgLog(int startDay, int endDay, int maxSize)
	throws java.rmi.RemoteException
    {
	
	try {
	    if (useNewInvoke) {
		// Uses the per-method hash for getMsgLog(int, int, int), which the skeleton maps to case
		// 2.
		Object $result = ref.invoke(this, $method_getMsgLog_2,
		    new Object[] {
			new Integer(startDay),
			new Integer(endDay),
			new Integer(maxSize)
		    },
		    -7838655445795076619L);
		return ((MessageLog) $result);
	    } else {
		RemoteCall theCall =
		    ref.newCall(this, operations, 2, interfaceHash);
		
		try {
		    ObjectOutput out = theCall.getOutputStream();
		    // Parameter order here is startDay, endDay, maxSize. For example, getMsgLog(1, 7, 100)
		    // sends 1, then 7, then 100.
		    out.writeInt(startDay);
		    out.writeInt(endDay);
		    out.writeInt(maxSize);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		
		ref.invoke(theCall);
		
		MessageLog $result;
		try {
		    ObjectInput in = theCall.getInputStream();
		    $result = (MessageLog) in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(theCall);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    } // LogService_Stub.getMsgLog(int, int, int)
    
    // implementation of getTrcLog(int) method
    public TraceLog getTrcLog(int maxSize)
	throws java.rmi.RemoteException
    {
	
	try {
	    if (useNewInvoke) {
		// getTrcLog uses the same pattern as getMsgLog, with operation indices 3 to 5 and their
		// own hashes.
		Object $result = ref.invoke(this, $method_getTrcLog_3,
		    new Object[] {
			new Integer(maxSize)
		    },
		    4571500764231281303L);
		return ((TraceLog) $result);
	    } else {
		RemoteCall theCall =
		    ref.newCall(this, operations, 3, interfaceHash);
		
		try {
		    ObjectOutput out = theCall.getOutputStream();
		    out.writeInt(maxSize);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		
		ref.invoke(theCall);
		
		TraceLog $result;
		try {
		    ObjectInput in = theCall.getInputStream();
		    // The reply is deserialized as a TraceLog; a missing class on the client side becomes
		    // UnmarshalException.
		    $result = (TraceLog) in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(theCall);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    } // LogService_Stub.getTrcLog(int)
    
    // implementation of getTrcLog(int, int) method
    public TraceLog getTrcLog(int maxSize, int dayInterval)
	throws java.rmi.RemoteException
    {
	
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getTrcLog_4,
		    new Object[] {
			new Integer(maxSize),
			new Integer(dayInterval)
		    },
		    708439150036694884L);
		return ((TraceLog) $result);
	    } else {
		RemoteCall theCall =
		    ref.newCall(this, operations, 4, interfaceHash);
		
		try {
		    ObjectOutput out = theCall.getOutputStream();
		    out.writeInt(maxSize);
		    out.writeInt(dayInterval);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		
		ref.invoke(theCall);
		
		TraceLog $result;
		try {
		    ObjectInput in = theCall.getInputStream();
		    $result = (TraceLog) in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(theCall);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    } // LogService_Stub.getTrcLog(int, int)
    
    // implementation of getTrcLog(int, int, int) method
    public TraceLog getTrcLog(int startDay, int endDay, int maxSize)
	throws java.rmi.RemoteException
    {
	
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getTrcLog_5,
		    new Object[] {
			new Integer(startDay),
			new Integer(endDay),
			new Integer(maxSize)
		    },
		    2614878083947310949L);
		return ((TraceLog) $result);
	    } else {
		RemoteCall theCall =
		    ref.newCall(this, operations, 5, interfaceHash);
		
		try {
		    ObjectOutput out = theCall.getOutputStream();
		    // Same three-int layout as the three-argument getMsgLog: startDay, endDay, maxSize.
		    out.writeInt(startDay);
		    out.writeInt(endDay);
		    out.writeInt(maxSize);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		
		ref.invoke(theCall);
		
		TraceLog $result;
		try {
		    ObjectInput in = theCall.getInputStream();
		    $result = (TraceLog) in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(theCall);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    } // LogService_Stub.getTrcLog(int, int, int)
    
    // implementation of process(com.ibm.ras.RASIEvent) method
    public void process(com.ibm.ras.RASIEvent event)
	throws java.rmi.RemoteException
    {
	
	try {
	    if (useNewInvoke) {
		// The returned value is ignored because process is void.
		Object $result = ref.invoke(this, $method_process_6,
		    new Object[] {
			event
		    },
		    836997533040701510L);
	    } else {
		RemoteCall theCall =
		    ref.newCall(this, operations, 6, interfaceHash);
		
		try {
		    ObjectOutput out = theCall.getOutputStream();
		    // The event is serialized as an object; the skeleton reads it with readObject and
		    // casts it to RASIEvent.
		    out.writeObject(event);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		
		ref.invoke(theCall);
		
		// No result is read, so done ends the call directly after invoke.
		ref.done(theCall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    } // LogService_Stub.process(com.ibm.ras.RASIEvent)
    
}
