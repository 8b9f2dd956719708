/*
 * Client-side RMI proxy for TrapInterface that forwards subscribe and unsubscribe calls through
 * the inherited remote reference. A static block picks the invocation protocol once, when the
 * class loads. If RemoteRef offers invoke with a Method and a hash, each call passes the reflected
 * method and its hash. Otherwise each call opens a RemoteCall by operation index, writes both
 * arguments, invokes it and finishes with done. Both methods rethrow runtime and remote exceptions
 * unchanged and wrap any other checked exception.
 */
package ibm.nways.jdm.snmp;

import java.io.IOException;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class TrapReceiver_Stub
    extends RemoteStub
    implements TrapInterface, Remote

{
    /**
     * Order matters: the index passed to newCall (0 for subscribe, 1 for unsubscribe) selects the
     * entry here.
     */
    private static final Operation operations[] = {
        new Operation("void subscribe(ibm.nways.jdm.snmp.TrapListener, ibm.nways.jdm.snmp.TrapFilter)"),
        new Operation("void unsubscribe(ibm.nways.jdm.snmp.TrapListener, ibm.nways.jdm.snmp.TrapFilter)")
    };
    
    private static final long serialVersionUID = 2;
    
    /**
     * Set by the static block; it stays false when any reflective lookup fails, and the older
     * call-based path is then used.
     */
    private static boolean useNewInvoke;
    private static java.lang.reflect.Method $method_subscribe_0;
    private static java.lang.reflect.Method $method_unsubscribe_1;

    static {
	try {
	    java.lang.reflect.Method $method[] = {
		java.rmi.server.RemoteRef.class.getMethod("invoke", new Class[] {
		    java.rmi.Remote.class,
		    java.lang.reflect.Method.class,
		    java.lang.Object[].class,
		    long.class
		}),
		ibm.nways.jdm.snmp.TrapInterface.class.getMethod("subscribe", 
						      new Class[] {
		    ibm.nways.jdm.snmp.TrapListener.class, 
		    ibm.nways.jdm.snmp.TrapFilter.class
		}),
		ibm.nways.jdm.snmp.TrapInterface.class.getMethod("unsubscribe", 
						      new Class[] {
		    ibm.nways.jdm.snmp.TrapListener.class, 
		    ibm.nways.jdm.snmp.TrapFilter.class
		})
	    };
	    useNewInvoke = true;
	    $method_subscribe_0 = $method[1];
	    $method_unsubscribe_1 = $method[2];
	    
	} catch (NoSuchMethodException ex) {
	    // A failure in any of the three lookups lands here and leaves both Method fields null; the
	    // false flag keeps them from being read.
	    useNewInvoke = false;
	}
    }
    /**
     * Passed only on the older path, to newCall, together with the operation index.
     */
    private static final long interfaceHash = 1757376387936784795L;

    
    public TrapReceiver_Stub() {
	super();
    }

    public TrapReceiver_Stub(RemoteRef ref) {
	super(ref);
    }

    public void subscribe(TrapListener $param_TrapListener_1, TrapFilter $param_TrapFilter_2)
        throws RemoteException
    {
	    
	try {
		    
	    if (useNewInvoke) {
		ref.invoke(this, $method_subscribe_0, new Object[] {
		    $param_TrapListener_1, $param_TrapFilter_2 }, 
		    -6295435923754836418L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_TrapListener_1);
		    // Arguments are written listener first, then filter, matching the declared parameter
		    // order.
		    out.writeObject($param_TrapFilter_2);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
			    
		}
	    } catch (RuntimeException ex0) {
		    throw ex0;
	    } catch (RemoteException ex1) {
		    throw ex1;
	    } catch (Exception ex2) {
		// Only RemoteException is declared, so other checked exceptions from invoke are wrapped
		// instead of being propagated.
		throw new UnexpectedException("undeclared checked exception", ex2);
	    }
	}

    public void unsubscribe(TrapListener $param_TrapListener_1, TrapFilter $param_TrapFilter_2)
        throws RemoteException
    {
	    
	try {
		    
	    if (useNewInvoke) {
		ref.invoke(this, $method_unsubscribe_1, new Object[] {
		    $param_TrapListener_1, $param_TrapFilter_2 }, 
		    -6546867891032182332L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_TrapListener_1);
		    out.writeObject($param_TrapFilter_2);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
			    
		}
	    } catch (RuntimeException ex0) {
		    throw ex0;
	    } catch (RemoteException ex1) {
		    throw ex1;
	    } catch (Exception ex2) {
		throw new UnexpectedException("undeclared checked exception", ex2);
	    }
	}

}
