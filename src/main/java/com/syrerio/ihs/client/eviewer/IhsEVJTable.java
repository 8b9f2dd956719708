/*
 * Shows a list of events as a table, with one row per event and one column per display field taken
 * from the event viewer settings. refreshListData drives the main path. It rebuilds the columns
 * through clearListData and setListColumns, turns each event into a row of padded text cells, and
 * attaches an IhsEVNode with the event and its severity color as row user data. It then reports
 * severity counts to the frame and sizes the columns. The two cell renderers read that node to
 * color cells according to the severity color scheme. columnLabels_ maps each padded header label
 * back to its field name and is shared by establishRenderers and saveColumnSettings, so
 * setListColumns must run before either. The table also builds a popup menu from the selected
 * events and acts as a drop zone that passes a dropped resource to the frame.
 */
package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.help.IhsEVHelp;
import com.syrerio.ihs.client.nls.IhsEV;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tecevent.IhsBaseTECEvent;
import com.syrerio.ihs.client.tecevent.IhsTECEvent;
import com.syrerio.ihs.client.tecevent.IhsTECEventCounters;
import com.syrerio.ihs.client.tecevent.IhsTECEventList;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsDetailsContainerLabel;
import com.syrerio.ihs.client.view.IhsNodeSymbol;
import com.syrerio.ihs.reuse.gui.IhsDragDropUtility;
import com.syrerio.ihs.reuse.gui.IhsIDraggable;
import com.syrerio.ihs.reuse.gui.IhsIDropZone;
import com.syrerio.ihs.reuse.jgui.IhsJConstrainedMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJContainerLabel;
import com.syrerio.ihs.reuse.jgui.IhsJMenu;
import com.syrerio.ihs.reuse.jgui.IhsJMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

// Event viewer table: one row per event, one column per display field
public class IhsEVJTable extends IhsJTable implements IhsIDropZone {
   private static final String COPYRIGHT =
      "Licensed Materials-Property of Example Corp\n" +
                              "5697-ENV\n" +
                              "(c)Example Corp. 1997,2003\n" +
                              "All rights reserved";


  private static final String CLASS_NAME = "IhsEVJTable";


  /**
   * Method names given to IhsRAS for entry and exit tracing; each method does its trace work only
   * when IhsRAS.traceOn returns true.
   */
  private final static String RASconstructor1 = CLASS_NAME + ":IhsEVJTable";
  private final static String RASsetListColumns = CLASS_NAME + ":setListColumns";
  private final static String RASsetColumnSizes = CLASS_NAME + ":setColumnSizes";
  private final static String RASrefreshListData = CLASS_NAME + ":refreshListData";
  private final static String RASclearListData = CLASS_NAME + ":clearListData";
  private final static String RASsaveColumnSettings = CLASS_NAME + ":saveColumnSettings";
  private final static String RASdisplayPopupMenu = CLASS_NAME + ":displayPopupMenu";
  private final static String RAScreateEventMenu = CLASS_NAME + ":createEventMenu";
  private final static String RASsetTerminal = CLASS_NAME + ":setTerminalDropZone";
  private final static String RASacceptDraggable = CLASS_NAME + ":acceptDraggable";
  private final static String RASdropAction = CLASS_NAME + ":dropAction";
  private final static String RASpaintComponent = CLASS_NAME + ":paintComponent(g)";
  private final static String RASmouseEntered = "RMouseAdapter:mouseEntered(MouseEvent)";
  private final static String RASmouseReleased = "RMouseAdapter:mouseReleased(MouseEvent)";

  /**
   * Mouse listener that makes this table the current drop target of the shared drag-drop utility
   * once the pointer enters it.
   */
  static class RMouseAdapter extends MouseAdapter {
    private final IhsEVJTable table;
    
    RMouseAdapter(IhsEVJTable t) {
      table = t;
    }

    public void mouseEntered(MouseEvent e) {
      final boolean rasEnabled = IhsRAS.traceOn(16, 2);
      final long rasToken = ( rasEnabled ? IhsRAS.methodEntry(RASmouseEntered, IhsRAS.toString(e)) : 0);

      // Passes the entry point in table coordinates, so a drag released over this table is
      // delivered to its acceptDraggable and dropAction.
      IhsDragDropUtility.getUtility().setDropTarget(table, e.getX(), e.getY());

      if (rasEnabled) {
        IhsRAS.methodExit(RASmouseEntered,rasToken);
      }
    }
  }

