package com.syrerio.ihs.client.viewframe;

import java.awt.Color;

//
// class IhsResponseText
//
class IhsResponseText extends IhsCommandResponseText
{
   private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
   /**
    * Shared by all instances. The setters only affect texts whose foreground is set afterwards, in
    * a constructor or in setComplete.
    */
   private static Color incomingColor_ = Color.white;       // ...of response text while awaiting completion
   private static Color completeColor_ = Color.red;         // ...of response text upon receiving completion
   //
   // Constructors
   //
   public IhsResponseText()
   {
      super("");
      setForeground(getTextColor());
   }
   /**
    * IhsResponseText
    */
   public IhsResponseText(boolean complete)
   {
      super("");
      // setComplete sets the foreground itself.
      if (complete) setComplete();
      else          setForeground(getTextColor());
   }
   /**
    * getCompleteColor
    */
   public static Color getCompleteColor()
   {
      return(completeColor_);
   }
   /**
    * getIncomingColor
    */
   public static Color getIncomingColor()
   {
      return(incomingColor_);
   }
   /**
    * getTextColor
    * - if PlugIn has overridden command's text color, return the override color...
    * - otherwise return the color that matches the command's completion status
    */
   public final Color getTextColor()
   {
      // A plug-in override wins over both status colors.
      return(hasPlugInOverriddenColor() ? getPlugInOverrideColor() : (isComplete() ? getCompleteColor() : getIncomingColor()));
   }
   /**
    * setComplete
    */
   public void setComplete()
   {
      // Completion is recorded first because getTextColor reads isComplete().
      super.setComplete();
      setForeground(getTextColor());
   }
   /**
    * setCompleteColor
    */
   public static void setCompleteColor(Color color)
   {
      completeColor_ = color;
   }
   /**
    * setIncomingColor
    */
   public static void setIncomingColor(Color color)
   {
      incomingColor_ = color;
   }
}
