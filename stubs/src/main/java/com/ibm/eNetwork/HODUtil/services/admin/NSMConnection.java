package com.ibm.eNetwork.HODUtil.services.admin;

import com.ibm.eNetwork.HODUtil.services.config.server.DirServerOOCS;

import java.util.Date;
import java.util.Hashtable;

/**
 * Stand-in for the admin side of the server's service manager (outside code, absent in this copy;
 * part of the config server stand-in, services.config.ConfigServer): NSMRequestor runs
 * processCommand on it by a one-shot remote call. It parses the command (NSMCommand), checks the
 * user id and password against the config store's admins, and answers for the services it knows
 * (CONFIGSERVER, REDIRECTOR): START and STOP set a service's state in this stand-in (no process
 * is started or stopped), STATUS tells it, READLOG gives the log of the commands run, CLEARLOG
 * empties it. The reply is the command with its return code, response byte and response,
 * split as NSMCommand.splitString does.
 */
public class NSMConnection implements NSMConstants {
    private static final Hashtable states = new Hashtable();
    private static final StringBuffer log = new StringBuffer();

    static {
        states.put(NSM_CONFIGSERVER, NSM_STARTED);
        states.put(NSM_REDIRECTOR, NSM_STOPPED);
    }

    public NSMConnection() {}

    public String[] processCommand(String cmdString) {
        NSMCommand c = new NSMCommand();
        c.parse(cmdString);
        String verb = c.cmdArgs != null && c.cmdArgs.length > 0 ? c.cmdArgs[0].toUpperCase() : c.command.trim().toUpperCase();
        c.returnCode = NSM_SUCCESS;
        synchronized (states) {
            if (!DirServerOOCS.isAdmin(c.userid, c.password)) {
                c.returnCode = NSM_INVALID_USERID_RC;
                c.response = NSM_INVALID_USERID;
            } else if (verb.equals(NSM_READLOG_CMD)) {
                c.response = log.toString();
            } else if (verb.equals(NSM_CLEARLOG_CMD)) {
                log.setLength(0);
                c.response = "";
            } else if (c.serviceName == null || !states.containsKey(c.serviceName)) {
                c.returnCode = NSM_UNKNOWN_SERVICE_RC;
                c.response = NSM_COMMAND_FAILED;
            } else if (verb.equals(NSM_START_STRING)) {
                states.put(c.serviceName, NSM_STARTED);
                c.response = NSM_STARTED;
            } else if (verb.equals(NSM_STOP_STRING)) {
                states.put(c.serviceName, NSM_STOPPED);
                c.response = NSM_STOPPED;
            } else if (verb.equals(NSM_STATUS_STRING)) {
                c.response = (String) states.get(c.serviceName);
            } else {
                c.returnCode = NSM_INVALID_COMMAND_RC;
                c.response = NSM_INVALID_COMMAND;
            }
            if (!verb.equals(NSM_READLOG_CMD) && !verb.equals(NSM_CLEARLOG_CMD))
                log.append(new Date()).append(' ').append(c.userid).append(' ').append(c.command).append(' ')
                   .append(c.serviceName).append(": ").append(c.response).append('\n');
        }
        c.password = "********";
        return NSMCommand.splitString(c.toString());
    }
}
