/*
 * Lets the user pick which fields a view or details display is sorted by, and in what order. It
 * shows a two-column table: the sorted fields in priority order, each with Ascending or
 * Descending, then a NotSorted marker row, then the remaining fields with a blank order. The up
 * and down buttons move the selected row. processUserChanges reads the rows above the marker back
 * into a new sort list and stores it in whichever settings object the constructor was given.
 * displayPage must run before the other methods, because it creates the buttons and the key table
 * that fillListbox, layoutThePanel and the mouse handler rely on.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.eviewer.IhsJFieldListbox;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.client.tinterface.IhsDetailsSortFieldList;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.view.IhsResourceColumnValues;
import com.syrerio.ihs.client.view.IhsViewSettings;
import com.syrerio.ihs.pfdk.uil.sftable.UilDefaultSFTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJComboBox;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJScrollPane;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class IhsJSortColumnsPanel extends IhsJPanel
{

   private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor Inc.\n5697-GEM\n(c)Sample Vendor Inc. 1997,2001\nAll rights reserved";
   private final static String CLASS_NAME = "IhsJSortColumnsPanel";

   // Number of Columns used in the table
   public static final int NUM_COLUMNS = 2;
   /**
    * Column indexes in the table model. FIELD_COLUMN holds the padded field label, and SORT_COLUMN
    * holds the order text and is the only column marked editable.
    */
   public static final int FIELD_COLUMN = 0;
   public static final int SORT_COLUMN = 1;

   private final static String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME + "(aDetailsSettings)";
   private final static String RASconstructor2 = CLASS_NAME + ":" + CLASS_NAME + "(aViewSettings)";
   private final static String RASprocessUserChanges = CLASS_NAME + ":processUserChanges()";
   private final static String RASresetFields = CLASS_NAME + ":resetFields()";
   private final static String RAScancelChanges = CLASS_NAME + ":cancelChanges()";
   private final static String RASmouseDown = CLASS_NAME + ":mouseDown()";

   private final static int ASC_INDEX = 0;
   private final static int DSC_INDEX = 1;

   /**
    * Percentages of the width passed to setColumnSize. For a width of 400 the field column gets
    * 180 and the sort column 140, and the other 80 is left unassigned.
    */
   private final static int WP_FIELD = 45;
   private final static int WP_SORT = 35;

   private final static String STAR_IMAGE = "star.gif";

   // fields
   private IhsDetailsSettings detailsSettings_;
   private IhsViewSettings viewSettings_;
   private IhsJFieldListbox listSortFieldsTable_;
   private IhsJButton butUp_;
   private IhsJButton butDown_;

   // Up and down arrow images.
   private ImageIcon butUpImage_ =
      new ImageIcon(IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("uparrow.gif"));
   private ImageIcon butDownImage_ =
      new ImageIcon(IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("downar.gif"));

   private int swapRowInit_;
   private int swapRowEnd_;
   /**
    * Maps each label shown in the field column, without its padding, to the sort-field key it came
    * from. fillListbox fills it and processUserChanges reads it to turn table rows back into keys.
    * It is created in displayPage.
    */
   protected Hashtable keyTbl_;

   /**
    * Set only by the constructors. It decides whether viewSettings_ or detailsSettings_ is read
    * and written; the other one stays null.
    */
   boolean isViewSettings_ = false;
   /**
    * Passed to viewSettings_.setSortFields. resetFields clears it, so the first apply after a
    * reset passes false; the apply then sets it back to true.
    */
   boolean viewSettingsOverride_ = true;

   /**
    * Rebuilt on every fill with the items " Ascending" and " Descending", and used as the cell
    * editor of the sort column.
    */
   private IhsJComboBox sortChoiceComboBox_;

   public IhsJSortColumnsPanel(IhsDetailsSettings aDetailsSettings)
   {
      boolean trace1 = IhsRAS.traceOn(2, 16);
      long tt1 = trace1 ? IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(aDetailsSettings)) : 0;

      detailsSettings_ = aDetailsSettings;
      isViewSettings_ = false;

      if (trace1)
         IhsRAS.methodExit(RASconstructor1, tt1);

      // The panel itself also gets the handler. A press on the panel matches neither button, so it
      // only traces.
      addMouseListener(new RMouseAdapter(this));

   }
   public IhsJSortColumnsPanel(IhsViewSettings aViewSettings)
   {
      boolean trace1 = IhsRAS.traceOn(2, 16);
      long tt1 = trace1 ? IhsRAS.methodEntry(RASconstructor2, IhsRAS.toString(aViewSettings)) : 0;

      viewSettings_ = aViewSettings;
      isViewSettings_ = true;

      addMouseListener(new RMouseAdapter(this));

      if (trace1)
         IhsRAS.methodExit(RASconstructor2, tt1);
   }
   /**
    * Throws away unapplied edits by rebuilding the table from the saved sort fields. It needs
    * displayPage to have run first, for keyTbl_ and the buttons.
    */
   public void cancelChanges()
   {
      if (isViewSettings_)
         fillListbox(viewSettings_.getSortFields());
      else
         fillListbox(detailsSettings_.getSortFields());
      layoutThePanel();
      if (IhsRAS.traceOn(2, 2))
         IhsRAS.methodEntryExit(RAScancelChanges);

   }
   public void displayPage()
   {
      butUp_ = new IhsJButton(butUpImage_);
      butUp_.setSize(new Dimension(20, 20));
      butDown_ = new IhsJButton(butDownImage_);
      butDown_.setSize(new Dimension(20, 20));
      butUp_.addMouseListener(new RMouseAdapter(this));
      butDown_.addMouseListener(new RMouseAdapter(this));

      // Gives the key table an initial capacity equal to the number of sorted fields, or the
      // default capacity when there are none.
      if (isViewSettings_)
         if (viewSettings_.getSortFields().size() != 0)
            keyTbl_ = new Hashtable(viewSettings_.getSortFields().size());
         else
            keyTbl_ = new Hashtable();
      else
         {
         if (detailsSettings_.getSortFields().size() != 0)
            keyTbl_ = new Hashtable(detailsSettings_.getSortFields().size());
         else
            keyTbl_ = new Hashtable();
         }
      fillListbox(isViewSettings_ ? viewSettings_.getSortFields() : detailsSettings_.getSortFields());
      layoutThePanel();
   }
   /**
    * Builds a fresh table on every call and replaces the old one. The new table only appears once
    * layoutThePanel runs afterwards.
    */
   private void fillListbox(IhsSortFieldList aSortFieldList)
   {
      Vector aRowVector, sortTitle, aRecord;

      sortTitle = new Vector(NUM_COLUMNS);
      aRecord = new Vector(NUM_COLUMNS);
      aRowVector = new Vector(30);

      sortTitle.addElement(new StringBuffer(" ").append(IhsNLSText.getNLSText("Ascending")).toString());
      sortTitle.addElement(new StringBuffer(" ").append(IhsNLSText.getNLSText("Descending")).toString());

      sortChoiceComboBox_ = new IhsJComboBox(sortTitle);
      String nullString = " ";
      // Ascending and Descending are the combobox choices for the second
      // column. The Field string is for the First Column.
      IhsSortFieldList aFieldList = getFieldListToDisplay(aSortFieldList);

      // Header row: "Field" and "Value", each with its column padding in front.
      aRecord.addElement(new String(new StringBuffer(String.valueOf(IhsClientProgrammerControls.columnJHeaderPadding())).
                                    append(IhsNLSText.getNLSText("Field")).toString()));
      aRecord.addElement(new String(new StringBuffer(String.valueOf(IhsClientProgrammerControls.columnHeaderPadding())).
                                    append(IhsNLSText.getNLSText("Value")).toString()));

      String aField;
      String aStrKey;
      IhsSortOrder anIhsSortField;
      IhsJTableRow aValue;
      IhsJTableCell aCell;

      for (Enumeration e = aFieldList.elements(); e.hasMoreElements();)
         {

         aValue = new IhsJTableRow(NUM_COLUMNS);
         aField = (String) e.nextElement();
         aStrKey = aField;

         // The NotSorted marker row keeps its NLS text; every other key is shown by its column
         // header from getFieldLabel.
         if (!aField.equals(IhsNLSText.getNLSText("NotSorted")))
            aField = getFieldLabel(aField);

         // The key is the unpadded label. processUserChanges trims the padded cell text to find it
         // again.
         keyTbl_.put(aField, aStrKey);
         //Add the first column.
         aCell = new IhsJTableCell(new StringBuffer(String.valueOf(IhsClientProgrammerControls.columnHeaderPadding())).
                                                          append(aField).
                                                          toString());
         aValue.addElement(aCell);

         //Add the second column.
         if (!aStrKey.equals(IhsNLSText.getNLSText("NotSorted")))
            {
            // Every row before the marker comes from aSortFieldList itself, so it is expected to
            // have a sort order.
            anIhsSortField = aSortFieldList.getSortOrder(aStrKey);

            IhsAssert.notNull(anIhsSortField);

            String aSortOrder = (anIhsSortField.getValue() == IhsSortOrder.ASC) ? new StringBuffer(nullString)
               .append(IhsNLSText.getNLSText("Ascending"))
               .toString() : new StringBuffer(nullString).append(IhsNLSText.getNLSText("Descending")).toString();
            aCell = new IhsJTableCell(aSortOrder);
            aValue.addElement(aCell);

            }
         else
            { //Add Null.
            aCell = new IhsJTableCell(nullString);
            aValue.addElement(aCell);
            }

         aRowVector.addElement(aValue);
         }

      // The new model wraps the header row and the data rows. getModel returns a
      // UilDefaultSFTableModel, whose own getModel gives back this IhsJTableModel, so that is
      // where the editable column is set.
      listSortFieldsTable_ = new IhsJFieldListbox(new IhsJTableModel(aRecord, aRowVector));
      TableColumn aTableColumn = listSortFieldsTable_.getColumnModel().getColumn(SORT_COLUMN);
      DefaultCellEditor aCellEditor = new DefaultCellEditor(sortChoiceComboBox_);

      aTableColumn.setCellEditor(aCellEditor);
      aTableColumn.setCellRenderer(new DefaultTableCellRenderer());
      IhsJTableModel tblMdl = (IhsJTableModel)((UilDefaultSFTableModel)listSortFieldsTable_.getModel()).getModel();
      tblMdl.setEditableColumnNumber(SORT_COLUMN);
      listSortFieldsTable_.invalidate();
      listSortFieldsTable_.validate();

   }
   public String getFieldLabel(String aNLSKey)
   {
      return IhsResourceColumnValues.getColumnHeader(aNLSKey);
   }
   /**
    * Puts the sorted fields first, then the marker, then the complementary fields. For example,
    * sorted [A, B] with complementary [C] gives rows A, B, NotSorted, C.
    */
   private IhsSortFieldList getFieldListToDisplay(IhsSortFieldList aSortFieldList)
   {
      IhsSortFieldList aList = (IhsSortFieldList) aSortFieldList.clone();
      aList.addElement(IhsNLSText.getNLSText("NotSorted"));
      aList.addElements(aSortFieldList.getComplementaryFields());
      return aList;
   }
   public IhsSortFieldList getNewFieldList()
   {
      return new IhsDetailsSortFieldList();
   }
   /**
    * removeAll makes repeated calls replace the earlier layout. Left to right it places a gap, a
    * column holding the up and down buttons, a gap, and a white panel with the scrolled table.
    * butUp_ and butDown_ must already exist.
    */
   private void layoutThePanel()
   {
      this.removeAll();
      this.setBackground(SystemColor.control);
      this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      this.add(Box.createRigidArea(new Dimension(5, 0)));
      IhsJPanel temp = new IhsJPanel();
      temp.setLayout(new BoxLayout(temp, BoxLayout.Y_AXIS));
      temp.add(Box.createRigidArea(new Dimension(0, 5)));
      temp.add(butUp_);
      temp.add(Box.createRigidArea(new Dimension(0, 5)));
      temp.add(butDown_);
      temp.add(Box.createVerticalGlue());
      this.add(temp);
      this.add(Box.createRigidArea(new Dimension(5, 0)));
      IhsJScrollPane listScrollPane = new IhsJScrollPane(listSortFieldsTable_);
      IhsJPanel p = new IhsJPanel();
      p.setBackground(Color.white);
      p.setLayout(new BorderLayout());
      p.add(listScrollPane);
      // Runs after the table has been put in the scroll pane, so the table has a parent whose
      // background can be set.
      listSortFieldsTable_.getParent().setBackground(Color.white);
      this.add(p);
      this.validate();
   }

   /**
    * Method to update the field list in the Details settings or in the viewsettings.
    * @see IhsDetailsSettings
    * @see IhsViewSettings
    * @see IhsSortFieldList
    */
   public void processUserChanges()
   {
      boolean trace1 = IhsRAS.traceOn(2, 2);
      long entryTime = trace1 ? IhsRAS.methodEntry(RASprocessUserChanges) : 0;

      Object aSortKey;
      String aSortOrder;
      aSortOrder = new StringBuffer(IhsNLSText.getNLSText("Ascending")).toString();
      String blahSortOrder;

      IhsSortFieldList aSortFieldList = getNewFieldList();
      String aStrKey;
      String aTmpStrKey;

      /* The 2nd column is NLS value for Asc, Dsc, and NotSorted */
      for (int i = 0; i < listSortFieldsTable_.getRowCount(); i++)
         {
         // Only the rows above the marker become the new sort list, in their current table order,
         // so moving a row with the buttons changes its sort priority.
         aSortKey = listSortFieldsTable_.getValueAt(i, FIELD_COLUMN);
         aTmpStrKey = aSortKey.toString().trim();
         if (aTmpStrKey.equals(IhsNLSText.getNLSText("NotSorted")))
            break; // quit if we hit the last of the sorted fields.

         // Turns the trimmed label back into the key that fillListbox recorded.
         aStrKey = (String) keyTbl_.get(aTmpStrKey);
         aSortFieldList.addElement(aStrKey);
         blahSortOrder = listSortFieldsTable_.getValueAt(i, SORT_COLUMN).toString();
         blahSortOrder = blahSortOrder.trim();
         // The trimmed cell is compared with the unpadded Ascending text. Any other value,
         // including " Descending", becomes DSC.
         aSortFieldList.setSortOrder(aStrKey, new IhsSortOrder(blahSortOrder.equals(aSortOrder) ? IhsSortOrder.ASC
            : IhsSortOrder.DSC));
         }

      if (isViewSettings_)
         {
         viewSettings_.setSortFields(aSortFieldList, viewSettingsOverride_);
         viewSettingsOverride_ = true;
         // Redisplays the view so that it shows the new sort order.
         viewSettings_.getView().display();
         }
      else
         {
         detailsSettings_.setSortFields(aSortFieldList);
         }

      if (trace1)
         IhsRAS.methodExit(RASprocessUserChanges, entryTime, IhsRAS.toString(detailsSettings_));
   }
   /**
    * Rebuilds the table from the default sort fields. In view mode it also makes the next
    * processUserChanges pass false to setSortFields.
    */
   public void resetFields()
   {
      if (isViewSettings_)
         {
         fillListbox(viewSettings_.getDefaultSortFields());
         viewSettingsOverride_ = false;
         }
      else
         fillListbox(detailsSettings_.getDefaultSortFields());
      layoutThePanel();
      if (IhsRAS.traceOn(2, 2))
         IhsRAS.methodEntryExit(RASresetFields);
   }
   /**
    * Uses the WP_FIELD and WP_SORT percentages of aDimension.width. It needs the table, so it must
    * come after displayPage.
    */
   public void setColumnSize(Dimension aDimension)
   {

      // Shove the second column over to make a bit of room in between the Field column and
      // the Sort column.
      TableColumn aTableColumn1 = listSortFieldsTable_.getColumnModel().getColumn(FIELD_COLUMN);
      TableColumn aTableColumn2 = listSortFieldsTable_.getColumnModel().getColumn(SORT_COLUMN);
      aTableColumn1.setPreferredWidth((aDimension.width * WP_FIELD) / 100);
      aTableColumn2.setPreferredWidth((aDimension.width * WP_SORT) / 100);

   }
   /**
    * One instance listens on the panel and one on each button. The source of the event decides
    * whether a row moves up, moves down, or nothing happens.
    */
   static class RMouseAdapter extends MouseAdapter
   {

      private final IhsJSortColumnsPanel owner;

      RMouseAdapter(IhsJSortColumnsPanel owner)
      {

         this.owner = owner; // save owner

      }
      public void mousePressed(MouseEvent arg0)
      {

         boolean trace1 = IhsRAS.traceOn(2, 258);
         long tt1;
         tt1 = trace1 ? IhsRAS.methodEntry(CLASS_NAME + ":mouseDown()", IhsRAS.toString(arg0)) : 0;

         if (arg0.getSource() == owner.butUp_)
            owner.listSortFieldsTable_.moveFieldUp(true);
         else if (arg0.getSource() == owner.butDown_)
            owner.listSortFieldsTable_.moveFieldDown(true);

         if (trace1)
            IhsRAS.methodExit(CLASS_NAME + ":mouseDown()", tt1);

      }
   }

}
