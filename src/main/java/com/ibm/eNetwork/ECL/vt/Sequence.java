package com.ibm.eNetwork.ECL.vt;

import java.util.Enumeration;

// class for VT sequences:
public abstract class Sequence extends VTBuffer implements VTConstants,
  VTCharSet
{
    // Sequence specific characteristics are stored here
    protected PSVT vtPS;
    protected DSVT vtDS;
    protected VTTerminal terminal;
    protected PDVT printer;
    protected String type;

    // To support Vector implementation of sequence buffer
    protected int finalCharIndex;
    protected boolean privateSequence; // private sequence indicator

    // How many intermediate characters have been entered
    // Values in range of 0x20 - 0x2F.
    protected int numOfIntermediates;

    // How many parameters are in this sequence.
    protected int numOfParameters;

    // Indicates whether you're in the process of adding
    // parameter to the buffer (not intermediate or final char)
    protected boolean parsingParameter;

    // Valid levels (ANSI, VT52, VT100, VT220) of a sequence
    private static final int VALID_ANSI    = 0x01;
    private static final int VALID_VT52    = 0x02;
    private static final int VALID_VT100   = 0x04;
    private static final int VALID_VT220   = 0x08;
   
    private static final int[] command = new int[1];

    /**
     * Constructor stores the references and calls the init method
     * @param vtPS
     * @param vtDS
     * @param terminal
     */
    protected Sequence(PSVT vtPS, DSVT vtDS, VTTerminal terminal)
    {
       this.vtPS = vtPS;
       this.vtDS = vtDS;
       this.terminal = terminal;
       this.printer = this.vtPS.getPD();

       // init() can be overridden. Here a subclass override runs before the subclass's own field
       // initializers.
       init();
    }

    /**
     * Defn init() method
     * <p>
     * This method initializes (or re-initializes) the object
     * to an "empty" state
     */
    public void init()
    {
      cancel();
    }

    /**
     * Cancels current sequence, by clearing internal buffer
     */
    public void cancel()
    {
      // Clears all parse state, including any numOfParameters raised by parameter(); type and the
      // PS, DS and terminal references are kept.
      buffer.removeAllElements();
      finalCharIndex = 0;
      privateSequence = false;
      numOfIntermediates = 0;
      numOfParameters = 0;
      parsingParameter = false;
    }

    /**
     * Defn isComplete() method
     * <p>
     * This method is used to determine if the sequence is ready for execution.
     * <p>
     * This method must be called before executing any operations on the object
     *
     * @return boolean true the sequence is complete, false otherwise
     */
    public boolean isComplete()
    {
      boolean r = true;

      // The sequence is complete once it has a final character.
      if(finalCharacter() == (short)-1)
      {
        r = false;
      }
            
      return(r);
    }

    /**
     * Defn finalCharacter() method
     * <p>
     * This method is used to determine the value of the final
     * character that appears in this sequence.
     * <p>
     * If the sequence has a final character, the method returns
     * this character.  If no final character has been added to the sequence,
     * then the method returns -1.
     * @return short the final character in this sequence
     */
    public short finalCharacter()
    {
      // finalCharIndex is the 1-based position of the final character; 0 means none was added.
      short r = (short)-1;

      // Only attempt to determine final character
      // if sequence has some data in it
      if(finalCharIndex != 0)
      {
        // The final character is read at its recorded position even if more elements were added
        // after it.
        r = (short)((Integer)buffer.elementAt(finalCharIndex - 1)).intValue();
      }
            
      return(r);
    }

    /**
     * Defn intermediate(int i) method
     * <p>
     * This method returns the ith intermediate character in
     * this sequence, counting from 1.
     * <p>
     * If there is no such i-th intermediate character, then the
     * method returns -1.
     * <p>
     * For valid sequences the range of values is in the set { 0x20 - 0x2F}
     * @return short the i-th intermediate character in this sequence
     */
    public short intermediate(int i)
    {
      int index = 1;
      short r = -1;

      // Zero and indices beyond the count are not valid
      if((i == 0) || (i > numOfIntermediates))
      {
        // A negative i passes this check and returns -1 after a full scan.
        return(r);
      }

      // Use an enumeration because we do not know where
      // to start looking for the i-th intermediate character
      Enumeration list = buffer.elements();

      // Initialize found boolean to false
      boolean found = false;

      char c;

      while((found == false) && list.hasMoreElements())
      {
        // Any buffer value from 0x20 to 0x2F counts as an intermediate, wherever it sits.
        c = (char)((Integer)list.nextElement()).intValue();
        // Test if character is an intermediate char
        if(c >= 0x20 && c <= 0x2F)
        {
          // Test for the i-th intermediate character
          // in this sequence
          if(index == i)
          {
            r = (short)c;
            found = true;   // Set found indicator to true (i-th intermediate char)
          }
          else
          {
            index++;   // Increment intermediate index counter to keep track
          }
        }
      }

      return(r);
    }

    /**
     * Defn parameter(int i) method
     * <p>
     * This method returns the ith parameter in this sequence,
     * counting from 1.
     * <p>
     * If there is no such i-th parameter, then the method returns -1.
     * @return int the i-th parameter in this sequence
     */
    public int parameter(int i)
    {
      int index = 1;
      int r = -1;
      String numeral = null;
      Object numeric = null;

      // If index is zero or greater than num of parameters
      // return -1
      if((i == 0) || (i > numOfParameters))
         return(r);

      // A single parameter value may have more than one digit
      char digits[] = new char[1];

      // Use an enumeration because we do not know where
      // to start looking for the i-th parameter
      Enumeration list = buffer.elements();

      // Initialize found boolean to false
      boolean found = false;

      char c;

      while((found == false) && list.hasMoreElements())
      {
        // Example: buffer "12;34", parameter(2). The 1 and 2 belong to index 1 and are skipped;
        // ';' moves to index 2; 3 and 4 are collected, and the end of the buffer yields 34.
        c = (char)((Integer)list.nextElement()).intValue();

        // Test if character is a parameter char
        if(c >= 0x30 && c <= 0x39)
        {
          // Test for the i-th parameter char  (they
          // may be more than a single digit) in this sequence
          if(index == i)
          {
            // Only digits of the i-th parameter are collected; digits of other parameters are
            // passed over.
            digits[0] = c;

            if(numeral == null)
            {
               numeral = new String(digits);
            }
            else
            {
               numeral = numeral.concat(new String(digits));
            }
          }
        }

          // Test if the current parameter ended (';')
        else if(c == 0x3B)
        {
          // When the first parameter is empty (e.g. <ESC>[;8U),
          // a value of 99 is assumed for it.
          if(numOfParameters == 1 && index == 1 && numeral == null)
          {
             // endParameter() does not count an empty parameter, so ";8" leaves numOfParameters at
             // 1. The empty first parameter gets 99, and the count is raised to 2; this change
             // stays in the field until cancel().
             digits[0] = '9';
             numeral = new String(digits).concat(new String(digits));

             // Get the number of parameters correct.
             numOfParameters++;
          }

          else if(numOfParameters == 2 && index == 1 && i == 1 && numeral == null)
          {
             // With two counted parameters and an empty first one, parameter(1) also yields 99.
             digits[0] = '9';
             numeral = new String(digits).concat(new String(digits));
          }


          index++;
          
           if(numeral != null)
            {
               // The search stops only at a ';' that closes a non-empty value. The last parameter
               // has no ';' and is taken when the buffer runs out.
               found = true;
            }
    
         }
      }

      if(numeral != null)
      {
         // A value above Integer.MAX_VALUE makes parseInt throw NumberFormatException.
         r = Integer.parseInt(numeral);
      }

      return(r);
    }

    /**
     * Defn permission() method
     * <p>
     * This method is used to determine if the sequence has permission
     * to be executed on the defn side.
     * <p>
     * The default is that the sequence is allowed to execute; subclasses
     * can override this method and return false (not allowed).
     */
    public boolean permission()
    {
      return(true);
    }

    /**
     * Defn add(char c) method
     * <p>
     * This method is used to add a character to this sequence.
     * <p>
     * This method must be called only until
     * the sequence is ready to execute.  After that the sequence is ready
     * to be executed, it must be re-initialized
     */
    public abstract int add(short c) throws SeqException;

    /**
     * Defn execute() method
     * <p>
     * This method must ONLY be called when the sequence is ready for
     * execution (otherwise, unpredictable results are guaranteed)
     */
    public abstract void execute() throws SeqException;

    /**
     * Defn isPrivate() method
     * <p>
     * This method is used to determine if the sequence is marked
     * "private" (i.e. it contains private character(s)).
     */
    public boolean isPrivate()
    {
      return(privateSequence);
    }

    /**
     * Method to add intermediate character value
     */
    protected void addIntermediate(short c)
    {
      // Intermediates are stored as Integer values; intermediate() finds them again by value
      // range, not by position.
      Integer a = new Integer((int)c);
      buffer.addElement(a);
      numOfIntermediates++;
    }

    /**
     * Method to add final character to buffer
     */
    protected void addFinal(short c)
    {
      Integer a = new Integer((int)c);
      buffer.addElement(a);
      // Records the 1-based position, so finalCharacter() reads element finalCharIndex - 1.
      finalCharIndex = buffer.size();
    }

   /**
    * Method to add parameter value to buffer.  Numeric values
    * should be added one digit at a time.
    *<p>
    * The first value sent to this method tells this code that a parameter
    * value is being parsed; endParameter() marks the end of the value.
    *                                                                                                  
    * @param c parameter character
    */
   protected void parameterValue(short c)
   {
      // First parameter -- start parsing it.
      parsingParameter = true;

      // Digits are stored one per element; the parameter is counted only by endParameter().
      Integer a = new Integer((int)c);
      buffer.addElement(a);
   }

   /**
    * Method to end the current parameter.  If a parameter was being
    * parsed, the parameter count is incremented.
    * 
    * @param endSequence boolean value indicating whether a ';' is added to the buffer
    */
   protected void endParameter(boolean endSequence)
   {
      // With no digits since the last call, nothing is counted, so empty parameters never raise
      // numOfParameters.
      if(parsingParameter)
      {
         parsingParameter = false;
         numOfParameters++;
      }

      // endParameter(false) closes the value without storing a ';'.
      if(endSequence)
      {
         Integer a = new Integer((int)';');
         buffer.addElement(a);
      }
   }

    /**
     * Method to trigger a primary device attributes response on the
     * return path to the host system.
     */
    protected void primaryDAResponse()
    {
      // Vary response based on terminal type.
      switch(terminal.terminalType())
      {
         // VT220 response
         case 2:
         // Types 2 and 3 share the same reply.
         case 3:
         {
            short[] daResponse = {0x9b, 0x3f, 0x36, 0x32, 0x3b, 0x31, 0x3b, 0x36, 0x3b, 0x39, 0x63};
            // The reply is a fixed byte list; it does not depend on the sequence's parameters.
            vtDS.send(daResponse, 0, daResponse.length, false);
            break;
         }

         // VT100 response
         case 4:
         {
            short[] daResponse = {0x9b, 0x3f, 0x31, 0x3b, 0x32, 0x63};
            vtDS.send(daResponse, 0, daResponse.length, false);
            break;
         }

         // VT52 response
         case 5:
         {
            short[] daResponse = {0x1B, 0x2f, 0x5A};
            vtDS.send(daResponse, 0, daResponse.length, false);
            break;
         }

         // No response for other terminal types.
         default:
            break;
      }
      
    }

    protected void secondaryDAResponse()
    {
       // Construct the secondary device attributes response and send it

       short[] response = {0x9b, 0x3e, 0x31, 0x3b, 0x32, 0x30, 0x3b, 0x30, 0x63};
       // The same reply is sent for every terminal type, unlike primaryDAResponse().
       vtDS.send(response, 0, response.length, false);
    }

    /**
     * Convert the contents of the current buffer to a short array
     *
     * @param beginningChar beginning character
     */
    protected short[] toShortArray(short beginningChar)
    {
       // Need a position index (re-used several times)
      int pos = 0;
      
      // Initialized temp array of shorts to be returned
      short[] newArray = new short[buffer.size() + 1];

      // Set the first char to the char passed in,
      // acknowledge the position increment.
      newArray[pos] = beginningChar;
      // The result is one element longer than the buffer; a buffer of 3 gives 4 shorts, with
      // beginningChar at index 0.
      pos++;

      // Enumerate all objects on the internal buffer
      // Move them into the structure
      Enumeration values = buffer.elements();
      while(values.hasMoreElements())
      {
        newArray[pos] = (short)((Integer)values.nextElement()).intValue();
        pos++;
      }

      return(newArray);
    }

    /**
     * Return the contents of the current buffer in a format
     * suitable for being displayed, as hex values.
     * @return String
     */
    public String toString()
    {
      // A null type prints as "null:  ".
      StringBuffer b = new StringBuffer(type + ":  ");
      Enumeration values = buffer.elements();
      Integer i;
        
      // '?' is not stored in the buffer; a private sequence shows it in front as "3f".
      if(this.isPrivate())
         b = b.append(Integer.toHexString('?') + " ");
      while(values.hasMoreElements())
      {
        i=(Integer)values.nextElement();
        b = b.append(Integer.toHexString(i.intValue()) + " ");
      }
        
      return(b.toString());
    }  
      
}
