/*
 * Server-side RMI skeleton that takes an incoming remote call on the license service, runs the
 * matching method on the server object and sends the result back. dispatch first picks the
 * operation. When opnum is negative it uses the per-method hash. Otherwise it uses opnum itself,
 * after checking the interface hash. It then reads any arguments from the call's input stream,
 * releases that stream, invokes the server method, and opens the result stream to write the return
 * value.
 */
package ibm.nways.jdm.license;

public final class LicenseService_Skel
    implements java.rmi.server.Skeleton
{
    /**
     * Signatures listed in the same order as the case numbers in dispatch (index 6 is the
     * two-argument reserveLicense), so this table and the switch must be kept aligned when either
     * changes.
     */
    private static final java.rmi.server.Operation operations[] = {
	new java.rmi.server.Operation("int getCount(java.lang.String)"),
	new java.rmi.server.Operation("java.util.Date getExpirationDate(java.lang.String)"),
	new java.rmi.server.Operation("java.util.Vector getLicenseInfoList()"),
	new java.rmi.server.Operation("int getRegistrationStatus(java.lang.String)"),
	new java.rmi.server.Operation("java.lang.String getVersion()"),
	new java.rmi.server.Operation("ibm.nways.jdm.license.LicenseStatus reserveLicense(java.lang.String)"),
	new java.rmi.server.Operation("ibm.nways.jdm.license.LicenseStatus reserveLicense(java.lang.String, int)"),
	new java.rmi.server.Operation("java.util.Vector resetLicenseInfoList()"),
	new java.rmi.server.Operation("void setCount(java.lang.String, int)"),
	new java.rmi.server.Operation("void startLicenseService()"),
	new java.rmi.server.Operation("void stopLicenseService()")
    };
    
    /**
     * Checked only on the numbered-operation path: a caller that passes opnum of zero or more must
     * also pass exactly this value, or SkeletonMismatchException is thrown before any argument is
     * read.
     */
    private static final long interfaceHash = -3588929379793434474L;
    
    /**
     * Only stream failures are rewrapped as marshalling exceptions; an exception thrown by the
     * server method itself leaves dispatch unchanged.
     */
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum means the caller names the method by its own hash, so each known hash is
	// mapped to the case number used below; an unknown hash is rejected with UnmarshalException.
	if (opnum < 0) {
	    if (hash == 7841387183655000784L) {
		opnum = 0;
	    } else if (hash == -1095295095495976642L) {
		opnum = 1;
	    } else if (hash == -8395734128937717874L) {
		opnum = 2;
	    } else if (hash == 2746623234482371363L) {
		opnum = 3;
	    } else if (hash == -8081107751519807347L) {
		opnum = 4;
	    } else if (hash == -1030949093287190626L) {
		opnum = 5;
	    } else if (hash == 2788134321771584078L) {
		opnum = 6;
	    } else if (hash == -3926801423486074126L) {
		opnum = 7;
	    } else if (hash == 5242911298997898101L) {
		opnum = 8;
	    } else if (hash == 8899076565692879827L) {
		opnum = 9;
	    } else if (hash == -4821388766183948368L) {
		opnum = 10;
	    } else {
		throw new java.rmi.UnmarshalException("invalid method hash");
	    }
	} else {
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}

	// The cast happens after the operation is resolved, so a bad hash or interface hash is
	// reported before a wrong server type would be.
	LicenseService server = (LicenseService) obj;
	switch (opnum) {
	case 0: // getCount(String)
	    {
		// Read arguments
		String $param_String_1;
		// Shared pattern for cases with parameters: IOException and ClassNotFoundException both
		// become UnmarshalException, and the finally block releases the input stream whether or
		// not reading succeeded, before the server method runs.
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    // A null string reads back as null and reaches the server unchanged; an object of
		    // another type throws ClassCastException, which is not rewrapped.
		    $param_String_1 = (java.lang.String) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		// execute call
		int $ret = server.getCount($param_String_1);
		// return value
		try {
		    // getResultStream(true) marks a normal return; the int result is written with
		    // writeInt, so the caller must read it back as a raw int, not an object.
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    out.writeInt($ret);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }

	case 1: // getExpirationDate(String)
	    {
		// Read arguments
		String $param_String_1;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    $param_String_1 = (java.lang.String) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		// execute call
		java.util.Date $ret = server.getExpirationDate($param_String_1);
		// return value
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject($ret);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }

	// Cases without parameters still release the input stream before invoking the server, keeping
	// the same order as the cases that read arguments.
	case 2: // getLicenseInfoList()
	    {
		// no arguments to read
		theCall.releaseInputStream();
		// execute call
		java.util.Vector $ret = server.getLicenseInfoList();
		// return value
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject($ret);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }

	case 3: // getRegistrationStatus(String)
	    {
		// Read arguments
		String $param_String_1;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    $param_String_1 = (java.lang.String) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		// execute call
		int $ret = server.getRegistrationStatus($param_String_1);
		// return value
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    out.writeInt($ret);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }

	case 4: // getVersion()
	    {
		// no arguments to read
		theCall.releaseInputStream();
		// execute call
		java.lang.String $ret = server.getVersion();
		// return value
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject($ret);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }

	case 5: // reserveLicense(String)
	    {
		// Read arguments
		String $param_String_1;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    $param_String_1 = (java.lang.String) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		// execute call
		ibm.nways.jdm.license.LicenseStatus $ret = server.reserveLicense($param_String_1);
		// return value
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject($ret);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }

	case 6: // reserveLicense(String, int)
	    {
		// Read arguments
		String $param_String_1;
		int $param_int_2;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    // The String is read before the int, and this order must match the order in which the
		    // caller wrote them, or readInt consumes the wrong bytes.
		    $param_String_1 = (java.lang.String) in.readObject();
		    $param_int_2 = in.readInt();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		// execute call
		ibm.nways.jdm.license.LicenseStatus $ret = server.reserveLicense($param_String_1, $param_int_2);
		// return value
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject($ret);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }

	case 7: // resetLicenseInfoList()
	    {
		// no arguments to read
		theCall.releaseInputStream();
		// execute call
		java.util.Vector $ret = server.resetLicenseInfoList();
		// return value
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject($ret);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }

	case 8: // setCount(String, int)
	    {
		// Read arguments
		String $param_String_1;
		int $param_int_2;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    $param_String_1 = (java.lang.String) in.readObject();
		    $param_int_2 = in.readInt();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		// execute call
		server.setCount($param_String_1, $param_int_2);
		// no return value
		try {
		    // For void methods the result stream is still opened so the caller gets a
		    // normal-return marker, though nothing is written to it.
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }

	case 9: // startLicenseService()
	    {
		// no arguments to read
		theCall.releaseInputStream();
		// execute call
		server.startLicenseService();
		// no return value
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }

	case 10: // stopLicenseService()
	    {
		// no arguments to read
		theCall.releaseInputStream();
		// execute call
		server.stopLicenseService();
		// no return value
		try {
		    java.io.ObjectOutput out = theCall.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }

	// Only reachable when opnum was given directly and lies outside 0 to 10, since the hash path
	// sets opnum only to values in that range.
	default:
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }

    public java.rmi.server.Operation[] getOperations() {
	// Returns a shallow copy, so callers cannot replace entries in the shared static table.
	return (java.rmi.server.Operation[]) operations.clone();
    }
}
