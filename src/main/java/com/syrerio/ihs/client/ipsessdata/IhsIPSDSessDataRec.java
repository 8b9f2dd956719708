/*
 * Parses one comma-delimited session data line, together with service point details, into a record
 * of named attributes for display. The constructor splits the raw line by counting commas, so each
 * token lands in the field matching the number of commas before it. It flags the record invalid if
 * fewer than 11 commas were seen, and for non-null input it adds 16 attributes in a fixed order.
 * Each attribute goes both into slots_, which getSlotValue and getSlotString search by key, and
 * into vector_, which keeps insertion order. getFormattedSlotString takes a value from this record
 * but the column formatting from IhsIPSDSessDataStaticRec for the same key.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsAColumnAttrib;
import com.syrerio.ihs.client.commondefs.IhsColumnValue;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.plugin.IhsViewLabelPlugIn;
import com.syrerio.ihs.client.util.IhsAttribute;
import com.syrerio.ihs.client.util.IhsAttributed;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class is used to hold and inteepret the Session Data collected from an NetView/390 Service Pt
 *
 **/

class IhsIPSDSessDataRec
{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  private static final String RASconstructor = "IhsIPSDSessDataRec:IhsIPSDSessDataRec";
  private static final String CLASS_NAME = "IhsIPSDSessDataRec";

  /**
   * SEPARATOR and TERMINATOR wrap a value in formatAttribute, giving key=value; text.
   */
  private static final String SEPARATOR  = "=";
  private static final String TERMINATOR = ";";

  private static final String SESS_DATA_REC_DELIM = ",";
  /**
   * FORMAT_PREFIX is an eight-space indent used when formatOption2 is set. FORMAT_NOT_FOUND is the
   * empty text returned for a missing slot and used to drop the value part.
   */
  private static final String FORMAT_PREFIX        = "        ";
  private static final String FORMAT_NOT_FOUND     = "";

  /**
   * slots_ holds the built up list of IhsAttributes
   **/

  private IhsAttributed  slots_        = new IhsAttributed();
  /**
   * IhsAttribute objects for all of the possible fields within a Session Data record
   **/

  Vector  vector_        = new Vector(18);
  /**
   * Parsed fields start as empty strings, so a field the raw line does not supply still gives an
   * empty attribute value rather than null.
   */
  private String  connectionId_  = "";

  private String  type_          = "";
  private String  status_        = "";

  private String  send_          = "";
  private String  rec_           = "";

  private String  totalCount_        = "";
  private String  clientAddress_     = "";
  private String  logicalUnitSlu_    = "";
  private String  applPlu_           = "";
  private String  mystery_           = "";
  private String  clientPort_        = "";
  private String  mvsSocket_         = "";
  private String  spName_            = "";
  private String  spSystem_          = "";
  private String  spHostName_        = "";
  private String  spIpAddress_       = "";
  private String  netViewDomain_     = "";
  private String  mvsProcedure_      = "";
  /**
   * Set only by the constructor when too few commas were found; it stays false when rawData is
   * null.
   */
  private boolean bInvalidRecord_    = false;


  /**
   * IhsIPSDSessDataRec constructor
   *
   **/

