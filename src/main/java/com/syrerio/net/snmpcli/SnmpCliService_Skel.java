/*
 * Receives remote calls for an SnmpCliService object on the server side and runs the matching
 * method. The RMI runtime calls dispatch with the target object, the open call and either an
 * operation index or a method hash. dispatch settles on one index, reads that method's arguments
 * from the call's input stream in signature order, releases the input, invokes the service and
 * writes the return value to the result stream. The operations table lists the ten signatures in
 * the same order as the switch cases, and getOperations hands out a copy of it. Read and write
 * failures become UnmarshalException or MarshalException, while exceptions thrown by the service
 * method itself pass out of dispatch unchanged.
 */
package com.syrerio.net.snmpcli;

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

public final class SnmpCliService_Skel implements Skeleton {
    /**
     * Order matters: the position of each entry is the opnum that dispatch switches on, and the
     * hash branch maps each method hash to that same position, so inserting or reordering entries
     * means renumbering both.
     */
    private static final Operation[] operations = {
	new Operation("java.lang.String bntRemotePing(java.lang.String, int, java.lang.String, java.lang.String, int, int, int)"),
	new Operation("java.lang.String bntSnmpBulkWalk(java.lang.String, java.lang.String, int, int, int, int, boolean, java.util.Vector, int, int)"),
	new Operation("java.lang.String bntSnmpGet(java.lang.String, java.lang.String, int, int, int, int, boolean, java.util.Vector)"),
	new Operation("java.lang.String bntSnmpGetBulk(java.lang.String, java.lang.String, int, int, int, int, boolean, java.util.Vector, int, int)"),
	new Operation("java.lang.String bntSnmpGetnext(java.lang.String, java.lang.String, int, int, int, int, boolean, java.util.Vector)"),
	new Operation("java.lang.String bntSnmpSet(java.lang.String, java.lang.String, int, int, int, int, boolean, java.util.Vector)"),
	new Operation("java.lang.String bntSnmpTrapSender(java.lang.String, java.lang.String, int, int, int, int, boolean, int, int, java.lang.String, byte[], int, java.util.Vector)"),
	new Operation("java.lang.String bntSnmpWalk(java.lang.String, java.lang.String, int, int, int, int, boolean, java.util.Vector)"),
	new Operation("void shutdown()"),
	new Operation("boolean status()")
    };

    /**
     * Checked against the caller's hash only when the caller names the method by index; a
     * different value means the caller was built against a different set of interface methods.
     */
    private static final long interfaceHash = -533106593765714965L;

