package com.syrerio.ihs.reuse.ras;

/**
 * Holds one timing sample: an id, a count, a free-text note and a start time. All fields are
 * public and can be changed after construction.
 */
public class IhsStartTime {
  public long startTime_ = 0;
  public String info_ = null;
  public int count_ = 0;
  public int id_ = 0;

  /**
   * Initialization value for time matrix
   */
  public IhsStartTime(int id, int count, String info, long startTime) {
    id_ = id;
    count_ = count;
    info_ = info;
    startTime_ = startTime;
  }

  /**
   * These row identifiers run without gaps from 0 to 10, and each value must stay distinct from
   * the others.
   */
  public static final int PACKET_RECEIVE_TIME = 0;
  public static final int TOPO_VIEW_REQUEST_TIME = 1;
  public static final int BUS_VIEW_REQUEST_TIME = 2;
  // used to timestamp display time of big bus view
  public static final int TOPO_VIEW_REFRESH_TIME = 3;
  // adding row to mark display time for table updates.
  public static final int TOPO_VIEW_DISPLAY_TIME = 4;
  // used to timestamp topology updates.
  public static final int TOPO_UPDATE_TIME = 5;
  // used to timestamp status updates
  public static final int STATUS_UPDATE_TIME = 6;
  // used to mark time used to read and parse a packet
  public static final int READ_UPDATE_TIME = 7;
  public static final int TOPO_VM_UPDATE = 8; // timestamp update of entire topo cache
  public static final int TOPO_VM_VERIFY = 9; // timestamp verification of entire topo cache
  public static final int STATUS_VM_UPDATE = 10; // timestamp update of the topo status cache
}
