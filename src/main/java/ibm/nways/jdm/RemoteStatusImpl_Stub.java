/*
 * Forwards every call on the RemoteStatus and RemoteWatchable interfaces to a remote object
 * through the RemoteRef held by RemoteStub. The static initializer picks one of two call paths for
 * the whole class and caches reflective Method objects for it. On the reflective path each method
 * hands its arguments and the cached Method to RemoteRef.invoke. On the other path it opens a
 * RemoteCall by index into the operations table, writes the arguments, invokes, reads any result
 * and releases the call with done. Both paths let runtime and remote exceptions pass through
 * unchanged and wrap any other checked exception in UnexpectedException.
 */
package ibm.nways.jdm;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class RemoteStatusImpl_Stub
    extends RemoteStub
    implements RemoteStatus, RemoteWatchable, Remote {

    /**
     * The index each method passes to newCall selects its entry here, from 0 for addWatcher to 15
     * for the three-argument setStatusType, so the order must match those indexes; inserting or
     * reordering an entry would send every later call as the wrong operation.
     */
    private static final Operation[] operations = {
	new Operation("void addWatcher(ibm.nways.jdm.RemoteWatcher)"),
	new Operation("ibm.nways.jdm.StatusType check()"),
	new Operation("int countWatchers()"),
	new Operation("void deleteWatcher(ibm.nways.jdm.RemoteWatcher)"),
	new Operation("void deleteWatchers()"),
	new Operation("ibm.nways.jdm.I18NString getExplanation()"),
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
     * Sent with every index-based newCall alongside the operation index; the reflective path never
     * uses it.
     */
    private static final long interfaceHash = 8972749939665949059L;
    
    /**
     * RemoteStub is Serializable, so stubs themselves travel between VMs; this fixed value keeps
     * serialized stubs readable by this class.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Starts false and ends true only when RemoteRef has the four-argument invoke and all sixteen
     * Method lookups below succeed.
     */
    private static boolean useNewInvoke;
    /**
     * These sixteen fields stay null when useNewInvoke is false and are read only on the
     * reflective path; the number suffix matches the operations index.
     */
    private static java.lang.reflect.Method $method_addWatcher_0;
    private static java.lang.reflect.Method $method_check_1;
    private static java.lang.reflect.Method $method_countWatchers_2;
    private static java.lang.reflect.Method $method_deleteWatcher_3;
    private static java.lang.reflect.Method $method_deleteWatchers_4;
    private static java.lang.reflect.Method $method_getExplanation_5;
    private static java.lang.reflect.Method $method_getName_6;
    private static java.lang.reflect.Method $method_getStatusData_7;
    private static java.lang.reflect.Method $method_getStatusType_8;
    private static java.lang.reflect.Method $method_hasChanged_9;
    private static java.lang.reflect.Method $method_notifyWatchers_10;
    private static java.lang.reflect.Method $method_notifyWatchers_11;
    private static java.lang.reflect.Method $method_setExplanation_12;
    private static java.lang.reflect.Method $method_setName_13;
    private static java.lang.reflect.Method $method_setStatusType_14;
    private static java.lang.reflect.Method $method_setStatusType_15;

    // Uses the reflective RemoteRef.invoke when available, otherwise falls back to the operation-index protocol.
    static {
	try {
	    // A class that cannot be found raises NoClassDefFoundError from class$, which the catch
	    // below does not handle, so initialization of this stub fails instead of falling back.
	    Class<?> cl = (class$("java.rmi.server.RemoteRef"));
	    Class[] params = {class$("java.rmi.Remote"), class$("java.lang.reflect.Method"), class$("[Ljava.lang.Object;"), long.class};
	    // Used only as a probe: getMethod throws NoSuchMethodException when RemoteRef lacks the
	    // reflective invoke, and the returned Method is discarded.
	    cl.getMethod("invoke", params);
	    // Set before the lookups, so a NoSuchMethodException from any later getMethod lands in the
	    // same catch and resets it to false.
	    useNewInvoke = true;
	    // Slot i holds the Method whose operations entry is at index i.
	    java.lang.reflect.Method[] methods = new java.lang.reflect.Method[16];
	    Class[] params0 = new Class[1];
	    params0[0] = (class$("ibm.nways.jdm.RemoteWatcher"));
	    // The watcher methods are looked up on RemoteWatchable and the status methods on
	    // RemoteStatus, the interface that declares each one.
	    methods[0] = (class$("ibm.nways.jdm.RemoteWatchable")).getMethod("addWatcher", params0);
	    Class[] params1 = new Class[0];
	    methods[1] = class$("ibm.nways.jdm.RemoteStatus").getMethod("check", params1);
	    Class[] params2 = new Class[0];
	    methods[2] = (class$("ibm.nways.jdm.RemoteWatchable")).getMethod("countWatchers", params2);
	    Class[] params3 = new Class[1];
	    params3[0] = (class$("ibm.nways.jdm.RemoteWatcher"));
	    methods[3] = (class$("ibm.nways.jdm.RemoteWatchable")).getMethod("deleteWatcher", params3);
	    Class[] params4 = new Class[0];
	    methods[4] = class$("ibm.nways.jdm.RemoteWatchable").getMethod("deleteWatchers", params4);
	    Class[] params5 = new Class[0];
	    methods[5] = class$("ibm.nways.jdm.RemoteStatus").getMethod("getExplanation", params5);
	    Class[] params6 = new Class[0];
	    methods[6] = class$("ibm.nways.jdm.RemoteStatus").getMethod("getName", params6);
	    Class[] params7 = new Class[0];
	    methods[7] = class$("ibm.nways.jdm.RemoteStatus").getMethod("getStatusData", params7);
	    Class[] params8 = new Class[0];
	    methods[8] = class$("ibm.nways.jdm.RemoteStatus").getMethod("getStatusType", params8);
	    Class[] params9 = new Class[0];
	    methods[9] = class$("ibm.nways.jdm.RemoteWatchable").getMethod("hasChanged", params9);
	    Class[] params10 = new Class[0];
	    methods[10] = class$("ibm.nways.jdm.RemoteWatchable").getMethod("notifyWatchers", params10);
	    Class[] params11 = new Class[1];
	    params11[0] = (class$("java.lang.Object"));
	    // The two notifyWatchers overloads are told apart only by their parameter arrays: empty
	    // for slot 10, one Object for slot 11.
	    methods[11] = class$("ibm.nways.jdm.RemoteWatchable").getMethod("notifyWatchers", params11);
	    Class[] params12 = new Class[1];
	    params12[0] = (class$("ibm.nways.jdm.I18NString"));
	    methods[12] = class$("ibm.nways.jdm.RemoteStatus").getMethod("setExplanation", params12);
	    Class[] params13 = new Class[1];
	    params13[0] = (class$("ibm.nways.jdm.I18NString"));
	    methods[13] = class$("ibm.nways.jdm.RemoteStatus").getMethod("setName", params13);
	    Class[] params14 = new Class[2];
	    params14[0] = (class$("ibm.nways.jdm.StatusType"));
	    params14[1] = (class$("ibm.nways.jdm.I18NString"));
	    methods[14] = class$("ibm.nways.jdm.RemoteStatus").getMethod("setStatusType", params14);
	    Class[] params15 = new Class[3];
	    params15[0] = (class$("ibm.nways.jdm.StatusType"));
	    params15[1] = (class$("ibm.nways.jdm.I18NString"));
	    // A primitive boolean type, matching the declared parameter; the boxed Boolean passed at
	    // call time is unwrapped against it.
	    params15[2] = boolean.class;
	    methods[15] = class$("ibm.nways.jdm.RemoteStatus").getMethod("setStatusType", params15);
	    $method_addWatcher_0 = methods[0];
	    $method_check_1 = methods[1];
	    $method_countWatchers_2 = methods[2];
	    $method_deleteWatcher_3 = methods[3];
	    $method_deleteWatchers_4 = methods[4];
	    $method_getExplanation_5 = methods[5];
	    $method_getName_6 = methods[6];
	    $method_getStatusData_7 = methods[7];
	    $method_getStatusType_8 = methods[8];
	    $method_hasChanged_9 = methods[9];
	    $method_notifyWatchers_10 = methods[10];
	    $method_notifyWatchers_11 = methods[11];
	    $method_setExplanation_12 = methods[12];
	    $method_setName_13 = methods[13];
	    $method_setStatusType_14 = methods[14];
	    $method_setStatusType_15 = methods[15];
	} catch (NoSuchMethodException e) {
	    // Fall back to the index-based protocol for every method; the Method fields stay null or
	    // partly filled and are not read.
	    useNewInvoke = false;
	}
    }

    /**
     * Leaves ref unset; a method called before ref is assigned fails with NullPointerException,
     * which the RuntimeException catch rethrows as is.
     */
    public RemoteStatusImpl_Stub() {
    }

    public RemoteStatusImpl_Stub(RemoteRef ref) {
	super(ref);
    }

    public void addWatcher(RemoteWatcher $param_RemoteWatcher_1)
	throws RemoteException {
	try {
	    if (useNewInvoke) {
		// The argument array follows the parameter order, and the long constant is the method-hash
		// argument of RemoteRef.invoke that stays paired with this Method.
		ref.invoke(this, $method_addWatcher_0, new Object[] {$param_RemoteWatcher_1}, 1725855924123202552L);
	    } else {
		// Index 0 selects the addWatcher entry in operations.
		RemoteCall $call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    ObjectOutput $out = $call.getOutputStream();
		    // A write failure becomes MarshalException before invoke, so the remote call is never
		    // sent and done is not reached.
		    $out.writeObject($param_RemoteWatcher_1);
		} catch (IOException $ex) {
		    throw new MarshalException("error marshalling arguments", $ex);
		    
		}
		// A void call has no result to read, so done follows invoke directly; if invoke throws,
		// done is skipped.
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (RuntimeException $ex) {
	    // RuntimeException and RemoteException are caught first so the final Exception clause
	    // wraps only other checked exceptions; reordering the clauses would wrap them too.
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    throw new UnexpectedException("undeclared checked exception", $ex);
	    
	}
    }

    public StatusType check() throws RemoteException {
	try {
	    if (useNewInvoke) {
		{
		    // A null array stands for a call with no arguments.
		    Object $result = ref.invoke(this, $method_check_1, (Object[]) null, 5741398505279456223L);
		    return ((StatusType) $result);
		}
	    }
	    // Reached only when useNewInvoke is false, because the reflective branch always returns or
	    // throws.
	    RemoteCall $call = ref.newCall(this, operations, 1, interfaceHash);
	    // The reply can be read only after invoke, which also rethrows any exception raised by the
	    // remote method.
	    ref.invoke($call);
	    try {
		ObjectInput $in = $call.getInputStream();
		Object $result = $in.readObject();
		return ((StatusType) $result);
	    } catch (IOException $ex) {
		throw new UnmarshalException("error unmarshalling return", $ex);
		
	    } catch (java.lang.ClassNotFoundException $ex) {
		// Raised when the returned object's class cannot be loaded on this side.
		throw new UnmarshalException("error unmarshalling return", $ex);
		
	    } finally {
		// Releases the call whether reading succeeded or failed; an exception from invoke above
		// skips it because invoke sits outside this try.
		ref.done($call);
	    }
	} catch (RuntimeException $ex) {
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    throw new UnexpectedException("undeclared checked exception", $ex);
	    
	}
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError so callers in the static initializer
     * need not declare it.
     */
    static Class class$(String $className) {
	try {
	    return Class.forName($className);
	} catch (ClassNotFoundException $ex) {
	    throw 	        		new NoClassDefFoundError($ex.getMessage());
	    
	}
    }

    public int countWatchers() throws RemoteException {
	try {
	    if (useNewInvoke) {
		{
		    Object $result = ref.invoke(this, $method_countWatchers_2, (Object[]) null, -7102622978059913273L);
		    // The reflective path returns the int boxed as Integer, so it is unboxed here; a null
		    // result would throw NullPointerException.
		    return ((Integer) $result).intValue();
		}
	    }
	    RemoteCall $call = ref.newCall(this, operations, 2, interfaceHash);
	    ref.invoke($call);
	    try {
		ObjectInput $in = $call.getInputStream();
		// A primitive read needs no class loading, so only IOException can occur and there is no
		// ClassNotFoundException catch.
		int $result = $in.readInt();
		return $result;
	    } catch (IOException $ex) {
		throw new UnmarshalException("error unmarshalling return", $ex);
		
	    } finally {
		ref.done($call);
	    }
	} catch (RuntimeException $ex) {
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    throw new UnexpectedException("undeclared checked exception", $ex);
	    
	}
    }

    public void deleteWatcher(RemoteWatcher $param_RemoteWatcher_1)
	throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_deleteWatcher_3, new Object[] {$param_RemoteWatcher_1}, -4437316462808881822L);
	    } else {
		// Index 3 selects the deleteWatcher entry.
		RemoteCall $call = ref.newCall(this, operations, 3, interfaceHash);
		try {
		    ObjectOutput $out = $call.getOutputStream();
		    $out.writeObject($param_RemoteWatcher_1);
		} catch (IOException $ex) {
		    throw new MarshalException("error marshalling arguments", $ex);
		    
		}
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (RuntimeException $ex) {
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    throw new UnexpectedException("undeclared checked exception", $ex);
	    
	}
    }

    public void deleteWatchers() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_deleteWatchers_4, (Object[]) null, 9092498795628685687L);
	    } else {
		// Index 4 selects deleteWatchers, which takes no arguments, so nothing is written before
		// invoke.
		RemoteCall $call = ref.newCall(this, operations, 4, interfaceHash);
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (RuntimeException $ex) {
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    throw new UnexpectedException("undeclared checked exception", $ex);
	    
	}
    }

    public I18NString getExplanation() throws RemoteException {
	try {
	    if (useNewInvoke) {
		{
		    Object $result = ref.invoke(this, $method_getExplanation_5, (Object[]) null, 2913834059210630022L);
		    return ((I18NString) $result);
		}
	    }
	    // Index 5 selects getExplanation.
	    RemoteCall $call = ref.newCall(this, operations, 5, interfaceHash);
	    ref.invoke($call);
	    try {
		ObjectInput $in = $call.getInputStream();
		Object $result = $in.readObject();
		return ((I18NString) $result);
	    } catch (IOException $ex) {
		throw new UnmarshalException("error unmarshalling return", $ex);
		
	    } catch (java.lang.ClassNotFoundException $ex) {
		throw new UnmarshalException("error unmarshalling return", $ex);
		
	    } finally {
		ref.done($call);
	    }
	} catch (RuntimeException $ex) {
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    throw new UnexpectedException("undeclared checked exception", $ex);
	    
	}
    }

    public I18NString getName() throws RemoteException {
	try {
	    if (useNewInvoke) {
		{
		    Object $result = ref.invoke(this, $method_getName_6, (Object[]) null, -8647046077327217623L);
		    return ((I18NString) $result);
		}
	    }
	    // Index 6 selects getName.
	    RemoteCall $call = ref.newCall(this, operations, 6, interfaceHash);
	    ref.invoke($call);
	    try {
		ObjectInput $in = $call.getInputStream();
		Object $result = $in.readObject();
		return ((I18NString) $result);
	    } catch (IOException $ex) {
		throw new UnmarshalException("error unmarshalling return", $ex);
		
	    } catch (java.lang.ClassNotFoundException $ex) {
		throw new UnmarshalException("error unmarshalling return", $ex);
		
	    } finally {
		ref.done($call);
	    }
	} catch (RuntimeException $ex) {
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    throw new UnexpectedException("undeclared checked exception", $ex);
	    
	}
    }

    public StatusData getStatusData() throws RemoteException {
	try {
	    if (useNewInvoke) {
		{
		    Object $result = ref.invoke(this, $method_getStatusData_7, (Object[]) null, -8220995082365404093L);
		    return ((StatusData) $result);
		}
	    }
	    // Index 7 selects getStatusData.
	    RemoteCall $call = ref.newCall(this, operations, 7, interfaceHash);
	    ref.invoke($call);
	    try {
		ObjectInput $in = $call.getInputStream();
		Object $result = $in.readObject();
		return ((StatusData) $result);
	    } catch (IOException $ex) {
		throw new UnmarshalException("error unmarshalling return", $ex);
		
	    } catch (java.lang.ClassNotFoundException $ex) {
		throw new UnmarshalException("error unmarshalling return", $ex);
		
	    } finally {
		ref.done($call);
	    }
	} catch (RuntimeException $ex) {
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    throw new UnexpectedException("undeclared checked exception", $ex);
	    
	}
    }

    public StatusType getStatusType() throws RemoteException {
	try {
	    if (useNewInvoke) {
		{
		    Object $result = ref.invoke(this, $method_getStatusType_8, (Object[]) null, -8315792618506651857L);
		    return ((StatusType) $result);
		}
	    }
	    // Index 8 selects getStatusType.
	    RemoteCall $call = ref.newCall(this, operations, 8, interfaceHash);
	    ref.invoke($call);
	    try {
		ObjectInput $in = $call.getInputStream();
		Object $result = $in.readObject();
		return ((StatusType) $result);
	    } catch (IOException $ex) {
		throw new UnmarshalException("error unmarshalling return", $ex);
		
	    } catch (java.lang.ClassNotFoundException $ex) {
		throw new UnmarshalException("error unmarshalling return", $ex);
		
	    } finally {
		ref.done($call);
	    }
	} catch (RuntimeException $ex) {
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    throw new UnexpectedException("undeclared checked exception", $ex);
	    
	}
    }

    public boolean hasChanged() throws RemoteException {
	try {
	    if (useNewInvoke) {
		{
		    Object $result = ref.invoke(this, $method_hasChanged_9, (Object[]) null, 2989615881702060358L);
		    // The boolean comes back boxed as Boolean on the reflective path and is unboxed here.
		    return ((Boolean) $result).booleanValue();
		}
	    }
	    RemoteCall $call = ref.newCall(this, operations, 9, interfaceHash);
	    ref.invoke($call);
	    try {
		ObjectInput $in = $call.getInputStream();
		// Read as a primitive on the index path, so only IOException can arise.
		boolean $result = $in.readBoolean();
		return $result;
	    } catch (IOException $ex) {
		throw new UnmarshalException("error unmarshalling return", $ex);
		
	    } finally {
		ref.done($call);
	    }
	} catch (RuntimeException $ex) {
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    throw new UnexpectedException("undeclared checked exception", $ex);
	    
	}
    }

    public void notifyWatchers() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_notifyWatchers_10, (Object[]) null, -415271422530020307L);
	    } else {
		// Index 10 selects the no-argument notifyWatchers overload.
		RemoteCall $call = ref.newCall(this, operations, 10, interfaceHash);
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (RuntimeException $ex) {
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    throw new UnexpectedException("undeclared checked exception", $ex);
	    
	}
    }

    public void notifyWatchers(Object $param_Object_1) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_notifyWatchers_11, new Object[] {$param_Object_1}, 7039089270807314601L);
	    } else {
		// Index 11 selects the notifyWatchers overload that takes an Object.
		RemoteCall $call = ref.newCall(this, operations, 11, interfaceHash);
		try {
		    ObjectOutput $out = $call.getOutputStream();
		    // An argument that is not serializable makes writeObject throw
		    // NotSerializableException, an IOException, which becomes MarshalException.
		    $out.writeObject($param_Object_1);
		} catch (IOException $ex) {
		    throw new MarshalException("error marshalling arguments", $ex);
		    
		}
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (RuntimeException $ex) {
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    throw new UnexpectedException("undeclared checked exception", $ex);
	    
	}
    }

    public void setExplanation(I18NString $param_I18NString_1)
	throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setExplanation_12, new Object[] {$param_I18NString_1}, 6141220290846214203L);
	    } else {
		// Index 12 selects setExplanation.
		RemoteCall $call = ref.newCall(this, operations, 12, interfaceHash);
		try {
		    ObjectOutput $out = $call.getOutputStream();
		    $out.writeObject($param_I18NString_1);
		} catch (IOException $ex) {
		    throw new MarshalException("error marshalling arguments", $ex);
		    
		}
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (RuntimeException $ex) {
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    throw new UnexpectedException("undeclared checked exception", $ex);
	    
	}
    }

    public void setName(I18NString $param_I18NString_1) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setName_13, new Object[] {$param_I18NString_1}, 7623020475571005083L);
	    } else {
		// Index 13 selects setName.
		RemoteCall $call = ref.newCall(this, operations, 13, interfaceHash);
		try {
		    ObjectOutput $out = $call.getOutputStream();
		    $out.writeObject($param_I18NString_1);
		} catch (IOException $ex) {
		    throw new MarshalException("error marshalling arguments", $ex);
		    
		}
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (RuntimeException $ex) {
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    throw new UnexpectedException("undeclared checked exception", $ex);
	    
	}
    }

    public void setStatusType(StatusType $param_StatusType_1,
			      I18NString $param_I18NString_2)
	throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setStatusType_14, new Object[] {$param_StatusType_1, $param_I18NString_2}, -6812369649323585950L);
	    } else {
		// Index 14 selects the two-argument setStatusType.
		RemoteCall $call = ref.newCall(this, operations, 14, interfaceHash);
		try {
		    ObjectOutput $out = $call.getOutputStream();
		    // Arguments are written in parameter order, status type first and then the text; the
		    // receiver reads them back in that order.
		    $out.writeObject($param_StatusType_1);
		    $out.writeObject($param_I18NString_2);
		} catch (IOException $ex) {
		    throw new MarshalException("error marshalling arguments", $ex);
		    
		}
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (RuntimeException $ex) {
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    throw new UnexpectedException("undeclared checked exception", $ex);
	    
	}
    }

    public void setStatusType(StatusType $param_StatusType_1,
			      I18NString $param_I18NString_2,
			      boolean $param_boolean_3)
	throws RemoteException {
	try {
	    if (useNewInvoke) {
		// The boolean is boxed into a Boolean because the reflective invoke takes an Object array.
		ref.invoke(this, $method_setStatusType_15, new Object[] {$param_StatusType_1, $param_I18NString_2, new Boolean($param_boolean_3)}, 3467355809932843101L);
	    } else {
		// Index 15 selects the three-argument setStatusType.
		RemoteCall $call = ref.newCall(this, operations, 15, interfaceHash);
		try {
		    ObjectOutput $out = $call.getOutputStream();
		    $out.writeObject($param_StatusType_1);
		    $out.writeObject($param_I18NString_2);
		    // The boolean goes on the stream as a primitive, after the two objects.
		    $out.writeBoolean($param_boolean_3);
		} catch (IOException $ex) {
		    throw new MarshalException("error marshalling arguments", $ex);
		    
		}
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (RuntimeException $ex) {
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    throw new UnexpectedException("undeclared checked exception", $ex);
	    
	}
    }

}
