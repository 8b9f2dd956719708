package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Image;
import java.io.IOException;

/**
 * This class represents an NV Domain
 */
public class IhsNetViewDomain
   implements IhsISerializable
{
   private final static String COPYRIGHT =
   "Licensed Materials-Property Acme Software\n"
   + "5697-GEM\n"
   + "(c)Acme Software 1997,2001\n"
   + "All rights reserved";

   private final static String CLASS_NAME = "IhsNetViewDomain";
   public final static String DEFAULT_ICON = "node.gif";

   private final static String RASconstructor1 =
      CLASS_NAME + ":IhsNetViewDomain()";
   private final static String RASconstructor2 =
      CLASS_NAME + ":IhsNetViewDomain(instanceName)";
   private final static String RASreadO =
    CLASS_NAME+":readObject";

   /**
    * Indices into image_, which has exactly two slots.
    */
   private final static int
      DEFAULT = 0,
      SMALL = 1;

   private Image[] image_ = { null, null };
   private String domainName_ = null;
   /**
    * The default constructor leaves the name and date null and the status 0 until readObject or
    * setDomainName fills them.
    */
   private short domainStatus_ = 0;
   private IhsDate date_ = null;

/**
 * This constructor does nothing except trace its creation
 */
   public IhsNetViewDomain()
   {
      // Note: Don't use try/finally in constructors
      if ( IhsRAS.traceOn( 512, 16 ) )
      {
         IhsRAS.methodEntryExit( RASconstructor1, IhsRAS.toString( this ) );
      }     // if
      return;
   }

/**
 * This constructor sets the name, status and date
 */
   public IhsNetViewDomain( String domainName, short domainStatus,
                                  IhsDate date)
   {
      domainName_ = domainName;
      domainStatus_ = domainStatus;
      date_ = date;

      if ( IhsRAS.traceOn( 512, 16 ) )
      {
         IhsRAS.methodEntryExit( RASconstructor2,
            IhsRAS.toString( this ), IhsRAS.toString( domainName ) );
      }     // if
   }

/**
 * Returns nview domain's timestamp
 */
   public final IhsDate getDomainDate()
   {
      return (date_);
   }

/**
 * Returns nview domain's name
 */
   public final String getDomainName()
   {
      return( domainName_ );
   }

/**
 * Returns nview domain's up/down status
 */
   public final short getDomainStatus()
   {
      return (domainStatus_);
   }

/**
 *  Deserialize this data structure.
 *
 * @return none.
 * @exception IOException when stream read fail occurs.
 */
   public void readObject(IhsObjInputStream iis)
      throws IhsCouldNotDeserializeEx,IOException
   {
      boolean traceOn = true;
      traceOn = IhsRAS.traceOn(512, 1);
      // seqNo is only meaningful when tracing is on; it ties the exit trace to this entry.
      long seqNo = (traceOn) ?
         IhsRAS.methodEntry(RASreadO,toString()) : 0;

      // Fields are read in the same order writeObject writes them: name, status, then date.
      // Changing the order on one side only misreads everything after it.
      domainName_ = iis.readString();
      domainStatus_ = iis.readShort();
      date_=(IhsDate)iis.readAnObject();

      if(traceOn)
         IhsRAS.methodExit(RASreadO, seqNo, toString() );
      return;
   }

/**
 * Set new value for domain name.
 */
      final public void setDomainName(String newDomainName)
      {
         domainName_ = newDomainName;
         return;
      }

/**
 *  Return domain name, status and date.
 */
   public String toString()
   {
      // readObject uses this text for its entry and exit traces, so it runs on a half-filled
      // object at entry.
      return new StringBuffer("IhsNetViewDomain['").
         append(IhsRAS.toString(getDomainName())).
         append("',status='").
         append(IhsRAS.toString(getDomainStatus())).
         append("',date=").
         append(IhsRAS.toString(getDomainDate())).
         append("]").toString();
   }

/**
 * Serialize this data structure.
 *
 * @return none.
 * @exception IhsCouldNotSerializeEx when stream write fail occurs.
 * @exception IOException when stream write fail occurs.
 */
   public void writeObject(IhsObjOutputStream oos)
      throws IhsCouldNotSerializeEx,IOException
   {
      // This order must stay in step with readObject: name, status, date.
      oos.writeString(domainName_);
      oos.writeShort(domainStatus_);
      oos.writeAnObject(date_);
      return;
   }
   }
