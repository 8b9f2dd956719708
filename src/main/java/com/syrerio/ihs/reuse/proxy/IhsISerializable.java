package com.syrerio.ihs.reuse.proxy;

import java.io.IOException;

/**
 * IhsISerializable is the interface that needs to be implemented
 * to have a class encapsulate itself as a continuous stream.
 * <p>
 *
 */
  
public interface IhsISerializable
{
   /**
    * Copyright notice.
    */
   static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

   /**
    * Method called by stream to deserialize data.
    * <p>
    * @param    __ObjInStream       the input stream to read the data from.
    * @exception IhsCouldNotDeserializeEx the object could not be inflated
    * @exception IOException      IO read error
    */
   void readObject(IhsObjInputStream __ObjInStream)
      throws IhsCouldNotDeserializeEx, IOException;

   /**
    * Method called by stream to serialize data.
    * <p>
    * @param    __ObjOutStream      the output stream to write the data to.
    * @exception IhsCouldNotSerializeEx the object could not be flattened
    * @exception IOException      IO error
    */
   void writeObject(IhsObjOutputStream __ObjOutStream)
      throws IhsCouldNotSerializeEx, IOException;
}
