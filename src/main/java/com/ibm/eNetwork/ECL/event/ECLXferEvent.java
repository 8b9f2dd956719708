package com.ibm.eNetwork.ECL.event;

import com.ibm.eNetwork.ECL.ECLXfer;

/**
* ECLXferEvent gives information on a file transfer.
* It has all the methods that ECLProgressEvent has, which means that
* <tt>ECLXferEvent.GetBytesSent()</tt> is the same as
* <tt>ECLXferEvent.GetUnitsDone()</tt> and
* <tt>ECLXferEvent.GetBytesToSend()</tt> is the same as
* <tt>ECLXferEvent.GetUnitsToDo()</tt>. The source file name
* <tt>GetSourceFile()</tt> and the target file name
* <tt>GetTargetFile()</tt> are also available.
* <p>
* An unknown size is reported as -1.<p>
*/
public class ECLXferEvent extends ECLProgressEvent
{
	/*****************************
	* holds source and target files
	******************************/
    private String sourceFile;
    private String targetFile;
    private boolean receive;

    /**
    * Creates an <code>ECLXferEvent</code> object with an unknown size.
    * @param originator an object that started the event
    * @param unitsSent the approximate number of units sent for this event
    * @param srcFile source file name
    * @param targFile target file name
    * @param isRx <code>true</code> if file is received
    * <code>false</code> if file is sent
    * @see ECLProgressEvent#ECLProgressEvent
    */
	public ECLXferEvent(Object originator, long unitsSent,
		String srcFile, String targFile, boolean isRx)
	{
		// Passing -1 as unitsToDo marks the size as unknown. The type is still derived from the
		// units: 0 sent gives START, any other count gives PROGRESS, and -1 sent equals -1 to do
		// and gives END.
		this(originator, unitsSent, -1, srcFile, targFile, isRx);
	}
	
    
    /**
    * Creates an <code>ECLXferEvent</code> object with the given
    * <i>originator</i>, <i>unitsSent</i>, <i>srcFile</i>, <i>targFile</i>,
    * <i>isRx</i>, and <i>type</i> for the event object.
    * @param originator an object that started the event
    * @param unitsSent the approximate number of units sent for this event
    * @param srcFile name of source file
    * @param targFile name of target file
    * @param isRx <code>true</code> if file is received
    * <code>false</code> if file is sent
    * @param type the type of ECLProgressEvent event. One of START, PROGRESS, END, CANCEL
    * @see ECLProgressEvent#ECLProgressEvent
    */
	public ECLXferEvent(Object originator, long unitsSent,
		String srcFile, String targFile, boolean isRx,int type)
	{
		// The explicit type takes precedence over the derived one, so a transfer with an unknown
		// size can still report END or CANCEL.
		this(originator, unitsSent, -1, srcFile, targFile, isRx, type);
	}

    
	public ECLXferEvent(Object originator,
		long unitsDone, long unitsToDo,
		String srcFile, String targFile, boolean isRx)
	{
		super(originator, unitsDone, unitsToDo);
        this.sourceFile = srcFile;
        this.targetFile = targFile;
        this.receive    = isRx;
	}
	
	
	public ECLXferEvent(Object originator,
		long unitsDone, long unitsToDo,
		String srcFile, String targFile, boolean isRx, int type)
	{
		super(originator, unitsDone, unitsToDo, type);
        this.sourceFile = srcFile;
        this.targetFile = targFile;
        this.receive    = isRx;
	}

    
    /**
     * Returns the associated ECLXfer object.
     */
    public ECLXfer GetECLXfer() {
    	// Throws ClassCastException when the originator is not an ECLXfer.
    	return (ECLXfer) GetSource();
    }


    /**
    * Gets the source file name of this event.
    * @return the source file name as a string
    */
	public String GetSourceFile() {
		return sourceFile;
	}
    
    /**
    * Gets the target file name of this event.
    * @return the target file name as a string
    */
	public String GetTargetFile() {
		return targetFile;
	}
    
    /**
    * Gets the number of units sent on this event.
    * @return the number sent for this event that occurred
    *         during this transfer
    */
	public long GetBytesSent() {
		// This returns the same value as GetUnitsDone; the byte name changes nothing.
		return super.GetUnitsDone();
	}
    
    /**
    * The approximate number needed to be sent to complete
    * the desired file transfer.
    * @return approximate number needed to complete transfer operation
    */
	public long GetBytesToSend() {
		// Returns -1 when the size is unknown.
		return super.GetUnitsToDo();
	}
    
    /**
    * Gets a flag telling if this is a receive event.
    * @return true if this is a receive event, false if it is a send event
    */
	public boolean IsReceive() {
		return receive;
	}

    public String toString() {
	    // The output starts with the ECLEvent form, so a null originator throws
	    // NullPointerException here too.
	    StringBuffer temp = new StringBuffer(super.toString() + ": " +
                "\n   type="          + GetType() +
                "\n   src="           + GetSourceFile() +
                "\n   targ="          + GetTargetFile() +
                "\n   bytesSent="     + GetBytesSent() +
                "\n   bytesToSend="   + GetBytesToSend() +
                "\n   receive="       + IsReceive());

        return temp.toString();
    }

}
