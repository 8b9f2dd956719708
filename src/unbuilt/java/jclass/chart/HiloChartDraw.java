/*
 * Draws a high-low chart where each consecutive pair of series forms one data set, and each point
 * index becomes a vertical line between the pair's two values. recalc builds a three-level array
 * of plot points (data set, point index, end), clipped against the data bounds. draw joins the two
 * ends of each entry using the first series' line style, and pick searches the same array for the
 * nearest end. When plot data isn't cached, draw and pick recompute one data set at a time and
 * drop it afterwards. Editing goes startEdit, then showEdit per mouse move, then endEdit, sharing
 * the start, end and r fields.
 */
package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

class HiloChartDraw extends ChartDraw {

    /**
     * Series 2k and 2k+1 together form data set k.
     */
    public static final int
	    	NUM_SERIES_PER_DATA = 2;

    public HiloChartDraw() {
	super();
    }
    /**
     * Indexed as [data set][point index][end]; a slot is null when its data set failed the input
     * check or its point lies outside the first-to-last range.
     */
    PlotPoint pts[][][];

    /**
     * Data bounds handed to the clipping step; refreshed only on a full recalculation or one for
     * data set 0.
     */
    MinMax xlim = new MinMax(), ylim = new MinMax();
    /**
     * Rubber-line endpoints in chart-area coordinates; r holds the drawing area captured by
     * startEdit.
     */
    Point start, end;
    Rectangle r;

    public void recalc() {
      recalc(-1);
    }
    /**
     * An index of -1 rebuilds every data set and refetches the series list; any other index
     * rebuilds just that data set with the series list from the last full call.
     */
    public void recalc(int i) {
        super.recalc();

    cachePlotData = dataObject.getBufferPlotData();

	// Get the series subset
	if (i == -1) {
	    seriesList = dataObject.getSeries();
	}

        if (seriesList == null) {
	    return;
	}

        xaxis = dataObject.xaxis;
        yaxis = dataObject.yaxis;
        holeValue = dataObject.holeValue;
        this.inverted = xaxis.isVertical;

	// Invalidate points if necessary
	int np = seriesList.length / NUM_SERIES_PER_DATA;
        // With caching off, a full call only makes sure pts exists with np slots, which draw and
        // pick then fill one data set at a time.
        if (!cachePlotData && i == -1) {
            if (pts == null) {
                pts = new PlotPoint[np][][];
            }
            return;
        }

        if (i == -1 || i == 0) {
            // Get data bounds
            xlim = new MinMax();
            ylim = new MinMax();
            dataObject.getDataBounds(xlim, ylim);
        }
        // The array is replaced on every call, so a single-index call leaves every other slot
        // null.
        pts = new PlotPoint[np][][];

	int ijl = (i == -1) ? 0 : i;
	int ijr = (i == -1) ? np : i + 1;
        for (int ij = ijl; ij < ijr; ij++) {
	    // Null out previous data drawn
	    pts[ij] = null;

	    // Check for correctness of input data.
	    boolean ok = true;
	    // Starting at Integer.MAX_VALUE lets the first Math.min take each series' own value.
	    int maxIndex = Integer.MAX_VALUE;
	    int startIndex = Integer.MAX_VALUE;
	    int endIndex = Integer.MAX_VALUE;
	    for (int k = 0, ii = ij * NUM_SERIES_PER_DATA; k < 2; ++k, ++ii) {
		ChartDataViewSeries series = seriesList[ii];
		// A series with no x or no y values disqualifies the whole data set.
		if (series.maxXIndex()==0 || series.maxYIndex()==0) {
		    ok = false; break;
		}
		// Example: maxXIndex 10 and maxYIndex 8 in one series, 9 and 9 in the other, give maxIndex
		// 8, the length of this data set's row array.
		maxIndex = Math.min(
			    Math.min(maxIndex, series.maxXIndex()),
			    series.maxYIndex()
		);
		// Both bounds take the smaller value of the two series; first points 2 and 0 with last
		// points 7 and 9 give the range 0 to 7.
		startIndex = Math.min(startIndex, series.getFirstPoint());
		endIndex = Math.min(endIndex, series.getLastPoint());
	    }
	    if (!ok) { 
		continue; 
	    }

	    // Plot vertical lines
            pts[ij] = new PlotPoint[maxIndex][];
            for (int j = startIndex; j <= endIndex; j++) {
		boolean f = false;
		// Each point gets a two-slot array, passed to financialClip with both ends' coordinates,
		// the clip limits and the axis orientation.
		pts[ij][j] = new PlotPoint[2];
		int cnt = 0;
		int ii = ij * NUM_SERIES_PER_DATA;
		ChartDataViewSeries s;
		s = seriesList[ii++];
		double x1 = s.getX(j);
		double y1 = s.getY(j);
		s = seriesList[ii++];
		double x2 = s.getX(j);
		double y2 = s.getY(j);
		financialClip(x1, y1, x2, y2, xlim, ylim, pts[ij][j],j,cnt++,inverted,f);
	    } // for j
        } // for ij
    }

