package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.io.Serializable;
import java.util.Vector;

/**
 * Base class for the per-type chart renderers. Fields such as seriesList, inverted and holeValue
 * are set by others, not kept up to date here.
 */
abstract class ChartDraw extends TrackChange implements Drawable, Serializable
{

	// some common global variables
	// these aren't set(maintained) by this class, but done for convenience.

	ChartDataViewSeries seriesList[];

	/** The inverted attribtue says wether the graph is inverted (plotted along y axis instead of x) */

	boolean inverted = false;

	/** The holeValue indicates where to suppress plotting a data point */

	double holeValue = Double.MAX_VALUE;

	// The fastUpdate variable determines if the new data can be drawn on-top
	// of an existing plot, or if the chart should be fully re-drawn

	boolean fastUpdate = false;
	boolean cachePlotData = true;

	JCAxis xaxis;
	JCAxis yaxis;
	int chartType = -1; // set in setDataView
	ChartDataView dataObject;
	JCChartArea chartArea;
	int numActiveDataSeries;
	boolean drawFront = true;

	/*
	 * this handles picking and picking is done with indexes into the series
	 * list because graphObj.series[i] is part of ChartDataView vector of
	 * ChartSeries. However, when drawn in ChartDraw, there might not be one
	 * ChartDraw.series[i] for every graphObj.series[i], either because of
	 * inactivity, or Table data which only has 1 series to draw
	 */

	// list of the names of classes to make for each drawing type

	static public String drawables[] =
	{ "PlotChartDraw", // LINE
			"PlotChartDraw", // SCATTER
			"PolarChartDraw", // POLAR
			"RadarChartDraw", // RADAR
			"RadarChartDraw", // RADARFILL
			"HiloChartDraw", // HILO
			"HLOCChartDraw", // HLOC
			"CandleChartDraw", // CANDLE
			"AreaChartDraw", // AREA
			"BarChartDraw", // BAR
			"SBarChartDraw", // STACKED
			"PieChartDraw" // PIE
	};

	// -----------------------------------------------------------------------
	// constants relating to Chart components

	public static final int BASE_MARGIN = 10;

	/**
	 * Default count returned by getNumSeriesPerData; subclasses may override that method.
	 */
	public static final int NUM_SERIES_PER_DATA = 1;
	/**
	 * Return codes of tryDrawYAxisTroughGrid.
	 */
	static final int TROUGH_NOT_DRAWN = 0;
	static final int TROUGH_DRAWN = 1;
	static final int FINISH_TROUGH_LATER = 2;

	// -----------------------------------------------------------------------
	// constructors

	public ChartDraw()
	{
		super();
	}

	public void setDataView(ChartDataView data)
	{
		dataObject = data;
		chartArea = dataObject.chart.chartArea;

		if (dataObject != null)
		{
			chartType = dataObject.getChartType();
		}
	}

	public ChartDraw(ChartDataView data)
	{
		super();
		setDataView(data);
	}

	// builds a ChartDraw subclass based on the indicated type in the array

	public static ChartDraw makeDrawObject(ChartDataView data)
	{
		ChartDraw draw = null;

		try
		{
			// The chart type is used as an index into drawables, so the array order must match the
			// chart type values. An out-of-range type or a missing class throws here.
			draw = (ChartDraw) Class.forName("jclass.chart." + drawables[data.getChartType()]).newInstance();
		}
		catch (Throwable e)
		{
			// Any failure is printed with the chart type, and null is returned, so callers must
			// handle null.
			System.out.println(JCChartBundle.string("jclass.chart.Key19") + data.getChartType());
		}

		if (draw != null)
		{
			// newInstance uses the no-argument constructor, so the data view is attached only
			// after a successful creation.
			draw.setDataView(data);
		}
		return draw;
	}

	// -----------------------------------------------------------------------
	// counts the showing series and decides whether to draw in the front plane
	public void recalc()
	{
		numActiveDataSeries = 0;
		ChartDataViewSeries sl[] = dataObject.getSeries();
		// With no series, the count stays 0 and drawFront keeps its previous value.
		if (sl == null || sl.length == 0)
		{
			return;
		}

		for (int i = 0; i < sl.length; i++)
		{
			if (sl[i].getIsShowing())
			{
				numActiveDataSeries++;
			}
		}
		// For a non-3D chart type in a 3D area, the front plane is used only when both axes and
		// the data view ask for it. Every other case uses the front plane.
		if (chartArea != null && chartArea.draw3D && !dataObject.is3DChartType())
		{
			if (dataObject.xaxis.frontPlane && dataObject.yaxis.frontPlane && dataObject.drawFrontPlane)
			{
				drawFront = true;
			}
			else
			{
				drawFront = false;
				return;
			}
		}
		else
		{
			drawFront = true;
		}
	}

