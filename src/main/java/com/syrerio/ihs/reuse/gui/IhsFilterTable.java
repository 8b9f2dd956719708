package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class represents a collection of filter items.
 */
public class IhsFilterTable extends Hashtable implements IhsISerializable
{
  /**
   * Copyright marker
   */
  private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

  /**
   * name of the class used for logging purposes
   */
  private static final String CLASS_NAME = "IhsFilterTable";

  /**
   * RAS tracing constants
   */
  private static final String RASconstructor1 = CLASS_NAME + ":IhsFilterTable(void)";
  private static final String RASconstructor2 = CLASS_NAME + ":IhsFilterTable(aCapacity)";
  private static final String RASclose = CLASS_NAME + ":close()";

  /**
   * Constructor
   */
  IhsFilterTable()
  {
    super();

    if (IhsRAS.traceOn(64, 272))
      IhsRAS.methodEntryExit(RASconstructor1);
  }


  /**
   * Constructor
   * @param initCap initial capacity of the table
   */
  IhsFilterTable(int initCap)
  {
    super(initCap);

    if (IhsRAS.traceOn(64, 256))
      IhsRAS.methodEntryExit(RASconstructor2);
  }


  /**
   * Close the table
   */
  public void close()
  {
    if (IhsRAS.traceOn(64, 2))
    {
      IhsRAS.methodEntryExit(RASclose, toString());
    }

    // cleanup
    this.clear();
  }


  /**
   * Gets an object as the value, not the key
   *
   * @param key id of the object
   * @return IhsIFilterObject object
   */
  public synchronized IhsIFilterObject get(int key)
  {
    // Keys are stored as boxed Integer ids. get(int) and put(int, ...) box the same way so that
    // lookups match.
    return (IhsIFilterObject)super.get(new Integer(key));
  }


  /**
   * Adds a key, value pair to the hashtable
   *
   * @param key id
   * @param value the object
   * @return IhsIFilterObject object
   */
  public synchronized IhsIFilterObject put(int key, IhsIFilterObject value)
  {
    return (IhsIFilterObject)super.put(new Integer(key), value);
  }


  /**
   * Read the IhsObjInputStream and populate this object.
   *
   * @param   dis                  the IhsObjInputStream from which the object is read.
   * @exception  IOException         is raised if an I/O error occurs.
   * @exception  IhsCouldNotDeserializeEx is raised if the object cannot be deserialized.
   */
  public void readObject(IhsObjInputStream dis) throws IhsCouldNotDeserializeEx, IOException
  {
    // The entry count comes first. Zero or a negative count reads nothing, and a repeated key
    // replaces the earlier entry.
    int count = dis.readInt(); // number of objects

    for (int i = 0; i < count; i++)
    {
      int key = dis.readInt();
      IhsIFilterObject obj = (IhsIFilterObject)dis.readAnObject(); // unmarshalls any object
      // This resolves to Hashtable.put(Object, Object), storing the same boxed key that put(int,
      // ...) would.
      put(new Integer(key), obj);
    }
  }


  /**
   * Write this object to the IhsObjOutputStream.
   *
   * @param   dos              the IhsObjOutputStream to which the object is sent.
   * @exception  IOException     is raised if an I/O error occurs.
   * @exception  IhsCouldNotSerializeEx  is raised if the object
   *             cannot be serialized.
   */
  public void writeObject(IhsObjOutputStream dos) throws IhsCouldNotSerializeEx, IOException
  {
    // The size is written first, then a key and object pair per entry. The enumeration order does
    // not matter to readObject.
    dos.writeInt(this.size());

    for (Enumeration keys = this.keys(); keys.hasMoreElements(); )
    {
      Integer key = (Integer)keys.nextElement();
      // Every value must implement IhsISerializable or this cast throws.
      IhsISerializable value = (IhsISerializable)get(key);

      dos.writeInt(key.intValue());
      dos.writeAnObject(value); // marshalls any object
    }
  }
}
