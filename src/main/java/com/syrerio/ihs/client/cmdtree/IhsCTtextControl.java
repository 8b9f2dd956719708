/*
 * Holds the settings of one text-entry control: name, type, label, command string, default data,
 * visibility and required flags, length, and parent name and index. Every method stores or returns
 * a single field with no checks or conversion. Visibility starts as "Yes" and invisibility as
 * "No"; the command string, required flag and default data start as "", and the two ints as 0.
 * Name, type, label and parent name stay null until set. setCmdstr stores its argument as is, with
 * none of the quote handling in IhsCTControl.
 */
package com.syrerio.ihs.client.cmdtree;

public class IhsCTtextControl {
   private final static String copyright =
      "Licensed Materials-Property Acme Corp\n"
         + "5697-GEM\n"
         + "(c)Acme Corp 1997,2001\n"
         + "All rights reserved";

   private String controlName;
   private String cmdStr_ = "";
   /**
    * These two string flags are set independently; nothing keeps them consistent with each other.
    */
   private String visible_ = "Yes";
   private String invisible_ = "No";
   private String required_ = "";
   private String Title_or_Label;
   private String parentName;
   /**
    * Read and written through getLengthCol and setLengthCol; 0 until set.
    */
   private int textLength;
   private int parentIndex;
   private String controlType;
   private String defaultData_ = "";

   //**********************************************************
   public IhsCTtextControl() {
      super();
   }

   //**********************************************************
   public String getCmdstr() {
      return cmdStr_;
   }

   //**********************************************************
   public String getDefaultdata() {
      return defaultData_;
   }

   //**********************************************************
   public String getInvisible() {
      return invisible_;
   }

   //**********************************************************
   public String getLabel() {
      return Title_or_Label;
   }

   //**********************************************************
   public int getLengthCol() {
      return textLength;
   }

   //**********************************************************
   public String getRequired() {
      return required_;
   }

   //**********************************************************
   public String getVisibleAmount() {
      // Returns the field set by setVisible, "Yes" by default.
      return visible_;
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
      return parentIndex;
   }

   //**********************************************************
   public String getparentName() {
      return parentName;
   }

   //**********************************************************
   public void setCmdstr(String value) {
      // Stored unchanged, null included.
      cmdStr_ = value;
   }

   //**********************************************************
   public void setDefaultdata(String value) {
      defaultData_ = value;
   }

   //**********************************************************
   public void setInvisible(String value) {
      invisible_ = value;
   }

   //**********************************************************
   public void setLabel(String value) {
      Title_or_Label = value;
   }

   //**********************************************************
   public void setLengthCol(int value) {
      // Any int is accepted, including zero or negative values.
      textLength = value;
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
      controlName = value;
   }

   //**********************************************************
   public void setcontrolType(String value) {
      controlType = value;
   }

   //**********************************************************
   public void setparentIndex(int value) {
      parentIndex = value;
   }

   //**********************************************************
   public void setparentName(String value) {
      parentName = value;
   }

}
