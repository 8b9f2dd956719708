/*
 * Holds the shared state for moving a file between a host session and the local disk: option
 * flags, the open local streams, the code page, trace settings and a timer started at
 * construction. On upload, doDBCSUpLoadDataProcess reads bytes from fin through a state machine in
 * stateForProcessSendData, converts them with the code page, inserts SO/SI (0x0E/0x0F) around
 * double-byte runs and calls processCRLF for record terminators. On download,
 * doDBCSDownLoadDataProcess splits a host buffer at SO/SI and writes each converted run to fout or
 * fAppendOut. Both directions keep their mode and any half-written character in fields, so a
 * character split across two buffers is finished on the next call. timeOut wakes a thread blocked
 * in myWait through this object's monitor.
 */
package com.ibm.eNetwork.ECL.xfer;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.HftpConstants;
import com.ibm.eNetwork.ECL.event.ECLXferListener;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.ConverterInformation;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

public class XferBase implements HftpConstants, ECLConstants{
    public ECLSession theSession;
    public URL codeBase;
    public CodePage currentCodePage = null;
    public ECLLogInterface logRASObj;
    public NCoDMsgLoader nls;
    
    // Transfer option settings
    // General Settings
    public boolean option_ASCII = false;
    public boolean option_SO= false;
    public boolean option_NOSO= false;
    public boolean option_USER = false;
    public boolean option_NEW = false;
    public boolean option_CRLF = false;
    public boolean option_APPEND = false;
    /**
     * Default record length; it is not read anywhere in this class.
     */
    public int option_LRECL = 92;
    
    // Tracing stuff
    public static boolean bXferDebug= false;
    public boolean bAnnunciateToConsole = false;
    public String Method;
    public boolean running= true;
    public XferTimer myTimer;
    public XferFileOutputStream fout;
    public XferFileInputStream fin;   // A subclass of FileInputStream
    public XferRandomAccessFile fAppendOut;  // used for append
    public int MessageLevel = 10;
    public short state;        
    public boolean bHostTimedOut = false;  
    public boolean bNonIbmText= false; // Default to IBM text records
    public byte[] nonIbmTerminator;
    /**
     * LF terminator, chosen by the constructor when the path separator is "/".
     */
    public byte[] unixNewLine = {0x0A};
    public byte[] NewLine = {0x0D, 0x0A};
    public byte[] dbcsConversionBuffer = new byte[2];
    public byte pendingByte;
    public boolean hasPendingByte = false;
    
    //Status related to Downloading file from host ;
	public int ST_SBCS_MODE = 0;
	public final int ST_DBCS_MODE = 1;

	//Status related to Uploading File to Host
	public int ST_PUT_SBCS_MODE = 0;
	public final int ST_PUT_DBCS_1_MODE = 1;
	public final int ST_PUT_DBCS_2_MODE = 2;
	public final int ST_PUT_PRE_DBCS_1_MODE = 3;
   	/**
   	 * Download mode carried from one host buffer to the next, so a run opened by SO in one buffer
   	 * is still double-byte in the next.
   	 */
   	public int stateForProcessRecvData = ST_SBCS_MODE;
    /**
     * Upload mode, also kept between calls so a lead byte, a 0x1E marker or an open DBCS run
     * survives a buffer boundary.
     */
    public int stateForProcessSendData = ST_PUT_SBCS_MODE;
    public byte[] pendingData = new byte[2];
    /**
     * Not initialised, so it is 0; xferSession therefore starts as the 5250 path, and only the
     * value 1 selects the 3270 path in processCRLF.
     */
    public int Xfer_Session_5250;
    public final int Xfer_Session_3270 = 1;
    public int xferSession = Xfer_Session_5250;

