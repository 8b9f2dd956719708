package com.ibm.eNetwork.HOD.common;

import java.util.Hashtable;

/**
 *  3270 Converter Base Class
 */

public class Converter3252 extends ConverterBase
{

  // **************
  // Declarations
  // STEP - Copyright notice
  // **************
  static final String copyright = "///";
  protected String codepage;
  protected HODCharToByteConverter ctbConverter;
  private short[] sb2uni_tbl;
  // STEP - hash table contaings all the codepages
  static Hashtable converterTables = new Hashtable();
  private short[] altview_sb2uni_tbl;
  private boolean IsConverterAvail = true;
  private boolean altview = false;


  // ***********************************************************************
  // STEP - fakeConstructor - Emulation of Converter3252 constructor
  // ***********************************************************************
  /**
   *  Mimic a constructor call for a Converter3252
   *
   *  @param  cp  The codepage for the converter... (i.e. "870****") where *'s may be anything
   */
  public void fakeConstructor(String cp)
  {
    codepage = cp;
    try
    {
      ctbConverter = HODCharToByteConverter.getConverter(codepage);
    }
    catch(HODUnsupportedCodepageException e)
    {
      IsConverterAvail = false;
      System.out.println("Converter3252.fakeConstructor : no matched Converter!!");
    }
    // Init the table
    initSB2UNITable(codepage);
  }

  // ***********************************************************************
  // setAltViewCodePage - Set an ALTVIEW codepage
  // ***********************************************************************
  public void setAltViewCodePage(String cp)
  {
    if (cp.equals(codepage))
    {
      altview = false;
    }
    else
    {
      altview = true;
    }
    initSB2UNITable(cp);
  }

  // ***********************************************************************
  // InitSB2UNITable() - Init Single Byte to UNI table
  // ***********************************************************************
  synchronized public void initSB2UNITable(String cp)
  {
    boolean init_altview = false;

    // STEP - if NOT base codepage
    if (!(cp.equals(codepage)))
    {
      init_altview = true;
      // STEP - if public table exists
      if((altview_sb2uni_tbl = (short [])converterTables.get(cp)) != null)
      {
        return;
      }
    }
    // STEP - if base codepage
    else
    {
      // STEP - if table exists
      if(sb2uni_tbl != null)
      {
        return;
      }
      // STEP - if public table
      else if((sb2uni_tbl = (short [])converterTables.get(cp)) != null)
      {
        return;
      }
    }

    short[] sb2uni = new short[256];
    int i = 0;
    HODByteToCharConverter btcConverter = null;
    try
    {
      btcConverter = HODByteToCharConverter.getConverter(cp);
    }
    catch (HODUnsupportedCodepageException e)
    {
      if (init_altview)
      {
        altview = false;
      }
      else
      {
        IsConverterAvail = false;
      }
      System.out.println("Converter3252.fakeConstructor : no matched Converter!!");
      return;
    }
    for (i = 0; i < 256; i++)
    {
      sb2uni[i] = reqSB2UNI(btcConverter, (short) i);
      if (!IsConverterAvail) return;
    }
    if(init_altview)
    {
      altview_sb2uni_tbl = sb2uni;
    }
    else
    {
      sb2uni_tbl = sb2uni;
    }
    converterTables.put(cp,sb2uni);  // STEP - stores codepage table in hash table
  }

  // ***********************************************************************
  // convSB2UNI() - Convert a single byte char into a Unicode char
  // ***********************************************************************
  public short convSB2UNI(short sb)
  {
    if(IsConverterAvail)
    {
      if(altview == true)
      {
        return(altview_sb2uni_tbl[sb]);
      }
      else
      {
        return(sb2uni_tbl[sb]);
      }
    }
    else
    {
      return((short) '?');
    }
  }


  // ***********************************************************************
  // convUNI2SB() - Convert a Unicode char into a single byte char
  // ***********************************************************************
  public short convUNI2SB(short uni)
  {
    short newsb;
    byte[] dest1 = new byte[1];
    char[] ca = new char[1];

    if(IsConverterAvail)
    {
      ca[0] = (char)uni;
      dest1 = (new StringX(ca)).getBytes(ctbConverter);
      // STEP - if uni is shift in / codepage is NOT shift in
      if(uni != 0X000E && dest1[0] == 0X000E)
      {
        newsb = (short) 0x00FE;     // STEP - replace with a solid block char
      }
      else
      {
        newsb = (short) dest1[0];  // STEP - type cast byte as short
      }
    }
    else
    {
      newsb = '?';
    }

    if (newsb < 0)
    {
      newsb = (short)(newsb + 256);  // STEP - if single byte is negative, add 256
    }
    return(newsb);
  }


