/*
 * Builds a scrollable three-column table in which each row is one status of a scheme chosen by
 * name: the status label, a Show/Hide filter choice and the status color. The constructor picks
 * the scheme's status list and calls addStatus once per status. Each call reads the row's filter
 * bit and color from the shared topology settings and attaches an IhsBaseStatusSet as the row's
 * user data. processFilterChanges and processColorChanges later write the edited table back to
 * those settings, and resetFields reloads the defaults. The filter methods rely on rows staying in
 * the order addStatus created them.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsClientProp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.pfdk.uil.sftable.UilDefaultSFTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJComboBox;
import com.syrerio.ihs.reuse.jgui.IhsJScrollPane;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table of the base statuses of one scheme, with a show/hide filter column
 * and a status color column for each status.
 */
class IhsBaseColorPanel extends IhsJScrollPane implements IhsIStatusColorContainer
{
   private static final    String           COPYRIGHT = 
      "Licensed Materials-Property Tivoli Systems\n" + 
      "5697-GEM\n" +                                         
      "(c)Tivoli Systems 1997,2001\n" +                                
      "All rights reserved";                                       
   /**
    * Used only to build the method label that resetFields passes to IhsRAS.
    */
   private static final    String           CLASS_NAME = "IhsStatusPage.IhsBaseColorPanel"; 

   /**
    * Values passed to IhsBaseStatusSet.setSelected in resetFields: 0 for a shown row and 1 for a
    * hidden one.
    */
   public static final     int            SHOW = 0;
   public static final     int            HIDE = 1;

   public static final     int             CHOICE_COLUMN_WIDTH = 80;

   /**
    * Column positions follow the order in which the constructor adds the column labels.
    */
   public static final     int            LABEL_COLUMN = 0;
   public static final     int            FILTER_COLUMN = 1;
   public static final     int            COLOR_PALETTE_COLUMN = 2;

   /**
    * Method label given to IhsRAS.error when resetFields gets a scheme name it does not recognize.
    */
   private static final String RASresetFields = CLASS_NAME + ":resetFields(String aScheme)";

   /**
    * Settings object shared with the rest of the client. Filter strings and colors are read from
    * it, and the process methods write edits back into it.
    */
   private                 IhsTopologySettings topoSettings_ = null;
   /**
    * Position of the next character to read from the scheme's filter string. addStatus reads it
    * and then advances it, so the nth row added reads character n, counting from 0.
    */
   private                 int            index_ = 0;

   private                 Vector         baseStatusSets_ = new Vector();
   /**
    * Editor for the filter column; its items are the same localized Show and Hide texts that
    * processFilterChanges compares cell text against.
    */
   private                 IhsJComboBox  filterMe_ = null; // no cancel, apply, just show and hide
   /**
    * Editor for the color column; getButtonOfRemovedWindow also hands it out.
    */
   private                 IhsJTableColorEditor  colorChooser_ = null;

   /**
    * Package access, and read directly by the anonymous renderer to fetch a row's user data.
    */
   IhsJTable       table_ = null;
   
   /**
    * Created once in the constructor and installed on the color column again by resetFields.
    */
   private DefaultTableCellRenderer      colorRenderer_ = null;

