/*
 * Carries a session's SNMPv3 message settings on top of SessionInfo; the no-argument constructor
 * sets version to 3.
 */
package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.OctetString;

public class V3SessionInfo extends SessionInfo {
  Object  securityData;
  OctetString engineID;
  OctetString contextName;
  int     msgSecurityModel;
  byte    msgFlags;
  SnmpV3Priv  privEngine;
  SnmpV3Auth  authEngine;
  SnmpV3Timers  localTimers;


  protected V3SessionInfo() {
    version = 3;
  }

  /**
   * engineID and contextName get new OctetString objects, while securityData, both engines and the
   * timers are shared by reference with the source.
   */
  protected V3SessionInfo(V3SessionInfo info) {
    super(info);
    securityData  = info.securityData;
    engineID      = new OctetString(info.engineID);
    contextName   = new OctetString(info.contextName);
    msgSecurityModel  = info.msgSecurityModel;
    msgFlags      = info.msgFlags;
    privEngine    = info.privEngine;
    authEngine    = info.authEngine;
    localTimers   = info.localTimers;
  }

  protected Object clone() {
    return (Object) new V3SessionInfo(this);
  }

  protected boolean encryptionRequired() {

      // version 3 with the privacy flag (0x02) set
      if (version == 3 &&
          (msgFlags & 2) != 0) {
          return true;
      }
      return false;
  }

  public int  getAuthProto () {

    // authEngine must be set beforehand, because this call dereferences it and createAuthEngine
    // returns null for NoAuth.
    return( authEngine.getAuthProto() );
  }

  protected int getVersion() {

    return( version );
  }
}
