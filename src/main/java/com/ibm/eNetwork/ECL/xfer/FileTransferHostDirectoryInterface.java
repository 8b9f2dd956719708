package com.ibm.eNetwork.ECL.xfer;

/**
 * Told the progress of a host directory listing (getFiles): the transfer
 * engine calls setStatus with the stage it has reached.
 */
public interface FileTransferHostDirectoryInterface {

	void setStatus(int status);
}
