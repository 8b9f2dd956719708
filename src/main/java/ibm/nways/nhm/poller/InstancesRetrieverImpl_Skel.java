/*
 * RMI skeleton for the instance retriever. It reads the three String arguments from the call, runs
 * getInstances on the server object and writes the returned Vector back. Only operation 0 exists,
 * and it can be selected either by method hash or by operation number.
 */
package ibm.nways.nhm.poller;

import java.util.Vector;

public final class InstancesRetrieverImpl_Skel  implements java.rmi.server.Skeleton {

    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation(
	    "java.util.Vector getInstances(java.lang.String, java.lang.String, java.lang.String)"
	),
    };

    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum means the caller named the method by hash. The one known hash maps to
	// operation 0, and any other hash is rejected.
	if (opnum < 0) {
	    if (hash == 4424300839568757042L) {
	        opnum = 0;
	    }
	    else {
		throw new java.rmi.UnmarshalException("invalid method hash");
	    }
	}
	else {
	    // For an operation number, the caller's interface hash must equal interfaceHash, or the
	    // call fails before any argument is read.
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}

	InstancesRetrieverImpl server  = (InstancesRetrieverImpl) obj;
	switch (opnum) {

	    case 0: 
		{
		    String arg_host;
		    String arg_community;
		    String arg_oidString;
		    try {
			java.io.ObjectInput in = call.getInputStream();
			arg_host = (String) in.readObject();
			arg_community = (String) in.readObject();
			arg_oidString = (String)in.readObject();
		    }
		    catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException(
			    "error unmarshalling arguments", e);
		    }
		    catch (java.lang.ClassNotFoundException e) {
			throw new java.rmi.UnmarshalException(
			    "error unmarshalling arguments", e);
		    }
		    finally {
			// Runs whether or not unmarshalling failed, so the input stream is released before the
			// method is invoked.
			call.releaseInputStream();
		    }

		    Vector result = server.getInstances(arg_host, arg_community, arg_oidString);
		    try {
			java.io.ObjectOutput out = call.getResultStream(true);
			out.writeObject(result);
		    } catch (java.io.IOException e) {
			throw new java.rmi.MarshalException(
			    "error marshalling return", e);
		    }
		}
	        break;

	    default:
		throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
    
    public java.rmi.server.Operation[] getOperations() {
	// Returns a copy of the array, so callers cannot replace entries in the shared table.
	return operations.clone();
    }

    private static final long interfaceHash = 6172198555329298807L;

}
