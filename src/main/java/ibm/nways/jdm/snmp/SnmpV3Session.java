/*
 * Opens SNMPv3 sessions over a shared SnmpSocket and sets up their user-based security. The static
 * open overloads fill in defaults, check the address and call the constructor. The constructor
 * sends an unauthenticated probe to learn the agent's engine ID, then registers or checks the user
 * in Usm and localizes keys against that engine ID. When authentication is used, it sends one more
 * request to learn the agent's boots and engine time. All of this state lives in the V3SessionInfo
 * held in securityInfo, which learnEngineId, learnTimerValues and send read and update, so the
 * engine ID must be known before any key is built.
 */
package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.Hex;
import ibm.nways.jdm.common.OctetString;

import java.io.PrintStream;

public class SnmpV3Session extends SnmpSession 
{	
	/**
	 * Copied into every outgoing PDU by send through the msgMaxSize field.
	 */
	public static final int DEFAULT_MAXMSGSIZE = 1472;

	/*
	 * Security model definitions
	 */
	public static final int NOAUTH_NOPRIV_MSGSECURITYMODEL = 1;
	public static final int AUTH_NOPRIV_MSGSECURITYMODEL = 2;
	public static final int AUTH_PRIV_MSGSECURITYMODEL = 3;
	/**
	 * Security models 1 to 3 are the only values the constructor's switch accepts; the default
	 * asks for both authentication and privacy.
	 */
	public static final int DEFAULT_MSGSECURITYMODEL = AUTH_PRIV_MSGSECURITYMODEL;
	/*
	 * Security level definititions
	 */
	public static final byte AUTH_BIT = 0x01;
	public static final byte PRIV_BIT	= 0x02;
	public static final byte REPORTABLE_BIT = (byte) 0x04;
	
	public static final byte NOAUTH_NOPRIV = 0x00;
	public static final byte AUTH_NOPRIV = AUTH_BIT;
	/**
	 * Flag bytes stored in msgFlags: AUTH_PRIV is 0x01 | 0x02 = 0x03.
	 */
	public static final byte AUTH_PRIV = (byte) (AUTH_BIT | PRIV_BIT);

	public static final OctetString DEFAULT_MSGSECURITYPARAMETERS =
		 new OctetString("302D040C00000002000000000943DE620201000201000407696E697469616C040C0000000000000000000000000400");

	public static final OctetString DEFAULT_CONTEXTENGINEID = 
		new OctetString("00000002000000000943DE62");

	public static final OctetString DEFAULT_CONTEXTNAME = 
		new OctetString("");

	/**
	 * Per-session maximum message size; send stamps it on each PDU before passing it to
	 * SnmpSession.send.
	 */
	public int msgMaxSize;

	public static final String DEFAULT_USER_NAME = "initial";
	public static final String DEFAULT_USER_PASSWORD = "maplesyrup";
	public static final int DEFAULT_AUTH_PROTOCOL = 1;
	public static final int DEFAULT_PRIV_PROTOCOL = 0;
	
	/**
	 * Copies the base session state and the message size only; the security setup is not redone.
	 */
	protected SnmpV3Session(SnmpV3Session session) {
		super(session);
		this.msgMaxSize = session.msgMaxSize;
	}

