/*
 * Holds one mutable pair of a command string and a sub-ID, the entry that IhsRSPHashtable stores
 * and matches by command.
 */
package com.syrerio.ihs.client.cmdtree;

class IhsRSPStruct {
	private	String subID_;
	private	String cmdStr_;
	
	public IhsRSPStruct(String cmdStr, String subID){
		super();
		subID_ = subID;
		cmdStr_ = cmdStr;
	}
	public String getSubID(){
		return subID_;
	}
	public void setSubID(String subid){
		subID_=subid;
	}
	public String getCmd(){
		return cmdStr_;
	}
	public void setCmd(String cmdstr){
		cmdStr_=cmdstr;
	}
}
