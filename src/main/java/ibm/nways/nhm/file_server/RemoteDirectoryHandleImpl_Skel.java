/*
 * RMI skeleton that routes incoming calls to a RemoteDirectoryHandleImpl. It resolves the
 * operation from either opnum or a method hash, reads the arguments from the call's input stream,
 * invokes the method, and writes any Vector result back. Operation numbers 0 to 2 follow the order
 * of the operations array.
 */
package ibm.nways.nhm.file_server;

import java.io.FilenameFilter;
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

public final class
RemoteDirectoryHandleImpl_Skel
implements Skeleton
{
	private static final Operation[] operations = {
		new Operation("void createDirectory(java.lang.String)"),
		new Operation("java.util.Vector list(java.io.FilenameFilter, boolean)"),
		new Operation("java.util.Vector list(boolean)")
	};

	private static final long interfaceHash = -9214040006097224685L;

	@Override
	public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
			throws Exception {
		// A negative opnum means the caller named the method by hash; otherwise the number is used
		// and the whole interface hash must match.
		if (opnum < 0) {
			if (hash == 6580023548964887151L) {
				opnum = 0;
			} else if (hash == -3145005848636813261L) {
				opnum = 1;
			} else if (hash == -7208434652432165754L) {
				opnum = 2;
			} else {
				throw new UnmarshalException("invalid method hash");
			}
		} else {
			if (hash != interfaceHash) {
				throw new SkeletonMismatchException("interface hash mismatch");
			}
		}
		RemoteDirectoryHandleImpl server = (RemoteDirectoryHandleImpl) obj;
		switch (opnum) {
		case 0: {
			String arg0;
			try {
				ObjectInput in = call.getInputStream();
				arg0 = (String) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				// The input stream is released in finally, before the method runs, even when
				// reading fails.
				call.releaseInputStream();
			}
			
			// Exceptions thrown here leave dispatch directly, so the RMI runtime reports them to
			// the caller.
			server.createDirectory(arg0);
			
			try {
				// The result is void, so only a normal-return stream is opened and nothing is
				// written.
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		break;
		case 1: {
			FilenameFilter arg0;
			boolean arg1;
			try {
				ObjectInput in = call.getInputStream();
				arg0 = (FilenameFilter) in.readObject();
				arg1 = in.readBoolean();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			
			Vector result = server.list(arg0, arg1);
			
			try {
				ObjectOutput out = call.getResultStream(true);
				// The Vector is serialized together with its FileInfo elements.
				out.writeObject(result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		break;
		case 2: {
			boolean arg0;
			try {
				ObjectInput in = call.getInputStream();
				arg0 = in.readBoolean();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			
			Vector result = server.list(arg0);
			
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		break;
		default:
			throw new UnmarshalException("invalid method number");
		}
	}

	@Override
	public Operation[] getOperations() {
		// Returns a copy so that callers cannot change the shared static array.
		return operations.clone();
	}
	
}
