package com.ibm.eNetwork.HODUtil.services.remote;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * One message of the remote object protocol (Common): an action word (i1, with the client id
 * and CLOSE_BIT or'ed in), a remote object id (i2), and up to two name/argument pairs: the class
 * or method name with its parameters, and for a one-shot call the method name with its
 * parameters. The stream is reset before each message, so an object sent again after a change
 * goes with its new state.
 */
class CommonMsg
{
  private int i1;
  private int i2;
  private String s1;
  private Object[] objs1;
  private String s2;
  private Object[] objs2;

  CommonMsg(int i1, int i2, String s1, Object[] objs1)
  {
    this(i1, i2, s1, objs1, null, null);
  }

  CommonMsg(int i1, int i2, String s1, Object[] objs1, String s2, Object[] objs2)
  {
    this.i1 = i1;
    this.i2 = i2;
    this.s1 = s1;
    this.objs1 = objs1;
    this.s2 = s2;
    this.objs2 = objs2;
  }

  int getI1() { return i1; }

  int getI2() { return i2; }

  String getS1() { return s1; }

  String getS2() { return s2; }

  Object[] getObjs1() { return objs1; }

  Object[] getObjs2() { return objs2; }

  void send(ObjectOutputStream out) throws IOException
  {
    synchronized (out) {
      out.reset();
      out.writeInt(i1);
      out.writeInt(i2);
      out.writeObject(s1);
      out.writeObject(objs1);
      out.writeObject(s2);
      out.writeObject(objs2);
      out.flush();
    }
  }

  static CommonMsg receive(ObjectInputStream in) throws IOException
  {
    synchronized (in) {
      try {
        int i1 = in.readInt();
        int i2 = in.readInt();
        String s1 = (String) in.readObject();
        Object[] objs1 = (Object[]) in.readObject();
        String s2 = (String) in.readObject();
        Object[] objs2 = (Object[]) in.readObject();
        return new CommonMsg(i1, i2, s1, objs1, s2, objs2);
      } catch (ClassNotFoundException e) {
        throw new IOException("remote object protocol: " + e);
      } catch (ClassCastException e) {
        throw new IOException("remote object protocol: " + e);
      }
    }
  }
}
