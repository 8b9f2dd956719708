package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsResourceType;

import java.awt.Image;

/**
 * This class provides a streamlined interface to the view cache
 * and resource images.
 *
 */

public class IhsResourceUtil
{

	/*--------------------------------------------------------------------------*/
	private static final String copyright = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

	/*--------------------------------------------------------------------------*/

	/**
	 * Hidden constructor
	 */

	private IhsResourceUtil()
	{
		// Only static methods are offered; instances cannot be created.
		super();
	}
	/*-----------------------------------------------------------------------------*/

	/**
	 * <b>Stateless function</b> Returns gif for error image.
	 *
     * @return Image -- an "error" resource
	 */
	public static Image getErrorImage()
	{
        // Looked up by file name in the view cache on every call.
        return(IhsTopologyInterface.getTopologyInterface().getViewCache().getImage(
			"error.gif"));
	}
    /*-----------------------------------------------------------------------------*/

	/**
	 * <b>Stateless function</b> Returns resource image, or the error
	 * image if the resource type is unknown.
	 *
     * @return Image -- an image for this resource
	 */
	public static Image getImage(String resourceType)
	{
        // The error image is fetched first and kept only when the view cache knows no such
        // resource type.
        Image image = getErrorImage();
        IhsResourceType irt = IhsTopologyInterface.getTopologyInterface().getViewCache().getResourceType(resourceType);
        if (irt != null)
        {
            image = irt.getImage();
        }
        return(image);
    }

	/*-----------------------------------------------------------------------------*/

	// Return a raw resource
	public static IhsAResource getResource(String aResName)
	{
        IhsTopologyInterface.getTopologyInterface().getViewCache();

        // Returns whatever the view cache holds for this name, with no fallback.
        return(IhsTopologyInterface.getTopologyInterface().getViewCache().getResource(aResName));
	}
// End of public class IhsResourceUtil
}
