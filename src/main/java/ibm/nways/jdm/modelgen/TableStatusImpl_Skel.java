/*
 * Receives incoming remote calls for a TableStatusImpl and turns each one into a direct call on
 * that object. dispatch first works out which of the 26 operations is meant. It uses a per-method
 * hash when the operation number is negative, or the number itself after checking the interface
 * hash, and then casts the target to TableStatusImpl. Each case reads its arguments from the
 * call's input stream in parameter order, releases that stream, invokes the matching method, and
 * writes any result to the result stream opened for a normal return. The operations table and the
 * case numbers share one ordering, so the index of each signature in the table is the number its
 * case handles.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.I18NString;
import ibm.nways.jdm.RemoteWatcher;
import ibm.nways.jdm.StatusData;
import ibm.nways.jdm.StatusType;
import ibm.nways.jdm.common.ModelInfo;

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
import java.util.Locale;
import java.util.Vector;

/**
 * You should never see this class.
 */
public final class TableStatusImpl_Skel implements Skeleton 
{
    /**
     * Signatures of the remote methods, in the order the switch in dispatch numbers them: entry 0
     * is addWatcher and case 0 calls addWatcher, while entry 25 is the three-argument
     * setStatusType and case 25 calls it. Inserting, removing or reordering an entry without
     * renumbering the cases and the hash chain in dispatch would route calls to the wrong method.
     * The two notifyWatchers and the two setStatusType overloads each take a separate slot, so
     * overloads are told apart by number, not by name.
     */
    private static final Operation[] operations = {
            new Operation("void addWatcher(ibm.nways.jdm.RemoteWatcher)"),
            new Operation("ibm.nways.jdm.StatusType check()"),
            new Operation("int countWatchers()"),
            new Operation("void deleteWatcher(ibm.nways.jdm.RemoteWatcher)"),
            new Operation("void deleteWatchers()"),
            new Operation("void doNotMonitor(ibm.nways.jdm.common.ModelInfo[])"),
            new Operation("java.util.Vector getDependents()"),
            new Operation("ibm.nways.jdm.I18NString getExplanation()"),
            new Operation("java.lang.String getManagerLabel(java.util.Locale)"),
            new Operation("int getMaxRows()"),
            new Operation("ibm.nways.jdm.I18NString getName()"),
            new Operation("java.util.Vector getRules()"),
            new Operation("ibm.nways.jdm.StatusData getStatusData()"),
            new Operation("ibm.nways.jdm.StatusType getStatusType()"),
            new Operation("boolean hasChanged()"),
            new Operation("boolean isCritical(ibm.nways.jdm.common.ModelInfo)"),
            new Operation("boolean isMonitored(ibm.nways.jdm.common.ModelInfo)"),
            new Operation("void monitor(ibm.nways.jdm.common.ModelInfo[])"),
            new Operation("void notifyWatchers()"),
            new Operation("void notifyWatchers(java.lang.Object)"),
            new Operation("void setCritical(ibm.nways.jdm.common.ModelInfo[], boolean)"),
            new Operation("void setExplanation(ibm.nways.jdm.I18NString)"),
            new Operation("void setMaxRows(int)"),
            new Operation("void setName(ibm.nways.jdm.I18NString)"),
            new Operation("void setStatusType(ibm.nways.jdm.StatusType, ibm.nways.jdm.I18NString)"),
            new Operation("void setStatusType(ibm.nways.jdm.StatusType, ibm.nways.jdm.I18NString, boolean)")
    };
    
    /**
     * Compared with the incoming hash only when the caller supplies a non-negative operation
     * number; calls that name the method by its own hash never consult it. A caller built against
     * a different set of remote methods carries a different value and is refused with
     * SkeletonMismatchException.
     */
    private static final long interfaceHash = -7773562482777398853L;
    
    /**
     * Returns the operation signatures, indexed the same way as the cases in dispatch.
     */
    public Operation[] getOperations() 
    {
        // Hands out a copy, so a caller that writes into the returned array cannot change the
        // shared static table that the operation numbers rely on. The Operation objects themselves
        // are shared between the copy and the table.
        return (Operation[]) operations.clone();
    }

