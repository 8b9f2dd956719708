/*
 * Client-side proxy that forwards every method of the table-status remote interfaces to a server
 * object over Java RMI and hands back the reply. Each public method sends its arguments through
 * the inherited RemoteRef and returns the result, using one of two call styles chosen once when
 * the class loads. In the reflective style, RemoteRef.invoke takes a Method handle, an argument
 * array and a per-method hash. In the stream style, the stub opens a RemoteCall by operation index
 * and interface hash, writes and reads the streams itself, and then releases the call. Every
 * method follows the same send, invoke, read, release order and the same exception translation.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.I18NString;
import ibm.nways.jdm.RemoteCompoundStatus;
import ibm.nways.jdm.RemoteStatus;
import ibm.nways.jdm.RemoteWatchable;
import ibm.nways.jdm.RemoteWatcher;
import ibm.nways.jdm.StatusData;
import ibm.nways.jdm.StatusType;
import ibm.nways.jdm.common.ModelInfo;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Locale;
import java.util.Vector;

/**
 * Holds no per-instance state beyond the RemoteRef kept by RemoteStub. All instances share the
 * static Method handles, the useNewInvoke flag and the operations table, so a remote method
 * behaves the same on every stub of this class.
 */
public final class TableStatusImpl_Stub extends RemoteStub implements TableStatus, RemoteCompoundStatus, RemoteStatus, RemoteWatchable, Remote
{
  // constructors
  public TableStatusImpl_Stub() {
    // Leaves the remote reference unset, as when the stub is rebuilt from a serialized stream. A
    // reference must be in place before any remote method is called, because each one dereferences
    // ref.
    super();
  }
  public TableStatusImpl_Stub(RemoteRef ref) {
    // Binds the stub to the given reference. Every remote method below sends its call through it.
    super(ref);
  }

  // methods from remote interfaces