  /**
   * Renderer for every column except severity; one instance is shared, reconfigured for each cell
   * and returned as the painting component.
   */
  static class IhsEViewerDefaultCellRenderer extends DefaultTableCellRenderer {
    private final IhsEVJTable table;

    public IhsEViewerDefaultCellRenderer(IhsEVJTable t) {
      table = t;
    }
 
    public Component getTableCellRendererComponent(JTable t,
                                                Object value,
                                                boolean isSelected,
                                                boolean hasFocus,
                                                int row,
                                                int col) {
      setText((String)value);
      // Each row's user data is the IhsEVNode built in refreshListData, which carries the row's
      // severity color and color scheme.
      IhsEVNode node = (IhsEVNode)((IhsJTable)t).getTableRow(row);
      
      // Selection wins; otherwise only the "ALL" scheme tints whole rows with the severity color,
      // and any other scheme leaves plain cells.
      if (isSelected)
        setBackground(t.getSelectionBackground());
      else if (node.getColorScheme().equals("ALL"))
        setBackground(node.getColor());
      else
        setBackground(t.getBackground());
      
      setFont(t.getFont());
      return this;
    }
  }

  /**
   * Renderer for the severity column: depending on the scheme it shows a small colored square next
   * to the text or fills the whole cell with the severity color.
   */
  static class IhsEViewerSeverityCellRenderer extends DefaultTableCellRenderer {
    StatusIcon status;
    private final IhsEVJTable table;
    
    public IhsEViewerSeverityCellRenderer(IhsEVJTable t) {
      table = t;
      status = new StatusIcon(table);
    }

    public Component getTableCellRendererComponent(JTable t,
                                                Object value,
                                                boolean isSelected,
                                                boolean hasFocus,
                                                int row,
                                                int col) {

      setText((String)value);
      IhsEVNode node = (IhsEVNode)((IhsJTable)t).getTableRow(row);

      // A selected row always shows the square, even when the scheme would fill the cell; the fill
      // would otherwise be hidden by the selection background set below.
      if (node.getColorScheme().equals("GEOMETRIC") || isSelected) {
        // icon size follows the row height
        int rowHeight = t.getRowHeight(row) - 4;
        status.setBackground(node.getColor());
        // For a row 20 pixels high the square is 16 by 16, which keeps it 4 pixels shorter than
        // the row.
        status.setSize(rowHeight, rowHeight);
        setIcon(status);
        setBackground(t.getBackground());
      } else {
        setBackground(node.getColor());
        setIcon(null);
      }

      if (isSelected) {
        // Applied after the scheme branch, so a selected cell always uses the selection background
        // whichever branch ran.
        setBackground(t.getSelectionBackground());
      }
      setFont(t.getFont());
      return this;
    }
  }

  // square icon filled with the component's background color
  static class StatusIcon extends Component implements Icon {
    private final IhsEVJTable table;

    public StatusIcon(IhsEVJTable t) {
      table = t;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
      // Draws at the position the renderer passes in, using the width and height last set through
      // setSize.
      g.setColor(super.getBackground());
      g.fillRect(x, y, getIconWidth(), getIconHeight());
    }

    public int getIconWidth() {
      return super.getWidth();
    }

    public int getIconHeight() {
      return super.getHeight();
    }
  }

