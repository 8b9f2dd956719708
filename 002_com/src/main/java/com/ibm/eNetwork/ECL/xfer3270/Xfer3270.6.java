package com.ibm.eNetwork.ECL.xfer3270;
import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPSNotify;
import com.ibm.eNetwork.ECL.HftpConstants;
import com.ibm.eNetwork.ECL.Xfer3270Intf;
import com.ibm.eNetwork.ECL.tn3270.DS3270;
import com.ibm.eNetwork.ECL.xfer.FileTransferFileObject;
import com.ibm.eNetwork.ECL.xfer.XferBase;
import java.util.StringTokenizer;
import java.util.Vector;

//
// The Xfer3270 class implements the 3270 specific portion of the HFTP protocol.
//
public class Xfer3270 extends XferBase implements Xfer3270Intf, ECLPSNotify, HftpConstants, ECLConstants
{
  private DS3270          ds;

  /*
   * This vector stores FileTransferFileObjects that represent the 
   * directory information sent from the host.
   */
  private Vector hftpDirectoryInfo;

  /*
   * Reason the file transfer was terminated, returned by getErrorMessage
   */
  private String sReasonTerminated = "";

  private Vector directoryVector;
  private byte[] receivedData;
  private int receivedIndex;
  private int uploadBufferSize = 2048;  // Set to reasonable size
  private int uploadDataSize = 0;

  /*
   * The following byte arrays may be matched with wsf's received from the host to determine
   * the type of operation and perform semantic validation.
   *
   * The wsf's are offset length value structured fields.
   *
   */
  private byte[] sf_OpenForDownload = new byte[35];
  private byte[] sf_OpenForDownloadWithSize = new byte[41];
  private byte[] sf_OpenForUpload = new byte[35];
  private byte[] sf_OpenForUploadWithSize = new byte[41];
  private byte[] sf_OpenForMessage = new byte[35];
  private byte[] sf_SetCursor = new byte[15];
  private byte[] sf_AndGet = new byte[9];
  private byte[] sf_InsertRequest = new byte[10];
  private byte[] sf_DownloadDataBufferHead = new byte[10];
  private byte[] sf_CloseRequest = new byte[5];
  private int    lengthOpenForDownload, lengthOpenForDownloadWithSize,
                 lengthOpenForUpload, lengthOpenForUploadWithSize,
                 lengthOpenForMessage, lengthSetCursor, lengthAndGet,
                 lengthInsertRequest, lengthDownloadDataBufferHead,
                 lengthCloseRequest;

  /*
   *These byte arrays define the various record formats for responses to 
   *processing cycle requests from the host.
   */
  private byte[] rb_OpenAcknowledgement = new byte[8];

  private int           lengthOpenAcknowledgement;

  /*
   *This method is called when processing TSO User directory data.
   */

  private void processCompletedTSODirectoryData()
  {
    String savedMethod = Method;
    String dataElement;
    int countFile = 0;

    if (XferBase.bXferDebug)
    {
      Method = "processCompletedDirectoryData";
      annunciate(3, "ENTRY");
    }

    // The list is rebuilt from scratch. If no element qualifies, it stays null.
    hftpDirectoryInfo = null;

    directoryVector.trimToSize();

    if (XferBase.bXferDebug)
      annunciate(10, "The directoryVector  size is: "+directoryVector.size());

    //Get each element of the vector from front to end
    for (int i = 0; i < directoryVector.size(); i++)
    {
      dataElement = (String) directoryVector.elementAt(i);

      if (XferBase.bXferDebug)
        annunciate(10, "Processing element # "+i+" >"+dataElement+"<");

      // StringTokenizer skips empty tokens, so "A..B" counts as two components. A name with no dot
      // is skipped.
      StringTokenizer date_st = new StringTokenizer(dataElement, ".");

      if (date_st.countTokens() > 1)
      {
        //If any individual component is greater than 8 characters
        //then it is not a data set name, so no entry is created
        boolean isSplenEntry = true;
        while (date_st.hasMoreTokens())
        {
          if (date_st.nextToken().length() > 8)
          {
            isSplenEntry = false;
            break;
          }
        }
        if (isSplenEntry)
        {
          // The trim happens after the length check, so leading or trailing blanks count toward
          // the 8-character limit.
          dataElement = dataElement.trim();
          if (dataElement.indexOf(' ') == -1)
          {
            // Drops the first qualifier, so "USER.DATA.SET" is stored as "DATA.SET".
            dataElement = dataElement.substring(dataElement.indexOf('.') + 1);

            createNewTSODirectoryEntry(dataElement);
            countFile++;
          }
        }
      }
    }

    if (XferBase.bXferDebug)
    {
      annunciate(3, "EXIT");
      Method = savedMethod;
    }

    // END -- processCompletedTSODirectoryData
  }

  /*
   *Create the in memory data structure to represent the new entry in the 
   *directory of files.
   */
  void createNewCmsDirectoryEntry(String fname, String ftype, String fmode,
                                String fixed, String frecs, String lrecl,
                                String month, String day, String year)

