package com.ibm.eNetwork.ECL.trace;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.EventDispatcher;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

/**
  * The ECL Trace component class responsible for all tracing
  *
  */

public
class ECLTrace {

	/**
	 * "all" listener. Receives <i>all</i> events for all correlators
	 */
	private static String ALL_LISTENER = "allListener";

	/**
	 * List of Listeners and their registered correlators queued by correlator name.
	 */
	private static Hashtable listenerTable = new Hashtable(50);

	/**
     * List of components queued by component name.
     */
    private static Hashtable compTable;

	/**
	 * None trace level indicates no tracing done for an entity
	 */
	public static final int TRACE_NONE    = 0;
	/**
	 * Minimum trace level indicates low key tracing done for an entity
	 */
	public static final int TRACE_MINIMUM = 1;
	/**
	 * Normal trace level indicates normal tracing done for an entity
	 */
	public static final int TRACE_NORMAL  = 2;
	/**
	 * Maximun trace level indicates detail tracing done for an entity
	 */
	public static final int TRACE_MAXIMUM = 3;

	public static final String ECL_RAS_FUNC_NAME = "Host Access Class Library";

    public static String SESSION_TRACE_SESSION = "ECLSession";

    public static String SESSION_TRACE_PS = "ECLPS";

    public static String SESSION_TRACE_FIELD = "ECLField";
    public static String SESSION_TRACE_FIELDLIST = "ECLFieldList";

    public static String SESSION_TRACE_OIA = "ECLOIA";

    public static String SESSION_TRACE_ERR = "ECLErr";

    public static String SESSION_TRACE_XFER = "ECLXFer";

    public static String SESSION_TRACE_DS = "DataStream";

    public static String SESSION_TRACE_TRANSPORT = "Transport";

    public static String SESSION_TRACE_OIA_EVENT = "ECLOIAEvent";
    public static String SESSION_TRACE_PS_EVENT = "ECLPSEvent";
    public static String SESSION_TRACE_COMM_EVENT = "ECLCommEvent";
    public static String SESSION_TRACE_SCREENRECO_EVENT = "ECLScreenRecoEvent";
    public static String SESSION_TRACE_SCREENRECODBG_EVENT = "ECLRecoDebugEvent";

    public static String SESSION_TRACE_SD = "ECLScreenDesc";

    public static String SESSION_TRACE_SCRN_RECO = "ECLScreenReco";

    public static String SESSION_TRACE_PRINTER = "Printer";

    /**
     * Each name here keys compTable and drives the REGISTER events sent on registration. A new
     * entry still needs its own branch in SetTraceLevel and GetTraceLevel.
     */
    public static String[] SESSION_TRACE_ARRAY = {
        SESSION_TRACE_SESSION,
            SESSION_TRACE_PS,
            SESSION_TRACE_FIELD,
            SESSION_TRACE_FIELDLIST,
            SESSION_TRACE_OIA,
            SESSION_TRACE_ERR,
            SESSION_TRACE_XFER,
            SESSION_TRACE_DS,
            SESSION_TRACE_TRANSPORT,
            SESSION_TRACE_OIA_EVENT,
            SESSION_TRACE_PS_EVENT,
            SESSION_TRACE_COMM_EVENT,
            SESSION_TRACE_SCREENRECO_EVENT,
            SESSION_TRACE_SCREENRECODBG_EVENT,
            SESSION_TRACE_SD,
            SESSION_TRACE_SCRN_RECO,
            SESSION_TRACE_PRINTER
	};


    /**
     * Each flag turns true the first time its component gets a nonzero level and is never reset.
     */
    private static boolean fECLField = false;
    private static boolean fECLFieldList = false;
    private static boolean fECLXfer = false;
    private static boolean fECLScreenDesc = false;
    private static boolean fECLScreenReco = false;
    private static boolean fECLScreenRecoEvent = false;
    private static boolean fECLPrinter = false;
    private static boolean fSLP = false;


