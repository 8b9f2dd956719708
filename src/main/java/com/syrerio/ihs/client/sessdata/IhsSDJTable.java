/*
 * A Swing table lists session data records for an IhsSDSessionDataFrame and takes its column
 * layout from that frame's details settings. setListColumns builds padded header labels from the
 * display fields, setColumnSizes applies stored or default widths, and saveColumnOrder and
 * saveColumnSizes write the current layout back. Right-clicks build a context menu from the
 * frame's session state and the records under the pointer. Node symbols dropped on the table
 * become a resource info list handed to the frame. After close the table drops its frame
 * reference, so methods that reach the frame must not be called afterwards.
 */
package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.help.IhsSDHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsSD;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsDetailsContainerLabel;
import com.syrerio.ihs.client.view.IhsNodeSymbol;
import com.syrerio.ihs.reuse.gui.IhsContainerLabel;
import com.syrerio.ihs.reuse.gui.IhsDragDropUtility;
import com.syrerio.ihs.reuse.gui.IhsIDraggable;
import com.syrerio.ihs.reuse.gui.IhsIDropZone;
import com.syrerio.ihs.reuse.jgui.IhsJConstrainedMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJMenu;
import com.syrerio.ihs.reuse.jgui.IhsJMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.table.TableColumn;

/**
 * Drag and drop reaches this table through the IhsIDropZone methods acceptDraggable, dropAction
 * and isTerminalDropZone.
 */
public class IhsSDJTable extends IhsJTable implements IhsIDropZone {
    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

    private static final String CLASS_NAME = "IhsSDJTable";

    //	 Trace constants
    private static final String RASconstructor1 = CLASS_NAME + ":IhsSDJTable";
    private static final String RASsetListColumns = CLASS_NAME + ":setListColumns";
    private static final String RASsetColumnSizes = CLASS_NAME + ":setColumnSizes";
    private static final String RASclearListData = CLASS_NAME + ":clearListData";
    private static final String RASdisplayPopupMenu = CLASS_NAME + ":displayPopupMenu";
    private static final String RAScreateSessionMenu = CLASS_NAME + ":createSessionMenu";
    private static final String RAScreateContainerMenu = CLASS_NAME + ":createContainerMenu()";
    private static final String RASsetTerminal = CLASS_NAME + ":setTerminalDropZone";
    private static final String RASacceptDraggable = CLASS_NAME + ":acceptDraggable";
    private static final String RASdropAction = CLASS_NAME + ":dropAction";
    private static final String RASmouseEntered = "RMouseAdapter:mouseEntered(MouseEvent)";
    private static final String RASmouseReleased = "RMouseAdapter:mouseReleased(MouseEvent)";

    /**
     * These constrained items are added to the session popup only when wouldEnable accepts the
     * number of records the popup acts on, so one instance of each is reused across popups.
     */
    private IhsJConstrainedMenuItem menuItemViewDetails_ =
        new IhsJConstrainedMenuItem(
            IhsSD.get().getText("ViewDetailsMenu"),
            "com.syrerio.ihs.client.help.IhsSDHelp",
            IhsSDHelp.PDViewDetails,
            IhsSDSessionDataFrame.CONSTRAIN_VIEW_DETAILS);
    private IhsJConstrainedMenuItem menuItemConfData_ =
        new IhsJConstrainedMenuItem(
            IhsSD.get().getText("ConfDataMenu"),
            "com.syrerio.ihs.client.help.IhsSDHelp",
            IhsSDHelp.PDConfigData,
            IhsSDSessionDataFrame.CONSTRAIN_CONFIG_DATA);
    private IhsJConstrainedMenuItem menuItemDispSense_ =
        new IhsJConstrainedMenuItem(
            IhsSD.get().getText("DisplaySenseCodeMenu"),
            "com.syrerio.ihs.client.help.IhsSDHelp",
            IhsSDHelp.PDDispSense,
            IhsSDSessionDataFrame.CONSTRAIN_DISPLAY_SENSE);
    private IhsJConstrainedMenuItem menuItemLocateRes_ =
        new IhsJConstrainedMenuItem(
            IhsNLSText.getNLSText("LocateResourceMenu"),
            "com.syrerio.ihs.client.help.IhsEUCHelp",
            IhsEUCHelp.HelpOnLocateResource,
            IhsSDSessionDataFrame.CONSTRAIN_LOCATE_RESOURCE);

