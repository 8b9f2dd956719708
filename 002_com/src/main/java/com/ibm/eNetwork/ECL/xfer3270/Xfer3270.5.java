package com.ibm.eNetwork.ECL.xfer3270;
import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSNotify;
import com.ibm.eNetwork.ECL.HftpConstants;
import com.ibm.eNetwork.ECL.Xfer3270Intf;
import com.ibm.eNetwork.ECL.event.ECLXferEvent;
import com.ibm.eNetwork.ECL.event.ECLXferListener;
import com.ibm.eNetwork.ECL.tn3270.DS3270;
import com.ibm.eNetwork.ECL.xfer.XferBase;
import com.ibm.eNetwork.ECL.xfer.XferFileInputStream;
import com.ibm.eNetwork.ECL.xfer.XferFileInputUnicode;
import com.ibm.eNetwork.ECL.xfer.XferFileOutputStream;
import com.ibm.eNetwork.ECL.xfer.XferFileOutputUnicode;
import com.ibm.eNetwork.ECL.xfer.XferRandomAccessFile;
import com.ibm.eNetwork.ECL.xfer.XferRandomAccessUnicode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * File transfer over a 3270 session: builds the host command from the options, opens the local
 * file and waits while data is exchanged, then reports the outcome through the listener and
 * ECLErr.
 */
public class Xfer3270 extends XferBase implements Xfer3270Intf, ECLPSNotify, HftpConstants, ECLConstants
{


   /**
    * When true, a clear is sent to the host before each transfer starts.
    */
   private boolean bSendClear = true;


   private boolean bCancelRequested = false;


   private boolean bExceptionThrown = false;


   private boolean bASCIItypeTransfer = false;

   private DS3270 ds;

   private Vector hftpDirectoryInfo;

   private String className = getClass().getName();

   private String sReasonTerminated = "";

   private Vector directoryVector;




   private boolean bAnnunciateException = false;

   private boolean bDownloading = false;

   private boolean bUploading = false;

   /**
    * Set to the local file length during an upload and reset to -1 when it completes.
    */
   private long fileSize = -1;


   /**
    * 2 during a download and 1 during an upload.
    */
   private int Mode;

   /*
    * Number of buffers transferred
    */
   private int buffersTransferred;

   /*
    * Total number of bytes transfered between machines
    */
   private long bytesTransferred;

   /*
    * Total number of bytes sent to host
    */
   private long dataBytesSent;
   /*
    * This field keeps a count of the number of record received from
    * the host
    */
   private long receivedRecordCount;

   /*
    * Record count for segmentation
    */
   private long uploadRecordNumber;

   /**
    * Holds the bufLength argument of the last getFile or putFile call.
    */
   public int TimeOutValue;

   
   public ECLXferListener progressIndicator;

   /**
    * Error message key and location suffix reported while waiting; null means no error.
    */
   private String pE;
   private String pL;

   private String currentCommand;

   private String hostFile;
   private String localFile;
   private File file;


   /**
    * Decides whether cancelling a download deletes the local file.
    */
   private boolean bLocalFilePreExisted = false;

   /**
    * cancelTransfer writes into indexes 4 and 8 of this buffer.
    */
   private byte[] rb_ErrorResponse = new byte[12];

   private boolean option_UNICODE = false;
   private int unicodeType;
 
   private String pcCodePage = "";
   private boolean LamAlefHandle = false;


   /**
    * Holds the saved copy of an upload's local file while it is compressed in place.
    */
   private String tempFile = "tmp.hod";