	/** 
	* Static initializer block used to pre-construct all Trace Component
    * entities (over hardcoded names).
	*/
	static {
		// Capacity covers the 17 array names plus the two extra entries below, 19 in all.
		compTable = new Hashtable(SESSION_TRACE_ARRAY.length + 2);
		for (int i = 0; i < SESSION_TRACE_ARRAY.length; i++) {
			String interfaceName = SESSION_TRACE_ARRAY[i];
			compTable.put(interfaceName, new ECLTraceComp(ECL_RAS_FUNC_NAME,interfaceName));
		}
		// These two producers carry a different function name and are not in SESSION_TRACE_ARRAY,
		// so loops over the array must add them separately, as RegisterTraceEvent does.
		compTable.put("CodePage", new ECLTraceComp("Host On-Demand", "CodePage"));
		compTable.put("ServiceLocationProtocol", new ECLTraceComp("Host On-Demand", "ServiceLocationProtocol"));
	}

	/**
	 * Register a listener to receive <i>all</i> trace events.  
	 *
	 * @param listener An implementation of an ECLTraceListener
	 * 
	 * @return returns true
	 */
	public static boolean RegisterTraceEvent(ECLTraceListener listener) {
		// Stored under the key "allListener" like any other correlator. processEvent also hands
		// every event to the listeners under this key.
		RegisterTraceEvent(listener, ALL_LISTENER);
		return true;
	}


	/**
	 * Register a listener to receive all trace events for the 
	 * supplied correlator  
	 *
	 * @param listener An implementation of an ECLTraceListener
	 * @param correlator Text String associated with a session
	 * 
	 * @return returns true
	 */
	public static boolean RegisterTraceEvent(ECLTraceListener listener, String correlator) {

		Vector container = null;
		ECLTraceEvent ece = null;

		// Hashtable rejects a null key, so a null correlator throws NullPointerException here.
		container = (Vector) listenerTable.get(correlator);
		if (container == null) {
			container = new Vector(1);
			listenerTable.put(correlator, container);
		}

		/* don't add if listener already in this container */
		if (!container.contains(listener)) {
			// A listener already in this correlator's list gets no second copy and no repeat
			// REGISTER events. Registering it under another correlator sends them again.
			container.addElement(listener);

			// when a listener registers, send it a REGISTER event for every known component
			for (int i = 0; i < SESSION_TRACE_ARRAY.length; i++) {
				String interfaceName = SESSION_TRACE_ARRAY[i];
				// REGISTER events go straight to this listener on the calling thread, 19 in all,
				// each with an empty correlator.
				listener.TraceNotifyEvent(new ECLTraceEvent(ECLTraceEvent.REGISTER,(ECLTraceProducer) compTable.get(interfaceName),""));
			}
			listener.TraceNotifyEvent(new ECLTraceEvent(ECLTraceEvent.REGISTER , (ECLTraceProducer) compTable.get("CodePage"), ""));
			listener.TraceNotifyEvent(new ECLTraceEvent(ECLTraceEvent.REGISTER, (ECLTraceProducer) compTable.get("ServiceLocationProtocol"), ""));

		}

		return true;
	}


	/**
	 * Unregister a  listener.
	 *
	 * @param listener An implementation of an ECLTraceListener
	 * 
	 * @return returns true
	 */
	public static boolean UnregisterTraceEvent(ECLTraceListener listener) {
		UnregisterTraceEvent(listener, ALL_LISTENER);
		return true;
	}

	
	/**
	 * Unregister a listener.
	 *
	 * @param listener An implementation of an ECLTraceListener
	 * @param correlator Text String associated with a session
	 * 
	 * @return returns true
	 */
	public static boolean UnregisterTraceEvent(ECLTraceListener listener, String correlator) {
		Vector container = (Vector) listenerTable.get(correlator);
		if (container != null) {
			container.removeElement(listener);
			// if there are no listeners registered, then remove
			// this correlator from the listenerTable.  
			if (container.isEmpty()) {
				// Dropping empty lists keeps every stored Vector non-empty, which
				// findFirstAvailable relies on. It also lets processEvent fall back to the console
				// once the last listener leaves.
				listenerTable.remove(correlator);
			}
		}
		return true;
	}


