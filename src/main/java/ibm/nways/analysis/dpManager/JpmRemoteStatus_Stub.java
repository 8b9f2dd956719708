/*
 * Acts as the client-side proxy for a remote status object. Each RemoteStatus call is forwarded
 * through the RemoteRef held in the inherited ref field, and the reply is returned or an exception
 * is raised. A static initializer decides once per class load which of two call paths every method
 * takes, recorded in useNewInvoke. One path is the reflective RemoteRef.invoke, which takes a
 * Method and a per-method hash. The other is the newCall, invoke and done sequence, which writes
 * arguments and reads results by hand and picks the method by its index into operations. Every
 * method ends in the same exception mapping.
 */
package ibm.nways.analysis.dpManager;

import ibm.nways.jdm.I18NString;
import ibm.nways.jdm.RemoteStatus;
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
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Implements Remote directly as well as RemoteStatus. Instance state lives only in the inherited
 * ref, and the static fields are written only by the class initializer below.
 */
public final class JpmRemoteStatus_Stub
    extends RemoteStub
    implements RemoteStatus, Remote {
    /**
     * Fixed serialization version for this stub, which is serialized whenever it is passed as an
     * RMI argument or return value; both sides need the same value to read each other's stubs.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Interface hash for newCall on the operation-based path. Each of the sixteen methods passes
     * this same number as a literal instead of reading the field, so a change here must be
     * repeated at every newCall site.
     */
    private static final long interfaceHash = 8972749939665949059L;
    
    /**
     * Ends up true only when the reflective invoke exists and every Method lookup below succeeds,
     * because the catch clears it even after it was set. While it is false the Method fields are
     * never read.
     */
    static private boolean useNewInvoke;
    
    /**
     * Method handles for the reflective path, one per remote method. Each numeric suffix equals
     * the opnum that the same method passes to newCall on the other path. They stay null, or only
     * partly filled, when useNewInvoke ends up false.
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
    
    /**
     * Overload of notifyWatchers taking one Object, kept apart from the no-argument handle just
     * above by its parameter list at lookup time.
     */
    private static java.lang.reflect.Method $method_notifyWatchers_11;
    
    private static java.lang.reflect.Method $method_setExplanation_12;
    
    private static java.lang.reflect.Method $method_setName_13;
    
    private static java.lang.reflect.Method $method_setStatusType_14;
    
    /**
     * Three-argument setStatusType, whose extra trailing parameter is a primitive boolean.
     */
    private static java.lang.reflect.Method $method_setStatusType_15;
    
    static {
        try {
            // Falls back to the operation-based protocol when RemoteRef lacks the reflective invoke
            (java.rmi.server.RemoteRef.class)
                .getMethod("invoke",
                    new Class[] { java.rmi.Remote.class,
                                  java.lang.reflect.Method.class,
                                  java.lang.Object[].class,
                                  Long.TYPE });
            // Set before the interface lookups on purpose. A NoSuchMethodException from any later
            // getMethod, not only from the RemoteRef probe, lands in the same catch and turns the
            // flag back off.
            useNewInvoke = true;
            // addWatcher, countWatchers, deleteWatcher, deleteWatchers, hasChanged and both
            // notifyWatchers are resolved against RemoteWatchable, and the rest against
            // RemoteStatus. getMethod matches exact parameter types, so a signature change on
            // either interface makes its lookup throw.
            $method_addWatcher_0 = (ibm.nways.jdm.RemoteWatchable.class)
                                       .getMethod("addWatcher",
                                           new Class[] { ibm.nways.jdm.RemoteWatcher.class });
            $method_check_1 = (ibm.nways.jdm.RemoteStatus.class)
                                  .getMethod(
                                      "check", new Class[] {  });
            $method_countWatchers_2
                = (ibm.nways.jdm.RemoteWatchable.class)
                      .getMethod("countWatchers", new Class[] {  });
            $method_deleteWatcher_3
                = (ibm.nways.jdm.RemoteWatchable.class)
                      .getMethod("deleteWatcher",
                                 new Class[] { ibm.nways.jdm.RemoteWatcher.class });
            $method_deleteWatchers_4
                = (ibm.nways.jdm.RemoteWatchable.class)
                      .getMethod("deleteWatchers", new Class[] {  });
            $method_getExplanation_5
                = (ibm.nways.jdm.RemoteStatus.class).getMethod(
                                                         "getExplanation",
                                                         new Class[] {  });
            $method_getName_6 = (ibm.nways.jdm.RemoteStatus.class)
                                    .getMethod(
                                        "getName", new Class[] {  });
            $method_getStatusData_7
                = (ibm.nways.jdm.RemoteStatus.class).getMethod(
                                                         "getStatusData",
                                                         new Class[] {  });
            $method_getStatusType_8
                = (ibm.nways.jdm.RemoteStatus.class).getMethod(
                                                         "getStatusType",
                                                         new Class[] {  });
            $method_hasChanged_9
                = (ibm.nways.jdm.RemoteWatchable.class)
                      .getMethod("hasChanged", new Class[] {  });
            $method_notifyWatchers_10
                = (ibm.nways.jdm.RemoteWatchable.class)
                      .getMethod("notifyWatchers", new Class[] {  });
            // The single Object parameter selects the one-argument overload, where an empty
            // parameter list selects the no-argument one resolved just above.
            $method_notifyWatchers_11
                = (ibm.nways.jdm.RemoteWatchable.class)
                      .getMethod("notifyWatchers",
                                 new Class[] { java.lang.Object.class });
            $method_setExplanation_12
                = (ibm.nways.jdm.RemoteStatus.class).getMethod(
                                                         "setExplanation",
                                                         new Class[] {
                                                             ibm.nways.jdm.I18NString.class });
            $method_setName_13 = (ibm.nways.jdm.RemoteStatus.class).getMethod(
                                                                        "setName",
                                                                        new Class[] {
                                                                            ibm.nways.jdm.I18NString.class });
            $method_setStatusType_14
                = (ibm.nways.jdm.RemoteStatus.class).getMethod(
                                                         "setStatusType",
                                                         new Class[] {
                                                             ibm.nways.jdm.StatusType.class,
                                                             ibm.nways.jdm.I18NString.class });
            // Boolean.TYPE is the primitive boolean class. Boolean.class would not match the
            // interface's boolean parameter, and this lookup would throw.
            $method_setStatusType_15
                = (ibm.nways.jdm.RemoteStatus.class).getMethod(
                                                         "setStatusType",
                                                         new Class[] {
                                                             ibm.nways.jdm.StatusType.class,
                                                             ibm.nways.jdm.I18NString.class,
                                                             Boolean.TYPE });
        } catch (NoSuchMethodException $e) {
            // Any missing method sends every call down the operation-based path for as long as
            // this class stays loaded.
            useNewInvoke = false;
        }
    }
    
    /**
     * Operation descriptors indexed by the opnum given to newCall, from addWatcher at 0 to the
     * three-argument setStatusType at 15, in the same order as the Method suffixes. Inserting or
     * reordering an entry shifts every opnum after it.
     */
    private static final Operation[] operations = {
        new Operation(
            "void addWatcher(ibm.nways.jdm.RemoteWatcher)"),
        new Operation(
            "ibm.nways.jdm.StatusType check()"),
        new Operation(
            "int countWatchers()"),
        new Operation(
            "void deleteWatcher(ibm.nways.jdm.RemoteWatcher)"),
        new Operation(
            "void deleteWatchers()"),
        new Operation(
            "ibm.nways.jdm.I18NString getExplanation()"),
        new Operation(
            "ibm.nways.jdm.I18NString getName()"),
        new Operation(
            "ibm.nways.jdm.StatusData getStatusData()"),
        new Operation(
            "ibm.nways.jdm.StatusType getStatusType()"),
        new Operation(
            "boolean hasChanged()"),
        new Operation(
            "void notifyWatchers()"),
        new Operation(
            "void notifyWatchers(java.lang.Object)"),
        new Operation(
            "void setExplanation(ibm.nways.jdm.I18NString)"),
        new Operation(
            "void setName(ibm.nways.jdm.I18NString)"),
        new Operation(
            "void setStatusType(ibm.nways.jdm.StatusType, ibm.nways.jdm.I18NString)"),
        new Operation(
            "void setStatusType(ibm.nways.jdm.StatusType, ibm.nways.jdm.I18NString, boolean)")
    };
    
    /**
     * Leaves the inherited ref unset. A ref must be in place before any remote method runs, since
     * each one dereferences ref on either path.
     */
    public JpmRemoteStatus_Stub() {}
    
    /**
     * Stores the reference that carries every call made through this stub to the remote object.
     */
    public JpmRemoteStatus_Stub(RemoteRef ref) { super(ref); }
    
    /**
     * Sends the watcher as the single argument and returns nothing. On the operation-based path it
     * goes through writeObject, so it must be serializable or exported as a remote object. If
     * writing fails, the call is never invoked.
     */
    public void addWatcher(RemoteWatcher new_watcher)
            throws RemoteException {
        try {
            if (useNewInvoke) {
                // Reflective path: the argument travels in an Object array, and the long is the
                // method hash that identifies addWatcher to the remote side.
                ref.invoke(this,
                           $method_addWatcher_0, 
                           new java.lang.Object[] { new_watcher }, 
                           1725855924123202552L);
            } else {
                RemoteCall call
                    = ref.newCall(this, operations, 0,
                                  8972749939665949059L);
                try {
                    {
                        java.io.ObjectOutput out = call.getOutputStream();
                        out.writeObject(new_watcher);
                    }
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
                }
                // invoke sends the request and waits for the reply, then done lets the reference
                // clean up or reuse the connection. Nothing is read back because the method
                // returns void.
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            // RuntimeException and RemoteException pass through unchanged, including the
            // MarshalException and UnmarshalException thrown above, which are RemoteExceptions.
            // Any other checked exception from invoke cannot be declared by the interface
            // signature and is wrapped in UnexpectedException.
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Takes no arguments. The reflective path passes null instead of an argument array, and the
     * operation-based path never opens the output stream. The result arrives as a serialized
     * StatusType.
     */
    public StatusType check() throws RemoteException {
        try {
            if (useNewInvoke) {
                return
                  (StatusType)
                      ref.invoke(this,
                                 $method_check_1, 
                                 null, 
                                 5741398505279456223L);
            } else {
                RemoteCall call
                    = ref.newCall(this, operations, 1,
                                  8972749939665949059L);
                // The request must be complete before invoke sends it. Only after invoke returns
                // is the input stream read for the result.
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // readObject throws ClassNotFoundException when the caller cannot load the
                    // class of the returned object. That case and any IOException both surface as
                    // UnmarshalException.
                    java.lang.Object obj = in.readObject();
                    // A null reply passes the cast and is returned as null.
                    return (ibm.nways.jdm.StatusType) obj;
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    // done sits in finally so the call is released even when reading or casting
                    // the result fails.
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * The result is a primitive. The reflective path gets it boxed as an Integer and unboxes it,
     * while the other path reads a raw int with readInt. No class has to be loaded, so there is no
     * ClassNotFoundException case.
     */
    public int countWatchers() throws RemoteException {
        try {
            if (useNewInvoke) {
                return
                  ((Integer)
                       ref.invoke(this,
                                  $method_countWatchers_2, 
                                  null, 
                                  -7102622978059913273L)).intValue();
            } else {
                RemoteCall call
                    = ref.newCall(this, operations, 2,
                                  8972749939665949059L);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    int $result = in.readInt();
                    return $result;
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Works the same way as addWatcher but with opnum 3 and its own method hash. The watcher
     * argument is marshalled the same way, through writeObject.
     */
    public void deleteWatcher(RemoteWatcher watcher)
            throws RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,
                           $method_deleteWatcher_3, 
                           new java.lang.Object[] { watcher }, 
                           -4437316462808881822L);
            } else {
                RemoteCall call
                    = ref.newCall(this, operations, 3,
                                  8972749939665949059L);
                try {
                    {
                        java.io.ObjectOutput out = call.getOutputStream();
                        out.writeObject(watcher);
                    }
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * No arguments and no result, so the operation-based path reduces to newCall with opnum 4,
     * invoke and done.
     */
    public void deleteWatchers() throws RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,
                           $method_deleteWatchers_4, 
                           null, 
                           9092498795628685687L);
            } else {
                RemoteCall call
                    = ref.newCall(this, operations, 4,
                                  8972749939665949059L);
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Follows the same pattern as check, with opnum 5. The object read from the reply is cast to
     * I18NString.
     */
    public I18NString getExplanation() throws RemoteException {
        try {
            if (useNewInvoke) {
                return
                  (I18NString)
                      ref.invoke(this,
                                 $method_getExplanation_5, 
                                 null, 
                                 2913834059210630022L);
            } else {
                RemoteCall call
                    = ref.newCall(this, operations, 5,
                                  8972749939665949059L);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    java.lang.Object obj = in.readObject();
                    return (I18NString) obj;
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Same shape as getExplanation, with opnum 6 and its own method hash. Only those two values
     * tell the remote side which getter to run.
     */
    public I18NString getName() throws RemoteException {
        try {
            if (useNewInvoke) {
                return
                  (I18NString)
                      ref.invoke(this,
                                 $method_getName_6, 
                                 null, 
                                 -8647046077327217623L);
            } else {
                RemoteCall call
                    = ref.newCall(this, operations, 6,
                                  8972749939665949059L);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    java.lang.Object obj = in.readObject();
                    return (I18NString) obj;
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Opnum 7, and the reply is cast to StatusData. An incompatible reply object raises
     * ClassCastException, which the RuntimeException clause rethrows unchanged.
     */
    public StatusData getStatusData() throws RemoteException {
        try {
            if (useNewInvoke) {
                return
                  (StatusData)
                      ref.invoke(this,
                                 $method_getStatusData_7, 
                                 null, 
                                 -8220995082365404093L);
            } else {
                RemoteCall call
                    = ref.newCall(this, operations, 7,
                                  8972749939665949059L);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    java.lang.Object obj = in.readObject();
                    return (StatusData) obj;
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * check (opnum 1) also returns StatusType, so the remote side tells the two apart only by
     * opnum or method hash. Swapping either value would call the other method silently.
     */
    public StatusType getStatusType() throws RemoteException {
        try {
            if (useNewInvoke) {
                return
                  (StatusType)
                      ref.invoke(this,
                                 $method_getStatusType_8, 
                                 null, 
                                 -8315792618506651857L);
            } else {
                RemoteCall call
                    = ref.newCall(this, operations, 8,
                                  8972749939665949059L);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    java.lang.Object obj = in.readObject();
                    return (StatusType) obj;
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Boolean result: the reflective path unboxes a Boolean, and the operation-based path reads a
     * raw boolean with readBoolean, with opnum 9.
     */
    public boolean hasChanged() throws RemoteException {
        try {
            if (useNewInvoke) {
                return
                  ((Boolean)
                       ref.invoke(this,
                                  $method_hasChanged_9, 
                                  null, 
                                  2989615881702060358L)).booleanValue();
            } else {
                RemoteCall call
                    = ref.newCall(this, operations, 9,
                                  8972749939665949059L);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    boolean $result = in.readBoolean();
                    return $result;
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * The two notifyWatchers overloads share a name. Only the Method handle, its hash and the
     * opnum 10 versus 11 select which one the remote side runs.
     */
    public void notifyWatchers() throws RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,
                           $method_notifyWatchers_10, 
                           null, 
                           -415271422530020307L);
            } else {
                RemoteCall call
                    = ref.newCall(this, operations, 10,
                                  8972749939665949059L);
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * The object is written with writeObject, so it must be serializable or exported as a remote
     * object. A null argument is written as a null reference.
     */
    public void notifyWatchers(java.lang.Object object)
            throws RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,
                           $method_notifyWatchers_11, 
                           new java.lang.Object[] { object }, 
                           7039089270807314601L);
            } else {
                RemoteCall call
                    = ref.newCall(this, operations, 11,
                                  8972749939665949059L);
                try {
                    {
                        java.io.ObjectOutput out = call.getOutputStream();
                        out.writeObject(object);
                    }
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Sends one I18NString with opnum 12 and returns nothing. The write happens before invoke, so
     * a marshalling failure stops the call before it is sent.
     */
    public void setExplanation(I18NString explanation)
            throws RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,
                           $method_setExplanation_12, 
                           new java.lang.Object[] { explanation }, 
                           6141220290846214203L);
            } else {
                RemoteCall call
                    = ref.newCall(this, operations, 12,
                                  8972749939665949059L);
                try {
                    {
                        java.io.ObjectOutput out = call.getOutputStream();
                        out.writeObject(explanation);
                    }
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Same pattern as setExplanation, with opnum 13 and a different method hash.
     */
    public void setName(I18NString name) throws RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,
                           $method_setName_13, 
                           new java.lang.Object[] { name }, 
                           7623020475571005083L);
            } else {
                RemoteCall call
                    = ref.newCall(this, operations, 13,
                                  8972749939665949059L);
                try {
                    {
                        java.io.ObjectOutput out = call.getOutputStream();
                        out.writeObject(name);
                    }
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Both arguments go into the array, and onto the stream, in declaration order: type, then
     * explanation. The remote side decodes them by position, so the two writes below must keep
     * this order.
     */
    public void setStatusType(StatusType type, I18NString explanation)
            throws RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,
                           $method_setStatusType_14, 
                           new java.lang.Object[] { type, explanation }, 
                           -6812369649323585950L);
            } else {
                RemoteCall call
                    = ref.newCall(this, operations, 14,
                                  8972749939665949059L);
                try {
                    {
                        java.io.ObjectOutput out = call.getOutputStream();
                        out.writeObject(type);
                        out.writeObject(explanation);
                    }
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * The three-argument overload sends type, explanation and the flag, with opnum 15.
     */
    public void setStatusType(StatusType type, I18NString explanation,
                              boolean isStatusForRemoteObjectOnly)
            throws RemoteException {
        try {
            if (useNewInvoke) {
                // The flag is boxed to Boolean so it fits the Object array. The reflective invoke
                // is handed the Method whose parameter type is boolean.
                ref.invoke(this,
                           $method_setStatusType_15, 
                           new java.lang.Object[] {
                               type, explanation,
                               ((Boolean) isStatusForRemoteObjectOnly)
                           }, 
                           3467355809932843101L);
            } else {
                RemoteCall call
                    = ref.newCall(this, operations, 15,
                                  8972749939665949059L);
                try {
                    {
                        java.io.ObjectOutput out = call.getOutputStream();
                        out.writeObject(type);
                        out.writeObject(explanation);
                        // On the operation-based path the flag goes out as a raw boolean with
                        // writeBoolean, not as an object, matching the primitive parameter in the
                        // descriptor at index 15.
                        out.writeBoolean(isStatusForRemoteObjectOnly);
                    }
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
}
