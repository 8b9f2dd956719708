package com.ibm.reuse.net;

/**
* Provides an abstract base class for servlet developers. Derive servlets
* from this object and register the servlets with the server.
**/
public abstract class Servlet implements java.lang.Runnable
{
  protected HTTPServer server   = null;
  protected HTTPRequest request   = null;
  protected HTTPResponse response  = null;

  public void initialize(HTTPServer server, HTTPRequest request, HTTPResponse response)
  {
    this.server  = server;
    this.request  = request;
    this.response = response;
  }

  private static final String copyright_notice=
    "Licensed Materials - Property of Acme Systems (c) Copyright Acme Systems 1998. " +
    "All Rights Reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Systems.";

}
