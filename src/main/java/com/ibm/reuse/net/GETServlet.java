package com.ibm.reuse.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class GETServlet extends Servlet
{
  private static final String copyright_notice = "Licensed Materials - Property of Northwind Software (c) Copyright Northwind Software Ltd. 1998. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software Ltd.";

  /**
   *  The GETServlet loads a requested file
   *  and passes it back to the response object.
   */
  public void run()
  {
    //  Protect from requests with .. in them
    if ( request.URI.indexOf( ".." ) >= 0 )
    {
      response.error( HTTPResponse.HTTP_FORBIDDEN, "Request contains .. reference", null );
      return;
    }

    int lastDotIndex = -1;
    String extension = "";
    lastDotIndex = request.URI.lastIndexOf( "." );
    if ( lastDotIndex > 0 )
      extension = request.URI.substring( lastDotIndex ).toUpperCase();

    File theFile = new File( request.baseDir, request.URI );

    //  If the file doesn't exist and extension is GIF, look for a substitute GIF
    //  of the same name in the error HTML directory
    if ( ! theFile.exists() && extension.equalsIgnoreCase( ".GIF" ) )
    {
      String fileName =  request.URI;
      int lastSlash = Math.max( fileName.lastIndexOf( "/" ), fileName.lastIndexOf( "\\" ) );
      if ( lastSlash > 0 )
        fileName = fileName.substring( lastSlash + 1);
      //  File may not exist in this directory
      theFile = new File( HTTPResponse.ERR_HTML_DIR, fileName );
    }

    if ( theFile.exists() )
    {
      try
      {
        FileInputStream bodyFile = new FileInputStream( theFile );
        byte[] entityBody;
        try
        {
          entityBody = new byte[ bodyFile.available()];
          bodyFile.read( entityBody );
        }
        finally
        {
          bodyFile.close();
        }

        String contentType = null;
        if ( extension.equalsIgnoreCase( ".GIF" ) )
          contentType = HTTPRequest.CTYPE_IMAGE_GIF;
        else if ( extension.equalsIgnoreCase( ".HTML" ) )
          contentType = HTTPRequest.CTYPE_HTML;
        else if ( extension.equalsIgnoreCase( ".TXT" ) )
          contentType = HTTPRequest.CTYPE_PLAIN_TEXT;

        //  Allow this Servlet to reply with entityBody
        response.setBody( entityBody, contentType, null );
      }
      catch ( IOException readError )
      {
        response.error( HTTPResponse.HTTP_FORBIDDEN, "Forbidden", null );
      }
    }
    else
    {
      response.error( HTTPResponse.HTTP_NOT_FOUND, "File not found", null );
    }

    return;
  }
}