    /**
     * Plain items with no constraint; createContainerMenu decides which of them appear from the
     * frame's session state.
     */
    private IhsJMenuItem menuItemRefreshNow_ =
        new IhsJMenuItem(
            IhsSD.get().getText("RefreshNowMenu"),
            "com.syrerio.ihs.client.help.IhsSDHelp",
            IhsSDHelp.PDRefreshNow);
    private IhsJMenuItem menuItemRefreshDlg_ =
        new IhsJMenuItem(
            IhsSD.get().getText("RefreshDlgMenu"),
            "com.syrerio.ihs.client.help.IhsSDHelp",
            IhsSDHelp.PDRefreshDlg);
    private IhsJMenuItem menuItemSelectAll_ =
        new IhsJMenuItem(
            IhsNLSText.getNLSText("SelectAllMenu"),
            "com.syrerio.ihs.client.help.IhsSDHelp",
            IhsSDHelp.PDSelectAll);
    private IhsJMenuItem menuItemDeselectAll_ =
        new IhsJMenuItem(
            IhsNLSText.getNLSText("DeselectAllMenu"),
            "com.syrerio.ihs.client.help.IhsSDHelp",
            IhsSDHelp.PDDeselectAll);
    private IhsJMenuItem menuItemSettings_ =
        new IhsJMenuItem(
            IhsSD.get().getText("SDSettingsMenu"),
            "com.syrerio.ihs.client.help.IhsSDHelp",
            IhsSDHelp.PDSessDataProp);
    private IhsJMenuItem menuItemSaveWindowSettings_ =
        new IhsJMenuItem(
            IhsNLSText.getNLSText("SaveMenu"),
            "com.syrerio.ihs.client.help.IhsSDHelp",
            IhsSDHelp.PDSave);
    private IhsJMenuItem menuItemCloseWindow_ =
        new IhsJMenuItem(
            IhsNLSText.getNLSText("Close"),
            "com.syrerio.ihs.client.help.IhsSDHelp",
            IhsSDHelp.PDCloseWindow);
    private IhsJMenuItem menuItemAscending_ =
        new IhsJMenuItem(
            IhsNLSText.getNLSText("AscendingMenu"),
            "com.syrerio.ihs.client.help.IhsSDHelp",
            IhsSDHelp.PDSortAscending);
    private IhsJMenuItem menuItemDescending_ =
        new IhsJMenuItem(
            IhsNLSText.getNLSText("DescendingMenu"),
            "com.syrerio.ihs.client.help.IhsSDHelp",
            IhsSDHelp.PDSortDescending);
    private JMenu menuSort_ =
        new IhsJMenu(
            IhsNLSText.getNLSText("SortMenu"),
            "com.syrerio.ihs.client.help.IhsSDHelp",
            IhsSDHelp.PDSort);

    /**
     * Records the last session popup acts on. It stays null until the first popup is opened over a
     * cell, and a popup over empty space leaves it unchanged.
     */
    private Vector popupSessDataRecsVector_;
    private Vector nodeList_ = new Vector();

    private IhsSDSessionDataFrame sessionDataFrame_;
    /**
     * Maps each padded header label to its display field name, so saveColumnOrder can turn headers
     * back into settings fields. It is rebuilt by setListColumns and set to null by close.
     */
    private Hashtable columnLabels_;
    /**
     * Padded header labels in display field order, as passed to setColumnLabels.
     */
    private Vector columnVector_;

    public IhsSDJTable(IhsJTableModel model, IhsSDSessionDataFrame sdf) {
        this(model, sdf, null);
    }

    /**
     * The two-argument constructor passes a null session menu to the superclass.
     */
    public IhsSDJTable(
        IhsJTableModel model,
        IhsSDSessionDataFrame sdf,
        IhsJMenu sessionMenu) {
        super(model, sessionMenu);
        long entryTime = 0;

        // traceOn is read once and reused at exit, so the entry and exit trace calls stay paired
        // even if tracing is switched during the call.
        boolean traceOn = IhsRAS.traceOn(/* component */ 16, /* level */ 16);
        if (traceOn)
            entryTime =
                IhsRAS.methodEntry(
                    RASconstructor1,
                    IhsRAS.toString(model),
                    IhsRAS.toString(sdf),
                    IhsRAS.toString(sessionMenu));

        setAlwaysShowStatusBorder(false);

        sessionDataFrame_ = sdf;
        // The frame is stored both as this table's own frame reference and as the inherited
        // JFrame_.
        JFrame_ = sdf;

        // A placeholder, so popMenu_ is never null before the first right-click.
        popMenu_ = new IhsJMenu("");  // replaced by the real menu when the popup is shown

        menuSort_.add(menuItemAscending_);
        menuSort_.add(menuItemDescending_);

        // The adapter only handles button releases; right-click popups go through
        // displayPopupMenu.
        addMouseListener(new RMouseAdapter(this));

        if (traceOn)
            IhsRAS.methodExit(RASconstructor1, entryTime);
    }

