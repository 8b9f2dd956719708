package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;

import java.io.ByteArrayOutputStream;

/**
 * the class <B>DS3270</B> extends the DataStream class.
 * <p>
 * This class interprets the 3270 data streams received from the Telnet layer
 * (commands W, EW, EWA, EAU, RB, RM, RMA, WSF and the orders SF, SFE, SBA, SA,
 * MF, IC, PT, RA, EUA, GE) into its PS3270, and builds the inbound records
 * (AID with the modified fields, Read Buffer, query replies).
 * <p>
 * The bytes of one outbound record may arrive in several pieces; they are
 * collected by receiveData and interpreted when the record ends
 * (setToInitState, which the transport calls first at every end of record).
 */
public class DS3270 extends DataStream implements QueryReply3270Constants
{
   // Commands (channel and SNA forms)
   static final short CMD_W     = 0x01, SNA_W     = 0xF1;
   static final short CMD_EW    = 0x05, SNA_EW    = 0xF5;
   static final short CMD_EWA   = 0x0D, SNA_EWA   = 0x7E;
   static final short CMD_RB    = 0x02, SNA_RB    = 0xF2;
   static final short CMD_RM    = 0x06, SNA_RM    = 0xF6;
   static final short CMD_RMA   = 0x0E, SNA_RMA   = 0x6E;
   static final short CMD_EAU   = 0x0F, SNA_EAU   = 0x6F;
   static final short CMD_WSF   = 0x11, SNA_WSF   = 0xF3;
   static final short CMD_NOP   = 0x03;

   // Orders
   static final short ORDER_SF  = 0x1D;
   static final short ORDER_SFE = 0x29;
   static final short ORDER_SBA = 0x11;
   static final short ORDER_SA  = 0x28;
   static final short ORDER_MF  = 0x2C;
   static final short ORDER_IC  = 0x13;
   static final short ORDER_PT  = 0x05;
   static final short ORDER_RA  = 0x3C;
   static final short ORDER_EUA = 0x12;
   static final short ORDER_GE  = 0x08;

   // Write control character
   static final short WCC_RESET_MDT   = 0x01;
   static final short WCC_KBD_RESTORE = 0x02;
   static final short WCC_ALARM       = 0x04;

   // AIDs
   static final short AID_NONE   = 0x60;
   static final short AID_QREPLY = 0x88;
   static final short AID_SF     = 0x88;
   static final short AID_CLEAR  = 0x6D;
   static final short AID_PA1    = 0x6C;
   static final short AID_PA2    = 0x6E;
   static final short AID_PA3    = 0x6B;
   static final short AID_SYSREQ = 0xF0;

   // Structured fields
   static final short SF_READ_PARTITION = 0x01;
   static final short SF_ERASE_RESET    = 0x03;
   static final short SF_OUTBOUND_3270  = 0x40;
   static final short SF_DFT            = 0xD0;
   static final short RP_QUERY          = 0x02;
   static final short RP_QUERY_LIST     = 0x03;

   // Query reply codes
   static final short QR_SUMMARY    = 0x80;
   static final short QR_USABLEAREA = 0x81;
   static final short QR_ANPART     = 0x84;
   static final short QR_CHARSETS   = 0x85;
   static final short QR_COLOR      = 0x86;
   static final short QR_HIGHLIGHT  = 0x87;
   static final short QR_REPLYMODES = 0x88;
   static final short QR_IMPLICIT   = 0xA6;

   /** 6-bit value to the EBCDIC graphic used in 12-bit addresses and in attribute bytes. */
   static final short[] codeTable = {
      0x40, 0xC1, 0xC2, 0xC3, 0xC4, 0xC5, 0xC6, 0xC7, 0xC8, 0xC9, 0x4A, 0x4B, 0x4C, 0x4D, 0x4E, 0x4F,
      0x50, 0xD1, 0xD2, 0xD3, 0xD4, 0xD5, 0xD6, 0xD7, 0xD8, 0xD9, 0x5A, 0x5B, 0x5C, 0x5D, 0x5E, 0x5F,
      0x60, 0x61, 0xE2, 0xE3, 0xE4, 0xE5, 0xE6, 0xE7, 0xE8, 0xE9, 0x6A, 0x6B, 0x6C, 0x6D, 0x6E, 0x6F,
      0xF0, 0xF1, 0xF2, 0xF3, 0xF4, 0xF5, 0xF6, 0xF7, 0xF8, 0xF9, 0x7A, 0x7B, 0x7C, 0x7D, 0x7E, 0x7F };