  //
  //  Popup Menu
  //
  private IhsJConstrainedMenuItem menuItemViewMsg_           = new IhsJConstrainedMenuItem(IhsEV.get().getText("ViewMsgMenu"),"com.syrerio.ihs.client.help.IhsEVHelp",IhsEVHelp.PDViewMsg,IhsEventViewerFrame.CONSTRAIN_VIEW_MESSAGE);
  /**
   * The message and explanation items are constrained items; createEventMenu calls wouldEnable
   * with the selected count before adding them.
   */
  private IhsJConstrainedMenuItem menuItemViewExpl_          = new IhsJConstrainedMenuItem(IhsEV.get().getText("ViewExplanationMenu"),"com.syrerio.ihs.client.help.IhsEVHelp",IhsEVHelp.PDViewExpl,IhsEventViewerFrame.CONSTRAIN_VIEW_EXPLANATION);
  private IhsJMenuItem        menuItemViewActionStatus_      = new IhsJMenuItem(IhsEV.get().getText("ViewActionStatusMenu"),"com.syrerio.ihs.client.help.IhsEVHelp",IhsEVHelp.PDViewActionStatus);
  private IhsJMenuItem        menuItemAck_                   = new IhsJMenuItem(IhsEV.get().getText("AckMenu"),"com.syrerio.ihs.client.help.IhsEVHelp",IhsEVHelp.PDAck);
  private IhsJMenuItem        menuItemClose_                 = new IhsJMenuItem(IhsNLSText.getNLSText("CloseMenu"),"com.syrerio.ihs.client.help.IhsEVHelp",IhsEVHelp.PDClose);
  private IhsJMenuItem        menuItemRefresh_               = new IhsJMenuItem(IhsEV.get().getText("RefreshEventsMenu"),"com.syrerio.ihs.client.help.IhsEVHelp",IhsEVHelp.PDRefresh);
  private IhsJMenuItem        menuItemSelectAll_             = new IhsJMenuItem(IhsNLSText.getNLSText("SelectAllMenu"),"com.syrerio.ihs.client.help.IhsEVHelp",IhsEVHelp.PDSelectAll);
  private IhsJMenuItem        menuItemDeselectAll_           = new IhsJMenuItem(IhsNLSText.getNLSText("DeselectAllMenu"),"com.syrerio.ihs.client.help.IhsEVHelp",IhsEVHelp.PDDeselectAll);
  private IhsJMenuItem        menuItemSettings_              = new IhsJMenuItem(IhsEV.get().getText("EVSettingsMenu"),"com.syrerio.ihs.client.help.IhsEVHelp",IhsEVHelp.PDSettings);
  private IhsJMenuItem        menuItemSaveWindowSettings_    = new IhsJMenuItem(IhsNLSText.getNLSText("SaveMenu"),"com.syrerio.ihs.client.help.IhsEVHelp",IhsEVHelp.PDSave);
  private IhsJMenuItem        menuItemCloseWindow_           = new IhsJMenuItem(IhsNLSText.getNLSText("Close"),"com.syrerio.ihs.client.help.IhsEVHelp",IhsEVHelp.PDCloseWindow);
  private IhsJMenuItem        menuItemAscending_             = new IhsJMenuItem(IhsNLSText.getNLSText("AscendingMenu"),"com.syrerio.ihs.client.help.IhsEVHelp",IhsEVHelp.PDSortAscending);
  private IhsJMenuItem        menuItemDescending_            = new IhsJMenuItem(IhsNLSText.getNLSText("DescendingMenu"),"com.syrerio.ihs.client.help.IhsEVHelp",IhsEVHelp.PDSortDescending);
  //
  private IhsEViewerSeverityCellRenderer severityCellRenderer_ = new IhsEViewerSeverityCellRenderer(this);
  /**
   * Single shared renderer instances, assigned to columns by establishRenderers after each column
   * rebuild.
   */
  private IhsEViewerDefaultCellRenderer  defaultCellRenderer_  = new IhsEViewerDefaultCellRenderer(this);
  //

  private Vector popupEventsVector_;

  /**
   * Returned by getNodeList; this class only creates it.
   */
  private Vector nodeList_       = new Vector();
  
  private IhsEventViewerFrame eventViewerFrame_;

  /**
   * Maps each padded header label to the settings field name it came from.
   */
  private Hashtable columnLabels_;
  /**
   * Holds the header labels in display-field order and is handed to setColumnLabels.
   */
  private Vector columnVector_;


  public IhsEVJTable(IhsJTableModel dataModel, IhsEventViewerFrame eventViewerFrame) {
    // Builds the table without a column header menu.
    this(dataModel,eventViewerFrame,null);
  }

