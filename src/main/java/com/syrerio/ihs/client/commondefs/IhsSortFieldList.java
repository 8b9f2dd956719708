package com.syrerio.ihs.client.commondefs;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Common class used by all the views for maintaining the order of the sort
 * 
 */
public class IhsSortFieldList extends IhsFieldList
{
  private static final String      COPYRIGHT           =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private static final String      CLASS_NAME          = "IhsSortfieldList";

  private static final String      RASconstructor1     = CLASS_NAME + ":IhsSortfieldList()";

  private static final String      RASasSetting        = CLASS_NAME + ":asSetting()";

  /**
   * a list of columns and the sort order for each column
   */
  protected Hashtable              sortOrder_;

  /**
   * Construct an empty sortFieldlist.
   */
  public IhsSortFieldList()
  {
    super();
    // Subclasses can override initSortOrder() to supply their own table.
    sortOrder_ = initSortOrder();
  }

  /**
   * Construct a copy of a sort fieldList.
   */
  public IhsSortFieldList( IhsSortFieldList sortFields )
  {
    super( sortFields );
    // Hashtable.clone is shallow, so the copy shares the IhsSortOrder values with the source list.
    sortOrder_ = ( Hashtable )sortFields.getSortOrderList().clone();
  }

  /**
   * Converts the specified field setting into a sorted list of fields and sort
   * order. A field prefixed with "+" is ascending, otherwise descending.
   * @param setting String represents a list of column names and sort order for
   *       each column name. e.g. +resKey -action
   */
  public IhsSortFieldList( String setting )
  {
    super();

    long eye = 0;
    boolean trace = IhsRAS.traceOn( 8, 16 );
    if ( trace )
    {
      eye = IhsRAS.methodEntry( RASconstructor1, IhsRAS.toString( setting ) );
    }

    // This fills both the field list and sortOrder_ from the setting.
    initSortOrder( setting );

    if ( trace )
    {
      IhsRAS.methodExit( RASconstructor1, eye );
    }
  }

  /**
   * Converts the fieldlist into an IhsSortFieldList with an empty sort order
   * table.
   * @param fieldList a list of field columns.
   */
  public IhsSortFieldList( Vector fieldList )
  {
    super( fieldList );
    sortOrder_ = initSortOrder();
  }

  /**
   * A universal format for conveying setting information.
   * @return the fields, each prefixed with its sort sign and followed by a
   *         space.
   */
  public String asSetting()
  {
    long eye = 0;
    boolean trace = IhsRAS.traceOn( 8, 2 );
    if ( trace )
    {
      eye = IhsRAS.methodEntry( RASasSetting );
    }

    String fieldSetting = "";

    Enumeration e = elements();
    if ( e.hasMoreElements() )
    {
      StringBuffer buffer = new StringBuffer();
      while( e.hasMoreElements() )
      {
        String fieldName = ( String )e.nextElement();
        String sign = "";
        // Every field in the list needs an entry in sortOrder_; a field with no entry throws
        // NullPointerException at getValue().
        IhsSortOrder order = ( IhsSortOrder )sortOrder_.get( fieldName );
        if ( order.getValue() == IhsSortOrder.ASC )
        {
          sign = "+";
        }
        else
        {
          sign = "-";
        }
        // Each field is followed by a space, so [resKey ASC, action DSC] gives "+resKey -action ",
        // with a trailing space.
        buffer.append( sign ).append( fieldName + " " );
      }
      fieldSetting = buffer.toString();
    }

    if ( trace )
    {
      IhsRAS.methodExit( RASasSetting, eye, fieldSetting );
    }
    return fieldSetting;
  }

