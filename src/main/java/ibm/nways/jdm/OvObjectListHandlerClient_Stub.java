/*
 * Client-side proxy that forwards the three list-update callbacks to a remote
 * OvObjectListHandlerClient. A static probe picks one of two call styles for every method. One
 * passes a reflective Method with its method hash. The other opens a call by operation index and
 * interface hash, writes the JdmDevice argument, reads the boolean reply and then releases the
 * call. Both styles must use the same indices and hashes as the receiving dispatcher.
 */
package ibm.nways.jdm;

public final class OvObjectListHandlerClient_Stub
    extends java.rmi.server.RemoteStub
    implements ibm.nways.jdm.OvRemoteListListenerInterface
{
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("boolean ovListReady()"),
	new java.rmi.server.Operation("boolean ovObjectAdded(ibm.nways.jdm.JdmDevice)"),
	new java.rmi.server.Operation("boolean ovObjectDeleted(ibm.nways.jdm.JdmDevice)")
    };
    
    /**
     * Must equal the dispatcher's interfaceHash, or index-based calls fail with
     * SkeletonMismatchException.
     */
    private static final long interfaceHash = -5803257791977097824L;
    
    private static final long serialVersionUID = 2;
    
    /**
     * Set once by the static block and read by every call to choose the call style.
     */
    private static boolean useNewInvoke;
    private static java.lang.reflect.Method $method_ovListReady_0;
    private static java.lang.reflect.Method $method_ovObjectAdded_1;
    private static java.lang.reflect.Method $method_ovObjectDeleted_2;
    
    static {
	try {
	    // This lookup only tests whether the four-argument invoke exists; if it does not,
	    // NoSuchMethodException skips the Method lookups and useNewInvoke stays false.
	    java.rmi.server.RemoteRef.class.getMethod("invoke", new Class[] {java.rmi.Remote.class, java.lang.reflect.Method.class, java.lang.Object[].class, Long.TYPE});
	    useNewInvoke = true;
	    $method_ovListReady_0 = ibm.nways.jdm.OvRemoteListListenerInterface.class.getMethod("ovListReady", new Class[] {});
	    $method_ovObjectAdded_1 = ibm.nways.jdm.OvRemoteListListenerInterface.class.getMethod("ovObjectAdded", new Class[] {ibm.nways.jdm.JdmDevice.class});
	    $method_ovObjectDeleted_2 = ibm.nways.jdm.OvRemoteListListenerInterface.class.getMethod("ovObjectDeleted", new Class[] {ibm.nways.jdm.JdmDevice.class});
	} catch (NoSuchMethodException e) {
	    useNewInvoke = false;
	}
    }
    
    // constructors
    public OvObjectListHandlerClient_Stub() {
	super();
    }
    
    /**
     * Supplies the RemoteRef that every forwarded call goes through.
     */
    public OvObjectListHandlerClient_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
    
    // methods from remote interfaces
    
    // Implementation of method 'ovListReady'
    public boolean ovListReady() 
	throws java.rmi.RemoteException
    {
	try
	{
	    if (useNewInvoke)
	    {
		// The method hash lets the receiver map the call to operation 0; the Boolean returned is
		// unboxed to the primitive result.
		Object $result = ref.invoke(this, $method_ovListReady_0, null, -1491349541616227191L);
		return ((java.lang.Boolean) $result).booleanValue();
	    }
	    else
	    {
		// Index 0 selects ovListReady in the operations array; with no arguments to write, the
		// call is sent at once.
		java.rmi.server.RemoteCall call0 = ref.newCall(this, operations, 0, interfaceHash);
		ref.invoke(call0);
		try
		{
		    java.io.ObjectInput in = call0.getInputStream();
		    return in.readBoolean();
		}
		catch (java.io.IOException ex)
		{
		    throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
		}
		finally
		{
		    // Releases the call in every case, including when reading the reply fails.
		    ref.done(call0);
		}
	    }
	}// end of try block
	catch (RuntimeException ex)
	{
	    // Runtime and remote exceptions pass through unchanged.
	    throw ex;
	}
	catch (java.rmi.RemoteException ex)
	{
	    throw ex;
	}
	catch (Exception ex)
	{
	    // The method declares only RemoteException, so any other checked exception is wrapped
	    // here.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
	}
    }
    
    // Implementation of method 'ovObjectAdded'
    public boolean ovObjectAdded(ibm.nways.jdm.JdmDevice device) 
	throws java.rmi.RemoteException
    {
	try
	{
	    if (useNewInvoke)
	    {
		// The device travels as the single element of the argument array.
		Object $result = ref.invoke(this, $method_ovObjectAdded_1, new Object[] {device}, 4492483337831289260L);
		return ((java.lang.Boolean) $result).booleanValue();
	    }
	    else
	    {
		java.rmi.server.RemoteCall call0 = ref.newCall(this, operations, 1, interfaceHash);
		try
		{
		    java.io.ObjectOutput out = call0.getOutputStream();
		    out.writeObject(device);
		}
		catch (java.io.IOException ex)
		{
		    // A failure while writing the argument is reported before the remote side is invoked.
		    throw new java.rmi.MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call0);
		try
		{
		    java.io.ObjectInput in = call0.getInputStream();
		    return in.readBoolean();
		}
		catch (java.io.IOException ex)
		{
		    throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
		}
		finally
		{
		    ref.done(call0);
		}
	    }
	}// end of try block
	catch (RuntimeException ex)
	{
	    throw ex;
	}
	catch (java.rmi.RemoteException ex)
	{
	    throw ex;
	}
	catch (Exception ex)
	{
	    throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
	}
    }
    
    // Implementation of method 'ovObjectDeleted'
    public boolean ovObjectDeleted(ibm.nways.jdm.JdmDevice device) 
	throws java.rmi.RemoteException
    {
	try
	{
	    if (useNewInvoke)
	    {
		Object $result = ref.invoke(this, $method_ovObjectDeleted_2, new Object[] {device}, 2213865961062039811L);
		return ((java.lang.Boolean) $result).booleanValue();
	    }
	    else
	    {
		// Index 2 selects ovObjectDeleted, matching case 2 in the dispatcher.
		java.rmi.server.RemoteCall call0 = ref.newCall(this, operations, 2, interfaceHash);
		try
		{
		    java.io.ObjectOutput out = call0.getOutputStream();
		    out.writeObject(device);
		}
		catch (java.io.IOException ex)
		{
		    throw new java.rmi.MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call0);
		try
		{
		    java.io.ObjectInput in = call0.getInputStream();
		    return in.readBoolean();
		}
		catch (java.io.IOException ex)
		{
		    throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
		}
		finally
		{
		    ref.done(call0);
		}
	    }
	}// end of try block
	catch (RuntimeException ex)
	{
	    throw ex;
	}
	catch (java.rmi.RemoteException ex)
	{
	    throw ex;
	}
	catch (Exception ex)
	{
	    throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
	}
    }
}
