package com.syrerio.ihs.reuse.gui;

import java.awt.Frame;

/**
 * Interface for anything that relies on use of the IhsMainFrame class.
 * This interface guarantees cleanup of the IhsMainFrame class.
 */
public interface IhsIFrameClient
{
   /**
    * The closed frame is passed in, so a client attached to several IhsMainFrame instances can
    * tell which one closed.
    */
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   /**
    * Notify client that IhsMainFrame has been closed.
    * @param frame  the IhsMainFrame which was closed.
    */
   void frameClosed( Frame frame );
}
