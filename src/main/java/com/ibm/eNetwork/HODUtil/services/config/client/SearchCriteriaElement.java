package com.ibm.eNetwork.HODUtil.services.config.client;

/**
 * One user search of Directory.searchUsers (a group and a user name pattern), the key of its
 * cache of results: two elements with the same group and pattern are equal.
 */
public class SearchCriteriaElement
{
  private String group;
  private String users;
  private boolean inCache;

  public SearchCriteriaElement(String group, String users)
  {
    this.group = group;
    this.users = users;
  }

  public String getGroupString()
  {
    return group;
  }

  public String getUserString()
  {
    return users;
  }

  public boolean isInCache()
  {
    return inCache;
  }

  public void setInCache(boolean inCache)
  {
    this.inCache = inCache;
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof SearchCriteriaElement))
      return false;
    SearchCriteriaElement e = (SearchCriteriaElement) o;
    return String.valueOf(group).equals(String.valueOf(e.group))
        && String.valueOf(users).equals(String.valueOf(e.users));
  }

  public int hashCode()
  {
    return String.valueOf(group).hashCode() * 31 + String.valueOf(users).hashCode();
  }

  public String toString()
  {
    return group + ":" + users;
  }
}
