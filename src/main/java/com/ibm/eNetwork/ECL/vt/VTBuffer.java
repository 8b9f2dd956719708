package com.ibm.eNetwork.ECL.vt;

import java.util.Enumeration;
import java.util.Vector;

// An internal buffer is maintained to track characters
public class VTBuffer implements VTConstants
{
  // The buffer is a VECTOR of Integer elements
  protected Vector buffer;

   // Number of current "remapped" buffers
   protected String[] remappedBuffers;
   
   // Flag is up when buffers have been set.
   public boolean keysRemapped = false;

   // Once a remapped buffer has been set, it may be locked
   // so that it stays remapped, rather than being reset after the
   // next call of it.
   private boolean remappedKeysLock;
   
   //Constructor instanciates the internal
   //buffer with an initial capacity of 256 objects
   //and initializes the remapped key buffers.
   public VTBuffer()
    {
       buffer = new Vector(256);

       // Remapped keys start at their defaults and unlocked.
       initRemapKeys();
       remappedKeysLock = false;
    }

    /**
    * Clear the buffer, removing all
    * characters from inside.
    */
    public void clear()
    {
      buffer.removeAllElements();
    }

    /**
    * Retrieve the <b>public</b> int length
    * of the character buffer
    *
    * int the number of characters
    * stored in the buffer
    */
    public int size()
    {
      return(buffer.size());
    }

    /**
    * Add the char c to the buffer
    *
    * int the char c to add
    */
    public void add(int c)
    {
      Integer a = new Integer(c);
      buffer.addElement(a);
    }

    /**
    * Add the characters of the string to the buffer
    *
    * String the characters to add
    */
    public void add(String c1)
    {
       char[] c = new char[c1.length()];
       add(c1.toCharArray());
    }

    /**
    * Add the char array c to the buffer
    *
    * int the char c to add
    */
    public void add(char[] c1)
    {
       int i = 0;
       // c1[i] is a char and widens to int, so this calls add(int).
       while(i < c1.length)
         add(c1[i++]);
    }

    /**
     * Convert the contents of the current buffer to a short array
     */
    public short[] toShortArray()
    {
       // Need a position index (re-used several times)
      int pos = 0;

      // Initialized temp array of shorts to be returned
      short[] newArray = new short[buffer.size()];

      // Enumerate all objects on the internal buffer
      // Move them into the structure
      Enumeration values = buffer.elements();
      while(values.hasMoreElements())
      {
        // The cast to short keeps only the low 16 bits of each value.
        newArray[pos] = (short)((Integer)values.nextElement()).intValue();
        pos++;
      }

      return(newArray);
    }

   /**
    * setRemappedKey() method to initialize an remapped buffer.
    *<p>
    * Accepts a key and buffer value.  The buffer value consists of
    * a string of ASCII characters that represent HEX values.  Each pair
    * of hex digits is converted to one character.
    *
    * @param key key value
    * @param buffer buffer to remap
    * @throws StringIndexOutOfBoundsException
    */
   public void setRemappedKey(String key, String buffer) throws StringIndexOutOfBoundsException
   {
      // The flag is set before the key is parsed and range-checked, so a rejected key, or one that
      // throws, still leaves it true.
      keysRemapped = true;  // Once a key has been set remapped, flag this.
      // A non-numeric key throws NumberFormatException here.
      int keyValue = (new Integer(key)).intValue();

      // Only keys that have an entry in the remapped buffers (from 17) are accepted.
      if(keyValue < 17 || keyValue - 17 >= remappedBuffers.length) return;

      int bufferLength = buffer.length();
      byte firstChar, secondChar;
      String newString = new String();

      for(int i = 0; i < bufferLength; i++)
      {
         firstChar = (byte)buffer.charAt(i);
         if(verifyValidEntry((byte)firstChar) == false)
         {
            // Characters that are not hex digits are skipped wherever they appear, including
            // between the two digits of a pair.
            continue;
         }
         try
         {
            i++;
            secondChar = (byte)buffer.charAt(i);
            while(verifyValidEntry(secondChar) == false)
            {
               i++;
               secondChar = (byte)buffer.charAt(i);
            }
         }
         catch(StringIndexOutOfBoundsException e)
         {
            // An unpaired last digit is dropped; the pairs already converted are kept and stored.
            break;
         }

         // Two digits make one char; for example, "41" gives (4 << 4) | 1 = 0x41.
         newString = newString + (new Character((char)(Character.digit((char)firstChar, 16) << 4 |
                   Character.digit((char)secondChar, 16)))).toString();
      }
      // Key 17 maps to index 0; the new string replaces whatever was there.
      remappedBuffers[keyValue - 17] = newString;

      return;
   }

   /**
    * Method to lock remapped keys under the current setting.
    */
   public void setRemappedKeysLocked()
   {
      remappedKeysLock = true;
   }

   /**
    * Method to unlock remapped keys.  Unlock is the default state of the
    * key buffers.
    */
   public void setRemappedKeysUnlocked()
   {
      remappedKeysLock = false;
   }

   /**
    * Get the current locked setting.
    */
   public boolean getRemappedKeysLock()
   {
      return(remappedKeysLock);
   }

   /**
    * Method to reset all remapped key buffers to their defaults.
    *<p>
    * Key buffers are only cleared when they are unlocked.
    */
   public void clearRemappedKeysBuffer()
   {
      // While locked this does nothing, and keysRemapped keeps its value.
      if(remappedKeysLock == false)
      {
         keysRemapped = false;
         initRemapKeys();         
      }
   }

   /**
    * Init the remapped buffer strings to the default values recognized
    * in the program.
    */
   private void initRemapKeys()
   {
      // The index is the key number minus 17; the empty entries at indexes 9 and 12 (keys 26 and
      // 29) have no default. A new array is built on every call, so all remapped values are
      // replaced.
      remappedBuffers = new String[] {new String(F6DEFAULTRESPONSE),
                                      new String(F7DEFAULTRESPONSE), 
                                      new String(F8DEFAULTRESPONSE),
                                      new String(F9DEFAULTRESPONSE),
                                      new String(F10DEFAULTRESPONSE),
                                      new String(F11DEFAULTRESPONSE),
                                      new String(F12DEFAULTRESPONSE),
                                      new String(F13DEFAULTRESPONSE),
                                      new String(F14DEFAULTRESPONSE),
                                      new String(),
                                      new String(F15DEFAULTRESPONSE),
                                      new String(F16DEFAULTRESPONSE),
                                      new String(),
                                      new String(F17DEFAULTRESPONSE),
                                      new String(F18DEFAULTRESPONSE),
                                      new String(F19DEFAULTRESPONSE),
                                      new String(F20DEFAULTRESPONSE)
      };
      return;
   }
   
   // Verify that the value passed in is a hex digit.
   private boolean verifyValidEntry(byte keyEntry)
   {
      // Accepts only ASCII 0-9, A-F and a-f.
      if( (keyEntry < 0x30 || keyEntry > 0x39) && (keyEntry < 0x41 || keyEntry > 0x46) &&
          (keyEntry < 0x61 || keyEntry > 0x66) )
      {
         return(false);
      }
      
      return(true);
   }
}
