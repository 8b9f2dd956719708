/*
 * Places a single scrollable resource-type panel inside a BorderLayout panel so that it fills all
 * the space, and passes the topology settings and settings notebook straight through to it.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.tinterface.IhsTopologySettings;

import java.awt.BorderLayout;
import java.awt.Panel;

/**
 * This class is the container for the scrollable resource type panel.
 */

class IhsResTypePanel
   extends Panel
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property of IBM\n" +
      "5697-B83\n" +
      "(C)Copyright IBM Corp 1997\n"        +
      "(C)Copyright Tivoli Systems,an IBM Co 1997\n" +
      "All rights reserved\n" +
      "US Government Users Restricted Rights-Use,duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp";

   private IhsResTypeScrollablePanel resTypeScrollablePanel_;

   public IhsResTypePanel( IhsTopologySettings topoSettings, IhsSettingsNotebook notebook )
   {
      // Set the layout before adding the child, because a Panel defaults to FlowLayout, which
      // ignores the "Center" constraint and would leave the child at its preferred size instead of
      // stretching it.
      setLayout( new BorderLayout() );

      // The settings and notebook are passed through unchanged; this panel keeps no reference of
      // its own to either.
      resTypeScrollablePanel_ = new IhsResTypeScrollablePanel( topoSettings, notebook );

      add( "Center", resTypeScrollablePanel_ );
   }

   public void resetFields()
   {

   }

} // end IhsResTypePanel
