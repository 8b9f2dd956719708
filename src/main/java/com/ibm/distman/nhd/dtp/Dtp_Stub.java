/*
 * Client-side RMI stub for IDtp: each interface method forwards its arguments to the remote object
 * through the inherited RemoteRef ref and returns the remote result. The static initializer picks
 * one of two call paths once per class load, and every method follows that choice. The first is
 * the method-based RemoteRef.invoke, which takes a Method looked up from IDtp plus a per-method
 * hash. The second is the older operation sequence: newCall, write the arguments, invoke, read any
 * result, then done, keyed by an index into operations and the interface hash. The flag
 * useNewInvoke and the cached Class and Method fields are written only during class initialization
 * and read by every call.
 */
package com.ibm.distman.nhd.dtp;

import java.io.IOException;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Vector;

public final class Dtp_Stub
    extends RemoteStub
    implements IDtp, Remote
{
    /**
     * Same value that every operation-path newCall passes as a literal for the interface hash;
     * keep the field and those literals in step if either changes.
     */
    private static final long interfaceHash = 8482450907070996549L;
    /**
     * True when RemoteRef has the four-argument invoke(Remote, Method, Object[], long) and every
     * IDtp method lookup succeeded; false when any of those lookups throws NoSuchMethodException.
     */
    private static boolean useNewInvoke;
    /**
     * Operation descriptors for the older path, matched by position: each method passes its own
     * index to newCall. For example, containsRule passes 5, which selects "boolean
     * containsRule(java.lang.String)", so reordering or inserting entries breaks that match for
     * the methods that follow.
     */
    private static final Operation[] operations = {
        new Operation("void activateRule(java.lang.String)"), 
        new Operation("void addOrReplaceRule(com.ibm.distman.nhd.dtp.IRemoteRule)"), 
        new Operation("void addOrReplaceRule(java.lang.String, com.ibm.distman.nhd.dtp.ISnmpTrapProcessor, java.lang.Object)"), 
        new Operation("void addOrReplaceRule(java.lang.String, java.lang.String, java.lang.Object)"), 
        new Operation("void clear()"), 
        new Operation("boolean containsRule(java.lang.String)"), 
        new Operation("void deactivateRule(java.lang.String)"), 
        new Operation("void deleteRule(java.lang.String)"), 
        new Operation("java.util.Vector getAllRules()"), 
        new Operation("int getStatistics()[]"), 
        new Operation("boolean ruleIsActive(java.lang.String)")
    };

    public Dtp_Stub() {
    }

    /**
     * Wraps the given remote reference; RemoteStub keeps it in the inherited ref field through
     * which every method below sends its call.
     */
    public Dtp_Stub(RemoteRef remoteref) {
        super(remoteref);
    }

    /**
     * Class objects resolved by loadClass on first use and cached, so each parameter type that
     * repeats across the static initializer's lookups is loaded only once.
     */
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    static Class objectArrayClass;
    static Class idtpClass;
    static Class stringClass;
    static Class remoteRuleClass;
    static Class snmpTrapProcessorClass;
    static Class objectClass;

    // Use the method-based RemoteRef.invoke when available, otherwise fall back to the operation-based calls.
    static {
        try
        {
            // getMethod matches parameter types exactly and throws NoSuchMethodException when
            // RemoteRef lacks this invoke overload; the catch below turns that into the
            // operation-based fallback.
            Class cls = remoteRefClass != null ? remoteRefClass : (remoteRefClass = loadClass("java.rmi.server.RemoteRef"));
            Class acls[] = new Class[4];
            acls[0] = remoteClass != null ? remoteClass : (remoteClass = loadClass("java.rmi.Remote"));
            acls[1] = methodClass != null ? methodClass : (methodClass = loadClass("java.lang.reflect.Method"));
            // The Object[] parameter type is named in its binary array form so that getMethod
            // receives the exact array class.
            acls[2] = objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;"));
            acls[3] = Long.TYPE;
            cls.getMethod("invoke", acls);
            // Set before the IDtp lookups; if one of them then throws NoSuchMethodException the
            // catch resets the flag to false, so the Method fields are only read when all of them
            // were assigned.
            useNewInvoke = true;
            // Each IDtp method is resolved by its exact parameter list; the three addOrReplaceRule
            // overloads differ only in these lists, so Method1 to Method3 must stay paired with
            // the stub methods that use them.
            activateRuleMethod = (idtpClass != null ? idtpClass : (idtpClass = loadClass("com.ibm.distman.nhd.dtp.IDtp"))).getMethod("activateRule", new Class[] {
                stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))
            });
            addOrReplaceRuleMethod1 = (idtpClass != null ? idtpClass : (idtpClass = loadClass("com.ibm.distman.nhd.dtp.IDtp"))).getMethod("addOrReplaceRule", new Class[] {
                remoteRuleClass != null ? remoteRuleClass : (remoteRuleClass = loadClass("com.ibm.distman.nhd.dtp.IRemoteRule"))
            });
            addOrReplaceRuleMethod2 = (idtpClass != null ? idtpClass : (idtpClass = loadClass("com.ibm.distman.nhd.dtp.IDtp"))).getMethod("addOrReplaceRule", new Class[] {
                stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), snmpTrapProcessorClass != null ? snmpTrapProcessorClass : (snmpTrapProcessorClass = loadClass("com.ibm.distman.nhd.dtp.ISnmpTrapProcessor")), objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object"))
            });
            addOrReplaceRuleMethod3 = (idtpClass != null ? idtpClass : (idtpClass = loadClass("com.ibm.distman.nhd.dtp.IDtp"))).getMethod("addOrReplaceRule", new Class[] {
                stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object"))
            });
            clearMethod = (idtpClass != null ? idtpClass : (idtpClass = loadClass("com.ibm.distman.nhd.dtp.IDtp"))).getMethod("clear", new Class[0]);
            containsRuleMethod = (idtpClass != null ? idtpClass : (idtpClass = loadClass("com.ibm.distman.nhd.dtp.IDtp"))).getMethod("containsRule", new Class[] {
                stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))
            });
            deactivateRuleMethod = (idtpClass != null ? idtpClass : (idtpClass = loadClass("com.ibm.distman.nhd.dtp.IDtp"))).getMethod("deactivateRule", new Class[] {
                stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))
            });
            deleteRuleMethod = (idtpClass != null ? idtpClass : (idtpClass = loadClass("com.ibm.distman.nhd.dtp.IDtp"))).getMethod("deleteRule", new Class[] {
                stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))
            });
            getAllRulesMethod = (idtpClass != null ? idtpClass : (idtpClass = loadClass("com.ibm.distman.nhd.dtp.IDtp"))).getMethod("getAllRules", new Class[0]);
            getStatisticsMethod = (idtpClass != null ? idtpClass : (idtpClass = loadClass("com.ibm.distman.nhd.dtp.IDtp"))).getMethod("getStatistics", new Class[0]);
            ruleIsActiveMethod = (idtpClass != null ? idtpClass : (idtpClass = loadClass("com.ibm.distman.nhd.dtp.IDtp"))).getMethod("ruleIsActive", new Class[] {
                stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))
            });
        }
        catch(NoSuchMethodException exception)
        {
            useNewInvoke = false;
        }
    }

    /**
     * On the method path the name goes as a one-element argument array with this method's hash. On
     * the operation path it is written with writeObject under operation 0, sent by invoke, and the
     * call is then released by done.
     */
    public void activateRule(String s)
        throws RemoteException
    {
        try
        {
            if(useNewInvoke)
            {
                ref.invoke(this, activateRuleMethod, ((Object[]) (new Object[] {
                    s
                })), -3664315083921936096L);
                return;
            }
            // Arguments must be written to the call's output stream before ref.invoke sends it, in
            // the order of the signature at this index.
            RemoteCall remotecall = ref.newCall(this, operations, 0, 8482450907070996549L);
            try
            {
                java.io.ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(s);
            }
            catch(IOException ioexception)
            {
                // MarshalException extends RemoteException, so it leaves through the
                // RemoteException catch below unchanged rather than being wrapped.
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            // A void call has no result to read, so done follows invoke directly to release the
            // call.
            ref.done(remotecall);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            // Unchecked exceptions and RemoteException subclasses are rethrown as they are. Any
            // other checked exception, such as one thrown by the method-based invoke, which
            // declares Exception, is wrapped in UnexpectedException because this method declares
            // only RemoteException.
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Same flow as activateRule with operation 1. On the operation path a non-serializable
     * IRemoteRule makes writeObject throw an IOException, which is reported as MarshalException.
     */
    public void addOrReplaceRule(IRemoteRule iremoterule)
        throws RemoteException
    {
        try
        {
            if(useNewInvoke)
            {
                ref.invoke(this, addOrReplaceRuleMethod1, ((Object[]) (new Object[] {
                    iremoterule
                })), 4255966517661199629L);
                return;
            }
            RemoteCall remotecall = ref.newCall(this, operations, 1, 8482450907070996549L);
            try
            {
                java.io.ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(iremoterule);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            ref.done(remotecall);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * This overload declares Exception and has no translating try block, so any checked exception
     * either invoke path throws reaches the caller unwrapped.
     */
    public void addOrReplaceRule(String s, ISnmpTrapProcessor isnmptrapprocessor, Object obj)
        throws Exception, RemoteException
    {
        if(useNewInvoke)
        {
            ref.invoke(this, addOrReplaceRuleMethod2, ((Object[]) (new Object[] {
                s, isnmptrapprocessor, obj
            })), -8972814968850096363L);
            return;
        }
        RemoteCall remotecall = ref.newCall(this, operations, 2, 8482450907070996549L);
        try
        {
            java.io.ObjectOutput objectoutput = remotecall.getOutputStream();
            // The three arguments are written in declaration order (s, the trap processor, then
            // obj), matching the signature of operation 2.
            objectoutput.writeObject(s);
            objectoutput.writeObject(isnmptrapprocessor);
            objectoutput.writeObject(obj);
        }
        catch(IOException ioexception)
        {
            throw new MarshalException("error marshalling arguments", ioexception);
        }
        ref.invoke(remotecall);
        ref.done(remotecall);
    }

    /**
     * Same flow as the previous overload, with two String arguments, operation 3 and
     * addOrReplaceRuleMethod3.
     */
    public void addOrReplaceRule(String s, String s1, Object obj)
        throws Exception, RemoteException
    {
        if(useNewInvoke)
        {
            ref.invoke(this, addOrReplaceRuleMethod3, ((Object[]) (new Object[] {
                s, s1, obj
            })), -600698697677377736L);
            return;
        }
        RemoteCall remotecall = ref.newCall(this, operations, 3, 8482450907070996549L);
        try
        {
            java.io.ObjectOutput objectoutput = remotecall.getOutputStream();
            objectoutput.writeObject(s);
            objectoutput.writeObject(s1);
            objectoutput.writeObject(obj);
        }
        catch(IOException ioexception)
        {
            throw new MarshalException("error marshalling arguments", ioexception);
        }
        ref.invoke(remotecall);
        ref.done(remotecall);
    }

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError. Being an Error, it escapes the
     * initializer's NoSuchMethodException catch, so Dtp_Stub fails to initialize instead of
     * falling back.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * With no arguments, the method path passes null instead of an argument array, and operation 4
     * writes nothing before invoke.
     */
    public void clear()
        throws RemoteException
    {
        try
        {
            if(useNewInvoke)
            {
                ref.invoke(this, clearMethod, null, -7475254351993695499L);
                return;
            }
            RemoteCall remotecall = ref.newCall(this, operations, 4, 8482450907070996549L);
            ref.invoke(remotecall);
            ref.done(remotecall);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * The method path gets the result back boxed as a Boolean and unboxes it. Operation 5 writes
     * the argument, invokes, and then reads a primitive boolean from the call's input stream.
     */
    public boolean containsRule(String s)
        throws RemoteException
    {
        try
        {
            if(useNewInvoke)
                return ((Boolean)ref.invoke(this, containsRuleMethod, ((Object[]) (new Object[] {
                    s
                })), -4746599916144592962L)).booleanValue();
            RemoteCall remotecall = ref.newCall(this, operations, 5, 8482450907070996549L);
            try
            {
                java.io.ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(s);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            boolean flag;
            try
            {
                java.io.ObjectInput objectinput = remotecall.getInputStream();
                // A primitive result is read with readBoolean rather than readObject, so no
                // ClassNotFoundException can arise here.
                flag = objectinput.readBoolean();
            }
            catch(IOException ioexception1)
            {
                throw new UnmarshalException("error unmarshalling return", ioexception1);
            }
            finally
            {
                // done runs in finally, so the call is released whether reading the result
                // succeeds or throws; the value is returned only afterwards.
                ref.done(remotecall);
            }
            return flag;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Same flow as activateRule, using operation 6 and deactivateRuleMethod.
     */
    public void deactivateRule(String s)
        throws RemoteException
    {
        try
        {
            if(useNewInvoke)
            {
                ref.invoke(this, deactivateRuleMethod, ((Object[]) (new Object[] {
                    s
                })), 6146026821201553218L);
                return;
            }
            RemoteCall remotecall = ref.newCall(this, operations, 6, 8482450907070996549L);
            try
            {
                java.io.ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(s);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            ref.done(remotecall);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Same flow as activateRule, using operation 7 and deleteRuleMethod.
     */
    public void deleteRule(String s)
        throws RemoteException
    {
        try
        {
            if(useNewInvoke)
            {
                ref.invoke(this, deleteRuleMethod, ((Object[]) (new Object[] {
                    s
                })), -4309589417737049347L);
                return;
            }
            RemoteCall remotecall = ref.newCall(this, operations, 7, 8482450907070996549L);
            try
            {
                java.io.ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(s);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            ref.done(remotecall);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * The method path casts the invoke result to Vector. Operation 8 sends no arguments, reads the
     * result after invoke, and releases the call in finally.
     */
    public Vector getAllRules()
        throws RemoteException
    {
        try
        {
            if(useNewInvoke)
                return (Vector)ref.invoke(this, getAllRulesMethod, null, -7027354692872923495L);
            RemoteCall remotecall = ref.newCall(this, operations, 8, 8482450907070996549L);
            ref.invoke(remotecall);
            Vector vector;
            try
            {
                java.io.ObjectInput objectinput = remotecall.getInputStream();
                // readObject can also throw ClassNotFoundException when a class inside the
                // returned Vector cannot be resolved locally; that failure and I/O errors both
                // become UnmarshalException.
                vector = (Vector)objectinput.readObject();
            }
            catch(IOException ioexception)
            {
                throw new UnmarshalException("error unmarshalling return", ioexception);
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
            }
            finally
            {
                ref.done(remotecall);
            }
            return vector;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Same pattern as getAllRules with operation 9. The array arrives as one object cast to int[],
     * so a result of another type raises ClassCastException, which the RuntimeException catch
     * passes through.
     */
    public int[] getStatistics()
        throws RemoteException
    {
        try
        {
            if(useNewInvoke)
                return (int[])(int[])ref.invoke(this, getStatisticsMethod, null, 5002902907630585575L);
            RemoteCall remotecall = ref.newCall(this, operations, 9, 8482450907070996549L);
            ref.invoke(remotecall);
            int ai[];
            try
            {
                java.io.ObjectInput objectinput = remotecall.getInputStream();
                ai = (int[])(int[])objectinput.readObject();
            }
            catch(IOException ioexception)
            {
                throw new UnmarshalException("error unmarshalling return", ioexception);
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
            }
            finally
            {
                ref.done(remotecall);
            }
            return ai;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Same pattern as containsRule, using operation 10 and ruleIsActiveMethod.
     */
    public boolean ruleIsActive(String s)
        throws RemoteException
    {
        try
        {
            if(useNewInvoke)
                return ((Boolean)ref.invoke(this, ruleIsActiveMethod, ((Object[]) (new Object[] {
                    s
                })), 2297852025978274239L)).booleanValue();
            RemoteCall remotecall = ref.newCall(this, operations, 10, 8482450907070996549L);
            try
            {
                java.io.ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(s);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            boolean flag;
            try
            {
                java.io.ObjectInput objectinput = remotecall.getInputStream();
                flag = objectinput.readBoolean();
            }
            catch(IOException ioexception1)
            {
                throw new UnmarshalException("error unmarshalling return", ioexception1);
            }
            finally
            {
                ref.done(remotecall);
            }
            return flag;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    private static final long serialVersionUID = 2L;
    /**
     * These Method handles are used only on the method-based path. They have no initializers, so
     * although declared after the static block, they keep the values it assigned.
     */
    private static Method activateRuleMethod;
    private static Method addOrReplaceRuleMethod1;
    private static Method addOrReplaceRuleMethod2;
    private static Method addOrReplaceRuleMethod3;
    private static Method clearMethod;
    private static Method containsRuleMethod;
    private static Method deactivateRuleMethod;
    private static Method deleteRuleMethod;
    private static Method getAllRulesMethod;
    private static Method getStatisticsMethod;
    private static Method ruleIsActiveMethod;
}