	/*
	 *  Create a V3 session: learn the engine ID of the agent, register the
	 *  user with the requested security level and, when authentication is
	 *  used, learn the engine timers.
	 */
	protected SnmpV3Session(String address, int version,
			int timeout, int retries, int msgMaxSize,
			int msgSecurityModel, OctetString contextEngineID, OctetString contextName,
			String userName,
			String password,
			OctetString ownAuthKey,
			OctetString ownPrivacyKey, boolean multiTimeout,
			int authProtocol, int privacyProtocol, SnmpSocket socket) throws Exception {
		// V3 sessions pass empty community strings, since security comes from securityInfo
		// instead.
		super(address, "", "", version, timeout, retries, socket);
		// set session specific info
		this.msgMaxSize = msgMaxSize;
		V3SessionInfo secInfo = new V3SessionInfo();
		
		this.securityInfo = secInfo;
		if(userName == null) {
			throw new Exception ("SnmpV3Session: userName required");
		}
		if(msgSecurityModel != NOAUTH_NOPRIV_MSGSECURITYMODEL && password == null && ownAuthKey == null) {
			secInfo.version = 3;
		}

		secInfo.engineID = contextEngineID;
		secInfo.msgSecurityModel = 3;
		secInfo.localTimers = new SnmpV3Timers(0, 0);
		boolean learnTimers = true;
		SnmpV3Timers tempTimers = new SnmpV3Timers(0, 0);
		// A placeholder user and zeroed timers are installed so the discovery probe can be encoded
		// before the real user is known.
		User initialUser = new User(DEFAULT_USER_NAME.getBytes(), 0, 0);
		secInfo.securityData = new SnmpV3SecParams(initialUser,
				"".getBytes(), tempTimers);
		/*
		 * Send an unauthenticated request to learn the ID of the engine
		 */
		secInfo.engineID = new OctetString("");
		secInfo.contextName = new OctetString("");
		// The engine ID must be learned first, because every localized key below is built from
		// secInfo.engineID.value.
		learnEngineId(secInfo, initialUser, tempTimers);
		// An empty engine ID means the probe got no usable report, so the socket is closed before
		// failing.
		if (secInfo.engineID.value == null || secInfo.engineID.value.length == 0) {
			close();
			throw new Exception("SnmpV3Session: engine ID of the agent could not be learned");
		}
		if (contextName != null) {
			secInfo.contextName = contextName;
		}

		User userDef;
		switch(msgSecurityModel) {
		case NOAUTH_NOPRIV_MSGSECURITYMODEL: {
			// Only unauthenticated sessions allow replay, and they skip timer learning because no
			// time window is checked.
			canReplayMessages = true;
			secInfo.msgFlags = NOAUTH_NOPRIV;
			int auth = 0, priv = 0;
			userDef = Usm.fetchUser(userName.getBytes());
			if(userDef == null) {
				userDef = new User(userName.getBytes(),auth,priv);
				Usm.addUser(userDef);
			} else {
				// Usm users are shared by name, so reopening an existing user with other protocols
				// is rejected rather than changing the user.
				if(auth != userDef.getAuthProtocol() ||
						priv != userDef.getPrivProtocol()) {
					throw new Exception("SnmpV3Session: user definitions do not match");
				}
				
			}
			secInfo.authEngine = null;
			secInfo.privEngine = null;
			learnTimers = false;
			break;
			// done with no auth, no priv message security
		}
		case AUTH_NOPRIV_MSGSECURITYMODEL: {
			canReplayMessages = false;
			secInfo.msgFlags = AUTH_NOPRIV;
			
			// A zero protocol is promoted to 1, which selects SnmpMD5LKey below; any other nonzero
			// value selects SnmpShaLKey.
			if (authProtocol == 0) {
				System.out.println("SnmpV3Session:Session.open called with Auth/noPriv but specified noAuth protocol. Choosing MD-5");
				authProtocol = 1;
			}
			int privProtocol = 0;
			userDef = Usm.fetchUser(userName.getBytes());
			if(userDef == null) {
				userDef = new User(userName.getBytes(),authProtocol,privProtocol);
				Usm.addUser(userDef);
			} else {
				if(authProtocol != userDef.getAuthProtocol() ||
						privProtocol != userDef.getPrivProtocol()) {
					throw new Exception("SnmpV3Session: user definitions do not match");
				}
			}
			SnmpLKey authLKey;
			// A password is used only when no own key is given; an own key takes priority over the
			// password.
			if(password != null && ownAuthKey == null) {
				if(authProtocol == 1) {
					authLKey = (SnmpLKey) new SnmpMD5LKey(password,
										secInfo.engineID.value);
				} else {
					authLKey = (SnmpLKey) new SnmpShaLKey(password,
										secInfo.engineID.value);
				}
			} else  {
				if(ownAuthKey == null) {
					throw new Exception("SnmpV3Session:AuthNoPriv security requires a password or key");
				}
				// With multiTimeout set, a null key is stored instead of a localized one.
				if(multiTimeout) {
					authLKey = null;
				} else if(authProtocol == 1) {
					authLKey = (SnmpLKey) new SnmpMD5LKey(ownAuthKey.value,
									secInfo.engineID.value);
				} else {
					authLKey = (SnmpLKey) new SnmpShaLKey(ownAuthKey.value,
									secInfo.engineID.value);
				}
			}
			userDef.addAuthLKey(authLKey);
			secInfo.authEngine = Usm.createAuthEngine(authProtocol);
			secInfo.privEngine = null;                 
			break;
		}
		case AUTH_PRIV_MSGSECURITYMODEL: {
			canReplayMessages = false;
			secInfo.msgFlags = (byte) (AUTH_BIT | PRIV_BIT);
			
			if (authProtocol == 0) {
				System.out.println("SnmpV3Session:Session.open called with Auth/Priv but specified noAuth protocol. Choosing MD-5");
				authProtocol = 1;
			}
			// Likewise, a zero privacy protocol becomes 1 before the user lookup, so the
			// comparison uses the promoted value.
			if (privacyProtocol == 0) {
				System.out.println("SnmpV3Session:Session.open called with Auth/Priv but specified noPriv protocol. Choosing DES");
				privacyProtocol = 1;
			}
			
			userDef = Usm.fetchUser(userName.getBytes());
			if(userDef == null) {
				userDef = new User(userName.getBytes(),authProtocol,privacyProtocol);
				Usm.addUser(userDef);
			} else {
				if(authProtocol != userDef.getAuthProtocol() ||
				   privacyProtocol != userDef.getPrivProtocol()) {
					throw new Exception("SnmpV3Session: user definitions do not match");
				}
			}
		
			/* 
			 * Add the authentication and privacy keys to this user;
			 * a password localizes one key used for both
			 */
			SnmpLKey authLKey, privLKey;
			// The password path is taken when either own key is missing, and then one localized
			// key serves both authentication and privacy.
			if(password != null && (ownAuthKey == null || ownPrivacyKey == null)) {
				if(authProtocol == 1) {
					authLKey = (SnmpLKey) new SnmpMD5LKey(password,
										secInfo.engineID.value);
				} else {
					authLKey = (SnmpLKey) new SnmpShaLKey(password,
										secInfo.engineID.value);
				}
				privLKey = authLKey;
			} else {
				if(ownAuthKey == null || ownPrivacyKey == null) {
					throw new Exception("SnmpV3Session:AuthNoPriv security requires a password or key");
				}
				// Both keys must be supplied here; each is localized separately with the class
				// chosen by authProtocol.
				if(multiTimeout) {
					authLKey = privLKey = null;
				} else if(authProtocol == 1) {
					authLKey = (SnmpLKey) new SnmpMD5LKey(ownAuthKey.value,
										secInfo.engineID.value);
					privLKey = (SnmpLKey) new SnmpMD5LKey(ownPrivacyKey.value,
										secInfo.engineID.value);
				} else {
					authLKey = (SnmpLKey) new SnmpShaLKey(ownAuthKey.value,
										secInfo.engineID.value);
					privLKey = (SnmpLKey) new SnmpShaLKey(ownPrivacyKey.value,
										secInfo.engineID.value);
				}
			}
			userDef.addAuthLKey(authLKey);
			userDef.addPrivLKey(privLKey);
			secInfo.authEngine = Usm.createAuthEngine(authProtocol);
			secInfo.privEngine = Usm.createPrivEngine(privacyProtocol);
			break;
		}
		default:
			throw new Exception("SnmpV3Session:constructor:msgSecurityModel is illegal:"+msgSecurityModel);
		}
		// The real user replaces the placeholder, with fresh timers whose time base is the current
		// second until learnTimerValues overwrites them.
		SnmpV3Timers sessionTimers = new SnmpV3Timers(0, 0);	
		secInfo.securityData = new SnmpV3SecParams(userDef,
				secInfo.engineID.value, sessionTimers);
		// The timer request goes out with only the authentication flag; the chosen flags are
		// restored afterwards, whether or not timers were learned.
		byte oldFlags = secInfo.msgFlags;
		secInfo.msgFlags = AUTH_BIT;
		if(learnTimers) {
			this.learnTimerValues();
		}
		secInfo.msgFlags = oldFlags;
		PrintStream traceFile = SnmpV1API.getTraceFile();
		if (traceFile != null) {
			traceFile.println("SnmpV3Session: Session establishement completed");
		}
	}
	
	
	/*
	 *  decodeMessage
	 *
	 *  Function: Decode the message buffer into an SnmpV3PDU, and return it.
	 */

