package com.syrerio.ihs.reuse.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/** <p>
 Keeps a bounded list of recently used items.  See the
 description of the constructors as this class uses prefix
 defined keys to access the items as they are held within
 a <b>java.util.Properties</b> table.

 <p>Example:<br>
 <pre>(1)  Properties are:<br>
 recentHosts.Max_Items:       5<br>
 recentHosts.Current_Items:   3<br>
 recentHosts.0:               hostA<br>
 recentHosts.1:               hostB<br>
 recentHosts.2:               hostC<br>
 (2)  Call:                          recentHosts = new IhsItemHistory("recentHosts.", props);<br>
 (3)  The constructor calls:         loadHistory(props, "recentHosts.");<br>
 (4)  Within loadHistory:<br>
 properties are read and put into our history list as items.</pre>
 */ 

public class IhsItemHistory {
    private static final String COPYRIGHT =
	"Licensed Materials-Property of Example Corp\n" +
        "5697-ENV\n"+
	"(c)Example Corp. 1997,2002\n" +
	"All rights reserved";

    private static final String CLASS_NAME = "IhsItemHistory";

    private static final String RASIhsItemHistory = CLASS_NAME + ":" + CLASS_NAME;
    private static final String RASaddItemToHistory = CLASS_NAME + ":" + "addItemToHistory";

    private static final int DEFAULT_MAX_ITEMS = 5;
    private static final String MAX_ITEMS_KEY = "Max_Items";
    private static final String CURRENT_ITEMS_KEY = "Current_Items";
    private static final String DEFAULT_PREFIX = "ih.";

