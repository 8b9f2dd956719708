/*
 * Forwards each method of a ComponentStatus remote object over Java RMI: every call becomes a
 * request sent through the inherited RemoteRef, and the reply becomes the return value. A static
 * initializer decides once, when the class loads, between two call paths. One is the reflective
 * RemoteRef.invoke, which takes a Method plus a per-method hash. The other is the stream path,
 * which opens a RemoteCall by operation index, writes the arguments, invokes, then reads the
 * result. Every method branches on the shared useNewInvoke flag and reads the static Method and
 * Class fields that initializer fills. Runtime and remote exceptions pass through, and other
 * checked exceptions become UnexpectedException.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.I18NString;
import ibm.nways.jdm.RemoteCompoundStatus;
import ibm.nways.jdm.RemoteStatus;
import ibm.nways.jdm.RemoteWatchable;
import ibm.nways.jdm.RemoteWatcher;
import ibm.nways.jdm.StatusData;
import ibm.nways.jdm.StatusType;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Locale;
import java.util.Vector;

/**
 * Each method of the four implemented interfaces is forwarded through the ref field inherited from
 * RemoteObject; no method here keeps any state of its own.
 */
public final class ComponentStatusImpl_Stub
    extends RemoteStub
    implements ComponentStatus, RemoteCompoundStatus, RemoteStatus, RemoteWatchable, Remote {
    /**
     * Signatures for the stream path, where an entry's position is the operation number passed to
     * newCall. The methods below use 0 through 20 in exactly this order, so inserting, removing or
     * reordering an entry makes every later index point at the wrong signature.
     */
    private static final Operation[] operations = {
	new Operation("void addWatcher(ibm.nways.jdm.RemoteWatcher)"),
	new Operation("ibm.nways.jdm.StatusType check()"),
	new Operation("int countWatchers()"),
	new Operation("void deleteWatcher(ibm.nways.jdm.RemoteWatcher)"),
	new Operation("void deleteWatchers()"),
	new Operation("void doNotMonitor(java.lang.String)"),
	new Operation("java.util.Vector getDependents()"),
	new Operation("ibm.nways.jdm.I18NString getExplanation()"),
	new Operation("java.lang.String getManagerLabel(java.util.Locale)"),
	new Operation("ibm.nways.jdm.I18NString getName()"),
	new Operation("ibm.nways.jdm.StatusData getStatusData()"),
	new Operation("ibm.nways.jdm.StatusType getStatusType()"),
	new Operation("boolean hasChanged()"),
	new Operation("boolean isMonitored(java.lang.String)"),
	new Operation("void monitor(java.lang.String)"),
	new Operation("void notifyWatchers()"),
	new Operation("void notifyWatchers(java.lang.Object)"),
	new Operation("void setExplanation(ibm.nways.jdm.I18NString)"),
	new Operation("void setName(ibm.nways.jdm.I18NString)"),
	new Operation("void setStatusType(ibm.nways.jdm.StatusType, ibm.nways.jdm.I18NString)"),
	new Operation("void setStatusType(ibm.nways.jdm.StatusType, ibm.nways.jdm.I18NString, boolean)")
    };
    
    /**
     * Passed as the interface hash to every newCall on the stream path; the reflective path does
     * not use it and sends a per-method hash instead.
     */
    private static final long interfaceHash = 614905074454363993L;
    
    // standard serialized stub version
    private static final long serialVersionUID = 2;
    
    /**
     * Set only by the static initializer. True sends every method through reflective
     * RemoteRef.invoke, and false sends it through the RemoteCall stream path.
     */
    private static boolean useNewInvoke;
    /**
     * Method handles for the reflective path, one per remote operation, assigned only in the
     * static initializer and read only when useNewInvoke is true.
     */
    private static java.lang.reflect.Method addWatcherMethod;
    private static java.lang.reflect.Method checkMethod;
    private static java.lang.reflect.Method countWatchersMethod;
    private static java.lang.reflect.Method deleteWatcherMethod;
    private static java.lang.reflect.Method deleteWatchersMethod;
    private static java.lang.reflect.Method doNotMonitorMethod;
    private static java.lang.reflect.Method getDependentsMethod;
    private static java.lang.reflect.Method getExplanationMethod;
    private static java.lang.reflect.Method getManagerLabelMethod;
    private static java.lang.reflect.Method getNameMethod;
    private static java.lang.reflect.Method getStatusDataMethod;
    private static java.lang.reflect.Method getStatusTypeMethod;
    private static java.lang.reflect.Method hasChangedMethod;
    private static java.lang.reflect.Method isMonitoredMethod;
    private static java.lang.reflect.Method monitorMethod;
    private static java.lang.reflect.Method notifyWatchersMethod;
    /**
     * Handle for the one-argument notifyWatchers(Object) overload, kept apart from
     * notifyWatchersMethod, which takes no arguments.
     */
    private static java.lang.reflect.Method notifyWatchersObjectMethod;
    private static java.lang.reflect.Method setExplanationMethod;
    private static java.lang.reflect.Method setNameMethod;
    private static java.lang.reflect.Method setStatusTypeMethod;
    /**
     * Handle for the three-argument setStatusType overload ending in a boolean;
     * setStatusTypeMethod holds the two-argument one.
     */
    private static java.lang.reflect.Method setStatusTypeFlagMethod;
    /**
     * Class objects cached on first use by the ternaries in the static initializer, so each class
     * name goes through classForName at most once however many lookups need it.
     */
    static java.lang.Class remoteRefClass;
    static java.lang.Class remoteClass;
    static java.lang.Class methodClass;
    static java.lang.Class objectArrayClass;
    static java.lang.Class remoteWatchableClass;
    static java.lang.Class remoteWatcherClass;
    static java.lang.Class remoteStatusClass;
    static java.lang.Class componentStatusClass;
    static java.lang.Class stringClass;
    static java.lang.Class remoteCompoundStatusClass;
    static java.lang.Class localeClass;
    static java.lang.Class objectClass;
    static java.lang.Class i18nStringClass;
    static java.lang.Class statusTypeClass;

    static {
	// The probe for the four-argument invoke runs first. If the RemoteRef class lacks it, the
	// NoSuchMethodException skips every Method lookup and the stream path is used.
	try {
	    //java.rmi.server.RemoteRef.invoke(Remote, Method, Object[], long) exists?
	    (remoteRefClass != null ? remoteRefClass : (remoteRefClass = classForName("java.rmi.server.RemoteRef"))).getMethod("invoke", new java.lang.Class[] {(remoteClass != null ? remoteClass : (remoteClass = classForName("java.rmi.Remote"))), (methodClass != null ? methodClass : (methodClass = classForName("java.lang.reflect.Method"))), (objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;"))), Long.TYPE});
	    // Set before the lookups below, so a NoSuchMethodException from any of them still reaches
	    // the catch and resets the flag to false. Calls then stay on the stream path even though
	    // some Method fields were already assigned.
	    useNewInvoke = true;
	    // look up the remote methods for the reflective invoke
	    addWatcherMethod = (remoteWatchableClass != null ? remoteWatchableClass : (remoteWatchableClass = classForName("ibm.nways.jdm.RemoteWatchable"))).getMethod("addWatcher", new java.lang.Class[] {(remoteWatcherClass != null ? remoteWatcherClass : (remoteWatcherClass = classForName("ibm.nways.jdm.RemoteWatcher")))});
	    checkMethod = (remoteStatusClass != null ? remoteStatusClass : (remoteStatusClass = classForName("ibm.nways.jdm.RemoteStatus"))).getMethod("check", new java.lang.Class[] {});
	    countWatchersMethod = (remoteWatchableClass != null ? remoteWatchableClass : (remoteWatchableClass = classForName("ibm.nways.jdm.RemoteWatchable"))).getMethod("countWatchers", new java.lang.Class[] {});
	    deleteWatcherMethod = (remoteWatchableClass != null ? remoteWatchableClass : (remoteWatchableClass = classForName("ibm.nways.jdm.RemoteWatchable"))).getMethod("deleteWatcher", new java.lang.Class[] {(remoteWatcherClass != null ? remoteWatcherClass : (remoteWatcherClass = classForName("ibm.nways.jdm.RemoteWatcher")))});
	    deleteWatchersMethod = (remoteWatchableClass != null ? remoteWatchableClass : (remoteWatchableClass = classForName("ibm.nways.jdm.RemoteWatchable"))).getMethod("deleteWatchers", new java.lang.Class[] {});
	    // doNotMonitor, isMonitored and monitor are looked up on ComponentStatus, while the other
	    // lookups use the three ibm.nways.jdm interfaces.
	    doNotMonitorMethod = (componentStatusClass != null ? componentStatusClass : (componentStatusClass = classForName("ibm.nways.jdm.modelgen.ComponentStatus"))).getMethod("doNotMonitor", new java.lang.Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
	    getDependentsMethod = (remoteCompoundStatusClass != null ? remoteCompoundStatusClass : (remoteCompoundStatusClass = classForName("ibm.nways.jdm.RemoteCompoundStatus"))).getMethod("getDependents", new java.lang.Class[] {});
	    getExplanationMethod = (remoteStatusClass != null ? remoteStatusClass : (remoteStatusClass = classForName("ibm.nways.jdm.RemoteStatus"))).getMethod("getExplanation", new java.lang.Class[] {});
	    getManagerLabelMethod = (remoteCompoundStatusClass != null ? remoteCompoundStatusClass : (remoteCompoundStatusClass = classForName("ibm.nways.jdm.RemoteCompoundStatus"))).getMethod("getManagerLabel", new java.lang.Class[] {(localeClass != null ? localeClass : (localeClass = classForName("java.util.Locale")))});
	    getNameMethod = (remoteStatusClass != null ? remoteStatusClass : (remoteStatusClass = classForName("ibm.nways.jdm.RemoteStatus"))).getMethod("getName", new java.lang.Class[] {});
	    getStatusDataMethod = (remoteStatusClass != null ? remoteStatusClass : (remoteStatusClass = classForName("ibm.nways.jdm.RemoteStatus"))).getMethod("getStatusData", new java.lang.Class[] {});
	    getStatusTypeMethod = (remoteStatusClass != null ? remoteStatusClass : (remoteStatusClass = classForName("ibm.nways.jdm.RemoteStatus"))).getMethod("getStatusType", new java.lang.Class[] {});
	    hasChangedMethod = (remoteWatchableClass != null ? remoteWatchableClass : (remoteWatchableClass = classForName("ibm.nways.jdm.RemoteWatchable"))).getMethod("hasChanged", new java.lang.Class[] {});
	    isMonitoredMethod = (componentStatusClass != null ? componentStatusClass : (componentStatusClass = classForName("ibm.nways.jdm.modelgen.ComponentStatus"))).getMethod("isMonitored", new java.lang.Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
	    monitorMethod = (componentStatusClass != null ? componentStatusClass : (componentStatusClass = classForName("ibm.nways.jdm.modelgen.ComponentStatus"))).getMethod("monitor", new java.lang.Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
	    notifyWatchersMethod = (remoteWatchableClass != null ? remoteWatchableClass : (remoteWatchableClass = classForName("ibm.nways.jdm.RemoteWatchable"))).getMethod("notifyWatchers", new java.lang.Class[] {});
	    // The (Object) parameter list tells this overload apart from the no-argument
	    // notifyWatchers looked up just above.
	    notifyWatchersObjectMethod = (remoteWatchableClass != null ? remoteWatchableClass : (remoteWatchableClass = classForName("ibm.nways.jdm.RemoteWatchable"))).getMethod("notifyWatchers", new java.lang.Class[] {(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")))});
	    setExplanationMethod = (remoteStatusClass != null ? remoteStatusClass : (remoteStatusClass = classForName("ibm.nways.jdm.RemoteStatus"))).getMethod("setExplanation", new java.lang.Class[] {(i18nStringClass != null ? i18nStringClass : (i18nStringClass = classForName("ibm.nways.jdm.I18NString")))});
	    setNameMethod = (remoteStatusClass != null ? remoteStatusClass : (remoteStatusClass = classForName("ibm.nways.jdm.RemoteStatus"))).getMethod("setName", new java.lang.Class[] {(i18nStringClass != null ? i18nStringClass : (i18nStringClass = classForName("ibm.nways.jdm.I18NString")))});
	    setStatusTypeMethod = (remoteStatusClass != null ? remoteStatusClass : (remoteStatusClass = classForName("ibm.nways.jdm.RemoteStatus"))).getMethod("setStatusType", new java.lang.Class[] {(statusTypeClass != null ? statusTypeClass : (statusTypeClass = classForName("ibm.nways.jdm.StatusType"))), (i18nStringClass != null ? i18nStringClass : (i18nStringClass = classForName("ibm.nways.jdm.I18NString")))});
	    // The trailing Boolean.TYPE selects the primitive boolean overload; Boolean.class would
	    // not match that parameter.
	    setStatusTypeFlagMethod = (remoteStatusClass != null ? remoteStatusClass : (remoteStatusClass = classForName("ibm.nways.jdm.RemoteStatus"))).getMethod("setStatusType", new java.lang.Class[] {(statusTypeClass != null ? statusTypeClass : (statusTypeClass = classForName("ibm.nways.jdm.StatusType"))), (i18nStringClass != null ? i18nStringClass : (i18nStringClass = classForName("ibm.nways.jdm.I18NString"))), Boolean.TYPE});
	} catch (java.lang.NoSuchMethodException e) {
	    // Only NoSuchMethodException is caught. A missing class comes out of classForName as
	    // NoClassDefFoundError, an Error that escapes class initialization, so the stub class
	    // fails to load.
	    useNewInvoke = false;
	}
    }
    
    // constructors
    public ComponentStatusImpl_Stub() {
    
    }
    /**
     * Stores the given reference in the inherited ref field, which every method below dispatches
     * through, so it must be set before any remote call.
     */
    public ComponentStatusImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    
    // methods from remote interfaces
    // implementation of addWatcher(RemoteWatcher)
    public void addWatcher(RemoteWatcher param_RemoteWatcher_1) throws RemoteException {
	// One try wraps both paths, so the same three catch clauses translate the exceptions of either
	// path.
	try{
	    if (useNewInvoke) {
		// Arguments go into an Object array in parameter order, and the long goes with the Method
		// as its hash for RemoteRef.invoke.
		ref.invoke(this, addWatcherMethod, new Object[] {param_RemoteWatcher_1}, 1725855924123202552L);
	    } else {
		// Index 0 matches "void addWatcher(...)" in operations; the call object carries the stream
		// for the arguments and later for the reply.
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 0, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // Arguments are written to the call before ref.invoke(call) sends the request.
		    out.writeObject(param_RemoteWatcher_1);
		} catch (java.io.IOException e) {
		    // Write failures are reported as MarshalException, a RemoteException subclass, so the
		    // outer catch rethrows it unchanged.
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		
		// Releases the call; a void method has no reply to read between invoke and done.
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    // Unchecked exceptions pass through unwrapped, including a ClassCastException from a reply
	    // of the wrong type.
	    throw e;
	} catch (RemoteException e) {
	    // RemoteException and its subclasses, such as MarshalException and UnmarshalException, are
	    // declared by the method and rethrown as they are.
	    throw e;
	} catch (Exception e) {
	    // Both invoke forms of RemoteRef declare Exception. Any other checked exception is wrapped
	    // here because the method may throw only RemoteException.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of check()
    public StatusType check() throws RemoteException {
	try {
	    if (useNewInvoke) {
		// Methods without arguments pass null rather than an empty array as the parameter list.
		Object obj = ref.invoke(this, checkMethod, null, 5741398505279456223L);

		// A null reply passes the cast and is returned as null.
		return ((StatusType) obj);
	    } else { 
		// Index 1 selects "StatusType check()" in operations.
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 1, interfaceHash);
	     
		ref.invoke(call);
	
		try {
		     // The input stream is opened only after ref.invoke(call) has carried out the remote
		     // call.
		     java.io.ObjectInput in = call.getInputStream();
		     java.lang.Object obj = in.readObject();
		     
		     StatusType $result = (StatusType) obj;
	
		     // Returning inside the try still runs the finally, so done is called after the result
		     // is read and also when reading fails.
		     return $result;     
		} catch (java.io.IOException e) {
		     throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		     // readObject can also fail with ClassNotFoundException when the reply's class cannot
		     // be loaded here; both failures are reported as UnmarshalException.
		     throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		     ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Helper for the static initializer that turns the checked ClassNotFoundException into an
     * unchecked NoClassDefFoundError, so the caching ternaries can call it inside expressions.
     */
    static java.lang.Class classForName(java.lang.String cname) {
        try {
	    return java.lang.Class.forName(cname);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
    }
    
    // implementation of countWatchers()
    public int countWatchers() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object obj = ref.invoke(this, countWatchersMethod, null, -7102622978059913273L);

		// The reflective path returns a primitive result boxed, so the int arrives as an Integer
		// and is unboxed here; a null reply would throw NullPointerException.
		return ((Integer) obj).intValue();
	    } else { 
		// Index 2 selects "int countWatchers()".
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 2, interfaceHash);
		 
		ref.invoke(call);
		
		int $result;
		try {
		     java.io.ObjectInput in = call.getInputStream();
		     
		     // Reads the four bytes of a primitive int rather than an object, so only IOException
		     // needs catching here.
		     $result = in.readInt();
		} catch (java.io.IOException e) {
		     throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		     ref.done(call);
		}
	    
		// Returns after the finally has released the call, using the value read inside the try.
		return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of deleteWatcher(RemoteWatcher)
    public void deleteWatcher(RemoteWatcher param_RemoteWatcher_1) throws RemoteException {
	try{
	    if (useNewInvoke) {
		// Same shape as addWatcher; only the Method handle, the hash and operation index 3 differ.
		ref.invoke(this, deleteWatcherMethod, new Object[]{param_RemoteWatcher_1}, -4437316462808881822L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 3, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject(param_RemoteWatcher_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of deleteWatchers()
    public void deleteWatchers() throws RemoteException {
	try{
	    if (useNewInvoke) {
		// The parameter array is null because deleteWatchers takes no arguments.
		ref.invoke(this, deleteWatchersMethod, null, 9092498795628685687L);
	    } else {
		// Index 4. No arguments are written, so the request goes out straight away.
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 4, interfaceHash);
		 
		ref.invoke(call);
		
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of doNotMonitor(String)
    public void doNotMonitor(String param_String_1) throws RemoteException {
	try{
	    if (useNewInvoke) {
		// doNotMonitor passes its String as the single element of the parameter array.
		ref.invoke(this, doNotMonitorMethod, new Object[]{param_String_1}, -2379820647593166606L);
	    } else {
		// Index 5, with the String argument written by writeObject before the invoke.
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 5, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject(param_String_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getDependents()
    public Vector getDependents() throws RemoteException {
	try {
	    if (useNewInvoke) {
		// The Vector is returned as it arrives; nothing here checks the types of its elements.
		Object obj = ref.invoke(this, getDependentsMethod, null, 6045127984225163113L);

		return ((Vector) obj);
	    } else { 
		// Index 6 selects "java.util.Vector getDependents()".
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 6, interfaceHash);
	
		ref.invoke(call);
	        
		try {
		     java.io.ObjectInput in = call.getInputStream();
		     java.lang.Object obj = in.readObject();

		     Vector $result = (Vector) obj;
	            
		     return $result;
		} catch (java.io.IOException e) {
		     throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		     throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		     ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getExplanation()
    public I18NString getExplanation() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object obj = ref.invoke(this, getExplanationMethod, null, 2913834059210630022L);

		return ((I18NString) obj);
	    } else { 
		// Index 7 selects "getExplanation()".
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 7, interfaceHash);
		
		ref.invoke(call);
	        
		try {
		     java.io.ObjectInput in = call.getInputStream();
		     java.lang.Object obj = in.readObject();
		     
		     I18NString $result = (I18NString) obj;
	            
		     return $result;
		} catch (java.io.IOException e) {
		     throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		     throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		     ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getManagerLabel(Locale)
    public String getManagerLabel(Locale param_Locale_1) throws RemoteException {
	try {
	    if (useNewInvoke) {
		// getManagerLabel is the only method here whose stream path both writes an argument and
		// reads an object reply.
		Object obj = ref.invoke(this, getManagerLabelMethod, new Object[] {param_Locale_1}, -5685287949400780884L);

		return ((String) obj);
	    } else { 
		 // Index 8, with the Locale as the one argument.
		 RemoteCall call = ref.newCall((RemoteObject) this, operations, 8, interfaceHash);
		 try {
		     java.io.ObjectOutput out = call.getOutputStream();
		     out.writeObject(param_Locale_1);
		 } catch (java.io.IOException e) {
		     throw new MarshalException("error marshalling arguments", e);
		 }
		 // Invoke sits between the write block and the read block; the reply stream can be read
		 // only after the request has been sent.
		 ref.invoke(call);
		 try {
		     java.io.ObjectInput in = call.getInputStream();
		     java.lang.Object obj = in.readObject();
		     
		     String $result = (String) obj;
		    
		     return $result;
		 } catch (java.io.IOException e) {
		     throw new UnmarshalException("error unmarshalling return", e);
		 } catch (java.lang.ClassNotFoundException e) {
		     throw new UnmarshalException("error unmarshalling return", e);
		 } finally {
		     // Runs on the normal return and on unmarshal errors; a write failure above throws
		     // before this try is entered.
		     ref.done(call);
		 }
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getName()
    public I18NString getName() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object obj = ref.invoke(this, getNameMethod, null, -8647046077327217623L);

		return ((I18NString) obj);
	    } else { 
		 // Index 9 selects "getName()".
		 RemoteCall call = ref.newCall((RemoteObject) this, operations, 9, interfaceHash);
		 
		 ref.invoke(call);
	     
		 try {
		     java.io.ObjectInput in = call.getInputStream();
		     java.lang.Object obj = in.readObject();
	             
		     I18NString $result = (I18NString) obj;
		    
		     return $result;
		 } catch (java.io.IOException e) {
		     throw new UnmarshalException("error unmarshalling return", e);
		 } catch (java.lang.ClassNotFoundException e) {
		     throw new UnmarshalException("error unmarshalling return", e);
		 } finally {
		     ref.done(call);
		 }
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getStatusData()
    public StatusData getStatusData() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object obj = ref.invoke(this, getStatusDataMethod, null, -8220995082365404093L);

		return ((StatusData) obj);
	    } else { 
		 // Index 10 selects "getStatusData()".
		 RemoteCall call = ref.newCall((RemoteObject) this, operations, 10, interfaceHash);
		 
		 ref.invoke(call);
		
		 try {
		     java.io.ObjectInput in = call.getInputStream();
		     java.lang.Object obj = in.readObject();
		     
		     StatusData $result = (StatusData) obj;

		     return $result;
		 } catch (java.io.IOException e) {
		     throw new UnmarshalException("error unmarshalling return", e);
		 } catch (java.lang.ClassNotFoundException e) {
		     throw new UnmarshalException("error unmarshalling return", e);
		 } finally {
		     ref.done(call);
		 }
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getStatusType()
    public StatusType getStatusType() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object obj = ref.invoke(this, getStatusTypeMethod, null, -8315792618506651857L);

		return ((StatusType) obj);
	    } else { 
		// Index 11 selects getStatusType, which returns the same type as check but is a different
		// operation.
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 11, interfaceHash);
		
		ref.invoke(call);
		
		try {
		     java.io.ObjectInput in = call.getInputStream();
		     java.lang.Object obj = in.readObject();
		     
		     StatusType $result = (StatusType) obj;
		    
		     return $result;
		} catch (java.io.IOException e) {
		     throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		     throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		     ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of hasChanged()
    public boolean hasChanged() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object obj = ref.invoke(this, hasChangedMethod, null, 2989615881702060358L);

		// The boxed Boolean reply is unboxed; a null would throw NullPointerException.
		return ((Boolean) obj).booleanValue();
	    } else { 
		// Index 12 selects "boolean hasChanged()".
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 12, interfaceHash);
	     
		ref.invoke(call);
		
		boolean $result;
		try {
		     java.io.ObjectInput in = call.getInputStream();
		     
		     // readBoolean reads one byte and gives true for any nonzero value.
		     $result = in.readBoolean();
		} catch (java.io.IOException e) {
		     throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		     ref.done(call);
		}
	
		return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of isMonitored(String)
    public boolean isMonitored(String param_String_1) throws RemoteException {
	try {
	    if (useNewInvoke) {
		// The String goes in the parameter array and the boolean comes back boxed, the same way as
		// in hasChanged.
		Object obj = ref.invoke(this, isMonitoredMethod, new Object[] {param_String_1}, 2929877708908867812L);

		return ((Boolean) obj).booleanValue();
	    } else { 
		// Index 13 selects "boolean isMonitored(java.lang.String)".
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 13, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject(param_String_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		// Declared outside the try so the value stays in scope for the return after the finally.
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
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of monitor(String)
    public void monitor(String param_String_1) throws RemoteException {
	try{
	    if (useNewInvoke) {
		ref.invoke(this, monitorMethod, new Object[] {param_String_1}, 2619577810759711342L);

	    } else {
		// Index 14 selects "void monitor(java.lang.String)".
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 14, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject(param_String_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of notifyWatchers()
    public void notifyWatchers() throws RemoteException {
	try{
	    if (useNewInvoke) {
		ref.invoke(this, notifyWatchersMethod, null, -415271422530020307L);
	    } else {
		// Index 15 is the no-argument notifyWatchers; the Object overload uses 16.
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 15, interfaceHash);
		 
		ref.invoke(call);
		
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of notifyWatchers(Object)
    public void notifyWatchers(Object param_Object_1) throws RemoteException {
	try {
	    if (useNewInvoke) {
		// Passes the argument unchanged in the array; on the stream path below, writeObject
		// instead needs it to be serializable.
		ref.invoke(this, notifyWatchersObjectMethod, new Object[] {param_Object_1}, 7039089270807314601L);

	    } else { 
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 16, interfaceHash);
		try {
		     java.io.ObjectOutput out = call.getOutputStream();
		     // An object that cannot be serialized makes writeObject throw an IOException, which
		     // becomes MarshalException.
		     out.writeObject(param_Object_1);
		} catch (java.io.IOException e) {
		     throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of setExplanation(I18NString)
    public void setExplanation(I18NString param_I18NString_1) throws RemoteException {
	try{
	    if (useNewInvoke) {
		ref.invoke(this, setExplanationMethod, new Object[]{param_I18NString_1}, 6141220290846214203L);
	    } else {
		// Index 17 selects "setExplanation(ibm.nways.jdm.I18NString)".
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 17, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject(param_I18NString_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of setName(I18NString)
    public void setName(I18NString param_I18NString_1) throws RemoteException {
	try{
	    if (useNewInvoke) {
		ref.invoke(this, setNameMethod, new Object[] {param_I18NString_1}, 7623020475571005083L);
	    } else {
		// Index 18 selects "setName(ibm.nways.jdm.I18NString)".
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 18, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject(param_I18NString_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of setStatusType(StatusType, I18NString)
    public void setStatusType(StatusType param_StatusType_1, I18NString param_I18NString_2) throws RemoteException {
	try {
	    if (useNewInvoke) {
		// Both arguments go into a two-element array in parameter order, matched to the
		// two-argument handle.
		ref.invoke(this, setStatusTypeMethod, new Object[] {param_StatusType_1, param_I18NString_2}, -6812369649323585950L);

	    } else { 
		// Index 19 is the two-argument setStatusType; the boolean overload is 20.
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 19, interfaceHash);
		try {
		     java.io.ObjectOutput out = call.getOutputStream();
		     // The StatusType is written before the I18NString, following the parameter order.
		     out.writeObject(param_StatusType_1);
		     out.writeObject(param_I18NString_2);
		} catch (java.io.IOException e) {
		     throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of setStatusType(StatusType, I18NString, boolean)
    public void setStatusType(StatusType param_StatusType_1, I18NString param_I18NString_2, boolean param_boolean_3) throws RemoteException {
	try{
	    if (useNewInvoke) {
		// The boolean is boxed because an Object array cannot hold primitives; the stream path
		// below writes it unboxed instead.
		ref.invoke(this, setStatusTypeFlagMethod, new Object[]{param_StatusType_1, param_I18NString_2, new Boolean(param_boolean_3)}, 3467355809932843101L);
	    } else {
		// Index 20 is the last entry in operations.
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 20, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject(param_StatusType_1);
		    out.writeObject(param_I18NString_2);
		    // The flag is written as a primitive byte after the two objects, the same encoding
		    // that readBoolean uses for replies above.
		    out.writeBoolean(param_boolean_3);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
