/*
 * Client-side proxy that forwards close, flush and the three write variants of RemoteOutputHandle
 * over RMI through the inherited remote reference. When the class loads, it probes whether
 * RemoteRef offers invoke(Remote, Method, Object[], long). If it does, each call passes the
 * interface Method, the boxed arguments and a per-method hash. Otherwise each call opens a
 * RemoteCall with an operation index and the interface hash, writes the arguments, invokes, and
 * then calls done. The indices, hashes and argument order match the skeleton's dispatch. Declared
 * exception types pass through unchanged; any other checked exception is wrapped in
 * UnexpectedException.
 */
package ibm.nways.nhm.file_server;

final public class RemoteOutputHandleImpl_Stub
    extends java.rmi.server.RemoteStub
    implements ibm.nways.nhm.file_server.RemoteOutputHandle, java.rmi.Remote
 {

    /**
     * The index given to newCall selects an entry here, in the same order as the skeleton's table.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void close()"),
	new java.rmi.server.Operation("void flush()"),
	new java.rmi.server.Operation("void write(int)"),
	new java.rmi.server.Operation("void write(byte[])"),
	new java.rmi.server.Operation("void write(byte[], int, int)")
    };
    
    /**
     * Sent only on the index-based path, where the skeleton checks it.
     */
    private static final long interfaceHash = -1559601206981153601L;

    private static final long serialVersionUID = 2;
    
    /**
     * Set once by the static initializer and then selects the invocation path for every call.
     */
    private static boolean useNewInvoke;
    /**
     * Assigned only when the probe succeeds, and read only when useNewInvoke is true.
     */
    private static java.lang.reflect.Method $method_close_0;
    private static java.lang.reflect.Method $method_flush_1;
    private static java.lang.reflect.Method $method_write_2;
    private static java.lang.reflect.Method $method_write_3;
    private static java.lang.reflect.Method $method_write_4;
    
    static {
	try {
	    // If RemoteRef lacks this method, getMethod throws NoSuchMethodException and control jumps
	    // to the catch block.
	    java.rmi.server.RemoteRef.class.getMethod("invoke", new java.lang.Class[] {
		java.rmi.Remote.class,
		java.lang.reflect.Method.class,
		java.lang.Object[].class,
		long.class
	    });
	    useNewInvoke = true;

	    // If any of these lookups fails, the catch block resets useNewInvoke to false, so the
	    // partly filled fields are never used.
	    $method_close_0 = ibm.nways.nhm.file_server.RemoteOutputHandle.class.getMethod("close", new java.lang.Class[] {});
	    $method_flush_1 = ibm.nways.nhm.file_server.RemoteOutputHandle.class.getMethod("flush", new java.lang.Class[] {});
	    $method_write_2 = ibm.nways.nhm.file_server.RemoteOutputHandle.class.getMethod("write", new java.lang.Class[] {int.class});
	    $method_write_3 = ibm.nways.nhm.file_server.RemoteOutputHandle.class.getMethod("write", new java.lang.Class[] {byte[].class});
	    $method_write_4 = ibm.nways.nhm.file_server.RemoteOutputHandle.class.getMethod("write", new java.lang.Class[] {byte[].class, int.class, int.class});
	} catch (java.lang.NoSuchMethodException e) {
	    useNewInvoke = false;
	}
    }
    
    // constructors
    public RemoteOutputHandleImpl_Stub() {
	super();
    }
    /**
     * The reference is kept by RemoteStub as ref, which every method below uses.
     */
    public RemoteOutputHandleImpl_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }

    // methods
    public void close() throws java.io.IOException, java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
	        // No arguments, so a null array is passed; the hash maps to opnum 0 in the skeleton.
	        ref.invoke(this, $method_close_0, null, -4742752445160157748L);
	    } else {
		// Index 0 selects "void close()" in operations.
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		ref.invoke(call);
		// done is reached only after invoke returns normally; if invoke throws, the exception
		// propagates past it.
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.io.IOException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void flush() throws java.io.IOException, java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
	        ref.invoke(this, $method_flush_1, null, 5055409455670303531L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.io.IOException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void write(int i) throws java.io.IOException, java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
	        // The int is boxed because the reflective invoke takes an Object array.
	        ref.invoke(this, $method_write_2, new java.lang.Object[] {
		    new java.lang.Integer(i)
		}, 1985515759536595603L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
		try {
		    // A failure while writing the argument becomes a MarshalException before the call is
		    // sent.
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeInt(i);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.io.IOException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void write(byte[] b) throws java.io.IOException, java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
	        ref.invoke(this, $method_write_3, new java.lang.Object[] {
		    b
		}, 3094630799168190275L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // The array travels as one serialized object, which the skeleton reads back with
		    // readObject.
		    out.writeObject(b);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.io.IOException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * off and len are not checked here; they are sent exactly as given.
     */
    public void write(byte[] b, int off, int len) throws java.io.IOException, java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
	        ref.invoke(this, $method_write_4, new java.lang.Object[] {
		    b,
		    new java.lang.Integer(off),
		    new java.lang.Integer(len)
		}, -6591990517308001897L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // The order of array, offset and length must match the skeleton's reads.
		    out.writeObject(b);
		    out.writeInt(off);
		    out.writeInt(len);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.io.IOException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
}
