package com.syrerio.ihs.client.util;

import java.io.InputStream;

/**
 * This interface is implemented to allow an object to produce an InputStream.
 */
public interface IhsInputStreamProducer 
{
    /**
     * @return An InputStream that allows reading from the data stream for the object that implemented this interface.
     */
    InputStream getInputStream();
    
} // IhsInputStreamProducer
