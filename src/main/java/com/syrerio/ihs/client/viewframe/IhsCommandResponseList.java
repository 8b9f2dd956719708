package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

import java.io.IOException;
import java.util.Vector;

/**
 * Contains a list of commands and command responses.
 * @see IhsCommand
 * @see IhsCommandResponse
 */
public
class IhsCommandResponseList extends Vector implements IhsISerializable {
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsCommandResponseList";


/**
 * Constructor.
 */
public IhsCommandResponseList() {
  super();
}


/**
 * Constructor with initial capacity.
 *
 * @param initialCapacity
 */
public IhsCommandResponseList (int initialCapacity) {
  super(initialCapacity);
}


/**
 * Constructor with an initial capacity and capacity increment.
 *
 * @param initialCapacity
 * @param capacityIncrement
 */
public IhsCommandResponseList(int initialCapacity, int capacityIncrement){
  super(initialCapacity, capacityIncrement);
}


/**
 * Adds a command or command response to this list.
 *
 * @param cmdRsp A command or command response to add to this list.
 * @see IhsCommand
 * @see IhsCommandResponse
 */
public void add(IhsCommandResponse cmdRsp) {
  IhsAssert.notNull(cmdRsp);
  addElement(cmdRsp);
}

/**
 * Adds all commands and command responses of another list to this list.
 *
 * @param list The list whose elements are added to this list.
 */
public void add(IhsCommandResponseList list) {
  IhsAssert.notNull(list);
  int    num = list.size();
  // The size is read once before the loop, so adding a list to itself copies each original element
  // once instead of looping forever.
  for (int i=0; i<num; i++) {
    // Goes through add(IhsCommandResponse), so every copied element is null-checked.
    add(list.getAt(i));
  }
}


/** Finds a command response with a specified correlator.
 *
 * @param correlator
 *
 * @return the command response found, or <code>null</code> if none found
 * @see IhsCommandResponse
 */
public synchronized IhsCommandResponse findCmdRsp(int correlator) {
  // Synchronizing on this takes the same lock as Vector's own methods, so size() and elementAt()
  // stay consistent with other synchronized Vector calls.
  int size = size();
  boolean found = false;
  IhsCommandResponse cmdRsp = null;

  // Linear scan that stops at the first match, so the earliest element with this correlator wins.
  // Returns null on an empty list or when nothing matches.
  for ( int i = 0; (i < size) && (!found); i++ ){
    IhsCommandResponse cr = (IhsCommandResponse)elementAt(i);
   if ( cr.getCorrelator() == correlator ){
      found = true;
      cmdRsp = cr;
    }
  }
  return cmdRsp;
}


/**
 * Returns the first command or command response in the list.
 */
public IhsCommandResponse first() {
  // Throws NoSuchElementException when the list is empty.
  return (IhsCommandResponse)firstElement();
}


/**
 * Returns the command or command response at the specified index in the list.
 * This is the same as <code>elementAt(int)</code>.
 *
 * @param index The index of the command or command response to retrieve from the list.
 */
public IhsCommandResponse getAt(int index) {
  return (IhsCommandResponse)elementAt(index);
}

/**
 * Inserts a command or command response at the specified index in the list.
 *
 * @param cmdRsp The command or command response to insert in the list.
 * @param index The index at which to insert the command or command response in the list.
 */
public void insertAt(IhsCommandResponse cmdRsp, int index) {
  insertElementAt(cmdRsp, index);
}

/**
 * Returns the last command or command response in the list.
 */
public IhsCommandResponse last() {
  // Throws NoSuchElementException when the list is empty.
  return (IhsCommandResponse)lastElement();
}



public void readObject(IhsObjInputStream stream)
throws IhsCouldNotDeserializeEx, IOException {
  Vector   v = stream.readVector();
  for (int i=0; i<v.size(); i++) {
    // Appends after any existing contents rather than replacing them, and null-checks each element
    // through add.
    add((IhsCommandResponse)v.elementAt(i));
  }
}



/**
 * Removes a command or command response from the list.
 *
 * @param cmdRsp The command or command response to remove from the list.
 */
public void remove(IhsCommandResponse cmdRsp) {
  removeElement(cmdRsp);
}


/**
 * Removes the command or command response at the specified index from the list.
 *
 * @param index The index of the element to remove.
 */
public void removeAt(int index) {
  removeElementAt(index);
}


/**
 * Sets the specified command or command response at the specified index to
 * the specified object.
 * This is the same as <code>setElementAt</code>.
 *
 * @param cmdRsp The command or command response to place in the list.
 * @param index The index at which to place the command or command response in the list.
 */
public void set(IhsCommandResponse cmdRsp, int index) {
  setElementAt(cmdRsp, index);
}


public void writeObject(IhsObjOutputStream stream)
throws IhsCouldNotSerializeEx, IOException {
  // Written as one Vector so that readObject's readVector can read it back; the two must stay
  // paired.
  stream.writeVector(this);
}

}
