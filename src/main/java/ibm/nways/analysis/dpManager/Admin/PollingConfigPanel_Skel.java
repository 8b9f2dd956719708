/*
 * Serves remote calls on a PollingConfigPanel. It checks the method hash or the interface hash,
 * reads the one int argument from the call, passes it to setProgressPercent, and then opens an
 * empty result stream to report that the call returned normally.
 */
package ibm.nways.analysis.dpManager.Admin;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class PollingConfigPanel_Skel
    implements Skeleton
{
    private static final long interfaceHash = -7619283653022602444L;

    private static final Operation[] operations = {
	new Operation("void setProgressPercent(int)")
    };
    
    public Operation[] getOperations() {
	// The static array is shared, so callers get a copy and cannot change the operation table.
	return (Operation[]) operations.clone();
    }

    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	// A negative opnum means the method is named by its hash alone, and only the one known hash
	// maps to operation 0. A non-negative opnum is accepted only when the interface hash matches.
	if (opnum < 0) {
	    if (hash == -4244825709901477253L) {
		opnum = 0;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}

	PollingConfigPanel server = (PollingConfigPanel) obj;
	switch (opnum) {
	case 0:
	{
		int result1;

		// begin unmarshalling arguments
		try {
			java.io.ObjectInput in = call.getInputStream();
			result1 = in.readInt();
		}
		catch (IOException e) {
			throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
			// The input stream is released before the server method runs, whether or not the
			// argument could be read.
			call.releaseInputStream();
		}
		// end unmarshalling arguments

		server.setProgressPercent(result1);
	

		// begin marshalling results
		try {
			// The method returns void, so a success result stream is opened and nothing is written
			// to it.
			java.io.ObjectOutput out = call.getResultStream(true);
		}
		catch (IOException e) {
			throw new MarshalException("error marshalling return", e);
		}
		// end marshalling results
	}
	break;
	
    default:
	throw new UnmarshalException("invalid method number");
	}
    }
}