	public SnmpPDU decodeMessage(byte[] msgBuf, int length) {
		// Parsing is left to the SnmpV3PDU constructor, which receives this session for its
		// security state.
		return new SnmpV3PDU(msgBuf,length,this);

	}
	
	/*
	 *  getCommName
	 *
	 *  V3 sessions have no community name.
	 */
	public String getCommName() {
		// Returns a fixed message instead of a community name.
		return "V3 Sessions do not have communityNames";

	}
	/*
	 *  getSetCommName
	 *
	 *  V3 sessions have no community name.
	 */
	public String getSetCommName() {
		return "V3 Sessions do not have communityNames";
	}
	
	
	/*
	 *  learnEngineId
	 *
	 *  Function: Learn the engine ID.  This is done by sending an unauthenticated
	 *  					request and reading the engine ID from the report.
	 */
	
	private void learnEngineId(V3SessionInfo currentSessionInfo, User userDef, SnmpV3Timers tempTimers) {
		// Sends an empty PDU with operation 0. The engine ID is taken from the report's security
		// parameters and stored in both the security parameters and securityInfo. If there is no
		// response or no varbinds, nothing is set and the constructor's empty-ID check fails.
		PrintStream traceFile = SnmpV1API.getTraceFile();
		if (traceFile != null) {
			traceFile.println("SnmpV3Session: learning initial info for V3 session ...");
		}
		SnmpV3PDU getPDU = new SnmpV3PDU();
		SnmpV3PDU resp;
		getPDU.operation = 0;
		resp = send(getPDU);
		if (resp != null && resp.get_vb_count() > 0) {
			if (resp.firstVarBind() != null) {
				/*****
				 ****** save the authoritative engine ID
	 			 *****/
				((SnmpV3SecParams) currentSessionInfo.securityData).
					setMessageEngineId(
					resp.msgSecurityParameters.getMessageEngineId());
				// The trace prints the report's contextEngineID, while the stored value comes from
				// msgSecurityParameters.
				traceFile = SnmpV1API.getTraceFile();
				if (traceFile != null) {
					traceFile.println("SnmpV3Session: contextEngineID learned is:"+Hex.toString(resp.contextEngineID.value));
				}
				((V3SessionInfo) securityInfo).engineID =
					new OctetString(resp.msgSecurityParameters.getMessageEngineId());
			} else {
				System.out.println("SnmpV3Session: empty var bind list in report 1");

			}
		}
	}
	
