package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsColumnValue;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.plugin.IhsViewLabelPlugIn;
import com.syrerio.ihs.client.util.IhsAttribute;
import com.syrerio.ihs.client.util.IhsAttributed;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class holds the fields of one comma delimited AON active sockets record.
 */
public class IhsIPSDActSockRec {
    //*****************
    //  RAS tracing field(s).
    //*****************
    private static final String COPYRIGHT =
            "Licensed Materials-Property Sample Vendor\n"
                    + "5697-GEM\n"
                    + "(c)Sample Vendor 1997,2001\n"
                    + "All rights reserved";
    private static final String CLASS_NAME = "IhsIPSDActSockRec";
    private static final String RASconstructor = "IhsIPSDActSockRec:IhsIPSDActSockRec";

    //  All static variables are declared below.
    //****************************************
    private static final String SEPARATOR = "=";
    private static final String TERMINATOR = ";";
    /**
     * Comma separating the five record fields. The tokenizer also returns it as a token, so empty
     * fields can be counted.
     */
    private static final String ACT_SOCK_REC_DELIM = ",";

    //****************************************
    /**
     * FORMAT_PREFIX is used to indent formatted attributes
     */
    private static final String FORMAT_PREFIX = "        ";


    /**
     * Returned by getSlotString for an absent key, so callers cannot tell a missing slot from an
     * empty field.
     */
    private static final String FORMAT_NOT_FOUND = "";


    //*************************************
    //  Instance fields.
    //*************************************
    /**
     * slots_ is a collection of the IhsAttributes which can be used to store and retrieve region
     * information
     */
    private IhsAttributed slots_ = new IhsAttributed();

    /**
     * used to keep track of what IhsAttributes we've put into slots_ and the order in which
     * they were inserted by addSlot.
     */
    Vector vector_ = new Vector(5);

    //  AON Display Active Sockets fields.
    private String actSockUserId_ = "";
    private String actSockConnectionId_ = "";
    private String actSockLocalSocket_ = "";
    private String actSockForeignSocket_ = "";
    private String actSockState_ = "";

    /**
     * bInvalidRecord_ is set on if the content of the record is invalid.
     */
    private boolean bInvalidRecord_ = false;
    //**********************************************************
    //  End of IhsIPSDActSockRec instance field declarations.
    //**********************************************************


