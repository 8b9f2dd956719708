/*
 * Wraps up to nine components in HelperPanels arranged as a border layout and scrolls them with
 * its own horizontal and vertical AWT scrollbars. The north row (with NorthWest and NorthEast
 * corners), the center row (West, Center, East) and the south row (with SouthWest and SouthEast
 * corners) sit in mainPanel, and the two scrollbar wrappers sit beside it in the outer layout. A
 * scrollbar value is negated and passed to setStartX or setStartY. Horizontal offsets go to
 * center, north and south, and vertical offsets go to center, west and east, so the edge sections
 * follow the center along one axis only. Once addNotify has run and scrollbars are enabled,
 * validate sizes the corner fillers and then decides from summed preferred sizes which bars to
 * show.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Listens to both of its scrollbars and to its own resize events, so both paths end in the offset
 * logic or in validate.
 */
public class ScrollPanel extends Panel implements AdjustmentListener, ComponentListener
{
	// the mainPanel contains a center panel, north panel, south panel
	private Panel mainPanel;
	private Panel centerPanel;

	// contained panels
	private Panel northPanel;


	private Panel southPanel;
	private Panel eastPanel;
	private Panel westPanel;
	/**
	 * These wrappers, not the scrollbars themselves, are shown and hidden, and their visibility is
	 * the state that checkScrollbars and the setters read.
	 */
	private Panel vScroll;
	private Panel hScroll;

	// sub-panels for each contrainer, which allow dynamic resizing
	private HelperPanel center;
	private HelperPanel north;
	private HelperPanel south;
	private HelperPanel east;
	private HelperPanel west;
	private HelperPanel northEast;
	private HelperPanel northWest;
	private HelperPanel southEast;
	private HelperPanel southWest;
	/**
	 * Square cell to the right of the horizontal bar, shown only while the vertical bar is visible
	 * so the two bars meet at a corner.
	 */
	private HelperPanel sbFill;

	// scrollbars
	private Scrollbar sbHoriz;
	private Scrollbar sbVert;
	/**
	 * Set in addNotify; until then validate returns at once, so no sizing runs before the
	 * component has a peer.
	 */
	private boolean initialized = false;
	/**
	 * False by default, so both bars stay hidden until setScrollbarsEnabled(true).
	 */
	private boolean enabled = false;

	// set scrollbar values
	private int vUnitInc = -1;
	private int hUnitInc = -1;

	/**
	 * A negative value means no override: the bar setup code derives block increment, maximum and
	 * visible amount from current sizes, and the getters fall back to the scrollbar's own value.
	 */
	private int vBlockInc = -1;
	private int hBlockInc = -1;

	private int vMaximum = -1;
	private int hMaximum = -1;

	private int vVisible = -1;
	private int hVisible = -1;

	/**
	 * The orientation methods treat every value other than VERTICAL as horizontal.
	 */
	public static final int VERTICAL = 1;
	public static final int HORIZONTAL = 0;

	/**
	 * Directions for doScroll and doBlockScroll; any other value does nothing.
	 */
	public static final int UP = 0;
	public static final int DOWN = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;

	public static final String CENTER = "Center";
	public static final String NORTH = "North";
	public static final String SOUTH = "South";
	public static final String EAST = "East";
	public static final String WEST = "West";


	public ScrollPanel()
	{
		setLayout(new BorderLayout());
		mainPanel = new Panel(new BorderLayout());
		// super.add bypasses the overridden add below, which would otherwise wrap mainPanel as a
		// content section.
		super.add(CENTER, mainPanel);
		setScrollbars();
		addComponentListener(this);
	}


	public ScrollPanel(Component c)
	{
		this();
		// Goes through the overridden add, so c becomes the HelperPanel-wrapped center section.
		add(CENTER, c);
	}

	public void addNotify()
	{
		super.addNotify();
		initialized = true;
	}


