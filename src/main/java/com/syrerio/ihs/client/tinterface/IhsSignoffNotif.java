/*
 * Carries a sign-off order to this client: after it is deserialized, processNotif passes the
 * carried initiator ID to the end-user client's signOffClient. readObject and writeObject move the
 * superclass state, then a date object, then the initiator string, and both must keep that order
 * so the two sides agree on the stream layout.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.reuse.proxy.IhsANotification;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 This notification will cause this client to sign off by calling
 signOffClient() with the ID of the initiator carried in the notification.
*/
public class IhsSignoffNotif extends IhsANotification
{

   private final static String COPYRIGHT="Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";

   // core trace information
  final private static String CLASS_NAME = "IhsSignoffNotif";

   final private static String RASprocessNotif = CLASS_NAME+":processNotif()";

   private IhsDate date_    = null;

   private String initiatorID_ = null;

  public IhsSignoffNotif() {
  }

  public void processNotif() {
     // Whether tracing is on is checked once so that entry and exit stay paired; when it is off,
     // the entry token stays 0 and methodExit is skipped.
     boolean bRASTraceOn = IhsRAS.traceOn( 128, 2);
      final long RAS_processNotif = bRASTraceOn? IhsRAS.methodEntry(RASprocessNotif, IhsRAS.toString(this)) : 0;

    // initiatorID_ is null until readObject has run, and a null value is passed on unchanged.
    IhsClient.getEUClient().signOffClient(initiatorID_);

    if( bRASTraceOn )
      IhsRAS.methodExit(RASprocessNotif, RAS_processNotif);
  }


   public void readObject(IhsObjInputStream is) throws IhsCouldNotDeserializeEx, IOException {
     super.readObject(is);
     date_    = (IhsDate) is.readAnObject();
     initiatorID_    = is.readString();
   }

   public String toString() {
    return CLASS_NAME;
   }

   public void writeObject(IhsObjOutputStream os) throws IhsCouldNotSerializeEx, IOException {
     super.writeObject(os);
     os.writeAnObject(date_);
     os.writeString(initiatorID_);
   }
}
