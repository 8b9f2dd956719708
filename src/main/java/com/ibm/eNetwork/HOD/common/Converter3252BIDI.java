package com.ibm.eNetwork.HOD.common;

/**
 *  3270 BIDI MLD Converter extends Converter3252
 */

public class Converter3252BIDI extends Converter3252
{

  // **************
  // STEP - Declarations
  // **************
    private  boolean   bVisualImplicit   = true;
    private  boolean   bPCLeftToRight    = true;
    private  boolean   bHostLeftToRight  = true;


  // ***********************************************************************
  // STEP - fakeConstructor - Emulation of Converter3252BIDI constructor
  // ***********************************************************************
  /**
   *  Mimic a constructor call for a Converter3252BIDI
   *
   *  @param  codepage  The codepage for the converter... (i.e. "870****") where *'s may be anything
   */
  public void fakeConstructor(String codepage)
  {
    super.fakeConstructor(codepage);
    System.out.println("Converter3252BIDI is loaded");
  }

  // ***********************************************************************
  // convBuffChar2Byte() - Converts a character buffer to a byte buffer
  // ***********************************************************************
  public byte[] convBuffChar2Byte(char[] chBuffer, int offset, int length)
  {
     return super.convBuffChar2Byte(chBuffer, offset, length);
  }

  // ***********************************************************************
  // convBuffByte2Char() - Converts a byte buffer into a char buffer
  // ***********************************************************************
  public char[] convBuffByte2Char(byte[] byteBuffer, int offset, int length)
  {
    return super.convBuffByte2Char(byteBuffer, offset, length);
  }

  // ********************************************************************************
  // setPCFileType - Set the PCFileType attribute (VISUAL/IMPLICIT) of the
  //                 current PC import or export file
  // ********************************************************************************
  public void setPCFileType( boolean visualImplicit )
  {
    System.out.println("setPCFileType = "+visualImplicit);
    bVisualImplicit = visualImplicit;
  }

  // ***********************************************************************
  // setPCFileOrientation - Set the PCFileOrientation attribute to TRUE if 
  //                        the current PC import or export file is 
  //                        left-to-right; FALSE if it is right-to-left
  // ***********************************************************************
  public void setPCFileOrientation( boolean pcFileOrientation )
  {
    System.out.println("setPCFileorient = "+pcFileOrientation);
    bPCLeftToRight = pcFileOrientation;
  }

  // ***********************************************************************
  // setHostFileOrientation - Set the HostFileOrientation attribute to TRUE if 
  //                        the current Host import or export file is 
  //                        left-to-right; FALSE if it is right-to-left
  // ***********************************************************************
  public void setHostFileOrientation( boolean hostFileOrientation )
  {
    System.out.println("setHOSTFileorient = "+hostFileOrientation);
    bHostLeftToRight = hostFileOrientation;
  }

  // ***********************************************************************
  // convBuffP2H - Converts the PC buffer into a host buffer
  // ***********************************************************************
  public void convBuffP2H( byte[] byteBuf, int offset, int length )
  {
      // STEP - overwrite byteBuff with the converted Host data
      for (int x = offset; x < offset+length; x++)
      {
          byteBuf[x] = (byte)convUNI2SB((short)byteBuf[x]);
      }
  }

}