	/**
	 * Each known position wraps the component in a new HelperPanel and places it in northPanel,
	 * centerPanel or southPanel, creating that row on first use. Unknown positions add nothing,
	 * and the component is returned as given.
	 */
	public Component add(String position, Component component)
	{
		if (position.equals(NORTH))
		{
			northPanel = checkPanel(northPanel);
			north = new HelperPanel(component);
			northPanel.add(CENTER, north);
			mainPanel.add("North", northPanel);

		}
		else if (position.equals(SOUTH))
		{
			southPanel = checkPanel(southPanel);
			south = new HelperPanel(component);
			southPanel.add(CENTER, south);
			mainPanel.add("South", southPanel);

		}
		else if (position.equals(EAST))
		{
			centerPanel = checkPanel(centerPanel);
			east = new HelperPanel(component);
			centerPanel.add(EAST, east);
			mainPanel.add(CENTER, centerPanel);
		}
		else if (position.equals(WEST))
		{
			centerPanel = checkPanel(centerPanel);
			west = new HelperPanel(component);
			centerPanel.add(WEST, west);
			mainPanel.add(CENTER, centerPanel);
		}
		else if (position.equals(CENTER))
		{
			centerPanel = checkPanel(centerPanel);
			center = new HelperPanel(component);
			centerPanel.add(CENTER, center);
			mainPanel.add(CENTER, centerPanel);
		}
		else if (position.equals("NorthWest"))
		{
			northPanel = checkPanel(northPanel);
			northWest = new HelperPanel(component);
			northPanel.add("West", northWest);
			mainPanel.add("North", northPanel);
		}
		else if (position.equals("NorthEast"))
		{
			northPanel = checkPanel(northPanel);
			northEast = new HelperPanel(component);
			northPanel.add("East", northEast);
			mainPanel.add("North", northPanel);
		}
		else if (position.equals("SouthWest"))
		{
			southPanel = checkPanel(southPanel);
			southWest = new HelperPanel(component);
			southPanel.add("West", southWest);
			mainPanel.add("South", southPanel);
		}
		else if (position.equals("SouthEast"))
		{
			southPanel = checkPanel(southPanel);
			southEast = new HelperPanel(component);
			southPanel.add("East", southEast);
			mainPanel.add("South", southPanel);
		}
		return component;
	}


	/**
	 * Returns p unchanged, or a new BorderLayout panel when p is null, so callers must assign the
	 * result back to their field.
	 */
	public Panel checkPanel(Panel p)
	{
		if (p == null) // if the panel is undefined, make it a BorderLayout
		{
			p = new Panel(new BorderLayout());
		}
		return p;
	}


	/**
	 * Puts an empty HelperPanel in a corner when none was added and marks it as a filler, so
	 * adjustPanels can size it to match the adjacent edges. Other positions are ignored.
	 */
	public void setFiller(String position)
	{
		if (position.equals("NorthWest"))
		{
			if (northWest == null)
			{
				northWest = new HelperPanel();
				northPanel = checkPanel(northPanel);
				northPanel.add("West", northWest);
			}
			northWest.setFiller(true);
			return;
		}
		if (position.equals("NorthEast"))
		{
			if (northEast == null)
			{
				northEast = new HelperPanel();
				northPanel = checkPanel(northPanel);
				northPanel.add("East", northEast);
			}
			northEast.setFiller(true);
			return;
		}
		if (position.equals("SouthWest"))
		{
			if (southWest == null)
			{
				southWest = new HelperPanel();
				southPanel = checkPanel(southPanel);
				southPanel.add("West", southWest);
			}
			southWest.setFiller(true);
			return;
		}
		if (position.equals("SouthEast"))
		{
			if (southEast == null)
			{
				southEast = new HelperPanel();
				southPanel = checkPanel(southPanel);
				southPanel.add("East", southEast);
			}
			southEast.setFiller(true);
			return;
		}

	}


	/**
	 * Invalidates first so the overridden validate runs a full pass and shows or hides the bars at
	 * once.
	 */
	public void setScrollbarsEnabled(boolean b)
	{
		enabled = b;
		invalidate();
		validate();
	}


