/*
 * Stand-in for the OHIO (Open Host Interface Objects) draft API, an outside interface set that no
 * package registry serves. Only the members the emulator library implements or calls.
 */
package org.ohio;

/** A host session. */
public interface iOhioSession {
    String getConfigurationResource();
    boolean isConnected();
    String getSessionName();
    int getSessionType();
    iOhioScreen getScreen();
    void connect();
    void disconnect();
    void addSessionListener(iOhioSessionListener listener);
    void removeSessionListener(iOhioSessionListener listener);
    String getOhioVersion();
    String getVendorName();
    String getVendorProductVersion();
    Object getVendorObject();
}
