/*
 * Holds IhsFileInfo entries in a Vector, adding typed access, a file-name lookup, a largest-size
 * scan and its own stream format. writeObject sends the entry count, then each entry. readObject
 * reads that count and appends that many entries, so reading into a list that already has entries
 * keeps them.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class IhsFiles
  extends Vector
  implements IhsISerializable
{
  //Constructors:
  public IhsFiles()
  {
    super();
  }
  public IhsFiles(int initialCapacity)
  {
    super(initialCapacity);
  }
  public IhsFiles(int initialCapacity, int capacityIncrement)
  {
    super(initialCapacity, capacityIncrement);
  }

  //Methods:
  public void add(IhsFileInfo aFileInfo)
  {
    IhsAssert.notNull(aFileInfo);
    addElement(aFileInfo);
  }
  public void add(IhsFiles aFileList)
  {
    IhsAssert.notNull(aFileList);
    // The size is read once, so adding a list to itself stops after the original entries. Each
    // entry goes through add(IhsFileInfo) and is null-checked there.
    int j = aFileList.size();
    for(int k = 0; k < j; k++)
      add(aFileList.getAt(k));

  }
  public boolean containsFileName(String aFileName)
  {
    IhsAssert.notNull(aFileName);
    int j = size();
    boolean flag = false;
    // The loop stops at the first match, and String.equals makes the comparison case-sensitive.
    for(int k = 0; k < j && !flag; k++)
      if(getAt(k).getFileName().equals(aFileName))
        flag = true;

    return flag;
  }
  public IhsFileInfo first()
  {
    // Vector.firstElement throws NoSuchElementException on an empty list, and lastElement does the
    // same.
    return (IhsFileInfo)firstElement();
  }
  public IhsFileInfo getAt(int aPosition)
  {
    return (IhsFileInfo)elementAt(aPosition);
  }
  public final int getLargest()
  {
    // Starting at 0 means an empty list returns 0. For sizes 3, 9 and 4 the result is 9.
    int j = 0;
    for(Enumeration enumeration = elements(); enumeration.hasMoreElements();)
    {
      int k = ((IhsFileInfo)enumeration.nextElement()).getFileSize();
      if(k > j)
        j = k;
    }

    return j;
  }
  public void insertAt(IhsFileInfo aFileInfo, int aPosition)
  {
    insertElementAt(aFileInfo, aPosition);
  }
  public IhsFileInfo last()
  {
    return (IhsFileInfo)lastElement();
  }
  public void readObject(IhsObjInputStream objInputStream)
    throws IhsCouldNotDeserializeEx, IOException
  {
    // The count must come first, matching the leading writeInt in writeObject.
    int j = objInputStream.readInt();
    for(int k = 0; k < j; k++)
      add((IhsFileInfo)objInputStream.readAnObject());

  }
  public void remove(IhsFileInfo element)
  {
    removeElement(element);
  }
  public void removeAt(int aPosition)
  {
    removeElementAt(aPosition);
  }
  public void set(IhsFileInfo aFileInfo, int aPosition)
  {
    setElementAt(aFileInfo, aPosition);
  }
  public void writeObject(IhsObjOutputStream obs)
    throws IhsCouldNotSerializeEx, IOException
  {
    // When the list is empty, only the count 0 is written.
    obs.writeInt(size());
    if(size() > 0)
    {
      IhsFileInfo afileinfo = null;
      for(int j = 0; j < size(); j++)
        obs.writeAnObject((IhsFileInfo)elementAt(j));

    }
  }

  //Fields:
  private final static String COPYRIGHT = "Licensed Materials-Property Example Software\n5697-GEM\n(c)Example Software 1997,2001\nAll rights reserved";
  private final static String CLASS_NAME = "IhsFiles";
}
