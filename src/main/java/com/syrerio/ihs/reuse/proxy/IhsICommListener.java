package com.syrerio.ihs.reuse.proxy;

/**
 * <code>IhsICommListener</code> is the communications callback interface.
 * When messages are being sent, this listener object will be notified
 * of the message transfer rates.
 * <p>
 *
 */
public interface IhsICommListener {
   /** Copyright notice. */
   String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

   /**
    * Method called to notify class of transfer rates.
    * <p>
    * @param   numBytes     number of bytes transferred
    * @param   numMs        number of milliseconds to transfer the data
    */
   void updateTransferRate(int numBytes, int numMs);
}
