package com.ibm.eNetwork.ECL;

public abstract class Job
{
    JobContext context;       // the context through which the Job must update its run status.
    
    private static int       nextjob=0;//number of next available job number
    private static Object nextjobsynchobj=new Object();  //synchronize object for 'nextjob'
    int jobno; //unique job number
    
    public Job()
    {
      synchronized (nextjobsynchobj) 
      {
        jobno = ++nextjob;
      }
    };
    
    /** Job implements the needToRun method to check if it is capable to run at this moment */
    public abstract boolean needToRun() throws Throwable;

    /** Job implements the execute method to do Job processing in this method.*/
    public abstract void execute() throws Throwable;

    /** Job implements the cleanup method to perform the cleanup */
    public abstract void cleanup() throws Throwable;
    
    /** Sets the context so that the Job can save it for future reference. */
    public void setContext(JobContext ct) {context = ct;}
    
    /** Returns JobContext for this Job */ 
    public JobContext getContext() {return context;}

    /** Returns jobno that is used to track job creation and death */
    public int getJobNo() {return jobno;}
}
