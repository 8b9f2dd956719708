/*
 * Runs 3270 host file transfers and host directory listings for one session. getFile and putFile
 * type the host command as keystrokes, set the shared state field and block in myWait. Host
 * structured fields then arrive through acceptData, which reassembles each one in receivedData,
 * matches it against the sf_ templates built in the constructor and advances the state machine
 * with the rb_ replies: open (6 or 7), data (12 or 8), close (14 to 15) and final message (16).
 * The final message records sReasonTerminated and calls myNotify, after which the blocked caller
 * closes the local file and turns pE, bAnnunciateException, bHostTimedOut or bCancelRequested into
 * an ECLErr. Listings work differently: getFiles registers for presentation space events and types
 * LISTFILE or LISTCAT, and NotifyEvent scrapes each screen page until a READY text appears, then
 * parses the collected rows into FileTransferFileObject entries. getFile, putFile and getFiles
 * each act only when state is 0.
 */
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
import com.ibm.eNetwork.ECL.ECLSession;
import java.net.URL;
import com.ibm.eNetwork.ECL.ECLErr;
import java.util.Enumeration;
import java.util.StringTokenizer;
import com.ibm.eNetwork.ECL.event.ECLXferEvent;
import com.ibm.eNetwork.ECL.xfer.XferFileInputStream;
import com.ibm.eNetwork.ECL.xfer.XferFileInputUnicode;
import com.ibm.eNetwork.ECL.xfer.XferFileOutputStream;
import com.ibm.eNetwork.ECL.xfer.XferFileOutputUnicode;
import com.ibm.eNetwork.ECL.xfer.XferRandomAccessFile;
import com.ibm.eNetwork.ECL.xfer.XferRandomAccessUnicode;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import com.ibm.eNetwork.ECL.xfer.FileTransferFileObject;
import com.ibm.eNetwork.ECL.xfer.XferBIDI;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import java.io.IOException;
import netscape.security.PrivilegeManager;

/**
 * Host file transfer over a 3270 session.
 */