    /**
     * Sets the terminator before anything else so the platform line ending is in place. RAS
     * logging is set up only with a session, because init_RAS reads the session name. The message
     * loader uses codeBase when one is given.
     */
    public XferBase (ECLSession theSession, URL cb)
    {      
        this.codeBase = cb;
        this.theSession = theSession;
        //If platform is UNIX change the newline character
        if(File.separator.equals("/"))
            setNonIbmTextRecordTerminator(this.unixNewLine);
        if(theSession != null) 
            init_RAS();
        
        if(codeBase == null) 
            this.nls = new NCoDMsgLoader("filex");
        else 
            this.nls = new NCoDMsgLoader(codeBase,"filex");
        currentCodePage = null;
        // myTimer has no initialiser, so a new timer is created and started for each instance;
        // quit stops it.
        if(myTimer == null){
            myTimer = new XferTimer(this);
            myTimer.start();
        }

    }

    //This method is used to set record terminator
    public boolean setNonIbmTextRecordTerminator(byte[] termBytes){
        // Both fields are cleared first, so a rejected terminator leaves plain IBM text records
        // rather than the earlier setting.
        boolean bStatus = true;
        this.bNonIbmText = false;        
        this.nonIbmTerminator = null;
        
        // All done if no terminator, or the terminator is CR/LF
        if (termBytes == null)
            return bStatus;
        // CR LF is the default record end, so it is accepted without turning on non-IBM text
        // handling.
        if ((termBytes.length == 2) && (termBytes[0] == 0x0D) && (termBytes[1] == 0x0A))
            return bStatus;
        // Accepts only lengths 1 and 2. For example, {0x0A} gives true and sets bNonIbmText, while
        // an empty or three-byte array gives false with both fields left cleared.
        bStatus = ( (!(0 >= termBytes.length)) & (!(3 <= termBytes.length)) );
        if( bStatus){
            // The caller's array is stored by reference.
            nonIbmTerminator = termBytes;
            bNonIbmText = true;
        }
        return bStatus;
    }


    public void quit(){
        // After quit, myTimer is null.
        myTimer.stopIt();
        myTimer = null;

    }

    public void init_RAS(){
        logRASObj = ECLTrace.CreateLog("Host Access Class Library", 
            ECLSession.SESSION_TRACE_XFER, theSession.GetName());

        if(bXferDebug){
            // Method is saved and restored, so the trace line names init_RAS without changing the
            // name the caller set.
            String old = Method;
            Method = "init_RAS";
            annunciate(3,"ENTRY/EXIT");
            Method = old;
        }

    }

    public static void setTraceLevel(Integer value){
        // Only values above 1 turn on debug tracing: 2 sets bXferDebug, 1 clears it.
        traceLevel = value.intValue();
        if(traceLevel > 1)
            bXferDebug = true;
        else
            bXferDebug = false;
    }
    public static Integer getTraceLevel(){
        return new Integer(traceLevel);
    }
    /**
     * Static, so the level is shared by every transfer object.
     */
    public static int traceLevel=0;



    /*----------
    * a timeout has occurred while waiting for a response
    */

    public void timeOut() {

        // The flag is set before the notify, so the thread woken in myWait already sees the
        // timeout.
        bHostTimedOut = true;
        if(bXferDebug){
            Method = "timeOut";
            annunciate(1,"A time out of a host operation occurred");
        }
        myNotify();
    }

    public String stateIs(int val) {
        // Returns null here, so trace lines print "null" as the state name.
        return null;
    }


    public void setTraceLevel () {
        // Console output forces level 3. Any positive MessageLevel, including the default 10, then
        // sets the static bXferDebug for all instances.
        if (bAnnunciateToConsole)
            MessageLevel = 3;
        if(MessageLevel > 0)  
            bXferDebug = true;
        else
            bXferDebug = false;
    }


    public void annunciate (int level, String text)
    {
        // Logging depends on the static traceLevel and not on MessageLevel. A level-1 message such
        // as the timeout needs traceLevel of at least 1, while the level-3 init_RAS message needs
        // at least 3.
        if(traceLevel >= level)
            logRASObj.traceMessage(state + " " + stateIs(state) + " " + Method + "() " + text);
        // Console output does not depend on the trace level.
        if(bAnnunciateToConsole) {
            System.out.println(state + " " + stateIs(state) + " " + Method + "() " + text); 
        }
    }

    public synchronized void myWait(){
        try{
            // Blocks on this object's monitor until myNotify or timeOut calls notify. An interrupt
            // is ignored, so the method returns just as it does after a notify.
            wait();
        }
        catch(InterruptedException e){

        }
    }

