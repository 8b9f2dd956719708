/*
 * Implements both ends of a request/reply protocol for calling methods on objects that live on the
 * server. A client sends a message holding an action code, a remote object ID (RID), a name and
 * parameters. It then blocks reading one reply, which holds a result, a new RID or a
 * DirectoryException. On the server, serverAction reads messages in a loop, dispatches on the
 * action code and has each handler write the reply; create, invoke and one-shot requests get
 * exactly one reply message, destroy gets none. The stream setup methods build the object streams
 * both sides use.
 */
package com.ibm.eNetwork.HODUtil.services.remote;

import com.ibm.eNetwork.HODUtil.services.config.client.ClientConfigTrace;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.SocketException;
import java.util.Hashtable;

public class Common implements Constants {

   /**
    * Action codes carried in the low byte of the message's first int; the server dispatches on
    * create, destroy, invoke (code 1) and one-shot, and answers with return-object,
    * return-exception or return-RID codes.
    */
   private final static int ACTION_INVOKE_METHOD1 = 0x01;
   private final static int ACTION_INVOKE_METHOD2 = 0x02;
   private final static int ACTION_CREATE_OBJECT1 = 0x03;
   private final static int ACTION_DESTROY_OBJECT1 = 0x04;
   private final static int ACTION_RETURN_OBJECT = 0x05;
   private final static int ACTION_RETURN_EXCEPTION = 0x06;
   private final static int ACTION_RETURN_RID = 0x07;
   private final static int ACTION_ONE_SHOT = 0x08;

   /**
    * Flag OR-ed into an invoke request above the action byte; serverAction masks the action with
    * 0xff, so the flag never changes which handler runs.
    */
   final static int CLOSE_BIT = 0x100;

   // used to indicate that a message carries no remote object ID
   final static int NO_RID = -1;

   private final static String TRC_CLASS_NAME = "remote.Common";

   private Common() {
   }

   // client methods

   public static int createRObject(final ObjectOutputStream out, final ObjectInputStream in, final String method, final Object[] params)
      throws DirectoryException, IOException {
      // Uses client ID 0, so the action code goes out unchanged.
      return createRObject(out, in, method, params, 0);
   }

