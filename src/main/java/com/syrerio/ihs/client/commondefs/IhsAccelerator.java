/*
 * Builds the desktop's CTRL-letter keyboard accelerators from localized text. Each constant's NLS
 * key yields a string whose first character, a lowercase letter, indexes a table of AWT key codes.
 * getShortcut turns such a KeyStroke into an AWT menu shortcut.
 */
package com.syrerio.ihs.client.commondefs;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsAssert;

import java.awt.MenuShortcut;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * The IhsAccelerator class contains the keyboard accelerators
 * used throughout the desktop. Each accelerator is the CTRL key
 * combined with the letter given by the NLS text.
 */
public class IhsAccelerator
{
   /**
    * Ordered A to Z so a letter's offset from FIRST_CHAR is its index; it must stay declared above
    * the constants, which read it during class initialization.
    */
   private static final int[] keyCodeTable = {
      KeyEvent.VK_A, KeyEvent.VK_B, KeyEvent.VK_C, KeyEvent.VK_D,
      KeyEvent.VK_E, KeyEvent.VK_F, KeyEvent.VK_G, KeyEvent.VK_H,
      KeyEvent.VK_I, KeyEvent.VK_J, KeyEvent.VK_K, KeyEvent.VK_L,
      KeyEvent.VK_M, KeyEvent.VK_N, KeyEvent.VK_O, KeyEvent.VK_P,
      KeyEvent.VK_Q, KeyEvent.VK_R, KeyEvent.VK_S, KeyEvent.VK_T,
      KeyEvent.VK_U, KeyEvent.VK_V, KeyEvent.VK_W, KeyEvent.VK_X,
      KeyEvent.VK_Y, KeyEvent.VK_Z
   };

   private static final int FIRST_CHAR = 'a';
   private static final int LAST_CHAR = 'z';

   private static KeyStroke getAccelerator(String key)
   {
      String accString = IhsNLSText.getNLSText(key);
      // An empty NLS string makes charAt throw StringIndexOutOfBoundsException.
      char c = accString.charAt(0);
      // Uppercase or non-letter characters fail here; for example, 'f' gives 'f' - 'a' = 5, and
      // keyCodeTable[5] is VK_F.
      IhsAssert.isTrue(c >= FIRST_CHAR && c <= LAST_CHAR);

      return KeyStroke.getKeyStroke(keyCodeTable[c - FIRST_CHAR],
            KeyEvent.CTRL_MASK);
   }

   /**
    * The AWT menu form of an accelerator: the same letter with the menu shortcut key (CTRL).
    */
   public static MenuShortcut getShortcut(KeyStroke accelerator)
   {
      // Only the key code is carried over, and the MenuShortcut is built without shift.
      return new MenuShortcut(accelerator.getKeyCode());
   }

   private IhsAccelerator() {}

   /**
    * Each constant is resolved once, when the class initializes.
    */
   public static final KeyStroke DETAILS_VIEW =
      getAccelerator("SC_ShowAsDetailsMenu");
   public static final KeyStroke FIND =
      getAccelerator("SC_Find");
   public static final KeyStroke HELP =
      getAccelerator("SC_IndexHelp");
   public static final KeyStroke TOGGLE_LINK =
      getAccelerator("SC_ShowLinkLabelsMenu");
   public static final KeyStroke LOCATE_RESOURCE =
      getAccelerator("SC_LocateResourceMenu");
   public static final KeyStroke TOGGLE_NODE =
      getAccelerator("SC_ShowNodeLabelsMenu");
   public static final KeyStroke PRINT =
      getAccelerator("SC_Print");
   public static final KeyStroke REFRESH_VIEW =
      getAccelerator("SC_RefreshNowMenu");
   public static final KeyStroke SAVE_ALL =
      getAccelerator("SC_SaveAll");
   public static final KeyStroke TOPOLOGY_VIEW =
      getAccelerator("SC_ShowAsTopologyMenu");
   /**
    * Two keys whose NLS letters coincide yield equal KeyStrokes, since nothing here checks for
    * duplicates.
    */
   public static final KeyStroke CYCLE_VIEWS =
      getAccelerator("SC_CycleViews");
}
