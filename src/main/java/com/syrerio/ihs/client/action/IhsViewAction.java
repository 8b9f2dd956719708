package com.syrerio.ihs.client.action;

import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;

import java.io.IOException;

/**
 * <p>
 * This is the base class for view-building actions.  It is responsible for
 * directly building a view given a file.
 */
public class IhsViewAction extends IhsAAction
{

	// **************************************
	// Constants
	// **************************************
	/* Class information */
	private static final String
		COPYRIGHT =
			"Licensed Materials-Property "
				+ "Acme Software\n5697-GEM\n(c)Acme Software "
				+ "1997,2001\nAll rights reserved";


	/**
	 * <p>
	 * Constructor
	 */
	public IhsViewAction()
	{
		// The action label starts out empty, so processAction() builds a file name that begins
		// with ".".
		super("");
	}

	// --------------------------------------------------------------------------
	// ctor with actionLabel
	// --------------------------------------------------------------------------
	/**
	 * <p>
	 * Another constructor, which creates an IhsViewAction with a label.
	 * 
	 * @param actionLabel java.lang.String - The action label
	 */
	public IhsViewAction(String actionLabel)
	{
		super(actionLabel);
	}

	// --------------------------------------------------------------------------
	// processAction method - builds view command to a file created from the given
	// label
	// --------------------------------------------------------------------------

	/**
	 * <p>
	 * Processes the action given an action label, a request, and an originating 
	 * partner.
	 * 
	 * @param request com.syrerio.ihs.reuse.proxy.IhsARequest - The request to process
	 * @param notifyStatus java.lang.String - The status
	 * @param partner com.syrerio.ihs.reuse.proxy.IhsPartnerProxy - The partner 
	 *            performing the processing
	 */
	public void processAction( IhsARequest request,
	                           String notifyStatus,
	                           IhsPartnerProxy partner )
	{
		// The file name is "<label>.<status>". Label "Ping" with status "Unsatisfactory" gives
		// "Ping.Unsatisfactory". A null label or status appears as the text "null".
		StringBuffer fileName = new StringBuffer( String.valueOf( getActionLabel() ) );
		fileName.append( "." );
		fileName.append( notifyStatus );

		// The request and the partner are passed on unchanged to the view builder.
		buildViewFromFile( fileName.toString(), request, partner );
	}

	// ***********************************************************************************
	// readObject method:
	// ***********************************************************************************

	/**
	 * <p>
	 * Method readObject allows this class to control how it deserializes objects of 
	 * its class. 
	 *  
	 * @param in - The object stream that is read from the serialized attributes of the 
	 * class 
	 * @throws IOException An I/O Error occurred during deserialization
	 * @throws IhsCouldNotDeserializeEx The parent class of this class could not be
	 * deserialized
	 */
	public void readObject(IhsObjInputStream in ) throws IOException, IhsCouldNotDeserializeEx
	{
		// Read the super class first
		super.readObject( in );
		
	}


	// ***********************************************************************************
	// toString routine
	// ***********************************************************************************
	/**
   * <p>
	 * Returns the string representation of this class
	 * 
	 * @return String - The name of this class
	 */
	public String toString()
	{
		// A null label prints as "IhsViewAction:null".
		StringBuffer temp = new StringBuffer( "IhsViewAction:" );
		temp.append( getActionLabel() );
		return temp.toString();
	}


	// ***********************************************************************************
	// writeObject method:
	// ***********************************************************************************

	/**
	 * <p>
	 * Method writeObject allows this class to control how it serializes objects 
	 * of its class.
	 *  
	 * @param out - The object stream that the serialized attributes of the class 
	 * will be written to.
	 * @throws IOException An I/O Error occurred during serialization
	 * @throws IhsCouldNotSerializeEx The parent class of this class could not be 
	 * serialized
	 */
	public void writeObject(IhsObjOutputStream out ) throws IOException, IhsCouldNotSerializeEx
	{
		// call super class' writeObject first
		super.writeObject( out );
		
	}
	
}