   /** When set, PS3270 fires no PS event at the next end of record, and clears it. */
   public boolean suppressClearEvent;

   protected PS3270  ps;
   protected Transport tn;
   CodePage codepage;

   // bytes of the record being received
   private short[] record = new short[4096];
   private int     recordLen;

   // state of the record being interpreted
   private boolean kbdRestore;
   private boolean lastWasData;
   private short   lastAid = AID_NONE;

   // screen sizes: default (Erase/Write) and alternate (Erase/Write Alternate)
   private int defRows = 24, defCols = 80;
   private int altRows, altCols;

   public DS3270(ECLSession session, PS3270 ps)
   {
      super(session, ps);

      if (traceLevel >= 1)
         logRASObj.traceEntry(className, "DS3270", session.toString());

      this.ps = ps;
      codepage = session.getCodePage();
      altRows = ps.GetSizeRows();
      altCols = ps.GetSizeCols();

      if (session.tListener == null) {
         initializeTransport(session, ps);
         aTransport = tn;
         session.setTransport(tn);
      }

      if (traceLevel >= 1)
         logRASObj.traceExit(className, "DS3270", toString());
   }

   /**
    * Type 4 (CICS) talks to a CICS gateway; the others telnet to a TN3270
    * server, with the TN3270E layer when SESSION_TN_ENHANCED is on.
    */
   protected void initializeTransport(ECLSession session, PS3270 ps)
   {
      int model = ps.GetModel();
      String termType = (model >= 2 && model <= 5) ? termtab[model] : termtab[2];

      if (session.GetConnType() == ECLSession.SESSION_TYPE_CICS) {
         // loaded by name, like the other optional parts, so the gateway client is needed only for type 4
         try {
            Class c = Class.forName("com.ibm.eNetwork.ECL.cics.CicsEpiTp");
            tn = (Transport)c.getConstructor(new Class[] { String.class, ECLSession.class, ECLPS.class, DataStream.class })
                          .newInstance(new Object[] { termType, session, ps, this });
         }
         catch (Exception e) {
            e.printStackTrace();
         }
      }
      else if (session.getTNEnhanced())
         tn = new Telnet3270E(termType, session, ps, this);
      else
         tn = new NVT3270(termType, session, ps, this);
   }

   //////////////////////////////////////
   // inbound from the host (outbound data stream)
   //////////////////////////////////////

   protected int receiveData(short[] data, int start, int stop)
   {
      if (traceLevel >= 1)
         logRASObj.traceEntry(className, "receiveData", "start=" + start + " stop=" + stop);

      int n = stop - start;
      if (n > 0) {
         if (recordLen + n > record.length) {
            short[] bigger = new short[Math.max(record.length * 2, recordLen + n)];
            System.arraycopy(record, 0, bigger, 0, recordLen);
            record = bigger;
         }
         for (int i = start; i < stop; i++)
            record[recordLen++] = (short)(data[i] & 0xFF);
      }

      if (traceLevel >= 1)
         logRASObj.traceExit(className, "receiveData", "len=" + recordLen);
      return stop;
   }

   /**
    * The record is complete: interpret it, and wait for the transport to say
    * whether the end of record may unlock the keyboard.
    */
   public void setToInitState()
   {
      if (recordLen > 0) {
         int len = recordLen;
         recordLen = 0;
         processRecord(record, 0, len);
      }
      unlock_pending = false;
   }

   /**
    * End of a host record: the terminal wait ends; a write whose WCC asked for
    * keyboard restore also ends the system lock.
    */
   public void endOfRecord()
   {
      if (unlock_pending) {
         unlock_pending = false;
         ps.unlockKeyboard(7);
         if (kbdRestore) {
            kbdRestore = false;
            lastAid = AID_NONE;
            ps.unlockKeyboard(8);
         }
      }
   }