   /**
    * propLabel must be "NGMF", "TEC" or "NV6000". Any other name prints an error and leaves the
    * table with no rows.
    */
   public IhsBaseColorPanel(String propLabel, Frame parentFrame, 
                            IhsTopologySettings topologySettings)
   {
      table_  = new IhsJTable(new IhsJTableModel());

      topoSettings_ = topologySettings;
      // Reset so that the first addStatus call reads character 0 of the filter string.
      index_ = 0;
      Vector columnLabels = new Vector();
      // These header texts also serve as column identifiers: getColumn later finds the columns by
      // the same localized strings, so changing a label here means changing those lookups too.
      columnLabels.addElement(IhsClientProp.get().getText("BaseStatus"));
      columnLabels.addElement(IhsClientProp.get().getText("OnFilter"));
      columnLabels.addElement(IhsClientProp.get().getText("StatusColor"));
   
      table_.setColumnLabels(columnLabels);
      table_.createDefaultColumnsFromModel(); 
      
      filterMe_ = new IhsJComboBox();
      filterMe_.addItem(IhsClientProp.get().getText("Show"));
      filterMe_.addItem(IhsClientProp.get().getText("Hide"));
    
      // The editor's starting color comes from parsing property T105 as an int. A missing or
      // non-numeric value makes Integer.parseInt throw NumberFormatException.
      colorChooser_ = new IhsJTableColorEditor( parentFrame, this,
                                            new Color(Integer.parseInt(topologySettings.getProperty("T105"))) );

      // Collects one IhsJTableRow per addStatus call and becomes the table's data once every
      // status has been added.
      IhsJTableRow row = new IhsJTableRow();

      // DO NOT USE THE POSITIVE NUMBERING OR NAMING DONE WITHIN 
      // THE NETVIEW SETTINGS.  Satisfactory is the default status of
      // all objects, and it should be numbered 0
      colorRenderer_ = new DefaultTableCellRenderer ()
         {
            // The model holds the color's text; the row's IhsBaseStatusSet is what is drawn.
            public Component getTableCellRendererComponent (JTable table, Object value,
                  boolean isSelected, boolean hasFocus, int row, int column)
            {
               // Swaps the cell's model value, which is only the color's text, for the row's user
               // data, so that setValue receives an IhsBaseStatusSet.
               return super.getTableCellRendererComponent (table, table_.getTableRow(row),
                                                           isSelected, hasFocus, row, column);
            }

            // Does not call super, so no text is ever set from the value; the cell shows only its
            // background color.
            public void setValue (Object colorPair)
            {
               Color cellColor = ( (IhsBaseStatusSet) colorPair).getColor(); 
               setBackground (cellColor); 
               
               // Picks a dark or light text color from the channel sum. For example, white
               // (255,255,255) sums to 765, above 600, and gets dark gray; (200,200,200) sums to
               // exactly 600, is not greater, and gets light gray.
               if (cellColor.getRed() + cellColor.getGreen() + 
                   cellColor.getBlue() > (200*3) )
               {
                  setForeground (Color.darkGray);
               }
               else
               {
                  setForeground (Color.lightGray);
               }
            }
         };      

      // Status codes 0 to 38 are both row order and the index used to look up each color. The gaps
      // in the s.N label keys do not affect them.
      if( propLabel.equals( "NGMF" ) ) {     
         addStatus(propLabel, parentFrame, "T114", 0, IhsTopologySettings.getPropertiesStr("s.0.label",IhsNLSText.getNLSText("Satisfactory")), row  );
         addStatus(propLabel, parentFrame, "T114", 1, IhsTopologySettings.getPropertiesStr("s.2.label",IhsNLSText.getNLSText("MedSatisfactory")), row  );
         addStatus(propLabel, parentFrame, "T114", 2, IhsTopologySettings.getPropertiesStr("s.5.label",IhsNLSText.getNLSText("LowSatisfactory")), row  );
         addStatus(propLabel, parentFrame, "T114", 3, IhsTopologySettings.getPropertiesStr("s.6.label",IhsNLSText.getNLSText("Intermediate")), row  );
         addStatus(propLabel, parentFrame, "T114", 4, IhsTopologySettings.getPropertiesStr("s.9.label",IhsNLSText.getNLSText("Degraded")), row  );
         addStatus(propLabel, parentFrame, "T114", 5, IhsTopologySettings.getPropertiesStr("s.12.label",IhsNLSText.getNLSText("LowUnsatisfactory")), row  );
         addStatus(propLabel, parentFrame, "T114", 6, IhsTopologySettings.getPropertiesStr("s.14.label",IhsNLSText.getNLSText("SeverelyDegraded")), row  );
         addStatus(propLabel, parentFrame, "T114", 7, IhsTopologySettings.getPropertiesStr("s.17.label",IhsNLSText.getNLSText("MedUnsatisfactory")), row  );
         addStatus(propLabel, parentFrame, "T114", 8, IhsTopologySettings.getPropertiesStr("s.18.label",IhsNLSText.getNLSText("Unsatisfactory")), row  );
         addStatus(propLabel, parentFrame, "T114", 9, IhsTopologySettings.getPropertiesStr("s.20.label",IhsNLSText.getNLSText("Unknown")), row  );
         addStatus(propLabel, parentFrame, "T114", 10, IhsTopologySettings.getPropertiesStr("s.21.label",IhsNLSText.getNLSText("Deleted")), row  );
         addStatus(propLabel, parentFrame, "T114", 11, IhsTopologySettings.getPropertiesStr("s.24.label",IhsNLSText.getNLSText("Scheduled")), row  );
         addStatus(propLabel, parentFrame, "T114", 12, IhsTopologySettings.getPropertiesStr("s.25.label",IhsNLSText.getNLSText("IBMPositive4")), row  );
         addStatus(propLabel, parentFrame, "T114", 13, IhsTopologySettings.getPropertiesStr("s.26.label",IhsNLSText.getNLSText("IBMPositive5")), row  );
         addStatus(propLabel, parentFrame, "T114", 14, IhsTopologySettings.getPropertiesStr("s.27.label",IhsNLSText.getNLSText("IBMPositive6")), row  );
         addStatus(propLabel, parentFrame, "T114", 15, IhsTopologySettings.getPropertiesStr("s.28.label",IhsNLSText.getNLSText("IBMPositive7")), row  );
         addStatus(propLabel, parentFrame, "T114", 16, IhsTopologySettings.getPropertiesStr("s.29.label",IhsNLSText.getNLSText("IBMPositive8")), row  );
         addStatus(propLabel, parentFrame, "T114", 17, IhsTopologySettings.getPropertiesStr("s.30.label",IhsNLSText.getNLSText("IBMNegative3")), row  );
         addStatus(propLabel, parentFrame, "T114", 18, IhsTopologySettings.getPropertiesStr("s.31.label",IhsNLSText.getNLSText("IBMNegative4")), row  );
         addStatus(propLabel, parentFrame, "T114", 19, IhsTopologySettings.getPropertiesStr("s.32.label",IhsNLSText.getNLSText("IBMNegative5")), row  );
         addStatus(propLabel, parentFrame, "T114", 20, IhsTopologySettings.getPropertiesStr("s.33.label",IhsNLSText.getNLSText("IBMNegative6")), row  );
         addStatus(propLabel, parentFrame, "T114", 21, IhsTopologySettings.getPropertiesStr("s.34.label",IhsNLSText.getNLSText("IBMNegative7")), row  );
         addStatus(propLabel, parentFrame, "T114", 22, IhsTopologySettings.getPropertiesStr("s.35.label",IhsNLSText.getNLSText("IBMNegative8")), row  );
         addStatus(propLabel, parentFrame, "T114", 23, IhsTopologySettings.getPropertiesStr("s.36.label",IhsNLSText.getNLSText("USERPositive1")), row  );
         addStatus(propLabel, parentFrame, "T114", 24, IhsTopologySettings.getPropertiesStr("s.38.label",IhsNLSText.getNLSText("USERPositive2")), row  );
         addStatus(propLabel, parentFrame, "T114", 25, IhsTopologySettings.getPropertiesStr("s.39.label",IhsNLSText.getNLSText("USERPositive3")), row  );
         addStatus(propLabel, parentFrame, "T114", 26, IhsTopologySettings.getPropertiesStr("s.40.label",IhsNLSText.getNLSText("USERPositive4")), row  );
         addStatus(propLabel, parentFrame, "T114", 27, IhsTopologySettings.getPropertiesStr("s.41.label",IhsNLSText.getNLSText("USERPositive5")), row  );
         addStatus(propLabel, parentFrame, "T114", 28, IhsTopologySettings.getPropertiesStr("s.42.label",IhsNLSText.getNLSText("USERPositive6")), row  );
         addStatus(propLabel, parentFrame, "T114", 29, IhsTopologySettings.getPropertiesStr("s.43.label",IhsNLSText.getNLSText("USERPositive7")), row  );
         addStatus(propLabel, parentFrame, "T114", 30, IhsTopologySettings.getPropertiesStr("s.44.label",IhsNLSText.getNLSText("USERPositive8")), row  );
         addStatus(propLabel, parentFrame, "T114", 31, IhsTopologySettings.getPropertiesStr("s.45.label",IhsNLSText.getNLSText("USERNegative1")), row  );
         addStatus(propLabel, parentFrame, "T114", 32, IhsTopologySettings.getPropertiesStr("s.47.label",IhsNLSText.getNLSText("USERNegative2")), row  );
         addStatus(propLabel, parentFrame, "T114", 33, IhsTopologySettings.getPropertiesStr("s.48.label",IhsNLSText.getNLSText("USERNegative3")), row  );
         addStatus(propLabel, parentFrame, "T114", 34, IhsTopologySettings.getPropertiesStr("s.49.label",IhsNLSText.getNLSText("USERNegative4")), row  );
         addStatus(propLabel, parentFrame, "T114", 35, IhsTopologySettings.getPropertiesStr("s.50.label",IhsNLSText.getNLSText("USERNegative5")), row  );
         addStatus(propLabel, parentFrame, "T114", 36, IhsTopologySettings.getPropertiesStr("s.51.label",IhsNLSText.getNLSText("USERNegative6")), row  );
         addStatus(propLabel, parentFrame, "T114", 37, IhsTopologySettings.getPropertiesStr("s.52.label",IhsNLSText.getNLSText("USERNegative7")), row  );
         addStatus(propLabel, parentFrame, "T114", 38, IhsTopologySettings.getPropertiesStr("s.53.label",IhsNLSText.getNLSText("USERNegative8")), row  );
      }
      else if ( propLabel.equals( "TEC" ) ) {
         // Nine statuses, with codes 0 to 8, whose filter bits come from the T115 string.
         addStatus(propLabel, parentFrame, "T115", 0, IhsTopologySettings.getPropertiesStr("s.1.label",IhsNLSText.getNLSText("Normal")), row  );
         addStatus(propLabel, parentFrame, "T115", 1, IhsTopologySettings.getPropertiesStr("s.4.label",IhsNLSText.getNLSText("Informational")), row  );
         addStatus(propLabel, parentFrame, "T115", 2, IhsTopologySettings.getPropertiesStr("s.8.label",IhsNLSText.getNLSText("Harmless")), row  );
         addStatus(propLabel, parentFrame, "T115", 3, IhsTopologySettings.getPropertiesStr("s.11.label",IhsNLSText.getNLSText("Warning")), row  );
         addStatus(propLabel, parentFrame, "T115", 4, IhsTopologySettings.getPropertiesStr("s.13.label",IhsNLSText.getNLSText("Minor")), row  );
         addStatus(propLabel, parentFrame, "T115", 5, IhsTopologySettings.getPropertiesStr("s.16.label",IhsNLSText.getNLSText("Severe")), row  );
         addStatus(propLabel, parentFrame, "T115", 6, IhsTopologySettings.getPropertiesStr("s.15.label",IhsNLSText.getNLSText("Critical")), row  );
         addStatus(propLabel, parentFrame, "T115", 7, IhsTopologySettings.getPropertiesStr("s.19.label",IhsNLSText.getNLSText("Fatal")), row  );
         addStatus(propLabel, parentFrame, "T115", 8, IhsTopologySettings.getPropertiesStr("s.20.label",IhsNLSText.getNLSText("Unknown")), row  );
      }
      else if ( propLabel.equals( "NV6000" ) ) {
         // Eight statuses, with codes 0 to 7, whose filter bits come from the T116 string.
         addStatus(propLabel, parentFrame, "T116", 0, IhsTopologySettings.getPropertiesStr("s.1.label",IhsNLSText.getNLSText("Normal")), row  );
         addStatus(propLabel, parentFrame, "T116", 1, IhsTopologySettings.getPropertiesStr("s.3.label",IhsNLSText.getNLSText("Acknowledged")), row  );
         addStatus(propLabel, parentFrame, "T116", 2, IhsTopologySettings.getPropertiesStr("s.7.label",IhsNLSText.getNLSText("Unmanaged")), row  );
         addStatus(propLabel, parentFrame, "T116", 3, IhsTopologySettings.getPropertiesStr("s.10.label",IhsNLSText.getNLSText("Marginal")), row  );
         addStatus(propLabel, parentFrame, "T116", 4, IhsTopologySettings.getPropertiesStr("s.15.label",IhsNLSText.getNLSText("Critical")), row  );
         addStatus(propLabel, parentFrame, "T116", 5, IhsTopologySettings.getPropertiesStr("s.20.label",IhsNLSText.getNLSText("Unknown")), row  );
         addStatus(propLabel, parentFrame, "T116", 6, IhsTopologySettings.getPropertiesStr("s.37.label",IhsNLSText.getNLSText("User1")), row  );
         addStatus(propLabel, parentFrame, "T116", 7, IhsTopologySettings.getPropertiesStr("s.46.label",IhsNLSText.getNLSText("User2")), row  );
      }
      else {
         // No addStatus call is made on this path, so the row vector stays empty.
         System.out.println( "Error:  scheme could not be resolved." );
      }

      table_.setData(row);
      // After the rows are loaded, the filter column gets the Show/Hide combo as its editor and
      // the color column gets the swatch renderer and the color editor. The inner IhsJTableModel,
      // unwrapped from the UilDefaultSFTableModel that the table returns, then marks both columns
      // as editable.
      table_.refresh();

      ( table_.getColumn(IhsClientProp.get().getText("OnFilter")) ).setCellEditor(new DefaultCellEditor(filterMe_));     
      ( table_.getColumn(IhsClientProp.get().getText("StatusColor")) ).setCellRenderer( colorRenderer_);     
      ( table_.getColumn(IhsClientProp.get().getText("StatusColor")) ).setCellEditor( colorChooser_ );

      ((IhsJTableModel)((UilDefaultSFTableModel)table_.getModel()).getModel()).setEditableColumnNumber(FILTER_COLUMN);
      ((IhsJTableModel)((UilDefaultSFTableModel)table_.getModel()).getModel()).setEditableColumnNumber(COLOR_PALETTE_COLUMN);

      setViewportView(table_);

   }

