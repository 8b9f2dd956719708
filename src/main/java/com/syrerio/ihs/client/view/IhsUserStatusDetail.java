package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.nls.IhsListSuspendedResourceProp;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsObject;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.io.OutputStreamWriter;

public class IhsUserStatusDetail
extends IhsObject {
	
	//================================================================
	//CLASS AND INSTANCE VARIABLES
	//================================================================
	private static final String CLASS_NAME = "IhsUserStatusDetail";

	/**
	 * Trace label used for the entry and exit records in writeObject.
	 */
	private static final String RASwriteObject = "IhsUserStatusDetail:writeObject";

	/**
	 * Suffixes appended to the object identifier to form demo property keys, e.g. "atX" + "_fMsk"
	 * gives "atX_fMsk". demoDocument lists the same suffixes, so the two stay in step.
	 */
	private static final String ID_MASK = "_fMsk";
	private static final String ID_VALUE = "_fVal";
	private static final String ID_OPERATOR = "_fOP";
	private static final String ID_TIMESTAMP = "_fTS";
	private static final String ID_CHANGEFLAG = "_fChg";
	private static final String ID_NOTE = "_nTxt";
	private static final String ID_NOTEOPERATOR = "_nOP";
	private static final String ID_NOTETIMESTAMP = "_nTS";
	private static final String ID_CHANGENOTE = "_nChg";
	private static final String ID_DISABLED = "_dis";

	private static final String RASconDemo = "IhsUserStatusDetail:IhsUserStatusDetail(demo)";

	// bit field of the mask that is enabled
	private int mask_ = 0;

	// bit field of the values that are turned on
	private int value_ = 0;

	/**
	 * Carried only so the int slot in the stream layout is read and written back unchanged.
	 */
	private int availableInt1_ = 0;

	// Operator who set the value/mask last
	private String opId_ = null;

	// Timestamp when the value was set
	private String timestamp_ = null;

	// user defined status note description
	private String note_ = null;

	private String noteOpId_ = null;

	private String noteTimestamp_ = null;

	// resume string.
	private String resumeString_ = null;

	// flag indicates the status is disabled
	private boolean isDisabled_ = false;

	// flag indicates the note is changed
	private boolean changeNote_ = false;

	// flag indicates the flag is changed
	private boolean changeFlag_ = false;

	//================================================================
	//CONSTRUCTORS
	//================================================================
	/*********************************************************************
	* Blank Constructor
	*********************************************************************/
	public IhsUserStatusDetail() {
		// Every field keeps its default: ints 0, booleans false, strings null.
		super();
	}

	/*********************************************************************
	* IhsUserStatusDetail Constructor
	* @param aMask int                  //mask for this flag.
	* @param aValue int                 //value for this flag
	* @param opId   String              //operator id for last change
	* @param timestamp String           //last time changed
	* @param note String                //note for this flag
	* @param changeNote boolean         //should note be changed for this
	*                                   //value on the server
	* @param changeFlag boolean         //should the flag be changed
	*********************************************************************/
	public IhsUserStatusDetail(int aMask, int aValue, String opId, String timestamp, String note, boolean changeNote, boolean changeFlag) {
		// The note operator, note timestamp and disabled flag are not set here, so they stay null,
		// null and false.
		super();
		mask_ = aMask;
		value_ = aValue;
		opId_ = opId;
		timestamp_ = timestamp;
		note_ = note;
		changeNote_ = changeNote;
		changeFlag_ = changeFlag;
	}

	/*********************************************************************
	* Utility to read user status detail information from demo.properties.
	* @param prop  IhsDemoProperties with values
	* @param obj String        //this defines the object's identifier
	*********************************************************************/
	public IhsUserStatusDetail(IhsDemoProperties prop, String obj) {
		super();
		// Mask must be assigned first, because the value default on the next line is read back
		// from it.
		mask_ = prop.getNumeric(obj + ID_MASK, 0);
		// With no value key present, value defaults to the mask, so every masked bit is on. For
		// example, a mask of 0x4 gives a value of 0x4.
		value_ = prop.getNumeric(obj + ID_VALUE, getMask());
		opId_ = prop.getString(obj + ID_OPERATOR, "");
		timestamp_ = prop.getString(obj + ID_TIMESTAMP, IhsDate.naTimeStamp());
		note_ = prop.getString(obj + ID_NOTE, "");
		noteOpId_ = prop.getString(obj + ID_NOTEOPERATOR, "");
		noteTimestamp_ = prop.getString(obj + ID_NOTETIMESTAMP, IhsDate.naTimeStamp());
		changeFlag_ = prop.getBoolean(obj + ID_CHANGEFLAG, false);
		isDisabled_ = prop.getBoolean(obj + ID_DISABLED, false);
		changeNote_ = prop.getBoolean(obj + ID_CHANGENOTE, false);

		// Traces the fully built object, so it has to stay after all the fields are assigned.
		if (IhsRAS.traceOn(512, 16)) {
			IhsRAS.methodEntryExit(RASconDemo, toString());
		}
	}

	//================================================================
	//ACCESSORS
	//================================================================

	/************************************************************************
	* Get method get flag value boolean indicate there is a change for
	* flag value.
	************************************************************************/
	public final boolean changeFlag() {
		return changeFlag_;
	}

	/************************************************************************
	* Get method get note boolean indicate there is a change for note.
	************************************************************************/
	public final boolean changeNote() {
		return changeNote_;
	}

	/*********************************************************************
	* demoDocument for code to read from demo properties
	* This document the resources used as input to the demo constructor
	*********************************************************************/
	public static void demoDocument(OutputStreamWriter out, String prefix, String prologue)
		throws java.io.IOException {
		// Writes one '#' comment line per property key, in the form "#    <prefix><suffix>
		// description".
		String rsrc = "#    " + prefix;
		String rsrc2 = "#              ";
		String indent = "  ";
		out.write(rsrc + ID_MASK + indent + " Mask  for this \"flag\"\n");
		out.write(rsrc + ID_VALUE + indent + " Value for this \"flag\"\n");
		out.write(rsrc + ID_OPERATOR + indent + "  Operator who last changed this \"flag\"\n");
		out.write(rsrc + ID_TIMESTAMP + indent + "  Timestamp when this \"flag\" was last changed \n");
		out.write(rsrc + ID_NOTE + indent + " Note associated with this \"flag\"\n");
		out.write(rsrc + ID_NOTEOPERATOR + indent + "  Operator who last changed the note \n");
		out.write(rsrc + ID_NOTETIMESTAMP + indent + "  Timestamp when the note was last changed \n");
		out.write(rsrc + ID_DISABLED + indent + "  \"flag\" disabled?\n");
		out.write(rsrc + ID_CHANGEFLAG + indent + " Should the flag be changed? \n");
		out.write(rsrc + ID_CHANGENOTE + indent + " Should the note be changed? \n");
	}

	/*
	* demoWrite for code to write existing object for test program
	* to read setup data from demo properties
	*/
	public void demoWrite(OutputStreamWriter dst, String prefix)
		throws java.io.IOException {
	}

	/************************************************************************
	* Get method get user status detail file mask
	************************************************************************/
	public final int getMask() {
		return mask_;
	}

	/************************************************************************
	* Get method for note of this status
	************************************************************************/
	public final String getNote() {
		return note_;
	}

	/************************************************************************
	* Get method for note operator of this status
	************************************************************************/
	public final String getNoteOperator() {
		return noteOpId_;
	}

	/************************************************************************
	* Get method for note last time changed
	************************************************************************/
	public final String getNoteTimestamp() {
		return noteTimestamp_;
	}

	/************************************************************************
	* Get method get operator id who last changed this status value
	************************************************************************/
	public final String getOperator() {
		return opId_;
	}

	/************************************************************************
	* get the resume method based on the bit mask
	************************************************************************/
	public String getResumeString() {
		// Automatic when any bit is set in both value and mask. For example, mask 0x4 with value
		// 0x6 gives 0x4, which is automatic; value 0x2 gives 0, which is manual. Each call
		// overwrites the stored resume string.
		if ((value_ & mask_) != 0) {
			resumeString_ = IhsListSuspendedResourceProp.get().getText("AUTOMATIC");
		} else {
			resumeString_ = IhsListSuspendedResourceProp.get().getText("MANUAL");
		}
		return resumeString_;
	}

	/************************************************************************
	* getTextKeyBase produce the text key base for this object
	* NB: this routine can be used to establish the resouce describing the status
	* The key is built from the value as eight hex digits
	************************************************************************/
	public final String getTextKeyBase() {
		// Pads to eight hex digits. For example, value 0x1A gives "000000001a", whose last eight
		// characters yield "us.0000001a". Negative values already give eight digits, e.g. -1 gives
		// "us.ffffffff".
		String numberS = "00000000" + Integer.toHexString(getValue());
		return "us." + numberS.substring(numberS.length() - 8);
	}

	/************************************************************************
	* Get method get last changed time for this status
	************************************************************************/
	public final String getTimestamp() {
		return timestamp_;
	}

	/************************************************************************
	* getTimestampAsDate
	************************************************************************/
	public final IhsDate getTimestampAsDate() {
		return IhsDate.getDate(getTimestamp());
	}

	/************************************************************************
	* Get method get user status detail file value
	************************************************************************/
	public final int getValue() {
		return value_;
	}

	/************************************************************************
	* Get method get whether this item is disabled or not
	************************************************************************/
	public final boolean isDisabled() {
		return isDisabled_;
	}

	/************************************************************************
	* main function for testing and documenting demo property data
	* The object definition is dumped with example values from a Properties file
	* Exceptions are ignored
	************************************************************************/
	public static final void main(String[] argv) {
		// Default key prefix when no argument is given.
		String prefix = "atX";
		if (argv.length > 0)
			prefix = argv[0]; //allow override of prefix
		OutputStreamWriter st = new OutputStreamWriter(System.out);
		try {
			demoDocument(st, prefix, "\"User Status Detail\" Definition Values:");
			// OutputStreamWriter buffers its text, so nothing reaches System.out without this
			// flush. Exceptions are swallowed, so output can stop partway.
			st.flush();
		} catch (Exception ignored) {
		} //any method exit can't generate remainder of output
	}

	/************************************************************************
	* Read User Status Detail information from the object stream
	************************************************************************/
	public final void readObject(IhsObjInputStream in)
		throws IhsCouldNotDeserializeEx, IOException {
		// Reads must follow exactly the order of writeObject: mask, value, opId, note, timestamp,
		// disabled, changeNote, note operator, note timestamp, changeFlag, the spare int, resume
		// string. Any reordering shifts every later field.
		mask_ = in.readInt();

		value_ = in.readInt();

		opId_ = in.readString();

		// The note is read before the timestamp, which differs from the order of the field
		// declarations.
		note_ = in.readString();

		timestamp_ = in.readString();

		isDisabled_ = in.readBoolean();

		boolean changeNoteOption = in.readBoolean();
		changeNote_ = changeNoteOption;

		String noteOpId = in.readString();
		noteOpId_ = noteOpId;

		String noteTimestamp = in.readString();
		noteTimestamp_ = noteTimestamp;

		boolean changeFlagOption = in.readBoolean();
		changeFlag_ = changeFlagOption;

		int tmp = in.readInt();
		availableInt1_ = tmp;
		
		//retrieve resume string
		String resumeStringTmp = in.readString();
		resumeString_ = resumeStringTmp;
	}

	/************************************************************************
	* Set method set flag mask value status.
	************************************************************************/
	public final void setMask(int mask) {
		mask_ = mask;
	}

	/************************************************************************
	* Set method set note of this status.
	************************************************************************/
	public final void setNote(String note) {
		note_ = note;
	}

	/************************************************************************
	* Set method set operator who last changed this status.
	************************************************************************/
	public final void setOperator(String operator) {
		opId_ = operator;
	}

	/************************************************************************
	* Set method set timestamp for this status.
	************************************************************************/
	public final void setTimestamp(String tmpstamp) {
		timestamp_ = tmpstamp;
	}

	/************************************************************************
	* Set method set user status value.
	************************************************************************/
	public final void setValue(int aValue) {
		value_ = aValue;
	}

	/************************************************************************
	* toString
	************************************************************************/
	public final String toString() {
		return "IhsUserStatusDetail" + "[mask=" + Integer.toHexString(getMask()) + ", value=" + Integer.toHexString(getValue()) + ", changeFlag="
			+ IhsRAS.toString(changeFlag()) + ", isDisabled=" + IhsRAS.toString(isDisabled()) + ", opId=" + IhsRAS.toString(getOperator())
			+ ", timeStamp=" + IhsRAS.toString(getTimestamp()) + ", note=" + IhsRAS.toString(getNote()) + ", changeNote=" + IhsRAS.toString(changeNote())
			+ ", noteOpId=" + IhsRAS.toString(getNoteOperator()) + ", noteTimeStamp=" + IhsRAS.toString(getNoteTimestamp()) + "]";
	}

	/************************************************************************
	* Write User Status Detail information to the object stream
	************************************************************************/
	public final void writeObject(IhsObjOutputStream out)
		throws IhsCouldNotSerializeEx, IOException {

		// Tested once, so the entry record and the exit record are either both written or both
		// skipped.
		boolean tracing = IhsRAS.traceOn(1, 2);
		long timer = tracing ? IhsRAS.methodEntry(RASwriteObject, toString()) : 0;

		// write mask
		out.writeInt(mask_);

		// write value
		out.writeInt(value_);

		// write opId
		out.writeString(opId_);

		// write note
		out.writeString(note_);

		//write timestamp
		out.writeString(timestamp_);

		//write isDisabled
		out.writeBoolean(isDisabled_);

		//write changeNote
		out.writeBoolean(changeNote_);

		//write note opId
		out.writeString(noteOpId_);

		//write note timestamp
		out.writeString(noteTimestamp_);

		//write changeFlag
		out.writeBoolean(changeFlag_);

		// write availableInt1_
		out.writeInt(availableInt1_);

		// write resume string
		out.writeString(resumeString_);

		if (tracing)
			IhsRAS.methodExit(RASwriteObject, timer);
	}
}
