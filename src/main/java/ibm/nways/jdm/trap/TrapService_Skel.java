/*
 * Dispatches incoming remote calls to a TrapService. Each call is mapped to one of four
 * operations, either by method hash or by operation number checked against the interface hash. The
 * arguments are read from the call's input stream, the TrapService method is invoked, and a normal
 * reply is written, carrying a value only for getStatistics. Operation indexes and hashes must
 * agree with TrapService_Stub.
 */
package ibm.nways.jdm.trap;

public final class TrapService_Skel implements java.rmi.server.Skeleton {
    /**
     * An entry's position in this array is the operation number that both the stub and this
     * dispatcher use.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void addOrReplaceRule(java.lang.String, ibm.nways.jdm.trap.TrapHandler, ibm.nways.jdm.trap.TrapInfo)"),
	new java.rmi.server.Operation("void deleteRule(java.lang.String)"),
	new java.rmi.server.Operation("int getStatistics()[]"),
	new java.rmi.server.Operation("void processSnmpTrap(ibm.nways.jdm.snmp.SnmpTrap, java.lang.Object)")
    };
    
    /**
     * Must equal the stub's interfaceHash; calls that identify their operation by number are
     * checked against it.
     */
    private static final long interfaceHash = -6232115142550745361L;
    
    /**
     * Returns a copy so that callers cannot change the shared static array.
     */
    public java.rmi.server.Operation[] getOperations() {
	return (java.rmi.server.Operation[]) operations.clone();
    }
    
    public void dispatch(java.rmi.Remote objLocal,
                         java.rmi.server.RemoteCall call, int opnum, long hash)
	throws Exception
    {
	int selectedOp;
	// A negative opnum means the caller identified the method by its hash, and each known hash
	// selects one operation index. Any other hash is rejected.
	if (opnum < 0) {
	    if (hash == -7271474828372471199L) {
                selectedOp = 0;
            } else if (hash == -4309589417737049347L) {
                selectedOp = 1;
            } else if (hash == 5002902907630585575L) {
                selectedOp = 2;
            } else if (hash == 9208379774879191411L) {
                selectedOp = 3;
            } else {
                throw new java.rmi.UnmarshalException("invalid method hash");
            }
        } else {
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	    selectedOp = opnum;
        }
	// Assumes the target object is a TrapService; any other type causes a ClassCastException.
	TrapService impl = (TrapService) objLocal;
	switch (selectedOp) {
        case 0:
	    {
		String aRule;
                ibm.nways.jdm.trap.TrapHandler aHandler;
                ibm.nways.jdm.trap.TrapInfo aInfo;
		// Arguments are read in the same order the stub writes them. IO or class-loading failures
		// become UnmarshalException, and the input stream is released in every case before the
		// method runs.
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    aRule = (String) in.readObject();
		    aHandler = (ibm.nways.jdm.trap.TrapHandler)
                        in.readObject();
		    aInfo = (ibm.nways.jdm.trap.TrapInfo)
			in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
                // Any exception from the service method leaves dispatch before a reply is started.
                impl.addOrReplaceRule(aRule, aHandler, aInfo);
		try {
                    // getResultStream(true) marks a normal return; void operations write nothing
                    // after it.
                    java.io.ObjectOutput out =
                        call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException
                        ("error marshalling return", e);
                }
                break;
            }
	case 1:
	    {
		String handle;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    handle = (String) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
                impl.deleteRule(handle);
		try {
                    java.io.ObjectOutput out =
                        call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException
                        ("error marshalling return", e);
                }
                break;
            }
	case 2:
	    {
		// getStatistics takes no arguments, so the input stream is released immediately.
		call.releaseInputStream();
		int[] $result = impl.getStatistics();
		try {
		    java.io.ObjectOutput out =
			call.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException
			("error marshalling return", e);
		}
		break;
            }
	case 3:
	    {
		ibm.nways.jdm.snmp.SnmpTrap trap;
		Object userData;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    trap = (ibm.nways.jdm.snmp.SnmpTrap)
			in.readObject();
		    // userData is read as a plain Object, so any serializable type is accepted.
		    userData = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
                impl.processSnmpTrap(trap, userData);
		try {
                    java.io.ObjectOutput out =
                        call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException
                        ("error marshalling return", e);
                }
                break;
            }
	default:
	    // Only operation numbers 0 to 3 are valid.
	    throw new java.rmi.UnmarshalException("invalid method number");
        }
    }
}
