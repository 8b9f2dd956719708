/*
 * Shows a list of domains in a Swing table for a multi-domain command dialog, one row per domain
 * with its name, status text and formatted timestamp. setDisplay fills the rows from a Vector of
 * domains and preselects those whose trimmed names match an auto-select list, ignoring case. A
 * selection listener turns the dialog's send control on only while at least one row is selected.
 * getSelectedRowData maps the selected view rows back to domain objects through the model's
 * original row index. doLayout sizes each column as a percentage of the owning dialog's width
 * before the superclass lays the table out.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsMultiDomCmdProp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsDuixC;
import com.syrerio.ihs.client.tinterface.IhsNetViewDomain;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.pfdk.uil.sftable.UilDefaultSFTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Font;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class IhsMultiDomCmdJTable extends IhsJTable
{

  private static final String COPYRIGHT =
    "Licensed Materials-Property of Example Corp\n"
      + "5697-ENV\n"
      + "(c)Example Corp. 1997,2003\n"
      + "All rights reserved";

  private static final String CLASS_NAME =
    "IhsMultiDomCmdJTable";

  private static final String RASconstructor1 =
    CLASS_NAME + ":" + CLASS_NAME + "()";

  private static final String RASsetDisplay =
    CLASS_NAME + ":setDisplay(Vector)";

  public static final String RASdoLayout =
    CLASS_NAME + ":doLayout";

  private static final String RASsetTableColumns =
    CLASS_NAME + ":setTableColumns()";

  private static final IhsMultiDomCmdProp NLS_ =
    IhsMultiDomCmdProp.get();

  // Column index, width percent
  private static final int NAME_COLUMN = 0;
  private static final int STATUS_COLUMN = 1;
  private static final int TIMESTAMP_COLUMN = 2;

  /**
   * Widths are percentages of the dialog width: at 600 pixels the name column gets 600*20/100 =
   * 120 and the status and time columns get 150 each; a size of 0 makes setWidth leave that column
   * alone.
   */
  private static final int NAME_COLUMN_SIZE = 20;
  private static final int STATUS_COLUMN_SIZE = 25;
  private static final int TIMESTAMP_COLUMN_SIZE =
    25;

  /**
   * Holds the dialog width read in doLayout and used by setWidth; it stays 0 until the first
   * layout.
   */
  private int parentWidth_ = 0;

  private IhsTopologySettings topologySettings_ = null;

  /**
   * The owning dialog, used both for column sizing and for turning the send control on and off.
   */
  private IhsMultiDomCmdDialog frame_ = null;

  public IhsMultiDomCmdJTable(
    IhsMultiDomCmdDialog frame)
  {
    // The table starts with an empty model; rows come only from setDisplay.
    super(new IhsJTableModel());

    final String RAS1 = RASconstructor1;
    // Entry and exit are traced only when IhsRAS tracing is on at the given level; the entry token
    // pairs the exit record with its entry.
    boolean trace1 = IhsRAS.traceOn(
                       1,
                       16);
    long methEntryToken1 = (trace1)
                           ? IhsRAS.methodEntry(RAS1)
                           : 0;

    frame_ = frame;

    // Labels go onto the model first so that createDefaultColumnsFromModel builds the columns from
    // them.
    setTableColumns();
    this.createDefaultColumnsFromModel();

    setRowSelectionAllowed(true);
    setColumnSelectionAllowed(false);
    // Multiple intervals let the user pick any set of domains, not just one contiguous block.
    setSelectionMode(
      ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    getSelectionModel().addListSelectionListener(
      new ListSelectionListener()
      {
        public void valueChanged(
          ListSelectionEvent e)
        {
          ListSelectionModel lsm =
            (ListSelectionModel) e.getSource();

          // Events fired while a selection is still being dragged are skipped, so send is toggled
          // only once the selection settles.
          if (e.getValueIsAdjusting())
            return;

          // No selection turns send off and any selection turns it on, so a command is never sent
          // to zero domains.
          if (lsm.isSelectionEmpty())
          {
            getFrame().getDialogPanel()
                      .setSendEnabled(
              false);
          }
          else
          {
            getFrame().getDialogPanel()
                      .setSendEnabled(
              true);
          }
        }
      });

    refresh();

    if (trace1)
      IhsRAS.methodExit(
        RAS1,
        methEntryToken1,
        IhsRAS.toString(this));
  }

  /**
   * Appends one row per domain and does not clear existing rows; domainList must hold
   * IhsNetViewDomain objects, and autoSelectList may be null to skip preselection.
   */
  public void setDisplay(
    Vector    domainList,
    Vector    autoSelectList)
  {
    final String            RAS                 =
                                                   RASsetDisplay;
    boolean                 trace1              =
                                                   IhsRAS.traceOn(
                                                                   1,
                                                                   2);
    long                    methEntryToken1     =
                                                   (trace1)
                                                     ? IhsRAS
                                                              .methodEntry(
                                                                            RAS,
                                                                            IhsRAS
                                                                                     .toString(domainList))
                                                     : 0;

    IhsNetViewDomain        tempDomain;
    IhsJTableRow            row;
    boolean                 found;

    for (int index = 0; index < domainList.size(); index++)
    {
      tempDomain =
        (IhsNetViewDomain) domainList.elementAt(index);
      // Cells are added in the order name, status, time, which matches the column index constants.
      row = new IhsJTableRow(3);

      // The domain object rides along in the name cell so that getDomainAt can recover it from a
      // row.
      row.add(new IhsJTableCell(
                                 tempDomain.getDomainName(),
                                 tempDomain));
      row.add(
               IhsDuixC
                       .getRSMStatusText(
                                          tempDomain
                                                    .getDomainStatus()));
      row.add(
               IhsNLSText.getNLSTime(
                                      tempDomain
                                                .getDomainDate()));

      addRow(row);
    }

    // This second pass runs after every row is added, and it takes each position in domainList as
    // the matching table row index.
    if (autoSelectList != null)
    {
      for (int index = 0; index < domainList.size(); index++)
      {
        tempDomain =
          (IhsNetViewDomain) domainList.elementAt(index);

        found = false;
        // found ends the inner scan at the first match, so a name that repeats in autoSelectList
        // selects its row only once; for example " NETA " matches "neta".
        for (int subIndex = 0; !found
                               && (subIndex < autoSelectList
                                       .size()); subIndex++)
        {
          if (((IhsNetViewDomain) autoSelectList
                  .elementAt(subIndex)).getDomainName()
                                       .trim()
                                       .equalsIgnoreCase(
                                                          tempDomain
                                                                    .getDomainName()
                                                                    .trim()))
          {
            found = true;
            // Adds to the current selection rather than replacing it, and the resulting selection
            // event turns send on.
            addRowSelectionInterval(
                                     index,
                                     index);
          }
        }
      }
    }

    if (trace1)
      IhsRAS.methodExit(
                         RAS,
                         methEntryToken1);
  }

  public void doLayout()
  {
    final String            RAS                 =
                                                   RASdoLayout;
    boolean                 traceDetail         =
                                                   IhsRAS.traceOn(
                                                                   1,
                                                                   2);
    long                    methEntryToken      =
                                                   (traceDetail)
                                                     ? IhsRAS
                                                              .methodEntry(RAS)
                                                     : 0;

    // The width is read again on every layout, so the columns follow the dialog as it is resized.
    parentWidth_ = frame_.getSize().width;

    setWidth(NAME_COLUMN, NAME_COLUMN_SIZE);
    setWidth(STATUS_COLUMN, STATUS_COLUMN_SIZE);
    setWidth(
              TIMESTAMP_COLUMN,
              TIMESTAMP_COLUMN_SIZE);

    // The superclass runs last so that its layout uses the preferred widths just set.
    super.doLayout();

    if (traceDetail)
      IhsRAS.methodExit(
                         RAS,
                         methEntryToken);
  }

  private void setWidth(
    int column,
    int size)
  {
    if (size != 0)
    {
      // The model index is converted to a view index so the correct column is sized even if the
      // user has moved columns.
      getColumnModel().getColumn(
                                  this
                                      .convertColumnIndexToView(column))
                      .setPreferredWidth(
                                          (parentWidth_
                                           * size) / 100);
    }
  }

  public IhsNetViewDomain getDomainAt(
    int index)
  {
    // The view row is mapped to its original model row, so the right domain is returned after
    // sorting or filtering; the model must be a UilDefaultSFTableModel at run time for this cast
    // to work.
    return (IhsNetViewDomain) getJTableCellAt(
                                               ((UilDefaultSFTableModel) getModel())
                                                                                      .getOriginalRowIndex(
                                                                                                            index),
                                               NAME_COLUMN)
                                                           .getMisc();
  }

  public void selectAllRows()
  {
    selectAll();
  }

  public int getSelectedCount()
  {
    return getSelectedRowCount();
  }

  public void deselectAllRows()
  {
    clearSelection();
  }

  public Vector getSelectedRowData()
  {
    // Selected view indices are mapped one by one through getDomainAt; with no selection the
    // returned Vector is empty.
    int[] indices = getSelectedRows();

    int selectedCount = getSelectedRowCount();

    Vector temp = new Vector();

    for (int index = 0; index < selectedCount; index++)
      temp.addElement(getDomainAt(indices[index]));

    return temp;
  }

  private IhsMultiDomCmdDialog getFrame()
  {
    return frame_;
  }

  private void updateFont()
  {
    // Applies the Font stored in the topology settings under this key; topologySettings_ must be
    // set before this is called.
    setFont(
             (Font) topologySettings_
                                      .getPropertyObject("T120"));
  }

  /**
   * Sets the table column labels.
   */
  private void setTableColumns()
  {
    final String RAS = RASsetTableColumns;
    boolean trace = IhsRAS.traceOn(
                      1,
                      4);
    long methEntryToken = (trace)
                          ? IhsRAS.methodEntry(RAS)
                          : 0;

    Vector columnLabels = new Vector();

    // Labels must stay in the same order as NAME_COLUMN, STATUS_COLUMN and TIMESTAMP_COLUMN.
    columnLabels.add(
                      NLS_.getText("OwnerNameColumn"));
    columnLabels.add(
                      NLS_.getText("RepStatusColumn"));
    columnLabels.add(
                      NLS_.getText("TimeColumn"));

    setColumnLabels(columnLabels);

    if (trace)
      IhsRAS.methodExit(
                         RAS,
                         methEntryToken);
  }
}
