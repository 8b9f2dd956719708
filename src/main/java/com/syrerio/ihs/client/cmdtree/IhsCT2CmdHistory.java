package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
  * This class keeps a history of entered commands, shared by all instances.
  */

public class IhsCT2CmdHistory
{
	private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n"
														+ "5697-GEM\n" + "(c)Example Vendor 1997,2001\n"
														+ "All rights reserved";

	/**
	 * Constants 
	 */
	private static final String CLASS_NAME = "IhsCT2CmdHistory";
	private static final String RASconstructor1 = CLASS_NAME
			+ ":IhsCT2CmdHistory()";
	/**
	 * count_ and cmdHistory_ are static, so every instance adds to and reads the same history.
	 * Each construction records one command.
	 */
	private static int count_;
	private static String cmdHistory_[];
	private int historyNum_;
    
	/**
	 *  constructor of IhsCT2CmdHistory class
	 */
	public IhsCT2CmdHistory(String cmdstr,int num)
	{
		boolean traceEnabled = IhsRAS.traceOn(4, 16);

		long t = -1;
		if(traceEnabled) 
		{
			t = IhsRAS.methodEntry(RASconstructor1,IhsRAS.toString(cmdstr),IhsRAS.toString(new Integer(num)));
		}

		historyNum_ = num;
		int i =0;
		boolean bcmdex = false;
		i = (int)count_ % historyNum_;
		// The array is created on the first construction, with that call's size; later calls
		// reuse it, growing it and keeping its entries when a larger size is given.
		if(cmdHistory_==null)
			cmdHistory_ = new String[historyNum_];
		else if(cmdHistory_.length < historyNum_)
		{
			String[] old = cmdHistory_;
			cmdHistory_ = new String[historyNum_];
			System.arraycopy(old, 0, cmdHistory_, 0, old.length);
			count_ = Math.min(count_, old.length);
			i = count_ % historyNum_;
		}
		
		if(cmdHistory_[(int)count_ % historyNum_]==null)
		{      
			cmdHistory_[i] = new String();
			cmdHistory_[i]="";
		}
				
		// A command already in the history is not added again. Its position stays the same and
		// count_ does not grow.
		for(int j=0;j<historyNum_;j++)
		{       
			if(cmdstr.equals(cmdHistory_[j]))
			{
				bcmdex=true;
				break;
			}
		}
       
		if(!bcmdex)
		{                   
			// When the history is full, entries shift left by one, the oldest is dropped and the
			// new one goes last. For example, size 3 holding a,b,c, adding d gives b,c,d.
			if(count_>=historyNum_)
			{
				for(i=0;i<historyNum_-1;i++)
				{
					cmdHistory_[i]="";
					cmdHistory_[i]=cmdHistory_[i+1];               
				 }                
				 cmdHistory_[historyNum_-1]=cmdstr;
			}
            else
                cmdHistory_[count_]=cmdstr;
            // count_ counts distinct additions and keeps growing past historyNum_. getSize caps
            // the value it reports.
            count_++;   
        }
        if(traceEnabled)
        {
            IhsRAS.methodExit(RASconstructor1,t,CLASS_NAME);
        }		
	}
    /**
     * Returns the string item at the specify index location.
     * @param index  The index of the item to return. 
     * @return The string item at the specified index location.
     */
	public String getItem(int index)
	{
		// Valid indexes are 0 to getSize()-1, with the oldest entry first.
		return cmdHistory_[index];
	}
        
    /**
     * Gets the number of items. 
     * @return The number of string items.
     */
	public int getSize()
	{
		if(count_<historyNum_)
			return count_;
		else
			return historyNum_;	
	}
}
