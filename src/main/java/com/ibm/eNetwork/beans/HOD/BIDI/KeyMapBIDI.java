/*
 * Filters AWT key events for bidirectional host sessions, replacing each key's character with the
 * one the Hebrew or Arabic table gives for the current shift state, caps lock state and layer.
 * keyPressed first finds the session's OIA and registers for its events, then calls getChar, which
 * rewrites the event's character and reports whether the key should be passed on. keyPressed saves
 * that character, and keyTyped puts it into the following typed event. OIA notifications switch
 * the layer between Latin and national, while caps lock is tracked both by toggling on the caps
 * key and by inferring it from the character the platform reports.
 */
package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIANotify;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.beans.HOD.HostTerminal;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.keyremap.KeyFilter;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.Hashtable;

public class  KeyMapBIDI extends KeyFilter implements ECLOIANotify
{
  /**
   * One-entry cache of the last getChar result, keyed on key code, modifiers and the platform's
   * key char; reset() clears only keyCode, so the next lookup normally misses.
   */
  class CachedKey {
    private int keyCode = 0;
    private int keyModifiers;
    private char keyChar = '\0';
    boolean inTable;
    private char charTyped;

    void put(int keyCode, int keyModifiers, char keyChar, 
	     boolean inTable, char charTyped) {
      this.keyCode = keyCode;
      this.keyModifiers = keyModifiers;
      this.keyChar = keyChar;
      this.inTable = inTable;
      this.charTyped = charTyped;
    }
    
    void reset() {
      keyCode = 0;
    }
    
    boolean is(int keyCode, int keyModifiers, char keyChar) {
      if (this.keyCode == keyCode && 
	  this.keyModifiers == keyModifiers &&
	  this.keyChar == keyChar)
	return true;
      else
	return false;
    }
    
    boolean getInTable() {
      return inTable;
    }
    
    char getCharTyped() {
      return charTyped;
    }
  }
      

  protected boolean registerOIA = true;
  protected ECLOIA oia;
  
  public static final int LATIN    = 0;
  public static final int NATIONAL = 1;
  
  public static final int NO_SHIFT = 0;
  public static final int SHIFT    = 1;
  
  public static final int CAPS_LOCK_UNDEFINED = -1;
  public static final int CAPS_LOCK_OFF       = 0;
  public static final int CAPS_LOCK_ON        = 1;
  
  /**
   * Index 0 or 1 into the caps dimension of a key's block; flipped by the caps lock key and
   * overwritten whenever getChar can infer the real state.
   */
  public int  capsLockStatus      = CAPS_LOCK_OFF;
  public  int layer               = 0;
  private boolean dynamicCapsLockStatus = true;
  private char saveKeyChar;
  private String codePage;
  
  CachedKey cachedKey = new CachedKey();
  //
  // Key code -> characters for that key
  //
  private Hashtable keyboardTable;
  
