package com.ibm.reuse.net;

import java.io.File;

public class HEADServlet extends Servlet
{
  private static final String copyright_notice = "Licensed Materials - Property of Northwind Software (c) Copyright Northwind Software Ltd. 1998. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software Ltd.";

  /**
   *  The HEADServlet returns only the status line of what the
   *  response would be if the GET Servlet was used instead.
   */
  public void run()
  {
    //  Protect from requests with .. in them
    if ( request.URI.indexOf( ".." ) >= 0 )
    {
      response.setResponse( HTTPResponse.HTTP_FORBIDDEN, "Request contains .. reference" );
      return;
    }

    File theFile = new File( request.baseDir, request.URI );
    if ( ! theFile.exists() )
    {
      response.setResponse( HTTPResponse.HTTP_NOT_FOUND, "File not found" );
    }

    return;
  }
}
