package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Contains a table of commands and command responses.  The <code>commandTbl_</code>
 * is a vector, and the <code>correlationTbl_</code> is a hashtable.  The hashtable
 * is used to quickly obtain a command, given a command response with the same
 * correlator.
 *
 * @see com.syrerio.ihs.client.viewframe.IhsCommandResponseUpdateThread
 * @see IhsCommandResponse
 * @see IhsCommand
 */
public class IhsCommandResponseTbl implements IhsISerializable {
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsCommandResponseTbl";

  private static final String RASconstructor1 =
    IhsCommandResponseTbl.CLASS_NAME + ":IhsCommandResponseTbl";
  private static final String RASadd =
    IhsCommandResponseTbl.CLASS_NAME + ":add";
  private static final String RASremoveFirst =
    IhsCommandResponseTbl.CLASS_NAME + ":removeFirst()";
  private static final String RASremoveLast =
    IhsCommandResponseTbl.CLASS_NAME + ":removeLast()";
  private static final String RASclose =
    IhsCommandResponseTbl.CLASS_NAME + ":close(void)";

  private static final int DEF_NO_ELEMENTS = 701;

  /**
   * Both collections start with DEF_NO_ELEMENTS capacity. commandTbl_ holds rows in display order.
   * correlationTbl_ maps a correlator Integer only to type 0 entries (commands).
   */
  private Hashtable       correlationTbl_ = new Hashtable(IhsCommandResponseTbl.DEF_NO_ELEMENTS);
  private Vector          commandTbl_     = new Vector(IhsCommandResponseTbl.DEF_NO_ELEMENTS);


