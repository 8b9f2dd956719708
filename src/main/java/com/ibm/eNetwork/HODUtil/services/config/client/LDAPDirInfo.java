package com.ibm.eNetwork.HODUtil.services.config.client;

import java.io.Serializable;

/**
 * The settings of an LDAP directory service that the config server keeps its users and groups
 * in: the LDAP server, the suffix (base DN) of the entries, and the DN and password the config
 * server binds with. The DirectoryInfo of an LDAP directory carries one.
 */
public class LDAPDirInfo implements Serializable
{
  static final long serialVersionUID = 1L;

  private String host;
  private int port;
  private String suffix;
  private String bindDN;
  private String bindPassword;

  public LDAPDirInfo(String host, int port, String suffix, String bindDN, String bindPassword)
  {
    this.host = host;
    this.port = port;
    this.suffix = suffix;
    this.bindDN = bindDN;
    this.bindPassword = bindPassword;
  }

  public String getHost()
  {
    return host;
  }

  public int getPort()
  {
    return port;
  }

  public String getSuffix()
  {
    return suffix;
  }

  public String getBindDN()
  {
    return bindDN;
  }

  public String getBindPassword()
  {
    return bindPassword;
  }

  public String toString()
  {
    return "LDAPDirInfo[" + host + ":" + port + ", " + suffix + "]";
  }
}
