package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsFilterInfo;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Font;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class defines common methods for display of filter status. It hides the underlying
 * representation and implementation of a filter.
 */

public abstract class IhsAFilterDisplay implements IhsISerializable {

    /**
     * Holds the copy write string.
     */
    private static final String COPYRIGHT = "Licensed Materials-Property Example "
      + "Vendor\n5697-GEM\n" + "(c)Example Vendor 1997,2001\nAll rights " + "reserved";

    /**
     * Holds the class name.
     */
    private static final String CLASS_NAME = "IhsAFilterDisplay";

    /**
     * Holds the RAS string for the constructor.
     */
    private static final String RASconstructor1 = "IhsAFilterDisplay:IhsAFilterDisplay(void)";

    /**
     * Holds the RAS string for the constructor.
     */
    private static final String RASconstructor2 = "IhsAFilterDisplay:IhsAFilterDisplay(filterList)";

    /**
     * Holds the RAS string for initFilterDisplay().
     */
    private static final String RASinitFilterDisplay = "IhsAFilterDisplay:init(filterList)";

    /**
     * Holds the RAS string for setCount().
     */
    private static final String RASsetCount = "IhsAFilterDisplay:setCount(aFilterInfo)";

    /**
     * Holds the RAS string for close().
     */
    private static final String RASclose = "IhsAFilterDisplay:close()";

    /**
     * A table of all the filter objects.
     */
    protected IhsFilterTable filterObjects_;

    /**
     * A container for all the filter objects.
     */
    protected IhsIFilterContainer filterContainer_;

    /**
     * Font used for the text object.
     */
    protected Font objectFont_;

    /**
     * Child classes must provide an implementation for IhsAFilterDisplay.
     */
    public IhsAFilterDisplay() {
      if (IhsRAS.traceOn(64, 272)) {
        IhsRAS.methodEntryExit(RASconstructor1);
      }

    }

    /**
     * Constructs an IhsAFilterDisplay by calling init with the specified parameter list.
     * 
     * @param filterList a list of IhsFilterInfo objects
     */
    public IhsAFilterDisplay(Vector filterList) {

      // The trace flag is read once so that the entry and exit records always pair up.
      boolean traceOn = IhsRAS.traceOn(64, 16);
      long rasToken = 0;
      if (traceOn) {
        rasToken = IhsRAS.methodEntry(RASconstructor2, IhsRAS.toString(filterList));
      }

      initFilterDisplay(filterList);
      if (traceOn) {
        IhsRAS.methodExit(RASconstructor2, rasToken);
      }
    }

    /**
     * Closes and releases the filter table and the filter container.
     */
    public void close() {
      if (IhsRAS.traceOn(64, 2)) {
        IhsRAS.methodEntryExit(RASclose, toString());
      }

      // Requires both the table and the container to exist. After close(), or after construction
      // with a null list, these calls throw NullPointerException.
      filterObjects_.close();

      filterObjects_ = null;

      filterContainer_.close();

      filterContainer_ = null;

    }

    /**
     * Creates a group of GUI objects representing the IhsFilterInfo objects contained in filterList.
     * 
     * @param filterList a list of IhsFilterInfo objects
     */
    protected void createAllFilterObjects(Vector filterList) {

      // Replaces any earlier table and container. The old ones are dropped here without close()
      // being called on them.
      if (filterObjects_ != null) {
        filterContainer_ = null;

        filterObjects_ = null;
      }

      // The container is created first because the loop below asks it to build every filter
      // object.
      filterContainer_ = createFilterContainer(filterList.size());

      // An empty list uses the no-argument table constructor. Otherwise the table is sized to the
      // list, so 5 infos give a table sized 5.
      if (filterList.size() != 0) {
        filterObjects_ = new IhsFilterTable(filterList.size());
      }
      else {
        filterObjects_ = new IhsFilterTable();
      }

      for (Enumeration e = filterList.elements(); e.hasMoreElements();) {
        IhsFilterInfo filterInfo = (IhsFilterInfo) e.nextElement();

        IhsIFilterObject filterObject = filterContainer_.createFilterObject(filterInfo);

        // The font is applied only if one was already set, for example by setFont() or
        // readObject(); otherwise each object keeps its default.
        if (objectFont_ != null) {
          filterObject.setFont(objectFont_);
        }

        // Objects are keyed by filter id. getFilterState(), setCount() and setFilterState() find
        // them through this id.
        filterObjects_.put(filterInfo.getId(), filterObject);
      }
    }

