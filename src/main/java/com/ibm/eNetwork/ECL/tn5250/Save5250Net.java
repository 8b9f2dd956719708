/*
 * Captures a rectangle of a 5250 presentation space so it can be sent as bytes and replayed onto
 * another presentation space. The rectangle covers the host, national-language and grid planes,
 * plus the cursor, field format table, insert mode, keyboard lock and pending read/AID state. The
 * constructors record the rectangle and call saveInformation to copy that state.
 * writeNetSavedScreen serializes the object, and compressNetBuffer can deflate the resulting
 * bytes. After deserialization, restoreNetNulls must run before restoreNetPlanes and
 * restoreSavedFFT, because it reattaches the transient ps52 and ds52 references that both of them
 * use.
 */
package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.zip.Deflater;

public class Save5250Net implements Serializable {
  static final String copyright =
      "Licensed Materials - Property of Acme Systems\n5648-D70\n(C)Copyright Acme Systems 1996, 2000 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nAcme Systems.\n\n";

  /**
   * Serialization skips these live objects, so they are null in a deserialized copy until
   * restoreNetNulls sets them.
   */
  transient PS5250 ps52;
  transient DS5250 ds52;
  char[] SaveHostPlane;
  char[] SaveGridPlane;
  char[] SaveNLSPlane;
  FFT5250 SaveFFT;
  int SaveCursorSBA;
  int SaveHomePos;
  boolean SaveInsertMode;
  boolean SaveKeyboardLocked;
  short SavePendingAID;
  short SavePendingRead;
  boolean dbcs = false;
  int SaveScreenSize;
  Extension5250Interface SaveEx5250;
  int SaveStartRow, SaveStartCol, SaveWidth, SaveDepth;

  public Save5250Net() {}

  public Save5250Net(PS5250 ps, DS5250 ds) {
    ps52 = ps;
    ds52 = ds;
    SaveScreenSize = ps52.GetSize();
    SaveStartRow = 1;
    SaveStartCol = 1;
    // Any size other than 1920 (80x24) is treated as the 132-wide, 27-deep screen, so the default
    // rectangle always covers the whole screen.
    SaveWidth = (SaveScreenSize == 80 * 24) ? 80 : 132;
    SaveDepth = (SaveScreenSize == 80 * 24) ? 24 : 27;
    saveInformation();
  }

  public Save5250Net(PS5250 ps, DS5250 ds, int startRow, int startCol, int width, int depth) {
    ps52 = ps;
    ds52 = ds;
    SaveScreenSize = ps52.GetSize();
    SaveStartRow = startRow;
    SaveStartCol = startCol;
    SaveWidth = width;
    SaveDepth = depth;
    saveInformation();
  }

  private void saveInformation() {
    SaveFFT = ps52.getFieldFormatTable();
    SaveCursorSBA = ps52.getCursorPosition();
    SaveHomePos = ps52.getHomePos();
    SaveInsertMode = ps52.getInsertMode();
    SaveKeyboardLocked = ps52.isKeyboardLocked();
    SavePendingAID = ds52.pending_aid;
    SavePendingRead = ds52.pending_read;
    SaveEx5250 = ds52.get5250Extension();
    // The saved planes hold only the rectangle, SaveWidth*SaveDepth chars packed row after row,
    // not the full screen.
    int size = SaveWidth * SaveDepth;
    SaveHostPlane = new char[size];
    if (ps52.getCodePage().IsDBCSsession()) {
      SaveNLSPlane = new char[size];
      dbcs = true;
    }
    if (ps52.GridPlane != null) {
      SaveGridPlane = new char[size];
    }
    int width = 80;
    if (SaveScreenSize != 80 * 24) width = 132;
    int startPos = 0;
    int startRow = 0;
    // copy the saved rectangle row by row
    for (int i = 0; i < SaveDepth; i++) {
      // Rows and columns are 1-based, so for start row 3, column 5 on an 80-wide screen, row i=0
      // begins at (3-1)*80+4 = 164.
      startPos = (SaveStartRow + i - 1) * width + (SaveStartCol - 1);
      startRow = i * SaveWidth;
      System.arraycopy(ps52.HostPlane, startPos, SaveHostPlane, startRow, SaveWidth);
      if (dbcs) {
        System.arraycopy(ps52.NLSPlane, startPos, SaveNLSPlane, startRow, SaveWidth);
      }
      if (ps52.GridPlane != null) {
        System.arraycopy(ps52.GridPlane, startPos, SaveGridPlane, startRow, SaveWidth);
      }
    }
  }

