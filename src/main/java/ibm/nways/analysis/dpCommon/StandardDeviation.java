/*
 * Computes a running sample standard deviation of float values. The first numInitVals values are
 * buffered; when the last of them arrives, the total, mean and sum of squared deviations are
 * seeded from the buffer, and each later value updates them incrementally. calculate returns NaN
 * until more than numInitVals values have been counted, and by default zero values are skipped
 * without being counted.
 */
package ibm.nways.analysis.dpCommon;

public class StandardDeviation
{

  /**
   * The 20 is replaced by the argument in both constructors; a negative argument makes the array
   * allocation throw NegativeArraySizeException.
   */
  private int numInitialValues = 20;
  private float averageVal = 0;
  private float totalVal = 0;
  private double runningDelta = 0;
  private int numValues = 0;

  private float initVals[];
  private boolean ignoreZero;

  public StandardDeviation(int numInitVals)
  {
    numInitialValues = numInitVals;
    initVals = new float[numInitialValues];
    ignoreZero = true;
  }

  public StandardDeviation(int numInitVals, boolean ignoreZeroVals)
  {
    numInitialValues = numInitVals;
    initVals = new float[numInitialValues];
    ignoreZero = ignoreZeroVals;
  }

  public float calculate(float newVal)
  {

  
    // A skipped zero returns the current deviation unchanged, or NaN while still seeding, and does
    // not advance numValues.
    if (ignoreZero && (newVal == 0)) {
      if (numValues > numInitialValues)
        return (float)Math.sqrt(runningDelta / (numValues - 1));
      else
        return Float.NaN;
    }

    numValues++;

    if (numValues > numInitialValues) {


      // The mean is recomputed with the new value included, and the squared distance from that new
      // mean is added. Example with numInitVals 2: values 4 and 6 seed total 10, mean 5, delta sum
      // 2; then 8 gives total 18, mean 6, delta 2, sum 6, returning sqrt(6/2), about 1.73.
      totalVal += newVal;
      averageVal = totalVal/numValues;
      float newDelta = newVal - averageVal;
      runningDelta += (newDelta*newDelta);
      return (float)Math.sqrt(runningDelta / (numValues -1));

    } else if (numValues == numInitialValues) {
      initVals[numValues - 1] = newVal;
      int i;
      //Calculate totalVal
      for (i = 0; i < numInitialValues; i++)
	  totalVal += initVals[i];
      averageVal = totalVal/numValues;
      //Calculate running Delta
      for (i = 0; i < numInitialValues; i++) {
        float delta = initVals[i] - averageVal;
	runningDelta += (delta * delta);
      }
      // The buffer is released after seeding; later calls never reach the buffered branches
      // because numValues only grows.
      initVals = null;
    } else {
      initVals[numValues - 1] = newVal;
    }

    // Reached both while buffering and on the seeding call itself, so the value that completes the
    // buffer still returns NaN.
    return Float.NaN;

  }

  public float getAverage()
  {
    return averageVal;
  }

  public int getNumValues()
  {
    return numValues;
  }

  /**
   * Feeds a fixed series into a 20-value instance and discards every result, so it only exercises
   * calculate.
   */
  public static void main(String []args)
  {
    StandardDeviation  std = new StandardDeviation(20);
    std.calculate(5097);
    std.calculate(10097);
    std.calculate(10097);
    std.calculate(10100);
    std.calculate(10101);
    std.calculate(10101);
    std.calculate(10101);
    std.calculate(10101);
    std.calculate(10101);
    std.calculate(10101);
    std.calculate(10101);
    std.calculate(10101);
    std.calculate(10101);
    std.calculate(10101);
    std.calculate(10101);
    std.calculate(10101);
    std.calculate(10101);
    std.calculate(10101);
    std.calculate(10101);
    std.calculate(10101);
    std.calculate(10101);
    std.calculate(10101);
    std.calculate(10101);
    std.calculate(10101);
    std.calculate(10102);
    std.calculate(10105);
    std.calculate(10110);
    std.calculate(10120);
    std.calculate(10123);
    std.calculate(10129);
    std.calculate(10120);
    std.calculate(10102);
    std.calculate(10100);
    std.calculate(10104);
    std.calculate(10105);
    std.calculate(10107);
    std.calculate(10099);
    std.calculate(10097);
    std.calculate(10097);
    std.calculate(10097);
    std.calculate(10097);
    std.calculate(10097);
    std.calculate(10097);
    std.calculate(10097);
    std.calculate(10097);
    std.calculate(10097);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(10102);
    std.calculate(5097);
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("average:");
    sb.append(averageVal);
    sb.append(" standard deviation:");
    // Uses the same n-1 divisor as calculate; with one counted value this is 0/0 and prints NaN.
    sb.append(Math.sqrt(runningDelta/(numValues - 1)));
    return sb.toString();
  }
    
}