   /**
    * Builds one row and appends it to tableRows. The filter string named by propNameRoot is read
    * at position index_, and the scheme's color property is read at statusCode. Calls must come in
    * row order, because index_ advances by one per call.
    */
   public void addStatus(String propLabel, Frame parentFrame, String propNameRoot,
                         int statusCode, String statusName, Vector tableRows)
   {
      IhsJTableRow tableRow = new IhsJTableRow();
      String propertyName = null;
      int objectIndex = 0;
      Object obj = null;
      boolean adminAccess = false;

      if( IhsClient.getEUClient().getSettings().hasAdministratorAccess() )
         adminAccess = true;

      // Maps the scheme to the property that holds one color per status, indexed by statusCode.
      if( propLabel.equals( "NGMF" ) ) {
         propertyName = new String( "T120" );
      }
      else if ( propLabel.equals( "TEC" ) ) {
         propertyName = new String( "T121" );
      }
      else if ( propLabel.equals( "NV6000" ) ) {
         propertyName = new String( "T122" );
      }
      else
         System.out.println( "Scheme didn't match any I know about for colorOffset." );

      // One character per row. The string must be longer than index_, or charAt throws
      // StringIndexOutOfBoundsException.
      String colorBits = topoSettings_.getProperty( propNameRoot );
      Color color = ( (IhsTopologyColor) topoSettings_.getPropertyObject(propertyName, statusCode) ).getColor(); 

      tableRow.addElement(new IhsJTableCell(statusName));  //status label column

      String bit = null;
      // Only '1' means Show; any other character produces Hide.
      if (colorBits.charAt(index_) == '1')
      {
         tableRow.addElement(new IhsJTableCell(IhsClientProp.get().getText("Show")));
         bit = new String("1");
      }
      else
      {
         tableRow.addElement(new IhsJTableCell(IhsClientProp.get().getText("Hide")));
         bit = new String("0");
      }      

      // The color's text is stored only in the model; the renderer draws from the user data
      // instead.
      tableRow.addElement(new IhsJTableCell(color.toString()));   // colorchooser column

      // index_ is stored before it is incremented; resetFields later uses that stored value as the
      // position in the default filter string.
      IhsBaseStatusSet tableRowData = new IhsBaseStatusSet( bit, statusCode, color, index_ );

      index_++;
      tableRow.setUserData(tableRowData);
      tableRows.addElement(tableRow);
   }

