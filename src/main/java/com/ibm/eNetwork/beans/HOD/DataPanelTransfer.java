/*
 * Builds the file-transfer settings panel from Data fields: the PC and host file names in an order
 * the caller picks, a text/binary mode choice, and bidi options that appear only for some bidiType
 * values. setObject stores the FileTransfer bean, and getProperties reads it to add the "SetClear"
 * value, so setObject must run before getProperties or fileTransfer is still null. getProperties
 * starts from the base class properties and then drops bidi keys that do not apply to this
 * bidiType.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Properties;

public class DataPanelTransfer extends DataPanel
{
  public static final String PC_FILE_NAME = "PCfileName";
  public static final String HOST_FILE_NAME = "hostFileName";
  public static final String MODE	= "mode";
  public static final String TEXT_MODE_VALUE = "text";
  public static final String BINARY_MODE_VALUE = "binary";
  public static final String AUTOMATIC_MODE_VALUE = "automatic";

  private DataBoolean hostOrientation;
  private DataBoolean pcOrientation;
  private DataBoolean pcFileType;
  private DataBoolean lam_AlefExpansion;
  private DataBoolean lam_AlefCompression;

  private DataText pcFileName, hostFileName;
  private DataChoice transferMode;

  private FileTransfer fileTransfer;
  private int bidiType;
  private Properties modeChoices;

  public DataPanelTransfer(Environment env, int bidiType, boolean pcFIleFirst)
  {
    super(env);

    this.bidiType = bidiType;

    pcFileName = new DataText("KEY_PC_FILE_NAME", PC_FILE_NAME, env, "filex");
    hostFileName = new DataText("KEY_HOST_FILE_NAME", HOST_FILE_NAME, env, "filex");

    // pcFIleFirst only changes which of the two file name fields is added first; both are always
    // added.
    if( pcFIleFirst )
    {
      addData(pcFileName);
      addData(hostFileName);
    }
    else
    {
      addData(hostFileName);
      addData(pcFileName);
    }

    // Keys are display-text keys and values are what gets stored, so only "text" and "binary" can
    // be picked here.
    modeChoices = new Properties();
    modeChoices.put("KEY_TEXT", TEXT_MODE_VALUE);
    modeChoices.put("KEY_BINARY",BINARY_MODE_VALUE);

    transferMode = new DataChoice("KEY_TRANSFER_MODE", MODE, modeChoices, true, false, true, env, "filex");
    transferMode.addPropertyChangeListener(this);
    addData(transferMode);

    // All five bidi fields are always built but added to the panel only under the bidiType checks
    // below.
    hostOrientation = new DataBoolean ( "KEY_HOST_FILE_ORIENTATION", "hostFileOrientation",
                                      "KEY_LEFT_TO_RIGHT",        "LEFTTORIGHT",
                                      "KEY_RIGHT_TO_LEFT",        "RIGHTTOLEFT",
                                     true, env, "filex");

   pcOrientation = new DataBoolean ( "KEY_PC_FILE_ORIENTATION",  "PCFileOrientation",
                                     "KEY_LEFT_TO_RIGHT",        "LEFTTORIGHT",
                                     "KEY_RIGHT_TO_LEFT",        "RIGHTTOLEFT",
                      		     true, env, "filex");

  pcFileType = new DataBoolean ( "KEY_PC_FILE_TYPE",  "PCFileType",
                                 "KEY_VISUAL",        "VISUAL",
                                 "KEY_IMPLICIT",      "IMPLICIT",true, env, "filex");

  lam_AlefExpansion = new DataBoolean("KEY_LAM_ALEF_EXPANSION", "Lam_AlefExpansion",
                               "KEY_LAM_ALEF_EXPANSION_ON",  "Lam_AlefExpansionOn",
                               "KEY_LAM_ALEF_EXPANSION_OFF", "Lam_AlefExpansionOff",
                               true, env, "filex");

  lam_AlefCompression = new DataBoolean("KEY_LAM_ALEF_COMPRESSION", "Lam_AlefCompression",
                               "KEY_LAM_ALEF_COMPRESSION_ON",  "Lam_AlefCompressionOn",
                               "KEY_LAM_ALEF_COMPRESSION_OFF", "Lam_AlefCompressionOff",
                               true, env, "filex");

    // Types 1 and 2 show the host orientation; the PC orientation and file type are shown only
    // when the "PCommMode" parameter is missing or exactly "false".
    if(bidiType == 2 || bidiType == 1)
    {
       addData(hostOrientation);

       String pCommMode = env.getParameter("PCommMode");
       if ( (pCommMode == null) || (pCommMode.equals("false")) )
       {
          addData(pcOrientation);
          addData(pcFileType);
       }

     }
     // Lam-Alef expansion and compression appear only for bidiType 2.
     if(bidiType == 2)
     {
       addData(lam_AlefExpansion);
       addData(lam_AlefCompression);
     }
  }


  public Properties getProperties()
  {
    Properties p = super.getProperties();
    // The clear value depends on the bean's current host type; this throws if setObject has not
    // yet supplied the FileTransfer.
    p.put("SetClear", String.valueOf(fileTransfer.getClearValue(fileTransfer.getHostType())));

    // For bidiType 0 the orientation keys are removed, using the same PCommMode test as the
    // constructor for the PC keys.
    if (bidiType == 0)
    {
      p.remove("hostFileOrientation");
      String pcommMode = env.getParameter("PCommMode");
      if ( (pcommMode == null) || (pcommMode.equals("false")) )
      {
         p.remove("PCFileOrientation");
         p.remove("PCFileType");
      }


    }


    // Any bidiType other than 2, including 1, drops the Lam-Alef keys.
    if ( bidiType != 2 )
    {
        p.remove( "Lam_AlefExpansion");
        p.remove( "Lam_AlefCompression");
    }

    return p;
  }

  public void setObject(Object o)
  {
    // The object must be a FileTransfer or the cast throws; it is stored before the base class
    // loads defaults from it.
    fileTransfer = (FileTransfer)o;
    super.setObject(o);
  }
}
