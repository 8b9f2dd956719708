/*
 * Receives remote calls for a JdmServerImpl under the older RMI skeleton protocol. dispatch turns
 * each incoming call into an operation index, either by matching a per-method hash or by accepting
 * the index directly after an interface hash check. It then reads that method's arguments from the
 * call's input stream, releases the stream, invokes the method on the server object and writes any
 * return value to the result stream. The position of each entry in operations is the case number
 * that handles it, so the array, the hash chain in dispatch and the switch must stay in the same
 * order.
 */
package ibm.nways.jdm;

/**
 * RMI skeleton that dispatches remote calls to a JdmServerImpl.
 *
 */
public final class JdmServerImpl_Skel implements java.rmi.server.Skeleton
{
   // Constructor

   public JdmServerImpl_Skel()
   {
   }
   /**
    * Signatures of the remote methods, sorted by name; the position of each entry is its operation
    * number, e.g. index 7 is getModelFor and is handled by case 7.
    */
   private static final java.rmi.server.Operation[] operations = {
      new java.rmi.server.Operation("void addWatcher(ibm.nways.jdm.RemoteWatcher)"),
      new java.rmi.server.Operation("int countWatchers()"),
      new java.rmi.server.Operation("void deleteWatcher(ibm.nways.jdm.RemoteWatcher)"),
      new java.rmi.server.Operation("void deleteWatchers()"),
      new java.rmi.server.Operation("java.util.Vector getInUseModels()"),
      new java.rmi.server.Operation("java.lang.String getLicenseMsg()"),
      new java.rmi.server.Operation("ibm.nways.jdm.license.LicenseStatus getLicenseStatus()"),
      new java.rmi.server.Operation("ibm.nways.jdm.RemoteModel getModelFor(java.lang.String, java.lang.String, ibm.nways.jdm.RemoteStatus)"),
      new java.rmi.server.Operation("long getTraceMask()"),
      new java.rmi.server.Operation("java.lang.String getVersion()"),
      new java.rmi.server.Operation("boolean hasChanged()"),
      new java.rmi.server.Operation("boolean hasValidLicense()"),
      new java.rmi.server.Operation("boolean isReady()"),
      new java.rmi.server.Operation("void notifyWatchers()"),
      new java.rmi.server.Operation("void notifyWatchers(java.lang.Object)"),
      new java.rmi.server.Operation("void setTraceMask(long)"),
      new java.rmi.server.Operation("void shutdown()"),
      new java.rmi.server.Operation("boolean status()")
   };
   /**
    * Compared with the hash sent by callers that pass a non-negative operation number; a different
    * value means the caller was built against a different set of remote methods.
    */
   private static final long interfaceHash = -2355088881382818830L;
   // getOperations returns an array of Operation objects
   // corresponding to the public methods of the remote object.

   public java.rmi.server.Operation[] getOperations() {
      
      // A copy is returned so callers cannot alter the shared static array.
      return (java.rmi.server.Operation[]) operations.clone();
   }
   // dispatch does all the work by calling on the server
   // given the remote object, a remote call object, the operation number 
   // and the interface hash.
   // If the call succeeds call the actual remote method on the 
   // server side object.
   
