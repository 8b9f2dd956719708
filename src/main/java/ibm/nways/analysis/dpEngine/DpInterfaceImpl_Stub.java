/*
 * Client-side RMI proxy for DpInterface: each of its 37 interface methods forwards one remote call
 * to the engine object that its RemoteRef points to, then returns the server's result or rethrows
 * its exception. A static initializer decides once, for the whole class, which of two call paths
 * every method takes. If RemoteRef offers the reflective invoke and every interface Method
 * resolves, calls go through ref.invoke with a Method handle and a per-method hash. Otherwise they
 * go through the operations table, a RemoteCall stream and interfaceHash. Both paths share one
 * exception policy: runtime, remote and declared checked exceptions pass through unchanged, and
 * any other checked exception is wrapped in UnexpectedException.
 */
package ibm.nways.analysis.dpEngine;

import ibm.nways.analysis.dpCommon.NotifyObject;
import ibm.nways.analysis.dpCommon.PollingObjectDefinition;
import ibm.nways.analysis.dpCommon.PollingObjectInstance;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Vector;

/**
 * A final class, so the call sequence in each method cannot be changed by subclassing. It inherits
 * the ref field from RemoteStub, and every method uses that field for its remote call.
 */
public final class DpInterfaceImpl_Stub
    extends RemoteStub
    implements DpInterface, Remote
{
    /**
     * Table of signatures for the stream path. A method's position here is the opnum it passes to
     * newCall, so addPollingObjectDefinition uses 0 and toggleTrace uses 36. Inserting, removing
     * or reordering an entry shifts every later opnum and sends calls to the wrong remote method.
     * Each string must also spell the interface signature exactly, including fully qualified
     * parameter types.
     */
    private static final Operation[] operations = {
	new Operation("boolean addPollingObjectDefinition(ibm.nways.analysis.dpCommon.PollingObjectDefinition)"),
	new Operation("boolean addPollingObjectDefinitions(java.util.Vector)"),
	new Operation("boolean addPollingObjectInstances(java.util.Vector)"),
	new Operation("boolean addPollingObjectInstances(java.util.Vector, boolean)"),
	new Operation("boolean addScheduleToPollingObjectInstance(ibm.nways.analysis.dpCommon.PollingObjectInstance, ibm.nways.analysis.dpEngine.Daily, int)"),
	new Operation("boolean addScheduleToPollingObjectInstance(ibm.nways.analysis.dpCommon.PollingObjectInstance, ibm.nways.analysis.dpEngine.Weekly, int)"),
	new Operation("boolean clearPollingObjectInstanceData(ibm.nways.analysis.dpCommon.PollingObjectInstance, long)"),
	new Operation("void dumpDpInterface()"),
	new Operation("ibm.nways.analysis.dpEngine.DpeConfig getDpeConfig()"),
	new Operation("ibm.nways.analysis.dpEngine.DpeStats getDpeStats()"),
	new Operation("java.net.InetAddress getHostname()"),
	new Operation("ibm.nways.analysis.dpCommon.PollingObjectInstance getPollingObjectInstance(ibm.nways.analysis.dpCommon.PollingObjectInstance)"),
	new Operation("ibm.nways.analysis.dpCommon.PollingObjectInstance getPollingObjectInstance(ibm.nways.analysis.dpCommon.PollingObjectInstance, long)"),
	new Operation("ibm.nways.analysis.dpCommon.PollingObjectInstance getPollingObjectInstance(ibm.nways.analysis.dpCommon.PollingObjectInstance, java.util.Vector, long)"),
	new Operation("java.util.Vector getPollingObjectInstance(java.util.Vector, java.util.Vector, long)"),
	new Operation("java.util.Vector getPollingObjectInstanceIndices(ibm.nways.analysis.dpCommon.PollingObjectInstance)"),
	new Operation("int getPort()"),
	new Operation("boolean modifyPollingObjectDefinition(java.lang.String, ibm.nways.analysis.dpCommon.NotifyObject)"),
	new Operation("boolean modifyPollingObjectInstance(ibm.nways.analysis.dpCommon.PollingObjectInstance, ibm.nways.analysis.dpCommon.NotifyObject)"),
	new Operation("java.util.Vector queryPollingObjectDefinitions()"),
	new Operation("boolean removePollingObjectDefinition(java.util.Vector)"),
	new Operation("boolean removePollingObjectInstances(java.util.Vector)"),
	new Operation("void setAutoThresholdLevel(java.lang.String, java.lang.String, ibm.nways.analysis.dpCommon.NotifyObject, float)"),
	new Operation("boolean setDay(int, ibm.nways.analysis.dpEngine.Daily)"),
	new Operation("void setDpeConfig(ibm.nways.analysis.dpEngine.DpeConfig)"),
	new Operation("boolean setDpeSchedule(ibm.nways.analysis.dpEngine.Daily, int)"),
	new Operation("boolean setDpeSchedule(ibm.nways.analysis.dpEngine.Weekly, int)"),
	new Operation("void setHistorySize(int)"),
	new Operation("void setHistoryThreshold(float)"),
	new Operation("boolean setInterval(ibm.nways.analysis.dpEngine.Interval)"),
	new Operation("void setMaxConsecutiveFailures(int)"),
	new Operation("void setMaxTimeBetweenSaves(int)"),
	new Operation("void setMinTimeBetweenSaves(int)"),
	new Operation("void setNotifyListSize(int)"),
	new Operation("void setValidSampleInterval(int)"),
	new Operation("void shutdownDPE()"),
	new Operation("void toggleTrace()")
    };
    
    /**
     * Sent with every stream-path call so the receiving side can check that this proxy and the
     * remote object agree on the interface. The reflective path does not use it; that path passes
     * a separate hash per method instead.
     */
    private static final long interfaceHash = -5257306463558771953L;
    
    /**
     * Pins the serialized class version of the stub. A stub is itself serializable through
     * RemoteObject, so a rebuilt copy stays compatible with stored or transmitted ones only while
     * this value is kept.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Written only by the static initializer and read at the top of every method to pick a call
     * path. It ends up true only when the probe and all 37 Method lookups succeed.
     */
    private static boolean useNewInvoke;
    /**
     * Method handles for the reflective path, one per interface method. The numeric suffix equals
     * the opnum that the same method uses on the stream path, so addPollingObjectDefinition_0
     * pairs with operations[0]. These fields are only read when useNewInvoke is true.
     */
    private static java.lang.reflect.Method $method_addPollingObjectDefinition_0;
    private static java.lang.reflect.Method $method_addPollingObjectDefinitions_1;
    private static java.lang.reflect.Method $method_addPollingObjectInstances_2;
    private static java.lang.reflect.Method $method_addPollingObjectInstances_3;
    private static java.lang.reflect.Method $method_addScheduleToPollingObjectInstance_4;
    private static java.lang.reflect.Method $method_addScheduleToPollingObjectInstance_5;
    private static java.lang.reflect.Method $method_clearPollingObjectInstanceData_6;
    private static java.lang.reflect.Method $method_dumpDpInterface_7;
    private static java.lang.reflect.Method $method_getDpeConfig_8;
    private static java.lang.reflect.Method $method_getDpeStats_9;
    private static java.lang.reflect.Method $method_getHostname_10;
    private static java.lang.reflect.Method $method_getPollingObjectInstance_11;
    private static java.lang.reflect.Method $method_getPollingObjectInstance_12;
    private static java.lang.reflect.Method $method_getPollingObjectInstance_13;
    private static java.lang.reflect.Method $method_getPollingObjectInstance_14;
    private static java.lang.reflect.Method $method_getPollingObjectInstanceIndices_15;
    private static java.lang.reflect.Method $method_getPort_16;
    private static java.lang.reflect.Method $method_modifyPollingObjectDefinition_17;
    private static java.lang.reflect.Method $method_modifyPollingObjectInstance_18;
    private static java.lang.reflect.Method $method_queryPollingObjectDefinitions_19;
    private static java.lang.reflect.Method $method_removePollingObjectDefinition_20;
    private static java.lang.reflect.Method $method_removePollingObjectInstances_21;
    private static java.lang.reflect.Method $method_setAutoThresholdLevel_22;
    private static java.lang.reflect.Method $method_setDay_23;
    private static java.lang.reflect.Method $method_setDpeConfig_24;
    private static java.lang.reflect.Method $method_setDpeSchedule_25;
    private static java.lang.reflect.Method $method_setDpeSchedule_26;
    private static java.lang.reflect.Method $method_setHistorySize_27;
    private static java.lang.reflect.Method $method_setHistoryThreshold_28;
    private static java.lang.reflect.Method $method_setInterval_29;
    private static java.lang.reflect.Method $method_setMaxConsecutiveFailures_30;
    private static java.lang.reflect.Method $method_setMaxTimeBetweenSaves_31;
    private static java.lang.reflect.Method $method_setMinTimeBetweenSaves_32;
    private static java.lang.reflect.Method $method_setNotifyListSize_33;
    private static java.lang.reflect.Method $method_setValidSampleInterval_34;
    private static java.lang.reflect.Method $method_shutdownDPE_35;
    private static java.lang.reflect.Method $method_toggleTrace_36;
    
    static {
	// A single try covers the probe and every lookup. One NoSuchMethodException from any of them
	// jumps to the catch, and the remaining handles are then never assigned.
	try {
	    // Probe for the reflective RemoteRef.invoke; without it the stub falls back to RemoteCall
	    java.rmi.server.RemoteRef.class.getMethod("invoke", 
					    new java.lang.Class[] { 
						java.rmi.Remote.class, 
						java.lang.reflect.Method.class, 
						java.lang.Object[].class,
						Long.TYPE
					    });
	    // Set before the lookups, so the flag stays true only if none of the getMethod calls below
	    // throws; the catch clears it otherwise.
	    useNewInvoke = true;
	    
	    // Each lookup names one interface method with its exact parameter types. A rename or
	    // signature change in DpInterface must be mirrored here, or the lookup fails and the whole
	    // class drops to the stream path.
	    $method_addPollingObjectDefinition_0 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("addPollingObjectDefinition", new java.lang.Class[] { 
			ibm.nways.analysis.dpCommon.PollingObjectDefinition.class
		    });
	    $method_addPollingObjectDefinitions_1 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("addPollingObjectDefinitions", new java.lang.Class[] { 
			java.util.Vector.class
		    });
	    $method_addPollingObjectInstances_2 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("addPollingObjectInstances", new java.lang.Class[] { 
			java.util.Vector.class
		    });
	    // This overload takes a primitive boolean, so the lookup must use Boolean.TYPE rather than
	    // Boolean.class. Only the second parameter separates it from the one-argument overload
	    // above.
	    $method_addPollingObjectInstances_3 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("addPollingObjectInstances", new java.lang.Class[] { 
			java.util.Vector.class, 
			Boolean.TYPE
		    });
	    // The Daily and Weekly overloads of this method differ only in their second parameter
	    // type. Each needs its own handle, suffixed 4 and 5.
	    $method_addScheduleToPollingObjectInstance_4 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("addScheduleToPollingObjectInstance", new java.lang.Class[] { 
			ibm.nways.analysis.dpCommon.PollingObjectInstance.class, 
			ibm.nways.analysis.dpEngine.Daily.class, 
			Integer.TYPE
		    });
	    $method_addScheduleToPollingObjectInstance_5 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("addScheduleToPollingObjectInstance", new java.lang.Class[] { 
			ibm.nways.analysis.dpCommon.PollingObjectInstance.class, 
			ibm.nways.analysis.dpEngine.Weekly.class, 
			Integer.TYPE
		    });
	    // Long.TYPE matches the primitive long startTime parameter; a Long.class entry would find
	    // no method.
	    $method_clearPollingObjectInstanceData_6 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("clearPollingObjectInstanceData", new java.lang.Class[] { 
			ibm.nways.analysis.dpCommon.PollingObjectInstance.class, 
			Long.TYPE
		    });
	    // Parameterless methods are looked up with an empty type array. Their invoke calls later
	    // pass null as the argument array.
	    $method_dumpDpInterface_7 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("dumpDpInterface", new java.lang.Class[] { 
		   
		});
	    $method_getDpeConfig_8 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("getDpeConfig", new java.lang.Class[] { 
		   
		});
	    $method_getDpeStats_9 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("getDpeStats", new java.lang.Class[] { 
		   
		});
	    $method_getHostname_10 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("getHostname", new java.lang.Class[] { 
		   
		});
	    // Four getPollingObjectInstance overloads are resolved separately, with suffixes 11 to 14,
	    // each by its own parameter list. Picking the wrong handle in a method body would call a
	    // different overload on the server.
	    $method_getPollingObjectInstance_11 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("getPollingObjectInstance", new java.lang.Class[] { 
			ibm.nways.analysis.dpCommon.PollingObjectInstance.class
		    });
	    $method_getPollingObjectInstance_12 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("getPollingObjectInstance", new java.lang.Class[] { 
			ibm.nways.analysis.dpCommon.PollingObjectInstance.class, 
			Long.TYPE
		    });
	    $method_getPollingObjectInstance_13 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("getPollingObjectInstance", new java.lang.Class[] { 
			ibm.nways.analysis.dpCommon.PollingObjectInstance.class, 
			java.util.Vector.class, 
			Long.TYPE
		    });
	    // This overload takes a Vector as its first parameter instead of a single instance, which
	    // is the only thing that tells it apart from suffix 13 during lookup.
	    $method_getPollingObjectInstance_14 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("getPollingObjectInstance", new java.lang.Class[] { 
			java.util.Vector.class, 
			java.util.Vector.class, 
			Long.TYPE
		    });
	    $method_getPollingObjectInstanceIndices_15 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("getPollingObjectInstanceIndices", new java.lang.Class[] { 
			ibm.nways.analysis.dpCommon.PollingObjectInstance.class
		    });
	    $method_getPort_16 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("getPort", new java.lang.Class[] { 
		   
		});
	    $method_modifyPollingObjectDefinition_17 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("modifyPollingObjectDefinition", new java.lang.Class[] { 
			java.lang.String.class, 
			ibm.nways.analysis.dpCommon.NotifyObject.class
		    });
	    $method_modifyPollingObjectInstance_18 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("modifyPollingObjectInstance", new java.lang.Class[] { 
			ibm.nways.analysis.dpCommon.PollingObjectInstance.class, 
			ibm.nways.analysis.dpCommon.NotifyObject.class
		    });
	    $method_queryPollingObjectDefinitions_19 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("queryPollingObjectDefinitions", new java.lang.Class[] { 
		   
		});
	    $method_removePollingObjectDefinition_20 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("removePollingObjectDefinition", new java.lang.Class[] { 
			java.util.Vector.class
		    });
	    $method_removePollingObjectInstances_21 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("removePollingObjectInstances", new java.lang.Class[] { 
			java.util.Vector.class
		    });
	    // Four parameters in declaration order, ending with a primitive float matched through
	    // Float.TYPE.
	    $method_setAutoThresholdLevel_22 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("setAutoThresholdLevel", new java.lang.Class[] { 
			java.lang.String.class, 
			java.lang.String.class, 
			ibm.nways.analysis.dpCommon.NotifyObject.class, 
			Float.TYPE
		    });
	    // Here the int comes first and the Daily second, the reverse of the schedule methods. The
	    // lookup order must follow the declaration.
	    $method_setDay_23 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("setDay", new java.lang.Class[] { 
			Integer.TYPE, 
			ibm.nways.analysis.dpEngine.Daily.class
		    });
	    $method_setDpeConfig_24 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("setDpeConfig", new java.lang.Class[] { 
			ibm.nways.analysis.dpEngine.DpeConfig.class
		    });
	    $method_setDpeSchedule_25 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("setDpeSchedule", new java.lang.Class[] { 
			ibm.nways.analysis.dpEngine.Daily.class, 
			Integer.TYPE
		    });
	    $method_setDpeSchedule_26 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("setDpeSchedule", new java.lang.Class[] { 
			ibm.nways.analysis.dpEngine.Weekly.class, 
			Integer.TYPE
		    });
	    $method_setHistorySize_27 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("setHistorySize", new java.lang.Class[] { 
			Integer.TYPE
		    });
	    $method_setHistoryThreshold_28 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("setHistoryThreshold", new java.lang.Class[] { 
			Float.TYPE
		    });
	    $method_setInterval_29 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("setInterval", new java.lang.Class[] { 
			ibm.nways.analysis.dpEngine.Interval.class
		    });
	    $method_setMaxConsecutiveFailures_30 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("setMaxConsecutiveFailures", new java.lang.Class[] { 
			Integer.TYPE
		    });
	    $method_setMaxTimeBetweenSaves_31 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("setMaxTimeBetweenSaves", new java.lang.Class[] { 
			Integer.TYPE
		    });
	    $method_setMinTimeBetweenSaves_32 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("setMinTimeBetweenSaves", new java.lang.Class[] { 
			Integer.TYPE
		    });
	    $method_setNotifyListSize_33 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("setNotifyListSize", new java.lang.Class[] { 
			Integer.TYPE
		    });
	    $method_setValidSampleInterval_34 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("setValidSampleInterval", new java.lang.Class[] { 
			Integer.TYPE
		    });
	    $method_shutdownDPE_35 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("shutdownDPE", new java.lang.Class[] { 
		   
		});
	    $method_toggleTrace_36 =
		ibm.nways.analysis.dpEngine.DpInterface.class
		    .getMethod("toggleTrace", new java.lang.Class[] { 
		   
		});
	} catch (NoSuchMethodException _$ex) {
	    // The fallback applies to every method, not just the one whose lookup failed. Handles
	    // assigned before the failure stay set but are never read, because each method tests this
	    // flag first.
	    useNewInvoke = false;
	}
    }
    
    /**
     * Leaves the inherited ref unset. It must be supplied before any remote method runs, for
     * example by RemoteObject when a serialized stub is read back.
     */
    public DpInterfaceImpl_Stub() {
    }
    
    /**
     * Binds the stub to the given remote reference, which every method below uses for invoke and,
     * on the stream path, for newCall and done.
     */
    public DpInterfaceImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    
    /**
     * Sends one PollingObjectDefinition and returns the server's boolean. Unlike most methods
     * here, it can also pass through the IllegalInsertException raised remotely. That checked
     * exception is declared and has its own catch clause, so it is not wrapped.
     */
    public boolean addPollingObjectDefinition(PollingObjectDefinition newPod)
	throws IllegalInsertException, RemoteException
    {
	try {
	    // On the reflective path the argument goes in an Object array and the long hash identifies
	    // this method to the server. The result arrives boxed, so it is cast to Boolean and
	    // unwrapped.
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this,
					     $method_addPollingObjectDefinition_0,
					     new java.lang.Object[] {
						 newPod
					     }, 7079916957269962893L)).booleanValue();
	    } else {
		// On the stream path, opnum 0 selects operations[0], and interfaceHash accompanies it. The
		// argument must be written to the output stream before invoke sends the call.
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 0, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(newPod);
		} catch (java.io.IOException _$ex) {
		    // A write failure becomes MarshalException, which is a RemoteException, so the outer
		    // RemoteException clause passes it through unchanged.
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		// Sends the marshalled call and waits for the reply. An exception thrown by the remote
		// method surfaces from this call and is sorted by the catch clauses below.
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    // The primitive boolean is read back with readBoolean, the counterpart of how the
		    // server writes a boolean result.
		    return _in.readBoolean();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) _$ex);
		} finally {
		    // Runs whether reading succeeds or fails, so the call's connection is always released
		    // once a reply has been received.
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (IllegalInsertException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Batch form using opnum 1. The whole Vector is serialized as one object, so every element has
     * to be serializable for the write to succeed. Like the single form, this method lets
     * IllegalInsertException through unwrapped.
     */
    public boolean addPollingObjectDefinitions(Vector newPods)
	throws IllegalInsertException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this,
					     $method_addPollingObjectDefinitions_1,
					     new java.lang.Object[] {
						 newPods
					     }, 3405174794865604957L)).booleanValue();
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 1, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(newPods);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return _in.readBoolean();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) _$ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (IllegalInsertException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Instance batch using opnum 2. Only RemoteException is declared, so a checked exception of
     * any other kind raised remotely reaches the caller wrapped in UnexpectedException.
     */
    public boolean addPollingObjectInstances(Vector newPois)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this,
					     $method_addPollingObjectInstances_2,
					     new java.lang.Object[] {
						 newPois
					     }, 6482783919653906481L)).booleanValue();
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 2, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(newPois);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return _in.readBoolean();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) _$ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Overload with a flag, using opnum 3. The reflective path boxes the flag as a Boolean. The
     * stream path writes it with writeBoolean after the Vector, and the receiving side reads in
     * that order, so the two writes must not be swapped.
     */
    public boolean addPollingObjectInstances(Vector newPois,
					     boolean addSchedules)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this,
					     $method_addPollingObjectInstances_3,
					     new java.lang.Object[] {
						 newPois, 
						 new Boolean(addSchedules)
					     }, 3647056510466446345L)).booleanValue();
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 3, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(newPois);
		    _out.writeBoolean(addSchedules);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return _in.readBoolean();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) _$ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Sends an instance, a Daily schedule and an int interval with opnum 4, and returns the
     * server's boolean. The Weekly overload below differs only in the schedule type, its opnum and
     * its method hash.
     */
    public boolean addScheduleToPollingObjectInstance(PollingObjectInstance poi,
						      Daily schedule,
						      int interval)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The int is boxed for the reflective path; an interval of 300, for example, is sent as
		// Integer 300 in the third slot.
		return ((Boolean) ref.invoke(this,
					     $method_addScheduleToPollingObjectInstance_4,
					     new java.lang.Object[] {
						 poi, schedule, 
						 new Integer(interval)
					     }, 9167976999651640301L)).booleanValue();
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 4, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    // Two objects are written and then the primitive int as four bytes, the same order as
		    // the parameter list.
		    _out.writeObject(poi);
		    _out.writeObject(schedule);
		    _out.writeInt(interval);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return _in.readBoolean();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) _$ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Weekly counterpart using opnum 5. The stream layout is the same as the Daily form: instance,
     * schedule object, then the int.
     */
    public boolean addScheduleToPollingObjectInstance(PollingObjectInstance poi,
						      Weekly schedule,
						      int interval)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this,
					     $method_addScheduleToPollingObjectInstance_5,
					     new java.lang.Object[] {
						 poi, schedule, 
						 new Integer(interval)
					     }, -1038102844847640120L)).booleanValue();
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 5, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(poi);
		    _out.writeObject(schedule);
		    _out.writeInt(interval);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return _in.readBoolean();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) _$ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Sends an instance and a long startTime with opnum 6, and returns the server's boolean. The
     * long travels as a boxed Long on the reflective path and as eight bytes from writeLong on the
     * stream path.
     */
    public boolean clearPollingObjectInstanceData(PollingObjectInstance poi,
						  long startTime)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this,
					     $method_clearPollingObjectInstanceData_6,
					     new java.lang.Object[] {
						 poi, 
						 new Long(startTime)
					     }, -3981823507702014657L)).booleanValue();
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 6, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(poi);
		    _out.writeLong(startTime);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return _in.readBoolean();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) _$ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Has no arguments and no result. The reflective path passes null instead of an argument
     * array, and the stream path opens the call, invokes it and releases it without touching
     * either stream.
     */
    public void dumpDpInterface() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_dumpDpInterface_7, null,
			   -2581800465412113249L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 7, interfaceHash);
		ref.invoke(call);
		// Releases the call once invoke returns; there is no result to read first.
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Fetches the engine configuration with opnum 8. On the stream path the result comes from
     * readObject, which can fail with IOException or with ClassNotFoundException when the client
     * cannot load the returned class. Both failures become UnmarshalException.
     */
    public DpeConfig getDpeConfig() throws RemoteException {
	try {
	    if (useNewInvoke) {
		// The Object returned by ref.invoke is cast straight to DpeConfig; a different returned
		// type would fail here with ClassCastException, which the RuntimeException clause passes
		// through.
		return (DpeConfig)
	            ref.invoke(this, $method_getDpeConfig_8, null, -3819955265577040036L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 8, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return (DpeConfig) _in.readObject();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) 
						 _$ex);
		} catch (java.lang.ClassNotFoundException _$cnfe) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,_$cnfe);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Same pattern as getDpeConfig for the statistics object, using opnum 9. Both unmarshalling
     * failures are wrapped in UnmarshalException, and the call is released in the finally block.
     */
    public DpeStats getDpeStats() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return (DpeStats)
	            ref.invoke(this, $method_getDpeStats_9, null, -4641817044430934194L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 9, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return (DpeStats) _in.readObject();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) 
						 _$ex);
		} catch (java.lang.ClassNotFoundException _$cnfe) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,_$cnfe);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Returns the engine's InetAddress with opnum 10. UnknownHostException is declared, so when
     * the remote side raises it, it gets its own clause and reaches the caller unwrapped instead
     * of becoming UnexpectedException.
     */
    public InetAddress getHostname()
	throws UnknownHostException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (InetAddress)
	            ref.invoke(this, $method_getHostname_10, null, -530761440875533595L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 10, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return (InetAddress) _in.readObject();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) 
						 _$ex);
		} catch (java.lang.ClassNotFoundException _$cnfe) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,_$cnfe);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.net.UnknownHostException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Single-argument lookup using opnum 11. The instance is sent as a template and a
     * PollingObjectInstance is read back, so on the stream path the result is a separately
     * deserialized object.
     */
    public PollingObjectInstance getPollingObjectInstance(PollingObjectInstance poi)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (PollingObjectInstance)
	            ref.invoke(this,
			       $method_getPollingObjectInstance_11,
			       new java.lang.Object[] {
				   poi
			       }, -617673788080127216L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 11, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(poi);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return (PollingObjectInstance) _in.readObject();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) 
						 _$ex);
		} catch (java.lang.ClassNotFoundException _$cnfe) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,_$cnfe);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Adds a long startTime after the instance and uses opnum 12. The argument order is the same
     * on both paths.
     */
    public PollingObjectInstance getPollingObjectInstance(PollingObjectInstance poi,
							  long startTime)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (PollingObjectInstance)
	            ref.invoke(this,
			       $method_getPollingObjectInstance_12,
			       new java.lang.Object[] {
				   poi, 
				   new Long(startTime)
			       }, 8744470644334316038L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 12, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(poi);
		    _out.writeLong(startTime);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return (PollingObjectInstance) _in.readObject();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) 
						 _$ex);
		} catch (java.lang.ClassNotFoundException _$cnfe) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,_$cnfe);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Uses opnum 13 and writes the instance, then the multiIndices Vector, then the long. The
     * boxed Object array on the reflective path keeps the same order.
     */
    public PollingObjectInstance getPollingObjectInstance(PollingObjectInstance poi,
							  Vector multiIndices,
							  long startTime)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (PollingObjectInstance)
	            ref.invoke(this,
			       $method_getPollingObjectInstance_13,
			       new java.lang.Object[] {
				   poi, multiIndices, 
				   new Long(startTime)
			       }, -8597848683177251599L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 13, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(poi);
		    _out.writeObject(multiIndices);
		    _out.writeLong(startTime);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return (PollingObjectInstance) _in.readObject();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) 
						 _$ex);
		} catch (java.lang.ClassNotFoundException _$cnfe) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,_$cnfe);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Vector-in, Vector-out overload using opnum 14. It shares its name with the three methods
     * above and is kept apart by its parameter list, its operations entry and its hash. The
     * returned Vector is cast unchecked, so element types are whatever the server put in.
     */
    public Vector getPollingObjectInstance(Vector pois, Vector multiIndices,
					   long startTime)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (Vector)
	            ref.invoke(this,
			       $method_getPollingObjectInstance_14,
			       new java.lang.Object[] {
				   pois, multiIndices, 
				   new Long(startTime)
			       }, -508258636044093056L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 14, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(pois);
		    _out.writeObject(multiIndices);
		    _out.writeLong(startTime);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return (Vector) _in.readObject();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) 
						 _$ex);
		} catch (java.lang.ClassNotFoundException _$cnfe) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,_$cnfe);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Sends one instance with opnum 15 and reads a Vector back. ClassNotFoundException from
     * readObject is mapped to UnmarshalException just as IOException is.
     */
    public Vector getPollingObjectInstanceIndices(PollingObjectInstance poi)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return (Vector)
	            ref.invoke(this,
			       $method_getPollingObjectInstanceIndices_15,
			       new java.lang.Object[] {
				   poi
			       }, 5813206382844033890L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 15, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(poi);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return (Vector) _in.readObject();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) 
						 _$ex);
		} catch (java.lang.ClassNotFoundException _$cnfe) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,_$cnfe);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Returns an int using opnum 16. The reflective path gets an Integer and unboxes it. The
     * stream path reads a primitive with readInt, which cannot raise ClassNotFoundException, so
     * only IOException is mapped.
     */
    public int getPort() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return ((Integer)
	            ref.invoke(this, $method_getPort_16, null, -3104689063901708417L)).intValue();
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 16, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return _in.readInt();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) 
						 _$ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Sends a String name and a NotifyObject with opnum 17, and returns the server's boolean. Both
     * are written with writeObject in parameter order, and the boolean is read back as a
     * primitive.
     */
    public boolean modifyPollingObjectDefinition(String name,
						 NotifyObject values)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this,
					     $method_modifyPollingObjectDefinition_17,
					     new java.lang.Object[] {
						 name, values
					     }, 8832232217516692086L)).booleanValue();
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 17, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(name);
		    _out.writeObject(values);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return _in.readBoolean();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) 
						 _$ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Same shape as the definition variant, but it targets an instance and uses opnum 18. The
     * instance is written first and the NotifyObject second.
     */
    public boolean modifyPollingObjectInstance(PollingObjectInstance poi,
					       NotifyObject values)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this,
					     $method_modifyPollingObjectInstance_18,
					     new java.lang.Object[] {
						 poi, values
					     }, 937935826194420131L)).booleanValue();
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 18, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(poi);
		    _out.writeObject(values);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return _in.readBoolean();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) 
						 _$ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Takes no arguments and uses opnum 19. Nothing is written before invoke; the stream path only
     * reads the returned Vector through readObject.
     */
    public Vector queryPollingObjectDefinitions() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return (Vector)
	            ref.invoke(this, $method_queryPollingObjectDefinitions_19, null, 7718662526217864705L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 19, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return (Vector) _in.readObject();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) 
						 _$ex);
		} catch (java.lang.ClassNotFoundException _$cnfe) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,_$cnfe);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Takes a Vector despite the singular name, uses opnum 20, and returns the server's boolean.
     * The whole Vector is serialized as one object.
     */
    public boolean removePollingObjectDefinition(Vector pods)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this,
					     $method_removePollingObjectDefinition_20,
					     new java.lang.Object[] {
						 pods
					     }, 3560824672712693650L)).booleanValue();
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 20, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(pods);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return _in.readBoolean();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) 
						 _$ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Instance removal batch using opnum 21. It has the same marshalling as the definition removal
     * above: one Vector out, one boolean back.
     */
    public boolean removePollingObjectInstances(Vector pois)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this,
					     $method_removePollingObjectInstances_21,
					     new java.lang.Object[] {
						 pois
					     }, -8560667956345857823L)).booleanValue();
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 21, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(pois);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return _in.readBoolean();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) 
						 _$ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Void call with four arguments and opnum 22. For level 0.5f, the reflective path sends Float
     * 0.5 in the fourth slot. The stream path writes the two strings, the NotifyObject and then
     * 0.5f through writeFloat.
     */
    public void setAutoThresholdLevel(String schemaName, String attributeName,
				      NotifyObject thresholdInterval, float level)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setAutoThresholdLevel_22,
			   new java.lang.Object[] {
			       schemaName, attributeName, 
			       thresholdInterval, new Float(level)
			   }, 8561853742278539748L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 22, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(schemaName);
		    _out.writeObject(attributeName);
		    _out.writeObject(thresholdInterval);
		    _out.writeFloat(level);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		// No result is expected, so the call is released right after invoke returns.
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Uses opnum 23. Here the primitive day is written before the Daily object, following the
     * parameter order, which is the reverse of the schedule methods.
     */
    public boolean setDay(int day, Daily schedule)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this, $method_setDay_23,
					     new java.lang.Object[] {
						 new Integer(day), 
						 schedule
					     }, -5822505330004455687L)).booleanValue();
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 23, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeInt(day);
		    _out.writeObject(schedule);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return _in.readBoolean();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) 
						 _$ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Void counterpart of getDpeConfig using opnum 24. The whole config object is serialized in
     * one writeObject, and nothing is read back.
     */
    public void setDpeConfig(DpeConfig config)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setDpeConfig_24,
			   new java.lang.Object[] {
			       config
			   }, -5367659748674812021L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 24, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(config);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Engine-wide Daily schedule with an int interval, using opnum 25 and returning the server's
     * boolean. Its layout matches addScheduleToPollingObjectInstance without the leading instance.
     */
    public boolean setDpeSchedule(Daily schedule, int interval)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this,
					     $method_setDpeSchedule_25,
					     new java.lang.Object[] {
						 schedule, 
						 new Integer(interval)
					     }, 2182838779341184788L)).booleanValue();
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 25, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(schedule);
		    _out.writeInt(interval);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return _in.readBoolean();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) 
						 _$ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Weekly overload using opnum 26. It differs from the Daily form only in its parameter type,
     * operations entry and hash.
     */
    public boolean setDpeSchedule(Weekly schedule, int interval)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this,
					     $method_setDpeSchedule_26,
					     new java.lang.Object[] {
						 schedule, 
						 new Integer(interval)
					     }, 7881105692859912545L)).booleanValue();
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 26, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(schedule);
		    _out.writeInt(interval);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return _in.readBoolean();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) 
						 _$ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Void call using opnum 27. A single primitive int is boxed on the reflective path and written
     * with writeInt on the stream path.
     */
    public void setHistorySize(int maxSamples)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setHistorySize_27,
			   new java.lang.Object[] {
			       new Integer(maxSamples)
			   }, 1925841482385413060L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 27, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeInt(maxSamples);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Void call using opnum 28. The float is boxed as a Float on the reflective path and written
     * with writeFloat on the stream path.
     */
    public void setHistoryThreshold(float percent)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setHistoryThreshold_28,
			   new java.lang.Object[] {
			       new Float(percent)
			   }, -1259967621932437519L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 28, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeFloat(percent);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Sends an Interval object with opnum 29 and returns the server's boolean. The object is
     * serialized whole through writeObject.
     */
    public boolean setInterval(Interval interval)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this,
					     $method_setInterval_29,
					     new java.lang.Object[] {
						 interval
					     }, 6673949582379802493L)).booleanValue();
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 29, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeObject(interval);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput _in = call.getInputStream();
		    return _in.readBoolean();
		} catch (java.io.IOException _$ex) {
		    throw new UnmarshalException("error unmarshalling return"
						 ,(java.lang.Exception) 
						 _$ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Void int setter using opnum 30, following the same two-path pattern as setHistorySize.
     */
    public void setMaxConsecutiveFailures(int maxFailures)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setMaxConsecutiveFailures_30,
			   new java.lang.Object[] {
			       new Integer(maxFailures)
			   }, 1901513848836170689L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 30, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeInt(maxFailures);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Void int setter using opnum 31. Only the opnum and hash distinguish it on the wire from the
     * other int setters.
     */
    public void setMaxTimeBetweenSaves(int maxTime)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setMaxTimeBetweenSaves_31,
			   new java.lang.Object[] {
			       new Integer(maxTime)
			   }, 5931057974624080200L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 31, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeInt(maxTime);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Void int setter using opnum 32. Swapping its opnum with the one above would silently
     * exchange the minimum and maximum settings on the server.
     */
    public void setMinTimeBetweenSaves(int minTime)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setMinTimeBetweenSaves_32,
			   new java.lang.Object[] {
			       new Integer(minTime)
			   }, -7366604495892381757L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 32, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeInt(minTime);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Void int setter using opnum 33, with the same marshalling as the other int setters.
     */
    public void setNotifyListSize(int listSize)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setNotifyListSize_33,
			   new java.lang.Object[] {
			       new Integer(listSize)
			   }, -5601294945197748605L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 33, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeInt(listSize);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Void int setter using opnum 34, the last of the int setters in the operations table.
     */
    public void setValidSampleInterval(int interval)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setValidSampleInterval_34,
			   new java.lang.Object[] {
			       new Integer(interval)
			   }, 8706189706323769053L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 34, interfaceHash);
		try {
		    ObjectOutput _out = call.getOutputStream();
		    _out.writeInt(interval);
		} catch (java.io.IOException _$ex) {
		    throw new MarshalException("error marshalling arguments"
					       ,(java.lang.Exception) _$ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Parameterless void call using opnum 35. As with dumpDpInterface, nothing is written or read;
     * the call is only opened, invoked and released.
     */
    public void shutdownDPE() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_shutdownDPE_35, null,
			   7107002187532367564L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 35, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
    
    /**
     * Last entry, opnum 36, so it must stay aligned with the final element of operations. It has
     * the same parameterless void pattern as shutdownDPE.
     */
    public void toggleTrace() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_toggleTrace_36, null,
			   7519289679054394329L);
	    } else {
		RemoteCall call =
		    ref.newCall((java.rmi.server.RemoteObject) this, 
				operations, 36, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException _$ex) {
	    throw _$ex;
	} catch (java.rmi.RemoteException _$ex) {
	    throw _$ex;
	} catch (java.lang.Exception _$ex) {
	    throw new UnexpectedException("undeclared checked exception"
					  ,_$ex);
	}
    }
}
