/*
 * Forwards every call on the compound status, status and watchable interfaces to a remote object
 * over Java RMI, keeping no state per instance beyond the inherited reference. Each method takes
 * one of two call paths, chosen once in the static initializer. If RemoteRef offers the reflective
 * invoke, the call passes a Method object, an argument array and a method hash. Otherwise it opens
 * a RemoteCall by index into the operations table, writes the arguments to the call's stream,
 * reads any result back and releases the call with done. Failures reach the caller as
 * RemoteException subclasses or unchecked exceptions, and any other checked exception is wrapped
 * in UnexpectedException.
 */
package ibm.nways.jdm;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Locale;
import java.util.Vector;

/**
 * Implements all four remote interfaces, so a client can hold this stub as any of them; each
 * method only forwards to the server through the inherited ref field.
 */
final public class RemoteCompoundStatusImpl_Stub
    extends RemoteStub
    implements RemoteCompoundStatus, RemoteStatus, RemoteWatchable, Remote {

    /**
     * Table for the stream path: newCall receives the position of an entry, not the entry itself,
     * so 0 means addWatcher and 17 the three-argument setStatusType. The two notifyWatchers
     * overloads differ only by index (12 and 13), and so do the two setStatusType overloads (16
     * and 17). Reordering, inserting or removing an entry shifts every later index, and the
     * methods below would then invoke the wrong remote operation.
     */
    private static final Operation[] operations = {
	new Operation("void addWatcher(ibm.nways.jdm.RemoteWatcher)"),
	new Operation("ibm.nways.jdm.StatusType check()"),
	new Operation("int countWatchers()"),
	new Operation("void deleteWatcher(ibm.nways.jdm.RemoteWatcher)"),
	new Operation("void deleteWatchers()"),
	new Operation("java.util.Vector getDependents()"),
	new Operation("ibm.nways.jdm.I18NString getExplanation()"),
	new Operation("java.lang.String getManagerLabel(java.util.Locale)"),
	new Operation("ibm.nways.jdm.I18NString getName()"),
	new Operation("ibm.nways.jdm.StatusData getStatusData()"),
	new Operation("ibm.nways.jdm.StatusType getStatusType()"),
	new Operation("boolean hasChanged()"),
	new Operation("void notifyWatchers()"),
	new Operation("void notifyWatchers(java.lang.Object)"),
	new Operation("void setExplanation(ibm.nways.jdm.I18NString)"),
	new Operation("void setName(ibm.nways.jdm.I18NString)"),
	new Operation("void setStatusType(ibm.nways.jdm.StatusType, ibm.nways.jdm.I18NString)"),
	new Operation("void setStatusType(ibm.nways.jdm.StatusType, ibm.nways.jdm.I18NString, boolean)")
    };
    
    /**
     * Passed with every newCall on the stream path alongside the operation index; the remote side
     * must expect the same value, so it can change only together with the operations table.
     */
    private static final long interfaceHash = -8530521650854575768L;

    /**
     * Fixes the serialized form of the stub class, since stubs are written to streams when passed
     * to or returned from remote calls.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Static, so every instance in a JVM shares one protocol choice: true selects ref.invoke with
     * a reflected Method, false selects the newCall stream path.
     */
    private static boolean useNewInvoke;
    /**
     * These Method fields are filled only when the reflective invoke exists; on the stream path
     * they stay null and are never read. The numeric suffix matches the entry's index in the
     * operations table.
     */
    private static java.lang.reflect.Method $method_addWatcher_0;
    private static java.lang.reflect.Method $method_check_1;
    private static java.lang.reflect.Method $method_countWatchers_2;
    private static java.lang.reflect.Method $method_deleteWatcher_3;
    private static java.lang.reflect.Method $method_deleteWatchers_4;
    private static java.lang.reflect.Method $method_getDependents_5;
    private static java.lang.reflect.Method $method_getExplanation_6;
    private static java.lang.reflect.Method $method_getManagerLabel_7;
    private static java.lang.reflect.Method $method_getName_8;
    private static java.lang.reflect.Method $method_getStatusData_9;
    private static java.lang.reflect.Method $method_getStatusType_10;
    private static java.lang.reflect.Method $method_hasChanged_11;
    private static java.lang.reflect.Method $method_notifyWatchers_12;
    private static java.lang.reflect.Method $method_notifyWatchers_13;
    private static java.lang.reflect.Method $method_setExplanation_14;
    private static java.lang.reflect.Method $method_setName_15;
    private static java.lang.reflect.Method $method_setStatusType_16;
    private static java.lang.reflect.Method $method_setStatusType_17;
    
    static {
	try {
	    // Probes for the four-argument RemoteRef.invoke; if the running platform lacks it,
	    // getMethod throws NoSuchMethodException and control jumps straight to the catch with
	    // every Method field still null.
	    java.rmi.server.RemoteRef.class.getMethod("invoke", new java.lang.Class[] {
		java.rmi.Remote.class, java.lang.reflect.Method.class,
		java.lang.Object[].class, long.class
	    });
	    // Set before the lookups below, so if any of them also throws NoSuchMethodException the
	    // catch turns the flag back off and the stub uses the stream path for every method rather
	    // than a mix of both.
	    useNewInvoke = true;
	    // Each lookup names the interface that declares the method, and the parameter class array
	    // must match the declared signature exactly or getMethod throws.
	    $method_addWatcher_0 = RemoteWatchable.class.getMethod("addWatcher", new java.lang.Class[] {
		RemoteWatcher.class
	    });
	    $method_check_1 = RemoteStatus.class.getMethod("check", new java.lang.Class[] {});
	    $method_countWatchers_2 = RemoteWatchable.class.getMethod("countWatchers", new java.lang.Class[] {});
	    $method_deleteWatcher_3 = RemoteWatchable.class.getMethod("deleteWatcher", new java.lang.Class[] {
		RemoteWatcher.class
	    });
	    $method_deleteWatchers_4 = RemoteWatchable.class.getMethod("deleteWatchers", new java.lang.Class[] {});
	    $method_getDependents_5 = RemoteCompoundStatus.class.getMethod("getDependents", new java.lang.Class[] {});
	    $method_getExplanation_6 = RemoteStatus.class.getMethod("getExplanation", new java.lang.Class[] {});
	    $method_getManagerLabel_7 = RemoteCompoundStatus.class.getMethod("getManagerLabel", new java.lang.Class[] {
		Locale.class
	    });
	    $method_getName_8 = RemoteStatus.class.getMethod("getName", new java.lang.Class[] {});
	    $method_getStatusData_9 = RemoteStatus.class.getMethod("getStatusData", new java.lang.Class[] {});
	    $method_getStatusType_10 = RemoteStatus.class.getMethod("getStatusType", new java.lang.Class[] {});
	    $method_hasChanged_11 = RemoteWatchable.class.getMethod("hasChanged", new java.lang.Class[] {});
	    $method_notifyWatchers_12 = RemoteWatchable.class.getMethod("notifyWatchers", new java.lang.Class[] {});
	    // Same name as the lookup above; the single Object parameter selects the second
	    // notifyWatchers overload.
	    $method_notifyWatchers_13 = RemoteWatchable.class.getMethod("notifyWatchers", new java.lang.Class[] {
		java.lang.Object.class
	    });
	    $method_setExplanation_14 = RemoteStatus.class.getMethod("setExplanation", new java.lang.Class[] {
		I18NString.class
	    });
	    $method_setName_15 = RemoteStatus.class.getMethod("setName", new java.lang.Class[] {
		I18NString.class
	    });
	    $method_setStatusType_16 = RemoteStatus.class.getMethod("setStatusType", new java.lang.Class[] {
		StatusType.class,
		I18NString.class
	    });
	    // The trailing boolean.class is the primitive class token; Boolean.class would not match
	    // the declared parameter and the lookup would fail.
	    $method_setStatusType_17 = RemoteStatus.class.getMethod("setStatusType", new java.lang.Class[] {
		StatusType.class,
		I18NString.class,
		boolean.class
	    });
	} catch (java.lang.NoSuchMethodException $e) {
	    // From here on every method builds its calls from the operations table and interfaceHash.
	    useNewInvoke = false;
	}
    }

    /** Constructs a RemoteObject (should not be used by client code). */
    public RemoteCompoundStatusImpl_Stub() {
    }

    /**
     * Constructs a RemoteObject (should not be used by client code).
     * @param ref remote ref
     */
    public RemoteCompoundStatusImpl_Stub(RemoteRef ref) {
	// The given reference is kept in the inherited ref field that every forwarding method below
	// reads.
	super(ref);
    }

    /**
     * Void call: the reflective path ignores its result, and the stream path calls done straight
     * after invoke because there is nothing to read back.
     */
    public void addWatcher(RemoteWatcher watcher) throws RemoteException {
	try{
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_addWatcher_0, new Object[] {
		    watcher
		}, 1725855924123202552L);
		
	    } else {
		// Index 0 selects the addWatcher entry of the operations table.
		RemoteCall $call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    java.io.ObjectOutput $out = $call.getOutputStream();
		    $out.writeObject(watcher);
		} catch (java.io.IOException $e) {
		    // MarshalException is itself a RemoteException, so the outer catch rethrows it
		    // unchanged instead of wrapping it.
		    throw new java.rmi.MarshalException("error marshalling arguments", $e);
		}
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (RuntimeException $e) {
	    // Unchecked exceptions, including a ClassCastException when the result has an unexpected
	    // type, reach the caller unchanged.
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    // RemoteException extends Exception, so this clause must come before the generic one below
	    // or remote failures would be wrapped.
	    throw $e;
	} catch (java.lang.Exception $e) {
	    // Any other checked exception is wrapped, so the method still throws only what its throws
	    // clause allows.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
	}
    }
    
    public StatusType check() throws RemoteException {
	try{
	    if (useNewInvoke) {
		// No arguments, so a null array is passed; the returned Object is cast to StatusType, and
		// a null result passes through as null.
		Object $result = ref.invoke(this, $method_check_1, null, 5741398505279456223L);
		return ((StatusType)$result);
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 1, interfaceHash);
		ref.invoke($call);
		try {
		    java.io.ObjectInput   $in = $call.getInputStream();
		    // The result is read after ref.invoke and before done, because done releases the
		    // call's streams.
		    Object $result = $in.readObject();
		    return ((StatusType)$result);
		} catch (java.io.IOException $e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", $e);
		} catch (java.lang.ClassNotFoundException $e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", $e);
		} finally {
		    // In finally, so the call is released whether reading succeeds or throws.
		    ref.done($call);
		}
	    }
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
	}
    }

    public int countWatchers() throws RemoteException {
	try{
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_countWatchers_2, null, -7102622978059913273L);
		// The reflective path returns the int boxed as an Integer, which is unboxed here; the
		// stream path reads the raw primitive with readInt instead.
		return ((java.lang.Integer)$result).intValue();
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 2, interfaceHash);
		ref.invoke($call);
		try {
		    java.io.ObjectInput   $in = $call.getInputStream();
		    int $result = $in.readInt();
		    return $result;
		} catch (java.io.IOException $e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", $e);
		} finally {
		    ref.done($call);
		}
	    }
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
	}
    }

    public void deleteWatcher(RemoteWatcher watcher) throws RemoteException {
	try{
	    if (useNewInvoke) {
		// Same shape as addWatcher; only the operation differs, selected by the Method object here
		// and by index 3 below.
		Object $result = ref.invoke(this, $method_deleteWatcher_3, new Object[] {
		    watcher
		}, -4437316462808881822L);
		
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 3, interfaceHash);
		try {
		    java.io.ObjectOutput $out = $call.getOutputStream();
		    $out.writeObject(watcher);
		} catch (java.io.IOException $e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", $e);
		}
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
	}
    }
    
    public void deleteWatchers() throws RemoteException {
	try{
	    if (useNewInvoke) {
		// Takes no arguments and returns nothing, so neither path touches a stream beyond starting
		// and finishing the call.
		Object $result = ref.invoke(this, $method_deleteWatchers_4, null, 9092498795628685687L);
		
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 4, interfaceHash);
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
	}
    }
    
    public Vector getDependents() throws RemoteException {
	try{
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getDependents_5, null, 6045127984225163113L);
		// Cast to Vector only; the types of the elements are whatever the remote side placed in
		// it.
		return ((Vector)$result);
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 5, interfaceHash);
		ref.invoke($call);
		try {
		    java.io.ObjectInput   $in = $call.getInputStream();
		    Object $result = $in.readObject();
		    // readObject can also throw ClassNotFoundException when a class in the returned graph
		    // cannot be loaded locally; that case becomes an UnmarshalException too.
		    return ((Vector)$result);
		} catch (java.io.IOException $e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", $e);
		} catch (java.lang.ClassNotFoundException $e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", $e);
		} finally {
		    ref.done($call);
		}
	    }
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
	}
    }
    
    public I18NString getExplanation() throws RemoteException {
	try{
	    if (useNewInvoke) {
		// Cast to I18NString, so that class must be loadable on the client to read the reply.
		Object $result = ref.invoke(this, $method_getExplanation_6, null, 2913834059210630022L);
		return ((I18NString)$result);
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 6, interfaceHash);
		ref.invoke($call);
		try {
		    java.io.ObjectInput   $in = $call.getInputStream();
		    Object $result = $in.readObject();
		    return ((I18NString)$result);
		} catch (java.io.IOException $e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", $e);
		} catch (java.lang.ClassNotFoundException $e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", $e);
		} finally {
		    ref.done($call);
		}
	    }
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
	}
    }
    
    public java.lang.String getManagerLabel(Locale locale) throws RemoteException {
	try{
	    if (useNewInvoke) {
		// The only method that both sends an argument and reads a result.
		Object $result = ref.invoke(this, $method_getManagerLabel_7, new Object[] {
		    locale
		}, -5685287949400780884L);
		return ((java.lang.String)$result);
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 7, interfaceHash);
		try {
		    // On the stream path the order is fixed: write the locale, invoke, then read the
		    // reply; reading before invoke would find no reply on the stream.
		    java.io.ObjectOutput $out = $call.getOutputStream();
		    $out.writeObject(locale);
		} catch (java.io.IOException $e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", $e);
		}
		ref.invoke($call);
		try {
		    java.io.ObjectInput   $in = $call.getInputStream();
		    Object $result = $in.readObject();
		    return ((java.lang.String)$result);
		} catch (java.io.IOException $e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", $e);
		} catch (java.lang.ClassNotFoundException $e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", $e);
		} finally {
		    ref.done($call);
		}
	    }
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
	}
    }
    
    public I18NString getName() throws RemoteException {
	try{
	    if (useNewInvoke) {
		// Like getExplanation, but invoked through a different Method object and stream index, so
		// the two cannot be swapped.
		Object $result = ref.invoke(this, $method_getName_8, null, -8647046077327217623L);
		return ((I18NString)$result);
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 8, interfaceHash);
		ref.invoke($call);
		try {
		    java.io.ObjectInput   $in = $call.getInputStream();
		    Object $result = $in.readObject();
		    return ((I18NString)$result);
		} catch (java.io.IOException $e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", $e);
		} catch (java.lang.ClassNotFoundException $e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", $e);
		} finally {
		    ref.done($call);
		}
	    }
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
	}
    }
    
    public StatusData getStatusData() throws RemoteException {
	try{
	    if (useNewInvoke) {
		// Cast to StatusData; a reply of another type fails here with ClassCastException rather
		// than inside the caller.
		Object $result = ref.invoke(this, $method_getStatusData_9, null, -8220995082365404093L);
		return ((StatusData)$result);
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 9, interfaceHash);
		ref.invoke($call);
		try {
		    java.io.ObjectInput   $in = $call.getInputStream();
		    Object $result = $in.readObject();
		    return ((StatusData)$result);
		} catch (java.io.IOException $e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", $e);
		} catch (java.lang.ClassNotFoundException $e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", $e);
		} finally {
		    ref.done($call);
		}
	    }
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
	}
    }
    
    public StatusType getStatusType() throws RemoteException {
	try{
	    if (useNewInvoke) {
		// Returns the same type as check, but it is a separate remote operation with its own hash
		// and index.
		Object $result = ref.invoke(this, $method_getStatusType_10, null, -8315792618506651857L);
		return ((StatusType)$result);
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 10, interfaceHash);
		ref.invoke($call);
		try {
		    java.io.ObjectInput   $in = $call.getInputStream();
		    Object $result = $in.readObject();
		    return ((StatusType)$result);
		} catch (java.io.IOException $e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", $e);
		} catch (java.lang.ClassNotFoundException $e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", $e);
		} finally {
		    ref.done($call);
		}
	    }
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
	}
    }
    
    public boolean hasChanged() throws RemoteException {
	try{
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_hasChanged_11, null, 2989615881702060358L);
		// The boolean comes back boxed on this path and is unboxed here; the stream path reads it
		// with readBoolean.
		return ((java.lang.Boolean)$result).booleanValue();
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 11, interfaceHash);
		ref.invoke($call);
		try {
		    java.io.ObjectInput   $in = $call.getInputStream();
		    boolean $result = $in.readBoolean();
		    return $result;
		} catch (java.io.IOException $e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", $e);
		} finally {
		    ref.done($call);
		}
	    }
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
	}
    }
    
   public void notifyWatchers() throws RemoteException {
	try{
	    if (useNewInvoke) {
		// No-argument overload: a null argument array and index 12 keep it apart from the Object
		// overload below.
		Object $result = ref.invoke(this, $method_notifyWatchers_12, null, -415271422530020307L);
		
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 12, interfaceHash);
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
	}
    }
    
    public void notifyWatchers(java.lang.Object arg) throws RemoteException {
	try{
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_notifyWatchers_13, new Object[] {
		    arg
		}, 7039089270807314601L);
		
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 13, interfaceHash);
		try {
		    java.io.ObjectOutput $out = $call.getOutputStream();
		    // The argument must be serializable or remote; otherwise writeObject throws
		    // NotSerializableException, an IOException, which surfaces as MarshalException.
		    $out.writeObject(arg);
		} catch (java.io.IOException $e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", $e);
		}
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
	}
    }
    
    public void setExplanation(I18NString explanation) throws RemoteException {
	try{
	    if (useNewInvoke) {
		// The explanation travels as a serialized copy, so later changes to the caller's object do
		// not reach the remote side unless it is sent again.
		Object $result = ref.invoke(this, $method_setExplanation_14, new Object[] {
		    explanation
		}, 6141220290846214203L);
		
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 14, interfaceHash);
		try {
		    java.io.ObjectOutput $out = $call.getOutputStream();
		    $out.writeObject(explanation);
		} catch (java.io.IOException $e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", $e);
		}
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
	}
    }
    
    public void setName(I18NString name) throws RemoteException {
	try{
	    if (useNewInvoke) {
		// Same pattern as setExplanation, with its own Method object and index 15.
		Object $result = ref.invoke(this, $method_setName_15, new Object[] {
		    name
		}, 7623020475571005083L);
		
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 15, interfaceHash);
		try {
		    java.io.ObjectOutput $out = $call.getOutputStream();
		    $out.writeObject(name);
		} catch (java.io.IOException $e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", $e);
		}
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
	}
    }
    
    public void setStatusType(StatusType type, I18NString explanation) throws RemoteException {
	try{
	    if (useNewInvoke) {
		// Arguments go in declaration order, type then explanation, matching the Method's
		// parameter list.
		Object $result = ref.invoke(this, $method_setStatusType_16, new Object[] {
		    type, explanation
		}, -6812369649323585950L);
		
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 16, interfaceHash);
		try {
		    java.io.ObjectOutput $out = $call.getOutputStream();
		    // On the stream path the write order must match the order in which the remote side
		    // reads the arguments, so these two writes cannot be swapped.
		    $out.writeObject(type);
		    $out.writeObject(explanation);
		} catch (java.io.IOException $e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", $e);
		}
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
	}
    }

    /** The method to set the current status type */
    public void setStatusType(StatusType type, I18NString explanation, boolean flag) throws RemoteException {
	try{
	    if (useNewInvoke) {
		// The flag is boxed because the argument array holds only objects.
		Object $result = ref.invoke(this, $method_setStatusType_17, new Object[] {
		    type, explanation, new java.lang.Boolean(flag)
		}, 3467355809932843101L);
		
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 17, interfaceHash);
		try {
		    java.io.ObjectOutput $out = $call.getOutputStream();
		    $out.writeObject(type);
		    $out.writeObject(explanation);
		    // Written as a raw primitive with writeBoolean, not as an object, after the two object
		    // arguments.
		    $out.writeBoolean(flag);
		} catch (java.io.IOException $e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", $e);
		}
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
	}
    }
}
