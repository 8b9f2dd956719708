/*
 * RMI skeleton that routes calls to a RemoteFileServerImpl for getDirectory, getInStream and
 * getOutStream. Each case reads its arguments in the order the caller wrote them, releases the
 * input stream, calls the server, and writes the returned handle. The operation is chosen by
 * method hash when opnum is negative, and by number after an interface hash check otherwise.
 */
package ibm.nways.nhm.file_server;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class
RemoteFileServerImpl_Skel
implements Skeleton
{

	private static final Operation[] operations = {
		new Operation("ibm.nways.nhm.file_server.RemoteDirectoryHandle getDirectory(java.lang.String)"),
		new Operation("ibm.nways.nhm.file_server.RemoteInputHandle getInStream(java.lang.String)"),
		new Operation("ibm.nways.nhm.file_server.RemoteOutputHandle getOutStream(java.lang.String, boolean)")
	};

	/**
	 * Must match the hash the caller sends whenever it names the operation by number.
	 */
	private static final long interfaceHash = 5385746797794526911L;

	@Override
	public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
			throws Exception {
		if (opnum < 0) {
			if (hash == 2236789368966439223L) {
				opnum = 0;
			} else if (hash == -6352735250736868662L) {
				opnum = 1;
			} else if (hash == 3225646727899194160L) {
				opnum = 2;
			} else {
				throw new UnmarshalException("invalid method hash");
			}
		} else {
			if (hash != interfaceHash) {
				throw new SkeletonMismatchException("interface hash mismatch");
			}
		}
		
		RemoteFileServerImpl server = (RemoteFileServerImpl) obj;
		switch (opnum) {
		case 0: {
			String arg0;
			try {
				ObjectInput in = call.getInputStream();
				// Sets a deserialization filter so that the path argument can only be a String.
				restrictToString(in);
				arg0 = (String) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			
			RemoteDirectoryHandle result = server.getDirectory(arg0);
			
			try {
				ObjectOutput out = call.getResultStream(true);
				// The handle is an exported remote object, so RMI marshals its stub instead of the
				// object itself.
				out.writeObject(result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		break;
		case 1: {
			String arg0;
			try {
				ObjectInput in = call.getInputStream();
				arg0 = (String) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			
			RemoteInputHandle result = server.getInStream(arg0);
			
			try {
				ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		}
		break;
		case 2: {
			String arg0;
			boolean arg1;
			try {
				ObjectInput in = call.getInputStream();
				arg0 = (String) in.readObject();
				// The boolean is read as a primitive after the string, in the same order the
				// caller wrote them.
				arg1 = in.readBoolean();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			RemoteOutputHandle result = server.getOutStream(arg0, arg1);
			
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

	/**
	 * serialClass is null for checks that are not about a class, such as depth or reference
	 * counts, and those stay UNDECIDED so other limits decide. Any class other than String is
	 * REJECTED, which makes readObject throw an IOException that the case turns into an
	 * UnmarshalException.
	 */
	private static void restrictToString(ObjectInput in) {
		((ObjectInputStream) in).setObjectInputFilter(info -> {
			Class<?> c = info.serialClass();
			return (c == null || c == String.class)
					? ObjectInputFilter.Status.UNDECIDED
					: ObjectInputFilter.Status.REJECTED;
		});
	}

	@Override
	public Operation[] getOperations() {
		return operations.clone();
	}
	
}
