/*
 * RMI skeleton on the server side that receives calls for the five JasInterface methods, runs them
 * on a Jas object and sends the results back. dispatch works out which method is meant and reads
 * any String argument through readString. It releases the input stream, calls the method, and only
 * then opens the result stream to write the return value. getOperations publishes the method
 * signatures in the same order as the method numbers used by dispatch.
 */
package com.syrerio.jas;

public final class Jas_Skel
    implements java.rmi.server.Skeleton
{
    /**
     * Each entry's index is the method number handled by the switch in dispatch, so reordering the
     * array changes which method a number calls.
     */
    private static final java.rmi.server.Operation operations[] = {
        new java.rmi.server.Operation("void jasShutdown()"),
        new java.rmi.server.Operation("java.lang.String jasStart(java.lang.String)"),
        new java.rmi.server.Operation("boolean jasStatus()"),		
        new java.rmi.server.Operation("java.lang.String jasStatus(java.lang.String)"),
        new java.rmi.server.Operation("java.lang.String jasStop(java.lang.String)")
    };

    private static final long interfaceHash = -1106627080816880929L;

    /**
     * An opnum below zero means the caller names the method by a per-method hash, which is mapped
     * here to an index. Otherwise opnum is used directly, and the hash must equal the interface
     * hash. An unknown hash or a number outside 0 to 4 ends in UnmarshalException. Exceptions
     * thrown by the server method itself pass out of dispatch unchanged.
     */
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash)
        throws java.lang.Exception
    {
        if (opnum < 0) {
	    if (hash == 2355191579437911986L)
                opnum = 0;
            else
		if (hash == -5865369289053418740L)
                opnum = 1;
            else 
		if (hash == -5435872293976583421L)
                opnum = 2;   		
            else
		if (hash == -678724099645871885L)
                opnum = 3;
            else
		if  (hash == -4872733855827710174L)
                opnum = 4;
            else
                throw new java.rmi.UnmarshalException("invalid method hash");
	} else {
            if (hash != -1106627080816880929L)
                throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
        }
	
        // obj must be a Jas instance. Any other remote object causes a ClassCastException here.
        Jas server = (Jas)obj;
        switch (opnum) {
        case 0: 
	    {
                // jasShutdown takes no arguments, so the input is released at once.
                // getResultStream(true) with nothing written tells the caller that the void call
                // returned normally.
                theCall.releaseInputStream();
                server.jasShutdown();
                try
                {
                    java.io.ObjectOutput output = theCall.getResultStream(true);
                }
                catch(java.io.IOException ex){
                    throw new java.rmi.MarshalException("error marshalling return", ex);
                }
	    }
	    break;

        case 1: 
	    {
                String result;
                String aString;
                try {	  
                    java.io.ObjectInput input = theCall.getInputStream();
                    // The argument goes through readString, so only a String is accepted. The
                    // finally block releases the input stream whether reading succeeds or fails,
                    // before the server method runs.
                    aString = readString(input);
                }
                catch(java.io.IOException ex) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
                }
                catch(java.lang.ClassNotFoundException ex) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
                }
	        finally {
                    theCall.releaseInputStream();
                }
                result = server.jasStart(aString);

                try {	    
                    java.io.ObjectOutput output = theCall.getResultStream(true);
                    // The String reply is written as an object, after the input stream has been
                    // released.
                    output.writeObject(result);
                }
                catch(java.io.IOException ex) {
                    throw new java.rmi.MarshalException("error marshalling return", ex);
                }
	    }
	    break;

        case 2: 
	    {     
		theCall.releaseInputStream();
                boolean result = server.jasStatus();
                try
                {
                    java.io.ObjectOutput output = theCall.getResultStream(true);
                    // The result is written as a primitive boolean, matching the boolean
                    // jasStatus() signature.
                    output.writeBoolean(result);
                }
                catch(java.io.IOException ex){
                    throw new java.rmi.MarshalException("error marshalling return", ex);
                }
	    }
	    break;

        case 3: 
            {
		String result;
		String aString;
		try {	  
		    java.io.ObjectInput input = theCall.getInputStream();
                    aString = readString(input);
		    }				
		catch(java.io.IOException ex) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
                }	
		catch(java.lang.ClassNotFoundException ex) {
		   throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
                }
		finally {
		   theCall.releaseInputStream();
                }
                
		// Same pattern as case 1, but for the overload that takes a space-separated list of names.
		result = server.jasStatus(aString);
		
		try {
		   java.io.ObjectOutput output = theCall.getResultStream(true);
                   output.writeObject(result);
		}
		catch(java.io.IOException ex){
		   throw new java.rmi.MarshalException("error marshalling return", ex);
                }
	    }
	    break;

	    case 4:
            {
		String result;
		String aString;

            try 
		    {
                    java.io.ObjectInput input = theCall.getInputStream();
                    aString = readString(input);
		}
                catch(java.io.IOException ex)
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
                }
                catch(java.lang.ClassNotFoundException ex)
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
		}
		finally
		{
                   theCall.releaseInputStream();
		}
                // Same read, release and write sequence as case 1, calling jasStop instead.
                result = server.jasStop(aString);
                try
	        {
                    java.io.ObjectOutput output = theCall.getResultStream(true);
                    output.writeObject(result);
		}
                catch(java.io.IOException ex)
                {
                    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
	    }
	    break;

        default:
            // Reached only when a non-negative opnum outside 0 to 4 was sent directly.
            throw new java.rmi.UnmarshalException("invalid method number");
        }
    }

    /**
     * Limits what can be deserialised for an argument. On an ObjectInputStream it installs a
     * filter that rejects any class other than String. It defers to any filter already present, or
     * leaves the decision open when there is none.
     */
    private static String readString(java.io.ObjectInput input)
        throws java.io.IOException, java.lang.ClassNotFoundException
    {
        if (input instanceof java.io.ObjectInputStream) {
            java.io.ObjectInputStream in = (java.io.ObjectInputStream)input;
            final java.io.ObjectInputFilter previous = in.getObjectInputFilter();
            try {
                // Checks that carry no class, such as depth or size checks, go straight to the
                // previous filter. The new filter stays on the stream after this method returns.
                in.setObjectInputFilter(info -> {
                    Class<?> c = info.serialClass();
                    if (c != null && c != String.class)
                        return java.io.ObjectInputFilter.Status.REJECTED;
                    return previous != null ? previous.checkInput(info)
                        : java.io.ObjectInputFilter.Status.UNDECIDED;
                });
            }
            catch(IllegalStateException ex) {
                // a filter for this stream is already in place
            }
        }
        // If input is not an ObjectInputStream, no filter is added. A value that is not a String
        // then fails the cast with ClassCastException.
        return (String)input.readObject();
    }

    public java.rmi.server.Operation[] getOperations()
    {
        // Returns a copy, so callers cannot change the shared static array.
        return (java.rmi.server.Operation[])operations.clone();
    }
}
