/*
 * Describes one kind of displayable resource: its name, description, icon and model-icon file
 * names, geometric shape name, help text and flag bits. Instances are built from demonstration
 * properties, from a name alone, or from the object stream, and are written back by demoWrite and
 * writeObject using the same keys or field order. Icons come lazily from the view cache through
 * getDirectedImage into two three-slot arrays, one for the normal image and one for the model
 * image. The geometric shape is also resolved lazily. The name setters drop the cached images or
 * shape, so later requests load them again under the new name.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.IhsIC;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.reuse.gui.IhsAGeometric;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.Image;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Properties;

/**
 * Provides information for a specific class of system resource, such as nodes or 
 * links.
 */
public class IhsResourceType implements IhsISerializable
{
	private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n" +
		"5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";
	private static final String CLASS_NAME = "IhsResourceType";
	
	public static final String NODE = "IhsNodeRT"; // constant for standard resource type
	public static final String LOCATED_NODE = "IhsLocatedNodeRT"; // constant for standard resource type

	public static final String LINK = "IhsLinkRT";

	// CHANGE FOR NEW RESOURCE TYPE
	public static final String COMPANY = "Company 2"; // constant for standard resource type

	public static final String DEFAULT_ICON = "node.gif"; // constant for standard default icon image
	public static final String LOCATED_RES_ICON = "regular_view.gif";
	
	// Perf/Use counter IDs, indexed by icon type
	public static final int[] ICON_UC = { 21, 22, 23, 24, 25 };

	/**
	 * Flag bit values. isNull tests only the NORMAL_OBJECT bit, so a flags value of
	 * REDUCED_NULL_OBJECT (2) counts as a null object.
	 */
	public static final int REDUCED_NULL_OBJECT = 2;
	public static final int NORMAL_OBJECT = 1;

	private static final String RASconstructor1 = CLASS_NAME + ":IhsResourceType()";
	private static final String RASconstructor2 = CLASS_NAME + ":IhsResourceType(instanceName)";
	private static final String RASgdi = CLASS_NAME + ":getDirectedImage";
	private static final String RASgetGeometric = CLASS_NAME + ":getGeometric";
	private static final String RASsetImageName = CLASS_NAME + ":setImageName(imageName)";
	private static final String RASsetModelImageName = CLASS_NAME + ":setModelImageName(imageName)";
	private static final String RASsetHelp = CLASS_NAME + ":setHelp(helpHTML)";
	private static final String RASsetGeometricName = CLASS_NAME + ":setGeometricName(geometricName)";
	private static final String RASreadO = CLASS_NAME + ":readObject";

	private static final String NAME = "_name";
	private static final String DESC = "_desc";
	private static final String IMAGE = "_image";
	private static final String GEO = "_geometric";
	private static final String HELP = "_help";
	private static final String FLAGS = "_flags";

    private static final String RASconDemo = CLASS_NAME + ":IhsResourceType(demo)";
    
	/**
	 * The value 1 sets the NORMAL_OBJECT bit, so a type with default flags is not a null object;
	 * demoWrite leaves out flags equal to this.
	 */
	private static final int DEFAULT_FLAGS = 1;
	/**
	 * Slots of the image caches.
	 */
	private static final int DEFAULT = 0;
	private static final int SMALL = 1;
	private static final int MEDIUM = 2;
	
	/**
	 * Icon caches indexed by DEFAULT, SMALL and MEDIUM: image_ serves imageName_ and modelImage_
	 * serves modelImageName_. getDirectedImage fills them and the matching name setter resets
	 * them.
	 */
	private Image[] image_ = { null, null, null };
	private Image[] modelImage_ = { null, null, null };
	/**
	 * Built on first use by getGeometric from geometricName_; null means not built yet.
	 */
	private IhsAGeometric geometric_ = null;
	private String imageName_ = null;
	private String modelImageName_ = null;
	private String instanceName_ = null;
	private String geometricName_ = null;
	private String helpHTML_ = null;
	private String description_ = null;
	private int flags_ = DEFAULT_FLAGS;

