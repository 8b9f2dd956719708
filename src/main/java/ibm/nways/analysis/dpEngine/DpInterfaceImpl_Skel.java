/*
 * Receives remote calls for a DpInterfaceImpl object over Java RMI. It decodes each call's
 * arguments from the call's input stream, invokes the matching method on that object and writes
 * any return value back. dispatch first settles an operation number and then switches on it. When
 * the caller sends a negative number, the number comes from a per-method hash lookup; otherwise
 * dispatch checks a single interface hash. Each branch reads its arguments in a fixed order,
 * releases the input stream before the server method runs, and opens the result stream as a
 * successful return. The operations table lists the same methods in the same order as the switch
 * cases, and getOperations hands out a copy of it.
 */
package ibm.nways.analysis.dpEngine;

import ibm.nways.analysis.dpCommon.NotifyObject;
import ibm.nways.analysis.dpCommon.PollingObjectDefinition;
import ibm.nways.analysis.dpCommon.PollingObjectInstance;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.InetAddress;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Vector;

/**
 * Skeleton the RMI runtime calls on the server side. It holds only the two static tables, and
 * dispatch keeps all per-call data in local variables.
 */
public final class DpInterfaceImpl_Skel implements Skeleton {
   
   /**
    * Method descriptors indexed by operation number: position N describes the method that case N
    * of dispatch invokes. For example, index 3 is the Vector-and-boolean form of
    * addPollingObjectInstances. Reordering or inserting entries without renumbering the switch
    * would pair numbers with the wrong methods.
    */
   private static final Operation[] operations = { 
      new Operation("boolean addPollingObjectDefinition(ibm.nways.analysis.dpCommon.PollingObjectDefinition)"), 
      new Operation("boolean addPollingObjectDefinitions(java.util.Vector)"), 
      new Operation("boolean addPollingObjectInstances(java.util.Vector)"), 
      new Operation("boolean addPollingObjectInstances(java.util.Vector, boolean)"), 
      new Operation("boolean addScheduleToPollingObjectInstance(ibm.nways.analysis.dpCommon.PollingObjectInstance, ibm.nways.analysis.dpEngine.Daily, int)"), 
      new Operation("boolean addScheduleToPollingObjectInstance(ibm.nways.analysis.dpCommon.PollingObjectInstance, ibm.nways.analysis.dpEngine.Weekly, int)"), 
      new Operation("boolean clearPollingObjectInstanceData(ibm.nways.analysis.dpCommon.PollingObjectInstance, long)"), 
      new Operation("void dumpDpInterface()"), 
      new Operation("ibm.nways.analysis.dpEngine.DpeConfig getDpeConfig()"), 
      new Operation("ibm.nways.analysis.dpEngine.DpeStats getDpeStats()"), 
      new Operation("java.net.InetAddress getHostname()"), 
      new Operation("ibm.nways.analysis.dpCommon.PollingObjectInstance getPollingObjectInstance(ibm.nways.analysis.dpCommon.PollingObjectInstance)"), 
      new Operation("ibm.nways.analysis.dpCommon.PollingObjectInstance getPollingObjectInstance(ibm.nways.analysis.dpCommon.PollingObjectInstance, long)"), 
      new Operation("ibm.nways.analysis.dpCommon.PollingObjectInstance getPollingObjectInstance(ibm.nways.analysis.dpCommon.PollingObjectInstance, java.util.Vector, long)"), 
      new Operation("java.util.Vector getPollingObjectInstance(java.util.Vector, java.util.Vector, long)"), 
      new Operation("java.util.Vector getPollingObjectInstanceIndices(ibm.nways.analysis.dpCommon.PollingObjectInstance)"), 
      new Operation("int getPort()"), 
      new Operation("boolean modifyPollingObjectDefinition(java.lang.String, ibm.nways.analysis.dpCommon.NotifyObject)"), 
      new Operation("boolean modifyPollingObjectInstance(ibm.nways.analysis.dpCommon.PollingObjectInstance, ibm.nways.analysis.dpCommon.NotifyObject)"), 
      new Operation("java.util.Vector queryPollingObjectDefinitions()"), 
      new Operation("boolean removePollingObjectDefinition(java.util.Vector)"), 
      new Operation("boolean removePollingObjectInstances(java.util.Vector)"), 
      new Operation("void setAutoThresholdLevel(java.lang.String, java.lang.String, ibm.nways.analysis.dpCommon.NotifyObject, float)"), 
      new Operation("boolean setDay(int, ibm.nways.analysis.dpEngine.Daily)"), 
      new Operation("void setDpeConfig(ibm.nways.analysis.dpEngine.DpeConfig)"), 
      new Operation("boolean setDpeSchedule(ibm.nways.analysis.dpEngine.Daily, int)"), 
      new Operation("boolean setDpeSchedule(ibm.nways.analysis.dpEngine.Weekly, int)"), 
      new Operation("void setHistorySize(int)"), 
      new Operation("void setHistoryThreshold(float)"), 
      new Operation("boolean setInterval(ibm.nways.analysis.dpEngine.Interval)"), 
      new Operation("void setMaxConsecutiveFailures(int)"), 
      new Operation("void setMaxTimeBetweenSaves(int)"), 
      new Operation("void setMinTimeBetweenSaves(int)"), 
      new Operation("void setNotifyListSize(int)"), 
      new Operation("void setValidSampleInterval(int)"), 
      new Operation("void shutdownDPE()"), 
      new Operation("void toggleTrace()")
   };
   
