package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.nls.IhsResInfoProp;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;

/**
 * Notebook page that shows the user data ("data" byte array) of a resource as a dump: one grid
 * row per 16 bytes with the offset, the bytes in hex and their printable characters.
 */
public class IhsResInfoDataPage extends IhsJPanel {

    private final static String COPYRIGHT =
        "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    // constants
    public static final String PAGE_NAME           = "ResInfoDataPage";
    private final static String CLASS_NAME         = "IhsResInfoDataPage";
    private final static String RASconstructor     = CLASS_NAME+":IhsResInfoDataPage()";
    private final static String RASdisplayPage     = CLASS_NAME+":displayPage(resInfo)";
    private final static String RASformatData      = CLASS_NAME+":formatData";

    /** Bytes shown per grid row. */
    private final static int BYTES_PER_ROW = 16;

    // fields
    private IhsResInfoNotebook notebook_ = null;
    private IhsTopologySettings topologySettings_ = null;
    private IhsResInfoGrid dataInfoGrid_ = null;
    private boolean fDisplayed_ = false;

    /**
     * Constructor.
     */
    public IhsResInfoDataPage(IhsResInfoNotebook theNoteBook, IhsTopologySettings topologySettings)
    {
        boolean traceOn = IhsRAS.traceOn(1, 16);
        long RAStime = traceOn ? IhsRAS.methodEntry(RASconstructor, IhsRAS.toString(theNoteBook), IhsRAS.toString(topologySettings)) : 0L;

        notebook_ = theNoteBook;
        topologySettings_ = topologySettings;

        dataInfoGrid_ = new IhsResInfoGrid(notebook_, topologySettings_, PAGE_NAME, 2, false);

        setLayout(new BorderLayout());
        add(dataInfoGrid_, BorderLayout.CENTER);

        if (traceOn)
           IhsRAS.methodExit(RASconstructor, RAStime);
    }

    public boolean beenDisplayed() {
        return fDisplayed_;
    }

    /**
     * Closes the grid and drops the references; the page can't be used afterwards.
     */
    public void close() {
        notebook_ = null;
        topologySettings_ = null;
        dataInfoGrid_.close();
        dataInfoGrid_ = null;
    }

    /**
     * Adds the rows of the resource's user data after the heading row.
     */
    public void displayPage(IhsResInfo resInfo) {

        boolean traceOn = IhsRAS.traceOn(1, 2);
        long RAStime = traceOn ? IhsRAS.methodEntry(RASdisplayPage, IhsRAS.toString(resInfo)) : 0L;

        dataInfoGrid_.beginOperations();
        formatData(dataInfoGrid_, 0, IhsResInfoProp.get().getText(IhsResInfoProp.RI_KEY_USER_DATA),
                   resInfo.getByteArray(IhsResInfo.KEY_USER_DATA), getForeground());
        dataInfoGrid_.endOperations();

        dataInfoGrid_.invalidate();
        dataInfoGrid_.autoLayoutRows();
        dataInfoGrid_.validate();
        dataInfoGrid_.refresh();

        fDisplayed_ = true;

        if (traceOn) IhsRAS.methodExit(RASdisplayPage, RAStime);
    }

    /**
     * Adds the dump of data to grid, starting below row; the key labels the first row and later
     * rows show only their offset. For example 20 bytes give two rows:
     * "0000  48 65 6C ... 6F  Hello..." and "0010  ...".
     * @return the last row written (row itself when data is empty).
     */
    public static int formatData(IhsResInfoGrid grid, int row, String key, byte[] data, Color color) {

        boolean traceOn = IhsRAS.traceOn(1, 256);
        long RAStime = traceOn ? IhsRAS.methodEntry(RASformatData, IhsRAS.toString(row), key) : 0L;

        for (int offset = 0; offset < data.length; offset += BYTES_PER_ROW) {
            int end = Math.min(offset + BYTES_PER_ROW, data.length);
            StringBuffer hex = new StringBuffer();
            StringBuffer chars = new StringBuffer();
            for (int i = offset; i < offset + BYTES_PER_ROW; i++) {
                if (i < end) {
                    int b = data[i] & 0xff;
                    hex.append(Character.toUpperCase(Character.forDigit(b >> 4, 16)));
                    hex.append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
                    hex.append(' ');
                    chars.append((b >= 0x20 && b < 0x7f) ? (char) b : '.');
                } else {
                    hex.append("   ");
                }
            }
            String off = Integer.toHexString(offset).toUpperCase();
            while (off.length() < 4) off = "0" + off;

            row++;
            grid.addText(row, (offset == 0) ? key : "", off + "  " + hex + " " + chars, false, color);
        }

        if (traceOn) IhsRAS.methodExit(RASformatData, RAStime, IhsRAS.toString(row));
        return row;
    }

    public IhsResInfoGrid getGrid() {
        return dataInfoGrid_;
    }

    /**
     * Keeps only the heading row.
     */
    public void removeAllRows() {
        while (dataInfoGrid_.getNumRows() > 1) {
            dataInfoGrid_.deleteRow(1);
        }
    }

    public String toString() {
        return CLASS_NAME;
    }
}
