package com.syrerio.ihs.client.action;

import com.syrerio.ihs.reuse.proxy.IhsASerializableException;

/**<pre>
The exception used when a more detail has been
received from the partner.
</pre>
*/

public class IhsMoreDetailsException extends IhsASerializableException
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property of Examplesoft\n" +
      "5697-B83\n" +
      "(C)Copyright Examplesoft 1997\n" +
      "(C)Copyright Acme Works,an Examplesoft Co 1997\n" +
      "All rights reserved\n" +
      "US Government Users Restricted Rights-Use,duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Examplesoft";

   
   /**<pre>
   IhsMoreDetailsException Default constructor
   </pre>
   */

   public IhsMoreDetailsException()
   {
      // Carries no message text. toString still adds its prefix to the superclass output.
      super();
   }


   /**<pre>
   Constructor.
   </pre>

   @param  msg      Text for the exception.

   */

   public IhsMoreDetailsException( String msg )
   {
      super(msg);
   }


   /**<pre>
   Constructor.
   </pre>

   @param  msg  Text for the exception.

   @param  msgGroup Resource group in the message file.

   @param  msgNum Resource number in the message file.

   @param  objStr Object identifier.

   */

   public IhsMoreDetailsException( String msg,
                                   String msgGroup,
                                   String msgNum,
                                   String objStr)
   {
      // All four values are passed to the superclass unchanged. msgGroup and msgNum name a message
      // resource rather than holding the text itself.
      super(msg,
            msgGroup,
            msgNum,
            objStr);
   }


   /**<pre>
   toString - simple printable
   </pre>

   @return Description of this object

   */

   public final String toString()
   {
      // Prefix the default IhsASerializableException string.
      return "IhsMoreDetailsException received, " + super.toString();
   }
}
