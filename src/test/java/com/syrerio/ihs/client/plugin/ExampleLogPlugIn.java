package com.syrerio.ihs.client.plugin;

import com.syrerio.ihs.client.util.IhsVRM;
import com.syrerio.ihs.client.viewframe.IhsCommand;
import com.syrerio.ihs.client.viewframe.IhsMessage;
import com.syrerio.ihs.client.viewframe.IhsResponse;
import com.syrerio.ihs.extern.plugin.IhsIPlugInLog;
import com.syrerio.ihs.extern.plugin.IhsIPlugInViewLabel;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Example customer plug-in. Put it in a jar in the console's lib directory and name it in
 * settings/plugins.properties:
 * <pre>
 * plugin.1.class=com.syrerio.ihs.client.plugin.ExampleLogPlugIn
 * plugin.1.data=/tmp/console.log
 * </pre>
 * Every console log line (command, response, message) is appended to the file named by the data
 * (standard output when empty), and view labels are shown in upper case.
 */
public class ExampleLogPlugIn implements IhsIPlugInLog, IhsIPlugInViewLabel {

    private String logFile = "";

    public String getPlugInDescription() {
        return "Example log and view label plug-in";
    }

    public IhsVRM getPlugInVRM() {
        return new IhsVRM(1, 0, 0, 0, "", "example");
    }

    public void setPlugInData(String token) {
        logFile = token.trim();
    }

    public void addingNewCommand(IhsCommand cmd) {
        log("command", cmd.getText());
    }

    public void addingNewMessage(IhsMessage msg) {
        log("message", msg.getText());
    }

    public void addingNewResponse(IhsCommand cmd, IhsResponse rsp) {
        log("response to " + cmd.getText(), rsp.getText());
    }

    public String formatViewLabel(final String origText) {
        return origText.toUpperCase();
    }

    private synchronized void log(String kind, String text) {
        String line = kind + ": " + text;
        if (logFile.length() == 0) {
            System.out.println(line);
            return;
        }
        try (PrintWriter out = new PrintWriter(new FileWriter(logFile, true))) {
            out.println(line);
        } catch (IOException e) {
            System.err.println(e);
        }
    }
}
