/*
 * Looks up, by target IP string, the SNMP community names a platform supplies.
 */
package ibm.nways.jdm.snmp;

import java.io.Serializable;

/**
 *  プラットフォームからSNMPエージェントのコミュニティ名を取得するためのインターフェースです。
 */
public interface SnmpPlatformInterface extends Serializable {

  /**
   * The name used for operations other than set, which use getSetCommunityName instead.
   */
  public String getCommunityName(String targetIP);

  // set操作用のコミュニティ名を取得します。
  public String getSetCommunityName(String targetIP);

}