	public void recalc(int width, int height)
	{

	}

	// ------------------------------------------------------------
	// drawing method

	public void draw(Graphics g, int quad, int overlap)
	{
	};

	// ------------------------------------------------------------
	public void setChanged(boolean f, int index)
	{
		super.setChanged(f, index);
		if (!changed && dataObject != null)
		{
			// reset tracking variable in ChartDataView, since it won't happen
			// there

			dataObject.setChanged(false, 0, false /*
												 * do
												 * not
												 * recursively
												 * call
												 * setChanged
												 */);
		}
	}

	// ------------------------------------------------------------
	public void setChanged(boolean f, int index, boolean all)
	{
		// With all set, the two-argument path runs, including TrackChange's setChanged. Otherwise
		// only the local flag changes.
		if (all)
		{
			setChanged(f, index);
		}
		else
		{
			changed = f;

			// if false, set changed false for dataObject
			if (!changed && dataObject != null)
			{

				dataObject.setChanged(false, 0, false /*
													 * do
													 * not
													 * recursively
													 * call
													 * setChanged
													 */);
			}
		}
	}

	// ------------------------------------------------------------
	protected void calcTransientData()
	{
	}

	// The following functions are overridden in ChartDraw detail renderers

	JCDataIndex pick(Point ipoint, int distCutoff)
	{
		return null;
	}

	Point unpick(int series, int coord)
	{
		return null;
	}

	void startEdit(JCDataIndex pick)
	{
	}

	void showEdit(JCDataIndex pick, int index, int value)
	{
	}

	int endEdit(JCDataIndex pick, int index, int value)
	{
		return -1;
	}

	int getNumSeriesPerData()
	{
		return NUM_SERIES_PER_DATA; // this is the default
	};

	// ---------------------------------------------------------------------------

	void financialClip(double x1, double y1, double x2, double y2, MinMax xrange, MinMax yrange, PlotPoint[] points,
			int cnt1, int cnt2, boolean inverted, boolean clipAll)
	{
		// Clips only vertical or horizontal segments, such as financial ticks and bars. Diagonal
		// segments are dropped. Results go to points[cnt2] and points[cnt2 + 1], so the array
		// needs room for both. cnt1 is stored as the point index.
		double xmin = xrange.min;
		double xmax = xrange.max;
		double ymin = yrange.min;
		double ymax = yrange.max;

		JCAxis xa = dataObject.getXAxis();
		JCAxis ya = dataObject.getYAxis();
		boolean show1 = true;
		boolean show2 = true;

		// clip a line (x1,y1)->(x2,y2)

		if (y1 == dataObject.holeValue || x1 == dataObject.holeValue || y2 == dataObject.holeValue
				|| x2 == dataObject.holeValue)
		{
			// A hole value in any coordinate drops the whole segment, and nothing is written to
			// points.
			return;
		}

		boolean xEqual = x1 == x2;
		boolean yEqual = y1 == y2;
		if (xEqual == false && yEqual == false)
			return;

		// exclude both y values are outside of ranges
		if ((y1 < ymin && y2 < ymin) || (y1 > ymax && y2 > ymax))
		{
			// When both y values lie on the same side, a vertical segment is dropped. A horizontal
			// one is kept only with clipAll, pinned to the edge and hidden.
			if (yEqual == false || clipAll == false)
				return;
		}

		// clip y1, y2 into yrange
		if (y1 < ymin)
		{
			// Clamped endpoints are kept for the line but flagged not to draw. For example, with
			// ymin 0, y1 = -5 becomes 0 and show1 becomes false.
			y1 = ymin;
			show1 = false;
		}
		else if (y1 > ymax)
		{
			y1 = ymax;
			show1 = false;
		}
		if (y2 < ymin)
		{
			y2 = ymin;
			show2 = false;
		}
		else if (y2 > ymax)
		{
			y2 = ymax;
			show2 = false;
		}

		// exclude both x values are outside of ranges
		if ((x1 < xmin && x2 < xmin) || (x1 > xmax && x2 > xmax))
		{
			// This test ignores clipAll, so a segment fully outside on x is always dropped.
			return;
		}

		// clip x1, x2 into x range
		if (x1 < xmin)
		{
			x1 = xmin;
			show1 = false;
		}
		else if (x1 > xmax)
		{
			x1 = xmax;
			show1 = false;
		}
		if (x2 < xmin)
		{
			x2 = xmin;
			show2 = false;
		}
		else if (x2 > xmax)
		{
			x2 = xmax;
			show2 = false;
		}

		addClippedPoint(null, points, cnt2, x1, y1, xa, ya, inverted, show1, cnt1);
		addClippedPoint(null, points, cnt2 + 1, x2, y2, xa, ya, inverted, show2, cnt1);
	}

