/*
 * Receives incoming RMI calls for an SnmpService object and routes each one to the matching
 * service method. dispatch first settles which method is meant: from a known method hash when
 * opnum is negative, or from opnum itself once the caller's hash matches interfaceHash. It then
 * reads the arguments from the call's input stream in declared order, releases that stream,
 * invokes the server method, and writes any return value to the result stream. The order of the
 * operations table matches the opnum values 0 to 5 used in the switch.
 */
package ibm.nways.jdm.snmp;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Vector;

public final class SnmpService_Skel implements Skeleton {
    /**
     * Each entry's position is the operation number that dispatch switches on, so reordering
     * entries would send calls to the wrong method.
     */
    private static final Operation[] operations = {
	new Operation("void closeSession(ibm.nways.jdm.snmp.RemoteSession)"),
	new Operation("java.util.Vector get(ibm.nways.jdm.snmp.RemoteSession, java.util.Vector)"),
	new Operation("java.util.Vector getNext(ibm.nways.jdm.snmp.RemoteSession, java.util.Vector)"),
	new Operation("ibm.nways.jdm.snmp.RemoteSession makeSession(java.lang.String)"),
	new Operation("ibm.nways.jdm.snmp.RemoteSession makeSession(java.lang.String, int, java.lang.String, java.lang.String)"),
	new Operation("java.util.Vector set(ibm.nways.jdm.snmp.RemoteSession, java.util.Vector)")
    };
    
    private static final long interfaceHash = 2033310750091860529L;
    
    public Operation[] getOperations() {
	// Returns a copy so that callers cannot change the shared static table.
	return (Operation[]) operations.clone();
    }

    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	// A negative opnum means the caller names the method by hash alone; each known hash maps to
	// the opnum of one method, and any other hash is rejected before the server object is touched.
	if (opnum < 0) {
	    if (hash == 7089122712847078653L)
		opnum = 0;
	    else if (hash == 980566546062676214L)
		opnum = 1;
	    else if (hash == -2056950691448098002L)
		opnum = 2;
	    else if (hash == -6371077994459947262L)
		opnum = 3;
	    else if (hash == 3048160920627301300L)
		opnum = 4;
	    else if (hash == -2065165940043773815L)
		opnum = 5;
	    else 
		throw new UnmarshalException("invalid method hash");
	} else {
	    // With an explicit opnum, the caller's hash must equal the whole-interface hash, so a
	    // caller built against a different method list fails here instead of running the wrong
	    // method.
	    if (hash != interfaceHash) 
		throw new SkeletonMismatchException("interface hash mismatch");
	}

	// Throws ClassCastException if obj is not an SnmpService.
	SnmpService server = (SnmpService) obj;
	switch (opnum) {
	case 0:
	    {
		RemoteSession $param_RemoteSession_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_RemoteSession_1 = (RemoteSession) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments",
						  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments",
						  e);
		} finally {
		    // The finally block releases the input stream whether or not unmarshalling succeeded,
		    // and always before the server method runs.
		    call.releaseInputStream();
		}
		server.closeSession($param_RemoteSession_1);
		// closeSession returns nothing, so only an empty result stream is opened, with true
		// marking a normal return.
		try {
		    call.getResultStream(true);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		return;
	    }
	case 1:
	    {
		RemoteSession $param_RemoteSession_1;
		Vector $param_Vector_2;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_RemoteSession_1 = (RemoteSession) in.readObject();
		    // Arguments are read in the same order as the method's parameters; reading them out of
		    // order would misassign or fail the casts.
		    $param_Vector_2 = (Vector) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments",
						  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments",
						  e);
		} finally {
		    call.releaseInputStream();
		}
		// An empty or failed SNMP exchange still yields a Vector here, because send fills each
		// varbind with an error marker rather than returning null.
		Vector $result = server.get($param_RemoteSession_1, $param_Vector_2);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		return;
	    }
	case 2:
	    {
		RemoteSession $param_RemoteSession_1;
		Vector $param_Vector_2;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_RemoteSession_1 = (RemoteSession) in.readObject();
		    $param_Vector_2 = (Vector) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments",
						  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments",
						  e);
		} finally {
		    call.releaseInputStream();
		}
		Vector $result = server.getNext($param_RemoteSession_1, $param_Vector_2);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		return;
	    }
	case 3:
	    {
		String $param_String_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_String_1 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments",
						  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments",
						  e);
		} finally {
		    call.releaseInputStream();
		}
		RemoteSession $result = server.makeSession($param_String_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		return;
	    }
	case 4:
	    {
		String $param_String_1;
		int $param_int_2;
		String $param_String_3;
		String $param_String_4;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_String_1 = (String) in.readObject();
		    // The port is read as a primitive int between the object reads, keeping the parameter
		    // order host, port, readComm, writeComm.
		    $param_int_2 = in.readInt();
		    $param_String_3 = (String) in.readObject();
		    $param_String_4 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments",
						  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments",
						  e);
		} finally {
		    call.releaseInputStream();
		}
		// Exceptions from makeSession, such as SnmpSocketException, are not caught here and leave
		// dispatch unchanged, unlike unmarshalling errors, which are wrapped.
		RemoteSession $result = server.makeSession($param_String_1, $param_int_2, $param_String_3, $param_String_4);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		return;
	    }
	case 5:
	    {
		RemoteSession $param_RemoteSession_1;
		Vector $param_Vector_2;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_RemoteSession_1 = (RemoteSession) in.readObject();
		    $param_Vector_2 = (Vector) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments",
						  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments",
						  e);
		} finally {
		    call.releaseInputStream();
		}
		Vector $result = server.set($param_RemoteSession_1, $param_Vector_2);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		return;
	    }
	default:
	    // Only reached with an explicit opnum outside 0 to 5, because the hash branch always
	    // assigns a value in that range.
	    throw new UnmarshalException("invalid method number");
	}
    }
}
