/*
 * Dispatches remote calls to an OvObjectListHandler on the server side. dispatch turns the
 * incoming operation number or method hash into one of thirteen cases, reads that case's arguments
 * from the call's input stream, invokes the matching method on the target object, and writes any
 * return value to the result stream. Failures while reading arguments surface as
 * UnmarshalException and failures while writing results as MarshalException, while exceptions from
 * the target method itself propagate out of dispatch unchanged. getOperations exposes a copy of
 * the signature table, whose order matches the case numbers.
 */
package ibm.nways.jdm;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Vector;

/**
 * Skeleton that holds no per-call state, so one instance can serve every call; all call data lives
 * in locals of dispatch.
 */
public final class OvObjectListHandler_Skel implements Skeleton {
   /**
    * Entry i describes the method that dispatch runs for opnum i, e.g. index 4 is getDeviceByAddr,
    * which reads an int and then an Object.
    */
   private static final Operation[] operations = {new Operation("void addDevice(ibm.nways.jdm.Device)"), new Operation("boolean deregisterForOvListUpdates(ibm.nways.jdm.OvRemoteListListenerInterface)"), new Operation("java.util.Vector getAllDevices()"), new Operation("java.util.Vector getDbObjectList()"), new Operation("ibm.nways.jdm.Device getDeviceByAddr(int, java.lang.Object)"), new Operation("ibm.nways.jdm.Device getDeviceByKey(java.lang.String)"), new Operation("ibm.nways.jdm.Device getDeviceByName(java.lang.String)"), new Operation("java.util.Vector getDeviceByType(java.lang.Object)"), new Operation("java.lang.String getVersion()"), new Operation("boolean registerForOvListUpdates(ibm.nways.jdm.OvRemoteListListenerInterface)"), new Operation("void restartObjectList()"), new Operation("void startObjectList()"), new Operation("void stopObjectList()")};
   /**
    * Interface hash expected alongside a nonnegative opnum; dispatch compares against this same
    * literal value.
    */
   private static final long interfaceHash = -7628170847687582286L;

