package com.ibm.eNetwork.HODUtil.services.remote;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class RObjectOutputStream extends ObjectOutputStream implements Constants {
  
  RObjectOutputStream(OutputStream out) throws IOException {
    super(out);
  }
  
  protected void writeStreamHeader() throws IOException {
    super.writeStreamHeader();
    // RMIL header: mode 1 in the top byte, version 2 in the next one
    super.writeInt(16908288);
  }
}
