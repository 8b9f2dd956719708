/*
 * Holds a byte-array input stream, a byte-array output stream and a PrintWriter for one command
 * response file request. Callers fill it through the setters and read it back through the getters.
 * IhsCommandResponseThread.writeFile casts its param to this type and queues the input stream as
 * the data to append. closeStreams releases whatever has been set.
 */
package com.syrerio.ihs.client.viewframe;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/** Holds the streams used by a command response file request.
 *
 */
class IhsCommandResponseParam {
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private ByteArrayInputStream    inStream_   = null;
  private ByteArrayOutputStream   outStream_  = null;
  private PrintWriter             dataStream_ = null;

public IhsCommandResponseParam() {
}

/**
 * Closes each stream that is set and ignores IOException, so one failing close does not stop the
 * others; the fields keep their references afterwards.
 */
public void closeStreams() {
  if (inStream_ != null) {
    try {
      inStream_.close();
    }
    catch (IOException ex) {
    }
  }
  if (outStream_ != null) {
    try {
      outStream_.close();
    }
    catch (IOException ex) {
    }
  }
  // PrintWriter.close throws no checked IOException, so no try block is needed here.
  if (dataStream_!= null)
    dataStream_.close();
}

public final ByteArrayInputStream getInputStream() {
  return inStream_;
}

public final ByteArrayOutputStream getOutputStream() {
  return outStream_;
}

public final PrintWriter getPrintWriter() {
  return dataStream_;
}

public final void setInputStream(ByteArrayInputStream inStream) {
  inStream_ = inStream;
}

public final void setOutputStream(ByteArrayOutputStream outStream) {
  outStream_ = outStream;
}

public final void setPrintWriter(PrintWriter dataStream) {
  dataStream_ = dataStream;
}

}
