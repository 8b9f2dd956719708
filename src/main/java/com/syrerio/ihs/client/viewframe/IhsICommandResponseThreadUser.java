/*
 * Callback contract for objects told when a file write or file delete has completed. Each method
 * receives two untyped Object arguments.
 */
package com.syrerio.ihs.client.viewframe;

public interface IhsICommandResponseThreadUser
{
   static final String COPYRIGHT =
     "Licensed Materials-Property Tivoli Systems\n"
     + "5697-GEM\n" + "(c)Tivoli Systems 1997,2001\n"
     + "All rights reserved";

  public void writeFileCompleted(Object v, Object o);

  public void deleteFileCompleted(Object v, Object o);
}
