package com.syrerio.ihs.reuse.proxy;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsJavaNet;
import com.syrerio.ihs.reuse.ras.IhsPerfTimer;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.Socket;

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

    private boolean endFlag_;

    private IhsPartnerProxy aPartnerProxy_;

    private IhsObjInputStream inStream_;

    private IhsObjOutputStream outStream_;

    private String hostName_;

    private Socket aSocket_;

    private byte[] buffer_;

    private long currentSize_;

    // GCS header information
    private static int MAX_SEGMENT_SIZE = 0x7800; // Maximum segment size

    // Various Instruction Codes for GCS
    private static byte OIC = 0x03, FIC = 0x02, LIC = 0x01, MIC = 0x00,
            PARTNER_NOT_FOUND = 0x02;

    private int dataReceived_;

    private int dataSent_;

    private int recRate_[];

    private int sndRate_[];

    private int currentSample_;

    private IhsCommTimer commTimer_;

    private IhsICommListener aCommListener_;

    private int suggestedBufferSize_;

    private static int GCS_HDR_SIZE = 84;

    private static int ENC_GCS_HDR_SIZE = GCS_HDR_SIZE - 4;

    private Helper helper_ = new Helper();

    private byte rawOutKey_[] = {};

    private byte rawInKey_[] = {};

    private int desInKey_[];

    private int desOutKey_[];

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
            commTimer_ = new IhsCommTimer(this, this);
            commTimer_.start();

            if (aPartnerProxy.handleLocally) {
                hostName_ = IhsJavaNet.getLocalHost();
                aPartnerProxy_ = aPartnerProxy;
            } else {
                hostName_ = IhsJavaNet.convertAddressToString(aSocket
                        .getInetAddress().getAddress());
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

        helper_.scrambleKey(rawInKey_);
        helper_.scrambleKey(rawOutKey_);
        desInKey_ = helper_.generateSubkeys(false, rawInKey_, 0,
                rawInKey_.length);
        desOutKey_ = helper_.generateSubkeys(true, rawOutKey_, 0,
                rawOutKey_.length);

        if (USE_METHOD_ENTER_EXIT) {
            IhsRAS.methodExit(RASctor, traceStart);
        }
    }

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

    public String getHostName() {
        return hostName_;
    }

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
            bytesRead = dataIn.read(intHdr, iByte, GCS_HDR_SIZE - iByte);
            if (bytesRead == -1) {
                final java.io.IOException e = new java.io.IOException(
                        IhsNLSText.getNLSText("ServerDown"));
                aPartnerProxy_.lostPartner(this, e);
                throw e;
            }
            iByte = iByte + bytesRead;
        } while (iByte != GCS_HDR_SIZE);

        // Decrypt the header behind the 4-byte unencrypted prefix
        helper_.processBlocks(false, desInKey_, initCipher, intHdr, 4,
                ENC_GCS_HDR_SIZE, intHdr, 4);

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

        segSize = (intHdr[(ENC_GCS_HDR_SIZE + 3)] & 0xff)
                | ((intHdr[(ENC_GCS_HDR_SIZE + 2)] & 0xff) << 8)
                | ((intHdr[(ENC_GCS_HDR_SIZE + 1)] & 0xff) << 16)
                | ((intHdr[(ENC_GCS_HDR_SIZE)] & 0xff) << 24);
        segmentSize[0] = (int) segSize;

        if (USE_METHOD) {
            IhsRAS.trace(RASreadHeader, IhsRAS.toString(lastSegFlag));
        }

        if (USE_METHOD_ENTER_EXIT) {
            IhsRAS.methodExit(RASreadHeader, traceStart);
        }
        return lastSegFlag;
    }

    public byte[] readStreamData(java.io.DataInputStream dataIn)
            throws java.io.IOException {
        final boolean USE_METHOD = IhsRAS.traceOn(32, 32);
        final boolean USE_METHOD_ENTER_EXIT = IhsRAS.traceOn(32, 2);

        final long traceStart = USE_METHOD_ENTER_EXIT ? IhsRAS.methodEntry(RASreadStreamData) : 0L;

        // Read a header from the input stream
        boolean lastSeg = false;
        int bytesRead1;

        final int segs[] = new int[1];

        byte[] initCipher = new byte[8];
        int bufferOffset = 0;
        int totalLen = 0;

        while (!lastSeg) {
            lastSeg = readHeader(dataIn, segs, initCipher);
            synchronized (this) {
                dataReceived_ += GCS_HDR_SIZE;
            }
            if (IhsRAS.getPerformActive() && totalLen == 0) {
                IhsPerfTimer.getTimer().startTiming(0,
                        "PartnerComm:reading packet");
            }

            bytesRead1 = segs[0];
            bufferOffset = totalLen;
            totalLen += bytesRead1;

            if (USE_METHOD) {
                IhsRAS.trace(RASreadStreamData, "segmentSize="
                        + bytesRead1);
            }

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
                final java.io.IOException e = new java.io.IOException(
                        IhsNLSText.getNLSText("ServerDown"));
                aPartnerProxy_.lostPartner(this, e);
                throw e;
            }

            // Look for sufficient data based on set length
            else {
                // Inner loop to make sure we actually read all data requested
                // (we often only get a single packet with only a portion of
                // the data)
                int inner_total_bytes_read = bytesRead1;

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
                        final java.io.IOException e = new java.io.IOException(
                                IhsNLSText.getNLSText("ServerDown"));
                        aPartnerProxy_.lostPartner(this, e);
                        throw e;
                    }

                    // Add the bytes read to the count read for this segment
                    inner_total_bytes_read += bytesRead1;

                } // end of inner while loop for single segment of packet

            }

            // only whole 8-byte blocks are decrypted
            segs[0] = segs[0] - segs[0] % 8;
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

    public void run() {
        final boolean USE_METHOD_ENTER_EXIT = IhsRAS.traceOn(32, 2);
        final long traceStart = USE_METHOD_ENTER_EXIT ? IhsRAS.methodEntry(RASrun) : 0L;

        // init variables
        IhsAMessage aMessage = null;

        for (;;) {
            try {
                // check to see if we are suppose to end
                if (endFlag_) {
                    break;
                }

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

                switch (aMessage.getMessageType()) {
                case 1: // request
                    aMessage.setSourceHostName(hostName_);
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
            } else {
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

            dataHdrSize = length + 84;

            // Unencrypted 4-byte prefix: total size and send format
            dataOut.writeShort(dataHdrSize);
            dataOut.writeShort(send_format);

            /* Write subset of GCS protocol, encrypted as a whole below */
            gcsHdrArrayOs = new ByteArrayOutputStream(GCS_HDR_SIZE);
            gcsHdrOs = new DataOutputStream(gcsHdrArrayOs);

            gcsHdrOs.writeShort(0x003c); // header length
            gcsHdrOs.writeShort(0x0001); // protocol version

            gcsHdrOs.write(new byte[] {}, 0, 8);
            gcsHdrOs.writeInt(0xffffffff);

            // Local IP address
            if (IhsPartnerProxy.runningInBrowser) {
                gcsHdrOs.write(IhsJavaNet.getLocalHostAddress(), 0, 4);
            } else {
                gcsHdrOs.write(InetAddress.getLocalHost().getAddress(),
                        0, 4);
            }

            gcsHdrOs.write(new byte[] {}, 0, 8);

            gcsHdrOs.writeShort(0);

            gcsHdrOs.writeInt(0xffffffff);

            // Remote IP address
            gcsHdrOs.write(aSocket_.getInetAddress().getAddress(), 0, 4);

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

            byte[] myGCShdr = gcsHdrArrayOs.toByteArray();
            byte[] initCipher = new byte[8];
            helper_.processBlocks(true, desOutKey_, initCipher, myGCShdr, 0,
                    ENC_GCS_HDR_SIZE, myGCShdr, 0);

            dataOut.write(myGCShdr, 0, ENC_GCS_HDR_SIZE);
            synchronized (this) {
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

    public void setBufferSize(int size) {
        suggestedBufferSize_ = size;
    }

    public void setCommListener(IhsICommListener aCommListener) {
        aCommListener_ = aCommListener;
    }

    public void setDisconnect() {
        endFlag_ = true;
    }

    public String toString() {
        return ("IhsPartnerComm for " + hostName_) + IhsRAS.toString(aSocket_);
    }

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

    private final class Helper {
        private int[] pcTable = new int[8 * 64];

        private int[] sbox0;

        private int[] sbox1;

        private byte maskKey1[];

        private byte maskKey2[];

        Helper() {
            {
                final String pc1 = "";

                for (int shift = 0, bytes = 0, words = 0; words < 56; words++) { // for each word
                    final byte idx;
                    if ((idx = getBits(pc1, words * 6, 6)) == (byte) 0x20) {
                        continue; // unused entry
                    }

                    for (int i = 0; i < 64; i++) {
                        if (((1 << shift) & i) != 0) {
                            pcTable[bytes + i] |= (1 << (idx));
                        }
                    }

                    shift = (shift + 1) % 6;
                    if (shift == 0) {
                        bytes += 64;

                    }
                }
            }

            sbox0 = new int[256];
            sbox1 = new int[256];

            String sbox = "";
            final String sbox2 = "";
            { // sbox init

                int[] sb = sbox0;
                int sbox_idx = 0;
                do {
                    long buf = 0;
                    int bits = 0, byte_idx = 63;
                    int rep = 0, idx = 0;
                    for (int i = 3; i >= 0; i--) { /* for each word */
                        for (int b = 0; b < 256;) { /* for each col */
                            if (buf == 0) {
                                if (((idx = getBits(sbox, bits, 8) & 0xff) == 0x0)) {
                                    bits += 8;
                                    b += 64;
                                    continue;
                                }

                                bits += 8;
                                if (idx == 0xff) {
                                    rep = 2;
                                    continue;
                                }

                                buf = 0;
                                for (int j = 0; j < 8; j++) {
                                    buf <<= 8;
                                    buf |= (getBits(sbox, bits, 8) & 0xff);
                                    bits += 8;
                                }
                            }

                            if ((buf & (1l << (byte_idx))) != 0) {
                                sb[sbox_idx + b] |= (idx << (8 * i));
                            }
                            b++;

                            if (--byte_idx < 0) {
                                byte_idx = 63;
                                buf = 0;
                                if (rep > 0) {
                                    rep--;

                                    b -= 64;
                                }
                            }
                        } // for each col
                    } // for each word

                    if (sb != sbox0) {
                        break;
                    }

                    // second pass fills sbox1 from the second table
                    sb = sbox1;
                    sbox = sbox2;

                } while (true);

                maskKey1 = new byte[] {};
                maskKey2 = new byte[] {};
            } // sbox init
        }

        private final boolean compareBytes(byte[] b1, int offset1, byte[] b2,
                int offset2, int len) {
            while (--len >= 0) {
                if (b1[offset1++] != b2[offset2++]) {
                    return false;
                }
            }
            return true;
        }

        private final byte getBits(String data, int bits, int num) {
            byte tmp = 0;
            int idx = bits / 7;
            int shift = bits % 7;
            tmp = (byte) ((byte) data.charAt(idx) & (0x7f >>> shift));
            int remain = num - (7 - shift);
            if (remain > 0) {
                final byte part2 = (byte) ((byte) data.charAt(idx + 1) >>> (7 - remain));
                tmp <<= remain;
                tmp |= part2;

            } else if (remain < 0) {
                tmp >>>= (-remain);
            }
            return tmp;
        }

        final void scrambleKey(byte[] key) {
            final byte tmp[] = new byte[8];
            for (int i = 0; i < 8; i++) {
                key[i] &= 0xfe;
                tmp[i] = key[i];
            }

            final int[] desKeyOut = generateSubkeys(true, maskKey1, 0,
                    maskKey1.length);
            final int[] desKeyIn = generateSubkeys(true, maskKey2, 0,
                    maskKey2.length);

            processBlocks(true, desKeyOut, null, key, 0, key.length, key, 0);

            for (int i = 0; i < 8; i++) {
                key[i] ^= tmp[i];
                if ((i % 2) != 0) {
                    key[i] &= 0xfe;
                } else {
                    key[i] &= 0x0e;
                }
            }

            processBlocks(true, desKeyIn, null, key, 0, key.length, key, 0);
        }

        final int[] generateSubkeys(boolean encrypt, byte[] key, int offset,
                int length) {

            int v0, v1, v2, v3; // Temps
            int t, i;

            final int[] pc = pcTable;
            final int[] subKeys;

            subKeys = new int[length * 4];

            boolean k = encrypt;
            int fby = 0;
            do {

                v0 = readLsbf(key, offset + fby);
                v1 = readLsbf(key, offset + fby + 4);
                // Do the P-Table..
                t = (((v1 >>> 4) ^ v0) & 0x0f0f0f0f);
                v0 = v0 ^ t;
                v1 = (v1 ^ (t << 4));
                t = (((v0 << 18) ^ v0) & 0xcccc0000);
                v0 = v0 ^ t ^ (t >>> 18);
                t = (((v1 << 18) ^ v1) & 0xcccc0000);
                v1 = v1 ^ t ^ (t >>> 18);
                t = (((v1 >>> 1) ^ v0) & 0x55555555);
                v0 = v0 ^ t;
                v1 = (v1 ^ (t << 1));
                t = ((((v0 >>> 8) ^ v1) & 0xff00ff));
                v1 = v1 ^ t;
                v0 = (v0 ^ (t << 8));
                t = (((v1 >>> 1) ^ v0) & 0x55555555);
                v0 = v0 ^ t;
                v1 = (v1 ^ (t << 1));
                v2 = (((v1 << 16) & 0x00ff0000) | (v1 & 0x0000ff00)
                        | ((v1 >>> 16) & 0x000000ff) | ((v0 >>> 4) & 0x0f000000));
                v3 = v0 & 0x0fffffff;

                for (i = 0; i < 16; i++) {
                    // C1.D1 rotations
                    final int rsh = ((((0x7efc >> i) & 0x01) == 1)) ? 2 : 1;
                    v3 = (v3 >>> rsh) | (v3 << (28 - rsh));
                    v3 &= 0x0fffffff;

                    v2 = (v2 >>> rsh) | (v2 << (28 - rsh));
                    v2 &= 0x0fffffff;

                    v0 = pc[v3 & 0x0000003f] | pc[0x40 | (v3 >> 6) & 0x03
                            | (v3 >> 7) & 0x3c]

                    | pc[0x80 | (v3 >> 13) & 0x0f | (v3 >> 14) & 0x30]

                    | pc[0xc0 | (v3 >> 20) & 0x01 | (v3 >> 21) & 0x06
                            | (v3 >> 22) & 0x38];

                    v1 = pc[0x100 | v2 & 0x3f]

                    | pc[0x140 | (v2 >> 7) & 0x03 | (v2 >> 8) & 0x3c]

                    | pc[0x180 | (v2 >> 15) & 0x3f]

                    | pc[0x1c0 | (v2 >> 21) & 0x0f | (v2 >> 22) & 0x30];

                    // SC-unit
                    final int scIdx = ((encrypt) ? (fby) : (length - fby - 8))
                            * 4
                            + ((k) ? (i) : (15 - i)) * 2;

                    subKeys[scIdx] = (v0 & 0xffff) | (v1 << 16);
                    v0 = (v0 >>> 16) | (v1 & 0xffff0000);
                    subKeys[scIdx + 1] = (v0 << 4) | (v0 >>> 28);
                }

                k = !k;
                fby += 8;
            } while (fby < length);

            return subKeys;
        }

        final void processBlocks(boolean encrypt, int subKeys[], byte iv[],
                byte[] bin, int from, int length, byte[] bout, int to) {

            int v0, v1, t, u, i, j;
            final int[] sb0 = sbox0;
            final int[] sb1 = sbox1;
            final int[] sc = subKeys;
            int ivh = 0;
            int ivl = 0;
            int tmpl = 0;
            int tmph = 0;
            final int sclen = sc.length;

            if (iv != null) {
                ivh = readLsbf(iv, 0);
                ivl = readLsbf(iv, 4);
            }
            for (int fby = from, lby = from + length; fby < lby; fby += 8) {
                v0 = readLsbf(bin, fby);
                v1 = readLsbf(bin, fby + 4);

                // Chain with the IV when one is given
                if ((iv != null) & encrypt) {
                    v0 = v0 ^ ivh;
                    v1 = v1 ^ ivl;
                } else if (iv != null) {
                    tmph = v0;
                    tmpl = v1;
                }

                // One DES pass for every 32 subkey words
                j = 32;
                do {
                    // Initial permutation
                    t = (((v1 >>> 4) ^ v0) & 0x0f0f0f0f);
                    v0 = v0 ^ t;
                    v1 = (v1 ^ (t << 4));

                    t = (((v0 >>> 16) ^ v1) & 0xffff);
                    v1 = v1 ^ t;
                    v0 = (v0 ^ (t << 16));

                    t = (((v1 >>> 2) ^ v0) & 0x33333333);
                    v0 = v0 ^ t;
                    v1 = (v1 ^ (t << 2));

                    t = (((v0 >>> 8) ^ v1) & 0xff00ff);
                    v1 = v1 ^ t;
                    v0 = (v0 ^ (t << 8));

                    t = (((v1 >>> 1) ^ v0) & 0x55555555);
                    v0 = v0 ^ t;
                    v1 = (v1 ^ (t << 1));

                    // F-FUNCTION
                    v1 = rotateLeft(v1, 1);

                    v0 = rotateLeft(v0, 1);

                    i = j - 32;

                    do {
                        t = v0 ^ sc[i + 1];
                        t = ((t >>> 4) | (t << 28)) | 0xc040c040;
                        u = (v0 ^ sc[i]) | 0x80008000;

                        v1 ^= sb0[t & 0x7f] | sb0[(t >>> 8) & 0xff]
                                | sb1[(t >>> 16) & 0x7f] | sb1[(t >>> 24)]
                                | sb0[(u) & 0x3f] | sb0[(u >>> 8) & 0xbf]
                                | sb1[(u >>> 16) & 0x3f] | sb1[(u >>> 24) & 0xbf];

                        t = v1 ^ sc[i + 3];
                        t = ((t >>> 4) | (t << 28)) | 0xc040c040;
                        u = (v1 ^ sc[i + 2]) | 0x80008000;

                        v0 ^= sb0[t & 0x7f] | sb0[(t >>> 8) & 0xff]
                                | sb1[(t >>> 16) & 0x7f] | sb1[(t >>> 24)]
                                | sb0[(u) & 0x3f] | sb0[(u >>> 8) & 0xbf]
                                | sb1[(u >>> 16) & 0x3f] | sb1[(u >>> 24) & 0xbf];
                        i += 4;

                    } while (i < j);

                    v1 = rotateRight(v1, 1);

                    v0 = rotateRight(v0, 1);

                    // Final permutation
                    t = (((v0 >>> 1) ^ v1) & 0x55555555);
                    v1 = v1 ^ t;
                    v0 = (v0 ^ (t << 1));

                    t = (((v1 >>> 8) ^ v0) & 0xff00ff);
                    v0 = v0 ^ t;
                    v1 = (v1 ^ (t << 8));

                    t = (((v0 >>> 2) ^ v1) & 0x33333333);
                    v1 = v1 ^ t;
                    v0 = (v0 ^ (t << 2));

                    t = (((v1 >>> 16) ^ v0) & 0xffff);
                    v0 = v0 ^ t;
                    v1 = (v1 ^ (t << 16));

                    // last step also swaps the halves
                    t = (((v0 >>> 4) ^ v1) & 0x0f0f0f0f);
                    u = v1 ^ t;
                    v1 = v0 ^ (t << 4);
                    v0 = u;

                    j += 32;
                } while (j <= sclen);

                if ((iv != null) & encrypt) {
                    ivh = v0;
                    ivl = v1;
                } else if (iv != null) {
                    v0 = v0 ^ ivh;
                    v1 = v1 ^ ivl;
                    ivh = tmph;
                    ivl = tmpl;
                }
                if (bout != null) {
                    writeLsbf(v0, bout, to, 32 / 8);
                    writeLsbf(v1, bout, to + 4, 32 / 8);
                    to += 8;
                }
            } // for each block

            if (iv != null) {
                writeLsbf(ivh, iv, 0, 32 / 8);
                writeLsbf(ivl, iv, 4, 32 / 8);
            }
        }

        private final void writeLsbf(int val, byte[] b, int offs, int bss) {
            for (int i = 0; i < bss; i++) {
                b[offs + i] = (byte) (val >>> (i * 8));
            }
        }

        private final int readLsbf(byte[] bin, int begin, int bss) {
            int val = 0;
            for (int i = 0; i < bss; i++) {
                val |= (((int) bin[begin + i] & 0xff) << (i * 8));
            }
            return val;
        }

        private final int readLsbf(byte[] bin, int begin) {
            return ((((int) bin[begin]) & 0xff))
                    | ((((int) bin[begin + 1]) & 0xff) << 8)
                    | ((((int) bin[begin + 2]) & 0xff) << 16)
                    | ((((int) bin[begin + 3]) & 0xff) << 24);
        }

        private final void writeMsbf(int val, byte[] b, int offs, int bss) {

            while (--bss > 0) {
                b[offs++] = (byte) (val >>> (bss * 8));
            }
            b[offs++] = (byte) val;
        }

        private final void writeMsbf(long val, byte[] b, int offs, int bss) {

            while (--bss > 0) {
                b[offs++] = (byte) (val >>> (bss * 8));
            }
            b[offs++] = (byte) val;
        }

        private final long readMsbf(byte[] bin, int begin, int bss) {
            long val = 0;

            while (--bss > 0) {
                val |= (((long) bin[begin++] & 0xffL) << (bss * 8));
            }
            val |= (((long) bin[begin++] & 0xffL));
            return val;
        }

        private final int rotateLeft(int val, int count) {
            return (val << count)
                    | (val >>> -count);

        }

        private final int rotateRight(int val, int count) {
            return (val >>> count)
                    | (val << -count);

        }
    }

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
