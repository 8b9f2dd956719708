package ibm.nways.jdm.snmp;

import ibm.nways.jdm.SystemComponent;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.PHashtable;
import ibm.nways.jdm.modelgen.PolledInstrumentationContext;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <dl>
 * <dt>SnmpSessionFactory
 * <dd>         Gets a reference to an existing Snmp Session or
 *     makes a session and then puts it in the hash table.  These sessions are
 *     indexed by the remote address, retries, timeout, UDP port# and
 *     the community names (V1/V2) or the security parameters (V3).
 *
 * <dt>getSession Abstract
 * <dd>         Gets an existing session in the hash table or just returns null.
 *
 * <dt>makeSession Abstract
 * <dd>         Creates a new session, or reuses an existing one with the same key.
 *
 * </dl>
 */
public class SnmpSessionFactory {
  /**
   * These labels are the keys of the persisted parameters file read through PHashtable.
   */
  public static final String versionLabel = "snmpVersion";
  public static final String readCommLabel = "readComm";
  public static final String writeCommLabel = "writeComm";
  public static final String retriesLabel = "retries";
  public static final String timeoutLabel = "timeout";
  public static final String portLabel = "port";
  public static final  String pollingLabel = "polling";
  public static final String backupAddressesLabel = "backupAddresses";
  public static final String engineIdLabel = "engineId";
  public static final String userNameLabel = "userName";
  public static final String passwordLabel = "password";
  public static final String authKeyLabel = "authKey";
  public static final String privKeyLabel = "privKey";
  public static final String authProtoLabel = "authProto";
  public static final String privProtoLabel = "privProto";
  public static final String PARAMETERS_FILE_NAME = "snmpParameters";

/**
 * <dl>
 * <dt>SnmpSessionFactory INFO
 * <dd>SnmpSessionFactory is a factory that is used to generate SNMP sessions based                 
 * on SNMP version (V1, V2 or V3),                                 
 * and the target IP address.  If an attempt is made to generate another                   
 * session for a target that already has one defined, a reference to that                  
 * session is returned.  Otherwise, depending on the version found in the                 
 * persisted configuration data, a new session will be generated.                    
 * This new object will be then be hashed by its session key                       
 * so that it can be found at a later time if needed.                                      
 *                                                                                         
 * getSession Abstract                                                                     
 *     This method will return a reference to an already defined SNMP                      
 * session.  The reference is based on the session key passed.            
 * If no session is defined for that key,                     
 * this method will return null.                                                  
 *                                                                                         
 * makeSession Abstract                                                                    
 *     This method will return a reference to a new SNMP session.  The                    
 * reference is based on the type (SNMPVersion) and target address of                      
 * the persisted configuration.  After a new reference is generated,            
 * it will be put into the table of generated references.                                  
 *                                                                                        
 * </dl>
 */
/*********************************************************************************************************/
/*                                                                                         				*/
/*  Data members of SnmpSessionFactory                                                                   */
/*                                                                                         				*/
/*********************************************************************************************************/
  private static Hashtable sessions = new Hashtable();
  /**
   * This stays null until setPlatformInterface is called. While it is null, no per-address
   * community override applies.
   */
  private static SnmpPlatformInterface platformInfo = null;


/**
 * <dl>
 * <dt>closeSession Abstract
 * <dd>		Closes a session.
 *
 * <dt>Input <Object type=SnmpSession>
 * <dd>		session
 *
 * <dt>Output
 * <dd>		None.
 * </dl>
 */
	public static void closeSession(SnmpSession session) {
		System.out.println("Closing session " + session.toString());
		Enumeration en1 = null;
		Enumeration en2 = null;
		String target = null;
		SnmpSession oldSession = null;
		boolean found = false;
		// If it's an SNMPV3 session, search through the sessions Hashtable
		// for this very session object and use its key.
		if (session instanceof SnmpV3Session) {
			// The V3 key holds the user name, password, engine ID and protocols, which are not
			// rebuilt here, so the entry is found by object identity instead. The loop pairs keys
			// and elements by position, so the table must not change while it runs.
			en1 = sessions.elements();
			en2 = sessions.keys();
			while (en1.hasMoreElements()) {
				oldSession = (SnmpSession) en1.nextElement();
				target = (String) en2.nextElement();
				// If we've found the session in the Hashtable
				if (oldSession == session) {
					found = true;
					// Each makeSession call adds one use, so the entry leaves the table only when
					// the last user closes it.
					oldSession.useCount--;
					if (oldSession.useCount <= 0)
						sessions.remove(target);
					break;
				}
			}
			if (!found)
				oldSession = null;
		} else {
			StringBuffer tempSessionKey =
				new StringBuffer(session.primaryAddress);
			tempSessionKey.append(session.retries);
			tempSessionKey.append(session.timeout);
			tempSessionKey.append(session.remotePort);
			tempSessionKey.append(
				((SessionInfoCommString) session.securityInfo)
					.get_getCommunityName());
			tempSessionKey.append(
				((SessionInfoCommString) session.securityInfo)
					.get_setCommunityName());
			target = tempSessionKey.toString();

			oldSession = (SnmpSession) sessions.get(target);
			if (oldSession != null) {
				oldSession.useCount--;
				if (oldSession.useCount <= 0)
					oldSession = (SnmpSession) sessions.remove(target);
			}
		}

		if (oldSession != null && oldSession.useCount <= 0)
			oldSession.close();
	}


/**
 * <dl>
 * <dt>closeSession Abstract
 * <dd>		Closes a session.
 *
 * <dt>Input <Object type=String>
 * <dd>		session - the key to the session.
 *
 * <dt>Output
 * <dd>		None.
 * </dl>
 */
	public static void closeSession(String target) {
		System.out.println("Closing session " + target);
		// An unknown key is ignored. The session is closed only when its use count drops to zero.
		SnmpTarget session = (SnmpSession) sessions.get(target);
		if (session != null) {
			session.useCount--;
			if (session.useCount <= 0)
				((SnmpSession) sessions.remove(target)).close();
		}
	}


/**
 * <dl>
 * <dt>getConfigInfo Abstract
 * <dd>          Reads the persisted SNMP parameters from the file whose name is associated with the
 *      modelId passed.   The main below is a simple test of this method.
 *      Users are urged to convert the returned Hashtable into useful form as defined
 *      by their platform's usage.
 *
 * <dt>Input <Object type=String>
 * <dd>		IP Address of the Managed resource
 *
 * <dt>Output
 * <dd>		A Hashtable that is a copy of the persistent configuration.
 * </dl>
 */
	public static Hashtable getConfigInfo(String modelId) {

		Hashtable tempSnmpConfigInfo = new Hashtable();

		Hashtable parameters =
			new PHashtable(getFileName(modelId), PARAMETERS_FILE_NAME);

		// Keys and values are paired by position, so both enumerations must walk the same
		// unchanged table.
		Enumeration en1 = parameters.keys();
		Enumeration en2 = parameters.elements();

		while (en1.hasMoreElements())
			tempSnmpConfigInfo.put(en1.nextElement(), en2.nextElement());

		return tempSnmpConfigInfo;

	}

