/*
 * Shows suspended resources in a Swing table of twelve columns, one row per resource. The
 * constructor sets the column headers from NLS text and scheme properties. setDisplay then turns
 * each IhsResInfo, with the IhsUserStatusDetail stored under a caller-given key, into one row, and
 * keeps the IhsResInfo inside the first cell so it can be recovered later. doLayout sets each
 * column's preferred width as a percentage of the owning frame's width. The popup menu, the select
 * helpers and the mouse listener report back to the frame, which owns the Clear Suspended menu
 * item and the status line. close() drops the frame reference, so it must be the last call.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp;
import com.syrerio.ihs.client.nls.IhsListSuspendedResourceProp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.plugin.IhsViewLabelPlugIn;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.view.IhsResourceType;
import com.syrerio.ihs.client.view.IhsResourceTypeList;
import com.syrerio.ihs.client.view.IhsUserStatusDetail;
import com.syrerio.ihs.reuse.jgui.IhsJMenu;
import com.syrerio.ihs.reuse.jgui.IhsJMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ListSelectionModel;

/**
 * Table of suspended resources; the frame passed to the constructor must stay set while the table
 * is in use, because selection, popup and mouse handling all call back into it.
 */
public class IhsListSuspendedResourceJTable extends IhsJTable
{

  //--------------------------------------------------------------------------------------------
  //
  // statics
  //
  //--------------------------------------------------------------------------------------------

  //
  // copyright
  //

  private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2003\nAll rights reserved";
  /**
   * Prefix for every RAS trace tag below, so that trace entries name this class and method.
   */
  private static final String CLASS_NAME = "IhsListSuspendedResourceJTable";

  //
  // RAS tracing
  //

  private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME + "()";
  private static final String RASsetDisplay = CLASS_NAME + ":setDisplay(Vector)";
  public static final String RASdoLayout = CLASS_NAME + ":doLayout()";
  private static final String RASactionPerformed = CLASS_NAME + "actionPerformed(ActionEvent)";
  private static final String RASclose = CLASS_NAME + ":close()";
  private static final String RASsetTableColumns = CLASS_NAME + ":setTableColumns()";
  private static final String RASmenuSelected = CLASS_NAME + ":menuItemSelected(menuitem)";
  private static final String RASdispPopupMenu = CLASS_NAME + ":displayPopupMenu(MouseEvent)";

  //
  // NLS support
  //

  private static final IhsListSuspendedResourceProp NLS_ = IhsListSuspendedResourceProp.get();

  //
  // constants
  //

  private static final int NUM_COLUMNS = 12;

  /**
   * Model column indices. setTableColumns adds its labels and setDisplay adds its cells in exactly
   * this order, so a new column needs the same position in both.
   */
  public static final int NAME_COLUMN = 0;
  public static final int TIMESTAMP_COLUMN = 1;
  public static final int TYPE_COLUMN = 2;
  public static final int RESUME_COLUMN = 3;
  public static final int OPERATOR_COLUMN = 4;
  public static final int NOTE_COLUMN = 5;
  public static final int NOTE_TIMESTAMP_COLUMN = 6;
  public static final int NOTE_OPERATOR_COLUMN = 7;
  public static final int DATA1_COLUMN = 8;
  public static final int DATA2_COLUMN = 9;
  public static final int DATA3_COLUMN = 10;
  public static final int DATA4_COLUMN = 11;

  /**
   * Percentages of the frame width, applied in setWidth. Together they total 228, so the preferred
   * widths add up to more than twice the frame width.
   */
  private static final int NAME_COLUMN_SIZE = 15;
  private static final int TIMESTAMP_COLUMN_SIZE = 18;
  private static final int TYPE_COLUMN_SIZE = 20;
  private static final int RESUME_COLUMN_SIZE = 15;
  private static final int OPERATOR_COLUMN_SIZE = 12;
  private static final int NOTE_COLUMN_SIZE = 35;
  private static final int NOTE_TIMESTAMP_COLUMN_SIZE = 18;
  private static final int NOTE_OPERATOR_COLUMN_SIZE = 15;
  private static final int DATA_COLUMN_SIZE = 20;

