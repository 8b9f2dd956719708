/*
 * Parses one comma-delimited AON service points line into six named fields and exposes them as
 * attribute slots. The constructor tokenizes the line and places each token by how many commas
 * preceded it. It flags and reports records with too few commas, then adds the six slots in a
 * fixed order. Readers get values by slot name, raw or formatted through the column attribute
 * registered in IhsIPSDServPtsStaticRec, or as key=value; strings through the fields enumerator.
 */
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
 This class represents one comma delimited AON Service Points
 record.  The records look like the example below.

   SRVPT01,SYS01,HOST01,203.0.113.10,DOMAIN01,PROC01

 */
class IhsIPSDServPtsRec {
    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" + "5697-GEM\n" + "(c)Example Corp 1997,2001\n" + "All rights reserved";
    private static final String CLASS_NAME = "IhsIPSDServPtsRec";
    private static final String RASconstructor = CLASS_NAME + ":" + CLASS_NAME;
    //--------Constants-------------------------------------------
    private static final String SEPARATOR = "=";
    private static final String TERMINATOR = ";";
    private static final String SERV_PTS_REC_DELIM = ",";
    private static final String FORMAT_PREFIX = "        ";
    private static final String FORMAT_NOT_FOUND = "";
    //-------Instance Variables ------------------------------------
    private IhsAttributed slots_;
    /**
     * Holds the same attributes as slots_, in the order addSlot received them.
     */
    Vector vector_;
    private String spServicePoint_;
    private String spSystem_;
    private String spHostName_;
    private String spIpAddress_;
    private String spNetViewDomain_;
    private String spMvsProcedure_;
    /**
     * Set only when the line had fewer than five commas; a null line leaves it false.
     */
    private boolean bInvalidRecord_;