	public static String getFileName(String modelId) {

		String path;

		path = SystemComponent.buildComponentDirectory(null);
		String fileSep = System.getProperty("file.separator");
		StringBuffer sb = new StringBuffer("config");
		sb.append(fileSep);
		sb.append(modelId);
		path = SystemComponent.buildComponentDirectory(sb.toString());

		return path;
	}

/**
 * <dl>
 * <dt>getSession Abstract
 * <dd>	Gets a reference to an already existing SNMP session or if the reference                                   
 *	can not be found, a null will be returned.
 *
 * <dt>Input
 * <dd>	target <Object type=String> - the key to the session                                              
 *
 * <dt>Output <Object type=SnmpSession>
 * <dd>	returns the reference to the already existing SNMP session.                               
 * </dl>
 */
	public static SnmpSession getSession(String target) {
		Object oldSession = null;

		// If a session is already defined, get a reference to it and return
		oldSession = sessions.get(target);

		return (SnmpSession) oldSession;
	}

/**
 * <dl>
 * <dt>makeSession Abstract
 * <dd>	Creates an SNMP session object that is based on the persisted                                   
 *	configuration of the address and the parameters passed.
 *
 * <dt>Input
 * <dd>	address <object type=String>
 *
 * <dt>Input
 * <dd> port <object type=int>
 *
 * <dt>Input
 * <dd> readComm <object type=String>
 *
 * <dt>Input
 * <dd> writeComm <object type=String>
 *
 * <dt>Output
 * <dd> <Object type=SnmpSession>
 * </dl>
 */
	public static SnmpSession makeSession(
		String address,
		int port,
		String readComm,
		String writeComm)
		throws SnmpSocketException, SnmpUnknownHostException, Exception {
		return (SnmpSession) makeSession(address, port, readComm, writeComm, null, false);
	}

