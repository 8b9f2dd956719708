package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctGrid;
import com.welmeno.jct.JctGridDesc;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.util.IhsJctUtil;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Label;

/**
 * Class used by client and others as a replacement for JCTGrid
 *
 * <p>The Client has a strict set of rules as to how they want their
 *    grids to look and act.
 */
public class IhsGrid extends JctGrid
{
  private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n0000-000\n(c)Example Corp\nAll rights reserved";

  private final static String CLASS_NAME      = "IhsGrid";
  private final static String RASconstructor1  = CLASS_NAME + ":IhsGrid()";
  private final static String RASconstructor2  = CLASS_NAME + ":IhsGrid(rows, columns)";
  private final static String RASaddColumn     = CLASS_NAME + ":addColumn";
  private final static String RASaddRow        = CLASS_NAME + ":addRow";
  private final static String RASsetAt         = CLASS_NAME + ":setAt";
  private final static String RASsetSelectable = CLASS_NAME + ":setSelectable";
  private final static String RASgetPadding    = CLASS_NAME + ":getPadding";
  private final static String RASsetStandardColumnSettings = CLASS_NAME + ":setStandardColumnSettings";
  private final static String RASsetStandardRowSettings    = CLASS_NAME + ":setStandardRowSettings";
  private final static String RASsetStandardGridSettings   = CLASS_NAME + ":setStandardGridSettings";

  private final static String PADDING                   = "  "; // 2 spaces
  private final static int    HEADER_ROW                = 0;
  private final static int    FIRST_NON_HEADER_ROW      = 1;
  private final static int    FIRST_NON_HEADER_COLUMN   = 1;
  private final static int    COLUMN_HEADER_HEIGHT      = 25;
  /**
   * Applied to each non-header row in setStandardRowSettings, so rows added after setSelectable
   * take its current value.
   */
  private boolean selectable_;

  /**
   * Construct Grid
   */
  public IhsGrid () {
    boolean traceOn = IhsRAS.traceOn (64,
					16);
    long entry = traceOn?IhsRAS.methodEntry (RASconstructor1):0;
    selectable_ = true;
    setStandardGridSettings ();
    if (traceOn) IhsRAS.methodExit (RASconstructor1, entry, this.toString());
  }

  /**
   * Construct Grid
   * @param rows    row count
   * @param columns column count
   */
  public IhsGrid (int rows, int columns) {
    super (rows, columns);
    boolean traceOn = IhsRAS.traceOn (64,
				    16);
    long entry = traceOn?IhsRAS.methodEntry (RASconstructor2):0;
    selectable_ = true;
    setStandardGridSettings ();
    if (traceOn) IhsRAS.methodExit (RASconstructor2, entry, this.toString());
  }

  /**
   * Add Column
   *
   * <p>
   * Call JctGrid to actually add column, this routine will
   * set the proper attributes for the new column
   *
   * @return  column index
   *
   * @see     #addRow
   */
  public int addColumn ()
  {
    boolean traceOn = IhsRAS.traceOn (64, 2);
    long entry = traceOn?IhsRAS.methodEntry (RASaddColumn, toString()):0;
    // The superclass adds the column; the returned index then gets the standard alignment.
    int index = super.addColumn();
    setStandardColumnSettings(index);
    if (traceOn) IhsRAS.methodExit (RASaddColumn, entry, IhsRAS.toString (index));
    return index;
  }

  /**
   * Add Row
   *
   * <p>
   * Call JctGrid to actually add row, this routine will
   * set the proper attributes for the new row
   *
   * @return  row index
   *
   * @see     #addColumn
   */
  public int addRow ()
  {
    boolean traceOn = IhsRAS.traceOn (64, 2);
    long entry = traceOn?IhsRAS.methodEntry (RASaddRow, toString()):0;
    // Each new row is made non-resizable and takes the current selectable_ value.
    int index = super.addRow();
    setStandardRowSettings(index);
    if (traceOn) IhsRAS.methodExit (RASaddRow, entry, IhsRAS.toString(index));
    return index;
  }

  /**
   * Retrieve the standard padding for grid headers
   *
   * @return  Standard number of spaces to pad header items
   */
  public static String getHeaderPadding () {
    // Header padding comes from the client controls, unlike the fixed two-space cell padding.
    return IhsClientProgrammerControls.columnHeaderPadding();
  }

  /**
   * Retrieve the standard padding for grid item, the cell in a table
   *
   * @return  Standard number of space
   */
  public static String getPadding () {
    return PADDING;
  }

  /**
   * Get the standard padding for the particular grid row
   * <p>
   * Determine whether this row is a header or not and
   * return the correct padding.
   *
   * @param row Row that needs the padding.
   *
   * @return  number of spaces as string
   */
  private static String getPadding (int row) {
    boolean traceOn = IhsRAS.traceOn (64,
                                      4);
    long    entry   = traceOn?IhsRAS.methodEntry (RASgetPadding,IhsRAS.toString(row)):0;
    String  pad      = null;
    // Only row 0 counts as a header row.
    if (row == HEADER_ROW) {
      pad = getHeaderPadding();
    }
    else {
      pad = getPadding();
    }
    if (traceOn) IhsRAS.methodExit (RASgetPadding, entry, IhsRAS.toString(pad));
    return pad;
  }

