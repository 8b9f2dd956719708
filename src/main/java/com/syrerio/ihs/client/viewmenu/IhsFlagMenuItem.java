/*
 * Represents one flag menu scheme as a menu item and applies that scheme's user-status changes to
 * the selected resources. The hooks createMenuItem, shouldMenuItemAppear and isMenuItemValid
 * decide whether the item exists, shows and is enabled. Choosing the item calls the one-argument
 * applyMenuItem, which asks noteAction_ for note text through a local dialog-owner object. When
 * that owner completes, it calls the three-argument applyMenuItem. That method builds an
 * IhsResInfo for each resource the scheme applies to and sends them all in one
 * IhsResInfoDataAction, whose reply is handled by IhsFlagMenuActionReply. If no resource
 * qualifies, nothing is sent and a warning box is shown instead.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsINoteDialogOwner;
import com.syrerio.ihs.client.action.IhsNoteAction;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.action.IhsResInfoDataAction;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsSetNoteDialog;
import com.syrerio.ihs.client.util.IhsJAAR_Requester;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.util.IhsObjectValue;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsFlagMenuScheme;
import com.syrerio.ihs.client.view.IhsMemoizedDisplayableList;
import com.syrerio.ihs.client.view.IhsUserStatusDetail;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Menu item that applies a flag menu scheme to the selected resources.
 */
public class IhsFlagMenuItem extends IhsAListeningMenuItem
{
    private static final String COPYRIGHT =
        "Licensed Materials-Property Example Corp\n" +
        "5697-GEM\n" +
        "(c)Example Corp 1997,2001\n" +
        "All rights reserved";

    //******************************************************************************************
    // RAS strings
    //******************************************************************************************
    private static final String CLASS_NAME = "IhsFlagMenuItem";
    private static final String RASisMenuItemValid = CLASS_NAME + ":" + "isMenuItemValid";
    private static final String RAScreateMenuItem = CLASS_NAME + ":" + "createMenuItemValid";
    private static final String RASapplyMenuItem1 = CLASS_NAME + ":" + "applyMenuItem(menuInfo)";
    private static final String RASapplyMenuItem2 = CLASS_NAME + ":" + "applyMenuItem(menuInfo, changeNote, note)";
    private static final String RASsendDataToServer = CLASS_NAME + ":" + "sendDataToServer";
    private static final String RASdisplayMessageBox = CLASS_NAME + ":" + "displayMessageBox";
    private static final String RAScreateResInfo = CLASS_NAME + ":" + "createResInfo";
    
