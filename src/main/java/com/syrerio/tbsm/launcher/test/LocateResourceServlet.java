package com.syrerio.tbsm.launcher.test;

import com.syrerio.tbsm.launcher.test.httpserver.Servlet;

import java.util.HashMap;

public class LocateResourceServlet extends Servlet {

    /**
     * main run code: examine request parms and display as well as "simulate" bsm response.
     */
    public void run() {
        
        // get args for easy access
        HashMap map = new HashMap(request.readArguments());
        // Depends on HTTPBasedApp.main having set the app instance. The arguments are copied into
        // a new HashMap first.
        HTTPBasedApp.getApp().processLaunchRequest(map,request.readRawArgumentString());

        // return 204
        response.setResponse("204", "Settings updated.");
    }
}
