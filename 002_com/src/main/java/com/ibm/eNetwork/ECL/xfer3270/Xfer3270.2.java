package com.ibm.eNetwork.ECL.xfer3270;
import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSNotify;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.HftpConstants;
import com.ibm.eNetwork.ECL.Xfer3270Intf;
import com.ibm.eNetwork.ECL.tn3270.DS3270;
import com.ibm.eNetwork.ECL.xfer.XferBase;
import java.net.URL;

/**
 * Builds every fixed transfer frame once, at construction, and hands itself to the session's
 * DS3270 data stream. Each sf_ and rb_ table has a matching length field. Code that uses a table
 * should take that field rather than the array length, because two arrays are larger than the
 * bytes written into them.
 */
public class Xfer3270 extends XferBase implements Xfer3270Intf, ECLPSNotify,
                                                  HftpConstants, ECLConstants {

    private DS3270 ds;
    private ECLOIA oia;
    private ECLPS ps;

    /**
     * Receive state: receivedData is the buffer, receivedIndex is the next position in it, and
     * bSkipNextReceivedOne is a flag that starts false. dataAckRecordNumberOffset is the index
     * inside rb_DataAcknowledgement where the four record number bytes begin.
     */
    private byte[] receivedData;
    private int dataAckRecordNumberOffset;
    private int receivedIndex;
    private boolean bSkipNextReceivedOne;

    /**
     * Each sf_ array is declared with exactly the number of bytes the constructor writes into it.
     * Its length field therefore equals its array length.
     */
    private byte[] sf_OpenForDownload = new byte[35];
    private byte[] sf_OpenForDownloadWithSize = new byte[41];
    private byte[] sf_OpenForUpload = new byte[35];
    private byte[] sf_OpenForUploadWithSize = new byte[41];
    private byte[] sf_OpenForMessage = new byte[35];
    private byte[] sf_SetCursor = new byte[15];
    private byte[] sf_AndGet = new byte[9];
    private byte[] sf_InsertRequest = new byte[10];
    private byte[] sf_DownloadDataBufferHead = new byte[10];
    private byte[] sf_CloseRequest = new byte[5];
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

    /**
     * Most rb_ arrays are declared with exactly the number of bytes written. The exceptions are
     * rb_CloseAcknowledgement and rb_GetArrivalSequenceNotAllowed.
     */
    private byte[] rb_OpenAcknowledgement = new byte[8];
    private byte[] rb_DataAcknowledgement = new byte[14];
    /**
     * Allocated with 15 bytes, but the constructor fills only 8, so lengthCloseAcknowledgement is
     * 8 and the last 7 array bytes stay zero.
     */
    private byte[] rb_CloseAcknowledgement = new byte[15];
    private byte[] rb_OpenFailedException = new byte[11];
    private byte[] rb_OpenArrivalSequenceNotAllowed = new byte[11];
    private byte[] rb_OpenCommandSyntaxError = new byte[11];
    private byte[] rb_InsertArrivalSequenceNotAllowed = new byte[11];
    private byte[] rb_InsertOperationNotAuthorized = new byte[11];
    private byte[] rb_InsertCommandSyntaxError = new byte[11];
    private byte[] rb_SetCursorArrivalSequenceNotAllowed = new byte[11];
    private byte[] rb_SetCursorCommandSyntaxError = new byte[11];
    /**
     * Allocated with 13 bytes, but the constructor fills only 11, so
     * lengthGetArrivalSequenceNotAllowed is 11 and the last 2 array bytes stay zero.
     */
    private byte[] rb_GetArrivalSequenceNotAllowed = new byte[13];
    private byte[] rb_GetPastEndOfFile = new byte[12];
    private byte[] rb_GetCommandSyntaxError = new byte[11];
    private byte[] rb_CloseCommandSyntaxError = new byte[11];
    private byte[] rb_UploadDataBufferHeader = new byte[16];
    private byte[] rb_eodFlag = new byte[2];
    private byte[] rb_CmsListfile = new byte[40];
    private byte[] rb_ErrorResponse = new byte[12];
    private byte[] rb_Clear = new byte[3];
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

    /**
     * Runs super first, because theSession, which supplies the PS and OIA below, is only available
     * after XferBase has been constructed. It then fills every frame table and computes its
     * length. Registration with the data stream comes only after ps is set, since the data stream
     * is obtained from it.
     */
    public Xfer3270(ECLSession session, URL url) {
        super(session, url);

        ps = theSession.GetPS();
        oia = theSession.GetOIA();
        xferSession = 1;

        // Every table below uses the same pattern: reset i to 0, write index 0, then ++i before
        // each further byte. The closing "length = ++i" turns the last index into a byte count;
        // for example, last index 34 gives length 35. Writing more bytes than the array was
        // declared with throws ArrayIndexOutOfBoundsException here in the constructor, so the
        // declared size and the table must change together.
        int i;
        i = 0;

        sf_OpenForDownload[i] = (byte) 0;           // TRH Data ID byte reserved
        // This byte must equal the whole frame length: 0x23 is 35, the size of this array. If a
        // byte is added or removed, this value has to change with it.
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
        // 0x29 is 41, the whole frame length. That is the 35 bytes of sf_OpenForDownload plus the
        // 6 FILE_SIZE bytes at indexes 26 to 31.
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
        // The FILE_SIZE parameter occupies these 6 bytes, indexes 26 to 31. It is the only part
        // that sf_OpenForDownload lacks.
        sf_OpenForDownloadWithSize[++i] = (byte) 0x08;      // parameter header type
        sf_OpenForDownloadWithSize[++i] = (byte) 0x06;      // parameter header length
        sf_OpenForDownloadWithSize[++i] = (byte) 0x27;      // parameter-id FILE_SIZE
        sf_OpenForDownloadWithSize[++i] = (byte) 0x04;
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

        // Differs from sf_OpenForDownload only at index 14 (0x01 instead of 0x00) and at indexes
        // 17 and 18 (0x00, 0x00 instead of 0x11, 0x01). The length byte and total size of 35 are
        // the same.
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

        // Same differences from sf_OpenForDownloadWithSize as sf_OpenForUpload has from
        // sf_OpenForDownload. Its total of 41 bytes and its length byte 0x29 are unchanged.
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

        // Identical to sf_OpenForDownload except the last four bytes, indexes 31 to 34. Those
        // bytes must stay four long, or the 0x23 length byte would no longer match.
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
        sf_OpenForMessage[++i] = (byte) 0x4D;
        sf_OpenForMessage[++i] = (byte) 0x53;
        sf_OpenForMessage[++i] = (byte) 0x47;
        sf_OpenForMessage[++i] = (byte) 0x20;
        lengthOpenForMessage = ++i;

        i = 0;
        sf_SetCursor[i] = (byte) 0;     // TRH Data ID byte reserved
        // 0x0F is 15, the full length of sf_SetCursor.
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
        // 0x09 is 9, the full length of sf_AndGet.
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
        // 0x0A is 10, the full length of sf_InsertRequest.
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
        // Unlike the sf_ request tables, this one has no length byte at index 1. Indexes 8 and 9
        // hold the record length field.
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
        // 0x05 is 5, the full length of sf_CloseRequest.
        sf_CloseRequest[++i] = (byte) 0x05; // TRH length
        sf_CloseRequest[++i] = (byte) 0xD0; //header ID
        sf_CloseRequest[++i] = (byte) 0x41;
        // The other file-handle bytes in these sf_ tables are 0x11. This one is 0x12.
        sf_CloseRequest[++i] = (byte) 0x12; // file handle (0x12 = upload; 0x11 = download)
        lengthCloseRequest = ++i;

        i = 0;
        // Three bytes in total, ending in the same 0xFF, 0xEF pair as rb_eodFlag.
        rb_Clear[i] = (byte) 0x6D;      // AID ENTER
        rb_Clear[++i] = (byte) 0xFF;    // cursor address
        rb_Clear[++i] = (byte) 0xEF;
        lengthClear = ++i;

        i = 0;
        rb_OpenAcknowledgement[i] = (byte) 0x88;    // SOH
        rb_OpenAcknowledgement[++i] = (byte) 0;
        // The PSH length counts from the 0xD0 at index 3 to the end. Indexes 3 to 7 give 5.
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
        // 0x0B is 11, the bytes from index 3 through index 13. The four record number bytes are
        // included in this count, so the value stays fixed whatever record number is written at
        // dataAckRecordNumberOffset.
        rb_DataAcknowledgement[++i] = (byte) 0x0B;  // PSH length
        rb_DataAcknowledgement[++i] = (byte) 0xD0;  // header ID
        rb_DataAcknowledgement[++i] = (byte) 0x47;  // response ID ENTRY(insert) RECEIVED
        rb_DataAcknowledgement[++i] = (byte) 0x05;
        rb_DataAcknowledgement[++i] = (byte) 0x63;  // receiving option byte ACCEPT_AND_CONTINUE
        rb_DataAcknowledgement[++i] = (byte) 0x06;
        rb_DataAcknowledgement[++i] = (byte) 0;     // indicates record number byte 1 of EOD segment
        // Records index 8 before the next ++i, so the four record number bytes sit at indexes 8 to
        // 11. Moving this line after the following statement would point one byte too far, at 9.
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
        // These 11-byte tables have no leading 0x88 and 0 pair, so the count starts at index 2.
        // Indexes 2 to 10 give 0x09, which is 9. The other 11-byte error tables below follow the
        // same layout.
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
        // Indexes 14 and 15 are the record length field. lengthUploadDataBufferHeader is 16,
        // covering the whole header.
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
        // This two-byte pair is the same one that ends most rb_ tables and rb_Clear. No length
        // field is kept for it, so code using it has to rely on its fixed size of 2.
        rb_eodFlag[i] = (byte) 0xFF;  // indicates AID byte for end of data
        rb_eodFlag[++i] = (byte) 0xEF;// value for AID ENTER
        // rb_eodFlag length = 2 bytes

        i = 0;
        // Holds 40 bytes, with the final 0xFF, 0xEF pair at indexes 38 and 39. The bytes before it
        // are used as they stand, and lengthCmsListfile is 40.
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
        rb_GetPastEndOfFile[i] = (byte) 0x88;   // rb_PSH length = 12 bytes
        rb_GetPastEndOfFile[++i] = (byte) 0;
        // This table does have the leading 0x88 and 0 pair, so the same 0x09 counts indexes 3 to
        // 11 of a 12-byte frame.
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
        // Same 12-byte layout as rb_GetPastEndOfFile. Index 8 holds 0x47 where the other Insert
        // error tables hold their own code.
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

        // The cast throws ClassCastException if the PS data stream is not a DS3270.
        ds = (DS3270) ps.GetDS();
        // Passes this object to the data stream together with state 0.
        ds.setHostTransferState(0, this);

        // A fixed 10000-byte buffer. With receivedIndex starting at 3, 9997 bytes remain after the
        // first three.
        receivedData = new byte[10000];
        receivedIndex = 3;
        bSkipNextReceivedOne = false;
    }
}