	/**
	 * False when the deserialized resource type carried no image name.
	 */
	private boolean imageSpecified_ = true;
/**
 * Leaves every name null and flags at DEFAULT_FLAGS until the setters or readObject fill them.
 */
public IhsResourceType()
{
	super();

	if (IhsRAS.traceOn(512, 16))
	{
		IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
	}
}
/**
 * Initialize from demonstration properties with the given prefix.
 */
public IhsResourceType(IhsDemoProperties dp, String prefix)
{
	// For prefix rt1 the name comes from key rt1_name. Absent keys fall back to the instance name
	// for the description, DEFAULT_ICON for the image, IhsRectangle for the shape, an empty help
	// text and flags 1.
	this(dp.getProperty(prefix + NAME));
	// Must follow this(...) so that getInstanceName already returns the name used as the
	// description fallback.
	setDescription(dp.getProperty(prefix + DESC, getInstanceName()));
	setImageName(dp.getProperty(prefix + IMAGE, DEFAULT_ICON));
	// geometric_ is still null here, so setGeometricName only records the name and the shape is
	// built on the first getGeometric.
	setGeometricName(dp.getProperty(prefix + GEO, "IhsRectangle"));
	setHelp(dp.getProperty(prefix + HELP, ""));
	flags_ = dp.getNumeric(prefix + FLAGS, DEFAULT_FLAGS);

    if (IhsRAS.traceOn(512, 16))
        IhsRAS.methodEntryExit(RASconDemo, toString());
}
public IhsResourceType(String instanceName)
{
	super();
	instanceName_ = instanceName;

	if (IhsRAS.traceOn(512, 16))
	{
		IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(this), IhsRAS.toString(instanceName));
	}
}
/**
 * Document the demonstration style
 * {@link com.syrerio.ihs.client.util.IhsDemoProperties}
 * properties of a resource type definition.
 *
 * @param w output stream writer
 * @param prefix resource type definition prefix
 * @param title documentation title
 * 
 * @exception IOException demo file creation failed
 */
public static void demoDocument(OutputStreamWriter w, String prefix, String title)
	throws IOException
{
	String p = "#    " + prefix;			// property prefix
	String comment = "#            ";		// comment prefix
	String tag = "  ";						// comment frame

	if (title != null)
	{
		w.write("#  " + title + "\n");
		w.write("#  \n");
	}

	w.write(p + NAME + tag +
		"     Name; this is specified in node/link \"resource type\" field\n");
	w.write(p + DESC + tag +
		"     Description (optional,resource type name)\n");
	w.write(p + IMAGE + tag +
		"    Image file name (optional," + DEFAULT_ICON + ")\n");
	w.write(p + GEO + tag +
		"Geometric shape name (optional,IhsRectangle)\n");
	w.write(p + HELP + tag +
		"     Help URL (optional,none)\n");
	w.write(p + FLAGS + tag +
		"    Flags (optional, " + IhsRAS.toString(DEFAULT_FLAGS) + ")\n");

	if (title != null)
		w.write("#  \n");
}
/**
 * Determine whether a resource with the given prefix exists
 */
public static final boolean demoExists(Properties p, String prefix)
{
	boolean b = (p.getProperty(prefix + NAME) != null);
	return b;
}
/**
 * Write the demonstration mode
 * {@link com.syrerio.ihs.client.util.IhsDemoProperties}
 * properties of this resource type.  The name is always written; the other
 * values only when set or not default.  No comments are written.
 *
 * @param w output stream writer
 * @param prefix resource type definition prefix
 *
 * @exception IOException demo file creation failed
 */
