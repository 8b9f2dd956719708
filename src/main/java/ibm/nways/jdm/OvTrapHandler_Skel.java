/*
 * Server-side dispatcher for OvTrapHandler's five remote methods. It picks the operation either
 * from an operation number, checked against interfaceHash, or from a per-method hash. It then
 * unmarshals any argument, calls the method on the OvTrapHandler and marshals the result.
 * Operation numbers 0 to 4 follow the order of the operations array and match the numbers
 * OvTrapHandler_Stub sends.
 */
package ibm.nways.jdm;

public final class OvTrapHandler_Skel implements java.rmi.server.Skeleton {
	/**
	 * Must equal the stub's interfaceHash; a mismatch is rejected with SkeletonMismatchException.
	 */
	private static final long interfaceHash = -8317553140256123078L;

	private static final java.rmi.server.Operation[] operations = {
	    new java.rmi.server.Operation("boolean deregisterForTraps(ibm.nways.jdm.OvRemoteTrapListenerInterface)"),
	    new java.rmi.server.Operation("java.lang.String getVersion()"),
	    new java.rmi.server.Operation("boolean registerForTraps(ibm.nways.jdm.OvRemoteTrapListenerInterface)"),
	    new java.rmi.server.Operation("void startTrapHandler()"),
	    new java.rmi.server.Operation("void stopTrapHandler()")
	};
	
	public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
			throws Exception {
		if (opnum < 0) {
			// Each hash is the one OvTrapHandler_Stub passes to ref.invoke for that method; for
			// example, the getVersion hash selects operation 1.
			if (hash == -5290598102538172644L) 	opnum = 0;
			else
			if (hash == -8081107751519807347L) 	opnum = 1;
			else
			if (hash == -1305573603944452721L) 	opnum = 2;
			else
			if (hash == 1071446279301888366L) 	opnum = 3;
			else
			if (hash == 5817963522750995647L) 	opnum = 4;
			else
				throw new java.rmi.UnmarshalException("invalid method hash");
		} else {
			if (hash != interfaceHash)
				throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
		}
		
		// obj must be an OvTrapHandler; any other remote object fails this cast.
		OvTrapHandler server = (OvTrapHandler) obj;
		switch (opnum) {
		case 0:
		{
			OvRemoteTrapListenerInterface $param_ibm$nways$jdm$OvRemoteTrapListenerInterface_0;
			try {
				java.io.ObjectInput in = call.getInputStream();
				$param_ibm$nways$jdm$OvRemoteTrapListenerInterface_0 = (OvRemoteTrapListenerInterface) in.readObject();
			} catch (java.io.IOException e) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
			} finally {
				// Released in finally, so the input is freed even when reading the listener fails.
				call.releaseInputStream();
			}
			boolean result = server.deregisterForTraps($param_ibm$nways$jdm$OvRemoteTrapListenerInterface_0);
			try {
				java.io.ObjectOutput out = call.getResultStream(true);
				out.writeBoolean(result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling return", e);
			}
			break;
		}
		
		case 1:
		{
			// No arguments to read, so the input is released at once.
			call.releaseInputStream();
			String result = server.getVersion();
			try {
				java.io.ObjectOutput out = call.getResultStream(true);
				// The String goes out with writeObject and the stub reads it with readObject,
				// while the boolean results use writeBoolean and readBoolean; each pair must
				// match.
				out.writeObject(result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling return", e);
			}
			break;
		}
		
		case 2:
		{
			OvRemoteTrapListenerInterface $param_ibm$nways$jdm$OvRemoteTrapListenerInterface_0;
			try {
				java.io.ObjectInput in	= call.getInputStream();
				$param_ibm$nways$jdm$OvRemoteTrapListenerInterface_0 = (OvRemoteTrapListenerInterface) in.readObject();
			} catch (java.io.IOException e) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			boolean result = server.registerForTraps($param_ibm$nways$jdm$OvRemoteTrapListenerInterface_0);
			try {
				java.io.ObjectOutput out = call.getResultStream(true);
				out.writeBoolean(result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling return", e);
			}
			break;
		}
		
		case 3:
		{
			call.releaseInputStream();
			server.startTrapHandler();
			try {
				// A void method still opens the result stream, so the caller gets a normal return
				// with no value.
				call.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling return", e);
			}
			break;
		}
		
		case 4:
		{
			call.releaseInputStream();
			server.stopTrapHandler();
			try {
				call.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling return", e);
			}
			break;
		}
		
		// Any operation number outside 0 to 4 is rejected.
		default:
			throw new java.rmi.UnmarshalException("invalid method number");
		}
	}

	public java.rmi.server.Operation[] getOperations() {
	    return (java.rmi.server.Operation[]) operations.clone();
	}
}