	protected void setScrollbars()
	{
		vScroll = new Panel(new BorderLayout(0, 0));
		hScroll = new Panel(new BorderLayout(0, 0));
		sbFill = new HelperPanel();

		sbHoriz = new Scrollbar(Scrollbar.HORIZONTAL);
		sbVert = new Scrollbar(Scrollbar.VERTICAL);

		sbHoriz.addAdjustmentListener(this);
		sbVert.addAdjustmentListener(this);
		hScroll.add(CENTER, sbHoriz);
		hScroll.add(EAST, sbFill);
		vScroll.add(CENTER, sbVert);

		vScroll.setVisible(false);
		hScroll.setVisible(false);
		super.add(EAST, vScroll);
		super.add(SOUTH, hScroll);
	}


	/**
	 * Content width is the center's preferred width plus west and east, and height is the center's
	 * plus north and south. The center must already be added when this runs.
	 */
	private void checkScrollbars()
	{
		final Rectangle bounds = getBounds();
		int horiz = 0, vert = 0;
		if (west != null)
		{
			horiz += west.getPreferredSize().width;
		}
		if (east != null)
		{
			horiz += east.getPreferredSize().width;
		}
		final int w = center.getPreferredSize().width + horiz;

		// adjust height for middle portion
		if (north != null)
		{
			vert += north.getPreferredSize().height;
		}
		if (south != null)
		{
			vert += south.getPreferredSize().height;
		}
		final int h = center.getPreferredSize().height + vert;

		// check this twice to remove appearance of bad scrollbar
		if (setHorizScrollbar(bounds, w) | setVertScrollbar(bounds, h))
		{
			if ( setHorizScrollbar(bounds, w) )
			{
				setVertScrollbar(bounds, h);
			}
		}

		// Each bar can be shown only because the other took its space. If the content fits the
		// full bounds, it is scrolled home and both are hidden.
		if ((hScroll.isVisible() && vScroll.isVisible()) && (bounds.width >= w && bounds.height >= h))
		{
			setScrollHome();
			hScroll.setVisible(false);
			vScroll.setVisible(false);
		}
	}


	/**
	 * Returns true when hScroll's visibility changed. While the vertical bar is visible, its width
	 * is added to the needed width.
	 */
	private boolean setHorizScrollbar(Rectangle bounds, int w)
	{
		boolean old = hScroll.isVisible();
		final int increment = sbHoriz.getUnitIncrement();
		if (vScroll.isVisible())
		{
			sbFill.setSize(sbVert.getBounds().width, sbVert.getBounds().width);
			sbFill.setVisible(true);
			w += sbVert.getBounds().width;
		}
		else
		{
			sbFill.setVisible(false);
		}

		// check horizontal scroll bar
		if (bounds.width < w)
		{
			if (hBlockInc < 0) // update block increment
			{
				// The center width is rounded down to whole unit steps: width 250 with unit 16
				// gives 15*16=240. A center narrower than one unit gives 0, which falls back to a
				// single unit.
				int block = (center.getSize().width / increment) * increment;

				if (block == 0)
				{
					block = sbHoriz.getUnitIncrement();
				}
				sbHoriz.setBlockIncrement(block);
			}
			else
			{
				sbHoriz.setBlockIncrement(hBlockInc);
			}

			if (hMaximum < 0)
			{
				// With the default maximum of the full content width and a visible amount equal to
				// the bounds width, the thumb's share of the track is the visible share of the
				// content.
				sbHoriz.setMaximum(w);
			}
			else
			{
				sbHoriz.setMaximum(hMaximum);
			}

			if (hVisible < 0)
			{
				sbHoriz.setVisibleAmount(bounds.width);
			}
			else
			{
				sbHoriz.setVisibleAmount(hVisible);
			}
			hScroll.setVisible(true);
		}
		else
		{
			// A hidden bar is reset to 0 so the content is not left shifted with no way to scroll
			// back.
			setHScrollValue(0);
			hScroll.setVisible(false);
		}
		// Container's validate lays out the new visibility without re-entering this class's
		// validate and checkScrollbars.
		super.validate();
		if (old == hScroll.isVisible())
		{
			return false; // unchanged
		}
		return true; // changed
	}