   /**
    * Expects obj to implement OvObjectListHandler and theCall to carry arguments written in the
    * signature's parameter order; exactly one result stream is requested on each successful path.
    */
   public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash) throws Exception {
      // A negative opnum means the caller named the method by its per-method hash rather than by
      // position, so the hash is translated into the case number here.
      if (opnum < 0) {
         if (hash == -1121138774897363210L) {
            opnum = 0;
         } else if (hash == -959665581908192960L) {
            opnum = 1;
         } else if (hash == 3317221449675537359L) {
            opnum = 2;
         } else if (hash == 2746486824469024118L) {
            opnum = 3;
         } else if (hash == 1114323096777704241L) {
            opnum = 4;
         } else if (hash == -8574638838539937906L) {
            opnum = 5;
         } else if (hash == -6416241726262845111L) {
            opnum = 6;
         } else if (hash == -2626699298481911459L) {
            opnum = 7;
         } else if (hash == -8081107751519807347L) {
            opnum = 8;
         } else if (hash == 2278139626633609145L) {
            opnum = 9;
         } else if (hash == 4375215720598068860L) {
            opnum = 10;
         } else if (hash == 4494009109103797924L) {
            opnum = 11;
         } else {
            // Last recognized hash; any other hash is rejected before any stream is touched, so
            // the target object is never invoked.
            if (hash != 8572027230122374309L) {
               throw new UnmarshalException("invalid method hash");
            }

            opnum = 12;
         }
      } else if (hash != -7628170847687582286L) {
         throw new SkeletonMismatchException("interface hash mismatch");
      }

      // A target of the wrong type fails here with ClassCastException before any argument is read.
      OvObjectListHandler server = (OvObjectListHandler)obj;
      // Declared outside the switch so cases can share them: cases 1 and 9 use listener, 5 and 6
      // use text, and 4 and 7 use param.
      Device device;
      OvRemoteListListenerInterface listener;
      String text;
      switch (opnum) {
         case 0:
            try {
               ObjectInput in = theCall.getInputStream();
               device = (Device)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               // Released in finally so the input side is closed whether or not unmarshalling
               // succeeded, and always before the server method runs.
               theCall.releaseInputStream();
            }

            // Exceptions from addDevice are not wrapped here, so they leave dispatch as thrown and
            // no result stream is opened.
            server.addDevice(device);

            try {
               // A void method still opens the result stream with true to report a normal return,
               // just without writing a value.
               theCall.getResultStream(true);
               return;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 1:
            try {
               ObjectInput in = theCall.getInputStream();
               listener = (OvRemoteListListenerInterface)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               theCall.releaseInputStream();
            }

            // The boolean result is written with writeBoolean as a primitive, not as a boxed
            // object.
            boolean deregistered = server.deregisterForOvListUpdates(listener);

            try {
               ObjectOutput out = theCall.getResultStream(true);
               out.writeBoolean(deregistered);
               return;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 2:
            // No-argument methods release the input stream without reading from it.
            theCall.releaseInputStream();
            Vector allDevices = server.getAllDevices();

            try {
               ObjectOutput out = theCall.getResultStream(true);
               // writeObject serializes the Vector together with its elements, so every element
               // must be serializable or a MarshalException results; a null Vector is written as
               // null.
               out.writeObject(allDevices);
               return;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 3:
            theCall.releaseInputStream();
            Vector dbObjectList = server.getDbObjectList();

            try {
               ObjectOutput out = theCall.getResultStream(true);
               out.writeObject(dbObjectList);
               return;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 4:
            int address;
            Object param;
            try {
               ObjectInput in = theCall.getInputStream();
               // Read order must match the signature in entry 4: the int address first, then the
               // Object parameter.
               address = in.readInt();
               param = in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               theCall.releaseInputStream();
            }

            Device deviceByAddr = server.getDeviceByAddr(address, param);

            try {
               ObjectOutput out = theCall.getResultStream(true);
               // A null device from the lookup is written as a null reference, so the caller
               // receives null.
               out.writeObject(deviceByAddr);
               return;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 5:
            try {
               ObjectInput in = theCall.getInputStream();
               // The cast throws ClassCastException if the first argument is not a String; that
               // exception is not converted into UnmarshalException.
               text = (String)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               theCall.releaseInputStream();
            }

            Device deviceByKey = server.getDeviceByKey(text);

            try {
               ObjectOutput out = theCall.getResultStream(true);
               out.writeObject(deviceByKey);
               return;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 6:
            try {
               ObjectInput in = theCall.getInputStream();
               text = (String)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               theCall.releaseInputStream();
            }

            Device deviceByName = server.getDeviceByName(text);

            try {
               ObjectOutput out = theCall.getResultStream(true);
               out.writeObject(deviceByName);
               return;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 7:
            try {
               ObjectInput in = theCall.getInputStream();
               param = in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               theCall.releaseInputStream();
            }

            // param is reused from the declaration in case 4; only the single Object argument is
            // read here.
            Vector devicesByType = server.getDeviceByType(param);

            try {
               ObjectOutput out = theCall.getResultStream(true);
               out.writeObject(devicesByType);
               return;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 8:
            theCall.releaseInputStream();
            String version = server.getVersion();

            try {
               ObjectOutput out = theCall.getResultStream(true);
               out.writeObject(version);
               return;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 9:
            try {
               ObjectInput in = theCall.getInputStream();
               listener = (OvRemoteListListenerInterface)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               theCall.releaseInputStream();
            }

            boolean registered = server.registerForOvListUpdates(listener);

            try {
               ObjectOutput out = theCall.getResultStream(true);
               out.writeBoolean(registered);
               return;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 10:
            theCall.releaseInputStream();
            // Invoked only after releasing the input stream; the three lifecycle calls in cases 10
            // to 12 share this shape and differ only in the method they call.
            server.restartObjectList();

            try {
               theCall.getResultStream(true);
               return;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 11:
            theCall.releaseInputStream();
            server.startObjectList();

            try {
               theCall.getResultStream(true);
               return;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 12:
            theCall.releaseInputStream();
            server.stopObjectList();

            try {
               theCall.getResultStream(true);
               return;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         default:
            // Reached when a nonnegative opnum arrives with the correct interface hash but falls
            // outside 0 to 12.
            throw new UnmarshalException("invalid method number");
      }
   }

   public Operation[] getOperations() {
      try {
         // Returns a shallow copy, so callers can replace array slots without altering the shared
         // static table; the Operation objects themselves are shared.
         return (Operation[])operations.clone();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * The unchecked cast to T lets any Throwable, checked ones included, escape without a throws
    * clause; the RuntimeException return type only allows the caller to write throw rethrow(x),
    * since the method never returns normally.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
      throw (T)x;
   }
}