  /**
   * The parameter shadows the field of the same name, so the field is assigned through this.
   */
  public  IhsEVJTable(IhsJTableModel    dataModel,
                      IhsEventViewerFrame eventViewerFrame_,
                      IhsJMenu           colHeaders)
   {
      super(dataModel, colHeaders);
      final boolean rasEnabled = IhsRAS.traceOn(16, 16);
      final long rasToken = ( rasEnabled ? IhsRAS.methodEntry(RASconstructor1,
                                                           IhsRAS.toString(eventViewerFrame_),
                                                           IhsRAS.toString(colHeaders))
                              : 0);

      setAlwaysShowStatusBorder(false);
      // Must be set before setListColumns below, which reads the display fields through the frame.
      this.eventViewerFrame_ = eventViewerFrame_;
      JFrame_ = eventViewerFrame_;

      // Placeholder menu; displayPopupMenu replaces it with one built from the selection each time
      // the popup opens.
      popMenu_ = new IhsJMenu("");

      // With auto-resize off, the per-field widths from the settings are kept as set, and wide
      // tables scroll sideways instead of squeezing columns.
      setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
      setShowGrid(false);
      // Labels and the label-to-field map must exist before the columns are created and the
      // renderers are looked up by label.
      setListColumns();
      createDefaultColumnsFromModel();
      setColumnModel(getColumnModel());
	    establishRenderers();
      setRowSelectionAllowed(true);
      setColumnSelectionAllowed(false);
      setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      // Turned off after the columns exist, so later model changes from setData do not recreate
      // the columns and drop the renderers; clearListData rebuilds them explicitly instead.
      setAutoCreateColumnsFromModel(false);
      

      MouseAdapter listMouseListener = new RMouseAdapter(this);

      addMouseListener(listMouseListener);

      if (rasEnabled) {
        IhsRAS.methodExit(RASconstructor1, rasToken);
      }
   }

  ////////////////////////////////////////////////////////////////////////////
  // sets the list columns from the configured display fields
  ////////////////////////////////////////////////////////////////////////////
  public final void setListColumns() {
    final boolean rasEnabled = IhsRAS.traceOn(16, 4);
    final long rasToken = ( rasEnabled ? IhsRAS.methodEntry(RASsetListColumns ) : 0);

      String s, fName;
      // get the list of fields to display from the settings object
      
      IhsFieldList fields = eventViewerFrame_.getEventViewer()
                                             .getSettings()
                                             .getDetailsSettings()
                                             .getDisplayFields();
      columnLabels_ = null;
      columnLabels_ = new Hashtable(fields.size());
      columnVector_ = new Vector();

      // column label (padded header text) -> field name
      Enumeration e = fields.elements();
      // The first field is read before any hasMoreElements check, so the display field list must
      // hold at least one field.
      fName = (String)e.nextElement();
      // The label is the header padding followed by the field's column name, and that whole string
      // is the map key. If two fields share a column name, the vector keeps both labels but the
      // map keeps only the later field.
      s = new StringBuffer().append(IhsClientProgrammerControls.columnJHeaderPadding()).append(IhsBaseTECEvent.getColumnName(fName)).toString();
      columnLabels_.put(s,fName);
      columnVector_.addElement(s);

      while(e.hasMoreElements()) {
         fName = (String)e.nextElement();
         s = new StringBuffer().append(IhsClientProgrammerControls.columnJHeaderPadding()).append(IhsBaseTECEvent.getColumnName(fName)).toString();
         columnLabels_.put(s,fName);
         columnVector_.addElement(s);
      }

      setColumnLabels(columnVector_);
      refresh();

      if (rasEnabled) {
        IhsRAS.methodExit(RASsetListColumns,rasToken);
      }
    }

  ////////////////////////////////////////////////////////////////////////////
  // set the column sizes
  ////////////////////////////////////////////////////////////////////////////
  public final void setColumnSizes() {
    final boolean rasEnabled = IhsRAS.traceOn(16, 2);
    final long rasToken = ( rasEnabled ? IhsRAS.methodEntry(RASsetColumnSizes ) : 0);

    int idx = 0;

    // get the list of fields to display from the settings object
    IhsFieldList fields = eventViewerFrame_.getEventViewer()
                                           .getSettings()
                                           .getDetailsSettings()
                                           .getDisplayFields();

    Enumeration e = fields.elements();
    while(e.hasMoreElements()) {
      String fName = (String)e.nextElement();
      // A field with no saved width falls back to the default width through getColumnSize.
      getColumnModel().getColumn(idx++).setPreferredWidth((int)(getColumnSize(fName)));
    }

    if (rasEnabled) {
      IhsRAS.methodExit(RASsetColumnSizes,rasToken);
    }

  }