   public void dispatch(java.rmi.Remote re, java.rmi.server.RemoteCall call, int i, long l)
      throws Exception
   {
      // Index into operations chosen from i and l; every path below either sets it or throws.
      int op;
      // negative operation means we must unmarshal the operation
      // number and interface hash

      if (i<0)
      {
         // Each branch maps one method hash to its index in operations; the hashes are compared
         // one by one, so a call for status() passes through all eighteen comparisons.
         if (l == 1725855924123202552L)
         {
            op = 0;
         }
      else
         if (l == -7102622978059913273L)
         {
            op = 1;
         }
      else
         if (l == -4437316462808881822L)
         {
            op = 2;
         }
      else
         if (l == 9092498795628685687L)
         {
            op = 3;
         }
      else
         if (l == 4033774688703035025L)
         {
            op = 4;
         }
      else
         if (l == -7398059421294512049L)
         {
            op = 5;
         }
      else
         if (l == 7258760687984263869L)
         {
            op = 6;
         }
      else
         if (l == -1799474401365858633L)
         {
            op = 7;
         }
      else
         if (l == 2206074024670993598L)
         {
            op = 8;
         }
      else
         if (l == -8081107751519807347L)
         {
            op = 9;
         }
      else
         if (l == 2989615881702060358L)
         {
            op = 10;
         }
      else
         if (l == 1059751489444383410L)
         {
            op = 11;
         }
      else
         if (l == 5601281247722995301L)
         {
            op = 12;
         }
      else
         if (l == -415271422530020307L)
         {
            op = 13;
         }
      else
         if (l == 7039089270807314601L)
         {
            op = 14;
         }
      else
         if (l == 3828369954178180888L)
         {
            op = 15;
         }
      else
         if (l == -7207851917985848402L)
         {
            op = 16;
         }
      else
         if (l == -7234476169697930521L)
         {
            op = 17;
         }
      else
      {
         // A hash matching none of the methods is rejected before any argument is read or the
         // server is touched.
         throw new java.rmi.UnmarshalException("invalid method hash");
      }
      }
      else
      {
         // With a non-negative i the caller names the operation by number, which is accepted only
         // if its interface hash matches; otherwise a SkeletonMismatchException is thrown.
         if (l != interfaceHash)
            throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
         // The number is not range-checked here; a value above 17 reaches the default case of the
         // switch.
         op = i;
      }
      // The cast assumes the RMI runtime pairs this skeleton with a JdmServerImpl; any other
      // remote object raises ClassCastException.
      JdmServerImpl server = (JdmServerImpl) re;
      // Lets process the arguments and then call the 
      // corresponding method dispatching the information
      // formatted as an output stream
      // from the call object to the server object
      switch (op)
      {
         case 0:
         {
            RemoteWatcher watchra;
            // Arguments are read in the order the caller wrote them; IOException and
            // ClassNotFoundException are wrapped as UnmarshalException so the caller sees an
            // unmarshalling failure.
            try
            {
               java.io.ObjectInput in = call.getInputStream();
               Object obj = in.readObject();
               watchra = (RemoteWatcher) obj;
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
            }
         catch (java.lang.ClassNotFoundException exc)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
            }
         finally
            {
               // The input stream is released in finally, before the server method runs, whether
               // or not reading succeeded.
               call.releaseInputStream();
            }
            // Exceptions thrown by the server method propagate out of dispatch unchanged, so
            // nothing is written to the result stream.
            server.addWatcher(watchra);
            try
            {
               // getResultStream(true) marks a normal return; for void methods the stream is
               // opened but nothing is written to it.
               java.io.ObjectOutput result = call.getResultStream(true);
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.MarshalException("error marshalling return", exc);
            }
            break;
         }
      case 1:
         {
            // Even with no arguments, the input stream is released before the server method is
            // called.
            call.releaseInputStream();
            int i1 = server.countWatchers();
            try
            {
               java.io.ObjectOutput result = call.getResultStream(true);
               // Primitive results use the matching typed write, here writeInt for the watcher
               // count.
               result.writeInt(i1);
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.MarshalException("error marshalling return", exc);
            }
            break;
         }
      case 2:
         {
            RemoteWatcher watcher;
            try
            {
               java.io.ObjectInput in = call.getInputStream();
               Object obj = in.readObject();
               watcher = (RemoteWatcher) obj;
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
            }
         catch (java.lang.ClassNotFoundException exc)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
            }
         finally
            {
               call.releaseInputStream();
            }
            server.deleteWatcher(watcher);
            try
            {
               java.io.ObjectOutput result = call.getResultStream(true);
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.MarshalException("error marshalling return", exc);
            }
            break;
         }
      case 3:
         {
            call.releaseInputStream();
            server.deleteWatchers();
            try
            {
               java.io.ObjectOutput result = call.getResultStream(true);
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.MarshalException("error marshalling return", exc);
            }
            break;
         }
      case 4:
         {
            call.releaseInputStream();
            java.util.Vector v2 = server.getInUseModels();
            try
            {
               java.io.ObjectOutput result = call.getResultStream(true);
               // Object results, including the shared models Vector, are sent with writeObject, so
               // the caller receives a serialized copy of the Vector.
               result.writeObject(v2);
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.MarshalException("error marshalling return", exc);
            }
            break;
         }
      case 5:
         {
            call.releaseInputStream();
            String s1 = server.getLicenseMsg();
            try
            {
               java.io.ObjectOutput result = call.getResultStream(true);
               result.writeObject(s1);
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.MarshalException("error marshalling return", exc);
            }
            break;
         }
      case 6:
         {
            call.releaseInputStream();
            // getLicenseStatus returns null after a failed reservation, and writeObject then sends
            // null.
            ibm.nways.jdm.license.LicenseStatus licensestatus = server.getLicenseStatus();
            try
            {
               java.io.ObjectOutput result = call.getResultStream(true);
               result.writeObject(licensestatus);
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.MarshalException("error marshalling return", exc);
            }
            break;
         }
      case 7:
         {
            RemoteModel rm1;
            String s1 , s2;
            RemoteStatus rs1;
            try
            {
               // Three arguments are read in the order address, device type, status, matching the
               // parameters of getModelFor.
               java.io.ObjectInput in = call.getInputStream();
               Object obj = in.readObject();
               s1 = (String) obj;
               Object obj1 = in.readObject();
               s2 = (String) obj1;
               Object obj2 = in.readObject();
               rs1 = (RemoteStatus) obj2;
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
            }
         catch (java.lang.ClassNotFoundException exc)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
            }
         finally
            {
               call.releaseInputStream();
            }
            // A null result, e.g. when no valid license is held, is written back as null.
            rm1 = server.getModelFor(s1,s2, rs1);
            try
            {
               java.io.ObjectOutput result = call.getResultStream(true);
               result.writeObject(rm1);
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.MarshalException("error marshalling return", exc);
            }
            break;
         }
      case 8:
         {
            call.releaseInputStream();
            long l1 = server.getTraceMask();
            try
            {
               java.io.ObjectOutput result = call.getResultStream(true);
               // The trace mask travels as a primitive long.
               result.writeLong(l1);
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.MarshalException("error marshalling return", exc);
            }
            break;
         }
      case 9:
         {
            call.releaseInputStream();
            String s1 = server.getVersion();
            try
            {
               java.io.ObjectOutput result = call.getResultStream(true);
               result.writeObject(s1);
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.MarshalException("error marshalling return", exc);
            }
            break;
         }
      case 10:
         {
            call.releaseInputStream();
            // hasChanged is inherited from the watchable base class rather than declared in
            // JdmServerImpl.
            boolean b1 = server.hasChanged();
            try
            {
               java.io.ObjectOutput result = call.getResultStream(true);
               result.writeBoolean(b1);
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.MarshalException("error marshalling return", exc);
            }
            break;
         }
      case 11:
         {
            call.releaseInputStream();
            boolean b1 = server.hasValidLicense();
            try
            {
               java.io.ObjectOutput result = call.getResultStream(true);
               result.writeBoolean(b1);
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.MarshalException("error marshalling return", exc);
            }
            break;
         }
      case 12:
         {
            call.releaseInputStream();
            boolean b1 = server.isReady();
            try
            {
               java.io.ObjectOutput result = call.getResultStream(true);
               result.writeBoolean(b1);
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.MarshalException("error marshalling return", exc);
            }
            break;
         }
      case 13:
         {
            call.releaseInputStream();
            server.notifyWatchers();
            try
            {
               java.io.ObjectOutput result = call.getResultStream(true);
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.MarshalException("error marshalling return", exc);
            }
            break;
         }
      case 14:
         {
            Object object1;
            try
            {
               java.io.ObjectInput in = call.getInputStream();
               Object obj = in.readObject();
               // The argument may be any object readObject can restore, so the cast to Object
               // cannot fail.
               object1 = (Object) obj;
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
            }
         catch (java.lang.ClassNotFoundException exc)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
            }
         finally
            {
               call.releaseInputStream();
            }
            server.notifyWatchers(object1);
            try
            {
               java.io.ObjectOutput result = call.getResultStream(true);
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.MarshalException("error marshalling return", exc);
            }
            break;
         }
      case 15:
         {
            long l1;
            try
            {
               java.io.ObjectInput in = call.getInputStream();
               // The argument arrives as a primitive long, so only IOException can occur while
               // reading it.
               l1 = in.readLong();
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
            }
         finally
            {
               call.releaseInputStream();
            }
            server.setTraceMask(l1);
            try
            {
               java.io.ObjectOutput result = call.getResultStream(true);
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.MarshalException("error marshalling return", exc);
            }
            break;
         }
      case 16:
         {
            call.releaseInputStream();
            // shutdown ends the JVM with System.exit, so the result stream below is not reached
            // and the caller gets no normal reply.
            server.shutdown();
            try
            {
               java.io.ObjectOutput result = call.getResultStream(true);
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.MarshalException("error marshalling return", exc);
            }
            break;
         }
      case 17:
         {
            call.releaseInputStream();
            // status always returns true, so a completed call is itself the sign that the server
            // is running.
            boolean b1 = server.status();
            try
            {
               java.io.ObjectOutput result = call.getResultStream(true);
               result.writeBoolean(b1);
            }
         catch (java.io.IOException exc)
            {
               throw new java.rmi.MarshalException("error marshalling return", exc);
            }
            break;
         }
      default:
         // Reached when a non-negative operation number beyond the last case passed the interface
         // hash check.
         throw new java.rmi.UnmarshalException("invalid method number");
      }
   }
}
