package ibm.nways.analysis.dpCommon;

import ibm.nways.analysis.dpManager.DpmClientApplet;
import ibm.nways.nhm.eui.NhmChart;
import ibm.nways.nhm.eui.NhmViewPage;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Panel;
import java.awt.Point;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Observable;
import java.util.TimeZone;
import java.util.Vector;

import jclass.chart.ChartDataModelUpdate;
import jclass.chart.ChartDataView;
import jclass.chart.ChartDataViewSeries;
import jclass.chart.ChartRegion;
import jclass.chart.ChartText;
import jclass.chart.Chartable;
import jclass.chart.EventTrigger;
import jclass.chart.JCAxis;
import jclass.chart.JCAxisTitle;
import jclass.chart.JCBarChartFormat;
import jclass.chart.JCChart;
import jclass.chart.JCChartArea;
import jclass.chart.JCChartStyle;
import jclass.chart.JCChartTimeUtil;
import jclass.chart.JCDataIndex;
import jclass.chart.JCLabelGenerator;
import jclass.chart.JCLegend;
import jclass.chart.JCPickEvent;
import jclass.chart.JCPickListener;
import jclass.chart.JCPieChartFormat;

/**
 * An instance of one dp graph.  This holds the data that is needed to draw the current instance of the
 * graph.
 */
