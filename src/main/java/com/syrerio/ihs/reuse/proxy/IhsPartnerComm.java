/*
 * Runs one partner connection over a socket. The constructor opens object streams on the socket
 * and passes this object to them; it implements IhsIStreamDataFormatter through sendStreamData and
 * readStreamData. Those two methods split a serialized payload into segments of at most
 * MAX_SEGMENT_SIZE bytes on the way out and reassemble them into buffer_ on the way in. run()
 * loops reading messages from inStream_ and hands them to the partner proxy, while sendMessage
 * writes through outStream_. A daemon IhsCommTimer calls updateTransferRate about once a second,
 * which passes the byte counters to the listener and resets them; this object's lock guards those
 * counters.
 */
package com.syrerio.ihs.reuse.proxy;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsJavaNet;
import com.syrerio.ihs.reuse.ras.IhsPerfTimer;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.Key;

/**
 * Extends Thread so that run() is the reading loop; the constructor starts only the timer thread,
 * so starting this thread is left to the caller.
 */
public class IhsPartnerComm extends Thread implements IhsIStreamDataFormatter {
    private static final String COPYRIGHT = "Licensed Materials-Property Acme Software\n" + "5697-GEM\n"
            + "(c)Acme Software 1997,2001\n" + "All rights reserved";

    private static final String CLASS_NAME = "IhsPartnerComm";

    private static final String RASctor = CLASS_NAME + ":" + "IhsPartnerComm";

    private static final String RASdisconnect = CLASS_NAME + ":" + "disconnect";

    private static final String RASrun = CLASS_NAME + ":" + "run";

    private static final String RASsendMessage = CLASS_NAME + ":" + "sendMessage";

    private static final String RASsendStreamData = CLASS_NAME + ":" + "sendStreamData";

    private static final String RASreadHeader = CLASS_NAME + ":" + "readHeader";

    private static final String RASreadStreamData = CLASS_NAME + ":" + "readStreamData";

    private static final String RASupdateTransferRate = CLASS_NAME + ":" + "updateTransferRate";

    /**
     * Set by setDisconnect; once true, run() stops after it dispatches the next IhsHeartBeatResp.
     */
    private boolean endFlag_;

    /**
     * Receives dispatched messages and lostPartner reports; disconnect sets it to null.
     */
    private IhsPartnerProxy aPartnerProxy_;

    private IhsObjInputStream inStream_;

    private IhsObjOutputStream outStream_;

    private String hostName_;

    // the user signed on over this connection (on the server's side)
    private String userName_;

    private Socket aSocket_;

    /**
     * Reassembly buffer reused across packets and grown only when a packet exceeds currentSize_;
     * readStreamData returns this same array, so the next packet overwrites it.
     */
    private byte[] buffer_;

    /**
     * Tracks the length of buffer_, 0 until the first allocation.
     */
    private long currentSize_;

    // GCS header information
    private static int MAX_SEGMENT_SIZE = 0x7800; // Maximum segment size

    // Various Instruction Codes for GCS
    private static byte OIC = 0x03, FIC = 0x02, LIC = 0x01, MIC = 0x00,
            PARTNER_NOT_FOUND = 0x02;

    /**
     * Bytes received since the last updateTransferRate, headers included; changed only under
     * synchronized(this).
     */
    private int dataReceived_;

    /**
     * Bytes sent since the last updateTransferRate, headers included; changed only under
     * synchronized(this).
     */
    private int dataSent_;

    private int recRate_[];

    private int sndRate_[];

    private int currentSample_;

    private IhsCommTimer commTimer_;

    /**
     * When null, updateTransferRate computes its samples but passes them to nobody.
     */
    private IhsICommListener aCommListener_;

    /**
     * Lower bound for the size buffer_ grows to; 0 means it grows exactly to the packet length.
     */
    private int suggestedBufferSize_;

    /**
     * 84 bytes per segment header: a 4-byte unencrypted prefix followed by an 80-byte encrypted
     * part.
     */
    private static int GCS_HDR_SIZE = 84;

    /**
     * 80 bytes, a whole number of 8-byte blocks, so the encrypted part has no leftover tail.
     */
    private static int ENC_GCS_HDR_SIZE = GCS_HDR_SIZE - 4;

