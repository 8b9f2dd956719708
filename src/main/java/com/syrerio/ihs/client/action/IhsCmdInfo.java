package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * This class contains console command information to be passed
 * from the server to the client across the network.<BR>
 */
//===========================================================================
public class IhsCmdInfo extends IhsBaseInfo {

// copyright notice
		 private static final String COPYRIGHT =
	"Licensed Materials-Property Sample Corp\n" +
	"5697-GEM\n"+
"(c)Sample Corp 1997,2001\n" +
	"All rights reserved";

	private static final String CLASS_NAME              = "IhsCmdInfo";

	private static final String RASconstructor1    = CLASS_NAME+":"+CLASS_NAME+"()";
	private static final String RASwriteObject     = CLASS_NAME+":writeObject()";
	private static final String RASreadObject      = CLASS_NAME+":readObject()";
	private static final String RASvalueOf		   = CLASS_NAME+":valueOf";


// console command data key definitions

// The following keys identify command information to the console agent.
	public static final String KEY_MENU_TEXT    = "menuText";
	public static final String KEY_MENU_ID      = "ibmMenuId";
	public static final String KEY_USER_DATA    = "userData";
	public static final String KEY_OTHER_DATA   = "userCtrlData";
    public static final String KEY_CORRELATION_ID = "correlationId";

	/**
	 * Only KEY_MENU_TEXT is filled in by valueOf here. Other keys stay absent until a caller sets
	 * them.
	 */
	public static final String KEY_OPERATOR            = "operatorId";
	public static final String KEY_CLIENT_ADDRESS      = "clientAddress";
	public static final String KEY_CLIENT_IP_ADDR_DD   = "clientIpAddrDD";
	public static final String KEY_CLIENT_HOSTNAME     = "clientHostname";
	public static final String KEY_SERVER_ADDRESS      = "serverAddress";
	public static final String KEY_COMMAND             = "command";
	public static final String KEY_EXIT_NAME           = "exitName";
	public static final String KEY_REQUEST_TIMEOUT     = "exitTimeout";
    public static final String KEY_SYNC_CMD_RESP       = "syncRspToConsoleCmd";

// NetView/390 host keys
    public static final String KEY_NV390_HOSTNAME = "nv390Hostname";
    public static final String KEY_NV390_IP_ADDR  = "nv390IpAddr";
    public static final String KEY_NV390_DOMAIN   = "nv390Domain";
/**
 * Default constructor.
 * <P>
 * The following are performed:<BR>
 * - call super()<BR>
 * <P>
 *                            <BR>
 * NOTE: THIS METHOD SHOULD BE OVERLOADED WHEN SUBCLASSING!<BR>
 * <p>
 *                            <BR>
 * methods Called: super()<BR>
 */
public
IhsCmdInfo() {
	// All data lives in the base attribute set; this class adds no fields.
	super() ;

      if(IhsRAS.traceOn(1,16)){
              IhsRAS.methodEntryExit(RASconstructor1,toString());
      }//end of if

} /* end of constructor() */



/**
 * <B>Inheritance</B><BR>
 *
 * Calls super.readObject() to read the instance's data from the input stream.
 * <P>
 *                                <BR>
 * @param in     The stream which this objects data is read from.
 *
 * @exception    IhsCouldNotDeserializeEx   When an object could not be deserialized.
 * @exception    IOException   If an I/O error occurs.
 */
public final void
readObject(IhsObjInputStream in) throws IhsCouldNotDeserializeEx, IOException
{
	// Serialization tracing uses mask 256. Constructor tracing uses 16 and valueOf uses 8, so each
	// can be switched on separately.
	boolean traceActive = IhsRAS.traceOn(1,256);
	long methodKey = (traceActive)?IhsRAS.methodEntry(RASreadObject,IhsRAS.toString(this)):0 ;

// perform common functions of all objects
	super.readObject(in) ;

	if(traceActive) IhsRAS.methodExit(RASreadObject,methodKey);

} /* end of readObject() */



/**
 *  String representation
 *  @see Object#toString()
 */
public final String toString()
{	return CLASS_NAME + "[" + super.toString() +"]" ; }



/**
 * <B>Inheritance</B><BR>
 *
 * Generate a console command information object from an action object.
 * The information can then be sent across the network, has more meaning
 * to the console agent.
 * <P>
 *                                <BR>
 * @param action                  <BR>
 *
 * @return IhsCmdInfo             <BR>
 */
public static IhsCmdInfo
valueOf(IhsAAction action)
{
	boolean traceActive = IhsRAS.traceOn(1,8);
	long methodKey = (traceActive)?
		IhsRAS.methodEntry(RASvalueOf,IhsRAS.toString(action)):0;

// action must be specified
	IhsAssert.notNull(action, RASvalueOf+": action object wasn't specified...");

// create the command info
	IhsCmdInfo cmdInfo = new IhsCmdInfo() ;

// fill in the menu text from the action label
	cmdInfo.set(IhsCmdInfo.KEY_MENU_TEXT, new IhsStringValue(action.getActionLabel())) ;

	if(traceActive) IhsRAS.methodExit(RASvalueOf,methodKey,cmdInfo.toString());

	return cmdInfo ;
}



/**
 * Calls super.writeObject() to write the instance's data to the output stream.
 * <P>
 *                                 <BR>
 * @param out       The stream which this objects data is written to.
 *                                 <BR>
 * @exception       IhsCouldNotSerializeEx   Object cannot be written to the stream
 * @exception       IOException    If an I/O error occurs.
 */
public final void
writeObject(IhsObjOutputStream out) throws IhsCouldNotSerializeEx, IOException
{
	boolean traceActive = IhsRAS.traceOn(1,256);
	long methodKey = (traceActive)?IhsRAS.methodEntry(RASwriteObject,IhsRAS.toString(this)):0 ;

// perform common functions of all actions
	super.writeObject(out);

	if(traceActive) IhsRAS.methodExit(RASwriteObject,methodKey);

} /* end of writeObject() */



} /* end of IhsCmdInfo */
