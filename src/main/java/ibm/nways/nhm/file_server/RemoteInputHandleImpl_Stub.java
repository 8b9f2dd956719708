/*
 * Client-side proxy for a remote input handle: each method sends one call through the remote
 * reference and returns the decoded result. The static initializer picks one of two call styles
 * once. When RemoteRef offers invoke(Remote, Method, Object[], long), arguments travel as a boxed
 * array with a per-method hash. Otherwise the stub opens a RemoteCall with an operation index and
 * the interface hash, writes the arguments itself and reads the primitive result. Indices and
 * hashes match those the server-side dispatcher accepts. Checked exceptions a method does not
 * declare reach the caller wrapped in UnexpectedException.
 */
package ibm.nways.nhm.file_server;

import java.io.IOException;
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

public final class RemoteInputHandleImpl_Stub extends RemoteStub implements RemoteInputHandle, Remote {

    /**
     * Sent with every index-based call so the receiver can reject a caller whose operation list
     * differs.
     */
    private static final long interfaceHash = -6489237502380500956L;
    /**
     * Fixed so serialized stubs are read back against this value rather than a computed one.
     */
    private static final long serialVersionUID = 2L;
    /**
     * Set only by the static initializer and read by every method to choose the call style; left
     * false when any reflective lookup fails.
     */
    private static boolean useNewInvoke;
    /**
     * Method objects for the hash-based style, numbered as in the operations table; only used when
     * useNewInvoke is true.
     */
    private static Method $method_available_0;
    private static Method $method_close_1;
    private static Method $method_mark_2;
    private static Method $method_markSupported_3;
    private static Method $method_read_4;
    private static Method $method_read_5;
    private static Method $method_read_6;
    private static Method $method_reset_7;
    private static Method $method_skip_8;
    /**
     * Class cache: each conditional below loads a class through findClass the first time and
     * reuses the stored Class after that.
     */
    static Class r$cls$java$rmi$Remote = null;
    static Class r$cls$java$rmi$server$RemoteRef = null;
    static Class r$cls$java$lang$reflect$Method = null;
    static Class r$cls$ArrayOf_Ljava$lang$Object = null;
    static Class r$cls$ibm$nways$nhm$file_server$RemoteInputHandle = null;
    static Class r$cls$ArrayOf_B = null;
    static  {
        // If the invoke lookup throws NoSuchMethodException, control jumps to the catch before
        // useNewInvoke is set, so every method takes the index-based path.
        try {
            // The newer RemoteRef.invoke(Remote, Method, Object[], long) is used when present
            Class $class = r$cls$java$rmi$server$RemoteRef == null?(r$cls$java$rmi$server$RemoteRef = findClass("java.rmi.server.RemoteRef")):r$cls$java$rmi$server$RemoteRef;
            Class[] $param_arrayOf_Class_1 = new Class[4];
            $param_arrayOf_Class_1[0] = r$cls$java$rmi$Remote == null?(r$cls$java$rmi$Remote = findClass("java.rmi.Remote")):r$cls$java$rmi$Remote;
            $param_arrayOf_Class_1[1] = r$cls$java$lang$reflect$Method == null?(r$cls$java$lang$reflect$Method = findClass("java.lang.reflect.Method")):r$cls$java$lang$reflect$Method;
            $param_arrayOf_Class_1[2] = r$cls$ArrayOf_Ljava$lang$Object == null?(r$cls$ArrayOf_Ljava$lang$Object = findClass("[Ljava.lang.Object;")):r$cls$ArrayOf_Ljava$lang$Object;
            $param_arrayOf_Class_1[3] = Long.TYPE;
            // The returned Method is discarded; only whether the lookup throws matters.
            $class.getMethod("invoke", $param_arrayOf_Class_1);
            // Set before the interface lookups; if any of them throws NoSuchMethodException, the
            // catch below sets it back to false.
            useNewInvoke = true;
            // The interface class comes from the cache before each lookup, and only the first
            // fetch loads it.
            Class $class$1 = r$cls$ibm$nways$nhm$file_server$RemoteInputHandle == null?(r$cls$ibm$nways$nhm$file_server$RemoteInputHandle =findClass("ibm.nways.nhm.file_server.RemoteInputHandle")):r$cls$ibm$nways$nhm$file_server$RemoteInputHandle;
            $method_available_0 = $class$1.getMethod("available",(Class[]) null);
            $class$1 = r$cls$ibm$nways$nhm$file_server$RemoteInputHandle == null?(r$cls$ibm$nways$nhm$file_server$RemoteInputHandle =findClass("ibm.nways.nhm.file_server.RemoteInputHandle")):r$cls$ibm$nways$nhm$file_server$RemoteInputHandle;
            $method_close_1 = $class$1.getMethod("close", (Class[]) null);
            Class[] $param_arrayOf_Class_3 = new Class[1];
            $param_arrayOf_Class_3[0] = Integer.TYPE;
            $class$1= r$cls$ibm$nways$nhm$file_server$RemoteInputHandle == null?(r$cls$ibm$nways$nhm$file_server$RemoteInputHandle =findClass("ibm.nways.nhm.file_server.RemoteInputHandle")):r$cls$ibm$nways$nhm$file_server$RemoteInputHandle; 
            $method_mark_2 = $class$1.getMethod("mark", $param_arrayOf_Class_3);
            $class$1 = r$cls$ibm$nways$nhm$file_server$RemoteInputHandle == null?(r$cls$ibm$nways$nhm$file_server$RemoteInputHandle =findClass("ibm.nways.nhm.file_server.RemoteInputHandle")):r$cls$ibm$nways$nhm$file_server$RemoteInputHandle;
            $method_markSupported_3 = $class$1.getMethod("markSupported", (Class[]) null);
            $class$1 = r$cls$ibm$nways$nhm$file_server$RemoteInputHandle == null?(r$cls$ibm$nways$nhm$file_server$RemoteInputHandle =findClass("ibm.nways.nhm.file_server.RemoteInputHandle")):r$cls$ibm$nways$nhm$file_server$RemoteInputHandle;
            $method_read_4 = $class$1.getMethod("read", (Class[]) null);
            Class[] $param_arrayOf_Class_4 = new Class[1];
            // "[B" is the class-name form of byte[], used by both read overloads.
            $param_arrayOf_Class_4[0] = r$cls$ArrayOf_B == null?(r$cls$ArrayOf_B = findClass("[B")):r$cls$ArrayOf_B;
            $class$1 = r$cls$ibm$nways$nhm$file_server$RemoteInputHandle == null?(r$cls$ibm$nways$nhm$file_server$RemoteInputHandle =findClass("ibm.nways.nhm.file_server.RemoteInputHandle")):r$cls$ibm$nways$nhm$file_server$RemoteInputHandle;
            $method_read_5 = $class$1.getMethod("read", $param_arrayOf_Class_4);
            Class[] $param_arrayOf_Class_5 = new Class[3];
            $param_arrayOf_Class_5[0] = r$cls$ArrayOf_B == null?(r$cls$ArrayOf_B = findClass("[B")):r$cls$ArrayOf_B;
            $param_arrayOf_Class_5[1] = Integer.TYPE;
            $param_arrayOf_Class_5[2] = Integer.TYPE;
            $class$1 = r$cls$ibm$nways$nhm$file_server$RemoteInputHandle == null?(r$cls$ibm$nways$nhm$file_server$RemoteInputHandle =findClass("ibm.nways.nhm.file_server.RemoteInputHandle")):r$cls$ibm$nways$nhm$file_server$RemoteInputHandle;
            $method_read_6 = $class$1.getMethod("read", $param_arrayOf_Class_5);
            $class$1 = r$cls$ibm$nways$nhm$file_server$RemoteInputHandle == null?(r$cls$ibm$nways$nhm$file_server$RemoteInputHandle =findClass("ibm.nways.nhm.file_server.RemoteInputHandle")):r$cls$ibm$nways$nhm$file_server$RemoteInputHandle;
            $method_reset_7 = $class$1.getMethod("reset", (Class[]) null);
            Class[] $param_arrayOf_Class_6 = new Class[1];
            $param_arrayOf_Class_6[0] = Long.TYPE;
            $class$1 = r$cls$ibm$nways$nhm$file_server$RemoteInputHandle == null?(r$cls$ibm$nways$nhm$file_server$RemoteInputHandle = findClass("ibm.nways.nhm.file_server.RemoteInputHandle")):r$cls$ibm$nways$nhm$file_server$RemoteInputHandle;
            $method_skip_8 = $class$1.getMethod("skip", $param_arrayOf_Class_6);
        } catch (NoSuchMethodException e) {
            useNewInvoke = false;
        }
    }
    
