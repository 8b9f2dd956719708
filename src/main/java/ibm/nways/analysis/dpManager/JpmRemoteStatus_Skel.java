/*
 * Receives remote calls for a JpmRemoteStatus object and carries them out on the server side.
 * dispatch turns the incoming operation number or method hash into an index, reads that method's
 * arguments from the call's input stream, invokes the matching method on the target and writes any
 * return value to the result stream. The operations table lists the sixteen signatures in the same
 * order as the switch cases, and getOperations hands out a copy of it. Every case keeps one order:
 * read arguments, release input, call the implementation, open the result stream, then write the
 * result if there is one.
 */
package ibm.nways.analysis.dpManager;

import ibm.nways.jdm.I18NString;
import ibm.nways.jdm.RemoteWatcher;
import ibm.nways.jdm.StatusData;
import ibm.nways.jdm.StatusType;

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

/**
 * Holds no instance fields; everything dispatch needs comes from its arguments and the static
 * tables below.
 */
public final class JpmRemoteStatus_Skel
    implements Skeleton
{
    /**
     * An entry's position is its operation number. The hash mapping, the switch cases and their
     * comments all assume this order, so inserting or reordering an entry shifts every later
     * number out of step.
     */
    private static final java.rmi.server.Operation operations[] = {
        new Operation("void addWatcher(ibm.nways.jdm.RemoteWatcher)"),
        new Operation("ibm.nways.jdm.StatusType check()"),
        new Operation("int countWatchers()"),
        new Operation("void deleteWatcher(ibm.nways.jdm.RemoteWatcher)"),
        new Operation("void deleteWatchers()"),
        new Operation("ibm.nways.jdm.I18NString getExplanation()"),
        new Operation("ibm.nways.jdm.I18NString getName()"),
        new Operation("ibm.nways.jdm.StatusData getStatusData()"),
        new Operation("ibm.nways.jdm.StatusType getStatusType()"),
        new Operation("boolean hasChanged()"),
        new Operation("void notifyWatchers()"),
        new Operation("void notifyWatchers(java.lang.Object)"),
        new Operation("void setExplanation(ibm.nways.jdm.I18NString)"),
        new Operation("void setName(ibm.nways.jdm.I18NString)"),
        new Operation("void setStatusType(ibm.nways.jdm.StatusType, ibm.nways.jdm.I18NString)"),
        new Operation("void setStatusType(ibm.nways.jdm.StatusType, ibm.nways.jdm.I18NString, boolean)")
    };
    
    /**
     * Same value that dispatch compares the incoming hash against when the caller supplies a
     * non-negative operation number.
     */
    private static final long interfaceHash = 8972749939665949059L;
    
    /**
     * Any exception thrown by the JpmRemoteStatus implementation is not caught here and leaves
     * dispatch unchanged. Only stream failures are wrapped, as UnmarshalException for arguments or
     * MarshalException for results.
     */
    public void dispatch(Remote remote, RemoteCall call, int opnum, long hash)
        throws Exception
    {
        // A negative operation number means the caller named the method by a per-method hash
        // instead. Each known hash is mapped to an index into operations; for example, opnum -1
        // with hash 5741398505279456223L becomes opnum 1 and runs check().
        if (opnum < 0) {
            if (hash == 1725855924123202552L) {
                opnum = 0;
            } else if (hash == 5741398505279456223L) {
                opnum = 1;
            } else if (hash == -7102622978059913273L) {
                opnum = 2;
            } else if (hash == -4437316462808881822L) {
                opnum = 3;
            } else if (hash == 9092498795628685687L) {
                opnum = 4;
            } else if (hash == 2913834059210630022L) {
                opnum = 5;
            } else if (hash == -8647046077327217623L) {
                opnum = 6;
            } else if (hash == -8220995082365404093L) {
                opnum = 7;
            } else if (hash == -8315792618506651857L) {
                opnum = 8;
            } else if (hash == 2989615881702060358L) {
                opnum = 9;
            } else if (hash == -415271422530020307L) {
                opnum = 10;
            } else if (hash == 7039089270807314601L) {
                opnum = 11;
            } else if (hash == 6141220290846214203L) {
                opnum = 12;
            } else if (hash == 7623020475571005083L) {
                opnum = 13;
            } else if (hash == -6812369649323585950L) {
                opnum = 14;
            } else if (hash == 3467355809932843101L) {
                opnum = 15;
            } else {
                // An unrecognised hash is rejected before the target is cast or any argument is
                // read.
                throw new UnmarshalException("invalid method hash");
            }
        } else {
            // A non-negative operation number is used directly as the case index, but only after
            // the hash equals the interface constant. For example, opnum 14 with that hash reaches
            // the two-argument setStatusType, while any other hash raises
            // SkeletonMismatchException.
            if (hash != 8972749939665949059L)
                throw new SkeletonMismatchException("interface hash mismatch");
        }
        // The target must implement JpmRemoteStatus; anything else fails here with a
        // ClassCastException, before any stream is touched.
        JpmRemoteStatus jpmremotestatus = (JpmRemoteStatus)remote;
        switch (opnum) {
        // readObject may return null and a cast of null succeeds, so a null watcher reaches
        // addWatcher. An object of the wrong type throws ClassCastException, which neither catch
        // handles, so it leaves dispatch unwrapped; the finally block still releases the input.
        case 0: // addWatcher(RemoteWatcher)
            {
                RemoteWatcher watcher;
                try {
                    ObjectInput objectinput = call.getInputStream();
                    watcher = (RemoteWatcher)objectinput.readObject();
                }
                catch (IOException ioexception) {
                    throw new UnmarshalException("error unmarshalling arguments", ioexception);
                }
                catch (ClassNotFoundException classnotfoundexception) {
                    throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
                }
                finally {
                    // Runs whether reading succeeded or failed, so the input stream is released
                    // before the implementation runs or an error leaves the method.
                    call.releaseInputStream();
                }
                // Called only after every argument has been read. If it throws, the result stream
                // is never requested here.
                jpmremotestatus.addWatcher(watcher);
                
                try
                {
                    // Nothing is written for a void method, but requesting the result stream with
                    // true is the step that reports a normal return. Removing it would leave the
                    // caller with no success result for the call.
                    ObjectOutput objectoutput = call.getResultStream(true);
                }
                catch (IOException ioexception)
                {
                    throw new MarshalException("error marshalling return", ioexception);
                }
            }
            break;

        case 1: // check()
            {
                // With no arguments there is nothing to read, so the input is released at once,
                // before the implementation runs.
                call.releaseInputStream();
                StatusType statustype = jpmremotestatus.check();
                
                try
                {
                    ObjectOutput objectoutput = call.getResultStream(true);
                    
                    // The returned object is serialized with writeObject, so its class must be
                    // serializable; a null result is written as null.
                    objectoutput.writeObject(statustype);
                }
                catch (IOException ioexception)
                {
                    throw new MarshalException("error marshalling return", ioexception);
                }
            }
            break;

        case 2: // countWatchers()
            {
                call.releaseInputStream();
                int count = jpmremotestatus.countWatchers();
                
                try
                {
                    ObjectOutput objectoutput = call.getResultStream(true);
                    
                    // The count is written as a primitive int rather than as an object, so the
                    // reading side must use a matching readInt.
                    objectoutput.writeInt(count);
                }
                catch (IOException ioexception)
                {
                    throw new MarshalException("error marshalling return", ioexception);
                }
            }
            break;

        case 3: // deleteWatcher(RemoteWatcher)
            {
                RemoteWatcher watcher;
                try {
                    ObjectInput objectinput = call.getInputStream();
                    watcher = (RemoteWatcher)objectinput.readObject();
                }
                catch (IOException ioexception)
                {
                    throw new UnmarshalException("error unmarshalling arguments", ioexception);
                }
                catch (ClassNotFoundException classnotfoundexception)
                {
                    throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
                }
                finally
                {
                    call.releaseInputStream();
                }
                
                jpmremotestatus.deleteWatcher(watcher);
                
                try
                {
                    ObjectOutput objectoutput = call.getResultStream(true);
                }
                catch (IOException ioexception)
                {
                    throw new MarshalException("error marshalling return", ioexception);
                }
            }
            break;

        case 4: // deleteWatchers()
            {
                call.releaseInputStream();
                jpmremotestatus.deleteWatchers();
                
                try
                {
                    ObjectOutput objectoutput = call.getResultStream(true);
                }
                catch (IOException ioexception)
                {
                    throw new MarshalException("error marshalling return", ioexception);
                }
            }
            break;

        case 5: // getExplanation()
            {
                call.releaseInputStream();
                I18NString explanation = jpmremotestatus.getExplanation();
                
                try
                {
                    ObjectOutput objectoutput = call.getResultStream(true);
                    
                    // Same pattern as check(): serialize the returned value and let an IOException
                    // become a MarshalException.
                    objectoutput.writeObject(explanation);
                }
                catch (IOException ioexception)
                {
                    throw new MarshalException("error marshalling return", ioexception);
                }
            }
            break;

        case 6: // getName()
            {
                call.releaseInputStream();
                I18NString name = jpmremotestatus.getName();
                
                try
                {
                    ObjectOutput objectoutput = call.getResultStream(true);
                    
                    objectoutput.writeObject(name);
                }
                catch (IOException ioexception)
                {
                    throw new MarshalException("error marshalling return", ioexception);
                }
            }
            break;

        case 7: // getStatusData()
            {
                call.releaseInputStream();
                StatusData statusdata = jpmremotestatus.getStatusData();
                
                try
                {
                    ObjectOutput objectoutput = call.getResultStream(true);
                    
                    objectoutput.writeObject(statusdata);
                }
                catch (IOException ioexception)
                {
                    throw new MarshalException("error marshalling return", ioexception);
                }
            }
            break;

        case 8: // getStatusType()
            {
                call.releaseInputStream();
                StatusType statustype = jpmremotestatus.getStatusType();
                
                try
                {
                    ObjectOutput objectoutput = call.getResultStream(true);
                    
                    objectoutput.writeObject(statustype);
                }
                catch (IOException ioexception)
                {
                    throw new MarshalException("error marshalling return", ioexception);
                }
            }
            break;

        case 9: // hasChanged()
            {
                call.releaseInputStream();
                boolean changed = jpmremotestatus.hasChanged();
                
                try
                {
                    ObjectOutput objectoutput = call.getResultStream(true);
                    
                    // Written as a primitive boolean, mirroring the readBoolean used for incoming
                    // boolean arguments.
                    objectoutput.writeBoolean(changed);
                }
                catch (IOException ioexception)
                {
                    throw new MarshalException("error marshalling return", ioexception);
                }
            }
            break;

        case 10: // notifyWatchers()
            {
                call.releaseInputStream();
                // The no-argument overload and the Object overload share a name; the operation
                // number alone decides which of the two runs.
                jpmremotestatus.notifyWatchers();
                
                try
                {
                    ObjectOutput objectoutput = call.getResultStream(true);
                }
                catch (IOException ioexception)
                {
                    throw new MarshalException("error marshalling return", ioexception);
                }
            }
            break;

        case 11: // notifyWatchers(Object)
            {
                Object obj;
                try
                {
                    ObjectInput objectinput = call.getInputStream();
                    // No cast is applied, so any object that deserializes, or null, is passed
                    // through. A class the server cannot load raises ClassNotFoundException, which
                    // becomes an UnmarshalException.
                    obj = objectinput.readObject();
                }
                catch (IOException ioexception)
                {
                    throw new UnmarshalException("error unmarshalling arguments", ioexception);
                }
                catch (ClassNotFoundException classnotfoundexception)
                {
                    throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
                }
                finally
                {
                    call.releaseInputStream();
                }
                jpmremotestatus.notifyWatchers(obj);
                
                try
                {
                    ObjectOutput objectoutput = call.getResultStream(true);
                }
                catch (IOException ioexception)
                {
                    throw new MarshalException("error marshalling return", ioexception);
                }
            }
            break;

        case 12: // setExplanation(I18NString)
            {
                I18NString explanation;
                try
                {
                    ObjectInput objectinput = call.getInputStream();
                    // A non-I18NString argument fails this cast with a ClassCastException rather
                    // than an UnmarshalException.
                    explanation = (I18NString)objectinput.readObject();
                }
                catch (IOException ioexception)
                {
                    throw new UnmarshalException("error unmarshalling arguments", ioexception);
                }
                catch (ClassNotFoundException classnotfoundexception)
                {
                    throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
                }
                finally
                {
                    call.releaseInputStream();
                }
                jpmremotestatus.setExplanation(explanation);
                
                try
                {
                    ObjectOutput objectoutput = call.getResultStream(true);
                }
                catch (IOException ioexception)
                {
                    throw new MarshalException("error marshalling return", ioexception);
                }
            }
            break;

        case 13: // setName(I18NString)
            {
                I18NString name;
                try
                {
                    ObjectInput objectinput = call.getInputStream();
                    name = (I18NString)objectinput.readObject();
                }
                catch (IOException ioexception)
                {
                    throw new UnmarshalException("error unmarshalling arguments", ioexception);
                }
                catch (ClassNotFoundException classnotfoundexception)
                {
                    throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
                }
                finally
                {
                    call.releaseInputStream();
                }
                // Runs only after the input has been released in the finally block above.
                jpmremotestatus.setName(name);
                
                try
                {
                    ObjectOutput objectoutput = call.getResultStream(true);
                }
                catch (IOException ioexception)
                {
                    throw new MarshalException("error marshalling return", ioexception);
                }
            }
            break;

        case 14: // setStatusType(StatusType, I18NString)
            {
                StatusType statustype;
                I18NString explanation;
                try
                {
                    // Arguments must be read in the order the caller wrote them: status type
                    // first, then explanation. Swapping the two reads would cast each object to
                    // the wrong type.
                    ObjectInput objectinput = call.getInputStream();
                    statustype = (StatusType)objectinput.readObject();
                    explanation = (I18NString)objectinput.readObject();
                }
                catch (IOException ioexception)
                {
                    throw new UnmarshalException("error unmarshalling arguments", ioexception);
                }
                catch (ClassNotFoundException classnotfoundexception)
                {
                    throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
                }
                finally
                {
                    call.releaseInputStream();
                }
                jpmremotestatus.setStatusType(statustype, explanation);
                
                try
                {
                    ObjectOutput objectoutput = call.getResultStream(true);
                }
                catch (IOException ioexception)
                {
                    throw new MarshalException("error marshalling return", ioexception);
                }
            }
            break;

        case 15: // setStatusType(StatusType, I18NString, boolean)
            {
                StatusType statustype;
                I18NString explanation;
                boolean flag;
                try
                {
                    ObjectInput objectinput = call.getInputStream();
                    statustype = (StatusType)objectinput.readObject();
                    explanation = (I18NString)objectinput.readObject();
                    // The flag follows the two objects and is read as a primitive boolean.
                    flag = objectinput.readBoolean();
                }
                catch (IOException ioexception)
                {
                    throw new UnmarshalException("error unmarshalling arguments", ioexception);
                }
                catch (ClassNotFoundException classnotfoundexception)
                {
                    throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
                }
                finally
                {
                    call.releaseInputStream();
                }
                // The three-argument overload is chosen purely by operation number 15; case 14
                // reaches the two-argument version.
                jpmremotestatus.setStatusType(statustype, explanation, flag);
                
                try
                {
                    ObjectOutput objectoutput = call.getResultStream(true);
                }
                catch (IOException ioexception)
                {
                    throw new MarshalException("error marshalling return", ioexception);
                }
            }
            break;

        default:
            // Reached when a non-negative operation number passes the interface-hash check but
            // lies outside 0 to 15.
            throw new UnmarshalException("invalid method number");
        }
    }
    
    public java.rmi.server.Operation[] getOperations()
    {
        // Returns a new array so callers cannot alter the shared table that defines the operation
        // numbers, though the Operation objects inside it are the same instances.
        return (java.rmi.server.Operation[])operations.clone();
    }
}
