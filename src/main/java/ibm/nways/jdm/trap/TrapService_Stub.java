/*
 * Acts as the client-side proxy for TrapService and forwards each TrapInterface and TrapHandler
 * method to the remote object through ref. The static initializer checks whether RemoteRef offers
 * invoke(Remote, Method, Object[], long). If it does, each method passes its Method object,
 * argument array and method hash to that call. If it does not, each method opens a call with an
 * operation number and the interface hash, writes its arguments itself and, for getStatistics,
 * reads the result. Hashes, operation numbers and argument order must match TrapService_Skel.
 */
package ibm.nways.jdm.trap;

public final class TrapService_Stub extends java.rmi.server.RemoteStub 
    implements TrapInterface, TrapHandler, java.rmi.Remote {
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void addOrReplaceRule(java.lang.String, ibm.nways.jdm.trap.TrapHandler, ibm.nways.jdm.trap.TrapInfo)"),
	new java.rmi.server.Operation("void deleteRule(java.lang.String)"),
	new java.rmi.server.Operation("int getStatistics()[]"),
	new java.rmi.server.Operation("void processSnmpTrap(ibm.nways.jdm.snmp.SnmpTrap, java.lang.Object)")
    };
    
    private static final long interfaceHash = -6232115142550745361L;
    
    /**
     * A fixed value, so serialized stub instances stay compatible with this class.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Ends up true only if every reflective lookup below succeeds.
     */
    private static boolean useNewInvoke;
    private static java.lang.reflect.Method methodAddOrReplaceRule;
    private static java.lang.reflect.Method methodDeleteRule;
    private static java.lang.reflect.Method methodGetStatistics;
    private static java.lang.reflect.Method methodProcessSnmpTrap;
    static {
	try {
	    java.lang.Class cl = 
                loadClass ("java.rmi.server.RemoteRef"); 
	    // This lookup only tests whether the method is present; the Method it returns is not kept.
	    java.lang.reflect.Method invoke = cl.getMethod("invoke",
                                              new Class[]{ 
                                                loadClass ("java.rmi.Remote"),
				                loadClass ("java.lang.reflect.Method"),
				                loadClass ("[Ljava.lang.Object;"),
                                                Long.TYPE
			                        });
	    // Set before the remaining lookups; if any of them throws NoSuchMethodException, the catch
	    // sets it back to false.
	    useNewInvoke = true;
	    Class trapInterfaceClass = 
              loadClass ("ibm.nways.jdm.trap.TrapInterface");
	    methodAddOrReplaceRule = 
              trapInterfaceClass.getMethod
              ("addOrReplaceRule", 
              new java.lang.Class[] {
               loadClass ("java.lang.String"),
	       loadClass ("ibm.nways.jdm.trap.TrapHandler"),
	       loadClass ("ibm.nways.jdm.trap.TrapInfo") }); 
	    methodDeleteRule = trapInterfaceClass.getMethod("deleteRule",
							    new Class[] {
								loadClass ("java.lang.String")
							    });
	    methodGetStatistics = trapInterfaceClass.getMethod
		("getStatistics",
		 new java.lang.Class[] {
		 });
	    // processSnmpTrap is looked up on ISnmpTrapProcessor, because TrapInterface does not
	    // declare it.
	    Class snmpTrapProcessorClass = 
              loadClass ("com.ibm.distman.nhd.dtp.ISnmpTrapProcessor");
            methodProcessSnmpTrap = 
              snmpTrapProcessorClass.getMethod
              ("processSnmpTrap", 
              new java.lang.Class[] {
	       loadClass ("ibm.nways.jdm.snmp.SnmpTrap"),
               loadClass ("java.lang.Object")
              });
	} catch (java.lang.NoSuchMethodException e) {
	    useNewInvoke = false;
        }
    }
    // constructors
    public TrapService_Stub() {
        super();
    }
    /**
     * Every remote method sends its calls through the reference given here.
     */
    public TrapService_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
    
    // methods from remote interfaces
    
    // implementation of addOrReplaceRule(String, TrapHandler, TrapInfo)
    public void addOrReplaceRule(String aRule, TrapHandler aHandler,
				 TrapInfo aInfo)
	throws java.lang.Exception, java.rmi.RemoteException
    {
	// The hash passed here must be the one the skeleton maps to operation 0.
	if (useNewInvoke) {
	    Object $result = ref.invoke(this, methodAddOrReplaceRule, 
                                   new Object[] { aRule, aHandler, aInfo }, 
		               -7271474828372471199L);
	} else {
	    // The fallback path uses operation index 0 with the interface hash and writes the
	    // arguments in the order the skeleton reads them.
	    java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 0, interfaceHash);
	    try {
		java.io.ObjectOutput out = call.getOutputStream();
		out.writeObject(aRule);
		out.writeObject(aHandler);
		out.writeObject(aInfo);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling arguments", e);
            }
	    // invoke sends the call and waits for the reply, and done then releases the call. This
	    // method declares Exception, so it needs no exception wrapping.
	    ref.invoke(call);
	    ref.done(call);
        }
    }
    
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error that the static
     * initializer's NoSuchMethodException handler does not catch, so class initialization fails.
     */
    static java.lang.Class loadClass(java.lang.String className) {
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
    
    // implementation of deleteRule(String)
    public void deleteRule(String handle) throws java.rmi.RemoteException {
	// RuntimeException and RemoteException pass through unchanged; any other checked exception is
	// wrapped in UnexpectedException, because this method declares only RemoteException.
	try {
	    if (useNewInvoke) {
                Object $result = ref.invoke(this, methodDeleteRule, new Object[] { handle }, -4309589417737049347L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 1, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject(handle);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
		ref.invoke(call);
		ref.done(call);
            }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException
		("undeclared checked exception", e);
        }
    }
    
    // implementation of getStatistics()
    public int[] getStatistics()
	throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Passes null as the argument array because the method takes no parameters.
		Object $result = ref.invoke(this, methodGetStatistics, null, 
                                            5002902907630585575L);
		return ((int[]) $result);
	    } else {
		java.rmi.server.RemoteCall call = 
                    ref.newCall((java.rmi.server.RemoteObject) this, 
                                operations, 2, interfaceHash);
		// The reply is read only after invoke returns; done runs in finally whether or not reading
		// succeeds.
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = 
                        call.getInputStream();
		    // A reply that is not an int[] throws ClassCastException, which the RuntimeException
		    // handler rethrows unchanged.
		    Object $result = in.readObject();
		    return ((int[]) $result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException
			("error unmarshalling return", e);
		} finally {
		    ref.done(call);
                }
            }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException
		("undeclared checked exception", e);
        }
    }
    
    // implementation of processSnmpTrap(SnmpTrap, Object)
    public void processSnmpTrap(ibm.nways.jdm.snmp.SnmpTrap trap,
				Object userData)
	throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The hash must match the one the skeleton maps to operation 3.
		Object $result = ref.invoke
		    (this, methodProcessSnmpTrap, 
                     new Object[] { trap, userData }, 
		     9208379774879191411L);
	    } else {
		java.rmi.server.RemoteCall call = 
                    ref.newCall((java.rmi.server.RemoteObject) this,  
                    operations, 3, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject(trap);
		    // userData must be serializable; otherwise writeObject throws an IOException, which is
		    // reported as a MarshalException.
		    out.writeObject(userData);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
		ref.invoke(call);
		ref.done(call);
            }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException
		("undeclared checked exception", e);
        }
    }
}