  public KeyMapBIDI(String keyboardName, String codePage) {
    super();
    this.codePage = codePage;

    try {
      initKeyboardTable(keyboardName);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void initKeyboardTable(String keyboardName) {
    int[] keyCodes;
    char[][][][] keyChars;
    // set keyCodes and keyChars table
    keyCodes = null;
    keyChars = null;
    if (CodePage.isHEBREWCodePage(codePage)) {
      keyCodes = HebrewKeyboard.keyCodes();
      keyChars = HebrewKeyboard.keyChars();
      // Only for code pages whose name starts with "803": caps lock is no longer inferred, and
      // four characters are rewritten in place in the array HebrewKeyboard.keyChars() returns, not
      // in a copy.
      if (codePage.substring(0, 3).compareTo("803") == 0) {
	//
	// Code page 803: caps lock status is not tracked dynamically
	// and some keys produce different characters
	//
	dynamicCapsLockStatus = false;
	for (int i=0; i < keyChars.length; i++) {
	  for (int j=0; j < keyChars[i].length; j++) {
	    for (int k=0; k < keyChars[i][j].length; k++) {
	      for (int l=0; l < keyChars[i][j][k].length; l++) {
		if (keyChars[i][j][k][l] == '^')
		  keyChars[i][j][k][l] = (char) 0xa5;
		if (keyChars[i][j][k][l] == '&')
		  keyChars[i][j][k][l] = '+';
		if (keyChars[i][j][k][l] == '[')
		  keyChars[i][j][k][l] = (char) 0xac;
		if (keyChars[i][j][k][l] == ']')
		  keyChars[i][j][k][l] = '|';
	      }
	    }
	  }
	}
      }
    }
    if (CodePage.isARABICCodePage(codePage)) {
      keyChars = ArabicKeyboard.keyChars(keyboardName);
      keyCodes = ArabicKeyboard.keyCodes();
    }
    
    // The capacity equals the number of key codes and the load factor is 1.0; each key code maps
    // to the character block at the same index.
    keyboardTable = new Hashtable(keyCodes.length, 1.0f);
    for (int i=0; i < keyCodes.length; i++) {
      keyboardTable.put(new Integer(keyCodes[i]), keyChars[i]);
    }
  }

  public void keyPressed(java.awt.event.KeyEvent e) {

    // Searched on each key press until an OIA is found, then registration happens exactly once; a
    // CPanel source is reached by calling attGetTerminal through reflection.
    if ( registerOIA ) {
      Object o = e.getSource();
      if ( o instanceof SessionInterface)  {
        oia = ((SessionInterface)o).getECLSession().GetOIA();
      }
      else if ( o instanceof ScreenText)  {
          oia = ((ScreenText)o).ps.GetParent().GetOIA();
      }
      else if ( Tools.isInstanceOf(o,"com.ibm.hi.customizer.beans.CPanel"))  {
        try {
             Method m = o.getClass().getMethod("attGetTerminal",null);
             HostTerminal terminal = (HostTerminal)m.invoke(o,null);
             oia = terminal.getSession().getECLSession().GetOIA();
          }
          catch (Exception e2) {
             System.out.println("Method CPanel.attGetTerminal() not found");
          }
      }
      if ( oia != null ) {
	initOIA(oia);
	registerOIA = false;     // Only register OIA notify once
      }
    }
    
    boolean getChar = getChar(e);
    
    // These rewrites run after getChar, so the table lookup sees the original key code; only the
    // superclass sees 189 and 187.
    if ( e.getKeyCode() == java.awt.event.KeyEvent.VK_MINUS )
      e.setKeyCode(189);
    
    if ( e.getKeyCode() == java.awt.event.KeyEvent.VK_EQUALS )
      e.setKeyCode(187);

    // When getChar returns false, the press is not forwarded and saveKeyChar stays '\0', so
    // keyTyped drops the matching typed event too.
    if (getChar) {
      saveKeyChar = e.getKeyChar();
      super.keyPressed(e);
    } else {
      saveKeyChar = '\0';
    }
  }
  
  public void setLayer(int layer) {
    this.layer = layer;
  }
  
  public int getLayer() {
    return layer;
  }
  
  public boolean getChar(KeyEvent e) {
    int curCapsLockStatus = CAPS_LOCK_UNDEFINED;
    char charTyped = '\0';
    int modifiers = e.getModifiers();
    
    // Any modifier other than Shift, such as Ctrl or Alt, leaves the event unchanged and lets it
    // be forwarded.
    if ((modifiers & ~InputEvent.SHIFT_MASK) != 0) {
      return true;
    }
    
    int keyCode = e.getKeyCode();
    
    if (keyCode == KeyEvent.VK_CAPS_LOCK) {
      // The caps key flips the status between 0 and 1 and clears the cache, because cached
      // characters depend on it.
      capsLockStatus = 1 - capsLockStatus;
      cachedKey.reset();
      return true;
    }

    char keyChar = e.getKeyChar();
    
    boolean inTable = false;
    
    if (cachedKey.is(keyCode, modifiers, keyChar)) {
      inTable = cachedKey.getInTable();
      charTyped = cachedKey.getCharTyped();
    } else {
      char[][][] chars = (char[][][]) keyboardTable.get(new Integer(keyCode));
      if (chars != null) {
	// At this point modifiers is either 0 or only Shift bits.
	int shift = (modifiers == 0 ? NO_SHIFT : SHIFT);
	
	// Infers caps lock from the platform character. A match with column 0 only, in either layer,
	// means off; a match with column 1 only means on; a match with both leaves the stored state
	// unchanged. For example, VK_A unshifted with keyChar 'A' matches only [0][LATIN][1] and gives
	// CAPS_LOCK_ON, while '[' appears in both columns and changes nothing.
	if (keyChar == chars[shift][LATIN][0] ||
	    keyChar == chars[shift][NATIONAL][0]) {
	  curCapsLockStatus = CAPS_LOCK_OFF;
	}
	
	if (keyChar == chars[shift][LATIN][1] ||
	    keyChar == chars[shift][NATIONAL][1]) {
	  curCapsLockStatus = 
	    (curCapsLockStatus == CAPS_LOCK_UNDEFINED ?
	     CAPS_LOCK_ON : CAPS_LOCK_UNDEFINED);
	}
	
	if (curCapsLockStatus != CAPS_LOCK_UNDEFINED) {
	  capsLockStatus = curCapsLockStatus;
	}
	
	charTyped = chars[shift][layer][0];
	
	// With caps on, or always for code page 803, a lowercase a-z from column 0 is uppercased by
	// arithmetic. Otherwise an unshifted key takes column 1 when caps tracking is dynamic or caps
	// is on. For example, Hebrew layer, VK_A, unshifted with caps on gives 'A'; under 803 with
	// caps off, the Hebrew letter from column 0 is kept.
	if (capsLockStatus == CAPS_LOCK_ON || !dynamicCapsLockStatus) {
	  if (charTyped >= 'a' && charTyped <= 'z') {
	    charTyped = (char) (charTyped - 'a' + 'A');
	  } else if (shift == NO_SHIFT && 
		     (dynamicCapsLockStatus || capsLockStatus == CAPS_LOCK_ON)) {
	    charTyped = chars[NO_SHIFT][layer][1];
	  }
	}
	inTable = true;
      }
      
      cachedKey.put(keyCode, modifiers, keyChar, inTable, charTyped);
    }
    if (inTable){
      e.setKeyChar(charTyped);
      // A '\0' table entry, such as shifted VK_DECIMAL, makes the key produce nothing.
      if (charTyped == '\0')
	return false;
      else
	return true;
    } else
      return true;
  }
  
  public void keyTyped(KeyEvent e) {
    // saveKeyChar is '\0' when the press was suppressed or no press preceded; otherwise the typed
    // event gets the mapped character, is forwarded once, and the saved value is cleared.
    if (saveKeyChar == '\0') {
      return;
    }
    
    e.setKeyChar(saveKeyChar);
    super.keyTyped(e);
    saveKeyChar = '\0';
  }

  /**
   * Only an Action equal to the national-layer bit switches the layer; the cache is cleared
   * because the same key now maps to the other layer's character.
   */
  public void NotifyEvent(ECLOIA oia, int status, int Action, String undoc) {

    // 0x1000000: group graphic (national layer) indicator
    if ( Action == 0x1000000 ) {
      if ((status & 0x1000000) == 0x1000000) {
	setLayer(NATIONAL);
      } else {
	setLayer(LATIN);
      }
      cachedKey.reset();
    }
  }

  public void NotifyStop(ECLOIA oia, int oldStatus) {
  }

  public void NotifyError(ECLOIA oia, ECLErr Ecl_RC) {
  }
  /**
   * Picks the national layer if the flag is already set when registering; this method never sets
   * LATIN, so otherwise the layer keeps its current value.
   */
  void initOIA(ECLOIA oia) {
    //
    // Register for OIA change notifications
    //
    if ((oia.GetStatusFlags() & 0x1000000) == 
	0x1000000)	{
      setLayer(NATIONAL);
    }
    oia.RegisterOIAEvent(this);
    
  }
}