	/**
	 * Mirrors setHorizScrollbar for height, adding the horizontal bar's height when it is visible;
	 * sbFill is handled only on the horizontal side.
	 */
	private boolean setVertScrollbar(Rectangle bounds, int h)
	{
		boolean old = vScroll.isVisible();
		final int increment = sbVert.getUnitIncrement();
		if (hScroll.isVisible())
		{
			h += sbHoriz.getBounds().height;
		}

		if (bounds.height < h)
		{
			if (vBlockInc < 0) // update block increment
			{
				int block = (center.getSize().height / increment) * increment;
				if (block == 0)
				{
					block = sbVert.getUnitIncrement();
				}
				sbVert.setBlockIncrement(block);
			}
			else
			{
				sbVert.setBlockIncrement(vBlockInc);
			}

			if (vMaximum < 0)
			{
				sbVert.setMaximum(h);
			}
			else
			{
				sbVert.setMaximum(vMaximum);
			}

			if (vVisible < 0)
			{
				sbVert.setVisibleAmount(bounds.height);
			}
			else
			{
				sbVert.setVisibleAmount(vVisible);
			}
			vScroll.setVisible(true);
		}
		else
		{
			setVScrollValue(0);
			vScroll.setVisible(false);
		}
		super.validate();
		if (old == vScroll.isVisible())
		{
			return false; // unchanged
		}
		return true; // changed
	}


	/**
	 * The content start is the negated bar value: a bar value of 30 moves the sections to -30. Any
	 * source other than sbHoriz is treated as vertical.
	 */
	public void adjustmentValueChanged(AdjustmentEvent ev)
	{
		if (ev.getSource() == sbHoriz)
		{
			scrollHorizontal(-ev.getValue());
		}
		else
		{
			scrollVertical(-ev.getValue());
		}
	}


	/**
	 * Unlike the block, maximum and visible overrides, this goes straight to the scrollbar.
	 */
	public void setUnitIncrement(int orientation, int i)
	{
		if (orientation == VERTICAL)
		{
			sbVert.setUnitIncrement(i);
		}
		else
		{
			sbHoriz.setUnitIncrement(i);
		}
	}


	public int getUnitIncrement(int orientation)
	{
		if (orientation == VERTICAL)
		{
			return sbVert.getUnitIncrement();
		}
		else
		{
			return sbHoriz.getUnitIncrement();
		}
	}


	/**
	 * Stored only, and applied on the next bar check. A negative value restores the derived
	 * increment.
	 */
	public void setBlockIncrement(int orientation, int i)
	{
		if (orientation == VERTICAL)
		{
			vBlockInc = i;
		}
		else
		{
			hBlockInc = i;
		}
	}


	public int getBlockIncrement(int orientation)
	{
		if (orientation == VERTICAL)
		{
			if (vBlockInc >= 0)
			{
				return vBlockInc;
			}
			else
			{
				return sbVert.getBlockIncrement();
			}
		}
		else
		{
			if (hBlockInc >= 0)
			{
				return hBlockInc;
			}
			else
			{
				return sbHoriz.getBlockIncrement();
			}
		}
	}


	public int getMaximum(int orientation)
	{
		if (orientation == VERTICAL)
		{
			if (vMaximum >= 0)
			{
				return vMaximum;
			}
			else
			{
				return sbVert.getMaximum();
			}
		}
		else
		{
			if (hMaximum >= 0)
			{
				return hMaximum;
			}
			else
			{
				return sbHoriz.getMaximum();
			}
		}
	}


	public void setMaximum(int orientation, int i)
	{
		if (orientation == VERTICAL)
		{
			vMaximum = i;
		}
		else
		{
			hMaximum = i;
		}
	}


