package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsResourceType;
import com.syrerio.ihs.client.view.IhsViewCache;

import java.awt.Image;

/**
 * Helper functions for obtaining information about common resources.
 */

public class IhsResourceUtil {

  private final static String COPYRIGHT = "Licensed Materials-Property of IBM\n" +
  "5697-ENV\n(c)IBM Corp. 1997,2002\nAll rights reserved";

  /**
   * Only static helpers; no instances are created.
   */
  private IhsResourceUtil() {}

  /**
   * @return the error image from the view cache.
   */
  public static Image getErrorImage() {
    // Each call goes through the topology interface; the image is not kept here.
    IhsViewCache vCache = IhsTopologyInterface.getTopologyInterface().getViewCache();
    Image image = vCache.getImage("error.gif");
    return(image);
  }

  /**
   * Returns the image of the resource type with the given name.
   * @param typeName the name of the resource type.
   * @return the image of the resource type if it is known,
   * otherwise it returns the error image.
   */
  public static Image getImage(String typeName) {
    // The error image is fetched first so that an unknown type name, for which getResourceType
    // returns null, falls back to it.
    Image image = getErrorImage();
    IhsViewCache vCache =
      IhsTopologyInterface.getTopologyInterface().getViewCache();
    IhsResourceType resType = vCache.getResourceType(typeName);
    if (resType != null)
      image = resType.getImage();
    return(image);
  }

  /**
   * Returns the resource with the given id from the view cache.
   * @param id the id of the resource.
   * @return the resource, or whatever the view cache returns for an unknown id.
   */
  public static IhsAResource getResource(String id) {
    IhsTopologyInterface.getTopologyInterface().getViewCache();
    IhsAResource aRes =
      IhsTopologyInterface.getTopologyInterface().getViewCache().getResource(id);
    return(aRes);
  }

}