public class GraphInstance extends Observable implements Serializable, Chartable, JCPickListener,
                                                         JCLabelGenerator
{
  /**
   * Values for mode. In point mode every series supplies a single x/y pair built from its selected
   * value. In the other modes the rows carry the whole history.
   */
  public static final int GRAPH_MODE_NONE = -1;
  public static final int GRAPH_MODE_HISTORY = 0;
  public static final int GRAPH_MODE_POINT = 1;
  public static final int GRAPH_MODE_SUMMARY = 2;

  /**
   * Used in getGraph as the pie format's minimum number of slices.
   */
  public static final int MAXIMUM_SERIES_TO_SHOW = 10;

  private String graphName;
  private Vector pois;
  private String units = null;
  JCChart chart;
  private boolean graphIsReadyForUpdate = false;
  private DateFormat df;
  private int graphType;
  private int mode = GRAPH_MODE_NONE;
  private Date selectedDate;
  private Vector graphDataSeries;
  private Date timeBase;

  // <pie chart color handling
  // generate all the colors needed to use for pie charts.  This is
  // why this array of colors exists.  If the number of series
  // exceeds the number of colors then the colors will repeat but
  // will be darker the second time, and then darker the third
  // time, and so on.
  private static final Color otherColor = Color.white;

  /**
   * Colors are handed out by series index. index % 10 picks the base color and index / 10 says how
   * many times it is darkened, so index 23 gives yellow darkened twice.
   */
  private static final Color[] colors = {Color.blue, Color.red,
                                         Color.green, Color.yellow, Color.magenta,
                                         Color.orange, Color.pink, Color.cyan,
                                         Color.lightGray, Color.gray
                                        };

  /**
   * getUniqueShape shifts the shape by one for each full pass through the colors. Series 0 and 10
   * share a base color, so they get shapes 1 and 2 to tell them apart.
   */
  private static final int[] shapes = {1, 2, 3,
                                       4, 5,
                                       6, 7,
                                       8, 9, 10
                                      };

  // pie chart color handling />

  /**
   * Create a new GraphInstance with the given name and type.
   * @param name the name for this instance of the graph
   * @param type the type of this graph instance
   * @param units the units for this graph
   */
  public GraphInstance(String name, int type, String units)
  {
    graphType = type;
    graphName = name;
    this.units = units;
    // A null unit is stored as an empty string, so the y-axis title built in getGraph always
    // receives a String.
    if (this.units == null)
    {
      this.units = "";
    }

    pois = new Vector();
    graphDataSeries = new Vector();

    // create the chart component for this graph
    chart = new NhmChart();

    // Initialize the header and legend for the graph chart
    chart.getHeader().setIsShowing(true);
    chart.getHeader().getLabel().setText(name);
    chart.getLegend().setIsShowing( true );
    chart.getLegend().setAnchor( 32 );

    // <enable mouse events
    chart.setTrigger(0,
                     new EventTrigger(0, 4));
    chart.setTrigger(1,
                     new EventTrigger(1, 1));
    chart.setTrigger(2,
                     new EventTrigger(8, 0));
    chart.setTrigger(3,
                     new EventTrigger(2, 2));
    // enable mouse events />

    // <pie settings
    // set elevation, depth and rotation
    chart.getChartArea().setElevation( 30 );
    chart.getChartArea().setDepth( 20 );
    chart.getChartArea().setRotation( 20 );
    // maintain interactive response with axis rotations
    chart.getChartArea().setFastAction( true );

    // register for pick events
    chart.addPickListener(this);
    // pie settings />

    // set up a date format for graph x axis labels
    df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
    df.setTimeZone(TimeZone.getDefault());
  }

  /**
   * @param instances is a Vector of PollingObjectInstance
   */
  public void addPollingObjectInstances(Vector instances)
  {
    // Appends to the existing list and only reads the caller's vector. Every element must be a
    // PollingObjectInstance, or the cast throws ClassCastException.
    Enumeration e = instances.elements();
    while (e.hasMoreElements())
    {
      PollingObjectInstance poi = (PollingObjectInstance)e.nextElement();

      // add this Polling Object Instance to our vector
      pois.addElement(poi);
    }

  }

  /**
   * Builds one series per polling object instance of ginst (which may be this) that has valid
   * non-zero data and a non-empty history, and appends it to this graph. All history points are
   * added and none of the series are registered for events.
   */
  public void addToGraphData(GraphInstance ginst)
  {
    GraphDataSeriesImpl serie = null;
    PollingObjectInstance poi = null;
    String datSerId = null;
    String label = null;
    DataPoint dp = null;
    Vector historyData = null;
    DataPoint datPoint = null;

    Enumeration e = ginst.pois.elements();
    while (e.hasMoreElements()) // loop over all Polling Object instances for this graph
    {
      poi = (PollingObjectInstance) e.nextElement(); // get the data Polling object instance
      if (poi.getValidNonZeroData()) // don't process polling objects that are not valid or have
                                    // all zero values
      {
        // A null hostname becomes the text "null" in the label.
        label = new StringBuffer(String.valueOf(poi.getHostname())).append(".").append(poi.getIdentifier()).toString();
        historyData = poi.getHistory();
        // only build a series if we have history
        if ( ! historyData.isEmpty() )
        {
          // gets the first point in the history
          dp = (DataPoint) historyData.elementAt(0);
          // gets the data series name and time base for this history
          datSerId = dp.getID();
          // timeBase is shared by the whole graph and is overwritten for every series. The last
          // series with history therefore sets the x-axis origin used by setGraphMode and pick.
          timeBase = new Date(dp.getDate());

          // add this series to the graph
          serie = new GraphDataSeriesImpl( label, datSerId,poi,this,
                                         timeBase, chart.getDataView(0).getHoleValue() );

          // get data points from this history
          Enumeration e1 = historyData.elements();
          int cntr = 0;
          while (e1.hasMoreElements())
          {
            datPoint = (DataPoint)e1.nextElement();
            serie.addDataPoint( datPoint );
          }

          // add this series to the graph
          graphDataSeries.addElement( serie );

        }
      }
    }
  }

  /**
   * return the data interpretation
   */
  public int getDataInterpretation()
  {
    return 1;
  }

  /**
   * return the data at point specified by parameters
   */
  public Object getDataItem(int pointIndex, int seriesIndex)
  {
    // Row r belongs to series r / 2. Even rows are x values (dates, or 0 in point mode) and odd
    // rows are y values (the selected value in point mode), so row 5 is the y row of series 2. The
    // second argument indexes within the row. An out-of-range row is logged and null is returned.
    Object theObject = null;
    Double theDouble = null;
    GraphDataSeriesImpl serie = null;
    try
    {
      serie = (GraphDataSeriesImpl)graphDataSeries.elementAt(pointIndex/2);
    }
    catch(Exception e)
    {
      System.out.println(new StringBuffer("Exception in getDataItem for row ").append(pointIndex).append(" column ").append(seriesIndex).toString());
      e.printStackTrace();
    }
    if (serie != null)
    {
      if (pointIndex % 2 == 0)
      {
        if ( mode == GRAPH_MODE_POINT )
        {
          theDouble = new Double(0);
          theObject = (Object)theDouble;
        }
        else
        {
          theObject = (Object)serie.getDate(seriesIndex);
        }
      }
      else
      {
        if ( mode == GRAPH_MODE_POINT )
        {
          theObject = (Object)serie.getSelectedValue();
        }
        else
        {
          theObject = (Object)serie.getValue(seriesIndex);
        }
      }
    }

    return theObject;
  }

  public JCChart getGraph()
  {
    return getGraph(null);
  }

  /**
   * Binds this instance as the data source and applies the chart type, which also sets the mode
   * and triggers a full update. Then it styles every series and sets up the pie format and the
   * y-axis title. A null container leaves the header font unchanged.
   */
  public JCChart getGraph(Container container)
  {
    ChartDataViewSeries series;
    JCAxis yaxis;

    // use this graph instance as the data source of the chart
    Chartable chartDataSource = (Chartable) this;
    ChartDataView dataView = chart.getDataView(0);
    dataView.setDataSource(chartDataSource);

    setChartType(graphType);
    series = null;
    ChartDataViewSeries[] allSeries = dataView.getSeries();

    // <pie chart series style
    JCChartStyle sstyle;
    Color color;

    // A fresh style is built for each series on every call, so any style set earlier on a series
    // is replaced.
    for(int i=0; i < allSeries.length; i++)
    {
      series = (ChartDataViewSeries)allSeries[i];
      sstyle = new JCChartStyle();
      color = getUniqueColor( i );
      int shape = getUniqueShape( i );
      sstyle.setLineColor(  color  );
      sstyle.setFillColor( color );
      sstyle.setSymbolShape( shape );
      sstyle.setSymbolColor( color );
      series.setStyle(sstyle);
    }

    // set up for the maximum number of pie slices per pie right here
      JCPieChartFormat pieFormat = dataView.getPieChartFormat();
      pieFormat.setThresholdMethod( 1 );
      pieFormat.setThresholdValue( (double) 0 );
      pieFormat.setMinSlices( MAXIMUM_SERIES_TO_SHOW );

      sstyle = new JCChartStyle();
      sstyle.setFillColor( otherColor );
      pieFormat.setOtherStyle( sstyle );
      pieFormat.setSortOrder( 1 );

    // display the y axis title
    yaxis = dataView.getYAxis();
    yaxis.setTitle( new JCAxisTitle(units) );
    yaxis.getTitle().setRotation(3);
    yaxis.getTitle().setPlacement(2);

    if (container != null)
    {
      ChartRegion headerRegion = chart.getHeader();
      Font headerFont = container.getFont();
      if (headerFont != null)
      {
        // Only the family and size of the container font are kept; the header is always bold.
        headerFont = new Font(headerFont.getName(), Font.BOLD, headerFont.getSize());
        headerRegion.setFont(headerFont);
      }
    }

    return chart;
  }

  public Vector getGraphDataSeries()
  {
    return this.graphDataSeries;
  }

  /**
   * Scans every series without stopping, so when labels repeat, the last series with that name
   * wins. No match gives null, and a null name throws NullPointerException.
   */
  public GraphDataSeriesImpl getGraphDataSeries(String name)
  {
    GraphDataSeriesImpl found = null;
    GraphDataSeriesImpl serie;

    Enumeration e = this.graphDataSeries.elements();
    while (e.hasMoreElements())
    {
      serie = (GraphDataSeriesImpl)e.nextElement();
      if (name.equals(serie.getName()))
      {
        found = serie;
      }
    }
    return found;
  }

  public String getGraphName()
  {
    return graphName;
  }

  public int getGraphType()
  {
    return graphType;
  }

  /**
   * Returns the newest of the series' latest dates. The first series is taken without comparison,
   * so the current time is returned only when there are no series, even if all data is older than
   * now.
   */
  public synchronized Date getLatestDate()
  {
    GraphDataSeriesImpl serie;
    Date temp;
    Date latest = new Date(); // now date is the default
    boolean set = false;

    // loop thru all the series to see which has the latest
    Enumeration e = graphDataSeries.elements();
    while ( e.hasMoreElements() )
    {
      serie = (GraphDataSeriesImpl)e.nextElement();
      temp = serie.getLatestDateObject();
      if ( ! set || temp.after(latest) )
      {
        set = true;
        latest = temp;
      }
    }
    return latest;
  }

  public String getName()
  {
    return this.graphName;
  }

  public int getNumRows()
  {
    // every series has two rows: one for the x values and one for the y values
    return graphDataSeries.size()*2;
  }

  public String[] getPointLabels()
  {
    // we are overriding this method to provide the labels
    // so return null
    return null;
  }

  /**
   * Get the polling object instances for this graph
   */
  public Vector getPollingObjectInstances()
  {
    return this.pois;
  }

  /**
   * return the list of point data at series specified by parameter
   */
  public synchronized Vector getRow(int seriesIndex)
  {
    // Uses the same row mapping as getDataItem: series seriesIndex / 2, with dates or values
    // chosen by parity. In point mode each row is a new one-element vector. An out-of-range index
    // is logged and null is returned.
    GraphDataSeriesImpl serie = null;
    Vector row = null;
    try
    {
      serie = (GraphDataSeriesImpl)graphDataSeries.elementAt(seriesIndex/2);
    }
    catch(Exception e)
    {
      System.out.println(new StringBuffer("Exception in getRow for row ").append(seriesIndex).toString());
      e.printStackTrace();
    }
    if (serie != null)
    {
      if (seriesIndex % 2 == 0)
      {
        if ( mode == GRAPH_MODE_POINT )
        {
          row = new Vector();
          row.addElement(new Double(0));
        }
        else
        {
          row = serie.getDates();
        }
      }
      else
      {
        if ( mode == GRAPH_MODE_POINT )
        {
          row = new Vector();
          row.addElement(serie.getSelectedValue());
        }
        else
        {
          row = serie.getValues();
        }
      }
    }

    return row;
  }

  public String getSeriesLabel(int seriesIndex)
  {
    return getSeriesName(seriesIndex);
  }

  public String getSeriesName(int seriesIndex)
  {
    // Here the index is a position in graphDataSeries, not a row number. A null element gives an
    // empty label.
    String label = "";
    GraphDataSeriesImpl serie;
    serie = (GraphDataSeriesImpl)graphDataSeries.elementAt(seriesIndex);
    if (serie != null)
    {
      label = serie.getName();
    }
    return label;
  }

  // <pie getUniqueColor
  public static Color getUniqueColor( int index )
  {
    // get position of one of the colors in the colors array
    int colorPosition = index % colors.length;

    // get number of iterations of colors that we have done
    int iteration = index / colors.length;

    // get the base color
    Color baseColor = colors[colorPosition];

    // get a new color that has its own identity but the same colors as the base color
    Color color = new Color( baseColor.getRGB() );

    int i;
    // darken the color once for each iteration of colors
    for (i=0; i < iteration; i++ )
    {
      color = color.darker();
    }
    return color;
  }

  public static int getUniqueShape(int index)
  {
    int shapePosition = (index + (index/colors.length)) % shapes.length;

    return shapes[shapePosition];
  }
  // pie chart getUniqueColor />

  /**
   * Notify major change for the chart.
   */
  public synchronized void graphUpdateAll()
  {
    // Sends one whole-model update to the observers. setChanged must come first, or Observable
    // notifies nobody.
    ChartDataModelUpdate updateInfo = null;

    // create an update structure
    updateInfo = new ChartDataModelUpdate(14, 0, 0);
    // notify graph of changed points
    setChanged();
    notifyObservers(updateInfo);
    clearChanged();
  }

  /**
   * Update both rows of the given series on the graph.
   */
  public void graphUpdateSeries(GraphDataSeriesImpl serie)
  {
    // Series k owns rows 2k (x) and 2k+1 (y), so series 3 refreshes rows 6 and 7. A series not in
    // this graph gives rows -2 and -1.
    int serieIndex;

    serieIndex = this.graphDataSeries.indexOf(serie);
    int rowPlus = serieIndex*2;
    int rowMinus = rowPlus+1;
    notifyGraphOfChanges(rowPlus);
    notifyGraphOfChanges(rowMinus);
  }

  /**
   * Same rows as above, but only column colIndex of each is reported as changed.
   */
  public void graphUpdateSeries(GraphDataSeriesImpl serie,
                                int colIndex)
  {
    int serieIndex;

    serieIndex = this.graphDataSeries.indexOf(serie);
    int rowPlus = serieIndex*2;
    int rowMinus = rowPlus+1;
    notifyGraphOfChanges(rowPlus, colIndex);
    notifyGraphOfChanges(rowMinus, colIndex);
  }

  /**
   * Turns an x-axis value back into a date through the axis time base and unit. It is formatted in
   * the long date and time style in the default time zone.
   */
  public Object makeLabel(double v, int type)
  {
    // convert the axis value to a date
    JCAxis axis = chart.getDataView(0).getXAxis();
    Date date = axis.valueToDate(v);

    // format the date output into the text label object
    ChartText label = new ChartText();
    label.setText(df.format(date));
    return label;
  }

  /**
   * Notify the chart that a row has changed.
   */
  public synchronized void notifyGraphOfChanges(int row)
  {
    ChartDataModelUpdate updateInfo = null;

    // create an update structure
    updateInfo = new ChartDataModelUpdate(3, row, 0);
    // notify graph of changed points
    setChanged();
    notifyObservers(updateInfo);
    clearChanged();
  }

  public synchronized void notifyGraphOfChanges(int row, int col)
  {
    ChartDataModelUpdate updateInfo = null;

    // create an update structure
    updateInfo = new ChartDataModelUpdate(1, row, col);
    // notify graph of changed points
    setChanged();
    notifyObservers(updateInfo);
    clearChanged();
  }

  /**
   * A hit within distance 5 in the chart area toggles slice explosion on chart type 11 and, unless
   * Total was picked, shows the picked series' details with its share of the sum. A farther hit
   * resets the chart. A legend click hides that series, and the Total entry restores all hidden
   * ones.
   */
  public void pick( JCPickEvent ev )
  {
    boolean triggered = true;
    boolean mustRedraw = false;

    if (triggered)
    {
      boolean found = false;

      // explode pie slice
      JCChart chart = null;
      JCDataIndex data = ev.getPickResult();

      if ( data != null )
      {
        Object itemPicked = data.getObject();
        if ( itemPicked instanceof ChartRegion )
        {
          // The local chart is set only when the picked object is a ChartRegion; otherwise the
          // steps guarded by chart != null are skipped.
          chart = (JCChart)((ChartRegion)itemPicked).getParent();
        }

        int dist = data.getDistance();
        ChartDataView dataView = data.getDataView();
        JCPieChartFormat pieFormat = null;
        if ( dataView != null )
        {
          pieFormat = dataView.getPieChartFormat();
        }
        ChartDataViewSeries theDataSeries = data.getSeries();
        String seriesName = null;
        GraphDataSeriesImpl gdi = null;
        if ( theDataSeries != null )
        {
          gdi = getGraphDataSeries(theDataSeries.getName());
        }
        boolean totalSlice = false;

        // get the index of the series that was picked
        int seriesIndex = data.getSeriesIndex();
        // a series index of -10 marks the "Total" slice
        if ( seriesIndex == -10 )
        {
          totalSlice = true;
        }
        // get the index of the point that was picked
        int pointIndex = data.getPoint();

        if (itemPicked instanceof JCChartArea)
        {
          JCChartArea pickArea = (JCChartArea) itemPicked;
          if ( dist <= 5 )
          {

            if (dataView.getChartType() == 11 &&
                dataView != null && seriesIndex != -1 )
            {
              // get the list of exploded points
              Point[] explodes = pieFormat.getExplodeList();
              // loop thru the exploded points to see if this one has already
              // been exploded, if so then we are going to unexplode it
              if ( explodes != null )
              {
                // The explode list holds Point(pointIndex, seriesIndex). Picking an exploded slice
                // removes it, and any other slice is appended. For example, with [(0,2),(0,5)],
                // picking (0,2) leaves [(0,5)].
                for (int i=0; i < explodes.length; i++)
                {
                  // if the exploded point matches the point we picked
                  if ( explodes[i].x == pointIndex &&
                       explodes[i].y == seriesIndex )
                  {
                    // already exists so remove this point from the explode vector
                    Point[] newExplodes = new Point[ explodes.length - 1 ];
                    int ii;

                    // copy the values so far
                    for (ii = 0; ii < i; ii++)
                    {
                      newExplodes[ii] = explodes[ii];
                    }
                    // copy the rest of the values
                    for (ii = i; ii < newExplodes.length; ii++)
                    {
                      newExplodes[ii] = explodes[ii+1];
                    }

                    // set the new explode list
                    pieFormat.setExplodeList( newExplodes );
                    mustRedraw = true;
                    // found the point so stop looking for it
                    found = true;
                    break;
                  }
                }
              }

              // if we have a point to add to the explode list then do it
              if (found == false)
              {
                // find out how many exploded points we have
                int listLength = 0;
                if (explodes != null)
                {
                  listLength = explodes.length;
                }

                // create a new array with one more slot than our old array
                Point[] newExplodes = new Point[listLength + 1];

                // copy over the old exploded points
                for (int i=0; i < listLength; i++)
                {
                  newExplodes[i] = explodes[i];
                }
                // add the new point
                newExplodes[listLength] = new Point(pointIndex, seriesIndex);

                // set the explode list to the new explode list
                pieFormat.setExplodeList( newExplodes );
                mustRedraw = true;
              } // if (found == false)
            } // if pie chart
            // explode pie slice />
            // if this is a pie chart and we picked a slice then do stuff with our serie objects
            if (totalSlice == false) // if "Total" is not selected
            {
              // Points equal to the hole value are left out of the sum below.
              double validData = dataView.getHoleValue();
              double pointValue = theDataSeries.getY(pointIndex);
              double pointSelected = 0d;
              double pointSelectedTimeInMillis = 0;
              Date tempDate = null;
              double negativeY = 0d;

              if ( this.mode == GraphInstance.GRAPH_MODE_HISTORY )
              {
                // get the time when the point was selected
                pointSelected = theDataSeries.getX(pointIndex);
                // convert the time selected to mills by multiplying by 1000
                pointSelectedTimeInMillis = pointSelected * 1000.0; // 1000 is the time unit set in setGraphMode

                // x values are seconds from timeBase because setGraphMode sets a 1000 ms time
                // unit. So x = 90 maps to timeBase plus 90 000 ms.
                tempDate = new Date( timeBase.getTime() +
                                       (new Double(pointSelectedTimeInMillis).longValue()) );
              }
              else if ( this.mode == GraphInstance.GRAPH_MODE_POINT )
              {
                // go use the time selected we got earlier if it exists
                if ( selectedDate != null )
                {
                  tempDate = selectedDate;
                }
                else // use the date of the latest point
                {
                  // determine the date of the latest point within this data view
                  tempDate = getLatestDate();
                }
                // convert the latest point time to seconds since the start of the series of this data view
                Long selectedLong = new Long(Math.round((tempDate.getTime() - timeBase.getTime()) / 1000L));
                // The division by 1000L above is integer division and drops the fraction before
                // Math.round, so 1500 ms after timeBase gives 1 second.
                pointSelected = selectedLong.doubleValue();
              }

              ChartDataViewSeries tempSerie = null;
              ChartDataViewSeries[] allSeries = dataView.getSeries();

              // calculate pie size using proper point in each series
              for (int i = 0; i < allSeries.length; i++)
              {
                tempSerie = (ChartDataViewSeries)allSeries[i];
                int pick = tempSerie.getX(pointSelected);
                // get the graph series impl
                GraphDataSeriesImpl graphSerie = getGraphDataSeries( tempSerie.getName() );

                // if this is a history interval graph, then don't use the 0 point, use closest point to the time selected
                if ( this.mode == GraphInstance.GRAPH_MODE_HISTORY )
                {
                  // get the index of the point closest to the x value selected
                  pick = tempSerie.getX(pointSelected);

                  // tell the serie to store this point
                  graphSerie.setSelected(pick);
                }
                else if ( this.mode == GraphInstance.GRAPH_MODE_POINT )
                {
                  pick = 0; // Have to use this point since it is the only one in the series
                }
                double yValue = tempSerie.getY(pick);
                if ( yValue != validData )
                {
                  negativeY = negativeY + yValue;
                }
              }

              // pie_size is the picked value's share of the sum at the selected time. With values
              // 2, 3 and 5 and 3 picked, it is 0.3. A sum of zero or less leaves it at 0.
              double pie_size = 0d;
              if ( negativeY > 0 )
              {
                pie_size = (pointValue) / ( negativeY );

              }

              if ( gdi != null && chart != null )
              {
                Applet app = (Applet)chart.getApplet();
                // display details
                gdi.showDetails( chart.getFrame(), pie_size, app);
                // store the selected date if in history mode
                if ( this.mode == GraphInstance.GRAPH_MODE_HISTORY )
                {
                  // Only history-mode picks are remembered. setChartType passes selectedDate on to
                  // setGraphMode, which shows it in the point-mode header.
                  selectedDate = tempDate;
                }
              }
            }
          }
          else // if distance to pied is too large then reset the chart to it full size
          {
            chart.reset();
            mustRedraw = true;
          }
        }
        else if ( itemPicked instanceof JCLegend )
        {
          if (chart != null)
          {
            // Batching gathers the visibility changes below into a single redraw.
            chart.setIsBatched( true );
          }


          if ( theDataSeries != null ) // determine if this is a series name or the "Total" entry
          {
            theDataSeries.setIsShowing(false);
            theDataSeries.setIsIncluded(false);
          }
          else if ( dataView != null )
          {
            // "Total" was clicked in the legend so redraw them all
            ChartDataViewSeries[] serieses = dataView.getSeries();
            for ( int i = 0; i < serieses.length; i++ )
            {
              if ( ! serieses[i].getIsShowing() )
              {
                serieses[i].setIsShowing(true);
                serieses[i].setIsIncluded(true);
              }
            }
          }
          if (chart != null)
          {
            chart.setIsBatched( false );
          }
        }

        // if our parent is a view page then notify it that the
        // graph has changed and it needs to be re-rendered
        if (chart != null)
        {
          // The chart is made the page's current component only when it sits in a Panel whose
          // parent is an NhmViewPage.
          Component displayArea = chart.getParent();
          if (displayArea instanceof Panel)
          {
            Container viewPage = displayArea.getParent();
            if (viewPage instanceof NhmViewPage)
            {
              ((NhmViewPage)viewPage).setCurrentComponent(chart);
            }
          }
        }

        if ( mustRedraw && dataView != null )
        {
          dataView.setChanged(true, 2);
        }

      }
    }
    return;
  }

  /**
   * Forwards to every series now in graphDataSeries; series added later are not covered by this
   * call.
   */
  public void registerForEvents(DpmClientApplet app)
  {
    Enumeration serie = graphDataSeries.elements();
    while (serie.hasMoreElements())
    {
      GraphDataSeriesImpl gdsi = (GraphDataSeriesImpl)(serie.nextElement());
      gdsi.registerForEvents(app);
    }
  }

  /**
   * Maps a type code to a data view type and mode. 9 and 11 use point mode. 0, 10 and -1 use
   * history mode, with -1 drawn as type 10 at 100 percent. Every case sets set100Percent, so an
   * earlier -1 does not linger. An unknown code keeps the current type and switches to history
   * mode.
   */
  public void setChartType(int chartType)
  {
    int localMode = GRAPH_MODE_HISTORY;
    ChartDataView dataView = chart.getDataView(0);
    // JCBarChartFormat is used also for spread and area charts
    JCBarChartFormat barFormat = dataView.getBarChartFormat();

    // use appropriate charttype and format
    // delay the chart re-draw until complete with all changes
    chart.setIsBatched( true );
    switch (chartType)
    {
    case 9:
    {
      localMode = GRAPH_MODE_POINT;
      barFormat.set100Percent(false);
      dataView.setChartType( 9 );
      break;
    }
    case 0:
    {
      // set up for interval data
      localMode = GRAPH_MODE_HISTORY;
      barFormat.set100Percent(false);
      dataView.setChartType( 0 );
      break;
    }
    case 11:
    {
      localMode = GRAPH_MODE_POINT;
      barFormat.set100Percent(false);
      dataView.setChartType( 11 );
      break;
    }
    case 10:
    {
      // set up for interval data
      localMode = GRAPH_MODE_HISTORY;
      barFormat.set100Percent(false);
      dataView.setChartType( 10 );
      break;
    }
    case -1:
    {
      // set up for interval data
      localMode = GRAPH_MODE_HISTORY;
      barFormat.set100Percent(true);
      dataView.setChartType( 10 );
      break;
    }
    }// switch (chartType)
    // set the mode on the graph instance
    setGraphMode( localMode, selectedDate );

    // tell the chart that it has changed
    if (dataView != null)
    {
      dataView.setChanged(true, 2);
    }
    // tell the chart that it can draw itself because we are done with the changes
    chart.setIsBatched( false );
  }

  /**
   * The header changes only when the mode changes. In point mode it shows the name plus the
   * selected or latest date in parentheses. In other modes the x axis counts seconds from
   * timeBase. The selectedDate parameter shadows the field.
   */
  public void setGraphMode( int newMode, Date selectedDate )
  {
    ChartDataView dataView = chart.getDataView(0);
    String graphName = this.graphName;

      // only change the header label when the graph mode changes
      if ( mode != newMode )
      {
        // if the new mode is point mode then set the graph time label
        if ( newMode == GRAPH_MODE_POINT )
        {
          Date keyDate;

          // if we already have a selected time then use it otherwise use the latest time
          if ( selectedDate != null )
          {
            keyDate = selectedDate;
          }
          else // use the latest date
          {
            keyDate = getLatestDate();
          }
          String graphLabel;

          StringBuffer tempString = new StringBuffer( " (" );
          tempString.append( JCChartTimeUtil.timeLabel( "%c", keyDate ) );
          tempString.append( ")" );
          String dateString = tempString.toString();
          graphLabel = graphName.concat( dateString );
          chart.getHeader().getLabel().setText( graphLabel, false );

        }
          else // basic graph name without time label
        {
          chart.getHeader().getLabel().setText( graphName, false );
        };
      };
      if (newMode==GRAPH_MODE_POINT) {
        dataView.getXAxis().setAnnotationMethod(3);
      } else {
        JCAxis axis = dataView.getXAxis();
        axis.setTimeUnit( 1000 ); // 1s == 1000 ms
        axis.setTimeBase( timeBase );
        axis.setAnnotationMethod(2);
      }
      // mode must be set before graphUpdateAll, because getRow and getDataItem read it when the
      // chart fetches its data again.
      mode = newMode;
      chart.reset();
      graphUpdateAll();
  }

  public void setPollingObjectInstances(Vector objects)
  {
    this.pois = objects;
  }

  /**
   * Works like addToGraphData but on this graph's own instances. Points dated before the first
   * history point are dropped, and each series is registered with the applet before it is added.
   */
  public void setupGraphData(DpmClientApplet dpmClientApplet)
  {
    PollingObjectInstance poi = null;
    String datSerId = null;
    String label = null;
    DataPoint dp = null;
    Vector historyData = null;

    Enumeration e = pois.elements();
    while (e.hasMoreElements()) // loop over all pois to create GraphDataSeriesImpl and populate them
    {
      poi = (PollingObjectInstance) e.nextElement();
      if (poi.getValidNonZeroData()) // don't process if poi not valid or has all zero values
      {
        label = new StringBuffer(String.valueOf(poi.getHostname())).append(".").append(poi.getIdentifier()).toString();
        historyData = poi.getHistory();
        if ( !historyData.isEmpty() ) // if we have a history,then check to see if it contains
                                        // a data point older than the timeBase
        {
          dp = null;
          dp = (DataPoint) historyData.elementAt(0);
          datSerId = dp.getID(); // gets data series ID for this history
          timeBase = new Date(dp.getDate());
          // add this series to the graph
          GraphDataSeriesImpl serie = new GraphDataSeriesImpl( label, datSerId,poi,this,
                                         timeBase, chart.getDataView(0).getHoleValue() );
          // get data points from this history
          Enumeration e1 = historyData.elements();
          int cntr = 0;
          while (e1.hasMoreElements())
          {
            DataPoint datPoint = (DataPoint)e1.nextElement();
            Date dat =  new Date(datPoint.getDate());
            // The first point always passes, since its date is timeBase itself. With dates 100, 90
            // and 120, the point at 90 is dropped.
            if (! dat.before(timeBase))  // use points that are not older than the timeBase
            {
              // add data points to this series
              serie.addDataPoint(datPoint);
            }
            cntr++;
          }
          if (serie != null)
          {
            // register the series for events
            serie.registerForEvents(dpmClientApplet);
            // add this series to the vector of series for this graph
            graphDataSeries.addElement( serie );
          }
        }
      }
    }
  }

  /**
   * Lists only the polling object instances.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer("Graph Instances:");

    sb.append(new StringBuffer("\n Polling Object Instances = ").append(pois).toString());

    return sb.toString();
  }

  public void unregisterForEvents(DpmClientApplet app)
  {
    Enumeration serie = graphDataSeries.elements();
    while (serie.hasMoreElements())
    {
      GraphDataSeriesImpl gdsi = (GraphDataSeriesImpl)(serie.nextElement());
      gdsi.unregisterForEvents(app);
    }
  }

}
