/*
 * Holds a fixed Hebrew keyboard map made of two parallel arrays: AWT key codes, and at the same
 * index the characters that key can produce. KeyMapBIDI reads both arrays through keyCodes() and
 * keyChars() and builds a Hashtable from key code to character block, pairing entries purely by
 * position. Adding, removing or reordering an entry in one array without the same change in the
 * other shifts every later key onto the wrong characters. Each character block is read with the
 * shift state, the Latin or national layer and the caps lock state, and a '\0' entry makes
 * KeyMapBIDI swallow the key.
 */
package com.ibm.eNetwork.beans.HOD.BIDI;

/**
 * Package-private and purely static data with no instance state; KeyMapBIDI is its reader in this
 * package, through the two static accessors.
 */
class HebrewKeyboard 
{
  static final String copyright =
    "Copyright IBM Corporation 1996. All rights reserved.\n" +
    "U.S. Government Users Restricted Rights - Use, duplication\n" +
    "or disclosure restricted by GSA ADP Schedule Contract with\n" +
    "IBM Corp.\n\n" ;

  /**
   * Index i of the returned array belongs with block i of keyChars(); KeyMapBIDI relies on both
   * arrays having the same length, 53 entries numbered 0 to 52.
   */
  static int[] keyCodes() 
  {
    // Returns the array itself rather than a copy, so any change a caller makes is seen by every
    // later caller in the same JVM.
    return KeyCodes;
  }

  /**
   * Returns one [shift][layer][caps lock] block per key code, in keyCodes() order. As a worked
   * lookup, VK_A is index 0, so with no shift, the Hebrew layer and caps off KeyMapBIDI reads
   * block 0 at [0][1][0], the Hebrew character, and with caps on it reads [0][1][1], 'A'. For the
   * letter keys, the caps-on column of the Hebrew layer holds the Latin capital; for the digit
   * keys, both layers hold the same characters.
   */
  static char[][][][] keyChars() 
  {
    // Returns the array itself, not a copy. KeyMapBIDI's code page 803 branch writes replacement
    // characters straight into it, so those edits stay in this shared table for later readers.
    return KeyChars;
  }

