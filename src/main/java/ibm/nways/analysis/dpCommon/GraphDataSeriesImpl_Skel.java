/*
 * Receives remote calls for a GraphDataSeriesImpl: dispatch checks the method or interface hash,
 * reads the single Vector argument, calls updateEvent, then opens the result stream to return
 * nothing.
 */
package ibm.nways.analysis.dpCommon;

public final class GraphDataSeriesImpl_Skel implements java.rmi.server.Skeleton {
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void updateEvent(java.util.Vector)")
    };
    
    private static final long interfaceHash = -4287402681704203876L;
    
    public java.rmi.server.Operation[] getOperations() {
	// A copy is returned so callers cannot alter the shared static table.
	return (java.rmi.server.Operation[]) operations.clone();
    }
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum means the method is named by hash; only one hash is accepted, mapping to
	// updateEvent.
	if (opnum < 0) {
	    if (hash == -8928676952845243478L) {
		opnum = 0;
	    } else {
		throw new java.rmi.UnmarshalException("invalid method hash");
	    }
	} else {
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}
	
	GraphDataSeriesImpl server = (GraphDataSeriesImpl) obj;
	switch (opnum) {
	case 0:
	    {
		java.util.Vector $param_Vector_1;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_Vector_1 = (java.util.Vector) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    // Runs in finally so the input stream is released even when unmarshalling fails.
		    call.releaseInputStream();
		}
		server.updateEvent($param_Vector_1);
		try {
		    // True marks a normal return; updateEvent is void, so nothing follows.
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	default:
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
}
