/*
 * Server-side dispatcher for OvTrapHandlerClient's one remote method: it reads the SnmpTrap
 * argument, calls trapReceived on the exported client and writes back the boolean result.
 */
package ibm.nways.jdm;

import ibm.nways.jdm.snmp.SnmpTrap;

public final class OvTrapHandlerClient_Skel implements java.rmi.server.Skeleton {
	private static final long interfaceHash = -4173020666615016431L;

	private static final java.rmi.server.Operation[] operations = {
	    new java.rmi.server.Operation("boolean trapReceived(ibm.nways.jdm.snmp.SnmpTrap)")
	};
	
	public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
			throws Exception {
		// A negative opnum means the caller names the method by its method hash instead of an
		// operation number; the only accepted hash maps to operation 0.
		if (opnum < 0) {
			if (hash != 4592781155311908485L)
				throw new java.rmi.UnmarshalException("invalid method hash");
			opnum = 0;
		} else {
			if (hash != interfaceHash)
				throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
		}
		
		OvTrapHandlerClient server = (OvTrapHandlerClient) obj;
		switch (opnum) {
		case 0:
		{
			SnmpTrap $param_SnmpTrap_0;
			try {
				java.io.ObjectInput in = call.getInputStream();
				$param_SnmpTrap_0 = (SnmpTrap) in.readObject();
			} catch (java.io.IOException e) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
			} finally {
				// Released in finally, so the input is freed even when unmarshalling fails, and
				// before the method runs.
				call.releaseInputStream();
			}
			boolean result = server.trapReceived($param_SnmpTrap_0);
			try {
				java.io.ObjectOutput out = call.getResultStream(true);
				out.writeBoolean(result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling return", e);
			}
			break;
		}
		default:
			throw new java.rmi.UnmarshalException("invalid method number");
		}
	}

	public java.rmi.server.Operation[] getOperations() {
	    // Returns a copy so callers cannot change the shared array.
	    return (java.rmi.server.Operation[]) operations.clone();
	}
}