    /**
     * Skips data sets whose two series aren't both showing or whose first series has no style.
     */
    public void draw(Graphics g) {
	if (pts == null) {
	    return;
	}

        Point last = new Point(0, 0), 
	      New =  new Point(0, 0);

        if (seriesList == null) {
	    return;
	}

        try {

        // For each data view associated with this object
        for (int i = 0; i < pts.length; ++i) {
            // Without cached data, each data set is computed just before use and released at the
            // end of its iteration.
            if (!cachePlotData) {
                recalc(i);
            }
            if (pts[i] == null) {
		continue;
	    }

	    // Check if the series is supposed to show
	    boolean f = true;
	    for (int j = 0, k = i * NUM_SERIES_PER_DATA; j < 2; ++j, ++k) { 
		if (!seriesList[k].isShowing) {
		    f = false; break;
		}
	    }
	    if (!f) { continue; }

	    // Draw stuff
	    int ii = i * NUM_SERIES_PER_DATA;
	    JCChartStyle cs = seriesList[ii].getStyle();
	    if (cs == null) {
		continue;
	    }
            JCLineStyle ls = cs.getLineStyle();

	    // Repeat for each point in a data view
	    for (int n1 = 0; n1 < pts[i].length; ++n1) {
                if (pts[i][n1] == null) {
		    continue;
		}

		// Continuity resets per point index, so no line joins one index to the next; a null or
		// Integer.MAX_VALUE end also breaks it.
		boolean isContinuous = false;

		// Draw each line 
		for (int n2 = 0; n2 < pts[i][n1].length; ++n2) {
        	    PlotPoint pp = pts[i][n1][n2];
		    if (
		        pp == null ||
			pp.px == Integer.MAX_VALUE ||
			pp.py == Integer.MAX_VALUE 
		    ) {
			isContinuous = false;
			continue;
		    }
		    New.x = pts[i][n1][n2].px;
		    New.y = pts[i][n1][n2].py;
		    if (isContinuous) { 
			ls.draw(g, last.x, last.y, New.x, New.y);
		    } 
		    isContinuous = true;
		    last.x = New.x;
		    last.y = New.y;
		} // for n2
	    } // for n1
            if (!cachePlotData) {
                pts[i] = null;
            }
        }

        } catch (Exception e) {
            // Any exception ends the drawing pass, and its stack trace goes to standard output.
            e.printStackTrace(System.out);
        }

        return;

    }
    /**
    * Pick point from input. Base it on closest distance.
    */
    JCDataIndex pick(Point p, int type) {
	// The mouse position is made relative to the drawing area, the frame the plot points use.
	Rectangle r = chartArea.getDrawingArea();
	Point pp = new Point(p.x - r.x, p.y - r.y);

	// Initialize variables
     	int ps = -1, pj = -1;
	JCDataIndex result = null;

	int distance = 0, min_distance = Integer.MAX_VALUE;

	// Error conditions
     	if (seriesList == null) {
	    return result;
	}

        // For each data view associated with this object
        for (int i = 0; i < pts.length; ++i) {

            if (!cachePlotData) {
                recalc(i);
            }
            if (pts[i] == null) {
		continue;
	    }

	    // Check if the series is supposed to show
	    boolean f = true;
	    for (int j = 0, k = i * NUM_SERIES_PER_DATA; j < 2; ++j, ++k) { 
		if (!seriesList[k].isShowing) {
		    f = false; break;
		}
	    }
	    if (!f) { continue; }

	    // Repeat for each point in a data view
	    for (int n1 = 0; n1 < pts[i].length; ++n1) {
                if (pts[i][n1] == null) {
		    continue;
		}

		// Check each end of the line
		for (int n2 = 0; n2 < pts[i][n1].length; ++n2) {
        	    PlotPoint pp1 = pts[i][n1][n2];
		    if (
		        pp1 == null ||
			pp1.px == Integer.MAX_VALUE ||
			pp1.py == Integer.MAX_VALUE
		    ) {
			continue;
		    }
		    // Ends whose drawPoint flag is off can't be picked.
		    if (!pts[i][n1][n2].drawPoint) {
			continue;
		    }

	    // 1: x distance only, 2: y distance only, otherwise straight-line distance
	    switch (type) {
	    	default:
	    		distance = JCChartUtil.distance(pp.x, pp.y, pp1.px, pp1.py); break;
		case 1:
			distance = Math.abs(pp1.px - pp.x); break;
		case 2:
	    		distance = Math.abs(pp1.py - pp.y); break;
	    } // switch
            // Strict less-than keeps the first end found on a tie; ps is i*2+n2, so data set 3,
            // end 1 gives series 7.
            if (distance < min_distance) {
		ps = i * NUM_SERIES_PER_DATA + n2;
		pj = pp1.point;
		min_distance = distance;
	    }
		} // for n2
	    } // for n1
            if (!cachePlotData) {
                pts[i] = null;
            }
	}

	// Stays null when no end qualified.
	if (ps >= 0 && pj >= 0) {
            result = new JCDataIndex(pj, seriesList[ps], ps);
            result.distance = min_distance;
	}

	return result;
    }

