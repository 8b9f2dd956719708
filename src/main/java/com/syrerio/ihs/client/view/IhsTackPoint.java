package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Class "TackPoint" represents a point on a link. Tackpoints are
 * listed in the order of the path taken from the first endpoint
 * of the link to the second endpoint of the link.
 * 
 *
 */
public class IhsTackPoint implements IhsIDisplayable, IhsISerializable {
  static final private String      COPYRIGHT           = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved" ;
  static final private String      CLASS_NAME             = "IhsTackPoint";
  static final private String      RASconstructor0        = CLASS_NAME + ":IhsTackPoint()";
  static final private String      RASconstructor1        = CLASS_NAME + ":IhsTackPoint(tackPoint)";
  static final private String      RASconstructor2        = CLASS_NAME + ":IhsTackPoint(displayId, position, isDeleteable)";
  static final private String      RASsetPosition         = CLASS_NAME + ":setPosition(position)";
  static final private String      RASsetDeleteable       = CLASS_NAME + ":setDeleteable(isDeleteable)";

  // demo document values
  static final private String      ID_DISPLAY    = "_i";
  static final private String      X             = "_x";
  static final private String      Y             = "_y";
  static final private String      IS_DELETEABLE = "_D";
  static final private String      RASconDemo    = CLASS_NAME + ":IhsTackPoint(demo)";

  private IhsPosition              position_              = null;
  private String                   displayId_;
  private boolean                  isDeleteable_;
  private boolean                  isHiddenDeleted_        = false;
  /**
   * Transient, so it is not kept by writeObject or readObject.
   */
  private transient boolean        isUpdated_              = false;


/**
 * Construct a TackPoint.
 */
public IhsTackPoint() {
  // Leaves position_ null until setPosition or readObject is called. toString allows for that.
  if (IhsRAS.traceOn(512, 16))
    IhsRAS.methodEntryExit(RASconstructor0, IhsRAS.toString(this));
}


/**
 * Reads a tack point from demo properties under aPrefix. X and Y default to 100, deleteable
 * defaults to true, and z is always 0.
 */
public IhsTackPoint(IhsDemoProperties aDemoProps, String aPrefix) {
  displayId_ = aDemoProps.getProperty(aPrefix + ID_DISPLAY);
  isDeleteable_ = aDemoProps.getBoolean(aPrefix + IS_DELETEABLE, true);
  setPosition(new IhsPosition(aDemoProps.getNumeric(aPrefix + X, 100),
                              aDemoProps.getNumeric(aPrefix + Y, 100),
                              0));
  if (IhsRAS.traceOn(512, 16))
    IhsRAS.methodEntryExit(RASconDemo, toString());
}


/**
 * Construct a TackPoint.
 */
public IhsTackPoint(IhsTackPoint aTackPoint) {
  displayId_ = aTackPoint.getDisplayId();
  setDeleteable(aTackPoint.isDeleteable());
  // The same IhsPosition object is shared with aTackPoint, so changing its fields moves both tack
  // points.
  setPosition(aTackPoint.getPosition());
  if (IhsRAS.traceOn(512, 16))
    IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
}


/**
 * Construct a TackPoint.
 */
public IhsTackPoint(String aDisplayId, IhsPosition aPosition, boolean aIsDeleteable) {
  // Fields are assigned directly, so the setter trace is not produced here.
  position_ = aPosition;
  displayId_ = aDisplayId;
  isDeleteable_ = aIsDeleteable;
  if (IhsRAS.traceOn(512, 16))
    IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(this));
}


public static void demoDocument(OutputStreamWriter anOSW, String anAtId, String aTitle) throws IOException {
  String COMMENT_PREFIX   = "#";
  String ATID_PREFIX      = COMMENT_PREFIX + "    " + anAtId;
  String COMMENT_INDENT   = COMMENT_PREFIX + "              ";
  String INTERVAL         = "  ";

  anOSW.write(ATID_PREFIX + ID_DISPLAY + INTERVAL + " Display ID (required, must be unique per view)\n");
  anOSW.write(ATID_PREFIX + X + INTERVAL + " X coordinate (optional, 100)\n");
  anOSW.write(ATID_PREFIX + Y + INTERVAL + " Y coordinate (optional, 100)\n");
  anOSW.write(ATID_PREFIX + IS_DELETEABLE + INTERVAL + " Is deletable by user? (optional, true)\n");
}


/**
 * Writes only values that differ from the demo constructor's defaults. For example, x=100, y=250
 * and deleteable=true write just the id line and "_y=250". A null position fails here.
 */
public void demoWrite(OutputStreamWriter anOSW, String anAtId) throws IOException {
  IhsPosition position = getPosition();
  anOSW.write(anAtId + ID_DISPLAY + "=" + getDisplayId() + "\n");
  if (position.x != 100)
    anOSW.write(anAtId + X + "=" + position.x + "\n");
  if (position.y != 100)
    anOSW.write(anAtId + Y + "=" + position.y + "\n");
  if (isDeleteable() != true)
    anOSW.write(anAtId + IS_DELETEABLE + "=" + isDeleteable() + "\n");
}


/**
 * Get the tackpoint's display id
 * @return java.lang.String
 */
public String getDisplayId() {
  return displayId_;
}