    // NOTIFY
    public synchronized void myNotify(){
        // Wakes a single thread blocked in myWait.
        notify();
    }

    public void myDelay(){
        try{
            // Fixed pause of 1.5 seconds. A failure is printed only when debug tracing is on.
            Thread.sleep(1500);
        }
        catch (Exception e){
            if(bXferDebug)
                System.out.println("Exception caught in myDelay() = " + e.toString());
        }
    }

   public void setCodePage(CodePage cp){
      this.currentCodePage = cp;   
   }


   /**
    * In this class the lookup methods below return null, and the transfer, login and control
    * methods have empty bodies.
    */
   public String getHostFileName(String fileName, int MVSFileType)
   {
      return null;
   }
   public String getLocalFileName(String fileName, int VMFileType)
   {
      return null;
   }
   
   public Vector getFiles(String directory, 
                   int fileType, 
                   int recordType, 
                   Vector filters,
                   Vector hostParams,                                          
                   FileTransferHostDirectoryInterface hostDirectoryInterface) throws ECLErr{
      return null;
   }
   
   public String getErrorMessage(Exception e)
   {
      return null;
   }
   
   public void getFile(String hostFileName, String localFileName, String localFileType, int fileType, String hostParams,ECLXferListener listener)
   throws ECLErr
   {
   
   }
   
   public void putFile(String localFileName,String hostFileName,String localFileType,int hostType, String hostParams, ECLXferListener listener) 
   throws ECLErr
   {
   
   }
   
   public void setClear(boolean clear)
   {
   
   }
   
   public void getFile(String localFileName, String hostFileName, int hostFileType, String localFileType, ECLXferListener listener) 
   throws ECLErr
   {
   
   }
   
   public void putFile(String localFileName, String hostFileName, int hostFileType, String localFileType, ECLXferListener listener)
   throws ECLErr
   {
   
   }
   
   public void initLogin(String host,
                            String filter,
                            String ID,
                            String passWord,
                            int secure) 
   throws ECLErr{}
   
   public void setXferHostUsrPwd (String user, String password, String protocol, String sessionNum, int secure)
   {
   
   }
   
   public void endTransfer()
   {
   
   }
   
   public void cancelTransfer()
   {
   
   }
   