	public void setVisibleAmount(int orientation, int i)
	{
		if (orientation == VERTICAL)
		{
			vVisible = i;
		}
		else
		{
			hVisible = i;
		}
	}


	/**
	 * Lets each present section run checkAlignment. A filler corner is then sized to the width of
	 * its east or west neighbour and the height of its north or south neighbour, for example
	 * northEast gets east's width and north's height. This happens only when both neighbours
	 * exist.
	 */
	public void adjustPanels()
	{

		if (center != null)
		{
			center.checkAlignment();
		}
		if (north != null)
		{
			north.checkAlignment();
		}
		if (south != null)
		{
			south.checkAlignment();
		}
		if (east != null)
		{
			east.checkAlignment();
		}
		if (west != null)
		{
			west.checkAlignment();
		}

		if ((northEast != null) && northEast.isFiller())
		{
			if ((north != null) && (east != null))
			{
				northEast.setSize(east.getSize().width, north.getSize().height);
			}
		}
		if ((northWest != null) && northWest.isFiller())
		{
			if ((north != null) && (west != null))
			{
				northWest.setSize(west.getSize().width, north.getSize().height);
			}
		}
		if ((southWest != null) && southWest.isFiller())
		{
			if ((south != null) && (west != null)) 
			{
				southWest.setSize(west.getSize().width, south.getSize().height);
			}
		}
		if ((southEast != null) && southEast.isFiller())
		{
			if ((south != null) && (east != null)) 
			{
				southEast.setSize(east.getSize().width, south.getSize().height);
			}
		}

	}


	public void setScrollHome()
	{
		setHScrollValue(0);
		setVScrollValue(0);
	}


	public void setScrollEnd()
	{
		setHScrollValue(0);
		// AWT clamps the value to maximum minus visible amount, so this lands on the last full
		// page.
		setVScrollValue(getMaximum(VERTICAL));
	}


	public void setScrollPosition(Point p)
	{
		setScrollPosition(p.x, p.y);
	}


	public void setScrollPosition(int x, int y)
	{
		if (center == null)
		{
			return;
		}
		setHScrollValue(x);
		setVScrollValue(y);
	}


	/**
	 * The scrollbar clamps x, and the clamped value is read back. Content moves only while the bar
	 * is visible.
	 */
	public void setHScrollValue(int x)
	{
		sbHoriz.setValue(x);
		if (hScroll.isVisible())
		{
			scrollHorizontal(-sbHoriz.getValue());
		}
	}

	public void setVScrollValue(int y)
	{
		sbVert.setValue(y);
		if (vScroll.isVisible())
		{
			scrollVertical(-sbVert.getValue());
		}
	}


	/**
	 * East and west are left untouched so they stay put horizontally. adjustPanels then refits the
	 * corners.
	 */
	private void scrollHorizontal(int x)
	{
		if (center == null)
		{
			return;
		}
		if (north != null)
		{
			north.setStartX(x);
		}
		if (south != null)
		{
			south.setStartX(x);
		}
		center.setStartX(x);
		adjustPanels();
	}


	private void scrollVertical(int y)
	{
		if (center == null)
		{
			return;
		}
		if (west != null)
		{
			west.setStartY(y);
		}
		if (east != null)
		{
			east.setStartY(y);
		}
		center.setStartY(y);
		adjustPanels();
	}


	public Point getScrollValue()
	{
		return new Point(getHScrollValue(), getVScrollValue());
	}


	public int getHScrollValue()
	{
		if (center == null)
			return 0;
		// Read from the center's applied offset, not the scrollbar, so it is 0 when no center
		// exists.
		return -center.getStartX();
	}


	public int getVScrollValue()
	{
		if (center == null)
			return 0;
		return -center.getStartY();
	}


