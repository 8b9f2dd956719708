/*
 * Holds one SNMPv3 user: a private copy of the name, the auth and privacy protocol codes, and
 * localized keys per engine in two tables. The tables are keyed by the engine id turned into a
 * String, so adding a key for an engine already present replaces the earlier one.
 */
package ibm.nways.jdm.snmp;

import java.util.Hashtable;

class User {

  private byte [] userName =  null;
  private Hashtable snmpAuthLKeys = new Hashtable();
  private Hashtable snmpPrivLKeys = new Hashtable();
  private SnmpKey authkey;
  private SnmpKey privkey;
  private int authProt = Usm.Md5Auth;
  private int privProt = Usm.NoPriv;

  /**
   * Keeps the defaults Md5Auth and NoPriv without checking them; a null name throws
   * NullPointerException.
   */
  public User(byte[] _username) {
    userName = new byte [_username.length];

    System.arraycopy(_username, 0, userName, 0, _username.length);
  }

  public User(byte[] _username, int _authProt, int _privProt) throws Exception {
    userName = new byte [_username.length];

    System.arraycopy(_username, 0, userName, 0, _username.length);

    // Only NoAuth, Md5Auth and ShaAuth pass; for example, 3 throws before any protocol field is
    // set.
    if ( (_authProt != Usm.NoAuth) &&
         (_authProt != Usm.Md5Auth) &&
	 (_authProt != Usm.ShaAuth) )
      throw new Exception("Wrong auth proto " + _authProt);

    if ( (_privProt != Usm.NoPriv) &&
         (_privProt != Usm.DesPriv) )
      throw new Exception("Wrong priv proto " + _privProt);

    authProt = _authProt;
    privProt = _privProt;
  }

  public void addAuthLKey(SnmpLKey key) {
    snmpAuthLKeys.put(new String(key.getEngineId()), key);
  }

  public void addPrivLKey(SnmpLKey key) {
    snmpPrivLKeys.put(new String(key.getEngineId()), key);
  }

  public void deleteAuthLKey(SnmpLKey key) {
    snmpAuthLKeys.remove(new String(key.getEngineId()));
  }

  public void deletePrivLKey(SnmpLKey key) {
    snmpPrivLKeys.remove(new String(key.getEngineId()));
  }

  public SnmpLKey fetchAuthLKey(byte[] engineId) {
    return (SnmpLKey)snmpAuthLKeys.get(new String(engineId));
  }

  public SnmpLKey fetchPrivLKey(byte[] engineId) {
    return (SnmpLKey)snmpPrivLKeys.get(new String(engineId));
  }

  public int getAuthProtocol() {
    return authProt;
  }

  public int getPrivProtocol() {
    return privProt;
  }

  public byte [] getUserName() {
    return userName;
  }

  /**
   * With NoAuth nothing is stored, and fetchAuthLKey then returns null for that engine; otherwise
   * the key built from mKey and engineId goes into the auth table.
   */
  public void localizeAuthKey(SnmpKey mKey, byte[] engineId) {
    if( authProt == Usm.NoAuth ) { return; }
    SnmpLKey key = new SnmpLKey(mKey, engineId);
    addAuthLKey(key);
  }

  public void localizePrivKey(SnmpKey mKey, byte[] engineId) {
    if( privProt == Usm.NoPriv ) { return; }
    SnmpLKey key = new SnmpLKey(mKey, engineId);
    addPrivLKey(key);
  }
}
