/*
 * Prints enter, checkpoint and leave trace lines, each naming the object's class, a location
 * string and the current thread, to standard output. Nothing is printed while the static flag is
 * off, which is the default.
 */
package com.welmeno.jct;

/**
 * SyncUtil tracks synchronized blocks of code.
 */
public class SyncUtil
{
  public static void enter (Object o, String pWhere)
  {
    if (! ivEnabled) return;
    // Only enter puts a colon between the class name and the location; the other two join them
    // directly.
    System.out.println ("Sync: "+o.getClass().getName()+":"+pWhere+
      " >>>>"+Thread.currentThread()); //$NONNLS-1$
  }
  public static void checkPoint (Object o, String pWhere)
  {
    if (! ivEnabled) return;
    System.out.println ("Sync: "+o.getClass().getName()+pWhere+
      " Check:"+Thread.currentThread()); //$NONNLS-1$
  }
  public static void leave (Object o, String pWhere)
  {
    if (! ivEnabled) return;
    System.out.println ("Sync: "+o.getClass().getName()+pWhere+
      " <<<<:"+Thread.currentThread()); //$NONNLS-1$
  }
  /**
   * A single static flag controls output for every caller.
   */
  public static void setEnabled (boolean pBool){ivEnabled = pBool;}
  private static boolean ivEnabled = false;
}