  //
  // instance variables
  //
  private String BLANK_STRING = "  ";
  /**
   * Serializes setDisplay calls only; no other method takes this lock.
   */
  private Object methodLock_ = new Object();
  /**
   * Frame width recorded by the latest doLayout. It is 0 until the first layout, and while it is 0
   * every preferred width comes out as 0.
   */
  private int parentWidth_ = 0;
  private IhsTopologySettings topologySettings_ = null;
  private IhsListSuspendedResourceFrame frame_ = null;

  /**
   * Holds the list last passed to setDisplay; rows are built from it but not linked back to it.
   */
  private Vector resInfoList_ = null;
  /**
   * Popup items compared by identity in menuItemSelected; displayPopupMenu replaces the Clear
   * Suspended item each time it opens the menu.
   */
  private IhsJMenuItem popUpMenuItemClearSuspended_ = null;
  private IhsJMenuItem popUpMenuItemSelectAll_ = null;
  private IhsJMenuItem popUpMenuItemDeselectAll_ = null;

  /**
   * Created during field initialization, before the constructor body runs, and registered with the
   * table there.
   */
  private RMouseAdapter theMouseListener_ = new RMouseAdapter(this);

  //--------------------------------------------------------------------------------------------
  //
  // constructors
  //
  //--------------------------------------------------------------------------------------------

  public IhsListSuspendedResourceJTable(
      IhsListSuspendedResourceFrame frame_, IhsTopologySettings topologySettings_)
  {
    super(new IhsJTableModel());

    boolean TF = IhsRAS.traceOn(1, 16);
    long tracetoken = (TF) ? IhsRAS.methodEntry(RASconstructor1) : 0L;

    // set the ivs...
    this.frame_ = frame_;
    this.topologySettings_ = topologySettings_;

    // Headers are set before createDefaultColumnsFromModel so that the generated columns match the
    // twelve labels.
    setTableColumns();
    createDefaultColumnsFromModel();

    // Whole rows are selected, across several separate ranges, which is what getVectorSelectedRows
    // and the Clear Suspended action work on.
    setRowSelectionAllowed(true);
    setColumnSelectionAllowed(false);

    setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    // After each click the listener updates the frame's Clear Suspended item and its selection
    // status text.
    this.addMouseListener(theMouseListener_);

    this.refresh();

    if (TF)
    {
      IhsRAS.methodExit(RASconstructor1, tracetoken, IhsRAS.toString(this));
    }
  }

  //--------------------------------------------------------------------------------------------
  //
  // implementation
  //
  //--------------------------------------------------------------------------------------------