    /**
     * Leaves the remote reference null; every method below calls through ref, so it must be set
     * before any call.
     */
    public RemoteInputHandleImpl_Stub() {
    }
    
    /**
     * Binds the stub to the reference that carries all of its calls.
     */
    public RemoteInputHandleImpl_Stub(RemoteRef ref) {
        super(ref);
    }
    
    /**
     * The hash-based path returns the server's int already boxed. The index-based path reads a raw
     * int, boxes it and releases the call in finally even when reading fails. Either way the value
     * is unboxed through Number. RemoteException is an IOException, so it passes through the
     * IOException clause unwrapped.
     */
    public int available() throws IOException, RemoteException {
        Object $result;
        try {
            if (useNewInvoke) {
                $result = ref.invoke(this, $method_available_0, null, -2481797889266269180L);
            } else {
                // Index 0 matches "int available()" in the operations table.
                RemoteCall call = ref.newCall(this, operations, 0, -6489237502380500956L);
                try {
                    ref.invoke(call);
                    java.io.ObjectInput in;
                    try {
                        in = call.getInputStream();
                        $result = new Integer(in.readInt());
                    } catch(IOException e) {
                        throw new UnmarshalException("error unmarshalling return", e);
                    } finally {
                        // Running done in finally releases the call even when the reply cannot be
                        // unmarshalled.
                        ref.done(call);
                    }
                } catch(RuntimeException e) {
                    throw e;
                } catch(Exception e) {
                    throw e;
                }
            }
            return((Number) $result).intValue();
        } catch(RuntimeException e) {
            throw e;
        } catch(IOException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception",e);
        }
    }
    
