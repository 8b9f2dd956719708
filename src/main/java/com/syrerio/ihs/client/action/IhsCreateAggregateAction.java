package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.tinterface.IhsExecActionReq;
import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsViewUpdateNotif;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.client.view.IhsComponentLevel;
import com.syrerio.ihs.client.view.IhsDisplayableList;
import com.syrerio.ihs.client.view.IhsNode;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * Action that carries a view ID and an aggregate name in its stream data; processAction makes the
 * aggregate of the chosen resources.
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
	// The aggregate is a node named aggName_ (its resource id too) in the view of the chosen
	// resources (the first view holding the first of them); its own view, made of the chosen
	// resources, is written to <name>.md. Every console showing the view is told; the Java
	// server's own copy of the view gets the node as well.
	IhsViewCache cache = IhsTopologyInterface.getTopologyInterface().getViewCache();
	IhsViewModel view = null;
	for (int i = 0; view == null && i < cache.getViewModelList().size(); i++)
		if (cache.getViewModelList().getAt(i).containsResourceId(command))
			view = cache.getViewModelList().getAt(i);
	String[] ids = ((IhsExecActionReq) sourceRequest).getResourceIdList();
	IhsViewModel members = new IhsViewModel(aggName_);
	members.setDisplayableList(new IhsDisplayableList());
	members.setInitiator(null, aggName_, aggName_, null, null);
	members.setDescriptor(aggName_);
	for (int i = 0; i < ids.length; i++)
		if (cache.getResource(ids[i]) instanceof IhsNode)
			members.getDisplayableList().add(new IhsNode((IhsNode) cache.getResource(ids[i])));
	saveViewToFile(members);
	if (view != null)
	{
		IhsPosition at = ((IhsNode) view.getResourceList().findResource(command)).getPosition();
		IhsNode agg = new IhsNode(aggName_, aggName_, IhsViewModel.getNextDisplayId(), "Site",
			new IhsPosition(at.x + 60, at.y + 60, 0));
		agg.setComponentLevel(new IhsComponentLevel(0));
		agg.setAggregate(true);
		agg.setDisplayedAsAggregate(true);
		IhsViewUpdateNotif notif = new IhsViewUpdateNotif(view.getViewId());
		notif.setAddedDisplayables(new IhsDisplayableList());
		notif.getAddedDisplayables().add(agg);
		if (IhsPartnerProxy.runningJavaServer)
			view.getDisplayableList().add(agg);
		IhsTopologyInterface.getTopologyInterface().handleNotify(notif);
	}
	try
	{
		partnerProxy.sendResponse(new IhsExecActionResp(new IhsActionResponse(true)), sourceRequest);
	}
	catch (IhsErrorSendingToPartnerEx e)
	{
		System.out.println("Couldn't send to partner. " + e.toString());
	}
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
