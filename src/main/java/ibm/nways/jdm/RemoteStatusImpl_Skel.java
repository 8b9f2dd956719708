/*
 * Serves incoming Java RMI calls on a RemoteStatusImpl through the skeleton protocol. It works out
 * which of the sixteen remote methods is wanted and reads its arguments from the call's input
 * stream. It then invokes that method on the server object and writes any return value to the
 * call's result stream. Every case follows the same order: unmarshal the arguments, release the
 * input stream, call the server, then open the result stream. Failures while reading become
 * UnmarshalException and failures while writing become MarshalException. Exceptions thrown by the
 * server method itself pass out of dispatch unwrapped.
 */
package ibm.nways.jdm;

import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class RemoteStatusImpl_Skel implements Skeleton {

	/**
	 * Compared against the hash that accompanies a non-negative operation number. A mismatch means
	 * the caller was built against a different version of the remote interface, so its numbers
	 * cannot be trusted.
	 */
	private static final long interfaceHash = 8972749939665949059L;
	/**
	 * The position of each entry is the operation number used by the switch in dispatch.
	 * Reordering or inserting entries means changing both the hash translation and the case
	 * numbers together.
	 */
	private static final Operation[] operations = new Operation[] {
		new Operation("void addWatcher(ibm.nways.jdm.RemoteWatcher)"),
		new Operation("ibm.nways.jdm.StatusType check()"),
		new Operation("int countWatchers()"),
		new Operation("void deleteWatcher(ibm.nways.jdm.RemoteWatcher)"),
		new Operation("void deleteWatchers()"),
		new Operation("ibm.nways.jdm.I18NString getExplanation()"),
		new Operation("ibm.nways.jdm.I18NString getName()"),
		new Operation("ibm.nways.jdm.StatusData getStatusData()"),
		new Operation("ibm.nways.jdm.StatusType getStatusType()"),
		new Operation("boolean hasChanged()"),
		new Operation("void notifyWatchers()"),
		new Operation("void notifyWatchers(java.lang.Object)"),
		new Operation("void setExplanation(ibm.nways.jdm.I18NString)"),
		new Operation("void setName(ibm.nways.jdm.I18NString)"),
		new Operation("void setStatusType(ibm.nways.jdm.StatusType, ibm.nways.jdm.I18NString)"),
		new Operation("void setStatusType(ibm.nways.jdm.StatusType, ibm.nways.jdm.I18NString, boolean)")
	};

	@Override
	public Operation[] getOperations() {
		// Returns a copy so that callers cannot replace or reorder entries in the shared static
		// table.
		return operations.clone();
	}

	/**
	 * The object passed in must be a RemoteStatusImpl, or the cast below fails with
	 * ClassCastException. Example: opnum -1 with hash 1725855924123202552L is rewritten to 0,
	 * which reads one RemoteWatcher and calls addWatcher.
	 */
	@Override
	public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
			throws Exception {
		// A negative operation number means the caller identifies the method by its hash
		if (opnum < 0) {
			// Each recognised hash is rewritten to the index of its entry in operations, in the
			// same order as the table. An unknown hash is rejected before the server object is
			// touched.
			if (hash == 1725855924123202552L) {
				opnum = 0;
			} else if (hash == 5741398505279456223L) {
				opnum = 1;
			} else if (hash == -7102622978059913273L) {
				opnum = 2;
			} else if (hash == -4437316462808881822L) {
				opnum = 3;
			} else if (hash == 9092498795628685687L) {
				opnum = 4;
			} else if (hash == 2913834059210630022L) {
				opnum = 5;
			} else if (hash == -8647046077327217623L) {
				opnum = 6;
			} else if (hash == -8220995082365404093L) {
				opnum = 7;
			} else if (hash == -8315792618506651857L) {
				opnum = 8;
			} else if (hash == 2989615881702060358L) {
				opnum = 9;
			} else if (hash == -415271422530020307L) {
				opnum = 10;
			} else if (hash == 7039089270807314601L) {
				opnum = 11;
			} else if (hash == 6141220290846214203L) {
				opnum = 12;
			} else if (hash == 7623020475571005083L) {
				opnum = 13;
			} else if (hash == -6812369649323585950L) {
				opnum = 14;
			} else if (hash == 3467355809932843101L) {
				opnum = 15;
			} else {
				throw new UnmarshalException("invalid method hash");
			}
		} else {
			// Only numbered calls are checked here. Numbers above 15 that arrive with the correct
			// interface hash still fall through to the default case.
			if (hash != interfaceHash)
				throw new SkeletonMismatchException("interface hash mismatch");
		}
		RemoteStatusImpl server = (RemoteStatusImpl) obj;
		switch (opnum) {
		case 0: {
			RemoteWatcher watcher;
			try {
				// The finally block releases the input stream whether or not reading succeeded, so
				// the stream is always freed before the server method runs.
				watcher = (RemoteWatcher) call.getInputStream().readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			// Called outside the try blocks, so an exception thrown by the server is not
			// misreported as a marshalling error.
			server.addWatcher(watcher);
			try {
				// Nothing is written for a void method, but the result stream must still be
				// opened. The true flag tells the caller the call returned normally rather than
				// with an exception.
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 1: {
			// Methods with no arguments release the input stream at once, before calling the
			// server.
			call.releaseInputStream();
			StatusType checkedType = server.check();
			try {
				// The returned value is serialised as an object, so any serialisable StatusType,
				// including null, is sent as-is.
				call.getResultStream(true).writeObject(checkedType);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 2: {
			call.releaseInputStream();
			int watcherCount = server.countWatchers();
			try {
				// The count is written as a primitive int, not as an object. The caller must read
				// it back with a matching primitive read.
				call.getResultStream(true).writeInt(watcherCount);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 3: {
			RemoteWatcher watcher;
			try {
				watcher = (RemoteWatcher) call.getInputStream().readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.deleteWatcher(watcher);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 4: {
			call.releaseInputStream();
			server.deleteWatchers();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 5: {
			call.releaseInputStream();
			I18NString explanation = server.getExplanation();
			try {
				call.getResultStream(true).writeObject(explanation);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 6: {
			call.releaseInputStream();
			I18NString name = server.getName();
			try {
				call.getResultStream(true).writeObject(name);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 7: {
			call.releaseInputStream();
			StatusData statusData = server.getStatusData();
			try {
				call.getResultStream(true).writeObject(statusData);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 8: {
			call.releaseInputStream();
			StatusType statusType = server.getStatusType();
			try {
				call.getResultStream(true).writeObject(statusType);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 9: {
			call.releaseInputStream();
			boolean changed = server.hasChanged();
			try {
				// Written as a primitive boolean, like the int in case 2.
				call.getResultStream(true).writeBoolean(changed);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 10: {
			call.releaseInputStream();
			server.notifyWatchers();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 11: {
			Object argument;
			try {
				// Read without a cast, so any deserialisable object is accepted. This overload is
				// told apart from case 10 only by its operation number or hash.
				argument = call.getInputStream().readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.notifyWatchers(argument);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 12: {
			I18NString newExplanation;
			try {
				newExplanation = (I18NString) call.getInputStream().readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.setExplanation(newExplanation);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 13: {
			I18NString newName;
			try {
				newName = (I18NString) call.getInputStream().readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.setName(newName);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 14: {
			StatusType newType;
			I18NString newExplanation;
			try {
				// Both arguments come from the same stream in declaration order, type first and
				// explanation second, which must match the order the caller wrote them.
				ObjectInput input = call.getInputStream();
				newType = (StatusType) input.readObject();
				newExplanation = (I18NString) input.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.setStatusType(newType, newExplanation);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		case 15: {
			StatusType newType;
			I18NString newExplanation;
			boolean flagValue;
			try {
				ObjectInput input = call.getInputStream();
				newType = (StatusType) input.readObject();
				newExplanation = (I18NString) input.readObject();
				// The flag is read as a primitive boolean after the two objects. Swapping these
				// reads would misread the stream.
				flagValue = input.readBoolean();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			server.setStatusType(newType, newExplanation, flagValue);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}
		default:
			// Reached only by an explicit operation number of 16 or more that carries the correct
			// interface hash. Hash-based calls are resolved or rejected earlier.
			throw new UnmarshalException("invalid method number");
		}
	}
}
