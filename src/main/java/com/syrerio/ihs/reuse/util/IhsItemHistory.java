package com.syrerio.ihs.reuse.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * IhsItemHistory keeps a bounded history list of strings that can be
 * loaded from and saved to a Properties object.
 */
public class IhsItemHistory {

   private static final String COPYRIGHT = 
                                "Licensed Materials-Property Sample Vendor Inc\n" +
                                "5697-GEM\n" +
                                "(c)Sample Vendor Inc 1997,2001\n" + 
                                "All rights reserved";

   // CLASS DATA
   private static final String CLASS_NAME                = "IhsItemHistory";

   /**
    * Trace names take the form class:method.
    */
   private static final String RASIhsItemHistory         = CLASS_NAME + ":" + CLASS_NAME;
   private static final String RASaddItemToHistory       = CLASS_NAME + ":" + "addItemToHistory";

   /**
    * Default max items for the table
    */
   private static final int DEFAULT_MAX_ITEMS = 5;
   /**
    * Key used for the maximum number of items
    */
   private static final String MAX_ITEMS_KEY = "Max_Items"; 
   /**
    * Key used for the number of items
    */
   private static final String CURRENT_ITEMS_KEY = "Current_Items";
   /**
    * Default preferences object prefix
    */
   private static final String DEFAULT_PREFIX = "ih.";
   
   // OBJECT DATA
   /**
    * Preference Prefix
    */
   private String prefix_ = new String(DEFAULT_PREFIX); 
   /**
    * true incates that the history is allowed to store a null entry.
    */
   private boolean allowNull_ = true;
   /**
    * Store the items as a Vector of strings
    */
   private Vector historyItems_ = new Vector(DEFAULT_MAX_ITEMS);
   /**
    * Maximum number of items allowed.
    */
   private int maxItems_;

