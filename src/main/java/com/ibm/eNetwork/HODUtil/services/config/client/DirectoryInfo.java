package com.ibm.eNetwork.HODUtil.services.config.client;

import java.io.Serializable;

/**
 * What characterizes a directory service: the config server it is reached through (host and
 * port), the DirectoryIntf class that implements it (Directory.OOCS_CLASS_NAME or
 * LDAP_CLASS_NAME), its group model, and the service's own settings (e.g. an LDAPDirInfo).
 */
public class DirectoryInfo implements Serializable
{
  static final long serialVersionUID = 1L;

  private String host;
  private int port;
  private String className;
  private int groupType;
  private Serializable dirInfo;

  public DirectoryInfo(String host, int port, String className, int groupType, Serializable dirInfo)
  {
    this.host = host;
    this.port = port;
    this.className = className;
    this.groupType = groupType;
    this.dirInfo = dirInfo;
  }

  public String getHost()
  {
    return host;
  }

  public int getPort()
  {
    return port;
  }

  public String getClassName()
  {
    return className;
  }

  public int getGroupType()
  {
    return groupType;
  }

  public Serializable getDirInfo()
  {
    return dirInfo;
  }

  public String toString()
  {
    return "DirectoryInfo[" + className + ", " + host + ":" + port + ", groupType=" + groupType + "]";
  }
}
