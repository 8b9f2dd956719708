/*
 * Lets a holder of status-colour pop-up windows remove an open window, then return and clear the
 * button tied to the removed window.
 */
package com.syrerio.ihs.client;

public interface IhsIStatusColorContainer
{
   static final String COPYRIGHT = //
   "Licensed Materials-Property Example Vendor Co" + //
"\n5697-GEM" + //
"\n(c)Example Vendor Co 1997,2001" + //
"\nAll rights reserved";

   public void removeOpenWindow();

   public IhsPopUpColorButton getButtonOfRemovedWindow();

   public void setButtonOfRemovedWindowNull();
}
