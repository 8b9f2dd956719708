/*
 * Stand-in for the OHIO (Open Host Interface Objects) draft API, an outside interface set that no
 * package registry serves. Only the members the emulator library implements or calls.
 */
package org.ohio;

/** One field of a host screen. */
public interface iOhioField {
    iOhioPosition getStart();
    iOhioPosition getEnd();
    int getLength();
    int getAttribute();
    boolean isModified();
    boolean isProtected();
    boolean isNumeric();
    boolean isHighIntensity();
    boolean isPenSelectable();
    boolean isHidden();
    String getString();
    void setString(String text);
    char[] getData(int type);
    String getOhioVersion();
    String getVendorName();
    String getVendorProductVersion();
    Object getVendorObject();
}
