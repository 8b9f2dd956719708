package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.view.IhsResourceColumnValues;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Sort field list for the details view; allowed names are the resource columns except user_status.
 */
public class IhsDetailsSortFieldList extends IhsSortFieldList
{

  private final static String CLASS_NAME = "IhsSortfieldList";
  private final static String RASconstructor1 = CLASS_NAME +
      ":IhsSortfieldList()";

  /**
   *Constructs an empty sort field list
   */
  public IhsDetailsSortFieldList()
  {
    super();
  }

  public IhsDetailsSortFieldList(IhsSortFieldList sl)
  {
    super(sl);
  }

  /**
   *Constructs a list of sort fields from a concatenated
   *string of field names. A space, a plus, or a minus
   *is used as a separator by all constructors. A space
   *indicates no change in sort order. A plus indicates
   *ascending order, and a minus indicates descending
   *@param spec a concatenated string of fields
   */
  public IhsDetailsSortFieldList(String spec)
  {

    // Example: "-sys_status +name" sorts by status descending, then by name ascending.
    super(spec);
    if (IhsRAS.traceOn(128, 256))
    {
      IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(spec));
    }
  }

  /**
   *Constructs a list of sort fields
   *from a vector of strings. The vector must
   *contain strings set to one of the values
   *contained in <code>AllFields</code>.
   *Allowed prefixes are "-", "+", and a space
   *as above.
   *@param spec The Vector containing the spec
   */
  public IhsDetailsSortFieldList(Vector spec)
  {

    super(spec);
  }

  protected void initAllFields()
  {
    String name;
    Enumeration columns;
    columns = IhsResourceColumnValues.getAllColumns();

    while (columns.hasMoreElements())
    {
      name = (String) columns.nextElement();
      allFields_.addElement(name);
    }
    // user_status cannot be a sort key, even though it is among the default display fields.
    allFields_.removeElement("user_status");
  }

  public Hashtable initSortOrder()
  {

    // Maps each column to its sort order. Hashtable rejects null values, so every column must have
    // a sort order.
    Hashtable so = new Hashtable();
    String str = null;
    Enumeration columns = IhsResourceColumnValues.getAllColumns();

    while (columns.hasMoreElements())
    {
      str = (String) columns.nextElement();
      so.put(str, IhsResourceColumnValues.getSortOrder(str));
    }
    return so;
  }
}