  //////////////////////////////////////////////////////////////////////
  //  refresh the list data
  ////////////////////////////////////////////////////////////////////////////
  public final synchronized void refreshListData(IhsTECEventList eventList) {

    int status;
    String value;
    final boolean rasEnabled = IhsRAS.traceOn(16, 2);
    final long rasToken = ( rasEnabled ? IhsRAS.methodEntry(RASrefreshListData ) : 0);

    // Also rebuilds the columns and renderers from the current settings, not just the rows.
    clearListData();

    IhsTECEventCounters ec = new IhsTECEventCounters();

    Vector dataRow = new IhsJTableRow();

    Enumeration allEvents = eventList.events();

    String scheme = eventViewerFrame_.getEventViewer().getSettings().getSeverityColors();
    while(allEvents.hasMoreElements()) {
      IhsTECEvent event = (IhsTECEvent)allEvents.nextElement();
      status = event.getSeverity();

      // Counts each event as it is listed; the totals go to the frame once the loop ends.
      ec.countEvent(event,2);
      // Looks up the color and status text for this event's severity from the frame's severity
      // table.
      IhsTopologyColor stat = eventViewerFrame_.getSeverityInfoAt(status);

      // get the list of fields to display from the settings object
      IhsFieldList fields = eventViewerFrame_.getEventViewer()
                                             .getSettings()
                                             .getDetailsSettings()
                                             .getDisplayFields();

      Enumeration e = fields.elements();
      String fName = (String)e.nextElement();

      // the severity column shows the severity status text
      if(fName.equals("severity")) {
      	// The severity column shows the status text from the frame's severity table rather than a
      	// slot value of the event.
      	value = stat.getStatusText();
      } else {
      	value = getEventDisplayValue(event,fName);
      }

      IhsJTableRow dataRow2 = new IhsJTableRow();
      // The first cell is the header padding plus the value. Later cells add two more spaces, so a
      // "class" value of X becomes padding + "  " + X from the second column on.
      dataRow2.addElement(new IhsJTableCell(new StringBuffer().append(IhsClientProgrammerControls.columnHeaderPadding()).append(value).toString()));

      // set the current node in the table to this event
      dataRow2.setUserData(new IhsEVNode(stat.getStatusText(),fName,stat.getColor(),scheme,event));

      while(e.hasMoreElements()) {
        fName = (String)e.nextElement();
        // the severity column shows the severity status text
        if(fName.equals("severity")) {
          value = "  "+eventViewerFrame_.getSeverityInfoAt(event.getSeverity()).getStatusText();
        } else {
          String s = getEventDisplayValue(event,fName);
          value = "  "+ s;
        }

	 	dataRow2.addElement(new IhsJTableCell(new StringBuffer().append(IhsClientProgrammerControls.columnHeaderPadding()).append(value).toString()));
      }
      dataRow.addElement(dataRow2);
    }

    eventViewerFrame_.updateEventTotals(ec);

    // dataRow is a row of rows: one IhsJTableRow per event, in the order the event list enumerates
    // them.
    setData(dataRow);
    synchUilModel();
    refresh();
    // Runs after the columns have been recreated, because new TableColumn objects start with
    // default widths.
    setColumnSizes();

    if (rasEnabled) {
      IhsRAS.methodExit(RASrefreshListData,rasToken);
    }


  }

  //////////////////////////////////////////////////////////////////////
  //  update the severity colors
  //////////////////////////////////////////////////////////////////////
  public final void updateSeverityColors() {
    for (int i = 0; i < getRowCount(); i++) {
      IhsEVNode n = (IhsEVNode)getTableRow(i);
      IhsTopologyColor stat = eventViewerFrame_.getSeverityInfoAt(n.getTECEvent().getSeverity());
      n.setColor(stat.getColor());
      n.setSeverityText(stat.getStatusText());

      // Redraws with the data already held, so the renderers pick up the node's new color.
      refreshDataOnly();
    }
  }
  //////////////////////////////////////////////////////////////////////
  // set the current header font
  //////////////////////////////////////////////////////////////////////
  public final void setTableHeaderFont(Font newFont) {
    getTableHeader().setFont(newFont);
  }

