/*
 * Client-side RMI proxy that turns each call on OvObjectListHandlerInterface into a remote call
 * through the inherited RemoteRef and hands back the decoded result. A static initializer decides
 * once, when the class loads, which of two call paths every method will use. The reflective path
 * passes a cached Method object, an argument array and a per-method hash to RemoteRef.invoke. The
 * stream path opens a RemoteCall by index into the operations table, writes the arguments,
 * invokes, reads the return and then releases the call with done. Every method maps failures the
 * same way, so callers only ever see runtime exceptions, RemoteException subclasses or the
 * DBAccessException a method declares.
 */
package ibm.nways.jdm;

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

public final class OvObjectListHandler_Stub
    extends RemoteStub
    implements OvObjectListHandlerInterface, Remote
{
    /**
     * Pins the stream version of this class, so a stub written to a stream can be read back as
     * long as this value stays the same.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Set once in the static block and read by every remote method to pick between the reflective
     * and the stream call path.
     */
    private static boolean useNewInvoke;
    /**
     * Cached reflective handle for addDevice, filled only when the reflective path is found; the
     * stream path never reads it.
     */
    private static java.lang.reflect.Method $method_addDevice_0;

    static {
	// A NoSuchMethodException from any lookup in this block, either for RemoteRef.invoke or for an
	// interface method, leaves the stub on the stream path.
	try {
	    // the reflective invoke is only available on newer RMI runtimes
	    Class.forName("java.rmi.server.RemoteRef").getMethod("invoke", new Class[] {
		Class.forName("java.rmi.Remote"),
		Class.forName("java.lang.reflect.Method"),
		Class.forName("[Ljava.lang.Object;"),
		long.class });
	    // The flag is set before the interface lookups, so a later NoSuchMethodException in this
	    // block must still reach the catch below to clear it again.
	    useNewInvoke = true;
	    // Each Method object is looked up on the interface named in its string, with parameter
	    // types that must match that interface's signature exactly, or getMethod fails.
	    $method_addDevice_0 = Class.forName("ibm.nways.jdm.IdentificationService").getMethod("addDevice", new Class[] {Class.forName("ibm.nways.jdm.Device")});
	    // Assigning these static fields here is legal even though their declarations appear
	    // further down, because the static block only writes them and never reads them.
	    $method_deregisterForOvListUpdates_1 = Class.forName("ibm.nways.jdm.OvObjectListHandlerInterface").getMethod("deregisterForOvListUpdates", new Class[] {Class.forName("ibm.nways.jdm.OvRemoteListListenerInterface")});
	    $method_getAllDevices_2 = Class.forName("ibm.nways.jdm.IdentificationService").getMethod("getAllDevices", new Class[] {});
	    $method_getDbObjectList_3 = Class.forName("ibm.nways.jdm.OvObjectListHandlerInterface").getMethod("getDbObjectList", new Class[] {});
	    $method_getDeviceByAddr_4 = Class.forName("ibm.nways.jdm.IdentificationService").getMethod("getDeviceByAddr", new Class[] {int.class, Class.forName("java.lang.Object")});
	    $method_getDeviceByKey_5 = Class.forName("ibm.nways.jdm.IdentificationService").getMethod("getDeviceByKey", new Class[] {Class.forName("java.lang.String")});
	    $method_getDeviceByName_6 = Class.forName("ibm.nways.jdm.IdentificationService").getMethod("getDeviceByName", new Class[] {Class.forName("java.lang.String")});
	    $method_getDeviceByType_7 = Class.forName("ibm.nways.jdm.IdentificationService").getMethod("getDeviceByType", new Class[] {Class.forName("java.lang.Object")});
	    $method_getVersion_8 = Class.forName("ibm.nways.jdm.OvObjectListHandlerInterface").getMethod("getVersion", new Class[] {});
	    $method_registerForOvListUpdates_9 = Class.forName("ibm.nways.jdm.OvObjectListHandlerInterface").getMethod("registerForOvListUpdates", new Class[] {Class.forName("ibm.nways.jdm.OvRemoteListListenerInterface")});
	    $method_restartObjectList_10 = Class.forName("ibm.nways.jdm.OvObjectListHandlerInterface").getMethod("restartObjectList", new Class[] {});
	    $method_startObjectList_11 = Class.forName("ibm.nways.jdm.OvObjectListHandlerInterface").getMethod("startObjectList", new Class[] {});
	    $method_stopObjectList_12 = Class.forName("ibm.nways.jdm.OvObjectListHandlerInterface").getMethod("stopObjectList", new Class[] {});
	}
	catch (java.lang.NoSuchMethodException e) {
	    // Falling back here keeps the class usable on runtimes that lack the reflective invoke;
	    // the Method fields stay null in that case.
	    useNewInvoke = false;
	}
	catch (java.lang.ClassNotFoundException e) {
	    // A missing class makes class initialization fail outright instead of leaving a half-built
	    // stub.
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
	// The position of each entry is the operation number passed to newCall below, from 0 for
	// addDevice to 12 for stopObjectList, so reordering or inserting entries would make the stream
	// path call the wrong remote method.
	operations = new Operation[] {
	    new Operation("void addDevice(ibm.nways.jdm.Device)"),
	    new Operation("boolean deregisterForOvListUpdates(ibm.nways.jdm.OvRemoteListListenerInterface)"),
	    new Operation("java.util.Vector getAllDevices()"),
	    new Operation("java.util.Vector getDbObjectList()"),
	    new Operation("ibm.nways.jdm.Device getDeviceByAddr(int, java.lang.Object)"),
	    new Operation("ibm.nways.jdm.Device getDeviceByKey(java.lang.String)"),
	    new Operation("ibm.nways.jdm.Device getDeviceByName(java.lang.String)"),
	    new Operation("java.util.Vector getDeviceByType(java.lang.Object)"),
	    new Operation("java.lang.String getVersion()"),
	    new Operation("boolean registerForOvListUpdates(ibm.nways.jdm.OvRemoteListListenerInterface)"),
	    new Operation("void restartObjectList()"),
	    new Operation("void startObjectList()"),
	    new Operation("void stopObjectList()")
	};
	// Sent with every stream-path call so the receiving side can check that both ends agree on the
	// same interface.
	interfaceHash = -7628170847687582286L;
    }
    /**
     * Filled only by the static block; shared by all stub instances and read-only afterwards.
     */
    private static final Operation operations[];
    /**
     * Assigned in the static block and passed unchanged to every newCall.
     */
    private static final long interfaceHash;

    // constructors
    public OvObjectListHandler_Stub() {
	// Leaves the inherited ref unset until one is supplied, as happens when a stub is read back
	// from a stream.
	super();
    }
    public OvObjectListHandler_Stub(RemoteRef ref) {
	// Stores the reference in the inherited ref field that every remote method below calls
	// through.
	super(ref);
    }

    // methods from remote interfaces
    // implementation of addDevice(Device)
    public void addDevice(Device $param_Device_1)
	throws RemoteException
    {
	// The catch order matters: MarshalException and UnmarshalException thrown inside this try are
	// RemoteExceptions and pass through unchanged, and only checked exceptions that no earlier
	// clause matches get wrapped in UnexpectedException.
	try {
	    if (useNewInvoke) {
		// The long argument identifies the method to the remote side; each method passes its own
		// constant, and changing it would break dispatch on the reflective path.
		ref.invoke(this, $method_addDevice_0, new Object[] {$param_Device_1}, -1121138774897363210L);
	    } else {
		// Operation number 0 selects the addDevice entry in the operations table.
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // Arguments must be written in declaration order, because the remote side reads them
		    // back in that same order.
		    out.writeObject($param_Device_1);
		} catch (java.io.IOException e) {
		    // Only argument serialization failures are reported as MarshalException; failures
		    // during invoke propagate as they are.
		    throw new MarshalException("error marshalling arguments", e);
		}
		// There is no return value to read, so the call is released right after invoke with no
		// finally block.
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException e) { throw e; }
	catch (RemoteException e) { throw e; }
	catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    private static java.lang.reflect.Method $method_deregisterForOvListUpdates_1;

    // implementation of deregisterForOvListUpdates(OvRemoteListListenerInterface)
    public boolean deregisterForOvListUpdates(OvRemoteListListenerInterface $param_OvRemoteListListenerInterface_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The single listener argument travels in a one-element Object array on the reflective
		// path.
		Object $result = ref.invoke(this, $method_deregisterForOvListUpdates_1, new Object[] {$param_OvRemoteListListenerInterface_1}, -959665581908192960L);
		// The reflective invoke returns the primitive result as a Boolean wrapper, which is
		// unwrapped here.
		return ((Boolean) $result).booleanValue();
	    } else {
		// Operation number 1 selects the deregisterForOvListUpdates entry.
		RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_OvRemoteListListenerInterface_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		boolean $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // On the stream path the boolean arrives as a primitive, so it is read with
		    // readBoolean and not with readObject.
		    $result = in.readBoolean();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    // The finally block releases the call whether reading the return succeeds or fails.
		    ref.done(call);
		}
		return $result;
	    }
	}
	catch (RuntimeException e) { throw e; }
	catch (RemoteException e) { throw e; }
	catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    private static java.lang.reflect.Method $method_getAllDevices_2;

    // implementation of getAllDevices()
    public Vector getAllDevices()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// A null argument array stands for a method that takes no parameters.
		Object $result = ref.invoke(this, $method_getAllDevices_2, null, 3317221449675537359L);
		return ((Vector) $result);
	    } else {
		// No arguments follow operation number 2, so no output stream is opened before invoke.
		RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
		ref.invoke(call);
		Vector $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // The cast assumes the remote side returned a Vector; any other type would raise
		    // ClassCastException, which the RuntimeException clause rethrows unchanged.
		    $result = (Vector) in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    // A return class that cannot be loaded locally is reported the same way as a stream
		    // error.
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	}
	catch (RuntimeException e) { throw e; }
	catch (RemoteException e) { throw e; }
	catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    private static java.lang.reflect.Method $method_getDbObjectList_3;

    // implementation of getDbObjectList()
    public Vector getDbObjectList()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getDbObjectList_3, null, 2746486824469024118L);
		return ((Vector) $result);
	    } else {
		// Operation number 3 selects getDbObjectList; the rest follows the same pattern as
		// getAllDevices.
		RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		ref.invoke(call);
		Vector $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = (Vector) in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	}
	catch (RuntimeException e) { throw e; }
	catch (RemoteException e) { throw e; }
	catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    private static java.lang.reflect.Method $method_getDeviceByAddr_4;

    // implementation of getDeviceByAddr(int, Object)
    public Device getDeviceByAddr(int $param_int_1, Object $param_Object_2)
	throws DBAccessException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The int is boxed because the reflective argument array holds only objects, for example 5
		// becomes an Integer holding 5.
		Object $result = ref.invoke(this, $method_getDeviceByAddr_4, new Object[] {new Integer($param_int_1), $param_Object_2}, 1114323096777704241L);
		return ((Device) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // On the stream path the int goes out as a primitive ahead of the object argument, and
		    // this order must match the operations entry for getDeviceByAddr.
		    out.writeInt($param_int_1);
		    out.writeObject($param_Object_2);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		Device $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // The unmarshalled object is cast to Device; a null return is passed back to the
		    // caller as null.
		    $result = (Device) in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	}
	catch (RuntimeException e) { throw e; }
	catch (RemoteException e) { throw e; }
	catch (DBAccessException e) { throw e; }
	catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    private static java.lang.reflect.Method $method_getDeviceByKey_5;

    // implementation of getDeviceByKey(String)
    public Device getDeviceByKey(String $param_String_1)
	throws DBAccessException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		// A null key is still sent as an argument; how null is handled is decided on the remote
		// side.
		Object $result = ref.invoke(this, $method_getDeviceByKey_5, new Object[] {$param_String_1}, -8574638838539937906L);
		return ((Device) $result);
	    } else {
		// Operation number 5 selects getDeviceByKey and operation 6 selects getDeviceByName; both
		// send one String and read back one Device.
		RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		Device $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = (Device) in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	}
	catch (RuntimeException e) { throw e; }
	catch (RemoteException e) { throw e; }
	catch (DBAccessException e) { throw e; }
	catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    private static java.lang.reflect.Method $method_getDeviceByName_6;

    // implementation of getDeviceByName(String)
    public Device getDeviceByName(String $param_String_1)
	throws DBAccessException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getDeviceByName_6, new Object[] {$param_String_1}, -6416241726262845111L);
		return ((Device) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		Device $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = (Device) in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	}
	catch (RuntimeException e) { throw e; }
	catch (RemoteException e) { throw e; }
	catch (DBAccessException e) { throw e; }
	catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    private static java.lang.reflect.Method $method_getDeviceByType_7;

    // implementation of getDeviceByType(Object)
    public Vector getDeviceByType(Object $param_Object_1)
	throws DBAccessException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Unlike the other lookups, this one returns a Vector, so the result is cast to Vector
		// rather than to Device.
		Object $result = ref.invoke(this, $method_getDeviceByType_7, new Object[] {$param_Object_1}, -2626699298481911459L);
		return ((Vector) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_Object_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		Vector $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = (Vector) in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	}
	catch (RuntimeException e) { throw e; }
	catch (RemoteException e) { throw e; }
	catch (DBAccessException e) { throw e; }
	catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    private static java.lang.reflect.Method $method_getVersion_8;

    // implementation of getVersion()
    public String getVersion()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The String result comes back as an Object and is cast directly, so a null version is
		// returned as null.
		Object $result = ref.invoke(this, $method_getVersion_8, null, -8081107751519807347L);
		return ((String) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
		ref.invoke(call);
		String $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = (String) in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	}
	catch (RuntimeException e) { throw e; }
	catch (RemoteException e) { throw e; }
	catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    private static java.lang.reflect.Method $method_registerForOvListUpdates_9;

    // implementation of registerForOvListUpdates(OvRemoteListListenerInterface)
    public boolean registerForOvListUpdates(OvRemoteListListenerInterface $param_OvRemoteListListenerInterface_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Registration mirrors deregistration: one listener goes out and a boolean wrapper comes
		// back.
		Object $result = ref.invoke(this, $method_registerForOvListUpdates_9, new Object[] {$param_OvRemoteListListenerInterface_1}, 2278139626633609145L);
		return ((Boolean) $result).booleanValue();
	    } else {
		// Operation number 9 selects registerForOvListUpdates in the operations table.
		RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_OvRemoteListListenerInterface_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		boolean $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readBoolean();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	}
	catch (RuntimeException e) { throw e; }
	catch (RemoteException e) { throw e; }
	catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    private static java.lang.reflect.Method $method_restartObjectList_10;

    // implementation of restartObjectList()
    public void restartObjectList()
	throws DBAccessException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Void methods ignore the value the reflective invoke returns.
		ref.invoke(this, $method_restartObjectList_10, null, 4375215720598068860L);
	    } else {
		// Operation numbers 10, 11 and 12 select restartObjectList, startObjectList and
		// stopObjectList; none of them sends arguments or reads a return.
		RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException e) { throw e; }
	catch (RemoteException e) { throw e; }
	catch (DBAccessException e) { throw e; }
	catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    private static java.lang.reflect.Method $method_startObjectList_11;

    // implementation of startObjectList()
    public void startObjectList()
	throws DBAccessException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		// A DBAccessException raised remotely reaches the caller through its own catch clause, not
		// wrapped in UnexpectedException.
		ref.invoke(this, $method_startObjectList_11, null, 4494009109103797924L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException e) { throw e; }
	catch (RemoteException e) { throw e; }
	catch (DBAccessException e) { throw e; }
	catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    private static java.lang.reflect.Method $method_stopObjectList_12;

    // implementation of stopObjectList()
    public void stopObjectList()
	throws DBAccessException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_stopObjectList_12, null, 8572027230122374309L);
	    } else {
		// As with the other void methods, done is called straight after invoke with nothing to
		// read.
		RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException e) { throw e; }
	catch (RemoteException e) { throw e; }
	catch (DBAccessException e) { throw e; }
	catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }
}
