package ibm.nways.nhm.poller;

/*this object keeps track of how many points to store for a series
 *will be placed in a vector alongside the dSource's vector
 *so that when something exceeds the max the min point is removed
 */

public class seriesCounter{
  
  private int count, tempPoint;
  private boolean hasBeenSet;
  public boolean notFirstTime = false;
  
  public seriesCounter(){
    tempPoint = 0;
    hasBeenSet = false;
    count = -1; 
  }
  
  public void decTemp(){
    tempPoint-=1;
  }
  public int getCount(){
    return count;
  }
  
  public void incCounter(){
    count++;
  }
  
  public void resetCount(int j){
    if(hasBeenSet)
      count = j;
    hasBeenSet = false;
  }
  
  public void setCount(int j){
    tempPoint = count;
    count = j+1;
    hasBeenSet = true;
  }
}
