package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.view.IhsResourceColumnValues;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Field list for the details view; every resource column is an allowed field name.
 */
public class IhsDetailsFieldList extends IhsFieldList
{

  private final static String CLASS_NAME = "IhsDetailsFieldList";
  private final static String RASconstructor1 = CLASS_NAME +
      ":IhsDetailsFieldList()";

  /**
   *Constructs an empty field list
   */
  public IhsDetailsFieldList()
  {
    super();
  }

  public IhsDetailsFieldList(String fields)
  {
    super(fields);
    if (IhsRAS.traceOn(128, 256))
    {
      IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(fields));
    }
  }

  /**
   *Constructs a list of fields
   *from a vector of strings. The vector
   *must contain strings set to one of the
   *values contained in <code>AllFields</code>
   *@param fields The Vector containing the fields
   */
  public IhsDetailsFieldList(Vector fields)
  {
    super(fields);
  }

  /**
   *Initializes field-name list
   */
  protected void initAllFields()
  {
    String name;
    Enumeration columns;

    // All columns are allowed, in enumeration order. Unlike the sort list, none are removed, so
    // user_status can be displayed.
    columns = IhsResourceColumnValues.getAllColumns();
    while (columns.hasMoreElements())
    {
      name = (String) columns.nextElement();
      allFields_.addElement(name);
    }
  }
}