   /**
    * Returns the color editor, which is also an IhsPopUpColorButton.
    */
   public IhsPopUpColorButton getButtonOfRemovedWindow()
   {
      return colorChooser_;
   }

   /**
    * Walks every row and compares the row's current color with the stored color for its id. Each
    * differing color is written back as the decimal string of getRGB(); pure red (255,0,0), for
    * example, is written as "-65536". Returns true if at least one color was written.
    */
   public boolean processColorChanges( String aScheme ){
      String propertyName = null;
      boolean changes = false;
	  IhsBaseStatusSet tableRowData = null;
	  Color color = null;
      Object obj = null;
      boolean adminAccess = false;

      if( IhsClient.getEUClient().getSettings().hasAdministratorAccess() )
         adminAccess = true;

      // Without administrator access the method returns false and neither reads the table nor
      // writes any setting.
      if(adminAccess){
         if( aScheme.equals( "NGMF" ) ) {
            propertyName = new String( "T120" );
         }
         else if ( aScheme.equals( "TEC" ) ) {
            propertyName = new String( "T121" );
         }
         else if ( aScheme.equals( "NV6000" ) ) {
            propertyName = new String( "T122" );
         }
         else
            System.out.println( "Scheme didn't match any I know about for colorOffset." );

         for (int i = 0; i < table_.getRowCount(); i++){
            tableRowData = (IhsBaseStatusSet) table_.getTableRow(i);
            color = tableRowData.getColor();

            Color defaultColor = ( (IhsTopologyColor) topoSettings_.getPropertyObject(propertyName, tableRowData.getId()) ).getColor();      

            // Color.equals compares the packed RGBA value, so only a real change of color is
            // written.
            if( !defaultColor.equals(color) ){
               topoSettings_.setPropertyObject( propertyName, tableRowData.getId(), String.valueOf( color.getRGB() ) );
               changes = true;
            }               
         }
         return changes;
      }

      else
         return changes;
   }

