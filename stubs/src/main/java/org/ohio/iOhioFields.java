/*
 * Stand-in for the OHIO (Open Host Interface Objects) draft API, an outside interface set that no
 * package registry serves. Only the members the emulator library implements or calls.
 */
package org.ohio;

/** The fields of a host screen. */
public interface iOhioFields {
    int getCount();
    iOhioField item(int index);
    void refresh();
    iOhioField findByString(String searchString, iOhioPosition pos, int type, int direction, boolean wrap);
    iOhioField findByPosition(iOhioPosition pos);
    String getOhioVersion();
    String getVendorName();
    String getVendorProductVersion();
    Object getVendorObject();
}
