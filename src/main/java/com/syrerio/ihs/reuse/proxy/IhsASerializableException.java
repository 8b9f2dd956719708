/*
 * Base for exceptions that can be sent between client and server. Each one carries an int id and
 * four text slots. The constructors fill the first one to four texts, and when RAS trace level
 * (32, 16) is on they log their own name and toString(). On the stream, writeObject puts the id
 * followed by four strings, and readObject reads them back in the same order. Subclasses add
 * fields by calling super first and then reading or writing their extras.
 */
package com.syrerio.ihs.reuse.proxy;

import com.syrerio.ihs.client.commondefs.IhsAException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/** This presents the format of all exceptions that can be passed between the
 *  client and server.
 */
public abstract class IhsASerializableException extends IhsAException
   implements IhsISerializable
{
   private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   public final static String CLASS_NAME = "IhsASerializableException";
   /**
    * One RAS name per constructor, passed to methodEntryExit; the suffix counts how many text
    * arguments that constructor takes.
    */
   private final static String RASconstructor1
     = CLASS_NAME + ".IhsASerializableException()";
   private final static String RASconstructor2
     = CLASS_NAME + ".IhsASerializableException(1text)";
   private final static String RASconstructor3
     = CLASS_NAME + ".IhsASerializableException(2text)";
   private final static String RASconstructor4
     = CLASS_NAME + ".IhsASerializableException(3text)";
   private final static String RASconstructor5
     = CLASS_NAME + ".IhsASerializableException(4text)"; 

   /**
    * Texts start as "" so that an exception built with fewer texts still writes four strings.
    */
   private String           text1_      = "";
   private String           text2_      = "";
   private String           text3_      = "";
   private String           text4_      = "";
   /**
    * Stays -2 until setID or readObject assigns it.
    */
   private int              id_         = -2;

   public IhsASerializableException ()
   {
      // toString() is virtual, so a subclass override runs here during tracing, before that
      // subclass's own field initialisers and constructor body have run.
      if ( IhsRAS.traceOn(32, 16) )
         IhsRAS.methodEntryExit(RASconstructor1, toString());
   }


   public IhsASerializableException(String text1)
   {
      text1_ = text1;

      if ( IhsRAS.traceOn(32, 16) )
         IhsRAS.methodEntryExit(RASconstructor2, toString());
   }


   public IhsASerializableException (String text1, String text2)
   {
      text1_ = text1;
      text2_ = text2;

      if ( IhsRAS.traceOn(32, 16) )
         IhsRAS.methodEntryExit(RASconstructor3, toString());
   }


   public IhsASerializableException (String text1, String text2, String text3)
   {
      text1_ = text1;
      text2_ = text2;
      text3_ = text3;

      if ( IhsRAS.traceOn(32, 16) )
         IhsRAS.methodEntryExit(RASconstructor4, toString());
   }


   public IhsASerializableException (String text1, String text2,
      String text3, String text4)
   {
      text1_ = text1;
      text2_ = text2;
      text3_ = text3;
      text4_ = text4;

      if ( IhsRAS.traceOn(32, 16) )
         IhsRAS.methodEntryExit(RASconstructor5, toString());
   }

   public final int getID()
   {
      return id_;
   }

   /**
    * Same value as text1; the connection and send-failure subclasses expose it as a host name.
    */
   public final String getText()
   {
      return getText1();
   }

   public final String getText1()
   {
      return text1_;
   }


   public final String getText2()
   {
      return text2_;
   }

   public final String getText3()
   {
      return text3_;
   }

   public final String getText4()
   {
      return text4_;
   }


   public void readObject(IhsObjInputStream iOS) throws
      IhsCouldNotDeserializeEx, IOException
   {
      // The order id, text1, text2, text3, text4 must mirror writeObject. A subclass reads its
      // extra fields only after this returns.
      id_ = iOS.readInt();
      text1_ = iOS.readEmptyString();
      text2_ = iOS.readEmptyString();
      text3_ = iOS.readEmptyString();
      text4_ = iOS.readEmptyString();
   }

   final public void setID(int id)
   {
      id_ = id;
   }


   public String toString()
   {
      StringBuffer s = new StringBuffer(200);
      s.append(this.getClass().getName());
      s.append("[id=");
      s.append(getID());
      s.append(", text1=");
      s.append("\'");
      s.append(getText1());
      s.append("\'");
      s.append(", text2=");
      s.append("\'");
      s.append(getText2());
      s.append("\'");
      s.append(", text3=");
      s.append("\'");
      s.append(getText3());
      s.append("\'");
      s.append(", text4=");
      s.append("\'");
      s.append(getText4());
      s.append("\'");
      s.append("]");
      return new String(s);
   }

   public void writeObject(IhsObjOutputStream iOS) throws
      IhsCouldNotSerializeEx, IOException
   {
      // All four texts are written every time, empty ones included, so the reader always finds
      // exactly four strings after the id.
      iOS.writeInt(getID());
      iOS.writeString(getText1());
      iOS.writeString(getText2());
      iOS.writeString(getText3());
      iOS.writeString(getText4());
   }
}