   /**
    * Interprets one outbound record (a command and its data).
    */
   protected synchronized void processRecord(short[] buf, int start, int end)
   {
      if (start >= end)
         return;
      if (traceLevel >= 3)
         logRASObj.traceMessage(className + ".processRecord: command 0x" + Integer.toHexString(buf[start]) + " length " + (end - start));

      short cmd = buf[start];
      int i = start + 1;
      switch (cmd) {
      case CMD_W: case SNA_W:
         processWrite(buf, i, end, false, false);
         break;
      case CMD_EW: case SNA_EW:
         processWrite(buf, i, end, true, false);
         break;
      case CMD_EWA: case SNA_EWA:
         processWrite(buf, i, end, true, true);
         break;
      case CMD_EAU: case SNA_EAU:
         eraseAllUnprotected();
         break;
      case CMD_RB: case SNA_RB:
         sendRecord(readBuffer(lastAid));
         break;
      case CMD_RM: case SNA_RM:
         sendRecord(readModified(lastAid, false, ps.cursorSBA));
         break;
      case CMD_RMA: case SNA_RMA:
         sendRecord(readModified(lastAid, true, ps.cursorSBA));
         break;
      case CMD_WSF: case SNA_WSF:
         processStructuredFields(buf, i, end);
         break;
      case CMD_NOP:
      default:
         break;
      }
   }

   /**
    * W / EW / EWA: the WCC, then orders and data up to <code>end</code>.
    */
   protected void processWrite(short[] buf, int i, int end, boolean erase, boolean alternate)
   {
      if (erase) {
         if (alternate)
            switchSize(altRows, altCols);
         else
            switchSize(defRows, defCols);
         ps.clearScreen();
      }
      if (i >= end)
         return;

      short wcc = buf[i++];
      if ((wcc & WCC_RESET_MDT) != 0) {
         refreshFields();
         ps.reset_mdt();
      }
      if ((wcc & WCC_KBD_RESTORE) != 0)
         kbdRestore = true;
      if ((wcc & WCC_ALARM) != 0)
         ps.ringBell(true);

      ps.setDefaultSBA();
      lastWasData = false;
      processOrders(buf, i, end);
   }

   /**
    * Orders and data of a write.
    */
   protected void processOrders(short[] buf, int i, int end)
   {
      int size = ps.GetSize();
      short[] text = new short[end - i];
      int textLen = 0;

      while (i < end) {
         short c = buf[i];

         if (!isOrder(c)) {
            text[textLen++] = c;
            i++;
            continue;
         }
         if (textLen > 0) {
            ps.writeString(text, textLen);
            textLen = 0;
            lastWasData = true;
         }
         i++;
         switch (c) {
         case ORDER_SF:
            if (i < end)
               ps.writeAttribute(buf[i++], (short)PS3270.F_ATTR);
            break;
         case ORDER_SFE: {
            int count = (i < end) ? buf[i++] : 0;
            for (int k = 0; k < count && i + 1 < end; k++, i += 2)
               ps.setExtendedAttribute(buf[i], buf[i + 1]);
            ps.writeAttribute();
            break;
         }
         case ORDER_SBA:
            if (i + 1 < end) {
               int addr = decodeAddress(buf[i], buf[i + 1]);
               i += 2;
               if (addr < size)
                  ps.currSBA = addr;
            }
            break;
         case ORDER_SA:
            if (i + 1 < end) {
               ps.setAttribute(buf[i], buf[i + 1]);
               i += 2;
            }
            break;
         case ORDER_MF: {
            int count = (i < end) ? buf[i++] : 0;
            if (count == 0)
               ps.currSBA = (ps.currSBA + 1) % size;
            for (int k = 0; k < count && i + 1 < end; k++, i += 2)
               ps.setExtendedAttribute(buf[i], buf[i + 1], k == count - 1);
            break;
         }
         case ORDER_IC:
            ps.setCursor();
            break;
         case ORDER_PT:
            ps.programTab(lastWasData);
            break;
         case ORDER_RA:
            if (i + 2 < end) {
               int addr = decodeAddress(buf[i], buf[i + 1]);
               i += 2;
               short ch = buf[i++];
               boolean ge = false;
               if (ch == ORDER_GE && i < end) {
                  ch = buf[i++];
                  ge = true;
               }
               if (addr < size) {
                  byte[] host = { (byte)ch };
                  short uni = ge ? CodePage.ebc2ge[ch & 0xFF] : codepage.sb2uni(ch);
                  if (addr == ps.currSBA)
                     ps.repeatTo(host, uni, addr + size, false);
                  else
                     ps.repeatTo(host, uni, addr, false);
                  ps.currSBA = ps.currSBA % size;
               }
            }
            break;
         case ORDER_EUA:
            if (i + 1 < end) {
               int addr = decodeAddress(buf[i], buf[i + 1]);
               i += 2;
               if (addr < size)
                  ps.eraseUnprotectedTo(addr);
            }
            break;
         case ORDER_GE:
            if (i < end) {
               short ch = buf[i++];
               ps.writeChar(ch, CodePage.ebc2ge[ch & 0xFF]);
            }
            break;
         }
         lastWasData = (c == ORDER_GE);
      }
      if (textLen > 0) {
         ps.writeString(text, textLen);
         lastWasData = true;
      }
   }

