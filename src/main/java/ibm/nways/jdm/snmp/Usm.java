/*
 * Keeps the protocol codes and one process-wide user table keyed by the hex form of the user name.
 * Adding a user with an existing name replaces the old entry, and fetchUser returns null for
 * unknown names.
 */
package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.Hex;

import java.util.Hashtable;

public class Usm {

  public static final int NoAuth  = 0;
  public static final int Md5Auth = 1;
  public static final int ShaAuth = 2;

  public static final int NoPriv   = 0;
  public static final int DesPriv  = 1;

  private static Hashtable users = new Hashtable();

  protected static void addUser(User user) {
     users.put(Hex.toString(user.getUserName()), user);
  }

  /**
   * Returns null for NoAuth, so callers must check; the 1 and 2 given to SnmpV3Auth equal Md5Auth
   * and ShaAuth.
   */
  protected static SnmpV3Auth createAuthEngine(int authAlg)
      throws Exception {
    if( authAlg == NoAuth ) { return null; }
    if( authAlg == Md5Auth ) { return new SnmpV3Auth(1); }
    if( authAlg == ShaAuth ) { return new SnmpV3Auth(2); }
    throw new Exception("No such auth algorithm " + authAlg);
  }

  protected static SnmpV3Priv createPrivEngine(int privAlg)
      throws Exception {
    if( privAlg == NoPriv ) { return null; }
    if( privAlg == DesPriv ) { return new SnmpV3DesPriv(); }
    throw new Exception("No such priv algorithm " + privAlg);
  }

  protected static void deleteUser(User user) {
    users.remove(Hex.toString(user.getUserName()));
  }

  protected static User fetchUser (byte [] userName) {
    return (User)users.get(Hex.toString(userName));
  }
}
