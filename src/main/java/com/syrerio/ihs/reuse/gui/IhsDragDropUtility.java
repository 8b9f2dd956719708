package com.syrerio.ihs.reuse.gui;

import java.awt.Point;

//@class com.syrerio.ihs.reuse.gui.IhsDragDropUtility

public final  class IhsDragDropUtility 
{
	private static final
		String COPYRIGHT =
			"Licensed Materials-Property Example Corp\n" +
			"5697-GEM\n" +
			"(c)Example Corp 1997,2001\n" +
			"All rights reserved";

	private static IhsDragDropUtility utility_ = null;

	private IhsIDropZone dropTarget_;
	private Point        initDragLocation_;

private IhsDragDropUtility() 
{
	super();
}
/**
 * Allocate the singleton instance of this class.
 */
private static synchronized void allocateSingleton()
{
	// Rechecked under the class lock so that concurrent first calls create only one instance.
	if (utility_ == null)
	   utility_ = new IhsDragDropUtility();
}
/**
 * Retrieves the current drop target.
 * @return IhsIDropZone
 */
public synchronized IhsIDropZone getDropTarget() 
{
	return dropTarget_;
}
/**
 * Retrieves the initial point of drag for the current operation.
 * @return Point
 */
public synchronized Point getInitialDragLocation() 
{
	return initDragLocation_;
}
/**
 * Retrieve the singleton instance of this class.
 * @return IhsDragDropUtility
 */
public static final IhsDragDropUtility getUtility() 
{
	// Unlocked check; the actual allocation goes through the synchronized allocateSingleton.
	if (utility_ == null) 
	   allocateSingleton();

	return utility_;
}
/**
 * Notifies this utility that a drag is in progress.
 * @param dropTarget IhsIDropZone
 * @param x int
 * @param y int
 */
public synchronized void setDropTarget(IhsIDropZone dropTarget, int x, int y) 
{
	// Target and starting point are set together under the instance lock, so synchronized readers
	// always see a matching pair.
	dropTarget_ = dropTarget;

	// Remember the initial point of drag.
	initDragLocation_ = new Point(x, y);
}
}