	/**
	 * Broadcast an event dependent on its type and correlator.
	 *
	 * @param ece ECLTraceEvent
	 * 
	 * @return returns true
	 */
	protected static boolean processEvent(ECLTraceEvent ece) {
		Vector container = null;
		int i = 0;

		try {
			// With no listeners at all, events are printed to standard output instead.
			if (listenerTable.isEmpty()) {
				// we don't have any listeners registered (including 'allListener')
				// so write out to console
				processToConsole(ece);
				return true;
			}

			// is there a listener registered for this correlator?
			container = (Vector) listenerTable.get(ece.GetCorrelator());
			Vector allContainer = (Vector) listenerTable.get(ALL_LISTENER);
			// An event whose correlator has no listener goes to one listener of some other
			// correlator, not to all of them. A null correlator makes Hashtable.get throw, and the
			// catch below then drops the event.
			if (container == null) {
				// fall back to the first listener of any registered correlator
				container = findFirstAvailable();
			}

			// A listener that throws stops delivery to the rest of this list. The catch keeps the
			// exception from reaching the code that traced.
			for (i = 0; i < container.size(); i++) {
				((ECLTraceListener) container.elementAt(i)).TraceNotifyEvent(ece);
			}
			// listeners registered for all events receive it as well
			if (allContainer != null && allContainer != container) {
				for (i = 0; i < allContainer.size(); i++) {
					Object l = allContainer.elementAt(i);
					if (!container.contains(l))
						((ECLTraceListener) l).TraceNotifyEvent(ece);
				}
			}
		} catch (Exception ex) { } // someone's listener threw an exception. this cannot effect trace system

		return true;
	}

	/* This routine will retrieve the first listener of the first
	 * correlator found in the listenerTable.
	 */
	private static Vector findFirstAvailable() {
		// Called only after processEvent has seen a non-empty table. "First" is whatever the
		// Hashtable enumeration yields first, which depends on hashing, not on registration order.
		// A new one-element Vector is returned, so the caller's loop never touches the stored
		// list.
		ECLTraceListener listener = null;
		Vector container = null;

		// retrieve listener information
		container = (Vector) listenerTable.elements().nextElement();

		if (container != null) {
			listener = (ECLTraceListener) container.firstElement();

			container = new Vector(1);
			container.addElement(listener);
		}

		return container;
	}

