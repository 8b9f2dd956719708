package com.syrerio.ihs.client;

import com.welmeno.jct.JctGridMessageEvent;
import com.welmeno.jct.JctGridMessageListener;
import com.welmeno.jct.JctPanel;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.eviewer.IhsFieldListbox;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.client.tinterface.IhsDetailsSortFieldList;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsResourceColumnValues;
import com.syrerio.ihs.client.view.IhsViewSettings;
import com.syrerio.ihs.reuse.gui.IhsSizeableButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Lists the sort fields in priority order, then a NotSorted marker row, then the remaining fields.
 * Rows above the marker become the sort fields when changes are applied. displayPage() must run
 * before any method that uses listSortFields_ or keyTbl_.
 */
public class IhsSortColumnsPanel extends JctPanel implements JctGridMessageListener {

  private static final String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n"
          + "5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME = "IhsSortColumnsPanel";

  private static final String RASconstructor1 =
      CLASS_NAME + ":" + "IhsSortColumnsPanel(aDetailsSettings)";

  private static final String RASconstructor2 =
      CLASS_NAME + ":" + "IhsSortColumnsPanel(aViewSettings)";

  private static final String RASprocessUserChanges =
      CLASS_NAME + ":" + "processUserChanges()";

  private static final String RASresetFields = CLASS_NAME + ":" + "resetFields()";

  private static final String RAScancelChanges = CLASS_NAME + ":" + "cancelChanges()";

  private static final String RASjctGridMessage = CLASS_NAME + ":" + "jctGridMessage(anEvent)";

  private static final String RASmouseDown = CLASS_NAME + ":" + "mouseDown()";

  private static final int NUM_COLUMNS      = 2;

  private static final int FIELD_COLUMN     = 1;

  private static final int SORT_COLUMN      = 2;

  private static final int ASC_INDEX        = 0;

  private static final int DSC_INDEX        = 1;

  /*
   ********************************************************************************
   * Constants for width percentages.
   ********************************************************************************
   */
  private static final int WP_FIELD         = 45;

  private static final int WP_SORT          = 35;

  private static final String STAR_IMAGE = "star.gif"; 	

  private IhsDetailsSettings detailsSettings_;

  private IhsViewSettings viewSettings_;

  private IhsFieldListbox listSortFields_;

  private IhsSizeableButton butUp_;

  private IhsSizeableButton butDown_;

  private int swapRowInit_;

  private int swapRowEnd_;

  protected Hashtable keyTbl_;

  /**
   * Picks which settings object is read and written. Only the one passed to the constructor is
   * non-null.
   */
  boolean isViewSettings_ = false;

  /**
   * Becomes false after resetFields in view mode. processUserChanges passes it once and sets it
   * back to true, so only the first apply after a reset passes false.
   */
  boolean viewSettingsOverride_ = true;

  public IhsSortColumnsPanel(IhsDetailsSettings aDetailsSettings) {

    boolean traceOn = IhsRAS.traceOn(2, 16);
    long traceToken = traceOn ? IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(aDetailsSettings)) : 0;

    detailsSettings_ = aDetailsSettings;
    isViewSettings_ = false;

    if (traceOn)
      IhsRAS.methodExit(RASconstructor1, traceToken);