  /**
   * Add String at the specified row column bias
   *
   * <p>
   * Add a label with the specified string at the row,column address.
   * If row is 0, then this item is handled as a header and will
   * be padded accordingly otherwise it is just a string and padded standard.
   *
   * @param row     Row on which string will be added
   * @param col     Column in which string will be added
   * @param string  Characters to add
   *
   * @see #getHeaderPadding
   * @see #getPadding
   */
  public void setAt (int row, int col, String string) {
    boolean traceOn = IhsRAS.traceOn (64,
					2);
    long entry = traceOn?IhsRAS.methodEntry (RASsetAt,
                                               toString(),
                                               IhsRAS.toString(row),
                                               IhsRAS.toString(col),
                                               IhsRAS.toString(string)):0;

    // Row 0 gets header padding and other rows two spaces, e.g. "Name" in row 2 becomes "  Name".
    // A null string yields the text "null" after the padding.
    Label l = new Label (getPadding(row)+string);
    // Resolves to the JctGrid overload that takes the Label, not back to this method.
    setAt (row, col, l);
    if (traceOn) IhsRAS.methodExit (RASsetAt, entry);
  }

  /**
   * Set row selectable
   *
   * <p>
   * If the Grid is selectable, then set the table colors accordingly
   *
   * @param select - set the table selectable
   */
  public void setSelectable(boolean select)
  {
    boolean traceOn = IhsRAS.traceOn (64, 2);
    long entry = traceOn?IhsRAS.methodEntry (RASsetSelectable, toString(),IhsRAS.toString(select)):0;

    // Only recolors the table. Rows already present keep their descriptor's selectable flag; rows
    // added later take the new value.
    selectable_ = select;
    if(selectable_)
    {
      IhsJctUtil.setTableColors(this);
    }
    else
    {
      IhsJctUtil.setNoSelectTableColors(this);
    }
    if (traceOn) IhsRAS.methodExit (RASsetSelectable, entry);
  }

  private void setStandardColumnSettings (int col)
  {
    boolean traceOn = IhsRAS.traceOn (64,
                                    4);
    long entry = traceOn?IhsRAS.methodEntry (RASsetStandardColumnSettings,IhsRAS.toString(col)):0;

    getColumnDescriptor(col).setAlignment(IhsClientProgrammerControls.columnAlignment());
    if (traceOn) IhsRAS.methodExit (RASsetStandardColumnSettings, entry);
  }

  private void setStandardGridSettings ()
  {
    boolean traceOn = IhsRAS.traceOn (64,
                                    4);
    long entry = traceOn?IhsRAS.methodEntry (RASsetStandardGridSettings):0;

    // Must run before the row loop below so those rows get selectable_ = true.
    setSelectable(true);
    setDrawBorderStyle(IhsClientProgrammerControls.gridBorderStyle());
    setRowHeadersVisible(false);
    setRowMode(true);
    setMultiSelect(false);
    // The header row is not selectable, whatever setSelectable later sets, since setSelectable
    // does not touch row descriptors.
    getRowDescriptor(HEADER_ROW).setSelectable(false);
    setColumnHeadersHeight(COLUMN_HEADER_HEIGHT);
    setAutoSwapEnable(false);
    setEditMode(1);

    // Set all standard attributes on all but the first column
    for (int i= FIRST_NON_HEADER_COLUMN; i<getNumColumns(); i++) {
      setStandardColumnSettings(i);
    }

    // Set all standard attributes on all non-header rows
    for (int i= FIRST_NON_HEADER_ROW; i<getNumRows(); i++) {
      setStandardRowSettings(i);
    }
    if (traceOn) IhsRAS.methodExit (RASsetStandardGridSettings, entry);
  }

  private void setStandardRowSettings (int i)
  {
    boolean traceOn = IhsRAS.traceOn (64,
                                      4);
    long entry = traceOn?IhsRAS.methodEntry (RASsetStandardRowSettings,
                                             IhsRAS.toString(i)):0;

    JctGridDesc rowDesc = getRowDescriptor(i);
    rowDesc.setResizable (false);
    rowDesc.setSelectable (selectable_);
    if (traceOn) IhsRAS.methodExit (RASsetStandardRowSettings, entry);
  }

  public String toString () {
    StringBuffer sb = new StringBuffer (100);
    sb.append ("IhsGrid")
      .append ("[")
      .append ("base={").append(super.toString()).append("} ")
      .append ("sel=").append (IhsRAS.toString(selectable_))
      .append ("]");
    return new String(sb);
  }
}
