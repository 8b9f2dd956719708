package ibm.nways.analysis.dpCommon;

import ibm.nways.analysis.dpManager.AppletNotifyInterface;
import ibm.nways.analysis.dpManager.DpmClientApplet;
import ibm.nways.nhm.eui.NhmGraphDetailsDialog;

import java.applet.Applet;
import java.awt.Frame;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class implements a GraphDataSeries and is used in the
 * implementation of the GraphInstance class.
 * @see GraphInstance
 */

public class GraphDataSeriesImpl
implements Serializable, AppletNotifyInterface
{


   String name;
   String instance;
   double holeValue;
   Date timeBase;
   Vector dates;
   Vector values;
   int numSamples;
   double totalValue;
   double minValue;
   Date minDate;
   double maxValue;
   Date maxDate;
   PollingObjectInstance poi;
   GraphInstance gi;
   NhmGraphDetailsDialog dialog;
   double selectedValue;
   Date selectedDate;
   int previousSelectedIndex;
   int selectedIndex;
   boolean pointIsSelected = false;
   boolean registeredForEvents;
   Date eventRegistrationDate;

   double selectedPercent;
   
   /** Constructs a GraphDataSeries with default values.
    */
   public GraphDataSeriesImpl(String name1,
				  String instance1,
				  PollingObjectInstance poi1,
                                  GraphInstance	     gi1,
				  Date time1, double hole)
   {
      super();

      name = name1;
      instance = instance1;
      poi = poi1;
      gi = gi1;
      holeValue = hole;
      timeBase = time1;

      dates = new Vector();
      values = new Vector();

      registeredForEvents = false;




      try {
	UnicastRemoteObject.exportObject(this, 0);
      } catch (Exception exc) { exc.printStackTrace(); };
   }

   public synchronized int addDataPoint(DataPoint dp) 
   {
      double value = 0;
      float dpValue = 0;

      double dbDate =  ((dp.getDate() - timeBase.getTime()) / 1000);
      dates.addElement(new Double(dbDate));


      if ((dpValue = dp.getValue()) != DataPoint.NOT_VALID) {
	 value = (double) dpValue;
         values.addElement(new Double(value));
         numSamples++;
         totalValue = totalValue + value;
         if ((minDate == null) || (value < minValue)) {
	    minDate = new Date(dp.getDate());
	    minValue = value;
         }
         if ((maxDate == null) || (value > maxValue)) {
	    maxDate = new Date(dp.getDate());
	    maxValue = value;
         }
      } else {
	 values.addElement(new Double(holeValue));
      }

      if (dates.size() == values.size()) {
	 return dates.size()-1;
      } else {
         return -1;
      }
   }

   /** Returns the average value for all of the points in this series.
    * @return the avearge of series entries
    */
   public double getAverage()
   {
      double answer = 0;
      if (numSamples > 0)
         answer = totalValue / numSamples;
      return answer;
   }

   /** Returns the time of the data point at the specified index in
    * the series of time/value pairs.
    * @return the date of the data point referred to by the index
    */
   public synchronized Double getDate(int index) 
   {
      Double returnVal = null;
      try {
	 returnVal = (Double) dates.elementAt(index);
      } catch (Exception exc) {
	 System.out.println("Can not get date at index " + index);
	 System.out.println("Returning date of last point");
	 returnVal = (Double) dates.lastElement();
      }
      return returnVal;
   }

   /** Returns the date of the data point at the specified index in
    * the series of time/value pairs.
    * @return the date object
    */
   public synchronized Date getDateObject(int index) 
   {
      double dbDate = 0;
      dbDate = getDate(index);
      dbDate = dbDate * 1000;
      long lngDate = 0;
      lngDate = (long) dbDate;
      return new Date(lngDate + timeBase.getTime());
   }

   public synchronized Vector getDates()
   {
      return dates;
   }


   /** Returns the instance name for this series.
    * @return the instance name
    */
   public String getInstance()
   {
      return instance;
   }

   /** Returns the date of the last data point in the series.
    * @return the latest date object
    */
   public synchronized Date getLatestDateObject()
   {
      return getDateObject(dates.size() - 1);
   }

   /** Returns the date of the maximum value within the series
    * @return the max date
    */
   public Date getMaxDate()
   {
      return maxDate;
   }

   /** Returns the maximum value within the series.
    * @return the max value
    */
   public double getMaxValue()
   {
      return maxValue;
   }
   
   /** Returns the date of the minimum value within the series
    * @return the min date
    */
   public Date getMinDate()
   {
      return minDate;
   }

   /** Returns the minimum value within the series.
    * @return the min value
    */
   public double getMinValue()
   {
      return minValue;
   }

   /** Returns the name of the series.  The name includes both the
    * variable name and the instance specifier, if any.
    * @return the series name
    */
   public String getName()
   {
      String newname = name;
      if (instance != null)
         newname = newname.concat(".").concat(instance);
      return newname;
   }


   /** Returns the date of the currently selected data point
    * @return the date of the currently selected data point
    */
   public synchronized Double getSelectedDate()
   {
      Double returnVal = null;
      if (pointIsSelected) {
	 returnVal = getDate(selectedIndex);
      } else {
	 returnVal = getDate(dates.size()-1);
      }
      return returnVal;
   }

   /** Returns the date object of the currently selected data point
    * @return the date of the currently selected date
    */
   public synchronized Date getSelectedDateObject()
   {
      int selDateIndex = dates.size()-1;
      if (pointIsSelected)
         selDateIndex = selectedIndex;
      return getDateObject(selDateIndex);
   }

   /** Returns the percent passed to the last call of showDetails.
    * @return the percent height
    */
   public double getSelectedPercent()
   {
      return selectedPercent;
   }

   /** Returns the value of the selected data point
    * @return the value of the currently selected data point
    */
   public synchronized Double getSelectedValue()
   {
      Double returnVal = null;
      if (pointIsSelected) {
	 returnVal = getValue(selectedIndex);
      } else {
	 returnVal = getValue(values.size()-1);
      }
     return returnVal;
   }

   /** Return the value at the specified index in the vector of values.
    * @return the value of the point at the specified index
    */
   public synchronized Double getValue(int index)
   {
      Double returnVal = null;
      try {
	 returnVal = (Double) values.elementAt(index);
      } catch (Exception exc) {
	 System.out.println("Can not get value at index "+index);
	 System.out.println("Returning value of last point");
	 returnVal = (Double) values.lastElement();
      }
      return returnVal;
   }

   /** Returns a vector of values which correspond to dates in the vector
    * of dates for this series.
    * @return the values
    */
   public synchronized Vector getValues ()
   {
      return values;
   }

  public  void registerForEvents(DpmClientApplet applet)
  {
  }

  /** Closes the details dialog.
    * @return void
    */
  public void removeDetails()
  {
     dialog.dispose();
     dialog = null;
  }

  public void setSelected(int index)
  {
     previousSelectedIndex = selectedIndex;
     selectedIndex = index;
     pointIsSelected = true;
  }

  public void showDetails(Frame parent, double percent, Applet parentApplet)
  {
     selectedPercent = percent;
     if (dialog == null) {
       dialog = new NhmGraphDetailsDialog(parent, this, parentApplet);
       dialog.show();
     } else if (dialog.isShowing() && (selectedIndex == previousSelectedIndex)) {
      
       dialog.dispose();
       dialog = null;
      } else {
	dialog.setData(this);
        dialog.show();
      }
  }

  /** Returns this graph series as a string in the format:
   * <br><code>name.instance</code>
   *
   * @return the string representation of this series
   */
  public String toString()
  {
     StringBuffer answer = new StringBuffer(name);
     if ((instance != null) && (instance.length() > 0)) 
        answer.append(".").append(instance);
     return answer.toString();
  }

    public void unregisterForEvents(DpmClientApplet applet)
    {

    }

    /** Processes a list of new Performance Events that have just arrived.
    * Any valid data points will be added to the internal vector of data values.
    */
   public void updateEvent(Vector newEvents)
   throws java.rmi.RemoteException
   {
      Enumeration events = newEvents.elements();
      PerformanceEvent event = null;
      DataPoint dp = null;
      int dataIndex = -1;

      while (events.hasMoreElements()) {
	 event  = (PerformanceEvent) events.nextElement();
         switch (event.getCause()) {
	 case 4: // data arrival
	    dp = (DataPoint) event.getHistory().firstElement();
	    System.out.println("Got new data point for " + name + ": " + dp);
	    dataIndex = addDataPoint(dp);
	    if  (dataIndex != -1) {
               gi.graphUpdateSeries(this, dataIndex);
            }
	    break;
	 default:
	    break;
	 }
      }
   }
}
