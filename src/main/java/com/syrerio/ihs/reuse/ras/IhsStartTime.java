/*
 * Holds one timing record (a timer id, a count, free-text info and a start time), with every field
 * public and set once by the constructor.
 */
package com.syrerio.ihs.reuse.ras;

public class IhsStartTime
{
   public long startTime_ = 0;
   public String info_ = null;
   public int count_ = 0;
   /**
    * The constructor stores any int here without checking it against the timer constants below,
    * which run from 0 to 10.
    */
   public int id_ = 0;

   // Timer identifiers
   public static final int PACKET_RECEIVE_TIME = 0;
   public static final int TOPO_VIEW_REQUEST_TIME = 1;
   public static final int BUS_VIEW_REQUEST_TIME = 2;
   public static final int TOPO_VIEW_REFRESH_TIME = 3;
   public static final int TOPO_VIEW_DISPLAY_TIME = 4;
   public static final int TOPO_UPDATE_TIME = 5;
   public static final int STATUS_UPDATE_TIME = 6;
   public static final int READ_UPDATE_TIME = 7;
   public static final int TOPO_VM_UPDATE = 8;
   public static final int TOPO_VM_VERIFY = 9;
   public static final int STATUS_VM_UPDATE = 10;

   public IhsStartTime(int id, int count, String info, long time)
   {
      id_ = id;
      count_ = count;
      info_ = info;
      // The time is stored as given; no unit or clock is imposed here.
      startTime_ = time;
   }
}