	public static SnmpSession makeSession(
		String address,
		int port,
		String readComm,
		String writeComm,
		PolledInstrumentationContext ctx)
		throws SnmpSocketException, SnmpUnknownHostException, Exception {
		return (SnmpSession) makeSession(address, port, readComm, writeComm, ctx, false);
	}



	public static Object makeSession(
		String address,
		int port,
		String readComm,
		String writeComm,
		PolledInstrumentationContext ctx,
		boolean useCount)
		throws SnmpSocketException, SnmpUnknownHostException, Exception {

		Object key = null;
				
		PHashtable config = new PHashtable(getFileName(address), PARAMETERS_FILE_NAME);

		String version = (String)config.get(versionLabel);
		Serializable readCommunity = (Serializable)config.get(readCommLabel);
		Serializable writeCommunity = (Serializable)config.get(writeCommLabel);
		Integer retriesVal  = (Integer)config.get(retriesLabel);
		Integer timeoutVal  = (Integer)config.get(timeoutLabel);
		Integer portVal  = (Integer)config.get(portLabel);
		
		Integer pollingVal  = (Integer)config.get(pollingLabel);
		Vector backupAddressesVec = (Vector)config.get(backupAddressesLabel);

		SnmpSession session = null;
		
		Def hostDef = null;
		Def userDef = null;
		hostDef = SnmpV1API.findHost(address);
		if (hostDef != null) {
			userDef = SnmpV1API.findUser(hostDef.getName());
		}
		String setComm = writeComm;
		// Platform-supplied community names replace the passed ones, but only where the platform
		// returns a non-null value.
		if(platformInfo != null) {
			String v = platformInfo.getCommunityName(address);
			if (v != null)
				readComm = v;
			v = platformInfo.getSetCommunityName(address);
			if (v != null)
				writeComm = v;
		}
		Serializable getCommunityName = readComm;
		Serializable setCommunityName = writeComm;
		
		// The rules are as follows. If only a write name is given, the read name comes from the
		// persisted one, else from the write name. If neither is given, both come from the
		// persisted values, else "public". If only a read name is given, the write name comes from
		// the persisted one, else from the read name. If both are given, both are used.
		if(readComm == null && writeComm != null)	{
			if ((readCommunity) != null) 			{
				getCommunityName = readCommunity;
			}
			else {
				getCommunityName = writeComm;
			}
		} else {
			if(readComm == null && writeComm == null) {
				getCommunityName = readCommunity;
				setCommunityName = writeCommunity;
				// If community info is not available anywhere default to "public"
				if (getCommunityName == null)
					getCommunityName = "public";
				if (setCommunityName == null)
					setCommunityName = "public";
			} else {
				if(readComm != null && writeComm == null) {
					setCommunityName = writeCommunity;
					if (setCommunityName == null) 
						setCommunityName = readComm;
				} else {
					getCommunityName = readComm;
					setCommunityName = writeComm;
				}
			}
		}

		// Persist community names that differ from the default "public"
		if (readCommunity != null 
			&& !readCommunity.equals(getCommunityName)) {
			if (getCommunityName.equals("public"))
				config.remove(readCommLabel);
			else
				config.put(readCommLabel, getCommunityName);
		}
		else if (readCommunity == null 
				&& "public".equals(getCommunityName) == false) 
		{
			config.put(readCommLabel, getCommunityName);
		}
		if (writeCommunity != null
			&& !writeCommunity.equals(setCommunityName)) {
			if (setCommunityName.equals("public"))
				config.remove(writeCommLabel);
			else
				config.put(writeCommLabel, setCommunityName);
		}
		else if (writeCommunity == null 
			&& "public".equals(setCommunityName) == false) 
		{
			config.put(writeCommLabel, setCommunityName);
		}
		
		// These defaults apply when the file holds no value: 3 retries and a timeout of 1000.
		int int_Retries = (retriesVal != null) ? retriesVal.intValue() : 3;
		int int_Timeout = (timeoutVal != null) ? timeoutVal.intValue() : 1000;

                // If no port is given, take it from the snmpParameters file,
                // then from the host definition, else use 161.
		if(port == -1){
			if(portVal != null)
				port = portVal.intValue();
			else {
				if (hostDef!=null) port = hostDef.getPort();
				else port = 161;
			}
                        if(port != 161)
				config.put(portLabel,new Integer(port));
		}
		config.close();

		PrintStream ps = SnmpV1API.getTraceFile();
		if (ps!=null) ps.println("SnmpSessionFactory: starting a session");

		// The session is V3 if any of three sources says so: the file, the host definition or the
		// user definition.
		if((version != null && version.equalsIgnoreCase("V3"))
		     || (hostDef!=null && hostDef.versionIs(3))
		     || (userDef!=null && userDef.versionIs(3))
                    ) {
			if (ps!=null) ps.println("SnmpSessionFactory: starting a session -- V3");

			//defaults
			int maxPktSize = 1472;
			int securityLevel = 1; // noAuth-noPriv
			int authProto = 99;
			int privProto = 99;
			String userName = null;
			String password = null;

			OctetString authKey = (OctetString)config.get(authKeyLabel);
			OctetString privKey = (OctetString)config.get(privKeyLabel);
			OctetString engineId = (OctetString)config.get(engineIdLabel);
			password = (String)config.get(passwordLabel);
			userName = (String)config.get(userNameLabel);
			Integer authProtoI = (Integer)config.get(authProtoLabel);
			Integer privProtoI = (Integer)config.get(privProtoLabel);
			Integer mxSize = (Integer)config.get("maxMsgSize");
			
			if(mxSize==null) maxPktSize=1472;
			else maxPktSize = mxSize.intValue();

			// A value of 99 is treated as unset, so the lookup falls through from file to host to
			// user. If all are unset, the default is 1.
			if(authProtoI == null) {
				authProto = (hostDef != null) ? hostDef.getAuthProtocol() : 99;
				if (authProto==99) {
					if (userDef!=null) {
						authProto = userDef.getAuthProtocol(); 
						if (authProto==99) authProto=1;
					} 
					else authProto=1;
				}
			}
			else authProto = authProtoI.intValue();

			// This uses the same fallback chain as the authentication protocol, with a final
			// default of 0.
			if(privProtoI == null) {
				privProto = (hostDef != null) ? hostDef.getPrivProtocol() : 99;
				if (privProto==99) {
					if (userDef!=null) {
						privProto = userDef.getPrivProtocol(); 
						if (privProto==99) privProto=0;
					} 
					else privProto=0;
				}
			}
			else privProto = privProtoI.intValue();

			// An authProto of 0 gives level 1. Otherwise a privProto of 0 gives level 2, and any
			// other value gives level 3. With the fallback defaults of auth 1 and priv 0, the
			// level is 2.
			if(authProto==0) securityLevel=1;
			else 
			if(privProto==0) securityLevel=2;
			else securityLevel=3;

			if(password==null && hostDef!=null)
				password=hostDef.getPassword();

			if(password==null&&userDef!=null)
				password=userDef.getPassword();

			if(userName==null && hostDef!=null)
				userName=hostDef.getName();

				if (ps!=null) {
					ps.println("SnmpSessionFactory: Starting session:");
					// The password is written as "****" so the trace file never carries it.
					ps.println(address+","+engineId+","+userName+","+port+","+(password != null ? "****" : null)+","+authProto+","+privProto);
					ps.println("systemInfo="+hostDef);
				}

			// Unlike the V1 key, this key includes credentials and protocols. Sessions to one
			// address with different users or security settings therefore stay separate. A null
			// engineId is appended as "null".
			StringBuffer tempSessionKey = new StringBuffer(address);
			 
			tempSessionKey.append(int_Retries);
			tempSessionKey.append(int_Timeout);
			tempSessionKey.append(port);
			tempSessionKey.append(securityLevel);
			tempSessionKey.append(engineId);
			tempSessionKey.append(userName);
			tempSessionKey.append(password);
			tempSessionKey.append(authProto);
			tempSessionKey.append(privProto);

			key = (String)tempSessionKey.toString();

			session = (SnmpSession) sessions.get(key);

			if(session != null) {
				// A reused session gains one use per caller. A new one starts at 1 below, so the
				// first closeSession releases it.
				session.useCount++;
			} else {
				session = SnmpV3Session.open(address,
											int_Retries,
											int_Timeout,
											port,
											maxPktSize,
											securityLevel,
											engineId,
											null,
											userName,
											password,
											authKey,
											privKey,
											false,
											authProto,
											privProto);
				session.useCount++;
				sessions.put(key, session);
			}
			System.out.println("SnmpSessionFactory:NOT SAVING SESSION DATA...");
		} else {
			if(ps!=null) ps.println("SnmpSessionFactory: starting a session -- V1");
			
			StringBuffer tempSessionKey = new StringBuffer(address);

			tempSessionKey.append(int_Retries);
			tempSessionKey.append(int_Timeout);
			tempSessionKey.append(port);
			tempSessionKey.append(getCommunityName.toString());
			tempSessionKey.append(setCommunityName.toString());

			key = tempSessionKey.toString();

			session = (SnmpSession) sessions.get(key);

			if(session != null) 
			{
				session.useCount++;
			}
			else
			{
				// Community names may arrive as String or OctetString from the file. A String
				// paired with an OctetString is wrapped as an OctetString so that both arguments
				// share a type.
				if (getCommunityName instanceof String && setCommunityName  instanceof String) 
				{
					session = SnmpSession.open(address, 
											   (String)getCommunityName, 
											   (String)setCommunityName,
											   int_Retries, 
											   int_Timeout, 
											   port);
				}
				else if (getCommunityName instanceof OctetString && setCommunityName  instanceof OctetString) 
				{
					session = SnmpSession.open(address,
						(OctetString)getCommunityName, 
						(OctetString)setCommunityName, 
						int_Retries, 
						int_Timeout, 
						port);					
				}
				else if (getCommunityName instanceof String && setCommunityName  instanceof OctetString) 
				{
					session = SnmpSession.open(address, 
						new OctetString((String)getCommunityName, true), 
						(OctetString)setCommunityName, 
						int_Retries, 
						int_Timeout, 
						port);					
				}
				else if (getCommunityName instanceof OctetString && setCommunityName  instanceof String) 
				{
					session = SnmpSession.open(address, 
											   (OctetString)getCommunityName, 
											   new OctetString((String)setCommunityName, true), 
											   int_Retries, 
											   int_Timeout, 
											   port);
				}
				session.useCount++;
				sessions.put(key, session);
			} 

			// This runs after the lookup, so a reused session is also switched to version 2 when
			// the file says "V2".
			if ("V2".equalsIgnoreCase(version))
				session.setVersion(2);
		}
		if (backupAddressesVec!=null) session.addBackupAddresses(backupAddressesVec);
		// The file stores polling in seconds and the context takes milliseconds, so 60 becomes
		// 60000.
		if (pollingVal!=null && ctx!=null) ctx.setInterval(pollingVal.intValue()*1000);
		if (ctx!=null) ctx.setPersistentDataRef(config);
		// With useCount set, the caller gets the table key, which can be passed to getSession or
		// closeSession(String). Otherwise the caller gets the session itself.
		if (useCount) return key;
		else return session;
	}

/**
 * <dl>
 * <dt>main Abstract
 * <dd>          Prints the persisted SNMP parameters of the address passed,
 *      as read by getConfigInfo.
 *
 * <dt>Input <string>
 * <dd>		IP Address of the Managed resource (arg)
 *
 * <dt>Output
 * <dd>		The configuration printed to standard output.
 * </dl>
 */
	public static void main(String[] arg) {
		Hashtable info = null;
		// With no single argument, a fixed sample address is read.
		if (arg.length == 1)
			info = getConfigInfo(arg[0]);
		else
			info = getConfigInfo("203.0.113.99");

		System.out.println(info.toString());
	}

	public static void setPlatformInterface(SnmpPlatformInterface pl) {
		platformInfo = pl;
	}

}