   /**
    * Downloads hostFile into the local file; only allowed in state 0 and throws ECLErr on any
    * failure, timeout or cancel.
    */
   public void getFile(String command, String sourceFile, String destinationFile, int bufLength, String options, ECLXferListener listener) throws ECLErr
   {
   	boolean binaryDes = false;
      hostFile = prepareHostFile(sourceFile);

      localFile = destinationFile;

       // Commands work funny so make sure there is one space between cmds
       // and the file name.


     String cmd = command + " " + hostFile;

       setOptionFlags(options);


      if (currentCodePage.IsDBCSsession())
      {
         options = removeUnicodeFromOptions(options);
      }

      if (currentCodePage.IsDBCSsession())
      {
        StringTokenizer st = new StringTokenizer(options);
       
        for (; st.hasMoreTokens();  )
        {
          String aToken = st.nextToken();
          // A token glued to an opening parenthesis, such as "(ASCII", is split so the host sees "
          // ( ASCII"; a lone "(" reaches the last branch and is copied as is.
          if((aToken.startsWith("(")) && (!aToken.equals("(")) )
          {
            cmd = cmd + " (";
            aToken = aToken.replace('(',' ');
            aToken = aToken.trim();
          }
          if (aToken.equalsIgnoreCase("ASCII"))
          {
            cmd = cmd + " " + aToken;
            option_ASCII = true;
            continue;
          }
          else if (aToken.equalsIgnoreCase("JISCII"))
          {
            cmd = cmd + " " + aToken;
            option_ASCII = true;
            continue;
          }
          else if (aToken.equalsIgnoreCase("SO"))
          {
            option_SO = true;
            continue;
          }
    	    else if (aToken.equalsIgnoreCase("NOSO"))
          {
            continue;
          }
          else if (aToken.equalsIgnoreCase("BLANK"))
          {
            cmd = cmd + " " + aToken;
            continue;
          }          
          else if (aToken.equalsIgnoreCase("APPEND"))
          {
            option_APPEND = true;
          	continue;
          }          
          else if (aToken.equalsIgnoreCase("USER"))
          {
            option_USER = true;
          	continue;
          }          
          else
          {
         	  cmd = cmd + " " + aToken;
          }
        }
        // Without ASCII or JISCII the transfer is binary, so SO and NOSO are cleared.
        if(!option_ASCII)
        {
            option_NOSO = false;
            option_SO = false;
            binaryDes = true;
        }
	
        // USER only takes effect together with SO.
        if(!option_SO){
          option_USER = false;
    	}
      }
	  else 
	  {
	      // "SCII" matches both ASCII and JISCII in any case; an option string without it makes
	      // the transfer binary.
	      if (options.toUpperCase().indexOf("SCII") == -1)
	      {
		       //--- if not ASCII then binary ---
	             binaryDes = true; 
	      }
	      cmd = cmd + " " + options;
       }

       currentCommand = adjustDollarSign(cmd);

      /*
       * Reset the cancel flag
       */
      bCancelRequested = false;

      // The bufLength argument is used as the timeout interval, not as a buffer size.
      TimeOutValue = bufLength;
      myTimer.setInterval(bufLength);

      /*
       * Stores reference to the listener object to send Xfer Listener
       * events to
       */
      progressIndicator = listener;

      
      
      bytesTransferred = 0;

      setTraceLevel();



      sReasonTerminated = "";

      // Reset control booleans
      //
      bDownloading = true;
      bUploading = false;

      pE = null;
      pL = null;

      // UNICODE forces text-type handling of the local file even when the host side is binary.
      if ((binaryDes == true) && (option_UNICODE != true))
      {
   		bASCIItypeTransfer = false;
      }
      else
      {
      	bASCIItypeTransfer = true;
      }

      receivedRecordCount = 0;
      Mode = 2;

      if (XferBase.bXferDebug)
      {
         Method = "getFile";
         annunciate(1, "ENTRY");
      }

      buffersTransferred = 0;

      // check current state before processing this
      switch (state)
      {
         case 0 :

            if(bSendClear)
            {
               sendClear();
            }
            myDelay();
            // Open the local file for appending or for writing.
            //
            try
            {
               file = new File(localFile);
               if (file.exists())
               {
                  // An existing empty file is treated as new unless NEW was requested.
                  //
                  if ((option_NEW == true) || (file.length() != 0))
                  {
                     // This flag decides whether a cancelled download deletes the local file; once
                     // it is set here, the file survives a cancel.
                     bLocalFilePreExisted = true;
                     if (option_NEW)
                     {
                        // NEW was requested but the local file already exists.
                        //
                        file = null;

                        ECLErr eE = new ECLErr((className + ":119"), nls.getRASMsg("ECL0255"));


                        logRASObj.logException(className + " :119", eE);

                        bExceptionThrown = true;
                        throw (eE);
                    }
                  }
                  else
                  {
                     bLocalFilePreExisted = false;
                     
                     option_APPEND = false;
                     option_NEW = false;
                  }
               }
               else
               {
                  // An absent or empty local file is always written fresh: APPEND and NEW are
                  // dropped so the plain output stream is used, and a cancel may delete the file.
                  bLocalFilePreExisted = false;
                  
                  option_APPEND = false;
                  option_NEW = false;
               }

               if(option_APPEND)
               {
               	 if (option_UNICODE)
          		 {
                   fAppendOut = new XferRandomAccessUnicode(localFile, false, null, bASCIItypeTransfer,
                       theSession.getCodePage(),unicodeType,option_SO, option_USER);
          		 }
           		else
          		 {
             		fAppendOut = new XferRandomAccessFile(localFile, bNonIbmText, nonIbmTerminator, bASCIItypeTransfer);
          		 }
                // With a 100-byte file whose last byte is 0x1a, writing starts at offset 99 and
                // overwrites the marker; otherwise it starts at 100.
                long filePointer = fAppendOut.length();
                if (filePointer > 0)
                {
                   // Overwrite a trailing end-of-file (0x1a) marker
                   fAppendOut.seek(filePointer - 1);
                   byte readChar = fAppendOut.readByte();
                   if (readChar != 0x1a)
                   {
                      fAppendOut.seek(filePointer);
                   }
                   else
                   {
                      fAppendOut.seek(filePointer - 1);
                   }
                }
              }
              else
               {
               	if (option_UNICODE)
          		 {
                        fout = new XferFileOutputUnicode(localFile, false, null, bASCIItypeTransfer,
                       theSession.getCodePage(),unicodeType,option_SO, option_USER);

          		 }
           		 else
          		 {
                       fout = new XferFileOutputStream(localFile, bNonIbmText, nonIbmTerminator, bASCIItypeTransfer);
         		 }
        		 } 
        		 if (currentCodePage != null)
			     {
			     	if (bASCIItypeTransfer == true)
 	    		 	{
        		 		if (currentCodePage.IsArabic())
        		 		{
        		 			// The session's PC code page is saved and, when Lam-Alef expansion is
        		 			// on, switched to 864 for the transfer; it is put back after the file
        		 			// is closed.
        		 			pcCodePage = currentCodePage.getPCCodePage();
        		 			LamAlefHandle = false;
        		 			if (currentCodePage.getLamAlefExpand())
        		 			{
        		 				currentCodePage.setPCCodePage("864");
        		 				LamAlefHandle = true;
        		 			}
        		 		}
        	    	}
        	  }
               
            }
           catch (ECLErr e)
           {
           	 throw (e);
           }
            catch (UnsupportedEncodingException e)
            {
                 logRASObj.logException(className + " :115" , e);

                 bExceptionThrown = true;
                 String codeType = "UCS2";
                 if (unicodeType == 1) 
                  codeType = "UTF8";
                   
                 throw (new ECLErr((className + ":115"), nls.getRASMsg("ECL0264",codeType)));
 
            }
            catch (Exception eee)
            {
                 logRASObj.logException(className + " :120", eee);

                 bExceptionThrown = true;
                 throw (new ECLErr((className + ":120"), nls.getRASMsg("ECL0145")));
            }

            // Receive-side state is reset before the command is sent so nothing from an earlier
            // transfer carries into this one.
            stateForProcessRecvData = 0;
            hasPendingByte = false;

            if (XferBase.bXferDebug)
            {
               annunciate(10, "Sending: " + cmd);
            }

            ds.setHostTransferState((short) 1);
            myTimer.startTimer();
            sendVmCommand(currentCommand);
            // State 6 is the download wait that cancelTransfer checks; here it is set only after
            // the command has gone out.
            state = 6;

            try
            {
            	this.progressIndicator.XferNotifyEvent(new ECLXferEvent(this, 0L, hostFile, localFile, true));
 
               if (XferBase.bXferDebug)
               {
                  annunciate(3, "Command sent to host, waiting for host to initiate download.");
               }

               // Blocks until notified, either when the data exchange ends or by cancelTransfer.
               myWait();
               Method = "getFile";
            }
            catch (Exception e)
            {
               e.printStackTrace();
               logRASObj.logException(className + " :130", e);
                 bExceptionThrown = true;
                 throw (new ECLErr((className + ":130"), nls.getRASMsg("ECL0126", ":130")));

           }

            // While waiting, pE may be set to a message key and pL to a location suffix appended
            // to the class name; only ECL0126 takes the location as message parameter.
            if (pE != null)
            {
                bExceptionThrown = true;
                if (pE.equals("ECL0126"))
                {
                   throw (new ECLErr((className + pL), nls.getRASMsg(pE, pL)));
                }
                else
                {
                   throw (new ECLErr((className + pL), nls.getRASMsg(pE)));
                }
            }

            // If transfer performed successfully then we have some work to do
            //
            myTimer.cancelTimer();
            try
            {
            	if(option_APPEND)
            	{
                  fAppendOut.close();
           		}
           		else{
                fout.flush();
                fout.close();                
                }
                if (currentCodePage != null)
			     {
			     	if (currentCodePage.IsArabic())
			     	{
			     		if (bASCIItypeTransfer == true) {
 	    		 			if (LamAlefHandle == true )
 	    		 			{
        		 		 		int bidiOptions = 0;
        		 		 		doBIDIExpand();
        		 		 		currentCodePage.setPCCodePage(pcCodePage);
        		 		 	}
        		 		 }
        		 	}
        		 }
        		 
        	}
        	catch (Exception e)
            {
               e.printStackTrace();
               logRASObj.logException(className + " :140", e);
                 bExceptionThrown = true;
                 throw (new ECLErr((className + ":140"), nls.getRASMsg("ECL0126")));
            }
            bUploading = false;

            bDownloading = false;
             state = 0;
            ds.setHostTransferState((short) 0);
            Method = "getFile";
            if (!bCancelRequested)
            {
               this.progressIndicator.XferNotifyEvent(new ECLXferEvent(this, bytesTransferred, hostFile, localFile, true, 2));
               if (XferBase.bXferDebug)
               {
                  annunciate(1, "Download completed");
               }


               // Check if Host timed out or not -- if so then inform the user
               //
               if (bHostTimedOut)
               {
                  bHostTimedOut = false;
                  state = 0;

                  bExceptionThrown = true;
                  throw (new ECLErr((className + ":20"), nls.getRASMsg("ECL0142")));

               }
               else if (bAnnunciateException)
               {
                  bExceptionThrown = true;
                  // A reason such as "ECL0142", starting with "ECL" and seven characters long, is
                  // used as a message key; any other text becomes the parameter of ECL0261.
                  if ((sReasonTerminated.indexOf("ECL") == 0) && (sReasonTerminated.length() == 7))
                  {
                     throw (new ECLErr((className + ":99"), nls.getRASMsg(sReasonTerminated)));
                  }
                  else
                  {
                     throw (new ECLErr((className + ":99"), nls.getRASMsg("ECL0261", sReasonTerminated)));
                  }
               }
            }
            else
            {
               // ECL0148 reports a transfer that ended with a cancel still flagged.
               throw (new ECLErr(className + ".getFile():1", nls.getRASMsg("ECL0148")));
            }
            break;

         default :
            unexpectedCall();
      }
       if (XferBase.bXferDebug)
      {
         annunciate(1, "EXIT");
      }

   }

