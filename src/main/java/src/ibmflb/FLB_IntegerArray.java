/*
 * Holds a byte sequence as ints from 0 to 255 and converts back to bytes.
 */
package src.ibmflb;

import java.io.UnsupportedEncodingException;

public  class FLB_IntegerArray { // interface to illogical java byte type

private int [] integerData;
private byte[] workBuf;

public FLB_IntegerArray(String s, String codesystem ) throws UnsupportedEncodingException {
// Encodes s with the named charset; an unknown name throws.
workBuf = s.getBytes(codesystem);

initArray();
	}

	public FLB_IntegerArray(String s ) {
workBuf = s.getBytes();

initArray();


	}

public FLB_IntegerArray(byte[] a ) {

// Stores the caller's array itself; getBytes later builds a new workBuf.
this.workBuf=a;

   initArray();


	}

private void initArray() {

 integerData = new int[workBuf.length];
	for(int x=0;x<workBuf.length;x++) {

	 integerData[x] = workBuf[x] ;
    if(integerData[x]<0) {
     // Moves negative bytes up into 0..255: -1 becomes 255.
     integerData[x]+=256; /* deal with the byte thing */
    }
 }


}


public int[] getArray() {return integerData;}

public void setArray(int[] ia ) {
	integerData = new int[ia.length];
	for(int x=0;x<ia.length;x++) {

	 integerData[x] = ia[x] ;


   }

}

public byte[] getBytes(){

 workBuf =  new byte[integerData.length];

 for(int x=0;x<integerData.length;x++) {
      // The cast keeps the low 8 bits: 255 becomes -1, and 300 becomes 44.
      workBuf[x]=(byte)integerData[x];
    }
 return workBuf;
 }



}
