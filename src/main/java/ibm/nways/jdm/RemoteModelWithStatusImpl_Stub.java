/*
 * Client-side proxy that forwards each RemoteModelWithStatus, RemoteModel and RemoteWatchable call
 * over RMI to a remote object, through the RemoteRef inherited from RemoteStub. A static
 * initializer checks whether the runtime's RemoteRef offers the reflective invoke(Remote, Method,
 * Object[], long). If it does, it caches one Method per operation, and every call goes through
 * that single invoke with a per-method hash. Otherwise each call uses the newCall, invoke, done
 * sequence: it picks an operation by its index in the operations array plus interfaceHash, writes
 * arguments to the call's output stream and reads results from its input stream. Every method
 * rethrows RuntimeException and RemoteException unchanged and wraps any other checked exception in
 * UnexpectedException.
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

/** 
 * Stub class for RemoteModelWithStatusImpl. 
 */ 
public final class RemoteModelWithStatusImpl_Stub extends RemoteStub implements RemoteModelWithStatus, RemoteModel, RemoteWatchable, Remote
{ 
    /**
     * The index each method passes to newCall selects an entry here: 0 is addWatcher and 8 is
     * notifyWatchers(Object). Reordering or inserting entries would route calls to the wrong
     * remote operation.
     */
    private static final Operation[] operations = new Operation[] {
	new Operation("void addWatcher(ibm.nways.jdm.RemoteWatcher)"),
	new Operation("void checkConfig()"),
	new Operation("int countWatchers()"),
	new Operation("void deleteWatcher(ibm.nways.jdm.RemoteWatcher)"),
	new Operation("void deleteWatchers()"),
	new Operation("ibm.nways.jdm.RemoteStatus getStatus()"),
	new Operation("boolean hasChanged()"),
	new Operation("void notifyWatchers()"),
	new Operation("void notifyWatchers(java.lang.Object)")
    };

    /**
     * Sent with every newCall alongside the operation index, on the path used when useNewInvoke is
     * false.
     */
    private static final long interfaceHash = 7053913786351171161L;
    private static final long serialVersionUID = 2;

    /**
     * Written only in the static initializer. It is true only when the reflective invoke exists
     * and all nine Method lookups succeed.
     */
    private static boolean useNewInvoke;
    /**
     * Read only on the reflective path, so they may stay null when useNewInvoke is false.
     */
    private static java.lang.reflect.Method $method_addWatcher_0;
    private static java.lang.reflect.Method $method_checkConfig_1;
    private static java.lang.reflect.Method $method_countWatchers_2;
    private static java.lang.reflect.Method $method_deleteWatcher_3;
    private static java.lang.reflect.Method $method_deleteWatchers_4;
    private static java.lang.reflect.Method $method_getStatus_5;
    private static java.lang.reflect.Method $method_hasChanged_6;
    private static java.lang.reflect.Method $method_notifyWatchers_7;
    private static java.lang.reflect.Method $method_notifyWatchers_8;