	/**
	 * Set a trace level for a particular component within the ECL API.
	 *
	 * @param component A ECLTrace.SESSION_TRACE_* component string 
	 *		  like "ECLPS" for example...
	 * @param level TRACE_NONE, TRACE_MINIMUM, TRACE_NORMAL or TRACE_MAXIMUM
	 * 
	 * @return returns false if the level is out of range or the component is not recognized...
	 */
	public static boolean SetTraceLevel(String component, int level) {
		// Accepts only TRACE_NONE through TRACE_MAXIMUM, 0 to 3; anything else returns false
		// before any component is touched. A null component throws NullPointerException at the
		// first equals.
		if (level < 0 || level > 3)
			return false;

		if (component.equals(SESSION_TRACE_PS)) {
			ECLPS.setTraceLevel(level);
		} else if (component.equals(SESSION_TRACE_SESSION)) {
			ECLConnection.setTraceLevel(level);
		} else if (component.equals(SESSION_TRACE_FIELD)) {
             // Without the capability the call returns true but changes no level and sends no
             // LEVEL event. The same holds for each capability check below.
             if (! PkgCapability.hasSupport(22)) {
                 return true;
             }
             // A first request for level 0 returns early, so the class is not loaded by reflection
             // only to be switched off. After any nonzero level the flag stays set, and later
             // calls, including 0, go through.
             if (fECLField || level != 0) {
                 fECLField = true;
                 setInterfacedClasses("com.ibm.eNetwork.ECL.ECLField",level);
             } else {
                 return true;
             }
        }  else if (component.equals(SESSION_TRACE_FIELDLIST)) {
             if (! PkgCapability.hasSupport(22)) {
                 return true;
             }
             if (fECLFieldList || level != 0) {
                 fECLFieldList = true;
                 setInterfacedClasses("com.ibm.eNetwork.ECL.ECLFieldList",level);
             } else {
                 return true;
             }
        }  else if (component.equals(SESSION_TRACE_OIA)) {
			ECLOIA.setTraceLevel(level);
		}  else if (component.equals(SESSION_TRACE_XFER)) {
            if (PkgCapability.hasSupport(5) || PkgCapability.hasSupport(21)) {
                 if (fECLXfer || level != 0) {
                    fECLXfer = true;
                    setInterfacedClasses("com.ibm.eNetwork.ECL.xfer.XferBase", level);
                 } else {
                        return true;
                 }
            } else {
                return true;
            }

		}  else if (component.equals(SESSION_TRACE_DS)) {
			DataStream.setTraceLevel(level);
		} else if (component.equals(SESSION_TRACE_TRANSPORT)) {
			Transport.setTraceLevel(level);

		} else if (component.equals(SESSION_TRACE_OIA_EVENT)) {
			EventDispatcher.setTraceLevel(component,level);
		} else if (component.equals(SESSION_TRACE_PS_EVENT)) {
			EventDispatcher.setTraceLevel(component,level);
		} else if (component.equals(SESSION_TRACE_COMM_EVENT)) {
			EventDispatcher.setTraceLevel(component,level);
		} else if (component.equals(SESSION_TRACE_SCREENRECO_EVENT) || component.equals(SESSION_TRACE_SCREENRECODBG_EVENT)) {
             if (! PkgCapability.hasSupport(22)) {
                 return true;
             }
             if (fECLScreenRecoEvent || level != 0) {
                 fECLScreenRecoEvent = true;
                 EventDispatcher.setTraceLevel(component,level);
             } else {
                 return true;
             }
        }  else if (component.equals(SESSION_TRACE_SD)) {
             if (! PkgCapability.hasSupport(22)) {
                 return true;
             }
             if (fECLScreenDesc || level != 0) {
                 fECLScreenDesc = true;
                 setInterfacedClasses("com.ibm.eNetwork.ECL.ECLScreenDesc", level);
             } else {
                 return true;
             }
        }  else if (component.equals(SESSION_TRACE_SCRN_RECO)) {
             if (! PkgCapability.hasSupport(22)) {
                 return true;
             }
             if (fECLScreenReco || level != 0) {
                 fECLScreenReco = true;
                 setInterfacedClasses("com.ibm.eNetwork.ECL.ECLScreenReco", level);
             } else {
                 return true;
             }
        }  else if (component.equals(SESSION_TRACE_PRINTER)) {
            if (PkgCapability.hasSupport(6) || PkgCapability.hasSupport(19)) {
                 if (fECLPrinter || level != 0) {
                    fECLPrinter = true;
                    setInterfacedClasses("com.ibm.eNetwork.ECL.print.Printer", level);
                 } else {
                        return true;
                 }
            } else {
                return true;
            }
        	} else if (component.equals("CodePage")) {
			CodePage.setTraceLevel(level);
		} else if (component.equals("ServiceLocationProtocol")) {
             if (! PkgCapability.hasSupport(23)) {
                 return true;
             }
             if (fSLP || level != 0) {
                 fSLP = true;
                 setInterfacedClasses("com.ibm.eNetwork.slp.SLPImpl", level);
             } else {
                 return true;
             }
        }


		// Names that matched no branch and are not in compTable return false here. A recognised
		// change is announced with a LEVEL event whose correlator is empty, so it reaches
		// listeners of "" or one fallback listener. With no listeners, processToConsole prints
		// nothing for it.
		ECLTraceProducer p = (ECLTraceProducer) compTable.get(component);
		if (p == null) return false;
		processEvent(new ECLTraceEvent(ECLTraceEvent.LEVEL, p,""));

		return true;
	}