    private IhsObjOutputStream.Helper helper_ = new IhsObjOutputStream.Helper();

    /**
     * Both keys start as PROJECT_KEY, and nothing in this class changes them.
     */
    private Key desInKey_ = IhsObjOutputStream.Helper.PROJECT_KEY;

    private Key desOutKey_ = IhsObjOutputStream.Helper.PROJECT_KEY;

    // The two 8-byte constants of the GCS header
    private static final byte[] GCS_HDR_ID1 = { 'I', 'H', 'S', 'G', 'C', 'S', '0', '1' };

    private static final byte[] GCS_HDR_ID2 = { 'I', 'H', 'S', 'G', 'C', 'S', '0', '2' };

    /**
     * Opens the streams but does not start the reading thread; an IOException while opening them
     * becomes IhsCouldNotConnectEx carrying whatever host name was set by then.
     */
    public IhsPartnerComm(IhsPartnerProxy aPartnerProxy, Socket aSocket)
            throws IhsCouldNotConnectEx {
        final boolean USE_METHOD_ENTER_EXIT = IhsRAS.traceOn(32, 16);
        final long traceStart = USE_METHOD_ENTER_EXIT ? IhsRAS.methodEntry(RASctor,
                aSocket.toString()) : 0L;

        endFlag_ = false;

        aSocket_ = null;

        buffer_ = null;

        aPartnerProxy_ = null;

        outStream_ = null;

        inStream_ = null;

        hostName_ = null;

        dataReceived_ = 0;

        dataSent_ = 0;

        recRate_ = null;

        sndRate_ = null;

        currentSample_ = 0;

        commTimer_ = null;

        aCommListener_ = null;

        suggestedBufferSize_ = 0;

        currentSize_ = 0;

        setPriority(Thread.MAX_PRIORITY);

        setName("Ihs Server Read Socket Thread");

        try {
            // The timer receives this object both as owner and as the connection whose rates it
            // samples, and it starts before any stream is opened.
            commTimer_ = new IhsCommTimer(this, this);
            commTimer_.start();

            // For a locally handled proxy only the host name and proxy are kept; aSocket_,
            // inStream_ and outStream_ stay null.
            if (aPartnerProxy.handleLocally) {
                hostName_ = IhsJavaNet.getLocalHost();
                aPartnerProxy_ = aPartnerProxy;
            } else {
                hostName_ = IhsJavaNet.convertAddressToString(aSocket
                        .getInetAddress().getAddress());
                // A client proxy creates its input stream first and the other side creates its
                // output stream first, so the two ends of a connection use mirrored orders.
                if (aPartnerProxy.isProxyAClient()) {
                    inStream_ = new IhsObjInputStream(
                            aSocket.getInputStream(), this);
                    outStream_ = new IhsObjOutputStream(aSocket
                            .getOutputStream(), this);
                } else {
                    outStream_ = new IhsObjOutputStream(aSocket
                            .getOutputStream(), this);
                    inStream_ = new IhsObjInputStream(
                            aSocket.getInputStream(), this);
                }
                aPartnerProxy_ = aPartnerProxy;
                aSocket_ = aSocket;
            }
        } catch (java.io.IOException e) {
            throw new IhsCouldNotConnectEx(hostName_);
        }

        if (USE_METHOD_ENTER_EXIT) {
            IhsRAS.methodExit(RASctor, traceStart);
        }
    }

    /**
     * Closes output, then input, then the socket. The fields are cleared and the timer destroyed
     * only if every close succeeds; an IOException skips straight to the error log.
     */
    public void disconnect() {
        final boolean USE_METHOD_ENTER_EXIT = IhsRAS.traceOn(32, 2);
        final long traceStart = USE_METHOD_ENTER_EXIT ? IhsRAS.methodEntry(RASdisconnect) : 0L;

        try {
            if (outStream_ != null) {
                outStream_.close();
            }
            if (inStream_ != null) {
                inStream_.close();
            }
            if (aSocket_ != null) {
                aSocket_.close();
            }

            aSocket_ = null;
            inStream_ = null;
            outStream_ = null;
            aPartnerProxy_ = null;
            hostName_ = null;
            buffer_ = null;

            // destroy wakes the timer at once, so its thread exits without waiting out the rest of
            // its one-second sleep.
            if (commTimer_ != null) {
                commTimer_.destroy();
                commTimer_ = null;
            }
        } catch (java.io.IOException e) {
            IhsRAS.error(
                    RASdisconnect,
                    "Could not disconnect with " + e.toString());
        }

        if (USE_METHOD_ENTER_EXIT) {
            IhsRAS.methodExit(RASdisconnect, traceStart);
        }
    }