    /**
     * Fixed at construction. It supplies the menu text and help, the enablement tests, the masks
     * and values, and the detail keys used in createResInfo.
     */
    private IhsFlagMenuScheme flagMenuScheme_;
    /**
     * Looked up once from the scheme in the constructor and reused for every note prompt from this
     * item.
     */
    private IhsNoteAction     noteAction_;    
    
//*******************************************************
    // Constructor
//*******************************************************
    public IhsFlagMenuItem(IhsFlagMenuScheme fms)
//*******************************************************
    {
        flagMenuScheme_   = fms;
        noteAction_       = IhsNoteAction.getNoteAction(flagMenuScheme_);
    }
    
    
//******************************************************
    // applyMenuItem
    // now determine what to do based on scheme definition
    // if prompt, bring up set note dialog
    // the note dialog owner then calls applyMenuItem(menuInfo, changeNote, note)
//******************************************************
    protected void applyMenuItem(IhsMenuInfo menuInfo)
//******************************************************
    {
        boolean doTrace = IhsRAS.traceOn(512, 2);
        long traceStartTime = doTrace ? IhsRAS.methodEntry(RASapplyMenuItem1, this.toString(),
                                                           IhsRAS.toString(menuInfo)) : 0;
        
        // A local owner that captures menuInfo and this item, so the completed note is applied to
        // the same selection and view that were current when the item was chosen.
        class IhsNNoteDialogOwner implements IhsINoteDialogOwner
        {
            IhsFlagMenuItem menuItem_;
            IhsMenuInfo     menuInfo_;
            
            IhsNNoteDialogOwner(IhsMenuInfo menuInfo, IhsFlagMenuItem menuItem)
            {
                menuInfo_ = menuInfo;
                menuItem_ = menuItem;
            }
           
            /**
             * Passes the dialog's changeNote flag and note text unchanged into the three-argument
             * applyMenuItem.
             */
            public void noteOperationCompleted(boolean changeNote, String note)
            {
                menuItem_.applyMenuItem(menuInfo_, changeNote, note);
            }

            /**
             * Cancelling does nothing: no resource is changed, nothing is sent and no message is
             * shown.
             */
            public void noteOperationCancelled()
            {
            }
        }
        
        // Nothing is applied here. The resources change only when the owner's noteOperationCompleted runs and
        // calls the three-argument applyMenuItem.
        noteAction_.getNoteText(menuInfo.getView(), new IhsNNoteDialogOwner(menuInfo, this), 
                                 IhsSetNoteDialog.get().getNLSText("SetNoteTitle",
                                                                   flagMenuScheme_.getMenuText(),
                                                                   menuInfo.getView().getName()));
        
        if(doTrace)
        {
            IhsRAS.methodExit(RASapplyMenuItem1, traceStartTime);
        }
    }

    
//*********************************************************
    final void applyMenuItem(IhsMenuInfo menuInfo, boolean changeNote, String note)
//*********************************************************
    {
        boolean doTrace = IhsRAS.traceOn(512, 4);
        long traceStartTime = doTrace ? IhsRAS.methodEntry(RASapplyMenuItem2, this.toString(),
                                                           IhsRAS.toString(menuInfo), 
                                                           IhsRAS.toString(changeNote),
                                                           IhsRAS.toString(note)) : 0;
        
        // ********************** 
        // *** apply MenuItem ***
        // **********************
        
	Vector srcVect = menuInfo.getMemoDispList().getResourceList();
        
    	// Collects only the non-null results of createResInfo. Its size decides between sending
    	// the data and warning the user.
    	Vector resInfos  = new Vector();
        // The view's parent frame owns both the reply message boxes and the warning box.
        Frame     frame  = menuInfo.getView().getParentFrame();
        
        // Walks the resource list from the IhsMenuInfo captured when the item was chosen.
        Enumeration e = srcVect.elements();
        while (e.hasMoreElements())
        {
            IhsAResource res = (IhsAResource)e.nextElement();
            // Returns null for a resource the scheme does not apply to or that is not suspendable.
            IhsResInfo resInfo = createResInfo(res, note, changeNote);
            
            if (resInfo != null)
            {
                // ---------------------------
                // *** save in collection  ***
                // ---------------------------
                resInfos.addElement(resInfo);
            }
        }
        
        
        // For example, with three resources selected of which only one is both scheme-enabled and
        // suspendable, one IhsResInfo is sent in a single action. If none qualifies, only the
        // warning box appears.
        if(resInfos.size() != 0)
        {
            // Send Enabled Resources to Server
            sendDataToServer(resInfos, frame);
        }
	else
	{
            // Warn user if none of the selected Resources can be flagged.
            displayMessageBox(frame);
        }

        if(doTrace)
        {
            IhsRAS.methodExit(RASapplyMenuItem2, traceStartTime);
        }
    }
    