/**
 * Get the tackpoint's position of type IhsPosition.
 * @return position tackpoint's position
 */
public IhsPosition getPosition() {
  return position_;
}


/**
 * Is the tackpoint deleteable by the user?
 * @return boolean
 */
public boolean isDeleteable() {
  return isDeleteable_;
}


/**
 * Is the tack point hidden?  Same as isHiddenDeleted.
 * @return boolean
 */
final public synchronized boolean isHidden() {
  return isHiddenDeleted();
}


/**
 * Is the tack point deleted?  This means the tack point is hidden the user
 * choose to remove the tack point from the map.
 * @return boolean
 */
final public synchronized boolean isHiddenDeleted() {
  return isHiddenDeleted_;
}


/**
 * Is this tack point in the process of being updated?
 * @return boolean
 */
final public boolean isUpdated() {
  return isUpdated_;
}


/**
 * Prints the demo property documentation for prefix "atX", or for the first argument if one is
 * given.
 */
final public static void main(String[] args) {
  String id = "atX";
  if (args.length > 0)
    id = args[0];
  OutputStreamWriter stdout = new OutputStreamWriter(System.out);
  try {
    demoDocument(stdout, id, "\"Tack Point\" Definition Values:");
    stdout.flush();
  } catch (Exception ex) {};
}


/**
 * This method gets a TackPoint Object from an IhsObjInputStream
 * @param aInputStream - the stream used to get the object
 * @exception IhsCouldNotDeserializeEx - Error occurred while de-serializing
 */
public void readObject(IhsObjInputStream aInputStream) throws IhsCouldNotDeserializeEx, IOException {
  // Reads the fields in the same order writeObject writes them: id, deleteable, hidden-deleted,
  // then x, y and z. Both methods must change together.
  displayId_ = aInputStream.readString();
  isDeleteable_ = aInputStream.readBoolean();
  isHiddenDeleted_ = aInputStream.readBoolean();
  position_ = new IhsPosition(aInputStream.readInt(), aInputStream.readInt(), aInputStream.readInt());
  if (IhsRAS.traceOn(512, 32)) {
    System.out.println("\nReading Tackpoint " + displayId_);
  }
}


/**
 * Set whether the tackpoint is deleteable by the user
 * @param isDeleteable boolean
 */
public void setDeleteable(boolean isDeleteable) {
  isDeleteable_ = isDeleteable;
  if (IhsRAS.traceOn(512, 2)) {
    IhsRAS.methodEntryExit(RASsetDeleteable, IhsRAS.toString(isDeleteable));
  }
}


/**
 * Set whether the tack point has been deleted.
 */
final synchronized public void setHiddenDeleted(boolean aIsHiddenDeleted) {
  isHiddenDeleted_ = aIsHiddenDeleted;
}


/**
 * Set the tackpoint's position
 * @param position position of the tackpoint
 */
public void setPosition(IhsPosition position) {
  position_ = position;
  if (IhsRAS.traceOn(512, 2)) {
    IhsRAS.methodEntryExit(RASsetPosition, IhsRAS.toString(position));
  }
}


/**
 * Updates the transient updated state of this tack point.
 * @param isUpdated boolean
 */
final public void setUpdated(boolean isUpdated) {
  isUpdated_ = isUpdated;
}


/**
 * Return a printable string
 * @return java.lang.String
 */
public String toString() {
  String loc = (position_ == null) ? " " : getPosition().asString2D();
  return "IhsTackPoint[did=" + getDisplayId() + ",pos=" + loc + "]";
}


/**
 * This changes the state of the current tack point to match the state
 * of the tack point sent using the IhsIDisplayable interface.
 * @param newTackpoint tack point that this tack point needs to become
 * @return boolean <code>true</code> if update can continue;
 *                 <code>false</code> if something has occurred that make the
 *                 update invalid
 */
public boolean update(IhsIDisplayable newTackpoint) {
  boolean isUpdateOkay = true;

  // The asserted rule is that only a tack point with the same display id may update this one.
  IhsAssert.isTrue((newTackpoint != null) &&
                   (newTackpoint instanceof IhsTackPoint) &&
                   newTackpoint.getDisplayId().equals(getDisplayId()));
  isUpdated_ = true;

  // Only the position is taken from the new tack point. The deleteable and hidden-deleted flags
  // stay as they were.
  setPosition(((IhsTackPoint) newTackpoint).getPosition());

  return isUpdateOkay;
}


/**
 * This method serializes a tackpoint object into an IhsObjOutputStream
 * @param aOutputStream - the stream to save the object to
 * @exception IhsCouldNotSerializeEx - An error occurred serializing
 */
public void writeObject(IhsObjOutputStream aOutputStream) throws IhsCouldNotSerializeEx, IOException {
  if (IhsRAS.traceOn(512, 32)) {
    System.out.println("\nWriting Tackpoint " + displayId_);
  }

  // position_ must be non-null by now. The transient isUpdated_ flag is never written, so a read
  // tack point starts with it false.
  aOutputStream.writeString(displayId_);
  aOutputStream.writeBoolean(isDeleteable_);
  aOutputStream.writeBoolean(isHiddenDeleted_);
  aOutputStream.writeInt(position_.x);
  aOutputStream.writeInt(position_.y);
  aOutputStream.writeInt(position_.z);
}
}
