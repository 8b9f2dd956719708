package com.syrerio.ihs.client;

import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.eviewer.IhsInvalidDisplayColumnsEx;
import com.syrerio.ihs.client.eviewer.IhsJFieldListbox;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsDetailsFieldList;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.view.IhsResourceColumnValues;
import com.syrerio.ihs.client.view.IhsViewSettings;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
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
import javax.swing.ImageIcon;
import javax.swing.table.TableColumn;

/**
 * <p>
 * This class is designed to serve as one of the tabbed panels of a tabbed
 * dialog box. To use this class, instantiate it with the settings object to
 * edit. Then, invoke displayPage() before you display the panel on the screen.
 * processUserChanges() stores the chosen display columns in the settings
 * object.
 * </p>
 */
public class IhsJDisplayColumnsPanel extends IhsJPanel
{
   private static final String COPYRIGHT = //
   "Licensed Materials-Property Example Vendor Co" + //
            "\n5697-GEM" + //
            "\n(c)Example Vendor Co 1997,2001" + //
            "\nAll rights reserved";

   private static final String CLASS_NAME = "IhsJDisplayColumnsPanel";

   private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME
            + "(aSettings)";

   private static final String RASconstructor2 = CLASS_NAME + ":" + CLASS_NAME
            + "(aViewSettings)";

   private static final String RASprocessUserChanges = CLASS_NAME + ":" //
            + "processUserChanges()";

   private static final String RASresetFields = CLASS_NAME + ":" //
            + "resetFields()";

   private static final String RAScancelChanges = CLASS_NAME + ":" //
            + "cancelChanges()";
            
   private static final String RASmouseDown = CLASS_NAME + ":"
			+ "mouseDown()";

   /**
    * The table has a single column, the field label, at index FIELD_COLUMN.
    */
   private static final int NUM_COLUMNS = 1;

   private static final int FIELD_COLUMN = 0;

   /**
    * Percent of the given width that setColumnSize gives to the field column.
    */
   private static final int WP_FIELD = 80;

   private static final String STAR_IMAGE = "star.gif";

   /**
    * The settings object from which to retrieve default and actual data.
    */
   private IhsDetailsSettings detailsSettings_;
   
   /**
    * The view settings object from which to retrieve default and actual data.
    */
   private IhsViewSettings viewSettings_;

   /**
    * The list of fields that the user will be selecting/deselecting.
    */
   private IhsJFieldListbox listDisplayFieldsTable_;

   /**
    * The button to move the selection up.
    */
   private IhsJButton butUp_;

   /**
    * The button to move the selection down.
    */
   private IhsJButton butDown_;

   /*
    * The arrow images.
    */
   private ImageIcon butUpImage_ = new ImageIcon(IhsTopologyInterface.getTopologyInterface()
                                                    .getViewCache()
                                                    .getImage("uparrow.gif"));

   /**
    * Field initializers call the topology interface singleton, so it must exist before any
    * instance is constructed.
    */
   private ImageIcon butDownImage_ = new ImageIcon(IhsTopologyInterface.getTopologyInterface()
                                                      .getViewCache()
                                                      .getImage("downar.gif"));

   /**
    * The rows involved in the most recent swap. If no swap has taken place then
    * both swapRowInit_ and swapRowEnd_ equal 0.
    */
   private int swapRowInit_;

   private int swapRowEnd_;
   
   /**
    * Maps each row label to its field key. fillListbox fills it and processUserChanges reads it.
    * It is created only in displayPage, so displayPage must run first. Entries are added but never
    * removed, so a refill keeps earlier ones.
    */
   protected Hashtable keyTbl_;

   /**
    * true when this panel edits view settings rather than details settings.
    */
   boolean isViewSettings_ = false;
   
   /**
    * Passed to setDisplayFields on apply. resetFields clears it, so the first apply after a reset
    * to defaults passes false, then it returns to true.
    */
   boolean viewSettingsOverride_ = true;

   /**
    * Constructor to be used with Details panel 
    */
   public IhsJDisplayColumnsPanel(IhsDetailsSettings aSettings_)
   {
      // Trace state is read once, so exit is logged only when entry was. The token is 0 when
      // tracing is off.
      boolean traceOn = IhsRAS.traceOn(2, 16);
		long traceToken = traceOn ? IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(aSettings_)) : 0;

      detailsSettings_ = aSettings_;
      // Each constructor sets exactly one settings object. isViewSettings_ selects which one every
      // later method uses.
      isViewSettings_ = false;
      