	/**
	 * Sends a request with the real user and the authentication flag set by the constructor. The
	 * reply's boots and time become the session timers through SnmpV3Timers(boots, epoch), so the
	 * time base is now minus the agent's engine time. For example, an agent time of 500 at second
	 * 10000 gives a base of 9500.
	 */
	private void learnTimerValues() {
		/*
		 * Learn the timer values for this engine ID
		 */
		SnmpV3PDU getPDU = new SnmpV3PDU();
		SnmpV3PDU resp;
		
		((SnmpV3SecParams) ((V3SessionInfo) securityInfo).securityData).zeroizeMAC();
		// The MAC field is zeroized before sending.
		getPDU.operation = 0;
		resp = send(getPDU);
		if (resp != null && resp.get_vb_count() > 0 && resp.firstVarBind() != null) {
			/*****
			 ****** save the authoritative engine timers for time base
 			 *****/
			SnmpV3Timers tempMessageTimers;
			tempMessageTimers =
				resp.msgSecurityParameters.getMessageTimers();
			((SnmpV3SecParams) ((V3SessionInfo) securityInfo).securityData).
				setMessageTimers(new SnmpV3Timers(tempMessageTimers.
																							getEngineBoots(),
																							tempMessageTimers.
																							getEngineTime()));
			PrintStream traceFile = SnmpV1API.getTraceFile();
			if (traceFile != null) {
				traceFile.println("SnmpV3Session: timer values are:"+tempMessageTimers.getEngineBoots()+", "+ tempMessageTimers.getEngineTime());
			}
		}
	}

	
	// creates an empty V3 PDU
	public SnmpPDU makePDU() {
		return new SnmpV3PDU();
	}
	
	// creates a copy of the given V3 PDU
	public SnmpPDU makePDU(SnmpV3PDU pdu) {
		return new SnmpV3PDU(pdu);
	}
		

	
  /**
   * Shortest form: version 3, a 1000 timeout, the default size, model 3 and the default context.
   */
  public static SnmpV3Session open(String address, int retries) throws SnmpUnknownHostException, SnmpSocketException, Exception 
    