  public void setDisplay(Vector resInfoList_, String keyName_)
  {
    // Each list entry is added as a new row through addRow; this method removes no rows already in
    // the table. An empty list adds nothing, and a null list throws on size().
    synchronized (methodLock_)
    {
      boolean TF = IhsRAS.traceOn(1, 2);
      boolean LF = IhsRAS.traceOn(1, 32);
      long tracetoken = (TF) ? IhsRAS.methodEntry(
          RASsetDisplay, IhsRAS.toString(resInfoList_), keyName_) : 0L;

      this.resInfoList_ = null;
      this.resInfoList_ = resInfoList_;

      IhsResInfo ihsResInfo;
      String timeStamp;
      String resumeItem;
      String user;
      String note;
      String noteTimeStamp;
      String noteUser;
      String type;
      String data1;
      String data2;
      String data3;
      String data4;

      IhsUserStatusDetail ihsUserStatusDetail;

      String resourceName_;
      // Raw resource names go through the label plugin, so the Name column shows the processed
      // label and not the stored value.
      IhsViewLabelPlugIn lbl_ = IhsViewLabelPlugIn.getSingleton();

      for (int i = 0; i < resInfoList_.size(); i++)
      {
        ihsResInfo = (IhsResInfo) resInfoList_.elementAt(i);
        // Every entry must hold an IhsUserStatusDetail under keyName_, because the code uses the
        // result below without a null check.
        ihsUserStatusDetail = (IhsUserStatusDetail) ihsResInfo.getObject(keyName_);

        // Debug output, printed to standard out only when trace flag 32 is on.
        if (LF)
        {
          System.out.println("\n --- LSRJTBL: This is a suspended resource object : --- ");
          ihsResInfo.dump();
          ihsUserStatusDetail.toString();
        }

        // get the resource name...
        resourceName_ = lbl_.processViewLabel(ihsResInfo.getString("name"));

        // get the timestamp out of the IhsUserStatusDetail Object...
        timeStamp = ihsUserStatusDetail.getTimestamp();

        // get the type of the resource out of the ihsResInfo Object..
        type = getResourceDesc(ihsResInfo);

        // get the resume string out of the IhsUserStatusDetail Object...
        resumeItem = ihsUserStatusDetail.getResumeString();

        // get the user out of the status detail object...
        user = ihsUserStatusDetail.getOperator();

        // get the note item right out of the detail object...
        note = ihsUserStatusDetail.getNote();

        // The note timestamp and the note operator come from the same detail object as the note
        // itself.
        noteTimeStamp = ihsUserStatusDetail.getNoteTimestamp();

        noteUser = ihsUserStatusDetail.getNoteOperator();

        // get the data items...
        // data1...
        if (ihsResInfo.getString("Data1").equals("-?-"))
        {
          // A Data value of exactly "-?-" is shown as two blanks; any other value is shown
          // unchanged. The same rule is applied to Data2, Data3 and Data4.
          data1 = BLANK_STRING;
        }
        else
        {
          data1 = ihsResInfo.getString("Data1");
        }

        // data2...
        if (ihsResInfo.getString("Data2").equals("-?-"))
        {
          data2 = BLANK_STRING;
        }
        else
        {
          data2 = ihsResInfo.getString("Data2");
        }

        // data3...
        if (ihsResInfo.getString("Data3").equals("-?-"))
        {
          data3 = BLANK_STRING;
        }
        else
        {
          data3 = ihsResInfo.getString("Data3");
        }

        // data4...
        if (ihsResInfo.getString("Data4").equals("-?-"))
        {
          data4 = BLANK_STRING;
        }
        else
        {
          data4 = ihsResInfo.getString("Data4");
        }

        // Twelve cells are added in column-constant order, Name first and Data4 last.
        IhsJTableRow ihsJTableRow = new IhsJTableRow(NUM_COLUMNS);

        // Only the first cell wraps the IhsResInfo, which is how getResInfoAt gets the source
        // object back from a row; the other cells are plain strings.
        ihsJTableRow.add(new IhsJTableCell(resourceName_, ihsResInfo));
        ihsJTableRow.add(timeStamp);
        ihsJTableRow.add(type);
        ihsJTableRow.add(resumeItem);
        ihsJTableRow.add(user);
        ihsJTableRow.add(note);
        ihsJTableRow.add(noteTimeStamp);
        ihsJTableRow.add(noteUser);
        ihsJTableRow.add(data1);
        ihsJTableRow.add(data2);
        ihsJTableRow.add(data3);
        ihsJTableRow.add(data4);

        addRow(ihsJTableRow);

        ihsResInfo = null;
        ihsUserStatusDetail = null;
      }

      if (TF)
      {
        IhsRAS.methodExit(RASsetDisplay, tracetoken);
      }
    }
  }

  /**
   * Gets the Type column text. When the client handles requests locally, it looks up the typeName
   * string in the cached type list. Otherwise it matches the numeric type, as a string, against
   * each type's instance name.
   */
  private final String getResourceDesc(IhsResInfo ihsResInfo)
  {
    // Kept as the result only on the numeric path when the type is -13.
    String typeDesc = "-??-";

    IhsTopologyInterface topInterface = IhsTopologyInterface.getTopologyInterface();
    IhsResourceTypeList resTypeList = topInterface.getViewCache().getResourceTypeList();

    IhsClient euClient_ = IhsClient.getEUClient();

    if (euClient_.handleLocally())
    {
      String typeName = ihsResInfo.getString("typeName");

      IhsResourceType resourceType = resTypeList.findResourceType(typeName);

      if (resourceType == null)
      {
        // A type name not found in the list is shown as the raw name.
        typeDesc = typeName;
      }
      else
      {
        typeDesc = resourceType.getDescription();
      }
    }
    else
    {
      int resType = ihsResInfo.getNumeric("type");

      // Example: type 7 with no entry whose instance name is "7" gives "7". If an entry matches,
      // its description is used instead; the first match wins.
      if (resType != -13)
      {
        typeDesc = Integer.toString(resType);

        for (int i = 0; i < resTypeList.size(); i++)
        {
          IhsResourceType resType_ = resTypeList.getAt(i);

          if (resType_.getInstanceName().equals(typeDesc))
          {
            typeDesc = resType_.getDescription();
            break;
          } // end if
        } // end for
      } // end if
    } // end if

    return typeDesc;
  }