   static boolean isOrder(short c)
   {
      switch (c) {
      case ORDER_SF: case ORDER_SFE: case ORDER_SBA: case ORDER_SA: case ORDER_MF:
      case ORDER_IC: case ORDER_PT: case ORDER_RA: case ORDER_EUA: case ORDER_GE:
         return true;
      default:
         return false;
      }
   }

   /**
    * Erase All Unprotected: nulls every input field, resets the MDTs, puts the
    * cursor in the first input field and restores the keyboard.
    */
   protected void eraseAllUnprotected()
   {
      refreshFields();
      ps.processEraseInputFields();
      ps.reset_mdt();
      kbdRestore = true;
   }

   /**
    * Write Structured Field: each field is length(2) id(1) data.
    */
   protected void processStructuredFields(short[] buf, int i, int end)
   {
      while (i + 2 < end) {
         int len = (buf[i] << 8) | buf[i + 1];
         if (len == 0)
            len = end - i;           // the last field may run to the end of the record
         if (len < 3 || i + len > end)
            break;
         int sfEnd = i + len;
         short id = buf[i + 2];

         switch (id) {
         case SF_READ_PARTITION:
            if (len >= 5) {
               short type = buf[i + 4];
               if (type == RP_QUERY || type == RP_QUERY_LIST) {
                  if (hftp != null)
                     hftp.readPartitionWithQueryReceived();
                  sendRecord(queryReply());
               }
               else if (type == SNA_RB)
                  sendRecord(readBuffer(lastAid));
               else if (type == SNA_RM)
                  sendRecord(readModified(lastAid, false, ps.cursorSBA));
               else if (type == SNA_RMA)
                  sendRecord(readModified(lastAid, true, ps.cursorSBA));
            }
            break;
         case SF_ERASE_RESET:
            if (len >= 4 && (buf[i + 3] & 0x80) != 0)
               switchSize(altRows, altCols);
            else
               switchSize(defRows, defCols);
            ps.clearScreen();
            break;
         case SF_OUTBOUND_3270:
            if (len >= 5) {
               short cmd = buf[i + 4];
               switch (cmd) {
               case CMD_W: case SNA_W:
                  processWrite(buf, i + 5, sfEnd, false, false);
                  break;
               case CMD_EW: case SNA_EW:
                  processWrite(buf, i + 5, sfEnd, true, false);
                  break;
               case CMD_EWA: case SNA_EWA:
                  processWrite(buf, i + 5, sfEnd, true, true);
                  break;
               case CMD_EAU: case SNA_EAU:
                  eraseAllUnprotected();
                  break;
               }
            }
            break;
         case SF_DFT:
            if (hftp != null)
               hftp.acceptData(buf, len - 3, i + 3, sfEnd);
            break;
         default:
            break;
         }
         i = sfEnd;
      }
   }

   //////////////////////////////////////
   // outbound to the host (inbound data stream)
   //////////////////////////////////////

