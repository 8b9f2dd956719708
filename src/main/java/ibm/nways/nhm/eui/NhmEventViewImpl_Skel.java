/*
 * Receives incoming remote calls for the page and turns its one operation, updateEvent, into a
 * local call. dispatch checks the method or interface hash, reads the Vector argument from the
 * call stream, invokes updateEvent on the target and then opens an empty result stream.
 */
package ibm.nways.nhm.eui;

import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Vector;

public final class NhmEventViewImpl_Skel
    implements Skeleton
{
    private static final Operation[] operations = {
	new Operation("void updateEvent(java.util.Vector)")
    };
    
    private static final long interfaceHash = -4287402681704203876L;
    
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	// A negative opnum means the method is named by its hash; only one hash is accepted and
	// becomes operation 0. Otherwise the interface hash must equal interfaceHash.
	if (opnum < 0) {
	    if (hash == -8928676952845243478L) {
		opnum = 0;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    if (hash != interfaceHash) {
		throw new SkeletonMismatchException("interface hash mismatch");
	    }
	}
	
	NhmEventViewImpl server = (NhmEventViewImpl) obj;
	switch (opnum) {
	case 0:
	    {
		Vector $param_Vector_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_Vector_1 = (Vector) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    // The input stream is released before the method runs, whether or not reading
		    // succeeded.
		    call.releaseInputStream();
		}
		server.updateEvent($param_Vector_1);
		try {
		    // updateEvent returns nothing, so only the normal-result header is written.
		    call.getResultStream(true);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	default:    
	    throw new UnmarshalException("invalid method number");
	}
    }
    
    public Operation[] getOperations()
    {
	// Returns a copy so callers cannot change the shared static array.
	return (Operation[]) operations.clone();
    }
}