  public void doLayout()
  {
    boolean TF = IhsRAS.traceOn(1, 2);
    long tracetoken = (TF) ? IhsRAS.methodEntry(RASdoLayout) : 0L;

    // The width is read again on every layout, so resizing the frame changes the column widths on
    // the next layout.
    int clientWidth = frame_.getSize().width;
    if (clientWidth != parentWidth_)
    {
      parentWidth_ = clientWidth;
    }

    setWidth(NAME_COLUMN, NAME_COLUMN_SIZE);
    setWidth(TIMESTAMP_COLUMN, TIMESTAMP_COLUMN_SIZE);
    setWidth(TYPE_COLUMN, TYPE_COLUMN_SIZE);
    setWidth(RESUME_COLUMN, RESUME_COLUMN_SIZE);
    setWidth(OPERATOR_COLUMN, OPERATOR_COLUMN_SIZE);
    setWidth(NOTE_COLUMN, NOTE_COLUMN_SIZE);
    setWidth(NOTE_TIMESTAMP_COLUMN, NOTE_TIMESTAMP_COLUMN_SIZE);
    setWidth(NOTE_OPERATOR_COLUMN, NOTE_OPERATOR_COLUMN_SIZE);
    setWidth(DATA1_COLUMN, DATA_COLUMN_SIZE);
    setWidth(DATA2_COLUMN, DATA_COLUMN_SIZE);
    setWidth(DATA3_COLUMN, DATA_COLUMN_SIZE);
    setWidth(DATA4_COLUMN, DATA_COLUMN_SIZE);

    // Runs after the preferred widths are set, so the layout of the columns uses them.
    super.doLayout();

    if (TF)
    {
      IhsRAS.methodExit(RASdoLayout, tracetoken);
    }
  }

  /**
   * Converts a percentage into pixels with integer arithmetic. For example, a frame 999 wide and
   * the Name size of 15 give 14985 / 100 = 149.
   */
  private void setWidth(int column, int width)
  {
    // A width of 0 leaves the column as it is; none of this class's size constants is 0.
    if (width == 0)
      return;

    // The model index is converted to a view index, so the width follows the column even if the
    // user has dragged it to another position.
    getColumnModel().getColumn(convertColumnIndexToView(column))
        .setPreferredWidth((int)((parentWidth_ * width) / 100));
  }

  /**
   * 5, 6 and 7 are the values of NOTE_COLUMN, NOTE_TIMESTAMP_COLUMN and NOTE_OPERATOR_COLUMN; row
   * is a view row index.
   */
  public String getNote(int row)
  {
    return (String) this.getValueAt(row, 5);
  }

  public String getNoteTimestamp(int row)
  {
    return (String) this.getValueAt(row, 6);
  }

  public String getNoteOperator(int row)
  {
    return (String) this.getValueAt(row, 7);
  }

  /**
   * colIndex is not used; the result is always taken from the column 0 cell that setDisplay
   * filled.
   */
  public IhsResInfo getResInfoAt(int rowIndex, int colIndex)
  {
    IhsResInfo ihsResInfo = null;

    ihsResInfo = (IhsResInfo) this.getJTableCellAt(rowIndex, 0).getMisc();

    return ihsResInfo;
  }

  public void selectAllRows()
  {
    // The status line reads SELECTING while selectAll runs and READY after it. Clear Suspended is
    // then enabled whether or not the table has any rows.
    getFrame().setStatusMsg(IhsListSuspendedResourceProp.get().getText("SELECTING_MSG"));

    selectAll();

    getFrame().setStatusMsg(IhsListSuspendedResourceProp.get().getText("READY_MSG"));
    getFrame().updateSelectedStatusMsg();
    getFrame().getClearSuspendedMenuItem().setEnabled(true);
  }

  /************************************************************************
   * Deselect all resources in the Suspend Resource display table.
   ***********************************************************************/
  public void deselectAllRows()
  {
    // Clear Suspended is disabled because no rows remain selected after this call.
    clearSelection();

    getFrame().updateSelectedStatusMsg();

    getFrame().getClearSuspendedMenuItem().setEnabled(false);

    this.repaint();
  }