  {
    long lengthInBytes = 0;


    // Short names are padded with blanks to 8 characters, but longer ones are kept as they are.
    while (fname.length() < 8)
      fname += ' ';
    while (ftype.length() < 8)
      ftype += ' ';

   if (hftpDirectoryInfo == null)
        hftpDirectoryInfo = new Vector();

   // The size is records times record length, for example 10 records of 80 bytes give 800. A value
   // that is not numeric makes Long.valueOf throw NumberFormatException.
   lengthInBytes = (Long.valueOf(frecs).longValue() *
                    Long.valueOf(lrecl).longValue());

   FileTransferFileObject fi = new FileTransferFileObject(fname+ " "
                                              + ftype+ " " + fmode, lengthInBytes);
    hftpDirectoryInfo.addElement(fi);

    // END -- createNewCmsDirectoryEntry(String... )
  }

  /*
   *Create the in memory data structure to represent the new entry in the 
   *directory of files.
   */
  private void createNewTSODirectoryEntry(String name)

  {
    if (hftpDirectoryInfo == null)
      hftpDirectoryInfo = new Vector();

    // TSO entries always get a size of 0.
    long sizeInBytes = 0;

    FileTransferFileObject fi = new FileTransferFileObject(name, sizeInBytes);
    hftpDirectoryInfo.addElement(fi);

    // END -- createNewTSODirectoryEntry
  }

  public int acceptData(short[] editResults, int length, int results_insert_index,
                        int results_remove_index)
   {
    if (XferBase.bXferDebug)
    {
      Method = "acceptData";
      annunciate(10, "ENTRY");
    }

    /*
     * Collects a structured field from the host and, once it is complete,
     * dispatches on its type.
     *
     * EXAMPLE--Open for Download
     *     Host sends data offer (Open for Download record) in editResults
     *     Transition to state 12 and send Open Acknowledgement record
     *
     */


     while (length > 0 && results_insert_index < results_remove_index)
    {
      // Bytes past the end of receivedData are dropped, but they are still counted as consumed, so
      // an oversized record is cut short rather than overflowing the buffer.
      if (receivedIndex < receivedData.length)
      {
        receivedData[receivedIndex] = (byte)(editResults[results_insert_index]&0xFF);
        receivedIndex++;
      }
      length--;
      results_insert_index++;
    }

    /*
     * Then we have more of the record yet to accept.
     * Return to caller and accept more later.
     */
    if (length > 0)
    {
      // Part of the record is still to come. The caller gets the remaining count added to the
      // remove index and calls again later, and receivedIndex keeps its place.
      return results_remove_index + length;
    }

    // The record is complete, so its first three bytes are overwritten: bytes 0 and 1 get the
    // received byte count, high byte first, and byte 2 gets 0xD0. With 300 bytes received, bytes 0
    // and 1 become 0x01 and 0x2C. The pattern matching below sees these header bytes.
    receivedData[2] = (byte)0xD0;
    receivedData[1] = (byte)(receivedIndex&0xFF);
    receivedData[0] = (byte)((receivedIndex >> 8)&0xFF);

    /*
     *Finished reading an entire wsf.
     *Determine what to do based on the structured field ID.
     */

    if (structuredFieldIs(sf_OpenForDownload, receivedData, lengthOpenForDownload))
    {
      if (XferBase.bXferDebug)
        annunciate(1, "wsf is OpenForDownload");

        myTimer.cancelTimer();
        processOpen4DL();
    }

    else if (structuredFieldIs(sf_OpenForDownloadWithSize, receivedData,
                                lengthOpenForDownloadWithSize))
    {
      if (XferBase.bXferDebug)
        annunciate(1, "wsf is OpenForDownloadWithSize");

        myTimer.cancelTimer();

        processOpen4DL();
    }

    else if (structuredFieldIs(sf_OpenForUpload, receivedData,
                                lengthOpenForUpload))
    {
      if (XferBase.bXferDebug)
        annunciate(1, "wsf is OpenForUpload");

        myTimer.cancelTimer();
        processOpen4Upload();
    }

    else if (structuredFieldIs(sf_OpenForUploadWithSize, receivedData,
                                lengthOpenForUploadWithSize))
    {
      if (XferBase.bXferDebug)
        annunciate(1, "wsf is OpenForUploadWithSize");

        myTimer.cancelTimer();
        processOpen4UploadWithSize();
    }

    else if (structuredFieldIs(sf_OpenForMessage, receivedData,
                                lengthOpenForMessage))
    {
      if (XferBase.bXferDebug)
        annunciate(1, "wsf is OpenForMessage");

        myTimer.cancelTimer();
        processOpen4Msg();
    }

    else if (structuredFieldIs(sf_SetCursor, receivedData,
                                lengthSetCursor))
    {
      if (XferBase.bXferDebug)
        annunciate(1, "wsf is SetCursor");

    }
    else if (structuredFieldIs(sf_AndGet,
                                receivedData, lengthAndGet))
    {
      if (XferBase.bXferDebug)
        annunciate(1, "wsf is AndGet");

        myTimer.cancelTimer();
      processSetCursorAndGet();

    }
    else if (structuredFieldIs(sf_InsertRequest, receivedData,
                                lengthInsertRequest))
    {
      if (XferBase.bXferDebug)
        annunciate(1, "wsf is InsertRequest");
    }

    else if (structuredFieldIs(sf_DownloadDataBufferHead, receivedData, lengthDownloadDataBufferHead))
    {
      myTimer.cancelTimer();
      if (XferBase.bXferDebug)
        annunciate(1, "wsf is DownloadDataBufferHeader");

        processDownloadData();
    }

    else if (structuredFieldIs(sf_CloseRequest, receivedData,
                           lengthCloseRequest))
    {
      myTimer.cancelTimer();
    if (XferBase.bXferDebug)
        annunciate(1, "wsf is CloseRequest");

      processCloseRequest();
    }

    else
    {
      if (XferBase.bXferDebug)
        annunciate(1, "wsf was not for Hftp");
    }

    // Leaves room for the three header bytes written above, so the next record's data starts at
    // index 3.
    receivedIndex = 3;
    return results_insert_index;
  }    // END -- acceptData(short[],... )

