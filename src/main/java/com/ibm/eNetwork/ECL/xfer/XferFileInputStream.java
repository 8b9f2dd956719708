package com.ibm.eNetwork.ECL.xfer;

import java.io.FileInputStream;
import java.io.IOException;

public class XferFileInputStream extends FileInputStream {
    int test;
    protected int state;        
    protected boolean bNonIbmText;           
    protected byte [] nonIbmTerminator;       
    protected boolean bASCIItypeTransfer;    
    protected boolean bDelimitCRLF;
    protected boolean bFilterRead;
    protected boolean bPreviousRecordFull= false;
    
    protected int terminatorBytes;
    protected int bytesReturned;
    protected int bytesProcessed;

    public XferFileInputStream(String name, 
                boolean bNonIbmText, 
                byte[] nonIbmTerminator,
                boolean bASCIItypeTransfer) throws IOException 
    {
        super(name);
        this.bNonIbmText = bNonIbmText;
        this.nonIbmTerminator = nonIbmTerminator;
        this.bASCIItypeTransfer = bASCIItypeTransfer;
        this.state = 0;
        this.bDelimitCRLF = false;
        // Filtering applies only to non-IBM text in an ASCII transfer, and delimiting stays off.
        this.bFilterRead = this.bNonIbmText && this.bASCIItypeTransfer ;
    }

    public XferFileInputStream(String name, byte[] terminator)  throws IOException {
        super(name);
        state = 0;
        setTerminators(terminator);
    }
    /**
     * A non-null terminator turns on both delimiting and filtering, and delimiting wins in read.
     * null restores plain reads.
     */
    public void setTerminators(byte[] terminator ){
        nonIbmTerminator = terminator;
        if(nonIbmTerminator != null){
            bDelimitCRLF = true;
            bFilterRead = true;
        } else {
            bDelimitCRLF = false;
            bFilterRead = false;
        }
    }
   
    public int read(byte[] b, int offset, int len) throws IOException {
        bytesReturned = 0;

        // Plain pass-through read, which may return -1 at end of file.
        if( (!bDelimitCRLF) && (!bFilterRead) ){
            bytesReturned = super.read(b, offset, len);
            return bytesReturned;
        }

        byte c;
        int ic = 0;
        // Reserves room at the end of b, so turning a terminator into the two bytes CR LF cannot
        // run past len. For example, len 80 with a one-byte terminator stops after 79 data bytes
        // unless a CR LF brings the total to 80. nonIbmTerminator must be non-null on this path.
        int tampered = len-nonIbmTerminator.length;
        boolean bEOR = false;
        terminatorBytes=0;
        do {
            if(bytesReturned >= tampered){
                /****************************************************
                * Stop once the buffer is full. If it is filled
                * exactly, remember that the record filled the
                * buffer completely.
                *****************************************************/
                if( bytesReturned == tampered){
                    bPreviousRecordFull = true;
                }
                break;
            }
            // End of file is taken from the int result, before it is cast to a byte.
            ic = read();
            c = (byte)ic;
            switch(state){
                case 0://normal state
                if(ic == -1)
                    break;

                if (c==nonIbmTerminator[0]){                
                    if(nonIbmTerminator.length == 1){
                        if(bDelimitCRLF){
                            terminatorBytes ++;
                            // A terminator that opens the call right after a record that exactly
                            // filled the last buffer closes that record, so it does not also end
                            // this one.
                            if( bPreviousRecordFull && (bytesReturned == 0) ){

                            }else{
                                bEOR = true;
                            }

                            bPreviousRecordFull = false;
                        }
                        else{
                            b[offset++] = '\r';
                            b[offset++] = '\n';
                            state = 0;
                            bytesReturned+=2;
                            terminatorBytes--;
                        }

                    }else{
                        state = 1;
                    }
                } else {
                    b[offset++] = c;
                    bytesReturned++;
                }
                break;
                // This is the second byte of a two-byte terminator. Because state is a field, a
                // sequence split across two calls is still matched.
                case 1:
                state = 0;
                if(bDelimitCRLF && (c == nonIbmTerminator[1])){
                    terminatorBytes +=2;
                    if( bPreviousRecordFull && (bytesReturned == 0) ){
                    }
                    else{
                        bEOR= true;
                    }
                    bPreviousRecordFull = false;
                } 
                else if(c == nonIbmTerminator[1]){
                    b[offset++]= '\r';
                    b[offset++]= '\n';
                    bytesReturned+=2;
                }
                else{
                    b[offset++]= nonIbmTerminator[0];
                    bytesReturned++;
                    if(ic != -1){
                        b[offset++]= c;
                        bytesReturned++;
                    }
                }
                break;
                default:break;
            }
        } while((ic != -1) && !bEOR);
        // At end of file it returns the bytes gathered so far, or -1 when there are none.
        if ((ic == -1) && (bytesReturned == 0))
            return -1;
        return bytesReturned;
    } 

   public int getProcessedBytes(){
        // When delimiting, terminators are consumed but not copied, so they are added back to give
        // the bytes taken from the file. When filtering, the extra byte of each one-byte
        // terminator expanded to CR LF is taken off.
        if(bDelimitCRLF || bFilterRead){
            return bytesReturned + terminatorBytes;
        }
        return bytesReturned;
    }

}
