package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractCoordEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractCoordListener;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * class MacroActionExtract Extract Action element for record and playback of
 * macros.
 * 
 * @see Macro
 * @see MacroAction
 */
public class MacroActionExtract extends MacroAction implements ECLConstants {

    // Data Members
    private int mSRow;

    private int mSCol;

    private int mERow;

    private int mECol;

    private String mName;

    /**
     * This is exposed as "unwrap" in XML and in the accessors. When it is true, extraction goes
     * field by field instead of line by line.
     */
    private boolean mFieldLevel = false;

    /**
     * Constructs extract with the following defaults: srow="1" scol="1" erow="-1"
     * ecol="-1" name=null unwrap="false"
     */
    public MacroActionExtract() {
        // Set Defaults
        mSRow = 1;
        mSCol = 1;
        // -1 means the last row or column, resolved against the screen size at execute time.
        mERow = -1;
        mECol = -1;
        mName = null;

    }

    /**
     * Constructs an extract with the specified start row, start column,
     * end row, end column values.
     * 
     * @param startRow
     *            defines the first row in the coordinates of extraction.
     * @param startCol
     *            defines the first column in the coordinates of extraction.
     * @param endRow
     *            defines the end row in the coordinates extraction.
     * @param endCol
     *            defines the end column in the coordinates of extraction.
     * @param name
     *            identifies an extracted value.
     */
    public MacroActionExtract(int startRow, int startCol, int endRow,
            int endCol, String name) {

        // Set up Members.
        mSRow = startRow;
        mSCol = startCol;
        mERow = endRow;
        mECol = endCol;
        mName = name;
    }

    // Methods
    /**
     * Executes an extraction when a macro is played back.
     */

    public void execute() {
        try {
            // Coordinate listeners are notified before negative coordinates are resolved. They see
            // this action's coordinates as set, and any change made through the setters is used by
            // this extraction.
            String[] info = null;
            char[] buffer = null;

            // Notify extract coordinate listeners
            fireExtractCoordEvent();

            // Resolve negative coordinates relative to the screen size
            int sRow = mSRow, sCol = mSCol, eRow = mERow, eCol = mECol;
            if ((mSRow < 0) || (mSCol < 0) || (mERow < 0) || (mECol < 0)) {
                // Negative coordinates count back from the screen edge, and -1 is the last row or
                // column. With 24 rows, erow -1 becomes 24 and -2 becomes 23. The resolved values
                // are kept in locals, so the fields keep the relative values for later runs and
                // format.
                int curXDim = mPS.GetSizeRows();
                int curYDim = mPS.GetSizeCols();
                if (mSRow < 0)
                    sRow = curXDim + mSRow + 1;
                if (mSCol < 0)
                    sCol = curYDim + mSCol + 1;
                if (mERow < 0)
                    eRow = curXDim + mERow + 1;
                if (mECol < 0)
                    eCol = curYDim + mECol + 1;
            }
            // Both bounds are inclusive. srow 2 to erow 4 gives 3 lines, and scol 10 to ecol 19
            // gives 10 characters. An end before its start gives a zero or negative size. A
            // negative size throws, and the exception is logged below.
            int lines = eRow - sRow + 1;
            int length = eCol - sCol + 1;

            // Extract the rectangle line by line unless field level parsing is on
            if (!mFieldLevel) {
                // Size the buffer
                char buff[] = new char[length + 1];
                info = new String[lines];

                // Extract the data from the presentation space
                for (int i = 0; i < lines; i++) {
                    // Each line is read from row i + sRow, starting at sCol, for exactly length
                    // characters.
                    mPS.GetString(buff, buff.length, (i + sRow), sCol,
                            length);
                    // Only the first length characters are kept, so the spare slot in buff is
                    // never part of the text.
                    info[i] = new String(buff, 0, length);
                }
            } else {
                ECLFieldList fies = mPS.GetFieldList(1);
                // Get the first field
                ECLField currField = fies.GetFirstField();
                Vector fields = new Vector(0);
                String temp = new String();
                // i tracks the current row and advances by one when a field starts on a later row.
                // Scanning stops at the last field or once i passes eRow.
                for (int i = sRow; (i <= eRow) && (currField != null); currField = fies
                        .GetNextField(currField)) {
                    int fRow = currField.GetStartRow();
                    int fCol = currField.GetStartCol();
                    // temp restarts on a new row. Fields on the same row accumulate in it, and
                    // each matching field adds the text gathered so far.
                    if (fRow > i) {
                        ++i;
                        temp = new String();
                    }
                    // A field is taken when its start position lies inside the rectangle. Its full
                    // length is then read, even past ecol.
                    if ((fRow >= sRow) && (fRow <= eRow) && (fCol >= sCol)
                            && (fCol <= eCol)) {
                        int len = currField.GetLength();
                        buffer = new char[len + 1];
                        currField.GetString(buffer, buffer.length);
                        temp += new String(buffer, 0, len);
                        fields.addElement(temp);
                    }
                }
                // The results are copied out in the order the fields were found.
                info = new String[fields.size()];
                for (int i = 0; i < info.length; ++i)
                    info[i] = (String) fields.elementAt(i);
                fields.removeAllElements();
            }

            // Fire extract event to all runtime listeners
            fireExtractEvent(mName, info);
        } catch (Exception e) {
            // Any failure, including invalid coordinates, is logged, and no extract event is
            // fired.
            mMacro.logExceptionEntry(new StringBuffer(
                    "MacroActionExtract.execute(): ").append(
                    mMacro.nls.get("KEY_M_INTERAL_ERR")).toString(), e,
                    8);
        }

    }

