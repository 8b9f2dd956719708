/*
 * Holds two public int fields and prints both in a fixed format.
 */
package com.syrerio.ihs.client.util;

public class IhsPartitionData
{

	public int lastS1;

	public int firstS3;

	public final String toString()
	{
		return "Partition data: lastS1=" + lastS1 + "  firstS3=" + firstS3;
	}

}
