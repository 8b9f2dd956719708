/*
 * Keeps the open partner connections in a Vector whose add and remove take IhsPartnerComm objects,
 * and finds one by host name so the proxy can route a message to a single partner. The add, remove
 * and lookup methods are synchronized on the list, so a search does not run while another thread
 * adds or removes through them.
 */
package com.syrerio.ihs.reuse.proxy;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

public class IhsPartnerCommList extends Vector
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n"
      + "5697-GEM\n(c)Example Corp 1997,2001\n"
      + "All rights reserved";

  public IhsPartnerCommList(int _initialCapacity, int _capacityIncrement)
  {
    super(_initialCapacity, _capacityIncrement);
  }

  public synchronized void add(IhsPartnerComm _comm)
  {
    addElement(_comm);
  }

  /**
   * Returns the first partner connection whose host name equals the given name,
   * or null if there is none.
   */
  public synchronized IhsPartnerComm findPartnerComm(String _pName)
  {
    int i = 0;
    IhsPartnerComm tempComm = null;
    IhsPartnerComm comm = null;

    // Tracing is checked once, and the method logs entry and exit only when it is on.
    boolean traceOn = IhsRAS.traceOn(32, 64);
    long traceID = 0;

    if (traceOn)
      traceID = IhsRAS.methodEntry(
        "IhsPartnerCommList:findPartnerComm",
        IhsRAS.toString(_pName));

    int listSize = size();
    boolean found = false;
    // The loop stops at the first match, so when several connections share a host name, the one
    // added earliest is returned.
    while ((i < listSize) && (!found))
    {
      tempComm = (IhsPartnerComm) elementAt(i);
      if (traceOn)
        IhsRAS.trace("Comparing ", IhsRAS.toString(tempComm.getHostName()));

      // Each element's own host name is the receiver of equals, so _pName may be null without
      // failing here.
      if (tempComm.getHostName().equals(_pName))
      {
        found = true;
        comm = tempComm;
      }
      i++;
    }

    if (traceOn)
      IhsRAS.methodExit(
        "IhsPartnerCommList:findPartnerComm",
        traceID,
        IhsRAS.toString(comm));

    return comm;
  }

  public synchronized void remove(IhsPartnerComm _comm)
  {
    removeElement(_comm);
  }
}