   /**
    * Value a caller must send alongside a non-negative operation number; any other value makes
    * dispatch reject the call before the server object is touched.
    */
   private static final long interfaceHash = -5257306463558771953L;

   /**
    * Entry point for every incoming call. obj is the exported server, theCall carries the
    * marshalled arguments and receives the result, and opnum and hash together identify the
    * method. Exceptions thrown by the server method leave dispatch unchanged, because no branch
    * catches them. Only stream failures are wrapped as UnmarshalException or MarshalException.
    */
   public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash)
      throws Exception
   {
      // A negative opnum means the caller identifies the method by a per-method hash rather than
      // by position, so that hash alone is translated into an index of the operations table.
      if (opnum < 0) {
	 // Each hash below maps to exactly one index. For example, a call arriving with a negative
	 // opnum and this first hash is treated as operation 0, addPollingObjectDefinition, and
	 // continues into case 0 exactly as if 0 had been sent.
	 if (hash == 7079916957269962893L) {
	    opnum = 0;
	 } else if (hash == 3405174794865604957L) {
	    opnum = 1;
	 } else if (hash == 6482783919653906481L) {
	    opnum = 2;
	 } else if (hash == 3647056510466446345L) {
	    opnum = 3;
	 } else if (hash == 9167976999651640301L) {
	    // The Daily and Weekly overloads of addScheduleToPollingObjectInstance get separate hashes
	    // and separate indices, 4 and 5, because they share a name but read different argument
	    // classes.
	    opnum = 4;
	 } else if (hash == -1038102844847640120L) {
	    opnum = 5;
	 } else if (hash == -3981823507702014657L) {
	    opnum = 6;
	 } else if (hash == -2581800465412113249L) {
	    opnum = 7;
	 } else if (hash == -3819955265577040036L) {
	    opnum = 8;
	 } else if (hash == -4641817044430934194L) {
	    opnum = 9;
	 } else if (hash == -530761440875533595L) {
	    opnum = 10;
	 } else if (hash == -617673788080127216L) {
	    // Indices 11 through 14 are four overloads of getPollingObjectInstance; the hash, not the
	    // name, decides which argument list the chosen case reads.
	    opnum = 11;
	 } else if (hash == 8744470644334316038L) {
	    opnum = 12;
	 } else if (hash == -8597848683177251599L) {
	    opnum = 13;
	 } else if (hash == -508258636044093056L) {
	    opnum = 14;
	 } else if (hash == 5813206382844033890L) {
	    opnum = 15;
	 } else if (hash == -3104689063901708417L) {
	    opnum = 16;
	 } else if (hash == 8832232217516692086L) {
	    opnum = 17;
	 } else if (hash == 937935826194420131L) {
	    opnum = 18;
	 } else if (hash == 7718662526217864705L) {
	    opnum = 19;
	 } else if (hash == 3560824672712693650L) {
	    opnum = 20;
	 } else if (hash == -8560667956345857823L) {
	    opnum = 21;
	 } else if (hash == 8561853742278539748L) {
	    opnum = 22;
	 } else if (hash == -5822505330004455687L) {
	    opnum = 23;
	 } else if (hash == -5367659748674812021L) {
	    opnum = 24;
	 } else if (hash == 2182838779341184788L) {
	    opnum = 25;
	 } else if (hash == 7881105692859912545L) {
	    opnum = 26;
	 } else if (hash == 1925841482385413060L) {
	    opnum = 27;
	 } else if (hash == -1259967621932437519L) {
	    opnum = 28;
	 } else if (hash == 6673949582379802493L) {
	    opnum = 29;
	 } else if (hash == 1901513848836170689L) {
	    opnum = 30;
	 } else if (hash == 5931057974624080200L) {
	    opnum = 31;
	 } else if (hash == -7366604495892381757L) {
	    opnum = 32;
	 } else if (hash == -5601294945197748605L) {
	    opnum = 33;
	 } else if (hash == 8706189706323769053L) {
	    opnum = 34;
	 } else if (hash == 7107002187532367564L) {
	    opnum = 35;
	 } else if (hash == 7519289679054394329L) {
	    opnum = 36;
	 } else {
	    // An unknown hash ends the call here with UnmarshalException, so the server object is
	    // never cast or invoked.
	    throw new UnmarshalException("invalid method hash");
	 }
      } else {
	 // With an explicit operation number only the interface-wide hash is checked. A mismatch means
	 // caller and skeleton disagree on the method list, so the position cannot be relied on and
	 // the call is refused with SkeletonMismatchException.
	 if (hash != interfaceHash)
	    throw new SkeletonMismatchException("interface hash mismatch");
      }
      
      // obj must be a DpInterfaceImpl; any other Remote fails this cast with ClassCastException
      // before any method runs.
      DpInterfaceImpl server = (DpInterfaceImpl)obj;
      // By this point opnum is non-negative; a value above 36 reaches the default branch.
      switch (opnum) {
      // Each argument-taking case follows the same three steps. It reads the arguments inside a
      // try whose finally releases the input stream, calls the server, then writes the result.
      // Releasing in finally hands the stream back even when decoding throws.
      case 0: // addPollingObjectDefinition(PollingObjectDefinition)
      {
	 PollingObjectDefinition $param_PollingObjectDefinition_1;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    // readObject returns whatever class was serialized. If it is not a
	    // PollingObjectDefinition, the cast throws ClassCastException, which neither catch clause
	    // handles, so it leaves dispatch without being wrapped.
	    $param_PollingObjectDefinition_1
	       = (PollingObjectDefinition)in.readObject();
	 } catch (java.io.IOException e) {
	    // An IOException from a truncated or corrupt stream becomes UnmarshalException with the
	    // original as its cause, so the caller sees an argument-decoding failure.
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    // ClassNotFoundException arises when the serialized argument names a class this side
	    // cannot load; it is reported the same way as an I/O failure.
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 // The server call runs after the input stream is released and outside any try, so its own
	 // exceptions are not rewrapped here.
	 boolean $result = server.addPollingObjectDefinition($param_PollingObjectDefinition_1);
	 try {
	    // Passing true marks the reply as a normal return. The boolean result is then written as a
	    // primitive, so the caller must read it with readBoolean.
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeBoolean($result);
	 } catch (java.io.IOException e) {
	    // A failure while writing the reply becomes MarshalException, which keeps it distinct from
	    // argument-decoding errors.
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      // Receives the whole batch as one serialized Vector. Only the top-level object is checked to
      // be a Vector; its elements are not examined here.
      case 1: // addPollingObjectDefinitions(Vector)
      {
	 java.util.Vector $param_Vector_1;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_Vector_1 = (java.util.Vector)in.readObject();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 boolean $result = server.addPollingObjectDefinitions($param_Vector_1);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeBoolean($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      // Same single-Vector shape as case 1 but routed to addPollingObjectInstances; case 3 is the
      // overload that adds a boolean.
      case 2: // addPollingObjectInstances(Vector)
      {
	 java.util.Vector $param_Vector_1;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_Vector_1 = (java.util.Vector)in.readObject();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 boolean $result = server.addPollingObjectInstances($param_Vector_1);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeBoolean($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 3: // addPollingObjectInstances(Vector, boolean)
      {
	 java.util.Vector $param_Vector_1;
	 boolean $param_boolean_2;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    // Object then primitive: the Vector is read before the boolean because the arguments
	    // arrive in declared parameter order, and swapping the reads would misinterpret the
	    // stream.
	    $param_Vector_1 = (java.util.Vector)in.readObject();
	    $param_boolean_2 = in.readBoolean();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 boolean $result = server.addPollingObjectInstances($param_Vector_1,
						      $param_boolean_2);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeBoolean($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      // The Daily and Weekly overloads differ only in the second argument's class; the cast on
      // that object is what holds the call to the overload opnum selected.
      case 4: // addScheduleToPollingObjectInstance(PollingObjectInstance, Daily, int)
      {
	 PollingObjectInstance $param_PollingObjectInstance_1;
	 Daily $param_Daily_2;
	 int $param_int_3;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_PollingObjectInstance_1
	       = (PollingObjectInstance)in.readObject();
	    $param_Daily_2 = (Daily)in.readObject();
	    // The trailing int is read as a raw primitive, so it carries no class information and
	    // cannot fail with ClassNotFoundException.
	    $param_int_3 = in.readInt();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 boolean $result
	    = server.addScheduleToPollingObjectInstance($param_PollingObjectInstance_1,
							$param_Daily_2,
							$param_int_3);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeBoolean($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      // Mirrors case 4 with a Weekly schedule; a Daily object arriving here fails the cast with
      // ClassCastException.
      case 5: // addScheduleToPollingObjectInstance(PollingObjectInstance, Weekly, int)
      {
	 PollingObjectInstance $param_PollingObjectInstance_1;
	 Weekly $param_Weekly_2;
	 int $param_int_3;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_PollingObjectInstance_1
	       = (PollingObjectInstance)in.readObject();
	    $param_Weekly_2 = (Weekly)in.readObject();
	    $param_int_3 = in.readInt();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 boolean $result
	    = server.addScheduleToPollingObjectInstance($param_PollingObjectInstance_1,
							$param_Weekly_2,
							$param_int_3);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeBoolean($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 6: // clearPollingObjectInstanceData(PollingObjectInstance, long)
      {
	 PollingObjectInstance $param_PollingObjectInstance_1;
	 long $param_long_2;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_PollingObjectInstance_1
	       = (PollingObjectInstance)in.readObject();
	    // readLong consumes eight bytes after the instance object, and the value is passed to the
	    // server unchanged.
	    $param_long_2 = in.readLong();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 boolean $result
	    = server.clearPollingObjectInstanceData($param_PollingObjectInstance_1,
						    $param_long_2);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeBoolean($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      // Methods without parameters release the input stream immediately, since nothing in it needs
      // decoding.
      case 7: // dumpDpInterface()
      {
	 theCall.releaseInputStream();
	 server.dumpDpInterface();
	 try {
	    // The result stream is still opened for void methods: getResultStream(true) records a
	    // normal return even though no value is written after it.
	    ObjectOutput out = theCall.getResultStream(true);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 8: // getDpeConfig()
      {
	 theCall.releaseInputStream();
	 // Object results are written with writeObject, so a null result is sent as null, and a
	 // non-null result must be serializable for the write to succeed.
	 DpeConfig $result = server.getDpeConfig();
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeObject($result);
	 } catch (java.io.IOException e) {
	    // A NotSerializableException during writeObject is an IOException, so it reaches the
	    // caller as MarshalException.
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 9: // getDpeStats()
      {
	 theCall.releaseInputStream();
	 DpeStats $result = server.getDpeStats();
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeObject($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 10: // getHostname()
      {
	 theCall.releaseInputStream();
	 // The InetAddress from the server is sent back as an ordinary serialized object.
	 InetAddress $result = server.getHostname();
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeObject($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      // First of four getPollingObjectInstance overloads; it takes one PollingObjectInstance and
      // returns one, written with writeObject.
      case 11: // getPollingObjectInstance(PollingObjectInstance)
      {
	 PollingObjectInstance $param_PollingObjectInstance_1;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_PollingObjectInstance_1
	       = (PollingObjectInstance)in.readObject();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 PollingObjectInstance $result
	    = server.getPollingObjectInstance($param_PollingObjectInstance_1);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeObject($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      // Adds a long after the instance, so the stream must hold the object first and the
      // eight-byte long second.
      case 12: // getPollingObjectInstance(PollingObjectInstance, long)
      {
	 PollingObjectInstance $param_PollingObjectInstance_1;
	 long $param_long_2;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_PollingObjectInstance_1
	       = (PollingObjectInstance)in.readObject();
	    $param_long_2 = in.readLong();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 PollingObjectInstance $result
	    = server.getPollingObjectInstance($param_PollingObjectInstance_1,
									  $param_long_2);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeObject($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      // All three arguments, object, object, then long, are read before any server call, so a
      // failure on the last read still leaves the server untouched.
      case 13: // getPollingObjectInstance(PollingObjectInstance, Vector, long)
      {
	 PollingObjectInstance $param_PollingObjectInstance_1;
	 java.util.Vector $param_Vector_2;
	 long $param_long_3;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_PollingObjectInstance_1
	       = (PollingObjectInstance)in.readObject();
	    $param_Vector_2 = (java.util.Vector)in.readObject();
	    $param_long_3 = in.readLong();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 PollingObjectInstance $result
	    = server.getPollingObjectInstance($param_PollingObjectInstance_1,
									  $param_Vector_2,
									  $param_long_3);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeObject($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 14: // getPollingObjectInstance(Vector, Vector, long)
      {
	 java.util.Vector $param_Vector_1;
	 java.util.Vector $param_Vector_2;
	 long $param_long_3;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_Vector_1 = (java.util.Vector)in.readObject();
	    $param_Vector_2 = (java.util.Vector)in.readObject();
	    $param_long_3 = in.readLong();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 // This overload returns a Vector rather than a single instance, and the whole collection is
	 // serialized as one object.
	 Vector $result = server.getPollingObjectInstance($param_Vector_1,
									  $param_Vector_2,
									  $param_long_3);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeObject($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 15: // getPollingObjectInstanceIndices(PollingObjectInstance)
      {
	 PollingObjectInstance $param_PollingObjectInstance_1;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_PollingObjectInstance_1
	       = (PollingObjectInstance)in.readObject();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 Vector $result = server.getPollingObjectInstanceIndices($param_PollingObjectInstance_1);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeObject($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 16: // getPort()
      {
	 theCall.releaseInputStream();
	 int $result = server.getPort();
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    // The port is written with writeInt as four raw bytes, not as an Integer object.
	    out.writeInt($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      // Reads a String and a NotifyObject as two successive objects. A null from readObject
      // survives the casts and is passed to the server as null.
      case 17: // modifyPollingObjectDefinition(String, NotifyObject)
      {
	 String $param_String_1;
	 NotifyObject $param_NotifyObject_2;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_String_1 = (String)in.readObject();
	    $param_NotifyObject_2 = (NotifyObject)in.readObject();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 boolean $result = server.modifyPollingObjectDefinition($param_String_1,
							$param_NotifyObject_2);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeBoolean($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 18: // modifyPollingObjectInstance(PollingObjectInstance, NotifyObject)
      {
	 PollingObjectInstance $param_PollingObjectInstance_1;
	 NotifyObject $param_NotifyObject_2;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_PollingObjectInstance_1
	       = (PollingObjectInstance)in.readObject();
	    $param_NotifyObject_2 = (NotifyObject)in.readObject();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 boolean $result
	    = server.modifyPollingObjectInstance($param_PollingObjectInstance_1,
						 $param_NotifyObject_2);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeBoolean($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      // No-argument query whose Vector result is serialized as one object, elements included.
      case 19: // queryPollingObjectDefinitions()
      {
	 theCall.releaseInputStream();
	 Vector $result = server.queryPollingObjectDefinitions();
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeObject($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      // Takes a single Vector argument and writes back a boolean, the same shape as
      // removePollingObjectInstances in case 21.
      case 20: // removePollingObjectDefinition(Vector)
      {
	 java.util.Vector $param_Vector_1;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_Vector_1 = (java.util.Vector)in.readObject();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 boolean $result
	    = server.removePollingObjectDefinition($param_Vector_1);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeBoolean($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 21: // removePollingObjectInstances(Vector)
      {
	 java.util.Vector $param_Vector_1;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_Vector_1 = (java.util.Vector)in.readObject();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 boolean $result
	    = server.removePollingObjectInstances($param_Vector_1);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeBoolean($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      // Reads four arguments in declared order: two Strings, a NotifyObject, then a float via
      // readFloat. The server method is void, so only the normal-return header goes back.
      case 22: // setAutoThresholdLevel(String, String, NotifyObject, float)
      {
	 String $param_String_1;
	 String $param_String_2;
	 NotifyObject $param_NotifyObject_3;
	 float $param_float_4;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_String_1 = (String)in.readObject();
	    $param_String_2 = (String)in.readObject();
	    $param_NotifyObject_3 = (NotifyObject)in.readObject();
	    $param_float_4 = in.readFloat();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 server.setAutoThresholdLevel($param_String_1, $param_String_2,
				      $param_NotifyObject_3, $param_float_4);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 23: // setDay(int, Daily)
      {
	 int $param_int_1;
	 Daily $param_Daily_2;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    // Here the primitive comes first: the int is read before the Daily object, the reverse of
	    // setDpeSchedule in case 25.
	    $param_int_1 = in.readInt();
	    $param_Daily_2 = (Daily)in.readObject();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 boolean $result = server.setDay($param_int_1, $param_Daily_2);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeBoolean($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      // Accepts the same DpeConfig class that case 8 returns; the server method is void, so no
      // value follows the reply header.
      case 24: // setDpeConfig(DpeConfig)
      {
	 DpeConfig $param_DpeConfig_1;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_DpeConfig_1 = (DpeConfig)in.readObject();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 server.setDpeConfig($param_DpeConfig_1);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 25: // setDpeSchedule(Daily, int)
      {
	 Daily $param_Daily_1;
	 int $param_int_2;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    // Both setDpeSchedule overloads take the schedule object first and the int second, and
	    // they differ only in the class cast on the object.
	    $param_Daily_1 = (Daily)in.readObject();
	    $param_int_2 = in.readInt();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 boolean $result = server.setDpeSchedule($param_Daily_1, $param_int_2);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeBoolean($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 26: // setDpeSchedule(Weekly, int)
      {
	 Weekly $param_Weekly_1;
	 int $param_int_2;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_Weekly_1 = (Weekly)in.readObject();
	    $param_int_2 = in.readInt();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 boolean $result = server.setDpeSchedule($param_Weekly_1, $param_int_2);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeBoolean($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 27: // setHistorySize(int)
      {
	 int $param_int_1;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_int_1 = in.readInt();
	 } catch (java.io.IOException e) {
	    // Only IOException is caught because readInt never loads classes, so
	    // ClassNotFoundException cannot arise in these primitive-only cases.
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 server.setHistorySize($param_int_1);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 28: // setHistoryThreshold(float)
      {
	 float $param_float_1;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    // readFloat reads four bytes as an IEEE 754 float. No range check is made here, so NaN or
	    // infinite values reach the server as sent.
	    $param_float_1 = in.readFloat();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 server.setHistoryThreshold($param_float_1);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 29: // setInterval(Interval)
      {
	 Interval $param_Interval_1;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    // An Interval object is the sole argument, and the server's boolean is written back with
	    // writeBoolean.
	    $param_Interval_1 = (Interval)in.readObject();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } catch (java.lang.ClassNotFoundException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 boolean $result = server.setInterval($param_Interval_1);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	    out.writeBoolean($result);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      // Cases 30 through 34 share one shape: a single int read with readInt, a void server call
      // and an empty success reply. The int's range is left entirely to the server.
      case 30: // setMaxConsecutiveFailures(int)
      {
	 int $param_int_1;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_int_1 = in.readInt();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 server.setMaxConsecutiveFailures($param_int_1);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 31: // setMaxTimeBetweenSaves(int)
      {
	 int $param_int_1;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_int_1 = in.readInt();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 server.setMaxTimeBetweenSaves($param_int_1);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 32: // setMinTimeBetweenSaves(int)
      {
	 int $param_int_1;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_int_1 = in.readInt();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 server.setMinTimeBetweenSaves($param_int_1);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 33: // setNotifyListSize(int)
      {
	 int $param_int_1;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_int_1 = in.readInt();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 server.setNotifyListSize($param_int_1);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 34: // setValidSampleInterval(int)
      {
	 int $param_int_1;
	 try {
	    ObjectInput in = theCall.getInputStream();
	    $param_int_1 = in.readInt();
	 } catch (java.io.IOException e) {
	    throw new UnmarshalException("error unmarshalling arguments", e);
	 } finally {
	    theCall.releaseInputStream();
	 }
	 server.setValidSampleInterval($param_int_1);
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 35: // shutdownDPE()
      {
	 theCall.releaseInputStream();
	 // The server method runs before the reply is opened, so the normal-return header is written
	 // only after shutdownDPE has returned.
	 server.shutdownDPE();
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      case 36: // toggleTrace()
      {
	 theCall.releaseInputStream();
	 // Takes no arguments and returns nothing; the caller receives only the normal-return header
	 // once toggleTrace returns.
	 server.toggleTrace();
	 try {
	    ObjectOutput out = theCall.getResultStream(true);
	 } catch (java.io.IOException e) {
	    throw new MarshalException("error marshalling return", e);
	 }
	 break;
      }
      
      // Reached only for non-negative numbers outside 0 to 36, because the hash table assigns only
      // those; an unknown hash has already failed earlier.
      default:
	 throw new UnmarshalException("invalid method number");
      }
      
   }
   
   /**
    * Returns a copy so callers cannot replace entries in the shared static table. Array clone is
    * shallow, so the Operation objects themselves are the same instances.
    */
   public java.rmi.server.Operation[] getOperations()
   {
      try {
	 // Any Throwable here is passed through rethrow, so it propagates as thrown without being
	 // wrapped.
	 return (Operation[]) operations.clone();
      }
      catch (Throwable throwable) {
	 throw rethrow(throwable);
      }
   }
   
   /**
    * Throws t unchanged while the compiler treats it as a T. Because the type parameter is erased,
    * checked exceptions pass without being declared. Declaring a RuntimeException return lets
    * callers write throw rethrow(t), which marks the path as ended, though the method itself never
    * returns normally.
    */
   private static  <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T
   {
      throw (T) t;
   }

}