   public void processCRLF(byte[] tempBuffer, int tempInt , int startIndex) throws IOException {
   		// Cleared first, so callers read delimitorProcessed and endRec only as the result of this
   		// call.
   		delimitorProcessed = false;
   		// The 5250 path runs only with option_CRLF and when the byte matches the first terminator
   		// byte.
   		if ( xferSession==Xfer_Session_5250 && option_CRLF && tempInt == fin.nonIbmTerminator[0] ){
			if(fin.nonIbmTerminator.length == 1){
				/*********************************************************
				* Peek ahead, and make sure if we take out the terminator
				* we'll have a complete last 2 bytes to process on the
				* next pass.
				*********************************************************/
				if( (fin.bPreviousRecordFull) && (actualBytesRead == 1) ){
					fin.bPreviousRecordFull = false;
					delimitorProcessed = true;
					return;
				}
				// When delimiting, the terminator is not copied. It sets endRec, and the upload
				// loop stops there.
				if(fin.bDelimitCRLF){
					endRec = true;
				}else{
					dbcsConversionBuffer[0] = 0x0D;
					dbcsConversionBuffer[1] = 0x0A;
					currentCodePage.convBuffP2H(dbcsConversionBuffer, 0, 2);
					tempBuffer[current++] = dbcsConversionBuffer[0];
					// With one slot left, the converted CR fills it and the LF stays in
					// dbcsConversionBuffer[1]; the next upload call writes it first. For example,
					// if uploadLimit is 80 and current is 79, the CR goes to slot 79 and the LF
					// waits.
					if (current >= uploadLimit)
						pendingByteinDBCSConvbuf = true;
					else
						tempBuffer[current++] = dbcsConversionBuffer[1];
					delimitorProcessed = true;
				}
			}
			else{
				// Reads a second byte ahead to match a two-byte terminator. It is counted in
				// actualBytesRead here, so the main loop does not count it again.
				secondByte = fin.read();
				actualBytesRead++;
				if(secondByte == fin.nonIbmTerminator[1]){
					/*******************************************************
					* Peek ahead, and make sure if we take out the two byte
					* terminator sequence we'll have a complete last 2 bytes
					* to process on the next pass.
					*********************************************************/
					if( fin.bPreviousRecordFull && (actualBytesRead == 2 && current == startIndex) ){
						fin.bPreviousRecordFull = false;
						delimitorProcessed = true;
						return;
					}
					if(fin.bDelimitCRLF){
						endRec = true;
					}else{
						dbcsConversionBuffer[0] = 0x0D;
						dbcsConversionBuffer[1] = 0x0A;
						currentCodePage.convBuffP2H(dbcsConversionBuffer, 0, 2);
						tempBuffer[current++] = dbcsConversionBuffer[0];
						tempBuffer[current++] = dbcsConversionBuffer[1];
						delimitorProcessed = true;
					}
					return;
				}
				else{
					// Not a terminator, so delimitorProcessed stays false and the caller handles
					// the first byte as data. The byte just read is replayed by the next loop pass
					// through secondByte.
					isByteReadAhead = true;
				}
			} 
		}//file->host (5250)

		//file->host (3270)
		if ( xferSession==Xfer_Session_3270 &&
			fin.nonIbmTerminator !=null&&
			tempInt ==fin.nonIbmTerminator[0] &&
			fin.nonIbmTerminator.length==1  ) {
				//write out newLine to server
				dbcsConversionBuffer[0] = 0x0D;
				dbcsConversionBuffer[1] = 0x0A;
				// On the 3270 path, the one-byte terminator always becomes CR LF, converted to
				// host code only for ASCII transfers.
				if(option_ASCII){
					currentCodePage.convBuffP2H(dbcsConversionBuffer, 0, 2);
				}
				tempBuffer[current++] = dbcsConversionBuffer[0];
				tempBuffer[current++] = dbcsConversionBuffer[1];
				delimitorProcessed = true;
			
		}//if
   }

    //For SO, SI processing
    boolean isByteReadAhead = false;
    int secondByte;
    boolean pendingByteinDBCSConvbuf = false;
    boolean putSBCSPendingByte = false;
    
	int current;
	int uploadLimit;
    boolean endRec = false;
    boolean delimitorProcessed = false;
    protected int actualBytesRead;
   
