package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.viewframe.IhsMode;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;

import java.io.IOException;

/**
 * this class defines an action to build an available view on the server
 */
public class IhsAvailViewAction extends IhsAAction
{
    private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

    private String rootId_;
    /**
     * Set only through setMode and used only by toString; processAction ignores it.
     */
    private IhsMode mode_;
    
    /**
     * constructs an empty IhsAvailViewAction object.
     */
    public IhsAvailViewAction()
    {
        super("");
        // we need to send this action to the server, so turn
        // off the local processing
        enableLocalProcessing(false);
    }  

    /**
     * Constructs IhsAvailViewAction object.
     */
    public IhsAvailViewAction(String rootId)
    {
        // Chaining to this() keeps local processing disabled, so this instance is also sent to the
        // server.
        this();
        rootId_ = rootId;
    } // IhsAvailViewAction

    /**
     * Gets the current view mode
     * @return mode.
     */
    public IhsMode getMode() {
        return mode_;
    }
    
    /**
     * Getter for the root id
     * @return the root id
     */
    public final String getRootId()
    {
        return rootId_;
    } // getRootId

    /**
     * builds the view from file for the root id on the server
     * 
     * <pre>
     * Error Processing:
     * Not applicable
     * 
     * External Interactions:
     * Not applicable
     *  
     * </pre>
     * 
     * @param aReq the request associated with this action
     * @param tag app-specific data passed to this action on creation
     * @param agent the external endpoint that invoked this action
     */
    public void processAction(IhsARequest aReq, String tag, IhsPartnerProxy agent)
    {
        // The view is built from rootId_ alone; mode_ plays no part.
        IhsAAction.buildViewFromFile(rootId_, aReq, agent);
    } // processAction

	/**
	 * Reads the object from the stream.
	 * @exception IhsCouldNotDeserializeEx
	 * @exception IOException
	 */
	public void readObject(IhsObjInputStream istream) throws IhsCouldNotDeserializeEx, IOException
	{
		// The root id travels after the superclass state; mode_ is not written, so after a round
		// trip it is null unless set again.
		super.readObject(istream);
		rootId_ = istream.readString();
	}
	
    /**
     * Setter for the mode
     * @param mode the mode
     */
    public void setMode(IhsMode mode)
    {
        mode_ = mode;
    }
    
    /**
     * This method returns a printable representation of this object.
     * @return a String representation of this object.
     */
    public String toString()
    {
        String text = "IhsAvailViewAction:" + getActionLabel();
        if (mode_ != null)
        {
            text += " for mode " + mode_.getDescription();
        }
        
        return text;
    }
    
	/**
	 * Writes the object to the stream.
	 * @exception IhsCouldNotSerializeEx
	 * @exception IOException
	 */
	public void writeObject(IhsObjOutputStream ostream) throws IhsCouldNotSerializeEx, IOException
	{
		// Must stay symmetric with readObject; a field added here needs the matching read in the
		// same position.
		super.writeObject(ostream);
		ostream.writeString(rootId_);
	}

} // IhsAvailViewAction