    /**
     * Turns a missing class into NoClassDefFoundError. Being an Error, it is not caught by the
     * initializer's NoSuchMethodException handler, so the stub class fails to initialize.
     */
    static Class findClass(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Void call with no arguments: nothing is read from the reply, and in the index-based path
     * done runs once invoke has returned.
     */
    public void close() throws IOException, RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_close_1, null, -4742752445160157748L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 1, -6489237502380500956L);
                try {
                    ref.invoke(call);
                } catch(RuntimeException e) {
                    throw e;
                } catch(Exception e) {
                    throw e;
                }
                ref.done(call);
            }
        } catch(RuntimeException e) {
            throw e;
        } catch(IOException e) {
            throw e;
        } catch(Exception e) {
            
            throw new UnexpectedException("undeclared checked exception",e);
        }
    }
    
    /**
     * Declares only RemoteException, so any other checked exception, including a non-remote
     * IOException, comes out wrapped in UnexpectedException.
     */
    public void mark(int readlimit) throws RemoteException {
            try {
                if (useNewInvoke) {
                    // Boxed because the hash-based invoke takes its arguments as Object[].
                    Integer boxedLimit = new Integer(readlimit);
                    Object[] $param_arrayOf_java_lang_Object_1 = new Object[1];
                    $param_arrayOf_java_lang_Object_1[0] = boxedLimit;
                    ref.invoke(this, $method_mark_2, $param_arrayOf_java_lang_Object_1,
                    -3993559610097869507L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 2, -6489237502380500956L);
                    try {
                        java.io.ObjectOutput out = call.getOutputStream();
                        // Written before invoke so it goes with the request; the dispatcher reads
                        // it back with readInt.
                        out.writeInt(readlimit);
                    } catch(java.io.IOException ex) {
                        throw  new java.rmi.MarshalException("error marshalling arguments", ex);
                    }
                    try {
                        ref.invoke(call);
                    } catch(RuntimeException e) {
                        throw e;
                    } catch(RemoteException e) {
                        throw e;
                    } catch(Exception e) {
                        throw e;
                    }
                    ref.done(call);
                }
            } catch(RuntimeException e) {
                throw e;
            } catch(java.rmi.RemoteException e) {
                throw e;
            } catch(Exception e) {
                throw new UnexpectedException("undeclared checked exception", e);
            }
        }

    /**
     * The Boolean in the reply is unboxed by cast. Like mark, this method lets only
     * RemoteException through unwrapped.
     */
    public boolean markSupported() throws RemoteException {
        Object $result;
        try {
            if (useNewInvoke) {
                $result = ref.invoke(this, $method_markSupported_3, null, -7089082702626677323L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 3, -6489237502380500956L);
                try {
                    ref.invoke(call);
                    java.io.ObjectInput in;
                    try {
                        in = call.getInputStream();
                        $result = new Boolean(in.readBoolean());
                    } catch(IOException e) {
                        throw new UnmarshalException("error unmarshalling return", e);
                    } finally {
                        ref.done(call);
                    }
                } catch(RuntimeException e) {
                    throw e;
                } catch(Exception e) {
                    throw e;
                }
            }
            return((Boolean)$result).booleanValue();            
        } catch(RuntimeException e) {
            throw e;
        } catch(java.rmi.RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw  new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Same pattern as available, with operation index 4 and its own hash.
     */
    public int read() throws IOException, RemoteException {
        Object $result;
        try {
            if (useNewInvoke) {
                $result = ref.invoke(this, $method_read_4, null, 7185478378342678703L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 4, -6489237502380500956L);
                try {
                    ref.invoke(call);
                    java.io.ObjectInput in;
                    try {
                        in = call.getInputStream();
                        $result = new Integer(in.readInt());
                    } catch(IOException e) {
                        throw new UnmarshalException("error unmarshalling return", e);
                    } finally {
                        ref.done(call);
                    }
                } catch(RuntimeException e) {
                    throw e;
                } catch(Exception e) {
                    throw e;
                }
            }
            return((Number)$result).intValue();
        } catch(RuntimeException e) {
            throw e;
        } catch(java.io.IOException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * The array goes as an object argument, and the reply yields only the count. In the
     * index-based path invoke is outside the inner try, so its exceptions go straight to the outer
     * handlers. The return after the try is reached only once $result has been set.
     */
    public int read(byte[] buf) throws IOException, RemoteException {
            Object $result;
            try {
                if(useNewInvoke) {
                    Object[] $param_arrayOf_java_lang_Object_1 = new Object[1];
                    $param_arrayOf_java_lang_Object_1[0] = buf;
                    $result = ref.invoke(this, $method_read_5, $param_arrayOf_java_lang_Object_1, 1774417168174130511L); 
                } else {
                    RemoteCall call = ref.newCall(this, operations, 5, -6489237502380500956L);
                    try {
                        java.io.ObjectOutput out = call.getOutputStream();
                        // writeObject sends the whole array; the dispatcher's filter admits it
                        // because its class is byte[].
                        out.writeObject(buf);
                    } catch(java.io.IOException ex) {
                        throw new MarshalException("error marshalling arguments", ex);
                    }
                    ref.invoke(call);
                    java.io.ObjectInput in;
                    try {
                        in = call.getInputStream();
                        $result = new Integer(in.readInt());
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                    } finally {
                        ref.done(call);
                    }
                }
            } catch (RuntimeException e) {
                throw e;
            } catch(IOException e) {
                throw e;
            } catch(Exception e) {
                throw new UnexpectedException("undeclared checked exception", e);
            }
            return((Number)$result).intValue();                        
        }

    /**
     * Writes array, offset and length in the order the dispatcher reads them; e.g. read(buf, 2, 5)
     * sends buf, then 2, then 5 and returns the count the server reports.
     */
    public int read(byte[] buf, int off, int len) throws IOException, RemoteException {
            Object $result;
            try {
                if (useNewInvoke) {
                    Object[] $param_arrayOf_java_lang_Object_1 = new Object[3];
                    $param_arrayOf_java_lang_Object_1[0] = buf;
                    // Offset and length are boxed as Integer for the hash-based call.
                    $param_arrayOf_java_lang_Object_1[1] = new Integer(off);
                    $param_arrayOf_java_lang_Object_1[2] = new Integer(len);
                    $result = ref.invoke(this, $method_read_6, $param_arrayOf_java_lang_Object_1, 7587243480072713686L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 6, 
                    -6489237502380500956L);
                    try {
                        java.io.ObjectOutput out = call.getOutputStream();
                        out.writeObject(buf);
                        out.writeInt(off);
                        out.writeInt(len);
                    } catch(java.io.IOException ex) {
                        throw new java.rmi.MarshalException("error marshalling arguments", ex);
                    }
                    ref.invoke(call);
                    java.io.ObjectInput in;
                    try {
                        in = call.getInputStream();
                        $result = new Integer(in.readInt());
                    } catch(java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                    } finally {
                        ref.done(call);
                    }
                }
            } catch(RuntimeException e) {
                throw e;
            } catch(java.io.IOException e) {
                throw e;
            } catch(Exception e) {
                throw new UnexpectedException("undeclared checked exception", e);
            }
            return((Number) $result).intValue();
        }
    
    /**
     * Void call with index 7, handled like close.
     */
    public void reset() throws IOException, RemoteException {
            try {
                if (useNewInvoke) {
                    ref.invoke(this, $method_reset_7, null, 7419395615006395270L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 7, -6489237502380500956L);
                    try {
                        ref.invoke(call);
                    } catch(RuntimeException e) {
                        throw e;
                    } catch(Exception e) {
                        throw e;
                    }
                    ref.done(call);
                }
            } catch(RuntimeException e) {
                throw e;
            } catch(java.io.IOException e) {
                throw e;
            } catch(Exception e) {
                throw new UnexpectedException("undeclared checked exception", e);
            }
        }
    
    /**
     * n is boxed as Long for the hash-based call or written with writeLong, and the reply is read
     * back as a long through Number, so a count beyond int range keeps its full value.
     */
    public long skip(long n) throws IOException, RemoteException {
            Object $result;
            try {
                if (useNewInvoke) {
                    Object[] $param_arrayOf_java_lang_Object_1 = new Object[1];
                    $param_arrayOf_java_lang_Object_1[0] = new Long(n);
                    $result = ref.invoke(this, $method_skip_8,$param_arrayOf_java_lang_Object_1,-6657565146902442675L); 
                } else {
                    RemoteCall call = ref.newCall(this, operations, 8,
                    -6489237502380500956L);
                    try {
                        java.io.ObjectOutput out = call.getOutputStream();
                        out.writeLong(n);
                    } catch(java.io.IOException e) {
                        throw new MarshalException("error marshalling arguments", e);
                    }                    
                    ref.invoke(call);
                    java.io.ObjectInput in;
                    try {
                        in = call.getInputStream();
                        $result = new Long(in.readLong());
                    } catch(java.io.IOException e) {
                        throw new UnmarshalException("error unmarshalling return", e);
                    } finally {
                        ref.done(call);
                    }
                }
            } catch(RuntimeException e) {
                throw e;
            } catch(java.io.IOException e) {
                throw e;
            } catch(Exception e) {
                throw new UnexpectedException("undeclared checked exception",e);
            }
            return((Number) $result).longValue();
    }
    
    /**
     * Descriptors passed to newCall. Their order must stay aligned with the indices 0 to 8 used by
     * the methods above and with the dispatcher's table.
     */
    private static final Operation[] operations = {
        new Operation("int available()"),
        new Operation("void close()"),
        new Operation("void mark(int)"),
        new Operation("boolean markSupported()"),
        new Operation("int read()"),
        new Operation("int read(byte[])"),
        new Operation("int read(byte[], int, int)"),
        new Operation("void reset()"),
        new Operation("long skip(long)")
    };
}