    /**
     * Fills tempBuffer from startIndex up to amountWritten bytes and returns how many were placed.
     * It needs currentCodePage and fin to be set.
     */
    public int doDBCSUpLoadDataProcess(byte[] tempBuffer, int startIndex, int amountWritten) throws IOException
    {
    	ConverterInformation cnvInfo = currentCodePage.getConverterInformation();
	    current = startIndex;
	    uploadLimit = startIndex + amountWritten;
	    endRec = false;
	    delimitorProcessed = false;
	    actualBytesRead = 0;
	    // Without converter information nothing is read, yet amountWritten is returned.
	    if (cnvInfo == null) {
			System.out.println("Can't get converter information");
			return amountWritten;
		}
		// A byte held back from the previous call goes out before any new input. It is the single
		// byte in slot 0 when putSBCSPendingByte is set, and otherwise the second half in slot 1.
		if (pendingByteinDBCSConvbuf){
			if (putSBCSPendingByte){
				tempBuffer[current++] = dbcsConversionBuffer[0];	
				putSBCSPendingByte = false;
			}
			else
				tempBuffer[current++] = dbcsConversionBuffer[1];
			pendingByteinDBCSConvbuf = false;
		}
			
		// Runs while there is input or a replayed byte, and room remains. An ended record also
		// stops it, at the check after the switch.
		while ((fin.available() > 0 || isByteReadAhead) && current < startIndex+amountWritten)
 	    {	
 	    	int tempInt = 0;
 	    	if (isByteReadAhead){
 	    		tempInt = secondByte;
 	    		isByteReadAhead = false;
 	    	}
 	    	else
 	    	{
 	    		tempInt = fin.read();
 	    		actualBytesRead ++;
 	    	}
		  switch(stateForProcessSendData) {
		  	case 0: // ST_PUT_SBCS_MODE
		  		// In ASCII mode, 0x1E is a marker that may open a DBCS run. It is consumed here
		  		// and decided by the next byte. In binary mode, it falls through to ordinary
		  		// handling.
		  		if (tempInt ==0x1E){
		  			if (option_ASCII){
	  					stateForProcessSendData = ST_PUT_PRE_DBCS_1_MODE;
		  				break;
		  			}
	  	    	}
		  		else if (cnvInfo.isPcCode1st(tempInt)){
		  			if( option_ASCII){
		  				if (!option_NOSO)
			  				tempBuffer[current++] = 0x0E;
	  				}
	  				stateForProcessSendData = ST_PUT_DBCS_2_MODE;
	  				dbcsConversionBuffer[0] =  (byte)tempInt;
	  				break;
		  		}
		  		// Every other byte is offered to processCRLF first. It is copied as a single
		  		// converted byte only when processCRLF neither consumed it nor ended the record.
		  		processCRLF(tempBuffer, tempInt , startIndex);
		  		if (!endRec)
		  		{
			  		if (delimitorProcessed){
			  			delimitorProcessed = false;
						break;
			  		}
			  		else 
			  		{	
			  			dbcsConversionBuffer[0] =  (byte)tempInt;
			  			
					  	if( option_ASCII)
							currentCodePage.convBuffP2H(dbcsConversionBuffer,0,1);
						tempBuffer[current++] =  dbcsConversionBuffer[0];	
					  	stateForProcessSendData = ST_PUT_SBCS_MODE ;
			  		}
		    	}
		    	break;
		    case ST_PUT_PRE_DBCS_1_MODE:
		  		// After 0x1E, a lead byte confirms the marker as the start of a DBCS run.
		  		if (cnvInfo.isPcCode1st(tempInt)){
		  			if( option_ASCII && !option_NOSO)
		  				tempBuffer[current++] = 0x0E;
	  				stateForProcessSendData = ST_PUT_DBCS_2_MODE;
	  				dbcsConversionBuffer[0] =  (byte)tempInt;
	  				break;
	  	    	}
		  		else{
		  			// Otherwise the 0x1E was ordinary data and is written out. The current byte
		  			// then takes the single-byte path.
		  			dbcsConversionBuffer[0] =  0x1E;
		  			if( option_ASCII)
		  				currentCodePage.convBuffP2H(dbcsConversionBuffer,0,1);
		  			tempBuffer[current++] = dbcsConversionBuffer[0];
		  			stateForProcessSendData = ST_PUT_SBCS_MODE;
		  			// If writing 0x1E filled the buffer, the current byte is kept as a read-ahead
		  			// for the next call instead of being lost.
		  			if (current >= startIndex + amountWritten){
		  				secondByte = tempInt;
		  				isByteReadAhead = true;
		  				break;
		  			}
		  			processCRLF(tempBuffer, tempInt , startIndex);

	 		  		if (!endRec)
				  	{
			  			if (delimitorProcessed){
				  			delimitorProcessed = false;
			  			
			  			}
			  			else{
				  			dbcsConversionBuffer[0] =  (byte)tempInt;
				  			if( option_ASCII)
				  				currentCodePage.convBuffP2H(dbcsConversionBuffer,0,1);				  			
				  			tempBuffer[current++] = dbcsConversionBuffer[0];
				  		}
				  	}
				  	break;
			  	}		
		    case ST_PUT_DBCS_2_MODE:
		    	// The pair is converted together with convDBBuffP2H. The mode then waits for
		    	// either another lead byte or the end of the run.
		    	stateForProcessSendData = ST_PUT_DBCS_1_MODE;
		  		dbcsConversionBuffer[1] =  (byte)tempInt;
		  		if( option_ASCII)
		  			currentCodePage.convDBBuffP2H(dbcsConversionBuffer, 0, 2);
		  		tempBuffer[current++] = dbcsConversionBuffer[0];
		  		// Same split as for CR LF: when only one slot is left, the second converted byte
		  		// waits for the next call.
		  		if (current >= startIndex + amountWritten){
		  			pendingByteinDBCSConvbuf = true;
				}
				else
					tempBuffer[current++] = dbcsConversionBuffer[1];
	   	      	break;
		  		 
		    case ST_PUT_DBCS_1_MODE:
		  		// A non-lead byte closes the DBCS run. In ASCII mode, SI is emitted unless
		  		// option_NOSO is set, and 0x1F is consumed as the closing marker. Under
		  		// option_NOSO, 0x1F is consumed and the mode stays in DBCS. A 0x1E opens a new
		  		// possible run.
		  		if (!cnvInfo.isPcCode1st(tempInt)){
		  			if (option_ASCII){
		  				if (!option_NOSO){
		  					tempBuffer[current++] = 0x0F;
			  				if ( tempInt == 0x1F){
		  						stateForProcessSendData = ST_PUT_SBCS_MODE;
		  						break;
		  					}
		  				}
		  				else{
		  					if (tempInt == 0x1F){
		  						stateForProcessSendData = ST_PUT_DBCS_1_MODE;
		  						break;
		  					}
		  				}
		  				if ( tempInt == 0x1E){
		  					stateForProcessSendData = ST_PUT_PRE_DBCS_1_MODE;
		  					break;
		  				}
		  			}
		  			stateForProcessSendData = ST_PUT_SBCS_MODE;
		  			processCRLF(tempBuffer, tempInt , startIndex);
		  			if (!endRec)
				  	{
				  		if (delimitorProcessed){
				  			delimitorProcessed = false;
				  		}
				  		else {
				  			dbcsConversionBuffer[0] =  (byte)tempInt;
				  			if( option_ASCII)
				  				currentCodePage.convBuffP2H(dbcsConversionBuffer,0,1);
				  			// If no room is left, the single byte is held in slot 0.
				  			// putSBCSPendingByte tells the next call to write slot 0 rather than
				  			// slot 1.
				  			if (current >= startIndex + amountWritten){
				  				pendingByteinDBCSConvbuf = true;
				  				putSBCSPendingByte = true;
				  			}
				  			else
				  				tempBuffer[current++] = dbcsConversionBuffer[0];
				  		}
				  	}
				  	break;
			  	}
			  	else 
			  	{
			  		// Another lead byte directly follows a pair without any SI. This branch has no
			  		// break and ends at the default case.
			  		dbcsConversionBuffer[0] = (byte)tempInt;
			  		stateForProcessSendData = ST_PUT_DBCS_2_MODE;
				}	    	   
            default:
            	break;
            
          }//end of switch
        // A delimited record ends this buffer, even if room is left.
        if (endRec)
        	break;
       }//end of while
		// Input has run out inside a DBCS run, so once nothing is pending and there is room, SI
		// closes it and the mode returns to single-byte.
		if( fin.available() <= 0 && !isByteReadAhead && !pendingByteinDBCSConvbuf && current < startIndex+amountWritten && stateForProcessSendData !=ST_PUT_SBCS_MODE)
		{			
			if(option_ASCII && !option_NOSO)
				tempBuffer[current++] = 0x0F;
			stateForProcessSendData = ST_PUT_SBCS_MODE;		
		}  
		/*******************************************************
		* Determine if this buffer completed the final 2 byte
		* sequence to a record. Clue... if it completely
		* filled the users buffer, then the answer is yes.
		* The last 2 bytes are end of record ONLY if they
		* completely filled the buffer.
		********************************************************/
		if( (current-startIndex) >= amountWritten)
				fin.bPreviousRecordFull = true;
		else
				fin.bPreviousRecordFull = false;
		// The count can be less than amountWritten when input runs out or a record ends.
		return ((current - startIndex) );  
    
    }

