package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.commondefs.IhsAObserverUpdate;
import com.syrerio.ihs.client.util.IhsDate;

/**
 * This class is passed to GUI Observers of the Network Control View
 * when the status of the NetCONV connection to the NetView Server
 * changes
 */
public class IhsNetconvStatusUpdate
   extends IhsAObserverUpdate
{
   private static final String COPYRIGHT =
   "Licensed Materials-Property Acme Software\n"
   + "5697-GEM\n"
   + "(c)Acme Software 1997,2001\n"
   + "All rights reserved";

   /**
    * There are no setters; all values are fixed by the constructor.
    */
   private boolean netconvUp_ = false;
   private String hostname_ = null;
   private String nvDomain_ = null;
   private IhsDate timestamp_ = null;

/**
 * This constructor sets the status of the NetCONV connection
 *
 * @param boolean NetCONV link status
 * @param String nvServer's hostname
 * @param IhsDate the current date/timestamp
 * @param String NetView domain string
 */
   public IhsNetconvStatusUpdate(boolean netconvUp, String hostname,
                                 IhsDate timestamp, String nvDomain)
   {
      // The parameter order is status, host, timestamp, domain. Host and domain are null when the
      // link was never reported up.
      netconvUp_ = netconvUp;
      hostname_ = hostname;
      timestamp_ = timestamp;
      nvDomain_ = nvDomain;
   }

/**
 * Get nvServer's hostname.
 */
      public String getHostname()
      {
         return( hostname_ );
      }

/**
 * Get NetView Domain Identifier
 */
      public String getNetViewDomainID()
      {
         return( nvDomain_ );
      }

/**
 * Get the NetCONV status (up or down)
 *
 * @return boolean the current status of the NetCONV link
 */
      public boolean getNetconvStatus()
      {
         return( netconvUp_ );
      }

/**
 * Get the timestamp of when the NetCONV status changed.
 *
 * @return IhsDate the timestamp
 */
      public IhsDate getTimestamp()
      {
         return( timestamp_ );
      }

/**
 * Return a string for this update.
 *
 * @return String containing text.
 */
   public String toString()
   {
      // nvDomain_ is not part of this text.
      return (new StringBuffer("IhsNetconvStatusUpdate: ").
                               append("status=").
                               append(String.valueOf(netconvUp_)).
                               append(",").
                               append("hostname=").
                               append(hostname_).
                               append(",").
                               append("timestamp=").
                               append(timestamp_.toString()).
                               toString());
   }

}