	/**
	 * Get a trace level for a particular component within the ECL API.
	 *
	 * @param component A ECLTrace.SESSION_TRACE_* component string 
	 *		  like "ECLPS" for example...
	 * 
	 * @return returns the Trace Level (TRACE_NONE, TRACE_MINIMUM, 
	 *			  TRACE_NORMAL or TRACE_MAXIMUM) 
	 */
	public static int GetTraceLevel (String component) {
		// Unrecognised names report TRACE_NONE, and so does ECLErr, which has no branch.
		// Reflective lookups also report 0 when they fail.
		int level = TRACE_NONE;

		if (component.equals(SESSION_TRACE_PS)) {
			level = ECLPS.getTraceLevel();
		} else if (component.equals(SESSION_TRACE_SESSION)) {
			level = ECLConnection.getTraceLevel();
		} else if (component.equals(SESSION_TRACE_FIELD)) {
			level = getInterfacedClasses("com.ibm.eNetwork.ECL.ECLField");
		}  else if (component.equals(SESSION_TRACE_FIELDLIST)) {
			level = getInterfacedClasses("com.ibm.eNetwork.ECL.ECLFieldList");
		}  else if (component.equals(SESSION_TRACE_OIA)) {
			level = ECLOIA.getTraceLevel();
		}  else if (component.equals(SESSION_TRACE_XFER)) {
			level = getInterfacedClasses("com.ibm.eNetwork.ECL.xfer.XferBase");

		}  else if (component.equals(SESSION_TRACE_DS)) {
			level = DataStream.getTraceLevel();
		} else if (component.equals(SESSION_TRACE_TRANSPORT)) {
			level = Transport.getTraceLevel();

		} else if (component.equals(SESSION_TRACE_OIA_EVENT)) {
			level = EventDispatcher.getTraceLevel(component);
		} else if (component.equals(SESSION_TRACE_PS_EVENT)) {
			level = EventDispatcher.getTraceLevel(component);
		} else if (component.equals(SESSION_TRACE_COMM_EVENT)) {
			level = EventDispatcher.getTraceLevel(component);
		} else if (component.equals(SESSION_TRACE_SCREENRECO_EVENT) || component.equals(SESSION_TRACE_SCREENRECODBG_EVENT)) {
			level = EventDispatcher.getTraceLevel(component);
		}  else if (component.equals(SESSION_TRACE_SD)) {
			level = getInterfacedClasses("com.ibm.eNetwork.ECL.ECLScreenDesc");
		}  else if (component.equals(SESSION_TRACE_SCRN_RECO)) {
			level = getInterfacedClasses("com.ibm.eNetwork.ECL.ECLScreenReco");
		}  else if (component.equals(SESSION_TRACE_PRINTER)) {
			level = getInterfacedClasses("com.ibm.eNetwork.ECL.print.Printer");
		}  else if (component.equals("CodePage")) {
			level = CodePage.getTraceLevel();
		} else if (component.equals("ServiceLocationProtocol")) {
			level = getInterfacedClasses("com.ibm.eNetwork.slp.SLPImpl");
		}

		return level;
	}