    /**
     * Creates a container, which holds the IhsIFilterObject objects for containsCount number of filter objects.
     * 
     * @param containsCount the quantity of filter objects the container will include.
     * @return the IhsIFilterContainer object.
     */
    public abstract IhsIFilterContainer createFilterContainer(int containsCount);

    /**
     * Returns the filter state of the filter represented by filterInfo object.
     * 
     * @param filterInfo the filter to return the state of.
     * @return the filter state.
     */
    public int getFilterState(IhsFilterInfo filterInfo) {
      // The id must already be in the table, because the looked-up object is dereferenced with no
      // null check.
      return (filterObjects_.get(filterInfo.getId())).getFilterState();
    }

    /**
     * Returns the filter table.
     * 
     * @return the value of filterObjects_
     */
    public IhsFilterTable getFilterTable() {
      return filterObjects_;
    }

    /**
     * Default init implementation for IhsAFilterDisplay.
     * 
     * @param filterList a list of IhsFilterInfo objects
     */
    protected void initFilterDisplay(Vector filterList) {
      boolean traceOn = IhsRAS.traceOn(64, 260);
      long rasToken = 0;
      if (traceOn) {
        rasToken = IhsRAS.methodEntry(RASinitFilterDisplay, IhsRAS.toString(filterList));
      }

      // A null list leaves the table and the container unset.
      if (filterList != null) {
        createAllFilterObjects(filterList);
      }

      if (traceOn) {
        IhsRAS.methodExit(RASinitFilterDisplay, rasToken);
      }
    }

    /**
     * Provides default no-op implementation of objectClicked().
     * 
     * <p>Implement objectClicked() in subclass for non-nop behavior.
     * 
     * @param filterID the filter id of the object clicked.
     */
    public void objectClicked(int filterID) {
    }

    /**
     * Reads the filter table and the font from the stream.
     * 
     * @param p the input stream
     */
    public void readObject(IhsObjInputStream p) throws IhsCouldNotDeserializeEx, IOException {

      // Read order must mirror writeObject(): the table, then the font name, style and size. Java
      // evaluates the Font arguments left to right, so that order holds.
      filterObjects_ = (IhsFilterTable) p.readAnObject();

      objectFont_ = new Font(p.readString(), p.readInt(), p.readInt());

      // setFont() also calls refresh() on filterContainer_, which this method does not read, so a
      // container must already be assigned.
      setFont(objectFont_);

    }

    /**
     * Sets the count of the object identified by filterInfo.
     * 
     * @param filterInfo the IhsFilterInfo to set the count of.
     */
    public void setCount(IhsFilterInfo filterInfo) {
      boolean traceOn = IhsRAS.traceOn(64, 2);
      long rasToken = 0;
      if (traceOn) {
        rasToken = IhsRAS.methodEntry(RASsetCount, IhsRAS.toString(filterInfo));
      }

      (filterObjects_.get(filterInfo.getId())).setCount(filterInfo.getCount());

      if (traceOn) {
        IhsRAS.methodExit(RASsetCount, rasToken);
      }
    }

    /**
     * Sets the state of the IhsIFilterObject identified by filterInfo.
     * 
     * @param filterInfo the IhsFilterInfo to set the state of.
     */
    public void setFilterState(IhsFilterInfo filterInfo) {
      (filterObjects_.get(filterInfo.getId())).setFilterState(filterInfo.getFilterState());
    }

    /**
     * Sets the font of the IhsIFilterObject objects contained in the container.
     * 
     * @param f the font to set the IhsIFilterObject objects to.
     */
    public void setFont(Font f) {
      // Requires a table. The font is recorded afterwards, so createAllFilterObjects() applies it
      // to objects built later.
      for (Enumeration e = filterObjects_.elements(); e.hasMoreElements();) {
        IhsIFilterObject filterObject = (IhsIFilterObject) e.nextElement();

        filterObject.setFont(f);
      }

      objectFont_ = f;

      filterContainer_.refresh();

    }

    /**
     * Writes the filter table and the font to the stream.
     * 
     * @param p the output stream
     */
    public void writeObject(IhsObjOutputStream p) throws IhsCouldNotSerializeEx, IOException {

      // Write order is mirrored by readObject(). objectFont_ must be non-null here.
      p.writeAnObject(filterObjects_);

      p.writeString(objectFont_.getName());
      p.writeInt(objectFont_.getStyle());
      p.writeInt(objectFont_.getSize());

    }
}
