package com.ibm.eNetwork.ECL.xfer;

/**
 * One entry of a host directory listing: the host file name and its size
 * in bytes.
 */
public class FileTransferFileObject {

	public String name;
	public long size;

	public FileTransferFileObject(String name, long size) {
		this.name = name;
		this.size = size;
	}
}
