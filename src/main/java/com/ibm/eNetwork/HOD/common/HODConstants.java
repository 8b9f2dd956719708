package com.ibm.eNetwork.HOD.common;

/* This interface contains constants used in RAS trace and file transfer.
 */
public interface HODConstants
{

   /**
    * HOD message catalog file name.
    */
   String HOD_MSG_FILE = "hod";

   /**
    * Function name for RAS trace.
    */
   String HOD_RAS_FUNC_NAME = "Host On-Demand";

   /**
    * Component IDs for RAS trace.
    */
   String HOD_RAS_COMPID_CONFIG = "Config";
   String HOD_RAS_COMPID_SCREEN = "Screen";
   String HOD_RAS_COMPID_PRT_TERMINAL = "PrtTerminal";
   String HOD_RAS_COMPID_SESSION = "Session";
   String HOD_RAS_COMPID_KEYREMAP = "KeyRemap";
   String HOD_RAS_COMPID_KEYPAD = "KeyPad";
   String HOD_RAS_COMPID_FILETRANSFER = "FileTransfer";
   String HOD_RAS_COMPID_CODEPAGE = "CodePage";
   String HOD_RAS_COMPID_COLORREMAP = "ColorRemap";
   String HOD_RAS_COMPID_BLINKREMAP = "BlinkRemap";
   String HOD_RAS_COMPID_MACRO = "Macro";
   String HOD_RAS_COMPID_MACROMANGR = "MacroManager";
   String HOD_RAS_COMPID_SLP = "ServiceLocationProtocol";
   /**
    * This ID contains a space, unlike the other component IDs.
    */
   String HOD_RAS_COMPID_IMPEXP = "Import Export";
   String HOD_RAS_COMPID_TERMINAL = "Terminal";
   String HOD_RAS_COMPID_JNILOAD = "JNILoad";
   String HOD_RAS_COMPID_FUDOMA = "FUDOMA";

   /**
    * Constants for icon notification events.
    */
   String HOD_ICON_EVENT = "Icon Event";
   String HOD_START_UP = "HOD Start Up";

   /**
    * Transfer File
    */
   String HOD_TRANSFER_FILE_INFO = "Transfer File: Info";

   /**
    * Default values for transfer file.
    */
   String[] XFER_DEFAULT_OPTIONS = { " ( ASCII CRLF ", // ASCII GET
                                                       // Options
         " ( ASCII CRLF RECFM V LRECL 133 ", // ASCII PUT Options
         " ( ", // BINARY GET Options
         " ( RECFM V ", // BINARY PUT Options
         
         " ASCII CRLF ", // ASCII GET Options CICS
         " ASCII CRLF RECFM(V) LRECL(133) ", // ASCII PUT Options CICS
         " ", // BINARY GET Options CICS
         " RECFM(V) ", // BINARY PUT Options CICS
         
         " ( ASCII CRLF ", // ASCII GET Options OS/400
         " ( ", // ASCII PUT Options OS/400
         " ( ", // BINARY GET Options OS/400
         " ( " // BINARY PUT Options OS/400
         };

   /**
    * Transfer File attribute names.
    */
   String XFER_ASCII_GET_OPTIONS = "ASCII_GET_OPTIONS";
   String XFER_ASCII_PUT_OPTIONS = "ASCII_PUT_OPTIONS";
   String XFER_BINARY_GET_OPTIONS = "BINARY_GET_OPTIONS";
   String XFER_BINARY_PUT_OPTIONS = "BINARY_PUT_OPTIONS";
   String XFER_TRANSFER_MODE = "TRANSFER_MODE";
   String XFER_PACKET_SIZE = "PACKET_SIZE";
   String XFER_TIME_OUT_VALUE = "TIME_OUT_VALUE";
   String XFER_HOST_TYPE = "HOST_TYPE";

   /**
    * Transfer File default attribute values.
    */
   String XFER_ASCII_GET_OPTIONS_DEFAULT = XFER_DEFAULT_OPTIONS[0];
   /**
    * These defaults read XFER_DEFAULT_OPTIONS by position, so reordering that array changes them.
    * Its layout is three groups of four: indices 0-3 general, 4-7 CICS, 8-11 OS/400. Each group
    * runs ASCII GET, ASCII PUT, BINARY GET, BINARY PUT. CICS entries use parenthesised values with
    * no leading "(".
    */
   String XFER_ASCII_PUT_OPTIONS_DEFAULT = XFER_DEFAULT_OPTIONS[1];
   String XFER_BINARY_GET_OPTIONS_DEFAULT = XFER_DEFAULT_OPTIONS[2];
   String XFER_BINARY_PUT_OPTIONS_DEFAULT = XFER_DEFAULT_OPTIONS[3];
   /**
    * Mode values are the strings "1" and "4", not sequential; the default equals binary.
    */
   String XFER_TRANSFER_MODE_ASCII = "1";
   String XFER_TRANSFER_MODE_BINARY = "4";
   String XFER_TRANSFER_MODE_DEFAULT = "4";
   String XFER_PACKET_SIZE_DEFAULT = "2048";
   String XFER_TIME_OUT_VALUE_DEFAULT = "20";
   
   /**
    * Host type codes 0-3 follow the list below: CMS, TSO, CICS, OS/400.
    */
   String XFER_HOST_TYPE_CMS = "0";
   String XFER_HOST_TYPE_TSO = "1";
   String XFER_HOST_TYPE_CICS ="2";
   String XFER_HOST_TYPE_OS400 = "3";
   /**
    * The default host type "0" is CMS, which matches the option defaults taken from the first
    * group.
    */
   String XFER_HOST_TYPE_DEFAULT = "0";
      
   //  Supported Host File Types
   //  0=CMS (VM)
   //  1=TSO (OS/390)
   //  2=CICS (OS/390)
   //  3=OS/400 (AS/400)
   
   String XFER_FILETYPE_DTA = "DTA";
   String XFER_FILETYPE_SRC = "SRC";
   String XFER_FILETYPE_SAVF = "SAVF";

}