  /**
   * Besides the named AWT constants, six raw numbers (219, 221, 186, 188, 190, 191) each sit just
   * before a named constant and carry an identical character block. In AWT the named constants
   * VK_OPEN_BRACKET, VK_CLOSE_BRACKET, VK_SEMICOLON, VK_COMMA, VK_PERIOD and VK_SLASH have other
   * values (0x5B, 0x5D, 0x3B, 0x2C, 0x2E, 0x2F), so both codes of each pair get their own table
   * entry and map to the same characters. Numeric keypad keys come last; shifted VK_DECIMAL holds
   * '\0', so KeyMapBIDI suppresses it.
   */
  private static final int  KeyCodes[] = {
    java.awt.event.KeyEvent.VK_A,          //0  
    java.awt.event.KeyEvent.VK_B,          //1  
    java.awt.event.KeyEvent.VK_C,          //2  
    java.awt.event.KeyEvent.VK_D,          //3  
    java.awt.event.KeyEvent.VK_E,          //4  
    java.awt.event.KeyEvent.VK_F,          //5  
    java.awt.event.KeyEvent.VK_G,          //6  
    java.awt.event.KeyEvent.VK_H,          //7  
    java.awt.event.KeyEvent.VK_I,          //8  
    java.awt.event.KeyEvent.VK_J,          //9  
    java.awt.event.KeyEvent.VK_K,          //10 
    java.awt.event.KeyEvent.VK_L,          //11
    java.awt.event.KeyEvent.VK_M,          //12
    java.awt.event.KeyEvent.VK_N,          //13
    java.awt.event.KeyEvent.VK_O,          //14
    java.awt.event.KeyEvent.VK_P,          //15
    java.awt.event.KeyEvent.VK_Q,          //16
    java.awt.event.KeyEvent.VK_R,          //17
    java.awt.event.KeyEvent.VK_S,          //18
    java.awt.event.KeyEvent.VK_T,          //19
    java.awt.event.KeyEvent.VK_U,          //20
    java.awt.event.KeyEvent.VK_V,          //21
    java.awt.event.KeyEvent.VK_W,          //22
    java.awt.event.KeyEvent.VK_X,          //23
    java.awt.event.KeyEvent.VK_Y,          //24
    java.awt.event.KeyEvent.VK_Z,          //25
    java.awt.event.KeyEvent.VK_0,          //26
    java.awt.event.KeyEvent.VK_1,          //27
    java.awt.event.KeyEvent.VK_2,          //28
    java.awt.event.KeyEvent.VK_3,          //29
    java.awt.event.KeyEvent.VK_4,          //30
    java.awt.event.KeyEvent.VK_5,          //31
    java.awt.event.KeyEvent.VK_6,          //32
    java.awt.event.KeyEvent.VK_7,          //33
    java.awt.event.KeyEvent.VK_8,          //34
    java.awt.event.KeyEvent.VK_9,          //35
    219,                                   //36
    java.awt.event.KeyEvent.VK_OPEN_BRACKET,         //37
    221,                                   //38
    java.awt.event.KeyEvent.VK_CLOSE_BRACKET,        //39
    186,                                   //40
    java.awt.event.KeyEvent.VK_SEMICOLON,        //41
    188,                                   //42
    java.awt.event.KeyEvent.VK_COMMA,          //43
    190,                                   //44
    java.awt.event.KeyEvent.VK_PERIOD,     //45
    191,                                   //46
    java.awt.event.KeyEvent.VK_SLASH,      //47
    java.awt.event.KeyEvent.VK_BACK_QUOTE,        //48
    java.awt.event.KeyEvent.VK_QUOTE,      //49 
    java.awt.event.KeyEvent.VK_DECIMAL,      //50 
    java.awt.event.KeyEvent.VK_MULTIPLY,      //51 
    java.awt.event.KeyEvent.VK_DIVIDE         //52  
    };