  /**
   * Returns true if this IhsSortFieldList represents the same field and order
   * as the one passed in.
   */
  public boolean equals( IhsSortFieldList fieldList )
  {
    boolean result = true;

    if ( size() == fieldList.size() )
    {
      Enumeration e1 = elements();
      Enumeration e2 = fieldList.elements();
      while( e1.hasMoreElements() && result )
      {
        String el1 = ( String )e1.nextElement();
        String el2 = ( String )e2.nextElement();
        // Both the name and the sort order must match at each position, so order matters.
        if ( !( el1.equals( el2 ) && ( getSortOrder( el1 ).equals( fieldList
          .getSortOrder( el2 ) ) ) ) )
        {
          result = false;
        }
      }
    }
    else
    {
      result = false;
    }

    return result;
  }

  /**
   * Returns the sort order for the specified column
   * @return the sort order
   * @see IhsSortOrder
   */
  public IhsSortOrder getSortOrder( String colName )
  {
    return ( IhsSortOrder )sortOrder_.get( colName );
  }

  /**
   * Gets the sortOrder Hashtable of this IhsSortFieldList
   */
  public final Hashtable getSortOrderList()
  {
    return sortOrder_;
  }

  /**
   * Initialize the hash table containing that contains the sort_order_values.
   */
  public Hashtable initSortOrder()
  {
    return new Hashtable();
  }

  /**
   * Initialize the hash table containing that contains the sort_order_values.
   */
  public Hashtable initSortOrder( String setting )
  {
    // The table is replaced, but names already in the list stay.
    sortOrder_ = initSortOrder();
    // The default delimiters split on whitespace, not on "+".
    StringTokenizer nameList = new StringTokenizer( setting );
    while( nameList.hasMoreElements() )
    {
      String element = ( String )nameList.nextToken();
      parseToken( element );
    }

    return sortOrder_;
  }

  /**
   * Read myself from an object input stream.
   *
   * @param oinp The IhsObjInputStream object to read my values from
   * @exception com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx
   * @exception IOException
   */
  public void readObject( IhsObjInputStream oinp ) throws IhsCouldNotDeserializeEx,
    IOException
  {
    // The base list is read first and then the setting string, matching the order in writeObject.
    super.readObject( oinp );

    // The setting names the same fields again, so the list is rebuilt from it alone.
    removeAllElements();
    initSortOrder( oinp.readString() );
  }

  /**
   * parses the specified token to extract the relevant info for this column.
   * @param fieldName string containing the sign and field name.
   */
  private void parseToken( String fieldName )
  {
    // The first character is always dropped as the sign, and anything other than "+" means
    // descending. A token must therefore start with "+" or "-".
    final IhsSortOrder sortValue;

    // The tokens must contain a column followed by its sort order.
    // e.g. +fieldName is ascending
    if ( fieldName.startsWith( "+" ) )
    {
      sortValue = new IhsSortOrder( IhsSortOrder.ASC );
    }
    else
    {
      sortValue = new IhsSortOrder( IhsSortOrder.DSC );
    }
    // get the fieldname
    fieldName = fieldName.substring( 1 );

    // Add the fieldname and the value of the sort order into a Hashtable
    // to distinguish it with its sort order.
    setSortOrder( fieldName, sortValue );
    // The name is appended even when it is already in the list, while its table entry is replaced.
    addElement( fieldName );
  }

  /**
   * Set a sort order for the specified field
   * @param columnName the name of the column or field in the view.
   * @param order the sort order
   */
  public void setSortOrder( String columnName, IhsSortOrder order )
  {
    // An existing order for this column is replaced.
    sortOrder_.put( columnName, order );
  }

  /**
   * Write ourself to an object output stream.
   *
   * @param oout The IhsObjOutputStream object to write my values to
   * @exception com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx
   * @exception IOException
   */
  public void writeObject( IhsObjOutputStream oout ) throws IhsCouldNotSerializeEx,
    IOException
  {
    super.writeObject( oout );

    // This must stay after the base list so that readObject reads the values back in the same
    // order.
    oout.writeString( asSetting() );
  }
}

/* end of IhsSortFieldList.java */
