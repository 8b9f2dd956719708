package com.ibm.eNetwork.ECL;

/**
 * The 3270 file transfer engine (xfer3270.Xfer3270) as its data stream drives it while a DFT
 * transfer is in progress (DataStream.setHostTransferState).
 */
public interface Xfer3270Intf
{
  /** Takes the inbound structured field data in editResults; returns the next remove index. */
  public int acceptData(short[] editResults, int length, int results_insert_index, int results_remove_index);

  /** The host sent a Read Partition Query. */
  public void readPartitionWithQueryReceived();

  /** Sends the last inbound data buffer to the host again. */
  public void resendInboundDataBufferToHost();
}
