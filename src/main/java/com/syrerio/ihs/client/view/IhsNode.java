package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.io.OutputStreamWriter;

public class IhsNode extends IhsAResource {

	private static final String COPYRIGHT = 
		"Licensed Materials-Property Acme Corp\n"  
		+ "5697-GEM\n"
		+ "(c)Acme Corp 1997,2001\n"
		+ "All rights reserved";

	/** Class Name */
	private static final String CLASS_NAME = "IhsNode";
	private static final String RASconstructor0 = CLASS_NAME + ":IhsNode()";
	private static final String RASconstructor1 = CLASS_NAME + ":IhsNode(node)";
	private static final String RASconstructor2 = CLASS_NAME + ":IhsNode(name, rid, displayId, rtInstanceName, position)";
	private static final String RASconstructor3 = CLASS_NAME + ":IhsNode(name, rid, displayId, rtInstanceName, position, parentId)";
	private static final String RASconstructor4 = CLASS_NAME + ":IhsNode(name, rid, rtInstanceName, rtClassName, position)";
	private static final String RASconstructor5 = CLASS_NAME + ":IhsNode(name, rid, displayId, rtInstanceName, rtClassName, position, parentId)";
	private static final String RASconstructor6 = CLASS_NAME + ":IhsNode(name, rid, displayId, rt, position)";
	private static final String RASsetPosition = CLASS_NAME + ":setPosition(position)";
	private static final String RASgetActionList = CLASS_NAME + ":getActionList(bufferedList)";
	private static final String RASexecuteDefaultAction = CLASS_NAME + ":executeDefaultAction(viewId)";

	/** position tag */
	private static final String X = "_x";
	private static final String Y = "_y";
	private static final String COMP = "_c";
	private static final String RASconDemo = CLASS_NAME + ":IhsNode(demo)";

	private IhsPosition position_ = null;
	private IhsComponentLevel componentLevel_ = null;

	public IhsNode() {
		if (IhsRAS.traceOn(512, 16)) {
			IhsRAS.methodEntryExit(RASconstructor0, IhsRAS.toString(this));
		}
	}

	public IhsNode(IhsDemoProperties demoProperties, String name) {
		super(demoProperties, name, "IhsNodeRT");
		// Keys are the node name plus a tag, so a node named "n1" reads "n1_x", "n1_y" and "n1_c".
		// A missing x or y defaults to 100. z is always 0, which is why demoWrite writes no z.
		setPosition(
			new IhsPosition(
				demoProperties.getNumeric(name + X, 100),
				demoProperties.getNumeric(name + Y, 100),
				0));
		setComponentLevel(new IhsComponentLevel(demoProperties.getNumeric(name + COMP, 0)));
		if (IhsRAS.traceOn(512, 16)) {
			IhsRAS.methodEntryExit(RASconDemo, toString());
		}
	}

	/**
	 * Copy constructor, make a copy of this object.
	 * @param node Node to copy.
	 */
	public IhsNode(IhsNode node) {
		super(node);
		setPosition(node.getPosition());
		setComponentLevel(node.getComponentLevel());
		if (IhsRAS.traceOn(512, 16)) {
			IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
		}
	}