  //////////////////////////////////////////////////////////////////////
  // remove all rows and rebuild the columns
  //////////////////////////////////////////////////////////////////////
  private void clearListData() {
    final boolean rasEnabled = IhsRAS.traceOn(16, 4);
    final long rasToken = ( rasEnabled ? IhsRAS.methodEntry(RASclearListData ) : 0);

    deleteAllRows();
    setListColumns();
    // Discards the existing TableColumn objects, including any renderers and widths set on them,
    // which is why establishRenderers runs right after.
    createDefaultColumnsFromModel();
    establishRenderers();

    if (rasEnabled) {
      IhsRAS.methodExit(RASclearListData,rasToken);
    }
  }

  //////////////////////////////////////////////////////////////////////
  // severity column gets the severity renderer, all others the default
  //////////////////////////////////////////////////////////////////////
  public void establishRenderers() {
    int columnCount = getColumnCount();
    for (int i = 0; i < columnCount; i++) {
      if (columnLabels_.get(getColumnName(i)).equals("severity")) {
        getColumnModel().getColumn(convertColumnIndexToView(i)).setCellRenderer(severityCellRenderer_);
      } else {
        getColumnModel().getColumn(convertColumnIndexToView(i)).setCellRenderer(defaultCellRenderer_);
      }
    }
  }

