/*
 * Shows one row per domain with name, status and time columns under a header row 0, which the
 * constructor builds through setListColumns. setDisplay clears the data rows through
 * removeAllDataRows, then calls addText for each domain at row i+1 and pre-selects the rows whose
 * names match the given selection list. Every data cell carries its domain, which getDomainAt and
 * getSelectedRowData read back from the name column. itemStateChanged enables the owning dialog's
 * send control only while at least one non-header row is selected. doLayout sizes the three
 * columns as percentages of the owning frame's width.
 */
package com.syrerio.ihs.client.tinterface;

import com.welmeno.jct.JctCell;
import com.welmeno.jct.JctGrid;
import com.welmeno.jct.JctGridDesc;
import com.syrerio.ihs.client.IhsMultiDomCmdDialog;
import com.syrerio.ihs.client.nls.IhsMultiDomCmdProp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.util.IhsJctUtil;
import com.syrerio.ihs.reuse.gui.IhsPopUp;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * This class is the list/grid component in the Multi Domain Command Dialog
 * @see com.welmeno.jct.JctGrid
 */
public class IhsMultiDomCmdGrid extends JctGrid implements ActionListener,
      ItemListener
{

   private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   private static final String CLASS_NAME = "IhsMultiDomCmdGrid";

   /**
    * Index of the domain name column
    */
   public static final int NAME_COLUMN = 1;

   /**
    * Index of the status column
    */
   public static final int STATUS_COLUMN = 2;

   /**
    * Index of the timestamp column
    */
   public static final int TIMESTAMP_COLUMN = 3;

   // constant traces
   private static final String RASconstructor1 =
      "IhsMultiDomCmdGrid:IhsMultiDomCmdGrid()";
   private static final String RASsetDisplay =
      "IhsMultiDomCmdGrid:setDisplay(Vector)";
   private static final String RASitemStateChange =
      "IhsMultiDomCmdGrid:itemStateChange(ItemEvent)";
   private static final String RASactionPerformed =
      CLASS_NAME + "actionPerformed(ActionEvent)";
   private static final String RASaddText = "IhsMultiDomCmdGrid:addText()";
   private static final String RASsetListColumns =
      "IhsMultiDomCmdGrid:setListColumns()";

   // grid related constants
   private static final int NUM_COLUMNS = 3;
   /**
    * Percentages of the owning frame's width, applied in doLayout. The three add up to 70, so
    * these columns take 70 percent of that width.
    */
   private static final int NAME_COLUMN_SIZE = 20;
   private static final int STATUS_COLUMN_SIZE = 25;
   private static final int TIMESTAMP_COLUMN_SIZE = 25;
   private static final int DEF_COLUMN_SIZE = 15;

   // miscellaneous local constants
   private final String BLANK_STRING = "  ";

   // needed for resize
   private int parentWidth_ = 0;

   // local variables
   private int numColumns_ = NUM_COLUMNS;
   private IhsTopologySettings topologySettings_ = null;
   /**
    * Owning dialog. It must be non-null: doLayout reads its size, and itemStateChanged drives its
    * dialog panel's send control.
    */
   private IhsMultiDomCmdDialog frame_ = null;
   private IhsPopUp popupMenu_ = null;
   /**
    * Holds the Vector last passed to setDisplay by reference, not a copy.
    */
   private Vector domainList_ = null;
   private Vector rowsToClear_ = null;

   // Adapters
   private IhsMultiDomCmdGrid.RMouseAdapter theMouseListener_ = new IhsMultiDomCmdGrid.RMouseAdapter(this);
   /**
    * Both adapters are created during field initialisation, before the constructor body runs,
    * which registers them. Their handlers only record trace entry and exit.
    */
   private IhsMultiDomCmdGrid.RFocusAdapter theFocusListener_ = new IhsMultiDomCmdGrid.RFocusAdapter(this);

   /**
    *
    * @param frame  the frame that owns this grid
    * @param numColumns the number of columns in this component
    */
   public IhsMultiDomCmdGrid(IhsMultiDomCmdDialog frame,
                             int numColumns)
   {
      // Starts with zero rows. Header row 0 is filled by setListColumns, and data rows are
      // inserted later by setDisplay.
      super(0, numColumns);
      boolean entry = IhsRAS.traceOn(1, 16);
      long startTime =
         entry ? IhsRAS.methodEntry(RASconstructor1) : 0;

      // Must come before anything that can trigger doLayout, which dereferences frame_.
      frame_ = frame;
      numColumns_ = numColumns;

      setDrawBorderStyle(IhsClientProgrammerControls.gridBorderStyle());
      setSliceMode(true);
      IhsJctUtil.setTableColors(this);
      setBorderVisible(true);
      // Builds header row 0 before any data exists. This lets data rows start at 1, and lets
      // removeAllDataRows and selectAllRows skip row 0.
      setListColumns();

      // set grid attributes
      setAutoSwapEnable(false);
      setEditMode(1);
      // With multi-select on, the selection vector can hold cells from several rows.
      // getSelectedRows reduces it to one cell per row.
      setMultiSelect(true);
      setRowMode(true);
      autoLayoutRows();

      addMouseListener(theMouseListener_);
      addFocusListener(theFocusListener_);
      // The grid handles its own item events in itemStateChanged, which keeps the send control in
      // step with the selection.
      addItemListener(this);

      if (entry)
      {IhsRAS.methodExit(RASconstructor1, startTime, IhsRAS.toString(this)); }
   }

   /**
    * Called when the user selects an item in the Multi Domain Command
    * Dialog list.
    *
    * @param evt user action event
    */
   public void actionPerformed (ActionEvent evt) {

      // Only records trace entry and exit. Selection effects are handled in itemStateChanged, not
      // here.
      boolean entry = IhsRAS.traceOn(1, 2);
      long startTime = entry ? IhsRAS.methodEntry(RASactionPerformed,
                                                  IhsRAS.toString(evt)) : 0;

      if (entry)
         IhsRAS.methodExit(RASactionPerformed, startTime);
   }

   /**
    * Inserts a new row at the given index, so existing rows at and below it move down. setDisplay
    * passes i+1 so that header row 0 stays on top. All three cells get the same domain object, so
    * getDomainAt returns it for any of the three columns.
    */
   private void addText(int row,
      String name,
      String registered,
      String installTime,
      IhsNetViewDomain domain,
      boolean selected)
   {
      boolean entry = IhsRAS.traceOn(1, 256);

      long startTime = entry ? IhsRAS.methodEntry(RASaddText,
                                                  IhsRAS.toString(row),
                                                  IhsRAS.toString(name),
                                                  IhsRAS.toString(registered),
                                                  IhsRAS.toString(installTime)) : 0;

      IhsMultiDomCmdGridLabel nameTextGridLabel = null;
      IhsMultiDomCmdGridLabel registeredTextGridLabel = null;
      IhsMultiDomCmdGridLabel installTimeTextGridLabel = null;

      // The two-space prefix lines the data text up with the header labels, which setListColumns
      // prefixes the same way.
      nameTextGridLabel = new IhsMultiDomCmdGridLabel(BLANK_STRING + name, domain);
      registeredTextGridLabel = new IhsMultiDomCmdGridLabel(BLANK_STRING + registered, domain);
      installTimeTextGridLabel = new IhsMultiDomCmdGridLabel(BLANK_STRING + installTime, domain);

      // add the row
      insertRow(row);

      setAt(row, NAME_COLUMN, nameTextGridLabel);
      setAt(row, STATUS_COLUMN, registeredTextGridLabel);
      setAt(row, TIMESTAMP_COLUMN, installTimeTextGridLabel);
      if (selected) {
        // Only rows whose domain matched the selection list in setDisplay start out selected.
        addSelectedRow(row);
      }

      JctGridDesc gridDesc = getRowDescriptor(row);
      // Data rows are made non-resizable one by one as they are added. Row headers are hidden
      // again on every call.
      gridDesc.setResizable(false);
      setRowHeadersVisible(false);

      if (entry)
        IhsRAS.methodExit(RASaddText, startTime);
   }

   /**
    * Deselect all rows in grid
    */
   public void deselectAllRows()
   {
      // repaint makes the cleared selection visible at once.
      clearSelection();
      repaint();
   }

   /**
    * A grid control is only as small as it's parent resource allows.  We
    * control the size of the columns in a manner that works with all the
    * layout managers.
    */
   public void doLayout()
   {

      // Uses the owning frame's width, not the grid's own. For example, a width of 800 gives the
      // name column 160 and the status and timestamp columns 200 each, using integer division.
      int currentWidth = frame_.getSize().width;

      // only change the widths if there is a change
      if (currentWidth!=parentWidth_)
      {
         parentWidth_ = currentWidth;
         JctGridDesc nameColumnDesc = null;
         JctGridDesc groupColumnDesc = null;
         JctGridDesc typeColumnDesc = null;

         nameColumnDesc = getColumnDescriptor(NAME_COLUMN);
         nameColumnDesc.setSize((parentWidth_ * NAME_COLUMN_SIZE) / 100);

         groupColumnDesc = getColumnDescriptor(STATUS_COLUMN);
         groupColumnDesc.setSize((parentWidth_ * STATUS_COLUMN_SIZE) / 100);

         typeColumnDesc = getColumnDescriptor(TIMESTAMP_COLUMN);
         typeColumnDesc.setSize((parentWidth_ * TIMESTAMP_COLUMN_SIZE) / 100);
      }
      super.doLayout();
   }

    public IhsNetViewDomain getDomainAt(final int row,
                                        final int col) {
        // Returns null for any cell whose component is not an IhsIDomainGridComponent, such as the
        // plain Labels in header row 0.
        final Component comp = getAt(row, col);
        IhsNetViewDomain domain = null;
        if (comp instanceof IhsIDomainGridComponent) {
            domain = ((IhsIDomainGridComponent)comp).getDomain();
        }
        return domain;
    }

   private Vector getDomainList()
   {
      return domainList_;
   }

   private IhsMultiDomCmdDialog getFrame()
   {
      return frame_;
   }

    /**
     * Gives one entry per selected data row, in selection order. The domain is read from the row's
     * name cell (column 0 holds the row's button, which has no domain).
     */
    public Vector getSelectedRowData() {
        final Vector selRows = getSelectedRows();

        final Vector rowData = new Vector();
        for (int i = 0; i < selRows.size(); i++) {
            final JctCell currCell = (JctCell) selRows.elementAt(i);
            // Always reads the name column, whichever column the selected cell came from. An entry
            // is null if that cell holds no domain component.
            rowData.addElement(getDomainAt(currCell.row, NAME_COLUMN));
        }
        return rowData;
    }

   /**
    * Returns the selected rows, one cell per row, without the header row.
    */
   public Vector getSelectedRows()
   {
      // Keeps the first cell seen for each row, in order of first appearance. For example, the
      // selection (0,1), (2,1), (2,3), (1,2) gives (2,1) then (1,2): row 0 is dropped and the
      // second row-2 cell is skipped. The duplicate check scans the result list, so the cost grows
      // with the square of the selection size.
      Vector originalSelectionVector = getSelectionVector ();
      Vector movedOutVector = new Vector ();
      Vector selectionVector = new Vector ();
      boolean found = false;

      for (int i=0; i < originalSelectionVector.size(); i++)
      {
         JctCell cell = (JctCell)originalSelectionVector.elementAt (i);

         // if this row selected is the header row then ignore
         if (cell.row == 0)
         {
            continue;
         }

         found = false;

         for (int j=0; j < selectionVector.size(); j++)
         {
            JctCell lowCell = (JctCell)selectionVector.elementAt (j);
            if (lowCell.row == cell.row)
            {
               found = true;
               break;
            }
         }

         // if the row isn't found then
         // we must have a new element to add to selectionVector
         if (!found)
         {
            selectionVector.addElement (cell);
         }
      }

      return selectionVector;
   }

   public void itemStateChanged (ItemEvent event)
   {
      boolean checkNRO = IhsRAS.traceOn(1, 2);
      boolean checkNPE = IhsRAS.traceOn(1, 32);

      long startTime = checkNRO ? IhsRAS.methodEntry(RASitemStateChange,
                                                  IhsRAS.toString(RASitemStateChange)) : 0;

      // Both branches do the same thing. The send control ends up enabled exactly when at least
      // one data row is still selected, for example disabled after the last selected row is
      // deselected. Events whose item is not a JctCell, and other state changes, leave it
      // untouched.
      if (event.getStateChange() == ItemEvent.SELECTED)
      {
         int selectedCount = 0;

         // get the number of rows selected
         Vector selectedRows = getSelectedRows();
         selectedCount = selectedRows.size();

         if (event.getItem() instanceof JctCell)
         {
            if (selectedCount == 0)
            {
               frame_.getDialogPanel().setSendEnabled(false);
            }
            else
            {
               frame_.getDialogPanel().setSendEnabled(true);
            }
         }
      }
      else if (event.getStateChange() == ItemEvent.DESELECTED)
      {
         int selectedCount = 0;

         // get the number of rows selected
         Vector selectedRows = getSelectedRows();
         selectedCount = selectedRows.size();

         if (event.getItem() instanceof JctCell)
         {
            if (selectedCount == 0)
            {
               frame_.getDialogPanel().setSendEnabled(false);
            }
            else
            {
               frame_.getDialogPanel().setSendEnabled(true);
            }
         }
      }

      if (checkNRO)
         IhsRAS.methodExit(RASitemStateChange, startTime);
   }

   private void removeAllDataRows()
   {
      // any data rows to remove?
      if (getNumRows() == 0)
      {
         // An empty grid has no header either, so there is nothing to delete.
         return;
      }

      // delete data rows
      while (getNumRows() > 1)
      {
         // Repeatedly deletes row 1, which the following rows move up into, until only header row
         // 0 is left.
         deleteRow(1);
      }
   }

   /**
    * Method to select all rows in grid
    */
   public void selectAllRows() {
      // The row count is read once, and the loop starts at 1 so the header is never selected.
      int rows = getNumRows();
      for (int i=1; i<rows; i++)
         addSelectedRow(i);
   }

   /**
    * Called to set the details of the multi domain component's table.
    *
    * @param allDomains the domains to list
    * @param selDomains the domains to show as selected, may be null
    */
    public void setDisplay(final Vector allDomains,
                           final Vector selDomains) {
        boolean entry = IhsRAS.traceOn(1, 2);
      boolean fvt = IhsRAS.traceOn(1, 32);
        long startTime = entry ? IhsRAS.methodEntry(RASsetDisplay,
                                            IhsRAS.toString(allDomains)) : 0;

        // Clears the old data rows before the new ones are inserted at rows 1 to n, keeping header
        // row 0.
        removeAllDataRows();
        domainList_ = null;
        domainList_ = allDomains;

        IhsNetViewDomain currDom;

        // allDomains must be non-null. Every element is cast to IhsNetViewDomain, so any other
        // element type throws ClassCastException.
        for (int i = 0; i<allDomains.size(); i++) {

            currDom = (IhsNetViewDomain)allDomains.elementAt(i);

            boolean isSelected = false;
            if (selDomains != null) {
                // Matches names after trimming and ignoring case, so " net1 " matches "NET1". The
                // loop stops at the first match, and duplicate entries in selDomains have no
                // further effect.
                for (int j = 0; !isSelected && j < selDomains.size(); j++) {
                    IhsNetViewDomain sel = (IhsNetViewDomain)selDomains.elementAt(j);
                    if (sel.getDomainName().trim().equalsIgnoreCase(currDom.getDomainName().trim())) {
                        isSelected = true;
                    }
                }
            }

      // Writes a marker line to standard output for each domain when trace flag 32 is on.
      if (fvt)
        System.out.println("\n --- LSR: This is a NetView domain object : --- ");

            // The status code and date are converted to display text here. The domain at index 0
            // goes to row 1.
            addText(i+1, currDom.getDomainName(),
                    IhsDuixC.getRSMStatusText(currDom.getDomainStatus()),
                    IhsNLSText.getNLSTime(currDom.getDomainDate()),
                            currDom,
                            isSelected);
        }

        rowsToClear_ = null;

        // Redraws the grid once after all rows are inserted, not after each addText.
        refresh();

        if (entry)
            IhsRAS.methodExit(RASsetDisplay, startTime);
    }

   private void setListColumns()
   {
      boolean entry = IhsRAS.traceOn(1, 4);
      long startTime = entry ? IhsRAS.methodEntry(RASsetListColumns) : 0;

      Label rowObject = null;

      // Must run first so that the column descriptors used below exist for numColumns_ columns.
      setNumColumns(numColumns_);

      // macro row 0
      JctGridDesc gridDesc = getRowDescriptor(0);
      // The header row is left-aligned and not resizable. Its labels are localised text prefixed
      // with two spaces, matching the data cells added by addText.
      gridDesc.setAlignment(JctGridDesc.ALIGN_LEFT);
      gridDesc.setResizable(false);

      rowObject = new java.awt.Label(BLANK_STRING +
         IhsMultiDomCmdProp.get().getText("OwnerNameColumn"));
      setAt(0, NAME_COLUMN, rowObject);
      getColumnDescriptor(NAME_COLUMN).setAlignment(JctGridDesc.ALIGN_LEFT);
      rowObject = new java.awt.Label(BLANK_STRING +
         IhsMultiDomCmdProp.get().getText("RepStatusColumn"));
      setAt(0, STATUS_COLUMN, rowObject);
      getColumnDescriptor(STATUS_COLUMN).setAlignment(JctGridDesc.ALIGN_LEFT);
      rowObject = new java.awt.Label(BLANK_STRING +
         IhsMultiDomCmdProp.get().getText("TimeColumn"));
      setAt(0, TIMESTAMP_COLUMN, rowObject);
      getColumnDescriptor(TIMESTAMP_COLUMN).setAlignment(JctGridDesc.ALIGN_LEFT);


      if (entry)
         IhsRAS.methodExit(RASsetListColumns, startTime);
   }

   private void updateFont()
   {
      // The property object is cast to Font, so a value of any other type throws
      // ClassCastException.
      setFont( (Font)topologySettings_.getPropertyObject("T120"));
   }

   // Adapters
   static class RMouseAdapter extends MouseAdapter {
      private final IhsMultiDomCmdGrid grid;

      RMouseAdapter(IhsMultiDomCmdGrid inst) {
         grid = inst;
      }

      /**
       * Only records trace entry and exit. The stored grid reference is not used here.
       */
      public void mousePressed(MouseEvent e)
      {
         boolean entry = IhsRAS.traceOn(1, 2);
         long startTime = entry ? IhsRAS.methodEntry(RASRMouseAdapter +
                                                     ":mousePressed(MouseEvent)", IhsRAS.toString(e)) : 0;

         if (entry)
            IhsRAS.methodExit(RASRMouseAdapter + ":mousePressed(MouseEvent)", startTime);

      }
   }
   /**
    * Prefix used by RMouseAdapter, joined with its method name at each trace call.
    */
   private static final String RASRMouseAdapter =
         CLASS_NAME + ".RMouseAdapter";
   private static final String RASmousePressed =
         RASRMouseAdapter + ":mousePressed(MouseEvent)";


   static class RFocusAdapter extends FocusAdapter {
      private final IhsMultiDomCmdGrid grid;

      RFocusAdapter(IhsMultiDomCmdGrid inst) {
         grid = inst;
      }

      /**
       * Only records trace entry and exit when trace flag 256 is on.
       */
      public void focusLost(FocusEvent e)
      {
         boolean entry = IhsRAS.traceOn(1, 256);
         long startTime = entry ? IhsRAS.methodEntry(RASRFocusAdapter +
                                                     ":focusLost(FocusEvent)", IhsRAS.toString(e)) : 0;

         if (entry)
            IhsRAS.methodExit(RASRFocusAdapter + ":focusLost(FocusEvent)", startTime);

      }
   }

   /**
    * Prefix used by RFocusAdapter, joined with its method name at each trace call.
    */
   private static final String RASRFocusAdapter =
         CLASS_NAME + ".RFocusAdapter";
   private static final String RASfocusLost =
         RASRFocusAdapter + ":focusLost(FocusEvent)";

}