  /**
   * If an IOException occurs, the trace is printed and whatever bytes were already written are
   * returned, possibly none.
   */
  byte[] writeNetSavedScreen() {
    ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
    ObjectOutputStream oos = null;
    try {
      oos = new ObjectOutputStream(byteOutStream);
      oos.writeObject(this);
      oos.flush();
    } catch (IOException e) {
      e.printStackTrace();
      System.out.println(e);
    }
    return byteOutStream.toByteArray();
  }

  /**
   * Uses ps52, so restoreNetNulls must have set it first.
   */
  FFT5250 restoreSavedFFT(ECLLogInterface l) {
    SaveFFT.setRestoredFFT(ps52, l);
    return SaveFFT;
  }

  void restoreNetNulls(PS5250 p, DS5250 d) {
    ps52 = p;
    ds52 = d;
    // If the target screen size differs from the saved one, the presentation space is switched to
    // the other size and the data stream's scrsize takes the saved value.
    if (ps52.Size != SaveScreenSize) {
      if (ps52.Size == 80 * 24) ps52.setSize(5);
      else ps52.setSize(2);
      ds52.scrsize = SaveScreenSize;
    }
    ps52.homePos = SaveHomePos;
    ps52.fft = SaveFFT;
    ps52.insertMode = SaveInsertMode;
    SaveFFT.setPS5250(ps52);
    if (SaveKeyboardLocked) ps52.lockKeyboard(8);
    else ps52.unlockKeyboard();
    ds52.setPendingReadAndAID(SavePendingRead, SavePendingAID);
  }

  void restoreNetPlanes() {
    int startPos = 0;
    int bufferOffset = 0;
    int width = 80;
    if (SaveScreenSize != 80 * 24) width = 132;
    // put the data in ctx planes...
    if ((SaveGridPlane != null) && (ps52.GridPlane == null)) ps52.setGridLine((short) 0, 0);
    // Host characters for each row go through writeString from currSBA. The NLS and grid rows are
    // copied straight into the planes at the same position, which uses the same 1-based start
    // arithmetic as saveInformation.
    for (int j = 0; j < SaveDepth; j++) {
      short hostdata[] = new short[SaveWidth];
      bufferOffset = j * SaveWidth;
      startPos = ((SaveStartRow + j - 1) * width + (SaveStartCol - 1));
      for (int i = 0; i < SaveWidth; i++) {
        hostdata[i] = (short) SaveHostPlane[bufferOffset + i];
      }
      ps52.currSBA = startPos;
      ps52.writeString(hostdata, SaveWidth);
      if (dbcs) {
        System.arraycopy(SaveNLSPlane, bufferOffset, ps52.NLSPlane, startPos, SaveWidth);
      }
      if (SaveGridPlane != null) {
        System.arraycopy(SaveGridPlane, bufferOffset, ps52.GridPlane, startPos, SaveWidth);
      }
    }
    // The cursor is set only after all rows are written, because each writeString call moves
    // currSBA.
    ps52.cursorSBA = SaveCursorSBA;
    if (SaveEx5250 != null) {
      ds52.restore5250Extension(SaveEx5250);
    }
  }

  byte[] compressNetBuffer(byte[] netBuf) {
    // The output buffer is the same size as the input. Only the part deflate fills is copied into
    // the result, and end releases the deflater's native resources.
    byte[] buffer = new byte[netBuf.length];
    Deflater compresser = new Deflater();
    compresser.setInput(netBuf, 0, netBuf.length);
    compresser.finish();
    int compressedDataLength = compresser.deflate(buffer);
    byte[] compressed = new byte[compressedDataLength];
    for (int i = 0; i < compressedDataLength; i++) {
      compressed[i] = buffer[i];
    }
    compresser.end();
    return compressed;
  }
} // Save5250Net class