    public String getUserName() {
        return userName_;
    }

    public void setUserName(String userName) {
        userName_ = userName;
    }

    public String getHostName() {
        return hostName_;
    }

    /**
     * Reads and decrypts one segment header, writes the segment length into segmentSize[0], and
     * returns false only for first or middle segments. The caller passes the same initCipher on to
     * decrypt the segment body.
     */
    public boolean readHeader(java.io.DataInputStream dataIn,
            int segmentSize[], byte[] initCipher) throws java.io.IOException {

        final boolean USE_METHOD = IhsRAS.traceOn(32, 32);
        final boolean USE_METHOD_ENTER_EXIT = IhsRAS.traceOn(32, 2);

        final long traceStart = USE_METHOD_ENTER_EXIT ? IhsRAS.methodEntry(RASreadHeader) : 0L;
        int bytesRead = 0;
        boolean lastSegFlag = true;
        byte[] intHdr = new byte[GCS_HDR_SIZE];
        int segSize = 0;
        int iByte = 0;

        do {
            // read may return fewer bytes than asked, so the loop keeps reading until all 84 bytes
            // are in.
            bytesRead = dataIn.read(intHdr, iByte, GCS_HDR_SIZE - iByte);
            if (bytesRead == -1) {
                // run() reports the lost partner when this reaches it
                throw new java.io.IOException(IhsNLSText.getNLSText("ServerDown"));
            }
            iByte = iByte + bytesRead;
        } while (iByte != GCS_HDR_SIZE);

        // Decrypt the header behind the 4-byte unencrypted prefix
        helper_.processBlocks(false, desInKey_, initCipher, intHdr, 4,
                ENC_GCS_HDR_SIZE, intHdr, 4);

        // Byte 33 is the second byte of the short that sendStreamData writes as 0 after
        // GCS_HDR_ID2. When it equals PARTNER_NOT_FOUND, the proxy is told the partner is lost,
        // but the header is still parsed and returned.
        if (intHdr[33] == PARTNER_NOT_FOUND) {
            final IhsErrorSendingToPartnerEx e = new IhsErrorSendingToPartnerEx(
                    hostName_,
                    "Message could not be delivered "
                            + " to partner");
            aPartnerProxy_.lostPartner(this, e);
        }

        // First and middle segments are followed by more segments
        if ((intHdr[70] == FIC) || (intHdr[70] == MIC)) {
            lastSegFlag = false;
        }

        // Big-endian int in the last 4 header bytes, matching writeInt(length) in sendStreamData;
        // for example, bytes 00 00 78 00 give 30720.
        segSize = (intHdr[(ENC_GCS_HDR_SIZE + 3)] & 0xff)
                | ((intHdr[(ENC_GCS_HDR_SIZE + 2)] & 0xff) << 8)
                | ((intHdr[(ENC_GCS_HDR_SIZE + 1)] & 0xff) << 16)
                | ((intHdr[(ENC_GCS_HDR_SIZE)] & 0xff) << 24);
        // A segment and its header fit the 2-byte size in front of them
        if (segSize < 0 || segSize > 0xffff - GCS_HDR_SIZE) {
            // run() reports the lost partner when this reaches it
            throw new java.io.IOException("Bad segment length " + segSize);
        }
        segmentSize[0] = (int) segSize;

        if (USE_METHOD) {
            IhsRAS.trace(RASreadHeader, IhsRAS.toString(lastSegFlag));
        }

        if (USE_METHOD_ENTER_EXIT) {
            IhsRAS.methodExit(RASreadHeader, traceStart);
        }
        return lastSegFlag;
    }

