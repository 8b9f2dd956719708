/*
 * Parses one fixed-column line of session data text into named string slots that lists can sort,
 * enumerate and format. The constructor pads the line to 151 characters and cuts out each field by
 * its column position. It builds date objects from the start and end timestamps, then adds slots
 * in a fixed order, turning some one-letter codes into readable words. Each slot goes into both a
 * keyed attribute lookup, used by getSlotString, and a vector that keeps insertion order for
 * IhsSDSessionDataFieldsEnum.
 */
package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.commondefs.IhsColumnValue;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.plugin.IhsViewLabelPlugIn;
import com.syrerio.ihs.client.util.IhsAttribute;
import com.syrerio.ihs.client.util.IhsAttributed;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

class IhsSDSessionDataRecord
{
   private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n" + //
      "5697-GEM\n" + //
      "(c)Sample Vendor 1997,2001\n" + //
      "All rights reserved";

   private static final String CLASS_NAME = "IhsSDSessionDataRecord";
   private static final String RASconstructor = CLASS_NAME + ":IhsSDSessionDataRecord";

   public static final String SEPARATOR = "=";
   public static final String TERMINATOR = ";";
   /**
    * formatAttribute adds this indent in front of each key when recordLayout is true.
    */
   static final String FORMAT_PREFIX = "        ";
   /**
    * getSlotString returns this for a key that has no slot, and formatAttribute uses it as the
    * suffix when only keys are wanted.
    */
   private static final String FORMAT_NOT_FOUND = "";

   /**
    * Keyed lookup of slots. vector_ holds the same slots in insertion order and is read directly
    * by IhsSDSessionDataFieldsEnum, so the two must only be changed together, through addSlot.
    */
   private IhsAttributed slots_ = new IhsAttributed();
   Vector vector_ = new Vector(32);

   private String firstResFromPrompt_;
   private String msgNumb_;
   private String blank1_;
   private String primaryName_;
   private String primaryType_;
   private String primaryDomain_;
   private String primaryTakeGive_;
   private String secondaryName_;
   private String secondaryType_;
   private String secondaryDomain_;
   private String secondaryTakeGive_;
   private String startTime_;
   private String endTime_;
   private String pcid_;
   private String senseCode_;
   private String reasonCode_;
   private String xrf_;
   private String dlusDlur_;
   private String applLuRec_;
   private String epChg_;

   /**
    * Built from the start timestamp and always present once text has been parsed.
    */
   private IhsDate startDateObj_;
   /**
    * Stays null when the end time is blank or starts with a non-digit; isEndDateALiteral and the
    * sort's End_Date branch rely on this.
    */
   private IhsDate endDateObj_;

