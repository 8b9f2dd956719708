package com.ibm.eNetwork.HODUtil.services.config.client;

/**
 * A directory kept in an LDAP directory service: the config server reaches the LDAP server
 * (LDAPDirInfo) for it; this client calls the server's LDAP directory object as DirImplOOCS
 * calls the server's own store, after handing it the LDAP settings.
 */
public class DirImplLDAP extends DirImplOOCS
{
  /** The class of the LDAP directory object the config server creates for this client. */
  public static final String SERVER_CLASS_NAME = "com.ibm.eNetwork.HODUtil.services.config.server.DirServerLDAP";

  private LDAPDirInfo ldapInfo;

  public DirImplLDAP(DirectoryInfo info)
  {
    super(info);
    if (info != null && info.getDirInfo() instanceof LDAPDirInfo)
      ldapInfo = (LDAPDirInfo) info.getDirInfo();
  }

  public DirImplLDAP(LDAPDirInfo info)
  {
    ldapInfo = info;
  }

  protected String getServerClassName()
  {
    return SERVER_CLASS_NAME;
  }

  protected Object call(String method, Object[] args) throws DirectoryException
  {
    // the server's LDAP object learns its LDAP settings first (a reopened connection gets a new object)
    if (ldapInfo != null && !method.equals("setDirInfo"))
      super.call("setDirInfo", new Object[] { ldapInfo });
    return super.call(method, args);
  }
}