    /**
     * Reads header and body pairs, appending each body at offset totalLen in buffer_, until a
     * header marks the last segment. Only the first totalLen bytes of the returned array belong to
     * the packet, because buffer_ may be longer.
     */
    public byte[] readStreamData(java.io.DataInputStream dataIn)
            throws java.io.IOException {
        final boolean USE_METHOD = IhsRAS.traceOn(32, 32);
        final boolean USE_METHOD_ENTER_EXIT = IhsRAS.traceOn(32, 2);

        final long traceStart = USE_METHOD_ENTER_EXIT ? IhsRAS.methodEntry(RASreadStreamData) : 0L;

        // Read a header from the input stream
        boolean lastSeg = false;
        int bytesRead1;

        // One-element array used by readHeader to return the segment length.
        final int segs[] = new int[1];

        // Zero-filled once per packet and shared by every header and body of that packet.
        byte[] initCipher = new byte[8];
        int bufferOffset = 0;
        int totalLen = 0;

        while (!lastSeg) {
            lastSeg = readHeader(dataIn, segs, initCipher);
            synchronized (this) {
                dataReceived_ += GCS_HDR_SIZE;
            }
            // Timing starts only on the first segment and ends after the last one.
            if (IhsRAS.getPerformActive() && totalLen == 0) {
                IhsPerfTimer.getTimer().startTiming(0,
                        "PartnerComm:reading packet");
            }

            bytesRead1 = segs[0];
            // This segment's body starts where the previous segments ended.
            bufferOffset = totalLen;
            totalLen += bytesRead1;

            if (USE_METHOD) {
                IhsRAS.trace(RASreadStreamData, "segmentSize="
                        + bytesRead1);
            }

            // Example: buffer_ holds 30720 bytes and a second segment of 1000 arrives; totalLen is
            // 31720, so a buffer of max(suggestedBufferSize_, 31720) is allocated and the first
            // 30720 bytes are copied over.
            if (currentSize_ < totalLen) {

                int newSize = totalLen;
                if (suggestedBufferSize_ > totalLen) {
                    newSize = suggestedBufferSize_;
                }
                if (USE_METHOD) {
                    IhsRAS.trace(RASreadStreamData,
                            "Increasing buffer size to " + newSize);
                }

                byte[] tmp = new byte[newSize];
                currentSize_ = newSize;
                // must get current data before reassigning
                if (totalLen != bytesRead1) {
                    System.arraycopy(buffer_, 0, tmp, 0, bufferOffset);
                }

                buffer_ = tmp;
            }

            bytesRead1 = dataIn.read(buffer_, bufferOffset, bytesRead1);

            synchronized (this) {
                dataReceived_ += bytesRead1 + 4;

            }

            if (bytesRead1 == -1) {
                // run() reports the lost partner when this reaches it
                throw new java.io.IOException(IhsNLSText.getNLSText("ServerDown"));
            }

            // Look for sufficient data based on set length
            else {
                // Inner loop to make sure we actually read all data requested
                // (we often only get a single packet with only a portion of
                // the data)
                int inner_total_bytes_read = bytesRead1;

                // Keeps reading until the body has exactly segs[0] bytes, each read aimed just
                // past the bytes already held.
                while (inner_total_bytes_read != segs[0]) {
                    if (USE_METHOD) {
                        IhsRAS.trace("IhsObjInputStream:" + "readObject",
                                "Continuing reading after" + "   bytes "
                                        + inner_total_bytes_read);
                    }
                    bytesRead1 = dataIn.read(buffer_, bufferOffset
                            + inner_total_bytes_read, segs[0]
                            - inner_total_bytes_read);
                    synchronized (this) {
                        dataReceived_ += bytesRead1;
                        // actual data
                    }

                    if (bytesRead1 == -1) {
                        // run() reports the lost partner when this reaches it
                        throw new java.io.IOException(IhsNLSText.getNLSText("ServerDown"));
                    }

                    // Add the bytes read to the count read for this segment
                    inner_total_bytes_read += bytesRead1;

                } // end of inner while loop for single segment of packet

            }

            // only whole 8-byte blocks are decrypted
            segs[0] = segs[0] - segs[0] % 8;
            // Decrypts the segment in place. For example, 30725 bytes give 30720 decrypted bytes,
            // and the last 5 stay as received, matching sendStreamData, which leaves the same tail
            // unencrypted.
            helper_.processBlocks(false, desInKey_, initCipher, buffer_,
                    bufferOffset, segs[0], buffer_, bufferOffset);
        } // end of check for last segment

        if (IhsRAS.getPerformActive()) {
            IhsPerfTimer.getTimer().endTiming(0, ",length=" + totalLen);
        }
        if (USE_METHOD) {
            IhsRAS.dump(RASreadStreamData, "packet", totalLen, buffer_);
        }
        if (USE_METHOD_ENTER_EXIT) {
            IhsRAS.methodExit(RASreadStreamData, traceStart);
        }
        return buffer_;
    }

