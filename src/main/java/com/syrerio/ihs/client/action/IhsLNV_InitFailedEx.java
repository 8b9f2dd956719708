package com.syrerio.ihs.client.action;

import src.ibmflb.FLB_InitFailedEx;

//////////////////////////
//  IhsLNV_InitFailedEx //
//////////////////////////

/**
   This class is used to testify internal occurrences of FLB_InitFailedEx.
   @see src.ibmflb.FLB_InitFailedEx.
 */
class IhsLNV_InitFailedEx extends FLB_InitFailedEx {

   /** Additional remedial data. */
   private String data_ = null;

   /**
      Constructor specifying the message text and the supplemental diagnostic data.
      @param  msgID  The message text.
      @param  data   Possibly null diagnostic data.
    */
   public IhsLNV_InitFailedEx( String msgID, String data ) {
      // The message text goes to the superclass unchanged; only the diagnostic data is kept here.
      super(msgID);
      // Null data is stored as an empty string, so getData never returns null.
      data_ = (data != null) ? data : "";
   }

   /**
      Accessor for the supplemental diagnostic data.
      @return the diagnostic data; empty if none was given.
    */
   public final String getData() {
      return data_;
   }
}
