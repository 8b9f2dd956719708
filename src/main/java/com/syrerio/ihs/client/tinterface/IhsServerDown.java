/*
 * Tells a client that its server has ended. The notification carries only the date when the server
 * ended, after the base notification fields. Processing it turns that date into a localized time
 * and date message, wraps the message in a request-interrupted exception, and hands that exception
 * to the partner proxy's lostPartner with a null partner id. A server ending is therefore handled
 * along the same lost-partner path as a dropped connection.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.reuse.proxy.IhsANotification;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsRequestProcessingInterruptedEx;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

public class IhsServerDown extends IhsANotification
{
  private static final String COPYRIGHT = 
  "Licensed Materials-Property Example Vendor Co\n" +
  "5697-GEM\n" +
  "(c)Example Vendor Co 1997,2001\n" + 
  "All rights reserved";

  private static final String CLASS_NAME = "IhsServerDown";
  private static final String RASprocessNotif = "IhsServerDown:processNotif()";
  
  /**
   * Set only by readObject on the receiving side; writeObject sends whatever this field holds.
   */
  private IhsDate date_ = null;

  //----------------------------------------------------------------------------
  // Process the notification
  //----------------------------------------------------------------------------
  public void processNotif()
  {
    boolean tracing = IhsRAS.traceOn(128,2);
    long tracingLongEnabled = 0;
    if (tracing)
    {
      // Entry and exit tracing are both controlled by a flag read once, so they appear together.
      tracingLongEnabled = IhsRAS.methodEntry(RASprocessNotif, IhsRAS.toString(this));
    }
      
    //----------------------------------------------------------
    // Build the exception telling when the server ended
    //----------------------------------------------------------
    IhsRequestProcessingInterruptedEx e_interrupted = 
      new IhsRequestProcessingInterruptedEx("Server ended at "+IhsNLSText.getNLSTime(date_)+"  "+
				   IhsNLSText.getNLSDate(date_));

    //Force a partner lost
    IhsTopologyInterface.getTopologyInterface().getPartnerProxy().lostPartner(null,e_interrupted);

    if (tracing)
    {
      IhsRAS.methodExit(RASprocessNotif,tracingLongEnabled);
    }
  }

  /**
   * Reads the base fields first and then the date, the exact order writeObject uses. Changing one
   * side alone would misread the stream.
   */
  public void readObject(IhsObjInputStream ois) throws IhsCouldNotDeserializeEx, IOException
  {
    //read A class
    super.readObject(ois);

    // read this class
    date_ = (IhsDate) ois.readAnObject();
    }

  /**
   * Returns only the class name, so trace records do not show the date.
   */
  public String toString()
  {
    return CLASS_NAME;
  }

  public void writeObject(IhsObjOutputStream oos) throws IhsCouldNotSerializeEx, IOException
  {
    //write A class
    super.writeObject(oos);
    // write this class
    oos.writeAnObject(date_);
    }
}