    /**
     * errCountSoFar is the caller's running error count and only limits how many error dialogs
     * appear. servPtsFrame is the parent for those dialogs.
     */
    public IhsIPSDServPtsRec(String servPtsRecData, int errCountSoFar, IhsIPSDServPtsFrame servPtsFrame) {
        slots_ = new IhsAttributed();
        vector_ = new Vector(6, 0);
        spServicePoint_ = FORMAT_NOT_FOUND;
        spSystem_ = FORMAT_NOT_FOUND;
        spHostName_ = FORMAT_NOT_FOUND;
        spIpAddress_ = FORMAT_NOT_FOUND;
        spNetViewDomain_ = FORMAT_NOT_FOUND;
        spMvsProcedure_ = FORMAT_NOT_FOUND;
        bInvalidRecord_ = false;

        if (IhsRAS.traceOn(16, 272)) {
            IhsRAS.methodEntryExit(RASconstructor, IhsRAS.toString(servPtsRecData), IhsRAS.toString(errCountSoFar));
        }

        String delimitedToken;
        int numTokens = 0;
        int numDelims = 0;

        // A null line adds no slots, so every getSlotString call on that record returns the empty
        // string.
        if (servPtsRecData != null) {
            // Delimiters come back as tokens, so empty fields can be detected. For "A,,C" the
            // tokens are A , , C, and C lands in position 2 (Host name) while System keeps the
            // empty default.
            StringTokenizer st = new StringTokenizer(servPtsRecData, SERV_PTS_REC_DELIM, true);

            while (st.hasMoreTokens()) {
                delimitedToken = st.nextToken();
                // A delimiter trims to itself. A blank field such as " " trims to "" and still
                // counts as a token for its position.
                delimitedToken = delimitedToken.trim();

                if (delimitedToken.equals(SERV_PTS_REC_DELIM)) {
                    numDelims++;
                } else {
                    //Found a token that's not a delimiter
                    numTokens++;

                    // A field's position is the number of commas seen before it: 0 is the service
                    // point and 5 is the MVS procedure.
                    switch (numDelims) {
                        case 0:
                            spServicePoint_ = delimitedToken;
                            break;
                        case 1:
                            spSystem_ = delimitedToken;
                            break;
                        case 2:
                            spHostName_ = delimitedToken;
                            break;
                        case 3:
                            spIpAddress_ = delimitedToken;
                            break;
                        case 4:
                            spNetViewDomain_ = delimitedToken;
                            break;
                        case 5:
                            spMvsProcedure_ = delimitedToken;
                            break;
                        // Tokens after the sixth field are dropped and only traced; the record is
                        // not marked invalid for them.
                        default:
                            if (IhsRAS.traceOn(16, 32)) {
                                IhsRAS.trace
                                    (RASconstructor,
                                     "Too many commas were received in the AON Service Points record.",
                                     "Extra token is " + delimitedToken, "Number of tokens is " + numTokens, "Number of delims is " + numDelims, "Entire AON Service Points record is '" + servPtsRecData + "'");
                            }
                            break;
                    }
                }
            }

            // Example: "SP01,SYS01" has one comma, so it is marked invalid. Its four missing
            // fields keep the empty default, and the slots are still added below.
            if (numDelims < 5) {
                //There weren't enough delimiters,  so this record's data is missing
                //columns.
                bInvalidRecord_ = true;

                // Shows the dialog only while the caller's count has not passed the
                // programmer-controlled limit, which keeps a bad batch from opening one dialog per
                // line.
                if (errCountSoFar <= IhsIPSDProgrammerControls.getMaxNumbOfErrMsgsToDisplay()) {
                    // indicate the incomplete record to the user.
                    IhsMessageBoxData mbData = new IhsMessageBoxData();
                    mbData.setId("CmdFailedOnNetView390").setText(IhsMB.get().getText("CmdFailedOnNetView390", servPtsRecData)).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.CmdFailedOnNetView390);
                    IhsMessageBox.okMessage(servPtsFrame, mbData);
                }

                if (IhsRAS.traceOn(16, 32)) {
                    IhsRAS.trace(RASconstructor, "Didn't receive enough comma deliminted tokens from AON.", "Number of tokens found is " + numTokens, "Number of delims found is " + numDelims, "Entire AON Service Points record is '" + servPtsRecData + "'");
                }
            }

            // Slots are added in column order. The IP address is stored as received, while the
            // other five values pass through the view label plug-in.
            IhsViewLabelPlugIn vLP = IhsViewLabelPlugIn.getSingleton();
            addSlot(new IhsAttribute("Service_Point", vLP.processViewLabel(spServicePoint_)));
            addSlot(new IhsAttribute("System", vLP.processViewLabel(spSystem_)));
            addSlot(new IhsAttribute("Host_Name", vLP.processViewLabel(spHostName_)));
            addSlot(new IhsAttribute("IP_Address", spIpAddress_));
            addSlot(new IhsAttribute("NV_Domain", vLP.processViewLabel(spNetViewDomain_)));
            addSlot(new IhsAttribute("MVS_Procedure", vLP.processViewLabel(spMvsProcedure_)));
        }
    } // IhsIPSDServPtsRec

    /**
     * Appends to both vector_ and slots_ and returns whatever slots_.add returns.
     */
    public final IhsAttribute addSlot(IhsAttribute a) {
        /* Add a new IhsAttribute object to this record */
        vector_.addElement(a);
        return slots_.add(a);
    }

    public final Enumeration allSlots() {
        /* Return all slots in this object as an enum of IhsAttribute objects */
        return slots_.allAttributes();
    }

    /**
     * Example: key System with value SYS01 gives "        System=SYS01;" when isFirst is true and
     * noData is false, and just "System" when isFirst is false and noData is true.
     */
    final String formatAttribute(IhsAttribute a, boolean noData, boolean isFirst) {
        /* Return a string representation of the attribute, indented
           if isFirst is true and without the value part if noData is true.
        */
        String prefix = isFirst ? FORMAT_PREFIX : FORMAT_NOT_FOUND;
        String value = noData ? FORMAT_NOT_FOUND : (SEPARATOR + a.getValue() + TERMINATOR);
        String key = a.getKey();
        StringBuffer sb = new StringBuffer();
        sb.append(prefix).append(key).append(value);
        return sb.toString();
    }

    public final Enumeration formatSlots(boolean noData) {
        /* Return an enumerator which returns, one at a time, a string representation
           of each IhsAttribute in the object.
           If noData == true, the values are omitted.
        */
        return new IhsIPSDServPtsFieldsEnum(this, noData);
    }

    /**
     * Formatting uses the column attribute that the static record holds for the slot name, not
     * anything stored in this record.
     */
    public final String getFormattedSlotString(String slot) {
        String data = getSlotString(slot);
        IhsAttribute slotValue = IhsIPSDServPtsStaticRec.getSlotValue(slot);
        return ((IhsColumnValue) slotValue.getValue()).getAttribute().format(data);
    }

    /**
     * A slot that is not found yields the empty string instead of null.
     */
    public final String getSlotString(String slot) {
        IhsAttribute a = getSlotValue(slot);
        return (a == null) ? FORMAT_NOT_FOUND : (String) a.getValue();
    }

    public final IhsAttribute getSlotValue(String qualifier) {
        return slots_.find(qualifier);
    }

    public final boolean isInvalidRec() {
        return bInvalidRecord_;
    }
} // IhsIPSDServPtsRec
