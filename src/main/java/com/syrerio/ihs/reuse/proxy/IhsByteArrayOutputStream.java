/*
 * Collects written bytes in a growable array, where count marks how many bytes are valid. Both
 * write methods grow the array before storing, and the read-out methods use only the first count
 * bytes.
 */
package com.syrerio.ihs.reuse.proxy;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class IhsByteArrayOutputStream
        extends OutputStream
    {
       protected byte buf[];
       protected int  count;

       public IhsByteArrayOutputStream()
       {
           // Starts with a 32-byte array.
           this(32);
       }

       public IhsByteArrayOutputStream(int size)
       {
           buf = new byte[size];
       }
   
       
       public void write( int b )
       {
           int newcount = count + 1;
           if (newcount > buf.length) {
       // Growth at least doubles the array: at length 32 and count 32, one more byte moves the
       // data into a 64-byte array.
       byte newbuf[] = new byte[Math.max(buf.length << 1, newcount)];
       System.arraycopy(buf, 0, newbuf, 0, count);
       buf = newbuf;
           }
           buf[count] = (byte)b;
           count = newcount;
       }
       
   
       public void write(byte []b, int off, int len)
       {
           int newcount = count + len;
           if (newcount > buf.length) {
       // When one write needs more than double, the array grows to the exact size: length 32,
       // count 10 and len 100 give 110.
       byte newbuf[] = new byte[Math.max(buf.length << 1, newcount)];
       System.arraycopy(buf, 0, newbuf, 0, count);
       buf = newbuf;
           }
           System.arraycopy(b, off, buf, count, len);
           count = newcount;
       }
   
   
       public void writeTo(OutputStream out)
       throws IOException
       {
           out.write(buf, 0, count);
       }
   
   
       public void reset()
       {
           // Only the count is cleared, so the array keeps its grown size and later writes
           // overwrite the old bytes.
           count = 0;
       }
   
   
       /**
        * Returns a new array holding just the count valid bytes, not the larger backing buffer.
        */
       public byte toByteArray()[]
       {
           byte newbuf[] = new byte[count];
           System.arraycopy(buf, 0, newbuf, 0, count);
           return newbuf;
       }
   
   
       public int size()
       {
           return count;
       }

   
       public String toString()
       {
           // Decodes with the platform default charset.
           return new String(buf, 0, count);
       }
       
       public String toString( String enc )  throws UnsupportedEncodingException
       {
           return new String(buf, 0, count, enc );
       }
   
       /**
        * Uses the String constructor that builds each char from hibyte as its high byte and the
        * stored byte as its low byte.
        */
       public String toString(int hibyte)
       {
           return new String(buf, hibyte, 0, count);
       }
   }