    /**
     * Declared to throw Exception so that whatever a service method throws reaches the RMI
     * runtime, which reports it back to the caller.
     */
    public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash)
        throws java.lang.Exception
    {
	// A negative opnum means the caller identified the method by its per-method hash rather than
	// by index; each recognised hash is translated to the index of its entry in operations, and an
	// unknown hash ends the call before any argument is read.
	if (opnum < 0) {
	    if (hash == 649081781085020565L) {
		opnum = 0;
	    } else if (hash == 5212900445931048679L) {
		opnum = 1;
	    } else if (hash == 8452498806842923177L) {
		opnum = 2;
	    } else if (hash == -8312619302793511781L) {
		opnum = 3;
	    } else if (hash == 3625572336667520517L) {
		opnum = 4;
	    } else if (hash == -3294034468968436828L) {
		opnum = 5;
	    } else if (hash == -7734930562729007527L) {
		opnum = 6;
	    } else if (hash == 6560829463210958205L) {
		opnum = 7;
	    } else if (hash == -7207851917985848402L) {
		opnum = 8;
	    } else if (hash == -7234476169697930521L) {
		opnum = 9;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    // With an explicit index only the whole-interface hash is checked, so the index is taken
	    // as lining up with the operations table whenever that hash agrees.
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	
	// The cast fails with ClassCastException if the exported object does not implement
	// SnmpCliService; an index outside 0 to 9 that passed the interface check is rejected by the
	// default branch.
	SnmpCliService server = (SnmpCliService) obj;
	switch (opnum) {
	case 0: 
	{
	    String $param_String_1;
	    int $param_int_2;
	    String $param_String_3;
	    String $param_String_4;
	    int $param_int_5;
	    int $param_int_6;
	    int $param_int_7;
	    // Arguments must be read in exactly the types and order the caller wrote them, primitives
	    // with readInt and objects with readObject plus a cast; reading one out of order misaligns
	    // every later value.
	    try {
		ObjectInput in = theCall.getInputStream();
		$param_String_1 = (String) in.readObject();
		$param_int_2 = in.readInt();
		$param_String_3 = (String) in.readObject();
		$param_String_4 = (String) in.readObject();
		$param_int_5 = in.readInt();
		$param_int_6 = in.readInt();
		$param_int_7 = in.readInt();
	    } catch (IOException e0) {
		throw new UnmarshalException("error unmarshalling arguments", e0);
	    } catch (ClassNotFoundException e1) {
		throw new UnmarshalException("error unmarshalling arguments", e1);
	    } finally {
		// Releasing in finally frees the input side even when unmarshalling fails, and it happens
		// before the service method runs so the call can move on to writing the result.
		theCall.releaseInputStream();
	    }
	    // Runs the real service method; if it throws, the exception leaves dispatch here and no
	    // result stream is opened.
	    String $result = server.bntRemotePing($param_String_1, $param_int_2, $param_String_3, $param_String_4, $param_int_5, $param_int_6, $param_int_7);
	    try {
		// Passing true to getResultStream marks a normal return; the String result is written as
		// an object and may be null.
		ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e2) {
		throw new MarshalException("error marshalling return", e2);
	    }
	    break;
	}
	    
	// Same pattern as case 0 with ten arguments: two Strings, four ints, a boolean, a Vector and
	// two trailing ints; the Vector's elements arrive with whatever types the caller put in it.
	case 1: 
	{
	    String $param_String_1;
	    String $param_String_2;
	    int $param_int_3;
	    int $param_int_4;
	    int $param_int_5;
	    int $param_int_6;
	    boolean $param_boolean_7;
	    Vector $param_Vector_8;
	    int $param_int_9;
	    int $param_int_10;
	    try {
		ObjectInput in = theCall.getInputStream();
		$param_String_1 = (String) in.readObject();
		$param_String_2 = (String) in.readObject();
		$param_int_3 = in.readInt();
		$param_int_4 = in.readInt();
		$param_int_5 = in.readInt();
		$param_int_6 = in.readInt();
		$param_boolean_7 = in.readBoolean();
		$param_Vector_8 = (Vector) in.readObject();
		$param_int_9 = in.readInt();
		$param_int_10 = in.readInt();
	    } catch (IOException e0) {
		throw new UnmarshalException("error unmarshalling arguments", e0);
	    } catch (ClassNotFoundException e1) {
		throw new UnmarshalException("error unmarshalling arguments", e1);
	    } finally {
		theCall.releaseInputStream();
	    }
	    String $result = server.bntSnmpBulkWalk($param_String_1, $param_String_2, $param_int_3, $param_int_4, $param_int_5, $param_int_6, $param_boolean_7, $param_Vector_8, $param_int_9, $param_int_10);
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e2) {
		throw new MarshalException("error marshalling return", e2);
	    }
	    break;
	}
	
	// Eight-argument layout shared with cases 4, 5 and 7; only the service method called differs.
	case 2: 
	{
	    String $param_String_1;
	    String $param_String_2;
	    int $param_int_3;
	    int $param_int_4;
	    int $param_int_5;
	    int $param_int_6;
	    boolean $param_boolean_7;
	    Vector $param_Vector_8;
	    try {
		ObjectInput in = theCall.getInputStream();
		$param_String_1 = (String) in.readObject();
		$param_String_2 = (String) in.readObject();
		$param_int_3 = in.readInt();
		$param_int_4 = in.readInt();
		$param_int_5 = in.readInt();
		$param_int_6 = in.readInt();
		$param_boolean_7 = in.readBoolean();
		$param_Vector_8 = (Vector) in.readObject();
	    } catch (IOException e0) {
		throw new UnmarshalException("error unmarshalling arguments", e0);
	    } catch (ClassNotFoundException e1) {
		throw new UnmarshalException("error unmarshalling arguments", e1);
	    } finally {
		theCall.releaseInputStream();
	    }
	    String $result = server.bntSnmpGet($param_String_1, $param_String_2, $param_int_3, $param_int_4, $param_int_5, $param_int_6, $param_boolean_7, $param_Vector_8);
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e2) {
		throw new MarshalException("error marshalling return", e2);
	    }
	    break;
	}
	
	// Same argument layout as case 1, calling bntSnmpGetBulk instead of bntSnmpBulkWalk.
	case 3: 
	{
	    String $param_String_1;
	    String $param_String_2;
	    int $param_int_3;
	    int $param_int_4;
	    int $param_int_5;
	    int $param_int_6;
	    boolean $param_boolean_7;
	    Vector $param_Vector_8;
	    int $param_int_9;
	    int $param_int_10;
	    try {
		ObjectInput in = theCall.getInputStream();
		$param_String_1 = (String) in.readObject();
		$param_String_2 = (String) in.readObject();
		$param_int_3 = in.readInt();
		$param_int_4 = in.readInt();
		$param_int_5 = in.readInt();
		$param_int_6 = in.readInt();
		$param_boolean_7 = in.readBoolean();
		$param_Vector_8 = (Vector) in.readObject();
		$param_int_9 = in.readInt();
		$param_int_10 = in.readInt();
	    } catch (IOException e0) {
		throw new UnmarshalException("error unmarshalling arguments", e0);
	    } catch (ClassNotFoundException e1) {
		throw new UnmarshalException("error unmarshalling arguments", e1);
	    } finally {
		theCall.releaseInputStream();
	    }
	    String $result = server.bntSnmpGetBulk($param_String_1, $param_String_2, $param_int_3, $param_int_4, $param_int_5, $param_int_6, $param_boolean_7, $param_Vector_8, $param_int_9, $param_int_10);
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e2) {
		throw new MarshalException("error marshalling return", e2);
	    }
	    break;
	}
	
	// Eight-argument layout again, ending in bntSnmpGetnext.
	case 4: 
	{
	    String $param_String_1;
	    String $param_String_2;
	    int $param_int_3;
	    int $param_int_4;
	    int $param_int_5;
	    int $param_int_6;
	    boolean $param_boolean_7;
	    Vector $param_Vector_8;
	    try {
		ObjectInput in = theCall.getInputStream();
		$param_String_1 = (String) in.readObject();
		$param_String_2 = (String) in.readObject();
		$param_int_3 = in.readInt();
		$param_int_4 = in.readInt();
		$param_int_5 = in.readInt();
		$param_int_6 = in.readInt();
		$param_boolean_7 = in.readBoolean();
		$param_Vector_8 = (Vector) in.readObject();
	    } catch (IOException e0) {
		throw new UnmarshalException("error unmarshalling arguments", e0);
	    } catch (ClassNotFoundException e1) {
		throw new UnmarshalException("error unmarshalling arguments", e1);
	    } finally {
		theCall.releaseInputStream();
	    }
	    String $result = server.bntSnmpGetnext($param_String_1, $param_String_2, $param_int_3, $param_int_4, $param_int_5, $param_int_6, $param_boolean_7, $param_Vector_8);
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e2) {
		throw new MarshalException("error marshalling return", e2);
	    }
	    break;
	}
	
	// Eight-argument layout again, ending in bntSnmpSet.
	case 5: 
	{
	    String $param_String_1;
	    String $param_String_2;
	    int $param_int_3;
	    int $param_int_4;
	    int $param_int_5;
	    int $param_int_6;
	    boolean $param_boolean_7;
	    Vector $param_Vector_8;
	    try {
		ObjectInput in = theCall.getInputStream();
		$param_String_1 = (String) in.readObject();
		$param_String_2 = (String) in.readObject();
		$param_int_3 = in.readInt();
		$param_int_4 = in.readInt();
		$param_int_5 = in.readInt();
		$param_int_6 = in.readInt();
		$param_boolean_7 = in.readBoolean();
		$param_Vector_8 = (Vector) in.readObject();
	    } catch (IOException e0) {
		throw new UnmarshalException("error unmarshalling arguments", e0);
	    } catch (ClassNotFoundException e1) {
		throw new UnmarshalException("error unmarshalling arguments", e1);
	    } finally {
		theCall.releaseInputStream();
	    }
	    String $result = server.bntSnmpSet($param_String_1, $param_String_2, $param_int_3, $param_int_4, $param_int_5, $param_int_6, $param_boolean_7, $param_Vector_8);
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e2) {
		throw new MarshalException("error marshalling return", e2);
	    }
	    break;
	}
	
	// The longest layout, thirteen arguments: after the common String, String, four ints and
	// boolean come two ints, a String, a byte array, another int and the Vector, in that order.
	case 6: 
	{
	    String $param_String_1;
	    String $param_String_2;
	    int $param_int_3;
	    int $param_int_4;
	    int $param_int_5;
	    int $param_int_6;
	    boolean $param_boolean_7;
	    int $param_int_8;
	    int $param_int_9;
	    String $param_String_10;
	    byte[] $param_arrayOf_byte_11;
	    int $param_int_12;
	    Vector $param_Vector_13;
	    try {
		ObjectInput in = theCall.getInputStream();
		$param_String_1 = (String) in.readObject();
		$param_String_2 = (String) in.readObject();
		$param_int_3 = in.readInt();
		$param_int_4 = in.readInt();
		$param_int_5 = in.readInt();
		$param_int_6 = in.readInt();
		$param_boolean_7 = in.readBoolean();
		$param_int_8 = in.readInt();
		$param_int_9 = in.readInt();
		$param_String_10 = (String) in.readObject();
		// Arrays travel as serialized objects, so the byte array is read with readObject and a
		// cast rather than a primitive read.
		$param_arrayOf_byte_11 = (byte[]) in.readObject();
		$param_int_12 = in.readInt();
		$param_Vector_13 = (Vector) in.readObject();
	    } catch (IOException e0) {
		throw new UnmarshalException("error unmarshalling arguments", e0);
	    } catch (ClassNotFoundException e1) {
		throw new UnmarshalException("error unmarshalling arguments", e1);
	    } finally {
		theCall.releaseInputStream();
	    }
	    String $result = server.bntSnmpTrapSender($param_String_1, $param_String_2, $param_int_3, $param_int_4, $param_int_5, $param_int_6, $param_boolean_7, $param_int_8, $param_int_9, $param_String_10, $param_arrayOf_byte_11, $param_int_12, $param_Vector_13);
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e2) {
		throw new MarshalException("error marshalling return", e2);
	    }
	    break;
	}
	
	// Eight-argument layout again, ending in bntSnmpWalk.
	case 7: 
	{
	    String $param_String_1;
	    String $param_String_2;
	    int $param_int_3;
	    int $param_int_4;
	    int $param_int_5;
	    int $param_int_6;
	    boolean $param_boolean_7;
	    Vector $param_Vector_8;
	    try {
		ObjectInput in = theCall.getInputStream();
		$param_String_1 = (String) in.readObject();
		$param_String_2 = (String) in.readObject();
		$param_int_3 = in.readInt();
		$param_int_4 = in.readInt();
		$param_int_5 = in.readInt();
		$param_int_6 = in.readInt();
		$param_boolean_7 = in.readBoolean();
		$param_Vector_8 = (Vector) in.readObject();
	    } catch (IOException e0) {
		throw new UnmarshalException("error unmarshalling arguments", e0);
	    } catch (ClassNotFoundException e1) {
		throw new UnmarshalException("error unmarshalling arguments", e1);
	    } finally {
		theCall.releaseInputStream();
	    }
	    String $result = server.bntSnmpWalk($param_String_1, $param_String_2, $param_int_3, $param_int_4, $param_int_5, $param_int_6, $param_boolean_7, $param_Vector_8);
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e2) {
		throw new MarshalException("error marshalling return", e2);
	    }
	    break;
	}
	
	// Takes no arguments, so the input is released at once; the result stream is still opened
	// after shutdown returns because that is what tells the caller the void call completed
	// normally.
	case 8: 
	    theCall.releaseInputStream();
	    server.shutdown();
	    try {
		ObjectOutput out = theCall.getResultStream(true);
	    } catch (IOException e2) {
		throw new MarshalException("error marshalling return", e2);
	    }
	    break;
	    
	// Also takes no arguments; the boolean is written with writeBoolean, matching how a primitive
	// return is read back.
	case 9: 
	    theCall.releaseInputStream();
	    boolean $result = server.status();
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		out.writeBoolean($result);
	    } catch (IOException e2) {
		throw new MarshalException("error marshalling return", e2);
	    }
	    break;
	    
	// Reached when an explicit index is out of range even though the interface hash matched.
	default: 
	    throw new UnmarshalException("invalid method number");
	}
    }
    
    /**
     * Returns a copy so callers cannot replace entries in the shared static table that fixes the
     * opnum numbering.
     */
    public Operation[] getOperations() {
	return (Operation[]) operations.clone();
    }
}