    /**
     * Runs until a read fails, a null message arrives, or the heartbeat response that follows
     * setDisconnect is dispatched; every failure path reports lostPartner once and then ends the
     * loop.
     */
    public void run() {
        final boolean USE_METHOD_ENTER_EXIT = IhsRAS.traceOn(32, 2);
        final long traceStart = USE_METHOD_ENTER_EXIT ? IhsRAS.methodEntry(RASrun) : 0L;

        // init variables
        IhsAMessage aMessage = null;

        for (;;) {
            try {
                // Blocks until inStream_ yields the next object.
                aMessage = (IhsAMessage) inStream_.readObject();
            } catch (java.io.IOException e) {

                aPartnerProxy_.lostPartner(this, e);
                break;
            } catch (IhsCouldNotDeserializeEx e) {

                aPartnerProxy_.lostPartner(this, e);
                break;
            }

            // got valid message
            if (aMessage != null) {
                if (IhsRAS.traceOn(32, 32)) {
                    String text = aMessage.toString();
                    IhsRAS.trace(RASrun + " received", text);
                }

                // Only requests are stamped with the source host and this connection, so their
                // handler knows which link they came from; unknown message types are dropped.
                switch (aMessage.getMessageType()) {
                case 1: // request
                    aMessage.setSourceHostName(hostName_);
                    aMessage.setSourceComm(this);
                    aPartnerProxy_.handleRequest((IhsARequest) aMessage);
                    break;

                case 2: // response
                    aPartnerProxy_.handleResponse((IhsAResponse) aMessage);
                    break;

                case 3: // notification
                    aPartnerProxy_.handleNotify((IhsANotification) aMessage);
                    break;

                default:
                    break;
                }
                // disconnect ends the session with one last heartbeat: stop once its answer is in
                if (endFlag_ && (aMessage instanceof IhsHeartBeatResp)) {
                    break;
                }
            } else {
                // A null message is reported as a lost connection, just like a read failure.
                System.out.println("aMessage is  null");
                aPartnerProxy_.lostPartner(this, new java.io.IOException(
                        IhsNLSText.getNLSText("ServerDown")));
                break;
            }

        }
        if (USE_METHOD_ENTER_EXIT) {
            IhsRAS.methodExit(RASrun, traceStart);
        }
    }

    /**
     * Synchronized so that messages from different threads are written one after another;
     * sendStreamData re-enters the same lock when it updates dataSent_.
     */
    synchronized public void sendMessage(IhsAMessage aMessage)
            throws IhsErrorSendingToPartnerEx {
        final boolean USE_METHOD_ENTER_EXIT = IhsRAS.traceOn(32, 2);
        final long traceStart = USE_METHOD_ENTER_EXIT ? IhsRAS.methodEntry(RASsendMessage,
                IhsRAS.toString(aMessage)) : 0L;

        String text = null;

        try {
            if (IhsRAS.traceOn(32, 32)) {
                text = aMessage.toString();
                IhsRAS.trace(RASsendMessage + " sending", text);
            }
            outStream_.reset();

            outStream_.writeObject(aMessage);

        } catch (java.io.IOException e) {
            // Both failure kinds are printed with a stack trace and rethrown as
            // IhsErrorSendingToPartnerEx naming the host.
            System.out.println("Exception:  " + e.toString());
            Thread.currentThread().dumpStack();
            throw new IhsErrorSendingToPartnerEx(hostName_, e.toString());

        } catch (IhsCouldNotSerializeEx e) {
            System.out.println("Exception:  " + e.toString());
            Thread.currentThread().dumpStack();
            throw new IhsErrorSendingToPartnerEx(hostName_, e.toString());
        }
        if (USE_METHOD_ENTER_EXIT) {
            IhsRAS.methodExit(RASsendMessage, traceStart);
        }
    }