  // Indexed as [shift][layer][caps lock]:
  //   shift:     0 = no shift, 1 = SHIFT
  //   layer:     0 = latin, 1 = hebrew
  //   caps lock: 0 = off, 1 = on
  private static final char[][][][] KeyChars = {
    {                          // VK_A
      {                             // no shift
                                    //   caps off , caps on
        {'a','A'},                          // latin
        {'\u05E9','A'}                      // hebrew
      },
      {                             // SHIFT
        {'A','a'},                          // latin
        {'A','\u05E9'}                      // hebrew
      }
    },
    {                          // VK_B
      {
        {'b','B'},                          // latin
        {'\u05E0','B'}                      // hebrew
      },
      {                             // SHIFT
        {'B','b'},                          // latin
        {'B','\u05E0'}                      // hebrew
      }
    },
    {                          // VK_C
      {
        {'c','C'},                          // latin
        {'\u05D1','C'}                      // hebrew
      },
      {                             // SHIFT
        {'C','c'},                          // latin
        {'C','\u05D1'}                      // hebrew
      }
    },
    {                          // VK_D
      {
        {'d','D'},                          // latin
        {'\u05D2','D'}                      // hebrew
      },
      {                             // SHIFT
        {'D','d'},                          // latin
        {'D','\u05D2'}                      // hebrew
      }
    },
    {                          // VK_E
      {
        {'e','E'},                          // latin
        {'\u05E7','E'}                      // hebrew
      },
      {                             // SHIFT
        {'E','e'},                          // latin
        {'E','\u05E7'}                      // hebrew
      }
    },
    {                          // VK_F
      {
        {'f','F'},                          // latin
        {'\u05DB','F'}                      // hebrew
      },
      {                             // SHIFT
        {'F','f'},                          // latin
        {'F','\u05DB'}                      // hebrew
      }
    },
    {                          // VK_G
      {
        {'g','G'},                          // latin
        {'\u05E2','G'}                      // hebrew
      },
      {                             // SHIFT
        {'G','g'},                          // latin
        {'G','\u05E2'}                      // hebrew
      }
    },
    {                          // VK_H
      {
        {'h','H'},                          // latin
        {'\u05D9','H'}                      // hebrew
      },
      {                             // SHIFT
        {'H','h'},                          // latin
        {'H','\u05D9'}                      // hebrew
      }
    },
    {                          // VK_I
      {
        {'i','I'},                          // latin
        {'\u05DF','I'}                      // hebrew
      },
      {                             // SHIFT
        {'I','i'},                          // latin
        {'I','\u05DF'}                      // hebrew
      }
    },
    {                          // VK_J
      {
        {'j','J'},                          // latin
        {'\u05D7','J'}                      // hebrew
      },
      {                             // SHIFT
        {'J','j'},                          // latin
        {'J','\u05D7'}                      // hebrew
      }
    },
    {                          // VK_K
      {
        {'k','K'},                          // latin
        {'\u05DC','K'}                      // hebrew
      },
      {                             // SHIFT
        {'K','k'},                          // latin
        {'K','\u05DC'}                      // hebrew
      }
    },
    {                          // VK_L
      {
        {'l','L'},                          // latin
        {'\u05DA','L'}                      // hebrew
      },
      {                             // SHIFT
        {'L','l'},                          // latin
        {'L','\u05DA'}                      // hebrew
      }
    },
    {                          // VK_M
      {
        {'m','M'},                          // latin
        {'\u05E6','M'}                      // hebrew
      },
      {                             // SHIFT
        {'M','m'},                          // latin
        {'M','\u05E6'}                      // hebrew
      }
    },
    {                          // VK_N
      {
        {'n','N'},                          // latin
        {'\u05DE','N'}                      // hebrew
      },
      {                             // SHIFT
        {'N','n'},                          // latin
        {'N','\u05DE'}                      // hebrew
      }
    },
    {                          // VK_O
      {
        {'o','O'},                          // latin
        {'\u05DD','O'}                      // hebrew
      },
      {                             // SHIFT
        {'O','o'},                          // latin
        {'O','\u05DD'}                      // hebrew
      }
    },
    {                          // VK_P
      {
        {'p','P'},                          // latin
        {'\u05E4','P'}                      // hebrew
      },
      {                             // SHIFT
        {'P','p'},                          // latin
        {'P','\u05E4'}                      // hebrew
      }
    },
    {                          // VK_Q
      {
        {'q','Q'},                          // latin
        {'/','Q'}                           // hebrew
      },
      {                             // SHIFT
        {'Q','q'},                          // latin
        {'Q','/'}                           // hebrew
      }
    },
    {                          // VK_R
      {
        {'r','R'},                          // latin
        {'\u05E8','R'}                      // hebrew
      },
      {                             // SHIFT
        {'R','r'},                          // latin
        {'R','\u05E8'}                      // hebrew
      }
    },
    {                          // VK_S
      {
        {'s','S'},                          // latin
        {'\u05D3','S'}                      // hebrew
      },
      {                             // SHIFT
        {'S','s'},                          // latin
        {'S','\u05D3'}                      // hebrew
      }
    },
    {                          // VK_T
      {
        {'t','T'},                          // latin
        {'\u05D0','T'}                      // hebrew
      },
      {                             // SHIFT
        {'T','t'},                          // latin
        {'T','\u05D0'}                      // hebrew
      }
    },
    {                          // VK_U
      {
        {'u','U'},                          // latin
        {'\u05D5','U'}                      // hebrew
      },
      {                             // SHIFT
        {'U','u'},                          // latin
        {'U','\u05D5'}                      // hebrew
      }
    },
    {                          // VK_V
      {
        {'v','V'},                          // latin
        {'\u05D4','V'}                      // hebrew
      },
      {                             // SHIFT
        {'V','v'},                          // latin
        {'V','\u05D4'}                      // hebrew
      }
    },
    {                          // VK_W
      {
        {'w','W'},                          // latin
        {'\'','W'}                          // hebrew
      },
      {                             // SHIFT
        {'W','w'},                          // latin
        {'W','\''}                          // hebrew
      }
    },
    {                          // VK_X
      {
        {'x','X'},                          // latin
        {'\u05E1','X'}                      // hebrew
      },
      {                             // SHIFT
        {'X','x'},                          // latin
        {'X','\u05E1'}                      // hebrew
      }
    },
    {                          // VK_Y
      {
        {'y','Y'},                          // latin
        {'\u05D8','Y'}                      // hebrew
      },
      {                             // SHIFT
        {'Y','y'},                          // latin
        {'Y','\u05D8'}                      // hebrew
      }
    },
    {                          // VK_Z
      {
        {'z','Z'},                          // latin
        {'\u05D6','Z'}                      // hebrew
      },
      {                             // SHIFT
        {'Z','z'},                          // latin
        {'Z','\u05D6'}                      // hebrew
      }
    },
    {                          // VK_0
      {
        {'0',')'},                          // latin
        {'0',')'}                           // hebrew
      },
      {                             // SHIFT
        {')','0'},                          // latin
        {')','0'}                           // hebrew
      }
    },
    {                          // VK_1
      {
        {'1','!'},                          // latin
        {'1','!'}                           // hebrew
      },
      {                             // SHIFT
        {'!','1'},                          // latin
        {'!','1'}                           // hebrew
      }
    },
    {                          // VK_2
      {
        {'2','@'},                          // latin
        {'2','@'}                           // hebrew
      },
      {                             // SHIFT
        {'@','2'},                          // latin
        {'@','2'}                           // hebrew
      }
    },
    {                          // VK_3
      {
        {'3','#'},                          // latin
        {'3','#'}                           // hebrew
      },
      {                             // SHIFT
        {'#','3'},                          // latin
        {'#','3'}                           // hebrew
      }
    },
    {                          // VK_4
      {
        {'4','$'},                          // latin
        {'4','$'}                           // hebrew
      },
      {                             // SHIFT
        {'$','4'},                          // latin
        {'$','4'}                           // hebrew
      }
    },
    {                          // VK_5
      {
        {'5','%'},                          // latin
        {'5','%'}                           // hebrew
      },
      {                             // SHIFT
        {'%','5'},                          // latin
        {'%','5'}                           // hebrew
      }
    },
    {                          // VK_6
      {
        {'6','^'},                          // latin
        {'6','^'}                           // hebrew
      },
      {                             // SHIFT
        {'^','6'},                          // latin
        {'^','6'}                           // hebrew
      }
    },
    {                          // VK_7
      {
        {'7','&'},                          // latin
        {'7','&'}                           // hebrew
      },
      {                             // SHIFT
        {'&','7'},                          // latin
        {'&','7'}                           // hebrew
      }
    },
    {                          // VK_8
      {
        {'8','*'},                          // latin
        {'8','*'}                           // hebrew
      },
      {                             // SHIFT
        {'*','8'},                          // latin
        {'*','8'}                           // hebrew
      }
    },
    {                          // VK_9
      {
        {'9','('},                          // latin
        {'9','('}                           // hebrew
      },
      {                             // SHIFT
        {'(','9'},                          // latin
        {'(','9'}                           // hebrew
      }
    },
    {                          // open bracket (219)
      {
        {'[','['},                          // latin
        {'[','['}                           // hebrew
      },
      {                             // SHIFT
        {'{','{'},                          // latin
        {'{','{'}                           // hebrew
      }
    },
    {                          // VK_OPEN_BRACKET
      {
        {'[','['},                          // latin
        {'[','['}                           // hebrew
      },
      {                             // SHIFT
        {'{','{'},                          // latin
        {'{','{'}                           // hebrew
      }
    },
    {                          // close bracket (221)
      {
        {']',']'},                          // latin
        {']',']'}                           // hebrew
      },
      {                             // SHIFT
        {'}','}'},                          // latin
        {'}','}'}                           // hebrew
      }
    },
    {                          // VK_CLOSE_BRACKET
      {
        {']',']'},                          // latin
        {']',']'}                           // hebrew
      },
      {                             // SHIFT
        {'}','}'},                          // latin
        {'}','}'}                           // hebrew
      }
    },
    {                          // semicolon (186)
      {
        {';',';'},                          // latin
        {'\u05E3',';'}                      // hebrew
      },
      {                             // SHIFT
        {':',':'},                          // latin
        {':','\u05E3'}                      // hebrew
      }
    },
    {                          // VK_SEMICOLON
      {
        {';',';'},                          // latin
        {'\u05E3',';'}                      // hebrew
      },
      {                             // SHIFT
        {':',':'},                          // latin
        {':','\u05E3'}                      // hebrew
      }
    },
    {                          // comma (188)
      {
        {',',','},                          // latin
        {'\u05EA',','}                      // hebrew
      },
      {                             // SHIFT
        {'<','<'},                          // latin
        {'<','\u05EA'}                      // hebrew
      }
    },
    {                          // VK_COMMA
      {
        {',',','},                          // latin
        {'\u05EA',','}                      // hebrew
      },
      {                             // SHIFT
        {'<','<'},                          // latin
        {'<','\u05EA'}                      // hebrew
      }
    },
    {                          // period (190)
      {
        {'.','.'},                          // latin
        {'\u05E5','.'}                      // hebrew
      },
      {                             // SHIFT
        {'>','>'},                          // latin
        {'>','\u05E5'}                      // hebrew
      }
    },
    {                          // VK_PERIOD
      {
        {'.','.'},                          // latin
        {'\u05E5','.'}                      // hebrew
      },
      {                             // SHIFT
        {'>','>'},                          // latin
        {'>','\u05E5'}                      // hebrew
      }
    },
    {                          // slash (191)
      {
        {'/','/'},                          // latin
        {'.','/'}                           // hebrew
      },
      {                             // SHIFT
        {'?','?'},                          // latin
        {'?','.'}                           // hebrew
      }
    },
    {                          // VK_SLASH
      {
        {'/','/'},                          // latin
        {'.','/'}                           // hebrew
      },
      {                             // SHIFT
        {'?','?'},                          // latin
        {'?','.'}                           // hebrew
      }
    },
    {                          // VK_BACK_QUOTE
      {
        {'`','`'},                          // latin
        {';',';'}                           // hebrew
      },
      {                             // SHIFT
        {'~','~'},                          // latin
        {'~','\0'}                          // hebrew
      }
    },
    {                          // VK_QUOTE
      {
        {'\'','\''},                        // latin
        {',','\''}                          // hebrew
      },
      {                             // SHIFT
        {'\"','\"'},                        // latin
        {'\"',','}                          // hebrew
      }
    },
    {                          // VK_DECIMAL, Decimal Point on Numeric Key Pad
      {
        {'.','.'},                          // latin
        {'.','.'}                           // hebrew
      },
      {                             // SHIFT
        {'\0','\0'},                        // latin
        {'\0','\0'}                         // hebrew
      }
    },
    {                          // VK_MULTIPLY, Multiply Key on Numeric Keypad
      {
        {'*','*'},                          // latin
        {'*','*'}                           // hebrew
      },
      {                             // SHIFT
        {'*','*'},                          // latin
        {'*','*'}                           // hebrew
      }
    },
    {                          // VK_DIVIDE, Divide Key on Numeric Keypad
      {
        {'/','/'},                          // latin
        {'/','/'}                           // hebrew
      },
      {                             // SHIFT
        {'/','/'},                          // latin
        {'/','/'}                           // hebrew
      }
    }
  };

}
