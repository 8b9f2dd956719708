/*
 * Holds the settings of one grid item in a section: description, model name, table columns, row
 * count, a status flag and a table association id. It passes kind 4 and the id to its superclass.
 * Defaults are 5 rows with status shown.
 */
package ibm.nways.jdm.eui;

//
// Definition of GridDescriptor Class
//
 public class GridDescriptor extends SectionItemDescriptor 
 {
       private String desc	      = null;
       private String modelName	      = null;
       private TableColumn[] tableColumns = null;
       /**
        * Used when setRows is never called.
        */
       private int      rows          = 5;
       private boolean  showStatus    = true;
       private String   tableId	      = null;
       
      public GridDescriptor( String id ) 
      {
             super( 4, id );
      }

      public String getDesc()
      {
			// When no description was set, one is derived from the id and kept, e.g. id "ports"
			// gives "portsLabel"; setDesc replaces it.
			if (desc == null) {
			desc = getId() + "Label";
	  		}
         return(desc);
   	 }
   	 
     public String getModelName()
     {
          return(modelName);
     }
     
     public TableColumn[] getTableColumns()
     {
          return(tableColumns);
     }
     
     public int getRows()
     {
          return(rows);
     }

	 public boolean getShowStatus()
     {
          return(showStatus);
     }

     public String getTableAssociation()
     {
		return( tableId );
     }

     public void setDesc( String newvalue )
     {
          desc = newvalue;
     }
     
     public void  setModelName( String newvalue )
     {
          modelName = newvalue;
     }

     public void  setTableColumns( TableColumn[] newvalue )
     {
          tableColumns = newvalue;
     }
     
     public void  setRows( int newvalue )
     {
          rows = newvalue;
     }

	 public void  setShowStatus( boolean newvalue )
     {
          showStatus = newvalue;
     }

     public void setTableAssociation(String val)
     {
		tableId = val;
     }
     
 }
