package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * A link joins two displayables that it holds by id. The matching objects are looked up in a view
 * model on first use and cached until the id changes.
 */
public class IhsLink extends IhsAResource
{
  private static final String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  // constructor/method tracing and RAS

  private static final String CLASS_NAME = "IhsLink";

  private static final String RASconstructor0 =
      CLASS_NAME + ":" + "IhsLink()";
  private static final String RASconstructor1 =
      CLASS_NAME + ":" + "IhsLink<link)";
  private static final String RASconstructor2 =
      CLASS_NAME + ":"
      + "IhsLink(name, rid, displayId, rtInstanceName, displayableId1, displayableId2)";
  private static final String RASconstructor3 =
      CLASS_NAME + ":"
      + "IhsLink(name, rid, displayId, rtInstanceName, rtClassName, nodeId1, nodeId2)";

  private static final String RASgetEndPoint1 =
      CLASS_NAME + ":" + "getEndPoint1(aViewModel)";
  private static final String RASgetEndPoint1b =
      CLASS_NAME + ":" + "getEndPoint1()";
  private static final String RASgetEndPoint2 =
      CLASS_NAME + ":" + "getEndPoint2(aViewModel)";
  private static final String RASgetEndPoint2b =
      CLASS_NAME + ":" + "getEndPoint2()";

  private static final String RASgetActionList =
      CLASS_NAME + ":" + "getActionList(bufferedList)";

  private static final String RASsetPosition =
      CLASS_NAME + ":" + "setPosition(position)";

  // class identity within demo file

  private static final String CLASS = "_c";

  // direction identity within demo file

  private static final String DIR = "_d";

  // endpoint1 identity within demo file

  private static final String EP_1 = "_1";

  // endpoint2 identity within demo file

  private static final String EP_2 = "_2";

  // demo file tracing

  private static final String RASconDemo =
      CLASS_NAME + ":" + "IhsLink(demo)";

  // link classification

  public static final int LINK_TYPE_INSTANCE = 0;
  /**
   * The values are 0 instance, 1 hierarchy and 2 connection. Demo files store these numbers, so
   * changing them changes how existing files read.
   */
  public static final int LINK_TYPE_HIERARCHY = LINK_TYPE_INSTANCE + 1;
  public static final int LINK_TYPE_CONNECTION = LINK_TYPE_HIERARCHY + 1;

  public static final int LINK_TYPE_DEFAULT = LINK_TYPE_INSTANCE;

  // end point IDENTITIES

  private String endPoint1Id_ = null;
  private String endPoint2Id_ = null;

  // used during editing

  private String prevEndPoint2Id_ = null;

  // end point OBJECTS

  private IhsIDisplayable endPoint1_ = null;
  /**
   * Cached end point objects. They are set only by the model getters and reset to null by the id
   * setters.
   */
  private IhsIDisplayable endPoint2_ = null;

  // link direction with respect to first end point

  private int direction_ = 0;

  // link type

  private int linkType_ = LINK_TYPE_INSTANCE;

  // cache

  private IhsPosition center_ = null;

  /***************************************************************************
   * Constructor without any data.
   */
  public IhsLink()
  {

    super();

    if(IhsRAS.traceOn(512, 16))
    {
      IhsRAS.methodEntryExit(RASconstructor0, IhsRAS.toString(this));
    }
  } // end constructor:

  /***************************************************************************
   * Constructor using a demo properties object. Reads all of IhsAResource
   * fields AND another fields are NOT serialized/de- serialized and therefore
   * defaulted.
   * 
   * @param demo
   *          container for demo properties
   * @param rid
   *          my resource id
   */
  public IhsLink(IhsDemoProperties demo, String rid)
  {
    // The resource instance name matches getDefaultResourceInstanceName and demoWrite.
    super(demo, rid, "IhsLinkRT");

    // read my local class fields

    setEndPoint1Id(demo.getProperty(rid + EP_1, ""));
    // Keys are rid plus a suffix: for rid "alX" they are alX_1, alX_2, alX_d and alX_c. Missing
    // keys give empty ids, direction 0 and the instance type.
    setEndPoint2Id(demo.getProperty(rid + EP_2, ""));
    setDirection(demo.getNumeric(rid + DIR, 0));
    setLinkType(demo.getNumeric(rid + CLASS, LINK_TYPE_INSTANCE));

    // convention for alarm processing on the natural endpoints

    if(getMonitorCount1() != null)
    {
      // Either monitor count may be null. Each one present is tagged with the end it belongs to, 1
      // or 2.
      getMonitorCount1().setWhichEndNode(1);
    }
    if(getMonitorCount2() != null)
    {
      getMonitorCount2().setWhichEndNode(2);
    }

    if(IhsRAS.traceOn(512, 16))
    {
      IhsRAS.methodEntryExit(RASconDemo, toString());
    }

  } // end constructor:

  /***************************************************************************
   * Copy Constructor-- shallow
   * 
   * @param link
   *          the object to create a copy of
   */
  public IhsLink(IhsLink link)
  {
    // Ids are copied through the setters, so cached end point objects are not carried over and are
    // resolved again. prevEndPoint2Id_ and center_ are not copied.
    super(link);
    setEndPoint1Id(link.getEndPoint1Id());
    setEndPoint2Id(link.getEndPoint2Id());
    setDirection(link.getDirection());
    setLinkType(link.getLinkType());

    if(IhsRAS.traceOn(512, 16))
    {
      IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
    }

  } // end constructor:

  /***************************************************************************
   * Used by GUI for creating a new instance.
   * 
   * @param resourceId
   *          my resource identity
   * @param iconId
   *          the symbol identity
   * @param displayId
   *          my new display name *
   * @param instanceName
   *          the instance name
   * @param endPoint1Id
   *          base node for tentacle
   * @param endPoint2Id
   *          part 2 of tentacle
   */
  public IhsLink(String resourceId,
                 String iconId,
                 String displayId,
                 String instanceName,
                 String endPoint1Id,
                 String endPoint2Id)
  {
    super(resourceId, iconId, displayId, instanceName, null);

    // Assigned directly. Direction stays 0 and type stays instance, and the end point objects stay
    // null until a view model resolves them.
    endPoint1Id_ = endPoint1Id;
    endPoint2Id_ = endPoint2Id;

    if(IhsRAS.traceOn(512, 16))
    {
      IhsRAS.methodEntryExit(RASconstructor2,
                             IhsRAS.toString(this),
                             IhsRAS.toString(endPoint1Id),
                             IhsRAS.toString(endPoint2Id));
    }
  } // end constructor:

  /***************************************************************************
   * Used by GUI for creating a new instance.
   * 
   * @param resourceId
   *          my resource identity
   * @param iconId
   *          the symbol identity
   * @param displayId
   *          my new display name *
   * @param instanceName
   *          the instance name
   * @param className
   *          the classname
   * @param endPoint1Id
   *          base node for tentacle
   * @param endPoint2Id
   *          part 2 of tentacle
   */
  public IhsLink(String resourceId,
                 String iconId,
                 String displayId,
                 String instanceName,
                 String className,
                 String endPoint1Id,
                 String endPoint2Id)
  {
    super(resourceId, iconId, displayId, instanceName, className, null);

    // As in the six-argument constructor, end point objects stay null until resolved.
    endPoint1Id_ = endPoint1Id;
    endPoint2Id_ = endPoint2Id;

    if(IhsRAS.traceOn(512, 16))
    {
      IhsRAS.methodEntryExit(RASconstructor3,
                             IhsRAS.toString(this),
                             IhsRAS.toString(endPoint1Id),
                             IhsRAS.toString(endPoint2Id));
    }
  } // end constructor:

  /***************************************************************************
   * Move the second end point of the link, saving the old one for a restore.
   * 
   * @param endPoint2Id
   *          new end point
   */
  public void bend(String endPoint2Id)
  {
    // Only the first bend since the last save() or restore() records the old id, so restore()
    // returns to the id from before the whole series. The cached endPoint2_ object and centre are
    // dropped so they follow the new id.
    saveEndPoint2Id();
    setEndPoint2Id(endPoint2Id);
  } // end bend

  /***************************************************************************
   * Cycle the directed direction.
   */
  public void cycleDirection()
  {
    // Only 1, 2 and 3 rotate, as 1 to 2 to 3 to 1. Direction 0 (none), 4 (replica) and any other
    // value are left unchanged.
    switch(getDirection())
    {
      case 1:
        setDirection(2);
        break;

      case 2:
        setDirection(3);
        break;

      case 3:
        setDirection(1);
        break;

      default:
        break;
    } // end switch
  } // end cycleDirection:

  /***************************************************************************
   * Write the meta data documentation for a demo file the fields of this class
   * AND its parent.
   * 
   * @param out
   *          the stream to write to
   * @param rid
   *          the resource identity
   * @param title
   *          for documentation
   */
  public static void demoDocument(OutputStreamWriter out,
                                  String rid,
                                  String title
                                 ) throws IOException
  {
    String comment = "#    " + rid;
    String spT = "#              ";
    String sp = "  ";

    // output for super fields

    IhsAResource.demoDocument(out, rid, title);

    // output for my specific fields

    out.write(comment + EP_1 + sp + "  First  displayable end point" + "\n");
    out.write(comment + EP_2 + sp + "  Second displayable end point" + "\n");

    // The numbers documented here are the values setDirection stores and cycleDirection rotates.
    out.write(comment + DIR + sp
              + "  Link direction with respect to the first end point" + "\n"
              + spT + 0 + "=none (default)" + "\n"
              + spT + 1 + "=origin" + "\n" + spT
              + 2 + "=destination" + "\n" + spT
              + 3 + "=birectional" + "\n" + spT
              + 4 + "=replica" + "\n");

    out.write(comment + CLASS + sp
              + "  Link classification, used primarily for model views" + "\n"
              + spT + LINK_TYPE_INSTANCE + "=instance (default)" + "\n"
              + spT + LINK_TYPE_HIERARCHY + "=hierarchy" + "\n" + spT
              + LINK_TYPE_CONNECTION + "=connection" + "\n");

  } // end demoDocument:

  /***************************************************************************
   * Write out the restart fields to a demo file. The keys of each field are
   * prepended with the string passed by prefix. This method enables embedding
   * resources.
   * 
   * @param out
   *          the stream to write to
   * @param prefix
   *          prepended to the KEY on the demo file
   */
  public void demoWrite(OutputStreamWriter out, String prefix) throws IOException
  {
    // Fields holding their default values are not written. The demo constructor reads missing keys
    // back as those same defaults, so a round trip keeps the values.
    String rtv;

    // call super for common fields

    super.demoWrite(out, prefix, "IhsLinkRT");

    // write immediate disjuncts

    if(getDirection() != 0)
    {
      // Example: prefix "alX" with direction 2 writes the line alX_d=2.
      out.write(prefix + DIR + "=" + getDirection() + "\n");
    }

    rtv = getEndPoint1Id();
    if(rtv != null && rtv.length() > 0)
    {
      out.write(prefix + EP_1 + "=" + rtv + "\n");
    }

    rtv = getEndPoint2Id();
    if(rtv != null && rtv.length() > 0)
    {
      out.write(prefix + EP_2 + "=" + rtv + "\n");
    }

    if(getLinkType() != LINK_TYPE_INSTANCE)
    {
      out.write(prefix + CLASS + "=" + getLinkType() + "\n");
    }

  } // end demoWrite:

  /***************************************************************************
   * Get the basic action list.
   * 
   * @return IhsActionListResponse
   */
  public IhsActionListResponse getActionList(IhsBufferedActionList bufferedList)
  {
    boolean trace = IhsRAS.traceOn(512, 2);
    long epoch = 0;

    if(trace)
    {
      epoch = IhsRAS.methodEntry(RASgetActionList);
    }

    IhsActionListResponse list = null;

    // Only instance links offer actions. Hierarchy and connection links return null, so callers
    // must handle a null response.
    if(linkType_ == LINK_TYPE_INSTANCE)
    {
      list = super.getActionList(bufferedList);
    }

    // trace

    if(trace)
    {
      IhsRAS.methodExit(RASgetActionList, epoch);
    }

    return list;
  } // end getActionList

  /***************************************************************************
   * Get the default implementation resuource instance of this object.
   */
  public String getDefaultResourceInstanceName()
  {
    return "IhsLinkRT";
  } // end getDefaultResourceInstanceName

  /***************************************************************************
   * @return
   */
  public int getDirection()
  {
    return direction_;
  }

  /***************************************************************************
   * an alternate implementation
   */
  public IhsIDisplayable getEndPoint1()
  {
    // Never looks anything up. Returns null until getEndPoint1(model) has resolved the object, and
    // again after setEndPoint1Id.
    boolean trace = IhsRAS.traceOn(512, 2);
    long epoch = 0;

    if(trace)
    {
      epoch = IhsRAS.methodEntry(RASgetEndPoint1b);
    }

    if(trace)
    {
      IhsRAS.methodExit(RASgetEndPoint1b, epoch, IhsRAS.toString(endPoint1_));
    }

    return endPoint1_;
  } // end getEndPoint1

  /***************************************************************************
   * This method will throw null pointer exception if run out of model.
   * 
   * @return endPoint1
   */
  public IhsIDisplayable getEndPoint1(IhsViewModel model)
  {
    boolean trace = IhsRAS.traceOn(512, 2);
    long epoch = 0;

    if(trace)
    {
      epoch = IhsRAS.methodEntry(RASgetEndPoint1, IhsRAS.toString(model));
    }

    // need to instantiate the object

    IhsIDisplayable rtnval = endPoint1_;
    // Resolved once from the model's displayable list, then cached. The asserts fire if the model,
    // the list or the displayable is missing.
    if(rtnval == null)
    {
      IhsAssert.notNull(model);
      IhsDisplayableList list = model.getDisplayableList();
      IhsAssert.notNull(list);

      rtnval = list.findDisplayable(endPoint1Id_);

      // not removed from diagram

      IhsAssert.notNull(rtnval);
      endPoint1_ = (IhsIDisplayable) rtnval;
    }

    // trace

    if(trace)
    {
      IhsRAS.methodExit(RASgetEndPoint1, epoch, IhsRAS.toString(rtnval));
    }

    return rtnval;
  } // end getEndPoint1:

  /***************************************************************************
   * an accessor
   * 
   * @return
   */
  public String getEndPoint1Id()
  {
    return endPoint1Id_;
  }

  /***************************************************************************
   * an alternate implementation
   */
  public IhsIDisplayable getEndPoint2()
  {
    // Never looks anything up. Returns null until getEndPoint2(model) has resolved the object, and
    // again after setEndPoint2Id.
    boolean trace = IhsRAS.traceOn(512, 2);
    long epoch = 0;

    if(trace)
    {
      epoch = IhsRAS.methodEntry(RASgetEndPoint2b);
    }

    if(trace)
    {
      IhsRAS.methodExit(RASgetEndPoint2b, epoch, IhsRAS.toString(endPoint2_));
    }

    return endPoint2_;
  } // end getEndPoint2