    /**
     * A drop is accepted only for node symbols or container labels, and only while the frame is
     * not locked. For example, a node symbol dragged onto a locked frame is refused. The copy flag
     * and the position are not used.
     */
    public final boolean acceptDraggable(
        IhsIDraggable draggable,
        boolean copy,
        int xPosition,
        int yPosition) {
        boolean dragAccepted = false;

        long entryTime = 0;

        boolean traceOn = IhsRAS.traceOn(/* component */ 16, /* level */ 2);
        if (traceOn) {
            entryTime =
                IhsRAS.methodEntry(
                    RASacceptDraggable,
                    IhsRAS.toString(draggable));
        }

        if ((draggable instanceof IhsNodeSymbol)
            || (draggable instanceof IhsContainerLabel)) {
            if (!sessionDataFrame_.isFrameLocked()) {
                dragAccepted = true;
            }
        }

        if (traceOn)
            IhsRAS.methodExit(
                RASacceptDraggable,
                entryTime,
                IhsRAS.toString(dragAccepted));

        return (dragAccepted);
    };

    /**
     * Menu actions are routed to the frame rather than handled by the table;
     * percolateActionPerformed is the way to reach the inherited handling.
     */
    public void actionPerformed(ActionEvent e) {
        sessionDataFrame_.actionPerformed(e);
    }

    /**
     * Passing null to setData empties the rows and leaves the columns in place.
     */
    public final void clearListData() {
        long entryTime = 0;
        boolean traceOn = IhsRAS.traceOn(/* component */ 16, /* level */ 2);
        if (traceOn)
            entryTime = IhsRAS.methodEntry(RASclearListData);

        setData(null);

        if (traceOn)
            IhsRAS.methodExit(RASclearListData, entryTime);
    }

    /**
      *	This method cleans up loose ends so that you do not continue to defeat garbage collection. 
    */

    public final void close() {
        // Releasing the frame and the label map breaks the links back to the frame. Any later call
        // that goes through sessionDataFrame_ would throw NullPointerException.
        sessionDataFrame_ = null;
        columnLabels_ = null;
        IhsDragDropUtility dragDropUtility = IhsDragDropUtility.getUtility();
        // The drop target is reset only if it is this table, so another component's pending drop
        // state is left alone.
        if (dragDropUtility.getDropTarget() == this) {
            // Flush the DragDrop state now 
            dragDropUtility.setDropTarget(null, 0, 0);
        }
    }

    /**
     * The menu for a right-click outside any cell. Select All, Deselect All and Close always
     * appear. The refresh items and the settings and save items appear only while the session is
     * up, each group followed by its separator where shown.
     */
    private final IhsJMenu createContainerMenu() {
        long entryTime = 0;
        boolean traceOn = IhsRAS.traceOn(/* component */ 16, /* level */ 4);
        if (traceOn)
            entryTime = IhsRAS.methodEntry(RAScreateContainerMenu);

        IhsJMenu containerMenu = new IhsJMenu("");

        if (sessionDataFrame_.isSessionUp()) {
            containerMenu.add(menuItemRefreshNow_);
            containerMenu.add(menuItemRefreshDlg_);
            containerMenu.addSeparator();
        }
        containerMenu.add(menuItemSelectAll_);
        containerMenu.add(menuItemDeselectAll_);
        containerMenu.addSeparator();

        if (sessionDataFrame_.isSessionUp()) {
            containerMenu.add(menuItemSettings_);
            containerMenu.add(menuItemSaveWindowSettings_);
        }
        containerMenu.add(menuItemCloseWindow_);
        if (traceOn)
            IhsRAS.methodExit(RAScreateContainerMenu, entryTime);

        return containerMenu;
    }

