/*
 * Serializable holder for a token and the read and write SNMP community names. Each field is null
 * until assigned and can be changed after construction.
 */
package ibm.nways.jdm;

import java.io.Serializable;

public class SnmpSecurityInfo implements Serializable{

    private String token = null;
    private String readCommunityName = null;
    private String writeCommunityName = null;

    /**
     * Arguments are stored as given, with no null or empty check.
     */
    public SnmpSecurityInfo(String token, String readCommunity, String 
writeCommunity) {
      this.token = token;
      this.readCommunityName = readCommunity;
      this.writeCommunityName = writeCommunity;
    }


    public String getToken() {
        return token;
    }

    public String getReadCommunityName() {
        return readCommunityName;
    }

    public String getWriteCommunityName() {
        return writeCommunityName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setReadCommunityName(String readCommunity) {
        this.readCommunityName = readCommunity;
    }

    public void setWriteCommunityName(String writeCommunity) {
        this.writeCommunityName = writeCommunity;
    }

}
