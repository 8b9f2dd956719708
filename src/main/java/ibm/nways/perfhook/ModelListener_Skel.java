package ibm.nways.perfhook;

/**
 * The class "ibm.nways.perfhook.ModelListener_Skel" dispatches remote
 * method calls to the class "ibm.nways.perfhook.ModelListener".
 *
 * The skeleton is used to:
 *
 * -- unmarshal the arguments sent from the remote client's stub object.
 * -- invoke the method on the server.
 */
public final class ModelListener_Skel 
           implements java.rmi.server.Skeleton {
 /**
  * The skeleton method "dispatch(...)" should only be invoked by a
  * stub object (or equivalent).
  * param: remoteobj (ibm.nways.perfhook.ModelListener)
  *		a reference to the the target remote object.
  * param: call (java.rmi.server.RemoteCall)
  *		an object containing the parameters to the
  * 		target method.
  * param: opnum (int)
  *		the operation number, or negative when hash
  *		is a method hash.
  * param: hash  (long)
  *		the stub's interface hash, or the method hash
  *		when opnum is negative; used to detect
  *		mismatched stub/skeleton class pairs.
  */
 public void dispatch(java.rmi.Remote remoteobj, 
		      java.rmi.server.RemoteCall call, 
		      int opnum, 
		      long hash )
	throws java.lang.Exception
 {
    if (opnum < 0) {
	if (hash != -8928676952845243478L) {
	    throw new java.rmi.UnmarshalException("invalid method hash");
	}
	opnum = 0;
    } else if (hash != interfaceHash) {
	throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
    }
    ModelListener mobj = (ModelListener)remoteobj;
    switch (opnum) {
	case 0:
	{			
            java.util.Vector arg1 = null;
          //FIRST: read the arguments posted by the client stub.
	    try {
		java.io.ObjectInput in = call.getInputStream();
		arg1 = (java.util.Vector)in.readObject();
	    } catch (java.io.IOException iae) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", iae);
	    } catch (java.lang.ClassNotFoundException cnf) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnf);
	    } finally {
		call.releaseInputStream();
            }
	  //SECOND: invoke the method.
	    mobj.updateEvent(arg1);
	  //THIRD: return a reply, to send back to the client's stub.
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException ioe) {
		throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
	}
	break;
	
	default:
	    throw new java.rmi.UnmarshalException("invalid method number");
  }
 }

    private static final java.rmi.server.Operation[] operations = {

	new java.rmi.server.Operation("void updateEvent(java.util.Vector)")
    };

    public java.rmi.server.Operation[] getOperations() {
	return (java.rmi.server.Operation[]) operations.clone();
    }

    /* Initialize the interface hash */

    private static final long interfaceHash = -4287402681704203876L;
}
