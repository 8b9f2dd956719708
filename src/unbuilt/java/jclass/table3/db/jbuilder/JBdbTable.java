package jclass.table3.db.jbuilder;

import borland.jbcl.dataset.DataSet;
import borland.jbcl.dataset.DataSetAware;

import jclass.datasource.components.IDEDataBinding;
import jclass.datasource.jbuilder.JBuilderDataBinding;
import jclass.table3.TableData;
import jclass.table3.db.DataTable;

/**
 * DataTable data-aware component.
 * 
 */
public class JBdbTable extends DataTable implements DataSetAware
{
  /**
   * Calls detach() on the current DataSet.
   */
  protected void finalize() throws Throwable
  {
    // The DataSet is read from the table's native metadata and detached from its IDEDataBinding
    // before superclass finalization runs.
    IDEDataBinding.detach( getDataSet() );
    super.finalize();
  }

  /**
   * Gets the DataSet currently used as a DataSource by the DataTable
   */
  public DataSet getDataSet()
  {
    // The native metadata is cast to DataSet, so metadata of any other type throws
    // ClassCastException here.
    return( (DataSet) super.getNativeMetaData() );
  }

  /**
   * Sets the DataTable's DataSource to be the specified borland.jbcl.dataset.DataSet object.
   * <p>The IDEDataBinding for the DataSet is retrieved and its
   * jclass.datasource.DataModel is used as the DataTable's DataSource.
   * A null DataSet, a missing binding or a failure clears the DataSource.
   */
  public void setDataSet( DataSet nativeMetaData )
  {
    // get the IDEDataBinding for the DataSet
    try
    {
      if( nativeMetaData != null )
      {
        IDEDataBinding dataBinding = JBuilderDataBinding.getBinding( nativeMetaData );
        if( dataBinding != null )
        {
          // When setDataBinding returns false, the same DataModel is set directly as the data
          // source instead.
          if( !setDataBinding( dataBinding.getDataModel(), null ) )
            setDataSource( dataBinding.getDataModel() );
          // Returning here leaves the clearing below to the null, unbound and failed cases only.
          return;
        }
      }
    }
    catch( Exception ex )
    {
      // The exception is printed, not rethrown, so a failure falls through and clears the data
      // source.
      ex.printStackTrace();
    }
    // The cast selects the TableData overload; a bare null would match more than one setDataSource
    // overload.
    setDataSource( (TableData) null );
  }


}
