/*
 * Builds a panel with one node for each resource type in the view cache's resource type list. Each
 * node is labelled with the type's description and shows either the type's own image or one chosen
 * by a topology setting. A plain setting value is looked up by name in the view cache. A value
 * containing a colon or file separator is loaded from disk and waited on, falling back to the
 * type's image if the file does not exist.
 */
package com.syrerio.ihs.client;

import com.welmeno.jct.JctNode;
import com.welmeno.jct.JctPanel;
import com.welmeno.jct.JctViewContainer;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.view.IhsResourceType;
import com.syrerio.ihs.client.view.IhsResourceTypeList;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;

class IhsResTypeScrollablePanel extends JctViewContainer
{
  private final static String COPYRIGHT = "Licensed Materials-Property of Examplesoft\n" + //$NON-NLS-1$
                                          "5697-B83\n" + //$NON-NLS-1$
                                          "(C)Copyright Examplesoft Inc 1997\n" +         //$NON-NLS-1$
                                          "(C)Copyright Acme Widgets,an Examplesoft Co 1997\n" +         //$NON-NLS-1$
                                          "All rights reserved\n" + //$NON-NLS-1$
                                          "US Government Users Restricted Rights-Use,duplication or\n" + //$NON-NLS-1$
                                          "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc"; //$NON-NLS-1$

  private final static String CLASS_NAME = "IhsResTypeScrollablePanel"; //$NON-NLS-1$

  /**
   * Constructor
   */

  public IhsResTypeScrollablePanel( IhsTopologySettings topoSettings
                                  , IhsSettingsNotebook   notebook    )
  {

    setMode( 1 );
    JctNode node = null;
    // Fetched once and kept in the field, so the nodes match the list as it was at construction.
    resTypeList_ = IhsTopologyInterface.getTopologyInterface().getViewCache().getResourceTypeList() ;
    int size = resTypeList_.size();
    boolean local = false;
    for ( int i = 0; i < size; i++ )
    {
      IhsResourceType resType = resTypeList_.get(i);
      String resName = resType.getDescription();
      String imageName = null;
      if ( resName== null )
      {
        // Types without a description get a shared NLS label, so every node has text.
        resName = IhsNLSText.getNLSText(2832);
      }
      // The key is "TOPO" plus the instance name; a null result means no override, so the type's
      // own image is used.
      imageName = topoSettings.getProperty("TOPO" + resType.getInstanceName());
      if ( imageName== null )
      {
        node = new JctNode( resName, resType.getImage(3,false));
      }
      else
      {
        Image image = null;
        // Decides name versus path: "router.gif" goes to the cache, while "C:\icons\r.gif"
        // contains a colon and is read as a file.
        if ( ( imageName.indexOf(":") == -1 )
           && ( imageName.indexOf( IhsConstants.SEP_FILE) == -1 ) )
        {
           image = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage(imageName);
        }
        else
        {
            File file = new File(imageName);
            if (file.exists())
            {
                try
                {
                    MediaTracker tracker = new MediaTracker( this );
                    image = Toolkit.getDefaultToolkit().getImage(imageName);
                    tracker.addImage(image,0);
                    // Blocks until the image has loaded, so the node is built with complete pixel
                    // data. On an exception, image keeps whatever was assigned before the failure,
                    // which may be null.
                    tracker.waitForAll();
                }
                catch (Exception e)
                {
                    System.out.println("Exception loading image " + e);
                }
                local = true;
            }
            else
            {
              // The file is missing, so the type's own image is used as if no override existed.
              imageName = resType.getImageName();
              image = resType.getImage(3,false);
            }
        }
        node = new JctNode( resName,image);
      }
      addNode(node);
      node.setMode(2);
      // dimension_ is already 32 by 32 here, because field initializers run before the constructor
      // body.
      node.setImageSize(dimension_);
    }

  }

  //*************************************************************
  //
  //  Variables
  //
  //*************************************************************

  private Dimension       dimension_ = new Dimension(32,32);
  /**
   * Holds the list the nodes were built from, in the same order.
   */
  private IhsResourceTypeList     resTypeList_;
  private JctPanel        foundationPanel_;
}