    /**
     * Writes the contents of baos as one or more segments. Each segment is a 4-byte prefix, an
     * 80-byte encrypted header and the body, whose whole 8-byte blocks are encrypted in place in
     * data. An empty baos writes nothing.
     */
    public void sendStreamData(IhsISerializable serializable,
            java.io.DataOutputStream dataOut, IhsByteArrayOutputStream baos)
            throws java.io.IOException {
        final boolean USE_METHOD_ENTER_EXIT = IhsRAS.traceOn(32, 2);

        final long traceStart = USE_METHOD_ENTER_EXIT ? IhsRAS.methodEntry(RASsendStreamData) : 0L;

        int iByte = 0;
        int length;

        int bytesToWrite;

        int dataHdrSize = 8;

        byte code;

        ByteArrayOutputStream gcsHdrArrayOs; // byte array for GCS header
        DataOutputStream gcsHdrOs; // used to write GCS header into

        short send_format = 0x1040;
        int out_buff_length = baos.size();
        int offset = 0;

        byte[] data = baos.toByteArray();

        // Example with 70000 bytes: FIC with 30720, MIC with 30720, then LIC with the remaining
        // 8560. Exactly 30720 bytes go out as a single OIC segment.
        while (iByte != out_buff_length) {
            // check length of stream data
            if ((iByte == 0) & (out_buff_length <= (MAX_SEGMENT_SIZE))) {
                length = out_buff_length;
                code = OIC;
            } else if ((iByte == 0) && (out_buff_length > (MAX_SEGMENT_SIZE))) {
                length = MAX_SEGMENT_SIZE;
                code = FIC;
            } else if ((out_buff_length - offset) > MAX_SEGMENT_SIZE) {
                length = MAX_SEGMENT_SIZE;
                code = MIC;
            } else {
                length = out_buff_length - offset;
                code = LIC;
            }

            // The prefix size counts the body plus the full 84-byte header; the largest value,
            // 30804, fits the short.
            dataHdrSize = length + 84;

            // Unencrypted 4-byte prefix: total size and send format
            dataOut.writeShort(dataHdrSize);
            dataOut.writeShort(send_format);

            /* Write subset of GCS protocol, encrypted as a whole below */
            gcsHdrArrayOs = new ByteArrayOutputStream(GCS_HDR_SIZE);
            gcsHdrOs = new DataOutputStream(gcsHdrArrayOs);

            gcsHdrOs.writeShort(0x003c); // header length
            gcsHdrOs.writeShort(0x0001); // protocol version

            gcsHdrOs.write(GCS_HDR_ID1, 0, 8);
            gcsHdrOs.writeInt(0xffffffff);

            // Local IP address
            if (IhsPartnerProxy.runningInBrowser) {
                // Inside a browser the local address comes from IhsJavaNet rather than
                // InetAddress.getLocalHost.
                gcsHdrOs.write(IhsJavaNet.getLocalHostAddress(), 0, 4);
            } else {
                gcsHdrOs.write(InetAddress.getLocalHost().getAddress(),
                        0, 4);
            }

            gcsHdrOs.write(GCS_HDR_ID2, 0, 8);

            gcsHdrOs.writeShort(0);

            gcsHdrOs.writeInt(0xffffffff);

            // Remote IP address
            gcsHdrOs.write(aSocket_.getInetAddress().getAddress(), 0, 4);

            // Zero padding that puts the next field at offset 60 of the 80-byte header.
            gcsHdrOs.write(new byte[22], 0, 22);

            gcsHdrOs.writeShort(16);

            gcsHdrOs.writeShort(0x0803);
            // Correlator of a response, else 1
            if (serializable instanceof IhsAResponse) {
                gcsHdrOs.writeShort(((IhsAResponse) serializable)
                        .getCorrelator());
            } else {
                gcsHdrOs.writeShort(0x0001);
            }

            // the next byte is one of:  OIC, FIC, LIC or MIC
            gcsHdrOs.writeByte(code);

            gcsHdrOs.writeByte((byte) 0x00);

            gcsHdrOs.writeInt(IhsAMessage.getClientId());

            gcsHdrOs.writeShort(0);

            // Class id of the message, else 0xffff
            if (serializable instanceof IhsAMessage) {
                gcsHdrOs.writeShort(((IhsAMessage) serializable).getClassId());
            } else {
                gcsHdrOs.writeShort((short) 0xffff);
            }

            // Data length of this segment
            gcsHdrOs.writeInt(length);

            // The header is exactly 80 bytes. The code byte sits at offset 66 and the length at 76
            // to 79, which readHeader finds at 70 and 80 after the prefix.
            byte[] myGCShdr = gcsHdrArrayOs.toByteArray();
            // A fresh zero initCipher for each segment, used for its header and then its body.
            byte[] initCipher = new byte[8];
            helper_.processBlocks(true, desOutKey_, initCipher, myGCShdr, 0,
                    ENC_GCS_HDR_SIZE, myGCShdr, 0);

            dataOut.write(myGCShdr, 0, ENC_GCS_HDR_SIZE);
            synchronized (this) {
                // Counts all 84 header bytes: the 4 prefix bytes and the 80 encrypted ones.
                dataSent_ += GCS_HDR_SIZE;
            }

            if (IhsRAS.traceOn(32, 32)) {
                IhsRAS.dump(RASsendStreamData, "segment", length, offset, data);
            }

            // only whole 8-byte blocks are encrypted, the rest is sent as is
            bytesToWrite = length - (length % 8);
            helper_.processBlocks(true, desOutKey_, initCipher, data, offset,
                    bytesToWrite, data, offset);

            dataOut.write(data, offset, length);

            // iByte and offset advance together, so the loop ends when the whole buffer has been
            // sent.
            iByte += length;
            offset += length;
            synchronized (this) {
                dataSent_ += length;
            }
        }

        if (USE_METHOD_ENTER_EXIT) {
            IhsRAS.methodExit(RASsendStreamData, traceStart);
        }

    }