  private void processRPQuery()
  {
    if (XferBase.bXferDebug)
    {
      Method = "processRPQuery";
      annunciate(1, "ENTRY");
    }

    myTimer.cancelTimer();

    // States 4 and 5 move to 6 and 7, and any other state goes to unexpectedCall. The early return
    // happens only in debug mode, but both paths end the method in the same way.
    switch (state)
    {
      case 4:            state = 6;
                         if (XferBase.bXferDebug)
                         {
                           annunciate(1, "EXIT");
                           return;
                         }
                         break;

      case 5:            state = 7;
                         if (XferBase.bXferDebug)
                         {
                           annunciate(1, "EXIT");
                           return;
                         }
                         break;

      default          : unexpectedCall();
                         break;
    }    // END -- switch
    // END -- processRPQuery()
  }

  private void processOpen4DL()
  {
    if (XferBase.bXferDebug)
    {
      Method = "processOpen4DL";
      annunciate(1, "ENTRY");
    }

    switch (state)
    {
      // The timer is restarted before the acknowledgement is sent, so a host that never answers is
      // still timed out.
      case 6:             myTimer.startTimer();
                          ds.send(rb_OpenAcknowledgement, lengthOpenAcknowledgement);
                          state = 12;
                          if (XferBase.bXferDebug)
                          {
                            annunciate(1, "EXIT");
                            return;
                          }
                          break;
      default:            unexpectedCall();
                          break;
    }    // END -- switch (state)
    // END -- processOpen4DL
  }

  private void processOpen4Upload()
  {
    setTraceLevel();

    if (XferBase.bXferDebug)
    {
      Method = "processOpen4Upload";
      annunciate(5, "ENTRY");
    }

    // Only state 7 accepts an upload offer, and it moves to state 8.
    switch (state)
    {
      // With no size in the record, a fixed 2497 is used, which gives a buffer of 2547.
      case 7:             uploadDataSize = 2497; //default no size current
                          uploadBufferSize = uploadDataSize + 50;   // Set to reasonable size
                          myTimer.startTimer();
                          ds.send(rb_OpenAcknowledgement, lengthOpenAcknowledgement);
                          state = 8;
                          if (XferBase.bXferDebug)
                          {
                            annunciate(1, "EXIT");
                            return;
                          }
                          break;
      default:            unexpectedCall();
                          break;
    }    // END -- switch

    // END -- processOpen4Upload
  }

  private void processOpen4UploadWithSize()
  {
    if (XferBase.bXferDebug)
    {
      Method = "processOpen4UploadWithSize";
      annunciate(1, "ENTRY");
    }

    // The size is read from offset 30 of the received record before the state is checked, so it
    // changes even when the call is unexpected. A value of 2048 there gives 2064, and a buffer of
    // 2114.
    uploadDataSize = convertTwoByteToShort(30) + 16;

    if (XferBase.bXferDebug)
      annunciate(3, "Upload data size + 16 is: "+Integer.toHexString(uploadDataSize));

    uploadBufferSize = uploadDataSize + 50;   // Set to reasonable size

    switch (state)
    {
      case 7:             myTimer.startTimer();
                          ds.send(rb_OpenAcknowledgement, lengthOpenAcknowledgement);
                          state = 8;
                          if (XferBase.bXferDebug)
                          {
                            annunciate(1, "EXIT");
                            return;
                          }
                          break;
      default:            unexpectedCall();
                          break;
    }    // END -- switch

    // END -- processOpen4UploadWithSize
  }

  /*
   * Returns to the user the reason that file transfer was terminated
   * -- whether normally or abnormally.
   */
  public String getErrorMessage(Exception except)
  {
    // The exception argument is not used. The result stays "" until a reason has been set.
    return(sReasonTerminated);

    // END -- getErrorMessage(Exception)
  }



}
