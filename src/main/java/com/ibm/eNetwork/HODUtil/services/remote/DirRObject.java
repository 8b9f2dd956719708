/*
 * Wraps a remote object so its connection closes after 4 seconds without calls and reopens on the
 * next call. A daemon thread waits on the object's monitor. Each invokeMethod call reopens the
 * link if needed and notifies that thread to start a new wait. A wait that ends with no restart
 * notify, or with close's notify, closes the connection. After a reopen, the last successful
 * authenticateAdmin or authenticateUser call is replayed, so the server session is logged in again
 * before the requested method runs.
 */
package com.ibm.eNetwork.HODUtil.services.remote;

import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryException;

import java.io.IOException;
import java.net.URL;

public class DirRObject extends RObject implements Runnable {

   private boolean authRemembered = false;
   private boolean isAdmin = false;
   private Object[] authParams;
   private Thread myThread;
   private final static int timeInterval = 4000;//wait 4 seconds and then close

   public DirRObject(final String className) throws IOException, DirectoryException {
      super(className);
      startThread();
   }

   /**
    * Already true when the constructor body runs, since each constructor connects through super
    * first; only close clears it.
    */
   private boolean isOpen = true;
   private boolean restart;

   public DirRObject(final String host, final int port, final String className) throws IOException, DirectoryException {
      super(host, port, className);
      startThread();
   }

   public DirRObject(final URL url, final String className) throws IOException, DirectoryException {
      super(url, className);
      startThread();
   }

   public Object invokeMethod(final String name) throws DirectoryException {
      return invokeMethod(name, null);
   }

   public synchronized Object invokeMethod(final String name, final Object[] args) throws DirectoryException {
      try {
         // Must run before the call: it reconnects a closed link and resets the idle timer.
         open(name);
         final Object retObj = super.invokeMethod(name, args);
         rememberAuthentication(name, args, retObj);
         return retObj;
      } catch (final IOException ioe) {
         // Network failures are turned into a DirectoryException, so callers of this method only
         // see that exception type.
         throw new DirectoryException("EX_NETWORK_FAILURE");
      }
   }

   public synchronized void open(final String name) throws IOException, DirectoryException {
      // An open link only restarts the idle wait; a closed one is reopened, its login replayed and
      // a new timer thread started, since the old thread exits after closing.
      if (isOpen) {
         restartThread();
         return;
      }
      trace.logMessage(3, "DirRObject.open");
      super.open();
      restoreAuthentication(name);
      startThread();
      isOpen = true;
   }

   public synchronized void close() {
      if (!isOpen) {
         return;
      }
      isOpen = false;
      super.close();
      // Clearing restart before notify makes the waiting thread treat the wake as a timeout, so it
      // leaves its loop; its own close() call then returns early because isOpen is false.
      restart = false;
      notify();
   }

   private void startThread() {
      myThread = new Thread(this);

      try {
         myThread.setName("DirRObject");
      } catch (final Exception ex) {
         // naming the thread is optional
      }

      myThread.setDaemon(true);
      myThread.start();
   }

   private void restartThread() {
      restart = true;
      notify();
   }

   /**
    * retObj holds the call's arguments and obj its result; only a true Boolean result stores them,
    * and a later success of either kind replaces the stored login.
    */
   private void rememberAuthentication(final String name, final Object[] retObj, final Object obj) {
      if (name.equals("authenticateAdmin")) {
         if (obj instanceof Boolean) {
            if (((Boolean) obj).booleanValue() == true) {
               trace.logMessage(3, "remember admin: " + retObj[0]);
               isAdmin = true;
               authParams = retObj;
               authRemembered = true;
            }
         }
      } else if (name.equals("authenticateUser")) {
         if (obj instanceof Boolean) {
            if (((Boolean) obj).booleanValue() == true) {
               trace.logMessage(3, "remember user: " + retObj[0]);
               isAdmin = false;
               authParams = retObj;
               authRemembered = true;
            }
         }
      }
   }

   private void restoreAuthentication(final String name) throws DirectoryException {
      if (authRemembered == true) {
         trace.logMessage(3, "restore auth.: " + authParams[0]);
         if (isAdmin) {
            // Skipped when the pending call is itself the same authentication, since that call
            // logs in anyway.
            if (!name.equals("authenticateAdmin")) {
               super.invokeMethod("authenticateAdmin", authParams);
            }
         } else {
            if (!name.equals("authenticateUser")) {
               super.invokeMethod("authenticateUser", authParams);
            }
         }
      }
      return;
   }

   @Override
   public void run() {
      boolean close = false;
      while (!close) {
         synchronized (this) {
            // restart is cleared before each wait, so only a notify from restartThread during this
            // wait keeps the connection open for another 4 seconds.
            restart = false;
            try {
               wait(timeInterval);
            } catch (final InterruptedException ie) {
               // An interrupt starts a new wait instead of closing.
               continue;
            }
            if (restart) {
               continue;
            }
         }
         close = true;
         close();
      }
   }
}