   /**
    * With null text nothing is parsed and no slots are added. Every getSlotString call then
    * returns the not-found value, and both date objects stay null.
    */
   public IhsSDSessionDataRecord(String firstResponseFromPrompt, String rec_text)
   {
      if(IhsRAS.traceOn(16, 272)) IhsRAS.methodEntryExit(RASconstructor, IhsRAS.toString(rec_text));

      firstResFromPrompt_ = firstResponseFromPrompt;
      if(rec_text != null)
      {
         // the record may not be padded with spaces, so pad it to make
         // the substring calls below work
         while(rec_text.length() < 151) // full record length
            rec_text = rec_text.concat(" ");

         // The trim() method gets rid of the trailing white space
         msgNumb_            = rec_text.substring(0, 7).trim();

         // Column 7 is skipped between the message number and the primary name. Each field is
         // trimmed, so padding never reaches the slots.
         primaryName_        = rec_text.substring(8, 25).trim();
         primaryType_        = rec_text.substring(25, 29).trim();

         primaryDomain_      = rec_text.substring(29, 34).trim();
         primaryTakeGive_    = rec_text.substring(34, 37).trim();

         secondaryName_      = rec_text.substring(37, 54).trim();
         secondaryType_      = rec_text.substring(54, 58).trim();
         secondaryDomain_    = rec_text.substring(58, 63).trim();
         secondaryTakeGive_  = rec_text.substring(63, 66).trim();

         // start/end time is a yyyyMMddHHmmss timestamp; the end time
         // may also be a literal string
         startTime_     = rec_text.substring(66, 80).trim();
         endTime_       = rec_text.substring(80, 94).trim();

         // The PCID field spans 34 columns, from 94 up to 128.
         pcid_          = rec_text.substring(94, 128).trim();

         senseCode_     = rec_text.substring(128, 136).trim();
         reasonCode_    = rec_text.substring(136, 138).trim();

         xrf_           = rec_text.substring(138, 146).trim();

         dlusDlur_      = rec_text.substring(146, 147).trim();

         // APPL_LU_REC is either P, I, C or blank
         applLuRec_     = rec_text.substring(147, 148).trim();

         epChg_         = rec_text.substring(148, 151).trim();

         // The view label plug-in is applied only to the primary and secondary names; the other
         // fields are stored as cut.
         IhsViewLabelPlugIn vlp = IhsViewLabelPlugIn.getSingleton();

         // This has no try block, so a blank or non-numeric start time makes the constructor
         // throw. Example: 20010315142530 gives year 2001, month index 2, day 15 and 14:25:30,
         // because IhsDate months count from 0.
         startDateObj_ = new IhsDate(Integer.parseInt(startTime_.substring(0,4)),
                                     Integer.parseInt(startTime_.substring(4,6))-1, //month from 0-11
                                     Integer.parseInt(startTime_.substring(6,8)),
                                     Integer.parseInt(startTime_.substring(8,10)),
                                     Integer.parseInt(startTime_.substring(10,12)),
                                     Integer.parseInt(startTime_.substring(12,14)));

         // A blank end time skips the parse entirely, so endDateObj_ stays null, just as it does
         // for a literal.
         if(endTime_.length() > 0)
         {
            try
            {
               // a non-numeric first character means the end time is a literal
               int checkForNumericEndTime = Integer.parseInt(endTime_.substring(0,1));
               // Only NumberFormatException is caught, so an end time whose first character is a
               // digit is expected to be a full 14-digit timestamp.
               endDateObj_   = new IhsDate(Integer.parseInt(endTime_.substring(0,4)),
                                     Integer.parseInt(endTime_.substring(4,6))-1, //month from 0-11
                                     Integer.parseInt(endTime_.substring(6,8)),
                                     Integer.parseInt(endTime_.substring(8,10)),
                                     Integer.parseInt(endTime_.substring(10,12)),
                                     Integer.parseInt(endTime_.substring(12,14)));
            }
            catch(NumberFormatException nfe)
            {
               // Null marks the end time as a literal, so the slots below show endTime_ as it was
               // read instead of a formatted date.
               endDateObj_ = null;
            }
         }


         // Add the data values....

         addSlot(new IhsAttribute("Pri_Name",         vlp.processViewLabel(primaryName_)));
         addSlot(new IhsAttribute("Pri_Type",         primaryType_));
         addSlot(new IhsAttribute("Pri_Domain",       primaryDomain_));
         addSlot(new IhsAttribute("Sec_Name",         vlp.processViewLabel(secondaryName_)));
         addSlot(new IhsAttribute("Sec_Type",         secondaryType_));
         addSlot(new IhsAttribute("Sec_Domain",       secondaryDomain_));
         // Dates are stored as locale-formatted text for display. The sort's date branches compare
         // the IhsDate objects instead, so the display format does not affect the order.
         addSlot(new IhsAttribute("Start_Date",       IhsNLSText.getNLSDate(startDateObj_)));
         addSlot(new IhsAttribute("Start_Time",       IhsNLSText.getNLSTime(startDateObj_)));

         if(endDateObj_ != null)
         {
            addSlot(new IhsAttribute("End_Date",         IhsNLSText.getNLSDate(endDateObj_)));
            addSlot(new IhsAttribute("End_Time",         IhsNLSText.getNLSTime(endDateObj_)));
         }
         else    // put the literal response in the date slot
         {
            // The literal goes into End_Date and End_Time is set to an empty string, so both slots
            // always exist. A blank end time also gives an empty End_Date.
            addSlot(new IhsAttribute("End_Date",         endTime_));
            addSlot(new IhsAttribute("End_Time",         ""));
         }

         // The order of these addSlot calls is the order in which formatSlots returns the fields.
         addSlot(new IhsAttribute("Sense_Code",       senseCode_));
         addSlot(new IhsAttribute("Reason_Code",      reasonCode_));
         addSlot(new IhsAttribute("Pri_Take_Give",    primaryTakeGive_));
         addSlot(new IhsAttribute("Sec_Take_Give",    secondaryTakeGive_));

         // If the dlusDlur_ is at least one character long...
         if(dlusDlur_.length() >= 1)
         {
            // If the value is D ...
            if(dlusDlur_.equals("D"))
               addSlot(new IhsAttribute("DLUS_DLUR",        "YES"));
            else    // copy other values as they are
               addSlot(new IhsAttribute("DLUS_DLUR",        dlusDlur_));
         }
         else addSlot(new IhsAttribute("DLUS_DLUR",        ""));

         addSlot(new IhsAttribute("Ep_Chg",           epChg_));

         // If the applLuRec_ is at least one character long...
         if(applLuRec_.length() >= 1)
         {
            // map P, I and C to their descriptions
            if(applLuRec_.equals("P"))
               addSlot(new IhsAttribute("Appl_Lu_Recovery", "PENDING"));
            else if(applLuRec_.equals("I"))
               addSlot(new IhsAttribute("Appl_Lu_Recovery", "IN PROGRESS"));
            else if(applLuRec_.equals("C"))
               addSlot(new IhsAttribute("Appl_Lu_Recovery", "COMPLETE"));
            else    // copy other values as they are
               addSlot(new IhsAttribute("Appl_Lu_Recovery", applLuRec_));
         }
         else addSlot(new IhsAttribute("Appl_Lu_Recovery", ""));

         // XRF and PCID are added last, so they are the final entries when the record's slots are
         // enumerated.
         addSlot(new IhsAttribute("XRF",              xrf_));
         addSlot(new IhsAttribute("PCID",             pcid_));
      }
   }

