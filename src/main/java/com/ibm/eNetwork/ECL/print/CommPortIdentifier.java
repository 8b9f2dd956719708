/*
 * Keeps a static registry of port identifiers and tracks whether each is held. getPortIdentifier
 * returns the first registered identifier with a matching name, or creates one, which the
 * constructor registers. openPort marks the port owned by storing a PortInUseException that later
 * opens throw. closePort clears it and notifies ownership listeners.
 */
package com.ibm.eNetwork.ECL.print;

import java.util.Vector;

public class CommPortIdentifier 
{

  public CommPortIdentifier(String name)
  {
    this.port_name = name;
    // Each new instance is registered, including instances built directly with the constructor.
    vector_myself.addElement(this);
    listeners = new Vector();
  }

  public void finalize() 
  {
    vector_myself.removeElement(this);
  }

  public static synchronized CommPortIdentifier getPortIdentifier(String name)
  {
    for (int i=0; i<vector_myself.size(); i++) {
      CommPortIdentifier cpi = (CommPortIdentifier)(vector_myself.elementAt(i));
      if (cpi.getName().equals(name))
        return cpi;
    }
    return new CommPortIdentifier(name);
  }

  public static synchronized CommPortIdentifier getPortIdentifier(CommPort port)
  {
    return getPortIdentifier(port.getName());
  }

  public String getName() 
  {
    return port_name;
  }

  public synchronized CommPort openPort(String name, int timeout) 
    throws PortInUseException
  {
    // While held, every later caller gets the same exception instance, created with the first
    // owner's name.
    if (port_in_use_exception != null)
      throw port_in_use_exception;

    port_in_use_exception = new PortInUseException(name);

    app_name = name;
    return new ParallelPort(this);
  }

  // releases ownership and notifies the ownership listeners
  synchronized void closePort() 
  {
    // Closing a port that is not held does nothing and sends no events.
    if (port_in_use_exception != null) {
      port_in_use_exception = null;
      app_name = null;

      // Notifies over a copy, so a listener can add or remove listeners without disturbing the
      // loop.
      Vector v = (Vector)listeners.clone();
      for (int i=0; i<v.size(); i++)
      {
        ((CommPortOwnershipListener)(v.elementAt(i))).ownershipChange
          (2);
      }
    }
  }

  public String getCurrentOwner()
  {
    return app_name;
  }

  public synchronized boolean isCurrentlyOwned() 
  {
    if (port_in_use_exception == null)
      return false;
    else
      return true;
  }

  public synchronized void addPortOwnershipListener
    (CommPortOwnershipListener listener)
  {
    listeners.addElement(listener);
  }

  public synchronized void removePortOwnershipListener
    (CommPortOwnershipListener listener)
  {
    listeners.removeElement(listener);
  }

  static Vector vector_myself = new Vector();
  private String port_name;
  private String app_name;
  private Vector listeners;
  PortInUseException port_in_use_exception;
}