    /**
     * Returns start row for this extract
     * 
     * @return int representing start row for extract
     */
    public int getSRow() {
        return mSRow;
    }

    /**
     * Sets start row for this extract
     * 
     * @param sRow
     *            Start Row for extract
     */
    public void setSRow(int sRow) {
        mSRow = sRow;
    }

    /**
     * Returns start col for this extract
     * 
     * @return int representing start col for extract
     */
    public int getSCol() {
        return mSCol;
    }

    /**
     * Sets start col for this extract
     * 
     * @param sCol
     *            Start Col for extract
     */
    public void setSCol(int sCol) {
        mSCol = sCol;
    }

    /**
     * Returns end row for this extract
     * 
     * @return int representing end row for extract
     */
    public int getERow() {
        return mERow;
    }

    /**
     * Sets end row for this extract
     * 
     * @param eRow
     *            End Row for extract
     */
    public void setERow(int eRow) {
        mERow = eRow;
    }

    /**
     * Returns end col for this extract
     * 
     * @return int representing end col for extract
     */
    public int getECol() {
        return mECol;
    }

    /**
     * Sets end col for this extract
     * 
     * @param eCol
     *            End Col for extract
     */
    public void setECol(int eCol) {
        mECol = eCol;
    }

    /**
     * Returns name for this extract
     * 
     * @return String representing name for extract
     */
    public String getName() {
        return mName;
    }

    /**
     * Sets name for this extract
     * 
     * @param name
     *            String representing name for extract
     */
    public void setName(String name) {
        mName = name;
    }

    /**
     * Sets unwrap for this extract
     * 
     * @param unwrap
     *            boolean indicating unwrap for extract
     */
    public void setUnwrap(boolean unwrap) {
        mFieldLevel = unwrap;
    }

    /**
     * Returns unwrap for this extract
     * 
     * @return boolean representing unwrap for extract
     */
    public boolean isUnwrap() {
        return mFieldLevel;
    }

    /**
     * Sets the presentation space
     * 
     * @param ps
     *            ECL presentation space
     */
    public void setPS(ECLPS ps) {
        // This is the presentation space that execute reads from.
        mPS = ps;
    }