  public IhsIPSDSessDataRec(String    rawData,
                            String    servicePoint,
                            String    system,
                            String    hostName,
                            String    ipAddr,
                            String  netViewDomainName,
                            String  mvsProcName,
                            int    errorsDisplayedCount,
                            IhsIPSDSessDataFrame ipsdSessDataFrame)
  {

    if (IhsRAS.traceOn(16, 272))
      IhsRAS.methodEntryExit(RASconstructor, IhsRAS.toString(rawData),
                         IhsRAS.toString(servicePoint)+" "+IhsRAS.toString(system),
                         IhsRAS.toString(hostName)+" "+IhsRAS.toString(ipAddr),
                         IhsRAS.toString(netViewDomainName)+" "+IhsRAS.toString(mvsProcName)+" "+
                         IhsRAS.toString(errorsDisplayedCount)); 

    //The constructor recieves raw session data in the form
    //   <Conn ID>,<Type>,<Status>,<Send>,<Rec>,<total count>,<IP Addr>,<SLU>,<PLU>,<unknown>,<IP port>,<MVS socket>
    //   Start with a blank record
    int count         = 0;
    // fieldCount counts the commas seen so far and picks the field the next token belongs to.
    // count counts non-delimiter tokens and appears only in trace output.
    int fieldCount    = 0;
    String col2Value  = "";

    //Save service point information
    spName_        = servicePoint;
    spSystem_      = system;
    spHostName_    = hostName;
    spIpAddress_   = ipAddr;
    netViewDomain_ = netViewDomainName;
    mvsProcedure_  = mvsProcName;

    // With null rawData nothing is parsed and no slots are added, so every lookup returns the
    // empty string and the record is not marked invalid.
    if (rawData != null)
     {
      //Break out the data from the string received on the text line
      //We are interested in the strings between the delimeters and NOT the delimeters
      StringTokenizer tokenizer = new StringTokenizer(rawData, SESS_DATA_REC_DELIM, true);
      while (tokenizer.hasMoreTokens())
       {
        String str = tokenizer.nextToken();
        // Trimming first means a token of only spaces becomes empty and is stored as an empty
        // field value.
        str = str.trim();

        //If what we just pulled isn't a delimeter then save it

        if (str.equals(SESS_DATA_REC_DELIM))
          fieldCount ++;
        else
         {
          count ++;
          // Fields 0 to 11 map to the twelve positions of the raw line; position 9 is kept in
          // mystery_ as it stands.
          switch (fieldCount)
           {
            case 0:
                    connectionId_     = str;
                    break;

            case 1:
                    type_         = str;
                    break;

            case 2:
                    status_         = str;
                    break;

            case 3:
                    send_        = str;
                    break;

            case 4:
                    rec_         = str;
                    break;

            case 5:
                    totalCount_ = str;
                    break;

            case 6:
                    clientAddress_ = str;
                    break;

            case 7:
                    logicalUnitSlu_ = str;
                    break;

            case 8:
                     applPlu_ = str;
                    break;

            case 9:
                     mystery_ = str;
                    break;

            case 10:
                    clientPort_ = str;
                    break;

            case 11:
                    mvsSocket_ = str;
                    break;

            // A token after the twelfth comma is not stored; it is only reported in the trace.
            default:
                    if (IhsRAS.traceOn(16, 32))
                     {
                      IhsRAS.trace(RASconstructor,
                                   "Too many commas were received in the AON Session Data record.",
                                   "Extra token is " + str,
                                   "Number of tokens is " + count,
                                   "Number of delims is " + fieldCount,
                                   "Entire AON Session Data record is '"+rawData+"'");
                     }
            
           } //TESTCASE SWITCH END
         
         } //TESTCASE IF/ELSE END

       } // while 

      // The AON cmd line returned too few field values

      if(fieldCount < 11)
       {
        bInvalidRecord_ = true;
        // The caller passes how many errors have already been shown, so the message box appears
        // only while that count does not exceed the configured maximum. The trace below is written
        // regardless.
        if(errorsDisplayedCount <= 
                IhsIPSDProgrammerControls.getMaxNumbOfErrMsgsToDisplay())
         {
          IhsMessageBoxData msg = new IhsMessageBoxData();
          msg.setId("CmdFailedOnNetView390").setText(
                        IhsMB.get().getText("CmdFailedOnNetView390", rawData))
             .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
             .setHelpKey(IhsMBHelp.CmdFailedOnNetView390);
          // The session data frame is passed as the owner of the message box.
          IhsMessageBox.okMessage(ipsdSessDataFrame, msg);
         }
        if (IhsRAS.traceOn(16, 32))
         {
          IhsRAS.trace(RASconstructor,
                       "Didn't receive enough comma deliminted tokens from AON.",
                       "Number of tokens found is "+count,
                       "Number of delims found is "+fieldCount,
                       "Entire AON Session Data record is "+rawData);
         }
       } 

      // processViewLabel is applied only to the client address, SLU and PLU values. Every other
      // value is stored as parsed or as passed in.
      IhsViewLabelPlugIn plugin = IhsViewLabelPlugIn.getSingleton();


      // add the attributes for the display of the Session Data
      addSlot(new IhsAttribute("Serv_Pt",         spName_));
      addSlot(new IhsAttribute("Client_Port",     clientPort_));
      addSlot(new IhsAttribute("Client_Addr",     plugin.processViewLabel(clientAddress_)));
      addSlot(new IhsAttribute("Type",            type_));
      addSlot(new IhsAttribute("Status",          status_));
      addSlot(new IhsAttribute("Send",            send_));
      addSlot(new IhsAttribute("Rec",             rec_));
      addSlot(new IhsAttribute("Conn_ID",         connectionId_));
      addSlot(new IhsAttribute("SLU",             plugin.processViewLabel(logicalUnitSlu_)));
      addSlot(new IhsAttribute("PLU",             plugin.processViewLabel(applPlu_)));
      addSlot(new IhsAttribute("MVS_Socket",      mvsSocket_));
      addSlot(new IhsAttribute("SP_System",       spSystem_));
      addSlot(new IhsAttribute("SP_Host_Name",    spHostName_));
      addSlot(new IhsAttribute("SP_IP_Addr",      spIpAddress_));
      addSlot(new IhsAttribute("NV_Domain",       netViewDomain_));
      addSlot(new IhsAttribute("MVS_Proc",        mvsProcedure_));

     } //TESTCASE IF END

  } //IhsIPSDSessDataRec END


