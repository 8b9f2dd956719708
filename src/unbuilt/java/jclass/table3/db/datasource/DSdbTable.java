package jclass.table3.db.datasource;

import jclass.datasource.DataModel;
import jclass.table3.db.DataTable;

/**
 * DataTable data-aware component.
 *
 */
public class DSdbTable extends DataTable
{
  /**
   * Returns a string representation of the DataBinding object used by the table.
   */
  public String getDataBinding()
  {
    return( super.getDataBinding() );
  }

  /**
   * Specifies an IDE DataBinding object as the table's data source.
   */
  public void setDataBinding( String selection )
  {
    // The dataBinding property and setDataSource(String) share one setting, so an override of
    // setDataSource(String) also changes what setDataBinding does. The getter reads the value back
    // from the superclass.
    setDataSource( selection );
  }
  /**
   * Sets the table data source to use a datasource.DataBinding object to access the data model.
   */
  public void setDataSource( String selection )
  {
    super.setDataSource( selection );
  }
  
  /**
   * Sets the table data source with the given data model and selection.
   */
  public void setDataSource( DataModel model, String selection )
  {
    super.setDataSource( model, selection );
  }
}