	// ---------------------------------------------------------------------------
	// adds a clipped finacnal chart point

	void addClippedPoint(Vector points, PlotPoint pt1[], int cnt2, double x, double y, JCAxis xa, JCAxis ya,
			boolean inverted, boolean show, int cnt1)
	{
		PlotPoint pt = new PlotPoint();
		// When inverted, the axes swap: the y value maps to the horizontal pixel.
		if (inverted)
		{
			pt.px = ya.toPixel(y, drawFront);
			pt.py = xa.toPixel(x, drawFront);
		}
		else
		{
			pt.px = xa.toPixel(x, drawFront);
			pt.py = ya.toPixel(y, drawFront);
		}
		pt.drawPoint = show;
		pt.point = cnt1;
		// Either target may be null. financialClip passes only the array.
		if (pt1 != null)
		{
			pt1[cnt2] = pt;
		}
		if (points != null)
		{
			points.addElement(pt);
		}
	}

	// ---------------------------------------------------------------------------
	// draws the trough that is in front of a graph.
	// The grid and outline of the graph will drawn in this area depending on
	// if the
	// starting pixel and ending pixel are below this trough or not.

	int tryDrawYAxisTroughGrid(Graphics g, int startDelta, int endDelta, JCAxis xaxis, int startPixel, int endPixel)
	{
		// determine if we need to draw anything
		boolean drawAxis = false;
		boolean drawTrough = false;

		// The direction comes from startDelta when not inverted and from endDelta when inverted.
		// The pixels are compared with the x axis line position.
		if ((!inverted && startDelta > 0) || (inverted && endDelta > 0))
		{
			// increasing upward
			// when xaxis position is lower than trough value, it means the
			// data is drawn partially or fully behind the right trough
			if (startPixel > xaxis.linePosition())
			{
				// fully behind
				if (xaxis.gridIsShowing)
				{
					xaxis.drawGridInTrough(g, Double.MAX_VALUE, Double.MAX_VALUE);
				}
				xaxis.postDrawOutlineTrough(g, 3);
				drawAxis = true;
			}
			else if (endPixel > xaxis.linePosition())
			{
				// partially behind the trough
				if (xaxis.gridIsShowing)
				{
					xaxis.drawGridInTrough(g, Double.MAX_VALUE, Double.MAX_VALUE);
				}
				drawTrough = true;
				drawAxis = true;
			}
		}
		else
		{
			// decreasing downward
			if (endPixel < xaxis.linePosition())
			{
				// fully behind
				if (xaxis.gridIsShowing)
				{
					xaxis.drawGridInTrough(g, Double.MAX_VALUE, Double.MAX_VALUE);
				}
				xaxis.postDrawOutlineTrough(g, 3);
				drawAxis = true;
			}
			else if (startPixel < xaxis.linePosition())
			{
				// partially behind
				if (xaxis.gridIsShowing)
				{
					xaxis.drawGridInTrough(g, Double.MAX_VALUE, Double.MAX_VALUE);
				}
				drawTrough = true;
				drawAxis = true;
			}
		}

		// A partial trough takes priority and returns FINISH_TROUGH_LATER. The caller then
		// completes it with finishDrawYAxisTroughGrid.
		int value = TROUGH_NOT_DRAWN;
		if (drawTrough)
		{
			value = FINISH_TROUGH_LATER;
		}
		else if (drawAxis)
		{
			value = TROUGH_DRAWN;
		}
		return value;
	}

	/**
	 * Flag 0 or 1 selects the side. One branch draws grid below the lower of startY and endY with
	 * outline 2. The other draws above the higher one with outline 1.
	 */
	void finishDrawYAxisTroughGrid(Graphics g, int startDelta, int endDelta, JCAxis xaxis, int flag, double startY,
			double endY)
	{
		// left or right view in a 3D view
		if ((!inverted && flag == 0 && endDelta >= 0) || (!inverted && flag == 1 && endDelta < 0)
				|| (inverted && flag == 0 && startDelta < 0) || (inverted && flag == 1 && startDelta >= 0))
		{
			// decreasing upwards
			if (xaxis.gridIsShowing)
			{
				xaxis.drawGridInTrough(g, -Double.MAX_VALUE, Math.min(startY, endY));
			}
			xaxis.postDrawOutlineTrough(g, 2);
		}
		else
		{
			// draw trough grid, outline
			if (xaxis.gridIsShowing)
			{
				xaxis.drawGridInTrough(g, Math.max(endY, startY), Double.MAX_VALUE);
			}
			xaxis.postDrawOutlineTrough(g, 1);
		}
	}

