package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Properties;

/**
  * Containment class for information on monitor counts for views.
  *
  * @see com.syrerio.ihs.client.view.IhsLabelSymbol IhsLabelSymbol
  */

public class IhsMonitorCount implements IhsISerializable {

  private static final String   COPYRIGHT =
    "Licensed Materials-Property Acme Corp\n5697-GEM\n" +
    "(c)Acme Corp 1997,2001\nAll rights reserved";
  /**
    * The <i>END_POINT_NONE</i> constant indicates that the target end point is <i>not</i> known.
    */
  public static final int END_POINT_NONE           = 0;

  /**
    * The <i>END_POINT_1</i> constant indicates end point 1 of the link.
    */
  public static final int END_POINT_1              = 1;

  /**
    * The <i>END_POINT_2</i> constant indicates end point 2 of the link.
    */
  public static final int END_POINT_2              = 2;

  private   static final String   CLASS_NAME       = "IhsMonitorCount";
  private   static final String   RASconstructor0  = CLASS_NAME + ":IhsMonitorCount()";
  private   static final String   RASconstructor1  = CLASS_NAME + ":IhsMonitorCount(monitorCount)";
  private   static final String   RASconstructor2  = CLASS_NAME + ":IhsMonitorCount()";
  private   static final String   RASconDemo       = CLASS_NAME + ":IhsMonitorCount(demo)";

  // These string constants aid demo property reading and writing.
  private static final String   NAME               = "_n";
  private static final String   ARGS               = "_a";
  private static final String   VALUE              = "_v";
  private static final String   IS_SELECTED        = "_s";
  private static final String   RESOURCE_ID        = "_r";
  private static final String   END_POINT_ID       = "_e";

  private   String name_                   = null;
  private   String args_                   = null;
  private   String value_                  = null;
  private   boolean isSelected_            = false;

  /**
    * This is the resouce Id of the resource on which the monitor is defined.
    */
  private   String resourceId_             = null;
  private   String endPointId_             = null;

  /**
   * Not written by writeObject, so an instance read from a stream holds END_POINT_NONE until
   * setWhichEndNode is called. The copy constructor does carry it across.
   */
  private   transient int  whichEndNode_   = END_POINT_NONE;


  /**
    * Class constructor 
    *
    */
  public IhsMonitorCount() {
    super();
    if (IhsRAS.traceOn(512, 16)) {
      IhsRAS.methodEntryExit(RASconstructor0, IhsRAS.toString(this));
    }
  }

  /**
   * IhsMonitorCount
   *
   * @param demo IhsDemoProperties
   * @param labelName String
   * 
   */
  public IhsMonitorCount(IhsDemoProperties demo, String labelName) {
    super();

    // Demo keys are the label name plus a suffix; with the default "atX" prefix the name is read
    // from "atX_n". isSelected_ falls back to false and endPointId_ to null when their keys are
    // absent.
    name_ = demo.getProperty(labelName + NAME);
    args_ = demo.getProperty(labelName + ARGS);
    value_ = demo.getProperty(labelName + VALUE);
    isSelected_ = demo.getBoolean(labelName + IS_SELECTED, false);
    resourceId_ = demo.getProperty(labelName + RESOURCE_ID);
    endPointId_ = demo.getProperty(labelName + END_POINT_ID, null);

    if (IhsRAS.traceOn(512, 16)) {
      IhsRAS.methodEntryExit(RASconDemo, this.toString());
    }
  } // END Constructor


  /**
   * IhsMonitorCount
   *
   * @param monitorCount IhsMonitorCount
   *
   */
  public IhsMonitorCount(IhsMonitorCount monitorCount) {
    super();
    name_ = monitorCount.getName();
    args_ = monitorCount.getArgs();
    value_ = monitorCount.getValue();
    setSelected(monitorCount.isSelected());
    resourceId_ = monitorCount.getResourceId();
    endPointId_ = monitorCount.getEndPointId();
    // This copies the transient end-node choice as well, so a copy needs no second setWhichEndNode
    // call.
    whichEndNode_ = monitorCount.getWhichEndNode();

    if (IhsRAS.traceOn(512, 16)) {
      IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
    }
  }