    /**
     * The parameter is used only for tracing. Items are chosen from popupSessDataRecsVector_,
     * which displayPopupMenu must set before calling this method.
     */
    private final IhsJMenu createSessionMenu(Enumeration sessDataRecs) {
        long entryTime = 0;
        boolean traceOn = IhsRAS.traceOn(/* component */ 16, /* level */ 4);
        if (traceOn)
            entryTime =
                IhsRAS.methodEntry(RAScreateSessionMenu, IhsRAS.toString(sessDataRecs));

        boolean sessionUp = sessionDataFrame_.isSessionUp();

        int actionCount =
            (popupSessDataRecsVector_.size() > 0 ? 1 : 0) & // if no selected items, there will be no actions
        (sessionUp ? 1 : 0); // if the session is not up, other menu items are not allowed

        int enabledCount = 0;

        IhsJMenu sessionMenu;

        sessionMenu = new IhsJMenu("");

        // wouldEnable is given the record count, so with no records, or several, an item whose
        // constraint does not allow that count is left out of the menu.
        if (menuItemViewDetails_.wouldEnable(popupSessDataRecsVector_.size())) {
            sessionMenu.add(menuItemViewDetails_);

            actionCount++;
        }
        if (menuItemConfData_.wouldEnable(popupSessDataRecsVector_.size())) {
            sessionMenu.add(menuItemConfData_);

            actionCount++;
        }
        // Display Sense also needs the frame's approval for the actual records, not just their
        // count.
        if ((menuItemDispSense_.wouldEnable(popupSessDataRecsVector_.size()))
            && (sessionDataFrame_.wouldEnableDisplaySense(
                popupSessDataRecsVector_))
        ) {
            sessionMenu.add(menuItemDispSense_);

            actionCount++;
        }

        // Locate Resource is offered only when the product supplies its own locate resource menu
        // item.
        if ((menuItemLocateRes_.wouldEnable(popupSessDataRecsVector_.size()))
            && IhsProduct.getLocateResourceJMenuItem() != null) {
            sessionMenu.add(menuItemLocateRes_);
            actionCount++;
        }

        if (traceOn)
            IhsRAS.methodExit(RAScreateSessionMenu, entryTime);

        return (sessionMenu);
    }

    /**
     * popMenu_ is replaced before the superclass call, so the superclass works with the menu that
     * fits the click point and not the previous one.
     */
    protected final void displayPopupMenu(MouseEvent e) {
        long entryTime = 0;
        boolean traceOn = IhsRAS.traceOn(/* component */ 16, /* level */ 2);
        int xPopup = e.getX();
        int yPopup = e.getY();

        if (traceOn)
            entryTime =
                IhsRAS.methodEntry(
                    RASdisplayPopupMenu,
                    IhsRAS.toString(xPopup),
                    IhsRAS.toString(yPopup));

        int Row = -1;
        int Column = -1;
        Point p = new Point(xPopup, yPopup);

        Row = rowAtPoint(p);
        Column = columnAtPoint(p);

        // rowAtPoint and columnAtPoint return -1 when the point is outside every cell, for example
        // in the empty area below the last row.
        if ((Row == -1) || (Column == -1)) {
            popMenu_ = createContainerMenu();
        } else {
            // Right-clicking a selected cell acts on the whole selection. Right-clicking an
            // unselected cell acts on that row alone and leaves the selection as it is.
            if (isCellSelected(Row, Column)) {
                // If there is a selected field in vector, select them all
                popupSessDataRecsVector_ = selectedSessDataRecsVector();
            } else {
                // If the cell where the popup was requested is not selected, create vector with just that resource
                popupSessDataRecsVector_ = new Vector();
                popupSessDataRecsVector_.addElement(getTableRow(Row));
            }
            popMenu_ = createSessionMenu(popupSessDataRecsVector_.elements());
        }

        super.displayPopupMenu(e);

        if (traceOn)
            IhsRAS.methodExit(RASdisplayPopupMenu, entryTime);
    }