	/**
	 * IhsResourceType and IhsResourceType instance constructor.
	 * @param name
	 * @param rid Resource id of the node.
	 * @param displayId Text to display on the node when displayed.
	 * @param rt IhsResourceType of this Node.
	 * @param position
	 */
	public IhsNode(
		String name,
		String rid,
		String displayId,
		IhsResourceType rt,
		IhsPosition position) {
		// Passes no parent id. The position is stored directly rather than through setPosition, so
		// no setPosition trace is written.
		super(name, rid, displayId, rt, null);
		position_ = position;
		if (IhsRAS.traceOn(512, 16)) {
			IhsRAS.methodEntryExit(RASconstructor6, IhsRAS.toString(this), IhsRAS.toString(position));
		}
	}
	/**
	 * IhsResourceType instance and name constructor.
	 * @param name
	 * @param rid Resource id of the node.
	 * @param displayId Text to display on the node when displayed.
	 * @param rtInstanceName
	 * @param position
	 */
	public IhsNode(
		String name,
		String rid,
		String displayId,
		String rtInstanceName,
		IhsPosition position) {
		super(name, rid, displayId, rtInstanceName, null);
		position_ = position;
		if (IhsRAS.traceOn(512, 16)) {
			IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(this), IhsRAS.toString(position));
		}
	}
	/**
	 * IhsResourceType instance and name constructor.
	 * @param name
	 * @param rid Resource id of the node.
	 * @param displayId Text to display on the node when displayed.
	 * @param rtInstanceName
	 * @param position
	 * @param parentId Parent node id, if known.
	 */
	public IhsNode(
		String name,
		String rid,
		String displayId,
		String rtInstanceName,
		IhsPosition position,
		String parentId) {
		super(name, rid, displayId, rtInstanceName, parentId);
		position_ = position;
		if (IhsRAS.traceOn(512, 16)) {
			IhsRAS.methodEntryExit(RASconstructor3, IhsRAS.toString(this), IhsRAS.toString(position));
		}
	}
	/**
	 * IhsResourceType instance and name constructor.
	 * @param name
	 * @param rid Resource id of the node.
	 * @param displayId Text to display on the node when displayed.
	 * @param rtInstanceName
	 * @param rtClassName
	 * @param position
	 */
	public IhsNode(
		String name,
		String rid,
		String displayId,
		String rtInstanceName,
		String rtClassName,
		IhsPosition position) {
		super(name, rid, displayId, rtInstanceName, rtClassName, null);
		position_ = position;
		if (IhsRAS.traceOn(512, 16)) {
			IhsRAS.methodEntryExit(RASconstructor4, IhsRAS.toString(this), IhsRAS.toString(position));
		}
	}
	/**
	 * IhsResourceType instance and name constructor.
	 * @param name
	 * @param rid Resource id of the node.
	 * @param displayId Text to display on the node when displayed.
	 * @param rtInstanceName
	 * @param rtClassName
	 * @param position
	 * @param parentId Parent node id, if known.
	 */
	public IhsNode(
		String name,
		String rid,
		String displayId,
		String rtInstanceName,
		String rtClassName,
		IhsPosition position,
		String parentId) {
		// Unlike the setters, the constructors store the given position by reference without any
		// check, so null is accepted here.
		super(name, rid, displayId, rtInstanceName, rtClassName, parentId);
		position_ = position;
		if (IhsRAS.traceOn(512, 16)) {
			IhsRAS.methodEntryExit(RASconstructor5, IhsRAS.toString(this), IhsRAS.toString(position));
		}
	}
	/**
	 * WARNING: MUST be updated to match the contents of this object and the
	 *  IhsDemoFiles.
	 * @param writer
	 * @param prefix
	 * @param header
	 * @throws java.io.IOException
	 */
	public static void demoDocument(OutputStreamWriter writer, String prefix, String header)
		throws IOException {
		final String header0 = "#    " + prefix;
		final String header1 = "#              ";
		final String divider = "  ";
		// The header text is handed only to the superclass. This method adds the "_x", "_y" and
		// "_c" lines after the superclass block, and the level list must match the values demo
		// files use for "_c".
		IhsAResource.demoDocument(writer, prefix, header);
		writer.write(header0 + X + divider + "  X coordinate\n");
		writer.write(header0 + Y + divider + "  Y coordinate\n");
		writer.write(
			header0
				+ COMP
				+ divider
				+ "  Component level, used primarily for model views\n"
				+ header1
				+ 0
				+ "=instance (default)\n"
				+ header1
				+ 1
				+ "=mapping\n"
				+ header1
				+ 2
				+ "=bus system component\n"
				+ header1
				+ 3
				+ "=subsystem\n"
				+ header1
				+ 4
				+ "=business system\n"
				+ header1
				+ 5
				+ "=reserved\n"
				+ header1
				+ 6
				+ "=component\n"
				+ header1
				+ 7
				+ "=gdf\n"
				+ header1
				+ 8
				+ "=maintenance (not used)\n"
				+ header1
				+ 9
				+ "=company\n");
	}
	/**
	 * WARNING: MUST be updated to match the contents of this object and the
	 *  IhsDemoFiles.
	 * @param writer
	 * @param prefix
	 * @throws java.io.IOException
	 */
	public void demoWrite(OutputStreamWriter writer, String prefix) throws IOException {
		super.demoWrite(writer, prefix, "IhsNodeRT");
		IhsPosition pos = getPosition();
		// x and y must stay in step with the "_x" and "_y" keys the demo constructor reads back.
		writer.write(prefix + X + "=" + pos.x + "\n");
		writer.write(prefix + Y + "=" + pos.y + "\n");
		// Level 0 is left out because the demo constructor reads a missing "_c" key as 0, so the
		// value survives a round trip either way.
		if (getComponentLevel().getValue() != 0) {
			writer.write(prefix + COMP + "=" + getComponentLevel() + "\n");
		}
	}
	/**
	 * Execute the default action for the named resource.
	 */
	public Object executeDefaultAction(String viewId) {
		long timer = 0;
		Object responseObj = null;
		if (IhsRAS.traceOn(512, 2)) {
			timer = IhsRAS.methodEntry(RASexecuteDefaultAction, IhsRAS.toString(viewId));
		}
		// A missing level, 0 and -1 all take the superclass default action, as do model-level
		// aggregates. A model-level node that is not an aggregate throws an Error. Any other level
		// returns null.
		if (componentLevel_ == null
			|| componentLevel_.getValue() == 0
			|| componentLevel_.getValue() == -1
			|| componentLevel_.isModelLevel() == true && isAggregate() == true) {
			responseObj = super.executeDefaultAction(viewId);
		} else if (componentLevel_.isModelLevel() == true) {
			throw new Error("GEM Residue: IhsNode default action for a model object");
		}
		return responseObj;
	} // executeDefaultAction
	/**
	 * Return a list of actions which can be executed on this object.
	 * @param bal
	 * @return Object
	 *        List of actions that can be performed. 
	 */
	public IhsActionListResponse getActionList(IhsBufferedActionList bal) {
		final boolean trace = IhsRAS.traceOn(512, 2);
		long timer = trace ? IhsRAS.methodEntry(RASgetActionList) : 0;
		IhsActionListResponse result = null;
		// Model-level nodes take their actions from the component level, except the dummy node
		// ".", which gets a null result.
		if (componentLevel_ != null && componentLevel_.isModelLevel() == true)
			{ // modelLevel components
			if (isDummyNode() == false) {
				result = componentLevel_.getActionList();
			}
		} else {
			result = super.getActionList(bal);
		}
		if (trace) {
			IhsRAS.methodExit(RASgetActionList, timer);
		}
		return result;
	} // getActionList
	/*
	 * Gets the componentLevel_.
	 * @return Returns a IhsComponentLevel
	 */
	public final IhsComponentLevel getComponentLevel() {
		return componentLevel_;
	}
	/**
	 * Returns the resource instance name to be used by default.
	 * @return String
	 */
	public String getDefaultResourceInstanceName() {
		return "IhsNodeRT";
	}
	/*
	 * Gets the position_.
	 * @return Returns a IhsPosition
	 */
	public final IhsPosition getPosition() {
		return position_;
	}
	/**
	 * Determines if this node is a dummy node.
	 */
	public final boolean isDummyNode() {
		// A node named exactly "." is the dummy node.
		return getName().equals(".");
	}
	/**
	 * Prints the demo-file key documentation to standard output. The first argument, if any, is
	 * used as the key prefix, otherwise "anX". Write errors are ignored.
	 */
	public static final void main(String args[]) {
		String anX;
		if (args.length > 0) {
			anX = args[0];
		} else {
			anX = "anX";
		}
		OutputStreamWriter writer = new OutputStreamWriter(System.out);
		try {
			demoDocument(writer, anX, "Node Definition Values:");
			writer.flush();
		} catch (Exception e) {}
	}
	public void readObject(IhsObjInputStream ois)
		throws IhsCouldNotDeserializeEx, IOException {
		super.readObject(ois);
		// Reads the position as x, y, z and then the component level, the same order writeObject
		// writes them. Changing either method alone shifts every later field.
		position_ = new IhsPosition(ois.readInt(), ois.readInt(), ois.readInt());
		componentLevel_ = new IhsComponentLevel(ois.readInt());
	}
	/**
	 * Sets the componentLevel_.
	 * @param componentLevel The componentLevel to set
	 */
	public void setComponentLevel(IhsComponentLevel componentLevel) {
		componentLevel_ = componentLevel;
	}
	/**
	 * Set new position.
	 * @param position New position.
	 */
	public void setPosition(IhsPosition position) {
		position_ = position;
		if (IhsRAS.traceOn(512, 2)) {
			IhsRAS.methodEntryExit(RASsetPosition, IhsRAS.toString(position));
		}
	} // setPosition
	/**
	 * Update this object with the contents of another of the same type.
	 * @param obj
	 * @return boolean = false if no update was done.
	 */
	public boolean update(IhsIDisplayable obj) {
		boolean status = true;
		// Callers must pass an IhsNode. The cast on the next line depends on it.
		IhsAssert.isTrue(obj instanceof IhsNode);
		IhsNode node = (IhsNode) obj;
		status = super.update(node);
		// Only the reference is taken, so this node and the source share one position object. A
		// later change to it shows in both.
		position_ = node.getPosition();
		componentLevel_ = node.getComponentLevel();
		return status;
	}
	public void writeObject(IhsObjOutputStream oos)
		throws IhsCouldNotSerializeEx, IOException {
		super.writeObject(oos);
		// Needs a non-null position and component level. A node built by a constructor that sets
		// neither cannot be written.
		oos.writeInt(position_.x);
		oos.writeInt(position_.y);
		oos.writeInt(position_.z);
		oos.writeInt(componentLevel_.getValue());
	}
}