    // Extract Coordinate event processing
    private void fireExtractCoordEvent() {
        Vector localExtractCoordListeners;

        // Get a local pointer
        synchronized (this) {
            // The macro's listener list is copied so listeners can change it while events are
            // fired.
            localExtractCoordListeners = (Vector) mMacro.extractCoordListeners
                    .clone();
        }

        // Create the event object
        MacroExtractCoordEvent coordEvent = new MacroExtractCoordEvent(mMacro,
                mMacro.mCurrPlayScreen, this);

        // Call listeners
        for (int i = (localExtractCoordListeners.size() - 1); i >= 0; --i)
            ((MacroExtractCoordListener) localExtractCoordListeners
                    .elementAt(i)).macroExtractCoordEvent(coordEvent);
    }

    // Extract event processing
    private void fireExtractEvent(String name, String[] info) {
        Vector localListeners;

        // Get a local pointer
        synchronized (this) {
            localListeners = (Vector) mRuntimeListeners.clone();
        }

        // Create the event object
        MacroExtractEvent extractEvent = new MacroExtractEvent(mMacro, name,
                info);
        // The event carries the macro's presentation space, not mPS.
        extractEvent.setPS(mMacro.eclPS);

        // Call the listeners
        for (int i = (localListeners.size() - 1); i >= 0; --i)
            ((MacroRuntimeListener) localListeners.elementAt(i))
                    .macroExtractEvent(extractEvent);
    }

    /**
     * Formats the extract macro into an xml string representation based on the
     * MacroEncoding DTD. The tags, attributes and their values are based on W3C
     * recommended xml specifications and encoded based on the abstract class
     * MacroFormat
     * 
     * @see MacroFormat
     * 
     * @return String representation of macro action element
     */
    public String format(int indent, boolean all) {
        // Create and init output string
        String out = "<extract ";
        // Add required attributes if any
        // Name
        if (((mName != null) && (mName.length() != 0)) || all)
            out = out + "name=\"" + escapeChars(mName) + "\" ";
        // S Row
        if (mSRow != 0 || all)
            out = out + "srow=\"" + mSRow + "\" ";
        // S Col
        if (mSCol != 0 || all)
            out = out + "scol=\"" + mSCol + "\" ";
        // E Row
        if (mERow != 0 || all)
            out = out + "erow=\"" + mERow + "\" ";
        // E Col
        if (mECol != 0 || all)
            out = out + "ecol=\"" + mECol + "\" ";
        // Unwrap
        if (mFieldLevel || all)
            out = out + "unwrap=\"" + mFieldLevel + "\" ";
        // A zero coordinate is left out unless all is set. The defaults 1 and -1 are always
        // written, and unwrap only when it is true.
        out += "/>";
        return out;
    }