  /**
   * High-water mark of commandTbl_ size, -1 until the first add. It is updated only by add, not by
   * readObject, and is shown only in toString.
   */
  private int maxItems_ = -1;  // used for internal performance tracking

/**
 * Constructor.
 *
 */
public IhsCommandResponseTbl() {
  if (IhsRAS.traceOn(1024, 16))
    IhsRAS.methodEntryExit(IhsCommandResponseTbl.RASconstructor1, this.toString());
}


/**
 * Adds a command or command response to the table.
 * If a matching command for this command response can't be found,
 * the response is ignored.
 *
 * @param cmdRsp The command or command response to add.
 * @see IhsCommand
 * @see IhsCommandResponse
 * @return the row number where the command or command response is added
 *             in the table
 */
public final int add(IhsCommandResponse cmdRsp) {
  boolean traceOn = IhsRAS.traceOn(1024, 2);
  long    start   = 0;
  if (traceOn)
    start = IhsRAS.methodEntry(IhsCommandResponseTbl.RASadd,
                                 IhsRAS.toString(cmdRsp), this.toString());

  IhsAssert.notNull(cmdRsp);
  // By default the entry is appended, so a command always goes to the end of the table.
  int row = commandTbl_.size();

  // type 1: a response, placed after its command and earlier responses
  if (cmdRsp.getType() == 1) {
    IhsCommand cmd =
      (IhsCommand)correlationTbl_.get(new Integer(cmdRsp.getCorrelator()));
    if (cmd == null) {
      IhsRAS.error(IhsCommandResponseTbl.RASadd,
                    "Response with no matching command!");
      // An unmatched response is not inserted. The current size is returned even though no row
      // holds the response.
      return row;
    } else {
      int num = cmd.updateNumResponses();
      // For example, with the command at row 4 and updateNumResponses returning 2, the response
      // goes in at row 6. Inserting shifts every later row down by one, so previously returned row
      // numbers can go stale.
      row = commandTbl_.indexOf(cmd) + num;
    }
  }

  commandTbl_.insertElementAt(cmdRsp, row);

  // type 0: a command, registered by its correlator
  if (cmdRsp.getType() == 0) {
    // The mapping is added after the insert. A second command with the same correlator replaces
    // the earlier mapping, so later responses attach to the newer command.
    correlationTbl_.put(new Integer(cmdRsp.getCorrelator()), cmdRsp);
  }

  int numItems = commandTbl_.size();
  if (numItems > maxItems_)  // internal use, peformance
    maxItems_ = numItems;

  if (traceOn)
    IhsRAS.methodExit(IhsCommandResponseTbl.RASadd, start,
                    IhsRAS.toString(row), this.toString());
  return row;
}

/**
 * Clear the commands and command responses and change their
 * internal collection to null;
 *
 */
public final void close() {
  boolean     traceOn = IhsRAS.traceOn(1024, 2);
  long    start = 0;
  if (traceOn)
    start = IhsRAS.methodEntry(IhsCommandResponseTbl.RASclose);
  correlationTbl_.clear();
  commandTbl_.removeAllElements();
  // After close, every method except toString throws NullPointerException. toString checks for
  // null.
  correlationTbl_ = null;
  commandTbl_ = null;
  if (traceOn)
    IhsRAS.methodExit(IhsCommandResponseTbl.RASclose, start);
}

/**
 * Returns the elements of this table.
 *
 */
public final Enumeration elements() {
  // Enumerates the live vector, so changes made while enumerating show up in it.
  return commandTbl_.elements();
}

/**
 * Returns the command or command response at a specified location.
 *
 * @param row The location of the record that you want.
 * @return the command or command response at that location
 */
public final IhsCommandResponse getCommandResponseAt(int row) {
  // Throws ArrayIndexOutOfBoundsException for a row outside 0..size-1.
  return (IhsCommandResponse)commandTbl_.elementAt(row);
}

/**
 * Returns the first command or command response in the table.
 *
 * @return the first command or command response in the table
 */
public final IhsCommandResponse getFirst() {
  return (IhsCommandResponse)commandTbl_.firstElement();
}

/**
 * Returns the last command or command response in the table.
 *
 * @return the last command or command response in the table
 */
public final IhsCommandResponse getLast() {
  return (IhsCommandResponse)commandTbl_.lastElement();
}

/** Finds the matching command for a command response,
 * based on the correlator value of the command response.
 *
 * @param	correlator The correlator associated with the command response.
 * @return the command
 */
public final IhsCommand getMatchingCommand(int correlator) {
  return (IhsCommand)correlationTbl_.get(new Integer(correlator));
}

/**
 * Returns the number of commands and command responses in this table.
 *
 * @return the number of commands and command responses in this table
 */
public final int getNumElements() {
  return commandTbl_.size();
}

/** Calculates the row number of a command or command response.
 * @param cmdRsp The command or command response.
 * @return the row number
 */
public final int getRowNum(IhsCommandResponse cmdRsp) {
  IhsAssert.notNull(cmdRsp);
  // Returns -1 when the entry is not in the table.
  return commandTbl_.indexOf(cmdRsp);
}

/**
 * De-serializes this table.
 *
 * @param in The deserialized input stream.
 * @exception IhsCouldNotDeserializeEx
 * @exception IOException  some I/O error occurred on the deserialization stream
 * @see IhsISerializable
 */
public final void readObject(IhsObjInputStream in)
throws IhsCouldNotDeserializeEx, IOException {
  // Expects the count first, then that many entries, in the order writeObject emits them. A count
  // of 0 reads nothing. Entries are appended to any existing contents.
  int numElements            = in.readInt();
  IhsCommandResponse cmdRsp  = null;
  for ( int x = 1; x <= numElements; x++ ) {
    cmdRsp = (IhsCommandResponse)in.readAnObject();
    commandTbl_.addElement(cmdRsp);
    if (cmdRsp.getType() == 0)
      correlationTbl_.put(new Integer(cmdRsp.getCorrelator()), cmdRsp);
  }
}

/**
 * Removes a command or command response from the table.
 * Calls <code>remove(cmdRsp, true)</code>
 *
 * @param cmdRsp The command or command response to remove.
 * @see IhsCommandResponse
 */
public final void remove(IhsCommandResponse cmdRsp) {
  remove(cmdRsp, true);
}

/**
 * Removes a command or command response from the table.
 *
 * @param cmdRsp The command or command response to remove.
 * @param correlateRsps
 */
public final void remove(IhsCommandResponse cmdRsp, boolean correlateRsps) {
  IhsAssert.notNull(cmdRsp);
  int row = commandTbl_.indexOf(cmdRsp);
  // An entry not in the table gives row -1, and removeElementAt then throws
  // ArrayIndexOutOfBoundsException.
  commandTbl_.removeElementAt(row);
  if (cmdRsp.getType() == 0 && correlateRsps) {
    Integer i = new Integer(cmdRsp.getCorrelator());
    // In case of duplicate correlators, be sure to take out
    // the right one.
    IhsCommand cmd =
      (IhsCommand)correlationTbl_.get(i);
    // This is an identity comparison, so a newer command that shares the correlator keeps its
    // mapping.
    if (cmd == cmdRsp)
     correlationTbl_.remove(i);
    // When removing a command, also remove its responses
    // in the next slots.
    int numResponses = ((IhsCommand)cmdRsp).getNumResponses();
    // The row stays the same because each removal shifts the next response up into it. For
    // example, a command at row 3 with 2 responses occupies rows 3 to 5; after the command goes,
    // rows 3 and 4 hold the responses, and row 3 is removed twice. When correlateRsps is false,
    // both the responses and the mapping are left in place.
    for (; numResponses > 0; numResponses--)
      commandTbl_.removeElementAt(row);
  } else
    return;

}

/**
 * Removes the first command or command response from the table.
 *
 * @return the first command or command response
 */
public final IhsCommandResponse removeFirst() {
  IhsCommandResponse cmdRsp = getFirst();
  // Calls remove with correlateRsps true, so a command's responses go with it. An empty table
  // throws NoSuchElementException from getFirst.
  remove(cmdRsp);
  if (IhsRAS.traceOn(1024, 2))
    IhsRAS.methodEntryExit(IhsCommandResponseTbl.RASremoveFirst);
  return cmdRsp;
}

/**
 * Removes the last command or command response from the table.
 *
 * @return the last command or command response
 */
public final IhsCommandResponse removeLast() {
  IhsCommandResponse cmdRsp = getLast();
  // When the last row is a command, its responses would follow it, so there are none to remove. An
  // empty table throws NoSuchElementException.
  remove(cmdRsp);
  if (IhsRAS.traceOn(1024, 2))
    IhsRAS.methodEntryExit(IhsCommandResponseTbl.RASremoveLast);
  return cmdRsp;
}

public final String toString() {
  StringBuffer sb = new StringBuffer(400);

  sb.append(IhsCommandResponseTbl.CLASS_NAME).append("[").  // $NON-NLS-1$
    append("items=").append(commandTbl_ == null ? 0 : commandTbl_.size()).  // $NON-NLS-1$
    append(" max=").append(maxItems_).  // $NON-NLS-1$
    append("]");    // $NON-NLS-1$
  return sb.toString();
}

/**
 * Serializes this table.
 *
 * @param out The serialized output stream.
 * @exception IhsCouldNotSerializeEx
 * @exception IOException  some I/O error occurred on the serialization stream
 * @see IhsISerializable
 */
public final void writeObject( IhsObjOutputStream out ) throws IhsCouldNotSerializeEx, IOException {
  // The count comes before the entries, in row order; readObject depends on this layout.
  out.writeInt( commandTbl_.size() );
  IhsCommandResponse cmdRsp = null;
  for ( Enumeration cmds = commandTbl_.elements(); cmds.hasMoreElements(); ) {
    cmdRsp = (IhsCommandResponse)cmds.nextElement();
    out.writeAnObject( cmdRsp );
  }
}

}
