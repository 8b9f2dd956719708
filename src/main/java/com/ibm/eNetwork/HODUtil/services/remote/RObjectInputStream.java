/*
 * Checks an extra four-byte header after the standard serialization header; the superclass
 * constructor reads it, so a bad mode or version makes construction throw
 * StreamCorruptedException.
 */
package com.ibm.eNetwork.HODUtil.services.remote;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;

public class RObjectInputStream extends ObjectInputStream implements Constants {
  /**
   * Set while the superclass constructor runs, before this class's field initializers, so adding
   * an initializer here would overwrite the value read from the header.
   */
  private boolean isServletStream;

  RObjectInputStream(InputStream in) throws IOException {
    super(in);
  }

  public boolean isServletStream() {
    return isServletStream;
  }

  protected void readStreamHeader() throws IOException, StreamCorruptedException {
    //
    //  Read the RMIL header that follows the standard stream header:
    //  the mode is in the top byte, the version in the next one.
    //
    super.readStreamHeader();
    int hdr = 0;
    try {
      hdr = readInt();
    } catch (EOFException e) {
      throw new StreamCorruptedException("Caught EOFException while reading the RMIL header");
    }

    // For the header 0x01020000, the top byte gives mode 1 and the next gives version 2; mode 7
    // marks a servlet stream.
    byte mode = (byte)(hdr >> 24);
    byte ver = (byte)(hdr >> 16);

    if ((mode != 1) && (mode != (byte)7))
      throw new StreamCorruptedException("RMIL MODE not recognized: 0x" + Integer.toHexString(mode));

    if (mode == (byte)7) {
      isServletStream = true;
    }

    if (ver != 2) {
      throw new StreamCorruptedException("RMIL Version Mismatch, Expected " +
	2 + " and got " + ver);
    }
  }
}
