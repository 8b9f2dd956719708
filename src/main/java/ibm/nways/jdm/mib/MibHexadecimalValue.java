/*
 * Holds an octet value as a byte array, parsed from hexadecimal text with an optional '...'H
 * wrapper or set directly, and renders it back as '...'H through Hex.toString. main parses four
 * sample inputs and prints each resulting byte array and string form.
 */
package ibm.nways.jdm.mib;

import ibm.nways.jdm.common.Hex;

import java.io.Serializable;

public class MibHexadecimalValue extends MibValue
		implements Serializable {
	private byte[] value;
	public MibHexadecimalValue() {
		name = "";
		value = null;
	}
	public MibHexadecimalValue(String n, String v) {
		name = n;
		value = null;
		putValue(v);
	}
	public MibHexadecimalValue(String n, byte[] v) {
		name = n;
		value = v;
	}
	public byte[] getValue() {
		return value;
	}
        public static void main(String[] args) {
          MibHexadecimalValue mhv1 = new MibHexadecimalValue();
          mhv1.putValue("1234567890");
          System.out.println("input  value = <1234567890>");
          byte[] bv = mhv1.getValue();
          System.out.print("byte[] value = <");
          for (int i=0; i<bv.length; i++) {
            int k = (int)bv[i];
            // Adds 256 to negative signed bytes so each prints as 0..255.
            if (k<0) { k+=256; }
            System.out.print(Integer.toString(k, 16));
          }
          System.out.println(">");
          String sv = mhv1.toString();
          System.out.println(new StringBuffer("string value = <").append(sv).append(">").toString());
          mhv1.putValue("'1234567890ABCD'H");
          System.out.println("input  value = <1234567890ABCD>");
          bv = mhv1.getValue();
          System.out.print("byte[] value = <");
          for (int i=0; i<bv.length; i++) {
            int k = (int)bv[i];
            if (k<0) { k+=256; }
            System.out.print(Integer.toString(k, 16));
          }
          System.out.println(">");
          sv = mhv1.toString();
          System.out.println(new StringBuffer("string value = <").append(sv).append(">").toString());
          mhv1.putValue("12345");
          System.out.println("input  value = <12345>");
          bv = mhv1.getValue();
          System.out.print("byte[] value = <");
          for (int i=0; i<bv.length; i++) {
            int k = (int)bv[i];
            if (k<0) { k+=256; }
            System.out.print(Integer.toString(k, 16));
          }
          System.out.println(">");
          sv = mhv1.toString();
          System.out.println(new StringBuffer("string value = <").append(sv).append(">").toString());
          mhv1.putValue("'1'H");
          System.out.println("input  value = <'1'H>");
          bv = mhv1.getValue();
          System.out.print("byte[] value = <");
          for (int i=0; i<bv.length; i++) {
            int k = (int)bv[i];
            if (k<0) { k+=256; }
            System.out.print(Integer.toString(k, 16));
          }
          System.out.println(">");
          sv = mhv1.toString();
          System.out.println(new StringBuffer("string value = <").append(sv).append(">").toString());
        }
        public void putValue(String v) {
          String vv;
	  // Strips the wrapper only when both the opening quote and a closing 'H or 'h are present;
	  // "'1'H" becomes "1".
	  if (v.startsWith("'") && (v.endsWith("'H") || v.endsWith("'h"))) {
            vv = v.substring(1, v.length()-2);
	  } else {
            vv = v;
	  }

          int n = vv.length();
          // Array length is n/2 rounded up, so 5 digits give 3 bytes and an empty string gives an
          // empty array.
          if (n%2 == 0) { value = new byte[n/2]; }
          else {value = new byte[(n+1)/2]; }
          for (int i=0; i<n; i++) {
            int high = 0;
            int low = 0;
            try {
              high = Character.digit(vv.charAt(i), 16);
              // On an odd-length string the last pass reads past the end; the exception is
              // swallowed, high keeps its digit and low stays 0, so "12345" yields 0x12, 0x34,
              // 0x50.
              low = Character.digit(vv.charAt(i+1), 16);
            } catch (Exception e) {
            } finally {
              // Runs in finally so the byte is written even when reading the second digit failed.
              value[i/2] = (byte)((high << 4) | low);
              // This extra increment plus the loop's own makes each pass consume two characters,
              // pairing index i with slot i/2.
              i++;
            }
          }
          return;
	}
        /**
         * Replaces the stored array with the one given, without parsing.
         */
        public void putValue(byte[] v) {
          value = v;
	}
        public String toString() {
          StringBuffer sb = new StringBuffer();

          sb.append("'");
	  sb.append(Hex.toString(value));
          sb.append("'H");

          return sb.toString();
        }
}
