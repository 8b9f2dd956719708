package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * IhsBdMenuNOP
 *
 */
class IhsBdMenuNOP extends IhsBdMenu
{
   private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n" // $NON-NLS-1$
   + "5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved"; //$NON-NLS-1$

   private static final String CLASS_NAME = "IhsBdMenuNOP"; //$NON-NLS-1$

   /**
    * Every instance runs this same action class, whatever definition it was built from.
    */
   private static final String DEF_CLASS = "com.syrerio.ihs.client.action.IhsCPEAction"; //$NON-NLS-1$
   /**
    * This class passes no class-specific data: getData() always returns this empty string instead
    * of the inherited value.
    */
   private static final String DEF_DATA = ""; //$NON-NLS-1$

   /**
    * Constructor
    *
    * @param    demoDefinition_        Startup definition (basefile)
    * @param    demo_            Name of the demo
    */
   IhsBdMenuNOP(IhsDemoProperties demoDefinition_, String demo_)
   {
      super(demoDefinition_, demo_);
      if (IhsRAS.traceOn(128, 16))
         IhsRAS.methodEntryExit(CLASS_NAME, toString());
   }
   
   /**
    * Get the action class
    *
    * @return the class name
    */
   public String getCodeClass()
   {
      return DEF_CLASS;
   }
   
   /**
    * Get the class specific data
    *
    * @return the class specific data
    */
   public String getData()
   {
      return DEF_DATA;
   }
}
