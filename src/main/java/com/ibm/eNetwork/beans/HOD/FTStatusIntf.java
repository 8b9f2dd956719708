/*
 * Declares configuration setters, several able to throw ECLErr, plus sendFile and receiveFile,
 * each taking two file names and an options string and returning a String, and dispose.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLErr;

public interface FTStatusIntf {
	public void setTimeout(int to);
	public void setClear(boolean c);
	public void setPCCodePage(String s);
	public void setHostFileOrientation(String a) throws ECLErr;
	public void setPCFileOrientation(String a) throws ECLErr;
	public void setPCFileType(String a) throws ECLErr;
	public void setLam_AlefExpansion(String a) throws ECLErr;
	public void setLam_AlefCompression(String a) throws ECLErr;
	public String sendFile(String hfn, String pfn, String options) throws ECLErr;
	public String receiveFile(String hfn, String pfn, String options) throws ECLErr;
	public void dispose();
}