    /**
     * Class caches filled on demand: each ternary in the static block loads a class the first time
     * it is needed and reuses it afterwards.
     */
    static Class<?> remoteRefClass;
    static Class<?> remoteClass;
    static Class<?> methodClass;
    static Class<?> objectArrayClass;
    static Class<?> remoteWatchableClass;
    static Class<?> remoteWatcherClass;
    static Class<?> remoteModelClass;
    static Class<?> remoteModelWithStatusClass;
    static Class<?> objectClass;
    
static {	
	// Any NoSuchMethodException in this block, from the probe or from an interface lookup, lands
	// in the catch. Errors from loadClass are not caught and fail class initialization.
	try {	
		// Probe for the reflective invoke(Remote, Method, Object[], long) of newer RMI runtimes
		if (remoteRefClass == null) {
			remoteRefClass = loadClass("java.rmi.server.RemoteRef");
		}
		// The returned Method is discarded; only whether this lookup throws matters.
		remoteRefClass.getMethod(
			"invoke",
			new Class<?>[] {
				(remoteClass == null) ?
					(remoteClass = loadClass("java.rmi.Remote")) : remoteClass,
				(methodClass == null) ?
					(methodClass = loadClass("java.lang.reflect.Method")) : methodClass,
				(objectArrayClass == null) ?
					(objectArrayClass = loadClass("[Ljava.lang.Object;")) : objectArrayClass,
				long.class
			});
		// Set before the interface lookups. If any later getMethod throws, the catch resets it to
		// false, so a partly filled set of Method fields is never used.
		useNewInvoke = true;
		// Each Method is looked up on the interface that declares it, with parameter types
		// matching the corresponding operations entry.
		$method_addWatcher_0 = (((remoteWatchableClass == null) ?
			(remoteWatchableClass = loadClass("ibm.nways.jdm.RemoteWatchable")) : remoteWatchableClass)).getMethod("addWatcher", new Class[] {((remoteWatcherClass == null) ? (remoteWatcherClass = loadClass("ibm.nways.jdm.RemoteWatcher")) : remoteWatcherClass)});
		$method_checkConfig_1 = (((remoteModelClass == null) ?
			(remoteModelClass = loadClass("ibm.nways.jdm.RemoteModel")) : remoteModelClass)).getMethod("checkConfig", new Class[] {});
		$method_countWatchers_2 = (((remoteWatchableClass == null) ?
			(remoteWatchableClass = loadClass("ibm.nways.jdm.RemoteWatchable")) : remoteWatchableClass)).getMethod("countWatchers", new Class[] {});
		$method_deleteWatcher_3 = (((remoteWatchableClass == null) ?
			(remoteWatchableClass = loadClass("ibm.nways.jdm.RemoteWatchable")) : remoteWatchableClass)).getMethod("deleteWatcher", new Class[] {((remoteWatcherClass == null) ? (remoteWatcherClass = loadClass("ibm.nways.jdm.RemoteWatcher")) : remoteWatcherClass)});
		$method_deleteWatchers_4 = (((remoteWatchableClass == null) ?
			(remoteWatchableClass = loadClass("ibm.nways.jdm.RemoteWatchable")) : remoteWatchableClass)).getMethod("deleteWatchers", new Class[] {});
		$method_getStatus_5 = (((remoteModelWithStatusClass == null) ?
			(remoteModelWithStatusClass = loadClass("ibm.nways.jdm.RemoteModelWithStatus")) : remoteModelWithStatusClass)).getMethod("getStatus", new Class[] {});
		$method_hasChanged_6 = (((remoteWatchableClass == null) ?
			(remoteWatchableClass = loadClass("ibm.nways.jdm.RemoteWatchable")) : remoteWatchableClass)).getMethod("hasChanged", new Class[] {});
		$method_notifyWatchers_7 = (((remoteWatchableClass == null) ?
			(remoteWatchableClass = loadClass("ibm.nways.jdm.RemoteWatchable")) : remoteWatchableClass)).getMethod("notifyWatchers", new Class[] {});
		$method_notifyWatchers_8 = (((remoteWatchableClass == null) ?
			(remoteWatchableClass = loadClass("ibm.nways.jdm.RemoteWatchable")) : remoteWatchableClass)).getMethod("notifyWatchers", new Class[] {((objectClass == null) ? (objectClass = loadClass("java.lang.Object")) : objectClass)});
	} catch (NoSuchMethodException e) {
		useNewInvoke = false;
	}
}
 
    /** 
     * Default constructor for stubs. 
     */ 
    public RemoteModelWithStatusImpl_Stub()
    { 
        // Every method dereferences the inherited ref, so it must be non-null before any call on a
        // stub built this way.
        super(); 
    } 

    /** 
	 * Constructs a client stub of type RemoteModelWithStatusImpl with given RemoteRef. 
     */ 
    public RemoteModelWithStatusImpl_Stub(RemoteRef ref)
    { 
        // The given ref is stored in the inherited field that every remote call goes through.
        super(ref); 
    }

    public void addWatcher(RemoteWatcher watcher) throws RemoteException
    {
	    try {
		    if (useNewInvoke) {
			// A one-argument method passes its argument in a one-element array; the long is this
			// operation's hash.
			ref.invoke(this, $method_addWatcher_0, new Object[]{ watcher }, 1725855924123202552L);
            return;
	        }
	    
		    // Index 0 selects addWatcher in operations.
		    RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		    java.io.ObjectOutput out = call.getOutputStream();
		    try {
				out.writeObject(watcher);
		    } catch (java.io.IOException e) {
				// MarshalException is a RemoteException, so the outer catch rethrows it unchanged.
				throw new MarshalException("error marshalling arguments", e);
		    }
	    
		    // done is reached only if invoke returns normally; a void operation has no result to
		    // read.
		    ref.invoke(call);
		    ref.done(call);
	    } catch (RuntimeException e) {
		    throw e;
	    } catch (RemoteException e) {
		    throw e;
	    } catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
    }
    public void checkConfig() throws RemoteException
    {
	    try {
		    if (useNewInvoke) {
			// A no-argument operation passes null instead of an empty argument array.
			ref.invoke(this, $method_checkConfig_1, null, -3984764827948556060L);
            return;
	        }
	    
		    RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
	    
		    ref.invoke(call);
		    ref.done(call);
	    } catch (RuntimeException e) {
		    throw e;
	    } catch (RemoteException e) {
		    throw e;
	    } catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
    }
    
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so this can be called
     * inside the static block's expressions. That Error is not caught by its NoSuchMethodException
     * handler.
     */
    static Class<?> loadClass(String name) {
        try {
            return(Class.forName(name));
        } catch (ClassNotFoundException x) {
            throw new java.lang.NoClassDefFoundError(x.getMessage());
        }
    }