    /**
     * Sets Macro Action element and values from a hash with the xml encoded
     * string.
     * 
     * @param attrs
     *            Hash Table of string values retrieved from parsing xml
     *            representation
     * @see MacroParseEvent
     * @return Parse event passed by reference to help us get info about parsing
     *         process
     */
    public MacroParseEvent setAttributes(Hashtable attrs) throws MacroException {
        String value;
        // Optional Attributes
        // Name
        value = (String) attrs.get("name");
        // name is optional and defaults to the empty string.
        if (value == null)
            mName = new String("");
        else
            mName = value;

        // S Row
        value = (String) attrs.get("srow");
        // All four coordinates are required. A missing or non-numeric value is recorded as an
        // error and leaves the field at its previous value.
        if (value != null) {
            try {
                // A leading minus sign is accepted, so "-1" parses to the relative form resolved
                // in execute.
                mSRow = (new Integer(value)).intValue();
            } catch (NumberFormatException e) {
                setError(new StringBuffer(String.valueOf(nls.get("KEY_ERROR"))).append(" -- ")
                        .append(nls.get("KEY_INVALID_PARM")).append(
                                ": <actions> -> <extract> -> srow -> ").append(
                                nls.get("KEY_MP_HOD_NFE")).toString());
            }
        } else
            setError(new StringBuffer(String.valueOf(nls.get("KEY_ERROR"))).append(" -- ")
                    .append(nls.get("KEY_REQ_PARM")).append(
                            ": <actions> -> <extract> -> srow").toString());
        // s Col
        value = (String) attrs.get("scol");
        if (value != null) {
            try {
                mSCol = (new Integer(value)).intValue();
            } catch (NumberFormatException e) {
                setError(new StringBuffer(String.valueOf(nls.get("KEY_ERROR"))).append(" -- ")
                        .append(nls.get("KEY_INVALID_PARM")).append(
                                ": <actions> -> <extract> -> scol -> ").append(
                                nls.get("KEY_MP_HOD_NFE")).toString());
            }
        } else
            setError(new StringBuffer(String.valueOf(nls.get("KEY_ERROR"))).append(" -- ")
                    .append(nls.get("KEY_REQ_PARM")).append(
                            ": <actions> -> <extract> -> scol").toString());
        // E Row
        value = (String) attrs.get("erow");
        if (value != null) {
            try {
                mERow = (new Integer(value)).intValue();
            } catch (NumberFormatException e) {
                setError(new StringBuffer(String.valueOf(nls.get("KEY_ERROR"))).append(" -- ")
                        .append(nls.get("KEY_INVALID_PARM")).append(
                                ": <actions> -> <extract> -> erow -> ").append(
                                nls.get("KEY_MP_HOD_NFE")).toString());
            }
        } else
            setError(new StringBuffer(String.valueOf(nls.get("KEY_ERROR"))).append(" -- ")
                    .append(nls.get("KEY_REQ_PARM")).append(
                            ": <actions> -> <extract> -> erow").toString());
        // e Col
        value = (String) attrs.get("ecol");
        if (value != null) {
            try {
                mECol = (new Integer(value)).intValue();
            } catch (NumberFormatException e) {
                setError(new StringBuffer(String.valueOf(nls.get("KEY_ERROR"))).append(" -- ")
                        .append(nls.get("KEY_INVALID_PARM")).append(
                                ": <actions> -> <extract> -> ecol -> ").append(
                                nls.get("KEY_MP_HOD_NFE")).toString());
            }
        } else
            setError(new StringBuffer(String.valueOf(nls.get("KEY_ERROR"))).append(" -- ")
                    .append(nls.get("KEY_REQ_PARM")).append(
                            ": <actions> -> <extract> -> ecol").toString());
        // Unwrap
        value = (String) attrs.get("unwrap");
        if (value != null) {
            // Only "true" or "false", in any case, are accepted. Anything else is recorded as an
            // error and keeps the previous setting.
            if (value.equalsIgnoreCase("true")
                    || value.equalsIgnoreCase("false"))
                mFieldLevel = (new Boolean(value)).booleanValue();
            else
                setError(new StringBuffer(String.valueOf(nls.get("KEY_ERROR"))).append(" -- ")
                        .append(nls.get("KEY_INVALID_PARM")).append(
                                ": <actions> -> <extract> -> unwrap -> ")
                        .append(nls.get("KEY_MP_TFE")).toString());
        }
        return mPE;
    }

    // Comparison

    boolean equals(MacroActionExtract check, PrintWriter verbose) {
        // This delegates entirely to MacroAction, so coordinates, name and unwrap are not compared
        // here.
        return super.equals(check, verbose);
    }

    /**
     * 
     * @return A clone of this MacroActionExtract
     */
    public Object clone() {
        MacroActionExtract clone = new MacroActionExtract();

        // Parent members
        clone.setLineNum(mLineNum);
        // The clone gets the same runtime listeners, session and owning macro as this action.
        clone.setRuntimeListeners(mRuntimeListeners);
        clone
                .setECLSession(mECLSession);
        clone.setOwner(mMacro);
        clone.setSRow(mSRow);
        clone.setSCol(mSCol);
        clone.setERow(mERow);
        clone.setECol(mECol);
        clone.setName(mName);
        clone.setUnwrap(mFieldLevel);

        return clone;
    }
}
