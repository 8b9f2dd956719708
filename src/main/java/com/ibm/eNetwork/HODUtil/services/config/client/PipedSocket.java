/*
 * Builds two one-way in-memory pipes that act together like a socket connection: bytes written to
 * the server output stream are read from the client input stream, and bytes written to the client
 * output stream are read from the server input stream.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

public class PipedSocket
{
        PipedOutputStream pout1;
        PipedInputStream pin1;
        PipedOutputStream pout2;
        PipedInputStream pin2;

    public PipedSocket() throws IOException
    {
pout1 = new PipedOutputStream();
        pin1 = new PipedInputStream(pout1);
        pout2 = new PipedOutputStream();
        pin2 = new PipedInputStream(pout2);
    }
        
        public InputStream getClientInputStream() { return pin1; }
        public OutputStream getClientOutputStream() { return pout2; }
        public InputStream getServerInputStream() { return pin2; }
        public OutputStream getServerOutputStream() { return pout1; }
}