    // Gets the plot point for the given point of the given series.
    Point unpick(int i, int j) {
	ChartDataViewSeries sp;
	Point p;

	// i is the point index and j the series index.
	sp = seriesList[j];

	if (sp == null) {
	    return null;
	}

	double yv = sp.getY(i);
	double xv = sp.getX(i);
	int x=-1, y=-1;
	if (yv == holeValue || xv == holeValue) {
	    return null;
	}
	// Inverted charts put y values on the horizontal pixel axis.
	if (inverted) {
	    x = yaxis.toPixel(yv, drawFront);
	    y = xaxis.toPixel(xv, drawFront);
	} else {
	    x = xaxis.toPixel(xv, drawFront);
	    y = yaxis.toPixel(yv, drawFront);
	}

	p = new Point(x, y);
	return p;
    }

    //
    // EditableChart Methods
    //

    void startEdit(JCDataIndex di) {
	if (di == null || di.dataView != dataObject) {
	    return;
	}
	int seriesPerData = NUM_SERIES_PER_DATA;
	// Drawing order divided by two gives the data set, and dj picks the end; series index 5 in
	// data set 2 gives end 1.
	int j = di.series.drawingOrder / seriesPerData;
	r = chartArea.getDrawingArea();
    	// Clearing end makes the next showEdit rebuild it; start stays null if the chosen end is
    	// missing or clipped.
    	start = end = null;
	int k = di.point;
	if (!cachePlotData) {
	    recalc(j);
	}
    	PlotPoint ppair[] = pts[j][k];
	int dj = di.seriesIndex - j * seriesPerData;
	if (dj < 0 || dj >= seriesPerData) {
	    return;
	}
    	if (
	    ppair[dj] == null || 
	    ppair[dj].px == Integer.MAX_VALUE ||
	    ppair[dj].py == Integer.MAX_VALUE
	) {
	    return;
	}
	start = new Point(ppair[dj].px+r.x, ppair[dj].py+r.y);
    }

    
    void showEdit(JCDataIndex di, int x, int y) {
	if (di == null || di.dataView != dataObject) {
	    return;
	}

    	// Look at axis
    	boolean inverted = di.dataView.xaxis.isVertical;
	// The line is drawn at its previous position before end moves, then drawn again at the new
	// position.
	chartArea.drawRubberLine(start, end);
	// The first move fixes the category coordinate from the point's x value and takes the value
	// coordinate from the mouse. Later moves change only the value coordinate, so the line stays
	// at the point's x position.
	if (end == null) {
	    if (inverted) {
		end = new Point(x, r.y+
		    di.dataView.xaxis.toPixel(di.series.getX(di.point), drawFront)
		);
	    } else {
	    	end = new Point(r.x+ 
		    di.dataView.xaxis.toPixel(di.series.getX(di.point), drawFront), y
		);
	    }
	}
	else {
	    if (inverted) {
		end.x = x;
	    } else {
	    	end.y = y;
	    }
	}

	chartArea.drawRubberLine(start, end);
    }


    int endEdit(JCDataIndex di, int x, int y) {
    	if (di == null || di.dataView != dataObject) {
	    return -1;
	}
	// Draws the line once more at its last position, then returns the mouse coordinate along the
	// value axis relative to the r stored by startEdit.
	chartArea.drawRubberLine(start, end);
	boolean inverted = di.dataView.xaxis.isVertical;
    	if (inverted) {
		return x - r.x;
    	}
    	else { return y - r.y; }
    }

    int getNumSeriesPerData() { return NUM_SERIES_PER_DATA; }
}
