package com.ibm.eNetwork.ECL.vt;

import java.util.StringTokenizer;

/**
*  DCS Sequence
*
*/

public class DCSSequence extends CSISequence
{
  protected String   DCSString;

  private boolean    parsedStopIndicator;
  
  /**
  * DCSSequence
  *
  */
  
  public DCSSequence(PSVT newVTPS, DSVT newVTDS, VTTerminal t)
  {
    super(newVTPS,newVTDS,t);
    type="DCS";
    DCSString=null;
    parsedStopIndicator = false;
  }


  
  public void init()
  {
    super.init();
    parsedStopIndicator = false;
    DCSString=null;
  }

  /**
   * Complete only after the string terminator, not at the final character as in CSISequence, so
   * execute() waits for the data.
   */
  public boolean isComplete()
  {
    return parsedStopIndicator;
  }

  public int add(short ch) throws SeqException
  {
    // Until the final character arrives, input is parsed as a CSI sequence; after that, every
    // character is data until ST.
    if (finalCharacter() != -1)
    {
      // ST arrives either as the 8-bit 0x9C or as ESC followed by '\'.
      if ((ch == 0x9C) || (ch == 0x1b))
      {
        if (ch == 0x1b)
        {
          //check if this escape character is part of the terminator 
	  if (vtDS.forward())
          {	    
	    if (vtDS.currentCharacter() == '\\') 
            {
              //we have the terminator here
              parsedStopIndicator = true;           
            }
            else
            {
                // The peeked character is put back before cancelling, so it is read again.
                vtDS.reverse();
                cancel();
                throw new SeqException(1);
            }
          }        
        }
        else
          parsedStopIndicator = true;
      }
      else
      {
        char[] ca = new char[1];
        ca[0] = (char)ch;
  
        if (DCSString==null)
          DCSString=new String(ca);
        else
        {
          String toAdd=new String(ca);
          DCSString = DCSString.concat(toAdd);
        }
      }
    }
    else
      super.add(ch);
    
    return 0;
  }


  public void execute()
  {
    if (isComplete())
    {
      /* 
       * If we are to be printing then this is all we do. 
       */
      if (terminal.isModeOn(25))
      {
        //We put a copy of this sequence into printer buffer. That is all.
        printer.writeSequence();
        return;
      }
      
      switch (finalCharacter())
      {
        case '|' :
          // DECUDK: a leading 0 or empty parameter clears the existing key definitions
          if ((buffer.size() > 0) && (!vtPS.transmitBuffer.getRemappedKeysLock()))
          {
	    Integer[] parms = new Integer[buffer.size()];
            buffer.copyInto(parms);      
            if ((parms[0].byteValue() == 0x3B) || (parms[0].byteValue() == 0x30)) 
              vtPS.transmitBuffer.clearRemappedKeysBuffer();
            
             //parse the DCS string to extract and store remapped keys
	    if (DCSString!=null)
            {
               String token = DCSString;

               // StringTokenizer skips empty fields, so ";;" adds no keys.
               StringTokenizer dcsST = new StringTokenizer(token, ";");
               while (dcsST.hasMoreTokens())
               {
                 parseDCSStingToken(dcsST.nextToken());
               }
               
               // A buffer ending in '0|' or ';|' locks remapping after this string's keys are
               // stored. The length check guards the read of the second-last entry.
               if ((parms.length > 1) && (parms[parms.length - 1].byteValue() == 0x7C)) 
               {
		if ((parms[parms.length - 2].byteValue() == 0x3B) || (parms[parms.length - 2].byteValue() == 0x30))
                  vtPS.transmitBuffer.setRemappedKeysLocked();
               }                
            }
          }
          break;

      }
    
    }
    
  }

  /**
  * toShortArray
  *
  */ 
  
  public short[] toShortArray()
  {
    // 144 is 0x90, the 8-bit C1 DCS introducer.
    return toShortArray((short) 144);
  }

  public void parseDCSStingToken(String token)
  {
    // Splits at the first '/'; tokens without one are ignored. For example, "17/4142" maps key
    // "17" to "4142".
    int slash = token.indexOf('/');
    if (slash < 0)
      return;
    String key = token.substring(0,slash);
    String seq = token.substring(slash+1);
         
    if (!getRemappedKeysLock()) 
      vtPS.transmitBuffer.setRemappedKey(key, seq);    
  }
}