  /**
  * IhsMonitorCount
  *
  * @param name String
  * @param args String
  * @param value String
  * @param isSelected boolean
  * @param resourceId Id of resource to which this is attached (e.g. link)
  * @param endPointId id of endpoint node relevant to this monitor count, null if none apply
  *
  */
  public IhsMonitorCount(String name, String args, String value,
                            boolean isSelected, String resourceId, String endPointId) {
  super();

  name_ = name;
  args_ = args;
  value_ = value;
  isSelected_ = isSelected;
  resourceId_ = resourceId;
  endPointId_ = endPointId;

  if (IhsRAS.traceOn(512, 16)) {
    IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(this));
  }

}


  /**
    * Generates documentation for the "labParams" parameters each with a comment.
    * These should be identical to those parsed in in the demo constructors.
    *
    * @param writer  The writer.
    * @param prefix  The label name prefix.
    * @param seggroup The seggroup.
    * @see #demoWrite(OutputStreamWriter,String)
    */

  public static void demoDocument(OutputStreamWriter writer, String prefix, String seggroup)
                     throws IOException
  {


    // Each line has the form "#    " + prefix + suffix + three spaces + text, for example "#
    // atX_n   Name (...)". The suffixes must match the keys read by the demo constructor.
    String                   dp                   = "#    " + prefix;
    String                   indent               = "#              ";
    String                   space                = "  ";

    writer.write(dp + NAME + space + " Name (required, name + args must be unique per resource)\n");
    writer.write(dp + ARGS + space + " Args (optional, must be unique per Name)\n");
    writer.write(dp + VALUE + space + " Value (required, value of monitor)\n");
    writer.write(dp + IS_SELECTED + space + " Is selected for display by user? (optional, false)\n");
    writer.write(dp + RESOURCE_ID + space + " Resource Id of owning resource\n");
    writer.write(dp + END_POINT_ID + space + " Resource Id of relevant end point resource (optional, null)\n");
  }


  /**
    * Tells whether the demonstration properties that would be used to create an
    * IhsMonitorCount exist.
    *
    * @param  demo  The demonstration properties.
    * @param  labelName  The label name prefix.
    * @return  true if the demonstration properties would be used to create an
    *          IhsMonitorCount, else false.
    */

  public final static boolean demoExists(Properties demo, String labelName) {
    // Only the name key is tested, because name is the one required demo property.
    return(demo.getProperty(labelName + NAME) != null);
  } // END demoExists


  /**
    * Writes this IhsMonitorCount's fields out in "labParams" parameter format.
    *
    * @param  writer  The writer.
    * @param  labelName  The IhsMonitorCount prefix.
    */
  public void demoWrite(OutputStreamWriter writer, String labelName)
    throws IOException {

    // These writes must use the same keys the demo constructor reads. Selected is written only
    // when true and the end point only when non-null, so reading the output back gives the same
    // false/null defaults.
    writer.write(labelName + NAME + "=" + getName() + "\n");
    if (getArgs() != null) {
      writer.write(labelName + ARGS + "=" + getArgs() + "\n");
    }
    writer.write(labelName + VALUE + "=" + getValue() + "\n");
    if (isSelected()) {
      writer.write(labelName + IS_SELECTED + "=" + isSelected() + "\n");
    }

    writer.write(labelName + RESOURCE_ID + "=" + getResourceId() + "\n");

    if (getEndPointId() != null) {
      writer.write(labelName + END_POINT_ID + "=" + getEndPointId() + "\n");
    }
  }

  /**
    * Get args from the specified IhsMonitorCount.
    *
    * @return String value of args
    */
  public String getArgs() {
    return args_;
  }

  /**
    * Get end point ID
    *
    * @return String 
    */
  public final String getEndPointId() {
    return endPointId_;
  }

  /**
    * Get name attribute of IhsMonitorCount
    *
    * @return String containing name attribute value
    */
  public String getName() {
    return name_;
  }

  /**
    * Get the resource Id
    *
    * @return String 
    */
  public final String getResourceId() {
    return resourceId_;
  }

  /**
    * Return the value to display
    *
    * @return String for displaying the value
    */
  public String getValue() {
    return value_;
  }

  /**
    * Which end point of link is getEndPointId()?
    * @see #END_POINT_1
    * @see #END_POINT_2
    * @return one of END_POINT_NONE, END_POINT_1, END_POINT_2.
    */
  public final int getWhichEndNode() {
    return whichEndNode_;
  }

  /**
    * Is the monitor count selected for display?
    *
    * @return boolean, true if flag set, else false.
    */
  public final boolean isSelected() {
    return isSelected_;
  }


  /**
    * Main for demonstration and testing.
    * @param args The arguments.
    */
  public static final void main(String[] args) {
    // Without an argument the key documentation is printed for the prefix "atX".
    String labelName = args.length > 0 ? args[0] : "atX";
    OutputStreamWriter writer = new OutputStreamWriter(System.out);

    try {
      demoDocument(writer, labelName, "\"Monitor Detail\" Definition Values:");
      writer.flush();
    }
    catch (Exception e) {}
  } // END main


  /**
    * Reads this IhsMonitorCount from the ObjInputStream.
    *
    * @param iis The IhsObjInputStream. 
    */
  public void readObject(IhsObjInputStream iis) throws IhsCouldNotDeserializeEx, IOException
        {    name_           = iis.readString();
    // These fields are read in the order writeObject writes them: name, args, value, selected,
    // resource id, end point id. Changing either side alone breaks the stream format.
    args_           = iis.readString();
    value_          = iis.readString();
    isSelected_     = iis.readBoolean();

    resourceId_     = iis.readString();
    endPointId_     = iis.readString();
  }


  /**
    * Set selected
    *
    * @param isSelected boolean
    */

  public final void setSelected(boolean isSelected) {
    isSelected_ = isSelected;
  }
  /**
    * Update the value of the monitor.
    *
    * @param value String 
    */

  public void setValue(String value) {
    value_ = value;
  }
  /**
    * Set end node: END_POINT_NONE, END_POINT_1, END_POINT_2
    *
    */
  public final void setWhichEndNode(int end) {
    // The value is not range-checked; callers pass END_POINT_NONE, END_POINT_1 or END_POINT_2.
    whichEndNode_ = end;
  }

  /**
    * Calculate the end node of the link this monitor count relates to.
    * This must be called at least once before reference to getWhichEndNode();
    * @param linkNodes A list whose first element is this monitor's resourceId_ link.
    */

  public final void setWhichEndNode(IhsResourceList linkNodes) {
    // Precondition: the list is non-empty, and its first element is the IhsLink whose resource id
    // equals this count's resourceId_.
    IhsAssert.isTrue(      (linkNodes      != null)
                         && (linkNodes.size() > 0)
                         && (linkNodes.getAt(0) instanceof IhsLink)
                         && ((linkNodes.getAt(0)).getResourceId().equals(resourceId_)));

    // The first end point whose IhsNode resource id equals endPointId_ wins. End point 1 is tested
    // before end point 2. If neither matches, for example when endPointId_ is null, whichEndNode_
    // keeps its previous value.
    for (int i = 0; i < linkNodes.size(); i ++) {
      IhsLink link = (com.syrerio.ihs.client.view.IhsLink)linkNodes.getAt(0);

      if (   (link.getEndPoint1()          instanceof IhsNode)
        && ((((IhsNode)link.getEndPoint1())).getResourceId()).equals(endPointId_)) {
        whichEndNode_ = END_POINT_1;
        break;
      }

      if (   (link.getEndPoint2()          instanceof IhsNode)
        && ((((IhsNode)link.getEndPoint2())).getResourceId()).equals(endPointId_)) {
        whichEndNode_ = END_POINT_2;
        break;
      }


    } // end for i.
  }


  /**
    * Write this object to the ObjOutputStream.
    *
    * @param oos The IhsObjOutputStream.
    */
  public void writeObject(IhsObjOutputStream oos) throws IhsCouldNotSerializeEx, IOException {    oos.writeString(name_);
    // This order must stay in step with readObject.
    oos.writeString(args_);
    oos.writeString(value_);
    oos.writeBoolean(isSelected_);
    oos.writeString(resourceId_);
    oos.writeString(endPointId_);
  }
} // End of class: IhsMonitorCount