   /**
    * Constructs an instance of IhsItemHistory class.  By default, the
    * IhsItemHistory is initialized with an initial capacity of five items,
    * and prevents empty strings from being added.  The preferences
    * prefix string used is 'ih.'.
    */
   public IhsItemHistory() {
      // Default capacity 5, prefix "ih.", no properties, and empty strings rejected.
      this(DEFAULT_MAX_ITEMS, DEFAULT_PREFIX, null, false);
   }
   /**
    * Constructs an instance of IhsItemHistory class.  The IhsItemHistory is
    * initialized with a capacity as specified by the parameter.  By 
    * default, this prevents empty strings from being added to the items 
    * history list.  The preferences prefix string used is 'ih.'.
    * @param maxItems is the maximum number of items.
    */
   public IhsItemHistory(int maxItems) {
      this(maxItems, DEFAULT_PREFIX, null, false);
   }
   /**
    * Constructs an instance of IhsItemHistory class.  The IhsItemHistory is
    * initialized with a capacity as specified by the 'maxItems' parameter.  By 
    * default, this prevents empty strings from being added to the items 
    * history list.  The preferences prefix string is specified by the 'prefix'
    * parameter.
    * @param maxItems is the maximum number of items.
    * @param prefix is the preferences prefix string.
    */
   public IhsItemHistory(int maxItems, String prefix) {
      this(maxItems, prefix, null, false);
   }
   /**
    * Constructs an instance of IhsItemHistory class.  The IhsItemHistory is
    * capable of being initialized with values from a Properties object.  
    * The preferences prefix string is specified by the 'prefix' parameter.
    * @param maxItems is the maximum number of items.
    * @param prefix is the preferences prefix string.
    * @param properties is the Properties object to get the history values from.
    * @see Properties
    */
   public IhsItemHistory(int maxItems, String prefix, Properties properties) {
      this(maxItems, prefix, properties, false);
   }
   /**
    * Constructs an instance of IhsItemHistory class.  The IhsItemHistory is
    * capable of being initialized with values from a Properties object.  The
    * object indicates whether empty strings are allowed.  The preferences
    * prefix string is specified by the 'prefix' parameter.
    * @param maxItems is the maximum number of items.
    * @param prefix is the preferences prefix string.
    * @param properties is the Properties object to get the history values from.
    * @param allowNull true to allow an empty string entries.
    * @see Properties
    */
   public IhsItemHistory(int maxItems, String prefix, Properties properties, boolean allowNull) {

      boolean traceOn = IhsRAS.traceOn(1, 16);
      long _startEntry = traceOn ? IhsRAS.methodEntry(RASIhsItemHistory, prefix, String.valueOf(maxItems)) : 0L;
      
      // Capacity is set before loading, and loadHistory may replace it with the stored maximum.
      this.maxItems_ = maxItems;
      // A null prefix is concatenated as the text "null" in property keys.
      this.prefix_ = prefix;
      this.allowNull_ = allowNull;
      // Without properties the history starts empty.
      if (properties != null)
         loadHistory(properties, this.prefix_);
         
      if (traceOn)
         IhsRAS.methodExit(RASIhsItemHistory, _startEntry);      
   }
   /**
    * Constructs an instance of IhsItemHistory class.  The object indicates
    * whether empty strings are allowed.  The preferences prefix string is
    * specified by the 'prefix' parameter.
    * @param maxItems is the maximum number of items.
    * @param prefix is the preferences prefix string.
    * @param allowNull true to allow an empty string entries.
    */
   public IhsItemHistory(int maxItems, String prefix, boolean allowNull) {
      this(maxItems, prefix, null, allowNull);
   }
   /**
    * Constructs an instance of IhsItemHistory class.  The object indicates
    * whether empty strings are allowed.  The preferences prefix string
    * used is 'ih.'.
    * @param maxItems is the maximum number of items.
    * @param allowNull true to allow an empty string entries.
    */
   public IhsItemHistory(int maxItems, boolean allowNull) {
      this(maxItems, DEFAULT_PREFIX, null, allowNull);
   }
   /**
    * Constructs an instance of IhsItemHistory class.  By default, the
    * IhsItemHistory is initialized with an initial capacity of five items,
    * and prevents empty strings from being added.  The preferences prefix
    * string is specified by the 'prefix' parameter.
    * @param prefix is the preferences prefix string.
    */
   public IhsItemHistory(String prefix) {
      this(DEFAULT_MAX_ITEMS, prefix, null, false);
   }
   /**
    * Constructs an instance of IhsItemHistory class.  The IhsItemHistory is
    * capable of being initialized with values from a Properties object.  By 
    * default, this prevents empty strings from being added to the items 
    * history list.  The preferences prefix string is specified by the 'prefix'
    * parameter.
    * @param prefix is the preferences prefix string.
    * @param properties is the Properties object to get the history values from.
    * @see Properties
    */
   public IhsItemHistory(String prefix, Properties properties) {
      this(DEFAULT_MAX_ITEMS, prefix, properties, false);
   }
   /**
    * Constructs an instance of IhsItemHistory class.  The IhsItemHistory is
    * capable of being initialized with values from a Properties object.  
    * The object indicates whether empty strings are allowed.  The preferences
    * prefix string is specified by the 'prefix' parameter.
    * @param prefix is the preferences prefix string.
    * @param properties is the Properties object to get the history values from.
    * @param allowNull true to allow an empty string entries.
    * @see Properties
    */
   public IhsItemHistory(String prefix, Properties properties, boolean allowNull) {
      this(DEFAULT_MAX_ITEMS, prefix, properties, allowNull);
   }
   /**
    * Constructs an instance of IhsItemHistory class.  The IhsItemHistory is
    * initialized with an initial capacity of five items, and the object
    * indicates whether empty strings are allowed.  The preferences prefix
    * string is specified by the 'prefix' parameter.
    * @param prefix is the preferences prefix string.
    * @param allowNull true to allow an empty string entries.
    */
   public IhsItemHistory(String prefix, boolean allowNull) {
      this(DEFAULT_MAX_ITEMS, prefix, null, allowNull);
   }
   /**
    * Constructs an instance of IhsItemHistory class.  The IhsItemHistory is
    * initialized with an initial capacity of five items, and the object
    * indicates whether empty strings are allowed.  The preferences prefix
    * string used is 'ih.'.
    * @param allowNull true to allow an empty string entries.
    */
   public IhsItemHistory(boolean allowNull) {
      this(DEFAULT_MAX_ITEMS, DEFAULT_PREFIX, null, allowNull);
   }
   /**
    * Adds an item to the history list.  Handles cases such as when the
    * list is full, or disallows empty strings from being added.  At the
    * end of this method, the item is always added as the last element
    * in the list (so an existing item that is added again actually is
    * moved to the end of the list).
    * @param item is the item string to add to the history list. 
    * @exception java.lang.ArrayIndexOutOfBoundsException
    */
   public final synchronized void addItemToHistory(String item) {

      boolean traceOn = IhsRAS.traceOn(1, 4);
      long _startEntry = traceOn ? IhsRAS.methodEntry(RASaddItemToHistory, item) : 0L;
      
      // allowNull_ governs empty strings; when it is false a null item throws NullPointerException
      // here. An existing copy is removed first, so a repeat moves to the end and does not count
      // against capacity; then the oldest item at index 0 is dropped when full. With capacity 3,
      // adding b to [a, b, c] gives [a, c, b], then adding d gives [c, b, d]. With a capacity of 0
      // the empty list still counts as full and removeElementAt(0) throws
      // ArrayIndexOutOfBoundsException. Older items are dropped until the new one fits, so a list above
      // a lowered capacity is trimmed down to it. A null item is never stored.
      if ((allowNull_ || item.length() > 0) && item != null) {
         // check if item is already within the history
         if (historyItems_.contains(item))
            historyItems_.removeElement(item);
         // check if list is full
         if (getItemCount() >= getCapacity())
            historyItems_.removeElementAt(0);
         while (getItemCount() > 0 && getItemCount() >= getCapacity())
            historyItems_.removeElementAt(0);
         // add item to the end of the history list   
         historyItems_.addElement(item);
      }
      // The exit trace records the capacity and size from toString.
      if (traceOn)
         IhsRAS.methodExit(RASaddItemToHistory, _startEntry, toString());      
   }
   /**
    * Removes all of the items from the history list.
    */
   public final void clearHistory() {
      historyItems_.removeAllElements();
   }
   /**
    * Returns the item history list element at the specified index. 
    * @return the string representing the element retrieved from the history list.
    * @param index is the item of history list element to get.
    * @exception ArrayIndexOutOfBoundsException
    */
   public final String elementAt(int index) {
      return (String) historyItems_.elementAt(index);
   }
   /**
    * Returns an enumeration of this IhsItemHistory's items. Use the Enumeration methods
    * on the returned object to fetch the elements sequentially.
    * @return an enumeration of the items in this history list.
    */
   public final Enumeration elements() {
      return historyItems_.elements();
   }
   /**
    * Returns the item history list capacity.  This is the maximum number 
    * of items allowed in the item history list.
    * @return The item history list capacity.
    */
   public final int getCapacity() {
      return maxItems_;
   }
   /**
    * Returns the number of items within the item history list.
    * @return How many items are in the history list.
    */
   public final int getItemCount() {
      return historyItems_.size();
   }
   /**
    * Loads the item history list with the specified Properties set.  Note that
    * this method adds to the current history list.  If there are more items
    * than the maximum history items allowed, only the last ones are kept.
    * @param properties is the persistent storage Properties object from which
    * to load the history list.
    * @see #loadHistory(Properties, String)
    */
   public final void loadHistory(Properties properties) {
      loadHistory(properties, prefix_);
   }
   /**
    * Loads the item history list with the specified Properties set.  Note that
    * this method adds to the current history list.  If there are more items
    * than the maximum history items allowed, only the last ones are kept.
    * @param properties is the Properties object from which to load the history list.
    * @param prefix is the preferences prefix string.
    */
   public final void loadHistory(Properties properties, String prefix) {
      // The stored maximum is read first, so the items loaded below are trimmed to it. A missing
      // key keeps the current capacity; an unparsable one is logged and keeps it too.
      maxItems_ = IhsNumeric.parse(properties.getProperty(prefix + MAX_ITEMS_KEY, String.valueOf(maxItems_)), maxItems_);
      // A missing count means nothing is loaded.
      int currItems = IhsNumeric.parse(properties.getProperty(prefix + CURRENT_ITEMS_KEY, "0"), 0);
      for (int i = 0; i < currItems; i++) {
         // Items load from index 0 upward, the order saveHistory wrote them, so the oldest come
         // first and overflow keeps the newest. For example, a stored maximum of 3 with
         // Current_Items 5 keeps items 2, 3 and 4. A missing index yields an empty string, which
         // is skipped unless allowNull_ is set. Loaded items are added after any already present.
         addItemToHistory(properties.getProperty(prefix + String.valueOf(i), ""));
      }
   }
   /**
    * Saves the items history list in preferences (persistent storage). 
    * @param properties is the Properties object to save the history list to.
    * @see #saveHistory(Properties, String)
    */
   public final void saveHistory(Properties properties) {
      saveHistory(properties, prefix_);
   }
   /**
    * Saves the items history list in preferences (persistent storage). 
    * @param properties is the Properties object to save the history list to.
    * @param prefix is the preferences prefix string.
    */
   public final void saveHistory(Properties properties, String prefix) {
      // first save the maximum items for the history
      properties.put(prefix + MAX_ITEMS_KEY, String.valueOf(maxItems_));
      // now save the current number of items
      int currItems = getItemCount();
      // With prefix "ih." and two items the keys are ih.Max_Items, ih.Current_Items, ih.0 and
      // ih.1. Higher indexes left by an earlier, longer save are not removed, but loading stops at
      // Current_Items.
      properties.put(prefix + CURRENT_ITEMS_KEY, String.valueOf(currItems));
      // now save each item of the list
      for (int i = 0; i < currItems; i++) 
         properties.put(prefix + String.valueOf(i), elementAt(i));
   }
   /**
    * Returns a string representation of this IhsItemHistory object in
    * human readable format.
    * @return The item history list as a String.
    */
   public final String toString() {
      // Only capacity and size are shown, not the items.
      StringBuffer sb = new StringBuffer(300);
      sb.append("IhsItemHistory")
        .append("[capacity=").append(getCapacity())
        .append(",size=").append(getItemCount()).append("']");
      String aString = new String(sb);
      return aString;
   }
}
