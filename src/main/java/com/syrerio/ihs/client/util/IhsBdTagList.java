package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

/**
 * Tag list
 *
 */
class IhsBdTagList extends Vector
{
   private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n" // $NON-NLS-1$
   + "5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved"; //$NON-NLS-1$

   private static final String CLASS_NAME = "IhsBdTagList"; //$NON-NLS-1$

   /**
    * Constructor
    */
   IhsBdTagList()
   {
      // 32 is the initial capacity. The vector grows beyond that as needed.
      super(32);
   }

   /**
    * Constructor
    *
    * @param    demoDefinition_        Startup definition (basefile)
    * @param    demo_                The demo name
    */
   IhsBdTagList(IhsDemoProperties demoDefinition_, String demo_)
   {
      this();

		int index = 1;
		String value;
		// Keys are numbered from 1 with no gaps. For demo "d", it reads d.1, d.2 and so on, and
		// stops at the first missing key, so entries after a gap are never read.
		String key = demo_ + "." + index; // $ERROR-IbmNlsStringCheck$
		while ((value = demoDefinition_.getProperty(key)) != null)
		{
			addElement(value);
			key = demo_ + "." + (++index); // $ERROR-IbmNlsStringCheck$
		}

		if (IhsRAS.traceOn(128, 16))
			IhsRAS.methodEntryExit(CLASS_NAME, toString());
	}

   /**
    * Constructor
    *
    * @param    tag_    The tag to place in the tag list
    */
   IhsBdTagList(String tag_)
   {
      this();

      // A null or empty tag leaves the list empty.
      if (tag_ != null && tag_.length() != 0)
         addElement(tag_);

      if (IhsRAS.traceOn(128, 16))
         IhsRAS.methodEntryExit(CLASS_NAME, toString());
   }

   /**
    * Check if demo name is in Startup definition
    *
    * @param    demoDefinition_        Startup definition (basefile)
    * @param    demo_                Demo name
    * @return true if demo is in the Startup definition
    */
   final static boolean demoExists(IhsDemoProperties demoDefinition_, String demo_)
   {
      // Only the ".1" key is checked. This matches the constructor, which reads nothing when that
      // key is absent.
      return demoDefinition_.containsKey(demo_ + ".1"); // $ERROR-IbmNlsStringCheck$
   }
}
