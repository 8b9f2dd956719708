package com.ibm.eNetwork.HODUtil.services.config.client;

/** What a User and a Group have in common in the directory: a name and policies. */
public interface UserGroupIntf
{
  public String getName();
}
