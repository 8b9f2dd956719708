/*
 * Reads bytes in order from a caller-supplied array between a start position and an end limit,
 * without copying the array. Single-byte reads, bulk reads and skips all move one shared position
 * toward the limit, and mark/reset save and restore that position.
 */
package com.syrerio.ihs.reuse.proxy;

import java.io.InputStream;

public class IhsByteArrayInputStream
        extends InputStream
    {
       protected byte buf[];
       protected int pos;
       protected int mark = 0;
       protected int count;
   
       public IhsByteArrayInputStream(byte buf[])
       {
           this.buf = buf;
           this.pos = 0;
           this.count = buf.length;
       }
   
       public IhsByteArrayInputStream(byte buf[], int offset, int length) {
           this.buf = buf;
           this.pos = offset;
           this.mark = offset;
           // The end limit is clamped to the array length, so offset 4 with length 10 on an 8-byte
           // array gives count 8. The mark starts at offset, so reset before any mark returns to
           // the slice start.
           this.count = Math.min(offset + length, buf.length);
       }
   
       public int read() {
           // Masking with 0xff returns the byte as 0 to 255, keeping -1 free to signal the end.
           return (pos < count) ? (buf[pos++] & 0xff) : -1;
       }
   
       public int read(byte b[], int off, int len) {
           if (pos >= count)
           return -1;
   
           // A request past the end is shortened to the bytes left: pos 6, count 8, len 5 copies
           // 2.
           if (pos + len > count)
           len = count - pos;
   
           if (len <= 0) {
           return 0;
           }
           System.arraycopy(buf, pos, b, off, len);
           pos += len;
           return len;
       }
   
       public long skip(long n) {
           // The skip is capped at the remaining bytes, and the capped count is what gets
           // returned.
           if (pos + n > count)
           n = count - pos;
   
           if (n < 0)
           return 0;
   
           pos += n;
           return n;
       }
   
       public int available() {
           return count - pos;
       }
   
       public boolean markSupported() {
           return true;
       }
   
       /**
        * The limit is ignored because every byte stays in the array, so any earlier position can
        * be restored.
        */
       public void mark(int readAheadLimit) {
           mark = pos;
       }
   
       public void reset() {
           pos = mark;
       }
   }