    /**
     * The result is always true. The offsets and the copy flag are only traced.
     */
    public final boolean dropAction(
        IhsIDraggable draggable,
        boolean copy,
        int xDrop,
        int yDrop,
        int xSrcOffset,
        int ySrcOffset) {
        boolean dropSuccessful = true;

        long entryTime = 0;

        boolean traceOn = IhsRAS.traceOn(/* component */ 16, /* level */ 2);
        if (traceOn)
            entryTime =
                IhsRAS.methodEntry(
                    RASdropAction,
                    IhsRAS.toString(draggable),
                    IhsRAS.toString(copy),
                    IhsRAS.toString(xDrop),
                    IhsRAS.toString(yDrop),
                    IhsRAS.toString(xSrcOffset),
                    IhsRAS.toString(ySrcOffset));

        // Build the resource info list from the dropped object
        Vector resInfoList = null;
        // A node symbol gives its node directly. A details container label gives the IhsAResource
        // stored as its node's user data.
        if (draggable instanceof IhsNodeSymbol) {
            IhsNodeSymbol nodeSymbol = (IhsNodeSymbol) draggable;

            resInfoList = IhsResInfo.listOf(nodeSymbol.getNode());
        } else if (draggable instanceof IhsDetailsContainerLabel) {
            IhsDetailsContainerLabel label =
                (IhsDetailsContainerLabel) draggable;
            IhsAResource node = (IhsAResource) label.getNode().getUserData();

            resInfoList = IhsResInfo.listOf(node);
        }

        // Any other draggable leaves resInfoList null, and the null list is still passed to the
        // frame.
        sessionDataFrame_.newResInfoList(resInfoList);

        if (traceOn)
            IhsRAS.methodExit(
                RASdropAction,
                entryTime,
                IhsRAS.toString(dropSuccessful),
                IhsRAS.toString(resInfoList));

        return dropSuccessful;
    }
    /** 
     *  Column size from the settings, or the default size if none is set
     */
    private final int getColumnSize(String label) {
        // A size of zero from the settings means none was stored for this label. For example, if
        // the settings hold 0 for a field, the static default width for that field is used
        // instead.
        int size =
            sessionDataFrame_
                .getSessionData()
                .getSettings()
                .getDetailsSettings()
                .getColumnSize(label);
        if (size == 0) {
            size = IhsSDStaticSessDataRec.getColumnSize(label);
        }
        return size;
    }

    public IhsJMenuItem getMenuItemAscending() {
        return menuItemAscending_;
    }

    public IhsJMenuItem getMenuItemDescending() {
        return menuItemDescending_;
    }

    /**
     * Throws NullPointerException if no popup has yet been opened over a cell, because
     * popupSessDataRecsVector_ is still null.
     */
    public final Enumeration getPopupSessDataRecs() {
        return popupSessDataRecsVector_.elements();
    }

    /**
     * This table always reports itself as a terminal drop zone. setTerminalDropZone does not
     * change that.
     */
    public final boolean isTerminalDropZone() {
        return true;
    }

    public void percolateActionPerformed(ActionEvent e) {
        super.actionPerformed(e);
    }

    /**
     * Reads the header labels in their current order and maps each back through columnLabels_ to
     * its display field. Then it stores that list without validation. setListColumns must have run
     * first, or columnLabels_ is null.
     */
    public final void saveColumnOrder() {
        // Store the current column order in the settings

        Enumeration colLabels = getColumnLabels().elements();
        IhsSDDisplayFieldList displayFields = new IhsSDDisplayFieldList();

        while (colLabels.hasMoreElements()) {
            displayFields.addElement(
                (String) columnLabels_.get(colLabels.nextElement()));
        }
        sessionDataFrame_.getSessionData().getSettings().getDetailsSettings().setDisplayFields(
            displayFields,
            /* validate */
            false);

    }

    /**
     * Each display field is paired with the column at the same index, so this assumes the column
     * order already matches the stored field order. saveColumnOrder is the call that makes that
     * true after columns move. There must be at least as many columns as display fields, or
     * getColumn throws.
     */
    public final void saveColumnSizes() {
        int colIndex = 0;

        IhsSDDetailsSettings detailsSettings =
            sessionDataFrame_
                .getSessionData()
                .getSettings()
                .getDetailsSettings();
        Enumeration displayFields = detailsSettings.getDisplayFields().elements();

        while (displayFields.hasMoreElements()) {
            String colLabel = (String) displayFields.nextElement();
            TableColumn column = getColumnModel().getColumn(colIndex);
            int size = column.getWidth();

            detailsSettings.setColumnSize(colLabel, size);
            colIndex++;

        }
    }

    public Enumeration selectedSessDataRecs() {
        Enumeration enumerator = selectedSessDataRecsVector().elements();
        return enumerator;
    }

    /**
     * The records come from the user data of the selected rows, as returned by the inherited
     * getSelectedUserDataRecs.
     */
    public Vector selectedSessDataRecsVector() {
        Vector vector = getSelectedUserDataRecs();

        return vector;
    }