    /**
     * Scans amountRead host bytes from startIndex and writes them to fAppendOut when option_APPEND
     * is set, otherwise to fout. For ASCII transfers, SO and SI are dropped unless option_SO is
     * set. Then option_USER writes them as 0x0E/0x0F and its absence writes 0x1E/0x1F. Binary
     * transfers keep them as they are. For example, bytes 41 0E 42 43 0F give one SBCS byte, a
     * marker, two DBCS bytes and a marker, with an empty tail.
     */
    public void doDBCSDownLoadDataProcess(byte[] tempBuffer, int startIndex, int amountRead) throws IOException {
    		
    	int numBytesToConvert;

		int numBytesToPut;
		int start = startIndex;
		int i = startIndex;
		// cnt counts down amountRead times, so the loop leaves i at startIndex + amountRead.
		for (int cnt = amountRead; cnt-- > 0; i++) {
			switch (stateForProcessRecvData) {
			case 0: // ST_SBCS_MODE
				if (tempBuffer[i] == 0x0E) {
					// The run before the marker is converted in place and written before the
					// marker itself. This keeps the output in the order of the input.
					numBytesToConvert = i - start;
					if (numBytesToConvert > 0) {
						if (option_ASCII)
							currentCodePage.convBuffH2P(tempBuffer, start,
										numBytesToConvert);
						if(option_APPEND)
							fAppendOut.write(tempBuffer,start,numBytesToConvert);
						else
							fout.write(tempBuffer, start, numBytesToConvert);
					}
					if (option_ASCII) {
						if (option_SO) {
							if (option_USER)
								if(option_APPEND)
									fAppendOut.write(0x0E);
								else
									fout.write(0x0E);
							else
								if(option_APPEND)
									fAppendOut.write(0x1E);
								else
									fout.write(0x1E);
						}
					}else{
					if(option_APPEND)
						fAppendOut.write(0x0E);
					else
						fout.write(0x0E);
					}	
					// The marker byte is never part of a run, so the next run starts just after
					// it.
					start = i + 1;
					stateForProcessRecvData = ST_DBCS_MODE;
				}
				break;
			case ST_DBCS_MODE:
				if (tempBuffer[i] == 0x0F) {
					numBytesToConvert = i - start;
					if (numBytesToConvert > 0) {
						if (option_ASCII)
							currentCodePage.convDBBuffH2P(
									tempBuffer, start, numBytesToConvert);
						if(option_APPEND)
							fAppendOut.write(tempBuffer,start,numBytesToConvert);
						else
							fout.write(tempBuffer, start, numBytesToConvert);
					}
					if (option_ASCII) {
						if (option_SO) {
							if (option_USER)
								if(option_APPEND)
									fAppendOut.write(0x0F);
								else
									fout.write(0x0F);
							else
								if(option_APPEND)
									fAppendOut.write(0x1F);
								else
									fout.write(0x1F);
						}
					}else{
						if(option_APPEND)
							fAppendOut.write(0x0F);
						else
							fout.write(0x0F);
					}	
					start = i + 1;
					stateForProcessRecvData = ST_SBCS_MODE;
				}
				break;
			default:
				break;
			}
		}
		// These are the bytes after the last SO or SI, still in the mode now held.
		numBytesToPut = i - start;
		// With an empty tail, hasPendingByte keeps its earlier value.
		if (numBytesToPut == 0)
			return;
		switch (stateForProcessRecvData) {
		case 0: // ST_SBCS_MODE
			if (option_ASCII)
				currentCodePage.convBuffH2P(tempBuffer, start, numBytesToPut);
			hasPendingByte = false;
			break;
		case ST_DBCS_MODE:
			// Keep an incomplete double byte character for the next buffer
			if (numBytesToPut % 2 != 0){
				// An odd DBCS tail holds back its last byte. A tail of 5 bytes writes 4 converted
				// bytes and stores the fifth in pendingByte.
				numBytesToPut--;
				hasPendingByte = true;
				pendingByte = tempBuffer[start + numBytesToPut];
			}
			else
				hasPendingByte = false;
			if (option_ASCII)
				currentCodePage.convDBBuffH2P(tempBuffer, start, numBytesToPut);
			break;
		}
		if(option_APPEND)
			fAppendOut.write(tempBuffer,start,numBytesToPut);
		else
			fout.write(tempBuffer, start, numBytesToPut);
   }
}
