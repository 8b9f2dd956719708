package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Sort field list for the active sockets view, built from the base slots of
 * IhsIPSDActSockStaticRec.
 */
public class IhsIPSDActSockSortFieldList extends IhsSortFieldList
{

	private static final String COPYRIGHT =
			"Licensed Materials-Property Sample Vendor\n"
					+"5697-GEM\n"
					+"(c)Sample Vendor 1997,2001\n"
					+"All rights reserved";

	/**
     *	@field	CLASS_NAME	= Simple class name (unqualified) used for RAS tracing
     */
	private static final String CLASS_NAME = "IhsIPSDActSockSortFieldList";

	private final static String RASconstructor1 =
			CLASS_NAME + ":" + CLASS_NAME + "(String)";
	private final static String RASconstructor2 =
			CLASS_NAME + ":" + CLASS_NAME + "(Vector)";
	private final static String RASconstructor3 =
			CLASS_NAME + ":" + CLASS_NAME + "()";

	private final static String RASinitAllFields =
			CLASS_NAME + ":initAllFields";
	private final static String RASinitSortOrder =
			CLASS_NAME + ":initSortOrder";

/**
	 * IhsIPSDActSockSortFieldList constructor.
	 * @param  aDetailsFields the fields as a String
	 */
	public IhsIPSDActSockSortFieldList(String aDetailsFields) 
	{
		// The superclass must be constructed first, so the trace entry is written afterwards.
		super(aDetailsFields);
		boolean		bTrace;				//	flag used to controlRAS activity

		//	setup RAS environment
		bTrace = IhsRAS.traceOn( 16, 16 );
		if ( bTrace )
		{
			IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(aDetailsFields));
		}
	}


/**
	 * IhsIPSDActSockSortFieldList constructor.
	 @param  	aDetailsFields the fields as a Vector
	 */
	public IhsIPSDActSockSortFieldList(Vector aDetailsFields) 
	{
		super(aDetailsFields);
		boolean				bTrace;				//	flag used to controlRAS activity

		//	setup RAS environment
		bTrace = IhsRAS.traceOn( 16, 16 );
		if ( bTrace )
		{
			IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(aDetailsFields));
		}
	}

/**  
	* IhsIPSDActSockSortFieldList constructor.
	*/
public IhsIPSDActSockSortFieldList()
{
	super();
	boolean		bTrace;				//	flag used to controlRAS activity

	//	setup RAS environment
	bTrace = IhsRAS.traceOn( 16, 16 );
	if ( bTrace )
	{IhsRAS.methodEntryExit(RASconstructor3);
}
}
/**
 * Method which initializes the allFields_ attribute in order of most logical field
 	* to key off of to the least logical.  The order should be from left to right
 	* in a field list view.
 	*
 	*/
protected final void initAllFields()
{
// Appends the keys in the order formatBaseSlots returns them. allFields_ is not cleared first, so
// a second call adds them again.
Enumeration				enumFields;				//	field enumeration for fieldscollected
boolean					bTrace;				//	flag used to controlRAS activity

	//	loop thru and save fields
	enumFields	=	IhsIPSDActSockStaticRec.formatBaseSlots();
	while(	enumFields.hasMoreElements()	)
	{
		allFields_.addElement( enumFields.nextElement() );
	}

	//	setup RAS environment
	bTrace = IhsRAS.traceOn( 16, 2 );

	//	run	done, maybe trace
	if ( bTrace )
	{
		IhsRAS.methodEntryExit (	RASinitAllFields	)	;
	}
}
/**
 	* Method which initializes the sort order attribute in order of most
 	* logical field
 	* to key off of to the least logical.  The order should be from left to right
 	* in a field list view.
 	*
 	*/
public final Hashtable initSortOrder()
{
// Maps each base slot key to its sort order. Hashtable rejects null values, so a key without a
// sort order makes put throw NullPointerException.
Hashtable		ht				=	new Hashtable();
Object			ddefTemp			=	null;
Enumeration		enumFields;
String			sKey;
boolean			bTrace;				//	flag used to controlRAS activity

	//	loop thru and save sort order
	enumFields	=	IhsIPSDActSockStaticRec.formatBaseSlots();
	while(	enumFields.hasMoreElements()	)
	{
		// formatBaseSlots must yield String keys, and anything else fails this cast.
		sKey	=	(String)enumFields.nextElement();
		ddefTemp	=	IhsIPSDActSockStaticRec.getSortOrder	(	sKey );
		ht.put( sKey, ddefTemp );
	}

	//	setup RAS environment
	bTrace = IhsRAS.traceOn( 16, 2 );

	//	get out maybe with RAS entry
	if ( bTrace )
	{
		IhsRAS.methodEntryExit (	RASinitSortOrder	)	;
	}

	return ht;
}
}
