/*
 * Offers the profile interface by passing each call to a ProfileContext built from the server
 * host, port, user, product name and applet.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

import java.applet.Applet;
import java.util.Vector;

public class Profile implements ProfileInterface, KeywordConstants
{
  private ProfileContext profileContext;
  private String prodName;
  private Applet applet;

  /**
   * Uses "HOD" as the product name.
   */
  public Profile(String serverHost, int serverPort, User u,
                   Applet applet)
  {
    this(serverHost, serverPort, u, "HOD", applet);
  }

  public Profile(String serverHost, int serverPort, User u,
                   String prodName, Applet applet)
  {
    profileContext = new ProfileContext(serverHost, serverPort, u, prodName, applet);
  }

  public User getUser()
  {
    return profileContext.getUser();
  }

  public String getDescription()
  {
    return profileContext.getDescription();
  }

  public String getNameAndDescription()
  {
    return profileContext.getNameAndDescription();
  }

  public String[] getInList()
  {
    return profileContext.getInList();
  }

  /**
   * Without a context, prints -46 and returns an empty Vector instead of null, whereas the
   * context's own read returns null on directory errors.
   */
  public Vector read()
  {
    
    if (profileContext == null) {
      System.out.println(-46);
      return new Vector();
    }
    return profileContext.read();
  }

  public Vector readDefaults()
  {
      if (profileContext == null) {
        System.out.println(-46);
        return new Vector();
      }
    return profileContext.readDefaults();
  }

  public boolean okToSave()
  {
    return profileContext.okToSave();
  }

  public boolean setIdAndType(String id, String idType)
  {
    return profileContext.setIdAndType(id, idType);
  }

  public int setIdAndPassword(String id)
  {
    return(profileContext.setIdAndPassword(id));
  }

  /**
   * Returns -46 when there is no context; otherwise returns the context's code.
   */
  public int getProfile(String id)
  {
    if (profileContext == null)
      return (-46);

    return (profileContext.getProfile(id));
  }

  public int getProfile()
  {
    if (profileContext == null)
      return (-46);

    return (profileContext.getProfile());
  }

  public int write(Vector v)
  {
    if (profileContext == null)
      return (-46);

    return (profileContext.write(v));
  }


}