    public int countWatchers() throws RemoteException
    {
	    try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_countWatchers_2, null, -7102622978059913273L);
		    // The reflective invoke returns the primitive result boxed, here as an Integer.
		    return ((Integer) $result).intValue();
	        }
	    
		    RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
	    
		    ref.invoke(call);
			int $result;
		    try {
				// The result can only be read after invoke has completed the call.
				java.io.ObjectInput in = call.getInputStream();
				$result = in.readInt();
		    } catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
		    } finally {
				// The finally block releases the call whether the read succeeds or throws.
				ref.done(call);
		    }
		    return $result;
	    } catch (RuntimeException e) {
		    throw e;
	    } catch (RemoteException e) {
		    throw e;
	    } catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
    }
    public void deleteWatcher(RemoteWatcher watcher) throws RemoteException
    {
	    try {
		    if (useNewInvoke) {
			ref.invoke(this, $method_deleteWatcher_3, new Object[]{ watcher }, -4437316462808881822L);
            return;
	        }
	    
		    // Index 3 selects deleteWatcher; like addWatcher, it serializes the watcher before
		    // invoking.
		    RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		    java.io.ObjectOutput out = call.getOutputStream();
		    try {
				out.writeObject(watcher);
		    } catch (java.io.IOException e) {
				throw new MarshalException("error marshalling arguments", e);
		    }
	    
		    ref.invoke(call);
		    ref.done(call);
	    } catch (RuntimeException e) {
		    throw e;
	    } catch (RemoteException e) {
		    throw e;
	    } catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
    }
    public void deleteWatchers() throws RemoteException
    {
	    try {
		    if (useNewInvoke) {
			ref.invoke(this, $method_deleteWatchers_4, null, 9092498795628685687L);
            return;
	        }
	    
		    // Index 4 selects deleteWatchers, which sends no arguments.
		    RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
	    
		    ref.invoke(call);
		    ref.done(call);
	    } catch (RuntimeException e) {
		    throw e;
	    } catch (RemoteException e) {
		    throw e;
	    } catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
    }
    public RemoteStatus getStatus() throws RemoteException
    {
	    try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getStatus_5, null, -4982028579711553787L);
		    // A null result from the remote side is returned as null.
		    return (RemoteStatus) $result;
	        }
	    
		    RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
	    
		    ref.invoke(call);
			RemoteStatus $result;
		    try {
				java.io.ObjectInput in = call.getInputStream();
				// readObject can throw ClassNotFoundException if the returned status class cannot
				// be loaded locally. It is wrapped the same way as an IOException.
				$result = (RemoteStatus) in.readObject();
		    } catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
		    } catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
		    } finally {
				ref.done(call);
		    }
		    return $result;
	    } catch (RuntimeException e) {
		    throw e;
	    } catch (RemoteException e) {
		    throw e;
	    } catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
    }
    public boolean hasChanged() throws RemoteException
    {
	    try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_hasChanged_6, null, 2989615881702060358L);
		    // The boolean comes back boxed as a Boolean on the reflective path.
		    return ((Boolean) $result).booleanValue();
	        }
	    
		    RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
	    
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
	    } catch (RuntimeException e) {
		    throw e;
	    } catch (RemoteException e) {
		    throw e;
	    } catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
    }
    public void notifyWatchers() throws RemoteException
    {
	    try {
		    if (useNewInvoke) {
			// The two notifyWatchers overloads are kept apart by their distinct Method objects and
			// hashes here, and by indexes 7 and 8 on the other path.
			ref.invoke(this, $method_notifyWatchers_7, null, -415271422530020307L);
            return;
	        }
	    
		    RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
	    
		    ref.invoke(call);
		    ref.done(call);
	    } catch (RuntimeException e) {
		    throw e;
	    } catch (RemoteException e) {
		    throw e;
	    } catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
    }
    public void notifyWatchers(Object arg) throws RemoteException
    {
	    try {
		    if (useNewInvoke) {
			ref.invoke(this, $method_notifyWatchers_8, new Object[]{ arg }, 7039089270807314601L);
            return;
	        }
	    
		    RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
		    java.io.ObjectOutput out = call.getOutputStream();
		    try {
				// The argument is serialized as an object, so on this path it must be serializable
				// for marshalling to succeed.
				out.writeObject(arg);
		    } catch (java.io.IOException e) {
				throw new MarshalException("error marshalling arguments", e);
		    }
	    
		    ref.invoke(call);
		    ref.done(call);
	    } catch (RuntimeException e) {
		    throw e;
	    } catch (RemoteException e) {
		    throw e;
	    } catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
    }
    
}