  //////////////////////////////////////////////////////////////////////
  // store the current column order and widths in the settings
  //////////////////////////////////////////////////////////////////////
  public final void saveColumnSettings() {
    final boolean rasEnabled = IhsRAS.traceOn(16, 2);
    final long rasToken = ( rasEnabled ? IhsRAS.methodEntry(RASsaveColumnSettings ) : 0);

    IhsEVDetailsSettings details = eventViewerFrame_.getEventViewer().getSettings().getDetailsSettings();
    IhsEVDisplayFieldList fieldList = new IhsEVDisplayFieldList();
    Vector labels = getColumnLabels();

    // The column model lists columns in view order, so a column the user dragged to first is saved
    // first.
    Enumeration cols = getColumnModel().getColumns();
    while (cols.hasMoreElements()) {
      TableColumn col = (TableColumn)cols.nextElement();
      // Maps the model index to its label, then the label back to the field name.
      String fName = (String)columnLabels_.get(labels.elementAt(col.getModelIndex()));
      fieldList.addElement(fName);
      details.setColumnSize(fName, col.getWidth());
    }
    // Replaces the display field list in one call after all the widths have been stored.
    details.setDisplayFields(fieldList, false);

    if (rasEnabled) {
      IhsRAS.methodExit(RASsaveColumnSettings,rasToken);
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  // get and return the current popup events as an enumeration
  ////////////////////////////////////////////////////////////////////////////
  public final Enumeration getPopupEvents() {
      return popupEventsVector_.elements();
  }

  ///////////////////////////////////////////////////////////////
  // override to handle special case
  ///////////////////////////////////////////////////////////////
   protected  final void displayPopupMenu(MouseEvent e) {
      final boolean rasEnabled = IhsRAS.traceOn(16, 4);
      final long rasToken = ( rasEnabled ? IhsRAS.methodEntry(RASdisplayPopupMenu,e.toString()) : 0);

      // first establish the proper menu
      popupEventsVector_ = selectedEventsVector();
	
      popMenu_ = createEventMenu(popupEventsVector_.elements());
        // now the generic behavior
      super.displayPopupMenu(e);

      if (rasEnabled) {
        IhsRAS.methodExit(RASdisplayPopupMenu,rasToken);
      }

   }
   
  
   /** builds the popup menu for the given events */
  private final IhsJMenu createEventMenu(Enumeration e) {
	 
    IhsEventCounters ec = new IhsEventCounters(e);

    final boolean rasEnabled = IhsRAS.traceOn(16, 4);
    final long rasToken = ( rasEnabled ? IhsRAS.methodEntry(RAScreateEventMenu,IhsRAS.toString(ec)) : 0);

    boolean isSessionUp = eventViewerFrame_.isSessionUp();
    // Acknowledge, close and action-status items also need a non-empty selection and a live
    // session.
    boolean actionable = (ec.getTotal() != 0) && isSessionUp;
    boolean separatePending = false;

    IhsJMenu menu = new IhsJMenu("");

    if (menuItemViewMsg_.wouldEnable(ec.getTotal())) {
      menu.add(menuItemViewMsg_);
      separatePending = true;
    }
    // Every selected event must have an explanation, since the total must equal the explanation
    // count.
    if (isSessionUp && (ec.getTotal() != 0) && (ec.getTotal() == ec.getExplanations()) &&
        menuItemViewExpl_.wouldEnable(ec.getTotal())) {
      menu.add(menuItemViewExpl_);
      separatePending = true;
    }
    if (IhsProgrammerControls.isActionStatusEnabled() && actionable && ec.getTotal() == ec.getActions()) {
      menu.add(menuItemViewActionStatus_);
      separatePending = true;
    }
    if (IhsProgrammerControls.isChangeStatusEnabled() && actionable && (ec.getTotal() == ec.getStatus(0))) {
      if (separatePending) {
        menu.addSeparator();
      }
      menu.add(menuItemAck_);
      // Reset so that Close directly after Ack gets no separator between them.
      separatePending = false;
    }
    if (IhsProgrammerControls.isChangeStatusEnabled() && actionable &&
        ((ec.getTotal() == ec.getStatus(0) + ec.getStatus(1)))) {
      if (separatePending) {
        menu.addSeparator();
      }
      menu.add(menuItemClose_);
      separatePending = false;
    }

    if (rasEnabled) {
      IhsRAS.methodExit(RAScreateEventMenu,rasToken);
    }

    return menu;
  }


  ////////////////////////////////////////////////////////////////////////////
  // create and return an enumeration containing the currently selected events
  ////////////////////////////////////////////////////////////////////////////
  Enumeration selectedEvents() {
      return selectedEventsVector().elements();
  }

  ////////////////////////////////////////////////////////////////////////////
  // create and return a vector containing the currently selected events
  ////////////////////////////////////////////////////////////////////////////
  public Vector selectedEventsVector() {
      Vector eventsDetailRecs, eventVector;

      // create a vector with the appropriate amount of room
      eventsDetailRecs = getSelectedUserDataRecs();
      eventVector = new Vector(eventsDetailRecs.size());

      Enumeration evEnum = eventsDetailRecs.elements();
      while (evEnum.hasMoreElements()) {
        eventVector.addElement(((IhsEVNode)evEnum.nextElement()).getTECEvent());
      }
      return eventVector;
  }

  ////////////////////////////////////////////////////////////////////////////
  //  sort menu items
  ////////////////////////////////////////////////////////////////////////////
  public IhsJMenuItem getMenuItemAscending(){
    return menuItemAscending_;
  }
  public IhsJMenuItem getMenuItemDescending(){
    return menuItemDescending_;
  }
  
  ////////////////////////////////////////////////////////////////////////////
  //  IhsIDropZone impl
  ////////////////////////////////////////////////////////////////////////////
  public final boolean isTerminalDropZone() {
      return true;
  }
  /**
   * Only records the call in the trace; isTerminalDropZone keeps returning true.
   */
  public final void setTerminalDropZone(boolean b) {
      if (IhsRAS.traceOn(16, 2)) {
        IhsRAS.methodEntryExit(RASsetTerminal,IhsRAS.toString(b));
      }
  }

  ///////////////////////////////////////////////////////////
  // accepts draggables
  ////////////////////////////////////////////////////////////////////////////
  public final boolean acceptDraggable(IhsIDraggable d, boolean copyFromMemory, int xRelDst, int yRelDst) {
    boolean rc = false;

    final boolean rasEnabled = IhsRAS.traceOn(16, 2);
      final long rasToken = ( rasEnabled ? IhsRAS.methodEntry(RASacceptDraggable ,IhsRAS.toString(d)) : 0);

      if ((d instanceof IhsNodeSymbol || d instanceof IhsJContainerLabel) && !eventViewerFrame_.isFrameLocked()) {
          rc = true;
      }

      if (rasEnabled) {
            IhsRAS.methodExit(RASacceptDraggable,rasToken,IhsRAS.toString(rc));
      }
      return rc;
  }

  /////////////////////////////////////////////////////////
  //  IhsIDropZone
  /////////////////////////////////////////////////////////
  public final boolean dropAction(IhsIDraggable d,
                                  boolean copyFromMemory,
                                  int xRelSrc,
                                  int yRelSrc,
                                  int xRelDst,
                                  int yRelDst) {
    boolean rc = true;
    final boolean rasEnabled = IhsRAS.traceOn(16, 2);
    final long rasToken = ( rasEnabled ? IhsRAS.methodEntry(RASdropAction,IhsRAS.toString(d),
                            IhsRAS.toString(copyFromMemory),
                            IhsRAS.toString(xRelSrc),
                            IhsRAS.toString(yRelSrc),
                            IhsRAS.toString(xRelDst),
                            IhsRAS.toString(yRelDst))
                            : 0);

    // get the list
    Vector l = null;
    if (d instanceof IhsNodeSymbol) {
      l = IhsResInfo.listOf(((IhsNodeSymbol)d).getNode());
    }
    else if (d instanceof IhsDetailsContainerLabel) {
      // A details label carries its resource as the user data of its node, so the resource is
      // taken from there.
      l = IhsResInfo.listOf((IhsAResource)((IhsDetailsContainerLabel)d).getNode().getUserData());
    }
    // If the dragged item matched neither branch, the frame is given a null list.
    eventViewerFrame_.newResInfoList(l);

    if (rasEnabled) {
      IhsRAS.methodExit(RASdropAction,rasToken,IhsRAS.toString(rc),IhsRAS.toString(l));
    }

    return rc;
  }

  ////////////////////////////////////////////////////////
  // returns the node list
  ////////////////////////////////////////////////////////
  public final Vector getNodeList() {
      return nodeList_;
  }


  ////////////////////////////////////////////////////////
  // returns the display value of a field of the event
  ////////////////////////////////////////////////////////
   public final String getEventDisplayValue(IhsTECEvent event, String fName) {
   // The "class" field comes from the event's class name; every other field uses the event's
   // formatted slot text for that name.
   String fValue = null;

   	  if(fName.equals("class"))
        fValue = event.getClassName();
      else
        fValue = event.getFormattedSlotString(fName);
      return fValue;
   }

  //////////////////////////////////////////////////////////////////////
  // keep the row height in line with the font, then paint
  //////////////////////////////////////////////////////////////////////
  public void paintComponent(Graphics g)
  {

     final boolean rasEnabled = IhsRAS.traceOn(16, 256);
     final long rasToken = ( rasEnabled ? IhsRAS.methodEntry(RASpaintComponent,IhsRAS.toString(g)) : 0);

     // Keeps the row height at the font height plus 2 (15 becomes 17). It is set only on a change,
     // because JTable's setRowHeight triggers a resize and repaint.
     if(getRowHeight() != (2 + getFontMetrics(getFont()).getHeight()))
     {
        setRowHeight( 2 + getFontMetrics(getFont()).getHeight());
     }
     
     super.paintComponent(g);

     if (rasEnabled) {
       IhsRAS.methodExit(RASpaintComponent,rasToken);
     }

  }

  ////////////////////////////////////////////////////////////////////////
  // close
  ////////////////////////////////////////////////////////////////////////
  public final void close() {
    // After close, the methods that reach the frame or the label map fail, so the table must not
    // be refreshed or reused.
    eventViewerFrame_ = null;
    columnLabels_ = null;

    IhsDragDropUtility util = IhsDragDropUtility.getUtility();
    // Clears the utility's drop target only when it is this table, leaving another component's
    // registration intact.
    if ( util.getDropTarget() == this ) {
      util.setDropTarget(null,0,0);
    }

  }


  ////////////////////////////////////////////////////////////////////////////
  // actionPerformed()
  ////////////////////////////////////////////////////////////////////////////
  public void actionPerformed(ActionEvent e) {
    // Base table handling runs first; then the same event goes on to the frame.
    super.actionPerformed(e);
    eventViewerFrame_.actionPerformed(e);
  }

  private final int getColumnSize(String fName) {
     int sizeOf;

     sizeOf = eventViewerFrame_.getEventViewer()
                          .getSettings()
                          .getDetailsSettings()
                          .getColumnSize(fName);
   // Example: a saved size of 0 for a field uses IhsBaseTECEvent's default for that field, while a
   // saved 120 is used as is.
   if (sizeOf == 0) {         //user did not change
       sizeOf = IhsBaseTECEvent.getColumnSize(fName);           //use default
     }
    return sizeOf;
  }
}
