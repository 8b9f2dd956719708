package com.ibm.eNetwork.ECL.xfer3270;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPSNotify;
import com.ibm.eNetwork.ECL.HftpConstants;
import com.ibm.eNetwork.ECL.Xfer3270Intf;
import com.ibm.eNetwork.ECL.event.ECLXferEvent;
import com.ibm.eNetwork.ECL.event.ECLXferListener;
import com.ibm.eNetwork.ECL.tn3270.DS3270;
import com.ibm.eNetwork.ECL.xfer.XferBIDI;
import com.ibm.eNetwork.ECL.xfer.XferBase;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.File;
import java.io.IOException;

import netscape.security.PrivilegeManager;

/**
 * Drives one 3270 host file transfer as a state machine on this.state. 0 is idle, 8 sends upload
 * data, 12 receives download data, 14 follows end of file, 15 follows the close acknowledgement,
 * and 16 follows the open acknowledgement, where the host's closing message is read.
 */
public class Xfer3270 extends XferBase implements Xfer3270Intf, ECLPSNotify, HftpConstants,
        ECLConstants
{

    private boolean               bSendClear               = true;
    private boolean               bCancelRequested         = false;
    private boolean               bASCIItypeTransfer       = false;
    private DS3270                ds;
    private String                className                = this.getClass().getName();

    /**
     * Holds either the host message text or a message key such as ECL0134, depending on how the
     * transfer ended.
     */
    private String                sReasonTerminated        = "";

    /**
     * Set when the transfer ended without a success code from the host.
     */
    private boolean               bAnnunciateException     = false;

    private boolean               bDownloading             = false;
    private boolean               bUploading               = false;

    private byte                  receivedData[];
    
    private byte[]                savedUploadBuffer;
    /**
     * -1 until a size is known. It is passed as-is in upload progress events.
     */
    private long                  fileSize                 = -1;


    private int                   buffersTransferred;
    /**
     * The four record-number bytes start here, so it must be at most 10 for the 14-byte
     * acknowledgement array.
     */
    private int                   dataAckRecordNumberOffset;
    /**
     * Each upload call allocates a buffer of this size. It must be at least uploadDataSize + 1.
     */
    private int                   uploadBufferSize         = 2048;
    private int                   uploadDataSize;
    private int                   savedBufferLength;

    private long                  bytesTransferred;
    private long                  dataBytesSent;
    private long                  receivedRecordCount;
    private long                  uploadRecordNumber;

    public ECLXferListener        progressIndicator;

    private String                pE;
    private String                pL;
    private String                hostFile;
    private String                localFile;
    private File                  file;
    /**
     * Governs whether a canceled download may delete the local file.
     */
    private boolean               bLocalFilePreExisted     = false;

    private int                   lengthDownloadDataBufferHead;
    /**
     * These templates are fixed-size. The matching length fields decide how many bytes of each are
     * sent.
     */
    private byte[]                rb_OpenAcknowledgement   = new byte[8];
    private byte[]                rb_DataAcknowledgement   = new byte[14];
    private byte[]                rb_CloseAcknowledgement  = new byte[15];
    private byte[]                rb_GetPastEndOfFile      = new byte[12];
    private byte[]                rb_ErrorResponse         = new byte[12];
    private int                   lengthOpenAcknowledgement;
    private int                   lengthDataAcknowledgement;
    private int                   lengthCloseAcknowledgement;
    private int                   lengthGetPastEndOfFile;
    private int                   lengthErrorResponse;
    private boolean               option_UNICODE           = false;
    private String                pcCodePage               = "";
    private String                tempFile                 = "tmp.hod";

    private void processDownloadData()
    {
        if (bXferDebug)
        {
            Method = "processDownloadData";
            annunciate(1, "ENTRY");
        }
        boolean bTransferCompleted = false;

        // buffersTransferred is shared by upload and download, and every 100th record triggers a
        // collection.
        if (((++buffersTransferred) % 100) == 0)
        {
            annunciate(3, "Garbage collection initiated");
            System.gc();
        }

        switch (this.state)
        {
            case 12:
                // The two-byte value at offset 8, less 5, is the number of data bytes starting at
                // offset 10. For example, 2053 gives 2048 bytes.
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
                                // A held-back byte goes into slot 9, directly ahead of the new
                                // data, so the DBCS processing sees it joined to this record. That
                                // is why the start moves to 9 and the count grows by one.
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
                            // Only ASCII, non-Unicode transfers are converted, in place, before
                            // the bytes are written.
                            currentCodePage.convBuffH2P(receivedData, 10, bufferlength);
                        }

                        // Append mode writes to a different stream than a fresh download.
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
                    // The state drops to 0 but myNotify is not called on this path.
                    this.state = 0;
                    return;
                }

                // Send the data acknowledgement ...
                // bump the record number for this data acknowledgement
                receivedRecordCount++;
                long temp_count = receivedRecordCount;
                // Once a cancel is requested, each further data record is answered with the error
                // response instead of an acknowledgement.
                if (!bCancelRequested)
                {
                    // The record count goes big-endian into 4 bytes at dataAckRecordNumberOffset,
                    // and only its low 32 bits are kept. For example, 258 gives 00 00 01 02.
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
                    // The timer is started before each send to the host.
                    myTimer.startTimer();
                    doubleFoxFoxAndSend(rb_DataAcknowledgement, lengthDataAcknowledgement);
                }
                else
                {
                    annunciate(1, "Download cancel ERROR RESPONSE sent");
                    myTimer.startTimer();
                    ds.send(rb_ErrorResponse, lengthErrorResponse);
                }
            break;
            case 16:
            {
                int mlength = convertTwoByteToShort(8) - 5;
                if (bXferDebug)
                    annunciate(1, new StringBuffer().append("Message field length = ")
                            .append(mlength).toString());
                // The message record is acknowledged like a data record, with the next record
                // number. The acknowledgement itself goes out after the message has been
                // classified.
                receivedRecordCount++;
                temp_count = receivedRecordCount;

                rb_DataAcknowledgement[dataAckRecordNumberOffset + 3] = (byte) (0xff & temp_count);
                temp_count >>= 8;
                rb_DataAcknowledgement[dataAckRecordNumberOffset + 2] = (byte) (0xff & temp_count);
                temp_count >>= 8;
                rb_DataAcknowledgement[dataAckRecordNumberOffset + 1] = (byte) (0xff & temp_count);
                temp_count >>= 8;
                rb_DataAcknowledgement[dataAckRecordNumberOffset] = (byte) (0xff & temp_count);

                // Each byte is mapped one-to-one to a char in the range 0..255, with no code-page
                // conversion. The RANSnn and INW0001I searches below match raw byte values.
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
                sReasonTerminated = receivedMsg;

                // indexOf(...) > 0 only matches a code after the first character; a message that
                // begins with the code is not recognized here. The non-short-circuit | runs all
                // three searches, with the same result as ||.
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
                    // The host transfer state is cleared on every terminating path, success or
                    // failure.
                    ds.setHostTransferState(0);
                }
                else
                {
                    // This "canceled" check runs before the RANSnn checks, so a canceled message
                    // that also carries one of those codes takes this branch.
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

                        // During an upload, a cancel message holding both "RANS28" and "NEW " is
                        // reported as ECL0253. Any other cancel text is passed on with every '$'
                        // turned into '.'.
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

                        // A partial download is removed only if the local file did not exist
                        // before the transfer, so a pre-existing file is never deleted here.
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
                            // Each RANSnn branch logs a message key and stores it as the
                            // termination reason.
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
                                                        sReasonTerminated = "ECL0134";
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
                                                                    // Any text not matched above still ends the
                                                                    // transfer, reported as ECL0126. Every message
                                                                    // record in state 16 therefore ends the transfer,
                                                                    // and only the success codes leave
                                                                    // bAnnunciateException false.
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
                // Sent after classification, so the acknowledgement also goes out for terminating
                // messages.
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
            // The state is reset before myNotify so that woken waiters see the transfer as idle.
            state = 0;
            myNotify();
        }

        if (bXferDebug)
        {
            annunciate(1, "EXIT");
        }
    }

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

                // The error response is sent instead of data. bCancelRequested stays set, so every
                // later call in state 8 repeats this.
                if (bCancelRequested)
                {
                    myTimer.startTimer();
                    ds.send(rb_ErrorResponse, lengthErrorResponse);
                    annunciate(1, "Upload cancel sent to host");
                    return;
                }

                // A fresh buffer is built for every record. The 17-byte header has placeholders at
                // 1-2 (length), 8-11 (record number) and 15-16 (data length), filled in after the
                // read.
                byte[] buffer = new byte[uploadBufferSize]; // this buffer
                // will be filled
                // send to host
                int idx = 0;
                buffer[idx] = (byte) 0x88;
                idx++; // buffer[0]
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
                // The header bytes count against uploadDataSize, so each record carries at most
                // uploadDataSize - 17 data bytes.
                int maxDataBytes = uploadDataSize - readStart;

                int hasRead = 0;
                try
                {
                    // Data starts at offset 18, one past readStart, so offset 17 is sent as zero.
                    // The buffer must therefore hold 18 + maxDataBytes, that is uploadDataSize + 1
                    // bytes, or the read can overrun it.
                    idx = readStart + 1;
                    if (currentCodePage.IsDBCSsession() && bASCIItypeTransfer && !option_UNICODE)
                    {
                        // The DBCS path asks for 4 bytes fewer than the plain read.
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
                        // Progress counts bytes read from the local file, before any host
                        // code-page conversion.
                        bytesTransferred = dataBytesSent;
                        progressIndicator.XferNotifyEvent(new ECLXferEvent(this, bytesTransferred,
                                fileSize, localFile, hostFile, false));
                        // Conversion runs only for ASCII transfers in non-Unicode mode, after
                        // progress has been reported.
                        if ((currentCodePage != null) && (bASCIItypeTransfer) && !option_UNICODE)
                        {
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
                    // The waiter is woken because the upload cannot continue after a local read
                    // failure.
                    this.state = 0;
                    myNotify();
                    return;
                }
                if (bXferDebug)
                {
                    annunciate(3, "Finished reading from the input stream (maxDataBytes)");
                }

                // A zero or -1 read means end of file. The get-past-end-of-file response is sent
                // and the state ends at 14, which processCloseRequest accepts.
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
                    // The state set just before is overwritten once this response is sent.
                    ds.send(rb_GetPastEndOfFile, lengthGetPastEndOfFile);
                    state = 14;
                    return;
                }
                else
                {
                    // Length fields are filled only after the read, because they depend on
                    // hasRead. With hasRead = 1000 the length field is 1017 (bytes 03 F9), the
                    // data length field is 1006 (bytes 03 EE) and 1018 bytes are sent. The length
                    // counts every byte after offset 0.
                    long str_len = readStart + hasRead;
                    buffer[lengthPos + 1] = (byte) (0xFF & str_len);
                    str_len >>= 8;
                    buffer[lengthPos] = (byte) (0xFF & str_len);
                    str_len = readStart + hasRead - 11;
                    buffer[dataLengthPos + 1] = (byte) (0xFF & str_len);
                    str_len >>= 8;
                    buffer[dataLengthPos] = (byte) (0xFF & str_len);
                    long record_num = uploadRecordNumber;
                    // The current upload record number goes big-endian into offsets 8 to 11, and
                    // only its low 32 bits are kept. The counter is bumped only after the send, so
                    // the first record carries the starting value.
                    for (idx = recordNumPos + 3; idx >= recordNumPos; idx--)
                    {
                        buffer[idx] = (byte) (0xFF & record_num);
                        record_num >>= 8;
                    }
                    myTimer.startTimer();
                    // Data records are sent through doubleFoxFoxAndSend, while fixed responses use
                    // ds.send directly.
                    doubleFoxFoxAndSend(buffer, readStart + hasRead + 1);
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

            // The cancel flag is cleared only here, after the error response for a cancel that
            // arrives at end of file.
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
        ds.send(savedUploadBuffer, savedBufferLength);
    }

    private void processCloseRequest()
    {
        if (bXferDebug)
        {
            Method = "processCloseRequest";
            annunciate(1, "ENTRY");
        }
        // A close in upload states (8, 14) or the download state (12) is acknowledged and moves to
        // 15. In any other state it is ignored without being reported.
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
        // The state always moves to 16 and the open acknowledgement is always sent, even after an
        // unexpected state has been reported. Message records are handled in state 16.
        this.state = 16;
        myTimer.startTimer();
        ds.send(rb_OpenAcknowledgement, lengthOpenAcknowledgement);
        if (bXferDebug)
        {
            annunciate(1, "EXIT");
        }
    }

    private int doBIDIExpand() throws IOException
    {                          
        return XferBIDI.Expand(localFile, pcCodePage);

    }

    private void doBIDIsaveLocalFile() throws IOException
    {
        XferBIDI.saveLocalFile(localFile, tempFile);
    }

    private int doBIDICompress() throws IOException
    {
        return XferBIDI.Compress(localFile, pcCodePage);
    }

    public void setClear(boolean bS)
    {
        bSendClear = bS;
    }

    private void deleteLocalFile()
    {
        // Nothing is done unless the download stream exists. The stream is closed before the
        // delete, and a null file stops after the close.
        if (fout != null)
        {
            try
            {
                fout.close();
                if (file == null)
                {
                    return;
                }

                // Both the Netscape and Microsoft privilege calls are made before the delete. Any
                // exception is swallowed, and the result of delete is ignored, so the file may
                // remain.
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

    private String prepareHostFile(String hostFile)
    {
        // The name is adjusted by the session's current code page.
        int ccsid = theSession.GetCodePage();
        // For these three code pages the host name is upper-cased with the default locale. Every
        // other code page keeps the name as given.
        if ((ccsid == 930) || (ccsid == 1390) || (ccsid == 803))
        {
            return hostFile.toUpperCase();
        }
        return hostFile;
    }

}
