package com.syrerio.tbsm.launcher.launchers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Launcher that sends the launch request as an HTTP GET to a local server.
 */
public class LAHTTPBasedLauncher extends LAConnectionBasedLauncher {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Software\n"
            + "5698-PFW\n"
            + "(C)Copyright by Example Software, an Acme Company 2000.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

    /**
     * Set by open(int) and cleared by close(), so it is only valid within one launch.
     */
    private URLConnection con_;
    private String urlSpec_;
    protected void close() {
        con_ = null;
    }

    /**
     * init URL spec.
     */
    protected void open(int portNum) throws IOException {

        // port 0 means the default HTTP port; a leading slash is added if missing
        String info = getContext().getLaunchData();
        StringBuffer urlBuf = new StringBuffer(info.length() + 40);
        urlBuf.append("http://localhost:");
        if (portNum == 0) {
            portNum = 80;
        }
        urlBuf.append(portNum);
        if (!info.startsWith("/")) {
            urlBuf.append('/');
        }
        urlBuf.append(info);
        urlSpec_ = urlBuf.toString();
        // A malformed URL raises an IOException, which launch reports as a comms error.
        URL url = new URL(urlSpec_);
        con_ = url.openConnection();
        con_.setUseCaches(false);
        // A refused connection raises ConnectException here, which makes the base class try the
        // next port.
        con_.connect();
    }

    protected int write(String data) throws IOException {

        // data is unused: the request is carried in the URL
        int responseCode = 0;
        if (debug) {
            System.out.println("Launch URL: " + urlSpec_.toString());
        }
        // Reading the response code is what sends the GET. The cast holds because open always
        // builds an http URL. 409 (target in use) has only an error stream, maybe none; another
        // error status throws from getInputStream.
        responseCode = ((HttpURLConnection)con_).getResponseCode();
        InputStream stream = (responseCode == 409) ? ((HttpURLConnection)con_).getErrorStream() : con_.getInputStream();
        // close stream
        try {
            // The response code is already known, so a failure on close is ignored.
            if (stream != null)
                stream.close();
        } catch (IOException e) {// ignore
        }
        return (responseCode);
    }
}