    /**
     * Applies a preferred width to each column by position, matching the i-th display field to
     * column i. getColumnSize falls back to the static default for fields with no stored size.
     */
    public final void setColumnSizes() {
        long entryTime = 0;
        boolean traceOn = IhsRAS.traceOn(/* component */ 16, /* level */ 2);
        if (traceOn)
            entryTime = IhsRAS.methodEntry(RASsetColumnSizes);

        int colIndex = 0;

        Enumeration displayFields =
            sessionDataFrame_
                .getSessionData()
                .getSettings()
                .getDetailsSettings()
                .getDisplayFields()
                .elements();

        while (displayFields.hasMoreElements()) {
            String colLabel = (String) displayFields.nextElement();

            getColumnModel().getColumn(colIndex).setPreferredWidth(
                getColumnSize(colLabel));
            colIndex++;
        }

        if (traceOn)
            IhsRAS.methodExit(RASsetColumnSizes, entryTime);
    }

    /**
     * Builds the headers from the display fields. Each header is the field's column name with the
     * client's header padding put in front, so the first letter is not clipped. refresh is called
     * only after setColumnLabels, so the table is redrawn with the new headers.
     */
    public final void setListColumns() {
        long entryTime = 0;

        boolean traceOn = IhsRAS.traceOn(/* component */ 16, /* level */ 2);
        if (traceOn)
            entryTime = IhsRAS.methodEntry(RASsetListColumns);

        int colIndex = 0;

        Vector dispFieldVector =
            sessionDataFrame_
                .getSessionData()
                .getSettings()
                .getDetailsSettings()
                .getDisplayFields();

        columnLabels_ = new Hashtable(dispFieldVector.size());
        columnVector_ = new Vector();
        Enumeration dispFields = dispFieldVector.elements();

        // Make sure first letter of label will print
        String displayField = (String) dispFields.nextElement();
        String oldColumnLabel = IhsSDStaticSessDataRec.getColumnName(displayField);
        String columnLabel = IhsClientProgrammerControls.columnJHeaderPadding() + oldColumnLabel;

        // If two fields have the same column name, the later put replaces the earlier mapping,
        // while columnVector_ still holds both labels.
        columnLabels_.put(columnLabel, displayField);
        columnVector_.addElement(columnLabel);
        while (dispFields.hasMoreElements()) {
            String label = (String) dispFields.nextElement();

            colIndex++;

            oldColumnLabel = IhsSDStaticSessDataRec.getColumnName(label);
            columnLabel = IhsClientProgrammerControls.columnJHeaderPadding() + oldColumnLabel;
            columnLabels_.put(columnLabel, label);
            columnVector_.addElement(columnLabel);
        }

        setColumnLabels(columnVector_);
        refresh();

        if (traceOn)
            IhsRAS.methodExit(RASsetListColumns, entryTime);
    }

    public final void setTableHeaderFont(Font font) {
        getTableHeader().setFont(font);
    }

    /**
     * Only traces the requested value; the drop zone stays terminal.
     */
    public final void setTerminalDropZone(boolean terminalDropZone) {
        if (IhsRAS.traceOn(16, 2)) {
            IhsRAS.methodEntryExit(
                RASsetTerminal,
                IhsRAS.toString(terminalDropZone));
        }
    }

    /**
     * A static nested class holding an explicit table reference, so it does not depend on an
     * enclosing instance.
     */
    static class RMouseAdapter extends MouseAdapter {
        private final IhsSDJTable table;

        RMouseAdapter(IhsSDJTable m) {
            table = m;
        }

        /**
         * A left-button release outside any cell saves the current column order to the settings.
         * Releases over a cell do nothing here.
         */
        public void mouseReleased(MouseEvent e) {
            long entryTime = 0;

            boolean traceOn = IhsRAS.traceOn(/* component */ 16, /* level */ 2);
            if (traceOn)
                entryTime = IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(e));

            int Row = -1;
            int Column = -1;
            boolean bPopup = true; // Say the release was over a cell

            Row = table.rowAtPoint(new Point(e.getX(), e.getY()));
            Column = table.columnAtPoint(new Point(e.getX(), e.getY()));

            if ((Row == -1) || (Column == -1)) {
                bPopup = false; // Say the release was not over a cell
            }

            // The source check ignores events that this listener receives from components other
            // than the table.
            if (e.getSource() instanceof IhsSDJTable) {
                //	Ignore right-button releases
                if (!e.isMetaDown()) {
                    if (!bPopup) {
                        // Save the column order
                        table.saveColumnOrder();
                    }
                }
            }
            if (traceOn)
                IhsRAS.methodExit(RASmouseReleased, entryTime);
        }
    }

}
