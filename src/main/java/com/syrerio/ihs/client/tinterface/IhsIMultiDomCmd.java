package com.syrerio.ihs.client.tinterface;

import java.util.Vector;

/**
 * A request to run one user command on each domain in a list. Results come back as a Vector
 * through setMultiDomCmd. requestCanceled ends the request when no interface is available.
 */
public interface IhsIMultiDomCmd
{
 static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

   /**
   | @function getCommand:User's request command.
   */
  public String getCommand();
   /**
   | @function getResourceName: resource thru which whole operation is performed.
   */
  public String getResourceName();
   /**
   | @function getCalcStatus: calculation status.
   */
  public byte getCalcStatus();
   /**
   | @function setMultiDomCmd: For each domain in the domain list pass user command.
   */
  public void setMultiDomCmd(Vector multiCmdResult);
   /** @function requestCanceled: the request was canceled. Performed
   | when an interface is not provided at the time of executing request.
   */
  public void requestCanceled();
  /**
  | @function getDomainListSize: number of domains for appropriate option.
  */
  public int getDomainListSize();
  /**
  | @function getDomainList: vector with domain names selected by user.
  */
  public Vector getDomainList();
}