  public void actionPerformed(ActionEvent ae_)
  {
    boolean TF = IhsRAS.traceOn(1, 2);
    long tracetoken = (TF) ? IhsRAS.methodEntry(RASactionPerformed, 
        IhsRAS.toString(ae_)) : 0L;

    // Only menu item sources are acted on; action events from any other source are ignored.
    if (ae_.getSource() instanceof IhsJMenuItem)
    {
      menuItemSelected((IhsJMenuItem) ae_.getSource());
    }

    if (TF)
    {
      IhsRAS.methodExit(RASactionPerformed, tracetoken);
    }
  }

  public void close()
  {
    if (IhsRAS.traceOn(1, 512))
    {
      IhsRAS.methodEntryExit(RASclose, this.toString());
    }

    // Drops all references and removes the mouse listener. After this, getFrame returns null, so
    // no method that uses the frame may run.
    BLANK_STRING = null;
    topologySettings_ = null;
    frame_ = null;
    resInfoList_ = null;
    popUpMenuItemClearSuspended_ = null;
    popUpMenuItemSelectAll_ = null;
    popUpMenuItemDeselectAll_ = null;

    removeMouseListener(theMouseListener_);
    theMouseListener_ = null;

  }

  protected int getNumSelectedRows()
  {
    return getSelectedRowCount();
  }

  /**
   * Collects the model's column 0 value for each selected row, in the order getSelectedRows
   * returns them; when nothing is selected the result is an empty Vector.
   */
  protected Vector getVectorSelectedRows()
  {
    Vector values = new Vector();

    int[] selectedRows = getSelectedRows();

    for (int i = 0; i < getSelectedRowCount(); i++)
    {
      values.addElement(getModel().getValueAt(selectedRows[i], 0));
    }

    return values;
  }

  //--------------------------------------------------------------------------------------------
  //
  // private
  //
  //--------------------------------------------------------------------------------------------

  private IhsListSuspendedResourceFrame getFrame()
  {
    return frame_;
  }

  private Vector getResInfoList()
  {
    return resInfoList_;
  }

  private void setTableColumns()
  {
    boolean TF = IhsRAS.traceOn(1, 4);
    long tracetoken = (TF) ? IhsRAS.methodEntry(RASsetTableColumns) : 0L;

    Vector labels = new Vector();
    IhsTopologyInterface topInterface = IhsTopologyInterface.getTopologyInterface();

    labels.add(NLS_.getText("NAME_COLUMN"));
    labels.add(NLS_.getText("TIMESTAMP_COLUMN"));
    labels.add(NLS_.getText("TYPE_COLUMN"));
    labels.add(NLS_.getText("RESUME_COLUMN"));
    labels.add(NLS_.getText("OPERATOR_COLUMN"));
    labels.add(NLS_.getText("NOTE_COLUMN"));
    labels.add(NLS_.getText("NOTE_TIMESTAMP_COLUMN"));
    labels.add(NLS_.getText("NOTE_OPERATOR_COLUMN"));
    // Data1 to Data3 headers are two blanks, then the scheme property text (with an NLS text as
    // the default), then "/", then this dialog's own label. Data4 has no scheme part.
    labels.add(BLANK_STRING
        + topInterface.getSchemeTextProperties().getString("Data1.RODM.Resource",
        IhsNLSText.getNLSText("Data1RODMresource")) + "/"
        + IhsListSuspendedResourceProp.get().getText("DATA1_COLUMN"));
    labels.add(BLANK_STRING
        + topInterface.getSchemeTextProperties().getString("Data2.RODM.Resource",
        IhsNLSText.getNLSText("Data2RODMresource")) + "/"
        + IhsListSuspendedResourceProp.get().getText("DATA2_COLUMN"));
    labels.add(BLANK_STRING
        + topInterface.getSchemeTextProperties().getString("Data3.RODM.Resource",
        IhsNLSText.getNLSText("Data3RODMresource")) + "/"
        + IhsListSuspendedResourceProp.get().getText("DATA3_COLUMN"));
    labels.add(BLANK_STRING + IhsListSuspendedResourceProp.get().getText("DATA4_COLUMN"));

    setColumnLabels(labels);

    if (TF)
    {
      IhsRAS.methodExit(RASsetTableColumns, tracetoken);
    }
  }

