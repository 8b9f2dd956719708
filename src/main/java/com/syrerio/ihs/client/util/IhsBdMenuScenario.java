package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * IhsBdMenuScenario
 *
 */
class IhsBdMenuScenario extends IhsBdMenu
{
   private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n" // $NON-NLS-1$
   + "5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved"; //$NON-NLS-1$

   private static final String CLASS_NAME = "IhsBdMenuScenario"; //$NON-NLS-1$

   /**
    * The trailing space separates this class name from the inherited data that getData() appends.
    */
   private static final String DEF_DATA = "com.syrerio.ihs.client.action.IhsScenario "; //$NON-NLS-1$


   /**
    * Constructor
    *
    * @param    demoDefinition_        Startup definition (basefile)
    * @param    demo_                Name of the demo
    */
   IhsBdMenuScenario(IhsDemoProperties demoDefinition_, String demo_)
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
      return "com.syrerio.ihs.client.action.IhsJavaAppAction"; //$NON-NLS-1$
   }
   
   /**
    * Get the class specific data
    *
    * @return the class specific data
    */
   public String getData()
   {
      // For example, inherited data "abc" gives "com.syrerio.ihs.client.action.IhsScenario abc".
      return (DEF_DATA + super.getData());
   }
}