   /**
    * Appends the slot to vector_ for ordered enumeration, registers it in slots_ for lookup by
    * key, and returns what slots_.add returns.
    */
   public final IhsAttribute addSlot(IhsAttribute slot)
   {
      vector_.addElement(slot);
      return slots_.add(slot);
   }

   public final Enumeration allSlots()
   {
      return slots_.allAttributes();
   }

   /**
    * Example: key Sense_Code with value 0801 and recordLayout true gives the eight-space prefix
    * followed by "Sense_Code=0801;". With justKey set, only the prefix and key remain.
    */
   final String formatAttribute(IhsAttribute attr, boolean justKey, boolean recordLayout)
   {
      String prefixString = "";
      String suffixString;

      if(recordLayout)
         prefixString = IhsSDSessionDataRecord.FORMAT_PREFIX;
      if(justKey)
         suffixString = IhsSDSessionDataRecord.FORMAT_NOT_FOUND;
      else
         suffixString = new StringBuffer("=").append(attr.getValue()).append(";").toString();

      return new StringBuffer(String.valueOf(prefixString)).append(attr.getKey()).append(suffixString).toString();
   }

   public final Enumeration formatSlots(boolean justKey)
   {
      return new IhsSDSessionDataFieldsEnum(this, justKey);
   }

   public final IhsDate getEndDateObj()
   {
      return endDateObj_;
   }

   public final String getFormattedSlotString(String slotName)
   {
      String retval = getSlotString(slotName);
      // The raw slot text is formatted by the column's attribute from the static record, the same
      // attribute the sort uses to compare this column.
      IhsColumnValue cv = (IhsColumnValue) IhsSDStaticSessDataRec.getSlotValue(slotName).getValue();
      return cv.getAttribute().format(retval);
   }

   public final String getSlotString(String key)
   {
      IhsAttribute slot = getSlotValue(key);
      // A missing key gives the not-found value instead of null, so the sort's compare always gets
      // a String for both records.
      return slot == null ? FORMAT_NOT_FOUND : (String) slot.getValue();
   }

   public final IhsAttribute getSlotValue(String key)
   {
      return slots_.find(key);
   }

   public final IhsDate getStartDateObj()
   {
      return startDateObj_;
   }

   public final boolean isEndDateALiteral()
   {
      // True for a literal end time, a blank end time, and a record built from null text.
      return endDateObj_ == null;
   }
}