	/**
	 * When a component wants to have its own tracing capabilities
	 * then a new Trace Log can be created.
	 *
	 * @param correlator Text String associated with a session
	 * @param component Software Component hosting the Trace
	 * @param name Text name of the trace
	 * 
	 * @return a log with the given name and component
	 */
	public static ECLLogInterface CreateLog (String correlator, String component, String name) {
		// An unknown component yields a null producer, which is passed to ECLLog as is.
		return new ECLLog(name, (ECLTraceProducer) compTable.get(component));
	}


    // sets the trace level of the named class through its static setTraceLevel method
    private static void setInterfacedClasses(String name, int i) {
		try {
			// getMethod matches parameter types exactly, so the target must declare setTraceLevel
			// with a java.lang.Integer parameter; one taking int gives NoSuchMethodException. The
			// Integer class is looked up once and cached in integerClass.
			Method methodset = Class.forName(name)
			.getMethod("setTraceLevel", integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer")));

			Integer integeri = new Integer(i);

			Object cfg = null;
			// A null receiver works only for a static method. Any failure is printed and
			// swallowed, so SetTraceLevel still returns true and sends its LEVEL event.
			methodset.invoke(cfg, integeri);
		} catch (Exception exception) {
			System.out.println("SetTrace("+name+"): "+exception);
		}
		return;
	}

	// reads the trace level of the named class through its static getTraceLevel method
	private static int getInterfacedClasses(String name) {
		int i = 0;
		Integer integer = new Integer(0);
		try {
			// A null argument array means no parameters. The method must be static and return an
			// Integer; any failure leaves the level at 0.
			Method methodset = Class.forName(name).getMethod("getTraceLevel", null);
			Object cfg = null;
			Object[] obj = null;
			i = ((Integer) methodset.invoke(cfg, obj)).intValue();
		} catch (Exception exception) {
			System.out.println("GetTrace("+name+"): "+exception);
		}
		return i;
	}

	/**
	 * For example, component ECLPS, class ECLPS, method SetText and string abc print
	 * "ECLPS@+ECLPS.SetText(abc)" on entry and "ECLPS@-ECLPS.SetText(abc)" on exit. REGISTER,
	 * LEVEL and other types without a case print nothing.
	 */
	private static void processToConsole(ECLTraceEvent ece) {
		int type = ece.GetType();
		String comp = ece.GetTraceProducer().GetComponent();
		String classname = ece.GetClassName();
		String methodname = ece.GetMethod();
		String coerce = "";

		switch (type) {
			case ECLTraceEvent.TRACEENTRY:
				coerce = "+";
			System.out.println(comp+"@"+coerce+classname+"."+methodname+"("+ece.GetTraceString()+")");
			break;
			case ECLTraceEvent.TRACEEXIT:
				coerce = "-";
			System.out.println(comp+"@"+coerce+classname+"."+methodname+"("+ece.GetTraceString()+")");
			break;
			case ECLTraceEvent.TRACEMESSAGE:
			System.out.println(comp+"@"+ece.GetTraceString());
			break;
			case ECLTraceEvent.LOGMESSAGE:
			// Severity is printed as its raw int.
			System.out.println(comp+"@"+classname+":sev="+ece.GetMsgType()+":"+ece.GetTraceString());
			break;
			case ECLTraceEvent.LOGEXCEPTION:
				try {
					java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
					java.io.PrintWriter pw = new java.io.PrintWriter(os, true);
					// The writer flushes on each println, so the whole stack trace is in the
					// buffer before toString. A null exception throws here, and nothing is
					// printed.
					ece.GetException().printStackTrace(pw);

					String s = os.toString();

					os.close();
					pw.close();
					os = null;
					pw = null;
					System.out.println(s);
				}
				catch (Exception ex) { }
			break;
		}
		return;
	}

	static Class integerClass = null;

	/**
	 * Turns the checked ClassNotFoundException into an Error. In setInterfacedClasses that Error
	 * is not an Exception, so it passes through the catch there.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException notFound) {
			throw new NoClassDefFoundError(notFound.getMessage());
		}
	}
}
