/*
 * Receives calls for a RemoteInputHandleImpl on the server side. dispatch turns the incoming call
 * into an operation index, reads the arguments from the call's input stream and releases that
 * stream. It then calls the matching method on the target object and writes the result to the
 * call's result stream. Indices 0 to 8 follow the order of the operations table and of the case
 * labels. Array arguments are read through a deserialization filter that admits only byte arrays.
 */
package ibm.nways.nhm.file_server;

import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class RemoteInputHandleImpl_Skel implements Skeleton
  {
    /**
     * A method's position here is its operation number, so reordering the entries would send calls
     * to the wrong case in dispatch.
     */
    private static final Operation[] operations =
    {
      new Operation("int available()"),
      new Operation("void close()"),
      new Operation("void mark(int)"),
      new Operation("boolean markSupported()"),
      new Operation("int read()"),
      new Operation("int read(byte[])"),
      new Operation("int read(byte[], int, int)"),
      new Operation("void reset()"),
      new Operation("long skip(long)")
    };
    
    /**
     * Must equal the hash sent with index-based calls; any other value means the caller was built
     * against a different list of operations.
     */
    private static final long interfaceHash = -6489237502380500956L;

    /**
     * For array arguments, readObject may only create byte[]: any other class is rejected. Checks
     * that carry no class, and byte[] itself, go to the filter the stream already had, or stay
     * undecided when there was none. Only ObjectInputStream instances are changed; any other
     * ObjectInput is left alone.
     */
    private static void acceptOnlyByteArray(java.io.ObjectInput in)
    {
      if (in instanceof java.io.ObjectInputStream) {
        java.io.ObjectInputStream ois = (java.io.ObjectInputStream) in;
        final java.io.ObjectInputFilter previous = ois.getObjectInputFilter();
        try {
          // setObjectInputFilter can refuse with IllegalStateException; the catch then leaves the
          // stream with the filter it has and the byte[] restriction is not installed.
          ois.setObjectInputFilter(info -> {
            Class<?> cls = info.serialClass();
            if (cls != null && cls != byte[].class)
              return java.io.ObjectInputFilter.Status.REJECTED;
            return previous != null ? previous.checkInput(info)
                                    : java.io.ObjectInputFilter.Status.UNDECIDED;
          });
        } catch (IllegalStateException alreadySet) {
          // the stream keeps the filter it already has
        }
      }
    }

    public Operation[] getOperations()
    {
      try {
        // Hands out a copy, so a caller that changes entries cannot alter the table that the
        // operation numbers refer to.
        return (Operation[]) operations.clone();
      } catch (RuntimeException undeclared) {

      throw undeclared;

      }
    }
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash) throws Exception
    {
      // A negative opnum means the caller named the method by a per-method hash instead of an
      // index. Each known hash maps to one index in table order, e.g. the second constant becomes
      // 1 and reaches the close() case. An unknown hash ends the call with UnmarshalException.
      if (opnum < 0)
      {
        if (hash == (-2481797889266269180L)) {
          opnum = 0;
        } else if (hash == (-4742752445160157748L)) {
          opnum = 1;
        } else if (hash == (-3993559610097869507L)) {
          opnum = 2;
        } else if (hash == (-7089082702626677323L)) {
          opnum = 3;
        } else if (hash == (7185478378342678703L)) {
          opnum = 4;
        } else if (hash == (1774417168174130511L)) {
          opnum = 5;
        } else if (hash == (7587243480072713686L)) {
          opnum = 6;
        } else if (hash == (7419395615006395270L)) {
          opnum = 7;
        } else if (hash == (-6657565146902442675L)) {
          opnum = 8;
        } else {
          throw new UnmarshalException("invalid method hash");
        }
      }
      else
      {
        // With a non-negative index only the interface hash is checked, and a mismatch throws
        // before any argument is read.
        if (hash != interfaceHash)
          throw new SkeletonMismatchException("interface hash mismatch");
      }

      // Throws ClassCastException if the target is an object of another type.
      RemoteInputHandleImpl server = (RemoteInputHandleImpl) obj;
      switch (opnum)
      {
        
          case 0: // available()
      {
        // No-argument methods release the input stream at once, before the server method runs,
        // since nothing is read from it.
        call.releaseInputStream();
        int $result = server.available();
        try {
          // getResultStream(true) marks the reply as a normal return; if the server method throws,
          // this line is never reached.
          java.io.ObjectOutput out = call.getResultStream(true);
          out.writeInt($result);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling return", ex);
        }
        break;
      }
      
        
          case 1: // close()
      {
        call.releaseInputStream();
        server.close();
        try {
          // The result stream is opened even with nothing to write, so a void method still sends
          // the caller a normal-return reply.
          java.io.ObjectOutput out = call.getResultStream(true);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling return", ex);
        }
        break;
      }
      
        
          case 2: // mark(int)
      {
        int $param_int_1;
        // releaseInputStream sits in finally, so the stream is released whether reading the
        // argument succeeds or fails, and always before mark runs.
        try {
          java.io.ObjectInput in = call.getInputStream();
          $param_int_1 = in.readInt();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
        } finally {
          call.releaseInputStream();
        }
        server.mark($param_int_1);
        try {
          java.io.ObjectOutput out = call.getResultStream(true);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling return", ex);
        }
        break;
      }
      
        
          case 3: // markSupported()
      {
        call.releaseInputStream();
        boolean $result = server.markSupported();
        try {
          java.io.ObjectOutput out = call.getResultStream(true);
          out.writeBoolean($result);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling return", ex);
        }
        break;
      }
      
        
          case 4: // read()
      {
        call.releaseInputStream();
        int $result = server.read();
        try {
          java.io.ObjectOutput out = call.getResultStream(true);
          out.writeInt($result);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling return", ex);
        }
        break;
      }
      
        
          case 5: // read(byte[])
      {
        byte[] $param_arrayOf_byte_1;
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Installed before readObject so the filter is in place when the array is read.
          acceptOnlyByteArray(in);
          $param_arrayOf_byte_1 = (byte[]) in.readObject();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
        } finally {
          call.releaseInputStream();
        }
        int $result = server.read($param_arrayOf_byte_1);
        try {
          java.io.ObjectOutput out = call.getResultStream(true);
          out.writeInt($result);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling return", ex);
        }
        break;
      }
      
        
          case 6: // read(byte[], int, int)
      {
        byte[] $param_arrayOf_byte_1;
        int $param_int_2;
        int $param_int_3;
        try {
          java.io.ObjectInput in = call.getInputStream();
          acceptOnlyByteArray(in);
          $param_arrayOf_byte_1 = (byte[]) in.readObject();
          // Arguments are read in the order the stub writes them: array, then offset, then length.
          $param_int_2 = in.readInt();
          $param_int_3 = in.readInt();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
        } finally {
          call.releaseInputStream();
        }
        // The server reads into its own deserialized array; only the returned count is written
        // into the reply.
        int $result = server.read($param_arrayOf_byte_1, $param_int_2, $param_int_3);
        try {
          java.io.ObjectOutput out = call.getResultStream(true);
          out.writeInt($result);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling return", ex);
        }
        break;
      }
      
        
          case 7: // reset()
      {
        call.releaseInputStream();
        server.reset();
        try {
          java.io.ObjectOutput out = call.getResultStream(true);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling return", ex);
        }
        break;
      }
      
        
          case 8: // skip(long)
      {
        long $param_long_1;
        try {
          java.io.ObjectInput in = call.getInputStream();
          // Read as a full long, matching the stub's writeLong.
          $param_long_1 = in.readLong();
        } catch (java.io.IOException ex) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
        } finally {
          call.releaseInputStream();
        }
        long $result = server.skip($param_long_1);
        try {
          java.io.ObjectOutput out = call.getResultStream(true);
          out.writeLong($result);
        } catch (java.io.IOException ex) {
          throw new java.rmi.MarshalException("error marshalling return", ex);
        }
        break;
      }
      
    
        // Indices outside 0 to 8, including those no hash produced, end the call with
        // UnmarshalException.
        default:
          throw new UnmarshalException("invalid method number");
      }
    }
  }