  private void updateFont()
  {
    // Takes the Font stored under the settings key "T120"; a value of another type would throw a
    // ClassCastException at the cast.
    this.setFont((Font) topologySettings_.getPropertyObject("T120"));
  }

  private void menuItemSelected(IhsJMenuItem menuitem)
  {
    boolean TF = IhsRAS.traceOn(1, 4);
    boolean LF = IhsRAS.traceOn(1, 32);
    long tracetoken = (TF) ? IhsRAS.methodEntry(RASmenuSelected, 
        IhsRAS.toString(menuitem)) : 0L;

    // Items are matched by reference, so only the item objects stored in these fields trigger an
    // action.
    if (menuitem == popUpMenuItemSelectAll_)
    {
      if (LF)
      {
        System.out.println(" LSRJTBL: Selected \" Select All \" from pop up ");
      }

      getFrame().selectAllSuspendedResources();
    }
    else if (menuitem == popUpMenuItemDeselectAll_)
    {
      if (LF)
      {
        System.out.println(" LSRJTBL: Selected \" Deselect All \" from pop up ");
      }

      getFrame().deselectAllSuspendedResources();
    }
    else if (menuitem == popUpMenuItemClearSuspended_)
    {
      if (LF)
      {
        System.out.println(" LSRJTBL: Selected \" Clear Suspended \" from pop up ");
      }

      // The note flag is set to false before preprocessing, so the clear started from the popup
      // runs with that flag off.
      getFrame().setClearNote(false);
      getFrame().preProcessClearSuspendedResources();
    }

    if (TF)
    {
      IhsRAS.methodExit(RASmenuSelected, tracetoken);
    }
  }

  protected void displayPopupMenu(MouseEvent me)
  {
    boolean TF = IhsRAS.traceOn(1, 4);
    long tracetoken = (TF) ? IhsRAS.methodEntry(RASdispPopupMenu, 
        IhsRAS.toString(me)) : 0L;

    // A new, empty menu is built on every popup. Clear Suspended is added only when at least one
    // row is selected, and the superclass then shows popMenu_.
    popMenu_ = new IhsJMenu("");

    if (getSelectedRowCount() > 0)
    {
      popUpMenuItemClearSuspended_ = new IhsJMenuItem(IhsListSuspendedResourceProp.get().getText(
          "MENU_ITEM_CLR_SUSP"), IhsListSuspendedResourceHelp.class.getName(),
          IhsListSuspendedResourceHelp.ClearSuspendedMenuItem);        
      popMenu_.add(popUpMenuItemClearSuspended_);
    }
    super.displayPopupMenu(me);

    if (TF)
    {
      IhsRAS.methodExit(RASdispPopupMenu, tracetoken);
    }
  }

  /************************************************************************
   * The table mouse listener.
   ***********************************************************************/
  static class RMouseAdapter extends MouseAdapter
  {
    /**
     * Trace tags for the listener, which only reads and updates the table's frame.
     */
    private static final String RASRMouseAdapter = "IhsListSuspendedResourceJTable.RMouseAdapter";
    private static final String RASmouseClicked = RASRMouseAdapter + ":mouseClicked(MouseEvent)";

    private final IhsListSuspendedResourceJTable table;

    RMouseAdapter(IhsListSuspendedResourceJTable table)
    {
      super();
      this.table = table;
    }

    public void mouseClicked(MouseEvent me)
    {
      boolean TF = IhsRAS.traceOn(1, 2);
      boolean LF = IhsRAS.traceOn(1, 32);
      long tracetoken = (TF) ? IhsRAS.methodEntry(RASmouseClicked, IhsRAS.toString(me)) : 0L;

      // After every click, Clear Suspended is enabled when at least one row is selected and
      // disabled when none is.
      if (table.getNumSelectedRows() == 0)
      {
        table.getFrame().getClearSuspendedMenuItem().setEnabled(false);
      }
      else
      {
        table.getFrame().getClearSuspendedMenuItem().setEnabled(true);
      }

      // The status text is updated on every click, even when the selection has not changed.
      table.getFrame().updateSelectedStatusMsg();

      if (TF)
      {
        IhsRAS.methodExit(RASmouseClicked, tracetoken);
      }
    }
  } // end inner class RMouseAdapter
};