   /**
    * Only traces the call.
    */
   public void readPartitionWithQueryReceived()
   {
       if (XferBase.bXferDebug)
         {
            Method = "readPartitionWithQueryReceived";
            annunciate(1, "ENTRY/EXIT");
         }
   }

   /**
    * Uploads the local file to the host; only allowed in state 0, and an empty or missing local
    * file is an error.
    */
   public void putFile(String command, String sourceFile, String destinationFile, int bufLength, String options, ECLXferListener listener) throws ECLErr
   {

   	boolean binarySrc = false;
      hostFile = prepareHostFile(destinationFile);
    
      localFile = sourceFile;

      // Commands work funny so make sure there is one space bewteen cmds
      // and the file name.

      String cmd = command + " " + hostFile;

      setOptionFlags(options);

 
      if (currentCodePage.IsDBCSsession())
      {
         options = removeUnicodeFromOptions(options);
      }
      if (currentCodePage.IsDBCSsession())
      {
        StringTokenizer st = new StringTokenizer(options);
       
        for (; st.hasMoreTokens();  )
        {
          String aToken = st.nextToken();
           // Unlike a download, only NOSO is consumed and SO dropped; APPEND, USER, BLANK and
           // every other token are passed to the host.
           if((aToken.startsWith("(")) && (!aToken.equals("(")) )
          {
            cmd = cmd + " (";
            aToken = aToken.replace('(',' ');
            aToken = aToken.trim();
          }
          if (aToken.equalsIgnoreCase("ASCII"))
          {
            cmd = cmd + " " + aToken;
            option_ASCII = true;
            continue;
          }
          else if (aToken.equalsIgnoreCase("JISCII"))
          {
            cmd = cmd + " " + aToken;
            option_ASCII = true;
            continue;
          }
    	    else if (aToken.equalsIgnoreCase("NOSO"))
          {
            option_NOSO = true;
            continue;
          }
          else if (aToken.equalsIgnoreCase("SO"))
          {
            continue;
          }
          else
         {
            cmd = cmd + " " + aToken;
         }
        }
        // Binary uploads clear SO and NOSO.
        if(!option_ASCII)
        {
            option_NOSO = false;
            option_SO = false;
            binarySrc = true;
        }
      }
	  else {
	     if (options.toUpperCase().indexOf("SCII") == -1)
	     {
		        //--- if not ASCII then binary ---
	             binarySrc = true;
	     }
	     cmd = cmd + " " + options;
      }
      currentCommand = adjustDollarSign(cmd);

      /*
       * Reset the cancel flag
       */
      bCancelRequested = false;

      TimeOutValue = bufLength;
      myTimer.setInterval(bufLength);

      /*
       * Stores reference to the listener object to send Xfer Listener
       * events to
       */
      progressIndicator = listener;

      Mode = 1;

      if (XferBase.bXferDebug)
      {
         Method = "putFile";
         annunciate(1, "ENTRY");
      }

      sReasonTerminated = "";

      // Reset control booleans
      //
      bUploading = true;
      bDownloading = false;

      if (binarySrc == false)
      {
      	bASCIItypeTransfer = true;
      }
      else
      {
      	bASCIItypeTransfer = false;
      }

      // Upload records are numbered from 1.
      uploadRecordNumber = 1;
      buffersTransferred = 0;
      dataBytesSent = 0;

      pE = null;
      pL = null;

      // check current state before processing this
      switch (state)
      {
         case 0 :

           if(bSendClear)
            {
               sendClear();
            }
            myDelay();

            try
            {
            	if (currentCodePage != null)
			     	{
			     	if (bASCIItypeTransfer == true)
 	    		 		{
        		 			if (currentCodePage.IsArabic())
        		 			{
        		 				LamAlefHandle = false;
        		 				pcCodePage = currentCodePage.getPCCodePage();
        		 				if (currentCodePage.getLamAlefCompress())
        		 				{
        		 					int bidiOptions = 0;
        		 					// The original local file is saved to tempFile, then
        		 					// compressed in place and the code page switched to 864, all
        		 					// before the input stream opens, so the upload reads the
        		 					// compressed text.
        		 					doBIDIsaveLocalFile();
        		 					doBIDICompress();
        		 					currentCodePage.setPCCodePage("864");
        		 					LamAlefHandle = true;
        		 				}
        		 			}
        	    		}
        	    		}
              if (option_UNICODE)
          		 {
         	 	  fin = new XferFileInputUnicode(localFile, nonIbmTerminator, theSession.getCodePage(),unicodeType,option_NOSO);
          		 }
           		else
          		 {
              	fin = new XferFileInputStream(localFile, bNonIbmText, nonIbmTerminator, bASCIItypeTransfer);
         		 }
            }
            catch (UnsupportedEncodingException e)
            {
                 logRASObj.logException(className + " :115", e);

                 bExceptionThrown = true;
 				 String codeType = "UCS2";
                 if (unicodeType == 1) 
                   	codeType = "UTF8";
                          
                 throw (new ECLErr((className + ":115"), nls.getRASMsg("ECL0264",codeType)));
 
            }
            catch (Exception eee)
            {
               // A missing source file is logged without a stack trace.
               if (!(eee instanceof FileNotFoundException))
               {
                  eee.printStackTrace();
               }
               logRASObj.logException(className + " :150", eee);

               bExceptionThrown = true;
               throw (new ECLErr((className + ":150"), nls.getRASMsg("ECL0144")));
            }

             bytesTransferred = 0;

            if (XferBase.bXferDebug)
            {
               annunciate(3, "Sending: " + cmd);
            }
            // Unlike a download, state 7 is set before the command goes out.
            state = 7;
            ds.setHostTransferState((short) 1);
            myTimer.startTimer();
            sendVmCommand(currentCommand);

            try
            {
               // The size is read after the host command has been sent; File.length() gives 0 for
               // a missing file as well, and in that case no wait happens and ECL0149 is raised
               // below.
               fileSize = new File(localFile).length();
               if (fileSize > 0)
               {
            		 this.progressIndicator.XferNotifyEvent(new ECLXferEvent(this, 0L, fileSize, localFile, hostFile, false));

                  myWait();
                  Method = "putFile";
               }
               else  // an empty or missing local file is reported as an error
               {
                 pE = "ECL0149";
                 pL = " :101";
               }
            }
            catch (Exception e)
            {
               e.printStackTrace();
               logRASObj.logException(className + " :151", e);
               bExceptionThrown = true;

               throw (new ECLErr((className + ":151"), nls.getRASMsg("ECL0126", ":151")));
            }

            if (pE != null)
            {
                bExceptionThrown = true;

                // Upload errors never pass pL as a message parameter.
                throw (new ECLErr((className + pL), nls.getRASMsg(pE)));
            }

            myTimer.cancelTimer();
            try
            {
                fin.close();
			     	if (currentCodePage.IsArabic())
			     	{
 	    		 			if (LamAlefHandle == true )
 	    		 			{
        		 		 		// Replace the local file with the saved copy
        		 		 		File df = new File(localFile);
        		 		 		// tempFile is a relative name, resolved against the process
        		 		 		// working directory.
        		 		 		File dft = new File(tempFile);
        		 		 		df.delete();
        		 		 		dft.renameTo(df);
        		 		 		currentCodePage.setPCCodePage(pcCodePage);
        		 		 	}
        		 	 }
            }
            catch (Exception e)
            {
               e.printStackTrace();
               logRASObj.logException(className + " :160", e);
               bExceptionThrown = true;

               throw (new ECLErr((className + ":160"), nls.getRASMsg("ECL0126", ":160")));
            }

            if (!bCancelRequested)
            {
               this.progressIndicator.XferNotifyEvent( new ECLXferEvent(this, bytesTransferred, fileSize, localFile, hostFile, false, 2));
               // -1 marks that no upload is in progress.
               fileSize = -1;
               bUploading = false;
               state = 0;

               ds.setHostTransferState((short) 0);
               // In an upload an annunciated error takes precedence over a host timeout.
               if (bAnnunciateException)
               {
                  bExceptionThrown = true;
                  // ECL0126 needs a location parameter, so it gets ":97" instead of going through
                  // the generic key branch.
                  if (sReasonTerminated.equals("ECL0126"))
                  {
                     throw (new ECLErr((className + ":97"), nls.getRASMsg("ECL0126", ":97")));
                  }
                  else if ((sReasonTerminated.indexOf("ECL") == 0) && (sReasonTerminated.length() == 7))
                  {
                     throw (new ECLErr((className + ":97"), nls.getRASMsg(sReasonTerminated)));
                  }
                  else
                  {
                     throw (new ECLErr((className + ":97"), nls.getRASMsg("ECL0261", sReasonTerminated)));
                  }
               }
               else if (bHostTimedOut)
               {
                  state = 0;
                  bHostTimedOut = false;
                  bExceptionThrown = true;
           	      throw (new ECLErr((className + ":10"), nls.getRASMsg("ECL0142")));
               }
            }
            else
            {
               throw (new ECLErr(className + ".putFile():1", nls.getRASMsg("ECL0148")));
            }
            break;

         default :
            unexpectedCall();
      }
      if (XferBase.bXferDebug)
      {
         annunciate(1, "EXIT");
      }

   }



