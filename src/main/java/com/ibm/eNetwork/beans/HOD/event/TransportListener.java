package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Takes over a session's data instead of its socket.
 */
public interface TransportListener extends EventListener
{
  public void transportHandler(TransportEvent event);
}
