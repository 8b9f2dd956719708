/*
 * Launches a target by connecting to it on one of the context's ports and sending the launch data,
 * while subclasses supply the transport through open(int), write(String) and close(). launch
 * builds the port list, then open(retryCount, waitTime) makes rounds over it, starting the
 * application after the first failed round, and write returns the target's response code. A 409
 * reply drops the port just used and repeats on the ports left. ports_ is the state these steps
 * share, and close() runs whenever launch leaves its try block.
 */
package com.syrerio.tbsm.launcher.launchers;

import com.syrerio.tbsm.launcher.LAContext;
import com.syrerio.tbsm.launcher.LALaunchException;
import com.syrerio.tbsm.launcher.LAStartAppException;
import com.syrerio.tbsm.launcher.LATargetInUseException;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base class for connection / socket based launchers.
 */
public abstract class LAConnectionBasedLauncher extends LAAbstractLauncher {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Software\n"
            + "5698-PFW\n"
            + "(C)Copyright by Example Software, an Acme Company 2000.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

    /**
     * Ports still to try, in the context's order; launch rebuilds it, and a port answering 409 is
     * removed.
     */
    private ArrayList ports_;

    /**
     * Called from the finally in launch, so it is reached even when no connection was opened.
     */
    protected abstract void close();

    /**
     * Add ports awaiting to be used to array list.
     */
    private void createPortList() {

        int [] ports = getContext().getPorts();
        ports_ = new ArrayList(ports.length);
        for (int pno = 0;pno < ports.length; pno++) {
            ports_.add(new Integer(ports[pno]));
        }
    }

    public int launch(LAContext context) throws LALaunchException {

        super.launch(context);
        // Rebuilt on each launch, so ports dropped by a 409 in an earlier launch are tried again.
        createPortList();

        // launch data settings
        int retryCount = context.getRetryCount();
        int waitTime = context.getWaitTime();
        int responseCode;
        int connectedPort = -1;

        try {
            do {
                // With retryCount 0 or less no round is made, -1 comes back, and the
                // ConnectException below becomes a LALaunchException.
                connectedPort = open(retryCount,waitTime);
                if (connectedPort == -1) {
                    throw new ConnectException("No connection opened");
                }
                if (debug) {
                    System.out.println("Connected to RDM on port: " + connectedPort);
                }
                responseCode = write();
                if (debug) {
                    System.out.println("Launch response code: " + responseCode);
                }
                // 409: target in use on this port, try the remaining ports
                if (responseCode == 409) {
                    // Example: with ports [8080, 8081], if 8080 answers 409 it is dropped and the
                    // loop reopens on 8081; a second 409 empties the list and throws
                    // LATargetInUseException.
                    removePort(connectedPort);
                    if (ports_.isEmpty()) {
                        throw new LATargetInUseException(context.getTargetName());
                    }
                }
            } while (responseCode == 409);
        } catch (IOException e) {
            throw new LALaunchException("Comms error",e);
        } finally {
            close();
        }
        return responseCode;
    }

    /**
     * Tries the ports in list order and returns the first that opens. A ConnectException is
     * swallowed unless it came from the last port, any other IOException ends the scan at once,
     * and an empty list gives -1.
     */
    private int open() throws IOException {

        int openPort = -1;
        for (Iterator pno = ports_.iterator();pno.hasNext();) {
            try {
                openPort = ((Integer)pno.next()).intValue();
                open(openPort);
                break;
            } catch (ConnectException e) {
                // not found - if more ports to check continue...
                if (!pno.hasNext()) {
                    throw e;
                }
            }
        }
        return openPort;
    }

    /**
     * Opens a connection to the target on the given port.
     *
     * @param portNum port to connect to
     */
    protected abstract void open(int portNum) throws IOException;

    /**
     * Makes up to retryCount rounds over the ports, calling start() only after the first failed
     * round and sleeping waitTime ms between rounds. With retryCount 3 and every round failing the
     * sequence is fail, start, sleep, fail, sleep, fail and rethrow; an interrupted sleep is
     * ignored.
     */
    private int open(int retryCount, int waitTime) throws LAStartAppException,
                                                          IOException {
        int openPort = -1;
        for (int cc = 0;cc < retryCount;cc++) {
            if (debug) {
                System.out.println("Openning connection: request " +
                                   (cc + 1) + " of " + retryCount);
            }
            try {
                openPort = open();
                break;
            } catch (ConnectException e) {

                // no wait if last time
                if (cc == retryCount - 1) {
                    throw e;
                }
                // start app if not started
                if (cc == 0) {
                    start();
                }
                try {
                    Thread.currentThread();
                    Thread.sleep(waitTime);
                } catch (InterruptedException e1) {
                }
            }
        }
        return openPort;
    }

    /**
     * Removes every entry equal to port, so duplicates in the context's list go together.
     */
    private void removePort(int port) {

        for (Iterator pno = ports_.iterator();pno.hasNext();) {
            if (port == ((Integer)pno.next()).intValue()) {
                pno.remove();
            }
        }
    }

    protected int write() throws IOException {

        String reqData = getContext().getLaunchData();
        if (debug) {
            System.out.println("Launch request: " + reqData);
        }
        return write(reqData);
    }

    /**
     * Sends the launch request over the open connection.
     *
     * @param data launch request data
     * @return response code
     * @throws IOException
     */
    protected abstract int write(String data) throws IOException;
}