    /**
     * Takes effect the next time readStreamData has to grow buffer_.
     */
    public void setBufferSize(int size) {
        suggestedBufferSize_ = size;
    }

    public void setCommListener(IhsICommListener aCommListener) {
        aCommListener_ = aCommListener;
    }

    /**
     * Only raises the flag; run() keeps reading until the heartbeat response arrives.
     */
    public void setDisconnect() {
        endFlag_ = true;
    }

    public String toString() {
        return ("IhsPartnerComm for " + hostName_) + IhsRAS.toString(aSocket_);
    }

    /**
     * Takes a snapshot of both counters and resets them under the lock, so no increment made
     * between the read and the reset is lost. The listener is called outside the lock, with
     * received bytes first and sent bytes second.
     */
    public void updateTransferRate() {
        int data[] = null;

        synchronized (this) {
            data = new int[2];
            data[0] = dataSent_;
            data[1] = dataReceived_;
            dataSent_ = 0;
            dataReceived_ = 0;
        }

        if (aCommListener_ != null) {
            aCommListener_.updateTransferRate(data[1], data[0]);
        }
    }

    /**
     * Daemon thread that samples transfer rates about once a second until destroy is called.
     */
    static class IhsCommTimer extends Thread {
        private IhsPartnerComm aPC_;

        private final IhsPartnerComm owner;

        private volatile boolean bKeepLooping_;

        public IhsCommTimer(IhsPartnerComm owner, IhsPartnerComm aPartnerProxy) {
            this.owner = owner;

            aPC_ = null;

            bKeepLooping_ = true;

            aPC_ = aPartnerProxy;

            setPriority(Thread.MAX_PRIORITY);

            setDaemon(true);

            setName("Ihs Calc XFer Rate Thread");
        }

        public synchronized void destroy() {
            bKeepLooping_ = false;
            notify();
        }

        /**
         * wait(1000) returns early when destroy calls notify, and the flag is checked again before
         * each sample, so no sample is taken after destroy.
         */
        public void run() {
            int current = 1000;

            while (bKeepLooping_) {
                try {
                    synchronized (this) {
                        wait(current);
                    }
                    // make sure we should continue
                    if (aPC_ != null && bKeepLooping_) {
                        aPC_.updateTransferRate();
                    }
                } catch (InterruptedException ex) {
                }
            }
        }
    }

}
