/*
 * An empty interface: implementing it adds no constants or methods.
 */
package com.ibm.eNetwork.ECL;

public interface HftpConstants
{
}