    /**
     * Every constructor ends in the four-argument one, which overwrites this value. A null prefix
     * is kept as given and produces keys such as "nullMax_Items".
     */
    private String prefix_ = new String(DEFAULT_PREFIX);
    /**
     * Always overwritten by the constructors; the forms without an allowNull argument pass false.
     */
    private boolean allowNull_ = true;
    /**
     * The oldest item is at index 0 and the newest at the end. The initial size of 5 is only a
     * starting allocation; the limit is maxItems_.
     */
    private Vector historyItems_ = new Vector(DEFAULT_MAX_ITEMS);
    /**
     * Must be at least 1: with zero or less, the first add calls removeElementAt(0) on an empty
     * list and throws.
     */
    private int maxItems_;

/**
 Generates an IhsItemHistory object which the user can
 then call methods to do the actual work.  This method
 uses <b>"ih."</b> for the <i>prefix</i>, 5 as the
 <i>capacity</i>, <i>allowNull</i> will be false, and
 an empty <i>history list</i> will be created.
 */ 
    public IhsItemHistory() {
	this(DEFAULT_MAX_ITEMS, DEFAULT_PREFIX, null, false);
    }

/**
 Generates an IhsItemHistory object which the user can
 then call methods to do the actual work.  This method
 uses <b>"ih."</b> for the <i>prefix</i>, <i>capacity</i>
 will be used, <i>allowNull</i> will be false, and
 an empty <i>history list</i> will be created.

 @param		maxItems	the largest allowable size to grow the list of items in the history.
 */ 
    public IhsItemHistory(int maxItems) {
	this(maxItems, DEFAULT_PREFIX, null, false);
    }

/**
 Generates an IhsItemHistory object which the user can
 then call methods to do the actual work.  <i>Capacity</i>
 will be used, <i>allowNull</i> will be false, and an
 empty <i>history list</i> will be created.

 @param		maxItems	the largest allowable size to grow the list of items in the history.
 @param		prefix		the prefix used for reading/writing the transaction list.
 */ 
    public IhsItemHistory(int maxItems, String prefix) {
	this(maxItems, prefix, null, false);
    }

/**
 Generates an IhsItemHistory object which the user can
 then call methods to do the actual work.  5 will be
 used for the <i>capacity</i>, <i>allowNull</i> will
 be false, and an empty <i>history list</i> will be
 created. <b>Note</b> that this <i>prefix</i> is internally
 combined with the "Max_Items" and "Current_Items" strings
 to establish reading/writing of properties.

 @param		prefix		the prefix used for reading/writing the transaction list.
 */ 
    public IhsItemHistory(String prefix) {
	this(DEFAULT_MAX_ITEMS, prefix, null, false);
    }

/**
 Generates an IhsItemHistory object which the user can
 then call methods to do the actual work.  5 will be
 used for the <i>capacity</i>, <i>allowNull</i> will be
 false, and then <i>history list</i> will be created
 and if <i>props</i> is <b>not null</b> the history transaction
 values will be read from it.

 @param		prefix		the prefix used for reading/writing the transaction list.
 @param		props		the properties to be read from if not null.
 */ 
    public IhsItemHistory(String prefix, Properties props) {
	this(DEFAULT_MAX_ITEMS, prefix, props, false);
    }

/**
 Generates an IhsItemHistory object which the user can
 then call methods to do the actual work.  5 will be
 used for the <i>capacity</i>, and then <i>history
 list</i> will be created and if <i>props</i> is <b>not
 null</b> the transaction values will be read from it.

 @param		prefix		the prefix used for reading/writing the transaction list.
 @param		props		the properties to be read from if not null.
 @param		allowNull	true to allow empty items, false to ignore them.
 */ 
    public IhsItemHistory(String prefix, Properties props, boolean allowNull) {
	this(DEFAULT_MAX_ITEMS, prefix, props, allowNull);
    }

/**
 Generates an IhsItemHistory object which the user can
 then call methods to do the actual work.  5 will be
 used for the <i>capacity</i>, and an empty <i>history
 list</i> will be created.

 @param		prefix		the prefix used for reading/writing the transaction list.
 @param		allowNull	true to allow empty items, false to ignore them.
 */ 
    public IhsItemHistory(String prefix, boolean allowNull) {
	this(DEFAULT_MAX_ITEMS, prefix, null, allowNull);
    }

/**
 Generates an IhsItemHistory object which the user can
 then call methods to do the actual work.  <i>Capacity</i>
 will be used, <i>allowNull</i> will be false, and the
 <i>history list</i> will then be created and if <i>props</i>
 is <b>not null</b> then the transaction values will be
 read from it.

 @param		maxItems	the largest allowable size to grow the list of items in the history.
 @param		prefix		the prefix used for reading/writing the transaction list.
 @param		props		the properties to be read from if not null.
 */ 
    public IhsItemHistory(int maxItems, String prefix, Properties props) {
	this(maxItems, prefix, props, false);
    }

/**
 Generates an IhsItemHistory object which the user can
 then call methods to do the actual work.  The
 <i>history list</i> will then be created and if <i>props</i>
 is <b>not null</b> then the transaction values will be
 read from it.

 @param		maxItems	the largest allowable size to grow the list of items in the history.
 @param		prefix		the prefix used for reading/writing the transaction list.
 @param		props		the properties to be read from if not null.
 @param		allowNull	true to allow empty items, false to ignore them.
 */ 
    public IhsItemHistory(int maxItems, String prefix, Properties props, boolean allowNull) {
	long time = 0L;
	boolean rasOn = IhsRAS.traceOn(1, 16);

	if (rasOn)
	    time = IhsRAS.methodEntry(RASIhsItemHistory, prefix, String.valueOf(maxItems));

	// These must be set before loadHistory below, which falls back to maxItems_ and adds each item
	// through addItemToHistory.
	maxItems_ = maxItems;
	prefix_ = prefix;
	allowNull_ = allowNull;

	if (props != null)
	    loadHistory(props, prefix_);

	if (rasOn)
	    IhsRAS.methodExit(RASIhsItemHistory, time);
    }

/**
 Generates an IhsItemHistory object which the user can
 then call methods to do the actual work.  An empty
 <i>history list</i> will be created.

 @param		maxItems	the largest allowable size to grow the list of items in the history.
 @param		prefix		the prefix used for reading/writing the transaction list.
 @param		allowNull	true to allow empty items, false to ignore them.
 */ 
    public IhsItemHistory(int maxItems, String prefix, boolean allowNull) {
	this(maxItems, prefix, null, allowNull);
    }

/**
 Generates an IhsItemHistory object which the user can
 then call methods to do the actual work.  <b>"ih."</b>
 will be used for the <i>prefix</i>, and an empty
 <i>history list</i> will be created.

 @param		maxItems	the largest allowable size to grow the list of items in the history.
 @param		allowNull	true to allow empty items, false to ignore them.
 */ 
    public IhsItemHistory(int maxItems, boolean allowNull) {
	this(maxItems, DEFAULT_PREFIX, null, allowNull);
    }

/**
 Generates an IhsItemHistory object which the user can
 then call methods to do the actual work.  <b>"ih."</b>
 will be used for the <i>prefix</i>, 5 for the <i>capacity</i>,
 and an empty <i>history list</i> will be created.

 @param		allowNull	true to allow empty items, false to ignore them.
 */ 
    public IhsItemHistory(boolean allowNull) {
	this(DEFAULT_MAX_ITEMS, DEFAULT_PREFIX, null, allowNull);
    }

/**
 Adds an item into the history list that is kept within
 IhsItemHistory object.

 @param		itemToAdd		the transaction to save as a string.
 */ 
    public final synchronized void addItemToHistory(String itemToAdd) {
	long time = 0L;
	boolean rasOn = IhsRAS.traceOn(1, 4);

	if (rasOn)
	    time = IhsRAS.methodEntry(RASaddItemToHistory, itemToAdd);

	// Empty strings are skipped unless allowNull_ is set; a null item throws NullPointerException
	// here when allowNull_ is false.
	if (allowNull_ || (itemToAdd.length() > 0)) {
	    // Removing an equal item first moves it to the newest slot, so a re-add at full capacity
	    // evicts nothing. With capacity 3 and [a,b,c], adding b gives [a,c,b], then adding d gives
	    // [c,b,d].
	    if (historyItems_.contains(itemToAdd))

	        /*
	         * Remove the old entry so that the re-added one
	         * becomes the most recently used
	         */
	        historyItems_.removeElement(itemToAdd);

	    // Only one entry is dropped per add, so a list already longer than a capacity lowered by
	    // loadHistory keeps its length.
	    if (getItemCount() >= getCapacity())
	        historyItems_.removeElementAt(0);
	    historyItems_.addElement(itemToAdd);
	}

	if (rasOn)
	    IhsRAS.methodExit(RASaddItemToHistory, time, toString());
    }

/**
 Removes each of the items that are currently in the history list.
 */ 
    public final void clearHistory() {
	// The capacity is left unchanged.
	historyItems_.removeAllElements();
    }

/**
 Given a position within the history list, return the
 string at that position.

 @param		index		the position of the item to return.

 @return	the string instance at that position in the {@link java.util.Vector}.
 */ 
    public final String elementAt(int index) {
	// Index 0 is the oldest item; an index outside 0..getItemCount()-1 throws
	// ArrayIndexOutOfBoundsException.
	return ((String)historyItems_.elementAt(index));
    }

/**
 Obtain an {@link java.util.Vector} item enumeration of the <i>history list</i>.

 @return	the {@link java.util.Enumeration} generated from the {@link java.util.Vector}.
 */ 
    public final Enumeration elements() {
	// Enumerates oldest first.
	return historyItems_.elements();
    }

/**
 Get this object's capacity. This is set at instantiation
 and reset when the history is loaded from {@link java.util.Properties}.

 @return	the maximum allowable size for the history list.
 */ 
    public final int getCapacity() {
	return maxItems_;
    }

/**
 Get the current count of items that are within the <i>history
 list</i>.

 @return	the number if items currently in the history list.
 */ 
    public final int getItemCount() {
	return historyItems_.size();
    }

/**
 Retrieves the history list from from the given
 {@link java.util.Properties}, using the prefix
 value that was set within the class constructor.

 @param		props		the properties to read the transactions from.
 */ 
    public final void loadHistory(Properties props) {
	loadHistory(props, prefix_);
    }

/**
 Retrieves the history list from from the given
 {@link java.util.Properties}.

 @param		props		the properties to read the transaction list from.
 @param		prefix		the prefix used when reading the list.
 */ 
    public final void loadHistory(Properties props, String prefix) {
	String propertyKey = prefix + MAX_ITEMS_KEY;
	// Max_Items is read first so that the loaded capacity governs the items added below. A missing
	// key keeps the current capacity, and an unparsable one also keeps it after IhsNumeric logs an
	// error.
	String origValue = props.getProperty(propertyKey, String.valueOf(maxItems_));

	maxItems_ = IhsNumeric.parse(origValue, maxItems_);
	propertyKey = prefix + CURRENT_ITEMS_KEY;
	origValue = props.getProperty(propertyKey, "0");

	int currentItems = IhsNumeric.parse(origValue, 0);

	// Items are appended to the current list rather than replacing it, and pass through
	// addItemToHistory. Duplicates collapse, a missing key adds "" (dropped unless allowNull_),
	// and overflow keeps the newest. With Max_Items 2 and hostA, hostB, hostC, the list ends as
	// [hostB, hostC].
	for (int index = 0; index < currentItems; index++) {
	    propertyKey = prefix + String.valueOf(index);

	    addItemToHistory(props.getProperty(propertyKey, ""));
	}
    }

/**
 Obtain the class attributes, in their current state,
 and put them into {@link java.util.Properties}.  See
 the class header for a format example, using the
 prefix value that was set within the constructor.

 @param		props		the properties to store the transactions to.
 */ 
    public final void saveHistory(Properties props) {
	saveHistory(props, prefix_);
    }

/**
 Obtain the history list and stick them into
 {@link java.util.Properties}.  See the class header
 for a format example, of how the properties will take
 on this class related history information.

 @param		props		the properties to store the transactions to.
 @param		prefix		the prefix used when writing the list.
 */ 
    public final void saveHistory(Properties props, String prefix) {
	// Entries are written oldest first under 0..count-1, so loadHistory restores the same order.
	// Keys left from an earlier, longer save stay in props but are ignored on load, because only
	// Current_Items entries are read.
	String propertyKey = prefix + MAX_ITEMS_KEY;

	props.put(propertyKey, String.valueOf(maxItems_));

	int itemCount = getItemCount();

	propertyKey = prefix + CURRENT_ITEMS_KEY;

	props.put(propertyKey, String.valueOf(itemCount));

	for (int index = 0; index < itemCount; index++) {
	    propertyKey = prefix + String.valueOf(index);

	    props.put(propertyKey, (elementAt(index) != null) ? elementAt(index) : "");
	}
    }

/**
 Displays this item's information as a string.

 @return	a string of information about this object.
 */ 
    public final String toString() {
	StringBuffer s = new StringBuffer(300);

	s.append(CLASS_NAME).append("[capacity=").append(getCapacity()).append(",size=").append(getItemCount()).append("']");

	return new String(s);
    }
}