	int drawXAxisTroughGrid(Graphics g, int startDelta, int endDelta, JCAxis yaxis, int flag, double xVal,
			int startPixel, int endPixel, double startVal, double endVal, double gridValues[], int start, int dir,
			JCLineStyle line)
	{
		boolean okToDraw = false;

		// Determine whether the X value is greater or smaller than
		// the inital point and the end
		// point of the series. (Draw the trough only if it's
		// always greater, or always smaller.

		int p1;
		int p2;

		// The trough is drawn only if xVal lies on the same side of both the start and end values.
		if ((!inverted && flag == 0 && endDelta <= 0) || (!inverted && flag != 0 && endDelta > 0)
				|| (inverted && flag == 0 && startDelta > 0) || (inverted && flag != 0 && startDelta <= 0))
		{
			if (xVal >= startVal && xVal >= endVal)
			{
				okToDraw = true;
			}
		}
		else
		{
			if (xVal <= startVal && xVal <= endVal)
			{
				okToDraw = true;
			}
		}

		// Draw the gridlines in the trough. We don't use the
		// drawGridLines function here because we're only
		// interested in those lines that are top and bottom.

		if ((!inverted && startDelta > 0) || (inverted && endDelta > 0))
		{
			// increasing upward
			p1 = startPixel;
			p2 = endPixel;
		}
		else
		{
			// decreasing downward
			p1 = endPixel;
			p2 = startPixel;
		}
		// "only" is the total maximum or minimum value of the axis
		double only;
		// The grid line at the axis extreme where the walk starts is skipped in the trough.
		if (dir == 1)
			only = yaxis.getMin();
		else
			only = yaxis.getMax();

		int index;
		// Entries equal to Double.MAX_VALUE are skipped. The index may leave the array, giving -1
		// or the length.
		for (index = start; index >= 0 && index < gridValues.length
				&& gridValues[index] == Double.MAX_VALUE; index += dir)
		{
		}

		if ((!inverted && startDelta > 0) || (inverted && endDelta > 0))
		{
			// Walks grid values in dir until their pixel passes p1, or p2 when the trough is not
			// drawn.
			while (index >= 0 && index < gridValues.length
					&& yaxis.toPixel(gridValues[index], drawFront) <= (okToDraw ? p1 : p2))
			{
				if (gridValues[index] != only)
				{
					yaxis.drawGridLineInTrough(g, line, gridValues[index]);
				}
				index += dir;
			}

		}
		else
		{
			while (index >= 0 && index < gridValues.length
					&& yaxis.toPixel(gridValues[index], drawFront) > (okToDraw ? p1 : p2))
			{

				if (gridValues[index] != only)
				{
					yaxis.drawGridLineInTrough(g, line, gridValues[index]);
				}
				index += dir;
			}
		}

		// Returns the next unused index so later calls, such as finalDrawAxisTroughGrid, can
		// resume there.
		return index;
	}

	// when series are finished drawing
	void finalDrawAxisTroughGrid(Graphics g, JCAxis xaxis, JCAxis yaxis, int flag, boolean yAxisTrough,
			double gridValues[], int index, int dir, JCLineStyle line)
	{

		// draw remaining troughs, etc
		if (!yAxisTrough)
		{
			if (yaxis.gridIsShowing)
			{
				yaxis.drawGridInTrough(g, Double.MAX_VALUE, Double.MAX_VALUE);
			}
		}

		// draw remaining gridlines in trough

		if (xaxis.gridIsShowing)
		{
			// Draws every remaining grid value from index onward in dir, skipping leading
			// Double.MAX_VALUE entries.
			while (index >= 0 && index < gridValues.length && gridValues[index] == Double.MAX_VALUE)
			{
				index += dir;
			}
			while (index >= 0 && index < gridValues.length)
			{
				xaxis.drawGridLineInTrough(g, line, gridValues[index]);
				index += dir;
			}
		}

		if (!yAxisTrough)
		{
			yaxis.postDrawOutlineTrough(g, 3);
		}
		// left or right view in a 3D view, draw partial outline
		if (flag == 0)
		{
			xaxis.postDrawOutlineTrough(g, 2);
		}
		else
		{
			xaxis.postDrawOutlineTrough(g, 1);
		}
	}

	public abstract void draw(Graphics g);

}
