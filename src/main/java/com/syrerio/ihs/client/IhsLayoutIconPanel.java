/*
 * Shows the layout choices as a row of draggable icons, one per letter T, V or S of a layout style
 * string, with a drop canvas before, between and after them. setupIcons builds the row from
 * layoutStyle_ into both the container and iconVector_, which keep the same order: canvas, icon,
 * canvas, and so on. A drag is first offered to acceptDraggable. dropAction then finds the canvas
 * under the point, tries the move on a copy, and either refuses it or hands it to objectDropped.
 * objectDropped moves the icon, adds a fresh canvas, recomputes layoutStyle_ from the new order
 * and validates the owning panel.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.reuse.gui.IhsIDraggable;
import com.syrerio.ihs.reuse.gui.IhsIDropZone;
import com.syrerio.ihs.reuse.gui.IhsSelectDragCanvas;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.util.Vector;

class IhsLayoutIconPanel extends IhsGenericIconPanel implements IhsIDropZone
{
	private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
	private static final String CLASS_NAME = "IhsLayoutIconPanel";
	private static final String RASconstructor = CLASS_NAME + ":" + "IhsLayoutIconPanel";
	private static final String RASsetupIcons = CLASS_NAME + ":" + "setupIcons";
	private static final String RASremoveIcon = CLASS_NAME + ":" + "removeIcon";
	private static final String RASobjectDropped = CLASS_NAME + ":" + "objectDropped";
	private static final String RASresetIconsToDefault = CLASS_NAME + ":"
		+ "resetIconsToDefault";
	private static final String RASdetermineLayoutStyle = CLASS_NAME + ":"
		+ "determineLayoutStyle";

	/**
	 * Mirrors the container's children in the same order, with canvases at even indexes and icons
	 * at odd ones; removeIcon and objectDropped use one index for both, so the two must stay in
	 * step.
	 */
	private Vector iconVector_ = null;
	private IhsLayoutIcon iconTree_ = null;
	private IhsLayoutIcon iconView_ = null;
	private IhsLayoutIcon iconStack_ = null;
	/**
	 * Holds the letters T, V, S in display order, e.g. "TVS"; it is recomputed from iconVector_
	 * after each accepted drop.
	 */
	private String layoutStyle_ = null;
	private IhsLayoutPanel owner_ = null;
	private boolean isTerminal_ = true;

	public IhsLayoutIconPanel(IhsLayoutPanel owner, String layoutStyle)
	{
		super();

		boolean ras = IhsRAS.traceOn(2, 16);
		long rasTime = ras ? IhsRAS.methodEntry(RASconstructor) : 0L;

		owner_ = owner;
		layoutStyle_ = layoutStyle;

		// layoutStyle_ must be set before this call, since setupIcons reads its letters.
		setupIcons();

		if (ras)
			IhsRAS.methodExit(RASconstructor, rasTime);

		return;
	}

	/**
	 * Accepts only IhsLayoutIcon drags, and only when (x, y) falls inside the bounds of a drop
	 * canvas among this panel's children; icons themselves are not targets.
	 */
	public boolean acceptDraggable(IhsIDraggable iDraggable, boolean execute, int x, int y)
	{
		boolean acceptable = false;

		if (iDraggable instanceof IhsLayoutIcon)
		{

			boolean found = false;
			int dropZone = 0;
			for (dropZone = 0; !found && (dropZone < getComponentCount()); dropZone++)
			{
				if (getComponent(dropZone) instanceof IhsDropOnCanvas)
				{
					IhsDropOnCanvas canvas = (IhsDropOnCanvas) getComponent(dropZone);
					Rectangle bounds = new Rectangle(canvas.getLocation(), canvas.getSize());
					if (bounds.contains(x, y))
					{
						acceptable = true;
						found = true;
					}
				}
			}
		}
		else
		{
			acceptable = false;
		}

		return acceptable;
	}

	/**
	 * Reads iconVector in order and maps each icon's localized drag name for Tree, View or Stack
	 * to T, V or S, skipping canvases; e.g. [canvas, View, canvas, Tree, canvas] gives "VT".
	 */
	private String determineLayoutStyle(Vector iconVector)
	{
		boolean ras = IhsRAS.traceOn(2, 2);
		long rasTime = ras ? IhsRAS.methodEntry(RASdetermineLayoutStyle) : 0L;

		String result = new String("");

		int dropZone = 0;
		for (dropZone = 0; dropZone < iconVector.size(); dropZone++)
		{
			if (iconVector.elementAt(dropZone) instanceof IhsLayoutIcon)
			{
				IhsSelectDragCanvas canvas = (IhsLayoutIcon) iconVector.elementAt(dropZone);
				if (canvas.getDragName().equals(IhsNLSText.getNLSText("Tree")))
				{
					result = result + "T";
				}
				else if (canvas.getDragName().equals(IhsNLSText.getNLSText("View")))
				{
					result = result + "V";
				}
				else if (canvas.getDragName().equals(IhsNLSText.getNLSText("Stack")))
				{
					result = result + "S";
				}

			}
		}

		if (ras)
			IhsRAS.methodExit(RASdetermineLayoutStyle, rasTime, result);

		return result;
	}

	/**
	 * Returns true whenever a canvas lies under (x, y), even if the move is then skipped or
	 * refused; draggable is cast to IhsLayoutIcon, so it must be one.
	 */
	public boolean dropAction(
		IhsIDraggable draggable,
		boolean execute,
		int x,
		int y,
		int a,
		int b)
	{

		boolean foundDropZone = false;

		IhsLayoutIcon source;

		source = (IhsLayoutIcon) draggable;

		boolean found = false;
		int dropZone = 0;
		for (dropZone = 0; !found && (dropZone < getComponentCount()); dropZone++)
		{
			if (getComponent(dropZone) instanceof IhsDropOnCanvas)
			{
				IhsDropOnCanvas canvas = (IhsDropOnCanvas) getComponent(dropZone);

				Rectangle bounds = new Rectangle(canvas.getLocation(), canvas.getSize());
				if (bounds.contains(x, y))
				{
					foundDropZone = true;
					found = true;
					int canvasIndex = iconVector_.indexOf(canvas);
					int dragIndex = iconVector_.indexOf(draggable);

					// A canvas right before or after the dragged icon would leave the order
					// unchanged, so such drops do nothing.
					if ((canvasIndex != (dragIndex - 1))
						&& (canvasIndex != (dragIndex + 1)))
					{

						// The move is tried on a copy so a refused order leaves iconVector_ and
						// the screen alone. Example: [c0, T, c1, V, c2, S, c3] with S dropped on
						// c0 removes S and c2, then inserts S and a new canvas after c0, giving
						// [c0, S, new, T, c1, V, c3], which is style "STV".
						Vector temp = new Vector(iconVector_.size());
						int i;
						for (i = 0; i < iconVector_.size(); i++)
						{
							temp.addElement(iconVector_.elementAt(i));
						}

						int sourceIndex = temp.indexOf(source);
						temp.removeElementAt(sourceIndex);
						// The canvas just before an icon leaves with it, which keeps canvases and
						// icons alternating.
						temp.removeElementAt(sourceIndex - 1);

						int insertIndex = temp.indexOf(canvas);
						temp.insertElementAt(source, insertIndex + 1);
						temp.insertElementAt(
							new IhsDropOnCanvas(source.getPreferredSize().height),
							insertIndex + 2);

						String newstyle = determineLayoutStyle(temp);

						// Of all resulting orders, only STV and VTS are refused with a message.
						if (newstyle.equals("STV"))
						{
							IhsCommonMB.cantDropThere(IhsSettingsPage.notebook_);
						}
						else if (newstyle.equals("VTS"))
						{
							IhsCommonMB.cantDropThere(IhsSettingsPage.notebook_);
						}
						else
						{
							objectDropped(canvas, source);
						}

					}
				}
			}
		}

		return foundDropZone;
	}

	public String getLayoutStyle()
	{
		return layoutStyle_;
	}

	public boolean isTerminalDropZone()
	{
		return isTerminal_;
	}

	/**
	 * Takes source and its preceding canvas out first if present, then looks up canvas's index
	 * again because that removal may have shifted it. The icon goes in at index + 1 and a new
	 * canvas at index + 2 in both iconVector_ and the container, so their positions match.
	 */
	public void objectDropped(IhsDropOnCanvas canvas, IhsLayoutIcon source)
	{
		boolean ras = IhsRAS.traceOn(2, 2);
		long rasTime = ras
			? IhsRAS.methodEntry(RASobjectDropped, IhsRAS.toString(canvas), IhsRAS.toString(source))
			: 0L;

		unSelectAll();

		if (iconVector_.contains(source))
			removeIcon(source);

		int canvasIndex = iconVector_.indexOf(canvas);

		iconVector_.insertElementAt(source, canvasIndex + 1);
		IhsDropOnCanvas newDropCanvas = new IhsDropOnCanvas(source.getPreferredSize().height);
		iconVector_.insertElementAt(newDropCanvas, canvasIndex + 2);

		super.add(source, canvasIndex + 1);
		super.add(newDropCanvas, canvasIndex + 2);

		layoutStyle_ = determineLayoutStyle(iconVector_);

		owner_.validate();

		if (ras)
			IhsRAS.methodExit(RASobjectDropped, rasTime, IhsRAS.toString(iconVector_));

		return;
	}

	/**
	 * Removes source and the canvas just before it; source must be in iconVector_ at index 1 or
	 * above.
	 */
	public void removeIcon(IhsLayoutIcon source)
	{
		boolean ras = IhsRAS.traceOn(2, 2);
		long rasTime = ras ? IhsRAS.methodEntry(RASremoveIcon, IhsRAS.toString(source)) : 0L;

		int sourceIndex = iconVector_.indexOf(source);
		iconVector_.removeElementAt(sourceIndex);
		iconVector_.removeElementAt(sourceIndex - 1);

		// The container still holds source here, so its index sourceIndex - 1 is the preceding
		// canvas.
		super.remove(getComponent(sourceIndex - 1));
		super.remove(source);

		owner_.validate();

		if (ras)
			IhsRAS.methodExit(RASremoveIcon, rasTime, IhsRAS.toString(iconVector_));

		return;
	}

	/**
	 * Takes every tracked child out of the container, after which setupIcons builds new icons,
	 * canvases and a new iconVector_ from the given style.
	 */
	public void resetIconsToDefault(String layout)
	{
		boolean ras = IhsRAS.traceOn(2, 2);
		long rasTime = ras ? IhsRAS.methodEntry(RASresetIconsToDefault, layout) : 0L;

		layoutStyle_ = layout;

		int i;
		for (i = 0; i < iconVector_.size(); i++)
		{
			super.remove((Component) iconVector_.elementAt(i));
		}

		setupIcons();
		owner_.validate();

		if (ras)
			IhsRAS.methodExit(RASresetIconsToDefault, rasTime, IhsRAS.toString(iconVector_));

		return;
	}

	public void setLayoutStyle(String style)
	{
		layoutStyle_ = style;
	}

	public void setTerminalDropZone(boolean makeTerminal)
	{
		isTerminal_ = makeTerminal;
	}

	/**
	 * layoutStyle_ must be non-empty because its first letter is read unconditionally. The second
	 * letter is read when the style has two or more letters and the third only when it has exactly
	 * three, so "TVSX" shows two icons. A letter other than T, S or V adds no icon but still adds
	 * its following canvas.
	 */
	public void setupIcons()
	{
		boolean ras = IhsRAS.traceOn(2, 2);
		long rasTime = ras ? IhsRAS.methodEntry(RASsetupIcons) : 0L;

		IhsDropOnCanvas dropOn;
		int canvasSize = 0;

		int layoutLenght = layoutStyle_.length();

		setLayout(new FlowLayout());

		iconVector_ = new Vector();

		iconTree_ = new IhsLayoutIcon(this, IhsNLSText.getNLSText("Tree"), IhsSettingsPage.imageTree_, new Dimension(IhsSettingsPage.imageTree_.getWidth(this), IhsSettingsPage.imageTree_.getHeight(this)));
		iconView_ = new IhsLayoutIcon(this, IhsNLSText.getNLSText("View"), IhsSettingsPage.imageView_, new Dimension(IhsSettingsPage.imageView_.getWidth(this), IhsSettingsPage.imageView_.getHeight(this)));
		iconStack_ = new IhsLayoutIcon(this, IhsNLSText.getNLSText("Stack"), IhsSettingsPage.imageStack_, new Dimension(IhsSettingsPage.imageStack_.getWidth(this), IhsSettingsPage.imageStack_.getHeight(this)));

		// Every canvas takes the Tree icon's preferred height.
		canvasSize = iconTree_.getPreferredSize().height;

		dropOn = new IhsDropOnCanvas(canvasSize);
		add(dropOn);
		iconVector_.addElement(dropOn);

		if (layoutStyle_.charAt(0) == 'T')
		{
			add(iconTree_);
			iconVector_.addElement(iconTree_);
		}
		else if (layoutStyle_.charAt(0) == 'S')
		{
			add(iconStack_);
			iconVector_.addElement(iconStack_);
		}
		else if (layoutStyle_.charAt(0) == 'V')
		{
			add(iconView_);
			iconVector_.addElement(iconView_);
		}

		dropOn = new IhsDropOnCanvas(canvasSize);
		add(dropOn);
		iconVector_.addElement(dropOn);

		if (layoutLenght >= 2)
		{
			if (layoutStyle_.charAt(1) == 'T')
			{
				add(iconTree_);
				iconVector_.addElement(iconTree_);
			}
			else if (layoutStyle_.charAt(1) == 'S')
			{
				add(iconStack_);
				iconVector_.addElement(iconStack_);
			}
			else if (layoutStyle_.charAt(1) == 'V')
			{
				add(iconView_);
				iconVector_.addElement(iconView_);
			}

			dropOn = new IhsDropOnCanvas(canvasSize);
			add(dropOn);
			iconVector_.addElement(dropOn);
		}

		if (layoutLenght == 3)
		{
			if (layoutStyle_.charAt(2) == 'T')
			{
				add(iconTree_);
				iconVector_.addElement(iconTree_);
			}
			else if (layoutStyle_.charAt(2) == 'S')
			{
				add(iconStack_);
				iconVector_.addElement(iconStack_);
			}
			else if (layoutStyle_.charAt(2) == 'V')
			{
				add(iconView_);
				iconVector_.addElement(iconView_);
			}

			dropOn = new IhsDropOnCanvas(canvasSize);
			add(dropOn);
			iconVector_.addElement(dropOn);
		}

		if (ras)
			IhsRAS.methodExit(RASsetupIcons, rasTime);

		return;
	}
}