    //**********************************************************
    /**
     * IhsIPSDActSockRec constructor.
     *
     * @param aActSockRec	The comma delimited AON active sockets record.
     *
     * @param aErrorMessageCount	Count of error messages shown.
     * @param ifrmView	instance of the active sockets table view jframe.
     *
     */
    public IhsIPSDActSockRec(String aActSockRec,
                             int aErrorMessageCount,
                             IhsIPSDActSockFrame ifrmView) {
        // Parses one record into five fields by position, then stores them as slots in the order
        // User_ID, Conn_ID, Local_Sock, Foreign_Sock, State. A null record adds no slots and is
        // not flagged invalid.
        StringTokenizer stToken;  //  Used to parse through an AON Active Sockets record.
        String sToken;
        String sNetViewMessageTemplate;
        IhsViewLabelPlugIn ivlpPlugIn;
        int iNumberOfCommas = 0;
        int iNumberOfTokens = 0;
        IhsMessageBoxData ihsmbDialog;

        //***********************************
        //  RAS entry
        //***********************************
        if (IhsRAS.traceOn(16, 272)) {
            IhsRAS.methodEntryExit(RASconstructor,
                    IhsRAS.toString(aActSockRec),
                    IhsRAS.toString(aErrorMessageCount));
        }

        sNetViewMessageTemplate = "";
        if (aActSockRec != null) {
            // With returnDelims true, each comma comes back as its own token, so a field's
            // position is the number of commas seen before it. For "A,,C,D,E" the connection id
            // stays "", the other fields take A, C, D and E, and four commas are counted.
            stToken = new StringTokenizer(aActSockRec, ACT_SOCK_REC_DELIM, true);
            while (stToken.hasMoreTokens()) {
                // Blanks around a field are dropped. A field of only blanks is stored as "" but
                // still counted as a token.
                sToken = stToken.nextToken().trim();
                if (sToken.equals(ACT_SOCK_REC_DELIM)) {
                    ++iNumberOfCommas;
                }
                else {
                    ++iNumberOfTokens;
                    switch (iNumberOfCommas) {
                        case 0:
                            //  First field in message.
                            actSockUserId_ = sToken;
                            break;

                        case 1:
                            //  Second field in message.
                            actSockConnectionId_ = sToken;
                            break;

                        case 2:
                            //  Third field in message.
                            actSockLocalSocket_ = sToken;
                            break;

                        case 3:
                            //  Fourth field in message.
                            actSockForeignSocket_ = sToken;
                            break;

                        case 4:
                            //  Fifth field in message.
                            actSockState_ = sToken;
                            break;

                        // Fields after the fifth are ignored and only traced. They do not make the
                        // record invalid.
                        default:
                            //  Extra fields in message.
                            if (IhsRAS.traceOn(16, 32)) {
                                IhsRAS.trace(RASconstructor,
                                        "Too many commas were received in the AON Active Sockets record.",
                                        "Extra token is " + sToken,
                                        "Number of tokens is " + iNumberOfTokens,
                                        "Number of delims is " + iNumberOfCommas,
                                        "Entire AON Active Sockets record is '" + aActSockRec + "'");
                            }
                    }
                }
            }

            // Fewer than four commas means fewer than five fields. The record is flagged, but
            // slots are still added below, using the fields that were found and "" for the rest.
            if (iNumberOfCommas < 4) {
                //  This is an invalid record, set the flag so the file
                //   processing loop can skip this record.
                bInvalidRecord_ = true;
                // The caller supplies the count and this class never changes it, so the limit only
                // holds if the caller increments it for each invalid record.
                if (aErrorMessageCount <= IhsIPSDProgrammerControls.getMaxNumbOfErrMsgsToDisplay()) {
                    // Display the error message. Provide the 390 response string
                    //  that was improperly formatted.

                    // define a message box data instance.
                    ihsmbDialog = new IhsMessageBoxData();
                    //  Use the constant variable that is defined in IhsMBHelp

                    // insert Id and Text as well as Help.
                    sNetViewMessageTemplate = IhsMB.get().getText("CmdFailedOnNetView390", aActSockRec);
                    ihsmbDialog.setId("CmdFailedOnNetView390")
                            .setText(sNetViewMessageTemplate)
                            .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
                            .setHelpKey(IhsMBHelp.CmdFailedOnNetView390);

                    IhsMessageBox.okMessage(ifrmView, ihsmbDialog);
                }
                if (IhsRAS.traceOn(16, 32)) {
                    IhsRAS.trace(RASconstructor,
                            "Didn't receive enough comma deliminted tokens from AON.",
                            "Number of tokens found is " + iNumberOfTokens,
                            "Number of delims found is " + iNumberOfCommas,
                            "Entire AON Active Sockets record is '" + aActSockRec + "'");
                }
			}	//  end of if block for iNumberOfCommas < 4

			//  Map in the current View_Label processing values.
			ivlpPlugIn	=	IhsViewLabelPlugIn.getSingleton();
			// The order of these addSlot calls is the field order kept in vector_.
			addSlot(new IhsAttribute(
				"User_ID",
				ivlpPlugIn.processViewLabel(actSockUserId_)));
	
			addSlot(new IhsAttribute(
				"Conn_ID",
				ivlpPlugIn.processViewLabel(actSockConnectionId_)));
	
			addSlot(new IhsAttribute(
				"Local_Sock",
				ivlpPlugIn.processViewLabel(actSockLocalSocket_)));
	
			addSlot(new IhsAttribute(
				"Foreign_Sock",
				ivlpPlugIn.processViewLabel(actSockForeignSocket_)));
	
			addSlot(new IhsAttribute(
				"State",
				ivlpPlugIn.processViewLabel(actSockState_)));

		}	//	end of if block when null pointer is passed.
	}



/**
  * Used to add an attribute to this region.
 *
 * @param slot is the attribute you want to add.
 *
 * @return the slot you wanted to add.
 */
public final IhsAttribute addSlot(IhsAttribute slot)
{
	// vector_ keeps insertion order while slots_ serves lookup by key, so both are updated
	// together.
	vector_.addElement(slot);
	return slots_.add(slot);
}

/**
 * Retrieves all of the slots in this region.
 *
 * @return all of the slots in this region.
 */
public final Enumeration allSlots()
{
	return slots_.allAttributes();
}

/**
 * Formats the specified slot. The returned
 * String is of the format:
 *		<code>key=value;</code>
 *
 * Passing the "omit" boolean as true will cause the formatAttribute to
 *	omit the value portion of the data. This will result in a record format of:
 *		<code>key</code>
 *
 * @param aSlot is the slot to format.
 * @param aOmit boolean to control whether or not to omit the value
 *		when generating the header record.
 * @param aIndent boolean to control whether or not to prefix String with
 *		indention.
 *
 * @return the formatted IhsAttribute.
 */
final String formatAttribute(IhsAttribute aSlot, boolean aOmit, boolean aIndent)
{
	// Example: key "State" with value "X" gives "State=X;", or the same after eight blanks when
	// indenting. With omit set, only "State" is returned, with no separator or terminator.
	StringBuffer	stringb;

	//	save the indention
	if(aIndent)
	{
		stringb = new StringBuffer(FORMAT_PREFIX);
	}
	else
	{
		stringb = new StringBuffer("");
	}

	//	save the attribute key
	stringb.append(aSlot.getKey());

	//	save the attribute value only if "omit" value is false
	if(aOmit)
	{
	}
	else
	{
		stringb.append(SEPARATOR);
		stringb.append(aSlot.getValue());
		stringb.append(TERMINATOR);
	}

	return(stringb.toString());
}


/**
  * Used to retrieve an enumeration of the slots that make up this region.
  *
  * @return an Enumeration that can be used to stroll through all of the
  *	slots in this region.
 */
public final Enumeration formatSlots(boolean aInItemsToOmit)
{
	// Each call returns a new enumeration over this record, and the omit flag is passed through
	// unchanged.
	return new IhsIPSDActSockFieldsEnum(this, aInItemsToOmit);
}

/**
 * Retrieves the formatted value of the indicated attribute as a String.
 *
 * @param aKey is the key of the attribute you want retrieved.
 *
 * @return the formatted value of the attribute you're interested in.
 */
public final String getFormattedSlotString(String aKey)
{
	// The formatting rule comes from the column definition in IhsIPSDActSockStaticRec for the same
	// key, not from this record. A slot absent here is formatted from "".
	String			sValue;				//	formatted for output
	String			sUnformatedValue;	//	before formatting

	//	get the unformatted value for the indicated key
	sUnformatedValue = getSlotString(aKey);

	//	get the data definition for this column and use its
	//		attribute to format this value
	sValue = ((IhsColumnValue)(IhsIPSDActSockStaticRec.getSlotValue(aKey).getValue())).
	    getAttribute().format(sUnformatedValue);
	//
	return( sValue );
}

/**
 * Retrieves the value of the indicated attribute as a String. If the attribute
 *	does not exist, then the empty String gets returned.
 *
 * @param aKey is the key of the attribute you want retrieved.
 *
 * @return the value of the attribute you're interested in.
 */
public final String getSlotString(String aKey)
{
	String			sSlotValue;
	IhsAttribute	ihsattSlotAttribute;
	//
	ihsattSlotAttribute = getSlotValue(aKey);
	if(ihsattSlotAttribute == null)
	{
		sSlotValue = FORMAT_NOT_FOUND;
	}
	else
	{
		// Every value added by the constructor is a String, and this cast relies on that.
		sSlotValue = (String)ihsattSlotAttribute.getValue();
	}

	return( sSlotValue );
}


/**
  *
 * Retrieves the value of the attribute with the specified key.
 *
 * @param aKey is the key of the attribute you desire.
 *
 * @return the attribute you desire.		Can return null.
 */
public final IhsAttribute getSlotValue(String aKey)
{
	IhsAttribute		ihsattSlotAttribute;
	//
	ihsattSlotAttribute = slots_.find(aKey);

	// Null when no slot has this key.
	return( ihsattSlotAttribute );
}

/**
 * Returns true if the data for this record has been determined to be invalid.
 *
 * @return true if this was an invalid record
 */
public final boolean isInvalidRec() {return(bInvalidRecord_);}
}
