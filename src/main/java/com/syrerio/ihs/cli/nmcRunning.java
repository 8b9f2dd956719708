package com.syrerio.ihs.cli;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;

/**
 * This CLI issues a request to the NMC Server to determine if it is running.
 */
public class nmcRunning {

    /**
     * Polling is switched on by the presence of the property alone; its value is ignored.
     */
    final static boolean poll = System.getProperty("poll") != null;

    final static boolean verbose = System.getProperty("verbose") != null;

    final static int MAX_ATTEMPTS = 10;

    /**
     * Seconds. With polling, up to 10 attempts are made with a 10 second wait after each failure,
     * including the last, so a server that never answers takes about 100 seconds to report 1.
     */
    final static int WAIT_BETWEEN_ATTEMPTS = 10;

    /**
     * Send a request to the server to determine if it is running.
     *
     * @param args the command line arguments
     */
    public static final void main( String args[] ) {

        // get the IHS servlet URL
	    URL url = parseArgs( args );

	    int attempts = poll? MAX_ATTEMPTS: 1;

	    for( int i=1; i<=attempts; i++ ) {

	        try {
       	        // open the servlet connection
                URLConnection uc = url.openConnection();
                if( verbose ) System.out.println( "Attempt "+i+" at connecting to "+uc.getURL() );

                // get the response from servlet
                BufferedReader in = new BufferedReader( new InputStreamReader( uc.getInputStream()));
                String msg = null;

                /*
                 * The servlet response is only echoed in verbose mode
                 */
                while(( msg = in.readLine()) != null ) {
                    if( verbose ) System.out.println( msg );

                } // while more data from servlet

                // NMC is running
                exit( 0 );

	        } catch( Throwable t ) {
                // A failed attempt is printed even without verbose mode, then retried only when
                // polling.
                System.out.println( t );
            }

	        if( poll ) {
                try {
                    if( verbose ) System.out.println( "Waiting for "+WAIT_BETWEEN_ATTEMPTS+" seconds..." );
	                Thread.currentThread().sleep( WAIT_BETWEEN_ATTEMPTS * 1000 );

	            } catch( InterruptedException ie ) {
                    // An interrupt ends polling early and the tool exits with 1.
                    break;
	            }
	        }

	    } // for each attempt to contact ihs

	    // != 0 means that nmc is not running
	    exit( 1 );

    } // end method main

    /**
     * Parses the optional port argument and builds the servlet URL;
     * exits with return code 2 on an argument error.
     *
     * @param args the command line arguments
     * @return the servlet URL
     */
    private static final URL parseArgs( String args[] ) {
        URL url = null;

        try {

            // Only the port may be given; two or more arguments, a non-numeric port or a bad port
            // number exit with 2.
            if (args.length > 1) {
                throw new ParseException("\n\njava [-Dverbose] [-Dpoll] "
        	        + nmcRunning.class.getName()
        		    + " [ <port> ]\n\n"
        		    + "<port> = optional NMC web server port number; default=80\n\n"
        		    + "Return Codes\n"
        		    + "------------\n"
        		    + "0 = request accepted\n"
        		    + "1 = request rejected: server NOT running, access denied\n"
        		    + "2 = command line argument error\n", args.length);
            }

            // construct the URL for the servlet
            url = new URL("http", "localhost", args.length > 0 ? Integer.parseInt(args[0].trim()) : 80, "/com.syrerio.ihs.servlet.IhsRunning?");

        } catch (Throwable t) {
            System.out.println(t);
            exit(2);
        }

        // Never null here, since the catch exits the process.
        return url;
    }

    private static final void exit( int rc ) {
        if( verbose ) System.out.println( "RC: "+rc );
        System.exit( rc );
    }
} // end class nmcRunning
