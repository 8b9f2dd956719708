/*
 * An RMI skeleton that receives calls for ErrorLogServerImpl and runs them. dispatch turns the
 * incoming operation into a case number, reads the String argument for log and trace, calls the
 * matching server method, and then opens the result stream to send back the void return. The order
 * of the operations array sets the numbers 0 to 3 that the switch uses.
 */
package ibm.nways.ras;

public final class ErrorLogServerImpl_Skel implements java.rmi.server.Skeleton {
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void close()"),
	new java.rmi.server.Operation("void flush()"),
	new java.rmi.server.Operation("void log(java.lang.String)"),
	new java.rmi.server.Operation("void trace(java.lang.String)")
    };
    /**
     * Callers that send a non-negative operation number must also send this exact hash, or the
     * call is rejected.
     */
    private static final long interfaceHash = 3471992834678641615L;
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum means the caller named the method by its own hash. Each known hash maps to
	// its index in operations, and an unknown hash throws UnmarshalException.
	if (opnum < 0) {
	    if (hash == -4742752445160157748L) {
		opnum = 0;
	    } else if (hash == 5055409455670303531L) {
		opnum = 1;
	    } else if (hash == 1614838572284717682L) {
		opnum = 2;
	    } else if (hash == 7249423369931445654L) {
		opnum = 3;
	    } else {
		throw new java.rmi.UnmarshalException("invalid method hash");
	    }
	} else {
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}
	
	// The cast assumes the exported object is an ErrorLogServerImpl.
	ErrorLogServerImpl server = (ErrorLogServerImpl) obj;
	switch (opnum) {
	case 0: // close()
	    {
		// close and flush take no arguments, so the input is released before the server is called.
		call.releaseInputStream();
		server.close();
		try {
		    // Passing true marks a normal return; nothing is written after it because the method
		    // is void.
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 1: // flush()
	    {
		call.releaseInputStream();
		server.flush();
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 2: // log(java.lang.String)
	    {
		java.lang.String $param_String_1;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_String_1 = (java.lang.String) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    // The finally block releases the input even when reading the argument fails.
		    call.releaseInputStream();
		}
		server.log($param_String_1);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 3: // trace(java.lang.String)
	    {
		java.lang.String $param_String_1;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_String_1 = (java.lang.String) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		server.trace($param_String_1);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	default:
	    // Any opnum outside 0 to 3, including one sent with the correct interface hash, ends up
	    // here.
	    throw new java.rmi.UnmarshalException("invalid method number");
	} 
    }
    
    public java.rmi.server.Operation[] getOperations() {
	// A clone is returned so that callers cannot change the shared static array.
	return (java.rmi.server.Operation[]) operations.clone();
    }
    
}