      if (traceOn)
      {
   		IhsRAS.methodExit(RASconstructor1, traceToken);
      }
   }

   /**
    * Constructor to be used with View panel
    */
   public IhsJDisplayColumnsPanel(IhsViewSettings aViewSettings_)
   {
      boolean traceOn = IhsRAS.traceOn(2, 16);
		long traceToken = traceOn ? IhsRAS.methodEntry(RASconstructor2, IhsRAS.toString(aViewSettings_)) : 0;

      viewSettings_ = aViewSettings_;
      isViewSettings_ = true;
      
      if (traceOn)
      {
   		IhsRAS.methodExit(RASconstructor2, traceToken);
      }
   }
   
   /**
    * Reset the display in the display object to the last values obtained from
    * the settings file.
    */
   public void cancelChanges()
   {
      //reset changes
      if (isViewSettings_)
      {
         fillListbox(viewSettings_.getDisplayFields());
      } else
      {
		 fillListbox(detailsSettings_.getDisplayFields());
      }
      
      // fillListbox replaced the table, so the panel is laid out again to show it.
      layoutThePanel();
      
      if (IhsRAS.traceOn(2, 2))
      {
		IhsRAS.methodEntryExit(RAScancelChanges);
      }
   }

   /**
    * Start painting the display. Once this method completes, this object will
    * be completely drawn and ready to be added to the tabbed pane.
    */
   public void displayPage()
   {
      // New buttons are made on each call. RMouseAdapter compares the event source with the
      // current butUp_ and butDown_ fields.
      butUp_ = new IhsJButton(butUpImage_);
      butUp_.setSize(new Dimension(20, 20));
      butDown_ = new IhsJButton(butDownImage_);
      butDown_.setSize(new Dimension(20, 20));
      butUp_.addMouseListener(new RMouseAdapter(this));
      butDown_.addMouseListener(new RMouseAdapter(this));

      // Sized from the current field count.
      keyTbl_ = new Hashtable(isViewSettings_ ? viewSettings_.getDisplayFields().size() : detailsSettings_.getDisplayFields().size());
      
      // create list of items first so we can determine widest column
      fillListbox(isViewSettings_ ? viewSettings_.getDisplayFields() : detailsSettings_.getDisplayFields());

      // now that we know how wide to make the field column let's layout the
      // panel
      layoutThePanel();
   }   

   //fill listbox for given field list
   private void fillListbox(IhsFieldList fields_)
   {
   	  // Each call builds a new table and replaces listDisplayFieldsTable_. It is shown only after
   	  // layoutThePanel adds it.
   	  Vector tableHdrColumn = new Vector(NUM_COLUMNS);
      Vector tableRowVector = new Vector(30);
      
      // Row order is displayed fields, then the NotDisplayed marker row, then complementary
      // fields. Example: fields A, B with complement C give A, B, NotDisplayed, C.
      Vector fieldList = getFieldListToDisplay(fields_);

      // Set the table column headings
      tableHdrColumn.addElement(new String(IhsClientProgrammerControls.columnJHeaderPadding()
                              			 + IhsNLSText.getNLSText("Field")));

      IhsJTableRow tableRow;
      String label;
      String field;

      for (Enumeration keys = fieldList.elements(); keys.hasMoreElements();)
      {
         tableRow = new IhsJTableRow(NUM_COLUMNS);
         field = (String) keys.nextElement();
         
         // The marker is not a column name, so it is its own label and maps to itself in keyTbl_.
         if (field.equals(IhsNLSText.getNLSText("NotDisplayed")))
            label = field;
         else 
            label = getFieldLabel(field);
         
		 // Keyed by the unpadded label, since processUserChanges trims the cell text before
		 // lookup. Two fields with the same label would share one entry.
		 keyTbl_.put(label, field);
         tableRow.addElement(new IhsJTableCell(IhsClientProgrammerControls.columnHeaderPadding() + label));
         // Add a row to the table item
         tableRowVector.addElement(tableRow);
      }

 	  listDisplayFieldsTable_ = new IhsJFieldListbox(new IhsJTableModel(tableHdrColumn, tableRowVector));
   	  listDisplayFieldsTable_.invalidate();
      listDisplayFieldsTable_.validate();  
   }

   public String getFieldLabel(String columnName_)
   {
      return IhsResourceColumnValues.getColumnHeader(columnName_);
   }
   
   private IhsFieldList getFieldListToDisplay(IhsFieldList fields_)
   {
      // The marker and complementary fields are appended to the clone, not to fields_.
      IhsFieldList newFieldList = (IhsFieldList) fields_.clone();
	  newFieldList.addElement(IhsNLSText.getNLSText("NotDisplayed"));
      newFieldList.addElements(fields_.getComplementaryFields());
      return newFieldList;
   }


   /**
    * May be overridden by subclasses.
    * 
    * This method creates an empty field list of the proper IhsFieldList type.
    * 
    * @return IhsFieldList object
    */
   public IhsFieldList getNewFieldList()
   {
   	  // processUserChanges builds its result in this list, so an override decides the list type
   	  // stored in the settings.
   	  return new IhsDetailsFieldList();
   }

   /**
    * Layout the panel coponents
    */
   private void layoutThePanel()
   {
      // Cleared first so a second layout, as from resetFields, does not add the components twice.
      this.removeAll();

      this.setBackground(SystemColor.control);
      this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

      // Add a strut just for looks
      this.add(Box.createRigidArea(new Dimension(5, 0)));

      // Create buttonpanel and add it to our panel
      IhsJPanel pnlButtons = new IhsJPanel();
      pnlButtons.setLayout(new BoxLayout(pnlButtons, BoxLayout.Y_AXIS));
      pnlButtons.add(Box.createRigidArea(new Dimension(0, 5)));
      pnlButtons.add(butUp_);
      pnlButtons.add(Box.createRigidArea(new Dimension(0, 5)));
      pnlButtons.add(butDown_);
      pnlButtons.add(Box.createVerticalGlue());
      this.add(pnlButtons);

      // Add a strut just for looks
      this.add(Box.createRigidArea(new Dimension(5, 0)));

      IhsJScrollPane scpFields = new IhsJScrollPane(listDisplayFieldsTable_);

      IhsJPanel jPanelWorkArea = new IhsJPanel();

      jPanelWorkArea.setBackground(Color.white);
      jPanelWorkArea.setLayout(new BorderLayout());

      jPanelWorkArea.add(scpFields);
      
      // Must follow wrapping in the scroll pane, which gives the table its parent.
      listDisplayFieldsTable_.getParent().setBackground(Color.white);
      this.add(jPanelWorkArea);
	  this.validate();
   }

   /**
    * The user has just pressed the apply button. Process it.
    */
   public void processUserChanges() throws IhsInvalidDisplayColumnsEx
   {
      boolean traceOn = IhsRAS.traceOn(2, 2);
	  long traceToken = traceOn ? IhsRAS.methodEntry(RASprocessUserChanges) : 0;

      String fieldName;
      IhsFieldList newDisplayColumnOrder = getNewFieldList();

      // Only rows above the marker become display columns, in table order. Example: B, A,
      // NotDisplayed, C stores B, A. If no marker row is found, every row is stored.
      for (int row = 0; row < listDisplayFieldsTable_.getModel().getRowCount(); row++)
      {
    	 fieldName = listDisplayFieldsTable_.getModel().getValueAt(row, FIELD_COLUMN).toString().trim();

         if (fieldName.equals(IhsNLSText.getNLSText("NotDisplayed")))
         {
            // The marker in row 0 means no column would be displayed, and that is rejected.
            if (row == 0)
            {
               throw new IhsInvalidDisplayColumnsEx(IhsNLSText.getNLSText("DisplayFieldsTab"));
            } 

            // if at the beginning of 'Not Displayed' list we are finished
            break;
         }

         // Translates the shown label back to the field key.
         newDisplayColumnOrder.addElement((String) keyTbl_.get(fieldName));
      }
      
      if (isViewSettings_)
      {
         viewSettings_.setDisplayFields(newDisplayColumnOrder, viewSettingsOverride_);
         // Restored so a reset affects only the next apply.
         viewSettingsOverride_ = true;
      } else
      {
	     detailsSettings_.setDisplayFields(newDisplayColumnOrder);
      }

	  if (traceOn)
      {
   		IhsRAS.methodExit(RASprocessUserChanges, traceToken);
      }
   }

   /**
    * Set the display for this tab of the property page to the default settings.
    */
   public void resetFields()
   {
      //reset changes
      if (isViewSettings_)
      {
		 fillListbox(viewSettings_.getDefaultDisplayFields());
		 // Makes the next apply pass false to setDisplayFields.
		 viewSettingsOverride_ = false;
      } else
      {
		 fillListbox(detailsSettings_.getDefaultDisplayFields());
      }
      
      // fillListbox replaced the table, so the panel is laid out again to show it.
      layoutThePanel();
      
      if (IhsRAS.traceOn(2, 2))
      {
		IhsRAS.methodEntryExit(RASresetFields);
      }
   }
   
   public void setColumnSize(Dimension xy_)
   {
	  TableColumn firstColumn = listDisplayFieldsTable_.getColumnModel().getColumn(FIELD_COLUMN);
      // Example: width 500 gives 500 * 80 / 100 = 400. Integer division truncates any fraction.
      firstColumn.setPreferredWidth(xy_.width * WP_FIELD / 100);
   }

   // Moves the selected Display Columns field up or down
   static class RMouseAdapter extends MouseAdapter
   {
      private final IhsJDisplayColumnsPanel owner;

      RMouseAdapter(IhsJDisplayColumnsPanel owner_)
      {
         super();
         owner = owner_;
      }

      public void mousePressed(MouseEvent e_)
      {
         boolean traceOn = IhsRAS.traceOn(2, 258);
         long traceToken = traceOn ? IhsRAS.methodEntry(IhsJDisplayColumnsPanel.CLASS_NAME + ":mouseDown()", 
                                                			  IhsRAS.toString(e_)) : 0;

         // Compared by identity with the buttons current at event time. A press on any other
         // component only traces.
         if (e_.getComponent() == owner.butUp_)
         {
            owner.listDisplayFieldsTable_.moveFieldUp(false);
         } else if (e_.getComponent() == owner.butDown_)
         {
            owner.listDisplayFieldsTable_.moveFieldDown(false);
         }

         if (traceOn)
            IhsRAS.methodExit(IhsJDisplayColumnsPanel.CLASS_NAME + ":mouseDown()", traceToken);
      }
   } // END RMouseAdapter
}