  //
  // addSlot
  //
  public final IhsAttribute addSlot(IhsAttribute aSlot)
    {

      // Adds to vector_ first, then to slots_, and returns whatever slots_.add returns, so both
      // collections receive every slot added through here.
      vector_.addElement(aSlot);

      return slots_.add (aSlot);
    } // addSlot       

  //
  // allSlots
  //
  public final Enumeration allSlots()
    {
      // Enumerates slots_ rather than vector_.
      return slots_.allAttributes();
    } // allSlots

  //
  // formatAttribute
  //
  final String formatAttribute(IhsAttribute slotAttr,  
                               boolean formatOption1, boolean formatOption2)
    {
      // For key Type and value X: (false,false) gives Type=X;, (true,false) gives Type, and
      // (false,true) gives eight spaces then Type=X;. formatOption1 drops the value with its
      // separator and terminator, while formatOption2 adds the indent.
      String format   = formatOption2 ? FORMAT_PREFIX : FORMAT_NOT_FOUND;
      String formatOpt1 = (formatOption1) ? FORMAT_NOT_FOUND : (SEPARATOR+slotAttr.getValue()+TERMINATOR);
      return format+slotAttr.getKey()+formatOpt1;
   } //formatAttribute  

  //
  // formatSlots
  //
  public final Enumeration formatSlots(boolean includeCandNewLine)
    {
      // The enumeration is built over this record with the flag passed through; what the flag
      // changes is decided by IhsIPSDSessDataFieldsEnum.
      return new IhsIPSDSessDataFieldsEnum(this, includeCandNewLine);
    } // formatSlots

  //
  // getFormattedSlotString
  //
  public final String getFormattedSlotString(String slotID)
    {

      // The value comes from this record and is empty if the key is absent. The formatter comes
      // from the static record, whose attribute value for the same key is cast to IhsColumnValue
      // to reach its column attribute.
      String val = getSlotString(slotID);
      IhsAColumnAttrib colAtt = ((IhsColumnValue)IhsIPSDSessDataStaticRec.getSlotValue(slotID).getValue()).getAttribute();
      return colAtt.format(val);
    } //getFormattedSlotString      

  //
  // getSlotString
  //
  public final String getSlotString(String  slotID)
    {

      IhsAttribute slotAttr = getSlotValue(slotID);
      // A missing key gives an empty string rather than null; a found value is cast to String.
      String slotStr = (slotAttr == null) ? FORMAT_NOT_FOUND : ((String) slotAttr.getValue());
      return slotStr;
    } //getSlotString      

  //
  // getSlotValue
  //
  public final IhsAttribute getSlotValue(String  slotID)
    {

      // Keyed lookup in slots_. A null result for an unknown key is turned into an empty string by
      // getSlotString.
      return slots_.find(slotID);
    } //getSlotValue       

  /**
   * True only after a non-null raw line with fewer than 11 commas.
   */
  public final boolean isInvalidRec()
    {
      return bInvalidRecord_;
    } //isInvalidRec       

} //CLASS END