   /**
    * Rebuilds the scheme's filter string from the table, one character per row in row order. For
    * example, rows Show, Hide, Show give "101". The property is stored only if the rebuilt string
    * differs from the current one, and the method returns whether it was stored.
    */
   public boolean processFilterChanges( String aScheme ){
      boolean changes = false;
      String propertyName = null;
      Object obj = null;
      String newSettings = new String( "" );

      if( aScheme.equals( "NGMF" ) ) {
         propertyName = new String( "T114" );
      }
      else if ( aScheme.equals( "TEC" ) ) {
         propertyName = new String( "T115" );
      }
      else if ( aScheme.equals( "NV6000" ) ) {
         propertyName = new String( "T116" );
      }
      else
         System.out.println( "Scheme didn't match any I know about for current filter." );

      String oldSetting = topoSettings_.getProperty( propertyName );

      for(int i = 0; i < table_.getRowCount(); i++){
         // Cell text equal to the localized Show text counts as 1; any other text counts as 0.
         if( ( (IhsJTableCell)table_.getJTableCellAt(i, FILTER_COLUMN) ).getText().
                                                         equals( IhsClientProp.get().getText("Show") ) )
            newSettings += "1";
         else
            newSettings += "0";
      }
      if ( ! oldSetting.equals( newSettings ) ) {
         topoSettings_.setProperty( propertyName, newSettings );
         changes = true;
      }

      return changes;

  }