   /**
    * An AID key: CLEAR, PA and SYSREQ send the AID alone (short read); the
    * others the AID, the cursor address and the modified fields.
    */
   public void sendAid(short aid, int pos)
   {
      if (traceLevel >= 1)
         logRASObj.traceEntry(className, "sendAid", "0x" + Integer.toHexString(aid) + ", " + pos);

      if (aTransport != null) {
         int status = aTransport.aidkey(aid);
         if (status == 1 || status == 3)
            return;
      }

      lastAid = aid;
      ps.lockKeyboard(8);
      sendRecord(readModified(aid, false, pos));

      if (traceLevel >= 1)
         logRASObj.traceExit(className, "sendAid", "");
   }

   /** ATTN goes out as a telnet command, not as an AID. */
   public void sendAttn()
   {
      if (aTransport != null)
         aTransport.aidkey((short)255);
   }

   /**
    * An AID with the inbound data of the graphics cursor in place of the fields.
    */
   public void sendMouseAid(int aid, char[] data, int pos)
   {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      out.write(aid);
      writeAddress(out, pos);
      if (data != null)
         for (int i = 0; i < data.length; i++)
            out.write(data[i] & 0xFF);
      lastAid = (short)aid;
      ps.lockKeyboard(8);
      sendRecord(out.toByteArray());
   }

   static boolean isShortRead(short aid)
   {
      return aid == AID_CLEAR || aid == AID_PA1 || aid == AID_PA2 || aid == AID_PA3 || aid == AID_SYSREQ;
   }

   /**
    * Read Modified (all = Read Modified All): the AID, the cursor address, then
    * SBA + data (nulls left out) for each field whose MDT is set; an unformatted
    * screen sends all its data.
    */
   protected byte[] readModified(short aid, boolean all, int cursor)
   {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      out.write(aid);
      if (!all && isShortRead(aid))
         return out.toByteArray();

      int size = ps.GetSize();
      writeAddress(out, cursor);

      refreshFields();
      if (!ps.hasUnformattedField()) {
         short[] buf = ps.getBuffer();
         for (int i = 0; i < size; i++)
            if (buf[i] != 0)
               out.write(buf[i] & 0xFF);
         return out.toByteArray();
      }

      int fpos = ps.firstModifiedField();
      int first = fpos;
      while (fpos != -1) {
         out.write(ORDER_SBA);
         writeAddress(out, (fpos + 1) % size);
         short[] data = ps.getFieldContents(fpos);
         if (data != null)
            for (int k = 0; k < data.length; k++)
               if (data[k] != 0)
                  out.write(data[k] & 0xFF);
         fpos = ps.nextModifiedField(fpos);
         if (fpos == first)
            break;
      }
      return out.toByteArray();
   }

   /**
    * Read Buffer: the AID, the cursor address and every position, field
    * attributes as SF + attribute.
    */
   protected byte[] readBuffer(short aid)
   {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      out.write(aid);
      writeAddress(out, ps.cursorSBA);

      refreshFields();
      int size = ps.GetSize();
      short[] buf = ps.getBuffer();
      for (int i = 0; i < size; i++) {
         if (ps.FieldPlane[i] != 0) {
            out.write(ORDER_SF);
            out.write(codeTable[ps.FieldPlane[i] & 0x3F]);
         }
         else
            out.write(buf[i] & 0xFF);
      }
      return out.toByteArray();
   }