	public void doScroll(int direction)
	{
		switch (direction)
		{
			case UP:
				// The setter clamps via the scrollbar, so repeated steps past either end stop at
				// the range limit.
				setVScrollValue(getVScrollValue() - getUnitIncrement(VERTICAL));
				break;
			case DOWN:
				setVScrollValue(getVScrollValue() + getUnitIncrement(VERTICAL));
				break;
			case LEFT:
				setHScrollValue(getHScrollValue() - getUnitIncrement(HORIZONTAL));
				break;
			case RIGHT:
				setHScrollValue(getHScrollValue() + getUnitIncrement(HORIZONTAL));
				break;
		}
	}


	public void doBlockScroll(int direction)
	{
		switch (direction)
		{
			case UP:
				setVScrollValue(getVScrollValue() - getBlockIncrement(VERTICAL));
				break;
			case DOWN:
				setVScrollValue(getVScrollValue() + getBlockIncrement(VERTICAL));
				break;
			case LEFT:
				setHScrollValue(getHScrollValue() - getBlockIncrement(HORIZONTAL));
				break;
			case RIGHT:
				setHScrollValue(getHScrollValue() + getBlockIncrement(HORIZONTAL));
				break;
		}
	}


	public void componentHidden(ComponentEvent c)
	{
	}


	public void componentShown(ComponentEvent c)
	{
	}


	public void componentMoved(ComponentEvent c)
	{
	}


	public void componentResized(ComponentEvent c)
	{
		// Reruns the bar decisions for the new size.
		validate();
	}


	public void update(Graphics g)
	{
		// Skips the background clear of the default update and paints directly.
		paint(g);
	}


	public void validate()
	{
		if (!initialized)
			return;

		// The first layout pass makes sizes current for adjustPanels, which must run before
		// checkScrollbars. The final pass lays out any visibility changes.
		super.validate();
		if (enabled)
		{
			// The early return happens only when both width and height are non-positive.
			if (getSize().width <= 0 && getSize().height <= 0)
			{
				return; // handle sizeless containers gracefully
			}
			adjustPanels();
			checkScrollbars();
		}
		else
		{
			vScroll.setVisible(false);
			hScroll.setVisible(false);
		}
		super.validate();
	}


	/**
	 * Returns null for an unknown position; the named section must have been added.
	 */
	public Rectangle getViewport(String position)
	{
		if (position.equals(CENTER))
		{
			return center.getViewport();
		}
		else if (position.equals(NORTH))
		{
			return north.getViewport();
		}
		else if (position.equals(SOUTH))
		{
			return south.getViewport();
		}
		else if (position.equals(EAST))
		{
			return east.getViewport();
		}
		else if (position.equals(WEST))
		{
			return west.getViewport();
		}
		return null;
	}


	/**
	 * Scrolls the least amount needed to bring c into the center viewport, using c's location
	 * relative to the center. Example: view x=100, width 200, and c at x=280, width 50: its right
	 * edge 330 passes 300, so the value grows by 30. A component wider than the view has its value
	 * set to b.x instead.
	 */
	public void showComponent(Component c)
	{
		Rectangle b = c.getBounds();
		Rectangle view = getViewport(CENTER);

		Point p = center.getRelativeLocation(c);
		b.x = p.x;
		b.y = p.y;

		if (b.x < view.x)
			setHScrollValue(getHScrollValue() - (view.x - b.x));
		else if (b.x + b.width > view.x + view.width)
		{
			if (b.width > view.width)
				setHScrollValue(b.x);
			else
				setHScrollValue(getHScrollValue() + ((b.x + b.width) - (view.x + view.width)));
		}
		if (b.y < view.y)
			setVScrollValue(getVScrollValue() - (view.y - b.y));
		else if (b.y + b.height > view.y + view.height)
		{
			if (b.height > view.height)
				setVScrollValue(b.y);
			else
				setVScrollValue(getVScrollValue() + ((b.y + b.height) - (view.y + view.height)));
		}
	}


	/**
	 * Enables or disables input on both scrollbars, separate from setScrollbarsEnabled, which
	 * controls whether they are shown.
	 */
	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		sbHoriz.setEnabled(b);
		sbVert.setEnabled(b);
	}

}
