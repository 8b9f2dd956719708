package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.reuse.proxy.IhsANotification;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsPerfTimer;
import com.syrerio.ihs.reuse.ras.IhsPerformance;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * A status update for one or more status' of one or more objects.
 *
 */

public class IhsStatusUpdateNotif extends IhsANotification {

    private static final String COPYRIGHT =
        "Licensed Materials-Property Example Software Co\n" +
        "5697-GEM\n" +
        "(c)Example Software Co 1997,2001\n" +
        "All rights reserved";

    private final static String CLASS_NAME = "IhsStatusUpdateNotif";
    private final static String RASprocessNotif = CLASS_NAME + ":processNotif";

    // Instance variables

    private String[] resIdList_;                        // List of resource ids for the status updates
    private int[] baseStatusList_;                         // List of base statuses
    private int[] userStatusList_;                         // List of user defined statuses
    private IhsDate[] dateList_;                         // List of dates associated with the updates

    /**
    * Default constructor.
    */
    public IhsStatusUpdateNotif() {
    super();
    }


   /**
     * Constructor that accepts status data.
     */
     public IhsStatusUpdateNotif(String[] ridL, int[] baseL, int[] userL) {
        super();
        resIdList_ = ridL;
        baseStatusList_ = baseL;
        userStatusList_ = userL;
        if (ridL != null) {
            dateList_ = new IhsDate[ridL.length];
            for (int z=0; z<ridL.length; z++) {
                dateList_[z] = new IhsDate();
            }
        }
     }

    /**
    * Accumulate an update in the list. Automatically captures
    * the date from the system.
    * Must be called before the notification has been sent.
    *
    * @param rid the resource id to add
    * @param base the base status
    * @param user the user defined status
    */
    public void addStatusUpdate(String rid, int base, int user) {
    addStatusUpdate(rid, base, user, new IhsDate());
    }


    /**
    * Accumulate an update in the list. Provide the date
    * Must be called before the notification has been sent.
    *
    * @param rid the resource id to add
    * @param base the base status
    * @param user the user defined status
    * @param date the date of the update
    */
    public void addStatusUpdate(String rid, int base, int user, IhsDate date) {

    int newLen = (resIdList_ == null)
         ? 1
         : resIdList_.length + 1;

    String newRIDL[] = new String[newLen];
    int newBaseL[] = new int[newLen];
    int newUserL[] = new int[newLen];
    IhsDate newDateL[] = new IhsDate[newLen];

    if (resIdList_ != null) {
         System.arraycopy(resIdList_, 0, newRIDL, 0, resIdList_.length);
         System.arraycopy(baseStatusList_, 0, newBaseL, 0, resIdList_.length);
         System.arraycopy(userStatusList_, 0, newUserL, 0, resIdList_.length);
         System.arraycopy(dateList_, 0, newDateL, 0, resIdList_.length);
    }

    resIdList_ = newRIDL;
    baseStatusList_ = newBaseL;
    userStatusList_ = newUserL;
    dateList_ = newDateL;

    resIdList_[newLen-1] = rid;
    baseStatusList_[newLen-1] = base;
    userStatusList_[newLen-1] = user;
    dateList_[newLen-1] = date;
    }



    /**
    * Returns the base status list
    * @return the list
    */
    public int[] getBaseStatusList() {
    return baseStatusList_;
    }


    /**
    * Returns the timestamp list
    * @return the list
    */
    public IhsDate[] getDateList() {
    return dateList_;
    }


    /**
    * Returns the resource id list
    * @return the list
    */
    public String[] getResourceIdList() {
    return resIdList_;
    }


    /**
    * Returns the user status list
    * @return the list
    */
    public int[] getUserStatusList() {
    return userStatusList_;
    }


    /**
     * Applies the status updates to the view models.
     */
    public void processNotif() {

    boolean traceOn = IhsRAS.traceOn(128, 2);
    boolean timeOn = IhsRAS.traceOn(128, 32);
    long methodEntry = 0;

    if (traceOn) {
         methodEntry = IhsRAS.methodEntry(RASprocessNotif, toString());
    }
    IhsViewCache viewCache = IhsTopologyInterface.getTopologyInterface().getViewCache();

    if (IhsRAS.getPerformActive()) 
       IhsPerfTimer.getTimer().startTiming(6, "Status update");

    viewCache.getViewModelList().updateStatus(resIdList_, baseStatusList_, userStatusList_, dateList_);

    if (IhsRAS.getPerformActive()) {
    IhsPerfTimer.getTimer().endTiming(6, null);
    IhsPerformance.printStatistics();
    }
    if (traceOn) {
         IhsRAS.methodExit(RASprocessNotif, methodEntry);
    }
    return;
    }


