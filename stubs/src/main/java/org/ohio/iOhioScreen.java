/*
 * Stand-in for the OHIO (Open Host Interface Objects) draft API, an outside interface set that no
 * package registry serves. Only the members the emulator library implements or calls.
 */
package org.ohio;

/** The presentation space (screen) of a host session. */
public interface iOhioScreen {
    iOhioPosition getCursor();
    void setCursor(iOhioPosition where);
    iOhioOIA getOIA();
    iOhioFields getFields();
    int getRows();
    int getColumns();
    String getString();
    char[] getData(iOhioPosition startPos, iOhioPosition endPos, int clip);
    iOhioPosition findString(String pattern, iOhioPosition startPos, int len, int direction, boolean ignoreCase);
    void sendKeys(String keys, iOhioPosition position);
    void sendAid(int aid);
    void setString(String string, iOhioPosition position);
    void addScreenListener(iOhioScreenListener listener);
    void removeScreenListener(iOhioScreenListener listener);
    String getOhioVersion();
    String getVendorName();
    String getVendorProductVersion();
    Object getVendorObject();
}
