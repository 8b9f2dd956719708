/*
 * Loads classes either from raw bytecode at a file path or from the system loader, then calls
 * methods on the loaded code through reflection. loadClass reads the named file and defines the
 * class from its bytes, resolving it on request; if no bytes are read, it falls back to
 * findSystemClass. loadGenericClass strips a trailing ".class" and uses Class.forName instead. The
 * invoke helpers call init(ECLSession) and a no-argument FLB_HODListener method on a given object.
 */
package src.ibmflb;

import com.ibm.eNetwork.ECL.ECLSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class FLB_ClassLoader extends ClassLoader
{
   private FLB_NVClient theAppl;
   /**
    * Signature used to look up init(ECLSession) in invokeMainMethod.
    */
   static final Class  MAIN_PARAMETER_TYPES[]        = { com.ibm.eNetwork.ECL.ECLSession.class };
   /**
    * Empty signature, so invokendMethod picks the no-argument overload.
    */
   static final Class  END_PARAMETER_TYPES[]        = { };

   public FLB_ClassLoader (FLB_NVClient appl)
   { 
	   super();
	   theAppl=appl;
   }

   // The class name is treated as a path to a class file; returns null if the file is missing or empty
   private byte[] loadClassData (String classname)throws ClassNotFoundException
   { File f;
     byte data[];
     long len;
     FileInputStream fis;

       f=new File(classname);
       data = null;
       len = f.length();
       
       try
       { if(len > 0)
         { data = new byte[(int) len];
           fis = new FileInputStream(f);
           fis.read(data);
           fis.close();
         }
       }
       catch(java.io.IOException e)
       { throw(new ClassNotFoundException(classname));
       }

       return(data);
   }

   Class loadGenericClass(String name)
       throws ClassNotFoundException
   { Class result;
     int pos=-1;

       // strip a trailing ".class" extension
       pos=name.toLowerCase().lastIndexOf(".class");
       // The match counts only at the very end: "Foo.class" has length 9 and pos 3, which equals
       // 9-6, so it becomes "Foo"; "a.classes" has pos 1, not 3, so it is left unchanged.
       if(pos!=-1 && pos==(name.length()-6))
       { name=name.substring(0,pos);
       }

       result=null;
       result = Class.forName(name);

       return(result);
   }
      
   public synchronized Class loadClass(String name, boolean resolve)
   throws ClassNotFoundException
   {
     byte[] classData;
     Class result;

     classData = loadClassData(name);

     if (classData != null)
     {
       // A null name lets defineClass take the class name from the bytecode itself.
       result = defineClass(null, classData, 0, classData.length);
       if (resolve && result != null)
         resolveClass(result);
     }
     else
     {
       result = findSystemClass(name);
     }

     if(result==null)
     { throw(new ClassNotFoundException(name));
     }
     return( result );
   }

    public void invokeMainMethod ( Class call, Object conn[], Object thisConn ) throws InvocationTargetException,
                                                                                       java.lang.IllegalAccessException,
                                                                                       java.lang.NoSuchMethodException
   { Method m;
       m=call.getMethod("init", MAIN_PARAMETER_TYPES);
       // The conn array becomes the argument list, so it must hold exactly one ECLSession;
       // thisConn is the receiver.
       m.invoke(thisConn,conn);
   }

   public void invokendMethod (Class call, Object thisWord ) throws InvocationTargetException,
                                                                      java.lang.IllegalAccessException,
                                                                      java.lang.NoSuchMethodException
  { Method m;
    Object par[];

    m=call.getMethod("FLB_HODListener",END_PARAMETER_TYPES);
    par=null;
      // A null argument array is accepted by invoke for a method with no parameters.
      m.invoke(thisWord,par);
  }
}
