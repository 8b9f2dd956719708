/*
 * Receives remote calls for LogService on the server side and runs them against a LogService
 * object. It resolves which of seven operations a call targets, reads that operation's arguments
 * from the call's input stream and invokes the matching method. It then opens the result stream
 * and writes the return value, if any. A call names its operation in one of two ways: a
 * non-negative index into the operations table, which must carry the interface hash, or a negative
 * index plus a per-method hash. Both the index order and the per-method hashes must agree with
 * LogService_Stub, or calls are rejected.
 */
package ibm.nways.ras;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class LogService_Skel implements Skeleton {
    /**
     * Position in this table is the operation number used by the switch in dispatch and by the
     * stub's newCall, so entries cannot be reordered without changing both sides.
     */
    private static final Operation[] operations = {
	new Operation("ibm.nways.ras.MessageLog getMsgLog(int)"),
	new Operation("ibm.nways.ras.MessageLog getMsgLog(int, int)"),
	new Operation("ibm.nways.ras.MessageLog getMsgLog(int, int, int)"),
	new Operation("ibm.nways.ras.TraceLog getTrcLog(int)"),
	new Operation("ibm.nways.ras.TraceLog getTrcLog(int, int)"),
	new Operation("ibm.nways.ras.TraceLog getTrcLog(int, int, int)"),
	new Operation("void process(com.ibm.ras.RASIEvent)")
    };
    
    /**
     * Expected interface hash for index-based calls; dispatch compares against the same literal
     * value, so the two must be kept equal.
     */
    private static final long interfaceHash = 7861100192885234379L;
    
    public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash)
	throws Exception
    {
	
	// a negative operation number means the method is identified by its hash
	int number = opnum;
	// Hash-based call: each known hash maps to one switch case. For example, a negative opnum with
	// hash 2142502456220222805 becomes case 0, getMsgLog(int). An unknown hash fails here with
	// UnmarshalException before the server object is touched.
	if (number < 0) {
	    if (hash == 2142502456220222805L)
		number = 0;
	    else if (hash == -8640511113747306387L)
		number = 1;
	    else if (hash == -7838655445795076619L)
		number = 2;
	    else if (hash == 4571500764231281303L)
		number = 3;
	    else if (hash == 708439150036694884L)
		number = 4;
	    else if (hash == 2614878083947310949L)
		number = 5;
	    else if (hash == 836997533040701510L)
		number = 6;
	    else
		throw new UnmarshalException("invalid method hash");
	} else {
	    // Index-based call: the hash must be the interface hash, otherwise
	    // SkeletonMismatchException. The index itself is range-checked only by the switch default.
	    if (hash != 7861100192885234379L)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	
	// Throws ClassCastException if obj does not implement LogService.
	LogService server = (LogService) obj;
	
	switch (number) {
	case 0: // getMsgLog(int) returns ibm.nways.ras.MessageLog
	{
	    int $param_int_1;
	    
	    // Primitive arguments are read as raw ints in the exact order the stub writes them.
	    try {
		java.io.DataInput in = theCall.getInputStream();
		$param_int_1 = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException
			("error unmarshalling arguments", e);
	    } finally {
		// Releasing the input stream in finally ends the argument phase even when reading fails.
		theCall.releaseInputStream();
	    }
	    
	    // Any exception from the server method leaves dispatch unchanged, before a result stream
	    // is opened.
	    ibm.nways.ras.MessageLog $result = server.getMsgLog($param_int_1);
	    
	    try {
		// Passing true marks a normal return; the returned object, which may be null, is
		// serialized to the caller.
		ObjectOutput out = theCall.getResultStream(true); 
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException
			("error marshalling return", e);
	    }
	    break;
	}

	case 1: // getMsgLog(int, int) returns ibm.nways.ras.MessageLog
	{
	    int $param_int_1;
	    int $param_int_2;
	    
	    try {
		java.io.DataInput in = theCall.getInputStream();
		$param_int_1 = in.readInt();
		// Reads the second int after the first, matching the stub's write order of maxSize, then
		// dayInterval.
		$param_int_2 = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException
			("error unmarshalling arguments", e);
	    } finally {
		theCall.releaseInputStream();
	    }
	    
	    ibm.nways.ras.MessageLog $result =
		server.getMsgLog($param_int_1, $param_int_2);
	    
	    try {
		ObjectOutput out = theCall.getResultStream(true); 
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException
			("error marshalling return", e);
	    }
	    break;
	}

	case 2: // getMsgLog(int, int, int) returns ibm.nways.ras.MessageLog
	{
	    int $param_int_1;
	    int $param_int_2;
	    int $param_int_3;
	    
	    try {
		java.io.DataInput in = theCall.getInputStream();
		$param_int_1 = in.readInt();
		$param_int_2 = in.readInt();
		// Three ints in stub order: startDay, endDay, maxSize. This differs from the two-argument
		// form, where maxSize comes first.
		$param_int_3 = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException
			("error unmarshalling arguments", e);
	    } finally {
		theCall.releaseInputStream();
	    }
	    
	    ibm.nways.ras.MessageLog $result =
		server.getMsgLog($param_int_1, $param_int_2, $param_int_3);
	    
	    try {
		ObjectOutput out = theCall.getResultStream(true); 
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException
			("error marshalling return", e);
	    }
	    break;
	}

	case 3: // getTrcLog(int) returns ibm.nways.ras.TraceLog
	{
	    int $param_int_1;
	    
	    try {
		java.io.DataInput in = theCall.getInputStream();
		$param_int_1 = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException
			("error unmarshalling arguments", e);
	    } finally {
		theCall.releaseInputStream();
	    }
	    
	    // Same pattern as case 0 but calls getTrcLog and returns a TraceLog.
	    ibm.nways.ras.TraceLog $result = server.getTrcLog($param_int_1);
	    
	    try {
		ObjectOutput out = theCall.getResultStream(true); 
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException
			("error marshalling return", e);
	    }
	    break;
	}

	case 4: // getTrcLog(int, int) returns ibm.nways.ras.TraceLog
	{
	    int $param_int_1;
	    int $param_int_2;
	    
	    try {
		java.io.DataInput in = theCall.getInputStream();
		$param_int_1 = in.readInt();
		$param_int_2 = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException
			("error unmarshalling arguments", e);
	    } finally {
		theCall.releaseInputStream();
	    }
	    
	    ibm.nways.ras.TraceLog $result =
		server.getTrcLog($param_int_1, $param_int_2);
	    
	    try {
		ObjectOutput out = theCall.getResultStream(true); 
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException
			("error marshalling return", e);
	    }
	    break;
	}

	case 5: // getTrcLog(int, int, int) returns ibm.nways.ras.TraceLog
	{
	    int $param_int_1;
	    int $param_int_2;
	    int $param_int_3;
	    
	    try {
		java.io.DataInput in = theCall.getInputStream();
		$param_int_1 = in.readInt();
		$param_int_2 = in.readInt();
		// Reads the same three-int layout as case 2: startDay, endDay, maxSize.
		$param_int_3 = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException
			("error unmarshalling arguments", e);
	    } finally {
		theCall.releaseInputStream();
	    }
	    
	    ibm.nways.ras.TraceLog $result =
		server.getTrcLog($param_int_1, $param_int_2, $param_int_3);
	    
	    try {
		ObjectOutput out = theCall.getResultStream(true); 
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException
			("error marshalling return", e);
	    }
	    break;
	}

	case 6: // process(com.ibm.ras.RASIEvent)
	{
	    com.ibm.ras.RASIEvent $param_RASIEvent_1;
	    
	    try {
		ObjectInput in = theCall.getInputStream();
		// The only object argument, so deserializing it can also fail with ClassNotFoundException;
		// both failures become UnmarshalException. A non-RASIEvent object fails the cast with
		// ClassCastException.
		$param_RASIEvent_1 = (com.ibm.ras.RASIEvent) in.readObject();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException
			("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
                throw new UnmarshalException
			("error unmarshalling arguments", e);
	    } finally {
		theCall.releaseInputStream();
	    }
	    
	    server.process($param_RASIEvent_1);
	    
	    try {
		// process returns nothing: the result stream is opened only to signal normal completion,
		// and nothing is written to it.
		theCall.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException
			("error marshalling return", e);
	    }
	    break;
	}

	// Reached only for a non-negative opnum above 6, because the hash mapping always yields 0 to
	// 6.
	default: throw new UnmarshalException("invalid method number");
	}
	
    }
    
    public Operation[] getOperations() {
	// Returns a copy of the array so callers cannot replace or reorder entries in the shared
	// static table.
	return (Operation[]) operations.clone();
    }
    
}