   /**
    * The query replies: summary, usable area, alphanumeric partitions, character
    * sets, color, highlighting, reply modes and implicit partition.
    */
   protected byte[] queryReply()
   {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      out.write(AID_QREPLY);

      int maxRows = Math.max(defRows, altRows);
      int maxCols = Math.max(defCols, altCols);
      int bufSize = maxRows * maxCols;

      short[] codes = { QR_SUMMARY, QR_USABLEAREA, QR_ANPART, QR_CHARSETS, QR_COLOR, QR_HIGHLIGHT, QR_REPLYMODES, QR_IMPLICIT };
      byte[] r = new byte[4 + codes.length];
      r[QR_TYPE] = (byte)QR_SUMMARY;
      for (int k = 0; k < codes.length; k++)
         r[4 + k] = (byte)codes[k];
      writeReply(out, r);

      // usable area
      int[] cell = ps.getQueryCharacterSize();
      r = new byte[23];
      r[QR_TYPE] = (byte)QR_USABLEAREA;
      r[QR_UA_ADDRESSING] = 0x01;                    // 12/14-bit addressing
      put2(r, QR_UA_COLS, maxCols);
      put2(r, QR_UA_ROWS, maxRows);
      r[QR_UA_MEASURE] = 0x01;                       // millimetres
      put2(r, QR_UA_X_DISTANCE, 0x000A); put2(r, QR_UA_X_DISTANCE + 2, 0x02E5);
      put2(r, QR_UA_Y_DISTANCE, 0x0002); put2(r, QR_UA_Y_DISTANCE + 2, 0x006F);
      r[QR_UA_X_CELL] = (byte)((cell != null && cell.length > 1) ? cell[0] : 9);
      r[QR_UA_Y_CELL] = (byte)((cell != null && cell.length > 1) ? cell[1] : 12);
      put2(r, QR_UA_BUFSIZE, bufSize);
      writeReply(out, r);

      // alphanumeric partitions: one partition, no scrolling
      r = new byte[8];
      r[QR_TYPE] = (byte)QR_ANPART;
      r[4] = 0;
      put2(r, QR_AN_STRAGE, bufSize);
      writeReply(out, r);

      // character sets: the base set and the graphic escape (APL) set
      r = new byte[] { 0, 0, (byte)0x81, (byte)QR_CHARSETS, (byte)0x82, 0x00,
                       0x09, 0x0C, 0x00, 0x00, 0x00, 0x00, 0x07,
                       0x00, 0x10, 0x00, 0x02, (byte)0xB9, 0x00, 0x25,
                       0x01, 0x00, (byte)0xF1, 0x03, (byte)0xC3, 0x01, 0x36 };
      if (cell != null && cell.length > 1) {
         r[QR_CS_SDW] = (byte)cell[0];
         r[QR_CS_SDH] = (byte)cell[1];
      }
      writeReply(out, r);

      // color: default and the seven base colors
      r = new byte[6 + 16];
      r[QR_TYPE] = (byte)QR_COLOR;
      r[4] = 0x00;
      r[5] = 0x08;
      r[6] = 0x00; r[7] = (byte)0xF4;
      for (int k = 1; k < 8; k++) {
         r[6 + 2 * k] = (byte)(0xF0 + k);
         r[7 + 2 * k] = (byte)(0xF0 + k);
      }
      writeReply(out, r);

      // highlighting: default, blink, reverse, underscore
      r = new byte[] { 0, 0, (byte)0x81, (byte)QR_HIGHLIGHT, 0x04,
                       0x00, (byte)0xF0, (byte)0xF1, (byte)0xF1, (byte)0xF2, (byte)0xF2, (byte)0xF4, (byte)0xF4 };
      writeReply(out, r);

      // reply modes: field, extended field, character
      r = new byte[] { 0, 0, (byte)0x81, (byte)QR_REPLYMODES, 0x00, 0x01, 0x02 };
      writeReply(out, r);

      // implicit partition sizes
      r = new byte[17];
      r[QR_TYPE] = (byte)QR_IMPLICIT;
      r[6] = 0x0B;
      r[QR_IM_SDPID] = 0x01;
      put2(r, QR_IM_DFLT_COLS, defCols);
      put2(r, QR_IM_DFLT_ROWS, defRows);
      put2(r, QR_IM_ALT_COLS, altCols);
      put2(r, QR_IM_ALT_ROWS, altRows);
      writeReply(out, r);

      return out.toByteArray();
   }

   private static void writeReply(ByteArrayOutputStream out, byte[] r)
   {
      put2(r, 0, r.length);
      r[2] = (byte)0x81;
      out.write(r, 0, r.length);
   }

   private static void put2(byte[] r, int at, int v)
   {
      r[at] = (byte)((v >> 8) & 0xFF);
      r[at + 1] = (byte)(v & 0xFF);
   }

