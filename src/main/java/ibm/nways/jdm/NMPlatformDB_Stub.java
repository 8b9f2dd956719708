/*
 * Client-side RMI proxy for NMPlatformDBInterface: each interface method sends its arguments to a
 * remote server object through the RemoteRef held by RemoteStub and returns the server's reply. A
 * static initializer chooses, once per class load, between two call paths and records the choice
 * in useNewInvoke. One path is the reflective RemoteRef.invoke(Remote, Method, Object[], long),
 * which uses cached Method objects and a per-method long. The other is the newCall/invoke/done
 * sequence, which picks a method by its index in the operations array and marshals arguments by
 * hand. Every method rethrows runtime, remote and declared database exceptions unchanged and wraps
 * any other checked exception in UnexpectedException.
 */
package ibm.nways.jdm;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * The class is final and extends RemoteStub, which supplies the protected ref field that every
 * method below calls through. On the fallback path, the write order, the operation index and the
 * way the result is read in each method must all agree with what the server side expects.
 */
public final class NMPlatformDB_Stub
    extends RemoteStub
    implements NMPlatformDBInterface, Remote
{

  // constructors 
  public NMPlatformDB_Stub() {
    // Leaves ref unset, so a stub built this way can make calls only after a reference is
    // supplied, as RemoteObject does when it deserializes a stub.
    super();
  }

  /**
   * Wraps an existing remote reference. Every call below is routed through this ref, so it must
   * point at a server object that exports NMPlatformDBInterface.
   */
  public NMPlatformDB_Stub(RemoteRef ref) {
    // RemoteStub stores the reference in its ref field. No other state is kept per instance;
    // everything else in this class is static and shared by all stubs.
    super(ref);
  }


  // methods 
  public String getClassName(int param0)
    throws DBAccessException, RemoteException 
  {
    // The outer try only sorts exceptions. Unchecked, remote and DBAccessException pass through,
    // and anything else is wrapped, so callers never see a checked exception the interface does
    // not declare.
    try {
      // useNewInvoke is fixed by the static initializer. True means RemoteRef offers the
      // four-argument invoke and every Method field was resolved, so this branch can rely on
      // getClassNameIntMethod being non-null.
      if (useNewInvoke) {
        // The int is boxed into an Integer because the reflective invoke takes an Object array.
        // The long literal is paired with this exact overload, so it must stay matched with
        // getClassNameIntMethod. The reply arrives as Object and is cast to String.
        return (java.lang.String) ref.invoke(this, getClassNameIntMethod,
                                             new java.lang.Object[]{new java.lang.Integer(param0)},
                                             -5169773842081765104L);
      } else {
        // Fallback path. Index 0 selects the first operations entry, "java.lang.String
        // getClassName(int)". interfaceHash travels with the call so the server side can check
        // that the stub matches its interface.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 0,
                                                      interfaceHash);
        // Argument writing gets its own try so that only marshalling I/O failures become
        // MarshalException, separate from failures while reading the reply.
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The argument goes out as a raw four-byte int, not a serialized Integer, so the server
          // must read it with readInt at this same position in the stream.
          out.writeInt(param0);
        } catch (java.io.IOException ex) {
          // MarshalException is a RemoteException, so it passes through the outer RemoteException
          // catch unchanged instead of being wrapped as unexpected.
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        // Sends the call and waits for the reply. An exception raised by the server surfaces from
        // this call and then goes through the outer catches, so DBAccessException from the server
        // reaches its own catch below.
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // The reply is deserialized as an Object and cast. A reply of any other type raises
          // ClassCastException, which the outer catch rethrows as a RuntimeException.
          return (java.lang.String) in.readObject();
        } catch (java.io.IOException ex) {
          // An I/O failure while reading the reply is reported as UnmarshalException, again a
          // RemoteException subclass.
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          // ClassNotFoundException arises when the class of the reply cannot be loaded locally. It
          // is folded into the same UnmarshalException so callers handle one kind of failure.
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          // done runs whether reading succeeded or failed. It releases the call's resources and
          // must follow invoke for every call made through newCall.
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      // Unchecked exceptions, including ClassCastException from the casts above, are rethrown
      // untouched. This catch comes first so they are not caught by the Exception clause at the
      // end.
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      // This catch comes before the generic one so that Marshal and Unmarshal exceptions created
      // above keep their types rather than being wrapped a second time.
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      // DBAccessException is the checked exception the interface declares, so it reaches the
      // caller exactly as the server raised it.
      throw ex;
    } catch (java.lang.Exception ex) {
      // Only checked exceptions outside the throws clause get here. UnexpectedException is itself
      // a RemoteException, so wrapping them keeps the method's declared contract.
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Same round trip as the int overload, but keyed by a String. The reflective path passes param0
   * without boxing. The fallback uses operation index 1 and writeObject, so a null param0 is sent
   * as a serialized null rather than failing locally.
   */
  public String getClassName(String param0)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        // getClassNameStringMethod resolves to the String overload, and its long literal differs
        // from the int overload's. Swapping either would route the call to the wrong server
        // method.
        return (java.lang.String) ref.invoke(this, getClassNameStringMethod,
                                             new java.lang.Object[]{param0},
                                             2913524608299947329L);
      } else {
        // Index 1 matches "java.lang.String getClassName(java.lang.String)" in operations.
        // Shifting the array would silently call a different method.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 1,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // writeObject serializes the String with type information, unlike the raw writeInt used
          // by the int overload.
          out.writeObject(param0);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        // The reply is read only after invoke returns normally. If invoke throws, the reading
        // block and its done are skipped.
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          return (java.lang.String) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Integer-keyed lookup on the server. For example, getCommunityName(3) on the fallback path
   * calls newCall with index 2, writes the int 3, invokes, and then reads and casts a String
   * reply.
   */
  public String getCommunityName(int param0)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        // The Integer box and getCommunityNameIntMethod carry the argument and the overload. The
        // long literal must stay paired with this Method.
        return (java.lang.String) ref.invoke(this, getCommunityNameIntMethod,
                                             new java.lang.Object[]{new java.lang.Integer(param0)},
                                             -5400278054102854726L);
      } else {
        // Index 2 is "java.lang.String getCommunityName(int)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 2,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // A single raw int, read back on the server in the same position.
          out.writeInt(param0);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // The cast to String is the only type check on the reply. A mismatch surfaces as
          // ClassCastException through the RuntimeException catch.
          return (java.lang.String) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          // Releases the call after the reply is read or reading fails.
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * The String-keyed variant of getCommunityName. It uses index 3 on the fallback path and passes
   * param0 unboxed on the reflective path.
   */
  public String getCommunityName(String param0)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return (java.lang.String) ref.invoke(this, getCommunityNameStringMethod,
                                             new java.lang.Object[]{param0},
                                             -2570614841093311103L);
      } else {
        // Index 3 is "java.lang.String getCommunityName(java.lang.String)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 3,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // Serialized with writeObject, so null is allowed on the wire.
          out.writeObject(param0);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // The reply is cast to String. Failures to read it are turned into UnmarshalException by
          // the catches below.
          return (java.lang.String) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Sends one String and receives a String. It uses getDBIdMethod on the reflective path and
   * operation index 4 on the fallback path.
   */
  public String getDBId(String param0)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return (java.lang.String) ref.invoke(this, getDBIdMethod,
                                             new java.lang.Object[]{param0},
                                             7429446016665339503L);
      } else {
        // Index 4 is "java.lang.String getDBId(java.lang.String)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 4,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The only argument, serialized as an object.
          out.writeObject(param0);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // The reply is read and cast exactly like the other String-returning methods.
          return (java.lang.String) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * The only method returning OvDBFieldValue. It sends an int followed by a String. On the
   * fallback path the two writes must stay in this order, because the server reads them
   * positionally.
   */
  public OvDBFieldValue getFieldValue(int param0, String param1)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        // Both arguments go in one Object array, in declaration order: the boxed int first, then
        // the String.
        return (ibm.nways.jdm.OvDBFieldValue) ref.invoke(this, getFieldValueMethod,
                                                         new java.lang.Object[]{new java.lang.Integer(param0), param1},
                                                         -7584807419778400752L);
      } else {
        // Index 5 is "ibm.nways.jdm.OvDBFieldValue getFieldValue(int, java.lang.String)" in
        // operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 5,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The int comes first as four raw bytes, matching the parameter order of the interface
          // method.
          out.writeInt(param0);
          // The String follows as a serialized object. Swapping these two writes would break the
          // server's reads.
          out.writeObject(param1);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // OvDBFieldValue must be loadable on the client. Otherwise deserialization raises
          // ClassNotFoundException, which becomes UnmarshalException below.
          return (ibm.nways.jdm.OvDBFieldValue) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          // Covers the case named above, when the OvDBFieldValue class or a class it references
          // cannot be found locally.
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Int in, String out. On the fallback path, getIPAddress(12) becomes newCall with index 6,
   * writeInt(12), invoke, then a String read from the reply.
   */
  public String getIPAddress(int param0)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return (java.lang.String) ref.invoke(this, getIPAddressMethod,
                                             new java.lang.Object[]{new java.lang.Integer(param0)},
                                             -2192917433865827838L);
      } else {
        // Index 6 is "java.lang.String getIPAddress(int)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 6,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The argument as a raw int.
          out.writeInt(param0);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads and casts the String reply.
          return (java.lang.String) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Returns a String array rather than a single String. The reflective and fallback paths both
   * cast the deserialized reply to String[].
   */
  public String[] getIPAddressList(int param0)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        // The reflective invoke returns the array as a plain Object, and the cast restores its
        // array type.
        return (java.lang.String[]) ref.invoke(this, getIPAddressListMethod,
                                               new java.lang.Object[]{new java.lang.Integer(param0)},
                                               -2877135639460973520L);
      } else {
        // Index 7 selects the operations entry written "java.lang.String getIPAddressList(int)[]",
        // with the array marker after the parameter list.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 7,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // One raw int argument.
          out.writeInt(param0);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Arrays deserialize as a single object. An empty array or null arrives as such and is
          // returned unchanged.
          return (java.lang.String[]) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * The first method returning a primitive int. The reflective path gets an Integer and unboxes it
   * with intValue. The fallback path reads a raw int, so no ClassNotFoundException can occur and
   * no catch for it exists.
   */
  public int getIniIntValue(String param0, String param1)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        // The reply comes back as an Integer object, and intValue converts it to the int the
        // interface returns.
        return ((java.lang.Integer) ref.invoke(this, getIniIntValueMethod,
                                               new java.lang.Object[]{param0, param1},
                                               3039152799153841638L)).intValue();
      } else {
        // Index 8 is "int getIniIntValue(java.lang.String, java.lang.String)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 8,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The two Strings are written in parameter order. The server reads the first object as
          // param0 and the second as param1.
          out.writeObject(param0);
          out.writeObject(param1);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // readInt consumes exactly four bytes and needs no class loading. That is why this
          // method catches only IOException while reading the reply.
          return in.readInt();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          // done still runs after the primitive read, as it does for object replies.
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Same two-String argument shape as getIniIntValue, but returns a String. It uses index 9 on the
   * fallback path.
   */
  public String getIniStringValue(String param0, String param1)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return (java.lang.String) ref.invoke(this, getIniStringValueMethod,
                                             new java.lang.Object[]{param0, param1},
                                             -5574797173360369561L);
      } else {
        // Index 9 is "java.lang.String getIniStringValue(java.lang.String, java.lang.String)" in
        // operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 9,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The first and second Strings are written in this order, matching the server's
          // positional reads.
          out.writeObject(param0);
          out.writeObject(param1);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // An object reply, so the ClassNotFoundException catch below is needed again.
          return (java.lang.String) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Int argument, int result. For example, getNumRetries(5) on the fallback path uses index 10,
   * writeInt(5), and readInt for the reply.
   */
  public int getNumRetries(int param0)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        // Boxes the argument going out and unboxes the Integer reply coming back.
        return ((java.lang.Integer) ref.invoke(this, getNumRetriesIntMethod,
                                               new java.lang.Object[]{new java.lang.Integer(param0)},
                                               -2569004353800010403L)).intValue();
      } else {
        // Index 10 is "int getNumRetries(int)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 10,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          out.writeInt(param0);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // A raw int reply with no class loading, so only IOException is caught.
          return in.readInt();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * The String-keyed form of getNumRetries. It uses index 11 and an int reply read with readInt.
   */
  public int getNumRetries(String param0)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return ((java.lang.Integer) ref.invoke(this, getNumRetriesStringMethod,
                                               new java.lang.Object[]{param0},
                                               7176145394356682291L)).intValue();
      } else {
        // Index 11 is "int getNumRetries(java.lang.String)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 11,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The key is serialized as an object.
          out.writeObject(param0);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // The retry count is returned as four raw bytes.
          return in.readInt();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Int in, String out. It uses getOVHostnameMethod on the reflective path and index 12 on the
   * fallback path.
   */
  public String getOVHostname(int param0)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return (java.lang.String) ref.invoke(this, getOVHostnameMethod,
                                             new java.lang.Object[]{new java.lang.Integer(param0)},
                                             -3775772378292090398L);
      } else {
        // Index 12 is "java.lang.String getOVHostname(int)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 12,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // One raw int.
          out.writeInt(param0);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // The String reply is read and cast.
          return (java.lang.String) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Sends a String and a boolean and returns an Integer array. The boolean is boxed as Boolean for
   * the reflective invoke.
   */
  public Integer[] getObjectIdListFromBoolField(String param0, boolean param1)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        // The Object array holds the String and then the boxed Boolean, in parameter order.
        return (java.lang.Integer[]) ref.invoke(this,
                                                getObjectIdListFromBoolFieldMethod,
                                                new java.lang.Object[]{param0, new java.lang.Boolean(param1)},
                                                -1246170301741000184L);
      } else {
        // Index 13 is "java.lang.Integer getObjectIdListFromBoolField(java.lang.String,
        // boolean)[]" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 13,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The String is written first, as an object.
          out.writeObject(param0);
          // writeBoolean writes a single byte, so the server must read it with readBoolean right
          // after the String.
          out.writeBoolean(param1);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // The reply is deserialized as one object and cast to Integer[]. Its elements are
          // Integer objects, not primitive ints.
          return (java.lang.Integer[]) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Two Strings in, Integer array out. It uses index 14 on the fallback path.
   */
  public Integer[] getObjectIdListFromEnumField(String param0, String param1)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return (java.lang.Integer[]) ref.invoke(this,
                                                getObjectIdListFromEnumFieldMethod,
                                                new java.lang.Object[]{param0, param1},
                                                7931712018534968412L);
      } else {
        // Index 14 is "java.lang.Integer getObjectIdListFromEnumField(java.lang.String,
        // java.lang.String)[]" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 14,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The first and second Strings keep parameter order on the wire.
          out.writeObject(param0);
          out.writeObject(param1);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Casts the reply to Integer[].
          return (java.lang.Integer[]) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Sends a String and then an int, and returns an Integer array. It uses index 15 on the fallback
   * path.
   */
  public Integer[] getObjectIdListFromIntField(String param0, int param1)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        // The second element is boxed as an Integer because the reflective invoke only takes
        // objects.
        return (java.lang.Integer[]) ref.invoke(this,
                                                getObjectIdListFromIntFieldMethod,
                                                new java.lang.Object[]{param0, new java.lang.Integer(param1)},
                                                1182985453093291551L);
      } else {
        // Index 15 is "java.lang.Integer getObjectIdListFromIntField(java.lang.String, int)[]" in
        // operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 15,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The String goes first as an object, then the int follows as four raw bytes. The server
          // reads them in the same order.
          out.writeObject(param0);
          out.writeInt(param1);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Casts the deserialized reply to Integer[].
          return (java.lang.Integer[]) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Two Strings in, Integer array out, using index 16. It has the same argument shape as the enum
   * variant but resolves to a distinct server method.
   */
  public Integer[] getObjectIdListFromStringField(String param0, String param1)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return (java.lang.Integer[]) ref.invoke(this,
                                                getObjectIdListFromStringFieldMethod,
                                                new java.lang.Object[]{param0, param1},
                                                -2555218493333286137L);
      } else {
        // Index 16 is "java.lang.Integer getObjectIdListFromStringField(java.lang.String,
        // java.lang.String)[]" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 16,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // Both Strings are written in parameter order.
          out.writeObject(param0);
          out.writeObject(param1);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Casts the reply to Integer[].
          return (java.lang.Integer[]) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Int in, int out. For example, getPollValue(2) on the fallback path uses index 17, writeInt(2),
   * and readInt for the result.
   */
  public int getPollValue(int param0)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        // Unboxes the Integer reply with intValue.
        return ((java.lang.Integer) ref.invoke(this, getPollValueIntMethod,
                                               new java.lang.Object[]{new java.lang.Integer(param0)},
                                               -5966837626366117012L)).intValue();
      } else {
        // Index 17 is "int getPollValue(int)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 17,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          out.writeInt(param0);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // A primitive reply read with readInt.
          return in.readInt();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * The String-keyed getPollValue. It uses index 18 and an int reply.
   */
  public int getPollValue(String param0)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return ((java.lang.Integer) ref.invoke(this, getPollValueStringMethod,
                                               new java.lang.Object[]{param0},
                                               8040104595647633425L)).intValue();
      } else {
        // Index 18 is "int getPollValue(java.lang.String)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 18,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The String key is serialized as an object.
          out.writeObject(param0);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads the int result.
          return in.readInt();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Int in, int out. For example, getPort(7) on the fallback path uses index 19, writes 7 with
   * writeInt, and returns the int read by readInt.
   */
  public int getPort(int param0)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        // Boxes 7 into an Integer going out and unboxes the Integer reply coming back.
        return ((java.lang.Integer) ref.invoke(this, getPortIntMethod,
                                               new java.lang.Object[]{new java.lang.Integer(param0)},
                                               4354586174946867900L)).intValue();
      } else {
        // Index 19 is "int getPort(int)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 19,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          out.writeInt(param0);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Four raw bytes hold the port value.
          return in.readInt();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * The String-keyed getPort. It uses index 20.
   */
  public int getPort(String param0)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return ((java.lang.Integer) ref.invoke(this, getPortStringMethod,
                                               new java.lang.Object[]{param0},
                                               -7631377441934967759L)).intValue();
      } else {
        // Index 20 is "int getPort(java.lang.String)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 20,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The key is serialized as an object.
          out.writeObject(param0);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads the int result.
          return in.readInt();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Int in, String out. It uses getSysOidIntMethod on the reflective path and index 21 on the
   * fallback path.
   */
  public String getSysOid(int param0)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return (java.lang.String) ref.invoke(this, getSysOidIntMethod,
                                             new java.lang.Object[]{new java.lang.Integer(param0)},
                                             4745984188668186008L);
      } else {
        // Index 21 is "java.lang.String getSysOid(int)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 21,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // One raw int.
          out.writeInt(param0);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads and casts the String reply.
          return (java.lang.String) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * The String-keyed getSysOid. It uses index 22.
   */
  public String getSysOid(String param0)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return (java.lang.String) ref.invoke(this, getSysOidStringMethod,
                                             new java.lang.Object[]{param0},
                                             2684230306424024188L);
      } else {
        // Index 22 is "java.lang.String getSysOid(java.lang.String)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 22,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // Serialized String key.
          out.writeObject(param0);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads and casts the String reply.
          return (java.lang.String) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Int in, int out. It uses index 23 on the fallback path and unboxes the Integer reply on the
   * reflective path.
   */
  public int getTimeoutValue(int param0)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return ((java.lang.Integer) ref.invoke(this, getTimeoutValueIntMethod,
                                               new java.lang.Object[]{new java.lang.Integer(param0)},
                                               5693182668249603804L)).intValue();
      } else {
        // Index 23 is "int getTimeoutValue(int)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 23,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // One raw int argument.
          out.writeInt(param0);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads the primitive reply.
          return in.readInt();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * The String-keyed getTimeoutValue. It uses index 24.
   */
  public int getTimeoutValue(String param0)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return ((java.lang.Integer) ref.invoke(this, getTimeoutValueStringMethod,
                                               new java.lang.Object[]{param0},
                                               -8824330728801224355L)).intValue();
      } else {
        // Index 24 is "int getTimeoutValue(java.lang.String)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 24,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // Serialized String key.
          out.writeObject(param0);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads the int result.
          return in.readInt();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * The only method with no arguments, and the only one that does not declare DBAccessException.
   * Its catch chain therefore has no DBAccessException clause, and any checked exception other
   * than RemoteException becomes UnexpectedException.
   */
  public String getVersion()
    throws RemoteException 
  {
    try {
      if (useNewInvoke) {
        // Passes null instead of an empty Object array for the argument list, since there is
        // nothing to send.
        return (java.lang.String) ref.invoke(this, getVersionMethod, null,
                                             -8081107751519807347L);
      } else {
        // Index 25 is "java.lang.String getVersion()" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 25,
                                                      interfaceHash);
        // With no arguments to write, the call goes straight from newCall to invoke, with no
        // output stream or MarshalException step.
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads and casts the String reply.
          return (java.lang.String) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          // done is still required after the invoke.
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      // A RemoteException from the server or from unmarshalling passes through. Anything else
      // checked falls to the generic catch below.
      throw ex;
    } catch (java.lang.Exception ex) {
      // Here this includes a DBAccessException, since this method does not declare it.
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Int in, String out. It uses index 26 on the fallback path.
   */
  public String getWriteCommunityName(int param0)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return (java.lang.String) ref.invoke(this, getWriteCommunityNameIntMethod,
                                             new java.lang.Object[]{new java.lang.Integer(param0)},
                                             2136166088589467111L);
      } else {
        // Index 26 is "java.lang.String getWriteCommunityName(int)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 26,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // One raw int argument.
          out.writeInt(param0);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads and casts the String reply.
          return (java.lang.String) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * The String-keyed getWriteCommunityName. It uses index 27.
   */
  public String getWriteCommunityName(String param0)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return (java.lang.String) ref.invoke(this, getWriteCommunityNameStringMethod,
                                             new java.lang.Object[]{param0},
                                             -3089734117870244695L);
      } else {
        // Index 27 is "java.lang.String getWriteCommunityName(java.lang.String)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 27,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // Serialized String key.
          out.writeObject(param0);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads and casts the String reply.
          return (java.lang.String) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Sends an int and a String and returns a String. The int is written first and the String
   * second, matching the Object array order used on the reflective path.
   */
  public String setCommunityName(int param0, String param1)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        // Boxed int, then String, in parameter order.
        return (java.lang.String) ref.invoke(this, setCommunityNameIntMethod,
                                             new java.lang.Object[]{new java.lang.Integer(param0), param1},
                                             -1835661013082712003L);
      } else {
        // Index 28 is "java.lang.String setCommunityName(int, java.lang.String)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 28,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The int goes first as raw bytes, and the serialized String follows. The server must
          // read them in that order.
          out.writeInt(param0);
          out.writeObject(param1);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads and casts the String reply.
          return (java.lang.String) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Two Strings in, String out. It uses index 29.
   */
  public String setCommunityName(String param0, String param1)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return (java.lang.String) ref.invoke(this, setCommunityNameStringMethod,
                                             new java.lang.Object[]{param0, param1},
                                             -3380096207723082928L);
      } else {
        // Index 29 is "java.lang.String setCommunityName(java.lang.String, java.lang.String)" in
        // operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 29,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The key String comes first and the value String second, both serialized as objects.
          out.writeObject(param0);
          out.writeObject(param1);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads and casts the String reply.
          return (java.lang.String) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Two ints in, one int out. For example, setNumRetries(4, 3) on the fallback path uses index 30,
   * writes 4 and then 3 with writeInt, and returns the int the server writes back.
   */
  public int setNumRetries(int param0, int param1)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        // Both ints are boxed separately into the Object array, in parameter order.
        return ((java.lang.Integer) ref.invoke(this, setNumRetriesIntMethod,
                                               new java.lang.Object[]{new java.lang.Integer(param0), new java.lang.Integer(param1)},
                                               2033309368840332814L)).intValue();
      } else {
        // Index 30 is "int setNumRetries(int, int)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 30,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The first int is written first. Reversing these two writes would swap the arguments on
          // the server.
          out.writeInt(param0);
          out.writeInt(param1);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads the primitive reply.
          return in.readInt();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Sends a String key and an int and returns an int. It uses index 31.
   */
  public int setNumRetries(String param0, int param1)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return ((java.lang.Integer) ref.invoke(this, setNumRetriesStringMethod,
                                               new java.lang.Object[]{param0, new java.lang.Integer(param1)},
                                               2463692898711478597L)).intValue();
      } else {
        // Index 31 is "int setNumRetries(java.lang.String, int)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 31,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The serialized String comes first and the raw int second.
          out.writeObject(param0);
          out.writeInt(param1);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads the int result.
          return in.readInt();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Two ints in, int out. It uses index 32 on the fallback path.
   */
  public int setPollValue(int param0, int param1)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return ((java.lang.Integer) ref.invoke(this, setPollValueIntMethod,
                                               new java.lang.Object[]{new java.lang.Integer(param0), new java.lang.Integer(param1)},
                                               -8372083875895691971L)).intValue();
      } else {
        // Index 32 is "int setPollValue(int, int)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 32,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // Both ints are written raw, first argument first.
          out.writeInt(param0);
          out.writeInt(param1);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads the int result.
          return in.readInt();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Sends a String key and an int and returns an int. It uses index 33.
   */
  public int setPollValue(String param0, int param1)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return ((java.lang.Integer) ref.invoke(this, setPollValueStringMethod,
                                               new java.lang.Object[]{param0, new java.lang.Integer(param1)},
                                               -427984930749165026L)).intValue();
      } else {
        // Index 33 is "int setPollValue(java.lang.String, int)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 33,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The String goes first as an object, then the int as raw bytes.
          out.writeObject(param0);
          out.writeInt(param1);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads the int result.
          return in.readInt();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Two ints in, int out. For example, setPort(1, 161) on the fallback path uses index 34, writes
   * 1 and then 161, and returns the server's int reply.
   */
  public int setPort(int param0, int param1)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return ((java.lang.Integer) ref.invoke(this, setPortIntMethod,
                                               new java.lang.Object[]{new java.lang.Integer(param0), new java.lang.Integer(param1)},
                                               3980391319735535843L)).intValue();
      } else {
        // Index 34 is "int setPort(int, int)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 34,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The ints are written in parameter order.
          out.writeInt(param0);
          out.writeInt(param1);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads the int result.
          return in.readInt();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Sends a String key and an int and returns an int. It uses index 35.
   */
  public int setPort(String param0, int param1)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return ((java.lang.Integer) ref.invoke(this, setPortStringMethod,
                                               new java.lang.Object[]{param0, new java.lang.Integer(param1)},
                                               5047243469772562541L)).intValue();
      } else {
        // Index 35 is "int setPort(java.lang.String, int)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 35,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The String is written first, then the raw int.
          out.writeObject(param0);
          out.writeInt(param1);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads the int result.
          return in.readInt();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Two ints in, int out. It uses index 36 on the fallback path.
   */
  public int setTimeoutValue(int param0, int param1)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return ((java.lang.Integer) ref.invoke(this, setTimeoutValueIntMethod,
                                               new java.lang.Object[]{new java.lang.Integer(param0), new java.lang.Integer(param1)},
                                               -208897366765311448L)).intValue();
      } else {
        // Index 36 is "int setTimeoutValue(int, int)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 36,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // Both ints are written raw, first argument first.
          out.writeInt(param0);
          out.writeInt(param1);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads the int result.
          return in.readInt();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Sends a String key and an int and returns an int. It uses index 37.
   */
  public int setTimeoutValue(String param0, int param1)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return ((java.lang.Integer) ref.invoke(this, setTimeoutValueStringMethod,
                                               new java.lang.Object[]{param0, new java.lang.Integer(param1)},
                                               -5169612625259003529L)).intValue();
      } else {
        // Index 37 is "int setTimeoutValue(java.lang.String, int)" in operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 37,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The String is written as an object, then the int as raw bytes.
          out.writeObject(param0);
          out.writeInt(param1);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads the int result.
          return in.readInt();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Sends an int and a String and returns a String. It uses index 38.
   */
  public String setWriteCommunityName(int param0, String param1)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return (java.lang.String) ref.invoke(this, setWriteCommunityNameIntMethod,
                                             new java.lang.Object[]{new java.lang.Integer(param0), param1},
                                             4492745545064363844L);
      } else {
        // Index 38 is "java.lang.String setWriteCommunityName(int, java.lang.String)" in
        // operations.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 38,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // The int is written first and the String second, matching the server's reads.
          out.writeInt(param0);
          out.writeObject(param1);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads and casts the String reply.
          return (java.lang.String) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }

  /**
   * Sends two Strings and returns a String. It uses index 39, the last entry of the operations
   * array.
   */
  public String setWriteCommunityName(String param0, String param1)
    throws DBAccessException, RemoteException 
  {
    try {
      if (useNewInvoke) {
        return (java.lang.String) ref.invoke(this, setWriteCommunityNameStringMethod,
                                             new java.lang.Object[]{param0, param1},
                                             -8145811551291096414L);
      } else {
        // Index 39 is "java.lang.String setWriteCommunityName(java.lang.String, java.lang.String)"
        // in operations, the highest index any method uses.
        java.rmi.server.RemoteCall call = ref.newCall(this, operations, 39,
                                                      interfaceHash);
        try {
          java.io.ObjectOutput out = call.getOutputStream();
          // Both Strings are serialized in parameter order.
          out.writeObject(param0);
          out.writeObject(param1);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling arguments",
                                              ex);
        }
        ref.invoke(call);
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Reads and casts the String reply.
          return (java.lang.String) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling return",
                                                ex);
        } finally {
          ref.done(call);
        }
      }
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (ibm.nways.jdm.DBAccessException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("undeclared checked exception",
                                             ex);
    }
  }


  // fields 
  private static final java.rmi.server.Operation[] operations = {
    new java.rmi.server.Operation("java.lang.String getClassName(int)"),
    new java.rmi.server.Operation("java.lang.String getClassName(java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String getCommunityName(int)"),
    new java.rmi.server.Operation("java.lang.String getCommunityName(java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String getDBId(java.lang.String)"),
    new java.rmi.server.Operation("ibm.nways.jdm.OvDBFieldValue getFieldValue(int, java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String getIPAddress(int)"),
    new java.rmi.server.Operation("java.lang.String getIPAddressList(int)[]"),
    new java.rmi.server.Operation("int getIniIntValue(java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String getIniStringValue(java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("int getNumRetries(int)"),
    new java.rmi.server.Operation("int getNumRetries(java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String getOVHostname(int)"),
    new java.rmi.server.Operation("java.lang.Integer getObjectIdListFromBoolField(java.lang.String, boolean)[]"),
    new java.rmi.server.Operation("java.lang.Integer getObjectIdListFromEnumField(java.lang.String, java.lang.String)[]"),
    new java.rmi.server.Operation("java.lang.Integer getObjectIdListFromIntField(java.lang.String, int)[]"),
    new java.rmi.server.Operation("java.lang.Integer getObjectIdListFromStringField(java.lang.String, java.lang.String)[]"),
    new java.rmi.server.Operation("int getPollValue(int)"),
    new java.rmi.server.Operation("int getPollValue(java.lang.String)"),
    new java.rmi.server.Operation("int getPort(int)"),
    new java.rmi.server.Operation("int getPort(java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String getSysOid(int)"),
    new java.rmi.server.Operation("java.lang.String getSysOid(java.lang.String)"),
    new java.rmi.server.Operation("int getTimeoutValue(int)"),
    new java.rmi.server.Operation("int getTimeoutValue(java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String getVersion()"),
    new java.rmi.server.Operation("java.lang.String getWriteCommunityName(int)"),
    new java.rmi.server.Operation("java.lang.String getWriteCommunityName(java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String setCommunityName(int, java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String setCommunityName(java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("int setNumRetries(int, int)"),
    new java.rmi.server.Operation("int setNumRetries(java.lang.String, int)"),
    new java.rmi.server.Operation("int setPollValue(int, int)"),
    new java.rmi.server.Operation("int setPollValue(java.lang.String, int)"),
    new java.rmi.server.Operation("int setPort(int, int)"),
    new java.rmi.server.Operation("int setPort(java.lang.String, int)"),
    new java.rmi.server.Operation("int setTimeoutValue(int, int)"),
    new java.rmi.server.Operation("int setTimeoutValue(java.lang.String, int)"),
    new java.rmi.server.Operation("java.lang.String setWriteCommunityName(int, java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String setWriteCommunityName(java.lang.String, java.lang.String)")
  };
  
  /**
   * Sent with every fallback newCall together with an index into the forty-entry operations array
   * above. Indices 0 through 39 are hard-coded in the methods, so that array must not be reordered
   * or resized without changing both the methods and the server.
   */
  private static final long interfaceHash = 3838300896805915291L;
  
  /**
   * Stays false unless the static initializer finds the reflective RemoteRef.invoke and every
   * interface Method. It is read on every call to choose the path.
   */
  private static boolean useNewInvoke;
  /**
   * Like every Method field below, this is resolved once from NMPlatformDBInterface in the static
   * initializer and read only when useNewInvoke is true. Each field pairs with the long literal
   * passed beside it in its method.
   */
  private static java.lang.reflect.Method getClassNameIntMethod;
  private static java.lang.reflect.Method getClassNameStringMethod;
  private static java.lang.reflect.Method getCommunityNameIntMethod;
  private static java.lang.reflect.Method getCommunityNameStringMethod;
  private static java.lang.reflect.Method getDBIdMethod;
  private static java.lang.reflect.Method getFieldValueMethod;
  private static java.lang.reflect.Method getIPAddressMethod;
  private static java.lang.reflect.Method getIPAddressListMethod;
  private static java.lang.reflect.Method getIniIntValueMethod;
  private static java.lang.reflect.Method getIniStringValueMethod;
  private static java.lang.reflect.Method getNumRetriesIntMethod;
  private static java.lang.reflect.Method getNumRetriesStringMethod;
  private static java.lang.reflect.Method getOVHostnameMethod;
  private static java.lang.reflect.Method getObjectIdListFromBoolFieldMethod;
  private static java.lang.reflect.Method getObjectIdListFromEnumFieldMethod;
  private static java.lang.reflect.Method getObjectIdListFromIntFieldMethod;
  private static java.lang.reflect.Method getObjectIdListFromStringFieldMethod;
  private static java.lang.reflect.Method getPollValueIntMethod;
  private static java.lang.reflect.Method getPollValueStringMethod;
  private static java.lang.reflect.Method getPortIntMethod;
  private static java.lang.reflect.Method getPortStringMethod;
  private static java.lang.reflect.Method getSysOidIntMethod;
  private static java.lang.reflect.Method getSysOidStringMethod;
  private static java.lang.reflect.Method getTimeoutValueIntMethod;
  private static java.lang.reflect.Method getTimeoutValueStringMethod;
  /**
   * getVersion is looked up with an empty parameter list, so this is the only Method field for a
   * zero-argument call.
   */
  private static java.lang.reflect.Method getVersionMethod;
  private static java.lang.reflect.Method getWriteCommunityNameIntMethod;
  private static java.lang.reflect.Method getWriteCommunityNameStringMethod;
  private static java.lang.reflect.Method setCommunityNameIntMethod;
  private static java.lang.reflect.Method setCommunityNameStringMethod;
  private static java.lang.reflect.Method setNumRetriesIntMethod;
  private static java.lang.reflect.Method setNumRetriesStringMethod;
  private static java.lang.reflect.Method setPollValueIntMethod;
  private static java.lang.reflect.Method setPollValueStringMethod;
  private static java.lang.reflect.Method setPortIntMethod;
  private static java.lang.reflect.Method setPortStringMethod;
  private static java.lang.reflect.Method setTimeoutValueIntMethod;
  private static java.lang.reflect.Method setTimeoutValueStringMethod;
  private static java.lang.reflect.Method setWriteCommunityNameIntMethod;
  private static java.lang.reflect.Method setWriteCommunityNameStringMethod;
  
  /**
   * This and the following Class fields are lazy caches. Each starts null and is filled through
   * class$ the first time the static initializer needs that class, then reused by later lookups of
   * the same class.
   */
  static java.lang.Class class$java$rmi$server$RemoteRef;
  static java.lang.Class class$java$rmi$Remote;
  /**
   * This field holds the class loaded from "[Ljava.lang.Object;", the Object array class, which
   * the invoke probe below uses as the type of its third parameter.
   */
  static java.lang.Class class$java$lang$Object;
  static java.lang.Class class$java$lang$reflect$Method;
  static java.lang.Class class$ibm$nways$jdm$NMPlatformDBInterface;
  /**
   * Holds the String class used for every String parameter in the Method lookups below. It is
   * loaded once and reused for the later lookups.
   */
  static java.lang.Class class$java$lang$String;
  static {
    // Any NoSuchMethodException in this block sends control to the catch at its end. Either the
    // RemoteRef probe or a single interface lookup failing therefore disables the reflective path
    // for all methods.
    try {
      // Loads RemoteRef through the cache, so the class is resolved by name only once.
      Class remoteRefClass = (class$java$rmi$server$RemoteRef != null ? class$java$rmi$server$RemoteRef : (class$java$rmi$server$RemoteRef = NMPlatformDB_Stub.class$("java.rmi.server.RemoteRef")));
      // Probes for invoke(Remote, Method, Object[], long) with exactly these parameter types. If
      // RemoteRef lacks it, NoSuchMethodException skips all assignments below and useNewInvoke
      // stays false.
      remoteRefClass.getMethod("invoke", new Class[]{
      (class$java$rmi$Remote != null ? class$java$rmi$Remote : (class$java$rmi$Remote = NMPlatformDB_Stub.class$("java.rmi.Remote"))), (class$java$lang$reflect$Method != null ? class$java$lang$reflect$Method : (class$java$lang$reflect$Method = NMPlatformDB_Stub.class$("java.lang.reflect.Method"))), (class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = NMPlatformDB_Stub.class$("[Ljava.lang.Object;"))), long.class});
      // Set before the interface lookups. If a later lookup fails, the catch resets it to false,
      // so the reflective path is used only when every Method field is non-null.
      useNewInvoke = true;
      // All Method objects are looked up on the interface type, not on this stub class. The
      // reflective invoke identifies the interface method being called.
      Class interfaceClass = (class$ibm$nways$jdm$NMPlatformDBInterface != null ? class$ibm$nways$jdm$NMPlatformDBInterface : (class$ibm$nways$jdm$NMPlatformDBInterface = NMPlatformDB_Stub.class$("ibm.nways.jdm.NMPlatformDBInterface")));
      // Each lookup names its overload by exact parameter types, so int.class and String's Class
      // pick different Methods. For example, getClassName(int) and getClassName(String) land in
      // separate fields.
      getClassNameIntMethod = interfaceClass.getMethod("getClassName", new Class[] {
        int.class
      });
      // The String overload of getClassName. It uses the cached String class, loading it on first
      // use.
      getClassNameStringMethod = interfaceClass.getMethod("getClassName", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String")))
      });
      getCommunityNameIntMethod = interfaceClass.getMethod("getCommunityName", new Class[] {
        int.class
      });
      getCommunityNameStringMethod = interfaceClass.getMethod("getCommunityName", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String")))
      });
      getDBIdMethod = interfaceClass.getMethod("getDBId", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String")))
      });
      // Parameter types are listed as int then String. getMethod matches positionally, so this
      // order must match the interface declaration.
      getFieldValueMethod = interfaceClass.getMethod("getFieldValue", new Class[] {
        int.class,
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String")))
      });
      getIPAddressMethod = interfaceClass.getMethod("getIPAddress", new Class[] {
        int.class
      });
      // The interface method returns String[], but getMethod matches only on name and parameter
      // types, so the return type does not appear here.
      getIPAddressListMethod = interfaceClass.getMethod("getIPAddressList", new Class[] {
        int.class
      });
      getIniIntValueMethod = interfaceClass.getMethod("getIniIntValue", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String"))),
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String")))
      });
      getIniStringValueMethod = interfaceClass.getMethod("getIniStringValue", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String"))),
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String")))
      });
      getNumRetriesIntMethod = interfaceClass.getMethod("getNumRetries", new Class[] {
        int.class
      });
      getNumRetriesStringMethod = interfaceClass.getMethod("getNumRetries", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String")))
      });
      getOVHostnameMethod = interfaceClass.getMethod("getOVHostname", new Class[] {
        int.class
      });
      // boolean.class matches the primitive boolean parameter. The wrapper Boolean class would not
      // match.
      getObjectIdListFromBoolFieldMethod = interfaceClass.getMethod("getObjectIdListFromBoolField", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String"))),
        boolean.class
      });
      getObjectIdListFromEnumFieldMethod = interfaceClass.getMethod("getObjectIdListFromEnumField", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String"))),
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String")))
      });
      getObjectIdListFromIntFieldMethod = interfaceClass.getMethod("getObjectIdListFromIntField", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String"))),
        int.class
      });
      getObjectIdListFromStringFieldMethod = interfaceClass.getMethod("getObjectIdListFromStringField", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String"))),
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String")))
      });
      getPollValueIntMethod = interfaceClass.getMethod("getPollValue", new Class[] {
        int.class
      });
      getPollValueStringMethod = interfaceClass.getMethod("getPollValue", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String")))
      });
      getPortIntMethod = interfaceClass.getMethod("getPort", new Class[] {
        int.class
      });
      getPortStringMethod = interfaceClass.getMethod("getPort", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String")))
      });
      getSysOidIntMethod = interfaceClass.getMethod("getSysOid", new Class[] {
        int.class
      });
      getSysOidStringMethod = interfaceClass.getMethod("getSysOid", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String")))
      });
      getTimeoutValueIntMethod = interfaceClass.getMethod("getTimeoutValue", new Class[] {
        int.class
      });
      getTimeoutValueStringMethod = interfaceClass.getMethod("getTimeoutValue", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String")))
      });
      // An empty Class array selects the zero-argument getVersion.
      getVersionMethod = interfaceClass.getMethod("getVersion", new Class[] {});
      getWriteCommunityNameIntMethod = interfaceClass.getMethod("getWriteCommunityName", new Class[] {
        int.class
      });
      getWriteCommunityNameStringMethod = interfaceClass.getMethod("getWriteCommunityName", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String")))
      });
      setCommunityNameIntMethod = interfaceClass.getMethod("setCommunityName", new Class[] {
        int.class,
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String")))
      });
      setCommunityNameStringMethod = interfaceClass.getMethod("setCommunityName", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String"))),
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String")))
      });
      // Both parameters are primitive ints, so the int overload of setNumRetries is selected
      // rather than the String-keyed one below.
      setNumRetriesIntMethod = interfaceClass.getMethod("setNumRetries", new Class[] {
        int.class,
        int.class
      });
      setNumRetriesStringMethod = interfaceClass.getMethod("setNumRetries", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String"))),
        int.class
      });
      setPollValueIntMethod = interfaceClass.getMethod("setPollValue", new Class[] {
        int.class,
        int.class
      });
      setPollValueStringMethod = interfaceClass.getMethod("setPollValue", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String"))),
        int.class
      });
      setPortIntMethod = interfaceClass.getMethod("setPort", new Class[] {
        int.class,
        int.class
      });
      setPortStringMethod = interfaceClass.getMethod("setPort", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String"))),
        int.class
      });
      setTimeoutValueIntMethod = interfaceClass.getMethod("setTimeoutValue", new Class[] {
        int.class,
        int.class
      });
      setTimeoutValueStringMethod = interfaceClass.getMethod("setTimeoutValue", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String"))),
        int.class
      });
      setWriteCommunityNameIntMethod = interfaceClass.getMethod("setWriteCommunityName", new Class[] {
        int.class,
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String")))
      });
      // The last lookup. Reaching the end of the block without an exception leaves useNewInvoke
      // true.
      setWriteCommunityNameStringMethod = interfaceClass.getMethod("setWriteCommunityName", new Class[] {
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String"))),
        (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = NMPlatformDB_Stub.class$("java.lang.String")))
      });
    } catch (java.lang.NoSuchMethodException ex) {
      // Disables the reflective path for every stub instance. All calls then use newCall with
      // operation indices.
      useNewInvoke = false;
    }
  }
  
  /**
   * Fixes the serialized form's version for this stub class, so serialized stubs stay compatible
   * as long as this value is unchanged.
   */
  private static final long serialVersionUID = 2;
  
  /**
   * Loads a class by name for the lazy Class caches above. It throws an Error instead of a checked
   * exception, which is why the static initializer needs no ClassNotFoundException catch.
   */
  static Class class$(String className) {
    try {
      // Uses Class.forName with this class's own loader, so names such as "[Ljava.lang.Object;"
      // resolve to array classes as well.
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      // Converts a missing class into NoClassDefFoundError and keeps only the message. An error
      // during static initialization leaves this stub class unusable.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
