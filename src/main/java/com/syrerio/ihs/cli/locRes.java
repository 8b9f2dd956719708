package com.syrerio.ihs.cli;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.ParseException;

/**
 * This CLI is a servlet client for the IhsLocRes servlet.
 */
public class locRes {

    /**
     * Send a request to the server to locate a resource name.
     *
     * @param args the command line arguments
     */
    public static final void main( String args[] ) {

        // return code
        int rc = 2;

        // verbose mode
        final boolean verbose = System.getProperty("verbose") != null;

        // Return code 2 holds until the URL is built, so a wrong argument count, a non-numeric
        // port or a bad port number all exit with 2.
        try {

            if (args.length < 1 || args.length > 2) {
                throw new ParseException("\n\njava [-Dverbose] "
                    + locRes.class.getName()
                    + " <resource name> [ <port> ]\n\n" +
                    "<resource name> = desired resource name\n" +
                    "<port>          = optional NMC web server port number; default=80\n\n" +
                    "Return Codes\n" +
                    "------------\n" +
                    "0 = request accepted\n" +
                    "1 = request rejected: server NOT running, access denied, <resource name> is not valid\n" +
                    "2 = command line argument error\n", args.length);
            }

            // construct the URL for the servlet
            URL url = new URL("http", "localhost", args.length>1? Integer.parseInt(args[1].trim()): 80, "/com.syrerio.ihs.servlet.IhsLocRes");

            // From here on any failure, such as a refused connection or an error status from the
            // servlet, exits with 1.
            rc = 1;

            // open the servlet connection
            URLConnection uc = url.openConnection();
            if( verbose ) System.out.println( uc );

            // configure the connection for a request with a body
            uc.setDoOutput( true );
            uc.setDoInput( true );
            uc.setAllowUserInteraction( false );

            // Output must be enabled before the stream is requested; writing a body makes the HTTP
            // request a POST.
            DataOutputStream dos = new DataOutputStream( uc.getOutputStream() );

            // write the search parms
            dos.writeBytes( "name="+URLEncoder.encode( args[0] ));
            dos.flush();

            // get the response from servlet
            BufferedReader in = new BufferedReader( new InputStreamReader( uc.getInputStream()));
            String msg = null;

            /*
             * The servlet response is only echoed in verbose mode
             */
            while (( msg = in.readLine()) != null ) {
                if( verbose ) System.out.println( msg );

            } // while more data from servlet


            // The response text is never inspected; reading it to the end without an exception is
            // what counts as accepted.
            rc = 0;

        } catch( Throwable t ) {
            System.out.println( t );

        } finally {
            if( verbose ) System.out.println( "RC: "+rc );
            // Runs on every path, so rc is always the process exit status.
            System.exit( rc );
        }

    } // end method main

}

// end class locRes