   /**
    * Flags the cancel and, while a transfer waits in state 6 or 7, wakes it; a download in state 6
    * first deletes a local file it created.
    */
   public void cancelTransfer()
   {
      if (XferBase.bXferDebug)
      {
         Method = "cancel";
         annunciate(1, "ENTRY");
      }
      bCancelRequested = true;
      switch (state)
      {
         case 6 :
	     // Only a local file this download created (absent or empty beforehand) is deleted on
	     // cancel; a file that held data, including one being appended to, is kept.
	     if (bDownloading && !bLocalFilePreExisted)
            {
               deleteLocalFile();
            }
            // fall through: wake the waiting transfer
         case 7 :
         	// Wakes the thread blocked in myWait inside getFile or putFile.
         	synchronized (this)
 	        {
 	            this.notify();
 	        }
 	        bCancelRequested = false;
            break;

		case 8:
		  // In states 8 and 12 a cancel only marks bytes in the error response; no waiting thread
		  // is notified from here.
		  rb_ErrorResponse[4] =(byte) 'E'; /* The User canceled the Transfer */
          rb_ErrorResponse[8] =(byte) '\002';
		  break;
        case 12:
           rb_ErrorResponse[4] =(byte) 'G'; // The Cancel did work, the host Cancel'ed
           rb_ErrorResponse[8] =(byte) 'G';
          break;
         default :
            break;
      }

	    // The timer is restarted whatever the state, including states with nothing to cancel.
	    myTimer.startTimer();

      annunciate(1, "EXIT");
   }