    //*******************************************************
    // createMenuItem
    //*******************************************************
    /**
     * This method is called by the base class to actually
     * create the menu item, if necessary.
     *
     * @return the menu item
     */
    protected IhsMenuItem createMenuItem() 
    //*******************************************************
    {
        // Stays null when the scheme is not default-defined, in which case no menu item is created
        // for it.
        IhsMenuItem retItem = null;
        boolean doTrace = IhsRAS.traceOn(512, 2);
        long traceStartTime = doTrace ? IhsRAS.methodEntry(RAScreateMenuItem) : 0;

	
        if(flagMenuScheme_.getDefaultDefine())
        {
            // menu item enabled for use by user
            retItem = new IhsMenuItem(flagMenuScheme_.getMenuText(), flagMenuScheme_.getMenuHelp());
        }
        
        if(doTrace)
        {
            IhsRAS.methodExit(RAScreateMenuItem, traceStartTime, IhsRAS.toString(retItem));
        }
        
        return retItem;
    }



//*******************************************************
    private IhsResInfo createResInfo(IhsAResource res, String note, boolean changeNote)
//*******************************************************
    {
        boolean doTrace = IhsRAS.traceOn(512, 4);
        long traceStartTime = doTrace ? IhsRAS.methodEntry(RAScreateResInfo, IhsRAS.toString(res)) : 0;
        
        // Stays null unless both conditions below hold.
        IhsResInfo resInfo = null;
        
        // ---------------------------------------------------
        // Only build update info if the scheme applies to the
        // resource and the resource can be suspended
        //---------------------------------------------------
        
        int userStatus = (int)res.getUserStatus();
        
        // isMenuItemValid only tests isSchemeEnabled. An enabled item can therefore produce no
        // updates when every selected resource is non-suspendable, and that case ends in the
        // warning box.
        if(flagMenuScheme_.isSchemeEnabled(res, userStatus) &&
           res.getIsSuspendable())
        {
            // Create the new resource info object, and
            // set the update fields
            resInfo = IhsResInfo.valueOf(res);
            
            // The mask and value both come from the scheme, worked out from the resource's current
            // user status, and are stored under fixed keys as numeric values.
            resInfo.set("userStatusMask", new IhsNumericValue(flagMenuScheme_.getMask( userStatus ))); 
            resInfo.set("userStatusValue",new IhsNumericValue(flagMenuScheme_.getValue(userStatus)));
            // The flag detail is stored under the scheme's flag key. It carries the note and the
            // changeNote flag, with empty strings for its two text fields.
            resInfo.set(flagMenuScheme_.getFlagKey() ,new IhsObjectValue(
                           new IhsUserStatusDetail(flagMenuScheme_.getFlagMask(),
                                                   flagMenuScheme_.getFlagValue(),
                                                   "","",
                                                   note,changeNote, true)));
            // The related detail is added only when the scheme enables it for this user status. It
            // always carries an empty note with changeNote false, so the user's note is applied
            // only to the flag detail.
            if (flagMenuScheme_.isRelatedEnabled(userStatus))
            {
                resInfo.set(flagMenuScheme_.getRelatedKey() , new IhsObjectValue(
                            new IhsUserStatusDetail(flagMenuScheme_.getRelatedMask(),
                                                    flagMenuScheme_.getRelatedValue(),
                                                    "","",
                                                    "",false, true)));
            }
	}
	
	if(doTrace)
	{
	    IhsRAS.methodExit(RAScreateResInfo, traceStartTime, IhsRAS.toString(resInfo));
	}
	
	return resInfo;        
    }

    
//*******************************************************
    private void displayMessageBox(Frame frame)
//*******************************************************
    {
        boolean doTrace = IhsRAS.traceOn(512, 4);
        long traceStartTime = doTrace ? IhsRAS.methodEntry(RASdisplayMessageBox, IhsRAS.toString(frame)) : 0;
	
	// ------------------------------
	//  Nothing selected to suspend
	// ------------------------------
        IhsMessageBoxData messageBoxData = new IhsMessageBoxData();
        // The button set, help group and help key together set up a help-enabled box.
        messageBoxData.setButtons(3);
        messageBoxData.setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp");
        
        
        // The help key and the message text key share the name NoResourcesApplicable.
        messageBoxData.setHelpKey(IhsMBHelp.NoResourcesApplicable);
        messageBoxData.setHelpKeyGroupDefined(true);
        messageBoxData.setText(IhsMB.get().getText("NoResourcesApplicable"));
        
        
        IhsMessageBoxWithHelp mb = new IhsMessageBoxWithHelp(frame, messageBoxData);
        mb.show();
        
        if(doTrace)
        {
            IhsRAS.methodExit(RASdisplayMessageBox, traceStartTime);
        }
    }
    
    
    //*******************************************************
    // isMenuItemValid
    //*******************************************************
    /**
     * This method is called by the base class to determine if it
     * is OK to display and activate this menu item.
     *
     * @return boolean - true if OK, false otherwise
     */
    protected boolean isMenuItemValid(IhsMenuInfo menuInfo) 
    //*******************************************************
    {
	// Stays false for an empty selection, for a selection with any null entry, and for a selection
	// that includes any non-resource entry.
	boolean validMenuItem = false;
        boolean doTrace = IhsRAS.traceOn(512, 2);
        long traceStartTime = doTrace ? IhsRAS.methodEntry(RASisMenuItemValid, toString()) : 0;

        IhsMemoizedDisplayableList mdl = menuInfo.getMemoDispList();
        
        // ---------------------------
        // Single Selected Resource
        // ---------------------------

        if ((mdl.getNumTotal() == 1 ) && 
            (mdl.getNumResources() == 1) &&	
            (mdl.getNumNull() == 0))
        {
            // one selected resource
            IhsAResource res = (IhsAResource)mdl.getDisplayableList().elementAt(0);            
            // Here the counts guarantee that element 0 of the displayable list is the single
            // resource, so the cast holds.
            if (flagMenuScheme_.isSchemeEnabled(res, (int)res.getUserStatus()))
            {
            	validMenuItem = true;
            }
        }
        else
        if ((mdl.getNumTotal() > 1) &&
            (mdl.getNumNull() == 0) &&
            (mdl.getNumResources() == mdl.getNumTotal()))
        {
        	
    	   // ---------------------------
    	   // Multi Selected Resource
    	   // ---------------------------
	    
	        validMenuItem = false;
	        // Equal resource and total counts mean every displayable entry is a resource. With
	        // four resources where the scheme is enabled only for the third, the loop stops at i=2
	        // and returns true.
	        for(int i=0; i< mdl.getNumTotal(); i++)
                {
                    IhsAResource res = (IhsAResource)mdl.getDisplayableList().elementAt(i);
                    
                    if(flagMenuScheme_.isSchemeEnabled(res, (int)res.getUserStatus()))
                    {
                        validMenuItem = true;
                        break;
                    }
                }
        }

        if(doTrace)
        {
            IhsRAS.methodExit(RASisMenuItemValid, traceStartTime, validMenuItem ? "true" : "false");
        }
        return validMenuItem;
    }
    
    
    //*******************************************************
    private void sendDataToServer(Vector resInfoVect, Frame frame)
    //*******************************************************
    {
        boolean doTrace = IhsRAS.traceOn(512, 4);
        long traceStartTime = doTrace ? IhsRAS.methodEntry( RASsendDataToServer,
                                                            IhsRAS.toString(resInfoVect), 
                                                            IhsRAS.toString(frame)) : 0;
        
        // All collected IhsResInfo objects go to the server in a single action.
        IhsAAction action = new IhsResInfoDataAction(resInfoVect, 2);
        // Local processing is enabled when the end-user client handles requests locally or runs in
        // demo mode.
        action.enableLocalProcessing(IhsClient.getEUClient().handleLocally() ||
                                     IhsClient.getEUClient().inDemoMode());
        // The reply shows exceptions and non-zero reason codes in a message box over this view's
        // frame, which it first brings to the front.
        IhsFlagMenuActionReply reply = new IhsFlagMenuActionReply(frame);
        
        IhsJAAR_Requester.send(action, reply);
        
        if(doTrace)
        {
            IhsRAS.methodExit(RASsendDataToServer, traceStartTime);
        }
    }
    
    
    //*******************************************************
    // shouldMenuItemAppear
    //*******************************************************
    /**
     * This method is called by the base class to determine if it
     * makes sense to even display this menu item.
     *
     * @return boolean - true if OK, false otherwise
     */
    protected boolean shouldMenuItemAppear(IhsMenuInfo menuInfo) 
    //*******************************************************
    {
        // Whether the item shows is decided instead by createMenuItem and by the containing
        // IhsFlagMenu.
        return true; // always
    }

    //*******************************************************
    // toString - created for RAS support
    //*******************************************************
    public String toString()
    //*******************************************************
    {
        // Includes the scheme and note action in trace output.
        StringBuffer buf = new StringBuffer(300);
        buf.append(CLASS_NAME)
           .append("[base={").append(super.toString())
           .append("} scheme=").append(IhsRAS.toString(flagMenuScheme_))
           .append(" action=").append(IhsRAS.toString(noteAction_))
           .append("]");
        return new String(buf);
    }

} // end IhsFlagMenuItem
