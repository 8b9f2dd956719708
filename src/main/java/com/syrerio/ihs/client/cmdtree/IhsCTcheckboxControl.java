/*
 * Holds one checkbox control's settings: name, type, label, command string, default, and the name
 * and index of its parent. Every method just stores or returns one field. The command string and
 * default start as "", while the name, type, label and parent name stay null until set and
 * parentIndex_ defaults to 0. Unlike IhsCTControl.setCmdstr, setCmdstr here stores its argument
 * unchanged, with no quote cutting.
 */
package com.syrerio.ihs.client.cmdtree;

public class IhsCTcheckboxControl {
   private final static String copyright =
      "Licensed Materials-Property Acme Corp\n"
         + "5697-GEM\n"
         + "(c)Acme Corp 1997,2001\n"
         + "All rights reserved";

   private String controlName;
   /**
    * Initialized to "" so getCmdstr does not return null before setCmdstr is called, unless null
    * is passed in.
    */
   private String cmdStr_ = "" ;
   private String default_ = "" ;
   private String title_or_Label_;
   private String parentName;
   /**
    * Holds 0 until setparentIndex is called.
    */
   private int parentIndex_;
   private String controlType;

   //**********************************************************
   public IhsCTcheckboxControl() {
      super();
   }

   //**********************************************************
   public String getCmdstr() {
      return cmdStr_;
   }

   //**********************************************************
   public String getDefault() {
      return default_ ;
   }

   //**********************************************************
   public String getLabel() {
      return title_or_Label_;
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
      // Stored as given, null included.
      cmdStr_ = value;
   }

   //**********************************************************
   public void setDefault(String value) {
      // No check is made on the value; getDefault returns exactly what was stored here.
      default_ = value ;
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