   /*
    * Turns each nine-field directory line into a CMS directory entry.
    */
   private void processCompletedDirectoryData()
   {
      int x = 0;
      String ostring;
      StringTokenizer st;
      
      // Method is changed only when debugging, and then restored so the caller's trace output
      // keeps its own name.
      String orgMethod = Method;
      
      if (XferBase.bXferDebug)
      {
         Method = "processCompletedDirectoryData";
         annunciate(3, "ENTRY");
      }

      // Any earlier directory result is dropped before the entries are rebuilt.
      hftpDirectoryInfo = null;

      directoryVector.trimToSize();
      if (XferBase.bXferDebug)
      {
         annunciate(10, "The directoryVector  size is: " + directoryVector.size() );
      }
      for (int j = 0; j < directoryVector.size(); j++)
      {
          ostring = (String) directoryVector.elementAt(j);
          if (XferBase.bXferDebug)
          {
             annunciate(10, "Processing element # " + j + " " + ostring);
          }
          st = new StringTokenizer(ostring, " ");

           // -------------------------------------------------------------
           // Get the MDL fields from the directory data
           String filename;
           String extension;
           String format;
           String lrecl;
           String records;
           String blocks;
           String lastUpdateDate;
           String lastUpdateTimeStamp;
           String virtualDiskMdisk;

          // Lines without exactly nine space-separated fields are skipped silently.
          if (st.countTokens() == 9)
          {
            filename = (String) st.nextToken();
            extension = (String) st.nextToken();
            format = (String) st.nextToken();
            lrecl = (String) st.nextToken();
            records = (String) st.nextToken();
            blocks = st.nextToken();
            lastUpdateDate = (String) st.nextToken();
            lastUpdateTimeStamp = (String) st.nextToken();
            virtualDiskMdisk = (String) st.nextToken();

            // Validate the entry: the format must be exactly 2 characters long,
            // the time must have three ':' parts and the date three '/' parts.
            if (format.length() != 2 || format.length() > 2)
            {
               continue;
            }

            // An entry whose time does not split into three parts on ':' or whose date does not
            // split into three parts on '/' is skipped.
            StringTokenizer st1 = new StringTokenizer(lastUpdateTimeStamp, ":");
            if (st1.countTokens() != 3)
            {
               continue;
            }
            st1 = new StringTokenizer(lastUpdateDate, "/");
            if (st1.countTokens() != 3)
            {
               continue;
            }

            createNewCmsDirectoryEntry(filename, extension, format, lrecl, records, blocks, lastUpdateDate, lastUpdateTimeStamp, virtualDiskMdisk);
            x++;
          }
      }
      if (XferBase.bXferDebug)
      {
         annunciate(3, "EXIT");
         Method = orgMethod;
      }
    }


}
