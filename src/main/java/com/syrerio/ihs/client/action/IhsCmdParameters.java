package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class contains console command information to be passed
 * from the server to the client across the network.<BR>
 */
//===========================================================================
public class IhsCmdParameters implements IhsISerializable {

// copyright notice
		 private static final String COPYRIGHT =
	"Licensed Materials-Property Sample Corp\n" +
	"5697-GEM\n"+
"(c)Sample Corp 1997,2001\n" +
	"All rights reserved";

	private static final String CLASS_NAME              = "IhsCmdParameters";

	private static final String RASconstructor1    = CLASS_NAME+":"+CLASS_NAME+"()";
	private static final String RASconstructor2    = CLASS_NAME+":"+CLASS_NAME+"(cmdInfo,resInfoList)";
	private static final String RASconstructor3    = CLASS_NAME+":"+CLASS_NAME+"(cmdInfo,resInfoList)";
	private static final String RASwriteObject     = CLASS_NAME+":writeObject()";
	private static final String RASvalueOfID       = CLASS_NAME+":valueOf(action,id)";
	private static final String RASvalueOfRes      = CLASS_NAME+":valueOf(action,resource)";
	
	/**
	 * Both fields may be null. The two-argument constructor and the setters store whatever they
	 * are given, and a null resource list means "no resources" rather than an empty Vector.
	 */
	private IhsCmdInfo cmdInfo_ = null;
	private Vector     resInfoList_ = null;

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
IhsCmdParameters() {
	super() ;

      if(IhsRAS.traceOn(1,16)){
              IhsRAS.methodEntryExit(RASconstructor1,toString());
      }//end of if

} /* end of constructor() */



/**
 * Constructor that takes two parms.
 * <P>
 *                             		<BR>
 * @parm cmdInfo    the command to be sent.  Holds keyword names/values
 * @parm resInfoList  the list of resource associated with this command
 *   or null if there are no resources
 */
public
IhsCmdParameters(IhsCmdInfo cmdInfo,Vector resInfoList) {

		// References are stored as given, so later changes by the caller to either object show
		// through here.
		cmdInfo_ = cmdInfo;
		resInfoList_ = resInfoList;

      if(IhsRAS.traceOn(1,16)){
              IhsRAS.methodEntryExit(RASconstructor2,toString());
      }//end of if

} /* end of constructor() */



/**
 * Constructor that takes one parm.
 * <P>
 *                             		<BR>
 * @parm cmdPar  the object used to clone this object
 */
public
IhsCmdParameters(IhsCmdParameters cmdPar) {
      
  	// Copy constructor: a new IhsCmdInfo and a new IhsResInfo per resource are built and filled
  	// through updateAttrs, instead of sharing cmdPar's info objects. cmdPar itself must not be
  	// null.
  	boolean traceActive = IhsRAS.traceOn(1,16);
    long  methodKey     = (traceActive) ? IhsRAS.methodEntry(RASconstructor3,
                                                             IhsRAS.toString(cmdPar)) : 0;      
    
	IhsCmdInfo updtCmdInfo = cmdPar.getCmdInfo();
	IhsResInfo updtResInfo;
	
	this.cmdInfo_ = new IhsCmdInfo();

	// A null source cmdInfo is only logged. The copy still holds an empty IhsCmdInfo, so cmdInfo_
	// is never null after this constructor.
	if(updtCmdInfo != null)
	    
        this.cmdInfo_.updateAttrs(updtCmdInfo);
		
	else
		IhsRAS.error(RASconstructor3,"Null cmdInfo",IhsRAS.toString(cmdPar));

    for(Enumeration en = IhsCmdParametersUtil.getResourceEnumeration(cmdPar);
            en.hasMoreElements(); ) {
    	
    	// Every element must be an IhsResInfo; any other type throws ClassCastException.
    	updtResInfo = (IhsResInfo)en.nextElement();
    	IhsResInfo rInfo = new IhsResInfo();
    	rInfo.updateAttrs(updtResInfo);
    	
    	// The list is created lazily with capacity 1, so a source with no resources leaves
    	// resInfoList_ null, not empty.
    	if(this.resInfoList_ == null)
    	    this.resInfoList_ = new Vector(1);
    	
    	this.resInfoList_.add(rInfo);
    	
    }//end of for

   	if(traceActive) IhsRAS.methodExit(RASconstructor3,methodKey);
    

} /* end of constructor() */