public void demoWrite(OutputStreamWriter w, String prefix)
	throws IOException
{
	// Keys match those read by the demo-properties constructor. Null or empty values are skipped
	// and take that constructor's fallbacks when read back.
	w.write(prefix + NAME + "=" + getInstanceName() + "\n");

	if ((getDescription() != null) && (getDescription().length() > 0))
		w.write(prefix + DESC + "=" + getDescription() + "\n");

	if ((getImageName() != null) && (getImageName().length() > 0))
		w.write(prefix + IMAGE + "=" + getImageName() + "\n");

	if ((getGeometricName() != null) && (getGeometricName().length() > 0))
		w.write(prefix + GEO + "=" + getGeometricName() + "\n");

	if ((getHelp() != null) && (getHelp().length() != 0))
		w.write(prefix + HELP + "=" + getHelp() + "\n");

	// Written only when the value differs from 1; for example, flags 2 writes prefix_flags=2.
	if (getFlags() != DEFAULT_FLAGS)
		w.write(prefix + FLAGS + "=" + getFlags() + "\n");
}
public final String getDescription()
{
	return description_;
}
/**
 * Return the image of the given icon type, loading it into the cache when needed.
 */
private final Image getDirectedImage(int channel, String imageName,Image[] imageArray, boolean newImageColor)
{
	boolean mtrace = IhsRAS.traceOn(512, 256);
	long mtoken = mtrace ? IhsRAS.methodEntry(RASgdi, IhsRAS.toString(channel), IhsRAS.toString(imageName), IhsRAS.toString(imageArray), IhsRAS.toString(newImageColor)) : 0;

	// Counter 26 counts every image request and ICON_UC[channel] counts requests per channel. A
	// channel outside 0 to 4 makes this array lookup throw.
	IhsIC.incUC(26);

	IhsIC.incUC(ICON_UC[channel]);

	Image retVal = null;

	switch (channel)
	{
		// Channel 0 never loads anything. It returns the first filled slot in the order DEFAULT,
		// SMALL, MEDIUM, or null when all three are empty.
		case DEFAULT :
			// only already cached images are used
			if (imageArray[DEFAULT] != null)
			{
				retVal = imageArray[DEFAULT];
				break;
			}

			if (imageArray[SMALL] != null)
			{		
				retVal = imageArray[SMALL];
				break;
			}

			if (imageArray[MEDIUM] != null)
			{
				retVal = imageArray[MEDIUM];
			}
			break;

		// On a miss, icon type 1 is loaded into the SMALL slot. A null result is stored as null,
		// so the load is tried again on the next request.
		case SMALL :
			if (imageArray[SMALL] != null)
			{
				retVal = imageArray[SMALL];
				break;
			}

			// create it
			retVal = imageArray[SMALL] = IhsViewCache.getViewCache().getIcon(imageName, 1, newImageColor);
			break;

		// On a miss, icon type 2 is tried first and type 3 when that returns null; the result goes
		// into the MEDIUM slot.
		case MEDIUM :
			if (imageArray[MEDIUM] != null)
			{
				retVal = imageArray[MEDIUM];
				break;
			}

			// create it
			retVal = IhsViewCache.getViewCache().getIcon(imageName, 2, newImageColor);
			
			if (retVal == null)
				retVal = IhsViewCache.getViewCache().getIcon(imageName, 3, newImageColor);
			
			imageArray[MEDIUM] = retVal;
			break;

		// Channels 3 and 4 share the DEFAULT slot and load icon type 3; getImage() and
		// getModelImage() with no arguments use channel 3 and come here.
		default :
			if (imageArray[DEFAULT] != null)
			{
				retVal = imageArray[DEFAULT];
				break;
			}

			// create it
			retVal = imageArray[DEFAULT] = IhsViewCache.getViewCache().getIcon(imageName, 3, newImageColor);
			break;
	}

	// If the cache returned its shared default icon (compared by reference), icon type 0 is loaded
	// into the DEFAULT slot and returned, whatever channel was asked. The requested channel's slot
	// keeps the default icon, so a cached default icon repeats this reload on each request.
	if (retVal == IhsViewCache.getDefaultIcon())
		retVal = imageArray[DEFAULT] = IhsViewCache.getViewCache().getIcon(imageName, 0, newImageColor);

	if (mtrace)
		IhsRAS.methodExit(RASgdi, mtoken, IhsRAS.toString(retVal), IhsRAS.toString(imageArray));

	return retVal;
}
public final int getFlags()
{
	return flags_;
}
public final IhsAGeometric getGeometric()
{
	boolean mtrace = IhsRAS.traceOn(512, 256);
	long mtoken = mtrace ? IhsRAS.methodEntry(RASgetGeometric) : 0;

	// The shape is looked up once by name and kept until setGeometricName resets it. A null result
	// is looked up again on the next call.
	if (geometric_ == null)
	{
		geometric_ = IhsViewCache.getViewCache().getGeometric(geometricName_);
	}
	if (mtrace)
		IhsRAS.methodExit(RASgetGeometric, mtoken, IhsRAS.toString(geometric_));

	return geometric_;
}
public final String getGeometricName()
{
	return geometricName_;
}
public final String getHelp()
{
	return helpHTML_;
}
public final Image getImage()
{
	return getImage(3, false);
}
/**
 * @param channel see <code>IhsViewCache</code>
 */
