package com.syrerio.ihs.reuse.proxy;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Stream data formatters must implement this interface to receive and send
 * data to and from a connection. 
 * <p>
 *
 */
public interface IhsIStreamDataFormatter
{
   /**
    * The two methods form a pair: whatever layout sendStreamData writes, readStreamData on the
    * other end must read back as one message's bytes, so an implementation changes both together.
    */
   static final String COPYRIGHT =       
      "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";


   /**
    * Called by Proxy with a stream from which data can be read. The data 
    * can be read from the stream in any fashion.
    * <p>
    * @param    inStream    the DataInputStream to read data from
    * @return   the byte array read from the stream
    * @exception IOException An IO exception was raised, and since this may
    *                           inflate to something useful at the higher
    *                           level software, it's thrown.
    */
   byte[] readStreamData(DataInputStream inStream)
      throws IOException;

   /**
    * The serialized object should be written to outStream.
    * <p>
    * @param    serializable the object to send
    * @param    outStream output stream
    * @param    buffer  the byte buffer stream
    * @exception IOException IO error
    */
   void sendStreamData(IhsISerializable serializable, DataOutputStream outStream, IhsByteArrayOutputStream buffer)
      throws IOException;
}
