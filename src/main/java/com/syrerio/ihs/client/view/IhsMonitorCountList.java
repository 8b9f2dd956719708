package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.util.IhsObject;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

import java.io.IOException;
import java.util.Vector;

/**
  * Container for Monitor Count objects
  *
  * @see com.syrerio.ihs.client.view.IhsMonitorCount IhsMonitorCount
  */

public final class IhsMonitorCountList extends IhsObject implements IhsISerializable
              {
  private static final String   COPYRIGHT =
    "Licensed Materials-Property Acme Corp\n5697-GEM\n" +
    "(c)Acme Corp 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME  =
      "IhsMonitorCountList";

  /**
    * A vector of IhsMonitorCount objects
    */
  private Vector                 countList_ = null;

  /**
    * Constructor for IhsMonitorCountList()
    */
  public IhsMonitorCountList() {
    super();
    // The list starts empty; first() and last() must not be called until something is added.
    countList_ = new Vector();
  }

  /**
    * Constructor for IhsMonitorCountList(int)
    *
    * @param capacity int
    */
  public IhsMonitorCountList(int capacity) {
    super();
    countList_ = new Vector(capacity);
  }

  /**
    * Constructor for IhsMonitorCountList(int,int)
    *
    * @param  capacity int
    * @param  capacityIncrement int
    */
  public IhsMonitorCountList(int capacity, int capacityIncrement) {
    super();
    countList_ = new Vector(capacity, capacityIncrement);
  }

  /**
   * Add specified IhsMonitorCount to list.
   *
   * @param mc IhsMonitorCount
   */
  public void add(IhsMonitorCount mc) {
    countList_.addElement(mc);
  }

  /**
   * Get first IhsMonitorCount in the list.
   *
   * @return IhsMonitorCount
   */
  public IhsMonitorCount first() {
    // Vector.firstElement throws NoSuchElementException on an empty list. last() behaves the same
    // way.
    return(IhsMonitorCount) (countList_.firstElement());
  }

  /**
   * Get the IhsMonitorCount at specified index
   * 
   * @param idx int
   *
   * @return IhsMonitorCount
   */
  public IhsMonitorCount get(int idx) {
    // An index outside 0..size()-1 makes Vector throw ArrayIndexOutOfBoundsException.
    return(IhsMonitorCount) (countList_.elementAt(idx));
  }

  /**
   * Insert specified IhsMonitorCount at listed index
   *
   * @param mc IhsMonitorCount
   * @param idx int
   */
  public void insertAt(IhsMonitorCount mc, int idx) {
    countList_.insertElementAt(mc, idx);
  }

  /**
   * Get last IhsMonitorCount from list.
   *
   * @return IhsMonitorCount
   */
  public IhsMonitorCount last() {
    return(IhsMonitorCount) countList_.lastElement();
  }

  /**
   * Reads the IhsMonitorCount objects of this list from the ObjInputStream.
   * @param iis The IhsObjInputStream.
   */
  public void readObject(IhsObjInputStream iis) throws IhsCouldNotDeserializeEx, IOException {    int  size;
    IhsMonitorCount mc;

    // A count prefix comes first, then that many objects. Each object must deserialize as an
    // IhsMonitorCount, or the cast fails. Items are appended to whatever the list already holds.
    size = iis.readInt();
    for (int i = 0; i < size; i ++) {
      mc = (IhsMonitorCount) iis.readAnObject();
      add(mc);
    }
  }

  /**
   * Remove specified IhsMonitorCount from list.
   *
   * @param mc IhsMonitorCount
   */
  public void remove(IhsMonitorCount mc) {
    // Only the first matching entry is removed. IhsMonitorCount does not override equals, so
    // matching is by identity.
    countList_.removeElement(mc);
  }

  /**
   * Remove the IhsMonitorCount at specified index
   * 
   * @param  idx int
   */
  public void removeAt(int idx) {
    countList_.removeElementAt(idx);
  }

  /**
   * Set vector element at specified index to specified
   * IhsMonitorCount element
   * 
   * @param mc IhsMonitorCount
   * @param idx int
   */
  public void set(IhsMonitorCount mc, int idx) {
    // The element comes before the index, the same order as Vector.setElementAt.
    countList_.setElementAt(mc, idx);
  }

  /**
   * Returns the size of the list
   *
   * @return int size of countList_
   */
  public int size() {
    return countList_.size();
  }

  /**
   * Write this object to the ObjOutputStream.
   *
   * @param oos The IhsObjOutputStream.
   */
  public void writeObject(IhsObjOutputStream oos) throws IhsCouldNotSerializeEx, IOException {
    IhsMonitorCount mc = null;
    // The size is written first so readObject knows how many objects follow. An empty list writes
    // only 0.
    oos.writeInt(size());
    if (size() > 0) {
      for (int i = 0; i < size(); i ++) {
        mc = (IhsMonitorCount) countList_.elementAt(i);
        oos.writeAnObject(mc);
      }
    }
  }
} // ---  IhsMonitorCountList.java ---
