/*
 * Holds only the tracing class-name and constructor identifiers, with no state or methods of its
 * own.
 */
package com.syrerio.ihs.client.viewframe;

//
// class IhsSearchUpdate
//
public class IhsSearchUpdate
{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME    = "IhsSearchUpdate";
  private static final String RASconstructor1 = CLASS_NAME+":"+CLASS_NAME+"()";
}