  /***************************************************************************
   * This method will throw null pointer exception if run out of model.
   * 
   * @return endPoint2
   */
  public IhsIDisplayable getEndPoint2(IhsViewModel model)
  {
    boolean trace = IhsRAS.traceOn(512, 2);
    long epoch = 0;

    if(trace)
    {
      epoch = IhsRAS.methodEntry(RASgetEndPoint2, IhsRAS.toString(model));
    }

    // need to fill out the object

    IhsIDisplayable rtnval = endPoint2_;
    if(rtnval == null)
    {
      // The model is not asserted here, so a null model throws NullPointerException on this call.
      IhsDisplayableList list = model.getDisplayableList();
      IhsAssert.notNull(list);

      // will be non-null

      rtnval = list.findDisplayable(endPoint2Id_);
      IhsAssert.notNull(rtnval);

      // not removed from diagram

      endPoint2_ = (IhsIDisplayable) rtnval;
    }

    // trace

    if(trace)
    {
      IhsRAS.methodExit(RASgetEndPoint2, epoch, IhsRAS.toString(rtnval));
    }

    return rtnval;
  } // end getEndPoint2:

  /***************************************************************************
   * an accessor
   * 
   * @return
   */
  public String getEndPoint2Id()
  {
    return endPoint2Id_;
  }

  /***************************************************************************
   * get the link type
   */
  public int getLinkType()
  {
    return linkType_;
  } // end getLinkType

  /***************************************************************************
   * get the "OTHER" displayable id
   * 
   * @param linkId
   *          used to disambiguate
   * @return the id of the other end point
   */
  public final String getOtherDisplayableId(String linkId)
  {
    // If linkId matches neither end, endPoint1Id_ is returned. endPoint1Id_ must be non-null, or
    // equals throws NullPointerException.
    return (endPoint1Id_.equals(linkId) ? endPoint2Id_ : endPoint1Id_);
  } // end getOtherDisplayableId

  /***************************************************************************
   * Get the centerd position of the LINK.
   */
  public IhsPosition getPosition()
  {
    // Uses the getters that only read the cache, so nothing is computed until both end points have
    // been resolved. The (-1,-1,0) fallback is not cached, so a later call can still compute. Once
    // center_ is set, nothing here clears it.
    if(center_ == null)
    {
      IhsIDisplayable pt1 = getEndPoint1();
      IhsIDisplayable pt2 = getEndPoint2();
      if(pt1 != null && pt2 != null)
      {
        IhsPosition pos1 = pt1.getPosition();
        IhsPosition pos2 = pt2.getPosition();
        // Example: end points at (10,20) and (30,60) give (10+30)/2=20 and (20+60)/2=40, so the
        // result is (20,40,0).
        center_ = new IhsPosition((pos1.x + pos2.x) / 2,
                                  (pos1.y + pos2.y) / 2,
                                  0);
      }
      else
      {
        return new IhsPosition(-1, -1, 0);
      }
    }

    return center_;
  } // end getPosition

  /***************************************************************************
   * Main method for testing without invoking the gui.
   *
   * @param arg -
   *          optional resource id used in the documentation
   */
  public static final void main(String[] arg)
  {
    // The rid is used only as the key prefix in the printed documentation.
    String rid = "alX";
    if(arg.length > 0)
    {
      rid = arg[0];
    }

    OutputStreamWriter out = new OutputStreamWriter(System.out);

    // Output goes to standard output, and any write error is ignored.
    try
    {
      demoDocument(out, rid, "Link Definition Values:");
      out.flush();
    }
    catch(Exception ex)
    {
      // ignored
    }
  } // end main:

  /***************************************************************************
   * Deserialize the object
   * 
   * @param input
   *          the stream to read from
   */
  public void readObject(IhsObjInputStream input)
      throws IhsCouldNotDeserializeEx,
      IOException
  {
    // The read order must match writeObject: super fields, both ids, direction, then type.
    super.readObject(input);

    endPoint1Id_ = input.readString();
    endPoint2Id_ = input.readString();
    direction_ = input.readInt();
    linkType_ = input.readInt();
  } // end readObject:

