package com.syrerio.ihs.client.commondefs;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A serializable list of field names.
 */
public class IhsFieldList extends Vector implements IhsISerializable
{
  private static final String      COPYRIGHT                     =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private static final String      CLASS_NAME                    =
    "IhsFieldList";

  private static final String      RASconstructor1               =
    CLASS_NAME + ":IhsFieldList()";

  private static final String      RASgetComplementaryFields     =
    CLASS_NAME + ":getComplementaryFields()";

  private static final String      RASaddElements                =
    CLASS_NAME + ":addElements()";

  private static final String      RASasSetting                  =
    CLASS_NAME + ":asSetting()";

  /**
   * a list that contains all the fields available
   */
  protected Vector allFields_                                     = null;

  /**
   * Empty constructor.
   */
  public                           IhsFieldList()
  {
    super();
  }

  /**
   * Constructor - Converts a field list string to a vector.
   * @param setting a string that represents a list of fields.
   * the format for the string is colName+colName...
   * e.g. resKey+action where resKey and action are columns.
   */
  public                           IhsFieldList(
    String setting )
  {
    this();

    long eye = 0;
    boolean trace = IhsRAS.traceOn( 8, 16 );
    if ( trace )
    {
      eye = IhsRAS.methodEntry( RASconstructor1, IhsRAS.toString( setting ) );
    }

    // Tokens are split on "+" only and empty tokens are skipped, so "resKey++action" gives
    // [resKey, action]. A null setting throws NullPointerException here.
    StringTokenizer nameList = new StringTokenizer( setting, "+" );

    while( nameList.hasMoreElements() )
    {
      String element = ( String )nameList.nextToken();
      addElement( element );
    }

    if ( trace )
    {
      IhsRAS.methodExit( RASconstructor1, eye, toString() );
    }
  }

  /**
   * Constructor - converts the vector of fields to am IhsFieldList
   * @param vector a vector of fields
   */
  public                           IhsFieldList(
    Vector       vector )
  {
    // Elements are added in the same order and by reference, and duplicates are kept. This
    // constructor has no trace calls.
    Enumeration e = vector.elements();
    while( e.hasMoreElements() )
    {
      addElement( e.nextElement() );
    }
  }

  /**
   * adds the elements to the receiver.
   *
   * @param newFields the fields to be added to the receiver.
   * @return and IhsFieldList containing all the elements of the receiver plus
   * the new added fields.
   *
   */
  public synchronized IhsFieldList addElements(
    IhsFieldList newFields )
  {
    long eye = 0;
    boolean trace = IhsRAS.traceOn( 8, 258 );
    if ( trace )
    {
      eye = IhsRAS.methodEntry( RASaddElements, IhsRAS.toString( newFields ) );
    }

    //append the new fields to the receiver
    Enumeration e = newFields.elements();
    while( e.hasMoreElements() )
    {
      addElement( e.nextElement() );
    }

    if ( trace )
    {
      IhsRAS.methodExit( RASaddElements, eye, toString() );
    }
    // The receiver itself is changed and returned, not a new list, so calls can be chained.
    return this;
  }

  /**
   * A universal format for conveying setting information.
   *
   * @return the fields in plus-separated list form.
   *
   */
  public String                    asSetting()
  {
    long eye = 0;
    boolean trace = IhsRAS.traceOn( 8, 2 );
    if ( trace )
    {
      eye = IhsRAS.methodEntry( RASasSetting );
    }

    // An empty list yields "" rather than null.
    String fieldSetting = "";
    Enumeration e = elements();
    if ( e.hasMoreElements() )
    {
      // The first name is written without a leading "+", so [resKey, action] gives
      // "resKey+action", the form the String constructor parses. Every element must be a String,
      // or the cast throws ClassCastException.
      StringBuffer buffer = new StringBuffer( ( String )e.nextElement() );
      while( e.hasMoreElements() )
      {
        buffer.append( "+" )
          .append( e.nextElement() );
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
   * Compares two Vectors of elements.
   *
   * Equality is determined jointly by the list's size and its set of contents.
   *
   * @param aList  list to compare to.
   * @return true if both vectors contain the same elements
   */
  public boolean                   equals(
    IhsFieldList aList )
  {
    // This overloads Object.equals rather than overriding it, so collections still use
    // Vector.equals. Elements are compared position by position, so [a, b] and [b, a] are not
    // equal.
    boolean result = true;

    if ( size() == aList.size() )
    {
      Enumeration e1 = elements();
      Enumeration e2 = aList.elements();
      while( e1.hasMoreElements() && result )
      {
        String el1 = ( String )e1.nextElement();
        String el2 = ( String )e2.nextElement();
        if ( !el1.equals( el2 ) )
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
   * Returns the allfields available.
   * Subclasses need to override Initializer to add fields.
   *
   * @return the all the fields available.
   *
   */
  public Vector                    getAllFields()
  {
    // The list is created before initAllFields() runs so the hook can add to it. The hook runs
    // only once per instance, on the first call.
    if ( allFields_ == null )
    {
      allFields_ = new Vector();
      initAllFields();
    }

    return allFields_;
  }

  /**
   * Subtract the receiver from getAllFields() to find complement.
   *
   * @return the complementary list of predefined columns to this list
   * of fields.
   *
   */
  public IhsFieldList              getComplementaryFields()
  {
    long eye = 0;
    boolean trace = IhsRAS.traceOn( 8, 258 );
    if ( trace )
    {
      eye = IhsRAS.methodEntry( RASgetComplementaryFields );
    }

    //getAllFields returns allFields in a Vector.  Copy it into a fieldList
    //and create a new collection using the copy constructor.
    IhsFieldList allFields = new IhsFieldList( getAllFields() );
    // Removal works on a copy, so allFields_ keeps its contents. Only the first match is removed:
    // with all fields [a, b, c] and this list [b], the result is [a, c].
    Enumeration e = elements();
    while( e.hasMoreElements() )
    {
      allFields.removeElement( e.nextElement() );
    }

    if ( trace )
    {
      IhsRAS.methodExit( RASgetComplementaryFields, eye, allFields.toString() );
    }
    return allFields;
  }

  /**
   * Initialize the list of allFields available.
   */
  protected void                   initAllFields()
  {
  }

  /**
   * Read myself from an object input stream.
   * @param oinp The IhsObjInputStream object to read my values from
   * @exception com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx
   * @exception IOException
   */
  public void                      readObject(
    IhsObjInputStream oinp )
    throws IhsCouldNotDeserializeEx, IOException
  {
    // read my size
    int num = oinp.readInt();
    // The count is read first, then exactly that many strings, matching writeObject. Strings are
    // appended to the current contents; nothing is cleared first.
    for( int i = 0; i < num; i++ )
    {
      // read each object
      this.addElement( oinp.readString() );
    }
  }

  /**
   * Write ourself to an object output stream.
   * @param oout The IhsObjOutputStream object to write my values to
   * @exception com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx
   * @exception IOException
   */
  public void                      writeObject(
    IhsObjOutputStream oout )
    throws IhsCouldNotSerializeEx, IOException
  {
    // Wire format: an int count, then one string per element in list order.
    oout.writeInt( this.size() );

    if ( this.size() > 0 )
    {
      Object temp = null;
      for( int i = 0; i < this.size(); i++ )
      {
        temp = this.elementAt( i );
        try
        {
          // write each object
          oout.writeString( ( String )temp );
        }
        catch( Exception ex )
        {
          throw new IOException( ex.toString() );
        }
      }
    }
  }
}

//  end of class
//------------------------------------------------------------------------------