  {
    return open(address, 3, 1000,  retries , DEFAULT_MAXMSGSIZE,  DEFAULT_MSGSECURITYMODEL, DEFAULT_CONTEXTENGINEID, DEFAULT_CONTEXTNAME);     
  }
  
  public static SnmpV3Session open(String address, int version,
		      int timeout, int retries, int msgMaxSize,
		      int msgSecurityModel,
		      OctetString contextEngineID, OctetString contextName) throws SnmpUnknownHostException, SnmpSocketException, Exception
   
  {
    // Adds the default user, password and protocols; with the default model 3, privacy protocol 0
    // is then promoted to 1 in the constructor.
    return open( address,  version, timeout, retries, msgMaxSize,
		       msgSecurityModel,contextEngineID, contextName, DEFAULT_USER_NAME, DEFAULT_USER_PASSWORD, DEFAULT_AUTH_PROTOCOL, DEFAULT_PRIV_PROTOCOL);
  }
  
  public static SnmpV3Session open(String address, int version,
		      int timeout, int retries, int msgMaxSize,
		      int msgSecurityModel,
		      OctetString contextEngineID, OctetString contextName,
		      String user, String passwd,
		      int authProtocol, int privacyProtocol) throws SnmpUnknownHostException, SnmpSocketException, Exception {
    SnmpSocket socket;
    // An address that fails validateInfo returns null instead of throwing, so callers must check
    // the result.
    if ( SnmpSession.validateInfo(address) == true) {
      //obtain a socket to the host or create one if necessary
      socket = SnmpSession.getSocket(address);
      // No own keys and multiTimeout false, so authenticated models derive their keys from passwd.
      return new SnmpV3Session(address, version, timeout, retries, msgMaxSize,
		       msgSecurityModel,contextEngineID, contextName,
                                  user,
                                  passwd,
                                  null,
                                  null, false, authProtocol, privacyProtocol, socket);
    }
    else
		return null;
  }
	
	
	  /**
	   * Full form that allows own keys and multiTimeout, forwarded unchanged to the constructor.
	   */
	  public static SnmpV3Session open(String address, int version,
			      int timeout, int retries, int msgMaxSize,
			      int msgSecurityModel,
			      OctetString contextEngineID, OctetString contextName,
			      String user, String passwd, OctetString ownAuthKey, OctetString ownPrivacyKey,
			      boolean multiTimeout, int authProtocol, int privacyProtocol) throws SnmpUnknownHostException,  SnmpSocketException, Exception {
	    SnmpSocket socket;
		if ( SnmpSession.validateInfo(address) == true) {
	      //obtain a socket to the host or create one if necessary
	      socket = SnmpSession.getSocket(address);
	      return new SnmpV3Session(address, version, timeout, retries, msgMaxSize,
			       msgSecurityModel, contextEngineID, contextName, user,
					   passwd,
					   ownAuthKey, ownPrivacyKey,
					   multiTimeout,
					   authProtocol, privacyProtocol, socket);
		} else {
			return null;
		}
	  }
	
  /**
   * Like the two-argument form but with a caller-chosen size, model and context.
   */
  public static SnmpV3Session open(String hostname, int retries, int maxMsgSize, int messageSecurityModel, OctetString contextEngineID, OctetString contextName) throws SnmpUnknownHostException, SnmpSocketException, Exception 
    
  {
    return open(hostname,
		3, 1000, retries, maxMsgSize,
		messageSecurityModel,
		contextEngineID, contextName);     
  }
  
  /**
   * Send the PDU using this session's maximum message size and a message ID
   * equal to the PDU's request ID.
   */
    public SnmpV3PDU send(SnmpV3PDU pdu) 
  {
    pdu.msgMaxSize = msgMaxSize;
    // The message ID mirrors the request ID so a reply's ID matches the request's ID.
    pdu.msgID = pdu.requestId; // can be for request/response
    return (SnmpV3PDU)super.send(pdu);

  }
  
  /**
   * Replaces the context name in the shared V3SessionInfo, the same field the constructor filled
   * from its contextName argument.
   */
  public void setContextName(OctetString newContextName) {
    ((V3SessionInfo) (securityInfo)).contextName = new OctetString(newContextName);
  }
  
}