  /**
   * Has no body, so calling it does nothing for this panel.
   */
  public void removeOpenWindow()
  {
  }

   /**
    * Resets the filter and color of every row to the default settings
    * of the given scheme.
    */
   public void resetFields( String aScheme )
   {
      // Reads the scheme's default filter string and default colors instead of the current ones.
      Color color = null;
      String colorBits = null;
      String propertyName = null;

      if( aScheme.equals( "NGMF" ) ) {
         colorBits = topoSettings_.getDefaultProperty( "T114" );
         propertyName = new String( "T120" );
      }
      else if ( aScheme.equals( "TEC" ) ) {
         colorBits = topoSettings_.getDefaultProperty( "T115" );
         propertyName = new String( "T121" );
      }
      else if ( aScheme.equals( "NV6000" ) ) {
         colorBits = topoSettings_.getDefaultProperty( "T116" );
         propertyName = new String( "T122" );
      }
      else {
         IhsRAS.error( RASresetFields, "Scheme didn't match any I know about " +
                       "for default filter."); 
      }

      int index = 0;

      for( int i = 0; i < table_.getRowCount(); i++ ) {
         IhsBaseStatusSet tableRowData = (IhsBaseStatusSet) table_.getTableRow(i);

         // Uses the position stored when the row was added, not the loop counter, to index the
         // default filter string.
         index = tableRowData.getIndex();
         // The default color object is cast directly to Color and stored in the row's user data,
         // which is what the renderer draws.
         color = (Color) topoSettings_.getDefaultPropertyObject( propertyName, 
                                                                 tableRowData.getId() );
         tableRowData.setColor( color );

         // no default filter bits: show everything
         if( colorBits == null ){
            tableRowData.setSelected(0);
            table_.setJTableCellAt(new IhsJTableCell(IhsClientProp.get().getText("Show")), i, FILTER_COLUMN);

         }
         else if( colorBits.equals( "" ) ){
            // An empty default string is treated the same as a missing one: every row is shown.
            tableRowData.setSelected(0);
            table_.setJTableCellAt(new IhsJTableCell(IhsClientProp.get().getText("Show")), i, FILTER_COLUMN);
         }
         else if( colorBits.charAt(index) == '1' ){
            tableRowData.setSelected(0);
            table_.setJTableCellAt(new IhsJTableCell(IhsClientProp.get().getText("Show")), i, FILTER_COLUMN);
         }
         else {
            // Any character other than '1' hides the row; the value 1 given to setSelected matches
            // HIDE.
            tableRowData.setSelected(1);
            table_.setJTableCellAt(new IhsJTableCell(IhsClientProp.get().getText("Hide")), i, FILTER_COLUMN);
         }
         // Puts the updated user data back into the row so that the renderer and
         // processColorChanges see the new color.
         table_.setUserDataInRow(i, tableRowData);
      }

      // After the refresh, the constructor's column set-up is repeated so the filter and color
      // columns again use the combo box, the swatch renderer and the color editor, and stay
      // editable.
      table_.refresh();

      (table_.getColumn(IhsClientProp.get().getText("OnFilter"))).setCellEditor(new DefaultCellEditor(filterMe_));     
      (table_.getColumn(IhsClientProp.get().getText("StatusColor"))).setCellRenderer( colorRenderer_);     
      (table_.getColumn(IhsClientProp.get().getText("StatusColor"))).setCellEditor( colorChooser_ );

      ((IhsJTableModel)((UilDefaultSFTableModel)table_.getModel()).getModel()).setEditableColumnNumber(FILTER_COLUMN);
      ((IhsJTableModel)((UilDefaultSFTableModel)table_.getModel()).getModel()).setEditableColumnNumber(COLOR_PALETTE_COLUMN);
   }

   /**
    * Has no body, so colorChooser_ is left unchanged.
    */
   public void setButtonOfRemovedWindowNull()
   {
   }
}