    /**
     * Runs one remote call against obj and returns nothing; the outcome goes to the call's result
     * stream. Argument reading problems surface as UnmarshalException and result writing problems
     * as MarshalException. Any exception thrown by the TableStatusImpl method itself leaves
     * dispatch as is, before a result stream has been opened. obj must be a TableStatusImpl or the
     * cast below throws ClassCastException.
     */
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
    throws Exception
    {
        // A negative operation number means the caller identified the method by a per-method hash
        // instead of an index, so the hash is mapped to the index the switch uses. For example, a
        // hash equal to the fifth constant below yields opnum 4, and the call runs deleteWatchers.
        if (opnum < 0) 
        {
            // Each constant pairs with one index, in the same order as the operations table. The
            // chain is tried from top to bottom and the first match wins.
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
            } else if (hash == 2046473780178575133L) {
                opnum = 5;
            } else if (hash == 6045127984225163113L) {
                opnum = 6;
            } else if (hash == 2913834059210630022L) {
                opnum = 7;
            } else if (hash == -5685287949400780884L) {
                opnum = 8;
            } else if (hash == 5635466899228813792L) {
                opnum = 9;
            } else if (hash == -8647046077327217623L) {
                opnum = 10;
            } else if (hash == 319495076522060580L) {
                opnum = 11;
            } else if (hash == -8220995082365404093L) {
                opnum = 12;
            } else if (hash == -8315792618506651857L) {
                opnum = 13;
            } else if (hash == 2989615881702060358L) {
                opnum = 14;
            } else if (hash == -4491370981793454345L) {
                opnum = 15;
            } else if (hash == -5803256478544463160L) {
                opnum = 16;
            } else if (hash == 3384990452571501585L) {
                opnum = 17;
            } else if (hash == -415271422530020307L) {
                opnum = 18;
            } else if (hash == 7039089270807314601L) {
                opnum = 19;
            } else if (hash == -4690635980494389132L) {
                opnum = 20;
            } else if (hash == 6141220290846214203L) {
                opnum = 21;
            } else if (hash == -6133013557093563493L) {
                opnum = 22;
            } else if (hash == 7623020475571005083L) {
                opnum = 23;
            } else if (hash == -6812369649323585950L) {
                opnum = 24;
            } else if (hash == 3467355809932843101L) {
                opnum = 25;
            } else {
                // A negative number whose hash matches none of the 26 constants cannot be routed,
                // so the call is refused before obj is cast or used.
                throw new UnmarshalException("invalid method hash");
            }
        } else {
            // With a non-negative number, the hash must identify this whole set of methods; only
            // then is opnum taken as an index. Passing this check does not bound opnum, so a value
            // such as 26 still gets through and reaches the default branch.
            if (hash != interfaceHash)
                throw new SkeletonMismatchException("interface hash mismatch");
        }

