/*
 * Server-side dispatcher for remote calls on an output handle: it reads the arguments from the
 * call's input stream, runs the matching close, flush or write on the target object, and then
 * opens the result stream to signal completion. A call arrives either with a negative operation
 * number and a per-method hash, which is mapped to an index from 0 to 4, or with a non-negative
 * index that must be accompanied by the interface hash. The index order matches the operations
 * table and the stub's numbering, so the two classes must change together.
 */
package ibm.nways.nhm.file_server;

final public class RemoteOutputHandleImpl_Skel
     implements java.rmi.server.Skeleton {

    /**
     * Descriptors in index order 0 to 4; the switch cases in dispatch and the indices the stub
     * passes to newCall rely on this exact order.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void close()"),
	new java.rmi.server.Operation("void flush()"),
	new java.rmi.server.Operation("void write(int)"),
	new java.rmi.server.Operation("void write(byte[])"),
	new java.rmi.server.Operation("void write(byte[], int, int)")
    };
    
    /**
     * Must equal the stub's interface hash; a call that carries a non-negative opnum is rejected
     * when its hash differs.
     */
    private static final long interfaceHash = -1559601206981153601L;

    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum means the caller sent a per-method hash instead of an index; for example,
	// the write(int) hash sets opnum to 2 and reaches case 2.
	if (opnum < 0) {
	    if (hash == -4742752445160157748L) {
		opnum = 0;
	    } else if (hash == 5055409455670303531L) {
		opnum = 1;
	    } else if (hash == 1985515759536595603L) {
		opnum = 2;
	    } else if (hash == 3094630799168190275L) {
		opnum = 3;
	    } else if (hash == -6591990517308001897L) {
		opnum = 4;
	    } else {
		throw new java.rmi.UnmarshalException("invalid method hash");
	    }
	} else {
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}

	// Throws ClassCastException if obj is not a RemoteOutputHandleImpl.
	RemoteOutputHandleImpl server = (RemoteOutputHandleImpl) obj;
	switch (opnum) {
	case 0: // close()V
	    {
		// close takes no arguments, so the input is released before the server method runs.
		call.releaseInputStream();
		server.close();
		try {
		    // Reached only if the server method returned normally, so an exception it throws
		    // propagates instead of a normal return; nothing is written because the method is
		    // void.
		    call.getResultStream(true);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
		break;
	    }
	case 1: // flush()V
	    {
		call.releaseInputStream();
		server.flush();
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
		break;
	    }
	case 2: // write(I)V
	    {
		int $param_int_1;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_int_1 = in.readInt();
		} catch (java.io.IOException ex) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
		} finally {
		    // The finally block releases the input even when reading fails, and always before the
		    // server method runs.
		    call.releaseInputStream();
		}
		server.write($param_int_1);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
		break;
	    }
	case 3: // write([B)V
	    {
		byte[] $param_arrayOfByte_1;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // Whatever the stub wrote with writeObject comes back here, including a null array,
		    // which is passed on unchanged.
		    $param_arrayOfByte_1 = (byte[]) in.readObject();
		} catch (java.io.IOException ex) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
		} catch (java.lang.ClassNotFoundException ex) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
		} finally {
		    call.releaseInputStream();
		}
		server.write($param_arrayOfByte_1);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
		break;
	    }
	case 4: // write([BII)V
	    {
		byte[] $param_arrayOfByte_1;
		int $param_int_2;
		int $param_int_3;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_arrayOfByte_1 = (byte[]) in.readObject();
		    // The read order of array, offset and length must match the order in which the stub
		    // writes them.
		    $param_int_2 = in.readInt();
		    $param_int_3 = in.readInt();
		} catch (java.io.IOException ex) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
		} catch (java.lang.ClassNotFoundException ex) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
		} finally {
		    call.releaseInputStream();
		}
		server.write($param_arrayOfByte_1, $param_int_2, $param_int_3);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
		break;
	    }
	default:
	    // Any index outside 0 to 4 is rejected.
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }

    public java.rmi.server.Operation[] getOperations() {
        // Returns a copy, so callers cannot alter the shared table.
        return (java.rmi.server.Operation[]) operations.clone();
    }

}
