package com.ibm.reuse.net;

/**
* This package implements a simple HTTP server.
**/
public interface IPackage
{
  /**
  * RAS component identifier used for web server tracing.
  */
  public static final int COMP_WEB_SERVER = 4096;
}