  // implementation of addWatcher(RemoteWatcher)
  public void addWatcher(RemoteWatcher $param_RemoteWatcher_1)
    throws RemoteException
  {
    // The try wraps both call styles, so the exception rules at the bottom apply to whichever
    // style useNewInvoke selects.
    try {
      // The flag is fixed by the static initializer. On the true branch, RemoteRef does all
      // marshalling from the argument array. On the false branch, this method writes the arguments
      // itself.
      if (useNewInvoke) {
        // The long literal is this method's hash, which the receiving side uses to pick the method
        // to run. It must stay paired with addWatcherMethod; pairing it with another handle would
        // route the call to the wrong method.
        ref.invoke(this, addWatcherMethod, new Object[] {$param_RemoteWatcher_1}, 1725855924123202552L);
      } else {
        // Index 0 refers to the first entry of the operations table, the addWatcher signature. The
        // index and interfaceHash must match what the server side expects, so reordering that
        // table would misroute every stream-style call.
        RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          // The arguments are written in parameter order, and the server reads them back in that
          // same order.
          out.writeObject($param_RemoteWatcher_1);
        } catch (IOException ex) {
          // MarshalException is itself a RemoteException, so the second catch below rethrows it
          // unwrapped instead of turning it into UnexpectedException.
          throw new MarshalException("error marshalling arguments", ex);
        }
        // A void method reads nothing back, so done follows invoke directly to release the call.
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException __ex) {
      // Unchecked exceptions, including any that arrive from the remote side, reach the caller
      // unchanged.
      throw __ex;
    } catch (RemoteException __ex) {
      // RemoteException and its subclasses, such as the Marshal and Unmarshal exceptions thrown
      // above, pass straight through as the interface declares them.
      throw __ex;
    } catch (Exception __ex) {
      // RemoteRef.invoke is declared to throw Exception. Any other checked exception is wrapped
      // here because the interface method declares only RemoteException.
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of check()
  public StatusType check()
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // The reflective path returns the reply already unmarshalled as an Object, and it is cast
        // here. A reply of another type would surface as a ClassCastException through the
        // RuntimeException catch.
        Object $result = ref.invoke(this, checkMethod, null, 5741398505279456223L);
        return ((StatusType) $result);
      } else {
        RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
        // invoke must run before getInputStream. The reply only exists after the call has executed
        // on the server.
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          return ((StatusType) in.readObject());
        } catch (IOException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } catch (ClassNotFoundException ex) {
          // If the client cannot load the class of the returned object, the failure is reported as
          // UnmarshalException, the same as an I/O failure.
          throw new UnmarshalException("error unmarshalling return", ex);
        } finally {
          // The finally block releases the call whether or not reading the reply succeeds.
          ref.done(call);
        }
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of countWatchers()
  public int countWatchers()
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this, countWatchersMethod, null, -7102622978059913273L);
        // Primitive results come back boxed on the reflective path, so the Integer is unwrapped to
        // int here.
        return ((Integer) $result).intValue();
      } else {
        RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          // The stream style sends the int raw, read with readInt. No class is loaded, so unlike
          // object-returning methods only IOException needs catching.
          return (in.readInt());
        } catch (IOException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of deleteWatcher(RemoteWatcher)
  public void deleteWatcher(RemoteWatcher $param_RemoteWatcher_1)
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // This method has the same shape as addWatcher but its own Method handle and hash. On the
        // stream path it uses operation index 3.
        ref.invoke(this, deleteWatcherMethod, new Object[] {$param_RemoteWatcher_1}, -4437316462808881822L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject($param_RemoteWatcher_1);
        } catch (IOException ex) {
          throw new MarshalException("error marshalling arguments", ex);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of deleteWatchers()
  public void deleteWatchers()
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // With no arguments, null is passed instead of an argument array.
        ref.invoke(this, deleteWatchersMethod, null, 9092498795628685687L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
        // With no arguments, the output stream is never opened, and invoke follows newCall
        // directly.
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of doNotMonitor(ModelInfo[])
  public void doNotMonitor(ModelInfo[] $param_arrayOfModelInfo_1)
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // The whole ModelInfo array is a single argument, so it sits inside the Object array as
        // one element rather than being spread out.
        ref.invoke(this, doNotMonitorMethod, new Object[] {$param_arrayOfModelInfo_1}, 2046473780178575133L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          // The array and its elements are serialized as one object graph. A null array is written
          // as a null reference.
          out.writeObject($param_arrayOfModelInfo_1);
        } catch (IOException ex) {
          throw new MarshalException("error marshalling arguments", ex);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of getDependents()
  public Vector getDependents()
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // The raw Vector is returned as received. Its element types are not checked here.
        Object $result = ref.invoke(this, getDependentsMethod, null, 6045127984225163113L);
        return ((Vector) $result);
      } else {
        RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          // Reading an object can fail for two reasons, I/O or an unknown class. Both map to
          // UnmarshalException, and the finally still releases the call.
          return ((Vector) in.readObject());
        } catch (IOException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } catch (ClassNotFoundException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of getExplanation()
  public I18NString getExplanation()
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // This call has no arguments and returns an object. It uses its own hash and, on the
        // stream path, operation index 7.
        Object $result = ref.invoke(this, getExplanationMethod, null, 2913834059210630022L);
        return ((I18NString) $result);
      } else {
        RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          return ((I18NString) in.readObject());
        } catch (IOException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } catch (ClassNotFoundException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of getManagerLabel(Locale)
  public String getManagerLabel(Locale $param_Locale_1)
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // getManagerLabel is the first method here that both sends an argument and reads a reply.
        // A failure while writing the Locale gives MarshalException, and a failure while reading
        // the String gives UnmarshalException.
        Object $result = ref.invoke(this, getManagerLabelMethod, new Object[] {$param_Locale_1}, -5685287949400780884L);
        return ((String) $result);
      } else {
        RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          // The Locale is written before invoke. Once invoke has run, the output stream can no
          // longer carry arguments.
          out.writeObject($param_Locale_1);
        } catch (IOException ex) {
          throw new MarshalException("error marshalling arguments", ex);
        }
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          // The reply is read only after invoke. The finally below releases the call even if the
          // cast or the read fails.
          return ((String) in.readObject());
        } catch (IOException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } catch (ClassNotFoundException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of getMaxRows()
  public int getMaxRows()
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this, getMaxRowsMethod, null, 5635466899228813792L);
        // This is an unboxing step like the one in countWatchers. The stream path below reads the
        // raw int instead.
        return ((Integer) $result).intValue();
      } else {
        RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          // Operation index 9 and readInt must agree with the int return in the matching
          // operations entry.
          return (in.readInt());
        } catch (IOException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of getName()
  public I18NString getName()
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // getName shares the I18NString return type with getExplanation but has a different hash
        // and operation index, 10 instead of 7.
        Object $result = ref.invoke(this, getNameMethod, null, -8647046077327217623L);
        return ((I18NString) $result);
      } else {
        RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          return ((I18NString) in.readObject());
        } catch (IOException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } catch (ClassNotFoundException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of getRules()
  public Vector getRules()
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // getRules returns a raw Vector, like getDependents, but is declared on TableStatus rather
        // than RemoteCompoundStatus. This is why its handle is looked up on that interface.
        Object $result = ref.invoke(this, getRulesMethod, null, 319495076522060580L);
        return ((Vector) $result);
      } else {
        RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          return ((Vector) in.readObject());
        } catch (IOException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } catch (ClassNotFoundException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of getStatusData()
  public StatusData getStatusData()
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // The StatusData reply is cast directly, so a class mismatch fails through the
        // RuntimeException catch.
        Object $result = ref.invoke(this, getStatusDataMethod, null, -8220995082365404093L);
        return ((StatusData) $result);
      } else {
        RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          return ((StatusData) in.readObject());
        } catch (IOException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } catch (ClassNotFoundException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of getStatusType()
  public StatusType getStatusType()
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // getStatusType is a separate remote method from check() even though both return
        // StatusType. The hashes differ, and the stream indices are 13 and 1.
        Object $result = ref.invoke(this, getStatusTypeMethod, null, -8315792618506651857L);
        return ((StatusType) $result);
      } else {
        RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          return ((StatusType) in.readObject());
        } catch (IOException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } catch (ClassNotFoundException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of hasChanged()
  public boolean hasChanged()
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this, hasChangedMethod, null, 2989615881702060358L);
        // The Boolean reply is unwrapped to boolean on the reflective path.
        return ((Boolean) $result).booleanValue();
      } else {
        RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          // The stream style sends the boolean raw, so only IOException can occur while reading
          // it.
          return (in.readBoolean());
        } catch (IOException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of isCritical(ModelInfo)
  public boolean isCritical(ModelInfo $param_ModelInfo_1)
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // The single ModelInfo is sent as the only element of the argument array, and the boolean
        // reply is unwrapped.
        Object $result = ref.invoke(this, isCriticalMethod, new Object[] {$param_ModelInfo_1}, -4491370981793454345L);
        return ((Boolean) $result).booleanValue();
      } else {
        RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          // The ModelInfo is written as an object. On the stream path the boolean reply is then
          // read raw with readBoolean.
          out.writeObject($param_ModelInfo_1);
        } catch (IOException ex) {
          throw new MarshalException("error marshalling arguments", ex);
        }
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          return (in.readBoolean());
        } catch (IOException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of isMonitored(ModelInfo)
  public boolean isMonitored(ModelInfo $param_ModelInfo_1)
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // isMonitored has the same signature shape as isCritical but its own hash and operation
        // index, 16 instead of 15.
        Object $result = ref.invoke(this, isMonitoredMethod, new Object[] {$param_ModelInfo_1}, -5803256478544463160L);
        return ((Boolean) $result).booleanValue();
      } else {
        RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject($param_ModelInfo_1);
        } catch (IOException ex) {
          throw new MarshalException("error marshalling arguments", ex);
        }
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          return (in.readBoolean());
        } catch (IOException ex) {
          throw new UnmarshalException("error unmarshalling return", ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of monitor(ModelInfo[])
  public void monitor(ModelInfo[] $param_arrayOfModelInfo_1)
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // monitor mirrors doNotMonitor with the same ModelInfo[] parameter. Only the hash, the
        // handle and stream index 17 route it to a different server method.
        ref.invoke(this, monitorMethod, new Object[] {$param_arrayOfModelInfo_1}, 3384990452571501585L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject($param_arrayOfModelInfo_1);
        } catch (IOException ex) {
          throw new MarshalException("error marshalling arguments", ex);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of notifyWatchers()
  public void notifyWatchers()
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // This overload of notifyWatchers takes no argument. Its own handle and hash, and index 18
        // instead of 19, keep it apart from notifyWatchers(Object).
        ref.invoke(this, notifyWatchersMethod, null, -415271422530020307L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of notifyWatchers(Object)
  public void notifyWatchers(Object $param_Object_1)
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // The Object argument is placed in the array as is. Its serializability decides whether
        // sending succeeds.
        ref.invoke(this, notifyWatchersWithObjectMethod, new Object[] {$param_Object_1}, 7039089270807314601L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          // writeObject throws an IOException for an argument that cannot be serialized. That
          // exception becomes a MarshalException before the call is ever invoked.
          out.writeObject($param_Object_1);
        } catch (IOException ex) {
          throw new MarshalException("error marshalling arguments", ex);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of setCritical(ModelInfo[], boolean)
  public void setCritical(ModelInfo[] $param_arrayOfModelInfo_1, boolean $param_boolean_2)
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // The boolean must be boxed to go into the Object array. The hash identifies the
        // two-parameter setCritical signature.
        ref.invoke(this, setCriticalMethod, new Object[] {$param_arrayOfModelInfo_1, new Boolean($param_boolean_2)}, -4690635980494389132L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject($param_arrayOfModelInfo_1);
          // The stream style writes the boolean raw after the array, matching the parameter order
          // the server reads.
          out.writeBoolean($param_boolean_2);
        } catch (IOException ex) {
          throw new MarshalException("error marshalling arguments", ex);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of setExplanation(I18NString)
  public void setExplanation(I18NString $param_I18NString_1)
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // setExplanation pairs with getExplanation and sends a single I18NString. It uses stream
        // index 21.
        ref.invoke(this, setExplanationMethod, new Object[] {$param_I18NString_1}, 6141220290846214203L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject($param_I18NString_1);
        } catch (IOException ex) {
          throw new MarshalException("error marshalling arguments", ex);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of setMaxRows(int)
  public void setMaxRows(int $param_int_1)
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // The int is boxed for the argument array. On the reflective path, RemoteRef marshals it
        // from there.
        ref.invoke(this, setMaxRowsMethod, new Object[] {new Integer($param_int_1)}, -6133013557093563493L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          // The stream style writes the int raw as four bytes. The matching operations entry
          // declares an int parameter, index 22.
          out.writeInt($param_int_1);
        } catch (IOException ex) {
          throw new MarshalException("error marshalling arguments", ex);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of setName(I18NString)
  public void setName(I18NString $param_I18NString_1)
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // setName pairs with getName and has the same single-I18NString shape as setExplanation.
        // It uses stream index 23.
        ref.invoke(this, setNameMethod, new Object[] {$param_I18NString_1}, 7623020475571005083L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject($param_I18NString_1);
        } catch (IOException ex) {
          throw new MarshalException("error marshalling arguments", ex);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of setStatusType(StatusType, I18NString)
  public void setStatusType(StatusType $param_StatusType_1, I18NString $param_I18NString_2)
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // Both objects go into the argument array in parameter order. The hash picks the
        // two-argument setStatusType overload.
        ref.invoke(this, setStatusTypeMethod, new Object[] {$param_StatusType_1, $param_I18NString_2}, -6812369649323585950L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          // On the stream path, the StatusType is written before the I18NString. Swapping these
          // writes would hand the server the arguments in the wrong order.
          out.writeObject($param_StatusType_1);
          out.writeObject($param_I18NString_2);
        } catch (IOException ex) {
          throw new MarshalException("error marshalling arguments", ex);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // implementation of setStatusType(StatusType, I18NString, boolean)
  public void setStatusType(StatusType $param_StatusType_1, I18NString $param_I18NString_2, boolean $param_boolean_3)
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // This three-argument overload has its own handle and hash. The flag is boxed as the third
        // array element.
        ref.invoke(this, setStatusTypeWithFlagMethod, new Object[] {$param_StatusType_1, $param_I18NString_2, new Boolean($param_boolean_3)}, 3467355809932843101L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject($param_StatusType_1);
          out.writeObject($param_I18NString_2);
          // The flag is written raw last. Stream index 25 tells the server to expect this third
          // value, whereas index 24 expects two.
          out.writeBoolean($param_boolean_3);
        } catch (IOException ex) {
          throw new MarshalException("error marshalling arguments", ex);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException __ex) {
      throw __ex;
    } catch (RemoteException __ex) {
      throw __ex;
    } catch (Exception __ex) {
      throw new UnexpectedException("undeclared checked exception", __ex);
    }
  }

  // Stub fields
  private static final long serialVersionUID = 2;
  /**
   * The flag is true only when RemoteRef has the four-argument invoke and every Method lookup in
   * the static initializer succeeds. Otherwise every call uses the stream style.
   */
  private static boolean useNewInvoke;
  /**
   * These fields are Method handles that name the target method for RemoteRef.invoke. Each is read
   * only on the reflective path, so a handle left null after a failed lookup is never used.
   */
  private static Method addWatcherMethod;
  private static Method checkMethod;
  private static Method countWatchersMethod;
  private static Method deleteWatcherMethod;
  private static Method deleteWatchersMethod;
  private static Method doNotMonitorMethod;
  private static Method getDependentsMethod;
  private static Method getExplanationMethod;
  private static Method getManagerLabelMethod;
  private static Method getMaxRowsMethod;
  private static Method getNameMethod;
  private static Method getRulesMethod;
  private static Method getStatusDataMethod;
  private static Method getStatusTypeMethod;
  private static Method hasChangedMethod;
  private static Method isCriticalMethod;
  private static Method isMonitoredMethod;
  private static Method monitorMethod;
  private static Method notifyWatchersMethod;
  /**
   * Overloaded remote methods need separate handles. Parameter types tell them apart, so the
   * no-argument notifyWatchers and this Object version never share one.
   */
  private static Method notifyWatchersWithObjectMethod;
  private static Method setCriticalMethod;
  private static Method setExplanationMethod;
  private static Method setMaxRowsMethod;
  private static Method setNameMethod;
  /**
   * setStatusType is overloaded in the same way, so this field and the next cover the
   * two-parameter and three-parameter forms.
   */
  private static Method setStatusTypeMethod;
  private static Method setStatusTypeWithFlagMethod;

  // Stub static initializer
  static {
    // The block runs once when the class loads, before any stub method can be called. It fills the
    // flag and the handles for all instances.
    try {
      // getMethod never returns null; it returns the Method or throws. The comparison is therefore
      // true whenever RemoteRef declares the four-argument invoke, and a missing invoke jumps
      // straight to the catch.
      useNewInvoke = (RemoteRef.class.getMethod("invoke", new Class[] { java.rmi.Remote.class, java.lang.reflect.Method.class, java.lang.Object[].class, long.class }) != null);
      // Each handle is looked up on the interface that declares the method, for example
      // RemoteWatchable here and TableStatus for doNotMonitor. Looking it up on the wrong
      // interface would throw and push every call to the stream style.
      addWatcherMethod = RemoteWatchable.class.getMethod("addWatcher", new Class[] { RemoteWatcher.class });
      checkMethod = RemoteStatus.class.getMethod("check", new Class[] {});
      countWatchersMethod = RemoteWatchable.class.getMethod("countWatchers", new Class[] {});
      deleteWatcherMethod = RemoteWatchable.class.getMethod("deleteWatcher", new Class[] { RemoteWatcher.class });
      deleteWatchersMethod = RemoteWatchable.class.getMethod("deleteWatchers", new Class[] {});
      doNotMonitorMethod = TableStatus.class.getMethod("doNotMonitor", new Class[] { ModelInfo[].class });
      getDependentsMethod = RemoteCompoundStatus.class.getMethod("getDependents", new Class[] {});
      getExplanationMethod = RemoteStatus.class.getMethod("getExplanation", new Class[] {});
      getManagerLabelMethod = RemoteCompoundStatus.class.getMethod("getManagerLabel", new Class[] { Locale.class });
      getMaxRowsMethod = TableStatus.class.getMethod("getMaxRows", new Class[] {});
      getNameMethod = RemoteStatus.class.getMethod("getName", new Class[] {});
      getRulesMethod = TableStatus.class.getMethod("getRules", new Class[] {});
      getStatusDataMethod = RemoteStatus.class.getMethod("getStatusData", new Class[] {});
      getStatusTypeMethod = RemoteStatus.class.getMethod("getStatusType", new Class[] {});
      hasChangedMethod = RemoteWatchable.class.getMethod("hasChanged", new Class[] {});
      isCriticalMethod = TableStatus.class.getMethod("isCritical", new Class[] { ModelInfo.class });
      isMonitoredMethod = TableStatus.class.getMethod("isMonitored", new Class[] { ModelInfo.class });
      monitorMethod = TableStatus.class.getMethod("monitor", new Class[] { ModelInfo[].class });
      notifyWatchersMethod = RemoteWatchable.class.getMethod("notifyWatchers", new Class[] {});
      notifyWatchersWithObjectMethod = RemoteWatchable.class.getMethod("notifyWatchers", new Class[] { Object.class });
      setCriticalMethod = TableStatus.class.getMethod("setCritical", new Class[] { ModelInfo[].class, boolean.class });
      setExplanationMethod = RemoteStatus.class.getMethod("setExplanation", new Class[] { I18NString.class });
      setMaxRowsMethod = TableStatus.class.getMethod("setMaxRows", new Class[] { int.class });
      setNameMethod = RemoteStatus.class.getMethod("setName", new Class[] { I18NString.class });
      setStatusTypeMethod = RemoteStatus.class.getMethod("setStatusType", new Class[] { StatusType.class, I18NString.class });
      setStatusTypeWithFlagMethod = RemoteStatus.class.getMethod("setStatusType", new Class[] { StatusType.class, I18NString.class, boolean.class });
    } catch (NoSuchMethodException e) {
      // A failure at any lookup leaves the later handles unset. Clearing the flag keeps every call
      // on the stream style, which never reads these fields.
      useNewInvoke = false;
    }
  }

  // Remote stub interface operations
  private static final Operation[] operations = {
    new Operation("void addWatcher(ibm.nways.jdm.RemoteWatcher)"),
    new Operation("ibm.nways.jdm.StatusType check()"),
    new Operation("int countWatchers()"),
    new Operation("void deleteWatcher(ibm.nways.jdm.RemoteWatcher)"),
    new Operation("void deleteWatchers()"),
    new Operation("void doNotMonitor(ibm.nways.jdm.common.ModelInfo[])"),
    new Operation("java.util.Vector getDependents()"),
    new Operation("ibm.nways.jdm.I18NString getExplanation()"),
    new Operation("java.lang.String getManagerLabel(java.util.Locale)"),
    new Operation("int getMaxRows()"),
    new Operation("ibm.nways.jdm.I18NString getName()"),
    new Operation("java.util.Vector getRules()"),
    new Operation("ibm.nways.jdm.StatusData getStatusData()"),
    new Operation("ibm.nways.jdm.StatusType getStatusType()"),
    new Operation("boolean hasChanged()"),
    new Operation("boolean isCritical(ibm.nways.jdm.common.ModelInfo)"),
    new Operation("boolean isMonitored(ibm.nways.jdm.common.ModelInfo)"),
    new Operation("void monitor(ibm.nways.jdm.common.ModelInfo[])"),
    new Operation("void notifyWatchers()"),
    new Operation("void notifyWatchers(java.lang.Object)"),
    new Operation("void setCritical(ibm.nways.jdm.common.ModelInfo[], boolean)"),
    new Operation("void setExplanation(ibm.nways.jdm.I18NString)"),
    new Operation("void setMaxRows(int)"),
    new Operation("void setName(ibm.nways.jdm.I18NString)"),
    new Operation("void setStatusType(ibm.nways.jdm.StatusType, ibm.nways.jdm.I18NString)"),
    new Operation("void setStatusType(ibm.nways.jdm.StatusType, ibm.nways.jdm.I18NString, boolean)")
  };
  
  // Stub class hash
  private static final long interfaceHash = -7773562482777398853L;
}