   public static int createRObject(final ObjectOutputStream out, final ObjectInputStream in, final String method, final Object[] params,
      final int clientID) throws DirectoryException, IOException {
      ClientConfigTrace trace = null;

      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "createRObject");
      }

      // Sending and reading are also public on their own so a caller can split them; this version
      // blocks until the server's reply arrives.
      createRObjectSend(out, method, params, clientID);
      // Wait for return
      return createRObjectReturn(in);
   }

   public static void createRObjectSend(final ObjectOutputStream out, final String method, final Object[] params, final int clientID)
      throws IOException {
      ClientConfigTrace trace = null;

      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "createRObjectSend: " + method);
      }

      // The client ID is OR-ed into the action code, so with clientID 0 the code stays 3. No
      // object exists yet, so NO_RID is sent, and the server reads the string slot as the class to
      // construct.
      final CommonMsg msg = new CommonMsg(ACTION_CREATE_OBJECT1 | clientID, NO_RID, method, params);
      msg.send(out);
   }

   public static int createRObjectReturn(final ObjectInputStream in) throws DirectoryException, IOException {
      ClientConfigTrace trace = null;

      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "createRObjectReturn");
      }

      // Reads exactly one reply; any reply that is not an exception is treated as a RID reply
      // whose first object is the Integer sent by serverCreateObject1.
      final CommonMsg msg = CommonMsg.receive(in);
      final int action = msg.getI1();
      final Object[] returnParms = msg.getObjs1();

      final int rc;
      if (action == ACTION_RETURN_EXCEPTION) {
         // The exception was serialized by the server, so it arrives carrying any server message
         // and stack trace set by createDetailedException.
         final DirectoryException ex = (DirectoryException) returnParms[0];
         // tracing done here as client stack trace will already have been filled in
         if (trace != null) {
            trace.logMessage(1, String.valueOf(ex));
            if (ex.isServerInfoIncluded()) {
               trace.logMessage(0, "Exception from server: " + ex.getServerMessage() + "\n" + ex.getServerStackTrace());
            }
            trace.logException(3, ex);
         }
         // replace client's stack trace with current position (i.e. where the remote call took place)
         ex.fillInStackTrace();
         throw ex;
      } else {
         rc = ((Integer) returnParms[0]).intValue(); // ACTION_RETURN_RID
      }

      if (trace != null) {
         trace.logMessage(2, "return rid = " + rc);
      }
      return rc;
   }

   public static void destroyRObject(final ObjectOutputStream out, final int rid) throws IOException {
      // invoke other version
      destroyRObject(out, rid, 0);
   }

   public static void destroyRObject(final ObjectOutputStream out, final int rid, final int clientID) throws IOException {
      // No reply is read, because serverDestroyObject1 removes the object without sending a reply
      // message.
      final CommonMsg msg = new CommonMsg(ACTION_DESTROY_OBJECT1 | clientID, rid, null, null);
      msg.send(out);
   }

   public static Object oneShot(final ObjectOutputStream out, final ObjectInputStream in, final String className, final Object[] classParms,
      final String methodName, final Object[] params, final int clientID) throws DirectoryException, IOException {
      // One-shot creates a new server object, calls one method on it and discards it, so no RID
      // comes back; the reply has the same form as an invoke reply.
      oneShotSend(out, className, classParms, methodName, params, clientID);
      // wait for return
      return invokeMethodReturn(in);
   }

   public static void oneShotSend(final ObjectOutputStream out, final String className, final Object[] classParms, final String methodName,
      final Object[] params, final int clientID) throws IOException {
      ClientConfigTrace trace = null;

      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "oneShotSend: " + className + "." + methodName);
      }

      // The message carries both the class with its parameters and the method with its parameters;
      // the server ignores classParms and uses the no-argument constructor.
      final CommonMsg msg = new CommonMsg(ACTION_ONE_SHOT | clientID, NO_RID, className, classParms, methodName, params);
      msg.send(out);
   }

   public static Object invokeMethod(final RObject robj, final String methodName, final Object[] params) throws DirectoryException, IOException {
      // invoke other version
      return invokeMethod(robj, methodName, params, false);
   }

   public static Object invokeMethod(final RObject robj, final String methodName, final Object[] params, final boolean close)
      throws DirectoryException, IOException {
      // Uses the RObject's own streams and RID.
      invokeMethodSend(robj.out, robj.getRID(), methodName, params, close);

      // wait for return
      return invokeMethodReturn(robj.in);
   }

   public static void invokeMethodSend(final ObjectOutputStream out, final int rid, final String methodName, final Object[] params, final boolean close)
      throws IOException {
      ClientConfigTrace trace = null;

      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "invokeMethodSend(" + methodName + ")");
      }

      // The close flag sits above the action byte, e.g. 0x01 | 0x100 = 0x101; the server's 0xff
      // mask reduces it back to 1.
      final CommonMsg msg = new CommonMsg(ACTION_INVOKE_METHOD1 | (close ? CLOSE_BIT : 0), rid, methodName, params);
      msg.send(out);
   }

   public static Object invokeMethodReturn(final ObjectInputStream in) throws DirectoryException, IOException {
      ClientConfigTrace trace = null;

      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "invokeMethodReturn");
      }

      final CommonMsg msg = CommonMsg.receive(in);
      final int action = msg.getI1();
      final Object[] returnParms = msg.getObjs1();

      if (action == ACTION_RETURN_EXCEPTION) {
         // An exception reply with no payload, or with a payload that is not a DirectoryException,
         // is reported as a generic EX_OPERATION_FAILED.
         if (returnParms.length <= 0) {
            if (trace != null) {
               trace.logMessage(0, "RObject protocol error 1");
            }
            throw new DirectoryException("EX_OPERATION_FAILED");
         }
         if (returnParms[0] instanceof DirectoryException) {
            final DirectoryException ex = (DirectoryException) returnParms[0];
            // replace client's stack trace with current position (i.e. where the remote call took place)
            ex.fillInStackTrace();
            if (trace != null) {
               trace.logMessage(1, String.valueOf(ex));
               if (ex.isServerInfoIncluded()) {
                  trace.logMessage(0, "Exception from server: " + ex.getServerMessage() + "\n" + ex.getServerStackTrace());
               }
               trace.logException(3, ex);
            }
            throw ex;
         }
         if (trace != null) {
            trace.logMessage(0, "RObject protocol error 2");
         }
         throw new DirectoryException("EX_OPERATION_FAILED");
      }

      // A normal reply returns its first object, which is null when the server method returned
      // void or null; an empty payload also yields null.
      if (returnParms.length <= 0) {
         return null;
      }
      return returnParms[0];
   }

   // server methods

   static void serverAction(final ServerIntf server, final ConnectionController cc) throws IOException, SocketException {
      ClientConfigTrace trace = null;

      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "serverAction");
      }

      // Both streams belong to the ConnectionController and are reused for every message on this
      // connection.
      final ObjectInputStream in = cc.getObjIn();
      final ObjectOutputStream out = cc.getObjOut();

      boolean connectionOpen = true;
      while (connectionOpen) {
         try {
            final CommonMsg msg = CommonMsg.receive(in);
            final int action = msg.getI1() & 0xff; // ensure no sign extension
            if (trace != null) {
               trace.logMessage(2, "action = " + action);
            }

            // Only four actions are served; an unknown code is logged and gets no reply message,
            // only the end-of-record marker that follows every request.
            switch (action) {
               case ACTION_ONE_SHOT:
                  serverOneShot(in, out, msg, server);
                  break;
               case ACTION_CREATE_OBJECT1:
                  serverCreateObject1(in, out, msg, server);
                  break;
               case ACTION_DESTROY_OBJECT1:
                  serverDestroyObject1(in, msg, server);
                  break;
               case ACTION_INVOKE_METHOD1:
                  serverInvokeMethod1(in, out, msg, server);
                  break;
               default:
                  if (trace != null) {
                     trace.logMessage(1, "unknown action: " + action);
                  }
                  break;
            }
            // send EOR
            cc.writeEOR();
         } catch (final EOFException ex) {
            // End of stream means the client closed the connection, which ends the loop without an
            // error.
            connectionOpen = false;
            if (trace != null) {
               trace.logMessage(2, "Connection Closed");
            }
         } catch (final SocketException ex) {
            // Socket and other I/O failures end the loop and are rethrown after printing; this
            // catch must come before the IOException one, since SocketException is its subclass
            // and the code would not compile otherwise.
            connectionOpen = false;
            if (trace != null) {
               trace.logMessage(1, String.valueOf(ex));
            }
            ex.printStackTrace();
            throw ex;
         } catch (final IOException ex) {
            connectionOpen = false;
            if (trace != null) {
               trace.logMessage(1, String.valueOf(ex));
            }
            ex.printStackTrace();
            throw ex;
         }
      }
   }

   static void serverInvokeMethod1(@SuppressWarnings("unused") final ObjectInputStream in, final ObjectOutputStream out, final CommonMsg msg,
      final ServerIntf server) throws IOException {
      ClientConfigTrace trace = null;

      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "serverInvokeMethod1");
      }

      // The second int of the message holds the RID that createRObjectReturn handed the client.
      final int rid = msg.getI2();
      final String methodName = msg.getS1();
      if (trace != null) {
         trace.logMessage(2, "RID = " + rid + " method = " + methodName);
      }
      final Object[] params = msg.getObjs1();

      final Object obj = server.getObject(rid);
      if (trace != null) {
         trace.logMessage(3, "Class = " + obj.getClass().getName() + " Num parms = " + (params == null ? 0 : params.length));
      }
      // The method is looked up from the object's runtime class name and the method name; no
      // parameter types are sent.
      final Method m = server.getMethod(obj.getClass().getName(), methodName);

      serverInvokeMethod(out, m, trace, obj, params);
   }

   static void serverInvokeMethod(final ObjectOutputStream out, final Method m, final ClientConfigTrace trace, final Object obj, final Object[] params)
      throws IOException {
      if (trace != null) {
         trace.logMessage(3, "Invoking: " + m);
      }
      Object ret = null;
      DirectoryException ret2 = null;
      // action starts as the exception code and only becomes ACTION_RETURN_OBJECT once invoke
      // returns, so each caught failure below replies with an exception.
      int action = ACTION_RETURN_EXCEPTION;
      try {
         ret = m.invoke(obj, params);
         action = ACTION_RETURN_OBJECT;
      } catch (final InvocationTargetException ex) {
         final Throwable actualEx = ex.getTargetException();
         // A DirectoryException thrown by the target method is passed back as is; any other cause
         // is wrapped with its message and stack trace text.
         if (actualEx instanceof DirectoryException) {
            ret2 = (DirectoryException) actualEx;
            if (trace != null) {
               trace.logMessage(2, "Return Exception: " + ret2);
               trace.logException(3, ret2);
            }
         } else {
            ret2 = createDetailedException(actualEx);
            if (trace != null) {
               trace.logMessage(0, actualEx + " invoking " + m.getName());
            }
         }
      } catch (final IllegalAccessException ex) {
         ret2 = createDetailedException(ex);
         if (trace != null) {
            trace.logMessage(0, ex + " invoking " + m.getName());
         }
      }

      final Object[] rets = new Object[1];
      if (action == ACTION_RETURN_EXCEPTION) {
         rets[0] = ret2;
      } else {
         rets[0] = ret;
      }
      if (trace != null) {
         trace.logMessage(2, "Return Object: " + rets[0]);
      }
      // Replies carry NO_RID and a one-element payload, which invokeMethodReturn reads as element
      // 0.
      final CommonMsg outMsg = new CommonMsg(action, NO_RID, null, rets);
      outMsg.send(out);
   }

   static void serverCreateObject1(@SuppressWarnings("unused") final ObjectInputStream in, final ObjectOutputStream out, final CommonMsg msg,
      final ServerIntf server) throws IOException {
      ClientConfigTrace trace = null;

      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "serverCreateObject1");
      }
      // The string slot holds the class name sent by createRObjectSend.
      final String className = msg.getS1();
      @SuppressWarnings("unused")
      final Object[] params = msg.getObjs1();// UNUSED VARIABLE

      Object ret = null;
      DirectoryException ret2 = null;
      int action = ACTION_RETURN_EXCEPTION;
      final Object[] rets = new Object[1];

      if (trace != null) {
         trace.logMessage(1, "className = " + className);
      }
      // invoke constructor

      if (server.isClassAllowed(className)) {
         try {
            // Only a public no-argument constructor is used; a failure in loading the class,
            // finding the constructor or constructing is caught below and wrapped.
            ret = Class.forName(className).getConstructor().newInstance();
            // The new object is registered with the server, and its RID replaces it in the reply,
            // boxed as an Integer for createRObjectReturn's cast.
            final int rid = server.putObject(ret);
            action = ACTION_RETURN_RID;
            ret = Integer.valueOf(rid);
         } catch (final Exception ex) {
            if (trace != null) {
               trace.logMessage(0, ex + " constructing " + className);
            }
            ret2 = createDetailedException(ex);
         }
      }

      else {
         if (trace != null) {
            trace.logMessage(0, "Illegal class name: " + className);
         }
         // A class rejected by isClassAllowed gets a plain EX_OPERATION_FAILED with no server
         // message or stack trace.
         ret2 = new DirectoryException("EX_OPERATION_FAILED");
      }

      if (action == ACTION_RETURN_EXCEPTION) {
         rets[0] = ret2;
      } else {
         rets[0] = ret;
      }
      final CommonMsg returnMsg = new CommonMsg(action, NO_RID, null, rets);
      returnMsg.send(out);
   }

   /**
    * Builds a generic EX_OPERATION_FAILED exception that carries the cause's message and full
    * stack trace as text; the client's trace prints them when the exception reports server info
    * included, and the cause object itself is not sent.
    */
   private static DirectoryException createDetailedException(final Throwable ex) throws IOException {
      // log exception server-side as well
      ex.printStackTrace();

      final DirectoryException ret2 = new DirectoryException("EX_OPERATION_FAILED");
      ret2.setServerMessage(ex.getMessage());
      final StringWriter sw = new StringWriter();
      ex.printStackTrace(new PrintWriter(sw));
      ret2.setServerStackTrace(sw.toString());
      return ret2;
   }

   static void serverDestroyObject1(@SuppressWarnings("unused") final ObjectInputStream in, final CommonMsg msg, final ServerIntf server)
      throws IOException {
      ClientConfigTrace trace = null;

      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "serverDestroyObject1");
      }
      final int rid = msg.getI2();
      // No reply message is sent, matching destroyRObject, which does not wait for one.
      server.removeObject(rid);
   }

   static void serverOneShot(@SuppressWarnings("unused") final ObjectInputStream in, final ObjectOutputStream out, final CommonMsg msg,
      final ServerIntf server) throws IOException {
      ClientConfigTrace trace = null;

      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "serverOneShot");
      }

      Object ret = null;
      DirectoryException ret2 = null;
      final Object[] rets = new Object[1];

      final String className = msg.getS1();
      @SuppressWarnings("unused")
      final Object[] classParms = msg.getObjs1();
      final String methodName = msg.getS2();
      final Object[] params = msg.getObjs2();
      if (trace != null) {
         trace.logMessage(1, "className = " + className);
      }

      // A rejected class is answered at once with an exception reply, and the method returns
      // before any class loading.
      if (!server.isClassAllowed(className)) {
         if (trace != null) {
            trace.logMessage(0, "Illegal class name: " + className);
         }
         rets[0] = new DirectoryException("EX_OPERATION_FAILED");
         final CommonMsg returnMsg = new CommonMsg(ACTION_RETURN_EXCEPTION, NO_RID, null, rets);
         returnMsg.send(out);
         return;
      }

      // invoke constructor
      try {
         // A fresh instance is built for this one call and never registered, so it has no RID and
         // is dropped after the method runs.
         ret = Class.forName(className).getConstructor().newInstance();
      } catch (final Exception ex) {
         // log exception server-side as well
         ret2 = createDetailedException(ex);
         rets[0] = ret2;
         final CommonMsg returnMsg = new CommonMsg(ACTION_RETURN_EXCEPTION, NO_RID, null, rets);
         returnMsg.send(out);
         return;
      }
      // Looked up by the requested class name, while serverInvokeMethod1 uses the object's runtime
      // class name; here both name the same class.
      final Method m = server.getMethod(className, methodName);

      serverInvokeMethod(out, m, trace, ret, params);
   }

   /**
    * Maps each public method name, inherited ones included, to its Method, but only for methods
    * whose declaring class name starts with the class's package name; for class a.b.C the prefix
    * is a.b, so methods from java.lang.Object are left out. Two published methods with the same
    * name, such as overloads, throw an Error, since the table holds one entry per name.
    */
   @SuppressWarnings("unchecked")
   static Hashtable publishMethods(final Class clazz) {
      Method[] methods = null;
      Hashtable ht = null;
      methods = clazz.getMethods();
      ht = new Hashtable(methods.length);
      final String packageName = getPackageName(clazz.getName());
      for (int i = 0; i < methods.length; i++) {
         if (methods[i].getDeclaringClass().getName().startsWith(packageName)) {
            if (ht.containsKey(methods[i].getName())) {
               System.out.println("*** Remote.Common.publishMethods: Duplicate method: " + methods[i].getName());
               throw new Error("Duplicate method: " + methods[i].getName() + " not allowed!");
            }

            ht.put(methods[i].getName(), methods[i]);
         }
      }
      return ht;
   }

   /**
    * Returns the text before the last dot, e.g. a.b for a.b.C, or null when the name has no dot.
    */
   private static String getPackageName(final String name) {
      final int x = name.lastIndexOf('.');
      if (x == -1) {
         return null;
      }
      return name.substring(0, x);
   }

   public static ObjectInputStream setupInputStream(final InputStream is) throws IOException {
      final BufferedInputStream bis;
      final ObjectInputStream in;

      // don't add a buffered stream in debug mode
      if (!STREAM_DEBUG) {
         // With STREAM_DEBUG false, reads go through a buffer of STREAM_BUF_SIZE (4096) bytes.
         bis = new BufferedInputStream(is, STREAM_BUF_SIZE);
         in = new RObjectInputStream(bis);
      } else {
         in = new RObjectInputStream(is);
      }

      return in;
   }

   public static ObjectOutputStream setupOutputStream(final OutputStream os) throws IOException {
      final BufferedOutputStream bos;
      final ObjectOutputStream out;

      // don't add a buffered stream in debug mode
      if (!STREAM_DEBUG) {
         bos = new BufferedOutputStream(os, STREAM_BUF_SIZE);
         out = new RObjectOutputStream(bos);
         // The ObjectOutputStream constructor writes the stream header into the buffer; flushing
         // it at once lets the peer's ObjectInputStream constructor, which blocks until it reads
         // that header, return.
         out.flush();
      } else {
         out = new RObjectOutputStream(os);
      }

      return out;
   }

}