        // The cast comes after the operation is resolved, so a bad hash or number is reported even
        // when obj is of some other type.
        TableStatusImpl server = (TableStatusImpl) obj;
        // Every case follows the same order: read all arguments, release the input stream, call
        // the method, then open the result stream with true and write the value if the method has
        // one. Because the result stream is opened only after the method returns, a method that
        // throws leaves no normal-return stream behind.
        switch (opnum) 
        {
            // Adds a watcher. The argument is cast to RemoteWatcher inside the try, but
            // ClassCastException is not among the caught types, so a wrong type passes out of
            // dispatch as is rather than as UnmarshalException.
            case 0: 
            {
                RemoteWatcher arg1;
                try {
                    ObjectInput in = call.getInputStream();                    
                    arg1 = (RemoteWatcher) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    // The finally clause releases the input stream whether reading succeeded or
                    // not, so a failed read still frees it before the UnmarshalException leaves.
                    call.releaseInputStream();
                }
                server.addWatcher(arg1);
                try {
                    // Opening the result stream with true marks a normal return. For a void method
                    // nothing more is written, and this opening alone tells the caller the method
                    // finished.
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 1: 
            {
                // There are no arguments to read, so the input stream is released straight away,
                // before check runs.
                call.releaseInputStream();
                StatusType ret = server.check();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(ret);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 2: 
            {
                call.releaseInputStream();
                int ret = server.countWatchers();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    // Primitive results use the matching DataOutput method, so the count travels
                    // as four bytes rather than as a serialized Integer object.
                    out.writeInt(ret);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // Same argument handling as case 0, but the watcher is passed to deleteWatcher.
            case 3: 
            {
                RemoteWatcher arg1;
                try {
                    ObjectInput in = call.getInputStream();                    
                    arg1 = (RemoteWatcher) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.deleteWatcher(arg1);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 4: 
            {
                // Clears all watchers at once; no argument is read, and only the normal-return
                // acknowledgement is sent back.
                call.releaseInputStream();
                server.deleteWatchers();
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 5: 
            {
                ModelInfo[] arg1;
                try {
                    ObjectInput in = call.getInputStream();                    
                    // The array and its elements come from one readObject. If the stream holds
                    // null, null is passed on to doNotMonitor unchanged.
                    arg1 = (ModelInfo[]) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.doNotMonitor(arg1);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 6: 
            {
                call.releaseInputStream();
                Vector ret = server.getDependents();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    // The Vector and everything its elements refer to are serialized into the
                    // reply, so every element must be serializable. Otherwise writeObject fails
                    // and MarshalException is thrown after getDependents has already run.
                    out.writeObject(ret);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 7: 
            {
                call.releaseInputStream();
                I18NString ret = server.getExplanation();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(ret);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 8: 
            {
                // The Locale argument is handed to getManagerLabel. The String result is written
                // as an object, so a null label reaches the caller as null.
                Locale arg1;
                try {
                    ObjectInput in = call.getInputStream();                    
                    arg1 = (Locale) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                String ret = server.getManagerLabel(arg1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(ret);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 9: 
            {
                call.releaseInputStream();
                int ret = server.getMaxRows();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    // Written as a raw int, like the watcher count in case 2.
                    out.writeInt(ret);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 10: 
            {
                call.releaseInputStream();
                I18NString ret = server.getName();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(ret);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 11: 
            {
                call.releaseInputStream();
                Vector ret = server.getRules();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(ret);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 12: 
            {
                call.releaseInputStream();
                // Any state getStatusData returns is copied into the reply by serialization. Later
                // changes on either side do not reach the other through this call.
                StatusData ret = server.getStatusData();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(ret);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 13: 
            {
                call.releaseInputStream();
                StatusType ret = server.getStatusType();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(ret);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 14: 
            {
                call.releaseInputStream();
                boolean ret = server.hasChanged();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    // The boolean answer is written with writeBoolean, a single byte on the
                    // stream.
                    out.writeBoolean(ret);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 15: 
            {
                // isCritical here and isMonitored in case 16 each take a single ModelInfo, unlike
                // monitor, doNotMonitor and setCritical, which take arrays. The cast must match
                // the type the caller wrote.
                ModelInfo arg1;
                try {
                    ObjectInput in = call.getInputStream();                    
                    arg1 = (ModelInfo) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                boolean ret = server.isCritical(arg1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(ret);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 16: 
            {
                ModelInfo arg1;
                try {
                    ObjectInput in = call.getInputStream();                    
                    arg1 = (ModelInfo) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                boolean ret = server.isMonitored(arg1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(ret);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 17: 
            {
                ModelInfo[] arg1;
                try {
                    ObjectInput in = call.getInputStream();                    
                    arg1 = (ModelInfo[]) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // Applies monitoring to every entry of the array read above; the reply carries no
                // value.
                server.monitor(arg1);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 18: 
            {
                call.releaseInputStream();
                // The no-argument notifyWatchers; case 19 is the overload that carries an Object.
                server.notifyWatchers();
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 19: 
            {
                Object arg1;
                try {
                    ObjectInput in = call.getInputStream();                    
                    // Read without any cast, so any deserializable object, or null, is accepted
                    // and handed to notifyWatchers.
                    arg1 = in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.notifyWatchers(arg1);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 20: 
            {
                ModelInfo[] arg1;
                boolean arg2;
                try {
                    ObjectInput in = call.getInputStream();                    
                    // Arguments are read in parameter order, the array first and then the
                    // primitive flag. Reading them the other way round would misread the stream.
                    arg1 = (ModelInfo[]) in.readObject();
                    arg2 = in.readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.setCritical(arg1, arg2);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 21: 
            {
                I18NString arg1;
                try {
                    ObjectInput in = call.getInputStream();                    
                    arg1 = (I18NString) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.setExplanation(arg1);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 22: 
            {
                int arg1;
                try {
                    ObjectInput in = call.getInputStream();                    
                    // readInt cannot raise ClassNotFoundException, so this case catches only
                    // IOException.
                    arg1 = in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The value is passed to setMaxRows exactly as received; no range is checked at
                // this level, so zero or a negative number arrives unchanged.
                server.setMaxRows(arg1);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 23: 
            {
                I18NString arg1;
                try {
                    ObjectInput in = call.getInputStream();                    
                    arg1 = (I18NString) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.setName(arg1);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 24: 
            {
                StatusType arg1;
                I18NString arg2;
                try {
                    ObjectInput in = call.getInputStream();                    
                    // Two objects are read in parameter order: the status type, then the
                    // explanation text.
                    arg1 = (StatusType) in.readObject();
                    arg2 = (I18NString) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.setStatusType(arg1, arg2);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // The setStatusType overload with a trailing boolean. It is reached through its own
            // hash or index 25, never by matching the argument count.
            case 25: 
            {
                StatusType arg1;
                I18NString arg2;
                boolean arg3;
                try {
                    ObjectInput in = call.getInputStream();                    
                    arg1 = (StatusType) in.readObject();
                    arg2 = (I18NString) in.readObject();
                    arg3 = in.readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // All three values, including the boolean read last with readBoolean, are passed
                // through in the order they were read.
                server.setStatusType(arg1, arg2, arg3);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            default: 
            {
                // Reached when a non-negative opnum has passed the interface hash check but lies
                // outside 0 to 25, for example 26 or 100.
                throw new UnmarshalException("invalid method number");
            }

        }
    }

}
