/*
 * Builds and holds one process-wide instance carrying a scheme's status schemes, color schemes,
 * status mappings and modes, read from demo properties. createFromSchemeProperties walks numbered
 * keys such as statusScheme1, statusScheme2 and so on from 1 upward, and stops at the first key
 * that is missing. Base statuses, filters and flag menu schemes go to the view cache instead of
 * this instance. The status mappings are built last among the lists they depend on, because each
 * mapping resolves against the schemes, statuses and colors read before it. getCurrent returns the
 * current instance, and creates an empty one if no scheme has been processed yet.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.util.IhsATaggedObject;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.view.IhsAStatus;
import com.syrerio.ihs.client.view.IhsFlagMenuScheme;
import com.syrerio.ihs.client.view.IhsFlagMenuSchemeList;
import com.syrerio.ihs.client.view.IhsStatus;
import com.syrerio.ihs.client.view.IhsStatusList;
import com.syrerio.ihs.client.view.IhsUserStatus;
import com.syrerio.ihs.client.view.IhsUserStatusList;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.client.viewframe.IhsMode;
import com.syrerio.ihs.client.viewframe.IhsModeList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsSchemeResults 
{
  private static final String COPYRIGHT =
  "Licensed Materials-Property Example Vendor Co\n" +
  "5697-GEM\n" +
  "(c)Example Vendor Co 1997,2001\n" +
  "All rights reserved";

  private static final String CLASS_NAME = "IhsSchemeResults";
  private static final String RAScon = "IhsSchemeResults:IhsSchemeResults";
  private static final String RAScreate ="IhsSchemeResults:createFromSchemeProperties";

  // single instance of this class
  private static IhsSchemeResults current_;

  // results of the demo
  private transient IhsStatusSchemeList ssList_ = new IhsStatusSchemeList();
  /**
   * Works only because ssList_ is declared above it: Java runs field initializers in textual
   * order, so moving this line higher would pass null to the mapping list.
   */
  private transient IhsStatusMappingList smList_ = new IhsStatusMappingList(getStatusSchemeList());
  private transient IhsColorSchemeList csList_ = new IhsColorSchemeList();
  private transient IhsModeList mList_ = new IhsModeList();

  /**
   * Private, so instances come only from allocateSingleton or createFromSchemeProperties.
   */
  private IhsSchemeResults()
  {
    boolean tracing = IhsRAS.traceOn(128,16);
    if (tracing)
    {
      IhsRAS.methodEntryExit(RAScon,toString());
    }
  }

  /**
   * Synchronized with a second null check, so two threads that both see null in getCurrent still
   * end up with a single instance.
   */
  private static synchronized void allocateSingleton()
  {
    if (current_ == null)
    {
      current_ = new IhsSchemeResults();
    }
  }

  //----------------------------------------------------------------------------
  // initializes the singleton from the context of the IhsDemoProperties object
  //----------------------------------------------------------------------------
  static synchronized void createFromSchemeProperties(IhsDemoProperties demoProperties,IhsModeRootIDs dmRootIDs) 
  {
    boolean tracing = IhsRAS.traceOn(128,16);
    long tracingLongEnabled = 0;
    if (tracing)
    {
      tracingLongEnabled =
      IhsRAS.methodEntry(RAScon,demoProperties.toString(),dmRootIDs.toString());
    }

    // Every call replaces current_ with a fresh, empty instance even when one exists, so lists
    // from an earlier scheme are dropped, not merged.
    IhsViewCache sCache = IhsViewCache.getViewCache();
    // Allocate the singleton instance of this class
    current_ = new IhsSchemeResults();
    //-----------------------------------
    // Create the IhsStatusSchemeList object
    //-----------------------------------
    IhsStatusSchemeList ssList = current_.getStatusSchemeList();
    String keyBase = "statusScheme";

    //stop at the first one we can't find
    int i = 1;
    // Numbering must be contiguous: with statusScheme1, statusScheme2 and statusScheme4 defined,
    // only the first two are read, because the loop stops at the missing statusScheme3.
    while (IhsATaggedObject.demoExists(demoProperties,keyBase+i))
    {

      IhsStatusScheme ssNew = new IhsStatusScheme(demoProperties,keyBase+i);

      if (ssNew.getDefaultDefine())
      {
        ssList.add(ssNew);
        // The index is the scheme's position among the kept schemes. If statusScheme1 and
        // statusScheme3 are kept and statusScheme2 is left out, they get indexes 0 and 1.
        ssNew.setIndex(ssList.size() - 1);
      }
      i++;
    }

    // debugging
    if (IhsRAS.traceOn(128,32))
    {
      // Printed directly to standard output, only when the detail trace level (128,32) is on.
      System.out.println(ssList.toString(true,true));
    }
    //----------------------------------
    // Create the IhsColorSchemeList object
    //----------------------------------
    IhsColorSchemeList csList = current_.getColorSchemeList();
    keyBase = "color";

    //stop at the first one we can't find
    i = 1;
    // Unlike the other lists, every color scheme found is added, with no default-define filter.
    while (IhsColorScheme.demoExists(demoProperties,keyBase+i))
    {
      IhsColorScheme csNew = new IhsColorScheme(demoProperties,keyBase+i);
      csList.add(csNew);
      i++;
    }

    // debugging
    if (IhsRAS.traceOn(128,32))
    {
      System.out.println(csList.toString(true,true));
    }
    //----------------------------------
    // Create status list
    //----------------------------------
    IhsStatusList baseStatusList = new IhsStatusList();
    keyBase = "s";

    //stop at the first one we can't find
    i = 1;
    // Base statuses use the key prefix s, so s1, s2 and so on are read until the first gap.
    while (IhsAStatus.demoExists(demoProperties,keyBase+i))
    {
      IhsStatus newStatus;
      newStatus = new IhsStatus(demoProperties,keyBase+i);
      if (newStatus.getDefaultDefine())
      {
        baseStatusList.add(newStatus);
      }
      i++;
    }
    // debugging
    if (IhsRAS.traceOn(128,32))
    {
      System.out.println(baseStatusList.toString());
    }
    // Stored in the view cache before the mappings are built. The mappings take this same list
    // object as an argument as well.
    sCache.setBaseStatusList(baseStatusList);
    //----------------------------------
    // Create status mapping list
    //----------------------------------
    IhsStatusMappingList smList = current_.getStatusMappingList();
    keyBase = "sm";

    //stop at the first one we can't find
    i = 1;
    while (IhsATaggedObject.demoExists(demoProperties,keyBase+i))
    {
      IhsStatusMapping newMappedValue;
      // Each mapping is resolved against the status scheme, base status and color scheme lists
      // built above, so those loops must stay ahead of this one.
      newMappedValue = new IhsStatusMapping(demoProperties,keyBase+i,ssList,baseStatusList,csList);
      if (newMappedValue.getDefaultDefine())
      {
        smList.add(newMappedValue);
      }
      i++;
    }
    // debugging
    if (IhsRAS.traceOn(128,32))
    {
      System.out.println(smList.toString());
    }

    //----------------------------------
    // Create filter list
    //----------------------------------
    IhsUserStatusList filterList = new IhsUserStatusList();
    keyBase = "f";

    //stop at the first one we can't find
    i = 1;
    // Filters use the same existence check as statuses, but with the key prefix f, and they end up
    // in the view cache's user status list.
    while (IhsAStatus.demoExists(demoProperties,keyBase+i))
    {
      IhsUserStatus newFilter;
      newFilter = new IhsUserStatus(demoProperties,keyBase+i);
      if (newFilter.getDefaultDefine())
      {
        filterList.add(newFilter);
      }
      i++;
    }
    sCache.setUserStatusList(filterList);

    //----------------------------------
    // Create the flag menu schemes
    //----------------------------------
    processFlagMenuScheme(demoProperties,IhsTopologyInterface.getTopologyInterface().getSchemeTextProperties());

    //----------------------------------
    // Create mode list
    //----------------------------------
    IhsModeList mList = current_.getModeList();


    keyBase = "mode";

    //stop at the first one we can't find
    i = 1;
    while (IhsMode.demoExists(demoProperties,keyBase+i))
    {

      // The root override is applied to every mode that is read, including modes that the
      // default-define test then leaves out.
      IhsMode newMode = new IhsMode(demoProperties,keyBase+i);

      // Apply any root override to the mode
      dmRootIDs.overRide(newMode);

      if (newMode.getDefaultDefine())
      {
        mList.add(newMode);
      }
      i++;
    }

    if (tracing)
    {
      IhsRAS.methodExit(RAScon,tracingLongEnabled,current_.toString());
    }
  }

  //----------------------------------------------------------------------------
  // Accessor to get color scheme list from singleton
  //----------------------------------------------------------------------------
  public final IhsColorSchemeList getColorSchemeList()
  {
    return csList_;
  }

  //----------------------------------------------------------------------------
  // Accessor to get the instance of this class
  //----------------------------------------------------------------------------
  public static IhsSchemeResults getCurrent()
  {
    // The unsynchronized null check keeps later calls cheap. Only the first allocation goes
    // through the synchronized method.
    if (current_ == null)
    {
      allocateSingleton();
    }
    return current_;
  }

  //----------------------------------------------------------------------------
  // Accessor to get the mode list
  //----------------------------------------------------------------------------
  public final IhsModeList getModeList()
  {
    return mList_;
  }

  //----------------------------------------------------------------------------
  // Accessor to get the status mapping list
  //----------------------------------------------------------------------------
  public final IhsStatusMappingList getStatusMappingList()
  {
    return smList_;
  }

  //----------------------------------------------------------------------------
  // Accessor to get the status scheme list
  //----------------------------------------------------------------------------
  public final IhsStatusSchemeList getStatusSchemeList()
  {
    return ssList_;
  }

  //----------------------------------------------------------------------------
  // Create the flag menu schemes
  //----------------------------------------------------------------------------
  private static void processFlagMenuScheme(IhsDemoProperties demo, IhsDemoProperties demotext)
  {
    // Keys come from IhsFlagMenuScheme.getKeyBase(i) instead of a prefix plus a number. The
    // finished list goes to the view cache, not to this instance.
    IhsFlagMenuSchemeList list = new IhsFlagMenuSchemeList();
    // create the first scheme
    int i=1;
    String keyBase;
    keyBase = IhsFlagMenuScheme.getKeyBase(i);
    // Stops at the first index whose key is absent, the same gap rule the other loops follow.
    while (IhsFlagMenuScheme.demoExists(demo,keyBase))
    {
      IhsFlagMenuScheme scheme;
      scheme = new IhsFlagMenuScheme(demo,demotext,keyBase);
      if (scheme.getDefaultDefine())
        list.add(scheme);
      i++;
      keyBase = IhsFlagMenuScheme.getKeyBase(i);
    }
    IhsViewCache.getViewCache().setFlagMenuSchemeList(list);
  }

  public final String toString()
  {
    // Lists each member list between braces, passing each one's own display flags.
    StringBuffer csb = new StringBuffer(2000);

    csb.append(CLASS_NAME);
    csb.append("[");
    csb.append("ssList={").append(getStatusSchemeList().toString(true,false)).append("}");
    csb.append("csList={").append(getColorSchemeList().toString(true,false)).append("}");
    csb.append("smList={").append(getStatusMappingList().toString(true)).append("}");
    csb.append("mList={").append(getModeList().toString()).append("}");
    csb.append("]");

    return new String(csb);
  }
}