 // ========================================================================
 // access methods
 // ========================================================================
public final  IhsCmdInfo getCmdInfo(){return cmdInfo_;}
/**
 * Returns the live list, not a copy; changes made by callers alter this object.
 */
public final  Vector getResInfoList(){return resInfoList_;}

public final  void setCmdInfo(IhsCmdInfo cmdInfo) {cmdInfo_ = cmdInfo;}
public final  void setResInfoList(Vector resInfoList) {resInfoList_ = resInfoList;}
	 

/**
 * <B>Inheritance</B><BR>
 *
 * Reads the instance's data from the input stream.
 * <P>
 *                                <BR>
 * @param in     The stream which this objects data is read from.
 *
 * @exception    IhsCouldNotDeserializeEx   When an object could not be deserialized.
 * @exception    IOException   If an I/O error occurs.
 */
public void
readObject(IhsObjInputStream in) throws IhsCouldNotDeserializeEx, IOException
{
	// The order must match writeObject: cmdInfo as a generic object first, then the vector. Either
	// may come back null.
	cmdInfo_     = (IhsCmdInfo) in.readAnObject();
	resInfoList_ = in.readVector();
} /* end of readObject() */



/**
 * Print a string for debugging.  Do not localize
 */
public final String toString() {

	return(CLASS_NAME + "[" +
		   "cmdInfo=" + IhsRAS.toString(cmdInfo_) + 
		   ", " + "resList=" + IhsRAS.toString(resInfoList_) +
		   "]");
}


/**
 * <B>Inheritance</B><BR>
 *
 * Generate a console command parameter object from an action and a resource object.
 * The information can then be sent across the network, has more meaning
 * to the console agent.
 * <p>
 * 
 * @param  	action  the action which initiated this command
 * @param 	resource the resource on which to perform the command
 *
 * @return IhsCmdParameters an object containing command parameters
 */
public static IhsCmdParameters
valueOf(IhsAAction action, IhsAResource resource)
{

	boolean traceActive = IhsRAS.traceOn(1,2);
	long  methodKey = (traceActive) ? IhsRAS.methodEntry(RASvalueOfRes,
															IhsRAS.toString(action),
															IhsRAS.toString(resource)) : 0;      
															
															
	// IhsCmdInfo.valueOf asserts that the action is non-null. The resource list then holds what
	// IhsResInfo.listOf builds for this resource.
	IhsCmdParameters cmdParms = new IhsCmdParameters(
		IhsCmdInfo.valueOf(action), IhsResInfo.listOf(resource));

	if(traceActive) IhsRAS.methodExit(RASvalueOfRes,methodKey,cmdParms.toString());
 
	return cmdParms;

} /* end of valueOf() */


/**
 * <B>Inheritance</B><BR>
 *
 * Generate a console command parameter object from an action and a String.
 * The information can then be sent across the network, has more meaning
 * to the console agent.
 * <p>
 * 
 * @param  	action  the action which initiated this command
 * @param 	resourceID used to get a resource object
 *
 * @return IhsCmdParameters an object containing command parameters
 *
 */
public static IhsCmdParameters
valueOf(IhsAAction action, String resourceID)
{
	boolean traceActive = IhsRAS.traceOn(1,8);
	long  methodKey = (traceActive) ? IhsRAS.methodEntry(RASvalueOfID,
                                                                IhsRAS.toString(action),
                                                                IhsRAS.toString(resourceID)) : 0;      

    IhsCmdParameters cmdParms = new IhsCmdParameters(IhsCmdInfo.valueOf(action), IhsResInfo.listOf(resourceID));                                                                
                                                                
	if(traceActive) IhsRAS.methodExit(RASvalueOfID,methodKey,cmdParms.toString());

	return cmdParms;

} /* end of valueOf() */

/**
 * Writes the instance's data to the output stream.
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
	// Objects are written in the order readObject expects them; keep both methods in step.
	out.writeAnObject(cmdInfo_) ;
	out.writeVector(resInfoList_);
} /* end of writeObject() */


} /* end of IhsCmdParameters */