public class Xfer3270 extends XferBase
  implements Xfer3270Intf, ECLPSNotify, HftpConstants, ECLConstants
{
  /**
   * Matches the interval at which processDownloadData and processSetCursorAndGet request
   * System.gc(). Both methods test buffersTransferred % 100 with the literal value, so changing
   * this constant alone does not change the interval.
   */
  private static final int GarbageCollectionLimit = 100;

  /**
   * When true, getFile and putFile press Clear through sendClear before typing the transfer
   * command. setClear is the only writer.
   */
  private boolean bSendClear = true;

  /**
   * Set by cancelTransfer and cleared at the start of getFile and putFile. While it is set,
   * processDownloadData answers data with rb_ErrorResponse instead of an acknowledgement, and
   * processSetCursorAndGet sends that error instead of file data. After myWait returns, getFile
   * and putFile throw ECL0148.
   */
  private boolean bCancelRequested = false;

  /**
   * True for text transfers. It selects code page conversion (convBuffH2P on download, convBuffP2H
   * on upload), the DBCS paths and the Arabic lam-alef handling, and it is passed to the local
   * file stream constructors. getFile clears it only for a binary request without UNICODE; putFile
   * clears it only for a binary request.
   */
  private boolean bASCIItypeTransfer = false;

    /**
     * Data stream of the session's presentation space. Every structured field reply,
     * acknowledgement and upload record goes out through ds.send.
     */
    private DS3270 ds;

    /**
     * Result of getFiles. It stays null until createNewCmsDirectoryEntry or
     * createNewTSODirectoryEntry adds the first entry, so a listing with no accepted rows returns
     * null rather than an empty Vector.
     */
    private Vector hftpDirectoryInfo;
    private ECLOIA oia;
    private ECLPS ps;

    private String ASCII ,EBCDIC;

    /**
     * Prefix of every RAS log location and ECLErr identifier. A location suffix such as " :170" is
     * appended to it.
     */
    private String className = this.getClass().getName();

  private boolean GettingDirectoryData = false;

  /**
   * Set by processDownloadData when the host's final message reports a failure or a cancel, and
   * cleared when it reports completion. getFile and putFile check it after myWait and build the
   * ECLErr from sReasonTerminated.
   */
  private boolean bAnnunciateException = false;

  /**
   * Download in progress. Together with bLocalFilePreExisted it decides whether cancelTransfer and
   * a host cancel message delete the local file, so only a file that this transfer created is
   * removed.
   */
  private boolean bDownloading = false;

  /**
   * Upload in progress. processDownloadData uses it so that a host cancel mentioning RANS28 and
   * "NEW " is reported as ECL0253 only for uploads.
   */
  private boolean bUploading = false;

  private boolean bFirstDirEntry = true;

  /**
   * Gate for NotifyEvent. getCmsDirectory and getTsoDirectory set it just before typing the
   * listing command, and NotifyEvent clears it once READY is seen, so presentation space events
   * after the listing no longer add rows.
   */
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
  /**
   * Written by doubleFoxFoxAndSend on each send, whether an acknowledgement or an upload record.
   * resendInboundDataBufferToHost uses it to replay the last doubled buffer, FF EF trailer
   * included.
   */
  private byte[] savedUploadBuffer;   // copy of buffer used on open for message request
  private int savedBufferLength;      // BufferLength used on open for message request
  /**
   * Length of the local upload file, used as the total in upload progress events. putFile sets it
   * before waiting and resets it to -1 after a successful end.
   */
  private long fileSize = -1;

  // host dir status indicator object
  private FileTransferHostDirectoryInterface hostDirStatusIndicator;

  private int DirectoryLineLength = 73;
  /**
   * Raw screen rows collected by NotifyEvent across all pages of one listing. getFiles creates a
   * fresh Vector for each call.
   */
  private Vector directoryVector;   // home for hftp host dir
  private Vector iceBox;  // home for unique entries

  /**
   * Count of acknowledged download buffers and messages. Each increment is written big-endian into
   * the four record number bytes of rb_DataAcknowledgement before it is sent. getFile resets it to
   * 0.
   */
  private long receivedRecordCount;

  private int wsfCount;

  /** Transfer state (Inactive, Uploading or Downloading): initial setting is Inactive. */
  private int  Mode;

  /**
   * Timeout of the current operation. getFile and putFile copy their bufLength argument here.
   * getFiles copies its timeout and then raises it to at least 30, but myTimer receives the value
   * the caller gave, before that raise.
   */
  public int TimeOutValue;
  /**
   * Listener that receives every ECLXferEvent of a transfer. getFile and putFile call it without a
   * null check, so a caller must pass a listener.
   */
  public ECLXferListener progressIndicator;
  private int bytesSent;
  /**
   * Bytes read from the local file during the current upload. putFile zeroes it, and
   * processSetCursorAndGet adds each positive read and then copies the total into
   * bytesTransferred.
   */
  private long dataBytesSent;
  /**
   * Record number of the next upload record. It starts at 1 in putFile, is written big-endian into
   * offsets 8 to 11 of each record, and is incremented after every send.
   */
  private long uploadRecordNumber;
  /**
   * Largest upload record in bytes, header included. It is 2497 from processOpen4Upload, or the
   * host's two size bytes plus 16 from processOpen4UploadWithSize. processSetCursorAndGet reads at
   * most this minus 17 file bytes per record.
   */
  private int uploadDataSize;

  private boolean bExceptionThrown = false;
  /**
   * Byte count reported to the listener. It holds the data bytes written during a download, or
   * dataBytesSent during an upload.
   */
  private long bytesTransferred;
  /**
   * Buffer counter shared by both directions. Every hundredth buffer triggers a System.gc() call.
   */
  private int buffersTransferred;
  /** Size of the upload buffer: 2048 unless set otherwise. */
  private int uploadBufferSize = DefaultUploadBufferSize;
  private static final int DefaultUploadBufferSize = 2048;


  private int dataFieldLength;


  /**
   * Index used to advance over received bytes.
   */
  private int theCharacterIndex;

  /**
   * PC code page in force before an Arabic text transfer switched it to 864. getFile and putFile
   * put it back after the transfer when LamAlefHandle is set.
   */
  private String pcCodePage = "";

  /**
   * True when the transfer switched the PC code page to 864 for lam-alef handling. getFile then
   * runs doBIDIExpand on the finished file, and putFile replaces the compressed local file with
   * the copy saved before compression.
   */
  private boolean LamAlefHandle = false;


  /**
   * Index used to advance over received record data.
   */
  private int receivedIndex;

  private int theHostEnvironment;

  private int theResidualLength = 1;
  /**
   * Index of the first of the four record number bytes in rb_DataAcknowledgement. The constructor
   * sets it to 8.
   */
  private int dataAckRecordNumberOffset;

  private short requestType;
  private short errorCode;

  /**
   * Count of NotifyEvent calls. getCmsDirectory zeroes it, and it appears only in debug output.
   */
  private int notifyCount;
  private int testFileSize = 100000;
  /**
   * Why the last transfer ended. It holds either a seven-character message id starting with ECL,
   * which getFile and putFile pass to nls.getRASMsg directly, or raw host message text, which they
   * wrap in ECL0261. getErrorMessage returns it.
   */
  private String sReasonTerminated = "";

  /**
   * Error message id and location suffix recorded by helpers and by the event and data callbacks;
   * a null pE means no error. The blocking callers check pE after each step and build the ECLErr
   * from the pair. Messages with id ECL0126 also carry pL in their text.
   */
  private String pE;
  private String pL;

  /**
   * localFile and hostFile are the two ends of the current transfer; hostFile has already passed
   * through prepareHostFile. currentCommand is the full command after adjustDollarSign.
   */
  private String localFile;
  private String hostFile;
  private String currentCommand;
  /**
   * previousLineOne holds the first screen line of the last page that foundMore or foundReady
   * accepted; thisLineOne holds the first line of the current screen. A page whose first line
   * matches the previous one is not reported again, so repeated events for an unchanged screen do
   * not add duplicate rows.
   */
  private String previousLineOne;
  private String thisLineOne;

  /**
   * Local download target. It is set to null when NEW was requested for an existing file, which
   * makes deleteLocalFile skip the delete.
   */
  private File file;
  /**
   * True when the download target already existed with content, or existed at all when NEW was
   * requested. It keeps cancelTransfer and host cancel messages from deleting such a file.
   */
  private boolean bLocalFilePreExisted = false;

  private boolean bSkipNextReceivedOne;

  private static final int TEXT_PLANE         = 0x01;

  /**
   * Caller-supplied texts that mark a screen with more directory data (MORE) or the end of the
   * listing (READY). foundMore and foundReady search the screen for each of them.
   */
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
  /**
   * The switch statements use these state values as bare numbers. getFile and putFile set 6 and 7
   * while waiting for the host's open; 8 is the upload data loop, 9 and 10 the CMS and TSO
   * listings, 12 the download data loop, 14 the state after end of upload, 15 the state after a
   * close acknowledgement, and 16 the state while the host's final message is expected. stateIs
   * turns a value back into its name for debug output.
   */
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
  /**
   * processCompletedDirectoryData checks the date and the time for three parts each using the
   * literal 3, not these constants.
   */
  private static final short CmsDateComponentCount = 3;
  private static final short CmsTimeComponentCount = 3;

  /**
   *  Total number of parameters in a CMS directory entry
   */
  private static final short ParametersInCmsDirectoryEntry = 9;

  // Following constants are used to determine whether an Open or Close
  // is for Insert or Get or SetCursor.
  private static final short OpenRequestType      = 0;
  /**
   * Each value equals the request ID byte at offset 3 of the matching structured field: 71 is 0x47
   * (sf_InsertRequest), 69 is 0x45 (sf_SetCursor), 70 is 0x46 (sf_AndGet) and 65 is 0x41
   * (sf_CloseRequest).
   */
  private static final short InsertRequestType    = 71;
  private static final short SetCursorRequestType = 69;
  private static final short GetRequestType       = 70;
  private static final short CloseRequestType     = 65;

  // errorCode values that either terminate or allow continuation
  // of an ongoing file transfer.
  private static final short OpenFailedException       = 256;
  /**
   * Each code is a two-byte big-endian value taken from an rb_ reply: offsets 7 and 8 of the
   * eleven-byte error replies, and offsets 8 and 9 of rb_GetPastEndOfFile. 0x01 0x00 is 256, 0x02
   * 0x00 is 512, 0x60 0x00 is 24576, 0x3E 0x00 is 15872 and 0x22 0x00 is 8704.
   */
  private static final short ArrivalSequenceNotAllowed = 512;
  private static final short CommandSyntaxError        = 24576;
  private static final short OperationNotAuthorized    = 15872;
  private static final short GetPastEndOfFile          = 8704;


  /**
   * Some strings used to tell user the status of
   * a transfer when it ends.
   */
  private static final String sCms00 = "canceled";
  /**
   * processDownloadData searches the host's final message for these same texts, written as
   * literals. sCms00 marks a host cancel, and sCms03, sCms04 and sCms05 mark a completed transfer.
   */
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

  /**
   * The TSO texts also appear as literals in processDownloadData, where each one maps to an ECL
   * message id.
   */
  private static final String sTso17 = "RANS17";
  private static final String sTso31 = "RANS31";
  private static final String sTso32 = "RANS32";
  private static final String sTso33 = "RANS33";
  private static final String sTso40 = "RANS40";


  // Structured field templates sent to the host
  private byte[] sf_OpenForDownload  = new byte[ 35];
  /**
   * Templates for the structured fields expected from the host. acceptData passes each one to
   * structuredFieldIs, where a template byte of 0xFF matches any received byte. Bytes 0 and 1 are
   * compared with the received field's total length, so a template also fixes the length it
   * accepts unless those bytes are 0xFF.
   */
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

  /**
   * Set in the constructor to the number of bytes written into each filled template.
   */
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
  /**
   * Replies sent to the host. Replies sent directly with ds.send end with the pair FF EF
   * themselves. rb_DataAcknowledgement carries no trailer because it is always sent through
   * doubleFoxFoxAndSend, which appends the pair after doubling.
   */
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
  /**
   * Bytes 4 and 8 of rb_ErrorResponse are overwritten before it is sent: 0x45 and 0x02 for an
   * upload cancel or a local read error, 0x47 and 0x47 for a download cancel or a local write
   * error. The template starts with 0x47 in both places.
   */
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
  /**
   * 0 for UCS2 and 1 for UTF-8. setOptionFlags chooses it from the UNICODE argument, and it is
   * passed to the Unicode stream classes. It keeps its last value when a later option string has
   * no UNICODE.
   */
  private int unicodeType;
  /**
   * 1 for UTF-8 and 2 for UCS2, always set together with unicodeType.
   */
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


    /**
     * Builds every template once per instance. Each block starts at i = 0 and writes with ++i, so
     * the closing ++i yields the byte count. For sf_OpenForDownload the last byte lands at index
     * 34 and lengthOpenForDownload becomes 35, which matches the 0x23 in its length byte.
     */
    public Xfer3270(ECLSession session, URL url) {
        super(session, url);

        // ps and oia come from the session. ps also supplies ds at the end of construction.
        ps = theSession.GetPS();
        oia = theSession.GetOIA();
        xferSession = 1;

        int i;
        i = 0;

        sf_OpenForDownload[i] = (byte) 0;           // TRH Data ID byte reserved
        sf_OpenForDownload[++i] = (byte) 0x23;      // TRH length
        sf_OpenForDownload[++i] = (byte) 0xD0;      // header ID
        sf_OpenForDownload[++i] = (byte) 0x00;      // request type
        sf_OpenForDownload[++i] = (byte) 0x12;
        sf_OpenForDownload[++i] = (byte) 0x01;      // major version
        sf_OpenForDownload[++i] = (byte) 0x06;      // minor version
        sf_OpenForDownload[++i] = (byte) 0x01;      // data format type
        sf_OpenForDownload[++i] = (byte) 0x01;      // number of parameters
        sf_OpenForDownload[++i] = (byte) 0x04;      // parameter header type
        sf_OpenForDownload[++i] = (byte) 0x03;      // parameter header length
        sf_OpenForDownload[++i] = (byte) 0x0a;      // parameter-id DCA_TRANS
        sf_OpenForDownload[++i] = (byte) 0x0A;      // DCA_TRANS
        sf_OpenForDownload[++i] = (byte) 0x00;      // file format
        sf_OpenForDownload[++i] = (byte) 0x00;
        sf_OpenForDownload[++i] = (byte) 0x00;
        sf_OpenForDownload[++i] = (byte) 0x00;      // file length not known
        sf_OpenForDownload[++i] = (byte) 0x11;
        sf_OpenForDownload[++i] = (byte) 0x01;      // number of parameters
        sf_OpenForDownload[++i] = (byte) 0x01;      // parameter header type
        sf_OpenForDownload[++i] = (byte) 0x00;      // parameter header length
        sf_OpenForDownload[++i] = (byte) 0x50;      // maximum record length
        sf_OpenForDownload[++i] = (byte) 0x05;      // parameter header type
        sf_OpenForDownload[++i] = (byte) 0x52;      // parameter header length
        sf_OpenForDownload[++i] = (byte) 0x03;      // parameter-id RECORD_IN
        sf_OpenForDownload[++i] = (byte) 0xf0;      // no compression, 240 records
        sf_OpenForDownload[++i] = (byte) 0x03;      // parameter header type
        sf_OpenForDownload[++i] = (byte) 0x09;      // parameter header length
        sf_OpenForDownload[++i] = (byte) 0x46;      // parameter-id DTFTransaction Attributes
        sf_OpenForDownload[++i] = (byte) 0x54;      // DTFTransaction Attributes
        sf_OpenForDownload[++i] = (byte) 0x3A;
        sf_OpenForDownload[++i] = (byte) 0x44;
        sf_OpenForDownload[++i] = (byte) 0x41;
        sf_OpenForDownload[++i] = (byte) 0x54;
        sf_OpenForDownload[++i] = (byte) 0x41;
        lengthOpenForDownload = ++i;

        i = 0;
        sf_OpenForDownloadWithSize[i] = (byte) 0;           // TRH Data ID byte reserved
        sf_OpenForDownloadWithSize[++i] = (byte) 0x29;      // TRH length
        sf_OpenForDownloadWithSize[++i] = (byte) 0xD0;      // header ID
        sf_OpenForDownloadWithSize[++i] = (byte) 0x00;      // request type
        sf_OpenForDownloadWithSize[++i] = (byte) 0x12;
        sf_OpenForDownloadWithSize[++i] = (byte) 0x01;      // major version
        sf_OpenForDownloadWithSize[++i] = (byte) 0x06;      // minor version
        sf_OpenForDownloadWithSize[++i] = (byte) 0x01;      // data format type
        sf_OpenForDownloadWithSize[++i] = (byte) 0x01;      // number of parameters
        sf_OpenForDownloadWithSize[++i] = (byte) 0x04;      // parameter header type
        sf_OpenForDownloadWithSize[++i] = (byte) 0x03;      // parameter header length
        sf_OpenForDownloadWithSize[++i] = (byte) 0x0a;      // parameter-id DCA_TRANS
        sf_OpenForDownloadWithSize[++i] = (byte) 0x0A;      // DCA_TRANS
        sf_OpenForDownloadWithSize[++i] = (byte) 0x00;      // file format
        sf_OpenForDownloadWithSize[++i] = (byte) 0x00;
        sf_OpenForDownloadWithSize[++i] = (byte) 0x00;
        sf_OpenForDownloadWithSize[++i] = (byte) 0x00;      // file length not known
        sf_OpenForDownloadWithSize[++i] = (byte) 0x11;
        sf_OpenForDownloadWithSize[++i] = (byte) 0x01;      // number of parameters
        sf_OpenForDownloadWithSize[++i] = (byte) 0x01;      // parameter header type
        sf_OpenForDownloadWithSize[++i] = (byte) 0x00;      // parameter header length
        sf_OpenForDownloadWithSize[++i] = (byte) 0x50;      // maximum record length
        sf_OpenForDownloadWithSize[++i] = (byte) 0x05;      // parameter header type
        sf_OpenForDownloadWithSize[++i] = (byte) 0x52;      // parameter header length
        sf_OpenForDownloadWithSize[++i] = (byte) 0x03;      // parameter-id RECORD_IN
        sf_OpenForDownloadWithSize[++i] = (byte) 0xf0;      // no compression, 240 records
        sf_OpenForDownloadWithSize[++i] = (byte) 0x08;      // parameter header type
        sf_OpenForDownloadWithSize[++i] = (byte) 0x06;      // parameter header length
        sf_OpenForDownloadWithSize[++i] = (byte) 0x27;      // parameter-id FILE_SIZE
        sf_OpenForDownloadWithSize[++i] = (byte) 0x04;
        // These size bytes are 0xFF, so structuredFieldIs accepts any file size here.
        // processOpen4UploadWithSize reads the host's values at offsets 30 and 31 of the upload
        // variant.
        sf_OpenForDownloadWithSize[++i] = (byte) 0xff;      // file length known, file size byte 1
        sf_OpenForDownloadWithSize[++i] = (byte) 0xff;      // file size byte 2
        sf_OpenForDownloadWithSize[++i] = (byte) 0x03;      // parameter header type
        sf_OpenForDownloadWithSize[++i] = (byte) 0x09;      // parameter header length
        sf_OpenForDownloadWithSize[++i] = (byte) 0x46;      // parameter-id DTFTransaction Attributes
        sf_OpenForDownloadWithSize[++i] = (byte) 0x54;      // DTFTransaction Attributes
        sf_OpenForDownloadWithSize[++i] = (byte) 0x3A;
        sf_OpenForDownloadWithSize[++i] = (byte) 0x44;
        sf_OpenForDownloadWithSize[++i] = (byte) 0x41;
        sf_OpenForDownloadWithSize[++i] = (byte) 0x54;
        sf_OpenForDownloadWithSize[++i] = (byte) 0x41;
        lengthOpenForDownloadWithSize = ++i;

        i = 0;
        sf_OpenForUpload[i] = (byte) 0;         // TRH Data ID byte reserved
        sf_OpenForUpload[++i] = (byte) 0x23;    // TRH length
        sf_OpenForUpload[++i] = (byte) 0xD0;    // header ID
        sf_OpenForUpload[++i] = (byte) 0x00;    // request type
        sf_OpenForUpload[++i] = (byte) 0x12;
        sf_OpenForUpload[++i] = (byte) 0x01;    // major version
        sf_OpenForUpload[++i] = (byte) 0x06;    // minor version
        sf_OpenForUpload[++i] = (byte) 0x01;    // data format type
        sf_OpenForUpload[++i] = (byte) 0x01;    // number of parameters
        sf_OpenForUpload[++i] = (byte) 0x04;    // parameter header type
        sf_OpenForUpload[++i] = (byte) 0x03;    // parameter header length
        sf_OpenForUpload[++i] = (byte) 0x0a;    // parameter-id DCA_TRANS
        sf_OpenForUpload[++i] = (byte) 0x0A;    // DCA_TRANS
        sf_OpenForUpload[++i] = (byte) 0x00;    // file format
        // The upload open differs from the download open only at offsets 14, 17 and 18. That
        // difference alone lets acceptData tell the two 35-byte opens apart.
        sf_OpenForUpload[++i] = (byte) 0x01;
        sf_OpenForUpload[++i] = (byte) 0x00;
        sf_OpenForUpload[++i] = (byte) 0x00;    // file length not known
        sf_OpenForUpload[++i] = (byte) 0x00;
        sf_OpenForUpload[++i] = (byte) 0x00;
        sf_OpenForUpload[++i] = (byte) 0x01;
        sf_OpenForUpload[++i] = (byte) 0x00;    // parameter header length
        sf_OpenForUpload[++i] = (byte) 0x50;    // maximum record length
        sf_OpenForUpload[++i] = (byte) 0x05;    // parameter header type
        sf_OpenForUpload[++i] = (byte) 0x52;    // parameter header length
        sf_OpenForUpload[++i] = (byte) 0x03;    // parameter-id RECORD_IN
        sf_OpenForUpload[++i] = (byte) 0xf0;    // no compression, 240 records
        sf_OpenForUpload[++i] = (byte) 0x03;    // parameter header type
        sf_OpenForUpload[++i] = (byte) 0x09;    // parameter header length
        sf_OpenForUpload[++i] = (byte) 0x46;    // parameter-id DTFTransaction Attributes
        sf_OpenForUpload[++i] = (byte) 0x54;    // DTFTransaction Attributes
        sf_OpenForUpload[++i] = (byte) 0x3A;
        sf_OpenForUpload[++i] = (byte) 0x44;
        sf_OpenForUpload[++i] = (byte) 0x41;
        sf_OpenForUpload[++i] = (byte) 0x54;
        sf_OpenForUpload[++i] = (byte) 0x41;
        lengthOpenForUpload = ++i;

        i = 0;
        sf_OpenForUploadWithSize[i] = (byte) 0;         // TRH Data ID byte reserved
        sf_OpenForUploadWithSize[++i] = (byte) 0x29;    // TRH length
        sf_OpenForUploadWithSize[++i] = (byte) 0xD0;    // header ID
        sf_OpenForUploadWithSize[++i] = (byte) 0x00;    // request type
        sf_OpenForUploadWithSize[++i] = (byte) 0x12;
        sf_OpenForUploadWithSize[++i] = (byte) 0x01;    // major version
        sf_OpenForUploadWithSize[++i] = (byte) 0x06;    // minor version
        sf_OpenForUploadWithSize[++i] = (byte) 0x01;    // data format type
        sf_OpenForUploadWithSize[++i] = (byte) 0x01;    // number of parameters
        sf_OpenForUploadWithSize[++i] = (byte) 0x04;    // parameter header type
        sf_OpenForUploadWithSize[++i] = (byte) 0x03;    // parameter header length
        sf_OpenForUploadWithSize[++i] = (byte) 0x0a;    // parameter-id DCA_TRANS
        sf_OpenForUploadWithSize[++i] = (byte) 0x0A;    // DCA_TRANS
        sf_OpenForUploadWithSize[++i] = (byte) 0x00;    // file format
        sf_OpenForUploadWithSize[++i] = (byte) 0x01;
        sf_OpenForUploadWithSize[++i] = (byte) 0x00;
        sf_OpenForUploadWithSize[++i] = (byte) 0x00;    // file length not known
        sf_OpenForUploadWithSize[++i] = (byte) 0x00;
        sf_OpenForUploadWithSize[++i] = (byte) 0x00;
        sf_OpenForUploadWithSize[++i] = (byte) 0x01;
        sf_OpenForUploadWithSize[++i] = (byte) 0x00;    // parameter header length
        sf_OpenForUploadWithSize[++i] = (byte) 0x50;    // maximum record length
        sf_OpenForUploadWithSize[++i] = (byte) 0x05;    // parameter header type
        sf_OpenForUploadWithSize[++i] = (byte) 0x52;    // parameter header length
        sf_OpenForUploadWithSize[++i] = (byte) 0x03;    // parameter-id RECORD_IN
        sf_OpenForUploadWithSize[++i] = (byte) 0xf0;    // no compression, 240 records
        sf_OpenForUploadWithSize[++i] = (byte) 0x08;    // parameter header type
        sf_OpenForUploadWithSize[++i] = (byte) 0x06;    // parameter header length
        sf_OpenForUploadWithSize[++i] = (byte) 0x27;    // parameter-id FILE_SIZE
        sf_OpenForUploadWithSize[++i] = (byte) 0x04;
        sf_OpenForUploadWithSize[++i] = (byte) 0xff;    // file length known, file size byte 1
        sf_OpenForUploadWithSize[++i] = (byte) 0xff;    // file size byte 2
        sf_OpenForUploadWithSize[++i] = (byte) 0x03;    // parameter header type
        sf_OpenForUploadWithSize[++i] = (byte) 0x09;    // parameter header length
        sf_OpenForUploadWithSize[++i] = (byte) 0x46;    // parameter-id DTFTransaction Attributes
        sf_OpenForUploadWithSize[++i] = (byte) 0x54;    // DTFTransaction Attributes
        sf_OpenForUploadWithSize[++i] = (byte) 0x3A;
        sf_OpenForUploadWithSize[++i] = (byte) 0x44;
        sf_OpenForUploadWithSize[++i] = (byte) 0x41;
        sf_OpenForUploadWithSize[++i] = (byte) 0x54;
        sf_OpenForUploadWithSize[++i] = (byte) 0x41;
        lengthOpenForUploadWithSize = ++i;

        i = 0;
        sf_OpenForMessage[i] = (byte) 0;        // TRH Data ID byte reserved
        sf_OpenForMessage[++i] = (byte) 0x23;   // TRH length
        sf_OpenForMessage[++i] = (byte) 0xD0;   // header ID
        sf_OpenForMessage[++i] = (byte) 0x00;   // request type
        sf_OpenForMessage[++i] = (byte) 0x12;
        sf_OpenForMessage[++i] = (byte) 0x01;   // major version
        sf_OpenForMessage[++i] = (byte) 0x06;   // minor version
        sf_OpenForMessage[++i] = (byte) 0x01;   // data format type
        sf_OpenForMessage[++i] = (byte) 0x01;   // number of parameters
        sf_OpenForMessage[++i] = (byte) 0x04;   // parameter header type
        sf_OpenForMessage[++i] = (byte) 0x03;   // parameter header length
        sf_OpenForMessage[++i] = (byte) 0x0a;   // parameter-id DCA_TRANS
        sf_OpenForMessage[++i] = (byte) 0x0A;   // DCA_TRANS
        sf_OpenForMessage[++i] = (byte) 0x00;   // file format
        sf_OpenForMessage[++i] = (byte) 0x00;
        sf_OpenForMessage[++i] = (byte) 0x00;
        sf_OpenForMessage[++i] = (byte) 0x00;
        sf_OpenForMessage[++i] = (byte) 0x11;
        sf_OpenForMessage[++i] = (byte) 0x01;   // number of parameters
        sf_OpenForMessage[++i] = (byte) 0x01;   // parameter header type
        sf_OpenForMessage[++i] = (byte) 0x00;   // parameter header length
        sf_OpenForMessage[++i] = (byte) 0x50;   // maximum record length
        sf_OpenForMessage[++i] = (byte) 0x05;   // parameter header type
        sf_OpenForMessage[++i] = (byte) 0x52;   // parameter header length
        sf_OpenForMessage[++i] = (byte) 0x03;   // parameter-id RECORD_IN
        sf_OpenForMessage[++i] = (byte) 0xf0;   // no compression, 240 records
        sf_OpenForMessage[++i] = (byte) 0x03;   // parameter header type
        sf_OpenForMessage[++i] = (byte) 0x09;   // parameter header length
        sf_OpenForMessage[++i] = (byte) 0x46;   // parameter-id DTFTransaction Attributes
        sf_OpenForMessage[++i] = (byte) 0x54;   // DTFTransaction Attributes
        sf_OpenForMessage[++i] = (byte) 0x3A;
        // The message open differs from the download open only in its last four bytes, so this
        // tail decides which of the two same-length fields is recognized.
        sf_OpenForMessage[++i] = (byte) 0x4D;
        sf_OpenForMessage[++i] = (byte) 0x53;
        sf_OpenForMessage[++i] = (byte) 0x47;
        sf_OpenForMessage[++i] = (byte) 0x20;
        lengthOpenForMessage = ++i;

        i = 0;
        sf_SetCursor[i] = (byte) 0;     // TRH Data ID byte reserved
        sf_SetCursor[++i] = (byte) 0x0F;// TRH length
        sf_SetCursor[++i] = (byte) 0xD0;// header
        sf_SetCursor[++i] = (byte) 0x45;// request ID
        sf_SetCursor[++i] = (byte) 0x11;// file handle
        sf_SetCursor[++i] = (byte) 0x01;// echo byte
        sf_SetCursor[++i] = (byte) 0x05;// cursor type - relative(0) backward(5)
        sf_SetCursor[++i] = (byte) 0x0;
        sf_SetCursor[++i] = (byte) 0x06;    // update clock
        sf_SetCursor[++i] = (byte) 0x0;
        sf_SetCursor[++i] = (byte) 0x09;
        sf_SetCursor[++i] = (byte) 0x5;
        sf_SetCursor[++i] = (byte) 0x1;
        sf_SetCursor[++i] = (byte) 0x3;
        sf_SetCursor[++i] = (byte) 0x0; // records skipped = 3
        lengthSetCursor = ++i;

        i = 0;
        sf_AndGet[i] = (byte) 0;        // TRH Data ID byte reserved
        sf_AndGet[++i] = (byte) 0x09;   // TRH length
        sf_AndGet[++i] = (byte) 0xD0;   // header ID
        sf_AndGet[++i] = (byte) 0x46;   // request ID
        sf_AndGet[++i] = (byte) 0x11;   // file handle
        sf_AndGet[++i] = (byte) 0x01;   // cursor type - absolute(1) forward(4)
        sf_AndGet[++i] = (byte) 0x04;   // transaction modifier
        sf_AndGet[++i] = (byte) 0x0;
        sf_AndGet[++i] = (byte) 0x80;   // use old error code lengths
        lengthAndGet = ++i;

        i = 0;
        sf_InsertRequest[i] = (byte) 0;         // TRH Data ID byte reserved
        sf_InsertRequest[++i] = (byte) 0x0A;    // TRH length
        sf_InsertRequest[++i] = (byte) 0xD0;    // header ID
        sf_InsertRequest[++i] = (byte) 0x47;    // request ID
        sf_InsertRequest[++i] = (byte) 0x11;    // file handle
        sf_InsertRequest[++i] = (byte) 0x01;    // cursor type - absolute(1) forward(4)
        sf_InsertRequest[++i] = (byte) 0x05;    // transaction modifier
        sf_InsertRequest[++i] = (byte) 0x00;
        sf_InsertRequest[++i] = (byte) 0x80;    // use old error code lengths
        sf_InsertRequest[++i] = (byte) 0x0;
        lengthInsertRequest = ++i;

        i = 0;
        // Bytes 0, 1, 8 and 9 are 0xFF, so any total length and any data length are accepted.
        // processDownloadData reads the length at offsets 8 and 9 and the data from offset 10.
        sf_DownloadDataBufferHead[i] = (byte) 0xFF;     // data ID think 0xFFFF is broadcast
        sf_DownloadDataBufferHead[++i] = (byte) 0xFF;   // first record number
        sf_DownloadDataBufferHead[++i] = (byte) 0xD0;   // header ID
        sf_DownloadDataBufferHead[++i] = (byte) 0x47;   // request ID of previous Insert Request
        sf_DownloadDataBufferHead[++i] = (byte) 0x04;   // error code modifier(ECM)
        sf_DownloadDataBufferHead[++i] = (byte) 0xC0;   // reserved
        sf_DownloadDataBufferHead[++i] = (byte) 0x80;   // use old error code lengths
        sf_DownloadDataBufferHead[++i] = (byte) 0x61;   // record sequence 0x61
        sf_DownloadDataBufferHead[++i] = (byte) 0xFF;   // actual record length
        sf_DownloadDataBufferHead[++i] = (byte) 0xFF;
        lengthDownloadDataBufferHead = ++i;

        i = 0;
        sf_CloseRequest[i] = (byte) 0;  // TRH Data ID byte reserved
        sf_CloseRequest[++i] = (byte) 0x05; // TRH length
        sf_CloseRequest[++i] = (byte) 0xD0; //header ID
        sf_CloseRequest[++i] = (byte) 0x41;
        // acceptData compares all five bytes, so a close is recognized only when it carries this
        // handle byte.
        sf_CloseRequest[++i] = (byte) 0x12; // file handle (0x12 = upload; 0x11 = download)
        lengthCloseRequest = ++i;

        i = 0;
        rb_Clear[i] = (byte) 0x6D;      // AID ENTER
        rb_Clear[++i] = (byte) 0xFF;    // cursor address
        rb_Clear[++i] = (byte) 0xEF;
        lengthClear = ++i;

        i = 0;
        rb_OpenAcknowledgement[i] = (byte) 0x88;    // SOH
        rb_OpenAcknowledgement[++i] = (byte) 0;
        rb_OpenAcknowledgement[++i] = (byte) 0x05;  // PSH length
        rb_OpenAcknowledgement[++i] = (byte) 0xD0;  // header ID
        rb_OpenAcknowledgement[++i] = (byte) 0;     // response ID (open response)
        rb_OpenAcknowledgement[++i] = (byte) 0x09;
        rb_OpenAcknowledgement[++i] = (byte) 0xFF;  // indicates length byte 1 of EOD segment
        rb_OpenAcknowledgement[++i] = (byte) 0xEF;  // indicates length byte 2 of EOD segment
        lengthOpenAcknowledgement = ++i;

        i = 0;
        rb_DataAcknowledgement[i] = (byte) 0x88;    // SOH
        rb_DataAcknowledgement[++i] = (byte) 0;
        rb_DataAcknowledgement[++i] = (byte) 0x0B;  // PSH length
        rb_DataAcknowledgement[++i] = (byte) 0xD0;  // header ID
        rb_DataAcknowledgement[++i] = (byte) 0x47;  // response ID ENTRY(insert) RECEIVED
        rb_DataAcknowledgement[++i] = (byte) 0x05;
        rb_DataAcknowledgement[++i] = (byte) 0x63;  // receiving option byte ACCEPT_AND_CONTINUE
        rb_DataAcknowledgement[++i] = (byte) 0x06;
        rb_DataAcknowledgement[++i] = (byte) 0;     // indicates record number byte 1 of EOD segment
        // Captured before the record number bytes are written, so it is 8. processDownloadData
        // writes the count at this index and the three bytes after it.
        dataAckRecordNumberOffset = i;
        rb_DataAcknowledgement[++i] = (byte) 0;     // indicates record number byte 2 of EOD segment
        rb_DataAcknowledgement[++i] = (byte) 0;     // indicates record number byte 3 of EOD segment
        rb_DataAcknowledgement[++i] = (byte) 0;     // indicates record number byte 4 of EOD segment
        lengthDataAcknowledgement = ++i;

        i = 0;
        rb_CloseAcknowledgement[i] = (byte) 0x88;   // SOH
        rb_CloseAcknowledgement[++i] = (byte) 0;
        rb_CloseAcknowledgement[++i] = (byte) 0x05; // PSH length
        rb_CloseAcknowledgement[++i] = (byte) 0xD0; // header ID
        rb_CloseAcknowledgement[++i] = (byte) 0x41; // response ID (FILE CLOSE RECEIVED)
        rb_CloseAcknowledgement[++i] = (byte) 0x09;
        rb_CloseAcknowledgement[++i] = (byte) 0xFF; // indicates length byte 1 of EOD segment
        rb_CloseAcknowledgement[++i] = (byte) 0xEF; // indicates length byte 2 of EOD segment
        lengthCloseAcknowledgement = ++i;

        i = 0;
        rb_OpenFailedException[i] = (byte) 0;
        rb_OpenFailedException[++i] = (byte) 0x09;
        rb_OpenFailedException[++i] = (byte) 0xD0;
        rb_OpenFailedException[++i] = (byte) 0x00;
        rb_OpenFailedException[++i] = (byte) 0x08;
        rb_OpenFailedException[++i] = (byte) 0x69;
        rb_OpenFailedException[++i] = (byte) 0x04;
        rb_OpenFailedException[++i] = (byte) 0x01;
        rb_OpenFailedException[++i] = (byte) 0x00;
        rb_OpenFailedException[++i] = (byte) 0xFF;
        rb_OpenFailedException[++i] = (byte) 0xEF;  // rb_OpenFailedException length = 11 bytes
        lengthOpenFailedException = ++i;

        i = 0;
        rb_OpenArrivalSequenceNotAllowed[i] = (byte) 0;
        rb_OpenArrivalSequenceNotAllowed[++i] = (byte) 0x09;
        rb_OpenArrivalSequenceNotAllowed[++i] = (byte) 0xD0;
        rb_OpenArrivalSequenceNotAllowed[++i] = (byte) 0x00;
        rb_OpenArrivalSequenceNotAllowed[++i] = (byte) 0x08;
        rb_OpenArrivalSequenceNotAllowed[++i] = (byte) 0x69;
        rb_OpenArrivalSequenceNotAllowed[++i] = (byte) 0x04;
        rb_OpenArrivalSequenceNotAllowed[++i] = (byte) 0x02;
        rb_OpenArrivalSequenceNotAllowed[++i] = (byte) 0x00;
        rb_OpenArrivalSequenceNotAllowed[++i] = (byte) 0xFF;
        rb_OpenArrivalSequenceNotAllowed[++i] = (byte) 0xEF;
        //rb_OpenArrivalSequenceNotAllowed length = 11 bytes
        lengthOpenArrivalSequenceNotAllowed = ++i;

        i = 0;
        rb_OpenCommandSyntaxError[i] = (byte) 0;
        rb_OpenCommandSyntaxError[++i] = (byte) 0x09;
        rb_OpenCommandSyntaxError[++i] = (byte) 0xD0;
        rb_OpenCommandSyntaxError[++i] = (byte) 0x00;
        rb_OpenCommandSyntaxError[++i] = (byte) 0x08;
        rb_OpenCommandSyntaxError[++i] = (byte) 0x69;
        rb_OpenCommandSyntaxError[++i] = (byte) 0x04;
        rb_OpenCommandSyntaxError[++i] = (byte) 0x60;
        rb_OpenCommandSyntaxError[++i] = (byte) 0x00;
        rb_OpenCommandSyntaxError[++i] = (byte) 0xFF;
        rb_OpenCommandSyntaxError[++i] = (byte) 0xEF;
        //rb_OpenCommandSyntaxError length = 11 bytes
        lengthOpenCommandSyntaxError = ++i;

        i = 0;
        rb_InsertArrivalSequenceNotAllowed[i] = (byte) 0;
        rb_InsertArrivalSequenceNotAllowed[++i] = (byte) 0x09;
        rb_InsertArrivalSequenceNotAllowed[++i] = (byte) 0xD0;
        rb_InsertArrivalSequenceNotAllowed[++i] = (byte) 0x47;
        rb_InsertArrivalSequenceNotAllowed[++i] = (byte) 0x08;
        rb_InsertArrivalSequenceNotAllowed[++i] = (byte) 0x69;
        rb_InsertArrivalSequenceNotAllowed[++i] = (byte) 0x04;
        rb_InsertArrivalSequenceNotAllowed[++i] = (byte) 0x02;
        rb_InsertArrivalSequenceNotAllowed[++i] = (byte) 0x00;
        rb_InsertArrivalSequenceNotAllowed[++i] = (byte) 0xFF;
        rb_InsertArrivalSequenceNotAllowed[++i] = (byte) 0xEF;
        //rb_InsertArrivalSequenceNotAllowed length = 11 bytes
        lengthInsertArrivalSequenceNotAllowed = ++i;

        i = 0;
        rb_InsertOperationNotAuthorized[i] = (byte) 0;
        rb_InsertOperationNotAuthorized[++i] = (byte) 0x09;
        rb_InsertOperationNotAuthorized[++i] = (byte) 0xD0;
        rb_InsertOperationNotAuthorized[++i] = (byte) 0x47;
        rb_InsertOperationNotAuthorized[++i] = (byte) 0x08;
        rb_InsertOperationNotAuthorized[++i] = (byte) 0x69;
        rb_InsertOperationNotAuthorized[++i] = (byte) 0x04;
        rb_InsertOperationNotAuthorized[++i] = (byte) 0x3E;
        rb_InsertOperationNotAuthorized[++i] = (byte) 0x00;
        rb_InsertOperationNotAuthorized[++i] = (byte) 0xFF;
        rb_InsertOperationNotAuthorized[++i] = (byte) 0xEF;
        //rb_InsertOperationNotAuthorized length  = 11 bytes
        lengthInsertOperationNotAuthorized = ++i;

        i = 0;
        rb_InsertCommandSyntaxError[i] = (byte) 0;
        rb_InsertCommandSyntaxError[++i] = (byte) 0x09;
        rb_InsertCommandSyntaxError[++i] = (byte) 0xD0;
        rb_InsertCommandSyntaxError[++i] = (byte) 0x47;
        rb_InsertCommandSyntaxError[++i] = (byte) 0x08;
        rb_InsertCommandSyntaxError[++i] = (byte) 0x69;
        rb_InsertCommandSyntaxError[++i] = (byte) 0x04;
        rb_InsertCommandSyntaxError[++i] = (byte) 0x60;
        rb_InsertCommandSyntaxError[++i] = (byte) 0x00;
        rb_InsertCommandSyntaxError[++i] = (byte) 0xFF;
        rb_InsertCommandSyntaxError[++i] = (byte) 0xEF;
        //rb_InsertCommandSyntaxError length = 11 bytes
        lengthInsertCommandSyntaxError = ++i;

        i = 0;
        rb_SetCursorArrivalSequenceNotAllowed[i] = (byte) 0;
        rb_SetCursorArrivalSequenceNotAllowed[++i] = (byte) 0x09;
        rb_SetCursorArrivalSequenceNotAllowed[++i] = (byte) 0xD0;
        rb_SetCursorArrivalSequenceNotAllowed[++i] = (byte) 0x45;
        rb_SetCursorArrivalSequenceNotAllowed[++i] = (byte) 0x08;
        rb_SetCursorArrivalSequenceNotAllowed[++i] = (byte) 0x69;
        rb_SetCursorArrivalSequenceNotAllowed[++i] = (byte) 0x04;
        rb_SetCursorArrivalSequenceNotAllowed[++i] = (byte) 0x02;
        rb_SetCursorArrivalSequenceNotAllowed[++i] = (byte) 0x00;
        rb_SetCursorArrivalSequenceNotAllowed[++i] = (byte) 0xFF;
        rb_SetCursorArrivalSequenceNotAllowed[++i] = (byte) 0xEF;
        //rb_SetCursorArrivalSequenceNotAllowed length = 11 bytes
        lengthSetCursorArrivalSequenceNotAllowed = ++i;

        i = 0;
        rb_SetCursorCommandSyntaxError[i] = (byte) 0;
        rb_SetCursorCommandSyntaxError[++i] = (byte) 0x09;
        rb_SetCursorCommandSyntaxError[++i] = (byte) 0xD0;
        rb_SetCursorCommandSyntaxError[++i] = (byte) 0x45;
        rb_SetCursorCommandSyntaxError[++i] = (byte) 0x08;
        rb_SetCursorCommandSyntaxError[++i] = (byte) 0x69;
        rb_SetCursorCommandSyntaxError[++i] = (byte) 0x04;
        rb_SetCursorCommandSyntaxError[++i] = (byte) 0x60;
        rb_SetCursorCommandSyntaxError[++i] = (byte) 0x00;
        rb_SetCursorCommandSyntaxError[++i] = (byte) 0xFF;
        rb_SetCursorCommandSyntaxError[++i] = (byte) 0xEF;
        //rb_SetCursorCommandSyntaxError length = 11 bytes
        lengthSetCursorCommandSyntaxError = ++i;

        i = 0;
        rb_GetArrivalSequenceNotAllowed[i] = (byte) 0;
        rb_GetArrivalSequenceNotAllowed[++i] = (byte) 0x09;
        rb_GetArrivalSequenceNotAllowed[++i] = (byte) 0xD0;
        rb_GetArrivalSequenceNotAllowed[++i] = (byte) 0x46;
        rb_GetArrivalSequenceNotAllowed[++i] = (byte) 0x08;
        rb_GetArrivalSequenceNotAllowed[++i] = (byte) 0x69;
        rb_GetArrivalSequenceNotAllowed[++i] = (byte) 0x04;
        rb_GetArrivalSequenceNotAllowed[++i] = (byte) 0x02;
        rb_GetArrivalSequenceNotAllowed[++i] = (byte) 0x00;
        rb_GetArrivalSequenceNotAllowed[++i] = (byte) 0xFF;
        rb_GetArrivalSequenceNotAllowed[++i] = (byte) 0xEF;
        //rb_GetArrivalSequenceNotAllowed length = 11 bytes
        lengthGetArrivalSequenceNotAllowed = ++i;

        i = 0;
        rb_GetCommandSyntaxError[i] = (byte) 0;
        rb_GetCommandSyntaxError[++i] = (byte) 0x09;
        rb_GetCommandSyntaxError[++i] = (byte) 0xD0;
        rb_GetCommandSyntaxError[++i] = (byte) 0x46;
        rb_GetCommandSyntaxError[++i] = (byte) 0x08;
        rb_GetCommandSyntaxError[++i] = (byte) 0x69;
        rb_GetCommandSyntaxError[++i] = (byte) 0x04;
        rb_GetCommandSyntaxError[++i] = (byte) 0x60;
        rb_GetCommandSyntaxError[++i] = (byte) 0x00;
        rb_GetCommandSyntaxError[++i] = (byte) 0xFF;
        rb_GetCommandSyntaxError[++i] = (byte) 0xEF;
        //rb_GetCommandSyntaxError length = 11 bytes
        lengthGetCommandSyntaxError = ++i;

        i = 0;
        rb_CloseCommandSyntaxError[i] = (byte) 0;
        rb_CloseCommandSyntaxError[++i] = (byte) 0x09;
        rb_CloseCommandSyntaxError[++i] = (byte) 0xD0;
        rb_CloseCommandSyntaxError[++i] = (byte) 0x41;
        rb_CloseCommandSyntaxError[++i] = (byte) 0x08;
        rb_CloseCommandSyntaxError[++i] = (byte) 0x69;
        rb_CloseCommandSyntaxError[++i] = (byte) 0x04;
        rb_CloseCommandSyntaxError[++i] = (byte) 0x60;
        rb_CloseCommandSyntaxError[++i] = (byte) 0x00;
        rb_CloseCommandSyntaxError[++i] = (byte) 0xFF;
        rb_CloseCommandSyntaxError[++i] = (byte) 0xEF;
        //rb_CloseCommandSyntaxError length = 11 bytes
        lengthCloseCommandSyntaxError = ++i;

        i = 0;
        // processSetCursorAndGet builds each upload record as 0x88 followed by these sixteen
        // bytes. It puts the length in the first two bytes, the record number in the four bytes
        // after 0x06 and the data length in the last two.
        rb_UploadDataBufferHeader[i] = (byte) 0x11;     // data ID
        rb_UploadDataBufferHeader[++i] = (byte) 0x11;   // next record number byte 1 (0001)
        rb_UploadDataBufferHeader[++i] = (byte) 0xD0;   // header ID
        rb_UploadDataBufferHeader[++i] = (byte) 0x46;   // request ID
        rb_UploadDataBufferHeader[++i] = (byte) 0x05;   // response byte
        rb_UploadDataBufferHeader[++i] = (byte) 0x63;   // response code
        rb_UploadDataBufferHeader[++i] = (byte) 0x06;   // error code modifier(ECM)
        rb_UploadDataBufferHeader[++i] = (byte) 0x00;   // reserved
        rb_UploadDataBufferHeader[++i] = (byte) 0x00;   // response skip count
        rb_UploadDataBufferHeader[++i] = (byte) 0x00;   // reserved
        rb_UploadDataBufferHeader[++i] = (byte) 0x00;   // reserved
        rb_UploadDataBufferHeader[++i] = (byte) 0xC0;   // reserved/use old error code lengths
        rb_UploadDataBufferHeader[++i] = (byte) 0x80;   // response error code length
        rb_UploadDataBufferHeader[++i] = (byte) 0x61;   // record sequence 0x61
        rb_UploadDataBufferHeader[++i] = (byte) 0x00;   // actual record length
        rb_UploadDataBufferHeader[++i] = (byte) 0x00;
        lengthUploadDataBufferHeader = ++i;

        i = 0;
        rb_eodFlag[i] = (byte) 0xFF;  // indicates AID byte for end of data
        rb_eodFlag[++i] = (byte) 0xEF;// value for AID ENTER
        // rb_eodFlag length = 2 bytes

        i = 0;
        rb_CmsListfile[i] = (byte) 0x7D;
        rb_CmsListfile[++i] = (byte) 0x5C;
        rb_CmsListfile[++i] = (byte) 0xF0;
        rb_CmsListfile[++i] = (byte) 0x11;
        rb_CmsListfile[++i] = (byte) 0x5B;
        rb_CmsListfile[++i] = (byte) 0x60;
        rb_CmsListfile[++i] = (byte) 0x93;
        rb_CmsListfile[++i] = (byte) 0x89;
        rb_CmsListfile[++i] = (byte) 0xA2;
        rb_CmsListfile[++i] = (byte) 0xA3;
        rb_CmsListfile[++i] = (byte) 0x86;
        rb_CmsListfile[++i] = (byte) 0x40;
        rb_CmsListfile[++i] = (byte) 0x5C;
        rb_CmsListfile[++i] = (byte) 0x40;
        rb_CmsListfile[++i] = (byte) 0x5C;
        rb_CmsListfile[++i] = (byte) 0x40;
        rb_CmsListfile[++i] = (byte) 0xC1;
        rb_CmsListfile[++i] = (byte) 0x40;
        rb_CmsListfile[++i] = (byte) 0x4D;
        rb_CmsListfile[++i] = (byte) 0x81;
        rb_CmsListfile[++i] = (byte) 0x93;
        rb_CmsListfile[++i] = (byte) 0x93;
        rb_CmsListfile[++i] = (byte) 0x96;
        rb_CmsListfile[++i] = (byte) 0x83;
        rb_CmsListfile[++i] = (byte) 0x40;
        rb_CmsListfile[++i] = (byte) 0x95;
        rb_CmsListfile[++i] = (byte) 0x96;
        rb_CmsListfile[++i] = (byte) 0x88;
        rb_CmsListfile[++i] = (byte) 0x85;
        rb_CmsListfile[++i] = (byte) 0x81;
        rb_CmsListfile[++i] = (byte) 0x84;
        rb_CmsListfile[++i] = (byte) 0x85;
        rb_CmsListfile[++i] = (byte) 0x99;
        rb_CmsListfile[++i] = (byte) 0x40;
        rb_CmsListfile[++i] = (byte) 0xC4;
        rb_CmsListfile[++i] = (byte) 0xC1;
        rb_CmsListfile[++i] = (byte) 0xE3;
        rb_CmsListfile[++i] = (byte) 0xC5;
        rb_CmsListfile[++i] = (byte) 0xFF;
        rb_CmsListfile[++i] = (byte) 0xEF;
        lengthCmsListfile = ++i;

        i = 0;
        // Sent by processSetCursorAndGet when the local file is exhausted. The upload then moves
        // to state 14.
        rb_GetPastEndOfFile[i] = (byte) 0x88;   // rb_PSH length = 12 bytes
        rb_GetPastEndOfFile[++i] = (byte) 0;
        rb_GetPastEndOfFile[++i] = (byte) 0x09;
        rb_GetPastEndOfFile[++i] = (byte) 0xD0;
        rb_GetPastEndOfFile[++i] = (byte) 0x46;
        rb_GetPastEndOfFile[++i] = (byte) 0x08;
        rb_GetPastEndOfFile[++i] = (byte) 0x69;
        rb_GetPastEndOfFile[++i] = (byte) 0x04;
        rb_GetPastEndOfFile[++i] = (byte) 0x22;
        rb_GetPastEndOfFile[++i] = (byte) 0x00;
        rb_GetPastEndOfFile[++i] = (byte) 0xFF;
        rb_GetPastEndOfFile[++i] = (byte) 0xEF;
        lengthGetPastEndOfFile = ++i;

        i = 0;
        rb_ErrorResponse[i] = (byte) 0x88;
        rb_ErrorResponse[++i] = (byte) 0x00;
        rb_ErrorResponse[++i] = (byte) 0x09;
        rb_ErrorResponse[++i] = (byte) 0xD0;
        rb_ErrorResponse[++i] = (byte) 0x47;
        rb_ErrorResponse[++i] = (byte) 0x08;
        rb_ErrorResponse[++i] = (byte) 0x69;
        rb_ErrorResponse[++i] = (byte) 0x04;
        rb_ErrorResponse[++i] = (byte) 0x47;
        rb_ErrorResponse[++i] = (byte) 0x00;
        rb_ErrorResponse[++i] = (byte) 0xFF;
        rb_ErrorResponse[++i] = (byte) 0xEF;
        lengthErrorResponse = ++i;

        // The data stream behind the presentation space. This object is handed to it once here
        // with transfer state 0; getFile and putFile later switch the state to 1 before typing the
        // command and back to 0 at the end.
        ds = (DS3270) ps.GetDS();
        ds.setHostTransferState(0, this);

        // Reassembly buffer for one structured field. acceptData stores bytes from index 3 onward
        // and drops any beyond 10000, so a longer field is cut at that size.
        receivedData = new byte[10000];
        // Starts at 3 because acceptData overwrites bytes 0 to 2 with the total length and 0xD0
        // once a field is complete. acceptData resets it to 3 after each field.
        receivedIndex = 3;
        bSkipNextReceivedOne = false;
    }

   /**
    * Recomputes every option flag from the raw option string by case-sensitive substring search. "
    * SO" needs a leading blank so that NOSO does not also set SO. UNICODE is honored only in a
    * DBCS session: an argument in parentheses containing UTF8 or UTF-8 selects UTF-8 with one CRLF
    * byte, and anything else (UCS2 or no argument) selects UCS2 with two. For "ASCII
    * UNICODE(UTF8)" in a DBCS session, option_ASCII and option_UNICODE are set and unicodeType
    * becomes 1.
    */
   private void setOptionFlags(String optionString) {
      option_ASCII = false;
      option_SO = false;
      option_NOSO = false;
      option_BLANK = false;
      option_USER=false;
      option_APPEND=false;
      option_NEW=false;
      option_UNICODE = false;

      if (optionString.indexOf("ASCII")>-1) option_ASCII=true;
      if (optionString.indexOf(" SO")>-1) option_SO=true;
      if (optionString.indexOf("NOSO")>-1) option_NOSO=true;
      if (optionString.indexOf("BLANK")>-1) option_BLANK=true;
      if (optionString.indexOf("USER")>-1) option_USER=true;
      if (optionString.indexOf("APPEND")>-1) option_APPEND=true;
      if (optionString.indexOf("NEW")>-1) option_NEW=true;
      int nIndex = optionString.indexOf("UNICODE");
      if (nIndex>-1 && (currentCodePage.IsDBCSsession() == true) ) {
         String s2 = "";
         option_UNICODE = true;
         int lpar = optionString.indexOf('(',nIndex);
         int rpar = optionString.indexOf(')',nIndex);
         // The argument is taken only when "(" follows UNICODE and ")" follows that. "UNICODE"
         // alone leaves s2 empty and falls through to UCS2.
         if (lpar>nIndex && rpar>lpar) {s2 = optionString.substring(lpar+1,rpar);}
         if (s2.indexOf("UTF8")>-1 || s2.indexOf("UTF-8")>-1) {
            unicodeType = 1;
            crlfBytes = 1;
         } else {
            unicodeType = 0;
            crlfBytes = 2;
         }
      }
   }

   /** Replaces the first $ in the host file name with the character that the
    * session code page maps x5B to, unless that character is $ itself.
    */
   private String adjustDollarSign(String hostFileName) {
      String tempHostFileName = hostFileName;
      char x5B;

      int i1 = tempHostFileName.indexOf('$');
      if (i1 == -1) return tempHostFileName;

      // sb2uni maps the value 91 (0x5B) through the session code page. If the result is not "$",
      // the first "$" becomes that character: for "A$B" and a mapped character c, the result is
      // "A" + c + "B". Any later "$" is left alone.
      x5B = (char)(theSession.getCodePage().sb2uni( (short) 91));
      if ( x5B == (short)'$') return tempHostFileName;

      String leftSide = tempHostFileName.substring(0,i1);
      String rightSide = tempHostFileName.substring(i1+1);
      tempHostFileName = leftSide+x5B+rightSide;

      return tempHostFileName;
   }

   /**
    * Sends a record with every 0xFF byte doubled and FF EF appended, and keeps the sent copy for
    * resendInboundDataBufferToHost. For bytes 01 FF 02 with length 3, the loop ends with i = 3 and
    * j = 1, so outBuffer holds 01 FF FF 02 FF EF and i + j + 2 = 6 bytes are sent.
    */
   private void doubleFoxFoxAndSend(byte [] buffer, int length) {
      String savedMethod = Method;
      // room for every byte doubled plus the two-byte FF EF trailer
      byte [] outBuffer = new byte[2*length+2];
      int i = 0, j;
      byte foxFox = (byte) 0xff;

      // j counts the doublings so far, so i + j is the output position of input byte i.
      for (i=0,j=0 ; i<length ; i++) {
         outBuffer[i+j] = buffer[i];
         if (buffer[i] == foxFox) {
            outBuffer[i+1+j] = foxFox;
            j++;
         }
      }
      if (bXferDebug) {
         Method = "doubleFoxFoxAndSend";
         annunciate(3,"FOXFOXFIX i = "+length+" j = "+i);
      }
      outBuffer[i+j] = foxFox;
      outBuffer[i+1+j] = (byte) 0xef;
      if (bXferDebug) {
         annunciate(3, "Sending buffer to the host, Total Sent: "+(dataBytesSent));
         Method = savedMethod;
      }
      // Equals the i + j + 2 bytes sent below. It is stored with the buffer so that a resend
      // repeats the same length.
      savedBufferLength = i+1+j+1;
      savedUploadBuffer = outBuffer;
      ds.send(outBuffer, i+j+2);
   }

   /**
    * Replaces NUL characters in the first bufferSize screen characters with blanks. The blank
    * tokenizers and the "Ready;" prefix test then see blanks where the screen has empty positions.
    */
   private void nullsToSpaces(char [] charBuffer, int bufferSize) {
      for (int i=0; i<bufferSize; i++) {
         if ((short) charBuffer[i] == (short) 0) charBuffer[i] = ' ';
      }
   }

   /**
    * Builds a host file name from a name split at dots, blanks and tabs. Environment 0 gives "name
    * type" from the first two parts, each cut to 8 characters, with NONE for a missing type.
    * Environment 1 joins every part with dots, each cut to 8, and environment 2 keeps only the
    * first part, cut to 8. For "longfilename.text" the results are "longfile text",
    * "longfile.text" and "longfile". Empty input makes nextToken throw NoSuchElementException for
    * environments 0 and 2; any other environment returns an empty string.
    */
   public String getHostFileName(String inputHostFileName, int environment) {
      if (bXferDebug) {
         Method = "getHostFileName";
         annunciate(3,"ENTRY/EXIT");
      }
      String hostFileName="";
      StringTokenizer stRead = new StringTokenizer(inputHostFileName,". \t");

      switch (environment) {
         case 0:
            String filename, filetype;

            filename = stRead.nextToken();
            filetype = "";
            if (stRead.hasMoreTokens()) filetype = stRead.nextToken();
            if (filename.length() > 8) filename = filename.substring(0,8);
            if (filetype.length() > 8) filetype = filetype.substring(0,8);
            if (filename.equals("") | filename.startsWith(" ")) filename = "NONE";
            if (filetype.equals("") | filetype.startsWith(" ")) filetype = "NONE";
            hostFileName =filename+" "+filetype;
            break;
         case 1:
            while (stRead.hasMoreTokens()) {
               if (!hostFileName.equals("")) hostFileName = hostFileName.concat(".");
               String node = stRead.nextToken();
               if (node.length()>8) node = node.substring(0,8);
               hostFileName = hostFileName.concat(node);
            }
            break;
         case 2:
            String s1 = stRead.nextToken();
            if (s1.length()>8) {
               hostFileName = s1.substring(0,8);
            } else {
               hostFileName = s1;
            }
            break;
         default:
            if (bXferDebug) annunciate(10,"Invalid environment specified");
            break;
      }
      return hostFileName;
   }

   /**
    * Turns a host file name back into a local name. Environment 0 expects "name type" separated by
    * blanks and returns "name.type"; it throws NoSuchElementException when either part is missing.
    * Environment 1 trims the name and removes one pair of enclosing single quotes (char 39), so
    * "'USER.DATA'" becomes "USER.DATA". Any other environment returns an empty string.
    */
   public String getLocalFileName(String inputHostFileName, int env) {
      if (bXferDebug) {
         {Method = "getLocalFileName"; annunciate(3,"ENTRY/EXIT");}
      }
      String localFileName="";
      switch (env) {

         case 0:
            StringTokenizer st = new StringTokenizer(inputHostFileName," ");
            String fn = st.nextToken();
            String ft = st.nextToken();
            if (fn.equals("") | fn.startsWith(" ")) fn = "NONE";
            if (ft.equals("") | ft.startsWith(" ")) ft = "NNE";
            localFileName = fn+"."+ft;
            break;

         case 1:
            String inHostFileName = inputHostFileName;
            inHostFileName = inHostFileName.trim();
            int lastCharAt = inHostFileName.length() - 1;
            if (lastCharAt > 0 && inHostFileName.charAt(0)==(char) 39 && inHostFileName.charAt(lastCharAt) == (char) 39) {
               inHostFileName = inHostFileName.substring(1,lastCharAt);
            }
            localFileName = inHostFileName;
            break;

         default:
            if (bXferDebug) annunciate(10,"Invalid host environment");
            break;
      }
      return localFileName;
   }

   /**
    * Maps a state value to its constant's name, padded with blanks, for debug output. Values
    * without a case give " UnknownState ".
    */
   public String stateIs(int actualState) {
      switch (actualState) {
         case 0: return " Idle ";
         case 1: return " W4DirectoryList ";
         case 2: return " W4GetFile ";
         case 3: return " W4PutFile ";
         case 4: return " W4RPqDLN ";
         case 5: return " W4RPqULN ";
         case 6: return " W4Open4DL ";
         case 7: return " W4Open4UL ";
         case 8: return " W4SetCursorAndGet ";
         case 9: return " W4CmsDirInfo ";
         case 10: return " W4TSOdirInfo ";
         case 11: return " W4CICSdirInfo ";
         case 12: return " W4Data ";
         case 14: return " W4Close ";
         case 15: return " W4OpenMsg ";
         case 16: return " W4Msg ";
         case 19: return " UploadComplete ";
         case 21: return " Quiting ";
         case 22: return " ProcessingDirInfo ";
         default: return " UnknownState ";
      }
   }

   /**
    * Types a command into the host's input field. [right] followed by [backtab] puts the cursor at
    * the start of the field, [eraseeof] clears it, the command is typed, the rest of the field is
    * erased and [enter] submits it. A failing SendKeys is only logged, so the caller is not told
    * and carries on into its wait.
    */
   private void sendVmCommand(String CommandString) {
      String savedMethod;

      if (bXferDebug) {
         savedMethod = Method;
         Method = "sendVmCommand";
         annunciate(3,"Command sent to host: "+CommandString);
         Method = savedMethod;
      }
      try {
         ps.SendKeys("[right][backtab][eraseeof]"+CommandString+"[eraseeof][enter]");
      } catch (Exception e) {
         annunciate(1,"Exception caught from ps.SendKeys in sendVmCommand");
      }
   }

   /**
    * Presses Clear. Like sendVmCommand, it only logs a SendKeys failure.
    */
   private void sendClear() {
      String savedMethod;
      if (bXferDebug) {
         savedMethod = Method;
         Method = "sendClear";
         annunciate(3, "ENTRY/EXIT");
         Method = savedMethod;
      }
      try {
         ps.SendKeys("[clear]");
      } catch (Exception e){
         annunciate(1,"Exception caught from ps.SendKeys in sendClear");
      }
   }

   /**
    * Stops presentation space events first, so NotifyEvent no longer scrapes screens once the base
    * class handles the timeout.
    */
   public void timeOut() {
      ps.UnregisterPSEvent(this);
      super.timeOut();
   }

   /**
    * Only reports the call in debug output. The state is left unchanged and the caller continues.
    */
   private void unexpectedCall() {
      String msg = " This method should not be called in state " + state + ".";
      if (bXferDebug) annunciate(3,msg);
   }

   private void annunciate1() {
      if (bXferDebug) annunciate(3,"????Not expected to be called in this state???");
   }

   /**
    * Compares the first length bytes of a template with received data, and a template byte of 0xFF
    * matches anything. acceptData passes the template as buffer and receivedData as terms, so only
    * template bytes act as wildcards. Both arrays must hold at least length bytes; receivedData's
    * 10000 bytes always do.
    */
   boolean structuredFieldIs(byte [] buffer, byte [] terms, int length) {
      for (int i=0; i<length; i++) {
         if (buffer[i] != terms[i] && buffer[i] != (byte) 0xff) return false;
      }
      return true;
   }

   /**
    * Reads two bytes of receivedData as an unsigned big-endian number. Java bytes are signed, so
    * 256 is added to negative values first. Bytes 0x03 and 0xED give 3 * 256 + 237 = 1005.
    */
   private int convertTwoByteToShort(int offset) {
      int number1 = (int) receivedData[offset];
      int number2 = (int) receivedData[offset+1];
      if (number1<0) number1 = (number1 + 256);
      if (number2<0) number2 = (number2 + 256);
      return ( (number1)*256 + number2);
   }

   /**
    * Presentation space callback registered by getCmsDirectory and getTsoDirectory. Each call
    * captures the first screen line; in state 9 or 10 with bProcessingDirectoryData set, it then
    * checks for a MORE or READY text. On either, it copies every row but the last into
    * directoryVector and then either presses Clear for the next page, or on READY unregisters,
    * parses the collected rows and wakes getFiles through myNotify. Any failure sets pE and pL,
    * unregisters, sets state 0 and wakes getFiles so that it throws.
    */
   public void NotifyEvent(ECLPS ps)
   {
      String savedMethod = Method;

      if (bXferDebug) { Method = "NotifyEvent"; annunciate(1,"ENTRY"); }

      boolean bReady=false;
      boolean bMore=false;
      boolean bCompleteDirectoryData=false;

      notifyCount++;
      int nIndex=0, nLine=0;
      // nSize is the row width used to slice the flat screen buffer, and nRow is the number of
      // rows.
      int nSize = ps.GetCols();
      int nRow = ps.GetRows();

      StringBuffer sb = new StringBuffer();

      char [] szText = new char[81];

      try {
         // The first 80 characters identify the page for the duplicate check in foundMore and
         // foundReady.
         ps.GetString(szText,80);
         thisLineOne = new String(szText,0,80);
      } catch (ECLErr ex) {
         ex.printStackTrace();
         // If even the first line cannot be read, the listing is abandoned. Events are
         // unregistered, the state returns to 0, and getFiles is woken to throw ECL0126 with
         // location :08.
         pL = " :08";
         pE = "ECL0126";
         ps.UnregisterPSEvent(this);
         if (bXferDebug) annunciate(1,"EXCEPTION during ps.GetScreen(): "+ex);
         logRASObj.logMessage(className+pL,3,nls.get("ECL0126",pL));
         logRASObj.logException(className+pL,ex);
         state = 0;
         myNotify();
         return;
      } // try-catch

      thisLineOne = new String(szText,0,80);

      switch (state)
      {
         case 9:
            if (bProcessingDirectoryData) {
               // Check for MORE found on the screen
               bMore = foundMore(ps, nRow);
               // foundMore and foundReady report search failures through pE, not through
               // exceptions, so pE is checked after each call.
               if (pE!=null) {
                  ps.UnregisterPSEvent(this);
                  myNotify();
                  return;
               }
               // Check for READY found on the screen
               bReady = foundReady(ps, nRow);
               // foundMore runs first and records the page it accepts. On a screen that shows both
               // a MORE and a READY text, foundReady therefore sees the same first line and
               // returns false, and the page is handled as MORE.
               if (pE!=null) {
                  ps.UnregisterPSEvent(this);
                  myNotify();
                  return;
               }

               if (bMore | bReady) {
                  // The page has arrived, so the timer for this wait is cancelled. It restarts
                  // only when Clear is pressed for another page.
                  myTimer.cancelTimer();

                  if (bXferDebug) annunciate(3,"MORE or READY found: Processing a page of DIR data.");
                  hostDirStatusIndicator.setStatus(3);
                  char sz[];

                  try {
                     sz = new char[ps.GetSize()];
                     // GetScreen fills one flat char array. Row n occupies positions n * nSize
                     // through n * nSize + nSize - 1.
                     nIndex = ps.GetScreen(sz,ps.GetSize(),1);
                  } catch (ECLErr ex) {
                     ex.printStackTrace();
                     pL = " :13";
                     pE = "ECL0126";
                     ps.UnregisterPSEvent(this);
                     if (bXferDebug) annunciate(1,"EXCEPTION during ps.GetScreen(): "+ex);
                     logRASObj.logMessage(className+pL,3,nls.get("ECL0126",pL));
                     logRASObj.logException(className+pL,ex);
                     state = 0;
                     myNotify();
                     return;
                  } // try-catch

                  if (bXferDebug) annunciate(3,"Received screen buffer of length "+nIndex);

                  nullsToSpaces(sz, nIndex);

                  // Every row but the last is kept, stopping early at a row that begins with
                  // "Ready;". On a 24 by 80 screen, rows 0 to 22 are appended as 80-character
                  // strings with their blanks; the parsers split them later.
                  for (nLine=0; nLine<(nRow-1); nLine++) {
                     sb = new StringBuffer();
                     sb.append(sz, nLine*nSize, nSize);

                     if (sb.toString().startsWith("Ready;")) break;

                     if (bXferDebug) annunciate(10,"Line No.: "+nLine+" "+sb);
                     directoryVector.addElement(sb.toString());
                  } // for

                  // READY ends the listing. Clear is pressed and events are unregistered before
                  // parsing, so no further pages are read. bCompleteDirectoryData then makes the
                  // method call myNotify after the switch.
                  if (bReady) {
                     if (bXferDebug) annunciate(3,"READY FOUND Finished processing DIR");
                     try {
                        bProcessingDirectoryData=false;
                        ps.SendKeys("[clear]");
                        ps.UnregisterPSEvent(this);
                        if (bXferDebug) annunciate(1,"READY FOUND! UNREGISTER for PS Event Posting");
                        hostDirStatusIndicator.setStatus(4);
                        processCompletedDirectoryData();
                     } catch (Exception ex) {
                        ex.printStackTrace();
                        pE = "ECL0126";
                        pL = " :23";
                        ps.UnregisterPSEvent(this);
                        if (bXferDebug) annunciate(1,"EXCEPTION during completion of dir processing: "+ex);
                        logRASObj.logMessage(className+pL,3,nls.get(pE,pL));
                        logRASObj.logException(className+pL,ex);
                        state = 0;
                        myNotify();
                        return;
                     } // try-catch
                     bCompleteDirectoryData=true;
                  } else {
                     if (bXferDebug) annunciate(3," Sending clear screen to host to get more data");
                     try {
                        hostDirStatusIndicator.setStatus(2);
                        myTimer.startTimer();
                        ps.SendKeys("[clear]");
                     } catch (Exception ex) {
                        ex.printStackTrace();
                        pE = "ECL0126";
                        pL = " :30";
                        ps.UnregisterPSEvent(this);
                        if (bXferDebug) annunciate(1,"Exception trying to clear screen: "+ex);
                        logRASObj.logMessage(className+pL,3,nls.get(pE,pL));
                        logRASObj.logException(className+" :5",ex);
                        state = 0;
                        myNotify();
                        return;
                     } // try-catch
                  }
               } else {
                  if (bXferDebug) annunciate(3,"MORE or READY Count: "+notifyCount+" "+stateIs(state));
               }
            } // if (bProcessingDirectoryData)
            break;

         // Same paging as the CMS case, but a completed listing is parsed by
         // processCompletedTSODirectoryData.
         case 10:
            if (bXferDebug) annunciate(3,"W4TSOdirInfo being processed");
            if (bProcessingDirectoryData) {
               // Check for MORE found on the screen
               bMore = foundMore(ps, nRow);
               if (pE!=null) {
                  ps.UnregisterPSEvent(this);
                  myNotify();
                  return;
               }
               // Check for READY found on the screen
               bReady = foundReady(ps, nRow);
               if (pE!=null) {
                  ps.UnregisterPSEvent(this);
                  myNotify();
                  return;
               }
               if (bMore | bReady) {
                  myTimer.cancelTimer();
                  hostDirStatusIndicator.setStatus(3);
                  if (bXferDebug) annunciate(1,"*** or READY Found: Processing a page of DIR data.");

                  char szTOP[];

                  try {
                     szTOP = new char[ps.GetSize()];
                     nIndex = ps.GetScreen(szTOP,ps.GetSize(),1);
                  } catch (ECLErr ex) {
                     ex.printStackTrace();
                     pE = "ECL0126";
                     pL = " :40";
                     ps.UnregisterPSEvent(this);
                     if (bXferDebug) annunciate(1,"EXCEPTION during ps.GetScreen(): "+ex);
                     logRASObj.logMessage(className+pL,3,nls.get(pE,pL));
                     logRASObj.logException(className+" :6",ex);
                     state = 0;
                     myNotify();
                     return;
                  } // try-catch

                  if (bXferDebug) annunciate(3,"Received screen buffer of length "+nIndex);

                  nullsToSpaces(szTOP, nIndex);

                  for (nLine=0; nLine<(nRow-1); nLine++)
                  {
                     sb = new StringBuffer();
                     sb.append(szTOP, nLine*nSize, nSize);

                     if (sb.toString().startsWith("Ready;")) break;
                     if (bXferDebug) annunciate(3,"Line No.: "+nLine+" "+sb);
                     directoryVector.addElement(sb.toString());
                  }

                  if (bReady) {
                     if (bXferDebug) annunciate(3,"READY FOUND: Finished processing DIR");
                     try {
                        bProcessingDirectoryData=false;
                        ps.SendKeys("[clear]");
                        ps.UnregisterPSEvent(this);
                        if (bXferDebug) annunciate(3,"UNREGISTER for PS Event Posting");
                        hostDirStatusIndicator.setStatus(4);
                        processCompletedTSODirectoryData();
                     } catch (Exception ex) {
                        ex.printStackTrace();
                        pE = "ECL0126";
                        pL = " :50";
                        ps.UnregisterPSEvent(this);
                        if (bXferDebug) annunciate(1,"EXCEPTION during completion of dir processing: "+ex);
                        logRASObj.logMessage(className+pL,3,nls.get(pE,pL));
                        logRASObj.logException(className+pL,ex);
                        state = 0;
                        myNotify();
                        return;
                     } // try-catch
                     bCompleteDirectoryData=true;
                  } else {
                     try {
                        hostDirStatusIndicator.setStatus(2);
                        myTimer.startTimer();
                        ps.SendKeys("[clear]");
                     } catch (Exception ex) {
                        ex.printStackTrace();
                        pE = "ECL0126";
                        pL = " :60";
                        ps.UnregisterPSEvent(this);
                        if (bXferDebug) annunciate(1,"Exception trying to clear screen: "+ex);
                        logRASObj.logMessage(className+pL,3,nls.get(pE,pL));
                        logRASObj.logException(className+pL,ex);
                        state = 0;
                        myNotify();
                        return;
                     } // try-catch
                  }
               } else {
                  if (bXferDebug) annunciate(3,"NO MORE OR READY FOUND");
               }
            }
            break;

            // Events in any other state, including those after READY has reset the listing, are
            // only traced.
            default:
               if (bXferDebug) annunciate(3,"NotifyEvent after registration resigned. Count: "+notifyCount+" "+stateIs(state));
               break;
      }

      // getFiles, blocked in myWait, is woken here only after a complete listing. The error paths
      // above wake it themselves before returning.
      if (bCompleteDirectoryData) {
         if (bXferDebug) annunciate(3,"Notify All Issued");
         myNotify();
      }

      if (bXferDebug) {
         annunciate(1,"EXIT");
         Method = savedMethod;
      }
   }

   /**
    * Searches the screen for each MORE text in turn and returns true for the first one found. If
    * the screen's first line equals that of the last accepted page, it returns false at once
    * without trying the remaining texts. A search failure sets pE and pL, and the loop moves on to
    * the next text.
    */
   private boolean foundMore(ECLPS ps, int nRow) {
      boolean bFoundX;
      String savedMethod = Method;

      Enumeration te = MORE.elements();

      while (te.hasMoreElements()) {
         String sz = (String) te.nextElement();
         try {
            if (bXferDebug) annunciate(3,"Beginning search for the MORE key");
            bFoundX = (ps.SearchText(sz,2) > 0);
            if (bFoundX) {
               // Accepting a page records its first line. This is also what makes foundReady
               // reject the same page afterwards.
               if (thisLineOne.equals(previousLineOne)) return false;
               previousLineOne = thisLineOne;
               if (bXferDebug) annunciate(3,"Completed search for the More key");
               return true;
            }
         } catch (Exception ex) {
            ex.printStackTrace();
            if (bXferDebug) {
               Method = "foundMore";
               annunciate(1,"EXCEPTION at location 10");
               Method = savedMethod;
            }
            pE = "ECL0126";
            pL = " :70";
            logRASObj.logMessage(className+pL,3,nls.get(pE,pL));
            logRASObj.logException(className+pL,ex);
         }
      } // while

      return false;
   }

//-----------------------------------------------------------------

/*-----------------------------------------------------------------*/
/*                                                                 */
/* private boolean foundReady(ECLPS, int);                         */
/*                                                                 */
/* Purpose: Is READY found in the scanned text                     */
/*                                                                 */
/*-----------------------------------------------------------------*/

private boolean foundReady(ECLPS eclps, int line) {

	int keyLocation = 0;
	String methodSave = Method;
	String keyCheck;

	// Same search and duplicate rule as foundMore, applied to the READY texts. A search failure
	// sets pE to ECL0126 with location :72 and the loop continues.
	for (Enumeration e = READY.elements(); e.hasMoreElements();) {
		try {
			if (bXferDebug) {
				annunciate(3, "Beginning search for READY key");
			}
			keyCheck = (String) e.nextElement();
			keyLocation = eclps.SearchText(keyCheck, 2);
			if (bXferDebug) {
				annunciate(3, "Completed search for READY key. KeyLocation = "
						+ keyLocation);
			}
			if (keyLocation > 0) {
				if (thisLineOne.equals(previousLineOne)) {
					return false;
				}
				if (bXferDebug)
					annunciate(3, "Completed search for READY key");
				previousLineOne = thisLineOne;
				return true;
			}
			if (bXferDebug)
				annunciate(3, "Completed search for READY key");
		} catch (Exception ex) {
			ex.printStackTrace();
			if (bXferDebug) {
				Method = "foundREADY";
				annunciate(1, "EXCEPTION at location 11");
				Method = methodSave;
			}
			pE = "ECL0126";
			pL = " :72";
			logRASObj.logMessage(className + pL, 3, nls
					.get(pE, pL));
			logRASObj.logException(className + pL, ex);
		}
	}
	return false;
}

/*-----------------------------------------------------------------------*/

public void NotifyStop(ECLPS ps, int data) {
	// Stop notifications are only traced; neither state nor pE changes.
	if (bXferDebug) {
		Method = "NotifyStop";
		annunciate(1, "ENTRY/EXIT");
	}
}

/*-----------------------------------------------------------------------*/

public void NotifyError(ECLPS ps, ECLErr err) {
	// Errors reported by the presentation space are only traced; neither state nor pE changes.
	if (bXferDebug) {
		Method = "NotifyError";
		if (bXferDebug) {
			annunciate(1, "ERROR NOTIFICATION FROM ECLPS");
		}
	}
}

/**
 * Lists host files for a CMS (os_environment 0) or TSO (1) session by scraping screens. It stores
 * the MORE and READY texts and the status sink, starts the timer, types the listing command
 * through getCmsDirectory or getTsoDirectory, and blocks in myWait until NotifyEvent has parsed
 * the last page. It returns hftpDirectoryInfo, which is null when no row qualified. A helper
 * error, a timeout (ECL0142) or any other environment value is thrown as ECLErr; when state is not
 * 0 it only traces and returns null.
 */
public Vector getFiles(String fileSpec,
		int os_environment,
		int timeout,
		Vector readyKeyArg,
		Vector moreKeyArg,
		FileTransferHostDirectoryInterface hostDirStatus)
	throws ECLErr {
	hostDirStatusIndicator = hostDirStatus;
	// Clearing both lines keeps the first page from being taken for a repeat of a page from an
	// earlier listing.
	thisLineOne = null;
	previousLineOne = null;
	if (bXferDebug) {
		Method = "getFiles";
		annunciate(5, "ENTRY");
	}
	MORE = moreKeyArg;
	READY = readyKeyArg;
	// pE must start null, because every later step treats a non-null pE as a failure.
	pE = null;
	pL = null;
	TimeOutValue = timeout;
	myTimer.setInterval(timeout);
	if (TimeOutValue < 30) {
		TimeOutValue = 30;
	}
	// Reset before the listing, so a failed or empty listing returns null rather than an earlier
	// result.
	hftpDirectoryInfo = null;
	setTraceLevel();
	directoryVector = new Vector();
	switch (state) {
		case 0 :
			switch (os_environment) {
				case 0 :
					if (bXferDebug)
						annunciate(1,
								"Calling PSAPI method to get directory data");
					myTimer.startTimer();
					// For the spec "PROFILE EXEC A", the typed command is "LISTFILE PROFILE EXEC A
					// ( nohead alloc date ". processCompletedDirectoryData later keeps only rows
					// with nine blank-separated tokens.
					getCmsDirectory(fileSpec + " ( nohead alloc date ");
					// getCmsDirectory reports a failed SendKeys through pE. Messages with id
					// ECL0126 carry the location pL; others do not.
					if (pE != null) {
						// Throw exception
						bExceptionThrown = true;
						if (pE.indexOf("ECL0126") > -1) {
							throw new ECLErr(className + pL,
									nls.getRASMsg(pE, pL));
						}
						throw new ECLErr(className + pL, nls
								.getRASMsg(pE));
					}
					try {
						hostDirStatusIndicator.setStatus(2);
						// Blocks until NotifyEvent calls myNotify after the last page or after an
						// error. pE is checked again because NotifyEvent records its failures
						// there.
						myWait();
						if (pE != null) {
							// Throw exception
							bExceptionThrown = true;
							if (pE.indexOf("ECL0126") > -1) {
								throw new ECLErr(className + pL,
										nls.getRASMsg(pE, pL));
							}
							throw new ECLErr(className + pL, nls
									.getRASMsg(pE));
						}
						hostDirStatusIndicator.setStatus(4);
					} catch (Exception e) {
						e.printStackTrace();
						pL = ":83";
						pE = "ECL0126";
						logRASObj
								.logException(className + pL, e);
						bExceptionThrown = true;
						throw new ECLErr(className + pL,
								nls.getRASMsg(pE, pL));
					}
					// The timer is cancelled unless it has already fired; in that case
					// bHostTimedOut then turns the call into ECL0142.
					if (!bHostTimedOut)
						myTimer.cancelTimer();
					state = 0;
					if (bXferDebug && hftpDirectoryInfo == null) {
						annunciate(1, "EMPTY DIRECTORY FOR CURRENT FILTER");
					}
					if (bHostTimedOut) {
						state = 0;
						if (bXferDebug) {
							annunciate(1,
									"Host time out detected while getting Host Directory");
						}
						bHostTimedOut = false;
						bExceptionThrown = true;
						throw new ECLErr(className + ":10", nls
								.getRASMsg("ECL0142"));
					}
					if (bXferDebug)
						annunciate(3,
								"Wait for host completed- data arrived");
					break; // END OF CMS
				case 1 :
					if (bXferDebug) {
						annunciate(3, "TSO");
					}
					// The state is set before getTsoDirectory runs. Events from the Clear it
					// presses reach the TSO case while bProcessingDirectoryData is still false, so
					// they are ignored.
					state = 10;
					myTimer.startTimer();
					getTsoDirectory(fileSpec);
					if (pE != null) {
						// Throw exception
						bExceptionThrown = true;
						if (pE.indexOf("ECL0126") > -1) {
							throw new ECLErr(className + pL,
									nls.getRASMsg(pE, pL));
						}
						throw new ECLErr(className + pL, nls
								.getRASMsg(pE));
					}
					try {
						if (bXferDebug) {
							annunciate(3,
									"Entering wait for host to send data");
						}
						hostDirStatusIndicator.setStatus(2);
						myWait();
						if (pE != null) {
							// Throw exception
							bExceptionThrown = true;
							if (pE.indexOf("ECL0126") > -1) {
								throw new ECLErr(className + pL,
										nls.getRASMsg(pE, pL));
							}
							throw new ECLErr(className + pL, nls
									.getRASMsg(pE));
						}
						hostDirStatusIndicator.setStatus(4);
						if (!bHostTimedOut) {
							myTimer.cancelTimer();
						}
						if (bXferDebug && hftpDirectoryInfo == null) {
							annunciate(1, "EMPTY DIRECTORY FOR CURRENT FILTER");
						}
						if (bXferDebug) {
							annunciate(3,
									"Wait for host completed- data arrived");
						}
					} catch (Exception e) {
						e.printStackTrace();
						logRASObj.logException(className + " :90", e);
						bExceptionThrown = true;
						throw new ECLErr(className + ":90", nls.getRASMsg(
								"ECL0126", " :90"));
					}
					if (bHostTimedOut) {
						state = 0;
						if (bXferDebug)
							annunciate(1,
									"Host time out waiting for TSO directory information");
						bHostTimedOut = false;
						bExceptionThrown = true;
						throw new ECLErr(className + ":11", nls
								.getRASMsg("ECL0142"));
					}
					state = 0;
					break; // end of TSO
				// Any other environment value is rejected before anything is sent to the host.
				default :
					if (bXferDebug) {
						annunciate(1, "Invalid os_environment");
					}
					// Throw invalid OS exception here:
					bExceptionThrown = true;
					throw new ECLErr(className + ":15", nls.getRASMsg(
							"ECL0126", " :9A"));
			}
			break;
		default :
			unexpectedCall();
	}
	if (bXferDebug) {
		annunciate(1, "EXIT");
	}
	return hftpDirectoryInfo;
}

/**
 * Registers for presentation space events before pressing Clear and typing LISTFILE, so no screen
 * update after the command is missed. bProcessingDirectoryData is set before the command and state
 * 9 right after it, so NotifyEvent's CMS case handles the result pages. A SendKeys failure records
 * ECL0126 with location :100 in pE and pL and returns without setting state 9; getFiles then
 * throws.
 */
private void getCmsDirectory(String fileSpec) {

	String methodSave = Method;
	if (bXferDebug) {
		Method = "getCmsDirectory";
		annunciate(1, "ENTRY/EXIT");
	}
	try {
		notifyCount = 0;
		if (bXferDebug)
			annunciate(3, "Registering to receive events");
		ps.RegisterPSEvent(this);
		ps.SendKeys("[clear]");
		if (bXferDebug)
			annunciate(3, "Sending: LISTFILE " + fileSpec);
		bProcessingDirectoryData = true;
		ps.SendKeys("LISTFILE " + fileSpec + "[enter]");
		state = 9;
	} catch (Exception ex) {
		logRASObj.logMessage(className + " :100", 3, nls
				.get("ECL0126", " :100"));
		logRASObj.logException(className + " :100", ex);
		pE = "ECL0126";
		pL = " :100";
		return;
	}
	if (bXferDebug)
		Method = methodSave;
}

/**
 * Same sequence as getCmsDirectory, with LISTCAT and state 10. A failure is recorded as ECL0126
 * with location :110.
 */
private void getTsoDirectory(String fileSpec) {

	String methodSave = Method;
	if (bXferDebug) {
		Method = "getTsoDirectory";
		annunciate(10, "ENTRY");
	}
	try {
		ps.RegisterPSEvent(this);
		ps.SendKeys("[clear]");
		bProcessingDirectoryData = true;
		ps.SendKeys("LISTCAT[enter]");
		state = 10;
	} catch (Exception ex) {
		logRASObj.logMessage(className + " :110", 3, nls.get("ECL0126",
				" :110"));
		logRASObj.logException(className + " :110", ex);
		pE = "ECL0126";
		pL = " :110";
		return;
	}
	if (bXferDebug)
		Method = methodSave;

}

/**
 * Cuts the UNICODE option and its parenthesized argument out of an option string and keeps the
 * text before and after. For "ASCII UNICODE(UTF8) CRLF" the prefix is "ASCII ", the argument
 * closes at index 18 and the suffix is " CRLF", which gives "ASCII  CRLF". Without parentheses
 * only the seven letters are cut, so "UNICODE CRLF" becomes " CRLF". With a single parenthesis, or
 * with ")" before "(", the string is returned unchanged.
 */
private String removeUnicodeFromOptions(String options) {
	String resultString = options;
	String endString = "";
	// The UNICODE option, with or without a parenthesized argument,
	// is cut out of the options string.
	int unicodeIndex = options.indexOf("UNICODE");
	if (unicodeIndex > -1) {
		// Keep the text before UNICODE, then find what follows its argument
		if (unicodeIndex == 0) {
			resultString = "";
		} else
			resultString = options.substring(0, unicodeIndex);
		int openParens = options.indexOf('(', unicodeIndex);
		int closeParens = options.indexOf(')', unicodeIndex);
		if (openParens > unicodeIndex && closeParens > openParens) {
			if (closeParens + 1 <= options.length() - 1) {
				endString = options.substring(closeParens + 1, options
						.length());
			} else
				endString = "";
		} else if ((openParens == -1) && (closeParens == -1)) {
			if (unicodeIndex + 7 < options.length() - 1) {
				endString = options.substring(unicodeIndex + 7);
			} else
				endString = "";
		} else {
			// leave unchanged
			resultString = options;
		}
		resultString = resultString.concat(endString);
	}
	return resultString;
}

   /**
    * Downloads hostFile into a local file and blocks until the host ends the transfer. It builds
    * the host command from the options, opens the local output (appending when APPEND applies),
    * types the command, sets state 6 and waits in myWait while acceptData, processOpen4DL,
    * processDownloadData and processCloseRequest run the exchange. After the wait it closes the
    * file, runs the Arabic lam-alef expansion if armed and sends a completion event. It then
    * throws ECLErr for a recorded error, a host timeout, a failure message from the host or a
    * cancel. Nothing happens unless state is 0.
    */
   public void getFile(String command, String sourceFile, String destinationFile, int bufLength, String options, ECLXferListener listener) throws ECLErr
   {
   	boolean binaryDes = false;
      // prepareHostFile uppercases the name for some session code pages before it goes into the
      // command.
      hostFile = prepareHostFile(sourceFile);

      localFile = destinationFile;

       // Commands work funny so make sure there is one space between cmds
       // and the file name.


     String cmd = command + " " + hostFile;

       // Flags are taken from the full option string, before a DBCS session strips UNICODE from
       // it. option_UNICODE therefore reflects the caller's request, while a DBCS command never
       // carries UNICODE.
       setOptionFlags(options);


      if (currentCodePage.IsDBCSsession())
      {
         options = removeUnicodeFromOptions(options);
      }

      if (currentCodePage.IsDBCSsession())
      {
        // In a DBCS session the command is rebuilt token by token. A token glued to "(" is emitted
        // as " (" plus the token. ASCII, JISCII and BLANK go to the host, and ASCII and JISCII
        // also mark a text transfer; SO, NOSO, APPEND and USER stay local, and anything else is
        // passed on. Options "(ASCII CRLF APPEND" add " ( ASCII CRLF" after the host file and set
        // option_ASCII and option_APPEND.
        StringTokenizer st = new StringTokenizer(options);
       
        for (; st.hasMoreTokens();  )
        {
          String aToken = st.nextToken();
          if((aToken.startsWith("(")) && (!aToken.equals("(")) )
          {
            cmd = cmd + " (";
            aToken = aToken.replace('(',' ');
            aToken = aToken.trim();
          }
          if (aToken.equalsIgnoreCase("ASCII"))
          {
            cmd = cmd + " " + aToken;
            option_ASCII = true;
            continue;
          }
          else if (aToken.equalsIgnoreCase("JISCII"))
          {
            cmd = cmd + " " + aToken;
            option_ASCII = true;
            continue;
          }
          else if (aToken.equalsIgnoreCase("SO"))
          {
            option_SO = true;
            continue;
          }
    	    else if (aToken.equalsIgnoreCase("NOSO"))
          {
            continue;
          }
          else if (aToken.equalsIgnoreCase("BLANK"))
          {
            cmd = cmd + " " + aToken;
            continue;
          }          
          else if (aToken.equalsIgnoreCase("APPEND"))
          {
            option_APPEND = true;
          	continue;
          }          
          else if (aToken.equalsIgnoreCase("USER"))
          {
            option_USER = true;
          	continue;
          }          
          else
          {
         	  cmd = cmd + " " + aToken;
          }
        }
        // Without ASCII or JISCII the download is binary and both shift flags are cleared. USER is
        // kept only together with SO.
        if(!option_ASCII)
        {
            option_NOSO = false;
            option_SO = false;
            binaryDes = true;
        }
	
        if(!option_SO){
          option_USER = false;
    	}
      }
	  else 
	  {
	      // Outside DBCS, any "SCII" in the options, in any case, marks a text transfer, and the
	      // options are appended to the command unchanged.
	      if (options.toUpperCase().indexOf("SCII") == -1)
	      {
		       //--- if not ASCII then binary ---
	             binaryDes = true; 
	      }
	      cmd = cmd + " " + options;
       }

       // adjustDollarSign rewrites the first "$" of the whole command, not just of the file name.
       currentCommand = adjustDollarSign(cmd);

      /*
       * Reset the cancel flag
       */
      bCancelRequested = false;

      // The bufLength argument sets the timeout interval, not a buffer size.
      TimeOutValue = bufLength;
      myTimer.setInterval(bufLength);

      /*
       * Stores reference to the listener object to send Xfer Listener
       * events to
       */
      progressIndicator = listener;

      
      
      bytesTransferred = 0;

      setTraceLevel();



      sReasonTerminated = "";

      // Reset control booleans
      //
      bDownloading = true;
      bUploading = false;

      pE = null;
      pL = null;

      // Only a binary request without UNICODE writes bytes as received. A Unicode request is
      // always treated as text.
      if ((binaryDes == true) && (option_UNICODE != true))
      {
   		bASCIItypeTransfer = false;
      }
      else
      {
      	bASCIItypeTransfer = true;
      }

      receivedRecordCount = 0;
      Mode = 2;

      if (XferBase.bXferDebug)
      {
         Method = "getFile";
         annunciate(1, "ENTRY");
      }

      buffersTransferred = 0;

      // check current state before processing this
      switch (state)
      {
         case 0 :

            if(bSendClear)
            {
               sendClear();
            }
            myDelay();
            // Open the local file for appending or for writing.
            //
            try
            {
               // An existing non-empty file, or any existing file when NEW is given, counts as
               // pre-existing and is never deleted by a cancel. With NEW it is refused with
               // ECL0255 before anything is sent. A missing or empty file is treated as new, so
               // APPEND and NEW are dropped and the file may be deleted on cancel.
               file = new File(localFile);
               if (file.exists())
               {
                  // An existing empty file is treated as new unless NEW was requested.
                  //
                  if ((option_NEW == true) || (file.length() != 0))
                  {
                     bLocalFilePreExisted = true;
                     if (option_NEW)
                     {
                        // NEW was requested but the local file already exists.
                        //
                        file = null;

                        ECLErr eE = new ECLErr((className + ":119"), nls.getRASMsg("ECL0255"));


                        logRASObj.logException(className + " :119", eE);

                        bExceptionThrown = true;
                        throw (eE);
                    }
                  }
                  else
                  {
                     bLocalFilePreExisted = false;
                     
                     option_APPEND = false;
                     option_NEW = false;
                  }
               }
               else
               {
                  bLocalFilePreExisted = false;
                  
                  option_APPEND = false;
                  option_NEW = false;
               }

               // Append mode opens the file for random access and positions at its end. If the
               // last byte is 0x1A it is overwritten: for a 100-byte file ending in 0x1A, writing
               // starts at offset 99; otherwise it starts at 100.
               if(option_APPEND)
               {
               	 if (option_UNICODE)
          		 {
                   fAppendOut = new XferRandomAccessUnicode(localFile, false, null, bASCIItypeTransfer,
                       theSession.getCodePage(),unicodeType,option_SO, option_USER);
          		 }
           		else
          		 {
             		fAppendOut = new XferRandomAccessFile(localFile, bNonIbmText, nonIbmTerminator, bASCIItypeTransfer);
          		 }
                long filePointer = fAppendOut.length();
                if (filePointer > 0)
                {
                   // Overwrite a trailing end-of-file (0x1a) marker
                   fAppendOut.seek(filePointer - 1);
                   byte readChar = fAppendOut.readByte();
                   if (readChar != 0x1a)
                   {
                      fAppendOut.seek(filePointer);
                   }
                   else
                   {
                      fAppendOut.seek(filePointer - 1);
                   }
                }
              }
              else
               {
               	if (option_UNICODE)
          		 {
                        fout = new XferFileOutputUnicode(localFile, false, null, bASCIItypeTransfer,
                       theSession.getCodePage(),unicodeType,option_SO, option_USER);

          		 }
           		 else
          		 {
                       fout = new XferFileOutputStream(localFile, bNonIbmText, nonIbmTerminator, bASCIItypeTransfer);
         		 }
        		 } 
        		 // For an Arabic text transfer the PC code page is saved. When lam-alef expansion
        		 // is configured, the page is switched to 864 for the transfer, and LamAlefHandle
        		 // arms the expansion and the restore after the file is closed.
        		 if (currentCodePage != null)
			     {
			     	if (bASCIItypeTransfer == true)
 	    		 	{
        		 		if (currentCodePage.IsArabic())
        		 		{
        		 			pcCodePage = currentCodePage.getPCCodePage();
        		 			LamAlefHandle = false;
        		 			if (currentCodePage.getLamAlefExpand())
        		 			{
        		 				currentCodePage.setPCCodePage("864");
        		 				LamAlefHandle = true;
        		 			}
        		 		}
        	    	}
        	  }
               
            }
           catch (ECLErr e)
           {
           	 // Rethrown unchanged, so the ECL0255 refusal above is not replaced by the generic
           	 // ECL0145.
           	 throw (e);
           }
            catch (UnsupportedEncodingException e)
            {
                 // A Unicode stream that cannot use its encoding is reported as ECL0264, naming
                 // UCS2 or UTF8.
                 logRASObj.logException(className + " :115" , e);

                 bExceptionThrown = true;
                 String codeType = "UCS2";
                 if (unicodeType == 1) 
                  codeType = "UTF8";
                   
                 throw (new ECLErr((className + ":115"), nls.getRASMsg("ECL0264",codeType)));
 
            }
            catch (Exception eee)
            {
                 logRASObj.logException(className + " :120", eee);

                 bExceptionThrown = true;
                 throw (new ECLErr((className + ":120"), nls.getRASMsg("ECL0145")));
            }

            // Clearing hasPendingByte keeps processDownloadData from putting a byte left over from
            // an earlier download in front of this download's first buffer.
            stateForProcessRecvData = 0;
            hasPendingByte = false;

            if (XferBase.bXferDebug)
            {
               annunciate(10, "Sending: " + cmd);
            }

            // The transfer state is raised, the timer started and the command typed. State 6 lets
            // processOpen4DL accept the host's open for download once acceptData recognizes it.
            ds.setHostTransferState((short) 1);
            myTimer.startTimer();
            sendVmCommand(currentCommand);
            state = 6;

            try
            {
            	// First progress event, with zero bytes, sent before blocking.
            	this.progressIndicator.XferNotifyEvent(new ECLXferEvent(this, 0L, hostFile, localFile, true));
 
               if (XferBase.bXferDebug)
               {
                  annunciate(3, "Command sent to host, waiting for host to initiate download.");
               }

               // Blocks until woken, for example by processDownloadData calling myNotify on the
               // host's final message or by cancelTransfer calling notify. The checks below sort
               // out how the transfer ended.
               myWait();
               Method = "getFile";
            }
            catch (Exception e)
            {
               e.printStackTrace();
               logRASObj.logException(className + " :130", e);
                 bExceptionThrown = true;
                 throw (new ECLErr((className + ":130"), nls.getRASMsg("ECL0126", ":130")));

           }

            // In the download path pE is set only by a local write failure in processDownloadData.
            // It takes precedence over the host message checks below.
            if (pE != null)
            {
                bExceptionThrown = true;
                if (pE.equals("ECL0126"))
                {
                   throw (new ECLErr((className + pL), nls.getRASMsg(pE, pL)));
                }
                else
                {
                   throw (new ECLErr((className + pL), nls.getRASMsg(pE)));
                }
            }

            // If transfer performed successfully then we have some work to do
            //
            myTimer.cancelTimer();
            // The output stream is closed before the expansion, which rewrites the finished local
            // file. The PC code page is restored afterwards.
            try
            {
            	if(option_APPEND)
            	{
                  fAppendOut.close();
           		}
           		else{
                fout.flush();
                fout.close();                
                }
                if (currentCodePage != null)
			     {
			     	if (currentCodePage.IsArabic())
			     	{
			     		if (bASCIItypeTransfer == true) {
 	    		 			if (LamAlefHandle == true )
 	    		 			{
        		 		 		int bidiOptions = 0;
        		 		 		doBIDIExpand();
        		 		 		currentCodePage.setPCCodePage(pcCodePage);
        		 		 	}
        		 		 }
        		 	}
        		 }
        		 
        	}
        	catch (Exception e)
            {
               e.printStackTrace();
               logRASObj.logException(className + " :140", e);
                 bExceptionThrown = true;
                 throw (new ECLErr((className + ":140"), nls.getRASMsg("ECL0126")));
            }
            bUploading = false;

            bDownloading = false;
             state = 0;
            ds.setHostTransferState((short) 0);
            Method = "getFile";
            if (!bCancelRequested)
            {
               // The completion event is sent even when an error is thrown next. A timeout is
               // reported before a host failure message.
               this.progressIndicator.XferNotifyEvent(new ECLXferEvent(this, bytesTransferred, hostFile, localFile, true, 2));
               if (XferBase.bXferDebug)
               {
                  annunciate(1, "Download completed");
               }


               // Check if Host timed out or not -- if so then inform the user
               //
               if (bHostTimedOut)
               {
                  bHostTimedOut = false;
                  state = 0;

                  bExceptionThrown = true;
                  throw (new ECLErr((className + ":20"), nls.getRASMsg("ECL0142")));

               }
               else if (bAnnunciateException)
               {
                  bExceptionThrown = true;
                  // A seven-character id starting with ECL, such as ECL0130 from a host message,
                  // is used directly; raw host text goes into ECL0261.
                  if ((sReasonTerminated.indexOf("ECL") == 0) && (sReasonTerminated.length() == 7))
                  {
                     throw (new ECLErr((className + ":99"), nls.getRASMsg(sReasonTerminated)));
                  }
                  else
                  {
                     throw (new ECLErr((className + ":99"), nls.getRASMsg("ECL0261", sReasonTerminated)));
                  }
               }
            }
            else
            {
               // A cancel always ends in ECL0148, whatever the host sent.
               throw (new ECLErr(className + ".getFile():1", nls.getRASMsg("ECL0148")));
            }
            break;

         default :
            unexpectedCall();
      }
       if (XferBase.bXferDebug)
      {
         annunciate(1, "EXIT");
      }

   }

   /**
    * Only traced; the transfer state does not change.
    */
   public void readPartitionWithQueryReceived()
   {
       if (XferBase.bXferDebug)
         {
            Method = "readPartitionWithQueryReceived";
            annunciate(1, "ENTRY/EXIT");
         }
   }

   /**
    * Uploads a local file to hostFile and blocks until the host ends the transfer. It builds the
    * host command from the options and opens the local input, after an Arabic lam-alef compression
    * when one is configured. It sets state 7 before typing the command. myWait returns once
    * processSetCursorAndGet has sent the last record and the host's close and final message have
    * been handled. The method then closes the input, restores the saved original file and code
    * page, and throws ECLErr for an error, a host failure message, a timeout or a cancel.
    */
   public void putFile(String command, String sourceFile, String destinationFile, int bufLength, String options, ECLXferListener listener) throws ECLErr
   {

   	boolean binarySrc = false;
      hostFile = prepareHostFile(destinationFile);
    
      localFile = sourceFile;

      // Commands work funny so make sure there is one space bewteen cmds
      // and the file name.

      String cmd = command + " " + hostFile;

      setOptionFlags(options);

 
      if (currentCodePage.IsDBCSsession())
      {
         options = removeUnicodeFromOptions(options);
      }
      // The DBCS token rules differ from getFile. ASCII and JISCII go to the host and mark text,
      // NOSO is kept local as a flag, and SO is dropped. Every other token, including APPEND and
      // USER, is passed to the host.
      if (currentCodePage.IsDBCSsession())
      {
        StringTokenizer st = new StringTokenizer(options);
       
        for (; st.hasMoreTokens();  )
        {
          String aToken = st.nextToken();
           if((aToken.startsWith("(")) && (!aToken.equals("(")) )
          {
            cmd = cmd + " (";
            aToken = aToken.replace('(',' ');
            aToken = aToken.trim();
          }
          if (aToken.equalsIgnoreCase("ASCII"))
          {
            cmd = cmd + " " + aToken;
            option_ASCII = true;
            continue;
          }
          else if (aToken.equalsIgnoreCase("JISCII"))
          {
            cmd = cmd + " " + aToken;
            option_ASCII = true;
            continue;
          }
    	    else if (aToken.equalsIgnoreCase("NOSO"))
          {
            option_NOSO = true;
            continue;
          }
          else if (aToken.equalsIgnoreCase("SO"))
          {
            continue;
          }
          else
         {
            cmd = cmd + " " + aToken;
         }
        }
        // Without ASCII or JISCII the upload is binary and both shift flags are cleared.
        if(!option_ASCII)
        {
            option_NOSO = false;
            option_SO = false;
            binarySrc = true;
        }
      }
	  else {
	     // As in getFile, any "SCII" outside DBCS means text.
	     if (options.toUpperCase().indexOf("SCII") == -1)
	     {
		        //--- if not ASCII then binary ---
	             binarySrc = true;
	     }
	     cmd = cmd + " " + options;
      }
      currentCommand = adjustDollarSign(cmd);

      /*
       * Reset the cancel flag
       */
      bCancelRequested = false;

      TimeOutValue = bufLength;
      myTimer.setInterval(bufLength);

      /*
       * Stores reference to the listener object to send Xfer Listener
       * events to
       */
      progressIndicator = listener;

      Mode = 1;

      if (XferBase.bXferDebug)
      {
         Method = "putFile";
         annunciate(1, "ENTRY");
      }

      sReasonTerminated = "";

      // Reset control booleans
      //
      bUploading = true;
      bDownloading = false;

      // Unlike getFile, UNICODE does not force a text transfer here. option_UNICODE instead picks
      // the Unicode input stream below.
      if (binarySrc == false)
      {
      	bASCIItypeTransfer = true;
      }
      else
      {
      	bASCIItypeTransfer = false;
      }

      // Records are numbered from 1 for each upload.
      uploadRecordNumber = 1;
      buffersTransferred = 0;
      dataBytesSent = 0;

      pE = null;
      pL = null;

      // check current state before processing this
      switch (state)
      {
         case 0 :

           if(bSendClear)
            {
               sendClear();
            }
            myDelay();

            try
            {
            	// For Arabic text with lam-alef compression configured, the original file is
            	// copied to tempFile first, then compressed in place, and the PC code page is
            	// switched to 864. After the transfer the compressed file is deleted and the copy
            	// is renamed back.
            	if (currentCodePage != null)
			     	{
			     	if (bASCIItypeTransfer == true)
 	    		 		{
        		 			if (currentCodePage.IsArabic())
        		 			{
        		 				LamAlefHandle = false;
        		 				pcCodePage = currentCodePage.getPCCodePage();
        		 				if (currentCodePage.getLamAlefCompress())
        		 				{
        		 					int bidiOptions = 0;
        		 					doBIDIsaveLocalFile();
        		 					doBIDICompress();
        		 					currentCodePage.setPCCodePage("864");
        		 					LamAlefHandle = true;
        		 				}
        		 			}
        	    		}
        	    		}
              if (option_UNICODE)
          		 {
         	 	  fin = new XferFileInputUnicode(localFile, nonIbmTerminator, theSession.getCodePage(),unicodeType,option_NOSO);
          		 }
           		else
          		 {
              	fin = new XferFileInputStream(localFile, bNonIbmText, nonIbmTerminator, bASCIItypeTransfer);
         		 }
            }
            catch (UnsupportedEncodingException e)
            {
                 logRASObj.logException(className + " :115", e);

                 bExceptionThrown = true;
 				 String codeType = "UCS2";
                 if (unicodeType == 1) 
                   	codeType = "UTF8";
                          
                 throw (new ECLErr((className + ":115"), nls.getRASMsg("ECL0264",codeType)));
 
            }
            catch (Exception eee)
            {
               // A missing file is logged without a stack trace. Every open failure other than an
               // encoding problem becomes ECL0144.
               if (!(eee instanceof FileNotFoundException))
               {
                  eee.printStackTrace();
               }
               logRASObj.logException(className + " :150", eee);

               bExceptionThrown = true;
               throw (new ECLErr((className + ":150"), nls.getRASMsg("ECL0144")));
            }

             bytesTransferred = 0;

            if (XferBase.bXferDebug)
            {
               annunciate(3, "Sending: " + cmd);
            }
            // Unlike getFile, state 7 is set before the command is typed.
            state = 7;
            ds.setHostTransferState((short) 1);
            myTimer.startTimer();
            sendVmCommand(currentCommand);

            try
            {
               // The length is read after the command has been sent. A zero length skips the wait
               // and ends with ECL0149, even though the host has already received the command.
               fileSize = new File(localFile).length();
               if (fileSize > 0)
               {
            		 this.progressIndicator.XferNotifyEvent(new ECLXferEvent(this, 0L, fileSize, localFile, hostFile, false));

                  myWait();
                  Method = "putFile";
               }
               else  // an empty or missing local file is reported as an error
               {
                 pE = "ECL0149";
                 pL = " :101";
                 fin.close();
               }
            }
            catch (Exception e)
            {
               e.printStackTrace();
               logRASObj.logException(className + " :151", e);
               bExceptionThrown = true;

               throw (new ECLErr((className + ":151"), nls.getRASMsg("ECL0126", ":151")));
            }

            // Unlike getFile, the message is built from pE alone, without the location text.
            if (pE != null)
            {
                bExceptionThrown = true;

                throw (new ECLErr((className + pL), nls.getRASMsg(pE)));
            }

            myTimer.cancelTimer();
            try
            {
                // The restore replaces the compressed local file with the copy saved before the
                // transfer.
                fin.close();
			     	if (currentCodePage.IsArabic())
			     	{
 	    		 			if (LamAlefHandle == true )
 	    		 			{
        		 		 		// Replace the local file with the saved copy
        		 		 		File df = new File(localFile);
        		 		 		File dft = new File(tempFile);
        		 		 		df.delete();
        		 		 		dft.renameTo(df);
        		 		 		currentCodePage.setPCCodePage(pcCodePage);
        		 		 	}
        		 	 }
            }
            catch (Exception e)
            {
               e.printStackTrace();
               logRASObj.logException(className + " :160", e);
               bExceptionThrown = true;

               throw (new ECLErr((className + ":160"), nls.getRASMsg("ECL0126", ":160")));
            }

            // Here a host failure message is checked before a timeout, the reverse of getFile's
            // order.
            if (!bCancelRequested)
            {
               this.progressIndicator.XferNotifyEvent( new ECLXferEvent(this, bytesTransferred, fileSize, localFile, hostFile, false, 2));
               fileSize = -1;
               bUploading = false;
               state = 0;

               ds.setHostTransferState((short) 0);
               if (bAnnunciateException)
               {
                  bExceptionThrown = true;
                  if (sReasonTerminated.equals("ECL0126"))
                  {
                     throw (new ECLErr((className + ":97"), nls.getRASMsg("ECL0126", ":97")));
                  }
                  else if ((sReasonTerminated.indexOf("ECL") == 0) && (sReasonTerminated.length() == 7))
                  {
                     throw (new ECLErr((className + ":97"), nls.getRASMsg(sReasonTerminated)));
                  }
                  else
                  {
                     throw (new ECLErr((className + ":97"), nls.getRASMsg("ECL0261", sReasonTerminated)));
                  }
               }
               else if (bHostTimedOut)
               {
                  state = 0;
                  bHostTimedOut = false;
                  bExceptionThrown = true;
           	      throw (new ECLErr((className + ":10"), nls.getRASMsg("ECL0142")));
               }
            }
            else
            {
               throw (new ECLErr(className + ".putFile():1", nls.getRASMsg("ECL0148")));
            }
            break;

         default :
            unexpectedCall();
      }
      if (XferBase.bXferDebug)
      {
         annunciate(1, "EXIT");
      }

   }



   /**
    * Marks the transfer as cancelled and acts on how far it has got. While waiting for the host's
    * open (6 or 7) it wakes the blocked getFile or putFile, which then throws ECL0148; a download
    * first deletes a local file it created. During upload data (8) or download data (12) it only
    * sets the error codes in rb_ErrorResponse, which processSetCursorAndGet or processDownloadData
    * then send in place of the next record or acknowledgement. The timer is restarted in every
    * case.
    */
   public void cancelTransfer()
   {
      if (XferBase.bXferDebug)
      {
         Method = "cancel";
         annunciate(1, "ENTRY");
      }
      bCancelRequested = true;
      switch (state)
      {
         case 6 :
	     if (bDownloading && !bLocalFilePreExisted)
            {
               deleteLocalFile();
            }
            // fall through: wake the waiting transfer
         case 7 :
         	// notify requires this object's monitor, hence the synchronized block.
         	synchronized (this)
 	        {
 	            this.notify();
 	        }
            break;

		case 8:
		  // 'E' is 0x45 and '\002' is 2, the same pair that processSetCursorAndGet uses for a
		  // local read error.
		  rb_ErrorResponse[4] =(byte) 'E'; /* The User canceled the Transfer */
          rb_ErrorResponse[8] =(byte) '\002';
		  break;
        case 12:
           // 'G' is 0x47, the same value processDownloadData uses for a local write error.
           rb_ErrorResponse[4] =(byte) 'G'; // The Cancel did work, the host Cancel'ed
           rb_ErrorResponse[8] =(byte) 'G';
          break;
         default :
            break;
      }

	    myTimer.startTimer();

      annunciate(1, "EXIT");
   }

   /*
    * Turns each nine-field directory line into a CMS directory entry.
    */
   private void processCompletedDirectoryData()
   {
      int x = 0;
      String ostring;
      StringTokenizer st;
      
      String orgMethod = Method;
      
      if (XferBase.bXferDebug)
      {
         Method = "processCompletedDirectoryData";
         annunciate(3, "ENTRY");
      }

      // Reset so that only entries from this listing are returned. createNewCmsDirectoryEntry
      // creates the Vector on the first accepted row.
      hftpDirectoryInfo = null;

      directoryVector.trimToSize();
      if (XferBase.bXferDebug)
      {
         annunciate(10, "The directoryVector  size is: " + directoryVector.size() );
      }
      for (int j = 0; j < directoryVector.size(); j++)
      {
          ostring = (String) directoryVector.elementAt(j);
          if (XferBase.bXferDebug)
          {
             annunciate(10, "Processing element # " + j + " " + ostring);
          }
          st = new StringTokenizer(ostring, " ");

           // -------------------------------------------------------------
           // Get the MDL fields from the directory data
           String filename;
           String extension;
           String format;
           String lrecl;
           String records;
           String blocks;
           String lastUpdateDate;
           String lastUpdateTimeStamp;
           String virtualDiskMdisk;

          // Only rows with exactly nine blank-separated tokens qualify; empty rows and rows with
          // any other token count are skipped.
          if (st.countTokens() == 9)
          {
            filename = (String) st.nextToken();
            extension = (String) st.nextToken();
            format = (String) st.nextToken();
            lrecl = (String) st.nextToken();
            records = (String) st.nextToken();
            blocks = st.nextToken();
            lastUpdateDate = (String) st.nextToken();
            lastUpdateTimeStamp = (String) st.nextToken();
            virtualDiskMdisk = (String) st.nextToken();

            // Validate the entry: the format must be exactly 2 characters long,
            // the time must have three ':' parts and the date three '/' parts.
            if (format.length() != 2 || format.length() > 2)
            {
               continue;
            }

            // Tokens "PROFILE EXEC A1 V 72 15 a/b/c d:e:f DSK" pass all three checks and become an
            // entry named "PROFILE  EXEC     A1" with size 72 * 15 = 1080.
            StringTokenizer st1 = new StringTokenizer(lastUpdateTimeStamp, ":");
            if (st1.countTokens() != 3)
            {
               continue;
            }
            st1 = new StringTokenizer(lastUpdateDate, "/");
            if (st1.countTokens() != 3)
            {
               continue;
            }

            // Arguments go by position. The third token becomes the mode in the entry name, and
            // the fifth and sixth are multiplied into the size. A non-numeric fifth or sixth token
            // throws NumberFormatException, which NotifyEvent reports as ECL0126.
            createNewCmsDirectoryEntry(filename, extension, format, lrecl, records, blocks, lastUpdateDate, lastUpdateTimeStamp, virtualDiskMdisk);
            x++;
          }
      }
      if (XferBase.bXferDebug)
      {
         annunciate(3, "EXIT");
         Method = orgMethod;
      }
    }

  /*
   *This method is called when processing TSO User directory data.
   */

  private void processCompletedTSODirectoryData()
  {
    String savedMethod = Method;
    String dataElement;
    int countFile = 0;

    if (XferBase.bXferDebug)
    {
      Method = "processCompletedDirectoryData";
      annunciate(3, "ENTRY");
    }

    hftpDirectoryInfo = null;

    directoryVector.trimToSize();

    if (XferBase.bXferDebug)
      annunciate(10, "The directoryVector  size is: "+directoryVector.size());

    //Get each element of the vector from front to end
    for (int i = 0; i < directoryVector.size(); i++)
    {
      dataElement = (String) directoryVector.elementAt(i);

      if (XferBase.bXferDebug)
        annunciate(10, "Processing element # "+i+" >"+dataElement+"<");

      // A row needs at least one dot, and every dot-separated part of the untrimmed row must be at
      // most 8 characters long. Leading and trailing blanks therefore count toward the first and
      // last parts.
      StringTokenizer date_st = new StringTokenizer(dataElement, ".");

      if (date_st.countTokens() > 1)
      {
        //If any individual component is greater than 8 characters
        //then it is not a data set name, so no entry is created
        boolean isSplenEntry = true;
        while (date_st.hasMoreTokens())
        {
          if (date_st.nextToken().length() > 8)
          {
            isSplenEntry = false;
            break;
          }
        }
        if (isSplenEntry)
        {
          dataElement = dataElement.trim();
          // After trimming, a row with an inner blank is rejected. Otherwise everything up to the
          // first dot is dropped, so "USER.PROJ.DATA" becomes the entry "PROJ.DATA".
          if (dataElement.indexOf(' ') == -1)
          {
            dataElement = dataElement.substring(dataElement.indexOf('.') + 1);

            createNewTSODirectoryEntry(dataElement);
            countFile++;
          }
        }
      }
    }

    if (XferBase.bXferDebug)
    {
      annunciate(3, "EXIT");
      Method = savedMethod;
    }

    // END -- processCompletedTSODirectoryData
  }

  /*
   *Create the in memory data structure to represent the new entry in the 
   *directory of files.
   */
  void createNewCmsDirectoryEntry(String fname, String ftype, String fmode,
                                String fixed, String frecs, String lrecl,
                                String month, String day, String year)

  {
    long lengthInBytes = 0;


    // Name and type are padded with blanks to 8 characters each; longer values are kept whole.
    while (fname.length() < 8)
      fname += ' ';
    while (ftype.length() < 8)
      ftype += ' ';

   if (hftpDirectoryInfo == null)
        hftpDirectoryInfo = new Vector();

   // The size is the product of the fifth and sixth row tokens, passed in as frecs and lrecl.
   // Long.valueOf throws on non-numeric text.
   lengthInBytes = (Long.valueOf(frecs).longValue() *
                    Long.valueOf(lrecl).longValue());

   FileTransferFileObject fi = new FileTransferFileObject(fname+ " "
                                              + ftype+ " " + fmode, lengthInBytes);
    hftpDirectoryInfo.addElement(fi);

    // END -- createNewCmsDirectoryEntry(String... )
  }

  /*
   *Create the in memory data structure to represent the new entry in the 
   *directory of files.
   */
  private void createNewTSODirectoryEntry(String name)

  {
    // The Vector is created on the first entry, and every TSO entry is stored with size 0.
    if (hftpDirectoryInfo == null)
      hftpDirectoryInfo = new Vector();

    long sizeInBytes = 0;

    FileTransferFileObject fi = new FileTransferFileObject(name, sizeInBytes);
    hftpDirectoryInfo.addElement(fi);

    // END -- createNewTSODirectoryEntry
  }

  /**
   * Copies host bytes for one structured field into receivedData and, once the field is complete,
   * hands it to the matching process method. Bytes are taken from editResults starting at
   * results_insert_index, low eight bits only, until length runs out or the index reaches
   * results_remove_index. While length is left over it returns early and keeps receivedIndex, so
   * the next call continues the same field. When the field is complete, bytes 0 and 1 receive the
   * total length and byte 2 receives 0xD0, the templates are compared, and receivedIndex goes back
   * to 3.
   */
  public int acceptData(short[] editResults, int length, int results_insert_index,
                        int results_remove_index)
   {
    if (XferBase.bXferDebug)
    {
      Method = "acceptData";
      annunciate(10, "ENTRY");
    }

    /*
     * Collects a structured field from the host and, once it is complete,
     * dispatches on its type.
     *
     * EXAMPLE--Open for Download
     *     Host sends data offer (Open for Download record) in editResults
     *     Transition to state 12 and send Open Acknowledgement record
     *
     */


     while (length > 0 && results_insert_index < results_remove_index)
    {
      // Bytes beyond the 10000-byte buffer are consumed but not stored.
      if (receivedIndex < receivedData.length)
      {
        receivedData[receivedIndex] = (byte)(editResults[results_insert_index]&0xFF);
        receivedIndex++;
      }
      length--;
      results_insert_index++;
    }

    /*
     * Then we have more of the record yet to accept.
     * Return to caller and accept more later.
     */
    if (length > 0)
    {
      return results_remove_index + length;
    }

    // An open for download supplies 32 bytes at indices 3 to 34, so receivedIndex is 35 and bytes
    // 0 and 1 become 0x00 0x23, the values sf_OpenForDownload holds there. A field of any other
    // length cannot match it.
    receivedData[2] = (byte)0xD0;
    receivedData[1] = (byte)(receivedIndex&0xFF);
    receivedData[0] = (byte)((receivedIndex >> 8)&0xFF);

    /*
     *Finished reading an entire wsf.
     *Determine what to do based on the structured field ID.
     */

    if (structuredFieldIs(sf_OpenForDownload, receivedData, lengthOpenForDownload))
    {
      if (XferBase.bXferDebug)
        annunciate(1, "wsf is OpenForDownload");

        // Each recognized field cancels the timer that was started for it. The process method
        // restarts the timer when it sends a reply.
        myTimer.cancelTimer();
        processOpen4DL();
    }

    else if (structuredFieldIs(sf_OpenForDownloadWithSize, receivedData,
                                lengthOpenForDownloadWithSize))
    {
      if (XferBase.bXferDebug)
        annunciate(1, "wsf is OpenForDownloadWithSize");

        myTimer.cancelTimer();

        processOpen4DL();
    }

    else if (structuredFieldIs(sf_OpenForUpload, receivedData,
                                lengthOpenForUpload))
    {
      if (XferBase.bXferDebug)
        annunciate(1, "wsf is OpenForUpload");

        myTimer.cancelTimer();
        processOpen4Upload();
    }

    else if (structuredFieldIs(sf_OpenForUploadWithSize, receivedData,
                                lengthOpenForUploadWithSize))
    {
      if (XferBase.bXferDebug)
        annunciate(1, "wsf is OpenForUploadWithSize");

        myTimer.cancelTimer();
        processOpen4UploadWithSize();
    }

    else if (structuredFieldIs(sf_OpenForMessage, receivedData,
                                lengthOpenForMessage))
    {
      if (XferBase.bXferDebug)
        annunciate(1, "wsf is OpenForMessage");

        myTimer.cancelTimer();
        processOpen4Msg();
    }

    else if (structuredFieldIs(sf_SetCursor, receivedData,
                                lengthSetCursor))
    {
      // SetCursor and InsertRequest are recognized but only traced, and the timer keeps running.
      if (XferBase.bXferDebug)
        annunciate(1, "wsf is SetCursor");

    }
    else if (structuredFieldIs(sf_AndGet,
                                receivedData, lengthAndGet))
    {
      if (XferBase.bXferDebug)
        annunciate(1, "wsf is AndGet");

        myTimer.cancelTimer();
      processSetCursorAndGet();

    }
    else if (structuredFieldIs(sf_InsertRequest, receivedData,
                                lengthInsertRequest))
    {
      if (XferBase.bXferDebug)
        annunciate(1, "wsf is InsertRequest");
    }

    else if (structuredFieldIs(sf_DownloadDataBufferHead, receivedData, lengthDownloadDataBufferHead))
    {
      // Its 0xFF bytes accept any length. Download data and the host's final message both arrive
      // in this form, and processDownloadData tells them apart by state (12 or 16).
      myTimer.cancelTimer();
      if (XferBase.bXferDebug)
        annunciate(1, "wsf is DownloadDataBufferHeader");

        processDownloadData();
    }

    else if (structuredFieldIs(sf_CloseRequest, receivedData,
                           lengthCloseRequest))
    {
      myTimer.cancelTimer();
    if (XferBase.bXferDebug)
        annunciate(1, "wsf is CloseRequest");

      processCloseRequest();
    }

    else
    {
      if (XferBase.bXferDebug)
        annunciate(1, "wsf was not for Hftp");
    }

    // Ready for the next field; bytes 0 to 2 are rewritten when it completes.
    receivedIndex = 3;
    return results_insert_index;
  }    // END -- acceptData(short[],... )

  /**
   * After cancelling the timer, moves from state 4 to 6 or from 5 to 7. Any other state is only
   * traced.
   */
  private void processRPQuery()
  {
    if (XferBase.bXferDebug)
    {
      Method = "processRPQuery";
      annunciate(1, "ENTRY");
    }

    myTimer.cancelTimer();

    switch (state)
    {
      case 4:            state = 6;
                         if (XferBase.bXferDebug)
                         {
                           annunciate(1, "EXIT");
                           return;
                         }
                         break;

      case 5:            state = 7;
                         if (XferBase.bXferDebug)
                         {
                           annunciate(1, "EXIT");
                           return;
                         }
                         break;

      default          : unexpectedCall();
                         break;
    }    // END -- switch
    // END -- processRPQuery()
  }

  /**
   * Accepts the host's open for download only in state 6. It restarts the timer, sends
   * rb_OpenAcknowledgement and moves to 12, where download data is expected. In any other state
   * the open is only traced.
   */
  private void processOpen4DL()
  {
    if (XferBase.bXferDebug)
    {
      Method = "processOpen4DL";
      annunciate(1, "ENTRY");
    }

    switch (state)
    {
      case 6:             myTimer.startTimer();
                          ds.send(rb_OpenAcknowledgement, lengthOpenAcknowledgement);
                          state = 12;
                          if (XferBase.bXferDebug)
                          {
                            annunciate(1, "EXIT");
                            return;
                          }
                          break;
      default:            unexpectedCall();
                          break;
    }    // END -- switch (state)
    // END -- processOpen4DL
  }

  /**
   * Accepts an upload open without a size in state 7. It allows records of up to 2497 bytes with a
   * 2547-byte buffer, then sends the acknowledgement and moves to state 8, where each host Get is
   * answered with file data.
   */
  private void processOpen4Upload()
  {
    setTraceLevel();

    if (XferBase.bXferDebug)
    {
      Method = "processOpen4Upload";
      annunciate(5, "ENTRY");
    }

    switch (state)
    {
      case 7:             uploadDataSize = 2497; //default no size current
                          uploadBufferSize = uploadDataSize + 50;   // Set to reasonable size
                          myTimer.startTimer();
                          ds.send(rb_OpenAcknowledgement, lengthOpenAcknowledgement);
                          state = 8;
                          if (XferBase.bXferDebug)
                          {
                            annunciate(1, "EXIT");
                            return;
                          }
                          break;
      default:            unexpectedCall();
                          break;
    }    // END -- switch

    // END -- processOpen4Upload
  }

  /**
   * Works like processOpen4Upload, but the record size is the two wildcard bytes at offsets 30 and
   * 31 of the open plus 16. Bytes 0x08 0x00 give 2048 + 16 = 2064 for uploadDataSize and 2114 for
   * the buffer, so processSetCursorAndGet reads up to 2047 file bytes per record. The sizes are
   * set even when the state is not 7.
   */
  private void processOpen4UploadWithSize()
  {
    if (XferBase.bXferDebug)
    {
      Method = "processOpen4UploadWithSize";
      annunciate(1, "ENTRY");
    }

    uploadDataSize = convertTwoByteToShort(30) + 16;

    if (XferBase.bXferDebug)
      annunciate(3, "Upload data size + 16 is: "+Integer.toHexString(uploadDataSize));

    uploadBufferSize = uploadDataSize + 50;   // Set to reasonable size

    switch (state)
    {
      case 7:             myTimer.startTimer();
                          ds.send(rb_OpenAcknowledgement, lengthOpenAcknowledgement);
                          state = 8;
                          if (XferBase.bXferDebug)
                          {
                            annunciate(1, "EXIT");
                            return;
                          }
                          break;
      default:            unexpectedCall();
                          break;
    }    // END -- switch

    // END -- processOpen4UploadWithSize
  }

  /*
   * Returns to the user the reason that file transfer was terminated
   * -- whether normally or abnormally.
   */
  public String getErrorMessage(Exception except)
  {
    // Returns sReasonTerminated whatever exception is passed: either an ECL message id or host
    // message text.
    return(sReasonTerminated);

    // END -- getErrorMessage(Exception)
  }

    /**
     * Handles a data-shaped field from the host. In state 12 it writes the data from offset 10 to
     * the local file, converting or DBCS-processing text, and acknowledges it with the next record
     * number. In state 16 it reads the field as the host's final message, maps it to a result in
     * sReasonTerminated, acknowledges it and wakes the waiting getFile or putFile through
     * myNotify. A local write failure sends rb_ErrorResponse and drops to state 0.
     */
    private void processDownloadData()
    {
        if (bXferDebug)
        {
            Method = "processDownloadData";
            annunciate(1, "ENTRY");
        }
        boolean bTransferCompleted = false;

        // Every hundredth buffer, counted across data fields and Get requests, triggers a garbage
        // collection.
        if (((++buffersTransferred) % 100) == 0)
        {
            annunciate(3, "Garbage collection initiated");
            System.gc();
        }

        switch (this.state)
        {
            case 12:
                // The length at offsets 8 and 9 includes 5 header bytes. 0x03 0xED gives 1005, so
                // 1000 data bytes at offsets 10 to 1009 are written.
                int bufferlength = convertTwoByteToShort(8) - 5;
                if (bXferDebug)
                    annunciate(3, "Data field length = " + bufferlength);
                bytesTransferred += bufferlength;
                progressIndicator.XferNotifyEvent(new ECLXferEvent(this, bytesTransferred,
                        hostFile, localFile, true));
                try
                {
                    if (currentCodePage.IsDBCSsession() && !option_UNICODE)
                    {
                        if (bASCIItypeTransfer)
                        {
                            // ASCII transfer
                            if (hasPendingByte)
                            {
                                // A byte left over from the previous buffer is placed at offset 9,
                                // directly before this buffer's data, and processed together with
                                // it. The range therefore starts one byte earlier and is one byte
                                // longer.
                                receivedData[9] = pendingByte;
                                doDBCSDownLoadDataProcess(receivedData, 9, bufferlength + 1);

                            }
                            else
                            {
                                doDBCSDownLoadDataProcess(receivedData, 10, bufferlength);
                            }

                        }
                        else
                        {
                            // binary transfer
                            if (option_APPEND)
                            {
                                fAppendOut.write(receivedData, 10, bufferlength);
                            }
                            else
                            {
                                fout.write(receivedData, 10, bufferlength);
                            }
                        }
                    }
                    else
                    {
                        // Convert the incoming host data to ascii if
                        // this is not a binary transfer.
                        if ((currentCodePage != null) && (bASCIItypeTransfer) && !option_UNICODE)
                        {
                            // Text outside DBCS is converted in place from the host to the PC code
                            // page before writing. Binary and Unicode data are passed to the
                            // stream as received.
                            currentCodePage.convBuffH2P(receivedData, 10, bufferlength);
                        }

                        if (option_APPEND)
                        {
                            fAppendOut.write(receivedData, 10, bufferlength);
                        }
                        else
                        {
                            fout.write(receivedData, 10, bufferlength);
                        }
                    }
                }
                catch (IOException io)
                {
                    io.printStackTrace();
                    if (bXferDebug)
                    {
                        annunciate(1, "Exception caught while writing to local filesystem");
                    }

                    logRASObj.logMessage(className + " :170", 3, nls.get("ECL0147",
                            " :170"));
                    logRASObj.logException(className + " :170", io);
                    // pE makes getFile throw ECL0147. The host is told through rb_ErrorResponse
                    // with both codes 0x47, and the state drops to 0, so later host fields are not
                    // processed as data.
                    pE = "ECL0147";
                    pL = " :170";
                    // IOException files under local filesystem
                    rb_ErrorResponse[4] = (byte) 0x47;
                    rb_ErrorResponse[8] = 0x47;
                    if (bXferDebug)
                    {
                        annunciate(1, "Sending error response to host-- exception on Local File System");
                    }
                    ds.send(rb_ErrorResponse, lengthErrorResponse);
                    this.state = 0;
                    return;
                }

                // Send the data acknowledgement ...
                // bump the record number for this data acknowledgement
                receivedRecordCount++;
                // The count goes into the acknowledgement as four big-endian bytes with the lowest
                // byte last, so record 258 is written as 00 00 01 02.
                long temp_count = receivedRecordCount;
                if (!bCancelRequested)
                {
                    rb_DataAcknowledgement[dataAckRecordNumberOffset + 3] = (byte) (0xff & temp_count);
                    temp_count >>= 8;
                    rb_DataAcknowledgement[dataAckRecordNumberOffset + 2] = (byte) (0xff & temp_count);
                    temp_count >>= 8;
                    rb_DataAcknowledgement[dataAckRecordNumberOffset + 1] = (byte) (0xff & temp_count);
                    temp_count >>= 8;
                    rb_DataAcknowledgement[dataAckRecordNumberOffset] = (byte) (0xff & temp_count);
                    if (bXferDebug)
                    {
                        annunciate(10, "Sending DataAcknowledgement");
                    }
                    myTimer.startTimer();
                    // Sent through doubleFoxFoxAndSend because a record number can contain 0xFF.
                    // For record 255 the last byte FF is sent twice, followed by the trailer.
                    doubleFoxFoxAndSend(rb_DataAcknowledgement, lengthDataAcknowledgement);
                }
                else
                {
                    annunciate(1, "Download cancel ERROR RESPONSE sent");
                    myTimer.startTimer();
                    // With a cancel pending, the host gets the error response prepared by
                    // cancelTransfer instead of an acknowledgement.
                    ds.send(rb_ErrorResponse, lengthErrorResponse);
                }
            break;
            case 16:
            {
                // The same length rule as for data applies. The message text is built from the
                // bytes after the header, each taken as a character from 0 to 255 without code
                // page conversion.
                int mlength = convertTwoByteToShort(8) - 5;
                if (bXferDebug)
                    annunciate(1, new StringBuffer().append("Message field length = ")
                            .append(mlength).toString());
                receivedRecordCount++;
                temp_count = receivedRecordCount;

                rb_DataAcknowledgement[dataAckRecordNumberOffset + 3] = (byte) (0xff & temp_count);
                temp_count >>= 8;
                rb_DataAcknowledgement[dataAckRecordNumberOffset + 2] = (byte) (0xff & temp_count);
                temp_count >>= 8;
                rb_DataAcknowledgement[dataAckRecordNumberOffset + 1] = (byte) (0xff & temp_count);
                temp_count >>= 8;
                rb_DataAcknowledgement[dataAckRecordNumberOffset] = (byte) (0xff & temp_count);

                String receivedMsg = "";
                for (int i = lengthDownloadDataBufferHead; i <= lengthDownloadDataBufferHead + mlength
                        - 1; i++)
                {
                    short tmparyc = (short) receivedData[i];
                    if (tmparyc < 0)
                    {
                        tmparyc += 256;
                    }
                    String tmpStr = new StringBuffer(receivedMsg)
                            .append((char) tmparyc).toString();

                    receivedMsg = tmpStr;
                }

                annunciate(1, new StringBuffer().append("The message received: ").append(
                        receivedMsg).toString());
                // The raw text is kept first. The branches below replace it with an ECL id where
                // one applies.
                sReasonTerminated = receivedMsg;

                // indexOf(...) > 0 requires the text to start after the first character, so a
                // message that begins with the searched text is not matched. The completion texts
                // are tested first, then "canceled", then each failure text in turn, so a message
                // containing several texts is classified by the first test it passes.
                if (((receivedMsg.indexOf("RANS03") > 0) | (receivedMsg.indexOf("RANS04") > 0))
                        | (receivedMsg.indexOf("INW0001I") > 0))
                {
                    bTransferCompleted = true;
                    bAnnunciateException = false;
                    this.state = 0;
                    if (bXferDebug)
                    {
                        annunciate(10, "File transfer completed.");
                    }
                    ds.setHostTransferState(0);
                }
                else
                {
                    if (receivedMsg.indexOf("canceled") > 0)
                    {
                        this.state = 0;

                        if (bXferDebug)
                        {
                            annunciate(10, new StringBuffer().append(
                                    "File transfer canceled by the host--> ").append(receivedMsg)
                                    .toString());
                        }

                        ds.setHostTransferState(0);
                        bAnnunciateException = true;

                        // During an upload, a cancel that mentions RANS28 and "NEW " becomes
                        // ECL0253. Other cancels keep the host text, with "$" replaced by ".".
                        if ((receivedMsg.indexOf("RANS28") > 0) && receivedMsg.indexOf("NEW ") > 0
                                && bUploading)
                        {
                            sReasonTerminated = "ECL0253";
                        }
                        else
                        {
                            sReasonTerminated = receivedMsg;
                            sReasonTerminated = sReasonTerminated.replace('$', '.');
                        }
                        bTransferCompleted = true;

                        if (bDownloading && !bLocalFilePreExisted)
                        {
                            this.deleteLocalFile();
                        }

                    }
                    else
                    {
                        if (receivedMsg.indexOf("RANS15") > 0)
                        {
                            this.state = 0;
                            ds.setHostTransferState(0);
                            bAnnunciateException = true;
                            logRASObj.logMessage(className + " M01", 3, nls.get("ECL0130"));
                            sReasonTerminated = "ECL0130";
                            bTransferCompleted = true;

                        }
                        else
                        {
                            if (receivedMsg.indexOf("RANS16") > 0)
                            {
                                this.state = 0;
                                ds.setHostTransferState(0);
                                bAnnunciateException = true;
                                logRASObj.logMessage(className + " M02", 3, nls
                                        .get("ECL0131"));
                                sReasonTerminated = "ECL0131";
                                bTransferCompleted = true;
                            }
                            else
                            {
                                if (receivedMsg.indexOf("RANS18") > 0)
                                {
                                    this.state = 0;
                                    ds.setHostTransferState(0);
                                    bAnnunciateException = true;
                                    logRASObj.logMessage(className + " M03", 3, nls
                                            .get("ECL0134"));
                                    sReasonTerminated = "ECL0134";
                                    bTransferCompleted = true;
                                }
                                else
                                {
                                    if (receivedMsg.indexOf("RANS19") > 0)
                                    {
                                        this.state = 0;
                                        ds.setHostTransferState(0);
                                        bAnnunciateException = true;
                                        logRASObj.logMessage(className + " M04", 3, nls
                                                .get("ECL0135"));
                                        sReasonTerminated = "ECL0135";
                                        bTransferCompleted = true;
                                    }
                                    else
                                    {
                                        if (((receivedMsg.indexOf("RANS28") > 0)
                                                | (receivedMsg.indexOf("RANS29") > 0)) | (receivedMsg.indexOf("RANS30") > 0))
                                        {
                                            this.state = 0;
                                            ds.setHostTransferState(0);
                                            bAnnunciateException = true;
                                            logRASObj.logMessage(className + " M05", 3, nls
                                                    .get("ECL0134"));
                                            sReasonTerminated = "ECL0134";
                                            bTransferCompleted = true;
                                        }
                                        else
                                        {
                                            if (receivedMsg.indexOf("RANS99") > 0)
                                            {
                                                this.state = 0;
                                                ds
                                                        .setHostTransferState(0);
                                                bAnnunciateException = true;
                                                logRASObj.logMessage(className + " M06", 3,
                                                        nls.get("ECL0141"));
                                                sReasonTerminated = "ECL0141";
                                                bTransferCompleted = true;
                                            }
                                            else
                                            {
                                                if (receivedMsg.indexOf("RANS13") > 0)
                                                {
                                                    this.state = 0;
                                                    ds
                                                            .setHostTransferState(0);
                                                    bAnnunciateException = true;
                                                    logRASObj.logMessage(className + " M07",
                                                            3, nls.get("ECL0128"));
                                                    sReasonTerminated = "ECL0128";
                                                    bTransferCompleted = true;
                                                }
                                                else
                                                {
                                                    if (receivedMsg.indexOf("RANS17") > 0)
                                                    {
                                                        this.state = 0;
                                                        ds
                                                                .setHostTransferState(0);
                                                        bAnnunciateException = true;
                                                        logRASObj.logMessage(className + " M08",
                                                                3, nls.get("ECL0132"));
                                                        sReasonTerminated = "ECL0132";
                                                        bTransferCompleted = true;
                                                    }
                                                    else
                                                    {
                                                        if ((receivedMsg.indexOf("RANS31") > 0)
                                                                | (receivedMsg.indexOf("RANS32") > 0))
                                                        {
                                                            this.state = 0;
                                                            ds
                                                                    .setHostTransferState(0);
                                                            bAnnunciateException = true;
                                                            logRASObj
                                                                    .logMessage(className + " M09",
                                                                            3, nls
                                                                                    .get("ECL0134"));
                                                            sReasonTerminated = "ECL0134";
                                                            bTransferCompleted = true;
                                                        }
                                                        else
                                                        {
                                                            if (receivedMsg.indexOf("RANS33") > 0)
                                                            {
                                                                this.state = 0;
                                                                ds
                                                                        .setHostTransferState(0);
                                                                bAnnunciateException = true;
                                                                logRASObj
                                                                        .logMessage(className
                                                                                + " M10",
                                                                                3, nls
                                                                                        .get("ECL0136"));
                                                                sReasonTerminated = "ECL0136";
                                                                bTransferCompleted = true;
                                                            }
                                                            else
                                                            {
                                                                if (receivedMsg.indexOf("RANS40") > 0)
                                                                {
                                                                    this.state = 0;
                                                                    ds
                                                                            .setHostTransferState(0);
                                                                    bAnnunciateException = true;
                                                                    logRASObj
                                                                            .logMessage(
                                                                                    className
                                                                                            + " M11",
                                                                                    3,
                                                                                    nls
                                                                                            .get("ECL0132"));
                                                                    sReasonTerminated = "ECL0132";
                                                                    bTransferCompleted = true;
                                                                }
                                                                else
                                                                {
                                                                    // Any other final message is treated as a failure
                                                                    // and reported as ECL0126.
                                                                    if (bXferDebug)
                                                                    {
                                                                        annunciate(1,
                                                                                "An unrecognized termination message was received from the host.");
                                                                    }
                                                                    if (bXferDebug)
                                                                    {
                                                                        annunciate(
                                                                                1,
                                                                                new StringBuffer()
                                                                                        .append(
                                                                                                "Message: ")
                                                                                        .append(
                                                                                                receivedMsg)
                                                                                        .toString());
                                                                    }
                                                                    this.state = 0;
                                                                    ds
                                                                            .setHostTransferState(0);
                                                                    bTransferCompleted = true;
                                                                    bAnnunciateException = true;
                                                                    sReasonTerminated = "ECL0126";
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } // canceled

                } // RANS03 RANS04 INW0001I

                if (bXferDebug)
                {
                    annunciate(1, "Sending DataAcknowledgement");
                }
                // The final message is acknowledged in every case, after the state has been reset.
                doubleFoxFoxAndSend(rb_DataAcknowledgement, lengthDataAcknowledgement);
            }
            break;

            default:
                unexpectedCall();
        }

        // A terminating host message wakes up whoever waits for the transfer
        if (bTransferCompleted)
        {
            if (bXferDebug)
            {
                annunciate(10, "NOTIFY ALL IS BEING INITIATED");
            }
            // The state is forced to 0 before myNotify, so the woken getFile or putFile sees a
            // finished transfer.
            state = 0;
            myNotify();
        }

        if (bXferDebug)
        {
            annunciate(1, "EXIT");
        }
    }

    /**
     * Answers each host Get during an upload with the next record from the local file. In state 8
     * it builds a record of a 17-byte header plus up to uploadDataSize - 17 file bytes, fills in
     * the lengths and the record number after the read, and sends the record doubled. At end of
     * file it sends rb_GetPastEndOfFile and moves to 14, where processCloseRequest waits for the
     * host's close. A cancel or a local read error sends rb_ErrorResponse instead, and a read
     * error also ends the wait in putFile through myNotify.
     */
    private void processSetCursorAndGet()
    {
        if (bXferDebug)
        {
            Method = "processSetCursorAndGet";
            annunciate(1, "ENTRY");
        }
        switch (this.state)
        {
            case 8:
                if (((++buffersTransferred) % 100) == 0)
                {
                    annunciate(3, "Garbage collection initiated");
                    System.gc();
                }

                // With a cancel pending, the error response set up by cancelTransfer replaces the
                // data record and no file data is read.
                if (bCancelRequested)
                {
                    myTimer.startTimer();
                    ds.send(rb_ErrorResponse, lengthErrorResponse);
                    annunciate(1, "Upload cancel sent to host");
                    return;
                }

                // uploadBufferSize is uploadDataSize + 50, so the buffer always holds the 17
                // header bytes plus at most uploadDataSize - 17 data bytes.
                byte[] buffer = new byte[uploadBufferSize]; // this buffer
                // will be filled
                // send to host
                int idx = 0;
                buffer[idx] = (byte) 0x88;
                idx++; // buffer[0]
                // The 0x11 bytes are placeholders. The length, record number and data length
                // positions are overwritten after the read.
                buffer[idx] = (byte) 0x11;

                int lengthPos = idx;
                idx++; // buffer[1], holds length H
                buffer[idx] = (byte) 0x11;
                idx++; // buffer[2], holds length L
                buffer[idx] = (byte) 0xD0;
                idx++; // buffer[3]
                buffer[idx] = (byte) 0x46;
                idx++; // buffer[4]
                buffer[idx] = (byte) 0x05;
                idx++; // buffer[5]
                buffer[idx] = (byte) 0x63;
                idx++; // buffer[6]
                buffer[idx] = (byte) 0x06;
                idx++; // buffer[7]
                buffer[idx] = (byte) 0x11;

                int recordNumPos = idx;
                idx++; // buffer[8],holds record number H
                buffer[idx] = (byte) 0x11;
                idx++; // buffer[9]
                buffer[idx] = (byte) 0x11;
                idx++; // buffer[10]
                buffer[idx] = (byte) 0x11;
                idx++; // buffer[11], holds record number L
                buffer[idx] = (byte) 0xC0;
                idx++; // buffer[12]
                buffer[idx] = (byte) 0x80;
                idx++; // buffer[13]
                buffer[idx] = (byte) 0x61;
                idx++; // buffer[14]
                buffer[idx] = 0x11;

                int dataLengthPos = idx;
                idx++; // buffer[15], holds Data Length H
                buffer[idx] = 0x11;
                idx++; // buffer[16], holds Data Length L

                int readStart = idx;
                // With the default uploadDataSize of 2497, this allows 2480 file bytes per record.
                int maxDataBytes = uploadDataSize - readStart;

                int hasRead = 0;
                try
                {
                    // Data starts at offset 17, right after the data length field.
                    idx = readStart;
                    if (currentCodePage.IsDBCSsession() && bASCIItypeTransfer && !option_UNICODE)
                    {
                        // The DBCS text path is limited to four bytes fewer than the plain read
                        // below.
                        hasRead = doDBCSUpLoadDataProcess(buffer, idx,
                                maxDataBytes - 4);
                        if (hasRead > 0)
                        {
                            dataBytesSent += hasRead;
                        }
                        bytesTransferred = dataBytesSent;
                        progressIndicator.XferNotifyEvent(new ECLXferEvent(this, bytesTransferred,
                                fileSize, localFile, hostFile, false));
                    }
                    else
                    {
                        hasRead = fin.read(buffer, idx, maxDataBytes);
                        if (hasRead > 0)
                        {
                            dataBytesSent += hasRead;
                        }
                        bytesTransferred = dataBytesSent;
                        progressIndicator.XferNotifyEvent(new ECLXferEvent(this, bytesTransferred,
                                fileSize, localFile, hostFile, false));
                        if ((currentCodePage != null) && (bASCIItypeTransfer) && !option_UNICODE)
                        {
                            // Text is converted in place from the PC to the host code page after
                            // the read, and only the bytes actually read are converted.
                            currentCodePage.convBuffP2H(buffer, idx, hasRead);
                        }
                    }
                }
                catch (IOException io)
                {
                    io.printStackTrace();
                    if (bXferDebug)
                    {
                        annunciate(1, "Exception caught while reading from local filesystem");
                    }
                    logRASObj.logMessage(className + " :180", 3, nls.get("ECL0146",
                            " :180"));
                    logRASObj.logException(className + " :180", io);
                    // putFile throws ECL0146 from pE once myNotify wakes it. The host receives
                    // rb_ErrorResponse with 0x45 and 0x02.
                    pE = "ECL0146";
                    pL = " :180";
                    // IOException find under local filesystem
                    rb_ErrorResponse[4] = (byte) 0x45;
                    rb_ErrorResponse[8] = 0x02;
                    if (bXferDebug)
                    {
                        annunciate(1, "Sending an error response to the host due to local file problem");
                    }
                    ds.send(rb_ErrorResponse, lengthErrorResponse);
                    this.state = 0;
                    myNotify();
                    return;
                }
                if (bXferDebug)
                {
                    annunciate(3, "Finished reading from the input stream (maxDataBytes)");
                }

                if (hasRead <= 0)
                {
                    // hasRead is set to the number of bytes send
                    // or (-1) that the end of file was encountered
                    this.state = 19;
                    Method = "processSetCursorAndGet"; // end of upload
                    // file
                    if (bXferDebug)
                    {
                        annunciate(10, "End of upload file encountered");
                    }
                    myTimer.startTimer();
                    // State 19 lasts only until this send: the state becomes 14 next, and the
                    // host's close request is accepted from that state.
                    ds.send(rb_GetPastEndOfFile, lengthGetPastEndOfFile);
                    state = 14;
                    return;
                }
                else
                {
                    // Length fields are filled only after the read, because they depend on
                    // hasRead. With hasRead = 1000 the length field is 1016 (bytes 03 F8), the
                    // data length field is 1005 (bytes 03 ED) and 1017 bytes are sent. The length
                    // counts every byte after offset 0.
                    long str_len = readStart + hasRead - 1;
                    buffer[lengthPos + 1] = (byte) (0xFF & str_len);
                    str_len >>= 8;
                    buffer[lengthPos] = (byte) (0xFF & str_len);
                    str_len = readStart + hasRead - 12;
                    buffer[dataLengthPos + 1] = (byte) (0xFF & str_len);
                    str_len >>= 8;
                    buffer[dataLengthPos] = (byte) (0xFF & str_len);
                    long record_num = uploadRecordNumber;
                    // The record number is written backwards from offset 11, lowest byte last.
                    // Record 1 is 00 00 00 01 and record 300 is 00 00 01 2C.
                    for (idx = recordNumPos + 3; idx >= recordNumPos; idx--)
                    {
                        buffer[idx] = (byte) (0xFF & record_num);
                        record_num >>= 8;
                    }
                    myTimer.startTimer();
                    // The length fields count undoubled bytes. Any 0xFF in the header or data is
                    // doubled only in the copy that is sent.
                    doubleFoxFoxAndSend(buffer, readStart + hasRead);
                    // Incremented only after a record has been sent, so a cancel or a failed read
                    // does not use up a number.
                    uploadRecordNumber++;
                    if (bXferDebug)
                    {
                        annunciate(10, "Sent data to host");
                    }
                }

                if (bXferDebug)
                {
                    annunciate(10, "EXIT");
                }

                return;

            // In state 19 a Get is answered with the end-of-file reply again and the state becomes
            // 14. With a cancel pending, the error response is sent instead and the cancel flag is
            // cleared.
            case 19:
                if (bCancelRequested)
                {
                    myTimer.startTimer();
                    ds.send(rb_ErrorResponse, lengthErrorResponse);
                    annunciate(1, "UploadComplete but CANCELED");
                    bCancelRequested = false;
                }
                else
                {
                    myTimer.startTimer();
                    ds.send(rb_GetPastEndOfFile, lengthGetPastEndOfFile);
                    state = 14;
                    if (bXferDebug)
                    {
                        annunciate(1, "EXIT");
                    }
                }
            break;
            default:
                unexpectedCall();
                break;
        }
    }

    public void resendInboundDataBufferToHost()
    {
        // Re-sends the last acknowledgement or upload record exactly as doubleFoxFoxAndSend sent
        // it, doubling and trailer included.
        ds.send(savedUploadBuffer, savedBufferLength);
    }

    /**
     * Acknowledges the host's close after the last upload record (states 8 and 14) or the last
     * download buffer (state 12) and moves to 15, where the host's open for the final message is
     * expected. A close in any other state gets no reply.
     */
    private void processCloseRequest()
    {
        if (bXferDebug)
        {
            Method = "processCloseRequest";
            annunciate(1, "ENTRY");
        }
        switch (this.state)
        {
            case 8:
            case 14:
                myTimer.startTimer();
                ds.send(rb_CloseAcknowledgement, lengthCloseAcknowledgement);
                if (bXferDebug)
                {
                    annunciate(10, "Close acknowledgement was sent to the host");
                }
                this.state = 15;
                break;
            case 12:
                if (bXferDebug)
                {
                    annunciate(10, "Host indicated that download has been completed");
                }
                myTimer.startTimer();
                ds.send(rb_CloseAcknowledgement, lengthCloseAcknowledgement);
                this.state = 15;
                break;

            default:
                break;
        }

        if (bXferDebug)
        {
            annunciate(1, "EXIT");
        }
    }

    /**
     * Accepts the open for the host's final message. The expected state is 15, but any state moves
     * to 16 after a trace and receives the open acknowledgement, so an early message is still read
     * by processDownloadData.
     */
    private void processOpen4Msg()
    {
        if (bXferDebug)
        {
            Method = "processOpen4Msg";
            annunciate(1, "ENTRY");
        }
        switch (this.state)
        {
            case 15:
                break;

            default:
                unexpectedCall();
                if (bXferDebug)
                {
                    annunciate(10, "The message may indicate an error occurred.");
                }
        }
        this.state = 16;
        myTimer.startTimer();
        ds.send(rb_OpenAcknowledgement, lengthOpenAcknowledgement);
        if (bXferDebug)
        {
            annunciate(1, "EXIT");
        }
    }

    /**
     * Runs the lam-alef expansion on the closed local file using pcCodePage, the page saved before
     * the switch to 864. getFile ignores the returned value.
     */
    private int doBIDIExpand() throws IOException
    {                          
        return XferBIDI.Expand(localFile, pcCodePage);

    }

    /**
     * Copies the local file to tempFile before compression. tempFile holds a relative name, so the
     * copy is made in the working directory.
     */
    private void doBIDIsaveLocalFile() throws IOException
    {
        XferBIDI.saveLocalFile(localFile, tempFile);
    }

    /**
     * Compresses the local file in place. putFile later deletes the compressed file and renames
     * the saved copy back.
     */
    private int doBIDICompress() throws IOException
    {
        return XferBIDI.Compress(localFile, pcCodePage);
    }

    /**
     * Controls whether getFile and putFile press Clear before typing their command.
     */
    public void setClear(boolean bS)
    {
        bSendClear = bS;
    }

    /**
     * Deletes the download target after closing its output stream. Nothing is deleted when fout is
     * null or when file has been set to null. Any exception is swallowed, which leaves the file in
     * place.
     */
    private void deleteLocalFile()
    {
        if (fout != null)
        {
            try
            {
                fout.close();
                if (file == null)
                {
                    return;
                }

                // File privileges are requested from both imported security APIs before the
                // delete.
                PrivilegeManager.enablePrivilege("UniversalFileWrite");
                PrivilegeManager.enablePrivilege("UniversalFileRead");
                PrivilegeManager.enablePrivilege("UniversalFileDelete");

                PolicyEngine.assertPermission(PermissionID.FILEIO);
                file.delete();
                return;
            }
            catch (IOException ioe)
            {
                return;
            }
            catch (SecurityException se)
            {
                return;
            }
            catch (Exception e)
            {
                return;
            }

        }
        return;
    }

    /**
     * Uppercases the host file name when the session code page is 930, 1390 or 803, and returns it
     * unchanged otherwise.
     */
    private String prepareHostFile(String hostFile)
    {
        int ccsid = theSession.GetCodePage();
        if ((ccsid == 930) || (ccsid == 1390) || (ccsid == 803))
        {
            return hostFile.toUpperCase();
        }
        return hostFile;
    }
}
