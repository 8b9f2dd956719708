/*
 * Receives remote calls on an exported OvObjectListHandlerClient and routes them to its three
 * listener methods. Each call is identified either by a method hash, which is mapped to an
 * operation index, or by an index plus the interface hash. For the two device operations it reads
 * the JdmDevice argument first. It then invokes the local method and writes the boolean result to
 * the reply stream.
 */
package ibm.nways.jdm;

public final class OvObjectListHandlerClient_Skel
    implements java.rmi.server.Skeleton
{
    /**
     * The position of each entry is its operation number, 0 to 2, which both dispatch and the
     * stub's index-based calls rely on.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("boolean ovListReady()"),
	new java.rmi.server.Operation("boolean ovObjectAdded(ibm.nways.jdm.JdmDevice)"),
	new java.rmi.server.Operation("boolean ovObjectDeleted(ibm.nways.jdm.JdmDevice)")
    };
    
    private static final long interfaceHash = -5803257791977097824L;
    
    // Methods from Skeleton
    public java.rmi.server.Operation[] getOperations() {
	// Returns a copy so callers cannot change the shared static array.
	return (java.rmi.server.Operation[]) operations.clone();
    }
    
    public void dispatch(java.rmi.Remote objRemote, java.rmi.server.RemoteCall call0, int opnum, long opHash)
	throws Exception
    {
	// A negative opnum means the caller named the method by its hash alone, so the hash is turned
	// into the matching index; otherwise the caller's interface hash must equal this class's.
	if (opnum < 0)
	{
	    if (opHash == -1491349541616227191L)
	    {
		opnum = 0;
	    }
	    else if (opHash == 4492483337831289260L)
	    {
		opnum = 1;
	    }
	    else if (opHash == 2213865961062039811L)
	    {
		opnum = 2;
	    }
	    else
	    {
		// An unknown hash is rejected before any argument is read or any method runs.
		throw new java.rmi.UnmarshalException("invalid method hash");
	    }
	}
	else if (opHash != interfaceHash)
	    throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	
	// Method dispatch:
	// list methods are:
	// - ovListReady [-1491349541616227191]
	// - ovObjectAdded [4492483337831289260]
	// - ovObjectDeleted [2213865961062039811]
	
	boolean result;
	// The target must be an OvObjectListHandlerClient; any other remote object fails here with a
	// ClassCastException.
	OvObjectListHandlerClient objImpl = (OvObjectListHandlerClient) objRemote;
	switch (opnum)
	{
	case 0: // ovListReady()
	{
	    // ovListReady takes no arguments, so the input stream is released at once, before the
	    // method runs.
	    call0.releaseInputStream(); // no arguments to read
	    result = objImpl.ovListReady();
	    try
	    {
		java.io.ObjectOutput out = call0.getResultStream(true);
		out.writeBoolean(result);
	    }
	    catch (java.io.IOException ex)
	    {
		throw new java.rmi.MarshalException("error marshalling return", ex);
	    }
	    
	    break;
	}
	
	case 1: // ovObjectAdded(ibm.nways.jdm.JdmDevice)
	{
	    ibm.nways.jdm.JdmDevice device;
	    try
	    {
		java.io.ObjectInput in = call0.getInputStream();
		device = (ibm.nways.jdm.JdmDevice) in.readObject();
	    }
	    catch (java.io.IOException ex)
	    {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
	    }
	    catch (java.lang.ClassNotFoundException ex)
	    {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
	    }
	    finally
	    {
		// The finally block releases the input even when reading the device fails, so the call
		// never stays open on its argument stream.
		call0.releaseInputStream();
	    }
	    result = objImpl.ovObjectAdded(device);
	    try
	    {
		java.io.ObjectOutput out = call0.getResultStream(true);
		out.writeBoolean(result);
	    }
	    catch (java.io.IOException ex)
	    {
		throw new java.rmi.MarshalException("error marshalling return", ex);
	    }
	    
	    break;
	}
	
	case 2: // ovObjectDeleted(ibm.nways.jdm.JdmDevice)
	{
	    ibm.nways.jdm.JdmDevice device;
	    try
	    {
		java.io.ObjectInput in = call0.getInputStream();
		device = (ibm.nways.jdm.JdmDevice) in.readObject();
	    }
	    catch (java.io.IOException ex)
	    {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
	    }
	    catch (java.lang.ClassNotFoundException ex)
	    {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
	    }
	    finally
	    {
		call0.releaseInputStream();
	    }
	    result = objImpl.ovObjectDeleted(device);
	    try
	    {
		java.io.ObjectOutput out = call0.getResultStream(true);
		out.writeBoolean(result);
	    }
	    catch (java.io.IOException ex)
	    {
		throw new java.rmi.MarshalException("error marshalling return", ex);
	    }
	    
	    break;
	}
	
	default:
	    // Reached only when the interface hash matched but the index is outside 0 to 2.
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
}
