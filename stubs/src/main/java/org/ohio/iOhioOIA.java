/*
 * Stand-in for the OHIO (Open Host Interface Objects) draft API, an outside interface set that no
 * package registry serves. Only the members the emulator library implements or calls.
 */
package org.ohio;

/** The operator information area of a host session. */
public interface iOhioOIA {
    boolean isAlphanumeric();
    int getCommCheckCode();
    int getInputInhibited();
    int getMachineCheckCode();
    boolean isNumeric();
    int getOwner();
    int getProgCheckCode();
    void addOIAListener(iOhioOIAListener l);
    void removeOIAListener(iOhioOIAListener l);
    String getOhioVersion();
    String getVendorName();
    String getVendorProductVersion();
    Object getVendorObject();
}
