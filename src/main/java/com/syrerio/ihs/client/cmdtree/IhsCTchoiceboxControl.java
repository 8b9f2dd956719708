/*
 * Holds one choice-box control's settings plus a list of entries, filled through setters and read
 * back through getters. setDefaultlist is the only method with logic. It appends an entry, counts
 * it in size_ and records the longest entry length in max_, which getTextfieldsize returns. The
 * constructor sets the command string and default data to "" and creates the list; name, type,
 * label and parent name remain null until set.
 */
package com.syrerio.ihs.client.cmdtree;

import java.util.Vector;

public class IhsCTchoiceboxControl {
   private final static String copyright =
      "Licensed Materials-Property Acme Corp\n"
         + "5697-GEM\n"
         + "(c)Acme Corp 1997,2001\n"
         + "All rights reserved";

   private String controlName;
   private String cmdStr_ ;
   private String defaultdata_ ;
   private String title_or_Label_;
   private String parentName;
   private int parentIndex_;
   /**
    * Entries are kept in the order of setDefaultlist calls, duplicates included.
    */
   private Vector defaultList_ ;
   private String controlType;
   private int max_ ;
   private int size_ ; 

   //**********************************************************
   public IhsCTchoiceboxControl() {
      super();
      size_ = 0 ;
      max_ = 0 ;
      cmdStr_ = "" ;
      defaultdata_ = "";
      // Initial capacity 10, grown by 10 at a time.
      defaultList_ = new Vector(10, 10);
   }

   //**********************************************************
   public String getCmdstr() {
      return cmdStr_;
   }

   //**********************************************************
   public String getDefaultdata() {
      return defaultdata_;
   }

   //**********************************************************
   public String getDefaultlist(int index) {
      // With no entries any index returns ""; once entries exist, an index outside 0..size_-1
      // makes elementAt throw ArrayIndexOutOfBoundsException.
      if ( size_ > 0) 
         return (String) defaultList_.elementAt(index);
      else
         return "";
   }

   //**********************************************************
   public String getLabel() {
      return title_or_Label_;
   }

   //**********************************************************
   public int getSize() {
      return size_;
   }

   //**********************************************************
   public int getTextfieldsize() {
      // Length of the longest entry, e.g. 5 after adding "red", "green" and "blue"; 0 when empty.
      return max_ ;
   }

   //**********************************************************
   public String getcontrolName() {
      return controlName;
   }

   //**********************************************************
   public String getcontrolType() {
      return controlType;
   }

   //**********************************************************
   public int getparentIndex() {
      return parentIndex_;
   }

   //**********************************************************
   public String getparentName() {
      return parentName;
   }

   //**********************************************************
   public void setCmdstr(String value) {
      // Stored unchanged, without the quote cutting done in IhsCTControl.setCmdstr.
      cmdStr_ = value;
   }

   //**********************************************************
   public void setDefaultdata(String value) {
      defaultdata_ = value;
   }

   //**********************************************************
   public void setDefaultlist(String value) {
      // value must be non-null, since its length is read right after it is appended.
      defaultList_.addElement(value);
      if (max_ < value.length())
         max_ = value.length() ;
      // size_ counts every appended entry and gates getDefaultlist.
      size_++;
   }

   //**********************************************************
   public void setLabel(String value) {
      title_or_Label_ = value;
   }

   //**********************************************************
   public void setcontrolName(String value) {
      controlName = value;
   }

   //**********************************************************
   public void setcontrolType(String value) {
      controlType = value;
   }

   //**********************************************************
   public void setparentIndex(int value) {
      parentIndex_ = value;
   }

   //**********************************************************
   public void setparentName(String value) {
      parentName = value;
   }

}
