/*
 * Holds the settings of a group of controls as strings: name, command string, visibility and
 * required flags, title, layout, group format and separator options. The constructor fills
 * defaults: layout "OneUp", format "TextField", a single-space separator, and "Conditional" for
 * both separator and group-prefix use. Getters return these until a setter replaces them.
 * setCmdstr is the one setter with logic: it cuts the text at the first double quote not preceded
 * by a backslash and passes the rest through IhsStringSubstitution before storing it, the same
 * steps as IhsCTControl.setCmdstr. The control name and title stay null until set.
 */
package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsCTgroupControl {
   private final static String copyright =
      "Licensed Materials-Property Acme Corp\n"
         + "5697-GEM\n"
         + "(c)Acme Corp 1997,2001\n"
         + "All rights reserved";

   private final static String className = "IhsCTgroupControl";

   private final static String RASconstructor1 =
      "IhsCTgroupControl:IhsCTgroupControl()";

   private String controlName_;
   private String cmdstr_;
   /**
    * These three start as "" at declaration, so their getters do not return null before their
    * setters run.
    */
   private String visible_ = "";
   private String invisible_ = "";
   private String required_ = "";
   
   private String layout_;
   private String title_or_Label_ ;
   private String groupFormat_ ;
   
   private String useSeparator_ ;
   private String useGroupPrefix_ ;
   private String separator_ ;
   
   private final static String QUOTE_SLASH = "\\" ;
   private final static String quote = "" ;

   //**********************************************************
   public IhsCTgroupControl() {

      // These defaults are what getters return for a group whose settings never replace them.
      cmdstr_ = "";

      layout_ = "OneUp";
      groupFormat_ = "TextField";

      separator_ = " ";
      useSeparator_  = "Conditional" ;
      useGroupPrefix_ = "Conditional" ;

      // The trace record is written only when IhsRAS.traceOn reports tracing on for these
      // arguments.
      if (IhsRAS.traceOn(4, 16)) {
         IhsRAS.methodEntryExit(RASconstructor1, className);
      }
   }

   //**********************************************************
   public String getCmdstr() {
      return cmdstr_;
   }

   //**********************************************************

   public String getInvisible() {
      return invisible_;
   }

   //**********************************************************
   public String getLayout() {
      return layout_;
   }

   //**********************************************************
   public String getRequired() {
      return required_;
   }

   //**********************************************************
   public String getSeparator() {
      return separator_;
   }

   //**********************************************************
   public String getTitle() {
      return title_or_Label_;
   }

   //**********************************************************
   public String getUseGroupPrefix() {
      return useGroupPrefix_;
   }

   //**********************************************************
   public String getUseSeparator() {
      return useSeparator_;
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
   public String getgroupFormat() {
      return groupFormat_;
   }

   //**********************************************************
   public void setCmdstr(String value) {
      // value must not be null, as indexOf is called on it right away.
      int beg = 0 ;
      int index ;
      
      // cut at the first quote not escaped by a backslash
      index = value.indexOf("\"", beg);
      
      while ( index != -1 ) { 
         // A quote at position 0 has no preceding character and counts as unescaped, so a value
         // starting with a quote is cut to "".
         String str = index > 0 ? value.substring( index-1, index) : "" ;
         if ( !str.equals( QUOTE_SLASH )) {
            // For x\"y"z the quote at 2 follows a backslash, so the search resumes at 3 and finds
            // the quote at 4 after y, leaving x\"y.
            value = value.substring( 0, index) ;
            break ;
         }
         // Resuming past the escaped quote keeps the loop moving forward; it ends when no further
         // quote is found.
         index = value.indexOf("\"", index+1 );
      }
      // The stored command string is whatever replaceString returns for the backslash with an
      // empty replacement.
      IhsStringSubstitution ss = new IhsStringSubstitution( value );
      value = ss.replaceString(QUOTE_SLASH,"") ;
      cmdstr_ = value;
   }

   //**********************************************************
   public void setInvisible(String value) {
      invisible_ = value;
   }

   //**********************************************************
   public void setLayout(String value) {
      layout_ = value;
   }

   //**********************************************************
   public void setRequired(String value) {
      required_ = value;
   }

   //**********************************************************
   public void setSeparator(String value) {
      // Replaces the single-space default; no check is made on the value.
      separator_ = value;
   }

   //**********************************************************
   public void setTitle(String value) {
      title_or_Label_ = value;
   }

   //**********************************************************
   public void setUseGroupPrefix(String value) {
      useGroupPrefix_ = value;
   }

   //**********************************************************
   public void setUseSeparator(String value) {
      useSeparator_ = value;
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
   public void setgroupFormat(String value) {
      groupFormat_ = value;
   }

}
