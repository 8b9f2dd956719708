/*
 * Holds the label and layout strings of a static text item, both "" from construction until set.
 * The constructor is package-private, so only code in this package can create one.
 */
package com.syrerio.ihs.client.cmdtree;

public class IhsCTstaticText {
   private final static String copyright =
      "Licensed Materials-Property Acme Corp\n"
         + "5697-GEM\n"
         + "(c)Acme Corp 1997,2001\n"
         + "All rights reserved";

   private String label_ ;
    private String layout_;

   //**********************************************************
   IhsCTstaticText() {
      super();
      // Starting empty means getLabel and getLayout return "" until their setters run.
      label_ = "";
      layout_ = "" ;
   }

   //**********************************************************
   public String getLabel() {
      return label_;
   }

   //**********************************************************
   public String getLayout() {
      return layout_;
   }

   //**********************************************************
   public void setLabel(String value) {
      label_ = value;
   }

   //**********************************************************
   public void setLayout(String value) {
      layout_ = value;
   }

}
