package com.ibm.eNetwork.ECL.tn5250;

public class Save5250 {
  static final String copyright =
      "Licensed Materials - Property of Acme Systems\n5648-D70\n(C)Copyright Acme Systems 1996, 2000 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nAcme Systems.\n\n";

  private char[] SaveTextPlane;
  private char[] SaveHostPlane;
  private char[] SaveFieldPlane;
  private char[] SaveExfieldPlane;
  private char[] SaveColorPlane;
  private char[] SaveColorAttributesPlane;
  private char[] SaveDBCSPlane;
  private char[] SaveNLSPlane;
  private char[] SaveGridPlane;
  private FFT5250 SaveFFT;
  private int SaveCursorSBA;
  private int SaveHomePos;
  private boolean SaveInsertMode;
  private boolean SaveKeyboardLocked;
  private short SavePendingAID;
  private short SavePendingRead;
  private boolean dbcs = false;
  private int SaveScreenSize;

  public Save5250(
      PS5250 p,
      FFT5250 fft,
      int cursorSBA,
      int homePos,
      boolean insertMode,
      boolean keyboardLocked,
      short pendingRead,
      short pendingAID) {
    this(p, homePos, 0, p.GetSize());
    SaveFFT = fft;
    SaveCursorSBA = cursorSBA;
    SaveInsertMode = insertMode;
    SaveKeyboardLocked = keyboardLocked;
    SavePendingAID = pendingAID;
    SavePendingRead = pendingRead;
  }

  protected Save5250(PS5250 p, int homePos, int offset, int screenSize) {

    SaveTextPlane = new char[screenSize];
    SaveHostPlane = new char[screenSize];
    SaveFieldPlane = new char[screenSize];
    SaveExfieldPlane = new char[screenSize];
    SaveColorPlane = new char[screenSize];
    SaveColorAttributesPlane = new char[screenSize];
    if (p.getCodePage().IsDBCSsession()) {
      SaveDBCSPlane = new char[screenSize];
      SaveNLSPlane = new char[screenSize];
      dbcs = true;
    }
    if (p.GridPlane != null) SaveGridPlane = new char[screenSize];
    for (int i = 0; i < screenSize; ++i) {
      SaveTextPlane[i] = p.TextPlane[i + offset];
      SaveHostPlane[i] = p.HostPlane[i + offset];
      SaveFieldPlane[i] = p.FieldPlane[i + offset];
      SaveExfieldPlane[i] = p.ExfieldPlane[i + offset];
      SaveColorPlane[i] = p.ColorPlane[i + offset];
      SaveColorAttributesPlane[i] = p.ColorAttributesPlane[i + offset];
      if (dbcs) {
        SaveDBCSPlane[i] = p.DBCSPlane[i + offset];
        SaveNLSPlane[i] = p.NLSPlane[i + offset];
      }
      if (p.GridPlane != null) SaveGridPlane[i] = p.GridPlane[i + offset];
    }
    SaveHomePos = homePos;
    SaveScreenSize = screenSize;
  }

  void restoreSavedPlanes(PS5250 p, int offset, int screenSize) {
    if ((SaveGridPlane != null) && (p.GridPlane == null)) p.setGridLine((short) 0, 0);
    for (int i = 0; i < screenSize; ++i) {
      p.TextPlane[i + offset] = SaveTextPlane[i];
      p.HostPlane[i + offset] = SaveHostPlane[i];
      p.FieldPlane[i + offset] = SaveFieldPlane[i];
      p.ExfieldPlane[i + offset] = SaveExfieldPlane[i];
      p.ColorPlane[i + offset] = SaveColorPlane[i];
      p.ColorAttributesPlane[i + offset] = SaveColorAttributesPlane[i];
      p.UpdatePlane[i + offset] = '\u0001';
      // host character outside the single-byte range
      if ((SaveHostPlane[i] & ~0xff) != 0) {
        p.ExfieldPlane[i + offset] = '\u0001';
        p.UpdatePlane[i + offset] = '\u0201';
      }
      if (dbcs) {
        p.DBCSPlane[i + offset] = SaveDBCSPlane[i];
        p.NLSPlane[i + offset] = SaveNLSPlane[i];
      }
      if (SaveGridPlane != null) p.GridPlane[i + offset] = SaveGridPlane[i];
    }
  }

  FFT5250 restoreSavedFFT() {
    return SaveFFT;
  }

  int restoreSavedCursorSBA() {
    return SaveCursorSBA;
  }

  int restoreSavedHomePos() {
    return SaveHomePos;
  }

  boolean restoreSavedInsertMode() {
    return SaveInsertMode;
  }

  boolean restoreSavedKeyboardLocked() {
    return SaveKeyboardLocked;
  }

  short restoreSavedPendingAID() {
    return SavePendingAID;
  }

  short restoreSavedPendingRead() {
    return SavePendingRead;
  }

  int getSaveScreenSize() {
    return SaveScreenSize;
  }
}
