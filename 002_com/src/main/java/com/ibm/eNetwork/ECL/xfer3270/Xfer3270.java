package com.ibm.eNetwork.ECL.xfer3270;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSNotify;
import com.ibm.eNetwork.ECL.HftpConstants;
import com.ibm.eNetwork.ECL.Xfer3270Intf;
import com.ibm.eNetwork.ECL.event.ECLXferListener;
import com.ibm.eNetwork.ECL.tn3270.DS3270;
import com.ibm.eNetwork.ECL.xfer.FileTransferHostDirectoryInterface;
import com.ibm.eNetwork.ECL.xfer.XferBase;

import java.io.File;
import java.util.Vector;

/**
 * Host file transfer over a 3270 session.
 */
public class Xfer3270 extends XferBase
  implements Xfer3270Intf, ECLPSNotify, HftpConstants, ECLConstants
{
  private static final int GarbageCollectionLimit = 100;

  private boolean bSendClear = true;

  private boolean bCancelRequested = false;

  private boolean bASCIItypeTransfer = false;

    private DS3270 ds;

    private Vector hftpDirectoryInfo;
    private ECLOIA oia;
    private ECLPS ps;

    private String ASCII ,EBCDIC;

    private String className = this.getClass().getName();

  private boolean GettingDirectoryData = false;

  private boolean bAnnunciateException = false;

  private boolean bDownloading = false;

  private boolean bUploading = false;

  private boolean bFirstDirEntry = true;

  private boolean bProcessingDirectoryData = false;

  private byte EOF = 4;

  /**
   * Data received from the host.
   */
  private byte[] receivedData;

  /**
   * Upload buffer used to hold copy of already sent data.
   */
  private byte[] uploadDataBuffer;
  private byte[] savedUploadBuffer;   // copy of buffer used on open for message request
  private int savedBufferLength;      // BufferLength used on open for message request
  private long fileSize = -1;

  // host dir status indicator object
  private FileTransferHostDirectoryInterface hostDirStatusIndicator;

  private int DirectoryLineLength = 73;
  private Vector directoryVector;   // home for hftp host dir
  private Vector iceBox;  // home for unique entries

  private long receivedRecordCount;

  private int wsfCount;

  /** Transfer state (Inactive, Uploading or Downloading): initial setting is Inactive. */
  private int  Mode;

  public int TimeOutValue;
  public ECLXferListener progressIndicator;
  private int bytesSent;
  private long dataBytesSent;
  private long uploadRecordNumber;
  private int uploadDataSize;

  private boolean bExceptionThrown = false;
  private long bytesTransferred;
  private int buffersTransferred;
  /** Size of the upload buffer: 2048 unless set otherwise. */
  private int uploadBufferSize = DefaultUploadBufferSize;
  private static final int DefaultUploadBufferSize = 2048;


  private int dataFieldLength;


  /**
   * Index used to advance over received bytes.
   */
  private int theCharacterIndex;

  private String pcCodePage = "";

  private boolean LamAlefHandle = false;


  /**
   * Index used to advance over received record data.
   */
  private int receivedIndex;

  private int theHostEnvironment;

  private int theResidualLength = 1;
  private int dataAckRecordNumberOffset;

  private short requestType;
  private short errorCode;

  private int notifyCount;
  private int testFileSize = 100000;
  private String sReasonTerminated = "";

  private String pE;
  private String pL;

  private String localFile;
  private String hostFile;
  private String currentCommand;
  private String previousLineOne;
  private String thisLineOne;

  private File file;
  private boolean bLocalFilePreExisted = false;

  private boolean bSkipNextReceivedOne;

  private static final int TEXT_PLANE         = 0x01;

  private Vector MORE;
  private Vector READY;
  private static final String ENTRY = "ENTRY";
  private static final String EXIT = "EXIT";


  /**
   * Definitions of protocol states (Mode values).
   */
  private static final int Inactive    = 0;
  private static final int Uploading   = 1;
  private static final int Downloading = 2;

  private static final int PS_BUFFER_LENGTH = 2500;
  private static final int BUFFER_SIZE      = 4096;
  // Host response (request) types.
  private static final short Idle                   =  0;
  private static final short W4DirectoryList        =  1;
  private static final short W4GetFile              =  2;
  private static final short W4PutFile              =  3;
  private static final short W4RPqDLN               =  4;
  private static final short W4RPqULN               =  5;
  private static final short W4Open4DL              =  6;
  private static final short W4Open4UL              =  7;
  private static final short W4SetCursorAndGet      =  8;
  private static final short W4CmsDirInfo           =  9;
  private static final short W4TSOdirInfo           = 10;
  private static final short W4CICSdirInfo          = 11;
  private static final short W4Data                 = 12;
  private static final short W4Close                = 14;
  private static final short W4OpenMsg              = 15;
  private static final short W4Msg                  = 16;
  private static final short UploadComplete         = 19;
  private static final short DnloadComplete         = 20;
  private static final short Quiting                = 21;
  private static final short ProcessingDirInfo      = 22;

  /**
   * Length of lead fields of CMS directory entries.
   */
  private static final short CmsFileModeLength  = 2;
  private static final short CmsDateComponentCount = 3;
  private static final short CmsTimeComponentCount = 3;

  /**
   *  Total number of parameters in a CMS directory entry
   */
  private static final short ParametersInCmsDirectoryEntry = 9;

  // Following constants are used to determine whether an Open or Close
  // is for Insert or Get or SetCursor.
  private static final short OpenRequestType      = 0;
  private static final short InsertRequestType    = 71;
  private static final short SetCursorRequestType = 69;
  private static final short GetRequestType       = 70;
  private static final short CloseRequestType     = 65;

  // errorCode values that either terminate or allow continuation
  // of an ongoing file transfer.
  private static final short OpenFailedException       = 256;
  private static final short ArrivalSequenceNotAllowed = 512;
  private static final short CommandSyntaxError        = 24576;
  private static final short OperationNotAuthorized    = 15872;
  private static final short GetPastEndOfFile          = 8704;


  /**
   * Some strings used to tell user the status of
   * a transfer when it ends.
   */
  private static final String sCms00 = "canceled";
  private static final String sCms03 = "RANS03";
  private static final String sCms04 = "RANS04";
  private static final String sCms05 = "INW0001I";
  private static final String sCms15 = "RANS15";
  private static final String sCms16 = "RANS16";
  private static final String sCms18 = "RANS18";
  private static final String sCms19 = "RANS19";
  private static final String sCms28 = "RANS28";
  private static final String sCms29 = "RANS29";
  private static final String sCms30 = "RANS30";

  private static final String sCms99 = "RANS99";
  private static final String sCms13 = "RANS13";

  private static final String sTso17 = "RANS17";
  private static final String sTso31 = "RANS31";
  private static final String sTso32 = "RANS32";
  private static final String sTso33 = "RANS33";
  private static final String sTso40 = "RANS40";


  // Structured field templates sent to the host
  private byte[] sf_OpenForDownload  = new byte[ 35];
  private byte[] sf_OpenForDownloadWithSize = new byte[ 41];
  private byte[] sf_OpenForUpload    = new byte[ 35];
  private byte[] sf_OpenForUploadWithSize    = new byte[ 41];
  private byte[] sf_OpenForMessage   = new byte[ 35];
  private byte[] sf_SetCursor        = new byte[ 15];
  private byte[] sf_AndGet           = new byte[ 9];
  private byte[] sf_InsertRequest    = new byte[ 10];
  private byte[] sf_DownloadDataBufferHead   = new byte[ 10];
  private byte[] sf_CloseRequest     = new byte[ 5];
  private byte[] sf_ReadPartitionWithQuery = new byte[ 5];

  private int lengthOpenForDownload;
  private int lengthOpenForDownloadWithSize;
  private int lengthOpenForUpload;
  private int lengthOpenForUploadWithSize;
  private int lengthOpenForMessage;
  private int lengthSetCursor;
  private int lengthAndGet;
  private int lengthInsertRequest;
  private int lengthDownloadDataBufferHead;
  private int lengthCloseRequest;
  private int lengthReadPartitionWithQuery;

  /**
   *  Prototypes of responses.
   */
  private byte[] rb_OpenAcknowledgement          = new byte[ 8];
  private byte[] rb_DataAcknowledgement          = new byte[14];
  private byte[] rb_CloseAcknowledgement         = new byte[15];
  private byte[] rb_OpenFailedException          = new byte[11];
  private byte[] rb_OpenArrivalSequenceNotAllowed = new byte[ 11];
  private byte[] rb_OpenCommandSyntaxError       = new byte[ 11];
  private byte[] rb_InsertArrivalSequenceNotAllowed = new byte[11];
  private byte[] rb_InsertOperationNotAuthorized = new byte[ 11];
  private byte[] rb_InsertCommandSyntaxError     = new byte[ 11];
  private byte[] rb_SetCursorArrivalSequenceNotAllowed = new byte[11];
  private byte[] rb_SetCursorCommandSyntaxError  = new byte[ 11];
  private byte[] rb_GetArrivalSequenceNotAllowed = new byte[ 13];
  private byte[] rb_GetPastEndOfFile             = new byte[ 12];
  private byte[] rb_GetCommandSyntaxError        = new byte[ 11];
  private byte[] rb_CloseCommandSyntaxError      = new byte[ 11];
  private byte[] rb_UploadDataBufferHeader       = new byte[ 16];
  private byte[] rb_eodFlag                      = new byte[2];
  private byte[] rb_CmsListfile                  = new byte[ 40];
  private byte[] rb_CmsFilelist                  = new byte[ 38];
  private byte[] rb_ErrorResponse                = new byte[ 12];
  private byte[] rb_Clear                        = new byte[  3];   // clear request


  private int lengthOpenAcknowledgement;
  private int lengthDataAcknowledgement;
  private int lengthCloseAcknowledgement;
  private int lengthOpenFailedException;
  private int lengthOpenArrivalSequenceNotAllowed;
  private int lengthOpenCommandSyntaxError;
  private int lengthCloseCommandSyntaxError;
  private int lengthInsertCommandSyntaxError;
  private int lengthInsertArrivalSequenceNotAllowed;
  private int lengthInsertOperationNotAuthorized;
  private int lengthSetCursorArrivalSequenceNotAllowed;
  private int lengthSetCursorCommandSyntaxError;
  private int lengthGetArrivalSequenceNotAllowed;
  private int lengthGetPastEndOfFile;
  private int lengthGetCommandSyntaxError;
  private int lengthUploadDataBufferHeader;
  private int lengthCmsListfile;
  private int lengthErrorResponse;
  private int lengthClear;

  // Transfer options
  private boolean option_BLANK = false;

  private boolean option_UNICODE = false;
  private int unicodeType;
  private int crlfBytes = 1;

  public static final String UNICODE_UCS2_STR = "UCS2";
  public static final String UNICODE_UTF8_STR = "UTF8";
  public static final String UNICODE_UTF_8_STR = "UTF-8";
  public static final int UNICODE_UCS2 = 0;
  public static final int UNICODE_UTF8 = 1;

  /**
   * The name of the local temporary file.
   */
  private String tempFile = "tmp.hod";

}