public final Image getImage(int channel, boolean newImageColor)
{
	return getDirectedImage(channel, imageName_, image_, newImageColor);
}
public final Image getImage(Dimension preferred, boolean newImageColor)
{
	// IhsViewCache.getIconType maps the preferred size to a channel, which then takes the usual
	// cache path.
	return getImage(IhsViewCache.getIconType(preferred), newImageColor);
}
public final String getImageName()
{
	return imageName_;
}
public final String getInstanceName()
{
	return instanceName_;
}
public final Image getModelImage()
{
	return getModelImage(3, false);
}
/**
 * @param channel see <code>IhsViewCache</code>
 */
public final Image getModelImage(int channel, boolean newImageColor)
{
	return getDirectedImage(channel, modelImageName_, modelImage_, newImageColor);
}
public final Image getModelImage(Dimension preferred, boolean newImageColor)
{
	return getModelImage(IhsViewCache.getIconType(preferred), newImageColor);
}
public final String getModelImageName()
{
	return modelImageName_;
}
/**
 * @return false if the deserialized resource type carried no image name
 */
public final boolean isImageSpecified()
{
	return imageSpecified_;
}
/**
 * Determine whether resource type represents null object.
 */
public final boolean isNull()
{
   // Example: flags 1 or 3 have bit 1 set, so this returns false; flags 0 or 2 return true.
   return((flags_ & NORMAL_OBJECT) == 0);
}
/**
 * Generate an example demo style configuration with comments
 */
public static void main(String[] argv)
{
	// An argument, when given, replaces the rtX prefix in the generated key names.
	String prefix = (argv.length > 0) ? argv[0] : "rtX";
	OutputStreamWriter w = new OutputStreamWriter(System.out);

	try
	{
		demoDocument(w, prefix, "Resource Type Definition Values:");
		w.flush();
	}
	catch (Exception ex) {}
	;
}
public void readObject(IhsObjInputStream objectInputStream) throws IhsCouldNotDeserializeEx, IOException
{
	boolean mtrace = IhsRAS.traceOn(512, 1);
	long mtoken = mtrace ? IhsRAS.methodEntry(RASreadO, toString()) : 0;

	// Fields are read in the order writeObject writes them (instance name, image, geometric, help,
	// description, flags); a change on one side needs the same change on the other.
	instanceName_ = objectInputStream.readString();

	// Assigned directly rather than through setImageName, so images cached before the read are
	// kept.
	imageName_ = objectInputStream.readString();
	
	// A null or empty name becomes DEFAULT_ICON and isImageSpecified then returns false.
	if ((imageName_ == null) || (imageName_.length() == 0))
	{
		imageName_ = DEFAULT_ICON;
		setImageSpecified(false);
	}
	geometricName_ = objectInputStream.readString();
	helpHTML_ = objectInputStream.readString();
	description_ = objectInputStream.readString();
	flags_ = objectInputStream.readInt();
	
	if (mtrace)
		IhsRAS.methodExit(RASreadO, mtoken, toString());
}
public final void setDescription(String newDescription)
{
	description_ = newDescription;
}
/**
 * Copy all fields except the instance name from the given resource type.
 */