    /**
     * Reads the object from a stream.
     *
     * @param stream The stream from which to deserialize.
     */
    public void readObject(IhsObjInputStream stream)
      throws IhsCouldNotDeserializeEx, java.io.IOException {
    boolean traceOn = IhsRAS.traceOn(128, 2);
    long methodEntry = 0;

    if (traceOn) {
         methodEntry = IhsRAS.methodEntry(CLASS_NAME + ":readObject", toString());
    }
    if (IhsRAS.getPerformActive()) 
       IhsPerfTimer.getTimer().startTiming(7, "Deserializing IhsStatusUpdateNotif");

    super.readObject(stream);

    // Resource id list
    resIdList_ = new String[readCount(stream)];
    for (int z=0; z<resIdList_.length; z++) {
         resIdList_[z] = stream.readString();
    }

    // Base status list
    baseStatusList_ = new int[readMatchingCount(stream, resIdList_.length)];
    for (int z=0; z<resIdList_.length; z++) {
         baseStatusList_[z] = stream.readInt();
    }

    // User status list
    userStatusList_ = new int[readMatchingCount(stream, resIdList_.length)];
    for (int z=0; z<resIdList_.length; z++) {
         userStatusList_[z] = stream.readInt();
    }

    // Date list
    dateList_ = new IhsDate[readCount(stream)];

    for (int z=0; z<dateList_.length; z++) {
         dateList_[z] = (IhsDate) stream.readAnObject();
    }
    if (IhsRAS.getPerformActive()) 
       IhsPerfTimer.getTimer().endTiming(7, "");

    if (traceOn) {
         IhsRAS.methodExit(CLASS_NAME + ":readObject", methodEntry, toString());
    }
    return;
    }


    /**
     * Reads a list length from the stream.
     */
    private static int readCount(IhsObjInputStream stream)
      throws IhsCouldNotDeserializeEx, java.io.IOException {
    int count = stream.readInt();
    if (count < 0) {
         throw new java.io.IOException("Invalid list length " + count);
    }
    return count;
    }


    /**
     * Reads a list length from the stream that must equal the expected length.
     */
    private static int readMatchingCount(IhsObjInputStream stream, int expected)
      throws IhsCouldNotDeserializeEx, java.io.IOException {
    int count = readCount(stream);
    if (count != expected) {
         throw new java.io.IOException("List length " + count + " does not match " + expected);
    }
    return count;
    }


    /**
    * Sets the base status list
    * @param sl the list
    */
    public void setBaseStatusList(int[] sl) {
    baseStatusList_ = sl;
    }


    /**
    * Sets the timestamp list
    * @param dl the list
    */
    public void setDateList(IhsDate[] dl) {
    dateList_ = dl;
    }


    /**
    * Sets the resource id list
    * @param rl the list
    */
    public void setResourceIdList(String[] rl) {
    resIdList_ = rl;
    }


    /**
    * Sets the user status list
    * @param sl the list
    */
    public void setUserStatusList(int[] sl) {
    userStatusList_ = sl;
    }


    /**
     * toString
     *
     * @return Contents of object as a readable string.
     */
    public String toString() {
    String details = "";

    if (resIdList_ != null) {
         for (int z=0; z<resIdList_.length; z++) {
       details += "[id=" + resIdList_[z] + ",s=" + baseStatusList_[z] + ",f=" + userStatusList_[z] + ",d=" + IhsRAS.toString(dateList_[z]) + "]";
         }
    }

    return CLASS_NAME + "," + details;
    }


    /**
     * Writes the object to a stream.
     *
     * @param stream The stream onto which to serialize.
     */
    public void writeObject(IhsObjOutputStream stream)
      throws IhsCouldNotSerializeEx, java.io.IOException {
    boolean traceOn = IhsRAS.traceOn(128, 2);
    long methodEntry = 0;

    if (traceOn) {
         methodEntry = IhsRAS.methodEntry(CLASS_NAME + ":writeObject", toString());
    }
    super.writeObject(stream);

    // Resource id list
    stream.writeInt(resIdList_.length);
    for (int z=0; z<resIdList_.length; z++) {
         stream.writeString(resIdList_[z]);
    }

    // Base status list
    stream.writeInt(resIdList_.length);
    for (int z=0; z<resIdList_.length; z++) {
         stream.writeInt(baseStatusList_[z]);
    }

    // User status list
    stream.writeInt(resIdList_.length);
    for (int z=0; z<resIdList_.length; z++) {
         stream.writeInt(userStatusList_[z]);
    }

    // Date list
    stream.writeInt(dateList_.length);
    for (int z=0; z<dateList_.length; z++) {
         stream.writeAnObject(dateList_[z]);
    }

    if (traceOn) {
         IhsRAS.methodExit(CLASS_NAME + ":writeObject", methodEntry);
    }
    return;
    }
}