  // ***********************************************************************
  // convDB2UNI() - Convert a double byte char into a Unicode char
  // ***********************************************************************
  public short convDB2UNI(byte[] db)
  {
    byte[] dest2 = new byte[3];
    StringX cv;

    // STEP - if double byte is a NULL filter
    if(db[0] == 0 && db[1] == 0)
    {
      return(0);                       // null
    }                                      // Leading null
    else if(db[0] == 0 && db[1] == 0X0C ||      // FF
            db[0] == 0 && db[1] == 0X0D ||      // CR
            db[0] == 0 && db[1] == 0X15 ||      // NL
            db[0] == 0 && db[1] == 0X19)        // EM
    {
      return((short)db[1]);             // Leading null
    }                                      // Leading null
    else if(db[1] == 0x40)
    {
      return(0x3000);              // If second byte is 0x40, it is a DBCS space
    }                                                // So return double byte space

    // STEP - parse the DB
    dest2[0] = 0X0E;
    dest2[1] = db[0];
    dest2[2] = db[1];

    try
    {
      cv = new StringX(dest2, codepage);
    }
    catch (HODUnsupportedCodepageException e)
    {
      cv = new StringX("@");  // STEP - return an at sign instead of ?
      System.out.println("Unsupported Converter : "+codepage);
    }

    return((short)cv.charAt(0));
  }


  // ***********************************************************************
  // reqSB2UNI() - Convert a single byte char into a Unicode char
  //               using the given byte to char converter.
  // ***********************************************************************
  public short reqSB2UNI(HODByteToCharConverter btcConverter, short sb)
  {
    StringX cv;
    byte[] dest1 = new byte[1];
    dest1[0] = (byte)sb;

    if (sb == 0x0E || sb == 0x0F)
    {
      return(sb);
    }
    else
    {
      cv = new StringX(dest1, 0, dest1.length, btcConverter);
    }

    return((short)cv.charAt(0));

  }


  // ***********************************************************************
  // reqSB2UNI() - Convert a single byte char into a Unicode char
  //               using the given codepage.
  // ***********************************************************************
  public short reqSB2UNI(String cp, short sb) throws HODUnsupportedCodepageException
  {
    StringX cv;
    byte[] dest1 = new byte[1];
    dest1[0] = (byte)sb;

    if (sb == 0x0E || sb == 0x0F)
    {
      return(sb);
    }
    else
    {
      try
      {
        cv = new StringX(dest1, cp);
      }
      catch (HODUnsupportedCodepageException e)
      {
        cv = new StringX("@");  // STEP - return an at sign instead of ?
        System.out.println("Unsupported Converter : "+codepage);
        throw e;
      }
    }

    return((short)cv.charAt(0));


  }

  // ***********************************************************************
  // convUNI2DB() - Convert a Unicode char into a double byte char
  // ***********************************************************************
  public byte[] convUNI2DB(short uni)
  {
    byte[] newdb = {0, 0};
    byte[] dest2 = new byte[3];
    char[] ca = new char[1];

    ca[0] = (char)uni;
    dest2 = ((new StringX(ca)).getBytes(ctbConverter));

    // STEP - if conversion was successful
    if(dest2[0] == 0X0E)
    {
      for(int i = 0; i<2; i++)
      {
        newdb[i] = dest2[i+1];  // STEP - skip the shift in
        if(newdb[i] < 0)
        {
          newdb[i] = (byte)(newdb[i] + 256);
        }
      }
    }
    else
    {
      System.out.println("UNI2DB Conversion error");
    }
    return(newdb);
  }

  // ***********************************************************************
  // convBuffChar2Byte() - Convert a character buffer to a byte buffer
  // ***********************************************************************
  public byte[] convBuffChar2Byte(char[] cb, int buffstart, int buffend)
  {
    int i2 = 0;
    byte[] newByte;

    // STEP - if a converter is available
    if(IsConverterAvail)
    {
      newByte = (new StringX(cb, buffstart, buffend)).getBytes(ctbConverter);
    }
    else
    {
      newByte = new byte[buffend];
      System.out.println("Converter3252 : convBuffChar2Byte => Converter not available");
    }

    for(i2=0; i2<newByte.length; i2++)
    {
      if (newByte[i2] < 0)
      {
        newByte[i2] =(byte)( newByte[i2] + 256);
      }
    }

    return(newByte);
  }


  // ***********************************************************************
  // convBuffByte2Char()  Converts a byte buffer into a char buffer
  // ***********************************************************************
  public char[] convBuffByte2Char(byte[] bb, int buffstart, int buffend)
  {
    StringX cv;

    try
    {
      cv = new StringX(bb, buffstart, buffend, codepage);
    }
    catch (HODUnsupportedCodepageException e)
    {
      cv = new StringX("@");  // STEP - return an at sign instead of ?
      System.out.println("Unsupported Converter : "+codepage);
    }

    return(cv.toCharArray());
  }

}