public void setFields(IhsResourceType rt)
{
	// Each setter runs its own cache reset, so an image or shape already built is reloaded under
	// the copied name. The instance name and model image name stay unchanged.
	setImageName(rt.getImageName());
	setGeometricName(rt.getGeometricName());
	setHelp(rt.getHelp());
	setDescription(rt.getDescription());
	setFlags(rt.getFlags());
}
public void setFlags(int newFlags)
{	
	flags_ = newFlags;
}
public void setGeometricName(String newGeometricName)
{
	geometricName_ = newGeometricName;
	// A shape is rebuilt at once only if one was built before; otherwise it stays null until the
	// next getGeometric.
	if (geometric_ != null)
	{
		geometric_ = null;
		getGeometric();	// rebuild
	}

	if (IhsRAS.traceOn(512, 2))
	{
		IhsRAS.methodEntryExit(RASsetGeometricName, IhsRAS.toString(geometricName_), IhsRAS.toString(geometric_));
	}
}
public void setHelp(String newHelp)
{
	helpHTML_ = newHelp;

	if (IhsRAS.traceOn(512, 2))
	{
		IhsRAS.methodEntryExit(RASsetHelp, IhsRAS.toString(helpHTML_));
	}
}
public void setImageName(String newImageName)
{
	imageName_ = newImageName;

	// A filled DEFAULT slot is cleared and reloaded at once with icon type 3 under the new name.
	// SMALL and MEDIUM are only cleared and load again on their next request.
	if (image_[DEFAULT] != null)
	{
		image_[DEFAULT] = null;
		getImage();	// rebuild
	}

	if (image_[SMALL] != null)
		image_[SMALL] = null;

	if (image_[MEDIUM] != null)
		image_[MEDIUM] = null;

	if (IhsRAS.traceOn(512, 2))
	{
		IhsRAS.methodEntryExit(RASsetImageName, IhsRAS.toString(imageName_), IhsRAS.toString(image_));
	}
}
private final void setImageSpecified(boolean newImageSpecified)
{
	imageSpecified_ = newImageSpecified;
}
public void setModelImageName(String newModelImageName)
{
	modelImageName_ = newModelImageName;

	// Same reset scheme as setImageName, applied to modelImage_ under modelImageName_.
	if (modelImage_[DEFAULT] != null)
	{
		modelImage_[DEFAULT] = null;
		getModelImage();	// rebuild
	}

	if (modelImage_[SMALL] != null)
		modelImage_[SMALL] = null;

	if (modelImage_[MEDIUM] != null)
		modelImage_[MEDIUM] = null;

	if (IhsRAS.traceOn(512, 2))
	{
		IhsRAS.methodEntryExit(RASsetModelImageName, IhsRAS.toString(modelImageName_), IhsRAS.toString(modelImage_));
	}
}
public String toString()
{
	
	// Flags appear in hex; for example, flags 3 prints as flags=0x3.
	return "IhsResourceType[" + "'" + IhsRAS.toString(getInstanceName()) + 
		"',desc='" + IhsRAS.toString(getDescription()) +
		"',img=" + IhsRAS.toString(getImageName()) + 
		",flags=0x" + Integer.toHexString(getFlags()) + 
		",geo=" + IhsRAS.toString(getGeometricName()) +
		",help=" + IhsRAS.toString(getHelp()) +
		"]";
}
public void writeObject(IhsObjOutputStream objectOutputStream) throws IhsCouldNotSerializeEx, IOException
{
	// Writes in the order readObject reads. The model image name and imageSpecified_ are not part
	// of the stream.
	objectOutputStream.writeString(instanceName_);
	objectOutputStream.writeString(imageName_);
	objectOutputStream.writeString(geometricName_);
	objectOutputStream.writeString(helpHTML_);
	objectOutputStream.writeString(description_);
	objectOutputStream.writeInt(getFlags());
}
}