  /***************************************************************************
   * Restore the saved endpoint 2, if any.
   */
  public void restore()
  {
    // Restores at most once. The saved id is then cleared, so a second call does nothing.
    if(prevEndPoint2Id_ != null)
    {
      setEndPoint2Id(prevEndPoint2Id_);
      prevEndPoint2Id_ = null;
    }
  }

  /***************************************************************************
   * Forget any saved endpoint 2, so the next change saves the current one.
   */
  public void save()
  {
    prevEndPoint2Id_ = null;
  }

  /***************************************************************************
   * Remember the current endpoint 2 unless one is already saved.
   */
  private void saveEndPoint2Id()
  {
    if(prevEndPoint2Id_ == null)
    {
      prevEndPoint2Id_ = endPoint2Id_;
    }
  } // end saveEndPoint2Id:

  /***************************************************************************
   * a modifier
   * 
   * @param i
   */
  public void setDirection(int i)
  {
    // No range check. Demo files document 0 to 4.
    direction_ = i;
  }

  /***************************************************************************
   * Set the first end point id and drop the cached end point object.
   */
  public void setEndPoint1Id(String endPoint1Id)
  {
    endPoint1Id_ = endPoint1Id;
    endPoint1_ = null;
    center_ = null;
  }

  /***************************************************************************
   * Set the second end point id and drop the cached end point object.
   */
  public void setEndPoint2Id(String endPoint2Id)
  {
    endPoint2Id_ = endPoint2Id;
    endPoint2_ = null;
    center_ = null;
  } // end setEndPoint

  /***************************************************************************
   * set the linkType
   * 
   * @param type
   */
  public void setLinkType(int type)
  {
    linkType_ = type;
  } // end setLinkType

  /***************************************************************************
   * A link's position is derived from its end points.
   */
  public void setPosition(IhsPosition pos)
  {
    // no-op
  } // end setPosition

  /***************************************************************************
   * Output the major fields of this object to a string.
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer(String.valueOf(super.toString()));

    buf.append("[").append("node1=").append(getEndPoint1Id()).append(",").append("node2=")
       .append(getEndPoint2Id()).append(",").append("dir=").append(getDirection()).append(",")
       .append("type=").append(getLinkType()).append("]");

    return buf.toString();
  }

  /***************************************************************************
   * Move the second end point of the link, saving the old one for a restore.
   * 
   * @param endPoint2Id
   *          new end point
   */
  public void unbend(String endPoint2Id)
  {
    // Same effect as bend: only the first change since save() or restore() is recorded, and
    // endPoint2_ and the centre are dropped.
    saveEndPoint2Id();
    setEndPoint2Id(endPoint2Id);
  } // end unbend()

  /***************************************************************************
   * Update the transient fields from the persistent fields of an updated copy
   * of this object.
   * 
   * @param displayable
   * @return
   */
  public boolean update(IhsIDisplayable displayable)
  {
    boolean rtnval = false;
    // The argument must be an IhsLink, or the assert fires.
    IhsAssert.isTrue(displayable instanceof IhsLink);
    IhsLink link = (IhsLink) displayable;

    // update changeables

    setEndPoint1Id(link.getEndPoint1Id());
    // The setters drop cached end point objects so they are resolved against the new ids.
    // Direction and type are not copied.
    setEndPoint2Id(link.getEndPoint2Id());

    // rtnval is always false, so the result is whatever super.update returns.
    return rtnval | super.update(link);
  } // end update()

  /***************************************************************************
   * Serialize the object
   * 
   * @param output
   *          the stream to write to
   */
  public void writeObject(IhsObjOutputStream output)
      throws IhsCouldNotSerializeEx,
      IOException
  {
    // The write order must match readObject field for field.
    super.writeObject(output);

    output.writeString(endPoint1Id_);
    output.writeString(endPoint2Id_);
    output.writeInt(direction_);
    output.writeInt(linkType_);
  } // end writeObject:
} // end class
