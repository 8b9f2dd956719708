/*
 * Holds the settings of one command-tree control as plain strings and ints, filled by setters and
 * read back by getters. The constructor gives every string field except the control name an empty
 * value, so getters return "" rather than null until set. Two setters do more than store.
 * setCmdstr cuts the text at its first unescaped double quote and then passes it through
 * IhsStringSubstitution. setDefaultlist appends an entry while keeping a running count and the
 * longest entry length.
 */
package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

public class IhsCTControl {
   private final static String copyright =
      "Licensed Materials-Property Acme Corp\n"
         + "5697-GEM\n"
         + "(c)Acme Corp 1997,2001\n"
         + "All rights reserved";

   private final static String className = "IhsCTControl";

   private final static String RASconstructor1 =
      "IhsCTControl:IhsCTControl()";

   private String controlName_;
   private String cmdstr_;
   private String visible_;
   private String invisible_;
   private String required_;
   private String label_ ;
   private String defaultData_ ;
   private String matchPattern_ ;
   
   /**
    * Entries added by setDefaultlist in call order; size_ counts them and max_ holds the length of
    * the longest.
    */
   private Vector defaultList_ ;
   private int parentIndex_;
   private int size_ ;
   
   private int max_ ;
   /**
    * Starts at 0 and changes only through setIndex.
    */
   private int index_ = 0;
   private int lengthdata_ ;
   
   private int helpID_;

   private final static String QUOTE_SLASH = "\\" ;
   private final static String quote = "" ;
   //**********************************************************
   public IhsCTControl() {

      // Numeric fields start at zero and strings at "", so a freshly built control reads as empty;
      // controlName_ stays null and parentIndex_ keeps the int default 0.
      size_ = 0 ;
      max_ = 0 ;
      helpID_ = 0 ;
      
      visible_ ="";
      
      invisible_ = "";
      
      required_ = "";
      
      cmdstr_ = "";
      defaultData_ = "";
      matchPattern_ = "";
      // lengthdata_ keeps this starting value of 10000 until setLengthdata is called.
      lengthdata_ = 10000;
      label_ = "";
      
      // Initial capacity 10, grown by 10 at a time.
      defaultList_ = new Vector(10, 10);

      // The entry/exit trace record is written only when IhsRAS.traceOn reports tracing enabled
      // for these arguments.
      if (IhsRAS.traceOn(4, 16)) {
         IhsRAS.methodEntryExit(RASconstructor1, className);
      }
   }

   //**********************************************************
   public String getCmdstr() {
      return cmdstr_;
   }

   //**********************************************************
   public String getDefaultData() {
      return defaultData_;
   }

   //**********************************************************
   public String getDefaultlist(int index) {
      // Guards on size_ rather than on the index: with no entries any index yields "", but once
      // entries exist an index outside 0..size_-1 makes Vector.elementAt throw
      // ArrayIndexOutOfBoundsException.
      if ( size_ > 0 ) 
         return (String) defaultList_.elementAt(index);
      else
         return "" ;
   }

   //**********************************************************
   public int getHelpID() {
      return helpID_ ;
   }

   //**********************************************************
   public int getIndex() {
      return index_ ;
   }

   //**********************************************************
   public String getInvisible() {
      return invisible_;
   }

   //**********************************************************
   public String getLabel() {
      return label_;
   }

   //**********************************************************
   public int getLengthdata() {
      return lengthdata_;
   }

   //**********************************************************
   public String getMatchPattern() {
      return matchPattern_;
   }

   //**********************************************************
   public String getRequired() {
      return required_;
   }

   //**********************************************************
   public int getSize() {
      return size_;
   }

   //**********************************************************
   public int getTextfieldsize() {
      // Returns max_, the length of the longest default-list entry, e.g. 4 after adding "ab",
      // "abcd" and "x"; 0 when the list is empty.
      return max_;
   }

   //**********************************************************
   public String getVisibleAmount() {
      return visible_;
   }

   //**********************************************************
   public String getcontrolName() {
       return controlName_;
   }

   //**********************************************************
   public int getparentIndex() {
      return parentIndex_;
   }

   //**********************************************************
   public void setCmdstr(String value) {
      // value must not be null, as indexOf is called on it directly.
      int beg = 0 ;
      int index ;
      
      // cut at the first quote not escaped by a backslash
      index = value.indexOf("\"", beg);
      
      while ( index != -1 ) { 
         // A quote at position 0 has no preceding character, so it counts as unescaped and the
         // whole value is cut to "".
         String str = index > 0 ? value.substring( index-1, index) : "" ;
         if ( !str.equals( QUOTE_SLASH )) {
            // Keeps only the text before the quote; for a\"b"c the quote at 2 follows a backslash,
            // the search resumes at 3 and finds the quote at 4 after b, so the value becomes a\"b.
            value = value.substring( 0, index) ;
            break ;
         }
         // Searching from index+1 skips the escaped quote, so the loop always moves forward and
         // stops when no quote remains.
         index = value.indexOf("\"", index+1 );
      }
      // The cut text goes to IhsStringSubstitution.replaceString with the backslash and an empty
      // replacement, and that result is what gets stored.
      IhsStringSubstitution ss = new IhsStringSubstitution( value );
      value = ss.replaceString(QUOTE_SLASH,"") ;
      cmdstr_ = value;
   }

   //**********************************************************
   public void setDefaultData(String value) {
      defaultData_ = value;
   }

   //**********************************************************
   public void setDefaultlist(String value) {
      // value must be non-null because its length is read; each call appends, duplicates included,
      // and raises max_ only when the new entry is longer.
      defaultList_.addElement(value);
      if (max_ < value.length())
         max_ = value.length();
      // size_ tracks the number of appended entries and is what getSize and getDefaultlist rely
      // on.
      size_++;
   }

   //**********************************************************
   public void setHelpID(int value) {
      helpID_ = value ;
   }

   //**********************************************************
   public void setIndex(int value) {
      index_ = value ;
   }

   //**********************************************************
   public void setInvisible(String value) {
      invisible_ = value;
   }

   //**********************************************************
   public void setLabel(String value) {
      label_ = value;
   }

   //**********************************************************
   public void setLengthdata(int value) {
      lengthdata_ = value;
   }

   //**********************************************************
   public void setMatchPattern(String value) {
      matchPattern_ = value;
   }

   //**********************************************************
   public void setRequired(String value) {
      required_ = value;
   }

   //**********************************************************
   public void setVisible(String value) {
      visible_ = value;
   }

   //**********************************************************
   public void setcontrolName(String value) {
      controlName_ = value;
   }

   //**********************************************************
   public void setparentIndex(int value) {
      parentIndex_ = value;
   }

}
