package ibm.nways.jdm.snmp;

/**
 * Utility class used to encode/decode the BER (Basic 
 * Encoding Rules) length.
 */

public class SnmpBERlength {
    /**
     * decode the BER (Basic Encoding Rules) length.
     * @param buffer
     * @param offset
     * @return int the decoded length
     */
    static final int decode(byte[] buffer,int offset)
    {
	int length=buffer[offset];
	if (length < 0) {
	    int numberOfBytes = length & 0x7F;
	    int tmp = 0;
	    for(int i=0;i<numberOfBytes;i++) {
		tmp = tmp << 8;
		tmp = tmp | ((int)buffer[++offset] & 0xFF);
	    }
	    length=tmp;
	}
	return length;
    }
    /**
     * encode the BER (Basic Encoding Rules) length.
     * @param value
     * @param buffer
     * @param offset
     * @return the next index after encoding
     */
    static final int encode(int value, byte[] buffer,int offset)
    {
	if (value < 128) buffer[offset++] = (byte)value;
	else {
	    int label_byteNumber;
	    int ln;
	    if (value < 256) { 
		ln = 1;
		label_byteNumber = 2;
	    }
	    else if (value < 65536) { 
		ln = 2;
		label_byteNumber = 3;
	    }
	    else if (value < 16777216) {
		ln = 3;
		label_byteNumber = 4;
	    }
	    else {
		ln = 4;
		label_byteNumber =5;
	    }
	    buffer[offset++]=(byte)(0x80 | (byte)ln);
	    for(int ict=2,i=(ln-1)*8;ict<=label_byteNumber;ict++,i=i-8){
		buffer[offset++]=(byte)(value>>i);
	    }
	}
	return offset;
    }
    /**
     * find the BER length from an int
     * @param value
     * @return the length to encode
     */
    static final int size(int value){
	if (value < 128) return 1;
	if (value < 256) return 2;
	if (value < 65536) return 3;
	if (value < 16777216) return 4;
	return 5;
    }
    /**
     * find the BER length from buffer index
     * @param buffer
     * @param index
     * @return the size of the encoded length
     */
    static final int size(byte[] buffer,int index){
	if (buffer[index] < 0) return (int)(buffer[index] & 0x7F) + 1;
	return 1;
    }
}