   /**
    * Sends one inbound record: to the transport listener as it is, or to the
    * telnet connection with 0xFF doubled and IAC EOR appended.
    */
   protected void sendRecord(byte[] rec)
   {
      if (session.tListener != null) {
         sendData(false, rec, rec.length);
         return;
      }
      byte[] buf = new byte[rec.length * 2 + 2];
      int j = 0;
      for (int i = 0; i < rec.length; i++) {
         buf[j++] = rec[i];
         if (rec[i] == (byte)0xFF)
            buf[j++] = (byte)0xFF;
      }
      buf[j++] = (byte)0xFF;
      buf[j++] = (byte)0xEF;
      send(buf, j);
   }

   protected void sendData(boolean use_tt, byte[] data, int datalen)
   {
      session.tListener.transportHandler(new TransportEvent(this, "send", data, datalen));
   }

   //////////////////////////////////////
   // addresses
   //////////////////////////////////////

   /** 14-bit when the two top bits of the first byte are 00, else 12-bit. */
   static int decodeAddress(short b1, short b2)
   {
      if ((b1 & 0xC0) == 0)
         return ((b1 & 0x3F) << 8) | (b2 & 0xFF);
      return ((b1 & 0x3F) << 6) | (b2 & 0x3F);
   }

   /** 12-bit (code table) form up to 4095, 14-bit beyond. */
   void writeAddress(ByteArrayOutputStream out, int addr)
   {
      if (ps.GetSize() <= 4096) {
         out.write(codeTable[(addr >> 6) & 0x3F]);
         out.write(codeTable[addr & 0x3F]);
      } else {
         out.write((addr >> 8) & 0x3F);
         out.write(addr & 0xFF);
      }
   }

   //////////////////////////////////////
   // screen sizes
   //////////////////////////////////////

   /** The PS keeps its field queue up to date only when told the fields changed. */
   private void refreshFields()
   {
      ps.fieldChanged = true;
      ps.getFieldPos(0);
   }

   private void switchSize(int rows, int cols)
   {
      if (ps.GetSizeRows() != rows || ps.GetSizeCols() != cols) {
         ps.setSize(rows, cols);
         ps.init();
      }
   }

   /**
    * Back to the default screen size; <code>reset</code> (a new connection)
    * also forgets the sizes a BIND gave.
    */
   public void setScrSizetoDefault(boolean reset)
   {
      if (reset) {
         defRows = 24;
         defCols = 80;
         int model = ps.GetModel();
         altRows = rowsOfModel(model);
         altCols = colsOfModel(model);
      }
      switchSize(defRows, defCols);
   }

   private static int rowsOfModel(int model)
   {
      switch (model) {
      case 3: return 32;
      case 4: return 43;
      case 5: return 27;
      default: return 24;
      }
   }

   private static int colsOfModel(int model)
   {
      return (model == 5) ? 132 : 80;
   }

   /**
    * Screen sizes from a BIND (PSERVIC screen size byte <code>type</code>):
    * 0 or 2 = 24x80 only, 3 = default 24x80 and the model as alternate,
    * 0x7E = the default size for both, 0x7F = default and alternate as given.
    * Returns false when a size is empty or larger than 14-bit addressing allows.
    */
   public boolean setScreenToBindSize(int type, int dRows, int dCols, int aRows, int aCols)
   {
      int model = ps.GetModel();
      switch (type) {
      case 0x00:
      case 0x02:
         dRows = aRows = 24;
         dCols = aCols = 80;
         break;
      case 0x03:
         dRows = 24;
         dCols = 80;
         aRows = rowsOfModel(model);
         aCols = colsOfModel(model);
         break;
      case 0x7E:
         aRows = dRows;
         aCols = dCols;
         break;
      case 0x7F:
         break;
      default:
         return false;
      }
      if (dRows <= 0 || dCols <= 0 || aRows <= 0 || aCols <= 0)
         return false;
      if (dRows * dCols > 0x3FFF || aRows * aCols > 0x3FFF)
         return false;
      defRows = dRows;
      defCols = dCols;
      altRows = aRows;
      altCols = aCols;
      return true;
   }
}
