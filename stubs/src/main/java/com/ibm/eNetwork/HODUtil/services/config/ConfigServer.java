package com.ibm.eNetwork.HODUtil.services.config;

import com.ibm.eNetwork.HODUtil.services.admin.NSMConnection;
import com.ibm.eNetwork.HODUtil.services.admin.NSMConstants;
import com.ibm.eNetwork.HODUtil.services.config.server.DirServerOOCS;
import com.ibm.eNetwork.HODUtil.services.remote.ConnectionController;
import com.ibm.eNetwork.HODUtil.services.remote.ServerIntf;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

/**
 * Stand-in for the config/directory server (a host program; plain stand-in): a ServerSocket loop
 * that serves each connection with the remote object protocol of the code's own
 * remote.Common.serverAction (through ConnectionController), creating DirServerOOCS objects for
 * the clients' DirImplOOCS and running the admin commands of NSMRequestor (NSMConnection). The
 * LDAP directory object (DirServerLDAP) is not served: this stand-in has no LDAP store.
 * <p>
 * Start (the arguments as NSMConstants.NSM_CONFIGSERVER_PARMS gives them):
 * java -Dhod.config.adminpw=... com.ibm.eNetwork.HODUtil.services.config.ConfigServer
 * [install-path [port [install-type]]] (port 8999 by default), listening on the loopback address
 * or the one the hod.config.bind setting names; clients reach it through
 * RObject.setDefaultServer(host, port).
 */
public class ConfigServer implements Runnable {
    private final ServerSocket server;

    public ConfigServer(int port, InetAddress bind) throws IOException {
        server = new ServerSocket(port, 50, bind);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    public void run() {
        while (!server.isClosed()) {
            final Socket s;
            try {
                s = server.accept();
            } catch (IOException e) {
                break;
            }
            Thread t = new Thread(new Runnable() {
                public void run() {
                    try {
                        new ConnectionController(s).serve(new Objects());
                    } catch (IOException e) {
                        // the client went away
                    }
                }
            }, "ConfigServer " + s.getRemoteSocketAddress());
            t.setDaemon(true);
            t.start();
        }
    }

    /** The objects of one connection. */
    static class Objects implements ServerIntf {
        private final Hashtable objects = new Hashtable();
        private int nextRid = 1;

        public boolean isClassAllowed(String className) {
            return DirServerOOCS.class.getName().equals(className) || NSMConnection.class.getName().equals(className);
        }

        public synchronized int putObject(Object obj) {
            int rid = nextRid++;
            objects.put(new Integer(rid), obj);
            return rid;
        }

        public Object getObject(int rid) {
            return objects.get(new Integer(rid));
        }

        public void removeObject(int rid) {
            objects.remove(new Integer(rid));
        }

        public Method getMethod(String className, String methodName) {
            try {
                Method[] ms = Class.forName(className).getMethods();
                for (int i = 0; i < ms.length; i++)
                    if (ms[i].getName().equals(methodName) && ms[i].getDeclaringClass() != Object.class) return ms[i];
            } catch (ClassNotFoundException e) {
            }
            return null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : NSMConstants.NSM_DEFAULT_CONFIG_PORT;
        String host = System.getProperty("hod.config.bind");
        InetAddress bind = host != null ? InetAddress.getByName(host) : InetAddress.getLoopbackAddress();
        ConfigServer s = new ConfigServer(port, bind);
        System.out.println("Config server stand-in listening on " + bind.getHostAddress() + ":" + s.getPort());
        s.run();
    }
}
