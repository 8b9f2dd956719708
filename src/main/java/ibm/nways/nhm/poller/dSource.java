/*
 * Supplies a JClass chart with one sliding window of time-stamped points per series. Each series
 * has a label, a seriesCounter and two rows in data: x values at row 2k and y values at row 2k+1.
 * Because of this layout, labels, numPoints and data must stay aligned and change together.
 * add(DataPoint, chart) appends a point and drops the oldest once the counter reaches maxPtCt.
 * After that, checkStopped drains series that the list marks "Stopped" and removes them when
 * empty. stopNumPoints, restartNumPoints and setmaxPtCt move the counters that drive both.
 */
package ibm.nways.nhm.poller;

import ibm.nways.analysis.dpCommon.DataPoint;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import jclass.bwt.JCMultiColumnList;
import jclass.chart.Chartable;
import jclass.chart.JCAxis;
import jclass.util.JCString;
import jclass.util.JCVector;

  public class dSource implements Chartable {
      
   /**
    * These statics, like maxPtCt and slideCounter, are shared by every dSource instance; each
    * constructor resets the time fields and the counters for all of them.
    */
   private static String labl;
   private static Date current;
   private static Calendar cal; 
   private static Double X;      
   private static double xValue; 
   private static int counter; 
   //holds the dataPoints, a two-dimensional Vector      
   private Vector data = new Vector();      
   /**
    * Position k here matches numPoints element k and data rows 2k and 2k+1.
    */
   private Vector labels = new Vector();
   private Vector numPoints = new Vector();
   private int size = 0;
   private double minX, maxX;
   private int minXIndex;
   private JCAxis x;
   private DateLabelGenerator dLabel = new DateLabelGenerator();
   private static int slideCounter; 
   /**
    * Counters start at -1, so the 17th add lifts a counter to 16; with the default bound each
    * series therefore keeps 16 points.
    */
   private static int maxPtCt = 16;
   private boolean doit=false,doit2 = false;
   private int tempNumPoints = 0;
   private boolean ready = false;
   
   
           
   
    public dSource() {
       slideCounter = 0;
       counter = 0;
       cal  = Calendar.getInstance(); 
       current = cal.getTime(); 
       xValue = current.getTime();
       X=new Double(xValue);
    }
      
    /**
     * Points equal to negative infinity are dropped. Only ready=true depends on the second test;
     * stamping and appending always run. Trace with maxPtCt 16 on a new series: adds 1 to 16 leave
     * the counter at 15 with 16 points. The 17th lifts it to 16, removes the oldest point, appends
     * the new one, and stays at 16 points.
     */
    public void add(DataPoint d, resizableJCChart c) {
      Float f = null;
      
      f = new Float(d.getValue());
      if ((f.floatValue() != Float.NEGATIVE_INFINITY)) {
        x = c.getChartArea().getXAxis(0);
        int index = index(d.getID(),c);
        int i = 2*index;
         //if the series counter has reached its max, remove point and create room
         if(((seriesCounter)numPoints.elementAt(index)).getCount() >= maxPtCt && ((Vector)data.elementAt(i)).size() > 0){
            ((Vector)data.elementAt(i)).removeElementAt(0);
            ((Vector)data.elementAt(i+1)).removeElementAt(0);
         }
         if(((seriesCounter)numPoints.elementAt(index)).getCount() >= maxPtCt)
            ready = true;
             cal = Calendar.getInstance();                       
             current = cal.getTime(); 
             xValue = current.getTime();
             X = new Double(xValue);
             x.setLabelGenerator(dLabel);
             try{
                ((Vector)data.elementAt(i)).addElement(X);
                ((Vector)data.elementAt(i+1)).addElement(f);
                c.getChartArea().getXAxis(0).setAnnotationMethod(0);
              }catch (ArrayIndexOutOfBoundsException ae){
                       ae.printStackTrace();
                }
      }
    }
    
    
    
    /**
     * Parses "label x y" into two Longs. The text needs two spaces, or substring or charAt throws.
     * A bad number prints a message and adds nothing. These points never trim the window, though
     * index() still counts them.
     */
    public void add(String s){
       
        String val1,val2;
        Long l1 = null, l2 = null;
        int index2;
        int beginIndex=0;
        int holdx;
        
        beginIndex = s.indexOf(" ");
        int i = beginIndex+1;
        holdx = beginIndex+1;
        String labelname = s.substring(0,beginIndex);
        while(s.charAt(i) != ' ')
            i++;
        val1 = s.substring(holdx,i);
        val2 = s.substring(i+1);
        try{
         l1 = new Long(val1);
         l2 = new Long(val2);
        }catch(NumberFormatException ne){
                System.out.println("Something didn't work when I "+
                                                "tried to make a new LONG");
                return;
        }
        index2 = 2*index(labelname,new resizableJCChart());
        if( index2 > data.size()-1 ){
          data.addElement(new Vector());
          data.addElement(new Vector());
        }
        
        ((Vector)data.elementAt(index2)).addElement(l1);
        ((Vector)data.elementAt(index2+1)).addElement(l2);
     
    }
    
    
    /**
     * For each list row whose last column is "Stopped", the name comes from a String first column
     * or from element 1 of a JCString. The first pass over a series does not drain it; it only
     * sets notFirstTime. Later passes drop the oldest point while the counter exceeds maxPtCt,
     * which stopNumPoints arranges. A series left empty is removed from all three vectors.
     */
    public synchronized void checkStopped(JCMultiColumnList mcl){
       
      if(ready){
       int temp = mcl.countItems();
       int holdIndexofSeries=0;
       JCVector jcv=null;
       JCString jcs =null;
       String s =null;
       for(int i = 0; i<temp; i++){
         jcv = (JCVector)mcl.getItem(i);
         if(jcv != null){
           if(( (String)jcv.getLast() ).equals("Stopped")  ){ 
             if(jcv.getFirst() instanceof String){
               s = (String)jcv.getFirst();
               holdIndexofSeries = index(s);
             }
             if(jcv.getFirst() instanceof JCString){
               jcs = (JCString)jcv.getFirst();
               s = (String)jcs.at(1);
               holdIndexofSeries = index(s);
             }
             try{
               if(holdIndexofSeries != -1 && ((seriesCounter)numPoints.elementAt(holdIndexofSeries)).getCount() > maxPtCt && ((Vector)data.elementAt(2*holdIndexofSeries)).size() > 0 && ((seriesCounter)numPoints.elementAt(holdIndexofSeries)).notFirstTime ){
                  ((Vector)data.elementAt(2*holdIndexofSeries)).removeElementAt(0);
                  ((Vector)data.elementAt(2*holdIndexofSeries+1)).removeElementAt(0);
                  ((seriesCounter)numPoints.elementAt(holdIndexofSeries)).decTemp();
                  if( ((Vector)data.elementAt(2*holdIndexofSeries)).size()==0 ){
                        data.removeElementAt(2*holdIndexofSeries);
                        data.removeElementAt(2*holdIndexofSeries);
                        numPoints.removeElementAt(holdIndexofSeries);
                        labels.removeElementAt(holdIndexofSeries);
                  }
               }
               // index(s) is checked again because the branch above may already have removed the
               // series.
               if( index(s) != -1 && ((Vector)data.elementAt(2*holdIndexofSeries)).size()==0 ){
                        data.removeElementAt(2*holdIndexofSeries);
                        data.removeElementAt(2*holdIndexofSeries);
                        numPoints.removeElementAt(holdIndexofSeries);
                        labels.removeElementAt(holdIndexofSeries);
               }
               if(index(s) != -1 ){
                  ((seriesCounter)numPoints.elementAt(holdIndexofSeries)).notFirstTime = true;
               }
             }catch(ArrayIndexOutOfBoundsException ae){ 
              ae.printStackTrace();
             }
           }
         }
       }
       return;
      }
      else
          return;
    }
    
    public int getDataInterpretation() {
        return 1;
    }
    /**
     * Even rows hold a series' x values and odd rows its y values; col counts from the oldest
     * point.
     */
    public Object getDataItem(int row, int col) {
       return ((Vector)data.elementAt(row)).elementAt(col);
       
    }
    public String getName() {
        return new String("dSource");
    }
    public int getNumRows() { 
        return data.size();
    }
    public String [] getPointLabels() {
      return null;
    }
    public Vector getRow(int i) {
      return (Vector)data.elementAt(i);
    }
    public String getSeriesLabel(int i) {
        return (String)labels.elementAt(i);
    }
    public String getSeriesName(int i) {
        return (String)labels.elementAt(i);
    }

    public int index(String s){
      return labels.indexOf(s);
    }
    /**
     * Creates a missing series with its counter and two empty rows. It then counts one point while
     * the counter is below maxPtCt, so remove and restartNumPoints also bump the counter.
     */
    private int index(String s, resizableJCChart c){
        int i;
        
        i = labels.indexOf(s);
        if(i == -1){
          labels.addElement(s);
          i = labels.indexOf(s);
          numPoints.addElement( new seriesCounter() );
          data.addElement(new Vector());
          data.addElement(new Vector());
        }
        if (((seriesCounter)numPoints.elementAt(i)).getCount() < maxPtCt){
          ((seriesCounter)numPoints.elementAt(i)).incCounter();
        }
        return i;
        
    }
    /**
     * An unknown name is created and then removed at once. Removing the same position twice takes
     * the x row, then the y row that shifted into its place.
     */
    public void remove(String s, resizableJCChart c){
      int index = 2*index(s,c);
      if(index < data.size()){
        labels.removeElementAt( index/ 2);
        numPoints.removeElementAt(index / 2);
        data.removeElementAt(index);
        data.removeElementAt(index);
      }
    }
    /**
     * resetCount acts only after a setCount. It then sets the counter to the number of points
     * held, so later adds grow the series again.
     */
    public void restartNumPoints(String s, resizableJCChart c){
      
      int index = index(s,c);
      ((seriesCounter)numPoints.elementAt(index)).resetCount( ((Vector)data.elementAt(2*index)).size() );
    }    
    /**
     * The bound becomes x+1, which keeps x points. Shrinking trims every row from the oldest end
     * down to x. Growing sets the counter of each series holding at least maxPtCt-1 points to its
     * size. Example: 16 points, setmaxPtCt(20) gives counter 16 and bound 21, so the series grows
     * to 20.
     */
    public void setmaxPtCt(int x){
      int temp;
      Vector tempvector = null;
      synchronized(data){
        if(x+1 < maxPtCt){
          temp = data.size();
          for( int j=0; j<temp; j++){
            tempvector = (Vector)data.elementAt(j);
            while (tempvector.size() > x ){
            tempvector.removeElementAt(0);
            }
          }
        }
        else if (x+1 > maxPtCt){
          for( int j=0; j<numPoints.size(); j++){
            if( ((Vector)data.elementAt(2*j)).size()+1 >= maxPtCt ){
              ((seriesCounter)numPoints.elementAt(j)).setCount( ((Vector)data.elementAt(2*j)).size()-1 );
            }
          }
        }
        
      }
      maxPtCt=x+1;
    }
    /**
     * Sets the counter to maxPtCt+1, which stops index() counting and meets checkStopped's strict
     * test. The series must already exist, since this lookup does not create it.
     */
    public void stopNumPoints(String s, resizableJCChart c){
      int index = index(s);
      ((seriesCounter)numPoints.elementAt(index)).setCount(maxPtCt);
    }
    
  }
