package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.I18NString;
import ibm.nways.jdm.RemoteCompoundStatus;
import ibm.nways.jdm.RemoteStatus;
import ibm.nways.jdm.RemoteWatchable;
import ibm.nways.jdm.RemoteWatcher;
import ibm.nways.jdm.StatusData;
import ibm.nways.jdm.StatusType;

import java.rmi.MarshalException;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Locale;
import java.util.Vector;

/**
 * The stub carries the compound, plain and watchable status interfaces together. A client holding
 * it can call any of the eighteen operations below as though on a local object.
 */
public final class GeneratedRemoteCompoundStatusImpl_Stub
    extends RemoteStub
    implements RemoteCompoundStatus, RemoteStatus,RemoteWatchable, java.rmi.Remote

{

  /**
   * Operation descriptors for the older call path. An entry's position is the operation number
   * passed to newCall, so addWatcher is 0 and the three-argument setStatusType is 17. Inserting or
   * reordering entries would shift every number and route calls to the wrong server method.
   */
  private static final java.rmi.server.Operation[] operations = {
      new java.rmi.server.Operation("void addWatcher(ibm.nways.jdm.RemoteWatcher)"),
      new java.rmi.server.Operation("ibm.nways.jdm.StatusType check()"),
      new java.rmi.server.Operation("int countWatchers()"),
      new java.rmi.server.Operation("void deleteWatcher(ibm.nways.jdm.RemoteWatcher)"),
      new java.rmi.server.Operation("void deleteWatchers()"),
      new java.rmi.server.Operation("java.util.Vector getDependents()"),
      new java.rmi.server.Operation("ibm.nways.jdm.I18NString getExplanation()"),
      new java.rmi.server.Operation("java.lang.String getManagerLabel(java.util.Locale)"),
      new java.rmi.server.Operation("ibm.nways.jdm.I18NString getName()"),
      new java.rmi.server.Operation("ibm.nways.jdm.StatusData getStatusData()"),
      new java.rmi.server.Operation("ibm.nways.jdm.StatusType getStatusType()"),
      new java.rmi.server.Operation("boolean hasChanged()"),
      new java.rmi.server.Operation("void notifyWatchers()"),
      new java.rmi.server.Operation("void notifyWatchers(java.lang.Object)"),
      new java.rmi.server.Operation("void setExplanation(ibm.nways.jdm.I18NString)"),
      new java.rmi.server.Operation("void setName(ibm.nways.jdm.I18NString)"),
      new java.rmi.server.Operation("void setStatusType(ibm.nways.jdm.StatusType, ibm.nways.jdm.I18NString)"),
      new java.rmi.server.Operation("void setStatusType(ibm.nways.jdm.StatusType, ibm.nways.jdm.I18NString, boolean)")
  };
    
  /**
   * Hash of the remote interface, sent with each older-style call. The methods pass the same value
   * as a literal instead of reading this field, so the field and the literals must be changed
   * together.
   */
  private static final long interfaceHash = -8530521650854575768L;
  /**
   * Fixed serialization version for the stub class, so serialized copies of the stub stay
   * compatible with this class.
   */
  private static final long serialVersionUID = 2;

  /**
   * Written only by the static initializer. It ends true only when the reflective invoke exists
   * and all eighteen Method lookups succeed; otherwise it is false. Shared by every instance.
   */
  private static boolean useNewInvoke;

  /**
   * Method objects for the reflective call path, each looked up on the interface that declares it.
   * They are read only when useNewInvoke is true, so a partly filled set left by a failed lookup
   * is never used.
   */
  private static java.lang.reflect.Method addWatcherMethod;
  private static java.lang.reflect.Method checkMethod;
  private static java.lang.reflect.Method countWatchersMethod;
  private static java.lang.reflect.Method deleteWatcherMethod;
  private static java.lang.reflect.Method deleteWatchersMethod;
  private static java.lang.reflect.Method getDependentsMethod;
  private static java.lang.reflect.Method getExplanationMethod;
  private static java.lang.reflect.Method getManagerLabelMethod;
  private static java.lang.reflect.Method getNameMethod;
  private static java.lang.reflect.Method getStatusDataMethod;
  private static java.lang.reflect.Method getStatusTypeMethod;
  private static java.lang.reflect.Method hasChangedMethod;
  private static java.lang.reflect.Method notifyWatchersMethod;
  /**
   * A separate field for the one-argument notifyWatchers overload, since reflection tells
   * overloads apart by their parameter types.
   */
  private static java.lang.reflect.Method notifyWatchersWithObjectMethod;
  private static java.lang.reflect.Method setExplanationMethod;
  private static java.lang.reflect.Method setNameMethod;
  private static java.lang.reflect.Method setStatusTypeMethod;
  /**
   * The three-argument setStatusType overload; its flag is looked up as the primitive
   * boolean.class, not Boolean.
   */
  private static java.lang.reflect.Method setStatusTypeWithFlagMethod;

  static {
    try {
      // Probes for the reflective invoke overload. If this RemoteRef lacks it, getMethod throws
      // NoSuchMethodException, and control jumps to the catch and skips every lookup below.
      RemoteRef.class.getMethod("invoke", new Class[] {
        java.rmi.Remote.class, java.lang.reflect.Method.class,
          java.lang.Object[].class, long.class});
      // Set before the lookups, so a lookup that fails further down relies on the catch block to
      // reset it.
      useNewInvoke = true;

      addWatcherMethod = RemoteWatchable.class.getMethod("addWatcher", 
					       new Class[] {
						 ibm.nways.jdm.RemoteWatcher.class});

      checkMethod = RemoteStatus.class.getMethod("check",
					       new Class[] {
					       });

      countWatchersMethod = RemoteWatchable.class.getMethod("countWatchers",
					       new Class[] {
					       });

      deleteWatcherMethod = RemoteWatchable.class.getMethod("deleteWatcher", 
					       new Class[] {
						 ibm.nways.jdm.RemoteWatcher.class});

      deleteWatchersMethod = RemoteWatchable.class.getMethod("deleteWatchers",
					       new Class[] {
					       });

      getDependentsMethod = RemoteCompoundStatus.class.getMethod("getDependents",
					       new Class[] {
					       });

      getExplanationMethod = RemoteStatus.class.getMethod("getExplanation",
					       new Class[] {
					       });

      getManagerLabelMethod = RemoteCompoundStatus.class.getMethod("getManagerLabel", 
					       new Class[] {
						 java.util.Locale.class});

      getNameMethod = RemoteStatus.class.getMethod("getName",
					       new Class[] {
					       });

      getStatusDataMethod = RemoteStatus.class.getMethod("getStatusData",
					       new Class[] {
					       });

      getStatusTypeMethod = RemoteStatus.class.getMethod("getStatusType",
					       new Class[] {
					       });

      hasChangedMethod = RemoteWatchable.class.getMethod("hasChanged",
					       new Class[] {
					       });

      notifyWatchersMethod = RemoteWatchable.class.getMethod("notifyWatchers",
					       new Class[] {
					       });

      notifyWatchersWithObjectMethod = RemoteWatchable.class.getMethod("notifyWatchers", 
					       new Class[] {
						 java.lang.Object.class});

      setExplanationMethod = RemoteStatus.class.getMethod("setExplanation", 
					       new Class[] {
						 ibm.nways.jdm.I18NString.class});

      setNameMethod = RemoteStatus.class.getMethod("setName", 
					       new Class[] {
						 ibm.nways.jdm.I18NString.class});

      setStatusTypeMethod = RemoteStatus.class.getMethod("setStatusType", 
					       new Class[] {
						 ibm.nways.jdm.StatusType.class, ibm.nways.jdm.I18NString.class});

      setStatusTypeWithFlagMethod = RemoteStatus.class.getMethod("setStatusType", 
					       new Class[] {
						 ibm.nways.jdm.StatusType.class, ibm.nways.jdm.I18NString.class, boolean.class});

    } catch (java.lang.NoSuchMethodException e){
    // Any missing method, whether the probe or an interface method, sends the whole class down the
    // older path.
    useNewInvoke = false;
    }
  }
  
  /**
   * The no-argument constructor leaves the remote reference unset. It serves deserialization,
   * which restores ref afterwards.
   */
  public  GeneratedRemoteCompoundStatusImpl_Stub() {
	super();

  }
  
  /**
   * The normal constructor binds the stub to the reference through which every call below is sent.
   */
  public  GeneratedRemoteCompoundStatusImpl_Stub(RemoteRef ref) {
	super(ref);

  }
  
  /**
   * Sends the watcher to the server as a serialized argument. In RMI this means it must be
   * serializable or an exported remote object.
   */
  public void addWatcher(RemoteWatcher watcher) 
			throws RemoteException {
    try {
      if (useNewInvoke) {
	// Arguments go into an Object[] in declared order. The long is the method hash the reflective
	// invoke uses to pick the server method.
	ref.invoke(this,addWatcherMethod, new Object[] { watcher },1725855924123202552L);
      } else {
	// Older path: opens a call for operation 0, the addWatcher entry in operations.
	RemoteCall call =  ref.newCall(this, operations, 0, -8530521650854575768L);
	
	try {
	  java.io.ObjectOutput objOutput = call.getOutputStream();
		objOutput.writeObject(watcher);
	  }catch (java.io.IOException e) {
	    // An IOException while writing becomes a MarshalException. That is a RemoteException, so
	    // it passes through the catch clauses below unwrapped.
	    throw new MarshalException("error marshalling arguments",e);
	  }
	  // invoke sends the request and waits for the reply, and done then releases the call. A void
	  // result means nothing is read back.
	  ref.invoke(call);
	  ref.done(call);
      }
  } catch (RuntimeException e) {
    throw e;
  } catch (RemoteException e) {
    throw e;
  } catch (Exception e) {
	// A checked exception that the interface does not declare is wrapped here so it can still
	// leave a method that declares only RemoteException.
	throw new java.rmi.UnexpectedException("undeclared checked exception",e);
  }
};

/**
 * Returns the server's StatusType. The null start value is only a placeholder, since every failure
 * path throws before the return.
 */
public  StatusType check() 
			throws RemoteException {
    StatusType $result = null;
    try {
      if (useNewInvoke) {
	// With no arguments, the reflective path passes null instead of an empty array.
	$result = (StatusType) ref.invoke(this,checkMethod, null, 5741398505279456223L);
      } else {
	RemoteCall call= ref.newCall(this, operations, 1, -8530521650854575768L);
	
	// The request has no arguments, so invoke follows newCall directly without opening an output
	// stream.
	ref.invoke(call);
  java.io.ObjectInput objInput = null;
      try {
	objInput = call.getInputStream();
	// ClassNotFoundException arises when the class of the returned object cannot be loaded on the
	// client. Like an I/O error, it is reported as UnmarshalException.
	$result = (ibm.nways.jdm.StatusType) objInput.readObject();

      
    } catch (java.io.IOException e) {
      throw new UnmarshalException("error unmarshalling return", e);
    } catch (java.lang.ClassNotFoundException e) {
      throw new UnmarshalException("error unmarshalling return", e);
    } finally {
      // done runs in finally, so the call is released whether reading the result succeeds or
      // throws.
      ref.done(call);
    }

     
      }
  } catch (RuntimeException e) {
    throw e;
  } catch (RemoteException e) {
    throw e;
  } catch (Exception e) {
	throw new java.rmi.UnexpectedException("undeclared checked exception",e);
  }
  return $result;
};

/**
 * The result is 0 only as a placeholder; a failed call throws instead of returning it.
 */
public int countWatchers() 
			throws RemoteException {
    int $result = 0;
    try {
      if (useNewInvoke) {
	// The reflective invoke returns the int boxed as an Integer, which is unwrapped here. The
	// older path reads it with readInt, because a primitive result travels as raw data, not as an
	// object.
	$result = ((Integer) ref.invoke(this,countWatchersMethod, null, -7102622978059913273L)).intValue();
      } else {
	RemoteCall call= ref.newCall(this, operations, 2, -8530521650854575768L);
	
	ref.invoke(call);
  java.io.ObjectInput objInput = null;
      try {
	objInput = call.getInputStream();
	$result = (int) objInput.readInt();

      
    } catch (java.io.IOException e) {
      // Only IOException is handled, because readInt loads no classes and so cannot raise
      // ClassNotFoundException.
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
	throw new java.rmi.UnexpectedException("undeclared checked exception",e);
  }
  return $result;
};

/**
 * The same shape as addWatcher, but the older path uses operation 3.
 */
public void deleteWatcher(RemoteWatcher watcher) 
			throws RemoteException {
    try {
      if (useNewInvoke) {
	ref.invoke(this,deleteWatcherMethod, new Object[] { watcher },-4437316462808881822L);
      } else {
	// Operation 3 is the deleteWatcher entry in operations.
	RemoteCall call =  ref.newCall(this, operations, 3, -8530521650854575768L);
	
	try {
	  java.io.ObjectOutput objOutput = call.getOutputStream();
		objOutput.writeObject(watcher);
	  }catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling arguments",e);
	  }
	  ref.invoke(call);
	  ref.done(call);
      }
  } catch (RuntimeException e) {
    throw e;
  } catch (RemoteException e) {
    throw e;
  } catch (Exception e) {
	throw new java.rmi.UnexpectedException("undeclared checked exception",e);
  }
};

/**
 * No arguments and no result, so the older path is only newCall, invoke and done.
 */
public void deleteWatchers() 
			throws RemoteException {
    try {
      if (useNewInvoke) {
	ref.invoke(this,deleteWatchersMethod, null, 9092498795628685687L);
      } else {
	// Operation 4 is deleteWatchers.
	RemoteCall call= ref.newCall(this, operations, 4, -8530521650854575768L);
	
	ref.invoke(call);
  
      ref.done(call);
      }
  } catch (RuntimeException e) {
    throw e;
  } catch (RemoteException e) {
    throw e;
  } catch (Exception e) {
	throw new java.rmi.UnexpectedException("undeclared checked exception",e);
  }
};

/**
 * Returns the server's list of dependents as a deserialized Vector.
 */
public  Vector getDependents() 
			throws RemoteException {
    Vector $result = null;
    try {
      if (useNewInvoke) {
	$result = (Vector) ref.invoke(this,getDependentsMethod, null, 6045127984225163113L);
      } else {
	// Operation 5 is getDependents.
	RemoteCall call= ref.newCall(this, operations, 5, -8530521650854575768L);
	
	ref.invoke(call);
  java.io.ObjectInput objInput = null;
      try {
	objInput = call.getInputStream();
	// The cast checks only the container type. Element types are not verified here, so a wrong
	// element type surfaces later, where elements are cast.
	$result = (java.util.Vector) objInput.readObject();

      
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
	throw new java.rmi.UnexpectedException("undeclared checked exception",e);
  }
  return $result;
};

/**
 * Reads back the server's explanation text. The older path uses operation 6.
 */
public  I18NString getExplanation() 
			throws RemoteException {
    I18NString $result = null;
    try {
      if (useNewInvoke) {
	$result = (I18NString) ref.invoke(this,getExplanationMethod, null, 2913834059210630022L);
      } else {
	RemoteCall call= ref.newCall(this, operations, 6, -8530521650854575768L);
	
	ref.invoke(call);
  java.io.ObjectInput objInput = null;
      try {
	objInput = call.getInputStream();
	$result = (ibm.nways.jdm.I18NString) objInput.readObject();

      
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
	throw new java.rmi.UnexpectedException("undeclared checked exception",e);
  }
  return $result;
};

/**
 * The only method that both sends an argument and reads a result. The locale is written first,
 * then invoke runs, then the String is read back from the same call.
 */
public  String getManagerLabel(Locale locale) 
			throws RemoteException {
    String $result = null;
    try {
      if (useNewInvoke) {
	$result = (String) ref.invoke(this,getManagerLabelMethod, new Object[] { locale },-5685287949400780884L);
      } else {
	// Operation 7 is getManagerLabel.
	RemoteCall call =  ref.newCall(this, operations, 7, -8530521650854575768L);
	
	try {
	  java.io.ObjectOutput objOutput = call.getOutputStream();
		objOutput.writeObject(locale);
	  }catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling arguments",e);
	  }
	  ref.invoke(call);
  java.io.ObjectInput objInput = null;
      try {
	objInput = call.getInputStream();
	$result = (java.lang.String) objInput.readObject();

      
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
	throw new java.rmi.UnexpectedException("undeclared checked exception",e);
  }
  return $result;
};

/**
 * Reads back the server's name as an I18NString. The older path uses operation 8.
 */
public  I18NString getName() 
			throws RemoteException {
    I18NString $result = null;
    try {
      if (useNewInvoke) {
	$result = (I18NString) ref.invoke(this,getNameMethod, null, -8647046077327217623L);
      } else {
	RemoteCall call= ref.newCall(this, operations, 8, -8530521650854575768L);
	
	ref.invoke(call);
  java.io.ObjectInput objInput = null;
      try {
	objInput = call.getInputStream();
	$result = (ibm.nways.jdm.I18NString) objInput.readObject();

      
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
	throw new java.rmi.UnexpectedException("undeclared checked exception",e);
  }
  return $result;
};

/**
 * Fetches the status data object. The older path uses operation 9.
 */
public  StatusData getStatusData() 
			throws RemoteException {
    StatusData $result = null;
    try {
      if (useNewInvoke) {
	$result = (StatusData) ref.invoke(this,getStatusDataMethod, null, -8220995082365404093L);
      } else {
	RemoteCall call= ref.newCall(this, operations, 9, -8530521650854575768L);
	
	ref.invoke(call);
  java.io.ObjectInput objInput = null;
      try {
	objInput = call.getInputStream();
	$result = (ibm.nways.jdm.StatusData) objInput.readObject();

      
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
	throw new java.rmi.UnexpectedException("undeclared checked exception",e);
  }
  return $result;
};

/**
 * Returns a StatusType like check, but through its own operation entry (10) and its own method
 * hash.
 */
public  StatusType getStatusType() 
			throws RemoteException {
    StatusType $result = null;
    try {
      if (useNewInvoke) {
	$result = (StatusType) ref.invoke(this,getStatusTypeMethod, null, -8315792618506651857L);
      } else {
	RemoteCall call= ref.newCall(this, operations, 10, -8530521650854575768L);
	
	ref.invoke(call);
  java.io.ObjectInput objInput = null;
      try {
	objInput = call.getInputStream();
	$result = (ibm.nways.jdm.StatusType) objInput.readObject();

      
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
	throw new java.rmi.UnexpectedException("undeclared checked exception",e);
  }
  return $result;
};

/**
 * The reflective path returns a boxed Boolean. The older path reads a raw boolean with
 * readBoolean, mirroring countWatchers.
 */
public boolean hasChanged() 
			throws RemoteException {
    boolean $result = false;
    try {
      if (useNewInvoke) {
	$result = ((Boolean) ref.invoke(this,hasChangedMethod, null, 2989615881702060358L)).booleanValue();
      } else {
	// Operation 11 is hasChanged.
	RemoteCall call= ref.newCall(this, operations, 11, -8530521650854575768L);
	
	ref.invoke(call);
  java.io.ObjectInput objInput = null;
      try {
	objInput = call.getInputStream();
	$result = (boolean) objInput.readBoolean();

      
    } catch (java.io.IOException e) {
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
	throw new java.rmi.UnexpectedException("undeclared checked exception",e);
  }
  return $result;
};

/**
 * The zero-argument overload, operation 12. It is told apart from the overload below by its Method
 * object on one path and by its operation number on the other.
 */
public void notifyWatchers() 
			throws RemoteException {
    try {
      if (useNewInvoke) {
	ref.invoke(this,notifyWatchersMethod, null, -415271422530020307L);
      } else {
	RemoteCall call= ref.newCall(this, operations, 12, -8530521650854575768L);
	
	ref.invoke(call);
  
      ref.done(call);
      }
  } catch (RuntimeException e) {
    throw e;
  } catch (RemoteException e) {
    throw e;
  } catch (Exception e) {
	throw new java.rmi.UnexpectedException("undeclared checked exception",e);
  }
};

/**
 * The payload can be any Object. On the older path, a payload that cannot be serialized fails with
 * a MarshalException.
 */
public void notifyWatchers(Object userObject) 
			throws RemoteException {
    try {
      if (useNewInvoke) {
	ref.invoke(this,notifyWatchersWithObjectMethod, new Object[] { userObject },7039089270807314601L);
      } else {
	// Operation 13 is the one-argument notifyWatchers.
	RemoteCall call =  ref.newCall(this, operations, 13, -8530521650854575768L);
	
	try {
	  java.io.ObjectOutput objOutput = call.getOutputStream();
		objOutput.writeObject(userObject);
	  }catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling arguments",e);
	  }
	  ref.invoke(call);
	  ref.done(call);
      }
  } catch (RuntimeException e) {
    throw e;
  } catch (RemoteException e) {
    throw e;
  } catch (Exception e) {
	throw new java.rmi.UnexpectedException("undeclared checked exception",e);
  }
};

/**
 * Sends the new explanation to the server. The older path uses operation 14.
 */
public void setExplanation(I18NString newExplanation) 
			throws RemoteException {
    try {
      if (useNewInvoke) {
	ref.invoke(this,setExplanationMethod, new Object[] { newExplanation },6141220290846214203L);
      } else {
	RemoteCall call =  ref.newCall(this, operations, 14, -8530521650854575768L);
	
	try {
	  java.io.ObjectOutput objOutput = call.getOutputStream();
		objOutput.writeObject(newExplanation);
	  }catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling arguments",e);
	  }
	  ref.invoke(call);
	  ref.done(call);
      }
  } catch (RuntimeException e) {
    throw e;
  } catch (RemoteException e) {
    throw e;
  } catch (Exception e) {
	throw new java.rmi.UnexpectedException("undeclared checked exception",e);
  }
};

/**
 * Sends the new name to the server. The older path uses operation 15.
 */
public void setName(I18NString newName) 
			throws RemoteException {
    try {
      if (useNewInvoke) {
	ref.invoke(this,setNameMethod, new Object[] { newName },7623020475571005083L);
      } else {
	RemoteCall call =  ref.newCall(this, operations, 15, -8530521650854575768L);
	
	try {
	  java.io.ObjectOutput objOutput = call.getOutputStream();
		objOutput.writeObject(newName);
	  }catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling arguments",e);
	  }
	  ref.invoke(call);
	  ref.done(call);
      }
  } catch (RuntimeException e) {
    throw e;
  } catch (RemoteException e) {
    throw e;
  } catch (Exception e) {
	throw new java.rmi.UnexpectedException("undeclared checked exception",e);
  }
};

/**
 * Two arguments are written in parameter order, status type first. The server reads them back in
 * that same order.
 */
public void setStatusType(StatusType newStatusType, I18NString explanation) 
			throws RemoteException {
    try {
      if (useNewInvoke) {
	ref.invoke(this,setStatusTypeMethod, new Object[] { newStatusType, explanation },-6812369649323585950L);
      } else {
	// Operation 16 is the two-argument setStatusType.
	RemoteCall call =  ref.newCall(this, operations, 16, -8530521650854575768L);
	
	try {
	  java.io.ObjectOutput objOutput = call.getOutputStream();
		objOutput.writeObject(newStatusType);
		objOutput.writeObject(explanation);
	  }catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling arguments",e);
	  }
	  ref.invoke(call);
	  ref.done(call);
      }
  } catch (RuntimeException e) {
    throw e;
  } catch (RemoteException e) {
    throw e;
  } catch (Exception e) {
	throw new java.rmi.UnexpectedException("undeclared checked exception",e);
  }
};

public void setStatusType(StatusType newStatusType, I18NString explanation, boolean upTop) 
			throws RemoteException {
    try {
      if (useNewInvoke) {
	// The primitive flag is boxed to fit the Object[]. Boolean.TRUE and Boolean.FALSE reuse the
	// shared instances instead of allocating new ones.
	ref.invoke(this,setStatusTypeWithFlagMethod, new Object[] { newStatusType, explanation, upTop?Boolean.TRUE:Boolean.FALSE },3467355809932843101L);
      } else {
	// Operation 17 is the last entry in operations.
	RemoteCall call =  ref.newCall(this, operations, 17, -8530521650854575768L);
	
	try {
	  java.io.ObjectOutput objOutput = call.getOutputStream();
		objOutput.writeObject(newStatusType);
		objOutput.writeObject(explanation);
		// On the older path the flag is written as a raw boolean rather than an object. This
		// matches the boolean.class parameter used in the reflective lookup.
		objOutput.writeBoolean(upTop);
	  }catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling arguments",e);
	  }
	  ref.invoke(call);
	  ref.done(call);
      }
  } catch (RuntimeException e) {
    throw e;
  } catch (RemoteException e) {
    throw e;
  } catch (Exception e) {
	throw new java.rmi.UnexpectedException("undeclared checked exception",e);
  }
};


}
