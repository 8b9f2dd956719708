/*
 * Serializable pair of a file name and a directory flag, so directory listings can return across
 * RMI as plain values.
 */
package ibm.nways.nhm.file_server;

import java.io.Serializable;

public class
FileInfo implements Serializable
{
	private boolean bDirectory;
	private String fileName;

	public FileInfo(String fileName, boolean bDir) {
		this.bDirectory = bDir;
		this.fileName = fileName;
	}

	public String getName(){
		return fileName;
	}

	public boolean isDirectory(){
		return bDirectory;
	}

	public void setName(String name) {
		fileName = name;
	}
}
