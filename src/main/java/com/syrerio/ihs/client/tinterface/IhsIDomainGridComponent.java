/*
 * Exposes the IhsNetViewDomain tied to a domain grid component through a single accessor.
 */
package com.syrerio.ihs.client.tinterface;

public interface IhsIDomainGridComponent
{
 static final String COPYRIGHT="Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
  public IhsNetViewDomain getDomain();
}
