package com.syrerio.ihs.client.action;

import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * Action that carries a view ID and an aggregate name in its stream data. processAction does
 * nothing on the client.
 */
public class IhsCreateAggregateAction
	extends IhsAAction
{

// copyright notice
	private static final String COPYRIGHT =
		"Licensed Materials-Property Sample Corp\n" +
		"5697-GEM\n" +
"(c)Sample Corp 1997,2001\n" +
		"All rights reserved";

	private static final String CLASS_NAME = "IhsCreateAggregateAction";

	private static final String RASconstructor1  = CLASS_NAME+":"+CLASS_NAME+"()";
	private static final String RASconstructor2  = CLASS_NAME+":"+CLASS_NAME+"(actionLabel, command)";
	private static final String RASprocessAction = CLASS_NAME+":processAction";

	private String viewID_;
	private String aggName_;
	
/**
 * Default constructor.
 * <BR>
 */
//---------------------------------------------------------------------------
public IhsCreateAggregateAction()
{
	// Both fields stay null until setActionData or readObject fills them.
	super("");
	viewID_ = null;
	aggName_ = null;

	if (IhsRAS.traceOn(1,16))
    {
		IhsRAS.methodEntryExit(RASconstructor1,toString());
	}//end of if

}


/**
 * Constructor
 * <BR>
 */
//---------------------------------------------------------------------------
public IhsCreateAggregateAction(String actionLabel, String viewID, String aggName)
{
    super(actionLabel);
    // Copying with new String throws NullPointerException for a null argument, so viewID and
    // aggName must both be non-null here. setActionData accepts nulls.
    viewID_ = new String(viewID);
    aggName_ = new String(aggName);

    if (IhsRAS.traceOn(1,16)) {
		IhsRAS.methodEntryExit(RASconstructor2,toString());
    }//end of if

}

/**
 * perform the action command
 */
//---------------------------------------------------------------------------
public void processAction(
	IhsARequest sourceRequest,
	String command,
	IhsPartnerProxy partnerProxy)
{
}



/**
 * Read instance data from the stream.
 */
//---------------------------------------------------------------------------
public void readObject(IhsObjInputStream in)
	throws IhsCouldNotDeserializeEx,IOException
{
// perform common functions of all objects
	super.readObject(in);

	// The read order must match writeObject: view ID, then aggregate name, after the superclass
	// data.
	viewID_ = in.readString();
	aggName_ =  in.readString();

} /* end of readObject() */


public void setActionData(String id, String name)
{
	viewID_=id;
	aggName_=name;
}



/**
 * Get String representation
 */
//---------------------------------------------------------------------------
public String toString()
{
	// The view ID and aggregate name are not included in this text.
	return(CLASS_NAME + "[super=" + super.toString() +"]");
}



/**
 * Write instance data to the stream.
 *<P>
 * calls super.writeObject THEN writes the view ID and the aggregate name.
 * <P>
 *
 *
 * NOTE: THIS METHOD SHOULD BE OVERLOADED WHEN SUBCLASSING!
 */
//---------------------------------------------------------------------------
public void writeObject(IhsObjOutputStream out)
	throws IhsCouldNotSerializeEx,IOException
{
// perform common functions of all actions
	super.writeObject(out);

	out.writeString(viewID_);
	out.writeString(aggName_);

} /* end of writeObject() */



} /* end of class IhsCreateAggregateAction */
