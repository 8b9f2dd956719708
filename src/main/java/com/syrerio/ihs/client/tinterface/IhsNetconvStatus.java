package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.util.IhsDate;

import java.util.Observable;

/**
 * This class represents the NetCONV link status to the NetView server.
 */
public class IhsNetconvStatus extends Observable
{
   private static final String COPYRIGHT =
   "Licensed Materials-Property Acme Software\n"
   + "5697-GEM\n"
   + "(c)Acme Software 1997,2001\n"
   + "All rights reserved";

   private final static String CLASS_NAME = "IhsNetconvStatus";

   /**
    * Shared instance, created lazily by getNetconvStatus. After deleteNetconvStatus, the next call
    * builds a fresh one whose isStatusValid() is false until the next fill.
    */
   private static IhsNetconvStatus theNetconvStatus_ =
      null;
   private boolean
      netconvValid_ = false,
      netconvUp_ = false;

   private String
      hostname_ = null,
      operatorId_ = null,
      password_ = null,
      nvDomain_ = null;

   private IhsDate
      dateTime_ = new IhsDate();


/**
 * This constructor does nothing; use getNetconvStatus() to get the instance
 */
   private IhsNetconvStatus()
   {
      // Note: Don't use try/finally in constructors
      return;
   }

/**
 * Deletes the NetconvStatus object
 */
   public static void deleteNetconvStatus()
   {
      // Callers still holding the old reference keep using it. Only later getNetconvStatus calls
      // see a new instance.
      theNetconvStatus_ = null;
   }

/**
 * Fill in the NetCONV status structure from the given values
 *
 * @param boolean status of the NetCONV connection
 * @param String the current nvServer hostname
 * @param String the NetCONV operator ID
 * @param String the NetCONV operator ID's password
 * @param IhsDate the date/time of the information entered
 * @param String the NetCONV NetView domain identifier
 */
      public final void fillNetconvStatus(boolean netconvUp,
                                          String hostname,
                                          String operatorId,
                                          String password,
                                          IhsDate dateTime,
                                          String nvDomain)
      {
         // Any fill marks the status valid, whether the link is up or down.
         netconvValid_ = true;
         netconvUp_ = netconvUp;
         // When the link is down, the previous hostname, operator, password and domain are kept
         // rather than cleared. The getters and the update below still carry the last values seen
         // while it was up.
         if ( netconvUp_ )
         {
            hostname_ = hostname;
            operatorId_ = operatorId;
            password_ = password;
            nvDomain_ = nvDomain;
            // Trim only a non-null ID, so a null operator stays null instead of throwing.
            if (operatorId_ != null)
            {
               operatorId_ = operatorId.trim();
            }     // if
         }     // if
         dateTime_ = dateTime;

         // Observers get status, host, time and domain only; the operator ID and password are
         // never put in the update.
         final IhsNetconvStatusUpdate netconvStatusUpdate =
            new IhsNetconvStatusUpdate(
                    netconvUp_,
                    hostname_,
                    dateTime_,
                    nvDomain_
                                      );
            // setChanged must come first, or Observable.notifyObservers sends nothing.
            this.setChanged();
            this.notifyObservers( netconvStatusUpdate );
      }

/**
 * Get nvServer's hostname.
 */
      public final String getHostname()
      {
         return( hostname_ );
      }

/**
 * Get NetView Domain Identifier
 */
      public final String getNetViewDomainID()
      {
         return( nvDomain_ );
      }

/**
 * Returns the only instance of this class, constructing it if necessary.
 */
      public static synchronized IhsNetconvStatus getNetconvStatus()
      {
         if ( theNetconvStatus_ == null )
         {
            theNetconvStatus_ = new IhsNetconvStatus();
         }     // if
         return( theNetconvStatus_ );
      }

/**
 * Get NetCONV operator-id.
 */
      public final String getOperatorId()
      {
         return( operatorId_ );
      }

/**
 * Get NetCONV operator-id's password.
 */
      public final String getPassword()
      {
         return( password_ );
      }

/**
 * Returns the NetCONV status (up or down)
 */
      public final boolean getStatus()
      {
         return( netconvUp_ );
      }

/**
 * Returns timestamp of the status.
 */
   public final IhsDate getTimestamp()
   {
      return( dateTime_ );
   }

/**
 * Returns whether the NetCONV status is valid
 */
      public final boolean isStatusValid()
      {
         return( netconvValid_ );
      }

   public String toString()
   {
      StringBuffer result = new StringBuffer(300);
      result.append(CLASS_NAME).append("[")
            .append("netconvUp=").append(String.valueOf(netconvUp_))
            .append(",hostname=").append(hostname_)
            .append(",operatorId=").append(operatorId_)
            .append(",password=********")
            .append(",dateTime=").append(dateTime_.toString())
            .append("']");

      return (new String(result));
   }
}