    // Both constructors add a listener to the panel itself. Presses on the panel match neither
    // arrow button, so they are only traced.
    addMouseListener(new RMouseAdapter(this));
  }

  public IhsSortColumnsPanel(IhsViewSettings aViewSettings) {

    boolean traceOn = IhsRAS.traceOn(2, 16);
    long traceToken = traceOn ? IhsRAS.methodEntry(RASconstructor2, IhsRAS.toString(aViewSettings)) : 0;

    viewSettings_ = aViewSettings;
    isViewSettings_ = true;
    addMouseListener(new RMouseAdapter(this));

    if (traceOn)
      IhsRAS.methodExit(RASconstructor2, traceToken);
  }

  /**
   * This method is called in order to cancel the setting of any
   * changes on a page.
   */
  public void cancelChanges() {

    /*
     ********************************************************************************
     * Re-fill the list with cancelled update data fields.
     ********************************************************************************
     */
    if (isViewSettings_)
      fillListbox(viewSettings_.getSortFields());
    else
      fillListbox(detailsSettings_.getSortFields());

    if (IhsRAS.traceOn(2, 2))
      IhsRAS.methodEntryExit(RAScancelChanges);
  }

  /**
   * Builds the GUI for field selection.
   */
  public void displayPage() {

    if (isViewSettings_) {
      // The table starts sized to the current sort field count. It also receives the marker and
      // complementary fields, so it grows past that.
      if (viewSettings_.getSortFields().size() != 0)
        keyTbl_ = new Hashtable(viewSettings_.getSortFields().size());
      else
        keyTbl_ = new Hashtable();
    } else {
      if (detailsSettings_.getSortFields().size() != 0)
        keyTbl_ = new Hashtable(detailsSettings_.getSortFields().size());
      else
        keyTbl_ = new Hashtable();
    }

    /*******************************************************************************
     * Configure/display the listbox. The listbox is the focus.
     ********************************************************************************
     */
    listSortFields_ = new IhsFieldListbox();
    listSortFields_.addColumn(); //sort order

    listSortFields_.addJctGridMessageListener(this);
    fillListbox((isViewSettings_) ? viewSettings_.getSortFields() : detailsSettings_.getSortFields());

    /*
     ********************************************************************************
     * Configure/display buttons used to move the focus.
     ********************************************************************************
     */

    butUp_ = new IhsSizeableButton("");
    butUp_.setSize(new Dimension(20, 20));
    butDown_ = new IhsSizeableButton("");
    butDown_.setSize(new Dimension(20, 20));

    butUp_.addMouseListener(new RMouseAdapter(this));
    butDown_.addMouseListener(new RMouseAdapter(this));

    butUp_.setArrowMode(1);
    butDown_.setArrowMode(2);
    GridBagLayout gbl = new GridBagLayout();
    setLayout(gbl);

    GridBagConstraints c = new GridBagConstraints();

    c.insets = new Insets(5, 5, 5, 5);

    /*
     ********************************************************************************
     * First panel row: The list and 2 buttons to move the focus
     ********************************************************************************
     */

    /*
     * First panel column: Buttons to move focus
     */
    c.anchor = GridBagConstraints.NORTH;
    c.gridx = 1;

    /*
     * Button to move the focus up one line
     */
    c.gridy = 0;
    c.weighty = 0.0;

    c.gridwidth = GridBagConstraints.REMAINDER;

    c.gridx = 0;
    c.gridwidth = 1;
    gbl.setConstraints(butUp_, c);
    add(butUp_);

    /*
     * Second panel column: List.
     */
    c.anchor = GridBagConstraints.WEST;
    c.gridx = GridBagConstraints.RELATIVE;
    c.gridwidth = 2;
    c.gridheight = 3;
    c.fill = GridBagConstraints.BOTH;
    c.weighty = 100;
    c.weightx = 100;
    // The list follows butUp_ in row 0 and spans 2 columns and 3 rows. Its weight of 100 takes all
    // extra space, while the zero-weight buttons keep their 20x20 size.
    gbl.setConstraints(listSortFields_, c);
    add(listSortFields_);

    /*
     * Button to move the focus down one line
     */
    c.anchor = GridBagConstraints.NORTH;
    c.fill = GridBagConstraints.BOTH;
    c.gridx = 0;
    // butDown_ sits directly under butUp_, in column 0 of row 1.
    c.gridy = 1;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weighty = 0.0;
    c.weightx = 0.0;

    gbl.setConstraints(butDown_, c);
    add(butDown_);
    validate();
  }

  /**
   * Fills the listbox row/column fields with the names of the fields to be sorted on and the order
   * they appear as columns.
   * @param aFieldList the fields to be sorted on that will appear in the left hand column.
   */
  private void fillListbox(IhsSortFieldList aFieldList) {

    // Called again by cancelChanges and resetFields, so old rows are removed first. keyTbl_
    // entries are overwritten, not cleared.
    listSortFields_.removeAllRows();
    listSortFields_.beginOperations();
    String field = null;

    /*
     * For each field...
     */

    Enumeration e = getFieldListToDisplay(aFieldList).elements();
    while (e.hasMoreElements()) {

      /*
       * Add the row.
       */

      int nRow = listSortFields_.addRow();

      /*
       * Get the field name.
       */

      field = (String) e.nextElement();
      String fieldLabel = field;
      if (!field.equals(IhsNLSText.getNLSText("NotSorted")))
        fieldLabel = getFieldLabel(field);
      // the label is shown with a leading space
      listSortFields_.setAt(nRow, FIELD_COLUMN, new Label(" " + fieldLabel));
      // This maps the shown label back to the field name for processUserChanges. If two fields
      // share a header, the later one wins. The marker maps to itself.
      keyTbl_.put(fieldLabel, field);

      /*
       * Add the sort order choice to the new row in column 2.
       */

      if (!field.equals(IhsNLSText.getNLSText("NotSorted"))) {

        Choice sortOrderChoice = new Choice();
        sortOrderChoice.add(" " + IhsNLSText.getNLSText("Ascending"));
        sortOrderChoice.add(" " + IhsNLSText.getNLSText("Descending"));
        IhsSortOrder sortOrder = aFieldList.getSortOrder(field);
        // Every row except the marker must have a sort order in aFieldList, complementary fields
        // included.
        IhsAssert.notNull(sortOrder);
        sortOrderChoice.select(sortOrder.getValue() == IhsSortOrder.ASC ? ASC_INDEX : DSC_INDEX);
        listSortFields_.setAt(nRow, SORT_COLUMN, sortOrderChoice);
      } else {
        // The marker row gets a Label here, so only the rows that are not the marker hold a Choice
        // in SORT_COLUMN.
        listSortFields_.setAt(nRow, SORT_COLUMN, new Label(" ")); // blank instead of a sort order choice
      }

      listSortFields_.getRowDescriptor(nRow).setResizable(false);
    }

    listSortFields_.endOperations();
    listSortFields_.invalidate();
    listSortFields_.validate();
  }

  public String getFieldLabel(String field) {

    return IhsResourceColumnValues.getColumnHeader(field);
  }

  /**
   * Returns the list of fields shown in the listbox: the current sort fields, followed by the
   * NotSorted marker and the complementary fields.
   * @param aFieldList the field list.
   * @return an IhsSortFieldList containing the fields currently in <tt>aFieldList</tt>, the
   * NotSorted marker and the complementary fields.
   */
  private IhsSortFieldList getFieldListToDisplay(IhsSortFieldList aFieldList) {

    // The marker and complementary fields are appended to the clone rather than to aFieldList.
    // Example: sort fields A, B with complementary C give A, B, NotSorted, C.
    IhsSortFieldList newFieldList = (IhsSortFieldList) aFieldList.clone();
    newFieldList.addElement(IhsNLSText.getNLSText("NotSorted"));
    newFieldList.addElements(aFieldList.getComplementaryFields());
    return newFieldList;
  }

  /**
   * Provide a reasonable default.
   */
  public IhsSortFieldList getNewFieldList() {

    return new IhsDetailsSortFieldList();
  }

  /***
   ********************************************************************************
   * Keeps track of rows. This allows the interchange
   * of data in a different row.
   ********************************************************************************
   */
  
  public void jctGridMessage(JctGridMessageEvent anEvent) {

    boolean traceOn = IhsRAS.traceOn(2, 2);
    long traceToken = traceOn ? IhsRAS.methodEntry(RASjctGridMessage, IhsRAS.toString(anEvent)) : 0;

    // Subtype 4 records the row a move starts from, and subtype 6 ends the move. A 6 without a
    // preceding 4 swaps with the last recorded start row, which is 0 before any 4.
    if (anEvent.getSubType() == 4) {
      swapRowInit_ = ((Integer) anEvent.getTopic()).intValue();
    } else if (anEvent.getSubType() == 6) {
      swapRowEnd_ = ((Integer) anEvent.getTopic()).intValue();
      listSortFields_.swapRows(swapRowInit_, swapRowEnd_);
    }

    if (traceOn)
      IhsRAS.methodExit(RASjctGridMessage, traceToken);
  }

  /**
   * <p>
   * This method is called in order to process all user changes made through the GUI
   * (if any) on a page.
   */
  public void processUserChanges() {

    boolean traceOn = IhsRAS.traceOn(2, 2);
    long traceToken = traceOn ? IhsRAS.methodEntry(RASprocessUserChanges) : 0;

    /*
     ********************************************************************************
     * List of new fields to be applied.
     ********************************************************************************
     */
    IhsSortFieldList newFields = getNewFieldList();

    /*
     ********************************************************************************
     * Retrieve field names and sort order from all rows up to the first NOT_SORTED.
     * If no NOT_SORTED are present, use all rows.
     ********************************************************************************
     */
    for (int row = 1; row < listSortFields_.getNumRows(); ++row) {
      // Rows can be reordered by swaps and arrow moves, so the display position is translated
      // through the row's data map before cells are read.
      int phRow = listSortFields_.getRowDescriptor(row).getDataMap();
      String fieldName = ((Label) listSortFields_.getAt(phRow, FIELD_COLUMN)).getText();
      fieldName = fieldName.trim(); // remove leading space
      // Display order is sort priority. Rows A, B, NotSorted, C produce the sort fields A then B,
      // and C is dropped.
      if (fieldName.equals(IhsNLSText.getNLSText("NotSorted")))
        break;

      // The text is the column header, so it is turned back into the field name through keyTbl_.
      fieldName = (String) keyTbl_.get(fieldName);

      /*
       ********************************************************************************
       * Add the field to the array of fields.
       ********************************************************************************
       */
      newFields.addElement(fieldName);
      /*
       ********************************************************************************
       * Add the sort order field to the sort order list.
       ********************************************************************************
       */
      Choice sortOrderChoice = (Choice) listSortFields_.getAt(phRow, SORT_COLUMN);
      int sortOrderIndex = sortOrderChoice.getSelectedIndex();
      IhsSortOrder sortOrder =
          new IhsSortOrder((sortOrderIndex == ASC_INDEX) ? IhsSortOrder.ASC : IhsSortOrder.DSC);
      newFields.setSortOrder(fieldName, sortOrder);
    }

    /*
     ********************************************************************************
     * Apply user changes.
     ********************************************************************************
     */
    if (isViewSettings_) {
      viewSettings_.setSortFields(newFields, viewSettingsOverride_);
      viewSettingsOverride_ = true;
      viewSettings_.getView().display();
    } else
      detailsSettings_.setSortFields(newFields);
    if (traceOn)
      IhsRAS.methodExit(RASprocessUserChanges, traceToken, IhsRAS.toString(detailsSettings_));
  }

  /**
   * Resets the fields to defaults.
   */
  public void resetFields() {

    if (isViewSettings_) {
      fillListbox(viewSettings_.getDefaultSortFields());
      viewSettingsOverride_ = false;
    } else
      fillListbox(detailsSettings_.getDefaultSortFields());

    if (IhsRAS.traceOn(2, 2))
      IhsRAS.methodEntryExit(RASresetFields);
  }

  public void setColumnSize(Dimension newsize) {

    // The field column gets 45% of the width and the sort column 35%, truncated by integer
    // division. Example: a width of 401 gives 180 and 140.
    listSortFields_.getColumnDescriptor(FIELD_COLUMN).setSize(newsize.width * WP_FIELD / 100);
    listSortFields_.getColumnDescriptor(SORT_COLUMN).setSize(newsize.width * WP_SORT / 100);
    listSortFields_.refresh();
  }

  /***
   ********************************************************************************
   * Moves the selected field up or down when an arrow button is pressed.
   ********************************************************************************
   */

  static class RMouseAdapter extends MouseAdapter {

    /**
     * The class is static, so it reaches the buttons and list through this reference.
     */
    private final IhsSortColumnsPanel sortColumnsPanel;

    RMouseAdapter(IhsSortColumnsPanel panel) {

      sortColumnsPanel = panel;

    }

    public void mousePressed(MouseEvent anEvent) {

      boolean traceOn = IhsRAS.traceOn(2, 258);
      long traceToken = traceOn ? IhsRAS.methodEntry(RASmouseDown, IhsRAS.toString(anEvent)) : 0;

      if (anEvent.getSource() == sortColumnsPanel.butUp_) {
        sortColumnsPanel.listSortFields_.moveFieldUp(true);
      } else if (anEvent.getSource() == sortColumnsPanel.butDown_) {
        sortColumnsPanel.listSortFields_.moveFieldDown(true);
      }

      if (traceOn)
        IhsRAS.methodExit(RASmouseDown, traceToken);
    }
  } // mouseAdapter

} // IhsSortColumnsPanel class
